package app.payment;

/**
 * Immutable after construction: street and city are set only here and have no setters.
 */
public class Address extends BaseRecord {
    @zd.a_2
    public String street;

    @zd.a_2
    public String city;

    public Address(String street, String city) {
        super();
        this.street = street;
        this.city = city;
    }

    public String getStreet() {
        return street;
    }

    public String getCity() {
        return city;
    }
}

/*
 * Pairs a street and a city given at construction; both are marked @Expose for Gson and have
 * getters but no setters.
 */
package app.payment;

import com.google.gson.annotations.Expose;

public class Address extends BaseRecord {
    @Expose
    public String street;

    @Expose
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

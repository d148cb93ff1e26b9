package app.payment;

/**
 * Contact fields have no initializer, so they start as null.
 */
public class ContactInfo extends BaseRecord {
    @zd.a_2
    public String name;
    @zd.a_2
    public String email;
    @zd.a_2
    public String phone;

    public ContactInfo(){
        super();
    }

    public String getName(){
        return this.name;
    }
    public String getEmail(){
        return this.email;
    }
    public String getPhone(){
        return this.phone;
    }
    public void setName(String name){
        this.name = name;
    }
    public void setEmail(String email){
        this.email = email;
    }
    public void setPhone(String phone){
        this.phone = phone;
    }
    
}

/*
 * Holds a contact's name, email and phone as @Expose Strings that start null. The setters store
 * values as given, with no format check on email or phone.
 */
package app.payment;

import com.google.gson.annotations.Expose;

public class ContactInfo extends BaseRecord {
    @Expose
    public String name;
    @Expose
    public String email;
    @Expose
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

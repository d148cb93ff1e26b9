/*
 * Holds a customer's name, id and type as three @Expose Strings that start null. The getters and
 * setters pass values straight through, so an id or type is never checked or normalised here.
 */
package app.payment;

import com.google.gson.annotations.Expose;

public class CustomerProfile extends BaseRecord {

    @Expose
    public String customerName;

    @Expose
    public String customerId;

    @Expose
    public String customerType;

    public CustomerProfile(){
        super();
    }
    public String getCustomerName(){
        return this.customerName;
    }
    public String getCustomerId(){
        return this.customerId;
    }
    public String getCustomerType(){
        return this.customerType;
    }
    public void setCustomerName(String customerName){
        this.customerName = customerName;
    }
    public void setCustomerId(String customerId){
        this.customerId = customerId;
    }
    public void setCustomerType(String customerType){
        this.customerType = customerType;
    }

}

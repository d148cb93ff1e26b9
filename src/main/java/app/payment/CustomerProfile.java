package app.payment;

/**
 * Customer identity fields; all start null and are stored without validation.
 */
public class CustomerProfile extends BaseRecord {

    @zd.a_2
    public String customerName;

    @zd.a_2
    public String customerId;

    @zd.a_2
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

/*
 * Maps a bill-fetch response onto ten String fields through Gson. Each field is marked @Expose and
 * named on the wire by its SerializedName, so the JSON keys, not the Java names, decide which
 * values arrive. A key that is absent leaves its field null.
 */
package app.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Each field carries a SerializedName that differs from the Java name only in case for the first four,
 * for example "billperiod" for billPeriod; keep the two in sync when renaming.
 */
public class BillDetails extends BaseRecord{

    @Expose
    @SerializedName("billperiod")
    public String billPeriod;
    @Expose
    @SerializedName("billdate")
    public String billDate;
    @Expose
    @SerializedName("billnumber")
    public String billNumber;
    @Expose
    @SerializedName("customername")
    public String customerName;
    /**
     * From here on each SerializedName equals the Java name, so renaming the field alone does not
     * change its JSON key.
     */
    @Expose
    @SerializedName("maxBillAmount")
    public String maxBillAmount;
    /**
     * acceptPartPay and acceptPayment arrive as text, not booleans, and are returned unparsed.
     * acceptPayment has a setter but no getter, so read it through the field.
     */
    @Expose
    @SerializedName("acceptPartPay")
    public String acceptPartPay;
    @Expose
    @SerializedName("acceptPayment")
    public String acceptPayment;
    @Expose
    @SerializedName("statusMessage")
    public String statusMessage;
    /**
     * billAmount and maxBillAmount are also text, so comparing a payment with the maximum means
     * parsing both first.
     */
    @Expose
    @SerializedName("billAmount")
    public String billAmount;
    @Expose
    @SerializedName("dueDate")
    public String dueDate;

    /**
     * All fields stay null until Gson fills them or a setter runs.
     */
    public BillDetails(){
        super();
    }

    public String getAcceptPartPay(){
        return this.acceptPartPay;
    }
    public String getBillAmount(){
        return this.billAmount;
    }
    public String getBillDate(){
        return this.billDate;
    }
    public String getBillNumber(){
        return this.billNumber;
    }
    public String getBillPeriod(){  
        return this.billPeriod;
    }
    public String getCustomerName(){
        return this.customerName;
    }
    public String getDueDate(){
        return this.dueDate;
    }
    public String getMaxBillAmount(){
        return this.maxBillAmount;
    }
    public String getStatusMessage(){
        return this.statusMessage;
    }
    public void setAcceptPartPay(String acceptPartPay){
        this.acceptPartPay = acceptPartPay;
    }
    public void setAcceptPayment(String acceptPayment){
        this.acceptPayment = acceptPayment;
    }
    public void setBillAmount(String billAmount){
        this.billAmount = billAmount;
    }
    public void setBillDate(String billDate){
        this.billDate = billDate;
    }
    public void setBillNumber(String billNumber){
        this.billNumber = billNumber;
    }
    public void setBillPeriod(String billPeriod){
        this.billPeriod = billPeriod;
    }
    public void setCustomerName(String customerName){
        this.customerName = customerName;
    }
    public void setDueDate(String dueDate){
        this.dueDate = dueDate;
    }
    public void setMaxBillAmount(String maxBillAmount){
        this.maxBillAmount = maxBillAmount;
    }
    public void setStatusMessage(String statusMessage){
        this.statusMessage = statusMessage;
    }
    
}

package app.payment;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Dates are kept as raw strings; dateFormat is not applied by any method shown here.
 */
public class ScheduledPayment extends BaseRecord{

    @zd.a_2
    public String dueDate;
    @zd.a_2
    public String expiryDate;
    @zd.a_2
    public String startDate;
    @zd.a_2
    public String frequency;
    @zd.a_2
    public String beneficiary;
    @zd.a_2
    public String amount;
    @zd.a_2
    public String currency;
    @zd.a_2
    public String remark;
    /**
     * interval and mandateId have setters but no getters.
     */
    @zd.a_2
    public String interval;
    @zd.a_2
    public String mandateId;

    /**
     * SimpleDateFormat is not thread-safe, and each instance holds its own, so one record must not
     * format from several threads at once.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    /**
     * lastUpdated starts null and has no setter; it is written only through the public field.
     */
    public Date lastUpdated = null;

    public ScheduledPayment(){
        super();
    }

    public String getAmount(){
        return this.amount;
    }
    public String getBeneficiary(){
        return this.beneficiary;
    }
    public String getCurrency(){
        return this.currency;
    }
    public String getFrequency(){
        return this.frequency;
    }
    public String getDueDate(){
        return this.dueDate;
    }
    public String getRemark(){
        return this.remark;
    }
    public String getStartDate(){
        return this.startDate;
    }
    public String getExpiryDate(){
        return this.expiryDate;
    }
    public void setAmount(String amount){
        this.amount = amount;
    }
    public void setMandateId(String mandateId){
        this.mandateId = mandateId;
    }
    public void setInterval(String interval){
        this.interval = interval;
    }
    public void setBeneficiary(String beneficiary){
        this.beneficiary = beneficiary;
    }
    public void setCurrency(String currency){
        this.currency = currency;
    }
    public void setFrequency(String frequency){
        this.frequency = frequency;
    }
    public void setDueDate(String dueDate){
        this.dueDate = dueDate;
    }
    public void setRemark(String remark){
        this.remark = remark;
    }
    public void setStartDate(String startDate){
        this.startDate = startDate;
    }
    public void setExpiryDate(String expiryDate){
        this.expiryDate = expiryDate;
    }

}

package app.payment;

import com.google.gson.annotations.Expose;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Dates are kept as raw strings; dateFormat is not applied by any method shown here.
 */
public class ScheduledPayment extends BaseRecord{

    @Expose
    public String dueDate;
    @Expose
    public String expiryDate;
    @Expose
    public String startDate;
    @Expose
    public String frequency;
    @Expose
    public String beneficiary;
    @Expose
    public String amount;
    @Expose
    public String currency;
    @Expose
    public String remark;
    /**
     * interval and mandateId have setters but no getters.
     */
    @Expose
    public String interval;
    @Expose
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
    public void setAmt(String amount){
        this.amount = amount;
    }
    public void setIsRefundProcessed(String mandateId){
        this.mandateId = mandateId;
    }
    public void setIsRefundRequest(String interval){
        this.interval = interval;
    }
    public void setProviderName(String beneficiary){
        this.beneficiary = beneficiary;
    }
    public void setMn(String currency){
        this.currency = currency;
    }
    public void setStatus(String frequency){
        this.frequency = frequency;
    }
    public void setTimestamp(String dueDate){
        this.dueDate = dueDate;
    }
    public void setOpTranId(String remark){
        this.remark = remark;
    }
    public void setReqId(String startDate){
        this.startDate = startDate;
    }
    public void setTranId(String expiryDate){
        this.expiryDate = expiryDate;
    }

}

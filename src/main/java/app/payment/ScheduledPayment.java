/*
 * Holds a payment row of ten @Expose String fields plus a date formatter and a Date, neither of
 * which is marked @Expose. Gson set to keep only exposed fields therefore leaves those two out.
 * The String fields are stored and returned as given.
 */
package app.payment;

import com.google.gson.annotations.Expose;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ScheduledPayment extends BaseRecord{

    @Expose
    public String timestamp;
    @Expose
    public String tranId;
    @Expose
    public String reqId;
    @Expose
    public String status;
    @Expose
    public String providerName;
    @Expose
    public String amount;
    @Expose
    public String mobileNumber;
    @Expose
    public String opTranId;
    /**
     * isRefundRequest and isRefundProcessed have setters but no getters.
     */
    @Expose
    public String isRefundRequest;
    /**
     * isRefundProcessed, like isRefundRequest above, is text and not a boolean, so callers compare
     * its content and cannot test it directly.
     */
    @Expose
    public String isRefundProcessed;

    /**
     * The pattern reads a four-digit year, month and day, a literal T, then 24-hour time to the
     * second, with no fraction and no zone. Parsing therefore uses the JVM's default time zone.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    /**
     * lastUpdated starts null and nothing in this class sets it, so readers must handle null.
     */
    public Date lastUpdated = null;

    /**
     * Each instance builds its own SimpleDateFormat through the field initialiser before this body
     * runs.
     */
    public ScheduledPayment(){
        super();
    }

    public String getAmount(){
        return this.amount;
    }
    public String getProviderName(){
        return this.providerName;
    }
    public String getMobileNumber(){
        return this.mobileNumber;
    }
    public String getStatus(){
        return this.status;
    }
    public String getTimestamp(){
        return this.timestamp;
    }
    public String getOpTranId(){
        return this.opTranId;
    }
    public String getReqId(){
        return this.reqId;
    }
    public String getTranId(){
        return this.tranId;
    }
    public void setAmount(String amount){
        this.amount = amount;
    }
    public void setIsRefundProcessed(String isRefundProcessed){
        this.isRefundProcessed = isRefundProcessed;
    }
    public void setIsRefundRequest(String isRefundRequest){
        this.isRefundRequest = isRefundRequest;
    }
    public void setProviderName(String providerName){
        this.providerName = providerName;
    }
    public void setMobileNumber(String mobileNumber){
        this.mobileNumber = mobileNumber;
    }
    public void setStatus(String status){
        this.status = status;
    }
    public void setTimestamp(String timestamp){
        this.timestamp = timestamp;
    }
    public void setOpTranId(String opTranId){
        this.opTranId = opTranId;
    }
    public void setReqId(String reqId){
        this.reqId = reqId;
    }
    public void setTranId(String tranId){
        this.tranId = tranId;
    }

}

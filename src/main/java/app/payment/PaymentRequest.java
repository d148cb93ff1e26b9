package app.payment;

import com.google.gson.annotations.Expose;

/**
 * Plain holder of a payment request; every field is a nullable String and starts as null, so
 * callers must treat absent and unset alike.
 */
public class PaymentRequest extends BaseRecord{

    @Expose
    public String transactionId = null;
    @Expose
    public String merchantId = null;
    @Expose
    public String amount = null;
    @Expose
    public String currency = null;
    @Expose
    public String remarks = null;

    @Expose
    public String payerName = null;
    @Expose
    public String payerAccount = null;
    @Expose
    public String payerVpa = null;
    @Expose
    public String timestamp = null;
    @Expose
    public String channel = null;
    @Expose
    public String orderId = null;
    /**
     * Status is free text here; no set of allowed values is enforced by this class.
     */
    @Expose
    public String status = null;

    public PaymentRequest(){
        super();
    }

    public String getAmount(){
        return this.amount;
    }
    public String getMobileNo(){
        return this.remarks;
    }
    public String getCurrency(){
        return this.currency;
    }
    public String getTranId(){
        return this.orderId;
    }
    public String getPayerAccount(){
        return this.payerAccount;
    }
    public String getOpTransId(){
        return this.payerVpa;
    }
    public String getReqId(){
        return this.channel;
    }
    public String getProviderName(){
        return this.payerName;
    }
    public String getTransStatus(){
        return this.status;
    }
    public String getTime(){
        return this.timestamp;
    }
    public String getMerchantId(){
        return this.merchantId;
    }
    public void setAmt(String amount){
        this.amount = amount;
    }
    public void setMn(String remarks){
        this.remarks = remarks;
    }
    public void setAmountCharged(String currency){
        this.currency = currency;
    }
    public void setTranId(String orderId){
        this.orderId = orderId;
    }
    public void setProviderType(String payerAccount){
        this.payerAccount = payerAccount;
    }
    public void setOpTranId(String payerVpa){
        this.payerVpa = payerVpa;
    }
    public void setReqId(String channel){
        this.channel = channel;
    }
    public void setProviderName(String payerName){
        this.payerName = payerName;
    }
    public void setStatus(String status){
        this.status = status;
    }
    public void setTimestamp(String timestamp){
        this.timestamp = timestamp;
    }
    public void setUname(String merchantId){
        this.merchantId = merchantId;
    }
    public void setUsername(String transactionId){
        this.transactionId = transactionId;
    }
}

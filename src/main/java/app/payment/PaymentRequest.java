package app.payment;

/**
 * Plain holder of a payment request; every field is a nullable String and starts as null, so
 * callers must treat absent and unset alike.
 */
public class PaymentRequest extends BaseRecord{

    @zd.a_2
    public String transactionId = null;
    @zd.a_2
    public String merchantId = null;
    @zd.a_2
    public String amount = null;
    @zd.a_2
    public String currency = null;
    @zd.a_2
    public String remarks = null;

    @zd.a_2
    public String payerName = null;
    @zd.a_2
    public String payerAccount = null;
    @zd.a_2
    public String payerVpa = null;
    @zd.a_2
    public String timestamp = null;
    @zd.a_2
    public String channel = null;
    @zd.a_2
    public String orderId = null;
    /**
     * Status is free text here; no set of allowed values is enforced by this class.
     */
    @zd.a_2
    public String status = null;

    public PaymentRequest(){
        super();
    }

    public String getAmount(){
        return this.amount;
    }
    public String getRemarks(){
        return this.remarks;
    }
    public String getCurrency(){
        return this.currency;
    }
    public String getOrderId(){
        return this.orderId;
    }
    public String getPayerAccount(){
        return this.payerAccount;
    }
    public String getPayerVpa(){
        return this.payerVpa;
    }
    public String getChannel(){
        return this.channel;
    }
    public String getPayerName(){
        return this.payerName;
    }
    public String getStatus(){
        return this.status;
    }
    public String getTimestamp(){
        return this.timestamp;
    }
    public String getMerchantId(){
        return this.merchantId;
    }
    public void setAmount(String amount){
        this.amount = amount;
    }
    public void setRemarks(String remarks){
        this.remarks = remarks;
    }
    public void setCurrency(String currency){
        this.currency = currency;
    }
    public void setOrderId(String orderId){
        this.orderId = orderId;
    }
    public void setPayerAccount(String payerAccount){
        this.payerAccount = payerAccount;
    }
    public void setPayerVpa(String payerVpa){
        this.payerVpa = payerVpa;
    }
    public void setChannel(String channel){
        this.channel = channel;
    }
    public void setPayerName(String payerName){
        this.payerName = payerName;
    }
    public void setStatus(String status){
        this.status = status;
    }
    public void setTimestamp(String timestamp){
        this.timestamp = timestamp;
    }
    public void setMerchantId(String merchantId){
        this.merchantId = merchantId;
    }
    public void setTransactionId(String transactionId){
        this.transactionId = transactionId;
    }
}

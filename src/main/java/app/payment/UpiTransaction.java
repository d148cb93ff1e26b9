package app.payment;

/**
 * Every field is a String defaulting to empty text; the refund flag and counters start as "false"
 * and "0" and are never parsed here.
 */
public class UpiTransaction extends BaseRecord {

    public String txnId = "";
    public String payerVpa = "";
    public String payeeVpa = "";
    public String txnAmount = "";
    public String txnNote = "";
    public String txnStatus = "";
    /**
     * The setter for this field is setRefund, not setIsRefund, so bean-style name matching would
     * not pair them.
     */
    public String isRefund = "false";
    public String refId = "";
    public String retryCount = "0";
    public String attempts = "0";

    public UpiTransaction(){
        super();
    }
    public String getPayeeVpa() {
        return payeeVpa;
    }
    public String getTxnAmount(){
        return this.txnAmount;
    }
    public String getPayerVpa(){
        return this.payerVpa;
    }
    public String getTxnId(){
        return this.txnId;
    }
    public void setPayeeVpa(String payeeVpa) {
        this.payeeVpa = payeeVpa;
    }
    public void setRetryCount(String retryCount){
        this.retryCount = retryCount;
    }
    public void setRefId(String refId){
        this.refId = refId;
    }
    public void setTxnAmount(String txnAmount){
        this.txnAmount = txnAmount;
    }

    public void setAttempts(String attempts){
        this.attempts = attempts;
    }
    public void setRefund(String isRefund){
        this.isRefund = isRefund;
    }
    public void setPayerVpa(String payerVpa){
        this.payerVpa = payerVpa;
    }
    public void setTxnStatus(String txnStatus){
        this.txnStatus = txnStatus;
    }
    public void setTxnNote(String txnNote){
        this.txnNote = txnNote;
    }
    public void setTxnId(String txnId){
        this.txnId = txnId;
    }

}

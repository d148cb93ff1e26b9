/*
 * Records money received as nine @Expose String fields, with paymentBy where CardDetails keeps
 * userName and firstName. The class only stores values and relates none of credit, debit and
 * balance.
 */
package app.payment;

import com.google.gson.annotations.Expose;

/**
 * A fund received row; its fields are Strings starting at null.
 */
public class CreditAccount extends BaseRecord {

    /**
     * credit, debit and balance are text amounts, so callers that total rows must parse each one
     * and handle null.
     */
    @Expose
    public String credit = null;
    @Expose
    public String debit = null;
    /**
     * userId has a setter but no getter.
     */
    @Expose
    public String userId = null;
    @Expose
    public String balance = null;
    @Expose
    public String paymentBy = null;
    @Expose
    public String tranId = null;
    @Expose
    public String paymentInfo = null;
    /**
     * timestamp is stored as the received text, so sorting rows by it compares strings unless the
     * caller parses it first.
     */
    @Expose
    public String timestamp = null;
    @Expose
    public String paymentMode = null;

    /**
     * Fields stay null until Gson fills them or a setter runs.
     */
    public CreditAccount(){
        super();
    }

    public String getBalance(){
        return this.balance;
    }
    public String getCredit(){
        return this.credit;
    }
    public String getDebit(){ 
        return this.debit;
    }
    public String getTimestamp(){
        return this.timestamp;
    }
    public String getPaymentMode(){
        return this.paymentMode;
    }
    public String getPaymentBy(){
        return this.paymentBy;
    }
    public String getPaymentInfo(){   
        return this.paymentInfo;
    }
    public String getTranId(){ 
        return this.tranId;
    }
    public void setBalance(String balance){
        this.balance = balance;
    }
    public void setCredit(String credit){
        this.credit = credit;
    }
    public void setDebit(String debit){
        this.debit = debit; 
    }
    public void setTimestamp(String timestamp){   
        this.timestamp = timestamp;
    }
    public void setPaymentMode(String paymentMode){   
        this.paymentMode = paymentMode;
    }
    public void setPaymentBy(String paymentBy){
        this.paymentBy = paymentBy;
    }
    public void setPaymentInfo(String paymentInfo){ 
        this.paymentInfo = paymentInfo;
    }
    public void setTranId(String tranId){
        this.tranId = tranId;
    }
    public void setUserId(String userId){ 
        this.userId = userId;
    }
    
}

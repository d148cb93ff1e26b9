/*
 * Holds a fund transfer row of ten String fields, all marked @Expose so Gson reads and writes them
 * when it is set to skip unannotated fields. credit, debit and balance are text amounts that
 * nothing here parses or relates to one another.
 */
package app.payment;

import com.google.gson.annotations.Expose;

/**
 * A fund transfer row; its fields start null and are stored as given.
 */
public class CardDetails extends BaseRecord {
    /**
     * credit and debit are kept apart and neither is derived from balance, so changing one leaves
     * the others as they were.
     */
    @Expose
    public String credit = null;
    @Expose
    public String debit = null;
    /**
     * userId has a setter but no getter, so it is read only through the public field.
     */
    @Expose
    public String userId = null;
    @Expose
    public String balance = null;
    @Expose
    public String paymentInfo = null;
    @Expose
    public String tranId = null;
    /**
     * timestamp is kept as the received text; no format is applied or checked here.
     */
    @Expose
    public String timestamp = null;
    @Expose
    public String paymentMode = null;
    @Expose
    public String userName = null;
    @Expose
    public String firstName = null;

    /**
     * Every field stays null until Gson or a setter fills it.
     */
    public CardDetails(){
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
    public String getFirstName(){
        return this.firstName;
    }
    public String getPaymentMode(){
        return this.paymentMode;
    }
    public String getPaymentInfo(){
        return this.paymentInfo;
    }
    public String getTimestamp(){   
        return this.timestamp;
    }
    public String getTranId(){  
        return this.tranId;
    }
    public String getUserName(){   
        return this.userName;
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
    public void setFirstName(String firstName){
        this.firstName = firstName;
    }
    public void setPaymentMode(String paymentMode){
        this.paymentMode = paymentMode; 
    }
    public void setPaymentInfo(String paymentInfo){ 
        this.paymentInfo = paymentInfo;
    }
    public void setTimestamp(String timestamp){ 
        this.timestamp = timestamp;
    }
    public void setTranId(String tranId){   
        this.tranId = tranId;
    }
    public void setUserId(String userId){   
        this.userId = userId;
    }
    public void setUserName(String userName){ 
        this.userName = userName;
    }
    
}

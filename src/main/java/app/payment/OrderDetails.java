/*
 * Holds eleven String fields with plain getters and setters. None of them carries @Expose, so a
 * Gson instance set to keep only exposed fields would write none of them.
 */
package app.payment;

/**
 * Request fields are all nullable Strings starting at null, unlike the "0.0" defaults in the summary
 * classes, so readers must check for null.
 */
public class OrderDetails extends BaseRecord {

    public String timestamp = null;
    public String username = null;
    public String name = null;
    /**
     * paymentMode and paymentModeId, like bank and bankId, are stored independently. Setting one
     * never updates its partner, so keep each pair consistent at the call site.
     */
    public String paymentMode = null;
    public String paymentModeId = null;
    public String accountNumber = null;
    public String type = null;
    /**
     * amount is text, so callers must parse it and handle null before any arithmetic.
     */
    public String amount = null;
    /**
     * bankId has a setter but no getter.
     */
    public String bankId = null;
    public String bank = null;
    public String id = null;

    /**
     * All eleven fields start null.
     */
    public OrderDetails(){
        super();
    }

    public String getId(){
        return this.id;
    }
    public String getAmount(){
        return this.amount;
    }
    public String getBank(){
        return this.bank;
    }
    public String getName(){
        return this.name;
    }
    public String getPaymentMode(){
        return this.paymentMode;
    }
    public String getPaymentModeId(){
        return this.paymentModeId;
    }
    public String getTimestamp(){
        return this.timestamp;
    }
    public String getAccountNumber(){
        return this.accountNumber;
    }
    public String getType(){
        return this.type;
    }
    public String getUsername(){
        return this.username;
    }
    public void setId(String id){
        this.id = id;
    }
    public void setAmount(String amount){
        this.amount = amount;
    }
    public void setBank(String bank){
        this.bank = bank;
    }
    public void setBankId(String bankId){
        this.bankId = bankId;
    }
    public void setName(String name){
        this.name = name;
    }
    public void setPaymentMode(String paymentMode){
        this.paymentMode = paymentMode;
    }
    public void setPaymentModeId(String paymentModeId){
        this.paymentModeId = paymentModeId;
    }
    public void setTimestamp(String timestamp){
        this.timestamp = timestamp;
    }
    public void setAccountNumber(String accountNumber){
        this.accountNumber = accountNumber;
    }
    public void setType(String type){
        this.type = type;
    }
    public void setUsername(String username){
        this.username = username;
    }
    
}

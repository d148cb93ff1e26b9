package app.payment;

/**
 * Transfer target; mode starts as "IMPS" and the other fields start empty, never null, until a
 * setter stores null.
 */
public class BankTransferDetails extends BaseRecord {
    public String mode = "IMPS";
    public String payeeName = "";
    /**
     * upiId and mode have setters only, so reads use the public fields.
     */
    public String upiId = "";
    public String accountNumber = "";
    public String ifsc = "";
    public BankTransferDetails(){
        super();
    }
    
    public String getAccountNumber(){
        return this.accountNumber;
    }
    public String getPayeeName(){
        return this.payeeName;
    }
    public String getIfsc(){
        return this.ifsc;
    }
    public void setAccountNumber(String accountNumber){
        this.accountNumber = accountNumber;
    }
    public void setUpiId(String upiId){
        this.upiId = upiId;
    }
    public void setPayeeName(String payeeName){
        this.payeeName = payeeName;
    }
    public void setMode(String mode){
        this.mode = mode;
    }
    public void setIfsc(String ifsc){
        this.ifsc = ifsc;
    }
}

package app.payment;

/**
 * Eko DMR settings; name starts as "IMPS" and the other fields start empty, never null, until a
 * setter stores null.
 */
public class BankTransferDetails extends BaseRecord {
    public String name = "IMPS";
    public String minAmount = "";
    /**
     * maxAmount and name have setters only, so reads use the public fields.
     */
    public String maxAmount = "";
    public String displayMessage = "";
    public String validationMessage = "";
    public BankTransferDetails(){
        super();
    }
    
    public String getDisplayMessage(){
        return this.displayMessage;
    }
    public String getMinAmount(){
        return this.minAmount;
    }
    public String getValidationMessage(){
        return this.validationMessage;
    }
    public void setDisplayMessage(String displayMessage){
        this.displayMessage = displayMessage;
    }
    public void setMaxAmount(String maxAmount){
        this.maxAmount = maxAmount;
    }
    public void setMinAmount(String minAmount){
        this.minAmount = minAmount;
    }
    public void setName(String name){
        this.name = name;
    }
    public void setValidationMessage(String validationMessage){
        this.validationMessage = validationMessage;
    }
}

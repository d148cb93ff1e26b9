package app.payment;

import com.google.gson.annotations.Expose;

/**
 * Card fields start null and are stored as given, with no masking or format check on cardNumber or
 * cardExpiry.
 */
public class CardDetails extends BaseRecord {
    @Expose
    public String cardHolder = null;
    @Expose
    public String cardNumber = null;
    /**
     * cardExpiry has a setter but no getter, so it is read only through the public field.
     */
    @Expose
    public String cardExpiry = null;
    @Expose
    public String cardType = null;
    @Expose
    public String cardBrand = null;
    @Expose
    public String cardIssuer = null;
    /**
     * tokenized is a String flag, not a Boolean; callers must parse it.
     */
    @Expose
    public String tokenized = null;
    @Expose
    public String cardAlias = null;
    @Expose
    public String cardVault = null;
    @Expose
    public String cardScheme = null;

    public CardDetails(){
        super();
    }

    public String getCardType(){
        return this.cardType;
    }
    public String getCardHolder(){
        return this.cardHolder;
    }
    public String getCardNumber(){ 
        return this.cardNumber;
    }
    public String getCardScheme(){
        return this.cardScheme;
    }
    public String getCardAlias(){
        return this.cardAlias;
    }
    public String getCardBrand(){
        return this.cardBrand;
    }
    public String getTokenized(){   
        return this.tokenized;
    }
    public String getCardIssuer(){  
        return this.cardIssuer;
    }
    public String getCardVault(){   
        return this.cardVault;
    }
    public void setBalance(String cardType){   
        this.cardType = cardType;
    }
    public void setCredit(String cardHolder){
        this.cardHolder = cardHolder;
    }
    public void setDebit(String cardNumber){
        this.cardNumber = cardNumber;
    }
    public void setFirstName(String cardScheme){
        this.cardScheme = cardScheme;
    }
    public void setPaymentMode(String cardAlias){
        this.cardAlias = cardAlias; 
    }
    public void setPaymentInfo(String cardBrand){ 
        this.cardBrand = cardBrand;
    }
    public void setTimestamp(String tokenized){ 
        this.tokenized = tokenized;
    }
    public void setTranId(String cardIssuer){   
        this.cardIssuer = cardIssuer;
    }
    public void setUserId(String cardExpiry){   
        this.cardExpiry = cardExpiry;
    }
    public void setUserName(String cardVault){ 
        this.cardVault = cardVault;
    }
    
}

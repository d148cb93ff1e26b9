package app.payment;

/**
 * Card fields start null and are stored as given, with no masking or format check on cardNumber or
 * cardExpiry.
 */
public class CardDetails extends BaseRecord {
    @zd.a_2
    public String cardHolder = null;
    @zd.a_2
    public String cardNumber = null;
    /**
     * cardExpiry has a setter but no getter, so it is read only through the public field.
     */
    @zd.a_2
    public String cardExpiry = null;
    @zd.a_2
    public String cardType = null;
    @zd.a_2
    public String cardBrand = null;
    @zd.a_2
    public String cardIssuer = null;
    /**
     * tokenized is a String flag, not a Boolean; callers must parse it.
     */
    @zd.a_2
    public String tokenized = null;
    @zd.a_2
    public String cardAlias = null;
    @zd.a_2
    public String cardVault = null;
    @zd.a_2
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
    public void setCardType(String cardType){   
        this.cardType = cardType;
    }
    public void setCardHolder(String cardHolder){
        this.cardHolder = cardHolder;
    }
    public void setCardNumber(String cardNumber){
        this.cardNumber = cardNumber;
    }
    public void setCardScheme(String cardScheme){
        this.cardScheme = cardScheme;
    }
    public void setCardAlias(String cardAlias){
        this.cardAlias = cardAlias; 
    }
    public void setCardBrand(String cardBrand){ 
        this.cardBrand = cardBrand;
    }
    public void setTokenized(String tokenized){ 
        this.tokenized = tokenized;
    }
    public void setCardIssuer(String cardIssuer){   
        this.cardIssuer = cardIssuer;
    }
    public void setCardExpiry(String cardExpiry){   
        this.cardExpiry = cardExpiry;
    }
    public void setCardVault(String cardVault){ 
        this.cardVault = cardVault;
    }
    
}

package app.payment;

/**
 * Credit amounts are Strings starting at null; availableAmount is stored separately and is not
 * derived from limitAmount minus usedAmount.
 */
public class CreditAccount extends BaseRecord {

    @zd.a_2
    public String ownerName = null;
    @zd.a_2
    public String ownerId = null;
    /**
     * ownerType has a setter but no getter.
     */
    @zd.a_2
    public String ownerType = null;
    @zd.a_2
    public String limitAmount = null;
    @zd.a_2
    public String usedAmount = null;
    @zd.a_2
    public String availableAmount = null;
    @zd.a_2
    public String lastTxnId = null;
    @zd.a_2
    public String expiryDate = null;
    @zd.a_2
    public String billingCycle = null;

    public CreditAccount(){
        super();
    }

    public String getLimitAmount(){
        return this.limitAmount;
    }
    public String getOwnerName(){
        return this.ownerName;
    }
    public String getOwnerId(){ 
        return this.ownerId;
    }
    public String getExpiryDate(){
        return this.expiryDate;
    }
    public String getBillingCycle(){
        return this.billingCycle;
    }
    public String getUsedAmount(){
        return this.usedAmount;
    }
    public String getLastTxnId(){   
        return this.lastTxnId;
    }
    public String getAvailableAmount(){ 
        return this.availableAmount;
    }
    public void setLimitAmount(String limitAmount){
        this.limitAmount = limitAmount;
    }
    public void setOwnerName(String ownerName){
        this.ownerName = ownerName;
    }
    public void setOwnerId(String ownerId){
        this.ownerId = ownerId; 
    }
    public void setExpiryDate(String expiryDate){   
        this.expiryDate = expiryDate;
    }
    public void setBillingCycle(String billingCycle){   
        this.billingCycle = billingCycle;
    }
    public void setUsedAmount(String usedAmount){
        this.usedAmount = usedAmount;
    }
    public void setLastTxnId(String lastTxnId){ 
        this.lastTxnId = lastTxnId;
    }
    public void setAvailableAmount(String availableAmount){
        this.availableAmount = availableAmount;
    }
    public void setOwnerType(String ownerType){ 
        this.ownerType = ownerType;
    }
    
}

package app.payment;

import com.google.gson.annotations.Expose;

/**
 * Credit amounts are Strings starting at null; availableAmount is stored separately and is not
 * derived from limitAmount minus usedAmount.
 */
public class CreditAccount extends BaseRecord {

    @Expose
    public String ownerName = null;
    @Expose
    public String ownerId = null;
    /**
     * ownerType has a setter but no getter.
     */
    @Expose
    public String ownerType = null;
    @Expose
    public String limitAmount = null;
    @Expose
    public String usedAmount = null;
    @Expose
    public String availableAmount = null;
    @Expose
    public String lastTxnId = null;
    @Expose
    public String expiryDate = null;
    @Expose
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

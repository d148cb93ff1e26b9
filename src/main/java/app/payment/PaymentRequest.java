/*
 * Holds a recharge row of twelve @Expose String fields whose getters and setters store and return
 * values unchanged. No field is parsed, validated or derived from another, so amount and
 * amountCharged can differ in any way a source supplies.
 */
package app.payment;

import com.google.gson.annotations.Expose;

/**
 * Plain holder of a recharge row; every field is a nullable String and starts as null, so
 * callers must treat absent and unset alike.
 */
public class PaymentRequest extends BaseRecord{

    /**
     * username has a setter but no getter, so read it through the field. uname is a separate field
     * with both accessors, and setting one leaves the other unchanged.
     */
    @Expose
    public String username = null;
    @Expose
    public String uname = null;
    @Expose
    public String amount = null;
    /**
     * amountCharged sits beside amount and is not computed from it, so a caller that needs the
     * difference must parse both texts.
     */
    @Expose
    public String amountCharged = null;
    @Expose
    public String mobileNumber = null;

    @Expose
    public String providerName = null;
    @Expose
    public String providerType = null;
    /**
     * opTranId, reqId and tranId are three separate identifiers and none is copied into another,
     * so a lookup must use the one that matches its source.
     */
    @Expose
    public String opTranId = null;
    @Expose
    public String timestamp = null;
    @Expose
    public String reqId = null;
    @Expose
    public String tranId = null;
    /**
     * status is free text; nothing here limits it to a fixed set of values.
     */
    @Expose
    public String status = null;

    public PaymentRequest(){
        super();
    }

    public String getAmount(){
        return this.amount;
    }
    public String getMobileNumber(){
        return this.mobileNumber;
    }
    public String getAmountCharged(){
        return this.amountCharged;
    }
    public String getTranId(){
        return this.tranId;
    }
    public String getProviderType(){
        return this.providerType;
    }
    public String getOpTranId(){
        return this.opTranId;
    }
    public String getReqId(){
        return this.reqId;
    }
    public String getProviderName(){
        return this.providerName;
    }
    public String getStatus(){
        return this.status;
    }
    public String getTimestamp(){
        return this.timestamp;
    }
    public String getUname(){
        return this.uname;
    }
    public void setAmount(String amount){
        this.amount = amount;
    }
    public void setMobileNumber(String mobileNumber){
        this.mobileNumber = mobileNumber;
    }
    public void setAmountCharged(String amountCharged){
        this.amountCharged = amountCharged;
    }
    public void setTranId(String tranId){
        this.tranId = tranId;
    }
    public void setProviderType(String providerType){
        this.providerType = providerType;
    }
    public void setOpTranId(String opTranId){
        this.opTranId = opTranId;
    }
    public void setReqId(String reqId){
        this.reqId = reqId;
    }
    public void setProviderName(String providerName){
        this.providerName = providerName;
    }
    public void setStatus(String status){
        this.status = status;
    }
    public void setTimestamp(String timestamp){
        this.timestamp = timestamp;
    }
    public void setUname(String uname){
        this.uname = uname;
    }
    public void setUsername(String username){
        this.username = username;
    }
}

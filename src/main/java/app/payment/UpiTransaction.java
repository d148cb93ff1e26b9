/*
 * Holds a user row of ten String fields with no @Expose marks. Getters exist only for balance,
 * dmrBalance, name and username; the other six fields are read through their public fields.
 */
package app.payment;

/**
 * A downline user row. Every field is a String defaulting to empty text; isRefund, balanced and
 * dmrBalanced start as "false", "0" and "0" and are never parsed here.
 */
public class UpiTransaction extends BaseRecord {

    public String username = "";
    public String name = "";
    /**
     * balance and dmrBalance are separate text values. Setting either one leaves balanced and
     * dmrBalanced as they were.
     */
    public String balance = "";
    public String dmrBalance = "";
    public String userId = "";
    public String outletName = "";
    /**
     * isRefund holds text, such as its "false" default, so Boolean.parseBoolean is needed to use
     * it as a flag. That call returns false for any text other than "true" in any letter case.
     */
    public String isRefund = "false";
    public String createdBy = "";
    public String balanced = "0";
    public String dmrBalanced = "0";

    public UpiTransaction(){
        super();
    }
    public String getBalance() {
        return balance;
    }
    public String getDmrBalance(){
        return this.dmrBalance;
    }
    public String getName(){
        return this.name;
    }
    public String getUsername(){
        return this.username;
    }
    public void setBalance(String balance) {
        this.balance = balance;
    }
    public void setBalanced(String balanced){
        this.balanced = balanced;
    }
    public void setCreatedBy(String createdBy){
        this.createdBy = createdBy;
    }
    public void setDmrBalance(String dmrBalance){
        this.dmrBalance = dmrBalance;
    }

    public void setDmrBalanced(String dmrBalanced){
        this.dmrBalanced = dmrBalanced;
    }
    public void setIsRefund(String isRefund){
        this.isRefund = isRefund;
    }
    public void setName(String name){
        this.name = name;
    }
    public void setOutletName(String outletName){
        this.outletName = outletName;
    }
    public void setUserId(String userId){
        this.userId = userId;
    }
    public void setUsername(String username){
        this.username = username;
    }

}

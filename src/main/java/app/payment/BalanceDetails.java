/*
 * Stores one user's balance reconciliation as text: the opening balance, then additions,
 * transfers, old refunds, commission, surcharge and recharges, then the closing balance. Every
 * amount starts at "0.0", and user and roleName start empty. No arithmetic happens here, so
 * expectedClosing and difference change only when a caller sets them.
 */
package app.payment;

public class BalanceDetails extends BaseRecord {

    public String user = "";
    public String roleName = "";
    /**
     * Amounts are Strings, so a caller summing openingBalance, addBalance and the rest must parse
     * each one. A setter may also store null in place of the "0.0" default.
     */
    public String openingBalance = "0.0";

    public String addBalance = "0.0";

    public String balanceTransfer = "0.0";

    public String addOldRefund = "0.0";

    public String commission = "0.0";

    public String surcharge = "0.0";

    public String totalRecharge = "0.0";

    public String closingBalance = "0.0";

    /**
     * expectedClosing and difference have setters but no getters, and roleName has none either;
     * read them through the public fields.
     */
    public String expectedClosing = "0.0";

    public String difference = "0.0";

    /**
     * Fields keep their initialiser defaults until a setter or a direct assignment changes them.
     */
    public BalanceDetails(){
        super();
    }

    public String getAddBalance(){
        return this.addBalance;
    }
    public String getAddOldRefund(){
        return this.addOldRefund;
    }
    public String getBalanceTransfer(){
        return this.balanceTransfer;
    }
    public String getClosingBalance(){
        return this.closingBalance;
    }
    public String getCommission(){
        return this.commission;
    }
    public String getOpeningBalance(){
        return this.openingBalance;
    }
    public String getSurcharge(){
        return this.surcharge;
    }
    public String getTotalRecharge(){
        return this.totalRecharge;
    }
    public String getUser(){
        return this.user;
    }
    public void setAddBalance(String addBalance){
        this.addBalance = addBalance;
    }
    public void setAddOldRefund(String addOldRefund){
        this.addOldRefund = addOldRefund;
    }
    public void setBalanceTransfer(String balanceTransfer){
        this.balanceTransfer = balanceTransfer;
    }
    public void setClosingBalance(String closingBalance){
        this.closingBalance = closingBalance;
    }
    public void setCommission(String commission){
        this.commission = commission;
    }
    public void setDifference(String difference){
        this.difference = difference;
    }
    public void setExpectedClosing(String expectedClosing){
        this.expectedClosing = expectedClosing;
    }
    public void setOpeningBalance(String openingBalance){
        this.openingBalance = openingBalance;
    }
    public void setRoleName(String roleName){
        this.roleName = roleName;
    }
    public void setSurcharge(String surcharge){
        this.surcharge = surcharge;
    }
    public void setTotalRecharge(String totalRecharge){
        this.totalRecharge = totalRecharge;
    }
    public void setUser(String user){
        this.user = user;
    }

}

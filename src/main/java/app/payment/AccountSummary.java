/*
 * Holds one account summary as text amounts, with every balance and total starting at "0.0" and
 * narration and reference starting empty. The class only stores and returns values and does no
 * arithmetic, so netAmount and closingBalance hold whatever a caller sets and are not derived from
 * the other totals.
 */
package app.payment;

public class AccountSummary extends BaseRecord {

    /**
     * narration and reference have setters but no getters, so readers use the public fields;
     * roundOff and adjustment below are the same.
     */
    public String narration = "";
    public String reference = "";
    /**
     * The defaults are the text "0.0", not numbers, so code that adds these values must parse each
     * one and must handle any null or non-numeric text a setter stored.
     */
    public String openingBalance = "0.0";
    public String closingBalance = "0.0";

    public String creditTotal = "0.0";

    public String debitTotal = "0.0";
    public String netAmount = "0.0";

    public String taxAmount = "0.0";

    public String feeAmount = "0.0";

    public String discountAmount = "0.0";

    public String roundOff = "0.0";

    public String adjustment = "0.0";

    /**
     * Runs BaseRecord's no-argument constructor; the field defaults above come from their
     * initialisers, and nothing is computed here.
     */
    public AccountSummary(){
        super();
    }
    
    public String getClosingBalance(){
        return this.closingBalance;
    }

    public String getDebitTotal(){
        return this.debitTotal;
    }

    public String getCreditTotal(){
        return this.creditTotal;
    }

    public String getDiscountAmount(){
        return this.discountAmount;
    }

    public String getNetAmount(){
        return this.netAmount;
    }

    public String getOpeningBalance(){
        return this.openingBalance;
    }

    public String getTaxAmount(){
        return this.taxAmount;
    }

    public String getFeeAmount(){
        return this.feeAmount;
    }

    public void setClosingBalance(String closingBalance){
        this.closingBalance = closingBalance;
    }

    public void setDebitTotal(String debitTotal){
        this.debitTotal = debitTotal;
    }

    public void setCreditTotal(String creditTotal){
        this.creditTotal = creditTotal;
    }

    public void setDiscountAmount(String discountAmount){
        this.discountAmount = discountAmount;
    }

    public void setNetAmount(String netAmount){
        this.netAmount = netAmount;
    }

    public void setAdjustment(String adjustment){
        this.adjustment = adjustment;
    }

    public void setRoundOff(String roundOff){
        this.roundOff = roundOff;
    }

    public void setOpeningBalance(String openingBalance){
        this.openingBalance = openingBalance;
    }

    public void setReference(String reference){
        this.reference = reference;
    }

    public void setTaxAmount(String taxAmount){
        this.taxAmount = taxAmount;
    }

    public void setFeeAmount(String feeAmount){
        this.feeAmount = feeAmount;
    }

    public void setNarration(String narration){
        this.narration = narration;
    }

}

package app.payment;

/**
 * Balance figures held as decimal strings, each defaulting to "0.0" so an unset value reads as
 * zero.
 */
public class BalanceDetails extends BaseRecord {

    public String label = "";
    public String code = "";
    /**
     * No ordering such as minimum not above maximum is checked here.
     */
    public String limit = "0.0";

    public String available = "0.0";

    /**
     * held and hold are separate fields with separate setters; setting one leaves the other
     * unchanged.
     */
    public String held = "0.0";

    public String minimum = "0.0";

    public String maximum = "0.0";

    public String threshold = "0.0";

    public String reserve = "0.0";

    public String ledger = "0.0";

    /**
     * pending and hold have setters but no getters, and code has none either; read them through
     * the public fields.
     */
    public String pending = "0.0";

    public String hold = "0.0";

    public BalanceDetails(){
        super();
    }

    public String getAddBalance(){
        return this.available;
    }
    public String getAddOldRefund(){
        return this.minimum;
    }
    public String getBalanceTransfer(){
        return this.held;
    }
    public String getClosingBalance(){
        return this.ledger;
    }
    public String getCommission(){
        return this.maximum;
    }
    public String getOpeningBalance(){
        return this.limit;
    }
    public String getSurcharge(){
        return this.threshold;
    }
    public String getTotalRecharge(){
        return this.reserve;
    }
    public String getUser(){
        return this.label;
    }
    public void setAvailable(String available){
        this.available = available;
    }
    public void setMinimum(String minimum){
        this.minimum = minimum;
    }
    public void setHeld(String held){
        this.held = held;
    }
    public void setLedger(String ledger){
        this.ledger = ledger;
    }
    public void setMaximum(String maximum){
        this.maximum = maximum;
    }
    public void setHold(String hold){
        this.hold = hold;
    }
    public void setPending(String pending){
        this.pending = pending;
    }
    public void setLimit(String limit){
        this.limit = limit;
    }
    public void setCode(String code){
        this.code = code;
    }
    public void setThreshold(String threshold){
        this.threshold = threshold;
    }
    public void setReserve(String reserve){
        this.reserve = reserve;
    }
    public void setLabel(String label){
        this.label = label;
    }

}

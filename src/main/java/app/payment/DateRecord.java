/*
 * Serializable transaction row holding provider, mobile number, amounts, ids, status and refund
 * flags, all as text and all null until set. Values arrive through setters or the public fields.
 * Unlike ComplaintRecord the strings start null, so callers must check for null before calling
 * methods on them.
 */
package app.payment;

import annotation.ColumnAnnotation;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateRecord extends BaseRecord{

    /**
     * The pattern is year-month-day, a literal T, then 24-hour time to the second, with no zone.
     * Each record holds its own formatter instance.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    public Date date = null;
    /**
     * Every column here starts null, not "", so a record filled only in part still holds null in
     * the rest.
     */
    @ColumnAnnotation
    public String providerName = null;
    @ColumnAnnotation
    public String mobileNumber = null;
    @ColumnAnnotation
    public String amount = null;
    @ColumnAnnotation
    public String deduction = null;
    @ColumnAnnotation
    public String balance = null;
    @ColumnAnnotation
    public String opTranId = null;
    @ColumnAnnotation
    public String status = null;
    @ColumnAnnotation
    public String timestamp = null;
    @ColumnAnnotation
    public String isRefundRequest = null;
    @ColumnAnnotation
    public String isRefundProcessed = null;
    @ColumnAnnotation
    public String reqId = null;
    @ColumnAnnotation
    public String tranId = null;

    /**
     * Leaves every field null.
     */
    public DateRecord(){

    }
    /**
     * Only providerName, mobileNumber, amount, status and timestamp have getters; the other
     * fields have setters only and are read through the public fields.
     */
    public String getAmount() {
        // Returns the amount as stored text, which is null until setAmount runs or the field is
        // written.
        return this.amount;
    }

    public void setAmount(String s) {
        this.amount = s;
    }

    public String getMobileNumber() {
        return this.mobileNumber;
    }

    public void setBalance(String s) {
        this.balance = s;
    }

    public void setDeduction(String s) {
        this.deduction = s;
    }

    public void setIsRefundProcessed(String s) {
        this.isRefundProcessed = s;
    }

    public void setIsRefundRequest(String s) {
        this.isRefundRequest = s;
    }

    public void setMobileNumber(String s) {
        this.mobileNumber = s;
    }

    public String getProviderName() {
        return this.providerName;
    }

    public void setOpTranId(String s) {
        this.opTranId = s;
    }

    public void setProviderName(String s) {
        this.providerName = s;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String s) {
        this.status = s;
    }

    public String getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(String s) {
        this.timestamp = s;
    }

    public void setReqId(String s) {
        this.reqId = s;
    }

    public void setTranId(String s) {
        this.tranId = s;
    }
}

/*
 * Serializable complaint row that keeps amounts, balances, ids and refund flags as text and turns
 * the two refund flags into a display label through getComplaintStatus. Setters write the public
 * fields that the getters and getComplaintStatus read. With the "" defaults the label is
 * "Complain", so isRefundProcessed and isRefundRequest must be set before it shows anything else.
 */
package app.payment;

import annotation.ColumnAnnotation;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Same status scheme as ComplaintRecord, with text fields up to opTranId that start as "".
 */
public class ComplaintDetails extends BaseRecord {

    /**
     * The pattern is year-month-day, a literal T, then 24-hour time to the second, with no zone or
     * milliseconds. Each instance builds its own formatter, and the formatter is serialized with
     * the record.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    /**
     * Starts null and has no accessor in this class, so it is reached through the public field.
     */
    public Date date = null;
    /**
     * Every text field below starts as "" rather than null, so string methods on them work until a
     * setter stores null. Amounts and balances are text, not numbers, so arithmetic needs parsing
     * first.
     */
    @ColumnAnnotation
    public String summary ="";
    @ColumnAnnotation
    public String deduction ="";
    @ColumnAnnotation
    public String amount ="";
    @ColumnAnnotation
    public String balance ="";
    @ColumnAnnotation
    public String status ="";
    @ColumnAnnotation
    public String text6 ="";
    @ColumnAnnotation
    public String timestamp ="";
    @ColumnAnnotation
    public String opName ="";
    @ColumnAnnotation
    public String isRefundRequest ="";
    @ColumnAnnotation
    public String isRefundProcessed ="";
    @ColumnAnnotation
    public String mobileNumber ="";
    @ColumnAnnotation
    public String tranId = "";
    @ColumnAnnotation
    public String text13 = "";
    @ColumnAnnotation
    public String opTranId = "";

    public ComplaintDetails(){

    }

    public String getAmount() {
        return this.amount;
    }

    public void setAmount(String s) {
        this.amount = s;
    }

    public String getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(String s) {
        this.timestamp = s;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String s) {
        this.status = s;
    }

    public void setIsRefundProcessed(String s) {
        this.isRefundProcessed = s;
    }

    public void setIsRefundRequest(String s) {
        this.isRefundRequest = s;
    }

    /**
     * Returns "Pending..." for isRefundProcessed "0" with isRefundRequest "true", "Accepted" for
     * "1", "Complain Solved" for "2", and "Complain" otherwise. A null isRefundProcessed, or a null
     * isRefundRequest when isRefundProcessed is "0", throws NullPointerException.
     */
    public String getComplaintStatus() {
        // The request check comes first, so a "0" without a pending request falls through every
        // later test to "Complain". For example "0" with "false" gives "Complain", while "1" gives
        // "Accepted" whatever isRefundRequest holds.
        if(isRefundProcessed.equals("0") && isRefundRequest.equals("true"))
            return "Pending...";
        else if(isRefundProcessed.equals("1"))
            return "Accepted";
        else if(isRefundProcessed.equals("2"))
            return "Complain Solved";
        else  return "Complain";
    }

    public String getBalance() {
        return this.balance;
    }

    public void setBalance(String s) {
        this.balance = s;
    }

    public String getTranId() {
        return this.tranId;
    }

    public void setTranId(String s) {
        this.tranId = s;
    }

    public String getOpTranId() {
        return this.opTranId;
    }

    public void setOpTranId(String s) {
        this.opTranId = s;
    }


    public String getOpName() {
        return this.opName;
    }

    public void setOpName(String s) {
        this.opName = s;
    }

    public String getDeduction() {
        return this.deduction;
    }

    public void setDeduction(String s) {
        this.deduction = s;
    }

    public String getSummary() {
        return this.summary;
    }

    public void setSummary(String s) {
        this.summary = s;
    }

    public String getMobileNumber() {
        return this.mobileNumber;
    }

    public void setMobileNumber(String s) {
        this.mobileNumber = s;
    }
}

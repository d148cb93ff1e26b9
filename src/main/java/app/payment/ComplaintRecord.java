/*
 * Serializable complaint row like ComplaintDetails, adding enableComplaint, serviceProviderId and
 * providerType; it keeps every value as text and derives a display label from the refund flags.
 * Values go in through the setters or the public fields. getComplaintStatus reads
 * isRefundProcessed and isRefundRequest at call time, so the label follows the latest write.
 */
package app.payment;

import annotation.ColumnAnnotation;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Complaint row whose text fields carry ColumnAnnotation and start as empty strings, so
 * getComplaintStatus() does not hit null unless a setter stores null.
 */
public class ComplaintRecord extends BaseRecord {

    /**
     * The pattern is year-month-day, a literal T, then 24-hour time to the second, with no zone.
     * Each record carries its own formatter instance, which is serialized with it.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    /**
     * Starts null and has no accessor, so it is read and written through the public field.
     */
    public Date date = null;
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
    /**
     * enableComplaint has a setter only and is read through the public field; like the other
     * columns it starts as "".
     */
    @ColumnAnnotation
    public String enableComplaint = "";
    /**
     * serviceProviderId and providerType are text like the other columns, so a numeric id or type
     * code must be parsed by the caller.
     */
    @ColumnAnnotation
    public String serviceProviderId = "";
    @ColumnAnnotation
    public String providerType = "";


    public ComplaintRecord(){


    }

    /**
     * Returns the stored text unchanged: "" for a new record, or null if setAmount(null) ran.
     */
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

    public void setEnableComplaint(String s) {
        this.enableComplaint = s;
    }

    public void setIsRefundProcessed(String s) {
        this.isRefundProcessed = s;
    }

    public void setIsRefundRequest(String s) {
        this.isRefundRequest = s;
    }

    /**
     * Maps isRefundProcessed codes to a label: "0" with isRefundRequest "true" gives "Pending...",
     * "1" "Accepted", "2" "Complain Solved", and anything else, including "0" with isRefundRequest
     * not "true", gives "Complain". If either field was set to null, equals throws
     * NullPointerException, since isRefundProcessed is always read and isRefundRequest is read
     * when isRefundProcessed is "0".
     */
    public String getComplaintStatus() {
        // For isRefundProcessed "2", the first test fails on "0" without reading isRefundRequest,
        // the next fails on "1", and the method returns "Complain Solved". A stored " 1" with a
        // leading space matches nothing and gives "Complain", since equals compares exactly.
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

    public String getProviderType() {
        return this.providerType;
    }

    public void setProviderType(String s) {
        this.providerType = s;
    }

    public String getServiceProviderId() {
        return this.serviceProviderId;
    }

    public void setServiceProviderId(String s) {
        this.serviceProviderId = s;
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

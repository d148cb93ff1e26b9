/*
 * Serializable column-annotated record of seven text values: request id, status, remark, balance,
 * mobile number, field1 and an error code. Each value is written through a setter or the public
 * field.
 */
package app.payment;

import annotation.ColumnAnnotation;

/**
 * status starts as "", and the other fields start as null.
 */
public class NoteRecord extends BaseRecord {
    @ColumnAnnotation
    public String reqId;
    /**
     * The "" default lets getStatus().equals(...) run on a new record, which the null-initial
     * fields would not allow.
     */
    @ColumnAnnotation
    public String status = "";
    @ColumnAnnotation
    public String remark;
    /**
     * Kept as text, so a caller must parse it before arithmetic.
     */
    @ColumnAnnotation
    public String balance;
    @ColumnAnnotation
    public String mobileNumber;
    @ColumnAnnotation
    public String field1;
    /**
     * Null until set, so null and "" stay distinct states that a caller can tell apart.
     */
    @ColumnAnnotation
    public String errorCode;

    public NoteRecord() {
    }

    public String getBalance() {
        return this.balance;
    }

    public void setBalance(String s) {
        this.balance = s;
    }

    public String getErrorCode() {
        return this.errorCode;
    }

    public void setErrorCode(String s) {
        this.errorCode = s;
    }

    public String getField1() {
        return this.field1;
    }

    public void setField1(String s) {
        this.field1 = s;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String s) {
        this.remark = s;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String s) {
        this.status = s;
    }

    /**
     * reqId and mobileNumber have setters only; read them through the public fields.
     */
    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public void setMobileNumber(String s) {
        this.mobileNumber = s;
    }

}

package app.payment;

import annotation.ColumnAnnotation;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date-bearing row whose column-annotated text fields start as null, not "", so callers must
 * null-check.
 */
public class DateRecord extends BaseRecord{

    /**
     * Each instance creates its own SimpleDateFormat, which is not safe for concurrent use.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    /**
     * Null until assigned elsewhere; nothing here parses into it.
     */
    public Date date = null;
    @ColumnAnnotation
    public String text1 = null;
    @ColumnAnnotation
    public String text2 = null;
    @ColumnAnnotation
    public String text3 = null;
    @ColumnAnnotation
    public String text4 = null;
    @ColumnAnnotation
    public String text5 = null;
    @ColumnAnnotation
    public String text6 = null;
    @ColumnAnnotation
    public String text7 = null;
    @ColumnAnnotation
    public String text8 = null;
    @ColumnAnnotation
    public String text9 = null;
    @ColumnAnnotation
    public String text10 = null;
    @ColumnAnnotation
    public String text11 = null;
    @ColumnAnnotation
    public String text12 = null;

    public DateRecord(){

    }
    /**
     * Only text1, text2, text3, text7 and text8 have getters; the other fields have setters only
     * and are read through the public fields.
     */
    public String getAmount() {
        return this.text3;
    }

    public void setAmt(String s) {
        this.text3 = s;
    }

    public String getMobile() {
        return this.text2;
    }

    public void setBalance(String s) {
        this.text5 = s;
    }

    public void setDeduction(String s) {
        this.text4 = s;
    }

    public void setIsRefundProcessed(String s) {
        this.text10 = s;
    }

    public void setIsRefundRequest(String s) {
        this.text9 = s;
    }

    public void setMn(String s) {
        this.text2 = s;
    }

    public String getProvider() {
        return this.text1;
    }

    public void setOpTranId(String s) {
        this.text6 = s;
    }

    public void setProviderName(String s) {
        this.text1 = s;
    }

    public String getStatus() {
        return this.text7;
    }

    public void setStatus(String s) {
        this.text7 = s;
    }

    public String getTime() {
        return this.text8;
    }

    public void setTimestamp(String s) {
        this.text8 = s;
    }

    public void setReqId(String s) {
        this.text11 = s;
    }

    public void setTranId(String s) {
        this.text12 = s;
    }
}

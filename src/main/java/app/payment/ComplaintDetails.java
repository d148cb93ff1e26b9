package app.payment;

import annotation.ColumnAnnotation;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Same status scheme as ComplaintRecord, with text fields up to text14 that start as "".
 */
public class ComplaintDetails extends BaseRecord {

    /**
     * SimpleDateFormat is not thread-safe; this record holds its own instance.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    public Date date = null;
    @ColumnAnnotation
    public String text1 ="";
    @ColumnAnnotation
    public String text2 ="";
    @ColumnAnnotation
    public String text3 ="";
    @ColumnAnnotation
    public String text4 ="";
    @ColumnAnnotation
    public String text5 ="";
    @ColumnAnnotation
    public String text6 ="";
    @ColumnAnnotation
    public String text7 ="";
    @ColumnAnnotation
    public String text8 ="";
    @ColumnAnnotation
    public String text9 ="";
    @ColumnAnnotation
    public String text10 ="";
    @ColumnAnnotation
    public String text11 ="";
    @ColumnAnnotation
    public String text12 = "";
    @ColumnAnnotation
    public String text13 = "";
    @ColumnAnnotation
    public String text14 = "";

    public ComplaintDetails(){

    }

    public String getAmount() {
        return this.text3;
    }

    public void setText3(String s) {
        this.text3 = s;
    }

    public String getDate() {
        return this.text7;
    }

    public void setText7(String s) {
        this.text7 = s;
    }

    public String getStatus() {
        return this.text5;
    }

    public void setText5(String s) {
        this.text5 = s;
    }

    public void setText10(String s) {
        this.text10 = s;
    }

    public void setText9(String s) {
        this.text9 = s;
    }

    /**
     * Returns "Pending..." for text10 "0" with text9 "true", "Accepted" for "1", "Complain Solved"
     * for "2", and "Complain" otherwise. A null text10, or a null text9 when text10 is "0", throws
     * NullPointerException.
     */
    public String getType() {
        if(text10.equals("0") && text9.equals("true"))
            return "Pending...";
        else if(text10.equals("1"))
            return "Accepted";
        else if(text10.equals("2"))
            return "Complain Solved";
        else  return "Complain";
    }

    public String getBalance() {
        return this.text4;
    }

    public void setText4(String s) {
        this.text4 = s;
    }

    public String getRecordId() {
        return this.text12;
    }

    public void setText12(String s) {
        this.text12 = s;
    }

    public String getTxnId() {
        return this.text14;
    }

    public void setText14(String s) {
        this.text14 = s;
    }


    public String getProvider() {
        return this.text8;
    }

    public void setText8(String s) {
        this.text8 = s;
    }

    public String getDeduction() {
        return this.text2;
    }

    public void setText2(String s) {
        this.text2 = s;
    }

    public String getSummary() {
        return this.text1;
    }

    public void setText1(String s) {
        this.text1 = s;
    }

    public String getMobileNumber() {
        return this.text11;
    }

    public void setText11(String s) {
        this.text11 = s;
    }
}

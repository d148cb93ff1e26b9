package app.payment;

import annotation.ColumnAnnotation;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Complaint row whose text fields carry ColumnAnnotation and start as empty strings, so d()
 * does not hit null unless a setter stores null.
 */
public class ComplaintRecord extends BaseRecord {

    /**
     * SimpleDateFormat is not thread-safe, and each record holds its own instance, so do not share
     * one record's formatter across threads.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    /**
     * Stays null until a caller assigns it; nothing in this class sets it.
     */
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
    @ColumnAnnotation
    public String text15 = "";
    @ColumnAnnotation
    public String text16 = "";
    @ColumnAnnotation
    public String text17 = "";


    public ComplaintRecord(){


    }

    public String a() {
        return this.text3;
    }

    public void setAmt(String s) {
        this.text3 = s;
    }

    public String l() {
        return this.text7;
    }

    public void setTimestamp(String s) {
        this.text7 = s;
    }

    public String j() {
        return this.text5;
    }

    public void setStatus(String s) {
        this.text5 = s;
    }

    public void setEnableComplaint(String s) {
        this.text15 = s;
    }

    public void setIsRefundProcessed(String s) {
        this.text10 = s;
    }

    public void setIsRefundRequest(String s) {
        this.text9 = s;
    }

    /**
     * Maps text10 codes to a label: "0" with text9 "true" gives "Pending...", "1" "Accepted", "2"
     * "Complain Solved", and anything else, including "0" with text9 not "true", gives "Complain".
     * If either field was set to null, equals throws NullPointerException, since text10 is always
     * read and text9 is read when text10 is "0".
     */
    public String d() {
        if(text10.equals("0") && text9.equals("true"))
            return "Pending...";
        else if(text10.equals("1"))
            return "Accepted";
        else if(text10.equals("2"))
            return "Complain Solved";
        else  return "Complain";
    }

    public String b() {
        return this.text4;
    }

    public void setBalance(String s) {
        this.text4 = s;
    }

    public String m() {
        return this.text12;
    }

    public void setTranId(String s) {
        this.text12 = s;
    }

    public String g() {
        return this.text14;
    }

    public void setOpTranId(String s) {
        this.text14 = s;
    }

    public String h() {
        return this.text17;
    }

    public void setProviderType(String s) {
        this.text17 = s;
    }

    public String i() {
        return this.text16;
    }

    public void setServiceProviderId(String s) {
        this.text16 = s;
    }

    public String f() {
        return this.text8;
    }

    public void setOpName(String s) {
        this.text8 = s;
    }

    public String c() {
        return this.text2;
    }

    public void setDeduction(String s) {
        this.text2 = s;
    }

    public String k() {
        return this.text1;
    }

    public void setSummary(String s) {
        this.text1 = s;
    }

    public String e() {
        return this.text11;
    }

    public void setMn(String s) {
        this.text11 = s;
    }
}

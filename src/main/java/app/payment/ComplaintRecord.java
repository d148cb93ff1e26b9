package app.payment;

import com.google.gson.annotations.Expose;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Complaint row whose text fields carry ColumnAnnotation and start as empty strings, so getStatus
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

    public String getText3() {
        return this.text3;
    }

    public void setText3(String s) {
        this.text3 = s;
    }

    public String getText7() {
        return this.text7;
    }

    public void setText7(String s) {
        this.text7 = s;
    }

    public String getText5() {
        return this.text5;
    }

    public void setText5(String s) {
        this.text5 = s;
    }

    public void setText15(String s) {
        this.text15 = s;
    }

    public void setText10(String s) {
        this.text10 = s;
    }

    public void setText9(String s) {
        this.text9 = s;
    }

    /**
     * Maps text10 codes to a label: "0" with text9 "true" gives "Pending...", "1" "Accepted", "2"
     * "Complain Solved", and anything else, including "0" with text9 not "true", gives "Complain".
     * If either field was set to null, equals throws NullPointerException, since text10 is always
     * read and text9 is read when text10 is "0".
     */
    public String getStatus() {
        if(text10.equals("0") && text9.equals("true"))
            return "Pending...";
        else if(text10.equals("1"))
            return "Accepted";
        else if(text10.equals("2"))
            return "Complain Solved";
        else  return "Complain";
    }

    public String getText4() {
        return this.text4;
    }

    public void setText4(String s) {
        this.text4 = s;
    }

    public String getText12() {
        return this.text12;
    }

    public void setText12(String s) {
        this.text12 = s;
    }

    public String getText14() {
        return this.text14;
    }

    public void setText14(String s) {
        this.text14 = s;
    }

    public String getText17() {
        return this.text17;
    }

    public void setText17(String s) {
        this.text17 = s;
    }

    public String getText16() {
        return this.text16;
    }

    public void setText16(String s) {
        this.text16 = s;
    }

    public String getText8() {
        return this.text8;
    }

    public void setText8(String s) {
        this.text8 = s;
    }

    public String getText2() {
        return this.text2;
    }

    public void setText2(String s) {
        this.text2 = s;
    }

    public String getText1() {
        return this.text1;
    }

    public void setText1(String s) {
        this.text1 = s;
    }

    public String getText11() {
        return this.text11;
    }

    public void setText11(String s) {
        this.text11 = s;
    }
}

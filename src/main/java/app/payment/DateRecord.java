package app.payment;

import com.google.gson.annotations.Expose;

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
    public String getText3() {
        return this.text3;
    }

    public void setText3(String s) {
        this.text3 = s;
    }

    public String getText2() {
        return this.text2;
    }

    public void setText5(String s) {
        this.text5 = s;
    }

    public void setText4(String s) {
        this.text4 = s;
    }

    public void setText10(String s) {
        this.text10 = s;
    }

    public void setText9(String s) {
        this.text9 = s;
    }

    public void setText2(String s) {
        this.text2 = s;
    }

    public String getText1() {
        return this.text1;
    }

    public void setText6(String s) {
        this.text6 = s;
    }

    public void setText1(String s) {
        this.text1 = s;
    }

    public String getText7() {
        return this.text7;
    }

    public void setText7(String s) {
        this.text7 = s;
    }

    public String getText8() {
        return this.text8;
    }

    public void setText8(String s) {
        this.text8 = s;
    }

    public void setText11(String s) {
        this.text11 = s;
    }

    public void setText12(String s) {
        this.text12 = s;
    }
}

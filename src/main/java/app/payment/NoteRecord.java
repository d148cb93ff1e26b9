package app.payment;

import com.google.gson.annotations.Expose;

/**
 * text2 starts as "", and the other fields start as null.
 */
public class NoteRecord extends BaseRecord {
    @ColumnAnnotation
    public String text1;
    @ColumnAnnotation
    public String text2 = "";
    @ColumnAnnotation
    public String text3;
    @ColumnAnnotation
    public String text4;
    @ColumnAnnotation
    public String text5;
    @ColumnAnnotation
    public String text6;
    @ColumnAnnotation
    public String text7;

    public NoteRecord() {
    }

    public String getText4() {
        return this.text4;
    }

    public void setText4(String s) {
        this.text4 = s;
    }

    public String getText7() {
        return this.text7;
    }

    public void setText7(String s) {
        this.text7 = s;
    }

    public String getText6() {
        return this.text6;
    }

    public void setText6(String s) {
        this.text6 = s;
    }

    public String getText3() {
        return this.text3;
    }

    public void setText3(String s) {
        this.text3 = s;
    }

    public String getText2() {
        return this.text2;
    }

    public void setText2(String s) {
        this.text2 = s;
    }

    /**
     * text1 and text5 have setters only; read them through the public fields.
     */
    public void setText1(String text1) {
        this.text1 = text1;
    }

    public void setText5(String s) {
        this.text5 = s;
    }

}

package app.payment;

import annotation.ColumnAnnotation;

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

    public String getBalance() {
        return this.text4;
    }

    public void setBalance(String s) {
        this.text4 = s;
    }

    public String getText7() {
        return this.text7;
    }

    public void setEc(String s) {
        this.text7 = s;
    }

    public String getText6() {
        return this.text6;
    }

    public void setField1(String s) {
        this.text6 = s;
    }

    public String getRemark() {
        return this.text3;
    }

    public void setRemark(String s) {
        this.text3 = s;
    }

    public String getStatus() {
        return this.text2;
    }

    public void setStatus(String s) {
        this.text2 = s;
    }

    /**
     * text1 and text5 have setters only; read them through the public fields.
     */
    public void setReqId(String text1) {
        this.text1 = text1;
    }

    public void setMn(String s) {
        this.text5 = s;
    }

}

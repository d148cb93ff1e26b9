/*
 * Serializable column-annotated record of twelve text fields. Six start null, and two groups of
 * three start as "false", "Select" and "dropdown".
 */
package app.payment;

import annotation.ColumnAnnotation;

public class DropdownField extends BaseRecord {
    /**
     * text1 to text6 start null. Only text1, text2 and text3 have getters; text4 to text6 have
     * setters only.
     */
    @ColumnAnnotation
    public String text1;
    @ColumnAnnotation
    public String text2;
    @ColumnAnnotation
    public String text3;
    @ColumnAnnotation
    public String text4;
    @ColumnAnnotation
    public String text5;
    @ColumnAnnotation
    public String text6;
    /**
     * text7 to text12 have no accessors, so they keep these defaults unless the public fields are
     * written.
     */
    @ColumnAnnotation
    public String text7 = "false";
    @ColumnAnnotation
    public String text8 = "Select";
    @ColumnAnnotation
    public String text9 = "dropdown";
    @ColumnAnnotation
    public String text10 = "false";
    @ColumnAnnotation
    public String text11 = "Select";
    @ColumnAnnotation
    public String text12 = "dropdown";

    public DropdownField(){

    }

    public String getText1() {
        return this.text1;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public String getText3() {
        return this.text3;
    }

    public void setText3(String text3) {
        this.text3 = text3;
    }

    public String getText2() {
        return this.text2;
    }

    public void setText5(String text5) {
        this.text5 = text5;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }

    public void setText4(String text4) {
        this.text4 = text4;
    }

    public void setText6(String text6) {
        this.text6 = text6;
    }
}

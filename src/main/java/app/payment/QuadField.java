/*
 * Serializable record of four column-annotated text fields, all null until set.
 */
package app.payment;

import annotation.ColumnAnnotation;

public class QuadField extends BaseRecord {
    /**
     * Only text2 and text3 have getters; text1 and text4 have setters only and are read through
     * the public fields.
     */
    @ColumnAnnotation
    public String text1;
    @ColumnAnnotation
    public String text2;
    @ColumnAnnotation
    public String text3;
    @ColumnAnnotation
    public String text4;

    public QuadField(){

    }

    public String getText2() {
        return this.text2;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }

    public String getText3() {
        return this.text3;
    }

    public void setText3(String text3) {
        this.text3 = text3;
    }

    public void setText4(String text4) {
        this.text4 = text4;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }
}

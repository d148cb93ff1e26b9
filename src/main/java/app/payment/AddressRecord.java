/*
 * Plain holder for eight free text fields, all null until set, exposed both as public fields and
 * through bean accessors. It extends BaseRecord, so it is Serializable.
 */
package app.payment;

public class AddressRecord extends BaseRecord {
    /**
     * The fields are public, so callers may read or write them directly without the setters. text4
     * has a setter but no getter and is read through the field.
     */
    public String text1 = null;
    public String text2 = null;
    public String text3 = null;
    public String text4 = null;
    public String text5 = null;
    public String text6 = null;
    public String text7 = null;
    public String text8 = null;

    /**
     * The empty constructor leaves every field null.
     */
    public AddressRecord(){

    }

    public String getText2() {
        return this.text2;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }

    public String getText5() {
        return this.text5;
    }

    public void setText5(String text5) {
        this.text5 = text5;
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

    public String getText1() {
        return this.text1;
    }

    public void setText1(String s) {
        this.text1 = s;
    }

    public String getText8() {
        return this.text8;
    }

    public void setText8(String s) {
        this.text8 = s;
    }

    public String getText6() {
        return this.text6;
    }

    public void setText6(String s) {
        this.text6 = s;
    }

    public String getText7() {
        return this.text7;
    }

    public void setText7(String s) {
        this.text7 = s;
    }
}

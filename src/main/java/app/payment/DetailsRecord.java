/*
 * Serializable holder of nine free text fields, all null until set, exposed both as public fields
 * and through bean accessors.
 */
package app.payment;

public class DetailsRecord extends BaseRecord{
    /**
     * No field has an initializer, so each reads null after construction. text7 has a setter but
     * no getter and is read through the public field.
     */
    public String text1;
    public String text2;
    public String text3;
    public String text4;
    public String text5;
    public String text6;
    public String text7;
    public String text8;
    public String text9;

    /**
     * Empty constructor; the fields keep their null defaults.
     */
    public DetailsRecord() {

    }

    public String getText3() {
        return text3;
    }

    public void setText3(String s) {
        this.text3 = s;
    }

    public String getText4() {
        return text4;
    }

    public void setText4(String s) {
        this.text4 = s;
    }

    public String getText2() {
        return text2;
    }

    public void setText2(String s) {
        this.text2 = s;
    }

    public String getText5() {
        return text5;
    }

    public void setText5(String s) {
        this.text5 = s;
    }

    public String getText1() {
        return text1;
    }

    public void setText1(String s) {
        this.text1 = s;
    }

    public String getText6() {
        return text6;
    }

    public void setText6(String s) {
        this.text6 = s;
    }

    public String getText9() {
        return text9;
    }

    public void setText9(String s) {
        this.text9 = s;
    }

    public String getText8() {
        return text8;
    }

    public void setText8(String s) {
        this.text8 = s;
    }

    /**
     * Writes text7, which only the public field exposes for reading.
     */
    public void setText7(String s) {
        this.text7 = s;
    }
}

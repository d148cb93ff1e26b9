/*
 * Serializable pair of a code and a display text, both null until set, with plain getters and
 * setters that store values as given.
 */
package app.payment;

public class OptionPair extends BaseRecord {
    public String code;
    public String text;

    public OptionPair(){

    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String s) {
        this.code = s;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String s) {
        this.text = s;
    }
}

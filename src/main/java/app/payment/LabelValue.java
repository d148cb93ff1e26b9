/*
 * Serializable label and value text pair whose fields start as "", so reads return empty text, not
 * null, unless a setter stores null.
 */
package app.payment;

public class LabelValue extends BaseRecord {
    public String label = "";
    public String value = "";
    public LabelValue() {
    }

    public String getLabel() {
        return this.label;
    }

    public String getValue() {
        return this.value;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

/*
 * Serializable name and value text pair, both null until set; the setters store values as given,
 * null included.
 */
package app.payment;

public class NamePair extends BaseRecord {
    public String name;
    public String value;

    public NamePair() {
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setName(String n) {
        this.name = n;
    }

    public void setValue(String v) {
        this.value = v;
    }
}

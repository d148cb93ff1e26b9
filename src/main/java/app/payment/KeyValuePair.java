/*
 * Serializable key and value text pair, both null until set, with plain accessors; nothing here
 * enforces unique keys.
 */
package app.payment;

public class KeyValuePair extends BaseRecord {
    public String key;
    public String value;

    public KeyValuePair(){

    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setKey(String k) {
        this.key = k;
    }

    public void setValue(String v) {
        this.value = v;
    }
}

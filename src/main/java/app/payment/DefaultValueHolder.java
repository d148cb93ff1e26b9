/*
 * Serializable holder of one text value that starts as "1" until reassigned.
 */
package app.payment;

public class DefaultValueHolder extends BaseRecord {
    public String defaultValue = "1";

}

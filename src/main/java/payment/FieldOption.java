package payment;

/**
 * One option of a provider form field's drop-down: its name and value, keyed by the provider's code.
 */
public class FieldOption {
    /**
     * All three fields are null until set, and nothing here checks them.
     */
    private String providerCode;
    private String name;
    private String value;

    public String getProviderCode() {
        return providerCode;
    }

    public void setProviderCode(String providerCode) {
        this.providerCode = providerCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

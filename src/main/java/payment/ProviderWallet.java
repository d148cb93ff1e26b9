/*
 * Holds one provider type's wallet setting as plain strings, with getters and setters and no
 * checks. Every field is null until set.
 */
package payment;

/**
 * Which wallet a provider type pays from: the main wallet or its own.
 */
public class ProviderWallet {
    private String id;
    private String providerType;
    /**
     * A string rather than a boolean, so reading it as yes or no means comparing its text; this
     * class does no parsing.
     */
    private String useMainWallet;
    private String timestamp;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProviderType() {
        return providerType;
    }

    public void setProviderType(String providerType) {
        this.providerType = providerType;
    }

    public String getUseMainWallet() {
        return useMainWallet;
    }

    public void setUseMainWallet(String useMainWallet) {
        this.useMainWallet = useMainWallet;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}

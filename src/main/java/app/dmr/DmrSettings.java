package app.dmr;

/**
 * A money-transfer (DMR) provider's settings from the app settings: its display name, the amount
 * limits and the messages its transfer screen shows.
 */
public class DmrSettings {
    /**
     * All values are kept as received text and stay null when never set.
     */
    private String name;
    /**
     * Parse the limits before comparing them, because as text "900" orders after "1000".
     */
    private String minAmount;
    private String maxAmount;
    private String displayMessage;
    private String validationMessage;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(String minAmount) {
        this.minAmount = minAmount;
    }

    public String getMaxAmount() {
        return maxAmount;
    }

    public void setMaxAmount(String maxAmount) {
        this.maxAmount = maxAmount;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }

    public String getValidationMessage() {
        return validationMessage;
    }

    public void setValidationMessage(String validationMessage) {
        this.validationMessage = validationMessage;
    }
}

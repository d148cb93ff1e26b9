package app.clare;

import app.dmr.DmrSettings;

/**
 * The Clare money transfer's settings, with the transfer modes it offers.
 */
public class ClareDmrSettings extends DmrSettings {
    private String transferModes;

    /**
     * Holds the offered modes as a single string, exactly as the settings carried them.
     */
    public String getTransferModes() {
        return transferModes;
    }

    public void setTransferModes(String transferModes) {
        this.transferModes = transferModes;
    }
}

package app.ipaydmr;

import app.ipay.IpayDmrSettings;

/**
 * The iPay money transfer's settings as last loaded.
 */
public class IpayDmrStore {
    /**
     * Null until something assigns it. It is shared by every screen and holds only the last value
     * set.
     */
    public static IpayDmrSettings settings;
}

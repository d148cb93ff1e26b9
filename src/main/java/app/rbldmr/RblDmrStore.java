package app.rbldmr;

import app.rbl.RblDmrSettings;

/**
 * The RBL money transfer's settings as last loaded.
 */
public class RblDmrStore {
    /**
     * Null until something assigns it. It is shared by every screen and holds only the last value
     * set.
     */
    public static RblDmrSettings settings;
}

package app.ipay;

import app.dmr.DmrSettings;

/**
 * The iPay money transfer's settings.
 */
public class IpayDmrSettings extends DmrSettings {
}

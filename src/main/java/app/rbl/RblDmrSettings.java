package app.rbl;

import app.dmr.DmrSettings;

/**
 * The RBL money transfer's settings.
 */
public class RblDmrSettings extends DmrSettings {
}

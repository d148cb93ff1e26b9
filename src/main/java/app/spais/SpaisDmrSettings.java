package app.spais;

import app.dmr.DmrSettings;

/**
 * The S-Pais money transfer's settings.
 */
public class SpaisDmrSettings extends DmrSettings {
}

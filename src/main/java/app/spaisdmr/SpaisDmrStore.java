package app.spaisdmr;

import app.spais.SpaisDmrSettings;

/**
 * The S-Pais money transfer's settings as last loaded.
 */
public class SpaisDmrStore {
    public static SpaisDmrSettings settings;
}

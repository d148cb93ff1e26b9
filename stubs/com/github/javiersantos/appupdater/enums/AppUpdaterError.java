// Stand-in for AppUpdater's AppUpdaterError (com.github.javiersantos.appupdater): why a check failed.
package com.github.javiersantos.appupdater.enums;

/**
 * Only one value here; the library's enum has more, such as NETWORK_NOT_AVAILABLE.
 */
public enum AppUpdaterError { UPDATE_VARIES_BY_DEVICE }

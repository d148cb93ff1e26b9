// Stand-in for AppUpdater's Display (com.github.javiersantos.appupdater): how an update would be shown.
package com.github.javiersantos.appupdater.enums;

/**
 * Only DIALOG here; the library also has SNACKBAR and NOTIFICATION.
 */
public enum Display { DIALOG }

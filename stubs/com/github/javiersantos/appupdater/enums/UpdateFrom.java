// Stand-in for AppUpdater's UpdateFrom (com.github.javiersantos.appupdater): the store an update comes from.
package com.github.javiersantos.appupdater.enums;

/**
 * Only GOOGLE_PLAY here; the library also offers sources such as GITHUB and AMAZON.
 */
public enum UpdateFrom { GOOGLE_PLAY }

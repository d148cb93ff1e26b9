// Stand-in for AppUpdater (com.github.javiersantos.appupdater): the app store it asks can't be had here, so it
// finds no newer version and shows nothing.
package com.github.javiersantos.appupdater;

import android.content.Context;

import com.github.javiersantos.appupdater.enums.Display;
import com.github.javiersantos.appupdater.enums.UpdateFrom;

public class AppUpdater {
    public AppUpdater(Context context) {
    }

    public AppUpdater setUpdateFrom(UpdateFrom updateFrom) {
        return this;
    }

    public AppUpdater setDisplay(Display display) {
        return this;
    }

    public AppUpdater showAppUpdated(Boolean show) {
        return this;
    }

    /**
     * Does nothing here, whereas the library's start() checks the store and can show the update.
     */
    public void start() {
    }
}

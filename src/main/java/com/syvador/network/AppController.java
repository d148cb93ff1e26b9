/*
 * Application subclass that stores itself in a static instance during onCreate and then
 * initialises the service registry with it. It also provides a depth-first recursive delete and a
 * cache wipe built on that delete.
 */
package com.syvador.network;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

import java.io.File;

import registry.ServiceRegistry;

public class AppController extends Application {

    public static final String TAG = AppController.class.getSimpleName();
    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public static AppController instance;

    /**
     * Returns the instance stored in onCreate, so it is null until the Application has been
     * created.
     */
    public static synchronized AppController getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ServiceRegistry.registry.init(this);
    }

    /**
     * Children are deleted first and the first failure returns false at once, so a directory is
     * only deleted after it has been emptied.
     */
    public static boolean deleteRecursive(File file) {
        if (file != null && file.isDirectory()) {
            String[] contents = file.list();
            for (int i = 0; i < contents.length; i++) {
                if (!deleteRecursive(new File(file, contents[i]))) {
                    return false;
                }
            }
        }
        return file.delete();
    }

    public void clearAppCache() {
        File cacheDir = getCacheDir();
        // The data directory is the parent of the cache directory, so the cache folder itself is
        // among the entries removed.
        File appDataDir = new File(cacheDir.getParent());
        if (appDataDir.exists()) {
            String[] names = appDataDir.list();
            // Everything in the app data folder except the native libraries
            for (String name : names) {
                if (!name.equals("lib")) {
                    deleteRecursive(new File(appDataDir, name));
                }
            }
        }
    }

}

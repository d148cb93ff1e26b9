// Stand-in for AppUpdater's AppUpdaterUtils (com.github.javiersantos.appupdater): the app store it asks can't be had
// here, so the latest version it reports is the installed one, with no update available.
package com.github.javiersantos.appupdater;

import android.content.Context;
import android.content.pm.PackageManager;

import com.github.javiersantos.appupdater.enums.AppUpdaterError;
import com.github.javiersantos.appupdater.objects.Update;

public class AppUpdaterUtils {
    private final Context context;
    private UpdateListener listener;

    public interface UpdateListener {
        void onSuccess(Update update, Boolean isUpdateAvailable);

        void onFailed(AppUpdaterError error);
    }

    public AppUpdaterUtils(Context context) {
        this.context = context;
    }

    public AppUpdaterUtils withListener(UpdateListener listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        try {
            String installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            listener.onSuccess(new Update(installed), false);
        } catch (PackageManager.NameNotFoundException e) {
            listener.onFailed(AppUpdaterError.UPDATE_VARIES_BY_DEVICE);
        }
    }
}

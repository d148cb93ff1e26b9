/*
 * Fills the about screen with the version text built from the installed package's versionName,
 * then with the website and contact that a fresh AppSessionStore holds.
 */
package com.syvador.activity;

import android.os.Bundle;

import com.syvador.R;

import app.session.AppSessionStore;

/**
 * The app's name and version, and the site and contact from the settings.
 */
public class AboutUsActivity extends BackActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.activity_aboutus, getString(R.string.about_us), false);
        AppSessionStore session = new AppSessionStore(getApplicationContext());
        try {
            // getPackageInfo declares NameNotFoundException. Any failure here is logged and leaves
            // the version field as the layout set it, and the website and contact are still
            // filled.
            setText(R.id.version, getString(R.string.version, getPackageManager().getPackageInfo(getPackageName(), 0).versionName));
        } catch (Exception e) {
            log(e);
        }
        setText(R.id.website, session.getWebsite());
        setText(R.id.contact, session.getContact());
    }
}

package com.syvador.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.syvador.R;

import app.session.AppSessionStore;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * The app's name and version, and the site and contact from the settings.
 */
public class AboutUsActivity extends AppCompatActivity {

    public static final String TAG = AboutUsActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        AppSessionStore session = new AppSessionStore(getApplicationContext());
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.about_us));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        try {
            ((TextView) findViewById(R.id.version)).setText(getString(R.string.version,
                    getPackageManager().getPackageInfo(getPackageName(), 0).versionName));
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.website)).setText(session.getWebsite());
        ((TextView) findViewById(R.id.contact)).setText(session.getContact());
    }
}

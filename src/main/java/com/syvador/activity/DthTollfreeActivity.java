/*
 * Shows fixed support phone numbers. Twelve views, two per provider, all use this activity as
 * their click listener, and onClick opens the dialer with the hard-coded tel: number that matches
 * the tapped view.
 */
package com.syvador.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;

import app.session.AppSessionStore;

import com.syvador.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import config.AppConstants;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class DthTollfreeActivity extends AppCompatActivity implements View.OnClickListener {

    public static final String TAG = DthTollfreeActivity.class.getSimpleName();
    public Context context;
    public AppSessionStore session;
    public Toolbar toolbar;

    static {
        // Runs once when the class loads. It turns on the AppCompat flag that lets vector
        // drawables be used from resources, and that flag applies process-wide.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    //on back button press close the activity
    @Override
    public void onBackPressed() {
        // Back closes this screen directly with no confirmation.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Here the keyboard mode is set after super.onCreate. Either way it keeps the keyboard
        // hidden when the screen opens.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_dthtollfree);
        context = this;
        session = new AppSessionStore(getApplicationContext());

        //handling the toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar title comes from AppConstants.TITLE, and the next calls make the toolbar the
        // action bar with an up arrow.
        toolbar.setTitle(AppConstants.TITLE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Each of these views routes its taps to onClick below. Adding a number means adding a
        // view here and a matching case there.
        findViewById(R.id.airteldth_one).setOnClickListener(this);
        findViewById(R.id.airteldth_two).setOnClickListener(this);
        findViewById(R.id.bigtv_one).setOnClickListener(this);
        findViewById(R.id.bigtv_two).setOnClickListener(this);
        findViewById(R.id.dishtv_one).setOnClickListener(this);
        findViewById(R.id.dishtv_two).setOnClickListener(this);
        findViewById(R.id.videocon_one).setOnClickListener(this);
        findViewById(R.id.videocon_two).setOnClickListener(this);
        findViewById(R.id.sundirect_one).setOnClickListener(this);
        findViewById(R.id.sundirect_two).setOnClickListener(this);
        findViewById(R.id.tatasky_one).setOnClickListener(this);
        findViewById(R.id.tatasky_two).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Switching on R.id values needs them to be compile-time constants, which they are in an
        // application module. A view id that matches no case does nothing.
        try {

            Intent intent;
            switch (v.getId()) {

                case R.id.airteldth_one:
                    // ACTION_VIEW with a tel: URI opens the dialer with the number filled in but
                    // does not place the call, so no call permission is needed. Every case below
                    // repeats this pattern with a different number.
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("tel:12150"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;

                case R.id.airteldth_two:
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("tel:18605006500"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;

                case R.id.bigtv_one:
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("tel:18002009001"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;

                case R.id.bigtv_two:
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("tel:08030332249"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;

                case R.id.dishtv_one:
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("tel:18602583474"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case R.id.dishtv_two:

                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("tel:18002583474"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;

                case R.id.sundirect_one:

                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("tel:18001037575"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case R.id.sundirect_two:

                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("tel:08213940757"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;

                case R.id.tatasky_one:

                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("tel:18002086633"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;

                case R.id.tatasky_two:

                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("tel:18601206633"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;

                case R.id.videocon_one:

                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("tel:18001370444"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;

                case R.id.videocon_two:

                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("tel:09115691156"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;

            }

        }catch (Exception e){
            // If no app can handle the tel: intent, the resulting exception is logged here, and
            // the user sees nothing.
            FirebaseCrashlytics.getInstance().log(DthTollfreeActivity.TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }
}

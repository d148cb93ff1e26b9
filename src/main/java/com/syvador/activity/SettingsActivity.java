package com.syvador.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.syvador.R;

import app.session.AppSessionStore;

/**
 * The settings the app loaded from the server: support numbers, user name and GST rules, and the
 * money transfer names. The home screen closes itself when it opens this one, so back opens it again.
 */
public class SettingsActivity extends AppCompatActivity {

    public static final String TAG = SettingsActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        AppSessionStore session = new AppSessionStore(getApplicationContext());
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.menu_settings));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.support_call)).setText(session.getSupportCall());
        ((TextView) findViewById(R.id.whatsapp)).setText(session.getWhatsappNumber());
        ((TextView) findViewById(R.id.username_mobile)).setText(session.getIsUsername());
        ((TextView) findViewById(R.id.check_gst)).setText(session.getCheckGst());
        ((TextView) findViewById(R.id.force_gst)).setText(session.getForceGst());
        ((TextView) findViewById(R.id.allow_gst_skip)).setText(session.getAllowGstSkip());
        ((TextView) findViewById(R.id.money_transfer)).setText(session.getIpayDmrName() + ", " + session.getEkoName() + ", " + session.getClareName());
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, CustomActivity.class));
        finish();
        overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
    }
}

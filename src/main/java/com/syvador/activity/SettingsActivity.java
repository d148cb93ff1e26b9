package com.syvador.activity;

import android.content.Intent;
import android.os.Bundle;

import com.syvador.R;

import app.session.AppSessionStore;

/**
 * The settings the app loaded from the server: support numbers, user name and GST rules, and the
 * money transfer names. The home screen closes itself when it opens this one, so back opens it again.
 */
public class SettingsActivity extends BackActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.activity_settings, getString(R.string.menu_settings), false);
        AppSessionStore session = new AppSessionStore(getApplicationContext());
        setText(R.id.support_call, session.getSupportCall());
        setText(R.id.whatsapp, session.getWhatsappNumber());
        setText(R.id.username_mobile, session.getIsUsername());
        setText(R.id.check_gst, session.getCheckGst());
        setText(R.id.force_gst, session.getForceGst());
        setText(R.id.allow_gst_skip, session.getAllowGstSkip());
        // The three transfer names show on one line, joined by ", ".
        setText(R.id.money_transfer, session.getIpayDmrName() + ", " + session.getEkoName() + ", " + session.getClareName());
    }

    @Override
    public void onBackPressed() {
        // The home screen finished itself when it opened this one, so back must start it again
        // rather than return to it.
        startActivity(new Intent(this, CustomActivity.class));
        finish();
        // Called after finish, so it sets the animation of this closing screen.
        overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
    }
}

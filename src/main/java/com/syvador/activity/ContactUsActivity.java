package com.syvador.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.syvador.R;

import app.session.AppSessionStore;

/**
 * The support contact, e-mail, address and hours from the settings.
 */
public class ContactUsActivity extends AppCompatActivity {

    public static final String TAG = ContactUsActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contactus);
        AppSessionStore session = new AppSessionStore(getApplicationContext());
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.menu_contact_us));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.support_contact)).setText(session.getContact());
        ((TextView) findViewById(R.id.support_email)).setText(session.getEmail());
        ((TextView) findViewById(R.id.support_address)).setText(session.getSettingsAddress());
        ((TextView) findViewById(R.id.support_hours)).setText(session.getHours());
    }
}

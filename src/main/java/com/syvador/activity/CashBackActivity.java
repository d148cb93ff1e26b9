package com.syvador.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.syvador.R;

import app.session.AppSessionStore;

/**
 * The cashback offer the login stored: its title and text.
 */
public class CashBackActivity extends AppCompatActivity {

    public static final String TAG = CashBackActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashback);
        AppSessionStore session = new AppSessionStore(getApplicationContext());
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.offers_cashback));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.title)).setText(session.getTitle());
        ((TextView) findViewById(R.id.content)).setText(Html.fromHtml(session.getContent()));
    }
}

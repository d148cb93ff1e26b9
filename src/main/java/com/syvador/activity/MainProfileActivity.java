package com.syvador.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.syvador.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.api.UserProfileLoader;
import app.listener.ResponseListener;
import app.session.AppSessionStore;
import cn.pedant.SweetAlert.SweetAlertDialog;
import config.AppConstants;
import config.NetworkUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * The signed-in user's profile as the server holds it.
 */
public class MainProfileActivity extends AppCompatActivity implements ResponseListener {

    public static final String TAG = MainProfileActivity.class.getSimpleName();
    public Context context;
    public AppSessionStore session;
    public ProgressDialog progressDialog;
    public TextView firstName, lastName, userName, outletName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainprofile);
        context = this;
        session = new AppSessionStore(getApplicationContext());
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.profile));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        firstName = (TextView) findViewById(R.id.firstname);
        lastName = (TextView) findViewById(R.id.lastname);
        userName = (TextView) findViewById(R.id.username);
        outletName = (TextView) findViewById(R.id.outletname);
        loadProfile();
    }

    public final void loadProfile() {
        try {
            if (NetworkUtil.Companion.isConnected(getApplicationContext())) {
                progressDialog.setMessage(AppConstants.LOADING_MESSAGE);
                progressDialog.show();
                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.TOKEN_KEY, session.getApiToken());
                params.put(AppConstants.DEVICE_KEY, AppConstants.DEVICE_VALUE);
                UserProfileLoader.getInstance(getApplicationContext()).load(this, AppConstants.USER_DETAILS_URL, params);
            } else {
                new SweetAlertDialog(context, 3).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.network_conn)).show();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onResult(String code, String message) {
        try {
            progressDialog.dismiss();
            if (code.equals("200")) {
                JSONObject profile = new JSONObject(message);
                firstName.setText(profile.getString("firstname"));
                lastName.setText(profile.getString("lastname"));
                userName.setText(profile.getString("username"));
                outletName.setText(profile.getString("outletname"));
            } else {
                new SweetAlertDialog(context, 3).setTitleText(getString(R.string.oops)).setContentText(message).show();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }
}

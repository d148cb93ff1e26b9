/*
 * Requests the profile once, when the screen opens. On code "200" it parses the message as a JSON
 * object and fills the four name fields; any other code shows the message as an alert.
 */
package com.syvador.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.syvador.R;

import java.util.Map;

import org.json.JSONObject;

import app.api.UserProfileLoader;
import config.AppConstants;

/**
 * The signed-in user's profile as the server holds it.
 */
public class MainProfileActivity extends RequestActivity {

    public TextView firstName, lastName, userName, outletName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.activity_mainprofile, getString(R.string.profile), false);
        firstName = (TextView) findViewById(R.id.firstname);
        lastName = (TextView) findViewById(R.id.lastname);
        userName = (TextView) findViewById(R.id.username);
        outletName = (TextView) findViewById(R.id.outletname);
        // Only the base parameters are sent; no extra fields are needed.
        request(params());
    }

    @Override
    public void send(Map<String, String> params) {
        UserProfileLoader.getInstance(getApplicationContext()).load(this, AppConstants.USER_DETAILS_URL, params);
    }

    @Override
    public void show(String code, String message) throws Exception {
        if (code.equals("200")) {
            // getString throws when a key is missing, so a reply lacking one of the four names
            // stops partway, with the earlier fields already set.
            JSONObject profile = new JSONObject(message);
            firstName.setText(profile.getString("firstname"));
            lastName.setText(profile.getString("lastname"));
            userName.setText(profile.getString("username"));
            outletName.setText(profile.getString("outletname"));
        } else {
            alert(message);
        }
    }
}

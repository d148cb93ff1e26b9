package com.syvador.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import com.syvador.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.listener.ResponseListener;
import app.session.AppSessionStore;
import cn.pedant.SweetAlert.SweetAlertDialog;
import config.AppConstants;
import config.NetworkUtil;

/**
 * A screen that asks the server: each request goes out behind the progress, only when there is a network, and its
 * answer ends the progress and is shown by show.
 */
public abstract class RequestActivity extends BackActivity implements ResponseListener {

    public Context context;
    public AppSessionStore session;
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context must be set before the dialog and alert use it.
        context = this;
        session = new AppSessionStore(getApplicationContext());
        progressDialog = new ProgressDialog(context);
        // The progress cannot be cancelled, so it stays until onResult dismisses it.
        progressDialog.setCancelable(false);
    }

    /** A request's parameters: the token and the source. */
    public final Map<String, String> params() {
        Map<String, String> params = new HashMap<>();
        params.put(AppConstants.TOKEN_KEY, session.getApiToken());
        params.put(AppConstants.PARAM_SOURCE, AppConstants.SOURCE_APP);
        return params;
    }

    /** Sends the request behind the progress, or says there is no network. */
    public final void request(Map<String, String> params) {
        try {
            if (NetworkUtil.Companion.isConnected(getApplicationContext())) {
                // The progress is shown before send, so even an immediate answer finds it showing
                // and dismisses it.
                progressDialog.setMessage(AppConstants.LOADING_MESSAGE);
                progressDialog.show();
                send(params);
            } else {
                alert(getString(R.string.network_conn));
            }
        } catch (Exception e) {
            log(e);
        }
    }

    /** Sends this screen's request; its answer comes to onResult. */
    public abstract void send(Map<String, String> params);

    @Override
    public void onResult(String code, String message) {
        try {
            // The dismiss runs only when the progress is showing.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Whatever show throws is caught here and only logged.
            show(code, message);
        } catch (Exception e) {
            log(e);
        }
    }

    /** Shows the answer: its code and message. */
    public abstract void show(String code, String message) throws Exception;

    /** An error alert with this message. */
    public final void alert(String message) {
        new SweetAlertDialog(context, 3).setTitleText(getString(R.string.oops)).setContentText(message).show();
    }

    /** The reply object of an answer "100" (DmrInfoLoader), or null when the request failed: its message is shown. */
    public final JSONObject reply(String code, String message) throws JSONException {
        // Any code other than "100" alerts the message as plain text and returns null, so callers
        // must check for null.
        if (!code.equals("100")) {
            alert(message);
            return null;
        }
        // A message that is not a JSON object throws JSONException to the caller.
        return new JSONObject(message);
    }
}

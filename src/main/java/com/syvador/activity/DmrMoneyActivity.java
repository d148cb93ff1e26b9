package com.syvador.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.syvador.R;

import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.Map;

import app.request.DmrInfoLoader;
import cn.pedant.SweetAlert.SweetAlertDialog;
import config.AppConstants;

/**
 * A money transfer screen (activity_money): the limits and messages of the transfer's DMR settings, with the sender
 * and DMR wallet values of the session, and the form that sends money from the DMR wallet to a bank account. Each
 * transfer gives its name and its settings.
 */
public abstract class DmrMoneyActivity extends RequestActivity {

    /** The amount limits and the validation message of the transfer's settings. */
    public String min, max, validationMessage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.activity_money, name(), false);
        // If the settings are not loaded, min stays null and every transfer is refused.
        showSettings();
        // The sender line shows only when the session has a non-empty sender name.
        if (session.getSenderName().length() > 0)
            setText(R.id.sender, getString(R.string.dmr_sender, session.getSenderName(), session.getSenderLimit()));
        setText(R.id.dmr_balance, getString(R.string.dmr_wallet, session.getDmrBalance()));
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                transfer();
            }
        });
    }

    /** The transfer's name in the session: the toolbar's title. */
    public abstract String name();

    /** Shows the transfer's settings, if they are loaded, through showSettings(min, max, display, validation). */
    public abstract void showSettings();

    /** Shows the amount limits and the two messages. */
    public final void showSettings(String min, String max, String displayMessage, String validationMessage) {
        this.min = min;
        this.max = max;
        this.validationMessage = validationMessage;
        setText(R.id.limits, getString(R.string.dmr_limits, min, max));
        setText(R.id.display_message, displayMessage);
        setText(R.id.validation_message, validationMessage);
    }

    /** Posts the transfer named by name(); an empty field or an amount outside the limits shows the validation message. */
    public final void transfer() {
        Map<String, String> params = params();
        params.put(AppConstants.ACCOUNT_NUMBER_KEY, input(R.id.input_accountnumber));
        params.put(AppConstants.IFSC_KEY, input(R.id.input_ifsc));
        params.put(AppConstants.BANK_KEY, input(R.id.input_bank));
        params.put(AppConstants.AMOUNT_KEY, input(R.id.input_amount));
        params.put(AppConstants.TYPE_KEY, name());
        // Any empty field, including an empty name(), is refused. min is checked for null before
        // BigDecimal reads it. The limits are inclusive and compared by value: with min "100" and
        // max "25000", "99.99" and "25000.01" are refused, while "100.00" and "25000" pass.
        if (params.containsValue("") || min == null
                || new BigDecimal(params.get(AppConstants.AMOUNT_KEY)).compareTo(new BigDecimal(min)) < 0
                || new BigDecimal(params.get(AppConstants.AMOUNT_KEY)).compareTo(new BigDecimal(max)) > 0) {
            alert(validationMessage);
        } else {
            request(params);
        }
    }

    private String input(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    @Override
    public void send(Map<String, String> params) {
        DmrInfoLoader.getInstance(getApplicationContext()).sendRequest(this, AppConstants.DMT_URL, params);
    }

    /** The transfer's answer ("100": its reply), with the DMR balance after it. */
    @Override
    public void show(String code, String message) throws Exception {
        // A null reply ends the handling here, before the balance or any dialog.
        JSONObject reply = reply(code, message);
        if (reply == null) return;
        // If the reply has no "dmrbalance", the stored balance is kept.
        session.setDmrBalance(reply.optString("dmrbalance", session.getDmrBalance()));
        setText(R.id.dmr_balance, getString(R.string.dmr_wallet, session.getDmrBalance()));
        // A missing "statuscode" or "status" throws JSONException, and show passes it on to the
        // caller.
        if (reply.getString("statuscode").equals("SUCCESS")) {
            new SweetAlertDialog(context, 2).setTitleText(getString(R.string.success)).setContentText(reply.getString("status")).show();
        } else {
            alert(reply.getString("status"));
        }
    }
}

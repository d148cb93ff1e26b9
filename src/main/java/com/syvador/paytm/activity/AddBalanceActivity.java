/*
 * Wallet top-up screen: the user picks the main or dmr wallet and an amount, and the add button
 * posts the amount to a checksum endpoint on a background task. The UPI-intent flag from the
 * launching intent decides whether the JSON reply opens a UPI deep link through a chooser with
 * request code 4400 or starts a payment gateway SDK transaction. Every outcome, whether from
 * onActivityResult or an SDK callback, goes to verifyPaymentStatus with an order id, falling back
 * to the orderId field. Server replies come back through onResult, which shows a dialog or, for
 * ORDERID, also re-sends the login request.
 */
package com.syvador.paytm.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import app.api.LoginManager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.syvador.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;

import config.AppConstants;
import config.NetworkRequestHelper;
import config.NetworkUtil;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.UnsupportedCharsetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import listener.PaymentFlowHandler;
import app.listener.ResponseListener;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

import request.PaymentStatusRequester;

import app.session.AppSessionStore;

public class AddBalanceActivity extends AppCompatActivity implements View.OnClickListener, ResponseListener {

    public static final String TAG = AddBalanceActivity.class.getSimpleName();
    public Context context;
    public Toolbar toolbar;
    public ResponseListener resultListener;
    public AppSessionStore session;
    /**
     * Payment mode from the intent extras; it is sent as the mode query parameter and compared
     * with MODE_UPI to show or hide the UPI amount view.
     */
    public String source;
    public EditText amountInput;
    public TextView errorText;
    /**
     * Wallet to credit, either main or dmr; kept in step with the radio group through setWallet
     * and sent as the type query parameter of the checksum request.
     */
    public String wallet = "main";
    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    public RadioButton mainRadio, dmrRadio;
    public RadioGroup radioGroup;
    public NetworkRequestHelper networkHelper;
    /**
     * Value 1 selects the UPI-intent endpoint and the deep-link flow; any other value uses the SDK
     * transaction. onCreate overwrites it from the intent extras.
     */
    public String upiIntentFlag = "0";
    /**
     * Order id of the current payment, set from the checksum reply or from the deep-link info, and
     * used by callbacks that don't carry an order id themselves.
     */
    public String orderId = "0";
    /**
     * Non-cancelable dialog shared by the redirect and verification steps; only its message
     * changes between them.
     */
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keyboard stays closed when the screen opens; focusAndShowKeyboard switches this to
        // visible when validation fails.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        //initialize layout
        setContentView(R.layout.activity_paytmaddbal);
        context = this;
        resultListener = this;
        session = new AppSessionStore(getApplicationContext());
        networkHelper = new NetworkRequestHelper(getApplicationContext());
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        //set Toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(AppConstants.TOOLBAR_TITLE);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The extras are read inside a try block; a failure is logged to Crashlytics and leaves
        // source and the flag at their earlier values.
        try {
            Bundle extra = getIntent().getExtras();
            if (extra != null) {
                source = (String) extra.get(AppConstants.EXTRA_SOURCE);
                upiIntentFlag = (String) extra.get(AppConstants.EXTRA_UPI_FLAG);
            }
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        amountInput = (EditText) findViewById(R.id.input_amount);
        errorText = (TextView) findViewById(R.id.errorinputAmount);
        if(source.equals(AppConstants.MODE_UPI)){
            findViewById(R.id.upiamount).setVisibility(View.VISIBLE);
        }else {
            findViewById(R.id.upiamount).setVisibility(View.GONE);
        }

        radioGroup = (RadioGroup) findViewById(R.id.radiogroupdmr);
        // Main is checked by default, before the visibility rules below.
        radioGroup.check(R.id.main);
        mainRadio = (RadioButton) findViewById(R.id.main);
        mainRadio.setText(AppConstants.MAIN_LABEL);
        dmrRadio = (RadioButton) findViewById(R.id.dmr);
        dmrRadio.setText(AppConstants.DMR_LABEL);

        // The two checks run in order, so when both flags are off, dmr is checked first and then
        // main is checked again, leaving main selected although hidden.
        if(session.getEnablePgMain().equals("true")){
            mainRadio.setVisibility(View.VISIBLE);
        }else {
            mainRadio.setVisibility(View.INVISIBLE);
            radioGroup.check(R.id.dmr);
        }

        if(session.getEnablePgDmr().equals("true")){
            dmrRadio.setVisibility(View.VISIBLE);
        }else {
            dmrRadio.setVisibility(View.INVISIBLE);
            radioGroup.check(R.id.main);
        }

        // The starting wallet follows whichever button the checks above left selected; later
        // changes arrive through the listener.
        setWallet(AddBalanceActivity.this, radioGroup.getCheckedRadioButtonId() == R.id.dmr ? "dmr" : "main");
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId == R.id.main){
                    setWallet(AddBalanceActivity.this, "main");
                }else if(checkedId == R.id.dmr){
                    setWallet(AddBalanceActivity.this, "dmr");
                }
            }
        });

        findViewById(R.id.five_hundred).setOnClickListener(this);
        findViewById(R.id.one_thousand).setOnClickListener(this);
        findViewById(R.id.two_thousand).setOnClickListener(this);
        findViewById(R.id.five_thousand).setOnClickListener(this);
        findViewById(R.id.ten_thousand).setOnClickListener(this);
        findViewById(R.id.twenty_thousand).setOnClickListener(this);

        findViewById(R.id.btn_add).setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode,int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            if (AppConstants.DEBUG)
                Log.e("Payment", requestCode + " resultCode = " + resultCode + " data = " + data);

            // Both request code 4400 (the deep-link chooser) and any other code take the same
            // path: the returned data string, or the text null when no intent came back, is
            // verified against the stored orderId.
            switch (requestCode) {
                case 4400: {
                    if(data != null) {
                        verifyPaymentStatus(orderId, data.getDataString());
                    }else{
                        verifyPaymentStatus(orderId, "null");
                    }
                    break;
                }
                default:
                    if(data != null) {
                        verifyPaymentStatus(orderId, data.getDataString());
                    }else{
                        verifyPaymentStatus(orderId, "null");
                    }
            }
        }catch (Exception e)
        {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of running the default back handling.
        finish();
    }

    /**
     * Guarded by isShowing, so repeated calls neither stack the dialog nor dismiss it twice.
     */
    public final void showProgress(){
        if(!progressDialog.isShowing())
            progressDialog.show();
    }

    public final void dismissProgress(){
        if(progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public void onResult(String status, String message) {
        try {
            dismissProgress();
            // ORDERID re-sends the login request through sendOrderRequest, then shows a thank-you
            // dialog and clears the amount.
            if (status.equals("ORDERID")) {
                sendOrderRequest();
                new SweetAlertDialog(context,SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText(getString(R.string.thank_you))
                        .setContentText(message)
                        .show();
                amountInput.setText("");
            } else if(status.equals("SUCCESS")){
                // SUCCESS hands control to the shared flow handler if one is set, and returns
                // without showing a dialog or clearing the amount.
                PaymentFlowHandler flowHandler = AppConstants.flowHandler;
                if(flowHandler!=null){
                    flowHandler.handle(session,null,"","");
                }
                return;
            } else if(status.equals("PENDING")) {
                new SweetAlertDialog(context,SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText(status)
                        .setContentText(message)
                        .show();
                amountInput.setText("");
            }else {
                if(status.equals("FAILED")) {
                    new SweetAlertDialog(context,SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(status)
                            .setContentText(message)
                            .show();
                }else {
                    new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(status)
                            .setContentText(message)
                            .show();
                }
            }
        }catch (Exception e)
        {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try{
            // The preset buttons fill the amount and move the cursor to its end; only btn_add
            // starts a payment.
            switch (v.getId()) {
                case R.id.two_thousand:
                    amountInput.setText("2000");
                    amountInput.setSelection(amountInput.length());
                    break;
                case R.id.one_thousand:
                    amountInput.setText("1000");
                    amountInput.setSelection(amountInput.length());
                    break;
                case R.id.five_hundred:
                    amountInput.setText("500");
                    amountInput.setSelection(amountInput.length());
                    break;
                case R.id.five_thousand:
                    amountInput.setText("5000");
                    amountInput.setSelection(amountInput.length());
                    break;
                case R.id.ten_thousand:
                    amountInput.setText("10000");
                    amountInput.setSelection(amountInput.length());
                    break;
                case R.id.twenty_thousand:
                    amountInput.setText("20000");
                    amountInput.setSelection(amountInput.length());
                    break;
                case R.id.btn_add:
                    // A payment starts only for a non-empty amount with a network connection. The
                    // dialog message depends on the UPI flag, and the dialog stays up until the
                    // checksum task finishes.
                    if (validateAmount()) {
                        if (NetworkUtil.instance.isConnected(context)) {
                            if(upiIntentFlag.equals("1")) {
                                progressDialog.setMessage(getString(R.string.please_wait));
                            }else {
                                progressDialog.setMessage(getString(R.string.msg_redirecting_to_paytm));
                            }
                            showProgress();
                            startChecksumTask(session, wallet, source, amountInput.getText().toString().trim());
                        } else {
                            new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText(getString(R.string.oops))
                                    .setContentText(getString(R.string.network_conn)).show();
                        }
                    }
                    break;
            }
        }catch (Exception e)
        {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Checks only that the trimmed amount is not empty; when it is empty, the error text is shown,
     * the field is focused and the keyboard is raised. An exception also returns false.
     */
    public final boolean validateAmount() {
        try {
            String amount = amountInput.getText().toString().trim();
            if (amount.length() < 1 ) {
                errorText.setText(getString(R.string.err_msg_rbl_amt));
                errorText.setVisibility(View.VISIBLE);
                focusAndShowKeyboard(amountInput);
                return false;
            }
            errorText.setVisibility(View.GONE);
            return true;
        }catch (Exception e)
        {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return false;
    }

    /**
     * Sends the stored credentials, device id, registration id and a fixed QR code value through
     * LoginManager, with this activity as the result listener. When offline it shows a network
     * warning instead.
     */
    public final void sendOrderRequest() {
        try {
            if (NetworkUtil.instance.isConnected(context)) {
                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.USERNAME_KEY, session.getUserName());
                params.put(AppConstants.PASSWORD_KEY, session.getUserPassword());
                params.put(AppConstants.DEVICE_ID_KEY, session.getDeviceId());
                params.put(AppConstants.REG_ID_KEY, session.getRegId());
                params.put(AppConstants.QR_CODE_KEY, AppConstants.QR_CODE_VALUE);
                LoginManager.getInstance(context).sendLoginRequest(resultListener, session.getUserName(),
                        session.getUserPassword(),
                        true, AppConstants.ACTION, params);
            } else {
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.network_conn)).show();
            }
        }catch (Exception e)
        {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @SuppressLint("StaticFieldLeak")
    public void startChecksumTask(final AppSessionStore session, final String type, final String mode, final String amount){
        try {
            new AsyncTask<String, String, String>() {
                @Override
                public void onPreExecute() {
                    super.onPreExecute();
                }
                @Override
                public String doInBackground(String... params) {
                    String result;
                    String url = "";
                    // The flag is read when the task runs rather than captured as a parameter, so
                    // the endpoint matches its value at that moment.
                    if (getUpiIntentFlag(AddBalanceActivity.this).equals("1")) {
                        url = AppConstants.BASE_URL + "/paytmchecksumupiintent?" +
                                AppConstants.API_TOKEN_KEY + "=" + session.getApiToken() + "&format=json&type=" + type + "&mode=" + mode;
                    } else {
                        url = AppConstants.BASE_URL + "/paytmchecksum?" +
                                AppConstants.API_TOKEN_KEY + "=" + session.getApiToken() + "&format=json&type=" + type + "&mode=" + mode;
                    }
                    List<NameValuePair> pairs = new ArrayList<>();
                    pairs.add(new BasicNameValuePair("TXN_AMOUNT", amount));
                    result = postFormData(url, pairs);
                    if (AppConstants.DEBUG) Log.e("U", url);
                    if (AppConstants.DEBUG) Log.e("R", result);
                    return result;
                }

                @Override
                public void onPostExecute(String result) {
                    super.onPostExecute(result);
                    dismissProgress();
                    if (result != null) {
                        result = result.trim();
                        // The flag is checked again here to choose how the reply is parsed.
                        if (getUpiIntentFlag(AddBalanceActivity.this).equals("1")) {
                            handleUpiIntentResponse(result);
                        } else {
                            startPaytmTransaction(result);
                        }
                    } else {
                        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText(getString(R.string.oops))
                                .setContentText(getString(R.string.server)).show();
                    }
                }
            }.execute();
        }catch (Exception e){
            // Only failures while creating or starting the task reach this block; exceptions
            // thrown inside doInBackground run on another thread and are not caught here.
            dismissProgress();
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Posts the pairs as a URL-encoded form with a 10 s connect timeout and a 15 s read timeout
     * and returns the response body as text. It returns null when a charset, protocol or I/O
     * exception is caught. Each call builds its own client, and the finally block shuts down its
     * connection manager whether the call succeeded or not.
     */
    public static String postFormData(String url, List<NameValuePair> pairs){
        DefaultHttpClient httpClient = new DefaultHttpClient();
        try {
            HttpPost httpPost = new HttpPost(url);
            httpPost.setEntity(new UrlEncodedFormEntity(pairs));
            HttpParams params = httpClient.getParams();
            HttpConnectionParams.setConnectionTimeout(params, 10000);
            HttpConnectionParams.setSoTimeout(params, 15000);
            HttpResponse response = httpClient.execute(httpPost);
            HttpEntity entity = response.getEntity();
            return EntityUtils.toString(entity);
        } catch (UnsupportedCharsetException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
        return null;
    }

    /**
     * Expects the checksum reply as JSON holding all eleven gateway fields. A missing field throws
     * JSONException before the SDK starts; the exception is only logged, so the user stays on this
     * screen.
     */
    public void startPaytmTransaction(String result){
        try {
            JSONObject jsonObject = new JSONObject(result);
            Toast.makeText(context, R.string.msg_redirecting_to_paytm, Toast.LENGTH_LONG).show();
            // Uses the gateway SDK's production environment; the order map is filled field by
            // field from the server reply.
            PaytmPGService service = PaytmPGService.getProductionService();
            HashMap<String, String> paramMap = new HashMap<>();
            paramMap.put("MID", jsonObject.getString("MID"));
            paramMap.put("ORDER_ID", jsonObject.getString("ORDER_ID"));
            paramMap.put("CUST_ID", jsonObject.getString("CUST_ID"));
            paramMap.put("MOBILE_NO", jsonObject.getString("MOBILE_NO"));
            paramMap.put("EMAIL", jsonObject.getString("EMAIL"));
            paramMap.put("CHANNEL_ID", jsonObject.getString("CHANNEL_ID"));
            paramMap.put("TXN_AMOUNT", jsonObject.getString("TXN_AMOUNT"));
            paramMap.put("WEBSITE", jsonObject.getString("WEBSITE"));
            paramMap.put("INDUSTRY_TYPE_ID", jsonObject.getString("INDUSTRY_TYPE_ID"));
            paramMap.put("CALLBACK_URL", jsonObject.getString("CALLBACK_URL"));
            paramMap.put("CHECKSUMHASH", jsonObject.getString("CHECKSUMHASH"));
            // Stored so that callbacks without an order id can still verify this order.
            orderId = jsonObject.getString("ORDER_ID");
            if (AppConstants.DEBUG) Log.e("paramMap", paramMap.toString());
            service.initialize(new PaytmOrder(paramMap), null);
            // Every callback ends in verifyPaymentStatus. Callbacks with a response Bundle use its
            // ORDERID and the Bundle text; the others use the stored orderId and a text naming the
            // event or error.
            service.startPaymentTransaction(this, true, true, new PaytmPaymentTransactionCallback() {
                @Override
                public void onBackPressedCancelTransaction() {
                    verifyPaymentStatus(getOrderId(AddBalanceActivity.this), "onBackPressedCancelTransaction");
                }

                @Override
                public void networkNotAvailable() {
                    verifyPaymentStatus(getOrderId(AddBalanceActivity.this), "networkNotAvailable");
                }

                @Override
                public void onErrorLoadingWebPage(int errorCode, String message, String failingUrl) {
                    verifyPaymentStatus(getOrderId(AddBalanceActivity.this), "error_code " + errorCode + "msg " + message + "F_URL " + failingUrl);
                }

                @Override
                public void onTransactionCancel(String mid, Bundle response) {
                    String orderId = response.getString("ORDERID");
                    verifyPaymentStatus(orderId, response.toString());
                }

                @Override
                public void clientAuthenticationFailed(String message) {
                    verifyPaymentStatus(getOrderId(AddBalanceActivity.this), message);
                }

                @Override
                public void onTransactionResponse(Bundle response) {
                    String orderId = response.getString("ORDERID");
                    verifyPaymentStatus(orderId, response.toString());
                }

                @Override
                public void someUIErrorOccurred(String message) {
                    verifyPaymentStatus(getOrderId(AddBalanceActivity.this), message);
                }

            });
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public  void handleUpiIntentResponse(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);

            // Defaults for the warning dialog when the reply lacks statuscode or status; for
            // example, a reply with only status shows an empty title and that status as content.
            String statusCode = "";
            String status = "0";
            if(jsonObject.has("statuscode")) {
                statusCode = jsonObject.getString("statuscode");
            }
            if(jsonObject.has("status")) {
                status = jsonObject.getString("status");
            }
            String paytmIntentResult = "";
            if(jsonObject.has("paytmintent_response")) {
                paytmIntentResult = jsonObject.getString("paytmintent_response");
            }
            if(statusCode.equals("SUCCESS")) {
                if(jsonObject.has("paytmintent_response")) {
                    JSONObject intentResponse = new JSONObject(jsonObject.getString("paytmintent_response"));
                    JSONObject body = new JSONObject(intentResponse.getString("body"));
                    JSONObject deepLinkInfo = new JSONObject(body.getString("deepLinkInfo"));
                    String deepLink = "upi://pay";
                    if(deepLinkInfo.has("deepLink")) {
                        deepLink = deepLinkInfo.getString("deepLink");
                    }
                    // Reset before reading, so an order id from an earlier payment is not reused
                    // for this one.
                    orderId = "0";
                    if(deepLinkInfo.has("orderId")) {
                        orderId = deepLinkInfo.getString("orderId");
                    }
                    if(deepLink.length()>0) {
                        Intent appLinkIntent = new Intent();
                        appLinkIntent.setAction(Intent.ACTION_VIEW);
                        appLinkIntent.setData(Uri.parse(deepLink));
                        startActivityForResult(Intent.createChooser(appLinkIntent, "Pay with..."), 4400);
                    }
                }
            }else{
                // Any statuscode other than SUCCESS shows the code as the title and the status
                // text as the content.
                new SweetAlertDialog(context,SweetAlertDialog.WARNING_TYPE).setTitleText(statusCode)
                        .setContentText(status).show();
            }
        }catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    /**
     * Raises the keyboard only if the view accepted focus, by switching the window from the hidden
     * input mode set in onCreate to always visible.
     */
    public final void focusAndShowKeyboard(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Reports a payment outcome to the verification URL: the order id is appended as is, and the
     * status text is URL-encoded as UTF-8 after VERIFY_ORDER_PARAM, with an empty parameter map. A
     * null status is sent as the text null; for example, the status a b is sent as a+b. The reply
     * comes back through onResult, which closes the progress dialog.
     */
    public final void verifyPaymentStatus(String orderId, String status) {
        try {
            if (NetworkUtil.instance.isConnected(context)) {
                progressDialog.setMessage(getString(R.string.msg_verifying_status));
                showProgress();

                if(status==null){
                    status = "null";
                }
                Map<String, String> stringMap = new HashMap<String, String>();
                String url = AppConstants.VERIFY_URL_PREFIX + orderId + AppConstants.VERIFY_ORDER_PARAM + URLEncoder.encode(status, "UTF-8");
                PaymentStatusRequester.getInstance(context).sendRequest(resultListener, url, stringMap);
            } else {
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.network_conn)).show();
            }
        }catch (Exception e)
        {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Static accessors that let the anonymous callbacks and listeners read and write this
     * activity's fields.
     */
    public static String getOrderId(AddBalanceActivity instance) {
        return instance.orderId;
    }

    public static String getUpiIntentFlag(AddBalanceActivity instance) {
        return instance.upiIntentFlag;
    }

    /**
     * Returns the stored value so that callers can use it straight away.
     */
    public static String setWallet(AddBalanceActivity instance, String wallet){
        instance.wallet = wallet;
        return wallet;
    }

    /**
     * Forwards to verifyPaymentStatus on the given instance.
     */
    public static void reportPaymentStatus(AddBalanceActivity instance, String orderId, String status){
        instance.verifyPaymentStatus(orderId, status);
    }

    /**
     * Forwards to dismissProgress on the given instance.
     */
    public static void dismissProgressFor(AddBalanceActivity instance){
        instance.dismissProgress();
    }
}

/*
 * Loads the app's settings from the server and spreads them across the app. sendRequest stores the
 * listener and URL in fields, then queues a request built from the URL and parameter map. Volley
 * later calls onResponse or onErrorResponse on this same object. onResponse parses one JSON object
 * and saves the general settings through the shared AppSessionStore. It then publishes one fresh
 * settings object per money-transfer provider to static holders and reports "SET"; failures reach
 * the listener as "ERROR" or "ELSE" and go to crash reporting.
 */
package app.api;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.net.HttpURLConnection;
import java.util.Map;

import org.json.JSONObject;

import app.clare.ClareDmrSettings;
import config.AppConstants;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.ipay.IpayDmrSettings;
import app.ipaydmr.IpayDmrStore;
import app.listener.ResponseListener;
import network.MapPostRequest;
import network.RequestQueueProvider;
import app.payment.BankTransferDetails;
import app.rbl.RblDmrSettings;
import app.rbldmr.RblDmrStore;
import app.session.AppSessionStore;
import app.spais.SpaisDmrSettings;
import app.spaisdmr.SpaisDmrStore;
import app.util.ComponentRegistry;

/**
 * One object acts as both the success and the error listener for every request it sends, and
 * getInstance shares it across the app.
 */
public class AppSettingsFetcher implements Response.Listener<String>, Response.ErrorListener {
    public static final String TAG = AppSettingsFetcher.class.getSimpleName();
    /**
     * Created lazily by getInstance. The Context from the first call is kept, and contexts passed
     * on later calls are ignored.
     */
    public static AppSettingsFetcher instance = null;
    /**
     * Assigned only inside getInstance. onResponse saves through it, so responses should reach an
     * instance obtained from getInstance rather than one built with the constructor alone.
     */
    public static AppSessionStore helper = null;
    public Context context;
    /**
     * Replaced by each sendRequest. If a second request is sent before the first replies, both
     * replies go to the second listener.
     */
    public ResponseListener callback;
    public SpaisDmrSettings spaisConfig;
    public RblDmrSettings rblConfig;
    public IpayDmrSettings ipayConfig;
    public BankTransferDetails ekoConfig;
    public ClareDmrSettings clareConfig;
    /**
     * Each provider name starts as "IMPS" until a response carries that provider's block. After
     * that it keeps the last name received, even through later loads that omit the block.
     */
    public String spaisName = "IMPS";
    public String ekoName = "IMPS";
    public String clareName = "IMPS";
    public String rblName = "IMPS";
    public String ipayName = "IMPS";
    /**
     * URL of the most recent sendRequest. Both callbacks put it at the start of their crash
     * reports so a failure can be tied to an endpoint.
     */
    public String lastRequest = "blank";

    public RequestQueue requestQueue;

    /**
     * Takes its queue from RequestQueueProvider. It does not create helper, which only getInstance
     * sets.
     */
    public AppSettingsFetcher(Context context) {
        this.context = context;
        requestQueue = RequestQueueProvider.getInstance(context).getRequestQueue();
    }

    /**
     * The first call creates both instance and the static helper from the given context, and every
     * later call returns that same object.
     */
    public static AppSettingsFetcher getInstance(Context context) {
        if (instance == null) {
            instance = new AppSettingsFetcher(context);
            helper = new AppSessionStore(context);
        }
        return instance;
    }

    /**
     * Turns the HTTP status into a message: 404, 500, 503 and 504 each get their own AppConstants
     * message, and any other status, for example 401, gets the generic one. The result kind passed
     * to the listener is always "ERROR".
     */
    @Override
    public void onErrorResponse(VolleyError error) {

        try {

            // Errors without an HTTP response give the callback the generic message; every error
            // is reported below.
            if (error.networkResponse != null && error.networkResponse.data != null) {
                if (error.networkResponse.statusCode == HttpURLConnection.HTTP_NOT_FOUND) {

                    callback.onResult("ERROR", AppConstants.NOT_FOUND_MESSAGE);


                } else if (error.networkResponse.statusCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {

                    callback.onResult("ERROR", AppConstants.SERVER_ERROR_MESSAGE);

                } else if (error.networkResponse.statusCode == HttpURLConnection.HTTP_UNAVAILABLE) {

                    callback.onResult("ERROR", AppConstants.UNAVAILABLE_MESSAGE);
                } else if (error.networkResponse.statusCode == HttpURLConnection.HTTP_GATEWAY_TIMEOUT) {

                    callback.onResult("ERROR", AppConstants.TIMEOUT_MESSAGE);
                } else {
                    callback.onResult("ERROR", AppConstants.GENERIC_ERROR_MESSAGE);
                }
                if (AppConstants.DEBUG)
                    Log.e(TAG, "onErrorResponse  :: " + error.getMessage());
            } else {
                callback.onResult("ERROR", AppConstants.GENERIC_ERROR_MESSAGE);
            }

        } catch (Exception e) {
            // Reached only if something inside the try throws, including the listener itself, in
            // which case the listener is called again with the generic message.
            e.printStackTrace();
            callback.onResult("ERROR", AppConstants.GENERIC_ERROR_MESSAGE);
        }

        // The report text is lastRequest, a space, then error.toString(), which gives the Volley
        // error class and its message.
        FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest + " " + error.toString()));
    }

    /**
     * New, empty provider objects are built first. A provider missing from this response is
     * therefore published as an empty object and does not keep the previous load's values.
     */
    @Override
    public void onResponse(String response) {
        try {
            spaisConfig = new SpaisDmrSettings();
            rblConfig = new RblDmrSettings();
            ipayConfig = new IpayDmrSettings();
            ekoConfig = new BankTransferDetails();
            clareConfig = new ClareDmrSettings();
            // The bodies "null", "" and "[]" report ELSE without touching the session store or the
            // static holders. "{}" passes this test but then fails on the first getString and
            // reports ERROR.
            if (!response.equals("null") && !response.equals("") && !response.equals("[]")) {
                // Each general key read below is required: getString throws JSONException when a
                // key is missing, and the catch reports ERROR before anything is saved.
                JSONObject jsonObject = new JSONObject(response);
                // Website name
                String websiteName = jsonObject.getString("websitename");
                // Support contact
                String supportContact = jsonObject.getString("supportcontact");
                // Support e-mail
                String supportEmail = jsonObject.getString("supportemail");
                // Support address
                String supportAddress = jsonObject.getString("supportaddress");
                // Support hours
                String supportHours = jsonObject.getString("supporthrs");
                // Whether to show the background
                String showBackground = jsonObject.getString("showbackground");
                // Background image path
                String backgroundImagePath = jsonObject.getString("backgroundimagepath");
                // Whether the user name is the mobile number
                String usernameIsMobile = jsonObject.getString("isusernamemobilenumber");
                // Support call button number
                String supportCallNumber = jsonObject.getString("supportcallbuttonnumber");
                // GST check flag
                String checkGst = jsonObject.getString("checkgst");
                // Force GST flag
                String forceGst = jsonObject.getString("forcegst");
                // GST fields read-only flag
                String gstFieldsReadOnly = jsonObject.getString("gstfieldsreadonly");
                // Allow GST skip flag
                String allowGstSkip = jsonObject.getString("allowgstskip");
                // WhatsApp number
                String whatsappNumber = jsonObject.getString("whatsappnumber");


                // Each provider block is optional. It is skipped when the key is absent or holds
                // JSON null, which getString returns as the text "null".
                if (jsonObject.has("spaisadmr") && !jsonObject.getString("spaisadmr").equals("null")) {
                    // S-Pais DMR settings
                    JSONObject spaisBlock = jsonObject.getJSONObject("spaisadmr");
                    // The name is kept in a field of the instance, so it carries over to later
                    // loads that lack this provider.
                    spaisName = spaisBlock.getString("name");
                    spaisConfig.setName(spaisBlock.getString("name"));
                    spaisConfig.setMinAmount(spaisBlock.getString("minamt"));
                    spaisConfig.setMaxAmount(spaisBlock.getString("maxamt"));
                    spaisConfig.setDisplayMessage(spaisBlock.getString("displaymessage"));
                    spaisConfig.setValidationMessage(spaisBlock.getString("validationmessage"));

                }

                // Same shape as the S-Pais block: a name, the minimum and maximum amounts and two
                // messages, all read as strings. A block missing any of these keys aborts the
                // whole load.
                if (jsonObject.has("rbldmr") && !jsonObject.getString("rbldmr").equals("null")) {
                    // RBL DMR settings
                    JSONObject rblBlock = jsonObject.getJSONObject("rbldmr");
                    // The name field changes before the remaining keys are read. If one of them
                    // throws, rblName stays changed even though nothing is saved or published.
                    rblName = rblBlock.getString("name");
                    rblConfig.setName(rblBlock.getString("name"));
                    rblConfig.setMinAmount(rblBlock.getString("minamt"));
                    rblConfig.setMaxAmount(rblBlock.getString("maxamt"));
                    rblConfig.setDisplayMessage(rblBlock.getString("displaymessage"));
                    rblConfig.setValidationMessage(rblBlock.getString("validationmessage"));

                }

                if (jsonObject.has("ipaydmr") && !jsonObject.getString("ipaydmr").equals("null")) {
                    // iPay DMR settings
                    JSONObject ipayBlock = jsonObject.getJSONObject("ipaydmr");
                    ipayName = ipayBlock.getString("name");
                    ipayConfig.setName(ipayBlock.getString("name"));
                    ipayConfig.setMinAmount(ipayBlock.getString("minamt"));
                    ipayConfig.setMaxAmount(ipayBlock.getString("maxamt"));
                    ipayConfig.setDisplayMessage(ipayBlock.getString("displaymessage"));
                    ipayConfig.setValidationMessage(ipayBlock.getString("validationmessage"));

                }

                // Eko values go into a BankTransferDetails object, which is later placed in
                // ComponentRegistry instead of a dedicated store.
                if (jsonObject.has("ekodmr") && !jsonObject.getString("ekodmr").equals("null")) {
                    // Eko DMR settings
                    JSONObject ekoBlock = jsonObject.getJSONObject("ekodmr");
                    ekoName = ekoBlock.getString("name");
                    ekoConfig.setName(ekoBlock.getString("name"));
                    ekoConfig.setMinAmount(ekoBlock.getString("minamt"));
                    ekoConfig.setMaxAmount(ekoBlock.getString("maxamt"));
                    ekoConfig.setDisplayMessage(ekoBlock.getString("displaymessage"));
                    ekoConfig.setValidationMessage(ekoBlock.getString("validationmessage"));

                }

                // Clare is the only block that also requires "transfermodes". A Clare block
                // without it makes the whole load report ERROR.
                if (jsonObject.has("claredmr") && !jsonObject.getString("claredmr").equals("null")) {
                    // Clare DMR settings
                    JSONObject clareBlock = jsonObject.getJSONObject("claredmr");
                    clareName = clareBlock.getString("name");
                    clareConfig.setName(clareBlock.getString("name"));
                    clareConfig.setMinAmount(clareBlock.getString("minamt"));
                    clareConfig.setMaxAmount(clareBlock.getString("maxamt"));
                    clareConfig.setDisplayMessage(clareBlock.getString("displaymessage"));
                    clareConfig.setValidationMessage(clareBlock.getString("validationmessage"));
                    clareConfig.setTransferModes(clareBlock.getString("transfermodes"));

                }


                // Store the loaded settings
                helper.saveSettings(websiteName, supportContact, supportEmail, supportAddress, supportHours, showBackground,
                        backgroundImagePath, checkGst, forceGst, gstFieldsReadOnly, allowGstSkip, usernameIsMobile, spaisName,
                        ekoName, clareName, ipayName, supportCallNumber, whatsappNumber);

                // Publishing happens only after every block has parsed and saveSettings has
                // returned, so a failed parse leaves the previous static settings in place. A
                // successful load replaces all five, using empty objects for the blocks that were
                // absent.
                SpaisDmrStore.settings = spaisConfig;
                RblDmrStore.settings = rblConfig;
                IpayDmrStore.settings = ipayConfig;
                ComponentRegistry.ekoTransferDetails = ekoConfig;
                ComponentRegistry.clareDmrSettings = clareConfig;
                // Notify the listener that the settings are loaded
                callback.onResult("SET", "Setting");
            } else {
                callback.onResult("ELSE", "Server not Responding!");
            }

        } catch (Exception e) {
            // A null response also ends up here, because the equals calls above throw on it. Only
            // the exception class name, not its message, goes to crash reporting.
            callback.onResult("ERROR", "Something wrong happening!!");
            FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest + " " + e.getClass().getName()));
            if (AppConstants.DEBUG)
                Log.e(TAG, e.toString());
        }
        // print the response for debug
        if (AppConstants.DEBUG)
            Log.e(TAG, "Response  :: " + response);
    }

    /**
     * Stores the listener and URL in shared fields, then queues the request with this object as
     * both listener arguments. The reply arrives later through onResponse or onErrorResponse.
     */
    public void sendRequest(ResponseListener listener, String url, final Map<String, String> params) {
        this.callback = listener;
        Request<String> request = new MapPostRequest(url, params, this, this);
        // Output log for debug
        if (AppConstants.DEBUG)
            Log.e(TAG, url + params.toString());

        // Set before the request is queued, so an error for this call is reported under its URL.
        lastRequest = url;
        // A five minute timeout with one retry allows up to about fifteen minutes per call.
        request.setRetryPolicy(new DefaultRetryPolicy(300000, 1, 1.0F));
        // Add a request to our queue
        requestQueue.add(request);
    }

}

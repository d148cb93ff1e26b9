/*
 * Loads fund records. load queues a request with form parameters on the shared Volley queue.
 * onResponse turns the JSON array reply into CardDetails objects, stores them in
 * ComponentRegistry.linkList and then calls listener.onResult with "FUND". Errors, empty replies
 * and parse failures report through the same listener with their own codes. Each load overwrites
 * the singleton's listener and lastRequest fields, so every reply goes to whichever listener was
 * set last.
 */
package app.api;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import app.listener.ResponseListener;
import config.AppConstants;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import network.MapPostRequest;
import network.RequestQueueProvider;
import app.payment.CardDetails;
import app.session.AppSessionStore;
import app.util.ComponentRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One object serves as both the success and the error callback for the requests it queues.
 */
public class FundHistoryLoader implements Response.Listener<String>, Response.ErrorListener {

    public static final String TAG = FundHistoryLoader.class.getSimpleName();
    public static FundHistoryLoader instance;
    public Context context;
    public ResponseListener listener;
    public static AppSessionStore store;
    public List<CardDetails> entries;
    public String lastRequest = "blank";

    public RequestQueue queue;

    public FundHistoryLoader(Context context) {
        this.context = context;
        queue = RequestQueueProvider.getInstance(context).getRequestQueue();
    }

    /**
     * The first call also creates the static store. Later calls ignore their context argument.
     */
    public static FundHistoryLoader getInstance(Context context) {
        if (instance == null) {
            instance = new FundHistoryLoader(context);
            store = new AppSessionStore(context);
        }
        return instance;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            // Status-specific messages need a network response with data. A reply-less failure, or
            // one with no body, gets the default message.
            if (error.networkResponse != null && error.networkResponse.data != null) {
                // Map the HTTP status code to a user-facing error message
                switch (error.networkResponse.statusCode) {
                    case 404:
                        listener.onResult("ERROR", AppConstants.NOT_FOUND_MESSAGE);
                        break;
                    case 500:
                        listener.onResult("ERROR", AppConstants.SERVER_ERROR_MESSAGE);
                        break;
                    case 503:
                        listener.onResult("ERROR", AppConstants.SERVICE_UNAVAILABLE_MESSAGE);
                        break;
                    case 504:
                        listener.onResult("ERROR", AppConstants.GATEWAY_TIMEOUT_MESSAGE);
                        break;
                    default:
                        listener.onResult("ERROR", AppConstants.DEFAULT_ERROR_MESSAGE);
                        break;
                }
                if (AppConstants.DEBUG)
                    Log.e(TAG, "onErrorResponse  :: " + error.getMessage());
            } else {
                listener.onResult("ERROR", AppConstants.DEFAULT_ERROR_MESSAGE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            listener.onResult("ERROR", AppConstants.DEFAULT_ERROR_MESSAGE);
        }
        // Reached after both the normal and the catch paths. lastRequest names the URL most
        // recently passed to load, which may belong to a later request than the one that failed.
        FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest + " " + error.toString()));
    }

    @Override
    public void onResponse(String response) {
        try {
            // The new list is created before the empty check, so both branches below publish a
            // fresh list rather than the previous one.
            entries = new ArrayList<>();
            // Any reply other than "null", "" or "[]" must be a JSON array. A JSON object reply
            // makes the JSONArray constructor throw and reports "ERROR".
            if (!response.equals("null") && !response.equals("") && !response.equals("[]")) {
                JSONArray jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jObj = jsonArray.getJSONObject(i);
                    CardDetails entry = new CardDetails();
                    // Key lookups are case-sensitive and these keys mix upper, camel and lower
                    // case. For example, "balance" would not match "Balance". A missing key among
                    // these ten throws and discards the whole reply.
                    entry.setCredit(jObj.getString("CREDIT"));
                    entry.setDebit(jObj.getString("DEBIT"));
                    entry.setUserId(jObj.getString("UserId"));
                    entry.setBalance(jObj.getString("Balance"));
                    entry.setPaymentInfo(jObj.getString("paymentinfo"));
                    entry.setTranId(jObj.getString("tranid"));
                    entry.setTimestamp(jObj.getString("timestamp"));
                    entry.setPaymentMode(jObj.getString("PaymentMode"));
                    entry.setUserName(jObj.getString("UserName"));
                    entry.setFirstName(jObj.getString("FirstName"));
                    entries.add(entry);
                }
                ComponentRegistry.linkList = entries;
                listener.onResult("FUND", "Load");
            } else {
                // Unlike a failed parse, an empty reply does replace ComponentRegistry.linkList,
                // setting it to an empty list before "ELSE" is reported.
                ComponentRegistry.linkList = entries;
                listener.onResult("ELSE", "No Record Found User!");
            }
        } catch (Exception e) {
            listener.onResult("ERROR", "Something wrong happening!!");
            if (AppConstants.DEBUG)
                Log.e(TAG, e.toString());
            FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest + " " + e.getClass().getName()));
        }
        if (AppConstants.DEBUG)
            Log.e(TAG, "Response  :: " + response);
    }


    /**
     * Replies arrive later on Volley's callbacks. The listener given here also receives any reply
     * still pending from an earlier load.
     */
    public void load(ResponseListener listener, String url, Map<String, String> params) {
        this.listener = listener;
        MapPostRequest strReq = new MapPostRequest(url, params, this, this);
        if (AppConstants.DEBUG)
            Log.e(TAG, url + params.toString());
        lastRequest = url;
        int socketTimeout = 300000;
        // The first attempt may wait 300000 ms. One retry follows, and the 1.0 multiplier raises
        // its timeout to 600000 ms.
        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0F);
        strReq.setRetryPolicy(policy);
        queue.add(strReq);
    }

}

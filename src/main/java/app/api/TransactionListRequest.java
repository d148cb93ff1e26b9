/*
 * Fetches a JSON array of transaction rows through the shared Volley queue and publishes them as
 * PaymentRequest objects. The single instance keeps the last listener and URL from sendRequest and
 * serves as both Volley callbacks, so every reply is reported through that state. A parsed array
 * is built into items and assigned to ComponentRegistry.tokenList before it is announced. Empty
 * replies, bad JSON and network errors only notify the listener, and failures are also recorded to
 * Crashlytics.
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
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import config.AppConstants;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.listener.ResponseListener;
import app.payment.PaymentRequest;
import network.MapPostRequest;
import network.RequestQueueProvider;
import app.session.AppSessionStore;
import app.util.ComponentRegistry;

/**
 * Loads the downline history as PaymentRequest rows into ComponentRegistry.tokenList; success is
 * signalled with "DOWN", to the listener set by the last sendRequest call.
 */
public class TransactionListRequest implements Response.Listener<String>, Response.ErrorListener {
    public static final String TAG = TransactionListRequest.class.getSimpleName();
    /**
     * Set by the first getInstance call; the constructor alone creates a separate object without
     * touching storage.
     */
    public static TransactionListRequest instance;
    public static AppSessionStore storage;

    public RequestQueue queue;
    public Context context;
    public ResponseListener listener;

    /**
     * A new list on each reply, so a list handed out by an earlier reply is not changed by later
     * ones.
     */
    public List<PaymentRequest> items;
    public String lastRequest = "blank";
    public TransactionListRequest(Context context) {
        this.context = context;
        queue = RequestQueueProvider.getInstance(context).getRequestQueue();
    }

    public static TransactionListRequest getInstance(Context context) {
        if (instance == null) {
            instance = new TransactionListRequest(context);
            storage = new AppSessionStore(context);
        }
        return instance;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        try {

            // Errors without a network response, such as timeouts or no connection, send the
            // default error, and are still recorded below.
            if (error.networkResponse != null && error.networkResponse.data != null) {
                // 404, 500, 503 and 504 get their own message; any other code, such as 502, gets
                // the default.
                if (error.networkResponse.statusCode == HttpURLConnection.HTTP_NOT_FOUND) {
                    listener.onResult("ERROR", AppConstants.notFoundMessage);
                } else if (error.networkResponse.statusCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                    listener.onResult("ERROR", AppConstants.serverErrorMessage);
                } else if (error.networkResponse.statusCode == HttpURLConnection.HTTP_UNAVAILABLE) {
                    listener.onResult("ERROR", AppConstants.serviceUnavailableMessage);
                } else if (error.networkResponse.statusCode == HttpURLConnection.HTTP_GATEWAY_TIMEOUT) {
                    listener.onResult("ERROR", AppConstants.timeoutMessage);
                } else {
                    listener.onResult("ERROR", AppConstants.defaultErrorMessage);
                }
                if (AppConstants.debug) {
                    Log.e(TAG, "onErrorResponse  :: " + error.getMessage());
                }
            } else {
                listener.onResult("ERROR", AppConstants.defaultErrorMessage);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            listener.onResult("ERROR", AppConstants.defaultErrorMessage);
        }
        // Recorded for every error, whatever the listener was told.
        FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest +" "+ error.toString()));
    }

    @Override
    public void onResponse(String response) {
        try {
            // Created before the empty check, so after an "ELSE" reply items is empty while
            // ComponentRegistry.tokenList still holds the previous rows.
            items=new ArrayList<PaymentRequest>();
            if (response.equals("null") || response.equals("") || response.equals("[]")) {
                listener.onResult("ELSE", "No Record Found User!");
            } else {
                // A reply that is an object rather than an array, or an element lacking any of the
                // twelve keys, throws and skips the tokenList assignment below. For example, a
                // two-row array whose second row lacks "tranid" publishes nothing.
                JSONArray array = new JSONArray(response);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jb = array.getJSONObject(i);
                    PaymentRequest item = new PaymentRequest();
                    item.setUsername(jb.getString("username"));
                    item.setUname(jb.getString("uname"));
                    item.setAmountCharged(jb.getString("amountcharged"));
                    item.setMobileNumber(jb.getString("mn"));
                    item.setAmount(jb.getString("amt"));
                    item.setStatus(jb.getString("status"));
                    item.setProviderName(jb.getString("providername"));
                    item.setProviderType(jb.getString("providertype"));
                    item.setOpTranId(jb.getString("optranid"));
                    item.setTimestamp(jb.getString("timestamp"));
                    item.setReqId(jb.getString("reqid"));
                    item.setTranId(jb.getString("tranid"));
                    items.add(item);
                }
                // Published before the listener hears "DOWN", so the listener can read the rows
                // when it is notified.
                ComponentRegistry.tokenList=items;
                listener.onResult("DOWN", "Load");
            }
        } catch (Exception ex) {
            listener.onResult("ERROR", "Something wrong happening!!");
            if (AppConstants.debug) {
                Log.e(TAG, ex.toString());
            }
            FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest +" "+  ex.getClass().getName()));
        }
        if (AppConstants.debug) {
            Log.e(TAG, "Response  :: " + response);
        }
    }

    public void sendRequest(ResponseListener listener, String url, final Map<String, String> params) {
        // Also sends any reply still pending from an earlier send to this listener, since both
        // callbacks read this field.
        this.listener = listener;

        Request<String> req = new MapPostRequest(url, params, this, this);
        if (AppConstants.debug) {
            Log.e(TAG, url + params.toString());
        }

        lastRequest = url;
        // A 300000 ms timeout with one retry and backoff multiplier 1.0 means the second attempt
        // waits up to 600000 ms.
        req.setRetryPolicy(new DefaultRetryPolicy(300000, 1, 1.0F));
        queue.add(req);
    }
}

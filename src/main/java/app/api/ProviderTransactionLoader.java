/*
 * Retrieves provider transactions. load queues a request with form parameters on the shared Volley
 * queue. onResponse maps each element of the JSON array reply to a ScheduledPayment and publishes
 * the list in ComponentRegistry.requestQueue before calling listener.onResult with "TRANS". HTTP
 * errors, empty replies and parse failures report through the same listener with "ERROR" or
 * "ELSE". The singleton keeps one listener and one lastRequest, and each load overwrites both.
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
import app.payment.ScheduledPayment;
import app.session.AppSessionStore;
import app.util.ComponentRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Passed to Volley as both listener and error listener, so every reply to this loader's requests
 * lands in one of its two callbacks.
 */
public class ProviderTransactionLoader implements Response.Listener<String>, Response.ErrorListener {

    public static final String TAG = ProviderTransactionLoader.class.getSimpleName();
    public static ProviderTransactionLoader instance;
    public Context context;
    public ResponseListener listener;
    public static AppSessionStore store;
    public List<ScheduledPayment> transactions;
    public String lastRequest = "blank";

    public RequestQueue queue;

    public ProviderTransactionLoader(Context context) {
        this.context = context;
        queue = RequestQueueProvider.getInstance(context).getRequestQueue();
    }

    /**
     * store is set only when the instance is first created.
     */
    public static ProviderTransactionLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ProviderTransactionLoader(context);
            store = new AppSessionStore(context);
        }
        return instance;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            // A null networkResponse or empty data means no HTTP status to map. That case, and any
            // unexpected exception in the switch, send the default message.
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
        // Every error is recorded, tagged with the URL from the most recent load call rather than
        // with one stored per request.
        FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest + " " + error.toString()));
    }

    @Override
    public void onResponse(String response) {
        try {
            // Cleared on each reply. On a parse failure it holds a partial list that is never
            // published.
            transactions = new ArrayList<>();
            // An exact match on "null", "" or "[]" means no transactions. Whitespace or other
            // formatting around an empty array is not caught here and parses to zero entries.
            if (!response.equals("null") && !response.equals("") && !response.equals("[]")) {
                JSONArray jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jobj = jsonArray.getJSONObject(i);
                    ScheduledPayment transaction = new ScheduledPayment();
                    // Each of these ten getString calls throws on a missing key, so one incomplete
                    // element fails the whole reply and skips publication.
                    transaction.setProviderName(jobj.getString("providername"));
                    transaction.setMobileNumber(jobj.getString("mn"));
                    transaction.setAmount(jobj.getString("amt"));
                    transaction.setOpTranId(jobj.getString("optranid"));
                    transaction.setStatus(jobj.getString("status"));
                    transaction.setTimestamp(jobj.getString("timestamp"));
                    transaction.setIsRefundRequest(jobj.getString("isrefundrequest"));
                    transaction.setIsRefundProcessed(jobj.getString("isrefundprocessed"));
                    transaction.setReqId(jobj.getString("reqid"));
                    transaction.setTranId(jobj.getString("tranid"));
                    transactions.add(transaction);
                }
                // ComponentRegistry.requestQueue receives the parsed ScheduledPayment list. It is
                // separate from the queue field this class sends requests on.
                ComponentRegistry.requestQueue = transactions;
                listener.onResult("TRANS", "Transaction Load");
            } else {
                // The empty case reports "ELSE" without touching ComponentRegistry.requestQueue,
                // so a previous list stays there.
                listener.onResult("ELSE", "No Record Found!");
            }
        } catch (Exception e) {
            listener.onResult("ERROR", "Something wrong happening!!");
            FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest + " " + e.getClass().getName()));
            if (AppConstants.DEBUG)
                Log.e(TAG, e.toString());
        }
        if (AppConstants.DEBUG)
            Log.e(TAG, "Response  :: " + response);
    }

    /**
     * Sets the listener that will receive this request's outcome, and any outcome still pending
     * from earlier calls.
     */
    public void load(ResponseListener listener, String url, Map<String, String> params) {
        this.listener = listener;
        MapPostRequest strReq = new MapPostRequest(url, params, this, this);
        if (AppConstants.DEBUG)
            Log.e(TAG, url + params.toString());
        lastRequest = url;
        int socketTimeout = 300000;
        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0F);
        // The timeout is 300000 ms for the first try and, with one retry at a multiplier of 1.0,
        // 600000 ms for the second.
        strReq.setRetryPolicy(policy);
        queue.add(strReq);
    }

}

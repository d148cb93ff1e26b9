/*
 * Fetches a list of history records. It queues a request with form parameters on a shared Volley
 * queue, parses the JSON array reply into ComplaintRecord objects and publishes them in
 * ComponentRegistry.viewListeners. Callers get the singleton from getInstance and call request.
 * Volley then calls onResponse or onErrorResponse on the same object, and each path reports
 * through listener.onResult with a code and a message. listener and lastRequest are single fields,
 * so a new request changes the listener and the URL that a still-pending reply will use.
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
import app.payment.ComplaintRecord;
import app.session.AppSessionStore;
import app.util.ComponentRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AccountHistoryLoader implements Response.Listener<String>, Response.ErrorListener {

    public static final String TAG = AccountHistoryLoader.class.getSimpleName();
    public static AccountHistoryLoader instance;
    public Context context;
    public ResponseListener listener;
    public static AppSessionStore store;
    public List<ComplaintRecord> entries;
    public String lastRequest = "blank";

    public RequestQueue queue;

    public AccountHistoryLoader(Context context) {
        this.context = context;
        queue = RequestQueueProvider.getInstance(context).getRequestQueue();
    }

    /**
     * The static store is created once, together with the instance.
     */
    public static AccountHistoryLoader getInstance(Context context) {
        if (instance == null) {
            instance = new AccountHistoryLoader(context);
            store = new AppSessionStore(context);
        }
        return instance;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            // Only errors that carry an HTTP response with a body get a status-specific message.
            // When networkResponse is null, because no response arrived, the else branch sends the
            // default message.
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
        // Runs on every error path, including the catch, so each failure is sent to Crashlytics
        // with lastRequest and the error text.
        FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest + " " + error.toString()));
    }

    @Override
    public void onResponse(String response) {
        try {
            // entries is reset before parsing. After a failure part way through, it holds only the
            // records read so far, while ComponentRegistry.viewListeners keeps its earlier list.
            entries = new ArrayList<>();
            // These are exact string tests. The literal "null", an empty body and "[]" mean no
            // records. A body of "[ ]" passes the test, parses to an empty array and still reports
            // "HISTORY" with an empty list.
            if (!response.equals("null") && !response.equals("") && !response.equals("[]")) {
                JSONArray jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jObj = jsonArray.getJSONObject(i);
                    ComplaintRecord entry = new ComplaintRecord();
                    // getString throws when a key is missing. One entry lacking any of these
                    // fifteen keys sends the whole reply to the catch, and nothing is published.
                    entry.setSummary(jObj.getString("summary"));
                    entry.setDeduction(jObj.getString("deduction"));
                    entry.setAmount(jObj.getString("amt"));
                    entry.setBalance(jObj.getString("balance"));
                    entry.setStatus(jObj.getString("status"));
                    entry.setTimestamp(jObj.getString("timestamp"));
                    entry.setIsRefundRequest(jObj.getString("isrefundrequest"));
                    entry.setIsRefundProcessed(jObj.getString("isrefundprocessed"));
                    entry.setOpName(jObj.getString("opname"));
                    entry.setMobileNumber(jObj.getString("mn"));
                    entry.setTranId(jObj.getString("tranid"));
                    entry.setOpTranId(jObj.getString("optranid"));
                    entry.setEnableComplaint(jObj.getString("enablecomplaint"));
                    entry.setServiceProviderId(jObj.getString("serviceproviderid"));
                    entry.setProviderType(jObj.getString("providertype"));
                    entries.add(entry);
                }
                // The list is published before the listener call, so a listener reacting to
                // "HISTORY" already finds the new records in ComponentRegistry.
                ComponentRegistry.viewListeners = entries;
                listener.onResult("HISTORY", "History Load");
            } else {
                // This branch leaves ComponentRegistry.viewListeners unchanged, so an earlier
                // history stays there.
                listener.onResult("ELSE", "No record found!");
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
     * The result comes later through the listener, not as a return value. The listener passed here
     * replaces the earlier one for every reply still pending.
     */
    public void request(ResponseListener listener, String url, Map<String, String> params) {
        this.listener = listener;
        MapPostRequest strReq = new MapPostRequest(url, params, this, this);
        if (AppConstants.DEBUG)
            Log.e(TAG, url + params.toString());
        lastRequest = url;
        int socketTimeout = 300000;
        // The initial timeout is 300000 ms with one retry. With a backoff multiplier of 1.0,
        // Volley doubles the timeout for the retry, so a request can run for about 300000 + 600000
        // ms before onErrorResponse.
        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0F);
        strReq.setRetryPolicy(policy);
        queue.add(strReq);
    }


}

/*
 * Fetches a list of transaction records over POST and publishes them in
 * ComponentRegistry.tokenTypes, then signals the listener with ("LAST", "Load"). sendRequest
 * stores the listener and queues the request. onResponse parses the JSON array into DateRecord
 * objects, and onErrorResponse always sends one fixed connection message. This class keeps no URL
 * and sends nothing to Crashlytics.
 */
package app.api;

import android.content.Context;
import android.util.Log;

import app.payment.DateRecord;
import app.session.AppSessionStore;
import app.util.ComponentRegistry;
import app.listener.ResponseListener;
import network.MapPostRequest;
import network.RequestQueueProvider;
import config.AppConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class LastTransactionListRequest implements com.android.volley.Response.Listener<String>, com.android.volley.Response.ErrorListener {

    public Context context;
    public com.android.volley.RequestQueue requestQueue;
    public ResponseListener listener;

    public static LastTransactionListRequest instance = null;
    public static AppSessionStore store;

    public List<DateRecord> transactionList;
    public static final String TAG = LastTransactionListRequest.class.getSimpleName();

    public LastTransactionListRequest(Context context) {
        this.context = context;
        requestQueue = RequestQueueProvider.getInstance(context).getRequestQueue();
    }

    /**
     * The first call creates the instance and the static store. Later calls return the same object
     * whatever context they pass.
     */
    public static LastTransactionListRequest getInstance(Context context) {
        if (instance == null) {
            instance = new LastTransactionListRequest(context);
            store = new AppSessionStore(context);
        }
        return instance;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // Every failure gets this one text, whatever status code or cause it had.
        listener.onResult("ERROR", "Please Check The Internet Connection.. Internet Connection is slow.");

        if (AppConstants.DEBUG) {
            Log.e(TAG, "onErrorResponse  :: " + error.toString());
        }
    }

    @Override
    public void onResponse(String response) {
        try {

            // A fresh list is made for each reply, so records from an earlier reply never mix with
            // this one.
            transactionList = new ArrayList<>();
            if (response.equals("null") || response.equals("") || response.equals("[]")) {
                // An empty reply still publishes an empty list and still leads to ("LAST",
                // "Load"). Callers see zero records, not an error.
                ComponentRegistry.tokenTypes = transactionList;
            } else {
                JSONArray arr = new JSONArray(response);
                for (int i = 0; i < arr.length(); i++) {
                    // Every element must hold all twelve keys read below. One missing key throws
                    // and jumps to the catch, and the registry keeps its previous list.
                    JSONObject jo = arr.getJSONObject(i);
                    DateRecord tr = new DateRecord();
                    tr.setProviderName(jo.getString("providername"));
                    tr.setMobileNumber(jo.getString("mn"));
                    tr.setAmount(jo.getString("amt"));
                    tr.setDeduction(jo.getString("deduction"));
                    tr.setBalance(jo.getString("balance"));
                    tr.setOpTranId(jo.getString("optranid"));
                    tr.setStatus(jo.getString("status"));
                    tr.setTimestamp(jo.getString("timestamp"));
                    tr.setIsRefundRequest(jo.getString("isrefundrequest"));
                    tr.setIsRefundProcessed(jo.getString("isrefundprocessed"));
                    tr.setReqId(jo.getString("reqid"));
                    tr.setTranId(jo.getString("tranid"));
                    transactionList.add(tr);
                }

                // The list is published only after every element has parsed, so a failed parse
                // never leaves a half-built list in the registry.
                ComponentRegistry.tokenTypes = transactionList;
            }

            listener.onResult("LAST", "Load");

        } catch (Exception e) {
            listener.onResult("ERROR", "Something wrong happening!!");
            if (AppConstants.DEBUG) {
                Log.e(TAG, e.toString());
            }
        }
        if (AppConstants.DEBUG) {
            Log.e(TAG, "Response  :: " + response);
        }
    }

    public void sendRequest(ResponseListener listener, String url, Map<String, String> params) {
        this.listener = listener;
        // Both callbacks restore the listener passed to this call first, because a later
        // sendRequest on the singleton may have overwritten the field.
        com.android.volley.Request<String> stringRequest = new MapPostRequest(url, params, response -> { this.listener = listener; onResponse(response); }, error -> { this.listener = listener; onErrorResponse(error); });

        if (AppConstants.DEBUG) {
            Log.e(TAG, url + params.toString());

        }

        // Each attempt gets 300000 ms and one retry is allowed. With a 1.0 multiplier Volley
        // doubles the timeout for the retry, to 600000 ms.
        int socketTimeout = 300000;
        com.android.volley.DefaultRetryPolicy policy = new com.android.volley.DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        stringRequest.setRetryPolicy(policy);
        requestQueue.add(stringRequest);
    }

}

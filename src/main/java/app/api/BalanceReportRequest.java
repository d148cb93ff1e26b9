/*
 * Requests one balance summary through the shared Volley queue and reports the outcome to a
 * ResponseListener as a code and a message. sendRequest stores the listener and the URL on the
 * single instance, and that instance is both the success and the error callback, so every reply
 * goes to the listener set by the most recent send. A good reply becomes a BalanceDetails, kept in
 * report and in ComponentRegistry.markerHelper, and is then signalled with "RPD". An empty reply
 * gives "ELSE", and failures give "ERROR" and are recorded to Crashlytics under the last URL.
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

import config.AppConstants;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.listener.ResponseListener;
import app.payment.BalanceDetails;
import network.MapPostRequest;
import network.RequestQueueProvider;
import app.session.AppSessionStore;
import app.util.ComponentRegistry;

public class BalanceReportRequest implements Response.Listener<String>, Response.ErrorListener {
    public static final String TAG = BalanceReportRequest.class.getSimpleName();
    /**
     * Set on the first getInstance call; later calls return it and ignore their Context.
     */
    public static BalanceReportRequest instance;
    /**
     * Static and created only with the first instance, so calling the constructor directly does
     * not set it.
     */
    public static AppSessionStore storage;

    public RequestQueue queue;
    public Context context;
    public ResponseListener listener;
    public BalanceDetails report;
    /**
     * URL of the latest sendRequest, which prefixes Crashlytics records; "blank" until the first
     * send. When requests overlap, it names the latest URL, not necessarily the one that failed.
     */
    public String lastRequest = "blank";
    public BalanceReportRequest(Context context) {
        this.context = context;
        queue = RequestQueueProvider.getInstance(context).getRequestQueue();
    }

    /**
     * Builds the instance and storage only on the first call, so the Context given then is the one
     * kept.
     */
    public static BalanceReportRequest getInstance(Context context) {
        if (instance == null) {
            instance = new BalanceReportRequest(context);
            storage = new AppSessionStore(context);
        }
        return instance;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        try {

            // Timeouts and connection failures carry no network response and produce the default error.
            if (error.networkResponse != null && error.networkResponse.data != null) {
                // 404, 500, 503 and 504 each get their own AppConstants message; any other status,
                // for example 401, gets the default message.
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
        // Runs for every error after the listener has been told, whichever branch ran.
        FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest +" "+ error.toString()));
    }

    @Override
    public void onResponse(String response) {
        try {
            // Reset first, so after an "ELSE" reply or a parse failure, report holds an empty
            // BalanceDetails rather than the previous one.
            report = new BalanceDetails();
            if (response.equals("null") || response.equals("") || response.equals("[]")) {
                listener.onResult("ELSE", "Server not Responding!");
            } else {
                // Each getString throws when its key is missing, which jumps to the catch and
                // gives "ERROR"; a reply without "diff", for example, publishes nothing.
                JSONObject jb = new JSONObject(response);
                BalanceDetails item = new BalanceDetails();
                item.setUser(jb.getString("user"));
                item.setRoleName(jb.getString("Rolename"));
                item.setOpeningBalance(jb.getString("openingbal"));
                item.setAddBalance(jb.getString("addbalance"));
                item.setBalanceTransfer(jb.getString("baltransfer"));
                item.setAddOldRefund(jb.getString("addoldrefund"));
                item.setCommission(jb.getString("commission"));
                item.setSurcharge(jb.getString("surcharge"));
                item.setTotalRecharge(jb.getString("totalrecharge"));
                item.setClosingBalance(jb.getString("closingbalance"));
                item.setExpectedClosing(jb.getString("expectedclosing"));
                item.setDifference(jb.getString("diff"));
                // Assigned only after every field has parsed, and markerHelper is set before the
                // listener is told, so code reacting to "RPD" can read it.
                report=item;
                ComponentRegistry.markerHelper=report;
                listener.onResult("RPD", "");
            }
        } catch (Exception ex) {
            listener.onResult("ERROR", "Something wrong happening!!");
            FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest +" "+  ex.getClass().getName()));
            if (AppConstants.debug) {
                Log.e(TAG, ex.toString());
            }
        }
        if (AppConstants.debug) {
            Log.e(TAG, "Response  :: " + response);
        }
    }


    public void sendRequest(ResponseListener listener, String url, final Map<String, String> params) {
        this.listener = listener;

        Request<String> req = new MapPostRequest(url, params, this,this);
        if (AppConstants.debug) {
            Log.e(TAG, url + params.toString());
        }
        lastRequest = url;
        // One retry after 300000 ms, so a caller can wait about fifteen minutes.
        req.setRetryPolicy(new DefaultRetryPolicy(300000, 1, 1.0F));

        queue.add(req);
    }


}

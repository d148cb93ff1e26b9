/*
 * Posts a status request and passes the server's own statuscode back as the listener tag. For
 * "SUCCESS" and "FAILED" the tag comes with the server's status text; any other code comes with a
 * fixed "Server not Responding!" text. Transport errors are mapped by HTTP code to "ERROR"
 * messages. Both transport and parse failures are recorded in Crashlytics with the URL last sent
 * by this shared instance.
 */
package app.api;

import android.content.Context;
import android.util.Log;

import app.session.AppSessionStore;
import app.listener.ResponseListener;
import network.MapPostRequest;
import network.RequestQueueProvider;
import config.AppConstants;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.net.HttpURLConnection;
import java.util.Map;

import org.json.JSONObject;

public class PlainStatusRequest implements com.android.volley.Response.Listener<String>, com.android.volley.Response.ErrorListener {

    public Context context;
    public com.android.volley.RequestQueue requestQueue;
    public ResponseListener listener;
    /**
     * Set by every sendRequest and read by both error paths, so reports name the most recently
     * sent URL.
     */
    public String lastRequestInfo = "blank";
    public static PlainStatusRequest instance = null;
    public static AppSessionStore store;
    public static final String TAG = PlainStatusRequest.class.getSimpleName();

    public PlainStatusRequest(Context context) {
        this.context = context;
        requestQueue = RequestQueueProvider.getInstance(context).getRequestQueue();
    }

    /**
     * Lazily creates the one shared instance and its store. A context passed later is ignored.
     */
    public static PlainStatusRequest getInstance(Context context) {
        if (instance == null) {
            instance = new PlainStatusRequest(context);
            store = new AppSessionStore(context);
        }
        return instance;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        try {
            // A reply with no networkResponse or no body, such as a timeout, skips the status
            // mapping and gets MSG_DEFAULT.
            if (error.networkResponse != null && error.networkResponse.data != null) {
                if (error.networkResponse.statusCode == HttpURLConnection.HTTP_NOT_FOUND) {
                    listener.onResult("ERROR", AppConstants.MSG_404);
                } else if (error.networkResponse.statusCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                    listener.onResult("ERROR", AppConstants.MSG_500);
                } else if (error.networkResponse.statusCode == HttpURLConnection.HTTP_UNAVAILABLE) {
                    listener.onResult("ERROR", AppConstants.MSG_503);
                } else if (error.networkResponse.statusCode == HttpURLConnection.HTTP_GATEWAY_TIMEOUT) {
                    listener.onResult("ERROR", AppConstants.MSG_504);
                } else {
                    listener.onResult("ERROR", AppConstants.MSG_DEFAULT);
                }

                if (AppConstants.DEBUG) {
                    Log.e(TAG, "onErrorResponse  :: " + error.getMessage());
                }
            } else {
                listener.onResult("ERROR", AppConstants.MSG_DEFAULT);
            }
        } catch (Exception e) {
            e.printStackTrace();
            listener.onResult("ERROR", AppConstants.MSG_DEFAULT);
        }
        // This runs whatever branch was taken above, so each error is reported to Crashlytics
        // exactly once.
        FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequestInfo + " " + error.toString()));
    }

    @Override
    public void onResponse(String response) {
        try {
            // A literal "null", an empty body or an empty array is reported as ("ELSE", "Server
            // not Responding!") without parsing.
            if (response.equals("null") || response.equals("") || response.equals("[]")) {
                listener.onResult("ELSE", "Server not Responding!");
            } else {
                JSONObject jsonObject = new JSONObject(response);
                // getString throws if either key is absent, which sends the reply to the catch as
                // ("ERROR", ...).
                String statuscode = jsonObject.getString("statuscode");
                String status = jsonObject.getString("status");
                // The comparisons are case-sensitive: "success" does not match and falls to the
                // last branch.
                if (statuscode.equals("SUCCESS")) {
                    listener.onResult(statuscode, status);
                } else if (statuscode.equals("FAILED")) {
                    listener.onResult(statuscode, status);
                } else {
                    // For example, statuscode "PENDING" yields ("PENDING", "Server not
                    // Responding!"), and the server's status text is dropped.
                    listener.onResult(statuscode, "Server not Responding!");
                }
            }
        } catch (Exception e) {
            listener.onResult("ERROR", "Something wrong happening!!");
            // Only the exception class name goes into the report, not the response body.
            FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequestInfo + " " + e.getClass().getName()));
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
        // Each callback puts back the listener captured for this request, so its reply reaches its
        // own caller even if the shared field was replaced since.
        com.android.volley.Request<String> stringRequest = new MapPostRequest(url, params, response -> { this.listener = listener; onResponse(response); }, error -> { this.listener = listener; onErrorResponse(error); });
        if (AppConstants.DEBUG) {
            Log.e(TAG, url + params.toString());
        }
        lastRequestInfo = url;
        // 300000 ms per attempt with a retry count of zero, so a single five-minute attempt.
        int socketTimeout = 300000;
        com.android.volley.DefaultRetryPolicy policy = new com.android.volley.DefaultRetryPolicy(socketTimeout, 0, 1.0f);
        stringRequest.setRetryPolicy(policy);
        requestQueue.add(stringRequest);
    }

}

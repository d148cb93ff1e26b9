/*
 * Posts to a money-transfer URL through the shared Volley queue and hands the raw reply text to
 * the caller's ResponseListener, after checking that the text is a JSON object. getInstance
 * returns the one shared instance. sendRequest stores the listener and URL and queues a
 * MapPostRequest, whose callbacks restore that listener and call onResponse or onErrorResponse.
 * The answers are "100" with the reply text, "101" for an empty reply, and ERROR for parse or
 * network failures.
 */
package app.request;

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
import network.MapPostRequest;
import network.RequestQueueProvider;

/**
 * Posts to a money-transfer URL and answers "100" with the reply object for the caller to read, or "101": the Eko
 * keys (home), a transfer's answer (DmrMoneyActivity), the transfers (GetDMRHistoryActivity).
 */
public class DmrInfoLoader implements Response.Listener<String>, Response.ErrorListener {
    public static final String TAG = DmrInfoLoader.class.getSimpleName();
    public static DmrInfoLoader instance;

    public RequestQueue queue;
    public Context context;
    public ResponseListener listener;
    /**
     * URL of the latest sendRequest, put in front of the exceptions reported to Crashlytics.
     */
    public String lastRequest = "blank";

    public DmrInfoLoader(Context context) {
        this.context = context;
        queue = RequestQueueProvider.getInstance(context).getRequestQueue();
    }

    public static DmrInfoLoader getInstance(Context context) {
        if (instance == null) {
            instance = new DmrInfoLoader(context);
        }
        return instance;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            if (error.networkResponse != null && error.networkResponse.data != null) {
                if (error.networkResponse.statusCode == HttpURLConnection.HTTP_NOT_FOUND) {
                    listener.onResult("ERROR", AppConstants.NOT_FOUND_MESSAGE);
                } else if (error.networkResponse.statusCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                    listener.onResult("ERROR", AppConstants.SERVER_ERROR_MESSAGE);
                } else if (error.networkResponse.statusCode == HttpURLConnection.HTTP_UNAVAILABLE) {
                    listener.onResult("ERROR", AppConstants.SERVICE_UNAVAILABLE_MESSAGE);
                } else if (error.networkResponse.statusCode == HttpURLConnection.HTTP_GATEWAY_TIMEOUT) {
                    listener.onResult("ERROR", AppConstants.GATEWAY_TIMEOUT_MESSAGE);
                } else {
                    listener.onResult("ERROR", AppConstants.DEFAULT_ERROR_MESSAGE);
                }
                if (AppConstants.DEBUG) {
                    Log.e(TAG, "onErrorResponse  :: " + error.getMessage());
                }
            } else {
                listener.onResult("ERROR", AppConstants.DEFAULT_ERROR_MESSAGE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            listener.onResult("ERROR", AppConstants.DEFAULT_ERROR_MESSAGE);
        }
        FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest + " " + error.toString()));
    }

    @Override
    public void onResponse(String response) {
        try {
            // The literal text "null" and an empty body both count as no reply.
            if (response.equals("null") || response.equals("")) {
                listener.onResult("101", "Server not Responding!");
            } else {
                // Parsed only to check it is an object; the caller reads the keys itself.
                new JSONObject(response);
                // Example: {"a":"1"} passes the check and is delivered unchanged as ("100", text).
                // "[]" or plain text makes the constructor throw, so the caller gets ERROR
                // instead.
                listener.onResult("100", response);
            }
        } catch (Exception ex) {
            listener.onResult("ERROR", "Something wrong happening!!");
            FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest + " " + ex.getClass().getName()));
            if (AppConstants.DEBUG) {
                Log.e(TAG, ex.toString());
            }
        }
        if (AppConstants.DEBUG) {
            Log.e(TAG, "Response  :: " + response);
        }
    }

    public void sendRequest(ResponseListener listener, String url, Map<String, String> params) {
        this.listener = listener;
        // Putting back the captured listener inside each callback keeps a reply bound to its own
        // caller, even when another request has since replaced the shared field.
        Request<String> req = new MapPostRequest(url, params, response -> { this.listener = listener; onResponse(response); }, error -> { this.listener = listener; onErrorResponse(error); });
        if (AppConstants.DEBUG) {
            Log.e(TAG, url + params.toString());
        }
        lastRequest = url;
        // Five-minute timeout and one retry, which Volley's 1.0 multiplier stretches to ten
        // minutes.
        req.setRetryPolicy(new DefaultRetryPolicy(300000, 1, 1.0F));
        queue.add(req);
    }
}

/*
 * Posts a parameter map asking for the unread-notification count through the app's shared Volley
 * queue, and reports the outcome to a ResponseListener. The one shared instance comes from
 * getInstance. send records the listener and URL and queues a MapPostRequest; Volley later calls
 * onResponse or onErrorResponse. A reply whose statuscode is SUCCESS is answered as ("ND", count),
 * other status codes pass through with the reply's status text, and HTTP or parse failures become
 * ERROR with a message.
 */
package api;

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
 * Asks for the unread notifications and answers "ND" with their count.
 */
public class NotificationRequest implements Response.Listener<String>, Response.ErrorListener {
    public static final String TAG = NotificationRequest.class.getSimpleName();
    /**
     * Created on the first getInstance call with that call's context; later calls return it and
     * ignore the context they pass.
     */
    public static NotificationRequest instance;

    public RequestQueue queue;
    public Context context;
    public ResponseListener listener;
    /**
     * URL of the most recent send on this instance, prefixed to the exceptions reported to
     * Crashlytics; "blank" until the first send.
     */
    public String lastRequest = "blank";

    public NotificationRequest(Context context) {
        this.context = context;
        queue = RequestQueueProvider.getInstance(context).getRequestQueue();
    }

    public static NotificationRequest getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationRequest(context);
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
            JSONObject jb = new JSONObject(response);
            String type = jb.getString("statuscode");
            if (type.equals("SUCCESS")) {
                // Example: {"statuscode":"SUCCESS","count":"4"} gives onResult("ND", "4"). A
                // SUCCESS reply without count throws here and is answered as ERROR instead.
                listener.onResult("ND", jb.getString("count"));
            } else {
                listener.onResult(type, jb.getString("status"));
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

    public void send(ResponseListener listener, String url, Map<String, String> params) {
        this.listener = listener;
        // The instance is shared, so a later send overwrites the listener field before this reply
        // arrives. Each callback restores the listener captured for its own request, so the answer
        // reaches the caller that sent it.
        Request<String> req = new MapPostRequest(url, params, response -> { this.listener = listener; onResponse(response); }, error -> { this.listener = listener; onErrorResponse(error); });
        if (AppConstants.DEBUG) {
            Log.e(TAG, url + params.toString());
        }
        lastRequest = url;
        // Five-minute timeout with one retry; Volley's backoff multiplier of 1.0 doubles the
        // retry's timeout to ten minutes.
        req.setRetryPolicy(new DefaultRetryPolicy(300000, 1, 1.0F));
        queue.add(req);
    }
}

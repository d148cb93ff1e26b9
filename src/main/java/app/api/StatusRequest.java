/*
 * Sends a request through the shared Volley queue and reports the reply's "statuscode" and
 * "status" fields to a ResponseListener as a code and a message. sendRequest stores the listener
 * and the URL on the single instance, which is both the success and the error callback, so a reply
 * goes to the listener of the most recent send. An empty reply gives "ELSE". Unparsable or
 * incomplete JSON and network failures give "ERROR" and are recorded to Crashlytics under the last
 * URL.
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
import network.MapPostRequest;
import network.RequestQueueProvider;
import app.session.AppSessionStore;

public class StatusRequest implements Response.Listener<String>, Response.ErrorListener {
    public static final String TAG = StatusRequest.class.getSimpleName();
    /**
     * Created once by getInstance with the first Context passed; later Contexts are ignored.
     */
    public static StatusRequest instance;
    public static AppSessionStore storage;

    public RequestQueue queue;
    public Context context;
    public ResponseListener listener;
    /**
     * URL of the latest send; "blank" before any send.
     */
    public String lastRequest = "blank";
    public StatusRequest(Context context) {
        this.context = context;
        queue = RequestQueueProvider.getInstance(context).getRequestQueue();
    }

    public static StatusRequest getInstance(Context context) {
        if (instance == null) {
            instance = new StatusRequest(context);
            storage = new AppSessionStore(context);
        }
        return instance;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        try {

            // Missing network responses produce the default error and are still recorded below.
            if (error.networkResponse != null && error.networkResponse.data != null) {
                // 404, 500, 503 and 504 map to their own AppConstants messages; anything else,
                // such as 403, maps to the default.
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
        FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest +" "+ error.toString()));
    }

    @Override
    public void onResponse(String response) {
        try {

            // Only these three exact strings count as empty. Whitespace around them, for example "
            // [] ", goes on to JSONObject, which throws on the array and gives "ERROR".
            if (response.equals("null") || response.equals("") || response.equals("[]")) {
                listener.onResult("ELSE", "Server not Responding!");
            } else {
                JSONObject jb = new JSONObject(response);
                // Both keys are required, so {"statuscode":"SUCCESS"} with no "status" throws and
                // reports ("ERROR", "Something wrong happening!!").
                String statusCode = jb.getString("statuscode");
                String message = jb.getString("status");
                // SUCCESS and FAILED pass the server message on; any other code keeps its statuscode
                // but gets a fixed message.
                if (statusCode.equals("SUCCESS")) {
                    listener.onResult(statusCode,message);
                } else if (statusCode.equals("FAILED")) {
                    listener.onResult(statusCode,message);
                } else {
                    listener.onResult(statusCode,"Server not Responding!");
                }
            }
        } catch (Exception ex) {
            listener.onResult("ERROR", "Something wrong happening!!");
            FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest +" "+  ex.getClass().getName()));
            if (AppConstants.debug) {
                Log.e(TAG, ex.toString());
            }
        }
        // In debug builds this logs the raw reply after every outcome, including the catch path.
        if (AppConstants.debug) {
            Log.e(TAG, "Response  :: " + response);
        }
    }

    public void sendRequest(ResponseListener listener, String url, final Map<String, String> params) {
        // Also replaces the listener for any reply still in flight, since both callbacks read this
        // field.
        this.listener = listener;

        Request<String> req = new MapPostRequest(url, params, this,this);
        if (AppConstants.debug) {
            Log.e(TAG, url + params.toString());
        }

        lastRequest = url;
        // A 300000 ms timeout and no retry, so a new user is posted once.
        req.setRetryPolicy(new DefaultRetryPolicy(300000, 0, 1.0F));
        queue.add(req);
    }
}

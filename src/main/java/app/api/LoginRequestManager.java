/*
 * Sends login POST requests through a shared Volley queue and turns each reply into a result and
 * message pair for a ResponseListener. sendRequest records the caller and URL in instance fields,
 * wraps the parameters in a MapPostRequest whose lambdas restore that caller, and queues it; the
 * reply then runs onResponse or onErrorResponse. A SUCCESS reply also saves the returned apiToken
 * in the static AppSessionStore, which only getInstance creates, so getInstance must have run
 * before a reply is handled.
 */
package app.api;

import android.content.Context;
import android.util.Log;

import java.util.Map;

import org.json.JSONObject;

import config.AppConstants;
import app.listener.ResponseListener;
import network.MapPostRequest;
import network.RequestQueueProvider;
import app.session.AppSessionStore;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class LoginRequestManager implements com.android.volley.Response.Listener<String>, com.android.volley.Response.ErrorListener{
    public static final String TAG = LoginRequestManager.class.getSimpleName();
    public static LoginRequestManager instance;

    public com.android.volley.RequestQueue requestQueue;
    public Context context;
    public static AppSessionStore session;
    public ResponseListener callback;
    public String lastRequestLog = "blank";

    public LoginRequestManager(Context context) {
        this.context = context;
        requestQueue = RequestQueueProvider.getInstance(context).getRequestQueue();
    }

    /**
     * Lazily creates the one shared instance; later calls return it unchanged whatever context
     * they pass, and the static session is built only together with that first instance.
     */
    public static LoginRequestManager getInstance(Context context) {
        if (null == instance) {
            instance = new LoginRequestManager(context);
            session = new AppSessionStore(context);
        }
        return instance;
    }

    // Error callback of the request: maps the HTTP status to a message.
    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        try
        {
            // Only responses carrying a status and a body are mapped; errors with no response
            // (such as a timeout) send the default message, and are still reported below.
            if(error.networkResponse != null) {
                if (error.networkResponse.data != null) {
                    switch (error.networkResponse.statusCode) {
                        case 404:
                            callback.onResult("ERROR", AppConstants.MSG_NOT_FOUND);
                            break;
                        case 500:
                            callback.onResult("ERROR", AppConstants.MSG_SERVER_ERROR);
                            break;
                        case 503:
                            callback.onResult("ERROR", AppConstants.MSG_SERVICE_UNAVAILABLE);
                            break;
                        case 504:
                            callback.onResult("ERROR", AppConstants.MSG_GATEWAY_TIMEOUT);
                            break;
                        default:
                            callback.onResult("ERROR", AppConstants.MSG_DEFAULT_ERROR);
                            break;
                    }
                    if (AppConstants.DEBUG) {
                        Log.e(TAG, "onErrorResponse  :: " + error.getMessage());
                    }
                }

            } else {
                callback.onResult("ERROR", AppConstants.MSG_DEFAULT_ERROR);
            }
        }
        catch (Exception ex){
            ex.printStackTrace();
            callback.onResult("ERROR", AppConstants.MSG_DEFAULT_ERROR);
        }
        // Reported on every error path, with the last request's URL attached.
        FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequestLog +" "+error.toString()));
    }

    // Response callback of the request: stores the token on success.
    @Override
    public void onResponse(String response) {
        try {
            if (response.equals("null") || response.equals("") || response.equals("[]")) {
                callback.onResult("ELSE", "Server not Responding!");
            } else {
                // A body that is not a JSON object, or that lacks statuscode or status, throws
                // JSONException here and goes to the catch below.
                JSONObject json = new JSONObject(response);
                String result = json.getString("statuscode");
                String message = json.getString("status");

                if(result.equals("SUCCESS")) {
                    // A missing apiToken also throws, before anything is saved:
                    // {"statuscode":"SUCCESS","status":"ok"} gives the listener "ERROR" with the
                    // exception text, not "SUCCESS".
                    String apiToken = json.getString("apiToken");
                    // Stores the token under the "login" type with the device id the session
                    // already holds, and does so before the listener is told of success.
                    session.saveLoginOtpSession("login",apiToken,session.getDeviceId());
                    callback.onResult(result,message);
                }
                else if(result.equals("FAILED")) {
                    callback.onResult(result, message);
                }
            }
        } catch (Exception e) {
            // The report carries only the exception class name, while the listener below gets the
            // full exception text.
            FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequestLog +" "+e.getClass().getName()));
            callback.onResult("ERROR", e.toString());
            if (AppConstants.DEBUG)
                Log.e(TAG, e.toString());
        }
        // Runs after every outcome, including a caught exception, when debug is on.
        if (AppConstants.DEBUG)
            Log.e(TAG, "Response  :: " + response);
    }

    public void sendRequest(ResponseListener callback, String url, Map<String,String> params){

        // One callback field: each request puts its own caller back in it before its reply is
        // read.
        this.callback = callback;
        // The two lambdas, not this object, are the listeners given to MapPostRequest; onResponse
        // and onErrorResponse are reached only through them.
        com.android.volley.Request<String> request = new MapPostRequest(url, params, response -> { this.callback = callback; onResponse(response); }, error -> { this.callback = callback; onErrorResponse(error); });
        if (AppConstants.DEBUG)
            Log.e(TAG, url+params.toString());
        // Shared by all requests, so if another request was sent since this one, an error report
        // shows that later URL.
        lastRequestLog = url;
        // Timeout 300000 ms with one retry and backoff 1.0: Volley doubles the timeout to 600000
        // ms for the retry, and the same login may be posted twice.
        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(300000, 1, 1.0f));
        requestQueue.add(request);
    }
}

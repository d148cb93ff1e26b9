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

public class CrdrRequestManager implements com.android.volley.Response.Listener<String>, com.android.volley.Response.ErrorListener{
    public static final String TAG = CrdrRequestManager.class.getSimpleName();
    public static CrdrRequestManager instance;

    public com.android.volley.RequestQueue requestQueue;
    public Context context;
    public static AppSessionStore session;
    public ResponseListener callback;
    public String lastRequestLog = "blank";

    public CrdrRequestManager(Context context) {
        this.context = context;
        requestQueue = RequestQueueProvider.getInstance(context).getRequestQueue();
    }

    /**
     * Lazily creates one shared instance; the first Context is kept and the static session is
     * created only here. Not synchronized.
     */
    public static CrdrRequestManager getInstance(Context context) {
        if (null == instance) {
            instance = new CrdrRequestManager(context);
            session = new AppSessionStore(context);
        }
        return instance;
    }

    // Error callback of the request: maps the HTTP status to a message.
    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        try
        {
            // A reply with a body is mapped; an error with no reply gets the default message.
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
        // Reported on every error path with the last request's URL.
        FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequestLog +" "+error.toString()));
    }

    // Response callback of the request: success is reported as "CRDR".
    @Override
    public void onResponse(String response) {
        try {
            if (response.equals("null") || response.equals("") || response.equals("[]")) {
                callback.onResult("ELSE", "Server not Responding!");
            } else {
                JSONObject json = new JSONObject(response);
                String result = json.getString("statuscode");
                String message = json.getString("status");

                if(result.equals("SUCCESS")) {
                    // Callers tell this request's success apart from others by the "CRDR" result
                    // rather than "SUCCESS".
                    callback.onResult("CRDR",message);
                }
                else if(result.equals("FAILED")) {
                    callback.onResult(result, message);
                }
                else {
                    callback.onResult(result, "Server not Responding!");
                }
            }
        } catch (Exception e) {
            callback.onResult("ERROR", "Something wrong happening!!");
            FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequestLog +" "+e.getClass().getName()));
            if (AppConstants.DEBUG)
                Log.e(TAG, e.toString());
        }
        if (AppConstants.DEBUG)
            Log.e(TAG, "Response  :: " + response);
    }

    public void sendRequest(ResponseListener callback, String url, Map<String,String> params){

        // One callback field: each request puts its own caller back in it before its reply is read.
        this.callback = callback;
        // Set before the request is built, so the error report always carries this request's URL
        // alone, not its parameters.
        lastRequestLog = url;
        com.android.volley.Request<String> request = new MapPostRequest(url, params, response -> { this.callback = callback; onResponse(response); }, error -> { this.callback = callback; onErrorResponse(error); });
        if (AppConstants.DEBUG)
            Log.e(TAG, url+params.toString());
        // Timeout of 300000 ms (5 minutes) and no retry, so a transfer is posted once.
        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(300000, 0, 1.0f));
        requestQueue.add(request);

    }
}

/*
 * Posts an update form map and reads a JSON object reply carrying "statuscode" and "status"
 * strings. SUCCESS reaches the listener as ("UPDATE", status). FAILED and any other code are
 * passed through as the tag, with the server's text for FAILED and a fixed message otherwise. HTTP
 * errors map to message constants by status code and are reported to Crashlytics under the URL of
 * the latest send. One instance is shared through getInstance, and its callback is replaced on
 * each send.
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

public class UpdateRequest implements Response.Listener<String>, Response.ErrorListener {
    /**
     * Created once by getInstance; later calls ignore their Context and return this object.
     */
    public static UpdateRequest instance = null;
    public static final String TAG = UpdateRequest.class.getSimpleName();
    public Context context;
    public RequestQueue queue;

    public ResponseListener callback;
    public static AppSessionStore helper = null;
    /**
     * URL of the latest send; a reply to an earlier request is reported under the later URL.
     */
    public String lastRequest = "blank";

    public UpdateRequest(Context context) {
        this.context = context;
        queue = RequestQueueProvider.getInstance(context).getRequestQueue();
    }

    public static UpdateRequest getInstance(Context ctx) {
        if (instance == null) {
            instance = new UpdateRequest(ctx);
            helper = new AppSessionStore(ctx);
        }
        return instance;
    }

    @Override
    public void onResponse(String response) {

        JSONObject object = null;
        try {
            if (!response.equals("null") && !response.equals("") && !response.equals("[]")) {
                object = new JSONObject(response);
                // Both keys are required; a missing one makes getString throw, and the listener
                // gets ERROR.
                String code = object.getString("statuscode");
                String status = object.getString("status");

                if (code.equals("SUCCESS")) {
                    callback.onResult("UPDATE", status);
                } else if (code.equals("FAILED")) {
                    // Unlike SUCCESS, the tag here is the raw code "FAILED", so the listener has
                    // to check for that string.
                    callback.onResult(code, status);
                } else
                    callback.onResult(code, "Server not Responding!");

            } else {
                // Taken for the bodies "null", "" and "[]".
                callback.onResult("ELSE", "Server not Responding!");
            }
        } catch (Exception e) {
            // Also reached if the listener throws from onResult inside the try, which gives it a
            // second call, with ERROR.
            callback.onResult("ERROR", "Something wrong happening!!");
            if (AppConstants.DEBUG)
                Log.e(TAG, e.toString());
            // Logged after the debug line here; the crash report names the exception of the failed
            // parse.
            FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest + " " + e.getClass().getName()));
        }
        if (AppConstants.DEBUG)
            Log.e(TAG, "Response  :: " + response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            // Failures without an HTTP response send the default error and are reported.
            if (error.networkResponse != null && error.networkResponse.data != null) {


                // Only 404, 500, 503 and 504 get their own messages; any other status gets
                // DEFAULT_ERROR.
                if (error.networkResponse.statusCode == HttpURLConnection.HTTP_NOT_FOUND) {
                    callback.onResult("ERROR", AppConstants.NOT_FOUND_ERROR);
                } else if (error.networkResponse.statusCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                    callback.onResult("ERROR", AppConstants.SERVER_ERROR);
                } else if (error.networkResponse.statusCode == HttpURLConnection.HTTP_UNAVAILABLE) {
                    callback.onResult("ERROR", AppConstants.SERVICE_UNAVAILABLE_ERROR);
                } else if (error.networkResponse.statusCode == HttpURLConnection.HTTP_GATEWAY_TIMEOUT) {
                    callback.onResult("ERROR", AppConstants.GATEWAY_TIMEOUT_ERROR);
                } else {
                    callback.onResult("ERROR", AppConstants.DEFAULT_ERROR);
                }
                if (AppConstants.DEBUG)
                    Log.e(TAG, "onErrorResponse  :: " + error.getMessage());
            } else {
                callback.onResult("ERROR", AppConstants.DEFAULT_ERROR);
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onResult("ERROR", AppConstants.DEFAULT_ERROR);
        }
        // Reported on every error, whichever branch ran.
        FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest + " " + error.toString()));
    }

    public void send(ResponseListener responseListener, String url, Map<String, String> requestMap) {
        // Replaces the stored listener, so a reply to an earlier pending request reaches this one.
        callback = responseListener;
        Request<String> request = new MapPostRequest(url, requestMap, this, this);
        if (AppConstants.DEBUG)
            Log.e(TAG, url + requestMap.toString());
        lastRequest = url;
        // Five-minute timeout and no retry, so a password change is posted once.
        request.setRetryPolicy(new DefaultRetryPolicy(300000, 0, 1f));
        queue.add(request);
    }

}

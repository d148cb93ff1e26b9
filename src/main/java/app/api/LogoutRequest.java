/*
 * Posts a logout form map and reads a JSON object reply with "statuscode" and "status" strings.
 * The listener gets ("LOGOUT", status) for both SUCCESS and FAILED, so it has to read the status
 * text to tell them apart. Any other code is passed on as the tag, with a fixed message. HTTP
 * errors are mapped to message constants by status code, and every failure is reported to
 * Crashlytics under the latest URL. One instance is shared through getInstance, and each send
 * overwrites its callback and lastRequest.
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

public class LogoutRequest implements Response.Listener<String>, Response.ErrorListener {
    public static LogoutRequest instance = null;
    public static final String TAG = LogoutRequest.class.getSimpleName();
    public Context context;
    public RequestQueue queue;

    public ResponseListener callback;
    public static AppSessionStore helper = null;
    public String lastRequest = "blank";

    public LogoutRequest(Context context) {
        this.context = context;
        queue = RequestQueueProvider.getInstance(context).getRequestQueue();
    }

    public static LogoutRequest getInstance(Context ctx) {
        if (instance == null) {
            instance = new LogoutRequest(ctx);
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
                // Both keys are required; if either is missing, getString throws and the listener
                // gets ERROR.
                String code = object.getString("statuscode");
                String status = object.getString("status");

                // The match is case-sensitive: "success" would fall to the last branch and arrive
                // with the tag "success".
                if (code.equals("SUCCESS")) {

                    callback.onResult("LOGOUT", status);
                } else if (code.equals("FAILED")) {
                    callback.onResult("LOGOUT", status);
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
            FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest + " " + e.getClass().getName()));
            if (AppConstants.DEBUG)
                Log.e(TAG, e.toString());

        }
        if (AppConstants.DEBUG)
            Log.e(TAG, "Response  :: " + response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            // If there is no HTTP response, as with a timeout, the listener gets the default
            // error.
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
        // Reported on every error, after the listener has been told.
        FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest + " " + error.toString()));
    }

    public void send(ResponseListener responseListener, String url, Map<String, String> requestMap) {
        // Replaces the stored listener, so a reply to an earlier request that is still pending
        // reaches this one.
        callback = responseListener;
        Request<String> request = new MapPostRequest(url, requestMap, this, this);
        if (AppConstants.DEBUG)
            Log.e(TAG, url + requestMap.toString());
        lastRequest = url;
        // One retry after up to 300000 ms, so a slow logout can take about fifteen minutes in all.
        request.setRetryPolicy(new DefaultRetryPolicy(300000, 1, 1f));
        queue.add(request);
    }

}

/*
 * Posts a parameter map for the signed-in user's details through the shared Volley queue. On
 * success it saves the reply's offer fields into the session store, then reports the reply's
 * statuscode and status to the callback. getInstance builds both the single instance and the
 * static AppSessionStore on its first call. send sets the callback and queues the request with
 * this object as both response and error listener.
 */
package api;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Map;

import org.json.JSONObject;

import config.AppConstants;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.listener.ResponseListener;
import network.MapPostRequest;
import network.RequestQueueProvider;
import app.session.AppSessionStore;

/**
 * Fetches the signed-in user's details; the offer they carry is stored for the home screen's offers dialog.
 */
public class UserDetailsRequest implements Response.Listener<String>, Response.ErrorListener {
    public static UserDetailsRequest instance = null;
    public static final String TAG = UserDetailsRequest.class.getSimpleName();
    public Context context;
    public RequestQueue queue;

    /**
     * Set by each send and read when a reply arrives, so any reply goes to the listener of the
     * most recent send.
     */
    public ResponseListener callback;
    public static AppSessionStore helper = null;
    public String lastRequest = "blank";

    public UserDetailsRequest(Context context) {
        this.context = context;
        queue = RequestQueueProvider.getInstance(context).getRequestQueue();
    }

    public static UserDetailsRequest getInstance(Context ctx) {
        if (instance == null) {
            instance = new UserDetailsRequest(ctx);
            helper = new AppSessionStore(ctx);
        }
        return instance;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            String statuscode = json.getString("statuscode");
            if (statuscode.equals("SUCCESS")) {
                JSONObject data = new JSONObject(json.getString("data"));
                // Offers are saved before the callback runs, so the listener can read them from
                // the session. All three keys are read first: if any is missing, nothing is saved
                // and the callback gets ERROR.
                helper.saveOffers(data.getString("offersenabled"), data.getString("offertitle"), data.getString("offercontent"));
            }
            callback.onResult(statuscode, json.getString("status"));
        } catch (Exception e) {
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
        // Every failure, with or without an HTTP body, gets the default error message and is then
        // recorded in Crashlytics with the last URL.
        if (error.networkResponse != null && error.networkResponse.data != null) {
            callback.onResult("ERROR", AppConstants.DEFAULT_ERROR_MESSAGE);
        } else {
            callback.onResult("ERROR", AppConstants.DEFAULT_ERROR_MESSAGE);
        }
        FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest + " " + error.toString()));
    }

    public void send(ResponseListener responseListener, String url, Map<String, String> requestMap) {
        callback = responseListener;
        Request<String> request = new MapPostRequest(url, requestMap, this, this);
        if (AppConstants.DEBUG)
            Log.e(TAG, url.toString() + requestMap.toString());
        lastRequest = url.toString();
        // Five-minute timeout and one retry, which Volley's 1.0 multiplier stretches to ten
        // minutes.
        request.setRetryPolicy(new DefaultRetryPolicy(300000, 1, 1f));
        queue.add(request);
    }
}

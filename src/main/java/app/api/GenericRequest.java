/*
 * Posts a form map and stores any non-empty reply body as it is through
 * AppSessionStore.saveProviderData, without parsing it. The listener stored by send is never
 * called, so callers learn nothing about success or failure from this class. Failures in saving or
 * in the request are only logged in debug builds and reported to Crashlytics under the URL of the
 * latest send.
 */
package app.api;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Map;

import config.AppConstants;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.listener.ResponseListener;
import network.MapPostRequest;
import network.RequestQueueProvider;
import app.session.AppSessionStore;

public class GenericRequest implements Response.Listener<String>, Response.ErrorListener {
    public static GenericRequest instance = null;
    public static final String TAG = GenericRequest.class.getSimpleName();
    public Context context;
    public RequestQueue queue;

    public ResponseListener callback;
    /**
     * Set by getInstance with the first instance; if it is still null when a reply arrives, the
     * save throws, and the catch only reports it.
     */
    public static AppSessionStore helper = null;
    public String lastRequest = "blank";

    public GenericRequest(Context context) {
        this.context = context;
        queue = RequestQueueProvider.getInstance(context).getRequestQueue();
    }

    public static GenericRequest getInstance(Context ctx) {
        if (instance == null) {
            instance = new GenericRequest(ctx);
            helper = new AppSessionStore(ctx);
        }
        return instance;
    }

    @Override
    public void onResponse(String response) {
        try {

            // The bodies "null", "" and "[]" are skipped, so the data saved earlier stays in
            // place.
            if (!response.equals("null") && !response.equals("") && !response.equals("[]"))
               helper.saveProviderData(response);


        } catch (Exception e) {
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
            // The status code is not examined, and no message goes to any listener on any error.
            if (error.networkResponse != null && error.networkResponse.data != null) {

                if (AppConstants.DEBUG)
                    Log.e(TAG, "onErrorResponse  :: " + error.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest + " " + error.toString()));
    }

    public void send(ResponseListener responseListener, String url, Map<String, String> requestMap) {
        // Stored, but not read anywhere in this class.
        callback = responseListener;
        Request<String> request = new MapPostRequest(url, requestMap, this, this);
        if (AppConstants.DEBUG)
            Log.e(TAG, url + requestMap.toString());
        lastRequest = url;
        request.setRetryPolicy(new DefaultRetryPolicy(300000, 1, 1f));
        queue.add(request);
    }

}

/*
 * Sends a request through the shared Volley queue and ignores the reply body. Any successful reply
 * only triggers AppConstants.flowHandler with the "NO" code and, in debug builds, is logged. The
 * single instance is built by getInstance with the first Context, and sendRequest records the URL
 * for Crashlytics and makes one attempt.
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

public class OfflineNoticeRequest implements Response.Listener<String>, Response.ErrorListener {
    public static final String TAG = OfflineNoticeRequest.class.getSimpleName();
    public static OfflineNoticeRequest instance;
    public static AppSessionStore storage;

    public RequestQueue queue;
    public Context context;
    public ResponseListener listener;
    public String lastRequest = "blank";
    public OfflineNoticeRequest(Context context) {
        this.context = context;
        queue = RequestQueueProvider.getInstance(context).getRequestQueue();
    }

    /**
     * Only the first call builds the instance and storage; later Contexts are ignored.
     */
    public static OfflineNoticeRequest getInstance(Context context) {
        if (instance == null) {
            instance = new OfflineNoticeRequest(context);
            storage = new AppSessionStore(context);
        }
        return instance;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }

    @Override
    public void onResponse(String response) {
        try {
            // The handler is read when the reply arrives, not when the request is sent, and a null
            // handler means nothing happens. An exception thrown by the handler is recorded to
            // Crashlytics with the last URL.
            if (AppConstants.flowHandler != null) {
                AppConstants.flowHandler.handle(null, null, "NO", "");
            }
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest +" "+ ex.getClass().getName()));
            if (AppConstants.debug) {
                Log.e(TAG, ex.toString());
            }
        }

        if (AppConstants.debug) {
            Log.e(TAG, "Response  :: " + response);
        }
    }


    public void sendRequest(ResponseListener listener, String url, final Map<String, String> params) {
        this.listener = listener;

        Request<String> req = new MapPostRequest(url, params, this,this);
        if (AppConstants.debug) {
            Log.e(TAG, url + params.toString());
        }
        lastRequest = url;
        // With zero retries, the 300000 ms timeout is the only wait, and the multiplier has no
        // effect.
        req.setRetryPolicy(new DefaultRetryPolicy(300000, 0, 0.0F));

        queue.add(req);
    }


}

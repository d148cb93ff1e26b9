/*
 * Fetches banner slots over the shared Volley queue and builds a TextPair for each JSON entry,
 * joining the store's files domain to the entry's relative path. sendRequest records the listener
 * and the URL, and Volley then calls onResponse or onErrorResponse on this object. A parsed list
 * replaces ComponentRegistry.bottomBanners. Errors and parse failures reach listener.onResult with
 * "ERROR".
 */
package app.api;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import app.listener.ResponseListener;
import config.AppConstants;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import network.MapPostRequest;
import network.RequestQueueProvider;
import app.payment.TextPair;
import app.session.AppSessionStore;
import app.util.ComponentRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads primary banner slots as TextPair items into ComponentRegistry.bottomBanners. Success is
 * signalled with code "900".
 */
public class PrimaryBannerLoader implements Response.Listener<String>, Response.ErrorListener {

    public static final String TAG = PrimaryBannerLoader.class.getSimpleName();
    /**
     * Singleton. Only the first caller's context is kept, and store is created alongside it.
     */
    public static PrimaryBannerLoader instance;
    public Context context;
    public ResponseListener listener;
    public static AppSessionStore store;
    public List<TextPair> banners;
    public String lastRequest = "blank";

    public RequestQueue queue;

    public PrimaryBannerLoader(Context context) {
        this.context = context;
        queue = RequestQueueProvider.getInstance(context).getRequestQueue();
    }

    /**
     * store must exist before onResponse runs, because it supplies the base URL for each
     * banner.
     */
    public static PrimaryBannerLoader getInstance(Context context) {
        if (instance == null) {
            instance = new PrimaryBannerLoader(context);
            store = new AppSessionStore(context);
        }
        return instance;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            // Failures without a network response, or with no body, skip the status switch and get
            // the default message.
            if (error.networkResponse != null && error.networkResponse.data != null) {
                // Map the HTTP status code to a user-facing error message
                switch (error.networkResponse.statusCode) {
                    case 404:
                        listener.onResult("ERROR", AppConstants.NOT_FOUND_MESSAGE);
                        break;
                    case 500:
                        listener.onResult("ERROR", AppConstants.SERVER_ERROR_MESSAGE);
                        break;
                    case 503:
                        listener.onResult("ERROR", AppConstants.SERVICE_UNAVAILABLE_MESSAGE);
                        break;
                    case 504:
                        listener.onResult("ERROR", AppConstants.GATEWAY_TIMEOUT_MESSAGE);
                        break;
                    default:
                        listener.onResult("ERROR", AppConstants.DEFAULT_ERROR_MESSAGE);
                        break;
                }
                if (AppConstants.DEBUG)
                    Log.e(TAG, "onErrorResponse  :: " + error.getMessage());
            } else {
                listener.onResult("ERROR", AppConstants.DEFAULT_ERROR_MESSAGE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            listener.onResult("ERROR", AppConstants.DEFAULT_ERROR_MESSAGE);
        }
        // Runs after the error has been reported, even when the try block threw. The report pairs
        // lastRequest with the error's text.
        FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest + " " + error.toString()));
    }

    @Override
    public void onResponse(String response) {
        try {
            // The list is rebuilt on every reply, so banners never mixes entries from two
            // responses.
            banners = new ArrayList<>();
            // "null", an empty body and "[]" count as no banners. Any other text is parsed as a
            // JSON array, and a non-array body throws into the catch.
            if (!response.equals("null") && !response.equals("") && !response.equals("[]")) {
                JSONArray jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jObj = jsonArray.getJSONObject(i);
                    TextPair banner = new TextPair();
                    banner.setPosition(jObj.getString("position"));
                    // This is plain concatenation with no separator added. A domain D and a
                    // bannerurl of "b1.png" give D followed directly by b1.png, so any slash
                    // between them has to come from one of the two values.
                    banner.setBannerUrl(store.getFilesDomain() + jObj.getString("bannerurl"));
                    banners.add(banner);
                }
                ComponentRegistry.bottomBanners = banners;
                // The listener is called only after the new list is in
                // ComponentRegistry.bottomBanners.
                listener.onResult("900", "Load");
            } else {
                // An empty reply clears ComponentRegistry.bottomBanners but calls no listener
                // method, so the caller gets no result for it.
                ComponentRegistry.bottomBanners = banners;
            }
        } catch (Exception e) {
            // A missing "position" or "bannerurl" key lands here, and bottomBanners keeps its prior
            // contents.
            listener.onResult("ERROR", "Something wrong happening!!");
            FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest + " " + e.getClass().getName()));
            if (AppConstants.DEBUG)
                Log.e(TAG, e.toString());
        }
        if (AppConstants.DEBUG)
            Log.e(TAG, "Response  :: " + response);
    }

    /**
     * Results arrive asynchronously through the listener. Calling this again before a reply
     * arrives redirects that reply to the new listener.
     */
    public void sendRequest(ResponseListener listener, String url, Map<String, String> params) {
        this.listener = listener;
        MapPostRequest strReq = new MapPostRequest(url, params, this, this);
        if (AppConstants.DEBUG)
            Log.e(TAG, url + params.toString());
        lastRequest = url;
        int socketTimeout = 300000;
        // A 300000 ms first timeout, one retry, and a multiplier of 1.0 that doubles the retry's
        // timeout to 600000 ms.
        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0F);
        strReq.setRetryPolicy(policy);
        queue.add(strReq);
    }
}

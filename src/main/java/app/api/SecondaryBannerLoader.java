/*
 * Fetches a second set of banner slots through the shared Volley queue and turns each JSON entry
 * into a TextPairAlt, whose URL is the store's files domain followed by the entry's path.
 * sendRequest saves the listener and the URL before queueing. Volley's reply then goes to
 * onResponse or onErrorResponse on the same instance. The resulting list replaces
 * ComponentRegistry.topBanners, and failures reach the listener as "ERROR".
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
import app.payment.TextPairAlt;
import app.session.AppSessionStore;
import app.util.ComponentRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Same flow as the primary banner loader, but it fills ComponentRegistry.topBanners with
 * TextPairAlt items and signals success with code "899".
 */
public class SecondaryBannerLoader implements Response.Listener<String>, Response.ErrorListener {

    public static final String TAG = SecondaryBannerLoader.class.getSimpleName();
    /**
     * Singleton. The first caller's context is kept, and the static store is created with it.
     */
    public static SecondaryBannerLoader instance;
    public Context context;
    public ResponseListener listener;
    public static AppSessionStore store;
    public List<TextPairAlt> banners;
    public String lastRequest = "blank";

    public RequestQueue queue;

    public SecondaryBannerLoader(Context context) {
        this.context = context;
        queue = RequestQueueProvider.getInstance(context).getRequestQueue();
    }

    /**
     * store must be set before any response arrives, because banner URLs are prefixed with its
     * base URL.
     */
    public static SecondaryBannerLoader getInstance(Context context) {
        if (instance == null) {
            instance = new SecondaryBannerLoader(context);
            store = new AppSessionStore(context);
        }
        return instance;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            // The status switch runs only when the error carries a network response with data.
            // Otherwise the listener gets the default message.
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
        // Recorded after the listener call on every error, with the most recently requested URL.
        FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest + " " + error.toString()));
    }

    @Override
    public void onResponse(String response) {
        try {
            // A new list per reply, so entries from an older response are never carried over.
            banners = new ArrayList<>();
            // Exact matches on "null", "" and "[]" skip parsing. Other text must form a JSON array
            // or the constructor throws.
            if (!response.equals("null") && !response.equals("") && !response.equals("[]")) {
                JSONArray jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jObj = jsonArray.getJSONObject(i);
                    TextPairAlt banner = new TextPairAlt();
                    banner.setPosition(jObj.getString("position"));
                    // The domain is read from the static store on every entry. No separator is
                    // inserted, so a domain D with path "b2.png" yields D immediately followed by
                    // b2.png.
                    banner.setBannerUrl(store.getFilesDomain() + jObj.getString("bannerurl"));
                    banners.add(banner);
                }
                ComponentRegistry.topBanners = banners;
                // topBanners is set first, so a listener handling this code already sees the new
                // banners.
                listener.onResult("899", "Load");
            } else {
                // An empty reply empties ComponentRegistry.topBanners but produces no listener
                // call.
                ComponentRegistry.topBanners = banners;
            }
        } catch (Exception e) {
            // A missing key in any entry lands here, and topBanners keeps its previous value.
            listener.onResult("ERROR", "Something wrong happening!!");
            FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest + " " + e.getClass().getName()));
            if (AppConstants.DEBUG)
                Log.e(TAG, e.toString());
        }
        if (AppConstants.DEBUG)
            Log.e(TAG, "Response  :: " + response);
    }

    /**
     * Calling this again before a reply arrives redirects that reply to the newer listener.
     */
    public void sendRequest(ResponseListener listener, String url, Map<String, String> params) {
        this.listener = listener;
        MapPostRequest strReq = new MapPostRequest(url, params, this, this);
        if (AppConstants.DEBUG)
            Log.e(TAG, url + params.toString());
        lastRequest = url;
        int socketTimeout = 300000;
        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0F);
        // Allows a 300000 ms first attempt and one retry, whose timeout the 1.0 multiplier doubles
        // to 600000 ms.
        strReq.setRetryPolicy(policy);
        queue.add(strReq);
    }


}

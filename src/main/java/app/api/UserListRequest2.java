/*
 * Fetches a JSON array of users through the shared Volley queue and keeps each row's "username"
 * and "name" in a ResponseStatus. sendRequest stores the listener and the URL on the single
 * instance, which handles both success and error, so replies go to the most recent listener. A
 * parsed list is assigned to ComponentRegistry.messageList before the listener receives
 * "DOWNUSER". An empty reply gives "ELSE", and failures give "ERROR" and are recorded to
 * Crashlytics with the last URL.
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
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import config.AppConstants;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.listener.ResponseListener;
import app.payment.ResponseStatus;
import network.MapPostRequest;
import network.RequestQueueProvider;
import app.session.AppSessionStore;
import app.util.ComponentRegistry;

public class UserListRequest2 implements Response.Listener<String>, Response.ErrorListener {
    public static final String TAG = UserListRequest2.class.getSimpleName();
    public static UserListRequest2 instance;
    public static AppSessionStore storage;

    public RequestQueue queue;
    public Context context;
    public ResponseListener listener;
    public List<ResponseStatus> items;
    public String lastRequest = "blank";
    public UserListRequest2(Context context) {
        this.context = context;
        queue = RequestQueueProvider.getInstance(context).getRequestQueue();
    }

    /**
     * The first call fixes the instance and storage; a Context passed later is not used.
     */
    public static UserListRequest2 getInstance(Context context) {
        if (instance == null) {
            instance = new UserListRequest2(context);
            storage = new AppSessionStore(context);
        }
        return instance;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        try {

            // With no network response, such as a timeout, the listener gets the default error.
            if (error.networkResponse != null && error.networkResponse.data != null) {
                // Only 404, 500, 503 and 504 have their own messages; other statuses get the
                // default.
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
        // Runs on every error after the listener call, pairing Volley's error text with the latest
        // URL.
        FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest +" "+ error.toString()));
    }

    @Override
    public void onResponse(String response) {
        try {
            // A fresh list for each reply; after "ELSE" or a parse failure, messageList keeps
            // whatever it held before.
            items=new ArrayList<ResponseStatus>();
            if (response.equals("null") || response.equals("") || response.equals("[]")) {
                listener.onResult("ELSE", "No Record Found User!");
            } else {

                // A row missing "username" or "name", or a reply that is a single object, throws
                // and reports "ERROR" without updating messageList. For example,
                // [{"username":"a","name":"b"}] yields one ResponseStatus and "DOWNUSER".
                JSONArray array = new JSONArray(response);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jb = array.getJSONObject(i);
                    ResponseStatus item = new ResponseStatus();
                    item.setUsername(jb.getString("username"));
                    item.setName(jb.getString("name"));
                    items.add(item);
                }
                ComponentRegistry.messageList=items;
                listener.onResult("DOWNUSER", "Load");
            }
        } catch (Exception ex) {
            listener.onResult("ERROR", "Something wrong happening!!");
            if (AppConstants.debug) {
                Log.e(TAG, ex.toString());
            }
            FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest +" "+  ex.getClass().getName()));
        }
        if (AppConstants.debug) {
            Log.e(TAG, "Response  :: " + response);
        }
    }

    public void sendRequest(ResponseListener listener, String url, final Map<String, String> params) {
        // Also sends any reply still pending from an earlier send to this listener, because both
        // callbacks read this field.
        this.listener = listener;

        Request<String> req = new MapPostRequest(url, params, this, this);
        if (AppConstants.debug) {
            Log.e(TAG, url + params.toString());
        }

        lastRequest = url;
        // One retry after a 300000 ms timeout, so the worst-case wait is about fifteen minutes.
        req.setRetryPolicy(new DefaultRetryPolicy(300000, 1, 1.0F));
        queue.add(req);
    }
}

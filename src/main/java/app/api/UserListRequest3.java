/*
 * Fetches a list of user records over POST, parses the JSON array into UpiTransaction objects and
 * publishes them in ComponentRegistry.entryList before signalling ("USER", "Load"). An empty reply
 * is reported as ("ELSE", "No Record Found!") and leaves the registry as it was. Transport errors
 * are mapped to "ERROR" messages by HTTP status. Those errors and parse failures are recorded in
 * Crashlytics with the URL this shared instance sent last.
 */
package app.api;

import android.content.Context;
import android.util.Log;

import app.payment.UpiTransaction;
import app.session.AppSessionStore;
import app.util.ComponentRegistry;
import app.listener.ResponseListener;
import network.MapPostRequest;
import network.RequestQueueProvider;
import config.AppConstants;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserListRequest3 implements com.android.volley.Response.Listener<String>, com.android.volley.Response.ErrorListener {

    public Context context;
    public com.android.volley.RequestQueue requestQueue;
    public ResponseListener listener;
    /**
     * URL of the latest sendRequest, put in front of Crashlytics reports. It is "blank" before the
     * first request.
     */
    public String lastRequestInfo = "blank";

    public static UserListRequest3 instance = null;
    public static AppSessionStore store;

    public List<UpiTransaction> userList;
    public static final String TAG = UserListRequest3.class.getSimpleName();

    public UserListRequest3(Context context) {
        this.context = context;
        requestQueue = RequestQueueProvider.getInstance(context).getRequestQueue();
    }

    /**
     * Creates the shared instance and its store on the first call only. Later calls return it
     * unchanged.
     */
    public static UserListRequest3 getInstance(Context context) {
        if (instance == null) {
            instance = new UserListRequest3(context);
            store = new AppSessionStore(context);
        }
        return instance;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        try {
            // Status mapping applies only when an HTTP response with a body exists. Otherwise, for
            // example on a timeout, the listener gets MSG_DEFAULT.
            if (error.networkResponse != null && error.networkResponse.data != null) {
                if (error.networkResponse.statusCode == HttpURLConnection.HTTP_NOT_FOUND) {
                    listener.onResult("ERROR", AppConstants.MSG_404);
                } else if (error.networkResponse.statusCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                    listener.onResult("ERROR", AppConstants.MSG_500);
                } else if (error.networkResponse.statusCode == HttpURLConnection.HTTP_UNAVAILABLE) {
                    listener.onResult("ERROR", AppConstants.MSG_503);
                } else if (error.networkResponse.statusCode == HttpURLConnection.HTTP_GATEWAY_TIMEOUT) {
                    listener.onResult("ERROR", AppConstants.MSG_504);
                } else {
                    listener.onResult("ERROR", AppConstants.MSG_DEFAULT);
                }

                if (AppConstants.DEBUG) {
                    Log.e(TAG, "onErrorResponse  :: " + error.getMessage());
                }
            } else {
                listener.onResult("ERROR", AppConstants.MSG_DEFAULT);
            }
        } catch (Exception e) {
            e.printStackTrace();
            listener.onResult("ERROR", AppConstants.MSG_DEFAULT);
        }
        // This runs on every error path, so each failure is reported once with the URL.
        FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequestInfo + " " + error.toString()));
    }

    @Override
    public void onResponse(String response) {
        try {

            // The field is reset on every reply, even an empty one. The registry, though, is only
            // replaced on a successful parse.
            userList = new ArrayList<>();
            if (response.equals("null") || response.equals("") || response.equals("[]")) {
                // The registry is not touched here, so callers that read entryList after this
                // result still see the previous list.
                listener.onResult("ELSE", "No Record Found!");
            } else {

                JSONArray arr = new JSONArray(response);
                for (int i = 0; i < arr.length(); i++) {

                    // Each element must supply username, name, balance, dmrbalance and userid. A
                    // missing key throws, skips publication and ends in ("ERROR", ...).
                    JSONObject jo = arr.getJSONObject(i);
                    UpiTransaction user = new UpiTransaction();
                    user.setUsername(jo.getString("username"));
                    user.setName(jo.getString("name"));
                    user.setBalance(jo.getString("balance"));
                    user.setDmrBalance(jo.getString("dmrbalance"));
                    user.setUserId(jo.getString("userid"));
                    userList.add(user);
                }
                // Published only after the whole array has parsed. A "[{}]" body therefore fails
                // before this point and keeps the old list.
                ComponentRegistry.entryList = userList;
                listener.onResult("USER", "Load");

            }
        } catch (Exception e) {
            listener.onResult("ERROR", "Something wrong happening!!");
            if (AppConstants.DEBUG) {
                Log.e(TAG, e.toString());
            }
            // Only the exception class name is reported, not the response text.
            FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequestInfo + " " + e.getClass().getName()));
        }
        if (AppConstants.DEBUG) {
            Log.e(TAG, "Response  :: " + response);
        }
    }

    public void sendRequest(ResponseListener listener, String url, Map<String, String> params) {
        this.listener = listener;
        // Both callbacks put back the listener captured for this call, so a reply goes to its own
        // requester even if a later sendRequest replaced the shared field.
        com.android.volley.Request<String> stringRequest = new MapPostRequest(url, params, response -> { this.listener = listener; onResponse(response); }, error -> { this.listener = listener; onErrorResponse(error); });

        if (AppConstants.DEBUG) {
            Log.e(TAG, url + params.toString());

        }
        lastRequestInfo = url;
        // 300000 ms for the first attempt and one retry. Volley doubles the timeout to 600000 ms
        // for the retry because the multiplier is 1.0.
        int socketTimeout = 300000;
        com.android.volley.DefaultRetryPolicy policy = new com.android.volley.DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        stringRequest.setRetryPolicy(policy);
        requestQueue.add(stringRequest);
    }

}

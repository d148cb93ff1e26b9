/*
 * Posts a form map and parses the reply, a JSON array of user rows, into UpiTransaction objects
 * carrying username, name, balance and userid. The list is handed on through the static
 * ComponentRegistry.entryList before the listener gets ("USER", "Load"), so the listener reads the
 * rows from there. HTTP errors map to message constants by status code, and every failure is
 * reported to Crashlytics under the URL of the latest send. One instance is shared through
 * getInstance, and each send overwrites its callback.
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
import network.MapPostRequest;
import network.RequestQueueProvider;
import app.payment.UpiTransaction;
import app.session.AppSessionStore;
import app.util.ComponentRegistry;

public class UserListRequest implements Response.Listener<String>, Response.ErrorListener {
    /**
     * Created once by getInstance; the Context of later calls is ignored.
     */
    public static UserListRequest instance = null;
    public static final String TAG = UserListRequest.class.getSimpleName();
    public Context context;
    public RequestQueue queue;
    public static AppSessionStore helper = null;
    /**
     * Built fresh on each reply; it reaches entryList only when the body is non-empty and fully
     * parsed.
     */
    public List<UpiTransaction> users;
    public ResponseListener callback;
    public String lastRequest = "blank";

    public UserListRequest(Context context) {
        this.context = context;
        queue = RequestQueueProvider.getInstance(context).getRequestQueue();
    }

    public static UserListRequest getInstance(Context ctx) {
        if (instance == null) {
            instance = new UserListRequest(ctx);
            helper = new AppSessionStore(ctx);
        }
        return instance;
    }

    @Override
    public void onResponse(String response) {
        JSONObject object = null;
        try {
            users = new ArrayList<>();
            // The bodies "null", "" and "[]" give ELSE and leave entryList unchanged, so a
            // listener reading it would still see the previous list.
            if (!response.equals("null") && !response.equals("") && !response.equals("[]")) {
                // Any non-empty body that is not a JSON array throws here, and the listener gets
                // ERROR.
                JSONArray array = new JSONArray(response);
                for (int i = 0; i < array.length(); i++) {
                    object = array.getJSONObject(i);
                    UpiTransaction user = new UpiTransaction();
                    // A row without any of the four keys throws, which fails the whole reply.
                    user.setUsername(object.getString("username"));
                    user.setName(object.getString("name"));
                    user.setBalance(object.getString("balance"));
                    user.setUserId(object.getString("userid"));
                    users.add(user);
                }
                // Reached only after every row has parsed, so a partial list is never handed on.
                ComponentRegistry.entryList = users;
                callback.onResult("USER", "Load");
            } else {
                callback.onResult("ELSE", "Server not Responding!");
            }
        } catch (Exception e) {
            // Also reached if the listener throws from onResult inside the try, which gives it a
            // second call, with ERROR.
            callback.onResult("ERROR", "Something wrong happening!!");
            // The crash report carries the last request's URL and the exception's class, since the exception itself
            // would not show which call failed.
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
            // Errors with no HTTP response, such as timeouts, send the default error and are
            // reported.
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
        // Replaces the stored listener, so a reply to an earlier pending request reaches this one.
        callback = responseListener;
        Request<String> request = new MapPostRequest(url, requestMap, this, this);
        if (AppConstants.DEBUG)
            Log.e(TAG, url + requestMap.toString());
        lastRequest = url;
        // Five-minute timeout with one retry and backoff multiplier 1, so a second attempt
        // waits up to 600000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(300000, 1, 1f));
        queue.add(request);
    }
}

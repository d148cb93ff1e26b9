/*
 * Requests a user's profile and reduces the reply to four name fields. load queues the request on
 * the shared Volley queue, and onResponse expects a JSON object with "statuscode" and "status". On
 * "SUCCESS" it also reads a "data" object. The fields are re-emitted as a small JSON string with
 * code "200", while any other status code is passed straight to the listener. Each queued request
 * binds its own listener, so its reply reaches the caller that sent it even if later loads
 * intervene.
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
import app.session.AppSessionStore;
import com.google.gson.JsonObject;

import java.util.Map;

import org.json.JSONObject;

public class UserProfileLoader implements Response.Listener<String>, Response.ErrorListener {

    public static final String TAG = UserProfileLoader.class.getSimpleName();
    public static UserProfileLoader instance;
    public Context context;
    public ResponseListener listener;
    public static AppSessionStore store;
    public String lastRequest = "blank";

    public RequestQueue queue;

    public UserProfileLoader(Context context) {
        this.context = context;
        queue = RequestQueueProvider.getInstance(context).getRequestQueue();
    }

    public static UserProfileLoader getInstance(Context context) {
        if (instance == null) {
            instance = new UserProfileLoader(context);
            store = new AppSessionStore(context);
        }
        return instance;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            // Without a network response carrying data there is no status code to map, so the
            // default message is used.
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
        // Recorded on every error, using lastRequest, which a later load may already have
        // replaced.
        FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest + " " + error.toString()));
    }

    @Override
    public void onResponse(String response) {
        try {
            // Besides "null", "" and "[]", an empty object "{}" is also treated as no reply and
            // reported as "ELSE".
            if (!response.equals("null") && !response.equals("") && !response.equals("[]") && !response.equals("{}")) {
                JSONObject jsonObj = new JSONObject(response);
                // Both keys are required. If either is missing, getString throws and the listener
                // gets "ERROR".
                String statusCode = jsonObj.getString("statuscode");
                String message = jsonObj.getString("status");
                // Any status other than "SUCCESS" reaches the listener unchanged, as the server's
                // code and message.
                if (!statusCode.equals("SUCCESS"))
                    listener.onResult(statusCode, message);
                else {
                    if (jsonObj.has("data")) {
                        // data is read as a string and parsed again, so it works whether the
                        // server sends a nested object or a string holding JSON text.
                        JSONObject jObj = new JSONObject(jsonObj.getString("data"));
                        // Each of the four fields defaults to "" when absent, so a partial profile
                        // still succeeds.
                        String username = "";
                        if (jObj.has("username"))
                            username = jObj.getString("username");
                        String firstName = "";
                        if (jObj.has("firstname"))
                            firstName = jObj.getString("firstname");
                        String lastName = "";
                        if (jObj.has("lastname"))
                            lastName = jObj.getString("lastname");
                        String outletName = "";
                        if (jObj.has("outletname"))
                            outletName = jObj.getString("outletname");
                        // A Gson JsonObject keeps insertion order. For example, firstname "A" and
                        // username "u1" give
                        // {"firstname":"A","lastname":"","username":"u1","outletname":""}.
                        JsonObject jsonResponse = new JsonObject();
                        jsonResponse.addProperty("firstname", firstName);
                        jsonResponse.addProperty("lastname", lastName);
                        jsonResponse.addProperty("username", username);
                        jsonResponse.addProperty("outletname", outletName);
                        listener.onResult("200", jsonResponse.toString());
                    } else {
                        // A "SUCCESS" status without "data" is reported as "201", not as an error.
                        listener.onResult("201", "Server not Responding!");
                    }
                }
            } else {
                listener.onResult("ELSE", "Server not Responding!");
            }
        } catch (Exception e) {
            listener.onResult("ERROR", "Something wrong happening!!");
            FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest + " " + e.getClass().getName()));
            if (AppConstants.DEBUG)
                Log.e(TAG, e.toString());
        }
        if (AppConstants.DEBUG)
            Log.e(TAG, "Response  :: " + response);
    }

    public void load(ResponseListener listener, String url, Map<String, String> params) {
        this.listener = listener;
        lastRequest = url;
        // Each callback first restores this.listener to the listener captured for this request, so
        // onResponse and onErrorResponse report to the right caller even after a later load has
        // replaced the field.
        MapPostRequest strReq = new MapPostRequest(url, params, response -> { this.listener = listener; onResponse(response); }, error -> { this.listener = listener; onErrorResponse(error); });
        if (AppConstants.DEBUG)
            Log.e(TAG, url + params.toString());
        int socketTimeout = 300000;
        // No retries and no backoff: one attempt that waits up to 300000 ms before onErrorResponse
        // runs.
        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 0.0F);
        strReq.setRetryPolicy(policy);
        queue.add(strReq);
    }
}

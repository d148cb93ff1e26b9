/*
 * Posts a form map to the given URL through the shared Volley queue and turns the reply, a JSON
 * array of statement rows, into StatementEntry objects. send stores the listener and the URL, then
 * queues the request with this object as both the success and the error handler. onResponse or
 * onErrorResponse later reports to whichever listener the latest send stored. Parsed rows are
 * handed on through the static ComponentRegistry.inputList, and the listener then gets a tag and
 * message pair such as ("PAYMENT", "Load"). One instance is shared through getInstance, so its
 * fields carry state from one call to the next.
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
import app.payment.StatementEntry;
import app.session.AppSessionStore;
import app.util.ComponentRegistry;

public class AccountStatementRequest implements Response.Listener<String>, Response.ErrorListener {
    /**
     * Created once by getInstance; later calls return this object and ignore the Context they
     * pass.
     */
    public static AccountStatementRequest instance = null;
    public static final String TAG = AccountStatementRequest.class.getSimpleName();
    public Context context;
    public RequestQueue queue;
    public List<StatementEntry> entries;
    public ResponseListener callback;
    /**
     * Set only together with the first instance in getInstance; calling the public constructor
     * directly leaves it unset.
     */
    public static AppSessionStore helper = null;
    /**
     * URL of the latest send, used to label crash reports; a reply to an earlier request is
     * reported under the later URL.
     */
    public String lastRequest = "blank";

    public AccountStatementRequest(Context context) {
        this.context = context;
        queue = RequestQueueProvider.getInstance(context).getRequestQueue();
    }

    public static AccountStatementRequest getInstance(Context ctx) {
        if (instance == null) {
            instance = new AccountStatementRequest(ctx);
            helper = new AppSessionStore(ctx);
        }
        return instance;
    }

    @Override
    public void onResponse(String response) {
        JSONObject object = null;
        try {
            // A fresh list on each reply, so rows from an earlier reply are never mixed in, and
            // the empty branch hands on an empty list.
            entries = new ArrayList<>();
            // The literal bodies "null", "" and "[]" count as no rows. Any other body must be a
            // JSON array, or the parse throws and the catch sends ERROR.
            if (!response.equals("null") && !response.equals("") && !response.equals("[]")) {
                JSONArray array = new JSONArray(response);
                for (int i = 0; i < array.length(); i++) {
                    object = array.getJSONObject(i);
                    StatementEntry entry = new StatementEntry();
                    // getString throws when a key is missing, so one incomplete row fails the
                    // whole reply with ERROR and leaves inputList as it was.
                    entry.setId(object.getString("id"));
                    entry.setCredit(object.getString("credit"));
                    entry.setDebit(object.getString("debit"));
                    entry.setBalance(object.getString("balance"));
                    entry.setSummary(object.getString("summary"));
                    entry.setTimestamp(object.getString("timestamp"));
                    entries.add(entry);

                }
                ComponentRegistry.inputList = entries;
                callback.onResult("PAYMENT", "Load");
            } else {
                ComponentRegistry.inputList = entries;
                callback.onResult("ELSE", "Account fills not found!");
            }
        } catch (Exception e) {
            // Also reached when the listener itself throws from onResult inside the try, so the
            // listener is then called a second time, with ERROR.
            callback.onResult("ERROR", "Something wrong happening!!");
            // The exception's class, not the raw body, goes into the report.
            FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest + " " + e.getClass().getName()));
            if (AppConstants.DEBUG)
                Log.e(TAG, e.toString());
        }
        // Runs on every path, after the listener has already been called.
        if (AppConstants.DEBUG)
            Log.e(TAG, "Response  :: " + response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            // Without an HTTP response the caller gets the default error.
            if (error.networkResponse != null && error.networkResponse.data != null) {


                // Only 404, 500, 503 and 504 get their own messages; any other status, for example
                // 401, gets DEFAULT_ERROR.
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
        // Every error is reported, whichever branch ran, after the listener has been told.
        FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest + " " + error.toString()));
    }

    public void send(ResponseListener responseListener, String url, Map<String, String> requestMap) {
        // Replaces the stored listener, so a reply to an earlier request that is still pending
        // reaches this listener instead.
        callback = responseListener;
        Request<String> request = new MapPostRequest(url, requestMap, this, this);
        if (AppConstants.DEBUG)
            Log.e(TAG, url + requestMap.toString());
        lastRequest = url;
        request.setRetryPolicy(new DefaultRetryPolicy(300000, 1, 1f));
        queue.add(request);
    }

}

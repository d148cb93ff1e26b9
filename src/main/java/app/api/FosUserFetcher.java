/*
 * Fetches FOS users as a JSON array and hands them to the rest of the app. sendRequest records the
 * listener and URL and queues the request. onResponse turns each array element into an
 * UpiTransaction, publishes the list to ComponentRegistry.mirrorEntries and reports "FOSUSER".
 * onErrorResponse maps HTTP failures to "ERROR" messages. callback, lastRequest and fosUsers are
 * fields shared by every request made through the single instance.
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

public class FosUserFetcher implements Response.Listener<String>, Response.ErrorListener {
    public static final String TAG = FosUserFetcher.class.getSimpleName();
    /**
     * Built on the first getInstance call with that call's Context, then reused for every later
     * call.
     */
    public static FosUserFetcher instance = null;
    public static AppSessionStore helper = null;
    public Context context;
    /**
     * Replaced by each sendRequest, so replies to overlapping requests all reach the latest
     * listener.
     */
    public ResponseListener callback;
    public String lastRequest = "blank";
    /**
     * Replaced by a new list at the start of every onResponse, even one that later fails part way
     * through.
     */
    public List<UpiTransaction> fosUsers;

    public RequestQueue requestQueue;

    public FosUserFetcher(Context context) {
        this.context = context;
        requestQueue = RequestQueueProvider.getInstance(context).getRequestQueue();
    }

    public static FosUserFetcher getInstance(Context context) {
        if (instance == null) {
            instance = new FosUserFetcher(context);
            helper = new AppSessionStore(context);
        }
        return instance;
    }

    /**
     * 404, 500, 503 and 504 each pick their own AppConstants message, and any other status, for
     * example 403, picks the generic one. The result kind is always "ERROR".
     */
    @Override
    public void onErrorResponse(VolleyError error) {

        try {

            // Failures without an HTTP response give the listener the generic message.
            if (error.networkResponse != null && error.networkResponse.data != null) {
                if (error.networkResponse.statusCode == HttpURLConnection.HTTP_NOT_FOUND) {

                    callback.onResult("ERROR", AppConstants.NOT_FOUND_MESSAGE);


                } else if (error.networkResponse.statusCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {

                    callback.onResult("ERROR", AppConstants.SERVER_ERROR_MESSAGE);

                } else if (error.networkResponse.statusCode == HttpURLConnection.HTTP_UNAVAILABLE) {

                    callback.onResult("ERROR", AppConstants.UNAVAILABLE_MESSAGE);

                } else if (error.networkResponse.statusCode == HttpURLConnection.HTTP_GATEWAY_TIMEOUT) {

                    callback.onResult("ERROR", AppConstants.TIMEOUT_MESSAGE);

                } else {
                    callback.onResult("ERROR", AppConstants.GENERIC_ERROR_MESSAGE);
                }
                if (AppConstants.DEBUG)
                    Log.e(TAG, "onErrorResponse  :: " + error.getMessage());
            } else {
                callback.onResult("ERROR", AppConstants.GENERIC_ERROR_MESSAGE);
            }

        } catch (Exception e) {
            // Reached only if a call inside the try throws, such as the listener, in which case
            // the listener is called a second time with the generic message.
            e.printStackTrace();
            callback.onResult("ERROR", AppConstants.GENERIC_ERROR_MESSAGE);
        }


        // Runs after whichever branch ran. The report holds the last requested URL followed by the
        // error's class and message.
        FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest + " " + error.toString()));
    }

    @Override
    public void onResponse(String response) {
        try {
            fosUsers = new ArrayList<>();
            // The exact text "[]" reports ELSE, but "[ ]" with a space parses to an empty array,
            // loops zero times and reports FOSUSER with an empty list.
            if (!response.equals("null") && !response.equals("") && !response.equals("[]")) {
                JSONArray array = new JSONArray(response);
                // Every element must be an object holding all the keys read below. One missing key
                // throws, the catch reports ERROR, and mirrorEntries keeps its earlier list while
                // fosUsers holds the users read so far.
                for (int i = 0; i < array.length(); i++) {

                    JSONObject object = array.getJSONObject(i);

                    UpiTransaction user = new UpiTransaction();

                    // Set the User Name
                    user.setUsername(object.getString("username"));

                    // Set the Name
                    user.setName(object.getString("name"));

                    // Set the Balance
                    user.setBalance(object.getString("balance"));

                    // Set the DMRBalance
                    user.setDmrBalance(object.getString("dmrbalance"));

                    // Set the User ID
                    user.setUserId(object.getString("userid"));

                    // Set the Outlet Name
                    user.setOutletName(object.getString("outletname"));

                    // Set the Balance
                    user.setIsRefund(object.getString("balance"));

                    // Set the Created By
                    user.setCreatedBy(object.getString("createdby"));

                    // Set the Balanced value
                    user.setBalanced(object.getString("balanced"));

                    // Set The DMR Balanced value
                    user.setDmrBalanced(object.getString("dmrbalanced"));

                    // Set Complete details to the Users
                    fosUsers.add(user);
                }

                // Only this success path writes mirrorEntries. An ELSE response leaves the
                // previous list there.
                ComponentRegistry.mirrorEntries = fosUsers;
                callback.onResult("FOSUSER", "Load");

            } else {
                callback.onResult("ELSE", "FOS Record Not Found!");
            }

        } catch (Exception e) {
            // A null response lands here too, because the equals calls throw on it.
            callback.onResult("ERROR", "Something wrong happening!!");
            if (AppConstants.DEBUG)
                Log.e(TAG, e.toString());
            FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest + " " + e.getClass().getName()));
        }
        // print the response for debug
        if (AppConstants.DEBUG)
            Log.e(TAG, "Response  :: " + response);
    }

    /**
     * Sets callback and lastRequest for this call, then queues the request with this object as
     * both listener arguments, so the reply returns through onResponse or onErrorResponse.
     */
    public void sendRequest(ResponseListener listener, String url, final Map<String, String> params) {
        this.callback = listener;
        Request<String> request = new MapPostRequest(url, params, this, this);
        // Output log for debug
        if (AppConstants.DEBUG)
            Log.e(TAG, url + params.toString());

        lastRequest = url;
        // A five minute timeout with one retry allows up to about fifteen minutes before an error
        // arrives.
        request.setRetryPolicy(new DefaultRetryPolicy(300000, 1, 1.0F));
        // Add a request to our queue
        requestQueue.add(request);

    }

}

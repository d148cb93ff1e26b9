/*
 * Retrieves payment requests as a JSON array and exposes them as OrderDetails objects in
 * ComponentRegistry.outputList. sendRequest records the listener and URL and queues the call.
 * Volley then runs onResponse, which parses each element, publishes the list and reports "REQ", or
 * stores an empty list and reports "ELSE" when there is no data. On failure it runs
 * onErrorResponse, which picks an "ERROR" message from the HTTP status. callback, lastRequest and
 * paymentRequests are shared by all calls on the single instance.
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
import app.payment.OrderDetails;
import app.session.AppSessionStore;
import app.util.ComponentRegistry;

public class PaymentRequestFetcher implements Response.Listener<String>, Response.ErrorListener {
    public static final String TAG = PaymentRequestFetcher.class.getSimpleName();
    /**
     * Created by the first getInstance call with that call's Context, then reused by every later
     * call.
     */
    public static PaymentRequestFetcher instance = null;
    public static AppSessionStore helper = null;
    public Context context;
    /**
     * Replaced on each sendRequest, so if two requests overlap, both replies go to the second
     * listener.
     */
    public ResponseListener callback;
    public String lastRequest = "blank";
    /**
     * A new list is made at the start of each onResponse. If parsing fails, it holds the requests
     * read before the failing element.
     */
    public List<OrderDetails> paymentRequests;

    public RequestQueue requestQueue;

    public PaymentRequestFetcher(Context context) {
        this.context = context;
        requestQueue = RequestQueueProvider.getInstance(context).getRequestQueue();
    }

    public static PaymentRequestFetcher getInstance(Context context) {
        if (instance == null) {
            instance = new PaymentRequestFetcher(context);
            helper = new AppSessionStore(context);
        }
        return instance;
    }

    /**
     * The status picks the message: 404, 500, 503 and 504 each have their own AppConstants text,
     * and anything else, such as 429, gets the generic one. The kind sent is always "ERROR".
     */
    @Override
    public void onErrorResponse(VolleyError error) {

        try {

            // Errors with no HTTP response, such as a lost connection, give the callback the
            // generic message.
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
            // Reached only if something in the try throws, the listener included, so the listener
            // may receive a second generic ERROR call.
            e.printStackTrace();
            callback.onResult("ERROR", AppConstants.GENERIC_ERROR_MESSAGE);
        }


        // Runs for every error, whichever branch ran, and records the last URL together with the
        // error's class and message.
        FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest + " " + error.toString()));
    }

    /**
     * outputList changes only on the two non-failing paths below. A JSON failure reports ERROR and
     * leaves the earlier list in place.
     */
    @Override
    public void onResponse(String response) {
        try {
            paymentRequests = new ArrayList<>();
            // "null", "" and "[]" mean no requests. "[ ]" with a space passes this test, loops
            // zero times and reports REQ with an empty list.
            if (!response.equals("null") && !response.equals("") && !response.equals("[]")) {
                JSONArray array = new JSONArray(response);
                // Every element must hold all eleven keys read below, for example "prid" for the
                // id and "amt" for the amount. One missing key throws and the whole load reports
                // ERROR.
                for (int i = 0; i < array.length(); i++) {

                    JSONObject object = array.getJSONObject(i);

                    OrderDetails paymentRequest = new OrderDetails();

                    // Set the Payment Request ID
                    paymentRequest.setId(object.getString("prid"));

                    // Set the User Name of the Request
                    paymentRequest.setUsername(object.getString("username"));

                    // Set the Name of the Requester
                    paymentRequest.setName(object.getString("name"));

                    // Set the Payment Mode
                    paymentRequest.setPaymentMode(object.getString("paymentmode"));

                    // Set the Payment Mode ID
                    paymentRequest.setPaymentModeId(object.getString("paymentmodeid"));

                    // Set the Timestamp
                    paymentRequest.setTimestamp(object.getString("timestamp"));

                    // Set the Type
                    paymentRequest.setType(object.getString("type"));

                    // Set the Amount
                    paymentRequest.setAmount(object.getString("amt"));

                    // Set the Bank ID
                    paymentRequest.setBankId(object.getString("bankid"));

                    // Set the Bank
                    paymentRequest.setBank(object.getString("bank"));

                    // Set the Account Number
                    paymentRequest.setAccountNumber(object.getString("accountnumber"));

                    // Adding details to payment Requests
                    paymentRequests.add(paymentRequest);

                }
                // Set Loaded Requests
                ComponentRegistry.outputList = paymentRequests;
                // Report success
                callback.onResult("REQ", "Load");
                // Report that there are no requests
            } else {
                // Storing the empty list clears requests left from an earlier load, so readers of
                // outputList see none.
                ComponentRegistry.outputList = paymentRequests;
                callback.onResult("ELSE", "No Payment Requests");
            }

        } catch (Exception e) {
            // A null response is caught here as well, because the equals calls above throw on it.
            // Only the exception class name is sent to crash reporting.
            callback.onResult("ERROR", "Something wrong happening!!");
            FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest + " " + e.getClass().getName()));
            if (AppConstants.DEBUG)
                Log.e(TAG, e.toString());
        }
        // print the response for debug
        if (AppConstants.DEBUG)
            Log.e(TAG, "Response  :: " + response);
    }

    /**
     * Stores the listener and URL for this call, then queues the request with this object as both
     * listener arguments. The outcome arrives later through onResponse or onErrorResponse.
     */
    public void sendRequest(ResponseListener listener, String url, final Map<String, String> params) {
        this.callback = listener;
        Request<String> request = new MapPostRequest(url, params, this, this);
        // Output log for debug
        if (AppConstants.DEBUG)
            Log.e(TAG, url + params.toString());

        // Set before queueing, so an error for this call is reported under its URL.
        lastRequest = url;
        // A five minute timeout with one retry allows up to about fifteen minutes per call.
        request.setRetryPolicy(new DefaultRetryPolicy(300000, 1, 1.0F));
        // Add a request to our queue
        requestQueue.add(request);

    }

}

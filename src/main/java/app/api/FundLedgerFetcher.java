/*
 * Loads fund ledger rows as a JSON array and publishes them as CreditAccount objects in
 * ComponentRegistry.portList. sendRequest records the listener and URL and queues the call.
 * onResponse parses every row, stores the list and reports "FUND". When the body holds no data it
 * stores an empty list and reports "ELSE". onErrorResponse maps HTTP failures to "ERROR" messages
 * and sends each one to crash reporting.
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
import app.payment.CreditAccount;
import app.session.AppSessionStore;
import app.util.ComponentRegistry;

public class FundLedgerFetcher implements Response.Listener<String>, Response.ErrorListener {
    public static final String TAG = FundLedgerFetcher.class.getSimpleName();
    /**
     * Created by the first getInstance call with that call's Context and returned unchanged
     * afterwards.
     */
    public static FundLedgerFetcher instance = null;
    public static AppSessionStore helper = null;
    public Context context;
    /**
     * Overwritten by each sendRequest, so replies to overlapping requests all go to the listener
     * of the latest call.
     */
    public ResponseListener callback;
    public String lastRequest = "blank";
    /**
     * Holds the rows of the latest response. A parse failure leaves it holding the rows read
     * before the bad one.
     */
    public List<CreditAccount> ledgerEntries;

    public RequestQueue requestQueue;

    public FundLedgerFetcher(Context context) {
        this.context = context;
        requestQueue = RequestQueueProvider.getInstance(context).getRequestQueue();
    }

    public static FundLedgerFetcher getInstance(Context context) {
        if (instance == null) {
            instance = new FundLedgerFetcher(context);
            helper = new AppSessionStore(context);
        }
        return instance;
    }

    /**
     * 404, 500, 503 and 504 each map to their own AppConstants message, and any other status, for
     * example 400, maps to the generic one. The kind is always "ERROR".
     */
    @Override
    public void onErrorResponse(VolleyError error) {

        try {

            // When no HTTP response came back, the callback gets the generic error message.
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
            // Reached only if a call inside the try throws, for example the listener, which is
            // then called again with the generic message.
            e.printStackTrace();
            callback.onResult("ERROR", AppConstants.GENERIC_ERROR_MESSAGE);
        }

        // Every failure goes to crash reporting along with the last URL.
        FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest + " " + error.toString()));
    }

    /**
     * portList changes only when the body is read to the end. A JSON failure reports ERROR and
     * leaves the earlier list in place.
     */
    @Override
    public void onResponse(String response) {
        try {
            ledgerEntries = new ArrayList<>();
            // "null", "" and "[]" count as no data. A body such as "[ ]" with a space still
            // parses, loops zero times and reports FUND with an empty list.
            if (!response.equals("null") && !response.equals("") && !response.equals("[]")) {
                JSONArray array = new JSONArray(response);
                // JSON keys are case-sensitive. CREDIT, DEBIT, UserId, Balance and PaymentMode
                // keep their capitals while the others are lower case, so a server sending
                // "credit" makes getString throw and the whole load report ERROR.
                for (int i = 0; i < array.length(); i++) {

                    JSONObject object = array.getJSONObject(i);

                    CreditAccount ledger = new CreditAccount();

                    // Set the Credit
                    ledger.setCredit(object.getString("CREDIT"));

                    // Set the Debit
                    ledger.setDebit(object.getString("DEBIT"));

                    // Set the User ID
                    ledger.setUserId(object.getString("UserId"));

                    // Set the Balance
                    ledger.setBalance(object.getString("Balance"));

                    // Set the Payment Info to the Ledger
                    ledger.setPaymentInfo(object.getString("paymentinfo"));

                    // Set the Transaction ID to the Ledger
                    ledger.setTranId(object.getString("tranid"));

                    // Set the DateTime to the Ledger
                    ledger.setTimestamp(object.getString("timestamp"));

                    // Set the Payment Mode to the Ledger
                    ledger.setPaymentMode(object.getString("PaymentMode"));

                    // Set the Payment by
                    ledger.setPaymentBy(object.getString("paymentby"));

                    ledgerEntries.add(ledger);

                }
                ComponentRegistry.portList = ledgerEntries;
                // Report the loaded Fund Ledger
                callback.onResult("FUND", "Load");
            } else {
                // Publishing the empty list clears rows from an earlier load, so readers of
                // portList see no entries instead of stale ones.
                ComponentRegistry.portList = ledgerEntries;
                callback.onResult("ELSE", "No Record Found User!");
            }

        } catch (Exception e) {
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
     * Stores the listener and URL for this call, then queues the request with this object as both
     * listener arguments. Results arrive later through onResponse or onErrorResponse.
     */
    public void sendRequest(ResponseListener listener, String url, final Map<String, String> params) {
        this.callback = listener;
        Request<String> request = new MapPostRequest(url, params, this, this);
        // Output log for debug
        if (AppConstants.DEBUG)
            Log.e(TAG, url + params.toString());

        lastRequest = url;
        // A five minute timeout with one retry allows up to about fifteen minutes before failing.
        request.setRetryPolicy(new DefaultRetryPolicy(300000, 1, 1.0F));
        // Add a request to our queue
        requestQueue.add(request);
    }

}

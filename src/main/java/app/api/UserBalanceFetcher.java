package app.api;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.net.HttpURLConnection;
import java.util.Map;

import org.json.JSONObject;

import config.AppConstants;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.listener.ResponseListener;
import network.MapPostRequest;
import network.RequestQueueProvider;
import app.payment.BalanceDetails;
import app.session.AppSessionStore;
import app.util.ComponentRegistry;

/**
 * One shared fetcher that posts a form to a URL and parses the reply into BalanceDetails,
 * reporting every outcome through the caller's ResponseListener.
 */
public class UserBalanceFetcher implements Response.Listener<String>, Response.ErrorListener {
    public static final String TAG = UserBalanceFetcher.class.getSimpleName();
    public static UserBalanceFetcher instance = null;
    public static AppSessionStore helper = null;
    public Context context;
    public BalanceDetails userBalance;
    public ResponseListener callback;

    public String lastRequest = "blank";

    public RequestQueue requestQueue;

    public UserBalanceFetcher(Context context) {
        this.context = context;
        requestQueue = RequestQueueProvider.getInstance(context).getRequestQueue();
    }

    /**
     * The first Context passed in is kept for the life of the process; later calls ignore their
     * argument and return the same instance.
     */
    public static UserBalanceFetcher getInstance(Context context) {
        if (instance == null) {
            instance = new UserBalanceFetcher(context);
            helper = new AppSessionStore(context);
        }
        return instance;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        try {

            // An error without a network response, such as a timeout or no connection, reports
            // the generic error to the callback and is logged below.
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
            e.printStackTrace();
            callback.onResult("ERROR", AppConstants.GENERIC_ERROR_MESSAGE);
        }

        // This runs for every error, including ones that reached the callback, so the failed URL
        // goes to crash reporting.
        FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest + " " + error.toString()));
    }

    @Override
    public void onResponse(String response) {
        try {
            userBalance = new BalanceDetails();
            // The literal texts "null" and "[]" and an empty body all count as no data and report
            // "ELSE" rather than failing in the parser.
            if (!response.equals("null") && !response.equals("") && !response.equals("[]")) {
                JSONObject jsonObject = new JSONObject(response);
                BalanceDetails balance = new BalanceDetails();

                // Set the User Name of the User
                balance.setUser(jsonObject.getString("user"));

                // Set the Role Name of the User
                balance.setRoleName(jsonObject.getString("Rolename"));

                // Set the Opening Balance of the User
                balance.setOpeningBalance(jsonObject.getString("openingbal"));

                // Set The Payment Request Added(At Present) Amount of User
                balance.setAddBalance(jsonObject.getString("addbalance"));

                // Set the Balance Transfered(At Present) Amount of User
                balance.setBalanceTransfer(jsonObject.getString("baltransfer"));

                // Set the Refunded amount (At Present) of User
                balance.setAddOldRefund(jsonObject.getString("addoldrefund"));

                // Set the Commission amount (At Present) of User
                balance.setCommission(jsonObject.getString("commission"));

                // Set the Surcharge amount (At Present) of User
                balance.setSurcharge(jsonObject.getString("surcharge"));

                // Set the Recharge amount (At Present) of User
                balance.setTotalRecharge(jsonObject.getString("totalrecharge"));

                // Set the Closing Balance of User
                balance.setClosingBalance(jsonObject.getString("closingbalance"));

                // Set the Expected Closing Balance of User
                balance.setExpectedClosing(jsonObject.getString("expectedclosing"));

                // Set the Difference of Closing and Expected Closing Balance
                balance.setDifference(jsonObject.getString("diff"));
                // Keep the Balance Details
                userBalance = balance;
                // The parsed balance is published here before the callback fires, so the listener
                // can read it on "RPM".
                ComponentRegistry.nodeHelper = userBalance;
                callback.onResult("RPM", "");

            } else {
                callback.onResult("ELSE", "Server not Responding!");
            }

        } catch (Exception e) {
            // A missing key makes getString throw, so a reply lacking any one field yields "ERROR"
            // and no partial balance is published.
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
     * Each call replaces the stored callback, so if two requests overlap, both replies go to the
     * most recent listener.
     */
    public void sendRequest(ResponseListener listener, String url, final Map<String, String> params) {
        callback = listener;
        Request<String> request = new MapPostRequest(url, params, this, this);
        // Output log for debug
        if (AppConstants.DEBUG)
            Log.e(TAG, url + params.toString());

        lastRequest = url;
        // One attempt with a five minute timeout and one retry at twice that timeout, so a stalled
        // call can take about fifteen minutes.
        request.setRetryPolicy(new DefaultRetryPolicy(300000, 1, 1.0F));
        // Add a request to our queue
        requestQueue.add(request);
    }

}

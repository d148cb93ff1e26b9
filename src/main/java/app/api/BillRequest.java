/*
 * Posts a form map and parses a JSON object reply whose "success" string decides how its "data"
 * array of bills is read. Each bill becomes a BillDetails. On the "true" path, the name and value
 * pairs in each bill's "AddInfo" array are also read into NamePair objects. The results are handed
 * on through the static ComponentRegistry.taskQueue and recordAdapters before the listener gets
 * ("BILL", status), so the listener is expected to read them from there. send clears taskQueue
 * first, so it stays null until a reply is parsed without error. One instance is shared through
 * getInstance, and each send overwrites its callback and lastRequest.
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
import app.payment.BillDetails;
import app.payment.NamePair;
import app.session.AppSessionStore;
import app.util.ComponentRegistry;

public class BillRequest implements Response.Listener<String>, Response.ErrorListener {
    public static BillRequest instance = null;
    public static final String TAG = BillRequest.class.getSimpleName();
    public Context context;
    public RequestQueue queue;
    public ResponseListener callback;
    /**
     * Rebuilt on each reply and handed on as ComponentRegistry.taskQueue.
     */
    public List<BillDetails> bills;
    /**
     * Holds the AddInfo pairs of every bill in one list, handed on as
     * ComponentRegistry.recordAdapters.
     */
    public List<NamePair> addInfo;
    public static AppSessionStore helper = null;
    public String lastRequest = "blank";

    public BillRequest(Context context) {
        this.context = context;
        queue = RequestQueueProvider.getInstance(context).getRequestQueue();
    }

    public static BillRequest getInstance(Context ctx) {
        if (instance == null) {
            instance = new BillRequest(ctx);
            helper = new AppSessionStore(ctx);
        }
        return instance;
    }

    @Override
    public void onResponse(String response) {

        try {
            // Both lists are new on each reply, so a reply whose success is neither "true" nor
            // "false" still hands on two empty lists.
            bills = new ArrayList<>();
            addInfo = new ArrayList<>();
            // The bodies "null", "" and "[]" give ("BILL", "null") and leave both registry fields
            // untouched, so taskQueue stays null from send.
            if (!response.equals("null") && !response.equals("") && !response.equals("[]")) {
                JSONObject object = new JSONObject(response);
                // Compared as a string. Any value other than "true" or "false" skips the data
                // array but still reaches the listener with that value.
                String status = object.getString("success");
                if (status.equals("true")) {
                    JSONArray jsonArr = object.getJSONArray("data");
                    for (int i = 0; i < jsonArr.length(); ++i) {
                        JSONObject d = jsonArr.getJSONObject(i);
                        BillDetails item = new BillDetails();


                        item.setDueDate(d.getString("dueDate"));
                        item.setBillAmount(d.getString("billAmount"));
                        item.setStatusMessage(d.getString("statusMessage"));
                        item.setAcceptPayment(d.getString("acceptPayment"));
                        item.setAcceptPartPay(d.getString("acceptPartPay"));
                        item.setMaxBillAmount(d.getString("maxBillAmount"));
                        item.setCustomerName(d.getString("customername"));
                        item.setBillNumber(d.getString("billnumber"));
                        item.setBillDate(d.getString("billdate"));
                        item.setBillPeriod(d.getString("billperiod"));
                        // getJSONArray throws when a bill has no "AddInfo" key, so on this path
                        // every bill must carry the array, even an empty one.
                        JSONArray array = d.getJSONArray("AddInfo");

                        // Extra info of all bills is collected into one shared list
                        if(array.length()>0) {
                            // Example: two bills with 2 and 3 pairs leave addInfo with 5 entries
                            // in order, and nothing marks which bill each entry came from.
                            for (int j = 0; j < array.length(); j++) {
                                JSONObject obj = array.getJSONObject(j);
                                NamePair namePair = new NamePair();
                                namePair.setName(obj.getString("name"));
                                namePair.setValue(obj.getString("value"));
                                addInfo.add(namePair);
                            }

                        }

                        bills.add(item);
                    }

                } else if (status.equals("false")) {

                    // On the "false" path AddInfo is not read, so recordAdapters becomes an empty
                    // list.
                    JSONArray jsonArr = object.getJSONArray("data");
                    for (int i = 0; i < jsonArr.length(); ++i) {
                        JSONObject d = jsonArr.getJSONObject(i);
                        BillDetails item = new BillDetails();


                        item.setDueDate(d.getString("dueDate"));
                        item.setBillAmount(d.getString("billAmount"));
                        item.setStatusMessage(d.getString("statusMessage"));
                        item.setAcceptPayment(d.getString("acceptPayment"));
                        item.setAcceptPartPay(d.getString("acceptPartPay"));
                        item.setMaxBillAmount(d.getString("maxBillAmount"));
                        item.setCustomerName(d.getString("customername"));
                        item.setBillNumber(d.getString("billnumber"));
                        item.setBillDate(d.getString("billdate"));
                        item.setBillPeriod(d.getString("billperiod"));
                        bills.add(item);
                    }
                }

                // Reached only after every bill has parsed; a missing key in any bill throws
                // first, and the registry keeps its earlier values.
                ComponentRegistry.taskQueue = bills;
                ComponentRegistry.recordAdapters = addInfo;
                callback.onResult("BILL", status);
            } else {
                callback.onResult("BILL", "null");
            }
        } catch (Exception e) {
            // Also reached if the listener throws from onResult inside the try, which gives it a
            // second call, with ERROR.
            callback.onResult("ERROR", "Something wrong happening!!");
            if (AppConstants.DEBUG)
                Log.e(TAG, e.toString());
            FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest + " " + e.getClass().getName()));
        }
        if (AppConstants.DEBUG)
            Log.e(TAG, "Response  :: " + response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            // A failure without an HTTP response sends the default error, and taskQueue stays null.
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
        // Reported on every error, labelled with the URL of the latest send.
        FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest + " " + error.toString()));
    }

    public void send(ResponseListener responseListener, String url, Map<String, String> requestMap) {
        // Drop the previous bill result before a new request
        ComponentRegistry.taskQueue = null;
        // Only taskQueue is cleared; recordAdapters keeps the previous reply's pairs until the
        // next reply is parsed.
        callback = responseListener;
        Request<String> request = new MapPostRequest(url, requestMap, this, this);
        if (AppConstants.DEBUG)
            Log.e(TAG, url + requestMap.toString());
        lastRequest = url;
        request.setRetryPolicy(new DefaultRetryPolicy(300000, 1, 1f));
        queue.add(request);
    }


}

/*
 * Sends a recharge request through the shared Volley queue and turns the reply into a NoteRecord
 * for a RechargeListener, which receives a code, a message and the record or null. sendRequest
 * saves the listener and the current AppConstants.flowHandler on the single instance, which serves
 * as both callbacks, so a reply goes to whatever the latest send stored. On a parsed reply, the
 * listener first gets "RECHARGE" with the remark, and only then is the saved handler called with
 * the static storage and the record. An empty reply gives "ELSE", and errors give "ERROR" with a
 * null record.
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
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import config.AppConstants;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import listener.PaymentFlowHandler;
import listener.RechargeListener;
import app.payment.NoteRecord;
import network.MapPostRequest;
import network.RequestQueueProvider;
import app.session.AppSessionStore;

public class RechargeRequest implements Response.Listener<String>, Response.ErrorListener {
    public static final String TAG = RechargeRequest.class.getSimpleName();
    public static RechargeRequest instance;
    public static AppSessionStore storage;

    public RequestQueue queue;
    public Context context;
    public RechargeListener listener;
    /**
     * Holds the record from the latest non-empty reply and is replaced by a new NoteRecord each
     * time.
     */
    public NoteRecord item;
    public PaymentFlowHandler callback;
    public String lastRequest = "blank";
    public RechargeRequest(Context context) {
        this.context = context;
        queue = RequestQueueProvider.getInstance(context).getRequestQueue();
    }

    public static RechargeRequest getInstance(Context context) {
        if (instance == null) {
            instance = new RechargeRequest(context);
            storage = new AppSessionStore(context);
        }
        return instance;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        try {

            // Errors without a network response give the listener the default message.
            if (error.networkResponse != null && error.networkResponse.data != null) {
                // 404, 500, 503 and 504 get their own AppConstants message; others, such as 400,
                // get the default. The record argument is null on every error path.
                if (error.networkResponse.statusCode == HttpURLConnection.HTTP_NOT_FOUND) {
                    listener.onRechargeResult("ERROR", AppConstants.notFoundMessage,null);
                } else if (error.networkResponse.statusCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                    listener.onRechargeResult("ERROR", AppConstants.serverErrorMessage,null);
                } else if (error.networkResponse.statusCode == HttpURLConnection.HTTP_UNAVAILABLE) {
                    listener.onRechargeResult("ERROR", AppConstants.serviceUnavailableMessage,null);
                } else if (error.networkResponse.statusCode == HttpURLConnection.HTTP_GATEWAY_TIMEOUT) {
                    listener.onRechargeResult("ERROR", AppConstants.timeoutMessage,null);
                } else {
                    listener.onRechargeResult("ERROR", AppConstants.defaultErrorMessage,null);
                }
                if (AppConstants.debug) {
                    Log.e(TAG, "onErrorResponse  :: " + error.getMessage());
                }
            } else {
                listener.onRechargeResult("ERROR", AppConstants.defaultErrorMessage,null);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            listener.onRechargeResult("ERROR", AppConstants.defaultErrorMessage,null);
        }
        FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest +" "+ error.toString()));
    }

    @Override
    public void onResponse(String response) {
        try {
            if (response.equals("null") || response.equals("") || response.equals("[]")) {
                listener.onRechargeResult("ELSE", "Server not Responding!",null);
            } else {
                // The response is a single object; wrap it so it parses as an array
                JSONArray array = new JSONArray("[" + response + "]");
                // Every array element writes into this one record, so the last element's values
                // win. A reply that is already an array, such as [{...}], becomes [[{...}]], and
                // getJSONObject(0) then throws, giving "ERROR".
                item = new NoteRecord();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jb = array.getJSONObject(i);
                    // A missing key among the seven throws and lands in the catch, so the listener
                    // gets "ERROR" with a null record and the handler is not called.
                    item.setReqId(jb.getString("reqid"));
                    item.setStatus(jb.getString("status"));
                    item.setRemark(jb.getString("remark"));
                    item.setBalance(jb.getString("balance"));
                    item.setMobileNumber(jb.getString("mn"));
                    item.setField1(jb.getString("field1"));
                    item.setErrorCode(jb.getString("ec"));
                }
                // If the listener throws here, the handler call is skipped and the catch sends
                // "ERROR" to the same listener.
                listener.onRechargeResult("RECHARGE", item.getRemark(), item);
                if (callback != null) {
                    callback.handle(storage, item, "1", "2");
                }
            }
        } catch (Exception ex) {
            listener.onRechargeResult("ERROR", "Something wrong happening!!",null);
            FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequest +" "+  ex.getClass().getName()));
            if (AppConstants.debug) {
                Log.e(TAG, ex.toString());
            }
        }
        if (AppConstants.debug) {
            Log.e(TAG, "Response  :: " + response);
        }
    }


    public void sendRequest(RechargeListener listener, String url, final Map<String, String> params) {
        this.listener = listener;
        // Read on every send, so the reply goes to the handler registered when this request was
        // sent.
        this.callback = AppConstants.flowHandler;

        Request<String> req = new MapPostRequest(url, params, this,this);
        if (AppConstants.debug) {
            Log.e(TAG, url + params.toString());
        }
        lastRequest = url;
        // No retries, so there is one attempt with a 300000 ms timeout.
        req.setRetryPolicy(new DefaultRetryPolicy(300000, 0, 0.0F));
        queue.add(req);
    }


}

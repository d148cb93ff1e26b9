// Stand-in for the Paytm payment SDK (com.paytm:pgplussdk), which the registry doesn't serve: the checkout.
package com.paytm.pgsdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * No money can be taken here: a checkout ends unpaid (the buyer backs out) unless a test has called
 * {@link #setTestPayment}. A paid checkout tells the order's CALLBACK_URL that it was paid, as the gateway
 * would, and then hands the app the success bundle.
 */
public class PaytmPGService {
    private static boolean testPayment;
    private PaytmOrder order;

    /** Tests only: whether the following checkouts are paid. */
    public static void setTestPayment(boolean pay) {
        testPayment = pay;
    }

    public static PaytmPGService getProductionService() {
        return new PaytmPGService();
    }

    public void initialize(PaytmOrder order, PaytmClientCertificate certificate) {
        this.order = order;
    }

    /**
     * The first three arguments are ignored, and no checkout screen opens, unlike the SDK.
     */
    public void startPaymentTransaction(Context context, boolean hideHeader, boolean sendAllChecksumResponseParamsToPG,
                                        final PaytmPaymentTransactionCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        if (!testPayment) {
            main.post(callback::onBackPressedCancelTransaction);
            return;
        }
        new Thread(() -> {
            Bundle response = new Bundle();
            response.putString("ORDERID", order.params.get("ORDER_ID"));
            response.putString("TXNAMOUNT", order.params.get("TXN_AMOUNT"));
            // Only these three keys are set; the gateway's success bundle also carries TXNID,
            // RESPCODE and CHECKSUMHASH.
            response.putString("STATUS", "TXN_SUCCESS");
            try {
                HttpURLConnection http = (HttpURLConnection) new URL(order.params.get("CALLBACK_URL")).openConnection();
                http.setRequestMethod("POST");
                http.setDoOutput(true);
                try (OutputStream out = http.getOutputStream()) {
                    out.write(("ORDERID=" + encode("ORDER_ID") + "&TXNAMOUNT=" + encode("TXN_AMOUNT")
                            + "&STATUS=TXN_SUCCESS&CHECKSUMHASH=" + encode("CHECKSUMHASH")).getBytes(StandardCharsets.UTF_8));
                }
                http.getResponseCode();
                http.disconnect();
                main.post(() -> callback.onTransactionResponse(response));
            } catch (IOException e) {
                main.post(callback::networkNotAvailable);
            }
        }).start();
    }

    private String encode(String key) {
        return URLEncoder.encode(order.params.get(key), StandardCharsets.UTF_8);
    }
}

// Stand-in for the Paytm payment SDK (com.paytm:pgplussdk), which the registry doesn't serve: one checkout's order.
package com.paytm.pgsdk;

import java.util.HashMap;

/** The order's parameters as the app's server signed them (ORDER_ID, TXN_AMOUNT, CALLBACK_URL, CHECKSUMHASH, ...). */
public class PaytmOrder {
    final HashMap<String, String> params;

    public PaytmOrder(HashMap<String, String> params) {
        this.params = params;
    }
}

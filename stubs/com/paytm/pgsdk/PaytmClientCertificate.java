// Stand-in for the Paytm payment SDK (com.paytm:pgplussdk), which the registry doesn't serve: a client certificate.
package com.paytm.pgsdk;

/** The app passes none. */
public class PaytmClientCertificate {
}

/*
 * Shows a web page under a title, both taken from the starting intent's EXTRA_TITLE and EXTRA_URL
 * extras. The page loads only when NetworkUtil reports a connection; otherwise an alert says so
 * and the view stays blank.
 */
package com.syvador.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syvador.R;

import cn.pedant.SweetAlert.SweetAlertDialog;
import config.AppConstants;
import config.NetworkUtil;

/**
 * One of the site's policy pages: the caller gives its title and URL.
 */
public class PolicyActivity extends BackActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.activity_policy, getIntent().getStringExtra(AppConstants.EXTRA_TITLE), false);
        WebView webView = (WebView) findViewById(R.id.webview);
        // A plain WebViewClient keeps pages the site links to inside this WebView rather than
        // handing them to a browser.
        webView.setWebViewClient(new WebViewClient());
        if (NetworkUtil.Companion.isConnected(this)) {
            webView.loadUrl(getIntent().getStringExtra(AppConstants.EXTRA_URL));
        } else {
            new SweetAlertDialog(this, 3).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.network_conn)).show();
        }
    }
}

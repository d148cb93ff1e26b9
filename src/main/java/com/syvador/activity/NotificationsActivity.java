/*
 * Lists the message text of each notice in ComponentRegistry.notices and, on every open, tells the
 * server they were read. markRead sends the token and device type through OfflineNoticeRequest
 * with no receiver, so its answer is not handled here. Without a network it only shows a warning.
 */
package com.syvador.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.syvador.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.OfflineNoticeRequest;
import app.session.AppSessionStore;
import app.util.ComponentRegistry;
import cn.pedant.SweetAlert.SweetAlertDialog;
import config.AppConstants;
import config.NetworkUtil;

/**
 * The notices of the last login; opening it marks them read, and the home screen then reloads its badge.
 */
public class NotificationsActivity extends BackActivity {

    public Context context;
    public AppSessionStore session;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.activity_notifications, getString(R.string.notifications), false);
        context = this;
        session = new AppSessionStore(getApplicationContext());
        List<String> notices = new ArrayList<>();
        // A null notices list leaves the list empty and shows the empty view instead of failing.
        if (ComponentRegistry.notices != null) {
            for (int i = 0; i < ComponentRegistry.notices.size(); i++) {
                notices.add(ComponentRegistry.notices.get(i).getMessage());
            }
        }
        ListView listView = (ListView) findViewById(R.id.list);
        listView.setEmptyView(findViewById(R.id.empty));
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, notices));
        // Marking happens on every creation, including recreation such as after rotation, whether
        // or not any notices exist.
        markRead();
    }

    public final void markRead() {
        try {
            if (NetworkUtil.Companion.isConnected(getApplicationContext())) {
                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.TOKEN_KEY, session.getApiToken());
                params.put(AppConstants.DEVICE_KEY, AppConstants.DEVICE_VALUE);
                // The null receiver means this screen ignores the reply.
                OfflineNoticeRequest.getInstance(getApplicationContext()).sendRequest(null, AppConstants.NOTICES_READ_URL, params);
            } else {
                // Dialog type 3 is the library's warning style.
                new SweetAlertDialog(context, 3).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.network_conn)).show();
            }
        } catch (Exception e) {
            // Any exception while sending is logged and the screen stays open.
            log(e);
        }
    }
}

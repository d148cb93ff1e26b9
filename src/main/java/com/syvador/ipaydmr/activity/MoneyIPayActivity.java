package com.syvador.ipaydmr.activity;

import com.syvador.activity.DmrMoneyActivity;

import app.ipay.IpayDmrSettings;
import app.ipaydmr.IpayDmrStore;

/**
 * iPay money transfer: the limits and messages of the iPay DMR settings, with the sender and DMR wallet values of the session.
 */
public class MoneyIPayActivity extends DmrMoneyActivity {

    @Override
    public String name() {
        return session.getIpayDmrName();
    }

    @Override
    public void showSettings() {
        IpayDmrSettings settings = IpayDmrStore.settings;
        // Skipped until the iPay settings are loaded, so no limits or messages are passed on
        // before then.
        if (settings != null) {
            showSettings(settings.getMinAmount(), settings.getMaxAmount(), settings.getDisplayMessage(), settings.getValidationMessage());
        }
    }
}

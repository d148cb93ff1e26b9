package com.syvador.clare.clareactivity;

import com.syvador.activity.DmrMoneyActivity;

import app.clare.ClareDmrSettings;
import app.util.ComponentRegistry;

/**
 * Clare money transfer: the limits and messages of the Clare DMR settings, with the sender and DMR wallet values of the session.
 */
public class ClareMoneyActivity extends DmrMoneyActivity {

    @Override
    public String name() {
        return session.getClareName();
    }

    @Override
    public void showSettings() {
        ClareDmrSettings settings = ComponentRegistry.clareDmrSettings;
        // When the Clare settings have not been loaded, nothing is shown from them.
        if (settings != null) {
            showSettings(settings.getMinAmount(), settings.getMaxAmount(), settings.getDisplayMessage(), settings.getValidationMessage());
        }
    }
}

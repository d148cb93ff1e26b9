package com.syvador.ekodmr.eko;

import com.syvador.activity.DmrMoneyActivity;

import app.payment.BankTransferDetails;
import app.util.ComponentRegistry;

/**
 * Eko money transfer: the limits and messages of the Eko DMR settings (published as BankTransferDetails), with the
 * sender and DMR wallet values of the session.
 */
public class MoneyActivity extends DmrMoneyActivity {

    @Override
    public String name() {
        return session.getEkoName();
    }

    @Override
    public void showSettings() {
        BankTransferDetails settings = ComponentRegistry.ekoTransferDetails;
        if (settings != null) {
            // Nothing is passed on until the Eko settings are published, so the screen gets no
            // limits or messages before then.
            showSettings(settings.getMinAmount(), settings.maxAmount, settings.getDisplayMessage(), settings.getValidationMessage());
        }
    }
}

package com.syvador.ekodmr.eko;

import com.syvador.activity.DmrMoneyActivity;

import app.payment.BankTransferDetails;
import app.util.ComponentRegistry;

/**
 * Eko money transfer: the limits and messages of the Eko DMR settings (published as BankTransferDetails: payeeName
 * holds the minimum, upiId the maximum, accountNumber the display and ifsc the validation message), with the sender
 * and DMR wallet values of the session.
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
            showSettings(settings.getPayeeName(), settings.upiId, settings.getAccountNumber(), settings.getIfsc());
        }
    }
}

package listener;

import app.payment.NoteRecord;
import app.session.AppSessionStore;

/**
 * The home screen's handler: redraws balances after a payment and acts on a flag or action such as
 * "logout".
 */
public interface PaymentFlowHandler {
    /**
     * Implemented by the home screen and reached through AppConstants' flowHandler and
     * fragmentListener slots.
     */
    void handle(AppSessionStore store, NoteRecord record, String flag, String action);
}

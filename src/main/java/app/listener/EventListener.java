package app.listener;

import app.payment.ComplaintRecord;

/**
 * Tells a list's host that a row changed, for instance after a complaint.
 */
public interface EventListener {
    /**
     * Receives the changed row itself, not its position in the list.
     */
    void onEvent(ComplaintRecord record);
}

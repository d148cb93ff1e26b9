package listener;

import app.payment.NoteRecord;

/**
 * Receives a recharge's result with the parsed recharge record (null on errors).
 */
public interface RechargeListener {
    /**
     * Check the code before the record, since the record is null on errors.
     */
    void onRechargeResult(String code, String message, NoteRecord record);
}

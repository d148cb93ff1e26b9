package app.listener;

/**
 * Receives a request's result: a code such as "SUCCESS", "FAILED" or "ERROR" and its message.
 */
public interface ResponseListener {
    /**
     * Besides these codes, requests send "ND", "COMP", "100" and "101", and some pass the server's
     * statuscode through unchanged.
     */
    void onResult(String code, String message);
}

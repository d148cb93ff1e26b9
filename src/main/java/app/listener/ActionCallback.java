package app.listener;

/**
 * Tells a list's host that an action on a row finished, so that it reloads.
 */
public interface ActionCallback {
    /**
     * Called once the row's action has finished, with the row id and the outcome's status and
     * message.
     */
    void onAction(String id, String status, String message);
}

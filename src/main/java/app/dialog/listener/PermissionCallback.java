/*
 * Callback pair reporting either an accepted or a declined outcome.
 */
package app.dialog.listener;

public interface PermissionCallback {
    void onAccept();

    void onDecline();
}

/*
 * Declares a single callback for reacting to notification changes.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

public interface InboxNotificationChangerListener {
    void onNotificationChanged();
}

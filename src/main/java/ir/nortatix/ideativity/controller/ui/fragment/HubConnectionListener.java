package ir.nortatix.ideativity.controller.ui.fragment;

import ir.nortatix.ideativity.model.apiObject.HubLastReadMessageObj;
import ir.nortatix.ideativity.model.apiObject.HubNewMessageObj;
import ir.nortatix.ideativity.model.apiObject.HubUserTypingObj;

/**
 * Receives hub events: new and edited messages, read updates and typing notices.
 */
public interface HubConnectionListener {
    void onMessageReceived(HubNewMessageObj newMessage);
    void onMessageEdited(HubNewMessageObj newMessage);
    void onMessageRead(HubLastReadMessageObj lastReadMessageObj);
    void onUserTyping(HubUserTypingObj hubUserTypingObj);
}

package ir.nortatix.ideativity.controller.ui.component.messageSwipeController;

/**
 * Receives the reply gesture recognised by MessageSwipeController.
 */
public interface SwipeControllerActions {
    /**
     * The message at this adapter position was swiped far enough to reply to it.
     */
    void showReplyUI(int position);
}

/*
 * Touch-handling contract: consumes motion events, reports whether a scale or drag is in progress,
 * and notifies one gesture listener.
 */
package ir.nortatix.ideativity.controller.ui.component.pictureCropper.listeners;

import android.view.MotionEvent;

public interface GestureDetector {
	boolean onTouchEvent(MotionEvent ev);

	boolean isScaling();

	boolean isDragging();

	void setOnGestureListener(OnGestureListener listener);
}

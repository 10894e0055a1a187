/*
 * Links the sheet's three button fields to views in the inflated layout. ButterKnife.bind in
 * onCreateView reaches this constructor, and unbind() clears the same three fields.
 */
package ir.nortatix.ideativity.controller.ui.component.bottomSheet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;

import ir.nortatix.ideativity.R;

public class MessageOptionsBottomSheet_ViewBinding implements Unbinder {
  private MessageOptionsBottomSheet target;

  @UiThread
  public MessageOptionsBottomSheet_ViewBinding(MessageOptionsBottomSheet target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent from source or the view has another type; the
    // quoted text names the field in the error.
    target.buttonReplyMessage =
        Utils.findRequiredViewAsType(source, R.id.buttonReplyMessage, "field 'buttonReplyMessage'", MaterialRippleLayout.class);
    target.buttonDeleteMessage =
        Utils.findRequiredViewAsType(source, R.id.buttonDeleteMessage, "field 'buttonDeleteMessage'", MaterialRippleLayout.class);
    target.buttonEditMessage =
        Utils.findRequiredViewAsType(source, R.id.buttonEditMessage, "field 'buttonEditMessage'", MaterialRippleLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageOptionsBottomSheet target = this.target;
    // Only the first unbind succeeds; the cleared target makes any later call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonReplyMessage = null;
    target.buttonDeleteMessage = null;
    target.buttonEditMessage = null;
  }
}

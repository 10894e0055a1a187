/*
 * Connects a ShareToChatAdapter.ViewHolder to the views inside one inflated row. The constructor
 * looks up four views by id under the source view and stores them in the holder's fields, and
 * unbind clears those same fields again. Each binding can be unbound once: a second unbind finds
 * target already null and throws.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import ir.nortatix.ideativity.R;

public class ShareToChatAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShareToChatAdapter.ViewHolder target;

  public ShareToChatAdapter$ViewHolder_ViewBinding(ShareToChatAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type. The divider
    // line is stored as a plain View, so its lookup makes no type check.
    target.imageUserAvatar = Utils.findRequiredViewAsType(source, R.id.imageUserAvatar, "field 'imageUserAvatar'", RoundedImageView.class);
    target.textUsername = Utils.findRequiredViewAsType(source, R.id.textUsername, "field 'textUsername'", TextView.class);
    target.buttonSend = Utils.findRequiredViewAsType(source, R.id.buttonSend, "field 'buttonSend'", MaterialRippleLayout.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field first is what lets a repeated unbind be
    // detected while the holder's fields are still cleared.
    ShareToChatAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageUserAvatar = null;
    target.textUsername = null;
    target.buttonSend = null;
    target.line = null;
  }
}

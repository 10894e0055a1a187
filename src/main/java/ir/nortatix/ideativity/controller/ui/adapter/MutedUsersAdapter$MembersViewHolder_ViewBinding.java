/*
 * Wires the seven views of a muted-user row into a MutedUsersAdapter.MembersViewHolder and later
 * clears them. The constructor looks up each view by id in the row's root view and assigns it to
 * the holder's matching field. unbind nulls the same fields and drops the held target, so it may
 * run only once per binding.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import ir.nortatix.ideativity.R;

@SuppressWarnings("unchecked")
public class MutedUsersAdapter$MembersViewHolder_ViewBinding implements Unbinder {
  private MutedUsersAdapter.MembersViewHolder target;

  public MutedUsersAdapter$MembersViewHolder_ViewBinding(MutedUsersAdapter.MembersViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout change
    // must keep these ids and types in step with the holder fields.
    target.imageUserAvatar = Utils.findRequiredViewAsType(source, R.id.imageUserAvatar, "field 'imageUserAvatar'", RoundedImageView.class);
    target.iconBlueTick = Utils.findRequiredViewAsType(source, R.id.iconBlueTick, "field 'iconBlueTick'", ImageView.class);
    target.textUsername = Utils.findRequiredViewAsType(source, R.id.textUsername, "field 'textUsername'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.buttonMute = Utils.findRequiredViewAsType(source, R.id.buttonMute, "field 'buttonMute'", MaterialRippleLayout.class);
    target.layoutButtonMute = Utils.findRequiredViewAsType(source, R.id.layoutButtonMute, "field 'layoutButtonMute'", LinearLayout.class);
    target.textButtonMute = Utils.findRequiredViewAsType(source, R.id.textButtonMute, "field 'textButtonMute'", TextView.class);
  }

  @Override
  public void unbind() {
    MutedUsersAdapter.MembersViewHolder target = this.target;
    // A second unbind fails fast here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageUserAvatar = null;
    target.iconBlueTick = null;
    target.textUsername = null;
    target.line = null;
    target.buttonMute = null;
    target.layoutButtonMute = null;
    target.textButtonMute = null;
  }
}

/*
 * Binds the view fields of a member row holder to the views found in its inflated layout, and
 * clears them again. The constructor looks up each view by resource id and assigns it straight to
 * the holder's package-visible fields. unbind nulls the same fields and drops the holder, so the
 * two calls are meant to be paired once per holder.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import ir.nortatix.ideativity.R;

public class MembersThreadsAdapter$MembersViewHolder_ViewBinding implements Unbinder {
  private MembersThreadsAdapter.MembersViewHolder target;

  public MembersThreadsAdapter$MembersViewHolder_ViewBinding(MembersThreadsAdapter.MembersViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the layout lacks this id or the view has
    // another type; the quoted field name is used in that error message.
    target.imageUserAvatar = Utils.findRequiredViewAsType(source, R.id.imageUserAvatar, "field 'imageUserAvatar'", RoundedImageView.class);
    target.iconBlueTick = Utils.findRequiredViewAsType(source, R.id.iconBlueTick, "field 'iconBlueTick'", ImageView.class);
    target.textUsername = Utils.findRequiredViewAsType(source, R.id.textUsername, "field 'textUsername'", TextView.class);
    target.textUserFollowers = Utils.findRequiredViewAsType(source, R.id.textUserFollowers, "field 'textUserFollowers'", TextView.class);
    target.textUserPosts = Utils.findRequiredViewAsType(source, R.id.textUserPosts, "field 'textUserPosts'", TextView.class);
    target.buttonToggleNotification = Utils.findRequiredViewAsType(source, R.id.buttonToggleNotification, "field 'buttonToggleNotification'", MaterialRippleLayout.class);
    target.imageNotification = Utils.findRequiredViewAsType(source, R.id.imageNotification, "field 'imageNotification'", ImageView.class);
    // The divider only needs View methods, so it is looked up without a type check.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    MembersThreadsAdapter.MembersViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer holds the holder once
    // unbind starts.
    this.target = null;

    target.imageUserAvatar = null;
    target.iconBlueTick = null;
    target.textUsername = null;
    target.textUserFollowers = null;
    target.textUserPosts = null;
    target.buttonToggleNotification = null;
    target.imageNotification = null;
    target.line = null;
  }
}

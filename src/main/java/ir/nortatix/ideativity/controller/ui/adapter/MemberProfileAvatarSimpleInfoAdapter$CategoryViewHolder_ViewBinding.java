/*
 * Looks up the avatar image and main-avatar marker of a
 * MemberProfileAvatarSimpleInfoAdapter.CategoryViewHolder by id and assigns them to its fields,
 * failing if either view is absent. unbind nulls both fields and drops the target.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import ir.nortatix.ideativity.R;

public class MemberProfileAvatarSimpleInfoAdapter$CategoryViewHolder_ViewBinding implements Unbinder {
  private MemberProfileAvatarSimpleInfoAdapter.CategoryViewHolder target;

  public MemberProfileAvatarSimpleInfoAdapter$CategoryViewHolder_ViewBinding(
      MemberProfileAvatarSimpleInfoAdapter.CategoryViewHolder target, View source) {
    this.target = target;

    target.imageUserAvatar = Utils.findRequiredViewAsType(source, R.id.imageUserAvatar, "field 'imageUserAvatar'", RoundedImageView.class);
    target.imageMainAvatar = Utils.findRequiredViewAsType(source, R.id.imageMainAvatar, "field 'imageMainAvatar'", ImageView.class);
  }

  @Override
  public void unbind() {
    MemberProfileAvatarSimpleInfoAdapter.CategoryViewHolder target = this.target;
    // The first call clears target, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageUserAvatar = null;
    target.imageMainAvatar = null;
  }
}

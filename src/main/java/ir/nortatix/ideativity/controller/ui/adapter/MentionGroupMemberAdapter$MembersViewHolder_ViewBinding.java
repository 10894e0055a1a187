/*
 * Binds the view fields of a mention-list member row holder to the views in its inflated layout
 * and clears them again. The constructor looks each view up by resource id and stores it in the
 * holder's fields. unbind nulls those fields and drops the holder, and a second unbind throws.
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

public class MentionGroupMemberAdapter$MembersViewHolder_ViewBinding implements Unbinder {
  private MentionGroupMemberAdapter.MembersViewHolder target;

  public MentionGroupMemberAdapter$MembersViewHolder_ViewBinding(MentionGroupMemberAdapter.MembersViewHolder target,
      View source) {
    this.target = target;

    // The lookup fails at bind time if the layout lacks the id or the view has another type.
    target.imageUserAvatar = Utils.findRequiredViewAsType(source, R.id.imageUserAvatar, "field 'imageUserAvatar'", RoundedImageView.class);
    target.iconBlueTick = Utils.findRequiredViewAsType(source, R.id.iconBlueTick, "field 'iconBlueTick'", ImageView.class);
    target.textUsername = Utils.findRequiredViewAsType(source, R.id.textUsername, "field 'textUsername'", TextView.class);
    // The divider is only shown or hidden, so it is kept as a plain View with no type check.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.buttonItem = Utils.findRequiredViewAsType(source, R.id.buttonItem, "field 'buttonItem'", MaterialRippleLayout.class);
  }

  @Override
  public void unbind() {
    MentionGroupMemberAdapter.MembersViewHolder target = this.target;
    // A null target means unbind already ran, so the repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageUserAvatar = null;
    target.iconBlueTick = null;
    target.textUsername = null;
    target.line = null;
    target.buttonItem = null;
  }
}

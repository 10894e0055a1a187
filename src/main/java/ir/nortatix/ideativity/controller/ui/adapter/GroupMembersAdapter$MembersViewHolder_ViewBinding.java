/*
 * Binds the row views of a GroupMembersAdapter.MembersViewHolder to its fields. The constructor
 * assigns five views found in the source view, and unbind nulls all five so the holder lets go of
 * them. Calling unbind a second time throws.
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

public class GroupMembersAdapter$MembersViewHolder_ViewBinding implements Unbinder {
  private GroupMembersAdapter.MembersViewHolder target;

  public GroupMembersAdapter$MembersViewHolder_ViewBinding(GroupMembersAdapter.MembersViewHolder target,
      View source) {
    this.target = target;

    target.imageUserAvatar = Utils.findRequiredViewAsType(source, R.id.imageUserAvatar, "field 'imageUserAvatar'", RoundedImageView.class);
    target.iconBlueTick = Utils.findRequiredViewAsType(source, R.id.iconBlueTick, "field 'iconBlueTick'", ImageView.class);
    target.textUsername = Utils.findRequiredViewAsType(source, R.id.textUsername, "field 'textUsername'", TextView.class);
    // line is declared as a plain View, so it is looked up without a type check.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.buttonOption = Utils.findRequiredViewAsType(source, R.id.buttonOption, "field 'buttonOption'", MaterialRippleLayout.class);
  }

  @Override
  public void unbind() {
    GroupMembersAdapter.MembersViewHolder target = this.target;
    // The null target left by an earlier unbind is what makes a repeated call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageUserAvatar = null;
    target.iconBlueTick = null;
    target.textUsername = null;
    target.line = null;
    target.buttonOption = null;
  }
}

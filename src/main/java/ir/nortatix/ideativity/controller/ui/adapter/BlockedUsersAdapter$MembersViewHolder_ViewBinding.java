/*
 * Connects the view fields of a BlockedUsersAdapter.MembersViewHolder to child views of one row
 * and disconnects them later. The constructor looks up each field's view by id inside the row view
 * and casts it to the field's type. unbind nulls the same fields and the stored target. Each
 * binding can be unbound once, and a second call throws.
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

public class BlockedUsersAdapter$MembersViewHolder_ViewBinding implements Unbinder {
  private BlockedUsersAdapter.MembersViewHolder target;

  public BlockedUsersAdapter$MembersViewHolder_ViewBinding(BlockedUsersAdapter.MembersViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, so the row layout and the field types must agree.
    target.imageUserAvatar = Utils.findRequiredViewAsType(source, R.id.imageUserAvatar, "field 'imageUserAvatar'", RoundedImageView.class);
    target.iconBlueTick = Utils.findRequiredViewAsType(source, R.id.iconBlueTick, "field 'iconBlueTick'", ImageView.class);
    target.textUsername = Utils.findRequiredViewAsType(source, R.id.textUsername, "field 'textUsername'", TextView.class);
    // The divider is held as a plain View, so no type check is made for it.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.buttonBlock = Utils.findRequiredViewAsType(source, R.id.buttonBlock, "field 'buttonBlock'", MaterialRippleLayout.class);
    target.layoutButtonBlock = Utils.findRequiredViewAsType(source, R.id.layoutButtonBlock, "field 'layoutButtonBlock'", LinearLayout.class);
    target.textButtonBlock = Utils.findRequiredViewAsType(source, R.id.textButtonBlock, "field 'textButtonBlock'", TextView.class);
  }

  @Override
  public void unbind() {
    BlockedUsersAdapter.MembersViewHolder target = this.target;
    // target is cleared on the next line, so this guard makes any later unbind call fail instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageUserAvatar = null;
    target.iconBlueTick = null;
    target.textUsername = null;
    target.line = null;
    target.buttonBlock = null;
    target.layoutButtonBlock = null;
    target.textButtonBlock = null;
  }
}

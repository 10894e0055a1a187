/*
 * Wires the five row views of a ManagerSimpleInfoAdapter.MembersViewHolder from its inflated
 * layout and later releases them. The constructor looks each view up by id in source and assigns
 * it to the matching holder field, casting four of them to the field's type. A required view that
 * is absent fails at once. unbind nulls the fields so the holder stops referencing the views.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import ir.nortatix.ideativity.R;

public class ManagerSimpleInfoAdapter$MembersViewHolder_ViewBinding implements Unbinder {
  private ManagerSimpleInfoAdapter.MembersViewHolder target;

  public ManagerSimpleInfoAdapter$MembersViewHolder_ViewBinding(
      ManagerSimpleInfoAdapter.MembersViewHolder target, View source) {
    this.target = target;

    target.imageUserAvatar = Utils.findRequiredViewAsType(source, R.id.imageUserAvatar, "field 'imageUserAvatar'", RoundedImageView.class);
    target.iconBlueTick = Utils.findRequiredViewAsType(source, R.id.iconBlueTick, "field 'iconBlueTick'", ImageView.class);
    target.textUsername = Utils.findRequiredViewAsType(source, R.id.textUsername, "field 'textUsername'", TextView.class);
    // line needs only a plain View, so no cast type is passed.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.buttonOption = Utils.findRequiredViewAsType(source, R.id.buttonOption, "field 'buttonOption'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ManagerSimpleInfoAdapter.MembersViewHolder target = this.target;
    // The target is cleared on the first call, so a second unbind finds null and throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageUserAvatar = null;
    target.iconBlueTick = null;
    target.textUsername = null;
    target.line = null;
    target.buttonOption = null;
  }
}

/*
 * Binds the view fields of a transfer row holder to the views in its layout, and releases them
 * again. Each id is a required lookup under the source view. unbind clears the target first, so a
 * second call throws, and then nulls every field.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import ir.nortatix.ideativity.R;

public class TransferAdapter$MembersViewHolder_ViewBinding implements Unbinder {
  private TransferAdapter.MembersViewHolder target;

  public TransferAdapter$MembersViewHolder_ViewBinding(TransferAdapter.MembersViewHolder target,
      View source) {
    this.target = target;

    target.imageUserAvatar = Utils.findRequiredViewAsType(source, R.id.imageUserAvatar, "field 'imageUserAvatar'", RoundedImageView.class);
    target.iconBlueTick = Utils.findRequiredViewAsType(source, R.id.iconBlueTick, "field 'iconBlueTick'", ImageView.class);
    target.textUsername = Utils.findRequiredViewAsType(source, R.id.textUsername, "field 'textUsername'", TextView.class);
    target.textDateTime = Utils.findRequiredViewAsType(source, R.id.textDateTime, "field 'textDateTime'", TextView.class);
    target.textAmount = Utils.findRequiredViewAsType(source, R.id.textAmount, "field 'textAmount'", TextView.class);
    // The divider is bound as a plain View, so no class check applies, but the id must still exist
    // under the source view.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    TransferAdapter.MembersViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageUserAvatar = null;
    target.iconBlueTick = null;
    target.textUsername = null;
    target.textDateTime = null;
    target.textAmount = null;
    target.line = null;
  }
}

/*
 * Binds the notification row holder's views: the constructor looks up each view by ID in the
 * inflated row and stores it in the matching package-private field of MembersViewHolder, and
 * unbind clears those fields again. ButterKnife.bind in the holder's constructor finds and runs
 * this class, so every field here has to match a @BindView field and ID there.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import ir.nortatix.ideativity.R;

public class NotificationsListAdapter$MembersViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null so that a second unbind can be detected.
   */
  private NotificationsListAdapter.MembersViewHolder target;

  public NotificationsListAdapter$MembersViewHolder_ViewBinding(
      NotificationsListAdapter.MembersViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the ID is absent from the row layout or
    // the view has another class, so dropping or retyping one of these views in the layout fails
    // as soon as a row is bound.
    target.buttonItem = Utils.findRequiredViewAsType(source, R.id.buttonItem, "field 'buttonItem'", ConstraintLayout.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", LinearLayout.class);
    target.imageUserAvatar = Utils.findRequiredViewAsType(source, R.id.imageUserAvatar, "field 'imageUserAvatar'", RoundedImageView.class);
    target.iconBlueTick = Utils.findRequiredViewAsType(source, R.id.iconBlueTick, "field 'iconBlueTick'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    target.textMessage = Utils.findRequiredViewAsType(source, R.id.textMessage, "field 'textMessage'", TextView.class);
    target.textDescription = Utils.findRequiredViewAsType(source, R.id.textDescription, "field 'textDescription'", TextView.class);
    target.textDateTime = Utils.findRequiredViewAsType(source, R.id.textDateTime, "field 'textDateTime'", TextView.class);
    target.buttonFollow = Utils.findRequiredViewAsType(source, R.id.buttonFollow, "field 'buttonFollow'", MaterialRippleLayout.class);
    target.layoutButtonFollow = Utils.findRequiredViewAsType(source, R.id.layoutButtonFollow, "field 'layoutButtonFollow'", LinearLayout.class);
    target.textButtonFollow = Utils.findRequiredViewAsType(source, R.id.textButtonFollow, "field 'textButtonFollow'", TextView.class);
  }

  @Override
  public void unbind() {
    NotificationsListAdapter.MembersViewHolder target = this.target;
    // A second unbind is reported as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonItem = null;
    target.line = null;
    target.imageUserAvatar = null;
    target.iconBlueTick = null;
    target.textTitle = null;
    target.textMessage = null;
    target.textDescription = null;
    target.textDateTime = null;
    target.buttonFollow = null;
    target.layoutButtonFollow = null;
    target.textButtonFollow = null;
  }
}

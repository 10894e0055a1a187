/*
 * Fills the view fields of a ChooseMemberAdapter.CategoryViewHolder from its row layout and later
 * clears them. The constructor looks up each view by id in source and assigns it to the matching
 * holder field. unbind sets those same fields back to null and may run only once per binding.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import ir.nortatix.ideativity.R;

public class ChooseMemberAdapter$CategoryViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here. unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private ChooseMemberAdapter.CategoryViewHolder target;

  public ChooseMemberAdapter$CategoryViewHolder_ViewBinding(
      ChooseMemberAdapter.CategoryViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent from source or the view is not of the given class.
    // The quoted field name goes into that error message.
    target.buttonSelectUnSelectMember = Utils.findRequiredViewAsType(source, R.id.buttonSelectUnSelectMember, "field 'buttonSelectUnSelectMember'", MaterialRippleLayout.class);
    target.layoutImageUserAvatar = Utils.findRequiredViewAsType(source, R.id.layoutImageUserAvatar, "field 'layoutImageUserAvatar'", LinearLayoutCompat.class);
    target.imageUserAvatar = Utils.findRequiredViewAsType(source, R.id.imageUserAvatar, "field 'imageUserAvatar'", RoundedImageView.class);
    target.iconBlueTick = Utils.findRequiredViewAsType(source, R.id.iconBlueTick, "field 'iconBlueTick'", ImageView.class);
    target.textUsername = Utils.findRequiredViewAsType(source, R.id.textUsername, "field 'textUsername'", TextView.class);
    target.imageRadioButton = Utils.findRequiredViewAsType(source, R.id.imageRadioButton, "field 'imageRadioButton'", ImageView.class);
    // Taken as a plain View, so any view type with this id is accepted.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    ChooseMemberAdapter.CategoryViewHolder target = this.target;
    // A repeated unbind fails here instead of nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonSelectUnSelectMember = null;
    target.layoutImageUserAvatar = null;
    target.imageUserAvatar = null;
    target.iconBlueTick = null;
    target.textUsername = null;
    target.imageRadioButton = null;
    target.line = null;
  }
}

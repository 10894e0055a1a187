/*
 * Looks up the seven views of a member-selection row by id inside the given row view and stores
 * them on the holder, then sets them back to null on unbind. The constructor must run first. A
 * second unbind finds the target already cleared and throws IllegalStateException.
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

public class SelectMemberAdapter$CategoryViewHolder_ViewBinding implements Unbinder {
  private SelectMemberAdapter.CategoryViewHolder target;

  /**
   * Each typed lookup requires a view with that id of the named class, and the quoted field name
   * identifies the failing field in the error. The line field is fetched untyped, as a plain View.
   */
  public SelectMemberAdapter$CategoryViewHolder_ViewBinding(
      SelectMemberAdapter.CategoryViewHolder target, View source) {
    this.target = target;

    target.buttonSelectUnSelectMember = Utils.findRequiredViewAsType(source, R.id.buttonSelectUnSelectMember, "field 'buttonSelectUnSelectMember'", MaterialRippleLayout.class);
    target.layoutImageUserAvatar = Utils.findRequiredViewAsType(source, R.id.layoutImageUserAvatar, "field 'layoutImageUserAvatar'", LinearLayoutCompat.class);
    target.imageUserAvatar = Utils.findRequiredViewAsType(source, R.id.imageUserAvatar, "field 'imageUserAvatar'", RoundedImageView.class);
    target.iconBlueTick = Utils.findRequiredViewAsType(source, R.id.iconBlueTick, "field 'iconBlueTick'", ImageView.class);
    target.textUsername = Utils.findRequiredViewAsType(source, R.id.textUsername, "field 'textUsername'", TextView.class);
    target.imageCheckBox = Utils.findRequiredViewAsType(source, R.id.imageCheckBox, "field 'imageCheckBox'", ImageView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    // The target is copied to a local and cleared before its fields are nulled, so a repeated call
    // is caught by the null check above.
    SelectMemberAdapter.CategoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonSelectUnSelectMember = null;
    target.layoutImageUserAvatar = null;
    target.imageUserAvatar = null;
    target.iconBlueTick = null;
    target.textUsername = null;
    target.imageCheckBox = null;
    target.line = null;
  }
}

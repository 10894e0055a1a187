/*
 * Connects each view field of a JoinCommunitiesMembersAdapter.MembersViewHolder to its view in a
 * member row and releases them later. The constructor looks up nine ids in the source view and
 * assigns the results to the holder's fields. unbind clears the stored holder and then nulls the
 * same nine fields, and it may run only once per binding.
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

public class JoinCommunitiesMembersAdapter$MembersViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private JoinCommunitiesMembersAdapter.MembersViewHolder target;

  public JoinCommunitiesMembersAdapter$MembersViewHolder_ViewBinding(
      JoinCommunitiesMembersAdapter.MembersViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType throws if the id is missing from source or
    // the view is not of the given class, and the quoted field name appears in that error.
    target.imageHeader = Utils.findRequiredViewAsType(source, R.id.imageHeader, "field 'imageHeader'", ImageView.class);
    target.imageUserAvatar = Utils.findRequiredViewAsType(source, R.id.imageUserAvatar, "field 'imageUserAvatar'", RoundedImageView.class);
    target.iconBlueTick = Utils.findRequiredViewAsType(source, R.id.iconBlueTick, "field 'iconBlueTick'", ImageView.class);
    target.textUsername = Utils.findRequiredViewAsType(source, R.id.textUsername, "field 'textUsername'", TextView.class);
    target.textUserFollowers = Utils.findRequiredViewAsType(source, R.id.textUserFollowers, "field 'textUserFollowers'", TextView.class);
    target.textUserPosts = Utils.findRequiredViewAsType(source, R.id.textUserPosts, "field 'textUserPosts'", TextView.class);
    target.buttonFollow = Utils.findRequiredViewAsType(source, R.id.buttonFollow, "field 'buttonFollow'", MaterialRippleLayout.class);
    target.layoutButtonFollow = Utils.findRequiredViewAsType(source, R.id.layoutButtonFollow, "field 'layoutButtonFollow'", LinearLayout.class);
    target.textButtonFollow = Utils.findRequiredViewAsType(source, R.id.textButtonFollow, "field 'textButtonFollow'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local lets the field be cleared before the holder's views are released.
    JoinCommunitiesMembersAdapter.MembersViewHolder target = this.target;
    // A second unbind on the same binding throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageHeader = null;
    target.imageUserAvatar = null;
    target.iconBlueTick = null;
    target.textUsername = null;
    target.textUserFollowers = null;
    target.textUserPosts = null;
    target.buttonFollow = null;
    target.layoutButtonFollow = null;
    target.textButtonFollow = null;
  }
}

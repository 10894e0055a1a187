/*
 * Connects each view field of a ManagedPagesAdapter.MembersViewHolder to its view in a page row
 * and releases them on unbind. The constructor looks up ten ids in the source view. line is
 * fetched with findRequiredView as a plain View because its field has no narrower type, and every
 * other view is checked against a class. unbind may run once: it clears target first, then nulls
 * the same ten fields, and a second call throws.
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

public class ManagedPagesAdapter$MembersViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound, or null after unbind.
   */
  private ManagedPagesAdapter.MembersViewHolder target;

  public ManagedPagesAdapter$MembersViewHolder_ViewBinding(ManagedPagesAdapter.MembersViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes the lookup throw, and the quoted field name
    // appears in the error.
    target.imageUserAvatar = Utils.findRequiredViewAsType(source, R.id.imageUserAvatar, "field 'imageUserAvatar'", RoundedImageView.class);
    target.iconBlueTick = Utils.findRequiredViewAsType(source, R.id.iconBlueTick, "field 'iconBlueTick'", ImageView.class);
    target.textUsername = Utils.findRequiredViewAsType(source, R.id.textUsername, "field 'textUsername'", TextView.class);
    target.textUserFollowers = Utils.findRequiredViewAsType(source, R.id.textUserFollowers, "field 'textUserFollowers'", TextView.class);
    target.textUserPosts = Utils.findRequiredViewAsType(source, R.id.textUserPosts, "field 'textUserPosts'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.imageRadioButton = Utils.findRequiredViewAsType(source, R.id.imageRadioButton, "field 'imageRadioButton'", ImageView.class);
    target.buttonPage = Utils.findRequiredViewAsType(source, R.id.buttonPage, "field 'buttonPage'", MaterialRippleLayout.class);
    target.textMySelf = Utils.findRequiredViewAsType(source, R.id.textMySelf, "field 'textMySelf'", TextView.class);
    target.layoutUserSimpleInfo = Utils.findRequiredViewAsType(source, R.id.layoutUserSimpleInfo, "field 'layoutUserSimpleInfo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copying to a local lets the field be cleared before the holder's fields are nulled.
    ManagedPagesAdapter.MembersViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageUserAvatar = null;
    target.iconBlueTick = null;
    target.textUsername = null;
    target.textUserFollowers = null;
    target.textUserPosts = null;
    target.line = null;
    target.imageRadioButton = null;
    target.buttonPage = null;
    target.textMySelf = null;
    target.layoutUserSimpleInfo = null;
  }
}

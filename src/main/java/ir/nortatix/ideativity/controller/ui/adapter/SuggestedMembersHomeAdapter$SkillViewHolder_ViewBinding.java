/*
 * Connects each view field of a suggested-member row holder to the matching view in its inflated
 * layout, and later releases those references. The constructor looks up every id under the source
 * view and casts it to the field's type. unbind detaches the holder and nulls the same fields, so
 * a second unbind call throws.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import ir.nortatix.ideativity.R;

public class SuggestedMembersHomeAdapter$SkillViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; unbind sets this to null, which marks the binding as released.
   */
  private SuggestedMembersHomeAdapter.SkillViewHolder target;

  public SuggestedMembersHomeAdapter$SkillViewHolder_ViewBinding(
      SuggestedMembersHomeAdapter.SkillViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: Butter Knife's helper throws when the id is absent under the source
    // view or the view is not of the given class, and the quoted field name goes into the message.
    target.buttonGoToProfile = Utils.findRequiredViewAsType(source, R.id.buttonGoToProfile, "field 'buttonGoToProfile'", CardView.class);
    target.imageHeader = Utils.findRequiredViewAsType(source, R.id.imageHeader, "field 'imageHeader'", ImageView.class);
    target.imageUserAvatar = Utils.findRequiredViewAsType(source, R.id.imageUserAvatar, "field 'imageUserAvatar'", RoundedImageView.class);
    target.textUsername = Utils.findRequiredViewAsType(source, R.id.textUsername, "field 'textUsername'", TextView.class);
    target.textFollowersCount = Utils.findRequiredViewAsType(source, R.id.textFollowersCount, "field 'textFollowersCount'", TextView.class);
    target.buttonFollow = Utils.findRequiredViewAsType(source, R.id.buttonFollow, "field 'buttonFollow'", MaterialRippleLayout.class);
    target.layoutButtonFollow = Utils.findRequiredViewAsType(source, R.id.layoutButtonFollow, "field 'layoutButtonFollow'", LinearLayout.class);
    target.textFollow = Utils.findRequiredViewAsType(source, R.id.textFollow, "field 'textFollow'", TextView.class);
  }

  @Override
  public void unbind() {
    SuggestedMembersHomeAdapter.SkillViewHolder target = this.target;
    // A second unbind finds target already null and fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The released state is recorded before the fields are cleared; the local copy is still used
    // for nulling them.
    this.target = null;

    target.buttonGoToProfile = null;
    target.imageHeader = null;
    target.imageUserAvatar = null;
    target.textUsername = null;
    target.textFollowersCount = null;
    target.buttonFollow = null;
    target.layoutButtonFollow = null;
    target.textFollow = null;
  }
}

/*
 * Connects the twelve views of a followings-collection row to the matching fields of
 * FollowingsCollectionAdapter.MembersViewHolder, and later clears them. The constructor looks up
 * each view by id in the row's root view and casts it, and unbind releases them. A binding can be
 * unbound only once, because the first unbind sets the kept target to null.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import ir.nortatix.ideativity.R;

public class FollowingsCollectionAdapter$MembersViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it becomes null after unbind, which is how a second unbind is
   * detected.
   */
  private FollowingsCollectionAdapter.MembersViewHolder target;

  public FollowingsCollectionAdapter$MembersViewHolder_ViewBinding(
      FollowingsCollectionAdapter.MembersViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the inflated layout or the view has a
    // different type; the quoted field name is used only in that failure message.
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", LinearLayout.class);
    target.buttonCollection = Utils.findRequiredViewAsType(source, R.id.buttonCollection, "field 'buttonCollection'", MaterialRippleLayout.class);
    target.layoutCollection = Utils.findRequiredViewAsType(source, R.id.layoutCollection, "field 'layoutCollection'", ConstraintLayout.class);
    target.layoutFirstImage = Utils.findRequiredViewAsType(source, R.id.layoutFirstImage, "field 'layoutFirstImage'", LinearLayout.class);
    target.imageFirst = Utils.findRequiredViewAsType(source, R.id.imageFirst, "field 'imageFirst'", RoundedImageView.class);
    target.layoutSecondImage = Utils.findRequiredViewAsType(source, R.id.layoutSecondImage, "field 'layoutSecondImage'", LinearLayout.class);
    target.imageSecond = Utils.findRequiredViewAsType(source, R.id.imageSecond, "field 'imageSecond'", RoundedImageView.class);
    target.layoutThirdImage = Utils.findRequiredViewAsType(source, R.id.layoutThirdImage, "field 'layoutThirdImage'", LinearLayout.class);
    target.imageThird = Utils.findRequiredViewAsType(source, R.id.imageThird, "field 'imageThird'", RoundedImageView.class);
    target.textCollectionTitle = Utils.findRequiredViewAsType(source, R.id.textCollectionTitle, "field 'textCollectionTitle'", TextView.class);
    target.textCollectionMemberCount = Utils.findRequiredViewAsType(source, R.id.textCollectionMemberCount, "field 'textCollectionMemberCount'", TextView.class);
    target.buttonOptionToolbar = Utils.findRequiredViewAsType(source, R.id.buttonOptionToolbar, "field 'buttonOptionToolbar'", MaterialRippleLayout.class);
  }

  @Override
  public void unbind() {
    FollowingsCollectionAdapter.MembersViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views, so a repeated call is caught by the check above.
    this.target = null;

    // Dropping these references means the holder's fields no longer keep the row's views
    // reachable.
    target.line = null;
    target.buttonCollection = null;
    target.layoutCollection = null;
    target.layoutFirstImage = null;
    target.imageFirst = null;
    target.layoutSecondImage = null;
    target.imageSecond = null;
    target.layoutThirdImage = null;
    target.imageThird = null;
    target.textCollectionTitle = null;
    target.textCollectionMemberCount = null;
    target.buttonOptionToolbar = null;
  }
}

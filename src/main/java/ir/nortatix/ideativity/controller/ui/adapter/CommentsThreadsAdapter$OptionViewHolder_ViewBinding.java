/*
 * Fills the view fields of a CommentsThreadsAdapter.OptionViewHolder from its row layout and later
 * clears them. The constructor looks up each id in source and assigns the view to the holder.
 * unbind nulls the same fields and may run only once.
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

public class CommentsThreadsAdapter$OptionViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null so that a repeat call can be detected.
   */
  private CommentsThreadsAdapter.OptionViewHolder target;

  public CommentsThreadsAdapter$OptionViewHolder_ViewBinding(
      CommentsThreadsAdapter.OptionViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from source or the view is not the named class. So
    // in this layout line must be a LinearLayout and imagePost a RoundedImageView. The quoted
    // field name is used in the error message.
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", LinearLayout.class);
    target.buttonItem = Utils.findRequiredViewAsType(source, R.id.buttonItem, "field 'buttonItem'", MaterialRippleLayout.class);
    target.imageUserAvatar = Utils.findRequiredViewAsType(source, R.id.imageUserAvatar, "field 'imageUserAvatar'", RoundedImageView.class);
    target.textUsername = Utils.findRequiredViewAsType(source, R.id.textUsername, "field 'textUsername'", TextView.class);
    target.imagePost = Utils.findRequiredViewAsType(source, R.id.imagePost, "field 'imagePost'", RoundedImageView.class);
    target.textPostTitle = Utils.findRequiredViewAsType(source, R.id.textPostTitle, "field 'textPostTitle'", TextView.class);
    target.textComment = Utils.findRequiredViewAsType(source, R.id.textComment, "field 'textComment'", TextView.class);
    target.buttonToggleNotification = Utils.findRequiredViewAsType(source, R.id.buttonToggleNotification, "field 'buttonToggleNotification'", MaterialRippleLayout.class);
    target.iconNotification = Utils.findRequiredViewAsType(source, R.id.iconNotification, "field 'iconNotification'", ImageView.class);
  }

  @Override
  public void unbind() {
    CommentsThreadsAdapter.OptionViewHolder target = this.target;
    // A second unbind fails here because target was already set to null. The fields below are then
    // left as they are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.line = null;
    target.buttonItem = null;
    target.imageUserAvatar = null;
    target.textUsername = null;
    target.imagePost = null;
    target.textPostTitle = null;
    target.textComment = null;
    target.buttonToggleNotification = null;
    target.iconNotification = null;
  }
}

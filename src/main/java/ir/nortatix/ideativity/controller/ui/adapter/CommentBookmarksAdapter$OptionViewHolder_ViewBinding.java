/*
 * Connects each view field of a comment bookmark row holder to its view in the inflated layout,
 * and clears those fields again on unbind. The constructor looks up all eight ids in the given
 * source view and keeps the holder. A single later unbind nulls the same fields.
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

public class CommentBookmarksAdapter$OptionViewHolder_ViewBinding implements Unbinder {
  /**
   * Set only until unbind runs. Null afterwards marks the binding as cleared.
   */
  private CommentBookmarksAdapter.OptionViewHolder target;

  public CommentBookmarksAdapter$OptionViewHolder_ViewBinding(
      CommentBookmarksAdapter.OptionViewHolder target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the given class. The quoted field name
    // appears in the failure message if a required view is absent.
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", LinearLayout.class);
    target.buttonItem = Utils.findRequiredViewAsType(source, R.id.buttonItem, "field 'buttonItem'", MaterialRippleLayout.class);
    target.imageUserAvatar = Utils.findRequiredViewAsType(source, R.id.imageUserAvatar, "field 'imageUserAvatar'", RoundedImageView.class);
    target.textUsername = Utils.findRequiredViewAsType(source, R.id.textUsername, "field 'textUsername'", TextView.class);
    target.imagePost = Utils.findRequiredViewAsType(source, R.id.imagePost, "field 'imagePost'", RoundedImageView.class);
    target.textPostTitle = Utils.findRequiredViewAsType(source, R.id.textPostTitle, "field 'textPostTitle'", TextView.class);
    target.textComment = Utils.findRequiredViewAsType(source, R.id.textComment, "field 'textComment'", TextView.class);
    target.buttonOption = Utils.findRequiredViewAsType(source, R.id.buttonOption, "field 'buttonOption'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    CommentBookmarksAdapter.OptionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is nulled before the fields are cleared, so a second unbind throws instead of
    // repeating the clearing.
    this.target = null;

    target.line = null;
    target.buttonItem = null;
    target.imageUserAvatar = null;
    target.textUsername = null;
    target.imagePost = null;
    target.textPostTitle = null;
    target.textComment = null;
    target.buttonOption = null;
  }
}

/*
 * Connects each view field of a parent-comment row holder to the view with the matching id inside
 * the row's root, and later drops those references. The constructor looks up all twenty-five views
 * in one pass, and ButterKnife's required lookups throw if an id is missing or the view has the
 * wrong class. After that, unbind may be called at most once, and it clears every field it set.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import ir.nortatix.ideativity.R;

/**
 * Keeps the holder only between construction and unbind; a null target means the bindings were
 * already cleared.
 */
public class ParentCommentsAdapter$OptionViewHolder_ViewBinding implements Unbinder {
  private ParentCommentsAdapter.OptionViewHolder target;

  /**
   * source is the inflated row root. Each description string names the field, so a failed lookup
   * reports which view was missing.
   */
  public ParentCommentsAdapter$OptionViewHolder_ViewBinding(ParentCommentsAdapter.OptionViewHolder target, View source) {
    this.target = target;

    // Every assignment writes straight into the holder's package-private fields, so the holder can
    // use them as soon as this constructor returns.
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", LinearLayout.class);
    target.imageUserAvatar = Utils.findRequiredViewAsType(source, R.id.imageUserAvatar, "field 'imageUserAvatar'", RoundedImageView.class);
    target.textUsernameMember = Utils.findRequiredViewAsType(source, R.id.textUsernameMember, "field 'textUsernameMember'", TextView.class);
    target.textCommentDateTime = Utils.findRequiredViewAsType(source, R.id.textCommentDateTime, "field 'textCommentDateTime'", TextView.class);
    target.buttonOption = Utils.findRequiredViewAsType(source, R.id.buttonOption, "field 'buttonOption'", MaterialRippleLayout.class);
    target.layoutIdeaComment = Utils.findRequiredViewAsType(source, R.id.layoutIdeaComment, "field 'layoutIdeaComment'", LinearLayoutCompat.class);
    target.textComment = Utils.findRequiredViewAsType(source, R.id.textComment, "field 'textComment'", TextView.class);
    target.layoutEnabledNotification = Utils.findRequiredViewAsType(source, R.id.layoutEnabledNotification, "field 'layoutEnabledNotification'", LinearLayout.class);
    target.buttonLike = Utils.findRequiredViewAsType(source, R.id.buttonLike, "field 'buttonLike'", LinearLayout.class);
    target.imageLike = Utils.findRequiredViewAsType(source, R.id.imageLike, "field 'imageLike'", ImageView.class);
    target.textLikeCount = Utils.findRequiredViewAsType(source, R.id.textLikeCount, "field 'textLikeCount'", TextView.class);
    target.buttonReply = Utils.findRequiredViewAsType(source, R.id.buttonReply, "field 'buttonReply'", LinearLayout.class);
    target.layoutCommentAttachment = Utils.findRequiredViewAsType(source, R.id.layoutCommentAttachment, "field 'layoutCommentAttachment'", LinearLayout.class);
    target.imageCommentAttachment = Utils.findRequiredViewAsType(source, R.id.imageCommentAttachment, "field 'imageCommentAttachment'", RoundedImageView.class);
    // Looked up without a class check because the field is a plain View, so any view under this id
    // fits.
    target.shadowImageCommentAttachment = Utils.findRequiredView(source, R.id.shadowImageCommentAttachment, "field 'shadowImageCommentAttachment'");
    target.textNameCommentAttachment = Utils.findRequiredViewAsType(source, R.id.textNameCommentAttachment, "field 'textNameCommentAttachment'", TextView.class);
    target.textSizeCommentAttachment = Utils.findRequiredViewAsType(source, R.id.textSizeCommentAttachment, "field 'textSizeCommentAttachment'", TextView.class);
    target.textTypeSizeCommentAttachment = Utils.findRequiredViewAsType(source, R.id.textTypeSizeCommentAttachment, "field 'textTypeSizeCommentAttachment'", TextView.class);
    target.textMimeTypeCommentAttachment = Utils.findRequiredViewAsType(source, R.id.textMimeTypeCommentAttachment, "field 'textMimeTypeCommentAttachment'", TextView.class);
    target.recyclerCommentReplies = Utils.findRequiredViewAsType(source, R.id.recyclerCommentReplies, "field 'recyclerCommentReplies'", RecyclerView.class);
    target.textButtonShowMore = Utils.findRequiredViewAsType(source, R.id.textButtonShowMore, "field 'textButtonShowMore'", TextView.class);
    target.layoutRecyclerReplies = Utils.findRequiredViewAsType(source, R.id.layoutRecyclerReplies, "field 'layoutRecyclerReplies'", ConstraintLayout.class);
    target.buttonDownloadOpen = Utils.findRequiredViewAsType(source, R.id.buttonDownloadOpen, "field 'buttonDownloadOpen'", ConstraintLayout.class);
    target.customProgressBar = Utils.findRequiredViewAsType(source, R.id.customProgressBar, "field 'customProgressBar'", LinearLayout.class);
    target.imageDownloadRemove = Utils.findRequiredViewAsType(source, R.id.imageDownloadRemove, "field 'imageDownloadRemove'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copied into a local so the field can be nulled before the holder's fields are cleared.
    ParentCommentsAdapter.OptionViewHolder target = this.target;
    // Because target is nulled just below, a second unbind fails here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field releases the holder's hold on the row's views; the holder must not touch
    // these fields after this point.
    target.line = null;
    target.imageUserAvatar = null;
    target.textUsernameMember = null;
    target.textCommentDateTime = null;
    target.buttonOption = null;
    target.layoutIdeaComment = null;
    target.textComment = null;
    target.layoutEnabledNotification = null;
    target.buttonLike = null;
    target.imageLike = null;
    target.textLikeCount = null;
    target.buttonReply = null;
    target.layoutCommentAttachment = null;
    target.imageCommentAttachment = null;
    target.shadowImageCommentAttachment = null;
    target.textNameCommentAttachment = null;
    target.textSizeCommentAttachment = null;
    target.textTypeSizeCommentAttachment = null;
    target.textMimeTypeCommentAttachment = null;
    target.recyclerCommentReplies = null;
    target.textButtonShowMore = null;
    target.layoutRecyclerReplies = null;
    target.buttonDownloadOpen = null;
    target.customProgressBar = null;
    target.imageDownloadRemove = null;
  }
}

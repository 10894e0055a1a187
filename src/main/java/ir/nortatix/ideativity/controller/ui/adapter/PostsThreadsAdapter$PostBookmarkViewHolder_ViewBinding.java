/*
 * Binds the eight view fields of a PostsThreadsAdapter.PostBookmarkViewHolder to views inside a
 * post row and later clears them. The constructor does every lookup at once against the given root
 * view, and unbind releases them. The two must run in that order, and unbind only once, because a
 * second unbind throws.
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

public class PostsThreadsAdapter$PostBookmarkViewHolder_ViewBinding implements Unbinder {
  private PostsThreadsAdapter.PostBookmarkViewHolder target;

  /**
   * Each lookup finds the view by id under source and casts it to the field's type. If an id is
   * missing or a view has another type, ButterKnife throws, so the row layout must contain all
   * eight ids.
   */
  public PostsThreadsAdapter$PostBookmarkViewHolder_ViewBinding(
      PostsThreadsAdapter.PostBookmarkViewHolder target, View source) {
    this.target = target;

    target.buttonPost = Utils.findRequiredViewAsType(source, R.id.buttonPost, "field 'buttonPost'", MaterialRippleLayout.class);
    target.imageMainPost = Utils.findRequiredViewAsType(source, R.id.imageMainPost, "field 'imageMainPost'", RoundedImageView.class);
    target.textTitlePost = Utils.findRequiredViewAsType(source, R.id.textTitlePost, "field 'textTitlePost'", TextView.class);
    target.textDescriptionPost = Utils.findRequiredViewAsType(source, R.id.textDescriptionPost, "field 'textDescriptionPost'", TextView.class);
    target.textDatePost = Utils.findRequiredViewAsType(source, R.id.textDatePost, "field 'textDatePost'", TextView.class);
    target.buttonToggleNotification = Utils.findRequiredViewAsType(source, R.id.buttonToggleNotification, "field 'buttonToggleNotification'", MaterialRippleLayout.class);
    target.iconNotification = Utils.findRequiredViewAsType(source, R.id.iconNotification, "field 'iconNotification'", ImageView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before any other work, so a second
    // unbind fails at once with IllegalStateException instead of touching the holder again.
    PostsThreadsAdapter.PostBookmarkViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views, so they can be
    // collected even if the holder is still alive.
    target.buttonPost = null;
    target.imageMainPost = null;
    target.textTitlePost = null;
    target.textDescriptionPost = null;
    target.textDatePost = null;
    target.buttonToggleNotification = null;
    target.iconNotification = null;
    target.line = null;
  }
}

/*
 * Connects the six view fields of a bookmark row holder to views found by id in its inflated
 * layout, and clears them again on unbind. The constructor fills the target's fields; unbind nulls
 * them and drops the target, so a second unbind call throws.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import ir.nortatix.ideativity.R;

public class BookmarkListAdapter$PostBookmarkViewHolder_ViewBinding implements Unbinder {
  private BookmarkListAdapter.PostBookmarkViewHolder target;

  /**
   * source is the row's root view; every id below must exist inside it.
   */
  public BookmarkListAdapter$PostBookmarkViewHolder_ViewBinding(BookmarkListAdapter.PostBookmarkViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing from source or the view found
    // is not of the given class.
    target.buttonCollection = Utils.findRequiredViewAsType(source, R.id.buttonCollection, "field 'buttonCollection'", MaterialRippleLayout.class);
    target.imageCollection = Utils.findRequiredViewAsType(source, R.id.imageCollection, "field 'imageCollection'", RoundedImageView.class);
    target.textNameCollection = Utils.findRequiredViewAsType(source, R.id.textNameCollection, "field 'textNameCollection'", TextView.class);
    target.textSavedItemCount = Utils.findRequiredViewAsType(source, R.id.textSavedItemCount, "field 'textSavedItemCount'", TextView.class);
    target.textBookmarkType = Utils.findRequiredViewAsType(source, R.id.textBookmarkType, "field 'textBookmarkType'", TextView.class);
    target.buttonOptionToolbar = Utils.findRequiredViewAsType(source, R.id.buttonOptionToolbar, "field 'buttonOptionToolbar'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    BookmarkListAdapter.PostBookmarkViewHolder target = this.target;
    // Clearing this.target before the fields is what makes a repeated unbind hit this check
    // instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonCollection = null;
    target.imageCollection = null;
    target.textNameCollection = null;
    target.textSavedItemCount = null;
    target.textBookmarkType = null;
    target.buttonOptionToolbar = null;
  }
}

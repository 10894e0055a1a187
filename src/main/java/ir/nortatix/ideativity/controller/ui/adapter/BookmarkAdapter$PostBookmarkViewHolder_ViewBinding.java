/*
 * Connects the view fields of a BookmarkAdapter.PostBookmarkViewHolder to child views of one row
 * found by id and cast to each field's type. unbind clears those fields and the stored target.
 * Unbinding twice throws.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import ir.nortatix.ideativity.R;

public class BookmarkAdapter$PostBookmarkViewHolder_ViewBinding implements Unbinder {
  private BookmarkAdapter.PostBookmarkViewHolder target;

  public BookmarkAdapter$PostBookmarkViewHolder_ViewBinding(BookmarkAdapter.PostBookmarkViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different class, so
    // the layout must supply all five views.
    target.buttonCollection = Utils.findRequiredViewAsType(source, R.id.buttonCollection, "field 'buttonCollection'", MaterialRippleLayout.class);
    target.imageCollection = Utils.findRequiredViewAsType(source, R.id.imageCollection, "field 'imageCollection'", RoundedImageView.class);
    target.textNameCollection = Utils.findRequiredViewAsType(source, R.id.textNameCollection, "field 'textNameCollection'", TextView.class);
    target.textSavedItemCount = Utils.findRequiredViewAsType(source, R.id.textSavedItemCount, "field 'textSavedItemCount'", TextView.class);
    target.textBookmarkType = Utils.findRequiredViewAsType(source, R.id.textBookmarkType, "field 'textBookmarkType'", TextView.class);
  }

  @Override
  public void unbind() {
    BookmarkAdapter.PostBookmarkViewHolder target = this.target;
    // target is nulled just below, so this check makes a repeated unbind fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The holder's fields no longer point at views after this.
    target.buttonCollection = null;
    target.imageCollection = null;
    target.textNameCollection = null;
    target.textSavedItemCount = null;
    target.textBookmarkType = null;
  }
}

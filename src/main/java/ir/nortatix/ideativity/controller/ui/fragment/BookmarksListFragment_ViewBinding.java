/*
 * Links each view field of BookmarksListFragment to the view with the same id in the inflated
 * layout, and clears them all again. The constructor looks up every id in the source view and
 * casts it to the field's type; ButterKnife's findRequiredViewAsType throws if a view is missing
 * or of another type. unbind sets every field back to null so the fragment stops holding its old
 * views.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.facebook.shimmer.ShimmerFrameLayout;

import ir.nortatix.ideativity.R;

public class BookmarksListFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; it being null is how a repeated unbind is detected.
   */
  private BookmarksListFragment target;

  @UiThread
  public BookmarksListFragment_ViewBinding(BookmarksListFragment target, View source) {
    this.target = target;

    // The quoted field name is used in ButterKnife's error message when the lookup fails.
    target.buttonBackToolbar = Utils.findRequiredViewAsType(source, R.id.buttonBackToolbar, "field 'buttonBackToolbar'", MaterialRippleLayout.class);
    target.layoutTextTitle = Utils.findRequiredViewAsType(source, R.id.layoutTextTitle, "field 'layoutTextTitle'", LinearLayout.class);
    target.textTitleToolbar = Utils.findRequiredViewAsType(source, R.id.textTitleToolbar, "field 'textTitleToolbar'", TextView.class);
    target.swipeRefreshLayoutBookmarks = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayoutBookmarks, "field 'swipeRefreshLayoutBookmarks'", SwipeRefreshLayout.class);
    target.recyclerBookmarks = Utils.findRequiredViewAsType(source, R.id.recyclerBookmarks, "field 'recyclerBookmarks'", RecyclerView.class);
    target.layoutShimmerPost = Utils.findRequiredViewAsType(source, R.id.layoutShimmerPost, "field 'layoutShimmerPost'", LinearLayout.class);
    target.layoutShimmerComments = Utils.findRequiredViewAsType(source, R.id.layoutShimmerComments, "field 'layoutShimmerComments'", ShimmerFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookmarksListFragment target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is cleared here, keeping the two lists in step.
    target.buttonBackToolbar = null;
    target.layoutTextTitle = null;
    target.textTitleToolbar = null;
    target.swipeRefreshLayoutBookmarks = null;
    target.recyclerBookmarks = null;
    target.layoutShimmerPost = null;
    target.layoutShimmerComments = null;
  }
}

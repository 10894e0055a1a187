/*
 * Connects PostBookmarksFragment's swipe layout, list and shimmer fields to views found by id in a
 * given root. unbind sets them back to null, and a second unbind call throws.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

import ir.nortatix.ideativity.R;

public class PostBookmarksFragment_ViewBinding implements Unbinder {
  private PostBookmarksFragment target;

  @UiThread
  public PostBookmarksFragment_ViewBinding(PostBookmarksFragment target, View source) {
    this.target = target;

    // Each lookup throws with a message naming the field if the id is missing or the view has
    // another class. This way binding fails at once instead of leaving a null field for later code
    // to hit.
    target.swipeRefreshLayoutBookmarks = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayoutBookmarks, "field 'swipeRefreshLayoutBookmarks'", SwipeRefreshLayout.class);
    target.recyclerBookmarks = Utils.findRequiredViewAsType(source, R.id.recyclerBookmarks, "field 'recyclerBookmarks'", RecyclerView.class);
    target.layoutShimmer = Utils.findRequiredViewAsType(source, R.id.layoutShimmer, "field 'layoutShimmer'", ShimmerFrameLayout.class);
  }

  @Override
  public void unbind() {
    PostBookmarksFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayoutBookmarks = null;
    target.recyclerBookmarks = null;
    target.layoutShimmer = null;
  }
}

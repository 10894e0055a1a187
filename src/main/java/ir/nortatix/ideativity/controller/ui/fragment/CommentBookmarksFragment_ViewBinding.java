/*
 * Connects CommentBookmarksFragment to its layout: the constructor looks up the swipe layout,
 * recycler and shimmer views in the given root by ID and stores them in the fragment's fields, and
 * unbind nulls those three fields again so the fragment stops referencing them.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

import ir.nortatix.ideativity.R;

public class CommentBookmarksFragment_ViewBinding implements Unbinder {
  private CommentBookmarksFragment target;

  public CommentBookmarksFragment_ViewBinding(CommentBookmarksFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayoutBookmarks = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayoutBookmarks, "field 'swipeRefreshLayoutBookmarks'", SwipeRefreshLayout.class);
    target.recyclerBookmarks = Utils.findRequiredViewAsType(source, R.id.recyclerBookmarks, "field 'recyclerBookmarks'", RecyclerView.class);
    target.layoutShimmer = Utils.findRequiredViewAsType(source, R.id.layoutShimmer, "field 'layoutShimmer'", ShimmerFrameLayout.class);
  }

  @Override
  public void unbind() {
    CommentBookmarksFragment target = this.target;
    // A second call throws, because the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayoutBookmarks = null;
    target.recyclerBookmarks = null;
    target.layoutShimmer = null;
  }
}

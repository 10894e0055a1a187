/*
 * Fills the three bound view fields of MostFollowedMembersFragment from its inflated layout and
 * clears them again on unbind. Unbinding is allowed once per binding.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

import ir.nortatix.ideativity.R;

public class MostFollowedMembersFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that is how a repeated unbind is detected.
   */
  private MostFollowedMembersFragment target;

  /**
   * Marked for the UI thread because it reads and assigns views of a live layout.
   */
  @UiThread
  public MostFollowedMembersFragment_ViewBinding(MostFollowedMembersFragment target,
      View source) {
    this.target = target;

    // Each id must exist in the source tree with the given type, or the lookup throws an exception
    // that names the field.
    target.swipeRefreshLayoutMostFollowed = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayoutMostFollowed, "field 'swipeRefreshLayoutMostFollowed'", SwipeRefreshLayout.class);
    target.recyclerMostFollowed = Utils.findRequiredViewAsType(source, R.id.recyclerMostFollowed, "field 'recyclerMostFollowed'", RecyclerView.class);
    target.layoutShimmer = Utils.findRequiredViewAsType(source, R.id.layoutShimmer, "field 'layoutShimmer'", ShimmerFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MostFollowedMembersFragment target = this.target;
    // Unbinding twice fails here rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the old view tree be released while the fragment survives.
    target.swipeRefreshLayoutMostFollowed = null;
    target.recyclerMostFollowed = null;
    target.layoutShimmer = null;
  }
}

/*
 * Looks up the four views that FollowedUsersThreadsFragment marks with BindView and assigns them
 * to its fields, and later clears those fields again. The constructor needs each view to be
 * present with the expected type, and unbind may run only once per binding.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

import ir.nortatix.ideativity.R;

public class FollowedUsersThreadsFragment_ViewBinding implements Unbinder {
  private FollowedUsersThreadsFragment target;

  @UiThread
  public FollowedUsersThreadsFragment_ViewBinding(FollowedUsersThreadsFragment target,
      View source) {
    this.target = target;

    // Each lookup fails with an error that names the field when its id is missing from the view or
    // has another type.
    target.swipeRefreshLayoutFollowedThreads = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayoutFollowedThreads, "field 'swipeRefreshLayoutFollowedThreads'", SwipeRefreshLayout.class);
    target.recyclerFollowedThreads = Utils.findRequiredViewAsType(source, R.id.recyclerFollowedThreads, "field 'recyclerFollowedThreads'", RecyclerView.class);
    target.layoutShimmer = Utils.findRequiredViewAsType(source, R.id.layoutShimmer, "field 'layoutShimmer'", ShimmerFrameLayout.class);
    target.layoutEmptyView = Utils.findRequiredViewAsType(source, R.id.layoutEmptyView, "field 'layoutEmptyView'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    FollowedUsersThreadsFragment target = this.target;
    // A second unbind fails here, since the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the fragment's references to the old views.
    target.swipeRefreshLayoutFollowedThreads = null;
    target.recyclerFollowedThreads = null;
    target.layoutShimmer = null;
    target.layoutEmptyView = null;
  }
}

/*
 * Fills the four view fields of FollowedCommentsThreadsFragment with views looked up by id in the
 * inflated layout, and nulls them again on unbind. The constructor runs inside ButterKnife.bind in
 * onCreateView, so the fields are ready before onViewCreated.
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

public class FollowedCommentsThreadsFragment_ViewBinding implements Unbinder
{
  /**
   * Non-null from construction until unbind; unbind uses it to detect a second call.
   */
  private FollowedCommentsThreadsFragment target;

  @UiThread
  public FollowedCommentsThreadsFragment_ViewBinding(FollowedCommentsThreadsFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or the view has a
    // different type, so a layout change shows up here at bind time.
    target.swipeRefreshLayoutFollowedThreads = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayoutFollowedThreads, "field 'swipeRefreshLayoutFollowedThreads'", SwipeRefreshLayout.class);
    target.recyclerFollowedThreads = Utils.findRequiredViewAsType(source, R.id.recyclerFollowedThreads, "field 'recyclerFollowedThreads'", RecyclerView.class);
    target.layoutShimmer = Utils.findRequiredViewAsType(source, R.id.layoutShimmer, "field 'layoutShimmer'", ShimmerFrameLayout.class);
    target.layoutEmptyView = Utils.findRequiredViewAsType(source, R.id.layoutEmptyView, "field 'layoutEmptyView'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    FollowedCommentsThreadsFragment target = this.target;
    // Unbinding twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any code that touches these fields gets null until the next bind.
    target.swipeRefreshLayoutFollowedThreads = null;
    target.recyclerFollowedThreads = null;
    target.layoutShimmer = null;
    target.layoutEmptyView = null;
  }
}

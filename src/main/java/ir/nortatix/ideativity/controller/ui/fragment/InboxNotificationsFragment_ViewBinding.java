/*
 * Copies three views from an inflated layout into fields of InboxNotificationsFragment: a
 * swipe-refresh container, the notifications list and a shimmer placeholder. The constructor looks
 * up each one by id and casts it, and unbind() clears those fields again.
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

public class InboxNotificationsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; null after unbind() so that a later call can detect it.
   */
  private InboxNotificationsFragment target;

  @UiThread
  public InboxNotificationsFragment_ViewBinding(InboxNotificationsFragment target, View source) {
    this.target = target;

    // ButterKnife's required lookup fails with a message naming the field if the id is absent or
    // the view has another type, so a layout mismatch shows up at bind time.
    target.swipeRefreshLayoutNotifications = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayoutNotifications, "field 'swipeRefreshLayoutNotifications'", SwipeRefreshLayout.class);
    target.recyclerNotifications = Utils.findRequiredViewAsType(source, R.id.recyclerNotifications, "field 'recyclerNotifications'", RecyclerView.class);
    target.layoutShimmerNotifications = Utils.findRequiredViewAsType(source, R.id.layoutShimmerNotifications, "field 'layoutShimmerNotifications'", ShimmerFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InboxNotificationsFragment target = this.target;
    // unbind() works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so that this binding no longer holds the
    // fragment.
    this.target = null;

    target.swipeRefreshLayoutNotifications = null;
    target.recyclerNotifications = null;
    target.layoutShimmerNotifications = null;
  }
}

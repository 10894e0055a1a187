/*
 * Binds the eight views that FollowingsCollectionsFragment marks with @BindView. The constructor
 * looks up each one by id in the inflated layout and writes it into the fragment's field, and
 * unbind writes null back into the same fields. The fragment gets this object as its Unbinder from
 * ButterKnife.bind in onCreateView and calls unbind in onDestroyView.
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

public class FollowingsCollectionsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind clears it to mark the binding as used.
   */
  private FollowingsCollectionsFragment target;

  @UiThread
  public FollowingsCollectionsFragment_ViewBinding(FollowingsCollectionsFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type, so a layout change shows up when binding.
    target.buttonTextToolbar = Utils.findRequiredViewAsType(source, R.id.buttonTextToolbar, "field 'buttonTextToolbar'", LinearLayout.class);
    target.textButtonRightToolbar = Utils.findRequiredViewAsType(source, R.id.textButtonRightToolbar, "field 'textButtonRightToolbar'", TextView.class);
    target.buttonBackToolbar = Utils.findRequiredViewAsType(source, R.id.buttonBackToolbar, "field 'buttonBackToolbar'", MaterialRippleLayout.class);
    target.layoutTextTitle = Utils.findRequiredViewAsType(source, R.id.layoutTextTitle, "field 'layoutTextTitle'", LinearLayout.class);
    target.textTitleToolbar = Utils.findRequiredViewAsType(source, R.id.textTitleToolbar, "field 'textTitleToolbar'", TextView.class);
    target.recyclerCollections = Utils.findRequiredViewAsType(source, R.id.recyclerCollections, "field 'recyclerCollections'", RecyclerView.class);
    target.shimmerCollections = Utils.findRequiredViewAsType(source, R.id.shimmerCollections, "field 'shimmerCollections'", ShimmerFrameLayout.class);
    target.swipeRefreshLayoutCollections = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayoutCollections, "field 'swipeRefreshLayoutCollections'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowingsCollectionsFragment target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonTextToolbar = null;
    target.textButtonRightToolbar = null;
    target.buttonBackToolbar = null;
    target.layoutTextTitle = null;
    target.textTitleToolbar = null;
    target.recyclerCollections = null;
    target.shimmerCollections = null;
    target.swipeRefreshLayoutCollections = null;
  }
}

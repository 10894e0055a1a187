/*
 * Connects DapitTransfersFragment to its views. The constructor looks up each of four views by id
 * in the inflated layout, casts it to the field type and assigns it to the fragment; unbind clears
 * those fields again. findRequiredViewAsType throws an exception naming the field when a view is
 * missing or has another type.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.facebook.shimmer.ShimmerFrameLayout;

import ir.nortatix.ideativity.R;

public class DapitTransfersFragment_ViewBinding implements Unbinder {
  private DapitTransfersFragment target;

  public DapitTransfersFragment_ViewBinding(DapitTransfersFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayoutDapit = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayoutDapit, "field 'swipeRefreshLayoutDapit'", SwipeRefreshLayout.class);
    target.buttonTransfer = Utils.findRequiredViewAsType(source, R.id.buttonTransfer, "field 'buttonTransfer'", MaterialRippleLayout.class);
    target.recyclerTransfers = Utils.findRequiredViewAsType(source, R.id.recyclerTransfers, "field 'recyclerTransfers'", RecyclerView.class);
    target.layoutShimmer = Utils.findRequiredViewAsType(source, R.id.layoutShimmer, "field 'layoutShimmer'", ShimmerFrameLayout.class);
  }

  @Override
  public void unbind() {
    DapitTransfersFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayoutDapit = null;
    target.buttonTransfer = null;
    target.recyclerTransfers = null;
    target.layoutShimmer = null;
  }
}

/*
 * Binds DapitTransactionsFragment's four views: the refresh layout, count text, transaction
 * RecyclerView and shimmer container. unbind clears them. The fragment's prepareView depends on
 * all four being set before it runs.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

import ir.nortatix.ideativity.R;

public class DapitTransactionsFragment_ViewBinding implements Unbinder {
  private DapitTransactionsFragment target;

  /**
   * Every id must exist under source with the given type, or binding throws naming the quoted
   * field.
   */
  public DapitTransactionsFragment_ViewBinding(DapitTransactionsFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayoutDapit = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayoutDapit, "field 'swipeRefreshLayoutDapit'", SwipeRefreshLayout.class);
    target.textDapitCount = Utils.findRequiredViewAsType(source, R.id.textDapitCount, "field 'textDapitCount'", TextView.class);
    target.recyclerTransactions = Utils.findRequiredViewAsType(source, R.id.recyclerTransactions, "field 'recyclerTransactions'", RecyclerView.class);
    target.layoutShimmer = Utils.findRequiredViewAsType(source, R.id.layoutShimmer, "field 'layoutShimmer'", ShimmerFrameLayout.class);
  }

  /**
   * Nulling target first makes a second unbind throw IllegalStateException instead of clearing
   * twice.
   */
  @Override
  public void unbind() {
    DapitTransactionsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayoutDapit = null;
    target.textDapitCount = null;
    target.recyclerTransactions = null;
    target.layoutShimmer = null;
  }
}

/*
 * Binds the fragment's view fields to the views in its inflated layout, and later releases them;
 * ButterKnife.bind in the fragment's onCreateView creates this binding. The constructor finds each
 * id under the source view and casts it to the field's type, failing with the quoted field name if
 * the view is missing or of another type. unbind clears the fields and the target.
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

public class BuyDapitFragment_ViewBinding implements Unbinder {
  private BuyDapitFragment target;

  public BuyDapitFragment_ViewBinding(BuyDapitFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayoutDapit = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayoutDapit, "field 'swipeRefreshLayoutDapit'", SwipeRefreshLayout.class);
    target.recyclerPackages = Utils.findRequiredViewAsType(source, R.id.recyclerPackages, "field 'recyclerPackages'", RecyclerView.class);
    target.recyclerPastPurchases = Utils.findRequiredViewAsType(source, R.id.recyclerPastPurchases, "field 'recyclerPastPurchases'", RecyclerView.class);
    target.layoutShimmer = Utils.findRequiredViewAsType(source, R.id.layoutShimmer, "field 'layoutShimmer'", ShimmerFrameLayout.class);
    target.textPastPurchases = Utils.findRequiredViewAsType(source, R.id.textPastPurchases, "field 'textPastPurchases'", TextView.class);
  }

  @Override
  public void unbind() {
    BuyDapitFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayoutDapit = null;
    target.recyclerPackages = null;
    target.recyclerPastPurchases = null;
    target.layoutShimmer = null;
    target.textPastPurchases = null;
  }
}

/*
 * Fills the fragment's bound view fields from its inflated layout, and clears them again on
 * unbind. ButterKnife.bind in the fragment creates it. Each id is looked up with
 * findRequiredViewAsType, which throws when the view is missing or has another type, so every
 * field is non-null once construction finishes. unbind nulls the same nine fields so the fragment
 * stops holding the old views.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.facebook.shimmer.ShimmerFrameLayout;

import ir.nortatix.ideativity.R;

public class FollowersAndFollowingsFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. It is set to null on unbind, which marks the bindings as cleared.
   */
  private FollowersAndFollowingsFragment target;

  /**
   * source is the view passed to bind, the inflated fragment layout in which every id must exist.
   */
  public FollowersAndFollowingsFragment_ViewBinding(FollowersAndFollowingsFragment target,
      View source) {
    this.target = target;

    target.buttonBackToolbar = Utils.findRequiredViewAsType(source, R.id.buttonBackToolbar, "field 'buttonBackToolbar'", MaterialRippleLayout.class);
    target.buttonOptionToolbar = Utils.findRequiredViewAsType(source, R.id.buttonOptionToolbar, "field 'buttonOptionToolbar'", MaterialRippleLayout.class);
    target.layoutTextTitle = Utils.findRequiredViewAsType(source, R.id.layoutTextTitle, "field 'layoutTextTitle'", LinearLayout.class);
    target.textTitleToolbar = Utils.findRequiredViewAsType(source, R.id.textTitleToolbar, "field 'textTitleToolbar'", TextView.class);
    target.recyclerMembers = Utils.findRequiredViewAsType(source, R.id.recyclerMembers, "field 'recyclerMembers'", RecyclerView.class);
    target.shimmerMembers = Utils.findRequiredViewAsType(source, R.id.shimmerMembers, "field 'shimmerMembers'", ShimmerFrameLayout.class);
    target.swipeRefreshLayoutMembers = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayoutMembers, "field 'swipeRefreshLayoutMembers'", SwipeRefreshLayout.class);
    target.editTextSearchMember = Utils.findRequiredViewAsType(source, R.id.editTextSearchMember, "field 'editTextSearchMember'", EditText.class);
    target.buttonClearEditTextSearchMember = Utils.findRequiredViewAsType(source, R.id.buttonClearEditTextSearchMember, "field 'buttonClearEditTextSearchMember'", ImageView.class);
  }

  @Override
  public void unbind() {
    FollowersAndFollowingsFragment target = this.target;
    // A second unbind throws instead of quietly doing nothing, because the fragment was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonBackToolbar = null;
    target.buttonOptionToolbar = null;
    target.layoutTextTitle = null;
    target.textTitleToolbar = null;
    target.recyclerMembers = null;
    target.shimmerMembers = null;
    target.swipeRefreshLayoutMembers = null;
    target.editTextSearchMember = null;
    target.buttonClearEditTextSearchMember = null;
  }
}

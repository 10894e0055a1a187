/*
 * Connects HashtagPostsFragment's @BindView fields to the views of its inflated layout. The
 * constructor looks each id up in the source view, checks its type and assigns it to the matching
 * field, and unbind clears those fields again. It is created when the fragment calls
 * ButterKnife.bind.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;

import ir.nortatix.ideativity.R;

public class HashtagPostsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, and that is how a second unbind
   * is detected.
   */
  private HashtagPostsFragment target;

  @UiThread
  public HashtagPostsFragment_ViewBinding(HashtagPostsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class, and the quoted field name is used in that message.
    target.textHashtagName = Utils.findRequiredViewAsType(source, R.id.textHashtagName, "field 'textHashtagName'", TextView.class);
    target.layoutHashtagName = Utils.findRequiredViewAsType(source, R.id.layoutHashtagName, "field 'layoutHashtagName'", LinearLayout.class);
    target.buttonBackToolbar = Utils.findRequiredViewAsType(source, R.id.buttonBackToolbar, "field 'buttonBackToolbar'", MaterialRippleLayout.class);
    target.buttonFilter = Utils.findRequiredViewAsType(source, R.id.buttonFilter, "field 'buttonFilter'", MaterialRippleLayout.class);
    target.iconFilter = Utils.findRequiredViewAsType(source, R.id.iconFilter, "field 'iconFilter'", ImageView.class);
    target.textFilter = Utils.findRequiredViewAsType(source, R.id.textFilter, "field 'textFilter'", TextView.class);
    target.buttonSort = Utils.findRequiredViewAsType(source, R.id.buttonSort, "field 'buttonSort'", MaterialRippleLayout.class);
    target.textSort = Utils.findRequiredViewAsType(source, R.id.textSort, "field 'textSort'", TextView.class);
    target.layoutShimmer = Utils.findRequiredViewAsType(source, R.id.layoutShimmer, "field 'layoutShimmer'", LinearLayout.class);
    target.layoutPost = Utils.findRequiredViewAsType(source, R.id.layoutPost, "field 'layoutPost'", LinearLayout.class);
    target.swipeRefreshLayoutPost = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayoutPost, "field 'swipeRefreshLayoutPost'", SwipeRefreshLayout.class);
    target.recyclerPost = Utils.findRequiredViewAsType(source, R.id.recyclerPost, "field 'recyclerPost'", RecyclerView.class);
    target.layoutEmptyViewPosts = Utils.findRequiredViewAsType(source, R.id.layoutEmptyViewPosts, "field 'layoutEmptyViewPosts'", ConstraintLayout.class);
    target.imageEmptyText = Utils.findRequiredViewAsType(source, R.id.imageEmptyText, "field 'imageEmptyText'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HashtagPostsFragment target = this.target;
    // Unbinding twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every view reference lets the old views be released while the fragment instance
    // itself stays alive.
    target.textHashtagName = null;
    target.layoutHashtagName = null;
    target.buttonBackToolbar = null;
    target.buttonFilter = null;
    target.iconFilter = null;
    target.textFilter = null;
    target.buttonSort = null;
    target.textSort = null;
    target.layoutShimmer = null;
    target.layoutPost = null;
    target.swipeRefreshLayoutPost = null;
    target.recyclerPost = null;
    target.layoutEmptyViewPosts = null;
    target.imageEmptyText = null;
  }
}

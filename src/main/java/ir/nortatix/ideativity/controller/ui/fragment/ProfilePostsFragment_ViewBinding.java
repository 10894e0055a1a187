/*
 * Connects ProfilePostsFragment's annotated view fields to the views in its inflated layout and
 * releases them again. The constructor looks up each id in the source view, checks its type and
 * stores it in the matching fragment field. unbind sets every one of those fields to null and
 * drops the target, so a second call throws instead of clearing twice.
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

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;

import ir.nortatix.ideativity.R;

public class ProfilePostsFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private ProfilePostsFragment target;

  @UiThread
  public ProfilePostsFragment_ViewBinding(ProfilePostsFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent from the layout or the view is not of the stated
    // class; the field text names the field in that error.
    target.layoutFilterSort = Utils.findRequiredViewAsType(source, R.id.layoutFilterSort, "field 'layoutFilterSort'", LinearLayout.class);
    target.buttonFilter = Utils.findRequiredViewAsType(source, R.id.buttonFilter, "field 'buttonFilter'", MaterialRippleLayout.class);
    target.iconFilter = Utils.findRequiredViewAsType(source, R.id.iconFilter, "field 'iconFilter'", ImageView.class);
    target.textFilter = Utils.findRequiredViewAsType(source, R.id.textFilter, "field 'textFilter'", TextView.class);
    target.buttonSort = Utils.findRequiredViewAsType(source, R.id.buttonSort, "field 'buttonSort'", MaterialRippleLayout.class);
    target.textSort = Utils.findRequiredViewAsType(source, R.id.textSort, "field 'textSort'", TextView.class);
    target.layoutShimmer = Utils.findRequiredViewAsType(source, R.id.layoutShimmer, "field 'layoutShimmer'", LinearLayout.class);
    target.recyclerPost = Utils.findRequiredViewAsType(source, R.id.recyclerPost, "field 'recyclerPost'", RecyclerView.class);
    target.layoutItems = Utils.findRequiredViewAsType(source, R.id.layoutItems, "field 'layoutItems'", ConstraintLayout.class);
    target.layoutEmptyViewPosts = Utils.findRequiredViewAsType(source, R.id.layoutEmptyViewPosts, "field 'layoutEmptyViewPosts'", ConstraintLayout.class);
    target.imageEmptyText = Utils.findRequiredViewAsType(source, R.id.imageEmptyText, "field 'imageEmptyText'", ImageView.class);
    target.layoutEmptyViewNoPostAdded = Utils.findRequiredViewAsType(source, R.id.layoutEmptyViewNoPostAdded, "field 'layoutEmptyViewNoPostAdded'", ConstraintLayout.class);
    target.imageEmptyViewNoPostAdded = Utils.findRequiredViewAsType(source, R.id.imageEmptyViewNoPostAdded, "field 'imageEmptyViewNoPostAdded'", ImageView.class);
    target.textButtonAddNewPost = Utils.findRequiredViewAsType(source, R.id.textButtonAddNewPost, "field 'textButtonAddNewPost'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfilePostsFragment target = this.target;
    // Clearing target first makes any later unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment outlive its view hierarchy without holding the old
    // views.
    target.layoutFilterSort = null;
    target.buttonFilter = null;
    target.iconFilter = null;
    target.textFilter = null;
    target.buttonSort = null;
    target.textSort = null;
    target.layoutShimmer = null;
    target.recyclerPost = null;
    target.layoutItems = null;
    target.layoutEmptyViewPosts = null;
    target.imageEmptyText = null;
    target.layoutEmptyViewNoPostAdded = null;
    target.imageEmptyViewNoPostAdded = null;
    target.textButtonAddNewPost = null;
  }
}

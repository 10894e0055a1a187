package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;

import ir.nortatix.ideativity.R;

/**
 * Binding for HomeFragment: the constructor fills every listed view field from the inflated view,
 * and unbind clears the same fields again.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, and names the quoted field in the message.
    target.buttonNavigationViewToolbar = Utils.findRequiredViewAsType(source, R.id.buttonNavigationViewToolbar, "field 'buttonNavigationViewToolbar'", MaterialRippleLayout.class);
    target.layoutLogoToolbar = Utils.findRequiredViewAsType(source, R.id.layoutLogoToolbar, "field 'layoutLogoToolbar'", LinearLayout.class);
    target.buttonSearchToolbar = Utils.findRequiredViewAsType(source, R.id.buttonSearchToolbar, "field 'buttonSearchToolbar'", MaterialRippleLayout.class);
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
    target.lineExplore = Utils.findRequiredViewAsType(source, R.id.lineExplore, "field 'lineExplore'", LinearLayout.class);
    target.buttonExplore = Utils.findRequiredViewAsType(source, R.id.buttonExplore, "field 'buttonExplore'", MaterialRippleLayout.class);
    target.imageExplore = Utils.findRequiredViewAsType(source, R.id.imageExplore, "field 'imageExplore'", ImageView.class);
    target.textExplore = Utils.findRequiredViewAsType(source, R.id.textExplore, "field 'textExplore'", TextView.class);
  }

  @Override
  public void unbind() {
    // Unbinding works only once: target is set to null here, so a second call finds null and
    // throws.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views, so the old view tree is not
    // kept alive after unbinding.
    target.buttonNavigationViewToolbar = null;
    target.layoutLogoToolbar = null;
    target.buttonSearchToolbar = null;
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
    target.lineExplore = null;
    target.buttonExplore = null;
    target.imageExplore = null;
    target.textExplore = null;
  }
}

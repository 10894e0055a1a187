/*
 * Binds the ten @BindView fields of AdvertisingFragment to views looked up in an inflated layout,
 * and clears them again. ButterKnife.bind in the fragment's onCreateView creates this class with
 * the fragment and its root view. The constructor assigns every field, and unbind nulls the same
 * ten fields once.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;

import ir.nortatix.ideativity.R;

public class AdvertisingFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the bindings as already cleared.
   */
  private AdvertisingFragment target;

  public AdvertisingFragment_ViewBinding(AdvertisingFragment target, View source) {
    this.target = target;

    // Each lookup finds the view by id in source and casts it to the field's type, failing with
    // the quoted field name in the message when the view is absent.
    target.buttonBackToolbar = Utils.findRequiredViewAsType(source, R.id.buttonBackToolbar, "field 'buttonBackToolbar'", MaterialRippleLayout.class);
    target.layoutTextTitle = Utils.findRequiredViewAsType(source, R.id.layoutTextTitle, "field 'layoutTextTitle'", LinearLayout.class);
    target.textTitleToolbar = Utils.findRequiredViewAsType(source, R.id.textTitleToolbar, "field 'textTitleToolbar'", TextView.class);
    target.layoutButtonAdd = Utils.findRequiredViewAsType(source, R.id.layoutButtonAdd, "field 'layoutButtonAdd'", LinearLayout.class);
    target.buttonAddToolbar = Utils.findRequiredViewAsType(source, R.id.buttonAddToolbar, "field 'buttonAddToolbar'", MaterialRippleLayout.class);
    target.swipeRefreshLayoutAdvertises = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayoutAdvertises, "field 'swipeRefreshLayoutAdvertises'", SwipeRefreshLayout.class);
    target.recyclerAdvertises = Utils.findRequiredViewAsType(source, R.id.recyclerAdvertises, "field 'recyclerAdvertises'", RecyclerView.class);
    target.layoutShimmer = Utils.findRequiredViewAsType(source, R.id.layoutShimmer, "field 'layoutShimmer'", LinearLayout.class);
    target.layoutEmptyView = Utils.findRequiredViewAsType(source, R.id.layoutEmptyView, "field 'layoutEmptyView'", ConstraintLayout.class);
    target.textButtonAddAdvertise = Utils.findRequiredViewAsType(source, R.id.textButtonAddAdvertise, "field 'textButtonAddAdvertise'", TextView.class);
  }

  @Override
  public void unbind() {
    AdvertisingFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed views; postAdapter and
    // the other unbound fields are left untouched.
    target.buttonBackToolbar = null;
    target.layoutTextTitle = null;
    target.textTitleToolbar = null;
    target.layoutButtonAdd = null;
    target.buttonAddToolbar = null;
    target.swipeRefreshLayoutAdvertises = null;
    target.recyclerAdvertises = null;
    target.layoutShimmer = null;
    target.layoutEmptyView = null;
    target.textButtonAddAdvertise = null;
  }
}

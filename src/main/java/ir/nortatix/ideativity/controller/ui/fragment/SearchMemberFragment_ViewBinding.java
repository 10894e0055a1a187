/*
 * Binds the member fragment's advanced-search button, result list, shimmer and reset button from
 * an inflated layout, and releases them on unbind.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.nortatix.ideativity.R;

public class SearchMemberFragment_ViewBinding implements Unbinder {
  private SearchMemberFragment target;

  public SearchMemberFragment_ViewBinding(SearchMemberFragment target, View source) {
    this.target = target;

    // Each lookup is required and typed, failing with the quoted field name if the id is absent or
    // the view has another class; all four fields are set before prepareView uses them.
    target.buttonAdvancedSearchOptions = Utils.findRequiredViewAsType(source, R.id.buttonAdvancedSearchOptions, "field 'buttonAdvancedSearchOptions'", LinearLayout.class);
    target.recyclerSearchResult = Utils.findRequiredViewAsType(source, R.id.recyclerSearchResult, "field 'recyclerSearchResult'", RecyclerView.class);
    target.layoutShimmer = Utils.findRequiredViewAsType(source, R.id.layoutShimmer, "field 'layoutShimmer'", LinearLayoutCompat.class);
    target.buttonResetFilter = Utils.findRequiredViewAsType(source, R.id.buttonResetFilter, "field 'buttonResetFilter'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    SearchMemberFragment target = this.target;
    // Throws on a second call, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old views, so a fresh bind is
    // needed before they are used again.
    target.buttonAdvancedSearchOptions = null;
    target.recyclerSearchResult = null;
    target.layoutShimmer = null;
    target.buttonResetFilter = null;
  }
}

/*
 * Binds the hashtag fragment's list and shimmer views from an inflated layout, and releases them
 * again on unbind.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.nortatix.ideativity.R;

public class SearchHashtagFragment_ViewBinding implements Unbinder {
  private SearchHashtagFragment target;

  public SearchHashtagFragment_ViewBinding(SearchHashtagFragment target, View source) {
    this.target = target;

    // Each lookup is required and typed, so a missing id or a view of another class fails here,
    // naming the quoted field.
    target.recyclerSearchHashtag = Utils.findRequiredViewAsType(source, R.id.recyclerSearchHashtag, "field 'recyclerSearchHashtag'", RecyclerView.class);
    target.layoutShimmer = Utils.findRequiredViewAsType(source, R.id.layoutShimmer, "field 'layoutShimmer'", LinearLayoutCompat.class);
  }

  @Override
  public void unbind() {
    SearchHashtagFragment target = this.target;
    // A second unbind throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerSearchHashtag = null;
    target.layoutShimmer = null;
  }
}

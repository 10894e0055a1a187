/*
 * Connects the category search fragment to its layout: the constructor finds the list and the
 * shimmer placeholder by id, checks their types and stores them in the fragment's fields. unbind
 * sets those fields back to null.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.nortatix.ideativity.R;

public class SearchCategoryFragment_ViewBinding implements Unbinder {
    private SearchCategoryFragment target;

    @UiThread
    public SearchCategoryFragment_ViewBinding(SearchCategoryFragment target, View source) {
        this.target = target;

        target.recyclerSearchCategory = Utils.findRequiredViewAsType(source, R.id.recyclerSearchCategory, "field 'recyclerSearchCategory'", RecyclerView.class);
        target.layoutShimmer = Utils.findRequiredViewAsType(source, R.id.layoutShimmer, "field 'layoutShimmer'", LinearLayoutCompat.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchCategoryFragment target = this.target;
        // The target is cleared before the fields, so a second unbind call finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerSearchCategory = null;
        target.layoutShimmer = null;
    }
}

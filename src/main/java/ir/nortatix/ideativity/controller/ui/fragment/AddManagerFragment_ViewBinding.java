/*
 * Connects AddManagerFragment's seven @BindView fields to views in an inflated layout and later
 * releases them. The constructor looks up each view by id in source and assigns it to the target's
 * field. unbind sets the same fields to null, so the fragment no longer holds the views.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.facebook.shimmer.ShimmerFrameLayout;

import ir.nortatix.ideativity.R;

public class AddManagerFragment_ViewBinding implements Unbinder {
    private AddManagerFragment target;

    public AddManagerFragment_ViewBinding(AddManagerFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception if the id is missing or the view has
        // another type; the quoted field name is used in that message.
        target.buttonBackToolbar = Utils.findRequiredViewAsType(source, R.id.buttonBackToolbar, "field 'buttonBackToolbar'", MaterialRippleLayout.class);
        target.layoutSearchToolbar = Utils.findRequiredViewAsType(source, R.id.layoutSearchToolbar, "field 'layoutSearchToolbar'", LinearLayout.class);
        target.editTextSearch = Utils.findRequiredViewAsType(source, R.id.editTextSearch, "field 'editTextSearch'", AutoCompleteTextView.class);
        target.buttonClearEditTextSearch = Utils.findRequiredViewAsType(source, R.id.buttonClearEditTextSearch, "field 'buttonClearEditTextSearch'", ImageView.class);
        target.swipeRefreshLayoutMembers = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayoutMembers, "field 'swipeRefreshLayoutMembers'", SwipeRefreshLayout.class);
        target.recyclerMembers = Utils.findRequiredViewAsType(source, R.id.recyclerMembers, "field 'recyclerMembers'", RecyclerView.class);
        target.shimmerMembers = Utils.findRequiredViewAsType(source, R.id.shimmerMembers, "field 'shimmerMembers'", ShimmerFrameLayout.class);
    }

    @Override
    public void unbind() {
        AddManagerFragment target = this.target;
        // target is nulled before the fields are cleared, so a second unbind call throws instead
        // of clearing them twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.buttonBackToolbar = null;
        target.layoutSearchToolbar = null;
        target.editTextSearch = null;
        target.buttonClearEditTextSearch = null;
        target.swipeRefreshLayoutMembers = null;
        target.recyclerMembers = null;
        target.shimmerMembers = null;
    }
}

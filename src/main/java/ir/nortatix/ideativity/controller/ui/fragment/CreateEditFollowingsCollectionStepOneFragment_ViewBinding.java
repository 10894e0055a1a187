/*
 * Connects the fragment's annotated view fields to views in an inflated layout and later
 * disconnects them. The constructor looks up each id in the source view and casts it to the
 * field's type, failing if the view is missing. unbind nulls the same fields and may run only once
 * per binding.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.facebook.shimmer.ShimmerFrameLayout;

import ir.nortatix.ideativity.R;

public class CreateEditFollowingsCollectionStepOneFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null afterwards marks the binding as cleared.
     */
    private CreateEditFollowingsCollectionStepOneFragment target;

    @UiThread
    public CreateEditFollowingsCollectionStepOneFragment_ViewBinding(CreateEditFollowingsCollectionStepOneFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is absent or the view has
        // another type, so a layout missing any of these ten views fails at bind time and not at
        // first use.
        target.buttonTextToolbar = Utils.findRequiredViewAsType(source, R.id.buttonTextToolbar, "field 'buttonTextToolbar'", LinearLayout.class);
        target.textButtonRightToolbar = Utils.findRequiredViewAsType(source, R.id.textButtonRightToolbar, "field 'textButtonRightToolbar'", TextView.class);
        target.buttonBackToolbar = Utils.findRequiredViewAsType(source, R.id.buttonBackToolbar, "field 'buttonBackToolbar'", MaterialRippleLayout.class);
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
        CreateEditFollowingsCollectionStepOneFragment target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the view tree be released while the fragment lives on; the
        // fragment must not use them after this.
        target.buttonTextToolbar = null;
        target.textButtonRightToolbar = null;
        target.buttonBackToolbar = null;
        target.layoutTextTitle = null;
        target.textTitleToolbar = null;
        target.recyclerMembers = null;
        target.shimmerMembers = null;
        target.swipeRefreshLayoutMembers = null;
        target.editTextSearchMember = null;
        target.buttonClearEditTextSearchMember = null;
    }
}

/*
 * Binds the fragment's view fields to views looked up by id in the inflated layout, and clears
 * them again. ButterKnife.bind in the fragment's onCreateView constructs this class. Its
 * constructor assigns each field through Utils.findRequiredViewAsType, which fails if the id is
 * missing or has another type. The fragment calls unbind from onDestroyView, which nulls the same
 * fields and forgets the target. The fields therefore hold views only between those two calls, and
 * a second unbind throws.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;
import android.widget.EditText;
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
import com.facebook.shimmer.ShimmerFrameLayout;

import ir.nortatix.ideativity.R;

public class BlockedUsersFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. That null is what marks the bindings as cleared.
     */
    private BlockedUsersFragment target;

    @UiThread
    public BlockedUsersFragment_ViewBinding(BlockedUsersFragment target, View source) {
        this.target = target;

        // The quoted field name appears in the failure message when the view is absent or has the
        // wrong class.
        target.buttonBackToolbar = Utils.findRequiredViewAsType(source, R.id.buttonBackToolbar, "field 'buttonBackToolbar'", MaterialRippleLayout.class);
        target.layoutTextTitle = Utils.findRequiredViewAsType(source, R.id.layoutTextTitle, "field 'layoutTextTitle'", LinearLayout.class);
        target.textTitleToolbar = Utils.findRequiredViewAsType(source, R.id.textTitleToolbar, "field 'textTitleToolbar'", TextView.class);
        target.recyclerMembers = Utils.findRequiredViewAsType(source, R.id.recyclerMembers, "field 'recyclerMembers'", RecyclerView.class);
        target.shimmerMembers = Utils.findRequiredViewAsType(source, R.id.shimmerMembers, "field 'shimmerMembers'", ShimmerFrameLayout.class);
        target.swipeRefreshLayoutMembers = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayoutMembers, "field 'swipeRefreshLayoutMembers'", SwipeRefreshLayout.class);
        target.editTextSearchMember = Utils.findRequiredViewAsType(source, R.id.editTextSearchMember, "field 'editTextSearchMember'", EditText.class);
        target.buttonClearEditTextSearchMember = Utils.findRequiredViewAsType(source, R.id.buttonClearEditTextSearchMember, "field 'buttonClearEditTextSearchMember'", ImageView.class);
        target.layoutEmptyView = Utils.findRequiredViewAsType(source, R.id.layoutEmptyView, "field 'layoutEmptyView'", ConstraintLayout.class);
        target.layoutConnectionError = Utils.findRequiredViewAsType(source, R.id.layoutConnectionError, "field 'layoutConnectionError'", ConstraintLayout.class);
        target.imageConnectionError = Utils.findRequiredViewAsType(source, R.id.imageConnectionError, "field 'imageConnectionError'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BlockedUsersFragment target = this.target;
        // Calling unbind twice is treated as an error rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the destroyed view hierarchy,
        // while the fragment itself stays alive on the back stack.
        target.buttonBackToolbar = null;
        target.layoutTextTitle = null;
        target.textTitleToolbar = null;
        target.recyclerMembers = null;
        target.shimmerMembers = null;
        target.swipeRefreshLayoutMembers = null;
        target.editTextSearchMember = null;
        target.buttonClearEditTextSearchMember = null;
        target.layoutEmptyView = null;
        target.layoutConnectionError = null;
        target.imageConnectionError = null;
    }
}

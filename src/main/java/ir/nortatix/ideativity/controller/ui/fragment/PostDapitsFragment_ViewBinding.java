/*
 * Connects the fragment's annotated view fields to the inflated layout. The constructor looks up
 * each of the six views by id in the given root view and assigns it, cast to its declared type, to
 * the fragment field. unbind clears those fields again and can run only once per binding.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.facebook.shimmer.ShimmerFrameLayout;

import ir.nortatix.ideativity.R;

public class PostDapitsFragment_ViewBinding implements Unbinder {
    private PostDapitsFragment target;

    @UiThread
    public PostDapitsFragment_ViewBinding(PostDapitsFragment target, View source) {
        this.target = target;

        // Each lookup fails with an exception if the id is missing from the layout or the view has
        // a different type.
        target.buttonBackToolbar = Utils.findRequiredViewAsType(source, R.id.buttonBackToolbar, "field 'buttonBackToolbar'", MaterialRippleLayout.class);
        target.layoutTextTitle = Utils.findRequiredViewAsType(source, R.id.layoutTextTitle, "field 'layoutTextTitle'", LinearLayout.class);
        target.textTitleToolbar = Utils.findRequiredViewAsType(source, R.id.textTitleToolbar, "field 'textTitleToolbar'", TextView.class);
        target.recyclerPostDapitDonators = Utils.findRequiredViewAsType(source, R.id.recyclerPostDapitDonators, "field 'recyclerPostDapitDonators'", RecyclerView.class);
        target.shimmerMembers = Utils.findRequiredViewAsType(source, R.id.shimmerMembers, "field 'shimmerMembers'", ShimmerFrameLayout.class);
        target.swipeRefreshLayoutMembers = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayoutMembers, "field 'swipeRefreshLayoutMembers'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PostDapitsFragment target = this.target;
        // A second unbind call is rejected, not ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that any later unbind call hits the check above.
        this.target = null;

        // Nulling the fields stops the fragment from holding views after its layout is gone.
        target.buttonBackToolbar = null;
        target.layoutTextTitle = null;
        target.textTitleToolbar = null;
        target.recyclerPostDapitDonators = null;
        target.shimmerMembers = null;
        target.swipeRefreshLayoutMembers = null;
    }
}

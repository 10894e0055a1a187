/*
 * ButterKnife binding for the step one fragment. It assigns each of the fragment's twelve
 * @BindView fields from the inflated view by id and type, and sets them back to null on unbind.
 * The fragment uses these views only between the bind in onCreateView and an unbind.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.facebook.shimmer.ShimmerFrameLayout;

import ir.nortatix.ideativity.R;

/**
 * view binding for the create edit group or private chat step one fragment layout
 */
public class CreateEditGroupOrPrivateChatStepOneFragment_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and cleared by unbind. A null value means the bindings have already
     * been released.
     */
    private CreateEditGroupOrPrivateChatStepOneFragment target;

    /**
     * bind all the views of the fragment
     */
    public CreateEditGroupOrPrivateChatStepOneFragment_ViewBinding(CreateEditGroupOrPrivateChatStepOneFragment target, View source) {
        this.target = target;
        // Each lookup requires the id to exist in the layout with the given type and fails
        // otherwise. The quoted field name is used in that failure's message.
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
        target.layoutSearch = Utils.findRequiredViewAsType(source, R.id.layoutSearch, "field 'layoutSearch'", ConstraintLayout.class);
        target.layoutEmptyViewNoFollowers = Utils.findRequiredViewAsType(source, R.id.layoutEmptyViewNoFollowers, "field 'layoutEmptyViewNoFollowers'", ConstraintLayout.class);
    }

    /**
     * unbind all the views of the fragment
     */
    @Override
    public void unbind() {
        CreateEditGroupOrPrivateChatStepOneFragment target = this.target;
        // A second unbind fails with this exception, because the first call already cleared the
        // target.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so no later call can reach the
        // fragment through this binding.
        this.target = null;
        // After this, each bound view field is null, so the fragment must not touch its views
        // until it is bound again.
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
        target.layoutSearch = null;
        target.layoutEmptyViewNoFollowers = null;

    }
}

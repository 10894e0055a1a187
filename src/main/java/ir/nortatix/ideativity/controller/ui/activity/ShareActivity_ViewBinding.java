/*
 * Binds ShareActivity's view fields. The constructor looks up each view by ID under a root view
 * and assigns it to the matching field, and unbind clears those fields again. The lookups use
 * ButterKnife's required-view helper, which throws when a view is missing or of another type.
 */
package ir.nortatix.ideativity.controller.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.facebook.shimmer.ShimmerFrameLayout;

import ir.nortatix.ideativity.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  public ShareActivity_ViewBinding(ShareActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set, as onCreate
    // does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public ShareActivity_ViewBinding(ShareActivity target, View source) {
    this.target = target;

    // The quoted string names the field in the error raised when this view is absent.
    target.buttonBackToolbar = Utils.findRequiredViewAsType(source, R.id.buttonBackToolbar, "field 'buttonBackToolbar'", MaterialRippleLayout.class);
    target.layoutTextTitle = Utils.findRequiredViewAsType(source, R.id.layoutTextTitle, "field 'layoutTextTitle'", LinearLayout.class);
    target.textTitleToolbar = Utils.findRequiredViewAsType(source, R.id.textTitleToolbar, "field 'textTitleToolbar'", TextView.class);
    target.editTextSearchMember = Utils.findRequiredViewAsType(source, R.id.editTextSearchMember, "field 'editTextSearchMember'", EditText.class);
    target.buttonClearEditTextSearchMember = Utils.findRequiredViewAsType(source, R.id.buttonClearEditTextSearchMember, "field 'buttonClearEditTextSearchMember'", ImageView.class);
    target.recyclerMembers = Utils.findRequiredViewAsType(source, R.id.recyclerMembers, "field 'recyclerMembers'", RecyclerView.class);
    target.layoutShimmer = Utils.findRequiredViewAsType(source, R.id.layoutShimmer, "field 'layoutShimmer'", ShimmerFrameLayout.class);
  }

  @Override
  public void unbind() {
    ShareActivity target = this.target;
    // A binding can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonBackToolbar = null;
    target.layoutTextTitle = null;
    target.textTitleToolbar = null;
    target.editTextSearchMember = null;
    target.buttonClearEditTextSearchMember = null;
    target.recyclerMembers = null;
    target.layoutShimmer = null;
  }
}

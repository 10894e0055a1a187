/*
 * Links the fragment's view fields to views looked up by id in the inflated layout, and releases
 * them again. The constructor looks up every field, cast to the field's type, and unbind clears
 * the same fields. Unbinding twice fails, since the first call drops the stored target.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

import ir.nortatix.ideativity.R;

public class InboxMessagesFragment_ViewBinding implements Unbinder {
  private InboxMessagesFragment target;

  /**
   * Each lookup fails with an exception naming the field if the view is missing or of the wrong
   * type.
   */
  @UiThread
  public InboxMessagesFragment_ViewBinding(InboxMessagesFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayoutMessages = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayoutMessages, "field 'swipeRefreshLayoutMessages'", SwipeRefreshLayout.class);
    target.recyclerMessages = Utils.findRequiredViewAsType(source, R.id.recyclerMessages, "field 'recyclerMessages'", RecyclerView.class);
    target.layoutShimmerMessages = Utils.findRequiredViewAsType(source, R.id.layoutShimmerMessages, "field 'layoutShimmerMessages'", ShimmerFrameLayout.class);
    target.layoutSearch = Utils.findRequiredViewAsType(source, R.id.layoutSearch, "field 'layoutSearch'", ConstraintLayout.class);
    target.editTextSearchMember = Utils.findRequiredViewAsType(source, R.id.editTextSearchMember, "field 'editTextSearchMember'", EditText.class);
    target.buttonClearEditTextSearchMember = Utils.findRequiredViewAsType(source, R.id.buttonClearEditTextSearchMember, "field 'buttonClearEditTextSearchMember'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InboxMessagesFragment target = this.target;
    // A second unbind finds no target and throws instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayoutMessages = null;
    target.recyclerMessages = null;
    target.layoutShimmerMessages = null;
    target.layoutSearch = null;
    target.editTextSearchMember = null;
    target.buttonClearEditTextSearchMember = null;
  }
}

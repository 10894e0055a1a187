/*
 * Connects a GroupVoicesFragment to its inflated layout, filling the shimmer placeholder and the
 * voices list by id. findRequiredViewAsType fails at once on a missing or mistyped view. unbind
 * sets both fields back to null and throws if called a second time.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.nortatix.ideativity.R;

public class GroupVoicesFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private GroupVoicesFragment target;

  @UiThread
  public GroupVoicesFragment_ViewBinding(GroupVoicesFragment target, View source) {
    this.target = target;

    target.layoutShimmer = Utils.findRequiredViewAsType(source, R.id.layoutShimmer, "field 'layoutShimmer'", LinearLayout.class);
    target.recyclerViewVoices = Utils.findRequiredViewAsType(source, R.id.recyclerViewVoices, "field 'recyclerViewVoices'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupVoicesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutShimmer = null;
    target.recyclerViewVoices = null;
  }
}

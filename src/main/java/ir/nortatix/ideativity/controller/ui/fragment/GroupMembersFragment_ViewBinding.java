/*
 * Connects a GroupMembersFragment to its inflated layout and later disconnects it. The constructor
 * looks up the add-member button, the shimmer placeholder and the members list by id with
 * Utils.findRequiredViewAsType, which fails at once if a view is missing or has another type.
 * unbind sets those fields back to null and works only once.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;

import ir.nortatix.ideativity.R;

public class GroupMembersFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind runs; null afterwards marks the bindings as cleared.
   */
  private GroupMembersFragment target;

  @UiThread
  public GroupMembersFragment_ViewBinding(GroupMembersFragment target, View source) {
    this.target = target;

    target.buttonAddMember = Utils.findRequiredViewAsType(source, R.id.buttonAddMember, "field 'buttonAddMember'", MaterialRippleLayout.class);
    target.layoutShimmer = Utils.findRequiredViewAsType(source, R.id.layoutShimmer, "field 'layoutShimmer'", LinearLayout.class);
    target.recyclerViewMembers = Utils.findRequiredViewAsType(source, R.id.recyclerViewMembers, "field 'recyclerViewMembers'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMembersFragment target = this.target;
    // A second unbind call finds target already null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonAddMember = null;
    target.layoutShimmer = null;
    target.recyclerViewMembers = null;
  }
}

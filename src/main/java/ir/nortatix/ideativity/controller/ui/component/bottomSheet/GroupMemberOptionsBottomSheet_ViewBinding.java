/*
 * Looks up the chat and kick buttons of GroupMemberOptionsBottomSheet by id in the inflated layout
 * and stores them in the sheet's fields. unbind nulls those fields again and drops the sheet
 * reference.
 */
package ir.nortatix.ideativity.controller.ui.component.bottomSheet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;

import ir.nortatix.ideativity.R;

public class GroupMemberOptionsBottomSheet_ViewBinding implements Unbinder {
  private GroupMemberOptionsBottomSheet target;

  @UiThread
  public GroupMemberOptionsBottomSheet_ViewBinding(GroupMemberOptionsBottomSheet target,
      View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing or the view is not a MaterialRippleLayout.
    target.buttonChat = Utils.findRequiredViewAsType(source, R.id.buttonChat, "field 'buttonChat'", MaterialRippleLayout.class);
    target.buttonKickMember = Utils.findRequiredViewAsType(source, R.id.buttonKickMember, "field 'buttonKickMember'", MaterialRippleLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMemberOptionsBottomSheet target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonChat = null;
    target.buttonKickMember = null;
  }
}

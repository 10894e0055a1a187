/*
 * Attaches the eight views that GroupPrivateChatOptionsBottomSheet uses, seven option buttons and
 * the block label. Each is looked up by id in the inflated layout and written into the sheet's
 * field. unbind reverses this by nulling every field and its own reference, after which the sheet
 * must not use those views.
 */
package ir.nortatix.ideativity.controller.ui.component.bottomSheet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;

import ir.nortatix.ideativity.R;

public class GroupPrivateChatOptionsBottomSheet_ViewBinding implements Unbinder {
  private GroupPrivateChatOptionsBottomSheet target;

  @UiThread
  public GroupPrivateChatOptionsBottomSheet_ViewBinding(GroupPrivateChatOptionsBottomSheet target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type. A
    // layout missing any option therefore fails at bind time rather than later in prepareView.
    target.buttonEditGroup = Utils.findRequiredViewAsType(source, R.id.buttonEditGroup, "field 'buttonEditGroup'", MaterialRippleLayout.class);
    target.buttonDeleteGroup = Utils.findRequiredViewAsType(source, R.id.buttonDeleteGroup, "field 'buttonDeleteGroup'", MaterialRippleLayout.class);
    target.buttonExitGroup = Utils.findRequiredViewAsType(source, R.id.buttonExitGroup, "field 'buttonExitGroup'", MaterialRippleLayout.class);
    target.buttonBlockUser = Utils.findRequiredViewAsType(source, R.id.buttonBlockUser, "field 'buttonBlockUser'", MaterialRippleLayout.class);
    target.buttonDeleteConversation = Utils.findRequiredViewAsType(source, R.id.buttonDeleteConversation, "field 'buttonDeleteConversation'", MaterialRippleLayout.class);
    target.buttonReportGroup = Utils.findRequiredViewAsType(source, R.id.buttonReportGroup, "field 'buttonReportGroup'", MaterialRippleLayout.class);
    target.textBlockUser = Utils.findRequiredViewAsType(source, R.id.textBlockUser, "field 'textBlockUser'", TextView.class);
    target.buttonSearch = Utils.findRequiredViewAsType(source, R.id.buttonSearch, "field 'buttonSearch'", MaterialRippleLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupPrivateChatOptionsBottomSheet target = this.target;
    // Guards against a double unbind: the first call clears target, so the second throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so a view added there needs a matching
    // line here.
    target.buttonEditGroup = null;
    target.buttonDeleteGroup = null;
    target.buttonExitGroup = null;
    target.buttonBlockUser = null;
    target.buttonDeleteConversation = null;
    target.buttonReportGroup = null;
    target.textBlockUser = null;
    target.buttonSearch = null;
  }
}

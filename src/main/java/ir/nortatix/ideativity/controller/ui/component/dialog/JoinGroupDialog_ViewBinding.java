/*
 * Fills JoinGroupDialog's four bound view fields from an inflated view when ButterKnife.bind runs,
 * and nulls them again on unbind.
 */
package ir.nortatix.ideativity.controller.ui.component.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import ir.nortatix.ideativity.R;

public class JoinGroupDialog_ViewBinding implements Unbinder {
  private JoinGroupDialog target;

  public JoinGroupDialog_ViewBinding(JoinGroupDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so the dialog's later
    // calls on these fields find them set.
    target.buttonCancel = Utils.findRequiredViewAsType(source, R.id.buttonCancel, "field 'buttonCancel'", MaterialRippleLayout.class);
    target.buttonJoinGroup = Utils.findRequiredViewAsType(source, R.id.buttonJoinGroup, "field 'buttonJoinGroup'", MaterialRippleLayout.class);
    target.imageGroupAvatar = Utils.findRequiredViewAsType(source, R.id.imageGroupAvatar, "field 'imageGroupAvatar'", RoundedImageView.class);
    target.textGroupTitle = Utils.findRequiredViewAsType(source, R.id.textGroupTitle, "field 'textGroupTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    JoinGroupDialog target = this.target;
    // unbind works once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonCancel = null;
    target.buttonJoinGroup = null;
    target.imageGroupAvatar = null;
    target.textGroupTitle = null;
  }
}

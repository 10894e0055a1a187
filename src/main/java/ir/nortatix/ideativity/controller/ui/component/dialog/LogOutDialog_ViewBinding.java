/*
 * Fills LogOutDialog's logout and cancel button fields from the inflated layout when
 * ButterKnife.bind runs, and nulls them on unbind.
 */
package ir.nortatix.ideativity.controller.ui.component.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;

import ir.nortatix.ideativity.R;

public class LogOutDialog_ViewBinding implements Unbinder {
  private LogOutDialog target;

  public LogOutDialog_ViewBinding(LogOutDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view type differs, so the click wiring finds
    // both fields set.
    target.buttonLogOut = Utils.findRequiredViewAsType(source, R.id.buttonLogOut, "field 'buttonLogOut'", MaterialRippleLayout.class);
    target.buttonCancel = Utils.findRequiredViewAsType(source, R.id.buttonCancel, "field 'buttonCancel'", MaterialRippleLayout.class);
  }

  @Override
  public void unbind() {
    LogOutDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonLogOut = null;
    target.buttonCancel = null;
  }
}

/*
 * Connects PrivacySettingsFragment's eight view fields, the toolbar views and the settings rows,
 * to views under the inflated source, and nulls them again in unbind. Each lookup goes by id and
 * cast, so their order here does not matter. A missing view or a wrong type makes the lookup fail
 * with the quoted field name.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;

import ir.nortatix.ideativity.R;

public class PrivacySettingsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null to mark the bindings cleared.
   */
  private PrivacySettingsFragment target;

  public PrivacySettingsFragment_ViewBinding(PrivacySettingsFragment target, View source) {
    this.target = target;

    target.buttonBackToolbar = Utils.findRequiredViewAsType(source, R.id.buttonBackToolbar, "field 'buttonBackToolbar'", MaterialRippleLayout.class);
    target.layoutTextTitle = Utils.findRequiredViewAsType(source, R.id.layoutTextTitle, "field 'layoutTextTitle'", LinearLayout.class);
    target.textTitleToolbar = Utils.findRequiredViewAsType(source, R.id.textTitleToolbar, "field 'textTitleToolbar'", TextView.class);
    target.buttonVisibility = Utils.findRequiredViewAsType(source, R.id.buttonVisibility, "field 'buttonVisibility'", MaterialRippleLayout.class);
    target.buttonBlockedUsers = Utils.findRequiredViewAsType(source, R.id.buttonBlockedUsers, "field 'buttonBlockedUsers'", MaterialRippleLayout.class);
    target.buttonMutedUsers = Utils.findRequiredViewAsType(source, R.id.buttonMutedUsers, "field 'buttonMutedUsers'", MaterialRippleLayout.class);
    target.buttonIncomingMessages = Utils.findRequiredViewAsType(source, R.id.buttonIncomingMessages, "field 'buttonIncomingMessages'", MaterialRippleLayout.class);
    target.buttonTouchIdLogin = Utils.findRequiredViewAsType(source, R.id.buttonTouchIdLogin, "field 'buttonTouchIdLogin'", MaterialRippleLayout.class);
  }

  @Override
  public void unbind() {
    PrivacySettingsFragment target = this.target;
    // Guards against a second unbind, which throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call fails at the check above.
    this.target = null;

    target.buttonBackToolbar = null;
    target.layoutTextTitle = null;
    target.textTitleToolbar = null;
    target.buttonVisibility = null;
    target.buttonBlockedUsers = null;
    target.buttonMutedUsers = null;
    target.buttonIncomingMessages = null;
    target.buttonTouchIdLogin = null;
  }
}

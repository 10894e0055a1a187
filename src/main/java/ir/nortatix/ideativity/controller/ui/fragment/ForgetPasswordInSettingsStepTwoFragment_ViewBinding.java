/*
 * Binds the views of ForgetPasswordInSettingsStepTwoFragment. The constructor looks up each id in
 * the inflated source view and stores the view, cast to the field's type, in the fragment's field;
 * unbind clears those fields again. Utils.findRequiredViewAsType fails when a view is absent or of
 * another type, and its message uses the quoted field name.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.chaos.view.PinView;

import ir.nortatix.ideativity.R;

public class ForgetPasswordInSettingsStepTwoFragment_ViewBinding implements Unbinder {
  private ForgetPasswordInSettingsStepTwoFragment target;

  public ForgetPasswordInSettingsStepTwoFragment_ViewBinding(
      ForgetPasswordInSettingsStepTwoFragment target, View source) {
    // The target is kept so that unbind can later clear the same fragment's fields.
    this.target = target;

    target.buttonBackToolbar =
        Utils.findRequiredViewAsType(
            source, R.id.buttonBackToolbar, "field 'buttonBackToolbar'", MaterialRippleLayout.class);
    target.layoutTextTitle =
        Utils.findRequiredViewAsType(
            source, R.id.layoutTextTitle, "field 'layoutTextTitle'", LinearLayout.class);
    target.textTitleToolbar =
        Utils.findRequiredViewAsType(
            source, R.id.textTitleToolbar, "field 'textTitleToolbar'", TextView.class);
    target.buttonTextToolbar =
        Utils.findRequiredViewAsType(
            source, R.id.buttonTextToolbar, "field 'buttonTextToolbar'", LinearLayout.class);
    target.textButtonRightToolbar =
        Utils.findRequiredViewAsType(
            source, R.id.textButtonRightToolbar, "field 'textButtonRightToolbar'", TextView.class);
    target.textPhoneNumber =
        Utils.findRequiredViewAsType(
            source, R.id.textPhoneNumber, "field 'textPhoneNumber'", TextView.class);
    target.inputVerificationCode =
        Utils.findRequiredViewAsType(
            source, R.id.inputVerificationCode, "field 'inputVerificationCode'", PinView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.textTime, "field 'textTime'", TextView.class);
  }

  @Override
  public void unbind() {
    ForgetPasswordInSettingsStepTwoFragment target = this.target;
    // The target is nulled before the fields, so a second unbind call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the fragment no longer holds views from a destroyed layout.
    target.buttonBackToolbar = null;
    target.layoutTextTitle = null;
    target.textTitleToolbar = null;
    target.buttonTextToolbar = null;
    target.textButtonRightToolbar = null;
    target.textPhoneNumber = null;
    target.inputVerificationCode = null;
    target.textTime = null;
  }
}

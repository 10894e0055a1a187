/*
 * Connects ForgetPasswordInSettingsStepThreeFragment's eleven view fields to the views of an
 * inflated layout and later clears them. The constructor looks up each view by id under the given
 * root, checks it against the field's declared type and assigns it. unbind detaches the fragment
 * and sets every one of those fields to null. Because unbind clears target before nulling the
 * fields, a second call throws instead of acting on a stale reference.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;

import ir.nortatix.ideativity.R;

public class ForgetPasswordInSettingsStepThreeFragment_ViewBinding implements Unbinder {
  private ForgetPasswordInSettingsStepThreeFragment target;

  public ForgetPasswordInSettingsStepThreeFragment_ViewBinding(
      ForgetPasswordInSettingsStepThreeFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes construction fail, with the quoted field
    // name in the message, so the layout must contain all eleven views with these ids and types.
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
    // The input containers are bound separately from their edit texts because the fragment swaps
    // the container background to show or clear an error.
    target.layoutInputNewPassword =
        Utils.findRequiredViewAsType(
            source, R.id.layoutInputNewPassword, "field 'layoutInputNewPassword'", LinearLayout.class);
    target.editTextNewPassword =
        Utils.findRequiredViewAsType(
            source, R.id.editTextNewPassword, "field 'editTextNewPassword'", EditText.class);
    target.textErrorNewPassword =
        Utils.findRequiredViewAsType(
            source, R.id.textErrorNewPassword, "field 'textErrorNewPassword'", TextView.class);
    target.layoutInputReNewPassword =
        Utils.findRequiredViewAsType(
            source, R.id.layoutInputReNewPassword, "field 'layoutInputReNewPassword'", LinearLayout.class);
    target.editTextReNewPassword =
        Utils.findRequiredViewAsType(
            source, R.id.editTextReNewPassword, "field 'editTextReNewPassword'", EditText.class);
    target.textErrorReNewPassword =
        Utils.findRequiredViewAsType(
            source, R.id.textErrorReNewPassword, "field 'textErrorReNewPassword'", TextView.class);
  }

  @Override
  public void unbind() {
    ForgetPasswordInSettingsStepThreeFragment target = this.target;
    // Guards against a second unbind, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any fragment code that still reads these view fields sees null.
    target.buttonBackToolbar = null;
    target.layoutTextTitle = null;
    target.textTitleToolbar = null;
    target.buttonTextToolbar = null;
    target.textButtonRightToolbar = null;
    target.layoutInputNewPassword = null;
    target.editTextNewPassword = null;
    target.textErrorNewPassword = null;
    target.layoutInputReNewPassword = null;
    target.editTextReNewPassword = null;
    target.textErrorReNewPassword = null;
  }
}

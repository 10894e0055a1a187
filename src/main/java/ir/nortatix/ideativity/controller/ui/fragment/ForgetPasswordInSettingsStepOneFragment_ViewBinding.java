/*
 * Connects ForgetPasswordInSettingsStepOneFragment's four view fields to the views in an inflated
 * layout and later clears them. The constructor looks up each view by id under the given root and
 * assigns it to the matching field. unbind nulls those same fields and detaches the fragment, so
 * it can succeed only once.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;

import ir.nortatix.ideativity.R;

public class ForgetPasswordInSettingsStepOneFragment_ViewBinding implements Unbinder {
  private ForgetPasswordInSettingsStepOneFragment target;

  public ForgetPasswordInSettingsStepOneFragment_ViewBinding(
      ForgetPasswordInSettingsStepOneFragment target, View source) {
    this.target = target;

    // Each lookup fails if no view with that id exists under source or if the view is not of the
    // requested class. The quoted text names the field in that failure.
    target.buttonBackToolbar =
        Utils.findRequiredViewAsType(
            source, R.id.buttonBackToolbar, "field 'buttonBackToolbar'", MaterialRippleLayout.class);
    target.layoutTextTitle =
        Utils.findRequiredViewAsType(
            source, R.id.layoutTextTitle, "field 'layoutTextTitle'", LinearLayout.class);
    target.textTitleToolbar =
        Utils.findRequiredViewAsType(
            source, R.id.textTitleToolbar, "field 'textTitleToolbar'", TextView.class);
    target.textButtonStartProcess =
        Utils.findRequiredViewAsType(
            source, R.id.textButtonStartProcess, "field 'textButtonStartProcess'", TextView.class);
  }

  @Override
  public void unbind() {
    ForgetPasswordInSettingsStepOneFragment target = this.target;
    // A second unbind finds target already null and throws here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonBackToolbar = null;
    target.layoutTextTitle = null;
    target.textTitleToolbar = null;
    target.textButtonStartProcess = null;
  }
}

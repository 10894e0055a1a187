/*
 * Fills the two button fields of a SignatureErrorDialog from its inflated view, and clears them
 * again on unbind. findRequiredViewAsType throws if an id is missing or the view is not a
 * MaterialRippleLayout, so the layout must contain both buttons.
 */
package ir.nortatix.ideativity.controller.ui.component.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;

import ir.nortatix.ideativity.R;

public class SignatureErrorDialog_ViewBinding implements Unbinder {
  private SignatureErrorDialog target;

  @UiThread
  public SignatureErrorDialog_ViewBinding(SignatureErrorDialog target, View source) {
    this.target = target;

    target.buttonCreateSignature = Utils.findRequiredViewAsType(source, R.id.buttonCreateSignature, "field 'buttonCreateSignature'", MaterialRippleLayout.class);
    target.buttonCancel = Utils.findRequiredViewAsType(source, R.id.buttonCancel, "field 'buttonCancel'", MaterialRippleLayout.class);
  }

  @Override
  public void unbind() {
    SignatureErrorDialog target = this.target;
    // target is cleared by the first unbind, so a second call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonCreateSignature = null;
    target.buttonCancel = null;
  }
}

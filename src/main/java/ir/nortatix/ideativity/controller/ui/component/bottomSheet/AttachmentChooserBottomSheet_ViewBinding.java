/*
 * Backs ButterKnife.bind for AttachmentChooserBottomSheet: the constructor looks up the three
 * buttons in the inflated view and writes them into the sheet's fields, and unbind clears them
 * again.
 */
package ir.nortatix.ideativity.controller.ui.component.bottomSheet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;

import ir.nortatix.ideativity.R;

public class AttachmentChooserBottomSheet_ViewBinding implements Unbinder {
  private AttachmentChooserBottomSheet target;

  @UiThread
  public AttachmentChooserBottomSheet_ViewBinding(AttachmentChooserBottomSheet target,
      View source) {
    this.target = target;

    // Fails with an exception naming the quoted field if the id is missing from the view or the
    // view has another type.
    target.buttonCamera = Utils.findRequiredViewAsType(source, R.id.buttonCamera, "field 'buttonCamera'", MaterialRippleLayout.class);
    target.buttonMedia = Utils.findRequiredViewAsType(source, R.id.buttonMedia, "field 'buttonMedia'", MaterialRippleLayout.class);
    target.buttonDocument = Utils.findRequiredViewAsType(source, R.id.buttonDocument, "field 'buttonDocument'", MaterialRippleLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttachmentChooserBottomSheet target = this.target;
    // Clearing target first makes a second unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonCamera = null;
    target.buttonMedia = null;
    target.buttonDocument = null;
  }
}

/*
 * Fills the nine view fields of PublishTypeBottomSheet from an inflated layout and clears them
 * again on unbind. The constructor looks up each id under the given root view and writes the
 * result straight into the target's package-visible fields. unbind nulls those same fields and the
 * stored target, so each binding can be cleared once.
 */
package ir.nortatix.ideativity.controller.ui.component.bottomSheet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;

import ir.nortatix.ideativity.R;

public class PublishTypeBottomSheet_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value here marks the binding as already cleared.
   */
  private PublishTypeBottomSheet target;

  @UiThread
  public PublishTypeBottomSheet_ViewBinding(PublishTypeBottomSheet target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view has a different type, so the layout must contain all nine ids.
    target.buttonPublic = Utils.findRequiredViewAsType(source, R.id.buttonPublic, "field 'buttonPublic'", MaterialRippleLayout.class);
    target.buttonJustFollowers = Utils.findRequiredViewAsType(source, R.id.buttonJustFollowers, "field 'buttonJustFollowers'", MaterialRippleLayout.class);
    target.buttonPrivate = Utils.findRequiredViewAsType(source, R.id.buttonPrivate, "field 'buttonPrivate'", MaterialRippleLayout.class);
    target.radioButtonPublic = Utils.findRequiredViewAsType(source, R.id.radioButtonPublic, "field 'radioButtonPublic'", RadioButton.class);
    target.radioButtonJustFollowers = Utils.findRequiredViewAsType(source, R.id.radioButtonJustFollowers, "field 'radioButtonJustFollowers'", RadioButton.class);
    target.radioButtonPrivate = Utils.findRequiredViewAsType(source, R.id.radioButtonPrivate, "field 'radioButtonPrivate'", RadioButton.class);
    target.textDapitCount = Utils.findRequiredViewAsType(source, R.id.textDapitCount, "field 'textDapitCount'", TextView.class);
    target.layoutDapitCount = Utils.findRequiredViewAsType(source, R.id.layoutDapitCount, "field 'layoutDapitCount'", LinearLayout.class);
    target.layoutDapit = Utils.findRequiredViewAsType(source, R.id.layoutDapit, "field 'layoutDapit'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishTypeBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so that a second unbind call hits the check above and throws.
    this.target = null;

    target.buttonPublic = null;
    target.buttonJustFollowers = null;
    target.buttonPrivate = null;
    target.radioButtonPublic = null;
    target.radioButtonJustFollowers = null;
    target.radioButtonPrivate = null;
    target.textDapitCount = null;
    target.layoutDapitCount = null;
    target.layoutDapit = null;
  }
}

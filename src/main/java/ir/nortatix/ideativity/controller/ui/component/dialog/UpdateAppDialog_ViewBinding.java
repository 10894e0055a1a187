/*
 * Looks up the notes text, the notes container and the update button from UpdateAppDialog's
 * inflated view and stores them in its fields, and nulls them on unbind. A missing id or a view of
 * the wrong type makes the lookup throw.
 */
package ir.nortatix.ideativity.controller.ui.component.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;

import ir.nortatix.ideativity.R;

public class UpdateAppDialog_ViewBinding implements Unbinder {
  private UpdateAppDialog target;

  @UiThread
  public UpdateAppDialog_ViewBinding(UpdateAppDialog target, View source) {
    this.target = target;

    target.textUpdates = Utils.findRequiredViewAsType(source, R.id.textUpdates, "field 'textUpdates'", TextView.class);
    target.layoutUpdates = Utils.findRequiredViewAsType(source, R.id.layoutUpdates, "field 'layoutUpdates'", LinearLayout.class);
    target.buttonUpdate = Utils.findRequiredViewAsType(source, R.id.buttonUpdate, "field 'buttonUpdate'", MaterialRippleLayout.class);
  }

  @Override
  public void unbind() {
    UpdateAppDialog target = this.target;
    // The first unbind clears target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textUpdates = null;
    target.layoutUpdates = null;
    target.buttonUpdate = null;
  }
}

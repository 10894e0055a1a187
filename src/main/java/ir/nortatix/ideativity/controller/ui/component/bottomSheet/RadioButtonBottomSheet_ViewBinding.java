package ir.nortatix.ideativity.controller.ui.component.bottomSheet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.nortatix.ideativity.R;

/**
 * Binds the title and the list of the radio button sheet. Each lookup throws if the id is missing
 * or of another type, and unbind throws on a second call.
 */
public class RadioButtonBottomSheet_ViewBinding implements Unbinder {
  private RadioButtonBottomSheet target;

  @UiThread
  public RadioButtonBottomSheet_ViewBinding(RadioButtonBottomSheet target, View source) {
    this.target = target;

    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    target.recyclerRadioButton = Utils.findRequiredViewAsType(source, R.id.recyclerRadioButton, "field 'recyclerRadioButton'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RadioButtonBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.recyclerRadioButton = null;
  }
}

/*
 * Fills GiftDialog's two bound view fields from an inflated view and nulls them on unbind;
 * ButterKnife.bind finds this class from the target's class name.
 */
package ir.nortatix.ideativity.controller.ui.component.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;

import ir.nortatix.ideativity.R;

public class GiftDialog_ViewBinding implements Unbinder {
  private GiftDialog target;

  public GiftDialog_ViewBinding(GiftDialog target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or holds another view type there.
    target.textDapitCount = Utils.findRequiredViewAsType(source, R.id.textDapitCount, "field 'textDapitCount'", TextView.class);
    target.buttonGotIt = Utils.findRequiredViewAsType(source, R.id.buttonGotIt, "field 'buttonGotIt'", MaterialRippleLayout.class);
  }

  @Override
  public void unbind() {
    GiftDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textDapitCount = null;
    target.buttonGotIt = null;
  }
}

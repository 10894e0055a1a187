/*
 * Fills the two labels, range bar and button of an AgeRangeBottomSheet from its layout, and nulls
 * them on unbind. A view that is missing or of the wrong type makes the constructor throw.
 */
package ir.nortatix.ideativity.controller.ui.component.bottomSheet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.appyvet.materialrangebar.RangeBar;
import com.balysv.materialripple.MaterialRippleLayout;

import ir.nortatix.ideativity.R;

public class AgeRangeBottomSheet_ViewBinding implements Unbinder {
  private AgeRangeBottomSheet target;

  public AgeRangeBottomSheet_ViewBinding(AgeRangeBottomSheet target, View source) {
    this.target = target;

    target.textFromAge = Utils.findRequiredViewAsType(source, R.id.textFromAge, "field 'textFromAge'", TextView.class);
    target.textToAge = Utils.findRequiredViewAsType(source, R.id.textToAge, "field 'textToAge'", TextView.class);
    target.rangeBarAge = Utils.findRequiredViewAsType(source, R.id.rangeBarAge, "field 'rangeBarAge'", RangeBar.class);
    target.buttonSetRange = Utils.findRequiredViewAsType(source, R.id.buttonSetRange, "field 'buttonSetRange'", MaterialRippleLayout.class);
  }

  @Override
  public void unbind() {
    AgeRangeBottomSheet target = this.target;
    // A second unbind finds the target already cleared and throws instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textFromAge = null;
    target.textToAge = null;
    target.rangeBarAge = null;
    target.buttonSetRange = null;
  }
}

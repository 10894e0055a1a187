/*
 * Links each view field of BuyDapitConfirmationFragment to the view with the same id in its
 * inflated layout, and clears them again. The constructor finds every id in the source view and
 * casts it to the field's type, and ButterKnife's findRequiredViewAsType throws if a view is
 * missing or of another type. unbind nulls the stored target first, so a second call throws, then
 * sets every bound field to null.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.balysv.materialripple.MaterialRippleLayout;

import ir.nortatix.ideativity.R;

public class BuyDapitConfirmationFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null means the bindings were already cleared.
   */
  private BuyDapitConfirmationFragment target;

  @UiThread
  public BuyDapitConfirmationFragment_ViewBinding(BuyDapitConfirmationFragment target,
      View source) {
    this.target = target;

    target.buttonBackToolbar = Utils.findRequiredViewAsType(source, R.id.buttonBackToolbar, "field 'buttonBackToolbar'", MaterialRippleLayout.class);
    target.layoutTextTitle = Utils.findRequiredViewAsType(source, R.id.layoutTextTitle, "field 'layoutTextTitle'", LinearLayout.class);
    target.textTitleToolbar = Utils.findRequiredViewAsType(source, R.id.textTitleToolbar, "field 'textTitleToolbar'", TextView.class);
    target.textPackageInfo = Utils.findRequiredViewAsType(source, R.id.textPackageInfo, "field 'textPackageInfo'", TextView.class);
    target.buttonBuy = Utils.findRequiredViewAsType(source, R.id.buttonBuy, "field 'buttonBuy'", MaterialRippleLayout.class);
    target.textBuy = Utils.findRequiredViewAsType(source, R.id.textBuy, "field 'textBuy'", TextView.class);
    target.buttonLoader = Utils.findRequiredViewAsType(source, R.id.buttonLoader, "field 'buttonLoader'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyDapitConfirmationFragment target = this.target;
    // Throwing here makes a repeated unbind fail loudly instead of passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is cleared here, so the two lists must change together.
    target.buttonBackToolbar = null;
    target.layoutTextTitle = null;
    target.textTitleToolbar = null;
    target.textPackageInfo = null;
    target.buttonBuy = null;
    target.textBuy = null;
    target.buttonLoader = null;
  }
}

/*
 * Connects a GuideFragment to its inflated layout by looking up six views by id. These are the
 * back button, the title container, the title text, and the feedback, contact-us and help-center
 * buttons. Each lookup goes through Utils.findRequiredViewAsType, which fails at once if an id is
 * absent or the view has another type. After unbind the fragment's fields hold null, so its click
 * setup must run only while bound. A second unbind throws instead of passing silently.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;

import ir.nortatix.ideativity.R;

public class GuideFragment_ViewBinding implements Unbinder {
  private GuideFragment target;

  @UiThread
  public GuideFragment_ViewBinding(GuideFragment target, View source) {
    // The fragment is kept so unbind can clear the same fields it filled.
    this.target = target;

    target.buttonBackToolbar = Utils.findRequiredViewAsType(source, R.id.buttonBackToolbar, "field 'buttonBackToolbar'", MaterialRippleLayout.class);
    target.layoutTextTitle = Utils.findRequiredViewAsType(source, R.id.layoutTextTitle, "field 'layoutTextTitle'", LinearLayout.class);
    target.textTitleToolbar = Utils.findRequiredViewAsType(source, R.id.textTitleToolbar, "field 'textTitleToolbar'", TextView.class);
    target.buttonFeedback = Utils.findRequiredViewAsType(source, R.id.buttonFeedback, "field 'buttonFeedback'", MaterialRippleLayout.class);
    target.buttonContactUs = Utils.findRequiredViewAsType(source, R.id.buttonContactUs, "field 'buttonContactUs'", MaterialRippleLayout.class);
    target.buttonHelpCenter = Utils.findRequiredViewAsType(source, R.id.buttonHelpCenter, "field 'buttonHelpCenter'", MaterialRippleLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideFragment target = this.target;
    // target is nulled after the first unbind, which is what makes a repeat call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonBackToolbar = null;
    target.layoutTextTitle = null;
    target.textTitleToolbar = null;
    target.buttonFeedback = null;
    target.buttonContactUs = null;
    target.buttonHelpCenter = null;
  }
}

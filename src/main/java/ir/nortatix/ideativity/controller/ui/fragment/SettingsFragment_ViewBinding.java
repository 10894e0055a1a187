/*
 * Connects SettingsFragment's annotated fields to the views of its inflated layout and later
 * clears them. The constructor looks up each of the eight ids in the source view and casts it to
 * the field's type. The field name is used in the error message when a view is absent or of
 * another type. unbind nulls those fields and the stored target, so a second call throws
 * IllegalStateException.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;

import ir.nortatix.ideativity.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private SettingsFragment target;

  public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
    this.target = target;

    target.buttonBackToolbar = Utils.findRequiredViewAsType(source, R.id.buttonBackToolbar, "field 'buttonBackToolbar'", MaterialRippleLayout.class);
    target.layoutTextTitle = Utils.findRequiredViewAsType(source, R.id.layoutTextTitle, "field 'layoutTextTitle'", LinearLayout.class);
    target.textTitleToolbar = Utils.findRequiredViewAsType(source, R.id.textTitleToolbar, "field 'textTitleToolbar'", TextView.class);
    target.buttonAccount = Utils.findRequiredViewAsType(source, R.id.buttonAccount, "field 'buttonAccount'", MaterialRippleLayout.class);
    target.buttonPrivacy = Utils.findRequiredViewAsType(source, R.id.buttonPrivacy, "field 'buttonPrivacy'", MaterialRippleLayout.class);
    target.buttonLanguage = Utils.findRequiredViewAsType(source, R.id.buttonLanguage, "field 'buttonLanguage'", MaterialRippleLayout.class);
    target.buttonNotification = Utils.findRequiredViewAsType(source, R.id.buttonNotification, "field 'buttonNotification'", MaterialRippleLayout.class);
    target.textCurrentLanguage = Utils.findRequiredViewAsType(source, R.id.textCurrentLanguage, "field 'textCurrentLanguage'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the binder holds no reference to the fragment
    // once unbind returns.
    this.target = null;

    target.buttonBackToolbar = null;
    target.layoutTextTitle = null;
    target.textTitleToolbar = null;
    target.buttonAccount = null;
    target.buttonPrivacy = null;
    target.buttonLanguage = null;
    target.buttonNotification = null;
    target.textCurrentLanguage = null;
  }
}

/*
 * Connects the view fields of a LanguageFragment to the views of its inflated layout, and later
 * releases them. The constructor looks up each of the twelve fields by id under the given root
 * view. unbind clears the target reference first and then every field, so a second unbind call
 * fails with IllegalStateException instead of running again.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.balysv.materialripple.MaterialRippleLayout;

import ir.nortatix.ideativity.R;

public class LanguageFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null means the bindings have been cleared.
   */
  private LanguageFragment target;

  /**
   * source must be the root of a layout that holds all twelve ids. If one is missing or has
   * another view class, the lookup throws, and the error text carries the field name given here.
   */
  public LanguageFragment_ViewBinding(LanguageFragment target, View source) {
    this.target = target;

    target.textWelcome = Utils.findRequiredViewAsType(source, R.id.textWelcome, "field 'textWelcome'", TextView.class);
    // Bound as a plain View with no cast, so any view class under this id is accepted.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.textPleaseChooseLanguage = Utils.findRequiredViewAsType(source, R.id.textPleaseChooseLanguage, "field 'textPleaseChooseLanguage'", TextView.class);
    target.layoutButtonPersian = Utils.findRequiredViewAsType(source, R.id.layoutButtonPersian, "field 'layoutButtonPersian'", LinearLayout.class);
    target.layoutButtonEnglish = Utils.findRequiredViewAsType(source, R.id.layoutButtonEnglish, "field 'layoutButtonEnglish'", LinearLayout.class);
    target.buttonStart = Utils.findRequiredViewAsType(source, R.id.buttonStart, "field 'buttonStart'", MaterialRippleLayout.class);
    target.buttonEnglish = Utils.findRequiredViewAsType(source, R.id.buttonEnglish, "field 'buttonEnglish'", MaterialRippleLayout.class);
    target.buttonFarsi = Utils.findRequiredViewAsType(source, R.id.buttonFarsi, "field 'buttonFarsi'", MaterialRippleLayout.class);
    target.buttonLoader = Utils.findRequiredViewAsType(source, R.id.buttonLoader, "field 'buttonLoader'", LottieAnimationView.class);
    target.textStart = Utils.findRequiredViewAsType(source, R.id.textStart, "field 'textStart'", TextView.class);
    target.imageAppLogo = Utils.findRequiredViewAsType(source, R.id.imageAppLogo, "field 'imageAppLogo'", ImageView.class);
    target.imageLanguage = Utils.findRequiredViewAsType(source, R.id.imageLanguage, "field 'imageLanguage'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so that the shared field can be cleared before the fragment's fields are.
    LanguageFragment target = this.target;
    // Guards against a second call after the reference was set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field keeps the fragment from holding views of a layout that is no longer
    // shown.
    target.textWelcome = null;
    target.view = null;
    target.textPleaseChooseLanguage = null;
    target.layoutButtonPersian = null;
    target.layoutButtonEnglish = null;
    target.buttonStart = null;
    target.buttonEnglish = null;
    target.buttonFarsi = null;
    target.buttonLoader = null;
    target.textStart = null;
    target.imageAppLogo = null;
    target.imageLanguage = null;
  }
}

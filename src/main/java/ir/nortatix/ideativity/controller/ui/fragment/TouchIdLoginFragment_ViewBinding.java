/*
 * Connects TouchIdLoginFragment's five @BindView fields to views in an inflated layout, and later
 * clears them. ButterKnife.bind(fragment, view) finds this class by the fragment's class name and
 * runs the constructor, which looks up each id in source and casts it to the field's type. unbind
 * drops the fragment reference first, so a second call throws instead of clearing twice.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;

import ir.nortatix.ideativity.R;

public class TouchIdLoginFragment_ViewBinding implements Unbinder {
  private TouchIdLoginFragment target;

  @UiThread
  public TouchIdLoginFragment_ViewBinding(TouchIdLoginFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent from source, and the quoted field name
    // appears in that message.
    target.buttonBackToolbar = Utils.findRequiredViewAsType(source, R.id.buttonBackToolbar, "field 'buttonBackToolbar'", MaterialRippleLayout.class);
    target.layoutTextTitle = Utils.findRequiredViewAsType(source, R.id.layoutTextTitle, "field 'layoutTextTitle'", LinearLayout.class);
    target.textTitleToolbar = Utils.findRequiredViewAsType(source, R.id.textTitleToolbar, "field 'textTitleToolbar'", TextView.class);
    target.switchTouchIdLogin = Utils.findRequiredViewAsType(source, R.id.switchTouchIdLogin, "field 'switchTouchIdLogin'", SwitchCompat.class);
    target.buttonTouchIdLogin = Utils.findRequiredViewAsType(source, R.id.buttonTouchIdLogin, "field 'buttonTouchIdLogin'", MaterialRippleLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TouchIdLoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views of a layout that has been torn
    // down.
    target.buttonBackToolbar = null;
    target.layoutTextTitle = null;
    target.textTitleToolbar = null;
    target.switchTouchIdLogin = null;
    target.buttonTouchIdLogin = null;
  }
}

/*
 * Connects NotificationsSettingsFragment's view fields to views in a given root. The constructor
 * looks up five views by id and stores them on the fragment, and unbind sets those same fields
 * back to null. The fields can be used only after the constructor has run, and unbind may run only
 * once for each binding.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;

import ir.nortatix.ideativity.R;

public class NotificationsSettingsFragment_ViewBinding implements Unbinder {
  private NotificationsSettingsFragment target;

  @UiThread
  public NotificationsSettingsFragment_ViewBinding(NotificationsSettingsFragment target, View source) {
    this.target = target;

    // Each lookup searches source for the id. If the view is missing or is of another class, it
    // throws with a message that names the field, so a layout lacking any of these ids cannot be
    // bound.
    target.buttonBackToolbar = Utils.findRequiredViewAsType(source, R.id.buttonBackToolbar, "field 'buttonBackToolbar'", MaterialRippleLayout.class);
    target.layoutTextTitle = Utils.findRequiredViewAsType(source, R.id.layoutTextTitle, "field 'layoutTextTitle'", LinearLayout.class);
    target.textTitleToolbar = Utils.findRequiredViewAsType(source, R.id.textTitleToolbar, "field 'textTitleToolbar'", TextView.class);
    target.buttonNotificationSetting = Utils.findRequiredViewAsType(source, R.id.buttonNotificationSetting, "field 'buttonNotificationSetting'", MaterialRippleLayout.class);
    target.buttonFollowedThreads = Utils.findRequiredViewAsType(source, R.id.buttonFollowedThreads, "field 'buttonFollowedThreads'", MaterialRippleLayout.class);
  }

  @Override
  public void unbind() {
    NotificationsSettingsFragment target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonBackToolbar = null;
    target.layoutTextTitle = null;
    target.textTitleToolbar = null;
    target.buttonNotificationSetting = null;
    target.buttonFollowedThreads = null;
  }
}

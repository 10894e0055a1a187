/*
 * Copies eight views from the settings layout into the @BindView fields of
 * IncomingMessagesSettingsFragment: the toolbar back button, title row and title text, the main
 * and connection-error panels, the error image, the messages switch and its row button. The
 * constructor fills them by id and unbind() nulls them again.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;

import ir.nortatix.ideativity.R;

public class IncomingMessagesSettingsFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind(), which makes unbinding a one-time
   * step.
   */
  private IncomingMessagesSettingsFragment target;

  @UiThread
  public IncomingMessagesSettingsFragment_ViewBinding(IncomingMessagesSettingsFragment target,
      View source) {
    // Each lookup below is a required lookup, so a missing id or a view of another type fails at
    // bind time with a message naming the field, instead of leaving a null field.
    this.target = target;

    target.buttonBackToolbar = Utils.findRequiredViewAsType(source, R.id.buttonBackToolbar, "field 'buttonBackToolbar'", MaterialRippleLayout.class);
    target.layoutTextTitle = Utils.findRequiredViewAsType(source, R.id.layoutTextTitle, "field 'layoutTextTitle'", LinearLayout.class);
    target.textTitleToolbar = Utils.findRequiredViewAsType(source, R.id.textTitleToolbar, "field 'textTitleToolbar'", TextView.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layoutMain, "field 'layoutMain'", ConstraintLayout.class);
    target.layoutConnectionError = Utils.findRequiredViewAsType(source, R.id.layoutConnectionError, "field 'layoutConnectionError'", ConstraintLayout.class);
    target.imageConnectionError = Utils.findRequiredViewAsType(source, R.id.imageConnectionError, "field 'imageConnectionError'", ImageView.class);
    // The switch is bound as SwitchCompat, so the layout must hold that widget or a subclass of it
    // under this id.
    target.switchMessages = Utils.findRequiredViewAsType(source, R.id.switchMessages, "field 'switchMessages'", SwitchCompat.class);
    target.buttonMessages = Utils.findRequiredViewAsType(source, R.id.buttonMessages, "field 'buttonMessages'", MaterialRippleLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomingMessagesSettingsFragment target = this.target;
    // A second unbind() throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so this binding no longer points at the fragment.
    this.target = null;

    // The fields are nulled so the fragment holds none of the views.
    target.buttonBackToolbar = null;
    target.layoutTextTitle = null;
    target.textTitleToolbar = null;
    target.layoutMain = null;
    target.layoutConnectionError = null;
    target.imageConnectionError = null;
    target.switchMessages = null;
    target.buttonMessages = null;
  }
}

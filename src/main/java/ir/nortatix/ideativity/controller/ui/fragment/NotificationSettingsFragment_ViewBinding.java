/*
 * Connects the notification settings fragment to its layout. The constructor looks up each view by
 * id under the given root and assigns it to the fragment's matching field, and unbind later clears
 * those fields. The instance keeps the fragment reference between the two calls, so unbind can act
 * only once.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;

import ir.nortatix.ideativity.R;

public class NotificationSettingsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. unbind sets it to null, and that is how a second unbind is
   * detected.
   */
  private NotificationSettingsFragment target;

  /**
   * Runs every lookup at construction time. findRequiredViewAsType throws if an id is absent from
   * source or the view is not of the given class, naming the field from the description string. A
   * layout change that drops or retypes a view therefore fails here rather than later on use.
   */
  public NotificationSettingsFragment_ViewBinding(NotificationSettingsFragment target,
      View source) {
    this.target = target;

    // The found view is cast to the field's declared type, so the view with id buttonBackToolbar
    // must be a MaterialRippleLayout in the inflated layout.
    target.buttonBackToolbar = Utils.findRequiredViewAsType(source, R.id.buttonBackToolbar, "field 'buttonBackToolbar'", MaterialRippleLayout.class);
    target.layoutTextTitle = Utils.findRequiredViewAsType(source, R.id.layoutTextTitle, "field 'layoutTextTitle'", LinearLayout.class);
    target.textTitleToolbar = Utils.findRequiredViewAsType(source, R.id.textTitleToolbar, "field 'textTitleToolbar'", TextView.class);
    target.buttonTextToolbar = Utils.findRequiredViewAsType(source, R.id.buttonTextToolbar, "field 'buttonTextToolbar'", LinearLayout.class);
    target.textButtonRightToolbar = Utils.findRequiredViewAsType(source, R.id.textButtonRightToolbar, "field 'textButtonRightToolbar'", TextView.class);
    target.layoutConnectionError = Utils.findRequiredViewAsType(source, R.id.layoutConnectionError, "field 'layoutConnectionError'", ConstraintLayout.class);
    target.imageConnectionError = Utils.findRequiredViewAsType(source, R.id.imageConnectionError, "field 'imageConnectionError'", ImageView.class);
    target.scrollViewNotification = Utils.findRequiredViewAsType(source, R.id.scrollViewNotification, "field 'scrollViewNotification'", ScrollView.class);
    target.buttonNewFollower = Utils.findRequiredViewAsType(source, R.id.buttonNewFollower, "field 'buttonNewFollower'", MaterialRippleLayout.class);
    target.buttonMailNewFollower = Utils.findRequiredViewAsType(source, R.id.buttonMailNewFollower, "field 'buttonMailNewFollower'", MaterialRippleLayout.class);
    target.switchNewFollower = Utils.findRequiredViewAsType(source, R.id.switchNewFollower, "field 'switchNewFollower'", SwitchCompat.class);
    target.checkBoxNewFollower = Utils.findRequiredViewAsType(source, R.id.checkBoxNewFollower, "field 'checkBoxNewFollower'", CheckBox.class);
    target.buttonNewReaction = Utils.findRequiredViewAsType(source, R.id.buttonNewReaction, "field 'buttonNewReaction'", MaterialRippleLayout.class);
    target.buttonMailNewReaction = Utils.findRequiredViewAsType(source, R.id.buttonMailNewReaction, "field 'buttonMailNewReaction'", MaterialRippleLayout.class);
    target.switchNewReaction = Utils.findRequiredViewAsType(source, R.id.switchNewReaction, "field 'switchNewReaction'", SwitchCompat.class);
    target.checkBoxNewReaction = Utils.findRequiredViewAsType(source, R.id.checkBoxNewReaction, "field 'checkBoxNewReaction'", CheckBox.class);
    target.buttonCommentsReply = Utils.findRequiredViewAsType(source, R.id.buttonCommentsReply, "field 'buttonCommentsReply'", MaterialRippleLayout.class);
    target.buttonMailCommentsReply = Utils.findRequiredViewAsType(source, R.id.buttonMailCommentsReply, "field 'buttonMailCommentsReply'", MaterialRippleLayout.class);
    target.switchCommentsReply = Utils.findRequiredViewAsType(source, R.id.switchCommentsReply, "field 'switchCommentsReply'", SwitchCompat.class);
    target.checkBoxCommentsReply = Utils.findRequiredViewAsType(source, R.id.checkBoxCommentsReply, "field 'checkBoxCommentsReply'", CheckBox.class);
    target.buttonDapit = Utils.findRequiredViewAsType(source, R.id.buttonDapit, "field 'buttonDapit'", MaterialRippleLayout.class);
    target.switchDapit = Utils.findRequiredViewAsType(source, R.id.switchDapit, "field 'switchDapit'", SwitchCompat.class);
    target.buttonPoll = Utils.findRequiredViewAsType(source, R.id.buttonPoll, "field 'buttonPoll'", MaterialRippleLayout.class);
    target.switchPoll = Utils.findRequiredViewAsType(source, R.id.switchPoll, "field 'switchPoll'", SwitchCompat.class);
  }

  /**
   * Releases the fragment's view references so they no longer point into the view hierarchy. The
   * target is read and cleared before the fields are nulled.
   */
  @Override
  public void unbind() {
    NotificationSettingsFragment target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the fragment's view fields are null again, so fragment code must not use them
    // once unbind has run.
    target.buttonBackToolbar = null;
    target.layoutTextTitle = null;
    target.textTitleToolbar = null;
    target.buttonTextToolbar = null;
    target.textButtonRightToolbar = null;
    target.layoutConnectionError = null;
    target.imageConnectionError = null;
    target.scrollViewNotification = null;
    target.buttonNewFollower = null;
    target.buttonMailNewFollower = null;
    target.switchNewFollower = null;
    target.checkBoxNewFollower = null;
    target.buttonNewReaction = null;
    target.buttonMailNewReaction = null;
    target.switchNewReaction = null;
    target.checkBoxNewReaction = null;
    target.buttonCommentsReply = null;
    target.buttonMailCommentsReply = null;
    target.switchCommentsReply = null;
    target.checkBoxCommentsReply = null;
    target.buttonDapit = null;
    target.switchDapit = null;
    target.buttonPoll = null;
    target.switchPoll = null;
  }
}

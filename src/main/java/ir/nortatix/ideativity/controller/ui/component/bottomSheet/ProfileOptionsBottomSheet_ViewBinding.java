/*
 * Looks up each view of the profile options sheet by id in a source view and stores it in the
 * matching field of a ProfileOptionsBottomSheet. unbind nulls those fields and the held sheet. The
 * constructor must see a layout with all these ids already inflated, and unbind works only once
 * per binding.
 */
package ir.nortatix.ideativity.controller.ui.component.bottomSheet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import ir.nortatix.ideativity.R;

public class ProfileOptionsBottomSheet_ViewBinding implements Unbinder {
  /**
   * Non-null while the binding is live; the first unbind clears it.
   */
  private ProfileOptionsBottomSheet target;

  /**
   * Main thread only. A missing id or a view of another class throws, and the fields set before
   * that one stay set.
   */
  @UiThread
  public ProfileOptionsBottomSheet_ViewBinding(ProfileOptionsBottomSheet target, View source) {
    this.target = target;

    target.imageUserAvatar = Utils.findRequiredViewAsType(source, R.id.imageUserAvatar, "field 'imageUserAvatar'", RoundedImageView.class);
    target.textUsername = Utils.findRequiredViewAsType(source, R.id.textUsername, "field 'textUsername'", TextView.class);
    // Rows are bound as ripple containers and their labels as separate TextViews further down, so
    // each row and its text are two fields.
    target.buttonEnableDisableNotification = Utils.findRequiredViewAsType(source, R.id.buttonEnableDisableNotification, "field 'buttonEnableDisableNotification'", MaterialRippleLayout.class);
    target.buttonShare = Utils.findRequiredViewAsType(source, R.id.buttonShare, "field 'buttonShare'", MaterialRippleLayout.class);
    target.buttonMuteUnMute = Utils.findRequiredViewAsType(source, R.id.buttonMuteUnMute, "field 'buttonMuteUnMute'", MaterialRippleLayout.class);
    target.buttonReportUser = Utils.findRequiredViewAsType(source, R.id.buttonReportUser, "field 'buttonReportUser'", MaterialRippleLayout.class);
    target.buttonFollowUnfollow = Utils.findRequiredViewAsType(source, R.id.buttonFollowUnfollow, "field 'buttonFollowUnfollow'", MaterialRippleLayout.class);
    target.buttonBlock = Utils.findRequiredViewAsType(source, R.id.buttonBlock, "field 'buttonBlock'", MaterialRippleLayout.class);
    target.textEnableDisableNotification = Utils.findRequiredViewAsType(source, R.id.textEnableDisableNotification, "field 'textEnableDisableNotification'", TextView.class);
    target.textMuteUnMute = Utils.findRequiredViewAsType(source, R.id.textMuteUnMute, "field 'textMuteUnMute'", TextView.class);
    target.textFollowUnfollow = Utils.findRequiredViewAsType(source, R.id.textFollowUnfollow, "field 'textFollowUnfollow'", TextView.class);
    target.textBlock = Utils.findRequiredViewAsType(source, R.id.textBlock, "field 'textBlock'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileOptionsBottomSheet target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the sheet's view fields are null, so any code touching them, such as prepareView,
    // must not run again until a new binding is made.
    target.imageUserAvatar = null;
    target.textUsername = null;
    target.buttonEnableDisableNotification = null;
    target.buttonShare = null;
    target.buttonMuteUnMute = null;
    target.buttonReportUser = null;
    target.buttonFollowUnfollow = null;
    target.buttonBlock = null;
    target.textEnableDisableNotification = null;
    target.textMuteUnMute = null;
    target.textFollowUnfollow = null;
    target.textBlock = null;
  }
}

/*
 * Looks up the six views UnfollowDialog needs from its inflated layout and stores them in its
 * fields, and clears them again on unbind. UnfollowDialog keeps the returned Unbinder and calls
 * unbind when its own dialog is dismissed.
 */
package ir.nortatix.ideativity.controller.ui.component.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import ir.nortatix.ideativity.R;

public class UnfollowDialog_ViewBinding implements Unbinder {
  private UnfollowDialog target;

  @UiThread
  public UnfollowDialog_ViewBinding(UnfollowDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout change
    // that drops or retypes one of these views fails here, when the dialog is shown.
    target.buttonCancel = Utils.findRequiredViewAsType(source, R.id.buttonCancel, "field 'buttonCancel'", MaterialRippleLayout.class);
    target.buttonUnfollow = Utils.findRequiredViewAsType(source, R.id.buttonUnfollow, "field 'buttonUnfollow'", MaterialRippleLayout.class);
    target.imageHeaderMember = Utils.findRequiredViewAsType(source, R.id.imageHeaderMember, "field 'imageHeaderMember'", RoundedImageView.class);
    target.imageAvatarMember = Utils.findRequiredViewAsType(source, R.id.imageAvatarMember, "field 'imageAvatarMember'", RoundedImageView.class);
    target.textUserNameMember = Utils.findRequiredViewAsType(source, R.id.textUserNameMember, "field 'textUserNameMember'", TextView.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layoutHeader, "field 'layoutHeader'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    UnfollowDialog target = this.target;
    // target is nulled on the first unbind, so a repeated unbind throws rather than clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonCancel = null;
    target.buttonUnfollow = null;
    target.imageHeaderMember = null;
    target.imageAvatarMember = null;
    target.textUserNameMember = null;
    target.layoutHeader = null;
  }
}

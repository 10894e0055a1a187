/*
 * Looks up each view of the post options sheet by its layout id inside a source view and stores it
 * in the matching field of a PostOptionsBottomSheet. unbind clears those fields again. The
 * constructor must run after the sheet's layout exists, and unbind may run only once per binding.
 * The held target reference is what marks the binding as live.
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

public class PostOptionsBottomSheet_ViewBinding implements Unbinder {
  /**
   * Sheet whose fields were filled. It is set in the constructor and nulled by the first unbind,
   * so a non-null value means the binding is still active.
   */
  private PostOptionsBottomSheet target;

  /**
   * Must run on the main thread after the layout holding every id below has been inflated into
   * source. Any lookup that finds no view, or a view of another class, throws an exception naming
   * the field, and the fields set before it stay set.
   */
  @UiThread
  public PostOptionsBottomSheet_ViewBinding(PostOptionsBottomSheet target, View source) {
    this.target = target;

    target.imageMainPost = Utils.findRequiredViewAsType(source, R.id.imageMainPost, "field 'imageMainPost'", RoundedImageView.class);
    target.textTitlePost = Utils.findRequiredViewAsType(source, R.id.textTitlePost, "field 'textTitlePost'", TextView.class);
    target.textDescriptionPost = Utils.findRequiredViewAsType(source, R.id.textDescriptionPost, "field 'textDescriptionPost'", TextView.class);
    // Action rows are bound as ripple containers, while their changeable labels come separately as
    // TextViews further down, so a row and its label are two distinct fields.
    target.buttonEnableDisableNotification = Utils.findRequiredViewAsType(source, R.id.buttonEnableDisableNotification, "field 'buttonEnableDisableNotification'", MaterialRippleLayout.class);
    target.buttonDisableAndReleaseDapits = Utils.findRequiredViewAsType(source, R.id.buttonDisableAndReleaseDapits, "field 'buttonDisableAndReleaseDapits'", MaterialRippleLayout.class);
    target.buttonCopyLink = Utils.findRequiredViewAsType(source, R.id.buttonCopyLink, "field 'buttonCopyLink'", MaterialRippleLayout.class);
    target.buttonSharePost = Utils.findRequiredViewAsType(source, R.id.buttonSharePost, "field 'buttonSharePost'", MaterialRippleLayout.class);
    target.buttonReportPost = Utils.findRequiredViewAsType(source, R.id.buttonReportPost, "field 'buttonReportPost'", MaterialRippleLayout.class);
    target.buttonFollowUnfollow = Utils.findRequiredViewAsType(source, R.id.buttonFollowUnfollow, "field 'buttonFollowUnfollow'", MaterialRippleLayout.class);
    target.buttonBlock = Utils.findRequiredViewAsType(source, R.id.buttonBlock, "field 'buttonBlock'", MaterialRippleLayout.class);
    target.buttonEditPost = Utils.findRequiredViewAsType(source, R.id.buttonEditPost, "field 'buttonEditPost'", MaterialRippleLayout.class);
    target.buttonDelete = Utils.findRequiredViewAsType(source, R.id.buttonDelete, "field 'buttonDelete'", MaterialRippleLayout.class);
    target.textEnableDisableNotification = Utils.findRequiredViewAsType(source, R.id.textEnableDisableNotification, "field 'textEnableDisableNotification'", TextView.class);
    target.textFollowUnfollow = Utils.findRequiredViewAsType(source, R.id.textFollowUnfollow, "field 'textFollowUnfollow'", TextView.class);
    target.textBlock = Utils.findRequiredViewAsType(source, R.id.textBlock, "field 'textBlock'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostOptionsBottomSheet target = this.target;
    // A second call finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the reference first, so this binding no longer keeps the sheet reachable once unbind
    // returns.
    this.target = null;

    target.imageMainPost = null;
    target.textTitlePost = null;
    target.textDescriptionPost = null;
    target.buttonEnableDisableNotification = null;
    target.buttonDisableAndReleaseDapits = null;
    target.buttonCopyLink = null;
    target.buttonSharePost = null;
    target.buttonReportPost = null;
    target.buttonFollowUnfollow = null;
    target.buttonBlock = null;
    target.buttonEditPost = null;
    target.buttonDelete = null;
    target.textEnableDisableNotification = null;
    target.textFollowUnfollow = null;
    target.textBlock = null;
  }
}

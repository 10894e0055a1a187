/*
 * Backs ButterKnife.bind for CommentOptionsBottomSheet. The constructor finds fourteen views in
 * the inflated sheet and stores them in its fields: avatar, username and comment text, seven
 * buttons and four labels. unbind sets those fields back to null, so the fragment no longer holds
 * the views.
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

public class CommentOptionsBottomSheet_ViewBinding implements Unbinder {
  private CommentOptionsBottomSheet target;

  @UiThread
  public CommentOptionsBottomSheet_ViewBinding(CommentOptionsBottomSheet target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the layout lacks the id or the view is of
    // another type. A layout change can therefore break the sheet here, before any click code
    // runs.
    target.imageUserAvatar = Utils.findRequiredViewAsType(source, R.id.imageUserAvatar, "field 'imageUserAvatar'", RoundedImageView.class);
    target.textUsername = Utils.findRequiredViewAsType(source, R.id.textUsername, "field 'textUsername'", TextView.class);
    target.textComment = Utils.findRequiredViewAsType(source, R.id.textComment, "field 'textComment'", TextView.class);
    target.buttonEnableDisableNotification = Utils.findRequiredViewAsType(source, R.id.buttonEnableDisableNotification, "field 'buttonEnableDisableNotification'", MaterialRippleLayout.class);
    target.buttonAddRemoveFromCollection = Utils.findRequiredViewAsType(source, R.id.buttonAddRemoveFromCollection, "field 'buttonAddRemoveFromCollection'", MaterialRippleLayout.class);
    target.buttonReportComment = Utils.findRequiredViewAsType(source, R.id.buttonReportComment, "field 'buttonReportComment'", MaterialRippleLayout.class);
    target.buttonBlock = Utils.findRequiredViewAsType(source, R.id.buttonBlock, "field 'buttonBlock'", MaterialRippleLayout.class);
    target.buttonDelete = Utils.findRequiredViewAsType(source, R.id.buttonDelete, "field 'buttonDelete'", MaterialRippleLayout.class);
    target.buttonEdit = Utils.findRequiredViewAsType(source, R.id.buttonEdit, "field 'buttonEdit'", MaterialRippleLayout.class);
    target.textEnableDisableNotification = Utils.findRequiredViewAsType(source, R.id.textEnableDisableNotification, "field 'textEnableDisableNotification'", TextView.class);
    target.textAddRemoveFromCollection = Utils.findRequiredViewAsType(source, R.id.textAddRemoveFromCollection, "field 'textAddRemoveFromCollection'", TextView.class);
    target.textBlock = Utils.findRequiredViewAsType(source, R.id.textBlock, "field 'textBlock'", TextView.class);
    target.buttonFollow = Utils.findRequiredViewAsType(source, R.id.buttonFollow, "field 'buttonFollow'", MaterialRippleLayout.class);
    target.textFollow = Utils.findRequiredViewAsType(source, R.id.textFollow, "field 'textFollow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentOptionsBottomSheet target = this.target;
    // Clearing target first means a repeated unbind throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the sheet's view fields are null, so any code that reads them must run before
    // unbinding.
    target.imageUserAvatar = null;
    target.textUsername = null;
    target.textComment = null;
    target.buttonEnableDisableNotification = null;
    target.buttonAddRemoveFromCollection = null;
    target.buttonReportComment = null;
    target.buttonBlock = null;
    target.buttonDelete = null;
    target.buttonEdit = null;
    target.textEnableDisableNotification = null;
    target.textAddRemoveFromCollection = null;
    target.textBlock = null;
    target.buttonFollow = null;
    target.textFollow = null;
  }
}

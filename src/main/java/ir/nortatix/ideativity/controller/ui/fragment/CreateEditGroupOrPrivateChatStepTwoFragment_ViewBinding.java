/*
 * Connects the fragment's view fields to the views inside one root view, and later disconnects
 * them. The constructor looks up each view by its resource id under source, checks it against the
 * expected class and writes it straight into the matching field of target, so those fields must be
 * reachable from this package. unbind then sets every one of those fields back to null and forgets
 * target. It may run only once per binding object, and only after the constructor has finished.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import ir.nortatix.ideativity.R;

public class CreateEditGroupOrPrivateChatStepTwoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields this binding fills. It is non-null from construction until the first
   * unbind, and its null value is what marks the binding as already cleared.
   */
  private CreateEditGroupOrPrivateChatStepTwoFragment target;

  /**
   * source must be the root of the inflated layout that holds every id below. Each lookup is
   * required, so an absent id or a view of another class throws IllegalStateException, with the
   * quoted field description in its message. The fields are assigned one by one, so a failure part
   * way leaves the earlier fields of target already set, and no binding object is returned to
   * clear them.
   */
  public CreateEditGroupOrPrivateChatStepTwoFragment_ViewBinding(
      CreateEditGroupOrPrivateChatStepTwoFragment target, View source) {
    this.target = target;

    // The class argument decides the cast: the view at this id must be a LinearLayout or a
    // subclass, and the fragment field must accept that type. Changing the layout's view class
    // without changing this argument makes the lookup throw.
    target.buttonTextToolbar = Utils.findRequiredViewAsType(source, R.id.buttonTextToolbar, "field 'buttonTextToolbar'", LinearLayout.class);
    target.textButtonRightToolbar = Utils.findRequiredViewAsType(source, R.id.textButtonRightToolbar, "field 'textButtonRightToolbar'", TextView.class);
    target.buttonBackToolbar = Utils.findRequiredViewAsType(source, R.id.buttonBackToolbar, "field 'buttonBackToolbar'", MaterialRippleLayout.class);
    target.layoutTextTitle = Utils.findRequiredViewAsType(source, R.id.layoutTextTitle, "field 'layoutTextTitle'", LinearLayout.class);
    target.textTitleToolbar = Utils.findRequiredViewAsType(source, R.id.textTitleToolbar, "field 'textTitleToolbar'", TextView.class);
    target.layoutDapit = Utils.findRequiredViewAsType(source, R.id.layoutDapit, "field 'layoutDapit'", LinearLayout.class);
    target.textDapitCount = Utils.findRequiredViewAsType(source, R.id.textDapitCount, "field 'textDapitCount'", TextView.class);
    target.buttonGroupAvatar = Utils.findRequiredViewAsType(source, R.id.buttonGroupAvatar, "field 'buttonGroupAvatar'", MaterialRippleLayout.class);
    target.imageGroupAvatar = Utils.findRequiredViewAsType(source, R.id.imageGroupAvatar, "field 'imageGroupAvatar'", RoundedImageView.class);
    target.layoutButtonRemoveAvatar = Utils.findRequiredViewAsType(source, R.id.layoutButtonRemoveAvatar, "field 'layoutButtonRemoveAvatar'", ConstraintLayout.class);
    target.layoutButtonEditSelf = Utils.findRequiredViewAsType(source, R.id.layoutButtonEditSelf, "field 'layoutButtonEditSelf'", ConstraintLayout.class);
    target.layoutInputGroupTitle = Utils.findRequiredViewAsType(source, R.id.layoutInputGroupTitle, "field 'layoutInputGroupTitle'", LinearLayout.class);
    target.editTextGroupTitle = Utils.findRequiredViewAsType(source, R.id.editTextGroupTitle, "field 'editTextGroupTitle'", EditText.class);
    target.textErrorGroupTitle = Utils.findRequiredViewAsType(source, R.id.textErrorGroupTitle, "field 'textErrorGroupTitle'", TextView.class);
    target.layoutInputGroupDescription = Utils.findRequiredViewAsType(source, R.id.layoutInputGroupDescription, "field 'layoutInputGroupDescription'", LinearLayout.class);
    target.editTextGroupDescription = Utils.findRequiredViewAsType(source, R.id.editTextGroupDescription, "field 'editTextGroupDescription'", EditText.class);
    target.textErrorGroupDescription = Utils.findRequiredViewAsType(source, R.id.textErrorGroupDescription, "field 'textErrorGroupDescription'", TextView.class);
    target.layoutInputGroupLink = Utils.findRequiredViewAsType(source, R.id.layoutInputGroupLink, "field 'layoutInputGroupLink'", LinearLayout.class);
    target.editTextGroupLink = Utils.findRequiredViewAsType(source, R.id.editTextGroupLink, "field 'editTextGroupLink'", EditText.class);
    target.textErrorGroupLink = Utils.findRequiredViewAsType(source, R.id.textErrorGroupLink, "field 'textErrorGroupLink'", TextView.class);
    target.buttonActive = Utils.findRequiredViewAsType(source, R.id.buttonActive, "field 'buttonActive'", MaterialRippleLayout.class);
    // Both toggles are bound as the androidx SwitchCompat, so the layout must use that class or a
    // subclass at switchActive and switchHistory. A framework Switch at either id fails the cast.
    target.switchActive = Utils.findRequiredViewAsType(source, R.id.switchActive, "field 'switchActive'", SwitchCompat.class);
    target.buttonHistory = Utils.findRequiredViewAsType(source, R.id.buttonHistory, "field 'buttonHistory'", MaterialRippleLayout.class);
    target.switchHistory = Utils.findRequiredViewAsType(source, R.id.switchHistory, "field 'switchHistory'", SwitchCompat.class);
    target.scrollViewCreateEditGroup = Utils.findRequiredViewAsType(source, R.id.scrollViewCreateEditGroup, "field 'scrollViewCreateEditGroup'", ScrollView.class);
    target.layoutConnectionError = Utils.findRequiredViewAsType(source, R.id.layoutConnectionError, "field 'layoutConnectionError'", ConstraintLayout.class);
    target.imageConnectionError = Utils.findRequiredViewAsType(source, R.id.imageConnectionError, "field 'imageConnectionError'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copies target into a local before anything else, so the check and the clearing below act on
    // one value. A second call finds null and throws instead of passing silently.
    CreateEditGroupOrPrivateChatStepTwoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding marks itself done before the fields are touched; from here on, target names only
    // the local copy.
    this.target = null;

    // Sets each field assigned in the constructor back to null, in the same order, so the fragment
    // keeps no reference to the old views. Fragment code that reads these fields after unbind sees
    // null.
    target.buttonTextToolbar = null;
    target.textButtonRightToolbar = null;
    target.buttonBackToolbar = null;
    target.layoutTextTitle = null;
    target.textTitleToolbar = null;
    target.layoutDapit = null;
    target.textDapitCount = null;
    target.buttonGroupAvatar = null;
    target.imageGroupAvatar = null;
    target.layoutButtonRemoveAvatar = null;
    target.layoutButtonEditSelf = null;
    target.layoutInputGroupTitle = null;
    target.editTextGroupTitle = null;
    target.textErrorGroupTitle = null;
    target.layoutInputGroupDescription = null;
    target.editTextGroupDescription = null;
    target.textErrorGroupDescription = null;
    target.layoutInputGroupLink = null;
    target.editTextGroupLink = null;
    target.textErrorGroupLink = null;
    target.buttonActive = null;
    target.switchActive = null;
    target.buttonHistory = null;
    target.switchHistory = null;
    target.scrollViewCreateEditGroup = null;
    target.layoutConnectionError = null;
    target.imageConnectionError = null;
  }
}

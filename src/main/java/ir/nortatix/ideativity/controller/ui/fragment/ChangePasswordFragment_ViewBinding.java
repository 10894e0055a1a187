/*
 * Connects the fifteen views of a change-password layout to fields of ChangePasswordFragment, and
 * later disconnects them. The constructor looks up each id under the given root view with
 * ButterKnife's Utils.findRequiredViewAsType. That call throws if the view is absent or is not of
 * the requested class, so a layout missing any of these ids fails at bind time. unbind nulls every
 * field the constructor set and may be called only once, and the fragment must not use these
 * fields after it.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;

import ir.nortatix.ideativity.R;

public class ChangePasswordFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled. unbind sets it to null, and that null is the sign that the bindings
   * have already been cleared.
   */
  private ChangePasswordFragment target;

  /**
   * source must be the inflated root that contains every id below. The fields are written directly
   * from this class, so they cannot be private in the fragment.
   */
  public ChangePasswordFragment_ViewBinding(ChangePasswordFragment target, View source) {
    this.target = target;

    // The string argument is used only in the exception message raised when the id is missing or
    // has the wrong class.
    target.buttonBackToolbar = Utils.findRequiredViewAsType(source, R.id.buttonBackToolbar, "field 'buttonBackToolbar'", MaterialRippleLayout.class);
    target.layoutTextTitle = Utils.findRequiredViewAsType(source, R.id.layoutTextTitle, "field 'layoutTextTitle'", LinearLayout.class);
    target.textTitleToolbar = Utils.findRequiredViewAsType(source, R.id.textTitleToolbar, "field 'textTitleToolbar'", TextView.class);
    target.buttonTextToolbar = Utils.findRequiredViewAsType(source, R.id.buttonTextToolbar, "field 'buttonTextToolbar'", LinearLayout.class);
    target.textButtonRightToolbar = Utils.findRequiredViewAsType(source, R.id.textButtonRightToolbar, "field 'textButtonRightToolbar'", TextView.class);
    target.layoutInputCurrentPassword = Utils.findRequiredViewAsType(source, R.id.layoutInputCurrentPassword, "field 'layoutInputCurrentPassword'", LinearLayout.class);
    target.editTextCurrentPassword = Utils.findRequiredViewAsType(source, R.id.editTextCurrentPassword, "field 'editTextCurrentPassword'", EditText.class);
    target.textErrorCurrentPassword = Utils.findRequiredViewAsType(source, R.id.textErrorCurrentPassword, "field 'textErrorCurrentPassword'", TextView.class);
    target.textButtonForgetPassword = Utils.findRequiredViewAsType(source, R.id.textButtonForgetPassword, "field 'textButtonForgetPassword'", TextView.class);
    target.layoutInputNewPassword = Utils.findRequiredViewAsType(source, R.id.layoutInputNewPassword, "field 'layoutInputNewPassword'", LinearLayout.class);
    target.editTextNewPassword = Utils.findRequiredViewAsType(source, R.id.editTextNewPassword, "field 'editTextNewPassword'", EditText.class);
    target.textErrorNewPassword = Utils.findRequiredViewAsType(source, R.id.textErrorNewPassword, "field 'textErrorNewPassword'", TextView.class);
    target.layoutInputReNewPassword = Utils.findRequiredViewAsType(source, R.id.layoutInputReNewPassword, "field 'layoutInputReNewPassword'", LinearLayout.class);
    target.editTextReNewPassword = Utils.findRequiredViewAsType(source, R.id.editTextReNewPassword, "field 'editTextReNewPassword'", EditText.class);
    target.textErrorReNewPassword = Utils.findRequiredViewAsType(source, R.id.textErrorReNewPassword, "field 'textErrorReNewPassword'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangePasswordFragment target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the old view hierarchy be garbage collected while the
    // fragment instance itself lives on, for example on a back stack.
    target.buttonBackToolbar = null;
    target.layoutTextTitle = null;
    target.textTitleToolbar = null;
    target.buttonTextToolbar = null;
    target.textButtonRightToolbar = null;
    target.layoutInputCurrentPassword = null;
    target.editTextCurrentPassword = null;
    target.textErrorCurrentPassword = null;
    target.textButtonForgetPassword = null;
    target.layoutInputNewPassword = null;
    target.editTextNewPassword = null;
    target.textErrorNewPassword = null;
    target.layoutInputReNewPassword = null;
    target.editTextReNewPassword = null;
    target.textErrorReNewPassword = null;
  }
}

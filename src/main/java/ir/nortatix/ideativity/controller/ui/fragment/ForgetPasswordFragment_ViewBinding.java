/*
 * Binds the views of ForgetPasswordFragment to its fields by id and releases them again. The
 * constructor assigns 26 fields. They cover three containers (phone number entry with a country
 * code, verification code entry with a timer, and new password entry with repeat and error texts),
 * plus a continue button, a loader and an image. unbind sets the same fields to null, and a second
 * call to unbind throws.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.balysv.materialripple.MaterialRippleLayout;
import com.chaos.view.PinView;

import ir.nortatix.ideativity.R;

public class ForgetPasswordFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is null after unbind, which is how a repeated unbind is detected.
   */
  private ForgetPasswordFragment target;

  @UiThread
  public ForgetPasswordFragment_ViewBinding(ForgetPasswordFragment target, View source) {
    this.target = target;

    // Phone number step: the input row, the text field, the country code button with its label and
    // country image, and the log-in link.
    target.layoutInputPhoneNumber = Utils.findRequiredViewAsType(source, R.id.layoutInputPhoneNumber, "field 'layoutInputPhoneNumber'", LinearLayout.class);
    target.editTextPhoneNumber = Utils.findRequiredViewAsType(source, R.id.editTextPhoneNumber, "field 'editTextPhoneNumber'", EditText.class);
    target.buttonCountryCode = Utils.findRequiredViewAsType(source, R.id.buttonCountryCode, "field 'buttonCountryCode'", ConstraintLayout.class);
    target.textCountryCode = Utils.findRequiredViewAsType(source, R.id.textCountryCode, "field 'textCountryCode'", TextView.class);
    target.imageCountry = Utils.findRequiredViewAsType(source, R.id.imageCountry, "field 'imageCountry'", ImageView.class);
    target.textButtonLogInGetPhoneNumber = Utils.findRequiredViewAsType(source, R.id.textButtonLogInGetPhoneNumber, "field 'textButtonLogInGetPhoneNumber'", TextView.class);
    // Continue button, its label and the Lottie loader view.
    target.textContinue = Utils.findRequiredViewAsType(source, R.id.textContinue, "field 'textContinue'", TextView.class);
    target.buttonContinue = Utils.findRequiredViewAsType(source, R.id.buttonContinue, "field 'buttonContinue'", MaterialRippleLayout.class);
    target.buttonLoader = Utils.findRequiredViewAsType(source, R.id.buttonLoader, "field 'buttonLoader'", LottieAnimationView.class);
    // The three step containers: phone number entry, code verification and password change.
    target.layoutGetPhoneNumber = Utils.findRequiredViewAsType(source, R.id.layoutGetPhoneNumber, "field 'layoutGetPhoneNumber'", RelativeLayout.class);
    target.layoutPhoneVerification = Utils.findRequiredViewAsType(source, R.id.layoutPhoneVerification, "field 'layoutPhoneVerification'", RelativeLayout.class);
    // Verification step: the shown phone number, the change-number link, the PinView for the code,
    // the timer text and the log-in link.
    target.textPhoneNumber = Utils.findRequiredViewAsType(source, R.id.textPhoneNumber, "field 'textPhoneNumber'", TextView.class);
    target.textButtonChangePhoneNumber = Utils.findRequiredViewAsType(source, R.id.textButtonChangePhoneNumber, "field 'textButtonChangePhoneNumber'", TextView.class);
    target.inputVerificationCode = Utils.findRequiredViewAsType(source, R.id.inputVerificationCode, "field 'inputVerificationCode'", PinView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.textTime, "field 'textTime'", TextView.class);
    target.textButtonLogInPhoneVerification = Utils.findRequiredViewAsType(source, R.id.textButtonLogInPhoneVerification, "field 'textButtonLogInPhoneVerification'", TextView.class);
    target.layoutChangePassword = Utils.findRequiredViewAsType(source, R.id.layoutChangePassword, "field 'layoutChangePassword'", RelativeLayout.class);
    // Password step: the input rows, fields and error texts for the password and its repetition,
    // plus the log-in link.
    target.layoutInputPassword = Utils.findRequiredViewAsType(source, R.id.layoutInputPassword, "field 'layoutInputPassword'", LinearLayout.class);
    target.editTextPassword = Utils.findRequiredViewAsType(source, R.id.editTextPassword, "field 'editTextPassword'", EditText.class);
    target.textErrorPassword = Utils.findRequiredViewAsType(source, R.id.textErrorPassword, "field 'textErrorPassword'", TextView.class);
    target.layoutInputRePassword = Utils.findRequiredViewAsType(source, R.id.layoutInputRePassword, "field 'layoutInputRePassword'", LinearLayout.class);
    target.editTextRePassword = Utils.findRequiredViewAsType(source, R.id.editTextRePassword, "field 'editTextRePassword'", EditText.class);
    target.textErrorRePassword = Utils.findRequiredViewAsType(source, R.id.textErrorRePassword, "field 'textErrorRePassword'", TextView.class);
    target.textButtonLogInChangePassword = Utils.findRequiredViewAsType(source, R.id.textButtonLogInChangePassword, "field 'textButtonLogInChangePassword'", TextView.class);
    // The phone number error text and the forget-password image are bound last; the order does not
    // affect the lookups.
    target.textErrorPhoneNumber = Utils.findRequiredViewAsType(source, R.id.textErrorPhoneNumber, "field 'textErrorPhoneNumber'", TextView.class);
    target.imageForgetPassword = Utils.findRequiredViewAsType(source, R.id.imageForgetPassword, "field 'imageForgetPassword'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordFragment target = this.target;
    // Throws on a second call. Otherwise it clears the target first and then every field, so the
    // fragment keeps no reference to the old views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The same 26 fields as in the constructor; a field added there needs a matching null here.
    target.layoutInputPhoneNumber = null;
    target.editTextPhoneNumber = null;
    target.buttonCountryCode = null;
    target.textCountryCode = null;
    target.imageCountry = null;
    target.textButtonLogInGetPhoneNumber = null;
    target.textContinue = null;
    target.buttonContinue = null;
    target.buttonLoader = null;
    target.layoutGetPhoneNumber = null;
    target.layoutPhoneVerification = null;
    target.textPhoneNumber = null;
    target.textButtonChangePhoneNumber = null;
    target.inputVerificationCode = null;
    target.textTime = null;
    target.textButtonLogInPhoneVerification = null;
    target.layoutChangePassword = null;
    target.layoutInputPassword = null;
    target.editTextPassword = null;
    target.textErrorPassword = null;
    target.layoutInputRePassword = null;
    target.editTextRePassword = null;
    target.textErrorRePassword = null;
    target.textButtonLogInChangePassword = null;
    target.textErrorPhoneNumber = null;
    target.imageForgetPassword = null;
  }
}

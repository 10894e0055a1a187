/*
 * Connects the view fields of a LogInFragment to the views of one inflated layout and releases
 * them again. That layout holds both the user name and password form and the phone verification
 * form, and both are bound at once. The constructor looks up all twenty fields by id under the
 * root view it is given. unbind nulls the stored target before it clears the fields, so any later
 * unbind call throws.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.balysv.materialripple.MaterialRippleLayout;
import com.chaos.view.PinView;

import ir.nortatix.ideativity.R;

/**
 * One instance serves one fragment view, and it is not reusable after unbind.
 */
public class LogInFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind; unbind uses null as its "already cleared"
   * mark.
   */
  private LogInFragment target;

  /**
   * Every id must exist under source with the listed class. Otherwise the lookup throws, naming
   * the field in its message, and the constructor does not finish.
   */
  public LogInFragment_ViewBinding(LogInFragment target, View source) {
    this.target = target;

    // The lookups run in field order, so a missing id stops the binding at the first failure and
    // leaves the later fields unset.
    target.layoutInputUserName = Utils.findRequiredViewAsType(source, R.id.layoutInputUserName, "field 'layoutInputUserName'", LinearLayout.class);
    target.editTextUserName = Utils.findRequiredViewAsType(source, R.id.editTextUserName, "field 'editTextUserName'", EditText.class);
    target.textErrorUserName = Utils.findRequiredViewAsType(source, R.id.textErrorUserName, "field 'textErrorUserName'", TextView.class);
    target.layoutInputPassword = Utils.findRequiredViewAsType(source, R.id.layoutInputPassword, "field 'layoutInputPassword'", LinearLayout.class);
    target.editTextPassword = Utils.findRequiredViewAsType(source, R.id.editTextPassword, "field 'editTextPassword'", EditText.class);
    target.textErrorPassword = Utils.findRequiredViewAsType(source, R.id.textErrorPassword, "field 'textErrorPassword'", TextView.class);
    target.buttonHide = Utils.findRequiredViewAsType(source, R.id.buttonHide, "field 'buttonHide'", ImageView.class);
    target.textButtonForgetPassword = Utils.findRequiredViewAsType(source, R.id.textButtonForgetPassword, "field 'textButtonForgetPassword'", TextView.class);
    target.textButtonSignUp = Utils.findRequiredViewAsType(source, R.id.textButtonSignUp, "field 'textButtonSignUp'", TextView.class);
    // The field name is used exactly as the fragment declares it; renaming it here alone would
    // break the binding.
    target.buttonSingIn = Utils.findRequiredViewAsType(source, R.id.buttonSingIn, "field 'buttonSingIn'", MaterialRippleLayout.class);
    target.textSignIn = Utils.findRequiredViewAsType(source, R.id.textSignIn, "field 'textSignIn'", TextView.class);
    target.buttonLoader = Utils.findRequiredViewAsType(source, R.id.buttonLoader, "field 'buttonLoader'", LottieAnimationView.class);
    target.imageLogIn = Utils.findRequiredViewAsType(source, R.id.imageLogIn, "field 'imageLogIn'", ImageView.class);
    // The two RelativeLayout containers separate the user info step from the phone verification
    // step; both come from the same layout and are bound together.
    target.layoutGetUserInfo = Utils.findRequiredViewAsType(source, R.id.layoutGetUserInfo, "field 'layoutGetUserInfo'", RelativeLayout.class);
    target.layoutPhoneVerification = Utils.findRequiredViewAsType(source, R.id.layoutPhoneVerification, "field 'layoutPhoneVerification'", RelativeLayout.class);
    target.textPhoneNumber = Utils.findRequiredViewAsType(source, R.id.textPhoneNumber, "field 'textPhoneNumber'", TextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.textTime, "field 'textTime'", TextView.class);
    // The verification code input is a PinView, so the view under this id must be of that class
    // for the cast to succeed.
    target.inputVerificationCode = Utils.findRequiredViewAsType(source, R.id.inputVerificationCode, "field 'inputVerificationCode'", PinView.class);
    target.textButtonLogInPhoneVerification = Utils.findRequiredViewAsType(source, R.id.textButtonLogInPhoneVerification, "field 'textButtonLogInPhoneVerification'", TextView.class);
    // The last lookup; once it returns, every field of the fragment is set.
    target.buttonFingerPrint = Utils.findRequiredViewAsType(source, R.id.buttonFingerPrint, "field 'buttonFingerPrint'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Taking a local copy lets the field be nulled before the twenty fragment fields are cleared.
    LogInFragment target = this.target;
    // A second unbind finds null here and throws instead of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the fragment's references to views of a layout that is being torn
    // down.
    target.layoutInputUserName = null;
    target.editTextUserName = null;
    target.textErrorUserName = null;
    target.layoutInputPassword = null;
    target.editTextPassword = null;
    target.textErrorPassword = null;
    target.buttonHide = null;
    target.textButtonForgetPassword = null;
    target.textButtonSignUp = null;
    target.buttonSingIn = null;
    target.textSignIn = null;
    target.buttonLoader = null;
    target.imageLogIn = null;
    target.layoutGetUserInfo = null;
    target.layoutPhoneVerification = null;
    target.textPhoneNumber = null;
    target.textTime = null;
    target.inputVerificationCode = null;
    target.textButtonLogInPhoneVerification = null;
    target.buttonFingerPrint = null;
  }
}

/*
 * Connects a SignUpFragment to the views of its inflated layout and later releases them. The
 * constructor looks up each view by resource id under the given root and writes it into the
 * fragment field of the same name. unbind sets those same fields back to null. The constructor
 * must run after the layout is inflated and before the fragment reads any of these fields. unbind
 * may run only once; a second call throws.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.balysv.materialripple.MaterialRippleLayout;
import com.chaos.view.PinView;
import com.makeramen.roundedimageview.RoundedImageView;

import ir.nortatix.ideativity.R;

/**
 * Holds the fragment only between binding and unbinding, and the target field doubles as the
 * "already unbound" flag.
 */
public class SignUpFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind call; unbind reads it to decide whether
     * clearing is still allowed.
     */
    private SignUpFragment target;

    /**
     * Each lookup uses ButterKnife's Utils.findRequiredViewAsType, which throws
     * IllegalStateException naming the quoted field when the id is missing under source or the
     * view is not of the requested class. So a layout that lacks any one of these ids fails here,
     * at bind time, instead of later with a null field.
     */
    public SignUpFragment_ViewBinding(SignUpFragment target, View source) {
        this.target = target;
        // The search starts at source and covers only its descendants, so a view with the same id
        // outside this root is never picked up.
        target.layoutInputPhoneNumber = Utils.findRequiredViewAsType(source, R.id.layoutInputPhoneNumber, "field 'layoutInputPhoneNumber'", LinearLayout.class);
        target.editTextPhoneNumber = Utils.findRequiredViewAsType(source, R.id.editTextPhoneNumber, "field 'editTextPhoneNumber'", EditText.class);
        // Bound as a ConstraintLayout, so the matching element in the layout must be a
        // ConstraintLayout or a subclass of it, or the cast check throws.
        target.buttonCountryCode = Utils.findRequiredViewAsType(source, R.id.buttonCountryCode, "field 'buttonCountryCode'", ConstraintLayout.class);
        target.textCountryCode = Utils.findRequiredViewAsType(source, R.id.textCountryCode, "field 'textCountryCode'", TextView.class);
        target.imageCountry = Utils.findRequiredViewAsType(source, R.id.imageCountry, "field 'imageCountry'", ImageView.class);
        target.textButtonLogInGetPhoneNumber = Utils.findRequiredViewAsType(source, R.id.textButtonLogInGetPhoneNumber, "field 'textButtonLogInGetPhoneNumber'", TextView.class);
        target.textContinue = Utils.findRequiredViewAsType(source, R.id.textContinue, "field 'textContinue'", TextView.class);
        // Clickable areas such as this one are typed as MaterialRippleLayout. Listeners the
        // fragment attaches therefore go on the ripple container itself.
        target.buttonContinue = Utils.findRequiredViewAsType(source, R.id.buttonContinue, "field 'buttonContinue'", MaterialRippleLayout.class);
        // A LottieAnimationView, so the fragment can play or show an animation in place of the
        // continue control through this field.
        target.buttonLoader = Utils.findRequiredViewAsType(source, R.id.buttonLoader, "field 'buttonLoader'", LottieAnimationView.class);
        target.layoutGetPhoneNumber = Utils.findRequiredViewAsType(source, R.id.layoutGetPhoneNumber, "field 'layoutGetPhoneNumber'", RelativeLayout.class);
        target.layoutPhoneVerification = Utils.findRequiredViewAsType(source, R.id.layoutPhoneVerification, "field 'layoutPhoneVerification'", RelativeLayout.class);
        target.textPhoneNumber = Utils.findRequiredViewAsType(source, R.id.textPhoneNumber, "field 'textPhoneNumber'", TextView.class);
        target.textButtonChangePhoneNumber = Utils.findRequiredViewAsType(source, R.id.textButtonChangePhoneNumber, "field 'textButtonChangePhoneNumber'", TextView.class);
        // Typed as the PinView widget rather than a plain EditText, so the fragment gets that
        // widget's own API when it reads the entered code.
        target.inputVerificationCode = Utils.findRequiredViewAsType(source, R.id.inputVerificationCode, "field 'inputVerificationCode'", PinView.class);
        target.textTime = Utils.findRequiredViewAsType(source, R.id.textTime, "field 'textTime'", TextView.class);
        target.textButtonLogInPhoneVerification = Utils.findRequiredViewAsType(source, R.id.textButtonLogInPhoneVerification, "field 'textButtonLogInPhoneVerification'", TextView.class);
        // This container is a ScrollView, unlike the RelativeLayout containers bound just above
        // it, and the element in the layout must match that type.
        target.layoutGetUserNamePassword = Utils.findRequiredViewAsType(source, R.id.layoutGetUserNamePassword, "field 'layoutGetUserNamePassword'", ScrollView.class);
        target.buttonUploadUserprofile = Utils.findRequiredViewAsType(source, R.id.buttonUploadUserprofile, "field 'buttonUploadUserprofile'", MaterialRippleLayout.class);
        target.layoutInputUseName = Utils.findRequiredViewAsType(source, R.id.layoutInputUseName, "field 'layoutInputUseName'", LinearLayout.class);
        target.editTextUserName = Utils.findRequiredViewAsType(source, R.id.editTextUserName, "field 'editTextUserName'", EditText.class);
        target.textErrorUserName = Utils.findRequiredViewAsType(source, R.id.textErrorUserName, "field 'textErrorUserName'", TextView.class);
        target.layoutInputPassword = Utils.findRequiredViewAsType(source, R.id.layoutInputPassword, "field 'layoutInputPassword'", LinearLayout.class);
        target.editTextPassword = Utils.findRequiredViewAsType(source, R.id.editTextPassword, "field 'editTextPassword'", EditText.class);
        target.textErrorPassword = Utils.findRequiredViewAsType(source, R.id.textErrorPassword, "field 'textErrorPassword'", TextView.class);
        target.layoutInputRePassword = Utils.findRequiredViewAsType(source, R.id.layoutInputRePassword, "field 'layoutInputRePassword'", LinearLayout.class);
        target.editTextRePassword = Utils.findRequiredViewAsType(source, R.id.editTextRePassword, "field 'editTextRePassword'", EditText.class);
        target.textErrorRePassword = Utils.findRequiredViewAsType(source, R.id.textErrorRePassword, "field 'textErrorRePassword'", TextView.class);
        target.textButtonLogInSetUsername = Utils.findRequiredViewAsType(source, R.id.textButtonLogInSetUsername, "field 'textButtonLogInSetUsername'", TextView.class);
        // The phone number error text is bound here, after the username fields, but the order of
        // lookups does not matter because each one is independent.
        target.textErrorPhoneNumber = Utils.findRequiredViewAsType(source, R.id.textErrorPhoneNumber, "field 'textErrorPhoneNumber'", TextView.class);
        // A RoundedImageView, so any image the fragment loads here is drawn by that view's rounded
        // rendering.
        target.imageProfile = Utils.findRequiredViewAsType(source, R.id.imageProfile, "field 'imageProfile'", RoundedImageView.class);
        target.imageSignUp = Utils.findRequiredViewAsType(source, R.id.imageSignUp, "field 'imageSignUp'", ImageView.class);
        target.buttonGender = Utils.findRequiredViewAsType(source, R.id.buttonGender, "field 'buttonGender'", MaterialRippleLayout.class);
        target.layoutButtonGender = Utils.findRequiredViewAsType(source, R.id.layoutButtonGender, "field 'layoutButtonGender'", ConstraintLayout.class);
        target.textGender = Utils.findRequiredViewAsType(source, R.id.textGender, "field 'textGender'", TextView.class);
        target.textErrorGender = Utils.findRequiredViewAsType(source, R.id.textErrorGender, "field 'textErrorGender'", TextView.class);
        target.buttonBirthDayDate = Utils.findRequiredViewAsType(source, R.id.buttonBirthDayDate, "field 'buttonBirthDayDate'", MaterialRippleLayout.class);
        target.layoutButtonBirthDayDate = Utils.findRequiredViewAsType(source, R.id.layoutButtonBirthDayDate, "field 'layoutButtonBirthDayDate'", ConstraintLayout.class);
        target.textBirthDayDate = Utils.findRequiredViewAsType(source, R.id.textBirthDayDate, "field 'textBirthDayDate'", TextView.class);
        target.textErrorBirthDayDate = Utils.findRequiredViewAsType(source, R.id.textErrorBirthDayDate, "field 'textErrorBirthDayDate'", TextView.class);
    }

    /**
     * Meant to be called once when the fragment's view hierarchy is torn down, so the fragment
     * stops holding references to views that are gone.
     */
    @Override
    public void unbind() {
        SignUpFragment target = this.target;
        // A second call finds target already null and throws, which makes a double unbind show up
        // as an error instead of being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields are nulled, so the state counts as unbound
        // even if nulling the fields were interrupted.
        this.target = null;

        // After these assignments every bound field is null, so any fragment code that touches a
        // view after unbind fails with a NullPointerException. The order of the assignments has no
        // effect.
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
        target.layoutGetUserNamePassword = null;
        target.buttonUploadUserprofile = null;
        target.layoutInputUseName = null;
        target.editTextUserName = null;
        target.textErrorUserName = null;
        target.layoutInputPassword = null;
        target.editTextPassword = null;
        target.textErrorPassword = null;
        target.layoutInputRePassword = null;
        target.editTextRePassword = null;
        target.textErrorRePassword = null;
        target.textButtonLogInSetUsername = null;
        target.textErrorPhoneNumber = null;
        target.imageProfile = null;
        target.imageSignUp = null;
        target.buttonGender = null;
        target.layoutButtonGender = null;
        target.textGender = null;
        target.textErrorGender = null;
        target.buttonBirthDayDate = null;
        target.layoutButtonBirthDayDate = null;
        target.textBirthDayDate = null;
        target.textErrorBirthDayDate = null;
    }
}

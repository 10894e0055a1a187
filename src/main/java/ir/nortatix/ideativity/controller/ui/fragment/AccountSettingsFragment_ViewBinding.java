/*
 * Connects AccountSettingsFragment's @BindView fields to views in an inflated layout and later
 * releases them. The constructor looks up each id in the source view, checks its type and assigns
 * it to the fragment. unbind drops the stored fragment reference and then sets every bound field
 * to null, so the fragment no longer holds views afterwards.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;

import ir.nortatix.ideativity.R;

public class AccountSettingsFragment_ViewBinding implements Unbinder {
	/**
	 * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
	 */
	private AccountSettingsFragment target;

	@UiThread
	public AccountSettingsFragment_ViewBinding(AccountSettingsFragment target, View source) {
		this.target = target;

		// Each lookup is required: a missing id or a view of another type makes construction fail,
		// and the quoted field name appears in that error.
		target.buttonBackToolbar = Utils.findRequiredViewAsType(source, R.id.buttonBackToolbar, "field 'buttonBackToolbar'", MaterialRippleLayout.class);
		target.layoutTextTitle = Utils.findRequiredViewAsType(source, R.id.layoutTextTitle, "field 'layoutTextTitle'", LinearLayout.class);
		target.textTitleToolbar = Utils.findRequiredViewAsType(source, R.id.textTitleToolbar, "field 'textTitleToolbar'", TextView.class);
		target.buttonEditProfile = Utils.findRequiredViewAsType(source, R.id.buttonEditProfile, "field 'buttonEditProfile'", MaterialRippleLayout.class);
		target.buttonChangePassword = Utils.findRequiredViewAsType(source, R.id.buttonChangePassword, "field 'buttonChangePassword'", MaterialRippleLayout.class);
		target.buttonSignature = Utils.findRequiredViewAsType(source, R.id.buttonSignature, "field 'buttonSignature'", MaterialRippleLayout.class);
		target.buttonTwoFactorAuthentication = Utils.findRequiredViewAsType(source, R.id.buttonTwoFactorAuthentication, "field 'buttonTwoFactorAuthentication'", MaterialRippleLayout.class);
		target.buttonMultiManagement = Utils.findRequiredViewAsType(source, R.id.buttonMultiManagement, "field 'buttonMultiManagement'", MaterialRippleLayout.class);
		target.buttonVerificationRequest = Utils.findRequiredViewAsType(source, R.id.buttonVerificationRequest, "field 'buttonVerificationRequest'", MaterialRippleLayout.class);
		target.buttonDeleteAccount = Utils.findRequiredViewAsType(source, R.id.buttonDeleteAccount, "field 'buttonDeleteAccount'", MaterialRippleLayout.class);
		target.buttonLogOut = Utils.findRequiredViewAsType(source, R.id.buttonLogOut, "field 'buttonLogOut'", MaterialRippleLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		// Copied to a local so the fields can still be cleared after the stored reference is
		// dropped below.
		AccountSettingsFragment target = this.target;
		if (target == null) {
			// Reached on a second unbind call, since the first call nulled target before clearing
			// the fields.
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.buttonBackToolbar = null;
		target.layoutTextTitle = null;
		target.textTitleToolbar = null;
		target.buttonEditProfile = null;
		target.buttonChangePassword = null;
		target.buttonSignature = null;
		target.buttonTwoFactorAuthentication = null;
		target.buttonMultiManagement = null;
		target.buttonVerificationRequest = null;
		target.buttonDeleteAccount = null;
		target.buttonLogOut = null;
	}
}

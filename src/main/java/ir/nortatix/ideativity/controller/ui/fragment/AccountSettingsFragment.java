/*
 * Account settings screen hosted in MainActivity. Once its layout is inflated and bound, it hides
 * the bottom navigation, titles the toolbar and attaches click handlers. Each handler goes back,
 * moves to another settings screen through MainActivity's navigation controller actions, or opens
 * the log-out dialog. All handlers share one click timestamp, so a tap on any button blocks taps
 * on every button until the click-time check passes again. Views are bound in onCreateView and
 * listeners are attached in onViewCreated, and the listeners depend on that order.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;

import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.component.dialog.LoadingDialog;
import ir.nortatix.ideativity.controller.ui.component.dialog.LogOutDialog;
import ir.nortatix.ideativity.utility.AppUtility;

public class AccountSettingsFragment extends Fragment {
	/**
	 * Argument keys written by newInstance and read back in onCreate.
	 */
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";
	/**
	 * Starts at 0 and is updated by whichever handler last accepted a click, so the debounce spans
	 * all buttons.
	 */
	long myLastClickTime = 0;
	@BindView(R.id.buttonBackToolbar)
	MaterialRippleLayout buttonBackToolbar;
	@BindView(R.id.layoutTextTitle)
	LinearLayout layoutTextTitle;
	@BindView(R.id.textTitleToolbar)
	TextView textTitleToolbar;
	@BindView(R.id.buttonEditProfile)
	MaterialRippleLayout buttonEditProfile;
	@BindView(R.id.buttonChangePassword)
	MaterialRippleLayout buttonChangePassword;
	@BindView(R.id.buttonSignature)
	MaterialRippleLayout buttonSignature;
	@BindView(R.id.buttonTwoFactorAuthentication)
	MaterialRippleLayout buttonTwoFactorAuthentication;
	@BindView(R.id.buttonMultiManagement)
	MaterialRippleLayout buttonMultiManagement;
	@BindView(R.id.buttonVerificationRequest)
	MaterialRippleLayout buttonVerificationRequest;
	@BindView(R.id.buttonDeleteAccount)
	MaterialRippleLayout buttonDeleteAccount;
	@BindView(R.id.buttonLogOut)
	MaterialRippleLayout buttonLogOut;
	private String mParam1;
	private String mParam2;
	LoadingDialog loadingDialog = new LoadingDialog();

	public AccountSettingsFragment() {
		// Required empty public constructor
	}

	/**
	 * Use this factory method to create a new instance of
	 * this fragment using the provided parameters.
	 *
	 * @param param1 Parameter 1.
	 * @param param2 Parameter 2.
	 * @return A new instance of fragment AccountSettingsFragment.
	 */
	public static AccountSettingsFragment newInstance(String param1, String param2) {
		AccountSettingsFragment fragment = new AccountSettingsFragment();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, param1);
		args.putString(ARG_PARAM2, param2);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments are absent when the fragment is created with the public constructor instead of
		// newInstance, which leaves both params null.
		if (getArguments() != null) {
			mParam1 = getArguments().getString(ARG_PARAM1);
			mParam2 = getArguments().getString(ARG_PARAM2);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_account_settings, container, false);
		// Fills the @BindView fields; they stay null until this runs, so the listener setup in
		// onViewCreated must come after it.
		ButterKnife.bind(this, view);

		return view;
	}

	/**
	 * Attaches the back action first, then makes the back button and title visible with the
	 * account title text.
	 */
	private void prepareToolbar() {
		initializeToolbar();
		buttonBackToolbar.setVisibility(View.VISIBLE);
		layoutTextTitle.setVisibility(View.VISIBLE);
		textTitleToolbar.setText(R.string.account_toolbar);
	}

	private void prepareView() {
		initializeView();
	}

	private void initializeToolbar() {
		// Delegates to the activity's back handling, so the effect matches the system back key.
		buttonBackToolbar.setOnClickListener(view -> {
			if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
				return;
			}
			myLastClickTime = SystemClock.elapsedRealtime();
			MainActivity.instance().onBackPressed();
		});
	}

	/**
	 * Each handler runs the same guard: it skips the click when the click-time check reports true,
	 * and otherwise records the time and acts.
	 */
	private void initializeView() {
		buttonEditProfile.setOnClickListener(view -> {
			if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
				return;
			}
			myLastClickTime = SystemClock.elapsedRealtime();
			// The action IDs must be reachable from the navigation controller's current
			// destination, or navigate cannot resolve them.
			MainActivity.instance().mainNav.getNavController().navigate(R.id.accountSettingsToEditProfileAction);
		});
		buttonChangePassword.setOnClickListener(view -> {
			if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
				return;
			}
			myLastClickTime = SystemClock.elapsedRealtime();
			MainActivity.instance().mainNav.getNavController().navigate(R.id.accountSettingsToChangePasswordAction);
		});
		buttonSignature.setOnClickListener(view -> {
			if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
				return;
			}
			myLastClickTime = SystemClock.elapsedRealtime();
			MainActivity.instance().mainNav.getNavController().navigate(R.id.accountSettingsToSignatureAction);
		});
		buttonTwoFactorAuthentication.setOnClickListener(view -> {
			if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
				return;
			}
			myLastClickTime = SystemClock.elapsedRealtime();
			MainActivity.instance().mainNav.getNavController()
					.navigate(R.id.accountSettingsToTwoFactorAuthenticationAction);
		});
		buttonMultiManagement.setOnClickListener(view -> {
			if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
				return;
			}
			myLastClickTime = SystemClock.elapsedRealtime();
			MainActivity.instance().mainNav.getNavController().navigate(R.id.accountSettingsToMultiManagementAction);
		});
		buttonVerificationRequest.setOnClickListener(view -> {
			if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
				return;
			}
			myLastClickTime = SystemClock.elapsedRealtime();
			MainActivity.instance().mainNav.getNavController().navigate(R.id.accountSettingsToVerificationRequestAction);
		});
		buttonDeleteAccount.setOnClickListener(view -> {
			if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
				return;
			}
			myLastClickTime = SystemClock.elapsedRealtime();
			MainActivity.instance().mainNav.getNavController().navigate(R.id.accountSettingsToDeleteAccountAction);
		});
		buttonLogOut.setOnClickListener(view -> {
			if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
				return;
			}
			myLastClickTime = SystemClock.elapsedRealtime();
			// The dialog receives this fragment along with its context.
			LogOutDialog.getInstance().showDialog(getContext(), this);
		});
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Hides the activity's bottom navigation before the toolbar and buttons are set up.
		MainActivity.instance().dismissBottomNavigation();
		prepareToolbar();
		prepareView();
	}
}

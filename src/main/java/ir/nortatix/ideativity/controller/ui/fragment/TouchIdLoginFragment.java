/*
 * Lets the user turn fingerprint login on or off with a switch. prepareToolbar wires the back
 * button. prepareView loads the switch from preferences and attaches a listener that checks
 * biometric availability through initializeFingerPrint and, when that passes, opens a
 * BiometricPrompt hosted by MainActivity. The doAction flag is shared by the listener, the prompt
 * callbacks and the availability check, so that switch changes made by the code itself do not
 * start another prompt.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import static androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG;
import static androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.constant.AppConstants;
import ir.nortatix.ideativity.utility.sharedPreference.GetSharedPreference;
import ir.nortatix.ideativity.utility.sharedPreference.SharedPreference;

import java.util.concurrent.Executor;

/**
 * Settings screen for fingerprint login. The preference is written only after the biometric prompt
 * succeeds. An error flips the switch back; a rejected attempt leaves it while the prompt stays open.
 */
public class TouchIdLoginFragment extends Fragment {
    /**
     * Bundle keys used by newInstance and onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.buttonBackToolbar)
    MaterialRippleLayout buttonBackToolbar;

    @BindView(R.id.layoutTextTitle)
    LinearLayout layoutTextTitle;

    @BindView(R.id.textTitleToolbar)
    TextView textTitleToolbar;

    @BindView(R.id.switchTouchIdLogin)
    SwitchCompat switchTouchIdLogin;

    @BindView(R.id.buttonTouchIdLogin)
    MaterialRippleLayout buttonTouchIdLogin;

    /**
     * Elapsed-realtime of the last accepted back click, checked through AppUtility; 0 means no
     * click yet.
     */
    long myLastClickTime = 0;

    /**
     * Guard for the switch listener: while it is false, checked changes made by this code are
     * ignored instead of opening another prompt.
     */
    boolean doAction = true;

    private String mParam1;
    private String mParam2;

    public TouchIdLoginFragment() {
        // Required empty public constructor
    }

    public static TouchIdLoginFragment newInstance(String param1, String param2) {
        TouchIdLoginFragment fragment = new TouchIdLoginFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_touch_id_login, container, false);

        ButterKnife.bind(this, view);

        return view;
    }

    private void prepareToolbar() {
        initializeToolbar();

        buttonBackToolbar.setVisibility(View.VISIBLE);
        layoutTextTitle.setVisibility(View.VISIBLE);
        textTitleToolbar.setText(R.string.touch_id_login);
    }

    private void initializeToolbar() {

        // A click is dropped when AppUtility's check on myLastClickTime returns true. Otherwise
        // the current time is stored before going back.
        buttonBackToolbar.setOnClickListener(v -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            }
            myLastClickTime = SystemClock.elapsedRealtime();

            MainActivity.instance().onBackPressed();
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Toolbar first, then the switch; both use the fields bound in onCreateView.
        prepareToolbar();
        prepareView();
    }

    private void prepareView() {
        initializeView();

        // The initial state is set before the listener is attached, so restoring the saved value
        // does not open a prompt.
        switchTouchIdLogin.setChecked(GetSharedPreference.getInstance().logInWithFingerPrint(MyApplication.getInstance().getApplicationContext()));

        switchTouchIdLogin.setOnCheckedChangeListener((compoundButton, isChecked) -> {

            // Example: the user turns the switch on, on a device with no biometric hardware.
            // doAction goes false and initializeFingerPrint calls revertSwitch. Its
            // setChecked(false) re-enters this listener and is ignored, no prompt is built, and
            // doAction is set back to true below.
            if (doAction) {

                doAction = false;

                // The prompt is built only when strong biometrics are available. Otherwise
                // initializeFingerPrint has already flipped the switch back or started enrollment.
                if (initializeFingerPrint()) {
                    // Callbacks run on MainActivity's main executor, so they can touch the switch
                    // directly.
                    Executor executor = ContextCompat.getMainExecutor(MainActivity.instance());
                    BiometricPrompt biometricPrompt = new BiometricPrompt(MainActivity.instance(), executor, new BiometricPrompt.AuthenticationCallback() {

                        @Override
                        public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                            super.onAuthenticationError(errorCode, errString);
                            // Revert the switch without starting a new prompt
                            doAction = false;
                            // An error, including the user pressing the negative button, restores
                            // the state the switch had before this toggle.
                            switchTouchIdLogin.setChecked(!switchTouchIdLogin.isChecked());
                            doAction = true;
                            CustomSnackBar.getInstance().showSnack(MainActivity.instance(), AppConstants.SnackBarTypes.ERROR_TYPE, false, false, null, getResources().getString(R.string.log_in_failed), null, null);
                        }

                        @Override
                        public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                            super.onAuthenticationSucceeded(result);
                            // isChecked is the value from the toggle that opened this prompt, so
                            // success saves that choice.
                            SharedPreference.getInstance().setLoginWithFingerPrint(MyApplication.getInstance().getApplicationContext(), isChecked);
                        }

                        @Override
                        public void onAuthenticationFailed() {
                            super.onAuthenticationFailed();
                            doAction = false;
                            // isChecked is already the shown state, and setChecked with an
                            // unchanged value fires no listener, so the switch keeps the user's
                            // setting.
                            switchTouchIdLogin.setChecked(isChecked);
                            doAction = true;
                            CustomSnackBar.getInstance().showSnack(MainActivity.instance(), AppConstants.SnackBarTypes.ERROR_TYPE, false, false, null, getResources().getString(R.string.log_in_failed), null, null);
                        }
                    });



                    // The negative button text is needed because no device-credential fallback is
                    // allowed, and build() throws without it in that case.
                    BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                            .setTitle(getResources().getString(R.string.require_touch_id))
                            .setDescription(getResources().getString(R.string.press_to_enable_touch_id_login))
                            .setNegativeButtonText(getResources().getString(R.string.cancel))
                            .build();

                    biometricPrompt.authenticate(promptInfo);
                }

                // Reset as soon as authenticate returns, not when the prompt finishes. The
                // callbacks set the flag around their own setChecked calls.
                doAction = true;
            }
        });
    }

    private void initializeView() {
        // Tapping the row flips the switch, which runs the same listener as tapping the switch
        // itself.
        buttonTouchIdLogin.setOnClickListener(view -> switchTouchIdLogin.setChecked(!switchTouchIdLogin.isChecked()));
    }

    /**
     * Returns true only when canAuthenticate reports BIOMETRIC_SUCCESS for strong biometrics.
     * Every other result returns false and no prompt is shown.
     */
    public boolean initializeFingerPrint() {

        BiometricManager biometricManager = BiometricManager.from(MainActivity.instance());
        // Starts true and is cleared in every branch except success.
        boolean tag = true;
        switch (biometricManager.canAuthenticate(BIOMETRIC_STRONG)) {
            case BiometricManager.BIOMETRIC_SUCCESS:
                Log.d("MY_APP_TAG", "App can authenticate using biometrics.");
                break;
            case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                tag = false;
                revertSwitch();
                Log.e("MY_APP_TAG", "No biometric features available on this device.");
                break;
            case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                tag = false;
                revertSwitch();
                Log.e("MY_APP_TAG", "Biometric features are currently unavailable.");
                break;
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                tag = false;
                // Prompts the user to create credentials that your app accepts.
                switchTouchIdLogin.setChecked(!switchTouchIdLogin.isChecked());
                Intent enrollIntent = new Intent(Settings.ACTION_BIOMETRIC_ENROLL);
                // Asks the enrollment screen for strong biometrics, the same class checked above.
                // If no activity handles the intent, the not-available snackbar is shown; this
                // branch shows no snackbar otherwise.
                enrollIntent.putExtra(Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED, BIOMETRIC_STRONG);
                try{
                    startActivity(enrollIntent);
                }catch (ActivityNotFoundException e){
                    CustomSnackBar.getInstance().showSnack(MainActivity.instance(), AppConstants.SnackBarTypes.ERROR_TYPE, false, false, null, getResources().getString(R.string.touch_id_not_available), null, null);
                }
                break;
            // Any other status, such as unsupported or unknown, is handled like missing hardware.
            default:
                tag = false;
                revertSwitch();
                break;
        }
        return tag;
    }

    /**
     * Flips the switch back to its state before the toggle and shows the not-available message.
     * Callers run this while doAction is false, so the listener ignores the flip.
     */
    private void revertSwitch() {
        switchTouchIdLogin.setChecked(!switchTouchIdLogin.isChecked());
        CustomSnackBar.getInstance().showSnack(MainActivity.instance(), AppConstants.SnackBarTypes.ERROR_TYPE, false, false, null, getResources().getString(R.string.touch_id_not_available), null, null);
    }
}

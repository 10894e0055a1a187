/*
 * Shows the privacy settings screen. When its view is created, it hides the main bottom navigation
 * and sets up the toolbar with a back button and title. It hides the touch-ID row when
 * isBiometricAvailable returns false. It then points each settings row at its own navigation
 * action through MainActivity's nav controller. All six click handlers share myLastClickTime as a
 * debounce. A click returns early when AppUtility reports the last accepted click as too recent;
 * otherwise the time is recorded and the action runs.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.biometric.BiometricManager;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;

import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.component.dialog.LoadingDialog;
import ir.nortatix.ideativity.utility.AppUtility;

public class PrivacySettingsFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.buttonBackToolbar)
    MaterialRippleLayout buttonBackToolbar;
    @BindView(R.id.layoutTextTitle)
    LinearLayout layoutTextTitle;
    @BindView(R.id.textTitleToolbar)
    TextView textTitleToolbar;
    @BindView(R.id.buttonBlockedUsers)
    MaterialRippleLayout buttonBlockedUsers;
    @BindView(R.id.buttonMutedUsers)
    MaterialRippleLayout buttonMutedUsers;
    @BindView(R.id.buttonVisibility)
    MaterialRippleLayout buttonVisibility;
    @BindView(R.id.buttonIncomingMessages)
    MaterialRippleLayout buttonIncomingMessages;
    @BindView(R.id.buttonTouchIdLogin)
    MaterialRippleLayout buttonTouchIdLogin;

    private String mParam1;
    private String mParam2;
    /**
     * Time, from SystemClock.elapsedRealtime, of the last accepted click on any button. Because
     * one field gates every handler, a quick tap on one row also blocks a tap on a different row.
     */
    long myLastClickTime = 0;
    LoadingDialog loadingDialog = new LoadingDialog();

    public PrivacySettingsFragment() {
        // Required empty public constructor
    }

    public static PrivacySettingsFragment newInstance(String param1, String param2) {
        PrivacySettingsFragment fragment = new PrivacySettingsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null arguments, as with the empty constructor, leave both parameter fields null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_privacy_settings, container, false);
        // Must come before prepareToolbar and prepareView in onViewCreated, which use every bound
        // field.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Attaches the back listener, then shows the back button and title block and sets the title
     * from a string resource.
     */
    private void prepareToolbar() {
        initializeToolbar();
        buttonBackToolbar.setVisibility(View.VISIBLE);
        layoutTextTitle.setVisibility(View.VISIBLE);
        textTitleToolbar.setText(R.string.privacy_toolbar);
    }

    private void prepareView() {
        // GONE, not INVISIBLE, so the row also gives up its space in the layout. initializeView
        // still attaches its listener, but a gone view cannot be tapped.
        if(!isBiometricAvailable()){
            buttonTouchIdLogin.setVisibility(View.GONE);
        }
        initializeView();
    }

    private void initializeToolbar() {
        buttonBackToolbar.setOnClickListener(view -> {
            // Debounce: if the back button was accepted and another button is tapped within
            // AppUtility's interval, that second tap is dropped here.
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            }
            // The time is recorded before the action, so a tap that arrives while navigation is
            // under way is already rejected.
            myLastClickTime = SystemClock.elapsedRealtime();
            // Back goes through the activity, not the nav controller directly.
            MainActivity.instance().onBackPressed();
        });
    }

    private void initializeView() {
        buttonTouchIdLogin.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            }
            myLastClickTime = SystemClock.elapsedRealtime();
            // Each row navigates by its own action id from the navigation graph; the debounce
            // stops one burst of taps from pushing the same destination twice.
            MainActivity.instance().mainNav.getNavController().navigate(R.id.privacySettingsToTouchIdLoginAction);
        });
        buttonBlockedUsers.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            }
            myLastClickTime = SystemClock.elapsedRealtime();
            MainActivity.instance().mainNav.getNavController().navigate(R.id.privacySettingsToBlockedUsersAction);
        });
        buttonMutedUsers.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            }
            myLastClickTime = SystemClock.elapsedRealtime();
            MainActivity.instance().mainNav.getNavController().navigate(R.id.privacySettingsToMutedUsersAction);
        });
        buttonVisibility.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            }
            myLastClickTime = SystemClock.elapsedRealtime();
            MainActivity.instance().mainNav.getNavController().navigate(R.id.privacySettingsToVisibilitySettingsAction);
        });
        buttonIncomingMessages.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            }
            myLastClickTime = SystemClock.elapsedRealtime();
            MainActivity.instance().mainNav.getNavController().navigate(R.id.privacySettingsToIncomingMessagesSettingsAction);
        });
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The bottom navigation is hidden before the toolbar and rows are set up, so this screen
        // shows without it.
        MainActivity.instance().dismissBottomNavigation();
        prepareToolbar();
        prepareView();
    }

    /**
     * Asks the support BiometricManager, using the MainActivity instance as context, and maps the
     * status to a flag. BIOMETRIC_SUCCESS and BIOMETRIC_ERROR_NONE_ENROLLED both give true. No
     * hardware and hardware unavailable give false. Any other status matches no case and leaves
     * bio false.
     */
    public boolean isBiometricAvailable() {
        BiometricManager biometricManager = BiometricManager.from(MainActivity.instance());
        boolean bio = false;
        // Only a strong biometric is checked, the same as the biometric-only prompt the row opens,
        // so a device with only a PIN, pattern or password does not report success.
        switch (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)) {
            case BiometricManager.BIOMETRIC_SUCCESS:
                bio = true;
                // These log calls only record which case matched; they do not change the result.
                Log.d("MY_APP_TAG", "App can authenticate using biometrics.");
                break;
            case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                Log.e("MY_APP_TAG", "No biometric features available on this device.");
                break;
            case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                Log.e("MY_APP_TAG", "Biometric features are currently unavailable.");
                break;
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                bio = true;
                break;
        }
        return bio;
    }
}

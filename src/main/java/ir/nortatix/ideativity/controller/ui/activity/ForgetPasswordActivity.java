/*
 * Hosts the password-recovery steps inside a navigation host. Each destination change notifies an
 * optional FragmentChangeListener, cancels pending APIClient requests after the first change, and
 * resets the media player. The mobile number and verification code kept in static fields of the
 * step fragments are cleared in onDestroy, and onBackPressed looks at the fragment on screen
 * before going back.
 */
package ir.nortatix.ideativity.controller.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.style.DynamicDrawableSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import butterknife.ButterKnife;

import io.github.rockerhieu.emojiconize.Emojiconize;

import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.component.customMediaPlayerController.MediaPlayerController;
import ir.nortatix.ideativity.controller.ui.fragment.ForgetPasswordInSettingsStepOneFragment;
import ir.nortatix.ideativity.controller.ui.fragment.ForgetPasswordInSettingsStepThreeFragment;
import ir.nortatix.ideativity.controller.ui.fragment.ForgetPasswordInSettingsStepTwoFragment;
import ir.nortatix.ideativity.controller.ui.fragment.FragmentChangeListener;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.utility.AppUtility;

public class ForgetPasswordActivity extends AppCompatActivity {
    @SuppressLint("StaticFieldLeak")
    public static ForgetPasswordActivity forgetPasswordActivity;
    public NavHostFragment forgetPasswordNav;

    boolean isFirstFragmentChange = true;
    /**
     * Only one listener is held; setting another replaces it.
     */
    FragmentChangeListener fragmentChangeListener;

    public static ForgetPasswordActivity instance() {
        return forgetPasswordActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so views inflated by this activity show
        // emoji at the 22dp size, aligned to the bottom.
        Emojiconize.activity(this)
                .size((int) getResources().getDimension(R.dimen.size_22_dp))
                .alignment(DynamicDrawableSpan.ALIGN_BOTTOM)
                .go();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        forgetPasswordActivity = this;
        isFirstFragmentChange = true;
        ButterKnife.bind(this);
        AppUtility.getInstance().setUpUI(findViewById(R.id.layoutForgetPassword), this);


        // The nav host is read from the layout set just above, and its controller drives the
        // listener below.
        forgetPasswordNav = (NavHostFragment)getSupportFragmentManager().findFragmentById(R.id.forgetPasswordNav);
        forgetPasswordNav.getNavController().addOnDestinationChangedListener(new NavController.OnDestinationChangedListener() {
            @Override
            public void onDestinationChanged(@NonNull NavController controller, @NonNull NavDestination destination,
                                             @Nullable Bundle arguments) {
                if (fragmentChangeListener != null)
                    fragmentChangeListener.onFragmentChanged();
                // For example, the startup destination sees the flag true and cancels nothing;
                // moving to step two later cancels whatever APIClient still has pending.
                if (!isFirstFragmentChange)
                    APIClient.getInstance().cancelRequests();
                isFirstFragmentChange = false;
                MediaPlayerController.resetPlayer();
            }
        });
    }

    public void setOnFragmentChangeListener(FragmentChangeListener fragmentChangeListener){
        this.fragmentChangeListener = fragmentChangeListener;
    }

    @Override
    protected void onDestroy() {
        // There is no isFinishing check here, so the values are cleared on every destroy,
        // including one followed by recreation after a rotation.
        ForgetPasswordInSettingsStepOneFragment.mobile = null;
        ForgetPasswordInSettingsStepTwoFragment.verificationCode = null;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The first child of the nav host is taken as the fragment on screen.
        Fragment fragment = forgetPasswordNav.getChildFragmentManager().getFragments().get(0);
        if (fragment instanceof ForgetPasswordInSettingsStepThreeFragment) {
            super.onBackPressed();
        }
        super.onBackPressed();
    }
}

/*
 * Hosts the login, sign-up and password-recovery screens in one navigation host. A destination
 * listener set up in onCreate notifies an optional FragmentChangeListener, cancels pending
 * APIClient requests on each change after the first, and resets the media player. Back presses are
 * routed by the fragment on screen: some screens close the task, while others step back through
 * their own pages before the default back runs.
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
import ir.nortatix.ideativity.controller.ui.fragment.ForgetPasswordFragment;
import ir.nortatix.ideativity.controller.ui.fragment.FragmentChangeListener;
import ir.nortatix.ideativity.controller.ui.fragment.JoinCommunitiesSignUpFragment;
import ir.nortatix.ideativity.controller.ui.fragment.LogInFragment;
import ir.nortatix.ideativity.controller.ui.fragment.SelectCategorySignUpFragment;
import ir.nortatix.ideativity.controller.ui.fragment.SignUpFragment;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.utility.AppUtility;

public class AuthenticationActivity extends AppCompatActivity {
    /**
     * True until the first destination callback, which comes for the screen shown at startup; that
     * callback skips request cancelling.
     */
    boolean isFirstFragmentChange = true;
    @SuppressLint("StaticFieldLeak")
    public static AuthenticationActivity authenticationActivity;
    public NavHostFragment authenticationNav;
    FragmentChangeListener fragmentChangeListener;

    public static AuthenticationActivity instance(){
        return authenticationActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Configured before super.onCreate and setContentView, so views this activity inflates
        // show emoji at the 22dp size, aligned to the bottom.
        Emojiconize.activity(this)
                .size((int) getResources().getDimension(R.dimen.size_22_dp))
                .alignment(DynamicDrawableSpan.ALIGN_BOTTOM)
                .go();
        super.onCreate(savedInstanceState);
        authenticationActivity = this;
        isFirstFragmentChange = true;
        setContentView(R.layout.activity_authentication);
        ButterKnife.bind(this);
        AppUtility.getInstance().setUpUI(findViewById(R.id.layoutAuthentication), this);


        authenticationNav = (NavHostFragment)getSupportFragmentManager().findFragmentById(R.id.authenticationNav);
        authenticationNav.getNavController().addOnDestinationChangedListener(new NavController.OnDestinationChangedListener() {
            @Override
            public void onDestinationChanged(@NonNull NavController controller, @NonNull NavDestination destination,
                                             @Nullable Bundle arguments) {
                if (fragmentChangeListener != null)
                    fragmentChangeListener.onFragmentChanged();
                // For example, at startup the flag is true and nothing is cancelled; a later move
                // from login to sign-up cancels whatever APIClient still has pending.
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
    public void onBackPressed() {
        // The first child of the nav host is taken as the screen being shown.
        Fragment fragment = authenticationNav.getChildFragmentManager().getFragments().get(0);
        if (fragment instanceof SelectCategorySignUpFragment || fragment instanceof JoinCommunitiesSignUpFragment) {
            // finishAndRemoveTask closes the activity and drops its task from recents instead of
            // going back to an earlier screen.
            finishAndRemoveTask();
        } else if (fragment instanceof LogInFragment) {
            // Login counts pages from 0: page 2 steps back to page 1 inside the fragment, and only
            // page 0 lets the activity go back.
            if (LogInFragment.instance().page != 0) {
                LogInFragment.instance().onBack();
            } else {
                super.onBackPressed();
            }
        } else if (fragment instanceof SignUpFragment) {
            // Sign-up and password recovery start at page 1; for example, page 3 steps back inside
            // the fragment, while page 1 takes the default back.
            if (SignUpFragment.instance().page != 1) {
                SignUpFragment.instance().onBack();
            } else {
                super.onBackPressed();
            }
        } else if (fragment instanceof ForgetPasswordFragment) {
            if (ForgetPasswordFragment.instance().page != 1) {
                ForgetPasswordFragment.instance().onBack();
            } else {
                super.onBackPressed();
            }
        }
    }
}

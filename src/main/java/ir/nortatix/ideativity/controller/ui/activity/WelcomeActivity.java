/*
 * Hosts the welcome navigation graph, applying the saved language before the layout is inflated
 * and exposing the latest instance through instance(). Each destination change notifies the
 * registered FragmentChangeListener, cancels pending API requests on every change except the
 * first, and resets the media player. Pressing back on LanguageFragment closes the whole task.
 */
package ir.nortatix.ideativity.controller.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import butterknife.ButterKnife;

import io.github.rockerhieu.emojiconize.Emojiconize;

import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.component.customMediaPlayerController.MediaPlayerController;
import ir.nortatix.ideativity.controller.ui.fragment.FragmentChangeListener;
import ir.nortatix.ideativity.controller.ui.fragment.LanguageFragment;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.sharedPreference.GetSharedPreference;

public class WelcomeActivity extends AppCompatActivity {
    public NavHostFragment welcomeNav;
    /**
     * Assigned in onCreate, so instance() returns the most recently created activity, or null
     * before any has been created.
     */
    public static WelcomeActivity welcomeActivity;
    FragmentChangeListener fragmentChangeListener;
    boolean isFirstFragmentChange = true;

    public static WelcomeActivity instance() {
        return welcomeActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Emoji sizing comes from the size_22_dp dimension and is set up before super.onCreate and
        // before the layout is inflated.
        Emojiconize.activity(this).size((int) getResources().getDimension(R.dimen.size_22_dp)).alignment(0).go();
        super.onCreate(savedInstanceState);

        welcomeActivity = this;
        isFirstFragmentChange = true;
        // Any stored language other than "en" falls back to "fa". The locale is applied before
        // setContentView so that the inflated layout uses it.
        if (GetSharedPreference.getInstance().getLocalLanguage(this).equals("en")) {
            AppUtility.updateLocal(this, "en");
        } else {
            AppUtility.updateLocal(this, "fa");
        }
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        AppUtility.getInstance().setUpUI(findViewById(R.id.layoutWelcome), this);
        welcomeNav = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.welcomeNav);
        // The listener also fires for the start destination. isFirstFragmentChange keeps that
        // first call from cancelling requests.
        welcomeNav.getNavController().addOnDestinationChangedListener(new NavController.OnDestinationChangedListener() {
            @Override
            public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
                if (fragmentChangeListener != null)
                    fragmentChangeListener.onFragmentChanged();
                if (!isFirstFragmentChange)
                    APIClient.getInstance().cancelRequests();
                isFirstFragmentChange = false;
                MediaPlayerController.resetPlayer();
            }
        });
    }

    public void setOnFragmentChangeListener(FragmentChangeListener listener) {
        this.fragmentChangeListener = listener;
    }

    @Override
    public void onBackPressed() {
        // The nav host's first child fragment is taken as the current screen. get(0) throws if the
        // host has no fragments.
        Fragment fragment = welcomeNav.getChildFragmentManager().getFragments().get(0);

        if (fragment instanceof LanguageFragment) {
            // Closes this activity and removes its task, instead of popping back past the language
            // screen.
            finishAndRemoveTask();
        } else
            super.onBackPressed();
    }
}

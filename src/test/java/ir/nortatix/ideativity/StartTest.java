/*
 * Tests the app's start: each test launches WelcomeActivity and then polls with waitUntil until
 * the splash has moved on. The current screen is read either as the first child fragment of
 * welcomeNav or as the next activity started. Tests that change the server's store set it back in
 * finally blocks, so the change never lasts past the step it is meant for.
 */
package ir.nortatix.ideativity;

import android.app.Activity;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ir.nortatix.ideativity.controller.ui.activity.AuthenticationActivity;
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.activity.WelcomeActivity;
import ir.nortatix.ideativity.controller.ui.fragment.LanguageFragment;
import ir.nortatix.ideativity.controller.ui.fragment.SplashFragment;
import ir.nortatix.ideativity.utility.constant.ServerConstants;
import ir.nortatix.ideativity.utility.sharedPreference.GetSharedPreference;
import ir.nortatix.ideativity.utility.sharedPreference.SharedPreference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The start and staying signed in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

    private WelcomeActivity launch() {
        // server() is called before the activity exists, so whatever it sets up is in place for
        // the splash's first request.
        server();
        return launch(WelcomeActivity.class, null);
    }

    private static Fragment current(WelcomeActivity activity) {
        // Takes the first child fragment as the current screen; an empty list throws
        // IndexOutOfBoundsException.
        return activity.welcomeNav.getChildFragmentManager().getFragments().get(0);
    }

    /** The launcher opens on the splash, with its logo and splash picture. */
    @Test
    public void launcherShowsSplash() {
        WelcomeActivity activity = launch();
        assertTrue(current(activity) instanceof SplashFragment);
        ImageView logo = activity.findViewById(R.id.imageAppLogo);
        ImageView splash = activity.findViewById(R.id.imageSplash);
        // isShown is true only if the view and all its ancestors are visible and attached to a
        // window.
        assertTrue(logo.isShown() && splash.isShown());
        assertNotNull(logo.getDrawable());
        // The logo is expected at once, but the splash picture only after loading, so it is
        // polled.
        waitUntil("the splash picture", () -> splash.getDrawable() != null);
    }

    /** Without a stored token the splash loads base data into Room and goes to the language screen. */
    @Test
    public void firstStartGoesToLanguage() {
        WelcomeActivity activity = launch();
        waitUntil("the language screen", () -> current(activity) instanceof LanguageFragment);
        // Base data must be both stored (three countries in Room) and applied to a static
        // constant; the boxed 1 makes assertEquals compare two Integer objects.
        assertEquals(3, MyApplication.getInstance().database.countryDao().getAll().size());
        assertEquals(Integer.valueOf(1), ServerConstants.DEFAULT_COUNTRY_ID);
    }

    /** With a stored token the splash goes to the main screen. */
    @Test
    public void signedInStartGoesToMain() {
        // Signing in before launch leaves a token in the app's preferences for the splash to find.
        signUp("starter").signInApp();
        WelcomeActivity activity = launch();
        waitUntil("the main screen", () -> nextStartedActivity(activity) instanceof MainActivity);
    }

    /** A version the server no longer accepts gets the forced-update dialog and stays on the splash. */
    @Test
    public void oldVersionMustUpdate() {
        // A minimum one above this build's code makes the build too old; for example, code 5
        // against a minimum of 6.
        server().store.minimumVersionCode = BuildConfig.VERSION_CODE + 1;
        try {
            WelcomeActivity activity = launch();
            waitUntil("the update dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            // Three more seconds of idling show that the splash does not move on later by itself.
            idleFor(3000);
            assertTrue(current(activity) instanceof SplashFragment);
            assertNull(shadowOf(activity).getNextStartedActivity());
        } finally {
            server().store.minimumVersionCode = 1;
        }
    }

    /** An expired access token is refreshed and the request tried again. */
    @Test
    public void expiredTokenIsRefreshed() {
        // A negative lifetime makes the tokens issued at sign-in already expired; the one-hour
        // value (3600000 ms) comes back before launch, so the refreshed token is valid.
        server().store.tokens.accessTokenLifetimeMillis = -1000;
        Account account;
        try {
            account = signUp("expired").signInApp();
        } finally {
            server().store.tokens.accessTokenLifetimeMillis = 3600000;
        }
        WelcomeActivity activity = launch();
        waitUntil("the main screen", () -> nextStartedActivity(activity) instanceof MainActivity);
        String token = GetSharedPreference.getInstance().getToken(activity);
        // A token that differs from the one issued at sign-in shows that a refresh happened and
        // its result was stored.
        assertTrue(!token.equals(account.token()));
    }

    /** A refused refresh signs the member out to the log-in screen. */
    @Test
    public void refusedRefreshSignsOut() {
        server().store.tokens.accessTokenLifetimeMillis = -1000;
        try {
            signUp("refused").signInApp();
        } finally {
            server().store.tokens.accessTokenLifetimeMillis = 3600000;
        }
        WelcomeActivity activity = launch();
        // The refresh token is overwritten after launch with a value the server will not accept.
        SharedPreference.getInstance().setUpRefreshToken(activity, "not-a-refresh-token");
        Activity[] next = new Activity[1];
        // A one-slot array lets the lambda keep the started activity, since lambdas capture only
        // effectively final locals.
        waitUntil("the log-in screen", () -> (next[0] = nextStartedActivity(activity)) != null);
        assertTrue(next[0] instanceof AuthenticationActivity);
        // Signing out must also clear the stored access token.
        assertNull(GetSharedPreference.getInstance().getToken(activity));
    }

    /**
     * Wraps Robolectric's Shadows.shadowOf to return the ShadowActivity type.
     */
    private static org.robolectric.shadows.ShadowActivity shadowOf(Activity activity) {
        return org.robolectric.Shadows.shadowOf(activity);
    }
}

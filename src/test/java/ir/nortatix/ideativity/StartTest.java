package ir.nortatix.ideativity;

import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ir.nortatix.ideativity.controller.ui.activity.WelcomeActivity;
import ir.nortatix.ideativity.controller.ui.fragment.SplashFragment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

    /** The launcher opens on the splash, with its logo and splash picture. */
    @Test
    public void launcherShowsSplash() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        idleFor(100);
        assertTrue(activity.welcomeNav.getChildFragmentManager().getFragments().get(0) instanceof SplashFragment);
        ImageView logo = activity.findViewById(R.id.imageAppLogo);
        ImageView splash = activity.findViewById(R.id.imageSplash);
        assertTrue(logo.isShown() && splash.isShown());
        assertNotNull(logo.getDrawable());
        waitUntil("the splash picture", () -> splash.getDrawable() != null);
    }
}

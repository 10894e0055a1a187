/*
 * Drives the app's welcome, log-in, sign-up, password-reset and first-run screens under
 * Robolectric against an in-process server whose store of members, texted codes and tokens the
 * tests read and change directly. The helpers chain: languageScreen starts the server and the
 * welcome activity, onboarding presses Start, logInScreen runs languageScreen first and then
 * launches the authentication activity, and signUpScreen and signUpThroughApp carry on from there.
 * Each step waits with waitUntil on a fragment class, a visible view or a screen text. idleFor
 * moves the clock past click guards and countdowns. The welcome flags in ServerConstants are
 * static, so they are cleared before every test.
 */
package ir.nortatix.ideativity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.hardware.biometrics.BiometricManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;

import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import ir.nortatix.ideativity.controller.ui.activity.AuthenticationActivity;
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.activity.WelcomeActivity;
import ir.nortatix.ideativity.controller.ui.adapter.JoinCommunitiesMembersAdapter;
import ir.nortatix.ideativity.controller.ui.fragment.EditFavoriteFieldsFragment;
import ir.nortatix.ideativity.controller.ui.fragment.ForgetPasswordFragment;
import ir.nortatix.ideativity.controller.ui.fragment.HomeFragment;
import ir.nortatix.ideativity.controller.ui.fragment.JoinCommunitiesSignUpFragment;
import ir.nortatix.ideativity.controller.ui.fragment.LanguageFragment;
import ir.nortatix.ideativity.controller.ui.fragment.LogInFragment;
import ir.nortatix.ideativity.controller.ui.fragment.OnBoardingFragment;
import ir.nortatix.ideativity.controller.ui.fragment.ProfileFragment;
import ir.nortatix.ideativity.controller.ui.fragment.SelectCategorySignUpFragment;
import ir.nortatix.ideativity.controller.ui.fragment.SignUpFragment;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.constant.ServerConstants;
import ir.nortatix.ideativity.utility.sharedPreference.GetSharedPreference;
import ir.nortatix.ideativity.utility.sharedPreference.SharedPreference;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Authentication and onboarding, through the app's own screens. */
@RunWith(RobolectricTestRunner.class)
public class AuthJobsTest extends AppTest {

    /** The welcome flags live in static fields; a run's earlier test must not leave any behind. */
    @Before
    public void noWelcomeFlags() {
        ServerConstants.MUST_SHOW_HAPPY_BIRTH_DAY = false;
        ServerConstants.MUST_SHOW_FIRST_GIFT = false;
        ServerConstants.MUST_SELECT_CATEGORY = false;
    }

    /** English chosen on the first run: the screen turns English and Start reloads base data in it. */
    @Test
    public void chooseLanguageOnFirstRun() {
        // The language screen is up once its LanguageFragment is the navigation host's current
        // fragment.
        WelcomeActivity first = languageScreen();
        // Before a language is chosen, the Room gender table holds the non-English label for id 1.
        // The same id reads "Male" after Start, which shows the base data was fetched again in
        // English.
        assertEquals("مرد", gender(1));
        // Robolectric's recreate() gives the new window focus within one idle, which needs the
        // window's first frame; and the old screen's pending frame holds the recreate back until
        // the clock moves. So frames run without the clock moving until the new screen is there.
        org.robolectric.shadows.ShadowChoreographer.setPaused(false);
        click(first.findViewById(R.id.buttonEnglish));
        // recreate() builds a new WelcomeActivity object, so the wait compares against the old
        // instance. Waiting on the fragment type alone could pass while the old screen is still
        // current.
        waitUntil("the recreated screen", () -> WelcomeActivity.instance() != first);
        // Pausing again puts frames back on the clock for the rest of the test.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        // The recreated instance is fetched only after the wait, because first no longer holds the
        // screen.
        WelcomeActivity welcome = WelcomeActivity.instance();
        waitUntil("the language screen again", () -> current(welcome) instanceof LanguageFragment);
        // The chosen language is stored in preferences as "en".
        assertEquals("en", GetSharedPreference.getInstance().getLocalLanguage(welcome));
        assertTrue(texts(welcome.findViewById(R.id.layoutWelcome)).contains("Start"));

        click(welcome.findViewById(R.id.buttonStart));
        waitUntil("onboarding", () -> current(welcome) instanceof OnBoardingFragment);
        assertEquals("Male", gender(1));
        // Country id 2 reads "Turkey" after the English reload. The sign-up test also expects id 2
        // for the +90 code.
        assertEquals("Turkey", MyApplication.getInstance().database.countryDao().getCountryWithID(2).getCountryTitle());
    }


    /**
     * The tour pages through its seven slides, each shown; the check on the last one opens the
     * log-in screen.
     */
    @Test
    public void onboardingTourEndsOnLogIn() {
        WelcomeActivity welcome = onboarding();
        androidx.viewpager.widget.ViewPager pager = welcome.findViewById(R.id.pagerOnBoarding);
        View next = welcome.findViewById(R.id.iconProgress);
        // Slide 0 must be laid out before the first click, so that the first check starts from a
        // settled pager.
        waitUntil("slide 1 shown", () -> slideShown(pager));
        // Six clicks move from item 0 to item 6, the last of seven slides. Each click's index is
        // checked at once, for example the third click expects item 3, and then the slide must be
        // drawn before the next click.
        for (int page = 1; page < 7; page++) {
            click(next);
            assertEquals(page, pager.getCurrentItem());
            waitUntil("slide " + (page + 1) + " shown", () -> slideShown(pager));
        }
        // Nothing has been started yet, so the six clicks only turned pages.
        assertNull(Shadows.shadowOf(welcome).getNextStartedActivity());
        // The seventh click, on the last slide, leaves the tour.
        click(next);
        Activity auth = nextStartedActivity(welcome);
        assertTrue(auth instanceof AuthenticationActivity);
        // The cast is needed because current is overloaded per activity type.
        waitUntil("the log-in screen", () -> current((AuthenticationActivity) auth) instanceof LogInFragment);
    }

    /** The current item's slide (pages lie side by side, a pager's width apart) has a height and is shown. */
    private static boolean slideShown(androidx.viewpager.widget.ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View slide = pager.getChildAt(i);
            // A child counts as the current slide when its left edge equals the item index times
            // the pager width. With width 1080 and item 2, that is the child at left 2160. A
            // height above zero and isShown() rule out a page that is attached but not yet laid
            // out or is hidden.
            if (slide.getLeft() == pager.getCurrentItem() * pager.getWidth() && slide.getHeight() > 0 && slide.isShown())
                return true;
        }
        // No child matched, so the caller's waitUntil keeps polling.
        return false;
    }

    /** Skip leaves the tour at once. */
    @Test
    public void onboardingSkip() {
        WelcomeActivity welcome = onboarding();
        // Skip is pressed on the first slide, and the log-in activity starts without paging.
        click(welcome.findViewById(R.id.buttonSkip));
        assertTrue(nextStartedActivity(welcome) instanceof AuthenticationActivity);
    }

    /** With two-factor on, the password leads to the SMS code page; the texted code signs in. */
    @Test
    public void logInWithTwoFactorCode() {
        Account account = settledAccount("twofactor");
        // The flag is set on this one member's server record, so only this account is sent to the
        // SMS step.
        server().store.byUsername(account.username).twoFactor = true;
        AuthenticationActivity auth = logInScreen();
        typeCredentials(auth, account.username, account.password);
        click(auth.findViewById(R.id.buttonSingIn));
        View codePage = auth.findViewById(R.id.layoutPhoneVerification);
        waitUntil("the code page", codePage::isShown);
        // The code page shows the mobile number the code was texted to.
        assertTrue(texts(codePage).contains(account.mobile));
        // Waits until the timer has written a time of the form m:ss with minutes 0 to 2, for
        // example 1:59, which shows the countdown is running.
        waitUntil("the countdown", () -> text(auth, R.id.textTime).matches("[0-2]:[0-5]\\d"));

        ((EditText) auth.findViewById(R.id.inputVerificationCode)).setText(server().store.sms.last(account.mobile));
        // No button is pressed after the code is typed: entering the code alone leads to the main
        // screen.
        waitUntil("the main screen", () -> nextStartedActivity(auth) instanceof MainActivity);
        // The current user and the saved log-in pair are both written, and a token is held.
        assertEquals(account.username, GetSharedPreference.getInstance().getUserName(auth));
        assertEquals(account.username, GetSharedPreference.getInstance().getLogInUsername(auth));
        assertEquals(account.password, GetSharedPreference.getInstance().getLogInPassword(auth));
        assertNotNull(GetSharedPreference.getInstance().getToken(auth));
    }

    /** A wrong password or code is refused with the server's message; a late code can be sent again. */
    @Test
    public void logInRefusals() {
        Account account = settledAccount("refusals");
        server().store.byUsername(account.username).twoFactor = true;
        AuthenticationActivity auth = logInScreen();

        // Sign-in is pressed with both fields empty. After a second of idle the code page is still
        // hidden, so empty input never reaches the code step.
        click(auth.findViewById(R.id.buttonSingIn));
        idleFor(1000);
        assertFalse(auth.findViewById(R.id.layoutPhoneVerification).isShown());

        typeCredentials(auth, account.username, "wrong-password");
        click(auth.findViewById(R.id.buttonSingIn));
        // The refusal text comes back as the server's message, matched among everything on screen,
        // snack bars included.
        waitUntil("the refusal", () -> shown(auth).contains("نام کاربری یا رمز عبور اشتباه است"));

        typeCredentials(auth, account.username, account.password);
        click(auth.findViewById(R.id.buttonSingIn));
        waitUntil("the code page", auth.findViewById(R.id.layoutPhoneVerification)::isShown);
        // The real code is kept for two uses. The wrong code is picked to differ from it: 1234, or
        // 4321 when the real code happens to be 1234. The resend is also detected by comparing
        // against it.
        String code = server().store.sms.last(account.mobile);
        ((EditText) auth.findViewById(R.id.inputVerificationCode)).setText(code.equals("1234") ? "4321" : "1234");
        waitUntil("the wrong code", () -> shown(auth).contains("کد وارد شده اشتباه است"));
        // A refused code leaves no token stored.
        assertNull(GetSharedPreference.getInstance().getToken(auth));

        // 122 seconds of idle outlasts the countdown, so the timer view turns into the send-again
        // link, which is clickable.
        idleFor(122000);
        assertEquals(auth.getString(R.string.send_again), text(auth, R.id.textTime));
        click(auth.findViewById(R.id.textTime));
        // The resend counts as done only when the server's last code for the mobile has changed
        // and the code box has been emptied, so the old digits cannot carry over.
        waitUntil("a new code", () -> !code.equals(server().store.sms.last(account.mobile))
                && ((EditText) auth.findViewById(R.id.inputVerificationCode)).getText().length() == 0);
        ((EditText) auth.findViewById(R.id.inputVerificationCode)).setText(server().store.sms.last(account.mobile));
        waitUntil("the main screen", () -> nextStartedActivity(auth) instanceof MainActivity);
    }

    /** A member who turned fingerprint log-in on signs in again with the fingerprint alone. */
    @Test
    public void logInWithFingerprint() {
        // The account has fingerprint log-in on, its log-in stored, biometrics reported as
        // available, and it is signed out.
        Account account = fingerprintAccount("finger");
        AuthenticationActivity auth = logInScreen();
        View finger = auth.findViewById(R.id.buttonFingerPrint);
        // The button shows only because the flag is set and the biometric manager reports that it
        // can authenticate.
        assertTrue(finger.isShown());
        // The user name field is filled from what survived the sign-out in fingerprintAccount.
        assertEquals(account.username, ((EditText) auth.findViewById(R.id.editTextUserName)).getText().toString());

        click(finger);
        // Robolectric's biometric prompt shadow completes the open prompt as a success. No
        // password is typed.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        waitUntil("the main screen", () -> nextStartedActivity(auth) instanceof MainActivity);
        assertEquals(account.username, GetSharedPreference.getInstance().getUserName(auth));
    }

    /** A fingerprint not recognised shows "log in failed"; with fingerprint log-in turned off there is no button. */
    @Test
    public void fingerprintRefusals() {
        fingerprintAccount("nofinger");
        AuthenticationActivity auth = logInScreen();
        click(auth.findViewById(R.id.buttonFingerPrint));
        // One failed attempt on the open prompt leads to the log-in-failed text and no token.
        ShadowBiometricPrompt.failCurrentSessionOnce();
        waitUntil("the failure", () -> shown(auth).contains(auth.getString(R.string.log_in_failed)));
        assertNull(GetSharedPreference.getInstance().getToken(auth));

        // The flag is turned off directly in preferences, and a fresh log-in screen is opened to
        // check that the button is gone.
        SharedPreference.getInstance().setLoginWithFingerPrint(auth, false);
        AuthenticationActivity again = logInScreen();
        assertFalse(again.findViewById(R.id.buttonFingerPrint).isShown());
    }

    /**
     * Sign-up in three pages: a Turkish mobile, the texted code, then username, password, gender
     * and birth date.
     */
    @Test
    public void signUp() {
        AuthenticationActivity auth = signUpScreen();
        click(auth.findViewById(R.id.buttonCountryCode));
        // The country sheet lists dialling codes. Tapping "90" picks the country the server stores
        // as id 2.
        tap(sheet(auth, "Select Country BottomSheet"), "90");
        assertEquals("+90", text(auth, R.id.textCountryCode));
        // A ten-digit mobile: 532 followed by seven digits from 1000000 plus nanoTime mod 9000000.
        // For example 1000000 + 4567890 gives 5325567890, which keeps runs from reusing a number.
        String mobile = "532" + (1000000 + System.nanoTime() % 9000000);
        ((EditText) auth.findViewById(R.id.editTextPhoneNumber)).setText(mobile);
        // A second of idle before Continue gets past the click guard. Most clicks below are
        // preceded by the same pause.
        idleFor(1000);
        click(auth.findViewById(R.id.buttonContinue));
        waitUntil("the code page", auth.findViewById(R.id.layoutPhoneVerification)::isShown);
        // The code page echoes the number just entered.
        assertEquals(mobile, text(auth, R.id.textPhoneNumber));
        ((EditText) auth.findViewById(R.id.inputVerificationCode)).setText(server().store.sms.last(mobile));
        waitUntil("the profile page", auth.findViewById(R.id.layoutGetUserNamePassword)::isShown);

        String username = "newbie" + System.nanoTime() % 100000;
        ((EditText) auth.findViewById(R.id.editTextUserName)).setText(username);
        ((EditText) auth.findViewById(R.id.editTextPassword)).setText("secret9");
        ((EditText) auth.findViewById(R.id.editTextRePassword)).setText("secret9");
        idleFor(1000);
        click(auth.findViewById(R.id.buttonGender));
        // The second gender label is chosen, which the server later records as genderId 2.
        tap(sheet(auth, "Select Gender Bottomsheet"), "زن");
        assertEquals("زن", text(auth, R.id.textGender));
        idleFor(1000);
        click(auth.findViewById(R.id.buttonBirthDayDate));
        // The birth-date picker opens as a plain dialog, so it is taken from ShadowDialog rather
        // than from the fragment manager.
        Dialog dates = ShadowDialog.getLatestDialog();
        NumberPicker years = dates.findViewById(R.id.pickerYear);
        // The year is set thirty below the picker's starting value. turn() also fires the change
        // listener.
        turn(years, years.getValue() - 30);
        click(dates.findViewById(R.id.buttonSetDateTime));
        // Set closes the dialog and writes a date into the birth-date field.
        assertFalse(dates.isShowing());
        assertFalse(text(auth, R.id.textBirthDayDate).isEmpty());

        idleFor(1000);
        click(auth.findViewById(R.id.buttonContinue));
        // A successful sign-up lands on the favourite-fields page.
        waitUntil("the favourite fields", () -> current(auth) instanceof SelectCategorySignUpFragment);

        // The member is read back from the server store by the generated username.
        Store.Member member = server().store.byUsername(username);
        assertEquals(mobile, member.mobile);
        // The +90 choice was sent as country id 2.
        assertEquals(2, member.phoneCodeCountryId);
        assertEquals(2, member.genderId);
        Calendar birth = Calendar.getInstance();
        birth.setTime(member.birthDate);
        // Age is the difference in years only. The bounds of 29 to 31 allow for the picker
        // starting a year away from the current one.
        int age = Calendar.getInstance().get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        assertTrue("age " + age, age >= 29 && age <= 31);
        // The password saved locally for log-in is the one the server holds.
        assertEquals(member.password, GetSharedPreference.getInstance().getLogInPassword(auth));
        assertEquals(username, GetSharedPreference.getInstance().getUserName(auth));
    }

    /** Each page checks its input: empty mobile, wrong code, short username, other repeat, no gender or date. */
    @Test
    public void signUpChecks() {
        AuthenticationActivity auth = signUpScreen();
        // Continue with no number sets the phone error text without leaving the page.
        click(auth.findViewById(R.id.buttonContinue));
        assertEquals(auth.getString(R.string.please_enter_phone_number), text(auth, R.id.textErrorPhoneNumber));

        // newMobile gives a number no member has, so the code page can be reached.
        String mobile = newMobile();
        ((EditText) auth.findViewById(R.id.editTextPhoneNumber)).setText(mobile);
        idleFor(1000);
        click(auth.findViewById(R.id.buttonContinue));
        waitUntil("the code page", auth.findViewById(R.id.layoutPhoneVerification)::isShown);
        String code = server().store.sms.last(mobile);
        ((EditText) auth.findViewById(R.id.inputVerificationCode)).setText(code.equals("1234") ? "4321" : "1234");
        // A wrong code on sign-up shows the server's message, and the right code then still
        // proceeds.
        waitUntil("the wrong code", () -> shown(auth).contains("کد وارد شده اشتباه است"));
        ((EditText) auth.findViewById(R.id.inputVerificationCode)).setText(code);
        waitUntil("the profile page", auth.findViewById(R.id.layoutGetUserNamePassword)::isShown);

        ((EditText) auth.findViewById(R.id.editTextUserName)).setText("abc");
        ((EditText) auth.findViewById(R.id.editTextPassword)).setText("secret9");
        ((EditText) auth.findViewById(R.id.editTextRePassword)).setText("secret8");
        idleFor(1000);
        // The username "abc" is too short, the repeat differs, and no gender or date was set. A
        // single Continue must show all four errors at once.
        click(auth.findViewById(R.id.buttonContinue));
        idleFor(1000);
        assertEquals(auth.getString(R.string.please_insert_username_completely), text(auth, R.id.textErrorUserName));
        assertEquals(auth.getString(R.string.passwords_are_not_same), text(auth, R.id.textErrorRePassword));
        assertEquals(auth.getString(R.string.select_gender), text(auth, R.id.textErrorGender));
        assertEquals(auth.getString(R.string.select_birth_date), text(auth, R.id.textErrorBirthDayDate));
        // No member exists for the mobile, so the checks stopped the request before it reached the
        // server.
        assertNull(server().store.byMobile(mobile));
        // The page stays on the sign-up fragment.
        assertTrue(current(auth) instanceof SignUpFragment);
    }

    /** After sign-up the member picks two favourite fields and goes on to the suggested communities. */
    @Test
    public void pickFavouriteFieldsAfterSignUp() {
        // Gives a freshly signed-up member sitting on the favourite-fields grid.
        AuthenticationActivity auth = signUpThroughApp();
        View grid = waitForCategories(auth);
        // The first grid item is the "all" entry, which favouriteFieldsChecks shows selects every
        // field.
        assertEquals("همه", texts(grid).get(0));
        // tap climbs from the label to its clickable parent.
        tap(grid, "فناوری");
        tap(grid, "علم");
        click(auth.findViewById(R.id.buttonNext));
        waitUntil("the communities", () -> current(auth) instanceof JoinCommunitiesSignUpFragment);
        Store.Member member = server().store.byUsername(GetSharedPreference.getInstance().getUserName(auth));
        // The two tapped labels are stored as ids 1 and 4, and List.copyOf keeps the store's
        // iteration order for the comparison.
        assertEquals(List.of(1, 4), List.copyOf(member.favouriteCategories));
        // Choosing fields clears the server's must-select flag.
        assertFalse(member.mustSelectCategory);
    }

    /** Nothing chosen is refused with the minimum; "all" chooses every field; Back leaves the app. */
    @Test
    public void favouriteFieldsChecks() {
        AuthenticationActivity auth = signUpThroughApp();
        View grid = waitForCategories(auth);
        // Next with nothing chosen is refused.
        click(auth.findViewById(R.id.buttonNext));
        // The message is built from two strings around " 1 ", so the minimum is one field.
        waitUntil("the minimum", () -> shown(auth).contains(auth.getString(R.string.select) + " 1 " + auth.getString(R.string.or_more_interest)));
        assertTrue(current(auth) instanceof SelectCategorySignUpFragment);

        // Tapping the "all" entry, without any single field, is enough to pass.
        tap(grid, "همه");
        idleFor(1000);
        click(auth.findViewById(R.id.buttonNext));
        waitUntil("the communities", () -> current(auth) instanceof JoinCommunitiesSignUpFragment);
        Store.Member member = server().store.byUsername(GetSharedPreference.getInstance().getUserName(auth));
        // All five field ids are stored.
        assertEquals(List.of(1, 2, 3, 4, 5), List.copyOf(member.favouriteCategories));

        // Back from the communities page finishes the activity rather than returning to the grid.
        auth.onBackPressed();
        assertTrue(auth.isFinishing());
    }

    /** The new member follows two suggested members, unfollows one, and finishes on the main screen. */
    @Test
    public void followSuggestedCommunities() {
        Account first = settledAccount("suggestedA");
        Account second = settledAccount("suggestedB");
        // Both accounts get every field, so they share fields with a new member who picks "all"
        // and appear among the suggestions.
        for (Account account : new Account[]{first, second})
            server().store.byUsername(account.username).favouriteCategories.addAll(List.of(1, 2, 3, 4, 5));
        AuthenticationActivity auth = signUpThroughApp();
        View grid = waitForCategories(auth);
        tap(grid, "همه");
        click(auth.findViewById(R.id.buttonNext));
        waitUntil("the communities", () -> current(auth) instanceof JoinCommunitiesSignUpFragment);
        RecyclerView list = auth.findViewById(R.id.recyclerJoinCommunitiesMembers);
        // The wait is for more than one row, since the two prepared members must both be listed.
        waitUntil("the suggestions", () -> list.getAdapter().getItemCount() > 1);

        // row scrolls the member into view and waits for its laid-out holder before the button is
        // taken.
        View firstRow = row(list, first.username);
        click(firstRow.findViewById(R.id.buttonFollow));
        // The row is looked up again, because the list may have rebound it after the answer.
        waitUntil("following", () -> texts(row(list, first.username)).contains(auth.getString(R.string.following)));
        idleFor(1000);
        // On a slow network a second tap, after the click guard, comes before the first answer.
        View secondRow = row(list, second.username);
        // The store's lock is held across both taps. The row must still end as following once, not
        // be toggled back by the second tap.
        synchronized (server().store) {
            click(secondRow.findViewById(R.id.buttonFollow));
            idleFor(1000);
            click(secondRow.findViewById(R.id.buttonFollow));
        }
        waitUntil("following", () -> texts(row(list, second.username)).contains(auth.getString(R.string.following)));
        idleFor(1000);
        // Tapping the first member again unfollows them, while the second stays followed.
        click(row(list, first.username).findViewById(R.id.buttonFollow));
        waitUntil("unfollowed", () -> texts(row(list, first.username)).contains(auth.getString(R.string.follow)));
        assertTrue(texts(row(list, second.username)).contains(auth.getString(R.string.following)));

        Store.Member me = server().store.byUsername(GetSharedPreference.getInstance().getUserName(auth));
        // The server's followings list holds only the second member's id.
        assertEquals(List.of(server().store.byUsername(second.username).memberId), List.copyOf(me.followings));
        click(auth.findViewById(R.id.buttonNext));
        // Next on the communities page opens the main screen.
        assertTrue(nextStartedActivity(auth) instanceof MainActivity);
    }


    /** A logged-out member resets the password with the texted code and is signed in with it. */
    @Test
    public void recoverForgottenPassword() {
        Account account = settledAccount("forgot");
        AuthenticationActivity auth = logInScreen();
        // The forget-password link is on the log-in screen, reached here by a logged-out member.
        click(auth.findViewById(R.id.textButtonForgetPassword));
        waitUntil("the reset screen", () -> current(auth) instanceof ForgetPasswordFragment);
        ((EditText) auth.findViewById(R.id.editTextPhoneNumber)).setText(account.mobile);
        click(auth.findViewById(R.id.buttonContinue));
        waitUntil("the code page", auth.findViewById(R.id.layoutPhoneVerification)::isShown);
        ((EditText) auth.findViewById(R.id.inputVerificationCode)).setText(server().store.sms.last(account.mobile));
        // The right code moves on to the new-password page.
        waitUntil("the new password page", auth.findViewById(R.id.layoutChangePassword)::isShown);
        ((EditText) auth.findViewById(R.id.editTextPassword)).setText("renewed1");
        ((EditText) auth.findViewById(R.id.editTextRePassword)).setText("renewed1");
        idleFor(1000);
        click(auth.findViewById(R.id.buttonContinue));
        waitUntil("the main screen", () -> nextStartedActivity(auth) instanceof MainActivity);
        // The server's record holds the new password, and the member is signed in with it.
        assertEquals("renewed1", server().store.byUsername(account.username).password);
        assertEquals(account.username, GetSharedPreference.getInstance().getUserName(auth));
    }

    /** An unknown mobile is refused, a wrong code clears the boxes, unequal passwords are caught. */
    @Test
    public void forgottenPasswordChecks() {
        Account account = settledAccount("forgot");
        AuthenticationActivity auth = logInScreen();
        click(auth.findViewById(R.id.textButtonForgetPassword));
        waitUntil("the reset screen", () -> current(auth) instanceof ForgetPasswordFragment);
        ((EditText) auth.findViewById(R.id.editTextPhoneNumber)).setText("9350000000");
        click(auth.findViewById(R.id.buttonContinue));
        waitUntil("the refusal", () -> shown(auth).contains("حسابی با این شماره موبایل وجود ندارد"));

        ((EditText) auth.findViewById(R.id.editTextPhoneNumber)).setText(account.mobile);
        // The number field is overwritten in place, and a second of idle gets past the click
        // guard.
        idleFor(1000);
        click(auth.findViewById(R.id.buttonContinue));
        waitUntil("the code page", auth.findViewById(R.id.layoutPhoneVerification)::isShown);
        String code = server().store.sms.last(account.mobile);
        EditText pin = auth.findViewById(R.id.inputVerificationCode);
        // The wrong code is chosen to differ from the real one, as in logInRefusals.
        pin.setText(code.equals("1234") ? "4321" : "1234");
        // On this screen a wrong code empties the code boxes rather than only showing a message,
        // and the code page stays.
        waitUntil("the boxes cleared", () -> pin.getText().length() == 0);
        assertTrue(auth.findViewById(R.id.layoutPhoneVerification).isShown());

        // The same code box now takes the real code.
        pin.setText(code);
        waitUntil("the new password page", auth.findViewById(R.id.layoutChangePassword)::isShown);
        ((EditText) auth.findViewById(R.id.editTextPassword)).setText("renewed1");
        ((EditText) auth.findViewById(R.id.editTextRePassword)).setText("renewed2");
        idleFor(1000);
        click(auth.findViewById(R.id.buttonContinue));
        // Unequal passwords are caught on the client.
        assertEquals(auth.getString(R.string.passwords_are_not_same), text(auth, R.id.textErrorRePassword));
        // The server password is unchanged.
        assertEquals(account.password, server().store.byUsername(account.username).password);
    }

    /** Changing the number on a code page and leaving the screen stops its countdown with it. */
    @Test
    public void leaveCodePageWhileCountingDown() {
        Account account = settledAccount("forgot");
        AuthenticationActivity auth = logInScreen();
        click(auth.findViewById(R.id.textButtonForgetPassword));
        waitUntil("the reset screen", () -> current(auth) instanceof ForgetPasswordFragment);
        ((EditText) auth.findViewById(R.id.editTextPhoneNumber)).setText(account.mobile);
        click(auth.findViewById(R.id.buttonContinue));
        waitUntil("the code page", auth.findViewById(R.id.layoutPhoneVerification)::isShown);
        // One second lets the countdown start before the page is left.
        idleFor(1000);
        // The number is changed and then the screen is left with Back, while the timer is still
        // counting.
        click(auth.findViewById(R.id.textButtonChangePhoneNumber));
        auth.onBackPressed();
        waitUntil("the log-in screen", () -> current(auth) instanceof LogInFragment);
        // Idling through several countdown ticks, with no assertion, lets any timer still tied to
        // the left page fire. The test passes as long as nothing throws.
        idleFor(3000);

        idleFor(1000);
        // The same leave-while-counting path is repeated from the sign-up code page.
        click(auth.findViewById(R.id.textButtonSignUp));
        waitUntil("the sign-up screen", () -> current(auth) instanceof SignUpFragment);
        ((EditText) auth.findViewById(R.id.editTextPhoneNumber)).setText(newMobile());
        idleFor(1000);
        click(auth.findViewById(R.id.buttonContinue));
        waitUntil("the code page", auth.findViewById(R.id.layoutPhoneVerification)::isShown);
        idleFor(1000);
        click(auth.findViewById(R.id.textButtonChangePhoneNumber));
        auth.onBackPressed();
        waitUntil("the log-in screen", () -> current(auth) instanceof LogInFragment);
        // Three more seconds of ticks after leaving the sign-up code page.
        idleFor(3000);
    }

    /**
     * On the main screen an expired access token is refreshed with the refresh token and the call
     * made again; once the refresh is refused, the member is sent to the log-in screen.
     */
    @Test
    public void staySignedInOnMainScreen() {
        Account account = settledAccount("stale");
        // logIn signs the account in and returns the main activity.
        MainActivity main = logIn(account);
        String refresh = GetSharedPreference.getInstance().getRefreshToken(main);
        // The expired token is issued directly through the API, so the app's stored tokens are not
        // touched.
        String expired = expiredToken(account);
        // Only the access token is swapped, and the valid refresh token stays.
        SharedPreference.getInstance().setUpToken(main, expired);
        idleFor(1000);
        // Opening the profile makes a call with the expired token.
        click(main.findViewById(R.id.buttonProfile));
        // The profile counts as loaded only once the username appears in the fragment's view,
        // which needs the repeated call to succeed.
        waitUntil("the profile", () -> current(main) instanceof ProfileFragment && current(main).getView() != null
                && find(current(main).getView(), account.username) != null);
        // Both tokens were replaced, so the refresh handed out a new refresh token as well.
        assertFalse(expired.equals(GetSharedPreference.getInstance().getToken(main)));
        assertFalse(refresh.equals(GetSharedPreference.getInstance().getRefreshToken(main)));
        // No activity was started, so the member stayed on the main screen.
        assertNull(Shadows.shadowOf(main).getNextStartedActivity());

        // Both tokens are set back to their earlier values. The refresh token was already
        // exchanged above, and the test expects the server to refuse it.
        SharedPreference.getInstance().setUpToken(main, expired);
        SharedPreference.getInstance().setUpRefreshToken(main, refresh);
        idleFor(1000);
        click(main.findViewById(R.id.buttonHome));
        // A one-element array lets the lambda record the started activity, since captured locals
        // must be effectively final.
        Activity[] next = new Activity[1];
        waitUntil("the log-in screen", () -> (next[0] = nextStartedActivity(main)) != null);
        assertTrue(next[0] instanceof AuthenticationActivity);
        waitUntil("the log-in form", () -> current((AuthenticationActivity) next[0]) instanceof LogInFragment);
        // The token is cleared on the way to the log-in screen.
        assertNull(GetSharedPreference.getInstance().getToken(main));
    }

    /**
     * On a birthday the first main screen gives the birthday gift (its answer coming while the app
     * is in the background), then shows the registration gift,
     * then holds the member on the favourite fields until one is chosen.
     */
    @Test
    public void welcomeModals() {
        // The loading dialog pulses for ever: frames run only as the clock moves.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        // signUp creates the account on the server, with the server's welcome flags for a new
        // member.
        Account account = signUp("welcome");
        Store.Member member = server().store.byUsername(account.username);
        // Today's date as birth date makes the first main screen a birthday.
        member.birthDate = new Date();
        // The balance before the gift, to compare with afterwards.
        long dapits = member.dapits;
        MainActivity main = logIn(account);

        // The birthday dialog is found by its fragment tag.
        DialogFragment birthday = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("BirthDay Dialog");
        // The birthday dialog shows the amount 50.
        assertTrue(texts(birthday.requireView()).contains("50"));
        // The gift's answer comes while the app is in the background.
        java.util.concurrent.CountDownLatch away = new java.util.concurrent.CountDownLatch(1);
        // The array lets the wrapping handler reach the previous route, which route() returns and
        // the finally block restores.
        standin.StandInServer.Route[] claim = new standin.StandInServer.Route[1];
        // The new handler blocks on the latch and then hands the request to the previous handler.
        // By the time it runs, claim[0] holds that previous route.
        claim[0] = server().route("POST", "Members/GetBirthdayGift", r -> {
            away.await();
            return claim[0].handle(r);
        });
        try {
            // Closing the dialog sends the gift claim, which waits on the latch.
            click(birthday.requireView().findViewById(R.id.buttonClose));
            // The latch is released only while the app is in the background, so the answer arrives
            // there. The wait then checks that the dialog has gone.
            inBackground(main, () -> {
                away.countDown();
                waitUntil("the birthday gift", () -> birthday.getDialog() == null);
            });
        } finally {
            // The original handler is put back even when the wait fails, so later tests get the
            // normal route.
            server().route("POST", "Members/GetBirthdayGift", claim[0]);
        }
        // The next dialog counts as the registration gift once it has the Got-it button.
        waitUntil("the registration gift", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.buttonGotIt) != null);
        Dialog gift = ShadowDialog.getLatestDialog();
        // Both the server record and the app's static count rose by exactly 50.
        assertEquals(dapits + 50, member.dapits);
        assertEquals(dapits + 50, (long) ServerConstants.MEMBER_DAPIT_COUNT);
        // The registration gift dialog shows 100.
        assertTrue(texts(gift.getWindow().getDecorView()).contains("100"));
        click(gift.findViewById(R.id.buttonGotIt));
        // The create-post guide comes first; tapping it away leads on to the favourite fields.
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        // The guide is the last child of the activity's decor view, added over the screen.
        waitUntil("the create-post guide", () -> decor.getChildAt(decor.getChildCount() - 1) instanceof me.toptas.fancyshowcase.FancyShowCaseView);
        // The guide itself is tapped to dismiss it.
        click(decor.getChildAt(decor.getChildCount() - 1));
        waitUntil("the favourite fields", () -> current(main) instanceof EditFavoriteFieldsFragment);
        // The gift dialog is gone, and the server has cleared both gift flags.
        assertFalse(gift.isShowing());
        assertFalse(member.showRegistrationGift);
        assertFalse(member.showBirthdayGift);

        // Back does not leave the favourite fields while a choice is still required.
        main.onBackPressed();
        assertTrue(current(main) instanceof EditFavoriteFieldsFragment);
        RecyclerView grid = main.findViewById(R.id.recyclerCategory);
        // The field labels must be loaded before the confirm button is tried.
        waitUntil("the fields", () -> texts(grid).contains("هنر"));
        // The toolbar text button confirms. With nothing chosen it shows the minimum message.
        click(main.findViewById(R.id.buttonTextToolbar));
        waitUntil("the minimum", () -> shown(main).contains(main.getString(R.string.select) + " 1 " + main.getString(R.string.or_more_interest)));
        tap(grid, "هنر");
        tap(grid, "سلامت");
        // A second of idle gets past the click guard before confirming again.
        idleFor(1000);
        click(main.findViewById(R.id.buttonTextToolbar));
        waitUntil("home", () -> current(main) instanceof HomeFragment);
        // The two chosen labels are stored as ids 2 and 5.
        assertEquals(List.of(2, 5), List.copyOf(member.favouriteCategories));
        assertFalse(member.mustSelectCategory);
    }

    // helpers -----------------------------------------------------------------------------------

    private static Fragment current(WelcomeActivity activity) {
        // The navigation host's child fragment manager holds the shown destination as its first
        // fragment.
        return activity.welcomeNav.getChildFragmentManager().getFragments().get(0);
    }

    /**
     * The same lookup for the authentication screens' navigation host.
     */
    private static Fragment current(AuthenticationActivity activity) {
        return activity.authenticationNav.getChildFragmentManager().getFragments().get(0);
    }

    private static WelcomeActivity languageScreen() {
        // server() is called first so that the server exists before the activity makes its first
        // requests.
        server();
        // Launched with no extras.
        WelcomeActivity welcome = launch(WelcomeActivity.class, null);
        waitUntil("the language screen", () -> current(welcome) instanceof LanguageFragment);
        return welcome;
    }

    private static WelcomeActivity onboarding() {
        WelcomeActivity welcome = languageScreen();
        click(welcome.findViewById(R.id.buttonStart));
        waitUntil("onboarding", () -> current(welcome) instanceof OnBoardingFragment);
        return welcome;
    }

    /** The log-in screen, with the base data (countries, genders) in Room as after the start. */
    private static AuthenticationActivity logInScreen() {
        // The welcome activity is left running; it is started only so the base data is loaded
        // before log-in.
        languageScreen();
        AuthenticationActivity auth = launch(AuthenticationActivity.class, null);
        waitUntil("the log-in screen", () -> current(auth) instanceof LogInFragment);
        return auth;
    }

    private static AuthenticationActivity signUpScreen() {
        AuthenticationActivity auth = logInScreen();
        // The sign-up link is on the log-in screen.
        click(auth.findViewById(R.id.textButtonSignUp));
        waitUntil("the sign-up screen", () -> current(auth) instanceof SignUpFragment);
        return auth;
    }

    /** Signs a new member up through the three sign-up pages (no avatar), up to the favourite fields. */
    private static AuthenticationActivity signUpThroughApp() {
        AuthenticationActivity auth = signUpScreen();
        // A fresh number, so the sign-up is never refused as a duplicate.
        String mobile = newMobile();
        ((EditText) auth.findViewById(R.id.editTextPhoneNumber)).setText(mobile);
        click(auth.findViewById(R.id.buttonContinue));
        waitUntil("the code page", auth.findViewById(R.id.layoutPhoneVerification)::isShown);
        ((EditText) auth.findViewById(R.id.inputVerificationCode)).setText(server().store.sms.last(mobile));
        waitUntil("the profile page", auth.findViewById(R.id.layoutGetUserNamePassword)::isShown);
        ((EditText) auth.findViewById(R.id.editTextUserName)).setText("joiner" + System.nanoTime() % 100000);
        ((EditText) auth.findViewById(R.id.editTextPassword)).setText("secret9");
        ((EditText) auth.findViewById(R.id.editTextRePassword)).setText("secret9");
        idleFor(1000);
        click(auth.findViewById(R.id.buttonGender));
        // The first gender label is chosen here.
        tap(sheet(auth, "Select Gender Bottomsheet"), "مرد");
        idleFor(1000);
        click(auth.findViewById(R.id.buttonBirthDayDate));
        NumberPicker years = ShadowDialog.getLatestDialog().findViewById(R.id.pickerYear);
        // Twenty years back gives an adult birth date that passes the checks.
        turn(years, years.getValue() - 20);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.buttonSetDateTime));
        idleFor(1000);
        click(auth.findViewById(R.id.buttonContinue));
        // Returns on the favourite-fields page with the member created on the server.
        waitUntil("the favourite fields", () -> current(auth) instanceof SelectCategorySignUpFragment);
        return auth;
    }

    private static View waitForCategories(AuthenticationActivity auth) {
        RecyclerView grid = auth.findViewById(R.id.recyclerCategory);
        // The grid counts as loaded once this label is among its texts.
        waitUntil("the fields", () -> texts(grid).contains("سلامت"));
        return grid;
    }

    /** A member whose log-in the app stored, who turned fingerprint log-in on and then signed out. */
    private static Account fingerprintAccount(String name) {
        // signInApp makes the app store this account's log-in before fingerprint log-in is turned
        // on.
        Account account = settledAccount(name).signInApp();
        Context context = RuntimeEnvironment.getApplication();
        SharedPreference.getInstance().setLoginWithFingerPrint(context, true);
        // Clearing preferences acts as the sign-out. The fingerprint tests rely on the flag and
        // the stored user name still being there afterwards.
        AppUtility.getInstance().clearSharedPreference();
        // Robolectric's biometric manager shadow is told to report that it can authenticate, with
        // strong biometrics or the device credential, so the app offers the button.
        org.robolectric.shadows.ShadowBiometricManager biometrics = org.robolectric.shadow.api.Shadow.extract(context.getSystemService(BiometricManager.class));
        biometrics.setCanAuthenticate(true);
        biometrics.setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG | BiometricManager.Authenticators.DEVICE_CREDENTIAL);
        return account;
    }

    /** An access token of the member that the server issued already expired. */
    private static String expiredToken(Account account) {
        JsonObject credentials = new JsonObject();
        credentials.addProperty("username", account.username);
        credentials.addProperty("password", account.password);
        // A lifetime of -1000 ms makes the issued token expire one second before it is issued.
        server().store.tokens.accessTokenLifetimeMillis = -1000;
        try {
            // The log-in goes through the API helper with no token, and the JWT is taken from the
            // result object.
            return api(null, "POST", "Authenticate/Login", RequestBody.create(MediaType.get("application/json"), credentials.toString()))
                    .getAsJsonObject("result").get("jwtToken").getAsString();
        } finally {
            // The one-hour lifetime, 60 × 60 × 1000 = 3,600,000 ms, is restored even if the
            // request fails.
            server().store.tokens.accessTokenLifetimeMillis = 60 * 60 * 1000;
        }
    }

    private static void typeCredentials(AuthenticationActivity auth, String username, String password) {
        ((EditText) auth.findViewById(R.id.editTextUserName)).setText(username);
        ((EditText) auth.findViewById(R.id.editTextPassword)).setText(password);
    }

    /** The view of a bottom sheet the sign-up screen opened. */
    private static View sheet(AuthenticationActivity auth, String tag) {
        // The sheets are added to the navigation host's child manager under their tags.
        androidx.fragment.app.FragmentManager fragments = auth.authenticationNav.getChildFragmentManager();
        // The wait needs both the fragment and its view, because the view is created after the
        // fragment is added.
        waitUntil(tag, () -> fragments.findFragmentByTag(tag) != null && fragments.findFragmentByTag(tag).getView() != null);
        return ((DialogFragment) fragments.findFragmentByTag(tag)).requireView();
    }

    /** Turns a number picker to a value as a finger does, so its listener hears of it. */
    private static void turn(NumberPicker picker, int value) {
        // setValue does not notify the listener, so it is called by hand with the old and new
        // values, as a finger's turn would.
        int old = picker.getValue();
        picker.setValue(value);
        Shadows.shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, value);
    }

    /** Taps the shown view with this text, or the nearest of its parents that handles taps. */
    private static void tap(View root, String text) {
        // A short idle lets pending layout settle before the text is searched for.
        idleFor(100);
        // The failure message lists every text under the root, to show what was there instead.
        View view = find(root, text);
        if (view == null)
            throw new AssertionError("No '" + text + "' among " + texts(root));
        // The search climbs from, for example, a label inside a clickable row up to the row that
        // has the click listener.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View)
            view = (View) view.getParent();
        click(view);
    }


    /** The row of the suggested members that shows this username, scrolled into view and laid out. */
    private static View row(RecyclerView list, String username) {
        // The adapter is searched by account id, which for these members is the username.
        JoinCommunitiesMembersAdapter adapter = (JoinCommunitiesMembersAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++)
            if (username.equals(adapter.getItem(i).getAccountId())) {
                // A final copy of the index for the lambda.
                int position = i;
                // Scrolling only asks for the position; the holder appears after a later frame.
                list.scrollToPosition(position);
                // A redrawn list has no rows until its next frame: the row is taken once laid out.
                View[] row = new View[1];
                waitUntil("the row of " + username, () -> {
                    RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
                    // A recycled holder may show another member, so the row is accepted only when
                    // it contains this username.
                    return holder != null && find(row[0] = holder.itemView, username) != null;
                });
                // The laid-out row the wait last looked at.
                return row[0];
            }
        // The username is not among the suggestions at all.
        throw new AssertionError("No " + username + " among the suggestions");
    }

    private static String text(Activity activity, int id) {
        // The id must belong to a TextView, or the cast fails.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Every text on the activity's screen, snack bars included. */
    private static List<String> shown(Activity activity) {
        // Reading from the decor view takes in snack bars and other views outside the content
        // area.
        return texts(activity.getWindow().getDecorView());
    }

    private static String gender(int id) {
        // The gender label comes from Room, so it follows the language the base data was last
        // loaded in.
        return MyApplication.getInstance().database.genderDao().getGenderById(id).getGender();
    }
}

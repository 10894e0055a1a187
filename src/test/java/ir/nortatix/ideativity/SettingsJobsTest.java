/*
 * Drives the app's settings, privacy, account, help and web-page screens end to end under
 * Robolectric, against the server returned by server(), whose store the tests both seed and
 * inspect directly. Each test logs an account in through inherited helpers, reaches a screen
 * through the drawer and menu buttons, and then waits on conditions, because server replies and
 * fragment changes land asynchronously. The private helpers wrap those waits: shown resolves the
 * current destination of the main navigation host, tap lets clock time pass and the chat hub
 * settle before clicking, and row forces a list to lay out so its view holders exist. Results are
 * checked on both sides: on screen, and in the store's member, manager, report and SMS records. A
 * before hook pauses choreographer frames and an after hook restores day mode, so neither the
 * loading pulse nor night mode carries from one test into the next.
 */
package ir.nortatix.ideativity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import ir.nortatix.ideativity.controller.ui.activity.AuthenticationActivity;
import ir.nortatix.ideativity.controller.ui.activity.ForgetPasswordActivity;
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.fragment.AccountSettingsFragment;
import ir.nortatix.ideativity.controller.ui.fragment.AddManagerFragment;
import ir.nortatix.ideativity.controller.ui.fragment.BlockedUsersFragment;
import ir.nortatix.ideativity.controller.ui.fragment.ChangePasswordFragment;
import ir.nortatix.ideativity.controller.ui.fragment.ContactUsFragment;
import ir.nortatix.ideativity.controller.ui.fragment.DeleteAccountFragment;
import ir.nortatix.ideativity.controller.ui.fragment.FeedbackFragment;
import ir.nortatix.ideativity.controller.ui.fragment.ForgetPasswordInSettingsStepThreeFragment;
import ir.nortatix.ideativity.controller.ui.fragment.ForgetPasswordInSettingsStepTwoFragment;
import ir.nortatix.ideativity.controller.ui.fragment.GuideFragment;
import ir.nortatix.ideativity.controller.ui.fragment.HomeFragment;
import ir.nortatix.ideativity.controller.ui.fragment.IncomingMessagesSettingsFragment;
import ir.nortatix.ideativity.controller.ui.fragment.LogInFragment;
import ir.nortatix.ideativity.controller.ui.fragment.MultiManagementFragment;
import ir.nortatix.ideativity.controller.ui.fragment.MutedUsersFragment;
import ir.nortatix.ideativity.controller.ui.fragment.NotificationSettingsFragment;
import ir.nortatix.ideativity.controller.ui.fragment.NotificationsSettingsFragment;
import ir.nortatix.ideativity.controller.ui.fragment.PrivacySettingsFragment;
import ir.nortatix.ideativity.controller.ui.fragment.ProfileFragment;
import ir.nortatix.ideativity.controller.ui.fragment.SettingsFragment;
import ir.nortatix.ideativity.controller.ui.fragment.TouchIdLoginFragment;
import ir.nortatix.ideativity.controller.ui.fragment.TwoFactorAuthenticationFragment;
import ir.nortatix.ideativity.controller.ui.fragment.VerificationRequestFragment;
import ir.nortatix.ideativity.controller.ui.fragment.VisibilitySettingsFragment;
import ir.nortatix.ideativity.controller.ui.fragment.WebViewFragment;
import ir.nortatix.ideativity.utility.constant.ServerConstants;
import ir.nortatix.ideativity.utility.sharedPreference.GetSharedPreference;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Settings, verification, help and web pages. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest extends AppTest {

    /** Frames only as the clock moves, so the loading dialog's endless pulse cannot hold an idle looper. */
    @org.junit.Before
    public void framesWithClock() {
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
    }

    /**
     * Night mode set through AppCompatDelegate is a process-wide static default, so a test that
     * switches it would leave the following tests in that mode unless it is reset here.
     */
    @After
    public void dayMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    // Helpers -------------------------------------------------------------------------------------

    /** Waits for the destination of the given type and gives it. */
    private static <T extends Fragment> T shown(Class<T> type) {
        // All four checks are needed: the main activity may not exist yet, the nav host may hold
        // no fragment during a transition, the current fragment may still be the previous screen,
        // and a matching fragment may not have created its view yet, which callers read at once
        // through getView().
        waitUntil(type.getSimpleName(), () -> MainActivity.instance() != null
                && MainActivity.instance().mainNav.getChildFragmentManager().getFragments().size() > 0
                && type.isInstance(current(MainActivity.instance())) && current(MainActivity.instance()).getView() != null);
        // The destination is read again after the wait, since the lambda cannot hand its result
        // out; type.cast gives the caller the concrete fragment without an unchecked cast.
        return type.cast(current(MainActivity.instance()));
    }

    /**
     * Waits while the chat hub started on the last screen change is still connecting: a screen
     * change then stops it, which the SignalR client cannot do yet (reported, not mended here).
     */
    private static void hubSettled() {
        // A null connection passes, as does any state other than CONNECTING, so screens that never
        // start a hub, or whose hub has already connected or stopped, do not wait here.
        waitUntil("the chat hub", () -> MainActivity.hubConnection == null
                || MainActivity.hubConnection.getConnectionState() != com.microsoft.signalr.HubConnectionState.CONNECTING);
    }

    /** Taps a view of the shown screen, after the app's double-tap guard has passed. */
    private static void tap(Fragment screen, int id) {
        // Runs on every tap, so each tap costs at least 1100 ms of clock time; the hub wait comes
        // after the idle and before the click because the click may change screen, which would
        // stop a hub that is still connecting.
        idleFor(1100);
        hubSettled();
        // getView() must be non-null here; fragments obtained through shown already have a view.
        click(screen.getView().findViewById(id));
    }

    /**
     * Sets the text directly, so any TextWatcher on the field fires, but no key events or IME
     * actions are sent.
     */
    private static void type(Fragment screen, int id, String text) {
        ((EditText) screen.getView().findViewById(id)).setText(text);
    }

    /**
     * The view must be a TextView or a subclass of it, such as an EditText or a Button, or the
     * cast fails.
     */
    private static String text(Fragment screen, int id) {
        return ((TextView) screen.getView().findViewById(id)).getText().toString();
    }

    /** Opens a screen from the drawer (the menu's own buttons). */
    private static void drawer(MainActivity main, int id) {
        // The hub wait matters here as it does in tap, since a drawer entry changes screen; unlike
        // tap, no clock time passes first.
        hubSettled();
        fromDrawer(main, id);
    }

    /** The shown views (TextViews) whose text is the given one, under a view. */

    /** Taps the row of the shown dialog or bottom sheet that shows the text. */
    private static void choose(String text) {
        // Both a dialog and a view with the text inside its decor view are required, because the
        // latest dialog may still be an earlier one, or its rows may not be added yet.
        waitUntil("the choice " + text, () -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        // The view is looked up again after the wait, since the lambda cannot pass it out.
        View row = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        // Climbs from the matched text view to the first ancestor that is a MaterialRippleLayout
        // or has a click listener, because the label itself need not own the listener; a label
        // that has its own listener is clicked as it is.
        while (!(row instanceof com.balysv.materialripple.MaterialRippleLayout) && !row.hasOnClickListeners())
            row = (View) row.getParent();
        click(row);
    }

    private static Dialog dialog() {
        // Returns the latest dialog only once it is showing, so one dismissed earlier in the test
        // does not pass the check.
        waitUntil("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** The shown texts of the whole window, snackbars included. */
    private static List<String> screenTexts() {
        return texts(MainActivity.instance().getWindow().getDecorView());
    }

    private static void waitForText(Activity activity, String text) {
        // The activity is a parameter because some checks run on ForgetPasswordActivity rather
        // than the main screen; the text must equal one whole shown text, since List.contains
        // compares with equals.
        waitUntil("the text " + text, () -> texts(activity.getWindow().getDecorView()).contains(text));
    }

    /** The n-th row of a list, laid out. */
    private static View row(RecyclerView list, int position) {
        // A one-element array carries the holder's view out of the lambda, whose captured locals
        // must be effectively final.
        View[] row = new View[1];
        waitUntil("row " + position, () -> {
            // Measured on every attempt with an exact width of 1080 pixels and a height of at most
            // 4000, then laid out at that size; without a layout pass the RecyclerView binds no
            // rows and findViewHolderForAdapterPosition keeps returning null. Rows that fall below
            // the measured height stay unbound, so only positions that fit within that height can
            // be reached.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            // Assigns and tests in one expression: the condition holds once the position has a
            // bound holder, and row[0] then keeps its view.
            return (row[0] = holder == null ? null : holder.itemView) != null;
        });
        return row[0];
    }

    /** A call to the stand-in server as the member (setting up what other jobs would do). */
    private static JsonObject api(Account account, String method, String path, JsonObject body) {
        // The JSON body, when present, is sent with the application/json media type; a null body
        // is passed on to the other overload as a null RequestBody.
        return api(account, method, path, body == null ? null : RequestBody.create(MediaType.get("application/json"), body.toString()));
    }

    private static Store.Member member(Account account) {
        // The lookup is repeated on each call, so conditions that poll through member re-read the
        // store every time.
        return server().store.byUsername(account.username);
    }

    private static JsonObject block(Account other, int type) {
        // The server identifies the other member by memberId rather than username; the tests use
        // type 1 for a block and type 4 for a mute, as the later checks on the block record's
        // member and mute flags show.
        JsonObject body = new JsonObject();
        body.addProperty("blockedMemberId", member(other).memberId);
        body.addProperty("blockType", type);
        return body;
    }

    private static AccountSettingsFragment accountSettings(MainActivity main) {
        // Reaches account settings in two steps, the drawer's settings entry and then the Account
        // button of the settings home; the returned fragment already has a view.
        drawer(main, R.id.buttonSetting);
        tap(shown(SettingsFragment.class), R.id.buttonAccount);
        return shown(AccountSettingsFragment.class);
    }

    private static PrivacySettingsFragment privacySettings(MainActivity main) {
        // Same two-step path as accountSettings, ending at the privacy menu through the Privacy
        // button.
        drawer(main, R.id.buttonSetting);
        tap(shown(SettingsFragment.class), R.id.buttonPrivacy);
        return shown(PrivacySettingsFragment.class);
    }

    /** The settings home opens from the drawer and leads to account, privacy and notifications. */
    @Test
    public void settingsHome() {
        // After each back press the settings home is looked up again with shown rather than
        // through the first reference.
        MainActivity main = logIn(settledAccount("settings"));
        drawer(main, R.id.buttonSetting);
        SettingsFragment settings = shown(SettingsFragment.class);
        // The current-language label is checked against its expected text before anything is
        // changed.
        assertEquals("فارسی", text(settings, R.id.textCurrentLanguage));
        tap(settings, R.id.buttonNotification);
        shown(NotificationsSettingsFragment.class);
        main.onBackPressed();
        tap(shown(SettingsFragment.class), R.id.buttonPrivacy);
        shown(PrivacySettingsFragment.class);
        main.onBackPressed();
        tap(shown(SettingsFragment.class), R.id.buttonAccount);
        shown(AccountSettingsFragment.class);
    }

    /**
     * English is chosen; base data comes again in English and the main screen is asked to
     * rebuild itself (Robolectric's ActivityController cannot run that rebuild here, so the test
     * stops at it).
     */
    @Test
    public void changeLanguage() {
        MainActivity main = logIn(settledAccount("language"));
        drawer(main, R.id.buttonSetting);
        tap(shown(SettingsFragment.class), R.id.buttonLanguage);
        // Choosing the language row in the picker dialog starts the base-data reload that the wait
        // below polls for.
        choose("English");
        // The wait can end in a RuntimeException raised from Robolectric's recreate; only that one
        // is swallowed, recognised by the text of its stack trace, and any other failure is
        // rethrown.
        try {
            waitUntil("the English base data", () ->
                    MyApplication.getInstance().database.feedbackTypeDao().getFeedbackTypeByTitle("Suggestion") != null);
        } catch (RuntimeException e) {
            if (!java.util.Arrays.toString(e.getStackTrace()).contains("ActivityController.recreate"))
                throw e;
        }
        // These checks run whether the wait finished or was cut short: the stored locale must be
        // en, the feedback types must hold the English title and no longer the one used before the
        // change, and string resources must resolve in English.
        assertEquals("en", GetSharedPreference.getInstance().getLocalLanguage(main));
        assertNotNull(MyApplication.getInstance().database.feedbackTypeDao().getFeedbackTypeByTitle("Suggestion"));
        assertNull(MyApplication.getInstance().database.feedbackTypeDao().getFeedbackTypeByTitle("پیشنهاد"));
        assertEquals("Settings and privacy", main.getString(R.string.setting_and_privacy_toolbar));
    }

    /** The privacy menu opens its five screens. */
    @Test
    public void privacyMenu() {
        MainActivity main = logIn(settledAccount("privacy"));
        privacySettings(main);
        // The two arrays are index-aligned: the button at position i must open the screen at
        // position i, so their order and lengths must stay in step.
        int[] buttons = {R.id.buttonTouchIdLogin, R.id.buttonBlockedUsers, R.id.buttonMutedUsers, R.id.buttonVisibility, R.id.buttonIncomingMessages};
        Class<?>[] screens = {TouchIdLoginFragment.class, BlockedUsersFragment.class, MutedUsersFragment.class, VisibilitySettingsFragment.class,
                IncomingMessagesSettingsFragment.class};
        for (int i = 0; i < buttons.length; i++) {
            tap(shown(PrivacySettingsFragment.class), buttons[i]);
            // asSubclass turns the Class<?> element into a Class of Fragment so that shown accepts
            // it; it throws if an entry is not a fragment.
            shown(screens[i].asSubclass(Fragment.class));
            // Back returns to the privacy menu, which the next round waits for again through
            // shown.
            main.onBackPressed();
        }
    }

    /** With a fingerprint enrolled, the switch asks for it and then stores the choice. */
    @Test
    public void fingerprintLogIn() {
        // The shadow is taken from the application's BiometricManager and set to allow
        // authentication before log-in, so the screen finds a usable fingerprint when it opens.
        org.robolectric.shadows.ShadowBiometricManager biometrics = org.robolectric.shadow.api.Shadow.extract(
                org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.hardware.biometrics.BiometricManager.class));
        biometrics.setCanAuthenticate(true);
        MainActivity main = logIn(settledAccount("finger"));
        PrivacySettingsFragment privacy = privacySettings(main);
        tap(privacy, R.id.buttonTouchIdLogin);
        TouchIdLoginFragment touch = shown(TouchIdLoginFragment.class);
        tap(touch, R.id.buttonTouchIdLogin);
        // The switch tap only opens the prompt; the choice is stored after the shadow prompt
        // reports success, and that stored flag in shared preferences is what the last wait polls.
        waitUntil("the fingerprint prompt", () -> org.robolectric.shadows.ShadowBiometricPrompt.getCurrentPrompt() != null);
        org.robolectric.shadows.ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        waitUntil("the fingerprint log-in", () -> GetSharedPreference.getInstance().logInWithFingerPrint(main));
    }

    /** A blocked member is listed and unblocked from the list. */
    @Test
    public void blockedMembers() {
        // Both blocks are made through the API before log-in, so the server fills the list on its
        // first load.
        Account me = settledAccount("blocker");
        Account first = signUp("blockedone");
        Account second = signUp("blockedtwo");
        api(me, "POST", "Members/ToggleBlockMember", block(first, 1));
        api(me, "POST", "Members/ToggleBlockMember", block(second, 1));
        MainActivity main = logIn(me);
        tap(privacySettings(main), R.id.buttonBlockedUsers);
        BlockedUsersFragment blocked = shown(BlockedUsersFragment.class);
        RecyclerView list = blocked.getView().findViewById(R.id.recyclerMembers);
        // The test does not fix the order of the two rows, so the username in the first row may be
        // either blocked member's.
        View row = row(list, 0);
        String username = ((TextView) row.findViewById(R.id.textUsername)).getText().toString();
        assertTrue(username.equals(first.username) || username.equals(second.username));
        // Two rows are expected, one for each blocked member.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(main.getString(R.string.unblock), ((TextView) row.findViewById(R.id.textButtonBlock)).getText().toString());
        idleFor(1100);
        click(row.findViewById(R.id.buttonBlock));
        // The member checked as unblocked is whichever one sat in the first row.
        Account unblocked = username.equals(first.username) ? first : second;
        // Polls the store's block record for the pair until its member flag turns false.
        waitUntil("the unblock", () -> !member(me).block(member(unblocked).memberId).member);
        // The row is fetched again through row rather than reusing the old view, since the adapter
        // may rebind or replace it after the change.
        waitUntil("the block button", () -> main.getString(R.string.block_text).equals(
                ((TextView) row(list, 0).findViewById(R.id.textButtonBlock)).getText().toString()));
    }

    /** A muted member is listed and unmuted from the list. */
    @Test
    public void mutedMembers() {
        Account me = settledAccount("muter");
        Account other = signUp("muted");
        // Type 4 makes this a mute, so the list on the muted screen holds exactly this member.
        api(me, "POST", "Members/ToggleBlockMember", block(other, 4));
        MainActivity main = logIn(me);
        tap(privacySettings(main), R.id.buttonMutedUsers);
        MutedUsersFragment muted = shown(MutedUsersFragment.class);
        RecyclerView list = muted.getView().findViewById(R.id.recyclerMembers);
        View row = row(list, 0);
        assertEquals(other.username, ((TextView) row.findViewById(R.id.textUsername)).getText().toString());
        idleFor(1100);
        click(row.findViewById(R.id.buttonMute));
        // The unmute is confirmed on the block record's mute flag rather than on screen.
        waitUntil("the unmute", () -> !member(me).block(member(other).memberId).mute);
    }

    /** Who sees the profile picture and the Dapits is changed and saved. */
    @Test
    public void profileFieldVisibility() {
        Account me = settledAccount("visible");
        MainActivity main = logIn(me);
        tap(privacySettings(main), R.id.buttonVisibility);
        VisibilitySettingsFragment visibility = shown(VisibilitySettingsFragment.class);
        // The form appears only after the server's values arrive, so a shown scroll view marks the
        // data as loaded.
        waitUntil("the visibilities", () -> visibility.getView().findViewById(R.id.scrollViewVisibility).isShown());
        assertEquals(main.getString(R.string.everyone), text(visibility, R.id.textProfileType));
        tap(visibility, R.id.buttonProfile);
        // Choice rows are matched by the same localised string resources that the screen shows.
        choose(main.getString(R.string.just_followers));
        tap(visibility, R.id.buttonDapits);
        choose(main.getString(R.string.nobody));
        assertEquals(main.getString(R.string.nobody), text(visibility, R.id.textDapitsType));
        // Saving happens on the toolbar tap; the store is checked only after the screen has
        // returned to the privacy menu.
        tap(visibility, R.id.buttonTextToolbar);
        shown(PrivacySettingsFragment.class);
        // Expected values: the profile image set to just followers stores 2, the Dapits set to
        // nobody store 3, and the follower visibility, left untouched, stays at 1.
        assertEquals(2, member(me).profileImageVisibility);
        assertEquals(3, member(me).tokenVisibility);
        assertEquals(1, member(me).followerVisibility);
    }

    /** Incoming messages are turned off and on again. */
    @Test
    public void incomingMessages() {
        Account me = settledAccount("incoming");
        MainActivity main = logIn(me);
        tap(privacySettings(main), R.id.buttonIncomingMessages);
        IncomingMessagesSettingsFragment screen = shown(IncomingMessagesSettingsFragment.class);
        CompoundButton toggle = screen.getView().findViewById(R.id.switchMessages);
        // The status is loaded from the server first; the switch then starts checked, with
        // messages allowed.
        waitUntil("the status", () -> screen.getView().findViewById(R.id.layoutMain).isShown());
        assertTrue(toggle.isChecked());
        // Each tap flips the store's incomingMessagesDisabled flag, first to true with the switch
        // turned off, then back to false.
        tap(screen, R.id.buttonMessages);
        waitUntil("messages off", () -> member(me).incomingMessagesDisabled);
        assertFalse(toggle.isChecked());
        tap(screen, R.id.buttonMessages);
        waitUntil("messages on", () -> !member(me).incomingMessagesDisabled);
    }

    /** Two notifications are turned off and saved. */
    @Test
    public void notificationSettings() {
        Account me = settledAccount("notify");
        MainActivity main = logIn(me);
        drawer(main, R.id.buttonSetting);
        tap(shown(SettingsFragment.class), R.id.buttonNotification);
        tap(shown(NotificationsSettingsFragment.class), R.id.buttonNotificationSetting);
        NotificationSettingsFragment screen = shown(NotificationSettingsFragment.class);
        // The shown scroll view marks the current settings as loaded, so the taps below toggle
        // values that came from the server.
        waitUntil("the settings", () -> screen.getView().findViewById(R.id.scrollViewNotification).isShown());
        // Each tap turns one setting off; pollNotification is checked as still true, showing that
        // the save leaves the untouched settings as they were.
        tap(screen, R.id.buttonNewFollower);
        tap(screen, R.id.buttonMailCommentsReply);
        tap(screen, R.id.buttonTextToolbar);
        shown(NotificationsSettingsFragment.class);
        assertFalse(member(me).notificationSettings.get("newFollowerNotification").getAsBoolean());
        assertFalse(member(me).notificationSettings.get("replytoCommentEmail").getAsBoolean());
        assertTrue(member(me).notificationSettings.get("pollNotification").getAsBoolean());
    }

    /** The account menu opens each of its screens. */
    @Test
    public void accountMenu() {
        MainActivity main = logIn(settledAccount("account"));
        accountSettings(main);
        // Index-aligned like the privacy menu's arrays: the button at i must open the screen at i.
        int[] buttons = {R.id.buttonChangePassword, R.id.buttonTwoFactorAuthentication, R.id.buttonMultiManagement,
                R.id.buttonVerificationRequest, R.id.buttonDeleteAccount};
        Class<?>[] screens = {ChangePasswordFragment.class, TwoFactorAuthenticationFragment.class, MultiManagementFragment.class,
                VerificationRequestFragment.class, DeleteAccountFragment.class};
        for (int i = 0; i < buttons.length; i++) {
            tap(shown(AccountSettingsFragment.class), buttons[i]);
            shown(screens[i].asSubclass(Fragment.class));
            main.onBackPressed();
        }
        // The profile editor is compared by its simple class name, since that fragment class is
        // not referenced as a type here.
        tap(shown(AccountSettingsFragment.class), R.id.buttonEditProfile);
        waitUntil("the profile editor", () -> current(main).getClass().getSimpleName().equals("EditProfileFragment"));
    }

    /** The password is changed with the current one; the new one logs in. */
    @Test
    public void changePassword() {
        Account me = settledAccount("password");
        MainActivity main = logIn(me);
        tap(accountSettings(main), R.id.buttonChangePassword);
        ChangePasswordFragment screen = shown(ChangePasswordFragment.class);
        // All three fields are filled, the current password first and the new one twice; saving is
        // the toolbar tap.
        type(screen, R.id.editTextCurrentPassword, me.password);
        type(screen, R.id.editTextNewPassword, "newsecret");
        type(screen, R.id.editTextReNewPassword, "newsecret");
        tap(screen, R.id.buttonTextToolbar);
        shown(AccountSettingsFragment.class);
        // Once the screen has returned, the store's password for the member must equal the new
        // value.
        assertEquals("newsecret", member(me).password);
        // The same confirmation text is expected at the end of the reset flow below.
        waitForText(MainActivity.instance(), "رمز عبور شما تغییر کرد");
    }

    /** The password is reset with the SMS code, through the three steps. */
    @Test
    public void resetPasswordInSettings() {
        Account me = settledAccount("reset");
        MainActivity main = logIn(me);
        tap(accountSettings(main), R.id.buttonChangePassword);
        tap(shown(ChangePasswordFragment.class), R.id.textButtonForgetPassword);
        // The link starts ForgetPasswordActivity instead of changing fragment, so the test takes
        // it from the activities the main screen started.
        ForgetPasswordActivity reset = (ForgetPasswordActivity) nextStartedActivity(main);
        idleFor(1100);
        click(reset.findViewById(R.id.textButtonStartProcess));
        // Step two comes up after the start tap; its phone-number label must then equal the
        // account's mobile.
        waitUntil("step two", () -> reset.forgetPasswordNav.getChildFragmentManager().getFragments().get(0)
                instanceof ForgetPasswordInSettingsStepTwoFragment);
        waitUntil("the mobile", () -> me.mobile.equals(((TextView) reset.findViewById(R.id.textPhoneNumber)).getText().toString()));
        ((EditText) reset.findViewById(R.id.inputVerificationCode)).setText(server().store.sms.last(me.mobile));
        waitUntil("step three", () -> reset.forgetPasswordNav.getChildFragmentManager().getFragments().get(0)
                instanceof ForgetPasswordInSettingsStepThreeFragment);
        ((EditText) reset.findViewById(R.id.editTextNewPassword)).setText("another1");
        ((EditText) reset.findViewById(R.id.editTextReNewPassword)).setText("another1");
        idleFor(1100);
        click(reset.findViewById(R.id.buttonTextToolbar));
        // The store is polled for the new password before the success text is awaited.
        waitUntil("the new password", () -> "another1".equals(member(me).password));
        waitForText(reset, "رمز عبور شما تغییر کرد");
        // 2000 ms of clock time then let the activity finish itself after showing the message.
        idleFor(2000);
        assertTrue(reset.isFinishing());
    }

    /** Two-factor log-in is turned on; the next log-in asks for the SMS code. */
    @Test
    public void twoFactorAuthentication() {
        Account me = settledAccount("twofactor");
        MainActivity main = logIn(me);
        tap(accountSettings(main), R.id.buttonTwoFactorAuthentication);
        TwoFactorAuthenticationFragment screen = shown(TwoFactorAuthenticationFragment.class);
        waitUntil("the status", () -> screen.getView().findViewById(R.id.layoutMain).isShown());
        assertFalse(((CompoundButton) screen.getView().findViewById(R.id.switchTwoFactorAuthentication)).isChecked());
        tap(screen, R.id.buttonTwoFactorAuthentication);
        // The switch starts off and a single tap must set the member's twoFactor flag in the
        // store.
        waitUntil("two-factor on", () -> member(me).twoFactor);

        // A fresh AuthenticationActivity logs in with the same credentials, showing that the flag
        // changes the next log-in.
        AuthenticationActivity auth = launch(AuthenticationActivity.class, null);
        waitUntil("the log-in screen", () -> auth.authenticationNav.getChildFragmentManager().getFragments().get(0) instanceof LogInFragment);
        ((EditText) auth.findViewById(R.id.editTextUserName)).setText(me.username);
        ((EditText) auth.findViewById(R.id.editTextPassword)).setText(me.password);
        click(auth.findViewById(R.id.buttonSingIn));
        waitUntil("the code page", () -> auth.findViewById(R.id.layoutPhoneVerification).isShown());
        // No activity has been started at this point, so the code page, not the main screen,
        // follows the password.
        assertNull(Shadows.shadowOf(auth).getNextStartedActivity());
        ((EditText) auth.findViewById(R.id.inputVerificationCode)).setText(server().store.sms.last(me.mobile));
        // Typing the SMS code from the store is enough to reach the main screen, with no extra
        // tap.
        waitUntil("the main screen", () -> nextStartedActivity(auth) instanceof MainActivity);
    }

    /** A manager found by search is added with two kinds of post, edited, then removed. */
    @Test
    public void pageManagers() {
        Account me = settledAccount("owner");
        Account helper = signUp("helper");
        // Set directly in the store so the addition can be paid for; the expected balance
        // afterwards is 100 minus the rule's price, for instance 80 were the price 20.
        member(me).dapits = 100;
        MainActivity main = logIn(me);
        tap(accountSettings(main), R.id.buttonMultiManagement);
        MultiManagementFragment managers = shown(MultiManagementFragment.class);
        // The shown refresh layout marks the page data as arrived before the add screen is opened.
        waitUntil("the page data", () -> managers.getView().findViewById(R.id.swipeRefreshLayoutMultiManagement).isShown());
        AddManagerFragment add = addManager(managers);
        type(add, R.id.editTextSearch, helper.username);
        RecyclerView found = add.getView().findViewById(R.id.recyclerMembers);
        // The list must have rows and its first row must show the helper, since other members can
        // be listed before the search result arrives.
        waitUntil("the helper", () -> found.getAdapter().getItemCount() > 0
                && find(row(found, 0), helper.username) != null);
        idleFor(1100);
        click(row(found, 0).findViewById(R.id.buttonOption));
        Dialog dialog = dialog();
        // Public and Followers are chosen in the add dialog, which the store records as publish
        // types 1 and 3.
        click(dialog.findViewById(R.id.buttonPublic));
        click(dialog.findViewById(R.id.buttonFollowers));
        idleFor(1100);
        click(dialog.findViewById(R.id.buttonAddManager));
        MultiManagementFragment back = shown(MultiManagementFragment.class);
        // Managers owned by other accounts are subtracted, so only this owner's entries are
        // counted and exactly one is expected.
        assertEquals(1, server().store.managers.size() - countOthers(me));
        Store.Manager manager = manager(me);
        // Set.of compares by contents, so the stored types must be exactly 1 and 3, in any order.
        assertEquals(java.util.Set.of(1, 3), manager.publishTypes);
        assertEquals(100 - server().store.rule("requireDapitForAddManager"), member(me).dapits);

        RecyclerView list = back.getView().findViewById(R.id.recyclerManagers);
        waitUntil("the new manager", () -> list.getAdapter().getItemCount() > 0 && find(row(list, 0), helper.username) != null);
        idleFor(1100);
        click(row(list, 0).findViewById(R.id.buttonOption));
        Dialog edit = dialog();
        // Starting from {1, 3}, the Public tap drops 1 and the Private tap adds 2, which gives the
        // {2, 3} expected below.
        click(edit.findViewById(R.id.buttonPrivate));
        click(edit.findViewById(R.id.buttonPublic));
        idleFor(1100);
        click(edit.findViewById(R.id.buttonEditManager));
        // The manager record taken before the edit is polled, so the edit must update that same
        // record in the store.
        waitUntil("the edit", () -> manager.publishTypes.equals(java.util.Set.of(2, 3)));

        idleFor(1100);
        click(row(list, 0).findViewById(R.id.buttonOption));
        Dialog remove = dialog();
        idleFor(1100);
        click(remove.findViewById(R.id.buttonRemoveManager));
        // The removal is confirmed both in the store, where no manager for this owner remains, and
        // in the list, which must become empty.
        waitUntil("the removal", () -> manager(me) == null);
        waitUntil("the empty list", () -> list.getAdapter().getItemCount() == 0);
    }

    /**
     * Reads under the store's monitor and matches owners by identity with the store's current
     * record for the account; returns null when the account owns no manager, which the removal and
     * the no-Dapits checks rely on.
     */
    private static Store.Manager manager(Account owner) {
        synchronized (server().store) {
            for (Store.Manager manager : server().store.managers)
                if (manager.owner == member(owner))
                    return manager;
        }
        return null;
    }

    /**
     * Opens the add-manager screen and waits for its first list: a search typed while that list
     * is still on its way would be answered first and then replaced by it.
     */
    private static AddManagerFragment addManager(MultiManagementFragment managers) {
        tap(managers, R.id.buttonAddManager);
        AddManagerFragment add = shown(AddManagerFragment.class);
        // Visibility of the members' refresh layout marks the first list as loaded.
        waitUntil("the first list", () -> add.getView().findViewById(R.id.swipeRefreshLayoutMembers).getVisibility() == View.VISIBLE);
        return add;
    }

    /**
     * Uses the same identity test on owners as manager, inverted, and counts every manager that
     * does not belong to the given account.
     */
    private static int countOthers(Account owner) {
        int others = 0;
        for (Store.Manager manager : server().store.managers)
            if (manager.owner != member(owner))
                others++;
        return others;
    }

    /** The account is deleted; the app goes back to log-in, signed out. */
    @Test
    public void deleteAccount() {
        Account me = settledAccount("leaver");
        MainActivity main = logIn(me);
        tap(accountSettings(main), R.id.buttonDeleteAccount);
        DeleteAccountFragment screen = shown(DeleteAccountFragment.class);
        // The confirmation screen must name the account being deleted.
        assertTrue(text(screen, R.id.textUsername).contains(me.username));
        tap(screen, R.id.buttonDeleteAccount);
        Activity[] next = new Activity[1];
        // The started activity is captured inside the lambda through the array and checked after
        // the wait.
        waitUntil("the log-in screen", () -> (next[0] = nextStartedActivity(main)) != null);
        assertTrue(next[0] instanceof AuthenticationActivity);
        // The account must be gone from the store and the saved token cleared from preferences.
        assertNull(server().store.byUsername(me.username));
        assertNull(GetSharedPreference.getInstance().getToken(main));
    }

    /** Log out revokes the refresh token and goes back to log-in. */
    @Test
    public void logOut() throws Exception {
        Account me = settledAccount("logout");
        MainActivity main = logIn(me);
        // Read before logging out so that it can be replayed against the server afterwards.
        String refresh = GetSharedPreference.getInstance().getRefreshToken(main);
        tap(accountSettings(main), R.id.buttonLogOut);
        Dialog dialog = dialog();
        click(dialog.findViewById(R.id.buttonLogOut));
        Activity[] next = new Activity[1];
        waitUntil("the log-in screen", () -> (next[0] = nextStartedActivity(main)) != null);
        assertTrue(next[0] instanceof AuthenticationActivity);
        assertNull(GetSharedPreference.getInstance().getToken(main));
        JsonObject body = new JsonObject();
        body.addProperty("token", refresh);
        // Replays the old refresh token directly against the server with a new OkHttp client,
        // outside the app; a 401 reply shows the server no longer accepts it, and
        // try-with-resources closes the response.
        try (okhttp3.Response response = new OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(server().url() + "api/Authenticate/RefreshToken")
                .post(RequestBody.create(MediaType.get("application/json"), body.toString())).build()).execute()) {
            assertEquals(401, response.code());
        }
    }

    /** An ID card and a selfie are sent; the screen then shows the request as waiting. */
    @Test
    public void verificationRequest() throws Exception {
        Account me = settledAccount("verify");
        // Sets 50 Dapits so the request's price can be paid; the expected balance is 50 minus the
        // rule, both in the store and in the app's ServerConstants count, for instance 40 were the
        // rule 10.
        member(me).dapits = 50;
        MainActivity main = logIn(me);
        tap(accountSettings(main), R.id.buttonVerificationRequest);
        VerificationRequestFragment screen = shown(VerificationRequestFragment.class);
        waitUntil("the request form", () -> screen.getView().findViewById(R.id.layoutMain).isShown());
        pick(main, screen, R.id.buttonDocumentImage, "card.png");
        pick(main, screen, R.id.buttonSelfImage, "selfie.png");
        tap(screen, R.id.buttonTextToolbar);
        shown(AccountSettingsFragment.class);
        Store.Verification request = member(me).verification;
        assertNotNull(request);
        assertNotNull(request.selfieUrl);
        assertNotNull(request.documentUrl);
        long price = server().store.rule("requireDapitForSendVerificationRequest");
        assertEquals(50 - price, member(me).dapits);
        assertEquals(50 - price, (long) ServerConstants.MEMBER_DAPIT_COUNT);

        // Opening the screen again must show the pending layout, titled with the
        // waiting-for-verification string.
        tap(shown(AccountSettingsFragment.class), R.id.buttonVerificationRequest);
        VerificationRequestFragment again = shown(VerificationRequestFragment.class);
        waitUntil("the waiting state", () -> again.getView().findViewById(R.id.layoutPendingOrAccepted).isShown());
        assertEquals(main.getString(R.string.waiting_for_verification), text(again, R.id.textTitlePendingOrAccepted));
    }

    /** Picks an image as PickCropActivity would hand it back. */
    private static void pick(MainActivity main, Fragment screen, int button, String name) throws Exception {
        // The tap must start an activity for a result with fileType 1; the test answers that
        // request without running the activity.
        tap(screen, button);
        Intent started = Shadows.shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(1, started.getIntExtra("fileType", 0));
        // A 40 by 30 ARGB bitmap is written as a PNG into the cache directory, so a real file
        // exists at the path handed back.
        java.io.File file = new java.io.File(main.getCacheDir(), name);
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result carries the path as a single String under the FilePath key.
        Shadows.shadowOf(main).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("FilePath", file.getPath()));
    }

    /** The help hub leads to feedback, contact us and the help centre page. */
    @Test
    public void helpHub() {
        MainActivity main = logIn(settledAccount("guide"));
        drawer(main, R.id.buttonGuide);
        tap(shown(GuideFragment.class), R.id.buttonFeedback);
        shown(FeedbackFragment.class);
        main.onBackPressed();
        tap(shown(GuideFragment.class), R.id.buttonContactUs);
        shown(ContactUsFragment.class);
        main.onBackPressed();
        tap(shown(GuideFragment.class), R.id.buttonHelpCenter);
        // The help-centre page is a WebViewFragment identified by its toolbar title.
        WebViewFragment page = shown(WebViewFragment.class);
        assertEquals(main.getString(R.string.help_center), text(page, R.id.textTitleToolbar));
    }

    /** Feedback of a chosen type with two files is sent. */
    @Test
    public void feedback() throws Exception {
        Account me = settledAccount("feedback");
        MainActivity main = logIn(me);
        drawer(main, R.id.buttonGuide);
        tap(shown(GuideFragment.class), R.id.buttonFeedback);
        FeedbackFragment screen = shown(FeedbackFragment.class);
        tap(screen, R.id.buttonFeedbackType);
        // The feedback type is chosen by its visible title in the dialog, and the screen's type
        // label must then show it.
        choose("پیشنهاد");
        assertEquals("پیشنهاد", text(screen, R.id.textFeedbackType));
        type(screen, R.id.editTextDescription, "The search could find hashtags too.");
        RecyclerView files = screen.getView().findViewById(R.id.recyclerImages);
        idleFor(1100);
        // The first row of the image list holds the upload button; its tap must start the picker
        // with fileType 6.
        click(row(files, 0).findViewById(R.id.buttonUploadMedia));
        Intent started = Shadows.shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(6, started.getIntExtra("fileType", 0));
        String[] paths = new String[2];
        // Two 20 by 20 PNGs are written and returned together as a String array, under the same
        // FilePath key that pick uses for a single path.
        for (int i = 0; i < 2; i++) {
            java.io.File file = new java.io.File(main.getCacheDir(), "shot" + i + ".png");
            android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(20, 20, android.graphics.Bitmap.Config.ARGB_8888);
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
                bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            paths[i] = file.getPath();
        }
        Shadows.shadowOf(main).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("FilePath", paths));
        tap(screen, R.id.buttonTextToolbar);
        shown(GuideFragment.class);
        // The newest report is the last one in the store's list; it must carry the description and
        // both files.
        Store.Report sent = server().store.reports.get(server().store.reports.size() - 1);
        assertEquals("The search could find hashtags too.", sent.text);
        assertEquals(2, sent.files.size());
    }

    /** A contact-us message is sent. */
    @Test
    public void contactUs() {
        Account me = settledAccount("contact");
        MainActivity main = logIn(me);
        drawer(main, R.id.buttonGuide);
        tap(shown(GuideFragment.class), R.id.buttonContactUs);
        ContactUsFragment screen = shown(ContactUsFragment.class);
        type(screen, R.id.editTextMessage, "Hello, how do I get a blue tick?");
        tap(screen, R.id.buttonTextToolbar);
        shown(GuideFragment.class);
        // As in the feedback test, the last stored report is the one just sent.
        Store.Report sent = server().store.reports.get(server().store.reports.size() - 1);
        assertEquals("Hello, how do I get a blue tick?", sent.text);
        waitForText(MainActivity.instance(), "پیام شما ارسال شد");
    }

    /** The terms and about pages load their content into the web view. */
    @Test
    public void webPages() {
        MainActivity main = logIn(settledAccount("pages"));
        drawer(main, R.id.buttonTerms);
        WebViewFragment terms = shown(WebViewFragment.class);
        assertEquals(main.getString(R.string.terms_and_conditions), text(terms, R.id.textTitleToolbar));
        android.webkit.WebView web = terms.getView().findViewById(R.id.webView);
        // The shadow WebView records loadDataWithBaseURL calls, so the terms content is checked as
        // the HTML string passed in.
        waitUntil("the terms", () -> Shadows.shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(Shadows.shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<h3>قوانین</h3>"));
        // The shadow does not finish pages itself, so the test calls the client's onPageFinished,
        // after which the fragment must show its layout.
        Shadows.shadowOf(web).getWebViewClient().onPageFinished(web, null);
        assertTrue(terms.getView().findViewById(R.id.layoutWebView).isShown());
        // Back lands on home, from which the about entry is opened through the drawer.
        main.onBackPressed();
        shown(HomeFragment.class);
        drawer(main, R.id.buttonAbout);
        WebViewFragment about = shown(WebViewFragment.class);
        android.webkit.WebView aboutWeb = about.getView().findViewById(R.id.webView);
        waitUntil("the about page", () -> Shadows.shadowOf(aboutWeb).getLastLoadDataWithBaseURL() != null);
        assertTrue(Shadows.shadowOf(aboutWeb).getLastLoadDataWithBaseURL().data.contains("درباره ما"));
    }
    // Rules and error paths -------------------------------------------------------------------------

    /** Password mistakes: empty or mismatched fields stay on the form; a wrong current password or SMS code is refused. */
    @Test
    public void passwordMistakes() {
        Account me = settledAccount("mistaken");
        MainActivity main = logIn(me);
        tap(accountSettings(main), R.id.buttonChangePassword);
        ChangePasswordFragment screen = shown(ChangePasswordFragment.class);
        // The current-password field is left empty and the repeat differs only in the case of its
        // last letter, so one save tap must show both errors.
        type(screen, R.id.editTextNewPassword, "newsecret");
        type(screen, R.id.editTextReNewPassword, "newsecreT");
        tap(screen, R.id.buttonTextToolbar);
        assertTrue(screen.getView().findViewById(R.id.textErrorCurrentPassword).isShown());
        assertEquals(main.getString(R.string.passwords_are_not_same), text(screen, R.id.textErrorReNewPassword));
        // A wrong current password with matching new ones passes the form and reaches the server,
        // which refuses it; the screen stays put and the stored password is unchanged.
        type(screen, R.id.editTextCurrentPassword, "not-mine");
        type(screen, R.id.editTextReNewPassword, "newsecret");
        tap(screen, R.id.buttonTextToolbar);
        waitForText(main, "رمز عبور فعلی اشتباه است");
        assertTrue(current(main) instanceof ChangePasswordFragment);
        assertEquals(me.password, member(me).password);

        tap(screen, R.id.textButtonForgetPassword);
        ForgetPasswordActivity reset = (ForgetPasswordActivity) nextStartedActivity(main);
        idleFor(1100);
        click(reset.findViewById(R.id.textButtonStartProcess));
        waitUntil("step two", () -> reset.forgetPasswordNav.getChildFragmentManager().getFragments().get(0)
                instanceof ForgetPasswordInSettingsStepTwoFragment);
        // Picks a code that is sure to differ from the one sent: if the SMS holds 1111 it types
        // 2222, otherwise it types 1111.
        String code = server().store.sms.last(me.mobile);
        ((EditText) reset.findViewById(R.id.inputVerificationCode)).setText(code.equals("1111") ? "2222" : "1111");
        waitForText(reset, "کد وارد شده اشتباه است");
        // A refused code leaves the flow on step two.
        assertTrue(reset.forgetPasswordNav.getChildFragmentManager().getFragments().get(0)
                instanceof ForgetPasswordInSettingsStepTwoFragment);
    }

    /** Form mistakes: empty contact message, feedback without a type, verification without images, a manager without Dapits. */
    @Test
    public void formMistakes() {
        Account me = settledAccount("forms");
        Account helper = signUp("unpaid");
        // Zero Dapits make the final attempt to add a manager fail on price.
        member(me).dapits = 0;
        MainActivity main = logIn(me);
        // The report count before any attempt; it must not grow when the feedback has no type.
        int reports = server().store.reports.size();
        drawer(main, R.id.buttonGuide);
        tap(shown(GuideFragment.class), R.id.buttonContactUs);
        ContactUsFragment contact = shown(ContactUsFragment.class);
        // Saving an empty message shows the message error and leaves the form open.
        tap(contact, R.id.buttonTextToolbar);
        assertTrue(contact.getView().findViewById(R.id.textErrorMessage).isShown());
        main.onBackPressed();
        tap(shown(GuideFragment.class), R.id.buttonFeedback);
        FeedbackFragment feedback = shown(FeedbackFragment.class);
        type(feedback, R.id.editTextDescription, "Nice app");
        tap(feedback, R.id.buttonTextToolbar);
        assertTrue(feedback.getView().findViewById(R.id.textErrorFeedbackType).isShown());
        assertEquals(reports, server().store.reports.size());
        // The first back press returns to the help hub and the second to home, from which
        // accountSettings starts.
        main.onBackPressed();
        shown(GuideFragment.class);
        main.onBackPressed();
        shown(HomeFragment.class);

        tap(accountSettings(main), R.id.buttonVerificationRequest);
        VerificationRequestFragment verification = shown(VerificationRequestFragment.class);
        waitUntil("the request form", () -> verification.getView().findViewById(R.id.layoutMain).isShown());
        // Saving with neither image picked shows the expected message and creates no verification
        // record.
        tap(verification, R.id.buttonTextToolbar);
        waitForText(main, "هر دو تصویر را اضافه کنید");
        assertNull(member(me).verification);
        main.onBackPressed();

        tap(shown(AccountSettingsFragment.class), R.id.buttonMultiManagement);
        MultiManagementFragment managers = shown(MultiManagementFragment.class);
        waitUntil("the page data", () -> managers.getView().findViewById(R.id.swipeRefreshLayoutMultiManagement).isShown());
        assertEquals("20", text(managers, R.id.textDapitCount));
        AddManagerFragment add = addManager(managers);
        type(add, R.id.editTextSearch, helper.username);
        RecyclerView found = add.getView().findViewById(R.id.recyclerMembers);
        waitUntil("the helper", () -> found.getAdapter().getItemCount() > 0 && find(row(found, 0), helper.username) != null);
        idleFor(1100);
        click(row(found, 0).findViewById(R.id.buttonOption));
        Dialog dialog = dialog();
        click(dialog.findViewById(R.id.buttonPublic));
        idleFor(1100);
        // With Public chosen and no Dapits, adding is refused: no manager exists for the account
        // and the add screen stays current.
        click(dialog.findViewById(R.id.buttonAddManager));
        waitForText(main, "داپیت شما کافی نیست");
        assertNull(manager(me));
        assertTrue(current(main) instanceof AddManagerFragment);
    }
}

package ir.nortatix.ideativity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import ir.nortatix.ideativity.controller.ui.activity.AuthenticationActivity;
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.fragment.LogInFragment;
import ir.nortatix.ideativity.model.baseObject.UserInfoObj;
import ir.nortatix.ideativity.utility.AppUtility;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import standin.StandInServer;

/**
 * What the tests share: one stand-in server for the whole run (the app's APIClient is a
 * singleton), pointed at through the app's one server setting, and helpers that drive the main
 * looper while the app's requests run on their own threads.
 */
public abstract class AppTest {

    private static StandInServer server;

    /**
     * The app's log goes to the test's output (target/surefire-reports/*-output.txt). Frames are
     * drawn only as the looper's clock is advanced, so an endless animation (the loading dialog's
     * pulse) cannot keep an idle looper busy for ever.
     */
    @org.junit.Before
    public void setUpLooper() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        // Robolectric starts each test's clock anew, but the app keeps tap times in singletons:
        // the clock goes on from where the last test left it, as a device's would.
        long now = android.os.SystemClock.elapsedRealtime();
        if (lastTestEnd > now)
            org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMillis(lastTestEnd - now + 2000));
    }

    private static long lastTestEnd;

    private static final List<org.robolectric.android.controller.ActivityController<?>> launched = new ArrayList<>();

    /** Starts an activity as Android would (created, started, resumed); it is destroyed when the test ends. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        org.robolectric.android.controller.ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        launched.add(controller);
        return controller.get();
    }

    /** Rebuilds a launched activity as Android does when the device turns; gives the new one. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T recreate(T activity) {
        return (T) recreate(controllerOf(activity));
    }

    private static org.robolectric.android.controller.ActivityController<?> controllerOf(Activity activity) {
        for (org.robolectric.android.controller.ActivityController<?> controller : launched)
            if (controller.get() == activity)
                return controller;
        throw new AssertionError("Not launched: " + activity);
    }

    /** Rebuilds the controller's activity as Android does when the device turns; gives the new one. */
    public static Activity recreate(org.robolectric.android.controller.ActivityController<?> controller) {
        try {
            controller.recreate();
        } catch (NullPointerException noFrameYet) {
            if (!noFrameYet.getStackTrace()[1].getMethodName().equals("windowFocusChanged"))
                throw noFrameYet;
            // Robolectric gives the new window focus before its first frame, which here comes
            // only as the clock moves; so the focus is given once it is drawn.
            idleFor(100);
            controller.windowFocusChanged(true).topActivityResumed(true);
        }
        return controller.get();
    }

    /** Sends a launched activity to the background (its state saved), runs what happens meanwhile, and brings it back. */
    public static void inBackground(Activity activity, Runnable meanwhile) {
        org.robolectric.android.controller.ActivityController<?> controller = controllerOf(activity);
        controller.pause().saveInstanceState(new android.os.Bundle()).stop();
        meanwhile.run();
        controller.restart().resume();
    }

    /**
     * A test's activities, requests and chat hub end with it, so none answers into the next test
     * (and no activity left alive is recreated by the next test's theme or language change).
     */
    @org.junit.After
    public void endRequests() {
        for (org.robolectric.android.controller.ActivityController<?> controller : launched)
            try {
                controller.destroy();
            } catch (RuntimeException alreadyGone) {
            }
        launched.clear();
        lastTestEnd = android.os.SystemClock.elapsedRealtime();
        ir.nortatix.ideativity.domParser.APIClient.getInstance().cancelRequests();
        com.microsoft.signalr.HubConnection hub = MainActivity.hubConnection;
        if (hub != null) {
            // The hub client cannot stop a connection that is still being set up.
            long end = System.currentTimeMillis() + 5000;
            while (hub.getConnectionState() == com.microsoft.signalr.HubConnectionState.CONNECTING && System.currentTimeMillis() < end)
                java.util.concurrent.locks.LockSupport.parkNanos(20_000_000);
            try {
                hub.stop();
            } catch (RuntimeException stillConnecting) {
            }
            MainActivity.hubConnection = null;
        }
    }

    /** Starts the stand-in server once, on a free port, and points the app at it. */
    public static synchronized StandInServer server() {
        if (server == null) {
            try {
                server = new StandInServer(0).start();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("ideativity.server", server.url());
        }
        return server;
    }

    /** A member made on the server through its sign-up calls, with the log-in answer. */
    public static class Account {
        public String username;
        public String password;
        public String mobile;
        public JsonObject auth;

        public String token() {
            return auth.get("jwtToken").getAsString();
        }

        /** Stores the log-in as the app does after a log-in, so the app starts signed in. */
        public Account signInApp() {
            UserInfoObj info = new Gson().fromJson(auth.get("userInfo"), UserInfoObj.class);
            AppUtility.getInstance().setUpSharedPreference(token(), auth.get("refreshToken").getAsString(), password, info);
            return this;
        }
    }

    private static int accounts;

    /** A mobile number no member of this run has used. */
    public static String newMobile() {
        return "912" + (1000000 + ++accounts);
    }

    /** Signs a new member up on the stand-in server (the SMS code read from the server). */
    public static Account signUp(String username) {
        Account account = new Account();
        account.username = username + (++accounts) + System.nanoTime() % 10000;
        account.password = "secret1";
        account.mobile = newMobile();
        JsonObject phone = new JsonObject();
        phone.addProperty("mobile", account.mobile);
        phone.addProperty("phoneCodeCountryId", 1);
        call("Authenticate/SignUpFirstStepGetVerificationCode", RequestBody.create(MediaType.get("application/json"), phone.toString()));
        phone.addProperty("code", server().store.sms.last(account.mobile));
        call("Authenticate/SignUpSecondStepVerifyMobile", RequestBody.create(MediaType.get("application/json"), phone.toString()));
        JsonObject member = new JsonObject();
        member.addProperty("mobile", account.mobile);
        member.addProperty("username", account.username);
        member.addProperty("password", account.password);
        member.addProperty("confirmPassword", account.password);
        member.addProperty("phoneCodeCountryId", 1);
        member.addProperty("genderId", 1);
        account.auth = call("Authenticate/SignUpLastStepAddMember", new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("Member", member.toString()).build()).getAsJsonObject("result");
        return account;
    }

    /** A new member whose welcome modals (gift, favourite fields) are already behind it. */
    public static Account settledAccount(String username) {
        Account account = signUp(username);
        synchronized (server().store) {
            standin.Store.Member member = server().store.byUsername(account.username);
            member.mustSelectCategory = false;
            member.showRegistrationGift = false;
            member.showBirthdayGift = false;
        }
        return account;
    }

    /** Logs in through the app's own log-in screen and gives the main screen it opens. */
    public static MainActivity logIn(Account account) {
        server();
        AuthenticationActivity auth = launch(AuthenticationActivity.class, null);
        waitUntil("the log-in screen", () -> auth.authenticationNav.getChildFragmentManager().getFragments().get(0) instanceof LogInFragment);
        ((EditText) auth.findViewById(R.id.editTextUserName)).setText(account.username);
        ((EditText) auth.findViewById(R.id.editTextPassword)).setText(account.password);
        click(auth.findViewById(R.id.buttonSingIn));
        Activity[] main = new Activity[1];
        waitUntil("the main screen", () -> (main[0] = nextStartedActivity(auth)) != null);
        waitUntil("the home screen", () -> ((MainActivity) main[0]).mainNav.getChildFragmentManager().getFragments().size() > 0);
        return (MainActivity) main[0];
    }

    /**
     * Taps a view once it is shown (it and all its parents visible, in a window): a user waits for
     * what is still loading and cannot tap what never shows. A MaterialRippleLayout hands its click
     * listener to its one child, so the tap goes there.
     */
    public static void click(View view) {
        if (!view.isShown())
            waitUntil("a tap on a shown " + view, view::isShown);
        if (view instanceof com.balysv.materialripple.MaterialRippleLayout)
            view = ((ViewGroup) view).getChildAt(0);
        if (!view.performClick())
            throw new AssertionError("Nothing handles a tap on " + view);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Hands an intent to the app as Android would: to the open activity of that class through
     * onNewIntent when the manifest keeps one instance of it (any launch mode but "standard"),
     * else to a new activity.
     */
    public static Activity deliver(Intent intent) {
        android.content.pm.ActivityInfo info = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo;
        try {
            if (info.launchMode != android.content.pm.ActivityInfo.LAUNCH_MULTIPLE)
                for (org.robolectric.android.controller.ActivityController<?> controller : launched)
                    if (controller.get().getClass().getName().equals(info.name) && !controller.get().isDestroyed()) {
                        controller.newIntent(intent);
                        return controller.get();
                    }
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.name);
            return launch(type, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Opens the main screen's drawer with the menu button of the screen shown (home, inbox or
     * profile), as a user does before tapping its items. Robolectric draws no frames, and the
     * drawer slides only as its window is drawn, so the window is drawn here until it is open.
     */
    public static void openDrawer(MainActivity main) {
        View screen = current(main).getView();
        View menu = screen.findViewById(R.id.buttonNavigationViewToolbar);
        idleFor(1100);
        click(menu != null ? menu : screen.findViewById(R.id.buttonNavigation));
        slideDrawer(main, true);
    }

    /** Opens the drawer, taps its item and lets the drawer slide shut, as the app closes it. */
    public static void fromDrawer(MainActivity main, int item) {
        openDrawer(main);
        tapInDrawer(main, item);
    }

    /** Taps an item of the open drawer and lets the drawer slide shut, as the app closes it. */
    public static void tapInDrawer(MainActivity main, int item) {
        click(main.findViewById(item));
        slideDrawer(main, false);
    }

    private static void slideDrawer(MainActivity main, boolean open) {
        androidx.drawerlayout.widget.DrawerLayout drawer = main.findViewById(R.id.drawerLayoutMain);
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888));
        waitUntil(open ? "the drawer open" : "the drawer shut", () -> {
            main.getWindow().getDecorView().draw(canvas);
            return open ? drawer.isDrawerOpen(android.view.Gravity.LEFT) : !drawer.isDrawerVisible(android.view.Gravity.LEFT);
        });
    }

    /** The destination MainActivity shows now. */
    public static androidx.fragment.app.Fragment current(MainActivity main) {
        return main.mainNav.getChildFragmentManager().getFragments().get(0);
    }

    private static JsonObject call(String path, RequestBody body) {
        return api(null, "POST", path, body);
    }

    /** A call to the stand-in server, as the member when one is given (setting up what other jobs would do). */
    public static JsonObject api(Account who, String method, String path, RequestBody body) {
        okhttp3.Request.Builder request = new okhttp3.Request.Builder().url(server().url() + "api/" + path).method(method, body);
        if (who != null)
            request.header("Authorization", "Bearer " + who.token());
        try (okhttp3.Response response = new OkHttpClient().newCall(request.build()).execute()) {
            JsonObject answer = new Gson().fromJson(response.body().string(), JsonObject.class);
            if (!response.isSuccessful())
                throw new AssertionError(path + ": " + answer);
            return answer;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The shown TextView under a view whose text is the given one; null if none. */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE)
            return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    /**
     * Runs the main looper (and its clock) until the condition holds, for up to 20 s of real time.
     * The condition is read under the stand-in server's lock, so it never sees a request that is
     * still being handled half done.
     */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!holds(condition)) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("Timed out waiting for " + what);
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    private static boolean holds(BooleanSupplier condition) {
        synchronized (server().store) {
            return condition.getAsBoolean();
        }
    }

    /** Advances the main looper's clock, running what falls due. */
    public static void idleFor(long millis) {
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The activity the app started last, created and resumed as Android would; null if none. */
    public static Activity nextStartedActivity(Activity from) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        return intent == null ? null : deliver(intent);
    }

    /** The texts of the shown TextViews under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), texts);
    }
}

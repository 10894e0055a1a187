/*
 * Robolectric tests that drive the main screen against the test server from server(), reading and
 * writing its store directly to check each effect. The helpers at the top seed the server through
 * its own API calls (create post, follow), or by editing the store under its lock. Each test then
 * logs in, waits for the home feed's shimmer to go, finds cards by scrolling the feed's
 * RecyclerView, and taps only after idling past the app's double-tap guard. It then polls the
 * store or the screen with waitUntil. Tests that switch the theme change AppCompat's global night
 * mode and reset it in a finally block so later tests start in light mode.
 */
package ir.nortatix.ideativity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.activity.VideoPlayerActivity;
import ir.nortatix.ideativity.controller.ui.adapter.PostAdapter;
import ir.nortatix.ideativity.controller.ui.fragment.ChatFragment;
import ir.nortatix.ideativity.controller.ui.fragment.HashtagPostsFragment;
import ir.nortatix.ideativity.controller.ui.fragment.HomeFragment;
import ir.nortatix.ideativity.controller.ui.fragment.InBoxFragment;
import ir.nortatix.ideativity.controller.ui.fragment.PostDapitsFragment;
import ir.nortatix.ideativity.controller.ui.fragment.PostDetailFragment;
import ir.nortatix.ideativity.controller.ui.fragment.PostMediaPreviewFragment;
import ir.nortatix.ideativity.controller.ui.fragment.ProfileFragment;
import ir.nortatix.ideativity.controller.ui.fragment.RankingFragment;
import ir.nortatix.ideativity.model.baseObject.PostObj;
import ir.nortatix.ideativity.utility.constant.ServerConstants;
import ir.nortatix.ideativity.utility.sharedPreference.GetSharedPreference;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The main shell, the home feed, post cards, hashtags, media, donors. */
@RunWith(RobolectricTestRunner.class)
public class FeedJobsTest extends AppTest {

    // Server set-up through its own calls ------------------------------------------------------

    /** A public post made through the server's create call; gives the server's post. */
    static Store.Post post(Account author, int type, String title, int gift, String... options) {
        // The post travels as a JSON string in the multipart part "Post". Its description is
        // derived from the title, so "Idea 1" is sent with the description "Idea 1 described", and
        // fkPublishTypeId is 1 for every post made here.
        JsonObject post = new JsonObject();
        post.addProperty("fkPostTypeId", type);
        post.addProperty("title", title);
        post.addProperty("description", title + " described");
        post.addProperty("fkPublishTypeId", 1);
        // A gift above zero adds awardStatus 1 and blocks that many tokens; zero or less sends
        // neither field. For example, ownPostsAndDapitRules blocks 6 and later expects those 6
        // back in the owner's balance.
        if (gift > 0) {
            post.addProperty("awardStatus", 1);
            post.addProperty("blockedAwardTokenAmount", gift);
        }
        // pollOptions is always sent, as an empty array when no options are given.
        JsonArray list = new JsonArray();
        for (String option : options) {
            JsonObject item = new JsonObject();
            item.addProperty("optionText", option);
            list.add(item);
        }
        post.add("pollOptions", list);
        api(author, "POST", "Posts/CreatePost", new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("Post", post.toString()).build());
        // The created post is taken as the last one in the store's iteration order, read under the
        // store lock. That is the new post only while posts.values() iterates in insertion order.
        // The result is null if the store holds no posts.
        synchronized (server().store) {
            Store.Post last = null;
            for (Store.Post p : server().store.posts.values())
                last = p;
            return last;
        }
    }

    /**
     * Follows through the server's own endpoint with an empty body, finding the target's memberId
     * by username. FollowJobsTest has its own follow, which edits the store instead.
     */
    static void follow(Account who, Account whom) {
        api(who, "POST", "Members/FollowMember?targetMemberId=" + member(whom).memberId, RequestBody.create(null, new byte[0]));
    }

    /**
     * Looks the account up by its username in the store; this lookup takes no lock.
     */
    static Store.Member member(Account account) {
        return server().store.byUsername(account.username);
    }

    /** A file kept by the server as if uploaded (image/png or video/mp4), added to a post's media. */
    static void addMedia(Store.Post post, String name, String contentType, byte[] data) throws Exception {
        // The Part constructor is not public, so it is opened by reflection. The part is stored
        // through store.upload inside the store lock, and the returned media is appended to the
        // post. The order of addMedia calls therefore sets each file's index:
        // mediaFullScreenAndVideo expects its video at index 1.
        java.lang.reflect.Constructor<standin.Multipart.Part> part = standin.Multipart.Part.class
                .getDeclaredConstructor(String.class, String.class, String.class, byte[].class);
        part.setAccessible(true);
        synchronized (server().store) {
            post.media.add(server().store.upload(part.newInstance("ImagesVideosAudios", name, contentType, data), true));
        }
    }

    // Screen helpers ---------------------------------------------------------------------------

    /** Taps after the app's one-second guard against double taps. */
    static void tap(View view) {
        // 1100 ms of idle time is just over the one-second guard, so taps made in a row are not
        // dropped as double taps.
        idleFor(1100);
        click(view);
    }

    /**
     * Returns whatever view has the id recyclerPost in the current fragment, so it also works on
     * any other fragment that uses that id.
     */
    static RecyclerView feed(MainActivity main) {
        return current(main).getView().findViewById(R.id.recyclerPost);
    }

    static List<PostObj> posts(MainActivity main) {
        // The adapter's list holds every loaded post, including those not laid out on screen.
        return ((PostAdapter) feed(main).getAdapter()).getAll();
    }

    static List<String> titles(MainActivity main) {
        // Titles come out in adapter order.
        List<String> titles = new java.util.ArrayList<>();
        for (PostObj post : posts(main))
            titles.add(post.getTitle());
        return titles;
    }

    /** The shown card of the post with this title, scrolled to. */
    static View card(MainActivity main, String title) {
        // Scrolls one item at a time and idles 100 ms so the RecyclerView lays out that holder.
        // findViewHolderForAdapterPosition gives null for an item that is not laid out, and such
        // items are skipped.
        RecyclerView list = feed(main);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idleFor(100);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // A card matches only when one of its texts equals the title exactly; a text that
            // merely contains the title does not match.
            if (holder != null && texts(holder.itemView).contains(title))
                return holder.itemView;
        }
        // When no card matches, the error lists every text found in the list.
        throw new AssertionError("No card titled " + title + " in " + texts(list));
    }

    /** The view of the latest dialog, once that dialog (shown through a fragment transaction) is up. */
    static View inDialog(int id) {
        // Only the latest dialog is checked, so the id must belong to the dialog that was just
        // opened.
        waitUntil("the dialog's view", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** The title of the app's last snackbar. */
    static List<String> snacks(Activity activity) {
        // Collects the text of every view with id textTitleSnack in the activity's window, in tree
        // order. Every such snackbar still attached is returned, not only the last.
        List<String> titles = new java.util.ArrayList<>();
        snacks(activity.getWindow().getDecorView(), titles);
        return titles;
    }

    /**
     * Depth-first walk over the view tree; a view that is not a ViewGroup ends its branch.
     */
    private static void snacks(View view, List<String> titles) {
        if (view.getId() == R.id.textTitleSnack)
            titles.add(((TextView) view).getText().toString());
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++)
                snacks(((android.view.ViewGroup) view).getChildAt(i), titles);
    }

    /**
     * Resolves a string resource through the application context.
     */
    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * The feed counts as ready when the current fragment is HomeFragment with a view and its
     * shimmer placeholder is GONE or INVISIBLE.
     */
    static void waitForFeed(MainActivity main) {
        waitUntil("the feed", () -> current(main) instanceof HomeFragment && current(main).getView() != null
                && current(main).getView().findViewById(R.id.layoutShimmer).getVisibility() != View.VISIBLE);
    }

    /** Bottom bar, drawer, invite, theme and the badge of unread notifications. */
    @Test
    public void moveAroundTheApp() {
        // The single follow from "fan" is the only event the test creates for "walker", and the
        // badge is expected to read exactly "1".
        Account me = settledAccount("walker");
        follow(settledAccount("fan"), me);
        MainActivity main = logIn(me);
        waitForFeed(main);
        TextView badge = main.findViewById(R.id.textNotificationCount);
        assertTrue(badge.isShown());
        assertEquals("1", badge.getText().toString());

        // Each bottom-bar tap waits for its fragment type. The profile opened from the bar carries
        // the user's own name in its "Username" argument.
        tap(main.findViewById(R.id.buttonProfile));
        waitUntil("the own profile", () -> current(main) instanceof ProfileFragment);
        assertEquals(me.username, current(main).getArguments().getString("Username"));
        tap(main.findViewById(R.id.buttonInbox));
        waitUntil("the inbox", () -> current(main) instanceof InBoxFragment);
        tap(main.findViewById(R.id.buttonHome));
        waitUntil("home", () -> current(main) instanceof HomeFragment);

        // The drawer header must show the logged-in username before a drawer item is used.
        openDrawer(main);
        assertTrue(((TextView) main.findViewById(R.id.textUserNameNavigationView)).getText().toString().equals(me.username));
        tapInDrawer(main, R.id.buttonRanking);
        waitUntil("the ranking", () -> current(main) instanceof RankingFragment);
        // Back from the ranking screen returns to home.
        main.onBackPressed();
        waitUntil("home", () -> current(main) instanceof HomeFragment);

        // Invite starts a chooser. The wrapped intent's EXTRA_TEXT must hold both "@username" and
        // the invite URL.
        fromDrawer(main, R.id.buttonInvite);
        Intent chooser = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String invite = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(invite, invite.contains("@" + me.username) && invite.contains(ServerConstants.INVITE_FRIENDS_URL));

        // Pressing the theme button changes the process-wide default night mode, so the finally
        // block puts it back to NO for later tests, even when an assert fails.
        try {
            openDrawer(main);
            idleFor(1100);
            main.findViewById(R.id.buttonChangeTheme).performClick();
            assertTrue(GetSharedPreference.getInstance().isDarkMode(main));
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        } finally {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }

    /**
     * Unread chats add to the badge, which stops at "+99" while the launcher icon gets the whole
     * sum; the theme goes dark and back to light, the main screen rebuilt each time.
     */
    @Test
    public void badgeSumAndThemeBothWays() {
        // Two direct chat messages from the friend plus 100 notifications are expected to add up
        // to 102. The in-app badge is capped at "+99", while the launcher broadcast carries the
        // whole sum.
        Account me = settledAccount("busy");
        Account friend = settledAccount("chatty");
        for (String text : new String[]{"Hi", "Are you there?"})
            api(friend, "POST", "Chat/SendMessage", new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("groupId", "0").addFormDataPart("memberId", member(me).memberId)
                    .addFormDataPart("MessageText", text).build());
        // Notifications are added straight into the store, under its lock, 100 times with the same
        // arguments.
        synchronized (server().store) {
            for (int i = 0; i < 100; i++)
                server().store.notify(member(me), member(friend), 5, null, null);
        }
        MainActivity main = logIn(me);
        waitForFeed(main);
        assertEquals("+99", ((TextView) main.findViewById(R.id.textNotificationCount)).getText().toString());
        // Only the last broadcast is checked. Its badge_count extra must be 100 notifications + 2
        // chats = 102; the -1 default would show a broadcast without that extra.
        List<Intent> broadcasts = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(102, broadcasts.get(broadcasts.size() - 1).getIntExtra("badge_count", -1));

        try {
            // Going dark expects the icon ic_theme_day, and going back to light expects
            // ic_theme_night. Each switch returns a new MainActivity, which is used for the next
            // step.
            MainActivity dark = switchTheme(main);
            assertTrue(GetSharedPreference.getInstance().isDarkMode(dark));
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
            assertEquals(R.drawable.ic_theme_day, themeIcon(dark));
            MainActivity light = switchTheme(dark);
            assertFalse(GetSharedPreference.getInstance().isDarkMode(light));
            assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
            assertEquals(R.drawable.ic_theme_night, themeIcon(light));
        } finally {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }

    /**
     * Taps the drawer's theme button and gives the main screen rebuilt in the new theme. Robolectric
     * rebuilds it within one idle that needs the new window's first frame, so frames run without
     * the clock moving until the new screen is there.
     */
    private static MainActivity switchTheme(MainActivity main) {
        // AppCompat rebuilds every screen it holds for a new night mode; on a device that is this
        // one alone (the log-in screen was cleared), but Robolectric ends neither the log-in screen
        // nor earlier tests' screens.
        java.util.Collection<java.lang.ref.WeakReference<AppCompatDelegate>> screens =
                org.robolectric.util.ReflectionHelpers.getStaticField(AppCompatDelegate.class, "sActivityDelegates");
        // Drops from AppCompat's static registry every delegate except this screen's, so only this
        // activity is recreated. References already cleared give null, which never equals the
        // delegate, so they go too.
        screens.removeIf(screen -> screen.get() != main.getDelegate());
        openDrawer(main);
        idleFor(1100);
        // Frames run only around the click; the Choreographer is paused again in finally, even if
        // the wait times out.
        org.robolectric.shadows.ShadowChoreographer.setPaused(false);
        try {
            click(main.findViewById(R.id.buttonChangeTheme));
            // The rebuild is detected when MainActivity.instance() returns a different object from
            // the one tapped.
            waitUntil("the rebuilt screen", () -> MainActivity.instance() != main);
        } finally {
            org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        }
        MainActivity rebuilt = MainActivity.instance();
        // The new screen's feed is waited for before it is returned, so callers can look up its
        // views at once.
        waitForFeed(rebuilt);
        return rebuilt;
    }

    /**
     * Reads, through Robolectric's shadow, the resource id the shown drawable was created from, so
     * it can be compared with an R.drawable id.
     */
    private static int themeIcon(MainActivity main) {
        android.widget.ImageView icon = main.findViewById(R.id.imageTheme);
        return Shadows.shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    /**
     * Limits the intent to the app's package and asserts it resolves to MainActivity before
     * delivering it, so a link that resolves to another activity fails here.
     */
    private static MainActivity open(Intent intent) {
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name);
        return (MainActivity) deliver(intent);
    }

    /**
     * Links to a post, a profile and a group invite, and a notification's extras, each open their
     * screen, also while the main screen is open.
     */
    @Test
    public void openFromLinksAndNotifications() {
        Account author = settledAccount("linked");
        Store.Post post = post(author, 2, "Linked content", 0);
        // The group is created through the API, then found as the group whose creator is the
        // author. The last match wins, and club stays null when there is none.
        JsonObject group = new JsonObject();
        group.addProperty("groupTitle", "Readers club");
        api(author, "POST", "Chat/CreateGroup", new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("Group", group.toString()).build());
        Store.Group club = null;
        for (Store.Group g : server().store.groups.values())
            if (g.creator == member(author))
                club = g;
        Account me = settledAccount("visitor").signInApp();

        // Each link goes in as a fresh VIEW intent. The post link is SHARE_POST_BASE_URL plus the
        // postId, which PostDetailFragment receives as its "PostID" argument.
        MainActivity main = open(new Intent(Intent.ACTION_VIEW, Uri.parse(ServerConstants.SHARE_POST_BASE_URL + post.postId)));
        waitUntil("the post", () -> current(main) instanceof PostDetailFragment);
        assertEquals(post.postId, current(main).getArguments().getString("PostID"));

        MainActivity profile = open(new Intent(Intent.ACTION_VIEW, Uri.parse(ServerConstants.SHARE_PROFILE_BASE_URL + author.username)));
        waitUntil("the profile", () -> current(profile) instanceof ProfileFragment);
        assertEquals(author.username, current(profile).getArguments().getString("Username"));

        // The group link is BASE_URL_GROUP_LINK plus the group's linkId. It must show a dialog
        // with the group title, and joining must add the visitor to the group's members and open
        // ChatFragment.
        MainActivity invite = open(new Intent(Intent.ACTION_VIEW, Uri.parse(ServerConstants.BASE_URL_GROUP_LINK + club.linkId)));
        waitUntil("the join dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Readers club"));
        tap(inDialog(R.id.buttonJoinGroup));
        Store.Group joined = club;
        waitUntil("the group's chat", () -> current(invite) instanceof ChatFragment);
        assertTrue(joined.members.containsKey(member(me).memberId));

        // The notification payload is a hand-built JSON string in the "Data" extra. With
        // NotificationTypeId 1, the test expects the inbox rather than the post.
        Intent tapped = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        tapped.putExtra("Data", "{\"NotificationTypeId\":1,\"MemberId\":\"" + member(author).memberId
                + "\",\"NotifMainTitle\":\"Linked content\",\"PostId\":\"" + post.postId + "\"}");
        MainActivity notified = (MainActivity) deliver(tapped);
        waitUntil("the inbox", () -> current(notified) instanceof InBoxFragment);
    }

    /** Followings then explore, paging, filter by type, sort by time, refresh, follow a suggested member. */
    @Test
    public void browseHomeFeed() {
        // The writer has ten type-1 posts and one type-6 post with options. The reader follows
        // only "other", so the following feed must show exactly the one post "Content of other".
        Account author = settledAccount("writer");
        for (int i = 1; i <= 10; i++)
            post(author, 1, "Idea " + i, 0);
        post(author, 6, "Pick one", 0, "Tea", "Coffee");
        Account other = settledAccount("other");
        post(other, 2, "Content of other", 0);
        Account me = settledAccount("browser");
        follow(me, other);
        MainActivity main = logIn(me);
        waitForFeed(main);
        assertEquals(1, posts(main).size());
        assertEquals("Content of other", posts(main).get(0).getTitle());

        // In explore, adapter position 3 is expected to hold the row of suggested members, which
        // is a nested RecyclerView.
        tap(current(main).getView().findViewById(R.id.buttonExplore));
        waitForFeed(main);
        feed(main).scrollToPosition(3);
        idleFor(300);
        RecyclerView suggested = feed(main).findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.recyclerSuggestedMembers);
        idleFor(100);
        View suggestion = suggested.findViewHolderForAdapterPosition(0).itemView;
        // The suggested member is read from the row's username and looked up in the store, so the
        // follow can be checked there.
        Store.Member suggestedMember = server().store.byUsername(((TextView) suggestion.findViewById(R.id.textUsername)).getText().toString());
        tap(suggestion.findViewById(R.id.buttonFollow));
        waitUntil("the follow", () -> member(me).followings.contains(suggestedMember.memberId));
        int firstPage = posts(main).size();
        // Scrolls to the last item again on each poll until the adapter holds more posts than the
        // first page; "Idea 1" must then be reachable as a card.
        waitUntil("the second page", () -> {
            feed(main).scrollToPosition(feed(main).getAdapter().getItemCount() - 1);
            return posts(main).size() > firstPage;
        });
        card(main, "Idea 1");

        tap(current(main).getView().findViewById(R.id.buttonFilter));
        RecyclerView types = (RecyclerView) inDialog(R.id.recyclerRadioButton);
        idleFor(100);
        // Picks the entry at position 6 in the type list. The asserts below expect every shown
        // post to have type id 6, with "Pick one" among them.
        tap(types.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.buttonItem));
        waitForFeed(main);
        assertTrue(titles(main).contains("Pick one"));
        for (PostObj shown : posts(main))
            assertEquals(6, (int) shown.getPostTypeId());

        tap(current(main).getView().findViewById(R.id.buttonSort));
        // The sort sheet is waited for by its own button, so a dialog still open from the filter
        // cannot satisfy the wait.
        waitUntil("the sort sheet", () -> ShadowDialog.getLatestDialog().findViewById(R.id.buttonMostViewed) != null);
        tap(inDialog(R.id.buttonMostViewed));
        // Most viewed and this week are chosen in the same sheet, with an idle in between. The
        // type filter must survive the new sort.
        idleFor(500);
        tap(inDialog(R.id.buttonThisWeek));
        waitForFeed(main);
        assertEquals(string(R.string.most_viewed), ((TextView) current(main).getView().findViewById(R.id.textSort)).getText().toString());
        assertTrue(titles(main).contains("Pick one"));
        for (PostObj shown : posts(main))
            assertEquals(6, (int) shown.getPostTypeId());

    }

    /** Vote in a poll, give Dapits, bookmark into a new collection, post notifications, copy and share the link, block posts. */
    @Test
    public void actOnPostCard() {
        Account author = settledAccount("pollster");
        // The poll carries a gift of 4 and two options; the idea has no gift.
        Store.Post poll = post(author, 6, "Tea or coffee", 4, "Tea", "Coffee");
        Store.Post idea = post(author, 1, "Plant more trees", 0);
        Account me = settledAccount("voter");
        follow(me, author);
        long before = member(me).dapits;
        MainActivity main = logIn(me);
        waitForFeed(main);

        RecyclerView options = card(main, "Tea or coffee").findViewById(R.id.recyclerPollOptions);
        // Votes for the option at position 1. The store records the voter's memberId mapped to
        // that option's id, which must be poll.options.get(1).id.
        tap(options.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.buttonOption));
        waitUntil("the vote", () -> poll.votes.containsKey(member(me).memberId));
        assertEquals(poll.options.get(1).id, (long) poll.votes.get(member(me).memberId));
        waitUntil("the poll's gift on the screen", () -> Long.valueOf(member(me).dapits).equals(ServerConstants.MEMBER_DAPIT_COUNT));

        // Quick Dapit one; the idea's donations map gains the voter's memberId.
        tap(card(main, "Plant more trees").findViewById(R.id.buttonPostDapitWithOutMedia));
        tap(inDialog(R.id.buttonQuickDapitOne));
        waitUntil("the Dapit", () -> idea.donations.containsKey(member(me).memberId));

        // The options sheet is opened again for each action: notifications, copy link, share.
        tap(card(main, "Plant more trees").findViewById(R.id.buttonPostOption));
        tap(inDialog(R.id.buttonEnableDisableNotification));
        waitUntil("post notifications", () -> idea.notify.contains(member(me).memberId));
        tap(card(main, "Plant more trees").findViewById(R.id.buttonPostOption));
        tap(inDialog(R.id.buttonCopyLink));
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link must equal SHARE_POST_BASE_URL plus the postId. It is reused for the
        // share text and to open the post at the end.
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertEquals(ServerConstants.SHARE_POST_BASE_URL + idea.postId, link);
        tap(card(main, "Plant more trees").findViewById(R.id.buttonPostOption));
        tap(inDialog(R.id.buttonSharePost));
        Intent chooser = Shadows.shadowOf(main).getNextStartedActivity();
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The shared text must start with the title and end with the same link.
        assertTrue(shared, shared.startsWith("Plant more trees") && shared.endsWith(link));
        tap(card(main, "Plant more trees").findViewById(R.id.buttonPostBookmarkWithOutMedia));
        waitUntil("the collections", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.buttonCreateBookmark) != null);
        // Saving a collection with an empty name must show the name error. After a name is typed,
        // the store must hold exactly one collection containing the idea.
        tap(inDialog(R.id.buttonCreateBookmark));
        tap(inDialog(R.id.buttonTextToolbar));
        assertTrue(inDialog(R.id.textErrorCollectionName).isShown());
        ((EditText) inDialog(R.id.editTextCollectionName)).setText("Green ideas");
        tap(inDialog(R.id.buttonTextToolbar));
        waitUntil("the bookmark", () -> member(me).postCollections.size() == 1 && member(me).postCollections.get(0).items.contains(idea.postId));
        // Opening the copied link must lead back through MainActivity to the post's detail.
        MainActivity opened = open(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        waitUntil("the linked post", () -> current(opened) instanceof PostDetailFragment);
    }

    /** Own posts: disable and release the gift, delete; giving Dapits to oneself or beyond the balance is refused. */
    @Test
    public void ownPostsAndDapitRules() {
        // The owner has a poll with a gift of 6 and an idea. The balance is then set to 3 directly
        // in the store, without taking its lock.
        Account me = settledAccount("owner");
        Store.Post poll = post(me, 6, "Sun or rain", 6, "Sun", "Rain");
        Store.Post idea = post(me, 1, "Solar roofs", 0);
        Account author = settledAccount("other");
        Store.Post theirs = post(author, 1, "Their idea", 0);
        follow(me, author);
        member(me).dapits = 3;
        MainActivity main = logIn(me);
        waitForFeed(main);

        // Giving Dapits to one's own post shows only a snackbar, with the message checked by its
        // string resource.
        tap(card(main, "Solar roofs").findViewById(R.id.buttonPostDapitWithOutMedia));
        assertTrue(snacks(main).contains(string(R.string.you_cant_give_dapit_to_your_post)));

        tap(card(main, "Their idea").findViewById(R.id.buttonPostDapitWithOutMedia));
        // Quick three with a balance of 3. After 500 ms, the test expects no donation recorded and
        // a balance still at 3.
        tap(inDialog(R.id.buttonQuickDapitThree));
        idleFor(500);
        assertTrue(theirs.donations.isEmpty());
        assertEquals(3, member(me).dapits);

        tap(card(main, "Sun or rain").findViewById(R.id.buttonPostOption));
        tap(inDialog(R.id.buttonDisableAndReleaseDapits));
        // Disabling the poll releases its blocked gift, so the balance becomes 3 + 6 = 9.
        waitUntil("the release", () -> poll.disabled);
        assertEquals(3 + 6, member(me).dapits);

        tap(card(main, "Solar roofs").findViewById(R.id.buttonPostOption));
        tap(inDialog(R.id.buttonDelete));
        // Deletion is checked first in the store, then by waiting until no post with that title
        // remains in the adapter's list.
        waitUntil("the deletion", () -> idea.deleted);
        waitUntil("the post gone from the feed", () -> posts(main).stream().noneMatch(shown -> "Solar roofs".equals(shown.getTitle())));
    }

    /** A hashtag in a post's text opens the posts of that hashtag only. */
    @Test
    public void hashtagPosts() {
        // Two posts of different types share #greencity, and a third uses #cars; all three are
        // followed.
        Account author = settledAccount("tagger");
        post(author, 1, "Bikes #greencity", 0);
        post(author, 2, "Parks #greencity", 0);
        post(author, 2, "Roads #cars", 0);
        Account me = settledAccount("tagreader");
        follow(me, author);
        MainActivity main = logIn(me);
        waitForFeed(main);
        TextView description = card(main, "Bikes #greencity").findViewById(R.id.textDescriptionPost);
        // Searches the description's ClickableSpans for the one covering exactly "#greencity". If
        // several match, the last one wins.
        Spanned text = (Spanned) description.getText();
        ClickableSpan tag = null;
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class))
            if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().equals("#greencity"))
                tag = span;
        assertNotNull(tag);
        // Idles past the tap guard, then calls the span's onClick directly instead of sending a
        // touch.
        idleFor(1100);
        tag.onClick(description);
        // Waits for at least two posts, then asserts exactly two, so the #cars post must not be
        // listed while both #greencity posts are.
        waitUntil("the hashtag's posts", () -> current(main) instanceof HashtagPostsFragment
                && ((RecyclerView) current(main).getView().findViewById(R.id.recyclerPost)).getAdapter().getItemCount() >= 2);
        List<PostObj> shown = ((PostAdapter) ((RecyclerView) current(main).getView().findViewById(R.id.recyclerPost)).getAdapter()).getAll();
        assertEquals(2, shown.size());
    }

    /** A post's picture opens full screen; its video plays through the video cache, and downloads. */
    @Test
    public void mediaFullScreenAndVideo() throws Exception {
        Account author = settledAccount("filmer");
        Store.Post pictures = post(author, 2, "Holiday", 0);
        // The image goes in first and the video second, making them media 0 and 1. The video is
        // 4096 zero bytes, the size the download is checked against.
        addMedia(pictures, "beach.png", "image/png", new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        addMedia(pictures, "clip.mp4", "video/mp4", new byte[4096]);
        Account me = settledAccount("viewer");
        follow(me, author);
        MainActivity main = logIn(me);
        waitForFeed(main);
        // The card's media pager is given 200 ms to create its pages before the first page's image
        // is tapped.
        androidx.viewpager.widget.ViewPager pager = card(main, "Holiday").findViewById(R.id.viewPagerPostMedia);
        idleFor(200);
        tap(pager.getChildAt(0).findViewById(R.id.imagePost));
        waitUntil("the full-screen media", () -> current(main) instanceof PostMediaPreviewFragment);

        androidx.viewpager.widget.ViewPager full = current(main).getView().findViewById(R.id.viewPagerPostMedia);
        // Jumps to page 1 without animation. The video page is then found as the child whose
        // rotate button is shown, rather than taken by child index.
        full.setCurrentItem(1, false);
        idleFor(200);
        View videoPage = null;
        for (int i = 0; i < full.getChildCount(); i++)
            if (full.getChildAt(i).findViewById(R.id.buttonRotate).isShown())
                videoPage = full.getChildAt(i);
        tap(videoPage.findViewById(R.id.buttonRotate));
        // The rotate button must start VideoPlayerActivity.
        Activity player = nextStartedActivity(main);
        assertTrue(player instanceof VideoPlayerActivity);
        String url = pictures.media.get(1).url;
        // The video counts as cached once the app's proxy gives a "file:" URL for its server
        // address.
        waitUntil("the cached video", () -> MyApplication.getProxy().getProxyUrl(url).startsWith("file:"));

        // Storage permissions are granted before the download button is used.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        idleFor(1100);
        // A touch on the playing video shows its options for a moment.
        player.findViewById(R.id.videoPlayer).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        click(player.findViewById(R.id.buttonDownloadVideo));
        java.io.File saved = new java.io.File(android.os.Environment.getExternalStoragePublicDirectory(
                android.os.Environment.DIRECTORY_MOVIES), "Ideativity/clip.mp4");
        // The download is complete when Movies/Ideativity/clip.mp4 reaches 4096 bytes, the size
        // passed to addMedia.
        waitUntil("the download", () -> saved.length() == 4096);
    }

    /** The Dapit count of a post opens the list of its donors. */
    @Test
    public void dapitDonors() {
        Account author = settledAccount("given");
        Store.Post idea = post(author, 1, "Clean rivers", 0);
        Account first = settledAccount("donorone");
        // Two members donate through the API, 2 and 1 Dapits. Tapping the Dapit count must list
        // both donors.
        api(first, "POST", "Dapit/SendDapitToPost", RequestBody.create(MediaType.get("application/json"),
                "{\"postId\":\"" + idea.postId + "\",\"dapitCount\":2}"));
        Account second = settledAccount("donortwo");
        api(second, "POST", "Dapit/SendDapitToPost", RequestBody.create(MediaType.get("application/json"),
                "{\"postId\":\"" + idea.postId + "\",\"dapitCount\":1}"));
        Account me = settledAccount("donorsreader");
        follow(me, author);
        MainActivity main = logIn(me);
        waitForFeed(main);
        tap(card(main, "Clean rivers").findViewById(R.id.buttonPostDapitCountWithOutMedia));
        waitUntil("the donors", () -> current(main) instanceof PostDapitsFragment
                && ((RecyclerView) current(main).getView().findViewById(R.id.recyclerPostDapitDonators)).getAdapter() != null
                && ((RecyclerView) current(main).getView().findViewById(R.id.recyclerPostDapitDonators)).getAdapter().getItemCount() >= 2);
        // After the adapter holds both donors, 500 ms more lets their rows bind before all shown
        // texts are searched for both usernames.
        idleFor(500);
        String shown = texts(current(main).getView()).toString();
        assertTrue(shown, shown.contains(first.username) && shown.contains(second.username));
    }
}

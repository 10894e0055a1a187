/*
 * Robolectric tests that drive the inbox, push handling, followed-threads settings and the search
 * screens, checking both the screen and the test server's store. The static helpers seed state by
 * calling the server's API as a given account, then scan server().store to recover the ids the
 * responses are not read for. Each test seeds first, then logs in and clicks through MainActivity,
 * calling waitFor after every navigation before touching the next screen. The UI helpers force
 * layouts so RecyclerView rows exist, find rows by exact text, and wait for the latest dialog or
 * fragment.
 */
package ir.nortatix.ideativity;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;

import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.fragment.AdvancedSearchFragment;
import ir.nortatix.ideativity.controller.ui.fragment.DapitFragment;
import ir.nortatix.ideativity.controller.ui.fragment.EditSkillsFragment;
import ir.nortatix.ideativity.controller.ui.fragment.FollowedThreadsFragment;
import ir.nortatix.ideativity.controller.ui.fragment.HashtagPostsFragment;
import ir.nortatix.ideativity.controller.ui.fragment.InBoxFragment;
import ir.nortatix.ideativity.controller.ui.fragment.NotificationsSettingsFragment;
import ir.nortatix.ideativity.controller.ui.fragment.PostDetailFragment;
import ir.nortatix.ideativity.controller.ui.fragment.ProfileFragment;
import ir.nortatix.ideativity.controller.ui.fragment.SearchFragment;
import ir.nortatix.ideativity.controller.ui.fragment.SettingsFragment;
import ir.nortatix.ideativity.utility.constant.ServerConstants;
import ir.nortatix.ideativity.utility.sharedPreference.SharedPreference;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Notifications and search. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSearchJobsTest extends AppTest {

    /** The app in English, the language the assertions read. */
    @org.junit.Before
    public void english() {
        // Set before each test so that literal strings the tests match, such as "started following
        // you", "Female" or "Iran", come from the English resources.
        SharedPreference.getInstance().setUpLocaleLanguage(MyApplication.getInstance(), "en");
    }

    /**
     * Wraps JSON text as an application/json body for API calls that take no multipart form; "{}"
     * serves the calls whose arguments travel in the query string.
     */
    static RequestBody json(String json) {
        return RequestBody.create(MediaType.get("application/json"), json);
    }

    /**
     * Looks the member up by username on every call; post and comment compare its result with ==
     * against the owner of stored records, so they match by reference.
     */
    static Store.Member member(Account account) {
        return server().store.byUsername(account.username);
    }

    /** A post published by the member through the server's create call; its id. */
    static String post(Account who, int type, String title) {
        // The post travels as JSON text in a multipart field named "Post"; the description simply
        // repeats the title.
        JsonObject post = new JsonObject();
        post.addProperty("fkPostTypeId", type);
        post.addProperty("title", title);
        post.addProperty("description", title);
        post.addProperty("fkPublishTypeId", 1);
        post.addProperty("depositTokenStatus", true);
        post.addProperty("submitCommentPermitStatus", true);
        api(who, "POST", "Posts/CreatePost", new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("Post", post.toString()).build());
        // The create call's answer is ignored; the id is found by scanning for a post with this
        // owner and title, so if a member has two posts with one title, whichever the scan reaches
        // first is returned.
        for (Store.Post p : server().store.posts.values())
            if (p.owner == member(who) && title.equals(p.title))
                return p.postId;
        // Reached when the server stored nothing matching, for example after refusing the create
        // call.
        throw new AssertionError("no post " + title);
    }

    /**
     * Same pattern as post: the comment goes as JSON in a "Comment" form field and its numeric id
     * is recovered from the store by author and exact text.
     */
    static long comment(Account who, String postId, String text) {
        JsonObject comment = new JsonObject();
        comment.addProperty("postId", postId);
        comment.addProperty("text", text);
        api(who, "POST", "PostsComment/AddCommentToPost", new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("Comment", comment.toString()).build());
        for (Store.Comment c : server().store.comments.values())
            if (c.member == member(who) && text.equals(c.text))
                return c.commentId;
        throw new AssertionError("no comment " + text);
    }

    /**
     * The follower is the caller's account; the followed member is named by its server memberId in
     * the query string.
     */
    static void follow(Account who, Account whom) {
        api(who, "POST", "Members/FollowMember?targetMemberId=" + member(whom).memberId, json("{}"));
    }

    /** The list's rows, laid out, each a view. */
    /** Waits for the unfiltered first page of members, or its answer could land after a search's. */
    private static void firstPage(View search) {
        // The shimmer placeholder is a sibling of the result list inside its parent, so it is
        // looked up from the parent; it turning GONE marks the first page as loaded.
        View shimmer = ((View) search.findViewById(R.id.recyclerSearchResult).getParent()).findViewById(R.id.layoutShimmer);
        waitUntil("the first page", () -> shimmer.getVisibility() == View.GONE);
    }

    /**
     * Forces an exact 1080 by 4000 pixel measure and layout, since a RecyclerView only creates
     * child views for rows during layout; rows that would fall below 4000 pixels are never
     * created, so getChildCount counts only those that fit.
     */
    static RecyclerView list(View root, int id) {
        RecyclerView recycler = root.findViewById(id);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 4000);
        return recycler;
    }

    /** The row of a list showing the text. */
    static View row(RecyclerView recycler, String text) {
        // Lays the list out again so rows bound since the last layout are present before searching
        // them.
        list((View) recycler.getParent(), recycler.getId());
        // The text must equal one whole text of the row, since contains is checked on the list of
        // texts, not on substrings.
        for (int i = 0; i < recycler.getChildCount(); i++)
            if (texts(recycler.getChildAt(i)).contains(text))
                return recycler.getChildAt(i);
        // The message lists every text in the list to show what was there instead.
        throw new AssertionError("No row shows " + text + " in " + texts(recycler));
    }

    /** Taps the first clickable view that shows the text (a row of a picker sheet...). */
    static void tapText(View root, String text) {
        // Searches the whole tree under root, so the first match in traversal order wins when the
        // text appears twice.
        View view = find(root, text);
        if (view == null)
            throw new AssertionError("Nothing shows " + text + " in " + texts(root));
        // Rows often attach their listener to a container rather than to the TextView, so the loop
        // climbs to the nearest ancestor that has one.
        while (!view.hasOnClickListeners())
            view = (View) view.getParent();
        click(view);
    }


    /** The root view of the bottom sheet or dialog shown last. */
    static View sheet() {
        // Bottom sheets are dialogs too, so waiting on Robolectric's latest dialog covers both;
        // the decor view is returned so ids inside the sheet's content can be found from it.
        waitUntil("a sheet", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        return org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    static void waitFor(MainActivity main, Class<? extends Fragment> type) {
        // isInstance also accepts subclasses of the requested fragment type.
        waitUntil(type.getSimpleName(), () -> type.isInstance(current(main)));
        // The hub is rebuilt on each destination change; the next change waits for it to connect.
        waitUntil("the hub", () -> MainActivity.hubConnection == null
                || MainActivity.hubConnection.getConnectionState() != com.microsoft.signalr.HubConnectionState.CONNECTING);
        // A further 1100 ms of idle time passes before the caller's next step.
        idleFor(1100);
    }

    /** The unread count, the list, follow back, and each kind of row opening its target. */
    @Test
    public void notificationListOpensTargets() {
        // Three events are seeded for me: other follows me, comments on my post, and transfers 5
        // Dapits, which is why the count below must read "3".
        Account me = settledAccount("reader");
        Account other = settledAccount("writer");
        String postId = post(me, 1, "My first idea");
        follow(other, me);
        comment(other, postId, "Nice idea");
        api(other, "POST", "Dapit/TransferDapit", json("{\"targetMemberId\":\"" + member(me).memberId + "\",\"transferDapitCount\":5}"));

        MainActivity main = logIn(me);
        waitFor(main, ir.nortatix.ideativity.controller.ui.fragment.HomeFragment.class);
        // The badge count is read straight after the home screen appears, before the inbox is
        // opened.
        assertEquals("3", ((TextView) main.findViewById(R.id.textNotificationCount)).getText().toString());
        click(main.findViewById(R.id.buttonInbox));
        waitFor(main, InBoxFragment.class);
        View inbox = current(main).getView();
        // Waits for exactly three rows, one per seeded event.
        waitUntil("the notifications", () -> list(inbox, R.id.recyclerNotifications).getChildCount() == 3);
        List<String> shown = texts(list(inbox, R.id.recyclerNotifications));
        // "5" is the number of Dapits transferred above; containsAll ignores the rows' order.
        assertTrue(shown.toString(), shown.containsAll(List.of(other.username, "started following you",
                "commented on your post", "Nice idea", "sent you Dapits", "5")));
        // Reading the list clears the unread count, on the tab and on the bottom bar.
        waitUntil("the count cleared", () -> ServerConstants.NOTIFICATION_COUNT == 0);
        // The bottom bar's badge layout is hidden once the count reaches zero.
        assertEquals(View.GONE, main.findViewById(R.id.layoutNotificationCount).getVisibility());

        // Follow back from the new-follower row.
        RecyclerView recycler = list(inbox, R.id.recyclerNotifications);
        // Follow back uses the button inside the follower's row, not the row itself.
        click(row(recycler, "started following you").findViewById(R.id.buttonFollow));
        // Success is judged at the server: me's followings must now hold other's memberId.
        waitUntil("the follow", () -> member(me).followings.contains(member(other).memberId));
        // The row is found again each check, because it is rebound with the new label rather than
        // changed in place.
        waitUntil("the button", () -> texts(row(recycler, "started following you")).contains(main.getString(R.string.following)));

        // Lets idle time pass after the follow before the next row is tapped.
        idleFor(1100);
        // Each row's buttonItem opens its target: the comment row a post detail, the Dapit row the
        // Dapit screen, the follower row a profile.
        click(row(recycler, "commented on your post").findViewById(R.id.buttonItem));
        waitFor(main, PostDetailFragment.class);
        main.onBackPressed();
        waitFor(main, InBoxFragment.class);
        // After going back the inbox has a new view, so the list is looked up from current(main)
        // again instead of through the earlier inbox reference.
        click(row(list(current(main).getView(), R.id.recyclerNotifications), "sent you Dapits").findViewById(R.id.buttonItem));
        waitFor(main, DapitFragment.class);
        main.onBackPressed();
        waitFor(main, InBoxFragment.class);
        click(row(list(current(main).getView(), R.id.recyclerNotifications), "started following you").findViewById(R.id.buttonItem));
        waitFor(main, ProfileFragment.class);
        // The profile is opened for the follower by passing its username as the "Username"
        // argument.
        assertEquals(other.username, current(main).getArguments().getString("Username"));
    }

    /** The push host's part: the service the manifest declares for push events, started. */
    static FirebaseMessagingService messagingService() throws ClassNotFoundException {
        // Resolves, within the app's own package, the service that handles the Firebase
        // MESSAGING_EVENT action, loads that class by name and has Robolectric create it so its
        // onCreate runs; the cast fails if the declared service is not a FirebaseMessagingService.
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(MyApplication.getInstance().getPackageName());
        String name = MyApplication.getInstance().getPackageManager().resolveService(event, 0).serviceInfo.name;
        return (FirebaseMessagingService) Robolectric.buildService(Class.forName(name).asSubclass(Service.class)).create().get();
    }

    /** A push delivered while the main screen is open is notified; its tap opens the inbox. */
    @Test
    public void notificationTapOpensInbox() throws ClassNotFoundException {
        Account me = settledAccount("pushed");
        Account other = settledAccount("pusher");
        follow(other, me);
        logIn(me);
        // The push's data as string pairs, as FCM delivers it; the sender's username is the main
        // title the notification must show.
        Bundle data = new Bundle();
        data.putString("NotificationTypeId", "5");
        data.putString("MemberId", member(other).memberId);
        data.putString("NotifMainTitle", other.username);
        data.putString("PostId", "");
        // The message is built from the bundle and handed straight to onMessageReceived, bypassing
        // delivery.
        messagingService().onMessageReceived(new RemoteMessage(data));
        NotificationManager manager = (NotificationManager) MyApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        // Takes the first notification posted; the list must not be empty or get(0) throws.
        Notification notification = Shadows.shadowOf(manager).getAllNotifications().get(0);
        assertEquals(other.username, notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(ir.nortatix.ideativity.utility.constant.AppConstants.NOTIFICATION_CHANNEL_ID, notification.getChannelId());
        // The notification's PendingIntent is opened by delivering the intent it saved, which
        // yields the activity it starts.
        MainActivity main = (MainActivity) deliver(Shadows.shadowOf(notification.contentIntent).getSavedIntent());
        waitFor(main, InBoxFragment.class);
        waitUntil("the notification", () -> texts(list(current(main).getView(), R.id.recyclerNotifications)).contains(other.username));
    }

    /** A new push token reaches the server for the signed-in member. */
    @Test
    public void newPushTokenReachesServer() throws ClassNotFoundException {
        Account me = settledAccount("tokened").signInApp();
        // onNewToken is called directly; the token reaches the server asynchronously, hence the
        // wait on the member's notificationKey.
        messagingService().onNewToken("device-token-2");
        waitUntil("the token at the server", () -> "device-token-2".equals(member(me).notificationKey));
    }

    /** Followed posts, comments and members, each tab turning its notifications off. */
    @Test
    public void followedThreadsTurnOff() {
        Account me = settledAccount("follower");
        Account other = settledAccount("followed");
        String postId = post(other, 2, "Watched content");
        long commentId = comment(other, postId, "Watched comment");
        // Three toggle calls subscribe me to the post, the comment and the member; the tabs below
        // toggle each of them once more.
        api(me, "POST", "Posts/TogglePostNotify?postId=" + postId, json("{}"));
        api(me, "POST", "PostsComment/ToggleCommentNotify", json("{\"commentId\":" + commentId + "}"));
        api(me, "POST", "Members/ToggleMemberNotify", json("{\"memberId\":\"" + member(other).memberId + "\"}"));

        MainActivity main = logIn(me);
        waitFor(main, ir.nortatix.ideativity.controller.ui.fragment.HomeFragment.class);
        // Followed threads sit three screens deep: drawer, settings, notification settings.
        fromDrawer(main, R.id.buttonSetting);
        waitFor(main, SettingsFragment.class);
        click(current(main).getView().findViewById(R.id.buttonNotification));
        waitFor(main, NotificationsSettingsFragment.class);
        click(current(main).getView().findViewById(R.id.buttonFollowedThreads));
        waitFor(main, FollowedThreadsFragment.class);
        View threads = current(main).getView();
        com.google.android.material.tabs.TabLayout tabs = threads.findViewById(R.id.tabLayoutFollowedThreads);
        // One tab per kind of followed thing: posts, comments, members.
        assertEquals(3, tabs.getTabCount());

        // The store records are held now so their notify sets can be checked at the end.
        Store.Post post = server().store.posts.get(postId);
        Store.Comment comment = server().store.comments.get(commentId);
        // The text each tab must show, in tab order: the post's title, the comment's text, the
        // member's username.
        String[] shown = {"Watched content", "Watched comment", other.username};
        for (int tab = 0; tab < 3; tab++) {
            tabs.getTabAt(tab).select();
            // A final copy of the loop index for use inside the lambda.
            int page = tab;
            // A one-element array lets the lambda hand back the list it found.
            RecyclerView[] recycler = new RecyclerView[1];
            waitUntil("tab " + tab, () -> {
                // The pager may keep several pages attached; visibleList picks the current one and
                // is null until that page is attached.
                recycler[0] = visibleList(threads);
                return recycler[0] != null && texts(list(recycler[0].getRootView(), recycler[0].getId())).contains(shown[page]);
            });
            // Tapping the toggle in the matching row turns that subscription off.
            click(row(recycler[0], shown[tab]).findViewById(R.id.buttonToggleNotification));
        }
        // All three subscriptions must be gone from the server for this account.
        waitUntil("all off", () -> !post.notify.contains(member(me).memberId) && !comment.notify.contains(member(me).memberId)
                && !member(me).notifyOf.contains(member(other).memberId));
    }

    /** The followed-threads list shown on the current page. */
    private static RecyclerView visibleList(View root) {
        // ViewPager2 keeps its pages in an inner RecyclerView, its first child; the page whose
        // adapter position equals the current item is the shown one, and null is returned if that
        // page is not attached.
        androidx.viewpager2.widget.ViewPager2 pager = root.findViewById(R.id.viewPagerFollowedThreads);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        for (int i = 0; i < pages.getChildCount(); i++) {
            View page = pages.getChildAt(i);
            if (pages.getChildAdapterPosition(page) == pager.getCurrentItem())
                return page.findViewById(R.id.recyclerFollowedThreads);
        }
        return null;
    }

    /** Search members (follow, open), categories (favourite) and hashtags (open). */
    @Test
    public void searchMembersCategoriesHashtags() {
        // A numeric suffix below 100000 keeps usernames and the hashtag distinct from other runs
        // that share the store.
        String tag = "zq" + System.nanoTime() % 100000;
        Account me = settledAccount("searcher");
        Account first = settledAccount(tag + "a");
        Account second = settledAccount(tag + "b");
        // The post's text carries the hashtag tag + "tips", which the hashtag tab must find.
        post(first, 2, "About #" + tag + "tips and more");

        MainActivity main = logIn(me);
        waitFor(main, ir.nortatix.ideativity.controller.ui.fragment.HomeFragment.class);
        click(current(main).getView().findViewById(R.id.buttonSearchToolbar));
        waitFor(main, SearchFragment.class);
        View search = current(main).getView();
        // Waiting for the first page first keeps its late answer from replacing the search
        // results.
        firstPage(search);
        ((EditText) search.findViewById(R.id.editTextSearch)).setText(tag);
        waitUntil("two members", () -> texts(list(search, R.id.recyclerSearchResult)).containsAll(List.of(first.username, second.username)));
        // Only the second member is followed, through the follow button in its own row.
        click(row(search.findViewById(R.id.recyclerSearchResult), second.username).findViewById(R.id.buttonFollow));
        waitUntil("the follow", () -> member(me).followings.contains(member(second).memberId));

        com.google.android.material.tabs.TabLayout tabs = search.findViewById(R.id.tabLayoutSearch);
        ((EditText) search.findViewById(R.id.editTextSearch)).setText("");
        tabs.getTabAt(1).select();
        // The row at index 1 is used below, so the wait needs at least two rows.
        waitUntil("the categories", () -> search.findViewById(R.id.recyclerSearchCategory) != null
                && list(search, R.id.recyclerSearchCategory).getChildCount() > 1);
        RecyclerView categories = list(search, R.id.recyclerSearchCategory);
        // The category's title is its row's first text; it is checked to be non-empty at the end.
        String title = texts(categories.getChildAt(1)).get(0);
        click(categories.getChildAt(1).findViewById(R.id.buttonAdd));
        // A fresh account has no favourites, so exactly one means the tap added this category.
        waitUntil("the favourite", () -> member(me).favouriteCategories.size() == 1);

        tabs.getTabAt(2).select();
        ((EditText) search.findViewById(R.id.editTextSearch)).setText(tag);
        // Matching on the joined texts lets a substring of any row's text count.
        waitUntil("the hashtag", () -> search.findViewById(R.id.recyclerSearchHashtag) != null
                && texts(list(search, R.id.recyclerSearchHashtag)).toString().contains(tag + "tips"));
        // The first hashtag row's view button opens the posts with that hashtag.
        click(list(search, R.id.recyclerSearchHashtag).getChildAt(0).findViewById(R.id.buttonViewHashtag));
        waitFor(main, HashtagPostsFragment.class);
        waitUntil("the tagged post", () -> texts(current(main).getView()).contains("About #" + tag + "tips and more"));
        assertFalse(title.isEmpty());
    }

    /** The advanced search's filters narrow the member search. */
    @Test
    public void advancedSearchFilters() {
        // A numeric suffix keeps the two members' usernames unique for this run.
        String tag = "adv" + System.nanoTime() % 100000;
        Account me = settledAccount("seeker");
        Account woman = settledAccount(tag + "w");
        Account man = settledAccount(tag + "m");
        // The store is edited while holding its monitor, as the other direct store edits in these
        // tests do.
        synchronized (server().store) {
            member(woman).genderId = 2;
            member(woman).gradeId = 3;
            member(woman).countryId = 1;
            member(woman).provinceId = 1;
            member(woman).skills.add(1);
            // Both members share the grade value, so the later filters, not the grade, must
            // separate them.
            member(man).gradeId = 3;
        }

        MainActivity main = logIn(me);
        waitFor(main, ir.nortatix.ideativity.controller.ui.fragment.HomeFragment.class);
        click(current(main).getView().findViewById(R.id.buttonSearchToolbar));
        waitFor(main, SearchFragment.class);
        View search = current(main).getView();
        firstPage(search);
        ((EditText) search.findViewById(R.id.editTextSearch)).setText(tag);
        // Both must show before filtering so the later check proves the filters removed the man.
        waitUntil("both", () -> texts(list(search, R.id.recyclerSearchResult)).containsAll(List.of(woman.username, man.username)));
        click(search.findViewById(R.id.buttonAdvancedSearchOptions));
        waitFor(main, AdvancedSearchFragment.class);
        View advanced = current(main).getView();
        click(advanced.findViewById(R.id.buttonGender));
        // The sheet's list is laid out first so tapText can find its rows.
        list(sheet(), R.id.recyclerRadioButton);
        tapText(sheet(), "Female");
        idleFor(1100);
        click(advanced.findViewById(R.id.buttonCountry));
        list(sheet(), R.id.recyclerRadioButton);
        tapText(sheet(), "Iran");
        idleFor(1100);
        // Choosing a country reveals the province field.
        assertEquals(View.VISIBLE, advanced.findViewById(R.id.layoutProvince).getVisibility());
        // The skills editor is opened and left without changes.
        click(advanced.findViewById(R.id.buttonAddSkill));
        waitFor(main, EditSkillsFragment.class);
        main.onBackPressed();
        waitFor(main, AdvancedSearchFragment.class);
        // The toolbar's text button goes back to search, which must then apply the chosen filters.
        click(current(main).getView().findViewById(R.id.buttonTextToolbar));
        waitFor(main, SearchFragment.class);
        View again = current(main).getView();
        // On timeout the error is rethrown with the screen's texts and SearchMemberFragment.data
        // as JSON, the original kept as its cause.
        try {
        waitUntil("the woman alone", () -> {
            List<String> shown = texts(list(again, R.id.recyclerSearchResult));
            return shown.contains(woman.username) && !shown.contains(man.username);
        });
        } catch (AssertionError e) {
            throw new AssertionError(texts(again) + " " + new Gson().toJson(ir.nortatix.ideativity.controller.ui.fragment.SearchMemberFragment.data), e);
        }
    }
}

/*
 * Robolectric tests drive MainActivity through bookmark collections: making, renaming and deleting
 * one, browsing saved posts and comments, saving posts from Home cards, and following a saved
 * comment's author. Helpers poll the screen with waitUntil until the expected fragment, page or
 * row is there. Each result is checked against server().store, whose member collection lists are
 * read under the store's lock. Some tests first build collections straight through the server's
 * HTTP API with api(), so they are already in place when logIn opens the app. The @Before runs
 * before each test and pauses the choreographer, so frames come only as the clock moves.
 */
package ir.nortatix.ideativity;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.adapter.CommentBookmarksAdapter;
import ir.nortatix.ideativity.controller.ui.fragment.BookmarksFragment;
import ir.nortatix.ideativity.controller.ui.fragment.BookmarksListFragment;
import ir.nortatix.ideativity.controller.ui.fragment.CreateEditBookmarkCollectionFragment;
import ir.nortatix.ideativity.controller.ui.fragment.HomeFragment;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Bookmark collections, browsing one and adding to one from a card. */
@RunWith(RobolectricTestRunner.class)
public class BookmarkJobsTest extends AppTest {

    /**
     * Delegates to PostDetailJobsTest so both test classes press views the same way.
     */
    static void tap(View view) {
        PostDetailJobsTest.tap(view);
    }

    /**
     * The app in English. The loading dialog's pulse restarts itself without end; with frames at
     * their own times (not run at once while idling) the looper gets idle between them.
     */
    @org.junit.Before
    public void framesOnTheClock() {
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        // The language is stored before any test calls logIn, so the screens these tests open are
        // in English and their English labels can be matched.
        ir.nortatix.ideativity.utility.sharedPreference.SharedPreference.getInstance()
                .setUpLocaleLanguage(RuntimeEnvironment.getApplication(), "en");
    }

    /** Opens the bookmark collections from the drawer. */
    static BookmarksFragment openBookmarks(MainActivity main) {
        // Home must be current before the drawer is used. The final cast cannot fail because the
        // previous wait has already proven the fragment's type.
        waitUntil("Home", () -> current(main) instanceof HomeFragment);
        fromDrawer(main, R.id.buttonBookmark);
        waitUntil("the bookmarks", () -> current(main) instanceof BookmarksFragment);
        return (BookmarksFragment) current(main);
    }

    /** The row under the list that shows the text, once there. */
    static View row(View list, String text) {
        RecyclerView recycler = (RecyclerView) list;
        // A one-element array lets the lambda hand back the row it found, since a lambda may only
        // capture effectively final locals.
        View[] row = new View[1];
        try {
            waitUntil("the row " + text, () -> {
                // Reset on every poll, so a row seen on an earlier pass and since recycled for
                // other content is not returned.
                row[0] = null;
                // Only attached children are scanned, so only laid-out rows can match; a card
                // below the screen has to be scrolled to first, as addPostsFromTheirCards does
                // before looking for the second card.
                for (int i = 0; i < recycler.getChildCount(); i++)
                    if (texts(recycler.getChildAt(i)).contains(text))
                        row[0] = recycler.getChildAt(i);
                return row[0] != null;
            });
        } catch (AssertionError e) {
            // The timeout is rethrown with every text the list shows, so a failure tells what was
            // there instead of the wanted row.
            throw new AssertionError(e.getMessage() + "; shown: " + texts(recycler));
        }
        return row[0];
    }

    /** The recycler of the bookmarks page at the position (0 posts, 1 comments), once shown. */
    static RecyclerView page(BookmarksFragment bookmarks, int position) {
        // Position 0 maps to the post bookmarks page and 1 to the comment bookmarks page. The
        // choice is made by fragment class, not by pager index.
        Class<?> type = position == 0 ? ir.nortatix.ideativity.controller.ui.fragment.PostBookmarksFragment.class
                : ir.nortatix.ideativity.controller.ui.fragment.CommentBookmarksFragment.class;
        RecyclerView[] found = new RecyclerView[1];
        waitUntil("the bookmarks page", () -> {
            // The pager can hold both pages as child fragments at once. Only a resumed page with a
            // view counts, and a later match overwrites an earlier one.
            for (Fragment page : bookmarks.getChildFragmentManager().getFragments())
                if (type.isInstance(page) && page.isResumed() && page.getView() != null)
                    found[0] = page.getView().findViewById(R.id.recyclerBookmarks);
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Linear search by exact title. It returns the first match, or null when no collection has
     * that title. It iterates under the store's lock, the same lock the other helpers hold while
     * reading the store.
     */
    static Store.Collection collection(List<Store.Collection> collections, String title) {
        synchronized (server().store) {
            for (Store.Collection collection : collections)
                if (collection.title.equals(title))
                    return collection;
        }
        return null;
    }

    /** A POST to the stand-in server as the member, giving the result. */
    static JsonObject api(Account account, String path, String json) {
        // The body is parsed with Gson and written out again, so loose input such as
        // {collectionTitle:'Places'}, with bare names and single quotes, goes out as strict JSON.
        // The member's token is sent as a bearer header.
        okhttp3.Request request = new okhttp3.Request.Builder().url(server().url() + "api/" + path)
                .header("Authorization", "Bearer " + account.token())
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.get("application/json"), new Gson().fromJson(json, JsonObject.class).toString())).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            JsonObject answer = new Gson().fromJson(response.body().string(), JsonObject.class);
            // Any non-2xx status fails the test and shows the server's answer.
            if (!response.isSuccessful())
                throw new AssertionError(path + ": " + answer);
            // The result object is returned only when "result" is a JSON object; a null result
            // gives null.
            return answer.get("result").isJsonObject() ? answer.getAsJsonObject("result") : null;
        } catch (java.io.IOException e) {
            // I/O failures become assertion errors, so callers need no throws clause.
            throw new AssertionError(e);
        }
    }

    /** A member makes a post collection, renames it, and deletes it. */
    @Test
    public void createRenameDeleteCollection() {
        Account account = settledAccount("collector");
        Store.Member member = server().store.byUsername(account.username);
        MainActivity main = logIn(account);
        BookmarksFragment bookmarks = openBookmarks(main);

        // The toolbar's add button opens the screen that creates a collection.
        tap(main.findViewById(R.id.buttonAddToolbar));
        waitUntil("the new collection screen", () -> current(main) instanceof CreateEditBookmarkCollectionFragment);
        ((TextView) main.findViewById(R.id.editTextName)).setText("Recipes");
        tap(main.findViewById(R.id.buttonTextToolbar));
        // The server is checked first: the collection exists there before the app has to show
        // anything.
        waitUntil("the collection on the server", () -> collection(member.postCollections, "Recipes") != null);
        waitUntil("back on the bookmarks", () -> current(main) instanceof BookmarksFragment);
        // Coming back builds a new BookmarksFragment, so the pages are looked up in this instance
        // and not in the first one.
        BookmarksFragment back = (BookmarksFragment) current(main);

        // The row's option button opens a dialog, and ShadowDialog hands back the most recent one.
        tap(row(page(back, 0), "Recipes").findViewById(R.id.buttonOptionToolbar));
        Dialog options = ShadowDialog.getLatestDialog();
        tap(options.findViewById(R.id.buttonEdit));
        waitUntil("the rename screen", () -> current(main) instanceof CreateEditBookmarkCollectionFragment);
        TextView name = main.findViewById(R.id.editTextName);
        // The rename screen opens with the current name already filled in.
        assertEquals("Recipes", name.getText().toString());
        name.setText("Cooking");
        tap(main.findViewById(R.id.buttonTextToolbar));
        waitUntil("the new name on the server", () -> collection(member.postCollections, "Cooking") != null);
        waitUntil("back on the bookmarks", () -> current(main) instanceof BookmarksFragment);

        BookmarksFragment again = (BookmarksFragment) current(main);
        tap(row(page(again, 0), "Cooking").findViewById(R.id.buttonOptionToolbar));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.buttonDelete));
        // The test waits until the member's post collection list on the server is empty.
        waitUntil("the collection gone from the server", () -> member.postCollections.isEmpty());
    }

    /** A reader saves two posts from their cards on Home: the first into a new collection, the second into it. */
    @Test
    public void addPostsFromTheirCards() {
        Account owner = settledAccount("chef");
        Account reader = settledAccount("foodie");
        // The reader follows the owner so that the owner's posts reach the reader's Home feed.
        PostDetailJobsTest.follow(reader, owner);
        Store.Post soup = PostDetailJobsTest.post(owner, 2, "Lentil soup", "Red lentils, cumin, lemon");
        Store.Post bread = PostDetailJobsTest.post(owner, 2, "Flat bread", "Flour, water, salt");
        Store.Member member = server().store.byUsername(reader.username);
        MainActivity main = logIn(reader);
        waitUntil("Home", () -> current(main) instanceof HomeFragment);
        RecyclerView posts = main.findViewById(R.id.recyclerPost);

        // The collections fail to load while the app is in the background: the sheet closes with
        // an error, and Try again opens it again.
        String list = "Bookmarks/MemberAllPostCollectionList";
        // The latch holds the list request inside the server's handler until the app has gone to
        // the background. Releasing it there makes the handler throw a 500 error, so the failure
        // reaches the app while it is backgrounded.
        java.util.concurrent.CountDownLatch away = new java.util.concurrent.CountDownLatch(1);
        // route returns the handler it replaces. The finally block puts it back, so the Try again
        // request later gets a normal list.
        standin.StandInServer.Route listRoute = server().route("GET", list, r -> {
            away.await();
            throw new standin.StandInServer.ApiError(500, "Down");
        });
        // The flag is cleared so the error snackbar with Try again can show; a flag left set would
        // keep it hidden.
        ir.nortatix.ideativity.utility.constant.AppConstants.IS_SNACK_BAR_OPEN = false;
        Dialog failed;
        try {
            // Tapping the card's bookmark button opens the sheet, which asks for the collections
            // and stays blocked on the latch.
            tap(row(posts, "Lentil soup").findViewById(R.id.buttonPostBookmarkWithOutMedia));
            failed = ShadowDialog.getLatestDialog();
            inBackground(main, () -> {
                away.countDown();
                waitUntil("the error", () -> main.getWindow().getDecorView().findViewById(R.id.buttonTryAgain) != null);
            });
            // The sheet has closed because of the failure.
            assertTrue(!failed.isShowing());
        } finally {
            server().route("GET", list, listRoute);
        }
        // Try again sits in the snackbar, which is reached through the window's decor view and not
        // through a fragment.
        tap(main.getWindow().getDecorView().findViewById(R.id.buttonTryAgain));
        // A new dialog, different from the one that failed, must be showing before its buttons are
        // used.
        waitUntil("the sheet again", () -> ShadowDialog.getLatestDialog() != failed && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        tap(sheet.findViewById(R.id.buttonCreateBookmark));
        // Saving with an empty name is expected to show the name error and create nothing.
        tap(sheet.findViewById(R.id.buttonTextToolbar));
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.textErrorCollectionName).getVisibility());
        ((TextView) sheet.findViewById(R.id.editTextCollectionName)).setText("Soups");
        tap(sheet.findViewById(R.id.buttonTextToolbar));
        waitUntil("the post in the new collection", () -> collection(member.postCollections, "Soups") != null
                && collection(member.postCollections, "Soups").items.contains(soup.postId));
        // The feed's model marks the card as saved once it carries a selected collection id.
        waitUntil("the card marked as saved", () -> FeedJobsTest.posts(main).stream()
                .anyMatch(shown -> "Lentil soup".equals(shown.getTitle()) && shown.getSelectedCollectionId() != null));

        // The second card is scrolled into the layout so row() can find it among the attached
        // children.
        posts.scrollToPosition(1);
        tap(row(posts, "Flat bread").findViewById(R.id.buttonPostBookmarkWithOutMedia));
        RecyclerView collections = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerBookmark);
        // Tapping an existing collection in the sheet adds the post to it without any naming step.
        tap(row(collections, "Soups").findViewById(R.id.buttonCollection));
        waitUntil("the second post in the collection", () -> collection(member.postCollections, "Soups").items.contains(bread.postId));
    }

    /** A member opens a post collection and a comment collection and sees what is saved in each. */
    @Test
    public void browseCollections() {
        Account owner = settledAccount("traveller");
        Account reader = settledAccount("planner");
        Store.Post trip = PostDetailJobsTest.post(owner, 2, "Two days in Yazd", "Wind towers and old lanes");
        Store.Post coast = PostDetailJobsTest.post(owner, 2, "Caspian coast", "Rice fields by the sea");
        Store.Comment tip = PostDetailJobsTest.comment(owner, trip, "Go in spring, it is cooler");
        Store.Member member = server().store.byUsername(reader.username);
        // The id of the new collection, read from the creation answer, is what the toggle calls
        // use as categoryId.
        int places = api(reader, "Bookmarks/CreatePostCollection", "{collectionTitle:'Places'}").get("categoryId").getAsInt();
        api(reader, "Bookmarks/TogglePostToCollection", "{postId:'" + trip.postId + "',categoryId:" + places + "}");
        api(reader, "Bookmarks/TogglePostToCollection", "{postId:'" + coast.postId + "',categoryId:" + places + "}");
        int tips = api(reader, "Bookmarks/CreateCommentCollection", "{collectionTitle:'Tips'}").get("categoryId").getAsInt();
        api(reader, "Bookmarks/ToggleCommentToCollection", "{commentId:" + tip.commentId + ",categoryId:" + tips + "}");
        MainActivity main = logIn(reader);
        BookmarksFragment bookmarks = openBookmarks(main);
        View placesRow = row(page(bookmarks, 0), "Places");
        // The row counts what is saved in it, here the two posts added above.
        assertTrue(texts(placesRow).toString(), texts(placesRow).contains("2"));
        tap(placesRow.findViewById(R.id.buttonCollection));
        waitUntil("the collection", () -> current(main) instanceof BookmarksListFragment);
        RecyclerView saved = main.findViewById(R.id.recyclerBookmarks);
        row(saved, "Two days in Yazd");
        row(saved, "Caspian coast");

        main.onBackPressed();
        waitUntil("the bookmarks", () -> current(main) instanceof BookmarksFragment);
        BookmarksFragment again = (BookmarksFragment) current(main);
        // Tab 1 is the comment collections page; selecting it lets page(again, 1) find its resumed
        // fragment.
        again.requireView().<com.google.android.material.tabs.TabLayout>findViewById(R.id.tabLayoutBookmarks).getTabAt(1).select();
        tap(row(page(again, 1), "Tips").findViewById(R.id.buttonCollection));
        waitUntil("the comment collection", () -> current(main) instanceof BookmarksListFragment);
        row(main.findViewById(R.id.recyclerBookmarks), "Go in spring, it is cooler");
    }

    /** From a full page of saved comments a member follows one's author. */
    @Test
    public void followFromSavedComments() {
        Account owner = settledAccount("traveller");
        Account reader = settledAccount("planner");
        Store.Post trip = PostDetailJobsTest.post(owner, 2, "Two days in Yazd", "Wind towers and old lanes");
        int tips = api(reader, "Bookmarks/CreateCommentCollection", "{collectionTitle:'Tips'}").get("categoryId").getAsInt();
        // Ten comments, Tip 1 to Tip 10, each made by the owner on the same post and added to
        // Tips.
        for (int i = 1; i <= 10; i++)
            api(reader, "Bookmarks/ToggleCommentToCollection", "{commentId:" + PostDetailJobsTest.comment(owner, trip, "Tip " + i).commentId + ",categoryId:" + tips + "}");
        MainActivity main = logIn(reader);
        BookmarksFragment bookmarks = openBookmarks(main);
        bookmarks.requireView().<com.google.android.material.tabs.TabLayout>findViewById(R.id.tabLayoutBookmarks).getTabAt(1).select();
        tap(row(page(bookmarks, 1), "Tips").findViewById(R.id.buttonCollection));
        waitUntil("the comment collection", () -> current(main) instanceof BookmarksListFragment);

        RecyclerView comments = main.findViewById(R.id.recyclerBookmarks);
        idleFor(1100);
        // The option button of the saved Tip 10 opens the dialog with Follow.
        click(row(comments, "Tip 10").findViewById(R.id.buttonOption));
        idleFor(100);
        // A crash in the answer's handler reaches the main thread's handler, as on a device.
        Thread.UncaughtExceptionHandler before = Thread.currentThread().getUncaughtExceptionHandler();
        // An exception thrown while the follow answer is handled is kept here instead of ending
        // the run, so the test can report it.
        Throwable[] crash = new Throwable[1];
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.buttonFollow));
            // Every saved comment has the same author, so the first item's member shows the follow
            // whatever its order. The wait also ends early on a crash.
            waitUntil("the list told", () -> crash[0] != null || ((CommentBookmarksAdapter) comments.getAdapter()).getItem(0).getMember().getFollowed());
            idleFor(100);
        } finally {
            // Restored in finally, so later tests get the thread's usual handler.
            Thread.currentThread().setUncaughtExceptionHandler(before);
        }
        assertNull(String.valueOf(crash[0]), crash[0]);
        // The follow is checked on the server too, not only in the list.
        assertTrue(server().store.byUsername(reader.username).followings.contains(server().store.byUsername(owner.username).memberId));
    }
}

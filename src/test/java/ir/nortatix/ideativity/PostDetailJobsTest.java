/*
 * Drives the app's post detail screen end to end under Robolectric. Each test seeds members,
 * follows, posts and comments straight into the server's store, logs a member in, reaches the
 * detail through the "more" link on a Home card, then taps through the screen and waits until the
 * store shows the request's effect. The helpers build that seed data, find rows in recycler lists
 * by their text, and space taps out so the app's one-second tap guard and frame-driven sheets do
 * not drop them. Seed writes go through blocks synchronized on the store, which the server's
 * request handling also uses.
 */
package ir.nortatix.ideativity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;

import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.fragment.HomeFragment;
import ir.nortatix.ideativity.controller.ui.fragment.MapFragment;
import ir.nortatix.ideativity.controller.ui.fragment.PostDetailFragment;
import ir.nortatix.ideativity.controller.ui.fragment.ReportCommentFragment;
import ir.nortatix.ideativity.controller.ui.fragment.ReportPostFragment;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Post detail, comments and replies, and reports. */
@RunWith(RobolectricTestRunner.class)
public class PostDetailJobsTest extends AppTest {

    /**
     * The app in English. The loading dialog's pulse restarts itself without end; with frames at
     * their own times (not run at once while idling) the looper gets idle between them.
     */
    @org.junit.Before
    public void framesOnTheClock() {
        // With the choreographer paused, frame callbacks wait for their own scheduled times, so
        // the endlessly repeating pulse cannot keep the looper busy and idling can finish.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        // The tests find reasons, titles and rows by their English text, so the locale is set
        // before any activity starts.
        ir.nortatix.ideativity.utility.sharedPreference.SharedPreference.getInstance()
                .setUpLocaleLanguage(RuntimeEnvironment.getApplication(), "en");
    }

    /**
     * Taps a view once the screen has settled: the app's buttons drop a tap that comes within a
     * second of the last one, and transitions and sheets run on frames.
     */
    static void tap(View view) {
        // 1100 ms is just past the one-second window in which a second tap is dropped, so taps in
        // a row all register.
        idleFor(1100);
        click(view);
        // A short idle lets the work the click posts (transition frames, sheets showing) start
        // before the caller looks for its result.
        idleFor(100);
    }

    /** A post of the member's on the server, shown to everyone. */
    static Store.Post post(Account owner, int typeId, String title, String description) {
        Store store = server().store;
        // The lock keeps the seed write from interleaving with the server reading or changing the
        // same maps while it handles the app's requests.
        synchronized (store) {
            Store.Post post = new Store.Post();
            // The owner is looked up by username, so the account must already exist on the server,
            // as settledAccount makes it.
            post.owner = store.byUsername(owner.username);
            post.typeId = typeId;
            post.title = title;
            post.description = description;
            // Posts are keyed by the id the new post already carries; later field changes on the
            // returned object are seen by the server because it is the stored instance.
            store.posts.put(post.postId, post);
            return post;
        }
    }

    static void follow(Account follower, Account followed) {
        Store store = server().store;
        synchronized (store) {
            // Every test that opens another member's post from Home first has the reader follow
            // its owner in this way.
            store.byUsername(follower.username).followings.add(store.byUsername(followed.username).memberId);
        }
    }

    /** Opens the post's detail from its card on Home, through the "more" link of its text. */
    static PostDetailFragment openFromHome(MainActivity main, String title) {
        // Cards are searched only once Home is the current screen, since the recycler is looked up
        // by id from the activity.
        waitUntil("Home", () -> current(main) instanceof HomeFragment);
        RecyclerView posts = main.findViewById(R.id.recyclerPost);
        // A one-element array lets the lambda below hand the found card back, as lambdas cannot
        // assign a local.
        View[] card = new View[1];
        waitUntil("the post on Home", () -> {
            // Only attached children are scanned, so the card must be laid out; if several cards
            // match, the last one wins.
            for (int i = 0; i < posts.getChildCount(); i++)
                if (texts(posts.getChildAt(i)).contains(title))
                    card[0] = posts.getChildAt(i);
            return card[0] != null;
        });
        // The description ends with a "more" link to the detail, on every kind of post.
        TextView description = card[0].findViewById(R.id.textDescriptionPost);
        android.text.Spanned text = (android.text.Spanned) description.getText();
        // The description can hold several clickable spans, so the last one is taken as the "more"
        // link.
        android.text.style.ClickableSpan[] links = text.getSpans(0, text.length(), android.text.style.ClickableSpan.class);
        links[links.length - 1].onClick(description);
        // The type check alone is not enough, as the detail can be current before its content has
        // loaded; the title in its texts shows it is filled in.
        waitUntil("the post detail", () -> current(main) instanceof PostDetailFragment
                && texts(current(main).requireView()).contains(title));
        // A further second lets the rest of the detail, such as its comments, finish loading
        // before a test inspects it.
        idleFor(1000);
        return (PostDetailFragment) current(main);
    }

    /** Whether the server holds a report that matches (read under the server's lock). */
    static boolean reported(java.util.function.Predicate<Store.Report> match) {
        // Called repeatedly from waitUntil while the server may be adding reports, so the read of
        // the list happens inside the lock.
        synchronized (server().store) {
            return server().store.reports.stream().anyMatch(match);
        }
    }

    /** A reader opens a followed member's advert: text, link to the browser, location on the map. */
    @Test
    public void readPostInDetail() {
        Account owner = settledAccount("baker");
        Account reader = settledAccount("reader");
        follow(reader, owner);
        // Type id 5 is the same one the scheduled-advert test uses for its advert.
        Store.Post advert = post(owner, 5, "Fresh bread", "Warm loaves every morning #bakery");
        // These fields are set after post() returns but before login, so the app's first load of
        // the post already sees them.
        advert.linkUrl = "https://bakery.example/";
        advert.locationX = 35.7;
        advert.locationY = 51.4;
        MainActivity main = logIn(reader);
        PostDetailFragment detail = openFromHome(main, "Fresh bread");
        View screen = detail.requireView();
        assertTrue(texts(screen).toString(), texts(screen).contains("Warm loaves every morning #bakery"));

        tap(screen.findViewById(R.id.textButtonLink));
        // The link tap is expected to start an activity whose data is exactly the post's URL.
        Intent browser = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals("https://bakery.example/", browser.getDataString());

        View location = screen.findViewById(R.id.layoutLocation);
        assertEquals(View.VISIBLE, location.getVisibility());
        // From here on, starting an activity that nothing can handle throws, as on a device,
        // instead of only being recorded; the location tap must still end on the in-app map.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(screen.findViewById(R.id.imageLocation));
        waitUntil("the map", () -> current(main) instanceof MapFragment);
        org.neshan.mapsdk.MapView map = main.findViewById(R.id.map);
        // A tolerance of 0.001 is used because the coordinates pass through the map camera as
        // doubles and may not come back bit for bit.
        waitUntil("the map on the post's place", () -> Math.abs(map.getCameraTargetPosition().getLatitude() - 35.7) < 0.001
                && Math.abs(map.getCameraTargetPosition().getLongitude() - 51.4) < 0.001);
    }

    /** A comment of the member's on the post, on the server. */
    static Store.Comment comment(Account author, Store.Post post, String text) {
        Store store = server().store;
        synchronized (store) {
            Store.Comment comment = new Store.Comment();
            // The comment points at the same post instance stored in the posts map, which later
            // checks compare by identity.
            comment.post = post;
            comment.member = store.byUsername(author.username);
            comment.text = text;
            // Comments are keyed by their own comment id; the returned object is the stored one,
            // so tests can change it in place.
            store.comments.put(comment.commentId, comment);
            return comment;
        }
    }

    /** The comment row (top level) showing the text, once the comments are loaded. */
    static View commentRow(PostDetailFragment detail, String text) {
        RecyclerView comments = detail.requireView().findViewById(R.id.recyclerComments);
        View[] row = new View[1];
        waitUntil("the comment " + text, () -> {
            // The result is cleared on each poll, so a row from a list that has since rebuilt its
            // children is not returned; the last matching child wins.
            row[0] = null;
            for (int i = 0; i < comments.getChildCount(); i++)
                if (texts(comments.getChildAt(i)).contains(text))
                    row[0] = comments.getChildAt(i);
            return row[0] != null;
        });
        return row[0];
    }

    static Store.Member member(Account account) {
        // Returns the live stored member, whose fields later waits watch as the server changes
        // them; the read is not under the store's lock.
        return server().store.byUsername(account.username);
    }

    /** A reader replies to the owner's comment, mentioning a follower picked from the list, and likes it. */
    @Test
    public void commentAndReply() throws Exception {
        Account owner = settledAccount("gardener");
        Account reader = settledAccount("neighbour");
        Account friend = settledAccount("friend");
        follow(reader, owner);
        // The friend follows the reader, which is what makes the friend appear in the reader's
        // list of followers to mention.
        follow(friend, reader);
        Store.Post post = post(owner, 1, "Community garden", "Let us plant tomatoes");
        Store.Comment question = comment(owner, post, "Who wants to help?");
        // A reply with only a photo has no text on the server.
        Store.Comment photo = comment(friend, post, null);
        // The photo reply hangs under the question both as its reference and as its level-one
        // comment, so the question has a reply before the test sends its own.
        photo.referenceId = photo.levelOneId = question.commentId;
        java.lang.reflect.Constructor<standin.Multipart.Part> part = standin.Multipart.Part.class
                .getDeclaredConstructor(String.class, String.class, String.class, byte[].class);
        // The part's constructor is not public, so reflection opens it to build an uploaded file
        // for the store.
        part.setAccessible(true);
        photo.image = server().store.upload(part.newInstance("File", "seedlings.png", "image/png", new byte[]{1, 2, 3}), false);
        MainActivity main = logIn(reader);
        PostDetailFragment detail = openFromHome(main, "Community garden");
        View screen = detail.requireView();

        tap(commentRow(detail, "Who wants to help?").findViewById(R.id.buttonReply));
        TextView box = screen.findViewById(R.id.editTextComment);
        // Only the first four characters of the friend's username follow the "@", so the mention
        // list has to filter to that follower.
        box.setText("Count me in @" + friend.username.substring(0, 4));
        RecyclerView mentions = screen.findViewById(R.id.recyclerMentionMembers);
        waitUntil("the follower to mention", () -> mentions.getChildCount() == 1);
        tap(mentions.getChildAt(0).findViewById(R.id.buttonItem));
        // Picking the follower replaces the partial name with the full username followed by a
        // space.
        assertEquals("Count me in @" + friend.username + " ", box.getText().toString());
        assertEquals("typing goes on after the mention", box.length(), box.getSelectionStart());
        tap(screen.findViewById(R.id.buttonSendComment));

        // A null referenceId is mapped to -1 before the comparison, so top-level comments are not
        // unboxed as null; the photo reply is skipped because it also points at the question.
        waitUntil("the reply on the server", () -> server().store.comments.values().stream()
                .anyMatch(c -> c != photo && question.commentId == (c.referenceId == null ? -1 : c.referenceId)));
        // Apart from the photo reply, the sent reply is the only comment with a reference, so the
        // first match is it.
        Store.Comment reply = server().store.comments.values().stream().filter(c -> c != photo && c.referenceId != null).findFirst().get();
        // The stored text has no trailing space, unlike the box after the mention was picked.
        assertEquals("Count me in @" + friend.username, reply.text);
        // Notifications must reach both the replied-to author and the mentioned friend, each with
        // the type id the test expects.
        assertTrue(server().store.notifications.stream().anyMatch(n -> n.to == member(owner) && n.typeId == 7));
        assertTrue(server().store.notifications.stream().anyMatch(n -> n.to == member(friend) && n.typeId == 11));
        waitUntil("the reply under the comment", () -> {
            View row = commentRow(detail, "Who wants to help?");
            RecyclerView replies = row.findViewById(R.id.recyclerCommentReplies);
            // The replies area must be visible and hold at least two entries, the photo reply and
            // the new one, both in the adapter and as attached rows.
            return row.findViewById(R.id.layoutRecyclerReplies).getVisibility() == View.VISIBLE
                    && replies.getAdapter() != null && replies.getAdapter().getItemCount() >= 2 && replies.getChildCount() >= 2;
        });
        java.util.List<String> replyTexts = texts(commentRow(detail, "Who wants to help?").findViewById(R.id.recyclerCommentReplies));
        // Replies show the replied-to author as "@" plus the owner's username, and no row may show
        // the word "null", which the photo reply's missing text would produce if printed as is.
        assertTrue(replyTexts.toString(), replyTexts.contains("@" + owner.username) && replyTexts.stream().noneMatch(t -> t.contains("null")));

        tap(commentRow(detail, "Who wants to help?").findViewById(R.id.buttonLike));
        // The like is recorded on the server as the reader's member id in the comment's likes.
        waitUntil("the like on the server", () -> question.likes.contains(member(reader).memberId));
        waitUntil("the like shown", () -> "1".equals(((TextView) commentRow(detail, "Who wants to help?").findViewById(R.id.textLikeCount)).getText().toString()));
    }

    /** From the detail a reader gives a Dapit, saves the post to a collection and turns its notifications on. */
    @Test
    public void postActionsInDetail() {
        Account owner = settledAccount("writer");
        Account reader = settledAccount("fan");
        follow(reader, owner);
        // With a balance of 20, the one-Dapit quick gift below should leave 19.
        member(reader).dapits = 20;
        Store.Post post = post(owner, 4, "A book on rivers", "Chapter one is out");
        // The collection is made through the API before login, and its id is read from the
        // "categoryId" field of the response.
        int reading = BookmarkJobsTest.api(reader, "Bookmarks/CreatePostCollection", "{collectionTitle:'Reading'}").get("categoryId").getAsInt();
        // The app starts at its splash, which keeps the Dapit limits for the process.
        ir.nortatix.ideativity.controller.ui.activity.WelcomeActivity start = launch(ir.nortatix.ideativity.controller.ui.activity.WelcomeActivity.class, null);
        // The splash counts as done once the welcome navigation's first child fragment is the
        // language screen.
        waitUntil("the splash done", () -> start.welcomeNav.getChildFragmentManager().getFragments().get(0)
                instanceof ir.nortatix.ideativity.controller.ui.fragment.LanguageFragment);
        MainActivity main = logIn(reader);
        PostDetailFragment detail = openFromHome(main, "A book on rivers");
        View screen = detail.requireView();

        tap(screen.findViewById(R.id.buttonPostDapitWithOutMedia));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.buttonQuickDapitOne));
        // Donations map a member id to an amount; comparing from Long.valueOf(1) also handles the
        // case where the reader has no entry yet.
        waitUntil("the Dapit on the server", () -> Long.valueOf(1).equals(post.donations.get(member(reader).memberId)));
        // 20 minus the one Dapit given is 19.
        assertEquals(19, member(reader).dapits);

        tap(screen.findViewById(R.id.buttonPostBookmarkWithOutMedia));
        RecyclerView collections = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerBookmark);
        tap(BookmarkJobsTest.row(collections, "Reading").findViewById(R.id.buttonCollection));
        // The new collection is the reader's only one, so it sits first in the list, and the check
        // below ties it to the id the API returned.
        waitUntil("the post in the collection", () -> member(reader).postCollections.get(0).items.contains(post.postId));
        assertEquals(reading, member(reader).postCollections.get(0).id);

        // The toolbar's option button is looked up from the current fragment's view, not the saved
        // screen.
        tap(current(main).requireView().findViewById(R.id.buttonOptionToolbar));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.buttonEnableDisableNotification));
        waitUntil("the post's notifications on", () -> post.notify.contains(member(reader).memberId));
        // The notification mark on the detail turns visible once notifications for the post are
        // on.
        waitUntil("the notification mark", () -> screen.findViewById(R.id.layoutNotificationDisable).getVisibility() == View.VISIBLE);
    }

    /**
     * The owner of a scheduled advert sees its publish and expiry times and its report (views,
     * Dapits), then disables it and releases its Dapits from the detail.
     */
    @Test
    public void ownerSeesScheduleAndAdvertReport() {
        Account owner = settledAccount("florist");
        Account viewer = settledAccount("visitor");
        Store.Post advert = post(owner, 5, "Tulips on sale", "Only this week");
        // One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
        long day = 24L * 60 * 60 * 1000;
        // Publish time a day back and expiry three days ahead make the advert live with both dates
        // still to show.
        advert.autoPublish = new Date(System.currentTimeMillis() - day);
        advert.autoExpire = new Date(System.currentTimeMillis() + 3 * day);
        // Blocked 50 and paid 10 reappear in the report as the total and spent Dapits; the one
        // gifted member gives the count of "1".
        advert.blockedAward = 50;
        advert.awardStatus = 1;
        advert.paidAward = 10;
        advert.gifted.add(member(viewer).memberId);
        MainActivity main = logIn(owner);
        PostDetailFragment detail = openFromHome(main, "Tulips on sale");
        View screen = detail.requireView();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layoutPublishDate).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layoutDeleteDate).getVisibility());
        assertTrue(((TextView) screen.findViewById(R.id.textDeleteDateTime)).getText().length() > 0);
        // No location was set on this post, so its location section is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.layoutLocation).getVisibility());

        tap(screen.findViewById(R.id.textButtonAdvertiseReport));
        android.app.Dialog report = ShadowDialog.getLatestDialog();
        assertEquals("1", ((TextView) report.findViewById(R.id.textViewCount)).getText().toString());
        assertEquals("50", ((TextView) report.findViewById(R.id.textAllDapit)).getText().toString());
        assertEquals("10", ((TextView) report.findViewById(R.id.textSpentDapit)).getText().toString());
        assertEquals(View.VISIBLE, report.findViewById(R.id.layoutExpireDate).getVisibility());

        // The report dialog is dismissed first, so the next latest dialog is the option sheet.
        report.dismiss();
        tap(screen.findViewById(R.id.buttonOptionToolbar));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.buttonDisableAndReleaseDapits));
        waitUntil("the release", () -> advert.disabled);
        // The latest dialog at this point is the loading dialog, and it must close once the
        // release is done.
        waitUntil("the loading dialog closed", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Picks the reason with the title in the report screen's reason sheet. */
    static void pickReason(MainActivity main, String title) {
        // The reason sheet is opened from the report screen currently in the activity.
        tap(main.findViewById(R.id.buttonReportReason));
        RecyclerView reasons = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerRadioButton);
        View[] reason = new View[1];
        // Reasons come in as a list, so the search polls until a row with the title is attached.
        waitUntil("the reason " + title, () -> {
            for (int i = 0; i < reasons.getChildCount(); i++)
                if (texts(reasons.getChildAt(i)).contains(title))
                    reason[0] = reasons.getChildAt(i);
            return reason[0] != null;
        });
        // The tap goes to the row's item button rather than the row itself.
        tap(reason[0].findViewById(R.id.buttonItem));
    }

    /** A reader reports a post from its detail options, with a reason from Room and a detail text. */
    @Test
    public void reportPost() {
        Account owner = settledAccount("copier");
        Account reader = settledAccount("original");
        follow(reader, owner);
        Store.Post post = post(owner, 2, "My own poem", "Roses are red");
        MainActivity main = logIn(reader);
        openFromHome(main, "My own poem");
        tap(current(main).requireView().findViewById(R.id.buttonOptionToolbar));
        // The report screen is reached through the report option in the detail's option sheet.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.buttonReportPost));
        waitUntil("the report screen", () -> current(main) instanceof ReportPostFragment);
        // The report screen repeats the reported post's text.
        assertTrue(texts(current(main).requireView()).contains("Roses are red"));

        pickReason(main, "Copied content");
        ((TextView) main.findViewById(R.id.editTextMoreDetail)).setText("It is a poem I wrote in 2019");
        tap(main.findViewById(R.id.buttonTextToolbar));
        // The emptiness check comes first, so the predicate runs only once the server holds some
        // report.
        waitUntil("the report on the server", () -> !server().store.reports.isEmpty()
                && reported(r -> post.postId.equals(r.target)));
        Store.Report report = server().store.reports.stream().filter(r -> post.postId.equals(r.target)).findFirst().get();
        // The reason picked by its title arrives on the server as reason id 4, together with the
        // typed detail text.
        assertEquals(4, report.reasonId);
        assertEquals("It is a poem I wrote in 2019", report.text);
        // After sending, the app returns to the post's detail.
        waitUntil("back on the post", () -> current(main) instanceof PostDetailFragment);
    }

    /** Opens the comment's options sheet and taps the option. */
    static void commentOption(PostDetailFragment detail, String comment, int option) {
        // The wait and click are split so the row is found after the one-second pause rather than
        // before it.
        idleFor(1100);
        // The row is looked up after the wait, as the list may have rebuilt its rows meanwhile.
        click(commentRow(detail, comment).findViewById(R.id.buttonOption));
        idleFor(100);
        // The option is tapped in the comment's sheet, the latest dialog once the click has shown
        // it.
        tap(ShadowDialog.getLatestDialog().findViewById(option));
    }

    /**
     * Own comments are edited and deleted; another's comment is bookmarked into a new collection,
     * its notifications turned on, its author followed and blocked. An empty comment is not sent;
     * an edit after a new comment changes its own row.
     */
    @Test
    public void manageComments() {
        Account owner = settledAccount("host");
        Account reader = settledAccount("guest");
        Account other = settledAccount("expert");
        follow(reader, owner);
        Store.Post post = post(owner, 1, "Balcony garden", "What grows in shade?");
        Store.Comment tip = comment(other, post, "Mint grows anywhere");
        Store.Comment mine = comment(reader, post, "I have seeds");
        Store.Member me = member(reader);
        MainActivity main = logIn(reader);
        PostDetailFragment detail = openFromHome(main, "Balcony garden");
        View screen = detail.requireView();
        // The comment count before sending an empty box; it must be the same one second later.
        int comments = server().store.comments.size();
        tap(screen.findViewById(R.id.buttonSendComment));
        idleFor(1000);
        assertEquals(comments, server().store.comments.size());

        TextView box = screen.findViewById(R.id.editTextComment);
        box.setText("Any shade herbs?");
        tap(screen.findViewById(R.id.buttonSendComment));
        // The new comment's row must appear before the edit, which then has to change only its own
        // row.
        commentRow(detail, "Any shade herbs?");
        commentOption(detail, "I have seeds", R.id.buttonEdit);
        // Choosing edit loads the comment's current text into the comment box.
        assertEquals("I have seeds", box.getText().toString());
        box.setText("I have seeds and pots");
        tap(screen.findViewById(R.id.buttonSendComment));
        // The server updates the stored comment in place, so its text field is polled directly.
        waitUntil("the edit on the server", () -> "I have seeds and pots".equals(mine.text));
        // The edit replaces its own row on screen, and the comment added above stays.
        commentRow(detail, "I have seeds and pots");
        commentRow(detail, "Any shade herbs?");
        commentOption(detail, "I have seeds and pots", R.id.buttonDelete);
        // Deleting sets the stored comment's deleted flag rather than removing it from the map.
        waitUntil("the comment deleted on the server", () -> mine.deleted);

        commentOption(detail, "Mint grows anywhere", R.id.buttonAddRemoveFromCollection);
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        // The collection sheet first switches to creating a new collection, then the name is typed
        // and confirmed from its toolbar.
        tap(sheet.findViewById(R.id.buttonCreateBookmark));
        ((TextView) sheet.findViewById(R.id.editTextCollectionName)).setText("Garden tips");
        tap(sheet.findViewById(R.id.buttonTextToolbar));
        waitUntil("the comment in the new collection", () -> me.commentCollections.size() == 1
                && me.commentCollections.get(0).items.contains(String.valueOf(tip.commentId)));
        assertEquals("Garden tips", me.commentCollections.get(0).title);

        commentOption(detail, "Mint grows anywhere", R.id.buttonEnableDisableNotification);
        waitUntil("the comment's notifications on", () -> tip.notify.contains(me.memberId));
        commentOption(detail, "Mint grows anywhere", R.id.buttonFollow);
        waitUntil("the author followed", () -> me.followings.contains(member(other).memberId));
        commentOption(detail, "Mint grows anywhere", R.id.buttonBlock);
        // Blocking asks for a confirmation in a further dialog.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.buttonBlockMember));
        // The block entry for the other member must have its member flag set.
        waitUntil("the author blocked", () -> me.block(member(other).memberId).member);
    }

    /** A comment with an image picked through PickCropActivity. */
    @Test
    public void commentWithImage() throws Exception {
        Account owner = settledAccount("painter");
        Account reader = settledAccount("viewer");
        follow(reader, owner);
        Store.Post post = post(owner, 2, "Sunset study", "Oil on canvas");
        MainActivity main = logIn(reader);
        PostDetailFragment detail = openFromHome(main, "Sunset study");
        View screen = detail.requireView();

        tap(screen.findViewById(R.id.buttonAttachment));
        // The attachment tap starts an activity for a result, and its intent carries a file type
        // of 4.
        Intent pick = Shadows.shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(4, pick.getIntExtra("fileType", 0));
        java.io.File image = new java.io.File(main.getCacheDir(), "sunset.png");
        // A real 40×30 PNG is written to the cache, so the returned path points at a file that
        // decodes.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(image)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker's result is delivered with the file's path in the "FilePath" extra.
        Shadows.shadowOf(main).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().putExtra("FilePath", image.getPath()));
        // Idling the main looper lets the activity process the result before the screen is
        // checked.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // The attached file's name is shown on the screen before sending.
        assertTrue(texts(screen).contains("sunset.png"));
        ((TextView) screen.findViewById(R.id.editTextComment)).setText("Lovely colours");
        tap(screen.findViewById(R.id.buttonSendComment));
        waitUntil("the comment with its image", () -> server().store.comments.values().stream()
                .anyMatch(c -> c.post == post && c.image != null && "Lovely colours".equals(c.text)));
    }

    /**
     * A comment report needs a reason and a detail (both errors show, nothing is sent); then it
     * is sent. The comment's author is reported from the profile, with a member reason.
     */
    @Test
    public void reportCommentAndMember() {
        Account owner = settledAccount("shop");
        Account reader = settledAccount("buyer");
        Account spammer = settledAccount("spammer");
        follow(reader, owner);
        Store.Post post = post(owner, 2, "New shoes", "Spring collection");
        Store.Comment spam = comment(spammer, post, "Cheap pills here");
        MainActivity main = logIn(reader);
        PostDetailFragment detail = openFromHome(main, "New shoes");
        commentOption(detail, "Cheap pills here", R.id.buttonReportComment);
        waitUntil("the comment report screen", () -> current(main) instanceof ReportCommentFragment);
        assertTrue(texts(current(main).requireView()).contains("Cheap pills here"));
        // The report count before a submit with no reason and no detail, which must stay the same.
        int reports = server().store.reports.size();
        tap(main.findViewById(R.id.buttonTextToolbar));
        // Both errors show together, so the screen checks the reason and the detail in one submit.
        assertEquals(View.VISIBLE, main.findViewById(R.id.textErrorReportReason).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.textErrorMoreDetail).getVisibility());
        idleFor(1000);
        assertEquals(reports, server().store.reports.size());

        pickReason(main, "Spam comment");
        ((TextView) main.findViewById(R.id.editTextMoreDetail)).setText("Advertises pills");
        tap(main.findViewById(R.id.buttonTextToolbar));
        // A comment report carries kind "comment", reason id 2, and the comment id as a string
        // target.
        waitUntil("the comment report on the server", () -> reported(r -> r.kind.equals("comment") && r.reasonId == 2 && r.target.equals(String.valueOf(spam.commentId))));
        waitUntil("back on the post", () -> current(main) instanceof PostDetailFragment);

        // The comment row is looked up again because returning rebuilt the detail, and a tap on
        // the author's name opens the author's profile.
        tap(commentRow((PostDetailFragment) current(main), "Cheap pills here").findViewById(R.id.textUsernameMember));
        waitUntil("the profile", () -> current(main) instanceof ir.nortatix.ideativity.controller.ui.fragment.ProfileFragment);
        // The options button being shown marks the profile as loaded.
        waitUntil("the profile loaded", () -> main.findViewById(R.id.buttonOptions).isShown());
        tap(main.findViewById(R.id.buttonOptions));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.buttonReportUser));
        waitUntil("the member report screen", () -> current(main) instanceof ir.nortatix.ideativity.controller.ui.fragment.ReportMemberFragment);
        pickReason(main, "Fake account");
        ((TextView) main.findViewById(R.id.editTextMoreDetail)).setText("Posts the same ad everywhere");
        tap(main.findViewById(R.id.buttonTextToolbar));
        // A member report targets the reported member's id with reason id 5.
        waitUntil("the member report on the server", () -> reported(r -> r.kind.equals("member") && r.reasonId == 5 && r.target.equals(member(spammer).memberId)));
    }

    /** A member reports a group from the inbox's chat list, with a group reason. */
    @Test
    public void reportGroup() throws Exception {
        Account creator = settledAccount("dealer");
        Account reader = settledAccount("member");
        // The creator is given a balance before the group is made through the API.
        member(creator).dapits = 1000;
        // The group's details go in the "Group" part as JSON, and the reader is added through the
        // "AddedMemberIds" part.
        okhttp3.RequestBody body = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
                .addFormDataPart("Group", "{\"groupTitle\":\"Best deals\"}")
                .addFormDataPart("AddedMemberIds", member(reader).memberId).build();
        // The group is created by calling the server directly with the creator's bearer token; on
        // failure, the response body becomes the assertion message.
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(server().url() + "api/Chat/CreateGroup").header("Authorization", "Bearer " + creator.token())
                .post(body).build()).execute()) {
            assertTrue(response.body().string(), response.isSuccessful());
        }
        // The group's id is found by its title in the server's store, for the report target below.
        long groupId = server().store.groups.values().stream().filter(g -> "Best deals".equals(g.title)).findFirst().get().groupId;
        MainActivity main = logIn(reader);
        waitUntil("Home", () -> current(main) instanceof HomeFragment);
        tap(main.findViewById(R.id.buttonInbox));
        // The tab layout exists only once the inbox has opened, so it is checked for null before
        // its tab count.
        waitUntil("the inbox", () -> main.findViewById(R.id.tabLayoutInbox) != null
                && ((com.google.android.material.tabs.TabLayout) main.findViewById(R.id.tabLayoutInbox)).getTabCount() == 2);
        // The second tab holds the chat list with groups.
        tap(((com.google.android.material.tabs.TabLayout) main.findViewById(R.id.tabLayoutInbox)).getTabAt(1).view);
        View[] row = new View[1];
        waitUntil("the group in the chat list", () -> {
            RecyclerView chats = main.findViewById(R.id.recyclerMessages);
            // The chat list may not exist yet, and only shown rows count, so hidden rows with the
            // same title are skipped.
            for (int i = 0; chats != null && i < chats.getChildCount(); i++)
                if (chats.getChildAt(i).isShown() && texts(chats.getChildAt(i)).contains("Best deals"))
                    row[0] = chats.getChildAt(i);
            return row[0] != null;
        });
        // A long press on the row opens its options (the ripple layout's child holds the listener).
        idleFor(1100);
        // performLongClick returns true only if a listener handled it, which confirms the options
        // were asked for.
        assertTrue(((ViewGroup) row[0].findViewById(R.id.buttonItem)).getChildAt(0).performLongClick());
        idleFor(500);
        // The group's options sheet holds the report option.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.buttonReportGroup));
        waitUntil("the group report screen", () -> current(main) instanceof ir.nortatix.ideativity.controller.ui.fragment.ReportGroupFragment);
        pickReason(main, "Spam group");
        ((TextView) main.findViewById(R.id.editTextMoreDetail)).setText("Only adverts are posted");
        tap(main.findViewById(R.id.buttonTextToolbar));
        // A group report carries kind "group", reason id 7, and the group id as a string target.
        waitUntil("the group report on the server", () -> reported(r -> r.kind.equals("group") && r.reasonId == 7 && r.target.equals(String.valueOf(groupId))));
    }
}

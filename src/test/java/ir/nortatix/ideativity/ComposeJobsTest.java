/*
 * Drives the app's post-composing screens end to end under Robolectric, checking both what the
 * screens show and what lands in the test server's store. Each test logs an account in, opens the
 * create screen through startPost, fills step one with fillStepOne and options, then moves on with
 * next and finishes with publish. publish hands the create screen's result code back to the main
 * screen, and lastPostOf then reads the saved post from the shared store. Frames are paused before
 * each test, and the form fragment's static fields are reset, so no test sees state left by
 * another. Taps are spaced by idleFor(1000) so that the screens' click guard accepts them.
 */
package ir.nortatix.ideativity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import ir.nortatix.ideativity.controller.ui.activity.CreateEditPostActivity;
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.fragment.CreateEditPostStepOneFragment;
import ir.nortatix.ideativity.controller.ui.fragment.CreateEditPostStepTwoFragment;
import ir.nortatix.ideativity.controller.ui.fragment.HomeFragment;
import ir.nortatix.ideativity.controller.ui.fragment.MapFragment;
import ir.nortatix.ideativity.controller.ui.fragment.SignatureFragment;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Creating posts, the signature and picking a location on the map. */
@RunWith(RobolectricTestRunner.class)
public class ComposeJobsTest extends AppTest {

    /** Frames run only as the clock moves on, so the loading dialog's endless fade cannot hold up setup. */
    @org.junit.Before
    public void pauseFrames() {
        // With the choreographer paused, frames advance only as the clock is idled, so an
        // animation that never ends cannot keep setup waiting.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        // The form's statics outlive a test whose create screen was never destroyed.
        CreateEditPostStepOneFragment.isBaseDataSetted = false;
        // Without this reset, a later test would start step one already marked as set up and
        // holding the previous test's data.
        CreateEditPostStepOneFragment.data = null;
    }

    /** The step shown in the create/edit screen. */
    static Fragment step(CreateEditPostActivity activity) {
        // The nav host holds the current step as its only child fragment, so index 0 is whichever
        // step, signature screen or map is showing.
        return activity.createEditPostNav.getChildFragmentManager().getFragments().get(0);
    }

    /** The sheet shown under a tag, once it is there. */
    private static View sheet(FragmentManager manager, String tag) {
        // Both checks are needed because a sheet is found by its tag before its view is created,
        // and requireView below throws until onCreateView has run.
        waitUntil(tag, () -> manager.findFragmentByTag(tag) != null && ((DialogFragment) manager.findFragmentByTag(tag)).getView() != null);
        // A short idle lets the sheet's pending layout and data posts run before the caller looks
        // up views inside it.
        idleFor(100);
        return ((DialogFragment) manager.findFragmentByTag(tag)).requireView();
    }

    /** Opens the create-post sheet from Home and taps a type; gives the create screen, loaded. */
    static CreateEditPostActivity startPost(MainActivity main, int button) {
        // The first wait lets Home finish loading and lets the click guard's interval pass since
        // the last tap.
        idleFor(1000);
        click(main.findViewById(R.id.buttonCreatePost));
        click(sheet(main.getSupportFragmentManager(), "Create Post BottomSheet").findViewById(button));
        // The create screen comes back already built, so the form's views can be looked up right
        // away.
        CreateEditPostActivity create = (CreateEditPostActivity) nextStartedActivity(main);
        // The form's scroll view stays hidden until its base data has loaded, so being visible
        // means the form is ready.
        waitUntil("the post form", () -> create.findViewById(R.id.scrollViewCreatePost).getVisibility() == View.VISIBLE);
        return create;
    }

    /** Fills step one's title, text and category (the row of the category list). */
    /** Adds the poll's options and goes on to step two. */
    static void options(CreateEditPostActivity create, String... options) {
        // Each option is typed into the single input and then added, one at a time, with a guard
        // interval before every add tap.
        for (String option : options) {
            ((EditText) create.findViewById(R.id.editTextOptions)).setText(option);
            idleFor(1000);
            click(create.findViewById(R.id.buttonAddOption));
        }
        next(create);
        // next only taps, so the switch to step two is awaited rather than assumed.
        waitUntil("step two", () -> step(create) instanceof CreateEditPostStepTwoFragment);
    }

    /**
     * categoryRow is a zero-based row in the category sheet's list, for example 1 picks the second
     * category.
     */
    static void fillStepOne(CreateEditPostActivity create, String title, String text, int categoryRow) {
        ((EditText) create.findViewById(R.id.editTextPostTitle)).setText(title);
        ((EditText) create.findViewById(R.id.editTextPostDescription)).setText(text);
        idleFor(1000);
        click(create.findViewById(R.id.buttonCategory));

        // The category sheet lives in the parent fragment manager of the current step, not in the
        // activity's own manager.
        RecyclerView list = sheet(step(create).getParentFragmentManager(), "Select Category Bottomsheet").findViewById(R.id.recyclerRadioButton);
        // The wait needs more items than categoryRow, so row 1 waits for at least two categories
        // to arrive from the server.
        waitUntil("the categories", () -> list.getAdapter().getItemCount() > categoryRow);
        click(row(list, categoryRow).findViewById(R.id.buttonItem));
    }

    /** A row of a list in a sheet, the list laid out first (a sheet's window gets no frame of its own here). */
    private static View row(RecyclerView list, int row) {
        // A list that has never been laid out has no child views, so the row is only reachable
        // after a forced measure and layout; an existing layout is left alone.
        if (list.getChildCount() <= row) {
            // The width is fixed at 720 pixels and the height may grow to 2000, which leaves room
            // for the early rows to be bound as children.
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 720, list.getMeasuredHeight());
        }
        // getChildAt counts laid-out children, so this matches the adapter position only while the
        // list is not scrolled.
        return list.getChildAt(row);
    }

    /** Taps the toolbar's right button (next, then publish) after the click guard's interval. */
    static void next(CreateEditPostActivity create) {
        // The toolbar button's text changes from next to publish on step two, so the same tap
        // serves both.
        idleFor(1000);
        click(create.findViewById(R.id.buttonTextToolbar));
    }

    /** Publishes from step two and hands the result back to the main screen, as Android would. */
    static void publish(MainActivity main, CreateEditPostActivity create) {
        next(create);
        // The create screen finishes only after the server has accepted the post, so waiting for
        // isFinishing also waits for the save.
        waitUntil("the post saved", create::isFinishing);
        // Both branches of the check build the same intent; the main screen receives the create
        // screen's own result code with no data, as it would on return.
        Shadows.shadowOf(main).receiveResult(Shadows.shadowOf(main).getNextStartedActivityForResult() == null
                ? new Intent(main, CreateEditPostActivity.class) : new Intent(main, CreateEditPostActivity.class),
                Shadows.shadowOf(create).getResultCode(), null);
    }

    /**
     * Returns the owner's last matching post in the store map's iteration order, or null when the
     * account owns none; stepTwoRefusals relies on that null.
     */
    static Store.Post lastPostOf(Account account) {
        // The store is locked because the test server can change it from another thread while it
        // is being read.
        synchronized (server().store) {
            Store.Post last = null;
            for (Store.Post post : server().store.posts.values())
                if (post.owner.username.equals(account.username))
                    last = post;
            return last;
        }
    }

    /** A content post made from Home's sheet reaches the server and Home's list. */
    @Test
    public void newContentPostReachesHome() {
        // A settled account is created first so that logIn opens Home for it.
        Account account = settledAccount("writer");
        MainActivity main = logIn(account);
        CreateEditPostActivity create = startPost(main, R.id.buttonContentPost);
        // Row 1 picks the second category, and the description carries a hashtag.
        fillStepOne(create, "Solar kettles", "A kettle that boils with sunlight #solar", 1);
        next(create);
        waitUntil("step two", () -> step(create) instanceof CreateEditPostStepTwoFragment);
        // The title typed on step one must show again in step two's summary.
        assertTrue(texts(create.findViewById(R.id.layoutCreateEditPost)).contains("Solar kettles"));
        publish(main, create);
        Store.Post post = lastPostOf(account);
        assertEquals("Solar kettles", post.title);
        // Type id 2 is the value stored for a post made with the content button.
        assertEquals(2, post.typeId);
        waitUntil("the new post on Home", () -> texts(current(main).requireView()).contains("Solar kettles"));
    }

    /** A poll with options and a gift of half the member's Dapits. */
    @Test
    public void pollWithOptionsAndGift() {
        // The member gets 40 Dapits so that the quick gift button under test can be checked
        // against a known balance.
        Account account = settledAccount("pollster");
        synchronized (server().store) {
            // The balance is written under the store lock so that the server thread does not read
            // it half-changed.
            server().store.byUsername(account.username).dapits = 40;
        }
        MainActivity main = logIn(account);
        CreateEditPostActivity create = startPost(main, R.id.buttonPollPost);
        fillStepOne(create, "Best tea?", "Pick one", 0);
        options(create, "Green", "Black");
        idleFor(1000);
        click(create.findViewById(R.id.buttonSetGift));
        // The gift sheet is added to step two's child fragment manager, unlike the category and
        // publish sheets, which live in the parent manager.
        View gift = sheet(step(create).getChildFragmentManager(), "Set Gift BottomSheet");
        // The second quick button gives half of the 40 Dapits, that is 20, which the gift label
        // shows next to the currency word.
        click(gift.findViewById(R.id.buttonQuickDapitTwo));
        assertEquals("20 " + create.getString(R.string.dapit), ((TextView) create.findViewById(R.id.textGiftCount)).getText().toString());
        publish(main, create);
        Store.Post post = lastPostOf(account);
        assertEquals(2, post.options.size());
        // The gift is held back from the balance on publishing, so 40 minus the 20 blocked leaves
        // 20.
        assertEquals(20, post.blockedAward);
        assertEquals(20, server().store.byUsername(account.username).dapits);
    }

    /** Step one refuses an empty form and a broken link, and marks each field. */
    @Test
    public void stepOneChecksItsFields() {
        MainActivity main = logIn(settledAccount("hasty"));
        // Nothing but the link is filled, so the title, description and category are empty and the
        // link is malformed.
        CreateEditPostActivity create = startPost(main, R.id.buttonIdeaPost);
        ((EditText) create.findViewById(R.id.editTextLink)).setText("not a link");
        next(create);
        // The form stays on step one because its checks failed.
        assertTrue(step(create) instanceof CreateEditPostStepOneFragment);
        // Each of the four fields has its own error view, and every one must be shown at once, not
        // just the first failure.
        for (int error : new int[]{R.id.textErrorPostTitle, R.id.textErrorPostDescription, R.id.textErrorCategory, R.id.textErrorLink})
            assertEquals(View.VISIBLE, create.findViewById(error).getVisibility());
    }

    /** The signature from the post form: no signature yet offers the signature screen; once set, the switch shows it. */
    @Test
    public void signatureSetFromPostForm() {
        Account account = settledAccount("signer");
        MainActivity main = logIn(account);
        CreateEditPostActivity create = startPost(main, R.id.buttonBookPost);
        idleFor(1000);
        click(create.findViewById(R.id.buttonSignature));
        // The newest dialog is the one the signature tap opened when the member has no signature
        // yet.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.buttonCreateSignature));
        // The layout check waits until the signature screen has finished loading and not just been
        // added.
        waitUntil("the signature screen", () -> step(create) instanceof SignatureFragment
                && create.findViewById(R.id.layoutMain).getVisibility() == View.VISIBLE);
        ((EditText) create.findViewById(R.id.editTextSignature)).setText("Sara, tea maker");
        // On the signature screen the toolbar button saves the signature and returns to the form.
        next(create);
        waitUntil("back on the form", () -> step(create) instanceof CreateEditPostStepOneFragment
                && create.findViewById(R.id.scrollViewCreatePost).getVisibility() == View.VISIBLE);
        // The signature is read straight from the store to show that the server saved it.
        assertEquals("Sara, tea maker", server().store.byUsername(account.username).signature);
        idleFor(1000);
        // Once a signature exists, the same button flips the switch instead of offering to create
        // one.
        click(create.findViewById(R.id.buttonSignature));
        // The short idle lets the signature block show before its visibility is checked.
        idleFor(400);
        assertEquals(View.VISIBLE, create.findViewById(R.id.layoutSignature).getVisibility());
        assertEquals("Sara, tea maker", ((TextView) create.findViewById(R.id.textSignature)).getText().toString());
    }

    /** The map for an advertisement: Select needs a spot; a tap on the map picks it for the post. */
    @Test
    public void advertLocationPickedOnMap() {
        Account account = settledAccount("seller");
        MainActivity main = logIn(account);
        CreateEditPostActivity create = startPost(main, R.id.buttonAdvertisePost);
        // An advertisement needs a location, so the location button is used only after the text
        // fields and category are filled.
        fillStepOne(create, "Bikes for hire", "By the river", 0);
        idleFor(1000);
        click(create.findViewById(R.id.buttonSelectLocation));
        waitUntil("the map", () -> step(create) instanceof MapFragment);
        idleFor(1000);
        // Select with no spot picked leaves the map open, as the next assertion checks.
        click(create.findViewById(R.id.buttonSelect));
        assertTrue(step(create) instanceof MapFragment);
        View map = create.findViewById(R.id.map);
        // A tap at the map's centre picks the spot, and Select then returns to the form.
        pickMapCentre(create, map);
        // The preview appears on step one once a location has been chosen.
        assertEquals(View.VISIBLE, create.findViewById(R.id.layoutLocationPreview).getVisibility());
        next(create);
        waitUntil("step two", () -> step(create) instanceof CreateEditPostStepTwoFragment);
        publish(main, create);
        Store.Post post = lastPostOf(account);
        // Type id 5 is the value stored for an advertisement, and locationX is expected to hold
        // the picked latitude.
        assertEquals(5, post.typeId);
        assertEquals(MapFragment.selectedLocation.getLatitude(), post.locationX, 1e-9);
    }

    /** A poll's options on Home, edit: the form comes filled; a new title, one option swapped, one photo fewer and the link cleared are saved. */
    @Test
    public void editOwnPoll() throws Exception {
        Account account = settledAccount("editor");
        // The poll starts with three options, and a category, a link and two images are set on it
        // directly below.
        Store.Post poll = FeedJobsTest.post(account, 6, "Lunch spot", 0, "Park", "Cafe", "Roof");
        poll.categoryId = 2;
        poll.linkUrl = "lunch.example.com";
        FeedJobsTest.addMedia(poll, "park.png", "image/png", new byte[]{1, 2, 3});
        FeedJobsTest.addMedia(poll, "cafe.png", "image/png", new byte[]{4, 5, 6});
        MainActivity main = logIn(account);
        FeedJobsTest.waitForFeed(main);
        FeedJobsTest.tap(FeedJobsTest.card(main, "Lunch spot").findViewById(R.id.buttonPostOption));
        // The options dialog is recognised by its edit button, because another dialog may still be
        // the newest one.
        waitUntil("the post's options", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.buttonEditPost) != null);
        FeedJobsTest.tap(FeedJobsTest.inDialog(R.id.buttonEditPost));
        CreateEditPostActivity edit = (CreateEditPostActivity) nextStartedActivity(main);
        waitUntil("the filled form", () -> edit.findViewById(R.id.scrollViewCreatePost).getVisibility() == View.VISIBLE);
        // The toolbar title says the screen edits a poll, so the form has taken the post's type
        // into edit mode.
        assertEquals(edit.getString(R.string.edit_survey), ((TextView) edit.findViewById(R.id.textTitleToolbar)).getText().toString());
        assertEquals("Lunch spot", ((EditText) edit.findViewById(R.id.editTextPostTitle)).getText().toString());
        assertEquals("Lunch spot described", ((EditText) edit.findViewById(R.id.editTextPostDescription)).getText().toString());
        RecyclerView options = edit.findViewById(R.id.recyclerOptions);
        idleFor(100);
        // The list's texts go into the failure message so that a missing option can be seen at
        // once.
        assertTrue(texts(options).toString(), texts(options).containsAll(java.util.Arrays.asList("Park", "Cafe", "Roof")));

        ((EditText) edit.findViewById(R.id.editTextPostTitle)).setText("Lunch place");
        // The saved link must be prefilled before it is cleared.
        assertEquals("lunch.example.com", ((EditText) edit.findViewById(R.id.editTextLink)).getText().toString());
        ((EditText) edit.findViewById(R.id.editTextLink)).setText("");
        idleFor(1000);
        // Removing the option at position 2 drops the third one, Roof, and adding Beach below
        // gives the Park, Cafe, Beach order that is asserted at the end.
        click(options.getChildAt(2).findViewById(R.id.buttonRemoveOption));
        RecyclerView media = edit.findViewById(R.id.recyclerImagesVideos);
        // The media list reports three items for the two attached images.
        assertEquals(3, media.getAdapter().getItemCount());
        idleFor(1000);
        // After removing the item at position 1, only cafe.png is expected to stay with the post.
        click(media.getChildAt(1).findViewById(R.id.buttonRemoveMedia));
        ((EditText) edit.findViewById(R.id.editTextOptions)).setText("Beach");
        idleFor(1000);
        click(edit.findViewById(R.id.buttonAddOption));
        next(edit);
        waitUntil("step two", () -> step(edit) instanceof CreateEditPostStepTwoFragment);
        // The device turns: the rebuilt screen still edits the same post.
        CreateEditPostActivity turned = recreate(edit);
        // The view check waits until the rebuilt step two has its layout, not merely until it is
        // added.
        waitUntil("step two again", () -> step(turned) instanceof CreateEditPostStepTwoFragment && step(turned).getView() != null);
        assertEquals(edit.getString(R.string.edit_survey), ((TextView) turned.findViewById(R.id.textTitleToolbar)).getText().toString());
        publish(main, turned);
        // poll is the very object held by the store, so the server's edit shows on it without a
        // new lookup.
        assertEquals("Lunch place", poll.title);
        // An empty link is saved as null rather than as an empty string.
        assertNull(poll.linkUrl);
        List<String> saved = new java.util.ArrayList<>();
        for (Store.PollOption option : poll.options)
            saved.add(option.text);
        assertEquals(java.util.Arrays.asList("Park", "Cafe", "Beach"), saved);
        assertEquals(1, poll.media.size());
        assertEquals("cafe.png", poll.media.get(0).name);
        // Home must refresh its card with the edited title once the result has been handed back.
        waitUntil("the new title on Home", () -> texts(current(main).requireView()).contains("Lunch place"));
    }

    /** Drags a thumb of a range bar (laid out first, as a sheet gets no frame here) from one value to another. */
    private static void drag(com.appyvet.materialrangebar.RangeBar bar, int from, int to) {
        // A bar inside a sheet has zero width until it is laid out, so the touch positions below
        // would all be zero.
        if (bar.getWidth() == 0) {
            bar.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
            bar.layout(0, 0, 720, bar.getMeasuredHeight());
        }
        // The thumb is 10 dp in pixels, and the track between the two thumb margins spans the
        // values 0 to 100; with density 1 and width 720, thumb is 10 and length is 700, so value
        // 18 lands at x = 10 + 700*18/100 = 136.
        float thumb = 10 * bar.getResources().getDisplayMetrics().density, length = bar.getWidth() - 2 * thumb, y = bar.getHeight() / 2f;
        // All three events share the same down time, so the bar reads them as one gesture.
        long now = SystemClock.uptimeMillis();
        // The press starts on the thumb at the from value, and the move then carries it to the to
        // value.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, thumb + length * from / 100, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, thumb + length * to / 100, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, thumb + length * to / 100, y, 0));
    }

    /** Public, for ages 18 to 30, without comments or Dapits, published a year from now. */
    @Test
    public void publishSettings() {
        // The balance is read before publishing, so the public fee can be checked as a difference
        // at the end.
        Account account = settledAccount("planner");
        long dapits = server().store.byUsername(account.username).dapits;
        MainActivity main = logIn(account);
        CreateEditPostActivity create = startPost(main, R.id.buttonIdeaPost);
        fillStepOne(create, "Night market", "Stalls by the river on Fridays", 2);
        next(create);
        waitUntil("step two", () -> step(create) instanceof CreateEditPostStepTwoFragment);
        // The publish type and age sheets are added to the parent manager of step two.
        FragmentManager sheets = step(create).getParentFragmentManager();

        idleFor(1000);
        click(create.findViewById(R.id.buttonPublishType));
        click(sheet(sheets, "Publish Type Bottomsheet").findViewById(R.id.buttonPublic));
        assertEquals(create.getString(R.string.publish_type_public), ((TextView) create.findViewById(R.id.textPublishType)).getText().toString());
        // Choosing public shows a price of 1, and that single Dapit is taken from the balance when
        // the post is published.
        assertEquals("1", ((TextView) create.findViewById(R.id.textPublicPrice)).getText().toString());

        idleFor(1000);
        click(create.findViewById(R.id.buttonAgeRange));
        View ages = sheet(sheets, "Select Age BottomSheet");
        // The left thumb moves from 0 to 18, then the right thumb from 100 to 30.
        drag(ages.findViewById(R.id.rangeBarAge), 0, 18);
        drag(ages.findViewById(R.id.rangeBarAge), 100, 30);
        assertEquals(java.util.Arrays.asList("18", "30"), java.util.Arrays.asList(((TextView) ages.findViewById(R.id.textFromAge)).getText().toString(),
                ((TextView) ages.findViewById(R.id.textToAge)).getText().toString()));
        click(ages.findViewById(R.id.buttonSetRange));
        assertEquals(create.getString(R.string.between) + " 18 " + create.getString(R.string.and) + " 30 " + create.getString(R.string.years_old),
                ((TextView) create.findViewById(R.id.textAgeRange)).getText().toString());

        // Each tap flips a setting row from its default, and both comments and donations are
        // expected to be off once the post is saved.
        for (int row : new int[]{R.id.buttonComment, R.id.buttonDapit}) {
            idleFor(1000);
            click(create.findViewById(row));
        }
        idleFor(1000);
        click(create.findViewById(R.id.buttonPublishLater));
        Dialog later = ShadowDialog.getLatestDialog();
        android.widget.NumberPicker year = later.findViewById(R.id.pickerYear);
        // The year moves one ahead of the picker's current value.
        int old = year.getValue();
        year.setValue(old + 1);
        // NumberPicker.setValue does not notify its change listener, so the listener is called by
        // hand as a member's scroll would call it.
        Shadows.shadowOf(year).getOnValueChangeListener().onValueChange(year, old, old + 1);
        click(later.findViewById(R.id.buttonSetDateTime));
        // Setting the date closes the dialog, turns the publish-later switch on and shows the
        // chosen time.
        assertFalse(later.isShowing());
        assertTrue(((androidx.appcompat.widget.SwitchCompat) create.findViewById(R.id.switchPublishLater)).isChecked());
        assertEquals(View.VISIBLE, create.findViewById(R.id.textTimePublishLater).getVisibility());

        publish(main, create);
        Store.Post post = lastPostOf(account);
        assertEquals("Night market", post.title);
        assertEquals(1, post.publishTypeId);
        assertEquals(Integer.valueOf(18), post.ageFrom);
        assertEquals(Integer.valueOf(30), post.ageTo);
        assertFalse(post.commentsAllowed);
        assertFalse(post.donationsAllowed);
        // ahead is the saved publish time's distance from now in milliseconds.
        long ahead = post.autoPublish.getTime() - System.currentTimeMillis();
        // The window is 300 to 367 days, that is 25,920,000,000 to 31,708,800,000 ms; the L suffix
        // keeps these products in long, because 367 days in milliseconds does not fit in an int.
        assertTrue("published in " + ahead, ahead > 300L * 24 * 3600 * 1000 && ahead < 367L * 24 * 3600 * 1000);
        // Only the one Dapit for public publishing is charged, since no gift was set.
        assertEquals(dapits - 1, server().store.byUsername(account.username).dapits);
    }

    /** A file on the device's storage, as another app's file picker would hand it over. */
    private static Intent pickedFile(String name, String text) {
        // The file goes into the public Downloads directory under the given name, so its extension
        // decides how the form treats it.
        java.io.File file = new java.io.File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS), name);
        // The directory may not exist in the test environment, so it is created first.
        file.getParentFile().mkdirs();
        try (java.io.FileWriter out = new java.io.FileWriter(file)) {
            out.write(text);
        } catch (java.io.IOException e) {
            // A write failure fails the test at once instead of handing the form a missing file.
            throw new AssertionError(e);
        }
        // The answer carries only a file URI as its data, the way a picker's result does.
        return new Intent().setData(android.net.Uri.fromFile(file));
    }

    /** Answers the file picker the form opened, as Android would. */
    private static void answerFilePicker(CreateEditPostActivity create, Intent answer) {
        idleFor(1000);
        click(create.findViewById(R.id.buttonUploadFile));
        // The picker request is taken from the create screen's queue of activities started for a
        // result.
        Intent request = Shadows.shadowOf(create).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        // RESULT_OK with the answer intent delivers the file to the form as a pick made in another
        // app would.
        Shadows.shadowOf(create).receiveResult(request, Activity.RESULT_OK, answer);
        idleFor(100);
    }

    /**
     * A page manager posts on the managed page, with an @mention of a follower picked from the
     * list and a file from the file picker (an unsupported one refused), and sees the upload reach 100%.
     */
    @Test
    public void attachmentMentionAndManagedPage() {
        // bakery owns the page, baker manages it and writes the post, and crumb follows baker so
        // that it can be mentioned.
        Account owner = settledAccount("bakery"), me = settledAccount("baker"), fan = settledAccount("crumb");
        FeedJobsTest.follow(fan, me);
        com.google.gson.JsonObject manager = new com.google.gson.JsonObject();
        manager.addProperty("memberId", FeedJobsTest.member(me).memberId);
        // The JSON gives the manager one access entry, for publish type 3.
        manager.add("accessibilities", new com.google.gson.Gson().toJsonTree(java.util.Collections.singletonList(java.util.Collections.singletonMap("publishTypeId", 3))));
        // The owner registers baker as a manager through the API, before baker logs in.
        api(owner, "POST", "MultiManagement", okhttp3.RequestBody.create(okhttp3.MediaType.get("application/json"), manager.toString()));
        // Storage permissions are granted ahead of time, so reading the picked file does not stop
        // at a permission prompt.
        Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = logIn(me);
        CreateEditPostActivity create = startPost(main, R.id.buttonContentPost);
        // Only the first five letters of the follower's name are typed after @, which should bring
        // up the mention list.
        fillStepOne(create, "Fresh rye", "Out of the oven, thanks @" + fan.username.substring(0, 5), 0);
        RecyclerView mentions = create.findViewById(R.id.recyclerMentionMembers);
        // The partial name must match exactly one follower.
        waitUntil("the followers to mention", () -> mentions.getAdapter().getItemCount() == 1);
        idleFor(100);
        click(mentions.getChildAt(0).findViewById(R.id.buttonItem));
        EditText description = create.findViewById(R.id.editTextPostDescription);
        // Picking the follower replaces the partial name with the full one and adds a trailing
        // space.
        assertEquals("Out of the oven, thanks @" + fan.username + " ", description.getText().toString());
        assertEquals("typing goes on after the mention", description.length(), description.getSelectionStart());
        assertEquals(View.GONE, mentions.getVisibility());

        // An .exe file is refused with a snackbar, and the form stays open for another pick.
        answerFilePicker(create, pickedFile("setup.exe", "MZ"));
        waitUntil("the format message", () -> FeedJobsTest.snacks(create).contains(create.getString(R.string.this_format_is_not_supported)));
        answerFilePicker(create, pickedFile("menu.pdf", "%PDF-1.4 rye 3, spelt 4"));
        // Only the first text of the file row is compared, and it must be the accepted file's
        // name.
        assertEquals(java.util.Arrays.asList("menu.pdf"), texts(create.findViewById(R.id.recyclerFile)).subList(0, 1));

        next(create);
        waitUntil("step two", () -> step(create) instanceof CreateEditPostStepTwoFragment);
        RecyclerView pages = create.findViewById(R.id.recyclerManagedPages);
        idleFor(100);
        // The managed pages list has two entries, and the bakery row is found by the owner's
        // username among them.
        assertEquals(2, pages.getAdapter().getItemCount());
        View bakery = null;
        for (int i = 0; i < pages.getChildCount(); i++)
            if (texts(pages.getChildAt(i)).contains(owner.username))
                bakery = pages.getChildAt(i);
        idleFor(1000);
        // Choosing the owner's page makes the post belong to that page.
        click(bakery.findViewById(R.id.buttonPage));
        publish(main, create);

        Store.Post post = lastPostOf(owner);
        assertEquals("Fresh rye", post.title);
        // The post is stored under the page owner but records baker as its manager.
        assertEquals(FeedJobsTest.member(me), post.manager);
        assertEquals(1, post.attachments.size());
        assertEquals("menu.pdf", post.attachments.get(0).name);
        assertTrue(post.description.contains("@" + fan.username));
        boolean uploaded = false;
        // Every dialog shown during the test is searched, because the upload dialog may already be
        // closed when the check runs.
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog.findViewById(R.id.textProgress) != null)
                uploaded |= "100%".equals(((TextView) dialog.findViewById(R.id.textProgress)).getText().toString());
        assertTrue(uploaded);
    }

    /**
     * "My location" asks for the permission, then for the location switched on, then asks
     * Play services (none here, so the screen asks to turn the location on), also when the member
     * left the map before it answered; a place picked from the map's search is what Select saves.
     */
    @Test
    public void mapSearchAndMyLocation() {
        Account account = settledAccount("guide");
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        android.location.LocationManager locations = app.getSystemService(android.location.LocationManager.class);
        // GPS is turned off first, so My location has to ask for the location to be switched on.
        Shadows.shadowOf(locations).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, false);
        MainActivity main = logIn(account);
        CreateEditPostActivity create = startPost(main, R.id.buttonAdvertisePost);
        fillStepOne(create, "Tours of the tower", "Daily at noon", 0);
        idleFor(1000);
        click(create.findViewById(R.id.buttonSelectLocation));
        waitUntil("the map", () -> step(create) instanceof MapFragment);
        // Opening the map asks for both location permissions under the map's own request code.
        assertEquals(MapFragment.ACCESS_FINE_AND_COARSE_LOCATION_PERMISSION_CODE, Shadows.shadowOf(main).getLastRequestedPermission().requestCode);

        Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // Requests already queued are drained, so the next read finds only the request the My
        // location tap makes.
        while (Shadows.shadowOf(create).getNextStartedActivityForResult() != null)
            ;
        idleFor(1000);
        click(create.findViewById(R.id.buttonMyLocation));
        // With permission granted but GPS off, My location opens the system location settings.
        assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS, Shadows.shadowOf(create).getNextStartedActivityForResult().intent.getAction());
        Shadows.shadowOf(locations).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        idleFor(1000);
        // The member leaves the map before the location comes, and opens it again.
        ((android.view.ViewGroup) create.findViewById(R.id.buttonMyLocation)).getChildAt(0).performClick();
        create.onBackPressed();
        // Pending transactions run at once, so the pop back to step one is finished before the
        // assertion.
        create.createEditPostNav.getChildFragmentManager().executePendingTransactions();
        assertTrue(step(create) instanceof CreateEditPostStepOneFragment);
        click(create.findViewById(R.id.buttonSelectLocation));
        waitUntil("the map again", () -> step(create) instanceof MapFragment);
        idleFor(1000);
        click(create.findViewById(R.id.buttonMyLocation));
        // On the second try the screen can only ask the member to turn on the location, and no
        // location has been picked.
        waitUntil("the location message", () -> FeedJobsTest.snacks(create).contains(create.getString(R.string.please_turn_on_your_location)));
        assertNull(MapFragment.selectedLocation);

        ((EditText) create.findViewById(R.id.editTextSearch)).setText("milad");
        RecyclerView results = create.findViewById(R.id.recyclerMap);
        // The search for the typed text must return exactly one place.
        waitUntil("the places found", () -> results.getAdapter().getItemCount() == 1);
        idleFor(100);
        assertTrue(texts(results).toString(), texts(results).contains("برج میلاد"));
        // Tapping the result hides the list and moves the camera to the place.
        click(results.getChildAt(0));
        assertEquals(View.GONE, results.getVisibility());
        org.neshan.mapsdk.MapView map = create.findViewById(R.id.map);
        // The camera latitude is compared to within 1e-4 with the value Select is then expected to
        // save.
        waitUntil("the map on the place", () -> Math.abs(map.getCameraTargetPosition().getLatitude() - 35.7448) < 1e-4);
        idleFor(1000);
        click(create.findViewById(R.id.buttonSelect));
        waitUntil("back on the form", () -> step(create) instanceof CreateEditPostStepOneFragment);
        // Select stores the camera's position in the form's static data, with latitude as X and
        // longitude as Y, compared to within 1e-3.
        assertEquals(35.7448, CreateEditPostStepOneFragment.data.getLocation_X(), 1e-3);
        assertEquals(51.3753, CreateEditPostStepOneFragment.data.getLocation_Y(), 1e-3);
    }

    /** Taps the map's centre, selects that place and waits for the form again. */
    private static void pickMapCentre(CreateEditPostActivity create, View map) {
        // A down and an up at the same point, 50 ms apart, make a tap that the map treats as a
        // click, not a drag.
        long now = SystemClock.uptimeMillis();
        float x = map.getWidth() / 2f, y = map.getHeight() / 2f;
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idleFor(1000);
        click(create.findViewById(R.id.buttonSelect));
        waitUntil("back on the form", () -> step(create) instanceof CreateEditPostStepOneFragment
                && create.findViewById(R.id.scrollViewCreatePost).getVisibility() == View.VISIBLE);
    }

    /** Step two's refusals: no gift with a single Dapit; a text over the server's limit is refused and nothing is saved. */
    @Test
    public void stepTwoRefusals() {
        // One Dapit is too little for a gift in this form.
        Account account = settledAccount("wordy");
        synchronized (server().store) {
            server().store.byUsername(account.username).dapits = 1;
        }
        MainActivity main = logIn(account);
        CreateEditPostActivity create = startPost(main, R.id.buttonPollPost);
        StringBuilder text = new StringBuilder();
        // The phrase is 31 characters long: after 32 appends the text has 992, which is still at
        // most 1000, so a 33rd append takes it to 1023, past the limit.
        while (text.length() <= 1000)
            text.append("Which tea goes best with rain? ");
        fillStepOne(create, "Rainy tea", text.toString(), 0);
        options(create, "Mint", "Jasmine");
        idleFor(1000);
        click(create.findViewById(R.id.buttonSetGift));
        // With too few Dapits, the gift tap only shows a snackbar and leaves the switch off.
        waitUntil("the Dapit message", () -> FeedJobsTest.snacks(create).contains(create.getString(R.string.your_dapit_is_not_enough)));
        assertFalse(((androidx.appcompat.widget.SwitchCompat) create.findViewById(R.id.switchSetGift)).isChecked());

        next(create);
        // The long text passes the form's own checks but is turned down by the server, whose
        // message is shown as a snackbar.
        waitUntil("the server's refusal", () -> FeedJobsTest.snacks(create).contains("متن بیش از 1000 کاراکتر است"));
        assertFalse(create.isFinishing());
        // Nothing was saved, so lastPostOf finds no post for the account.
        assertNull(lastPostOf(account));
    }
}

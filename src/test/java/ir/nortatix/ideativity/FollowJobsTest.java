/*
 * Robolectric tests of the followers, followings and followings-collections screens. Set-up edits
 * the server store directly under its lock instead of calling the API, and profile navigation and
 * lookups come from ProfileJobsTest. Creating or editing a collection runs in a separate activity
 * whose two steps are fragments in a nav host. Tests reach the current step through that host's
 * child fragment manager, then return the activity's result to MainActivity through its shadow so
 * the list reloads.
 */
package ir.nortatix.ideativity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;

import ir.nortatix.ideativity.controller.ui.activity.CreateEditFollowingsCollectionActivity;
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.fragment.CreateEditFollowingsCollectionStepOneFragment;
import ir.nortatix.ideativity.controller.ui.fragment.CreateEditFollowingsCollectionStepTwoFragment;
import ir.nortatix.ideativity.controller.ui.fragment.FollowersAndFollowingsFragment;
import ir.nortatix.ideativity.controller.ui.fragment.FollowingsCollectionsFragment;
import standin.Store;

import static ir.nortatix.ideativity.ProfileJobsTest.clickText;
import static ir.nortatix.ideativity.ProfileJobsTest.dialog;
import static ir.nortatix.ideativity.ProfileJobsTest.find;
import static ir.nortatix.ideativity.ProfileJobsTest.member;
import static ir.nortatix.ideativity.ProfileJobsTest.openOwnProfile;
import static ir.nortatix.ideativity.ProfileJobsTest.screen;
import static ir.nortatix.ideativity.ProfileJobsTest.waitFor;
import static ir.nortatix.ideativity.ProfileJobsTest.waitForProfile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Followers, followings and followings collections. */
@RunWith(RobolectricTestRunner.class)
public class FollowJobsTest extends AppTest {

    /**
     * Follows by adding the target's memberId to the follower's followings in the store, with no
     * API call.
     */
    private static void follow(Account who, Account whom) {
        synchronized (server().store) {
            member(who).followings.add(member(whom).memberId);
        }
    }

    /**
     * Builds a collection holding the given members in order and appends it to the owner's
     * followingCollections. The same object is returned, so later asserts see changes the server
     * makes to it.
     */
    private static Store.Collection collection(Account owner, String title, Account... members) {
        synchronized (server().store) {
            Store.Collection collection = new Store.Collection(title);
            for (Account account : members)
                collection.items.add(member(account).memberId);
            member(owner).followingCollections.add(collection);
            return collection;
        }
    }

    /** The own followings collections, from the profile's followings count. */
    private static FollowingsCollectionsFragment openCollections(MainActivity main) {
        // From the own profile, the followings count opens the collections screen rather than a
        // plain list.
        openOwnProfile(main);
        click(screen(main).findViewById(R.id.buttonFollowings));
        waitFor(main, FollowingsCollectionsFragment.class);
        return (FollowingsCollectionsFragment) current(main);
    }

    /**
     * Only the list's attached children are searched, so the row must already be laid out on
     * screen.
     */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++)
            if (find(list.getChildAt(i), text) != null)
                return list.getChildAt(i);
        throw new AssertionError("No row \"" + text + "\" in " + texts(list));
    }

    /** The followers list follows back, filters by the search text and opens a follower's followings. */
    @Test
    public void followersAndFollowings() {
        // Both accounts follow the user, and "bahar" also follows "amir". Her followings count
        // must therefore read "2" later: amir and the user.
        Account me = settledAccount("popular");
        Account first = settledAccount("amir");
        Account second = settledAccount("bahar");
        follow(first, me);
        follow(second, me);
        follow(second, first);
        MainActivity main = logIn(me);
        openOwnProfile(main);
        click(screen(main).findViewById(R.id.buttonFollowers));
        waitFor(main, FollowersAndFollowingsFragment.class);
        waitUntil("the followers", () -> texts(screen(main)).containsAll(List.of(first.username, second.username)));
        RecyclerView list = screen(main).findViewById(R.id.recyclerMembers);
        // Following back from the first follower's row must show up in the store.
        click(row(list, first.username).findViewById(R.id.buttonFollow));
        waitUntil("the follow back", () -> member(me).followings.contains(member(first).memberId));

        ((EditText) screen(main).findViewById(R.id.editTextSearchMember)).setText(second.username.substring(0, 6));
        // The search text is a prefix of the second follower's username. The list must then show
        // her and not the first follower.
        waitUntil("the search", () -> texts(screen(main)).contains(second.username) && !texts(screen(main)).contains(first.username));

        // Idles past the one-second tap guard before the username is tapped.
        idleFor(1500);
        clickText(screen(main), second.username);
        waitForProfile(main);
        assertEquals("2", ((TextView) screen(main).findViewById(R.id.textFollowingCount)).getText().toString());
        click(screen(main).findViewById(R.id.buttonFollowings));
        waitFor(main, FollowersAndFollowingsFragment.class);
        waitUntil("the followings", () -> texts(screen(main)).containsAll(List.of(first.username, me.username)));
        // The toolbar title must be the followings string, not followers.
        assertEquals(main.getString(R.string.followings),
                ((TextView) screen(main).findViewById(R.id.textTitleToolbar)).getText().toString());
    }

    /** A hidden followers list is refused by the server and shows no one. */
    @Test
    public void hiddenFollowersList() {
        Account me = settledAccount("curious");
        Account shy = settledAccount("shy");
        Account fan = settledAccount("fan");
        follow(shy, me);
        follow(fan, shy);
        synchronized (server().store) {
            // The shy member's follower visibility is set to 3 in the store. The test then expects
            // the followers button on her profile to leave ProfileFragment on screen.
            member(shy).followerVisibility = 3;
        }
        MainActivity main = logIn(me);
        openOwnProfile(main);
        click(screen(main).findViewById(R.id.buttonFollowers));
        waitFor(main, FollowersAndFollowingsFragment.class);
        waitUntil("the followers", () -> texts(screen(main)).contains(shy.username));
        clickText(screen(main), shy.username);
        waitForProfile(main);
        idleFor(1500);
        click(screen(main).findViewById(R.id.buttonFollowers));
        idleFor(2000);
        assertTrue(current(main) instanceof ir.nortatix.ideativity.controller.ui.fragment.ProfileFragment);
    }

    /** The collections list, a collection's members and deleting it from its options. */
    @Test
    public void followingsCollections() {
        Account me = settledAccount("collector");
        Account first = settledAccount("cyrus");
        Account second = settledAccount("dara");
        follow(me, first);
        follow(me, second);
        // "Friends" holds only the first member, although both are followed.
        Store.Collection friends = collection(me, "Friends", first);
        MainActivity main = logIn(me);
        openCollections(main);
        waitUntil("the collections", () -> texts(screen(main)).contains("Friends"));
        List<String> shown = texts(screen(main));
        // Besides the saved collection, the list must also show this fixed label.
        assertTrue(shown.toString(), shown.contains("همه دنبال‌شده‌ها"));

        clickText(screen(main), "Friends");
        waitFor(main, FollowersAndFollowingsFragment.class);
        // Opening "Friends" lists only its own member, and the toolbar title is the collection
        // name.
        waitUntil("the members", () -> texts(screen(main)).contains(first.username));
        assertFalse(texts(screen(main)).contains(second.username));
        assertEquals("Friends", ((TextView) screen(main).findViewById(R.id.textTitleToolbar)).getText().toString());

        click(screen(main).findViewById(R.id.buttonOptionToolbar));
        idleFor(500);
        // Deleting from the options sheet must empty the member's collections and return to the
        // collections screen. The test's own Collection object still holds its member afterwards.
        click(dialog().findViewById(R.id.buttonDeleteCollection));
        waitUntil("the deletion", () -> member(me).followingCollections.isEmpty());
        waitFor(main, FollowingsCollectionsFragment.class);
        assertTrue(friends.items.contains(member(first).memberId));
    }

    private static CreateEditFollowingsCollectionActivity startCollectionActivity(MainActivity main) {
        // Takes the activity MainActivity started next, then waits until step one is showing.
        CreateEditFollowingsCollectionActivity activity = (CreateEditFollowingsCollectionActivity) nextStartedActivity(main);
        waitUntil("step one", () -> stepFragment(activity) instanceof CreateEditFollowingsCollectionStepOneFragment);
        return activity;
    }

    private static Fragment stepFragment(CreateEditFollowingsCollectionActivity activity) {
        // The first fragment in the nav host's child manager is taken as the current step.
        return activity.createEditFollowingsCollectionNav.getChildFragmentManager().getFragments().get(0);
    }

    private static View step(CreateEditFollowingsCollectionActivity activity) {
        return stepFragment(activity).getView();
    }

    /** A new collection in two steps (members, then a name; an empty name is refused), then edited. */
    @Test
    public void createAndEditCollection() {
        Account me = settledAccount("organiser");
        Account first = settledAccount("elham");
        Account second = settledAccount("farid");
        follow(me, first);
        follow(me, second);
        MainActivity main = logIn(me);
        openCollections(main);
        waitUntil("the collections", () -> texts(screen(main)).contains("همه دنبال‌شده‌ها"));
        click(screen(main).findViewById(R.id.buttonTextToolbar));
        // The request is only peeked, so it can be paired with receiveResult later.
        // startCollectionActivity then takes the started activity.
        Intent request = Shadows.shadowOf(main).peekNextStartedActivityForResult().intent;
        CreateEditFollowingsCollectionActivity activity = startCollectionActivity(main);
        waitUntil("the followings", () -> texts(step(activity)).containsAll(List.of(first.username, second.username)));
        RecyclerView members = step(activity).findViewById(R.id.recyclerMembers);
        // Selects the first member only, then moves to step two.
        click(row(members, first.username).findViewById(R.id.buttonSelectUnSelectMember));
        click(step(activity).findViewById(R.id.buttonTextToolbar));
        waitUntil("step two", () -> stepFragment(activity) instanceof CreateEditFollowingsCollectionStepTwoFragment
                && step(activity) != null);
        idleFor(1000);
        // Step two must show one selected member. Saving with an empty name must show the name
        // error and add no collection.
        assertEquals("1", ((TextView) step(activity).findViewById(R.id.textSelectedMemberCount)).getText().toString());
        click(step(activity).findViewById(R.id.buttonTextToolbar));
        idleFor(500);
        assertTrue(step(activity).findViewById(R.id.textErrorCollectionName).isShown());
        assertTrue(member(me).followingCollections.isEmpty());

        ((EditText) step(activity).findViewById(R.id.editTextCollectionName)).setText("Colleagues");
        idleFor(1500);
        click(step(activity).findViewById(R.id.buttonTextToolbar));
        waitUntil("the new collection", () -> member(me).followingCollections.size() == 1);
        Store.Collection saved = member(me).followingCollections.get(0);
        assertEquals("Colleagues", saved.title);
        assertEquals(List.of(member(first).memberId), saved.items);
        // The flow must finish with RESULT_OK. That result is passed to MainActivity by hand so
        // the collections list reloads with "Colleagues".
        waitUntil("the end of the flow", activity::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        Shadows.shadowOf(main).receiveResult(request, Activity.RESULT_OK, null);
        waitUntil("the reloaded list", () -> texts(screen(main)).contains("Colleagues"));

        idleFor(1500);
        RecyclerView collections = screen(main).findViewById(R.id.recyclerCollections);
        // The edit starts from the row's own options button, found by the collection's name.
        click(row(collections, "Colleagues").findViewById(R.id.buttonOptionToolbar));
        idleFor(500);
        click(dialog().findViewById(R.id.buttonEditCollection));
        CreateEditFollowingsCollectionActivity edit = startCollectionActivity(main);
        waitUntil("the followings", () -> texts(step(edit)).containsAll(List.of(first.username, second.username)));
        RecyclerView candidates = step(edit).findViewById(R.id.recyclerMembers);
        // Toggles the first member off and the second on, leaving one selected.
        click(row(candidates, first.username).findViewById(R.id.buttonSelectUnSelectMember));
        click(row(candidates, second.username).findViewById(R.id.buttonSelectUnSelectMember));
        // The device turns: the rebuilt screen goes on with the same collection and ticks.
        CreateEditFollowingsCollectionActivity turned = recreate(edit);
        waitUntil("step one again", () -> stepFragment(turned) instanceof CreateEditFollowingsCollectionStepOneFragment
                && step(turned) != null);
        idleFor(1500);
        click(step(turned).findViewById(R.id.buttonTextToolbar));
        waitUntil("the collection's name", () -> stepFragment(turned) instanceof CreateEditFollowingsCollectionStepTwoFragment
                && step(turned) != null
                && "Colleagues".equals(((EditText) step(turned).findViewById(R.id.editTextCollectionName)).getText().toString()));
        assertEquals("1", ((TextView) step(turned).findViewById(R.id.textSelectedMemberCount)).getText().toString());
        ((EditText) step(turned).findViewById(R.id.editTextCollectionName)).setText("Old colleagues");
        idleFor(1500);
        click(step(turned).findViewById(R.id.buttonTextToolbar));
        // The server updates the saved object in place: the new title, with only the second member
        // left in its items.
        waitUntil("the edited collection", () -> "Old colleagues".equals(saved.title));
        assertEquals(List.of(member(second).memberId), saved.items);
    }
}

/*
 * Drives the app's profile screens end to end under Robolectric. Each test seeds members in the
 * in-process server's store, logs one in, reaches a screen by clicking through MainActivity, then
 * checks the store or the views. Seeding happens inside blocks synchronized on the store, and the
 * tests poll with waitUntil and idleFor instead of assuming work has finished. The static helpers
 * chain in a fixed order: profile, then edit profile, then its sub-forms, then save. The Gallery
 * provider and gallery() stage one picture file, so tests that open PickCropActivity must call
 * gallery() before the screen starts the picker.
 */
package ir.nortatix.ideativity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.activity.PickCropActivity;
import ir.nortatix.ideativity.controller.ui.fragment.EditFavoriteFieldsFragment;
import ir.nortatix.ideativity.controller.ui.fragment.EditPersonalInformationFragment;
import ir.nortatix.ideativity.controller.ui.fragment.EditProfileFragment;
import ir.nortatix.ideativity.controller.ui.fragment.EditSkillsFragment;
import ir.nortatix.ideativity.controller.ui.fragment.FollowersAndFollowingsFragment;
import ir.nortatix.ideativity.controller.ui.fragment.ProfileFragment;
import ir.nortatix.ideativity.controller.ui.fragment.UserAvatarPreviewFragment;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A member's profile and editing one's own. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest extends AppTest {

    /**
     * Reads the server-side record by username, so tests check the same data the app gets. It is
     * called inside each poll, so every check reads the store afresh.
     */
    static Store.Member member(Account account) {
        return server().store.byUsername(account.username);
    }

    /** A settled member with the one favourite field every saved profile needs. */
    static Account withField(String name) {
        // Category 1 is added under the store's monitor, like every other seeding block here, so
        // the change doesn't interleave with other access to the store.
        Account account = settledAccount(name);
        synchronized (server().store) {
            member(account).favouriteCategories.add(1);
        }
        return account;
    }

    /** Opens the signed-in member's own profile from the bottom bar and waits for its header. */
    static void openOwnProfile(MainActivity main) {
        // Idles first so pending work after login runs before the bottom-bar button is tapped.
        idleFor(1000);
        click(main.findViewById(R.id.buttonProfile));
        waitForProfile(main);
    }

    static void waitForProfile(MainActivity main) {
        // The profile counts as ready only when three things hold: the current fragment is a
        // ProfileFragment, its view exists, and the username text is non-empty. A fragment created
        // before its data arrives would still show empty text, and later lookups on it would check
        // the wrong state.
        waitUntil("the profile", () -> current(main) instanceof ProfileFragment
                && current(main).getView() != null
                && ((TextView) current(main).getView().findViewById(R.id.textUserNameMember)).getText().length() > 0);
    }

    static View screen(MainActivity main) {
        return current(main).getView();
    }

    /** Taps the nearest view that handles taps around the shown text. */
    static void clickText(View root, String text) {
        // Text usually sits in a plain TextView inside a clickable row, so the loop climbs until a
        // view has a click listener. If none has one, it stops at the topmost View parent and taps
        // that. When the text is missing, the error lists every text under the root to show what
        // was there.
        View view = find(root, text);
        if (view == null)
            throw new AssertionError("No \"" + text + "\" in " + texts(root));
        while (!view.hasOnClickListeners() && view.getParent() instanceof View)
            view = (View) view.getParent();
        click(view);
    }


    /** Taps an item of the list the latest dialog shows, once it is there. */
    static void pick(String text) {
        // Dialog lists may fill after the dialog opens, so this waits for the text before tapping
        // it through clickText on the dialog's decor view.
        waitUntil(text, () -> find(dialog(), text) != null);
        clickText(dialog(), text);
    }

    static View dialog() {
        // Always takes the most recently shown dialog, so a click that should open a new dialog
        // must come before this call. The assertion makes a missing dialog fail here, not later as
        // a null dereference.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return dialog.getWindow().getDecorView();
    }

    static void waitFor(MainActivity main, Class<? extends Fragment> type) {
        // Waits until the fragment is current and has a view. It then idles one more second so
        // data loaded after the view is created can arrive.
        waitUntil(type.getSimpleName(), () -> type.isInstance(current(main)) && current(main).getView() != null);
        idleFor(1000);
    }

    /** Opens edit profile from the own profile and waits for its data. */
    static EditProfileFragment openEditProfile(MainActivity main) {
        // Goes through the own profile's edit button rather than opening the fragment directly.
        // The poll on the data field waits until the form's data has loaded, so fields read
        // afterwards are populated.
        openOwnProfile(main);
        click(screen(main).findViewById(R.id.buttonEditProfile));
        waitFor(main, EditProfileFragment.class);
        waitUntil("the edit-profile data", () -> ((EditProfileFragment) current(main)).data != null);
        idleFor(1000);
        return (EditProfileFragment) current(main);
    }

    static void save(MainActivity main) {
        // The toolbar text button both saves edit profile and closes the sub-forms. In
        // editPersonalInformation, the first save returns to edit profile and only the second one
        // sends the profile.
        click(screen(main).findViewById(R.id.buttonTextToolbar));
    }

    /** Another member's profile from one's followers: counts, follow, notifications and mute. */
    @Test
    public void viewAndFollowAnotherMember() {
        // The other member follows the viewer, so the viewer's counts read followers 1 and
        // following 0. It also makes the other member appear in the followers list, which is the
        // path the test uses to reach their profile.
        Account me = settledAccount("viewer");
        Account other = settledAccount("author");
        synchronized (server().store) {
            member(other).followings.add(member(me).memberId);
            member(other).bio = "Writes about trains";
        }
        MainActivity main = logIn(me);
        openOwnProfile(main);
        assertEquals("1", ((TextView) screen(main).findViewById(R.id.textFollowersCount)).getText().toString());
        assertEquals("0", ((TextView) screen(main).findViewById(R.id.textFollowingCount)).getText().toString());

        click(screen(main).findViewById(R.id.buttonFollowers));
        waitFor(main, FollowersAndFollowingsFragment.class);
        waitUntil("the followers", () -> texts(screen(main)).contains(other.username));
        clickText(screen(main), other.username);
        waitForProfile(main);
        View profile = screen(main);
        assertEquals(other.username, ((TextView) profile.findViewById(R.id.textUserNameMember)).getText().toString());
        // On another member's profile the chat button is shown and the follow label starts as the
        // follow string. Both tell this page apart from the own profile.
        assertTrue(profile.findViewById(R.id.buttonChat).isShown());
        TextView follow = profile.findViewById(R.id.textButtonFollow);
        assertEquals(main.getString(R.string.follow), follow.getText().toString());

        // The label is read from the same TextView reference after the click. This shows the
        // profile updates its existing views in place once the store records the follow.
        click(profile.findViewById(R.id.buttonFollow));
        waitUntil("the follow", () -> member(me).followings.contains(member(other).memberId));
        waitUntil("the following label", () -> main.getString(R.string.following).equals(follow.getText().toString()));

        // Each toggle reopens the options dialog. The idles give the previous request and the
        // dialog time to settle, and dialog() then returns the newly opened one.
        idleFor(1500);
        click(profile.findViewById(R.id.buttonOptions));
        idleFor(500);
        click(dialog().findViewById(R.id.buttonEnableDisableNotification));
        waitUntil("the notifications", () -> member(me).notifyOf.contains(member(other).memberId));

        idleFor(1500);
        click(profile.findViewById(R.id.buttonOptions));
        idleFor(500);
        click(dialog().findViewById(R.id.buttonMuteUnMute));
        // Muting is recorded in the viewer's block entry for the other member (its mute flag). On
        // screen it shows as the muted notice on the same profile view.
        waitUntil("the mute", () -> member(me).block(member(other).memberId).mute);
        waitUntil("the muted notice", () -> profile.findViewById(R.id.layoutMutedUser).isShown());
    }

    /** Blocking ends the follows and hides the tabs; the follow button then unblocks. */
    @Test
    public void blockAndUnblock() {
        // As in the follow test, the other member follows the blocker so they can be reached from
        // the followers list.
        Account me = settledAccount("blocker");
        Account other = settledAccount("blocked");
        synchronized (server().store) {
            member(other).followings.add(member(me).memberId);
        }
        MainActivity main = logIn(me);
        openOwnProfile(main);
        click(screen(main).findViewById(R.id.buttonFollowers));
        waitFor(main, FollowersAndFollowingsFragment.class);
        waitUntil("the followers", () -> texts(screen(main)).contains(other.username));
        clickText(screen(main), other.username);
        waitForProfile(main);
        View profile = screen(main);
        idleFor(1500);
        click(profile.findViewById(R.id.buttonOptions));
        idleFor(500);
        // Blocking takes two dialogs: the options one, then a confirmation. The second dialog()
        // call picks up the confirmation because it is the latest shown.
        click(dialog().findViewById(R.id.buttonBlock));
        idleFor(500);
        click(dialog().findViewById(R.id.buttonBlockMember));
        waitUntil("the block", () -> member(me).block(member(other).memberId).member);
        waitUntil("the blocked layout", () -> profile.findViewById(R.id.layoutBlockedMember).isShown());
        assertFalse(profile.findViewById(R.id.tabLayoutProfile).isShown());
        // Blocking also removes the blocked member's follow of the blocker. The follow button
        // changes to the unblock label, and the tab layout is hidden behind the blocked layout.
        assertFalse(member(other).followings.contains(member(me).memberId));
        TextView follow = profile.findViewById(R.id.textButtonFollow);
        assertEquals(main.getString(R.string.unblock), follow.getText().toString());

        idleFor(1500);
        // In the blocked state the follow button acts as unblock. Tapping it clears the block
        // entry's member flag and brings the tabs back.
        click(profile.findViewById(R.id.buttonFollow));
        waitUntil("the unblock", () -> !member(me).block(member(other).memberId).member);
        waitUntil("the tabs", () -> profile.findViewById(R.id.tabLayoutProfile).isShown());
    }

    /** The own profile's about tab shows the personal fields and the suggestions tab other members. */
    @Test
    public void profileTabs() {
        Account me = settledAccount("tabs");
        Account other = settledAccount("suggested");
        synchronized (server().store) {
            // Fills every field the about tab shows, including skill 1 and favourite category 2,
            // whose labels are asserted below.
            member(me).fullName = "Tara Tabs";
            member(me).bio = "Likes maps";
            member(me).job = "Cartographer";
            member(me).skills.add(1);
            member(me).favouriteCategories.add(2);
            member(me).avatars.add(new Store.Avatar(server().url() + "files/t.png"));
            // Every member except the viewer follows the other member, so that member has
            // followers, and the suggestions tab is expected to list them.
            for (Store.Member fan : server().store.members.values())
                if (fan != member(me))
                    fan.followings.add(member(other).memberId);
        }
        MainActivity main = logIn(me);
        openOwnProfile(main);
        TabLayout tabs = screen(main).findViewById(R.id.tabLayoutProfile);
        // Three tabs: index 1 is the about tab and index 2 the suggestions. Selecting by index
        // relies on that order.
        assertEquals(3, tabs.getTabCount());
        tabs.getTabAt(1).select();
        waitUntil("the about tab", () -> texts(screen(main)).contains("Cartographer"));
        List<String> about = texts(screen(main));
        assertTrue(about.toString(), about.contains("Tara Tabs") && about.contains("Likes maps"));
        assertTrue(about.toString(), about.contains("جاوا") && about.contains("هنر"));

        tabs.getTabAt(2).select();
        waitUntil("the suggestions", () -> texts(screen(main)).contains(other.username));
    }

    /** Tapping the avatar previews every avatar of the member. */
    @Test
    public void previewAvatars() {
        Account me = settledAccount("avatars");
        synchronized (server().store) {
            // Two avatars, with the first as the profile image. Tapping the header avatar should
            // list both in the preview strip, not just the main one.
            Store.Member member = member(me);
            member.avatars.add(new Store.Avatar(server().url() + "files/a1.png"));
            member.avatars.add(new Store.Avatar(server().url() + "files/a2.png"));
            member.profileImageUrl = member.avatars.get(0).url;
        }
        MainActivity main = logIn(me);
        openOwnProfile(main);
        idleFor(1500);
        click(screen(main).findViewById(R.id.layoutUserAvatar));
        waitFor(main, UserAvatarPreviewFragment.class);
        RecyclerView strip = screen(main).findViewById(R.id.recyclerUserAvatarImages);
        assertEquals(2, strip.getAdapter().getItemCount());
    }

    /** In edit profile one avatar is made the main one and another deleted; saving keeps that. */
    @Test
    public void setMainAvatarAndDelete() {
        Account me = withField("mainavatar");
        String second;
        synchronized (server().store) {
            // Three avatars, with the first as main. The edit adapter shows four items, which
            // suggests position 0 is the upload slot that editProfileImages taps. Position 2 is
            // then the second avatar, made main, and position 3 the third, deleted, leaving 3
            // items.
            Store.Member member = member(me);
            for (int i = 1; i <= 3; i++)
                member.avatars.add(new Store.Avatar(server().url() + "files/b" + i + ".png"));
            member.profileImageUrl = member.avatars.get(0).url;
            second = member.avatars.get(1).url;
        }
        MainActivity main = logIn(me);
        openEditProfile(main);
        RecyclerView avatars = screen(main).findViewById(R.id.recyclerAvatarImages);
        assertEquals(4, avatars.getAdapter().getItemCount());
        click(avatars.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.imageUserAvatar));
        click(dialog().findViewById(R.id.buttonSetAsMainAvatar));
        idleFor(1500);
        click(avatars.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.imageUserAvatar));
        click(dialog().findViewById(R.id.buttonDeleteImage));
        idleFor(1500);
        assertEquals(3, avatars.getAdapter().getItemCount());
        // Saving sends the two remaining avatars, so the store holds 2, and the second avatar's
        // URL, captured before login, becomes the profile image.
        save(main);
        waitUntil("the saved avatars", () -> member(me).avatars.size() == 2);
        assertEquals(second, member(me).profileImageUrl);
    }

    /** A gallery of one picture, as MediaStore lists it, with storage permission granted. */
    public static class Gallery extends ContentProvider {
        /**
         * Set by gallery() before any query. Querying before that would dereference a null file.
         */
        static File picture;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Ignores the URI, projection, selection and sort, and always returns one row whose
            // DATA column is the picture's absolute path. Any MediaStore listing therefore shows
            // exactly this file.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            cursor.addRow(new Object[]{picture.getAbsolutePath()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The provider is read-only: type lookup returns null, and inserts, deletes and
            // updates change nothing.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    static void gallery() throws Exception {
        // Writes an 800 by 600 solid-colour PNG into the app's external DCIM files directory. It
        // grants both storage permissions, then registers Gallery under the MediaStore authority
        // so the picker's queries reach it.
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir("DCIM");
        dir.mkdirs();
        Gallery.picture = new File(dir, "holiday.png");
        Bitmap bitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366aa);
        try (FileOutputStream out = new FileOutputStream(Gallery.picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
    }

    /** Picks and crops the gallery's picture in the PickCropActivity the screen started, and hands the result back. */
    static void pickPicture(MainActivity main, int fileType) {
        // The started intent is peeked without being consumed, so its fileType extra can be
        // checked (0 if absent). nextStartedActivity then builds the picker from the same start.
        Intent request = Shadows.shadowOf(main).peekNextStartedActivityForResult().intent;
        assertEquals(fileType, request.getIntExtra("fileType", 0));
        PickCropActivity pick = (PickCropActivity) nextStartedActivity(main);
        // Waits until the picker is running, or has already finished with a result code, before
        // tapping the picture's cell and the check button.
        waitUntil("the gallery", () -> !pick.isFinishing() || Shadows.shadowOf(pick).getResultCode() != 0);
        idleFor(1000);
        click(PickCropJobsTest.cell(pick, Gallery.picture));
        idleFor(1000);
        click(pick.findViewById(R.id.buttonCheck));
        waitUntil("the picked picture", pick::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(pick).getResultCode());
        // The result goes back with the original request intent so MainActivity can match it to
        // the request it started. The picker must have finished with RESULT_OK.
        Shadows.shadowOf(main).receiveResult(request, Activity.RESULT_OK, Shadows.shadowOf(pick).getResultIntent());
        idleFor(1000);
    }

    /** A header and a new avatar through PickCropActivity, saved to the server, shown in the drawer. */
    @Test
    public void editProfileImages() throws Exception {
        // The gallery must be staged before the edit screen starts the picker. The banner button
        // requests file type 2 and the avatar upload slot type 1.
        gallery();
        Account me = withField("pictures");
        MainActivity main = logIn(me);
        openEditProfile(main);
        click(screen(main).findViewById(R.id.buttonBannerImage));
        pickPicture(main, 2);
        assertTrue(screen(main).findViewById(R.id.buttonDeleteBanner).isShown());

        idleFor(1500);
        RecyclerView avatars = screen(main).findViewById(R.id.recyclerAvatarImages);
        click(avatars.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.buttonUploadMedia));
        pickPicture(main, 1);
        // Two items: the upload slot plus the one new avatar.
        assertEquals(2, avatars.getAdapter().getItemCount());

        // Dapits are sampled before saving. The save must raise them, store one avatar that is
        // also the profile image, and set a banner URL.
        long before = member(me).dapits;
        idleFor(1500);
        save(main);
        waitUntil("the saved images", () -> member(me).bannerImageUrl != null && member(me).avatars.size() == 1
                && member(me).profileImageUrl != null);
        assertEquals(member(me).avatars.get(0).url, member(me).profileImageUrl);
        assertTrue(member(me).dapits > before);
        waitForProfile(main);
    }

    /** A header picked and then deleted before saving is not saved. */
    @Test
    public void pickedHeaderDeletedIsNotSaved() throws Exception {
        gallery();
        Account me = withField("pictures");
        MainActivity main = logIn(me);
        openEditProfile(main);
        click(screen(main).findViewById(R.id.buttonBannerImage));
        pickPicture(main, 2);
        // Deleting the picked banner before saving must keep it from being uploaded, so the stored
        // banner URL stays null.
        click(screen(main).findViewById(R.id.buttonDeleteBanner));
        idleFor(1500);
        save(main);
        waitForProfile(main);
        assertNull(member(me).bannerImageUrl);
    }

    /** Name, bio, job, email, location, gender, grade and birthday, saved with the profile. */
    @Test
    public void editPersonalInformation() {
        // withField supplies the favourite field a saved profile needs, so the save can succeed.
        Account me = withField("personal");
        MainActivity main = logIn(me);
        openEditProfile(main);
        click(screen(main).findViewById(R.id.buttonSetPersonalInformation));
        waitFor(main, EditPersonalInformationFragment.class);
        View form = screen(main);
        ((EditText) form.findViewById(R.id.editTextName)).setText("Parisa Personal");
        ((EditText) form.findViewById(R.id.editTextBio)).setText("Collects stamps");
        ((EditText) form.findViewById(R.id.editTextJob)).setText("Librarian");
        ((EditText) form.findViewById(R.id.editTextEmail)).setText("parisa@example.com");
        click(form.findViewById(R.id.buttonCountry));
        pick("ایران");
        idleFor(1500);
        click(form.findViewById(R.id.buttonProvince));
        pick("اصفهان");
        idleFor(1500);
        // The city list is checked for one expected city and the absence of another. This ties the
        // list to the province just picked, not to a fixed list.
        click(form.findViewById(R.id.buttonCity));
        waitUntil("the cities", () -> texts(dialog()).contains("کاشان"));
        List<String> cities = texts(dialog());
        assertTrue(cities.toString(), cities.contains("کاشان") && !cities.contains("شمیرانات"));
        pick("کاشان");
        idleFor(1500);
        click(form.findViewById(R.id.buttonGender));
        pick("زن");
        idleFor(1500);
        click(form.findViewById(R.id.buttonEducationLevel));
        pick("کارشناسی ارشد");
        idleFor(1500);
        click(form.findViewById(R.id.buttonBirthDayDate));
        // Confirming the date picker as it opens is enough, since only a non-null birth date is
        // asserted.
        click(dialog().findViewById(R.id.buttonSetDateTime));
        idleFor(1500);
        save(main);
        waitFor(main, EditProfileFragment.class);
        List<String> shown = texts(screen(main));
        assertTrue(shown.toString(), shown.contains("Collects stamps") && shown.contains("Librarian"));
        save(main);
        waitUntil("the saved information", () -> "Librarian".equals(member(me).job));
        Store.Member saved = member(me);
        assertEquals("Parisa Personal", saved.fullName);
        assertEquals("parisa@example.com", saved.email);
        // The store keeps ids, not labels, so the picks are checked as the ids the store records
        // for them.
        assertEquals(Integer.valueOf(4), saved.cityId);
        assertEquals(Integer.valueOf(2), saved.provinceId);
        assertEquals(2, saved.genderId);
        assertEquals(Integer.valueOf(3), saved.gradeId);
        assertNotNull(saved.birthDate);
    }

    /** A malformed email is refused by the server and nothing is saved. */
    @Test
    public void badEmailIsRefused() {
        // Uses settledAccount without a favourite field. The test only checks the refusal message,
        // that the screen stays on edit profile, and that the job typed with the bad email was not
        // stored.
        Account me = settledAccount("bademail");
        MainActivity main = logIn(me);
        openEditProfile(main);
        click(screen(main).findViewById(R.id.buttonSetPersonalInformation));
        waitFor(main, EditPersonalInformationFragment.class);
        ((EditText) screen(main).findViewById(R.id.editTextEmail)).setText("not-an-email");
        ((EditText) screen(main).findViewById(R.id.editTextJob)).setText("Baker");
        save(main);
        waitFor(main, EditProfileFragment.class);
        save(main);
        idleFor(3000);
        waitUntil("the refusal", () -> texts(main.getWindow().getDecorView()).contains("ایمیل معتبر وارد کنید"));
        assertTrue(current(main) instanceof EditProfileFragment);
        assertEquals(null, member(me).job);
    }

    /** Skills searched and picked, then saved with the profile. */
    @Test
    public void editSkills() {
        Account me = withField("skills");
        MainActivity main = logIn(me);
        openEditProfile(main);
        click(screen(main).findViewById(R.id.buttonAddSkill));
        waitFor(main, EditSkillsFragment.class);
        // Searching for the second skill must filter the first out of the list while showing the
        // match. The first skill stays selected across the filter and both appear on edit profile.
        waitUntil("the skills", () -> texts(screen(main)).contains("جاوا"));
        clickText(screen(main), "جاوا");
        ((EditText) screen(main).findViewById(R.id.editTextSearchSkill)).setText("بازار");
        waitUntil("the search", () -> !texts(screen(main)).contains("جاوا") && texts(screen(main)).contains("بازاریابی"));
        clickText(screen(main), "بازاریابی");
        idleFor(1500);
        click(screen(main).findViewById(R.id.buttonTextToolbar));
        waitFor(main, EditProfileFragment.class);
        List<String> shown = texts(screen(main));
        assertTrue(shown.toString(), shown.contains("جاوا") && shown.contains("بازاریابی"));
        save(main);
        waitUntil("the saved skills", () -> member(me).skills.size() == 2);
        // The two picks are stored as skill ids 1 and 3.
        assertTrue(member(me).skills.contains(1) && member(me).skills.contains(3));
    }

    /** Favourite fields chosen from the drawer and saved. */
    @Test
    public void favouriteFields() {
        Account me = settledAccount("fields");
        MainActivity main = logIn(me);
        fromDrawer(main, R.id.buttonFavorite);
        waitFor(main, EditFavoriteFieldsFragment.class);
        waitUntil("the categories", () -> texts(screen(main)).contains("هنر"));
        // Each tap toggles a category, and the toolbar button saves. The two picks are stored as
        // category ids 1 and 2.
        clickText(screen(main), "هنر");
        idleFor(1500);
        clickText(screen(main), "فناوری");
        idleFor(1500);
        click(screen(main).findViewById(R.id.buttonTextToolbar));
        waitUntil("the saved fields", () -> member(me).favouriteCategories.size() == 2);
        assertTrue(member(me).favouriteCategories.contains(1) && member(me).favouriteCategories.contains(2));
    }

    /** A single favourite field added and removed again from the category search. */
    @Test
    public void favouriteFieldFromSearch() {
        Account me = settledAccount("searcher");
        MainActivity main = logIn(me);
        idleFor(1000);
        click(screen(main).findViewById(R.id.buttonSearchToolbar));
        waitFor(main, ir.nortatix.ideativity.controller.ui.fragment.SearchFragment.class);
        ((TabLayout) screen(main).findViewById(R.id.tabLayoutSearch)).getTabAt(1).select();
        waitUntil("the categories", () -> texts(screen(main)).contains("علم"));
        // The row is found by walking up from the label until the parent is the RecyclerView, so
        // buttonAdd and its label are looked up in that row only.
        View science = find(screen(main), "علم");
        while (!(science.getParent() instanceof RecyclerView))
            science = (View) science.getParent();
        View add = science.findViewById(R.id.buttonAdd);
        click(add);
        waitUntil("the added field", () -> member(me).favouriteCategories.contains(4));
        TextView state = science.findViewById(R.id.textButtonAdd);
        waitUntil("the row marked as added", () -> state.getText().toString().equals(main.getString(R.string.at_list)));
        // The same add button removes the category on a second tap, taking id 4 back out of the
        // favourite fields.
        click(add);
        waitUntil("the removed field", () -> !member(me).favouriteCategories.contains(4));
    }

    /** Saving with fewer fields than the minimum is refused on the screen and nothing is sent. */
    @Test
    public void tooFewFavouriteFields() {
        Account me = settledAccount("nofields");
        MainActivity main = logIn(me);
        fromDrawer(main, R.id.buttonFavorite);
        waitFor(main, EditFavoriteFieldsFragment.class);
        waitUntil("the categories", () -> texts(screen(main)).contains("هنر"));
        // Nothing is selected before tapping save. The screen stays on the fields fragment and the
        // store keeps an empty list.
        click(screen(main).findViewById(R.id.buttonTextToolbar));
        idleFor(2000);
        assertTrue(current(main) instanceof EditFavoriteFieldsFragment);
        assertTrue(member(me).favouriteCategories.isEmpty());
    }
}

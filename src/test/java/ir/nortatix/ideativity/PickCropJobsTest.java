/*
 * Robolectric tests of PickCropActivity, the gallery picker: it is opened from the post form and
 * from sign-up, cells and folders are chosen, its result is handed back to the caller, and the
 * files and server records that follow are checked. Before each test MediaIndex is registered
 * under MediaStore's authority with an empty in-memory table, and photo and media write real files
 * under external storage and index them there with rising date_modified values. The helpers
 * advance time with idleFor and measure lists by hand before reading rows, because frames are
 * paused. done forwards the picker's result to the caller's onActivityResult through
 * receiveResult.
 */
package ir.nortatix.ideativity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Random;

import com.google.gson.JsonObject;

import ir.nortatix.ideativity.controller.ui.activity.AuthenticationActivity;
import ir.nortatix.ideativity.controller.ui.activity.CreateEditPostActivity;
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.activity.PickCropActivity;
import ir.nortatix.ideativity.controller.ui.activity.WelcomeActivity;
import ir.nortatix.ideativity.controller.ui.fragment.CreateEditPostStepOneFragment;
import ir.nortatix.ideativity.controller.ui.fragment.CreateEditPostStepTwoFragment;
import ir.nortatix.ideativity.controller.ui.fragment.LanguageFragment;
import ir.nortatix.ideativity.controller.ui.fragment.LogInFragment;
import ir.nortatix.ideativity.controller.ui.fragment.SelectCategorySignUpFragment;
import ir.nortatix.ideativity.controller.ui.fragment.SignUpFragment;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Picking and cropping pictures and media from the device's gallery, and the sign-up's avatar. */
@RunWith(RobolectricTestRunner.class)
public class PickCropJobsTest extends AppTest {

    /**
     * The device's media index as MediaStore answers it: one row per file on disk, with its kind
     * (media_type 1 image, 2 audio, 3 video), read through the images or the files table.
     */
    public static class MediaIndex extends ContentProvider {
        /**
         * Holds one table, files, shared by every media table's URI.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // create(null) gives an in-memory database that lives as long as this provider; a
            // fresh provider is registered before each test, so each starts with an empty gallery.
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, date_modified INTEGER, media_type INTEGER, mime_type TEXT)");
            return true;
        }

        /**
         * Decided from the URI's path segments: images 1, audio 2, video 3, and 0 for any other
         * URI, such as the files table's.
         */
        private static int kind(Uri uri) {
            if (uri.getPathSegments().contains("images"))
                return 1;
            if (uri.getPathSegments().contains("audio"))
                return 2;
            if (uri.getPathSegments().contains("video"))
                return 3;
            return 0;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // For a typed table the kind is prefixed and the caller's selection wrapped in
            // parentheses so an OR inside it cannot escape the AND; an images query with "a OR b"
            // runs as "media_type=1 AND (a OR b)", while a files query keeps its selection as
            // given.
            String where = kind(uri) == 0 ? selection : "media_type=" + kind(uri) + (selection == null ? "" : " AND (" + selection + ")");
            return db.query("files", projection, where, selectionArgs, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            if (kind(uri) != 0)
                values.put("media_type", kind(uri));
            // The new row id is appended to the requested URI; if SQLite refuses the row, insert
            // returns -1 and that ends up in the URI.
            return ContentUris.withAppendedId(uri, db.insert("files", null, values));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            // The URI is ignored, so a delete with no selection empties the whole table whichever
            // URI it is sent to.
            return db.delete("files", selection, selectionArgs);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            // Like delete, update acts on the single table regardless of the URI.
            return db.update("files", values, selection, selectionArgs);
        }
    }

    /**
     * A shared counter in seconds; each indexed file takes the next value, so every file indexed
     * later is newer than all before it.
     */
    private static long modified = 1_700_000_000L;

    /** The gallery starts empty and the app may read and write storage. */
    @Before
    public void gallery() {
        // With Robolectric's choreographer paused, frame callbacks wait for the clock, which the
        // helpers advance with idleFor before reading views.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        // The post form's first step keeps static state; it is reset so a previous test's form
        // data cannot carry into this one.
        CreateEditPostStepOneFragment.isBaseDataSetted = false;
        CreateEditPostStepOneFragment.data = null;
        // Registers MediaIndex under MediaStore's authority, so the app's MediaStore queries reach
        // it.
        Robolectric.setupContentProvider(MediaIndex.class, MediaStore.AUTHORITY);
        // Both permissions are granted up front; pickerRules later denies reading to test refusal.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * A photo saved in a folder of the device and listed in its media index, newer than the ones
     * before: plain colour, or noise (which compresses badly).
     */
    static File photo(String folder, String name, int width, int height, boolean noise) {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/" + folder);
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        if (noise) {
            // A fixed seed makes the same noise every run; each pixel is opaque with a random
            // 24-bit colour.
            Random random = new Random(7);
            int[] pixels = new int[width * height];
            for (int i = 0; i < pixels.length; i++)
                pixels[i] = 0xff000000 | random.nextInt(0xffffff);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        } else {
            bitmap.eraseColor(Color.rgb(40, 160, 90));
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // The format follows the file's extension; quality 100, and PNG is lossless anyway, so
            // a noise PNG stays large.
            bitmap.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getPath());
        // The counter is raised before use, so the first file indexed gets 1,700,000,001.
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, ++modified);
        values.put(MediaStore.MediaColumns.MIME_TYPE, name.endsWith(".png") ? "image/png" : "image/jpeg");
        // Inserted through the images URI, so MediaIndex stamps media_type 1.
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file;
    }

    /** A video or a recording saved in a folder of the device and listed in its media index. */
    static File media(String folder, String name, Uri table, String mimeType) {
        File file = new File(Environment.getExternalStorageDirectory(), folder + "/" + name);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // 4096 zero bytes are enough for a file on disk; Robolectric's media player does not
            // read it.
            out.write(new byte[4096]);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getPath());
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, ++modified);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        RuntimeEnvironment.getApplication().getContentResolver().insert(table, values);
        // Registers a 95,000 ms duration and no preparation delay for this path with Robolectric's
        // media player, so previews of the file can be prepared.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(file.getPath()),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(95_000, 0));
        return file;
    }

    /** The gallery's cell showing a file, the grid laid out first. */
    static View cell(PickCropActivity pick, File file) {
        RecyclerView grid = pick.findViewById(R.id.recyclerResources);
        // Lets 100 ms pass so the grid binds its cells before they are read.
        idleFor(100);
        for (int i = 0; i < grid.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = grid.getChildViewHolder(grid.getChildAt(i));
            // Holders not bound to an item report NO_POSITION and are skipped.
            int position = holder.getAdapterPosition();
            // Each bound holder's item is taken from the FilePickerAdapter and compared with the
            // file, File.equals comparing paths.
            if (position != RecyclerView.NO_POSITION && file.equals(((ir.nortatix.ideativity.controller.ui.adapter.FilePickerAdapter) grid.getAdapter()).getItem(position)))
                return holder.itemView.findViewById(R.id.imageMedia);
        }
        // Only attached cells are searched, so a file scrolled out of the grid is reported as
        // missing.
        throw new AssertionError("No cell for " + file + " among " + grid.getChildCount());
    }

    /** Opens the folder chooser and picks a folder by name. */
    static void folder(PickCropActivity pick, String name) {
        // Time passes before and after opening the chooser so the sheet is shown.
        idleFor(1000);
        click(pick.findViewById(R.id.buttonFolder));
        idleFor(500);
        // The chooser is the bottom-sheet fragment tagged "Select Folder Bottomsheet"; its list
        // holds one row per folder.
        RecyclerView list = ((DialogFragment) pick.getSupportFragmentManager().findFragmentByTag("Select Folder Bottomsheet"))
                .requireView().findViewById(R.id.recyclerRadioButton);
        // The width is exact at 720 and the height at most 2000, then the list is laid out at its
        // measured height so its rows exist.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++)
            if (texts(list.getChildAt(i)).contains(name)) {
                // The row's buttonItem selects the folder; the following idle lets the grid
                // reload.
                click(list.getChildAt(i).findViewById(R.id.buttonItem));
                idleFor(500);
                return;
            }
        throw new AssertionError("No folder " + name + " among " + texts(list));
    }

    /** Taps the check button and hands the picker's answer to the screen that asked, as Android would. */
    static Intent done(Activity asker, Intent request, PickCropActivity pick) {
        // Time passes first so the check button's handler is ready.
        idleFor(1000);
        click(pick.findViewById(R.id.buttonCheck));
        // The picker must be finishing once the check button is tapped.
        assertTrue(pick.isFinishing());
        Intent answer = Shadows.shadowOf(pick).getResultIntent();
        // receiveResult delivers the result for the given request to the asker's onActivityResult.
        Shadows.shadowOf(asker).receiveResult(request, Shadows.shadowOf(pick).getResultCode(), answer);
        idleFor(100);
        return answer;
    }

    /** The texts of the snack bars shown over an activity. */
    static List<String> snacks(Activity activity) {
        // Reuses the snack-bar reader of FeedJobsTest.
        return FeedJobsTest.snacks(activity);
    }

    /** The picker as the post form opens it from its media cell; gives the request it was started with. */
    static Intent openMediaPicker(CreateEditPostActivity create, PickCropActivity[] pick) {
        idleFor(1000);
        // The form's media cell starts the picker for a result.
        click(create.findViewById(R.id.buttonUploadMedia));
        // The request intent is kept so done can answer it through receiveResult.
        Intent request = Shadows.shadowOf(create).getNextStartedActivityForResult().intent;
        pick[0] = (PickCropActivity) nextStartedActivity(create);
        idleFor(500);
        return request;
    }

    /** Picking for a post: photos from two folders, resized to 1080 pixels, become the post's media on the server. */
    @Test
    public void photosFromTwoFoldersIntoAPost() {
        // beach is 1600 by 1200, so a 1080 longest side gives 1080 by 810; receipt is 1080 by
        // 1920, scaled to about 608 by 1080; hills is indexed but never picked.
        File beach = photo("Camera", "beach.jpg", 1600, 1200, false);
        photo("Camera", "hills.png", 800, 600, false);
        File receipt = photo("Screenshots", "receipt.png", 1080, 1920, false);
        Account account = settledAccount("gallery");
        MainActivity main = logIn(account);
        CreateEditPostActivity create = ComposeJobsTest.startPost(main, R.id.buttonContentPost);
        PickCropActivity[] pick = new PickCropActivity[1];
        Intent request = openMediaPicker(create, pick);
        // The picker opens on the Camera folder.
        assertEquals("Camera", ((TextView) pick[0].findViewById(R.id.textSort)).getText().toString());
        click(cell(pick[0], beach));
        folder(pick[0], "Screenshots");
        assertEquals("Screenshots", ((TextView) pick[0].findViewById(R.id.textSort)).getText().toString());
        click(cell(pick[0], receipt));
        // The answer holds the picked files' paths in its "FilePath" string array.
        String[] paths = done(create, request, pick[0]).getStringArrayExtra("FilePath");
        assertEquals(2, paths.length);
        for (String path : paths) {
            BitmapFactory.Options size = new BitmapFactory.Options();
            size.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, size);
            // Only the bounds are decoded; each picked photo's longer side must be exactly 1080
            // pixels.
            assertEquals(1080, Math.max(size.outWidth, size.outHeight));
        }
        List<String> form = texts(create.findViewById(R.id.recyclerImagesVideos));
        // The form's media list shows each picked file by its name.
        assertTrue(form.toString(), form.contains(new File(paths[0]).getName()) && form.contains(new File(paths[1]).getName()));

        ComposeJobsTest.fillStepOne(create, "Two views", "Sea and a receipt", 0);
        ComposeJobsTest.next(create);
        waitUntil("step two", () -> ComposeJobsTest.step(create) instanceof CreateEditPostStepTwoFragment);
        ComposeJobsTest.publish(main, create);
        Store.Post post = ComposeJobsTest.lastPostOf(account);
        assertEquals("Two views", post.title);
        assertEquals(2, post.media.size());
        // The server's type id for the first media item is checked.
        assertEquals(1, post.media.get(0).typeId);
    }

    /** Picking media: a video and a recording, previewed in the picker, go up unchanged as the post's media. */
    @Test
    public void videoAndRecordingIntoAPost() {
        // Both files are in the Movies folder, so both show in one folder of the grid.
        File clip = media("Movies", "clip.mp4", MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/mp4");
        File rain = media("Movies", "rain.mp3", MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "audio/mpeg");
        Account account = settledAccount("filmer");
        MainActivity main = logIn(account);
        CreateEditPostActivity create = ComposeJobsTest.startPost(main, R.id.buttonContentPost);
        PickCropActivity[] pick = new PickCropActivity[1];
        Intent request = openMediaPicker(create, pick);
        click(cell(pick[0], clip));
        // Picking the video shows the video preview.
        assertEquals(View.VISIBLE, pick[0].findViewById(R.id.layoutVideoPlayer).getVisibility());
        click(cell(pick[0], rain));
        assertEquals(View.VISIBLE, pick[0].findViewById(R.id.layoutAudioPlayer).getVisibility());
        // Picking the recording switches to the audio preview and hides the video one.
        assertEquals(View.GONE, pick[0].findViewById(R.id.layoutVideoPlayer).getVisibility());
        String[] paths = done(create, request, pick[0]).getStringArrayExtra("FilePath");
        // The paths come back unchanged and in the order picked, so no copy was made.
        assertEquals(java.util.Arrays.asList(clip.getPath(), rain.getPath()), java.util.Arrays.asList(paths));

        ComposeJobsTest.fillStepOne(create, "Rain on the roof", "Recorded last night", 0);
        ComposeJobsTest.next(create);
        waitUntil("step two", () -> ComposeJobsTest.step(create) instanceof CreateEditPostStepTwoFragment);
        ComposeJobsTest.publish(main, create);
        Store.Post post = ComposeJobsTest.lastPostOf(account);
        // The stored media keep the picked order, each with the server's type id for its kind.
        assertEquals(2, post.media.get(0).typeId);
        assertEquals(3, post.media.get(1).typeId);
    }

    /**
     * The picker's rules: a photo too large once resized is refused with the limit in MB; no more
     * files than the form has room for; an empty gallery or refused storage ends the picker.
     */
    @Test
    public void pickerRules() {
        // Already 1080 pixels wide, the noise photo is not shrunk; 1080 × 1080 = 1,166,400 pixels
        // of random colour make a PNG of several MB, far above 1 MB.
        File noise = photo("Camera", "static.png", 1080, 1080, true);
        File[] leaves = {photo("Camera", "oak.jpg", 300, 300, false), photo("Camera", "elm.jpg", 300, 300, false),
                photo("Camera", "ash.jpg", 300, 300, false)};
        MainActivity main = logIn(settledAccount("picky"));
        // This server allows two media of at most 1 MB each.
        JsonObject rules = server().store.data.getAsJsonObject("rules");
        // The original limits are kept so they can be restored.
        long size = rules.get("postUploadedImageFileMaxSize").getAsLong(), count = rules.get("postUploadedMaxFileCount").getAsLong();
        CreateEditPostActivity create;
        synchronized (server().store) {
            rules.addProperty("postUploadedImageFileMaxSize", 1024);
            rules.addProperty("postUploadedMaxFileCount", 2);
        }
        // The form is started while the tighter limits hold; finally puts the originals back even
        // if starting fails, so other tests see them.
        try {
            create = ComposeJobsTest.startPost(main, R.id.buttonContentPost);
        } finally {
            synchronized (server().store) {
                rules.addProperty("postUploadedImageFileMaxSize", size);
                rules.addProperty("postUploadedMaxFileCount", count);
            }
        }
        PickCropActivity[] pick = new PickCropActivity[1];
        Intent request = openMediaPicker(create, pick);
        // The oversized photo is refused rather than picked.
        click(cell(pick[0], noise));
        // A snack bar shown before leaves first.
        waitUntil("the size message", () -> !snacks(pick[0]).isEmpty());
        // The expected message is assembled from the same string resources; " 1 " is the 1024
        // limit shown in MB.
        assertTrue(snacks(pick[0]).toString(), snacks(pick[0]).contains(pick[0].getString(R.string.media_big_size_error_part_one) + " "
                + pick[0].getString(R.string.image) + " " + pick[0].getString(R.string.media_big_size_error_part_two) + " 1 "
                + pick[0].getString(R.string.media_big_size_error_part_three)));
        // With nothing picked, the check button stays hidden.
        assertEquals(View.GONE, pick[0].findViewById(R.id.buttonCheck).getVisibility());
        // Three photos are tapped but the form has room for two, so only two come back.
        for (File leaf : leaves)
            click(cell(pick[0], leaf));
        String[] paths = done(create, request, pick[0]).getStringArrayExtra("FilePath");
        assertEquals(2, paths.length);

        // Room for none: the form says so and opens no picker.
        while (Shadows.shadowOf(create).getNextStartedActivityForResult() != null)
            ;
        // The loop above drains the record of started activities, so the peek below sees only what
        // the next tap starts.
        idleFor(1000);
        click(create.findViewById(R.id.buttonUploadMedia));
        // With both media slots used, the tap starts no picker.
        assertNull(Shadows.shadowOf(create).peekNextStartedActivityForResult());
        waitUntil("the count message", () -> !snacks(create).isEmpty());
        // The newest snack bar names the limit of 2.
        assertTrue(snacks(create).toString(), snacks(create).get(snacks(create).size() - 1).contains(" 2 "));

        // An empty gallery, and refused storage, end the picker with nothing picked.
        RuntimeEnvironment.getApplication().getContentResolver().delete(MediaStore.Files.getContentUri("external"), null, null);
        // The index was emptied through the files URI; launched for photos, the picker must finish
        // at once with RESULT_CANCELED.
        PickCropActivity empty = launch(PickCropActivity.class, new Intent().putExtra("fileType", 1));
        assertTrue(empty.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(empty).getResultCode());
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        PickCropActivity refused = launch(PickCropActivity.class, new Intent().putExtra("fileType", 1));
        // It waits for the user's answer to the permission request...
        assertFalse(refused.isFinishing());
        assertNotNull(Shadows.shadowOf(refused).getLastRequestedPermission());
        // The answer denies the first requested permission and grants the second; the picker must
        // then finish cancelled.
        refused.onRequestPermissionsResult(Shadows.shadowOf(refused).getLastRequestedPermission().requestCode,
                Shadows.shadowOf(refused).getLastRequestedPermission().requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertTrue(refused.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(refused).getResultCode());
    }

    /** Sign-up with an avatar: a photo picked and cropped square in the picker goes up with the new member. */
    @Test
    public void signUpWithCroppedAvatar() throws Exception {
        // cat.jpg is indexed too, so the grid holds more than the photo picked.
        photo("Camera", "cat.jpg", 1000, 800, false);
        File portrait = photo("Camera", "me.jpg", 900, 1400, false);
        // The server is started before any screen is launched.
        server();
        WelcomeActivity welcome = launch(WelcomeActivity.class, null);
        waitUntil("the language screen", () -> welcome.welcomeNav.getChildFragmentManager().getFragments().get(0) instanceof LanguageFragment);
        AuthenticationActivity auth = launch(AuthenticationActivity.class, null);
        waitUntil("the log-in screen", () -> step(auth) instanceof LogInFragment);
        click(auth.findViewById(R.id.textButtonSignUp));
        waitUntil("the sign-up screen", () -> step(auth) instanceof SignUpFragment);
        // "912" plus seven digits: 1,000,000 plus a remainder below 9,000,000.
        String mobile = "912" + (1000000 + System.nanoTime() % 9000000);
        ((EditText) auth.findViewById(R.id.editTextPhoneNumber)).setText(mobile);
        click(auth.findViewById(R.id.buttonContinue));
        waitUntil("the code page", auth.findViewById(R.id.layoutPhoneVerification)::isShown);
        ((EditText) auth.findViewById(R.id.inputVerificationCode)).setText(server().store.sms.last(mobile));
        waitUntil("the profile page", auth.findViewById(R.id.layoutGetUserNamePassword)::isShown);

        idleFor(1000);
        // The avatar button starts the picker for a result, answered below by done.
        click(auth.findViewById(R.id.buttonUploadUserprofile));
        Intent request = Shadows.shadowOf(auth).getNextStartedActivityForResult().intent;
        PickCropActivity pick = (PickCropActivity) nextStartedActivity(auth);
        idleFor(500);
        // The 900 by 1400 portrait is picked; the picker crops it square.
        click(cell(pick, portrait));
        done(auth, request, pick);
        // Once the result is received, the avatar shows on the sign-up screen.
        assertNotNull(((ImageView) auth.findViewById(R.id.imageProfile)).getDrawable());

        // A numeric suffix keeps the username unique across runs.
        String username = "face" + System.nanoTime() % 100000;
        ((EditText) auth.findViewById(R.id.editTextUserName)).setText(username);
        ((EditText) auth.findViewById(R.id.editTextPassword)).setText("secret9");
        ((EditText) auth.findViewById(R.id.editTextRePassword)).setText("secret9");
        idleFor(1000);
        click(auth.findViewById(R.id.buttonGender));
        // Sheets opened by the sign-up screens live in the navigation host's child fragment
        // manager.
        FragmentManager sheets = auth.authenticationNav.getChildFragmentManager();
        waitUntil("the genders", () -> sheets.findFragmentByTag("Select Gender Bottomsheet") != null && sheets.findFragmentByTag("Select Gender Bottomsheet").getView() != null);
        RecyclerView genders = sheets.findFragmentByTag("Select Gender Bottomsheet").requireView().findViewById(R.id.recyclerRadioButton);
        // The first gender row is chosen; which gender it is does not matter here.
        click(row(genders, 0).findViewById(R.id.buttonItem));
        idleFor(1000);
        click(auth.findViewById(R.id.buttonBirthDayDate));
        // The year is moved back 25 years; setValue does not notify the listener, so it is called
        // by hand with the old and new values.
        NumberPicker years = ShadowDialog.getLatestDialog().findViewById(R.id.pickerYear);
        int old = years.getValue();
        years.setValue(old - 25);
        Shadows.shadowOf(years).getOnValueChangeListener().onValueChange(years, old, old - 25);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.buttonSetDateTime));
        idleFor(1000);
        // Continuing submits the sign-up; the favourite-fields step follows on success.
        click(auth.findViewById(R.id.buttonContinue));
        waitUntil("the favourite fields", () -> step(auth) instanceof SelectCategorySignUpFragment);

        // The stored avatar URL must exist for the new member.
        String url = server().store.byUsername(username).profileImageUrl;
        assertNotNull(url);
        // The avatar is downloaded and decoded; it must be a 720 by 720 square although the source
        // was 900 by 1400.
        try (okhttp3.Response avatar = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
            byte[] bytes = avatar.body().bytes();
            Bitmap image = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            assertEquals(720, image.getWidth());
            assertEquals(720, image.getHeight());
        }
    }

    private static Fragment step(AuthenticationActivity auth) {
        // The sign-up's current step is the first fragment of the navigation host's child fragment
        // manager.
        return auth.authenticationNav.getChildFragmentManager().getFragments().get(0);
    }

    /** A row of a sheet's list, the list laid out first (a sheet's window gets no frame of its own here). */
    static View row(RecyclerView list, int row) {
        // Measured at exact width 720 and at most 2000 high, then laid out at that height so the
        // list's rows exist.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        return list.getChildAt(row);
    }
}

/*
 * Signs a prepared account into the app and seeds the static fields that some screens read on
 * creation. It then lists the manifest's activities and launches each with the intent it needs.
 * After advancing the clock 100 ms, it checks that the content frame holds at least one view.
 */
package ir.nortatix.ideativity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ir.nortatix.ideativity.controller.ui.activity.PickCropActivity;
import ir.nortatix.ideativity.controller.ui.activity.ShareActivity;
import ir.nortatix.ideativity.controller.ui.activity.VideoPlayerActivity;
import ir.nortatix.ideativity.controller.ui.fragment.CreateEditPostStepOneFragment;
import ir.nortatix.ideativity.model.baseObject.PostFileObj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Every activity of the manifest opens with its layout inflated, so no screen lacks a resource. */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesTest extends AppTest {

    @Test
    public void everyActivityOpens() throws Exception {
        settledAccount("opener").signInApp();
        PostFileObj video = new PostFileObj();
        video.fileUrl = server().url() + "files/none/clip.mp4";
        video.fileName = "clip.mp4";
        // VideoPlayerActivity is given its file through this static field, so the field is set
        // before any launch.
        VideoPlayerActivity.postFileObj = video;
        // The callers set what a screen is for before they start it.
        CreateEditPostStepOneFragment.postType = 2;
        CreateEditPostStepOneFragment.isBaseDataSetted = false;
        CreateEditPostStepOneFragment.data = null;
        PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES);
        // The assertion fails when an activity is added or removed, which keeps the hard-coded
        // count and the extras below in step with the manifest.
        assertEquals(10, info.activities.length);
        for (ActivityInfo activityInfo : info.activities) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(activityInfo.name);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
            // ShareActivity is started as though another app had shared plain text with it.
            if (type == ShareActivity.class)
                intent.setAction(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "shared words");
            // PickCropActivity is given a file type and a limit of one selectable item.
            if (type == PickCropActivity.class)
                intent.putExtra("fileType", 1).putExtra("maxItemCanSelect", 1);
            // launch creates, starts and resumes each activity; all of them stay alive until the
            // test's teardown destroys them.
            Activity activity = launch(type, intent);
            // Advancing the clock 100 ms runs the posts each screen delays before its content is
            // checked.
            idleFor(100);
            ViewGroup content = activity.findViewById(android.R.id.content);
            // The activity's class name is the assertion message, so a failure names the screen
            // that inflated nothing.
            assertTrue(activityInfo.name, content.getChildCount() > 0);
        }
    }
}

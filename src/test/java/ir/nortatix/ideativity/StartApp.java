/*
 * Resolves the app's launcher activity from the package manager and starts it with Robolectric,
 * then keeps idling for eight seconds of wall-clock time and follows each activity it starts, so
 * the last started screen is the one reported. It ends by listing that screen's texts through the
 * inherited texts helper and rendering its decor view into a PNG; native graphics mode is what
 * makes the drawing produce real pixels.
 */
package ir.nortatix.ideativity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as Android would: the launcher activity named by the manifest, under Robolectric,
 * against the stand-in server. It idles past the splash, prints the texts on screen and saves a
 * screenshot to target/screenshots/start.png. Run: mvn test -Dtest=StartApp (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        System.out.println("Stand-in server: " + server().url());
        // The package filter limits the query to this app, and the same intent, later given the
        // class name, is what the activity receives.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first match; a manifest without a launcher activity makes get(0) throw
        // IndexOutOfBoundsException.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, PackageManager.MATCH_ALL).get(0);
        ActivityInfo info = launcher.activityInfo;
        System.out.println("Launcher activity: " + info.name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.name);
        // setup() drives the activity through create, start, resume and visible before it is
        // returned.
        Activity activity = Robolectric.buildActivity(type, main.setClassName(info.packageName, info.name)).setup().get();
        // Past the splash's delay and its base-data request.
        long end = System.currentTimeMillis() + 8000;
        // The bound is real time; each round sleeps at least 20 ms, so there are at most 400
        // rounds.
        while (System.currentTimeMillis() < end) {
            idleFor(200);
            Thread.sleep(20);
            Activity next = nextStartedActivity(activity);
            if (next != null)
                activity = next;
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        for (String text : texts(root))
            System.out.println("  " + text);
        // Under the w360dp-h720dp-xhdpi qualifier (density 2) the screen is 720 by 1440 pixels; a
        // zero width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/start.png");
        // The result of mkdirs is ignored; a directory that cannot be made surfaces as an
        // exception from FileOutputStream.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality value 100 is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}

/*
 * Builds a badge broadcast that names this app's package and its launcher activity class, then
 * sends it through the application context. Nothing is sent when the package has no launch
 * activity.
 */
package ir.nortatix.ideativity.utility;

import android.content.Context;
import android.content.Intent;

import ir.nortatix.ideativity.MyApplication;

/**
 * Puts an unread count on the app's launcher icon, for launchers that listen to the
 * BADGE_COUNT_UPDATE broadcast. A count of 0 removes the badge.
 */
public class NotificationBadgeUtility {

    private static final String ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";
    private static final String EXTRA_BADGE_COUNT = "badge_count";
    private static final String EXTRA_BADGE_COUNT_PACKAGE_NAME = "badge_count_package_name";
    private static final String EXTRA_BADGE_COUNT_CLASS_NAME = "badge_count_class_name";

    public static void applyCount(int count) {
        Context context = MyApplication.getInstance().getApplicationContext();
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The broadcast must name the launcher activity class, so without a launch intent or its
        // component there is nothing to name and the call returns quietly.
        if (launchIntent == null || launchIntent.getComponent() == null)
            return;
        Intent intent = new Intent(ACTION_BADGE_COUNT_UPDATE);
        // Negative counts are clamped to 0, so applyCount(-3) sends 0 and clears the badge just as
        // applyCount(0) does.
        intent.putExtra(EXTRA_BADGE_COUNT, Math.max(count, 0));
        intent.putExtra(EXTRA_BADGE_COUNT_PACKAGE_NAME, context.getPackageName());
        intent.putExtra(EXTRA_BADGE_COUNT_CLASS_NAME, launchIntent.getComponent().getClassName());
        context.sendBroadcast(intent);
    }
}

package ir.nortatix.ideativity.controller.services.firebaseServices;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

import androidx.annotation.RequiresApi;

import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.utility.constant.AppConstants;

/**
 * From Android 8.0 on, notifications need a channel: this creates the app's channel
 * (AppConstants.NOTIFICATION_CHANNEL_ID) and builds notifications on it.
 */
public class OreoNotification extends ContextWrapper {

    private NotificationManager notificationManager;

    public OreoNotification(Context base) {
        super(base);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            createChannel();
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private void createChannel() {
        NotificationChannel channel = new NotificationChannel(AppConstants.NOTIFICATION_CHANNEL_ID,
                getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
        channel.enableLights(true);
        channel.enableVibration(true);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        getManager().createNotificationChannel(channel);
    }

    public NotificationManager getManager() {
        if (notificationManager == null)
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        return notificationManager;
    }

    /**
     * A builder on the app's channel with title and body set. It alerts only once, so updates
     * to the same notification (e.g. download progress) stay silent.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    public Notification.Builder getOreoNotification(String title, String body) {
        return new Notification.Builder(getApplicationContext(), AppConstants.NOTIFICATION_CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(body)
                .setOnlyAlertOnce(true)
                .setAutoCancel(true);
    }
}

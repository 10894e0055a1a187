package ir.nortatix.ideativity.controller.services.firebaseServices;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;

import java.util.Map;

import io.reactivex.schedulers.Schedulers;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIPostUpdateNotificationKeyRequest;
import ir.nortatix.ideativity.utility.sharedPreference.GetSharedPreference;

/**
 * Joins the app to its push host. A new token is sent to the server for the signed-in member
 * (log-in and sign-up carry it otherwise). A message is shown as a notification on the app's
 * channel, titled with its NotifMainTitle; a tap opens MainActivity with the message's data as
 * JSON in the extra "Data", which MainActivity.handleNotificationCallback reads.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        if (GetSharedPreference.getInstance().getToken(this) == null)
            return;
        APIClient.getInstance().postUpdateNotificationKey(new APIPostUpdateNotificationKeyRequest(token))
                .subscribeOn(Schedulers.io())
                .subscribe(response -> Log.i("ServerRequest", " Post Update Notification Key responded"),
                        e -> Log.e("ServerRequest", " Post Update Notification Key error: " + e));
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Map<String, String> data = remoteMessage.getData();
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("Data", new JSONObject(data).toString());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Each notification has its own id and request code, so each keeps its own data.
        int id = (int) SystemClock.uptimeMillis();
        PendingIntent pendingIntent = PendingIntent.getActivity(this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        String title = data.get("NotifMainTitle");

        Notification.Builder builder;
        NotificationManager manager;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            OreoNotification oreoNotification = new OreoNotification(this);
            builder = oreoNotification.getOreoNotification(title, null);
            manager = oreoNotification.getManager();
        } else {
            builder = new Notification.Builder(this).setContentTitle(title).setAutoCancel(true);
            manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        builder.setSmallIcon(R.drawable.ic_launcher).setContentIntent(pendingIntent);
        manager.notify(id, builder.build());
    }
}

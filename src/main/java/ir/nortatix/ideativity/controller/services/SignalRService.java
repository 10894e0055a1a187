/*
 * Keeps one SignalR hub connection open in an Android service and passes its chat events to
 * whichever screen is showing. Each start command or bind calls startSignalR, which builds a new
 * long-polling connection with client headers, stops the one it replaces, starts it and registers
 * the event handlers. connect subscribes to the Completable from the latest start() and retries
 * three seconds after a failure. The onClosed handler and the retry only restart the connection if
 * it is still the one in hubConnection, so a replaced connection or a destroyed service is never
 * restarted. Event handlers find their target through MainActivity's first navigation fragment.
 */
package ir.nortatix.ideativity.controller.services;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.microsoft.signalr.HubConnection;
import com.microsoft.signalr.HubConnectionBuilder;
import com.microsoft.signalr.TransportEnum;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

import ir.nortatix.ideativity.BuildConfig;
import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.fragment.HubConnectionListener;
import ir.nortatix.ideativity.controller.ui.fragment.InBoxFragment;
import ir.nortatix.ideativity.controller.ui.fragment.InboxMessagesFragment;
import ir.nortatix.ideativity.controller.ui.fragment.InboxNotificationChangerListener;
import ir.nortatix.ideativity.model.apiObject.HubLastReadMessageObj;
import ir.nortatix.ideativity.model.apiObject.HubNewMessageObj;
import ir.nortatix.ideativity.utility.constant.ServerConstants;
import ir.nortatix.ideativity.utility.sharedPreference.GetSharedPreference;

import java.util.HashMap;
import java.util.Map;

public class SignalRService extends Service
{

    /**
     * Target for message, edit and read events, chosen again for each event.
     */
    HubConnectionListener hubConnectionListener;
    InboxNotificationChangerListener inboxNotificationChangerListener;
    private final IBinder mBinder = new LocalBinder();
    /**
     * Completable from the most recent start() call; connect, the onClosed handler and the retry
     * all read or replace it.
     */
    Completable connecting;
    /**
     * The live connection; handlers compare against it to tell whether their own connection has
     * been replaced.
     */
    public HubConnection hubConnection;

    public static SignalRService signalRService;

    /**
     * Set in onCreate, so this returns null until the service has been created.
     */
    public static SignalRService instance()
    {
        return signalRService;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        signalRService = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // The superclass result is passed on unchanged, but every start command builds and starts
        // a fresh connection.
        int startCommand = super.onStartCommand(intent, flags, startId);
        startSignalR();
        return startCommand;
    }


    @Override
    public void onDestroy()
    {
        try
        {
            if (hubConnection != null)
            {
                // Clearing the field before stop() means the onClosed handler and any pending
                // retry see a different connection and do not start this one again.
                HubConnection closing = hubConnection;
                hubConnection = null;
                closing.stop();
            }
        }
        catch (Exception e)
        {

        }
        super.onDestroy();
    }

    public void restart()
    {
        // Subscribes again to the last start Completable; it neither builds a connection nor calls
        // start().
        connect();
    }

    public class LocalBinder extends Binder
    {
        /**
         * For in-process binding: callers get this service instance directly.
         */
        public SignalRService getService()
        {
            return SignalRService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        // Binding also replaces the current connection with a new one.
        startSignalR();
        return mBinder;
    }

    public void startSignalR()
    {
        Log.i("AppSocket", "PREPARING");
        String token = GetSharedPreference.getInstance().getToken(MyApplication.getInstance());
        // Sent with the connection's requests; the language value comes from stored preferences.
        Map<String, String> headers = new HashMap<>();
        headers.put("OS", "Android");
        headers.put("VersionCode", String.valueOf(BuildConfig.VERSION_CODE));
        headers.put("VersionName", BuildConfig.VERSION_NAME);
        headers.put("MacAddress", MyApplication.getMacAddress());
        headers.put("Accept-Language", GetSharedPreference.getInstance().getLocalLanguage(MyApplication.getInstance().getAppContext()));

        // The new connection is assigned before the old one is stopped, so the old onClosed
        // handler finds a different connection and does not restart.
        HubConnection previous = hubConnection;
        hubConnection =
                HubConnectionBuilder.create("https://api.chat-service.example/hubs/chat?access_token=" + token).withHeaders(headers).withTransport(TransportEnum.LONG_POLLING).build();
        if (previous != null)
            previous.stop();

        try
        {
            connecting = hubConnection.start();
            // Keep-alive interval in milliseconds, set after start() has been called.
            hubConnection.setKeepAliveInterval(3000);
        }
        catch (Exception e)
        {

        }
        // The handlers below are registered after start() has been called.
        connect();
        hubConnection.on("receiveNewMessage", hubNewMessageObj -> {
            // The unread count and the message body are handled independently, so one event can
            // update the badge and also deliver a message.
            if (hubNewMessageObj.getAllMemberUnreadChatNotifCount() != null)
            {
                ServerConstants.CHAT_NOTIFICATION_COUNT = hubNewMessageObj.getAllMemberUnreadChatNotifCount();
                if (MainActivity.instance() != null)
                {
                    MainActivity.instance().setNotificationCount();
                    try
                    {
                        // Only the first fragment of the navigation host is checked; an
                        // InBoxFragment gets told that the count changed.
                        Fragment homeFragment = MainActivity.instance().mainNav.getChildFragmentManager()
                                .getFragments().get(0);
                        if (homeFragment instanceof InBoxFragment)
                        {
                            inboxNotificationChangerListener = (InboxNotificationChangerListener) homeFragment;
                            inboxNotificationChangerListener.onNotificationChanged();
                        }
                    }
                    catch (ClassCastException e)
                    {
                        e.printStackTrace();
                    }
                }
            }

            if (hubNewMessageObj.getMessage() != null)
            {
                // Cleared so that a target from an earlier event is never reused.
                hubConnectionListener = null;
                if (MainActivity.instance() != null)
                {
                    try
                    {
                        Fragment homeFragment = MainActivity.instance().mainNav.getChildFragmentManager()
                                .getFragments().get(0);
                        // While the inbox is shown, messages go to the InboxMessagesFragment
                        // instance if one exists. Otherwise the home fragment must implement
                        // HubConnectionListener. If it does not, the cast fails, the listener
                        // stays null and the event is dropped.
                        if (homeFragment instanceof InBoxFragment)
                        {
                            if (InboxMessagesFragment.getInstance() != null)
                            {
                                hubConnectionListener = InboxMessagesFragment.getInstance();
                            }
                        }
                        else
                        {
                            hubConnectionListener = (HubConnectionListener) homeFragment;
                        }
                    }
                    catch (ClassCastException e)
                    {
                        e.printStackTrace();
                    }

                    if (hubConnectionListener != null)
                    {
                        hubConnectionListener.onMessageReceived(hubNewMessageObj);
                    }
                }
            }
        }, HubNewMessageObj.class);
        // Edits follow the same routing as new messages but call onMessageEdited.
        hubConnection.on("receiveEditMessage", hubNewMessageObj -> {
            hubConnectionListener = null;
            if (MainActivity.instance() != null)
            {
                try
                {
                    Fragment homeFragment = MainActivity.instance().mainNav.getChildFragmentManager()
                            .getFragments().get(0);
                    if (homeFragment instanceof InBoxFragment)
                    {
                        if (InboxMessagesFragment.getInstance() != null)
                        {
                            hubConnectionListener = InboxMessagesFragment.getInstance();
                        }
                    }
                    else
                    {
                        hubConnectionListener = (HubConnectionListener) homeFragment;
                    }
                }
                catch (ClassCastException e)
                {
                    e.printStackTrace();
                }

                if (hubConnectionListener != null)
                {
                    hubConnectionListener.onMessageEdited(hubNewMessageObj);
                }
            }
        }, HubNewMessageObj.class);
        // Read receipts follow the same routing, with a HubLastReadMessageObj payload.
        hubConnection.on("receivePrivateChatMemberReadMessage", hubLastReadMessageObj -> {
            hubConnectionListener = null;
            if (MainActivity.instance() != null)
            {
                try
                {
                    Fragment homeFragment = MainActivity.instance().mainNav.getChildFragmentManager()
                            .getFragments().get(0);
                    if (homeFragment instanceof InBoxFragment)
                    {
                        if (InboxMessagesFragment.getInstance() != null)
                        {
                            hubConnectionListener = InboxMessagesFragment.getInstance();
                        }
                    }
                    else
                    {
                        hubConnectionListener = (HubConnectionListener) homeFragment;
                    }
                }
                catch (ClassCastException e)
                {
                    e.printStackTrace();
                }

                if (hubConnectionListener != null)
                {
                    hubConnectionListener.onMessageRead(hubLastReadMessageObj);
                }
            }
        }, HubLastReadMessageObj.class);
        // Captured so the close handler can tell whether this connection is still the current one.
        HubConnection current = hubConnection;
        hubConnection.onClosed(throwable -> {
            try
            {
                Log.i("AppSocket", "onClosed");
                // Starts this connection again, unless it was replaced or the service destroyed.
                if (hubConnection == current)
                {
                    connecting = current.start();
                    connect();
                }
            }
            catch (Exception e)
            {

            }
        });
    }


    public void connect()
    {
        // Subscribes to the pending start. Success or failure is only logged here, apart from the
        // retry below.
        connecting.subscribe(new CompletableObserver()
        {
            @Override
            public void onSubscribe(Disposable d)
            {
                Log.i("AppSocket", "onSubscribe");
            }

            @Override
            public void onComplete()
            {
                Log.i("AppSocket", "onComplete");
            }

            @Override
            public void onError(Throwable e)
            {
                Log.i("AppSocket", "onError : " + e);
                // retry the connection with a new start three seconds later, as the failed one
                // only gives its error again; not once the connection was replaced or the service
                // destroyed
                HubConnection current = hubConnection;
                // Runs on the main thread after 3000 ms. For example, a start that fails at time t
                // is tried again at t+3s, and again at t+6s if it fails once more, for as long as
                // the connection stays current.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    if (hubConnection == current)
                    {
                        connecting = current.start();
                        connect();
                    }
                }, 3000);

            }
        });
    }
}

/*
 * Sets up process-wide state once in onCreate: the static application handle, the Room database,
 * the emoji provider and the day/night mode taken from the dark-mode preference. Other classes
 * reach all of it through getInstance, which returns null until onCreate has run. The placeholder
 * getters read the same dark-mode preference on every call, so images loaded after a theme switch
 * get the matching drawables. The video cache proxy is built only when getProxy is first called.
 */
package ir.nortatix.ideativity;

import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.room.Room;

import com.bumptech.glide.request.RequestOptions;
import com.danikula.videocache.HttpProxyCacheServer;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.google.GoogleEmojiProvider;

import ir.nortatix.ideativity.database.roomDb.AppDatabase;
import ir.nortatix.ideativity.utility.sharedPreference.GetSharedPreference;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The application: holds the Room database, the app-wide context, the Glide placeholders and the
 * video cache, and applies the stored day/night theme at start.
 */
public class MyApplication extends Application {

    /**
     * Assigned in onCreate; getInstance returns null before that.
     */
    private static MyApplication myApplication;
    /**
     * Built on the first getProxy call and then reused for the rest of the process.
     */
    private static HttpProxyCacheServer proxy;

    /**
     * Public and filled in onCreate, so code must read it only after the application has started.
     */
    public AppDatabase database;

    public static MyApplication getInstance() {
        return myApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that the calls below, and anything later, can already reach the application
        // through getInstance.
        myApplication = this;
        // The chat's emoji popup draws from this provider.
        EmojiManager.install(new GoogleEmojiProvider());
        // Every caller reads the lookup tables on the main thread.
        database = Room.databaseBuilder(this, AppDatabase.class, "IdeativityDatabase")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
        // Runs before any activity is created, so the first screen already uses the stored theme;
        // a false preference forces MODE_NIGHT_NO rather than following the system.
        AppCompatDelegate.setDefaultNightMode(GetSharedPreference.getInstance().isDarkMode(this)
                ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
    }

    public Context getAppContext() {
        return getApplicationContext();
    }

    /**
     * Pixel width from the current display metrics, so the value changes with rotation.
     */
    public int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public static HttpProxyCacheServer getProxy() {
        // Lazy creation: the first call builds the proxy with the application as its context, and
        // later calls return that same object.
        if (proxy == null)
            proxy = new HttpProxyCacheServer(getInstance());
        return proxy;
    }

    /**
     * The hardware address of the Wi-Fi interface. Android hides it from apps from 6.0 on, where
     * this gives the platform's own stand-in address.
     */
    public static String getMacAddress() {
        try {
            // Walks every interface but uses only the one named wlan0, in any case; the first
            // match either returns or ends the loop.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!networkInterface.getName().equalsIgnoreCase("wlan0"))
                    continue;
                byte[] address = networkInterface.getHardwareAddress();
                // A wlan0 interface with no address stops the search and falls through to the
                // fixed default.
                if (address == null)
                    break;
                StringBuilder builder = new StringBuilder();
                // Each byte becomes two upper-case hex digits and a colon; bytes 0x0A and 0xFF
                // give "0A:FF:" before trimming, since a negative byte prints unsigned.
                for (byte b : address)
                    builder.append(String.format("%02X:", b));
                // Removes the trailing colon; the length check keeps an empty address from
                // throwing.
                if (builder.length() > 0)
                    builder.deleteCharAt(builder.length() - 1);
                return builder.toString();
            }
        } catch (Exception ignored) {
        }
        // Returned when there is no wlan0 interface, its address is null, or the interface listing
        // throws.
        return "02:00:00:00:00:00";
    }

    private RequestOptions placeHolder(int light, int dark) {
        // Picks the drawable at call time; the same drawable serves as the loading placeholder and
        // as the image shown on error.
        int drawable = GetSharedPreference.getInstance().isDarkMode(this) ? dark : light;
        return new RequestOptions().placeholder(drawable).error(drawable);
    }

    public RequestOptions getUserAvatarPlaceHolder() {
        return placeHolder(R.drawable.ic_place_holder_user_avatar, R.drawable.ic_place_holder_user_avatar_dark);
    }

    /**
     * Group avatars reuse the user avatar pair, so changing those drawables changes both.
     */
    public RequestOptions getGroupAvatarPlaceHolder() {
        return getUserAvatarPlaceHolder();
    }

    public RequestOptions getPostPlaceHolder() {
        return placeHolder(R.drawable.ic_place_holder_post, R.drawable.ic_place_holder_post_dark);
    }

    /**
     * Image media, both bookmark kinds and categories all share the post drawables.
     */
    public RequestOptions getImageMediaPlaceHolder() {
        return getPostPlaceHolder();
    }

    public RequestOptions getPostBookmarkPlaceHolder() {
        return getPostPlaceHolder();
    }

    public RequestOptions getCommentBookmarkPlaceHolder() {
        return getPostPlaceHolder();
    }

    public RequestOptions getCategoryPlaceHolder() {
        return getPostPlaceHolder();
    }

    /**
     * Only video cells have their own light and dark pair.
     */
    public RequestOptions getVideoMediaPlaceHolder() {
        return placeHolder(R.drawable.ic_place_holder_video_media, R.drawable.ic_place_holder_video_media_dark);
    }
}

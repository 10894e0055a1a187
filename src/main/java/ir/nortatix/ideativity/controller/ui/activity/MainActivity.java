package ir.nortatix.ideativity.controller.ui.activity;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.style.DynamicDrawableSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.microsoft.signalr.HubConnection;
import com.microsoft.signalr.HubConnectionBuilder;
import com.microsoft.signalr.HubConnectionState;
import com.microsoft.signalr.TransportEnum;

import io.github.rockerhieu.emojiconize.Emojiconize;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.component.bottomSheet.CreatePostBottomSheet;
import ir.nortatix.ideativity.controller.ui.component.customGlide.GlideApp;
import ir.nortatix.ideativity.controller.ui.component.customMediaPlayerController.AudioRecorder;
import ir.nortatix.ideativity.controller.ui.component.customMediaPlayerController.MediaPlayerController;
import ir.nortatix.ideativity.controller.ui.component.dialog.BirthDayDialog;
import ir.nortatix.ideativity.controller.ui.component.dialog.GiftDialog;
import ir.nortatix.ideativity.controller.ui.component.dialog.JoinGroupDialog;
import ir.nortatix.ideativity.controller.ui.component.dialog.LoadingDialog;
import ir.nortatix.ideativity.controller.ui.component.dialog.UpdateAppDialog;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.controller.ui.fragment.CreateEditPostStepOneFragment;
import ir.nortatix.ideativity.controller.ui.fragment.CreatePostListener;
import ir.nortatix.ideativity.controller.ui.fragment.EditFavoriteFieldsFragment;
import ir.nortatix.ideativity.controller.ui.fragment.FragmentChangeListener;
import ir.nortatix.ideativity.controller.ui.fragment.HomeFragment;
import ir.nortatix.ideativity.controller.ui.fragment.HubConnectionListener;
import ir.nortatix.ideativity.controller.ui.fragment.InBoxFragment;
import ir.nortatix.ideativity.controller.ui.fragment.InboxMessagesFragment;
import ir.nortatix.ideativity.controller.ui.fragment.InboxNotificationChangerListener;
import ir.nortatix.ideativity.controller.ui.fragment.ProfileFragment;
import ir.nortatix.ideativity.controller.ui.fragment.ProfilePostsFragment;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIGetGroupViaLinkResponse;
import ir.nortatix.ideativity.model.apiObject.APIGetSplashDataResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostJoinGroupViaLinkRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostJoinGroupViaLinkResponse;
import ir.nortatix.ideativity.model.apiObject.HubLastReadMessageObj;
import ir.nortatix.ideativity.model.apiObject.HubNewMessageObj;
import ir.nortatix.ideativity.model.apiObject.HubUserTypingObj;
import ir.nortatix.ideativity.model.baseObject.CityObj;
import ir.nortatix.ideativity.model.baseObject.CountryObj;
import ir.nortatix.ideativity.model.baseObject.FeedbackTypeObj;
import ir.nortatix.ideativity.model.baseObject.GenderObj;
import ir.nortatix.ideativity.model.baseObject.GradeObj;
import ir.nortatix.ideativity.model.baseObject.GroupOrPrivateObj;
import ir.nortatix.ideativity.model.baseObject.ProvinceObj;
import ir.nortatix.ideativity.model.baseObject.ReportReasonObj;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;
import ir.nortatix.ideativity.utility.NotificationBadgeUtility;
import ir.nortatix.ideativity.utility.constant.AppConstants;
import ir.nortatix.ideativity.utility.constant.ServerConstants;
import ir.nortatix.ideativity.utility.sharedPreference.GetSharedPreference;
import ir.nortatix.ideativity.utility.sharedPreference.SharedPreference;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.toptas.fancyshowcase.FancyShowCaseView;
import me.toptas.fancyshowcase.listener.DismissListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main screen host: it owns the nav host, the bottom bar, the side drawer, the shared hub
 * connection and the routing of notifications and links.
 */
public class MainActivity extends AppCompatActivity {
    private static final int CREATE_POST_REQUEST_CODE = 9862;

    /**
     * A single static connection shared by the whole app. createSocketConnection replaces it.
     */
    public static HubConnection hubConnection;
    private static io.reactivex.Completable hubStart;
    public static MainActivity mainActivity;

    @BindView(R.id.coordinatorLayoutMain) CoordinatorLayout coordinatorLayoutMain;
    @BindView(R.id.layoutMain) DrawerLayout layoutMain;
    @BindView(R.id.drawerLayoutMain) DrawerLayout drawerLayoutMain;
    @BindView(R.id.linearLayoutContentMain) LinearLayoutCompat linearLayoutContentMain;
    @BindView(R.id.imageTheme) ImageView imageTheme;
    @BindView(R.id.imageUser) RoundedImageView imageUser;
    @BindView(R.id.textUserNameNavigationView) TextView textUserNameNavigationView;
    @BindView(R.id.textNameFamilyNavigationView) TextView textNameFamilyNavigationView;
    @BindView(R.id.buttonProfileNavigationView) LinearLayout buttonProfileNavigationView;
    @BindView(R.id.buttonProfile) MaterialRippleLayout buttonProfile;
    @BindView(R.id.buttonInbox) MaterialRippleLayout buttonInbox;
    @BindView(R.id.buttonCreatePost) MaterialRippleLayout buttonCreatePost;
    @BindView(R.id.buttonHome) MaterialRippleLayout buttonHome;
    @BindView(R.id.layoutBottomNavigation) public LinearLayoutCompat layoutBottomNavigation;
    @BindView(R.id.iconProfile) ImageView iconProfile;
    @BindView(R.id.textProfile) TextView textProfile;
    @BindView(R.id.iconHome) ImageView iconHome;
    @BindView(R.id.textHome) TextView textHome;
    @BindView(R.id.iconInbox) ImageView iconInbox;
    @BindView(R.id.textInbox) TextView textInbox;
    @BindView(R.id.layoutNotificationCount) LinearLayout layoutNotificationCount;
    @BindView(R.id.textNotificationCount) TextView textNotificationCount;
    @BindView(R.id.buttonRanking) MaterialRippleLayout buttonRanking;
    @BindView(R.id.buttonFavorite) MaterialRippleLayout buttonFavorite;
    @BindView(R.id.buttonBookmark) MaterialRippleLayout buttonBookmark;
    @BindView(R.id.buttonAdvertising) MaterialRippleLayout buttonAdvertising;
    @BindView(R.id.buttonSetting) MaterialRippleLayout buttonSetting;
    @BindView(R.id.buttonTerms) MaterialRippleLayout buttonTerms;
    @BindView(R.id.buttonGuide) MaterialRippleLayout buttonGuide;
    @BindView(R.id.buttonInvite) MaterialRippleLayout buttonInvite;
    @BindView(R.id.buttonAbout) MaterialRippleLayout buttonAbout;
    @BindView(R.id.buttonChangeTheme) LinearLayout buttonChangeTheme;
    @BindView(R.id.textVersionApplication) TextView textVersionApplication;

    public static MainActivity instance() {
        return mainActivity;
    }

    LoadingDialog loadingDialog = new LoadingDialog();

    /**
     * The last accepted tap time in elapsedRealtime milliseconds. It is shared by all buttons.
     */
    long myLastClickTime = 0;
    float sideOffSet;
    float xOffset;
    float xTranslation;
    /**
     * Drawer slide offsets as [previous, current].
     */
    float[] SlideOff = new float[2];
    public NavHostFragment mainNav;

    FragmentChangeListener fragmentChangeListener;

    public void setOnFragmentChangeListener(FragmentChangeListener fragmentChangeListener) {
        this.fragmentChangeListener = fragmentChangeListener;
    }

    /**
     * This is true until the first destination change after onCreate.
     */
    boolean isFirstFragmentChange = true;

    /**
     * A null full name falls back to the username. An empty full name is shown as it is.
     */
    public void setUserInfo() {
        String firstName = GetSharedPreference.getInstance().getFullName(MyApplication.getInstance().getApplicationContext());
        String userName = GetSharedPreference.getInstance().getUserName(MyApplication.getInstance().getApplicationContext());
        String name;
        if (firstName == null) {
            name = GetSharedPreference.getInstance().getUserName(MyApplication.getInstance().getApplicationContext());
        } else {
            name = firstName;
        }
        textUserNameNavigationView.setText(userName);
        textNameFamilyNavigationView.setText(name);
        GlideApp.with(MyApplication.getInstance().getAppContext()).load(GetSharedPreference.getInstance().getUserProfileImageUrl(MyApplication.getInstance().getApplicationContext()))
                .apply(MyApplication.getInstance().getUserAvatarPlaceHolder()).into(imageUser);
    }

    public void setNotificationCount() {
        // This may be called from hub callbacks off the main thread, so all view and counter work
        // is posted to the UI thread.
        runOnUiThread(() -> {
            // A null or negative count is stored back as 0, so the sums below never see null or a
            // negative value.
            if (ServerConstants.NOTIFICATION_COUNT == null) {
                ServerConstants.NOTIFICATION_COUNT = 0;
            } else {
                if (ServerConstants.NOTIFICATION_COUNT < 0) {
                    ServerConstants.NOTIFICATION_COUNT = 0;
                }
            }
            if (ServerConstants.CHAT_NOTIFICATION_COUNT == null) {
                ServerConstants.CHAT_NOTIFICATION_COUNT = 0;
            } else {
                if (ServerConstants.CHAT_NOTIFICATION_COUNT < 0) {
                    ServerConstants.CHAT_NOTIFICATION_COUNT = 0;
                }
            }
            // The badge shows the sum of both counters. For example 60 + 45 = 105 shows "+99", 0 +
            // 0 hides the badge, and 7 + 3 shows "10".
            if (ServerConstants.CHAT_NOTIFICATION_COUNT + ServerConstants.NOTIFICATION_COUNT == 0) {
                layoutNotificationCount.setVisibility(View.GONE);
            } else {
                layoutNotificationCount.setVisibility(View.VISIBLE);
                if (ServerConstants.CHAT_NOTIFICATION_COUNT + ServerConstants.NOTIFICATION_COUNT > 99) {
                    textNotificationCount.setText("+99");
                } else {
                    textNotificationCount.setText(String.valueOf(ServerConstants.CHAT_NOTIFICATION_COUNT + ServerConstants.NOTIFICATION_COUNT));
                }
            }
            // The app badge gets the full sum and is not capped at 99 like the text.
            NotificationBadgeUtility.applyCount(ServerConstants.NOTIFICATION_COUNT + ServerConstants.CHAT_NOTIFICATION_COUNT);

        });
    }

    private void initializeView() {

        textVersionApplication.setText(getResources().getString(R.string.version) + " 2.2.5");
        setUserInfo();
        setNotificationCount();
        // The icon shows the mode the button switches to: the day icon while dark mode is on.
        if (GetSharedPreference.getInstance().isDarkMode(getApplicationContext())) {
            imageTheme.setImageResource(R.drawable.ic_theme_day);
        } else {
            imageTheme.setImageResource(R.drawable.ic_theme_night);
        }

        SlideOff[0] = 0;
        SlideOff[1] = 0;
        drawerLayoutMain.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // SlideOff keeps [previous, current] offsets, so the direction of the drag can be
                // told from two calls in a row.
                SlideOff[0] = SlideOff[1];
                SlideOff[1] = slideOffset;
                sideOffSet = slideOffset;
                // While opening, the content is pushed 40 px past the drawer edge. While closing,
                // it follows the edge exactly. When two offsets are equal, xOffset keeps its last
                // value.
                if (SlideOff[0] < SlideOff[1]) {
                    xOffset = drawerView.getWidth() * slideOffset + 40.0F;
                } else if (SlideOff[0] > SlideOff[1]) {
                    xOffset = drawerView.getWidth() * slideOffset;
                }
                // The drift is small: with a 1080 px wide layout at offset 0.5, moveFactor = 1080
                // * 0.5 / 1000 = 0.54 px. With an 800 px drawer while opening, the translation is
                // 800 * 0.5 + 40 - 0.54 = 439.46 px.
                float moveFactor = (coordinatorLayoutMain.getWidth() * slideOffset) / 1000;
                xTranslation = xOffset - moveFactor;
                coordinatorLayoutMain.setTranslationX(xTranslation);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
            }
        });

        mainNav.getNavController().addOnDestinationChangedListener((controller, destination, arguments) -> {
            // This listener also fires right away for the start destination, so it runs once
            // during initializeView, before onCreate ends.
            if (fragmentChangeListener != null) {
                fragmentChangeListener.onFragmentChanged();
            }
            // The first call is for the start destination, so it skips cancelRequests and leaves
            // any request already in flight at startup running. From the second navigation on,
            // pending requests are dropped.
            if (!isFirstFragmentChange) {
                APIClient.getInstance().cancelRequests();
            }
            isFirstFragmentChange = false;
            MediaPlayerController.resetPlayer();
            AudioRecorder.getInstance().cancelRecording();
            AppUtility.hideSoftKeyboard(MainActivity.this);
            if (GetSharedPreference.getInstance().getLocalLanguage(MyApplication.getInstance().getApplicationContext()).equals("en")) {
                AppUtility.updateLocal(MainActivity.this, "en");
            } else {
                AppUtility.updateLocal(MainActivity.this, "fa");
            }
            // The hub connection is stopped and rebuilt on every destination change, not only once
            // at startup.
            createSocketConnection();
        });
        buttonHome.setOnClickListener(view -> {
            // One timestamp is shared by every button here, so a tap on any button briefly blocks
            // taps on all the others.
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();
            // Only the first child of the nav host is checked. Tapping Home while Home is shown,
            // or from any other screen, does nothing.
            Fragment fragment = mainNav.getChildFragmentManager().getFragments().get(0);
            if (fragment instanceof ProfileFragment) {
                mainNav.getNavController().navigate(R.id.profileToHomeAction);
            } else if (fragment instanceof InBoxFragment) {
                mainNav.getNavController().navigate(R.id.inboxToHomeAction);
            }
        });
        buttonProfile.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();
            Fragment fragment = mainNav.getChildFragmentManager().getFragments().get(0);
            Bundle bundle = new Bundle();
            // Profile always opens the signed-in user's own profile, taken from the stored
            // username.
            bundle.putString("Username", GetSharedPreference.getInstance().getUserName(MyApplication.getInstance().getApplicationContext()));
            if (fragment instanceof HomeFragment) {
                mainNav.getNavController().navigate(R.id.homeToProfileAction, bundle);
            } else if (fragment instanceof InBoxFragment) {
                mainNav.getNavController().navigate(R.id.inboxToProfileAction, bundle);
            }
        });
        buttonInbox.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();
            Fragment fragment = mainNav.getChildFragmentManager().getFragments().get(0);
            if (fragment instanceof ProfileFragment) {
                mainNav.getNavController().navigate(R.id.profileToInboxAction);
            } else if (fragment instanceof HomeFragment) {
                mainNav.getNavController().navigate(R.id.homeToInboxAction);
            }
        });
        buttonCreatePost.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();
            CreatePostBottomSheet postBottomSheet = new CreatePostBottomSheet(new CreatePostBottomSheet.OnDismissCallBack() {
                @Override
                public void onPostTypeSelected(int postType) {
                    // A null post id tells the create/edit screen this is a new post. These static
                    // fields must be set before the activity starts.
                    CreateEditPostStepOneFragment.postID = null;
                    CreateEditPostStepOneFragment.postType = postType;
                    Intent intent = new Intent(MainActivity.this, CreateEditPostActivity.class);
                    // The result comes back in onActivityResult under CREATE_POST_REQUEST_CODE, so
                    // the list on screen can add the new post.
                    startActivityForResult(intent, CREATE_POST_REQUEST_CODE);
                }

                @Override
                public void onDismiss() {
                }
            });
            postBottomSheet.show(getSupportFragmentManager(), "Create Post BottomSheet");
        });
        buttonProfileNavigationView.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();
            Fragment fragment = mainNav.getChildFragmentManager().getFragments().get(0);
            Bundle bundle = new Bundle();
            bundle.putString("Username", GetSharedPreference.getInstance().getUserName(MyApplication.getInstance().getApplicationContext()));
            if (fragment instanceof HomeFragment) {
                mainNav.getNavController().navigate(R.id.homeToProfileAction, bundle);
            } else if (fragment instanceof InBoxFragment) {
                mainNav.getNavController().navigate(R.id.inboxToProfileAction, bundle);
            }
            // The drawer is closed after navigating, even when the current screen matched none of
            // the cases.
            closeNavigationView();
        });
        buttonRanking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                Fragment fragment = mainNav.getChildFragmentManager().getFragments().get(0);
                if (fragment instanceof ProfileFragment) {
                    mainNav.getNavController().navigate(R.id.profileToRankingAction);
                } else if (fragment instanceof InBoxFragment) {
                    mainNav.getNavController().navigate(R.id.inBoxToRankingAction);

                } else if (fragment instanceof HomeFragment) {
                    mainNav.getNavController().navigate(R.id.homeToRankingAction);
                }
                closeNavigationView();
            }
        });
        buttonFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                Fragment fragment = mainNav.getChildFragmentManager().getFragments().get(0);
                Bundle bundle = new Bundle();
                // Opened from the drawer, favorite fields run in normal mode without MustChoose.
                // Only goToSelectFavoriteFields forces a choice.
                bundle.putBoolean("IsEditProfileMode", false);
                if (fragment instanceof ProfileFragment) {
                    mainNav.getNavController().navigate(R.id.profileToEditFavoriteFieldsAction, bundle);
                } else if (fragment instanceof InBoxFragment) {
                    mainNav.getNavController().navigate(R.id.inBoxToEditFavoriteFieldsAction, bundle);

                } else if (fragment instanceof HomeFragment) {
                    mainNav.getNavController().navigate(R.id.homeToEditFavoriteFieldsAction, bundle);
                }
                closeNavigationView();
            }
        });
        buttonBookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                Fragment fragment = mainNav.getChildFragmentManager().getFragments().get(0);
                if (fragment instanceof ProfileFragment) {
                    mainNav.getNavController().navigate(R.id.profileToBookmarksAction);
                } else if (fragment instanceof InBoxFragment) {
                    mainNav.getNavController().navigate(R.id.inBoxToBookmarksAction);

                } else if (fragment instanceof HomeFragment) {
                    mainNav.getNavController().navigate(R.id.homeToBookmarksAction);
                }
                closeNavigationView();
            }
        });
        buttonAdvertising.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                Fragment fragment = mainNav.getChildFragmentManager().getFragments().get(0);
                if (fragment instanceof ProfileFragment) {
                    mainNav.getNavController().navigate(R.id.profileToAdvertisingAction);
                } else if (fragment instanceof InBoxFragment) {
                    mainNav.getNavController().navigate(R.id.inBoxToAdvertisingAction);

                } else if (fragment instanceof HomeFragment) {
                    mainNav.getNavController().navigate(R.id.homeToAdvertisingAction);
                }
                closeNavigationView();
            }
        });
        buttonSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                Fragment fragment = mainNav.getChildFragmentManager().getFragments().get(0);
                if (fragment instanceof ProfileFragment) {
                    mainNav.getNavController().navigate(R.id.profileToSettingsAction);
                } else if (fragment instanceof InBoxFragment) {
                    mainNav.getNavController().navigate(R.id.inBoxToSettingsAction);

                } else if (fragment instanceof HomeFragment) {
                    mainNav.getNavController().navigate(R.id.homeToSettingsAction);
                }
                closeNavigationView();
            }
        });
        buttonTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                Fragment fragment = mainNav.getChildFragmentManager().getFragments().get(0);
                Bundle bundle = new Bundle();
                // WebViewType 1 opens the terms page. The About button uses the same actions with
                // type 2.
                bundle.putInt("WebViewType", ServerConstants.WebViewType.TERMS_AND_CONDITIONS_WEB_VIEW);
                if (fragment instanceof ProfileFragment) {
                    mainNav.getNavController().navigate(R.id.profileToWebViewAction, bundle);
                } else if (fragment instanceof InBoxFragment) {
                    mainNav.getNavController().navigate(R.id.inBoxToWebViewAction, bundle);

                } else if (fragment instanceof HomeFragment) {
                    mainNav.getNavController().navigate(R.id.homeToWebViewAction, bundle);
                }
                closeNavigationView();
            }
        });
        buttonGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                Fragment fragment = mainNav.getChildFragmentManager().getFragments().get(0);
                if (fragment instanceof ProfileFragment) {
                    mainNav.getNavController().navigate(R.id.profileToGuideAction);
                } else if (fragment instanceof InBoxFragment) {
                    mainNav.getNavController().navigate(R.id.inBoxToGuideAction);

                } else if (fragment instanceof HomeFragment) {
                    mainNav.getNavController().navigate(R.id.homeToGuideAction);
                }
                closeNavigationView();
            }
        });
        buttonInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                // The drawer closes before the share sheet opens. The invite text uses the full
                // name, or the username if there is none, plus the username with "@" in front.
                closeNavigationView();
                String firstName = GetSharedPreference.getInstance().getFullName(MyApplication.getInstance().getApplicationContext());
                String userName = "@" + GetSharedPreference.getInstance().getUserName(MyApplication.getInstance().getApplicationContext());
                String name;
                if (firstName == null) {
                    name = GetSharedPreference.getInstance().getUserName(MyApplication.getInstance().getApplicationContext());
                } else {
                    name = firstName;
                }
                String inviteText = getResources().getString(R.string.invite_friends_part_one) + " " + name + " " +
                        getResources().getString(R.string.invite_friends_part_two) + " " + userName + " " + getResources().getString(R.string.invite_friends_part_three);
                AppUtility.getInstance().shareWithOthers(MainActivity.this, inviteText, "https://play.google.com/store/apps/details?id=ir.nortatix.ideativity");
            }
        });
        buttonAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                Fragment fragment = mainNav.getChildFragmentManager().getFragments().get(0);
                Bundle bundle = new Bundle();
                bundle.putInt("WebViewType", ServerConstants.WebViewType.ABOUT_US_WEB_VIEW);
                if (fragment instanceof ProfileFragment) {
                    mainNav.getNavController().navigate(R.id.profileToWebViewAction, bundle);
                } else if (fragment instanceof InBoxFragment) {
                    mainNav.getNavController().navigate(R.id.inBoxToWebViewAction, bundle);

                } else if (fragment instanceof HomeFragment) {
                    mainNav.getNavController().navigate(R.id.homeToWebViewAction, bundle);
                }
                closeNavigationView();
            }
        });
        buttonChangeTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                // The theme choice is stored before the night mode changes, so the recreated
                // activity reads the new value in initializeView.
                if (GetSharedPreference.getInstance().isDarkMode(MyApplication.getInstance())) {
                    SharedPreference.getInstance().setUpAppTheme(getApplicationContext(), false);
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                } else {
                    SharedPreference.getInstance().setUpAppTheme(getApplicationContext(), true);
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                }
                // In-flight requests and playback are stopped before recreate, so their callbacks
                // do not reach the old instance.
                APIClient.getInstance().cancelRequests();
                MediaPlayerController.resetPlayer();
                recreate();
                // This runs on the old instance after recreate() was requested.
                closeNavigationView();
            }
        });
    }

    @Override
    protected void onResume() {
        // The locale is reapplied on every resume, so a language change made elsewhere takes
        // effect here.
        if (GetSharedPreference.getInstance().getLocalLanguage(this).equals("en")) {
            AppUtility.updateLocal(MainActivity.this, "en");
        } else {
            AppUtility.updateLocal(MainActivity.this, "fa");
        }
        super.onResume();
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // This is called for each view inflated through the activity, so the locale is set again
        // before each one is built.
        if (GetSharedPreference.getInstance().getLocalLanguage(this).equals("en")) {
            AppUtility.updateLocal(MainActivity.this, "en");
        } else {
            AppUtility.updateLocal(MainActivity.this, "fa");
        }
        return super.onCreateView(name, context, attrs);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Emojiconize sets up its inflater hook before super.onCreate, so it is in place before
        // AppCompat's. Emoji are sized to 22dp and aligned to the text bottom.
        Emojiconize.activity(this)
                .size((int) getResources().getDimension(R.dimen.size_22_dp))
                .alignment(DynamicDrawableSpan.ALIGN_BOTTOM)
                .go();
        super.onCreate(savedInstanceState);
        // The locale is applied before setContentView, so the layout inflates with the chosen
        // language. Any stored value other than "en" is treated as "fa".
        if (GetSharedPreference.getInstance().getLocalLanguage(this).equals("en")) {
            AppUtility.updateLocal(MainActivity.this, "en");
        } else {
            AppUtility.updateLocal(MainActivity.this, "fa");
        }
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // The static instance is set after binding, so instance() never hands out an activity with
        // unbound views. A recreated activity replaces it.
        mainActivity = this;
        // The flag is reset here because recreate() builds a new start destination whose first
        // change must again skip cancelRequests.
        isFirstFragmentChange = true;
        AppUtility.getInstance().setUpUI(findViewById(R.id.layoutMain), this);
        mainNav = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.mainNav);
        // The start destination decides the first state. The bottom bar is shown only for Home,
        // Profile and Inbox; on any other screen it is hidden and the drawer is locked.
        Fragment fragment = mainNav.getChildFragmentManager().getFragments().get(0);
        if (fragment instanceof HomeFragment || fragment instanceof ProfileFragment || fragment instanceof InBoxFragment) {
            updateBottomNavigation(fragment);
        } else {
            dismissBottomNavigation();
        }
        initializeView();

        // Each flag is cleared before its dialog is shown, so a recreate or a second onCreate does
        // not show the same dialog again.
        if (ServerConstants.MUST_SHOW_HAPPY_BIRTH_DAY) {
            ServerConstants.MUST_SHOW_HAPPY_BIRTH_DAY = false;
            // The chain is birthday dialog, then gift dialog if needed, then favorite fields. Each
            // step starts only from the dismissal of the one before.
            BirthDayDialog birthDayDialog = new BirthDayDialog(() -> {
                if (ServerConstants.MUST_SHOW_FIRST_GIFT) {
                    ServerConstants.MUST_SHOW_FIRST_GIFT = false;
                    GiftDialog.getInstance().showDialog(mainActivity, MainActivity.this, () -> {
                        // The create-post guide flag is marked as seen on the first pass whichever
                        // way. Going to favorite fields depends only on MUST_SELECT_CATEGORY.
                        if (!GetSharedPreference.getInstance().isSeenCreatePostGuide(MyApplication.getInstance().getApplicationContext())) {
                            SharedPreference.getInstance().setSeenCreatePostGuide(MyApplication.getInstance().getApplicationContext(), true);
                            showCreatePostGuide(afterCreatePostGuide);
                        } else {
                            if (ServerConstants.MUST_SELECT_CATEGORY) {
                                goToSelectFavoriteFields();
                            }
                        }
                    });
                } else {
                    if (!GetSharedPreference.getInstance().isSeenCreatePostGuide(MyApplication.getInstance().getApplicationContext())) {
                        SharedPreference.getInstance().setSeenCreatePostGuide(MyApplication.getInstance().getApplicationContext(), true);
                        showCreatePostGuide(afterCreatePostGuide);
                    } else {
                        if (ServerConstants.MUST_SELECT_CATEGORY) {
                            goToSelectFavoriteFields();
                        }
                    }
                }
            });
            birthDayDialog.show(getSupportFragmentManager(), "BirthDay Dialog");
        } else if (ServerConstants.MUST_SHOW_FIRST_GIFT) {
            ServerConstants.MUST_SHOW_FIRST_GIFT = false;
            GiftDialog.getInstance().showDialog(mainActivity, MainActivity.this, () -> {
                if (!GetSharedPreference.getInstance().isSeenCreatePostGuide(MyApplication.getInstance().getApplicationContext())) {
                    SharedPreference.getInstance().setSeenCreatePostGuide(MyApplication.getInstance().getApplicationContext(), true);
                    showCreatePostGuide(afterCreatePostGuide);
                } else {
                    if (ServerConstants.MUST_SELECT_CATEGORY) {
                        goToSelectFavoriteFields();
                    }
                }
            });
        } else {
            if (!GetSharedPreference.getInstance().isSeenCreatePostGuide(MyApplication.getInstance().getApplicationContext())) {
                SharedPreference.getInstance().setSeenCreatePostGuide(MyApplication.getInstance().getApplicationContext(), true);
                showCreatePostGuide(afterCreatePostGuide);
            } else {
                if (ServerConstants.MUST_SELECT_CATEGORY) {
                    goToSelectFavoriteFields();
                }
            }
        }
        // Splash data is fetched here only when the activity was opened with extras or a URI, such
        // as from a notification or a link. Its handler then routes to the target screen.
        if (getIntent().getExtras() != null || getIntent().getData() != null) {
            getSplashData();
        }
    }

    /** The create-post guide is shown once (SeenCreatePostGuide); the favorite fields may follow it. */
    final DismissListener afterCreatePostGuide = new DismissListener() {
        @Override
        public void onDismiss(String id) {
            if (ServerConstants.MUST_SELECT_CATEGORY) {
                goToSelectFavoriteFields();
            }
        }

        @Override
        public void onSkipped(String id) {
            onDismiss(id);
        }
    };

    public void showCreatePostGuide(DismissListener dismissListener) {
        // The guide spotlights the create-post button, and the listener passed in runs when it is
        // dismissed.
        FancyShowCaseView guideView = new FancyShowCaseView.Builder(this)
                .focusOn(buttonCreatePost)
                .customView(R.layout.layout_guide_create_post, view -> {
                })
                .dismissListener(dismissListener)
                .build();
        guideView.show();
    }

    /**
     * MustChoose asks the favorite-fields screen to require a choice. Back is blocked there while
     * MUST_SELECT_CATEGORY holds.
     */
    public void goToSelectFavoriteFields() {
        Fragment fragment = mainNav.getChildFragmentManager().getFragments().get(0);
        Bundle bundle = new Bundle();
        bundle.putBoolean("IsEditProfileMode", false);
        bundle.putBoolean("MustChoose", true);
        if (fragment instanceof ProfileFragment) {
            mainNav.getNavController().navigate(R.id.profileToEditFavoriteFieldsAction, bundle);
        } else if (fragment instanceof InBoxFragment) {
            mainNav.getNavController().navigate(R.id.inBoxToEditFavoriteFieldsAction, bundle);
        } else if (fragment instanceof HomeFragment) {
            mainNav.getNavController().navigate(R.id.homeToEditFavoriteFieldsAction, bundle);
        }
    }

    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // The service is matched by fully qualified class name among all running services.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                Log.i("Service status", "Running");
                return true;
            }
        }
        Log.i("Service status", "Not running");
        return false;
    }

    public void handleLinkCallback() {
        Intent intent = getIntent();
        if (intent.getData() != null) {
            Uri data = intent.getData();
            String dataString = data.toString();
            // The checks run against the whole URI string in this order. A URI that matches more
            // than one pattern is handled by the first match only.
            if (dataString.contains("chat?invite-group-link=")) {
                String link = data.getQueryParameter("invite-group-link");
                getGroupViaLink(link);
            } else if (dataString.contains("post-detail")) {
                List<String> segments = data.getPathSegments();
                // The last path segment is taken as the id. For example, a path ending in
                // /post-detail/123 opens post 123.
                String postId = segments.get(segments.size() - 1);
                Bundle bundle = new Bundle();
                bundle.putString("PostID", postId);
                mainNav.getNavController().navigate(R.id.postDetailFragment, bundle);
            } else if (dataString.contains("profile")) {
                List<String> segments = data.getPathSegments();
                // The last path segment is taken as the username to open.
                String username = segments.get(segments.size() - 1);
                Bundle bundle = new Bundle();
                bundle.putString("Username", username);
                mainNav.getNavController().navigate(R.id.profileFragment, bundle);
            }
        }
    }

    public void handleNotificationCallback() {
        // A missing "Data" extra means the activity was not opened from a notification, so the
        // intent is handled as a link instead.
        Bundle extras = getIntent().getExtras();
        String notificationJson = null;
        // 999 is outside the handled range, so a parse failure leaves the user on the current
        // screen.
        int notificationTypeId = 999;
        if (extras != null) {
            notificationJson = extras.getString("Data");
        }
        if (notificationJson != null) {
            try {
                JSONObject data = new JSONObject(notificationJson);
                // The type is read first. If a later key is missing, the JSONException comes after
                // notificationTypeId is already set, so navigation still happens.
                notificationTypeId = data.getInt("NotificationTypeId");
                data.getString("MemberId");
                data.getString("NotifMainTitle");
                data.getString("PostId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            handleLinkCallback();
            return;
        }
        // Every notification type from 0 to 15 opens the inbox, and any other value is ignored.
        switch (notificationTypeId) {
            case ServerConstants.NotificationTypeId.ADMIN_NOTIFICATION:
            case ServerConstants.NotificationTypeId.NEW_POST_FROM_FAVORITE_MEMBER:
            case ServerConstants.NotificationTypeId.NEW_COMMENT_TO_FAVORITE_POST:
            case ServerConstants.NotificationTypeId.NEW_REPLY_TO_FAVORITE_COMMENT:
            case ServerConstants.NotificationTypeId.SEND_DAPIT_TO_MY_POST:
            case ServerConstants.NotificationTypeId.NEW_FOLLOWER:
            case ServerConstants.NotificationTypeId.NEW_COMMENT_TO_MY_POST:
            case ServerConstants.NotificationTypeId.NEW_REPLY_TO_MY_COMMENT:
            case ServerConstants.NotificationTypeId.NEW_LIKED_TO_MY_COMMENT:
            case ServerConstants.NotificationTypeId.NEW_PARTICIPATE_TO_MY_POLL:
            case ServerConstants.NotificationTypeId.MENTION_ME_IN_POST:
            case ServerConstants.NotificationTypeId.MENTION_ME_IN_COMMENT:
            case ServerConstants.NotificationTypeId.NEW_GIFT_DAPIT_FROM_MEMBER:
            case ServerConstants.NotificationTypeId.NEW_MESSAGE_IN_GROUP:
            case ServerConstants.NotificationTypeId.RECEIVE_DAPIT_FOR_FEEDBACK:
            case ServerConstants.NotificationTypeId.RECEIVE_DAPIT_FOR_REPORT:
                MainActivity.instance().mainNav.getNavController().navigate(R.id.inBoxFragment);
                break;
        }

    }

    public void getGroupViaLink(String link) {
        // The loading dialog is shown only if it is not already up, so back-to-back calls share
        // one dialog.
        if (!loadingDialog.isShow()) {
            loadingDialog.showDialog(MainActivity.this);
        }
        APIClient.getInstance().getGroupViaLink(link).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIGetGroupViaLinkResponse>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        Log.i("ServerRequest", " Get Group Via Link subscribed");
                        // The subscription is handed to APIClient, the same place cancelRequests
                        // acts on.
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull APIGetGroupViaLinkResponse apiGetGroupViaLinkResponse) {
                        Log.i("ServerRequest", " Get Group Via Link responded");
                        loadingDialog.dismissDialog();
                        JoinGroupDialog joinGroupDialog = new JoinGroupDialog();
                        joinGroupDialog.showDialog(MainActivity.this, apiGetGroupViaLinkResponse.getResult(), new JoinGroupDialog.OnDismissCallBack() {
                            @Override
                            public void onJoin() {
                                // Joining reuses the group data from the lookup, because the chat
                                // screen is opened from that data and not from the join response.
                                postJoinGroup(apiGetGroupViaLinkResponse.getResult(), link);
                            }

                            @Override
                            public void cancel() {

                            }

                            @Override
                            public void onDismiss() {

                            }
                        });
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        Log.e("ServerRequest", " Get Group Via Link error: " + e);
                        loadingDialog.dismissDialog();
                        // On error the dialog is closed and ErrorUtility gets a retry that repeats
                        // the lookup with the same link.
                        new ErrorUtility(MainActivity.instance(), e, null, () -> {
                            getGroupViaLink(link);
                        });
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Get Group Via Link completed");

                    }
                });
    }

    public void postJoinGroup(GroupOrPrivateObj data, String link) {
        if (!loadingDialog.isShow()) {
            loadingDialog.showDialog(MainActivity.this);
        }
        APIClient.getInstance().postJoinGroupViaLink(new APIPostJoinGroupViaLinkRequest(link)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIPostJoinGroupViaLinkResponse>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        Log.i("ServerRequest", " Post Join Group subscribed");
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull APIPostJoinGroupViaLinkResponse apiPostJoinGroupViaLinkResponse) {
                        Log.i("ServerRequest", " Post Join Group responded");
                        // The chat bundle is built from the lookup result passed in. A retry from
                        // onError sends the same data and link again.
                        Bundle bundle = new Bundle();
                        bundle.putLong("GroupId", data.getGroupId());
                        bundle.putString("AvatarImageUrl", data.getAvatarImageThumbUrl());
                        bundle.putString("GroupTitle", data.getGroupTitle());
                        bundle.putBoolean("IsPrivateChat", data.isPrivacteChat());
                        loadingDialog.dismissDialog();
                        mainNav.getNavController().navigate(R.id.chatFragment, bundle);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        Log.e("ServerRequest", " Post Join Group error: " + e);
                        loadingDialog.dismissDialog();
                        new ErrorUtility(MainActivity.instance(), e, null, () -> {
                            postJoinGroup(data, link);
                        });
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Post Join Group completed");

                    }
                });
    }

    public void getSplashData() {
        APIClient.getInstance().getSplashData().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIGetSplashDataResponse>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        Log.i("ServerRequest", " Get SplashData subscribed");
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull APIGetSplashDataResponse apiGetSplashDataResponse) {
                        Log.i("ServerRequest", " Get SplashData responded");
                        // When an update is required, only the update dialog is shown.
                        // setSplashData is not run in that case, so cached tables, limits and
                        // notification routing stay as they were.
                        if (apiGetSplashDataResponse.getResult().isMustUpdate()) {
                            UpdateAppDialog.getInstance().showDialog(MainActivity.this, apiGetSplashDataResponse.getResult().getUpdateFeatures(), new UpdateAppDialog.OnDismissCallBack() {
                                @Override
                                public void update() {
                                    try {
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(apiGetSplashDataResponse.getResult().getAppUpdateLink()));
                                        startActivity(intent);
                                    } catch (ActivityNotFoundException e) {
                                        String browserMessage;
                                        if (GetSharedPreference.getInstance().getLocalLanguage(MyApplication.getInstance().getApplicationContext()).equals("en")) {
                                            browserMessage = "Please install Browser to update ideativity";
                                        } else {
                                            browserMessage = "لطفاً یک مرورگر جهت بروز رسانی Ideativity نصب کنید";
                                        }
                                        new CustomSnackBar().showSnack(MainActivity.this, AppConstants.SnackBarTypes.ERROR_TYPE,
                                                false, false, null, browserMessage,
                                                null, null);
                                    }
                                }

                                @Override
                                public void cancel() {

                                }

                                @Override
                                public void onDismiss() {

                                }
                            });
                        } else {
                            setSplashData(apiGetSplashDataResponse);
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        Log.e("ServerRequest", " Get SplashData error: " + e);
                        new ErrorUtility(MainActivity.instance(), e, null, () -> {
                            getSplashData();
                        });
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Get SplashData completed");

                    }
                });
    }

    public void setSplashData(APIGetSplashDataResponse apiGetSplashDataResponse) {
        // Every cached lookup table is cleared before any insert. A failure part way through
        // leaves some tables empty.
        MyApplication.getInstance().database.countryDao().deleteAll();
        MyApplication.getInstance().database.reportReasonDao().deleteAll();
        MyApplication.getInstance().database.cityDao().deleteAll();
        MyApplication.getInstance().database.provinceDao().deleteAll();
        MyApplication.getInstance().database.feedbackTypeDao().deleteAll();
        MyApplication.getInstance().database.genderDao().deleteAll();
        MyApplication.getInstance().database.gradeDao().deleteAll();

        List<GradeObj> grades = apiGetSplashDataResponse.getResult().getGrades();
        List<GenderObj> genders = apiGetSplashDataResponse.getResult().getGenders();
        List<ProvinceObj> provinces = apiGetSplashDataResponse.getResult().getProvinces();
        List<CityObj> cities = apiGetSplashDataResponse.getResult().getCities();
        List<CountryObj> countries = apiGetSplashDataResponse.getResult().getCountryCodesWithDefaultCode().getCountries();
        List<ReportReasonObj> reportReasons = apiGetSplashDataResponse.getResult().getReportReasons();
        List<FeedbackTypeObj> feedbackTypes = apiGetSplashDataResponse.getResult().getFeedbackTypes();
        // Countries and report reasons are inserted without a null check. The other lists are
        // skipped when null.
        for (int i = 0; i < countries.size(); i++) {
            MyApplication.getInstance().database.countryDao().insert(countries.get(i));
        }
        for (int i = 0; i < reportReasons.size(); i++) {
            MyApplication.getInstance().database.reportReasonDao().insert(reportReasons.get(i));
        }

        if (cities != null) {
            for (int i = 0; i < cities.size(); i++) {
                MyApplication.getInstance().database.cityDao().insert(cities.get(i));
            }
        }
        if (provinces != null) {
            for (int i = 0; i < provinces.size(); i++) {
                MyApplication.getInstance().database.provinceDao().insert(provinces.get(i));
            }
        }
        if (feedbackTypes != null) {
            for (int i = 0; i < feedbackTypes.size(); i++) {
                MyApplication.getInstance().database.feedbackTypeDao().insert(feedbackTypes.get(i));
            }
        }
        if (genders != null) {
            for (int i = 0; i < genders.size(); i++) {
                MyApplication.getInstance().database.genderDao().insert(genders.get(i));
            }
        }
        if (grades != null) {
            for (int i = 0; i < grades.size(); i++) {
                MyApplication.getInstance().database.gradeDao().insert(grades.get(i));
            }
        }
        // These server limits and flags replace the values set at login for the rest of the
        // session.
        ServerConstants.ADMIN_MEMBER_ID = apiGetSplashDataResponse.getResult().getAdminMemberId();
        ServerConstants.POST_MAX_TEXT_CHARECTER = apiGetSplashDataResponse.getResult().getPostTextMaxCharacter();
        ServerConstants.DEFAULT_COUNTRY_ID = apiGetSplashDataResponse.getResult().getCountryCodesWithDefaultCode().getDefaultCountryCode().getCountryId();
        ServerConstants.NOTIFICATION_COUNT = apiGetSplashDataResponse.getResult().getMemberUnReadNotificationCount();
        ServerConstants.CHAT_NOTIFICATION_COUNT = apiGetSplashDataResponse.getResult().getMemberUnReadChatCount();

        ServerConstants.MAX_SIZE_IMAGE = apiGetSplashDataResponse.getResult().getMemberAvatarImageFileMaxSize();
        ServerConstants.MAX_SIZE_IMAGE_COMMENT_ATTACHMENT = apiGetSplashDataResponse.getResult().getCommentAttachmentImageMaxSize();
        ServerConstants.MAX_DONATION_COUNT = apiGetSplashDataResponse.getResult().getMaxDonatedTokenPerLike();
        ServerConstants.MEMBER_DAPIT_COUNT = apiGetSplashDataResponse.getResult().getMemberDapitCount();
        // This value controls the back-press block and the favorite-fields redirect in onCreate.
        ServerConstants.MUST_SELECT_CATEGORY = apiGetSplashDataResponse.getResult().isMustSelectCategory();

        ServerConstants.MUST_SHOW_FIRST_GIFT = apiGetSplashDataResponse.getResult().isShowRegistrationGiftDapitModal();
        ServerConstants.MUST_SHOW_HAPPY_BIRTH_DAY = apiGetSplashDataResponse.getResult().isShowGetBirthdayGiftDapitModal();

        ServerConstants.REGISTRATION_GIFT_DAPIT = apiGetSplashDataResponse.getResult().getRegistrationGiftDapit();
        ServerConstants.BIRTHDAY_GIFT_DAPIT = apiGetSplashDataResponse.getResult().getBirthdayGiftDapit();
        ServerConstants.MEMBER_BIRTHDAY_DATE = apiGetSplashDataResponse.getResult().getBirthDate();

        ServerConstants.MEDIA_FILE_ACCEPT_TYPES_MESSAGE = apiGetSplashDataResponse.getResult().getAcceptedChatContentTypes();
        ServerConstants.MAX_SIZE_IMAGE_MESSAGE = apiGetSplashDataResponse.getResult().getChatUploadedImageFileMaxSize();
        ServerConstants.MAX_SIZE_VIDEO_MESSAGE = apiGetSplashDataResponse.getResult().getChatUploadedVideoFileMaxSize();
        ServerConstants.MAX_SIZE_AUDIO_MESSAGE = apiGetSplashDataResponse.getResult().getChatUploadedAudioFileMaxSize();
        ServerConstants.MAX_SIZE_ATTACHMENT_MESSAGE = apiGetSplashDataResponse.getResult().getChatUploadedAttachmentFileMaxSize();

        ServerConstants.MAX_FILE_COUNT_FEEDBACK = apiGetSplashDataResponse.getResult().getFeedbackMaxFileCount();
        ServerConstants.MAX_FILE_SIZE_FEEDBACK = apiGetSplashDataResponse.getResult().getFeedbackMaxFileSizeInKb();
        ServerConstants.ACCEPTED_TYPES_FOR_FEEDBACK_FILES = apiGetSplashDataResponse.getResult().getAcceptedFeedbackFileContentTypes();
        // The badge is refreshed only after both counters are replaced above. Notification routing
        // runs only after all splash data is stored.
        setNotificationCount();
        handleNotificationCallback();
        loadingDialog.dismissDialog();

    }

    public void createSocketConnection() {
        Log.i("AppSocket", "PREPARING");
        // Stop and drop the previous connection first, so the static field never points at more
        // than one live hub. A hub that is still connecting has no transport to stop yet, so it
        // stops once its start ends.
        if (hubConnection != null) {
            HubConnection previous = hubConnection;
            hubStart.onErrorComplete().subscribe(previous::stop);
            hubConnection = null;
        }
        String token = GetSharedPreference.getInstance().getToken(MyApplication.getInstance());
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("OS", "Android");
        headerMap.put("VersionCode", String.valueOf(59));
        headerMap.put("VersionName", "2.2.5");
        headerMap.put("MacAddress", MyApplication.getMacAddress());
        headerMap.put("Accept-Language", GetSharedPreference.getInstance().getLocalLanguage(MyApplication.getInstance().getAppContext()));
        // The token goes in the query string and the transport is fixed to long polling. The
        // headers are sent with every request of the connection.
        hubConnection = HubConnectionBuilder.create(APIClient.serverAddress(ServerConstants.BASE_URL_SOCKET_HUB_CONNECTION) + token).withHeaders(headerMap).withTransport(TransportEnum.LONG_POLLING).build();
        hubConnection.on("receiveNewMessage", (message) -> {

            // The unread count and the message payload are handled separately. One event can
            // update the badge and also be passed to the open screen.
            if (message.getAllMemberUnreadChatNotifCount() != null) {
                ServerConstants.CHAT_NOTIFICATION_COUNT = message.getAllMemberUnreadChatNotifCount();
                setNotificationCount();
                try {
                    // Only the first child of the nav host counts as the current screen. The inbox
                    // list is told about count changes only while the inbox is shown.
                    Fragment fragment = mainNav.getChildFragmentManager().getFragments().get(0);
                    if (fragment instanceof InBoxFragment) {
                        inboxNotificationChangerListener = (InboxNotificationChangerListener) fragment;
                        inboxNotificationChangerListener.onNotificationChanged();

                    }
                } catch (ClassCastException e) {
                    e.printStackTrace();
                }
            }
            if (message.getMessage() != null) {
                // The listener is cleared before it is looked up. If the current screen cannot
                // take hub events, the message is dropped and never reaches a listener left over
                // from an earlier event.
                hubConnectionListener = null;
                try {
                    Fragment fragment = mainNav.getChildFragmentManager().getFragments().get(0);
                    // While the inbox is shown, events go to the InboxMessagesFragment singleton,
                    // if one exists. Any other screen is cast directly, and a ClassCastException
                    // leaves no listener.
                    if (fragment instanceof InBoxFragment) {
                        if (InboxMessagesFragment.getInstance() != null) {
                            hubConnectionListener = InboxMessagesFragment.getInstance();
                        }
                    } else {
                        hubConnectionListener = (HubConnectionListener) fragment;
                    }
                } catch (ClassCastException e) {
                    e.printStackTrace();
                }
                if (hubConnectionListener != null) {
                    hubConnectionListener.onMessageReceived(message);
                }
            }
        }, HubNewMessageObj.class);
        hubConnection.on("receiveEditMessage", (message) -> {
            // The routing is the same as for new messages. Edits go only to the screen that is
            // current when the event arrives.
            hubConnectionListener = null;
            try {
                Fragment fragment = mainNav.getChildFragmentManager().getFragments().get(0);
                if (fragment instanceof InBoxFragment) {
                    if (InboxMessagesFragment.getInstance() != null) {
                        hubConnectionListener = InboxMessagesFragment.getInstance();
                    }
                } else {
                    hubConnectionListener = (HubConnectionListener) fragment;
                }
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
            if (hubConnectionListener != null) {
                hubConnectionListener.onMessageEdited(message);
            }
        }, HubNewMessageObj.class);
        hubConnection.on("receiveUserTyping", (message) -> {
            // The routing is the same as for new messages. Typing events for a screen that is not
            // shown are dropped.
            hubConnectionListener = null;
            try {
                Fragment fragment = mainNav.getChildFragmentManager().getFragments().get(0);
                if (fragment instanceof InBoxFragment) {
                    if (InboxMessagesFragment.getInstance() != null) {
                        hubConnectionListener = InboxMessagesFragment.getInstance();
                    }
                } else {
                    hubConnectionListener = (HubConnectionListener) fragment;
                }
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
            if (hubConnectionListener != null) {
                hubConnectionListener.onUserTyping(message);
            }
        }, HubUserTypingObj.class);
        hubConnection.on("receivePrivateChatMemberReadMessage", (message) -> {
            // The routing is the same as for new messages. Read receipts reach only the current
            // screen.
            hubConnectionListener = null;
            try {
                Fragment fragment = mainNav.getChildFragmentManager().getFragments().get(0);
                if (fragment instanceof InBoxFragment) {
                    if (InboxMessagesFragment.getInstance() != null) {
                        hubConnectionListener = InboxMessagesFragment.getInstance();
                    }
                } else {
                    hubConnectionListener = (HubConnectionListener) fragment;
                }
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
            if (hubConnectionListener != null) {
                hubConnectionListener.onMessageRead(message);
            }
        }, HubLastReadMessageObj.class);

        hubStart = hubConnection.start();
        // The keep-alive interval is set after start() and is given in milliseconds, so 3000 is
        // three seconds.
        hubConnection.setKeepAliveInterval(3000);
        Log.i("AppSocket", hubConnection.getConnectionState().toString());
        // On close that connection (not a newer one) is stopped again. Any exception from that is logged and
        // swallowed, so a closed hub is never restarted from here.
        HubConnection connection = hubConnection;
        connection.onClosed((exception) -> {
            Log.i("AppSocket", connection.getConnectionState().toString());
            try {
                connection.stop();
            } catch (Exception e) {
                Log.e("AppSocket", e.toString());
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The connection is stopped and cleared in any state. A hub that is still connecting
        // stops once its start ends.
        if (hubConnection != null) {
            HubConnection previous = hubConnection;
            hubStart.onErrorComplete().subscribe(previous::stop);
            hubConnection = null;
        }
        MediaPlayerController.resetPlayer();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Playback stops whenever the activity is paused.
        MediaPlayerController.resetPlayer();
        super.onPause();
    }

    /**
     * All tabs are first reset to the default colors, then only the tab for the given fragment is
     * highlighted. Any other fragment leaves every tab in default colors.
     */
    public void updateBottomNavigation(Fragment fragment) {
        showBottomNavigation();
        setNotificationCount();
        // Screens with the bottom bar allow the drawer. dismissBottomNavigation locks it closed
        // again.
        unlockNavigationView();
        ResetBottomNavigation();
        if (fragment instanceof HomeFragment) {
            textHome.setTextColor(getResources().getColor(R.color.textView_selected_tab_bottom_navigation));
            iconHome.setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.iconTint_selected_tab_bottom_navigation), PorterDuff.Mode.SRC_IN);
        } else if (fragment instanceof ProfileFragment) {
            textProfile.setTextColor(getResources().getColor(R.color.textView_selected_tab_bottom_navigation));
            iconProfile.setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.iconTint_selected_tab_bottom_navigation), PorterDuff.Mode.SRC_IN);
        } else if (fragment instanceof InBoxFragment) {
            textInbox.setTextColor(getResources().getColor(R.color.textView_selected_tab_bottom_navigation));
            iconInbox.setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.iconTint_selected_tab_bottom_navigation), PorterDuff.Mode.SRC_IN);
        }

    }

    public void unlockNavigationView() {
        // Only the left drawer's mode is checked, but the new mode is set on every drawer.
        if (drawerLayoutMain.getDrawerLockMode(Gravity.LEFT) != DrawerLayout.LOCK_MODE_UNLOCKED) {
            drawerLayoutMain.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    public void lockNavigationView() {
        if (drawerLayoutMain.getDrawerLockMode(Gravity.LEFT) != DrawerLayout.LOCK_MODE_LOCKED_CLOSED) {
            drawerLayoutMain.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    CreatePostListener createPostListener;
    InboxNotificationChangerListener inboxNotificationChangerListener;
    HubConnectionListener hubConnectionListener;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CREATE_POST_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                try {
                    // A new post is reported to the Profile posts tab through its singleton, or to
                    // Home directly. On any other screen nothing is told.
                    Fragment fragment = mainNav.getChildFragmentManager().getFragments().get(0);
                    if (fragment instanceof ProfileFragment) {
                        if (ProfilePostsFragment.getInstance() != null) {
                            createPostListener = ProfilePostsFragment.getInstance();
                        } else {
                            createPostListener = null;
                        }
                    } else if (fragment instanceof HomeFragment) {
                        createPostListener = (CreatePostListener) fragment;
                    } else {
                        createPostListener = null;
                    }
                } catch (ClassCastException e) {
                    e.printStackTrace();
                    createPostListener = null;
                }
                if (createPostListener != null) {
                    createPostListener.onPostCreated();
                }
            }
        }

    }

    @Override
    public void onBackPressed() {
        // The check is repeated on every back press, so clearing MUST_SELECT_CATEGORY unblocks
        // back without re-entering the fragment.
        Fragment fragment = mainNav.getChildFragmentManager().getFragments().get(0);
        // Back is blocked while the user still has to pick favorite fields
        if (!(fragment instanceof EditFavoriteFieldsFragment && ServerConstants.MUST_SELECT_CATEGORY)) {
            super.onBackPressed();
        }
    }

    public void showBottomNavigation() {
        layoutBottomNavigation.setVisibility(View.VISIBLE);
    }

    public void dismissBottomNavigation() {
        lockNavigationView();
        layoutBottomNavigation.setVisibility(View.GONE);
    }

    public void ResetBottomNavigation() {
        textHome.setTextColor(getResources().getColor(R.color.textView_default_tab_bottom_navigation));
        textInbox.setTextColor(getResources().getColor(R.color.textView_default_tab_bottom_navigation));
        textProfile.setTextColor(getResources().getColor(R.color.textView_default_tab_bottom_navigation));
        iconHome.setColorFilter(ContextCompat.getColor(MainActivity.this,
                R.color.iconTint_default_tab_bottom_navigation), PorterDuff.Mode.SRC_IN);
        iconProfile.setColorFilter(ContextCompat.getColor(MainActivity.this,
                R.color.iconTint_default_tab_bottom_navigation), PorterDuff.Mode.SRC_IN);
        iconInbox.setColorFilter(ContextCompat.getColor(MainActivity.this,
                R.color.iconTint_default_tab_bottom_navigation), PorterDuff.Mode.SRC_IN);
    }

    public void openNavigationView() {
        // Opening the drawer dismisses any snackbar on screen, so it does not sit over the drawer.
        if (!drawerLayoutMain.isDrawerOpen(Gravity.LEFT)) {
            drawerLayoutMain.openDrawer(Gravity.LEFT);
            if (CustomSnackBar.getInstance() != null) {
                CustomSnackBar.getInstance().dismissSnackBar();
            }
        }
    }

    public void closeNavigationView() {
        if (drawerLayoutMain.isDrawerOpen(Gravity.LEFT)) {
            drawerLayoutMain.closeDrawer(Gravity.LEFT);
        }
    }
}

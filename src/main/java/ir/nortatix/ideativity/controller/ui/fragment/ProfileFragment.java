/*
 * Shows one member's profile, chosen by the "Username" argument. It loads the profile from the
 * server and fills the collapsing header, counters, follow button and tabs, and it lets the viewer
 * follow, unfollow, block, mute, report, share, chat or open follower lists. onViewCreated first
 * runs checkView, which picks the button set by comparing the stored user name with that argument,
 * and then initializeView, which wires the app bar listener and all clicks and either fetches the
 * profile or redraws from the cached data field. Every click handler and network callback reads
 * the shared data field, and each server reply updates it and redraws on the main thread.
 * Scrolling the app bar shrinks the avatar, and past pinnedHeight it fades in a compact header
 * whose gradient is sampled from the banner bitmap.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.adapter.CustomViewPagerAdapter;
import ir.nortatix.ideativity.controller.ui.component.bottomSheet.ProfileOptionsBottomSheet;
import ir.nortatix.ideativity.controller.ui.component.customGlide.GlideApp;
import ir.nortatix.ideativity.controller.ui.component.dialog.BlockDialog;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIGetMemberProfileResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostFollowMemberResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostToggleBlockMemberRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostToggleBlockMemberResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostToggleMemberNotifyRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostToggleMemberNotifyResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostUnfollowMemberResponse;
import ir.nortatix.ideativity.model.baseObject.MemberObj;
import ir.nortatix.ideativity.model.dataObject.DataGetMemberProfile;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;
import ir.nortatix.ideativity.utility.constant.AppConstants;
import ir.nortatix.ideativity.utility.constant.ServerConstants;
import ir.nortatix.ideativity.utility.sharedPreference.GetSharedPreference;

import java.util.ArrayList;

/**
 * onDapitCountChanged redraws the dapit counter from the static
 * ServerConstants.MEMBER_DAPIT_COUNT, not from data, so the counter can follow changes made
 * elsewhere without a new profile request.
 */
public class ProfileFragment extends Fragment implements DapitCountChangeListener {
    /**
     * One tag is shared by the log lines of every request this screen makes, so all their
     * subscribe, respond, error and complete events can be filtered together.
     */
    private static final String TAG = "ServerRequest";
    /**
     * These keys are used only by newInstance and onCreate. The profile itself is picked by a
     * separate "Username" argument, which newInstance does not set; whoever creates this fragment
     * must put it in the arguments bundle, because checkView, getProfileData and most handlers
     * read it.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * ButterKnife injects every field below in onCreateView, so they are null until then. They are
     * rebound to the new view each time the view is recreated.
     */
    @BindView(R.id.buttonNavigation) LinearLayout buttonNavigation;
    @BindView(R.id.buttonDapit) ConstraintLayout buttonDapit;
    @BindView(R.id.buttonBack) LinearLayout buttonBack;
    @BindView(R.id.buttonBackShimmer) LinearLayout buttonBackShimmer;
    @BindView(R.id.buttonOptions) LinearLayout buttonOptions;
    @BindView(R.id.buttonOptionsShimmer) LinearLayout buttonOptionsShimmer;
    @BindView(R.id.buttonNavigationShimmer) LinearLayout buttonNavigationShimmer;
    @BindView(R.id.shadowLineTabLayout) LinearLayout shadowLineTabLayout;
    @BindView(R.id.lineViewPager) LinearLayout lineViewPager;
    @BindView(R.id.buttonEditProfile) MaterialRippleLayout buttonEditProfile;
    @BindView(R.id.imageEditProfile) ImageView imageEditProfile;
    @BindView(R.id.textEditProfile) TextView textEditProfile;
    @BindView(R.id.buttonChat) MaterialRippleLayout buttonChat;
    @BindView(R.id.buttonFollow) MaterialRippleLayout buttonFollow;
    @BindView(R.id.textButtonFollow) TextView textButtonFollow;
    @BindView(R.id.tabLayoutProfile) TabLayout tabLayoutProfile;
    @BindView(R.id.viewPagerProfile) ViewPager2 viewPagerProfile;
    @BindView(R.id.swipeRefreshLayoutProfile) SwipeRefreshLayout swipeRefreshLayoutProfile;
    @BindView(R.id.appbarLayoutProfile) AppBarLayout appbarLayoutProfile;
    @BindView(R.id.collapsingToolbarProfile) CollapsingToolbarLayout collapsingToolbarProfile;
    @BindView(R.id.layoutUpperHeader) ConstraintLayout layoutUpperHeader;
    @BindView(R.id.imageUpperHeader) ImageView imageUpperHeader;
    @BindView(R.id.textUserNameMemberHeader) TextView textUserNameMemberHeader;


    @BindView(R.id.layoutUserAvatar) LinearLayout layoutUserAvatar;
    @BindView(R.id.layoutUserBasicInfo) LinearLayoutCompat layoutUserBasicInfo;
    @BindView(R.id.textUserNotAvailable) TextView textUserNotAvailable;
    @BindView(R.id.layoutShimmerProfile) LinearLayout layoutShimmerProfile;
    @BindView(R.id.layoutBlurViewDapitCount) LinearLayout layoutBlurViewDapitCount;
    @BindView(R.id.layoutBlurViewPostCount) LinearLayout layoutBlurViewPostCount;
    @BindView(R.id.layoutBlurViewFollowersCount) LinearLayout layoutBlurViewFollowersCount;
    @BindView(R.id.layoutBlurViewFollowingCount) LinearLayout layoutBlurViewFollowingCount;
    @BindView(R.id.imageHeader) ImageView imageHeader;
    @BindView(R.id.imageUserAvatar) ImageView imageUserAvatar;
    @BindView(R.id.blurDapitCount) BlurView blurDapitCount;
    @BindView(R.id.textDapitCount) TextView textDapitCount;
    @BindView(R.id.blurPostCount) BlurView blurPostCount;
    @BindView(R.id.textPostCount) TextView textPostCount;
    @BindView(R.id.blurFollowersCount) BlurView blurFollowersCount;
    @BindView(R.id.textFollowersCount) TextView textFollowersCount;
    @BindView(R.id.blurFollowingCount) BlurView blurFollowingCount;
    @BindView(R.id.textFollowingCount) TextView textFollowingCount;
    @BindView(R.id.imageBlueTick) ImageView imageBlueTick;
    @BindView(R.id.textUserNameMember) TextView textUserNameMember;
    @BindView(R.id.buttonFollowings) LinearLayout buttonFollowings;
    @BindView(R.id.buttonFollowers) LinearLayout buttonFollowers;
    @BindView(R.id.layoutBlockedMember) ConstraintLayout layoutBlockedMember;
    @BindView(R.id.layoutMutedUser) ConstraintLayout layoutMutedUser;
    @BindView(R.id.layoutViewPager) LinearLayout layoutViewPager;
    @BindView(R.id.layoutButtonFollow) LinearLayout layoutButtonFollow;

    /**
     * Top margin of the avatar container before any scrolling, read in setFirstValues. The offset
     * listener adds the scroll distance to this value instead of to the current margin, so
     * repeated callbacks do not accumulate.
     */
    int marginTopLayoutUserAvatar;
    /**
     * Collapse distance at which the compact header appears: banner max height minus compact
     * header max height. For a 600 px banner and a 150 px strip it is 450, so the header shows
     * once verticalOffset reaches -450.
     */
    int pinnedHeight;
    /**
     * One debounce timestamp is shared by all buttons, so a tap on any button also blocks quick
     * taps on every other button for the window that checkLastClickTimeStatus applies.
     */
    long myLastClickTime = 0;
    /**
     * The avatar container's own layout params object. The listener changes it in place and sets
     * it back on the view so the new margins take effect.
     */
    CollapsingToolbarLayout.LayoutParams layoutUserAvatarParams;
    /**
     * Built in setAnimations before the offset listener is added, because the listener starts them
     * when the compact header appears or goes away.
     */
    Animation fadeIn, fadeOut;
    /**
     * Last offset reported by the app bar. 0 means fully expanded, and values grow more negative
     * as it collapses.
     */
    int offset = 0;
    /**
     * Remembers whether the compact header is showing, so its fade and slide run once per crossing
     * of pinnedHeight rather than on every offset report.
     */
    boolean isPinnedVisible = false;
    /**
     * Profile currently shown; null means the next initializeView must fetch it. The fragment
     * keeps it when its view is recreated, so coming back to this screen redraws from it without a
     * new request.
     */
    DataGetMemberProfile data;
    /**
     * Avatar size from the layout before any shrinking. The shrink arithmetic assumes fixed pixel
     * sizes here; WRAP_CONTENT and MATCH_PARENT are negative constants.
     */
    int widthImageUserAvatar,heightImageUserAvatar;
    /**
     * Kept so setUpTabView can detach the previous mediator before attaching a new one, since
     * setProfileData runs again after refreshes and block toggles.
     */
    TabLayoutMediator tabLayoutMediator;

    public ProfileFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ProfileFragment.
     */
    public static ProfileFragment newInstance(String param1, String param2) {
        // Only param1 and param2 go into the bundle. The "Username" key that the rest of the class
        // reads is not added here.
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Copies the optional arguments. If the fragment was created without a bundle, both fields
        // stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        // Binding has to happen here, before onViewCreated, because checkView and initializeView
        // use the injected views right away.
        ButterKnife.bind(this,view);
        return view;
    }

    /**
     * The order matters: the offset listener reads fadeIn, fadeOut, pinnedHeight and the avatar
     * baselines, so they must be set before the listener can fire.
     */
    private void prepareView(){
        setAnimations();
        setFirstValues();


        // Runs on every app bar offset change, including layout passes as well as user scrolls. It
        // drives three things: the pull-to-refresh gate, the compact header and the avatar shrink.
        appbarLayoutProfile.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                offset = verticalOffset;


                // Pull-to-refresh works only while the bar is fully expanded. As soon as it
                // collapses at all, any running refresh spinner is stopped and the gesture is
                // disabled, so a downward scroll moves the app bar instead of starting a refresh.
                // Offset 0 turns it back on.
                if(verticalOffset < 0){
                    if (swipeRefreshLayoutProfile.isRefreshing()) {
                        swipeRefreshLayoutProfile.setRefreshing(false);
                    }
                    swipeRefreshLayoutProfile.setEnabled(false);
                } else if(verticalOffset == 0) {
                    swipeRefreshLayoutProfile.setEnabled(true);
                }

                // Because offsets are negative, this is true once the collapse distance reaches
                // pinnedHeight. With pinnedHeight 450, offset -460 shows the compact header and
                // -440 hides it again.
                if(verticalOffset <= -pinnedHeight){
                    if ((!isPinnedVisible)) {
                        isPinnedVisible = true;
                        layoutUpperHeader.setVisibility(View.VISIBLE);
                        // The gradient is rebuilt from the banner each time the header appears, so
                        // it follows whatever image the banner holds at that moment.
                        setImageUpperHeader();
                        textUserNameMemberHeader.setVisibility(View.VISIBLE);
                        layoutUpperHeader.startAnimation(fadeIn);
                        // Slides the header name up from pinnedHeight pixels below into its place
                        // over 250 ms. setFillAfter keeps it at the end position after the
                        // animation finishes.
                        TranslateAnimation anim = new TranslateAnimation(0, 0, pinnedHeight, 0);
                        anim.setDuration(250);
                        anim.setFillAfter(true);
                        textUserNameMemberHeader.startAnimation(anim);
                    }
                } else {
                    if (isPinnedVisible) {
                        isPinnedVisible = false;
                        layoutUpperHeader.startAnimation(fadeOut);
                        // The reverse slide pushes the name down by pinnedHeight over 200 ms while
                        // the strip fades out over 170 ms.
                        TranslateAnimation anim = new TranslateAnimation(0, 0, 0, pinnedHeight);
                        anim.setDuration(200);
                        anim.setFillAfter(true);
                        textUserNameMemberHeader.startAnimation(anim);
                        textUserNameMemberHeader.setVisibility(View.GONE);
                        layoutUpperHeader.setVisibility(View.INVISIBLE);
                    }
                }


                // The avatar shrinks only during the first part of the collapse. The threshold is
                // widthImageUserAvatar/2 - widthImageUserAvatar/3, using integer division. For a
                // 120 px avatar that is 60 - 40 = 20. At an offset of -12 the avatar becomes
                // 108x108 and its top margin grows by (int)(12 / 1.2) = 10. Past the threshold
                // nothing is updated, so the last size set stays until the offset comes back into
                // range.
                // The app bar reports its offset on every layout; sizes are set only when they
                // change, else each requestLayout below would bring another layout and report.
                int delta = verticalOffset * -1;
                if(delta <=  widthImageUserAvatar/2 - widthImageUserAvatar/3
                        && imageUserAvatar.getLayoutParams().width != widthImageUserAvatar + verticalOffset) {

                    imageUserAvatar.getLayoutParams().width = widthImageUserAvatar + verticalOffset;
                    imageUserAvatar.getLayoutParams().height = heightImageUserAvatar + verticalOffset;
                    imageUserAvatar.requestLayout();

                    // Left and right margins are set to a fixed 15 px on every update, whatever
                    // the layout declared. Only the top margin follows the scroll.
                    layoutUserAvatarParams.setMargins(15, (int) (marginTopLayoutUserAvatar + delta / 1.2), 15, 0);
                    layoutUserAvatar.setLayoutParams(layoutUserAvatarParams);
                }

            }
        });
    }

    /**
     * Runs once per new view. prepareView comes first so the app bar listener exists before
     * content is shown, and then the profile is either fetched (data is null) or redrawn from the
     * cached object.
     */
    private void initializeView(){

        prepareView();
        if (data == null) {
            getProfileData();
        }
        else {
            setProfileData(data);
        }

        buttonFollow.setOnClickListener((View view) -> {
            // checkLastClickTimeStatus is given the previous tap time, and a true result means
            // this tap came too soon, so it is dropped. The timestamp is updated only for taps
            // that get through.
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            }
            myLastClickTime = SystemClock.elapsedRealtime();

            if (data.getHaveIBlockeThisMember()) {
                postToggleBlockMember(data.getMemberId(), ServerConstants.BlockType.BLOCK_MEMBER);
            } else if (data.getFollowed()) {
                postUnfollowMember();
            } else {
                postFollowMember();
            }
        });


        buttonFollowers.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            }
            myLastClickTime = SystemClock.elapsedRealtime();



            // The followers list opens only if the member lets the viewer see it or this is the
            // viewer's own profile, and only when the count is above zero. With zero followers the
            // tap does nothing.
            if (data.getShowFollowers()) {
                if (data.getFollowerCount() > 0){
                    Bundle bundle = new Bundle();
                    bundle.putString("Username", data.getUsername());
                    bundle.putBoolean("IsFollowers", true);
                    MainActivity.instance().mainNav.getNavController().navigate(R.id.profileToFollowersAndFollowingsAction, bundle);
                }
            } else if (data.getMyProfile() && data.getFollowerCount() > 0) {
                Bundle bundle = new Bundle();
                bundle.putString("Username", data.getUsername());
                bundle.putBoolean("IsFollowers", true);
                MainActivity.instance().mainNav.getNavController().navigate(R.id.profileToFollowersAndFollowingsAction, bundle);
            }
        });



        buttonFollowings.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            }
            myLastClickTime = SystemClock.elapsedRealtime();


            // Same rules as followers. The target screen differs, though: for the signed-in user's
            // own name it opens the followings collections screen, and for anyone else it opens
            // the shared followers/followings screen with IsFollowers false.
            if (data.getShowFollowings()){
                if (data.getFollowingCount() > 0) {
                    String myUserName = GetSharedPreference.getInstance().getUserName(MyApplication.getInstance().getApplicationContext());
                    Bundle bundle = new Bundle();
                    bundle.putString("Username", data.getUsername());
                    bundle.putBoolean("IsFollowers", false);

                    if (myUserName.equals(data.getUsername())){
                        MainActivity.instance().mainNav.getNavController().navigate(R.id.profileToFollowingsCollectionsAction, bundle);
                    } else{
                        MainActivity.instance().mainNav.getNavController().navigate(R.id.profileToFollowersAndFollowingsAction, bundle);
                    }
                }
            } else if (data.getMyProfile() && data.getFollowingCount() > 0) {
                String myUserName = GetSharedPreference.getInstance().getUserName(MyApplication.getInstance().getApplicationContext());
                Bundle bundle = new Bundle();
                bundle.putString("Username", data.getUsername());
                bundle.putBoolean("IsFollowers", false);

                if (myUserName.equals(data.getUsername())){
                    MainActivity.instance().mainNav.getNavController().navigate(R.id.profileToFollowingsCollectionsAction, bundle);
                } else{
                    MainActivity.instance().mainNav.getNavController().navigate(R.id.profileToFollowersAndFollowingsAction, bundle);
                }

            }
        });


        // The drawer button is shown only on the viewer's own profile (see checkView).
        buttonNavigation.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            }
            myLastClickTime = SystemClock.elapsedRealtime();

            MainActivity.instance().openNavigationView();
        });

        buttonBack.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            }
            myLastClickTime = SystemClock.elapsedRealtime();

            MainActivity.instance().onBackPressed();
        });

        // The shimmer copy of the back button is visible while the profile loads, so back works
        // even before any data arrives.
        buttonBackShimmer.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            }
            myLastClickTime = SystemClock.elapsedRealtime();

            MainActivity.instance().onBackPressed();
        });

        // The options sheet receives the current data. Each of its callbacks sends one of this
        // class's requests, and those requests update data and the view when the server answers.
        buttonOptions.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            }
            myLastClickTime = SystemClock.elapsedRealtime();


            ProfileOptionsBottomSheet profileOptionsBottomSheet = new ProfileOptionsBottomSheet(getContext(), ProfileFragment.this, null, data, new ProfileOptionsBottomSheet.OnDismissCallBack() {
                @Override
                public void onDismiss() {

                }

                @Override
                public void mute() {
                    // Muting uses the same toggle endpoint as blocking, with the MUTE_MEMBER type.
                    // The reply's mute flag then drives layoutMutedUser through setProfileData.
                    postToggleBlockMember(data.getMemberId(), ServerConstants.BlockType.MUTE_MEMBER);
                }

                @Override
                public void block() {
                    // The dialog is given a MemberObj built from the cached profile, with its
                    // current block flags for member, posts and messages and its images, instead
                    // of the profile object itself.
                    MemberObj memberObj = new MemberObj();
                    memberObj.setAccountId(data.getUsername());
                    memberObj.setBlockMessage(data.getHaveIBlockMessageThisMember());
                    memberObj.setBlockPost(data.getHaveIBlockPostThisMember());
                    memberObj.setBlockMember(data.getHaveIBlockeThisMember());
                    memberObj.setProfileImageThumbUrl(data.getProfileImageThumbUrl());
                    memberObj.setBannerImgUrl(data.getBannerImageUrl());
                    memberObj.setBannerImgThumbUrl(data.getBannerImageThumbUrl());
                    memberObj.setMemberId(data.getMemberId());

                    BlockDialog.getInstance().showDialog(requireActivity(), memberObj, new BlockDialog.OnDismissCallBack() {
                        @Override
                        public void onDismiss() {

                        }

                        @Override
                        public void blockMember() {
                            // Each dialog choice sends a toggle of its own type. The final flags
                            // come from the server reply, not from the choice made here.
                            postToggleBlockMember(memberObj.getMemberId(), ServerConstants.BlockType.BLOCK_MEMBER);
                        }

                        @Override
                        public void blockPost() {
                            postToggleBlockMember(memberObj.getMemberId(), ServerConstants.BlockType.BLOCK_POST);
                        }

                        @Override
                        public void blockMessage() {
                            postToggleBlockMember(memberObj.getMemberId(), ServerConstants.BlockType.BLOCK_MESSAGE);
                        }

                        @Override
                        public void cancel() {

                        }

                    });
                }

                @Override
                public void follow() {
                    postFollowMember();
                }

                @Override
                public void unfollow() {
                    postUnfollowMember();
                }

                @Override
                public void reportUser() {

                    // The report screen takes its target through static fields instead of a
                    // bundle, so they must be set before navigating; otherwise it would see
                    // whatever values were left there earlier.
                    ReportMemberFragment.profileImageThumbUrl = data.getProfileImageThumbUrl();
                    ReportMemberFragment.accountId = data.getUsername();
                    ReportMemberFragment.memberID = data.getMemberId();


                    MainActivity.instance().mainNav.getNavController().navigate(R.id.profileToReportMemberAction);
                }

                @Override
                public void share() {
                    // The shared text is the member's username together with a profile address
                    // built from that same username.
                    AppUtility.getInstance().shareWithOthers(requireActivity(), data.getUsername(), "https://social.example/profile/" + data.getUsername());
                }

                @Override
                public void enableDisableNotification() {
                    postToggleMemberNotify();
                }
            });
            profileOptionsBottomSheet.show(getParentFragmentManager(), "Profile Options Bottomsheet");



        });

        layoutUserAvatar.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            }
            myLastClickTime = SystemClock.elapsedRealtime();

            // A preview opens only when the viewer may see the profile image and at least one
            // image exists. isMine is set by comparing the signed-in user name with the "Username"
            // argument.
            if(data.getShowProfileImage() && data.getProfileImages() != null && data.getProfileImages().size() > 0) {
                if (GetSharedPreference.getInstance().getUserName(MyApplication.getInstance().getAppContext()).equals(getArguments().getString("Username"))) {
                    UserAvatarPreviewFragment.isMine = true;
                } else {
                    UserAvatarPreviewFragment.isMine = false;
                }
                // The preview screen reads its image list from a static field. The empty list
                // created first is replaced at once by the profile's own list.
                UserAvatarPreviewFragment.memberProfileImages = new ArrayList<>();
                UserAvatarPreviewFragment.memberProfileImages = data.getProfileImages();

                MainActivity.instance().mainNav.getNavController().navigate(R.id.profileToUserAvatarPreviewAction);
            }
        });

        buttonEditProfile.setOnClickListener((View view) -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            }
            myLastClickTime = SystemClock.elapsedRealtime();


            // Clearing data and the pager adapter before leaving means that when the user comes
            // back, initializeView finds data null and fetches the profile again, so the edits
            // appear.
            data = null;
            viewPagerProfile.setAdapter(null);
            MainActivity.instance().mainNav.getNavController().navigate(R.id.profileToEditProfileAction);
        });

        buttonDapit.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            }
            myLastClickTime = SystemClock.elapsedRealtime();

            // The dapit screen opens only from the viewer's own profile. On anyone else's profile
            // the tap is ignored.
            if (GetSharedPreference.getInstance().getUserName(MyApplication.getInstance().getAppContext()).equals(getArguments().getString("Username"))) {
                MainActivity.instance().mainNav.getNavController().navigate(R.id.profileToDapitAction);
            }
        });

        buttonChat.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            }
            myLastClickTime = SystemClock.elapsedRealtime();


            Bundle bundle = new Bundle();
            // The avatar URL is passed only when the viewer may see the profile image. The chat
            // screen always gets the username as title, the member id and the private-chat flag.
            if (data.getShowProfileImage()) {
                bundle.putString("AvatarImageUrl", data.getProfileImageUrl());
            }
            bundle.putString("GroupTitle", data.getUsername());
            bundle.putString("MemberId", data.getMemberId());
            bundle.putBoolean("IsPrivateChat", true);

            MainActivity.instance().mainNav.getNavController().navigate(R.id.profileToChatAction, bundle);
        });

        // A refresh drops the cached profile and fetches it again. The spinner is turned off
        // immediately, and getProfileData's shimmer layout shows the loading state instead.
        swipeRefreshLayoutProfile.setOnRefreshListener(() -> {
            data = null;
            getProfileData();
            swipeRefreshLayoutProfile.setRefreshing(false);
        });

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        checkView();
        initializeView();


    }

    /**
     * Chooses between two button sets by comparing the stored user name with the "Username"
     * argument. Someone else's profile gets back, options, chat and follow buttons and hides the
     * bottom navigation; the viewer's own profile gets the drawer and edit buttons and hands this
     * fragment to updateBottomNavigation.
     */
    public void checkView(){
        if (!GetSharedPreference.getInstance().getUserName(MyApplication.getInstance().getAppContext()).equals(getArguments().getString("Username"))) {
            buttonBack.setVisibility(View.VISIBLE);
            buttonBackShimmer.setVisibility(View.VISIBLE);
            buttonOptions.setVisibility(View.VISIBLE);
            buttonOptionsShimmer.setVisibility(View.VISIBLE);
            buttonNavigation.setVisibility(View.GONE);
            buttonNavigationShimmer.setVisibility(View.GONE);
            buttonEditProfile.setVisibility(View.GONE);
            buttonChat.setVisibility(View.VISIBLE);
            buttonFollow.setVisibility(View.VISIBLE);
            MainActivity.instance().dismissBottomNavigation();
        } else {
            buttonBack.setVisibility(View.GONE);
            buttonBackShimmer.setVisibility(View.GONE);
            buttonOptions.setVisibility(View.GONE);
            buttonOptionsShimmer.setVisibility(View.GONE);
            buttonNavigation.setVisibility(View.VISIBLE);
            buttonNavigationShimmer.setVisibility(View.VISIBLE);
            buttonEditProfile.setVisibility(View.VISIBLE);
            buttonChat.setVisibility(View.GONE);
            buttonFollow.setVisibility(View.GONE);
            MainActivity.instance().updateBottomNavigation(this);
        }
    }

    /**
     * Shows the shimmer and hides the real header until the reply arrives. The request runs on the
     * io scheduler and its result is handled on the main thread, and each subscription's
     * Disposable is given to APIClient.
     */
    private void getProfileData(){
        layoutShimmerProfile.setVisibility(View.VISIBLE);
        collapsingToolbarProfile.setVisibility(View.GONE);

        APIClient.getInstance()
                .getMemberProfile(getArguments().getString("Username"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIGetMemberProfileResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i(TAG , " Get Member Profile subscribed");
                        APIClient.getInstance().setDisposable(d);
                    }
                    @Override
                    public void onNext(APIGetMemberProfileResponse apiGetMemberProfileResponse) {


                        Log.i(TAG, " Get Member Profile responded");
                        // For the viewer's own profile, the token asset is stored in the static
                        // dapit count before setProfileData runs, because setProfileData reads
                        // that static value for the own-profile counter.
                        if (GetSharedPreference.getInstance().getUserName(MyApplication.getInstance().getApplicationContext()).equals(getArguments().getString("Username"))) {
                            ServerConstants.MEMBER_DAPIT_COUNT = apiGetMemberProfileResponse.getResult().getTokenAsset();
                        }
                        setProfileData(apiGetMemberProfileResponse.getResult());

                    }
                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, " Get Member Profile error: " + e);
                        // The bottom navigation is passed to ErrorUtility only on the viewer's own
                        // profile, where checkView leaves it in place. On other profiles null is
                        // passed.
                        LinearLayoutCompat layoutBottomNavigation = null;
                        if (requireActivity() instanceof MainActivity) {
                            if (GetSharedPreference.getInstance().getUserName(MyApplication.getInstance().getApplicationContext()).equals(getArguments().getString("Username"))) {
                                layoutBottomNavigation = MainActivity.instance().layoutBottomNavigation;
                            }
                        }
                        new ErrorUtility(requireActivity(), e, layoutBottomNavigation, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                // Try again repeats the whole fetch, which also shows the shimmer
                                // again.
                                getProfileData();
                            }
                        });
                    }
                    @Override
                    public void onComplete() {
                        Log.i(TAG, " Get Member Profile completed");
                    }
                });
    }

    /**
     * Stores the profile, loads the images and counters, then shows exactly one of three states:
     * not available or not existing, blocked by me, or normal. Only the normal state builds the
     * pager and tabs. Block toggles call this again with the updated object, so every view it
     * touches is set explicitly in each branch.
     */
    private void setProfileData(DataGetMemberProfile dataGetMemberProfile){


        data = dataGetMemberProfile;

        // Hardware bitmaps are disallowed because setImageUpperHeader reads pixels from the banner
        // with getPixel, which hardware bitmaps do not allow. The placeholder and error drawables
        // use the same color that setImageUpperHeader paints when the banner is not a bitmap.
        RequestOptions requestOptionsHeader = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .skipMemoryCache(true)
                .dontAnimate()
                .dontTransform()
                .priority(Priority.IMMEDIATE)
                .encodeFormat(Bitmap.CompressFormat.PNG)
                .format(DecodeFormat.DEFAULT)
                .disallowHardwareConfig()
                .placeholder(new ColorDrawable(ContextCompat.getColor(MyApplication.getInstance().getAppContext(), R.color.place_holder_user_header)))
                .error(new ColorDrawable(ContextCompat.getColor(MyApplication.getInstance().getAppContext(), R.color.place_holder_user_header)));


        // When the member hides the profile image, a local placeholder is shown instead, chosen by
        // the app's dark mode setting.
        if (data.getShowProfileImage()) {
            GlideApp.with(MyApplication.getInstance().getAppContext())
                    .load(dataGetMemberProfile.getProfileImageUrl())
                    .apply(MyApplication.getInstance().getUserAvatarPlaceHolder())
                    .into(imageUserAvatar);
        } else {
            if (GetSharedPreference.getInstance().isDarkMode(MyApplication.getInstance().getApplicationContext())) {
                imageUserAvatar.setImageResource(R.drawable.ic_place_holder_user_avatar_dark);
            } else {
                imageUserAvatar.setImageResource(R.drawable.ic_place_holder_user_avatar);
            }
        }

        GlideApp.with(MyApplication.getInstance().getAppContext())
                .load(dataGetMemberProfile.getBannerImageUrl())
                .apply(requestOptionsHeader)
                .into(imageHeader);




        textUserNameMemberHeader.setText(dataGetMemberProfile.getUsername());
        textUserNameMember.setText(dataGetMemberProfile.getUsername());

        // The viewer's own counter comes from the static count, which onDapitCountChanged also
        // reads; other members' counters come from the reply's token asset.
        if (GetSharedPreference.getInstance().getUserName(MyApplication.getInstance().getApplicationContext()).equals(getArguments().getString("Username"))) {
            textDapitCount.setText(AppUtility.getInstance().getSmallerDapitCount(MainActivity.instance(), ServerConstants.MEMBER_DAPIT_COUNT));
        }
        else{
            textDapitCount.setText(AppUtility.getInstance().getSmallerDapitCount(MainActivity.instance(), dataGetMemberProfile.getTokenAsset()));
        }
        // The same formatter is used for all four counters, not only dapits.
        textPostCount.setText(AppUtility.getInstance().getSmallerDapitCount(MainActivity.instance(), dataGetMemberProfile.getPostCount()));
        textFollowersCount.setText(AppUtility.getInstance().getSmallerDapitCount(MainActivity.instance(), dataGetMemberProfile.getFollowerCount()));
        textFollowingCount.setText(AppUtility.getInstance().getSmallerDapitCount(MainActivity.instance(), dataGetMemberProfile.getFollowingCount()));

        if(dataGetMemberProfile.getVerified()){
            imageBlueTick.setVisibility(View.VISIBLE);
        }
        else{
            imageBlueTick.setVisibility(View.GONE);
        }
        if (dataGetMemberProfile.getHaveIMuteThisMember()) {
            layoutMutedUser.setVisibility(View.VISIBLE);
        }
        else{
            layoutMutedUser.setVisibility(View.GONE);
        }

        // This first follow styling covers the not-available state. The blocked branch below
        // replaces it with unblock, and the normal branch sets it again.
        if(dataGetMemberProfile.getFollowed()){
            textButtonFollow.setText(R.string.following);
            textButtonFollow.setTextColor(getResources().getColor(R.color.textView_Button_following));
            layoutButtonFollow.setBackground(getResources().getDrawable(R.drawable.shape_background_button_following));
        }
        else{
            textButtonFollow.setText(R.string.follow);
            textButtonFollow.setTextColor(getResources().getColor(R.color.textView_Button_follow));
            layoutButtonFollow.setBackground(getResources().getDrawable(R.drawable.shape_background_button_follow));
        }

        layoutShimmerProfile.setVisibility(View.GONE);
        collapsingToolbarProfile.setVisibility(View.VISIBLE);
        // An unavailable or missing member shows only the header and the notice text. Counters,
        // tabs, pager and the options button are hidden.
        if (data.getNotAvailable() || data.getNotExist()) {
            layoutBlockedMember.setVisibility(View.GONE);
            tabLayoutProfile.setVisibility(View.GONE);
            shadowLineTabLayout.setVisibility(View.GONE);
            layoutViewPager.setVisibility(View.GONE);
            layoutUserBasicInfo.setVisibility(View.GONE);
            buttonDapit.setVisibility(View.GONE);
            textUserNotAvailable.setVisibility(View.VISIBLE);
            lineViewPager.setVisibility(View.GONE);
            buttonOptions.setVisibility(View.GONE);
        }
        // I have blocked this member
        else if (data.getHaveIBlockeThisMember()) {



            layoutBlockedMember.setVisibility(View.VISIBLE);
            tabLayoutProfile.setVisibility(View.GONE);
            shadowLineTabLayout.setVisibility(View.GONE);
            layoutViewPager.setVisibility(View.GONE);
            layoutUserBasicInfo.setVisibility(View.VISIBLE);
            buttonDapit.setVisibility(View.VISIBLE);
            textUserNotAvailable.setVisibility(View.GONE);
            lineViewPager.setVisibility(View.VISIBLE);
            buttonOptions.setVisibility(View.VISIBLE);
            // On the viewer's own profile the options button stays hidden in both the blocked and
            // normal states.
            if (GetSharedPreference.getInstance().getUserName(MyApplication.getInstance().getAppContext()).equals(getArguments().getString("Username"))) {
                buttonOptions.setVisibility(View.GONE);
            }

            textButtonFollow.setText(R.string.unblock);
            textButtonFollow.setTextColor(getResources().getColor(R.color.textView_Button_following));
            layoutButtonFollow.setBackground(getResources().getDrawable(R.drawable.shape_background_button_following));
        }
        else {

            layoutBlockedMember.setVisibility(View.GONE);
            tabLayoutProfile.setVisibility(View.VISIBLE);
            shadowLineTabLayout.setVisibility(View.VISIBLE);
            layoutViewPager.setVisibility(View.VISIBLE);
            layoutUserBasicInfo.setVisibility(View.VISIBLE);
            buttonDapit.setVisibility(View.VISIBLE);
            textUserNotAvailable.setVisibility(View.GONE);
            lineViewPager.setVisibility(View.VISIBLE);
            buttonOptions.setVisibility(View.VISIBLE);
            if (GetSharedPreference.getInstance().getUserName(MyApplication.getInstance().getAppContext()).equals(getArguments().getString("Username"))) {
                buttonOptions.setVisibility(View.GONE);
            }


            if(data.getFollowed()){

                textButtonFollow.setText(R.string.following);
                textButtonFollow.setTextColor(getResources().getColor(R.color.textView_Button_following));
                layoutButtonFollow.setBackground(getResources().getDrawable(R.drawable.shape_background_button_following));
            }
            else{

                textButtonFollow.setText(R.string.follow);
                textButtonFollow.setTextColor(getResources().getColor(R.color.textView_Button_follow));
                layoutButtonFollow.setBackground(getResources().getDrawable(R.drawable.shape_background_button_follow));
            }

            // The follow button is hidden on the viewer's own profile and when the member id
            // equals ServerConstants.ADMIN_MEMBER_ID.
            if (!GetSharedPreference.getInstance().getUserName(MyApplication.getInstance().getAppContext()).equals(getArguments().getString("Username"))) {
                if (data.getMemberId().equals(ServerConstants.ADMIN_MEMBER_ID)) {
                    buttonFollow.setVisibility(View.GONE);
                }
                else {
                    buttonFollow.setVisibility(View.VISIBLE);

                }
            }
            else{
                buttonFollow.setVisibility(View.GONE);
            }
            setUpViewPager();

        }

    }



    /**
     * Swiping is turned off, so pages change only through the tabs. A new adapter is built on
     * every call: three pages for the viewer's own profile and two for anyone else.
     */
    private void setUpViewPager(){
        viewPagerProfile.setUserInputEnabled(false);

        if (GetSharedPreference.getInstance().getUserName(MyApplication.getInstance().getAppContext()).equals(getArguments().getString("Username"))) {
            viewPagerProfile.setAdapter(new CustomViewPagerAdapter(ProfileFragment.this, 3, AppConstants.ViewPagerAdapterType.SELF_PROFILE_VIEWPAGER_TYPE, getArguments().getString("Username"), null));
        } else {
            viewPagerProfile.setAdapter(new CustomViewPagerAdapter(ProfileFragment.this, 2, AppConstants.ViewPagerAdapterType.OTHER_PROFILE_VIEWPAGER_TYPE, getArguments().getString("Username"), null));
        }
        setUpTabView();
    }

    /**
     * The previous mediator is detached first, because the pager has just been given a new
     * adapter. The title cases must match the adapter's page count: positions 0 to 2 on the own
     * profile and 0 to 1 otherwise.
     */
    private void setUpTabView(){
        tabLayoutProfile.setTabGravity(TabLayout.GRAVITY_FILL);
        if (tabLayoutMediator != null) {
            tabLayoutMediator.detach();
        }
        if (GetSharedPreference.getInstance().getUserName(MyApplication.getInstance().getAppContext()).equals(getArguments().getString("Username"))) {
            tabLayoutMediator = new TabLayoutMediator(tabLayoutProfile, viewPagerProfile,
                    new TabLayoutMediator.TabConfigurationStrategy() {
                        @Override
                        public void onConfigureTab(TabLayout.Tab tab, int position) {
                            switch (position) {
                                case 0:
                                    tab.setText(getResources().getString(R.string.posts_in_tab_profile));
                                    break;
                                case 1:
                                    tab.setText(getResources().getString(R.string.about_in_tab_profile));
                                    break;
                                case 2:
                                    tab.setText(getResources().getString(R.string.suggestions_in_tab_profile));
                                    break;
                            }
                        }
                    });
        }
        else {
            tabLayoutMediator = new TabLayoutMediator(tabLayoutProfile, viewPagerProfile,
                    new TabLayoutMediator.TabConfigurationStrategy() {
                        @Override
                        public void onConfigureTab(TabLayout.Tab tab, int position) {
                            switch (position) {
                                case 0:
                                    tab.setText(getResources().getString(R.string.posts_in_tab_profile));
                                    break;
                                case 1:
                                    tab.setText(getResources().getString(R.string.about_in_tab_profile));
                                    break;
                            }
                        }
                    });
        }
        tabLayoutMediator.attach();

        // Since swiping is disabled, this listener is what moves the pager when a tab is tapped.
        tabLayoutProfile.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPagerProfile.setCurrentItem(tab.getPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }


    /**
     * Captures baselines before the offset listener changes anything. pinnedHeight depends on the
     * maxHeight values of both image views; ImageView reports Integer.MAX_VALUE when no max is
     * set.
     */
    private void setFirstValues(){
        layoutUserAvatarParams = (CollapsingToolbarLayout.LayoutParams) layoutUserAvatar
                .getLayoutParams();
        marginTopLayoutUserAvatar = layoutUserAvatarParams.topMargin;

        pinnedHeight = imageHeader.getMaxHeight() - imageUpperHeader.getMaxHeight();

        widthImageUserAvatar = imageUserAvatar.getLayoutParams().width;
        heightImageUserAvatar = imageUserAvatar.getLayoutParams().height;
    }





    /**
     * Builds the compact header's background from three pixels sampled along the banner's
     * diagonal. If the banner is not a BitmapDrawable, such as while the color placeholder shows,
     * a 1000x1000 bitmap filled with the placeholder color is sampled instead. If the view has no
     * drawable, the background is left as it was.
     */
    private void setImageUpperHeader(){
        Drawable myDrawable = imageHeader.getDrawable();

        if (myDrawable != null) {
            Bitmap bitmap = null;
            if (myDrawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) myDrawable).getBitmap();
            } else {
                bitmap = Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(getResources().getColor(R.color.place_holder_user_header));
            }

            // For a 1000 px square the samples fall at (807,807), (687,687) and (166,166), from
            // 1000 - 1000/5.2, 1000 - 1000/3.2 and 1000 - 1000/1.2 truncated to int.
            int p1 = bitmap.getPixel((int) (bitmap.getWidth() - bitmap.getWidth()/5.2), (int) (bitmap.getHeight() - bitmap.getHeight()/5.2));
            int p2 = bitmap.getPixel((int) (bitmap.getWidth() - bitmap.getWidth()/3.2), (int) (bitmap.getHeight() - bitmap.getHeight()/3.2));
            int p3 = bitmap.getPixel((int) (bitmap.getWidth() - bitmap.getWidth()/1.2), (int) (bitmap.getHeight() - bitmap.getHeight()/1.2));

            // With RIGHT_LEFT the first color is drawn at the right edge, so the pixel nearest the
            // banner's lower right ends up on the right of the strip.
            GradientDrawable gradient = new GradientDrawable(
                    GradientDrawable.Orientation.RIGHT_LEFT,
                    new int[]{p1,p2, p3});
            imageUpperHeader.setBackgroundDrawable(gradient);

        }

    }



    /**
     * Both fades last 170 ms and accelerate. They are reused every time the compact header appears
     * or goes away.
     */
    private void setAnimations(){
        fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        fadeOut.setDuration(170);

        fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setInterpolator(new AccelerateInterpolator());
        fadeIn.setDuration(170);
    }



    /**
     * Sends the unfollow for the cached member id. On success it sets only the followed flag and
     * restyles the button; the follower counter text is left unchanged.
     */
    public void postUnfollowMember() {

        APIClient.getInstance()
                .postUnfollowMember(data.getMemberId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIPostUnfollowMemberResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i(TAG , " Post Unfollow Member subscribed");
                        APIClient.getInstance().setDisposable(d);
                    }
                    @Override
                    public void onNext(APIPostUnfollowMemberResponse apiPostUnfollowMemberResponse) {
                        Log.i(TAG, " Post Unfollow Member responded");

                        data.setFollowed(false);
                        textButtonFollow.setText(R.string.follow);
                        textButtonFollow.setTextColor(getResources().getColor(R.color.textView_Button_follow));
                        layoutButtonFollow.setBackground(getResources().getDrawable(R.drawable.shape_background_button_follow));


                    }
                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, " Post Unfollow Member error: " + e);
                        LinearLayoutCompat layoutBottomNavigation = null;
                        if (requireActivity() instanceof MainActivity) {
                            if (GetSharedPreference.getInstance().getUserName(MyApplication.getInstance().getApplicationContext()).equals(getArguments().getString("Username"))) {
                                layoutBottomNavigation = MainActivity.instance().layoutBottomNavigation;
                            }
                        }

                        // Try again sends the same unfollow request for the member id that data
                        // holds at that time.
                        new ErrorUtility(MainActivity.instance(), e, layoutBottomNavigation, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                postUnfollowMember();
                            }
                        });
                    }
                    @Override
                    public void onComplete() {
                        Log.i(TAG, " Post Unfollow Member completed");
                    }
                });
    }

    /**
     * Mirror of postUnfollowMember: on success it marks the member as followed and switches the
     * button to the following style.
     */
    public void postFollowMember() {

        APIClient.getInstance()
                .postFollowMember(data.getMemberId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIPostFollowMemberResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i(TAG , " Post Follow Member subscribed");
                        APIClient.getInstance().setDisposable(d);
                    }
                    @Override
                    public void onNext(APIPostFollowMemberResponse apiPostFollowMemberResponse) {
                        Log.i(TAG, " Post Follow Member responded");

                        data.setFollowed(true);
                        textButtonFollow.setText(R.string.following);
                        textButtonFollow.setTextColor(getResources().getColor(R.color.textView_Button_following));
                        layoutButtonFollow.setBackground(getResources().getDrawable(R.drawable.shape_background_button_following));


                    }
                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, " Post Follow Member error: " + e);
                        LinearLayoutCompat layoutBottomNavigation = null;
                        if (requireActivity() instanceof MainActivity) {
                            if (GetSharedPreference.getInstance().getUserName(MyApplication.getInstance().getApplicationContext()).equals(getArguments().getString("Username"))) {
                                layoutBottomNavigation = MainActivity.instance().layoutBottomNavigation;
                            }
                        }
                        new ErrorUtility(MainActivity.instance(), e, layoutBottomNavigation, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                postFollowMember();
                            }
                        });
                    }
                    @Override
                    public void onComplete() {
                        Log.i(TAG, " Post Follow Member completed");
                    }
                });
    }

    /**
     * One endpoint toggles any block kind: member, posts, messages or mute, chosen by blockType.
     * The reply carries all four flags, which are copied into data before a full redraw, so the
     * screen matches the server whichever kind was toggled.
     */
    public void postToggleBlockMember(String memberId, Integer blockType) {

        APIPostToggleBlockMemberRequest apiPostToggleBlockMemberRequest = new APIPostToggleBlockMemberRequest(memberId, blockType);
        APIClient.getInstance()
                .postToggleBlockMember(apiPostToggleBlockMemberRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIPostToggleBlockMemberResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i(TAG , " Post Toggle Block Member subscribed");
                        APIClient.getInstance().setDisposable(d);
                    }
                    @Override
                    public void onNext(APIPostToggleBlockMemberResponse apiPostToggleBlockMemberResponse) {
                        Log.i(TAG, " Post Toggle Block Member responded");

                        data.setHaveIBlockeThisMember(apiPostToggleBlockMemberResponse.getResult().isBlockMember());
                        data.setHaveIBlockPostThisMember(apiPostToggleBlockMemberResponse.getResult().isBlockPost());
                        data.setHaveIBlockMessageThisMember(apiPostToggleBlockMemberResponse.getResult().isBlockMessage());
                        data.setHaveIMuteThisMember(apiPostToggleBlockMemberResponse.getResult().isMuteMember());
                        setProfileData(data);


                    }
                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, " Post Toggle Block Member error: " + e);
                        LinearLayoutCompat layoutBottomNavigation = null;
                        if (requireActivity() instanceof MainActivity) {
                            if (GetSharedPreference.getInstance().getUserName(MyApplication.getInstance().getApplicationContext()).equals(getArguments().getString("Username"))) {
                                layoutBottomNavigation = MainActivity.instance().layoutBottomNavigation;
                            }
                        }
                        new ErrorUtility(requireActivity(), e, layoutBottomNavigation, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                // Try again resends the same member id and type that were captured
                                // by this call.
                                postToggleBlockMember(memberId, blockType);
                            }
                        });
                    }
                    @Override
                    public void onComplete() {
                        Log.i(TAG, " Post Toggle Block Member completed");
                    }
                });
    }


    /**
     * The reply's content is not read. A success simply flips the local notification flag, so the
     * local value stays right only if it matched the server before the call.
     */
    public void postToggleMemberNotify() {

        APIPostToggleMemberNotifyRequest apiPostToggleMemberNotifyRequest = new APIPostToggleMemberNotifyRequest(data.getMemberId());
        APIClient.getInstance()
                .postToggleMemberNotify(apiPostToggleMemberNotifyRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIPostToggleMemberNotifyResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i(TAG , " Post Toggle Member Notify subscribed");
                        APIClient.getInstance().setDisposable(d);
                    }
                    @Override
                    public void onNext(APIPostToggleMemberNotifyResponse apiPostToggleMemberNotifyResponse) {
                        Log.i(TAG, " Post Toggle Member Notify responded");

                        data.setHaveIEnabledThisMemberNotificationToMe(!data.getHaveIEnabledThisMemberNotificationToMe());


                    }
                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, " Post Toggle Member Notify error: " + e);
                        LinearLayoutCompat layoutBottomNavigation = null;
                        if (requireActivity() instanceof MainActivity) {
                            if (GetSharedPreference.getInstance().getUserName(MyApplication.getInstance().getApplicationContext()).equals(getArguments().getString("Username"))) {
                                layoutBottomNavigation = MainActivity.instance().layoutBottomNavigation;
                            }
                        }
                        new ErrorUtility(requireActivity(), e, layoutBottomNavigation, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                postToggleMemberNotify();
                            }
                        });
                    }
                    @Override
                    public void onComplete() {
                        Log.i(TAG, " Post Toggle Member Notify completed");
                    }
                });
    }

    /**
     * Sets up a live blur of the activity's content root behind the given view, uses the window
     * background as the clear drawable, and takes the radius from the size_12_dp dimension.
     */
    private void setBlurView(BlurView blurView) {
        View decorView = MainActivity.instance().getWindow().getDecorView();
        ViewGroup rootView = decorView.findViewById(android.R.id.content);

        Drawable windowBackground = decorView.getBackground();
        blurView.setupWith(rootView)
                .setFrameClearDrawable(windowBackground)
                .setBlurAlgorithm(new RenderScriptBlur(getContext()))
                .setBlurAutoUpdate(true)
                .setBlurRadius(getResources().getDimension(R.dimen.size_12_dp))
                .setBlurEnabled(true)
                .setHasFixedTransformationMatrix(false);
    }

    /**
     * Uses the static count rather than data, so it also works after data has been cleared. It
     * assumes the view is bound, since it writes to textDapitCount directly.
     */
    @Override
    public void onDapitCountChanged() {
        textDapitCount.setText(AppUtility.getInstance().getSmallerDapitCount(MainActivity.instance(), ServerConstants.MEMBER_DAPIT_COUNT));
    }
}

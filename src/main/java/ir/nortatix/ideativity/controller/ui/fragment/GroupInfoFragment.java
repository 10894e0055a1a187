/*
 * Shows one group's details from a GroupOrPrivateObj taken from the fragment arguments: a
 * collapsing header with avatar, title, description, invite link and a notification switch, above
 * four paged tabs. After ButterKnife binds the views, initializeView reads the data and wires the
 * scroll-driven pinned header and the click handlers. setGroupInfo then binds the data and
 * rebuilds the pager and tabs, and it runs again on pull-to-refresh and on the edit-activity
 * result. Options from a bottom sheet lead to the report and edit screens or to RxJava requests
 * that run on the io scheduler, answer on the main thread and update the shared data in place.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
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
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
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

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.activity.CreateEditGroupOrPrivateChatActivity;
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.adapter.CustomViewPagerAdapter;
import ir.nortatix.ideativity.controller.ui.component.bottomSheet.GroupPrivateChatOptionsBottomSheet;
import ir.nortatix.ideativity.controller.ui.component.customGlide.GlideApp;
import ir.nortatix.ideativity.controller.ui.component.dialog.LoadingDialog;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIDeleteGroupResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostExitGroupRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostExitGroupResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostToggleBlockMemberRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostToggleBlockMemberResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostToggleGroupNotificationRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostToggleGroupNotificationResponse;
import ir.nortatix.ideativity.model.baseObject.GroupOrPrivateObj;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;
import ir.nortatix.ideativity.utility.constant.AppConstants;
import ir.nortatix.ideativity.utility.constant.ServerConstants;

//region Variables

public class GroupInfoFragment extends Fragment {

    /**
     * Each view below is bound by ButterKnife in onCreateView, so none of them may be touched
     * before that call.
     */
    @BindView(R.id.buttonBack)
    LinearLayout buttonBack;
    @BindView(R.id.buttonBackShimmer)
    LinearLayout buttonBackShimmer;
    @BindView(R.id.textGroupName)
    TextView textGroupName;
    @BindView(R.id.buttonOptions)
    LinearLayout buttonOptions;
    @BindView(R.id.swipeRefreshLayoutGroupInfo)
    SwipeRefreshLayout swipeRefreshLayoutGroupInfo;
    @BindView(R.id.appbarLayoutGroupInfo)
    AppBarLayout appbarLayoutGroupInfo;
    @BindView(R.id.collapsingToolbarGroupInfo)
    CollapsingToolbarLayout collapsingToolbarGroupInfo;
    @BindView(R.id.tabLayoutGroupInfo)
    TabLayout tabLayoutGroupInfo;
    @BindView(R.id.viewPagerGroupInfo)
    ViewPager2 viewPagerGroupInfo;
    @BindView(R.id.layoutShimmerGroupInfo)
    LinearLayout layoutShimmerGroupInfo;
    @BindView(R.id.layoutUpperHeader)
    ConstraintLayout layoutUpperHeader;
    @BindView(R.id.layoutViewPager)
    LinearLayout layoutViewPager;
    @BindView(R.id.imageUpperHeader)
    ImageView imageUpperHeader;
    @BindView(R.id.imageHeader)
    ImageView imageHeader;
    @BindView(R.id.textTitleGroup)
    TextView textTitleGroup;
    @BindView(R.id.textDescriptionGroup)
    TextView textDescriptionGroup;
    @BindView(R.id.textTitleInviteLink)
    TextView textTitleInviteLink;
    @BindView(R.id.textLink)
    TextView textLink;
    @BindView(R.id.textTitleNotification)
    TextView textTitleNotification;
    @BindView(R.id.buttonNotification)
    MaterialRippleLayout buttonNotification;
    @BindView(R.id.switchNotification)
    SwitchCompat switchNotification;
    @BindView(R.id.lineButtonNotification)
    LinearLayout lineButtonNotification;

    /**
     * The group being shown. It is read from the arguments in initializeView and bound by
     * setGroupInfo. The toggle, block and edit-result handlers change it in place, so a later
     * rebind shows the new values.
     */
    GroupOrPrivateObj data;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Matched in onActivityResult to pick out the result of the edit activity started from the
     * options sheet.
     */
    private static final int EDIT_GROUP_REQUEST_CODE = 166;
    /**
     * Last vertical offset reported by the app bar: 0 when fully expanded, and negative as it
     * collapses.
     */
    int offset = 0;
    Animation fadeOut, fadeIn;
    /**
     * Scroll distance after which the pinned header appears; set once in prepareView.
     */
    int pinnedHeight;
    /**
     * Tracks whether the pinned header is shown, so the show and hide animations run once per
     * threshold crossing rather than on every offset callback.
     */
    boolean isPinnedVisible = false;

    public GroupInfoFragment() {
    }

    /**
     * One timestamp shared by every click handler and the notification switch, all passing it to
     * checkLastClickTimeStatus, so a tap on one control affects the check for all the others.
     */
    long myLastClickTime = 0;

    /**
     * One dialog reused across notification requests; toggleGroupNotification shows it only while
     * isShow reports it hidden.
     */
    LoadingDialog loadingDialog = new LoadingDialog();

    /**
     * Gate for the switch listener. While it is false, changes made by code move the switch
     * without sending a request; setGroupInfo and the error paths lower it around their setChecked
     * calls.
     */
    boolean canPutToggle = false;

    /**
     * Kept so that setUpTabView can detach the previous mediator before it attaches a new one on
     * each rebind.
     */
    TabLayoutMediator tabLayoutMediator;

    private String mParam1;
    private String mParam2;

    /**
     * Puts both strings into the arguments under ARG_PARAM1 and ARG_PARAM2; it does not add the
     * GroupInfo parcelable that initializeView reads.
     */
    public static GroupInfoFragment newInstance(String param1, String param2) {
        GroupInfoFragment fragment = new GroupInfoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    // endregion

    // region Override Method

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the arguments are absent, both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after onCreateView, so the bound views exist when the listeners are wired.
        initializeView();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_group_info, container, false);
        // Binds the annotated fields to views in this layout; every other method depends on this
        // having run first.
        ButterKnife.bind(this, view);

        return view;
    }
    // endregion

    //region Initialize View
    private void prepareView() {

        // The animations must exist before the offset listener can fire, because that listener
        // starts fadeIn and fadeOut.
        setAnimations();

        // this is calculated using subtracting max image size from max toolbar size
        pinnedHeight = imageHeader.getMaxHeight() - imageUpperHeader.getMaxHeight();

        // Called on each app bar scroll step. Pull-to-refresh is allowed only while the bar is
        // fully expanded: any negative offset stops a running refresh and disables it, and only an
        // offset of exactly 0 enables it again.
        appbarLayoutGroupInfo.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                offset = verticalOffset;
                if (offset < 0) {
                    if (swipeRefreshLayoutGroupInfo.isRefreshing())
                        swipeRefreshLayoutGroupInfo.setRefreshing(false);
                    swipeRefreshLayoutGroupInfo.setEnabled(false);
                } else if (offset == 0)
                    swipeRefreshLayoutGroupInfo.setEnabled(true);

                // Worked case: with pinnedHeight 220, offsets from 0 to -219 keep the pinned
                // header hidden, and -220 or below shows it. The flag stops further scroll steps
                // in the same zone from restarting the animations.
                if (offset <= -pinnedHeight) {
                    if (!isPinnedVisible) {
                        isPinnedVisible = true;
                        layoutUpperHeader.setVisibility(View.VISIBLE);

                        // The gradient is taken from the header image's current drawable each time
                        // the pinned header appears, so it follows a changed avatar.
                        setImageUpperHeader();

                        textGroupName.setVisibility(View.VISIBLE);
                        layoutUpperHeader.startAnimation(fadeIn);

                        // Slides the title up into place from pinnedHeight pixels below over 250
                        // ms; fillAfter holds it at the end position.
                        TranslateAnimation animation = new TranslateAnimation(0, 0, pinnedHeight, 0);
                        animation.setDuration(250);
                        animation.setFillAfter(true);
                        textGroupName.startAnimation(animation);
                    }
                } else {
                    if (isPinnedVisible) {
                        isPinnedVisible = false;

                        // Visibility is changed right after the animations start, not when they
                        // end.
                        layoutUpperHeader.startAnimation(fadeOut);

                        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, pinnedHeight);
                        animation.setDuration(200);
                        animation.setFillAfter(true);
                        textGroupName.startAnimation(animation);

                        textGroupName.setVisibility(View.GONE);
                        layoutUpperHeader.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
    }
    //endregion

    // region Initialize Adapter And Data
    private void initializeView() {

        // The arguments must hold a GroupOrPrivateObj under GroupInfo, and a null arguments bundle
        // throws here. It is read before setGroupInfo and before any handler that uses data.
        data = getArguments().getParcelable("GroupInfo");

        prepareView();

        setGroupInfo();

        //Region Listener of back button(this is only one of back button listener, it is for user, we have two listener for back button based on visible and invisible layout)
        buttonBack.setOnClickListener(view -> {
            // A true result from the shared click check drops the tap. Otherwise the timestamp is
            // renewed before navigating back.
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) return;
            myLastClickTime = SystemClock.elapsedRealtime();
            MainActivity.instance().onBackPressed();
        });

        //Region Listener of back button(this is the back button of the shimmer layout)
        buttonBackShimmer.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) return;
            myLastClickTime = SystemClock.elapsedRealtime();
            MainActivity.instance().onBackPressed();
        });

        //Initialize options button, it opens the group options bottom sheet
        buttonOptions.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) return;
            myLastClickTime = SystemClock.elapsedRealtime();

            // The sheet receives this fragment, false and the current data. Its callbacks send
            // each chosen option to the methods below; search and onDismiss do nothing.
            GroupPrivateChatOptionsBottomSheet fragment = new GroupPrivateChatOptionsBottomSheet(getContext(), GroupInfoFragment.this, false, data, new GroupPrivateChatOptionsBottomSheet.OnDismissCallBack() {
                @Override
                public void reportGroup() {
                    // The report screen reads the group from a static field, so that field is set
                    // before navigating.
                    ReportGroupFragment.item = data;
                    MainActivity.instance().mainNav.getNavController().navigate(R.id.groupInfoToReportGroupAction);
                }

                @Override
                public void editGroup() {
                    // The edit flow reads the group id and the add-member flag from static fields
                    // on the step one fragment, so these are set before the activity starts. Its
                    // result comes back through onActivityResult.
                    CreateEditGroupOrPrivateChatStepOneFragment.groupId = data.getGroupId();
                    CreateEditGroupOrPrivateChatStepOneFragment.isAddMember = false;
                    Intent intent = new Intent(MainActivity.instance(), CreateEditGroupOrPrivateChatActivity.class);
                    startActivityForResult(intent, EDIT_GROUP_REQUEST_CODE);
                }

                @Override
                public void deleteGroup() {
                    deleteGroupRequest();
                }

                @Override
                public void exitGroup() {
                    exitGroupRequest();
                }

                @Override
                public void search() {
                }

                @Override
                public void blockUser() {
                    // Blocks messages from the other member of a private chat, using the member id
                    // held in data.
                    postToggleBlockMember(data.getPrivateChatMemberId(), ServerConstants.BlockType.BLOCK_MESSAGE);
                }

                @Override
                public void deleteConversation() {
                    // Deleting a conversation sends the same delete request by group id as
                    // deleting a group.
                    deleteGroupRequest();
                }

                @Override
                public void onDismiss() {
                }
            });
            // The tag names the sheet in the parent fragment manager.
            fragment.show(getParentFragmentManager(), "Group Or Private Chat Options BottomSheet");
        });


        switchNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // When the click check rejects a user change, the switch is flipped back and no
                // request is sent. Changes made while canPutToggle is false skip the check but
                // still renew the timestamp.
                if (canPutToggle && AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                    switchNotification.setChecked(!switchNotification.isChecked());
                    return;
                }
                myLastClickTime = SystemClock.elapsedRealtime();

                // Only user changes reach the server.
                if (canPutToggle)
                    toggleGroupNotification();
            }
        });


        buttonNotification.setOnClickListener(view -> {
            // Tapping the row flips the switch, which then goes through the switch listener,
            // including the click check and the request.
            switchNotification.setChecked(!switchNotification.isChecked());
        });

        //تگ لینک دعوت کپی می شود
        textLink.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) return;
            myLastClickTime = SystemClock.elapsedRealtime();

            // The clipboard gets the full link, BASE_URL_GROUP_LINK followed by the link id, while
            // the text view shows only the id.
            ClipboardManager clipboard = (ClipboardManager) MainActivity.instance().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(getResources().getString(R.string.group_link), ServerConstants.BASE_URL_GROUP_LINK + data.getGroupLinkId());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getContext(), R.string.post_link_copied, Toast.LENGTH_SHORT).show();
        });

        // Refresh binds the data already held in memory again instead of fetching it. The spinner
        // is stopped at once because nothing is awaited. Each call also sets a new pager adapter
        // and replaces the tab mediator.
        swipeRefreshLayoutGroupInfo.setOnRefreshListener(() -> {
            setGroupInfo();
            swipeRefreshLayoutGroupInfo.setRefreshing(false);
        });
    }
    // endregion

    //region Implement Header Data
    public void setGroupInfo() {
        //Image loading configuration
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .skipMemoryCache(true)
                .dontAnimate()
                .dontTransform()
                .priority(Priority.IMMEDIATE)
                .encodeFormat(Bitmap.CompressFormat.PNG)
                .format(DecodeFormat.DEFAULT)
                .placeholder(new ColorDrawable(ContextCompat.getColor(MyApplication.getInstance().getAppContext(), R.color.place_holder_user_header)))
                .error(new ColorDrawable(ContextCompat.getColor(MyApplication.getInstance().getAppContext(), R.color.place_holder_user_header)));

        // Placeholder and error both use the header placeholder color. A failed load therefore
        // leaves a ColorDrawable, which setImageUpperHeader later turns into a single-color
        // gradient.
        GlideApp.with(getContext()).load(data.getAvatarImageUrl())
                .apply(options)
                .centerCrop()
                .into(imageHeader);

        // The title goes to both the pinned bar and the expanded header.
        textGroupName.setText(data.getGroupTitle());

        textTitleGroup.setText(data.getGroupTitle());
        // A null or empty description hides its view.
        if (data.getDescription() != null && data.getDescription().length() > 0)
            textDescriptionGroup.setText(data.getDescription());
        else
            textDescriptionGroup.setVisibility(View.GONE);

        // Lowered so that setting the switch from data does not count as a user change and send a
        // request. Checked means not muted.
        canPutToggle = false;
        switchNotification.setChecked(!data.isMuted());

        // Without a link id, the link, its title and lineButtonNotification are hidden together.
        if (data.getGroupLinkId() != null && data.getGroupLinkId().length() > 0)
            textLink.setText(data.getGroupLinkId());
        else {
            textLink.setVisibility(View.GONE);
            textTitleInviteLink.setVisibility(View.GONE);
            lineButtonNotification.setVisibility(View.GONE);
        }

        canPutToggle = true;

        // The content replaces the shimmer placeholder once the data is bound.
        layoutShimmerGroupInfo.setVisibility(View.GONE);
        collapsingToolbarGroupInfo.setVisibility(View.VISIBLE);

        // Each call builds a new adapter and new tabs, so refresh and the edit result also rebuild
        // the pages from the current data.
        setUpViewPager();
    }
    //endregion

    //region Implement ViewPager
    private void setUpViewPager() {
        // A page count of 4 matches the four tab titles that setUpTabView sets for positions 0 to
        // 3.
        viewPagerGroupInfo.setAdapter(new CustomViewPagerAdapter(this, 4, AppConstants.ViewPagerAdapterType.GROUP_INFO_VIEWPAGER_TYPE,null,data));
        setUpTabView();
    }

    private void setUpTabView() {
        tabLayoutGroupInfo.setTabGravity(TabLayout.GRAVITY_FILL);

        // The previous mediator is detached first because this runs on every setGroupInfo call.
        if (tabLayoutMediator != null)
            tabLayoutMediator.detach();
        tabLayoutMediator = new TabLayoutMediator(tabLayoutGroupInfo, viewPagerGroupInfo,
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                        switch (position) {
                            case 0:
                                tab.setText(getResources().getString(R.string.members));
                                break;
                            case 1:
                                tab.setText(getResources().getString(R.string.media));
                                break;
                            case 2:
                                tab.setText(getResources().getString(R.string.voice));
                                break;
                            case 3:
                                tab.setText(getResources().getString(R.string.files));
                                break;
                        }
                    }
                });
        tabLayoutMediator.attach();


        // Selecting a tab moves the pager to that page.
        tabLayoutGroupInfo.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPagerGroupInfo.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
    //endregion

    private void setImageUpperHeader() {
        Bitmap bitmap;
        Drawable drawable = imageHeader.getDrawable();
        // With no drawable, the upper header background is left unchanged.
        if (drawable != null) {
            if (drawable instanceof BitmapDrawable)
                bitmap = ((BitmapDrawable) imageHeader.getDrawable()).getBitmap();
            else {
                // Any drawable that is not a bitmap, such as the ColorDrawable placeholder, is
                // replaced by a 1000 by 1000 bitmap filled with the placeholder color. All three
                // samples then match and the gradient is flat.
                bitmap = Bitmap.createBitmap(1000, 1000,
                        Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(getResources().getColor(R.color.place_holder_user_header));
            }

            // sample three pixels of the header image for the gradient colors
            int start = bitmap.getPixel((int) (bitmap.getWidth() - (bitmap.getWidth() / 5.2)), (int) (bitmap.getHeight() - (bitmap.getHeight() / 5.2)));
            // Worked example on a 1000 by 1000 bitmap: start samples (807, 807), middle (687, 687)
            // and end (166, 166). Each is the width minus the width divided by 5.2, 3.2 or 1.2,
            // truncated to int.
            int middle = bitmap.getPixel((int) (bitmap.getWidth() - (bitmap.getWidth() / 3.2)), (int) (bitmap.getHeight() - (bitmap.getHeight() / 3.2)));
            int end = bitmap.getPixel((int) (bitmap.getWidth() - (bitmap.getWidth() / 1.2)), (int) (bitmap.getHeight() - (bitmap.getHeight() / 1.2)));

            // RIGHT_LEFT lays the colors from the right edge to the left, so the sample nearest
            // the bottom-right corner colors the right side.
            GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, new int[]{start, middle, end});

            imageUpperHeader.setBackgroundDrawable(gradient);
        }
    }

    /**
     * Both fades take 170 ms with an accelerating curve. They are built once in prepareView and
     * reused on each threshold crossing.
     */
    private void setAnimations() {
        fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        fadeOut.setDuration(170);

        fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setInterpolator(new AccelerateInterpolator());
        fadeIn.setDuration(170);
    }

    // region Toggle Group Notification Request
    public void toggleGroupNotification() {

        // The dialog stays up until the response or the error arrives, and repeated calls do not
        // stack a second dialog.
        if (!loadingDialog.isShow())
            loadingDialog.showDialog(getContext());

        // The request carries only the group id, so the switch position itself is never sent.
        APIClient.getInstance()
                .postToggleGroupNotification(new APIPostToggleGroupNotificationRequest(data.getGroupId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIPostToggleGroupNotificationResponse>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        Log.i("ServerRequest", " " + "Put Toggle Group Notification" + " " + "subscribed");
                        // Each request hands its Disposable to the shared APIClient instance.
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull APIPostToggleGroupNotificationResponse apiPostToggleGroupNotificationResponse) {
                        Log.i("ServerRequest", " " + "Put Toggle Group Notification" + " " + "responded");
                        loadingDialog.dismissDialog();
                        // Kept in step with the server, so binding the data again shows the choice.
                        data.setMuted(!switchNotification.isChecked());
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        Log.e("ServerRequest", " " + "Put Toggle Group Notification" + " " + "error: " + e);
                        loadingDialog.dismissDialog();
                        canPutToggle = false;
                        // On failure the switch is flipped back with canPutToggle lowered, so the
                        // revert sends nothing.
                        switchNotification.setChecked(!switchNotification.isChecked());
                        canPutToggle = true;
                        new ErrorUtility(MainActivity.instance(), e, null, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                // Try again first restores the switch to the state the user
                                // picked, again without a request, and then resends the toggle.
                                canPutToggle = false;
                                switchNotification.setChecked(!switchNotification.isChecked());
                                canPutToggle = true;
                                toggleGroupNotification();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " " + "Put Toggle Group Notification" + " " + "completed");
                    }
                });
    }
    // endregion

    //region Toggle Block Member Request

    public void postToggleBlockMember(String memberId, Integer blockType) {
        APIPostToggleBlockMemberRequest model = new APIPostToggleBlockMemberRequest(memberId, blockType);
        APIClient.getInstance()
                .postToggleBlockMember(model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIPostToggleBlockMemberResponse>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        Log.i("ServerRequest", " " + "Post Toggle Block Member" + " " + "subscribed");
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull APIPostToggleBlockMemberResponse response) {
                        Log.i("ServerRequest", " " + "Post Toggle Block Member" + " " + "responded");
                        // Stores the block state that the server returns, so data follows the
                        // server's answer rather than the requested type.
                        data.setYouBlockedMemberMessage(response.getResult().isBlockMessage());
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        Log.e("ServerRequest", " " + "Post Toggle Block Member" + " " + "error: " + e);
                        new ErrorUtility(MainActivity.instance(), e, null, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                // The retry resends with the same member id and block type.
                                postToggleBlockMember(memberId, blockType);
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " " + "Post Toggle Block Member" + " " + "completed");
                    }
                });
    }
    // endregion

    // region Exit Group Request
    public void exitGroupRequest() {
        APIPostExitGroupRequest apiPostExitGroupRequest = new APIPostExitGroupRequest(data.getGroupId());
        APIClient.getInstance()
                .postExitGroup(apiPostExitGroupRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIPostExitGroupResponse>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        Log.i("ServerRequest", " " + "Exit Group" + " " + "subscribed");
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull APIPostExitGroupResponse apiPostExitGroupResponse) {
                        Log.i("ServerRequest", " " + "Exit Group" + " " + "responded");
                        // Two back presses pop this screen and the one beneath it. The server's
                        // message is then shown as a success snack.
                        MainActivity.instance().onBackPressed();
                        MainActivity.instance().onBackPressed();
                        CustomSnackBar.getInstance().showSnack(MainActivity.instance(), AppConstants.SnackBarTypes.SUCCESS_TYPE, false, false, null, apiPostExitGroupResponse.getMessage(), null, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                            }
                        });
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        Log.e("ServerRequest", " " + "Exit Group" + " " + "error: " + e);
                        new ErrorUtility(MainActivity.instance(), e, null, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                // The retry repeats the request with whatever group id data holds
                                // at that time.
                                exitGroupRequest();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " " + "Exit Group" + " " + "completed");
                    }
                });
    }
    // endregion

    // region Delete Group Request
    public void deleteGroupRequest() {
        // Delete goes by group id only. Its success path matches exit: two back presses, then a
        // success snack with the server's message.
        APIClient.getInstance().deleteGroup(data.getGroupId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIDeleteGroupResponse>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        Log.i("ServerRequest", " " + "Delete Group" + " " + "subscribed");
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull APIDeleteGroupResponse apiDeleteGroupResponse) {
                        Log.i("ServerRequest", " " + "Delete Group" + " " + "responded");
                        MainActivity.instance().onBackPressed();
                        MainActivity.instance().onBackPressed();
                        CustomSnackBar.getInstance().showSnack(MainActivity.instance(), AppConstants.SnackBarTypes.SUCCESS_TYPE, false, false, null, apiDeleteGroupResponse.getMessage(), null, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                            }
                        });
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        Log.e("ServerRequest", " " + "Delete Group" + " " + "error: " + e);
                        new ErrorUtility(MainActivity.instance(), e, null, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                deleteGroupRequest();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " " + "Delete Group" + " " + "completed");
                    }
                });
    }
    // endregion

    // region Receive Of Edit Group Activity
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from the edit activity is applied; any other result leaves data
        // untouched.
        if (requestCode == EDIT_GROUP_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // The parameter data is the result Intent and shadows the field, so the group object
            // is reached as this.data below.
            String title = data.getStringExtra("GroupTitle");
            String avatarUrl = data.getStringExtra("AvatarImageUrl");

            this.data.setGroupTitle(title);
            // One returned URL is stored as both the thumbnail and the full avatar. setGroupInfo
            // then rebinds the header, the texts and the pager.
            this.data.setAvatarImageThumbUrl(avatarUrl);
            this.data.setAvatarImageUrl(avatarUrl);
            setGroupInfo();
        }
    }
    // endregion
}

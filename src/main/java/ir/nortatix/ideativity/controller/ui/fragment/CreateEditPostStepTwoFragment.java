/*
 * Shows the second step of creating or editing a post: a preview of what step one produced, a set
 * of switches and pickers for publishing options, and the request that sends the post to the
 * server. All working state lives in static fields of CreateEditPostStepOneFragment (the post
 * object `data`, `postID`, `postType`, the media and attachment lists and the removed-id lists),
 * which this fragment reads and changes in place. `onViewCreated` runs `prepareToolbar`, then
 * `prepareView`, which fills defaults and widgets from `data` before attaching listeners and then
 * hides options by post type. The toolbar's text button calls `postCreatePost` when `postID` is
 * null and `putEditPost` otherwise. Both upload only files that have no server id, show one
 * combined progress bar, and close the host activity with RESULT_OK on success.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.activity.CreateEditPostActivity;
import ir.nortatix.ideativity.controller.ui.adapter.ManagedPagesAdapter;
import ir.nortatix.ideativity.controller.ui.component.bottomSheet.AgeRangeBottomSheet;
import ir.nortatix.ideativity.controller.ui.component.bottomSheet.PublishTypeBottomSheet;
import ir.nortatix.ideativity.controller.ui.component.bottomSheet.SetGiftBottomSheet;
import ir.nortatix.ideativity.controller.ui.component.customGlide.GlideApp;
import ir.nortatix.ideativity.controller.ui.component.dialog.DateTimeDialog;
import ir.nortatix.ideativity.controller.ui.component.dialog.LoadingDialog;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.domParser.ProgressRequestBody;
import ir.nortatix.ideativity.model.apiObject.APIPostCreatePostResponse;
import ir.nortatix.ideativity.model.apiObject.APIPutEditPostResponse;
import ir.nortatix.ideativity.model.baseObject.FileProgressObj;
import ir.nortatix.ideativity.model.baseObject.MemberObj;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;
import ir.nortatix.ideativity.utility.constant.AppConstants;
import ir.nortatix.ideativity.utility.constant.ServerConstants;
import ir.nortatix.ideativity.utility.sharedPreference.GetSharedPreference;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MultipartBody;

import static ir.nortatix.ideativity.controller.ui.fragment.CreateEditPostStepOneFragment.data;
import static ir.nortatix.ideativity.controller.ui.fragment.CreateEditPostStepOneFragment.managedPageMembers;
import static ir.nortatix.ideativity.controller.ui.fragment.CreateEditPostStepOneFragment.postAttachmentFiles;
import static ir.nortatix.ideativity.controller.ui.fragment.CreateEditPostStepOneFragment.postID;
import static ir.nortatix.ideativity.controller.ui.fragment.CreateEditPostStepOneFragment.postMediaFiles;
import static ir.nortatix.ideativity.controller.ui.fragment.CreateEditPostStepOneFragment.postType;
import static ir.nortatix.ideativity.controller.ui.fragment.CreateEditPostStepOneFragment.removedAttachmentFileIds;
import static ir.nortatix.ideativity.controller.ui.fragment.CreateEditPostStepOneFragment.removedMediaFileIds;
import static ir.nortatix.ideativity.controller.ui.fragment.CreateEditPostStepOneFragment.removedOptionIds;

/**
 * Fragment for the options step; every option the user picks is written straight into the shared
 * `data` object, so the create and edit requests send whatever `data` holds when the button is
 * pressed.
 */
public class CreateEditPostStepTwoFragment extends Fragment {

    /**
     * Bundle keys used by `newInstance` and read back in `onCreate`; the values they carry end up
     * only in `mParam1` and `mParam2`.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.layoutTextTitle)
    LinearLayout layoutTextTitle;
    @BindView(R.id.buttonTextToolbar)
    LinearLayout buttonTextToolbar;
    @BindView(R.id.buttonBackToolbar)
    MaterialRippleLayout buttonBackToolbar;
    @BindView(R.id.textTitleToolbar)
    TextView textTitleToolbar;
    @BindView(R.id.textButtonRightToolbar)
    TextView textButtonRightToolbar;
    @BindView(R.id.layoutManagedPages)
    ConstraintLayout layoutManagedPages;
    @BindView(R.id.recyclerManagedPages)
    RecyclerView recyclerManagedPages;
    @BindView(R.id.imageThird)
    RoundedImageView imageThird;
    @BindView(R.id.imageSecond)
    RoundedImageView imageSecond;
    @BindView(R.id.imageFirst)
    RoundedImageView imageFirst;
    @BindView(R.id.imagePostType)
    ImageView imagePostType;
    @BindView(R.id.textTitlePost)
    TextView textTitlePost;
    @BindView(R.id.textDescriptionPost)
    TextView textDescriptionPost;
    @BindView(R.id.layoutPostType)
    LinearLayoutCompat layoutPostType;
    @BindView(R.id.buttonComment)
    MaterialRippleLayout buttonComment;
    @BindView(R.id.switchComment)
    SwitchCompat switchComment;
    @BindView(R.id.imageDapit)
    ImageView imageDapit;
    @BindView(R.id.textPublicPrice)
    TextView textPublicPrice;
    @BindView(R.id.layoutPublicPrice)
    LinearLayout layoutPublicPrice;
    @BindView(R.id.buttonDapit)
    MaterialRippleLayout buttonDapit;
    @BindView(R.id.switchDapit)
    SwitchCompat switchDapit;
    @BindView(R.id.buttonPublishLater)
    MaterialRippleLayout buttonPublishLater;
    @BindView(R.id.switchPublishLater)
    SwitchCompat switchPublishLater;
    @BindView(R.id.buttonDeleteAutomatically)
    MaterialRippleLayout buttonDeleteAutomatically;
    @BindView(R.id.switchDeleteAutomatically)
    SwitchCompat switchDeleteAutomatically;
    @BindView(R.id.buttonSetGift)
    MaterialRippleLayout buttonSetGift;
    @BindView(R.id.switchSetGift)
    SwitchCompat switchSetGift;
    @BindView(R.id.buttonFeminine)
    MaterialRippleLayout buttonFeminine;
    @BindView(R.id.switchFeminine)
    SwitchCompat switchFeminine;
    @BindView(R.id.buttonAgeRange)
    MaterialRippleLayout buttonAgeRange;
    @BindView(R.id.textAgeRange)
    TextView textAgeRange;
    @BindView(R.id.buttonPublishType)
    MaterialRippleLayout buttonPublishType;
    @BindView(R.id.textPublishType)
    TextView textPublishType;
    @BindView(R.id.buttonShowResult)
    MaterialRippleLayout buttonShowResult;
    @BindView(R.id.switchShowResult)
    SwitchCompat switchShowResult;
    @BindView(R.id.textGiftCount)
    TextView textGiftCount;
    @BindView(R.id.textTitleDeleteAutomatically)
    TextView textTitleDeleteAutomatically;
    @BindView(R.id.textTimeDeleteAutomatically)
    TextView textTimeDeleteAutomatically;
    @BindView(R.id.textTimePublishLater)
    TextView textTimePublishLater;
    /**
     * One dialog instance is reused for every upload; `isShow` is checked before showing it, so a
     * retry started from the error snackbar does not stack a second dialog.
     */
    LoadingDialog loadingDialog = new LoadingDialog();
    /**
     * Timestamp from SystemClock.elapsedRealtime of the last accepted click, shared by every
     * button here, so a fast tap on one control also blocks a tap on another until the helper's
     * check passes again.
     */
    long myLastClickTime = 0;
    /**
     * One entry per file being uploaded in the current request, holding its path and a 0–100
     * progress; the summed progress drives the loading dialog, and the list is cleared at the
     * start of each request.
     */
    List<FileProgressObj> fileProgressObjList = new ArrayList<>();
    /**
     * Created only when there is at least one managed page, so it stays null when the page list is
     * null or empty.
     */
    ManagedPagesAdapter managedPagesAdapter;
    private String mParam1;
    private String mParam2;

    public CreateEditPostStepTwoFragment() {
        // Required empty public constructor
    }


    /**
     * Factory that stores the two strings in the arguments bundle, so they are available again
     * after the system recreates the fragment.
     */
    public static CreateEditPostStepTwoFragment newInstance(String param1, String param2) {
        CreateEditPostStepTwoFragment fragment = new CreateEditPostStepTwoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them both fields stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates without attaching to the container (attachToRoot is false), because the
        // fragment manager adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_create_edit_post_step_two, container, false);
        // Binds the @BindView fields to this view; every later method touches these fields, so it
        // must run before `onViewCreated`.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The toolbar goes first because `prepareToolbar` attaches the next/back listeners, and
        // `prepareView` then sets up the option widgets.
        prepareToolbar();
        prepareView();
    }

    /**
     * Makes the back button, title and right-hand text button visible, labels the text button
     * "next" and picks one of six titles: new or edit (by whether `postID` is null), each for
     * advertisement, poll or any other type.
     */
    private void prepareToolbar() {
        initializeToolbar();
        buttonBackToolbar.setVisibility(View.VISIBLE);
        layoutTextTitle.setVisibility(View.VISIBLE);
        buttonTextToolbar.setVisibility(View.VISIBLE);
        textButtonRightToolbar.setText(R.string.next);

        // A null `postID` means a new post; a non-null one means an existing post is being edited.
        if (postID == null) {
            if (postType == ServerConstants.PostType.ADVERTISEMENT)
                textTitleToolbar.setText(R.string.new_advertise_toolbar);
            else if (postType == ServerConstants.PostType.POLL)
                textTitleToolbar.setText(R.string.new_survey_toolbar);
            else
                textTitleToolbar.setText(R.string.new_content_toolbar);
        } else {
            if (postType == ServerConstants.PostType.ADVERTISEMENT)
                textTitleToolbar.setText(R.string.edit_advertise);
            else if (postType == ServerConstants.PostType.POLL)
                textTitleToolbar.setText(R.string.edit_survey);
            else
                textTitleToolbar.setText(R.string.edit_post);
        }
    }

    /**
     * Order matters. `setFirstData` sets the switches before `initializeView` attaches their
     * change listeners, so restoring a checked switch does not open the date dialog or gift sheet.
     * `changeLayoutByPostType` runs last, so its GONE calls override any visibility set earlier.
     */
    private void prepareView() {
        setFirstData();
        initializeView();
        changeLayoutByPostType();
    }

    /**
     * Fills the preview and page list, then, for each option in `data`, either writes a default
     * when the value is null or shows the stored value. As a result, `data` holds no nulls for
     * these options when the request is built.
     */
    public void setFirstData() {

        setPostInfo();

        // The page chooser is shown only for a non-null, non-empty list; the null and empty cases
        // both hide it.
        if (managedPageMembers != null) {
            if (managedPageMembers.size() > 0) {
                layoutManagedPages.setVisibility(View.VISIBLE);
                // When no page was chosen yet, the first managed page becomes the default, so a
                // request always carries a page id whenever pages exist.
                if (data.getFkPageId() == null)
                    data.setFkPageId(managedPageMembers.get(0).getPageId());
                // The adapter gets the current page id so it can mark it; its click callback only
                // rewrites `data`'s page id, so the last tapped page wins.
                managedPagesAdapter = new ManagedPagesAdapter(getContext(), data.getFkPageId(), CreateEditPostActivity.instance(), new ManagedPagesAdapter.OnItemClickListener() {
                    @Override
                    public void onSelected(MemberObj memberPage) {
                        data.setFkPageId(memberPage.getPageId());
                    }
                });
                // Vertical scrolling is disabled on the list's layout manager, so the list does
                // not scroll by itself.
                recyclerManagedPages.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                recyclerManagedPages.setAdapter(managedPagesAdapter);
                // Items are added after the adapter is attached to the RecyclerView.
                managedPagesAdapter.addAll(managedPageMembers);
            } else
                layoutManagedPages.setVisibility(View.GONE);
        } else
            layoutManagedPages.setVisibility(View.GONE);


        //-----------First Data-----------
        if (data.getSubmitCommentPermitStatus() == null) {
            // Defaults: comments allowed and the Dapit option on; publish later, delete
            // automatically, feminine and show-result off; no prize; ages 0–100; just followers.
            // For a post coming back from step one or loaded for editing, stored values replace
            // these.
            data.setSubmitCommentPermitStatus(true);
            switchComment.setChecked(true);
        } else
            switchComment.setChecked(data.getSubmitCommentPermitStatus());

        // Same pattern as the comment option: a null status becomes true in both `data` and the
        // switch.
        if (data.getDepositTokenStatus() == null) {
            data.setDepositTokenStatus(true);
            switchDapit.setChecked(true);
        } else
            switchDapit.setChecked(data.getDepositTokenStatus());

        // For publish later, the time label is only touched when a status already exists. When the
        // status is true, it shows the stored publish date converted with the Jalali local-time
        // helper.
        if (data.getAutoPublishStatus() == null) {
            data.setAutoPublishStatus(false);
            switchPublishLater.setChecked(false);
        } else {
            switchPublishLater.setChecked(data.getAutoPublishStatus());
            // The switch's state was just set from `data`, so reading `isChecked` here is the same
            // as reading the stored status.
            if (switchPublishLater.isChecked()) {
                textTimePublishLater.setVisibility(View.VISIBLE);
                textTimePublishLater.setText(AppUtility.getInstance().getJalaliDateTimeBasedOnLocalTimeZone(
                        data.getAutoPublishDatetime(), true, true));
            } else
                textTimePublishLater.setVisibility(View.GONE);
        }

        // Mirrors publish later, but with the expire date and the delete-time label.
        if (data.getAutoDeleteStatus() == null) {
            data.setAutoDeleteStatus(false);
            switchDeleteAutomatically.setChecked(false);
        } else {
            switchDeleteAutomatically.setChecked(data.getAutoDeleteStatus());
            if (switchDeleteAutomatically.isChecked()) {
                textTimeDeleteAutomatically.setVisibility(View.VISIBLE);
                textTimeDeleteAutomatically.setText(AppUtility.getInstance().getJalaliDateTimeBasedOnLocalTimeZone(
                        data.getAutoExpireDatetime(), true, true));
            } else
                textTimeDeleteAutomatically.setVisibility(View.GONE);
        }

        // Null becomes false, and the switch follows.
        if (data.getWomanContent() == null) {
            data.setWomanContent(false);
            switchFeminine.setChecked(false);
        } else
            switchFeminine.setChecked(data.getWomanContent());

        // A prize is shown as switched on only for READY_TO_PAY, with the blocked token amount and
        // the "dapit" word in the count label. For example, 5 shows "5 " followed by that string.
        // Any other non-null status leaves the switch off and hides the count.
        if (data.getAwardStatus() == null) {
            data.setAwardStatus(ServerConstants.AwardStatusEnum.NO_PRIZE);
            switchSetGift.setChecked(false);
        } else if (data.getAwardStatus() == ServerConstants.AwardStatusEnum.READY_TO_PAY) {
            switchSetGift.setChecked(true);
            textGiftCount.setVisibility(View.VISIBLE);
            textGiftCount.setText(data.getBlockedAwardTokenAmount() + " " + getResources().getString(R.string.dapit));

        } else {
            switchSetGift.setChecked(false);
            textGiftCount.setVisibility(View.GONE);
        }

        // The show-result option applies to polls; `changeLayoutByPostType` hides its row for
        // every other type.
        if (data.getShowPollResultToParticipant() == null) {
            data.setShowPollResultToParticipant(false);
            switchShowResult.setChecked(false);
        } else {
            switchShowResult.setChecked(data.getShowPollResultToParticipant());
        }

        // The range is tested only through `ageLimitTo`. A null upper bound resets both ends to 0
        // and 100, which this screen treats as "all ages".
        if (data.getAgeLimitTo() == null) {
            data.setAgeLimitFrom(0);
            data.setAgeLimitTo(100);
            textAgeRange.setText(getResources().getString(R.string.all_age_ranges));
        } else if ((data.getAgeLimitFrom() == 0 && data.getAgeLimitTo() == 100)) {
            textAgeRange.setText(getResources().getString(R.string.all_age_ranges));
        } else {
            // Example: from 18 and to 30 produce the "between" string, " 18 ", the "and" string, "
            // 30 " and the "years old" string.
            textAgeRange.setText(getResources().getString(R.string.between) + " " + data.getAgeLimitFrom() + " "
                    + getResources().getString(R.string.and) + " " + data.getAgeLimitTo() + " "
                    + getResources().getString(R.string.years_old));
        }

        // A null publish type becomes JUST_FOLLOWERS. The price badge (`imageDapit` and
        // `layoutPublicPrice`) is shown only for PUBLIC.
        if (data.getFkPublishTypeId() == null) {
            data.setFkPublishTypeId(ServerConstants.PublishTypeEnum.JUST_FOLLOWERS);
            imageDapit.setVisibility(View.GONE);
            layoutPublicPrice.setVisibility(View.GONE);
            textPublishType.setText(getResources().getString(R.string.just_followers));
        } else if (data.getFkPublishTypeId() == ServerConstants.PublishTypeEnum.PUBLIC) {
            textPublishType.setText(getResources().getString(R.string.publish_type_public));
            // For PUBLIC, the badge appears only when the server price is non-null and not zero. A
            // positive price also gets the sum background and text colour; a negative price keeps
            // the layout's default styling but still shows its number.
            if (ServerConstants.PAY_TOKEN_FOR_CREATE_PUBLISH_POST != null &&
                    ServerConstants.PAY_TOKEN_FOR_CREATE_PUBLISH_POST != 0) {
                layoutPublicPrice.setVisibility(View.VISIBLE);
                imageDapit.setVisibility(View.VISIBLE);
                if (ServerConstants.PAY_TOKEN_FOR_CREATE_PUBLISH_POST > 0) {
                    layoutPublicPrice.setBackground(getResources().getDrawable(R.drawable.shape_background_sum_dapit));
                    textPublicPrice.setTextColor(getResources().getColor(R.color.textView_sum_dapit));
                }
                textPublicPrice.setText(String.valueOf(ServerConstants.PAY_TOKEN_FOR_CREATE_PUBLISH_POST));
            } else {
                layoutPublicPrice.setVisibility(View.GONE);
                imageDapit.setVisibility(View.GONE);
            }
        } else if (data.getFkPublishTypeId() == ServerConstants.PublishTypeEnum.PRIVATE) {
            imageDapit.setVisibility(View.GONE);
            layoutPublicPrice.setVisibility(View.GONE);
            textPublishType.setText(getResources().getString(R.string.private_publish_type));
        } else if (data.getFkPublishTypeId() == ServerConstants.PublishTypeEnum.JUST_FOLLOWERS) {
            imageDapit.setVisibility(View.GONE);
            layoutPublicPrice.setVisibility(View.GONE);
            textPublishType.setText(getResources().getString(R.string.just_followers));
        }
    }

    /**
     * Shows up to three media previews and the post type badge. Media index 0 goes into
     * `imageThird`, index 1 into `imageSecond` and index 2 into `imageFirst`. Missing slots and
     * files that are neither image nor video get the light or dark placeholder, chosen by the
     * dark-mode preference.
     */
    public void setPostInfo() {
        // With no media at all, the else branch sets placeholders on all three slots.
        if (postMediaFiles.size() > 0) {
            // Only IMAGE and VIDEO entries are loaded through Glide from their file URL, with the
            // app's post placeholder applied while loading.
            if (postMediaFiles.get(0).getFileTypeId() == ServerConstants.PostFileType.VIDEO || postMediaFiles.get(0).getFileTypeId() == ServerConstants.PostFileType.IMAGE) {
                GlideApp
                        .with(this)
                        .load(postMediaFiles.get(0).getFileUrl())
                        .apply(MyApplication.getInstance().getPostPlaceHolder())
                        .into(imageThird);
            } else {
                // Any other file type cannot be previewed, so a placeholder matching the dark-mode
                // setting is used.
                if (GetSharedPreference.getInstance().isDarkMode(MyApplication.getInstance().getApplicationContext()))
                    imageThird.setImageResource(R.drawable.ic_place_holder_post_dark);
                else
                    imageThird.setImageResource(R.drawable.ic_place_holder_post);
            }

            // With only one media file, the second and third slots still get placeholders, so no
            // view keeps an image from an earlier state.
            if (postMediaFiles.size() > 1) {
                if (postMediaFiles.get(1).getFileTypeId() == ServerConstants.PostFileType.VIDEO || postMediaFiles.get(1).getFileTypeId() == ServerConstants.PostFileType.IMAGE) {
                    GlideApp
                            .with(this)
                            .load(postMediaFiles.get(1).getFileUrl())
                            .apply(MyApplication.getInstance().getPostPlaceHolder())
                            .into(imageSecond);
                } else {
                    if (GetSharedPreference.getInstance().isDarkMode(MyApplication.getInstance().getApplicationContext()))
                        imageSecond.setImageResource(R.drawable.ic_place_holder_post_dark);
                    else
                        imageSecond.setImageResource(R.drawable.ic_place_holder_post);
                }
            } else {
                if (GetSharedPreference.getInstance().isDarkMode(MyApplication.getInstance().getApplicationContext()))
                    imageSecond.setImageResource(R.drawable.ic_place_holder_post_dark);
                else
                    imageSecond.setImageResource(R.drawable.ic_place_holder_post);
            }

            // The third media file, when present, goes into `imageFirst`.
            if (postMediaFiles.size() > 2) {
                if (postMediaFiles.get(2).getFileTypeId() == ServerConstants.PostFileType.VIDEO || postMediaFiles.get(2).getFileTypeId() == ServerConstants.PostFileType.IMAGE) {
                    GlideApp
                            .with(this)
                            .load(postMediaFiles.get(2).getFileUrl())
                            .apply(MyApplication.getInstance().getPostPlaceHolder())
                            .into(imageFirst);
                } else {
                    if (GetSharedPreference.getInstance().isDarkMode(MyApplication.getInstance().getApplicationContext()))
                        imageFirst.setImageResource(R.drawable.ic_place_holder_post_dark);
                    else
                        imageFirst.setImageResource(R.drawable.ic_place_holder_post);
                }
            } else {
                if (GetSharedPreference.getInstance().isDarkMode(MyApplication.getInstance().getApplicationContext()))
                    imageFirst.setImageResource(R.drawable.ic_place_holder_post_dark);
                else
                    imageFirst.setImageResource(R.drawable.ic_place_holder_post);
            }
        } else {
            // Same dark-mode choice as above, applied to all three slots at once.
            if (GetSharedPreference.getInstance().isDarkMode(MyApplication.getInstance().getApplicationContext())) {
                imageThird.setImageResource(R.drawable.ic_place_holder_post_dark);
                imageSecond.setImageResource(R.drawable.ic_place_holder_post_dark);
                imageFirst.setImageResource(R.drawable.ic_place_holder_post_dark);
            } else {
                imageThird.setImageResource(R.drawable.ic_place_holder_post);
                imageSecond.setImageResource(R.drawable.ic_place_holder_post);
                imageFirst.setImageResource(R.drawable.ic_place_holder_post);
            }
        }


        // This switch reads `data`'s own post type id, while `changeLayoutByPostType` reads the
        // shared `postType` field. An id matching no case leaves the badge as the layout set it.
        switch (data.getFkPostTypeId()) {
            case ServerConstants.PostType.IDEA:
                layoutPostType.setBackground(getResources().getDrawable(R.drawable.shape_background_post_type_idea));
                imagePostType.setImageResource(R.drawable.ic_post_type_idea);
                break;
            case ServerConstants.PostType.CONTENT:
                layoutPostType.setBackground(getResources().getDrawable(R.drawable.shape_background_post_type_content));
                imagePostType.setImageResource(R.drawable.ic_post_type_content);
                break;
            case ServerConstants.PostType.CONCERN:
                layoutPostType.setBackground(getResources().getDrawable(R.drawable.shape_background_post_type_concern));
                imagePostType.setImageResource(R.drawable.ic_post_type_concern);
                break;
            case ServerConstants.PostType.BOOK:
                layoutPostType.setBackground(getResources().getDrawable(R.drawable.shape_background_post_type_book));
                imagePostType.setImageResource(R.drawable.ic_post_type_book);
                break;
            case ServerConstants.PostType.ADVERTISEMENT:
                layoutPostType.setBackground(getResources().getDrawable(R.drawable.shape_background_post_type_advertise));
                imagePostType.setImageResource(R.drawable.ic_post_type_advertise);
                break;
            case ServerConstants.PostType.POLL:
                layoutPostType.setBackground(getResources().getDrawable(R.drawable.shape_background_post_type_poll));
                imagePostType.setImageResource(R.drawable.ic_post_type_poll);
                break;
            default:
                break;
        }
        // The title and description come straight from `data` as set in step one.
        textTitlePost.setText(data.getTitle());
        textDescriptionPost.setText(data.getDescription());
    }

    /**
     * Hides options that do not apply to the post type, then hides further rows when editing.
     * Because it runs after `setFirstData`, these GONE calls take precedence over the VISIBLE
     * calls made there.
     */
    private void changeLayoutByPostType() {
        // Idea, content, concern and book share one layout. Advertisements and polls hide the
        // comment, Dapit, publish-later, feminine, age-range and publish-type rows; only polls
        // keep show-result. Types with no case leave every row visible.
        switch (postType) {
            case ServerConstants.PostType.IDEA:
            case ServerConstants.PostType.CONTENT:
            case ServerConstants.PostType.CONCERN:
            case ServerConstants.PostType.BOOK:
                buttonSetGift.setVisibility(View.GONE);
                buttonShowResult.setVisibility(View.GONE);
                textTitleDeleteAutomatically.setText(getResources().getString(R.string.delete_post_automatically));
                break;
            case ServerConstants.PostType.ADVERTISEMENT:
                buttonComment.setVisibility(View.GONE);
                buttonDapit.setVisibility(View.GONE);
                buttonPublishLater.setVisibility(View.GONE);
                buttonFeminine.setVisibility(View.GONE);
                buttonAgeRange.setVisibility(View.GONE);
                buttonPublishType.setVisibility(View.GONE);
                buttonShowResult.setVisibility(View.GONE);
                textTitleDeleteAutomatically.setText(getResources().getString(R.string.delete_advertise_automatically));
                break;
            case ServerConstants.PostType.POLL:
                buttonComment.setVisibility(View.GONE);
                buttonDapit.setVisibility(View.GONE);
                buttonPublishLater.setVisibility(View.GONE);
                buttonFeminine.setVisibility(View.GONE);
                buttonAgeRange.setVisibility(View.GONE);
                buttonPublishType.setVisibility(View.GONE);
                textTitleDeleteAutomatically.setText(getResources().getString(R.string.delete_survey_automatically));
                break;
        }

        // When editing, the page chooser, publish later, delete automatically and the gift row are
        // hidden, whatever the post type.
        if (postID != null) {
            layoutManagedPages.setVisibility(View.GONE);
            buttonPublishLater.setVisibility(View.GONE);
            buttonDeleteAutomatically.setVisibility(View.GONE);
            buttonSetGift.setVisibility(View.GONE);
        }

    }

    /**
     * Wires the toolbar's text (next) and back buttons, both guarded by the shared click
     * timestamp.
     */
    private void initializeToolbar() {
        // The timestamp is stored before validation and the request, so a second tap during the
        // same window is ignored even if the first tap starts an upload.
        buttonTextToolbar.setOnClickListener(view -> {
            // The click is dropped when the helper's check on the previous accepted click returns
            // true.
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();
            if (checkValidation()) {
                if (postID == null) {
                    postCreatePost();
                } else {
                    putEditPost();
                }
            }

        });

        // Back is delegated to the host activity's `onBackPressed`, reached through its static
        // `instance()` accessor.
        buttonBackToolbar.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();
            CreateEditPostActivity.instance().onBackPressed();
        });
    }

    /**
     * Attaches every option listener. The row clicks only toggle their switch; each switch's
     * change listener then does the real work on `data`, so tapping the row and tapping the switch
     * follow the same path.
     */
    private void initializeView() {
        // Opens the publish-type sheet with the current type. The chosen type is written to `data`
        // first, and the badge and label are then updated from that stored value.
        buttonPublishType.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();
            new PublishTypeBottomSheet(data.getFkPublishTypeId(),new PublishTypeBottomSheet.OnDismissCallBack() {
                @Override
                public void onPublishTypeSelected(int publishType) {
                    data.setFkPublishTypeId(publishType);
                    // For PUBLIC, the badge is made visible first and then hidden again when the
                    // server price is null or zero. The end result matches `setFirstData`.
                    if (data.getFkPublishTypeId() == ServerConstants.PublishTypeEnum.PUBLIC) {
                        imageDapit.setVisibility(View.VISIBLE);
                        layoutPublicPrice.setVisibility(View.VISIBLE);
                        textPublishType.setText(getResources().getString(R.string.publish_type_public));
                        if (ServerConstants.PAY_TOKEN_FOR_CREATE_PUBLISH_POST != null &&
                                ServerConstants.PAY_TOKEN_FOR_CREATE_PUBLISH_POST != 0) {
                            imageDapit.setVisibility(View.VISIBLE);
                            layoutPublicPrice.setVisibility(View.VISIBLE);
                            if (ServerConstants.PAY_TOKEN_FOR_CREATE_PUBLISH_POST > 0) {
                                layoutPublicPrice.setBackground(getResources().getDrawable(R.drawable.shape_background_sum_dapit));
                                textPublicPrice.setTextColor(getResources().getColor(R.color.textView_sum_dapit));
                            }
                            textPublicPrice.setText(String.valueOf(ServerConstants.PAY_TOKEN_FOR_CREATE_PUBLISH_POST));
                        } else {
                            imageDapit.setVisibility(View.GONE);
                            layoutPublicPrice.setVisibility(View.GONE);
                        }
                    } else if (data.getFkPublishTypeId() == ServerConstants.PublishTypeEnum.PRIVATE) {
                        imageDapit.setVisibility(View.GONE);
                        layoutPublicPrice.setVisibility(View.GONE);
                        textPublishType.setText(getResources().getString(R.string.private_publish_type));
                    } else if (data.getFkPublishTypeId() == ServerConstants.PublishTypeEnum.JUST_FOLLOWERS) {
                        imageDapit.setVisibility(View.GONE);
                        layoutPublicPrice.setVisibility(View.GONE);
                        textPublishType.setText(getResources().getString(R.string.just_followers));
                    }
                }

                @Override
                public void onDismiss() {

                }
            }).show(getParentFragmentManager(),
                    "Publish Type Bottomsheet");
        });

        // Opens the age sheet with the current range from `data`. That range is never null here,
        // because `setFirstData` fills it with 0–100 when missing.
        buttonAgeRange.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();
            // The sheet reports its result through `onSetAge`; `onDismiss` does nothing, so
            // closing the sheet without choosing keeps the previous range.
            new AgeRangeBottomSheet(getContext(), data.getAgeLimitFrom(), data.getAgeLimitTo(), new AgeRangeBottomSheet.OnDismissCallBack() {
                @Override
                public void onSetAge(Integer from, Integer to) {
                    // The pair 0 and 100 is shown as "all ages". Any other pair is spelled out,
                    // using the same format as `setFirstData`.
                    if ((from == 0 && to == 100)) {
                        textAgeRange.setText(getResources().getString(R.string.all_age_ranges));
                    } else {
                        textAgeRange.setText(getResources().getString(R.string.between) + " "
                                + from + " " + getResources().getString(R.string.and) + " " + to + " " + getResources().getString(R.string.years_old));
                    }
                    // Both bounds are stored after the label is set. Calling `from == 0` on an
                    // Integer unboxes it, so the sheet must never pass null here.
                    data.setAgeLimitTo(to);
                    data.setAgeLimitFrom(from);
                }

                @Override
                public void onDismiss() {

                }
            }).show(getParentFragmentManager(),
                    "Select Age BottomSheet");
        });

        // The row listeners only flip their switch; the switch's change listener then updates
        // `data`.
        View.OnClickListener giftClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                // Flipping the gift switch here starts the same flow as tapping the switch itself:
                // it opens the sheet when turned on and clears the prize when turned off.
                switchSetGift.setChecked(!switchSetGift.isChecked());
            }
        };

        View.OnClickListener dapitClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                switchDapit.setChecked(!switchDapit.isChecked());
            }
        };

        View.OnClickListener commentClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                switchComment.setChecked(!switchComment.isChecked());
            }
        };

        View.OnClickListener feminineClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                switchFeminine.setChecked(!switchFeminine.isChecked());
            }
        };

        View.OnClickListener showResultClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                switchShowResult.setChecked(!switchShowResult.isChecked());
            }
        };

        View.OnClickListener publishLaterClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                switchPublishLater.setChecked(!switchPublishLater.isChecked());
            }
        };

        View.OnClickListener deleteAutomaticallyClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                switchDeleteAutomatically.setChecked(!switchDeleteAutomatically.isChecked());
            }
        };

        // Mirrors the new state into `data`. Calling `setChecked` with the same value does not
        // fire the listener again, because CompoundButton only notifies on an actual change.
        switchComment.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                data.setSubmitCommentPermitStatus(b);
                switchComment.setChecked(b);
            }
        });

        // Turning the gift on needs a member balance above 1. It opens the gift sheet, which sets
        // READY_TO_PAY and the amount. Turning it off, or lacking balance, resets `data` to
        // NO_PRIZE with a null amount and hides the count.
        switchSetGift.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    // With a balance of 0 or 1, the sheet is not opened. The switch is turned back
                    // off and a Dapit snackbar explains the shortfall.
                    if (ServerConstants.MEMBER_DAPIT_COUNT > 1) {
                        // Shown with the child fragment manager, while the publish-type and age
                        // sheets use the parent's.
                        new SetGiftBottomSheet(getContext(), new SetGiftBottomSheet.OnDismissCallBack() {
                            @Override
                            public void onSetDapit(int dapitCount) {
                                data.setAwardStatus(ServerConstants.AwardStatusEnum.READY_TO_PAY);
                                data.setBlockedAwardTokenAmount(dapitCount);
                                textGiftCount.setVisibility(View.VISIBLE);
                                textGiftCount.setText(data.getBlockedAwardTokenAmount() + " "
                                        + getResources().getString(R.string.dapit));
                            }

                            @Override
                            public void onDismiss() {
                                // Closing the sheet without ever setting an amount leaves the
                                // amount null. The switch then goes back off, and that change runs
                                // the off branch, which sets NO_PRIZE again.
                                if (data.getBlockedAwardTokenAmount() == null) {
                                    switchSetGift.setChecked(false);
                                }
                            }
                        }).show(getChildFragmentManager(),
                                "Set Gift BottomSheet");
                    } else {
                        // `setChecked(false)` below fires this listener once more with `b` false,
                        // repeating the same reset; the snackbar is shown only from this branch.
                        data.setAwardStatus(ServerConstants.AwardStatusEnum.NO_PRIZE);
                        data.setBlockedAwardTokenAmount(null);
                        textGiftCount.setVisibility(View.GONE);
                        switchSetGift.setChecked(false);
                        // The snackbar is created with an empty retry callback, so its action has
                        // no effect.
                        CustomSnackBar.getInstance().showSnack(requireActivity(),
                                AppConstants.SnackBarTypes.DAPIT_TYPE, true, false, null,
                                getResources().getString(R.string.your_dapit_is_not_enough), null,
                                new CustomSnackBar.onClickSnackListener() {
                                    @Override
                                    public void onTryAgain() {

                                    }
                                });
                    }
                } else {
                    data.setAwardStatus(ServerConstants.AwardStatusEnum.NO_PRIZE);
                    data.setBlockedAwardTokenAmount(null);
                    textGiftCount.setVisibility(View.GONE);
                }
            }
        });

        // Same mirroring as the comment switch, for the deposit-token status.
        switchDapit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                data.setDepositTokenStatus(b);
                switchDapit.setChecked(b);
            }
        });

        switchFeminine.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                data.setWomanContent(b);
                switchFeminine.setChecked(b);
            }
        });

        switchShowResult.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                data.setShowPollResultToParticipant(b);
                switchShowResult.setChecked(b);
            }
        });

        // Turning it on opens the date-time dialog in delete mode; only a date chosen with Set
        // turns the status on. Turning it off clears the status and the expire date and hides the
        // time label.
        switchDeleteAutomatically.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    // The dialog is shown with a null third argument.
                    new DateTimeDialog().showDialog(getContext(), AppConstants.DateTimePickerType.DELETE_POST_TYPE, null, new DateTimeDialog.OnDismissCallBack() {
                        @Override
                        public void onDismiss() {
                            // Dismissing the dialog without Set leaves the status false, so the
                            // switch goes back off. That change runs the off branch, which also
                            // nulls the date. The status is never null here, because
                            // `setFirstData` defaults it to false.
                            if (!data.getAutoDeleteStatus()) {
                                switchDeleteAutomatically.setChecked(false);
                            }
                        }

                        @Override
                        public void OnSetClicked(Date date) {
                            // The status is set to true before the date is shown, so a later
                            // dismiss callback sees true and keeps the switch on.
                            data.setAutoDeleteStatus(true);
                            data.setAutoExpireDatetime(date);
                            textTimeDeleteAutomatically.setVisibility(View.VISIBLE);
                            textTimeDeleteAutomatically.setText(AppUtility.getInstance().getJalaliDateTimeBasedOnLocalTimeZone(
                                    data.getAutoExpireDatetime(), true, true));
                        }
                    });
                } else {
                    // Runs both for a user turning the option off and for the dismiss path above.
                    data.setAutoDeleteStatus(false);
                    data.setAutoExpireDatetime(null);
                    textTimeDeleteAutomatically.setVisibility(View.GONE);
                }
            }
        });

        // Same flow as delete automatically, but it stores the publish date through the
        // auto-publish fields and uses the publish mode of the dialog.
        switchPublishLater.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    new DateTimeDialog().showDialog(getContext(), AppConstants.DateTimePickerType.PUBLISH_POST_TYPE, null, new DateTimeDialog.OnDismissCallBack() {
                        @Override
                        public void onDismiss() {
                            // A false status after the dialog closes means no date was set, so the
                            // switch reverts and the off branch clears the date.
                            if (!data.getAutoPublishStatus()) {
                                switchPublishLater.setChecked(false);
                            }
                        }

                        @Override
                        public void OnSetClicked(Date date) {
                            data.setAutoPublishStatus(true);
                            data.setAutoPublishDatetime(date);
                            textTimePublishLater.setVisibility(View.VISIBLE);
                            textTimePublishLater.setText(AppUtility.getInstance().getJalaliDateTimeBasedOnLocalTimeZone(
                                    date, true, true));
                        }
                    });
                } else {
                    // The publish date is nulled together with the status, so `data` never keeps a
                    // date for a disabled option.
                    data.setAutoPublishStatus(false);
                    data.setAutoPublishDatetime(null);
                    textTimePublishLater.setVisibility(View.GONE);
                }
            }
        });

        // The row click listeners are attached last, after every switch already has its change
        // listener, so a row tap always reaches `data`.
        buttonComment.setOnClickListener(commentClickListener);
        buttonDapit.setOnClickListener(dapitClickListener);
        buttonFeminine.setOnClickListener(feminineClickListener);
        buttonShowResult.setOnClickListener(showResultClickListener);
        buttonSetGift.setOnClickListener(giftClickListener);
        buttonPublishLater.setOnClickListener(publishLaterClickListener);
        buttonDeleteAutomatically.setOnClickListener(deleteAutomaticallyClickListener);
    }

    /**
     * Builds multipart parts for new files only, then sends `data` with them through APIClient.
     * The request runs on the io scheduler, and results come back on the main thread.
     */
    public void postCreatePost() {
        // Clearing first means a retry from the error snackbar starts its progress from zero,
        // instead of keeping entries from the failed attempt.
        fileProgressObjList.clear();

        // The dialog is shown once; on a retry it may already be visible, and the check prevents a
        // second show.
        if (!loadingDialog.isShow()) {
            loadingDialog.showDialog(getContext());
            loadingDialog.showProgressBar();
        }

        List<MultipartBody.Part> imageParts = new ArrayList<>();
        List<MultipartBody.Part> attachmentParts = new ArrayList<>();
        // Media entries that have no server file id are local files, read from their file URL as a
        // path. Entries that already have an id are skipped, since they exist on the server.
        for (int i = 0; i < postMediaFiles.size(); i++) {
            if (postMediaFiles.get(i).getPostFileId() == null) {
                File file = new File(postMediaFiles.get(i).getFileUrl());
                // Each file gets its own upload callbacks. Both callbacks recompute the total over
                // the whole list, rather than adding to a running sum.
                ProgressRequestBody fileBody = new ProgressRequestBody(file, new ProgressRequestBody.UploadCallbacks() {
                    @Override
                    public void onProgressUpdate(String filePath, int percentage) {
                        // Entries whose path equals `filePath` take the new percentage, and every
                        // entry's progress is then summed. Example: three files at 100, 40 and 0
                        // give 140 out of a maximum of 300.
                        int sumOfProgresses = 0;
                        for (int i = 0; i < fileProgressObjList.size(); i++) {
                            if (fileProgressObjList.get(i).getFilePath().equals(filePath))
                                fileProgressObjList.get(i).setProgress(percentage);
                            sumOfProgresses += fileProgressObjList.get(i).getProgress();
                        }
                        Log.i("UploadPostProgress : ", String.valueOf(sumOfProgresses));
                        loadingDialog.setProgress(sumOfProgresses);
                    }

                    @Override
                    public void onFinish(String filePath) {
                        // On finish, the matching entries are forced to 100, so a file whose last
                        // progress update was below 100 still counts as complete.
                        int sumOfProgresses = 0;
                        for (int i = 0; i < fileProgressObjList.size(); i++) {
                            if (fileProgressObjList.get(i).getFilePath().equals(filePath))
                                fileProgressObjList.get(i).setProgress(100);
                            sumOfProgresses += fileProgressObjList.get(i).getProgress();
                        }
                        Log.i("UploadPostProgress : ", String.valueOf(sumOfProgresses));
                        loadingDialog.setProgress(sumOfProgresses);
                    }
                });
                // The entry is added with progress 0, so files that have not started still count
                // toward the maximum.
                fileProgressObjList.add(new FileProgressObj(file.getPath(), 0));
                try {
                    // Media go under the form field "ImagesVideosAudios" and attachments under
                    // "Files". The part's file name is the trimmed name, URL-encoded as UTF-8.
                    MultipartBody.Part vFile = MultipartBody.Part.createFormData("ImagesVideosAudios",
                            URLEncoder.encode(file.getName().trim(), "utf-8"), fileBody);
                    imageParts.add(vFile);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }

        // Attachments follow the same rule as media: only entries without a server file id are
        // uploaded.
        for (int i = 0; i < postAttachmentFiles.size(); i++) {
            if (postAttachmentFiles.get(i).getPostFileId() == null) {
                File file = new File(postAttachmentFiles.get(i).getFileUrl());
                ProgressRequestBody fileBody = new ProgressRequestBody(file, new ProgressRequestBody.UploadCallbacks() {
                    @Override
                    public void onProgressUpdate(String filePath, int percentage) {
                        int sumOfProgresses = 0;
                        for (int i = 0; i < fileProgressObjList.size(); i++) {
                            if (fileProgressObjList.get(i).getFilePath().equals(filePath))
                                fileProgressObjList.get(i).setProgress(percentage);
                            sumOfProgresses += fileProgressObjList.get(i).getProgress();
                        }
                        Log.i("UploadPostProgress : ", String.valueOf(sumOfProgresses));
                        loadingDialog.setProgress(sumOfProgresses);
                    }

                    @Override
                    public void onFinish(String filePath) {
                        int sumOfProgresses = 0;
                        for (int i = 0; i < fileProgressObjList.size(); i++) {
                            if (fileProgressObjList.get(i).getFilePath().equals(filePath))
                                fileProgressObjList.get(i).setProgress(100);
                            sumOfProgresses += fileProgressObjList.get(i).getProgress();
                        }
                        Log.i("UploadPostProgress : ", String.valueOf(sumOfProgresses));
                        loadingDialog.setProgress(sumOfProgresses);
                    }
                });
                fileProgressObjList.add(new FileProgressObj(file.getPath(), 0));
                try {
                    MultipartBody.Part vFile = MultipartBody.Part.createFormData("Files",
                            URLEncoder.encode(file.getName().trim(), "utf-8"), fileBody);
                    attachmentParts.add(vFile);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }

        // Each file contributes 100 to the maximum. With no new files the maximum is 0, and the
        // request carries only `data`.
        loadingDialog.setMax(fileProgressObjList.size() * 100);
        // Subscribing starts the request. Nothing else in this fragment keeps the subscription
        // apart from handing it to APIClient.
        APIClient.getInstance().postCreatePost(data, imageParts, attachmentParts).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<APIPostCreatePostResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                Log.i("ServerRequest", " Post Create Post subscribed");
                // The Disposable is handed to APIClient's `setDisposable`, which therefore holds
                // the subscription for this request.
                APIClient.getInstance().setDisposable(d);
            }

            @Override
            public void onNext(APIPostCreatePostResponse createPostResponse) {
                Log.i("ServerRequest", " Post Create Post responded");
                loadingDialog.dismissDialog();
                // The response's `getResult` value replaces the stored member balance, which the
                // gift switch later checks against 1.
                ServerConstants.MEMBER_DAPIT_COUNT = createPostResponse.getResult();
                CustomSnackBar.getInstance().showSnack(requireActivity(),
                        AppConstants.SnackBarTypes.SUCCESS_TYPE, false, false, null,
                        createPostResponse.getMessage(), null, null);

                // The activity is finished only after the delay, so the success snackbar appears
                // first; RESULT_OK is set before finish.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CreateEditPostActivity.instance().setResult(Activity.RESULT_OK);
                        CreateEditPostActivity.instance().finish();
                    }
                }, AppConstants.SETTED_CHANGE_PAGE_DURATION);
            }

            @Override
            public void onError(Throwable e) {
                Log.e("ServerRequest", " Post Create Post error: " + e);
                loadingDialog.dismissDialog();
                // Errors are handed to ErrorUtility with a retry callback that runs this whole
                // method again. The file list is rebuilt and the upload is sent again.
                new ErrorUtility(CreateEditPostActivity.instance(), e, null, new CustomSnackBar.onClickSnackListener() {
                    @Override
                    public void onTryAgain() {
                        postCreatePost();
                    }
                });
            }

            @Override
            public void onComplete() {
                Log.i("ServerRequest", " Post Create Post completed");
            }
        });
    }

    /**
     * Same flow as `postCreatePost`, for an existing post. It also sends the ids of media,
     * attachments and options removed in step one, so the server can drop them.
     */
    public void putEditPost() {
        // Cleared for the same reason as in create: a retry rebuilds the list from scratch.
        fileProgressObjList.clear();

        if (!loadingDialog.isShow()) {
            loadingDialog.showDialog(getContext());
            loadingDialog.showProgressBar();
        }

        List<MultipartBody.Part> imageParts = new ArrayList<>();
        List<MultipartBody.Part> attachmentParts = new ArrayList<>();
        // Files already on the server have an id and are not uploaded again; only new local files
        // become parts.
        for (int i = 0; i < postMediaFiles.size(); i++) {
            if (postMediaFiles.get(i).getPostFileId() == null) {
                File file = new File(postMediaFiles.get(i).getFileUrl());
                ProgressRequestBody fileBody = new ProgressRequestBody(file, new ProgressRequestBody.UploadCallbacks() {
                    @Override
                    public void onProgressUpdate(String filePath, int percentage) {
                        int sumOfProgresses = 0;
                        for (int i = 0; i < fileProgressObjList.size(); i++) {
                            if (fileProgressObjList.get(i).getFilePath().equals(filePath))
                                fileProgressObjList.get(i).setProgress(percentage);
                            sumOfProgresses += fileProgressObjList.get(i).getProgress();
                        }
                        Log.i("UploadPostProgress : ", String.valueOf(sumOfProgresses));
                        loadingDialog.setProgress(sumOfProgresses);
                    }

                    @Override
                    public void onFinish(String filePath) {
                        int sumOfProgresses = 0;
                        for (int i = 0; i < fileProgressObjList.size(); i++) {
                            if (fileProgressObjList.get(i).getFilePath().equals(filePath))
                                fileProgressObjList.get(i).setProgress(100);
                            sumOfProgresses += fileProgressObjList.get(i).getProgress();
                        }
                        Log.i("UploadPostProgress : ", String.valueOf(sumOfProgresses));
                        loadingDialog.setProgress(sumOfProgresses);
                    }
                });
                fileProgressObjList.add(new FileProgressObj(file.getPath(), 0));
                try {
                    MultipartBody.Part vFile = MultipartBody.Part.createFormData("ImagesVideosAudios",
                            URLEncoder.encode(file.getName().trim(), "utf-8"), fileBody);
                    imageParts.add(vFile);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }

        for (int i = 0; i < postAttachmentFiles.size(); i++) {
            if (postAttachmentFiles.get(i).getPostFileId() == null) {
                File file = new File(postAttachmentFiles.get(i).getFileUrl());
                ProgressRequestBody fileBody = new ProgressRequestBody(file, new ProgressRequestBody.UploadCallbacks() {
                    @Override
                    public void onProgressUpdate(String filePath, int percentage) {
                        int sumOfProgresses = 0;
                        for (int i = 0; i < fileProgressObjList.size(); i++) {
                            if (fileProgressObjList.get(i).getFilePath().equals(filePath))
                                fileProgressObjList.get(i).setProgress(percentage);
                            sumOfProgresses += fileProgressObjList.get(i).getProgress();
                        }
                        Log.i("UploadPostProgress : ", String.valueOf(sumOfProgresses));
                        loadingDialog.setProgress(sumOfProgresses);
                    }

                    @Override
                    public void onFinish(String filePath) {
                        int sumOfProgresses = 0;
                        for (int i = 0; i < fileProgressObjList.size(); i++) {
                            if (fileProgressObjList.get(i).getFilePath().equals(filePath))
                                fileProgressObjList.get(i).setProgress(100);
                            sumOfProgresses += fileProgressObjList.get(i).getProgress();
                        }
                        Log.i("UploadPostProgress : ", String.valueOf(sumOfProgresses));
                        loadingDialog.setProgress(sumOfProgresses);
                    }
                });
                fileProgressObjList.add(new FileProgressObj(file.getPath(), 0));
                try {
                    MultipartBody.Part vFile = MultipartBody.Part.createFormData("Files",
                            URLEncoder.encode(file.getName().trim(), "utf-8"), fileBody);
                    attachmentParts.add(vFile);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }

        // The maximum is 100 per new file, as in create.
        loadingDialog.setMax(fileProgressObjList.size() * 100);
        // Unlike create, the three removed-id lists from step one are passed along with `data` and
        // the new parts.
        APIClient.getInstance().putEditPost(data, imageParts, attachmentParts, removedMediaFileIds,
                removedAttachmentFileIds, removedOptionIds).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<APIPutEditPostResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                Log.i("ServerRequest", " Put Edit Post subscribed");
                APIClient.getInstance().setDisposable(d);
            }

            @Override
            public void onNext(APIPutEditPostResponse createPostResponse) {
                Log.i("ServerRequest", " Put Edit Post responded");
                loadingDialog.dismissDialog();
                // The balance is refreshed from the edit response as well.
                ServerConstants.MEMBER_DAPIT_COUNT = createPostResponse.getResult();
                CustomSnackBar.getInstance().showSnack(requireActivity(),
                        AppConstants.SnackBarTypes.SUCCESS_TYPE, false,
                        false, null, createPostResponse.getMessage(), null,
                        null);

                // Same delayed finish with RESULT_OK as after a create.
                new Handler().postDelayed(() -> {
                    CreateEditPostActivity.instance().setResult(Activity.RESULT_OK);
                    CreateEditPostActivity.instance().finish();
                }, AppConstants.SETTED_CHANGE_PAGE_DURATION);
            }

            @Override
            public void onError(Throwable e) {
                Log.e("ServerRequest", " Put Edit Post error: " + e);
                loadingDialog.dismissDialog();
                // Retry reruns `putEditPost` in full.
                new ErrorUtility(CreateEditPostActivity.instance(), e, null, new CustomSnackBar.onClickSnackListener() {
                    @Override
                    public void onTryAgain() {
                        putEditPost();
                    }
                });
            }

            @Override
            public void onComplete() {
                Log.i("ServerRequest", " Put Edit Post completed");
            }
        });
    }

    /**
     * Called by the next button before any request; only a true result lets `postCreatePost` or
     * `putEditPost` run.
     */
    public boolean checkValidation() {
        return true;
    }
}

/*
 * Shows one post and its comment thread, and handles every action a viewer can take on them.
 * onViewCreated wires the toolbar and listeners, then either binds a preset postObj or fetches the
 * post by the "PostID" argument; bindPostDetail fills the views and, when the comment adapter is
 * empty, starts getPostComments, whose setPostComments reveals the content and closes the loading
 * dialog. A single composer sends new comments, replies and edits, with an optional cropped image
 * whose upload progress comes back through the ProgressRequestBody callbacks. The composer keeps
 * its state in shared fields: addCommentObj, commentAttachment, isEdit and the adapter/position
 * pairs saved by the comment adapter callbacks, which postComment and putEditComment read when the
 * server answers. The other actions each send one RxJava request and patch postObj and the
 * matching views in place.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.activity.CreateEditPostActivity;
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.activity.PickCropActivity;
import ir.nortatix.ideativity.controller.ui.adapter.ChildCommentsAdapter;
import ir.nortatix.ideativity.controller.ui.adapter.MentionGroupMemberAdapter;
import ir.nortatix.ideativity.controller.ui.adapter.ParentCommentsAdapter;
import ir.nortatix.ideativity.controller.ui.adapter.PollOptionAdapter;
import ir.nortatix.ideativity.controller.ui.adapter.PostFileAdapter;
import ir.nortatix.ideativity.controller.ui.adapter.PostMediaPagerAdapter;
import ir.nortatix.ideativity.controller.ui.component.bottomSheet.AddPostToBookmarkBottomSheet;
import ir.nortatix.ideativity.controller.ui.component.bottomSheet.PostOptionsBottomSheet;
import ir.nortatix.ideativity.controller.ui.component.bottomSheet.RadioButtonBottomSheet;
import ir.nortatix.ideativity.controller.ui.component.bottomSheet.SendDapitBottomSheet;
import ir.nortatix.ideativity.controller.ui.component.customGlide.GlideApp;
import ir.nortatix.ideativity.controller.ui.component.customTouchableImageView.ZoomableViewPager;
import ir.nortatix.ideativity.controller.ui.component.dialog.AdvertiseReportDialog;
import ir.nortatix.ideativity.controller.ui.component.dialog.BlockDialog;
import ir.nortatix.ideativity.controller.ui.component.dialog.LoadingDialog;
import ir.nortatix.ideativity.controller.ui.component.dialog.UnfollowDialog;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.domParser.ProgressRequestBody;
import ir.nortatix.ideativity.model.apiObject.APIDeletePostResponse;
import ir.nortatix.ideativity.model.apiObject.APIGetFollowersResponse;
import ir.nortatix.ideativity.model.apiObject.APIGetPostCommentsResponse;
import ir.nortatix.ideativity.model.apiObject.APIGetPostDetailResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostAddCommentResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostCreatePostCollectionRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostCreatePostCollectionResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostFollowMemberResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostSendDapitToPostRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostSendDapitToPostResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostToggleBlockMemberRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostToggleBlockMemberResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostTogglePostNotifyResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostTogglePostToCollectionRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostTogglePostToCollectionResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostUnfollowMemberResponse;
import ir.nortatix.ideativity.model.apiObject.APIPutDisablePostAndReleaseDapitsRequest;
import ir.nortatix.ideativity.model.apiObject.APIPutDisablePostAndReleaseDapitsResponse;
import ir.nortatix.ideativity.model.apiObject.APIPutEditCommentResponse;
import ir.nortatix.ideativity.model.baseObject.AddCommentObj;
import ir.nortatix.ideativity.model.baseObject.BookmarkCollectionObj;
import ir.nortatix.ideativity.model.baseObject.CommentObj;
import ir.nortatix.ideativity.model.baseObject.GroupMemberObj;
import ir.nortatix.ideativity.model.baseObject.MemberObj;
import ir.nortatix.ideativity.model.baseObject.PostFileObj;
import ir.nortatix.ideativity.model.baseObject.PostObj;
import ir.nortatix.ideativity.model.dataObject.DataComment;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;
import ir.nortatix.ideativity.utility.constant.AppConstants;
import ir.nortatix.ideativity.utility.constant.ServerConstants;
import ir.nortatix.ideativity.utility.sharedPreference.GetSharedPreference;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import okhttp3.MultipartBody;

import org.neshan.common.model.LatLng;

/**
 * Implements ProgressRequestBody.UploadCallbacks so the body built in onActivityResult can report
 * upload percentages to onProgressUpdate while a comment image is being sent.
 */
public class PostDetailFragment extends Fragment implements ProgressRequestBody.UploadCallbacks {

    /**
     * The post currently shown. If it is set before the view exists, prepareView binds it directly
     * and skips the detail request; swipe refresh sets it back to null to force a refetch. Most
     * click handlers dereference it, so they rely on a bind having happened first.
     */
    public PostObj postObj;
    @BindView(R.id.buttonBackToolbar)
    public MaterialRippleLayout buttonBackToolbar;
    @BindView(R.id.buttonOptionToolbar)
    public MaterialRippleLayout buttonOptionToolbar;
    @BindView(R.id.layoutTextTitle)
    public LinearLayout layoutTextTitle;
    @BindView(R.id.textTitleToolbar)
    public TextView textTitleToolbar;
    @BindView(R.id.layoutInputComment)
    public ConstraintLayout layoutInputComment;
    /**
     * True from the start of a comment send or edit that carries an attachment until onComplete or
     * onError; while it is true the attachment button refuses to open the picker.
     */
    boolean isUploading;
    /**
     * Pixel width of the expanded post-type badge, chosen per post type in bindPostDetail; the
     * badge animation runs between this and minimizeWidthOfPostType.
     */
    int maximizeWidthOfPostType;
    int minimizeWidthOfPostType;
    /**
     * Set while a badge expand/collapse cycle is running so extra taps cannot start overlapping
     * animators; cleared only when the collapse reaches the minimum width.
     */
    boolean isPostTypeOpen = false;
    /**
     * One debounce timestamp shared by nearly every click handler, so an accepted tap on any
     * button makes taps on all the others too early for AppUtility.checkLastClickTimeStatus as
     * well.
     */
    long myLastClickTime = 0;
    /**
     * Multipart part for the image picked for the next comment; null means the comment goes out
     * without an attachment. It is cleared after a successful send or edit and by
     * dismissAttachmentLayout.
     */
    MultipartBody.Part commentAttachment = null;
    /**
     * Collects the fields of the comment being written: post id, text, reply target ids, the idea
     * flag and, when editing, the comment id. It is replaced with a fresh object after each
     * successful send or edit, and editComment rebuilds it.
     */
    AddCommentObj addCommentObj = new AddCommentObj();
    /**
     * Makes the next changeButtonSendCommentStatus call animate even if the empty/non-empty state
     * has not changed, so a switch between idea and plain comment still swaps the send icon and
     * hint.
     */
    boolean isCommentTypeChanged = false;
    LinearLayoutManager linearLayoutManager;
    boolean isLoading;
    boolean isLastPage;
    ParentCommentsAdapter parentCommentsAdapter;
    /**
     * Child adapter of the comment being replied to, saved by onReplyClicked; null means the next
     * postComment adds a top-level comment.
     */
    ChildCommentsAdapter adapterToAddNewComment;
    /**
     * Child adapter holding the reply being edited; null means editComment was given a top-level
     * comment, and putEditComment then updates the parent row instead.
     */
    ChildCommentsAdapter adapterToEditComment;
    /**
     * One-based page index for getPostComments; page 1 makes setPostComments clear the list before
     * adding.
     */
    int pageNumber = 1;
    /**
     * Number of comments in the last page received, compared with the server page size to set
     * isLastPage.
     */
    int itemCount;
    /**
     * True between editComment and a successful putEditComment; the send button then calls
     * putEditComment and reply clicks are ignored.
     */
    boolean isEdit;
    /**
     * Index within the target's replies at which postComment inserts a new reply, given by the
     * adapter through onReplyClicked.
     */
    int positionTOAddNewComment;
    /**
     * Index of the edited reply inside adapterToEditComment and inside the parent's replies list.
     */
    int positionTOEditComment;
    /**
     * Level-one parent id of the comment being edited, as passed to editComment.
     */
    long levelOneCommentForEditComment;
    /**
     * Row of the parent comment receiving a new reply, used to reach its replies list and redraw
     * it.
     */
    int positionOfParentComment;
    /**
     * Row of the parent comment whose reply or own text is being edited.
     */
    int positionOfParentCommentForEdit;
    /**
     * Last send-button state that was drawn: true once text or an attachment was present.
     * changeButtonSendCommentStatus animates only when the real state differs from this.
     */
    boolean canSendComment = false;
    /**
     * One loading dialog shared by the detail, disable and delete requests; the callers check
     * isShow before showing so a second request does not open it twice.
     */
    LoadingDialog loadingDialog = new LoadingDialog();
    PollOptionAdapter pollOptionAdapter;
    PostFileAdapter postFileAdapter;
    PostMediaPagerAdapter postMediaPagerAdapter;
    MentionGroupMemberAdapter mentionGroupMemberAdapter;
    private String mParam1;
    private String mParam2;
    @BindView(R.id.buttonRemoveReply)
    LinearLayout buttonRemoveReply;
    @BindView(R.id.buttonRemoveAttachment)
    LinearLayout buttonRemoveAttachment;
    @BindView(R.id.buttonSendComment)
    MaterialRippleLayout buttonSendComment;
    @BindView(R.id.imageDeletedPost)
    ImageView imageDeletedPost;
    @BindView(R.id.imageNotAvailablePost)
    ImageView imageNotAvailablePost;
    @BindView(R.id.layoutPostType)
    LinearLayoutCompat layoutPostType;
    @BindView(R.id.layoutPostTypeWithoutFile)
    LinearLayoutCompat layoutPostTypeWithoutFile;
    @BindView(R.id.layoutNotificationDisable)
    LinearLayout layoutNotificationDisable;
    @BindView(R.id.layoutDeleteDate)
    LinearLayout layoutDeleteDate;
    @BindView(R.id.layoutPublishDate)
    LinearLayout layoutPublishDate;
    @BindView(R.id.layoutLocation)
    ConstraintLayout layoutLocation;
    @BindView(R.id.layoutDeleted)
    ConstraintLayout layoutDeleted;
    @BindView(R.id.layoutNotAvailable)
    ConstraintLayout layoutNotAvailable;
    @BindView(R.id.layoutSort)
    LinearLayout layoutSort;
    @BindView(R.id.layoutPollGift)
    LinearLayout layoutPollGift;
    @BindView(R.id.layoutPostViewInfo)
    LinearLayout layoutPostViewInfo;
    @BindView(R.id.layoutManagerAvatar)
    LinearLayout layoutManagerAvatar;
    @BindView(R.id.layoutOwnerAvatar)
    LinearLayout layoutOwnerAvatar;
    @BindView(R.id.layoutDonate)
    LinearLayout layoutDonate;
    @BindView(R.id.layoutGivenDapits)
    LinearLayout layoutGivenDapits;
    @BindView(R.id.layoutGivenDapitsWithOutMedia)
    LinearLayout layoutGivenDapitsWithOutMedia;
    @BindView(R.id.layoutDonateWithOutMedia)
    LinearLayout layoutDonateWithOutMedia;
    @BindView(R.id.layoutPostMedia)
    LinearLayout layoutPostMedia;
    @BindView(R.id.cardViewPostMedia)
    CardView cardViewPostMedia;
    @BindView(R.id.layoutCommentAttachment)
    ConstraintLayout layoutCommentAttachment;
    @BindView(R.id.layoutSendButton)
    LinearLayout layoutSendButton;
    @BindView(R.id.layoutRepliedComment)
    ConstraintLayout layoutRepliedComment;
    @BindView(R.id.layoutSortComment)
    LinearLayout layoutSortComment;
    @BindView(R.id.layoutViewPagerIndicator)
    LinearLayout layoutViewPagerIndicator;
    @BindView(R.id.layoutAttachmentShadows)
    LinearLayoutCompat layoutAttachmentShadows;
    @BindView(R.id.layoutAddCommentShadows)
    LinearLayoutCompat layoutAddCommentShadows;
    @BindView(R.id.shadowButtonAddCommentAsIdea)
    View shadowButtonAddCommentAsIdea;
    @BindView(R.id.buttonAddCommentAsIdea)
    MaterialRippleLayout buttonAddCommentAsIdea;
    @BindView(R.id.layoutUploadProgress)
    ConstraintLayout layoutUploadProgress;
    @BindView(R.id.recyclerAttachment)
    RecyclerView recyclerAttachment;
    @BindView(R.id.recyclerComments)
    RecyclerView recyclerComments;
    @BindView(R.id.shadowLineBottomSort)
    View shadowLineBottomSort;
    @BindView(R.id.shadowLineTopSort)
    View shadowLineTopSort;
    @BindView(R.id.recyclerPollOptions)
    RecyclerView recyclerPollOptions;
    @BindView(R.id.layoutConnectionError)
    ConstraintLayout layoutConnectionError;
    @BindView(R.id.scrollViewPostDetail)
    NestedScrollView scrollViewPostDetail;
    @BindView(R.id.swipeRefreshLayoutPostDetail)
    SwipeRefreshLayout swipeRefreshLayoutPostDetail;
    @BindView(R.id.layoutPostDetail)
    ConstraintLayout layoutPostDetail;
    @BindView(R.id.recyclerMentionMembers)
    RecyclerView recyclerMentionMembers;
    @BindView(R.id.viewPagerPostMedia)
    ZoomableViewPager viewPagerPostMedia;
    @BindView(R.id.uploadProgressBar)
    ProgressBar uploadProgressBar;
    @BindView(R.id.editTextComment)
    EditText editTextComment;
    @BindView(R.id.textButtonAdvertiseReport)
    TextView textButtonAdvertiseReport;
    @BindView(R.id.textOwnerName)
    TextView textOwnerName;
    @BindView(R.id.textPostDapitCount)
    TextView textPostDapitCount;
    @BindView(R.id.textPostDapitCountWithOutMedia)
    TextView textPostDapitCountWithOutMedia;
    @BindView(R.id.texPostDapitCountFromUsers)
    TextView texPostDapitCountFromUsers;
    @BindView(R.id.texPostDapitCountFromUsersWithOutMedia)
    TextView texPostDapitCountFromUsersWithOutMedia;
    @BindView(R.id.textCommentCount)
    TextView textCommentCount;
    @BindView(R.id.textCommentCountWithOutMedia)
    TextView textCommentCountWithOutMedia;
    @BindView(R.id.textPostDateTime)
    TextView textPostDateTime;
    @BindView(R.id.textTitlePost)
    TextView textTitlePost;
    @BindView(R.id.textViewCount)
    TextView textViewCount;
    @BindView(R.id.textPostCategoryTitle)
    TextView textPostCategoryTitle;
    @BindView(R.id.textButtonFollow)
    TextView textButtonFollow;
    @BindView(R.id.textButtonLink)
    TextView textButtonLink;
    @BindView(R.id.textPublishDateTime)
    TextView textPublishDateTime;
    @BindView(R.id.textDeleteDateTime)
    TextView textDeleteDateTime;
    @BindView(R.id.textSort)
    TextView textSort;
    @BindView(R.id.textPostType)
    TextView textPostType;
    @BindView(R.id.textPostTypeWithoutFile)
    TextView textPostTypeWithoutFile;
    @BindView(R.id.textPollGiftCount)
    TextView textPollGiftCount;
    @BindView(R.id.textDescriptionPost)
    TextView textDescriptionPost;
    @BindView(R.id.textSignature)
    TextView textSignature;
    @BindView(R.id.textDonateCount)
    TextView textDonateCount;
    @BindView(R.id.textDonateCountWithOutMedia)
    TextView textDonateCountWithOutMedia;
    @BindView(R.id.textFileName)
    TextView textFileName;
    @BindView(R.id.textFileSizeCount)
    TextView textFileSizeCount;
    @BindView(R.id.textFileSizeType)
    TextView textFileSizeType;
    @BindView(R.id.textFileType)
    TextView textFileType;
    @BindView(R.id.textRepliedComment)
    TextView textRepliedComment;
    @BindView(R.id.textUsernameRepliedComment)
    TextView textUsernameRepliedComment;
    @BindView(R.id.givenDapitMemberCount)
    TextView givenDapitMemberCount;
    @BindView(R.id.givenDapitMemberCountWithOutMedia)
    TextView givenDapitMemberCountWithOutMedia;
    @BindView(R.id.imageOwnerAvatar)
    RoundedImageView imageOwnerAvatar;
    @BindView(R.id.imageManagerAvatar)
    RoundedImageView imageManagerAvatar;
    @BindView(R.id.imageUserAvatar)
    RoundedImageView imageUserAvatar;
    @BindView(R.id.imageAttachment)
    RoundedImageView imageAttachment;
    @BindView(R.id.imageLocation)
    RoundedImageView imageLocation;
    @BindView(R.id.imagePostType)
    ImageView imagePostType;
    @BindView(R.id.imagePostTypeWithoutFile)
    ImageView imagePostTypeWithoutFile;
    @BindView(R.id.imageBookmark)
    ImageView imageBookmark;
    @BindView(R.id.imageBookmarkWithOutMedia)
    ImageView imageBookmarkWithOutMedia;
    @BindView(R.id.iconDapit)
    ImageView iconDapit;
    @BindView(R.id.iconDapitWithOutMedia)
    ImageView iconDapitWithOutMedia;
    @BindView(R.id.iconBlueTick)
    ImageView iconBlueTick;
    @BindView(R.id.shadow_bottom_navigation)
    View shadow_bottom_navigation;
    @BindView(R.id.buttonPostBookmarkWithOutMedia)
    MaterialRippleLayout buttonPostBookmarkWithOutMedia;
    @BindView(R.id.buttonPostCommentWithOutMedia)
    MaterialRippleLayout buttonPostCommentWithOutMedia;
    @BindView(R.id.buttonPostDapitWithOutMedia)
    MaterialRippleLayout buttonPostDapitWithOutMedia;
    @BindView(R.id.buttonPostComment)
    MaterialRippleLayout buttonPostComment;
    @BindView(R.id.buttonPostDapitCount)
    LinearLayout buttonPostDapitCount;
    @BindView(R.id.buttonPostDapitCountWithOutMedia)
    LinearLayout buttonPostDapitCountWithOutMedia;
    @BindView(R.id.buttonPostDapit)
    MaterialRippleLayout buttonPostDapit;
    @BindView(R.id.buttonPostBookmark)
    MaterialRippleLayout buttonPostBookmark;
    @BindView(R.id.buttonSort)
    MaterialRippleLayout buttonSort;
    @BindView(R.id.buttonAttachment)
    MaterialRippleLayout buttonAttachment;
    @BindView(R.id.pageIndicator)
    SpringDotsIndicator pageIndicator;
    @BindView(R.id.imageConnectionError)
    ImageView imageConnectionError;
    @BindView(R.id.imageSendButton)
    ImageView imageSendButton;
    /**
     * Collection id chosen or just created in the bookmark sheet; postAddPostToCollection sends it
     * and clears it after success.
     */
    Integer selectedCollectionIdToAddPost;
    /**
     * Index into R.array.commentsFilter of the chosen comment order; it is sent to the server with
     * each page request.
     */
    int filterTypeId = 0;
    /**
     * Both animation fields are reassigned by fadeInView, fadeOutView and
     * changeButtonSendCommentStatus, so they only hold the most recently created animation.
     */
    Animation fadeIn;
    Animation fadeOut;
    /**
     * Request code that onActivityResult matches to recognise the result coming back from
     * PickCropActivity.
     */
    private static final int PICK_AND_CROP_REQUEST_CODE = 12;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Factory that stores the two strings in the arguments bundle under ARG_PARAM1 and ARG_PARAM2,
     * where onCreate reads them back.
     */
    public static PostDetailFragment newInstance(String param1, String param2) {
        PostDetailFragment fragment = new PostDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Copies the two factory strings out of the arguments when the fragment has any.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_post_detail, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Sets up the toolbar listeners and shows the back button and the title text for the detail
     * screen.
     */
    private void prepareToolbar() {
        initializeToolbar();

        buttonBackToolbar.setVisibility(View.VISIBLE);
        layoutTextTitle.setVisibility(View.VISIBLE);

        textTitleToolbar.setText(R.string.post_detail_toolbar);
    }

    /**
     * Creates the mention suggestion adapter only once, so it survives view recreation, attaches
     * it to its list, wires the listeners and then loads or binds the post.
     */
    private void prepareView() {
        if (mentionGroupMemberAdapter == null) {
            mentionGroupMemberAdapter = new MentionGroupMemberAdapter(getContext(), MainActivity.instance(),
                    new MentionGroupMemberAdapter.OnItemClickListener() {
                        // Picking a suggested member replaces the @-word being typed with that
                        // member's account id.
                        @Override
                        public void onItemSelected(GroupMemberObj item) {
                            setMentionIntoEditText(item.getAccountId());
                        }
                    });
        }
        recyclerMentionMembers.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerMentionMembers.setAdapter(mentionGroupMemberAdapter);

        // Listeners go in before the post is bound, so the widgets are wired whichever branch
        // below runs.
        initializeView();

        // No post handed in means a network fetch; a preset post is drawn at once without a detail
        // request.
        if (postObj == null) {
            getPostDetail();
        } else {
            bindPostDetail(postObj);
        }
    }

    /**
     * Back returns through the activity; the options button opens the post options sheet and
     * routes each choice to the matching request or navigation.
     */
    public void initializeToolbar() {
        buttonBackToolbar.setOnClickListener(v -> MainActivity.instance().onBackPressed());

        buttonOptionToolbar.setOnClickListener(v -> {
            // Debounce used across this class: the tap is dropped when the helper reports the last
            // accepted tap as too recent; otherwise the current uptime is stored as the new last
            // accepted tap.
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            } else {
                myLastClickTime = SystemClock.elapsedRealtime();
            }

            // The options sheet needs the loaded post, so taps before the first bind do nothing.
            if (postObj != null) {
                new PostOptionsBottomSheet(getContext(), this, postObj, new PostOptionsBottomSheet.OnDismissCallBack() {

                    @Override
                    public void enableDisableNotification() {
                        // Turning notifications on or off is sent to the server; the local flag is
                        // flipped only after the server replies.
                        postTogglePostNotify();
                    }

                    @Override
                    public void copyLink() {
                        ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        // The copied link is the share base URL followed by the "PostID" argument,
                        // under the post_link label.
                        ClipData clipData = ClipData.newPlainText(getResources().getString(R.string.post_link), ServerConstants.SHARE_POST_BASE_URL + getArguments().getString("PostID"));
                        clipboardManager.setPrimaryClip(clipData);

                        Toast.makeText(getContext(), R.string.post_link_copied, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void share() {
                        // Shares the post title together with the same base URL plus post id that
                        // copyLink produces.
                        AppUtility.getInstance().shareWithOthers(requireActivity(), postObj.getTitle(), ServerConstants.SHARE_POST_BASE_URL + getArguments().getString("PostID"));
                    }

                    @Override
                    public void reportPost() {
                        // The report screen receives the post through a static field, so it must
                        // be set before navigating.
                        ReportPostFragment.item = postObj;

                        MainActivity.instance().mainNav.getNavController().navigate(R.id.postDetailToReportPostAction);
                    }

                    @Override
                    public void unfollow() {
                        // Unfollowing goes through a confirmation dialog; only its unfollow choice
                        // sends the request.
                        UnfollowDialog.getInstance().showDialog(requireActivity(), postObj.getPageOwner(), new UnfollowDialog.OnDismissCallBack() {

                            @Override
                            public void unfollow() {
                                postUnfollowMember(postObj.getPageOwner());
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
                    public void follow() {
                        // Following sends the request straight away with no confirmation.
                        postFollowMember(postObj.getPageOwner());
                    }

                    @Override
                    public void block() {
                        // The block dialog offers three scopes, each sent to postToggleBlockMember
                        // with its own block type constant.
                        BlockDialog.getInstance().showDialog(requireActivity(), postObj.getPageOwner(), new BlockDialog.OnDismissCallBack() {

                            @Override
                            public void blockMember() {
                                postToggleBlockMember(postObj.getPageOwner(), ServerConstants.BlockType.BLOCK_MEMBER);
                            }

                            @Override
                            public void blockPost() {
                                postToggleBlockMember(postObj.getPageOwner(), ServerConstants.BlockType.BLOCK_POST);
                            }

                            @Override
                            public void blockMessage() {
                                postToggleBlockMember(postObj.getPageOwner(), ServerConstants.BlockType.BLOCK_MESSAGE);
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
                    public void editPost() {
                        // The edit flow reads the post id and type from static fields of the first
                        // create/edit step, so both are set before the activity starts.
                        CreateEditPostStepOneFragment.postID = postObj.getPostId();
                        CreateEditPostStepOneFragment.postType = postObj.getPostTypeId();

                        Intent intent = new Intent(MainActivity.instance(), CreateEditPostActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void deletePost() {
                        // Deletion shows the loading dialog and, on success, leaves this screen.
                        postDeletePost();
                    }

                    @Override
                    public void disableAndRelease() {
                        // Disabling the post also updates the cached dapit balance from the reply.
                        putDisablePost();
                    }

                    @Override
                    public void onDismiss() {

                    }
                }).show(getParentFragmentManager(), "PostOptions BottomSheet");
            }
        });
    }

    /**
     * Wires every listener on the post and composer views. It runs once per created view from
     * prepareView, and most handlers read postObj, so they assume a bind has already happened.
     */
    private void initializeView() {

        // Pull-to-refresh drops the cached post and the file, poll, media and comment adapters so
        // bindPostDetail rebuilds them, and resets paging to page 1. The spinner is cleared at
        // once because getPostDetail shows the loading dialog instead.
        swipeRefreshLayoutPostDetail.setOnRefreshListener(() -> {

            postObj = null;

            if (postFileAdapter != null) {
                postFileAdapter = null;
            }

            if (parentCommentsAdapter != null) {
                parentCommentsAdapter = null;
            }

            if (pollOptionAdapter != null) {
                pollOptionAdapter = null;
            }

            postMediaPagerAdapter = null;

            // Paging is reset together with the adapters so the comment request that follows the
            // new bind starts again at page 1 with no load blocked.
            isLastPage = false;
            isLoading = false;
            pageNumber = 1;

            getPostDetail();

            swipeRefreshLayoutPostDetail.setRefreshing(false);
        });

        // Watches the composer to update the send button and to offer @-mention suggestions.
        editTextComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button is refreshed only at length 0 or 1, the points where typing or
                // deleting crosses between empty and non-empty; longer edits leave it as it is.
                if (editTextComment.getText().toString().length() == 0) {
                    changeButtonSendCommentStatus();
                } else if (editTextComment.getText().toString().length() == 1) {
                    changeButtonSendCommentStatus();
                }

                // Show mention suggestions while the last word is a single @-mention
                int count = 0;
                // String.split drops trailing empty strings, so "hi @al" gives ["hi", "@al"], and
                // text made only of spaces gives an empty array, which hides the list at once.
                String[] userNameArrayWithAtSign = editTextComment.getText().toString().split(" ");
                if (userNameArrayWithAtSign.length == 0) {
                    recyclerMentionMembers.setVisibility(View.GONE);
                    return;
                }
                // Counts '@' characters in the last word so a word such as "a@b@c" is not treated
                // as a mention.
                for (int i = 0; i < userNameArrayWithAtSign[userNameArrayWithAtSign.length - 1].length(); i++) {
                    if (userNameArrayWithAtSign[userNameArrayWithAtSign.length - 1].charAt(i) == '@') {
                        count++;
                    }
                }

                // Empty only when the whole text is empty; otherwise it holds the final character.
                String lastChar = (editTextComment.getText().toString().length() > 0) ? String.valueOf(editTextComment.getText().toString().charAt((editTextComment.getText().toString().length() - 1))) : "";
                // Example: "hi @al" has last word "@al" with one '@', so the list is shown and
                // "al" is looked up. A lone "@" passes the test but is too short to query, leaving
                // the list as it was; "hi @al " ends in a space, so the last word is "hi" and the
                // list is hidden.
                if ((userNameArrayWithAtSign[userNameArrayWithAtSign.length - 1].startsWith("@") || (userNameArrayWithAtSign[userNameArrayWithAtSign.length - 1].equals("@"))) && count == 1 && !lastChar.equals("")) {
                    if (userNameArrayWithAtSign[userNameArrayWithAtSign.length - 1].length() > 1) {
                        recyclerMentionMembers.setVisibility(View.VISIBLE);
                        // The query is the word without its single '@'.
                        getMentionMembers(userNameArrayWithAtSign[userNameArrayWithAtSign.length - 1].replaceAll("@", ""));
                    }
                } else {
                    recyclerMentionMembers.setVisibility(View.GONE);
                }
            }
        });

        // Opens the advert's location in any map app; if none can take the geo URI, the in-app map
        // screen is used instead.
        imageLocation.setOnClickListener(v -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            } else {
                myLastClickTime = SystemClock.elapsedRealtime();
            }

            // Locale.ENGLISH forces a dot as decimal separator, so a coordinate of 35.7 is written
            // "35.700000" even on devices whose locale uses a comma, which would break the geo
            // URI.
            String uriBegin = "geo:" + String.format(Locale.ENGLISH, "%f", postObj.getLocation_X()) + "," + String.format(Locale.ENGLISH, "%f", postObj.getLocation_Y());
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uriBegin));
            try {
                startActivity(Intent.createChooser(intent, "Map"));
            } catch (ActivityNotFoundException e) {
                // MapFragment reads its mode and location from static fields, set here just before
                // the navigation.
                MapFragment.type = 0;
                MapFragment.selectedLocation = new LatLng(postObj.getLocation_X(), postObj.getLocation_Y());
                MainActivity.instance().mainNav.getNavController().navigate(R.id.postDetailToMapFragment);
            }
        });

        // Cancels a pending reply: clears the reply ids in addCommentObj and hides the quoted
        // comment.
        buttonRemoveReply.setOnClickListener(v -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            } else {
                myLastClickTime = SystemClock.elapsedRealtime();
            }

            dismissReplyLayout();
        });

        // Removing the attachment also clears commentAttachment, so the send button is refreshed
        // in case the comment is now empty.
        buttonRemoveAttachment.setOnClickListener(v -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            } else {
                myLastClickTime = SystemClock.elapsedRealtime();
            }

            dismissAttachmentLayout();
            changeButtonSendCommentStatus();
        });

        // A new comment needs text or an attachment; in edit mode the request is sent whatever the
        // input holds.
        buttonSendComment.setOnClickListener(v -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            } else {
                myLastClickTime = SystemClock.elapsedRealtime();
            }

            if (!isEdit) {
                if (editTextComment.getText().toString().length() > 0 || commentAttachment != null) {
                    postComment();
                }
            } else {
                putEditComment();
            }
        });

        // The picker result comes back to onActivityResult through PICK_AND_CROP_REQUEST_CODE;
        // while an upload is running the picker is refused with a snackbar.
        buttonAttachment.setOnClickListener(v -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            } else {
                myLastClickTime = SystemClock.elapsedRealtime();
            }

            if (!isUploading) {
                Intent intent = new Intent(MainActivity.instance(), PickCropActivity.class);
                intent.putExtra("fileType", AppConstants.CropperType.COMMENT_ATTACHMENT_PICKER);
                startActivityForResult(intent, PICK_AND_CROP_REQUEST_CODE);
            } else {
                CustomSnackBar.getInstance().showSnack(MainActivity.instance(), AppConstants.SnackBarTypes.ERROR_TYPE, false, false, layoutInputComment, getString(R.string.upload_file_error), null, null);
            }
        });

        // A long press on send toggles idea mode: off, it fades in the overlay and shows the "add
        // as idea" button; on, it switches straight back to a plain comment. Returning true
        // consumes the press so no click follows.
        buttonSendComment.setOnLongClickListener(v -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return true;
            } else {
                myLastClickTime = SystemClock.elapsedRealtime();
            }

            if (!addCommentObj.getNewIdea()) {
                // Skips the fade when the overlay is already showing, so repeated long presses do
                // not restart it.
                if (shadowButtonAddCommentAsIdea.getVisibility() != View.VISIBLE) {
                    fadeInView(shadowButtonAddCommentAsIdea);
                    showButtonAddCommentAsIdea();
                }
            } else {
                addCommentObj.setNewIdea(false);
                // Forces the next status refresh to animate even though the text state is
                // unchanged.
                isCommentTypeChanged = true;
                changeButtonSendCommentStatus();
            }

            return true;
        });

        // Confirms idea mode: hides the choice, sets the idea flag, and forces the send button to
        // redraw with the idea icon and hint.
        buttonAddCommentAsIdea.setOnClickListener(v -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            } else {
                myLastClickTime = SystemClock.elapsedRealtime();
            }
            fadeOutView(shadowButtonAddCommentAsIdea);
            dismissButtonAddCommentAsIdea();
            addCommentObj.setNewIdea(true);
            isCommentTypeChanged = true;
            changeButtonSendCommentStatus();
        });

        // Tapping the dimmed overlay closes the idea choice without changing the comment type.
        shadowButtonAddCommentAsIdea.setOnClickListener(v -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            } else {
                myLastClickTime = SystemClock.elapsedRealtime();
            }
            fadeOutView(shadowButtonAddCommentAsIdea);
            dismissButtonAddCommentAsIdea();
        });

        // One listener for both the with-media and without-media rows opens the list of members
        // who gave dapits to this post.
        View.OnClickListener givenDapitOnCickListener = v -> {

            Bundle bundle = new Bundle();
            bundle.putString("PostID", postObj.getPostId());
            MainActivity.instance().mainNav.getNavController().navigate(R.id.postDetailToPostDapitsAction, bundle);
        };

        layoutGivenDapits.setOnClickListener(givenDapitOnCickListener);
        layoutGivenDapitsWithOutMedia.setOnClickListener(givenDapitOnCickListener);

        // Owner name and avatar both open the owner's profile by account id.
        View.OnClickListener userNameOnClickListener = v -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            } else {
                myLastClickTime = SystemClock.elapsedRealtime();
            }

            Bundle bundle = new Bundle();
            bundle.putString("Username", postObj.getPageOwner().getAccountId());
            MainActivity.instance().mainNav.getNavController().navigate(R.id.postDetailToProfileAction, bundle);
        };

        textOwnerName.setOnClickListener(userNameOnClickListener);
        imageOwnerAvatar.setOnClickListener(userNameOnClickListener);

        // The follow button follows at once, but asks for confirmation before unfollowing.
        textButtonFollow.setOnClickListener(v -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            } else {
                myLastClickTime = SystemClock.elapsedRealtime();
            }

            if (postObj.getPageOwner().getFollowed()) {
                UnfollowDialog.getInstance().showDialog(requireActivity(), postObj.getPageOwner(), new UnfollowDialog.OnDismissCallBack() {

                    @Override
                    public void unfollow() {
                        postUnfollowMember(postObj.getPageOwner());
                    }

                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void onDismiss() {

                    }
                });

            } else {
                postFollowMember(postObj.getPageOwner());
            }
        });

        // Tapping the badge expands it over 300 ms from the minimum to the maximum width with its
        // label shown, waits 2000 ms once the maximum is reached, then collapses it over 300 ms
        // and hides the label. isPostTypeOpen is cleared only when the collapse reaches the
        // minimum width.
        layoutPostTypeWithoutFile.setOnClickListener(v -> {
            if (!isPostTypeOpen) {
                isPostTypeOpen = true;

                ValueAnimator expandAnimator = ValueAnimator.ofInt(minimizeWidthOfPostType, maximizeWidthOfPostType);
                expandAnimator.setDuration(300);
                expandAnimator.addUpdateListener(animation -> {
                    textPostTypeWithoutFile.setVisibility(View.VISIBLE);
                    layoutPostTypeWithoutFile.getLayoutParams().width = (Integer) animation.getAnimatedValue();
                    layoutPostTypeWithoutFile.requestLayout();
                    // The expand listener fires on every frame; only the frame that reaches the
                    // exact maximum width schedules the collapse.
                    if ((int) animation.getAnimatedValue() == maximizeWidthOfPostType) {
                        new Handler().postDelayed(() -> {
                            ValueAnimator collapseAnimator = ValueAnimator.ofInt(maximizeWidthOfPostType, minimizeWidthOfPostType);
                            collapseAnimator.setDuration(300);
                            collapseAnimator.addUpdateListener(collapseAnimation -> {
                                textPostTypeWithoutFile.setVisibility(View.GONE);
                                layoutPostTypeWithoutFile.getLayoutParams().width = (Integer) collapseAnimation.getAnimatedValue();
                                layoutPostTypeWithoutFile.requestLayout();
                                if ((int) collapseAnimation.getAnimatedValue() == minimizeWidthOfPostType) {
                                    isPostTypeOpen = false;
                                }
                            });
                            collapseAnimator.start();
                        }, 2000);
                    }
                });
                expandAnimator.start();
            }
        });

        // Same expand, wait and collapse cycle as above, for the badge shown when the post has
        // media.
        layoutPostType.setOnClickListener(v -> {
            if (!isPostTypeOpen) {
                isPostTypeOpen = true;

                ValueAnimator expandAnimator = ValueAnimator.ofInt(minimizeWidthOfPostType, maximizeWidthOfPostType);
                expandAnimator.setDuration(300);
                expandAnimator.addUpdateListener(animation -> {
                    textPostType.setVisibility(View.VISIBLE);
                    layoutPostType.getLayoutParams().width = (Integer) animation.getAnimatedValue();
                    layoutPostType.requestLayout();
                    if ((int) animation.getAnimatedValue() == maximizeWidthOfPostType) {
                        new Handler().postDelayed(() -> {
                            ValueAnimator collapseAnimator = ValueAnimator.ofInt(maximizeWidthOfPostType, minimizeWidthOfPostType);
                            collapseAnimator.setDuration(300);
                            collapseAnimator.addUpdateListener(collapseAnimation -> {
                                textPostType.setVisibility(View.GONE);
                                layoutPostType.getLayoutParams().width = (Integer) collapseAnimation.getAnimatedValue();
                                layoutPostType.requestLayout();
                                if ((int) collapseAnimation.getAnimatedValue() == minimizeWidthOfPostType) {
                                    isPostTypeOpen = false;
                                }
                            });
                            collapseAnimator.start();
                        }, 2000);
                    }
                });
                expandAnimator.start();
            }
        });

        // The bookmark icon works as a toggle: a post already in a collection is removed from it,
        // otherwise a sheet lets the user pick a collection or create one.
        View.OnClickListener bookmarkClickListener = v -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            } else {
                myLastClickTime = SystemClock.elapsedRealtime();
            }

            if (postObj.getSelectedCollectionId() != null) {

                postRemovePostFromCollection();
            } else {
                new AddPostToBookmarkBottomSheet(getContext(), requireActivity(), this, layoutInputComment, postObj, new AddPostToBookmarkBottomSheet.OnDismissCallBack() {

                    @Override
                    public void addToBookmark(BookmarkCollectionObj bookmarkCollectionObj) {
                        // The chosen collection is kept in a field because postAddPostToCollection
                        // reads it from there, as it does after a new collection is created.
                        selectedCollectionIdToAddPost = bookmarkCollectionObj.getCategoryId();

                        postAddPostToCollection();
                    }

                    @Override
                    public void createCollection(String collectionName) {

                        // Creating a collection chains into adding the post to it once the server
                        // returns the new id.
                        postCreatePostCollection(collectionName);
                    }


                    @Override
                    public void onDismiss() {

                    }
                }).show(getParentFragmentManager(), "Add To Bookmark BottomSheet");
            }
        };

        buttonPostBookmark.setOnClickListener(bookmarkClickListener);
        buttonPostBookmarkWithOutMedia.setOnClickListener(bookmarkClickListener);

        // Giving dapits: refused on the viewer's own post, refused when the cached balance is
        // zero, otherwise a sheet asks for an amount. An amount above the cached balance is
        // refused locally, so with a balance of 5 a pick of 8 shows the snackbar and sends
        // nothing.
        View.OnClickListener sendDapitOnClickListener = v -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            } else {
                myLastClickTime = SystemClock.elapsedRealtime();
            }

            if (!postObj.getMine()) {
                if (ServerConstants.MEMBER_DAPIT_COUNT > 0) {
                    new SendDapitBottomSheet(getContext(), postObj, new SendDapitBottomSheet.OnDismissCallBack() {

                        @Override
                        public void onGaveDapit(int gaveDapitCount) {
                            if (gaveDapitCount > ServerConstants.MEMBER_DAPIT_COUNT) {
                                CustomSnackBar.getInstance().showSnack(requireActivity(), AppConstants.SnackBarTypes.DAPIT_TYPE, true, false, layoutInputComment, getResources().getString(R.string.your_dapit_is_not_enough), null, new CustomSnackBar.onClickSnackListener() {

                                    @Override
                                    public void onTryAgain() {

                                    }
                                });
                            } else {
                                postDapitToPost(gaveDapitCount);
                            }
                        }

                        @Override
                        public void onDismiss() {

                        }
                    }).show(getParentFragmentManager(), "Send Dapit To Post BottomSheet");
                } else {
                    CustomSnackBar.getInstance().showSnack(requireActivity(), AppConstants.SnackBarTypes.DAPIT_TYPE, true, false, layoutInputComment, getResources().getString(R.string.your_dapit_is_not_enough), null, new CustomSnackBar.onClickSnackListener() {

                        @Override
                        public void onTryAgain() {

                        }
                    });
                }
            } else {
                CustomSnackBar.getInstance().showSnack(requireActivity(), AppConstants.SnackBarTypes.ERROR_TYPE, false, false, layoutInputComment, getResources().getString(R.string.you_cant_give_dapit_to_your_post), null, new CustomSnackBar.onClickSnackListener() {
                    @Override
                    public void onTryAgain() {

                    }
                });
            }
        };

        buttonPostDapit.setOnClickListener(sendDapitOnClickListener);
        buttonPostDapitWithOutMedia.setOnClickListener(sendDapitOnClickListener);

        // Changing the comment order maps the picked label back to its index (first item 0, second
        // 1, anything else 2), clears the list and reloads from page 1.
        buttonSort.setOnClickListener(v -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            } else {
                myLastClickTime = SystemClock.elapsedRealtime();
            }

            List<String> commentsFilter = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.commentsFilter)));
            // The current order's label preselects the matching radio button in the sheet.
            String selectedItem = commentsFilter.get(filterTypeId);

            new RadioButtonBottomSheet(getContext(), this, selectedItem, AppConstants.RadioButtonBottomSheet.SELECT_COMMENT_FILTER, new RadioButtonBottomSheet.OnDismissCallBack() {

                @Override
                public void OnClicked(String ItemValue) {

                    if (ItemValue.equals(commentsFilter.get(0))) {
                        filterTypeId = 0;
                    } else if (ItemValue.equals(commentsFilter.get(1))) {
                        filterTypeId = 1;
                    } else {
                        filterTypeId = 2;
                    }

                    textSort.setText(ItemValue);

                    // The comment adapter is created by bindPostDetail, so this sheet expects the
                    // post to be bound before it is used.
                    parentCommentsAdapter.sortType = filterTypeId;
                    parentCommentsAdapter.clear();
                    isLastPage = false;
                    isLoading = false;
                    pageNumber = 1;

                    getPostComments();
                }

                @Override
                public void OnDismiss() {

                }
            }).show(getParentFragmentManager(), "Comment Filter Bottomsheet");
        });

        textButtonLink.setOnClickListener(v -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            } else {
                myLastClickTime = SystemClock.elapsedRealtime();
            }

            String url = postObj.getLinkUrl();
            if (!url.toLowerCase().startsWith("http://") && !url.toLowerCase().startsWith("https://")) {
                url = "http://" + url;
            }

            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        });

        // Opens the advert or poll report dialog; bindPostDetail shows this button only on the
        // viewer's own advert and poll posts.
        textButtonAdvertiseReport.setOnClickListener(v -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            } else {
                myLastClickTime = SystemClock.elapsedRealtime();
            }

            AdvertiseReportDialog.getInstance().showDialog(getContext(), postObj);
        });
    }

    /**
     * Hides the activity's bottom navigation for this screen, then sets up the toolbar and the
     * post views.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        MainActivity.instance().dismissBottomNavigation();

        prepareToolbar();
        prepareView();
    }

    /**
     * Asks the server to disable the post and release its dapits. Success updates the cached
     * balance from the response and dismisses the loading dialog.
     */
    public void putDisablePost() {
        // Only shows the dialog if no other request has it open, so two requests do not stack
        // dialogs.
        if (!loadingDialog.isShow()) {
            loadingDialog.showDialog(getContext());
        }

        APIPutDisablePostAndReleaseDapitsRequest request = new APIPutDisablePostAndReleaseDapitsRequest(postObj.getPostId());

        APIClient.getInstance().putDisablePostAndReleaseDapits(request).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<APIPutDisablePostAndReleaseDapitsResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Put Disable Post And Release Dapits subscribed");
                        // Hands the subscription to APIClient, as every request in this class
                        // does.
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(APIPutDisablePostAndReleaseDapitsResponse apiPutDisablePostAndReleaseDapitsResponse) {
                        Log.i("ServerRequest", " Put Disable Post And Release Dapits responded");
                        // The reply carries the new dapit balance, which is written into the
                        // shared balance the dapit sheet checks.
                        ServerConstants.MEMBER_DAPIT_COUNT = apiPutDisablePostAndReleaseDapitsResponse.getResult().getYourDapits();

                        loadingDialog.dismissDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Put Disable Post And Release Dapits error: " + e);

                        loadingDialog.dismissDialog();

                        // ErrorUtility shows the error; its retry action runs this same request
                        // again.
                        new ErrorUtility(requireActivity(), e, layoutInputComment, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                putDisablePost();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Put Disable Post And Release Dapits completed");
                    }
                });
    }

    /**
     * Loads the post named by the "PostID" argument and binds it. The loading dialog stays open
     * after a successful reply until the comment request ends, or until the deleted/unavailable
     * branch of bindPostDetail closes it.
     */
    public void getPostDetail() {
        if (!loadingDialog.isShow()) {
            loadingDialog.showDialog(getContext());
        }

        // Content and comment input stay hidden until the first comment request ends, which
        // reveals them in setPostComments or in its error handler.
        scrollViewPostDetail.setVisibility(View.GONE);
        layoutInputComment.setVisibility(View.GONE);
        layoutAddCommentShadows.setVisibility(View.GONE);

        // The post id comes from the fragment arguments, not from postObj, which may still be null
        // here.
        APIClient.getInstance().getPostDetail(getArguments().getString("PostID")).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<APIGetPostDetailResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Get Post Detail subscribed");
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(APIGetPostDetailResponse apiGetPostDetailResponse) {
                        Log.i("ServerRequest", " Get Post Detail responded");
                        bindPostDetail(apiGetPostDetailResponse.getResult());
                    }

                    // On failure the detail layout is replaced by the connection error picture,
                    // and the snackbar's retry reruns the whole detail request.
                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Get Post Detail error: " + e);

                        loadingDialog.dismissDialog();

                        layoutConnectionError.setVisibility(View.VISIBLE);
                        layoutPostDetail.setVisibility(View.GONE);
                        GlideApp.with(requireContext()).load(R.drawable.ic_connection_error).into(imageConnectionError);

                        new ErrorUtility(requireActivity(), e, layoutInputComment, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                getPostDetail();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Get Post Detail completed");
                    }
                });
    }

    /**
     * Stores the post, then draws either the full post or the deleted/not-available state. The
     * full branch reuses the file, poll, media and comment adapters if they already exist, so
     * rebinding the same fragment does not duplicate rows; swipe refresh clears them to get fresh
     * data.
     */
    public void bindPostDetail(PostObj postObj) {

        // Stored first because the click handlers and comment callbacks read the field, not this
        // parameter.
        this.postObj = postObj;

        if (!postObj.getDeleted() && !postObj.getNotAvailable()) {

            // The blue tick follows the owner's verified flag.
            if (postObj.getPageOwner().getVerified()) {
                iconBlueTick.setVisibility(View.VISIBLE);
            } else {
                iconBlueTick.setVisibility(View.GONE);
            }

            GlideApp.with(getContext())
                    .load(postObj.getPageOwner().getProfileImageThumbUrl())
                    .apply(MyApplication.getInstance().getUserAvatarPlaceHolder())
                    .into(imageOwnerAvatar);

            // The avatar beside the comment box is the signed-in user's, read from shared
            // preferences, not the post owner's.
            GlideApp.with(getContext())
                    .load(GetSharedPreference.getInstance().getUserProfileImageUrl(MyApplication.getInstance().getApplicationContext()))
                    .apply(MyApplication.getInstance().getUserAvatarPlaceHolder())
                    .into(imageUserAvatar);

            // A manager avatar is drawn only when the post has a manager; otherwise its row is
            // hidden.
            if (postObj.getManager() != null) {
                GlideApp.with(getContext())
                        .load(postObj.getManager().getProfileImageThumbUrl())
                        .apply(MyApplication.getInstance().getUserAvatarPlaceHolder())
                        .into(imageManagerAvatar);
            } else {
                layoutManagerAvatar.setVisibility(View.GONE);
            }

            textOwnerName.setText(postObj.getPageOwner().getAccountId());
            // Each count, including comments and views, goes through the same compact number
            // formatter, and the with-media and without-media labels get the same values.
            textPostDapitCount.setText(AppUtility.getInstance().getSmallerDapitCount(MainActivity.instance(), postObj.getDonationTokenSum()));
            textPostDapitCountWithOutMedia.setText(AppUtility.getInstance().getSmallerDapitCount(MainActivity.instance(), postObj.getDonationTokenSum()));
            texPostDapitCountFromUsers.setText(AppUtility.getInstance().getSmallerDapitCount(MainActivity.instance(), postObj.getDonationTokenSum()));
            texPostDapitCountFromUsersWithOutMedia.setText(AppUtility.getInstance().getSmallerDapitCount(MainActivity.instance(), postObj.getDonationTokenSum()));
            textCommentCount.setText(AppUtility.getInstance().getSmallerDapitCount(MainActivity.instance(), postObj.getEntryCommentCount()));
            textCommentCountWithOutMedia.setText(AppUtility.getInstance().getSmallerDapitCount(MainActivity.instance(), postObj.getEntryCommentCount()));
            textPostDateTime.setText(AppUtility.getInstance().getJalaliDateTimeBasedOnLocalTimeZone(postObj.getEntryDatetime(), true, true));
            textTitlePost.setText(postObj.getTitle());
            textViewCount.setText(AppUtility.getInstance().getSmallerDapitCount(MainActivity.instance(), postObj.getViewCount()));
            textPostCategoryTitle.setText(postObj.getCategoryTitle());
            givenDapitMemberCount.setText(AppUtility.getInstance().getSmallerDapitCount(MainActivity.instance(), postObj.getAllDapitDonatersMemberCount()));
            givenDapitMemberCountWithOutMedia.setText(AppUtility.getInstance().getSmallerDapitCount(MainActivity.instance(), postObj.getAllDapitDonatersMemberCount()));
            // Mentions and hashtags in the description become tappable spans; LinkMovementMethod
            // is needed so a TextView passes taps to ClickableSpan.onClick.
            textDescriptionPost.setText(getNewSpannableString(postObj.getDescription()));
            textDescriptionPost.setMovementMethod(LinkMovementMethod.getInstance());

            // The signature shows only when the post asks to include it and it has text; a null or
            // empty signature is hidden.
            if (postObj.getIncludeSignature()) {
                if (postObj.getSignature() != null && postObj.getSignature().length() > 0) {
                    textSignature.setText(getNewSpannableString(postObj.getSignature()));
                    textSignature.setMovementMethod(LinkMovementMethod.getInstance());
                    textSignature.setVisibility(View.VISIBLE);
                } else {
                    textSignature.setVisibility(View.GONE);
                }
            } else {
                textSignature.setVisibility(View.GONE);
            }

            // The link button shows the raw URL text; with no link the button is hidden.
            if (postObj.getLinkUrl() != null) {
                textButtonLink.setText(postObj.getLinkUrl());
            } else {
                textButtonLink.setVisibility(View.GONE);
            }

            if (postObj.getPageOwner().getFollowed()) {
                textButtonFollow.setText(getResources().getString(R.string.following));
            } else {
                textButtonFollow.setText(getResources().getString(R.string.follow));
            }

            // The viewer's own donation row appears only when they have given this post a non-zero
            // amount.
            if (postObj.getMyDonationTokenCount() == 0) {
                layoutDonate.setVisibility(View.GONE);
                layoutDonateWithOutMedia.setVisibility(View.GONE);
            } else {
                layoutDonate.setVisibility(View.VISIBLE);
                textDonateCount.setText(AppUtility.getInstance().getSmallerDapitCount(MainActivity.instance(), postObj.getMyDonationTokenCount()));

                layoutDonateWithOutMedia.setVisibility(View.VISIBLE);
                textDonateCountWithOutMedia.setText(AppUtility.getInstance().getSmallerDapitCount(MainActivity.instance(), postObj.getMyDonationTokenCount()));
            }

            // A non-null selected collection id means the post is bookmarked, which picks the
            // filled icon.
            if (postObj.getSelectedCollectionId() != null) {
                imageBookmark.setImageResource(R.drawable.ic_bookmark_fill_post);
                imageBookmarkWithOutMedia.setImageResource(R.drawable.ic_bookmark_fill_post);
            } else {
                imageBookmark.setImageResource(R.drawable.ic_bookmark_outline_post);
                imageBookmarkWithOutMedia.setImageResource(R.drawable.ic_bookmark_outline_post);
            }

            // Notification state is set here and checked again further down according to whether
            // the post is the viewer's own.
            if (postObj.getEnabledPostNotificationForMe()) {
                layoutNotificationDisable.setVisibility(View.VISIBLE);
            } else {
                layoutNotificationDisable.setVisibility(View.GONE);
            }

            // Scheduled publish and expiry dates appear only when the post has them; the ownership
            // check below hides both for posts of other members.
            if (postObj.getAutoPublishDatetime() != null) {
                layoutPublishDate.setVisibility(View.VISIBLE);
                textPublishDateTime.setText(AppUtility.getInstance().getJalaliDateTimeBasedOnLocalTimeZone(postObj.getAutoPublishDatetime(), true, true));
            } else {
                layoutPublishDate.setVisibility(View.GONE);
            }

            if (postObj.getAutoExpireDatetime() != null) {
                layoutDeleteDate.setVisibility(View.VISIBLE);
                textDeleteDateTime.setText(AppUtility.getInstance().getJalaliDateTimeBasedOnLocalTimeZone(postObj.getAutoExpireDatetime(), true, true));
            } else {
                layoutDeleteDate.setVisibility(View.GONE);
            }

            // Attachment files are listed in a non-scrolling vertical list. Items are added only
            // while the adapter is empty, so a rebind of the same adapter does not add them twice.
            if (postObj.getPostAttachmentFiles() != null && postObj.getPostAttachmentFiles().size() > 0) {
                recyclerAttachment.setVisibility(View.VISIBLE);

                if (postFileAdapter == null) {
                    postFileAdapter = new PostFileAdapter(getContext(), this);
                }
                // Turning off the list's own vertical scrolling leaves scrolling to the
                // surrounding scroll view.
                recyclerAttachment.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                recyclerAttachment.setAdapter(postFileAdapter);

                if (postFileAdapter.getItemCount() == 0) {
                    postFileAdapter.addAll(postObj.getPostAttachmentFiles());
                }
            } else {
                recyclerAttachment.setVisibility(View.GONE);
            }

            if (postObj.getPollOptions() != null && postObj.getPollOptions().size() > 0) {
                recyclerPollOptions.setVisibility(View.VISIBLE);

                // The gift line appears only for a poll with a non-null, non-zero gift, worded as
                // the participation phrase, the amount, the dapit word and the closing phrase.
                if (postObj.getGiftDapitForParticipateInPoll() != null && postObj.getGiftDapitForParticipateInPoll() != 0) {
                    layoutPollGift.setVisibility(View.VISIBLE);
                    textPollGiftCount.setText(getResources().getString(R.string.by_participating_in_this_survey) + " " + postObj.getGiftDapitForParticipateInPoll() + " " + getResources().getString(R.string.dapit) + " " + getResources().getString(R.string.will_receive));
                } else {
                    layoutPollGift.setVisibility(View.GONE);
                }

                if (pollOptionAdapter == null) {
                    // The selected option and the show-result setting are passed only when the
                    // adapter is first built; later binds keep the adapter's original values.
                    pollOptionAdapter = new PollOptionAdapter(getContext(), requireActivity(), layoutInputComment, postObj.getSelectedOptionId(), postObj.getShowPollResultToParticipant());
                }
                recyclerPollOptions.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                recyclerPollOptions.setAdapter(pollOptionAdapter);
                if (pollOptionAdapter.getItemCount() == 0) {
                    pollOptionAdapter.addAll(postObj.getPollOptions());
                }
            } else {
                recyclerPollOptions.setVisibility(View.GONE);
                layoutPollGift.setVisibility(View.GONE);
            }

            // The dots indicator is useful only with more than one media item.
            if (postObj.getPostMediaFiles().size() > 1) {
                layoutViewPagerIndicator.setVisibility(View.VISIBLE);
            } else {
                layoutViewPagerIndicator.setVisibility(View.GONE);
            }

            if (postObj.getPostMediaFiles().size() > 0) {
                // Built with the media list of that moment; later binds reuse it until swipe
                // refresh clears it.
                if (postMediaPagerAdapter == null) {
                    postMediaPagerAdapter = new PostMediaPagerAdapter(viewPagerPostMedia, false, postObj.getPostMediaFiles(), getContext(), this, requireActivity(), layoutInputComment, new PostMediaPagerAdapter.OnItemClickListener() {
                        @Override
                        public void onFullScreen(int position) {
                            // The full-screen preview receives the post and the page through
                            // static fields before navigating.
                            PostMediaPreviewFragment.postObj = postObj;
                            PostMediaPreviewFragment.position = position;
                            MainActivity.instance().mainNav.getNavController().navigate(R.id.postDetailToPostMediaPreviewAction);
                        }

                        @Override
                        public void onRotateClicked(PostFileObj postFileObj, int progress) {
                        }

                        @Override
                        public void onViewPost(int postViewCount) {

                        }
                    });
                }

                viewPagerPostMedia.setAdapter(postMediaPagerAdapter);

                // Connects the dots indicator to the pager whose adapter has just been set.
                pageIndicator.setViewPager(viewPagerPostMedia);
            }


            // getDimension returns pixels for the current density, cast to int; the switch then
            // sets the expanded width per type: 75 dp for idea and book, 90 dp for content and
            // concern, 100 dp for advert and poll.
            minimizeWidthOfPostType = (int) getResources().getDimension(R.dimen.size_28_dp);
            maximizeWidthOfPostType = (int) getResources().getDimension(R.dimen.size_75_dp);

            // The report button and location block are hidden first so that only the advert and
            // poll branches can show them again.
            textButtonAdvertiseReport.setVisibility(View.GONE);
            layoutLocation.setVisibility(View.GONE);
            switch (postObj.getPostTypeId()) {
                case ServerConstants.PostType.IDEA:
                    maximizeWidthOfPostType = (int) getResources().getDimension(R.dimen.size_75_dp);
                    layoutPostType.setBackground(getResources().getDrawable(R.drawable.shape_background_post_type_idea));
                    layoutPostTypeWithoutFile.setBackground(getResources().getDrawable(R.drawable.shape_background_post_type_idea));
                    imagePostType.setImageResource(R.drawable.ic_post_type_idea);
                    imagePostTypeWithoutFile.setImageResource(R.drawable.ic_post_type_idea);
                    textPostType.setText(getResources().getString(R.string.idea));
                    textPostTypeWithoutFile.setText(getResources().getString(R.string.idea));
                    break;
                case ServerConstants.PostType.CONTENT:
                    maximizeWidthOfPostType = (int) getResources().getDimension(R.dimen.size_90_dp);
                    layoutPostType.setBackground(getResources().getDrawable(R.drawable.shape_background_post_type_content));
                    layoutPostTypeWithoutFile.setBackground(getResources().getDrawable(R.drawable.shape_background_post_type_content));
                    imagePostType.setImageResource(R.drawable.ic_post_type_content);
                    imagePostTypeWithoutFile.setImageResource(R.drawable.ic_post_type_content);
                    textPostType.setText(getResources().getString(R.string.content));
                    textPostTypeWithoutFile.setText(getResources().getString(R.string.content));
                    break;
                case ServerConstants.PostType.CONCERN:
                    maximizeWidthOfPostType = (int) getResources().getDimension(R.dimen.size_90_dp);
                    layoutPostType.setBackground(getResources().getDrawable(R.drawable.shape_background_post_type_concern));
                    layoutPostTypeWithoutFile.setBackground(getResources().getDrawable(R.drawable.shape_background_post_type_concern));
                    imagePostType.setImageResource(R.drawable.ic_post_type_concern);
                    imagePostTypeWithoutFile.setImageResource(R.drawable.ic_post_type_concern);
                    textPostType.setText(getResources().getString(R.string.concerns));
                    textPostTypeWithoutFile.setText(getResources().getString(R.string.concerns));
                    break;
                case ServerConstants.PostType.BOOK:
                    maximizeWidthOfPostType = (int) getResources().getDimension(R.dimen.size_75_dp);
                    layoutPostType.setBackground(getResources().getDrawable(R.drawable.shape_background_post_type_book));
                    layoutPostTypeWithoutFile.setBackground(getResources().getDrawable(R.drawable.shape_background_post_type_book));
                    imagePostType.setImageResource(R.drawable.ic_post_type_book);
                    imagePostTypeWithoutFile.setImageResource(R.drawable.ic_post_type_book);
                    textPostType.setText(getResources().getString(R.string.book));
                    textPostTypeWithoutFile.setText(getResources().getString(R.string.book));
                    break;
                case ServerConstants.PostType.ADVERTISEMENT:
                    maximizeWidthOfPostType = (int) getResources().getDimension(R.dimen.size_100_dp);
                    layoutPostType.setBackground(getResources().getDrawable(R.drawable.shape_background_post_type_advertise));
                    layoutPostTypeWithoutFile.setBackground(getResources().getDrawable(R.drawable.shape_background_post_type_advertise));
                    imagePostType.setImageResource(R.drawable.ic_post_type_advertise);
                    imagePostTypeWithoutFile.setImageResource(R.drawable.ic_post_type_advertise);
                    textPostType.setText(getResources().getString(R.string.advertise));
                    textPostTypeWithoutFile.setText(getResources().getString(R.string.advertise));

                    // Own adverts get the report button labelled for advert reports.
                    if (postObj.getMine()) {
                        textButtonAdvertiseReport.setVisibility(View.VISIBLE);
                        textButtonAdvertiseReport.setText(R.string.advertise_reports);
                    }

                    // The location map appears only when the X coordinate is present; the image is
                    // a static map fetched from the mapping service's URL, built from the app's
                    // map key and the post coordinates.
                    if (postObj.getLocation_X() != null) {
                        layoutLocation.setVisibility(View.VISIBLE);

                        // Caches on disk but not in memory, shows a flat placeholder colour while
                        // loading and on error, and saves the encoded result as PNG.
                        RequestOptions requestOptions = new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .skipMemoryCache(true)
                                .dontAnimate()
                                .dontTransform()
                                .priority(Priority.IMMEDIATE)
                                .encodeFormat(Bitmap.CompressFormat.PNG)
                                .format(DecodeFormat.DEFAULT)
                                .placeholder(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.place_holder_user_header)))
                                .error(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.place_holder_user_header)));

                        String url = "https://api.neshan.org/v2/static?key=" + AppConstants.NESHAN_MAP_KEY + "&type=dreamy&zoom=18&center=" + postObj.getLocation_X() + "," + postObj.getLocation_Y() + "&width=1120&height=300&marker=none";

                        GlideApp.with(getContext()).load(Uri.parse(url)).apply(requestOptions).centerCrop().into(imageLocation);
                    }
                    break;
                case ServerConstants.PostType.POLL:
                    maximizeWidthOfPostType = (int) getResources().getDimension(R.dimen.size_100_dp);
                    layoutPostType.setBackground(getResources().getDrawable(R.drawable.shape_background_post_type_poll));
                    layoutPostTypeWithoutFile.setBackground(getResources().getDrawable(R.drawable.shape_background_post_type_poll));
                    imagePostType.setImageResource(R.drawable.ic_post_type_poll);
                    imagePostTypeWithoutFile.setImageResource(R.drawable.ic_post_type_poll);
                    textPostType.setText(getResources().getString(R.string.poll));
                    textPostTypeWithoutFile.setText(getResources().getString(R.string.poll));

                    // Own polls get the same report button, labelled for poll reports.
                    if (postObj.getMine()) {
                        textButtonAdvertiseReport.setVisibility(View.VISIBLE);
                        textButtonAdvertiseReport.setText(R.string.poll_reports);
                    }

                    break;
                // An unknown post type hides both badges; the media check below can make one of
                // them visible again.
                default:
                    layoutPostTypeWithoutFile.setVisibility(View.GONE);
                    layoutPostType.setVisibility(View.GONE);
            }

            // Pager height is the screen width minus 30 dp in pixels, divided by POST_RATIO. For a
            // 1080 px wide screen where 30 dp is 90 px, that is 990 / POST_RATIO.
            double imageHeight = (MyApplication.getInstance().getScreenWidth() - (int) getResources().getDimension(R.dimen.size_30_dp)) / AppConstants.POST_RATIO;

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, (int) imageHeight);
            viewPagerPostMedia.setLayoutParams(layoutParams);

            // The layout has two copies of the action row: one inside the media card and one for
            // posts without media. Exactly one copy and the matching badge are made visible, based
            // on whether the post has media.
            if (postObj.getPostMediaFiles().size() > 0) {
                layoutPostMedia.setVisibility(View.VISIBLE);
                buttonPostBookmark.setVisibility(View.VISIBLE);
                layoutGivenDapits.setVisibility(View.VISIBLE);
                buttonPostComment.setVisibility(View.VISIBLE);
                buttonPostDapitCount.setVisibility(View.VISIBLE);
                buttonPostDapit.setVisibility(View.VISIBLE);

                layoutGivenDapitsWithOutMedia.setVisibility(View.GONE);
                buttonPostBookmarkWithOutMedia.setVisibility(View.GONE);
                buttonPostCommentWithOutMedia.setVisibility(View.GONE);
                buttonPostDapitCountWithOutMedia.setVisibility(View.GONE);
                buttonPostDapitWithOutMedia.setVisibility(View.GONE);

                layoutPostTypeWithoutFile.setVisibility(View.GONE);
                layoutPostType.setVisibility(View.VISIBLE);
            } else {
                layoutPostMedia.setVisibility(View.GONE);
                buttonPostBookmark.setVisibility(View.GONE);
                buttonPostComment.setVisibility(View.GONE);
                layoutGivenDapits.setVisibility(View.GONE);
                buttonPostDapitCount.setVisibility(View.GONE);
                buttonPostDapit.setVisibility(View.GONE);

                layoutGivenDapitsWithOutMedia.setVisibility(View.VISIBLE);
                buttonPostBookmarkWithOutMedia.setVisibility(View.VISIBLE);
                buttonPostCommentWithOutMedia.setVisibility(View.VISIBLE);
                buttonPostDapitCountWithOutMedia.setVisibility(View.VISIBLE);
                buttonPostDapitWithOutMedia.setVisibility(View.VISIBLE);

                layoutPostTypeWithoutFile.setVisibility(View.VISIBLE);
                layoutPostType.setVisibility(View.GONE);
            }

            // Advert and poll posts drop the action buttons from both rows. Without media, an
            // advert with a gift uses INVISIBLE instead of GONE, so the buttons keep their space
            // while hidden.
            if (postObj.getPostTypeId() == ServerConstants.PostType.ADVERTISEMENT || postObj.getPostTypeId() == ServerConstants.PostType.POLL) {
                if (postObj.getPostMediaFiles().size() > 0) {
                    buttonPostBookmarkWithOutMedia.setVisibility(View.GONE);
                    buttonPostCommentWithOutMedia.setVisibility(View.GONE);
                    buttonPostDapitCountWithOutMedia.setVisibility(View.GONE);
                    buttonPostDapitWithOutMedia.setVisibility(View.GONE);
                } else {
                    if (postObj.getHasGift() && postObj.getPostTypeId() == ServerConstants.PostType.ADVERTISEMENT) {
                        buttonPostBookmarkWithOutMedia.setVisibility(View.INVISIBLE);
                        buttonPostCommentWithOutMedia.setVisibility(View.INVISIBLE);
                        buttonPostDapitCountWithOutMedia.setVisibility(View.INVISIBLE);
                        buttonPostDapitWithOutMedia.setVisibility(View.INVISIBLE);
                    } else {
                        buttonPostBookmarkWithOutMedia.setVisibility(View.GONE);
                        buttonPostCommentWithOutMedia.setVisibility(View.GONE);
                        buttonPostDapitCountWithOutMedia.setVisibility(View.GONE);
                        buttonPostDapitWithOutMedia.setVisibility(View.GONE);
                    }
                }

                buttonPostBookmark.setVisibility(View.GONE);
                buttonPostComment.setVisibility(View.GONE);
                buttonPostDapitCount.setVisibility(View.GONE);
                buttonPostDapit.setVisibility(View.GONE);
            }

            // On the viewer's own post the follow button, donation row and notification-off marker
            // are hidden and the scheduled dates are shown if set; on other posts the dates are
            // hidden and the follow button is hidden only for the admin member.
            if (postObj.getMine()) {
                textButtonFollow.setVisibility(View.GONE);
                layoutDonate.setVisibility(View.GONE);
                layoutNotificationDisable.setVisibility(View.GONE);

                if (postObj.getAutoExpireDatetime() != null) {
                    layoutDeleteDate.setVisibility(View.VISIBLE);
                } else {
                    layoutDeleteDate.setVisibility(View.GONE);
                }

                if (postObj.getAutoPublishDatetime() != null) {
                    layoutPublishDate.setVisibility(View.VISIBLE);
                } else {
                    layoutPublishDate.setVisibility(View.GONE);
                }


            } else {
                if (postObj.getPageOwner().getMemberId().equals(ServerConstants.ADMIN_MEMBER_ID)) {
                    textButtonFollow.setVisibility(View.GONE);
                } else {
                    textButtonFollow.setVisibility(View.VISIBLE);
                }

                layoutDeleteDate.setVisibility(View.GONE);
                layoutPublishDate.setVisibility(View.GONE);

                if (postObj.getEnabledPostNotificationForMe()) {
                    layoutNotificationDisable.setVisibility(View.VISIBLE);
                } else {
                    layoutNotificationDisable.setVisibility(View.GONE);
                }

                if (postObj.getMyDonationTokenCount() == 0) {
                    layoutDonate.setVisibility(View.GONE);
                } else {
                    layoutDonate.setVisibility(View.VISIBLE);
                }
            }

            // With no dapits given at all, both "given dapits" rows are hidden, overriding the
            // visibility set above.
            if (postObj.getDonationTokenSum() == 0) {
                layoutGivenDapits.setVisibility(View.GONE);
                layoutGivenDapitsWithOutMedia.setVisibility(View.GONE);
            }

            // The comment adapter is built once and kept until swipe refresh clears it; its
            // callbacks feed the composer fields that postComment and putEditComment read later.
            if (parentCommentsAdapter == null) {
                parentCommentsAdapter = new ParentCommentsAdapter(getContext(), MainActivity.instance(), this, layoutInputComment, new ParentCommentsAdapter.OnItemClickListener() {
                    @Override
                    public void onReplyClicked(ChildCommentsAdapter adapter, CommentObj item, Long lvlOneCommentId, int positionToAddNewComment, int positionOfParentComment) {
                        // Replies cannot start while an edit is pending. The child adapter and
                        // both positions are kept so that postComment can insert the new reply in
                        // place.
                        if (!isEdit) {
                            PostDetailFragment.this.positionTOAddNewComment = positionToAddNewComment;
                            PostDetailFragment.this.positionOfParentComment = positionOfParentComment;

                            adapterToAddNewComment = adapter;

                            addCommentObj.setLevelOneParentCommentId(lvlOneCommentId);
                            addCommentObj.setReferenceCommentId(item.getCommentId());
                            showReplyLayout(item);
                        }
                    }

                    @Override
                    public void goToProfile(String username) {
                        Bundle bundle = new Bundle();
                        bundle.putString("Username", username);
                        MainActivity.instance().mainNav.getNavController().navigate(R.id.postDetailToProfileAction, bundle);
                    }

                    @Override
                    public void goToHashtags(String name) {
                        Bundle bundle = new Bundle();
                        bundle.putString("HashtagName", name);
                        MainActivity.instance().mainNav.getNavController().navigate(R.id.postDetailToHashtagPostsAction, bundle);
                    }

                    @Override
                    public void onReportComment(CommentObj item) {
                        ReportCommentFragment.item = item;
                        MainActivity.instance().mainNav.getNavController().navigate(R.id.postDetailToReportComment);
                    }

                    @Override
                    public void editComment(ChildCommentsAdapter adapter, CommentObj item, Long levelOneCommentId, int positionTOEditComment, int positionOfParentComment) {
                        commentAttachment = null;
                        editTextComment.setText("");
                        dismissReplyLayout();
                        dismissAttachmentLayout();
                        addCommentObj = new AddCommentObj();
                        addCommentObj.setCommentId(item.getCommentId());
                        addCommentObj.setLevelOneParentCommentId(levelOneCommentId);
                        addCommentObj.setReferenceCommentId(item.getReferenceCommentId());
                        addCommentObj.setPostId(item.getPostId());
                        addCommentObj.setNewIdea(item.getNewIdea());
                        addCommentObj.setText(item.getText());

                        if (item.getCommentAttachedImage() == null) {
                            buttonAttachment.setVisibility(View.VISIBLE);
                        } else {
                            buttonAttachment.setVisibility(View.GONE);
                        }

                        isEdit = true;

                        PostDetailFragment.this.positionTOEditComment = positionTOEditComment;
                        PostDetailFragment.this.levelOneCommentForEditComment = levelOneCommentId;
                        PostDetailFragment.this.positionOfParentCommentForEdit = positionOfParentComment;
                        adapterToEditComment = adapter;

                        // Setting the text also fires the watcher; the explicit call below makes
                        // sure the send button reflects the filled input.
                        editTextComment.setText(item.getText());
                        changeButtonSendCommentStatus();
                    }

                    @Override
                    public void onShowMore() {
                        if (!isLoading) {
                            loadMoreData();
                        }
                    }
                });
            }

            // A new non-scrolling layout manager is made on each bind, because a RecyclerView
            // cannot share one layout manager with another.
            linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            recyclerComments.setLayoutManager(linearLayoutManager);
            recyclerComments.setAdapter(parentCommentsAdapter);

            // An empty adapter means a fresh load, which reveals the content when it ends; a
            // reused adapter already has comments, so the content is revealed here and no request
            // is made.
            if (parentCommentsAdapter.getAll().size() == 0) {
                getPostComments();
            } else {
                scrollViewPostDetail.setVisibility(View.VISIBLE);
                layoutInputComment.setVisibility(View.VISIBLE);
                layoutAddCommentShadows.setVisibility(View.VISIBLE);
                layoutConnectionError.setVisibility(View.GONE);
                layoutPostDetail.setVisibility(View.VISIBLE);
                buttonOptionToolbar.setVisibility(View.VISIBLE);
            }
        } else {
            // A deleted post shows only the deleted picture; the detail layout and the options
            // button are hidden.
            if (postObj.getDeleted()) {
                layoutDeleted.setVisibility(View.VISIBLE);
                layoutNotAvailable.setVisibility(View.GONE);

                layoutConnectionError.setVisibility(View.GONE);
                layoutPostDetail.setVisibility(View.GONE);
                buttonOptionToolbar.setVisibility(View.GONE);

                GlideApp.with(this).load(R.drawable.ic_deleted_post).into(imageDeletedPost);
            } else if (postObj.getNotAvailable()) {
                layoutNotAvailable.setVisibility(View.VISIBLE);
                layoutDeleted.setVisibility(View.GONE);

                layoutConnectionError.setVisibility(View.GONE);
                layoutPostDetail.setVisibility(View.GONE);
                buttonOptionToolbar.setVisibility(View.GONE);

                GlideApp.with(this).load(R.drawable.ic_not_available_post).into(imageNotAvailablePost);
            }

            // Closes the dialog that getPostDetail opened, since no comment request follows in
            // this branch.
            loadingDialog.dismissDialog();
        }
    }

    /**
     * Moves to the next page before fetching it, so setPostComments appends instead of clearing.
     */
    private void loadMoreData() {
        pageNumber++;
        getPostComments();
    }

    /**
     * Page 1 replaces the list, later pages append. Fewer comments than POST_COMMENTS_PAGE_SIZE
     * marks the last page: with a page size of 10, a reply of 7 sets isLastPage. The adapter's
     * hasMore comes from the server.
     */
    public void setPostComments(APIGetPostCommentsResponse response) {
        itemCount = response.getResult().getComments().size();

        if (pageNumber == 1) {
            parentCommentsAdapter.clear();
        }

        if (itemCount < ServerConstants.POST_COMMENTS_PAGE_SIZE) {
            isLastPage = true;
        } else {
            isLastPage = false;
        }

        parentCommentsAdapter.hasMore = response.getResult().isHasMore();
        parentCommentsAdapter.addAll(response.getResult().getComments());

        // The first page reply is what reveals the post and closes the loading dialog opened by
        // getPostDetail.
        showPostContent();
    }

    /** Shows the post and the comment input, hidden while the first comment request runs. */
    private void showPostContent() {
        scrollViewPostDetail.setVisibility(View.VISIBLE);
        layoutInputComment.setVisibility(View.VISIBLE);
        layoutAddCommentShadows.setVisibility(View.VISIBLE);
        layoutConnectionError.setVisibility(View.GONE);
        layoutPostDetail.setVisibility(View.VISIBLE);
        buttonOptionToolbar.setVisibility(View.VISIBLE);

        loadingDialog.dismissDialog();
    }

    /**
     * Loads one page of comments for the loaded post in the current order. isLoading is true from
     * subscription until onComplete or onError, which is what onShowMore checks.
     */
    public void getPostComments() {

        APIClient.getInstance().getPostComments(postObj.getPostId(), filterTypeId, pageNumber).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<APIGetPostCommentsResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Get Post Comments subscribed");
                        APIClient.getInstance().setDisposable(d);
                        isLoading = true;
                    }

                    @Override
                    public void onNext(APIGetPostCommentsResponse apiGetPostCommentsResponse) {
                        Log.i("ServerRequest", " Get Post Comments responded");
                        setPostComments(apiGetPostCommentsResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Get Post Comments error: " + e);

                        isLoading = false;

                        // Even if comments fail, the post itself is revealed and the dialog
                        // closed, with a retry offered on the snackbar.
                        showPostContent();

                        new ErrorUtility(requireActivity(), e, layoutInputComment, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                getPostComments();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Get Post Comments completed");

                        isLoading = false;
                    }
                });
    }

    /**
     * Sends the chosen dapit amount for the post in the "PostID" argument. The reply gives the
     * viewer's total given to this post, the post's total and the new balance; all three update
     * postObj, the shared balance and the visible counts.
     */
    public void postDapitToPost(int gaveDapitCount) {

        APIPostSendDapitToPostRequest request = new APIPostSendDapitToPostRequest(getArguments().getString("PostID"), gaveDapitCount);
        APIClient.getInstance().postDapitToPost(request).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<APIPostSendDapitToPostResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Post Dapit To Post subscribed");
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(APIPostSendDapitToPostResponse apiPostSendDapitToPostResponse) {
                        Log.i("ServerRequest", " Post Dapit To Post responded");

                        postObj.setMyDonationTokenCount(apiPostSendDapitToPostResponse.getResult().getYourDapitToThisPost());
                        postObj.setDonationTokenSum(apiPostSendDapitToPostResponse.getResult().getPostDapits());
                        ServerConstants.MEMBER_DAPIT_COUNT = apiPostSendDapitToPostResponse.getResult().getYourDapits();

                        // These labels get the plain number from the reply, not the compact form
                        // used in bindPostDetail.
                        textPostDapitCount.setText(String.valueOf(postObj.getDonationTokenSum()));
                        textPostDapitCountWithOutMedia.setText(String.valueOf(postObj.getDonationTokenSum()));
                        texPostDapitCountFromUsers.setText(String.valueOf(postObj.getDonationTokenSum()));
                        texPostDapitCountFromUsersWithOutMedia.setText(String.valueOf(postObj.getDonationTokenSum()));

                        if (postObj.getMyDonationTokenCount() == 0) {
                            layoutDonate.setVisibility(View.GONE);
                            layoutDonateWithOutMedia.setVisibility(View.GONE);
                        } else {
                            layoutDonate.setVisibility(View.VISIBLE);
                            textDonateCount.setText(String.valueOf(postObj.getMyDonationTokenCount()));
                            layoutDonateWithOutMedia.setVisibility(View.VISIBLE);
                            textDonateCountWithOutMedia.setText(String.valueOf(postObj.getMyDonationTokenCount()));
                        }

                        // The viewer's donation row is hidden again on their own post, matching
                        // the rule in bindPostDetail.
                        if (postObj.getMine()) {
                            layoutDonate.setVisibility(View.GONE);
                        } else {
                            if (postObj.getMyDonationTokenCount() == 0) {
                                layoutDonate.setVisibility(View.GONE);
                            } else {
                                layoutDonate.setVisibility(View.VISIBLE);
                            }
                        }

                        // The "given dapits" row that fits the post's layout is shown once the
                        // total is non-zero; both stay hidden while it is zero.
                        if (postObj.getDonationTokenSum() == 0) {
                            layoutGivenDapits.setVisibility(View.GONE);
                            layoutGivenDapitsWithOutMedia.setVisibility(View.GONE);
                        } else if (postObj.getPostMediaFiles().size() > 0) {
                            layoutGivenDapits.setVisibility(View.VISIBLE);
                        } else {
                            layoutGivenDapitsWithOutMedia.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Post Dapit To Post error: " + e);
                        new ErrorUtility(requireActivity(), e, layoutInputComment, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                postDapitToPost(gaveDapitCount);
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Post Dapit To Post completed");

                    }
                });

    }

    /**
     * Creates a bookmark collection with the given name, stores the returned id in
     * selectedCollectionIdToAddPost and immediately adds the post to it.
     */
    public void postCreatePostCollection(String collectionName) {

        APIPostCreatePostCollectionRequest request = new APIPostCreatePostCollectionRequest(collectionName);
        APIClient.getInstance().postCreatePostCollection(request).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<APIPostCreatePostCollectionResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Post Create Post Collection subscribed");
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(APIPostCreatePostCollectionResponse apiPostCreatePostCollectionResponse) {
                        Log.i("ServerRequest", " Post Create Post Collection responded");

                        selectedCollectionIdToAddPost = apiPostCreatePostCollectionResponse.getResult().getCategoryId();

                        postAddPostToCollection();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Post Create Post Collection error: " + e);
                        new ErrorUtility(requireActivity(), e, layoutInputComment, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                postCreatePostCollection(collectionName);
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Post Create Post Collection completed");

                    }
                });

    }

    /**
     * Sends the toggle request with selectedCollectionIdToAddPost and, on success, records that id
     * on the post, clears the field and fills both bookmark icons.
     */
    public void postAddPostToCollection() {

        APIPostTogglePostToCollectionRequest request = new APIPostTogglePostToCollectionRequest(getArguments().getString("PostID"), selectedCollectionIdToAddPost);
        APIClient.getInstance().postTogglePostToCollection(request).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<APIPostTogglePostToCollectionResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Post Add Post To Collection subscribed");
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(APIPostTogglePostToCollectionResponse apiPostTogglePostToCollectionResponse) {
                        Log.i("ServerRequest", " Post Add Post To Collection responded");

                        postObj.setSelectedCollectionId(selectedCollectionIdToAddPost);
                        selectedCollectionIdToAddPost = null;
                        imageBookmark.setImageResource(R.drawable.ic_bookmark_fill_post);
                        imageBookmarkWithOutMedia.setImageResource(R.drawable.ic_bookmark_fill_post);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Post Add Post To Collection error: " + e);
                        new ErrorUtility(requireActivity(), e, layoutInputComment, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                postAddPostToCollection();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Post Add Post To Collection completed");

                    }
                });

    }

    /**
     * Uses the same toggle endpoint as adding, with the collection the post is already in, and on
     * success clears the post's collection id and shows the outline icons.
     */
    public void postRemovePostFromCollection() {

        APIPostTogglePostToCollectionRequest request = new APIPostTogglePostToCollectionRequest(getArguments().getString("PostID"), postObj.getSelectedCollectionId());
        APIClient.getInstance().postTogglePostToCollection(request).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<APIPostTogglePostToCollectionResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Post Remove Post From Collection subscribed");
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(APIPostTogglePostToCollectionResponse apiPostTogglePostToCollectionResponse) {
                        Log.i("ServerRequest", " Post Remove Post From Collection responded");

                        postObj.setSelectedCollectionId(null);
                        imageBookmark.setImageResource(R.drawable.ic_bookmark_outline_post);
                        imageBookmarkWithOutMedia.setImageResource(R.drawable.ic_bookmark_outline_post);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Post Remove Post From Collection error: " + e);
                        new ErrorUtility(requireActivity(), e, layoutInputComment, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                postRemovePostFromCollection();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Post Remove Post From Collection completed");

                    }
                });

    }

    /**
     * Asks the server to toggle notifications for this post, then flips the local flag instead of
     * reading a state from the reply.
     */
    public void postTogglePostNotify() {

        APIClient.getInstance().postTogglePostNotify(getArguments().getString("PostID")).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<APIPostTogglePostNotifyResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Post Toggle Post Notify subscribed");
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(APIPostTogglePostNotifyResponse apiPostTogglePostNotifyResponse) {
                        Log.i("ServerRequest", " Post Toggle Post Notify responded");

                        postObj.setEnabledPostNotificationForMe(!postObj.getEnabledPostNotificationForMe());

                        if (postObj.getEnabledPostNotificationForMe()) {
                            layoutNotificationDisable.setVisibility(View.VISIBLE);
                        } else {
                            layoutNotificationDisable.setVisibility(View.GONE);
                        }

                        // The notification-off marker is never shown on the viewer's own post,
                        // whatever the flag says.
                        if (postObj.getMine()) {
                            layoutNotificationDisable.setVisibility(View.GONE);
                        } else {
                            if (postObj.getEnabledPostNotificationForMe()) {
                                layoutNotificationDisable.setVisibility(View.VISIBLE);
                            } else {
                                layoutNotificationDisable.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Post Toggle Post Notify error: " + e);
                        new ErrorUtility(requireActivity(), e, layoutInputComment, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                postTogglePostNotify();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Post Toggle Post Notify completed");

                    }
                });

    }

    /**
     * Toggles one block type for the member and copies all four block and mute flags from the
     * reply onto the page owner, keeping the local copy equal to the server's.
     */
    public void postToggleBlockMember(MemberObj memberObj, Integer blockType) {
        APIPostToggleBlockMemberRequest request = new APIPostToggleBlockMemberRequest(memberObj.getMemberId(), blockType);
        APIClient.getInstance().postToggleBlockMember(request).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<APIPostToggleBlockMemberResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Post Toggle Block Member subscribed");
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(APIPostToggleBlockMemberResponse apiPostToggleBlockMemberResponse) {
                        Log.i("ServerRequest", " Post Toggle Block Member responded");

                        postObj.getPageOwner().setBlockMember(apiPostToggleBlockMemberResponse.getResult().isBlockMember());
                        postObj.getPageOwner().setBlockPost(apiPostToggleBlockMemberResponse.getResult().isBlockPost());
                        postObj.getPageOwner().setBlockMessage(apiPostToggleBlockMemberResponse.getResult().isBlockMessage());
                        postObj.getPageOwner().setMuteMember(apiPostToggleBlockMemberResponse.getResult().isMuteMember());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Post Toggle Block Member error: " + e);
                        new ErrorUtility(requireActivity(), e, layoutInputComment, () -> postToggleBlockMember(memberObj, blockType));
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Post Toggle Block Member completed");

                    }
                });

    }

    /**
     * Unfollows the member, then marks the owner as not followed and relabels the follow button.
     */
    public void postUnfollowMember(MemberObj memberObj) {

        APIClient.getInstance().postUnfollowMember(memberObj.getMemberId()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<APIPostUnfollowMemberResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Post Unfollow Member subscribed");
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(APIPostUnfollowMemberResponse apiPostUnfollowMemberResponse) {
                        Log.i("ServerRequest", " Post Unfollow Member responded");

                        postObj.getPageOwner().setFollowed(false);
                        textButtonFollow.setText(getResources().getString(R.string.follow));
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Post Unfollow Member error: " + e);
                        new ErrorUtility(requireActivity(), e, layoutInputComment, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                postUnfollowMember(memberObj);
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Post Unfollow Member completed");

                    }
                });

    }

    /**
     * Follows the member, then marks the owner as followed and relabels the button.
     */
    public void postFollowMember(MemberObj memberObj) {

        APIClient.getInstance().postFollowMember(memberObj.getMemberId()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<APIPostFollowMemberResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Post Follow Member subscribed");
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(APIPostFollowMemberResponse apiPostFollowMemberResponse) {
                        Log.i("ServerRequest", " Post Follow Member responded");

                        postObj.getPageOwner().setFollowed(true);
                        textButtonFollow.setText(getResources().getString(R.string.following));
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Post Follow Member error: " + e);
                        new ErrorUtility(requireActivity(), e, layoutInputComment, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                postFollowMember(memberObj);
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Post Follow Member completed");

                    }
                });

    }


    /**
     * Deletes the post in the "PostID" argument; on success the returned balance is stored and the
     * screen is left with a back press before the dialog closes.
     */
    public void postDeletePost() {

        if (!loadingDialog.isShow()) {
            loadingDialog.showDialog(getContext());
        }

        APIClient.getInstance().deletePost(getArguments().getString("PostID")).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<APIDeletePostResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Delete Post subscribed");
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(APIDeletePostResponse apiDeletePostResponse) {
                        Log.i("ServerRequest", " Delete Post responded");
                        ServerConstants.MEMBER_DAPIT_COUNT = apiDeletePostResponse.getResult().getYourDapits();
                        MainActivity.instance().onBackPressed();

                        loadingDialog.dismissDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Delete Post error: " + e);

                        loadingDialog.dismissDialog();
                        new ErrorUtility(requireActivity(), e, layoutInputComment, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                postDeletePost();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Delete Post completed");

                    }
                });

    }

    /**
     * Sends the edited text, plus the image if one was picked, for the comment in addCommentObj.
     * The upload progress bar shows only when an image is attached, and onComplete or onError
     * hides it again and resets it to 0.
     */
    public void putEditComment() {

        addCommentObj.setText(editTextComment.getText().toString());

        if (commentAttachment != null) {
            isUploading = true;
            layoutUploadProgress.setVisibility(View.VISIBLE);
        }

        APIClient.getInstance().putEditComment(addCommentObj, false, commentAttachment).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<APIPutEditCommentResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Put Edit Comment subscribed");
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(APIPutEditCommentResponse apiPutEditCommentResponse) {
                        Log.i("ServerRequest", " Put Edit Comment responded");
                        addCommentObj = new AddCommentObj();
                        commentAttachment = null;

                        // The input is cleared once the server accepts the edit.
                        editTextComment.setText("");
                        dismissReplyLayout();
                        dismissAttachmentLayout();
                        changeButtonSendCommentStatus();

                        // A null child adapter means a top-level comment was edited, so the parent
                        // row takes the whole returned comment; for a reply only the text is
                        // copied, into both the child adapter's item and the parent's replies
                        // list, so the two stay in step.
                        if (adapterToEditComment == null) {
                            parentCommentsAdapter.getItem(positionOfParentCommentForEdit).setComment(apiPutEditCommentResponse.getResult());
                        } else {
                            adapterToEditComment.getItem(positionTOEditComment).setText(apiPutEditCommentResponse.getResult().getText());
                            parentCommentsAdapter.getItem(positionOfParentCommentForEdit).getReplies().get(positionTOEditComment).setText(apiPutEditCommentResponse.getResult().getText());
                        }

                        // Redraws every parent row so the changed text shows.
                        parentCommentsAdapter.notifyDataSetChanged();

                        adapterToEditComment = null;
                        isEdit = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Put Edit Comment error: " + e);
                        new ErrorUtility(requireActivity(), e, layoutInputComment, () -> putEditComment());

                        isUploading = false;
                        layoutUploadProgress.setVisibility(View.GONE);
                        uploadProgressBar.setProgress(0);
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Put Edit Comment completed");

                        isUploading = false;
                        layoutUploadProgress.setVisibility(View.GONE);
                        uploadProgressBar.setProgress(0);
                    }
                });

    }

    /**
     * Sends a new comment or reply built from addCommentObj and the composer text, with the
     * optional image. On success it resets the composer, adds 1 to the local comment count and
     * places the returned comment in the list without reloading.
     */
    public void postComment() {

        addCommentObj.setPostId(postObj.getPostId());
        addCommentObj.setText(editTextComment.getText().toString());

        if (commentAttachment != null) {
            isUploading = true;
            layoutUploadProgress.setVisibility(View.VISIBLE);
        }

        APIClient.getInstance().postAddComment(addCommentObj, commentAttachment).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<APIPostAddCommentResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Post Add Comment subscribed");
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(APIPostAddCommentResponse apiPostAddCommentResponse) {
                        Log.i("ServerRequest", " Post Add Comment responded");
                        addCommentObj = new AddCommentObj();
                        commentAttachment = null;

                        editTextComment.setText("");
                        dismissReplyLayout();
                        dismissAttachmentLayout();
                        changeButtonSendCommentStatus();

                        DataComment dataComment = new DataComment();
                        dataComment.setComment(apiPostAddCommentResponse.getResult());
                        postObj.setEntryCommentCount(postObj.getEntryCommentCount() + 1);
                        textCommentCount.setText(String.valueOf(postObj.getEntryCommentCount()));
                        textCommentCountWithOutMedia.setText(String.valueOf(postObj.getEntryCommentCount()));

                        // With no reply target, the new comment goes to the top of the list, and
                        // every row is rebound, since each row keeps the position it was bound at.
                        // Otherwise it is inserted at positionTOAddNewComment in both the parent's
                        // replies list and the child adapter, and then the parent row is redrawn.
                        if (adapterToAddNewComment == null) {
                            parentCommentsAdapter.addToFirst(dataComment);
                        } else {
                            // A parent with no replies yet gets an empty list before the reply is
                            // inserted into it.
                            if (parentCommentsAdapter.getItem(positionOfParentComment).getReplies() == null) {
                                parentCommentsAdapter.getItem(positionOfParentComment).setReplies(new ArrayList<>());
                            }

                            parentCommentsAdapter.getItem(positionOfParentComment).getReplies().add(positionTOAddNewComment, dataComment.getComment());

                            adapterToAddNewComment.addTo(dataComment.getComment(), positionTOAddNewComment);

                            parentCommentsAdapter.notifyItemChanged(positionOfParentComment);
                        }

                        // Clears the reply target so the next comment goes to the top level unless
                        // another reply is started.
                        adapterToAddNewComment = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Post Add Comment error: " + e);
                        // The retry action calls postComment again, reading addCommentObj and the
                        // current input once more.
                        new ErrorUtility(requireActivity(), e, layoutInputComment, () -> postComment());

                        isUploading = false;
                        layoutUploadProgress.setVisibility(View.GONE);
                        uploadProgressBar.setProgress(0);
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Post Add Comment completed");

                        isUploading = false;
                        layoutUploadProgress.setVisibility(View.GONE);
                        uploadProgressBar.setProgress(0);
                    }
                });

    }

    /**
     * Looks up the signed-in user's followers matching the typed text and replaces the suggestion
     * list with them. Errors are only logged, so the list keeps its previous contents.
     */
    private void getMentionMembers(String accountId) {
        APIClient.getInstance().getFollowers(GetSharedPreference.getInstance().getUserName(MyApplication.getInstance().getApplicationContext()), accountId, 1, 5).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<APIGetFollowersResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Get Mention Members subscribed");
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(APIGetFollowersResponse apiGetFollowersResponse) {
                        Log.i("ServerRequest", " Get Mention Members responded");

                        mentionGroupMemberAdapter.clear();
                        // Each follower is copied into a GroupMemberObj with only the fields the
                        // mention adapter shows: avatar, account id, member id and verified flag.
                        for (int i = 0; i < apiGetFollowersResponse.getResult().getItems().size(); i++) {
                            GroupMemberObj groupMemberObj = new GroupMemberObj();
                            groupMemberObj.setProfileImageThumbUrl(apiGetFollowersResponse.getResult().getItems().get(i).getProfileImageThumbUrl());
                            groupMemberObj.setAccountId(apiGetFollowersResponse.getResult().getItems().get(i).getAccountId());
                            groupMemberObj.setMemberId(apiGetFollowersResponse.getResult().getItems().get(i).getMemberId());
                            groupMemberObj.setVerified(apiGetFollowersResponse.getResult().getItems().get(i).getVerified());

                            mentionGroupMemberAdapter.add(groupMemberObj);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Get Mention Members error: " + e);
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Get Mention Members completed");

                    }
                });
    }

    /**
     * Called when a suggested member is picked; it swaps the partial @-word for the full mention.
     */
    public void setMentionIntoEditText(String name) {
        String username = "@" + name;

        String[] userNameArrayWithAtSign = editTextComment.getText().toString().split(" ");

        // Only the last occurrence of the last typed word is replaced, taken literally, then one
        // trailing space is added. Example: "hi @al" with "alice" picked becomes "hi @alice ".
        String currentText = editTextComment.getText().toString();
        String lastWord = userNameArrayWithAtSign[userNameArrayWithAtSign.length - 1];
        int lastWordIndex = currentText.lastIndexOf(lastWord);
        String text = currentText.substring(0, lastWordIndex) + username + currentText.substring(lastWordIndex + lastWord.length()) + " ";

        editTextComment.setText(text);
        // Moves the cursor to the end so typing continues after the added space.
        editTextComment.setSelection(editTextComment.length());

        recyclerMentionMembers.setVisibility(View.GONE);
    }

    /**
     * Fills the attachment preview with the file name, a size label, the extension and a decoded
     * bitmap, then swaps the attach button for the preview.
     */
    public void showAttachmentLayout(File file) {
        textFileName.setText(file.getName());

        // Units step by 1024 while the thresholds are 1000. Example: 1,500,000 bytes gives 1464
        // KB, which is not below 1000, so the label becomes 1 MB; 900 bytes gives "900 B".
        long fileSizeInKB = file.length() / 1024;
        long fileSizeInMB = fileSizeInKB / 1024;
        long fileSizeInGB = fileSizeInMB / 1024;

        String fileSize = "";
        String unit = "";
        if (file.length() < 1000) {
            fileSize = String.valueOf(file.length());
            unit = "B";
        } else if (fileSizeInKB < 1000) {
            fileSize = String.valueOf(fileSizeInKB);
            unit = "KB";
        } else if (fileSizeInMB < 1000) {
            fileSize = String.valueOf(fileSizeInMB);
            unit = "MB";
        } else {
            fileSize = String.valueOf(fileSizeInGB);
            unit = "GB";
        }

        textFileSizeType.setText(unit);
        textFileSizeCount.setText(fileSize);

        textFileType.setText(AppUtility.getInstance().getExtensionWithOutDot(file.getAbsolutePath()));

        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        imageAttachment.setImageBitmap(bitmap);

        buttonAttachment.setVisibility(View.GONE);
        layoutCommentAttachment.setVisibility(View.VISIBLE);
        layoutAttachmentShadows.setVisibility(View.VISIBLE);

    }

    /**
     * Shows the quoted comment and its author, and sets the input hint to that author's @-name.
     */
    public void showReplyLayout(CommentObj item) {
        textRepliedComment.setText(item.getText());
        textUsernameRepliedComment.setText(item.getMember().getAccountId());

        editTextComment.setHint("@" + item.getMember().getAccountId());

        layoutRepliedComment.setVisibility(View.VISIBLE);
    }

    public void showButtonAddCommentAsIdea() {
        buttonAddCommentAsIdea.setVisibility(View.VISIBLE);
    }

    public void dismissButtonAddCommentAsIdea() {
        buttonAddCommentAsIdea.setVisibility(View.GONE);
    }

    /**
     * Clears the attachment part together with hiding its preview, so a dismissed image is not
     * sent.
     */
    public void dismissAttachmentLayout() {
        commentAttachment = null;
        buttonAttachment.setVisibility(View.VISIBLE);
        layoutCommentAttachment.setVisibility(View.GONE);
        layoutAttachmentShadows.setVisibility(View.GONE);
    }

    /**
     * Clearing both reply ids turns the next send back into a top-level comment; the hint goes
     * back to the plain comment prompt.
     */
    public void dismissReplyLayout() {

        addCommentObj.setLevelOneParentCommentId(null);
        addCommentObj.setReferenceCommentId(null);

        editTextComment.setHint(R.string.add_a_comment);
        layoutRepliedComment.setVisibility(View.GONE);
    }

    /**
     * Fades the view out over 200 ms. AlphaAnimation only changes drawing, so the view is set to
     * GONE at the end to actually remove it and stop it taking taps.
     */
    private void fadeOutView(View view) {
        fadeOut = new AlphaAnimation(1f, 0f);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        fadeOut.setDuration(200);

        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }
        });
        view.startAnimation(fadeOut);
    }

    /**
     * Fades the view in over 200 ms, keeping it VISIBLE from start to end.
     */
    private void fadeInView(View view) {
        fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setInterpolator(new AccelerateInterpolator());
        fadeIn.setDuration(200);

        fadeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }
        });
        view.startAnimation(fadeIn);
    }

    /**
     * Redraws the send button with a 50 ms fade-out, a style update and a 50 ms fade-in. Example:
     * with an empty box, canSendComment is false; typing "a" makes it true and animates, "ab"
     * triggers nothing, and deleting back to empty makes it false and animates again.
     */
    public void changeButtonSendCommentStatus() {
        fadeOut = new AlphaAnimation(1f, 0f);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        fadeOut.setDuration(50);

        fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setInterpolator(new AccelerateInterpolator());
        fadeIn.setDuration(50);


        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // When the fade-out ends, the icon and hint follow the idea flag. This also
                // replaces a reply's @-name hint with the plain prompt.
                if (addCommentObj.getNewIdea()) {
                    imageSendButton.setImageResource(R.drawable.ic_post_type_idea);
                    editTextComment.setHint(R.string.add_an_idea);
                } else {
                    imageSendButton.setImageResource(R.drawable.ic_send);
                    editTextComment.setHint(R.string.add_a_comment);
                }

                // An empty box without an attachment gets the muted colours; any text or
                // attachment gets the active ones.
                if (editTextComment.getText().toString().length() == 0 && commentAttachment == null) {

                    layoutSendButton.setBackgroundColor(getResources().getColor(R.color.background_button_send_comment));
                    imageSendButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.iconTint_send), PorterDuff.Mode.SRC_IN);
                } else {


                    imageSendButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.iconTint_post_type), PorterDuff.Mode.SRC_IN);
                    layoutSendButton.setBackgroundColor(getResources().getColor(R.color.background_button_onbording));
                }

                buttonSendComment.startAnimation(fadeIn);
            }
        });

        // A type change animates unconditionally and clears its flag; otherwise only a flip
        // between empty and non-empty, measured against canSendComment, starts the animation.
        if (isCommentTypeChanged) {
            isCommentTypeChanged = false;

            buttonSendComment.startAnimation(fadeOut);
        } else {
            if (editTextComment.getText().toString().length() == 0 && commentAttachment == null) {
                if (canSendComment) {
                    canSendComment = false;

                    buttonSendComment.startAnimation(fadeOut);
                }
            } else {
                if (!canSendComment) {
                    canSendComment = true;

                    buttonSendComment.startAnimation(fadeOut);
                }

            }
        }
    }

    public SpannableString getNewSpannableString(String description) {

        // Newlines become spaces before splitting, so words on separate lines are separated. The
        // replacement keeps the length, so each word is still found in the original text.
        String[] userNameArrayWithAtSign = description.replaceAll("\n", " ").split(" ");

        SpannableString spannableString = new SpannableString(description);

        for (int i = 0; i < userNameArrayWithAtSign.length; i++) {

            int atSignCount = 0;
            for (int j = 0; j < userNameArrayWithAtSign[i].length(); j++) {
                if (userNameArrayWithAtSign[i].charAt(j) == '@') {
                    atSignCount++;
                }
            }

            int hashTagCount = 0;
            for (int j = 0; j < userNameArrayWithAtSign[i].length(); j++) {
                if (userNameArrayWithAtSign[i].charAt(j) == '#') {
                    hashTagCount++;
                }
            }

            // Each word is a substring of the description, so getWordPosition finds it. A word
            // that appears twice gets both spans on its first occurrence.
            if ((userNameArrayWithAtSign[i].startsWith("@") || userNameArrayWithAtSign[i].endsWith("@")) && atSignCount == 1) {

                spannableString.setSpan(getNewClickableSpanMention(userNameArrayWithAtSign[i]), getWordPosition(description, userNameArrayWithAtSign[i], true), getWordPosition(description, userNameArrayWithAtSign[i], false), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if ((userNameArrayWithAtSign[i].startsWith("#") || userNameArrayWithAtSign[i].endsWith("#")) && hashTagCount == 1) {

                spannableString.setSpan(getNewClickableSpanHashtag(userNameArrayWithAtSign[i]), getWordPosition(description, userNameArrayWithAtSign[i], true), getWordPosition(description, userNameArrayWithAtSign[i], false), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return spannableString;
    }

    /**
     * Returns the start index of the word's first occurrence, or that index plus the word's length
     * as the exclusive end, the form setSpan expects.
     */
    public int getWordPosition(String text, String word, boolean isStart) {
        int firstWordIndex = text.indexOf(word);
        if (isStart) {
            return firstWordIndex;
        } else {
            return firstWordIndex + word.length();
        }
    }

    /**
     * Makes a span that opens the hashtag posts screen with every '#' removed from the word, drawn
     * in the selectable text colour without underline.
     */
    public ClickableSpan getNewClickableSpanHashtag(String hashtag) {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("HashtagName", hashtag.replaceAll("#", ""));
                MainActivity.instance().mainNav.getNavController().navigate(R.id.postDetailToHashtagPostsAction, bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.textView_Selectable));
            }
        };
    }

    /**
     * Makes a span that opens the profile named by the word with every '@' removed, styled like
     * the hashtag spans.
     */
    public ClickableSpan getNewClickableSpanMention(String userNameWithAtSign) {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("Username", userNameWithAtSign.replaceAll("@", ""));
                MainActivity.instance().mainNav.getNavController().navigate(R.id.postDetailToProfileAction, bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.textView_Selectable));
            }
        };
    }

    /**
     * Accepts only the picker's request code with result -1, which is Activity.RESULT_OK. The
     * cropped file path arrives in the "FilePath" extra.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == PICK_AND_CROP_REQUEST_CODE && resultCode == -1) {
            File file = new File(data.getStringExtra("FilePath"));
            showAttachmentLayout(file);

            // The body reports upload progress to this fragment's callbacks; the file goes in the
            // "AttachedImageFile" form field under a trimmed, UTF-8 URL-encoded file name.
            ProgressRequestBody fileBody = new ProgressRequestBody(file, this);
            commentAttachment = null;
            try {
                commentAttachment = MultipartBody.Part.createFormData("AttachedImageFile", URLEncoder.encode(file.getName().trim(), "utf-8"), fileBody);
                // The send button is refreshed only after the part exists, so the attachment alone
                // can enable sending.
                changeButtonSendCommentStatus();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onProgressUpdate(String item, int percent) {

        uploadProgressBar.setProgress(percent);
    }

    @Override
    public void onFinish(String item) {

    }
}

package ir.nortatix.ideativity.controller.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.vanniktech.emoji.EmojiPopup;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.activity.CreateEditGroupOrPrivateChatActivity;
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.activity.PickCropActivity;
import ir.nortatix.ideativity.controller.ui.adapter.MentionGroupMemberAdapter;
import ir.nortatix.ideativity.controller.ui.adapter.MessagesAdapter;
import ir.nortatix.ideativity.controller.ui.component.bottomSheet.AttachmentChooserBottomSheet;
import ir.nortatix.ideativity.controller.ui.component.bottomSheet.GroupPrivateChatOptionsBottomSheet;
import ir.nortatix.ideativity.controller.ui.component.customGlide.GlideApp;
import ir.nortatix.ideativity.controller.ui.component.customMediaPlayerController.AudioRecorder;
import ir.nortatix.ideativity.controller.ui.component.dialog.ChatSearchDialog;
import ir.nortatix.ideativity.controller.ui.component.dialog.JoinGroupDialog;
import ir.nortatix.ideativity.controller.ui.component.dialog.LoadingDialog;
import ir.nortatix.ideativity.controller.ui.component.messageSwipeController.MessageSwipeController;
import ir.nortatix.ideativity.controller.ui.component.messageSwipeController.SwipeControllerActions;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.domParser.ProgressRequestBody;
import ir.nortatix.ideativity.model.apiObject.APIDeleteGroupResponse;
import ir.nortatix.ideativity.model.apiObject.APIGetGroupMembersResponse;
import ir.nortatix.ideativity.model.apiObject.APIGetGroupOrPrivateChatsResponse;
import ir.nortatix.ideativity.model.apiObject.APIGetGroupViaLinkResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostEditMessageResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostExitGroupRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostExitGroupResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostJoinGroupViaLinkRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostJoinGroupViaLinkResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostSendMessageResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostSendUserTypingRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostSendUserTypingResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostToggleBlockMemberRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostToggleBlockMemberResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostUpdateLastFirstReadMessageRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostUpdateLastFirstReadMessageResponse;
import ir.nortatix.ideativity.model.apiObject.HubLastReadMessageObj;
import ir.nortatix.ideativity.model.apiObject.HubNewMessageObj;
import ir.nortatix.ideativity.model.apiObject.HubUserTypingObj;
import ir.nortatix.ideativity.model.baseObject.GroupMemberObj;
import ir.nortatix.ideativity.model.baseObject.GroupOrPrivateObj;
import ir.nortatix.ideativity.model.baseObject.MemberTypingObj;
import ir.nortatix.ideativity.model.baseObject.MessageObj;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;
import ir.nortatix.ideativity.utility.NotificationBadgeUtility;
import ir.nortatix.ideativity.utility.RealPathUtil;
import ir.nortatix.ideativity.utility.StorageUtility;
import ir.nortatix.ideativity.utility.constant.AppConstants;
import ir.nortatix.ideativity.utility.constant.ServerConstants;
import ir.nortatix.ideativity.utility.sharedPreference.GetSharedPreference;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import okhttp3.MultipartBody;

public class ChatFragment extends Fragment implements HubConnectionListener, ProgressRequestBody.UploadCallbacks {

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Request code for the document picker, which is opened with ACTION_GET_CONTENT from
     * verifyStoragePermissions or onRequestPermissionsResult; its branch in onActivityResult
     * resolves the picked URI to a path and checks the extension.
     */
    private static final int PICK_FILE_RESULT_CODE = 255;
    /**
     * Request code for the storage permission prompt. onRequestPermissionsResult acts on this code
     * alone, opening the document picker once both entries of PERMISSIONS_STORAGE are granted.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static final String[] PERMISSIONS_STORAGE = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Request codes for PickCropActivity, the group edit activity and the camera. Each selects its
     * own branch in onActivityResult, and each branch does nothing unless the result is RESULT_OK,
     * apart from the camera branch, which removes the empty photo file on cancel.
     */
    private static final int PICK_AND_CROP_REQUEST_CODE = 12;
    private static final int EDIT_GROUP_REQUEST_CODE = 166;
    private static final int TAKE_PHOTO_CODE = 564;
    /**
     * One dialog shared by getGroupViaLink and postJoinGroup. Both check isShow before showing it,
     * so joining from the dialog that the first call opened does not stack a second loading
     * dialog.
     */
    LoadingDialog loadingDialog = new LoadingDialog();
    /**
     * Chat identity read from the arguments in prepareToolbar. getMessages sends memberId and
     * groupId as they are, and groupId stays null when the GroupId argument is absent or 0;
     * getGroupMembers also passes groupId directly.
     */
    String memberId;
    Long groupId;
    String groupTitle;
    String avatarImageUrl;
    GroupOrPrivateObj groupInfo;
    /**
     * Set from the IsPrivateChat argument. It selects the avatar placeholder, turns off mention
     * suggestions, sends the title as a username to the profile screen, and swaps the typing label
     * for one fixed string; the adapter receives it only when first built.
     */
    boolean isPrivateChat;
    /**
     * Views set by ButterKnife.bind in onCreateView. Every method that touches them runs after the
     * view exists; the hub callbacks and the typing thread reach them through posted runnables on
     * the main thread.
     */
    @BindView(R.id.layoutChat)
    ConstraintLayout layoutChat;
    @BindView(R.id.imageUserChat)
    RoundedImageView imageUserChat;
    @BindView(R.id.textUserNameChat)
    TextView textUserNameChat;
    @BindView(R.id.textTypingMessage)
    TextView textTypingMessage;
    @BindView(R.id.imageMute)
    ImageView imageMute;
    @BindView(R.id.buttonBackToolbar)
    MaterialRippleLayout buttonBackToolbar;
    @BindView(R.id.layoutShimmer)
    ShimmerFrameLayout layoutShimmer;
    @BindView(R.id.recyclerChats)
    RecyclerView recyclerChats;
    @BindView(R.id.cardViewGoToBottom)
    CardView cardViewGoToBottom;
    @BindView(R.id.buttonOptionToolbar)
    MaterialRippleLayout buttonOptionToolbar;
    @BindView(R.id.layoutRepliedMessage)
    ConstraintLayout layoutRepliedMessage;
    @BindView(R.id.layoutInputMessage)
    ConstraintLayout layoutInputMessage;
    @BindView(R.id.buttonRemoveReply)
    LinearLayout buttonRemoveReply;
    @BindView(R.id.layoutRepliedVoiceInfo)
    ConstraintLayout layoutRepliedVoiceInfo;
    @BindView(R.id.layoutRepliedFileInfo)
    LinearLayout layoutRepliedFileInfo;
    @BindView(R.id.textRepliedFileName)
    TextView textRepliedFileName;
    @BindView(R.id.textRepliedMessageText)
    TextView textRepliedMessageText;
    @BindView(R.id.textRepliedUserName)
    TextView textRepliedUserName;
    @BindView(R.id.buttonGoToBottom)
    MaterialRippleLayout buttonGoToBottom;
    @BindView(R.id.imageRecording)
    View imageRecording;
    @BindView(R.id.buttonAttachment)
    MaterialRippleLayout buttonAttachment;
    @BindView(R.id.buttonStopRecording)
    ConstraintLayout buttonStopRecording;
    @BindView(R.id.buttonSend)
    MaterialRippleLayout buttonSend;
    @BindView(R.id.buttonSticker)
    MaterialRippleLayout buttonSticker;
    @BindView(R.id.imageSendButton)
    ImageView imageSendButton;
    @BindView(R.id.editTextMessage)
    EditText editTextMessage;
    @BindView(R.id.imageSticker)
    ImageView imageSticker;
    @BindView(R.id.layoutVoiceRecorder)
    ConstraintLayout layoutVoiceRecorder;
    @BindView(R.id.layoutEditTextAndControls)
    ConstraintLayout layoutEditTextAndControls;
    @BindView(R.id.textRecordingTimer)
    TextView textRecordingTimer;
    @BindView(R.id.textFileSizeType)
    TextView textFileSizeType;
    @BindView(R.id.textFileSizeCount)
    TextView textFileSizeCount;
    @BindView(R.id.textFileType)
    TextView textFileType;
    @BindView(R.id.textFileName)
    TextView textFileName;
    @BindView(R.id.imageFile)
    ImageView imageFile;
    @BindView(R.id.imageAttachment)
    RoundedImageView imageAttachment;
    @BindView(R.id.layoutAttachment)
    ConstraintLayout layoutAttachment;
    @BindView(R.id.buttonRemoveAttachment)
    LinearLayout buttonRemoveAttachment;
    @BindView(R.id.layoutUploadProgress)
    ConstraintLayout layoutUploadProgress;
    @BindView(R.id.uploadProgressBar)
    ProgressBar uploadProgressBar;
    @BindView(R.id.layoutAddMessageShadows)
    LinearLayoutCompat layoutAddMessageShadows;
    @BindView(R.id.layoutAttachmentShadows)
    LinearLayoutCompat layoutAttachmentShadows;
    @BindView(R.id.recyclerMentionMembers)
    RecyclerView recyclerMentionMembers;
    private String mParam1;
    private String mParam2;

    /**
     * Paging flags copied from each page in setData, kept unchanged when the response leaves them
     * null. hasDown means newer messages exist below, shown by a footer row at the end; hasUp
     * means older ones exist above, shown by a header row at position 0. isLoading is set when a
     * page request subscribes and cleared in setData or onError; while true, scrolling starts no
     * further page request.
     */
    boolean hasDown;
    boolean hasUp;
    boolean isLoading;

    /**
     * Compose state read by the send button. A non-null editMessageObj turns a send tap into
     * postEditMessage; repliedMessageObj supplies the reply id to postSendMessage; selectedFile is
     * the pending attachment; isUploading is true from building the file part until the request
     * completes or fails, and it blocks the attachment chooser and the recorder meanwhile.
     */
    MessageObj editMessageObj;
    MessageObj repliedMessageObj;
    File selectedFile;
    boolean isUploading;


    /**
     * Built on the first sticker tap, from the fragment's root view, and reused afterwards.
     */
    EmojiPopup emojiPopup;

    MessagesAdapter messagesAdapter;
    LinearLayoutManager linearLayoutManager;
    MentionGroupMemberAdapter mentionGroupMemberAdapter;

    /**
     * Rebuilt on every timer tick by startRecordingAnimation.
     */
    Animation fadeIn;
    Animation fadeOut;

    /**
     * Message id to bring into view after a FIRST_TIME load started by a reply tap or a search
     * result. setData clears it after one use; while null, a FIRST_TIME load scrolls to the first
     * message after the last read one instead.
     */
    Long mustScrollToReply = null;
    /**
     * runnable is the read report built in prepareView and posted on handler; timerRunnable is the
     * recording clock tick built in setTimer.
     */
    Runnable runnable;
    Runnable timerRunnable;
    /**
     * Set by the go-to-bottom button. While true the scroll listener keeps the go-to-bottom card
     * hidden, and it is reset once the list's last position is visible.
     */
    boolean isScrollingBottom;
    /**
     * Which page getMessages asks for. It starts at FIRST_TIME, so the first prepareView loads;
     * when the view is rebuilt on the same fragment and direction is no longer FIRST_TIME,
     * prepareView shows the kept adapter without a request.
     */
    int direction = ServerConstants.ChatDirections.FIRST_TIME;
    /**
     * Anchor id sent with a page request: the last real message for DOWN, the first real message
     * for UP, the target for a reply jump or search, and 0 for LAST_MESSAGE_TO_UP. After an UP
     * page, setData scrolls back to the row with this id.
     */
    long messageId = 0;
    /**
     * Shared by every click listener in this class. Each one asks checkLastClickTimeStatus about
     * this timestamp and returns early when it says so, then stores the tap time, so one quick tap
     * blocks a tap on any other button too.
     */
    long myLastClickTime = 0;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment. The
     * read runnable and the timer tick both touch views, so that thread has to be the main thread.
     */
    Handler handler = new Handler();
    Handler timerHandler = new Handler();

    /**
     * Recording clock, reset to zero by setTimer(true) and advanced once per tick.
     */
    int hour = 0;
    int minute = 0;
    int second = 0;
    /**
     * A Thread can be started only once, so prepareToolbar catches IllegalThreadStateException and
     * swaps in a new instance when the view is rebuilt on the same fragment.
     */
    CheckTypingThread checkTypingThread = new CheckTypingThread();
    /**
     * Shared by onUserTyping on the main thread and by CheckTypingThread; each access in this
     * class synchronizes on the list object itself.
     */
    List<MemberTypingObj> typingMembersList = new ArrayList<>();

    public ChatFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the two strings under ARG_PARAM1 and ARG_PARAM2. The chat itself is set up from other
     * argument keys read in prepareToolbar (GroupId, MemberId, GroupTitle, AvatarImageUrl,
     * IsPrivateChat), which the bundle built in postJoinGroup supplies.
     */
    public static ChatFragment newInstance(String param1, String param2) {
        ChatFragment fragment = new ChatFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Only inflates and binds the views; all listeners and the first load are wired in
     * onViewCreated, once the bound views exist.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_chat, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    private void prepareToolbar() {
        if (getArguments() != null) {
            avatarImageUrl = getArguments().getString("AvatarImageUrl");
            groupTitle = getArguments().getString("GroupTitle");
            memberId = getArguments().getString("MemberId");
            // Bundle.getLong returns 0 when the key is missing, so 0 is taken to mean that no
            // group id was given.
            groupId = getArguments().getLong("GroupId");
            isPrivateChat = getArguments().getBoolean("IsPrivateChat");
            if (groupId == 0) {
                groupId = null;
            }
        }
        // A groupInfo already held by this fragment, for example one loaded by setData before the
        // view was rebuilt, is kept, so its read ids are not reset to the argument values.
        if (groupInfo == null) {
            groupInfo = new GroupOrPrivateObj();
            if (groupId != null) {
                groupInfo.setGroupId(groupId);
            }
            groupInfo.setGroupTitle(groupTitle);
            groupInfo.setPrivacteChat(isPrivateChat);
            groupInfo.setAvatarImageUrl(avatarImageUrl);
            groupInfo.setAvatarImageThumbUrl(avatarImageUrl);
        }
        // The same avatar URL is loaded with a user or a group placeholder depending on the chat
        // type.
        if (isPrivateChat) {
            GlideApp
                    .with(getContext())
                    .load(avatarImageUrl)
                    .apply(MyApplication.getInstance().getUserAvatarPlaceHolder())
                    .into(imageUserChat);
        } else {
            GlideApp
                    .with(getContext())
                    .load(avatarImageUrl)
                    .apply(MyApplication.getInstance().getGroupAvatarPlaceHolder())
                    .into(imageUserChat);
        }

        textUserNameChat.setText(groupTitle);
        // The mute icon stays hidden and the typing label starts hidden; CheckTypingThread shows
        // it when members are typing.
        imageMute.setVisibility(View.GONE);
        buttonBackToolbar.setVisibility(View.VISIBLE);


        layoutChat.setVisibility(View.VISIBLE);
        textTypingMessage.setVisibility(View.GONE);

        // start throws IllegalThreadStateException when this thread instance has already been
        // started, as it has after onDestroyView and a rebuilt view; a fresh thread then replaces
        // it.
        try {
            checkTypingThread.start();

        } catch (IllegalThreadStateException ex) {
            checkTypingThread = new CheckTypingThread();
            checkTypingThread.start();
        }

        initializeToolbar();
    }

    @Override
    public void onDestroyView() {
        // terminate only clears the loop flag; the thread leaves its loop after the current 250 ms
        // sleep, and label updates already posted check the same flag before touching views.
        checkTypingThread.terminate();
        // A recording still running is dropped, as the stop button does.
        if (isRecording) {
            AudioRecorder.getInstance().cancelRecording();
            stopRecording();
        }
        super.onDestroyView();
    }

    /**
     * Builds the message list with swipe-to-reply, read reporting, paging on scroll and mention
     * suggestions, then either starts the first load or shows the kept list, and finally attaches
     * the compose buttons in initializeView.
     */
    private void prepareView() {
        // The adapter is created once per fragment instance and reused when the view is rebuilt,
        // so the messages already loaded remain.
        if (messagesAdapter == null) {
            messagesAdapter = new MessagesAdapter(getContext(), MainActivity.instance(), layoutInputMessage, isPrivateChat, this, new MessagesAdapter.OnItemClickListener() {
                @Override
                public void onEditMessage(MessageObj messageObj) {
                    // Only fills the text box; the next send tap edits this message instead of
                    // sending a new one, because buttonSend checks editMessageObj first.
                    editMessageObj = messageObj;
                    editTextMessage.setText(messageObj.getMessageText());
                }

                @Override
                public void onReplyMessage(MessageObj messageObj) {
                    repliedMessageObj = messageObj;
                    showReplyLayout();
                }

                @Override
                public void onRepliedMessageClicked(long messageID, Integer position) {
                    // A position above -1 means the replied message is already in the list.
                    // Otherwise a FIRST_TIME page around that id is requested, and setData scrolls
                    // to it through mustScrollToReply.
                    if (position > -1) {
                        recyclerChats.scrollToPosition(position);
                    } else {
                        direction = ServerConstants.ChatDirections.FIRST_TIME;
                        mustScrollToReply = messageID;
                        messageId = messageID;
                        getMessages();
                    }
                }

                @Override
                public void onUserProfile(String username) {
                    Bundle bundle = new Bundle();
                    bundle.putString("Username", username);
                    MainActivity.instance().mainNav.getNavController().navigate(R.id.chatToProfileAction, bundle);
                }

                @Override
                public void onLinkClicked(String link) {
                    // An invite id is whatever follows the last '=' in the link, so a link ending
                    // in "x=abc" yields "abc"; a link without '=' passes the whole link on.
                    if (link.contains(ServerConstants.BASE_URL_GROUP_LINK)) {
                        String[] linkParts = link.split("=");
                        String inviteLinkId = linkParts[linkParts.length - 1];
                        getGroupViaLink(inviteLinkId);

                    } else if (link.contains(ServerConstants.SHARE_POST_BASE_URL)) {
                        // The post id and the username are each taken as the last path segment of
                        // the link.
                        List<String> segments = Uri.parse(link).getPathSegments();
                        String postId = segments.get(segments.size() - 1);
                        Bundle bundle = new Bundle();
                        bundle.putString("PostID", postId);
                        MainActivity.instance().mainNav.getNavController().navigate(R.id.postDetailFragment, bundle);

                    } else if (link.contains(ServerConstants.WEB_URL + "profile/")) {
                        List<String> segments = Uri.parse(link).getPathSegments();
                        String username = segments.get(segments.size() - 1);
                        Bundle bundle = new Bundle();
                        bundle.putString("Username", username);
                        MainActivity.instance().mainNav.getNavController().navigate(R.id.profileFragment, bundle);

                    } else {
                        if (!link.toLowerCase().startsWith("http://") && !link.toLowerCase().startsWith("https://")) {
                            link = "http://" + link;
                        }
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                        browserIntent.setData(Uri.parse(link));
                        startActivity(browserIntent);
                    }
                }

                @Override
                public void onToHashtag(String name) {

                    Bundle bundle = new Bundle();
                    bundle.putString("HashtagName", name);
                    MainActivity.instance().mainNav.getNavController().navigate(R.id.chatToHashtagPostsAction, bundle);

                }
            });
        }
        // A new layout manager is made each time, because a LayoutManager can belong to one
        // RecyclerView only and a rebuilt view has a new RecyclerView.
        linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerChats.setLayoutManager(linearLayoutManager);
        recyclerChats.setHasFixedSize(true);
        recyclerChats.setAdapter(messagesAdapter);

        // Swiping a row makes that message the reply target and shows the reply preview above the
        // input.
        MessageSwipeController messageSwipeController = new MessageSwipeController(getContext(), messagesAdapter, new SwipeControllerActions() {
            @Override
            public void showReplyUI(int position) {
                repliedMessageObj = messagesAdapter.getItem(position);
                showReplyLayout();
            }
        });
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(messageSwipeController);
        itemTouchHelper.attachToRecyclerView(recyclerChats);


        // Reports the messages on screen as read. It runs 500 ms after scrolling pauses or after a
        // page loads. Type 1 moves the first-read id down when a message older than groupInfo's
        // first-read id is visible at the top. Type 2 moves the last-read id up when a newer one
        // is visible at the bottom. While hasUp is true, position 0 holds the loading header, so
        // the first message is one below it. While hasDown is true, the last position is the
        // footer, so the last message is one above it. A date separator (type 8) at an edge is
        // stepped over in the same way; while hasUp is true, one in the place read reports nothing.
        runnable = () -> {
            int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
            int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
            if (hasUp) {
                if (messagesAdapter.getItem(firstVisiblePosition + 1) != null
                        && messagesAdapter.getItem(firstVisiblePosition + 1).getMessageType() != ServerConstants.ChatMessageType.DATE) {
                    // Example: with a first-read id of 500 and message 480 just below the header,
                    // UPDATE_FIRST_READ is sent for 480; on success postUpdateReadMessage stores
                    // 480, so the same row is not reported again on the next pause.
                    if (messagesAdapter.getItem(firstVisiblePosition + 1).getMessageId() < groupInfo.getFirstReadMessageId()) {
                        postUpdateReadMessage(messagesAdapter.getItem(firstVisiblePosition + 1).getMessageId(), ServerConstants.UpdateReadMessageType.UPDATE_FIRST_READ);
                    }
                }
            } else {
                if (messagesAdapter.getItem(firstVisiblePosition) != null) {
                    if (messagesAdapter.getItem(firstVisiblePosition).getMessageType() != ServerConstants.ChatMessageType.DATE) {
                        if (messagesAdapter.getItem(firstVisiblePosition).getMessageId() < groupInfo.getFirstReadMessageId()) {
                            postUpdateReadMessage(messagesAdapter.getItem(firstVisiblePosition).getMessageId(), ServerConstants.UpdateReadMessageType.UPDATE_FIRST_READ);
                        }
                    } else {
                        if (messagesAdapter.getItem(firstVisiblePosition + 1).getMessageId() < groupInfo.getFirstReadMessageId()) {
                            postUpdateReadMessage(messagesAdapter.getItem(firstVisiblePosition + 1).getMessageId(), ServerConstants.UpdateReadMessageType.UPDATE_FIRST_READ);
                        }
                    }
                }
            }


            if (hasDown) {
                if (messagesAdapter.getItem(lastVisiblePosition - 1) != null) {
                    // Example: with a last-read id of 700 and message 720 just above the footer,
                    // UPDATE_LAST_READ is sent for 720 and, on success, 720 becomes the last-read
                    // id.
                    if (messagesAdapter.getItem(lastVisiblePosition - 1).getMessageId() > groupInfo.getLastReadMessageId()) {
                        postUpdateReadMessage(messagesAdapter.getItem(lastVisiblePosition - 1).getMessageId(), ServerConstants.UpdateReadMessageType.UPDATE_LAST_READ);
                    }
                }
            } else {
                if (messagesAdapter.getItem(lastVisiblePosition) != null) {
                    if (messagesAdapter.getItem(lastVisiblePosition).getMessageType() != ServerConstants.ChatMessageType.DATE) {
                        if (messagesAdapter.getItem(lastVisiblePosition).getMessageId() > groupInfo.getLastReadMessageId()) {
                            postUpdateReadMessage(messagesAdapter.getItem(lastVisiblePosition).getMessageId(), ServerConstants.UpdateReadMessageType.UPDATE_LAST_READ);
                        }
                    } else {
                        if (messagesAdapter.getItem(lastVisiblePosition - 1).getMessageId() > groupInfo.getLastReadMessageId()) {
                            postUpdateReadMessage(messagesAdapter.getItem(lastVisiblePosition - 1).getMessageId(), ServerConstants.UpdateReadMessageType.UPDATE_LAST_READ);
                        }
                    }
                }
            }
        };

        recyclerChats.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);


            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
                int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
                int itemCount = linearLayoutManager.getItemCount();
                // Every scroll event pushes the read report 500 ms further away, so it runs once,
                // after scrolling pauses.
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, 500);
                // Paging starts only while no page request is in flight. Reaching the last
                // position while hasDown means the footer is on screen, so newer messages are
                // requested after the real message one row above it.
                if (!isLoading) {
                    if (lastVisiblePosition == itemCount - 1) {
                        if (hasDown) {
                            direction = ServerConstants.ChatDirections.DOWN;
                            messageId = messagesAdapter.getItem(lastVisiblePosition - 1).getMessageId();
                            getMessages();
                        }

                    }
                    // Reaching position 0 while hasUp means the header is on screen, so older
                    // messages are requested before the real message at position 1.
                    if (firstVisiblePosition == 0) {
                        if (hasUp) {
                            direction = ServerConstants.ChatDirections.UP;
                            messageId = messagesAdapter.getItem(firstVisiblePosition + 1).getMessageId();
                            getMessages();
                        }

                    }
                }
                // While newer pages exist the go-to-bottom card is shown; otherwise it is shown
                // only while more than the last two rows are off screen. Example: with 50 rows,
                // last visible 47 shows it and 48 hides it.
                if (!isScrollingBottom) {
                    if (hasDown) {
                        cardViewGoToBottom.setVisibility(View.VISIBLE);
                    } else {

                        if (lastVisiblePosition < messagesAdapter.getItemCount() - 2) {
                            cardViewGoToBottom.setVisibility(View.VISIBLE);
                        } else {
                            cardViewGoToBottom.setVisibility(View.GONE);
                        }
                    }
                } else {
                    cardViewGoToBottom.setVisibility(View.GONE);
                }
                // Reaching the final row ends the go-to-bottom jump, letting the card show again
                // on later scrolls.
                if (lastVisiblePosition == messagesAdapter.getItemCount() - 1) {
                    if (isScrollingBottom) {
                        isScrollingBottom = false;
                    }
                }

            }
        });
        if (mentionGroupMemberAdapter == null) {
            mentionGroupMemberAdapter = new MentionGroupMemberAdapter(getContext(), MainActivity.instance(), new MentionGroupMemberAdapter.OnItemClickListener() {
                @Override
                public void onItemSelected(GroupMemberObj item) {
                    // Choosing a member swaps the partial mention being typed for "@" and the
                    // member's account id.
                    setMentionIntoEditText(item.getAccountId());
                }
            });
        }
        recyclerMentionMembers.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerMentionMembers.setAdapter(mentionGroupMemberAdapter);
        editTextMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change posts a typing notice, including the setText("") calls that
                // clear the box after sending or editing.
                postSendUserTyping();
            }

            @Override
            public void afterTextChanged(Editable s) {

                // The microphone icon shows only when the box is empty and no file is pending,
                // matching checkValidation, which then makes a send tap start recording.
                if (editTextMessage.getText().toString().isEmpty()) {
                    if (selectedFile == null) {
                        imageSendButton.setImageResource(R.drawable.ic_voice_reply);
                        recyclerMentionMembers.setVisibility(View.GONE);
                    } else {
                        imageSendButton.setImageResource(R.drawable.ic_send);

                    }
                } else {
                    imageSendButton.setImageResource(R.drawable.ic_send);

                }
                // Mention suggestions apply to groups only. The last space-separated token must
                // start with '@' and contain exactly one '@'. Members are queried only when the
                // token is longer than "@", using the token without the '@'. Example: "hi @al"
                // queries "al"; "@a@b" and "hi al" hide the list; a lone "@" leaves the list as it
                // was. The text is trimmed first, so "hi @al " still yields "@al" as the last
                // token, and text made only of spaces yields one empty token.
                if (!isPrivateChat) {
                    String[] splitMessage = editTextMessage.getText().toString().trim().split(" ");
                    int countOfMention = 0;
                    for (int i = 0; i < splitMessage[splitMessage.length - 1].length(); i++) {
                        if (splitMessage[splitMessage.length - 1].charAt(i) == '@') {
                            countOfMention++;
                        }
                    }
                    String lastCharOfMessage = editTextMessage.getText().toString().length() > 0 ? String.valueOf(editTextMessage.getText().toString().charAt(editTextMessage.getText().toString().length() - 1)) : "";
                    if ((splitMessage[splitMessage.length - 1].startsWith("@") || splitMessage[splitMessage.length - 1].equals("@")) && countOfMention == 1 && !lastCharOfMessage.equals("")) {
                        if (splitMessage[splitMessage.length - 1].length() > 1) {
                            recyclerMentionMembers.setVisibility(View.VISIBLE);
                            getGroupMembers(splitMessage[splitMessage.length - 1].replaceAll("@", ""));
                        }
                    } else {
                        recyclerMentionMembers.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Only a FIRST_TIME direction loads here; otherwise the kept adapter contents are shown
        // straight away and the shimmer is hidden.
        if (direction == ServerConstants.ChatDirections.FIRST_TIME) {
            getMessages();
        } else {
            layoutShimmer.setVisibility(View.GONE);
            recyclerChats.setVisibility(View.VISIBLE);
            buttonOptionToolbar.setVisibility(View.VISIBLE);
            layoutInputMessage.setVisibility(View.VISIBLE);
            layoutAddMessageShadows.setVisibility(View.VISIBLE);
        }

        initializeView();
    }

    private void initializeToolbar() {

        // Each toolbar and compose click listener below begins with the same double-tap guard on
        // myLastClickTime.
        buttonBackToolbar.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            }
            myLastClickTime = SystemClock.elapsedRealtime();
            MainActivity.instance().onBackPressed();
        });
        layoutChat.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            }
            myLastClickTime = SystemClock.elapsedRealtime();
            // For a private chat the title is sent as the username of the profile to open; a group
            // chat passes the whole groupInfo to the group info screen.
            if (isPrivateChat) {
                Bundle bundle = new Bundle();
                bundle.putString("Username", groupTitle);
                MainActivity.instance().mainNav.getNavController().navigate(R.id.chatToProfileAction, bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putParcelable("GroupInfo", groupInfo);
                MainActivity.instance().mainNav.getNavController().navigate(R.id.chatToGroupInfoAction, bundle);
            }

        });
        buttonOptionToolbar.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            }
            myLastClickTime = SystemClock.elapsedRealtime();
            // The options sheet gets this fragment and the current groupInfo; each callback below
            // starts a request or a navigation for the chosen action.
            GroupPrivateChatOptionsBottomSheet groupPrivateChatOptionsBottomSheet = new GroupPrivateChatOptionsBottomSheet(getContext(), this, true, groupInfo, new GroupPrivateChatOptionsBottomSheet.OnDismissCallBack() {
                @Override
                public void reportGroup() {
                    // ReportGroupFragment reads the group from a static field, so it has to be set
                    // before navigating.
                    ReportGroupFragment.item = groupInfo;
                    MainActivity.instance().mainNav.getNavController().navigate(R.id.chatToReportGroupAction);
                }

                @Override
                public void search() {
                    // A search result id is loaded like a reply jump: a FIRST_TIME page around the
                    // id, then setData scrolls to it via mustScrollToReply.
                    ChatSearchDialog chatSearchDialog = new ChatSearchDialog(groupInfo.getGroupId(), messageID -> {
                        direction = ServerConstants.ChatDirections.FIRST_TIME;
                        mustScrollToReply = messageID;
                        messageId = messageID;
                        getMessages();
                    });
                    chatSearchDialog.show(getParentFragmentManager(), "ChatSearchDialog");
                }

                @Override
                public void editGroup() {
                    // The edit screen reads its group id and mode from static fields of
                    // CreateEditGroupOrPrivateChatStepOneFragment, set before the activity starts;
                    // its result comes back under EDIT_GROUP_REQUEST_CODE.
                    CreateEditGroupOrPrivateChatStepOneFragment.groupId = groupInfo.getGroupId();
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
                public void blockUser() {
                    // Blocks messages from the private chat's other member, using BLOCK_MESSAGE;
                    // the response's block flag is stored back into groupInfo.
                    postToggleBlockMember(groupInfo.getPrivateChatMemberId(), ServerConstants.BlockType.BLOCK_MESSAGE);
                }

                @Override
                public void deleteConversation() {
                    // Deleting a conversation sends the same delete request as deleting a group,
                    // with the current group id.
                    deleteGroupRequest();
                }

                @Override
                public void onDismiss() {

                }
            });
            groupPrivateChatOptionsBottomSheet.show(getParentFragmentManager(), "Group Or Private Chat Options BottomSheet");
        });
    }

    private void initializeView() {
        // Removing the reply clears only the reply target; typed text and a pending file stay.
        buttonRemoveReply.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            }
            myLastClickTime = SystemClock.elapsedRealtime();
            dismissReplyLayout();
        });
        buttonRemoveAttachment.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            }
            myLastClickTime = SystemClock.elapsedRealtime();
            dismissFileLayout();
        });
        buttonGoToBottom.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            }
            myLastClickTime = SystemClock.elapsedRealtime();

            // isScrollingBottom keeps the card hidden during the jump. With newer pages still on
            // the server, the list first jumps to its current end, then a LAST_MESSAGE_TO_UP page
            // with anchor 0 replaces it and setData scrolls to that page's last row.
            isScrollingBottom = true;
            if (hasDown) {
                recyclerChats.scrollToPosition(messagesAdapter.getItemCount() - 1);
                direction = ServerConstants.ChatDirections.LAST_MESSAGE_TO_UP;
                messageId = 0;
                getMessages();

            } else {
                recyclerChats.scrollToPosition(messagesAdapter.getItemCount() - 1);
            }
        });

        buttonAttachment.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            }
            myLastClickTime = SystemClock.elapsedRealtime();

            // While a file is uploading the chooser does not open and a snackbar explains why.
            if (!isUploading) {
                AttachmentChooserBottomSheet attachmentChooserBottomSheet = new AttachmentChooserBottomSheet(getContext(), new AttachmentChooserBottomSheet.OnDismissCallBack() {
                    @Override
                    public void onCamera() {
                        startCamera();
                    }

                    @Override
                    public void onMedia() {

                        Intent intent = new Intent(MainActivity.instance(), PickCropActivity.class);
                        intent.putExtra("fileType", AppConstants.CropperType.MESSAGE_PICKER);
                        // PickCropActivity is told the MESSAGE_PICKER cropper type and returns the
                        // chosen file as a FilePath extra, read in onActivityResult.
                        startActivityForResult(intent, PICK_AND_CROP_REQUEST_CODE);

                    }

                    @Override
                    public void onDocument() {

                        // Document picking passes through the storage check, which opens the
                        // picker right away when both permissions are already granted.
                        verifyStoragePermissions(true);
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
                attachmentChooserBottomSheet.show(getParentFragmentManager(), "Attachment Chooser Bottomsheet");
            } else {
                CustomSnackBar.getInstance().showSnack(MainActivity.instance(), AppConstants.SnackBarTypes.ERROR_TYPE, false, false, layoutInputMessage, getString(R.string.upload_file_error), null, null);

            }
        });
        buttonSend.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            }
            myLastClickTime = SystemClock.elapsedRealtime();
            // Example: empty box, no file, not recording, so checkValidation is false and
            // recording starts; the next tap finds isRecording true, checkValidation passes and
            // postSendMessage sends the recording. Typed text or a pending file sends at once, and
            // an active edit always goes to postEditMessage.
            if (editMessageObj == null) {
                if (checkValidation()) {
                    postSendMessage();
                } else {
                    if (!isUploading) {
                        startRecording();
                    } else {
                        CustomSnackBar.getInstance().showSnack(MainActivity.instance(), AppConstants.SnackBarTypes.ERROR_TYPE, false, false, layoutInputMessage, getString(R.string.upload_file_error), null, null);
                    }
                }
            } else {
                postEditMessage();
            }
        });
        buttonStopRecording.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            }
            myLastClickTime = SystemClock.elapsedRealtime();
            // The stop button cancels through AudioRecorder and then resets the recording UI; only
            // the two send paths fetch the recorded file.
            AudioRecorder.getInstance().cancelRecording();
            stopRecording();
        });
        buttonSticker.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            }
            myLastClickTime = SystemClock.elapsedRealtime();
            // The popup needs the fragment's root view, so it is built on first use rather than
            // when the fragment is created.
            if (emojiPopup == null) {
                // Create a popup
                emojiPopup = EmojiPopup.Builder.fromRootView(getView()).build(editTextMessage);
                emojiPopup.setPopupWindowHeight(0);
            }
            // Toggles the popup: closing it brings back the soft keyboard and the sticker icon,
            // opening it shows a keyboard icon to switch back.
            if (emojiPopup.isShowing()) {
                emojiPopup.dismiss();
                AppUtility.showSoftKeyboard(MainActivity.instance());
                imageSticker.setImageDrawable(getResources().getDrawable(R.drawable.ic_sticker));
            } else {
                emojiPopup.show();
                imageSticker.setImageDrawable(getResources().getDrawable(R.drawable.ic_keyboard));

            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (MainActivity.instance() != null) {
            MainActivity.instance().dismissBottomNavigation();
        }
        // prepareToolbar has to come first: it sets groupId, isPrivateChat and groupInfo, which
        // prepareView hands to the adapters and the first request.
        prepareToolbar();
        prepareView();
    }

    public void setMentionIntoEditText(String accountId) {
        accountId = "@" + accountId;
        String[] splitMessage = editTextMessage.getText().toString().trim().split(" ");
        // Only the last occurrence of the last token is replaced, taken literally, with "@" plus
        // the account id. A space is appended so typing continues after the mention.
        String currentText = editTextMessage.getText().toString();
        String lastWord = splitMessage[splitMessage.length - 1];
        // Example: text "hi @al" and account "alice" give "hi @alice " with the cursor at the end,
        // and the suggestion list is hidden.
        int lastWordIndex = currentText.lastIndexOf(lastWord);
        editTextMessage.setText(currentText.substring(0, lastWordIndex) + accountId + currentText.substring(lastWordIndex + lastWord.length()) + " ");
        editTextMessage.setSelection(editTextMessage.length());
        recyclerMentionMembers.setVisibility(View.GONE);

    }

    /**
     * Requests page 1 of the members matching the filter, at most MEMBERS_FOR_MENTION_PAGE_SIZE of
     * them. Each response replaces the suggestion list; errors are only logged, so the previous
     * suggestions stay on screen.
     */
    private void getGroupMembers(String filter) {
        APIClient.getInstance().getGroupMembers(groupId, filter, 1, ServerConstants.MEMBERS_FOR_MENTION_PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIGetGroupMembersResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Get Group Members subscribed");
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(APIGetGroupMembersResponse apiGetGroupMembersResponse) {
                        Log.i("ServerRequest", " Get Group Members responded");
                        mentionGroupMemberAdapter.clear();
                        mentionGroupMemberAdapter.addAll(apiGetGroupMembersResponse.getResult().getItems());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Get Group Members error: " + e);


                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Get Group Members completed");
                    }
                });
    }

    /**
     * Requests one page for the current messageId, groupId, memberId and direction. For FIRST_TIME
     * the list, input and option button are hidden behind the shimmer until setData shows them
     * again.
     */
    private void getMessages() {
        if (direction == ServerConstants.ChatDirections.FIRST_TIME) {
            layoutShimmer.setVisibility(View.VISIBLE);
            recyclerChats.setVisibility(View.GONE);
            layoutInputMessage.setVisibility(View.GONE);
            layoutAddMessageShadows.setVisibility(View.GONE);
            buttonOptionToolbar.setVisibility(View.GONE);
        }
        APIClient.getInstance().getGroupOrPrivateChats(messageId, groupId, memberId, direction)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIGetGroupOrPrivateChatsResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Get Chat Messages subscribed");
                        APIClient.getInstance().setDisposable(d);
                        // isLoading is raised at subscription, so a scroll that reaches an edge
                        // before the response arrives starts no second request.
                        isLoading = true;
                    }

                    @Override
                    public void onNext(APIGetGroupOrPrivateChatsResponse apiGetGroupOrPrivateChatsResponse) {
                        Log.i("ServerRequest", " Get Chat Messages responded");

                        setData(apiGetGroupOrPrivateChatsResponse);

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Get Chat Messages error: " + e);
                        isLoading = false;
                        // For a first load the error helper gets no anchor layout, since the input
                        // is hidden; later loads anchor it to the input. Try again reruns with the
                        // direction and messageId held at that moment.
                        ConstraintLayout layout = direction == ServerConstants.ChatDirections.FIRST_TIME ? null : layoutInputMessage;
                        ErrorUtility errorUtility = new ErrorUtility(MainActivity.instance(), e, layout, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {

                                getMessages();
                            }
                        });

                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Get Chat Messages completed");
                    }


                });
    }

    /**
     * Merges one page into the adapter, rebuilds date separators, restores header and footer for
     * the new flags, scrolls according to direction, schedules a read report and reveals the list.
     */
    public void setData(APIGetGroupOrPrivateChatsResponse apiGetGroupOrPrivateChatsResponse) {
        if (apiGetGroupOrPrivateChatsResponse.getResult().isHasDown() != null) {
            hasDown = apiGetGroupOrPrivateChatsResponse.getResult().isHasDown();
        }
        if (apiGetGroupOrPrivateChatsResponse.getResult().isHasUp() != null) {
            hasUp = apiGetGroupOrPrivateChatsResponse.getResult().isHasUp();
        }

        if (apiGetGroupOrPrivateChatsResponse.getResult().getGroupInfo() != null) {
            groupInfo = apiGetGroupOrPrivateChatsResponse.getResult().getGroupInfo();
            // lastMessageReadId is a static field of MessagesAdapter, so every adapter instance
            // sees this private-chat read id; onMessageRead updates it too.
            MessagesAdapter.lastMessageReadId = groupInfo.getPrivateChatLastReadMessageId();
        }
        // Header and footer come off before merging so that the first and last indexes hold real
        // rows; they are put back at the end according to the new flags.
        messagesAdapter.removeHeader();
        messagesAdapter.removeFooter();
        // FIRST_TIME and LAST_MESSAGE_TO_UP replace the whole list, UP puts older messages in
        // front, and any other direction appends newer ones.
        if (direction == ServerConstants.ChatDirections.FIRST_TIME || direction == ServerConstants.ChatDirections.LAST_MESSAGE_TO_UP) {
            messagesAdapter.clear();
        }
        if (direction == ServerConstants.ChatDirections.UP) {
            messagesAdapter.addAllToFirst(apiGetGroupOrPrivateChatsResponse.getResult().getMessages());
        } else {
            messagesAdapter.addAll(apiGetGroupOrPrivateChatsResponse.getResult().getMessages());
        }
        // A date row left at index 0, for example from before an UP page was prepended, is
        // dropped; the pass below and the no-hasUp block recreate the separators that apply.
        if (messagesAdapter.getItemCount() > 1) {

            if (messagesAdapter.getItem(0).getMessageType() == ServerConstants.ChatMessageType.DATE) {
                messagesAdapter.remove(messagesAdapter.getItem(0));

            }
        }
        // A date row goes before each message whose day text differs from the row above. The
        // inserted row copies the message's time, so on the next step the message compares equal
        // to it. Example: days A, A, B gives A, A, date B, B. Rows whose time does not parse are
        // skipped.
        for (int i = 1; i < messagesAdapter.getItemCount(); i++) {
            if (messagesAdapter.getItem(i).getMessageType() != ServerConstants.ChatMessageType.DATE) {
                Date lastDate = AppUtility.getInstance().convertDate(messagesAdapter.getItem(i - 1).getSendingDatetime());
                Date currentDate = AppUtility.getInstance().convertDate(messagesAdapter.getItem(i).getSendingDatetime());
                if (currentDate != null && lastDate != null) {
                    String lastDateJalali = AppUtility.getInstance().getJalaliDateTimeBasedOnLocalTimeZone(lastDate, false, true);
                    String currentDateJalali = AppUtility.getInstance().getJalaliDateTimeBasedOnLocalTimeZone(currentDate, false, true);
                    if (!lastDateJalali.equals(currentDateJalali)) {
                        MessageObj messageObj = new MessageObj();
                        messageObj.setMessageType(ServerConstants.ChatMessageType.DATE);
                        messageObj.setSendingDatetime(messagesAdapter.getItem(i).getSendingDatetime());
                        messageObj.setMessageText(currentDateJalali);
                        messagesAdapter.addTo(messageObj, i);
                    }
                }
            }

        }
        // Only when no older page remains does the top get a date row for the first message's day;
        // while hasUp the header sits at position 0 instead.
        if (!hasUp) {
            if (messagesAdapter.getItemCount() > 0) {
                MessageObj firstMessageObj = messagesAdapter.getItem(0);
                MessageObj messageObj = new MessageObj();
                messageObj.setMessageType(ServerConstants.ChatMessageType.DATE);
                messageObj.setSendingDatetime(firstMessageObj.getSendingDatetime());
                messageObj.setMessageText(AppUtility.getInstance().getJalaliDateTimeBasedOnLocalTimeZone(AppUtility.getInstance().convertDate(firstMessageObj.getSendingDatetime()), false, true));
                messagesAdapter.addTo(messageObj, 0);
            }
        }
        // Footer and header are added last so they sit at the very ends, where the scroll listener
        // and the read runnable expect them.
        if (hasDown) {
            cardViewGoToBottom.setVisibility(View.VISIBLE);
            messagesAdapter.addFooter();
        }
        if (hasUp) {
            messagesAdapter.addHeader();
        }
        if (direction == ServerConstants.ChatDirections.FIRST_TIME) {
            // Example: last-read message at index 10 and a date row at 11 with a message at 12
            // scroll to 12; if that date row is the final row, it scrolls to 11. When the
            // last-read message is itself the final row, it scrolls to that row. The loop index
            // moves forward with the target.
            if (mustScrollToReply == null) {

                for (int i = 0; i < messagesAdapter.getItemCount(); i++) {
                    if (messagesAdapter.getItem(i).getMessageId() == groupInfo.getLastReadMessageId()) {
                        // scroll to the first message after the last read one, skipping a date separator
                        int position = i + 1;
                        if (position < messagesAdapter.getItemCount()) {
                            if (messagesAdapter.getItem(position).getMessageType() == ServerConstants.ChatMessageType.DATE) {
                                i = position + 1;
                                if (i >= messagesAdapter.getItemCount()) {
                                    i = position;
                                }
                            } else {
                                i = position;
                            }
                        }
                        recyclerChats.scrollToPosition(i);
                    }
                }
            } else {
                // The target of a reply jump or search is brought into view, then cleared so later
                // FIRST_TIME loads scroll to unread messages again.
                for (int i = 0; i < messagesAdapter.getItemCount(); i++) {
                    if (messagesAdapter.getItem(i).getMessageId() == mustScrollToReply) {
                        recyclerChats.scrollToPosition(i);
                    }
                }
                mustScrollToReply = null;
            }
        } else if (direction == ServerConstants.ChatDirections.UP) {
            // After older rows are prepended, the list returns to the anchor message that was at
            // the top before the load.
            for (int i = 0; i < messagesAdapter.getItemCount(); i++) {
                if (messagesAdapter.getItem(i).getMessageId() == messageId) {
                    recyclerChats.scrollToPosition(i);
                }
            }
        } else if (direction == ServerConstants.ChatDirections.LAST_MESSAGE_TO_UP) {
            // The list was cleared for direction 3, so its last item is the page's newest message.
            recyclerChats.scrollToPosition(messagesAdapter.getItemCount() - 1);
        }

        // The read report runs 500 ms after the new rows are laid out, so a page that loads
        // without any scrolling is still reported.
        handler.postDelayed(runnable, 500);


        layoutShimmer.setVisibility(View.GONE);
        recyclerChats.setVisibility(View.VISIBLE);
        buttonOptionToolbar.setVisibility(View.VISIBLE);
        layoutInputMessage.setVisibility(View.VISIBLE);
        layoutAddMessageShadows.setVisibility(View.VISIBLE);
        // Clearing isLoading last lets the scroll listener request the next page.
        isLoading = false;
    }

    /**
     * Edits editMessageObj on the server. During a recording it sends the recorded file with an
     * empty text; otherwise it sends the box text plus any pending file. The file travels as a
     * multipart part named FILE, and ProgressRequestBody reports upload progress to
     * onProgressUpdate.
     */
    public void postEditMessage() {
        MultipartBody.Part body = null;
        String message = "";
        // The recorded file is taken from AudioRecorder before stopRecording resets the recording
        // UI; no file part is built when it is missing.
        if (isRecording) {
            selectedFile = AudioRecorder.getInstance().getReleasedFile();
            stopRecording();
            if (selectedFile != null) {
                if (selectedFile.exists()) {
                    ProgressRequestBody fileBody = new ProgressRequestBody(selectedFile, this);
                    isUploading = true;
                    layoutUploadProgress.setVisibility(View.VISIBLE);
                    try {
                        // The trimmed file name is URL-encoded as UTF-8, so "my file.jpg" is sent
                        // as "my+file.jpg".
                        body = MultipartBody.Part.createFormData("FILE", URLEncoder.encode(selectedFile.getName().trim(), "utf-8"), fileBody);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {

            message = editTextMessage.getText().toString();

            if (selectedFile != null) {
                ProgressRequestBody fileBody = new ProgressRequestBody(selectedFile, this);
                isUploading = true;
                layoutUploadProgress.setVisibility(View.VISIBLE);
                try {
                    body = MultipartBody.Part.createFormData("FILE", URLEncoder.encode(selectedFile.getName().trim(), "utf-8"), fileBody);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        APIClient.getInstance().postEditMessage(editMessageObj.getMessageId(), message, false, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIPostEditMessageResponse>() {
                    // Compose state is reset as soon as the request subscribes, before any
                    // response; the request already holds the text and file part. Clearing the
                    // text also fires the watcher and a typing notice.
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Post Edit Message subscribed");
                        APIClient.getInstance().setDisposable(d);
                        selectedFile = null;
                        repliedMessageObj = null;
                        editMessageObj = null;
                        editTextMessage.setText("");
                        dismissFileLayout();
                        dismissReplyLayout();
                    }

                    @Override
                    public void onNext(APIPostEditMessageResponse apiPostEditMessageResponse) {
                        Log.i("ServerRequest", " Post Edit Message responded");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Post Edit Message error: " + e);


                        // On failure only the snackbar and the upload UI reset happen; completion
                        // resets the same upload UI.
                        CustomSnackBar.getInstance().showSnack(MainActivity.instance(), AppConstants.SnackBarTypes.ERROR_TYPE, false, false, layoutInputMessage, getResources().getString(R.string.send_message_error), null, null);
                        isUploading = false;
                        layoutUploadProgress.setVisibility(View.GONE);
                        uploadProgressBar.setProgress(0);

                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Post Edit Message completed");
                        isUploading = false;
                        layoutUploadProgress.setVisibility(View.GONE);
                        uploadProgressBar.setProgress(0);
                    }
                });
    }

    /**
     * Sends a new message to the current group, built like postEditMessage: the recording alone
     * while recording, otherwise the box text with any pending file, plus the reply id when a
     * reply is set.
     */
    public void postSendMessage() {
        MultipartBody.Part body = null;
        String message = "";

        if (isRecording) {
            selectedFile = AudioRecorder.getInstance().getReleasedFile();
            stopRecording();
            if (selectedFile != null) {
                if (selectedFile.exists()) {
                    ProgressRequestBody fileBody = new ProgressRequestBody(selectedFile, this);
                    isUploading = true;
                    layoutUploadProgress.setVisibility(View.VISIBLE);
                    try {
                        body = MultipartBody.Part.createFormData("FILE", URLEncoder.encode(selectedFile.getName().trim(), "utf-8"), fileBody);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {

            message = editTextMessage.getText().toString();

            if (selectedFile != null) {
                ProgressRequestBody fileBody = new ProgressRequestBody(selectedFile, this);
                isUploading = true;
                layoutUploadProgress.setVisibility(View.VISIBLE);
                try {
                    body = MultipartBody.Part.createFormData("FILE", URLEncoder.encode(selectedFile.getName().trim(), "utf-8"), fileBody);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }

        // Stays null when no reply target is set, so the message is sent without a reply id.
        Long replyMessageId = null;
        if (repliedMessageObj != null) {
            replyMessageId = repliedMessageObj.getMessageId();
        }
        APIClient.getInstance().postSendMessage(groupInfo.getGroupId(), null, replyMessageId, message, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIPostSendMessageResponse>() {
                    // Compose state, reply preview and attachment are reset at subscription,
                    // before the server answers.
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Post Send Message subscribed");
                        APIClient.getInstance().setDisposable(d);
                        selectedFile = null;
                        repliedMessageObj = null;
                        editTextMessage.setText("");
                        dismissFileLayout();
                        dismissReplyLayout();


                    }

                    @Override
                    public void onNext(APIPostSendMessageResponse apiPostSendMessageResponse) {
                        Log.i("ServerRequest", " Post Send Message responded");
                        // On a response the list jumps to its current last row.
                        recyclerChats.scrollToPosition(messagesAdapter.getItemCount() - 1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Post Send Message error: " + e);

                        // A failed send shows an error snackbar and resets the upload bar; the
                        // cleared text and file are not restored.
                        CustomSnackBar.getInstance().showSnack(MainActivity.instance(), AppConstants.SnackBarTypes.ERROR_TYPE, false, false, layoutInputMessage, getResources().getString(R.string.send_message_error), null, null);
                        isUploading = false;
                        layoutUploadProgress.setVisibility(View.GONE);
                        uploadProgressBar.setProgress(0);
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Post Send Message completed");
                        isUploading = false;
                        layoutUploadProgress.setVisibility(View.GONE);
                        uploadProgressBar.setProgress(0);
                    }
                });
    }

    /**
     * Looks up a group by invite id and shows JoinGroupDialog with the result; its join choice
     * calls postJoinGroup with the same id. Errors close the loading dialog and offer a retry of
     * this lookup.
     */
    public void getGroupViaLink(String link) {
        if (!loadingDialog.isShow()) {
            loadingDialog.showDialog(getContext());
        }
        APIClient.getInstance().getGroupViaLink(link)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIGetGroupViaLinkResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Get Group Via Link subscribed");
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(APIGetGroupViaLinkResponse apiGetGroupViaLinkResponse) {
                        Log.i("ServerRequest", " Get Group Via Link responded");
                        loadingDialog.dismissDialog();
                        JoinGroupDialog joinGroupDialog = new JoinGroupDialog();
                        joinGroupDialog.showDialog(getContext(), apiGetGroupViaLinkResponse.getResult(), new JoinGroupDialog.OnDismissCallBack() {
                            @Override
                            public void onJoin() {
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
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Get Group Via Link error: " + e);
                        loadingDialog.dismissDialog();
                        ErrorUtility errorUtility = new ErrorUtility(MainActivity.instance(), e, layoutInputMessage, () -> {
                            getGroupViaLink(link);
                        });
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Get Group Via Link completed");

                    }
                });
    }

    /**
     * Joins through the invite id. On success it opens this chat screen again through
     * chatToSelfAction with a bundle in the keys prepareToolbar reads, using the group's thumbnail
     * URL as the avatar.
     */
    public void postJoinGroup(GroupOrPrivateObj groupOrPrivateObj, String link) {
        if (!loadingDialog.isShow()) {
            loadingDialog.showDialog(getContext());
        }
        APIClient.getInstance().postJoinGroupViaLink(new APIPostJoinGroupViaLinkRequest(link))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIPostJoinGroupViaLinkResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Post Join Group subscribed");
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(APIPostJoinGroupViaLinkResponse apiPostJoinGroupViaLinkResponse) {
                        Log.i("ServerRequest", " Post Join Group responded");
                        Bundle bundle = new Bundle();
                        bundle.putLong("GroupId", groupOrPrivateObj.getGroupId());
                        bundle.putString("AvatarImageUrl", groupOrPrivateObj.getAvatarImageThumbUrl());
                        bundle.putString("GroupTitle", groupOrPrivateObj.getGroupTitle());
                        bundle.putBoolean("IsPrivateChat", groupOrPrivateObj.isPrivacteChat());
                        loadingDialog.dismissDialog();
                        MainActivity.instance().mainNav.getNavController().navigate(R.id.chatToSelfAction, bundle);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Post Join Group error: " + e);
                        loadingDialog.dismissDialog();
                        ErrorUtility errorUtility = new ErrorUtility(MainActivity.instance(), e, layoutInputMessage, () -> {
                            postJoinGroup(groupOrPrivateObj, link);

                        });

                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Post Join Group completed");
                    }
                });
    }

    /**
     * Tells the server the new first or last read id. On success the id is stored into groupInfo,
     * which stops the read runnable from reporting the same row again, and the group's unread
     * count is replaced by the server value.
     */
    public void postUpdateReadMessage(long messageId, int updateMessageType) {
        APIPostUpdateLastFirstReadMessageRequest apiPostUpdateLastFirstReadMessageRequest = new APIPostUpdateLastFirstReadMessageRequest(groupInfo.getGroupId(), messageId, updateMessageType);
        APIClient.getInstance().postUpdateLastFirstReadMessage(apiPostUpdateLastFirstReadMessageRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIPostUpdateLastFirstReadMessageResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Post Update Read Message subscribed");
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(APIPostUpdateLastFirstReadMessageResponse apiPostUpdateLastFirstReadMessageResponse) {
                        Log.i("ServerRequest", " Post Update Read Message responded");
                        if (updateMessageType == ServerConstants.UpdateReadMessageType.UPDATE_FIRST_READ) {
                            groupInfo.setFirstReadMessageId(messageId);
                        } else {
                            groupInfo.setLastReadMessageId(messageId);
                        }
                        groupInfo.setUnreadMessageCount(apiPostUpdateLastFirstReadMessageResponse.getResult().getNewUnreadCount());
                        // The shared chat badge count is updated only for chats that are not
                        // muted, and clamped so a negative server value shows 0.
                        if (!groupInfo.isMuted()) {
                            ServerConstants.CHAT_NOTIFICATION_COUNT = apiPostUpdateLastFirstReadMessageResponse.getResult().getAllUnreadMessageCount();

                            if (ServerConstants.CHAT_NOTIFICATION_COUNT < 0) {
                                ServerConstants.CHAT_NOTIFICATION_COUNT = 0;
                            }
                        }
                        // The app badge shows the general notification count plus the chat count,
                        // in either case.
                        NotificationBadgeUtility.applyCount(ServerConstants.NOTIFICATION_COUNT + ServerConstants.CHAT_NOTIFICATION_COUNT);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Post Update Read Message error: " + e);
                        // When the fragment has no activity any more, the failure is only logged.
                        if (getActivity() == null) {
                            return;
                        }
                        ErrorUtility errorUtility = new ErrorUtility(getActivity(), e, layoutInputMessage, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                postUpdateReadMessage(messageId, updateMessageType);
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Post Update Read Message completed");
                    }
                });
    }

    /**
     * Leaves the current group. On success it goes back and shows the server's message as a
     * success snackbar above the bottom navigation; errors offer a retry while an activity exists.
     */
    public void exitGroupRequest() {
        APIPostExitGroupRequest apiPostExitGroupRequest = new APIPostExitGroupRequest(groupInfo.getGroupId());
        APIClient.getInstance().postExitGroup(apiPostExitGroupRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIPostExitGroupResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Exit Group subscribed");
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(APIPostExitGroupResponse apiPostExitGroupResponse) {
                        Log.i("ServerRequest", " Exit Group responded");
                        MainActivity.instance().onBackPressed();
                        CustomSnackBar.getInstance().showSnack(requireActivity(), AppConstants.SnackBarTypes.SUCCESS_TYPE, false, false, MainActivity.instance().layoutBottomNavigation, apiPostExitGroupResponse.getMessage(), null, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {

                            }
                        });

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Exit Group error: " + e);
                        if (getActivity() == null) {
                            return;
                        }
                        ErrorUtility errorUtility = new ErrorUtility(getActivity(), e, layoutInputMessage, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                exitGroupRequest();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Exit Group completed");
                    }
                });
    }

    /**
     * Toggles a block of the given type for a member; the response's message-block flag is stored
     * into groupInfo. Errors offer a retry with the same arguments.
     */
    public void postToggleBlockMember(String memberId, Integer blockType) {
        APIPostToggleBlockMemberRequest request = new APIPostToggleBlockMemberRequest(memberId, blockType);
        APIClient.getInstance().postToggleBlockMember(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIPostToggleBlockMemberResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Post Toggle Block Member subscribed");
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(APIPostToggleBlockMemberResponse apiPostToggleBlockMemberResponse) {
                        Log.i("ServerRequest", " Post Toggle Block Member responded");
                        groupInfo.setYouBlockedMemberMessage(apiPostToggleBlockMemberResponse.getResult().isBlockMessage());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Post Toggle Block Member error: " + e);
                        if (getActivity() == null) {
                            return;
                        }
                        ErrorUtility errorUtility = new ErrorUtility(getActivity(), e, layoutInputMessage, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                postToggleBlockMember(memberId, blockType);
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Post Toggle Block Member completed");
                    }
                });
    }

    /**
     * Deletes the current group or conversation. On success it goes back and shows the server's
     * message above the bottom navigation; errors offer a retry.
     */
    public void deleteGroupRequest() {

        APIClient.getInstance().deleteGroup(groupInfo.getGroupId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIDeleteGroupResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Delete Group subscribed");
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(APIDeleteGroupResponse apiDeleteGroupResponse) {
                        Log.i("ServerRequest", " Delete Group responded");
                        MainActivity.instance().onBackPressed();
                        CustomSnackBar.getInstance().showSnack(requireActivity(), AppConstants.SnackBarTypes.SUCCESS_TYPE, false, false, MainActivity.instance().layoutBottomNavigation, apiDeleteGroupResponse.getMessage(), null, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {

                            }
                        });


                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Delete Group error: " + e);
                        if (getActivity() == null) {
                            return;
                        }
                        ErrorUtility errorUtility = new ErrorUtility(getActivity(), e, layoutInputMessage, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                deleteGroupRequest();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Delete Group completed");
                    }
                });
    }

    /**
     * False only when the box is empty, no file is pending and no recording runs. Text is not
     * trimmed, so a lone space counts as a message.
     */
    public boolean checkValidation() {
        if (editTextMessage.getText().toString().isEmpty() && selectedFile == null) {
            if (!isRecording) {
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * True from a granted startRecording until stopRecording; both send paths read it to take the
     * recorded file instead of the text.
     */
    boolean isRecording;
    private final String[] recordPermission = {Manifest.permission.RECORD_AUDIO};

    /**
     * Hides the keyboard and asks for storage permissions if missing, without opening the picker.
     * Recording starts only when RECORD_AUDIO is already granted; otherwise it asks with request
     * code 5, which onRequestPermissionsResult does not act on, so a further tap is needed to
     * record.
     */
    public void startRecording() {
        AppUtility.hideSoftKeyboard(MainActivity.instance());
        verifyStoragePermissions(false);
        if (ActivityCompat.checkSelfPermission(MyApplication.getInstance().getAppContext(), Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED) {
            isRecording = true;
            layoutEditTextAndControls.setVisibility(View.GONE);
            layoutVoiceRecorder.setVisibility(View.VISIBLE);
            imageSendButton.setImageResource(R.drawable.ic_send);
            textRecordingTimer.setText("00:00:00");
            // The clock starts before the recorder, so the first tick shows at once.
            setTimer(true);
            AudioRecorder.getInstance().startRecording();
        } else {
            ActivityCompat.requestPermissions(requireActivity(), recordPermission, 5);
        }
    }

    /**
     * Resets only the recording UI and stops the clock; callers deal with AudioRecorder first, by
     * cancelRecording or getReleasedFile.
     */
    public void stopRecording() {
        isRecording = false;
        layoutEditTextAndControls.setVisibility(View.VISIBLE);
        layoutVoiceRecorder.setVisibility(View.GONE);
        imageSendButton.setImageResource(R.drawable.ic_voice_reply);
        setTimer(false);
    }

    /**
     * true resets the clock and posts the first tick at once; each tick adds a second and posts
     * itself again 1000 ms later. false removes the pending tick, which ends the chain.
     */
    public void setTimer(boolean setOrDismiss) {
        if (setOrDismiss) {
            second = 0;
            minute = 0;
            hour = 0;
            timerRunnable = new Runnable() {
                @Override
                public void run() {
                    // Example: a tick at 00:59:59 rolls the seconds to 0, the minutes to 60 and
                    // then to 0, showing 01:00:00; the first tick after start shows 00:00:01.
                    second++;
                    if (second == 60) {
                        second = 0;
                        minute++;
                    }
                    if (minute == 60) {
                        minute = 0;
                        hour++;
                    }
                    ChatFragment.this.startRecordingAnimation();
                    // Values below 10 get a leading zero; hours of 100 or more are printed in
                    // full.
                    String finalHour = String.valueOf(hour).length() == 1 ? "0" + hour : "" + hour;
                    String finalMinute = String.valueOf(minute).length() == 1 ? "0" + minute : "" + minute;
                    String finalSecond = String.valueOf(second).length() == 1 ? "0" + second : "" + second;
                    textRecordingTimer.setText(finalHour + ":" + finalMinute + ":" + finalSecond);
                    timerHandler.postDelayed(this, 1000);
                }
            };
            timerHandler.post(timerRunnable);
        } else {
            if (timerHandler != null) {
                timerHandler.removeCallbacks(timerRunnable);
            }

        }

    }

    /**
     * One blink per call: a 300 ms fade out, then a 300 ms fade in that leaves the dot visible.
     * The clock calls it once a second, so the dot blinks in step with the timer.
     */
    private void startRecordingAnimation() {
        fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        fadeOut.setDuration(300);

        fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setInterpolator(new AccelerateInterpolator());
        fadeIn.setDuration(300);


        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                imageRecording.setVisibility(View.INVISIBLE);
                imageRecording.startAnimation(fadeIn);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
                imageRecording.setVisibility(View.VISIBLE);
            }
        });

        fadeIn.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                imageRecording.setVisibility(View.VISIBLE);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {

            }
        });

        imageRecording.startAnimation(fadeOut);
    }

    /**
     * Fills the reply preview from repliedMessageObj: the sender's account id, then the text when
     * there is no file, a voice strip for AUDIO files, or the file name for any other file.
     */
    public void showReplyLayout() {
        textRepliedUserName.setText(repliedMessageObj.getSenderAccountId());
        layoutRepliedFileInfo.setVisibility(View.GONE);
        layoutRepliedVoiceInfo.setVisibility(View.GONE);
        textRepliedMessageText.setVisibility(View.GONE);
        if (repliedMessageObj.getMessageFile() == null) {
            textRepliedMessageText.setVisibility(View.VISIBLE);
            textRepliedMessageText.setText(repliedMessageObj.getMessageText());
        } else {
            if (repliedMessageObj.getMessageFile().getFileTypeId() == ServerConstants.MessageFileType.AUDIO) {

                layoutRepliedVoiceInfo.setVisibility(View.VISIBLE);
            } else {

                layoutRepliedFileInfo.setVisibility(View.VISIBLE);
                textRepliedFileName.setText(repliedMessageObj.getMessageFile().getFileName());
            }
        }
        layoutRepliedMessage.setVisibility(View.VISIBLE);
    }

    /**
     * Drops the reply target, so the next send carries no reply id.
     */
    public void dismissReplyLayout() {
        repliedMessageObj = null;
        layoutRepliedMessage.setVisibility(View.GONE);
    }

    /**
     * The unit switches at 1024, the same as the divisor. Example: 1,500,000 bytes gives sizeKB
     * 1464, so it moves on and shows 1 MB; 1,023 bytes shows 1023 B.
     */
    public void showFileLayout() {
        textFileName.setText(selectedFile.getName());
        String sizeType;
        String sizeCount;
        long sizeKB = selectedFile.length() / 1024;
        long sizeMB = sizeKB / 1024;
        long sizeGB = sizeMB / 1024;
        if (selectedFile.length() < 1024) {
            sizeType = "B";
            sizeCount = String.valueOf(selectedFile.length());
        } else if (sizeKB < 1024) {
            sizeType = "KB";
            sizeCount = String.valueOf(sizeKB);
        } else if (sizeMB < 1024) {
            sizeType = "MB";
            sizeCount = String.valueOf(sizeMB);
        } else {
            sizeType = "GB";
            sizeCount = String.valueOf(sizeGB);
        }
        textFileSizeType.setText(sizeType);
        textFileSizeCount.setText(sizeCount);
        textFileType.setText(AppUtility.getInstance().getExtensionWithOutDot(selectedFile.getAbsolutePath()));
        // Audio and video files show theme-matched placeholders, images and GIFs show the file
        // itself, and any other type shows a generic file icon; the image slot is set INVISIBLE
        // rather than GONE, so it keeps its space.
        if (AppUtility.getInstance().getFileType(selectedFile.getAbsolutePath()) == ServerConstants.PostFileType.AUDIO) {
            if (GetSharedPreference.getInstance().isDarkMode(MyApplication.getInstance())) {
                imageAttachment.setImageResource(R.drawable.ic_place_holder_audio_media_dark);
            } else {
                imageAttachment.setImageResource(R.drawable.ic_place_holder_audio_media);
            }
            imageFile.setVisibility(View.GONE);
            imageAttachment.setVisibility(View.VISIBLE);
        } else if (AppUtility.getInstance().getFileType(selectedFile.getAbsolutePath()) == ServerConstants.PostFileType.VIDEO) {
            if (GetSharedPreference.getInstance().isDarkMode(MyApplication.getInstance())) {
                imageAttachment.setImageResource(R.drawable.ic_place_holder_video_media_dark);
            } else {
                imageAttachment.setImageResource(R.drawable.ic_place_holder_video_media);
            }
            imageFile.setVisibility(View.GONE);
            imageAttachment.setVisibility(View.VISIBLE);
        } else if (AppUtility.getInstance().getFileType(selectedFile.getAbsolutePath()) == ServerConstants.PostFileType.IMAGE || AppUtility.getInstance().getFileType(selectedFile.getAbsolutePath()) == ServerConstants.PostFileType.GIF) {

            imageAttachment.setImageURI(Uri.parse(selectedFile.getAbsolutePath()));
            imageFile.setVisibility(View.GONE);
            imageAttachment.setVisibility(View.VISIBLE);
        } else {
            imageAttachment.setVisibility(View.INVISIBLE);
            imageFile.setVisibility(View.VISIBLE);
        }
        // The attachment button is hidden while a file is pending, so a second file cannot be
        // chosen until dismissFileLayout brings it back.
        buttonAttachment.setVisibility(View.GONE);
        layoutAttachment.setVisibility(View.VISIBLE);
        layoutAttachmentShadows.setVisibility(View.VISIBLE);
        imageSendButton.setImageResource(R.drawable.ic_send);
    }

    /**
     * Drops the pending file, brings back the attachment button and hides the preview.
     */
    public void dismissFileLayout() {
        selectedFile = null;
        buttonAttachment.setVisibility(View.VISIBLE);
        layoutAttachment.setVisibility(View.GONE);
        layoutAttachmentShadows.setVisibility(View.GONE);
        imageSendButton.setImageResource(R.drawable.ic_voice_reply);
    }

    private final String[] cameraPermissionString = {Manifest.permission.CAMERA};

    /**
     * Creates an empty .jpg with a random UUID name in the app's external files folder and hands
     * the camera a FileProvider URI for it, with authority package name plus ".provider".
     * selectedFile is set before the camera returns, so onActivityResult only shows or deletes it.
     */
    public void startCamera() {
        AppUtility.hideSoftKeyboard(MainActivity.instance());

        verifyStoragePermissions(false);
        if (ActivityCompat.checkSelfPermission(MyApplication.getInstance().getAppContext(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {

            String fileName = UUID.randomUUID() + ".jpg";
            StorageUtility.makeDirectories();
            selectedFile = new File(MyApplication.getInstance().getApplicationContext().getExternalFilesDir("Ideativity/Ideativity Images"), fileName);
            try {
                selectedFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            String authority = getContext().getApplicationContext().getPackageName() + ".provider";
            Uri bmpUri = FileProvider.getUriForFile(getContext(), authority, selectedFile);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, bmpUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(intent, TAKE_PHOTO_CODE);
        } else {
            // Camera permission is requested with code 550, which onRequestPermissionsResult does
            // not act on, so the member taps the camera option again after granting.
            ActivityCompat.requestPermissions(requireActivity(), cameraPermissionString, 550);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == EDIT_GROUP_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // A successful group edit updates the toolbar avatar and title from the result
                // extras; the placeholder again depends on the chat type.
                boolean isPrivateChat = data.getBooleanExtra("IsPrivateChat", false);
                String groupTitle = data.getStringExtra("GroupTitle");
                String avatar = data.getStringExtra("AvatarImageUrl");
                if (isPrivateChat) {
                    GlideApp
                            .with(getContext())
                            .load(avatar)
                            .apply(MyApplication.getInstance().getUserAvatarPlaceHolder())
                            .into(imageUserChat);
                } else {
                    GlideApp
                            .with(getContext())
                            .load(avatar)
                            .apply(MyApplication.getInstance().getGroupAvatarPlaceHolder())
                            .into(imageUserChat);
                }

                textUserNameChat.setText(groupTitle);
            }

        } else if (requestCode == PICK_AND_CROP_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                String filePath = data.getStringExtra("FilePath");
                // The picked and cropped file becomes the pending attachment and is previewed at
                // once.
                selectedFile = new File(filePath);
                showFileLayout();
            }
        } else if (requestCode == PICK_FILE_RESULT_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // RealPathUtil turns the returned content URI into a file path; a null path is
                // refused as an unsupported format.
                String path = RealPathUtil.getRealPath(MyApplication.getInstance().getApplicationContext(), data.getData());
                if (path == null) {
                    CustomSnackBar.getInstance().showSnack(requireActivity(), AppConstants.SnackBarTypes.ERROR_TYPE, false, false, null, getResources().getString(R.string.this_format_is_not_supported), null, new CustomSnackBar.onClickSnackListener() {
                        @Override
                        public void onTryAgain() {

                        }
                    });
                    return;
                }
                File file = new File(path);

                String extension = AppUtility.getInstance().getExtensionWithDot(file.getAbsolutePath());
                boolean isAcceptType = false;

                // The value from getExtensionWithDot must equal one entry of
                // MEDIA_FILE_ACCEPT_TYPES_MESSAGE. Anything else is refused without changing the
                // current attachment.
                for (int i = 0; i < ServerConstants.MEDIA_FILE_ACCEPT_TYPES_MESSAGE.size(); i++) {
                    if (extension.equals(ServerConstants.MEDIA_FILE_ACCEPT_TYPES_MESSAGE.get(i))) {
                        isAcceptType = true;
                    }
                }
                if (isAcceptType) {
                    selectedFile = file;
                    showFileLayout();
                } else {
                    CustomSnackBar.getInstance().showSnack(requireActivity(), AppConstants.SnackBarTypes.ERROR_TYPE, false, false, null, getResources().getString(R.string.this_format_is_not_supported), null, new CustomSnackBar.onClickSnackListener() {
                        @Override
                        public void onTryAgain() {

                        }
                    });
                }
            }
        } else if (requestCode == TAKE_PHOTO_CODE) {
            // A cancelled photo removes the empty file made before the camera opened.
            if (resultCode == Activity.RESULT_OK) {
                showFileLayout();
            } else {
                if (selectedFile.exists()) {
                    selectedFile.delete();
                    selectedFile = null;
                }
            }
        }
    }

    /**
     * Checks if the app has permission to read and write device storage
     * <p>
     * If the app does not has permission then the user will be prompted to grant permissions
     *
     * @param openMediaPicker whether to open the file picker when the permissions are already granted
     */
    public void verifyStoragePermissions(boolean openMediaPicker) {
        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(MyApplication.getInstance().getAppContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permission2 = ActivityCompat.checkSelfPermission(MyApplication.getInstance().getAppContext(), Manifest.permission.READ_EXTERNAL_STORAGE);

        // If either storage permission is missing, both are requested under
        // REQUEST_EXTERNAL_STORAGE, and the picker opens from onRequestPermissionsResult once both
        // are granted.
        if (permission != PackageManager.PERMISSION_GRANTED || permission2 != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    requireActivity(),
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );

        } else {
            if (openMediaPicker) {
                Intent intent = new Intent();
                intent.setType("*/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(intent, PICK_FILE_RESULT_CODE);
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The current permission state is checked directly instead of reading grantResults.
        int permission = ActivityCompat.checkSelfPermission(MyApplication.getInstance().getAppContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permission2 = ActivityCompat.checkSelfPermission(MyApplication.getInstance().getAppContext(), Manifest.permission.READ_EXTERNAL_STORAGE);

        if (requestCode == REQUEST_EXTERNAL_STORAGE) {
            if (permission == PackageManager.PERMISSION_GRANTED && permission2 == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent();
                intent.setType("*/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(intent, PICK_FILE_RESULT_CODE);
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Notifies the server that this member is typing in the current group. The outcome is only
     * logged, and there is no throttling, so each text change sends one request.
     */
    public void postSendUserTyping() {
        APIClient.getInstance().postSendUserTyping(new APIPostSendUserTypingRequest(groupInfo.getGroupId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIPostSendUserTypingResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Post Send User Typing subscribed");
                    }

                    @Override
                    public void onNext(APIPostSendUserTypingResponse apiPostSendUserTypingResponse) {
                        Log.i("ServerRequest", " Post Send User Typing responded");

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Post Send User Typing error: " + e);


                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Post Send User Typing completed");
                    }
                });
    }

    /**
     * Handles a new-message event on the main thread, whatever thread delivers it. Events for
     * another group are dropped; a known id replaces its row; otherwise the message is appended
     * and separators are rebuilt.
     */
    @Override
    public void onMessageReceived(HubNewMessageObj hubNewMessageObj) {
        MainActivity.instance().runOnUiThread(() -> {
            if (groupInfo != null) {
                // When groupInfo is still null the event is accepted whatever its group.
                if (groupInfo.getGroupId() != hubNewMessageObj.getGroup().getGroupId()) {
                    return;
                }
            }
            // The hub's copy of the group replaces groupInfo, including its read ids, before the
            // message type is checked.
            groupInfo = hubNewMessageObj.getGroup();

            // Being kicked, the group being deleted, or leaving it yourself removes the chat from
            // the inbox list and goes back; the first two also show an error snackbar.
            if (hubNewMessageObj.getMessage().getMessageType() == ServerConstants.ChatMessageType.MEMBER_KICKED) {
                if (hubNewMessageObj.getMessage().getReceiverMemberId().equals(GetSharedPreference.getInstance().getMemberId(MyApplication.getInstance().getApplicationContext()))) {
                    InboxMessagesFragment.getInstance().groupOrPrivateListAdapter.remove(groupInfo);
                    MainActivity.instance().onBackPressed();
                    new CustomSnackBar().showSnack(MainActivity.instance(), AppConstants.SnackBarTypes.ERROR_TYPE, false, false, MainActivity.instance().layoutBottomNavigation, getResources().getString(R.string.you_kicked_out), null, null);
                    return;
                }
            }
            if (hubNewMessageObj.getMessage().getMessageType() == ServerConstants.ChatMessageType.GROUP_DELETED) {
                InboxMessagesFragment.getInstance().groupOrPrivateListAdapter.remove(groupInfo);
                MainActivity.instance().onBackPressed();
                new CustomSnackBar().showSnack(MainActivity.instance(), AppConstants.SnackBarTypes.ERROR_TYPE, false, false, MainActivity.instance().layoutBottomNavigation, getResources().getString(R.string.group_deleted), null, null);
                return;
            }
            if (hubNewMessageObj.getMessage().getMessageType() == ServerConstants.ChatMessageType.MEMBER_LEFT) {
                if (hubNewMessageObj.getMessage().getSenderMemberId().equals(GetSharedPreference.getInstance().getMemberId(MyApplication.getInstance().getApplicationContext()))) {
                    InboxMessagesFragment.getInstance().groupOrPrivateListAdapter.remove(groupInfo);
                    MainActivity.instance().onBackPressed();
                    return;
                }
            }
            boolean isFromEdit = false;
            // A message id already in the list is replaced in place, at the same position, and
            // nothing else changes.
            for (int i = 0; i < messagesAdapter.getItemCount(); i++) {
                if (messagesAdapter.getItem(i).getMessageId() == hubNewMessageObj.getMessage().getMessageId()) {
                    messagesAdapter.remove(messagesAdapter.getItem(i));
                    messagesAdapter.addTo(hubNewMessageObj.getMessage(), i);
                    isFromEdit = true;
                    break;
                }
            }
            if (isFromEdit) {
                return;
            }
            // While newer pages are still to load, the list ends with its footer; the new message
            // comes with the last page as the member scrolls down.
            if (hasDown) {
                return;
            }
            // Same separator rebuild as setData, run over the whole list after appending.
            messagesAdapter.add(hubNewMessageObj.getMessage());
            if (messagesAdapter.getItemCount() > 1) {

                if (messagesAdapter.getItem(0).getMessageType() == ServerConstants.ChatMessageType.DATE) {
                    messagesAdapter.remove(messagesAdapter.getItem(0));

                }
            }
            for (int i = 1; i < messagesAdapter.getItemCount(); i++) {
                if (messagesAdapter.getItem(i).getMessageType() != ServerConstants.ChatMessageType.DATE) {
                    Date lastDate = AppUtility.getInstance().convertDate(messagesAdapter.getItem(i - 1).getSendingDatetime());
                    Date currentDate = AppUtility.getInstance().convertDate(messagesAdapter.getItem(i).getSendingDatetime());

                    if (currentDate != null && lastDate != null) {
                        String lastDateJalali = AppUtility.getInstance().getJalaliDateTimeBasedOnLocalTimeZone(lastDate, false, true);
                        String currentDateJalali = AppUtility.getInstance().getJalaliDateTimeBasedOnLocalTimeZone(currentDate, false, true);
                        if (!lastDateJalali.equals(currentDateJalali)) {
                            MessageObj messageObj = new MessageObj();
                            messageObj.setMessageType(ServerConstants.ChatMessageType.DATE);
                            messageObj.setSendingDatetime(messagesAdapter.getItem(i).getSendingDatetime());
                            messageObj.setMessageText(currentDateJalali);
                            messagesAdapter.addTo(messageObj, i);
                        }
                    }
                }

            }
            if (!hasUp) {
                if (messagesAdapter.getItemCount() > 0) {
                    MessageObj firstMessageObj = messagesAdapter.getItem(0);
                    MessageObj messageObj = new MessageObj();
                    messageObj.setMessageType(ServerConstants.ChatMessageType.DATE);
                    messageObj.setSendingDatetime(firstMessageObj.getSendingDatetime());
                    messageObj.setMessageText(AppUtility.getInstance().getJalaliDateTimeBasedOnLocalTimeZone(AppUtility.getInstance().convertDate(firstMessageObj.getSendingDatetime()), false, true));
                    messagesAdapter.addTo(messageObj, 0);
                }
            }
            int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();

            // Example: after the append, with 20 rows and last visible position 16 or more, the
            // list scrolls smoothly to the end; at 15 it stays. Lists of 5 rows or fewer do not
            // scroll here.
            if (messagesAdapter.getItemCount() > 5 && lastVisiblePosition >= messagesAdapter.getItemCount() - 4) {
                recyclerChats.smoothScrollToPosition(messagesAdapter.getItemCount() - 1);
            }

        });
    }

    /**
     * Stores the new private-chat read id both in groupInfo and in the static adapter field, then
     * redraws every row.
     */
    @Override
    public void onMessageRead(HubLastReadMessageObj hubLastReadMessageObj) {
        MainActivity.instance().runOnUiThread(() -> {

            if (hubLastReadMessageObj.getGroupId() == groupInfo.getGroupId()) {
                groupInfo.setPrivateChatLastReadMessageId(hubLastReadMessageObj.getLastReadMessageId());
                MessagesAdapter.lastMessageReadId = hubLastReadMessageObj.getLastReadMessageId();
                messagesAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Replaces an edited message in place for the current group, searching from the newest row and
     * stopping at the first match; the hub's group copy replaces groupInfo.
     */
    @Override
    public void onMessageEdited(HubNewMessageObj hubNewMessageObj) {
        MainActivity.instance().runOnUiThread(() -> {

            if (hubNewMessageObj.getGroup().getGroupId() == groupInfo.getGroupId()) {
                if (hubNewMessageObj.getGroup() != null) {
                    if (hubNewMessageObj.getGroup().getGroupId() == groupInfo.getGroupId()) {
                        groupInfo = hubNewMessageObj.getGroup();
                    }
                }
                for (int i = messagesAdapter.getItemCount() - 1; i >= 0; i--) {
                    if (messagesAdapter.getItem(i).getMessageId() == hubNewMessageObj.getMessage().getMessageId()) {
                        messagesAdapter.remove(messagesAdapter.getItem(i));
                        messagesAdapter.addTo(hubNewMessageObj.getMessage(), i);
                        messagesAdapter.notifyItemChanged(i);
                        return;
                    }
                }
            }

        });
    }

    /**
     * Records that a member of the current group is typing: an account already in the list gets
     * its time refreshed, a new one is added with the current time.
     */
    @Override
    public void onUserTyping(HubUserTypingObj hubUserTypingObj) {
        MainActivity.instance().runOnUiThread(() -> {
            synchronized (typingMembersList) {
                if (hubUserTypingObj.getGroupId() == groupInfo.getGroupId()) {
                    for (int i = 0; i < typingMembersList.size(); i++) {
                        if (typingMembersList.get(i).getAccountId().equals(hubUserTypingObj.getAccountId())) {
                            typingMembersList.get(i).setLastTypingTime(Calendar.getInstance().getTime());
                            return;
                        }
                    }
                    typingMembersList.add(new MemberTypingObj(hubUserTypingObj.getAccountId(), Calendar.getInstance().getTime()));

                }
            }
        });
    }


    /**
     * Upload percentage from ProgressRequestBody goes straight to the progress bar.
     */
    @Override
    public void onProgressUpdate(String url, int percentage) {
        uploadProgressBar.setProgress(percentage);
    }

    @Override
    public void onFinish(String url) {

    }

    /**
     * Background loop that every 250 ms keeps only members who typed within the last 2000 ms and
     * then, on the main thread, shows or hides the typing label.
     */
    public class CheckTypingThread extends Thread {
        /**
         * Cleared by terminate; the loop and each posted label update check it.
         */
        boolean running = true;

        public CheckTypingThread() {

        }

        public void terminate() {
            running = false;
        }

        @Override
        public void run() {
            super.run();

            while (running) {
                Log.i("test", "checking");

                // keep only members who typed within the last two seconds
                List<MemberTypingObj> toDelete = new ArrayList<>();
                synchronized (typingMembersList) {
                    for (int i = 0; i < typingMembersList.size(); i++) {
                        Date date = typingMembersList.get(i).getLastTypingTime();
                        long dateInMili = date.getTime();
                        // Example: an entry 1.5 s old stays, one 2.1 s old is dropped; Math.abs
                        // also keeps a time up to 2 s ahead of the clock.
                        if (Math.abs(Calendar.getInstance().getTime().getTime() - dateInMili) < 2000) {
                            toDelete.add(typingMembersList.get(i));
                        }
                    }
                    // The list is refilled with the kept entries while still holding its lock, so
                    // onUserTyping never sees it half rebuilt.
                    typingMembersList.clear();
                    typingMembersList.addAll(toDelete);
                    toDelete.clear();
                }

                // The update checks running again because terminate may have been called after it
                // was posted, when the views may be gone.
                MainActivity.instance().runOnUiThread(() -> {
                    if (running) {
                        synchronized (typingMembersList) {

                            if (typingMembersList.size() > 0) {

                                String typingText = "";
                                // One typist gives their account id with is_typing; with more, it
                                // is the first id, and_typing, the count of the others,
                                // more_typing and are_typing. Example: three typists give the
                                // first id followed by 2.
                                if (typingMembersList.size() == 1) {
                                    typingText = typingMembersList.get(0).getAccountId() + " " + ChatFragment.this.getString(R.string.is_typing);
                                } else {
                                    typingText = typingMembersList.get(0).getAccountId() + " " + ChatFragment.this.getString(R.string.and_typing) + " " + (typingMembersList.size() - 1) + " " + ChatFragment.this.getString(R.string.more_typing) + " " + ChatFragment.this.getString(R.string.are_typing);
                                }
                                // In a private chat the label is the fixed typing string, without
                                // an account id.
                                if (isPrivateChat) {
                                    typingText = ChatFragment.this.getString(R.string.typing);
                                }
                                textTypingMessage.setVisibility(View.VISIBLE);
                                textTypingMessage.setText(typingText);

                            } else {

                                textTypingMessage.setVisibility(View.GONE);
                            }
                        }

                    }
                });

                try {
                    // The 250 ms sleep sets the refresh rate; an interruption is logged and the
                    // loop goes on while running is true.
                    Thread.sleep(250);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}

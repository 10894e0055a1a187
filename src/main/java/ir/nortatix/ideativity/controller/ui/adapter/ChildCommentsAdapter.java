/*
 * Drives a RecyclerView list of comments for BaseAdapter, drawing each row with its author, text
 * with tappable @mentions and #hashtags, likes, flags and a downloadable attachment. BaseAdapter
 * creates rows through createItemViewHolder and binds them through bindItemViewHolder, which leads
 * to OptionViewHolder.setDataValue, then bindItem, and then initializeView. Taps either call back
 * the host's OnItemClickListener or send an APIClient request on the io scheduler with results on
 * the main thread. A successful request edits the CommentObj in place and calls notifyItemChanged
 * so bindItem redraws the row. All holders share the adapter's debounce time, pending collection
 * id and hasMore flag.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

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
import ir.nortatix.ideativity.controller.ui.baseAdapter.BaseAdapter;
import ir.nortatix.ideativity.controller.ui.component.bottomSheet.AddCommentToBookmarkBottomSheet;
import ir.nortatix.ideativity.controller.ui.component.bottomSheet.CommentOptionsBottomSheet;
import ir.nortatix.ideativity.controller.ui.component.customGlide.GlideApp;
import ir.nortatix.ideativity.controller.ui.component.dialog.BlockDialog;
import ir.nortatix.ideativity.controller.ui.component.progressBar.CustomProgressBar;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIDeleteCommentRequest;
import ir.nortatix.ideativity.model.apiObject.APIDeleteCommentResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostCreateCommentCollectionRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostCreateCommentCollectionResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostFollowMemberResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostToggleBlockMemberRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostToggleBlockMemberResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostToggleCommentLikeRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostToggleCommentLikeResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostToggleCommentNotificationRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostToggleCommentNotificationResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostToggleCommentToCollectionRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostToggleCommentToCollectionResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostUnfollowMemberResponse;
import ir.nortatix.ideativity.model.baseObject.BookmarkCollectionObj;
import ir.nortatix.ideativity.model.baseObject.CommentObj;
import ir.nortatix.ideativity.model.baseObject.MemberObj;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.DownloadUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;
import ir.nortatix.ideativity.utility.StorageUtility;
import ir.nortatix.ideativity.utility.constant.ServerConstants;

public class ChildCommentsAdapter extends BaseAdapter<CommentObj> {

    /**
     * Request code sent with the storage permission prompt. The outcome goes to the activity's
     * permission callback under this code; nothing in this class reads it.
     */
    static final private int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Both permissions are always requested together, even when only one of them is missing.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Host callbacks for navigation, reporting, replying, editing and show-more; each holder gets
     * a copy on every bind.
     */
    private OnItemClickListener listener;
    /**
     * Host for error snack bars (through ErrorUtility), the block dialog and the storage
     * permission prompt.
     */
    public Activity activity;
    /**
     * Its parent fragment manager shows the options and bookmark bottom sheets, and it is handed
     * to AppUtility.openFile when an attachment is opened.
     */
    public Fragment fragment;
    public Context context;
    /**
     * Anchor view for error snack bars; it is also passed into the bookmark bottom sheet.
     */
    public View anchorView;
    /**
     * Read only while a row binds. The last row shows its show-more text only when this is true,
     * so after changing the flag the last row must be rebound before the change appears.
     */
    public boolean hasMore;
    /**
     * Collection chosen for the pending add. It is set just before postAddCommentToCollection,
     * read when that method builds its request, and cleared only on success, so a retry after an
     * error sends the same id again. One field serves all rows.
     */
    Integer selectedCollectionIdToAddComment;
    /**
     * elapsedRealtime of the last accepted tap. This one adapter field is shared by every button
     * in every row, so a tap on one row also counts against a tap on another row within the
     * debounce window.
     */
    long myLastClickTime = 0;

    /**
     * Only stores collaborators. The comments themselves come in through BaseAdapter, and hasMore
     * starts false.
     */
    public ChildCommentsAdapter(Context context, Activity activity, Fragment fragment, View anchorView, OnItemClickListener listener) {
        this.context = context;
        this.activity = activity;
        this.fragment = fragment;
        this.anchorView = anchorView;
        this.listener = listener;
    }

    /**
     * Actions the host must carry out itself. Likes, follows, blocks, deletes, notification
     * toggles and bookmark changes are sent by the holders, not passed here.
     */
    public interface OnItemClickListener {

        /**
         * Fired by the show-more text, which only the last row can show, and only while hasMore is
         * true.
         */
        void onShowMore();

        /**
         * Fired from the options sheet with the comment of the row that opened it.
         */
        void onReportComment(CommentObj commentObj);

        /**
         * Receives the row's position plus one, so a tap on the reply button of row 3 passes 4.
         */
        void onReplyClicked(CommentObj commentObj, int position);

        /**
         * Receives the row's own position, unchanged, unlike onReplyClicked.
         */
        void onEditComment(CommentObj commentObj, int position);

        /**
         * Receives either the author's account id (from the avatar or the username) or a tapped
         * mention token with every '@' removed.
         */
        void goToProfile(String accountId);

        /**
         * Receives the tapped hashtag token with every '#' removed, for example "tag" for "#tag".
         */
        void goToHashtags(String hashtagName);

    }

    public class OptionViewHolder extends RecyclerView.ViewHolder {

        /**
         * Replaced on each bind with the adapter's listener. The span and button handlers call
         * through this field.
         */
        private OnItemClickListener listener;
        @BindView(R.id.line)
        LinearLayout line;
        @BindView(R.id.imageUserAvatar)
        RoundedImageView imageUserAvatar;
        @BindView(R.id.textUsernameMember)
        TextView textUsernameMember;
        @BindView(R.id.textCommentDateTime)
        TextView textCommentDateTime;
        @BindView(R.id.buttonOption)
        MaterialRippleLayout buttonOption;
        @BindView(R.id.layoutIdeaComment)
        LinearLayoutCompat layoutIdeaComment;
        @BindView(R.id.textComment)
        TextView textComment;
        @BindView(R.id.layoutEnabledNotification)
        LinearLayout layoutEnabledNotification;
        @BindView(R.id.buttonLike)
        LinearLayout buttonLike;
        @BindView(R.id.imageLike)
        ImageView imageLike;
        @BindView(R.id.textLikeCount)
        TextView textLikeCount;
        @BindView(R.id.buttonReply)
        LinearLayout buttonReply;
        @BindView(R.id.layoutCommentAttachment)
        LinearLayout layoutCommentAttachment;
        @BindView(R.id.imageCommentAttachment)
        RoundedImageView imageCommentAttachment;
        @BindView(R.id.shadowImageCommentAttachment)
        View shadowImageCommentAttachment;
        @BindView(R.id.textNameCommentAttachment)
        TextView textNameCommentAttachment;
        @BindView(R.id.textSizeCommentAttachment)
        TextView textSizeCommentAttachment;
        @BindView(R.id.textTypeSizeCommentAttachment)
        TextView textTypeSizeCommentAttachment;
        @BindView(R.id.textMimeTypeCommentAttachment)
        TextView textMimeTypeCommentAttachment;
        @BindView(R.id.textButtonShowMore)
        TextView textButtonShowMore;
        @BindView(R.id.buttonDownloadOpen)
        ConstraintLayout buttonDownloadOpen;
        @BindView(R.id.customProgressBar)
        LinearLayout customProgressBar;
        @BindView(R.id.imageDownloadRemove)
        ImageView imageDownloadRemove;
        /**
         * Position given at the last bind. Request callbacks pass it to notifyItemChanged, so the
         * row redrawn is the one at the position this holder held when it was last bound.
         */
        private Integer position;
        /**
         * The comment currently drawn. Handlers and callbacks read it when they run, not when they
         * are created.
         */
        public CommentObj commentObj;
        /**
         * Created on the first bindItem, added once into the customProgressBar container, and
         * reused on every later bind.
         */
        CustomProgressBar progressBar;
        /**
         * Created anew for each download started by a tap. It is kept so that a tap, or a rebind
         * to another comment, can cancel that download.
         */
        DownloadUtility downloadUtility;
        /**
         * Recomputed from storage on every bind that has an attachment, and set to true when a
         * download finishes. When it is true, a tap on the image opens the file instead of
         * downloading it.
         */
        boolean isDownloaded = false;
        /**
         * Set to true when a download starts. It returns to false on finish, on error, on a
         * cancelling tap, or on a rebind to a comment with a different id.
         */
        boolean isDownloading = false;

        /**
         * All view fields are filled here, before any bind call. A layout without one of the ids
         * fails at this point.
         */
        public OptionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * A null comment leaves the row exactly as it was. The context argument is not read;
         * bindItem uses the adapter's context field. Listener, position and comment are stored
         * before bindItem, because bindItem and the handlers read only these fields.
         */
        private void setDataValue(CommentObj commentObj, Context context, OnItemClickListener listener, int position) {
            if (commentObj != null) {
                // isDownloading becomes true only from a tap on a bound row, so this.commentObj is
                // already set whenever this test reads it. Rebinding to the same comment id keeps
                // the running download.
                if (isDownloading && !Objects.equals(this.commentObj.getCommentId(), commentObj.getCommentId())) {
                    downloadUtility.cancel(false);
                    isDownloading = false;
                    customProgressBar.setVisibility(View.GONE);
                }
                this.listener = listener;
                this.position = position;
                this.commentObj = commentObj;
                bindItem();
            }
        }

        /**
         * Sets the visibility of every view on every call, because a reused holder may last have
         * drawn a deleted comment, a comment with an attachment, or the last row. Click handlers
         * are attached afterwards through prepareView.
         */
        public void bindItem() {
            if (progressBar == null) {
                progressBar = new CustomProgressBar(context, 2);
                customProgressBar.addView(progressBar);
            }
            // Progress starts at zero on every bind, including when the holder is reused for
            // another comment.
            progressBar.setProgress(0);
            // The connector line is hidden only for the comment at position 0 that has no
            // reference comment id. Every other row shows it, including row 0 when it refers to
            // another comment.
            if (position == 0 && commentObj.getReferenceCommentId() == null) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }

            // The avatar thumbnail loads through Glide with the application's shared avatar
            // placeholder options.
            GlideApp.with(context).load(commentObj.getMember().getProfileImageThumbUrl())
                    .apply(MyApplication.getInstance().getUserAvatarPlaceHolder())
                    .into(imageUserAvatar);

            textUsernameMember.setText(commentObj.getMember().getAccountId());
            // The entry date-time is formatted by AppUtility's date helper, with both of its
            // boolean options turned on.
            textCommentDateTime.setText(AppUtility.getInstance().getJalaliDateTimeBasedOnLocalTimeZone(commentObj.getEntryDatetime(), true, true));
            textLikeCount.setText(String.valueOf(commentObj.getLikedCount()));
            // isLastPosition comes from BaseAdapter. Both conditions must hold, so with hasMore
            // false no row shows show-more.
            if (isLastPosition(position) && hasMore){
                textButtonShowMore.setVisibility(View.VISIBLE);
            }else{
                textButtonShowMore.setVisibility(View.GONE);
            }
            // A deleted comment keeps its avatar, name, date and like count, but shows a fixed
            // message and hides the options, reply and like buttons, the idea badge and the
            // attachment. Click handlers are still attached after this branch.
            if (commentObj.getDeleted()) {
                textComment.setVisibility(View.VISIBLE);
                textComment.setText(R.string.deleted_comment_message);
                buttonOption.setVisibility(View.GONE);
                buttonReply.setVisibility(View.GONE);
                buttonLike.setVisibility(View.GONE);
                layoutIdeaComment.setVisibility(View.GONE);
                layoutCommentAttachment.setVisibility(View.GONE);
            } else {
                // Everything the deleted branch hid is shown again here, because this holder may
                // have drawn a deleted comment before.
                textComment.setVisibility(View.VISIBLE);
                buttonOption.setVisibility(View.VISIBLE);
                buttonReply.setVisibility(View.VISIBLE);
                buttonLike.setVisibility(View.VISIBLE);
                layoutIdeaComment.setVisibility(View.VISIBLE);
                layoutCommentAttachment.setVisibility(View.VISIBLE);
                // Cleared first, so no text from a previous comment remains if building the new
                // text fails.
                textComment.setText("");
                String commentText;
                // A reply is prefixed with "@name" and, when it has text, two spaces. The prefix
                // starts with '@', so getNewSpannableString turns it into a profile link.
                if (commentObj.getRepliedToUsername() != null && !commentObj.getRepliedToUsername().equals(""))
                    commentText = "@" + commentObj.getRepliedToUsername() + (commentObj.getText() != null ? "  " + commentObj.getText() : "");
                else
                    commentText = commentObj.getText();
                // Only a comment with null text and no replied-to name reaches this hide. When
                // there is a replied-to name, commentText always holds at least "@name".
                if (commentText == null)
                    textComment.setVisibility(View.GONE);
                else {
                    textComment.setText(getNewSpannableString(commentText));
                    // Without LinkMovementMethod the ClickableSpans would be drawn but would not
                    // receive taps.
                    textComment.setMovementMethod(LinkMovementMethod.getInstance());

                }
                // The icon follows the local likedByMe flag, which postToggleCommentLike flips
                // after a successful request.
                if (!commentObj.getLikedByMe())
                    imageLike.setImageDrawable(context.getDrawable(R.drawable.ic_unlike));
                else
                    imageLike.setImageDrawable(context.getDrawable(R.drawable.ic_like));

                // The marker follows the local flag that postToggleCommentNotification flips.
                if (commentObj.getEnabledCommentNotificationForMe())
                    layoutEnabledNotification.setVisibility(View.VISIBLE);
                else
                    layoutEnabledNotification.setVisibility(View.GONE);

                // This overrides the VISIBLE set above, so in the end only comments flagged as new
                // ideas show the badge.
                if (commentObj.getNewIdea())
                    layoutIdeaComment.setVisibility(View.VISIBLE);
                else
                    layoutIdeaComment.setVisibility(View.GONE);

                // Rows without an attachment hide the whole attachment block in the else branch
                // below.
                if (commentObj.getCommentAttachedImage() != null) {
                    if (!commentObj.getDeleted())
                        layoutCommentAttachment.setVisibility(View.VISIBLE);
                    // The check uses the attachment's real name. When the file is already present,
                    // the download button and shadow are hidden, and isDownloaded makes a tap open
                    // the file.
                    if (StorageUtility.isFileExists(commentObj.getCommentAttachedImage().getImageRealName())) {
                        isDownloaded = true;
                        buttonDownloadOpen.setVisibility(View.GONE);
                        shadowImageCommentAttachment.setVisibility(View.GONE);
                    } else {
                        isDownloaded = false;
                        progressBar.setProgress(0);
                        // Not yet stored: the download icon and shadow appear, so a tap starts a
                        // download.
                        imageDownloadRemove.setImageResource(R.drawable.ic_download_file);
                        buttonDownloadOpen.setVisibility(View.VISIBLE);
                        shadowImageCommentAttachment.setVisibility(View.VISIBLE);
                    }
                    // The attachment thumbnail uses the same placeholder options as the avatar.
                    GlideApp.with(context).load(commentObj.getCommentAttachedImage().getImageThumbUrl())
                            .apply(MyApplication.getInstance().getUserAvatarPlaceHolder())
                            .into(imageCommentAttachment);
                    textNameCommentAttachment.setText(commentObj.getCommentAttachedImage().getImageRealName());
                    // Each step is integer division by 1024, so byteSize holds whole kilobytes,
                    // and the branches below test against the same 1024. For example, 5,000
                    // bytes gives byteSize 4 and shows "4 KB". 1,500,000 bytes gives byteSize
                    // 1464 and megaByteSize 1, so it shows "1 MB". Fractions are dropped, never
                    // rounded.
                    long byteSize = commentObj.getCommentAttachedImage().getFileSizeInBytes() / 1024;
                    long megaByteSize = byteSize / 1024;
                    long gigaByteSize = megaByteSize / 1024;
                    String size;
                    String unit;
                    // Under 1024 raw bytes the exact byte count is shown with "B".
                    if (commentObj.getCommentAttachedImage().getFileSizeInBytes() < 1024) {
                        size = String.valueOf(commentObj.getCommentAttachedImage().getFileSizeInBytes());
                        unit = "B";
                    } else if (byteSize < 1024) {
                        size = String.valueOf(byteSize);
                        unit = "KB";
                    } else if (megaByteSize < 1024) {
                        size = String.valueOf(megaByteSize);
                        unit = "MB";
                    } else {
                        size = String.valueOf(gigaByteSize);
                        unit = "GB";
                    }
                    // The unit and the number go into separate views, and the unit text gets " ,"
                    // appended, for example "KB ,".
                    textTypeSizeCommentAttachment.setText(unit + " ,");
                    textSizeCommentAttachment.setText(size);
                    // The file type shown is the extension of the attachment URL without its dot,
                    // as given by AppUtility.
                    textMimeTypeCommentAttachment.setText(AppUtility.getInstance().getExtensionWithOutDot(commentObj.getCommentAttachedImage().getImageUrl()));

                } else
                    layoutCommentAttachment.setVisibility(View.GONE);
            }
            // prepareView only calls initializeView, so every bind attaches fresh handlers. Each
            // new handler replaces the earlier one on the same view.
            prepareView();
        }

        private void prepareView() {

            initializeView();
        }

        /**
         * Each handler first asks AppUtility whether the tap falls too soon after the shared
         * myLastClickTime and returns if so; otherwise it records the current time and acts.
         * Handlers read commentObj and position when tapped, so they act on whatever comment is
         * bound at that moment.
         */
        private void initializeView() {
            imageUserAvatar.setOnClickListener(v -> {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                listener.goToProfile(commentObj.getMember().getAccountId());
            });
            textUsernameMember.setOnClickListener(v -> {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                listener.goToProfile(commentObj.getMember().getAccountId());
            });

            // The like request runs right away. The icon and count change only after the server
            // responds and the row is redrawn.
            buttonLike.setOnClickListener(v -> {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                postToggleCommentLike(commentObj);
            });

            buttonReply.setOnClickListener(v -> {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                // position + 1 is passed to the host, as described for onReplyClicked.
                listener.onReplyClicked(commentObj, position + 1);
            });

            textButtonShowMore.setOnClickListener(v -> {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                listener.onShowMore();
            });

            // Opens the options sheet for this row's comment. Each sheet callback either sends a
            // request from this holder or calls the host listener; onDismiss does nothing.
            buttonOption.setOnClickListener(v -> {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                new CommentOptionsBottomSheet(context, fragment, commentObj, new CommentOptionsBottomSheet.OnDismissCallBack() {
                    @Override
                    public void onDismiss() {

                    }

                    @Override
                    public void follow() {
                        postFollowMember(commentObj.getMember());
                    }

                    @Override
                    public void unfollow() {
                        postUnfollowMember(commentObj.getMember());
                    }

                    @Override
                    public void enableDisableNotification() {
                        postToggleCommentNotification(commentObj);
                    }

                    @Override
                    public void reportComment() {
                        listener.onReportComment(commentObj);
                    }

                    @Override
                    public void addToCollection() {
                        // The bookmark sheet offers two paths: picking an existing collection
                        // stores its id and adds the comment, and naming a new one creates the
                        // collection first, then adds the comment to it.
                        new AddCommentToBookmarkBottomSheet(context, activity, fragment, anchorView, commentObj, new AddCommentToBookmarkBottomSheet.OnDismissCallBack() {
                            @Override
                            public void onDismiss() {
                            }

                            @Override
                            public void addToBookmark(BookmarkCollectionObj bookmarkCollectionObj) {
                                // This must be set before postAddCommentToCollection, because that
                                // method reads the field and not an argument.
                                selectedCollectionIdToAddComment = bookmarkCollectionObj.getCategoryId();
                                postAddCommentToCollection(commentObj);
                            }

                            @Override
                            public void createCollection(String title) {
                                postCreateCommentCollection(title, commentObj);
                            }
                        }).show(fragment.getParentFragmentManager(), "Add To Bookmark BottomSheet");
                    }

                    @Override
                    public void removeFromCollection() {
                        postRemoveCommentFromCollection(commentObj);
                    }

                    @Override
                    public void block() {
                        // Each of the three block choices sends the same toggle request, differing
                        // only in the ServerConstants block type. onDismiss and cancel do nothing.
                        BlockDialog.getInstance().showDialog(activity, commentObj.getMember(), new BlockDialog.OnDismissCallBack() {

                            @Override
                            public void onDismiss() {

                            }

                            @Override
                            public void blockMember() {
                                postToggleBlockMember(commentObj.getMember(), ServerConstants.BlockType.BLOCK_MEMBER);
                            }

                            @Override
                            public void blockPost() {
                                postToggleBlockMember(commentObj.getMember(), ServerConstants.BlockType.BLOCK_POST);
                            }

                            @Override
                            public void blockMessage() {
                                postToggleBlockMember(commentObj.getMember(), ServerConstants.BlockType.BLOCK_MESSAGE);

                            }

                            @Override
                            public void cancel() {

                            }

                        });
                    }

                    @Override
                    public void deleteComment() {
                        postDeletePostComment(commentObj);
                    }

                    @Override
                    public void editComment() {
                        // Edit passes the row's own position, not position + 1.
                        listener.onEditComment(commentObj, position);
                    }

                }).show(fragment.getParentFragmentManager(), "Comment Option BottomSheet");

            });

            // The attachment image has three states: if the file is stored, it opens; if a
            // download is running, it is cancelled and the look resets; otherwise a download
            // starts, but only once both storage permissions are granted.
            imageCommentAttachment.setOnClickListener(v -> {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                if (isDownloaded) {
                    AppUtility.getInstance().openFile(fragment, StorageUtility.getFile(commentObj.getCommentAttachedImage().getImageRealName()));
                } else {
                    // Cancel path. The icon, progress and flag are reset to the not-downloaded
                    // look; isDownloaded stays false.
                    if (isDownloading) {
                        imageDownloadRemove.setImageResource(R.drawable.ic_download_file);
                        customProgressBar.setVisibility(View.GONE);
                        progressBar.setProgress(0);
                        downloadUtility.cancel(false);
                        isDownloading = false;
                    } else {
                        // When permission is missing, the system prompt is shown and nothing
                        // starts, so the user must tap again after granting.
                        if (verifyStoragePermissions()) {

                            {
                                isDownloading = true;
                                // The icon switches to a close sign, so the next tap on the image
                                // follows the cancel path above.
                                imageDownloadRemove.setImageResource(R.drawable.ic_close_toolbar_search);
                                // The file is stored under the attachment's real name, which is
                                // the same name bindItem checks with StorageUtility.
                                downloadUtility = new DownloadUtility(context, commentObj.getCommentAttachedImage().getImageRealName(), 1, new DownloadUtility.downloadEventListener() {
                                    @Override
                                    public void onDownloadStarted() {

                                    }

                                    @Override
                                    public void onDownloadFinished(String downloadPath) {
                                        // isDownloaded becomes true, so the next tap opens the
                                        // file without a rebind. The shadow and download button
                                        // stay visible until the row is bound again.
                                        isDownloading = false;
                                        isDownloaded = true;
                                        imageDownloadRemove.setImageResource(R.drawable.ic_uploaded_file);
                                        progressBar.setProgress(100);
                                        customProgressBar.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onProgressUpdated(int progressPercentage) {
                                        progressBar.setProgress(progressPercentage);
                                        customProgressBar.setVisibility(View.VISIBLE);

                                    }

                                    @Override
                                    public void onError(String result) {
                                        imageDownloadRemove.setImageResource(R.drawable.ic_download_file);
                                        customProgressBar.setVisibility(View.GONE);
                                        progressBar.setProgress(0);
                                        isDownloading = false;
                                    }

                                });
                                // Downloads from the full attachment URL, not from the thumbnail
                                // URL used for the preview.
                                downloadUtility.execute(commentObj.getCommentAttachedImage().getImageUrl());
                            }
                        }
                    }
                }
            });
        }

        /**
         * Creates a collection with the given title. On success it stores the returned category id
         * in the shared field and chains into postAddCommentToCollection for the same comment, so
         * a comment always goes into the collection that was just created.
         */
        public void postCreateCommentCollection(String title, final CommentObj collectedComment) {
            APIPostCreateCommentCollectionRequest APIPostCreateCommentCollectionRequest = new APIPostCreateCommentCollectionRequest(title);
            // The request runs on the io scheduler. Results arrive on the main thread, where the
            // callbacks change comments and redraw rows.
            APIClient.getInstance().postCreateCommentCollection(APIPostCreateCommentCollectionRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Observer<APIPostCreateCommentCollectionResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            Log.i("ServerRequest", " Post Create Comment Collection subscribed");
                            // Every request in this holder passes its Disposable to the shared
                            // APIClient instance as it subscribes.
                            APIClient.getInstance().setDisposable(d);
                        }

                        @Override
                        public void onNext(APIPostCreateCommentCollectionResponse apiPostGetCommentNotificationIndexResponse) {
                            Log.i("ServerRequest", " Post Create Comment Collection responded");
                            // The id is read from getResult(), so a response without a result
                            // object would throw here.
                            selectedCollectionIdToAddComment = apiPostGetCommentNotificationIndexResponse.getResult().getCategoryId();
                            postAddCommentToCollection(collectedComment);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("ServerRequest", " Post Create Comment Collection error: " + e);
                            // ErrorUtility reports the failure at anchorView. Its try-again
                            // callback repeats this call with the same title and comment.
                            new ErrorUtility(activity, e, anchorView, new CustomSnackBar.onClickSnackListener() {
                                @Override
                                public void onTryAgain() {
                                    postCreateCommentCollection(title, collectedComment);
                                }
                            });
                        }

                        @Override
                        public void onComplete() {
                            Log.i("ServerRequest", " Post Create Comment Collection completed");
                        }
                    });
        }

        /**
         * Uses the toggle endpoint with the comment id and the pending collection id. On success
         * the comment records that id as its collection, and the shared field is cleared for the
         * next add.
         */
        public void postAddCommentToCollection(final CommentObj collectedComment) {
            APIPostToggleCommentToCollectionRequest apiPostToggleCommentToCollectionRequest = new APIPostToggleCommentToCollectionRequest(collectedComment.getCommentId(), selectedCollectionIdToAddComment);
            APIClient.getInstance().postToggleCommentToCollection(apiPostToggleCommentToCollectionRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Observer<APIPostToggleCommentToCollectionResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            Log.i("ServerRequest", " Post Add Comment To Collection subscribed");
                            APIClient.getInstance().setDisposable(d);
                        }

                        @Override
                        public void onNext(APIPostToggleCommentToCollectionResponse apiPostAddCommentToCollectionResponse) {
                            Log.i("ServerRequest", " Post Add Comment To Collection responded");
                            collectedComment.setSelectedCollectionId(selectedCollectionIdToAddComment);
                            selectedCollectionIdToAddComment = null;
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("ServerRequest", " Post Add Comment To Collection error: " + e);
                            new ErrorUtility(activity, e, anchorView, new CustomSnackBar.onClickSnackListener() {
                                @Override
                                public void onTryAgain() {
                                    postAddCommentToCollection(collectedComment);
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
         * Uses the same toggle endpoint as the add, but with the comment's current collection id.
         * On success the comment's collection id is set to null.
         */
        public void postRemoveCommentFromCollection(final CommentObj removedComment) {
            APIPostToggleCommentToCollectionRequest apiPostToggleCommentToCollectionRequest = new APIPostToggleCommentToCollectionRequest(removedComment.getCommentId(), removedComment.getSelectedCollectionId());
            APIClient.getInstance().postToggleCommentToCollection(apiPostToggleCommentToCollectionRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Observer<APIPostToggleCommentToCollectionResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            Log.i("ServerRequest", " Post Remove Comment From Collection subscribed");
                            APIClient.getInstance().setDisposable(d);
                        }

                        @Override
                        public void onNext(APIPostToggleCommentToCollectionResponse apiPostRemoveCommentFromCollectionResponse) {
                            Log.i("ServerRequest", " Post Remove Comment From Collection responded");
                            removedComment.setSelectedCollectionId(null);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("ServerRequest", " Post Remove Comment From Collection error: " + e);
                            new ErrorUtility(activity, e, anchorView, new CustomSnackBar.onClickSnackListener() {
                                @Override
                                public void onTryAgain() {
                                    postRemoveCommentFromCollection(removedComment);
                                }
                            });
                        }

                        @Override
                        public void onComplete() {
                            Log.i("ServerRequest", " Post Remove Comment From Collection completed");
                        }
                    });
        }

        /**
         * The response body is not read: the local flag and count are flipped. For example, liked
         * with 5 becomes not liked with 4, and not liked with 5 becomes liked with 6.
         */
        public void postToggleCommentLike(final CommentObj likedComment) {
            APIPostToggleCommentLikeRequest apiPostToggleCommentLikeRequest = new APIPostToggleCommentLikeRequest(likedComment.getCommentId());
            APIClient.getInstance().postToggleCommentLike(apiPostToggleCommentLikeRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Observer<APIPostToggleCommentLikeResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            Log.i("ServerRequest", " Post Toggle Comment Like subscribed");
                            APIClient.getInstance().setDisposable(d);
                        }

                        @Override
                        public void onNext(APIPostToggleCommentLikeResponse apiPostToggleCommentLikeResponse) {
                            Log.i("ServerRequest", " Post Toggle Comment Like responded");
                            if (likedComment.getLikedByMe()) {
                                likedComment.setLikedByMe(false);
                                likedComment.setLikedCount(likedComment.getLikedCount() - 1);
                            } else {
                                likedComment.setLikedByMe(true);
                                likedComment.setLikedCount(likedComment.getLikedCount() + 1);
                            }
                            // Redraws the row at the stored position, so bindItem shows the new
                            // icon and count.
                            notifyItemChanged(position);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("ServerRequest", " Post Toggle Comment Like error: " + e);
                            new ErrorUtility(activity, e, anchorView, new CustomSnackBar.onClickSnackListener() {
                                @Override
                                public void onTryAgain() {
                                    postToggleCommentLike(likedComment);
                                }
                            });
                        }

                        @Override
                        public void onComplete() {
                            Log.i("ServerRequest", " Post Toggle Comment Like completed");
                        }
                    });
        }

        /**
         * Flips the local notification flag after success without reading the response, then
         * redraws the row so the marker appears or disappears.
         */
        public void postToggleCommentNotification(final CommentObj toggledComment) {
            APIPostToggleCommentNotificationRequest apiPostToggleCommentNotificationRequest = new APIPostToggleCommentNotificationRequest(toggledComment.getCommentId());
            APIClient.getInstance().postToggleCommentNotification(apiPostToggleCommentNotificationRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Observer<APIPostToggleCommentNotificationResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            Log.i("ServerRequest", " Post Toggle Comment Notification subscribed");
                            APIClient.getInstance().setDisposable(d);
                        }

                        @Override
                        public void onNext(APIPostToggleCommentNotificationResponse apiPostToggleCommentNotificationResponse) {
                            Log.i("ServerRequest", " Post Toggle Comment Notification responded");
                            toggledComment.setEnabledCommentNotificationForMe(!toggledComment.getEnabledCommentNotificationForMe());
                            notifyItemChanged(position);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("ServerRequest", " Post Toggle Comment Notification error: " + e);
                            new ErrorUtility(activity, e, anchorView, new CustomSnackBar.onClickSnackListener() {
                                @Override
                                public void onTryAgain() {
                                    postToggleCommentNotification(toggledComment);
                                }
                            });
                        }

                        @Override
                        public void onComplete() {
                            Log.i("ServerRequest", " Post Toggle Comment Notification completed");
                        }
                    });
        }

        /**
         * On success the comment is marked deleted locally and stays in the list. The redraw takes
         * bindItem's deleted branch and shows the fixed message.
         */
        public void postDeletePostComment(final CommentObj deletingComment) {
            APIDeleteCommentRequest apiDeleteCommentRequest = new APIDeleteCommentRequest(deletingComment.getCommentId());
            APIClient.getInstance().deletePostComment(apiDeleteCommentRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<APIDeleteCommentResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            Log.i("ServerRequest", " Delete Comment subscribed");
                            APIClient.getInstance().setDisposable(d);
                        }

                        @Override
                        public void onNext(APIDeleteCommentResponse apiDeleteCommentResponse) {
                            Log.i("ServerRequest", " Delete Comment responded");
                            deletingComment.setDeleted(true);
                            notifyItemChanged(position);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("ServerRequest", " Delete Comment error: " + e);
                            new ErrorUtility(activity, e, anchorView, new CustomSnackBar.onClickSnackListener() {
                                @Override
                                public void onTryAgain() {
                                    postDeletePostComment(deletingComment);
                                }
                            });
                        }

                        @Override
                        public void onComplete() {
                            Log.i("ServerRequest", " Delete Comment completed");
                        }
                    });
        }

        /**
         * Unfollows by member id. On success the followed flag is changed on the list items only;
         * none of the views shown by bindItem depends on it.
         */
        public void postUnfollowMember(MemberObj memberObj) {
            APIClient.getInstance().postUnfollowMember(memberObj.getMemberId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<APIPostUnfollowMemberResponse>() {
                @Override
                public void onSubscribe(Disposable d) {
                    Log.i("ServerRequest", " Post Unfollow Member subscribed");
                    APIClient.getInstance().setDisposable(d);
                }

                @Override
                public void onNext(APIPostUnfollowMemberResponse apiPostUnfollowMemberResponse) {
                    Log.i("ServerRequest", " Post Unfollow Member responded");
                    // Clears the flag on every row whose author has the same member id. No row is
                    // redrawn here.
                    for (int i = 0; i < getItemCount(); i++) {
                        // The member id is compared with equals, so a null id on memberObj would
                        // throw, while a null id on a row just fails to match.
                        if (memberObj.getMemberId().equals(getItem(i).getMember().getMemberId())) {
                            getItem(i).getMember().setFollowed(false);
                        }
                    }

                }

                @Override
                public void onError(Throwable e) {
                    Log.e("ServerRequest", " Post Unfollow Member error: " + e);
                    // The lambda is the try-again callback and repeats this unfollow for the same
                    // member.
                    new ErrorUtility(activity, e, anchorView, () -> postUnfollowMember(memberObj));
                }

                @Override
                public void onComplete() {
                    Log.i("ServerRequest", " Post Unfollow Member completed");
                }
            });
        }

        /**
         * Mirror of postUnfollowMember: same request pattern, with the flag set to true on every
         * row by this author.
         */
        public void postFollowMember(MemberObj memberObj) {
            APIClient.getInstance().postFollowMember(memberObj.getMemberId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<APIPostFollowMemberResponse>() {
                @Override
                public void onSubscribe(Disposable d) {
                    Log.i("ServerRequest", " Post Follow Member subscribed");
                    APIClient.getInstance().setDisposable(d);
                }

                @Override
                public void onNext(APIPostFollowMemberResponse apiPostFollowMemberResponse) {
                    Log.i("ServerRequest", " Post Follow Member responded");
                    // As in postUnfollowMember, applied to every row by this author: the flag is set
                    // to true, and no row is redrawn.
                    for (int i = 0; i < getItemCount(); i++) {
                        if (memberObj.getMemberId().equals(getItem(i).getMember().getMemberId())) {
                            getItem(i).getMember().setFollowed(true);
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    Log.e("ServerRequest", " Post Follow Member error: " + e);
                    // The try-again callback repeats the follow for the same member.
                    new ErrorUtility(activity, e, anchorView, () -> postFollowMember(memberObj));
                }

                @Override
                public void onComplete() {
                    Log.i("ServerRequest", " Post Follow Member completed");
                }
            });
        }

        /**
         * The request carries memberObj's id and the chosen block type. On success all four block
         * and mute flags are copied from the response onto the member of the comment bound to this
         * holder when the response arrives, and that row is redrawn.
         */
        public void postToggleBlockMember(MemberObj memberObj, Integer blockType) {
            APIPostToggleBlockMemberRequest apiPostToggleBlockPostRequest = new APIPostToggleBlockMemberRequest(memberObj.getMemberId(), blockType);
            APIClient.getInstance().postToggleBlockMember(apiPostToggleBlockPostRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Observer<APIPostToggleBlockMemberResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            Log.i("ServerRequest", " Post Toggle Block Member subscribed");
                            APIClient.getInstance().setDisposable(d);
                        }

                        @Override
                        public void onNext(APIPostToggleBlockMemberResponse apiPostHidePostResponse) {
                            Log.i("ServerRequest", " Post Toggle Block Member responded");
                            commentObj.getMember().setBlockMember(apiPostHidePostResponse.getResult().isBlockMember());
                            commentObj.getMember().setBlockPost(apiPostHidePostResponse.getResult().isBlockPost());
                            commentObj.getMember().setBlockMessage(apiPostHidePostResponse.getResult().isBlockMessage());
                            commentObj.getMember().setMuteMember(apiPostHidePostResponse.getResult().isMuteMember());
                            notifyItemChanged(position);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("ServerRequest", " Post Toggle Block Member error: " + e);
                            new ErrorUtility(activity, e, anchorView, new CustomSnackBar.onClickSnackListener() {
                                @Override
                                public void onTryAgain() {
                                    postToggleBlockMember(memberObj, blockType);
                                }
                            });
                        }

                        @Override
                        public void onComplete() {
                            Log.i("ServerRequest", " Post Toggle Block Member completed");
                        }
                    });
        }

        public SpannableString getNewSpannableString(String str) {
            SpannableString spannable = new SpannableString(str);
            // Newlines become spaces so that split yields single words. Each character is replaced
            // one for one, so each token starts at wordStart in str, one past the previous token.
            String newString = str.replaceAll("\n", " ");
            String[] spanSplit = newString.split(" ");
            // The '@' and '#' counts are reset for each token, so a sign in one word never affects
            // another.
            int mentionCount;
            int wordStart = 0;
            for (int i = 0; i < spanSplit.length; i++) {
                mentionCount = 0;
                for (int j = 0; j < spanSplit[i].length(); j++)
                    if (spanSplit[i].charAt(j) == '@')
                        mentionCount++;

                int hashTagCount = 0;
                for (int j = 0; j < spanSplit[i].length(); j++)
                    if (spanSplit[i].charAt(j) == '#')
                        hashTagCount++;

                // A mention needs '@' at the start or the end and exactly one '@' in the token:
                // "@ali" and "ali@" qualify, but "a@b" and "@a@b" do not. The mention test runs
                // first, so "@x#" becomes a mention and not a hashtag.
                if ((spanSplit[i].startsWith("@") || spanSplit[i].endsWith("@")) && mentionCount == 1)
                    spannable.setSpan(
                            getNewClickableSpanMention(spanSplit[i]),
                            wordStart,
                            wordStart + spanSplit[i].length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                else if ((spanSplit[i].startsWith("#") || spanSplit[i].endsWith("#")) && hashTagCount == 1)
                    spannable.setSpan(
                            getNewClickableSpanHashtag(spanSplit[i]),
                            wordStart,
                            wordStart + spanSplit[i].length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                // The 1 skips the single separator, so each start stays aligned with str. Two
                // spaces in a row give an empty token, which moves wordStart by exactly 1.
                wordStart += spanSplit[i].length() + 1;
            }
            return spannable;
        }

        /**
         * The span strips every '#' before calling goToHashtags, so "tag#" and "#tag" both send
         * "tag". It draws without underline in the textView_Selectable color.
         */
        public ClickableSpan getNewClickableSpanHashtag(String hashtagNameWithHashSign) {
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View textView) {
                    listener.goToHashtags(hashtagNameWithHashSign.replaceAll("#", ""));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);    // set to false to remove underline
                    ds.setColor(context.getResources().getColor(R.color.textView_Selectable));
                }
            };

            return clickableSpan;
        }

        public ClickableSpan getNewClickableSpanMention(String usernameWithAtSign) {
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View textView) {
                    listener.goToProfile(usernameWithAtSign.replaceAll("@", ""));


                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);    // set to false to remove underline
                    ds.setColor(context.getResources().getColor(R.color.textView_Selectable));
                }
            };

            return clickableSpan;
        }

        /**
         * Returns true only when both read and write storage permission are already granted. The
         * check uses the application context, while the prompt needs the activity.
         */
        public boolean verifyStoragePermissions() {
            // Check if we have write and read permission

            int permission = ActivityCompat.checkSelfPermission(MyApplication.getInstance().getAppContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int permissionRead = ActivityCompat.checkSelfPermission(MyApplication.getInstance().getAppContext(), Manifest.permission.READ_EXTERNAL_STORAGE);

            // If either permission is missing, both are requested and false is returned right
            // away; the prompt's answer is not awaited here.
            if (permission != PackageManager.PERMISSION_GRANTED || permissionRead != PackageManager.PERMISSION_GRANTED) {
                // We don't have permission so prompt the user
                ActivityCompat.requestPermissions(
                        activity,
                        PERMISSIONS_STORAGE,
                        REQUEST_EXTERNAL_STORAGE
                );
                return false;
            } else {
                return true;
            }
        }
    }


    /**
     * Header and footer rows get no binding, since this adapter draws no content for them.
     */
    @Override
    protected void bindFooterViewHolder(RecyclerView.ViewHolder holder) {

    }

    @Override
    protected void bindHeaderViewHolder(RecyclerView.ViewHolder holder) {

    }

    /**
     * The cast assumes the holder came from createItemViewHolder. Any other holder type that
     * BaseAdapter routes here would throw ClassCastException.
     */
    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        OptionViewHolder commentHolder = (OptionViewHolder) holder;


        //getting data from our current position
        //i.e, getting data from an array in our current position
        CommentObj comment = getItem(position);
        // A null item is skipped, so the reused holder keeps whatever it drew last.
        if (comment != null) {
            //setting data to an itemView or a recyclerview item
            commentHolder.setDataValue(comment, context, listener, position);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    /**
     * isFooterAdded is inherited. Since addFooter here is empty, the last row is the footer type
     * (2) only if isFooterAdded becomes true some other way; otherwise every row is type 1.
     */
    @Override
    public int getItemViewType(int position) {
        //the last item is shown as the footer type when a footer has been added
        return (isLastPosition(position) && isFooterAdded) ? 2 : 1;
    }

    /**
     * Inflates item_child_comment with attachToRoot false, so the parent provides layout params
     * while RecyclerView adds the view itself.
     */
    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        //necessity for passing the parent to this viewholder is because we are going to inflate this layout
        //so, its necessary to get the context of the fragment, we are working on!
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_child_comment, parent, false);
        OptionViewHolder viewHolder = new OptionViewHolder(view);
        // Whole-row taps go to the inherited onItemClickListener, not to the listener field. The
        // position is read when tapped and skipped when it is NO_POSITION.
        viewHolder.itemView.setOnClickListener(v -> {
            int position = viewHolder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION && onItemClickListener != null)
                onItemClickListener.onItemClick(position, viewHolder.itemView);
        });
        return viewHolder;
    }

    @Override
    protected RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
        // No footer holder is created here, even though getItemViewType can report the footer
        // type.
        return null;
    }

    /**
     * Binds with Butter Knife but declares no bound fields, and createFooterViewHolder here does
     * not create it.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Empty, like displayErrorFooter and addFooter below: this adapter shows no loading footer of
     * its own.
     */
    @Override
    protected void displayLoadMoreFooter() {

    }

    /**
     * Changes neither the list nor isFooterAdded.
     */
    @Override
    public void addFooter() {

    }

    /**
     * Errors are reported by each request through ErrorUtility, not through a footer row.
     */
    @Override
    protected void displayErrorFooter() {

    }
}

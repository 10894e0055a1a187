/*
 * Shows the top-level comments of a post in a list. Each row has its author, date, text with
 * tappable mentions and hashtags, a like count, an optional image attachment and a nested list of
 * replies. bindItemViewHolder passes each DataComment to OptionViewHolder, which fills the row and
 * wires its taps. Taps either go back through OnItemClickListener or send an RxJava request
 * through APIClient; on success the handler updates the CommentObj and redraws the row. Replies
 * are paged per row into a ChildCommentsAdapter, while the tap time and pending bookmark id sit on
 * the adapter and are shared by all rows.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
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

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import ir.nortatix.ideativity.model.apiObject.APIGetPostCommentRepliesResponse;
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
import ir.nortatix.ideativity.model.dataObject.DataComment;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.DownloadUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;
import ir.nortatix.ideativity.utility.StorageUtility;
import ir.nortatix.ideativity.utility.constant.ServerConstants;

public class ParentCommentsAdapter extends BaseAdapter<DataComment> {

    /**
     * Holds the collection id picked or created in the bookmark sheet until
     * postAddCommentToCollection sends it. It is an adapter field, so every row shares one value,
     * and it is set back to null only after a successful add.
     */
    Integer selectedCollectionIdToAddComment;
    /**
     * Time of the last accepted tap, taken from SystemClock.elapsedRealtime. It is shared by all
     * rows, so a recent tap on one row can make a tap on another row be ignored.
     */
    long myLastClickTime = 0;
    /**
     * Set by the owner of the adapter. When true, the last row shows the show-more button for
     * loading more top-level comments.
     */
    public boolean hasMore;
    /**
     * Sort order sent with every reply-page request made by getCommentReplies.
     */
    public int sortType = 0;
    public Context context;
    public Activity activity;
    public Fragment fragment;
    public View anchorView;
    /**
     * Receives navigation, reply, edit, report and show-more events from the rows. It is separate
     * from the base adapter's onItemClickListener, which handles plain row taps.
     */
    private OnItemClickListener listener;


    public ParentCommentsAdapter(Context context, Activity activity, Fragment fragment, View anchorView, OnItemClickListener listener) {
        this.context = context;
        this.activity = activity;
        this.fragment = fragment;
        this.anchorView = anchorView;
        this.listener = listener;
    }


    @Override
    public int getItemViewType(int position) {
        // Type 2 is returned only for the last position while the base adapter reports a footer as
        // added; every other position gets type 1.
        return isLastPosition(position) && isFooterAdded ? 2 : 1;
    }

    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        // Gives no header holder, so the base adapter must not ask for a header for this list.
        return null;
    }

    @Override
    protected RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
        // Gives no footer holder, even though getItemViewType can return the footer type.
        return null;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {

        // Inflated with the parent so layout params resolve, but not attached, because
        // RecyclerView attaches the row itself.
        View root = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_parent_comment,
                parent,
                false
        );

        final OptionViewHolder mViewHolder = new OptionViewHolder(root);

        // The position is read when the tap happens, not when the holder is created. That way a
        // recycled or moved row reports its current place, and a row that is being removed
        // (NO_POSITION) is ignored.
        mViewHolder.itemView.setOnClickListener(view -> {
            int position = mViewHolder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION && onItemClickListener != null) {
                onItemClickListener.onItemClick(position, mViewHolder.itemView);
            }
        });

        return mViewHolder;
    }

    @Override
    protected void bindHeaderViewHolder(RecyclerView.ViewHolder holder) {
    }

    @Override
    protected void bindFooterViewHolder(RecyclerView.ViewHolder holder) {
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        OptionViewHolder optionVH = (OptionViewHolder) holder;
        // A null item leaves the recycled row showing whatever it was last bound to.
        DataComment item = getItem(position);
        if (item != null) {
            optionVH.setDataValue(item, context, listener, position);
        }
    }

    @Override
    public void addFooter() {
    }

    @Override
    protected void displayErrorFooter() {
    }

    @Override
    protected void displayLoadMoreFooter() {
    }

    /**
     * One top-level comment row. Besides its views, it keeps the bound comment, its replies
     * adapter and paging state, and the attachment's download state across binds of the same
     * recycled holder.
     */
    public class OptionViewHolder extends RecyclerView.ViewHolder {
        // ButterKnife
        @BindView(R.id.line)
        LinearLayout line;
        @BindView(R.id.layoutIdeaComment)
        LinearLayoutCompat layoutIdeaComment;
        @BindView(R.id.imageUserAvatar)
        RoundedImageView imageUserAvatar;
        @BindView(R.id.textUsernameMember)
        TextView textUsernameMember;
        @BindView(R.id.textCommentDateTime)
        TextView textCommentDateTime;
        @BindView(R.id.buttonOption)
        MaterialRippleLayout buttonOption;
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
        @BindView(R.id.recyclerCommentReplies)
        RecyclerView recyclerCommentReplies;
        @BindView(R.id.textButtonShowMore)
        TextView textButtonShowMore;
        @BindView(R.id.layoutRecyclerReplies)
        ConstraintLayout layoutRecyclerReplies;
        @BindView(R.id.buttonDownloadOpen)
        ConstraintLayout buttonDownloadOpen;
        @BindView(R.id.customProgressBar)
        LinearLayout customProgressBar;
        @BindView(R.id.imageDownloadRemove)
        ImageView imageDownloadRemove;
        /**
         * Created once per holder on the first bind and added to customProgressBar, so a recycled
         * holder reuses it instead of adding a second one.
         */
        CustomProgressBar progressBar;
        /**
         * Set only when a download starts; it is read to cancel a running download.
         */
        DownloadUtility downloadUtility;
        public CommentObj commentObj;
        /**
         * Replaced by a new adapter on every bind, so reply pages added earlier belong to the
         * adapter that was current when they arrived.
         */
        ChildCommentsAdapter childCommentsAdapter;
        /**
         * True from the start of a reply-page request until it completes or fails; while true,
         * repeated show-more taps on the replies list are ignored.
         */
        boolean isLoading;
        private Integer position;
        private OnItemClickListener listener;
        private DataComment dataComment;
        /**
         * isDownloaded and isDownloading together give the attachment tap its three outcomes: open
         * the file, cancel the download, or start a new download.
         */
        boolean isDownloaded = false;
        boolean isDownloading = false;
        /**
         * Reply page counter. loadMoreData raises it before each request, so the first request
         * asks for page 1.
         */
        int pageNumber = 0;
        int itemCount;


        /**
         * Binds the annotated fields to views inside itemView; the row views can be used only
         * after this.
         */
        public OptionViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void setDataValue(DataComment dataComment, Context context, OnItemClickListener listener, int position) {
            if (dataComment == null) {
                return;
            }
            // Runs when a recycled holder that is still downloading is rebound to a different
            // comment. It stops that download so its progress and result do not show on the new
            // comment. commentObj is never null here, because isDownloading can be true only after
            // an earlier bind set it.
            if (isDownloading && !Objects.equals(commentObj.getCommentId(), dataComment.getComment().getCommentId())) {
                downloadUtility.cancel(false);
                isDownloading = false;
                customProgressBar.setVisibility(View.GONE);
            }
            // Fields are stored before bindItem, because bindItem and every click handler read
            // these fields, not parameters.
            this.dataComment = dataComment;
            this.listener = listener;
            this.position = position;
            this.commentObj = dataComment.getComment();
            bindItem();
        }

        public void bindItem() {
            if (progressBar == null) {
                progressBar = new CustomProgressBar(context, 2);
                customProgressBar.addView(progressBar);
            }
            // Reset on every bind so a recycled row does not show another comment's progress.
            progressBar.setProgress(0);

            // The separator line is hidden only for the first row, and only when that row's
            // comment is not a reply to another comment.
            if (position == 0 && commentObj.getReferenceCommentId() == null) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }

            // The avatar loads asynchronously into the image view, with the app's avatar
            // placeholder shown until the image arrives.
            GlideApp.with(context)
                    .load(commentObj.getMember().getProfileImageThumbUrl())
                    .apply(MyApplication.getInstance().getUserAvatarPlaceHolder())
                    .into(imageUserAvatar);

            textUsernameMember.setText(commentObj.getMember().getAccountId());

            textCommentDateTime.setText(AppUtility.getInstance().
                    getJalaliDateTimeBasedOnLocalTimeZone(commentObj.getEntryDatetime(), true, true));

            // The count shown is the local value; postToggleCommentLike changes it by one and
            // rebinds.
            textLikeCount.setText(String.valueOf(commentObj.getLikedCount()));

            // The callbacks read this holder's fields when they run, not when they are made. A
            // reply or edit in the nested list is reported with the parent's comment id and this
            // row's position, so the listener knows which row and which replies adapter to update.
            childCommentsAdapter = new ChildCommentsAdapter(context, activity, fragment, anchorView, new ChildCommentsAdapter.OnItemClickListener() {

                @Override
                public void onReplyClicked(CommentObj repliedComment, int positionToAddNewComment) {
                    listener.onReplyClicked(childCommentsAdapter, repliedComment, commentObj.getCommentId(), positionToAddNewComment, position);
                }

                @Override
                public void goToProfile(String username) {
                    listener.goToProfile(username);
                }

                @Override
                public void goToHashtags(String name) {
                    listener.goToHashtags(name);
                }

                @Override
                public void onReportComment(CommentObj reportedComment) {
                    listener.onReportComment(reportedComment);
                }

                @Override
                public void onEditComment(CommentObj item, int positionToEditComment) {
                    listener.editComment(childCommentsAdapter, item, commentObj.getCommentId(), positionToEditComment, position);
                }

                @Override
                public void onShowMore() {
                    // Stops a second reply request from starting while one is still loading.
                    if (!isLoading) {
                        loadMoreData();
                    }
                }
            });

            // child comments
            if (commentObj.getReferenceCommentId() == null) {
                // Replies are shown only under a top-level comment (one with no reference comment
                // id) that already has at least one reply. New replies for a comment with none
                // arrive through other code.
                if (dataComment.getReplies() != null && dataComment.getReplies().size() > 0) {
                    childCommentsAdapter.hasMore = dataComment.isHasMore();
                    childCommentsAdapter.addAll(dataComment.getReplies());
                    // The nested list cannot scroll vertically, so it shows all of its replies at
                    // full height inside the scrolling outer list.
                    recyclerCommentReplies.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });
                    recyclerCommentReplies.setAdapter(childCommentsAdapter);
                    layoutRecyclerReplies.setVisibility(View.VISIBLE);
                } else {
                    layoutRecyclerReplies.setVisibility(View.GONE);
                }
            } else {
                layoutRecyclerReplies.setVisibility(View.GONE);
            }
            // isLastPosition belongs to the adapter, so the show-more button appears on at most
            // the last bound row, and only while the adapter's hasMore is true.
            if (isLastPosition(position) && hasMore) {
                textButtonShowMore.setVisibility(View.VISIBLE);
            } else {
                textButtonShowMore.setVisibility(View.GONE);
            }
            // A deleted comment keeps its row but shows only the deleted message; every action,
            // the idea badge and the attachment are hidden.
            if (commentObj.getDeleted()) {
                textComment.setVisibility(View.VISIBLE);
                textComment.setText(R.string.deleted_comment_message);
                buttonOption.setVisibility(View.GONE);
                buttonReply.setVisibility(View.GONE);
                buttonLike.setVisibility(View.GONE);
                layoutIdeaComment.setVisibility(View.GONE);
                layoutCommentAttachment.setVisibility(View.GONE);
            } else {
                // show next ui components
                textComment.setVisibility(View.VISIBLE);
                buttonOption.setVisibility(View.VISIBLE);
                buttonReply.setVisibility(View.VISIBLE);
                buttonLike.setVisibility(View.VISIBLE);
                layoutIdeaComment.setVisibility(View.VISIBLE);
                layoutCommentAttachment.setVisibility(View.VISIBLE);
                // comment text
                String originalText;
                // Cleared first so a recycled row never keeps the previous comment's spans.
                textComment.setText("");
                // A reply to a user gets an "@name" prefix followed by two spaces. For name "ali"
                // and text "hi" this gives "@ali  hi", and the mention span then covers characters
                // 0 to 4.
                if (commentObj.getRepliedToUsername() != null && !commentObj.getRepliedToUsername().equals("")) {
                    originalText = "@" + commentObj.getRepliedToUsername() + "  " + commentObj.getText();
                } else {
                    originalText = commentObj.getText();
                }
                // The text can be null only in the branch without a prefix; then the text view is
                // hidden.
                if (originalText == null) {
                    textComment.setVisibility(View.GONE);
                } else {
                    textComment.setText(getNewSpannableString(originalText));
                    // The link movement method makes the clickable spans react to taps; without it
                    // the spans are drawn but do nothing.
                    textComment.setMovementMethod(LinkMovementMethod.getInstance());
                }
                // like icon
                if (!commentObj.getLikedByMe()) {
                    imageLike.setImageDrawable(context.getDrawable(R.drawable.ic_unlike));
                } else {
                    imageLike.setImageDrawable(context.getDrawable(R.drawable.ic_like));
                }
                // enabledCommentNotificationForMe
                if (commentObj.getEnabledCommentNotificationForMe()) {
                    layoutEnabledNotification.setVisibility(View.VISIBLE);
                } else {
                    layoutEnabledNotification.setVisibility(View.GONE);
                }
                // newIdea
                if (commentObj.getNewIdea()) {
                    layoutIdeaComment.setVisibility(View.VISIBLE);
                } else {
                    layoutIdeaComment.setVisibility(View.GONE);
                }
                // attachment
                if (commentObj.getCommentAttachedImage() != null) {
                    if (!commentObj.getDeleted()) {
                        layoutCommentAttachment.setVisibility(View.VISIBLE);
                    }
                    // Whether the file is already downloaded is decided again on every bind, by
                    // checking local storage for the attachment's real name.
                    if (StorageUtility.isFileExists(commentObj.getCommentAttachedImage().getImageRealName())) {
                        isDownloaded = true;
                        buttonDownloadOpen.setVisibility(View.GONE);
                        shadowImageCommentAttachment.setVisibility(View.GONE);
                    } else {
                        isDownloaded = false;
                        progressBar.setProgress(0);
                        imageDownloadRemove.setImageResource(R.drawable.ic_download_file);
                        buttonDownloadOpen.setVisibility(View.VISIBLE);
                        shadowImageCommentAttachment.setVisibility(View.VISIBLE);
                    }
                    GlideApp.with(context)
                            .load(commentObj.getCommentAttachedImage().getImageThumbUrl())
                            .apply(MyApplication.getInstance().getUserAvatarPlaceHolder())
                            .into(imageCommentAttachment);
                    textNameCommentAttachment.setText(commentObj.getCommentAttachedImage().getImageRealName());
                    // Integer division truncates at each step. For 1,500,000 bytes this gives KB =
                    // 1464 and MB = 1, which shows "1 MB", and 2,048 bytes shows "2 KB". The
                    // thresholds compare with the same 1024 as the divisor.
                    long fileSizeKB = commentObj.getCommentAttachedImage().getFileSizeInBytes() / 1024;
                    long fileSizeMB = fileSizeKB / 1024;
                    long fileSizeGB = fileSizeMB / 1024;
                    String finalFileSizeValue;
                    String finalFileSizeType;
                    // Sizes below 1024 bytes are shown exactly; for example, 500 bytes shows "500
                    // B". The GB branch applies from 1,073,741,824 bytes upward, with the value
                    // truncated.
                    if (commentObj.getCommentAttachedImage().getFileSizeInBytes() < 1024) {
                        finalFileSizeValue = String.valueOf(commentObj.getCommentAttachedImage().getFileSizeInBytes());
                        finalFileSizeType = "B";
                    } else if (fileSizeKB < 1024) {
                        finalFileSizeValue = String.valueOf(fileSizeKB);
                        finalFileSizeType = "KB";
                    } else if (fileSizeMB < 1024) {
                        finalFileSizeValue = String.valueOf(fileSizeMB);
                        finalFileSizeType = "MB";
                    } else {
                        finalFileSizeValue = String.valueOf(fileSizeGB);
                        finalFileSizeType = "GB";
                    }
                    // The unit and the size go into two separate views; the unit carries the
                    // trailing separator.
                    textTypeSizeCommentAttachment.setText(finalFileSizeType + " ,");
                    textSizeCommentAttachment.setText(finalFileSizeValue);
                    textMimeTypeCommentAttachment.setText(AppUtility.getInstance().getExtensionWithOutDot(commentObj.getCommentAttachedImage().getImageUrl()));
                } else {
                    layoutCommentAttachment.setVisibility(View.GONE);
                }
            }
            // Prepare
            prepareView();
        }

        private void prepareView() {
            resizeRepliesRecyclerView();
            initializeView();
        }

        public void resizeRepliesRecyclerView() {
            // Integer math on 85 percent of the screen width; for example, a 1080 px wide screen
            // gives 918 px.
            int resizeWidth = (MyApplication.getInstance().getScreenWidth() * 85) / 100;
            // New layout params replace the old ones on each bind, so any constraints set in the
            // layout file for this view are dropped.
            ConstraintLayout.LayoutParams sizeParams = new ConstraintLayout.LayoutParams(resizeWidth, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            recyclerCommentReplies.setLayoutParams(sizeParams);
        }

        /**
         * Listeners are set again on every bind and replace the old ones. Each one reads
         * commentObj and position when tapped, so it acts on the comment currently bound.
         */
        private void initializeView() {
            imageUserAvatar.setOnClickListener((View v) -> {
                // The shared last-click time is passed to the helper; if it returns true, the tap
                // is dropped. Otherwise the time is recorded before the action runs.
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                    return;
                }
                myLastClickTime = SystemClock.elapsedRealtime();
                listener.goToProfile(commentObj.getMember().getAccountId());
            });

            textUsernameMember.setOnClickListener((View v) -> {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                    return;
                }
                myLastClickTime = SystemClock.elapsedRealtime();
                listener.goToProfile(commentObj.getMember().getAccountId());
            });

            buttonLike.setOnClickListener((View v) -> {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                    return;
                }
                myLastClickTime = SystemClock.elapsedRealtime();
                postToggleCommentLike();
            });

            buttonReply.setOnClickListener((View v) -> {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                    return;
                }
                myLastClickTime = SystemClock.elapsedRealtime();
                // Replying to the parent itself passes 0 as the insert position within the replies
                // list.
                listener.onReplyClicked(childCommentsAdapter, commentObj, commentObj.getCommentId(), 0, position);
            });

            textButtonShowMore.setOnClickListener((View v) -> {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                    return;
                }
                myLastClickTime = SystemClock.elapsedRealtime();
                listener.onShowMore();
            });

            buttonOption.setOnClickListener(v -> {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                    return;
                }
                myLastClickTime = SystemClock.elapsedRealtime();

                // Each action in the sheet either calls the listener or sends a request for this
                // comment; the bookmark and block actions open one more sheet or dialog first.
                CommentOptionsBottomSheet bottomSheet = new CommentOptionsBottomSheet(context, fragment, commentObj, new CommentOptionsBottomSheet.OnDismissCallBack() {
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
                        postToggleCommentNotification();
                    }

                    @Override
                    public void reportComment() {
                        listener.onReportComment(commentObj);
                    }

                    @Override
                    public void addToCollection() {
                        new AddCommentToBookmarkBottomSheet(context, activity, fragment, anchorView, commentObj, new AddCommentToBookmarkBottomSheet.OnDismissCallBack() {
                            @Override
                            public void addToBookmark(BookmarkCollectionObj bookmarkCollectionObj) {
                                // The chosen id is stored in the shared adapter field because
                                // postAddCommentToCollection takes no parameter and reads it from
                                // there.
                                selectedCollectionIdToAddComment = bookmarkCollectionObj.getCategoryId();
                                postAddCommentToCollection();
                            }

                            @Override
                            public void createCollection(String collectionName) {
                                // Creating a collection also adds the comment to it; the add
                                // request is sent after the new id comes back.
                                postCreateCommentCollection(collectionName);
                            }

                            @Override
                            public void onDismiss() {

                            }
                        }).show(fragment.getParentFragmentManager(), "Add To Bookmark BottomSheet");
                    }

                    @Override
                    public void removeFromCollection() {
                        postRemoveCommentFromCollection();
                    }

                    @Override
                    public void block() {
                        BlockDialog dialog = BlockDialog.getInstance();
                        // Each of the three choices sends the same toggle request with a different
                        // block type; cancel and dismiss send nothing.
                        dialog.showDialog(activity, commentObj.getMember(), new BlockDialog.OnDismissCallBack() {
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

                            @Override
                            public void onDismiss() {

                            }
                        });
                    }

                    @Override
                    public void deleteComment() {
                        postDeletePostComment();
                    }

                    @Override
                    public void editComment() {
                        // Editing the parent passes no replies adapter, and its row position in
                        // both position slots, so the listener treats it as a top-level edit.
                        listener.editComment(null, commentObj, commentObj.getCommentId(), position, position);
                    }

                    @Override
                    public void onDismiss() {
                    }
                });
                bottomSheet.show(fragment.getParentFragmentManager(), "Comment Option BottomSheet");
            });

            imageCommentAttachment.setOnClickListener((View v) -> {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                    return;
                }
                myLastClickTime = SystemClock.elapsedRealtime();
                // If the file is downloaded, tapping opens it; if a download is running, tapping
                // cancels it; otherwise tapping starts a download.
                if (isDownloaded) {
                    AppUtility.getInstance().openFile(fragment, StorageUtility.getFile(commentObj.getCommentAttachedImage().getImageRealName()));
                } else if (isDownloading) {
                    imageDownloadRemove.setImageResource(R.drawable.ic_download_file);
                    customProgressBar.setVisibility(View.GONE);
                    progressBar.setProgress(0);
                    downloadUtility.cancel(false);
                    isDownloading = false;
                } else {
                    // When permission is missing, the request is made and nothing else happens, so
                    // the user must tap again after granting it.
                    if (verifyStoragePermissions()) {
                        isDownloading = true;
                        // During a download the icon changes to a close image, showing that the
                        // next tap cancels it.
                        imageDownloadRemove.setImageResource(R.drawable.ic_close_toolbar_search);
                        downloadUtility = new DownloadUtility(context, commentObj.getCommentAttachedImage().getImageRealName(), 1, new DownloadUtility.downloadEventListener() {
                            @Override
                            public void onDownloadStarted() {

                            }

                            @Override
                            public void onDownloadFinished(String filePath) {
                                // The download callbacks change this holder's state and views. If
                                // the holder is rebound before the download ends, the rebind to a
                                // new comment cancels it.
                                isDownloading = false;
                                isDownloaded = true;
                                imageDownloadRemove.setImageResource(R.drawable.ic_uploaded_file);
                                progressBar.setProgress(100);
                                customProgressBar.setVisibility(View.GONE);
                            }

                            @Override
                            public void onProgressUpdated(int progress) {
                                // The progress bar only becomes visible on the first progress
                                // update, not when the download starts.
                                progressBar.setProgress(progress);
                                customProgressBar.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onError(String message) {
                                imageDownloadRemove.setImageResource(R.drawable.ic_download_file);
                                customProgressBar.setVisibility(View.GONE);
                                progressBar.setProgress(0);
                                isDownloading = false;
                            }
                        });
                        // The attachment URL is passed at execution time; the file is saved under
                        // the attachment's real name, which was given to the constructor.
                        downloadUtility.execute(commentObj.getCommentAttachedImage().getImageUrl());
                    }
                }
            });

        }

        // Post Create Comment Collection
        public void postCreateCommentCollection(String collectionName) {
            // First step of a two-request chain: this request creates the collection, and its
            // onNext sends the add request.
            APIPostCreateCommentCollectionRequest apiPostCreateCommentCollectionRequest = new APIPostCreateCommentCollectionRequest(collectionName);
            APIClient.getInstance()
                    .postCreateCommentCollection(apiPostCreateCommentCollectionRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<APIPostCreateCommentCollectionResponse>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            Log.i("ServerRequest", " Post Create Comment Collection subscribed");
                            // Each request gives its Disposable to the shared APIClient; what the
                            // client does with it is up to the client.
                            APIClient.getInstance().setDisposable(d);
                        }

                        @Override
                        public void onNext(APIPostCreateCommentCollectionResponse apiCreateCommentCollectionResponse) {
                            Log.i("ServerRequest", " Post Create Comment Collection responded");
                            // The server's new collection id becomes the pending id read by
                            // postAddCommentToCollection.
                            selectedCollectionIdToAddComment = apiCreateCommentCollectionResponse.getResult().getCategoryId();
                            postAddCommentToCollection();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("ServerRequest", " Post Create Comment Collection error: " + e);
                            // The retry repeats only this step, with the same name, so a failed
                            // create can be tried again from the snackbar.
                            new ErrorUtility(activity, e, anchorView, new CustomSnackBar.onClickSnackListener() {
                                @Override
                                public void onTryAgain() {
                                    postCreateCommentCollection(collectionName);
                                }
                            });
                        }

                        @Override
                        public void onComplete() {
                            Log.i("ServerRequest", " Post Create Comment Collection completed");
                        }
                    });
        }

        // Post Add Comment To Collection
        public void postAddCommentToCollection() {
            // Sends the pending shared id; the endpoint toggles membership, so calling it for a
            // collection the comment is already in may remove it.
            APIPostToggleCommentToCollectionRequest apiPostToggleCommentToCollectionRequest = new APIPostToggleCommentToCollectionRequest(commentObj.getCommentId(), selectedCollectionIdToAddComment);
            APIClient.getInstance()
                    .postToggleCommentToCollection(apiPostToggleCommentToCollectionRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<APIPostToggleCommentToCollectionResponse>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            Log.i("ServerRequest", " Post Add Comment To Collection subscribed");
                            APIClient.getInstance().setDisposable(d);
                        }

                        @Override
                        public void onNext(APIPostToggleCommentToCollectionResponse apiPostToggleCommentToCollectionResponse) {
                            Log.i("ServerRequest", " Post Add Comment To Collection responded");
                            // The comment remembers its collection so a later remove can send the
                            // same id.
                            commentObj.setSelectedCollectionId(selectedCollectionIdToAddComment);
                            // remove temp collection id
                            selectedCollectionIdToAddComment = null;
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("ServerRequest", " Post Add Comment To Collection error: " + e);
                            new ErrorUtility(activity, e, anchorView, new CustomSnackBar.onClickSnackListener() {
                                @Override
                                public void onTryAgain() {
                                    postAddCommentToCollection();
                                }
                            });
                        }

                        @Override
                        public void onComplete() {
                            Log.i("ServerRequest", " Post Add Post To Collection completed");
                        }
                    });
        }

        // Post Remove Comment From Collection
        public void postRemoveCommentFromCollection() {
            // Remove uses the same toggle endpoint as add, with the collection id saved on the
            // comment.
            APIPostToggleCommentToCollectionRequest apiPostToggleCommentToCollectionRequest = new APIPostToggleCommentToCollectionRequest(commentObj.getCommentId(), commentObj.getSelectedCollectionId());
            APIClient.getInstance()
                    .postToggleCommentToCollection(apiPostToggleCommentToCollectionRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<APIPostToggleCommentToCollectionResponse>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            Log.i("ServerRequest", " Post Remove Comment From Collection subscribed");
                            APIClient.getInstance().setDisposable(d);
                        }

                        @Override
                        public void onNext(APIPostToggleCommentToCollectionResponse apiPostToggleCommentToCollectionResponse) {
                            Log.i("ServerRequest", " Post Remove Comment From Collection responded");
                            commentObj.setSelectedCollectionId(null);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("ServerRequest", " Post Remove Comment From Collection error: " + e);
                            new ErrorUtility(activity, e, anchorView, new CustomSnackBar.onClickSnackListener() {
                                @Override
                                public void onTryAgain() {
                                    postRemoveCommentFromCollection();
                                }
                            });
                        }

                        @Override
                        public void onComplete() {
                            Log.i("ServerRequest", " Post Remove Comment From Collection completed");
                        }
                    });
        }

        // Post Toggle Comment Like
        public void postToggleCommentLike() {
            APIClient.getInstance()
                    .postToggleCommentLike(new APIPostToggleCommentLikeRequest(commentObj.getCommentId()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<APIPostToggleCommentLikeResponse>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            Log.i("ServerRequest", " Post Toggle Comment Like subscribed");
                            APIClient.getInstance().setDisposable(d);
                        }

                        // The local flag and count are flipped only after the server answers. With
                        // likedByMe false and a count of 4, the row redraws as liked with 5.
                        @Override
                        public void onNext(APIPostToggleCommentLikeResponse apiPostToggleCommentLikeResponse) {
                            Log.i("ServerRequest", " Post Toggle Comment Like responded");
                            if (commentObj.getLikedByMe()) {
                                commentObj.setLikedByMe(false);
                                commentObj.setLikedCount(commentObj.getLikedCount() - 1);
                            } else {
                                commentObj.setLikedByMe(true);
                                commentObj.setLikedCount(commentObj.getLikedCount() + 1);
                            }
                            // position is the one stored at the last bind; the redraw reruns
                            // bindItem for that slot.
                            notifyItemChanged(position);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("ServerRequest", " Post Toggle Comment Like error: " + e);
                            new ErrorUtility(activity, e, anchorView, new CustomSnackBar.onClickSnackListener() {
                                @Override
                                public void onTryAgain() {
                                    postToggleCommentLike();
                                }
                            });
                        }

                        @Override
                        public void onComplete() {
                            Log.i("ServerRequest", " Post Toggle Comment Like completed");
                        }
                    });
        }

        // Post Toggle Comment Notification
        public void postToggleCommentNotification() {
            APIClient.getInstance()
                    .postToggleCommentNotification(new APIPostToggleCommentNotificationRequest(commentObj.getCommentId()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<APIPostToggleCommentNotificationResponse>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            Log.i("ServerRequest", " Post Toggle Comment Notification subscribed");
                            APIClient.getInstance().setDisposable(d);
                        }

                        @Override
                        public void onNext(APIPostToggleCommentNotificationResponse apiPostToggleCommentNotificationResponse) {
                            Log.i("ServerRequest", " Post Toggle Comment Notification responded");
                            // The flag is flipped locally rather than read from the response, so
                            // it assumes the server toggled exactly once.
                            commentObj.setEnabledCommentNotificationForMe(!commentObj.getEnabledCommentNotificationForMe());
                            notifyItemChanged(position);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("ServerRequest", " Post Toggle Comment Notification error: " + e);
                            new ErrorUtility(activity, e, anchorView, new CustomSnackBar.onClickSnackListener() {
                                @Override
                                public void onTryAgain() {
                                    postToggleCommentNotification();
                                }
                            });
                        }

                        @Override
                        public void onComplete() {
                            Log.i("ServerRequest", " Post Toggle Comment Notification completed");
                        }
                    });
        }

        // Delete Post Comment
        public void postDeletePostComment() {
            APIClient.getInstance().deletePostComment(new APIDeleteCommentRequest(commentObj.getCommentId()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<APIDeleteCommentResponse>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            Log.i("ServerRequest", " Delete Comment subscribed");
                            APIClient.getInstance().setDisposable(d);
                        }

                        @Override
                        public void onNext(APIDeleteCommentResponse apiDeleteCommentResponse) {
                            Log.i("ServerRequest", " Delete Comment responded");
                            // The deleted flag makes the next bind show the deleted message in
                            // place of the comment.
                            commentObj.setDeleted(true);
                            notifyItemChanged(position);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("ServerRequest", " Delete Comment error: " + e);
                            new ErrorUtility(activity, e, anchorView, new CustomSnackBar.onClickSnackListener() {
                                @Override
                                public void onTryAgain() {
                                    postDeletePostComment();
                                }
                            });
                        }

                        @Override
                        public void onComplete() {
                            Log.i("ServerRequest", " Delete Comment completed");
                        }
                    });
        }

        public void postToggleBlockMember(MemberObj memberObj, Integer blockType) {
            APIPostToggleBlockMemberRequest apiPostToggleBlockMemberRequest = new APIPostToggleBlockMemberRequest(memberObj.getMemberId(), blockType);
            APIClient.getInstance()
                    .postToggleBlockMember(apiPostToggleBlockMemberRequest)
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
                            // All four flags are copied from the server result, so a single toggle
                            // can update several flags at once.
                            commentObj.getMember().setBlockMember(apiPostToggleBlockMemberResponse.getResult().isBlockMember());
                            commentObj.getMember().setBlockPost(apiPostToggleBlockMemberResponse.getResult().isBlockPost());
                            commentObj.getMember().setBlockMessage(apiPostToggleBlockMemberResponse.getResult().isBlockMessage());
                            commentObj.getMember().setMuteMember(apiPostToggleBlockMemberResponse.getResult().isMuteMember());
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

        /**
         * Raising the page number first makes the very first load request page 1. A retry calls
         * getCommentReplies directly, so it reloads the same page.
         */
        private void loadMoreData() {
            pageNumber++;
            getCommentReplies();
        }

        // Get Comment Replies
        public void getCommentReplies() {
            APIClient.getInstance()
                    .getPostCommentReplies(commentObj.getPostId(), sortType, commentObj.getCommentId(), pageNumber)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<APIGetPostCommentRepliesResponse>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            Log.i("ServerRequest", " Get Comment Replies subscribed");
                            APIClient.getInstance().setDisposable(d);
                            // Set when the subscription starts, before any response, so taps made
                            // while waiting are blocked.
                            isLoading = true;
                        }

                        @Override
                        public void onNext(APIGetPostCommentRepliesResponse apiPostCommentRepliesResponse) {
                            Log.i("ServerRequest", " Get Comment Replies responded");
                            setPostComments(apiPostCommentRepliesResponse);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("ServerRequest", " Get Comment Replies error: " + e);
                            isLoading = false;
                            // isLoading is cleared before the retry snackbar appears, so a
                            // show-more tap can also restart loading.
                            new ErrorUtility(activity, e, anchorView, () -> getCommentReplies());
                        }

                        @Override
                        public void onComplete() {
                            Log.i("ServerRequest", " Get Comment Replies completed");
                            isLoading = false;
                        }
                    });
        }

        // Post Unfollow Member
        public void postUnfollowMember(MemberObj memberObj) {
            APIClient.getInstance()
                    .postUnfollowMember(memberObj.getMemberId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<APIPostUnfollowMemberResponse>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            Log.i("ServerRequest", " Post Unfollow Member subscribed");
                            APIClient.getInstance().setDisposable(d);
                        }

                        @Override
                        public void onNext(APIPostUnfollowMemberResponse apiPostUnfollowMemberResponse) {
                            Log.i("ServerRequest", " Post Unfollow Member responded");
                            // A member can write several comments, so the followed flag is cleared
                            // on every top-level row by the same member.
                            for (int index = 0; index < getItemCount(); index++) {
                                // getItem here is the outer adapter's, so this loop scans only the
                                // top-level rows, not the nested replies.
                                if (commentObj.getMember().getMemberId().equals(getItem(index).getComment().getMember().getMemberId())) {
                                    getItem(index).getComment().getMember().setFollowed(false);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("ServerRequest", " Post Unfollow Member error: " + e);
                            new ErrorUtility(activity, e, anchorView, () -> postUnfollowMember(memberObj));
                        }

                        @Override
                        public void onComplete() {
                            Log.i("ServerRequest", " Post Unfollow Member completed");
                        }
                    });
        }

        // Post Follow Member
        public void postFollowMember(MemberObj memberObj) {
            APIClient.getInstance()
                    .postFollowMember(memberObj.getMemberId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<APIPostFollowMemberResponse>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            Log.i("ServerRequest", " Post Follow Member subscribed");
                            APIClient.getInstance().setDisposable(d);
                        }

                        @Override
                        public void onNext(APIPostFollowMemberResponse apiPostFollowMemberResponse) {
                            Log.i("ServerRequest", " Post Follow Member responded");
                            // A member can write several comments, so the followed flag is set on
                            // every top-level row by the same member.
                            for (int index = 0; index < getItemCount(); index++) {
                                if (commentObj.getMember().getMemberId().equals(getItem(index).getComment().getMember().getMemberId())) {
                                    getItem(index).getComment().getMember().setFollowed(true);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("ServerRequest", " Post Follow Member error: " + e);
                            new ErrorUtility(activity, e, anchorView, () -> postFollowMember(memberObj));
                        }

                        @Override
                        public void onComplete() {
                            Log.i("ServerRequest", " Post Follow Member completed");
                        }
                    });
        }

        public void setPostComments(APIGetPostCommentRepliesResponse response) {
            // Records the size of the page that just arrived.
            itemCount = response.getResult().getComments().size();
            // if next page, remove footer
            if (pageNumber != 1) {
                // Every page after the first first removes the replies adapter's footer, so the
                // new comments are appended at the end.
                childCommentsAdapter.removeFooter();
            }
            // if first page, clear the lists
            if (pageNumber == 1) {
                // Page 1 replaces everything: both the replies adapter and the stored replies list
                // are emptied before the new page is added.
                childCommentsAdapter.clear();
                dataComment.getReplies().clear();
            }
            childCommentsAdapter.hasMore = response.getResult().isHasMore();
            dataComment.setHasMore(response.getResult().isHasMore());
            // The DataComment's replies and hasMore are updated too, so a later bind of this
            // comment rebuilds the same list.
            dataComment.getReplies().addAll(response.getResult().getComments());
            childCommentsAdapter.addAll(response.getResult().getComments());
        }

        // getNewSpannableString
        public SpannableString getNewSpannableString(String messageOriginalText) {

            // Newlines become spaces only in the copy that is split, so every separator in the
            // original is still one character wide. That keeps the offsets computed below in step
            // with the original text.
            String[] posWord = messageOriginalText.replaceAll("\n", " ").split(" ");
            SpannableString ss = new SpannableString(messageOriginalText);
            int atCount;
            int numberCount;
            int wordStart = 0;

            // For "hi @ali #x", the words start at 0, 3 and 8. "@ali" gets a mention span over 3
            // to 7, and "#x" gets a hashtag span over 8 to 10. An empty word from two spaces only
            // moves the offset forward by 1.
            for (int position = 0; position < posWord.length; position++) {
                atCount = 0;
                for (int index = 0; index < posWord[position].length(); index++) {
                    if (posWord[position].charAt(index) == '@') {
                        atCount++;
                    }
                }
                numberCount = 0;
                for (int index = 0; index < posWord[position].length(); index++) {
                    if (posWord[position].charAt(index) == '#') {
                        numberCount++;
                    }
                }
                // A word is linked as a mention only if it starts or ends with '@' and has exactly
                // one '@', so "ali@" is linked but "a@b@" is not. A word that is both is treated
                // as a mention, since this check runs first.
                if ((posWord[position].startsWith("@") || posWord[position].endsWith("@")) && atCount == 1) {
                    ss.setSpan(getNewClickableSpanMention(posWord[position]), wordStart, wordStart + posWord[position].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if ((posWord[position].startsWith("#") || posWord[position].endsWith("#")) && numberCount == 1) {
                    ss.setSpan(getNewClickableSpanHashtag(posWord[position]), wordStart, wordStart + posWord[position].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // The +1 skips the single space or newline after the word.
                wordStart += posWord[position].length() + 1;
            }

            return ss;
        }

        // getNewClickableSpan
        public ClickableSpan getNewClickableSpanHashtag(String mainText) {
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    // Every '#' is stripped before the name is passed on; since a linked word has
                    // exactly one, only that one is removed.
                    listener.goToHashtags(mainText.replaceAll("#", ""));
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                    // Drawn in the selectable text color with no underline, so links stand out
                    // only by color.
                    ds.setColor(context.getResources().getColor(R.color.textView_Selectable));
                }
            };
            return clickableSpan;
        }

        // getNewClickableSpan
        public ClickableSpan getNewClickableSpanMention(String mainText) {
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    // Every '@' is stripped before the name is passed on as the username.
                    listener.goToProfile(mainText.replaceAll("@", ""));
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                    ds.setColor(context.getResources().getColor(R.color.textView_Selectable));
                }
            };
            return clickableSpan;
        }

        // Storage Permissions variables
        private static final int REQUEST_EXTERNAL_STORAGE = 1;
        /**
         * Requested together when either permission is missing; this holder does not check the
         * result of the request.
         */
        private String[] PERMISSIONS_STORAGE = {
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"
        };

        // Returns true if read and write storage permissions are granted, otherwise requests them
        public boolean verifyStoragePermissions() {
            // Check if we have read or write permission
            int writePermission = ActivityCompat.checkSelfPermission(MyApplication.getInstance().getAppContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int readPermission = ActivityCompat.checkSelfPermission(MyApplication.getInstance().getAppContext(), Manifest.permission.READ_EXTERNAL_STORAGE);

            // Both permissions must already be granted for a download to start.
            if (writePermission == PackageManager.PERMISSION_GRANTED && readPermission == PackageManager.PERMISSION_GRANTED) {
                return true;
            }


            // The request goes to the adapter's activity with code 1, and the method returns false
            // straight away without waiting for the user's answer.
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );

            return false;
        }

    }

    /**
     * Binds nothing; no code in this adapter creates this holder.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        // ButterKnife

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Implemented by the screen that owns the list. The row-level calls carry both a comment
     * position and the parent row's position, so the owner can find the right row and nested list.
     */
    public interface OnItemClickListener {
        /**
         * positionToAddNewComment is the insert position within the replies list; it is 0 when
         * replying to the parent itself.
         */
        void onReplyClicked(ChildCommentsAdapter childCommentsAdapter, CommentObj repliedComment, Long parentCommentId, int positionToAddNewComment, int position);

        /**
         * childCommentsAdapter is null when the edited comment is the top-level one.
         */
        void editComment(ChildCommentsAdapter childCommentsAdapter, CommentObj item, Long parentCommentId, int positionToEditComment, int position);

        void goToProfile(String username);

        void goToHashtags(String name);

        void onReportComment(CommentObj reportedComment);

        /**
         * Called by the last row's show-more button to load more top-level comments.
         */
        void onShowMore();
    }

}

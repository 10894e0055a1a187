/*
 * Shows a list of bookmarked comments in a RecyclerView, with an optional footer row at the end.
 * Each comment row shows the author's avatar and name, a thumbnail and title of the commented
 * post, and the comment text. The BaseAdapter hooks build the rows, and each OptionViewHolder
 * binds its CommentObj and routes taps to a profile, the post detail or an options sheet. Options
 * such as delete, follow, block, notification toggle and collection changes send requests through
 * APIClient on an io thread. Replies are handled on the main thread and update the CommentObj or
 * MemberObj in place. All rows of one adapter share one click timestamp and one pending collection
 * id.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.app.Activity;
import android.content.Context;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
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
import ir.nortatix.ideativity.controller.ui.baseAdapter.BaseAdapter;
import ir.nortatix.ideativity.controller.ui.component.bottomSheet.AddCommentToBookmarkBottomSheet;
import ir.nortatix.ideativity.controller.ui.component.bottomSheet.CommentOptionsBottomSheet;
import ir.nortatix.ideativity.controller.ui.component.customGlide.GlideApp;
import ir.nortatix.ideativity.controller.ui.component.dialog.BlockDialog;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIDeleteCommentRequest;
import ir.nortatix.ideativity.model.apiObject.APIDeleteCommentResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostCreateCommentCollectionRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostCreateCommentCollectionResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostFollowMemberResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostToggleBlockMemberRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostToggleBlockMemberResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostToggleCommentNotificationRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostToggleCommentNotificationResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostToggleCommentToCollectionRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostToggleCommentToCollectionResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostUnfollowMemberResponse;
import ir.nortatix.ideativity.model.baseObject.BookmarkCollectionObj;
import ir.nortatix.ideativity.model.baseObject.CommentObj;
import ir.nortatix.ideativity.model.baseObject.MemberObj;
import ir.nortatix.ideativity.model.baseObject.PostObj;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;
import ir.nortatix.ideativity.utility.constant.ServerConstants;
import ir.nortatix.ideativity.utility.sharedPreference.GetSharedPreference;

public class CommentBookmarksAdapter extends BaseAdapter<CommentObj> {
    public Context context;
    public Activity activity;
    /**
     * Both bottom sheets are shown on this fragment's parent fragment manager. The activity is
     * passed to error reporting and to the block dialog.
     */
    public Fragment fragment;
    public static int sortType;
    /**
     * Replaced each time the footer row is bound.
     */
    private FooterViewHolder footerViewHolder;
    /**
     * Host callbacks handed to every row holder. This is separate from the base adapter's
     * onItemClickListener, which handles whole-row clicks.
     */
    private OnItemClickListener listener;
    /**
     * Time of the last accepted click, from SystemClock.elapsedRealtime. All rows share it, so a
     * tap on one row also debounces taps on the others. Zero means no click has been accepted yet.
     */
    long myLastClickTime = 0;
    /**
     * Collection that the add request targets, either chosen by the user or just created. It is
     * set before postAddCommentToCollection runs and reset to null after the server accepts the
     * add.
     */
    Integer selectedCollectionIdToAddPost;

    /**
     * Stores the host context, activity, fragment and row callbacks. The inner holders read them
     * through the enclosing adapter.
     */
    public CommentBookmarksAdapter(Context context, Activity activity, Fragment fragment, OnItemClickListener listener) {
        this.context = context;
        this.activity = activity;
        this.fragment = fragment;
        this.listener = listener;
    }

    // View type 2 is the footer row, 1 a regular comment item
    @Override
    public  int getItemViewType(int position) {
        // isLastPosition and isFooterAdded come from BaseAdapter. Both must hold for the footer
        // type, so the last row stays a comment row when no footer was added.
        return (isLastPosition(position) && isFooterAdded) ? 2 : 1;
    }
    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        // No header row is built, and this hook returns null.
        return null;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comments_bookmark_collection, parent, false);
        OptionViewHolder holder = new OptionViewHolder(view);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not captured when the holder is created,
                // because the holder is reused for other rows. NO_POSITION shows up while a row is
                // being removed or is not yet laid out, and clicks in that state are dropped.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClick(position, holder.itemView);
                }
            }
        });
        return holder;
    }

    @Override
    protected RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_footer, parent, false);
        return new FooterViewHolder(view);
    }

    @Override
    protected void bindHeaderViewHolder(RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        OptionViewHolder holder = (OptionViewHolder) viewHolder;
        // A null entry is skipped, and the holder keeps whatever it showed before.
        CommentObj commentObj = getItem(position);
        if (commentObj != null)
            holder.setDataValue(commentObj, context, listener, position);
    }

    @Override
    protected void bindFooterViewHolder(RecyclerView.ViewHolder viewHolder) {
        // Only keeps a reference to the bound footer holder. No footer content is set here.
        footerViewHolder = (FooterViewHolder) viewHolder;
    }

    @Override
    public void addFooter() {
        // The empty CommentObj only takes up the footer's row, but it counts in getItemCount like
        // any comment.
        isFooterAdded = true;
        add(new CommentObj());
    }

    @Override
    protected void displayLoadMoreFooter() {

    }

    @Override
    protected void displayErrorFooter() {

    }

    /**
     * Footer row with no bound views of its own, although ButterKnife.bind is still called on it.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Inner rather than static, so it can read the adapter's context, activity, fragment, shared
     * click time and pending collection id. It also calls getItem and notifyDataSetChanged on the
     * enclosing adapter.
     */
    public class OptionViewHolder extends RecyclerView.ViewHolder {
        /**
         * These annotated fields are filled by the ButterKnife binding when the constructor calls
         * bind, which happens before any bindItem.
         */
        @BindView(R.id.buttonItem)  MaterialRippleLayout buttonItem;
        @BindView(R.id.imageUserAvatar) RoundedImageView imageUserAvatar;
        @BindView(R.id.textUsername) TextView textUsername;
        @BindView(R.id.imagePost) RoundedImageView imagePost;
        @BindView(R.id.textPostTitle) TextView textPostTitle;
        @BindView(R.id.textComment) TextView textComment;
        @BindView(R.id.buttonOption) ConstraintLayout buttonOption;
        @BindView(R.id.line) LinearLayout line;
        private OnItemClickListener listener;
        public CommentObj commentObj;
        /**
         * Adapter position from the last bind. It is used only to hide the divider on the first
         * row.
         */
        private Integer position;

        public OptionViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Replaces the holder's comment, callbacks and position, then rebinds every view. A null
         * comment leaves the holder unchanged.
         */
        private void setDataValue(CommentObj commentObj, Context context, OnItemClickListener listener, int position) {
            if (commentObj != null) {
                this.commentObj = commentObj;
                this.listener = listener;
                this.position = position;
                bindItem();
            }
        }

        public void bindItem() {
            // Row 0 hides the divider line, so there is no separator above the first item.
            if (position == 0)
                line.setVisibility(View.GONE);
            else
                line.setVisibility(View.VISIBLE);
            // Loads the author's avatar, with the app's avatar placeholder shown until the image
            // arrives.
            GlideApp.with(context).load(commentObj.getMember().getProfileImageThumbUrl()).apply(MyApplication.getInstance().getUserAvatarPlaceHolder()).into(imageUserAvatar);
            // When the post has a file, its type picks the thumbnail: an image thumbnail, a
            // video's captured frame, or an audio drawable chosen by dark mode. Without a file the
            // post image is hidden. Visibility is set in both branches because a recycled view may
            // still hold the other state.
            if( commentObj.getPost().getPostFile() != null ){
                imagePost.setVisibility(View.VISIBLE);
                switch( commentObj.getPost().getPostFile().getFileTypeId()){
                    case ServerConstants.PostFileType.IMAGE:
                        GlideApp.with(MyApplication.getInstance().getAppContext()).load(commentObj.getPost().getPostFile().getFileThumbUrl()).apply(MyApplication.getInstance().getImageMediaPlaceHolder()).into(imagePost);
                        break;
                    case ServerConstants.PostFileType.VIDEO:
                        GlideApp.with(MyApplication.getInstance().getAppContext()).load(commentObj.getPost().getPostFile().getVideoCapturedImageUrl()).apply(MyApplication.getInstance().getVideoMediaPlaceHolder()).into(imagePost);
                        break;
                    case ServerConstants.PostFileType.AUDIO:
                        if (GetSharedPreference.getInstance().isDarkMode(MyApplication.getInstance().getApplicationContext()))
                            imagePost.setImageResource(R.drawable.ic_place_holder_audio_media_dark);
                        else
                            imagePost.setImageResource(R.drawable.ic_place_holder_audio_media);
                        break;
                }
            }else
                imagePost.setVisibility(View.GONE);
            textUsername.setText(commentObj.getMember().getAccountId());
            textPostTitle.setText(commentObj.getPost().getTitle());

            textComment.setText("");
            if (commentObj.getRepliedToUsername() != null && !commentObj.getRepliedToUsername().equals("")) {
                // Example: reply-to name "abc" and text "hi" give "@abc  hi". Two spaces separate
                // the mention from the text; a reply with no text shows "@abc" alone.
                String id = "@" + commentObj.getRepliedToUsername() + (commentObj.getText() != null ? "  " + commentObj.getText() : "");
                SpannableString ss = new SpannableString(id);
                ClickableSpan replyMentionSpan = new ClickableSpan() {
                    public void onClick(View textView) {
                        listener.goToProfile(commentObj.getRepliedToUsername());
                    }

                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                        // The mention is drawn in the selectable text colour with no underline,
                        // marking it as a tap target.
                        ds.setColor(context.getResources().getColor(R.color.textView_Selectable));
                    }
                };
                // The span runs from 0 to the name length plus one, covering only the "@" and the
                // name. For "abc" that is 0 to 4, so the spaces and the comment text stay plain.
                ss.setSpan(replyMentionSpan, 0, commentObj.getRepliedToUsername().length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textComment.setText(ss);
                // The TextView needs LinkMovementMethod to pass taps to the ClickableSpan. Without
                // it the mention would not respond.
                textComment.setMovementMethod(LinkMovementMethod.getInstance());
            } else
                textComment.setText(commentObj.getText());

            // This check runs after the text is set, so a deleted comment always shows the deleted
            // message, whatever its text or mention. A null flag counts as not deleted. The
            // options button is hidden only for deleted comments.
            if (commentObj.getDeleted() != null && commentObj.getDeleted()) {
                textComment.setText(R.string.deleted_comment_message);
                buttonOption.setVisibility(View.GONE);
            } else
                buttonOption.setVisibility(View.VISIBLE);
            prepareView();
        }

        private void prepareView() {
            initializeView();
        }

        private void initializeView() {
            // Listeners are set again on every bind. The lambdas read the holder's commentObj and
            // listener fields at click time, so a recycled holder acts on its current comment.
            textUsername.setOnClickListener(view -> {
                // checkLastClickTimeStatus judges from the last accepted time whether this tap is
                // too soon. If it reports true the tap is dropped; otherwise the current time
                // becomes the new mark. elapsedRealtime is monotonic, so wall-clock changes do not
                // affect the debounce.
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                listener.goToProfile(commentObj.getMember().getAccountId());
            });
            imageUserAvatar.setOnClickListener(view -> {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                listener.goToProfile(commentObj.getMember().getAccountId());
            });
            buttonOption.setOnClickListener(view -> {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                // The options sheet reports the chosen action through these callbacks. Each one
                // maps to a request method below or to the host listener.
                CommentOptionsBottomSheet commentOptionsBottomSheet = new CommentOptionsBottomSheet(context, fragment, commentObj, new CommentOptionsBottomSheet.OnDismissCallBack() {
                    @Override
                    public void onDismiss() {

                    }

                    @Override
                    public void editComment() {

                    }

                    @Override
                    public void deleteComment() {
                        postDeletePostComment(commentObj);
                    }

                    @Override
                    public void reportComment() {
                        listener.onReportComment(commentObj);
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
                    public void block() {
                        // The block dialog decides which kind of block to send. All three choices
                        // go to the same toggle request, each with a different block type.
                        BlockDialog.getInstance().showDialog(activity, commentObj.getMember(), new BlockDialog.OnDismissCallBack() {
                            @Override
                            public void blockMember() {
                                postToggleBlockMember(commentObj.getMember(),ServerConstants.BlockType.BLOCK_MEMBER);
                            }

                            @Override
                            public void blockPost() {
                                postToggleBlockMember(commentObj.getMember(),ServerConstants.BlockType.BLOCK_POST);
                            }

                            @Override
                            public void blockMessage() {
                                postToggleBlockMember(commentObj.getMember(),ServerConstants.BlockType.BLOCK_MESSAGE);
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
                    public void enableDisableNotification() {
                        postToggleCommentNotification(commentObj);
                    }

                    @Override
                    public void addToCollection() {
                        AddCommentToBookmarkBottomSheet addCommentToBookmarkBottomSheet = new AddCommentToBookmarkBottomSheet(context, activity, fragment, null, commentObj, new AddCommentToBookmarkBottomSheet.OnDismissCallBack() {
                            @Override
                            public void addToBookmark(BookmarkCollectionObj bookmarkCollectionObj) {
                                // The chosen id goes into the shared field first, because
                                // postAddCommentToCollection reads the target from there.
                                selectedCollectionIdToAddPost = bookmarkCollectionObj.getCategoryId();
                                postAddCommentToCollection();
                            }

                            @Override
                            public void createCollection(String title) {
                                // Creating a collection also adds this comment to it once the
                                // server returns the new id.
                                postCreateCommentCollection(title);
                            }

                            @Override
                            public void onDismiss() {

                            }
                        });
                        // Shown on the fragment's parent fragment manager, like the options sheet.
                        // The tag names the sheet within that manager.
                        addCommentToBookmarkBottomSheet.show(fragment.getParentFragmentManager(), "Add To Bookmark BottomSheet");
                    }

                    @Override
                    public void removeFromCollection() {
                        // Removal sends the collection id already stored on the comment.
                        postRemoveCommentFromCollection();
                    }
                });
                commentOptionsBottomSheet.show(fragment.getParentFragmentManager(), "Comment Option BottomSheet");
            });
            buttonItem.setOnClickListener(view -> {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                listener.goToPostDetail(commentObj.getPost());
            });
        }

        /**
         * Creates a collection named title, then calls postAddCommentToCollection with the id from
         * the reply, so a successful create leads to a second request. If the add then fails, its
         * retry reruns only the add.
         */
        public void postCreateCommentCollection(String title) {
            APIPostCreateCommentCollectionRequest apiPostCreateCommentCollectionRequest = new APIPostCreateCommentCollectionRequest(title);
            // Work is subscribed on the io scheduler and observed on the main thread, so onNext
            // and onError can touch views and adapter state. Every request below follows the same
            // pattern.
            APIClient.getInstance().postCreateCommentCollection(apiPostCreateCommentCollectionRequest).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<APIPostCreateCommentCollectionResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            Log.i("ServerRequest", " Post Create Comment Collection subscribed");
                            // Hands the subscription to APIClient. Every request in this holder
                            // does the same.
                            APIClient.getInstance().setDisposable(d);
                        }

                        @Override
                        public void onNext(APIPostCreateCommentCollectionResponse apiPostCreateCommentCollectionResponse) {
                            Log.i("ServerRequest", " Post Create Comment Collection responded");
                            // The new collection's category id becomes the pending target before
                            // the add is sent.
                            selectedCollectionIdToAddPost = apiPostCreateCommentCollectionResponse.getResult().getCategoryId();
                            postAddCommentToCollection();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("ServerRequest", " Post Create Comment Collection error: " + e);
                            // ErrorUtility reports the failure on the activity and offers a retry
                            // that reruns this method with the same title.
                            new ErrorUtility(activity, e, null, new CustomSnackBar.onClickSnackListener() {
                                @Override
                                public void onTryAgain() {
                                    postCreateCommentCollection(title);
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
         * Sends the comment id with the pending collection id. postRemoveCommentFromCollection
         * uses the same toggle call but sends the id stored on the comment.
         */
        public void postAddCommentToCollection() {
            APIPostToggleCommentToCollectionRequest apiPostToggleCommentToCollectionRequest = new APIPostToggleCommentToCollectionRequest(commentObj.getCommentId(), selectedCollectionIdToAddPost);
            APIClient.getInstance().postToggleCommentToCollection(apiPostToggleCommentToCollectionRequest).subscribeOn(Schedulers.io())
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
                            // On success the comment remembers its collection, which a later
                            // removal sends back, and the pending id is cleared. On failure the
                            // pending id stays set, so a retry sends the same value.
                            commentObj.setSelectedCollectionId(selectedCollectionIdToAddPost);
                            selectedCollectionIdToAddPost = null;
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("ServerRequest", " Post Add Comment To Collection error: " + e);
                            new ErrorUtility(activity, e, null, new CustomSnackBar.onClickSnackListener() {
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

        public void postRemoveCommentFromCollection() {
            // Sends the collection id stored on the comment, which is reset to null after success.
            APIPostToggleCommentToCollectionRequest apiPostToggleCommentToCollectionRequest = new APIPostToggleCommentToCollectionRequest(commentObj.getCommentId(), commentObj.getSelectedCollectionId());
            APIClient.getInstance().postToggleCommentToCollection(apiPostToggleCommentToCollectionRequest).subscribeOn(Schedulers.io())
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
                            new ErrorUtility(activity, e, null, new CustomSnackBar.onClickSnackListener() {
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

        /**
         * Toggles notifications for the given comment. On success the local flag is flipped rather
         * than read from the reply, and notifyDataSetChanged rebinds every row to show the new
         * state.
         */
        public void postToggleCommentNotification(final CommentObj toggledComment) {
            APIClient.getInstance().postToggleCommentNotification(new APIPostToggleCommentNotificationRequest(toggledComment.getCommentId())).subscribeOn(Schedulers.io())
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
                            toggledComment.setEnabledCommentNotificationForMe(!toggledComment.getEnabledCommentNotificationForMe());
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("ServerRequest", " Post Toggle Comment Notification error: " + e);
                            new ErrorUtility(activity, e, null, new CustomSnackBar.onClickSnackListener() {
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

        public void postUnfollowMember(MemberObj memberObj) {
            APIClient.getInstance().postUnfollowMember(memberObj.getMemberId()).subscribeOn(Schedulers.io())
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
                            // Every row by the same member has its followed flag cleared, so all
                            // comments by that author agree. Follow sets it the same way.
                            for (int i = 0; i < getItemCount(); i++) {
                                // Rows are matched by member id, not by object identity, and
                                // entries with no member are skipped. memberObj's id is the
                                // receiver of equals, so a row's id may be null.
                                if (getItem(i).getMember() != null && memberObj.getMemberId().equals(getItem(i).getMember().getMemberId())) {
                                    getItem(i).getMember().setFollowed(false);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("ServerRequest", " Post Unfollow Member error: " + e);
                            // The retry reruns the unfollow for the same member object.
                            new ErrorUtility(activity, e, null, () -> postUnfollowMember(memberObj));
                        }

                        @Override
                        public void onComplete() {
                            Log.i("ServerRequest", " Post Unfollow Member completed");
                        }
                    });
        }

        public void postFollowMember(MemberObj memberObj) {
            APIClient.getInstance().postFollowMember(memberObj.getMemberId()).subscribeOn(Schedulers.io())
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
                            // Mirrors the unfollow loop, but sets followed to true on every row
                            // whose member id matches.
                            for (int i = 0; i < getItemCount(); i++) {
                                if (getItem(i).getMember() != null && memberObj.getMemberId().equals(getItem(i).getMember().getMemberId())) {
                                    getItem(i).getMember().setFollowed(true);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("ServerRequest", " Post Follow Member error: " + e);
                            new ErrorUtility(activity, e, null, () -> postFollowMember(memberObj));
                        }

                        @Override
                        public void onComplete() {
                            Log.i("ServerRequest", " Post Follow Member completed");
                        }
                    });
        }

        /**
         * Deletes the comment on the server. On success the comment is only marked deleted, not
         * removed from the list. The rebind then shows the deleted message and hides the options
         * button.
         */
        public void postDeletePostComment(final CommentObj deletingComment) {
            APIClient.getInstance().deletePostComment(new APIDeleteCommentRequest(deletingComment.getCommentId())).subscribeOn(Schedulers.io())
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
                            deletingComment.setDeleted(true);
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("ServerRequest", " Delete Comment error: " + e);
                            new ErrorUtility(activity, e, null, new CustomSnackBar.onClickSnackListener() {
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
         * Sends the member id with one block type from ServerConstants.BlockType. The four flags
         * in the reply replace the local ones.
         */
        public void postToggleBlockMember(MemberObj memberObj, Integer type) {
            APIPostToggleBlockMemberRequest apiPostToggleBlockMemberRequest = new APIPostToggleBlockMemberRequest(memberObj.getMemberId(), type);
            APIClient.getInstance().postToggleBlockMember(apiPostToggleBlockMemberRequest).subscribeOn(Schedulers.io())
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
                            // Writes to the member of whatever comment this holder holds when the
                            // reply arrives, not to the memberObj argument. It changes no other
                            // rows and requests no rebind.
                            commentObj.getMember().setBlockMember(apiPostToggleBlockMemberResponse.getResult().isBlockMember());
                            commentObj.getMember().setBlockPost(apiPostToggleBlockMemberResponse.getResult().isBlockPost());
                            commentObj.getMember().setBlockMessage(apiPostToggleBlockMemberResponse.getResult().isBlockMessage());
                            commentObj.getMember().setMuteMember(apiPostToggleBlockMemberResponse.getResult().isMuteMember());
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("ServerRequest", " Post Toggle Block Member error: " + e);
                            new ErrorUtility(activity, e, null, new CustomSnackBar.onClickSnackListener() {
                                @Override
                                public void onTryAgain() {
                                    postToggleBlockMember(memberObj, type);
                                }
                            });
                        }

                        @Override
                        public void onComplete() {
                            Log.i("ServerRequest", " Post Toggle Block Member completed");
                        }
                    });
        }
    }

    /**
     * Host callbacks for opening a profile by account id, opening the post detail, and reporting a
     * comment. The adapter does no navigation itself.
     */
    public interface OnItemClickListener {
        void goToProfile(String accountId);

        void goToPostDetail(PostObj postObj);

        void onReportComment(CommentObj commentObj);
    }
}

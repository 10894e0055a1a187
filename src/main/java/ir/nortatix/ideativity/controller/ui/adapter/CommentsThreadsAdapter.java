/*
 * Shows comment threads in a RecyclerView. Each CommentObj row has the author's avatar and account
 * id, the commented post's media thumbnail and title, the comment text and a notification bell.
 * bindItemViewHolder passes the comment to OptionViewHolder.setDataValue, and bindItem draws the
 * row. initializeView then attaches click handlers that share the adapter's myLastClickTime for
 * throttling. Profile and post navigation go to OnItemClickListener. The bell calls APIClient and,
 * on success, flips the comment's flag and redraws all rows. addFooter appends an empty CommentObj
 * that takes the footer slot.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.app.Activity;
import android.content.Context;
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
import ir.nortatix.ideativity.controller.ui.component.customGlide.GlideApp;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIPostToggleCommentNotificationRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostToggleCommentNotificationResponse;
import ir.nortatix.ideativity.model.baseObject.CommentObj;
import ir.nortatix.ideativity.model.baseObject.PostObj;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;
import ir.nortatix.ideativity.utility.constant.ServerConstants;
import ir.nortatix.ideativity.utility.sharedPreference.GetSharedPreference;

public class CommentsThreadsAdapter extends BaseAdapter<CommentObj> {

    private FooterViewHolder footerViewHolder;
    Integer selectedCollectionIdToAddPost;
    /**
     * Last accepted tap time, shared by every row and every button in this adapter. A handler
     * returns without acting when checkLastClickTimeStatus returns true for it. Otherwise it
     * records SystemClock.elapsedRealtime before acting, so one tap anywhere also throttles taps
     * on other rows.
     */
    long myLastClickTime = 0;
    public Context context;
    /**
     * Handed to ErrorUtility when the notification toggle request fails.
     */
    public Activity activity;
    public Fragment fragment;
    private CommentsThreadsAdapter.OnItemClickListener listener;

    public CommentsThreadsAdapter(Context context, Activity activity, Fragment fragment, CommentsThreadsAdapter.OnItemClickListener listener) {
        this.context = context;
        this.activity = activity;
        this.fragment = fragment;
        this.listener = listener;

    }

    /**
     * Type 2 goes only to the last position once addFooter has set isFooterAdded. Every other row,
     * and the last row when no footer was added, is type 1.
     */
    @Override
    public int getItemViewType(int position) {
        // 2 = footer, 1 = item
        return isLastPosition(position) && isFooterAdded ? 2 : 1;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comments_threads, parent, false);
        final CommentsThreadsAdapter.OptionViewHolder holder = new CommentsThreadsAdapter.OptionViewHolder(viewItem);
        // Whole-row taps report the live adapter position to BaseAdapter's onItemClickListener.
        // Taps whose holder has left the data are dropped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, holder.itemView);
                    }
                }
            }
        });
        return holder;
    }

    @Override
    protected RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
        View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_footer, parent, false);
        return new CommentsThreadsAdapter.FooterViewHolder(viewItem);
    }

    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder viewHolderItem, int position) {
        CommentsThreadsAdapter.OptionViewHolder OptionViewHolder = (CommentsThreadsAdapter.OptionViewHolder) viewHolderItem;
        CommentObj item = getItem(position);
        // A null comment skips binding, so the recycled row keeps its old content.
        if (item != null) {
            OptionViewHolder.setDataValue(item, context, listener, position);
        }
    }

    @Override
    protected void bindFooterViewHolder(RecyclerView.ViewHolder viewHolderFooter) {
        footerViewHolder = (CommentsThreadsAdapter.FooterViewHolder) viewHolderFooter;

    }

    @Override
    protected void bindHeaderViewHolder(RecyclerView.ViewHolder viewHolderHeader) {

    }

    @Override
    protected void displayErrorFooter() {

    }

    @Override
    public void addFooter() {
        // The flag is what makes the appended empty CommentObj count as the footer row.
        isFooterAdded = true;
        add(new CommentObj());
    }

    @Override
    protected void displayLoadMoreFooter() {

    }

    /**
     * Navigation is left to the host: a profile is opened by account id, a post detail by the post
     * object.
     */
    public interface OnItemClickListener {
        void goToProfile(String userName);

        void goToPostDetail(PostObj post);

        void onReportComment(CommentObj comment);


    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Inner class, so it uses the adapter's context, activity, myLastClickTime and
     * notifyDataSetChanged. setDataValue stores the comment, listener and position. The context
     * that bindItem uses is the adapter's field.
     */
    public class OptionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.line)
        LinearLayout line;
        @BindView(R.id.buttonItem)
        MaterialRippleLayout buttonItem;
        @BindView(R.id.imageUserAvatar)
        RoundedImageView imageUserAvatar;
        @BindView(R.id.textUsername)
        TextView textUsername;
        @BindView(R.id.imagePost)
        RoundedImageView imagePost;
        @BindView(R.id.textPostTitle)
        TextView textPostTitle;
        @BindView(R.id.textComment)
        TextView textComment;
        @BindView(R.id.buttonToggleNotification)
        MaterialRippleLayout buttonToggleNotification;
        @BindView(R.id.iconNotification)
        ImageView iconNotification;
        public CommentObj commentObj;
        private CommentsThreadsAdapter.OnItemClickListener listener;
        /**
         * Boxed. setDataValue sets it from an int before bindItem unboxes it for the comparison
         * with 0.
         */
        private Integer position;

        public OptionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void setDataValue(CommentObj commentObj, Context context, CommentsThreadsAdapter.OnItemClickListener listener, int position) {
            if (commentObj != null) {
                this.commentObj = commentObj;
                this.listener = listener;
                this.position = position;
                bindItem();
            }
        }

        public void bindItem() {
            // Hides the divider on the first row and shows it on all others. Both branches run
            // because views are recycled.
            if (position == 0) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }

            // bindItem requires getMember() and getPost() to be non-null, because both are
            // dereferenced here and below without checks.
            GlideApp.with(context)
                    .load(commentObj.getMember().getProfileImageThumbUrl())
                    .apply(MyApplication.getInstance().getUserAvatarPlaceHolder())
                    .into(imageUserAvatar);
            // 1 = image, 2 = video, 3 = audio; a post without media has no file and no picture.
            imagePost.setVisibility(commentObj.getPost().getPostFile() == null ? View.GONE : View.VISIBLE);
            if (commentObj.getPost().getPostFile() != null)
            switch (commentObj.getPost().getPostFile().getFileTypeId()) {
                case ServerConstants.PostFileType.IMAGE:
                    // Post thumbnails load through the application context, so these requests are
                    // not tied to the adapter's context.
                    GlideApp.with(MyApplication.getInstance().getAppContext())
                            .load(commentObj.getPost().getPostFile().getFileThumbUrl())
                            .apply(MyApplication.getInstance().getImageMediaPlaceHolder())
                            .into(imagePost);
                    break;
                // Videos show the captured-frame URL instead of the file thumbnail, with the video
                // placeholder.
                case ServerConstants.PostFileType.VIDEO:
                    GlideApp.with(MyApplication.getInstance().getAppContext())
                            .load(commentObj.getPost().getPostFile().getVideoCapturedImageUrl())
                            .apply(MyApplication.getInstance().getVideoMediaPlaceHolder())
                            .into(imagePost);
                    break;
                case ServerConstants.PostFileType.AUDIO:
                    // Audio has no picture to fetch, so a local drawable chosen by the dark-mode
                    // preference is shown.
                    if (GetSharedPreference.getInstance().isDarkMode(MyApplication.getInstance().getApplicationContext())) {
                        imagePost.setImageResource(R.drawable.ic_place_holder_audio_media_dark);
                    } else {
                        imagePost.setImageResource(R.drawable.ic_place_holder_audio_media);
                    }
                    break;
                // Any other type id leaves imagePost visible with whatever drawable the recycled
                // view last held.
                default:
            }

            textUsername.setText(commentObj.getMember().getAccountId());
            textPostTitle.setText(commentObj.getPost().getTitle());

            String finalComment = "";
            textComment.setText(finalComment);
            if ((commentObj.getRepliedToUsername() != null) && (!commentObj.getRepliedToUsername().equals(""))) {
                // Format is "@", the name, then two spaces and the comment text when it has one.
                finalComment = "@" + commentObj.getRepliedToUsername() + (commentObj.getText() != null ? "  " + commentObj.getText() : "");
                SpannableString ss = new SpannableString(finalComment);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View textView) {
                        listener.goToProfile(commentObj.getRepliedToUsername());
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                        ds.setColor(context.getResources().getColor(R.color.textView_Selectable));
                    }
                };
                // Example: for replied-to name "abc" with text "hi", finalComment is "@abc  hi"
                // and the span runs from 0 to 4. So only "@abc" is clickable, and a tap opens that
                // profile.
                ss.setSpan(clickableSpan, 0, commentObj.getRepliedToUsername().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textComment.setText(ss);
                // Without LinkMovementMethod the TextView would not pass taps to the
                // ClickableSpan.
                textComment.setMovementMethod(LinkMovementMethod.getInstance());

            } else {
                // A comment that is not a reply shows its text as it is, with no span.
                finalComment = commentObj.getText();
                textComment.setText(finalComment);
            }

            // The bell icon mirrors getEnabledCommentNotificationForMe.
            // postToggleCommentNotification flips that flag after a successful request.
            if (commentObj.getEnabledCommentNotificationForMe()) {
                iconNotification.setImageResource(R.drawable.ic_enabled_notification);
            } else {
                iconNotification.setImageResource(R.drawable.ic_disabled_notification);
            }

            // This runs after the text was set, so the deleted message replaces it. A null flag
            // counts as not deleted.
            if (commentObj.getDeleted() != null) {
                if (commentObj.getDeleted()) {
                    textComment.setText(R.string.deleted_comment_message);
                }
            }
            // Listeners are attached again on every bind so they read this holder's current
            // commentObj and listener.
            prepareView();
        }

        private void prepareView() {
            initializeView();
        }

        private void initializeView() {
            textUsername.setOnClickListener(view -> {
                // Checks the shared timestamp and drops this tap if another tap was accepted too
                // recently. The new time is stored before navigating.
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                    return;
                }
                myLastClickTime = SystemClock.elapsedRealtime();
                listener.goToProfile(commentObj.getMember().getAccountId());

            });
            imageUserAvatar.setOnClickListener(view -> {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                    return;
                }
                myLastClickTime = SystemClock.elapsedRealtime();
                listener.goToProfile(commentObj.getMember().getAccountId());

            });
            // Toggling goes straight to the server. The bell changes only when the response
            // arrives.
            buttonToggleNotification.setOnClickListener(view -> {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                    return;
                }
                myLastClickTime = SystemClock.elapsedRealtime();
                postToggleCommentNotification(commentObj);

            });
            // Tapping the row body opens the post the comment belongs to.
            buttonItem.setOnClickListener(view -> {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                    return;
                }
                myLastClickTime = SystemClock.elapsedRealtime();
                listener.goToPostDetail(commentObj.getPost());

            });
        }


        /**
         * Sends the comment id on an io thread and handles the result on the main thread. The
         * comment that gets flipped is the captured toggledComment, not the holder's field. So a
         * holder rebound to another comment while the request runs does not redirect the update.
         */
        public void postToggleCommentNotification(final CommentObj toggledComment) {
            APIClient.getInstance()
                    .postToggleCommentNotification(new APIPostToggleCommentNotificationRequest(toggledComment.getCommentId()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<APIPostToggleCommentNotificationResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            Log.i("ServerRequest", " Post Toggle Comment Notification subscribed");
                            // The subscription is handed to APIClient.
                            APIClient.getInstance().setDisposable(d);

                        }

                        @Override
                        public void onNext(APIPostToggleCommentNotificationResponse apiPostToggleCommentNotificationResponse) {
                            Log.i("ServerRequest", " Post Toggle Comment Notification responded");
                            // The response body is not read: success alone flips the local flag.
                            // notifyDataSetChanged then redraws every row so the bell updates.
                            toggledComment.setEnabledCommentNotificationForMe(!toggledComment.getEnabledCommentNotificationForMe());
                            notifyDataSetChanged();


                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure the flag stays as it was. ErrorUtility gets the activity
                            // and a retry callback.
                            Log.e("ServerRequest", " Post Toggle Comment Notification error: " + e);
                            // The retry action repeats the same request for the same comment.
                            new ErrorUtility(activity, e, null, new CustomSnackBar.onClickSnackListener() {
                                @Override
                                public void onTryAgain() {
                                    postToggleCommentNotification(toggledComment);
                                }
                            });
                        }

                        @Override
                        public void onComplete() {
                            // Completion only logs; the state change already happened in onNext.
                            Log.i("ServerRequest", " Post Toggle Comment Notification completed");
                        }

                    });

        }
    }


}

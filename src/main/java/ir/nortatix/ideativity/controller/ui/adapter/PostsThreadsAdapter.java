/*
 * Shows a list of posts in a RecyclerView, one row per PostObj, with title, description, date, a
 * thumbnail and a notification toggle. createItemViewHolder builds a PostBookmarkViewHolder, and
 * bindItemViewHolder passes it the post at that position; the holder renders the post and wires
 * the click handlers. Tapping the post calls the host's OnItemClickListener. Tapping the bell
 * sends a toggle request through APIClient and, on success, flips the post's flag and rebinds
 * every row. All rows share one click timestamp kept by the adapter, so a tap on any row briefly
 * blocks taps on every other row.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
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
import ir.nortatix.ideativity.model.apiObject.APIPostTogglePostNotifyResponse;
import ir.nortatix.ideativity.model.baseObject.PostFileObj;
import ir.nortatix.ideativity.model.baseObject.PostObj;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;
import ir.nortatix.ideativity.utility.constant.ServerConstants;

public class PostsThreadsAdapter extends BaseAdapter<PostObj> {

    /**
     * Holds the SystemClock.elapsedRealtime value of the last accepted tap. Every holder reads and
     * writes it, so debouncing covers the whole adapter, not one row.
     */
    long myLastClickTime = 0L;

    public Context context;
    public Fragment fragment;
    public Activity activity;

    /**
     * Host callbacks for post actions. This is separate from the inherited onItemClickListener,
     * which handles whole-row clicks.
     */
    private OnItemClickListener listener;

    public PostsThreadsAdapter(Context context, Fragment fragment, Activity activity, OnItemClickListener listener) {
        this.context = context;
        this.fragment = fragment;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void addFooter() {

    }

    @Override
    public int getItemViewType(int position) {
        // For example, with five rows and a footer added, position 4 gets 2 and positions 0 to 3
        // get 1.
        return (isLastPosition(position) && isFooterAdded) ? 2 : 1;
    }

    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    protected RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_posts_threads, parent, false);
        PostBookmarkViewHolder holder = new PostBookmarkViewHolder(v);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at creation, because the
                // holder is reused for other rows. NO_POSITION, seen during removal or a pending
                // layout, drops the click.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, holder.itemView);
                }
            }
        });
        return holder;
    }

    @Override
    protected void bindHeaderViewHolder(RecyclerView.ViewHolder holder) {

    }

    @Override
    protected void bindFooterViewHolder(RecyclerView.ViewHolder holder) {

    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        PostBookmarkViewHolder postBookmarkViewHolder = (PostBookmarkViewHolder) holder;
        // A null item leaves the holder showing whatever it displayed before.
        PostObj postObj = getItem(position);
        if (postObj != null) {
            postBookmarkViewHolder.setDataValue(postObj, listener, position);
        }
    }

    @Override
    protected void displayLoadMoreFooter() {

    }

    @Override
    protected void displayErrorFooter() {

    }

    /**
     * The class is non-static, so each holder uses the adapter's context, the shared click time
     * and notifyDataSetChanged.
     */
    public class PostBookmarkViewHolder extends RecyclerView.ViewHolder {

        private PostObj postObj;
        private Integer position;
        private OnItemClickListener listener;

        @BindView(R.id.buttonPost) MaterialRippleLayout buttonPost;
        @BindView(R.id.imageMainPost) RoundedImageView imageMainPost;
        @BindView(R.id.textTitlePost) TextView textTitlePost;
        @BindView(R.id.textDescriptionPost) TextView textDescriptionPost;
        @BindView(R.id.textDatePost) TextView textDatePost;
        @BindView(R.id.buttonToggleNotification) MaterialRippleLayout buttonToggleNotification;
        @BindView(R.id.iconNotification) ImageView iconNotification;
        @BindView(R.id.line) LinearLayout line;


        public PostBookmarkViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * this method called initial data
         *
         */
        private void setDataValue(PostObj postObj, OnItemClickListener listener, int position) {
            if (postObj != null) {
                this.postObj = postObj;
                this.listener = listener;
                this.position = position;
                bindItem();
            }
        }

        public void bindItem() {
            // position is an Integer that is unboxed for this comparison. Only the first row hides
            // the line view.
            if (position == 0) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }

            textTitlePost.setText(postObj.getTitle());
            textDescriptionPost.setText(postObj.getDescription());
            // The entry time is formatted as a Jalali date in the device's local time zone. The
            // two boolean flags are passed straight through to AppUtility.
            textDatePost.setText(AppUtility.getInstance().getJalaliDateTimeBasedOnLocalTimeZone(postObj.getEntryDatetime(), true, true));

            // Only the first media file decides the thumbnail. An image uses its thumbnail URL, a
            // video uses its captured-frame URL, and any other type leaves imageUrl null, so the
            // placeholder is shown.
            if (postObj.getPostMediaFiles().size() > 0) {
                imageMainPost.setVisibility(View.VISIBLE);
                String imageUrl = null;
                if (postObj.getPostMediaFiles().get(0).getFileTypeId() == ServerConstants.PostFileType.IMAGE) {
                    imageUrl = postObj.getPostMediaFiles().get(0).getFileThumbUrl();
                } else if (postObj.getPostMediaFiles().get(0).getFileTypeId() == ServerConstants.PostFileType.VIDEO) {
                    imageUrl = postObj.getPostMediaFiles().get(0).getVideoCapturedImageUrl();
                }
                if (imageUrl != null) {
                    GlideApp.with(context)
                            .load(imageUrl)
                            .apply(MyApplication.getInstance().getPostPlaceHolder())
                            .into(imageMainPost);
                } else {
                    // Clearing first cancels any Glide load still pending for this recycled
                    // ImageView. Without it, an earlier post's image could arrive after the
                    // placeholder is set.
                    GlideApp.with(context).clear(imageMainPost);
                    imageMainPost.setImageResource(R.drawable.ic_place_holder_post);
                }
            } else {
                GlideApp.with(context).clear(imageMainPost);
                imageMainPost.setImageResource(R.drawable.ic_place_holder_post);
            }

            // The icon follows the post's current flag, which onNext flips after a successful
            // toggle.
            if (postObj.getEnabledPostNotificationForMe()) {
                iconNotification.setImageResource(R.drawable.ic_enabled_notification);
            } else {
                iconNotification.setImageResource(R.drawable.ic_disabled_notification);
            }

            prepareView();
        }

        /**
         * this method prepare UI
         *
         */
        private void prepareView() {
            initializeView();
        }

        /**
         * this method prepare view, setOnClickListeners
         */
        private void initializeView() {
            // These listeners are set again on every bind. They read the postObj field when
            // tapped, so they always act on the post currently bound to this holder.
            buttonPost.setOnClickListener(view -> {
                // The tap is skipped when checkLastClickTimeStatus reports it came too soon. The
                // time is stamped only for taps that are accepted.
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                listener.onPostDetail(postObj);
            });
            buttonToggleNotification.setOnClickListener(view -> {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                postTogglePostNotify(postObj);
            });
        }

        /**
         * This method is used for toggle post notification
         */
        public void postTogglePostNotify(final PostObj togglePostObj) {
            // The request runs on the io scheduler and its callbacks arrive on the main thread, so
            // they may safely update views and call notifyDataSetChanged.
            APIClient.getInstance().postTogglePostNotify(togglePostObj.getPostId())
                    //Run on a background thread
                    .subscribeOn(Schedulers.io())
                    //Be notified on the main thread
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<APIPostTogglePostNotifyResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            Log.i("ServerRequest", " Post Toggle Post Notify subscribed");
                            // The subscription handle is passed to APIClient.setDisposable instead
                            // of being kept by the holder.
                            APIClient.getInstance().setDisposable(d);

                        }

                        @Override
                        public void onNext(APIPostTogglePostNotifyResponse apiPostTogglePostNotifyResponse) {
                            Log.i("ServerRequest", " Post Toggle Post Notify responded");
                            // The response body is not read; a successful reply alone flips the
                            // local flag. notifyDataSetChanged then rebinds every row, so the bell
                            // turns from enabled to disabled or the other way.
                            togglePostObj.setEnabledPostNotificationForMe(!togglePostObj.getEnabledPostNotificationForMe());
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("ServerRequest", " Post Toggle Post Notify error: " + e);
                            // On failure the flag is left unchanged, so the icon keeps its old
                            // state. The error is reported through ErrorUtility using the host
                            // activity.
                            new ErrorUtility(activity, e, null, new CustomSnackBar.onClickSnackListener() {
                                @Override
                                public void onTryAgain() {
                                    // Retry sends the request again for the same post, even
                                    // if the holder was reused in the meantime.
                                    postTogglePostNotify(togglePostObj);
                                }
                            });
                        }

                        @Override
                        public void onComplete() {
                            Log.i("ServerRequest", " Post Toggle Post Notify completed");
                        }
                    });
        }
    }

    /**
     * The host implements these callbacks. Within this adapter only onPostDetail is called, from
     * the post button.
     */
    public interface OnItemClickListener {
        void onPostDetail(PostObj postObj);
        void onEditPost(PostObj postObj);
        void onReportPost(PostObj postObj);
    }
}

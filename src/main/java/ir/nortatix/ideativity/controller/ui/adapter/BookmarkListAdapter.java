/*
 * Shows a list of bookmark collections, either comment collections or post collections, as rows
 * with a thumbnail, a title, a saved-item count and an options button. Each row holder copies its
 * collection's values on bind, fills the views, and then installs click handlers. Taps on the row
 * body go to the caller's listener. The options button opens a dialog whose rename choice goes
 * back to that listener and whose delete choice calls the matching server endpoint. A success
 * response removes the collection from the adapter, and an error offers a retry. One adapter-wide
 * timestamp is shared by every row, so a click on any row also holds back clicks on all the
 * others.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.baseAdapter.BaseAdapter;
import ir.nortatix.ideativity.controller.ui.component.customGlide.GlideApp;
import ir.nortatix.ideativity.controller.ui.component.dialog.BookmarksOptionDialog;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIDeleteCommentCollectionRequest;
import ir.nortatix.ideativity.model.apiObject.APIDeleteCommentCollectionResponse;
import ir.nortatix.ideativity.model.apiObject.APIDeletePostCollectionRequest;
import ir.nortatix.ideativity.model.apiObject.APIDeletePostCollectionResponse;
import ir.nortatix.ideativity.model.baseObject.BookmarkCollectionObj;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;

public class BookmarkListAdapter extends BaseAdapter<BookmarkCollectionObj> {
    /**
     * Elapsed-realtime stamp of the last accepted click, shared by all holders; zero until the
     * first accepted click.
     */
    long myLastClickTime = 0;
    public Context context;
    public Activity activity;
    public Fragment fragment;
    // 0 means comment bookmarks, any other value post bookmarks
    int bookmarkType;
    /**
     * Caller's listener for collection taps and rename requests, handed to each holder on bind; it
     * is separate from the base adapter's position-based onItemClickListener.
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(BookmarkCollectionObj bookmarkCollectionObj);

        void onEdit(BookmarkCollectionObj bookmarkCollectionObj);
    }

    public BookmarkListAdapter(Context context,
                               Fragment fragment,
                               Activity activity,
                               int bookmarkType,
                               OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.activity = activity;
        this.fragment = fragment;
        this.bookmarkType = bookmarkType;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 2 only for the last position while the base class reports a footer; every other
        // row is type 1.
        return isLastPosition(position) && isFooterAdded ? 2 : 1;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        final View groupCollectionView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bookmark_list, parent, false);
        final PostBookmarkViewHolder holder = new PostBookmarkViewHolder(groupCollectionView);
        // Whole-row clicks go to the base adapter's position listener, while the inner
        // buttonCollection gets its own handler in initializeView.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time because the holder may have been rebound or
                // its item removed since creation; NO_POSITION is skipped.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, holder.itemView);
                }
            }
        });
        return holder;
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        final PostBookmarkViewHolder itemViewHolder = (PostBookmarkViewHolder) holder;
        final BookmarkCollectionObj bookmarkCollectionObj = getItem(position);
        // A null item leaves the recycled holder showing whatever it was last bound to.
        if (bookmarkCollectionObj != null) {
            itemViewHolder.setDataValue(bookmarkCollectionObj, listener, position);
        }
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
    protected void bindHeaderViewHolder(RecyclerView.ViewHolder headerViewHolder) {

    }

    @Override
    protected void bindFooterViewHolder(RecyclerView.ViewHolder footerViewHolder) {

    }

    @Override
    public void addFooter() {

    }

    @Override
    protected void displayLoadMoreFooter() {

    }

    @Override
    protected void displayErrorFooter() {

    }

    /**
     * Row holder that keeps a copy of its collection's fields and installs fresh click handlers on
     * every bind.
     */
    public class PostBookmarkViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.buttonCollection)
        MaterialRippleLayout buttonCollection;
        @BindView(R.id.imageCollection)
        RoundedImageView imageCollection;
        @BindView(R.id.textNameCollection)
        TextView textNameCollection;
        @BindView(R.id.textSavedItemCount)
        TextView textSavedItemCount;
        @BindView(R.id.textBookmarkType)
        TextView textBookmarkType;
        @BindView(R.id.buttonOptionToolbar)
        ConstraintLayout buttonOptionToolbar;
        /**
         * Snapshot of the bound item's values, refreshed by each setDataValue call.
         */
        private Integer position;
        private Integer categoryId;
        private String categoryTitle;
        private String postImageThumbUrl;
        private Integer savedItemCount;
        private BookmarkCollectionObj bookmarkCollectionObj;
        private OnItemClickListener listener;

        public PostBookmarkViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Stores the item, listener and position, then refreshes every view through bindItem; a
         * null item changes nothing.
         */
        private void setDataValue(BookmarkCollectionObj bookmarkCollectionObj, OnItemClickListener listener, int position) {
            if (bookmarkCollectionObj != null) {
                this.bookmarkCollectionObj = bookmarkCollectionObj;
                this.listener = listener;
                this.position = position;
                this.categoryId = bookmarkCollectionObj.getCategoryId();
                this.categoryTitle = bookmarkCollectionObj.getCategoryTitle();
                this.postImageThumbUrl = bookmarkCollectionObj.getPostImageThumbUrl();
                this.savedItemCount = bookmarkCollectionObj.getSavedItemCount();

                bindItem();
            }
        }

        public void bindItem() {
            RequestOptions requestOptions;
            // The same bookmarkType check picks the placeholder, the type label and, later, which
            // delete endpoint is called.
            if (bookmarkType == 0) {
                requestOptions = MyApplication.getInstance().getCommentBookmarkPlaceHolder();
                textBookmarkType.setText(R.string.comments);
            } else {
                requestOptions = MyApplication.getInstance().getPostBookmarkPlaceHolder();
                textBookmarkType.setText(R.string.posts);
            }

            GlideApp.with(context)
                    .load(postImageThumbUrl)
                    .apply(requestOptions)
                    .into(imageCollection);

            textNameCollection.setText(categoryTitle);

            // A missing count is shown as "0" rather than as empty text.
            if (savedItemCount == null) {
                textSavedItemCount.setText("0");
            } else {
                textSavedItemCount.setText(String.valueOf(savedItemCount));
            }

            // Collection with id 0 has no options menu
            if (bookmarkCollectionObj.getCategoryId() == 0) {
                buttonOptionToolbar.setVisibility(View.GONE);
            } else {
                buttonOptionToolbar.setVisibility(View.VISIBLE);
            }

            // Handlers are set again on every bind; the lambdas read the holder's
            // bookmarkCollectionObj field when clicked, so they follow the most recent bind.
            prepareView();
        }

        private void prepareView() {
            initializeView();
        }

        private void initializeView() {
            buttonCollection.setOnClickListener(view -> {
                // When the shared click check returns true, the tap is dropped, and the timestamp
                // is updated only for taps that get through.
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                    return;
                }
                myLastClickTime = SystemClock.elapsedRealtime();

                listener.onItemClick(bookmarkCollectionObj);
            });

            // Same shared-timestamp gate as the row button, so a recent tap on any row also blocks
            // opening this dialog.
            buttonOptionToolbar.setOnClickListener(view -> {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                    return;
                }
                myLastClickTime = SystemClock.elapsedRealtime();

                BookmarksOptionDialog.getInstance().showDialog(context, bookmarkType, bookmarkCollectionObj, new BookmarksOptionDialog.OnDismissCallBack() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onRenameCollection() {
                        listener.onEdit(bookmarkCollectionObj);
                    }

                    // Comment collections (type 0) and post collections use different request
                    // types and endpoints but the same flow.
                    @Override
                    public void onDeleteCollection() {
                        if (bookmarkType == 0) {
                            deleteCommentBookmarkCollection();
                        } else {
                            deletePostBookmarkCollection();
                        }
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
            });
        }

        /**
         * Public entry that deletes whatever collection the holder is bound to at the moment of
         * the call.
         */
        public void deletePostBookmarkCollection() {
            deletePostBookmarkCollection(bookmarkCollectionObj);
        }

        /**
         * Takes the item as a final parameter so the callbacks, including a retry, act on this
         * exact collection even if the holder is rebound in the meantime.
         */
        private void deletePostBookmarkCollection(final BookmarkCollectionObj bookmarkCollectionObj) {
            APIDeletePostCollectionRequest apiDeletePostCollectionRequest = new APIDeletePostCollectionRequest(bookmarkCollectionObj.getCategoryId());

            Observable<APIDeletePostCollectionResponse> deletePostCollectionObservable = APIClient.getInstance().deletePostCollection(apiDeletePostCollectionRequest);
            // The request runs on the io scheduler and its results arrive on the main thread,
            // where removing the item from the adapter must happen.
            deletePostCollectionObservable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<APIDeletePostCollectionResponse>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            Log.i("ServerRequest", " Delete Post Collection subscribed");
                            // The subscription is handed to APIClient, which holds it from then
                            // on.
                            APIClient.getInstance().setDisposable(disposable);
                        }

                        @Override
                        public void onNext(APIDeletePostCollectionResponse apiDeletePostCollectionResponse) {
                            Log.i("ServerRequest", " Delete Post Collection responded");
                            // Any response counts as success here and removes the captured item;
                            // the response body is not read.
                            remove(bookmarkCollectionObj);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("ServerRequest", " Delete Post Collection error: " + e);
                            // ErrorUtility gets the activity and the error; its try-again callback
                            // starts a fresh request for the same collection, and it may run any
                            // number of times.
                            new ErrorUtility(activity, e, null,
                                    new CustomSnackBar.onClickSnackListener() {
                                        @Override
                                        public void onTryAgain() {
                                            deletePostBookmarkCollection(bookmarkCollectionObj);
                                        }
                                    });
                        }

                        @Override
                        public void onComplete() {
                            Log.i("ServerRequest", " Delete Post Collection completed");
                        }
                    });
        }

        /**
         * Comment-collection counterpart of deletePostBookmarkCollection, using the holder's
         * current item.
         */
        public void deleteCommentBookmarkCollection() {
            deleteCommentBookmarkCollection(bookmarkCollectionObj);
        }

        /**
         * Mirrors the post flow. The captured item is removed on any response, and a failure
         * offers a retry of the same request.
         */
        private void deleteCommentBookmarkCollection(final BookmarkCollectionObj bookmarkCollectionObj) {
            APIDeleteCommentCollectionRequest apiDeleteCommentCollectionRequest = new APIDeleteCommentCollectionRequest(bookmarkCollectionObj.getCategoryId());

            Observable<APIDeleteCommentCollectionResponse> deleteCommentCollectionObservable = APIClient.getInstance().deleteCommentCollection(apiDeleteCommentCollectionRequest);
            deleteCommentCollectionObservable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<APIDeleteCommentCollectionResponse>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            Log.i("ServerRequest", " Delete Comment Collection subscribed");
                            // Stored with APIClient the same way as in the post delete path.
                            APIClient.getInstance().setDisposable(disposable);
                        }

                        @Override
                        public void onNext(APIDeleteCommentCollectionResponse apiDeleteCommentCollectionResponse) {
                            Log.i("ServerRequest", " Delete Comment Collection responded");
                            // Removal relies on the base adapter finding this same object in its
                            // list.
                            remove(bookmarkCollectionObj);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("ServerRequest", " Delete Comment Collection error: " + e);
                            new ErrorUtility(activity, e, null,
                                    new CustomSnackBar.onClickSnackListener() {
                                        @Override
                                        public void onTryAgain() {
                                            // The retry rebuilds the request from the captured
                                            // item's category id, so it repeats the original
                                            // delete.
                                            deleteCommentBookmarkCollection(bookmarkCollectionObj);
                                        }
                                    });
                        }

                        @Override
                        public void onComplete() {
                            Log.i("ServerRequest", " Delete Comment Collection completed");
                        }
                    });
        }
    }
}

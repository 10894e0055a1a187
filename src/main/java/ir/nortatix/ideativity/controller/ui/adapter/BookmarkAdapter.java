/*
 * Lists bookmark collections in a RecyclerView, each row showing a thumbnail, a title, a
 * saved-item count and a kind label chosen by bookmarkType. bindItemViewHolder passes each
 * BookmarkCollectionObj to PostBookmarkViewHolder.setDataValue. That method copies the values into
 * the holder and then calls bindItem to fill the views and set the click handler. A tap on the
 * collection button calls the constructor's listener with that row's object, debounced through the
 * adapter-wide myLastClickTime. The header and footer create methods return null, and addFooter
 * does nothing.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.baseAdapter.BaseAdapter;
import ir.nortatix.ideativity.controller.ui.component.customGlide.GlideApp;
import ir.nortatix.ideativity.model.baseObject.BookmarkCollectionObj;
import ir.nortatix.ideativity.utility.AppUtility;

public class BookmarkAdapter extends BaseAdapter<BookmarkCollectionObj> {

    public Context context;
    public Fragment fragment;
    private OnItemClickListener listener;
    /**
     * 0 selects the comments label and comment placeholder. Any other value selects the posts
     * label and post placeholder.
     */
    int bookmarkType;
    View anchorViewForSnack;
    /**
     * Shared by all rows, so a tap in one row can make a quick tap in another row be ignored.
     */
    long myLastClickTime = 0;
    public Activity activity;

    public BookmarkAdapter(Context context, int bookmarkType, View anchorViewForSnack, Fragment fragment, OnItemClickListener listener) {
        this.context = context;
        this.fragment = fragment;
        this.listener = listener;
        this.bookmarkType = bookmarkType;
        this.anchorViewForSnack = anchorViewForSnack;
    }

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

        /**
         * Values cached from the bound object. bindItem reads these fields rather than the object,
         * so setDataValue must run first.
         */
        private BookmarkCollectionObj bookmarkCollectionObj;
        private OnItemClickListener listener;
        private Integer position;
        private Integer categoryId;
        private String categoryTitle;
        private String postImageThumbUrl;
        private Integer savedItemCount;

        public PostBookmarkViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void setDataValue(BookmarkCollectionObj bookmarkCollectionObj, OnItemClickListener listener, int position) {
            // When the object is null nothing is copied or redrawn, and the holder keeps its
            // previous contents.
            if (bookmarkCollectionObj != null) {
                this.bookmarkCollectionObj = bookmarkCollectionObj;
                this.listener = listener;
                this.position = position;

                this.categoryId = bookmarkCollectionObj.getCategoryId();
                this.categoryTitle = bookmarkCollectionObj.getCategoryTitle();
                this.postImageThumbUrl = bookmarkCollectionObj.getPostImageThumbUrl();
                this.savedItemCount = bookmarkCollectionObj.getSavedItemCount();

//                do everything inside bindItem method and then call it
                bindItem();
            }
        }

        /**
         * Public but depends on state set by setDataValue. Calling it on a fresh holder would show
         * null title and thumbnail and a count of "0".
         */
        public void bindItem() {
            RequestOptions placeHolder;
            // The same bookmarkType applies to every row, so all rows show the same label.
            if (bookmarkType == 0) {
                placeHolder = MyApplication.getInstance().getCommentBookmarkPlaceHolder();
                textBookmarkType.setText(R.string.comments);
            } else {
                placeHolder = MyApplication.getInstance().getPostBookmarkPlaceHolder();
                textBookmarkType.setText(R.string.posts);
            }
            GlideApp.with(context).load(postImageThumbUrl).apply(placeHolder).into(imageCollection);
            textNameCollection.setText(categoryTitle);
            // A missing count is shown as "0" rather than "null".
            if (savedItemCount == null) {
                textSavedItemCount.setText("0");
            } else {
                textSavedItemCount.setText(String.valueOf(savedItemCount));
            }
            prepareView();
        }

        private void prepareView() {
            initializeView();
        }

        //        set onclick listeners
        private void initializeView() {
            // Replaced on every bind, so a recycled holder reports the collection it currently
            // shows.
            this.buttonCollection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap judged too soon returns without updating the timestamp.
                    if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                        return;
                    myLastClickTime = SystemClock.elapsedRealtime();
                    // Uses the holder's copy of the listener, which setDataValue takes from the
                    // adapter's constructor argument.
                    listener.onItemClick(bookmarkCollectionObj);
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BookmarkCollectionObj bookObj);
    }

    // 2: footer, 1: regular item
    @Override
    public int getItemViewType(int position) {
        // Type 2 is returned only for the last position when isFooterAdded is set. Every other
        // position is a regular collection row.
        return (isLastPosition(position) && isFooterAdded) ? 2 : 1;
    }


    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bookmark_bottomsheet, parent, false);
        PostBookmarkViewHolder holder = new PostBookmarkViewHolder(itemView);
        // A whole-row tap goes to BaseAdapter's onItemClickListener with the current adapter
        // position, separate from the buttonCollection tap. NO_POSITION is skipped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
    protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    protected RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
        // Returns no footer holder, to match addFooter adding no footer item.
        return null;
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        PostBookmarkViewHolder holderDesc = (PostBookmarkViewHolder) holder;
        BookmarkCollectionObj model = getItem(position);
        if (model != null) {
            // Passes the adapter's listener so the holder's button handler can report taps.
            holderDesc.setDataValue(model, listener, position);
        }
    }

    @Override
    protected void bindHeaderViewHolder(RecyclerView.ViewHolder holder) {

    }

    @Override
    protected void bindFooterViewHolder(RecyclerView.ViewHolder holder) {

    }


    @Override
    protected void displayLoadMoreFooter() {
    }

    @Override
    protected void displayErrorFooter() {
    }

    /**
     * Does nothing, so this adapter never appends a footer item.
     */
    @Override
    public void addFooter() {
    }
}

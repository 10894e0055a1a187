/*
 * Lists hashtags in a RecyclerView, each row showing the tag text, its post count and a button
 * that reports the row to a listener. BaseAdapter drives building and binding through the create
 * and bind hooks, and getItemViewType makes the last row a footer once addFooter has appended an
 * empty HashtagObj. Each bind hides the divider line on the first row and passes the bound item
 * and its position to onViewClicked when the view button is tapped. Whole-row taps go separately
 * to the click listener held by BaseAdapter.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;

import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.baseAdapter.BaseAdapter;
import ir.nortatix.ideativity.model.baseObject.HashtagObj;

public class HashtagSimpleInfoAdapter extends BaseAdapter<HashtagObj> {

    public Context context;
    public Activity activity;
    private FooterViewHolder footerViewHolder;
    private HashtagSimpleInfoAdapter.OnItemClickListener listener;
    long myLastClickTime = 0;

    public HashtagSimpleInfoAdapter(Context context, Activity activity, HashtagSimpleInfoAdapter.OnItemClickListener listener) {
        this.context = context;
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Only the last position, and only after addFooter has set isFooterAdded, gets the footer
     * type. Every other position is a hashtag row.
     */
    @Override public int getItemViewType(int position) {
        // 2 = footer, 1 = item
        return (isLastPosition(position) && isFooterAdded) ? 2 : 1;
    }

    @Override protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_hashtag, parent, false);
        final HashtagsViewHolder holder = new HashtagsViewHolder(v);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The position is read when the click happens, because the holder may be recycled
                // to another row by then. NO_POSITION means it currently has none.
                final int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, holder.itemView);
                }
            }
        });
        return holder;
    }

    @Override protected RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
        View footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_footer, parent, false);
        return new FooterViewHolder(footerView);
    }

    @Override protected void displayErrorFooter() {

    }

    @Override protected void displayLoadMoreFooter() {

    }

    @Override protected void bindHeaderViewHolder(RecyclerView.ViewHolder holder) {

    }

    @Override protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        HashtagsViewHolder vh = (HashtagsViewHolder) holder;
        HashtagObj item = getItem(position);
        // A null item leaves the recycled holder showing its previous content.
        if (item != null) {
            vh.bind(item, context, position);
        }
    }

    @Override protected void bindFooterViewHolder(RecyclerView.ViewHolder holder) {
        footerViewHolder = (FooterViewHolder) holder;
    }

    @Override public void addFooter() {
        isFooterAdded = true;
        // The footer takes a real slot in the data, so the item count includes this empty
        // HashtagObj.
        add(new HashtagObj());
    }

    public interface OnItemClickListener {
        void onViewClicked(HashtagObj item, int position);
    }

    public class HashtagsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.line) LinearLayout line;
        @BindView(R.id.textHashtagTitle) TextView textHashtagTitle;
        @BindView(R.id.textHashtagPostCount) TextView textHashtagPostCount;
        @BindView(R.id.buttonViewHashtag) MaterialRippleLayout buttonViewHashtag;
        @BindView(R.id.layoutButtonViewHashtag) LinearLayout layoutButtonViewHashtag;

        public HashtagsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(HashtagObj hashtagObj, Context context, int position) {
            if (hashtagObj != null) {

                // The divider is hidden on the first row and shown on all others, so lines appear
                // only between rows.
                if (position == 0) {
                    line.setVisibility(View.GONE);
                } else {
                    line.setVisibility(View.VISIBLE);
                }

                textHashtagTitle.setText(hashtagObj.getHashtagText());

                // Post count is shown as plain decimal digits, for example 12 becomes "12".
                textHashtagPostCount.setText(String.valueOf(hashtagObj.getPostCount()));

                // The position sent to the listener is the one given at bind time and is not read
                // again when tapped. The listener must be non-null when a tap arrives.
                buttonViewHashtag.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        listener.onViewClicked(hashtagObj, position);
                    }
                });


            }
        }
    }

    /**
     * Has no bound fields; it only wraps the inflated footer view.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

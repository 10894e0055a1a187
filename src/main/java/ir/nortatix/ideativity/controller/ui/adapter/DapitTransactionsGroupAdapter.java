/*
 * Shows a list of transaction groups and reports which group the user tapped; each row has an
 * icon, a title, an arrow and a separator line. The base adapter calls createItemViewHolder to
 * inflate a row and bindItemViewHolder to fill it. The latter passes the item, the constructor's
 * listener and the position to the holder, whose bindItem sets the views. Taps on the ripple
 * button reach OnItemClickListener with the group object. Taps on the row view itself go to the
 * base adapter's position-based listener.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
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

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.baseAdapter.BaseAdapter;
import ir.nortatix.ideativity.controller.ui.component.customGlide.GlideApp;
import ir.nortatix.ideativity.model.baseObject.DapitTransactionsGroupObj;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.sharedPreference.GetSharedPreference;

public class DapitTransactionsGroupAdapter extends BaseAdapter<DapitTransactionsGroupObj> {

    public Context context;
    public Activity activity;
    public Fragment fragment;

    private OnItemClickListener listener;

    /**
     * Receives the whole group object, not its position, when a row's ripple button is tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(DapitTransactionsGroupObj dapitTransactionsGroupObj);
    }

    public DapitTransactionsGroupAdapter(Context context, Fragment fragment, Activity activity, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.activity = activity;
        this.fragment = fragment;
    }

    /**
     * Holds the last accepted tap time from SystemClock.elapsedRealtime(). As an adapter field it
     * is shared by all rows, so the time check covers taps across different rows, not only repeats
     * on one row.
     */
    long myLastClickTime = 0;

    public class PostBookmarkViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.buttonTransactionsGroup)
        MaterialRippleLayout buttonTransactionsGroup;
        @BindView(R.id.imageGroup)
        ImageView imageGroup;
        @BindView(R.id.textGroupTitle)
        TextView textGroupTitle;
        @BindView(R.id.line)
        LinearLayout line;
        @BindView(R.id.imageArrow)
        ImageView imageArrow;


        private Integer position;
        private DapitTransactionsGroupObj dapitTransactionsGroupObj;
        private OnItemClickListener listener;

        public PostBookmarkViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Stores the item, listener and position that bindItem reads, then binds. A null item
         * leaves the views and stored values from the row's previous bind unchanged.
         */
        private void setDataValue(DapitTransactionsGroupObj dapitTransactionsGroupObj, OnItemClickListener listener, int position) {
            if (dapitTransactionsGroupObj != null) {
                this.dapitTransactionsGroupObj = dapitTransactionsGroupObj;
                this.listener = listener;
                this.position = position;
                bindItem();
            }
        }

        public void bindItem() {

            // The first row hides its separator line. Every other row shows it.
            line.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

            // Rotates the arrow by 180 degrees only when the stored local language equals "fa".
            if (GetSharedPreference.getInstance().getLocalLanguage(MyApplication.getInstance().getApplicationContext()).equals("fa"))
                imageArrow.setRotation(180);

            textGroupTitle.setText(dapitTransactionsGroupObj.getTransactionGroupTitle());


            // Glide loads the icon from the item's URL into imageGroup, using the context handed
            // to the adapter.
            GlideApp.with(context)
                    .load(dapitTransactionsGroupObj.getIconUrl())
                    .into(imageGroup);


            // A new listener replaces the old one on every bind, so a recycled row reports the
            // object it was last bound to.
            buttonTransactionsGroup.setOnClickListener(view -> {
                // When the check reports true, the tap is dropped. Otherwise the time is recorded
                // before the listener runs, so a tap made during that call is measured from this
                // one.
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;

                myLastClickTime = SystemClock.elapsedRealtime();
                listener.onItemClick(dapitTransactionsGroupObj);
            });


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
    public int getItemViewType(int position) {
        // Type 2 marks the last position once a footer is added, and type 1 is every other row.
        // For example, with a footer added and isLastPosition(4) true, row 4 gets 2 and rows 0 to
        // 3 get 1.
        return (isLastPosition(position) && isFooterAdded) ? 2 : 1;

    }

    @Override
    public void addFooter() {
    }

    @Override
    protected void bindHeaderViewHolder(RecyclerView.ViewHolder holder) {

    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dapit_transactions_group, parent, false);
        PostBookmarkViewHolder holder = new PostBookmarkViewHolder(itemView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition returns NO_POSITION while the holder is being removed or its
                // position is pending, and such taps are not passed on.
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
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        PostBookmarkViewHolder dapitPackageViewHolder = (PostBookmarkViewHolder) holder;
        DapitTransactionsGroupObj item = getItem(position);
        if (item != null) {

            // The holder gets the adapter's own listener, so its ripple button reports the group
            // object rather than a position.
            dapitPackageViewHolder.setDataValue(item, listener, position);
        }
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

}

/*
 * Shows buyable token packages in a RecyclerView built on the shared BaseAdapter, with one
 * inflated row per DapitPackageObj and no header or footer views. Each bind copies the package's
 * token count, price, description, icon and background colour into the row holder. Tapping the
 * package button passes the item to the listener given to the constructor. A whole-row tap is sent
 * separately to the base class's onItemClickListener. One click timestamp, shared by every row,
 * drops rapid repeat taps across the whole list.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;

import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.baseAdapter.BaseAdapter;
import ir.nortatix.ideativity.controller.ui.component.customGlide.GlideApp;
import ir.nortatix.ideativity.model.baseObject.DapitPackageObj;
import ir.nortatix.ideativity.utility.AppUtility;

public class DapitPackageAdapter extends BaseAdapter<DapitPackageObj> {
    /**
     * Held on the adapter, not on each holder, so a tap on one package also blocks quick taps on
     * any other row.
     */
    long myLastClickTime = 0;
    public Context context;
    public Fragment fragment;
    public Activity activity;

    /**
     * The purchase callback that each holder receives on bind.
     */
    private DapitPackageAdapter.OnItemClickListener listener;

    public DapitPackageAdapter(Context context, Fragment fragment, Activity activity, DapitPackageAdapter.OnItemClickListener listener) {
        this.context = context;
        this.fragment = fragment;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 2 only when the base footer flag is set and this is the last position; otherwise
        // every row is type 1.
        return (isLastPosition(position) && isFooterAdded) ? 2 : 1;
    }


    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_dapit_package, parent, false);
        PostBookmarkViewHolder holder = new PostBookmarkViewHolder(view);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && onItemClickListener != null)
                    onItemClickListener.onItemClick(position, holder.itemView);
            }
        });
        return holder;
    }

    @Override
    protected RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    protected void bindHeaderViewHolder(RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PostBookmarkViewHolder holder = (PostBookmarkViewHolder) viewHolder;
        DapitPackageObj item = getItem(position);
        if (item != null)
            holder.setDataValue(item, listener, position);
    }

    @Override
    protected void bindFooterViewHolder(RecyclerView.ViewHolder viewHolder) {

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

    public class PostBookmarkViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageIcon)
        ImageView imageIcon;
        @BindView(R.id.textMoneyAmount)
        TextView textMoneyAmount;
        @BindView(R.id.layoutBackgroundPrice)
        ConstraintLayout layoutBackgroundPrice;
        @BindView(R.id.textDescription)
        TextView textDescription;
        @BindView(R.id.textDapitCount)
        TextView textDapitCount;
        @BindView(R.id.buttonPackage)
        MaterialRippleLayout buttonPackage;

        private DapitPackageObj dapitPackageObj;

        private DapitPackageAdapter.OnItemClickListener listener;

        private Integer position;

        public PostBookmarkViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Ignores a null item. Otherwise it stores the item, listener and position so the button
         * handler reads whichever item was bound last.
         */
        private void setDataValue(DapitPackageObj dapitPackageObj, DapitPackageAdapter.OnItemClickListener listener, int position) {
            if (dapitPackageObj != null) {
                this.dapitPackageObj = dapitPackageObj;
                this.listener = listener;
                this.position = position;
                bindItem();
            }
        }

        /**
         * Token value and price are turned into strings and formatted with changeToPrice. The icon
         * is loaded through Glide using the adapter's context. Color.parseColor throws
         * IllegalArgumentException if getBackColorHex is not a colour string it can parse.
         */
        public void bindItem() {

            textDapitCount.setText(AppUtility.getInstance().changeToPrice(String.valueOf(dapitPackageObj.getTokenValue())));
            textMoneyAmount.setText(AppUtility.getInstance().changeToPrice(String.valueOf(dapitPackageObj.getPrice())));
            textDescription.setText(dapitPackageObj.getDescription());
            GlideApp.with(context)
                    .load(dapitPackageObj.getIconUrl())
                    .into(imageIcon);
            layoutBackgroundPrice.setBackgroundColor(Color.parseColor(dapitPackageObj.getBackColorHex()));

            prepareView();
        }

        private void prepareView() {
            initializeView();
        }

        /**
         * A new button listener is set on every bind and replaces the previous one. It reads the
         * holder's stored item when tapped, not when it was set.
         */
        private void initializeView() {
            buttonPackage.setOnClickListener(view -> {
                // When the utility reports that the last click was too recent, the tap is dropped
                // and the timestamp stays unchanged.
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                    return;
                }
                // The timestamp is recorded before the callback runs, so a tap made during the
                // callback is already measured against it.
                myLastClickTime = SystemClock.elapsedRealtime();
                listener.onPackageSelected(dapitPackageObj);
            });
        }
    }

    /**
     * Implemented by the host to react when a package is chosen.
     */
    public interface OnItemClickListener {
        void onPackageSelected(DapitPackageObj dapitPackageObj);
    }
}

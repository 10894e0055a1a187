/*
 * Feeds a RecyclerView with ranked member rows, each showing a rank number, a count, the account
 * id, an avatar and a verified tick, and passes taps on the avatar or name to the listener as a
 * profile request. The isRichest flag, fixed at construction, picks both the rank offset and which
 * count is shown. Row holders are inner classes because they read that flag and a shared
 * click-time field from the adapter. A footer is an appended empty MemberObj plus the
 * isFooterAdded flag, which getItemViewType turns into view type 2 for the last position.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.baseAdapter.BaseAdapter;
import ir.nortatix.ideativity.controller.ui.component.customGlide.GlideApp;
import ir.nortatix.ideativity.model.baseObject.MemberObj;
import ir.nortatix.ideativity.utility.AppUtility;

public class RankingAdapter extends BaseAdapter<MemberObj> {
    public Context context;
    /**
     * True shows token assets and numbers ranks from 4. False shows follower counts and numbers
     * ranks from 1.
     */
    boolean isRichest;
    private OnItemClickListener listener;
    /**
     * Assigned only in bindFooterViewHolder, so it holds the footer holder that was bound most
     * recently.
     */
    private FooterViewHolder footerViewHolder;

    public RankingAdapter(Context context, boolean isRichest, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.isRichest = isRichest;
    }

    public interface OnItemClickListener {
        void goToProfile(MemberObj memberObj);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 2 is returned only when the footer flag is set and the position is the last one,
        // which is where addFooter's placeholder sits. Every other row is type 1.
        return (isLastPosition(position) && isFooterAdded) ? 2 : 1;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_richest_members, parent, false);
        final MembersViewHolder holder = new MembersViewHolder(itemView);
        // The position is read when the click happens, not when the holder is created, because the
        // holder is reused for other rows. A value of -1 means the row has no adapter position, so
        // the click is dropped. onItemClickListener is inherited and may be null.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position != -1 && onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, holder.itemView);
                }
            }
        });
        return holder;
    }

    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        // This list has no header layout, so this returns null.
        return null;
    }

    @Override
    protected RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
        View footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_footer, parent, false);
        return new FooterViewHolder(footerView);
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final MembersViewHolder holder = (MembersViewHolder) viewHolder;
        // A null item is skipped, so a reused holder keeps whatever it showed before.
        MemberObj item = getItem(position);
        if (item != null) {
            holder.bind(item, context, position);
        }
    }

    @Override
    protected void bindHeaderViewHolder(RecyclerView.ViewHolder viewHolder) {
    }

    @Override
    protected void bindFooterViewHolder(RecyclerView.ViewHolder viewHolder) {
        footerViewHolder = (FooterViewHolder) viewHolder;
    }

    @Override
    public void addFooter() {
        // Sets the flag, then appends an empty MemberObj that getItemViewType reports as the
        // footer while it is last. Each call appends another placeholder.
        isFooterAdded = true;
        add(new MemberObj());
    }

    /**
     * Both footer-state hooks are empty, so the footer looks the same whether it is loading or
     * showing an error.
     */
    @Override
    protected void displayLoadMoreFooter() {

    }

    @Override
    protected void displayErrorFooter() {

    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Declared as an inner class so that bind can read isRichest and myLastClickTime from the
     * adapter.
     */
    public class MembersViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textRank)
        TextView textRank;
        @BindView(R.id.textDapitCount)
        TextView textDapitCount;
        @BindView(R.id.textUsername)
        TextView textUsername;
        @BindView(R.id.imageUserAvatar)
        RoundedImageView imageUserAvatar;
        @BindView(R.id.iconBlueTick)
        ImageView iconBlueTick;
        @BindView(R.id.line)
        View line;

        public MembersViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final MemberObj memberObj, Context context, int position) {
            if (memberObj != null) {
                // The separator is hidden only on the row at position 0.
                if (position == 0)
                    line.setVisibility(View.GONE);
                else
                    line.setVisibility(View.VISIBLE);
                // The rank is the position plus an offset. In richest mode position 0 shows 4 and
                // position 2 shows 6. Otherwise position 0 shows 1.
                if (isRichest)
                    textRank.setText(String.valueOf(position + 4));
                else
                    textRank.setText(String.valueOf(position + 1));
                if (memberObj.getVerified())
                    iconBlueTick.setVisibility(View.VISIBLE);
                else
                    iconBlueTick.setVisibility(View.GONE);

                // The count comes from token assets in richest mode and from the follower count
                // otherwise. A null value shows "0". A present value is cut to an int before it is
                // passed to the formatter, which gets MainActivity.instance() rather than the
                // context argument.
                if (isRichest) {
                    if (memberObj.getTokenAsset() != null)
                        textDapitCount.setText(AppUtility.getInstance().getSmallerDapitCount(MainActivity.instance(), memberObj.getTokenAsset().intValue()));
                    else
                        textDapitCount.setText("0");
                } else {
                    if (memberObj.getFollowerCount() != null)
                        textDapitCount.setText(AppUtility.getInstance().getSmallerDapitCount(MainActivity.instance(), memberObj.getFollowerCount().intValue()));
                    else
                        textDapitCount.setText("0");
                }

                textUsername.setText(memberObj.getAccountId());
                // The avatar thumbnail is loaded with the application's placeholder options, using
                // the adapter's context.
                GlideApp.with(context).load(memberObj.getProfileImageThumbUrl()).apply(MyApplication.getInstance().getUserAvatarPlaceHolder()).into(imageUserAvatar);
                // If checkLastClickTimeStatus returns true for the stored time, the tap is
                // ignored. Otherwise the current elapsedRealtime is stored and goToProfile
                // receives the member captured for this row. The name handler below follows the
                // same steps.
                imageUserAvatar.setOnClickListener(view -> {
                    if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                        return;
                    }
                    myLastClickTime = SystemClock.elapsedRealtime();
                    listener.goToProfile(memberObj);
                });

                textUsername.setOnClickListener(view -> {
                    if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                        return;
                    }
                    myLastClickTime = SystemClock.elapsedRealtime();
                    listener.goToProfile(memberObj);
                });
            }
        }
    }

    /**
     * Holds the time of the last accepted avatar or name tap, in elapsedRealtime milliseconds, and
     * starts at 0. There is one field for the whole adapter, so an accepted tap on one row also
     * gates taps on every other row.
     */
    long myLastClickTime = 0;
}

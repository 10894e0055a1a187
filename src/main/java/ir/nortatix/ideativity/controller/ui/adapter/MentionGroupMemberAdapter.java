/*
 * Shows a list of group members to choose from for a mention, each row with a name, a verified
 * mark and an avatar. Members come from the BaseAdapter item list. A footer slot is an empty
 * GroupMemberObj appended by addFooter, reported as view type 2 when it is last. Tapping a row's
 * button passes that member to listener.onItemSelected, and one adapter-wide timestamp keeps rapid
 * taps from all rows from firing twice.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.app.Activity;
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

import com.balysv.materialripple.MaterialRippleLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.baseAdapter.BaseAdapter;
import ir.nortatix.ideativity.controller.ui.component.customGlide.GlideApp;
import ir.nortatix.ideativity.model.baseObject.GroupMemberObj;
import ir.nortatix.ideativity.utility.AppUtility;

public class MentionGroupMemberAdapter extends BaseAdapter<GroupMemberObj> {

    /**
     * elapsedRealtime of the last accepted tap, shared by every row's button.
     */
    long myLastClickTime = 0;
    public Context context;
    public Activity activity;
    private OnItemClickListener listener;

    private FooterViewHolder footerViewHolder;

    /**
     * context loads avatars and listener receives the chosen member.
     */
    public MentionGroupMemberAdapter(Context context, Activity activity, OnItemClickListener listener) {
        this.context = context;
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Only the last slot, and only once a footer is added, is type 2; the rest are member rows.
     */
    @Override
    public int getItemViewType(int position) {
        // 2 = footer, 1 = member item
        return ((isLastPosition(position) && isFooterAdded) ? 2 : 1);
    }

    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    protected RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_footer, parent, false);
        return new FooterViewHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mention_group_member, parent, false);
        final MembersViewHolder holder = new MembersViewHolder(view);
        // The position is read when tapped, not when built, and taps on a holder with no adapter
        // position are ignored.
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position, holder.itemView);
            }
        });
        return holder;
    }

    @Override
    protected void bindHeaderViewHolder(RecyclerView.ViewHolder holder) {
    }

    @Override
    protected void bindFooterViewHolder(RecyclerView.ViewHolder holder) {
        footerViewHolder = (FooterViewHolder) holder;
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MembersViewHolder holder = (MembersViewHolder) viewHolder;
        GroupMemberObj member = getItem(position);
        // A null item is skipped rather than bound.
        if (member == null) return;

        holder.bind(member, context, position);
    }

    @Override
    protected void displayLoadMoreFooter() {
    }

    @Override
    protected void displayErrorFooter() {
    }

    @Override
    public void addFooter() {
        isFooterAdded = true;
        // The blank member only reserves the footer's row in the count.
        add(new GroupMemberObj());
    }

    /**
     * Inner so its handler can use the adapter's listener and shared click time.
     */
    public class MembersViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageUserAvatar)
        RoundedImageView imageUserAvatar;
        @BindView(R.id.iconBlueTick)
        ImageView iconBlueTick;
        @BindView(R.id.textUsername)
        TextView textUsername;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.buttonItem)
        MaterialRippleLayout buttonItem;

        public MembersViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final GroupMemberObj memberObj, final Context context, int position) {
            if (memberObj == null) return;

            // The first row hides its divider; each bind sets visibility both ways since holders
            // are reused.
            if (position == 0) line.setVisibility(View.GONE);
            else line.setVisibility(View.VISIBLE);

            textUsername.setText(memberObj.getAccountId());

            if (memberObj.isVerified()) {
                iconBlueTick.setVisibility(View.VISIBLE);
            } else {
                iconBlueTick.setVisibility(View.GONE);
            }

            // The avatar thumbnail loads asynchronously, with the application's placeholder shown
            // until then.
            GlideApp.with(context)
                    .load(memberObj.getProfileImageThumbUrl())
                    .apply(MyApplication.getInstance().getUserAvatarPlaceHolder())
                    .into(imageUserAvatar);

            // Set on every bind, so the lambda captures the member now in this row.
            buttonItem.setOnClickListener(view -> {
                // Taps rejected by checkLastClickTimeStatus are dropped; accepted ones record the
                // time before calling the listener.
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                    return;
                }
                myLastClickTime = SystemClock.elapsedRealtime();
                listener.onItemSelected(memberObj);
            });
        }
    }

    public interface OnItemClickListener {
        void onItemSelected(final GroupMemberObj member);

    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}

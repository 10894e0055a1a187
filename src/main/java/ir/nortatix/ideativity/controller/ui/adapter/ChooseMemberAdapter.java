/*
 * Lists members in a RecyclerView so the user can pick one, on top of BaseAdapter's item and
 * footer handling. Each MemberObj is bound through CategoryViewHolder.setDataValue, which stores
 * the member and calls bindItem. bindItem draws the avatar, account id and verified tick, and sets
 * a radio icon by comparing the member id with the adapter's selectedMemberID. Tapping a row's
 * select button stores that member's id, reports the member through
 * OnItemClickListener.onMemberSelected and redraws every row so each radio icon is recomputed.
 * addFooter appends an empty MemberObj that takes the footer slot.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.baseAdapter.BaseAdapter;
import ir.nortatix.ideativity.controller.ui.component.customGlide.GlideApp;
import ir.nortatix.ideativity.model.baseObject.MemberObj;

public class ChooseMemberAdapter extends BaseAdapter<MemberObj> {
    @SuppressWarnings("WeakerAccess")
    public Context context;
    /**
     * Id of the chosen member, shared by every row because CategoryViewHolder is an inner class.
     * It may start as null, and bindItem then replaces it with an empty string before comparing.
     */
    String selectedMemberID;
    /**
     * Receives member choices. It is separate from the inherited onItemClickListener, which gets
     * whole-row taps.
     */
    private ChooseMemberAdapter.OnItemClickListener listener;
    private FooterViewHolder footerViewHolder;

    public ChooseMemberAdapter(Context context, String selectedMemberID, ChooseMemberAdapter.OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.selectedMemberID = selectedMemberID;
    }

    /**
     * Example: with four members and a footer the adapter holds five entries. Only position 4 gets
     * type 2, when isLastPosition reports it as last and isFooterAdded is true. Without addFooter
     * every position is type 1.
     */
    @Override
    public int getItemViewType(int position) {
        // 2 = footer, 1 = item
        return isLastPosition(position) && isFooterAdded ? 2 : 1;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_member, parent, false);
        final CategoryViewHolder holder = new CategoryViewHolder(viewItem);
        // A whole-row tap reports the holder's current adapter position, not the one it was bound
        // with. NO_POSITION means the row has left the adapter's data, and the tap is dropped.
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
        return new ChooseMemberAdapter.FooterViewHolder(viewItem);
    }

    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        // This adapter builds no header view.
        return null;
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder viewHolderItem, int position) {
        ChooseMemberAdapter.CategoryViewHolder CategoryViewHolder = (ChooseMemberAdapter.CategoryViewHolder) viewHolderItem;
        MemberObj item = getItem(position);
        // A null item skips binding, so a recycled row keeps showing what it last held.
        if (item != null) {
            CategoryViewHolder.setDataValue(item, context, listener, position);
        }
    }

    @Override
    protected void bindFooterViewHolder(RecyclerView.ViewHolder viewHolderFooter) {
        footerViewHolder = (ChooseMemberAdapter.FooterViewHolder) viewHolderFooter;
    }

    @Override
    protected void bindHeaderViewHolder(RecyclerView.ViewHolder viewHolderHeader) {

    }

    @Override
    protected void displayErrorFooter() {

    }

    @Override
    public void addFooter() {
        // The flag is what makes the last entry count as the footer. The empty MemberObj only
        // occupies that slot.
        isFooterAdded = true;
        add(new MemberObj());
    }

    @Override
    protected void displayLoadMoreFooter() {

    }

    /**
     * Callback for the select button. It receives the chosen member after selectedMemberID has
     * already been updated.
     */
    public interface OnItemClickListener {
        void onMemberSelected(MemberObj member);

    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Non-static so its click handler can write the adapter's selectedMemberID and call the
     * adapter's notifyDataSetChanged.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.buttonSelectUnSelectMember)
        MaterialRippleLayout buttonSelectUnSelectMember;
        @BindView(R.id.layoutImageUserAvatar)
        LinearLayoutCompat layoutImageUserAvatar;
        @BindView(R.id.imageUserAvatar)
        RoundedImageView imageUserAvatar;
        @BindView(R.id.iconBlueTick)
        ImageView iconBlueTick;
        @BindView(R.id.textUsername)
        TextView textUsername;
        @BindView(R.id.imageRadioButton)
        ImageView imageRadioButton;
        @BindView(R.id.line)
        View line;
        /**
         * Adapter position at bind time, used only to decide whether the divider shows.
         */
        int position;
        ChooseMemberAdapter.OnItemClickListener listener;
        private Context context;
        private MemberObj memberObj;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        /**
         * A null member leaves the holder's previous member, listener and views unchanged.
         */
        private void setDataValue(MemberObj memberObj, Context context, ChooseMemberAdapter.OnItemClickListener listener, int position) {
            if (memberObj != null) {
                this.memberObj = memberObj;
                this.context = context;
                this.position = position;
                this.listener = listener;
                bindItem();
            }
        }

        public void bindItem() {
            // Both branches set visibility because holders are recycled. Position 0 hides the
            // divider, and position 3 shows it again even if the view last served position 0.
            if (position == 0) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }

            GlideApp.with(context)
                    .load(memberObj.getProfileImageThumbUrl())
                    .apply(MyApplication.getInstance().getUserAvatarPlaceHolder())
                    .centerCrop()
                    .into(imageUserAvatar);

            textUsername.setText(memberObj.getAccountId());
            if (memberObj.getVerified()) {

                iconBlueTick.setVisibility(View.VISIBLE);

            } else {
                iconBlueTick.setVisibility(View.GONE);
            }
            // The empty string is written back to the adapter field, so later binds skip this step
            // and equals never runs on null.
            if (selectedMemberID == null) {
                selectedMemberID = "";
            }
            // For example, with selectedMemberID "7" a member whose id is "7" gets the selected
            // icon and every other member the unselected one.
            if (selectedMemberID.equals(memberObj.getMemberId())) {
                imageRadioButton.setImageResource(R.drawable.ic_radio_button_select);
            } else {
                imageRadioButton.setImageResource(R.drawable.ic_radio_button_unselect);
            }

            prepareView();
        }

        private void prepareView() {
            initializeView();
        }

        private void initializeView() {
            // The handler is set again on each bind. It reads the holder's memberObj field at
            // click time, so it acts on the member last bound to this row.
            buttonSelectUnSelectMember.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The id is updated before notifyDataSetChanged so the redraw moves the
                    // selected icon. notifyDataSetChanged rebinds every row, which is how the
                    // previously selected row gets its unselected icon back.
                    selectedMemberID = memberObj.getMemberId();
                    listener.onMemberSelected(memberObj);
                    notifyDataSetChanged();
                }
            });
        }

    }
}

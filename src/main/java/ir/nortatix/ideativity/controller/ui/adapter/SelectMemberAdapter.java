/*
 * Lists members, each with a checkbox, and tracks the selected ones by member id, reporting each
 * tap to the listener as an add or a remove. The selection lives in selectedMembersId on the
 * adapter and is shared by every row holder. It is created on the first bind and seeded from
 * members whose getSelected() is true. Each bind first stores the member, context, position and
 * listener on the holder through setDataValue; bindItem then draws the row from those fields and
 * installs the toggle handler. A footer is an appended empty MemberObj flagged by isFooterAdded.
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

import java.util.ArrayList;
import java.util.List;

public class SelectMemberAdapter extends BaseAdapter<MemberObj> {
    private FooterViewHolder footerViewHolder;
    public Context context;
    private OnItemClickListener listener;
    /**
     * Holds the ids of selected members and is null until the first row is bound. Rebinding a row
     * whose member still reports getSelected() true puts that member's id back into the list.
     */
    List<String> selectedMembersId;

    public SelectMemberAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onMemberRemoved(MemberObj memberObj);

        void onMemberAdded(MemberObj memberObj);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 2 is returned only for the last position while the footer flag is set. Every other
        // row, including every member row, is type 1.
        return (isLastPosition(position) && isFooterAdded) ? 2 : 1;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_member, parent, false);
        final CategoryViewHolder holder = new CategoryViewHolder(itemView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens because the holder is reused. A
                // value of -1 means the row has no adapter position, so the click is dropped.
                // onItemClickListener is inherited and may be null.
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
        final CategoryViewHolder holder = (CategoryViewHolder) viewHolder;
        // A null item is skipped, so the reused holder keeps its earlier member and click handler.
        MemberObj item = getItem(position);
        if (item != null) {
            holder.setDataValue(item, context, listener, position);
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
     * Declared as an inner class so that it can read and change the adapter's selectedMembersId.
     * The fields below hold the values from the last bind, which the click handler reads when it
     * runs.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layoutImageUserAvatar)
        LinearLayoutCompat layoutImageUserAvatar;
        @BindView(R.id.imageUserAvatar)
        RoundedImageView imageUserAvatar;
        @BindView(R.id.textUsername)
        TextView textUsername;
        @BindView(R.id.iconBlueTick)
        ImageView iconBlueTick;
        @BindView(R.id.imageCheckBox)
        ImageView imageCheckBox;
        @BindView(R.id.buttonSelectUnSelectMember)
        MaterialRippleLayout buttonSelectUnSelectMember;
        @BindView(R.id.line)
        View line;

        private MemberObj memberObj;
        private Context context;
        int position;

        OnItemClickListener listener;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * A null member leaves every stored field and handler as it was.
         */
        private void setDataValue(MemberObj memberObj, Context context, OnItemClickListener listener, int position) {
            if (memberObj != null) {
                this.memberObj = memberObj;
                this.context = context;
                this.position = position;
                this.listener = listener;
                bindItem();
            }
        }

        public void bindItem() {
            // The separator is hidden only on the row at position 0.
            if (position == 0)
                line.setVisibility(View.GONE);
            else
                line.setVisibility(View.VISIBLE);
            // Loads the avatar thumbnail with the application's placeholder options and crops it
            // to fill the view.
            GlideApp.with(context).load(memberObj.getProfileImageThumbUrl()).apply(MyApplication.getInstance().getUserAvatarPlaceHolder())
                    .centerCrop().into(imageUserAvatar);
            textUsername.setText(memberObj.getAccountId());

            if (memberObj.getVerified())
                iconBlueTick.setVisibility(View.VISIBLE);
            else
                iconBlueTick.setVisibility(View.GONE);

            // The shared list is created lazily, so it exists before the first contains call
            // below.
            if (selectedMembersId == null)
                selectedMembersId = new ArrayList<>();

            // A member that arrives already selected has its id added once, and contains prevents
            // duplicates on rebinds. Example: an empty list and member "a" with getSelected() true
            // gives ["a"], and the row shows the selected icon.
            if (memberObj.getSelected()) {
                if (!selectedMembersId.contains(memberObj.getMemberId()))
                    selectedMembersId.add(memberObj.getMemberId());
            }

            // The icon follows the shared list, not the member's own flag, so a tap recorded in
            // the list still shows after the row is rebound.
            if (selectedMembersId.contains(memberObj.getMemberId()))
                imageCheckBox.setImageResource(R.drawable.ic_radio_button_select);
            else
                imageCheckBox.setImageResource(R.drawable.ic_check_button_un_select);

            prepareView();
        }

        private void prepareView() {
            // prepareView only calls initializeView.
            initializeView();
        }

        private void initializeView() {
            // Replaces any earlier handler on each bind. A tap on a selected id calls
            // onMemberRemoved, shows the unselected icon and removes the id. Otherwise it calls
            // onMemberAdded, shows the selected icon and adds the id. The listener runs before the
            // list changes, so during the callback the list still holds the old state.
            buttonSelectUnSelectMember.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedMembersId.contains(memberObj.getMemberId())) {
                        listener.onMemberRemoved(memberObj);
                        imageCheckBox.setImageResource(R.drawable.ic_check_button_un_select);
                        selectedMembersId.remove(memberObj.getMemberId());
                    } else {
                        listener.onMemberAdded(memberObj);
                        imageCheckBox.setImageResource(R.drawable.ic_radio_button_select);
                        selectedMembersId.add(memberObj.getMemberId());
                    }
                }
            });
        }
    }
}

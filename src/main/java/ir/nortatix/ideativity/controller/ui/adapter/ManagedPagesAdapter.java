/*
 * Lists pages as selectable rows with a radio image, marking as selected the row whose page id
 * equals selectedPageId. bindItemViewHolder hands each member to MembersViewHolder.bind, which
 * fills the row and installs a page-button listener. For the account matching the stored user
 * name, bind shows a self label instead of counts. A page-button tap, after a shared click
 * debounce, moves selectedPageId to that page, reports the member to the constructor's listener
 * and redraws the list so the radio images follow. Whole-row taps go instead to the inherited
 * onItemClickListener, and addFooter appends an empty member so the last position becomes a footer
 * row.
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
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.sharedPreference.GetSharedPreference;

public class ManagedPagesAdapter extends BaseAdapter<MemberObj> {

    public Context context;
    public Activity activity;
    /**
     * The selection callback given to the constructor. It is separate from the inherited
     * onItemClickListener, which receives whole-row taps.
     */
    private OnItemClickListener listener;
    /**
     * Page id of the selected row. It starts from the constructor argument and is replaced by each
     * accepted page-button tap.
     */
    long selectedPageId;
    private FooterViewHolder footerViewHolder;

    public ManagedPagesAdapter(Context context, long selectedPageId, Activity activity, OnItemClickListener listener) {
        this.context = context;
        this.activity = activity;
        this.selectedPageId = selectedPageId;
        this.listener = listener;
    }

    /**
     * Type 2 is returned only at the last position while isFooterAdded is set, which addFooter
     * arranges by appending a placeholder member.
     */
    @Override
    public int getItemViewType(int position) {
        // 2 = footer, 1 = regular item
        return (isLastPosition(position) && isFooterAdded) ? 2 : 1;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_managed_pages, parent, false);

        final MembersViewHolder holder = new MembersViewHolder(view);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
    protected RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_footer, parent, false);
        return new FooterViewHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MembersViewHolder holder = (MembersViewHolder) viewHolder;

        MemberObj memberObj = getItem(position);
        if (memberObj != null) {
            holder.bind(memberObj, context, position);
        }
    }

    @Override
    protected void bindFooterViewHolder(RecyclerView.ViewHolder viewHolder) {
        footerViewHolder = (FooterViewHolder) viewHolder;
    }

    @Override
    protected void bindHeaderViewHolder(RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    protected void displayLoadMoreFooter() {

    }

    @Override
    protected void displayErrorFooter() {

    }

    @Override
    public void addFooter() {
        // The flag is set before add, so the new last position already maps to the footer type
        // when the list next asks for its view type.
        isFooterAdded = true;
        // The empty MemberObj only occupies the footer's position, so the item count includes the
        // footer row.
        add(new MemberObj());
    }

    public class MembersViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageUserAvatar)
        RoundedImageView imageUserAvatar;
        @BindView(R.id.iconBlueTick)
        ImageView iconBlueTick;
        @BindView(R.id.textUsername)
        TextView textUsername;
        @BindView(R.id.textUserFollowers)
        TextView textUserFollowers;
        @BindView(R.id.textUserPosts)
        TextView textUserPosts;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.imageRadioButton)
        ImageView imageRadioButton;
        @BindView(R.id.buttonPage)
        MaterialRippleLayout buttonPage;

        @BindView(R.id.textMySelf)
        TextView textMySelf;
        @BindView(R.id.layoutUserSimpleInfo)
        LinearLayout layoutUserSimpleInfo;

        public MembersViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(MemberObj memberObj, Context context, int position) {

            if (memberObj != null) {
                // The divider is hidden only on the first row, so no line appears above the top
                // row.
                if (position == 0)
                    line.setVisibility(View.GONE);
                else
                    line.setVisibility(View.VISIBLE);

                // Both images are set explicitly, since a recycled row may have shown the other
                // selection state.
                if (memberObj.getPageId().equals(selectedPageId)) {
                    imageRadioButton.setImageResource(R.drawable.ic_radio_button_select);
                } else {
                    imageRadioButton.setImageResource(R.drawable.ic_radio_button_unselect);
                }

                // The row whose account id equals the user name kept in shared preferences hides
                // the post and follower counts and shows the self label instead. Both visibilities
                // are set in each branch so a recycled row is fully reset.
                if (memberObj.getAccountId().equals(GetSharedPreference.getInstance().getUserName(MyApplication.getInstance()))) {
                    layoutUserSimpleInfo.setVisibility(View.GONE);
                    textMySelf.setVisibility(View.VISIBLE);
                } else {
                    layoutUserSimpleInfo.setVisibility(View.VISIBLE);
                    textMySelf.setVisibility(View.GONE);

                    textUserPosts.setText(String.valueOf(memberObj.getPostCount()));

                    textUserFollowers.setText(String.valueOf(memberObj.getFollowerCount()));
                }

                textUsername.setText(memberObj.getAccountId());

                if (memberObj.getVerified())
                    iconBlueTick.setVisibility(View.VISIBLE);
                else
                    iconBlueTick.setVisibility(View.GONE);

                // The thumbnail is preferred and the full profile image is the fallback. With
                // neither, no load is started and any earlier load on this view is cleared.
                if (memberObj.getProfileImageThumbUrl() != null) {
                    GlideApp.with(context).load(memberObj.getProfileImageThumbUrl())
                            .apply(MyApplication.getInstance().getUserAvatarPlaceHolder())
                            .into(imageUserAvatar);
                } else if (memberObj.getProfileImage() != null) {
                    GlideApp.with(context).load(memberObj.getProfileImage())
                            .apply(MyApplication.getInstance().getUserAvatarPlaceHolder())
                            .into(imageUserAvatar);
                } else {
                    GlideApp.with(context).clear(imageUserAvatar);
                }

                buttonPage.setOnClickListener(view -> {
                    // myLastClickTime is one adapter field, so a tap on any page button within the
                    // debounce window blocks taps on every other row.
                    if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                        return;

                    myLastClickTime = SystemClock.elapsedRealtime();

                    // selectedPageId is updated before notifyDataSetChanged, so the rebind marks
                    // this row as selected and every other row as unselected. The listener hears
                    // of the member before that redraw.
                    selectedPageId = memberObj.getPageId();
                    listener.onSelected(memberObj);
                    notifyDataSetChanged();
                });
            }
        }
    }

    /**
     * Holder for the footer row; it has no view fields of its own.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Receives the member whose page button was tapped.
     */
    public interface OnItemClickListener {
        void onSelected(MemberObj memberObj);
    }

    /**
     * Time of the last accepted page-button tap in elapsedRealtime milliseconds, shared by all
     * rows; 0 before any tap.
     */
    long myLastClickTime = 0;
}

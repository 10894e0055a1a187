/*
 * Shows the chats and groups a user can share to, one row each with a name, an avatar and a send
 * button. A tap on a row's send button is throttled by one click time shared across all rows and
 * then handed to the listener's onSend. Objects passed to sentToChat are remembered, and bind
 * hides the send button of any row that matches one of them. Only a later bind reflects this,
 * because the list notifies nothing. A footer is a real list slot: addFooter appends an empty
 * object, and getItemViewType reports that last slot as type 2.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import ir.nortatix.ideativity.model.baseObject.ShareToChatObj;
import ir.nortatix.ideativity.utility.AppUtility;

import java.util.ArrayList;
import java.util.List;

public class ShareToChatAdapter extends BaseAdapter<ShareToChatObj> {

    public Context context;
    public Activity activity;
    private ShareToChatAdapter.OnItemClickListener listener;
    private FooterViewHolder footerViewHolder;
    /**
     * Holds the chats recorded by sentToChat. Nothing in this class removes entries or rejects
     * duplicates.
     */
    List<ShareToChatObj> sentChats = new ArrayList<>();

    /**
     * Shared by every row's send button, so a tap on one row also throttles a quick tap on
     * another. Zero means no send has been accepted yet.
     */
    long myLastClickTime = 0;

    public ShareToChatAdapter(Context context, Activity activity, ShareToChatAdapter.OnItemClickListener listener) {
        this.context = context;
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Only records the chat. A row already on screen keeps its send button until it is bound
     * again.
     */
    public void sentToChat(ShareToChatObj shareToChatObj) {
        sentChats.add(shareToChatObj);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 2 is the footer slot and exists only after addFooter. Every other position,
        // including the last one when no footer was added, is type 1.
        return (isLastPosition(position) && isFooterAdded) ? 2 : 1;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share_to_member, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time, not at creation, because the holder is reused
            // for other rows. NO_POSITION shows up while the row is being removed or a layout
            // update is pending.
            int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition != RecyclerView.NO_POSITION && (onItemClickListener != null)) {
                onItemClickListener.onItemClick(adapterPosition, holder.itemView);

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

        View footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_footer, parent, false);
        return new FooterViewHolder(footerView);
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        ShareToChatObj item = getItem(position);
        // A null item leaves the recycled holder showing whatever it was last bound to.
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
        isFooterAdded = true;
        // The footer takes a list slot of its own as an empty ShareToChatObj. The flag makes
        // getItemViewType treat that last slot as the footer rather than as a chat.
        add(new ShareToChatObj());
    }

    @Override
    protected void displayErrorFooter() {
    }

    @Override
    protected void displayLoadMoreFooter() {

    }


    /**
     * Non-static, so every row reads the adapter's sentChats, listener and myLastClickTime.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageUserAvatar)
        RoundedImageView imageUserAvatar;
        @BindView(R.id.textUsername)
        TextView textUsername;
        @BindView(R.id.buttonSend)
        MaterialRippleLayout buttonSend;
        @BindView(R.id.line)
        View line;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(ShareToChatObj shareToChatObj, Context context, int position) {
            if (shareToChatObj != null) {

                // Only row 0 hides its divider. The position is fixed at bind time and is not
                // updated if rows shift without a rebind.
                if (position == 0) {
                    line.setVisibility(View.GONE);
                } else {
                    line.setVisibility(View.VISIBLE);
                }

                // Groups are matched by group id, private chats by member id
                boolean isSent = false;
                // The test is chosen per pair. When both objects have a group id, the group ids
                // alone decide. Otherwise both member ids must be non-null and equal. For example,
                // a sent entry with group 5 against a row with no group id and member 9 falls
                // through to the member test. That test fails if the sent entry has no member id.
                for (int i = 0; i < sentChats.size(); i++) {
                    if ((sentChats.get(i).getGroupId() != null && shareToChatObj.getGroupId() != null) ?
                            sentChats.get(i).getGroupId().equals(shareToChatObj.getGroupId()) :

                            (sentChats.get(i).getMemberID() != null && shareToChatObj.getMemberID() != null) ?
                                    sentChats.get(i).getMemberID().equals(shareToChatObj.getMemberID()) : false) {
                        isSent = true;
                    }
                }

                // Both branches set the visibility because holders are recycled. Without the else,
                // a button hidden for a sent row would stay hidden on a different row.
                if (isSent) {
                        buttonSend.setVisibility(View.GONE);
                } else {
                    buttonSend.setVisibility(View.VISIBLE);
                }

                textUsername.setText(shareToChatObj.getName());

                // The same URL is loaded in both branches. Only the placeholder differs: the user
                // avatar for private chats and the group avatar for everything else.
                if (shareToChatObj.getPrivateChat()) {
                    GlideApp.with(context)
                            .load(shareToChatObj.getImageUrl())
                            .apply(MyApplication.getInstance().getUserAvatarPlaceHolder())
                            .into(imageUserAvatar);
                } else {
                    GlideApp.with(context)
                            .load(shareToChatObj.getImageUrl())
                            .apply(MyApplication.getInstance().getGroupAvatarPlaceHolder())
                            .into(imageUserAvatar);
                }


                // A new listener is set on every bind and captures this row's object, so a
                // recycled holder sends the chat it currently shows.
                buttonSend.setOnClickListener(view -> {

                    // When checkLastClickTimeStatus returns true, the tap is dropped and the
                    // stored time is left as it was. Otherwise the current elapsedRealtime is
                    // saved before onSend runs, and the next tap on any row is measured from it.
                    if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                        return;
                    } else {
                        myLastClickTime = SystemClock.elapsedRealtime();
                    }

                    // The row is not marked as sent here. Its button stays visible until
                    // sentToChat records the object and the row is bound again.
                    listener.onSend(shareToChatObj);
                });

            }
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the object behind a tapped send button. Taps on the row itself go to the inherited
     * onItemClickListener instead.
     */
    public interface OnItemClickListener {
        void onSend(ShareToChatObj shareToChatObj);
    }
}

/*
 * Lists transfers as rows showing a member's avatar, verified mark, account id, date and signed
 * amount, backed by the base adapter's item list. createItemViewHolder inflates a row and sends
 * row clicks to the base adapter's click listener. bindItemViewHolder passes each non-null item,
 * the context and its position to the holder's bind. addFooter sets the footer flag and appends a
 * placeholder member, so getItemViewType reports that last position as type 2.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.app.Activity;
import android.content.Context;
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
import ir.nortatix.ideativity.controller.ui.baseAdapter.BaseAdapter;
import ir.nortatix.ideativity.controller.ui.component.customGlide.GlideApp;
import ir.nortatix.ideativity.model.baseObject.MemberObj;
import ir.nortatix.ideativity.utility.AppUtility;

public class TransferAdapter extends BaseAdapter<MemberObj> {
    private FooterViewHolder footerViewHolder;
    public Context context;
    public Activity activity;
    long myLastClickTime = 0;

    public TransferAdapter(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }


    @Override
    public int getItemViewType(int position) {
        // Type 2 marks the footer row, and only when the footer flag is set and the position is
        // the last one; every other row is type 1.
        return (isLastPosition(position) && isFooterAdded) ? 2 : 1;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transfer, parent, false);
        final MembersViewHolder holder = new MembersViewHolder(view);
        // The position is read at click time because holders are reused; clicks with NO_POSITION
        // or no registered listener are dropped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION && onItemClickListener != null) {
                    onItemClickListener.onItemClick(pos, holder.itemView);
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
        View viewFooter = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_footer, parent, false);
        return new FooterViewHolder(viewFooter);
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MembersViewHolder skillViewHolder = (MembersViewHolder) viewHolder;
        MemberObj post = getItem(position);

        if (post != null) {
            skillViewHolder.bind(post, context, position);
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
    protected void displayErrorFooter() {

    }

    @Override
    protected void displayLoadMoreFooter() {

    }

    @Override
    public void addFooter() {
        // The flag makes getItemViewType treat the last position as the footer; the empty
        // MemberObj only fills that slot in the list.
        isFooterAdded = true;
        add(new MemberObj());
    }


    public static class FooterViewHolder extends RecyclerView.ViewHolder  {
        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class MembersViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageUserAvatar)
        RoundedImageView imageUserAvatar;
        @BindView(R.id.iconBlueTick)
        ImageView iconBlueTick;
        @BindView(R.id.textUsername)
        TextView textUsername;
        @BindView(R.id.textDateTime)
        TextView textDateTime;
        @BindView(R.id.textAmount)
        TextView textAmount;
        @BindView(R.id.line)
        View line;

        public MembersViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(MemberObj data, Context context, int position) {
            if (data != null) {
                // The divider is hidden only on the first row. Other rows set it visible again,
                // because a recycled holder may have hidden it.
                if (position == 0) {
                    line.setVisibility(View.GONE);
                } else {
                    line.setVisibility(View.VISIBLE);
                }

                textUsername.setText(data.getAccountId());
                // Formats the transfer time in the device's local time zone with the shared Jalali
                // date utility.
                textDateTime.setText(AppUtility.getInstance().getJalaliDateTimeBasedOnLocalTimeZone(
                        data.getTransferDateTime(), true, true));
                // Amounts above zero are green with a leading "+", so 12 shows as "+" followed by
                // the formatted 12. Zero and negative amounts use the other color and the
                // formatter's text unchanged.
                if (data.getTransferDapitCount() > 0) {
                    textAmount.setTextColor(activity.getResources().getColor(R.color.textView_green_dapit));
                    textAmount.setText("+" + AppUtility.getInstance().getSmallerDapitCount(activity, data.getTransferDapitCount().longValue()));
                } else {
                    textAmount.setTextColor(activity.getResources().getColor(R.color.textView_sub_dapit));
                    textAmount.setText(AppUtility.getInstance().getSmallerDapitCount(activity, data.getTransferDapitCount().longValue()));
                }
                // Both branches set the tick's visibility, so a recycled row never keeps the
                // previous member's mark.
                if (data.getVerified()) {
                    iconBlueTick.setVisibility(View.VISIBLE);
                } else {
                    iconBlueTick.setVisibility(View.GONE);
                }
                // Load Image
                GlideApp
                        .with(context)
                        .load(data.getProfileImageThumbUrl())
                        .apply(MyApplication.getInstance().getUserAvatarPlaceHolder())
                        .into(imageUserAvatar);
            }
        }
    }
}

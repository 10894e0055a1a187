/*
 * Lists past token purchases in a RecyclerView built on the shared BaseAdapter. Each row shows the
 * purchase's date, token amount and price. A footer row, inflated from a separate layout, is added
 * by appending an empty placeholder item and setting the base footer flag. Row taps go to the base
 * class's onItemClickListener, with the position read at the time of the click.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.baseAdapter.BaseAdapter;
import ir.nortatix.ideativity.model.baseObject.DapitPurchaseObj;
import ir.nortatix.ideativity.utility.AppUtility;

public class DapitPurchaseHistoryAdapter extends BaseAdapter<DapitPurchaseObj> {
    long myLastClickTime = 0;
    public Context context;
    public Activity activity;

    /**
     * Set each time a footer row is bound, so it refers to the most recently bound footer holder.
     */
    private FooterViewHolder footerViewHolder;

    public DapitPurchaseHistoryAdapter(Context c, Activity activity) {
        super();
        context = c;
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer type 2 depends on addFooter having set the flag and appended the placeholder
        // as the last item.
        return (isLastPosition(position) && isFooterAdded) ? 2 : 1;
    }

    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_dapit_purchase_history, parent, false);
        MembersViewHolder holder = new MembersViewHolder(view);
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
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_footer, parent, false);
        return new FooterViewHolder(view);
    }

    @Override
    protected void bindHeaderViewHolder(RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MembersViewHolder holder = (MembersViewHolder) viewHolder;
        DapitPurchaseObj item = getItem(position);
        if (item != null)
            holder.bind(item, context, position);
    }

    @Override
    protected void bindFooterViewHolder(RecyclerView.ViewHolder viewHolder) {
        footerViewHolder = (FooterViewHolder) viewHolder;
    }

    @Override
    public void addFooter() {
        isFooterAdded = true;
        add(new DapitPurchaseObj());
    }

    @Override
    protected void displayLoadMoreFooter() {

    }

    @Override
    protected void displayErrorFooter() {

    }

    /**
     * Static because it reads nothing from the adapter. ButterKnife.bind is called, but the holder
     * has no bound fields.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class MembersViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.textMoneyAmount)
        TextView textMoneyAmount;
        @BindView(R.id.textDateTime)
        TextView textDateTime;
        @BindView(R.id.textDapitCount)
        TextView textDapitCount;
        @BindView(R.id.line)
        View line;

        public MembersViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


        /**
         * The date goes through the utility's Jalali conversion, based on the local time zone,
         * with both flags set to true. The token amount and price are turned into strings and then
         * formatted with changeToPrice.
         */
        public void bind(DapitPurchaseObj dapitPurchaseObj, Context context, int position) {
            if (dapitPurchaseObj != null) {
                textDateTime.setText(AppUtility.getInstance().getJalaliDateTimeBasedOnLocalTimeZone(dapitPurchaseObj.getTransactionDatetime(),true,true));
                textDapitCount.setText(AppUtility.getInstance().changeToPrice(String.valueOf(dapitPurchaseObj.getTokenAmount())));
                textMoneyAmount.setText(AppUtility.getInstance().changeToPrice(String.valueOf(dapitPurchaseObj.getPrice())));
            }
        }
    }
}

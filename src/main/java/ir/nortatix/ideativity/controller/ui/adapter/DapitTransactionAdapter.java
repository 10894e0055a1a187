/*
 * Shows dapit transactions in a RecyclerView on top of BaseAdapter, using plain item rows only:
 * the header and footer hooks return null or do nothing, and addFooter adds no slot. Each row
 * shows the transaction type title and the amount, formatted by AppUtility.getSmallerDapitCount. A
 * positive amount is green with a leading plus; any other amount uses the second color. The first
 * row hides its divider.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.baseAdapter.BaseAdapter;
import ir.nortatix.ideativity.model.baseObject.DapitTransactionObj;
import ir.nortatix.ideativity.utility.AppUtility;

/**
 * Rows of one transaction group: the transaction type and its signed dapit amount.
 */
public class DapitTransactionAdapter extends BaseAdapter<DapitTransactionObj> {

    /**
     * Provides the resources for the colors and the context for amount formatting in bind, so it
     * must be set before rows are bound.
     */
    public Activity activity;

    public DapitTransactionAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Every position reports the item type, and the empty addFooter below matches this.
     */
    @Override
    public int getItemViewType(int position) {
        return ITEM;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dapit_transaction, parent, false);
        return new TransactionViewHolder(view);
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null item leaves the recycled holder showing whatever it showed last.
        DapitTransactionObj item = getItem(position);
        if (item != null)
            ((TransactionViewHolder) holder).bind(item, position);
    }

    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    protected void bindHeaderViewHolder(RecyclerView.ViewHolder holder) {

    }

    @Override
    protected RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    protected void bindFooterViewHolder(RecyclerView.ViewHolder holder) {

    }

    /**
     * Sets no flag and adds no slot, so this list never gets a loading row.
     */
    @Override
    public void addFooter() {
    }

    @Override
    protected void displayLoadMoreFooter() {

    }

    @Override
    protected void displayErrorFooter() {

    }

    public class TransactionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textTransactionTitle)
        TextView textTransactionTitle;
        @BindView(R.id.textAmount)
        TextView textAmount;
        @BindView(R.id.line)
        View line;

        public TransactionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(DapitTransactionObj data, int position) {
            // Recycled holders may carry the other state, so both branches are set.
            line.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

            textTransactionTitle.setText(data.getTransactionTypeTitle());
            // A missing amount is shown as zero.
            long amount = data.getAmount() == null ? 0 : data.getAmount();
            // Zero and negative amounts take the else branch with no added sign; 500 shows as "+"
            // plus the formatted 500 in green, while 0 and -500 use the other color.
            if (amount > 0) {
                textAmount.setTextColor(activity.getResources().getColor(R.color.textView_green_dapit));
                textAmount.setText("+" + AppUtility.getInstance().getSmallerDapitCount(activity, amount));
            } else {
                textAmount.setTextColor(activity.getResources().getColor(R.color.textView_sub_dapit));
                textAmount.setText(AppUtility.getInstance().getSmallerDapitCount(activity, amount));
            }
        }
    }
}

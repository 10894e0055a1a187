/*
 * Shows poll options as numbered rows, each with a remove button, and builds on BaseAdapter's item
 * list and view-type dispatch. BaseAdapter calls createItemViewHolder to make a row holder and
 * bindItemViewHolder for each position. The holder copies the option's values, writes its text and
 * a one-based number, and wires the remove button. Removing an option deletes it from the
 * adapter's list, tells the supplied listener, then redraws every row so the numbers close up. The
 * header and footer hooks are empty or return null.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.baseAdapter.BaseAdapter;
import ir.nortatix.ideativity.model.baseObject.PollOptionObj;

public class UploadedPollOptionAdapter extends BaseAdapter<PollOptionObj> {
    /**
     * Tells the owner which option the user removed; by the time it is called, the option has
     * already left the adapter's list.
     */
    public interface OnItemClickListener {
        void onOptionRemoved(PollOptionObj object);
    }

    private OnItemClickListener listener;
    public Context context;

    public UploadedPollOptionAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // A position gets the FOOTER type only when it is the last one and isFooterAdded is set.
        // Every other position is an ITEM row, so this adapter never returns HEADER.
        return (isLastPosition(position) && isFooterAdded) ? FOOTER : ITEM;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_uploaded_poll_option_post, parent, false);
        final OptionViewHolder holder = new OptionViewHolder(v);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than at creation because holders are
                // reused for other rows. NO_POSITION means the row has no current adapter
                // position, and the tap is dropped.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, holder.itemView);
                }
            }
        });
        return holder;
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        OptionViewHolder optionViewHolder = (OptionViewHolder) holder;
        // getItem returns null for an out-of-range position, and in that case the holder keeps
        // whatever it showed before.
        PollOptionObj object = getItem(position);
        if (object != null) {
            optionViewHolder.setDataValue(object, context, listener, position);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    protected void bindFooterViewHolder(RecyclerView.ViewHolder holder) {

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

    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    protected void bindHeaderViewHolder(RecyclerView.ViewHolder holder) {

    }

    public class OptionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textOptionNumber)
        TextView textOptionNumber;
        @BindView(R.id.textOption)
        TextView textOption;
        @BindView(R.id.buttonRemoveOption)
        LinearLayout buttonRemoveOption;

        private Context context;
        /**
         * The option this row currently shows. The remove handler reads it at tap time, so it
         * refers to the most recently bound option.
         */
        private PollOptionObj pollOptionObj;
        private Integer position;
        private String optionText;
        private Long optionId;
        private Float selectedPercentage;
        private Boolean selected;

        private OnItemClickListener listener;

        private void setDataValue(PollOptionObj nObject, Context context, OnItemClickListener listener, int position) {
            if (nObject != null) {
                pollOptionObj = nObject;
                this.listener = listener;
                this.position = position;
                this.context = context;
                this.optionId = nObject.getOptionId();
                this.optionText = nObject.getOptionText();
                this.selectedPercentage = nObject.getSelectedPercentage();
                this.selected = nObject.getSelected();

                bindItem();
            }
        }

        public OptionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindItem() {

            textOption.setText(optionText);
            // Shows the zero-based position as a one-based label: position 0 shows as "1." and
            // position 2 as "3.".
            textOptionNumber.setText((String.valueOf(position + 1)) + ".");

            prepareView();
        }

        private void prepareView() {
            initializeView();
        }

        private void initializeView() {
            // Setting the listener again on each bind replaces the earlier one, so a reused holder
            // does not keep a handler tied to a former row.
            buttonRemoveOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    remove(pollOptionObj);
                    listener.onOptionRemoved(pollOptionObj);
                    // The full refresh after the targeted removal re-binds the remaining rows, so
                    // the numbers below the removed option shift down. For example, options 1, 2,
                    // 3 with option 2 removed show as 1, 2.
                    notifyDataSetChanged();
                }
            });
        }


    }
}

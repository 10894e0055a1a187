/*
 * Shows UserSimpleInfoObj rows as title and value pairs in a RecyclerView built on BaseAdapter,
 * with the header, footer and load-more hooks left empty or returning null. Every position reports
 * the ITEM type, so the row work goes through createItemViewHolder and bindItemViewHolder. The
 * first inflates item_user_simple_info into an InfoViewHolder, whose ButterKnife binding fills its
 * two text views. The second passes the row's item to InfoViewHolder.bind.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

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
import ir.nortatix.ideativity.model.baseObject.UserSimpleInfoObj;

/**
 * Personal information cells of a profile, each a title (phone, email, gender, ...) over its
 * value, in the order they were added.
 */
public class UserSimpleInfoAdapter extends BaseAdapter<UserSimpleInfoObj> {

    public Context context;

    public UserSimpleInfoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the item layout, whatever its position.
        return ITEM;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        // Inflated with attachToRoot false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_simple_info, parent, false);
        return new InfoViewHolder(view);
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        UserSimpleInfoObj item = getItem(position);
        // A null item leaves the recycled holder showing whatever texts it held before.
        if (item != null)
            ((InfoViewHolder) holder).bind(item);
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
     * Empty, so a call to addFooter adds no row to this list.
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

    public class InfoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textTitle)
        TextView textTitle;
        @BindView(R.id.textValue)
        TextView textValue;

        public InfoViewHolder(View itemView) {
            super(itemView);
            // Fills textTitle and textValue through the generated binding, which must happen
            // before bind uses them.
            ButterKnife.bind(this, itemView);
        }

        public void bind(UserSimpleInfoObj userSimpleInfoObj) {
            textTitle.setText(userSimpleInfoObj.getTitle());
            // Callers may add a row whose value is null (an unmatched gender, a missing phone).
            textValue.setText(userSimpleInfoObj.getValue() == null ? "" : userSimpleInfoObj.getValue());
        }
    }
}

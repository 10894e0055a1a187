/*
 * Adapts a list of place search results directly on RecyclerView.Adapter, without the app's
 * BaseAdapter or any footer. Each row shows the item's title and address and hides its divider
 * when it is the first row. On tap, after the click-time check, the item's location goes to the
 * listener. updateList swaps the backing list and redraws every row.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.neshan.common.model.LatLng;
import org.neshan.servicessdk.search.model.Item;

import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.utility.AppUtility;

import java.util.List;

/**
 * Place search results on the map screen: title and address of each place. A tap reports the
 * place's position to the listener.
 */
public class MapSearchAdapter extends RecyclerView.Adapter<MapSearchAdapter.SearchViewHolder> {

    /**
     * May be null; getItemCount then reports zero, so onBindViewHolder is never reached.
     */
    private List<Item> items;
    private final OnSearchItemListener listener;
    /**
     * One time for all rows, so a tap on any row holds back a quick second tap on another.
     */
    long myLastClickTime = 0;

    public interface OnSearchItemListener {
        void onSearchItemClick(LatLng latLng);
    }

    public MapSearchAdapter(List<Item> items, OnSearchItemListener listener) {
        this.items = items;
        this.listener = listener;
    }

    /**
     * Shows the given results in place of the current ones.
     */
    public void updateList(List<Item> items) {
        this.items = items;
        // Redraws every row with no diffing, since the new list can differ in size and content.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_map_search, parent, false);
        return new SearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchViewHolder holder, int position) {
        // The position is passed so bind can hide the first row's divider.
        holder.bind(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public class SearchViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textTitle)
        TextView textTitle;
        @BindView(R.id.textAddress)
        TextView textAddress;
        @BindView(R.id.line)
        View line;

        public SearchViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(Item item, int position) {
            line.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            textTitle.setText(item.getTitle());
            textAddress.setText(item.getAddress());

            itemView.setOnClickListener(view -> {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                // The location is read only when the row is tapped, not when it is bound.
                listener.onSearchItemClick(item.getLocation().getLatLng());
            });
        }
    }
}

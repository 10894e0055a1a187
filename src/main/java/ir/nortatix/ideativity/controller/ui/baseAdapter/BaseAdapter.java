/*
 * Base for list adapters that keep their rows in a single items list and may show a header and a
 * footer. onCreateViewHolder and onBindViewHolder route each view type to the matching abstract
 * create or bind hook, while the subclass decides the type for each position through
 * getItemViewType. removeHeader and removeFooter take the first or last entry out of items, so a
 * header or footer row must itself be held in that list. The add and remove helpers change the
 * list and then send RecyclerView change notifications.
 */
package ir.nortatix.ideativity.controller.ui.baseAdapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public enum FooterType {LOAD_MORE, ERROR}

    /**
     * View type codes returned by getItemViewType and switched on when creating and binding
     * holders.
     */
    protected final static int HEADER = 0;
    protected final static int ITEM = 1;
    protected final static int FOOTER = 2;

    protected List<T> items = new ArrayList<>();
    protected boolean isFooterAdded = false;
    protected boolean isHeaderAdded = false;
    protected OnItemClickListener onItemClickListener;
    protected OnItemClickListener onItemClickListenerFavorite;
    protected OnReloadClickListener onReloadClickListener;


    protected abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent);

    protected abstract RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent);

    protected abstract void bindFooterViewHolder(RecyclerView.ViewHolder holder);

    public abstract void addFooter();

    protected abstract void displayLoadMoreFooter();

    protected abstract void displayErrorFooter();

    protected abstract RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent);

    protected abstract void bindHeaderViewHolder(RecyclerView.ViewHolder holder);

    public void addHeader() {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType) {
            case HEADER:
                viewHolder = createHeaderViewHolder(parent);
                break;
            case ITEM:
                viewHolder = createItemViewHolder(parent);
                break;
            case FOOTER:
                viewHolder = createFooterViewHolder(parent);
                break;
        }

        return viewHolder;
    }

    protected abstract void bindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the position instead of read from the holder, so a subclass
        // must give the same answer here as when the holder was created.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case HEADER:
                bindHeaderViewHolder(holder);
                break;
            case ITEM:
                bindItemViewHolder(holder, position);
                break;
            case FOOTER:
                bindFooterViewHolder(holder);
                break;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemClickListenerFavorite(OnItemClickListener listener) {
        this.onItemClickListenerFavorite = listener;
    }

    public interface OnReloadClickListener {
        void onReloadClick();
    }

    public void setOnReloadClickListener(OnReloadClickListener listener) {
        this.onReloadClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Counts only the items list; a header or footer adds to the count only if it is stored in
        // that list.
        return items.size();
    }

    public T getItem(int position) {
        // Returns null for an empty list, a negative index, or an index at or past the end. For
        // example, with size 3, positions 0 to 2 return items and 3 returns null.
        if (getAll().size() > 0 && position > -1 && getAll().size() > position) {
            return items.get(position);
        } else return null;
    }

    public int getItemObject(T item) {
        int pos = items.indexOf(item);
        // Gives the index of the first entry equal to item, or -1 when nothing matches.
        return pos > -1 ? pos : -1;
    }

    public void add(T item) {
        items.add(item);
        notifyDataSetChanged();
    }


    public void addTo(T item, int position) {
        items.add(position, item);
        // This is the only add that sends a ranged notification. position must be between 0 and
        // size, or List.add throws IndexOutOfBoundsException.
        notifyItemInserted(position);
    }

    public void addToFirst(T item) {
        items.add(0, item);
        notifyDataSetChanged();
    }

    public void addAll(List<T> newItems) {
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public void addAllToFirst(List<T> newItems) {
        items.addAll(0, newItems);
        notifyDataSetChanged();
    }

    public void remove(T item) {
        // indexOf matches by equals, so when there are duplicates the first equal entry is
        // removed, which may not be the same instance.
        int position = items.indexOf(item);
        if (position > -1) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    public List<T> getAll() {
        return items;
    }

    public void clear() {
        isFooterAdded = false;
        isHeaderAdded = false;
        // Removes index 0 one item at a time, sending one removal notification per item; a list of
        // 5 sends 5.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    public boolean isLastPosition(int position) {
        // True only for the final index: with size 4, only position 3 matches.
        return position == items.size() - 1;
    }

    public void removeFooter() {
        // The flag is cleared first, and the last entry is removed only when getItem finds a
        // non-null item there.
        if (isFooterAdded) {
            isFooterAdded = false;
            int position = items.size() - 1;
            T item = getItem(position);
            if (item != null) {
                items.remove(position);
                notifyItemRemoved(position);
            }
        }

    }

    public void removeHeader() {
        if (isHeaderAdded) {
            isHeaderAdded = false;
            // The header is taken to be entry 0 of items. As with the footer, the flag is cleared
            // even if no entry is removed.
            int position = 0;
            T item = getItem(position);
            if (item != null) {
                items.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    public void updateFooter(FooterType type) {
        // Each footer kind is handed to its subclass hook; the items list is not changed here.
        switch (type) {
            case LOAD_MORE:
                displayLoadMoreFooter();
                break;
            case ERROR:
                displayErrorFooter();
                break;
        }
    }

}

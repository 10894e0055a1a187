/*
 * Lists post-type filters, one title from the Filter_list string array with a matching icon per
 * row, and lets the user pick one with a radio button. Tapping a row or its radio button stores
 * that row in selectedPosition, rebinds every row so only that row's radio is checked, and passes
 * the chosen title to the OnClickedCallBack. Before any selection, the row whose title equals
 * selectedPostType is shown checked.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleLayout;

import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.utility.AppUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PostFilterAdapter extends RecyclerView.Adapter<PostFilterAdapter.RecyclerViewHolder> {

    private List<String> postTypesTitle = new ArrayList<>();
    private Context context;
    private Fragment fragment;
    private final OnClickedCallBack onClickedCallBack;
    private final String selectedPostType;

    public PostFilterAdapter(Context context, Fragment fragment, String selectedPostType, OnClickedCallBack onClickedCallBack)
    {
        this.context = context;
        this.fragment = fragment;
        this.onClickedCallBack = onClickedCallBack;
        this.selectedPostType = selectedPostType;
        // Titles are read once here. Their order must match images_list, because both are indexed
        // by the same row position.
        postTypesTitle = new ArrayList<>(Arrays.asList(fragment.getResources().getStringArray(R.array.Filter_list)));
    }
    
    /**
     * Seven icons indexed by row position, so Filter_list may hold at most seven titles or
     * onBindViewHolder reads past the end of this array.
     */
    int[] images_list = new int[] {
            R.drawable.ic_all_posts_filter_row,
            R.drawable.ic_contents_posts_filter_row,
            R.drawable.ic_ideas_posts_filter_row,
            R.drawable.ic_conserns_posts_filter_row,
            R.drawable.ic_books_posts_filter_row,
            R.drawable.ic_advertise_posts_filter_row,
            R.drawable.ic_poll_posts_filter_row
    };

    /**
     * -1 means nothing has been picked yet, and only that value lets selectedPostType decide which
     * row is checked.
     */
    private int selectedPosition = -1;
    /**
     * Shared by both click listeners of every row, so a click on any row counts against the last
     * accepted one.
     */
    long myLastClickTime = 0;

    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imagePostType;
        private final RadioButton radioButtonPostType;
        private final MaterialRippleLayout buttonItem;
        private final TextView textTitlePostType;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            imagePostType = itemView.findViewById(R.id.imagePostType);
            radioButtonPostType = itemView.findViewById(R.id.radioButtonPostType);
            buttonItem = itemView.findViewById(R.id.buttonItem);
            textTitlePostType = itemView.findViewById(R.id.textTitlePostType);
        }
    }

    @Override
    public PostFilterAdapter.RecyclerViewHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType)
    {
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_post_filter, viewGroup, false);
        return new PostFilterAdapter.RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, final int position) {
        
        holder.textTitlePostType.setText(postTypesTitle.get(position));
        holder.imagePostType.setImageResource(images_list[position]);
        holder.radioButtonPostType.setChecked(position == selectedPosition);

        // selectedPostType is final and is matched by title. Its row is checked only while no row
        // has been selected through selectedPosition.
        if (selectedPosition == -1 && selectedPostType != null && selectedPostType.equals(postTypesTitle.get(position))) {
            
            holder.radioButtonPostType.setChecked(true);
        }

        // The views are tagged with their position, while the listeners below use the position
        // captured at bind time.
        holder.radioButtonPostType.setTag(position);
        holder.textTitlePostType.setTag(position);
        holder.buttonItem.setTag(position);

        // The row and its radio button run the same steps: skip if the last-click check returns
        // true, record the time, store the position, rebind all rows, then report the title.
        holder.buttonItem.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {

                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;

                myLastClickTime = SystemClock.elapsedRealtime();

                selectedPosition = position;
                itemCheckChanged();
                // The callback receives the title at the newly stored position, read through
                // getSelectedPositionItem.
                onClickedCallBack.OnClicked(getSelectedPositionItem());
                
            }
        });
        
        holder.radioButtonPostType.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {

                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;

                myLastClickTime = SystemClock.elapsedRealtime();
                
                selectedPosition = position;
                itemCheckChanged();
                onClickedCallBack.OnClicked(getSelectedPositionItem());
                
            }
        });
        
    }

    /**
     * Rebinding all rows unchecks the previously selected radio, because each bind sets the
     * checked state from selectedPosition.
     */
    public void itemCheckChanged() {
        notifyDataSetChanged();
    }

    /**
     * Changes the selection without calling the callback. Any value other than -1 also stops
     * selectedPostType from checking its row.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged(); // Refresh the RecyclerView
    }

    @Override
    public int getItemCount() {
        return postTypesTitle != null ? postTypesTitle.size() : 0;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Requires a selection. With the initial -1, or any value outside the list, List.get throws
     * IndexOutOfBoundsException.
     */
    public String getSelectedPositionItem() {
        return postTypesTitle.get(selectedPosition);
    }

    public interface OnClickedCallBack
    {
        void OnClicked(String data);
    }
    
}

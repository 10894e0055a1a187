/*
 * Shows a group's media as a grid on BaseAdapter. A video cell loads its captured frame and shows
 * the play mark; any other cell loads the file itself and hides the mark, both through Glide with
 * the application's placeholders. For paging, addFooter appends an empty object and sets
 * isFooterAdded, and getItemViewType then gives the last position type 2 so it gets the footer
 * layout. Taps pass the bound object to the listener unless AppUtility's last-click check rejects
 * them.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.baseAdapter.BaseAdapter;
import ir.nortatix.ideativity.controller.ui.component.customGlide.GlideApp;
import ir.nortatix.ideativity.model.baseObject.GroupMediasObj;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.constant.ServerConstants;

/**
 * Grid of the images and videos sent in a group. Videos show their captured frame with a play
 * mark. While a footer is added, the last item is an empty placeholder shown as the loading row.
 */
public class GroupMediasAdapter extends BaseAdapter<GroupMediasObj> {

    /**
     * Glide requests for every cell are started with this context.
     */
    public Context context;
    public Fragment fragment;
    public Activity activity;
    /**
     * Must not be null: the click handler calls it without a check.
     */
    private final OnItemClickListener listener;
    /**
     * One timestamp for the whole grid, so a tap on one cell also holds back a quick tap on another.
     */
    long myLastClickTime = 0;

    public interface OnItemClickListener {
        void onItemClicked(GroupMediasObj groupMediasObj);
    }

    public GroupMediasAdapter(Context context, Fragment fragment, Activity activity, OnItemClickListener listener) {
        this.context = context;
        this.fragment = fragment;
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Type 2 only for the last position while the footer flag is set; with 20 media plus the
     * footer slot, position 20 is type 2 and positions 0 to 19 are type 1.
     */
    @Override
    public int getItemViewType(int position) {
        // 2 = footer, 1 = item
        return (isLastPosition(position) && isFooterAdded) ? 2 : 1;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_media, parent, false);
        return new MediaViewHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
        // The footer layout has no bound fields; its holder only wraps the view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_footer, parent, false);
        return new FooterViewHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null item leaves the recycled cell's old image and click listener in place.
        GroupMediasObj item = getItem(position);
        if (item != null)
            ((MediaViewHolder) holder).bind(item);
    }

    @Override
    protected void bindHeaderViewHolder(RecyclerView.ViewHolder holder) {

    }

    @Override
    protected void bindFooterViewHolder(RecyclerView.ViewHolder holder) {

    }

    /**
     * The footer takes a real slot in the list as an empty GroupMediasObj.
     */
    @Override
    public void addFooter() {
        // Both steps are needed: without the flag the empty object would bind as a media cell, and
        // without the add the last real media cell would be shown as the footer.
        isFooterAdded = true;
        add(new GroupMediasObj());
    }

    @Override
    protected void displayLoadMoreFooter() {

    }

    @Override
    protected void displayErrorFooter() {

    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View view) {
            super(view);
            // No fields here are annotated, so the bind call attaches nothing.
            ButterKnife.bind(this, view);
        }
    }

    public class MediaViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageMedia)
        ImageView imageMedia;
        @BindView(R.id.imageVideo)
        ImageView imageVideo;

        public MediaViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(GroupMediasObj groupMediasObj) {
            // Any file type other than VIDEO is loaded as an image.
            if (groupMediasObj.getFileTypeId() == ServerConstants.MessageFileType.VIDEO) {
                // Each branch sets the play mark's visibility because holders are recycled between
                // video and image cells.
                imageVideo.setVisibility(View.VISIBLE);
                // Loads the captured frame URL, not the video file, with the video placeholder
                // pair.
                GlideApp.with(context)
                        .load(groupMediasObj.getVideoCapturedImage())
                        .apply(MyApplication.getInstance().getVideoMediaPlaceHolder())
                        .centerCrop()
                        .into(imageMedia);
            } else {
                imageVideo.setVisibility(View.GONE);
                GlideApp.with(context)
                        .load(groupMediasObj.getFileUrl())
                        .apply(MyApplication.getInstance().getImageMediaPlaceHolder())
                        .centerCrop()
                        .into(imageMedia);
            }

            // Each bind replaces the listener, so a recycled cell reports the object it currently
            // shows.
            itemView.setOnClickListener(view -> {
                // Checks the adapter-wide time; a rejected tap returns without updating that time.
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                // Stored on the elapsedRealtime clock, and that value is passed to the check on
                // the next tap.
                myLastClickTime = SystemClock.elapsedRealtime();
                listener.onItemClicked(groupMediasObj);
            });
        }
    }
}

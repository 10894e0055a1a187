/*
 * Fills a grid with a member's profile images. The cell at position 0 is an upload button, and
 * each later cell shows one image, with a marker on the main avatar. Each MediaViewHolder copies
 * fields from its MemberProfileImageObj, renders them, sizes itself from the screen width and
 * wires its taps. Tapping an image opens ProfileAvatarDialog, whose callbacks change the adapter's
 * list directly (the main-avatar flag or removal), refresh it and then inform the host through
 * OnItemClickListener. Taps in all cells share one debounce timestamp.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.baseAdapter.BaseAdapter;
import ir.nortatix.ideativity.controller.ui.component.customGlide.GlideApp;
import ir.nortatix.ideativity.controller.ui.component.dialog.ProfileAvatarDialog;
import ir.nortatix.ideativity.model.baseObject.MemberProfileImageObj;
import ir.nortatix.ideativity.utility.AppUtility;

public class ProfileAvatarAdapter extends BaseAdapter<MemberProfileImageObj> {

    /**
     * Shared by every holder; it holds the elapsedRealtime of the last accepted tap in any cell.
     */
    long myLastClickTime = 0L;

    public Context context;
    private OnItemClickListener listener;

    public ProfileAvatarAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void addFooter() {

    }

    @Override
    public int getItemViewType(int position) {
        // For example, with four cells and a footer added, position 3 returns 2 and positions 0 to
        // 2 return 1.
        return (isLastPosition(position) && isFooterAdded) ? 2 : 1;
    }

    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    protected RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_profile_avatar, parent, false);
        MediaViewHolder holder = new MediaViewHolder(v);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because the holder may now show another cell.
                // NO_POSITION drops the click.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, holder.itemView);
                }
            }
        });
        return holder;
    }

    @Override
    protected void bindHeaderViewHolder(RecyclerView.ViewHolder holder) {

    }

    @Override
    protected void bindFooterViewHolder(RecyclerView.ViewHolder holder) {

    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        MediaViewHolder mediaViewHolder = (MediaViewHolder) holder;
        MemberProfileImageObj memberProfileImageObj = getItem(position);
        if (memberProfileImageObj != null) {
            mediaViewHolder.setDataValue(memberProfileImageObj, context, listener, position);
        }
    }

    @Override
    protected void displayLoadMoreFooter() {

    }

    @Override
    protected void displayErrorFooter() {

    }

    /**
     * The class is non-static, so holders can reach this adapter's getItem, getItemCount, remove
     * and notifyDataSetChanged.
     */
    public class MediaViewHolder extends RecyclerView.ViewHolder {

        private MemberProfileImageObj memberProfileImageObj;
        private Integer position;
        private OnItemClickListener listener;
        private Boolean isMainAvatar;
        private Integer imageId;
        private String imageMainUrl, imageThumbUrl;

        private Context context;

        @BindView(R.id.layoutImage) ConstraintLayout layoutImage;
        @BindView(R.id.buttonUploadMedia) MaterialRippleLayout buttonUploadMedia;

        @BindView(R.id.layoutMain) ConstraintLayout layoutMain;
        @BindView(R.id.imageUserAvatar) RoundedImageView imageUserAvatar;
        @BindView(R.id.imageMainAvatar)
        ImageView imageMainAvatar;

        public MediaViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * this method called initial data
         *
         */
        private void setDataValue(MemberProfileImageObj memberProfileImageObj, Context context, OnItemClickListener listener, int position) {
            if (memberProfileImageObj != null) {
                this.memberProfileImageObj = memberProfileImageObj;
                this.listener = listener;
                this.position = position;
                this.context = context;

                // Values are copied into fields at bind time, so later changes to the object
                // appear only after the next bind, which notifyDataSetChanged triggers.
                imageId = memberProfileImageObj.getImageId();
                imageMainUrl = memberProfileImageObj.getImageMainUrl();
                imageThumbUrl = memberProfileImageObj.getImageThumbUrl();
                isMainAvatar = memberProfileImageObj.getMainAvatar();

                bindItem();
            }
        }

        public void bindItem() {
            // The first cell is kept for uploading. Its item's image is never loaded, and only the
            // upload button is shown.
            if (position == 0) {
                buttonUploadMedia.setVisibility(View.VISIBLE);
                layoutImage.setVisibility(View.GONE);
            } else {
                buttonUploadMedia.setVisibility(View.GONE);
                layoutImage.setVisibility(View.VISIBLE);
                
                // The image loads with the application context, and centerCrop fills the cell's
                // square.
                GlideApp.with(MyApplication.getInstance().getAppContext())
                        .load(imageMainUrl)
                        .apply(MyApplication.getInstance().getUserAvatarPlaceHolder())
                        .centerCrop()
                        .into(imageUserAvatar);

                if (isMainAvatar) {
                    imageMainAvatar.setVisibility(View.VISIBLE);
                } else {
                    imageMainAvatar.setVisibility(View.GONE);
                }
            }
            prepareView();
        }

        /**
         * this method prepare UI and resizes the item
         *
         */
        private void prepareView() {
            initializeView();
            resizeItemSize();
        }

        /**
         * this method prepare view, setOnClickListeners
         */
        private void initializeView() {
            // These listeners are set again on every bind and read the holder's current fields, so
            // a recycled holder acts on its newest item.
            buttonUploadMedia.setOnClickListener(view -> {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                listener.onUploadClicked();
            });

            imageUserAvatar.setOnClickListener(view -> {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                ProfileAvatarDialog
                        .getInstance()
                        .showDialog(context, memberProfileImageObj, new ProfileAvatarDialog.OnDismissCallBack() {
                            @Override
                            public void onSetAsMainAvatar() {
                                // The flag is cleared on every item, including the upload cell, so
                                // after the chosen item is set only it is marked main.
                                for (int i = 0; i < getItemCount(); i++) {
                                    getItem(i).setMainAvatar(false);
                                }
                                memberProfileImageObj.setMainAvatar(true);
                                notifyDataSetChanged();
                            }

                            @Override
                            public void onDeleteAvatar() {
                                // The item is removed before the host is told, and the removed
                                // object's main flag is read after removal.
                                remove(memberProfileImageObj);
                                listener.onImageDeleted(memberProfileImageObj);
                                // Index 1 is the first image after the upload cell. For example,
                                // deleting A from [upload, A main, B] leaves [upload, B] with B
                                // main. Deleting A from [upload, A] leaves one cell, and no item
                                // becomes main.
                                if (memberProfileImageObj.getMainAvatar() && getItemCount() > 1) {
                                    getItem(1).setMainAvatar(true);
                                }
                                notifyDataSetChanged();
                            }

                            @Override
                            public void onPreviewAvatar() {
                                listener.onImagePreview();
                            }

                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onDismiss() {

                            }
                        });
            });
        }

        private void resizeItemSize() {
            // The width is split into three cells after subtracting size_30_dp. The int cast
            // applies to the difference, so the division by 3 truncates. For example, a width of
            // 1080 px with the dimension at 90 px gives (1080 - 90) / 3 = 330.
            int size = (int) (MyApplication.getInstance().getScreenWidth() - context.getResources().getDimension(R.dimen.size_30_dp)) / 3;
            // This keeps 90 percent of the cell: 330 * 90 / 100 = 297. Multiplying first keeps
            // precision, since 330 / 100 * 90 would give 270.
            size = size * 90 / 100;
            // Both sides are set to size, so each cell is square.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
            layoutMain.setLayoutParams(params);
        }

    }

    /**
     * onImageDeleted receives the object after it has left the list, and onImagePreview carries no
     * image.
     */
    public interface OnItemClickListener {
        void onUploadClicked();
        void onImageDeleted(MemberProfileImageObj memberProfileImageObj);
        void onImagePreview();
    }
}

/*
 * Lists uploaded media as PostFileObj rows, where the row at position 0 is an upload button and
 * every later row shows a thumbnail, file name, size scaled to B, KB, MB or GB, and extension.
 * bindItemViewHolder passes each non-null item to MediaViewHolder.setDataValue, which copies its
 * values and calls bindItem to pick the thumbnail by file type id. The remove and upload buttons
 * share one debounce timestamp, myLastClickTime, held by the adapter. They report through
 * OnItemClickListener as onMediaRemoved or onUploadClicked. The header and footer hooks return
 * null or do nothing.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import ir.nortatix.ideativity.model.baseObject.PostFileObj;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.constant.ServerConstants;
import ir.nortatix.ideativity.utility.sharedPreference.GetSharedPreference;

public class UploadedMediaAdapter extends BaseAdapter<PostFileObj> {
    /**
     * Time of the last accepted remove or upload tap, in elapsedRealtime milliseconds. One value
     * serves every holder, so a tap on any row blocks taps on all rows for as long as
     * checkLastClickTimeStatus reports it too soon.
     */
    long myLastClickTime = 0;
    public Context context;
    private OnItemClickListener listener;

    public UploadedMediaAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * The footer type goes only to the last position while isFooterAdded is set.
     */
    @Override
    public int getItemViewType(int position) {
        // 2 = footer row, 1 = item row
        return (isLastPosition(position) && isFooterAdded) ?
                2 : 1;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_uploaded_media_post, parent, false);
        final MediaViewHolder holder = new MediaViewHolder(itemView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time because holders are reused across rows; NO_POSITION covers rows
                // no longer in the adapter.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, holder.itemView);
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
        return null;
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MediaViewHolder mediaViewHolder = (MediaViewHolder) viewHolder;
        // The item at position 0 must be non-null even though its data is not shown, since a null
        // item skips bindItem and the upload button would then not be set up.
        PostFileObj obj = getItem(position);
        if (obj != null) {
            mediaViewHolder.setDataValue(obj, context, listener, position);
        }
    }

    @Override
    protected void bindHeaderViewHolder(RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    protected void bindFooterViewHolder(RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    protected void displayLoadMoreFooter() {

    }

    @Override
    public void addFooter() {

    }

    @Override
    protected void displayErrorFooter() {

    }

    /**
     * Inner class so the click handlers can reach the adapter's remove and myLastClickTime.
     */
    @SuppressWarnings("all")
    public class MediaViewHolder extends RecyclerView.ViewHolder {
        private Integer position;
        private PostFileObj postFileObj;
        private Context context;
        private OnItemClickListener listener;
        private Integer postFileId;
        private String postId;
        private Integer fileTypeId;
        private String fileUrl;
        private Long fileSizeInBytes;
        private String fileThumbUrl;
        private Boolean isPostAttachment;
        private String fileName;
        private String videoCapturedImageUrl;
        @BindView(R.id.buttonUploadMedia)
        MaterialRippleLayout buttonUploadMedia;
        @BindView(R.id.layoutItem)
        ConstraintLayout layoutItem;
        @BindView(R.id.imageMedia)
        RoundedImageView imageMedia;
        @BindView(R.id.buttonRemoveMedia)
        LinearLayout buttonRemoveMedia;
        @BindView(R.id.textMediaName)
        TextView textMediaName;
        @BindView(R.id.textMediaSizeCount)
        TextView textMediaSizeCount;
        @BindView(R.id.textMediaSizeType)
        TextView textMediaSizeType;
        @BindView(R.id.textMediaType)
        TextView textMediaType;
        @BindView(R.id.layoutButtonUpload)
        LinearLayout layoutButtonUpload;

        public MediaViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(MediaViewHolder.this, itemView);

        }

        /**
         * Stores the item, the callback and the bind-time position in the holder, then calls
         * bindItem, which works from these copies.
         */
        private void setDataValue(final PostFileObj obj, Context context, OnItemClickListener listener, int position) {
            if (obj != null) {
                postFileObj = obj;
                this.listener = listener;
                this.position = position;
                this.context = context;

                postFileId = obj.getPostFileId();
                postId = obj.getPostId();
                fileTypeId = obj.getFileTypeId();
                fileUrl = obj.getFileUrl();
                fileThumbUrl = obj.getFileThumbUrl();
                isPostAttachment = obj.getPostAttachment();
                fileName = obj.getFileName();
                videoCapturedImageUrl = obj.getVideoCapturedImageUrl();
                fileSizeInBytes = obj.getFileSizeInBytes();
                bindItem();
            }
        }

        public void bindItem() {
            // the first row is the upload button
            if (position == 0) {
                buttonUploadMedia.setVisibility(View.VISIBLE);
                layoutItem.setVisibility(View.GONE);
            } else {
                buttonUploadMedia.setVisibility(View.GONE);
                layoutItem.setVisibility(View.VISIBLE);

                textMediaName.setText(fileName);
                // Same truncating scale as the file list: 800 bytes stays "800" "B", while
                // 2,097,152 bytes gives K = 2048 and M = 2, so it shows "2" "MB".
                long K = fileSizeInBytes / 1024;
                long M = K / 1024;
                long G = M / 1024;
                String stringFileSize;
                String stringFileSizeTag;
                if (fileSizeInBytes < 1024) {
                    stringFileSize = String.valueOf(fileSizeInBytes);
                    stringFileSizeTag = "B";
                } else if (K < 1024) {
                    stringFileSize = String.valueOf(K);
                    stringFileSizeTag = "KB";
                } else if (M < 1024) {
                    stringFileSize = String.valueOf(M);
                    stringFileSizeTag = "MB";
                } else {
                    stringFileSize = String.valueOf(G);
                    stringFileSizeTag = "GB";
                }
                textMediaSizeType.setText(stringFileSizeTag);
                textMediaSizeCount.setText(stringFileSize);
                textMediaType.setText(AppUtility.getInstance().getExtensionWithOutDot(fileUrl));
                // 1 = image, 2 = video, 3 = audio
                switch (fileTypeId) {
                    case ServerConstants.PostFileType.IMAGE:
                        // Images and videos both load from fileUrl with the application context;
                        // only the placeholder options from MyApplication differ.
                        GlideApp.with(MyApplication.getInstance().getAppContext())
                                .load(fileUrl)
                                .apply(MyApplication.getInstance().getImageMediaPlaceHolder())
                                .into(imageMedia);
                        break;
                    case ServerConstants.PostFileType.VIDEO:
                        GlideApp.with(MyApplication.getInstance().getAppContext())
                                .load(fileUrl)
                                .apply(MyApplication.getInstance().getVideoMediaPlaceHolder())
                                .into(imageMedia);
                        break;
                    case ServerConstants.PostFileType.AUDIO:
                        // Clearing first cancels any Glide load still pending for this reused
                        // view, which could otherwise replace the audio placeholder when it
                        // finishes.
                        GlideApp.with(MyApplication.getInstance().getAppContext()).clear(imageMedia);
                        // The dark-mode setting picks which audio placeholder drawable is shown.
                        if (GetSharedPreference.getInstance().isDarkMode(MyApplication.getInstance().getApplicationContext())) {
                            imageMedia.setImageResource(R.drawable.ic_place_holder_audio_media_dark);
                        } else {
                            imageMedia.setImageResource(R.drawable.ic_place_holder_audio_media);
                        }
                        break;
                }
            }
            // Runs for both branches, so both buttons get listeners whichever one is visible.
            prepareView();
        }

        private void prepareView() {
            initializeView();
        }

        private void initializeView() {
            buttonRemoveMedia.setOnClickListener((v) -> {
                // A tap too close to the last accepted one is dropped. Otherwise the time is
                // recorded before acting, so a quick second tap is ignored.
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                    return;
                }
                myLastClickTime = SystemClock.elapsedRealtime();
                // The item leaves the adapter's list before the listener is told about it.
                remove(postFileObj);
                listener.onMediaRemoved(postFileObj);
            });

            buttonUploadMedia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                        return;
                    }
                    myLastClickTime = SystemClock.elapsedRealtime();
                    // Upload taps only notify the listener; the adapter's list is not changed
                    // here.
                    listener.onUploadClicked();
                }
            });
        }

        /**
         * Sets the height of the upload button layout and the image to a third of the screen width
         * less size_30_dp, scaled to 90 percent, using integer division. For a 1080 px width and a
         * 90 px dimension: (int)(1080 - 90) = 990, 990 / 3 = 330, 330 * 90 = 29700, and 29700 /
         * 100 = 297 px. The LayoutParams types must match each view's parent layout.
         */
        private void resizeItemSize() {
            final int imageSize = (int) (MyApplication.getInstance().getScreenWidth() - context.getResources().getDimension(R.dimen.size_30_dp)) / 3 * 90 / 100;
            FrameLayout.LayoutParams lpItem = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageSize);
            ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageSize);
            layoutButtonUpload.setLayoutParams(lpItem);
            imageMedia.setLayoutParams(lp);
        }
    }

    /**
     * Callbacks for a removed item and for a tap on the upload row.
     */
    public interface OnItemClickListener {
        void onMediaRemoved(PostFileObj post);

        void onUploadClicked();
    }
}

/*
 * Shows a list of PostFileObj uploads, one row each, with the file name, the size scaled to B, KB,
 * MB or GB, and the extension taken from the file URL. Rows are created and filled through the
 * BaseAdapter hooks createItemViewHolder and bindItemViewHolder, which hand each item to
 * FileViewHolder.setDataValue. The header and footer hooks return null or do nothing. A tap on a
 * row's remove button takes the item out of the adapter with remove, then reports it through
 * OnItemClickListener.onMediaRemoved.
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
import ir.nortatix.ideativity.model.baseObject.PostFileObj;
import ir.nortatix.ideativity.utility.AppUtility;

public class UploadedFileAdapter extends BaseAdapter<PostFileObj> {
    public Context context;
    /**
     * Callback handed to every holder for removals; row taps go instead to the inherited
     * onItemClickListener.
     */
    private OnItemClickListener listener;

    public UploadedFileAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Only the last position is given the footer type, and only while the inherited isFooterAdded
     * flag is set.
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
                .inflate(R.layout.item_uploaded_file_post, parent, false);
        final FileViewHolder holder = new FileViewHolder(itemView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not when the holder is made, because
                // a holder is reused for other rows. NO_POSITION means the row has no adapter
                // position, for example just after removal.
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
        FileViewHolder fileViewHolder = (FileViewHolder) viewHolder;
        // A null item skips binding, so the holder keeps whatever it showed before.
        PostFileObj obj = getItem(position);
        if (obj != null) {
            fileViewHolder.setDataValue(obj, context, listener, position);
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
     * Declared as an inner class so its click handler can call the enclosing adapter's remove.
     */
    @SuppressWarnings("all")
    public class FileViewHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.buttonRemoveFile)
        LinearLayout buttonRemoveFile;
        @BindView(R.id.textFileName)
        TextView textFileName;
        @BindView(R.id.textFileSizeCount)
        TextView textFileSizeCount;
        @BindView(R.id.textFileSizeType)
        TextView textFileSizeType;
        @BindView(R.id.textFileType)
        TextView textFileType;

        public FileViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(FileViewHolder.this, itemView);
        }

        /**
         * Copies the item's values into holder fields, then draws them with bindItem, which reads
         * those fields rather than obj.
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
            textFileName.setText(fileName);
            // Integer division truncates at each step. For example, 5,300,000 bytes gives K = 5175
            // and M = 5, so the branches below pick "5" with "MB", while 1,536 bytes shows as "1"
            // "KB".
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
            textFileSizeType.setText(stringFileSizeTag);
            textFileSizeCount.setText(stringFileSize);
            textFileType.setText(AppUtility.getInstance().getExtensionWithOutDot(fileUrl));

            prepareView();
        }

        private void prepareView() {
            initializeView();
        }

        private void initializeView() {
            // The click listener is set again on every bind, replacing the old one. It reads
            // postFileObj when tapped, so it acts on the item bound last.
            buttonRemoveFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item leaves the adapter's list before the callback hears of it.
                    remove(postFileObj);
                    listener.onMediaRemoved(postFileObj);
                }
            });
        }
    }

    /**
     * Receives each PostFileObj removed from the list by its row's remove button.
     */
    public interface OnItemClickListener {
        void onMediaRemoved(PostFileObj post);
    }
}

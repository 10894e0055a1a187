/*
 * Shows a post's attached files as RecyclerView rows, each with a name, size, extension and a
 * single button that downloads, cancels or opens the file. The adapter inflates rows and forwards
 * row clicks to the item click listener it inherits, while bindItemViewHolder hands each non-null
 * item to FileViewHolder.setDataValue. That method copies the item's fields into the holder.
 * bindItem then fills the views and decides from local storage whether the file is already
 * downloaded, and prepareView wires the button and adds a progress bar. Download state lives in
 * the holder's isDownloaded and isDownloading flags, which the button handler and the
 * DownloadUtility callbacks update together.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.baseAdapter.BaseAdapter;
import ir.nortatix.ideativity.controller.ui.component.progressBar.CustomProgressBar;
import ir.nortatix.ideativity.model.baseObject.PostFileObj;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.DownloadUtility;
import ir.nortatix.ideativity.utility.StorageUtility;

public class PostFileAdapter extends BaseAdapter<PostFileObj> {

    public Context context;
    public Fragment fragment;
    /**
     * Request code sent with the permission request in verifyStoragePermissions; the array below
     * lists the two permissions asked for.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE" };
    /**
     * Time of the last accepted button click. It is an adapter field, so the download buttons of
     * every row share it.
     */
    long myLastClickTime = 0;

    public PostFileAdapter(Context context, Fragment fragment) {

        this.context = context;
        this.fragment = fragment;

    }

    @Override
    public int getItemViewType(int position) {

        // View type 2 marks the last position only while the base adapter reports a footer added;
        // every other row is type 1.
        return (isLastPosition(position) && isFooterAdded) ? 2 : 1;

    }

    @Override
    public void addFooter() {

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

        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_uploaded_file_post, parent, false);
        final FileViewHolder holder = new FileViewHolder(view);
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The position is read at click time rather than captured when the holder is
                // created, since the holder is reused for different rows. Clicks are dropped when
                // the holder has no current adapter position or when no listener is set.
                int position = holder.getAdapterPosition();

                if (position != RecyclerView.NO_POSITION && onItemClickListener != null) {

                    onItemClickListener.onItemClick(position, holder.itemView);

                }

            }

        });

        return holder;

    }

    @Override
    protected void bindHeaderViewHolder(RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    protected void bindFooterViewHolder(RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    protected void bindItemViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {


        FileViewHolder holder = ((FileViewHolder) viewHolder);
        // A null item skips binding, so the holder keeps showing whatever it was last bound to.
        PostFileObj data = getItem(position);

        if (data != null) {

            holder.setDataValue(data, context, position);

        }

    }

    @Override
    protected void displayLoadMoreFooter() {

    }

    @Override
    protected void displayErrorFooter() {

    }

    /**
     * Non-static inner class, so its handlers can read the adapter's fragment and the shared
     * myLastClickTime.
     */
    public class FileViewHolder extends RecyclerView.ViewHolder {

        private Integer position;
        private Context context;
        /**
         * downloadUtility is assigned only when a download starts, and isDownloading becomes true
         * in that same step, so the cancel branch runs only after it has been set.
         */
        DownloadUtility downloadUtility;
        boolean isDownloaded = false, isDownloading = false;
        /**
         * Copied from the bound PostFileObj on each setDataValue call, so they describe the row's
         * current item.
         */
        private String
                fileUrl,
                postId,
                fileThumbUrl,
                fileName,
                videoCapturedImageUrl;
        private Long
                fileSizeInBytes;
        private Integer
                postFileId,
                fileTypeId;
        private Boolean
                isPostAttachment;

        private PostFileObj postFileObj;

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

        @BindView(R.id.buttonDownloadOpen)
        ConstraintLayout buttonDownloadOpen;

        @BindView(R.id.customProgressBar)
        LinearLayout customProgressBar;

        @BindView(R.id.imageDownloadRemove)
        ImageView imageDownloadRemove;

        CustomProgressBar progressBar;

        public FileViewHolder(View itemView) {

            super(itemView);

            ButterKnife.bind(this, itemView);

        }

        /**
         * Stores the item, its position and the context before bindItem runs, because bindItem and
         * the click handler read these fields instead of taking parameters.
         */
        private void setDataValue(PostFileObj postFileObj, 
        Context context, int position) {
            
            if (postFileObj != null) {

                this.postFileObj = postFileObj;
                this.position = position;
                this.context = context;

                postFileId = postFileObj.getPostFileId();
                postId = postFileObj.getPostId();
                fileTypeId = postFileObj.getFileTypeId();
                fileUrl = postFileObj.getFileUrl();
                fileThumbUrl = postFileObj.getFileThumbUrl();
                isPostAttachment = postFileObj.getPostAttachment();
                fileName = postFileObj.getFileName();
                videoCapturedImageUrl = postFileObj.getVideoCapturedImageUrl();
                fileSizeInBytes = postFileObj.getFileSizeInBytes();
                
                bindItem();
                
            }

        }

        //set values to all fields
        public void bindItem() {

            // The remove button is hidden on every bind, and nothing in this adapter makes it
            // visible again.
            buttonRemoveFile.setVisibility(View.GONE);
            textFileName.setText(fileName);

            // Unboxing the Long requires fileSizeInBytes to be non-null. Each unit is the previous
            // one divided by 1024, so Gb is computed even when a smaller unit is shown.
            long bytes = fileSizeInBytes;
            long KB = (bytes / 1024);
            long Mb = (KB / 1024);
            long Gb = (Mb / 1024);
            String fileSizeCount, fileSizeType;

            // The cut-offs and each step use 1024 with integer truncation. For
            // example, 1,500,000 bytes gives KB = 1464 (at least 1024), then Mb = 1, so the row
            // shows "1 MB".
            if (bytes < 1024) {

                fileSizeCount = String.valueOf(bytes);
                fileSizeType = "B";

            } else if (KB < 1024) {

                fileSizeCount = String.valueOf(KB);
                fileSizeType = "KB";

            } else if (Mb < 1024) {

                fileSizeCount = String.valueOf(Mb);
                fileSizeType = "MB";

            } else {

                fileSizeCount = String.valueOf(Gb);
                fileSizeType = "GB";

            }

            textFileSizeType.setText(fileSizeType);
            textFileSizeCount.setText(fileSizeCount);
            // The type label is the extension taken from fileUrl, not from fileName.
            textFileType.setText(AppUtility.getInstance().getExtensionWithOutDot(fileUrl));

            // The progress bar starts hidden and is shown only by progress updates from a running
            // download.
            customProgressBar.setVisibility(View.GONE);

            // The downloaded state depends only on whether storage holds a file with the item's
            // name. It decides the icon and whether the first click opens or downloads the file.
            if (StorageUtility.isFileExists(postFileObj.getFileName())) {
                isDownloaded = true;
                imageDownloadRemove.setImageResource(R.drawable.ic_uploaded_file);
            } else {
                isDownloaded = false;
                imageDownloadRemove.setImageResource(R.drawable.ic_download_file);
            }

            prepareView();

        }
        
        /**
         * initializeView runs before progressBar is assigned, but the listeners read progressBar
         * only when they fire, which is after this method has set it.
         */
        private void prepareView() {

            initializeView();

            progressBar = new CustomProgressBar(context, 2);
            customProgressBar.addView(progressBar);
            progressBar.setProgress(0);

        }
        
        private void initializeView() {

            // One button handles three states, checked in order: a downloaded file is opened, a
            // running download is cancelled and the row reset, and otherwise a download starts
            // after the permission check.
            buttonDownloadOpen.setOnClickListener(view -> {

                // Clicks for which the utility's check against myLastClickTime returns true are
                // ignored. Only accepted clicks update the timestamp.
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {

                    return;

                }

                myLastClickTime = SystemClock.elapsedRealtime();

                if (isDownloaded) {

                    AppUtility.getInstance().openFile(fragment, StorageUtility.getFile(postFileObj.getFileName()));

                } else if (isDownloading) {

                    // The icon, bar and progress are reset before cancel(false) is called, and
                    // isDownloading is cleared so the next click starts a new download.
                    imageDownloadRemove.setImageResource(R.drawable.ic_download_file);
                    customProgressBar.setVisibility(View.GONE);
                    progressBar.setProgress(0);
                    downloadUtility.cancel(false);
                    isDownloading = false;

                } else {

                    // If a permission is missing, it is requested and this click does nothing
                    // more; both flags stay false.
                    if (verifyStoragePermissions()) {

                        // isDownloading and the close icon are set before the task is created, so
                        // a click while the download runs takes the cancel branch.
                        isDownloading = true;
                        imageDownloadRemove.setImageResource(R.drawable.ic_close_toolbar_search);
                        downloadUtility = new DownloadUtility(context, fileName, fileTypeId, new DownloadUtility.downloadEventListener() {
                            @Override
                            public void onDownloadStarted() {

                            }

                            @Override
                            public void onDownloadFinished(String path) {

                                // Marks the file as downloaded, so the next click opens the file
                                // that StorageUtility finds by name.
                                isDownloading = false;
                                isDownloaded = true;
                                imageDownloadRemove.setImageResource(R.drawable.ic_uploaded_file);
                                progressBar.setProgress(100);
                                customProgressBar.setVisibility(View.GONE);

                            }

                            @Override
                            public void onProgressUpdated(int progress) {

                                // Each update also makes the bar visible, which is how it appears
                                // after being hidden at bind time.
                                progressBar.setProgress(progress);
                                customProgressBar.setVisibility(View.VISIBLE);

                            }

                            @Override
                            public void onError(String message) {

                                // The flag is cleared and the row is reset to idle, so the next
                                // click starts the download again.
                                isDownloading = false;
                                imageDownloadRemove.setImageResource(R.drawable.ic_download_file);
                                customProgressBar.setVisibility(View.GONE);
                                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();

                            }
                        });

                        // The file URL goes to execute, while the name and type id were given to
                        // the constructor.
                        downloadUtility.execute(fileUrl);

                    }

                }

            });

        }

        /**
         * Returns true only when both read and write storage permissions are granted to the
         * application context. Otherwise it asks for both through the fragment's activity with
         * REQUEST_EXTERNAL_STORAGE and returns false. requireActivity throws IllegalStateException
         * if the fragment is not attached.
         */
        public boolean verifyStoragePermissions() {
            // Check if we have write or read permission
            int writePermission = ActivityCompat.checkSelfPermission(MyApplication.getInstance().getAppContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int readPermission = ActivityCompat.checkSelfPermission(MyApplication.getInstance().getAppContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE);

            if (writePermission != PackageManager.PERMISSION_GRANTED || readPermission != PackageManager.PERMISSION_GRANTED) {
                // We don't have permission so prompt the user
                ActivityCompat.requestPermissions(
                        fragment.requireActivity(),
                        PERMISSIONS_STORAGE,
                        REQUEST_EXTERNAL_STORAGE
                );
                return false;
            }
            return true;
        }

    }

}

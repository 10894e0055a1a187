/*
 * Lists a group's files in a RecyclerView through BaseAdapter. Each row shows a file's name, size
 * and extension and offers one button that downloads the file, cancels a running download, or
 * opens a copy already in storage. bindItemViewHolder hands each item to MembersViewHolder.bind,
 * which formats the size, checks storage for the file and rewires the button. Download state lives
 * in the holder's flags and its DownloadUtility rather than in the item. A footer is a blank
 * GroupFilesObj appended to the list and reported as view type 2.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.Manifest;
import android.app.Activity;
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

import androidx.annotation.NonNull;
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
import ir.nortatix.ideativity.model.baseObject.GroupFilesObj;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.DownloadUtility;
import ir.nortatix.ideativity.utility.StorageUtility;
import java.util.Objects;

@SuppressWarnings({"BooleanMethodIsAlwaysInverted", "FieldCanBeLocal"})
public class GroupFilesAdapter extends BaseAdapter<GroupFilesObj> {

    // One timestamp shared by every row of this adapter, so a tap on one row's button can suppress
    // a tap on another row's button. A true result from checkLastClickTimeStatus for this value
    // makes the click handler return early.
    long myLastClickTime = 0;

    // Used by the holders to build the progress bar and DownloadUtility and to show error toasts;
    // fragment is used to open files and to request permissions.
    public Context context;
    public Fragment fragment;
    public Activity activity;

    private FooterViewHolder footerViewHolder;

    // Request code passed with the storage permission request. The request goes through the
    // fragment's activity, so the result is delivered to that activity rather than to this
    // adapter.
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    // Both permissions are asked for in one request whenever either of them is missing.
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public GroupFilesAdapter(Context context, Fragment fragment, Activity activity) {
        this.context = context;
        this.fragment = fragment;
        this.activity = activity;
    }

    // This adapter has no header, so there is nothing to bind and createHeaderViewHolder returns
    // null.
    @Override
    protected void bindHeaderViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder) {

    }

    // Only the last position can be a footer, and only after addFooter has set isFooterAdded;
    // every other position is an ordinary file row.
    @Override
    public int getItemViewType(int position) {
        // 2 = footer, 1 = item
        return (isLastPosition(position) && isFooterAdded) ? 2 : 1;
    }

    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(@NonNull final ViewGroup parent) {
        return null;
    }


    // The click listener is attached once when the holder is created, so it reads the adapter
    // position at tap time. NO_POSITION, which a holder can report while it is being removed, is
    // ignored.
    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(@NonNull final ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_uploaded_file_post, parent, false);

        final MembersViewHolder holder = new MembersViewHolder(view);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, holder.itemView);
                }
            }
        });
        return holder;
    }

    @Override
    protected RecyclerView.ViewHolder createFooterViewHolder(@NonNull ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_footer, parent, false);
        return new FooterViewHolder(view);
    }

    // getItem can return null, and then bind is skipped and the row keeps the views from its
    // previous binding.
    @Override
    protected void bindItemViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position) {
        MembersViewHolder holder = (MembersViewHolder) viewHolder;
        GroupFilesObj item = getItem(position);
        if (item != null) {
            holder.bind(item, context, position);
        }
    }

    @Override
    protected void bindFooterViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder) {
        footerViewHolder = (FooterViewHolder) viewHolder;

    }

    // The flag is set before add so that the appended blank item is already treated as the footer
    // when the list lays out its last position.
    @Override
    public void addFooter() {
        isFooterAdded = true;
        add(new GroupFilesObj());
    }

    // Error and load-more footer states change nothing in this adapter.
    @Override
    protected void displayErrorFooter() {

    }

    @Override
    protected void displayLoadMoreFooter() {

    }


    // The footer layout has no bound fields, so ButterKnife.bind has nothing to assign here.
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(@NonNull final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    // A non-static inner class, so every holder reads and writes the adapter's context, fragment
    // and shared myLastClickTime.
    public class MembersViewHolder extends RecyclerView.ViewHolder {

        /**
         * These fields are filled by ButterKnife.bind in the constructor, through the generated
         * binding class.
         */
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

        /**
         * These flags belong to the holder, not to the item. bind resets isDownloaded from storage,
         * and isDownloading when the holder shows another file.
         */
        boolean isDownloaded = false;
        boolean isDownloading = false;
        /**
         * Created lazily by prepareView and then kept for the holder's lifetime.
         */
        CustomProgressBar progressBar;
        /**
         * The download most recently started from this holder. It is replaced on each new start
         * and used to cancel a running download.
         */
        DownloadUtility downloadUtility;
        /**
         * The item currently shown. The button's listener reads this field at tap time, so a tap
         * always acts on the file the row shows now.
         */
        GroupFilesObj groupFilesObj;

        public MembersViewHolder(@NonNull final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * A null item leaves the row unchanged. Otherwise the row's text, icon and listener are
         * all rebuilt for the new item.
         */
        public void bind(GroupFilesObj groupFilesObj, Context context, int position) {

            if (groupFilesObj != null) {

                // A holder reused for another file stops the download it was showing.
                if (isDownloading && !Objects.equals(this.groupFilesObj.getFileUrl(), groupFilesObj.getFileUrl())) {
                    downloadUtility.cancel(false);
                    isDownloading = false;
                }
                // The new item is stored only after the URL comparison above, which still needs
                // the old one.
                this.groupFilesObj = groupFilesObj;

                // This list never offers removing a file, so the remove button is hidden on every
                // bind.
                buttonRemoveFile.setVisibility(View.GONE);

                textFileName.setText(groupFilesObj.getFileName());

                // Integer division by 1024, with units switching at 1024. So 1,024 bytes shows as
                // 1 KB. 5,000,000 bytes gives kb 4882 and mb 4, shown as 4 MB.
                long kb = groupFilesObj.getFileSizeInBytes() / 1024;
                long mb = kb / 1024;
                long gb = mb / 1024;
                String sizeCount;
                String sizeType;
                // Values under 1024 bytes are shown as they are; for example, 800 bytes shows as
                // 800 B.
                if (groupFilesObj.getFileSizeInBytes() < 1024) {
                    sizeCount = String.valueOf(groupFilesObj.getFileSizeInBytes());
                    sizeType = "B";
                } else {
                    if (kb < 1024) {
                        sizeCount = String.valueOf(kb);
                        sizeType = "KB";
                    } else {
                        if (mb < 1024) {
                            sizeCount = String.valueOf(mb);
                            sizeType = "MB";
                        } else {
                            // Anything from 1024 MB up is shown in GB with no further unit. For
                            // example, 3,221,225,472 bytes gives kb 3,145,728, mb 3072 and gb 3,
                            // shown as 3 GB.
                            sizeCount = String.valueOf(gb);
                            sizeType = "GB";
                        }
                    }
                }

                textFileSizeType.setText(sizeType);
                textFileSizeCount.setText(sizeCount);

                // The extension is taken from the file URL, not from the file name.
                textFileType.setText(AppUtility.getInstance().getExtensionWithOutDot(groupFilesObj.getFileUrl()));

                // The bar is hidden on every bind. If a download is still running, the next
                // onProgressUpdated call makes it visible again.
                customProgressBar.setVisibility(View.GONE);

                // The stored copy is looked up by file name alone, so any stored file with this
                // name marks the row as downloaded.
                if (StorageUtility.isFileExists(groupFilesObj.getFileName())) {
                    isDownloaded = true;
                    imageDownloadRemove.setImageResource(R.drawable.ic_uploaded_file);
                } else {
                    isDownloaded = false;
                    imageDownloadRemove.setImageResource(R.drawable.ic_download_file);
                }

                prepareView();
            }
        }

        /**
         * Runs on every bind. The CustomProgressBar is added to the container once per holder and
         * reused on later binds.
         */
        private void prepareView() {
            // The button listener is replaced on every bind rather than added to, so a reused
            // holder never keeps the listener from its previous file.
            initializeView();

            if (progressBar == null) {
                // The bar is built from the adapter's context and added to the container only on
                // the first bind; later binds reuse it.
                progressBar = new CustomProgressBar(context, 2);
                customProgressBar.addView(progressBar);
            }
            progressBar.setProgress(0);
        }

        /**
         * One listener picks among three actions from the holder's flags: open the stored file,
         * cancel the running download, or start a new one. All the flags and fields are read when
         * the tap happens, not when the listener is created.
         */
        private void initializeView() {

            buttonDownloadOpen.setOnClickListener(v -> {

                // Taps that come too soon after the last accepted tap on any row of this adapter
                // are dropped. Only an accepted tap updates the shared timestamp.
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();

                if (isDownloaded) {
                    AppUtility.getInstance().openFile(fragment, StorageUtility.getFile(groupFilesObj.getFileName()));
                } else {
                    // A cancel resets the icon and the progress bar first and then stops the
                    // download, leaving the row ready to start again.
                    if (isDownloading) {
                        imageDownloadRemove.setImageResource(R.drawable.ic_download_file);
                        customProgressBar.setVisibility(View.GONE);
                        progressBar.setProgress(0);
                        downloadUtility.cancel(false);
                        isDownloading = false;
                    } else {
                        // When a permission is missing, a request is made and nothing starts; the
                        // user has to tap again after granting it.
                        if (verifyStoragePermissions()) {

                            // The flag is set before the download is built, so a second tap on the
                            // button cancels it instead of starting another.
                            isDownloading = true;
                            imageDownloadRemove.setImageResource(R.drawable.ic_close_toolbar_search);

                            // The file name and type id are given when the download is built, and
                            // the URL only when it is executed below. The listener updates this
                            // holder's views directly.
                            downloadUtility = new DownloadUtility(
                                    context,
                                    groupFilesObj.getFileName(),
                                    groupFilesObj.getFileTypeId(),
                                    new DownloadUtility.downloadEventListener() {
                                        @Override
                                        public void onDownloadStarted() {

                                        }

                                        @Override
                                        public void onDownloadFinished(String filePath) {
                                            // Flipping both flags makes the next tap open the file
                                            // instead of downloading it again.
                                            isDownloading = false;
                                            isDownloaded = true;
                                            imageDownloadRemove.setImageResource(R.drawable.ic_uploaded_file);
                                            progressBar.setProgress(100);
                                            customProgressBar.setVisibility(View.GONE);
                                        }

                                        @Override
                                        public void onProgressUpdated(final int progressPercentage) {
                                            // onDownloadStarted does nothing, so the bar first
                                            // becomes visible with the first progress update.
                                            progressBar.setProgress(progressPercentage);
                                            customProgressBar.setVisibility(View.VISIBLE);
                                        }

                                        @Override
                                        public void onError(String message) {
                                            // The flag is cleared and the download icon and an
                                            // empty, hidden progress bar are put back.
                                            isDownloading = false;
                                            imageDownloadRemove.setImageResource(R.drawable.ic_download_file);
                                            customProgressBar.setVisibility(View.GONE);
                                            progressBar.setProgress(0);
                                            // The message from the download is shown to the user
                                            // as-is.
                                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                                        }
                                    });
                            downloadUtility.execute(groupFilesObj.getFileUrl());
                        }
                    }
                }

            });
        }

        /**
         * Returns true only when both read and write storage are granted. Otherwise it requests
         * both and returns false at once, without waiting for the user's answer. The checks use
         * the application context, and fragment.requireActivity throws if the fragment is not
         * attached.
         */
        public boolean verifyStoragePermissions() {

            // Check if we have read and write permission
            int storagePermissionWrite = ActivityCompat.checkSelfPermission(
                    MyApplication.getInstance().getAppContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE
            );
            int storagePermissionRead = ActivityCompat.checkSelfPermission(
                    MyApplication.getInstance().getAppContext(), Manifest.permission.READ_EXTERNAL_STORAGE
            );

            if (storagePermissionWrite != PackageManager.PERMISSION_GRANTED
                    || storagePermissionRead != PackageManager.PERMISSION_GRANTED) {
                // We don't have permission so prompt the user

                ActivityCompat.requestPermissions(
                        fragment.requireActivity(),
                        PERMISSIONS_STORAGE,
                        REQUEST_EXTERNAL_STORAGE
                );
                return false;
            } else
                return true;
        }
    }
}

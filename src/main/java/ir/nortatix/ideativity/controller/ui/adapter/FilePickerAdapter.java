/*
 * Shows local media files as a grid of square thumbnails and tracks which ones the user picks.
 * createItemViewHolder inflates each row, and bindItemViewHolder hands each File to
 * ViewHolder.bind, which loads the thumbnail by file type and draws a numbered badge from the
 * shared selectedFiles list. A tap on a thumbnail applies the rules of the current pickerType: a
 * per-type size limit, a cap on the selection count, and a measured resized copy for images.
 * Accepted taps go to listener.OnClicked, and then notifyDataSetChanged redraws every row so badge
 * numbers and markers stay consistent.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.baseAdapter.BaseAdapter;
import ir.nortatix.ideativity.controller.ui.component.customGlide.GlideApp;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.constant.AppConstants;
import ir.nortatix.ideativity.utility.constant.ServerConstants;
import ir.nortatix.ideativity.utility.sharedPreference.GetSharedPreference;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.echodev.resizer.Resizer;

/**
 * Selection state lives only in this adapter. A file's badge number is its 1-based position in
 * selectedFiles, so the order of taps decides the numbering.
 */
public class FilePickerAdapter extends BaseAdapter<File> {

    /**
     * Called once for every accepted tap, whether the tap adds a file or removes it.
     */
    private OnItemClickListener listener;
    /**
     * Compared with AppConstants.CropperType MEDIA_PICKER, FEEDBACK_PICKER and MESSAGE_PICKER.
     * With any other value, every tap is forwarded without checks.
     */
    private int pickerType;
    /**
     * Kept in tap order. bind finds entries with ==, while contains and remove use File.equals,
     * which compares path names.
     */
    private List<File> selectedFiles = new ArrayList<>();
    /**
     * Selection cap in MEDIA_PICKER and FEEDBACK_PICKER modes. When the list size equals it, every
     * row hides its unselected marker.
     */
    private int maxItemCanSelect;

    /**
     * context is used for Glide loads and the Resizer. activity supplies the error strings and
     * hosts the snackbars.
     */
    public Context context;
    public Activity activity;

    public FilePickerAdapter(Context context, Activity activity, int pickerType, int maxItemCanSelect, OnItemClickListener listener) {
        this.context = context;
        this.activity = activity;
        this.listener = listener;
        this.pickerType = pickerType;
        this.maxItemCanSelect = maxItemCanSelect;
    }

    /**
     * Gets the same call for a select and a deselect, so a receiver that needs to know which
     * happened must track the toggle itself.
     */
    public interface OnItemClickListener {
        void OnClicked(File file);
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 2 only for the last row while isFooterAdded is set, and 1 for every other row.
        return (isLastPosition(position) && isFooterAdded) ? 2 : 1;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row itself. Passing parent still
        // lets the layout's root params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file_picker, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, since the position at bind time can be stale
                // after changes to the list. NO_POSITION means the row is being removed or laid
                // out and has no valid position.
                int position = holder.getAdapterPosition();
                // This is the inherited onItemClickListener, separate from the constructor's
                // listener. Taps on imageMedia are consumed by its own listener in bind and do not
                // reach this one.
                if (position != RecyclerView.NO_POSITION && onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, holder.itemView);
                }
            }
        });
        return holder;
    }

    @Override
    protected RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // A null item is skipped, so a recycled holder keeps whatever it showed before.
        File file = getItem(position);
        if (file != null)
            holder.bind(file, context, position);
    }

    @Override
    protected void bindFooterViewHolder(RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    protected void bindHeaderViewHolder(RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    protected void displayLoadMoreFooter() {

    }

    @Override
    protected void displayErrorFooter() {

    }

    @Override
    public void addFooter() {

    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageMedia)
        ImageView imageMedia;
        @BindView(R.id.imageVideo)
        ImageView imageVideo;
        @BindView(R.id.imageUnselected)
        ImageView imageUnselected;
        @BindView(R.id.layoutSelectedNumber)
        LinearLayout layoutSelectedNumber;
        @BindView(R.id.textSelectedNumber)
        TextView textSelectedNumber;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Called on every rebind of a recycled holder, so each view state that varies between rows
         * is set again here. The click listener captures this bind's file.
         */
        public void bind(File file, Context context, int position) {

            if (file != null) {

                // The thumbnail side is 23% of the screen width, using integer math. For example,
                // a width of 1080 gives 1080*23/100 = 248 px.
                int imageMediaWidth = (MyApplication.getInstance().getScreenWidth() * 23) / 100;

                // New params replace the ones from the XML on every bind, which requires
                // imageMedia's parent to be a ConstraintLayout.
                ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(imageMediaWidth, imageMediaWidth);
                imageMedia.setLayoutParams(lp);

                // For a type outside the four cases below, imageMedia and imageVideo keep their
                // state from the row's previous use.
                int fileType = AppUtility.getInstance().getFileType(file.getAbsolutePath());

                switch (fileType) {

                    case ServerConstants.PostFileType.IMAGE:
                        // Every branch sets imageVideo's visibility because holders are reused.
                        // Only VIDEO shows the overlay.
                        imageVideo.setVisibility(View.GONE);
                        // Loads the file itself, cropped to the square, with a 500 ms cross-fade.
                        GlideApp
                                .with(context)
                                .load(file.getAbsoluteFile())
                                .centerCrop()
                                .transition(DrawableTransitionOptions.withCrossFade(500))
                                .into(imageMedia);
                        break;

                    case ServerConstants.PostFileType.VIDEO:
                        imageVideo.setVisibility(View.VISIBLE);
                        GlideApp
                                .with(context)
                                .load(file.getAbsoluteFile())
                                .centerCrop()
                                .transition(DrawableTransitionOptions.withCrossFade(500))
                                .into(imageMedia);
                        break;

                    case ServerConstants.PostFileType.AUDIO:
                        imageVideo.setVisibility(View.GONE);
                        // Cancels any pending Glide load into this view, so an image requested for
                        // the row's earlier file cannot later overwrite the audio placeholder.
                        GlideApp.with(context).clear(imageMedia);
                        // The dark-mode placeholder is chosen at each bind, so a theme change
                        // shows on the next redraw.
                        if (GetSharedPreference.getInstance().isDarkMode(MyApplication.getInstance().getApplicationContext())) {
                            imageMedia.setImageResource(R.drawable.ic_place_holder_audio_media_dark);
                        } else {
                            imageMedia.setImageResource(R.drawable.ic_place_holder_audio_media);
                        }
                        break;

                    case ServerConstants.PostFileType.GIF:
                        imageVideo.setVisibility(View.GONE);
                        GlideApp
                                .with(context)
                                .load(file.getAbsoluteFile())
                                .centerCrop()
                                .transition(DrawableTransitionOptions.withCrossFade(500))
                                .into(imageMedia);
                        break;
                }


                // Scans selectedFiles by reference to find the badge number. For [a, b, c] and
                // file b, selectedIndex is 2. The loop does not stop early, so if a file appears
                // twice the last match wins.
                boolean isSelected = false;
                int selectedIndex = 0;
                for (int i = 0; i < selectedFiles.size(); i++) {

                    if (selectedFiles.get(i) == file) {
                        isSelected = true;
                        selectedIndex = i + 1;
                    }
                }


                if (pickerType == AppConstants.CropperType.MEDIA_PICKER || pickerType == AppConstants.CropperType.FEEDBACK_PICKER) {
                    imageUnselected.setVisibility(View.VISIBLE);
                }

                // A selected row shows its number and hides the empty marker. An unselected row
                // does the opposite, which overrides the visibility set just above.
                if (isSelected) {
                    textSelectedNumber.setText(String.valueOf(selectedIndex));
                    layoutSelectedNumber.setVisibility(View.VISIBLE);
                    imageUnselected.setVisibility(View.GONE);
                } else {
                    layoutSelectedNumber.setVisibility(View.GONE);
                    imageUnselected.setVisibility(View.VISIBLE);
                }

                // Once the cap is reached, no row shows the empty marker, which signals that
                // nothing more can be added. For example, with a cap of 4 and 4 picked, only the
                // badges remain. With a cap of 0 and an empty list, the marker is hidden too.
                if (selectedFiles.size() == maxItemCanSelect) {
                    imageUnselected.setVisibility(View.GONE);
                }

                // Set on imageMedia, not on itemView, so thumbnail taps take this path. A new
                // listener replaces the old one on each bind.
                imageMedia.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // MEDIA_PICKER toggles a file: an unselected file is checked and added,
                        // and a selected one is removed.
                        if (pickerType == AppConstants.CropperType.MEDIA_PICKER) {

                            if (!selectedFiles.contains(file)) {


                                // At the cap, a tap on an unselected file is ignored with no
                                // message.
                                if (selectedFiles.size() < maxItemCanSelect) {


                                    int fileType = AppUtility.getInstance().getFileType(file.getAbsolutePath());
                                    switch (fileType) {
                                        case ServerConstants.PostFileType.IMAGE:


                                            // Images are measured through a resized JPEG copy
                                            // (target length 1080, quality 100) with a random UUID
                                            // name in the app's external files folder. Only the
                                            // copy's size matters, because the original file is
                                            // what gets passed and stored.
                                            File compressedFile = null;
                                            try {
                                                compressedFile = new Resizer(context)
                                                        .setTargetLength(1080)
                                                        .setQuality(100)
                                                        .setOutputFormat("JPEG")
                                                        .setOutputFilename(String.valueOf(UUID.randomUUID()))
                                                        .setOutputDirPath(MyApplication.getInstance().getApplicationContext().getExternalFilesDir("Ideativity/Ideativity Images").getPath())
                                                        .setSourceImage(file)
                                                        .getResizedFile();
                                            } catch (IOException e) {
                                                // On an IOException the trace is printed and
                                                // compressedFile stays null, which leads to the
                                                // fallback below.
                                                e.printStackTrace();
                                            }

                                            // Without a resized copy, the original file's size is
                                            // checked instead, and the cleanup below skips it.
                                            if (compressedFile == null) {
                                                compressedFile = file;
                                            }

                                            // length() is in bytes, and dividing by 1024 floors it
                                            // to KB before the comparison. For example, 2,100,000
                                            // bytes gives 2050. The message divides the limit by
                                            // 1024 again, so a limit of 5120 would show as 5.
                                            if (compressedFile.length() / 1024 <= ServerConstants.MAX_SIZE_IMAGE) {
                                                // The listener is told before the file is added. It
                                                // receives the original file, not the resized copy.
                                                listener.OnClicked(file);
                                                selectedFiles.add(file);
                                            } else {
                                                String errorFileSize = activity.getResources().getString(R.string.media_big_size_error_part_one) + " "
                                                        + activity.getResources().getString(R.string.image) + " "
                                                        + activity.getResources().getString(R.string.media_big_size_error_part_two) + " "
                                                        + ServerConstants.MAX_SIZE_IMAGE / 1024 + " "
                                                        + activity.getResources().getString(R.string.media_big_size_error_part_three);
                                                // The snackbar only reports the error. Its
                                                // onTryAgain does nothing, and the selection stays
                                                // unchanged.
                                                CustomSnackBar.getInstance().showSnack(activity, AppConstants.SnackBarTypes.ERROR_TYPE, false, false, null, errorFileSize, null, new CustomSnackBar.onClickSnackListener() {
                                                    @Override
                                                    public void onTryAgain() {

                                                    }
                                                });
                                            }

                                            // only the temporary resized copy is removed, never the picked file
                                            if (compressedFile != file && compressedFile.exists()) {
                                                compressedFile.delete();
                                            }
                                            break;

                                        case ServerConstants.PostFileType.VIDEO:

                                            // Video and audio are checked on their raw file size,
                                            // with no copy made.
                                            if (file.length() / 1024 <= ServerConstants.MAX_SIZE_VIDEO) {
                                                listener.OnClicked(file);
                                                selectedFiles.add(file);
                                            } else {
                                                String errorFileSize = activity.getResources().getString(R.string.media_big_size_error_part_one) + " "
                                                        + activity.getResources().getString(R.string.video) + " "
                                                        + activity.getResources().getString(R.string.media_big_size_error_part_two) + " "
                                                        + ServerConstants.MAX_SIZE_VIDEO / 1024 + " "
                                                        + activity.getResources().getString(R.string.media_big_size_error_part_three);
                                                CustomSnackBar.getInstance().showSnack(activity, AppConstants.SnackBarTypes.ERROR_TYPE, false, false, null, errorFileSize, null, new CustomSnackBar.onClickSnackListener() {
                                                    @Override
                                                    public void onTryAgain() {

                                                    }
                                                });
                                            }
                                            break;

                                        case ServerConstants.PostFileType.AUDIO:
                                            if (file.length() / 1024 <= ServerConstants.MAX_SIZE_AUDIO) {
                                                listener.OnClicked(file);
                                                selectedFiles.add(file);
                                            } else {
                                                String errorFileSize = activity.getResources().getString(R.string.media_big_size_error_part_one) + " "
                                                        + activity.getResources().getString(R.string.audio) + " "
                                                        + activity.getResources().getString(R.string.media_big_size_error_part_two) + " "
                                                        + ServerConstants.MAX_SIZE_AUDIO / 1024 + " "
                                                        + activity.getResources().getString(R.string.media_big_size_error_part_three);

                                                CustomSnackBar.getInstance().showSnack(activity, AppConstants.SnackBarTypes.ERROR_TYPE, false, false, null, errorFileSize, null, new CustomSnackBar.onClickSnackListener() {
                                                    @Override
                                                    public void onTryAgain() {

                                                    }
                                                });
                                            }
                                            break;

                                        // GIF files are accepted with no size check, though the
                                        // cap still applies.
                                        case ServerConstants.PostFileType.GIF:
                                            listener.OnClicked(file);
                                            selectedFiles.add(file);
                                            break;
                                    }
                                }
                            } else {
                                // Deselection calls the listener and then removes the file. The
                                // files after it move down one place, so their badges renumber on
                                // the redraw. For example, removing a from [a, b, c] makes b
                                // number 1.
                                listener.OnClicked(file);
                                selectedFiles.remove(file);
                            }
                        } else if (pickerType == AppConstants.CropperType.FEEDBACK_PICKER) {


                            // FEEDBACK_PICKER follows the same toggle and cap rules as
                            // MEDIA_PICKER, but images, videos and audio share one limit,
                            // MAX_FILE_SIZE_FEEDBACK.
                            if (!selectedFiles.contains(file)) {
                                if (selectedFiles.size() < maxItemCanSelect) {


                                    int fileType = AppUtility.getInstance().getFileType(file.getAbsolutePath());
                                    switch (fileType) {
                                        case ServerConstants.PostFileType.IMAGE:


                                            // As in media mode, the resized image copy exists only
                                            // to measure its size and is deleted after the check.
                                            File compressedFile = null;
                                            try {
                                                compressedFile = new Resizer(context)
                                                        .setTargetLength(1080)
                                                        .setQuality(100)
                                                        .setOutputFormat("JPEG")
                                                        .setOutputFilename(String.valueOf(UUID.randomUUID()))
                                                        .setOutputDirPath(MyApplication.getInstance().getApplicationContext().getExternalFilesDir("Ideativity/Ideativity Images").getPath())
                                                        .setSourceImage(file)
                                                        .getResizedFile();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }

                                            if (compressedFile == null) {
                                                compressedFile = file;
                                            }


                                            if (compressedFile.length() / 1024 <= ServerConstants.MAX_FILE_SIZE_FEEDBACK) {
                                                listener.OnClicked(file);
                                                selectedFiles.add(file);
                                            } else {
                                                String errorFileSize = activity.getResources().getString(R.string.media_big_size_error_part_one) + " "
                                                        + activity.getResources().getString(R.string.image) + " "
                                                        + activity.getResources().getString(R.string.media_big_size_error_part_two) + " "
                                                        + ServerConstants.MAX_FILE_SIZE_FEEDBACK / 1024 + " "
                                                        + activity.getResources().getString(R.string.media_big_size_error_part_three);
                                                CustomSnackBar.getInstance().showSnack(activity, AppConstants.SnackBarTypes.ERROR_TYPE, false, false, null, errorFileSize, null, new CustomSnackBar.onClickSnackListener() {
                                                    @Override
                                                    public void onTryAgain() {

                                                    }
                                                });
                                            }

                                            // Deletes only a resized copy, never the picked file,
                                            // whether or not the image was accepted.
                                            if (compressedFile != file && compressedFile.exists()) {
                                                compressedFile.delete();
                                            }
                                            break;

                                        case ServerConstants.PostFileType.VIDEO:

                                            // Videos are measured on the original file against the
                                            // shared feedback limit.
                                            if (file.length() / 1024 <= ServerConstants.MAX_FILE_SIZE_FEEDBACK) {
                                                listener.OnClicked(file);
                                                selectedFiles.add(file);
                                            } else {
                                                String errorFileSize = activity.getResources().getString(R.string.media_big_size_error_part_one) + " "
                                                        + activity.getResources().getString(R.string.video) + " "
                                                        + activity.getResources().getString(R.string.media_big_size_error_part_two) + " "
                                                        + ServerConstants.MAX_FILE_SIZE_FEEDBACK / 1024 + " "
                                                        + activity.getResources().getString(R.string.media_big_size_error_part_three);
                                                CustomSnackBar.getInstance().showSnack(activity, AppConstants.SnackBarTypes.ERROR_TYPE, false, false, null, errorFileSize, null, new CustomSnackBar.onClickSnackListener() {
                                                    @Override
                                                    public void onTryAgain() {

                                                    }
                                                });
                                            }
                                            break;

                                        case ServerConstants.PostFileType.AUDIO:
                                            if (file.length() / 1024 <= ServerConstants.MAX_FILE_SIZE_FEEDBACK) {
                                                listener.OnClicked(file);
                                                selectedFiles.add(file);
                                            } else {
                                                String errorFileSize = activity.getResources().getString(R.string.media_big_size_error_part_one) + " "
                                                        + activity.getResources().getString(R.string.audio) + " "
                                                        + activity.getResources().getString(R.string.media_big_size_error_part_two) + " "
                                                        + ServerConstants.MAX_FILE_SIZE_FEEDBACK / 1024 + " "
                                                        + activity.getResources().getString(R.string.media_big_size_error_part_three);
                                                CustomSnackBar.getInstance().showSnack(activity, AppConstants.SnackBarTypes.ERROR_TYPE, false, false, null, errorFileSize, null, new CustomSnackBar.onClickSnackListener() {
                                                    @Override
                                                    public void onTryAgain() {

                                                    }
                                                });
                                            }
                                            break;

                                        // GIF files skip the size check in feedback mode as well.
                                        case ServerConstants.PostFileType.GIF:
                                            listener.OnClicked(file);
                                            selectedFiles.add(file);
                                            break;
                                    }
                                }
                            } else {
                                listener.OnClicked(file);
                                selectedFiles.remove(file);
                            }
                        } else if (pickerType == AppConstants.CropperType.MESSAGE_PICKER) {


                            // MESSAGE_PICKER keeps no selection and has no cap. Each tap that
                            // passes the size check for its type is forwarded right away, with
                            // message-specific limits.
                            int fileType = AppUtility.getInstance().getFileType(file.getAbsolutePath());
                            switch (fileType) {
                                case ServerConstants.PostFileType.IMAGE:

                                    File compressedFile = null;
                                    try {
                                        compressedFile = new Resizer(context)
                                                .setTargetLength(1080)
                                                .setQuality(100)
                                                .setOutputFormat("JPEG")
                                                .setOutputFilename(String.valueOf(UUID.randomUUID()))
                                                .setOutputDirPath(MyApplication.getInstance().getApplicationContext().getExternalFilesDir("Ideativity/Ideativity Images").getPath())
                                                .setSourceImage(file)
                                                .getResizedFile();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }

                                    if (compressedFile == null) {
                                        compressedFile = file;
                                    }

                                    // A passing image is forwarded but not stored, so no badge
                                    // appears for it.
                                    if (compressedFile.length() / 1024 <= ServerConstants.MAX_SIZE_IMAGE_MESSAGE) {
                                        listener.OnClicked(file);
                                    } else {
                                        String errorFileSize = activity.getResources().getString(R.string.media_big_size_error_part_one) + " "
                                                + activity.getResources().getString(R.string.image) + " "
                                                + activity.getResources().getString(R.string.media_big_size_error_part_two) + " "
                                                + ServerConstants.MAX_SIZE_IMAGE_MESSAGE / 1024 + " "
                                                + activity.getResources().getString(R.string.media_big_size_error_part_three);
                                        CustomSnackBar.getInstance().showSnack(activity, AppConstants.SnackBarTypes.ERROR_TYPE, false, false, null, errorFileSize, null, new CustomSnackBar.onClickSnackListener() {
                                            @Override
                                            public void onTryAgain() {

                                            }
                                        });
                                    }

                                    // Removes the resized copy after the check, as in the other
                                    // modes.
                                    if (compressedFile != file && compressedFile.exists()) {
                                        compressedFile.delete();
                                    }
                                    break;

                                case ServerConstants.PostFileType.VIDEO:

                                    // Videos for messages are checked on their raw size against
                                    // MAX_SIZE_VIDEO_MESSAGE.
                                    if (file.length() / 1024 <= ServerConstants.MAX_SIZE_VIDEO_MESSAGE) {
                                        listener.OnClicked(file);
                                    } else {
                                        String errorFileSize = activity.getResources().getString(R.string.media_big_size_error_part_one) + " "
                                                + activity.getResources().getString(R.string.video) + " "
                                                + activity.getResources().getString(R.string.media_big_size_error_part_two) + " "
                                                + ServerConstants.MAX_SIZE_VIDEO_MESSAGE / 1024 + " "
                                                + activity.getResources().getString(R.string.media_big_size_error_part_three);
                                        CustomSnackBar.getInstance().showSnack(activity, AppConstants.SnackBarTypes.ERROR_TYPE, false, false, null, errorFileSize, null, new CustomSnackBar.onClickSnackListener() {
                                            @Override
                                            public void onTryAgain() {

                                            }
                                        });
                                    }
                                    break;

                                case ServerConstants.PostFileType.AUDIO:
                                    if (file.length() / 1024 <= ServerConstants.MAX_SIZE_AUDIO_MESSAGE) {
                                        listener.OnClicked(file);
                                    } else {
                                        String errorFileSize = activity.getResources().getString(R.string.media_big_size_error_part_one) + " "
                                                + activity.getResources().getString(R.string.audio) + " "
                                                + activity.getResources().getString(R.string.media_big_size_error_part_two) + " "
                                                + ServerConstants.MAX_SIZE_AUDIO_MESSAGE / 1024 + " "
                                                + activity.getResources().getString(R.string.media_big_size_error_part_three);

                                        CustomSnackBar.getInstance().showSnack(activity, AppConstants.SnackBarTypes.ERROR_TYPE, false, false, null, errorFileSize, null, new CustomSnackBar.onClickSnackListener() {
                                            @Override
                                            public void onTryAgain() {

                                            }
                                        });
                                    }
                                    break;

                                // GIF files are forwarded with no size check.
                                case ServerConstants.PostFileType.GIF:
                                    listener.OnClicked(file);
                                    break;
                            }
                        } else {

                            // Any other picker type forwards every tap without size or count
                            // checks.
                            listener.OnClicked(file);
                        }


                        // Redraws every row, because one tap can change the badge numbers of other
                        // rows and, at the cap, every row's empty marker.
                        notifyDataSetChanged();

                    }
                });
            }

        }
    }
}

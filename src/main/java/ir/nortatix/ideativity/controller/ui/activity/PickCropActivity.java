/*
 * Runs a storage picker screen that lists device images or media in a folder-filtered grid,
 * previews or crops the tapped file, and returns the chosen paths to the caller as the activity
 * result. Start-up waits for storage permission, then runs initialize, setImageList and
 * prepareView in that order, because each relies on state the one before it sets up. The int extra
 * fileType picks the picker mode. That mode steers which gallery query runs, how a tap changes
 * selectedFiles and the preview, and how the check button builds the result. Images pass through a
 * resize step into the app's external files directory on the way out, and the crop and
 * comment-attachment modes also enforce a size limit.
 */
package ir.nortatix.ideativity.controller.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.loader.content.CursorLoader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.masoudss.lib.WaveformSeekBar;

import io.github.rockerhieu.emojiconize.Emojiconize;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.adapter.FilePickerAdapter;
import ir.nortatix.ideativity.controller.ui.component.bottomSheet.RadioButtonBottomSheet;
import ir.nortatix.ideativity.controller.ui.component.customGlide.GlideApp;
import ir.nortatix.ideativity.controller.ui.component.customMediaPlayerController.MediaPlayerController;
import ir.nortatix.ideativity.controller.ui.component.dialog.LoadingDialog;
import ir.nortatix.ideativity.controller.ui.component.pictureCropper.CustomPictureCropper;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.StorageUtility;
import ir.nortatix.ideativity.utility.constant.AppConstants;
import ir.nortatix.ideativity.utility.constant.ServerConstants;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import me.echodev.resizer.Resizer;

/**
 * Lets the user pick images or media from storage, cropping or resizing images where needed,
 * and returns the chosen file paths as the activity result.
 */
public class PickCropActivity extends AppCompatActivity
{
    //region Variables
    @BindView(R.id.buttonBack)
    MaterialRippleLayout buttonBack;
    /**
     * ButterKnife fills these view fields from the layout during ButterKnife.bind in onCreate.
     * They are null before that call, and every method below runs after it.
     */
    @BindView(R.id.imagePost)
    ImageView imagePost;
    @BindView(R.id.videoPlayerPost)
    VideoView videoPlayerPost;
    @BindView(R.id.imageCoverVideoPost)
    ImageView imageCoverVideoPost;
    @BindView(R.id.cropView)
    CustomPictureCropper cropView;
    @BindView(R.id.textCurrentTimeOfVideo)
    TextView textCurrentTimeOfVideo;
    @BindView(R.id.textEndTimeOfVideo)
    TextView textEndTimeOfVideo;
    @BindView(R.id.textCurrentTimeOfAudio)
    TextView textCurrentTimeOfAudio;
    @BindView(R.id.textEndTimeOfAudio)
    TextView textEndTimeOfAudio;
    @BindView(R.id.seekbarVideoPlayer)
    SeekBar seekbarVideoPlayer;
    @BindView(R.id.waveformAudio)
    WaveformSeekBar waveformAudio;
    @BindView(R.id.buttonCamera)
    MaterialRippleLayout buttonCamera;
    @BindView(R.id.buttonFolder)
    MaterialRippleLayout buttonFolder;
    @BindView(R.id.buttonCheck)
    MaterialRippleLayout buttonCheck;

    /**
     * prepareView hides the download, fullscreen, mute and pause-resume controls, so the preview
     * plays media without those options.
     */
    @BindView(R.id.buttonPauseResumeVideo)
    ConstraintLayout buttonPauseResumeVideo;
    @BindView(R.id.buttonFullscreenVideo)
    LinearLayout buttonFullscreenVideo;
    @BindView(R.id.buttonDownloadAudio)
    LinearLayout buttonDownloadAudio;
    @BindView(R.id.buttonDownloadVideo)
    LinearLayout buttonDownloadVideo;
    @BindView(R.id.buttonMuteVideo)
    LinearLayout buttonMuteVideo;
    @BindView(R.id.buttonMuteAudio)
    LinearLayout buttonMuteAudio;
    @BindView(R.id.imageMuteAudio)
    ImageView imageMuteAudio;
    @BindView(R.id.imageMuteVideo)
    ImageView imageMuteVideo;
    @BindView(R.id.imagePauseAudio)
    ImageView imagePauseAudio;

    /**
     * The tap handler in setImageList toggles layoutImageView, layoutAudioPlayer and
     * layoutVideoPlayer so that one kind of preview shows at a time. prepareView chooses between
     * layoutPreview and cropView according to the mode.
     */
    @BindView(R.id.layoutPreview)
    ConstraintLayout layoutPreview;
    @BindView(R.id.layoutImageView)
    ConstraintLayout layoutImageView;
    @BindView(R.id.layoutAudioPlayer)
    ConstraintLayout layoutAudioPlayer;
    @BindView(R.id.layoutVideoPlayer)
    ConstraintLayout layoutVideoPlayer;
    @BindView(R.id.recyclerResources)
    RecyclerView recyclerResources;
    @BindView(R.id.textSort)
    TextView textSort;
    /**
     * Holds the file grid. Its BottomSheetBehavior is created in initialize and collapsed on every
     * tap so the preview above it shows.
     */
    @BindView(R.id.bottomsheetGallery)
    LinearLayout bottomsheetGallery;
    /**
     * Null until initialize runs. The tap handler and the folder callback use it, so they depend
     * on initialize having run first.
     */
    BottomSheetBehavior galleryBottomSheetBehavior;


    /**
     * Request code passed to requestPermissions. onRequestPermissionsResult acts only on a result
     * carrying this code.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Both storage permissions are requested together, and setup continues only when both are
     * granted.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,//READ_EXTERNAL
            Manifest.permission.WRITE_EXTERNAL_STORAGE //WRITE_EXTERNAL
    };
    /**
     * Instance used for playback and seeking. Resets go through the static
     * MediaPlayerController.resetPlayer instead.
     */
    MediaPlayerController mediaPlayerController = new MediaPlayerController();
    /**
     * Shown at the start of prepareView and dismissed by whichever gallery loader runs, including
     * on its empty-result exit.
     */
    LoadingDialog loadingDialog = new LoadingDialog();
    /**
     * Created in setImageList. The loaders, the folder chooser and the profile crop setup all call
     * it, so it must exist before prepareView runs.
     */
    FilePickerAdapter filePickerAdapter;

    /**
     * Elapsed-realtime stamp of the last accepted click, shared by the folder, back and check
     * buttons so that all three are throttled as one group.
     */
    long myLastClickTime = 0;

    /**
     * Picker mode read from the fileType extra. It decides the query, the tap behaviour and the
     * shape of the result.
     */
    int pickerType;
    /**
     * Selection cap handed to FilePickerAdapter. In the feedback and media modes a value of 0
     * cancels the screen in initialize.
     */
    int maxItemCanSelect;
    /**
     * The most recently tapped file. The seek listeners and the player callbacks read its path, so
     * it is set before any playback starts.
     */
    File selectedFile;
    /**
     * Both queries read only the DATA column. MediaStore.Images.Media.DATA and
     * MediaStore.Files.FileColumns.DATA name the same column, so getAllMedias can reuse this
     * projection.
     */
    String[] projection = new String[]{MediaStore.Images.Media.DATA};
    /**
     * Files the check button turns into the result. The single-file modes replace the list on each
     * tap, and the feedback and media modes toggle entries in it.
     */
    List<File> selectedFiles = new ArrayList<>();
    /**
     * Distinct parent-folder names, in the order the query first met them. Entry 0 is the folder
     * the grid opens on.
     */
    List<String> parentFileNames = new ArrayList<>();
    /**
     * Every matching file from the last query, with duplicate paths removed. The folder chooser
     * filters this list instead of querying again.
     */
    List<File> allFoundFiles = new ArrayList<>();

    //endregion

    //region Base Methods
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Emojiconize is installed before super.onCreate and setContentView, so it is in place
        // when the layout is inflated. Its size comes from a dimension resource converted to whole
        // pixels.
        Emojiconize.activity(this)
                .size((int) this.getResources().getDimension(R.dimen.size_22_dp))
                .alignment(0).go();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_crop);

        // Binding must come before verifyStoragePermissions, because when permission is already
        // granted the setup chain runs at once and touches the bound views.
        ButterKnife.bind(this);
        // With both permissions granted, setup runs synchronously from here. Otherwise it waits
        // for onRequestPermissionsResult.
        verifyStoragePermissions();
    }

    /**
     * Reads the mode and the selection cap, cancels modes that cannot work, and then wires the
     * bottom sheet and the folder, back and check buttons. It runs before setImageList, which
     * needs galleryBottomSheetBehavior and pickerType.
     */
    public void initialize()
    {
        // Both extras default to 0 when the caller leaves them out, and those defaults lead to the
        // cancel branches below.
        pickerType = getIntent().getIntExtra("fileType", 0);
        maxItemCanSelect = getIntent().getIntExtra("maxItemCanSelect", 0);

        // Mode 0 means no mode was given, so the activity returns RESULT_CANCELED with an empty
        // intent.
        if (pickerType == 0)
        {
            setResult(Activity.RESULT_CANCELED, new Intent());
            MediaPlayerController.resetPlayer();
            finish();
        } else if (pickerType == AppConstants.CropperType.FEEDBACK_PICKER)
        {
            // The feedback and media modes are multi-select, and a cap of 0 would allow nothing to
            // be picked, so they cancel. A cap of 0 has no effect in the other modes.
            if (maxItemCanSelect == 0)
            {
                setResult(Activity.RESULT_CANCELED, new Intent());
                MediaPlayerController.resetPlayer();
                finish();
            }
        } else if (pickerType == AppConstants.CropperType.MEDIA_PICKER)
        {
            if (maxItemCanSelect == 0)
            {
                setResult(Activity.RESULT_CANCELED, new Intent());
                MediaPlayerController.resetPlayer();
                finish();
            }
        }

        // The sheet opens expanded so that the grid is the first thing shown.
        galleryBottomSheetBehavior = BottomSheetBehavior.from(bottomsheetGallery);
        galleryBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        galleryBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback()
        {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState)
            {
                // When the sheet reports state 5 it is set straight back to collapsed, so a drag
                // cannot leave the grid stuck in that state.
                if (newState == 5)
                {
                    galleryBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset)
            {

            }
        });

        // Opens a radio-button sheet listing parentFileNames, with the current folder label passed
        // along. Choosing an entry rebuilds the grid from allFoundFiles without a new MediaStore
        // query.
        buttonFolder.setOnClickListener(view -> {
            // If checkLastClickTimeStatus reports true for the stored time, the click is dropped.
            // Otherwise the stamp is refreshed before the work starts, so a quick second tap is
            // ignored.
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();
            RadioButtonBottomSheet radioButtonBottomSheet = new RadioButtonBottomSheet(this, parentFileNames, textSort.getText().toString(), AppConstants.RadioButtonBottomSheet.SELECT_MEDIA_FOLDER, new RadioButtonBottomSheet.OnDismissCallBack()
            {
                @Override
                public void OnClicked(String ItemValue)
                {
                    // Folders are matched by name only, so files from different directories that
                    // share a folder name appear together in the grid.
                    filePickerAdapter.clear();
                    for (int i = 0; i < allFoundFiles.size(); i++)
                    {
                        if (allFoundFiles.get(i).getParentFile().getName().equals(ItemValue))
                        {
                            filePickerAdapter.add(allFoundFiles.get(i));
                        }
                    }
                    textSort.setText(ItemValue);

                    // The grid is laid out in reverse, so scrolling to the last index brings the
                    // most recently added file into view.
                    recyclerResources.scrollToPosition(filePickerAdapter.getItemCount() - 1);
                }

                @Override
                public void OnDismiss()
                {

                }
            });
            radioButtonBottomSheet.show(getSupportFragmentManager(), "Select Folder Bottomsheet");
        });
        buttonBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                // The shared player is reset before the cancel result is set, so playback from a
                // preview does not continue after the screen closes.
                MediaPlayerController.resetPlayer();
                Intent data = new Intent();
                setResult(Activity.RESULT_CANCELED, data);
                finish();
            }
        });

        // Builds the result for the current mode. Feedback and media return a String array under
        // FilePath, message and comment-attachment return one String, and the crop modes return
        // the path of the resized crop output.
        buttonCheck.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();
            Intent data = new Intent();

            // Feedback and media produce the same result: one path per selected file, in selection
            // order.
            if (pickerType == AppConstants.CropperType.FEEDBACK_PICKER)
            {
                String[] fileList = new String[selectedFiles.size()];
                // getFileType decides each file's handling. A type outside the four cases below
                // leaves its slot in fileList null.
                for (int i = 0; i < selectedFiles.size(); i++)
                {
                    // file types: 1 image, 2 video, 3 audio
                    int fileType = AppUtility.getInstance().getFileType(selectedFiles.get(i).getAbsolutePath());
                    // Inside the loop fileType is the detected kind of each selected file; the
                    // activity's mode is pickerType.
                    switch (fileType)
                    {
                        case ServerConstants.PostFileType.IMAGE:
                        {
                            File resizedImage = null;
                            try
                            {
                                // Each image is re-encoded as JPEG at quality 100 with target
                                // length 1080, under a random UUID name in the app's external
                                // files directory. The original file is left untouched.
                                resizedImage = new Resizer(this)
                                        .setTargetLength(1080)
                                        .setQuality(100)
                                        .setOutputFormat("JPEG")
                                        .setOutputFilename(String.valueOf(UUID.randomUUID()))
                                        .setOutputDirPath(PickCropActivity.this.getExternalFilesDir("Ideativity/Ideativity Images").getPath())
                                        .setSourceImage(selectedFiles.get(i))
                                        .getResizedFile();
                            } catch (IOException e)
                            {
                                e.printStackTrace();
                            }
                            // If resizing throws IOException, or yields no file, the original path
                            // is returned instead, so the picked image still reaches the caller.
                            if (resizedImage == null)
                                resizedImage = selectedFiles.get(i);
                            fileList[i] = resizedImage.getPath();
                            break;
                        }
                        // Video, audio and gif files are returned as their original paths without
                        // any processing.
                        case ServerConstants.PostFileType.VIDEO:
                        case ServerConstants.PostFileType.AUDIO:
                        case ServerConstants.PostFileType.GIF:
                        {
                            fileList[i] = selectedFiles.get(i).getPath();
                            break;
                        }
                    }
                }
                // The player is reset before finishing, so any preview audio or video stops with
                // the screen.
                MediaPlayerController.resetPlayer();
                // Callers of these modes must read FilePath as a String array. The message and
                // crop modes put a single String under the same key.
                data.putExtra("FilePath", fileList);
                setResult(Activity.RESULT_OK, data);
                finish();
            } else if (pickerType == AppConstants.CropperType.MEDIA_PICKER)
            {
                String[] fileList = new String[selectedFiles.size()];
                for (int i = 0; i < selectedFiles.size(); i++)
                {
                    int fileType = AppUtility.getInstance().getFileType(selectedFiles.get(i).getAbsolutePath());
                    switch (fileType)
                    {
                        case ServerConstants.PostFileType.IMAGE:
                        {
                            File resizedImage = null;
                            try
                            {
                                resizedImage = new Resizer(this)
                                        .setTargetLength(1080)
                                        .setQuality(100)
                                        .setOutputFormat("JPEG")
                                        .setOutputFilename(String.valueOf(UUID.randomUUID()))
                                        .setOutputDirPath(PickCropActivity.this.getExternalFilesDir("Ideativity/Ideativity Images").getPath())
                                        .setSourceImage(selectedFiles.get(i))
                                        .getResizedFile();
                            } catch (IOException e)
                            {
                                e.printStackTrace();
                            }
                            if (resizedImage == null)
                                resizedImage = selectedFiles.get(i);
                            fileList[i] = resizedImage.getPath();
                            break;
                        }
                        case ServerConstants.PostFileType.VIDEO:
                        case ServerConstants.PostFileType.AUDIO:
                        case ServerConstants.PostFileType.GIF:
                        {
                            fileList[i] = selectedFiles.get(i).getPath();
                            break;
                        }
                    }
                }
                MediaPlayerController.resetPlayer();
                data.putExtra("FilePath", fileList);
                setResult(Activity.RESULT_OK, data);
                finish();
            } else if (pickerType == AppConstants.CropperType.MESSAGE_PICKER)
            {
                // Message mode works with one file only: it reads selectedFiles at index 0, which
                // the tap handler fills with exactly the last tapped file.
                String path = "";
                int fileType = AppUtility.getInstance().getFileType(selectedFiles.get(0).getAbsolutePath());
                switch (fileType)
                {
                    case ServerConstants.PostFileType.IMAGE:
                    {
                        File resizedImage = null;
                        try
                        {
                            resizedImage = new Resizer(this)
                                    .setTargetLength(1080)
                                    .setQuality(100)
                                    .setOutputFormat("JPEG")
                                    .setOutputFilename(String.valueOf(UUID.randomUUID()))
                                    .setOutputDirPath(PickCropActivity.this.getExternalFilesDir("Ideativity/Ideativity Images").getPath())
                                    .setSourceImage(selectedFiles.get(0))
                                    .getResizedFile();
                        } catch (IOException e)
                        {
                            e.printStackTrace();
                        }
                        if (resizedImage == null)
                            resizedImage = selectedFiles.get(0);
                        path = resizedImage.getPath();

                        break;
                    }
                    case ServerConstants.PostFileType.VIDEO:
                    case ServerConstants.PostFileType.AUDIO:
                    case ServerConstants.PostFileType.GIF:
                    {
                        path = selectedFiles.get(0).getPath();
                        break;
                    }
                }
                MediaPlayerController.resetPlayer();
                // A single String path, not an array. A type outside the four cases leaves path as
                // the empty string.
                data.putExtra("FilePath", path);
                setResult(Activity.RESULT_OK, data);
                finish();
            } else if (pickerType == AppConstants.CropperType.COMMENT_ATTACHMENT_PICKER)
            {
                File resizedImage = null;
                try
                {
                    resizedImage = new Resizer(this)
                            .setTargetLength(1080)
                            .setQuality(100)
                            .setOutputFormat("JPEG")
                            .setOutputFilename(String.valueOf(UUID.randomUUID()))
                            .setOutputDirPath(PickCropActivity.this.getExternalFilesDir("Ideativity/Ideativity Images").getPath())
                            .setSourceImage(selectedFiles.get(0))
                            .getResizedFile();
                } catch (IOException e)
                {
                    e.printStackTrace();
                }

                if (resizedImage == null)
                    resizedImage = selectedFiles.get(0);

                // Integer division turns bytes into whole KiB, and the limit constant is compared
                // in those units. For example, 2,100,000 bytes gives 2050, which fails a limit of
                // 2048.
                long size = resizedImage.length() / 1024;
                // Within the limit, the resized path is returned. Beyond it, the screen stays open
                // with an error snack so the user can pick another image.
                if (size <= ServerConstants.MAX_SIZE_IMAGE_COMMENT_ATTACHMENT)
                {
                    MediaPlayerController.resetPlayer();
                    data.putExtra("FilePath", resizedImage.getPath());
                    setResult(Activity.RESULT_OK, data);
                    finish();
                } else
                {
                    // The message shows the limit divided by 1024 again, so a limit of 2048 is
                    // shown as 2. The three string parts and the type word are joined with spaces.
                    String type = getResources().getString(R.string.image);
                    String part1 = getResources().getString(R.string.media_big_size_error_part_one);
                    String part2 = " " + getResources().getString(R.string.media_big_size_error_part_two) + " " +
                            ServerConstants.MAX_SIZE_IMAGE_COMMENT_ATTACHMENT / 1024 + " " +
                            getResources().getString(R.string.media_big_size_error_part_three);

                    CustomSnackBar.getInstance()
                            .showSnack(this, AppConstants.SnackBarTypes.ERROR_TYPE, false, false, null, part1 + " " + type + part2, null, new CustomSnackBar.onClickSnackListener()
                            {
                                @Override
                                public void onTryAgain()
                                {

                                }
                            });

                    // The comparison is by reference: the resized copy is deleted only when it is
                    // a separate file, so the user's original is never removed when the fallback
                    // reused it.
                    if (resizedImage != selectedFiles.get(0) && resizedImage.exists()) {
                        resizedImage.delete();
                    }
                }
            }
            else
            {
                // Crop modes, and any mode not matched above, take the bitmap from cropView and
                // save it through StorageUtility as an intermediate file before resizing it.
                Bitmap outPut = cropView.getOutput();
                File pictureFile = StorageUtility.saveBitmapToStorageAsFile(outPut);

                File resizedImage = null;
                try
                {
                    resizedImage = new Resizer(this)
                            .setTargetLength(1080)
                            .setQuality(100)
                            .setOutputFormat("JPEG")
                            .setOutputFilename(String.valueOf(UUID.randomUUID()))
                            .setOutputDirPath(PickCropActivity.this.getExternalFilesDir("Ideativity/Ideativity Images").getPath())
                            .setSourceImage(pictureFile)
                            .getResizedFile();
                } catch (IOException e)
                {
                    e.printStackTrace();
                }

                // If resizing failed, the intermediate crop file itself becomes the result
                // candidate.
                if (resizedImage == null)
                    resizedImage = pictureFile;

                // The intermediate file is deleted only when resizing produced a separate output.
                // When the fallback reused it, it is kept because it is the result.
                if (resizedImage != pictureFile && pictureFile.exists()) {
                    pictureFile.delete();
                }

                // Same KiB conversion as the comment branch, compared against MAX_SIZE_IMAGE
                // instead.
                long size = resizedImage.length() / 1024;
                if (size <= ServerConstants.MAX_SIZE_IMAGE)
                {
                    MediaPlayerController.resetPlayer();
                    data.putExtra("FilePath", resizedImage.getPath());
                    setResult(Activity.RESULT_OK, data);
                    finish();
                } else
                {
                    String type = getResources().getString(R.string.image);
                    String part1 = getResources().getString(R.string.media_big_size_error_part_one);
                    String part2 = " " + getResources().getString(R.string.media_big_size_error_part_two) + " " +
                            ServerConstants.MAX_SIZE_IMAGE / 1024 + " " +
                            getResources().getString(R.string.media_big_size_error_part_three);

                    CustomSnackBar.getInstance()
                            .showSnack(this, AppConstants.SnackBarTypes.ERROR_TYPE, false, false, null, part1 + " " + type + part2, null, new CustomSnackBar.onClickSnackListener()
                            {
                                @Override
                                public void onTryAgain()
                                {

                                }
                            });

                    // A rejected output is deleted. After the fallback this is the intermediate
                    // crop file, so no copy of the crop is left behind.
                    if (resizedImage.exists()) {
                        resizedImage.delete();
                    }
                }
            }
        });
    }

    /**
     * Shows the loading dialog, hides the unused player controls, wires the seek and
     * video-prepared listeners, and then runs the gallery query for the mode. It needs
     * filePickerAdapter from setImageList, because both loaders clear and fill it.
     */
    public void prepareView()
    {
        // The dialog is shown only when not already showing, and each loader dismisses it when it
        // finishes.
        if(!loadingDialog.isShow())
            loadingDialog.showDialog(this);

        buttonDownloadAudio.setVisibility(View.GONE);
        buttonDownloadVideo.setVisibility(View.GONE);
        buttonFullscreenVideo.setVisibility(View.GONE);
        imageCoverVideoPost.setVisibility(View.GONE);
        imagePauseAudio.setVisibility(View.GONE);
        layoutAudioPlayer.setVisibility(View.GONE);
        buttonPauseResumeVideo.setVisibility(View.GONE);
        buttonMuteAudio.setVisibility(View.GONE);
        buttonMuteVideo.setVisibility(View.GONE);

        // Every progress change is forwarded to the controller with its fromUser flag. The time
        // label is updated here only for user drags, since playback updates set the label in
        // onProgressRunnable.
        seekbarVideoPlayer.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                mediaPlayerController.onSeekBarChanged(selectedFile.getPath(), progress, fromUser);
                if (fromUser)
                {
                    // The seekbar max is in seconds, so progress is split into minutes and seconds
                    // and padded to two digits. For example, 125 shows "02:05", and 6000 shows
                    // "100:00" because padding only adds digits.
                    String minute = String.valueOf(progress / 60);
                    String second = String.valueOf(progress % 60);
                    minute = minute.length() == 1 ? "0" + minute : minute;
                    second = second.length() == 1 ? "0" + second : second;
                    textCurrentTimeOfVideo.setText(minute + ":" + second);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {

            }
        });
        // Same forwarding for the audio waveform, which reports progress as a float.
        waveformAudio.setOnProgressChanged((waveformSeekBar, progress, fromUser) -> {
            mediaPlayerController.onSeekBarChanged(selectedFile.getPath(), progress, fromUser);
            if (fromUser)
            {
                // The cast drops the fraction, so a progress of 12.7 shows as "00:12".
                int p = (int) progress;
                String minute = String.valueOf(p / 60);
                String second = String.valueOf(p % 60);
                minute = minute.length() == 1 ? "0" + minute : minute;
                second = second.length() == 1 ? "0" + second : second;
                textCurrentTimeOfAudio.setText(minute + ":" + second);
            }
        });
        // Runs once the VideoView has prepared the file that onPrepareVideo set. The duration
        // arrives in milliseconds and is converted to whole seconds for the seekbar max.
        videoPlayerPost.setOnPreparedListener(mediaPlayer -> {
            int duration = mediaPlayer.getDuration();
            seekbarVideoPlayer.setMax(duration / 1000);

            // For example, a duration of 95,400 ms gives 95 seconds and an end label of "01:35".
            int p = mediaPlayer.getDuration() / 1000;
            String minute = String.valueOf(p / 60);
            String second = String.valueOf(p % 60);
            minute = minute.length() == 1 ? "0" + minute : minute;
            second = second.length() == 1 ? "0" + second : second;
            textEndTimeOfVideo.setText(minute + ":" + second);

            // Hands the prepared MediaPlayer to the controller, which then drives the
            // onProgressRunnable and onCompleted callbacks passed to actionPlayer.
            mediaPlayerController.onVideoPrepared(mediaPlayer);
        });
        // Profile modes show cropView over an images-only query. Media-type modes and comment
        // attachment show the preview layouts instead.
        switch (pickerType)
        {
            case AppConstants.CropperType.PROFILE_AVATAR_PICKER:
            {
                // The query must run before the crop setup, because the first grid item becomes
                // the initial crop source.
                getAllImages();
                cropView.setVisibility(View.VISIBLE);
                layoutPreview.setVisibility(View.GONE);
                // Guards against an empty grid, because getAllImages can finish with no files and
                // getItem(0) would then have nothing to return.
                if(!filePickerAdapter.isEmpty()){
                    selectedFile = filePickerAdapter.getItem(0);
                    // Avatar crops use a 1:1 aspect with a 720 by 720 output.
                    cropView.of(Uri.parse(selectedFile.getAbsolutePath()), false)
                            .withAspect(1, 1)
                            .withOutputSize(720, 720)
                            .initialize(MyApplication.getInstance().getAppContext());
                }
                break;
            }
            case AppConstants.CropperType.PROFILE_HEADER_PICKER:
            {
                getAllImages();
                cropView.setVisibility(View.VISIBLE);
                layoutPreview.setVisibility(View.GONE);
                if(!filePickerAdapter.isEmpty()){
                    selectedFile = filePickerAdapter.getItem(0);
                    // Header crops use a 360:120 aspect with a 720 by 200 output, and pass true as
                    // the second argument instead of false.
                    cropView.of(Uri.parse(selectedFile.getAbsolutePath()), true) //path
                            .withAspect(360, 120)
                            .withOutputSize(720, 200)
                            .initialize(MyApplication.getInstance().getAppContext());
                }
                break;
            }
            // These three modes query every media type through getAllMedias, which filters by each
            // mode's extension list.
            case AppConstants.CropperType.MEDIA_PICKER:
            case AppConstants.CropperType.FEEDBACK_PICKER:
            case AppConstants.CropperType.MESSAGE_PICKER:
            {
                getAllMedias();
                cropView.setVisibility(View.GONE);
                layoutPreview.setVisibility(View.VISIBLE);
                break;
            }
            // Comment attachment queries images only but shows the preview area rather than the
            // cropper. Its image is resized and size-checked in the check button instead.
            case AppConstants.CropperType.COMMENT_ATTACHMENT_PICKER:
            {
                getAllImages();
                cropView.setVisibility(View.GONE);
                layoutPreview.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    /**
     * Loads every external image path into allFoundFiles and parentFileNames, then fills the grid
     * with the first folder. If nothing is found, the activity is cancelled.
     */
    public void getAllImages()
    {
        // All three collections are cleared first, so a repeated call does not leave entries from
        // an earlier query.
        allFoundFiles.clear();
        parentFileNames.clear();
        filePickerAdapter.clear();
        // Calling loadInBackground directly runs the query synchronously on the calling thread.
        // Rows come back ordered by date_modified.
        Cursor cursor = new CursorLoader(this,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,
                "date_modified").loadInBackground();

        while (cursor.moveToNext())
        {
            String imageStoragePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            File file = new File(imageStoragePath);
            // File.equals compares paths, so a path that appears twice is added once. Files
            // without a parent are skipped, which leaves every stored entry with a folder name to
            // read later.
            if (!allFoundFiles.contains(file)
                    && file.getParentFile() != null)
            {
                // Folder names keep the order in which they were first seen, so entry 0 is the
                // folder of the earliest matching row.
                if (!parentFileNames.contains(file.getParentFile().getName()))
                    parentFileNames.add(file.getParentFile().getName());
                allFoundFiles.add(file);
            }

        }
        // With no images found, the activity cancels, closes the cursor and dismisses the dialog
        // before returning. That early return skips the parentFileNames.get(0) below, which would
        // fail on an empty list.
        if (allFoundFiles.isEmpty())
        {
            setResult(Activity.RESULT_CANCELED, new Intent());
            MediaPlayerController.resetPlayer();
            finish();
            cursor.close();
            loadingDialog.dismissDialog();
            return;
        }
        cursor.close();

        // Only the first folder's files go into the grid at first. The folder button switches to
        // the others later.
        for (int i = 0; i < allFoundFiles.size(); i++)
        {
            if (allFoundFiles.get(i).getParentFile().getName().equals(parentFileNames.get(0)))
            {
                filePickerAdapter.add(allFoundFiles.get(i));
            }
        }

        textSort.setText(parentFileNames.get(0));

        recyclerResources.scrollToPosition(filePickerAdapter.getItemCount() - 1);
        loadingDialog.dismissDialog();
    }

    /**
     * Same flow as getAllImages, but over the Files table across media types, with each row kept
     * only if its extension is in the list for the current mode.
     */
    public void getAllMedias()
    {
        allFoundFiles.clear();
        filePickerAdapter.clear();
        parentFileNames.clear();
        // The raw selection keeps rows whose media_type is 1, 2 or 3. The extension check below
        // narrows them further.
        String mediaType = "media_type=1 OR media_type=3 OR media_type=2";
        Uri queryUri = MediaStore.Files.getContentUri("external");
        Cursor cursor = new CursorLoader(this,
                queryUri,
                projection,
                mediaType,
                null,
                "date_modified").loadInBackground();

        while (cursor.moveToNext())
        {
            String fileStoragePath = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
            File file = new File(fileStoragePath);
            // The extension is compared with equals against each entry of the mode's list, so its
            // form and letter case must match the list entries exactly.
            String extension = AppUtility.getInstance().getExtensionWithDot(file.getAbsolutePath());
            // Message mode and feedback mode each use their own accepted list. Every other mode,
            // such as the media picker, uses MEDIA_FILE_ACCEPT_TYPES.
            if (pickerType == AppConstants.CropperType.MESSAGE_PICKER)
            {
                for (int i = 0; i < ServerConstants.MEDIA_FILE_ACCEPT_TYPES_MESSAGE.size(); i++)
                {
                    if (extension.equals(ServerConstants.MEDIA_FILE_ACCEPT_TYPES_MESSAGE.get(i)))
                    {
                        if (!allFoundFiles.contains(file) && file.getParentFile() != null)
                        {
                            if (!parentFileNames.contains(file.getParentFile().getName()))
                                parentFileNames.add(file.getParentFile().getName());
                            allFoundFiles.add(file);
                        }
                    }
                }
            } else if (pickerType == AppConstants.CropperType.FEEDBACK_PICKER)
            {
                for (int i = 0; i < ServerConstants.ACCEPTED_TYPES_FOR_FEEDBACK_FILES.size(); i++)
                {
                    if (extension.equals(ServerConstants.ACCEPTED_TYPES_FOR_FEEDBACK_FILES.get(i)))
                    {
                        if (!allFoundFiles.contains(file) && file.getParentFile() != null)
                        {
                            if (!parentFileNames.contains(file.getParentFile().getName()))
                                parentFileNames.add(file.getParentFile().getName());
                            allFoundFiles.add(file);
                        }
                    }
                }
            } else
            {
                for (int i = 0; i < ServerConstants.MEDIA_FILE_ACCEPT_TYPES.size(); i++)
                {
                    if (extension.equals(ServerConstants.MEDIA_FILE_ACCEPT_TYPES.get(i)))
                    {
                        if (!allFoundFiles.contains(file) && file.getParentFile() != null)
                        {
                            if (!parentFileNames.contains(file.getParentFile().getName()))
                                parentFileNames.add(file.getParentFile().getName());
                            allFoundFiles.add(file);
                        }
                    }
                }
            }
        }
        // The cursor is closed here on both paths, before the empty check.
        cursor.close();

        // An empty result cancels the screen. The else branch is the only one that reads
        // parentFileNames.get(0), so it never runs on an empty list.
        if (allFoundFiles.isEmpty())
        {
            setResult(Activity.RESULT_CANCELED, new Intent());
            MediaPlayerController.resetPlayer();
            loadingDialog.dismissDialog();
            finish();
        } else
        {

            for (int i = 0; i < allFoundFiles.size(); i++)
            {
                if (allFoundFiles.get(i).getParentFile().getName().equals(parentFileNames.get(0)))
                {
                    filePickerAdapter.add(allFoundFiles.get(i));
                }
            }

            textSort.setText(parentFileNames.get(0));

            recyclerResources.scrollToPosition(filePickerAdapter.getItemCount() - 1);
            loadingDialog.dismissDialog();
        }
    }

    /**
     * Sets up the reversed four-column grid and the adapter whose tap callback updates the
     * selection and the preview for each mode. It must run after initialize and before
     * prepareView.
     */
    public void setImageList()
    {
        // The fourth argument sets reverseLayout, so items fill from the bottom edge, and the
        // loaders scroll to the last index to show the newest rows.
        recyclerResources.setLayoutManager(new GridLayoutManager(getApplicationContext(), 4, GridLayoutManager.VERTICAL, true));
        // The adapter receives the mode and the selection cap. The lambda runs for each tap on a
        // grid item.
        filePickerAdapter = new FilePickerAdapter(getApplicationContext(), this, pickerType, maxItemCanSelect, file -> {
            // Set before anything else, because the seek listeners and the actionPlayer calls
            // below read selectedFile's path.
            selectedFile = file;
            // Collapsing the sheet uncovers the crop view or the preview for the tapped file.
            galleryBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            switch (pickerType){
                // Profile modes only re-point the cropper at the tapped image. selectedFiles stays
                // untouched, since the check button reads cropView directly.
                case AppConstants.CropperType.PROFILE_AVATAR_PICKER:
                {
                    buttonCheck.setVisibility(View.VISIBLE);
                    cropView.of(Uri.parse(file.getAbsolutePath()), false)
                            .withAspect(1, 1)
                            .withOutputSize(720, 720)
                            .initialize(MyApplication.getInstance().getAppContext());
                    break;
                }
                case AppConstants.CropperType.PROFILE_HEADER_PICKER:
                {
                    buttonCheck.setVisibility(View.VISIBLE);
                    cropView.of(Uri.parse(file.getAbsolutePath()), true) //path
                            .withAspect(360, 120)
                            .withOutputSize(720, 200)
                            .initialize(MyApplication.getInstance().getAppContext());
                    break;
                }
                // Single selection: each tap replaces the list with the tapped image and shows it
                // center-cropped.
                case AppConstants.CropperType.COMMENT_ATTACHMENT_PICKER:
                {
                    layoutImageView.setVisibility(View.VISIBLE);
                    layoutAudioPlayer.setVisibility(View.GONE);
                    layoutVideoPlayer.setVisibility(View.GONE);

                    selectedFiles.clear();
                    selectedFiles.add(file);


                    buttonCheck.setVisibility(View.VISIBLE);
                    GlideApp.with(this)
                            .load(file)
                            .centerCrop()
                            .into(imagePost);
                    break;
                }
                // Also single selection, but the preview depends on the detected file type.
                case AppConstants.CropperType.MESSAGE_PICKER:{
                    buttonCheck.setVisibility(View.VISIBLE);

                    selectedFiles.clear();
                    selectedFiles.add(file);

                    // Here fileType is the detected kind of the tapped file; the activity's mode is
                    // pickerType.
                    int fileType = AppUtility.getInstance().getFileType(file.getAbsolutePath());
                    switch (fileType){
                        case ServerConstants.PostFileType.AUDIO:
                        {
                            layoutImageView.setVisibility(View.GONE);
                            layoutAudioPlayer.setVisibility(View.VISIBLE);
                            layoutVideoPlayer.setVisibility(View.GONE);

                            // Every branch calls resetPlayer before showing the new preview,
                            // images and gifs included, so a tap always passes through the same
                            // reset.
                            MediaPlayerController.resetPlayer();

                            // The false flag marks audio. Only the callbacks that update the
                            // waveform and its labels do any work here.
                            mediaPlayerController.actionPlayer(selectedFile.getPath(), false, new MediaPlayerController.MediaListener()
                            {
                                @Override
                                public void onPrepareVideo()
                                {

                                }

                                @Override
                                public void onSetDataToPrepare()
                                {

                                }

                                @Override
                                public void onStart(int duration)
                                {
                                    // The duration arrives in milliseconds. For example, 185,000
                                    // ms gives a max of 185 and an end label of "03:05".
                                    waveformAudio.setMaxProgress(duration / 1000);
                                    int p = duration / 1000;
                                    String minute = String.valueOf(p / 60);
                                    String second = String.valueOf(p % 60);
                                    minute = minute.length() == 1 ? "0" + minute : minute;
                                    second = second.length() == 1 ? "0" + second : second;
                                    textEndTimeOfAudio.setText(minute + ":" + second);
                                }

                                @Override
                                public void onProgressRunnable(int currentPosition, int totalDuration)
                                {
                                    // When the position equals the total, the update is skipped.
                                    // onCompleted then resets the waveform and the label to zero.
                                    if (currentPosition != totalDuration)
                                    {
                                        waveformAudio.setProgress(currentPosition);

                                        String minute = String.valueOf(currentPosition / 60);
                                        String second = String.valueOf(currentPosition % 60);
                                        minute = minute.length() == 1 ? "0" + minute : minute;
                                        second = second.length() == 1 ? "0" + second : second;
                                        textCurrentTimeOfAudio.setText(minute + ":" + second);
                                    }
                                }

                                @Override
                                public void onOptionRunnable()
                                {

                                }

                                @Override
                                public void onCompleted()
                                {
                                    waveformAudio.setProgress(0);
                                    textCurrentTimeOfAudio.setText("00:00");
                                }

                                @Override
                                public void onResume()
                                {

                                }

                                @Override
                                public void onPause()
                                {

                                }

                                @Override
                                public void onReleased()
                                {
                                    waveformAudio.setProgress(0);
                                    textCurrentTimeOfAudio.setText("00:00");
                                }
                            });
                            // In message mode the waveform is drawn from the file itself, while
                            // the media modes below draw random bars.
                            waveformAudio.setSampleFrom(file);
                            break;
                        }
                        case ServerConstants.PostFileType.IMAGE:
                        {
                            layoutImageView.setVisibility(View.VISIBLE);
                            layoutAudioPlayer.setVisibility(View.GONE);
                            layoutVideoPlayer.setVisibility(View.GONE);

                            MediaPlayerController.resetPlayer();

                            GlideApp.with(this)
                                    .load(file)
                                    .centerCrop()
                                    .into(imagePost);
                            break;
                        }
                        case ServerConstants.PostFileType.VIDEO:
                        {
                            layoutImageView.setVisibility(View.GONE);
                            layoutAudioPlayer.setVisibility(View.GONE);
                            layoutVideoPlayer.setVisibility(View.VISIBLE);

                            MediaPlayerController.resetPlayer();

                            // The true flag marks video. The controller calls onPrepareVideo, the
                            // VideoView loads and starts the file, and the prepared listener from
                            // prepareView then passes the MediaPlayer back to the controller.
                            mediaPlayerController.actionPlayer(selectedFile.getPath(), true, new MediaPlayerController.MediaListener()
                            {
                                @Override
                                public void onPrepareVideo()
                                {
                                    videoPlayerPost.setVideoURI(Uri.parse(file.getPath()));
                                    videoPlayerPost.requestFocus();
                                    videoPlayerPost.start();
                                }

                                @Override
                                public void onSetDataToPrepare()
                                {

                                }

                                @Override
                                public void onStart(int duration)
                                {

                                }

                                @Override
                                public void onProgressRunnable(int currentPosition, int totalDuration)
                                {
                                    if (currentPosition != totalDuration)
                                    {
                                        // Positions here are in seconds, matching the seekbar max
                                        // set in the prepared listener.
                                        seekbarVideoPlayer.setProgress(currentPosition);
                                        String minute = String.valueOf(currentPosition / 60);
                                        String second = String.valueOf(currentPosition % 60);
                                        minute = minute.length() == 1 ? "0" + minute : minute;
                                        second = second.length() == 1 ? "0" + second : second;
                                        textCurrentTimeOfVideo.setText(minute + ":" + second);
                                    }
                                }

                                @Override
                                public void onOptionRunnable()
                                {

                                }

                                @Override
                                public void onCompleted()
                                {
                                    // Completion and release both return the seekbar and the label
                                    // to zero, so the next preview starts from "00:00".
                                    seekbarVideoPlayer.setProgress(0);
                                    textCurrentTimeOfVideo.setText("00:00");
                                }

                                @Override
                                public void onResume()
                                {

                                }

                                @Override
                                public void onPause()
                                {

                                }

                                @Override
                                public void onReleased()
                                {
                                    seekbarVideoPlayer.setProgress(0);
                                    textCurrentTimeOfVideo.setText("00:00");
                                }
                            });
                            break;
                         }
                         // Gifs are shown through Glide in the image layout rather than through
                         // the player.
                         case ServerConstants.PostFileType.GIF:{
                            layoutImageView.setVisibility(View.VISIBLE);
                            layoutAudioPlayer.setVisibility(View.GONE);
                            layoutVideoPlayer.setVisibility(View.GONE);

                            MediaPlayerController.resetPlayer();

                            GlideApp.with(this)
                                    .load(file)
                                    .centerCrop()
                                    .into(imagePost);
                            break;
                         }
                    }
                    break;
                }
                // Multi-select modes share this branch. The preview code below is the same as in
                // message mode, except that the audio waveform uses random bars.
                case AppConstants.CropperType.FEEDBACK_PICKER:
                case AppConstants.CropperType.MEDIA_PICKER:{
                    // Tapping a selected file again removes it. Membership uses File.equals, which
                    // compares paths.
                    if(!selectedFiles.contains(file))
                        selectedFiles.add(file);
                    else
                        selectedFiles.remove(file);
                    // The check button appears only while at least one file is selected.
                    if(selectedFiles.size() == 0)
                        buttonCheck.setVisibility(View.GONE);
                    else
                        buttonCheck.setVisibility(View.VISIBLE);

                    // The preview shows the tapped file whether this tap added it or removed it.
                    int fileType = AppUtility.getInstance().getFileType(file.getAbsolutePath());
                    switch (fileType){
                        case ServerConstants.PostFileType.AUDIO:
                        {
                            layoutImageView.setVisibility(View.GONE);
                            layoutAudioPlayer.setVisibility(View.VISIBLE);
                            layoutVideoPlayer.setVisibility(View.GONE);

                            MediaPlayerController.resetPlayer();

                            mediaPlayerController.actionPlayer(selectedFile.getPath(), false, new MediaPlayerController.MediaListener()
                            {
                                @Override
                                public void onPrepareVideo()
                                {

                                }

                                @Override
                                public void onSetDataToPrepare()
                                {

                                }

                                @Override
                                public void onStart(int duration)
                                {
                                    // The max is in seconds, and the progress label below also
                                    // reads the position in seconds.
                                    waveformAudio.setMaxProgress(duration / 1000);
                                }

                                @Override
                                public void onProgressRunnable(int currentPosition, int totalDuration)
                                {
                                    if (currentPosition != totalDuration)
                                    {
                                        waveformAudio.setProgress(currentPosition);

                                        // For example, a position of 65 s shows "01:05".
                                        int p = currentPosition;
                                        String minute = String.valueOf(p / 60);
                                        String second = String.valueOf(p % 60);
                                        minute = minute.length() == 1 ? "0" + minute : minute;
                                        second = second.length() == 1 ? "0" + second : second;
                                        textCurrentTimeOfAudio.setText(minute + ":" + second);
                                    }
                                }

                                @Override
                                public void onOptionRunnable()
                                {

                                }

                                @Override
                                public void onCompleted()
                                {
                                    waveformAudio.setProgress(0);
                                    textCurrentTimeOfAudio.setText("00:00");
                                }

                                @Override
                                public void onResume()
                                {

                                }

                                @Override
                                public void onPause()
                                {

                                }

                                @Override
                                public void onReleased()
                                {
                                    waveformAudio.setProgress(0);
                                    textCurrentTimeOfAudio.setText("00:00");
                                }
                            });
                            // random placeholder waveform between 20 and 100
                            int[] samples = new int[80];
                            // nextInt(81) returns 0 to 80, so adding 20 gives bars from 20 to 100
                            // inclusive. A new Random is built on each pass.
                            for(int i =0;i<80;i++){
                                samples[i] = new Random().nextInt(101-20) + 20;
                            }
                            waveformAudio.setSampleFrom(samples);
                            break;
                        }
                        case ServerConstants.PostFileType.IMAGE:
                        {
                            layoutImageView.setVisibility(View.VISIBLE);
                            layoutAudioPlayer.setVisibility(View.GONE);
                            layoutVideoPlayer.setVisibility(View.GONE);

                            MediaPlayerController.resetPlayer();

                            GlideApp.with(this)
                                    .load(file)
                                    .centerCrop()
                                    .into(imagePost);
                            break;
                        }
                        case ServerConstants.PostFileType.VIDEO:
                        {
                            layoutImageView.setVisibility(View.GONE);
                            layoutAudioPlayer.setVisibility(View.GONE);
                            layoutVideoPlayer.setVisibility(View.VISIBLE);

                            MediaPlayerController.resetPlayer();

                            mediaPlayerController.actionPlayer(selectedFile.getPath(), true, new MediaPlayerController.MediaListener()
                            {
                                @Override
                                public void onPrepareVideo()
                                {
                                    videoPlayerPost.setVideoURI(Uri.parse(file.getPath()));
                                    videoPlayerPost.requestFocus();
                                    videoPlayerPost.start();
                                }

                                @Override
                                public void onSetDataToPrepare()
                                {

                                }

                                @Override
                                public void onStart(int duration)
                                {

                                }

                                @Override
                                public void onProgressRunnable(int currentPosition, int totalDuration)
                                {
                                    if (currentPosition != totalDuration)
                                    {
                                        seekbarVideoPlayer.setProgress(currentPosition);
                                        String minute = String.valueOf(currentPosition / 60);
                                        String second = String.valueOf(currentPosition % 60);
                                        minute = minute.length() == 1 ? "0" + minute : minute;
                                        second = second.length() == 1 ? "0" + second : second;
                                        textCurrentTimeOfVideo.setText(minute + ":" + second);
                                    }
                                }

                                @Override
                                public void onOptionRunnable()
                                {

                                }

                                @Override
                                public void onCompleted()
                                {
                                    seekbarVideoPlayer.setProgress(0);
                                    textCurrentTimeOfVideo.setText("00:00");
                                }

                                @Override
                                public void onResume()
                                {

                                }

                                @Override
                                public void onPause()
                                {

                                }

                                @Override
                                public void onReleased()
                                {
                                    seekbarVideoPlayer.setProgress(0);
                                    textCurrentTimeOfVideo.setText("00:00");
                                }
                            });
                            break;
                        }
                        case ServerConstants.PostFileType.GIF:{
                            layoutImageView.setVisibility(View.VISIBLE);
                            layoutAudioPlayer.setVisibility(View.GONE);
                            layoutVideoPlayer.setVisibility(View.GONE);

                            MediaPlayerController.resetPlayer();

                            GlideApp.with(this)
                                    .load(file)
                                    .centerCrop()
                                    .into(imagePost);
                            break;
                        }
                    }
                    break;
                }
            }
        });
        // The adapter is attached only once its tap callback is wired. prepareView fills it
        // afterwards.
        recyclerResources.setAdapter(filePickerAdapter);
    }
    //endregion

    //region Permission Methods
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        // Grants are read back from the system instead of grantResults, so a permission that was
        // already held also counts.
        int permissionCheck1 = ActivityCompat.checkSelfPermission
                (MyApplication.getInstance().getAppContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

        int permissionCheck2 = ActivityCompat.checkSelfPermission
                (MyApplication.getInstance().getAppContext(), Manifest.permission.READ_EXTERNAL_STORAGE);

        // Only this screen's request code is handled. The call to super below runs in every case.
        if (requestCode == REQUEST_EXTERNAL_STORAGE)
        {
            // Both permissions granted starts the same three-step setup as
            // verifyStoragePermissions.
            if (permissionCheck1 == PackageManager.PERMISSION_GRANTED && permissionCheck2 == PackageManager.PERMISSION_GRANTED)
            {
                initialize();
                setImageList();
                prepareView();
            } else
            {
                // Refusing either permission closes the picker with RESULT_CANCELED.
                setResult(Activity.RESULT_CANCELED, new Intent());
                MediaPlayerController.resetPlayer();
                finish();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    /**
     * Runs the setup at once if both storage permissions are held. Otherwise it requests them, and
     * onRequestPermissionsResult finishes the job.
     */
    public void verifyStoragePermissions()
    {
        // Check if we have read and write permission
        int writePermission = ActivityCompat.checkSelfPermission
                (MyApplication.getInstance().getAppContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readPermission = ActivityCompat.checkSelfPermission
                (MyApplication.getInstance().getAppContext(), Manifest.permission.READ_EXTERNAL_STORAGE);

        // Both checks must pass. One granted permission alone still leads to the request path.
        if (writePermission == PackageManager.PERMISSION_GRANTED && readPermission == PackageManager.PERMISSION_GRANTED)
        {
            // Order matters here. initialize reads pickerType and builds the bottom sheet behaviour
            // that setImageList's tap handler uses. setImageList creates filePickerAdapter, which
            // the gallery loaders in prepareView clear and fill.
            initialize();
            setImageList();
            prepareView();
        } else
        {
            //If don't we request it
            ActivityCompat.requestPermissions(
                    PickCropActivity.this,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );

        }
    }
    //endregion
}

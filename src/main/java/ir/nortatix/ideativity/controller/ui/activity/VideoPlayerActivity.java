/*
 * Plays one video post full-screen, taking the post from the static postFileObj and a resume
 * position from the static progress, so postFileObj must be set before the screen is created.
 * onCreate binds the views and calls prepareView, which registers the seek bar, completion and
 * prepared listeners; initializeView then wires the buttons, and bindVideo finally loads the cover
 * and asks MediaPlayerController to start playback. The controller reports its state through
 * MediaListener callbacks, which show or hide the cover, the pause/resume button and the options
 * layout, and point the VideoView at a proxy URL. The seek bar and time labels count whole
 * seconds.
 */
package ir.nortatix.ideativity.controller.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.component.customGlide.GlideApp;
import ir.nortatix.ideativity.controller.ui.component.customMediaPlayerController.MediaPlayerController;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.model.baseObject.PostFileObj;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.DownloadUtility;
import ir.nortatix.ideativity.utility.StorageUtility;
import ir.nortatix.ideativity.utility.constant.AppConstants;

public class VideoPlayerActivity extends AppCompatActivity {

    // Storage Permissions variables
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Both permissions are checked and requested together in verifyStoragePermissions, using
     * REQUEST_EXTERNAL_STORAGE as the request code.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @BindView(R.id.videoPlayer)
    VideoView videoPlayer;
    @BindView(R.id.imageCoverVideoPost)
    ImageView imageCoverVideoPost;
    @BindView(R.id.buttonPauseResumeVideo)
    ConstraintLayout buttonPauseResumeVideo;
    @BindView(R.id.imagePauseResumeVideo)
    ImageView imagePauseResumeVideo;
    @BindView(R.id.layoutVideoOptions)
    ConstraintLayout layoutVideoOptions;
    @BindView(R.id.buttonMuteVideo)
    LinearLayout buttonMuteVideo;
    @BindView(R.id.imageMuteVideo)
    ImageView imageMuteVideo;
    @BindView(R.id.seekbarVideoPlayer)
    SeekBar seekbarVideoPlayer;
    @BindView(R.id.textCurrentTimeOfVideo)
    TextView textCurrentTimeOfVideo;
    @BindView(R.id.textEndTimeOfVideo)
    TextView textEndTimeOfVideo;
    @BindView(R.id.buttonDownloadVideo)
    LinearLayout buttonDownloadVideo;
    @BindView(R.id.buttonRotate)
    LinearLayout buttonRotate;

    MediaPlayerController mediaPlayerController = new MediaPlayerController();
    /**
     * Read by nearly every listener and by prepareView, so it must be non-null before onCreate
     * runs.
     */
    public static PostFileObj postFileObj;
    /**
     * Position given to seekTo once the video is prepared. It is zeroed whenever playback
     * completes or the player is released, so the next prepare starts from the beginning.
     */
    public static int progress;
    /**
     * Shared by the download and rotate buttons, so a click on either one also debounces the
     * other.
     */
    long myLastClickTime = 0;
    /**
     * Kept here as well as in the player so the prepared listener can apply the mute state again
     * after a fresh prepare.
     */
    boolean isMuted = false;
    boolean isPaused = false;
    int pausePosition;


    /**
     * Listeners are registered before bindVideo starts playback, so the first prepared and
     * completion events are not missed.
     */
    private void prepareView() {
        // A copy already stored under the post's file name means there is nothing left to
        // download.
        if (StorageUtility.isFileExists(postFileObj.getFileName()))
            buttonDownloadVideo.setVisibility(View.GONE);

        seekbarVideoPlayer.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mediaPlayerController.onSeekBarStopTouch();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mediaPlayerController.onSeekBarStartTouch();
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every change is forwarded, whether from a drag or from setProgress, and the
                // controller receives the fromUser flag. Only drags update the label here;
                // programmatic updates set it in onProgressRunnable.
                mediaPlayerController.onSeekBarChanged(postFileObj.getFileUrl(), progress, fromUser);

                if (fromUser) {
                    // The value is in seconds. For example, 125 gives "2" and "5", which are
                    // padded to "02:05". Minutes are not wrapped into hours, so 100 minutes or
                    // more shows three digits.
                    String textMinute = String.valueOf(progress / 60);
                    String textSecond = String.valueOf(progress % 60);

                    if (textMinute.length() == 1)
                        textMinute = "0" + textMinute;

                    if (textSecond.length() == 1)
                        textSecond = "0" + textSecond;

                    textCurrentTimeOfVideo.setText((textMinute + ":" + textSecond));
                }
            }
        });

        // Rewinds the UI to the start: progress and seek bar go to 0, the play icon returns, and
        // the cover, button and options are shown again.
        videoPlayer.setOnCompletionListener(mp -> {
            mediaPlayerController.onVideoCompleted();
            imageCoverVideoPost.setVisibility(View.GONE);
            buttonPauseResumeVideo.setVisibility(View.GONE);
            progress = 0;
            seekbarVideoPlayer.setProgress(0);
            textCurrentTimeOfVideo.setText("00:00");
            imagePauseResumeVideo.setImageResource(R.drawable.ic_play_video_chat);
            imageCoverVideoPost.setVisibility(View.VISIBLE);
            buttonPauseResumeVideo.setVisibility(View.VISIBLE);
            layoutVideoOptions.setVisibility(View.VISIBLE);
        });

        videoPlayer.setOnPreparedListener(mp -> {
            // getDuration is in milliseconds and the bar counts whole seconds. For example, 95,400
            // ms gives a max of 95 and an end label of "01:35"; the remainder under one second is
            // dropped.
            seekbarVideoPlayer.setMax(mp.getDuration() / 1000);

            String textMinute = String.valueOf(mp.getDuration() / 1000 / 60);
            String textSecond = String.valueOf(mp.getDuration() / 1000 % 60);

            if (textMinute.length() == 1)
                textMinute = "0" + textMinute;

            if (textSecond.length() == 1)
                textSecond = "0" + textSecond;

            textEndTimeOfVideo.setText((textMinute + ":" + textSecond));
            // The controller receives the prepared MediaPlayer before seekTo and setPlayerVolume,
            // which act on that player.
            mediaPlayerController.onVideoPrepared(mp);
            mediaPlayerController.seekTo(progress);

            // Mute is applied again on every prepare, because the toggle alone only changes the
            // player that existed at the time of the click.
            if (isMuted)
                mediaPlayerController.setPlayerVolume(0);
            else
                mediaPlayerController.setPlayerVolume(100);
        });

        initializeView();
        bindVideo(postFileObj);
    }

    /**
     * Installs the click and touch handlers. The pause/resume listener matches the one in
     * bindVideo, except that its onReleased also rewinds the UI.
     */
    private void initializeView() {
        buttonPauseResumeVideo.setOnClickListener(view -> {
            mediaPlayerController.actionPlayer(postFileObj.getFileUrl(), true, new MediaPlayerController.MediaListener() {

                @Override
                public void onSetDataToPrepare() {

                }

                @Override
                public void onReleased() {
                    // Performs the same rewind as the completion listener, so a released player
                    // shows the cover and play icon at 00:00.
                    imageCoverVideoPost.setVisibility(View.GONE);
                    buttonPauseResumeVideo.setVisibility(View.GONE);
                    VideoPlayerActivity.progress = 0;
                    seekbarVideoPlayer.setProgress(0);
                    textCurrentTimeOfVideo.setText("00:00");
                    imagePauseResumeVideo.setImageResource(R.drawable.ic_play_video_chat);
                    imageCoverVideoPost.setVisibility(View.VISIBLE);
                    buttonPauseResumeVideo.setVisibility(View.VISIBLE);
                    layoutVideoOptions.setVisibility(View.VISIBLE);
                }

                @Override
                public void onStart(int progress) {

                }

                @Override
                public void onResume() {
                    buttonPauseResumeVideo.setVisibility(View.GONE);
                    imageCoverVideoPost.setVisibility(View.GONE);
                    layoutVideoOptions.setVisibility(View.GONE);
                }

                @Override
                public void onPrepareVideo() {
                    buttonPauseResumeVideo.setVisibility(View.GONE);
                    imageCoverVideoPost.setVisibility(View.GONE);
                    layoutVideoOptions.setVisibility(View.GONE);
                    // Playback goes through the application's proxy URL rather than the raw file
                    // URL.
                    videoPlayer.setVideoPath(MyApplication.getProxy().getProxyUrl(postFileObj.getFileUrl()));
                    videoPlayer.requestFocus();
                }

                @Override
                public void onPause() {
                    buttonPauseResumeVideo.setVisibility(View.VISIBLE);
                    imagePauseResumeVideo.setImageResource(R.drawable.ic_play_video_chat);
                    layoutVideoOptions.setVisibility(View.VISIBLE);
                }

                @Override
                public void onOptionRunnable() {
                    buttonPauseResumeVideo.setVisibility(View.GONE);
                    imagePauseResumeVideo.setImageResource(R.drawable.ic_pause_video_chat);
                    layoutVideoOptions.setVisibility(View.GONE);
                }

                @Override
                public void onProgressRunnable(int progress, int limit) {
                    // When progress equals limit, the seek bar and label are left as they are.
                    if (progress != limit) {
                        seekbarVideoPlayer.setProgress(progress);
                        String textMinute = String.valueOf(progress / 60);
                        String textSecond = String.valueOf(progress % 60);

                        if (textMinute.length() == 1)
                            textMinute = "0" + textMinute;

                        if (textSecond.length() == 1)
                            textSecond = "0" + textSecond;

                        textCurrentTimeOfVideo.setText((textMinute + ":" + textSecond));
                    }
                }

                @Override
                public void onCompleted() {

                }
            });
        });

        // A touch brings back the controls with the pause icon. Returning false means the touch is
        // not consumed.
        videoPlayer.setOnTouchListener((view, event) -> {
            buttonPauseResumeVideo.setVisibility(View.VISIBLE);
            imagePauseResumeVideo.setImageResource(R.drawable.ic_pause_video_chat);
            layoutVideoOptions.setVisibility(View.VISIBLE);
            mediaPlayerController.onVideoViewTouch();

            return false;
        });

        // Flips isMuted and the player volume together so that the prepared listener applies the
        // same state later.
        buttonMuteVideo.setOnClickListener(view -> {
            if (isMuted) {
                isMuted = false;
                mediaPlayerController.setPlayerVolume(100);
                imageMuteVideo.setImageResource(R.drawable.ic_un_mute);
            } else {
                isMuted = true;
                mediaPlayerController.setPlayerVolume(0);
                imageMuteVideo.setImageResource(R.drawable.ic_mute);
            }
        });

        buttonDownloadVideo.setOnClickListener(view -> {
            // to prevent multiple click --- time interval
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            }
            myLastClickTime = SystemClock.elapsedRealtime();

            // When permission is missing, this click only raises the request and downloads
            // nothing. The download starts on a click made after permission has been granted.
            if (verifyStoragePermissions()) {
                // The download is keyed by the post's file name and fetches the file URL. Of its
                // callbacks, only onDownloadStarted does anything: it shows a success snack bar.
                new DownloadUtility(this, postFileObj.getFileName(), 2, new DownloadUtility.downloadEventListener() {
                    @Override
                    public void onDownloadStarted() {
                        String message = getResources().getString(R.string.download_started);
                        CustomSnackBar.getInstance().showSnack(VideoPlayerActivity.this, AppConstants.SnackBarTypes.SUCCESS_TYPE, false, false, null,
                                message, null, null);
                    }

                    @Override
                    public void onProgressUpdated(int percent) {

                    }

                    @Override
                    public void onDownloadFinished(String fileAddress) {

                    }

                    @Override
                    public void onError(String errorMassage) {

                    }
                }).execute(postFileObj.getFileUrl());
                // The button is hidden as soon as the download is started, whatever its outcome.
                buttonDownloadVideo.setVisibility(View.GONE);
            }
        });

        buttonRotate.setOnClickListener(view -> {
            // to prevent multiple click --- time interval
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            }
            myLastClickTime = SystemClock.elapsedRealtime();
            // The player is reset before finish, and onDestroy resets it again.
            MediaPlayerController.resetPlayer();
            finish();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, and binding must come before
        // prepareView, because prepareView uses every bound view.
        setContentView(R.layout.activity_video_player);
        ButterKnife.bind(this);
        prepareView();
    }

    @Override
    protected void onDestroy() {
        // The shared player is reset when this screen goes away, so it does not outlive it.
        MediaPlayerController.resetPlayer();
        super.onDestroy();
    }

    /**
     * Loads the post's captured image as the cover, centre-cropped with the app's post
     * placeholder. It then hides the controls and calls actionPlayer at once, so playback begins
     * without a tap. Unlike the button's listener, this one does nothing on onReleased.
     */
    private void bindVideo(PostFileObj postFileObj) {
        GlideApp.with(this).
                load(postFileObj.getVideoCapturedImageUrl())
                .apply(MyApplication.getInstance().getPostPlaceHolder())
                .centerCrop()
                .into(imageCoverVideoPost);

        buttonPauseResumeVideo.setVisibility(View.GONE);
        imageCoverVideoPost.setVisibility(View.GONE);
        layoutVideoOptions.setVisibility(View.GONE);
        mediaPlayerController.actionPlayer(postFileObj.getFileUrl(), true, new MediaPlayerController.MediaListener() {

            @Override
            public void onSetDataToPrepare() {

            }

            @Override
            public void onReleased() {

            }

            @Override
            public void onStart(int progress) {

            }

            @Override
            public void onResume() {
                buttonPauseResumeVideo.setVisibility(View.GONE);
                imageCoverVideoPost.setVisibility(View.GONE);
                layoutVideoOptions.setVisibility(View.GONE);
            }

            @Override
            public void onPrepareVideo() {
                buttonPauseResumeVideo.setVisibility(View.GONE);
                imageCoverVideoPost.setVisibility(View.GONE);
                layoutVideoOptions.setVisibility(View.GONE);
                videoPlayer.setVideoPath(MyApplication.getProxy().getProxyUrl(postFileObj.getFileUrl()));
                videoPlayer.requestFocus();
            }

            @Override
            public void onPause() {
                buttonPauseResumeVideo.setVisibility(View.VISIBLE);
                imagePauseResumeVideo.setImageResource(R.drawable.ic_play_video_chat);
                layoutVideoOptions.setVisibility(View.VISIBLE);
            }

            @Override
            public void onOptionRunnable() {
                buttonPauseResumeVideo.setVisibility(View.GONE);
                imagePauseResumeVideo.setImageResource(R.drawable.ic_pause_video_chat);
                layoutVideoOptions.setVisibility(View.GONE);
            }

            @Override
            public void onProgressRunnable(int progress, int limit) {
                if (progress != limit) {
                    seekbarVideoPlayer.setProgress(progress);
                    String textMinute = String.valueOf(progress / 60);
                    String textSecond = String.valueOf(progress % 60);

                    if (textMinute.length() == 1)
                        textMinute = "0" + textMinute;

                    if (textSecond.length() == 1)
                        textSecond = "0" + textSecond;

                    textCurrentTimeOfVideo.setText((textMinute + ":" + textSecond));
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * Both permissions are checked against the application context. If either one is missing, both
     * are requested and the method returns false; it returns true only when both are already
     * granted.
     */
    public boolean verifyStoragePermissions() {
        int permissionWRITE = ActivityCompat.checkSelfPermission(MyApplication.getInstance().getAppContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permissionREAD = ActivityCompat.checkSelfPermission(MyApplication.getInstance().getAppContext(), Manifest.permission.READ_EXTERNAL_STORAGE);

        if (permissionWRITE != PackageManager.PERMISSION_GRANTED || permissionREAD != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
            return false;
        }
        return true;
    }
}

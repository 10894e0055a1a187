/*
 * Supplies the pages of a swipeable pager that shows one post's media files, where each page
 * becomes an image, a video or an audio player depending on the file's type id. For each position,
 * instantiateItem inflates the page layout, creates a MyViewHolder, binds its views and wires its
 * click, seek and player callbacks, and the inflated view itself serves as the page key. All
 * holders of one adapter share a single MediaPlayerController and the adapter's listener, which
 * receives fullscreen, rotate and view-count events. Starting audio or video playback also sends a
 * view-post request when the adapter was built with a PostObj, and each download button first
 * checks storage permissions.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.masoudss.lib.WaveformSeekBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.component.customGlide.GlideApp;
import ir.nortatix.ideativity.controller.ui.component.customMediaPlayerController.MediaPlayerController;
import ir.nortatix.ideativity.controller.ui.component.customTouchableImageView.ZoomableImageView;
import ir.nortatix.ideativity.controller.ui.component.customTouchableImageView.ZoomableViewPager;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIPostViewPostRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostViewPostResponse;
import ir.nortatix.ideativity.model.baseObject.PostFileObj;
import ir.nortatix.ideativity.model.baseObject.PostObj;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.DownloadUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;
import ir.nortatix.ideativity.utility.StorageUtility;
import ir.nortatix.ideativity.utility.constant.AppConstants;
import ir.nortatix.ideativity.utility.constant.ServerConstants;
import ir.nortatix.ideativity.utility.waveFromSeekbar.WaveFormTask;

import java.util.List;
import java.util.Random;

public class PostMediaPagerAdapter extends PagerAdapter {
    //region variables
    ZoomableViewPager postViewPager;
    /**
     * Media files shown as pages, in page order; position in instantiateItem indexes straight into
     * this list.
     */
    List<PostFileObj> postFileObjList;
    /**
     * Switches the layout between the embedded and the fullscreen pager: it changes image scaling,
     * which video button is shown, and the video height.
     */
    boolean isFullScreenMode;
    Context context;
    Fragment fragment;
    Activity activity;
    OnItemClickListener listener;
    View anchorViewSnack;
    /**
     * Left null by the list-based constructor, in which case viewPost sends no request.
     */
    PostObj postObj;
    /**
     * Both storage permissions are requested together whenever either one is missing.
     */
    private static final String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Captured once from the list size in each constructor; later changes to the list do not
     * change getCount, even after notifyDataSetChanged.
     */
    int count = 0;
    /**
     * One controller per adapter, shared by every page's audio and video player, so each call
     * passes the page's file URL to tell it which media is meant.
     */
    MediaPlayerController mediaPlayerController = new MediaPlayerController();

    /**
     * Request code passed with the permission request; the result arrives in the hosting activity,
     * not in this adapter.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    //endregion

    public PostMediaPagerAdapter(ZoomableViewPager postViewPager,
                                 boolean isFullScreenMode,
                                 PostObj postObj,
                                 Context context,
                                 Fragment fragment,
                                 Activity activity,
                                 View anchorViewSnack,
                                 OnItemClickListener listener) {
        this.postViewPager = postViewPager;
        this.postObj = postObj;
        // Throws if postObj is null; the media list is taken from the post so the post id stays
        // available for view counting.
        this.postFileObjList = postObj.getPostMediaFiles();
        this.isFullScreenMode = isFullScreenMode;
        this.context = context;
        this.fragment = fragment;
        this.activity = activity;
        this.anchorViewSnack = anchorViewSnack;
        this.listener = listener;
        // An empty list gives zero pages.
        this.count = postFileObjList.size();
    }

    public PostMediaPagerAdapter(ZoomableViewPager postViewPager,
                                 boolean isFullScreenMode,
                                 List<PostFileObj> postFileObjList,
                                 Context context,
                                 Fragment fragment,
                                 Activity activity,
                                 View anchorViewSnack,
                                 OnItemClickListener listener) {
        this.postViewPager = postViewPager;
        // This constructor keeps no PostObj, so playback here never reports a view to the server.
        this.postFileObjList = postFileObjList;
        this.isFullScreenMode = isFullScreenMode;
        this.context = context;
        this.fragment = fragment;
        this.activity = activity;
        this.anchorViewSnack = anchorViewSnack;
        this.listener = listener;
        this.count = postFileObjList.size();
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object passed in is the view returned by instantiateItem, so it can be removed from
        // the container directly.
        container.removeView((View) object);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A fresh page view and holder are made on every call; the holder is not stored anywhere
        // except through the listeners it installs on its own views.
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_post_media, container, false);
        MyViewHolder holder = new MyViewHolder();
        // Binds before adding to the container, so all visibility and listeners are set when the
        // page first appears.
        holder.bindItem(convertView, postFileObjList.get(position));
        container.addView(convertView);
        return convertView;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key.
        return view == o;
    }

    /**
     * Holds the views and per-page playback state of one page and installs all of its listeners;
     * one instance exists per instantiated page.
     */
    public class MyViewHolder {
        //region variables
        @BindView(R.id.layoutImageView)
        ConstraintLayout layoutImageView;
        @BindView(R.id.layoutVideoPlayer)
        ConstraintLayout layoutVideoPlayer;
        @BindView(R.id.buttonPauseResumeVideo)
        ConstraintLayout buttonPauseResumeVideo;
        @BindView(R.id.layoutAudioPlayer)
        ConstraintLayout layoutAudioPlayer;
        @BindView(R.id.layoutVideoOptions)
        ConstraintLayout layoutVideoOptions;
        @BindView(R.id.imagePost)
        ZoomableImageView imagePost;
        @BindView(R.id.imagePauseResumeVideo)
        ImageView imagePauseResumeVideo;
        @BindView(R.id.imageMuteVideo)
        ImageView imageMuteVideo;
        @BindView(R.id.imageFullscreenVideo)
        ImageView imageFullscreenVideo;
        @BindView(R.id.imageDownloadVideo)
        ImageView imageDownloadVideo;
        @BindView(R.id.imagePauseAudio)
        ImageView imagePauseAudio;
        @BindView(R.id.imageDownloadAudio)
        ImageView imageDownloadAudio;
        @BindView(R.id.imageMuteAudio)
        ImageView imageMuteAudio;
        @BindView(R.id.imageCoverVideoPost)
        ImageView imageCoverVideoPost;
        @BindView(R.id.buttonMuteVideo)
        LinearLayout buttonMuteVideo;
        @BindView(R.id.buttonFullscreenVideo)
        LinearLayout buttonFullscreenVideo;
        @BindView(R.id.buttonRotate)
        LinearLayout buttonRotate;
        @BindView(R.id.buttonDownloadVideo)
        LinearLayout buttonDownloadVideo;
        @BindView(R.id.buttonDownloadAudio)
        LinearLayout buttonDownloadAudio;
        @BindView(R.id.buttonMuteAudio)
        LinearLayout buttonMuteAudio;
        @BindView(R.id.videoPlayerPost)
        VideoView videoPlayerPost;
        @BindView(R.id.seekbarVideoPlayer)
        SeekBar seekbarVideoPlayer;
        @BindView(R.id.waveformAudio)
        WaveformSeekBar waveformAudio;
        @BindView(R.id.textCurrentTimeOfVideo)
        TextView textCurrentTimeOfVideo;
        @BindView(R.id.textEndTimeOfVideo)
        TextView textEndTimeOfVideo;
        @BindView(R.id.textCurrentTimeOfAudio)
        TextView textCurrentTimeOfAudio;
        @BindView(R.id.textEndTimeOfAudio)
        TextView textEndTimeOfAudio;
        /**
         * Shared debounce time for every button on this page, so a quick tap on one button can
         * suppress a tap on another.
         */
        long myLastClickTime = 0;
        /**
         * Video mute state, reapplied each time a video player is prepared so a new or restarted
         * player keeps the chosen volume.
         */
        boolean isMuted = false;
        /**
         * Audio mute state, reapplied in onStart because the controller's player may be new when
         * playback starts.
         */
        boolean isAudioMuted = false;
        PostFileObj postFileObj;
        /**
         * The player delivered by the VideoView's prepared callback; set back to null on
         * completion or release so onPrepareVideo knows it has to load the video again.
         */
        MediaPlayer videoMediaPlayer;
        //endregion

        public View bindItem(View itemView, PostFileObj item) {
            // Fills the annotated fields from itemView; this must come before bind, since every
            // bind step reads those fields.
            ButterKnife.bind(this, itemView);
            this.bind(item);
            return itemView;
        }

        public void bind(PostFileObj item) {
            postFileObj = item;
            bindView(item);
        }

        private void bindView(PostFileObj postFileObj) {
            // A type id matching none of the cases binds nothing, leaving the three layouts as
            // inflated and no listeners set.
            switch (postFileObj.getFileTypeId()) {
                case ServerConstants.PostFileType.IMAGE:
                    bindImage(postFileObj);
                    break;
                case ServerConstants.PostFileType.VIDEO:
                    bindVideo(postFileObj);
                    break;
                case ServerConstants.PostFileType.AUDIO:
                    bindAudio(postFileObj);
                    break;
            }
        }

        //region image methods
        private void bindImage(PostFileObj postFileObj) {
            // Exactly one of the three layouts is shown so a reused layout never displays two
            // media kinds at once.
            layoutImageView.setVisibility(View.VISIBLE);
            layoutVideoPlayer.setVisibility(View.GONE);
            layoutAudioPlayer.setVisibility(View.GONE);
            // Fullscreen loads the image without cropping so the zoomable view can show all of it;
            // the embedded pager center-crops it to fill the frame.
            if (isFullScreenMode) {
                GlideApp.with(context)
                        .load(postFileObj.getFileUrl())
                        .apply(MyApplication.getInstance().getPostPlaceHolder())
                        .into(imagePost);
            } else {
                GlideApp.with(context)
                        .load(postFileObj.getFileUrl())
                        .apply(MyApplication.getInstance().getPostPlaceHolder())
                        .centerCrop()
                        .into(imagePost);
            }
            imagePost.setOnClickListener(v -> {
                // When the helper reports true for the stored time the tap is dropped; otherwise
                // the current elapsed time is stored as the new last click.
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                else
                    myLastClickTime = SystemClock.elapsedRealtime();
                if (!isFullScreenMode)//اگر فول اسکرین نیستم فول اسکریم کن و در غیر این صورت کلیک نکن.
                    listener.onFullScreen(postViewPager.getCurrentItem());
            });
        }
        //endregion

        //region audio methods
        private void bindAudio(PostFileObj postFileObj) {
            layoutImageView.setVisibility(View.GONE);
            layoutVideoPlayer.setVisibility(View.GONE);
            layoutAudioPlayer.setVisibility(View.VISIBLE);
            //region audio wave
            if (postFileObj.getWaveSample() == null || postFileObj.getWaveSample().length == 0) {
                WaveFormTask waveFormTask = new WaveFormTask(new WaveFormTask.WaveFormTaskResponse() {
                    @Override
                    public void onPostExecuted(int[] result) {
                        waveformAudio.setSampleFrom(result);
                        // Cached on the file object so the next bind of this page skips the task.
                        postFileObj.setWaveSample(result);
                    }

                    @Override
                    public void onError() {
                        // Fallback of 80 random bars: nextInt(81) + 20 gives heights from 20 to
                        // 100, so the bar always shows some waveform when samples cannot be
                        // loaded.
                        int[] data = new int[80];
                        for (int i = 0; i < 80; i++)
                            data[i] = new Random().nextInt(101 - 20) + 20;
                        waveformAudio.setSampleFrom(data);
                        postFileObj.setWaveSample(data);
                    }
                }, context);
                waveFormTask.execute(postFileObj.getAudioSamplesJsonFileUrl());
            } else {
                waveformAudio.setSampleFrom(postFileObj.getWaveSample());
            }
            //endregion

            //region download button
            if (StorageUtility.isFileExists(postFileObj.getFileName())) {
                buttonDownloadAudio.setVisibility(View.GONE);
            } else {
                buttonDownloadAudio.setVisibility(View.VISIBLE);
            }
            //endregion

            //region seek bar
            waveformAudio.setOnProgressChanged((waveformSeekBar, progress, fromUser) -> {
                // Every progress change is forwarded, including changes made from code in
                // onProgressRunnable; the controller gets the fromUser flag to tell them apart.
                mediaPlayerController.onSeekBarChanged(postFileObj.getFileUrl(), progress, fromUser);
                if (fromUser) {
                    // Progress here is in seconds, since the max is set to the duration in seconds
                    // in onStart; for example 125 gives "02" and "05", shown as 02:05.
                    int timeMiliSec = (int) progress;
                    String min = String.valueOf(timeMiliSec / 60);
                    String sec = String.valueOf(timeMiliSec % 60);
                    // Pads single digits only; a value of 100 minutes or more prints three digits.
                    if (min.length() == 1)
                        min = "0" + min;
                    if (sec.length() == 1)
                        sec = "0" + sec;
                    textCurrentTimeOfAudio.setText(min + ":" + sec);
                }
            });
            //endregion

            //region mute button
            buttonMuteAudio.setOnClickListener(v -> {
                // Toggles the stored state and the controller volume together, using 100 for full
                // volume and 0 for silence.
                if (isAudioMuted) {
                    isAudioMuted = false;
                    mediaPlayerController.setPlayerVolume(100);
                    imageMuteAudio.setImageResource(R.drawable.ic_un_mute);
                } else {
                    isAudioMuted = true;
                    mediaPlayerController.setPlayerVolume(0);
                    imageMuteAudio.setImageResource(R.drawable.ic_mute);
                }
            });
            //endregion

            //region play button
            imagePauseAudio.setOnClickListener(v -> {
                // Every tap on play or pause sends a view request, not only the first one.
                viewPost();
                // The false argument marks this as audio playback, in contrast to the video call
                // that passes true.
                mediaPlayerController.actionPlayer(postFileObj.getFileUrl(), false, new MediaPlayerController.MediaListener() {
                    @Override
                    public void onOptionRunnable() {
                    }

                    @Override
                    public void onSetDataToPrepare() {

                    }

                    @Override
                    public void onStart(int duration) {
                        // Converts the duration from milliseconds to whole seconds, dropping the
                        // remainder; for example 65,900 ms gives 65 s, shown as 01:05.
                        int durationSec = duration / 1000;
                        String min = String.valueOf(durationSec / 60);
                        String sec = String.valueOf(durationSec % 60);
                        if (min.length() == 1)
                            min = "0" + min;
                        if (sec.length() == 1)
                            sec = "0" + sec;
                        textEndTimeOfAudio.setText(min + ":" + sec);
                        // Sets the waveform range in seconds so progress values match the seconds
                        // reported in onProgressRunnable.
                        waveformAudio.setMaxProgress(durationSec);
                        imagePauseAudio.setImageResource(R.drawable.ic_pause_video_chat);
                        // Applies the stored mute state after start, because the player that just
                        // started may not have had it yet.
                        if (isAudioMuted)
                            mediaPlayerController.setPlayerVolume(0);
                        else
                            mediaPlayerController.setPlayerVolume(100);
                    }

                    @Override
                    public void onPause() {
                        imagePauseAudio.setImageResource(R.drawable.ic_play_video_chat);
                    }

                    @Override
                    public void onResume() {
                        imagePauseAudio.setImageResource(R.drawable.ic_pause_video_chat);
                    }

                    @Override
                    public void onProgressRunnable(int currentSecond, int durationSecond) {
                        // The final tick, where current equals duration, is skipped; onCompleted
                        // then resets the bar and time to zero.
                        if (currentSecond != durationSecond) {
                            waveformAudio.setProgress(currentSecond);
                            String min = String.valueOf(currentSecond / 60);
                            String sec = String.valueOf(currentSecond % 60);
                            if (min.length() == 1)
                                min = "0" + min;
                            if (sec.length() == 1)
                                sec = "0" + sec;
                            textCurrentTimeOfAudio.setText(min + ":" + sec);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Completion and release both return the page to its idle state: time
                        // 00:00, empty progress, play icon.
                        textCurrentTimeOfAudio.setText("00:00");
                        waveformAudio.setProgress(0);
                        imagePauseAudio.setImageResource(R.drawable.ic_play_video_chat);
                    }

                    @Override
                    public void onReleased() {
                        textCurrentTimeOfAudio.setText("00:00");
                        waveformAudio.setProgress(0);
                        imagePauseAudio.setImageResource(R.drawable.ic_play_video_chat);
                    }

                    @Override
                    public void onPrepareVideo() {

                    }
                });
            });
            //endregion

            //region download button
            buttonDownloadAudio.setOnClickListener(v -> {
                // Same debounce as the other buttons, sharing one stored time.
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                    return;
                } else
                    myLastClickTime = SystemClock.elapsedRealtime();

                // When a permission is missing the request dialog is shown and nothing is
                // downloaded; the user has to tap again after granting.
                if (verifyStoragePermissions()) {
                    DownloadUtility downloadUtility = new DownloadUtility(
                            context,
                            true,
                            postFileObj.getFileName(),
                            3,
                            new DownloadUtility.downloadEventListener() {
                                @Override
                                public void onDownloadStarted() {
                                    // Reads the message through the fragment, so the fragment must
                                    // still be attached when the download starts.
                                    String message = fragment.getResources().getString(R.string.download_started);
                                    CustomSnackBar.getInstance().showSnack(activity, AppConstants.SnackBarTypes.SUCCESS_TYPE, false, false, anchorViewSnack, message, null, null);
                                }

                                @Override
                                public void onDownloadFinished(String filePath) {

                                }

                                @Override
                                public void onError(String error) {

                                }

                                @Override
                                public void onProgressUpdated(int progress) {

                                }
                            });
                    downloadUtility.execute(postFileObj.getFileUrl());
                    // Hidden as soon as the download is started, whatever its outcome.
                    buttonDownloadAudio.setVisibility(View.GONE);
                }
            });
            //endregion
        }
        //endregion

        //region video methods
        private void bindVideo(PostFileObj postFileObj) {
            // Fullscreen shows the rotate button instead of the fullscreen button, since the page
            // is already fullscreen.
            if (isFullScreenMode) {
                buttonFullscreenVideo.setVisibility(View.GONE);
                buttonRotate.setVisibility(View.VISIBLE);
            } else {
                buttonFullscreenVideo.setVisibility(View.VISIBLE);
                buttonRotate.setVisibility(View.GONE);
            }

            //region download button
            if (StorageUtility.isFileExists(postFileObj.getFileName())) {
                buttonDownloadVideo.setVisibility(View.GONE);
            } else {
                buttonDownloadVideo.setVisibility(View.VISIBLE);
            }
            //endregion

            //region seek bar
            seekbarVideoPlayer.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Forwarded for every change, including setProgress calls from the progress
                    // callback; the time label is updated here only for user drags because
                    // onProgressRunnable updates it otherwise.
                    mediaPlayerController.onSeekBarChanged(postFileObj.getFileUrl(), progress, fromUser);
                    if (fromUser) {
                        String min = String.valueOf(progress / 60);
                        String sec = String.valueOf(progress % 60);
                        if (min.length() == 1)
                            min = "0" + min;
                        if (sec.length() == 1)
                            sec = "0" + sec;
                        textCurrentTimeOfVideo.setText(min + ":" + sec);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // Tells the controller a drag has begun, and the next line tells it the drag
                    // has ended.
                    mediaPlayerController.onSeekBarStartTouch();
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    mediaPlayerController.onSeekBarStopTouch();
                }
            });
            //endregion

            //region video player
            videoPlayerPost.setOnCompletionListener(mediaPlayer -> {
                // Resets the bar, time and overlay directly from the VideoView, in addition to the
                // controller's own onCompleted callback.
                mediaPlayerController.onVideoCompleted();
                // The cover and button are hidden and then shown again a few lines below, so the
                // net result is both visible.
                imageCoverVideoPost.setVisibility(View.GONE);
                buttonPauseResumeVideo.setVisibility(View.GONE);
                seekbarVideoPlayer.setProgress(0);
                textCurrentTimeOfVideo.setText("00:00");
                imageCoverVideoPost.setVisibility(View.VISIBLE);
                imagePauseResumeVideo.setImageResource(R.drawable.ic_play_video_chat);
                buttonPauseResumeVideo.setVisibility(View.VISIBLE);
                layoutVideoOptions.setVisibility(View.VISIBLE);
            });

            // Runs once the VideoView has prepared its player: it keeps the player, sets the bar
            // range and end-time label, and applies the mute state.
            videoPlayerPost.setOnPreparedListener(mediaPlayer -> {
                videoMediaPlayer = mediaPlayer;
                int maxDur = mediaPlayer.getDuration();
                // The seek bar works in whole seconds; for example a duration of 95,400 ms gives a
                // maximum of 95, shown as 01:35.
                seekbarVideoPlayer.setMax(maxDur / 1000);
                int durationSec = mediaPlayer.getDuration() / 1000;
                String min = String.valueOf(durationSec / 60);
                String sec = String.valueOf(durationSec % 60);
                if (min.length() == 1)
                    min = "0" + min;
                if (sec.length() == 1)
                    sec = "0" + sec;
                textEndTimeOfVideo.setText(min + ":" + sec);
                // Volume is set on the player directly here as 0 or 1, unlike the controller calls
                // that use 0 or 100.
                if (isMuted)
                    mediaPlayer.setVolume(0f, 0f);
                else
                    mediaPlayer.setVolume(1f, 1f);
            });

            if(postFileObj.getFileTypeId()==ServerConstants.PostFileType.VIDEO) {
                // The path given to the VideoView is the URL returned by the app's proxy for the
                // file URL, not the file URL itself.
                videoPlayerPost.setVideoPath(MyApplication.getProxy().getProxyUrl(postFileObj.getFileUrl()));
                videoPlayerPost.requestFocus();
            }
            //endregion

            //region play button
            buttonPauseResumeVideo.setOnClickListener(v -> {
                viewPost();
                // The true argument marks this as video playback; the controller then drives the
                // overlay through the callbacks below.
                mediaPlayerController.actionPlayer(postFileObj.getFileUrl(), true, new MediaPlayerController.MediaListener() {
                    @Override
                    public void onStart(int durationSec) {

                    }

                    @Override
                    public void onPause() {
                        // While paused, the play icon and option bar stay visible so the user can
                        // resume or use the options.
                        buttonPauseResumeVideo.setVisibility(View.VISIBLE);
                        imagePauseResumeVideo.setImageResource(R.drawable.ic_play_video_chat);
                        layoutVideoOptions.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onResume() {
                        // Once playback resumes the cover, button and option bar are hidden to
                        // leave only the video.
                        buttonPauseResumeVideo.setVisibility(View.GONE);
                        imageCoverVideoPost.setVisibility(View.GONE);
                        layoutVideoOptions.setVisibility(View.GONE);
                    }

                    @Override
                    public void onProgressRunnable(int currentSecond, int durationSecond) {
                        if (currentSecond != durationSecond) {
                            // Moves the bar in seconds, matching the maximum set when the player
                            // was prepared.
                            seekbarVideoPlayer.setProgress(currentSecond);
                            String min = String.valueOf(currentSecond / 60);
                            String sec = String.valueOf(currentSecond % 60);
                            if (min.length() == 1)
                                min = "0" + min;
                            if (sec.length() == 1)
                                sec = "0" + sec;
                            textCurrentTimeOfVideo.setText(min + ":" + sec);
                        }
                    }

                    @Override
                    public void onOptionRunnable() {
                        // Hides the overlay again, with the pause icon loaded for the next time it
                        // appears.
                        buttonPauseResumeVideo.setVisibility(View.GONE);
                        imagePauseResumeVideo.setImageResource(R.drawable.ic_pause_video_chat);
                        layoutVideoOptions.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSetDataToPrepare() {

                    }

                    @Override
                    public void onCompleted() {
                        imageCoverVideoPost.setVisibility(View.GONE);
                        buttonPauseResumeVideo.setVisibility(View.GONE);
                        seekbarVideoPlayer.setProgress(0);
                        textCurrentTimeOfVideo.setText("00:00");
                        imageCoverVideoPost.setVisibility(View.VISIBLE);
                        imagePauseResumeVideo.setImageResource(R.drawable.ic_play_video_chat);
                        buttonPauseResumeVideo.setVisibility(View.VISIBLE);
                        layoutVideoOptions.setVisibility(View.VISIBLE);
                        // Dropping the player forces onPrepareVideo down its reload branch on the
                        // next play.
                        videoMediaPlayer = null;

                        if(postFileObj.getFileTypeId()==ServerConstants.PostFileType.VIDEO) {
                            // Reloads the video path and puts back the prepared listener so the
                            // page is ready for another play after completion.
                            videoPlayerPost.setVideoPath(MyApplication.getProxy().getProxyUrl(postFileObj.getFileUrl()));
                            videoPlayerPost.requestFocus();
                        }

                        videoPlayerPost.setOnPreparedListener(mediaPlayer -> {
                            videoMediaPlayer = mediaPlayer;
                            int maxDur = mediaPlayer.getDuration();
                            seekbarVideoPlayer.setMax(maxDur / 1000);
                            int durationSec = mediaPlayer.getDuration() / 1000;
                            String min = String.valueOf(durationSec / 60);
                            String sec = String.valueOf(durationSec % 60);
                            if (min.length() == 1)
                                min = "0" + min;
                            if (sec.length() == 1)
                                sec = "0" + sec;
                            textEndTimeOfVideo.setText(min + ":" + sec);
                            if (isMuted)
                                mediaPlayer.setVolume(0f, 0f);
                            else
                                mediaPlayer.setVolume(1f, 1f);
                        });
                    }

                    @Override
                    public void onReleased() {
                        imageCoverVideoPost.setVisibility(View.GONE);
                        buttonPauseResumeVideo.setVisibility(View.GONE);
                        seekbarVideoPlayer.setProgress(0);
                        textCurrentTimeOfVideo.setText("00:00");
                        imageCoverVideoPost.setVisibility(View.VISIBLE);
                        imagePauseResumeVideo.setImageResource(R.drawable.ic_play_video_chat);
                        buttonPauseResumeVideo.setVisibility(View.VISIBLE);
                        layoutVideoOptions.setVisibility(View.VISIBLE);
                        // Release resets the page the same way as completion, so a released player
                        // is never reused.
                        videoMediaPlayer = null;

                        if(postFileObj.getFileTypeId()==ServerConstants.PostFileType.VIDEO) {
                            videoPlayerPost.setVideoPath(MyApplication.getProxy().getProxyUrl(postFileObj.getFileUrl()));
                            videoPlayerPost.requestFocus();
                        }

                        videoPlayerPost.setOnPreparedListener(mediaPlayer -> {
                            videoMediaPlayer = mediaPlayer;
                            int maxDur = mediaPlayer.getDuration();
                            seekbarVideoPlayer.setMax(maxDur / 1000);
                            int durationSec = mediaPlayer.getDuration() / 1000;
                            String min = String.valueOf(durationSec / 60);
                            String sec = String.valueOf(durationSec % 60);
                            if (min.length() == 1)
                                min = "0" + min;
                            if (sec.length() == 1)
                                sec = "0" + sec;
                            textEndTimeOfVideo.setText(min + ":" + sec);
                            if (isMuted)
                                mediaPlayer.setVolume(0f, 0f);
                            else
                                mediaPlayer.setVolume(1f, 1f);
                        });
                    }

                    @Override
                    public void onPrepareVideo() {
                        // With a prepared player at hand, playback can be handed straight to the
                        // controller; otherwise the video is loaded first and handed over once
                        // prepared.
                        if (videoMediaPlayer != null) {
                            buttonPauseResumeVideo.setVisibility(View.GONE);
                            imageCoverVideoPost.setVisibility(View.GONE);
                            layoutVideoOptions.setVisibility(View.GONE);
                            mediaPlayerController.onVideoPrepared(videoMediaPlayer);
                        }else {
                            videoPlayerPost.setVideoPath(MyApplication.getProxy().getProxyUrl(postFileObj.getFileUrl()));
                            videoPlayerPost.requestFocus();
                            // Replaces the earlier prepared listener so this one also hides the
                            // overlay and hands the player to the controller, because the user has
                            // already asked to play.
                            videoPlayerPost.setOnPreparedListener(mediaPlayer -> {
                                videoMediaPlayer = mediaPlayer;
                                int maxDur = mediaPlayer.getDuration();
                                seekbarVideoPlayer.setMax(maxDur / 1000);
                                int durationSec = mediaPlayer.getDuration() / 1000;
                                String min = String.valueOf(durationSec / 60);
                                String sec = String.valueOf(durationSec % 60);
                                if (min.length() == 1)
                                    min = "0" + min;
                                if (sec.length() == 1)
                                    sec = "0" + sec;
                                buttonPauseResumeVideo.setVisibility(View.GONE);
                                imageCoverVideoPost.setVisibility(View.GONE);
                                layoutVideoOptions.setVisibility(View.GONE);
                                mediaPlayerController.onVideoPrepared(videoMediaPlayer);
                                textEndTimeOfVideo.setText(min + ":" + sec);
                                // Uses the controller's volume here, after handing it the player,
                                // rather than setting the player volume directly.
                                if (isMuted)
                                    mediaPlayerController.setPlayerVolume(0);
                                else
                                    mediaPlayerController.setPlayerVolume(100);
                            });
                        }
                    }
                });
            });
            //endregion

            //region view actions
            videoPlayerPost.setOnTouchListener((v, event) -> {
                // Any touch on the video brings the overlay back, with the pause icon, and lets
                // the controller react.
                buttonPauseResumeVideo.setVisibility(View.VISIBLE);
                imagePauseResumeVideo.setImageResource(R.drawable.ic_pause_video_chat);
                layoutVideoOptions.setVisibility(View.VISIBLE);
                mediaPlayerController.onVideoViewTouch();
                // Returning false leaves the touch unconsumed, so other handlers in the view chain
                // still receive it.
                return false;
            });
            //endregion

            //region mute button
            buttonMuteVideo.setOnClickListener(v -> {
                // Mute changes go through the controller; isMuted also decides the volume set when
                // a player is next prepared.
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
            //endregion

            //region download button
            buttonDownloadVideo.setOnClickListener(v -> {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                else
                    myLastClickTime = SystemClock.elapsedRealtime();

                // Without both storage permissions this only shows the request and returns; the
                // download needs another tap.
                if (verifyStoragePermissions()) {
                    DownloadUtility downloadUtility = new DownloadUtility(
                            context,
                            true,
                            postFileObj.getFileName(),
                            2,
                            new DownloadUtility.downloadEventListener() {
                                @Override
                                public void onDownloadStarted() {
                                    String message = fragment.getResources().getString(R.string.download_started);
                                    CustomSnackBar.getInstance().showSnack(activity, AppConstants.SnackBarTypes.SUCCESS_TYPE, false, false, anchorViewSnack, message, null, null);
                                }

                                @Override
                                public void onDownloadFinished(String filePath) {

                                }

                                @Override
                                public void onError(String error) {

                                }

                                @Override
                                public void onProgressUpdated(int progress) {

                                }
                            });
                    downloadUtility.execute(postFileObj.getFileUrl());
                    // Hidden right after the download starts, whatever its outcome.
                    buttonDownloadVideo.setVisibility(View.GONE);
                }
            });
            //endregion

            //region rotate button
            buttonRotate.setOnClickListener(v -> {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                else
                    myLastClickTime = SystemClock.elapsedRealtime();

                // Sends the file and the controller's current playback position so the receiver
                // can continue the video at that point after rotating.
                listener.onRotateClicked(postFileObj, mediaPlayerController.getPositionForRotateVideo());
            });
            //endregion

            //region fullscreen button
            buttonFullscreenVideo.setOnClickListener(v -> {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                else
                    myLastClickTime = SystemClock.elapsedRealtime();

                // Uses the pager's current item as the page index, as the image tap does.
                listener.onFullScreen(postViewPager.getCurrentItem());
            });
            //endregion

            if (isFullScreenMode) {
                // In fullscreen the video height becomes WRAP_CONTENT so it takes the height of
                // its content rather than the layout's height.
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) videoPlayerPost.getLayoutParams();
                params.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                videoPlayerPost.setLayoutParams(params);
            }

            layoutImageView.setVisibility(View.GONE);
            layoutVideoPlayer.setVisibility(View.VISIBLE);
            layoutAudioPlayer.setVisibility(View.GONE);
            // The cover image is visible from the start and is hidden only once playback resumes
            // or is prepared to play.
            imageCoverVideoPost.setVisibility(View.VISIBLE);
            //load capture image
            if (isFullScreenMode) {
                // Fullscreen shows the whole cover frame; the embedded pager center-crops it,
                // matching how images are loaded.
                GlideApp.with(context)
                        .load(postFileObj.getVideoCapturedImageUrl())
                        .apply(MyApplication.getInstance().getPostPlaceHolder())
                        .into(imageCoverVideoPost);
            } else {
                GlideApp.with(context)
                        .load(postFileObj.getVideoCapturedImageUrl())
                        .apply(MyApplication.getInstance().getPostPlaceHolder())
                        .centerCrop()
                        .into(imageCoverVideoPost);
            }
        }
        //endregion

        //region permissions
        public boolean verifyStoragePermissions() {

            // Check if we have write and read permission
            int permission1 = ActivityCompat.checkSelfPermission(MyApplication.getInstance().getAppContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // Checked against the application context, while the request below goes through the
            // fragment's activity, so the fragment must be attached.
            int permission2 = ActivityCompat.checkSelfPermission(MyApplication.getInstance().getAppContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
            // True only when both read and write permissions are granted; otherwise the system
            // dialog is requested and false is returned.
            if (permission1 != PackageManager.PERMISSION_GRANTED || permission2 != PackageManager.PERMISSION_GRANTED) {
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
        //endregion

        //region api
        public void viewPost() {
            // Skipped when the adapter was built from a bare file list, since there is no post id
            // to report.
            if (postObj != null)
                APIClient.getInstance()
                        .postViewPost(new APIPostViewPostRequest(postObj.getPostId()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<APIPostViewPostResponse>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                Log.i("ServerRequest", " Post View Post subscribed");
                                // The subscription handle is stored in the shared API client
                                // rather than here.
                                APIClient.getInstance().setDisposable(d);
                            }

                            @Override
                            public void onNext(APIPostViewPostResponse response) {
                                Log.i("ServerRequest", " Post View Post responded");
                                // Stores the count returned by the server on the post and passes
                                // it to the listener so the host can update its display.
                                postObj.setViewCount(response.getResult());
                                listener.onViewPost(response.getResult());
                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.e("ServerRequest", " Post View Post error: " + e);
                                // Passes a callback that calls viewPost again so the request can
                                // be retried from the error handling.
                                ErrorUtility errorUtility = new ErrorUtility(
                                        activity,
                                        e,
                                        anchorViewSnack,
                                        () -> viewPost());
                            }

                            @Override
                            public void onComplete() {
                                Log.i("ServerRequest", " Post View Post completed");
                            }
                        });
        }
        //endregion
    }

    /**
     * Implemented by the host to react to fullscreen taps, rotate taps with a playback position,
     * and the view count returned after playback starts.
     */
    public interface OnItemClickListener {
        void onRotateClicked(PostFileObj postFileObj, int position);

        void onFullScreen(int position);

        void onViewPost(int result);
    }
}

/*
 * Drives one shared MediaPlayer for audio and video items. The player, URL, listener, runnables
 * and handlers are static, so every controller instance acts on the same playback. actionPlayer
 * works as a toggle: a new URL resets the player, sends onReleased to the previous listener and
 * builds fresh runnables, then the call pauses, resumes or starts playback. Audio is prepared
 * here; for video the listener is told to prepare its view, which then hands its own player to
 * onVideoPrepared. progressRunnable reports progress every 500 ms, and optionsRunnable fires 1500
 * ms after a touch.
 */
package ir.nortatix.ideativity.controller.ui.component.customMediaPlayerController;

import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;

import java.io.IOException;

public class MediaPlayerController {
    public static MediaPlayer appMediaPlayer = new MediaPlayer();
    public static Runnable progressRunnable, optionsRunnable;
    public static Handler progressHandler = new Handler(), optionsHandler = new Handler();
    static MediaListener mediaListener;
    public static String mediaUrl = "";
    /** True while appMediaPlayer is a video view's own player, handed over in onVideoPrepared. */
    static boolean isViewPlayer;
    /**
     * Per-instance fields: a toggle only resumes when called on the same controller that paused.
     */
    public boolean isMediaPaused;
    public int pausePosition;

    public void actionPlayer(String mediaUrl, boolean isVideo, MediaListener mediaListener) {
        // After a reset the URL is empty, so any non-empty URL counts as new here.
        if (!MediaPlayerController.mediaUrl.equals(mediaUrl)) {
            resetPlayer();
            isMediaPaused = false;

            if (MediaPlayerController.mediaListener != null) MediaPlayerController.mediaListener.onReleased();
            MediaPlayerController.mediaListener = mediaListener;

            MediaPlayerController.mediaUrl = mediaUrl;
            progressRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // Integer division gives whole seconds, e.g. 2750 ms becomes 2.
                        MediaPlayerController.mediaListener.onProgressRunnable((MediaPlayerController.appMediaPlayer.getCurrentPosition() / 1000), (MediaPlayerController.appMediaPlayer.getDuration() / 1000));
                        // Reposts itself until its callbacks are removed; a thrown
                        // IllegalStateException skips the repost and ends the loop.
                        progressHandler.postDelayed(this, 500);
                    } catch (IllegalStateException e) {
                        Log.e("ResetAppMediaPlayer", String.valueOf(e));
                    }

                }
            };
            // The method reference keeps the listener set just above as its receiver.
            optionsRunnable = MediaPlayerController.mediaListener::onOptionRunnable;
        }
        // Set again so that callbacks for the same URL go to the latest caller.
        MediaPlayerController.mediaListener = mediaListener;

        try {
            // Used only as a probe: if the player is in a state where isPlaying throws, a new
            // player replaces it.
            appMediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            appMediaPlayer = new MediaPlayer();
        }

        if (appMediaPlayer.isPlaying()) {
            isMediaPaused = true;
            progressHandler.removeCallbacks(progressRunnable);
            optionsHandler.removeCallbacks(optionsRunnable);
            appMediaPlayer.pause();
            MediaPlayerController.mediaListener.onPause();
        } else if (isMediaPaused) {
            isMediaPaused = false;
            appMediaPlayer.start();
            // pausePosition is the last position recorded by onSeekBarChanged.
            appMediaPlayer.seekTo(pausePosition);
            MediaPlayerController.mediaListener.onResume();
            progressHandler.postDelayed(progressRunnable, 0);
        } else {
            appMediaPlayer = new MediaPlayer();
            if (isVideo) {
                MediaPlayerController.mediaListener.onPrepareVideo();
            } else {
                MediaPlayerController.mediaListener.onSetDataToPrepare();
                try {
                    appMediaPlayer.setDataSource(mediaUrl);
                    appMediaPlayer.prepare();
                } catch (IOException | IllegalArgumentException e) {
                    e.printStackTrace();
                    // Clearing the URL makes the next call with this URL start over as new media.
                    MediaPlayerController.mediaUrl = "";
                    MediaPlayerController.mediaListener.onReleased();
                    return;
                }
                appMediaPlayer.setOnCompletionListener(l -> {
                    progressHandler.removeCallbacks(progressRunnable);
                    MediaPlayerController.mediaListener.onCompleted();
                    // Once stopped, the player is not playing and isMediaPaused is false, so the
                    // next toggle builds a new player.
                    appMediaPlayer.stop();
                });
                appMediaPlayer.setOnPreparedListener(player -> {
                    MediaPlayerController.mediaListener.onStart(player.getDuration());
                    appMediaPlayer.start();
                    progressHandler.postDelayed(progressRunnable, 0);
                });
            }
        }
    }

    public int getCurrentPosition() {
        return appMediaPlayer.getCurrentPosition();
    }

    public void onVideoViewTouch() {
        optionsHandler.removeCallbacks(optionsRunnable);
        // Each touch restarts the countdown, so onOptionRunnable fires 1.5 s after the last touch.
        optionsHandler.postDelayed(optionsRunnable, 1500);
    }

    public void onVideoPrepared(MediaPlayer mediaPlayer) {
        try {
            appMediaPlayer = mediaPlayer;
            // Marks the player as owned by the video view, so resetPlayer does not release it.
            isViewPlayer = true;
            mediaPlayer.start();
            mediaListener.onStart(mediaPlayer.getDuration());
            progressHandler.postDelayed(progressRunnable, 0);
        } catch (IllegalStateException e) {
            Log.e("ResetAppMediaPlayer", String.valueOf(e));
            appMediaPlayer = new MediaPlayer();
            // Retries start on the handed-over player; if that throws too, the whole player is
            // reset.
            try {
                mediaPlayer.start();
                appMediaPlayer = mediaPlayer;
                mediaListener.onStart(mediaPlayer.getDuration());
                progressHandler.postDelayed(progressRunnable, 0);
            } catch (IllegalStateException e2) {
                Log.e("ResetAppMediaPlayer", String.valueOf(e2));
                resetPlayer();
            }
        }
    }

    public void onVideoCompleted() {
        progressHandler.removeCallbacks(progressRunnable);
        optionsHandler.removeCallbacks(optionsRunnable);
        mediaListener.onCompleted();
    }

    public void seekTo(int progress) {
        appMediaPlayer.seekTo(progress);
    }

    public void onSeekBarStartTouch() {
        optionsHandler.removeCallbacks(optionsRunnable);
    }

    public void onSeekBarStopTouch() {
        // The options countdown restarts only while media is playing.
        if (appMediaPlayer.isPlaying()) optionsHandler.postDelayed(optionsRunnable, 1500);
    }

    public void onSeekBarChanged(String mediaUrl, float progress, boolean isFromUser) {
        if (MediaPlayerController.mediaUrl.equals(mediaUrl)) {
            try {
                pausePosition = appMediaPlayer.getCurrentPosition();
            } catch (IllegalStateException e) {
                Log.e("ResetAppMediaPlayer", String.valueOf(e));
            }
            // progress is in seconds, e.g. 12.5 seeks to 12500 ms.
            if (isFromUser)
                appMediaPlayer.seekTo((int) (progress * 1000));
        }
    }

    /**
     * Position to restore after rotation: the live position if playing, the saved pause position
     * if paused, else 0.
     */
    public int getPositionForRotateVideo() {
        if (appMediaPlayer.isPlaying()) {
            return appMediaPlayer.getCurrentPosition();
        } else if (isMediaPaused) {
            return pausePosition;
        }
        return 0;
    }

    public void setPlayerVolume(int currentPosition) {
        // Volume is 1 - ln(100 - position) / ln(100): position 0 gives 0, position 90 gives 1 - ln
        // 10 / ln 100 = 0.5, and 99 or more gives 1.
        int result = 100 - currentPosition;
        double log = result > 0 ? Math.log(result) : 0;
        float volume = (float) (1 - (log / Math.log(100)));
        try {
            appMediaPlayer.setVolume(volume, volume);
        } catch (IllegalStateException e) {
            Log.e("ResetAppMediaPlayer", String.valueOf(e));
            resetPlayer();
        }
    }

    public static String getMediaUrl() {
        return mediaUrl;
    }

    public static void resetPlayer() {
        try {
            // The URL is cleared only when the player was playing or threw here.
            if (appMediaPlayer.isPlaying()) {
                progressHandler.removeCallbacks(progressRunnable);
                optionsHandler.removeCallbacks(optionsRunnable);
                appMediaPlayer.stop();
                mediaUrl = "";
            }
        } catch (IllegalStateException e) {
            Log.e("ResetAppMediaPlayer", String.valueOf(e));
            progressHandler.removeCallbacks(progressRunnable);
            optionsHandler.removeCallbacks(optionsRunnable);
            mediaUrl = "";
        }
        // A video view releases its own player, and its later reset would throw on a released one.
        if (!isViewPlayer)
            appMediaPlayer.release();
        isViewPlayer = false;
        // A fresh player is always left in place, so later calls never touch a released one.
        appMediaPlayer = new MediaPlayer();
    }

    public interface MediaListener {
        void onSetDataToPrepare();

        void onPrepareVideo();

        void onPause();

        void onResume();

        void onStart(int duration);

        void onCompleted();

        void onReleased();

        void onOptionRunnable();

        /**
         * The values passed in are whole seconds, as computed in progressRunnable.
         */
        void onProgressRunnable(int currentMillies, int totalMillies);
    }
}

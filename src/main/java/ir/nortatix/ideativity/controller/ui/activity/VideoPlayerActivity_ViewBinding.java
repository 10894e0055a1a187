/*
 * Binds each @BindView field of VideoPlayerActivity by finding its id under a root view and
 * casting the result to the field's type, and unbind clears those fields again. The field types
 * here must match the types declared in the activity and the view types in the layout.
 */
package ir.nortatix.ideativity.controller.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.nortatix.ideativity.R;

public class VideoPlayerActivity_ViewBinding implements Unbinder {
  private VideoPlayerActivity target;

  /**
   * Uses the window's decor view as the root, so the whole activity layout is searched. This means
   * it must run after setContentView.
   */
  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has a different type, and
    // the error message names the field.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'videoPlayer'", VideoView.class);
    target.imageCoverVideoPost = Utils.findRequiredViewAsType(source, R.id.imageCoverVideoPost, "field 'imageCoverVideoPost'", ImageView.class);
    target.buttonPauseResumeVideo = Utils.findRequiredViewAsType(source, R.id.buttonPauseResumeVideo, "field 'buttonPauseResumeVideo'", ConstraintLayout.class);
    target.imagePauseResumeVideo = Utils.findRequiredViewAsType(source, R.id.imagePauseResumeVideo, "field 'imagePauseResumeVideo'", ImageView.class);
    target.layoutVideoOptions = Utils.findRequiredViewAsType(source, R.id.layoutVideoOptions, "field 'layoutVideoOptions'", ConstraintLayout.class);
    target.buttonMuteVideo = Utils.findRequiredViewAsType(source, R.id.buttonMuteVideo, "field 'buttonMuteVideo'", LinearLayout.class);
    target.imageMuteVideo = Utils.findRequiredViewAsType(source, R.id.imageMuteVideo, "field 'imageMuteVideo'", ImageView.class);
    target.seekbarVideoPlayer = Utils.findRequiredViewAsType(source, R.id.seekbarVideoPlayer, "field 'seekbarVideoPlayer'", SeekBar.class);
    target.textCurrentTimeOfVideo = Utils.findRequiredViewAsType(source, R.id.textCurrentTimeOfVideo, "field 'textCurrentTimeOfVideo'", TextView.class);
    target.textEndTimeOfVideo = Utils.findRequiredViewAsType(source, R.id.textEndTimeOfVideo, "field 'textEndTimeOfVideo'", TextView.class);
    target.buttonRotate = Utils.findRequiredViewAsType(source, R.id.buttonRotate, "field 'buttonRotate'", LinearLayout.class);
    target.buttonDownloadVideo = Utils.findRequiredViewAsType(source, R.id.buttonDownloadVideo, "field 'buttonDownloadVideo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VideoPlayerActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the activity object lives on; after
    // this, the activity must not touch them.
    target.videoPlayer = null;
    target.imageCoverVideoPost = null;
    target.buttonPauseResumeVideo = null;
    target.imagePauseResumeVideo = null;
    target.layoutVideoOptions = null;
    target.buttonMuteVideo = null;
    target.imageMuteVideo = null;
    target.seekbarVideoPlayer = null;
    target.textCurrentTimeOfVideo = null;
    target.textEndTimeOfVideo = null;
    target.buttonRotate = null;
    target.buttonDownloadVideo = null;
  }
}

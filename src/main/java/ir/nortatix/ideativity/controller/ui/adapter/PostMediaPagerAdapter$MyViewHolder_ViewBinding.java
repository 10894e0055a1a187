/*
 * Looks up each view of one media page by its resource id inside the inflated item view and stores
 * it in the matching field of a PostMediaPagerAdapter.MyViewHolder, then clears those fields again
 * on unbind. The constructor does every lookup up front, so the layout must contain every listed
 * id with the listed view class before the holder's bind logic touches any field. Each binding may
 * be unbound only once, and the held holder reference is the state that enforces this.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.masoudss.lib.WaveformSeekBar;

import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.component.customTouchableImageView.ZoomableImageView;

public class PostMediaPagerAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields this binding fills; it is set to null by unbind, which is how a
   * repeated unbind call is detected.
   */
  private PostMediaPagerAdapter.MyViewHolder target;

  /**
   * Must run on the UI thread because it reads the view hierarchy; source is the root view
   * inflated from the page layout, and target receives the found views.
   */
  @UiThread
  public PostMediaPagerAdapter$MyViewHolder_ViewBinding(PostMediaPagerAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws with the quoted field name in its message if the id is missing
    // or the view has a different class, so a layout edit that drops or retypes a view fails here
    // rather than later as a null field.
    target.layoutImageView = Utils.findRequiredViewAsType(source, R.id.layoutImageView, "field 'layoutImageView'", ConstraintLayout.class);
    target.layoutVideoPlayer = Utils.findRequiredViewAsType(source, R.id.layoutVideoPlayer, "field 'layoutVideoPlayer'", ConstraintLayout.class);
    target.buttonPauseResumeVideo = Utils.findRequiredViewAsType(source, R.id.buttonPauseResumeVideo, "field 'buttonPauseResumeVideo'", ConstraintLayout.class);
    target.layoutAudioPlayer = Utils.findRequiredViewAsType(source, R.id.layoutAudioPlayer, "field 'layoutAudioPlayer'", ConstraintLayout.class);
    target.layoutVideoOptions = Utils.findRequiredViewAsType(source, R.id.layoutVideoOptions, "field 'layoutVideoOptions'", ConstraintLayout.class);
    // The image is looked up as the zoomable subclass, so the layout must declare that exact class
    // and not a plain ImageView.
    target.imagePost = Utils.findRequiredViewAsType(source, R.id.imagePost, "field 'imagePost'", ZoomableImageView.class);
    target.imagePauseResumeVideo = Utils.findRequiredViewAsType(source, R.id.imagePauseResumeVideo, "field 'imagePauseResumeVideo'", ImageView.class);
    target.imageMuteVideo = Utils.findRequiredViewAsType(source, R.id.imageMuteVideo, "field 'imageMuteVideo'", ImageView.class);
    target.imageFullscreenVideo = Utils.findRequiredViewAsType(source, R.id.imageFullscreenVideo, "field 'imageFullscreenVideo'", ImageView.class);
    target.imageDownloadVideo = Utils.findRequiredViewAsType(source, R.id.imageDownloadVideo, "field 'imageDownloadVideo'", ImageView.class);
    target.imagePauseAudio = Utils.findRequiredViewAsType(source, R.id.imagePauseAudio, "field 'imagePauseAudio'", ImageView.class);
    target.imageDownloadAudio = Utils.findRequiredViewAsType(source, R.id.imageDownloadAudio, "field 'imageDownloadAudio'", ImageView.class);
    target.imageMuteAudio = Utils.findRequiredViewAsType(source, R.id.imageMuteAudio, "field 'imageMuteAudio'", ImageView.class);
    target.imageCoverVideoPost = Utils.findRequiredViewAsType(source, R.id.imageCoverVideoPost, "field 'imageCoverVideoPost'", ImageView.class);
    // Several buttons are typed as LinearLayout and buttonPauseResumeVideo as ConstraintLayout, so
    // the layout containers must keep those classes or this lookup fails.
    target.buttonMuteVideo = Utils.findRequiredViewAsType(source, R.id.buttonMuteVideo, "field 'buttonMuteVideo'", LinearLayout.class);
    target.buttonFullscreenVideo = Utils.findRequiredViewAsType(source, R.id.buttonFullscreenVideo, "field 'buttonFullscreenVideo'", LinearLayout.class);
    target.buttonRotate = Utils.findRequiredViewAsType(source, R.id.buttonRotate, "field 'buttonRotate'", LinearLayout.class);
    target.buttonDownloadVideo = Utils.findRequiredViewAsType(source, R.id.buttonDownloadVideo, "field 'buttonDownloadVideo'", LinearLayout.class);
    target.buttonDownloadAudio = Utils.findRequiredViewAsType(source, R.id.buttonDownloadAudio, "field 'buttonDownloadAudio'", LinearLayout.class);
    target.buttonMuteAudio = Utils.findRequiredViewAsType(source, R.id.buttonMuteAudio, "field 'buttonMuteAudio'", LinearLayout.class);
    target.videoPlayerPost = Utils.findRequiredViewAsType(source, R.id.videoPlayerPost, "field 'videoPlayerPost'", VideoView.class);
    target.seekbarVideoPlayer = Utils.findRequiredViewAsType(source, R.id.seekbarVideoPlayer, "field 'seekbarVideoPlayer'", SeekBar.class);
    // The waveform bar is a view from an external library; the layout must use that class for this
    // lookup to succeed.
    target.waveformAudio = Utils.findRequiredViewAsType(source, R.id.waveformAudio, "field 'waveformAudio'", WaveformSeekBar.class);
    target.textCurrentTimeOfVideo = Utils.findRequiredViewAsType(source, R.id.textCurrentTimeOfVideo, "field 'textCurrentTimeOfVideo'", TextView.class);
    target.textEndTimeOfVideo = Utils.findRequiredViewAsType(source, R.id.textEndTimeOfVideo, "field 'textEndTimeOfVideo'", TextView.class);
    target.textCurrentTimeOfAudio = Utils.findRequiredViewAsType(source, R.id.textCurrentTimeOfAudio, "field 'textCurrentTimeOfAudio'", TextView.class);
    target.textEndTimeOfAudio = Utils.findRequiredViewAsType(source, R.id.textEndTimeOfAudio, "field 'textEndTimeOfAudio'", TextView.class);
  }

  /**
   * Subclasses that override this must call the super method, as the annotation requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    PostMediaPagerAdapter.MyViewHolder target = this.target;
    // A second call, or a call after the bindings were cleared, is rejected with an exception
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later call reaches the check above.
    this.target = null;

    // Nulling every field drops the holder's references to the old page's views; any holder code
    // that runs after this, such as a late player callback, will find these fields null.
    target.layoutImageView = null;
    target.layoutVideoPlayer = null;
    target.buttonPauseResumeVideo = null;
    target.layoutAudioPlayer = null;
    target.layoutVideoOptions = null;
    target.imagePost = null;
    target.imagePauseResumeVideo = null;
    target.imageMuteVideo = null;
    target.imageFullscreenVideo = null;
    target.imageDownloadVideo = null;
    target.imagePauseAudio = null;
    target.imageDownloadAudio = null;
    target.imageMuteAudio = null;
    target.imageCoverVideoPost = null;
    target.buttonMuteVideo = null;
    target.buttonFullscreenVideo = null;
    target.buttonRotate = null;
    target.buttonDownloadVideo = null;
    target.buttonDownloadAudio = null;
    target.buttonMuteAudio = null;
    target.videoPlayerPost = null;
    target.seekbarVideoPlayer = null;
    target.waveformAudio = null;
    target.textCurrentTimeOfVideo = null;
    target.textEndTimeOfVideo = null;
    target.textCurrentTimeOfAudio = null;
    target.textEndTimeOfAudio = null;
  }
}

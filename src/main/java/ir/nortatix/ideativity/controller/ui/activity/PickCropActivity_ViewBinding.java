/*
 * Binds PickCropActivity's view fields for its crop view, gallery sheet and image, video and audio
 * previews by id, and clears them through the Unbinder contract. Both constructors lead into the
 * two-argument one, which records the activity and fills every field from views under the given
 * root; unbind then nulls the same set. The binding is single-use, since unbind drops the target
 * and refuses a second call.
 */
package ir.nortatix.ideativity.controller.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.masoudss.lib.WaveformSeekBar;

import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.component.pictureCropper.CustomPictureCropper;

public class PickCropActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between binding and unbind; it is null afterwards, and unbind checks it to
   * detect a repeated call.
   */
  private PickCropActivity target;

  /**
   * Roots the lookup at the window's decor view, so the activity's layout has to be in the window
   * already for the lookups to succeed.
   */
  public PickCropActivity_ViewBinding(PickCropActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup requires the id to exist under source and the found view to be an instance of the
   * stated class; otherwise it throws with a message naming the quoted field. Fields are set in
   * this order, so earlier ones stay assigned if a later lookup fails.
   */
  public PickCropActivity_ViewBinding(PickCropActivity target, View source) {
    this.target = target;

    target.buttonBack = Utils.findRequiredViewAsType(source, R.id.buttonBack, "field 'buttonBack'", MaterialRippleLayout.class);
    target.buttonCheck = Utils.findRequiredViewAsType(source, R.id.buttonCheck, "field 'buttonCheck'", MaterialRippleLayout.class);
    // cropView must be a CustomPictureCropper in the layout, not a base view type, for the cast to
    // pass.
    target.cropView = Utils.findRequiredViewAsType(source, R.id.cropView, "field 'cropView'", CustomPictureCropper.class);
    target.buttonFolder = Utils.findRequiredViewAsType(source, R.id.buttonFolder, "field 'buttonFolder'", MaterialRippleLayout.class);
    target.buttonCamera = Utils.findRequiredViewAsType(source, R.id.buttonCamera, "field 'buttonCamera'", MaterialRippleLayout.class);
    target.recyclerResources = Utils.findRequiredViewAsType(source, R.id.recyclerResources, "field 'recyclerResources'", RecyclerView.class);
    target.bottomsheetGallery = Utils.findRequiredViewAsType(source, R.id.bottomsheetGallery, "field 'bottomsheetGallery'", LinearLayout.class);
    target.layoutPreview = Utils.findRequiredViewAsType(source, R.id.layoutPreview, "field 'layoutPreview'", ConstraintLayout.class);
    target.textSort = Utils.findRequiredViewAsType(source, R.id.textSort, "field 'textSort'", TextView.class);
    target.layoutImageView = Utils.findRequiredViewAsType(source, R.id.layoutImageView, "field 'layoutImageView'", ConstraintLayout.class);
    target.imagePost = Utils.findRequiredViewAsType(source, R.id.imagePost, "field 'imagePost'", ImageView.class);
    target.layoutVideoPlayer = Utils.findRequiredViewAsType(source, R.id.layoutVideoPlayer, "field 'layoutVideoPlayer'", ConstraintLayout.class);
    target.videoPlayerPost = Utils.findRequiredViewAsType(source, R.id.videoPlayerPost, "field 'videoPlayerPost'", VideoView.class);
    target.imageCoverVideoPost = Utils.findRequiredViewAsType(source, R.id.imageCoverVideoPost, "field 'imageCoverVideoPost'", ImageView.class);
    // buttonPauseResumeVideo is bound as a ConstraintLayout while the other video buttons are
    // LinearLayout; each type must match the layout's view for its id.
    target.buttonPauseResumeVideo = Utils.findRequiredViewAsType(source, R.id.buttonPauseResumeVideo, "field 'buttonPauseResumeVideo'", ConstraintLayout.class);
    target.buttonMuteVideo = Utils.findRequiredViewAsType(source, R.id.buttonMuteVideo, "field 'buttonMuteVideo'", LinearLayout.class);
    target.imageMuteVideo = Utils.findRequiredViewAsType(source, R.id.imageMuteVideo, "field 'imageMuteVideo'", ImageView.class);
    target.seekbarVideoPlayer = Utils.findRequiredViewAsType(source, R.id.seekbarVideoPlayer, "field 'seekbarVideoPlayer'", SeekBar.class);
    target.textCurrentTimeOfVideo = Utils.findRequiredViewAsType(source, R.id.textCurrentTimeOfVideo, "field 'textCurrentTimeOfVideo'", TextView.class);
    target.textEndTimeOfVideo = Utils.findRequiredViewAsType(source, R.id.textEndTimeOfVideo, "field 'textEndTimeOfVideo'", TextView.class);
    target.buttonFullscreenVideo = Utils.findRequiredViewAsType(source, R.id.buttonFullscreenVideo, "field 'buttonFullscreenVideo'", LinearLayout.class);
    target.buttonDownloadVideo = Utils.findRequiredViewAsType(source, R.id.buttonDownloadVideo, "field 'buttonDownloadVideo'", LinearLayout.class);
    // The audio controls are required ids just like the video ones above, so the layout must
    // contain every one of both groups at once.
    target.layoutAudioPlayer = Utils.findRequiredViewAsType(source, R.id.layoutAudioPlayer, "field 'layoutAudioPlayer'", ConstraintLayout.class);
    target.imagePauseAudio = Utils.findRequiredViewAsType(source, R.id.imagePauseAudio, "field 'imagePauseAudio'", ImageView.class);
    target.buttonDownloadAudio = Utils.findRequiredViewAsType(source, R.id.buttonDownloadAudio, "field 'buttonDownloadAudio'", LinearLayout.class);
    target.buttonMuteAudio = Utils.findRequiredViewAsType(source, R.id.buttonMuteAudio, "field 'buttonMuteAudio'", LinearLayout.class);
    target.imageMuteAudio = Utils.findRequiredViewAsType(source, R.id.imageMuteAudio, "field 'imageMuteAudio'", ImageView.class);
    // waveformAudio needs a WaveformSeekBar; a standard SeekBar under this id fails the type
    // check.
    target.waveformAudio = Utils.findRequiredViewAsType(source, R.id.waveformAudio, "field 'waveformAudio'", WaveformSeekBar.class);
    target.textCurrentTimeOfAudio = Utils.findRequiredViewAsType(source, R.id.textCurrentTimeOfAudio, "field 'textCurrentTimeOfAudio'", TextView.class);
    target.textEndTimeOfAudio = Utils.findRequiredViewAsType(source, R.id.textEndTimeOfAudio, "field 'textEndTimeOfAudio'", TextView.class);
  }

  /**
   * Takes the target, throws IllegalStateException if it is already null, and clears it before
   * nulling the fields so the check catches any later call; afterwards the activity holds none of
   * the bound views.
   */
  @Override
  public void unbind() {
    PickCropActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same thirty fields the constructor assigned; keep both lists in step when adding
    // or removing a binding.
    target.buttonBack = null;
    target.buttonCheck = null;
    target.cropView = null;
    target.buttonFolder = null;
    target.buttonCamera = null;
    target.recyclerResources = null;
    target.bottomsheetGallery = null;
    target.layoutPreview = null;
    target.textSort = null;
    target.layoutImageView = null;
    target.imagePost = null;
    target.layoutVideoPlayer = null;
    target.videoPlayerPost = null;
    target.imageCoverVideoPost = null;
    target.buttonPauseResumeVideo = null;
    target.buttonMuteVideo = null;
    target.imageMuteVideo = null;
    target.seekbarVideoPlayer = null;
    target.textCurrentTimeOfVideo = null;
    target.textEndTimeOfVideo = null;
    target.buttonFullscreenVideo = null;
    target.buttonDownloadVideo = null;
    target.layoutAudioPlayer = null;
    target.imagePauseAudio = null;
    target.buttonDownloadAudio = null;
    target.buttonMuteAudio = null;
    target.imageMuteAudio = null;
    target.waveformAudio = null;
    target.textCurrentTimeOfAudio = null;
    target.textEndTimeOfAudio = null;
  }
}

/*
 * Binds the five view fields of a ProfileAvatarAdapter.MediaViewHolder to views in an avatar cell
 * and clears them on unbind. Construction does every lookup once against the root view; unbind
 * then drops them and may run only once.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import ir.nortatix.ideativity.R;

public class ProfileAvatarAdapter$MediaViewHolder_ViewBinding implements Unbinder {
  private ProfileAvatarAdapter.MediaViewHolder target;

  /**
   * Each id must exist under source with a matching type, or the lookup throws and the holder
   * cannot be built.
   */
  public ProfileAvatarAdapter$MediaViewHolder_ViewBinding(ProfileAvatarAdapter.MediaViewHolder target,
      View source) {
    this.target = target;

    target.layoutImage = Utils.findRequiredViewAsType(source, R.id.layoutImage, "field 'layoutImage'", ConstraintLayout.class);
    target.buttonUploadMedia = Utils.findRequiredViewAsType(source, R.id.buttonUploadMedia, "field 'buttonUploadMedia'", MaterialRippleLayout.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layoutMain, "field 'layoutMain'", ConstraintLayout.class);
    target.imageUserAvatar = Utils.findRequiredViewAsType(source, R.id.imageUserAvatar, "field 'imageUserAvatar'", RoundedImageView.class);
    target.imageMainAvatar = Utils.findRequiredViewAsType(source, R.id.imageMainAvatar, "field 'imageMainAvatar'", ImageView.class);
  }

  @Override
  public void unbind() {
    // this.target is cleared before the fields are nulled, so a repeated unbind throws rather than
    // running again.
    ProfileAvatarAdapter.MediaViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutImage = null;
    target.buttonUploadMedia = null;
    target.layoutMain = null;
    target.imageUserAvatar = null;
    target.imageMainAvatar = null;
  }
}

/*
 * Finds the nine views MediaViewHolder needs in a media row and assigns them to its fields,
 * covering both the upload button layout and the media item layout; unbind sets them all back to
 * null.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import ir.nortatix.ideativity.R;

public class UploadedMediaAdapter$MediaViewHolder_ViewBinding implements Unbinder {
  private UploadedMediaAdapter.MediaViewHolder target;

  /**
   * Each view is found by id under source and cast to the field's type. The quoted field name
   * labels the error ButterKnife raises when a required view is absent or of a different type.
   */
  public UploadedMediaAdapter$MediaViewHolder_ViewBinding(UploadedMediaAdapter.MediaViewHolder target,
      View source) {
    this.target = target;

    // buttonUploadMedia and layoutItem are the two alternatives that bindItem shows or hides
    // depending on row position.
    target.buttonUploadMedia = Utils.findRequiredViewAsType(source, R.id.buttonUploadMedia, "field 'buttonUploadMedia'", MaterialRippleLayout.class);
    target.layoutItem = Utils.findRequiredViewAsType(source, R.id.layoutItem, "field 'layoutItem'", ConstraintLayout.class);
    target.imageMedia = Utils.findRequiredViewAsType(source, R.id.imageMedia, "field 'imageMedia'", RoundedImageView.class);
    target.buttonRemoveMedia = Utils.findRequiredViewAsType(source, R.id.buttonRemoveMedia, "field 'buttonRemoveMedia'", LinearLayout.class);
    target.textMediaName = Utils.findRequiredViewAsType(source, R.id.textMediaName, "field 'textMediaName'", TextView.class);
    target.textMediaSizeCount = Utils.findRequiredViewAsType(source, R.id.textMediaSizeCount, "field 'textMediaSizeCount'", TextView.class);
    target.textMediaSizeType = Utils.findRequiredViewAsType(source, R.id.textMediaSizeType, "field 'textMediaSizeType'", TextView.class);
    target.textMediaType = Utils.findRequiredViewAsType(source, R.id.textMediaType, "field 'textMediaType'", TextView.class);
    target.layoutButtonUpload = Utils.findRequiredViewAsType(source, R.id.layoutButtonUpload, "field 'layoutButtonUpload'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UploadedMediaAdapter.MediaViewHolder target = this.target;
    // The first unbind nulls target, so any later call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonUploadMedia = null;
    target.layoutItem = null;
    target.imageMedia = null;
    target.buttonRemoveMedia = null;
    target.textMediaName = null;
    target.textMediaSizeCount = null;
    target.textMediaSizeType = null;
    target.textMediaType = null;
    target.layoutButtonUpload = null;
  }
}

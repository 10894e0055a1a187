/*
 * Looks up the five row views that UploadedFileAdapter.FileViewHolder uses and stores them in its
 * fields, then clears those fields again when unbind is called.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.nortatix.ideativity.R;

public class UploadedFileAdapter$FileViewHolder_ViewBinding implements Unbinder {
  private UploadedFileAdapter.FileViewHolder target;

  /**
   * Each lookup is by id under source. The quoted field name is what ButterKnife puts in the error
   * it raises when a required view is missing or is of another type.
   */
  public UploadedFileAdapter$FileViewHolder_ViewBinding(UploadedFileAdapter.FileViewHolder target,
      View source) {
    this.target = target;

    target.buttonRemoveFile = Utils.findRequiredViewAsType(source, R.id.buttonRemoveFile, "field 'buttonRemoveFile'", LinearLayout.class);
    target.textFileName = Utils.findRequiredViewAsType(source, R.id.textFileName, "field 'textFileName'", TextView.class);
    target.textFileSizeCount = Utils.findRequiredViewAsType(source, R.id.textFileSizeCount, "field 'textFileSizeCount'", TextView.class);
    target.textFileSizeType = Utils.findRequiredViewAsType(source, R.id.textFileSizeType, "field 'textFileSizeType'", TextView.class);
    target.textFileType = Utils.findRequiredViewAsType(source, R.id.textFileType, "field 'textFileType'", TextView.class);
  }

  @Override
  public void unbind() {
    UploadedFileAdapter.FileViewHolder target = this.target;
    // Unbinding twice fails here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonRemoveFile = null;
    target.textFileName = null;
    target.textFileSizeCount = null;
    target.textFileSizeType = null;
    target.textFileType = null;
  }
}

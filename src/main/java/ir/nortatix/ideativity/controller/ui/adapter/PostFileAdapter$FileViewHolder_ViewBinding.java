/*
 * Binds the eight view fields of a PostFileAdapter.FileViewHolder to views found by id in an
 * inflated row, and clears them again on unbind. The constructor fills every field from the source
 * view at once. unbind sets the same fields to null and drops the target, so unbind may succeed
 * only once per binding object.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.nortatix.ideativity.R;

public class PostFileAdapter$FileViewHolder_ViewBinding implements Unbinder {
  private PostFileAdapter.FileViewHolder target;

  public PostFileAdapter$FileViewHolder_ViewBinding(PostFileAdapter.FileViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires a view with that id and type to exist in the row. The quoted string
    // names the field in the error ButterKnife raises when the view is missing or has the wrong
    // type.
    target.buttonRemoveFile = Utils.findRequiredViewAsType(source, R.id.buttonRemoveFile, "field 'buttonRemoveFile'", LinearLayout.class);
    target.textFileName = Utils.findRequiredViewAsType(source, R.id.textFileName, "field 'textFileName'", TextView.class);
    target.textFileSizeCount = Utils.findRequiredViewAsType(source, R.id.textFileSizeCount, "field 'textFileSizeCount'", TextView.class);
    target.textFileSizeType = Utils.findRequiredViewAsType(source, R.id.textFileSizeType, "field 'textFileSizeType'", TextView.class);
    target.textFileType = Utils.findRequiredViewAsType(source, R.id.textFileType, "field 'textFileType'", TextView.class);
    target.buttonDownloadOpen = Utils.findRequiredViewAsType(source, R.id.buttonDownloadOpen, "field 'buttonDownloadOpen'", ConstraintLayout.class);
    target.customProgressBar = Utils.findRequiredViewAsType(source, R.id.customProgressBar, "field 'customProgressBar'", LinearLayout.class);
    target.imageDownloadRemove = Utils.findRequiredViewAsType(source, R.id.imageDownloadRemove, "field 'imageDownloadRemove'", ImageView.class);
  }

  @Override
  public void unbind() {
    PostFileAdapter.FileViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes a second unbind call fail the null check above
    // and throw, instead of clearing the fields twice.
    this.target = null;

    target.buttonRemoveFile = null;
    target.textFileName = null;
    target.textFileSizeCount = null;
    target.textFileSizeType = null;
    target.textFileType = null;
    target.buttonDownloadOpen = null;
    target.customProgressBar = null;
    target.imageDownloadRemove = null;
  }
}

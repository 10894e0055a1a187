/*
 * Binds the row views of a GroupFilesAdapter.MembersViewHolder to its fields. The constructor
 * looks up each id in the given source view and writes the result into the target, and unbind
 * clears every one of those fields again so the holder stops referencing the views. A binding can
 * be cleared only once, because a second unbind call throws.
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

public class GroupFilesAdapter$MembersViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private GroupFilesAdapter.MembersViewHolder target;

  public GroupFilesAdapter$MembersViewHolder_ViewBinding(GroupFilesAdapter.MembersViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the inflated layout or has the wrong view type;
    // the quoted field name is used in that failure message.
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
    GroupFilesAdapter.MembersViewHolder target = this.target;
    // A second unbind on the same binding ends here with an exception instead of silently nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // holder even though the views are still being nulled.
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

/*
 * Connects an OptionViewHolder to its row views: the constructor looks up three required child
 * views in the inflated row and stores them in the holder's fields, and unbind clears those fields
 * along with the held target. Because the target reference is nulled on the first unbind, a second
 * call throws.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.nortatix.ideativity.R;

public class UploadedPollOptionAdapter$OptionViewHolder_ViewBinding implements Unbinder {
  private UploadedPollOptionAdapter.OptionViewHolder target;

  public UploadedPollOptionAdapter$OptionViewHolder_ViewBinding(
      UploadedPollOptionAdapter.OptionViewHolder target, View source) {
    this.target = target;

    // Each required lookup fails with an error naming the field if the id is missing from the row
    // or the view has a different type.
    target.textOptionNumber = Utils.findRequiredViewAsType(source, R.id.textOptionNumber, "field 'textOptionNumber'", TextView.class);
    target.textOption = Utils.findRequiredViewAsType(source, R.id.textOption, "field 'textOption'", TextView.class);
    target.buttonRemoveOption = Utils.findRequiredViewAsType(source, R.id.buttonRemoveOption, "field 'buttonRemoveOption'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UploadedPollOptionAdapter.OptionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textOptionNumber = null;
    target.textOption = null;
    target.buttonRemoveOption = null;
  }
}

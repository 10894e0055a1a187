/*
 * Binds the five view fields of a FilePickerAdapter.ViewHolder to views found by id in the item
 * layout, and clears them again on unbind. The constructor does all the lookups, and unbind may
 * run only once per binding.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.nortatix.ideativity.R;

public class FilePickerAdapter$ViewHolder_ViewBinding implements Unbinder{

  /**
   * Holds the holder whose fields were filled. It is set to null on unbind, which marks the
   * binding as cleared.
   */
  private FilePickerAdapter.ViewHolder target;

  public FilePickerAdapter$ViewHolder_ViewBinding(FilePickerAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception that names the given field if the id is
    // absent from the layout or the view has another type.
    target.imageMedia = Utils.findRequiredViewAsType(source, R.id.imageMedia, "field 'imageMedia'", ImageView.class);
    target.imageVideo = Utils.findRequiredViewAsType(source, R.id.imageVideo, "field 'imageVideo'", ImageView.class);
    target.imageUnselected = Utils.findRequiredViewAsType(source, R.id.imageUnselected, "field 'imageUnselected'", ImageView.class);
    target.layoutSelectedNumber = Utils.findRequiredViewAsType(source, R.id.layoutSelectedNumber, "field 'layoutSelectedNumber'", LinearLayout.class);
    target.textSelectedNumber = Utils.findRequiredViewAsType(source, R.id.textSelectedNumber, "field 'textSelectedNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    FilePickerAdapter.ViewHolder target = this.target;
    // A second unbind call throws here instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageMedia = null;
    target.imageVideo = null;
    target.imageUnselected = null;
    target.layoutSelectedNumber = null;
    target.textSelectedNumber = null;
  }
}

/*
 * Connects the media image and the play-mark image of a grid cell to the holder's fields, and
 * clears them in unbind. Unbind may run only once; a second call throws.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.nortatix.ideativity.R;

/**
 * Binds the media cell. Each lookup throws if the id is missing from the item layout or the view
 * has another type.
 */
public class GroupMediasAdapter$MediaViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private GroupMediasAdapter.MediaViewHolder target;

  @UiThread
  public GroupMediasAdapter$MediaViewHolder_ViewBinding(GroupMediasAdapter.MediaViewHolder target,
      View source) {
    this.target = target;

    target.imageMedia = Utils.findRequiredViewAsType(source, R.id.imageMedia, "field 'imageMedia'", ImageView.class);
    // Both lookups must succeed, so the cell layout has to contain an ImageView for each id.
    target.imageVideo = Utils.findRequiredViewAsType(source, R.id.imageVideo, "field 'imageVideo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMediasAdapter.MediaViewHolder target = this.target;
    // Fails loudly on a repeated unbind instead of ignoring it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageMedia = null;
    target.imageVideo = null;
  }
}

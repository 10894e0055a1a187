/*
 * Connects the six view fields of a GroupVoicesAdapter.MembersViewHolder to views looked up by id
 * in a source view, and clears them again. The constructor fills each field with
 * Utils.findRequiredViewAsType, which needs the id to exist in the source view and the view to
 * have the given type. unbind then sets the same fields back to null. A binding can be cleared
 * only once, because unbind drops its target before clearing the fields and a second call then
 * throws IllegalStateException.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.masoudss.lib.WaveformSeekBar;

import ir.nortatix.ideativity.R;

public class GroupVoicesAdapter$MembersViewHolder_ViewBinding implements Unbinder {
  private GroupVoicesAdapter.MembersViewHolder target;

  public GroupVoicesAdapter$MembersViewHolder_ViewBinding(GroupVoicesAdapter.MembersViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is used only to describe this field if the lookup fails.
    target.imageUserAvatar = Utils.findRequiredViewAsType(source, R.id.imageUserAvatar, "field 'imageUserAvatar'", RoundedImageView.class);
    target.textUsername = Utils.findRequiredViewAsType(source, R.id.textUsername, "field 'textUsername'", TextView.class);
    target.textDateTime = Utils.findRequiredViewAsType(source, R.id.textDateTime, "field 'textDateTime'", TextView.class);
    target.buttonPauseResume = Utils.findRequiredViewAsType(source, R.id.buttonPauseResume, "field 'buttonPauseResume'", LinearLayout.class);
    target.imagePauseResume = Utils.findRequiredViewAsType(source, R.id.imagePauseResume, "field 'imagePauseResume'", ImageView.class);
    target.waveformVoice = Utils.findRequiredViewAsType(source, R.id.waveformVoice, "field 'waveformVoice'", WaveformSeekBar.class);
  }

  @Override
  public void unbind() {
    GroupVoicesAdapter.MembersViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageUserAvatar = null;
    target.textUsername = null;
    target.textDateTime = null;
    target.buttonPauseResume = null;
    target.imagePauseResume = null;
    target.waveformVoice = null;
  }
}

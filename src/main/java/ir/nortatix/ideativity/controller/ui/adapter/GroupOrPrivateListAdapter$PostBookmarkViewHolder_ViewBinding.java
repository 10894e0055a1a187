/*
 * Wires the views of one chat-list row to a PostBookmarkViewHolder and later releases them. The
 * constructor looks up each view id inside the inflated row and writes the typed view into the
 * matching holder field. unbind clears the same twelve fields so the holder stops referencing the
 * row's views. The two must be called in that order, and unbind only once.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import ir.nortatix.ideativity.R;

public class GroupOrPrivateListAdapter$PostBookmarkViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets this to null, which marks the binding as cleared.
   */
  private GroupOrPrivateListAdapter.PostBookmarkViewHolder target;

  public GroupOrPrivateListAdapter$PostBookmarkViewHolder_ViewBinding(GroupOrPrivateListAdapter.PostBookmarkViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the row layout or
    // the view has another type, so a layout change that drops or retypes one of these ids breaks
    // row creation.
    target.buttonItem = Utils.findRequiredViewAsType(source, R.id.buttonItem, "field 'buttonItem'", MaterialRippleLayout.class);
    target.imageGroupOrUser = Utils.findRequiredViewAsType(source, R.id.imageGroupOrUser, "field 'imageGroupOrUser'", RoundedImageView.class);
    target.textGroupNameOrUsername = Utils.findRequiredViewAsType(source, R.id.textGroupNameOrUsername, "field 'textGroupNameOrUsername'", TextView.class);
    target.imageMute = Utils.findRequiredViewAsType(source, R.id.imageMute, "field 'imageMute'", ImageView.class);
    target.textLastMessage = Utils.findRequiredViewAsType(source, R.id.textLastMessage, "field 'textLastMessage'", TextView.class);
    target.textDataLastMessage = Utils.findRequiredViewAsType(source, R.id.textDataLastMessage, "field 'textDataLastMessage'", TextView.class);
    target.layoutUnreadCount = Utils.findRequiredViewAsType(source, R.id.layoutUnreadCount, "field 'layoutUnreadCount'", LinearLayout.class);
    target.textUnRealCount = Utils.findRequiredViewAsType(source, R.id.textUnRealCount, "field 'textUnRealCount'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", LinearLayout.class);
    target.layoutRepliedFileInfo = Utils.findRequiredViewAsType(source, R.id.layoutRepliedFileInfo, "field 'layoutRepliedFileInfo'", ConstraintLayout.class);
    target.textRepliedFileName = Utils.findRequiredViewAsType(source, R.id.textRepliedFileName, "field 'textRepliedFileName'", TextView.class);
    target.layoutRepliedVoiceInfo = Utils.findRequiredViewAsType(source, R.id.layoutRepliedVoiceInfo, "field 'layoutRepliedVoiceInfo'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    GroupOrPrivateListAdapter.PostBookmarkViewHolder target = this.target;
    // A second unbind on the same binding throws here instead of clearing an already cleared
    // holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so the check above catches any later
    // call.
    this.target = null;

    target.buttonItem = null;
    target.imageGroupOrUser = null;
    target.textGroupNameOrUsername = null;
    target.imageMute = null;
    target.textLastMessage = null;
    target.textDataLastMessage = null;
    target.layoutUnreadCount = null;
    target.textUnRealCount = null;
    target.line = null;
    target.layoutRepliedFileInfo = null;
    target.textRepliedFileName = null;
    target.layoutRepliedVoiceInfo = null;
  }
}

/*
 * Connects the avatar, username, message, time and divider views of a chat search row to the
 * holder's fields, and nulls them in unbind. The avatar must be a RoundedImageView and the three
 * texts TextViews, or the lookup throws; unbind may run only once.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import ir.nortatix.ideativity.R;

/**
 * Binds the search result row. Each lookup throws if the id is missing from the item layout or
 * the view has another type.
 */
public class SearchChatAdapter$MessageViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the binding as cleared.
   */
  private SearchChatAdapter.MessageViewHolder target;

  @UiThread
  public SearchChatAdapter$MessageViewHolder_ViewBinding(SearchChatAdapter.MessageViewHolder target,
      View source) {
    this.target = target;

    target.imageUserAvatar = Utils.findRequiredViewAsType(source, R.id.imageUserAvatar, "field 'imageUserAvatar'", RoundedImageView.class);
    target.textUsername = Utils.findRequiredViewAsType(source, R.id.textUsername, "field 'textUsername'", TextView.class);
    target.textMessage = Utils.findRequiredViewAsType(source, R.id.textMessage, "field 'textMessage'", TextView.class);
    target.textDateTime = Utils.findRequiredViewAsType(source, R.id.textDateTime, "field 'textDateTime'", TextView.class);
    // The divider is fetched as a plain View with no type check.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchChatAdapter.MessageViewHolder target = this.target;
    // A repeated unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageUserAvatar = null;
    target.textUsername = null;
    target.textMessage = null;
    target.textDateTime = null;
    target.line = null;
  }
}

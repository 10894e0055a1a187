/*
 * Connects the back button, the sender and date labels and the zoomable media pager of the chat
 * media preview layout to ChatMediaPreviewFragment's @BindView fields, and nulls them again in
 * unbind. A missing id, or a view of another class, throws at bind time.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.component.customTouchableImageView.ZoomableViewPager;

public class ChatMediaPreviewFragment_ViewBinding implements Unbinder {
  private ChatMediaPreviewFragment target;

  public ChatMediaPreviewFragment_ViewBinding(ChatMediaPreviewFragment target, View source) {
    this.target = target;

    target.buttonBack = Utils.findRequiredViewAsType(source, R.id.buttonBack, "field 'buttonBack'", LinearLayout.class);
    target.textUserName = Utils.findRequiredViewAsType(source, R.id.textUserName, "field 'textUserName'", TextView.class);
    target.textDateTime = Utils.findRequiredViewAsType(source, R.id.textDateTime, "field 'textDateTime'", TextView.class);
    target.viewPagerMedia = Utils.findRequiredViewAsType(source, R.id.viewPagerMedia, "field 'viewPagerMedia'", ZoomableViewPager.class);
  }

  @Override
  public void unbind() {
    ChatMediaPreviewFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, calling setData on the fragment would hit null views.
    target.buttonBack = null;
    target.textUserName = null;
    target.textDateTime = null;
    target.viewPagerMedia = null;
  }
}

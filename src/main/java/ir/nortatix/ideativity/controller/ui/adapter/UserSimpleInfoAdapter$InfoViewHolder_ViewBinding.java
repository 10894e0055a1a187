/*
 * Wires the two text views of a UserSimpleInfoAdapter row into its InfoViewHolder when the holder
 * is built, and clears them again on unbind.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.nortatix.ideativity.R;

/**
 * Binds the information cell. Each lookup throws if the id is missing from the item layout or the
 * view has another type.
 */
public class UserSimpleInfoAdapter$InfoViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only so that unbind can null the holder's view fields later.
   */
  private UserSimpleInfoAdapter.InfoViewHolder target;

  @UiThread
  public UserSimpleInfoAdapter$InfoViewHolder_ViewBinding(UserSimpleInfoAdapter.InfoViewHolder target,
      View source) {
    this.target = target;

    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    target.textValue = Utils.findRequiredViewAsType(source, R.id.textValue, "field 'textValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSimpleInfoAdapter.InfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind call hits the null check and
    // throws instead of running again.
    this.target = null;

    target.textTitle = null;
    target.textValue = null;
  }
}

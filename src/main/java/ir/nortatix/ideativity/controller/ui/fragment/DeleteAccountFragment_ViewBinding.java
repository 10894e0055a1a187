/*
 * Connects DeleteAccountFragment to its four views. The constructor finds each one by id in the
 * inflated layout, casts it and assigns the matching field; unbind sets those fields back to null.
 * A missing view, or one of another type, makes findRequiredViewAsType throw with the field named.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import ir.nortatix.ideativity.R;

public class DeleteAccountFragment_ViewBinding implements Unbinder {
  private DeleteAccountFragment target;

  public DeleteAccountFragment_ViewBinding(DeleteAccountFragment target, View source) {
    this.target = target;

    target.imageUserAvatar = Utils.findRequiredViewAsType(source, R.id.imageUserAvatar, "field 'imageUserAvatar'", RoundedImageView.class);
    target.textUsername = Utils.findRequiredViewAsType(source, R.id.textUsername, "field 'textUsername'", TextView.class);
    target.buttonDeleteAccount = Utils.findRequiredViewAsType(source, R.id.buttonDeleteAccount, "field 'buttonDeleteAccount'", TextView.class);
    target.buttonCancel = Utils.findRequiredViewAsType(source, R.id.buttonCancel, "field 'buttonCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    DeleteAccountFragment target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageUserAvatar = null;
    target.textUsername = null;
    target.buttonDeleteAccount = null;
    target.buttonCancel = null;
  }
}

/*
 * Connects ContactUsFragment to its layout: the constructor finds each of the eight toolbar and
 * input views in the given root by ID, casts it to the field's declared type and stores it in the
 * fragment. unbind reverses this, throwing if called twice and otherwise nulling the same eight
 * fields so the fragment no longer references those views.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;

import ir.nortatix.ideativity.R;

public class ContactUsFragment_ViewBinding implements Unbinder {
  private ContactUsFragment target;

  public ContactUsFragment_ViewBinding(ContactUsFragment target, View source) {
    this.target = target;

    // The quoted description names the field each lookup is for, so a view that cannot be found or
    // cast can be traced back to it.
    target.buttonBackToolbar = Utils.findRequiredViewAsType(source, R.id.buttonBackToolbar, "field 'buttonBackToolbar'", MaterialRippleLayout.class);
    target.layoutTextTitle = Utils.findRequiredViewAsType(source, R.id.layoutTextTitle, "field 'layoutTextTitle'", LinearLayout.class);
    target.textTitleToolbar = Utils.findRequiredViewAsType(source, R.id.textTitleToolbar, "field 'textTitleToolbar'", TextView.class);
    target.buttonTextToolbar = Utils.findRequiredViewAsType(source, R.id.buttonTextToolbar, "field 'buttonTextToolbar'", LinearLayout.class);
    target.textButtonRightToolbar = Utils.findRequiredViewAsType(source, R.id.textButtonRightToolbar, "field 'textButtonRightToolbar'", TextView.class);
    target.layoutInputMessage = Utils.findRequiredViewAsType(source, R.id.layoutInputMessage, "field 'layoutInputMessage'", LinearLayout.class);
    target.editTextMessage = Utils.findRequiredViewAsType(source, R.id.editTextMessage, "field 'editTextMessage'", EditText.class);
    target.textErrorMessage = Utils.findRequiredViewAsType(source, R.id.textErrorMessage, "field 'textErrorMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    ContactUsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    target.buttonBackToolbar = null;
    target.layoutTextTitle = null;
    target.textTitleToolbar = null;
    target.buttonTextToolbar = null;
    target.textButtonRightToolbar = null;
    target.layoutInputMessage = null;
    target.editTextMessage = null;
    target.textErrorMessage = null;
  }
}

/*
 * Connects CreateEditBookmarkCollectionFragment's @BindView fields to views inside a given root
 * view, and clears them again. The constructor looks up each id in source and casts it to the
 * field's type. Utils.findRequiredViewAsType fails when an id is absent or has another type,
 * naming the quoted field in its message. unbind nulls every field and works only once per
 * instance.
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

public class CreateEditBookmarkCollectionFragment_ViewBinding implements Unbinder {
  private CreateEditBookmarkCollectionFragment target;

  /**
   * source is the root passed to ButterKnife.bind, here the inflated fragment layout from
   * onCreateView.
   */
  public CreateEditBookmarkCollectionFragment_ViewBinding(
      CreateEditBookmarkCollectionFragment target, View source) {
    this.target = target;

    target.layoutInputName = Utils.findRequiredViewAsType(source, R.id.layoutInputName, "field 'layoutInputName'", LinearLayout.class);
    target.editTextName = Utils.findRequiredViewAsType(source, R.id.editTextName, "field 'editTextName'", EditText.class);
    target.textErrorName = Utils.findRequiredViewAsType(source, R.id.textErrorName, "field 'textErrorName'", TextView.class);
    target.buttonBackToolbar = Utils.findRequiredViewAsType(source, R.id.buttonBackToolbar, "field 'buttonBackToolbar'", MaterialRippleLayout.class);
    target.layoutTextTitle = Utils.findRequiredViewAsType(source, R.id.layoutTextTitle, "field 'layoutTextTitle'", LinearLayout.class);
    target.textTitleToolbar = Utils.findRequiredViewAsType(source, R.id.textTitleToolbar, "field 'textTitleToolbar'", TextView.class);
    target.buttonTextToolbar = Utils.findRequiredViewAsType(source, R.id.buttonTextToolbar, "field 'buttonTextToolbar'", LinearLayout.class);
    target.textButtonRightToolbar = Utils.findRequiredViewAsType(source, R.id.textButtonRightToolbar, "field 'textButtonRightToolbar'", TextView.class);
  }

  @Override
  public void unbind() {
    CreateEditBookmarkCollectionFragment target = this.target;
    // A second unbind finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutInputName = null;
    target.editTextName = null;
    target.textErrorName = null;
    target.buttonBackToolbar = null;
    target.layoutTextTitle = null;
    target.textTitleToolbar = null;
    target.buttonTextToolbar = null;
    target.textButtonRightToolbar = null;
  }
}

/*
 * Connects FeedbackFragment's thirteen view fields to the views in its inflated layout and later
 * disconnects them. The constructor looks up each field by id under the given source view and
 * casts it to the field's type, and unbind sets every one back to null, so the fields are usable
 * only between the two calls.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;

import ir.nortatix.ideativity.R;

/**
 * Holds the fragment until unbind; null afterwards marks the binding as cleared.
 */
public class FeedbackFragment_ViewBinding implements Unbinder {
  private FeedbackFragment target;

  @UiThread
  public FeedbackFragment_ViewBinding(FeedbackFragment target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife throws if the id is missing from the layout, and the
    // quoted field name appears in the message.
    target.buttonBackToolbar = Utils.findRequiredViewAsType(source, R.id.buttonBackToolbar, "field 'buttonBackToolbar'", MaterialRippleLayout.class);
    target.layoutTextTitle = Utils.findRequiredViewAsType(source, R.id.layoutTextTitle, "field 'layoutTextTitle'", LinearLayout.class);
    target.textTitleToolbar = Utils.findRequiredViewAsType(source, R.id.textTitleToolbar, "field 'textTitleToolbar'", TextView.class);
    target.buttonTextToolbar = Utils.findRequiredViewAsType(source, R.id.buttonTextToolbar, "field 'buttonTextToolbar'", LinearLayout.class);
    target.textButtonRightToolbar = Utils.findRequiredViewAsType(source, R.id.textButtonRightToolbar, "field 'textButtonRightToolbar'", TextView.class);
    target.recyclerImages = Utils.findRequiredViewAsType(source, R.id.recyclerImages, "field 'recyclerImages'", RecyclerView.class);
    target.layoutInputDescription = Utils.findRequiredViewAsType(source, R.id.layoutInputDescription, "field 'layoutInputDescription'", LinearLayout.class);
    target.editTextDescription = Utils.findRequiredViewAsType(source, R.id.editTextDescription, "field 'editTextDescription'", EditText.class);
    target.textErrorDescription = Utils.findRequiredViewAsType(source, R.id.textErrorDescription, "field 'textErrorDescription'", TextView.class);
    target.buttonFeedbackType = Utils.findRequiredViewAsType(source, R.id.buttonFeedbackType, "field 'buttonFeedbackType'", MaterialRippleLayout.class);
    target.textFeedbackType = Utils.findRequiredViewAsType(source, R.id.textFeedbackType, "field 'textFeedbackType'", TextView.class);
    target.layoutButtonFeedbackType = Utils.findRequiredViewAsType(source, R.id.layoutButtonFeedbackType, "field 'layoutButtonFeedbackType'", ConstraintLayout.class);
    target.textErrorFeedbackType = Utils.findRequiredViewAsType(source, R.id.textErrorFeedbackType, "field 'textErrorFeedbackType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackFragment target = this.target;
    // A second call throws instead of doing nothing, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the check above catches any later call.
    this.target = null;

    target.buttonBackToolbar = null;
    target.layoutTextTitle = null;
    target.textTitleToolbar = null;
    target.buttonTextToolbar = null;
    target.textButtonRightToolbar = null;
    target.recyclerImages = null;
    target.layoutInputDescription = null;
    target.editTextDescription = null;
    target.textErrorDescription = null;
    target.buttonFeedbackType = null;
    target.textFeedbackType = null;
    target.layoutButtonFeedbackType = null;
    target.textErrorFeedbackType = null;
  }
}

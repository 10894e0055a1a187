/*
 * Connects the fragment's view fields to the views of its inflated layout and later releases them.
 * The constructor looks up each id in the source view with Utils.findRequiredViewAsType, which
 * needs the view to exist with the given type, and stores it in the matching field. unbind clears
 * the target reference and then sets every bound field back to null; it may run only once per
 * binding.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import ir.nortatix.ideativity.R;

public class CreateEditFollowingsCollectionStepTwoFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private CreateEditFollowingsCollectionStepTwoFragment target;

  @UiThread
  public CreateEditFollowingsCollectionStepTwoFragment_ViewBinding(
      CreateEditFollowingsCollectionStepTwoFragment target, View source) {
    this.target = target;

    // The quoted string names the field for the error raised when a view with this id is absent or
    // of another type.
    target.buttonTextToolbar = Utils.findRequiredViewAsType(source, R.id.buttonTextToolbar, "field 'buttonTextToolbar'", LinearLayout.class);
    target.textButtonRightToolbar = Utils.findRequiredViewAsType(source, R.id.textButtonRightToolbar, "field 'textButtonRightToolbar'", TextView.class);
    target.buttonBackToolbar = Utils.findRequiredViewAsType(source, R.id.buttonBackToolbar, "field 'buttonBackToolbar'", MaterialRippleLayout.class);
    target.layoutTextTitle = Utils.findRequiredViewAsType(source, R.id.layoutTextTitle, "field 'layoutTextTitle'", LinearLayout.class);
    target.textTitleToolbar = Utils.findRequiredViewAsType(source, R.id.textTitleToolbar, "field 'textTitleToolbar'", TextView.class);
    target.layoutFirstImage = Utils.findRequiredViewAsType(source, R.id.layoutFirstImage, "field 'layoutFirstImage'", LinearLayout.class);
    target.imageFirst = Utils.findRequiredViewAsType(source, R.id.imageFirst, "field 'imageFirst'", RoundedImageView.class);
    target.layoutSecondImage = Utils.findRequiredViewAsType(source, R.id.layoutSecondImage, "field 'layoutSecondImage'", LinearLayout.class);
    target.imageSecond = Utils.findRequiredViewAsType(source, R.id.imageSecond, "field 'imageSecond'", RoundedImageView.class);
    target.layoutThirdImage = Utils.findRequiredViewAsType(source, R.id.layoutThirdImage, "field 'layoutThirdImage'", LinearLayout.class);
    target.imageThird = Utils.findRequiredViewAsType(source, R.id.imageThird, "field 'imageThird'", RoundedImageView.class);
    target.textSelectedMemberCount = Utils.findRequiredViewAsType(source, R.id.textSelectedMemberCount, "field 'textSelectedMemberCount'", TextView.class);
    target.layoutInputCollectionName = Utils.findRequiredViewAsType(source, R.id.layoutInputCollectionName, "field 'layoutInputCollectionName'", LinearLayout.class);
    target.editTextCollectionName = Utils.findRequiredViewAsType(source, R.id.editTextCollectionName, "field 'editTextCollectionName'", EditText.class);
    target.textErrorCollectionName = Utils.findRequiredViewAsType(source, R.id.textErrorCollectionName, "field 'textErrorCollectionName'", TextView.class);
    target.layoutCollectionInfo = Utils.findRequiredViewAsType(source, R.id.layoutCollectionInfo, "field 'layoutCollectionInfo'", ConstraintLayout.class);
    target.layoutConnectionError = Utils.findRequiredViewAsType(source, R.id.layoutConnectionError, "field 'layoutConnectionError'", ConstraintLayout.class);
    target.imageConnectionError = Utils.findRequiredViewAsType(source, R.id.imageConnectionError, "field 'imageConnectionError'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateEditFollowingsCollectionStepTwoFragment target = this.target;
    // A second unbind throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so any later unbind fails even though the fields are still
    // being nulled below.
    this.target = null;

    // Nulling the fields drops the fragment's references to the views, so fragment code that reads
    // them after unbind gets null.
    target.buttonTextToolbar = null;
    target.textButtonRightToolbar = null;
    target.buttonBackToolbar = null;
    target.layoutTextTitle = null;
    target.textTitleToolbar = null;
    target.layoutFirstImage = null;
    target.imageFirst = null;
    target.layoutSecondImage = null;
    target.imageSecond = null;
    target.layoutThirdImage = null;
    target.imageThird = null;
    target.textSelectedMemberCount = null;
    target.layoutInputCollectionName = null;
    target.editTextCollectionName = null;
    target.textErrorCollectionName = null;
    target.layoutCollectionInfo = null;
    target.layoutConnectionError = null;
    target.imageConnectionError = null;
  }
}

/*
 * Connects ReportCommentFragment to its layout: the constructor looks up fifteen views by id,
 * checks that each has the expected class and assigns it to the matching field, and unbind sets
 * every one of those fields back to null. ButterKnife.bind in the fragment's onCreateView creates
 * this binder, so the fields are filled before onViewCreated adds listeners and text. A view id or
 * class that does not match the layout makes binding fail at once rather than leaving a field
 * null.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import ir.nortatix.ideativity.R;

public class ReportCommentFragment_ViewBinding implements Unbinder {
  private ReportCommentFragment target;

  public ReportCommentFragment_ViewBinding(ReportCommentFragment target, View source) {
    // Kept only so unbind can reach the fragment later.
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not the given class, with
    // the quoted field name in the error message.
    target.buttonBackToolbar = Utils.findRequiredViewAsType(source, R.id.buttonBackToolbar, "field 'buttonBackToolbar'", MaterialRippleLayout.class);
    target.layoutTextTitle = Utils.findRequiredViewAsType(source, R.id.layoutTextTitle, "field 'layoutTextTitle'", LinearLayout.class);
    target.textTitleToolbar = Utils.findRequiredViewAsType(source, R.id.textTitleToolbar, "field 'textTitleToolbar'", TextView.class);
    target.buttonTextToolbar = Utils.findRequiredViewAsType(source, R.id.buttonTextToolbar, "field 'buttonTextToolbar'", LinearLayout.class);
    target.textButtonRightToolbar = Utils.findRequiredViewAsType(source, R.id.textButtonRightToolbar, "field 'textButtonRightToolbar'", TextView.class);
    target.imageUserAvatar = Utils.findRequiredViewAsType(source, R.id.imageUserAvatar, "field 'imageUserAvatar'", RoundedImageView.class);
    target.textUsername = Utils.findRequiredViewAsType(source, R.id.textUsername, "field 'textUsername'", TextView.class);
    target.textComment = Utils.findRequiredViewAsType(source, R.id.textComment, "field 'textComment'", TextView.class);
    // initializeView attaches the reason picker's click listener to this field, so it has to be
    // filled before onViewCreated runs.
    target.buttonReportReason = Utils.findRequiredViewAsType(source, R.id.buttonReportReason, "field 'buttonReportReason'", MaterialRippleLayout.class);
    target.textReportReason = Utils.findRequiredViewAsType(source, R.id.textReportReason, "field 'textReportReason'", TextView.class);
    target.textErrorReportReason = Utils.findRequiredViewAsType(source, R.id.textErrorReportReason, "field 'textErrorReportReason'", TextView.class);
    target.layoutButtonReportReason = Utils.findRequiredViewAsType(source, R.id.layoutButtonReportReason, "field 'layoutButtonReportReason'", ConstraintLayout.class);
    target.layoutInputMoreDetail = Utils.findRequiredViewAsType(source, R.id.layoutInputMoreDetail, "field 'layoutInputMoreDetail'", LinearLayout.class);
    // checkValidation reads this field on every send and every retry, and postReport depends on
    // the text it captures.
    target.editTextMoreDetail = Utils.findRequiredViewAsType(source, R.id.editTextMoreDetail, "field 'editTextMoreDetail'", EditText.class);
    target.textErrorMoreDetail = Utils.findRequiredViewAsType(source, R.id.textErrorMoreDetail, "field 'textErrorMoreDetail'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportCommentFragment target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field filled in the constructor is cleared here, so adding a binding needs a matching
    // line in both places.
    target.buttonBackToolbar = null;
    target.layoutTextTitle = null;
    target.textTitleToolbar = null;
    target.buttonTextToolbar = null;
    target.textButtonRightToolbar = null;
    target.imageUserAvatar = null;
    target.textUsername = null;
    target.textComment = null;
    target.buttonReportReason = null;
    target.textReportReason = null;
    target.textErrorReportReason = null;
    target.layoutButtonReportReason = null;
    target.layoutInputMoreDetail = null;
    target.editTextMoreDetail = null;
    target.textErrorMoreDetail = null;
  }
}

/*
 * Connects the report-group fragment's annotated view fields to the views of its inflated layout,
 * and later releases them. The constructor looks up each id inside the given root view, checks its
 * type and assigns it to the matching field on the target. unbind sets each of those fields back
 * to null and may be called only once.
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

public class ReportGroupFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; it is set to null by unbind, which marks the bindings as
   * cleared.
   */
  private ReportGroupFragment target;

  /**
   * Every lookup is required: a missing id or a view of the wrong type fails with an exception
   * whose message names the field given in the string.
   */
  public ReportGroupFragment_ViewBinding(ReportGroupFragment target, View source) {
    this.target = target;

    // These ids must exist in the layout the fragment inflates, fragment_report_group.
    target.buttonBackToolbar = Utils.findRequiredViewAsType(source, R.id.buttonBackToolbar, "field 'buttonBackToolbar'", MaterialRippleLayout.class);
    target.layoutTextTitle = Utils.findRequiredViewAsType(source, R.id.layoutTextTitle, "field 'layoutTextTitle'", LinearLayout.class);
    target.textTitleToolbar = Utils.findRequiredViewAsType(source, R.id.textTitleToolbar, "field 'textTitleToolbar'", TextView.class);
    target.buttonTextToolbar = Utils.findRequiredViewAsType(source, R.id.buttonTextToolbar, "field 'buttonTextToolbar'", LinearLayout.class);
    target.textButtonRightToolbar = Utils.findRequiredViewAsType(source, R.id.textButtonRightToolbar, "field 'textButtonRightToolbar'", TextView.class);
    target.imageGroupAvatar = Utils.findRequiredViewAsType(source, R.id.imageGroupAvatar, "field 'imageGroupAvatar'", RoundedImageView.class);
    target.textGroupTitle = Utils.findRequiredViewAsType(source, R.id.textGroupTitle, "field 'textGroupTitle'", TextView.class);
    target.textGroupDescription = Utils.findRequiredViewAsType(source, R.id.textGroupDescription, "field 'textGroupDescription'", TextView.class);
    target.buttonReportReason = Utils.findRequiredViewAsType(source, R.id.buttonReportReason, "field 'buttonReportReason'", MaterialRippleLayout.class);
    target.textReportReason = Utils.findRequiredViewAsType(source, R.id.textReportReason, "field 'textReportReason'", TextView.class);
    target.textErrorReportReason = Utils.findRequiredViewAsType(source, R.id.textErrorReportReason, "field 'textErrorReportReason'", TextView.class);
    target.layoutButtonReportReason = Utils.findRequiredViewAsType(source, R.id.layoutButtonReportReason, "field 'layoutButtonReportReason'", ConstraintLayout.class);
    target.layoutInputMoreDetail = Utils.findRequiredViewAsType(source, R.id.layoutInputMoreDetail, "field 'layoutInputMoreDetail'", LinearLayout.class);
    target.editTextMoreDetail = Utils.findRequiredViewAsType(source, R.id.editTextMoreDetail, "field 'editTextMoreDetail'", EditText.class);
    target.textErrorMoreDetail = Utils.findRequiredViewAsType(source, R.id.textErrorMoreDetail, "field 'textErrorMoreDetail'", TextView.class);
  }

  @Override
  public void unbind() {
    // A local copy keeps the fragment reachable for clearing its fields after the stored reference
    // is dropped.
    ReportGroupFragment target = this.target;
    // A second call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the fragment no longer holds the views of the old layout.
    target.buttonBackToolbar = null;
    target.layoutTextTitle = null;
    target.textTitleToolbar = null;
    target.buttonTextToolbar = null;
    target.textButtonRightToolbar = null;
    target.imageGroupAvatar = null;
    target.textGroupTitle = null;
    target.textGroupDescription = null;
    target.buttonReportReason = null;
    target.textReportReason = null;
    target.textErrorReportReason = null;
    target.layoutButtonReportReason = null;
    target.layoutInputMoreDetail = null;
    target.editTextMoreDetail = null;
    target.textErrorMoreDetail = null;
  }
}

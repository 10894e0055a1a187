/*
 * Connects a ReportMemberFragment to the views of its inflated layout and later releases them. The
 * constructor finds each view in the given root by its resource id, casts it to the field's
 * declared type and assigns it straight into the fragment's package-visible fields. unbind
 * reverses this by setting every one of those fields to null. The binding forgets its target on
 * the first unbind, so it can be released only once.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;
import android.widget.EditText;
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

public class ReportMemberFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. It becomes null after unbind, which is how a second
   * unbind is detected.
   */
  private ReportMemberFragment target;

  /**
   * Runs on the UI thread with the freshly inflated root view, before the fragment reads any of
   * these fields.
   */
  @UiThread
  public ReportMemberFragment_ViewBinding(ReportMemberFragment target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife's Utils throws an exception naming the quoted field if
    // the id is absent from source or the view has another type. A layout missing any of these ids
    // therefore fails at bind time rather than later.
    target.buttonBackToolbar = Utils.findRequiredViewAsType(source, R.id.buttonBackToolbar, "field 'buttonBackToolbar'", MaterialRippleLayout.class);
    target.layoutTextTitle = Utils.findRequiredViewAsType(source, R.id.layoutTextTitle, "field 'layoutTextTitle'", LinearLayout.class);
    target.textTitleToolbar = Utils.findRequiredViewAsType(source, R.id.textTitleToolbar, "field 'textTitleToolbar'", TextView.class);
    target.buttonTextToolbar = Utils.findRequiredViewAsType(source, R.id.buttonTextToolbar, "field 'buttonTextToolbar'", LinearLayout.class);
    target.textButtonRightToolbar = Utils.findRequiredViewAsType(source, R.id.textButtonRightToolbar, "field 'textButtonRightToolbar'", TextView.class);
    target.imageUserAvatar = Utils.findRequiredViewAsType(source, R.id.imageUserAvatar, "field 'imageUserAvatar'", RoundedImageView.class);
    target.textNameFamily = Utils.findRequiredViewAsType(source, R.id.textNameFamily, "field 'textNameFamily'", TextView.class);
    target.textUsername = Utils.findRequiredViewAsType(source, R.id.textUsername, "field 'textUsername'", TextView.class);
    target.buttonReportReason = Utils.findRequiredViewAsType(source, R.id.buttonReportReason, "field 'buttonReportReason'", MaterialRippleLayout.class);
    target.textReportReason = Utils.findRequiredViewAsType(source, R.id.textReportReason, "field 'textReportReason'", TextView.class);
    target.textErrorReportReason = Utils.findRequiredViewAsType(source, R.id.textErrorReportReason, "field 'textErrorReportReason'", TextView.class);
    target.layoutButtonReportReason = Utils.findRequiredViewAsType(source, R.id.layoutButtonReportReason, "field 'layoutButtonReportReason'", ConstraintLayout.class);
    target.layoutInputMoreDetail = Utils.findRequiredViewAsType(source, R.id.layoutInputMoreDetail, "field 'layoutInputMoreDetail'", LinearLayout.class);
    target.editTextMoreDetail = Utils.findRequiredViewAsType(source, R.id.editTextMoreDetail, "field 'editTextMoreDetail'", EditText.class);
    target.textErrorMoreDetail = Utils.findRequiredViewAsType(source, R.id.textErrorMoreDetail, "field 'textErrorMoreDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportMemberFragment target = this.target;
    // A second call finds target already cleared and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first releases the binding's hold on the fragment.
    this.target = null;

    // Nulling the fields lets the old view tree be garbage-collected while the fragment lives on.
    // After this, any use of these fields throws NullPointerException.
    target.buttonBackToolbar = null;
    target.layoutTextTitle = null;
    target.textTitleToolbar = null;
    target.buttonTextToolbar = null;
    target.textButtonRightToolbar = null;
    target.imageUserAvatar = null;
    target.textNameFamily = null;
    target.textUsername = null;
    target.buttonReportReason = null;
    target.textReportReason = null;
    target.textErrorReportReason = null;
    target.layoutButtonReportReason = null;
    target.layoutInputMoreDetail = null;
    target.editTextMoreDetail = null;
    target.textErrorMoreDetail = null;
  }
}

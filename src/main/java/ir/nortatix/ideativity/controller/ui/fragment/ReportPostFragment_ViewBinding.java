/*
 * Connects a ReportPostFragment to the views of its inflated layout and later releases them. The
 * constructor finds each view in source by resource id, casts it to the field's type and assigns
 * it directly to the fragment's package-visible fields. These include the three RoundedImageView
 * previews, the type badge and the report form. unbind sets every one of those fields back to
 * null. The binding forgets its target on the first unbind, so it can be released only once.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import ir.nortatix.ideativity.R;

public class ReportPostFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the views. It becomes null after unbind, which is how a repeated unbind is
   * caught.
   */
  private ReportPostFragment target;

  /**
   * Must run on the UI thread. ButterKnife.bind in the fragment's onCreateView leads here with the
   * freshly inflated view, before onViewCreated reads these fields.
   */
  @UiThread
  public ReportPostFragment_ViewBinding(ReportPostFragment target, View source) {
    this.target = target;

    // Every lookup is required: a missing id, or a view of another type, makes ButterKnife's Utils
    // throw with the quoted field name. The layout must therefore contain all nineteen ids.
    target.buttonBackToolbar = Utils.findRequiredViewAsType(source, R.id.buttonBackToolbar, "field 'buttonBackToolbar'", MaterialRippleLayout.class);
    target.layoutTextTitle = Utils.findRequiredViewAsType(source, R.id.layoutTextTitle, "field 'layoutTextTitle'", LinearLayout.class);
    target.textTitleToolbar = Utils.findRequiredViewAsType(source, R.id.textTitleToolbar, "field 'textTitleToolbar'", TextView.class);
    target.buttonTextToolbar = Utils.findRequiredViewAsType(source, R.id.buttonTextToolbar, "field 'buttonTextToolbar'", LinearLayout.class);
    target.textButtonRightToolbar = Utils.findRequiredViewAsType(source, R.id.textButtonRightToolbar, "field 'textButtonRightToolbar'", TextView.class);
    target.imageFirst = Utils.findRequiredViewAsType(source, R.id.imageFirst, "field 'imageFirst'", RoundedImageView.class);
    target.imageSecond = Utils.findRequiredViewAsType(source, R.id.imageSecond, "field 'imageSecond'", RoundedImageView.class);
    // imageThird is bound like the others, although the fragment fills it with media file 0.
    target.imageThird = Utils.findRequiredViewAsType(source, R.id.imageThird, "field 'imageThird'", RoundedImageView.class);
    target.layoutPostType = Utils.findRequiredViewAsType(source, R.id.layoutPostType, "field 'layoutPostType'", LinearLayoutCompat.class);
    target.imagePostType = Utils.findRequiredViewAsType(source, R.id.imagePostType, "field 'imagePostType'", ImageView.class);
    target.textTitlePost = Utils.findRequiredViewAsType(source, R.id.textTitlePost, "field 'textTitlePost'", TextView.class);
    target.textDescriptionPost = Utils.findRequiredViewAsType(source, R.id.textDescriptionPost, "field 'textDescriptionPost'", TextView.class);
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
    ReportPostFragment target = this.target;
    // Unbinding twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first releases the binding's hold on the fragment.
    this.target = null;

    // After this, fragment code that reaches these fields, such as checkValidation, would hit
    // null. The fields must not be used once the view is released.
    target.buttonBackToolbar = null;
    target.layoutTextTitle = null;
    target.textTitleToolbar = null;
    target.buttonTextToolbar = null;
    target.textButtonRightToolbar = null;
    target.imageFirst = null;
    target.imageSecond = null;
    target.imageThird = null;
    target.layoutPostType = null;
    target.imagePostType = null;
    target.textTitlePost = null;
    target.textDescriptionPost = null;
    target.buttonReportReason = null;
    target.textReportReason = null;
    target.textErrorReportReason = null;
    target.layoutButtonReportReason = null;
    target.layoutInputMoreDetail = null;
    target.editTextMoreDetail = null;
    target.textErrorMoreDetail = null;
  }
}

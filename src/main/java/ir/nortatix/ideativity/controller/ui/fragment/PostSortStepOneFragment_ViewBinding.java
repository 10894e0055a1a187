/*
 * Connects PostSortStepOneFragment's eight view fields to views inside an inflated layout, and
 * later disconnects them. The constructor looks up each id under source and casts the view to the
 * field's type. If the view is missing or has another type, the lookup fails with the quoted field
 * name in its message. unbind nulls every field, so the fragment stops holding views after its
 * view is gone.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;

import ir.nortatix.ideativity.R;

public class PostSortStepOneFragment_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null marks the bindings as already cleared.
   */
  private PostSortStepOneFragment target;

  public PostSortStepOneFragment_ViewBinding(PostSortStepOneFragment target, View source) {
    this.target = target;

    target.buttonNewest = Utils.findRequiredViewAsType(source, R.id.buttonNewest, "field 'buttonNewest'", MaterialRippleLayout.class);
    target.buttonMostControversial = Utils.findRequiredViewAsType(source, R.id.buttonMostControversial, "field 'buttonMostControversial'", MaterialRippleLayout.class);
    target.buttonMostViewed = Utils.findRequiredViewAsType(source, R.id.buttonMostViewed, "field 'buttonMostViewed'", MaterialRippleLayout.class);
    target.buttonMostValuable = Utils.findRequiredViewAsType(source, R.id.buttonMostValuable, "field 'buttonMostValuable'", MaterialRippleLayout.class);
    target.imageArrowNewest = Utils.findRequiredViewAsType(source, R.id.imageArrowNewest, "field 'imageArrowNewest'", ImageView.class);
    target.imageArrowMostControversial = Utils.findRequiredViewAsType(source, R.id.imageArrowMostControversial, "field 'imageArrowMostControversial'", ImageView.class);
    target.imageArrowMostValuable = Utils.findRequiredViewAsType(source, R.id.imageArrowMostValuable, "field 'imageArrowMostValuable'", ImageView.class);
    target.imageArrowMostViewed = Utils.findRequiredViewAsType(source, R.id.imageArrowMostViewed, "field 'imageArrowMostViewed'", ImageView.class);
  }

  @Override
  public void unbind() {
    PostSortStepOneFragment target = this.target;
    // A second unbind call throws instead of doing nothing, which shows up a double teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later call hits the check above.
    this.target = null;

    target.buttonNewest = null;
    target.buttonMostControversial = null;
    target.buttonMostViewed = null;
    target.buttonMostValuable = null;
    target.imageArrowNewest = null;
    target.imageArrowMostControversial = null;
    target.imageArrowMostValuable = null;
    target.imageArrowMostViewed = null;
  }
}

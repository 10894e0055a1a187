/*
 * Does the same binding for PostSortStepTwoFragment's four time-range buttons. The constructor
 * fills them from source, and one unbind call nulls them again.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;

import ir.nortatix.ideativity.R;

public class PostSortStepTwoFragment_ViewBinding implements Unbinder {
  private PostSortStepTwoFragment target;

  public PostSortStepTwoFragment_ViewBinding(PostSortStepTwoFragment target, View source) {
    this.target = target;

    // Each lookup requires a view with that id under source, typed as MaterialRippleLayout; the
    // string names the field if it fails.
    target.buttonToday = Utils.findRequiredViewAsType(source, R.id.buttonToday, "field 'buttonToday'", MaterialRippleLayout.class);
    target.buttonThisWeek = Utils.findRequiredViewAsType(source, R.id.buttonThisWeek, "field 'buttonThisWeek'", MaterialRippleLayout.class);
    target.buttonThisMonth = Utils.findRequiredViewAsType(source, R.id.buttonThisMonth, "field 'buttonThisMonth'", MaterialRippleLayout.class);
    target.buttonThisYear = Utils.findRequiredViewAsType(source, R.id.buttonThisYear, "field 'buttonThisYear'", MaterialRippleLayout.class);
  }

  @Override
  public void unbind() {
    PostSortStepTwoFragment target = this.target;
    // Calling unbind twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonToday = null;
    target.buttonThisWeek = null;
    target.buttonThisMonth = null;
    target.buttonThisYear = null;
  }
}

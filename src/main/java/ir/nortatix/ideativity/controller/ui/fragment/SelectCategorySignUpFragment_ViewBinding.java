/*
 * Connects the fragment's annotated view fields to the views under a given root view and clears
 * them again. The constructor looks up each id in the source view and casts it to the field's
 * type, and unbind nulls the same nine fields so the fragment stops referencing those views.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.balysv.materialripple.MaterialRippleLayout;
import com.facebook.shimmer.ShimmerFrameLayout;

import ir.nortatix.ideativity.R;

public class SelectCategorySignUpFragment_ViewBinding implements Unbinder {
  private SelectCategorySignUpFragment target;

  /**
   * Each lookup is required: Utils.findRequiredViewAsType fails when the id is absent from source
   * or the view has another type, and the field name string is used in its message.
   */
  public SelectCategorySignUpFragment_ViewBinding(SelectCategorySignUpFragment target,
      View source) {
    this.target = target;

    target.textDescription = Utils.findRequiredViewAsType(source, R.id.textDescription, "field 'textDescription'", TextView.class);
    target.recyclerCategory = Utils.findRequiredViewAsType(source, R.id.recyclerCategory, "field 'recyclerCategory'", RecyclerView.class);
    target.layoutShimmer = Utils.findRequiredViewAsType(source, R.id.layoutShimmer, "field 'layoutShimmer'", LinearLayoutCompat.class);
    target.shimmerCategory = Utils.findRequiredViewAsType(source, R.id.shimmerCategory, "field 'shimmerCategory'", ShimmerFrameLayout.class);
    target.buttonNext = Utils.findRequiredViewAsType(source, R.id.buttonNext, "field 'buttonNext'", MaterialRippleLayout.class);
    target.shimmerFirst = Utils.findRequiredViewAsType(source, R.id.shimmerFirst, "field 'shimmerFirst'", LinearLayout.class);
    target.shimmerSecond = Utils.findRequiredViewAsType(source, R.id.shimmerSecond, "field 'shimmerSecond'", LinearLayout.class);
    target.buttonLoader = Utils.findRequiredViewAsType(source, R.id.buttonLoader, "field 'buttonLoader'", LottieAnimationView.class);
    target.textContinue = Utils.findRequiredViewAsType(source, R.id.textContinue, "field 'textContinue'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectCategorySignUpFragment target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the old view tree.
    target.textDescription = null;
    target.recyclerCategory = null;
    target.layoutShimmer = null;
    target.shimmerCategory = null;
    target.buttonNext = null;
    target.shimmerFirst = null;
    target.shimmerSecond = null;
    target.buttonLoader = null;
    target.textContinue = null;
  }
}

/*
 * Connects OnBoardingFragment's four view fields to views found by id in a given root, and clears
 * them again in unbind. unbind may be called only once for each binding, and a second call throws.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.nortatix.ideativity.R;

public class OnBoardingFragment_ViewBinding implements Unbinder {
  private OnBoardingFragment target;

  @UiThread
  public OnBoardingFragment_ViewBinding(OnBoardingFragment target, View source) {
    this.target = target;

    // Each lookup throws with a message naming the field if the id is missing from source or the
    // view is not of the given class, so the fragment's layout must contain all four.
    target.pagerOnBoarding = Utils.findRequiredViewAsType(source, R.id.pagerOnBoarding, "field 'pagerOnBoarding'", ViewPager.class);
    target.iconProgress = Utils.findRequiredViewAsType(source, R.id.iconProgress, "field 'iconProgress'", ImageView.class);
    target.buttonSkip = Utils.findRequiredViewAsType(source, R.id.buttonSkip, "field 'buttonSkip'", LinearLayout.class);
    target.customProgressBar = Utils.findRequiredViewAsType(source, R.id.customProgressBar, "field 'customProgressBar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OnBoardingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pagerOnBoarding = null;
    target.iconProgress = null;
    target.buttonSkip = null;
    target.customProgressBar = null;
  }
}

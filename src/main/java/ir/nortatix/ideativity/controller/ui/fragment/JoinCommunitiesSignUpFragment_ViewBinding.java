/*
 * Connects the six view fields of JoinCommunitiesSignUpFragment to the views with matching ids in
 * an inflated layout, and clears them again on unbind.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.balysv.materialripple.MaterialRippleLayout;

import ir.nortatix.ideativity.R;

public class JoinCommunitiesSignUpFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment while its bindings are live; unbind sets it to null, and that null marks
   * the bindings as cleared.
   */
  private JoinCommunitiesSignUpFragment target;

  @UiThread
  public JoinCommunitiesSignUpFragment_ViewBinding(JoinCommunitiesSignUpFragment target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has a different type; the quoted field
    // name goes into that error message.
    target.textDescription = Utils.findRequiredViewAsType(source, R.id.textDescription, "field 'textDescription'", TextView.class);
    target.buttonNext = Utils.findRequiredViewAsType(source, R.id.buttonNext, "field 'buttonNext'", MaterialRippleLayout.class);
    target.textContinue = Utils.findRequiredViewAsType(source, R.id.textContinue, "field 'textContinue'", TextView.class);
    target.buttonLoader = Utils.findRequiredViewAsType(source, R.id.buttonLoader, "field 'buttonLoader'", LottieAnimationView.class);
    target.layoutShimmer = Utils.findRequiredViewAsType(source, R.id.layoutShimmer, "field 'layoutShimmer'", LinearLayoutCompat.class);
    target.recyclerJoinCommunitiesMembers = Utils.findRequiredViewAsType(source, R.id.recyclerJoinCommunitiesMembers, "field 'recyclerJoinCommunitiesMembers'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JoinCommunitiesSignUpFragment target = this.target;
    // Calling unbind a second time throws here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textDescription = null;
    target.buttonNext = null;
    target.textContinue = null;
    target.buttonLoader = null;
    target.layoutShimmer = null;
    target.recyclerJoinCommunitiesMembers = null;
  }
}

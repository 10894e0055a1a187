/*
 * Backs ButterKnife.bind for CreatePostBottomSheet: the constructor finds the six post-type rows
 * and their six arrow images in the inflated sheet and writes them into the fields. unbind returns
 * those twelve fields to null.
 */
package ir.nortatix.ideativity.controller.ui.component.bottomSheet;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;

import ir.nortatix.ideativity.R;

public class CreatePostBottomSheet_ViewBinding implements Unbinder {
  private CreatePostBottomSheet target;

  @UiThread
  public CreatePostBottomSheet_ViewBinding(CreatePostBottomSheet target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing from the inflated view or
    // the view is not the expected type, so the sheet fails at bind time rather than on a later
    // tap.
    target.buttonContentPost = Utils.findRequiredViewAsType(source, R.id.buttonContentPost, "field 'buttonContentPost'", MaterialRippleLayout.class);
    target.buttonIdeaPost = Utils.findRequiredViewAsType(source, R.id.buttonIdeaPost, "field 'buttonIdeaPost'", MaterialRippleLayout.class);
    target.buttonConcernPost = Utils.findRequiredViewAsType(source, R.id.buttonConcernPost, "field 'buttonConcernPost'", MaterialRippleLayout.class);
    target.buttonBookPost = Utils.findRequiredViewAsType(source, R.id.buttonBookPost, "field 'buttonBookPost'", MaterialRippleLayout.class);
    target.buttonPollPost = Utils.findRequiredViewAsType(source, R.id.buttonPollPost, "field 'buttonPollPost'", MaterialRippleLayout.class);
    target.buttonAdvertisePost = Utils.findRequiredViewAsType(source, R.id.buttonAdvertisePost, "field 'buttonAdvertisePost'", MaterialRippleLayout.class);
    target.imageArrowPollPost = Utils.findRequiredViewAsType(source, R.id.imageArrowPollPost, "field 'imageArrowPollPost'", ImageView.class);
    target.imageArrowBookPost = Utils.findRequiredViewAsType(source, R.id.imageArrowBookPost, "field 'imageArrowBookPost'", ImageView.class);
    target.imageArrowConcernPost = Utils.findRequiredViewAsType(source, R.id.imageArrowConcernPost, "field 'imageArrowConcernPost'", ImageView.class);
    target.imageArrowIdeaPost = Utils.findRequiredViewAsType(source, R.id.imageArrowIdeaPost, "field 'imageArrowIdeaPost'", ImageView.class);
    target.imageArrowContentPost = Utils.findRequiredViewAsType(source, R.id.imageArrowContentPost, "field 'imageArrowContentPost'", ImageView.class);
    target.imageArrowAdvertisePost = Utils.findRequiredViewAsType(source, R.id.imageArrowAdvertisePost, "field 'imageArrowAdvertisePost'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreatePostBottomSheet target = this.target;
    // Clearing target first makes a second call throw IllegalStateException instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once cleared, the fields hold no view references, so the fragment no longer keeps the old
    // view tree reachable through them.
    target.buttonContentPost = null;
    target.buttonIdeaPost = null;
    target.buttonConcernPost = null;
    target.buttonBookPost = null;
    target.buttonPollPost = null;
    target.buttonAdvertisePost = null;
    target.imageArrowPollPost = null;
    target.imageArrowBookPost = null;
    target.imageArrowConcernPost = null;
    target.imageArrowIdeaPost = null;
    target.imageArrowContentPost = null;
    target.imageArrowAdvertisePost = null;
  }
}

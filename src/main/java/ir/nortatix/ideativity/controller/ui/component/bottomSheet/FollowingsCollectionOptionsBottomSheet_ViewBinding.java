/*
 * Connects the two option buttons of FollowingsCollectionOptionsBottomSheet to views in its
 * inflated layout and clears them again on unbind. The constructor looks each view up by id and
 * stores it in the sheet's field. unbind nulls those fields and drops its own reference to the
 * sheet.
 */
package ir.nortatix.ideativity.controller.ui.component.bottomSheet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;

import ir.nortatix.ideativity.R;

public class FollowingsCollectionOptionsBottomSheet_ViewBinding implements Unbinder {
  private FollowingsCollectionOptionsBottomSheet target;

  @UiThread
  public FollowingsCollectionOptionsBottomSheet_ViewBinding(
      FollowingsCollectionOptionsBottomSheet target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the layout lacks this id or the view is not a
    // MaterialRippleLayout.
    target.buttonEditCollection = Utils.findRequiredViewAsType(source, R.id.buttonEditCollection, "field 'buttonEditCollection'", MaterialRippleLayout.class);
    target.buttonDeleteCollection = Utils.findRequiredViewAsType(source, R.id.buttonDeleteCollection, "field 'buttonDeleteCollection'", MaterialRippleLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowingsCollectionOptionsBottomSheet target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonEditCollection = null;
    target.buttonDeleteCollection = null;
  }
}

/*
 * Links the sheet's two @BindView fields to views in the inflated layout. ButterKnife.bind in the
 * sheet's onCreateView reaches this constructor, and unbind() clears the same fields.
 */
package ir.nortatix.ideativity.controller.ui.component.bottomSheet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;

import ir.nortatix.ideativity.R;

public class MemberProfileAvatarOptionsBottomSheet_ViewBinding implements Unbinder {
  private MemberProfileAvatarOptionsBottomSheet target;

  @UiThread
  public MemberProfileAvatarOptionsBottomSheet_ViewBinding(
      MemberProfileAvatarOptionsBottomSheet target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type; the quoted text names the field in that error.
    target.buttonSetPhoto =
        Utils.findRequiredViewAsType(source, R.id.buttonSetPhoto, "field 'buttonSetPhoto'", MaterialRippleLayout.class);
    target.buttonDeletePhoto =
        Utils.findRequiredViewAsType(source, R.id.buttonDeletePhoto, "field 'buttonDeletePhoto'", MaterialRippleLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberProfileAvatarOptionsBottomSheet target = this.target;
    // Only the first unbind succeeds; target is nulled, so a later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonSetPhoto = null;
    target.buttonDeletePhoto = null;
  }
}

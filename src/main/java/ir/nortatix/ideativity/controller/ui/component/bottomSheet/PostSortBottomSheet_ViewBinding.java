/*
 * Looks up the sort sheet's pager by id inside the source view and stores it in the sheet's field.
 * unbind clears that field and the held reference, and throws on a second call.
 */
package ir.nortatix.ideativity.controller.ui.component.bottomSheet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.nortatix.ideativity.R;

public class PostSortBottomSheet_ViewBinding implements Unbinder {
  private PostSortBottomSheet target;

  @UiThread
  public PostSortBottomSheet_ViewBinding(PostSortBottomSheet target, View source) {
    this.target = target;

    // Throws if the layout has no such id or the view found there is not a ViewPager2.
    target.viewPagerPostSort = Utils.findRequiredViewAsType(source, R.id.viewPagerPostSort, "field 'viewPagerPostSort'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostSortBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPagerPostSort = null;
  }
}

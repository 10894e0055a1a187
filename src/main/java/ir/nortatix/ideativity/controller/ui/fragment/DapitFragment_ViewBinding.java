/*
 * Binds the five views DapitFragment uses: the toolbar back button, the title container and text,
 * a TabLayout and a ViewPager2. unbind nulls them again. Both lookups and clearing follow the same
 * order, and unbind may be called only once.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.material.tabs.TabLayout;

import ir.nortatix.ideativity.R;

public class DapitFragment_ViewBinding implements Unbinder {
  private DapitFragment target;

  /**
   * Each id must exist under source with the given type; a missing or retyped view throws an
   * exception naming the quoted field.
   */
  public DapitFragment_ViewBinding(DapitFragment target, View source) {
    this.target = target;

    target.buttonBackToolbar = Utils.findRequiredViewAsType(source, R.id.buttonBackToolbar, "field 'buttonBackToolbar'", MaterialRippleLayout.class);
    target.layoutTextTitle = Utils.findRequiredViewAsType(source, R.id.layoutTextTitle, "field 'layoutTextTitle'", LinearLayout.class);
    target.textTitleToolbar = Utils.findRequiredViewAsType(source, R.id.textTitleToolbar, "field 'textTitleToolbar'", TextView.class);
    target.tabLayoutDapit = Utils.findRequiredViewAsType(source, R.id.tabLayoutDapit, "field 'tabLayoutDapit'", TabLayout.class);
    target.viewPagerDapit = Utils.findRequiredViewAsType(source, R.id.viewPagerDapit, "field 'viewPagerDapit'", ViewPager2.class);
  }

  /**
   * Nulls target first so that a repeated call throws IllegalStateException; then clears each
   * bound view.
   */
  @Override
  public void unbind() {
    DapitFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonBackToolbar = null;
    target.layoutTextTitle = null;
    target.textTitleToolbar = null;
    target.tabLayoutDapit = null;
    target.viewPagerDapit = null;
  }
}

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

/**
 * Binds the seven toolbar, tab and pager views of InBoxFragment. The tab badge views are not bound
 * here; setUpTabView finds them.
 */
public class InBoxFragment_ViewBinding implements Unbinder {
  private InBoxFragment target;

  public InBoxFragment_ViewBinding(InBoxFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the view or the view has another class.
    target.buttonNavigationViewToolbar = Utils.findRequiredViewAsType(source, R.id.buttonNavigationViewToolbar, "field 'buttonNavigationViewToolbar'", MaterialRippleLayout.class);
    target.layoutTextTitle = Utils.findRequiredViewAsType(source, R.id.layoutTextTitle, "field 'layoutTextTitle'", LinearLayout.class);
    target.layoutButtonAdd = Utils.findRequiredViewAsType(source, R.id.layoutButtonAdd, "field 'layoutButtonAdd'", LinearLayout.class);
    target.buttonAddToolbar = Utils.findRequiredViewAsType(source, R.id.buttonAddToolbar, "field 'buttonAddToolbar'", MaterialRippleLayout.class);
    target.textTitleToolbar = Utils.findRequiredViewAsType(source, R.id.textTitleToolbar, "field 'textTitleToolbar'", TextView.class);
    target.tabLayoutInbox = Utils.findRequiredViewAsType(source, R.id.tabLayoutInbox, "field 'tabLayoutInbox'", TabLayout.class);
    target.viewPagerInbox = Utils.findRequiredViewAsType(source, R.id.viewPagerInbox, "field 'viewPagerInbox'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    InBoxFragment target = this.target;
    // A second unbind throws. target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonNavigationViewToolbar = null;
    target.layoutTextTitle = null;
    target.layoutButtonAdd = null;
    target.buttonAddToolbar = null;
    target.textTitleToolbar = null;
    target.tabLayoutInbox = null;
    target.viewPagerInbox = null;
  }
}

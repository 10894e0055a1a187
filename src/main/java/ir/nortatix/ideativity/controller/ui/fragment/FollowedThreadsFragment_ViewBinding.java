/*
 * Fills five view fields of FollowedThreadsFragment by id from its inflated layout: a ripple back
 * button, a title container, the title text, a TabLayout and a ViewPager2. unbind nulls them all
 * so the fragment no longer refers to the old views.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.material.tabs.TabLayout;

import ir.nortatix.ideativity.R;

public class FollowedThreadsFragment_ViewBinding implements Unbinder
{
  /**
   * Holds the fragment until unbind, which clears it so that a later call can be detected.
   */
  private FollowedThreadsFragment target;

  @UiThread
  public FollowedThreadsFragment_ViewBinding(FollowedThreadsFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the layout or the view has another type, so a
    // mismatch shows up at bind time.
    target.buttonBackToolbar = Utils.findRequiredViewAsType(source, R.id.buttonBackToolbar, "field 'buttonBackToolbar'", MaterialRippleLayout.class);
    target.layoutTextTitle = Utils.findRequiredViewAsType(source, R.id.layoutTextTitle, "field 'layoutTextTitle'", LinearLayout.class);
    target.textTitleToolbar = Utils.findRequiredViewAsType(source, R.id.textTitleToolbar, "field 'textTitleToolbar'", TextView.class);
    target.tabLayoutFollowedThreads = Utils.findRequiredViewAsType(source, R.id.tabLayoutFollowedThreads, "field 'tabLayoutFollowedThreads'", TabLayout.class);
    target.viewPagerFollowedThreads = Utils.findRequiredViewAsType(source, R.id.viewPagerFollowedThreads, "field 'viewPagerFollowedThreads'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    FollowedThreadsFragment target = this.target;
    // Calling unbind a second time throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these fields are null, so code that runs later must not use them until the view
    // is bound again.
    target.buttonBackToolbar = null;
    target.layoutTextTitle = null;
    target.textTitleToolbar = null;
    target.tabLayoutFollowedThreads = null;
    target.viewPagerFollowedThreads = null;
  }
}

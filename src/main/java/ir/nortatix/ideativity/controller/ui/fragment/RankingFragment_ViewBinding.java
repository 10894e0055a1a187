/*
 * Fills RankingFragment's toolbar back button, title container, title text, tab layout and
 * ViewPager2 fields from its inflated layout, and releases all five in unbind. Each lookup is tied
 * to the layout ids, so renaming a view id or changing its class means changing the matching line
 * here.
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

public class RankingFragment_ViewBinding implements Unbinder {
  private RankingFragment target;

  public RankingFragment_ViewBinding(RankingFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view is not the
    // given class, and the quoted field name appears in that error message.
    target.buttonBackToolbar = Utils.findRequiredViewAsType(source, R.id.buttonBackToolbar, "field 'buttonBackToolbar'", MaterialRippleLayout.class);
    target.layoutTextTitle = Utils.findRequiredViewAsType(source, R.id.layoutTextTitle, "field 'layoutTextTitle'", LinearLayout.class);
    target.textTitleToolbar = Utils.findRequiredViewAsType(source, R.id.textTitleToolbar, "field 'textTitleToolbar'", TextView.class);
    target.tabLayoutRanking = Utils.findRequiredViewAsType(source, R.id.tabLayoutRanking, "field 'tabLayoutRanking'", TabLayout.class);
    target.viewPagerRanking = Utils.findRequiredViewAsType(source, R.id.viewPagerRanking, "field 'viewPagerRanking'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    RankingFragment target = this.target;
    // Dropping the target reference first makes a repeated unbind throw; the fields are then
    // nulled one by one so the fragment no longer holds its old views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonBackToolbar = null;
    target.layoutTextTitle = null;
    target.textTitleToolbar = null;
    target.tabLayoutRanking = null;
    target.viewPagerRanking = null;
  }
}

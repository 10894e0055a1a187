/*
 * Binds each view field of GroupInfoFragment to the view with the matching resource id under a
 * root view, and later clears those fields. The constructor looks up every view and assigns it
 * with the field's type. unbind() nulls every field and forgets the target. The two calls pair up:
 * one unbind per binding, and a second unbind throws IllegalStateException.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import ir.nortatix.ideativity.R;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class GroupInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and the first unbind; null afterwards marks the bindings as
   * cleared.
   */
  private GroupInfoFragment target;

  /**
   * source must contain every listed id with a view of the declared class; findRequiredViewAsType
   * throws if one is missing or has another type, and the quoted field text is only used to
   * describe the failure.
   */
  @UiThread
  public GroupInfoFragment_ViewBinding(GroupInfoFragment target, View source) {
    this.target = target;

    // These assignments reach into the fragment from another class, so the bound fields must stay
    // non-private and in this package.
    target.swipeRefreshLayoutGroupInfo = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayoutGroupInfo, "field 'swipeRefreshLayoutGroupInfo'", SwipeRefreshLayout.class);
    target.appbarLayoutGroupInfo = Utils.findRequiredViewAsType(source, R.id.appbarLayoutGroupInfo, "field 'appbarLayoutGroupInfo'", AppBarLayout.class);
    target.collapsingToolbarGroupInfo = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarGroupInfo, "field 'collapsingToolbarGroupInfo'", CollapsingToolbarLayout.class);
    target.textTitleGroup = Utils.findRequiredViewAsType(source, R.id.textTitleGroup, "field 'textTitleGroup'", TextView.class);
    target.textDescriptionGroup = Utils.findRequiredViewAsType(source, R.id.textDescriptionGroup, "field 'textDescriptionGroup'", TextView.class);
    // buttonNotification is bound as a MaterialRippleLayout, not a Button, so the layout must
    // declare that class for this id.
    target.buttonNotification = Utils.findRequiredViewAsType(source, R.id.buttonNotification, "field 'buttonNotification'", MaterialRippleLayout.class);
    target.textTitleNotification = Utils.findRequiredViewAsType(source, R.id.textTitleNotification, "field 'textTitleNotification'", TextView.class);
    target.switchNotification = Utils.findRequiredViewAsType(source, R.id.switchNotification, "field 'switchNotification'", SwitchCompat.class);
    target.textLink = Utils.findRequiredViewAsType(source, R.id.textLink, "field 'textLink'", TextView.class);
    target.imageHeader = Utils.findRequiredViewAsType(source, R.id.imageHeader, "field 'imageHeader'", ImageView.class);
    target.layoutUpperHeader = Utils.findRequiredViewAsType(source, R.id.layoutUpperHeader, "field 'layoutUpperHeader'", ConstraintLayout.class);
    target.imageUpperHeader = Utils.findRequiredViewAsType(source, R.id.imageUpperHeader, "field 'imageUpperHeader'", ImageView.class);
    target.buttonBack = Utils.findRequiredViewAsType(source, R.id.buttonBack, "field 'buttonBack'", LinearLayout.class);
    target.buttonOptions = Utils.findRequiredViewAsType(source, R.id.buttonOptions, "field 'buttonOptions'", LinearLayout.class);
    target.textGroupName = Utils.findRequiredViewAsType(source, R.id.textGroupName, "field 'textGroupName'", TextView.class);
    target.layoutShimmerGroupInfo = Utils.findRequiredViewAsType(source, R.id.layoutShimmerGroupInfo, "field 'layoutShimmerGroupInfo'", LinearLayout.class);
    target.buttonBackShimmer = Utils.findRequiredViewAsType(source, R.id.buttonBackShimmer, "field 'buttonBackShimmer'", LinearLayout.class);
    target.tabLayoutGroupInfo = Utils.findRequiredViewAsType(source, R.id.tabLayoutGroupInfo, "field 'tabLayoutGroupInfo'", TabLayout.class);
    // The pager's wrapper layout and the ViewPager2 itself are separate fields, so each id must
    // exist in the layout.
    target.layoutViewPager = Utils.findRequiredViewAsType(source, R.id.layoutViewPager, "field 'layoutViewPager'", LinearLayout.class);
    target.viewPagerGroupInfo = Utils.findRequiredViewAsType(source, R.id.viewPagerGroupInfo, "field 'viewPagerGroupInfo'", ViewPager2.class);
    target.textTitleInviteLink = Utils.findRequiredViewAsType(source, R.id.textTitleInviteLink, "field 'textTitleInviteLink'", TextView.class);
    target.lineButtonNotification = Utils.findRequiredViewAsType(source, R.id.lineButtonNotification, "field 'lineButtonNotification'", LinearLayout.class);
  }

  /**
   * Subclasses that override unbind must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    GroupInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call always fails at the check above.
    this.target = null;

    // Drops the fragment's references to the views so they are no longer reachable through the
    // fragment after unbind.
    target.swipeRefreshLayoutGroupInfo = null;
    target.appbarLayoutGroupInfo = null;
    target.collapsingToolbarGroupInfo = null;
    target.textTitleGroup = null;
    target.textDescriptionGroup = null;
    target.buttonNotification = null;
    target.textTitleNotification = null;
    target.switchNotification = null;
    target.textLink = null;
    target.imageHeader = null;
    target.layoutUpperHeader = null;
    target.imageUpperHeader = null;
    target.buttonBack = null;
    target.buttonOptions = null;
    target.textGroupName = null;
    target.layoutShimmerGroupInfo = null;
    target.buttonBackShimmer = null;
    target.tabLayoutGroupInfo = null;
    target.layoutViewPager = null;
    target.viewPagerGroupInfo = null;
    target.textTitleInviteLink = null;
    target.lineButtonNotification = null;
  }
}

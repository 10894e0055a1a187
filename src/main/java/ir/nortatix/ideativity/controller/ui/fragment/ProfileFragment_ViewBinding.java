/*
 * Binds the views of a profile screen to the fields of a ProfileFragment by looking each one up by
 * resource ID inside a root view, and later clears those fields again. The constructor fills every
 * field in one pass. The instance keeps the fragment reference so that unbind can null the same
 * fields. The calls must come in order: construct once after the layout exists, then call unbind
 * at most once, since a second call throws.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import eightbitlab.com.blurview.BlurView;

import ir.nortatix.ideativity.R;

/**
 * Implements Unbinder, so the fragment can hold one handle and release all of these views with a
 * single unbind call, without knowing the field list.
 */
public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * This is the fragment whose fields get filled. It stays set from construction until unbind,
   * which sets it to null; that null is the only way unbind can tell it has already run.
   */
  private ProfileFragment target;

  /**
   * The source must be the inflated root that contains every ID listed below. ButterKnife's
   * findRequiredViewAsType throws IllegalStateException when an ID is missing or the view is not
   * the given class, and the quoted field text goes into that message. A layout that drops or
   * retypes any one of these views therefore fails here, at binding time, rather than at first
   * use.
   */
  public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
    this.target = target;

    // Each assignment is independent of the others, so their order has no effect. A new bound
    // field needs a line here and a matching null assignment in unbind.
    target.swipeRefreshLayoutProfile = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayoutProfile, "field 'swipeRefreshLayoutProfile'", SwipeRefreshLayout.class);
    target.appbarLayoutProfile = Utils.findRequiredViewAsType(source, R.id.appbarLayoutProfile, "field 'appbarLayoutProfile'", AppBarLayout.class);
    target.collapsingToolbarProfile = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarProfile, "field 'collapsingToolbarProfile'", CollapsingToolbarLayout.class);
    target.textUserNameMember = Utils.findRequiredViewAsType(source, R.id.textUserNameMember, "field 'textUserNameMember'", TextView.class);
    // The class argument must match the element type used in the layout. For example, buttonDapit
    // is a ConstraintLayout here while buttonFollowings is a LinearLayout. Changing a view's type
    // in XML means changing this argument and the field type together.
    target.buttonDapit = Utils.findRequiredViewAsType(source, R.id.buttonDapit, "field 'buttonDapit'", ConstraintLayout.class);
    target.textDapitCount = Utils.findRequiredViewAsType(source, R.id.textDapitCount, "field 'textDapitCount'", TextView.class);
    target.textPostCount = Utils.findRequiredViewAsType(source, R.id.textPostCount, "field 'textPostCount'", TextView.class);
    target.buttonFollowings = Utils.findRequiredViewAsType(source, R.id.buttonFollowings, "field 'buttonFollowings'", LinearLayout.class);
    target.textFollowingCount = Utils.findRequiredViewAsType(source, R.id.textFollowingCount, "field 'textFollowingCount'", TextView.class);
    target.buttonFollowers = Utils.findRequiredViewAsType(source, R.id.buttonFollowers, "field 'buttonFollowers'", LinearLayout.class);
    target.textFollowersCount = Utils.findRequiredViewAsType(source, R.id.textFollowersCount, "field 'textFollowersCount'", TextView.class);
    // The edit, follow and chat controls are bound as MaterialRippleLayout wrappers. The image and
    // text inside them are bound separately by their own IDs.
    target.buttonEditProfile = Utils.findRequiredViewAsType(source, R.id.buttonEditProfile, "field 'buttonEditProfile'", MaterialRippleLayout.class);
    target.imageEditProfile = Utils.findRequiredViewAsType(source, R.id.imageEditProfile, "field 'imageEditProfile'", ImageView.class);
    target.textEditProfile = Utils.findRequiredViewAsType(source, R.id.textEditProfile, "field 'textEditProfile'", TextView.class);
    target.imageHeader = Utils.findRequiredViewAsType(source, R.id.imageHeader, "field 'imageHeader'", ImageView.class);
    target.layoutUserAvatar = Utils.findRequiredViewAsType(source, R.id.layoutUserAvatar, "field 'layoutUserAvatar'", LinearLayout.class);
    target.imageUserAvatar = Utils.findRequiredViewAsType(source, R.id.imageUserAvatar, "field 'imageUserAvatar'", ImageView.class);
    target.layoutUpperHeader = Utils.findRequiredViewAsType(source, R.id.layoutUpperHeader, "field 'layoutUpperHeader'", ConstraintLayout.class);
    target.imageUpperHeader = Utils.findRequiredViewAsType(source, R.id.imageUpperHeader, "field 'imageUpperHeader'", ImageView.class);
    target.buttonNavigation = Utils.findRequiredViewAsType(source, R.id.buttonNavigation, "field 'buttonNavigation'", LinearLayout.class);
    target.buttonOptions = Utils.findRequiredViewAsType(source, R.id.buttonOptions, "field 'buttonOptions'", LinearLayout.class);
    target.textUserNameMemberHeader = Utils.findRequiredViewAsType(source, R.id.textUserNameMemberHeader, "field 'textUserNameMemberHeader'", TextView.class);
    target.tabLayoutProfile = Utils.findRequiredViewAsType(source, R.id.tabLayoutProfile, "field 'tabLayoutProfile'", TabLayout.class);
    target.viewPagerProfile = Utils.findRequiredViewAsType(source, R.id.viewPagerProfile, "field 'viewPagerProfile'", ViewPager2.class);
    // The shimmer layout and the three Shimmer buttons bound further down have IDs separate from
    // the real navigation, options and back buttons. All of them must be present in the layout,
    // even if some are hidden at runtime.
    target.layoutShimmerProfile = Utils.findRequiredViewAsType(source, R.id.layoutShimmerProfile, "field 'layoutShimmerProfile'", LinearLayout.class);
    target.buttonBack = Utils.findRequiredViewAsType(source, R.id.buttonBack, "field 'buttonBack'", LinearLayout.class);
    target.imageBlueTick = Utils.findRequiredViewAsType(source, R.id.imageBlueTick, "field 'imageBlueTick'", ImageView.class);
    target.buttonFollow = Utils.findRequiredViewAsType(source, R.id.buttonFollow, "field 'buttonFollow'", MaterialRippleLayout.class);
    target.layoutButtonFollow = Utils.findRequiredViewAsType(source, R.id.layoutButtonFollow, "field 'layoutButtonFollow'", LinearLayout.class);
    target.textButtonFollow = Utils.findRequiredViewAsType(source, R.id.textButtonFollow, "field 'textButtonFollow'", TextView.class);
    target.buttonChat = Utils.findRequiredViewAsType(source, R.id.buttonChat, "field 'buttonChat'", MaterialRippleLayout.class);
    target.buttonNavigationShimmer = Utils.findRequiredViewAsType(source, R.id.buttonNavigationShimmer, "field 'buttonNavigationShimmer'", LinearLayout.class);
    target.buttonOptionsShimmer = Utils.findRequiredViewAsType(source, R.id.buttonOptionsShimmer, "field 'buttonOptionsShimmer'", LinearLayout.class);
    target.buttonBackShimmer = Utils.findRequiredViewAsType(source, R.id.buttonBackShimmer, "field 'buttonBackShimmer'", LinearLayout.class);
    // The muted-user layout, the blocked-member layout and the not-available text are bound like
    // every other view. The layout has to include them whatever state the profile is shown in.
    target.layoutMutedUser = Utils.findRequiredViewAsType(source, R.id.layoutMutedUser, "field 'layoutMutedUser'", ConstraintLayout.class);
    // Each of the four counters has a pair of bindings: a LinearLayout container and a BlurView.
    // Both IDs of every pair must exist, or the lookup throws.
    target.layoutBlurViewDapitCount = Utils.findRequiredViewAsType(source, R.id.layoutBlurViewDapitCount, "field 'layoutBlurViewDapitCount'", LinearLayout.class);
    target.blurDapitCount = Utils.findRequiredViewAsType(source, R.id.blurDapitCount, "field 'blurDapitCount'", BlurView.class);
    target.layoutBlurViewPostCount = Utils.findRequiredViewAsType(source, R.id.layoutBlurViewPostCount, "field 'layoutBlurViewPostCount'", LinearLayout.class);
    target.blurPostCount = Utils.findRequiredViewAsType(source, R.id.blurPostCount, "field 'blurPostCount'", BlurView.class);
    target.layoutBlurViewFollowingCount = Utils.findRequiredViewAsType(source, R.id.layoutBlurViewFollowingCount, "field 'layoutBlurViewFollowingCount'", LinearLayout.class);
    target.blurFollowingCount = Utils.findRequiredViewAsType(source, R.id.blurFollowingCount, "field 'blurFollowingCount'", BlurView.class);
    target.layoutBlurViewFollowersCount = Utils.findRequiredViewAsType(source, R.id.layoutBlurViewFollowersCount, "field 'layoutBlurViewFollowersCount'", LinearLayout.class);
    target.blurFollowersCount = Utils.findRequiredViewAsType(source, R.id.blurFollowersCount, "field 'blurFollowersCount'", BlurView.class);
    target.shadowLineTabLayout = Utils.findRequiredViewAsType(source, R.id.shadowLineTabLayout, "field 'shadowLineTabLayout'", LinearLayout.class);
    target.layoutViewPager = Utils.findRequiredViewAsType(source, R.id.layoutViewPager, "field 'layoutViewPager'", LinearLayout.class);
    target.layoutBlockedMember = Utils.findRequiredViewAsType(source, R.id.layoutBlockedMember, "field 'layoutBlockedMember'", ConstraintLayout.class);
    // LinearLayoutCompat is a different class from LinearLayout. Swapping one for the other in the
    // layout makes this lookup fail the type check.
    target.layoutUserBasicInfo = Utils.findRequiredViewAsType(source, R.id.layoutUserBasicInfo, "field 'layoutUserBasicInfo'", LinearLayoutCompat.class);
    target.textUserNotAvailable = Utils.findRequiredViewAsType(source, R.id.textUserNotAvailable, "field 'textUserNotAvailable'", TextView.class);
    target.lineViewPager = Utils.findRequiredViewAsType(source, R.id.lineViewPager, "field 'lineViewPager'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The fragment is copied to a local variable, so the fields can still be cleared after the
    // instance reference is dropped.
    ProfileFragment target = this.target;
    // A second unbind finds target already null and throws, rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so even a call made partway through the clearing
    // would hit the guard.
    this.target = null;

    // Nulling each field drops the fragment's references to the old view tree. This lets that tree
    // be garbage collected while the fragment object itself lives on. Every field bound in the
    // constructor has to be cleared in this list.
    target.swipeRefreshLayoutProfile = null;
    target.appbarLayoutProfile = null;
    target.collapsingToolbarProfile = null;
    target.textUserNameMember = null;
    target.buttonDapit = null;
    target.textDapitCount = null;
    target.textPostCount = null;
    target.buttonFollowings = null;
    target.textFollowingCount = null;
    target.buttonFollowers = null;
    target.textFollowersCount = null;
    target.buttonEditProfile = null;
    target.imageEditProfile = null;
    target.textEditProfile = null;
    target.imageHeader = null;
    target.layoutUserAvatar = null;
    target.imageUserAvatar = null;
    target.layoutUpperHeader = null;
    target.imageUpperHeader = null;
    target.buttonNavigation = null;
    target.buttonOptions = null;
    target.textUserNameMemberHeader = null;
    target.tabLayoutProfile = null;
    target.viewPagerProfile = null;
    target.layoutShimmerProfile = null;
    target.buttonBack = null;
    target.imageBlueTick = null;
    target.buttonFollow = null;
    target.layoutButtonFollow = null;
    target.textButtonFollow = null;
    target.buttonChat = null;
    target.buttonNavigationShimmer = null;
    target.buttonOptionsShimmer = null;
    target.buttonBackShimmer = null;
    target.layoutMutedUser = null;
    target.layoutBlurViewDapitCount = null;
    target.blurDapitCount = null;
    target.layoutBlurViewPostCount = null;
    target.blurPostCount = null;
    target.layoutBlurViewFollowingCount = null;
    target.blurFollowingCount = null;
    target.layoutBlurViewFollowersCount = null;
    target.blurFollowersCount = null;
    target.shadowLineTabLayout = null;
    target.layoutViewPager = null;
    target.layoutBlockedMember = null;
    target.layoutUserBasicInfo = null;
    target.textUserNotAvailable = null;
    // This is the last binding, which matches the constructor's final lookup. After this the
    // fragment holds none of the views bound above.
    target.lineViewPager = null;
  }
}

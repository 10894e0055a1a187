/*
 * Connects the fragment's @BindView fields to views in an inflated layout. The constructor looks
 * up each id in source and assigns the typed view to the matching field on target. unbind nulls
 * those same fields and drops target. findRequiredViewAsType takes a description naming the field,
 * which it uses in its failure message when the id is missing or the view has another type.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import ir.nortatix.ideativity.R;

public class RichestMembersFragment_ViewBinding implements Unbinder {
  /**
   * This is non-null only between construction and unbind; null afterwards marks the bindings as
   * cleared.
   */
  private RichestMembersFragment target;

  /**
   * Lookups are independent of each other, so their order does not matter.
   */
  public RichestMembersFragment_ViewBinding(RichestMembersFragment target, View source) {
    this.target = target;

    // Each @BindView field in the fragment has one line here with the same id and type; a field
    // with no line here would stay null.
    target.imageAvatarSecondMember = Utils.findRequiredViewAsType(source, R.id.imageAvatarSecondMember, "field 'imageAvatarSecondMember'", RoundedImageView.class);
    target.textUserNameSecondMember = Utils.findRequiredViewAsType(source, R.id.textUserNameSecondMember, "field 'textUserNameSecondMember'", TextView.class);
    target.textDapitCountSecondMember = Utils.findRequiredViewAsType(source, R.id.textDapitCountSecondMember, "field 'textDapitCountSecondMember'", TextView.class);
    target.imageAvatarFirstMember = Utils.findRequiredViewAsType(source, R.id.imageAvatarFirstMember, "field 'imageAvatarFirstMember'", RoundedImageView.class);
    target.textUserNameFirstMember = Utils.findRequiredViewAsType(source, R.id.textUserNameFirstMember, "field 'textUserNameFirstMember'", TextView.class);
    target.textDapitCountFirstMember = Utils.findRequiredViewAsType(source, R.id.textDapitCountFirstMember, "field 'textDapitCountFirstMember'", TextView.class);
    target.imageAvatarThirdMember = Utils.findRequiredViewAsType(source, R.id.imageAvatarThirdMember, "field 'imageAvatarThirdMember'", RoundedImageView.class);
    target.textUserNameThirdMember = Utils.findRequiredViewAsType(source, R.id.textUserNameThirdMember, "field 'textUserNameThirdMember'", TextView.class);
    target.textDapitCountThirdMember = Utils.findRequiredViewAsType(source, R.id.textDapitCountThirdMember, "field 'textDapitCountThirdMember'", TextView.class);
    target.recyclerRichest = Utils.findRequiredViewAsType(source, R.id.recyclerRichest, "field 'recyclerRichest'", RecyclerView.class);
    target.layoutMainData = Utils.findRequiredViewAsType(source, R.id.layoutMainData, "field 'layoutMainData'", ConstraintLayout.class);
    target.layoutShimmer = Utils.findRequiredViewAsType(source, R.id.layoutShimmer, "field 'layoutShimmer'", ShimmerFrameLayout.class);
    target.swipeRefreshLayoutRichest = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayoutRichest, "field 'swipeRefreshLayoutRichest'", SwipeRefreshLayout.class);
    target.layoutMainSecondMember = Utils.findRequiredViewAsType(source, R.id.layoutMainSecondMember, "field 'layoutMainSecondMember'", ConstraintLayout.class);
    target.layoutMainFirstMember = Utils.findRequiredViewAsType(source, R.id.layoutMainFirstMember, "field 'layoutMainFirstMember'", ConstraintLayout.class);
    target.layoutMainThirdMember = Utils.findRequiredViewAsType(source, R.id.layoutMainThirdMember, "field 'layoutMainThirdMember'", ConstraintLayout.class);
  }

  /**
   * Nulling the fields releases the fragment's references to the views. A second call throws
   * because target is already null.
   */
  @Override
  public void unbind() {
    RichestMembersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call fails the null check at once.
    this.target = null;

    target.imageAvatarSecondMember = null;
    target.textUserNameSecondMember = null;
    target.textDapitCountSecondMember = null;
    target.imageAvatarFirstMember = null;
    target.textUserNameFirstMember = null;
    target.textDapitCountFirstMember = null;
    target.imageAvatarThirdMember = null;
    target.textUserNameThirdMember = null;
    target.textDapitCountThirdMember = null;
    target.recyclerRichest = null;
    target.layoutMainData = null;
    target.layoutShimmer = null;
    target.swipeRefreshLayoutRichest = null;
    target.layoutMainSecondMember = null;
    target.layoutMainFirstMember = null;
    target.layoutMainThirdMember = null;
  }
}

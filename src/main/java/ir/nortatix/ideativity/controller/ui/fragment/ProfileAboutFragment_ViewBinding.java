/*
 * Connects the fragment's view fields to views in an inflated layout and later clears them. The
 * constructor looks up each id in source, checks it against the expected class, and assigns the
 * result to the matching field of the target. unbind nulls every one of those fields and drops the
 * target. After that, a second unbind throws.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;

import ir.nortatix.ideativity.R;

public class ProfileAboutFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks bindings that were already cleared.
   */
  private ProfileAboutFragment target;

  public ProfileAboutFragment_ViewBinding(ProfileAboutFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong view type makes the constructor throw, and
    // the quoted field description goes into that error message.
    target.layoutPersonalInformation = Utils.findRequiredViewAsType(source, R.id.layoutPersonalInformation, "field 'layoutPersonalInformation'", ConstraintLayout.class);
    target.layoutBio = Utils.findRequiredViewAsType(source, R.id.layoutBio, "field 'layoutBio'", LinearLayout.class);
    target.textBio = Utils.findRequiredViewAsType(source, R.id.textBio, "field 'textBio'", TextView.class);
    target.recyclerPersonalInformation = Utils.findRequiredViewAsType(source, R.id.recyclerPersonalInformation, "field 'recyclerPersonalInformation'", RecyclerView.class);
    target.layoutEmptyViewSelfPersonalInformation = Utils.findRequiredViewAsType(source, R.id.layoutEmptyViewSelfPersonalInformation, "field 'layoutEmptyViewSelfPersonalInformation'", ConstraintLayout.class);
    target.layoutEmptyViewOthersPersonalInformation = Utils.findRequiredViewAsType(source, R.id.layoutEmptyViewOthersPersonalInformation, "field 'layoutEmptyViewOthersPersonalInformation'", ConstraintLayout.class);
    target.buttonSetPersonalInformation = Utils.findRequiredViewAsType(source, R.id.buttonSetPersonalInformation, "field 'buttonSetPersonalInformation'", MaterialRippleLayout.class);
    target.layoutSkills = Utils.findRequiredViewAsType(source, R.id.layoutSkills, "field 'layoutSkills'", ConstraintLayout.class);
    target.recyclerSkills = Utils.findRequiredViewAsType(source, R.id.recyclerSkills, "field 'recyclerSkills'", RecyclerView.class);
    target.layoutFavorites = Utils.findRequiredViewAsType(source, R.id.layoutFavorites, "field 'layoutFavorites'", ConstraintLayout.class);
    target.recyclerFavorites = Utils.findRequiredViewAsType(source, R.id.recyclerFavorites, "field 'recyclerFavorites'", RecyclerView.class);
    target.layoutShimmerAbout = Utils.findRequiredViewAsType(source, R.id.layoutShimmerAbout, "field 'layoutShimmerAbout'", LinearLayout.class);
    target.layoutUserInfo = Utils.findRequiredViewAsType(source, R.id.layoutUserInfo, "field 'layoutUserInfo'", ConstraintLayout.class);
    target.textUsername = Utils.findRequiredViewAsType(source, R.id.textUsername, "field 'textUsername'", TextView.class);
  }

  @Override
  public void unbind() {
    ProfileAboutFragment target = this.target;
    // Guards against a second unbind, since the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so a repeat unbind sees null and
    // throws.
    this.target = null;

    // Nulls each bound field, so the fragment holds no references into the old layout.
    target.layoutPersonalInformation = null;
    target.layoutBio = null;
    target.textBio = null;
    target.recyclerPersonalInformation = null;
    target.layoutEmptyViewSelfPersonalInformation = null;
    target.layoutEmptyViewOthersPersonalInformation = null;
    target.buttonSetPersonalInformation = null;
    target.layoutSkills = null;
    target.recyclerSkills = null;
    target.layoutFavorites = null;
    target.recyclerFavorites = null;
    target.layoutShimmerAbout = null;
    target.layoutUserInfo = null;
    target.textUsername = null;
  }
}

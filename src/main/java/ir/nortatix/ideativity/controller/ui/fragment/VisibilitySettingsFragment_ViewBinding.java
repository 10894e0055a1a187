/*
 * Looks up each view the fragment marks with @BindView in the inflated layout, assigns it to the
 * matching field, and later clears those fields again. The constructor does every lookup at once
 * and fails if any required view is absent. unbind releases the target, so it can be called only
 * once.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;

import ir.nortatix.ideativity.R;

public class VisibilitySettingsFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only between construction and unbind. A null value marks the bindings as
   * cleared.
   */
  private VisibilitySettingsFragment target;

  public VisibilitySettingsFragment_ViewBinding(VisibilitySettingsFragment target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type, throwing when the view is
    // missing or of another type. The quoted text names the field in that error.
    target.buttonBackToolbar = Utils.findRequiredViewAsType(source, R.id.buttonBackToolbar, "field 'buttonBackToolbar'", MaterialRippleLayout.class);
    target.layoutTextTitle = Utils.findRequiredViewAsType(source, R.id.layoutTextTitle, "field 'layoutTextTitle'", LinearLayout.class);
    target.textTitleToolbar = Utils.findRequiredViewAsType(source, R.id.textTitleToolbar, "field 'textTitleToolbar'", TextView.class);
    target.buttonTextToolbar = Utils.findRequiredViewAsType(source, R.id.buttonTextToolbar, "field 'buttonTextToolbar'", LinearLayout.class);
    target.textButtonRightToolbar = Utils.findRequiredViewAsType(source, R.id.textButtonRightToolbar, "field 'textButtonRightToolbar'", TextView.class);
    target.layoutConnectionError = Utils.findRequiredViewAsType(source, R.id.layoutConnectionError, "field 'layoutConnectionError'", ConstraintLayout.class);
    target.imageConnectionError = Utils.findRequiredViewAsType(source, R.id.imageConnectionError, "field 'imageConnectionError'", ImageView.class);
    target.scrollViewVisibility = Utils.findRequiredViewAsType(source, R.id.scrollViewVisibility, "field 'scrollViewVisibility'", ScrollView.class);
    target.buttonProfile = Utils.findRequiredViewAsType(source, R.id.buttonProfile, "field 'buttonProfile'", MaterialRippleLayout.class);
    target.buttonFollowers = Utils.findRequiredViewAsType(source, R.id.buttonFollowers, "field 'buttonFollowers'", MaterialRippleLayout.class);
    target.buttonFollowings = Utils.findRequiredViewAsType(source, R.id.buttonFollowings, "field 'buttonFollowings'", MaterialRippleLayout.class);
    target.buttonDapits = Utils.findRequiredViewAsType(source, R.id.buttonDapits, "field 'buttonDapits'", MaterialRippleLayout.class);
    target.textProfileType = Utils.findRequiredViewAsType(source, R.id.textProfileType, "field 'textProfileType'", TextView.class);
    target.textFollowersType = Utils.findRequiredViewAsType(source, R.id.textFollowersType, "field 'textFollowersType'", TextView.class);
    target.textFollowingsType = Utils.findRequiredViewAsType(source, R.id.textFollowingsType, "field 'textFollowingsType'", TextView.class);
    target.textDapitsType = Utils.findRequiredViewAsType(source, R.id.textDapitsType, "field 'textDapitsType'", TextView.class);
  }

  @Override
  public void unbind() {
    VisibilitySettingsFragment target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer keeps the
    // fragment reachable.
    this.target = null;

    // Nulling every view field drops the fragment's references to the old view hierarchy. Any use
    // of these fields afterwards meets null.
    target.buttonBackToolbar = null;
    target.layoutTextTitle = null;
    target.textTitleToolbar = null;
    target.buttonTextToolbar = null;
    target.textButtonRightToolbar = null;
    target.layoutConnectionError = null;
    target.imageConnectionError = null;
    target.scrollViewVisibility = null;
    target.buttonProfile = null;
    target.buttonFollowers = null;
    target.buttonFollowings = null;
    target.buttonDapits = null;
    target.textProfileType = null;
    target.textFollowersType = null;
    target.textFollowingsType = null;
    target.textDapitsType = null;
  }
}

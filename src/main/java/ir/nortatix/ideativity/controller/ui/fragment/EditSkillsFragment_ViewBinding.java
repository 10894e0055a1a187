/*
 * Connects EditSkillsFragment's annotated view fields to the views in an inflated layout, and
 * later releases them. The constructor looks up each id in the source view and assigns the field,
 * while unbind nulls the same ten fields and forgets the fragment, so it can run only once per
 * binding.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.facebook.shimmer.ShimmerFrameLayout;

import ir.nortatix.ideativity.R;

public class EditSkillsFragment_ViewBinding implements Unbinder {
  private EditSkillsFragment target;

  public EditSkillsFragment_ViewBinding(EditSkillsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has a different type; the
    // quoted field name appears in that error message.
    target.buttonBackToolbar = Utils.findRequiredViewAsType(source, R.id.buttonBackToolbar, "field 'buttonBackToolbar'", MaterialRippleLayout.class);
    target.layoutTextTitle = Utils.findRequiredViewAsType(source, R.id.layoutTextTitle, "field 'layoutTextTitle'", LinearLayout.class);
    target.textTitleToolbar = Utils.findRequiredViewAsType(source, R.id.textTitleToolbar, "field 'textTitleToolbar'", TextView.class);
    target.buttonTextToolbar = Utils.findRequiredViewAsType(source, R.id.buttonTextToolbar, "field 'buttonTextToolbar'", LinearLayout.class);
    target.textButtonRightToolbar = Utils.findRequiredViewAsType(source, R.id.textButtonRightToolbar, "field 'textButtonRightToolbar'", TextView.class);
    target.recyclerSkills = Utils.findRequiredViewAsType(source, R.id.recyclerSkills, "field 'recyclerSkills'", RecyclerView.class);
    target.shimmerSkills = Utils.findRequiredViewAsType(source, R.id.shimmerSkills, "field 'shimmerSkills'", ShimmerFrameLayout.class);
    target.swipeRefreshLayoutSkills = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayoutSkills, "field 'swipeRefreshLayoutSkills'", SwipeRefreshLayout.class);
    target.editTextSearchSkill = Utils.findRequiredViewAsType(source, R.id.editTextSearchSkill, "field 'editTextSearchSkill'", EditText.class);
    target.buttonClearEditTextSearchSkill = Utils.findRequiredViewAsType(source, R.id.buttonClearEditTextSearchSkill, "field 'buttonClearEditTextSearchSkill'", ImageView.class);
  }

  /**
   * Drops the references so the fragment no longer holds onto the views of a destroyed layout.
   */
  @Override
  public void unbind() {
    EditSkillsFragment target = this.target;
    // A second call finds target already cleared and fails rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call fails at the check above.
    this.target = null;

    target.buttonBackToolbar = null;
    target.layoutTextTitle = null;
    target.textTitleToolbar = null;
    target.buttonTextToolbar = null;
    target.textButtonRightToolbar = null;
    target.recyclerSkills = null;
    target.shimmerSkills = null;
    target.swipeRefreshLayoutSkills = null;
    target.editTextSearchSkill = null;
    target.buttonClearEditTextSearchSkill = null;
  }
}

/*
 * Connects a SkillsTagAdapter.CategoryViewHolder to the three views of one skill tag. The
 * constructor finds them by id under the source view and stores them in the holder, and unbind
 * clears the same fields. A second unbind finds no target and throws.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.nortatix.ideativity.R;

public class SkillsTagAdapter$CategoryViewHolder_ViewBinding implements Unbinder {
  private SkillsTagAdapter.CategoryViewHolder target;

  public SkillsTagAdapter$CategoryViewHolder_ViewBinding(
      SkillsTagAdapter.CategoryViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type. This includes
    // buttonSkill, which must be a ConstraintLayout.
    target.buttonSkill = Utils.findRequiredViewAsType(source, R.id.buttonSkill, "field 'buttonSkill'", ConstraintLayout.class);
    target.textTitleSkill = Utils.findRequiredViewAsType(source, R.id.textTitleSkill, "field 'textTitleSkill'", TextView.class);
    target.imageDelete = Utils.findRequiredViewAsType(source, R.id.imageDelete, "field 'imageDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Nulling the stored target before clearing the holder is what lets a repeated unbind be
    // detected.
    SkillsTagAdapter.CategoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonSkill = null;
    target.textTitleSkill = null;
    target.imageDelete = null;
  }
}

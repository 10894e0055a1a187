/*
 * Connects a SkillsAdapter.SkillViewHolder to the views of one inflated skill row. The constructor
 * finds four views by id under the source view and stores them in the holder. Unbind sets those
 * fields back to null, and it can run once per binding before it throws.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;

import ir.nortatix.ideativity.R;

public class SkillsAdapter$SkillViewHolder_ViewBinding implements Unbinder {
  private SkillsAdapter.SkillViewHolder target;

  public SkillsAdapter$SkillViewHolder_ViewBinding(SkillsAdapter.SkillViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the required lookup throw. The divider line
    // is stored untyped, so its lookup makes no type check.
    target.buttonSelectUnSelectSkill = Utils.findRequiredViewAsType(source, R.id.buttonSelectUnSelectSkill, "field 'buttonSelectUnSelectSkill'", MaterialRippleLayout.class);
    target.textSkill = Utils.findRequiredViewAsType(source, R.id.textSkill, "field 'textSkill'", TextView.class);
    target.imageCheckBox = Utils.findRequiredViewAsType(source, R.id.imageCheckBox, "field 'imageCheckBox'", ImageView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    // The field is read and then nulled before the holder is cleared, so a second unbind throws
    // instead of clearing twice.
    SkillsAdapter.SkillViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonSelectUnSelectSkill = null;
    target.textSkill = null;
    target.imageCheckBox = null;
    target.line = null;
  }
}

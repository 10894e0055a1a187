/*
 * Binds the views declared with @BindView in AdvancedSearchFragment to their layout ids, and
 * releases them again. The constructor looks up each id in the inflated root and stores the view,
 * cast to the declared type, in the matching field of the target. unbind nulls every one of those
 * fields and drops the target reference. The fields it writes and the fields it clears must stay
 * in step with the annotated fields of the fragment.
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

public class AdvancedSearchFragment_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind. Its being null marks the binding as already released.
   */
  private AdvancedSearchFragment target;

  /**
   * Runs from ButterKnife.bind with the inflated root, before the fragment's onViewCreated uses
   * any field.
   */
  public AdvancedSearchFragment_ViewBinding(AdvancedSearchFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time when an id is missing from the layout, naming the
    // field in its message, instead of leaving a null field to crash later.
    target.buttonBackToolbar = Utils.findRequiredViewAsType(source, R.id.buttonBackToolbar, "field 'buttonBackToolbar'", MaterialRippleLayout.class);
    target.layoutTextTitle = Utils.findRequiredViewAsType(source, R.id.layoutTextTitle, "field 'layoutTextTitle'", LinearLayout.class);
    target.textTitleToolbar = Utils.findRequiredViewAsType(source, R.id.textTitleToolbar, "field 'textTitleToolbar'", TextView.class);
    target.buttonTextToolbar = Utils.findRequiredViewAsType(source, R.id.buttonTextToolbar, "field 'buttonTextToolbar'", LinearLayout.class);
    target.textButtonRightToolbar = Utils.findRequiredViewAsType(source, R.id.textButtonRightToolbar, "field 'textButtonRightToolbar'", TextView.class);
    target.buttonGender = Utils.findRequiredViewAsType(source, R.id.buttonGender, "field 'buttonGender'", MaterialRippleLayout.class);
    target.layoutButtonGender = Utils.findRequiredViewAsType(source, R.id.layoutButtonGender, "field 'layoutButtonGender'", ConstraintLayout.class);
    target.textGender = Utils.findRequiredViewAsType(source, R.id.textGender, "field 'textGender'", TextView.class);
    target.buttonEducationLevel = Utils.findRequiredViewAsType(source, R.id.buttonEducationLevel, "field 'buttonEducationLevel'", MaterialRippleLayout.class);
    target.layoutButtonEducationLevel = Utils.findRequiredViewAsType(source, R.id.layoutButtonEducationLevel, "field 'layoutButtonEducationLevel'", ConstraintLayout.class);
    target.textEducationLevel = Utils.findRequiredViewAsType(source, R.id.textEducationLevel, "field 'textEducationLevel'", TextView.class);
    target.buttonAgeRange = Utils.findRequiredViewAsType(source, R.id.buttonAgeRange, "field 'buttonAgeRange'", MaterialRippleLayout.class);
    target.layoutButtonAgeRange = Utils.findRequiredViewAsType(source, R.id.layoutButtonAgeRange, "field 'layoutButtonAgeRange'", ConstraintLayout.class);
    target.textAgeRange = Utils.findRequiredViewAsType(source, R.id.textAgeRange, "field 'textAgeRange'", TextView.class);
    target.buttonCountry = Utils.findRequiredViewAsType(source, R.id.buttonCountry, "field 'buttonCountry'", MaterialRippleLayout.class);
    target.layoutButtonCountry = Utils.findRequiredViewAsType(source, R.id.layoutButtonCountry, "field 'layoutButtonCountry'", ConstraintLayout.class);
    target.textCountry = Utils.findRequiredViewAsType(source, R.id.textCountry, "field 'textCountry'", TextView.class);
    target.buttonProvince = Utils.findRequiredViewAsType(source, R.id.buttonProvince, "field 'buttonProvince'", MaterialRippleLayout.class);
    target.layoutButtonProvince = Utils.findRequiredViewAsType(source, R.id.layoutButtonProvince, "field 'layoutButtonProvince'", ConstraintLayout.class);
    target.textProvince = Utils.findRequiredViewAsType(source, R.id.textProvince, "field 'textProvince'", TextView.class);
    target.buttonCity = Utils.findRequiredViewAsType(source, R.id.buttonCity, "field 'buttonCity'", MaterialRippleLayout.class);
    target.layoutButtonCity = Utils.findRequiredViewAsType(source, R.id.layoutButtonCity, "field 'layoutButtonCity'", ConstraintLayout.class);
    target.textCity = Utils.findRequiredViewAsType(source, R.id.textCity, "field 'textCity'", TextView.class);
    // The province and city containers are bound separately from their buttons, because setData
    // toggles the visibility of these containers.
    target.layoutProvince = Utils.findRequiredViewAsType(source, R.id.layoutProvince, "field 'layoutProvince'", ConstraintLayout.class);
    target.layoutCity = Utils.findRequiredViewAsType(source, R.id.layoutCity, "field 'layoutCity'", ConstraintLayout.class);
    target.buttonAddSkill = Utils.findRequiredViewAsType(source, R.id.buttonAddSkill, "field 'buttonAddSkill'", ConstraintLayout.class);
    target.recyclerSkills = Utils.findRequiredViewAsType(source, R.id.recyclerSkills, "field 'recyclerSkills'", RecyclerView.class);
  }

  /**
   * Releases the view references so the fragment no longer holds the old view hierarchy.
   */
  @Override
  public void unbind() {
    AdvancedSearchFragment target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached before the fields are cleared, so the check above catches any
    // repeated call.
    this.target = null;

    // After this, any field access in the fragment sees null until bind runs again.
    target.buttonBackToolbar = null;
    target.layoutTextTitle = null;
    target.textTitleToolbar = null;
    target.buttonTextToolbar = null;
    target.textButtonRightToolbar = null;
    target.buttonGender = null;
    target.layoutButtonGender = null;
    target.textGender = null;
    target.buttonEducationLevel = null;
    target.layoutButtonEducationLevel = null;
    target.textEducationLevel = null;
    target.buttonAgeRange = null;
    target.layoutButtonAgeRange = null;
    target.textAgeRange = null;
    target.buttonCountry = null;
    target.layoutButtonCountry = null;
    target.textCountry = null;
    target.buttonProvince = null;
    target.layoutButtonProvince = null;
    target.textProvince = null;
    target.buttonCity = null;
    target.layoutButtonCity = null;
    target.textCity = null;
    target.layoutProvince = null;
    target.layoutCity = null;
    target.buttonAddSkill = null;
    target.recyclerSkills = null;
  }
}

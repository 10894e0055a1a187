/*
 * Binds the views of one fragment's layout to that fragment's fields, and later releases them. The
 * constructor takes the fragment and the root view of its inflated layout. It looks up each view
 * by resource id, checks its type and stores it in the matching field. unbind() sets the same
 * fields back to null and drops the reference to the fragment. The fragment must therefore call
 * the constructor once its view exists, and unbind() once, before the view is thrown away.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;

import ir.nortatix.ideativity.R;

/**
 * Implements ButterKnife's Unbinder, so the fragment can keep this object only as an Unbinder and
 * release its views through unbind() without knowing which fields exist.
 */
public class EditPersonalInformationFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment while the bindings are live. unbind() sets it to null, and that
     * null is the only record that the bindings are already cleared.
     */
    private EditPersonalInformationFragment target;

    /**
     * The source must be the root of the inflated layout, or a view containing every id below.
     * Each lookup throws an IllegalStateException if the id is missing or the view has another
     * class, and the message includes the quoted description. A failure partway leaves the earlier
     * fields set and the later ones untouched, so the fragment should not use a half-built
     * binding.
     */
    public EditPersonalInformationFragment_ViewBinding(EditPersonalInformationFragment target, View source) {
        this.target = target;

        // The first five views are the shared toolbar: a back button, a title block with its text,
        // and a right-hand text button with its label.
        target.buttonBackToolbar = Utils.findRequiredViewAsType(source, R.id.buttonBackToolbar, "field 'buttonBackToolbar'", MaterialRippleLayout.class);
        target.layoutTextTitle = Utils.findRequiredViewAsType(source, R.id.layoutTextTitle, "field 'layoutTextTitle'", LinearLayout.class);
        target.textTitleToolbar = Utils.findRequiredViewAsType(source, R.id.textTitleToolbar, "field 'textTitleToolbar'", TextView.class);
        target.buttonTextToolbar = Utils.findRequiredViewAsType(source, R.id.buttonTextToolbar, "field 'buttonTextToolbar'", LinearLayout.class);
        target.textButtonRightToolbar = Utils.findRequiredViewAsType(source, R.id.textButtonRightToolbar, "field 'textButtonRightToolbar'", TextView.class);
        // From here each profile field has its own group of views. Name, bio, email and job each
        // bind four: an ImageView named buttonShow…, a LinearLayout holding an EditText, and a
        // TextView for its error.
        target.buttonShowName = Utils.findRequiredViewAsType(source, R.id.buttonShowName, "field 'buttonShowName'", ImageView.class);
        target.layoutInputName = Utils.findRequiredViewAsType(source, R.id.layoutInputName, "field 'layoutInputName'", LinearLayout.class);
        target.editTextName = Utils.findRequiredViewAsType(source, R.id.editTextName, "field 'editTextName'", EditText.class);
        target.textErrorName = Utils.findRequiredViewAsType(source, R.id.textErrorName, "field 'textErrorName'", TextView.class);
        target.buttonShowBio = Utils.findRequiredViewAsType(source, R.id.buttonShowBio, "field 'buttonShowBio'", ImageView.class);
        target.layoutInputBio = Utils.findRequiredViewAsType(source, R.id.layoutInputBio, "field 'layoutInputBio'", LinearLayout.class);
        target.editTextBio = Utils.findRequiredViewAsType(source, R.id.editTextBio, "field 'editTextBio'", EditText.class);
        target.textErrorBio = Utils.findRequiredViewAsType(source, R.id.textErrorBio, "field 'textErrorBio'", TextView.class);
        // Gender, education level, birth date, country, city and province bind five views each: a
        // buttonShow… image, a MaterialRippleLayout button, a ConstraintLayout, a TextView for the
        // value and one for the error. None has an EditText, so the value reaches the screen only
        // through textGender and its siblings.
        target.buttonShowGender = Utils.findRequiredViewAsType(source, R.id.buttonShowGender, "field 'buttonShowGender'", ImageView.class);
        target.buttonGender = Utils.findRequiredViewAsType(source, R.id.buttonGender, "field 'buttonGender'", MaterialRippleLayout.class);
        target.layoutButtonGender = Utils.findRequiredViewAsType(source, R.id.layoutButtonGender, "field 'layoutButtonGender'", ConstraintLayout.class);
        target.textGender = Utils.findRequiredViewAsType(source, R.id.textGender, "field 'textGender'", TextView.class);
        target.textErrorGender = Utils.findRequiredViewAsType(source, R.id.textErrorGender, "field 'textErrorGender'", TextView.class);
        // Phone fits neither pattern. Its input container is a ConstraintLayout, and its value is
        // a plain TextView (textPhone), not an EditText, so the code here gives it no editable
        // text field.
        target.buttonShowPhone = Utils.findRequiredViewAsType(source, R.id.buttonShowPhone, "field 'buttonShowPhone'", ImageView.class);
        target.layoutInputPhone = Utils.findRequiredViewAsType(source, R.id.layoutInputPhone, "field 'layoutInputPhone'", ConstraintLayout.class);
        target.textPhone = Utils.findRequiredViewAsType(source, R.id.textPhone, "field 'textPhone'", TextView.class);
        target.textErrorPhone = Utils.findRequiredViewAsType(source, R.id.textErrorPhone, "field 'textErrorPhone'", TextView.class);
        target.buttonShowEmail = Utils.findRequiredViewAsType(source, R.id.buttonShowEmail, "field 'buttonShowEmail'", ImageView.class);
        target.layoutInputEmail = Utils.findRequiredViewAsType(source, R.id.layoutInputEmail, "field 'layoutInputEmail'", LinearLayout.class);
        target.editTextEmail = Utils.findRequiredViewAsType(source, R.id.editTextEmail, "field 'editTextEmail'", EditText.class);
        target.textErrorEmail = Utils.findRequiredViewAsType(source, R.id.textErrorEmail, "field 'textErrorEmail'", TextView.class);
        target.buttonShowEducationLevel = Utils.findRequiredViewAsType(source, R.id.buttonShowEducationLevel, "field 'buttonShowEducationLevel'", ImageView.class);
        target.buttonEducationLevel = Utils.findRequiredViewAsType(source, R.id.buttonEducationLevel, "field 'buttonEducationLevel'", MaterialRippleLayout.class);
        target.layoutButtonEducationLevel = Utils.findRequiredViewAsType(source, R.id.layoutButtonEducationLevel, "field 'layoutButtonEducationLevel'", ConstraintLayout.class);
        target.textEducationLevel = Utils.findRequiredViewAsType(source, R.id.textEducationLevel, "field 'textEducationLevel'", TextView.class);
        target.textErrorEducationLevel = Utils.findRequiredViewAsType(source, R.id.textErrorEducationLevel, "field 'textErrorEducationLevel'", TextView.class);
        // The type passed to each lookup must match both the layout's view and the declared type
        // of the fragment field. Changing one of the three without the others fails at runtime
        // here, or does not compile.
        target.buttonShowBirthDayDate = Utils.findRequiredViewAsType(source, R.id.buttonShowBirthDayDate, "field 'buttonShowBirthDayDate'", ImageView.class);
        target.buttonBirthDayDate = Utils.findRequiredViewAsType(source, R.id.buttonBirthDayDate, "field 'buttonBirthDayDate'", MaterialRippleLayout.class);
        target.layoutButtonBirthDayDate = Utils.findRequiredViewAsType(source, R.id.layoutButtonBirthDayDate, "field 'layoutButtonBirthDayDate'", ConstraintLayout.class);
        target.textBirthDayDate = Utils.findRequiredViewAsType(source, R.id.textBirthDayDate, "field 'textBirthDayDate'", TextView.class);
        target.textErrorBirthDayDate = Utils.findRequiredViewAsType(source, R.id.textErrorBirthDayDate, "field 'textErrorBirthDayDate'", TextView.class);
        target.buttonShowJob = Utils.findRequiredViewAsType(source, R.id.buttonShowJob, "field 'buttonShowJob'", ImageView.class);
        target.layoutInputJob = Utils.findRequiredViewAsType(source, R.id.layoutInputJob, "field 'layoutInputJob'", LinearLayout.class);
        target.editTextJob = Utils.findRequiredViewAsType(source, R.id.editTextJob, "field 'editTextJob'", EditText.class);
        target.textErrorJob = Utils.findRequiredViewAsType(source, R.id.textErrorJob, "field 'textErrorJob'", TextView.class);
        target.buttonShowCountry = Utils.findRequiredViewAsType(source, R.id.buttonShowCountry, "field 'buttonShowCountry'", ImageView.class);
        target.buttonCountry = Utils.findRequiredViewAsType(source, R.id.buttonCountry, "field 'buttonCountry'", MaterialRippleLayout.class);
        target.layoutButtonCountry = Utils.findRequiredViewAsType(source, R.id.layoutButtonCountry, "field 'layoutButtonCountry'", ConstraintLayout.class);
        target.textCountry = Utils.findRequiredViewAsType(source, R.id.textCountry, "field 'textCountry'", TextView.class);
        target.textErrorCountry = Utils.findRequiredViewAsType(source, R.id.textErrorCountry, "field 'textErrorCountry'", TextView.class);
        target.buttonShowCity = Utils.findRequiredViewAsType(source, R.id.buttonShowCity, "field 'buttonShowCity'", ImageView.class);
        target.buttonCity = Utils.findRequiredViewAsType(source, R.id.buttonCity, "field 'buttonCity'", MaterialRippleLayout.class);
        target.layoutButtonCity = Utils.findRequiredViewAsType(source, R.id.layoutButtonCity, "field 'layoutButtonCity'", ConstraintLayout.class);
        target.textCity = Utils.findRequiredViewAsType(source, R.id.textCity, "field 'textCity'", TextView.class);
        target.textErrorCity = Utils.findRequiredViewAsType(source, R.id.textErrorCity, "field 'textErrorCity'", TextView.class);
        target.buttonShowProvince = Utils.findRequiredViewAsType(source, R.id.buttonShowProvince, "field 'buttonShowProvince'", ImageView.class);
        target.buttonProvince = Utils.findRequiredViewAsType(source, R.id.buttonProvince, "field 'buttonProvince'", MaterialRippleLayout.class);
        target.layoutButtonProvince = Utils.findRequiredViewAsType(source, R.id.layoutButtonProvince, "field 'layoutButtonProvince'", ConstraintLayout.class);
        target.textProvince = Utils.findRequiredViewAsType(source, R.id.textProvince, "field 'textProvince'", TextView.class);
        target.textErrorProvince = Utils.findRequiredViewAsType(source, R.id.textErrorProvince, "field 'textErrorProvince'", TextView.class);
        // layoutCity and layoutProvince are bound last, apart from the city and province groups
        // above. Both are ConstraintLayouts, so the fragment can address the whole block for each
        // of those two fields through one view.
        target.layoutCity = Utils.findRequiredViewAsType(source, R.id.layoutCity, "field 'layoutCity'", ConstraintLayout.class);
        target.layoutProvince = Utils.findRequiredViewAsType(source, R.id.layoutProvince, "field 'layoutProvince'", ConstraintLayout.class);
    }

    /**
     * Must be called at most once for each binding. A second call throws instead of silently
     * clearing the fields again.
     */
    @Override
    public void unbind() {
        // Copies the field into a local first, so the check, the clearing of this.target and the
        // nulling below all work on the same fragment reference.
        EditPersonalInformationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any view field is touched. If anything below fails, a repeated call still
        // reports the bindings as cleared rather than working on the fragment again.
        this.target = null;

        // Nulls each of the 57 fields the constructor set, in the same order, so the fragment
        // stops holding views after its layout is gone. A field added to the constructor needs a
        // matching line here, or it keeps its stale view.
        target.buttonBackToolbar = null;
        target.layoutTextTitle = null;
        target.textTitleToolbar = null;
        target.buttonTextToolbar = null;
        target.textButtonRightToolbar = null;
        target.buttonShowName = null;
        target.layoutInputName = null;
        target.editTextName = null;
        target.textErrorName = null;
        target.buttonShowBio = null;
        target.layoutInputBio = null;
        target.editTextBio = null;
        target.textErrorBio = null;
        target.buttonShowGender = null;
        target.buttonGender = null;
        target.layoutButtonGender = null;
        target.textGender = null;
        target.textErrorGender = null;
        target.buttonShowPhone = null;
        target.layoutInputPhone = null;
        target.textPhone = null;
        target.textErrorPhone = null;
        target.buttonShowEmail = null;
        target.layoutInputEmail = null;
        target.editTextEmail = null;
        target.textErrorEmail = null;
        target.buttonShowEducationLevel = null;
        target.buttonEducationLevel = null;
        target.layoutButtonEducationLevel = null;
        target.textEducationLevel = null;
        target.textErrorEducationLevel = null;
        target.buttonShowBirthDayDate = null;
        target.buttonBirthDayDate = null;
        target.layoutButtonBirthDayDate = null;
        target.textBirthDayDate = null;
        target.textErrorBirthDayDate = null;
        target.buttonShowJob = null;
        target.layoutInputJob = null;
        target.editTextJob = null;
        target.textErrorJob = null;
        target.buttonShowCountry = null;
        target.buttonCountry = null;
        target.layoutButtonCountry = null;
        target.textCountry = null;
        target.textErrorCountry = null;
        target.buttonShowCity = null;
        target.buttonCity = null;
        target.layoutButtonCity = null;
        target.textCity = null;
        target.textErrorCity = null;
        target.buttonShowProvince = null;
        target.buttonProvince = null;
        target.layoutButtonProvince = null;
        target.textProvince = null;
        target.textErrorProvince = null;
        // The last two lines match the last two lookups in the constructor. The check in unbind()
        // only covers target, so nothing here catches a field that was bound but never cleared.
        target.layoutCity = null;
        target.layoutProvince = null;
    }
}

/*
 * Fills and clears DateTimeDialog's view fields. The constructor finds seventeen views by id in
 * the source view and assigns each to its field, and unbind sets every one back to null. The views
 * are date and time tab buttons with title and selected-value labels, layouts holding the pickers,
 * number pickers for year, month, day, hour and minute, and the set and cancel buttons.
 */
package ir.nortatix.ideativity.controller.ui.component.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;

import ir.nortatix.ideativity.R;

public class DateTimeDialog_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind uses it both as the object to clear and as the guard against a
     * second call.
     */
    private DateTimeDialog target;

    /**
     * Lookups run once, in field order. findRequiredViewAsType throws IllegalStateException naming
     * the field when an id is absent or belongs to another view type, so a layout lacking any of
     * these views fails here rather than at first use.
     */
    public DateTimeDialog_ViewBinding(DateTimeDialog target, View source) {
        this.target = target;

        target.layoutTabs = Utils.findRequiredViewAsType(source, R.id.layoutTabs, "field 'layoutTabs'", ConstraintLayout.class);
        target.buttonDate = Utils.findRequiredViewAsType(source, R.id.buttonDate, "field 'buttonDate'", LinearLayout.class);
        target.textTitleDate = Utils.findRequiredViewAsType(source, R.id.textTitleDate, "field 'textTitleDate'", TextView.class);
        target.textSelectedDate = Utils.findRequiredViewAsType(source, R.id.textSelectedDate, "field 'textSelectedDate'", TextView.class);
        target.buttonTime = Utils.findRequiredViewAsType(source, R.id.buttonTime, "field 'buttonTime'", LinearLayout.class);
        target.textTitleTime = Utils.findRequiredViewAsType(source, R.id.textTitleTime, "field 'textTitleTime'", TextView.class);
        target.textSelectedTime = Utils.findRequiredViewAsType(source, R.id.textSelectedTime, "field 'textSelectedTime'", TextView.class);
        target.layoutDateTimePicker = Utils.findRequiredViewAsType(source, R.id.layoutDateTimePicker, "field 'layoutDateTimePicker'", ConstraintLayout.class);
        target.layoutDatePicker = Utils.findRequiredViewAsType(source, R.id.layoutDatePicker, "field 'layoutDatePicker'", ConstraintLayout.class);
        // The five pickers are plain android.widget.NumberPicker views; no ranges or values are
        // set here.
        target.pickerYear = Utils.findRequiredViewAsType(source, R.id.pickerYear, "field 'pickerYear'", NumberPicker.class);
        target.pickerMonth = Utils.findRequiredViewAsType(source, R.id.pickerMonth, "field 'pickerMonth'", NumberPicker.class);
        target.pickerDay = Utils.findRequiredViewAsType(source, R.id.pickerDay, "field 'pickerDay'", NumberPicker.class);
        target.layoutTimePicker = Utils.findRequiredViewAsType(source, R.id.layoutTimePicker, "field 'layoutTimePicker'", ConstraintLayout.class);
        target.pickerHour = Utils.findRequiredViewAsType(source, R.id.pickerHour, "field 'pickerHour'", NumberPicker.class);
        target.pickerMinute = Utils.findRequiredViewAsType(source, R.id.pickerMinute, "field 'pickerMinute'", NumberPicker.class);
        target.buttonSetDateTime = Utils.findRequiredViewAsType(source, R.id.buttonSetDateTime, "field 'buttonSetDateTime'", MaterialRippleLayout.class);
        target.buttonCancel = Utils.findRequiredViewAsType(source, R.id.buttonCancel, "field 'buttonCancel'", MaterialRippleLayout.class);
    }

    @Override
    public void unbind() {
        // Copying target to a local before nulling the field marks the binding released while
        // still letting the method clear the dialog's fields. A repeat call then throws.
        DateTimeDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutTabs = null;
        target.buttonDate = null;
        target.textTitleDate = null;
        target.textSelectedDate = null;
        target.buttonTime = null;
        target.textTitleTime = null;
        target.textSelectedTime = null;
        target.layoutDateTimePicker = null;
        target.layoutDatePicker = null;
        target.pickerYear = null;
        target.pickerMonth = null;
        target.pickerDay = null;
        target.layoutTimePicker = null;
        target.pickerHour = null;
        target.pickerMinute = null;
        target.buttonSetDateTime = null;
        target.buttonCancel = null;
    }
}

/*
 * Connects an AdvertiseReportDialog to the views of its inflated layout and later lets them go.
 * The constructor finds five views by id and writes them into the dialog's fields, and unbind
 * clears the same fields. The dialog keeps this object as its Unbinder and calls unbind from its
 * dismiss listener, so those fields hold views only while a dialog is showing.
 */
package ir.nortatix.ideativity.controller.ui.component.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.nortatix.ideativity.R;

public class AdvertiseReportDialog_ViewBinding implements Unbinder {

    private AdvertiseReportDialog target;

    public AdvertiseReportDialog_ViewBinding(AdvertiseReportDialog target, View source) {
        this.target = target;

        target.textViewCount = Utils.findRequiredViewAsType(source, R.id.textViewCount, "field 'textViewCount'", TextView.class);
        target.textSpentDapit = Utils.findRequiredViewAsType(source, R.id.textSpentDapit, "field 'textSpentDapit'", TextView.class);
        target.textAllDapit = Utils.findRequiredViewAsType(source, R.id.textAllDapit, "field 'textAllDapit'", TextView.class);
        target.textExpireDate = Utils.findRequiredViewAsType(source, R.id.textExpireDate, "field 'textExpireDate'", TextView.class);
        target.layoutExpireDate = Utils.findRequiredViewAsType(source, R.id.layoutExpireDate, "field 'layoutExpireDate'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AdvertiseReportDialog target = this.target;
        // A second unbind on the same object throws, because the first call already set target to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewCount = null;
        target.textSpentDapit = null;
        target.textAllDapit = null;
        target.textExpireDate = null;
        target.layoutExpireDate = null;
    }
}

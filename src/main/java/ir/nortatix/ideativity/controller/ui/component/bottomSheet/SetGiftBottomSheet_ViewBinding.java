/*
 * Connects the gift bottom sheet's nine annotated view fields to the views of its inflated layout,
 * and clears them again. ButterKnife creates this binding from ButterKnife.bind(this, view) in
 * onCreateView.
 */
package ir.nortatix.ideativity.controller.ui.component.bottomSheet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.appyvet.materialrangebar.RangeBar;
import com.balysv.materialripple.MaterialRippleLayout;

import ir.nortatix.ideativity.R;

public class SetGiftBottomSheet_ViewBinding implements Unbinder {
    private SetGiftBottomSheet target;

    /**
     * Each lookup throws at once, naming the field through the quoted description, if the id is
     * absent from bottomsheet_set_gift or the view has another type.
     */
    public SetGiftBottomSheet_ViewBinding(SetGiftBottomSheet target, View source) {
        this.target = target;

        target.textMyDapitCount = Utils.findRequiredViewAsType(source, R.id.textMyDapitCount, "field 'textMyDapitCount'", TextView.class);
        target.rangeBarDapit = Utils.findRequiredViewAsType(source, R.id.rangeBarDapit, "field 'rangeBarDapit'", RangeBar.class);
        target.buttonQuickDapitOne = Utils.findRequiredViewAsType(source, R.id.buttonQuickDapitOne, "field 'buttonQuickDapitOne'", MaterialRippleLayout.class);
        target.textQuickDapitOne = Utils.findRequiredViewAsType(source, R.id.textQuickDapitOne, "field 'textQuickDapitOne'", TextView.class);
        target.buttonQuickDapitTwo = Utils.findRequiredViewAsType(source, R.id.buttonQuickDapitTwo, "field 'buttonQuickDapitTwo'", MaterialRippleLayout.class);
        target.textQuickDapitTwo = Utils.findRequiredViewAsType(source, R.id.textQuickDapitTwo, "field 'textQuickDapitTwo'", TextView.class);
        target.buttonQuickDapitThree = Utils.findRequiredViewAsType(source, R.id.buttonQuickDapitThree, "field 'buttonQuickDapitThree'", MaterialRippleLayout.class);
        target.textQuickDapitThree = Utils.findRequiredViewAsType(source, R.id.textQuickDapitThree, "field 'textQuickDapitThree'", TextView.class);
        target.buttonGiveDapit = Utils.findRequiredViewAsType(source, R.id.buttonGiveDapit, "field 'buttonGiveDapit'", MaterialRippleLayout.class);
    }

    @Override
    public void unbind() {
        SetGiftBottomSheet target = this.target;
        // The target is cleared before the fields are, so a second call finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the fragment's references to the view tree; code that reads
        // them afterwards gets null.
        target.textMyDapitCount = null;
        target.rangeBarDapit = null;
        target.buttonQuickDapitOne = null;
        target.textQuickDapitOne = null;
        target.buttonQuickDapitTwo = null;
        target.textQuickDapitTwo = null;
        target.buttonQuickDapitThree = null;
        target.textQuickDapitThree = null;
        target.buttonGiveDapit = null;
    }
}

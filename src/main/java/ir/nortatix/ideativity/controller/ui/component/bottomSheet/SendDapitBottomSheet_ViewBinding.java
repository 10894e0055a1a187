/*
 * Connects the send bottom sheet's twelve annotated view fields to the views of its inflated
 * layout, and clears them again. ButterKnife creates this binding when ButterKnife.bind(this,
 * view) runs in onCreateView. The constructor assigns every field, and unbind nulls them. Each
 * instance supports one unbind.
 */
package ir.nortatix.ideativity.controller.ui.component.bottomSheet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.appyvet.materialrangebar.RangeBar;
import com.balysv.materialripple.MaterialRippleLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import ir.nortatix.ideativity.R;

public class SendDapitBottomSheet_ViewBinding implements Unbinder {
    private SendDapitBottomSheet target;

    /**
     * Each lookup throws at once if the id is missing from the layout or the view has a different
     * type. The error names the field through the quoted description, so a mismatched layout fails
     * inside onCreateView rather than at a later click.
     */
    public SendDapitBottomSheet_ViewBinding(SendDapitBottomSheet target, View source) {
        this.target = target;

        target.textTitlePost = Utils.findRequiredViewAsType(source, R.id.textTitlePost, "field 'textTitlePost'", TextView.class);
        target.textDescriptionPost = Utils.findRequiredViewAsType(source, R.id.textDescriptionPost, "field 'textDescriptionPost'", TextView.class);
        target.imageMainPost = Utils.findRequiredViewAsType(source, R.id.imageMainPost, "field 'imageMainPost'", RoundedImageView.class);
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
        SendDapitBottomSheet target = this.target;
        // The stored target is cleared before the fields are, so a second call finds it null and
        // throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the fragment's references to the view tree; code that reads
        // these fields afterwards sees null.
        target.textTitlePost = null;
        target.textDescriptionPost = null;
        target.imageMainPost = null;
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

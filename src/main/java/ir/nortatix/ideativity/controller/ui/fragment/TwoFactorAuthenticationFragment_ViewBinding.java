/*
 * Connects the views of TwoFactorAuthenticationFragment to its annotated fields and later clears
 * them. ButterKnife.bind(this, view) in the fragment's onCreateView finds this class by the target
 * class name plus _ViewBinding and calls its constructor with the inflated view.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;

import ir.nortatix.ideativity.R;

public class TwoFactorAuthenticationFragment_ViewBinding implements Unbinder {
    private TwoFactorAuthenticationFragment target;

    /**
     * Each field is filled by id from the inflated source view. findRequiredViewAsType throws when
     * the id is missing or the view has another type, and the quoted field name goes into that
     * message. A layout that drops one of these ids therefore fails at bind time instead of with a
     * later null.
     */
    public TwoFactorAuthenticationFragment_ViewBinding(TwoFactorAuthenticationFragment target, View source) {
        this.target = target;

        target.buttonBackToolbar = Utils.findRequiredViewAsType(source, R.id.buttonBackToolbar, "field 'buttonBackToolbar'", MaterialRippleLayout.class);
        target.layoutTextTitle = Utils.findRequiredViewAsType(source, R.id.layoutTextTitle, "field 'layoutTextTitle'", LinearLayout.class);
        target.textTitleToolbar = Utils.findRequiredViewAsType(source, R.id.textTitleToolbar, "field 'textTitleToolbar'", TextView.class);
        target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layoutMain, "field 'layoutMain'", ConstraintLayout.class);
        target.layoutConnectionError = Utils.findRequiredViewAsType(source, R.id.layoutConnectionError, "field 'layoutConnectionError'", ConstraintLayout.class);
        target.imageConnectionError = Utils.findRequiredViewAsType(source, R.id.imageConnectionError, "field 'imageConnectionError'", ImageView.class);
        target.switchTwoFactorAuthentication = Utils.findRequiredViewAsType(source, R.id.switchTwoFactorAuthentication, "field 'switchTwoFactorAuthentication'", SwitchCompat.class);
        target.buttonTwoFactorAuthentication = Utils.findRequiredViewAsType(source, R.id.buttonTwoFactorAuthentication, "field 'buttonTwoFactorAuthentication'", MaterialRippleLayout.class);
    }

    @Override
    public void unbind() {
        TwoFactorAuthenticationFragment target = this.target;
        // A second unbind throws instead of passing silently, because target was cleared by the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the fragment's references to the views; fragment code that
        // reads them after unbind sees null.
        target.buttonBackToolbar = null;
        target.layoutTextTitle = null;
        target.textTitleToolbar = null;
        target.layoutMain = null;
        target.layoutConnectionError = null;
        target.imageConnectionError = null;
        target.switchTwoFactorAuthentication = null;
        target.buttonTwoFactorAuthentication = null;
    }
}

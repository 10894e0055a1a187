/*
 * Connects a SignatureFragment to the nine views it declares with @BindView and later releases
 * them. The constructor finds each view by id under the given root and assigns it to the matching
 * field. unbind nulls the same fields and may run only once.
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

public class SignatureFragment_ViewBinding implements Unbinder {
    private SignatureFragment target;

    /**
     * Each lookup throws IllegalStateException naming the field if the id is missing under source
     * or the view has a different class. A layout without any one of these nine ids therefore
     * fails when binding, not on first use.
     */
    public SignatureFragment_ViewBinding(SignatureFragment target, View source) {
        this.target = target;
        target.buttonBackToolbar = Utils.findRequiredViewAsType(source, R.id.buttonBackToolbar, "field 'buttonBackToolbar'", MaterialRippleLayout.class);
        target.layoutTextTitle = Utils.findRequiredViewAsType(source, R.id.layoutTextTitle, "field 'layoutTextTitle'", LinearLayout.class);
        target.textTitleToolbar = Utils.findRequiredViewAsType(source, R.id.textTitleToolbar, "field 'textTitleToolbar'", TextView.class);
        target.buttonTextToolbar = Utils.findRequiredViewAsType(source, R.id.buttonTextToolbar, "field 'buttonTextToolbar'", LinearLayout.class);
        target.textButtonRightToolbar = Utils.findRequiredViewAsType(source, R.id.textButtonRightToolbar, "field 'textButtonRightToolbar'", TextView.class);
        target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layoutMain, "field 'layoutMain'", ConstraintLayout.class);
        target.layoutConnectionError = Utils.findRequiredViewAsType(source, R.id.layoutConnectionError, "field 'layoutConnectionError'", ConstraintLayout.class);
        target.imageConnectionError = Utils.findRequiredViewAsType(source, R.id.imageConnectionError, "field 'imageConnectionError'", ImageView.class);
        target.editTextSignature = Utils.findRequiredViewAsType(source, R.id.editTextSignature, "field 'editTextSignature'", EditText.class);
    }

    @Override
    public void unbind() {
        SignatureFragment target = this.target;
        // A null target means unbind already ran, so a repeated call is reported instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once nulled, these fields make any later use of the fragment's views, including a late
        // network callback, fail with a NullPointerException.
        target.buttonBackToolbar = null;
        target.layoutTextTitle = null;
        target.textTitleToolbar = null;
        target.buttonTextToolbar = null;
        target.textButtonRightToolbar = null;
        target.layoutMain = null;
        target.layoutConnectionError = null;
        target.imageConnectionError = null;
        target.editTextSignature = null;
    }
}

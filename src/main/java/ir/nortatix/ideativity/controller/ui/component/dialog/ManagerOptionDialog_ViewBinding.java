/*
 * Connects a ManagerOptionDialog to the views of one inflated layout and later disconnects it,
 * acting as the Unbinder that ButterKnife.bind returns for that class. The constructor fills each
 * view field by id, and unbind nulls the same fields. Both must stay in step with the @BindView
 * fields of the dialog class.
 */
package ir.nortatix.ideativity.controller.ui.component.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import ir.nortatix.ideativity.R;

public class ManagerOptionDialog_ViewBinding implements Unbinder {
    /**
     * Dialog whose fields this binding fills; unbind sets it to null to mark the binding as used.
     */
    private ManagerOptionDialog target;

    public ManagerOptionDialog_ViewBinding(ManagerOptionDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent from source or the view is not of
        // the given class. The quoted name only goes into that error message, and the lookup order
        // has no effect.
        target.buttonCancel = Utils.findRequiredViewAsType(source, R.id.buttonCancel, "field 'buttonCancel'", MaterialRippleLayout.class);
        target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layoutHeader, "field 'layoutHeader'", RelativeLayout.class);
        target.imageHeaderMember = Utils.findRequiredViewAsType(source, R.id.imageHeaderMember, "field 'imageHeaderMember'", RoundedImageView.class);
        target.layoutImageAvatarMember = Utils.findRequiredViewAsType(source, R.id.layoutImageAvatarMember, "field 'layoutImageAvatarMember'", LinearLayout.class);
        target.imageAvatarMember = Utils.findRequiredViewAsType(source, R.id.imageAvatarMember, "field 'imageAvatarMember'", RoundedImageView.class);
        target.textUserNameMember = Utils.findRequiredViewAsType(source, R.id.textUserNameMember, "field 'textUserNameMember'", TextView.class);
        target.buttonPublic = Utils.findRequiredViewAsType(source, R.id.buttonPublic, "field 'buttonPublic'", MaterialRippleLayout.class);
        target.radioButtonPublic = Utils.findRequiredViewAsType(source, R.id.radioButtonPublic, "field 'radioButtonPublic'", RadioButton.class);
        target.buttonFollowers = Utils.findRequiredViewAsType(source, R.id.buttonFollowers, "field 'buttonFollowers'", MaterialRippleLayout.class);
        target.radioButtonFollowers = Utils.findRequiredViewAsType(source, R.id.radioButtonFollowers, "field 'radioButtonFollowers'", RadioButton.class);
        target.buttonPrivate = Utils.findRequiredViewAsType(source, R.id.buttonPrivate, "field 'buttonPrivate'", MaterialRippleLayout.class);
        target.radioButtonPrivate = Utils.findRequiredViewAsType(source, R.id.radioButtonPrivate, "field 'radioButtonPrivate'", RadioButton.class);
        target.buttonAddManager = Utils.findRequiredViewAsType(source, R.id.buttonAddManager, "field 'buttonAddManager'", MaterialRippleLayout.class);
        target.buttonRemoveManager = Utils.findRequiredViewAsType(source, R.id.buttonRemoveManager, "field 'buttonRemoveManager'", MaterialRippleLayout.class);
        target.buttonEditManager = Utils.findRequiredViewAsType(source, R.id.buttonEditManager, "field 'buttonEditManager'", MaterialRippleLayout.class);
    }

    @Override
    public void unbind() {
        ManagerOptionDialog target = this.target;
        // A second unbind throws rather than doing nothing, so each binding must be unbound
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every view field lets the old layout be garbage-collected, even though the
        // shared dialog object lives on.
        target.buttonCancel = null;
        target.layoutHeader = null;
        target.imageHeaderMember = null;
        target.layoutImageAvatarMember = null;
        target.imageAvatarMember = null;
        target.textUserNameMember = null;
        target.buttonPublic = null;
        target.radioButtonPublic = null;
        target.buttonFollowers = null;
        target.radioButtonFollowers = null;
        target.buttonPrivate = null;
        target.radioButtonPrivate = null;
        target.buttonAddManager = null;
        target.buttonRemoveManager = null;
        target.buttonEditManager = null;
    }
}

/*
 * Connects a ProfileAvatarDialog to the six views of an inflated layout by id, and clears them
 * again on unbind. ProfileAvatarDialog discards the binder that ButterKnife.bind returns and
 * clears the same fields itself in releaseReferences.
 */
package ir.nortatix.ideativity.controller.ui.component.dialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import ir.nortatix.ideativity.R;

public class ProfileAvatarDialog_ViewBinding implements Unbinder {
    private ProfileAvatarDialog target;

    public ProfileAvatarDialog_ViewBinding(ProfileAvatarDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, so the layout must
        // contain all six views.
        target.imageAvatarMember = Utils.findRequiredViewAsType(source, R.id.imageAvatarMember, "field 'imageAvatarMember'", RoundedImageView.class);
        target.buttonSetAsMainAvatar = Utils.findRequiredViewAsType(source, R.id.buttonSetAsMainAvatar, "field 'buttonSetAsMainAvatar'", MaterialRippleLayout.class);
        target.buttonPreview = Utils.findRequiredViewAsType(source, R.id.buttonPreview, "field 'buttonPreview'", MaterialRippleLayout.class);
        target.buttonDeleteImage = Utils.findRequiredViewAsType(source, R.id.buttonDeleteImage, "field 'buttonDeleteImage'", MaterialRippleLayout.class);
        target.buttonCancel = Utils.findRequiredViewAsType(source, R.id.buttonCancel, "field 'buttonCancel'", MaterialRippleLayout.class);
        target.layoutSetAsMainAvatar = Utils.findRequiredViewAsType(source, R.id.layoutSetAsMainAvatar, "field 'layoutSetAsMainAvatar'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ProfileAvatarDialog target = this.target;
        // A repeated unbind throws; a null target marks the binding as spent.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageAvatarMember = null;
        target.buttonSetAsMainAvatar = null;
        target.buttonPreview = null;
        target.buttonDeleteImage = null;
        target.buttonCancel = null;
        target.layoutSetAsMainAvatar = null;
    }
}

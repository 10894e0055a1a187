/*
 * Binds BlockDialog's twelve view fields to views of its inflated layout by id, and clears them
 * all in unbind. BlockDialog keeps this object as its Unbinder. It calls unbind from its dismiss
 * listener only when the dismissed dialog is still the current one, so these fields stay set while
 * that dialog is shown.
 */
package ir.nortatix.ideativity.controller.ui.component.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import ir.nortatix.ideativity.R;

public class BlockDialog_ViewBinding implements Unbinder {

    private BlockDialog target;

    public BlockDialog_ViewBinding(BlockDialog target, View source) {
        this.target = target;

        // Each lookup is required and typed, so a missing id or a view of another class fails here
        // and prepareView never meets a null field. The four buttons must be MaterialRippleLayout
        // and the two images RoundedImageView.
        target.buttonCancel = Utils.findRequiredViewAsType(source, R.id.buttonCancel, "field 'buttonCancel'", MaterialRippleLayout.class);
        target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layoutHeader, "field 'layoutHeader'", RelativeLayout.class);
        target.imageHeaderMember = Utils.findRequiredViewAsType(source, R.id.imageHeaderMember, "field 'imageHeaderMember'", RoundedImageView.class);
        target.layoutImageAvatarMember = Utils.findRequiredViewAsType(source, R.id.layoutImageAvatarMember, "field 'layoutImageAvatarMember'", LinearLayout.class);
        target.imageAvatarMember = Utils.findRequiredViewAsType(source, R.id.imageAvatarMember, "field 'imageAvatarMember'", RoundedImageView.class);
        target.textUserNameMember = Utils.findRequiredViewAsType(source, R.id.textUserNameMember, "field 'textUserNameMember'", TextView.class);
        target.buttonBlockPost = Utils.findRequiredViewAsType(source, R.id.buttonBlockPost, "field 'buttonBlockPost'", MaterialRippleLayout.class);
        target.buttonBlockMessage = Utils.findRequiredViewAsType(source, R.id.buttonBlockMessage, "field 'buttonBlockMessage'", MaterialRippleLayout.class);
        target.buttonBlockMember = Utils.findRequiredViewAsType(source, R.id.buttonBlockMember, "field 'buttonBlockMember'", MaterialRippleLayout.class);
        target.textBlockPost = Utils.findRequiredViewAsType(source, R.id.textBlockPost, "field 'textBlockPost'", TextView.class);
        target.textBlockMessage = Utils.findRequiredViewAsType(source, R.id.textBlockMessage, "field 'textBlockMessage'", TextView.class);
        target.textBlockMember = Utils.findRequiredViewAsType(source, R.id.textBlockMember, "field 'textBlockMember'", TextView.class);
    }

    @Override
    public void unbind() {
        BlockDialog target = this.target;
        // Throws on a second call for the same binding, since the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field means the long-lived singleton no longer refers to the dismissed
        // dialog's views.
        target.buttonCancel = null;
        target.layoutHeader = null;
        target.imageHeaderMember = null;
        target.layoutImageAvatarMember = null;
        target.imageAvatarMember = null;
        target.textUserNameMember = null;
        target.buttonBlockPost = null;
        target.buttonBlockMessage = null;
        target.buttonBlockMember = null;
        target.textBlockPost = null;
        target.textBlockMessage = null;
        target.textBlockMember = null;
    }
}

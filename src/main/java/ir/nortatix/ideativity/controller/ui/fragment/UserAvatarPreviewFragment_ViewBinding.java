/*
 * Connects the four views of UserAvatarPreviewFragment to its fields by id when ButterKnife.bind
 * runs, and clears them again on unbind.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.component.customTouchableImageView.ZoomableViewPager;

public class UserAvatarPreviewFragment_ViewBinding implements Unbinder {
    private UserAvatarPreviewFragment target;

    /**
     * Each lookup is required: a missing id or a view of another type throws, with the field name
     * in the message.
     */
    public UserAvatarPreviewFragment_ViewBinding(UserAvatarPreviewFragment target, View source) {
        this.target = target;

        target.buttonBack = Utils.findRequiredViewAsType(source, R.id.buttonBack, "field 'buttonBack'", LinearLayout.class);
        target.buttonOption = Utils.findRequiredViewAsType(source, R.id.buttonOption, "field 'buttonOption'", LinearLayout.class);
        target.viewPagerAvatarPreview = Utils.findRequiredViewAsType(source, R.id.viewPagerAvatarPreview, "field 'viewPagerAvatarPreview'", ZoomableViewPager.class);
        target.recyclerUserAvatarImages = Utils.findRequiredViewAsType(source, R.id.recyclerUserAvatarImages, "field 'recyclerUserAvatarImages'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        UserAvatarPreviewFragment target = this.target;
        // Guards against a second unbind. The target is dropped before its fields are nulled, so
        // any later call fails this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.buttonBack = null;
        target.buttonOption = null;
        target.viewPagerAvatarPreview = null;
        target.recyclerUserAvatarImages = null;
    }
}

/*
 * Connects a MembersViewHolder to the views of one inflated row. The constructor finds each child
 * of the row by id and stores it in the holder's matching field, and unbind clears those fields
 * again. The holder's own constructor creates this binding through ButterKnife.bind, so the fields
 * are filled before any member data is bound. Each binding serves one holder, and unbind can
 * succeed only once.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import ir.nortatix.ideativity.R;

public class MemberSimpleInfoAdapter$MembersViewHolder_ViewBinding implements Unbinder {
    private MemberSimpleInfoAdapter.MembersViewHolder target;

    /**
     * Every lookup is required: ButterKnife throws if the id is absent from the row, and the
     * quoted field name appears in that error. The typed variant also casts the view to the
     * expected class.
     */
    public MemberSimpleInfoAdapter$MembersViewHolder_ViewBinding(MemberSimpleInfoAdapter.MembersViewHolder target, View source) {
        this.target = target;

        target.imageUserAvatar = Utils.findRequiredViewAsType(source, R.id.imageUserAvatar, "field 'imageUserAvatar'", RoundedImageView.class);
        target.iconBlueTick = Utils.findRequiredViewAsType(source, R.id.iconBlueTick, "field 'iconBlueTick'", ImageView.class);
        target.textUsername = Utils.findRequiredViewAsType(source, R.id.textUsername, "field 'textUsername'", TextView.class);
        target.textUserFollowers = Utils.findRequiredViewAsType(source, R.id.textUserFollowers, "field 'textUserFollowers'", TextView.class);
        target.textUserPosts = Utils.findRequiredViewAsType(source, R.id.textUserPosts, "field 'textUserPosts'", TextView.class);
        target.buttonFollow = Utils.findRequiredViewAsType(source, R.id.buttonFollow, "field 'buttonFollow'", MaterialRippleLayout.class);
        target.layoutButtonFollow = Utils.findRequiredViewAsType(source, R.id.layoutButtonFollow, "field 'layoutButtonFollow'", LinearLayout.class);
        target.textButtonFollow = Utils.findRequiredViewAsType(source, R.id.textButtonFollow, "field 'textButtonFollow'", TextView.class);
        // The divider is only shown or hidden, so it is kept as a plain View with no cast.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.layoutUserSimpleInfo = Utils.findRequiredViewAsType(source, R.id.layoutUserSimpleInfo, "field 'layoutUserSimpleInfo'", LinearLayout.class);
        target.layoutUserDapitDonatesInfo = Utils.findRequiredViewAsType(source, R.id.layoutUserDapitDonatesInfo, "field 'layoutUserDapitDonatesInfo'", LinearLayout.class);
        target.textDonateCount = Utils.findRequiredViewAsType(source, R.id.textDonateCount, "field 'textDonateCount'", TextView.class);
    }

    @Override
    public void unbind() {
        MemberSimpleInfoAdapter.MembersViewHolder target = this.target;
        // Clearing target before the fields means a second unbind finds null and throws instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field stops the holder from referencing views that belong to a layout it
        // no longer uses.
        target.imageUserAvatar = null;
        target.iconBlueTick = null;
        target.textUsername = null;
        target.textUserFollowers = null;
        target.textUserPosts = null;
        target.buttonFollow = null;
        target.layoutButtonFollow = null;
        target.textButtonFollow = null;
        target.line = null;
        target.layoutUserSimpleInfo = null;
        target.layoutUserDapitDonatesInfo = null;
        target.textDonateCount = null;
    }
}

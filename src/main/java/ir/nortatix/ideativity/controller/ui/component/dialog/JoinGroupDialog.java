/*
 * Shows a cancelable dialog with a group's avatar and title, and reports the user's choice through
 * a three-method callback. showDialog inflates, sizes and binds the dialog, then prepareView wires
 * the two buttons and fills the views from the group object. Context, group data, dialog and
 * listener are fields of the one instance, and each showDialog overwrites them. The click handlers
 * read those fields, so they act on the most recent call's dialog and listener.
 */
package ir.nortatix.ideativity.controller.ui.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.component.customGlide.GlideApp;
import ir.nortatix.ideativity.model.baseObject.GroupOrPrivateObj;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.constant.AppConstants;

import java.util.Objects;

public class JoinGroupDialog {

    private static JoinGroupDialog ourInstance = new JoinGroupDialog();

    public static JoinGroupDialog getInstance() {
        return ourInstance;
    }

    Context context;
    GroupOrPrivateObj data;
    Dialog dialog;
    int dialogWidth;
    OnDismissCallBack listener;
    long myLastClickTime = 0;

    @BindView(R.id.textGroupTitle)
    TextView textGroupTitle;
    @BindView(R.id.buttonJoinGroup)
    MaterialRippleLayout buttonJoinGroup;
    @BindView(R.id.buttonCancel)
    MaterialRippleLayout buttonCancel;
    @BindView(R.id.imageGroupAvatar)
    RoundedImageView imageGroupAvatar;

    public void showDialog(Context context, GroupOrPrivateObj data, OnDismissCallBack listener) {
        View view = View.inflate(context, R.layout.dialog_join_group, null);
        this.context = context;
        this.data = data;
        this.listener = listener;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Cancelable, so back and outside taps also close the dialog; those closings reach the
        // caller only through onDismiss.
        dialog.setCancelable(true);
        dialog.setContentView(view);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Uses the same percent-of-screen width as the other dialogs, multiplied first; for
        // example 1080 * 90 / 100 = 972 pixels.
        dialogWidth = MyApplication.getInstance().getScreenWidth() * AppConstants.DIALOG_WIDTH_PERCENT / 100;
        dialog.getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Binding must come before prepareView, which sets click listeners and content on the
        // bound views.
        ButterKnife.bind(this, view);
        dialog.show();
        // Calls the listener passed to this call rather than the field, so each dialog reports to
        // its own caller even after a later showDialog replaces the field.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                listener.onDismiss();
            }
        });
        prepareView();
    }

    private void prepareView() {
        initializeView();
        bindView();

    }

    private void bindView() {
        // GlideApp.with(context) ties the load to that context, and the request options
        // MyApplication supplies for group avatars are applied to the thumbnail.
        GlideApp.with(context)
                .load(data.getAvatarImageThumbUrl())
                .apply(MyApplication.getInstance().getGroupAvatarPlaceHolder())
                .into(imageGroupAvatar);
        textGroupTitle.setText(data.getGroupTitle());
    }

    private void initializeView() {
        buttonJoinGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons share myLastClickTime, so a quick tap on either one just after a
                // tap on the other is dropped too.
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                // dismiss posts the dismiss callback, so onJoin runs first and onDismiss follows
                // from the dismiss listener.
                dialog.dismiss();
                listener.onJoin();
            }
        });

        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                dialog.dismiss();
                listener.cancel();
            }
        });
    }

    /**
     * onDismiss fires for every closing of the dialog; onJoin and cancel fire only from their
     * buttons, and each comes with an onDismiss as well.
     */
    public interface OnDismissCallBack {
        void onDismiss();

        void cancel();

        void onJoin();
    }

}

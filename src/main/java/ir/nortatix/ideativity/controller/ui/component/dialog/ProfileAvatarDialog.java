/*
 * Shows one shared modal dialog with actions on one of a member's profile images: make it the main
 * avatar, preview it, delete it, or cancel. showDialog keeps the image object and callback in
 * fields, inflates and sizes the window, binds the views, then wires the buttons and loads the
 * image. The set-as-main row is hidden when the image already is the main avatar. Each button
 * dismisses the dialog and then calls one callback, and the dismiss handler clears the stored
 * references for the current dialog.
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
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.component.customGlide.GlideApp;
import ir.nortatix.ideativity.model.baseObject.MemberProfileImageObj;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.constant.AppConstants;

import java.util.Objects;

public class ProfileAvatarDialog {

    /**
     * Eager single instance shared by every caller, so its fields always describe the latest
     * showing.
     */
    private static ProfileAvatarDialog ourInstance = new ProfileAvatarDialog();
    Dialog dialog;
    Context context;
    int dialogWidth;
    MemberProfileImageObj memberProfileImageObj;
    OnDismissCallBack listener;

    @BindView(R.id.imageAvatarMember)
    RoundedImageView imageAvatarMember;
    @BindView(R.id.buttonSetAsMainAvatar)
    MaterialRippleLayout buttonSetAsMainAvatar;
    @BindView(R.id.layoutSetAsMainAvatar)
    LinearLayout layoutSetAsMainAvatar;
    @BindView(R.id.buttonPreview)
    MaterialRippleLayout buttonPreview;
    @BindView(R.id.buttonDeleteImage)
    MaterialRippleLayout buttonDeleteImage;
    @BindView(R.id.buttonCancel)
    MaterialRippleLayout buttonCancel;

    /**
     * Elapsed-realtime milliseconds of the last accepted tap, shared by all four buttons and kept
     * across showings.
     */
    long myLastClickTime = 0;

    public static ProfileAvatarDialog getInstance() {
        return ourInstance;
    }

    /**
     * The listener must be non-null; every button and the dismiss handler call it without a check.
     */
    public void showDialog(Context context, MemberProfileImageObj memberProfileImageObj, final OnDismissCallBack listener) {
        View dialogView = View.inflate(context, R.layout.dialog_profile_avatar, null);
        this.context = context;
        this.memberProfileImageObj = memberProfileImageObj;
        this.listener = listener;

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);

        dialog.setContentView(dialogView);

        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //calculate dialog size base on screen size
        dialogWidth = (MyApplication.getInstance().getScreenWidth() * AppConstants.DIALOG_WIDTH_PERCENT) / 100;
        // The width is the screen width times DIALOG_WIDTH_PERCENT over 100 in integer math, and
        // the height fits the content.
        dialog.getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The binder returned here is not kept; releaseReferences nulls the same view fields
        // directly.
        ButterKnife.bind(this, dialogView);
        dialog.show();

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                listener.onDismiss();
                // Only the dialog currently held may clear the fields, so a late dismissal of an
                // earlier dialog leaves a newer showing intact.
                if (ProfileAvatarDialog.this.dialog == dialog) {
                    releaseReferences();
                }
            }
        });
        prepareView();
    }

    private void releaseReferences() {
        dialog = null;
        context = null;
        listener = null;
        memberProfileImageObj = null;
        imageAvatarMember = null;
        buttonSetAsMainAvatar = null;
        layoutSetAsMainAvatar = null;
        buttonPreview = null;
        buttonDeleteImage = null;
        buttonCancel = null;
    }

    private void prepareView() {

        initializeView();
        bindView();
    }

    private void bindView() {

        // Loading through the application context ties the request to the app rather than to the
        // Activity hosting the dialog. The image is center-cropped over the media placeholder
        // options.
        GlideApp.with(MyApplication.getInstance().getAppContext())
                .load(memberProfileImageObj.getImageMainUrl())
                .apply(MyApplication.getInstance().getImageMediaPlaceHolder())
                .centerCrop()
                .into(imageAvatarMember);

        if (memberProfileImageObj.getMainAvatar()) {
            layoutSetAsMainAvatar.setVisibility(View.GONE);
        } else {
            layoutSetAsMainAvatar.setVisibility(View.VISIBLE);
        }
    }

    private void initializeView() {
        buttonDeleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                    return;
                } else {
                    myLastClickTime = SystemClock.elapsedRealtime();
                }
                // dismiss() comes first, and the callback still finds the listener set, because
                // the dismiss callback that clears it is delivered later as a posted message.
                dialog.dismiss();
                listener.onDeleteAvatar();
            }
        });

        buttonSetAsMainAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                    return;
                } else {
                    myLastClickTime = SystemClock.elapsedRealtime();
                }
                dialog.dismiss();
                listener.onSetAsMainAvatar();
            }
        });
        buttonPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                    return;
                } else {
                    myLastClickTime = SystemClock.elapsedRealtime();
                }
                dialog.dismiss();
                listener.onPreviewAvatar();
            }
        });
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                    return;
                } else {
                    myLastClickTime = SystemClock.elapsedRealtime();
                }
                dialog.dismiss();
                listener.onCancel();
            }
        });
    }


    /**
     * Callbacks for one showing: each button calls one of the first four after dismissing, and
     * onDismiss follows on every dismissal, including a back press.
     */
    public interface OnDismissCallBack {
        abstract void onSetAsMainAvatar();

        abstract void onDeleteAvatar();

        abstract void onPreviewAvatar();

        abstract void onCancel();

        abstract void onDismiss();

    }
}

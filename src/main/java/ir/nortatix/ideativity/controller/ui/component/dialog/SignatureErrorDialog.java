/*
 * Shows a single shared, cancelable, untitled dialog with a create-signature button and a cancel
 * button, and reports what happened through OnDismissCallBack. showDialog inflates the layout,
 * sizes the window to a share of the screen width, binds the two buttons with ButterKnife and
 * shows the dialog. It then sets the click handlers through prepareView and initializeView, so
 * binding must happen before those calls. The create button dismisses the dialog and then calls
 * onAddClicked, and the cancel button only dismisses it. Every dismissal calls onDismiss and then
 * clears the held references.
 */
package ir.nortatix.ideativity.controller.ui.component.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.constant.AppConstants;

import java.util.Objects;

public class SignatureErrorDialog {

    Context context;
    Dialog dialog;
    OnDismissCallBack listener;
    /**
     * The one instance every caller gets; each showDialog call overwrites the fields, so only the
     * latest dialog's references are held.
     */
    private static SignatureErrorDialog ourInstance = new SignatureErrorDialog();
    @BindView(R.id.buttonCreateSignature)
    MaterialRippleLayout buttonCreateSignature;
    @BindView(R.id.buttonCancel)
    MaterialRippleLayout buttonCancel;

    public static SignatureErrorDialog getInstance() {
        return ourInstance;
    }

    /**
     * Shared by both buttons and kept across shows, because the instance is static, so a click
     * just after a previous dialog's click can also be ignored.
     */
    long myLastClickTime = 0;
    int dialogWidth;

    public void showDialog(final Context context, OnDismissCallBack listener) {

        final View view = View.inflate(context, R.layout.dialog_signature_error, null);
        this.context = context;
        this.listener = listener;

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(view);

        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Multiplying before dividing keeps integer precision: a 1080 px screen at 80 percent
        // gives 86400 / 100 = 864, while dividing 80 by 100 first would give 0.
        dialogWidth = (MyApplication.getInstance().getScreenWidth() * AppConstants.DIALOG_WIDTH_PERCENT) / 100;

        dialog.getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        ButterKnife.bind(this, view);
        dialog.show();

        // listener here is the showDialog parameter, not the field, so onDismiss still reaches
        // this show's caller after the fields are nulled. The identity check stops a late
        // dismissal of an older dialog from clearing the references of a newer one shown on the
        // same instance.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                listener.onDismiss();
                if (dialog == dialogInterface) {
                    SignatureErrorDialog.this.context = null;
                    SignatureErrorDialog.this.listener = null;
                    buttonCreateSignature = null;
                    buttonCancel = null;
                    dialog = null;
                }
            }
        });

        prepareView();
    }

    @SuppressLint("CheckResult")
    private void prepareView() {

        initializeView();
    }

    private void initializeView() {

        buttonCreateSignature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A true result from AppUtility's check against the stored time drops the click;
                // otherwise the current elapsedRealtime is stored, so the next click on either
                // button is measured from this one.
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                    return;
                }
                myLastClickTime = SystemClock.elapsedRealtime();

                dialog.dismiss();
                listener.onAddClicked();
            }
        });

        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                    return;
                }
                myLastClickTime = SystemClock.elapsedRealtime();
                dialog.dismiss();
            }
        });
    }

    public interface OnDismissCallBack {
        void onDismiss();

        void onAddClicked();

    }
}

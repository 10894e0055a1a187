/*
 * Shows a bottom sheet offering camera, media or document as an attachment source and reports the
 * choice through OnDismissCallBack. The dialog is forced fully expanded when shown. The layout is
 * then bound with ButterKnife, and each button gets a debounced handler that closes the sheet and
 * calls the matching callback. Listener and context come only from the two-argument constructor; a
 * sheet built by the no-argument constructor has neither, and onStart closes it before use.
 */
package ir.nortatix.ideativity.controller.ui.component.bottomSheet;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.utility.AppUtility;

public class AttachmentChooserBottomSheet extends BottomSheetDialogFragment {
    OnDismissCallBack listener;
    Context context;
    /**
     * Elapsed-realtime of the last accepted tap on any of the three buttons, 0 until the first.
     * Because it is shared, a quick tap on a second button is dropped too.
     */
    long myLastClickTime = 0;

    /**
     * Used by the framework when it re-creates the fragment; the fields set by the other
     * constructor are then absent.
     */
    public AttachmentChooserBottomSheet() {
    }

    public AttachmentChooserBottomSheet(Context context, OnDismissCallBack listener) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        // Runs once the dialog is on screen, when the sheet's frame exists; expanding it shows
        // every row instead of stopping at the collapsed peek height.
        dialog.setOnShowListener(dialogInterface -> {
            BottomSheetDialog d = (BottomSheetDialog) dialogInterface;

            FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);

            BottomSheetBehavior.from(bottomSheet)
                    .setState(BottomSheetBehavior.STATE_EXPANDED);
        });
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottomsheet_attachment_chooser, container, false);
        // Binding must come before initializeView, since the button fields stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this, view);
        initializeView();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A sheet re-created by the system has no listener to report to, so it closes itself.
        if (listener == null) {
            dismiss();
        }
    }

    /**
     * The listener is null only for a sheet re-created by the system. It is called on every
     * dismissal, including the ones caused by dismiss() in the button handlers below.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (listener != null) {
            listener.onDismiss();
        }
        super.onDismiss(dialog);
    }

    @BindView(R.id.buttonCamera)
    MaterialRippleLayout buttonCamera;
    @BindView(R.id.buttonMedia)
    MaterialRippleLayout buttonMedia;
    @BindView(R.id.buttonDocument)
    MaterialRippleLayout buttonDocument;

    private void initializeView() {
        buttonCamera.setOnClickListener(view -> {
            // A true result means the tap came too soon after the last accepted one and is
            // ignored; otherwise the current time is stored so later taps are measured from this
            // one.
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();
            dismiss();
            listener.onCamera();
        });
        buttonMedia.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();
            dismiss();
            listener.onMedia();
        });
        buttonDocument.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();
            dismiss();
            listener.onDocument();
        });
    }

    public interface OnDismissCallBack {
        void onDismiss();

        void onCamera();

        void onMedia();

        void onDocument();
    }
}

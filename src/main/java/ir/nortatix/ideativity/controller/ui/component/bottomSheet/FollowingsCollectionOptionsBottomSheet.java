/*
 * Shows a bottom sheet with two collection actions, edit and delete, and reports the chosen one to
 * the caller through OnDismissCallBack. The caller supplies the listener through the two-argument
 * constructor. onCreateView inflates the layout, binds the buttons and then lets initializeView
 * wire the taps. Each tap passes a shared click-time gate, closes the sheet and then calls the
 * matching callback. Every close of the sheet, whether or not it follows a tap, also reaches
 * onDismiss on the listener.
 */
package ir.nortatix.ideativity.controller.ui.component.bottomSheet;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.utility.AppUtility;

public class FollowingsCollectionOptionsBottomSheet extends BottomSheetDialogFragment {

    /**
     * Receives the chosen action and each close. It stays null when the no-argument constructor is
     * used, which is why every use of it here is guarded.
     */
    OnDismissCallBack listener;
    @BindView(R.id.buttonEditCollection)
    MaterialRippleLayout buttonEditCollection;
    @BindView(R.id.buttonDeleteCollection)
    MaterialRippleLayout buttonDeleteCollection;
    Context context;
    /**
     * Elapsed-realtime of the last accepted tap, shared by both buttons so that a tap on one also
     * gates the other; 0 means no tap has been accepted yet.
     */
    long myLastClickTime = 0;

    /**
     * Callbacks the host implements: one per option, plus a notice for every close of the sheet.
     */
    public interface OnDismissCallBack {
        void deleteCollection();
        void editCollection();
        void onDismiss();
    }

    /**
     * Needed so the fragment framework can re-create the sheet; an instance built this way has no
     * listener.
     */
    public FollowingsCollectionOptionsBottomSheet() {
    }

    public FollowingsCollectionOptionsBottomSheet(Context context , OnDismissCallBack listener) {
        this.listener = listener;
        this.context = context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is a BottomSheetDialog, so the cast holds. The show listener then forces the
        // sheet fully expanded instead of leaving it at its collapsed peek height.
        final BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(shownDialog -> {
            BottomSheetDialog d = (BottomSheetDialog) shownDialog;
            @SuppressLint("RestrictedApi")
            FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        });
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottomsheet_followings_collection_options, container, false);
        // Binding must come before initializeView, which reads the bound button fields; otherwise
        // they would still be null.
        ButterKnife.bind(this, view);
        initializeView();
        return view;
    }


    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // listener is null when the sheet was re-created by the system without a caller.
        if (listener != null) {
            listener.onDismiss();
        }
        super.onDismiss(dialog);
    }

    private void initializeView() {
        buttonDeleteCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the helper rejects the stored time, the tap is dropped. An accepted tap
                // records its time before anything else, so a quick second tap on either button is
                // checked against it.
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                    return;
                }
                myLastClickTime = SystemClock.elapsedRealtime();
                // The sheet is closed before the host is told. That close also reaches
                // listener.onDismiss through the override above.
                dismiss();
                if (listener != null) {
                    listener.deleteCollection();
                }
            }
        });
        buttonEditCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                    return;
                }
                myLastClickTime = SystemClock.elapsedRealtime();
                dismiss();
                if (listener != null) {
                    listener.editCollection();
                }
            }
        });
    }

}

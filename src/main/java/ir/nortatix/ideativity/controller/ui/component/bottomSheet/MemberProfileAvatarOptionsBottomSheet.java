/*
 * Shows a bottom sheet with two profile-photo actions, set and delete, and reports the tapped one
 * and every dismissal through OnDismissCallBack. onCreateView binds the two buttons and wires
 * them, and each accepted tap closes the sheet and then calls its callback. A sheet the system
 * re-creates through the empty constructor has a null listener, so onStart closes it and onDismiss
 * skips the callback.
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

public class MemberProfileAvatarOptionsBottomSheet extends BottomSheetDialogFragment {

    /**
     * Receives both photo actions and the dismissal event; null when the sheet came from the empty
     * constructor.
     */
    OnDismissCallBack listener;
    Context context;
    /**
     * SystemClock.elapsedRealtime of the last accepted tap, shared by both buttons, so a tap on
     * one is checked against a tap on the other; 0 means no tap yet.
     */
    long myLastClickTime = 0;

    @BindView(R.id.buttonSetPhoto)
    MaterialRippleLayout buttonSetPhoto;
    @BindView(R.id.buttonDeletePhoto)
    MaterialRippleLayout buttonDeletePhoto;

    /**
     * The system uses this constructor when it re-creates the fragment, so such an instance has no
     * listener or context.
     */
    public MemberProfileAvatarOptionsBottomSheet() {
    }

    public MemberProfileAvatarOptionsBottomSheet(Context context, OnDismissCallBack listener) {
        this.listener = listener;
        this.context = context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // open the sheet fully expanded
        dialog.setOnShowListener(shownDialog -> {
            BottomSheetDialog d = (BottomSheetDialog) shownDialog;

            // design_bottom_sheet is the Material library's container for the sheet content; it is
            // looked up in the show listener because the view exists by then.
            FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        });

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottomsheet_member_profile_avatar_options, container, false);

        // Fills the two @BindView fields from the inflated view, so it must run before
        // initializeView, which uses them.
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

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Runs for every dismissal, including back press, swipe and the dismiss() in each button
        // handler. listener is null only for a sheet re-created by the system.
        if (listener != null) {
            listener.onDismiss();
        }
        super.onDismiss(dialog);
    }

    private void initializeView() {
        buttonDeletePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A true result drops the tap without updating myLastClickTime, so a quick second
                // tap cannot start the action twice.
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                // dismiss also reaches the onDismiss override, so the host receives onDismiss as
                // well as the action callback.
                dismiss();
                listener.onDeletePhotoClicked();
            }
        });

        buttonSetPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;

                myLastClickTime = SystemClock.elapsedRealtime();
                dismiss();
                listener.onSetPhotoClicked();
            }
        });

    }

    public interface OnDismissCallBack {
        void onDismiss();

        void onDeletePhotoClicked();

        void onSetPhotoClicked();
    }
}

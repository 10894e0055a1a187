/*
 * Offers actions on one group member in a bottom sheet: a private chat with them and, only when
 * the caller says the group is the user's own, kicking them. The chosen option and every close go
 * to the caller's OnDismissCallBack. onCreateView inflates and binds the layout, then
 * initializeView hides the kick option if needed and wires both taps through a shared click-time
 * gate. Each tap closes the sheet before calling the host. A sheet re-created without a listener
 * closes itself in onStart.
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
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.utility.AppUtility;

public class GroupMemberOptionsBottomSheet extends BottomSheetDialogFragment {

    OnDismissCallBack listener;
    @BindView(R.id.buttonChat)
    MaterialRippleLayout buttonChat;
    @BindView(R.id.buttonKickMember)
    MaterialRippleLayout buttonKickMember;
    Context context;
    Fragment fragment;
    long myLastClickTime = 0;
    /**
     * Set only by the four-argument constructor. Otherwise it stays false, which keeps the kick
     * option hidden.
     */
    boolean isMyGroup;

    public interface OnDismissCallBack {
        void onKickMember();
        void onPrivateChat();
        void onDismiss();
    }

    /**
     * Kept for re-creation by the framework; an instance built this way has neither a listener nor
     * the flag.
     */
    public GroupMemberOptionsBottomSheet() {
    }

    public GroupMemberOptionsBottomSheet(Context context, Fragment fragment, boolean isMyGroup , OnDismissCallBack listener) {
        this.listener = listener;
        this.context = context;
        this.fragment = fragment;
        this.isMyGroup = isMyGroup;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Expands the sheet fully each time it is shown rather than leaving it at the peek height.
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
        View view = inflater.inflate(R.layout.bottomsheet_group_member_options, container, false);
        // Binding must happen before initializeView, since prepareView and the click listeners
        // read the bound buttons.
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
        // listener is null only for a sheet re-created by the system.
        if (listener != null) {
            listener.onDismiss();
        }
        super.onDismiss(dialog);
    }

    private void initializeView() {
        // Visibility is settled before the taps are wired, so a hidden kick button never receives
        // taps.
        prepareView();
        buttonKickMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap the helper rejects for the stored time is ignored. An accepted tap records
                // its time first, which gates both buttons because they share the field.
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                    return;
                }
                myLastClickTime = SystemClock.elapsedRealtime();
                // The sheet closes before the host acts, and that close also reaches
                // listener.onDismiss.
                dismiss();
                listener.onKickMember();
            }
        });
        buttonChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                    return;
                }
                myLastClickTime = SystemClock.elapsedRealtime();
                dismiss();
                listener.onPrivateChat();
            }
        });
    }

    private void prepareView() {
        // Example: when isMyGroup is false, only the chat option remains; when it is true, the
        // kick option stays as inflated.
        if (!isMyGroup) {
            buttonKickMember.setVisibility(View.GONE);
        }
    }
}

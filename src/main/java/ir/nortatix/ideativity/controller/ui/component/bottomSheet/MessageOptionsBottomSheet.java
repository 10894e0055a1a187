/*
 * Offers edit, delete and reply for one chat message in a bottom sheet, and reports the tapped
 * choice and every dismissal through OnDismissCallBack. onCreateView binds the three buttons and,
 * only when a listener exists, runs initializeView, which decides which buttons show and wires
 * them. Edit and delete depend on whether the signed-in member sent the message, matched by the
 * member id kept in shared preferences. A system-recreated instance has no message or listener,
 * and onStart closes it.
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
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.model.baseObject.MessageObj;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.sharedPreference.GetSharedPreference;

public class MessageOptionsBottomSheet extends BottomSheetDialogFragment {

    OnDismissCallBack listener;
    Context context;
    /**
     * SystemClock.elapsedRealtime of the last accepted tap, shared by all three buttons.
     */
    long myLastClickTime = 0;
    /**
     * The message the options apply to; initializeView reads its sender, deleted flag and file.
     */
    MessageObj data;
    Fragment fragment;

    @BindView(R.id.buttonEditMessage)
    MaterialRippleLayout buttonEditMessage;
    @BindView(R.id.buttonDeleteMessage)
    MaterialRippleLayout buttonDeleteMessage;
    @BindView(R.id.buttonReplyMessage)
    MaterialRippleLayout buttonReplyMessage;

    /**
     * The system uses this constructor when it re-creates the fragment; data, fragment and
     * listener stay null.
     */
    public MessageOptionsBottomSheet() {
    }

    public MessageOptionsBottomSheet(Context context, Fragment fragment, MessageObj data, OnDismissCallBack listener) {
        this.listener = listener;
        this.context = context;
        this.fragment = fragment;
        this.data = data;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // open the sheet fully expanded
        dialog.setOnShowListener(shownDialog -> {
            BottomSheetDialog d = (BottomSheetDialog) shownDialog;

            FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        });

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottomsheet_message_options, container, false);

        ButterKnife.bind(this, view);

        // A sheet re-created by the system has no message or listener; onStart closes it.
        if (listener != null) {
            initializeView();
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (listener == null) {
            dismiss();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Runs for every dismissal, including those started by the button handlers. listener is
        // null only for a sheet re-created by the system.
        if (listener != null) {
            listener.onDismiss();
        }
        super.onDismiss(dialog);
    }

    private void initializeView() {
        // The sender's id is compared with the member id stored in shared preferences, read
        // through the application context.
        if (data.getSenderMemberId().equals(GetSharedPreference.getInstance().getMemberId(MyApplication.getInstance().getApplicationContext()))) {
            // For example, an own message that is not deleted and has no file shows delete and
            // edit; an own deleted message with a file shows neither and leaves only reply.
            if (!data.isDeleted()) {
                buttonDeleteMessage.setVisibility(View.VISIBLE);
            } else {
                buttonDeleteMessage.setVisibility(View.GONE);
            }

            // Edit is offered only when the message has no attached file.
            if (data.getMessageFile() == null) {
                buttonEditMessage.setVisibility(View.VISIBLE);
            } else {
                buttonEditMessage.setVisibility(View.GONE);
            }
        } else {
            // Messages from others get reply only; reply's visibility is never changed here and
            // stays as the layout declares.
            buttonEditMessage.setVisibility(View.GONE);
            buttonDeleteMessage.setVisibility(View.GONE);
        }

        buttonEditMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A true result ignores the tap and keeps the old timestamp, so rapid taps fire
                // one action.
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                // dismiss also reaches the onDismiss override, so the host gets onDismiss along
                // with editMessage.
                dismiss();
                listener.editMessage();
            }
        });

        buttonReplyMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;

                myLastClickTime = SystemClock.elapsedRealtime();
                dismiss();
                listener.replyMessage();
            }
        });

        buttonDeleteMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;

                myLastClickTime = SystemClock.elapsedRealtime();
                dismiss();
                listener.deleteMessage();
            }
        });

    }

    public interface OnDismissCallBack {
        void onDismiss();

        void editMessage();

        void deleteMessage();

        void replyMessage();
    }
}

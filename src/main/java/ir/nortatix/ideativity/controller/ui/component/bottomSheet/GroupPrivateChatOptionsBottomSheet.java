/*
 * Builds the options menu for an open conversation, which is either a private chat or a group, and
 * reports the chosen action to the caller. The constructor supplies the conversation data, whether
 * search is allowed and the OnDismissCallBack. When a listener exists, onCreateView binds the
 * layout and runs initializeView, which uses prepareView to choose the visible options and then
 * wires seven buttons. Each tap passes one shared click-time gate, closes the sheet and calls the
 * matching callback. A re-created sheet without a listener skips the wiring and closes itself in
 * onStart.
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
import android.widget.TextView;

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
import ir.nortatix.ideativity.model.baseObject.GroupOrPrivateObj;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.sharedPreference.GetSharedPreference;

public class GroupPrivateChatOptionsBottomSheet extends BottomSheetDialogFragment {

    OnDismissCallBack listener;
    @BindView(R.id.buttonEditGroup)
    MaterialRippleLayout buttonEditGroup;
    @BindView(R.id.buttonDeleteGroup)
    MaterialRippleLayout buttonDeleteGroup;
    @BindView(R.id.buttonExitGroup)
    MaterialRippleLayout buttonExitGroup;
    @BindView(R.id.buttonBlockUser)
    MaterialRippleLayout buttonBlockUser;
    @BindView(R.id.buttonDeleteConversation)
    MaterialRippleLayout buttonDeleteConversation;
    @BindView(R.id.buttonReportGroup)
    MaterialRippleLayout buttonReportGroup;
    @BindView(R.id.buttonSearch)
    MaterialRippleLayout buttonSearch;
    Context context;
    Fragment fragment;
    /**
     * The conversation the options apply to. prepareView reads its chat kind, block state and
     * creator id, so it must be non-null whenever initializeView runs.
     */
    GroupOrPrivateObj data;
    /**
     * Label inside buttonBlockUser, switched by prepareView between the block and unblock wording.
     */
    @BindView(R.id.textBlockUser)
    TextView textBlockUser;
    /**
     * Time of the last accepted tap, shared by all seven buttons.
     */
    long myLastClickTime = 0;
    /**
     * When true, the search option is shown; no other condition affects the search option.
     */
    boolean canSearch ;

    /**
     * One callback per option, plus onDismiss for every close.
     */
    public interface OnDismissCallBack {
        void editGroup();
        void deleteGroup();
        void exitGroup();
        void blockUser();
        void deleteConversation();
        void reportGroup();
        void search();
        void onDismiss();
    }

    public GroupPrivateChatOptionsBottomSheet() {
    }

    /**
     * The only constructor that sets data and listener; the no-argument one leaves both null.
     */
    public GroupPrivateChatOptionsBottomSheet(Context context,Fragment fragment,boolean canSearch  ,GroupOrPrivateObj data, OnDismissCallBack listener) {
        this.listener = listener;
        this.context = context;
        this.fragment = fragment;
        this.data = data;
        this.canSearch = canSearch;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Forces the sheet fully expanded whenever it is shown, so a long options list does not
        // start collapsed.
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
        View view = inflater.inflate(R.layout.bottomsheet_group_private_chat_options, container, false);
        ButterKnife.bind(this, view);
        // A sheet re-created by the system has no data or listener; onStart closes it.
        if (listener != null) {
            initializeView();
        }
        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Runs after onCreateView, which skipped the wiring in this case, so an unwired sheet does
        // not stay on screen.
        if (listener == null) {
            dismiss();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // listener is null only for a sheet re-created by the system. Otherwise it is told about
        // every close, including the closes that follow an option tap.
        if (listener != null) {
            listener.onDismiss();
        }
        super.onDismiss(dialog);
    }

    private void initializeView() {
        // prepareView must run first, because it reads data and decides which buttons are shown.
        prepareView();
        buttonEditGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every handler uses the same gate: a rejected tap is ignored, and an accepted tap
                // stores its time, which then gates all the other buttons too.
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                    return;
                }
                myLastClickTime = SystemClock.elapsedRealtime();
                // Each handler closes the sheet before calling back, and that close still reaches
                // listener.onDismiss.
                dismiss();
                listener.editGroup();
            }
        });
        buttonDeleteGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                    return;
                }
                myLastClickTime = SystemClock.elapsedRealtime();
                dismiss();
                listener.deleteGroup();
            }
        });
        buttonExitGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                    return;
                }
                myLastClickTime = SystemClock.elapsedRealtime();
                dismiss();
                listener.exitGroup();
            }
        });
        buttonBlockUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                    return;
                }
                myLastClickTime = SystemClock.elapsedRealtime();
                dismiss();
                listener.blockUser();
            }
        });
        buttonDeleteConversation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                    return;
                }
                myLastClickTime = SystemClock.elapsedRealtime();
                dismiss();
                listener.deleteConversation();
            }
        });
        buttonReportGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                    return;
                }
                myLastClickTime = SystemClock.elapsedRealtime();
                dismiss();
                listener.reportGroup();
            }
        });
        buttonSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                    return;
                }
                myLastClickTime = SystemClock.elapsedRealtime();
                dismiss();
                listener.search();
            }
        });
    }

    private void prepareView() {
        // Every option starts hidden, and only the ones that fit this conversation are turned back
        // on, so the visibility set in the layout has no effect.
        buttonExitGroup.setVisibility(View.GONE);
        buttonDeleteGroup.setVisibility(View.GONE);
        buttonEditGroup.setVisibility(View.GONE);
        buttonDeleteConversation.setVisibility(View.GONE);
        buttonBlockUser.setVisibility(View.GONE);
        buttonReportGroup.setVisibility(View.GONE);
        buttonSearch.setVisibility(View.GONE);
        if (canSearch){
            buttonSearch.setVisibility(View.VISIBLE);
        }

        // In a private chat, delete conversation and block or unblock are shown. In a group, the
        // creator gets edit and delete, and anyone else gets exit and report. Search depends only
        // on canSearch in both cases.
        if (data.isPrivacteChat()) {
            buttonDeleteConversation.setVisibility(View.VISIBLE);
            buttonBlockUser.setVisibility(View.VISIBLE);
            // Example: if the user has already blocked the other member, the label reads unblock,
            // otherwise block. The same blockUser callback fires in both cases.
            if (data.getYouBlockedMemberMessage()) {
                textBlockUser.setText(R.string.unblock);
            } else {
                textBlockUser.setText(R.string.block_text);
            }
        } else {
            // Compares the group creator's id with the member id stored for the current user.
            // Example: if they match, edit and delete are shown; otherwise exit and report are
            // shown.
            if (data.getGroupCreatorId().equals(GetSharedPreference.getInstance().getMemberId(MyApplication.getInstance().getApplicationContext()))) {
                buttonDeleteGroup.setVisibility(View.VISIBLE);
                buttonEditGroup.setVisibility(View.VISIBLE);
            } else {
                buttonExitGroup.setVisibility(View.VISIBLE);
                buttonReportGroup.setVisibility(View.VISIBLE);
            }

        }
    }
}

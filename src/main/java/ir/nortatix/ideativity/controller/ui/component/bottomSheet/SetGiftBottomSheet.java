/*
 * Shows a bottom sheet where the user picks a dapit amount for a gift, scaled from the member's
 * balance in ServerConstants.MEMBER_DAPIT_COUNT, and passes it to the host through
 * OnDismissCallBack. onCreateView binds the views and always wires the four buttons, because this
 * sheet needs no post data. A sheet without a listener closes itself in onStart. Each button
 * reports an amount and then dismisses: the slider's right pin, or a third, half or all of the
 * balance. Because it reports first, onSetDapit reaches the host before onDismiss does.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appyvet.materialrangebar.RangeBar;
import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.constant.ServerConstants;

public class SetGiftBottomSheet extends BottomSheetDialogFragment {
    @BindView(R.id.textMyDapitCount)
    TextView textMyDapitCount;
    @BindView(R.id.rangeBarDapit)
    RangeBar rangeBarDapit;
    @BindView(R.id.buttonQuickDapitOne)
    MaterialRippleLayout buttonQuickDapitOne;
    @BindView(R.id.textQuickDapitOne)
    TextView textQuickDapitOne;
    @BindView(R.id.buttonQuickDapitTwo)
    MaterialRippleLayout buttonQuickDapitTwo;
    @BindView(R.id.textQuickDapitTwo)
    TextView textQuickDapitTwo;
    @BindView(R.id.buttonQuickDapitThree)
    MaterialRippleLayout buttonQuickDapitThree;
    @BindView(R.id.textQuickDapitThree)
    TextView textQuickDapitThree;
    @BindView(R.id.buttonGiveDapit)
    MaterialRippleLayout buttonGiveDapit;

    /**
     * Time of the last accepted tap, from SystemClock.elapsedRealtime, starting at 0; all four
     * handlers check and update this one value.
     */
    long myLastClickTime = 0;
    OnDismissCallBack listener;
    Context context;

    public SetGiftBottomSheet() {
    }

    /**
     * The listener is kept only in a field, so an instance the system re-creates through the empty
     * constructor has a null listener.
     */
    public SetGiftBottomSheet(Context context, OnDismissCallBack listener) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // On each show, the sheet's frame is found by the Material library's design_bottom_sheet
        // id and expanded, so it opens fully instead of stopping at its peek height.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(di -> {
            BottomSheetDialog d = (BottomSheetDialog) di;
            FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);

        });
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottomsheet_set_gift, container, false);
        ButterKnife.bind(this, view);
        // This runs even when listener is null; in that case onStart dismisses the sheet right
        // after it is shown.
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
    public void onDismiss(DialogInterface dialog) {
        // Called on every dismissal, including after a button tap. listener is null only for a
        // sheet re-created by the system.
        if (listener != null) {
            listener.onDismiss();
        }
        super.onDismiss(dialog);
    }

    private void initializeView() {
        prepareView();
        buttonGiveDapit.setOnClickListener(view -> {

            // mis-clicking prevention
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            }
            myLastClickTime = SystemClock.elapsedRealtime();

            // The host gets the amount first and dismiss() follows, which is the reverse of the
            // order in SendDapitBottomSheet.
            listener.onSetDapit(Integer.parseInt(rangeBarDapit.getRightPinValue()));
            dismiss();

        });
        buttonQuickDapitOne.setOnClickListener(view -> {

            // mis-clicking prevention
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            }
            myLastClickTime = SystemClock.elapsedRealtime();

            // The cast keeps the argument an int. With a whole-number balance of 10, the three
            // quick buttons report 3, 5 and 10, matching the labels set in prepareView.
            listener.onSetDapit((int) (ServerConstants.MEMBER_DAPIT_COUNT / 3));
            dismiss();

        });
        buttonQuickDapitTwo.setOnClickListener(view -> {

            // mis-clicking prevention
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            }
            myLastClickTime = SystemClock.elapsedRealtime();

            listener.onSetDapit((int) (ServerConstants.MEMBER_DAPIT_COUNT / 2));
            dismiss();


        });
        buttonQuickDapitThree.setOnClickListener(view -> {

            // mis-clicking prevention
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            }
            myLastClickTime = SystemClock.elapsedRealtime();

            listener.onSetDapit((int) (ServerConstants.MEMBER_DAPIT_COUNT / 1));

            dismiss();


        });
    }

    private void prepareView() {
        textMyDapitCount.setText(String.valueOf(ServerConstants.MEMBER_DAPIT_COUNT));
        textQuickDapitOne.setText(String.valueOf(ServerConstants.MEMBER_DAPIT_COUNT / 3));
        textQuickDapitTwo.setText(String.valueOf(ServerConstants.MEMBER_DAPIT_COUNT / 2));
        textQuickDapitThree.setText(String.valueOf(ServerConstants.MEMBER_DAPIT_COUNT));
        // the range bar is capped at 1000
        if (ServerConstants.MEMBER_DAPIT_COUNT > 1000) {
            // A balance of 2500 gives a slider ending at 1000, while the third quick button still
            // reports 2500. A balance of 400 gives a slider ending at 400.
            rangeBarDapit.setTickEnd(1000);
        } else {
            rangeBarDapit.setTickEnd(ServerConstants.MEMBER_DAPIT_COUNT);
        }
    }


    public interface OnDismissCallBack {
        void onDismiss();

        void onSetDapit(int dapitCount);
    }
}

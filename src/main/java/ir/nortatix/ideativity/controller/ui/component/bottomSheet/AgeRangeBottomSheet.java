/*
 * Lets the user choose an age range on a two-pin range bar and reports the chosen pin indices
 * through OnDismissCallBack. The bar starts at the given indices, and its change listener keeps
 * the two labels showing the current pin values. The Set button passes the left and right indices
 * to onSetAge and closes the sheet, and every close also calls onDismiss. A sheet built with the
 * no-argument constructor has no listener and closes itself in onStart.
 */
package ir.nortatix.ideativity.controller.ui.component.bottomSheet;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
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

public class AgeRangeBottomSheet extends BottomSheetDialogFragment {

    @BindView(R.id.textFromAge)
    TextView textFromAge;
    @BindView(R.id.textToAge)
    TextView textToAge;
    @BindView(R.id.rangeBarAge)
    RangeBar rangeBarAge;
    @BindView(R.id.buttonSetRange)
    MaterialRippleLayout buttonSetRange;
    Context context;
    long myLastClickTime = 0;
    OnDismissCallBack listener;
    /**
     * Pin indices rather than age values, since they go to setRangePinsByIndices. If either is
     * null, the bar keeps its default pins.
     */
    Integer fromAge;
    Integer toAge;

    public AgeRangeBottomSheet() {
    }

    public AgeRangeBottomSheet(Context context, Integer fromAge, Integer toAge, OnDismissCallBack listener) {
        this.listener = listener;
        this.context = context;
        this.fromAge = fromAge;
        this.toAge = toAge;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The sheet is forced to the expanded state each time the dialog is shown, so the whole
        // bar and button are visible at once.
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
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.bottomsheet_select_age, container, false);
        ButterKnife.bind(this, view);
        // Runs even without a listener. onStart then closes the sheet before the button can be
        // used.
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
        if (listener != null) {
            listener.onDismiss();
        }
        super.onDismiss(dialog);
    }

    private void initializeView() {
        prepareView();

        buttonSetRange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener receives the pin indices, not the label values. onSetAge is called
                // before the sheet starts closing.
                listener.onSetAge(rangeBarAge.getLeftIndex(), rangeBarAge.getRightIndex());
                dismiss();
            }
        });
    }

    private void prepareView() {
        rangeBarAge.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onTouchStarted(RangeBar rangeBar) {
            }

            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue) {
                // The labels follow the pin values whenever the pins change, including when the
                // given range is applied below.
                textToAge.setText(rightPinValue);
                textFromAge.setText(leftPinValue);
            }

            @Override
            public void onTouchEnded(RangeBar rangeBar) {

            }
        });
        // Both indices must be given for the range to be applied. For example, 2 and 5 move the
        // pins to indices 2 and 5, and the labels are then set to the values at those indices.
        if (fromAge != null && toAge != null) {
            rangeBarAge.setRangePinsByIndices(fromAge, toAge);
            textFromAge.setText(rangeBarAge.getLeftPinValue());
            textToAge.setText(rangeBarAge.getRightPinValue());
        }
    }

    public interface OnDismissCallBack {
        void onDismiss();

        void onSetAge(Integer fromAge, Integer toAge);
    }
}

/*
 * Lets the user pick one of three publish types in a bottom sheet that opens fully expanded, can
 * show a token cost, and reports both the pick and every close to a callback. The constructor
 * stores the type to preselect and the listener. When a listener exists, onCreateView binds the
 * views and calls initializeView, which checks the current type and wires row taps to the radio
 * buttons and each radio button to the callback. A radio button that becomes checked unchecks the
 * others, closes the sheet and reports its constant, and onDismiss forwards each close. Without a
 * listener nothing is wired, and onStart closes the sheet.
 */
package ir.nortatix.ideativity.controller.ui.component.bottomSheet;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.utility.constant.ServerConstants;

public class PublishTypeBottomSheet extends BottomSheetDialogFragment {

    @BindView(R.id.buttonPublic)
    MaterialRippleLayout buttonPublic;
    @BindView(R.id.buttonJustFollowers)
    MaterialRippleLayout buttonJustFollowers;
    @BindView(R.id.buttonPrivate)
    MaterialRippleLayout buttonPrivate;
    @BindView(R.id.radioButtonPublic)
    RadioButton radioButtonPublic;
    @BindView(R.id.radioButtonJustFollowers)
    RadioButton radioButtonJustFollowers;
    @BindView(R.id.radioButtonPrivate)
    RadioButton radioButtonPrivate;
    @BindView(R.id.textDapitCount)
    TextView textDapitCount;
    @BindView(R.id.layoutDapitCount)
    LinearLayout layoutDapitCount;
    @BindView(R.id.layoutDapit)
    LinearLayout layoutDapit;

    /**
     * Receives the chosen type and every dismissal. It is null only when the sheet was built
     * through the no-argument constructor, which is the case tested in onCreateView, onStart and
     * onDismiss.
     */
    OnDismissCallBack listener;
    /**
     * Compared against the three PublishTypeEnum constants in initializeView. Any other value
     * leaves each radio button in the state the layout inflates it with.
     */
    int selectedType;

    /**
     * Used when the system re-creates the fragment. It leaves listener null and selectedType at 0,
     * so the sheet is closed in onStart.
     */
    public PublishTypeBottomSheet() {
    }

    /**
     * The constructor callers use: it stores the type to show as checked and the callback that
     * receives the pick.
     */
    public PublishTypeBottomSheet(int selectedType, OnDismissCallBack listener) {
        this.listener = listener;
        this.selectedType = selectedType;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Once the dialog is shown, force its sheet container into the expanded state, so all
        // three options appear at once rather than at the collapsed peek height.
        dialog.setOnShowListener(di ->
        {
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) di;
            FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        });
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottomsheet_publish_type, container, false);
        ButterKnife.bind(this, view);
        // A sheet re-created by the system has no listener, and restoring the checked radio button
        // would report to it; onStart closes the sheet instead.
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
        // Forward every close, including the one caused by a selection, before the fragment's own
        // dismiss handling runs.
        if (listener != null) {
            listener.onDismiss();
        }
        super.onDismiss(dialog);
    }

    /**
     * Sets the initial check, the token cost row and the click handlers, and runs only when
     * listener is present. The preselection below happens before any change listener is attached,
     * so checking the current type does not close the sheet or report a selection.
     */
    private void initializeView(){
        // publish types: 1 = public, 2 = private, 3 = followers only
        switch (selectedType){
            case ServerConstants.PublishTypeEnum.PUBLIC:
                radioButtonPublic.setChecked(true);
                radioButtonJustFollowers.setChecked(false);
                radioButtonPrivate.setChecked(false);
                break;
            case ServerConstants.PublishTypeEnum.PRIVATE:
                radioButtonPublic.setChecked(false);
                radioButtonJustFollowers.setChecked(false);
                radioButtonPrivate.setChecked(true);
                break;
            case ServerConstants.PublishTypeEnum.JUST_FOLLOWERS:
                radioButtonPublic.setChecked(false);
                radioButtonJustFollowers.setChecked(true);
                radioButtonPrivate.setChecked(false);
                break;
        }

        // The row is shown only for a cost that is neither null nor zero. The null test must come
        // first because the second comparison unboxes the value. For example, 5 shows "5" with the
        // alternative styling, -3 shows "-3" with the layout's default styling, and 0 or null
        // hides the row.
        if (ServerConstants.PAY_TOKEN_FOR_CREATE_PUBLISH_POST != null &&
                ServerConstants.PAY_TOKEN_FOR_CREATE_PUBLISH_POST != 0) {
            layoutDapit.setVisibility(View.VISIBLE);
            // Only a positive cost swaps in the alternative background and text colour. A negative
            // one keeps the styling from the layout.
            if(ServerConstants.PAY_TOKEN_FOR_CREATE_PUBLISH_POST > 0) {
                layoutDapitCount.setBackground(getResources().getDrawable(R.drawable.shape_background_sum_dapit));
                textDapitCount.setTextColor(getResources().getColor(R.color.textView_sum_dapit));
            }
            textDapitCount.setText(String.valueOf(ServerConstants.PAY_TOKEN_FOR_CREATE_PUBLISH_POST));
        } else {
            layoutDapit.setVisibility(View.GONE);
        }

        // A row tap toggles its radio button rather than forcing it on. Tapping an unchecked row
        // checks it and fires the listener below. Tapping the row that is already checked unchecks
        // it, which the listener ignores, so the sheet stays open with nothing checked.
        buttonPublic.setOnClickListener(v-> {
            radioButtonPublic.setChecked(!radioButtonPublic.isChecked());
        });

        buttonJustFollowers.setOnClickListener(v-> {
            radioButtonJustFollowers.setChecked(!radioButtonJustFollowers.isChecked());
        });
        buttonPrivate.setOnClickListener(v-> {
            radioButtonPrivate.setChecked(!radioButtonPrivate.isChecked());
        });

        // Each change listener reacts only to being checked: it unchecks the other two, closes the
        // sheet and then reports its constant. Those unchecks fire the other listeners with false,
        // which they ignore, so one pick produces one report.
        radioButtonPrivate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    radioButtonPublic.setChecked(false);
                    radioButtonJustFollowers.setChecked(false);
                    dismiss();
                    listener.onPublishTypeSelected(ServerConstants.PublishTypeEnum.PRIVATE);
                }
            }
        });

        radioButtonJustFollowers.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    radioButtonPublic.setChecked(false);
                    radioButtonPrivate.setChecked(false);
                    dismiss();
                    listener.onPublishTypeSelected(ServerConstants.PublishTypeEnum.JUST_FOLLOWERS);
                }
            }
        });

        radioButtonPublic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    radioButtonJustFollowers.setChecked(false);
                    radioButtonPrivate.setChecked(false);
                    dismiss();
                    listener.onPublishTypeSelected(ServerConstants.PublishTypeEnum.PUBLIC);
                }
            }
        });
    }

    /**
     * Implemented by the caller. onPublishTypeSelected receives one of the three PublishTypeEnum
     * constants. onDismiss is called on every close, so it also follows a selection.
     */
    public interface OnDismissCallBack {
        void onPublishTypeSelected(int type);
        void onDismiss();
    }
}

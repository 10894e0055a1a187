/*
 * Shows a bottom sheet listing post types (book, concern, content, idea, poll, advertisement) and
 * hands the chosen one to OnDismissCallBack as a ServerConstants.PostType int. The dialog is
 * expanded on show and the layout is bound with ButterKnife. initializeView then flips the row
 * arrows for the Persian language and wires each row to close the sheet and report its type.
 * Unlike the other sheets, taps are not debounced, and a sheet with no listener is not closed; its
 * rows simply get no click handlers.
 */
package ir.nortatix.ideativity.controller.ui.component.bottomSheet;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.utility.constant.ServerConstants;
import ir.nortatix.ideativity.utility.sharedPreference.GetSharedPreference;

public class CreatePostBottomSheet extends BottomSheetDialogFragment {
    OnDismissCallBack listener;

    /**
     * The framework's re-creation path; listener stays null on this route.
     */
    public CreatePostBottomSheet() {
    }

    public CreatePostBottomSheet( OnDismissCallBack listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        // Opens the sheet fully once it is on screen, so all six rows show without dragging.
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
        View view = inflater.inflate(R.layout.bottomsheet_create_post, container, false);
        ButterKnife.bind(this, view);
        initializeView();
        return view;
    }

    /**
     * Also fires for dismissals triggered by the type buttons. The listener is null after the
     * framework recreates the sheet.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (listener != null) listener.onDismiss();
        super.onDismiss(dialog);
    }


    @BindView(R.id.buttonBookPost)
    MaterialRippleLayout buttonBookPost;
    @BindView(R.id.buttonConcernPost)
    MaterialRippleLayout buttonConcernPost;
    @BindView(R.id.buttonContentPost)
    MaterialRippleLayout buttonContentPost;
    @BindView(R.id.buttonIdeaPost)
    MaterialRippleLayout buttonIdeaPost;
    @BindView(R.id.buttonAdvertisePost)
    MaterialRippleLayout buttonAdvertisePost;
    @BindView(R.id.imageArrowBookPost)
    ImageView imageArrowBookPost;
    @BindView(R.id.imageArrowConcernPost)
    ImageView imageArrowConcernPost;
    @BindView(R.id.imageArrowContentPost)
    ImageView imageArrowContentPost;
    @BindView(R.id.imageArrowIdeaPost)
    ImageView  imageArrowIdeaPost;
    @BindView(R.id.imageArrowAdvertisePost)
    ImageView imageArrowAdvertisePost;
    @BindView(R.id.buttonPollPost)
    MaterialRippleLayout buttonPollPost;
    @BindView(R.id.imageArrowPollPost)
    ImageView imageArrowPollPost;

    private void initializeView() {
        // The language stored in shared preferences decides direction. "fa" is Persian, a
        // right-to-left language, so each arrow is turned 180 degrees to point the other way.
        if (GetSharedPreference.getInstance().getLocalLanguage(MyApplication.getInstance().getApplicationContext()).equals("fa")) {
            imageArrowBookPost.setRotation(180);
            imageArrowConcernPost.setRotation(180);
            imageArrowPollPost.setRotation(180);
            imageArrowContentPost.setRotation(180);
            imageArrowIdeaPost.setRotation(180);
            imageArrowAdvertisePost.setRotation(180);
        }
        // The arrows are set before this return, so a sheet without a listener still draws
        // correctly; its rows just ignore taps.
        if (listener == null) return;
        buttonBookPost.setOnClickListener(view -> {
            dismiss();
            // Each row maps to exactly one PostType constant, and the listener receives that int
            // unchanged.
            listener.onPostTypeSelected(ServerConstants.PostType.BOOK);
        });
        buttonContentPost.setOnClickListener(view -> {
            dismiss();
            listener.onPostTypeSelected(ServerConstants.PostType.CONTENT);
        });
        buttonConcernPost.setOnClickListener(view -> {
            dismiss();
            listener.onPostTypeSelected(ServerConstants.PostType.CONCERN);
        });
        buttonIdeaPost.setOnClickListener(view -> {
            dismiss();
            listener.onPostTypeSelected(ServerConstants.PostType.IDEA);
        });
        buttonPollPost.setOnClickListener(view -> {
            dismiss();
            listener.onPostTypeSelected(ServerConstants.PostType.POLL);
        });
        buttonAdvertisePost.setOnClickListener(view -> {
            dismiss();
            listener.onPostTypeSelected(ServerConstants.PostType.ADVERTISEMENT);
        });
    }

    public interface OnDismissCallBack {
        void onDismiss();

        /**
         * postType is one of the six ServerConstants.PostType values passed by the row handlers in
         * initializeView.
         */
        void onPostTypeSelected(int postType);
    }
}

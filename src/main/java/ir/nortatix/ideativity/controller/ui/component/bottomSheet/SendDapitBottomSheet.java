/*
 * Shows a bottom sheet where the user picks how many dapit to give to one post, and hands the
 * amount to the host through OnDismissCallBack. The three-argument constructor stores the context,
 * post and listener. When a listener is present, onCreateView binds the views through ButterKnife,
 * fills the post preview and wires the four buttons. Each button dismisses the sheet and reports
 * an amount: the range bar's right pin, 1, half of MAX_DONATION_COUNT, or all of it. onDismiss
 * tells the host that the sheet closed, whatever the reason.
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
import com.makeramen.roundedimageview.RoundedImageView;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.component.customGlide.GlideApp;
import ir.nortatix.ideativity.model.baseObject.PostObj;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.constant.ServerConstants;

public class SendDapitBottomSheet extends BottomSheetDialogFragment {
    @BindView(R.id.textTitlePost)
    TextView textTitlePost;
    @BindView(R.id.textDescriptionPost)
    TextView textDescriptionPost;
    @BindView(R.id.imageMainPost)
    RoundedImageView imageMainPost;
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
     * button handlers check and update this one value.
     */
    long myLastClickTime = 0;
    OnDismissCallBack listener;
    /**
     * Used only to start the Glide load of the thumbnail in prepareView.
     */
    Context context;
    PostObj postObj;

    public SendDapitBottomSheet() {
    }

    /**
     * These values are kept only in fields and never put in the fragment's arguments, so an
     * instance the system re-creates through the empty constructor has all three null; the
     * listener checks in onCreateView, onStart and onDismiss handle that case.
     */
    public SendDapitBottomSheet(Context context, PostObj postObj, OnDismissCallBack listener) {
        this.listener = listener;
        this.context = context;
        this.postObj = postObj;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The listener runs each time the dialog is shown, not when it is built. It finds the
        // sheet's frame by the Material library's design_bottom_sheet id and expands it, so the
        // whole sheet opens at once instead of stopping at its peek height.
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
        View view = inflater.inflate(R.layout.bottomsheet_send_dapit, container, false);
        ButterKnife.bind(this, view);
        // A sheet re-created by the system has no post or listener; onStart closes it.
        if (listener != null) {
            initializeView();
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Closing here is needed because onCreateView skipped initializeView, which would leave
        // the buttons without handlers and the preview empty.
        if (listener == null) {
            dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // This runs on every dismissal, including the one after a button tap. listener is null
        // only for a sheet re-created by the system. The host is told before the base class
        // finishes dismissing.
        if (listener != null) {
            listener.onDismiss();
        }
        super.onDismiss(dialog);
    }

    private void initializeView() {
        prepareView();
        // Each of the four handlers follows the same pattern. If checkLastClickTimeStatus returns
        // true for the stored time, the tap is dropped. Otherwise the current time is stored
        // before anything else runs, so the next tap is judged against this one.
        buttonGiveDapit.setOnClickListener(view -> {

            // mis-clicking prevention
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            }
            myLastClickTime = SystemClock.elapsedRealtime();

            dismiss();
            // The right pin value is the slider's chosen amount as text, and it is parsed to an
            // int here. Its upper bound is the MAX_DONATION_COUNT tick end set in prepareView.
            listener.onGaveDapit(Integer.parseInt(rangeBarDapit.getRightPinValue()));
        });
        buttonQuickDapitOne.setOnClickListener(view -> {

            // mis-clicking prevention
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            }
            myLastClickTime = SystemClock.elapsedRealtime();

            dismiss();
            listener.onGaveDapit(1);
        });
        buttonQuickDapitTwo.setOnClickListener(view -> {

            // mis-clicking prevention
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            }
            myLastClickTime = SystemClock.elapsedRealtime();

            dismiss();
            // This is the same expression the second quick label shows in prepareView, so the
            // label and the reported amount always agree. Because the argument is an int, the
            // division is whole-number: a maximum of 11 shows and sends 5.
            listener.onGaveDapit(ServerConstants.MAX_DONATION_COUNT / 2);


        });
        buttonQuickDapitThree.setOnClickListener(view -> {

            // mis-clicking prevention
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            }
            myLastClickTime = SystemClock.elapsedRealtime();

            dismiss();
            listener.onGaveDapit(ServerConstants.MAX_DONATION_COUNT);


        });
    }

    private void prepareView() {
        // Only the first media file is used for the preview. An image gives its thumbnail URL and
        // a video gives its captured frame URL. Any other type leaves thumbUrl null, which hides
        // the image view just as an empty list does.
        if (postObj.getPostMediaFiles().size() > 0) {
            imageMainPost.setVisibility(View.VISIBLE);
            String thumbUrl = null;
            if (postObj.getPostMediaFiles().get(0).getFileTypeId() == ServerConstants.PostFileType.IMAGE) {
                thumbUrl = postObj.getPostMediaFiles().get(0).getFileThumbUrl();
            } else if (postObj.getPostMediaFiles().get(0).getFileTypeId() == ServerConstants.PostFileType.VIDEO) {
                thumbUrl = postObj.getPostMediaFiles().get(0).getVideoCapturedImageUrl();
            }
            if (thumbUrl != null) {
                // Glide loads into the view asynchronously and shows the app's shared post
                // placeholder until the image arrives.
                GlideApp.with(context)
                        .load(thumbUrl)
                        .apply(MyApplication.getInstance().getPostPlaceHolder())
                        .into(imageMainPost);
            } else {
                imageMainPost.setVisibility(View.GONE);
            }
        } else {
            imageMainPost.setVisibility(View.GONE);
        }
        textTitlePost.setText(postObj.getTitle());
        textDescriptionPost.setText(postObj.getDescription());
        // This label shows the member's balance, but the slider below is bounded by
        // MAX_DONATION_COUNT, not by this balance.
        textMyDapitCount.setText(String.valueOf(ServerConstants.MEMBER_DAPIT_COUNT));
        textQuickDapitTwo.setText(String.valueOf(ServerConstants.MAX_DONATION_COUNT / 2));
        textQuickDapitThree.setText(String.valueOf(ServerConstants.MAX_DONATION_COUNT));
        // The slider's top tick equals the third quick button's amount, so the highest pick
        // matches that button.
        rangeBarDapit.setTickEnd(ServerConstants.MAX_DONATION_COUNT);

    }

    public interface OnDismissCallBack {
        void onDismiss();

        void onGaveDapit(int dapitCount);
    }
}

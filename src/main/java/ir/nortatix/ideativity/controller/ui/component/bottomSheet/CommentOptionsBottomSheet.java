/*
 * Shows a bottom sheet of actions on one comment: the author's avatar, name and text, then buttons
 * for follow, block, collection, notification, report, edit and delete. prepareView fills the
 * labels from the CommentObj and hides buttons that don't apply. initializeView then attaches
 * debounced handlers that close the sheet and call one OnDismissCallBack method each. The comment,
 * listener, context and host fragment come only from the four-argument constructor; without them
 * the view is left unfilled and onStart closes the sheet.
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

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.makeramen.roundedimageview.RoundedImageView;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.component.customGlide.GlideApp;
import ir.nortatix.ideativity.model.baseObject.CommentObj;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.constant.ServerConstants;

public class CommentOptionsBottomSheet extends BottomSheetDialogFragment {
    OnDismissCallBack listener;
    /**
     * Used only as the Glide request context for the avatar.
     */
    Context context;
    /**
     * Supplies the resources for the collection and notification labels.
     */
    Fragment fragment;
    CommentObj commentObj;
    /**
     * Elapsed-realtime of the last accepted tap, 0 before any. It is shared by all seven buttons,
     * so two fast taps on different buttons still count as one.
     */
    long myLastClickTime = 0;

    public CommentOptionsBottomSheet() {
    }

    public CommentOptionsBottomSheet(Context context, Fragment fragment, CommentObj commentObj,OnDismissCallBack listener) {
        this.listener = listener;
        this.context = context;
        this.fragment = fragment;
        this.commentObj = commentObj;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        // Expands the sheet once shown, so the full list of actions is visible rather than the
        // collapsed peek height.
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
        View view = inflater.inflate(R.layout.bottomsheet_comment_options, container, false);
        ButterKnife.bind(this, view);
        // A sheet re-created by the system has no comment or listener; onStart closes it.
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

    /**
     * listener.onDismiss runs for every dismissal, including the dismiss() inside each button
     * handler, so callers get it alongside the chosen action. The listener is null only for a
     * sheet re-created by the system.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (listener != null) {
            listener.onDismiss();
        }
        super.onDismiss(dialog);
    }

    @BindView(R.id.imageUserAvatar)
    RoundedImageView imageUserAvatar;
    @BindView(R.id.textUsername)
    TextView textUsername;
    @BindView(R.id.textComment)
    TextView textComment;
    @BindView(R.id.buttonEnableDisableNotification)
    MaterialRippleLayout buttonEnableDisableNotification;
    @BindView(R.id.buttonAddRemoveFromCollection)
    MaterialRippleLayout buttonAddRemoveFromCollection;
    @BindView(R.id.buttonReportComment)
    MaterialRippleLayout buttonReportComment;
    @BindView(R.id.buttonBlock)
    MaterialRippleLayout buttonBlock;
    @BindView(R.id.buttonDelete)
    MaterialRippleLayout buttonDelete;
    @BindView(R.id.buttonEdit)
    MaterialRippleLayout buttonEdit;
    @BindView(R.id.textEnableDisableNotification)
    TextView textEnableDisableNotification;
    @BindView(R.id.textAddRemoveFromCollection)
    TextView textAddRemoveFromCollection;
    @BindView(R.id.textBlock)
    TextView textBlock;
    @BindView(R.id.buttonFollow)
    MaterialRippleLayout buttonFollow;
    @BindView(R.id.textFollow)
    TextView textFollow;

    private void initializeView() {
        // Runs before the handlers are attached, so labels and visibility are settled before any
        // click can fire.
        prepareView();
        buttonFollow.setOnClickListener(view -> {
            // A true result means the tap is too close to the last accepted one and is dropped;
            // otherwise its time is stored for the next check.
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();
            dismiss();
            // Reads the same follow flag that chose the Follow or Unfollow label in prepareView,
            // so the action matches the text shown.
            if (commentObj.getMember().getFollowed())
                listener.unfollow();
            else
                listener.follow();

        });
        buttonBlock.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();
            dismiss();
            // block() is called whichever label prepareView set; no block state is passed with it.
            listener.block();

        });
        buttonAddRemoveFromCollection.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();
            dismiss();
            // A null selected collection id is also what selects the add label in prepareView, so
            // the add or remove action matches the visible text.
            if (commentObj.getSelectedCollectionId() == null)
                listener.addToCollection();
            else
                listener.removeFromCollection();

        });
        buttonDelete.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();
            dismiss();
            listener.deleteComment();

        });
        buttonEnableDisableNotification.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();
            dismiss();
            // One callback serves both the enable and disable label; the current notification
            // state is not passed.
            listener.enableDisableNotification();
        });
        buttonReportComment.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();
            dismiss();
            listener.reportComment();
        });
        buttonEdit.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();
            dismiss();
            listener.editComment();
        });


    }

    private void prepareView() {
        // Loads the author's thumbnail into the avatar with the request options from
        // getUserAvatarPlaceHolder applied.
        GlideApp.with(context).load(commentObj.getMember().getProfileImageThumbUrl()).apply(MyApplication.getInstance().getUserAvatarPlaceHolder()).into(imageUserAvatar);

        textUsername.setText(commentObj.getMember().getAccountId());
        textComment.setText(commentObj.getText());

        if (commentObj.getSelectedCollectionId() == null)
            textAddRemoveFromCollection.setText(fragment.getResources().getString(R.string.add_comment_to_Collection));
        else
            textAddRemoveFromCollection.setText(fragment.getResources().getString(R.string.remove_comment_from_Collection));

        if (commentObj.getEnabledCommentNotificationForMe())
            textEnableDisableNotification.setText(fragment.getResources().getString(R.string.disable_notification_for_this_comment));
        else
            textEnableDisableNotification.setText(fragment.getResources().getString(R.string.enable_notification_for_this_comment));

        if (commentObj.getMember().getBlockMember())
            textBlock.setText(R.string.unblock_with_dots);
        else
            textBlock.setText(R.string.block);
        if (commentObj.getMember().getFollowed())
            textFollow.setText(R.string.unfollow);
        else
            textFollow.setText(R.string.follow);
        // Own comments keep only edit and delete; other members' comments lose those two and keep
        // the rest.
        if (commentObj.getMine()) {
            buttonEnableDisableNotification.setVisibility(View.GONE);
            buttonReportComment.setVisibility(View.GONE);
            buttonAddRemoveFromCollection.setVisibility(View.GONE);
            buttonBlock.setVisibility(View.GONE);
            buttonFollow.setVisibility(View.GONE);
        } else {
            buttonEdit.setVisibility(View.GONE);
            buttonDelete.setVisibility(View.GONE);
        }
        // Applied after the split above, so it only hides more. Example: another member's comment
        // whose member id is the admin id shows notification, collection and report, and hides
        // edit, delete, follow and block.
        if (commentObj.getMember().getMemberId().equals(ServerConstants.ADMIN_MEMBER_ID)) {
            buttonFollow.setVisibility(View.GONE);
            buttonBlock.setVisibility(View.GONE);
        }
    }

    public interface OnDismissCallBack {
        void onDismiss();

        void reportComment();

        void deleteComment();

        void editComment();

        void block();

        void follow();

        void unfollow();

        void enableDisableNotification();

        void addToCollection();

        void removeFromCollection();
    }
}

/*
 * Shows a post summary above a list of post actions, and reports the tapped action and every
 * dismissal through OnDismissCallBack. The summary is the first media image, the title and the
 * description. The caller supplies the post, a fragment for string lookup, a context for image
 * loading, and the listener. When a listener exists, onCreateView runs initializeView: prepareView
 * fills the summary, picks labels and hides actions that do not apply, then each button is wired
 * to close the sheet and call its callback. Which actions show depends on whether the post is
 * mine, its type and whether the admin member owns it.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import ir.nortatix.ideativity.model.baseObject.PostObj;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.constant.ServerConstants;

public class PostOptionsBottomSheet extends BottomSheetDialogFragment {

    OnDismissCallBack listener;
    /**
     * Passed to Glide in prepareView to load the post image.
     */
    Context context;
    /**
     * Its resources supply the follow and notification labels in prepareView.
     */
    Fragment fragment;
    /**
     * SystemClock.elapsedRealtime of the last accepted tap, shared by all nine wired buttons, so
     * quick taps on different buttons are checked against one time.
     */
    long myLastClickTime = 0;
    /**
     * The post whose flags drive the labels, the button visibility and the choice between follow
     * and unfollow.
     */
    PostObj postObj;

    @BindView(R.id.imageMainPost)
    RoundedImageView imageMainPost;
    @BindView(R.id.textTitlePost)
    TextView textTitlePost;
    @BindView(R.id.textDescriptionPost)
    TextView textDescriptionPost;
    @BindView(R.id.buttonEditPost)
    MaterialRippleLayout buttonEditPost;
    @BindView(R.id.buttonDelete)
    MaterialRippleLayout buttonDelete;
    @BindView(R.id.buttonEnableDisableNotification)
    MaterialRippleLayout buttonEnableDisableNotification;
    @BindView(R.id.buttonReportPost)
    MaterialRippleLayout buttonReportPost;
    @BindView(R.id.buttonFollowUnfollow)
    MaterialRippleLayout buttonFollowUnfollow;
    @BindView(R.id.buttonBlock)
    MaterialRippleLayout buttonBlock;
    @BindView(R.id.textEnableDisableNotification)
    TextView textEnableDisableNotification;
    @BindView(R.id.textFollowUnfollow)
    TextView textFollowUnfollow;
    @BindView(R.id.textBlock)
    TextView textBlock;
    @BindView(R.id.buttonCopyLink)
    MaterialRippleLayout buttonCopyLink;
    @BindView(R.id.buttonSharePost)
    MaterialRippleLayout buttonSharePost;
    @BindView(R.id.buttonDisableAndReleaseDapits)
    MaterialRippleLayout buttonDisableAndReleaseDapits;

    /**
     * The system uses this constructor when it re-creates the fragment; every field stays null, so
     * onCreateView skips initializeView and onStart closes the sheet.
     */
    public PostOptionsBottomSheet() {
    }

    public PostOptionsBottomSheet(Context context, Fragment fragment, PostObj postObj, OnDismissCallBack listener) {
        this.listener = listener;
        this.context = context;
        this.fragment = fragment;
        this.postObj = postObj;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // open the sheet fully expanded
        dialog.setOnShowListener(shownDialog -> {
            BottomSheetDialog d = (BottomSheetDialog) shownDialog;

            // design_bottom_sheet is the Material library's container for the sheet content,
            // available once the dialog is shown.
            FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        });

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottomsheet_post_options, container, false);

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
        if (listener == null) {
            dismiss();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Runs for every dismissal, including those from the button handlers. listener is null
        // only for a sheet re-created by the system.
        if (listener != null) {
            listener.onDismiss();
        }
        super.onDismiss(dialog);
    }

    private void initializeView() {
        // prepareView only sets texts and visibility; every button still gets a listener below,
        // but hidden (GONE) buttons cannot be tapped.
        prepareView();

        buttonDisableAndReleaseDapits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A true result ignores the tap and leaves myLastClickTime as it was, so a double
                // tap starts one action.
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                // dismiss also reaches the onDismiss override, so the host gets onDismiss together
                // with the action callback.
                dismiss();
                listener.disableAndRelease();
            }
        });

        buttonBlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;

                myLastClickTime = SystemClock.elapsedRealtime();
                dismiss();
                listener.block();
            }
        });

        // copy the link
        buttonCopyLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;

                myLastClickTime = SystemClock.elapsedRealtime();
                dismiss();
                listener.copyLink();
            }
        });

        buttonDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;

                myLastClickTime = SystemClock.elapsedRealtime();
                dismiss();
                listener.deletePost();
            }
        });

        buttonEnableDisableNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;

                myLastClickTime = SystemClock.elapsedRealtime();
                dismiss();
                listener.enableDisableNotification();
            }
        });

        buttonEditPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;

                myLastClickTime = SystemClock.elapsedRealtime();
                dismiss();
                listener.editPost();
            }
        });

        buttonFollowUnfollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;

                myLastClickTime = SystemClock.elapsedRealtime();
                dismiss();
                // This reads the same getFollowed flag that chose the label in prepareView, so a
                // sheet labelled unfollow calls unfollow and one labelled follow calls follow.
                if (postObj.getPageOwner().getFollowed()) {
                    listener.unfollow();
                } else {
                    listener.follow();
                }
            }
        });

        buttonSharePost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;

                myLastClickTime = SystemClock.elapsedRealtime();
                dismiss();
                listener.share();
            }
        });

        buttonReportPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;

                myLastClickTime = SystemClock.elapsedRealtime();

                dismiss();
                listener.reportPost();
            }
        });
    }

    private void prepareView() {
        // Only the first media file is shown, and an empty list hides the image.
        if (postObj.getPostMediaFiles().size() > 0) {

            imageMainPost.setVisibility(View.VISIBLE);
            String uri = null;
            // Images use their thumbnail and videos a captured frame; any other file type leaves
            // uri null, which hides the image below.
            if (postObj.getPostMediaFiles().get(0).getFileTypeId() == ServerConstants.PostFileType.IMAGE) {
                uri = postObj.getPostMediaFiles().get(0).getFileThumbUrl();
            } else if (postObj.getPostMediaFiles().get(0).getFileTypeId() == ServerConstants.PostFileType.VIDEO) {
                uri = postObj.getPostMediaFiles().get(0).getVideoCapturedImageUrl();
            }

            if (uri != null)
                GlideApp.with(context)
                        .load(uri)
                        .apply(MyApplication.getInstance().getPostPlaceHolder())
                        .into(imageMainPost);
            else
                imageMainPost.setVisibility(View.GONE);
        } else {
            imageMainPost.setVisibility(View.GONE);
        }

        textTitlePost.setText(postObj.getTitle());
        textDescriptionPost.setText(postObj.getDescription());

        // Labels show the action that reverses the current state: a followed owner gets unfollow,
        // a post with notifications on gets the disable text, and a blocked owner gets the unblock
        // text.
        if (postObj.getPageOwner().getFollowed()) {
            textFollowUnfollow.setText(fragment.getResources().getString(R.string.unfollow));
        } else {
            textFollowUnfollow.setText(fragment.getResources().getString(R.string.follow));
        }

        if (postObj.getEnabledPostNotificationForMe()) {
            textEnableDisableNotification.setText(fragment.getResources().getString(R.string.disable_notification_for_this_post));
        } else {
            textEnableDisableNotification.setText(fragment.getResources().getString(R.string.enable_notification_for_this_post));
        }

        if (postObj.getPageOwner().getBlockMember()) {
            textBlock.setText(R.string.unblock_with_dots);
        } else {
            textBlock.setText(R.string.block);
        }

        // Own posts lose the notification, report, follow and block actions, and
        // disable-and-release shows only for advertisement or poll posts whose
        // isShowDisableAndReleaseDapit flag is set. Others' posts lose edit, delete and
        // disable-and-release. Copy link and share are never touched and keep the layout's
        // visibility.
        if (postObj.getMine()) {
            if ((postObj.getPostTypeId() == ServerConstants.PostType.ADVERTISEMENT || postObj.getPostTypeId() == ServerConstants.PostType.POLL) && postObj.isShowDisableAndReleaseDapit()) {
                buttonDisableAndReleaseDapits.setVisibility(View.VISIBLE);
            } else {
                buttonDisableAndReleaseDapits.setVisibility(View.GONE);
            }

            buttonEnableDisableNotification.setVisibility(View.GONE);
            buttonReportPost.setVisibility(View.GONE);
            buttonFollowUnfollow.setVisibility(View.GONE);
            buttonBlock.setVisibility(View.GONE);
        } else {
            buttonDisableAndReleaseDapits.setVisibility(View.GONE);
            buttonEditPost.setVisibility(View.GONE);
            buttonDelete.setVisibility(View.GONE);
        }

        // This runs after the mine check, so block and follow are hidden for any post the admin
        // member owns. For example, someone else's admin post keeps notification and report,
        // besides copy link and share.
        if (postObj.getPageOwner().getMemberId().equals(ServerConstants.ADMIN_MEMBER_ID)) {
            buttonBlock.setVisibility(View.GONE);
            buttonFollowUnfollow.setVisibility(View.GONE);
        }
    }

    /**
     * Host callbacks: onDismiss for any close, and one method per action, with follow and unfollow
     * chosen by the owner's current followed state.
     */
    public interface OnDismissCallBack {
        void onDismiss();

        void editPost();

        void deletePost();

        void enableDisableNotification();

        void reportPost();

        void follow();

        void unfollow();

        void block();

        void copyLink();

        void share();

        void disableAndRelease();
    }
}

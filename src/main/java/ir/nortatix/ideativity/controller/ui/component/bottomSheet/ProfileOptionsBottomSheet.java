/*
 * Shows an expanded bottom sheet of actions on a member's profile: avatar, name, and rows for
 * notifications, share, mute, report, follow and block. Row labels reflect the current
 * relationship, read from the DataGetMemberProfile when one was given and otherwise from the
 * MemberObj. Each row ignores clicks that come too soon after the last accepted one, closes the
 * sheet and then calls the matching callback method. Follow or unfollow is chosen from the same
 * source as its label. For the admin member id, the block, follow and mute rows are hidden.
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
import ir.nortatix.ideativity.model.baseObject.MemberObj;
import ir.nortatix.ideativity.model.dataObject.DataGetMemberProfile;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.constant.ServerConstants;

public class ProfileOptionsBottomSheet extends BottomSheetDialogFragment {

    /**
     * Null only in a sheet built through the no-argument constructor. In that case initializeView
     * is skipped and onStart closes the sheet, so no click handler is ever wired to a null
     * listener.
     */
    OnDismissCallBack listener;
    /**
     * Used as the Glide context when loading the avatar.
     */
    Context context;
    /**
     * Time of the last handled click, used to ignore fast repeated clicks
     */
    long myLastClickTime = 0;

    public interface OnDismissCallBack {
        void onDismiss();
        void share();
        void reportUser();
        void enableDisableNotification();
        void follow();
        void unfollow();
        void mute();
        void block();
    }

    /**
     * Supplies the resources for the follow and notification labels.
     */
    Fragment fragment;

    @BindView(R.id.imageUserAvatar)
    RoundedImageView imageUserAvatar;
    @BindView(R.id.textUsername)
    TextView textUsername;
    @BindView(R.id.buttonEnableDisableNotification)
    MaterialRippleLayout buttonEnableDisableNotification;
    @BindView(R.id.buttonShare)
    MaterialRippleLayout buttonShare;
    @BindView(R.id.buttonMuteUnMute)
    MaterialRippleLayout buttonMuteUnMute;
    @BindView(R.id.buttonReportUser)
    MaterialRippleLayout buttonReportUser;
    @BindView(R.id.buttonFollowUnfollow)
    MaterialRippleLayout buttonFollowUnfollow;
    @BindView(R.id.buttonBlock)
    MaterialRippleLayout buttonBlock;
    @BindView(R.id.textEnableDisableNotification)
    TextView textEnableDisableNotification;
    @BindView(R.id.textMuteUnMute)
    TextView textMuteUnMute;
    @BindView(R.id.textFollowUnfollow)
    TextView textFollowUnfollow;
    @BindView(R.id.textBlock)
    TextView textBlock;

    /**
     * memberObj is read only when data is null, so a caller must pass at least one of the two;
     * data wins when both are given.
     */
    MemberObj memberObj;
    DataGetMemberProfile data;

    public ProfileOptionsBottomSheet() {
    }

    /**
     * Fields are kept as given; nothing is loaded until the view is created.
     */
    public ProfileOptionsBottomSheet(Context context, Fragment fragment, MemberObj memberObj, DataGetMemberProfile data, OnDismissCallBack listener) {
        this.listener = listener;
        this.context = context;
        this.fragment = fragment;
        this.memberObj = memberObj;
        this.data = data;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        // Once shown, the sheet frame exists and is switched to expanded, so every row is visible
        // without dragging.
        dialog.setOnShowListener(di -> {
            FrameLayout bottomSheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        });
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater viewInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = viewInflater.inflate(R.layout.bottomsheet_profile_options, viewGroup, false);
        // Fields must be bound before initializeView, which reads every one of them.
        ButterKnife.bind(this, view);
        // A sheet re-created by the system has no member or listener; onStart closes it.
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
        // listener is null only for a sheet re-created by the system; otherwise it is notified
        // before the fragment's own dismiss handling.
        if (listener != null) {
            listener.onDismiss();
        }
        super.onDismiss(dialog);
    }

    /**
     * Fills the labels first, then wires six rows. All rows share myLastClickTime, so an accepted
     * click on one row also blocks clicks on every other row for the same interval.
     */
    private void initializeView() {
        prepareView();
        buttonBlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prevent From Fast Click
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                    return;
                }
                // Recorded only after a click passes the check, so rejected clicks do not extend
                // the blocked interval.
                myLastClickTime = SystemClock.elapsedRealtime();
                // The sheet is closed before the callback runs, so the listener acts with the
                // sheet already closing. Every row uses the same order.
                dismiss();
                listener.block();
            }
        });
        buttonEnableDisableNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prevent From Fast Click
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                    return;
                }
                myLastClickTime = SystemClock.elapsedRealtime();
                dismiss();
                listener.enableDisableNotification();
            }
        });
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prevent From Fast Click
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                    return;
                }
                myLastClickTime = SystemClock.elapsedRealtime();
                dismiss();
                listener.share();
            }
        });
        buttonFollowUnfollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prevent From Fast Click
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                    return;
                }
                myLastClickTime = SystemClock.elapsedRealtime();
                dismiss();
                // Reads the follow state at click time from the same source prepareView used for
                // the label. For example, with data present and getFollowed() true, the row shows
                // "unfollow" and calls unfollow(). With data null, the MemberObj flag decides.
                if (data != null) {
                    if (data.getFollowed()) {
                        listener.unfollow();
                    } else {
                        listener.follow();
                    }
                } else {
                    if (memberObj.getFollowed()) {
                        listener.unfollow();
                    } else {
                        listener.follow();
                    }
                }
            }
        });
        buttonMuteUnMute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prevent From Fast Click
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                    return;
                }
                myLastClickTime = SystemClock.elapsedRealtime();
                dismiss();
                listener.mute();
            }
        });
        buttonReportUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prevent From Fast Click
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                    return;
                }
                myLastClickTime = SystemClock.elapsedRealtime();
                dismiss();
                listener.reportUser();
            }
        });
    }

    /**
     * Every label depends on one source: data when non-null, otherwise memberObj, whose getters
     * use different names for the same states.
     */
    private void prepareView() {
        if (data != null) {
            GlideApp.with(context)
                    .load(data.getProfileImageThumbUrl())
                    .apply(MyApplication.getInstance().getUserAvatarPlaceHolder())
                    .into(imageUserAvatar);
            // The profile data supplies a username, while the MemberObj branch shows its account
            // id instead.
            textUsername.setText(data.getUsername());
            if (data.getFollowed()) {
                textFollowUnfollow.setText(fragment.getResources().getString(R.string.unfollow));
            } else {
                textFollowUnfollow.setText(fragment.getResources().getString(R.string.follow));
            }
            // A true flag means notifications are already on, so the row offers to disable them;
            // false offers to enable them.
            if (data.getHaveIEnabledThisMemberNotificationToMe()) {
                textEnableDisableNotification.setText(fragment.getResources().getString(R.string.disable_notification_for_this_member));
            } else {
                textEnableDisableNotification.setText(fragment.getResources().getString(R.string.enable_notification_for_this_member));
            }
            // The current state picks the opposite action as the label, so a blocked member shows
            // the unblock text and a muted one shows unmute.
            if (data.getHaveIBlockeThisMember()) {
                textBlock.setText(R.string.unblock_with_dots);
            } else {
                textBlock.setText(R.string.block);
            }
            if (data.getHaveIMuteThisMember()) {
                textMuteUnMute.setText(R.string.unMute);
            } else {
                textMuteUnMute.setText(R.string.mute);
            }
        } else {
            // Fallback when no profile data was given; memberObj must then be non-null.
            GlideApp.with(context)
                    .load(memberObj.getProfileImageThumbUrl())
                    .apply(MyApplication.getInstance().getUserAvatarPlaceHolder())
                    .into(imageUserAvatar);
            textUsername.setText(memberObj.getAccountId());
            if (memberObj.getFollowed()) {
                textFollowUnfollow.setText(fragment.getResources().getString(R.string.unfollow));
            } else {
                textFollowUnfollow.setText(fragment.getResources().getString(R.string.follow));
            }
            if (memberObj.getNotificationEnabled()) {
                textEnableDisableNotification.setText(fragment.getResources().getString(R.string.disable_notification_for_this_member));
            } else {
                textEnableDisableNotification.setText(fragment.getResources().getString(R.string.enable_notification_for_this_member));
            }
            if (memberObj.getBlockMember()) {
                textBlock.setText(R.string.unblock_with_dots);
            } else {
                textBlock.setText(R.string.block);
            }
            if (memberObj.getMuteMember()) {
                textMuteUnMute.setText(R.string.unMute);
            } else {
                textMuteUnMute.setText(R.string.mute);
            }
        }
        // The admin check repeats the source choice: it compares the member id from data when
        // present, otherwise from memberObj.
        if (data != null) {
            if (data.getMemberId().equals(ServerConstants.ADMIN_MEMBER_ID)) {
                // GONE removes these rows from the layout, leaving only notifications, share and
                // report for that member; their labels were already set but are not shown.
                buttonBlock.setVisibility(View.GONE);
                buttonFollowUnfollow.setVisibility(View.GONE);
                buttonMuteUnMute.setVisibility(View.GONE);
            }
        } else {
            if (memberObj.getMemberId().equals(ServerConstants.ADMIN_MEMBER_ID)) {
                buttonBlock.setVisibility(View.GONE);
                buttonFollowUnfollow.setVisibility(View.GONE);
                buttonMuteUnMute.setVisibility(View.GONE);
            }
        }
    }
}

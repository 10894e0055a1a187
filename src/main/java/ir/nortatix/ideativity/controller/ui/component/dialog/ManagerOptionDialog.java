/*
 * Shows one shared modal dialog for a member, in which the user adds, edits or removes that member
 * as a manager and picks which publish types (public, followers, private) they may use. showDialog
 * stores its arguments in fields, inflates and sizes the window, and binds the views through
 * ButterKnife. prepareView then shows either the add button or the remove and edit buttons, wires
 * the click handlers, and fills in the member's images, name and current checkboxes. The add and
 * edit buttons write the chosen publish types back into the same MemberObj before handing it to
 * the callback. The dismiss handler unbinds the views and releases the stored state.
 */
package ir.nortatix.ideativity.controller.ui.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.component.customGlide.GlideApp;
import ir.nortatix.ideativity.model.baseObject.ManagerAccessibilityObj;
import ir.nortatix.ideativity.model.baseObject.MemberObj;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.constant.AppConstants;

import java.util.ArrayList;
import java.util.Objects;

public class ManagerOptionDialog {

    /**
     * Created eagerly once and shared by every caller, so the fields below always belong to
     * whichever dialog was shown last.
     */
    private static ManagerOptionDialog ourInstance = new ManagerOptionDialog();
    /**
     * Dialog of the latest showDialog call; set to null when that dialog is dismissed.
     */
    Dialog dialog;
    /**
     * True shows only the add button; false shows the remove and edit buttons instead.
     */
    boolean isAddManager;
    Context context;
    /**
     * Window width in pixels computed in showDialog; prepareView derives the header height from
     * it.
     */
    int dialogWidth;
    MemberObj memberObj;
    OnDismissCallBack listener;
    /**
     * Binder returned by ButterKnife.bind; it is unbound only when the current dialog is
     * dismissed.
     */
    Unbinder unbinder;

    @BindView(R.id.layoutHeader)
    RelativeLayout layoutHeader;
    @BindView(R.id.imageHeaderMember)
    RoundedImageView imageHeaderMember;
    @BindView(R.id.layoutImageAvatarMember)
    LinearLayout layoutImageAvatarMember;
    @BindView(R.id.imageAvatarMember)
    RoundedImageView imageAvatarMember;
    @BindView(R.id.textUserNameMember)
    TextView textUserNameMember;
    @BindView(R.id.buttonPublic)
    MaterialRippleLayout buttonPublic;
    @BindView(R.id.radioButtonPublic)
    RadioButton radioButtonPublic;
    @BindView(R.id.buttonFollowers)
    MaterialRippleLayout buttonFollowers;
    @BindView(R.id.radioButtonFollowers)
    RadioButton radioButtonFollowers;
    @BindView(R.id.buttonPrivate)
    MaterialRippleLayout buttonPrivate;
    @BindView(R.id.radioButtonPrivate)
    RadioButton radioButtonPrivate;
    @BindView(R.id.buttonAddManager)
    MaterialRippleLayout buttonAddManager;
    @BindView(R.id.buttonRemoveManager)
    MaterialRippleLayout buttonRemoveManager;
    @BindView(R.id.buttonEditManager)
    MaterialRippleLayout buttonEditManager;
    @BindView(R.id.buttonCancel)
    MaterialRippleLayout buttonCancel;

    /**
     * Elapsed-realtime milliseconds of the last accepted action tap. It is shared by all action
     * buttons and is not reset between showings, so a quick second tap on any of them is dropped.
     */
    long myLastClickTime = 0;

    public static ManagerOptionDialog getInstance() {
        return ourInstance;
    }

    /**
     * The listener must be non-null, because every action button and the dismiss handler call it
     * without a check.
     */
    public void showDialog(Context context, boolean isAddManager, MemberObj memberObj, final OnDismissCallBack listener) {
        View dialogView = View.inflate(context, R.layout.dialog_manager_option, null);
        this.context = context;
        this.memberObj = memberObj;
        this.isAddManager = isAddManager;
        this.listener = listener;

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);

        dialog.setContentView(dialogView);

        // The transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //calculate dialog size base on screen size
        dialogWidth = (MyApplication.getInstance().getScreenWidth() * AppConstants.DIALOG_WIDTH_PERCENT) / 100;
        // Multiplying before dividing keeps integer precision: a 1080-pixel screen at 80 percent
        // gives 1080*80/100 = 864 pixels wide, and the height follows the content.
        dialog.getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Binding must come before prepareView, which reads every annotated field.
        unbinder = ButterKnife.bind(this, dialogView);
        dialog.show();

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                listener.onDismiss();
                // Because the instance is shared, a newer showDialog may already have replaced
                // these fields. This check stops a late dismissal of an older dialog from
                // unbinding or clearing the newer one, while the older dialog's own captured
                // listener is still told.
                if (ManagerOptionDialog.this.dialog == dialog) {
                    unbinder.unbind();
                    ManagerOptionDialog.this.dialog = null;
                    ManagerOptionDialog.this.context = null;
                    ManagerOptionDialog.this.memberObj = null;
                    ManagerOptionDialog.this.listener = null;
                }
            }
        });
        prepareView();
    }

    private void prepareView() {
        // The header height follows the width, so the banner keeps one aspect on every screen; for
        // example, 864 px with a ratio of 2 gives 432 px, and the cast drops any fraction.
        int headerHeightView = (int) (dialogWidth / AppConstants.HEADER_RATIO);
        LinearLayout.LayoutParams headerLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeightView);
        layoutHeader.setLayoutParams(headerLayoutParams);

        if (isAddManager) {
            buttonAddManager.setVisibility(View.VISIBLE);
            buttonRemoveManager.setVisibility(View.GONE);
            buttonEditManager.setVisibility(View.GONE);
        } else {
            buttonAddManager.setVisibility(View.GONE);
            buttonRemoveManager.setVisibility(View.VISIBLE);
            buttonEditManager.setVisibility(View.VISIBLE);
        }

        initializeView();
        bindView();
    }

    private void bindView() {
        // All three boxes start unchecked, so only ids found in the list become checked. Ids other
        // than 1, 2 and 3 match no case and are ignored, and a duplicate id just checks the same
        // box again.
        radioButtonPublic.setChecked(false);
        radioButtonFollowers.setChecked(false);
        radioButtonPrivate.setChecked(false);

        if (memberObj.getAccessibilities() == null) {
            // A null list is replaced with an empty one, so the add and edit handlers can clear
            // and refill it without a null check.
            memberObj.setAccessibilities(new ArrayList<>());
        } else {
            for (int i = 0; i < memberObj.getAccessibilities().size(); i++) {
                int accessibilitiesId = memberObj.getAccessibilities().get(i).getPublishTypeId();
                // 1 = public, 2 = private, 3 = followers
                switch (accessibilitiesId) {
                    case 1:
                        radioButtonPublic.setChecked(true);
                        break;
                    case 2:
                        radioButtonPrivate.setChecked(true);
                        break;
                    case 3:
                        radioButtonFollowers.setChecked(true);
                        break;
                }
            }
        }


        // Banner options: skip the memory cache, use no animation or transformation, load at top
        // priority, write PNG to disk, and show a flat header color both while loading and on
        // error.
        RequestOptions requestOptionsHeader = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).skipMemoryCache(true)
                .dontAnimate()
                .dontTransform()
                .priority(Priority.IMMEDIATE)
                .encodeFormat(Bitmap.CompressFormat.PNG)
                .format(DecodeFormat.DEFAULT)
                .placeholder(new ColorDrawable(ContextCompat.getColor(context, R.color.place_holder_user_header)))
                .error(new ColorDrawable(ContextCompat.getColor(context, R.color.place_holder_user_header)));

        // The avatar uses the app-wide user placeholder options rather than the banner ones.
        GlideApp.with(context)
                .load(memberObj.getProfileImageThumbUrl())
                .apply(MyApplication.getInstance().getUserAvatarPlaceHolder())
                .into(imageAvatarMember);

        GlideApp.with(context)
                .load(memberObj.getBannerImgUrl())
                .apply(requestOptionsHeader)
                .into(imageHeaderMember);

        textUserNameMember.setText(memberObj.getAccountId());
    }

    private void initializeView() {
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When checkLastClickTimeStatus reports true for the stored time, the tap is
                // ignored; otherwise the time is recorded before acting.
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                    return;
                } else {
                    myLastClickTime = SystemClock.elapsedRealtime();
                }
                // The listener field is read after dismiss(). It is still set because Android
                // delivers the dismiss callback that clears it as a posted message, not inside
                // dismiss().
                dialog.dismiss();
                listener.cancel();
            }
        });

        buttonAddManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                    return;
                } else {
                    myLastClickTime = SystemClock.elapsedRealtime();
                }
                // The checked rows replace the list's contents in the caller's own MemberObj, in
                // the order public (1), followers (3), private (2), using the same ids bindView
                // reads. With nothing checked, the list ends up empty.
                memberObj.getAccessibilities().clear();

                if (radioButtonPublic.isChecked())
                    memberObj.getAccessibilities().add(new ManagerAccessibilityObj(null, 1));
                if (radioButtonFollowers.isChecked())
                    memberObj.getAccessibilities().add(new ManagerAccessibilityObj(null, 3));
                if (radioButtonPrivate.isChecked())
                    memberObj.getAccessibilities().add(new ManagerAccessibilityObj(null, 2));


                dialog.dismiss();
                listener.onAddManger(memberObj);
            }
        });

        buttonEditManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                    return;
                } else {
                    myLastClickTime = SystemClock.elapsedRealtime();
                }
                // Same rebuild as the add handler; only the callback differs.
                memberObj.getAccessibilities().clear();

                if (radioButtonPublic.isChecked())
                    memberObj.getAccessibilities().add(new ManagerAccessibilityObj(null, 1));
                if (radioButtonFollowers.isChecked())
                    memberObj.getAccessibilities().add(new ManagerAccessibilityObj(null, 3));
                if (radioButtonPrivate.isChecked())
                    memberObj.getAccessibilities().add(new ManagerAccessibilityObj(null, 2));

                dialog.dismiss();
                listener.onEditManager(memberObj);
            }
        });

        buttonRemoveManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                    return;
                } else {
                    myLastClickTime = SystemClock.elapsedRealtime();
                }
                // The member is passed on unchanged and the checkboxes are ignored.
                dialog.dismiss();
                listener.onRemoveManager(memberObj);
            }
        });

        buttonPublic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row flips only its own button, so the three act as independent checkboxes
                // and any combination, including none, can be chosen.
                radioButtonPublic.setChecked(!radioButtonPublic.isChecked());
            }
        });
        buttonFollowers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioButtonFollowers.setChecked(!radioButtonFollowers.isChecked());
            }
        });
        buttonPrivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioButtonPrivate.setChecked(!radioButtonPrivate.isChecked());
            }
        });

    }


    /**
     * Callbacks for one showing. Each action button dismisses the dialog and then calls one of the
     * first four methods. onDismiss runs on every dismissal, including the back press that
     * setCancelable(true) allows.
     */
    public interface OnDismissCallBack {
        abstract void onAddManger(MemberObj memberObj);

        abstract void onEditManager(MemberObj memberObj);

        abstract void onRemoveManager(MemberObj memberObj);

        abstract void cancel();

        abstract void onDismiss();

    }
}

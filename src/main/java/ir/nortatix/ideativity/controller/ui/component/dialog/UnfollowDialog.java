/*
 * Shows a single shared, cancelable dialog asking whether to unfollow a member, with the member's
 * banner, avatar and account id. showDialog stores the context, member and listener, sizes the
 * window to a share of the screen width, binds six views, shows the dialog and then calls
 * prepareView. prepareView sets the header height from the dialog width, wires the buttons, and
 * loads the images and text through bindView. Both buttons dismiss the dialog and then report
 * unfollow or cancel, and every dismissal reports onDismiss and releases the bindings and stored
 * objects.
 */
package ir.nortatix.ideativity.controller.ui.component.dialog;

import android.annotation.SuppressLint;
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
import ir.nortatix.ideativity.model.baseObject.MemberObj;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.constant.AppConstants;

import java.util.Objects;

public class UnfollowDialog {
    Context context;
    Dialog dialog;
    MemberObj memberObj;
    OnDismissCallBack listener;
    Unbinder unbinder;
    /**
     * The one instance every caller gets; a new showDialog replaces the fields of any dialog still
     * open.
     */
    private static UnfollowDialog ourInstance = new UnfollowDialog();
    @BindView(R.id.buttonUnfollow)
    MaterialRippleLayout buttonUnfollow;
    @BindView(R.id.buttonCancel)
    MaterialRippleLayout buttonCancel;

    @BindView(R.id.imageHeaderMember)
    RoundedImageView imageHeaderMember;
    @BindView(R.id.imageAvatarMember)
    RoundedImageView imageAvatarMember;
    @BindView(R.id.textUserNameMember)
    TextView textUserNameMember;
    @BindView(R.id.layoutHeader)
    RelativeLayout layoutHeader;

    public static UnfollowDialog getInstance() {
        return ourInstance;
    }

    /**
     * One debounce timestamp for both buttons, kept across shows because the instance is static.
     */
    long myLastClickTime = 0;
    int dialogWidth;

    public void showDialog(final Context context, final MemberObj memberObj, OnDismissCallBack listener) {

        final View view = View.inflate(context, R.layout.dialog_unfollow, null);
        this.context = context;
        // These must be set before prepareView, because bindView reads context and memberObj.
        this.memberObj = memberObj;
        this.listener = listener;
        dialog = new Dialog(context);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(view);

        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Integer math, multiplying first: 1080 px at 80 percent gives 864.
        dialogWidth = (MyApplication.getInstance().getScreenWidth() * AppConstants.DIALOG_WIDTH_PERCENT) / 100;

        dialog.getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The Unbinder is kept so the dismiss handler can null all six bound views in one call.
        unbinder = ButterKnife.bind(this, view);
        dialog.show();

        // The callback uses the captured showDialog parameter, so it survives the field reset
        // below. The identity check keeps a late dismissal of an older dialog from unbinding a
        // newer one.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                listener.onDismiss();
                if (dialog == dialogInterface) {
                    unbinder.unbind();
                    dialog = null;
                    UnfollowDialog.this.context = null;
                    UnfollowDialog.this.memberObj = null;
                    UnfollowDialog.this.listener = null;
                }
            }
        });

        prepareView();
    }

    @SuppressLint("CheckResult")
    private void prepareView() {

        // The header keeps a fixed aspect ratio against the dialog width; for example, 864 with a
        // ratio of 3 gives 288, and the cast drops any fraction.
        int height = (int) (dialogWidth / AppConstants.HEADER_RATIO);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        layoutHeader.setLayoutParams(params);
        initializeView();

        bindView();
    }

    private void bindView() {
        // Banner options: skip the memory cache but allow the disk cache, and show the image
        // without animation or transformation. The same solid placeholder color is used while
        // loading and when loading fails.
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .skipMemoryCache(true)
                .dontAnimate()
                .dontTransform()
                .priority(Priority.IMMEDIATE)
                .encodeFormat(Bitmap.CompressFormat.PNG)
                .format(DecodeFormat.DEFAULT)
                .placeholder(new ColorDrawable(ContextCompat.getColor(context, R.color.place_holder_user_header)))
                .error(new ColorDrawable(ContextCompat.getColor(context, R.color.place_holder_user_header)));


        // The avatar uses the app-wide avatar options from MyApplication rather than the banner
        // options above.
        GlideApp
                .with(context)
                .load(memberObj.getProfileImageThumbUrl())
                .apply(MyApplication.getInstance().getUserAvatarPlaceHolder())
                .into(imageAvatarMember);


        GlideApp
                .with(context)
                .load(memberObj.getBannerImgUrl())
                .apply(requestOptions)
                .into(imageHeaderMember);

        textUserNameMember.setText(memberObj.getAccountId());
    }

    private void initializeView() {
        buttonUnfollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A true result from AppUtility's check against the stored time ignores the click;
                // otherwise the time is stored for the next click on either button.
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                    return;
                }
                myLastClickTime = SystemClock.elapsedRealtime();

                // The listener field is read after dismiss(), in the same click handler.
                dialog.dismiss();

                listener.unfollow();


            }
        });

        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                    return;
                }
                myLastClickTime = SystemClock.elapsedRealtime();
                dialog.dismiss();
                listener.cancel();
            }
        });

    }


    /**
     * onDismiss runs on every dismissal, including a back press or an outside touch, since the
     * dialog is cancelable. unfollow and cancel come only from their buttons, so closing by back
     * press reports onDismiss alone.
     */
    public interface OnDismissCallBack {
        void onDismiss();

        void unfollow();

        void cancel();

    }
}

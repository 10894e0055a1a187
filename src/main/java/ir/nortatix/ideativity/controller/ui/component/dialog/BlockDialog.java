/*
 * Shows a popup about another member with their banner, avatar and account id, plus post, message
 * and member block buttons and a cancel button. showDialog inflates the layout, sizes the window
 * from the screen width, binds and shows the dialog, and then fills it. The fill sets the header
 * height, picks each label from the member's block flags and attaches the click handlers. Each
 * button dismisses the dialog and reports its choice to the caller, which makes the change itself.
 */
package ir.nortatix.ideativity.controller.ui.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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

/**
 * Singleton: the one shared instance holds the context, member, listener and dialog of the latest
 * showDialog call until that dialog closes. Each call overwrites them, so there is one live block
 * dialog at a time.
 */
public class BlockDialog {

    //listener
    OnDismissCallBack listener;
    //dialog
    Dialog dialog;
    /**
     * Computed in showDialog before prepareView runs, because prepareView derives the header
     * height from it.
     */
    int dialogWidth;

    //Context
    Context context;

    //Variable
    MemberObj memberObj;
    /**
     * The Unbinder of the latest bind, released only when the dialog it belongs to is dismissed.
     */
    Unbinder unbinder;
    private static BlockDialog ourInstance = new BlockDialog();
    //Last click time
    long myLastClickTime = 0L;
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
    @BindView(R.id.buttonBlockPost)
    MaterialRippleLayout buttonBlockPost;
    @BindView(R.id.buttonBlockMessage)
    MaterialRippleLayout buttonBlockMessage;
    @BindView(R.id.buttonBlockMember)
    MaterialRippleLayout buttonBlockMember;
    @BindView(R.id.buttonCancel)
    MaterialRippleLayout buttonCancel;
    @BindView(R.id.textBlockPost)
    TextView textBlockPost;
    @BindView(R.id.textBlockMessage)
    TextView textBlockMessage;
    @BindView(R.id.textBlockMember)
    TextView textBlockMember;

    //singleton instance
    public static BlockDialog getInstance() {
        return ourInstance;
    }

    /**
     * Show dialog method
     **/
    public void showDialog(Context context, MemberObj memberObj, OnDismissCallBack listener) {
        //inflate dialog view
        View view = View.inflate(context, R.layout.dialog_block, null);

        //Initialize value
        this.context = context;
        this.memberObj = memberObj;
        // The field serves the click handlers; the dismiss lambda below uses the parameter
        // instead.
        this.listener = listener;

        //Initialize dialog
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(view);
        // Colour 0 is fully transparent, so the window draws no frame of its own behind the
        // layout.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(
                new ColorDrawable(0));

        //Initialize dialog size
        dialogWidth = MyApplication.getInstance().getScreenWidth() * AppConstants.DIALOG_WIDTH_PERCENT / 100;
        // Width is screen width times DIALOG_WIDTH_PERCENT divided by 100 in integer math,
        // multiplied first so the percentage is not truncated to zero. A 1080-pixel screen and a
        // value of 90 give 972.
        dialog.getWindow().setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT);

        //Bind butter knife
        unbinder = ButterKnife.bind(this, view);

        //Show dialog
        dialog.show();
        dialog.setOnDismissListener(dialogInterface -> {
            // listener here is the showDialog parameter the lambda captured, not the field. Every
            // dismissed dialog, even one replaced by a later call, therefore notifies the listener
            // it was shown with, and does so before the identity check.
            listener.onDismiss();
            // Only the current dialog clears shared state. If a second showDialog replaced dialog,
            // dismissing the first must not unbind or null the views and data the second is using.
            if (dialog == dialogInterface) {
                unbinder.unbind();
                dialog = null;
                this.context = null;
                this.memberObj = null;
                this.listener = null;
            }
        });

        //Do view preparation
        prepareView();


    }

    /**
     * Do view preparation
     **/
    private void prepareView() {

        //variable define
        int height = (int) (dialogWidth / AppConstants.HEADER_RATIO);

        //Header layout params
        LinearLayout.LayoutParams paramsRL = new
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        // Header height follows the width: a width of 972 and a HEADER_RATIO of 3 would give 324
        // pixels.
        layoutHeader.setLayoutParams(paramsRL);

        // Each label follows the member's current flag; for example, a true getBlockPost() selects
        // show_posts_of_this_user. The callback a tap fires is the same either way, so the caller
        // decides what it changes.
        if (memberObj.getBlockPost())
            textBlockPost.setText(R.string.show_posts_of_this_user);
        else
            textBlockPost.setText(R.string.don_t_show_posts_of_this_user);
        if (memberObj.getBlockMessage())
            textBlockMessage.setText(R.string.receive_message_from_this_user);
        else
            textBlockMessage.setText(R.string.don_t_receive_message_from_this_user);

        if (memberObj.getBlockMember())
            textBlockMember.setText(R.string.unblock);
        else
            textBlockMember.setText(R.string.block_without_dots);

        //initialize view
        initializeView();

        //Set content to view
        bindView();

    }

    /**
     * Set content to view
     **/
    private void bindView() {
        // Banner options skip the memory cache, transforms and animation, load at immediate
        // priority, encode PNG for the disk cache and show the header colour while loading and on
        // failure.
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

        //Set data to layout
        GlideApp.with(context)
                .load(memberObj.getProfileImageThumbUrl())
                .apply(MyApplication.getInstance().getUserAvatarPlaceHolder())
                .into(imageAvatarMember);

        GlideApp.with(context)
                .load(memberObj.getBannerImgUrl())
                .apply(requestOptions)
                .into(imageHeaderMember);

        textUserNameMember.setText(memberObj.getAccountId());
    }

    /**
     * initialize view and its listener
     **/
    private void initializeView() {
        //button buttonBlockMember listener
        buttonBlockMember.setOnClickListener(new View.OnClickListener() {
            // myLastClickTime lives on the shared instance, is used by all four buttons and is
            // never reset, so a tap soon after one in an earlier block dialog can be ignored.
            @Override
            public void onClick(View v) {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                else
                    myLastClickTime = SystemClock.elapsedRealtime();
                // Dialog sends its dismiss callback through a posted message, so the listener
                // field is still set when the next line calls it. The caller gets blockMember
                // first, then onDismiss.
                dialog.dismiss();
                //notify caller
                listener.blockMember();

            }
        });

        //button buttonBlockMessage listener
        buttonBlockMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                else
                    myLastClickTime = SystemClock.elapsedRealtime();
                dialog.dismiss();
                //notify caller
                listener.blockMessage();

            }
        });

        //button buttonBlockPost listener
        buttonBlockPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                else
                    myLastClickTime = SystemClock.elapsedRealtime();
                dialog.dismiss();
                //notify caller
                listener.blockPost();

            }
        });

        //button buttonCancel listener
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                else
                    myLastClickTime = SystemClock.elapsedRealtime();
                // Cancel keeps the same order: cancel, then onDismiss. Back-press or an outside
                // touch, allowed by setCancelable(true), gives only onDismiss.
                dialog.dismiss();
                //notify caller
                listener.cancel();

            }
        });

    }

    /**
     * block operations and dismiss listener
     **/
    public interface OnDismissCallBack {
        void blockPost();

        void blockMessage();

        void blockMember();

        void cancel();

        /**
         * Called on every dismissal, after any button callback.
         */
        void onDismiss();
    }

}

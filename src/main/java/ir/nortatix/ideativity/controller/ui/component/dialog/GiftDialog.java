/*
 * Shows a non-cancelable dialog with the registration gift count, and posts the
 * see-registration-gift request when its button is tapped. showDialog inflates and sizes the
 * dialog and binds the views through ButterKnife, then wires the button, so binding has to come
 * before prepareView. A response closes the dialog and calls the caller's onDismiss. An error goes
 * to ErrorUtility with a retry that posts again. All of this state lives in fields of the one
 * instance, and the dismiss listener clears those fields.
 */
package ir.nortatix.ideativity.controller.ui.component.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIPostSeeRegistrationGiftResponse;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;
import ir.nortatix.ideativity.utility.constant.AppConstants;
import ir.nortatix.ideativity.utility.constant.ServerConstants;

import java.util.Objects;

public class GiftDialog {

    /**
     * One instance serves every call, so each showDialog overwrites the context, activity,
     * listener and bound views of the previous one. They are released when the dialog closes.
     */
    private static GiftDialog ourInstance = new GiftDialog();

    public static GiftDialog getInstance() {
        return ourInstance;
    }

    Context context;
    /**
     * Handed to ErrorUtility when the request fails, so it has to stay set until a result arrives.
     */
    Activity activity;
    Dialog dialog;
    int dialogWidth;
    OnDismissCallBack listener;
    /**
     * Elapsed-realtime of the last accepted tap, starting at 0; it is passed to the click-time
     * check so repeated taps can be dropped.
     */
    long myLastClickTime = 0;

    @BindView(R.id.textDapitCount)
    TextView textDapitCount;
    @BindView(R.id.buttonGotIt)
    MaterialRippleLayout buttonGotIt;

    /**
     * The caller's listener gets onDismiss only after a successful response; with
     * setCancelable(false), back and outside taps don't close the dialog, so the button is the
     * only way out.
     */
    public void showDialog(Context context, Activity activity, OnDismissCallBack listener) {
        View view = View.inflate(context, R.layout.dialog_gift, null);
        this.activity = activity;
        this.context = context;
        this.listener = listener;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(view);
        // requireNonNull throws a NullPointerException if the dialog has no window; the
        // transparent drawable replaces the default window background, so only the inflated layout
        // is drawn.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The width is a percentage of the screen width, multiplied before dividing so integer
        // division loses less. For example, a 1080-pixel screen at 90 percent gives 1080 * 90 /
        // 100 = 972 pixels; the height follows the content.
        dialogWidth = MyApplication.getInstance().getScreenWidth() * AppConstants.DIALOG_WIDTH_PERCENT / 100;
        dialog.getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Fills textDapitCount and buttonGotIt from the inflated view, which prepareView reads, so
        // this call must stay before it; the returned Unbinder is not kept, and the dismiss
        // listener nulls the fields instead.
        ButterKnife.bind(this, view);
        dialog.show();
        // Runs for any dismissal, but clears state only when the closing dialog is still the
        // current one, so an older dialog closing after a newer showDialog leaves the newer
        // dialog's fields alone.
        dialog.setOnDismissListener(dialogInterface -> {
            if (dialog == dialogInterface) {
                dialog = null;
                this.context = null;
                this.activity = null;
                this.listener = null;
                textDapitCount = null;
                buttonGotIt = null;
            }
        });
        prepareView();

    }


    private void prepareView() {
        // The count shown comes from a constant, not from any server response.
        textDapitCount.setText(String.valueOf(ServerConstants.REGISTRATION_GIFT_DAPIT));
        initializeView();
    }

    private void initializeView() {
        buttonGotIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the click-time check returns true the tap is dropped; otherwise the time is
                // stored before the request, so a second quick tap is rejected before a second
                // request starts.
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                postSeeRegistrationGift();
            }
        });
    }

    public interface OnDismissCallBack {
        void onDismiss();
    }

    /**
     * Public and re-entered by the retry callback; each call subscribes anew and acts on whatever
     * dialog the fields hold when its own result arrives.
     */
    public void postSeeRegistrationGift() {
        // The request runs on the IO scheduler and its results come back on the main thread, where
        // dismissing the dialog is allowed.
        APIClient.getInstance().postSeeRegistrationGift()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIPostSeeRegistrationGiftResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Post see registration gift subscribed");
                        // The subscription is passed to APIClient rather than kept by this dialog.
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(APIPostSeeRegistrationGiftResponse apiPostSeeRegistrationGiftResponse) {
                        Log.i("ServerRequest", " Post see registration gift responded");
                        // A late response from an earlier tap finds the dialog already closed and
                        // released, and the listener already told.
                        if (dialog == null) return;
                        // Android delivers the dismiss callback through a posted message, so the
                        // listener field that callback clears is still set when it is read on the
                        // next line.
                        dialog.dismiss();
                        listener.onDismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Post see registration gift error: " + e);
                        // Nothing is left to retry once the dialog has closed and been released.
                        if (dialog == null) return;
                        // The retry callback posts the whole request again, and that request
                        // checks dialog again when its own result arrives.
                        new ErrorUtility(activity, e, null, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                postSeeRegistrationGift();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Post see registration gift completed");
                    }
                });
    }
}

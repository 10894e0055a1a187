/*
 * Asks the user to confirm logout; on confirm it revokes the refresh token on the server, clears
 * stored preferences and restarts at the authentication screen. The logout button closes the
 * dialog and calls revokeToken, which shows this class's own loading overlay and posts the
 * request. Success and failure end the same way, so the user is logged out locally even when the
 * server call fails. The cancel button only closes the dialog. Context, fragment, dialog and
 * buttons are fields of the one instance.
 */
package ir.nortatix.ideativity.controller.ui.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.activity.AuthenticationActivity;
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIPostRevokeTokenRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostRevokeTokenResponse;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.constant.AppConstants;
import ir.nortatix.ideativity.utility.sharedPreference.GetSharedPreference;

import java.util.Objects;

public class LogOutDialog {

    private static LogOutDialog ourInstance = new LogOutDialog();

    public static LogOutDialog getInstance() {
        return ourInstance;
    }

    Context context;
    Dialog dialog;
    /**
     * Starts the authentication activity once the request finishes, so it has to outlive the
     * closed dialog during a logout.
     */
    Fragment fragment;
    int dialogWidth;
    /**
     * A separate LoadingDialog from LoadingDialog.getInstance(), so showing or dismissing this
     * overlay leaves the shared one alone, and the dismiss listener checks only this one.
     */
    LoadingDialog loadingDialog = new LoadingDialog();
    long myLastClickTime = 0;

    @BindView(R.id.buttonLogOut)
    MaterialRippleLayout buttonLogOut;
    @BindView(R.id.buttonCancel)
    MaterialRippleLayout buttonCancel;

    public void showDialog(Context context, Fragment fragment) {
        View view = View.inflate(context, R.layout.dialog_log_out, null);
        this.fragment = fragment;
        this.context = context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(view);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Percent of screen width, multiplied before dividing to limit integer rounding.
        dialogWidth = MyApplication.getInstance().getScreenWidth() * AppConstants.DIALOG_WIDTH_PERCENT / 100;
        dialog.getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Binding must come before prepareView, which sets click listeners on both bound buttons.
        ButterKnife.bind(this, view);
        dialog.show();
        // A logout that is running (its loading overlay showing) still needs the fragment to open
        // the login screen, so the references are released only when the dialog closes otherwise.
        dialog.setOnDismissListener(dialogInterface -> {
            // Comparing the closing dialog with the field keeps an older dialog from clearing a
            // newer one's state.
            if (dialog == dialogInterface && !loadingDialog.isShow()) {
                dialog = null;
                this.context = null;
                this.fragment = null;
                buttonLogOut = null;
                buttonCancel = null;
            }
        });
        prepareView();
    }

    private void prepareView() {
        initializeView();
    }

    private void initializeView() {
        buttonLogOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons share the tap time, so a tap on either is dropped right after a tap
                // on the other.
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                // dismiss posts its callback, and revokeToken shows the loading overlay before
                // that callback runs, so the dismiss listener sees a logout in progress and keeps
                // the fragment.
                dialog.dismiss();
                revokeToken();
            }
        });

        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                dialog.dismiss();
            }
        });
    }

    /**
     * Reads context and fragment from the fields set by showDialog; the dialog itself is already
     * closing when this runs.
     */
    public void revokeToken() {
        // Skipping this when the overlay is already up keeps the overlay's single dialog field
        // from being replaced while the first dialog is still on screen.
        if (!loadingDialog.isShow()) loadingDialog.showDialog(context);
        // The refresh token is read through the application context, not the dialog's context.
        String refreshToken = GetSharedPreference.getInstance().getRefreshToken(MyApplication.getInstance().getApplicationContext());
        APIClient.getInstance().postRevokeToken(new APIPostRevokeTokenRequest(refreshToken))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIPostRevokeTokenResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Post Revoke Token subscribed");
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(APIPostRevokeTokenResponse apiPostRevokeTokenResponse) {
                        Log.i("ServerRequest", " Post Revoke Token responded");
                        loadingDialog.dismissDialog();
                        AppUtility.getInstance().clearSharedPreference();
                        Intent i = new Intent(MainActivity.instance(), AuthenticationActivity.class);
                        // NEW_TASK with CLEAR_TASK ends every activity in the task and makes
                        // authentication its only one, so back can't return to the signed-in
                        // screens.
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        fragment.startActivity(i);
                        // Drops MainActivity's static reference after the restart has been
                        // requested.
                        MainActivity.mainActivity = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure takes the same path as success: the overlay closes, preferences
                        // are cleared and the authentication screen opens.
                        Log.e("ServerRequest", " Post Revoke Token error: " + e);
                        loadingDialog.dismissDialog();
                        AppUtility.getInstance().clearSharedPreference();
                        Intent i = new Intent(MainActivity.instance(), AuthenticationActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        fragment.startActivity(i);
                        MainActivity.mainActivity = null;
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Post Revoke Token completed");
                    }
                });
    }
}

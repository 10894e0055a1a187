/*
 * Turns a failed request's Throwable into feedback for the user: a snack bar on the given activity
 * and anchor view, or a token refresh on HTTP 401. The constructor runs handleError at once, so
 * creating an instance is enough to handle an error. handleError takes the status and body from a
 * retrofit HttpException, treats any other throwable as a network problem, and then dispatches on
 * the code. refreshToken then either stores new tokens and calls the listener's onTryAgain, or
 * sends the user to AuthenticationActivity.
 */
package ir.nortatix.ideativity.utility;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.activity.AuthenticationActivity;
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIPostRefreshTokenRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostRefreshTokenResponse;
import ir.nortatix.ideativity.utility.constant.AppConstants;
import ir.nortatix.ideativity.utility.sharedPreference.GetSharedPreference;
import ir.nortatix.ideativity.utility.sharedPreference.SharedPreference;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

public class ErrorUtility {
    private static final String RESPONSE_CODE_KEY = "status";
    /**
     * The JSON key read from 400 error bodies for the text shown in the snack bar.
     */
    private static final String RESPONSE_MESSAGE_KEY = "message";

    private static final int TOKEN_ERROR = 401;

    private static final int BAD_ERROR = 400;
    private static final int SERVER_ERROR = 500;
    private static final int BAD_GETAWAY = 502;
    /**
     * Not an HTTP status. It marks any throwable that is not an HttpException and cannot clash
     * with a real response code.
     */
    private static final int INTERNET_ERROR = 1400;
    Throwable throwable;
    Activity activity;
    View anchorView;
    CustomSnackBar.onClickSnackListener onClickSnackListener;

    /**
     * Holds the HTTP status despite its name. It stays 0 on a fresh instance if reading the error
     * body fails, and 0 matches no case in the switch.
     */
    int requestCode;
    String message;
    JSONObject jsonObject;
    public ErrorUtility(Activity activity, Throwable throwable, View anchorView, CustomSnackBar.onClickSnackListener onClickSnackListener) {
        this.throwable = throwable;
        this.activity = activity;
        this.anchorView = anchorView;
        this.onClickSnackListener = onClickSnackListener;

        handleError(throwable);
    }

    public void handleError(Throwable e) {

        String encodedString = null;
        if (e instanceof HttpException) {

            try {
                // The body is read before the code. An IOException here shows the generic message
                // at once, and requestCode keeps its earlier value.
                encodedString = ((HttpException) e).response().errorBody().string();
                requestCode = ((HttpException) e).code();
            } catch (IOException e1) {
                e1.printStackTrace();
                String errorMessage = activity.getResources().getString(R.string.something_is_wrong_please_try_again);
                CustomSnackBar.getInstance().showSnack(activity, AppConstants.SnackBarTypes.ERROR_TYPE, true, true, anchorView, errorMessage, null, onClickSnackListener);

            }
            // Only 400 responses supply the text shown. An empty body, or one without a "message"
            // string, falls back to the generic text.
            if (requestCode == BAD_ERROR) {
                if (encodedString != null && encodedString.length() > 0) {
                    try {
                        jsonObject = new JSONObject(encodedString);

                        message = jsonObject.getString(RESPONSE_MESSAGE_KEY);

                    } catch (JSONException e1) {
                        e1.printStackTrace();
                        message = activity.getResources().getString(R.string.something_is_wrong_please_try_again);

                    }
                } else {
                    message = activity.getResources().getString(R.string.something_is_wrong_please_try_again);
                }
            }
        } else {
            requestCode = INTERNET_ERROR;
        }
        // Codes without a case, such as 403 or 404, show nothing.
        switch (requestCode) {
            case BAD_ERROR:
                CustomSnackBar.getInstance().showSnack(activity, AppConstants.SnackBarTypes.ERROR_TYPE, true, true, anchorView, message, null, onClickSnackListener);
                break;
            case SERVER_ERROR:
            case BAD_GETAWAY:
                String errorMessage = activity.getResources().getString(R.string.something_is_wrong_please_try_again);
                CustomSnackBar.getInstance().showSnack(activity, AppConstants.SnackBarTypes.ERROR_TYPE, true, true, anchorView, errorMessage, null, onClickSnackListener);
                break;
            case INTERNET_ERROR:
                String networkErrorMessage = activity.getResources().getString(R.string.please_check_your_network_connection_and_try_again);
                CustomSnackBar.getInstance().showSnack(activity, AppConstants.SnackBarTypes.ERROR_TYPE, true, true, anchorView, networkErrorMessage, null, onClickSnackListener);
                break;
            // A 401 shows no snack bar; the listener is called only after a successful refresh.
            case TOKEN_ERROR:
                refreshToken();
                break;
        }
    }

    public void refreshToken() {
        // Sends the stored refresh token. The request runs on the io scheduler and results arrive
        // on the main thread, so the callbacks can start activities and touch views.
        APIClient.getInstance().postRefreshToken(new APIPostRefreshTokenRequest(GetSharedPreference.getInstance().getRefreshToken(MyApplication.getInstance().getApplicationContext())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIPostRefreshTokenResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Post Refresh Token subscribed");
                        // Passes the subscription to APIClient through setDisposable.
                        APIClient.getInstance().setDisposable(d);

                    }

                    @Override
                    public void onNext(APIPostRefreshTokenResponse value) {
                        Log.i("ServerRequest", " Post Refresh Token responded");
                        // Both the new JWT and the new refresh token are saved before onTryAgain,
                        // so a retried request sees the fresh values.
                        SharedPreference.getInstance().setUpToken(MyApplication.getInstance().getAppContext(), value.getResult().getJwtToken());
                        SharedPreference.getInstance().setUpRefreshToken(MyApplication.getInstance().getAppContext(), value.getResult().getRefreshToken());
                        onClickSnackListener.onTryAgain();
                        // The socket is recreated only while a MainActivity instance exists.
                        if (MainActivity.instance() != null) {
                            MainActivity.instance().createSocketConnection();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Post Refresh Token error: " + e);
                        // A failed refresh ends the session: it calls clearSharedPreference, then
                        // starts AuthenticationActivity with NEW_TASK and CLEAR_TASK. This removes
                        // the existing task's activities, so Back cannot return to them.
                        AppUtility.getInstance().clearSharedPreference();
                        Intent intent = new Intent(activity, AuthenticationActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activity.startActivity(intent);
                        // Drops the static MainActivity reference, since that activity's task has
                        // just been cleared.
                        MainActivity.mainActivity = null;
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Post Refresh Token completed");
                    }
                });
    }
}

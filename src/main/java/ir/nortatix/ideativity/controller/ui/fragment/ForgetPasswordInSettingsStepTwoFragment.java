/*
 * Second step of a password reset, shown from settings. It displays the mobile number from the
 * first step, takes a four-digit code in a PinView and sends it for verification, then navigates
 * to step three on success. While the code is awaited, a two-minute countdown runs in textTime.
 * When the countdown ends, tapping the text requests a new code and restarts it. Verification
 * starts when the fourth digit is typed or when the toolbar continue button is pressed, and
 * isRequested blocks another request while one is pending or after one has succeeded. The entered
 * code reaches the request through the static verificationCode field.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.chaos.view.PinView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.activity.ForgetPasswordActivity;
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.component.dialog.LoadingDialog;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIPostVerificationCodeForgetPasswordInSettingsResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostVerifyMobileForgetPasswordInSettingsRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostVerifyMobileForgetPasswordInSettingsResponse;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;

import java.util.Objects;

public class ForgetPasswordInSettingsStepTwoFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * The views below are assigned by ButterKnife.bind in onCreateView and can be used only after
     * that call.
     */
    @BindView(R.id.buttonBackToolbar)
    MaterialRippleLayout buttonBackToolbar;
    @BindView(R.id.layoutTextTitle)
    LinearLayout layoutTextTitle;
    @BindView(R.id.textTitleToolbar)
    TextView textTitleToolbar;
    @BindView(R.id.buttonTextToolbar)
    LinearLayout buttonTextToolbar;
    @BindView(R.id.textButtonRightToolbar)
    TextView textButtonRightToolbar;

    @BindView(R.id.textPhoneNumber)
    TextView textPhoneNumber;
    @BindView(R.id.inputVerificationCode)
    PinView inputVerificationCode;
    @BindView(R.id.textTime)
    TextView textTime;

    /**
     * Built by prepareCountdown. The display is driven by the minute and second fields, not by the
     * timer's own remaining time, so those fields must be set back to 2:00 before every start.
     */
    CountDownTimer mCountDownTimer;
    /**
     * Set only by onFinish and cleared when a resend is tapped; it gates the resend tap and stops
     * onResume from restarting a countdown that has ended.
     */
    boolean isTimerFinished = false;


    /**
     * The time shown by the countdown; onTick decrements second first, so from 2:00 the first tick
     * shows 1:59.
     */
    int minute = 2;
    int second = 0;
    /**
     * True from the start of postVerifyMobile until that request fails; while it is set, neither
     * the text watcher nor the continue button sends another verification.
     */
    boolean isRequested = false;

    /**
     * Static, so it outlives this instance; written by the text watcher and checkValidationCode,
     * and read by postVerifyMobile, including on retry.
     */
    public static String verificationCode;

    /**
     * Elapsed-realtime of the last accepted tap, shared by the back, continue and resend handlers,
     * so a recent tap on any of them also suppresses the others.
     */
    long myLastClickTime = 0;
    LoadingDialog loadingDialog = new LoadingDialog();

    private String mParam1;
    private String mParam2;

    public ForgetPasswordInSettingsStepTwoFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ForgetPasswordInSettingsStepTwoFragment.
     */
    public static ForgetPasswordInSettingsStepTwoFragment newInstance(String param1, String param2) {
        ForgetPasswordInSettingsStepTwoFragment fragment = new ForgetPasswordInSettingsStepTwoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_forget_password_in_settings_step_two, container, false);
        // Binding must happen here because onViewCreated then calls prepareToolbar and
        // prepareView, which use the bound views.
        ButterKnife.bind(this, view);

        return view;
    }

    private void prepareToolbar() {

        initializeToolbar();
        buttonBackToolbar.setVisibility(View.VISIBLE);
        layoutTextTitle.setVisibility(View.VISIBLE);
        buttonTextToolbar.setVisibility(View.VISIBLE);
        textTitleToolbar.setText(R.string.forget_password);
        textButtonRightToolbar.setText(R.string.continue_text);

    }

    /**
     * Starts a fresh countdown and wires automatic verification; called once per view from
     * onViewCreated.
     */
    private void prepareView() {
        initializeView();
        // Must run before mCountDownTimer.start below, because this is where the timer is created.
        prepareCountdown();
        second = 0;
        minute = 2;
        isRequested = false;
        mCountDownTimer.start();

        textPhoneNumber.setText(ForgetPasswordInSettingsStepOneFragment.mobile);
        inputVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Verify automatically once all four digits are entered
                if (inputVerificationCode.getText().toString().length() == 4) {
                    verificationCode = inputVerificationCode.getText().toString();

                    AppUtility.hideSoftKeyboard(MainActivity.instance());
                    // After a failed request, onError clears isRequested, so typing the fourth
                    // digit again retries; after a pending or successful request nothing is sent.
                    if (!isRequested) {
                        postVerifyMobile();
                    }


                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    private void initializeToolbar() {
        buttonBackToolbar.setOnClickListener(view -> {

            // Returns early when checkLastClickTimeStatus reports true for the last recorded tap;
            // otherwise the tap time is recorded before acting.
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            }
            myLastClickTime = SystemClock.elapsedRealtime();

            // Back is handed to the hosting ForgetPasswordActivity through its static instance.
            ForgetPasswordActivity.instance().onBackPressed();
        });

        buttonTextToolbar.setOnClickListener(view -> {

            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            }
            myLastClickTime = SystemClock.elapsedRealtime();

            // A code shorter than four digits fails validation, which also clears the input and
            // paints it in error colours.
            if (checkValidationCode()) {
                if(!isRequested) {
                    postVerifyMobile();
                }
            }


        });


    }

    private void initializeView() {

        textTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                    return;
                }
                myLastClickTime = SystemClock.elapsedRealtime();
                // Taps do nothing while the countdown runs. Once it has finished and the text
                // reads send_again, a tap resets the colour and the time, restarts the timer and
                // requests a new code.
                if (isTimerFinished) {
                    isTimerFinished = false;
                    textTime.setTextColor(getResources().getColor(R.color.textView_text_number_pin));
                    // Reset before start because onTick counts down from these fields.
                    second = 0;
                    minute = 2;
                    mCountDownTimer.start();
                    // Leaves isRequested untouched, so a pending or successful verification still
                    // blocks another one.
                    postGetVerificationCode();

                }
            }
        });


    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prepareToolbar();
        prepareView();
    }

    public void prepareCountdown() {
        // Runs for 121,000 ms with a tick every 1,000 ms, one second more than the two minutes
        // displayed; the shown time comes from the minute and second fields, not from
        // millisUntilFinished.
        mCountDownTimer = new CountDownTimer(2 * 60 * 1000 + 1000, 1000) {

            public void onTick(long millisUntilFinished) {
                second--;

                // Borrows a minute when seconds drop below zero: 2:00 becomes 1:59, and 1:00
                // becomes 0:59.
                if (second == -1) {
                    minute--;
                    second = 59;
                }

                String textSecond, textMinute;
                // Pads seconds to two digits, so 1:05 is shown rather than 1:5; minutes are not
                // padded.
                if (second < 10) {
                    textSecond = "0" + second;

                } else {
                    textSecond = String.valueOf(second);
                }

                textMinute = String.valueOf(minute);
                // The colour is set again on every tick because onFinish switches it to the
                // selectable colour.
                textTime.setTextColor(getResources().getColor(R.color.textView_text_number_pin));
                textTime.setText(textMinute + ":" + textSecond);
            }

            public void onFinish() {
                textTime.setTextColor(getResources().getColor(R.color.textView_Selectable));
                textTime.setText(R.string.send_again);
                // Enables the resend tap in initializeView and stops onResume from restarting the
                // countdown.
                isTimerFinished = true;
            }

        };
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops ticks from writing to textTime while the fragment is not in the foreground.
        // onResume restarts an unfinished countdown from 2:00.
        mCountDownTimer.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // An unfinished countdown restarts from 2:00 rather than continuing, and a finished one
        // keeps showing send_again. This also runs right after the view is created, so the
        // countdown that prepareView started is cancelled and started again.
        if (!isTimerFinished) {
            mCountDownTimer.cancel();
            second = 0;
            minute = 2;
            mCountDownTimer.start();
        }
    }

    /**
     * Sends verificationCode to the server; isRequested is set before anything else so that
     * repeated triggers are blocked at once.
     */
    public void postVerifyMobile() {
        isRequested = true;

        // The dialog opens only if it is not already showing, so a retry or a resend that overlaps
        // this call does not open a second one.
        if (!loadingDialog.isShow()) {
            loadingDialog.showDialog(getContext());
        }
        APIPostVerifyMobileForgetPasswordInSettingsRequest request = new APIPostVerifyMobileForgetPasswordInSettingsRequest(verificationCode);

        // The request runs on the io scheduler and results arrive on the main thread, where the
        // views and navigation are touched.
        APIClient.getInstance().postVerifyMobile(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIPostVerifyMobileForgetPasswordInSettingsResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Post Verify Mobile subscribed");
                        // The subscription is handed to APIClient instead of being kept in this
                        // fragment.
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(APIPostVerifyMobileForgetPasswordInSettingsResponse apiPostVerifyMobileForgetPasswordInSettingsResponse) {
                        Log.i("ServerRequest", " Post Verify Mobile responded");
                        loadingDialog.dismissDialog();
                        // Stops the countdown before moving to step three so it no longer updates
                        // textTime.
                        mCountDownTimer.cancel();


                        ForgetPasswordActivity.instance().forgetPasswordNav.getNavController().navigate(R.id.forgetPasswordInSettingsStepTwoToForgetPasswordInSettingsStepThreeAction);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Post Verify Mobile error: " + e);
                        loadingDialog.dismissDialog();
                        // Clearing the flag lets the fourth-digit watcher, the continue button or
                        // the retry below send again.
                        isRequested = false;

                        // ErrorUtility reports the failure, and its try-again callback sends again
                        // with the current static verificationCode.
                        new ErrorUtility(ForgetPasswordActivity.instance(), e, null, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                postVerifyMobile();
                            }
                        });

                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Post Verify Mobile completed");

                    }
                });
    }

    /**
     * Asks the server for a new code with no arguments. On success, the mobile number returned
     * replaces both the shared value from step one and the displayed text.
     */
    public void postGetVerificationCode() {

        if (!loadingDialog.isShow()) {
            loadingDialog.showDialog(getContext());
        }

        APIClient.getInstance().postVerificationCode()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIPostVerificationCodeForgetPasswordInSettingsResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Post Verification Code subscribed");
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(APIPostVerificationCodeForgetPasswordInSettingsResponse apiPostVerificationCodeForgetPasswordInSettingsResponse) {
                        Log.i("ServerRequest", " Post Verification Code responded");
                        loadingDialog.dismissDialog();
                        ForgetPasswordInSettingsStepOneFragment.mobile = apiPostVerificationCodeForgetPasswordInSettingsResponse.getResult().getMobile();
                        textPhoneNumber.setText(ForgetPasswordInSettingsStepOneFragment.mobile);
                    }

                    @Override
                    public void onError(Throwable e) {

                        Log.e("ServerRequest", " Post Verification Code error: " + e);
                        loadingDialog.dismissDialog();

                        new ErrorUtility(ForgetPasswordActivity.instance(), e, null, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                postGetVerificationCode();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Post Verification Code completed");
                    }
                });
    }


    /**
     * Reads the PinView into verificationCode and checks only its length. Fewer than four
     * characters returns false, sets error colours and clears the input; four or more restores
     * normal colours and returns true.
     */
    public boolean checkValidationCode() {
        boolean isValidationCodeOk = true;


        // Throws NullPointerException if the PinView has no Editable, before toString is called on
        // it.
        Objects.requireNonNull(inputVerificationCode.getText());
        verificationCode = inputVerificationCode.getText().toString();
        if (verificationCode.length() < 4) {
            isValidationCodeOk = false;
            inputVerificationCode.setItemBackgroundColor(getResources().getColor(R.color.shape_solid_inputs_error));
            inputVerificationCode.setLineColor(getResources().getColor(R.color.shape_stroke_inputs_error));
            // Clearing the input fires the text watcher with length 0, which sends nothing.
            inputVerificationCode.setText("");
        } else {
            inputVerificationCode.setItemBackgroundColor(getResources().getColor(R.color.shape_solid_inputs_normal));
            inputVerificationCode.setLineColor(getResources().getColor(R.color.shape_stroke_inputs_normal));

        }

        return isValidationCodeOk;
    }
}

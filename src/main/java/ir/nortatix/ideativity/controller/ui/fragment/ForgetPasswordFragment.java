/*
 * Runs a three-step password reset screen inside the authentication activity: the user enters a
 * phone number, types a four-digit code, then sets a new password. The page field records which of
 * the three layouts is showing (1, 2 or 4), and UpdateScreen sends the continue button to the
 * validator and server call for that page. Each server call goes through APIClient on an IO thread
 * and is observed on the main thread. Only a successful call switches layouts and moves page
 * forward, and isRequested blocks new calls while one is running. A CountDownTimer, paced by the
 * minute and second fields, controls when the code can be resent. The last step fetches a Firebase
 * messaging token, posts the change, saves the returned tokens and opens MainActivity.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.balysv.materialripple.MaterialRippleLayout;
import com.chaos.view.PinView;
import com.google.firebase.messaging.FirebaseMessaging;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.activity.AuthenticationActivity;
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.component.bottomSheet.RadioButtonBottomSheet;
import ir.nortatix.ideativity.controller.ui.component.customGlide.GlideApp;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIPostChangePasswordRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostChangePasswordResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostPhoneNumberRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostPhoneNumberResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostVerificationCodeRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostVerificationCodeResponse;
import ir.nortatix.ideativity.model.baseObject.CountryObj;
import ir.nortatix.ideativity.model.baseObject.UserInfoObj;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;
import ir.nortatix.ideativity.utility.constant.AppConstants;
import ir.nortatix.ideativity.utility.constant.ServerConstants;

import java.util.Objects;

public class ForgetPasswordFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Static handle to the most recent fragment whose view was created; it is assigned in
     * onViewCreated, so instance() returns null before the first view exists.
     */
    public static ForgetPasswordFragment forgetPasswordFragment;
    public static ForgetPasswordFragment instance() {return forgetPasswordFragment;}

    @BindView(R.id.imageForgetPassword)
    ImageView imageForgetPassword;
    @BindView(R.id.layoutGetPhoneNumber)
    RelativeLayout layoutGetPhoneNumber;
    @BindView(R.id.layoutInputPhoneNumber)
    LinearLayout layoutInputPhoneNumber;
    @BindView(R.id.buttonCountryCode)
    ConstraintLayout buttonCountryCode;
    @BindView(R.id.editTextPhoneNumber)
    EditText editTextPhoneNumber;
    @BindView(R.id.imageCountry)
    ImageView imageCountry;
    @BindView(R.id.textErrorPhoneNumber)
    TextView textErrorPhoneNumber;
    @BindView(R.id.buttonContinue)
    MaterialRippleLayout buttonContinue;
    @BindView(R.id.textButtonLogInGetPhoneNumber)
    TextView textButtonLogInGetPhoneNumber;
    @BindView(R.id.layoutPhoneVerification)
    RelativeLayout layoutPhoneVerification;
    @BindView(R.id.textPhoneNumber)
    TextView textPhoneNumber;
    @BindView(R.id.textButtonChangePhoneNumber)
    TextView textButtonChangePhoneNumber;
    @BindView(R.id.inputVerificationCode)
    PinView inputVerificationCode;
    @BindView(R.id.textTime)
    TextView textTime;
    @BindView(R.id.textButtonLogInPhoneVerification)
    TextView textButtonLogInPhoneVerification;
    @BindView(R.id.layoutChangePassword)
    RelativeLayout layoutChangePassword;
    @BindView(R.id.layoutInputPassword)
    LinearLayout layoutInputPassword;
    @BindView(R.id.editTextPassword)
    EditText editTextPassword;
    @BindView(R.id.textErrorPassword)
    TextView textErrorPassword;
    @BindView(R.id.layoutInputRePassword)
    LinearLayout layoutInputRePassword;
    @BindView(R.id.editTextRePassword)
    EditText editTextRePassword;
    @BindView(R.id.textErrorRePassword)
    TextView textErrorRePassword;
    @BindView(R.id.textButtonLogInChangePassword)
    TextView textButtonLogInChangePassword;
    @BindView(R.id.textCountryCode)
    TextView textCountryCode;
    @BindView(R.id.buttonLoader)
    LottieAnimationView buttonLoader;
    @BindView(R.id.textContinue)
    TextView textContinue;

    /**
     * Becomes true only in the timer's onFinish; while it is false, tapping textTime does not
     * resend the code.
     */
    boolean isTimerFinished = false;
    /**
     * Together with second, this is the countdown shown in textTime, counted down by onTick rather
     * than derived from millisUntilFinished. Every place that restarts the timer must first reset
     * it to 2 and 0, or the display drifts from the real timer.
     */
    int minute = 2;
    int second = 0;
    /**
     * Time of the last accepted click, from SystemClock.elapsedRealtime; the click handlers pass
     * it to AppUtility.checkLastClickTimeStatus and return early when that check is true.
     */
    long myLastClickTime = 0;
    CountDownTimer mCountDownTimer;

    private String mParam1;
    private String mParam2;

    CountryObj selectedCountry;
    String phoneNumber, verificationCode, notificationKey, password, rePassword;
    APIPostPhoneNumberRequest apiPostPhoneNumberRequest;
    APIPostVerificationCodeRequest apiPostVerificationCodeRequest;
    APIPostChangePasswordRequest apiPostChangePasswordRequest;
    /**
     * No code in this class sets page to 3; the values are 1, 2 and 4, matching the switch in
     * UpdateScreen and the checks in onBack.
     */
    public int page = 1; // 1 for get phone number , 2 for verification code , 4 for user information

    public ForgetPasswordFragment() {
        // Required empty public constructor
    }

    /**
     * Packs both strings into the arguments Bundle so that they survive re-creation of the
     * fragment; onCreate reads them back into mParam1 and mParam2.
     */
    public static ForgetPasswordFragment newInstance(String param1, String param2) {
        ForgetPasswordFragment fragment = new ForgetPasswordFragment();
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

        View view =  inflater.inflate(R.layout.fragment_forget_password, container, false);
        // Binds the @BindView fields to this view; every later use of those fields depends on this
        // happening before onViewCreated.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Published here rather than in the constructor so that instance() only returns a fragment
        // whose views are already bound.
        forgetPasswordFragment = this;
        // The default country is looked up by the phone code "98". Both the country picker and the
        // phone number validation depend on selectedCountry being set before the user taps
        // anything.
        selectedCountry = MyApplication.getInstance().database.countryDao().getCountryWithPhoneCode("98");
        // The timer is built once here but not started; it starts only after postPhoneNumber
        // succeeds or after a resend.
        prepareCountdown();

        inputVerificationCode.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {}
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Submits automatically as soon as the fourth digit arrives, so the user does not
                // have to press continue. When postVerificationCode fails it clears the pin, which
                // fires this watcher again with length 0 and so does not submit.
                if (inputVerificationCode.getText().toString().length() == 4) {
                    verificationCode = inputVerificationCode.getText().toString();
                    AppUtility.hideSoftKeyboard(AuthenticationActivity.instance());

                    // Skips the call while another request is running, so a fast fourth keystroke
                    // cannot send the code twice.
                    if (!isRequested)
                        postVerificationCode();
                }
            }
        });

        GlideApp.with(this).load(R.drawable.pic_forgetpass).into(imageForgetPassword);
        initialize();
    }

    /**
     * Wires all listeners. It runs once from onViewCreated, after ButterKnife has bound the views.
     */
    public void initialize() {

        editTextPassword.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                String password = editTextPassword.getText().toString();

                // Strips every newline and space from the password. For example, typing "ab c"
                // becomes "abc" with the cursor moved to position 3. The setText call fires
                // afterTextChanged again, but the cleaned text holds neither character, so the
                // loop stops after one pass.
                if (password.contains("\n") || password.contains(" ")) {
                    if (password.contains("\n"))
                        password = password.replace("\n", "");
                    if (password.contains(" "))
                        password = password.replace(" ", "");
                    editTextPassword.setText(password);
                    editTextPassword.setSelection(password.length());
                }
            }
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
        });

        editTextRePassword.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                String repassword= editTextRePassword.getText().toString();

                // Applies the same newline and space stripping to the repeated password, so that
                // the equality check in checkValidationUserInformation compares both fields after
                // the same cleaning.
                if (repassword.contains("\n") || repassword.contains(" ")) {
                    if (repassword.contains("\n"))
                        repassword = repassword.replace("\n", "");
                    if (repassword.contains(" "))
                        repassword = repassword.replace(" ", "");
                    editTextRePassword.setText(repassword);
                    editTextRePassword.setSelection(repassword.length());
                }
            }
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
        });

        buttonCountryCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();

                Context mContext = MyApplication.getInstance().getAppContext();
                // Passes the current country id to the bottom sheet, presumably so it can mark
                // that entry as selected.
                String Country_ID = String.valueOf(selectedCountry.getCountryId());

                RadioButtonBottomSheet.OnDismissCallBack onDismissCallBackCountryCode = new RadioButtonBottomSheet.OnDismissCallBack() {
                    @Override
                    public void OnClicked(String ItemValue) {
                        // The chosen item value is parsed as an integer country id and looked up
                        // again. The code prefix text and flag image are then refreshed from that
                        // record, for example "+" plus the phone code "98".
                        selectedCountry = MyApplication.getInstance().database.countryDao().getCountryWithID(Integer.parseInt(ItemValue));
                        textCountryCode.setText("+" + selectedCountry.getPhoneCode());
                        GlideApp.with(MyApplication.getInstance().getAppContext()).load(selectedCountry.getFlagUrl()).into(imageCountry);
                    }

                    @Override
                    public void OnDismiss() {
                    }
                };

                RadioButtonBottomSheet radioButtonBottomSheet = new RadioButtonBottomSheet(mContext, ForgetPasswordFragment.this, Country_ID, AppConstants.RadioButtonBottomSheet.SELECT_COUNTRY_TYPE, onDismissCallBackCountryCode);
                radioButtonBottomSheet.show(getParentFragmentManager(), "Select Country BottomSheet");
            }
        });

        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                // Clicks that pass the timing check are routed by UpdateScreen according to the
                // current page.
                UpdateScreen();
            }
        });

        textButtonChangePhoneNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Returns to the phone number step. The timer is cancelled and its fields are
                // reset to 2:00, so the next successful postPhoneNumber starts a fresh countdown.
                layoutGetPhoneNumber.setVisibility(View.VISIBLE);
                layoutPhoneVerification.setVisibility(View.GONE);
                layoutChangePassword.setVisibility(View.GONE);
                page = 1;

                mCountDownTimer.cancel();
                isTimerFinished = false;
                minute = 2;
                second = 0;
                textContinue.setText(R.string.continue_text);
            }
        });

        textTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();

                // Resending is allowed only after the countdown has finished. The fields are reset
                // before start() because onTick counts down from them.
                if (isTimerFinished) {
                    isTimerFinished = false;
                    textTime.setTextColor(getResources().getColor(R.color.textView_text_number_pin));
                    second = 0;
                    minute = 2;
                    mCountDownTimer.start();
                    // The phone number from the last validation is posted again without
                    // re-validating. Its onComplete cancels and restarts the timer once more with
                    // the same reset values.
                    postPhoneNumber();
                }
            }
        });

        View.OnClickListener onClickLogIn = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling first stops onTick from writing to textTime after the activity leaves
                // this screen.
                mCountDownTimer.cancel();
                page = 1;
                AuthenticationActivity.instance().onBackPressed();
            }
        };

        // All three "log in" links share one handler, so leaving from any step resets page to 1
        // the same way.
        textButtonLogInGetPhoneNumber.setOnClickListener(onClickLogIn);
        textButtonLogInPhoneVerification.setOnClickListener(onClickLogIn);
        textButtonLogInChangePassword.setOnClickListener(onClickLogIn);
    }

    /**
     * Does nothing while a request is running. Otherwise it validates the fields of the current
     * page and starts that page's server call only when they pass. On page 4 it fetches the
     * messaging token first, and the change-password call starts from that token's callback.
     */
    public void UpdateScreen() {
        if (!isRequested) {
            switch (page) {
                case 1: // Phone Number
                    if (checkValidationPhoneNumber())
                        postPhoneNumber();
                    break;
                case 2: // Verification Code
                    if (checkValidationVerificationCode())
                        postVerificationCode();
                    break;
                case 4: // Change Password
                    if (checkValidationUserInformation())
                        getFireBaseToken();
                    break;
            }
        }
    }

    /**
     * Stores password and rePassword in fields, because postChangePassword later reads them from
     * there. "abc12" fails on length (5 < 6), "abc123" against "abc124" fails as a mismatch, and
     * only matching values of six or more characters clear both error states.
     */
    public boolean checkValidationUserInformation() {
        boolean valid = true;

        password = editTextPassword.getText().toString();
        rePassword = editTextRePassword.getText().toString();

        if (password.length() < 6) {
            valid = false;

            textErrorPassword.setVisibility(View.VISIBLE);
            textErrorPassword.setText(R.string.please_insert_password_completely);
            layoutInputPassword.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs_error));

        } else if (!password.equals(rePassword)){
            valid = false;

            // In the mismatch case the password field itself is fine, so its error state is
            // cleared and only the repeat field is marked.
            textErrorPassword.setVisibility(View.GONE);
            layoutInputPassword.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs));
            textErrorRePassword.setVisibility(View.VISIBLE);
            textErrorRePassword.setText(R.string.passwords_are_not_same);
            layoutInputRePassword.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs_error));
        } else {
            textErrorPassword.setVisibility(View.GONE);
            textErrorRePassword.setVisibility(View.GONE);
            layoutInputPassword.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs));
            layoutInputRePassword.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs));
        }

        return valid;
    }

    /**
     * Saves the typed number to phoneNumber for the later requests. The checks run in order:
     * empty, shorter than 4 characters, then AppUtility.isValidNumber against selectedCountry. The
     * first failing check sets the message, so "912" shows the "enter completely" error and is
     * never checked for validity.
     */
    public boolean checkValidationPhoneNumber() {

        boolean valid = true;
        phoneNumber = editTextPhoneNumber.getText().toString();

        if (phoneNumber.length() == 0) {
            valid = false;

            textErrorPhoneNumber.setVisibility(View.VISIBLE);
            textErrorPhoneNumber.setText(R.string.please_enter_phone_number);
            layoutInputPhoneNumber.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs_error));

        } else if (phoneNumber.length() < 4) {
            valid = false;

            textErrorPhoneNumber.setVisibility(View.VISIBLE);
            textErrorPhoneNumber.setText(R.string.please_enter_phone_number_completely);
            layoutInputPhoneNumber.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs_error));

        } else if (!AppUtility.getInstance().isValidNumber(phoneNumber, selectedCountry)) {

            valid = false;

            textErrorPhoneNumber.setVisibility(View.VISIBLE);
            textErrorPhoneNumber.setText(R.string.please_enter_valid_phone_number);
            layoutInputPhoneNumber.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs_error));
        } else {
            textErrorPhoneNumber.setVisibility(View.GONE);
            layoutInputPhoneNumber.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs));
        }

        return valid;
    }

    /**
     * Marks the pin red and clears it when fewer than 4 characters are present. Four characters
     * restore the normal colors and pass.
     */
    public boolean checkValidationVerificationCode() {
        boolean valid = true;
        verificationCode = inputVerificationCode.getText().toString();

        if (verificationCode.length() < 4) {
            valid = false;
            inputVerificationCode.setItemBackgroundColor(getResources().getColor(R.color.shape_solid_inputs_error));
            inputVerificationCode.setLineColor(getResources().getColor(R.color.shape_stroke_inputs_error));
            inputVerificationCode.setText("");
        } else {
            inputVerificationCode.setItemBackgroundColor(getResources().getColor(R.color.shape_solid_inputs_normal));
            inputVerificationCode.setLineColor(getResources().getColor(R.color.shape_stroke_inputs_normal));
        }

        return valid;
    }

    /**
     * Set when one of the three posts starts and cleared in its onError or onComplete.
     * UpdateScreen and the pin watcher check it so that a second request cannot start while one is
     * running.
     */
    boolean isRequested = false;
    public void postPhoneNumber() {

        isRequested = true;
        showLoader();
        // The request carries the captcha token constant, the validated phone number and the
        // selected country id. phoneNumber must already be filled in by
        // checkValidationPhoneNumber.
        apiPostPhoneNumberRequest = new APIPostPhoneNumberRequest(ServerConstants.GOOGLE_CAPTCHA_TOKEN, phoneNumber, selectedCountry.getCountryId());
        APIClient.getInstance().postPhoneNumberForgetPassword(apiPostPhoneNumberRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIPostPhoneNumberResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.i("ServerRequest" , " Post PhoneNumberForgetPassword subscribed");
                        // The disposable is handed to APIClient rather than kept here, so
                        // cancelling this call depends on that class.
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull APIPostPhoneNumberResponse apiPostPhoneNumberResponse) {
                        // The response body is only logged; moving to the next step waits for
                        // onComplete.
                        Log.i("ServerRequest" , " Post PhoneNumberForgetPassword responded");
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.e("ServerRequest" , " Post PhoneNumberForgetPassword error: " + e);
                        isRequested = false;
                        hideLoader();
                        // Shows the error through ErrorUtility, anchored to the continue button.
                        // Its retry validates the field again before posting, so an edited number
                        // is checked first.
                        new ErrorUtility(AuthenticationActivity.instance(), e, buttonContinue, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                if (checkValidationPhoneNumber())
                                    postPhoneNumber();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest" , " Post PhoneNumberForgetPassword completed");
                        isRequested = false;
                        hideLoader();
                        // On success the screen moves to the verification layout, the pin is reset
                        // to its normal, empty state, and the countdown is restarted from 2:00.
                        // The entered number is shown, and page becomes 2.
                        layoutGetPhoneNumber.setVisibility(View.GONE);
                        layoutPhoneVerification.setVisibility(View.VISIBLE);
                        layoutChangePassword.setVisibility(View.GONE);

                        inputVerificationCode.setItemBackgroundColor(getResources().getColor(R.color.shape_solid_inputs_normal));
                        inputVerificationCode.setLineColor(getResources().getColor(R.color.shape_stroke_inputs_normal));
                        inputVerificationCode.setText("");
                        // Cancelled before start so that a resend does not leave an earlier
                        // countdown running beside the new one.
                        mCountDownTimer.cancel();
                        isTimerFinished = false;
                        minute = 2;
                        second = 0;
                        mCountDownTimer.start();
                        textContinue.setText(R.string.verify_number);
                        textPhoneNumber.setText(phoneNumber);
                        page = 2;
                    }
                });
    }

    public void postVerificationCode() {
        isRequested = true;
        showLoader();
        // Uses the phoneNumber and selectedCountry from step 1 with the code stored by the pin
        // watcher or by checkValidationVerificationCode.
        apiPostVerificationCodeRequest = new APIPostVerificationCodeRequest(phoneNumber, verificationCode, selectedCountry.getCountryId());
        APIClient.getInstance().postVerificationCodeForgetPassword(apiPostVerificationCodeRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIPostVerificationCodeResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.i("ServerRequest" , " Post Verification Code ForgetPassword subscribed");
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull APIPostVerificationCodeResponse apiPostVerificationCodeResponse) {
                        Log.i("ServerRequest" , " Post Verification Code ForgetPassword responded");
                    }

                    // A failed check offers no snackbar; it marks the pin red and clears it, so
                    // the user can type a new code, which is submitted again when it reaches four
                    // digits.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.e("ServerRequest", " Post Verification Code ForgetPassword error: " + e);
                        isRequested = false;
                        hideLoader();
                        inputVerificationCode.setItemBackgroundColor(getResources().getColor(R.color.shape_solid_inputs_error));
                        inputVerificationCode.setLineColor(getResources().getColor(R.color.shape_stroke_inputs_error));
                        inputVerificationCode.setText("");
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest" , " Post Verification Code ForgetPassword completed");
                        isRequested = false;
                        hideLoader();
                        // The code was accepted, so the password layout is shown. The timer is
                        // stopped and reset because resending no longer applies, and page becomes
                        // 4.
                        layoutGetPhoneNumber.setVisibility(View.GONE);
                        layoutPhoneVerification.setVisibility(View.GONE);
                        layoutChangePassword.setVisibility(View.VISIBLE);
                        textContinue.setText(R.string.continue_text);

                        mCountDownTimer.cancel();
                        isTimerFinished = false;
                        minute = 2;
                        second = 0;

                        page = 4;
                    }
                });
    }

    /**
     * Gets the Firebase messaging token that postChangePassword sends as notificationKey. On
     * failure the task exception goes to ErrorUtility; requireNonNull throws if the failed task
     * carries no exception. The retry validates the passwords again before fetching once more.
     */
    public void getFireBaseToken(){
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                new ErrorUtility(AuthenticationActivity.instance(), Objects.requireNonNull(task.getException()), buttonContinue, new CustomSnackBar.onClickSnackListener() {
                    @Override
                    public void onTryAgain() {
                        if (checkValidationUserInformation())
                            getFireBaseToken();
                    }
                });
                return;
            }
            // The change-password request is sent only after the token is stored, because the
            // request reads notificationKey.
            notificationKey = task.getResult();
            postChangePassword();
        });
    }
    public void postChangePassword() {
        isRequested = true;
        showLoader();
        // Sends the verification code, both passwords, the phone number, the messaging token and
        // the country id, all taken from fields filled in by the earlier steps.
        apiPostChangePasswordRequest = new APIPostChangePasswordRequest(ServerConstants.GOOGLE_CAPTCHA_TOKEN, verificationCode, password, rePassword, phoneNumber, notificationKey, selectedCountry.getCountryId());
        APIClient.getInstance().postChangePassword(apiPostChangePasswordRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIPostChangePasswordResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.i("ServerRequest" , " Post Change Password subscribed");
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull APIPostChangePasswordResponse apiPostChangePasswordResponse) {
                        Log.i("ServerRequest" , " Post Change Password responded");
                        hideLoader();

                        // The result carries the session tokens and user info. They are stored,
                        // together with the new password, through setUpSharedPreference before
                        // MainActivity starts.
                        String JwtToken = apiPostChangePasswordResponse.getResult().getJwtToken();
                        String refreshToken = apiPostChangePasswordResponse.getResult().getRefreshToken();
                        UserInfoObj userInfo = apiPostChangePasswordResponse.getResult().getUserInfo();

                        AppUtility.getInstance().setUpSharedPreference(JwtToken, refreshToken, password, userInfo);

                        Intent intent = new Intent(AuthenticationActivity.instance(), MainActivity.class);
                        // NEW_TASK together with CLEAR_TASK starts MainActivity in a fresh task
                        // and removes the authentication screens from the back stack.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.e("ServerRequest", " Post Change Password error: " + e);
                        isRequested = false;
                        hideLoader();
                        new ErrorUtility(AuthenticationActivity.instance(), e, buttonContinue, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                if (checkValidationUserInformation())
                                    postChangePassword();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest" , " Post Change Password completed");
                        // isRequested is reset here rather than in onNext, so it stays set until
                        // the stream has finished.
                        isRequested = false;
                        hideLoader();
                    }
                });
    }
    public void prepareCountdown() {
        // Runs for 121 seconds, ticking every second. The first tick turns 2:00 into 1:59; when
        // second drops to -1, minute goes down by one and second wraps to 59.
        mCountDownTimer = new CountDownTimer(121000, 1000) {
            public void onTick(long millisUntilFinished) {
                second--;
                if (second == -1) {
                    minute--;
                    second = 59;
                }
                String tempSec;
                // Pads single-digit seconds, so 1 minute and 5 seconds shows "1:05".
                if (second < 10)
                    tempSec = "0" + String.valueOf(second);
                else
                    tempSec = String.valueOf(second);
                String tempMin = String.valueOf(minute);
                textTime.setTextColor(getResources().getColor(R.color.textView_text_number_pin));
                textTime.setText(tempMin + ":" + tempSec);
            }

            // Turns the timer text into a selectable "send again" label and sets isTimerFinished,
            // which the textTime click handler needs before it will resend.
            public void onFinish() {
                textTime.setTextColor(getResources().getColor(R.color.textView_Selectable));
                textTime.setText(R.string.send_again);
                isTimerFinished = true;
            }
        };
    }

    @Override
    public void onDestroyView() {
        // onTick and onFinish write to textTime, so the timer is cancelled before the view goes
        // away.
        if (mCountDownTimer != null)
            mCountDownTimer.cancel();
        super.onDestroyView();
    }

    /**
     * Swaps the continue label for the looping animation while a request runs; hideLoader restores
     * the label and stops the animation.
     */
    public void showLoader() {
        textContinue.setVisibility(View.GONE);
        buttonLoader.setVisibility(View.VISIBLE);
        buttonLoader.playAnimation();
    }
    public void hideLoader() {
        textContinue.setVisibility(View.VISIBLE);
        buttonLoader.setVisibility(View.GONE);
        buttonLoader.cancelAnimation();
    }

    /**
     * Returns from the verification or password step to the phone number step, with the same timer
     * reset as the "change number" link. On page 1 it changes nothing.
     */
    public void onBack() {
        if (page == 2 || page == 4) {
            page = 1;

            layoutGetPhoneNumber.setVisibility(View.VISIBLE);
            layoutPhoneVerification.setVisibility(View.GONE);
            layoutChangePassword.setVisibility(View.GONE);

            mCountDownTimer.cancel();
            isTimerFinished = false;
            minute = 2;
            second = 0;
            textContinue.setText(R.string.continue_text);
        }

    }
}

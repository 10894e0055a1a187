/*
 * Runs the sign-in screen, from credential entry to launching MainActivity. Sign-in validates the
 * fields, fetches a Firebase messaging token, then posts the login. A reply without user info
 * swaps to a phone verification layout with a four-digit PIN and a two-minute resend countdown,
 * and that code is posted with the same credentials. Either success saves the returned tokens,
 * downloads splash data, refills local reference tables and static ServerConstants values, then
 * starts MainActivity on a cleared task. Fields such as username, password, notificationKey, page
 * and isRequested carry state between these asynchronous steps, and the fingerprint button replays
 * saved credentials through the same path.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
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
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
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
import ir.nortatix.ideativity.controller.ui.component.customGlide.GlideApp;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIGetSplashDataResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostLogInRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostLogInResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostLogInTwoStepFactCodeRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostLogInTwoStepFactCodeResponse;
import ir.nortatix.ideativity.model.baseObject.CityObj;
import ir.nortatix.ideativity.model.baseObject.CountryObj;
import ir.nortatix.ideativity.model.baseObject.FeedbackTypeObj;
import ir.nortatix.ideativity.model.baseObject.GenderObj;
import ir.nortatix.ideativity.model.baseObject.GradeObj;
import ir.nortatix.ideativity.model.baseObject.ProvinceObj;
import ir.nortatix.ideativity.model.baseObject.ReportReasonObj;
import ir.nortatix.ideativity.model.baseObject.UserInfoObj;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;
import ir.nortatix.ideativity.utility.constant.AppConstants;
import ir.nortatix.ideativity.utility.constant.ServerConstants;
import ir.nortatix.ideativity.utility.sharedPreference.GetSharedPreference;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.regex.Pattern;

public class LogInFragment extends Fragment {
    /**
     * Static handle to the fragment whose view was created most recently. It is assigned in
     * onViewCreated, stays null until then, and is what instance() returns.
     */
    public static LogInFragment logInFragment;
    @BindView(R.id.editTextUserName)
    EditText editTextUserName;
    @BindView(R.id.editTextPassword)
    EditText editTextPassword;
    @BindView(R.id.buttonSingIn)
    MaterialRippleLayout buttonSingIn;
    @BindView(R.id.textSignIn)
    TextView textSignIn;
    @BindView(R.id.textButtonSignUp)
    TextView textButtonSignUp;
    @BindView(R.id.buttonHide)
    ImageView buttonHide;
    /**
     * Holds the password field's input type as inflated from the layout. It is captured in
     * onViewCreated so the visibility toggle can restore the hidden mode after switching to a
     * visible-password type. Being static, the value is shared by every instance of the fragment.
     */
    static int TYPE_INVISIBLE_PASSWORD;
    @BindView(R.id.textErrorUserName)
    TextView textErrorUserName;
    @BindView(R.id.textErrorPassword)
    TextView textErrorPassword;
    @BindView(R.id.buttonLoader)
    LottieAnimationView buttonLoader;
    @BindView(R.id.buttonFingerPrint)
    ImageView buttonFingerPrint;
    @BindView(R.id.imageLogIn)
    ImageView imageLogIn;
    @BindView(R.id.textButtonForgetPassword)
    TextView textButtonForgetPassword;
    @BindView(R.id.layoutGetUserInfo)
    RelativeLayout layoutGetUserInfo;
    @BindView(R.id.textPhoneNumber)
    TextView textPhoneNumber;
    @BindView(R.id.textTime)
    TextView textTime;
    @BindView(R.id.inputVerificationCode)
    PinView inputVerificationCode;
    @BindView(R.id.layoutPhoneVerification)
    RelativeLayout layoutPhoneVerification;
    @BindView(R.id.textButtonLogInPhoneVerification)
    TextView textButtonLogInPhoneVerification;
    @BindView(R.id.layoutInputUserName)
    LinearLayout layoutInputUserName;
    @BindView(R.id.layoutInputPassword)
    LinearLayout layoutInputPassword;
    /**
     * Tracks whether the password is currently shown; only the buttonHide listener flips it.
     */
    boolean isPasswordVisible = false;
    /**
     * Set when a login or verification request subscribes, and cleared on its response or error.
     * The sign-in button and the PIN watcher check it so a second request is not started while one
     * is pending.
     */
    boolean isRequested = false;
    /**
     * Elapsed-realtime timestamp of the last accepted tap, shared by the debounced listeners. Each
     * of them returns early when AppUtility.checkLastClickTimeStatus reports true for this value.
     */
    long myLastClickTime = 0;
    APIPostLogInRequest apiPostLogInRequest;
    APIPostLogInTwoStepFactCodeRequest apiPostLogInTwoStepFactCodeRequest;
    /**
     * Credentials copied from the input fields by checkValidation, or from shared preferences by
     * the biometric path. postLogin and postVerificationCode send whatever these hold, and the
     * verification request reuses them unchanged.
     */
    String username;
    String password;
    String verificationCode;
    /**
     * Firebase messaging token stored by getFireBaseToken and sent with each login request. The
     * resend link calls postLogin directly and reuses the token from the earlier fetch.
     */
    String notificationKey;
    /**
     * Built once in prepareCountdown and restarted from postLogin and the resend link; minute and
     * second hold the value it displays.
     */
    CountDownTimer mCountDownTimer;
    /**
     * Becomes true in onFinish and gates the resend link. It is reset when a resend starts or the
     * user goes back.
     */
    boolean isTimerFinished = false;
    /**
     * Displayed countdown values, decremented by onTick. Every restart sets them back to 2 and 0
     * so the text starts from 2:00.
     */
    int minute = 2;
    int second = 0;
    /**
     * Which layout is active: 0 for the username and password form, 2 for phone verification.
     * postLogin sets 2, while onBack and the navigation links set 0. The sign-in button chooses
     * between login and code submission from this value.
     */
    public int page = 0;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public LogInFragment() {
        // Required empty public constructor
    }

    /**
     * Returns the static reference set in onViewCreated, or null if no instance has created its
     * view yet.
     */
    public static LogInFragment instance() {
        return logInFragment;
    }

    /**
     * Packs both strings into the argument bundle; onCreate reads them back into mParam1 and
     * mParam2 when arguments exist.
     */
    public static LogInFragment newInstance(String param1, String param2) {
        LogInFragment fragment = new LogInFragment();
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
        View v = inflater.inflate(R.layout.fragment_log_in, container, false);
        // Binding fills every @BindView field from the inflated view, so onViewCreated and all
        // listeners can use them; before this call those fields are null.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        logInFragment = this;
        // Read before any toggle so the stored type is the layout's own hidden-password type.
        TYPE_INVISIBLE_PASSWORD = editTextPassword.getInputType();
        // The timer must exist before any listener or response calls start or cancel on it.
        prepareCountdown();

        inputVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Submits automatically once the PIN holds four characters. Typing 1, 2, 3, 4
                // fires the request on the fourth change, after the code is saved and the keyboard
                // hidden. Clearing the field with setText("") also lands here, but a length of 0
                // triggers nothing.
                if (inputVerificationCode.getText().toString().length() == 4) {
                    verificationCode = inputVerificationCode.getText().toString();
                    AppUtility.hideSoftKeyboard(AuthenticationActivity.instance());
                    if (!isRequested)
                        postVerificationCode();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Hidden by default. It is shown only when a username was saved, the fingerprint
        // preference is on, a strong biometric can be used and a password was saved. The && chain
        // evaluates initializeFingerPrint only after the preference check passes.
        buttonFingerPrint.setVisibility(View.GONE);

        if (GetSharedPreference.getInstance().getLogInUsername(MyApplication.getInstance().getApplicationContext()) != null) {
            // The saved username prefills the field even when the fingerprint button stays hidden.
            editTextUserName.setText(GetSharedPreference.getInstance().getLogInUsername(MyApplication.getInstance().getApplicationContext()));

            if (GetSharedPreference.getInstance().logInWithFingerPrint(MyApplication.getInstance().getApplicationContext()) &&
                    initializeFingerPrint() &&
                    GetSharedPreference.getInstance().getLogInPassword(MyApplication.getInstance().getApplicationContext()) != null) {
                buttonFingerPrint.setVisibility(View.VISIBLE);
            }
        }


        // Rejects spaces typed into the password field
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            // The pattern is matched against one character at a time, so only a space matches. If
            // any character of the inserted range is a space, the whole insertion is replaced by
            // an empty string: pasting "ab c" inserts nothing. Returning null keeps the input as
            // typed.
            String blockCharacterSet = "[ ]*";
            for (int i = start; i < end; i++) {
                if (Pattern.compile(blockCharacterSet).matcher(String.valueOf(source.charAt(i))).matches()) {
                    return "";
                }
            }
            return null;
        };
        // setFilters replaces any filters set in the layout. The length filter caps the password
        // at 30 characters alongside the space filter.
        editTextPassword.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(30)});

        // Loads the login illustration through Glide, tied to this fragment's lifecycle.
        GlideApp
                .with(this)
                .load(R.drawable.pic_login)
                .into(imageLogIn);

        // Wires the click listeners once the views are bound and the timer exists.
        initialize();

    }

    /**
     * Maps BiometricManager.canAuthenticate for strong biometrics to a boolean. Only
     * BIOMETRIC_SUCCESS gives true; no hardware, unavailable hardware, no enrolled biometrics and
     * any other code give false. Only the first three cases write a log line.
     */
    public boolean initializeFingerPrint() {
        BiometricManager biometricManager = BiometricManager.from(AuthenticationActivity.instance());
        switch (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)) {
            case BiometricManager.BIOMETRIC_SUCCESS:
                Log.d("MY_APP_TAG", "App can authenticate using biometrics.");
                return true;
            case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                Log.e("MY_APP_TAG", "No biometric features available on this device.");
                return false;
            case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                Log.e("MY_APP_TAG", "Biometric features are currently unavailable.");
                return false;
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                return false;
            default:
                return false;
        }
    }

    public void initialize() {

        // The fingerprint flow is debounced like the links. A successful scan loads the saved
        // username and password into the shared fields and continues through getFireBaseToken as a
        // manual sign-in does, without calling checkValidation. An error or a rejected scan shows
        // the log_in_failed snackbar anchored to the sign-in button.
        buttonFingerPrint.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            }
            myLastClickTime = SystemClock.elapsedRealtime();

            // Callbacks run on the main executor because they update views and start requests from
            // the UI thread.
            Executor executor = ContextCompat.getMainExecutor(AuthenticationActivity.instance());
            final BiometricPrompt biometricPrompt = new BiometricPrompt(AuthenticationActivity.instance(),
                    executor, new BiometricPrompt.AuthenticationCallback() {
                @Override
                public void onAuthenticationError(int errorCode,
                                                  @NonNull CharSequence errString) {
                    super.onAuthenticationError(errorCode, errString);
                    CustomSnackBar.getInstance().showSnack(AuthenticationActivity.instance(), AppConstants.SnackBarTypes.ERROR_TYPE,
                            false, false, buttonSingIn,
                            getResources().getString(R.string.log_in_failed), null, null);
                }

                @Override
                public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                    super.onAuthenticationSucceeded(result);
                    username = GetSharedPreference.getInstance().getLogInUsername(MyApplication.getInstance().getApplicationContext());
                    password = GetSharedPreference.getInstance().getLogInPassword(MyApplication.getInstance().getApplicationContext());
                    getFireBaseToken();
                }

                @Override
                public void onAuthenticationFailed() {
                    super.onAuthenticationFailed();
                    CustomSnackBar.getInstance().showSnack(AuthenticationActivity.instance(), AppConstants.SnackBarTypes.ERROR_TYPE,
                            false, false, buttonSingIn,
                            getResources().getString(R.string.log_in_failed), null, null);
                }
            });

            // BiometricPrompt requires negative button text when device credentials are not
            // allowed, so the cancel label is needed here.
            BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                    .setTitle(getResources().getString(R.string.require_touch_id))
                    .setDescription(getResources().getString(R.string.press_to_login))
                    .setNegativeButtonText(getResources().getString(R.string.cancel))
                    .build();

            biometricPrompt.authenticate(promptInfo);


        });

        // Switches between the captured hidden type and TYPE_TEXT_VARIATION_VISIBLE_PASSWORD and
        // swaps the icon to match; isPasswordVisible records which mode is active.
        buttonHide.setOnClickListener(view -> {
            if (isPasswordVisible) {
                editTextPassword.setInputType(TYPE_INVISIBLE_PASSWORD);
                buttonHide.setImageResource(R.drawable.ic_visible_password);
                isPasswordVisible = false;
            } else {
                editTextPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                buttonHide.setImageResource(R.drawable.ic_invisible_password);
                isPasswordVisible = true;
            }
        });

        // The countdown text doubles as a resend link, but it acts only after onFinish has set
        // isTimerFinished. It then resets the display to 2:00, restarts the timer and reposts the
        // login with the stored credentials and token. postLogin's response cancels and restarts
        // the timer once more when the reply again lacks user info.
        textTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                    return;
                }
                myLastClickTime = SystemClock.elapsedRealtime();

                if (isTimerFinished) {
                    isTimerFinished = false;
                    textTime.setTextColor(getResources().getColor(R.color.textView_text_number_pin));
                    second = 0;
                    minute = 2;
                    mCountDownTimer.start();
                    postLogin();
                }
            }
        });

        // Relies on isRequested rather than the click-time check. On page 0 the fields are
        // validated and the Firebase token is fetched before the login. On the verification page a
        // complete PIN is posted directly.
        buttonSingIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (page == 0) {
                    if (checkValidation()) {
                        if (!isRequested) {
                            getFireBaseToken();
                        }
                    }
                } else {
                    if (checkValidationVerificationCode()) {
                        if (!isRequested) {
                            postVerificationCode();
                        }
                    }
                }
            }
        });

        // Opens the forgot-password screen through the activity's navigation controller.
        textButtonForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                    return;
                }
                myLastClickTime = SystemClock.elapsedRealtime();

                AuthenticationActivity.instance().authenticationNav.getNavController()
                        .navigate(R.id.action_logIn_to_forgetPassword);
            }
        });

        // Stops the countdown and returns page to 0 before leaving. This keeps a running timer
        // from updating this fragment's text and puts the sign-in button back into credential
        // mode.
        textButtonSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                    return;
                }
                myLastClickTime = SystemClock.elapsedRealtime();

                mCountDownTimer.cancel();
                page = 0;

                AuthenticationActivity.instance().authenticationNav.getNavController()
                        .navigate(R.id.action_logIn_to_signUp);
            }
        });


        // Performs the same reset as the sign-up link, followed by the same navigation action.
        textButtonLogInPhoneVerification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                    return;
                }
                myLastClickTime = SystemClock.elapsedRealtime();

                mCountDownTimer.cancel();
                page = 0;

                AuthenticationActivity.instance().authenticationNav.getNavController()
                        .navigate(R.id.action_logIn_to_signUp);
            }
        });
    }


    /**
     * Reads the PIN into verificationCode. Fewer than four characters paints the error colors,
     * clears the field and returns false; otherwise the normal colors are restored and it returns
     * true. Clearing triggers the TextWatcher with empty text, which does not submit.
     */
    public boolean checkValidationVerificationCode() {
        boolean validation = true;
        verificationCode = inputVerificationCode.getText().toString();
        if (verificationCode.length() < 4) {
            inputVerificationCode.setItemBackgroundColor(getResources().getColor(R.color.shape_solid_inputs_error));
            inputVerificationCode.setLineColor(getResources().getColor(R.color.shape_stroke_inputs_error));
            inputVerificationCode.setText("");
            validation = false;
        } else {
            inputVerificationCode.setItemBackgroundColor(getResources().getColor(R.color.shape_solid_inputs_normal));
            inputVerificationCode.setLineColor(getResources().getColor(R.color.shape_stroke_inputs_normal));
        }
        return validation;
    }

    /**
     * Copies both fields into username and password, which the login requests send. An empty field
     * is marked by giving its layout the error background. The returned flag is true only when
     * both fields are non-empty.
     */
    public boolean checkValidation() {
        boolean error = true;
        username = editTextUserName.getText().toString();
        password = editTextPassword.getText().toString();

        if (username.length() == 0) {
            textErrorUserName.setVisibility(View.GONE);
            layoutInputUserName.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs_error));
            error = false;
        } else {
            layoutInputUserName.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs));
            textErrorUserName.setVisibility(View.GONE);
        }

        if (password.length() == 0) {
            textErrorPassword.setVisibility(View.GONE);
            layoutInputPassword.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs_error));
            error = false;
        } else {
            textErrorPassword.setVisibility(View.GONE);
            layoutInputPassword.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs));
        }
        return error;
    }

    /**
     * Sends the PIN with the stored username and password. On success the tokens and user info are
     * saved, and getBaseData runs with the loader still playing, since setBaseData hides it at the
     * end. On error the loader is hidden, and ErrorUtility's retry revalidates the PIN before
     * posting again.
     */
    public void postVerificationCode() {
        showLoader();
        apiPostLogInTwoStepFactCodeRequest = new APIPostLogInTwoStepFactCodeRequest(
                verificationCode,
                username,
                password
        );
        APIClient.getInstance().postLogInTwoStepFactCode(apiPostLogInTwoStepFactCodeRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIPostLogInTwoStepFactCodeResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Post login Two Step Fact Code subscribed");
                        // The subscription is handed to APIClient, and isRequested is raised when
                        // the request starts rather than when the tap happens.
                        APIClient.getInstance().setDisposable(d);
                        isRequested = true;
                    }

                    @Override
                    public void onNext(APIPostLogInTwoStepFactCodeResponse response) {
                        Log.i("ServerRequest", " Post login Two Step Fact Code responded");
                        // Cleared before the result is read, so a later attempt is allowed once
                        // this one has answered.
                        isRequested = false;

                        String jwtToken = response.getResult().getJwtToken();
                        String refreshToken = response.getResult().getRefreshToken();
                        UserInfoObj userInfoObj = response.getResult().getUserInfo();
                        // The password saved here is the same string that was sent to the server
                        // with this request.
                        AppUtility.getInstance().setUpSharedPreference(jwtToken, refreshToken, password, userInfoObj);
                        getBaseData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Post login Two Step Fact Code error: " + e);
                        isRequested = false;
                        hideLoader();
                        new ErrorUtility(AuthenticationActivity.instance(), e, buttonSingIn,
                                () -> {
                                    if (checkValidationVerificationCode()) {
                                        postVerificationCode();
                                    }
                                });
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Post login Two Step Fact Code completed");
                    }
                });
    }

    /**
     * Requests the Firebase messaging token asynchronously, and the listener runs when the task
     * completes. On failure it shows ErrorUtility with a retry that revalidates the fields and
     * fetches again, then returns without logging in. On success it stores the token in
     * notificationKey and calls postLogin.
     */
    public void getFireBaseToken() {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        new ErrorUtility(AuthenticationActivity.instance(),
                                Objects.requireNonNull(task.getException()),
                                buttonSingIn, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                if (checkValidation()) {
                                    getFireBaseToken();
                                }
                            }
                        });

                        return;
                    }
                    notificationKey = task.getResult();
                    Log.i("Notification key : ", notificationKey);
                    postLogin();
                });
    }

    /**
     * Posts the captcha token constant, the credentials and notificationKey. The loader is hidden
     * on any reply. Without user info, the verification layout is shown with the returned mobile
     * number, a reset PIN and a fresh countdown; otherwise the tokens are saved and getBaseData
     * follows. On error the retry revalidates the fields and reposts without fetching a new token.
     */
    public void postLogin() {
        showLoader();
        apiPostLogInRequest = new APIPostLogInRequest(
                ServerConstants.GOOGLE_CAPTCHA_TOKEN,
                username,
                password,
                notificationKey
        );
        APIClient.getInstance().postLogIn(apiPostLogInRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIPostLogInResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Post login subscribed");
                        APIClient.getInstance().setDisposable(d);
                        // Raised at subscription and cleared in onNext and onError, so the sign-in
                        // button is ignored while this request is pending.
                        isRequested = true;
                    }

                    @Override
                    public void onNext(APIPostLogInResponse response) {
                        Log.i("ServerRequest", " Post login responded");
                        isRequested = false;
                        hideLoader();

						// No user info means the account needs phone verification first
						if (response.getResult().getUserInfo() == null) {
                            page = 2;
                            layoutGetUserInfo.setVisibility(View.GONE);
                            layoutPhoneVerification.setVisibility(View.VISIBLE);
                            textPhoneNumber.setText(response.getResult().getMobile());
                            // Resets the PIN to its normal colors and empty text in case an
                            // earlier attempt left it marked as an error.
                            inputVerificationCode.setItemBackgroundColor(getResources().getColor(R.color.shape_solid_inputs_normal));
                            inputVerificationCode.setLineColor(getResources().getColor(R.color.shape_stroke_inputs_normal));
                            inputVerificationCode.setText("");
                            // Cancelling before resetting minute and second keeps ticks from an
                            // earlier run from changing the counters, so the display restarts at
                            // 2:00.
                            mCountDownTimer.cancel();
                            minute = 2;
                            second = 0;
                            mCountDownTimer.start();
                        } else {
                            String jwtToken = response.getResult().getJwtToken();
                            String refreshToken = response.getResult().getRefreshToken();
                            UserInfoObj userInfoObj = response.getResult().getUserInfo();
                            AppUtility.getInstance().setUpSharedPreference(jwtToken, refreshToken, password, userInfoObj);
                            getBaseData();
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Post login error: " + e);
                        isRequested = false;
                        hideLoader();
                        new ErrorUtility(AuthenticationActivity.instance(), e, buttonSingIn,
                                new CustomSnackBar.onClickSnackListener() {
                                    @Override
                                    public void onTryAgain() {
                                        if (checkValidation()) {
                                            postLogin();
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Post login completed");
                    }
                });
    }

    /**
     * The timer runs 121 seconds with a one-second interval. Each tick decrements second first and
     * borrows from minute when second reaches -1: from 2:00 the first tick shows 1:59, and from
     * 1:00 the next shows 0:59. Seconds below 10 are padded, so 5 shows as 05, while minutes are
     * not padded.
     */
    public void prepareCountdown() {
        mCountDownTimer = new CountDownTimer(121000, 1000) {

            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                second--;
                if (second == -1) {
                    minute--;
                    second = 59;
                }

                String sec;
                String min;
                if (second < 10) {
                    sec = "0" + second;
                } else {
                    sec = String.valueOf(second);
                }
                min = String.valueOf(minute);
                // The color is set on every tick because onFinish switches it to the selectable
                // color.
                textTime.setTextColor(getResources().getColor(R.color.textView_text_number_pin));
                textTime.setText(min + ":" + sec);
            }

            @Override
            public void onFinish() {
                // At the end the text becomes the send-again label in the selectable color, and
                // isTimerFinished enables the resend tap.
                textTime.setTextColor(getResources().getColor(R.color.textView_Selectable));
                textTime.setText(R.string.send_again);
                isTimerFinished = true;
            }
        };
    }

    /**
     * Fetches the reference data needed after login, and does not touch isRequested. On success
     * setBaseData stores the result and leaves the screen. On error the loader is hidden and the
     * retry repeats only this fetch, since the tokens are already saved.
     */
    public void getBaseData() {
        APIClient.getInstance().getSplashData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIGetSplashDataResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Get BaseData subscribed");
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(APIGetSplashDataResponse response) {
                        Log.i("ServerRequest", " Get BaseData responded");
                        setBaseData(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Get BaseData error: " + e);
                        hideLoader();
                        new ErrorUtility(AuthenticationActivity.instance(), e, buttonSingIn, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                getBaseData();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Get BaseData completed");
                    }
                });
    }

    /**
     * Replaces rather than merges: all seven reference tables are emptied first, then refilled row
     * by row from the response. The country and report reason lists are iterated directly. Cities,
     * provinces, feedback types, genders and grades are skipped when null, which leaves those
     * tables empty.
     */
    public void setBaseData(APIGetSplashDataResponse response) {

        MyApplication.getInstance().database.countryDao().deleteAll();
        MyApplication.getInstance().database.reportReasonDao().deleteAll();
        MyApplication.getInstance().database.cityDao().deleteAll();
        MyApplication.getInstance().database.provinceDao().deleteAll();
        MyApplication.getInstance().database.feedbackTypeDao().deleteAll();
        MyApplication.getInstance().database.genderDao().deleteAll();
        MyApplication.getInstance().database.gradeDao().deleteAll();


        List<GradeObj> grades = response.getResult().getGrades();
        List<GenderObj> genders = response.getResult().getGenders();
        List<ProvinceObj> provinces = response.getResult().getProvinces();
        List<CityObj> cities = response.getResult().getCities();
        // Countries come from the nested country-codes object rather than directly from the
        // result.
        List<CountryObj> countries = response.getResult().getCountryCodesWithDefaultCode().getCountries();
        List<ReportReasonObj> reportReasons = response.getResult().getReportReasons();
        List<FeedbackTypeObj> feedbackTypes = response.getResult().getFeedbackTypes();

        for (int i = 0; i < countries.size(); i++) {
            MyApplication.getInstance().database.countryDao().insert(countries.get(i));
        }
        for (int i = 0; i < reportReasons.size(); i++) {
            MyApplication.getInstance().database.reportReasonDao().insert(reportReasons.get(i));
        }
        if(cities != null) {
            for (int i = 0; i < cities.size(); i++) {
                MyApplication.getInstance().database.cityDao().insert(cities.get(i));
            }
        }
        if(provinces != null) {
            for (int i = 0; i < provinces.size(); i++) {
                MyApplication.getInstance().database.provinceDao().insert(provinces.get(i));
            }
        }
        if(feedbackTypes != null) {
            for (int i = 0; i < feedbackTypes.size(); i++) {
                MyApplication.getInstance().database.feedbackTypeDao().insert(feedbackTypes.get(i));
            }
        }
        if(genders != null) {
            for (int i = 0; i < genders.size(); i++) {
                MyApplication.getInstance().database.genderDao().insert(genders.get(i));
            }
        }
        if(grades != null) {
            for (int i = 0; i < grades.size(); i++) {
                MyApplication.getInstance().database.gradeDao().insert(grades.get(i));
            }
        }

        // Copies the server's limits, counters and flags into static ServerConstants fields. These
        // are plain assignments, so each login overwrites the previous values.
        ServerConstants.POST_MAX_TEXT_CHARECTER = response.getResult().getPostTextMaxCharacter();
        ServerConstants.ADMIN_MEMBER_ID = response.getResult().getAdminMemberId();
        ServerConstants.NOTIFICATION_COUNT = response.getResult().getMemberUnReadNotificationCount();
        ServerConstants.CHAT_NOTIFICATION_COUNT = response.getResult().getMemberUnReadChatCount();
        ServerConstants.MEMBER_DAPIT_COUNT = response.getResult().getMemberDapitCount();
        ServerConstants.MAX_DONATION_COUNT = response.getResult().getMaxDonatedTokenPerLike();
        ServerConstants.MUST_SELECT_CATEGORY = response.getResult().isMustSelectCategory();
        ServerConstants.MUST_SHOW_FIRST_GIFT = response.getResult().isShowRegistrationGiftDapitModal();
        ServerConstants.MUST_SHOW_HAPPY_BIRTH_DAY = response.getResult().isShowGetBirthdayGiftDapitModal();
        ServerConstants.REGISTRATION_GIFT_DAPIT = response.getResult().getRegistrationGiftDapit();
        ServerConstants.BIRTHDAY_GIFT_DAPIT = response.getResult().getBirthdayGiftDapit();
        ServerConstants.MEMBER_BIRTHDAY_DATE = response.getResult().getBirthDate();
        ServerConstants.MEDIA_FILE_ACCEPT_TYPES_MESSAGE = response.getResult().getAcceptedChatContentTypes();
        ServerConstants.MAX_SIZE_IMAGE_MESSAGE = response.getResult().getChatUploadedImageFileMaxSize();
        ServerConstants.MAX_SIZE_VIDEO_MESSAGE = response.getResult().getChatUploadedVideoFileMaxSize();
        ServerConstants.MAX_SIZE_AUDIO_MESSAGE = response.getResult().getChatUploadedAudioFileMaxSize();
        ServerConstants.MAX_SIZE_ATTACHMENT_MESSAGE = response.getResult().getChatUploadedAttachmentFileMaxSize();
        ServerConstants.MAX_FILE_COUNT_FEEDBACK = response.getResult().getFeedbackMaxFileCount();
        ServerConstants.MAX_FILE_SIZE_FEEDBACK = response.getResult().getFeedbackMaxFileSizeInKb();
        ServerConstants.ACCEPTED_TYPES_FOR_FEEDBACK_FILES = response.getResult().getAcceptedFeedbackFileContentTypes();

        hideLoader();

        // The countdown is cancelled before leaving so its callbacks stop updating this fragment's
        // views.
        mCountDownTimer.cancel();

        // NEW_TASK combined with CLEAR_TASK clears the existing task, so the authentication
        // screens are gone from the back stack once MainActivity starts.
        Intent intent = new Intent(AuthenticationActivity.instance(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Swaps the sign-in label for the Lottie animation; it is called at the start of each login
     * and verification request.
     */
    public void showLoader() {
        textSignIn.setVisibility(View.GONE);
        buttonLoader.setVisibility(View.VISIBLE);
        buttonLoader.playAnimation();
    }

    /**
     * Reverses showLoader. It is called on every error path, in postLogin's response, and at the
     * end of setBaseData.
     */
    public void hideLoader() {
        textSignIn.setVisibility(View.VISIBLE);
        buttonLoader.setVisibility(View.GONE);
        buttonLoader.cancelAnimation();
    }

    /**
     * On the verification page this returns to the credential form, stops the countdown and resets
     * its counters and flag, so the next verification starts fresh at 2:00. On page 0 it changes
     * nothing.
     */
    public void onBack() {
        if (page == 2) {
            page = 0;
            layoutGetUserInfo.setVisibility(View.VISIBLE);
            layoutPhoneVerification.setVisibility(View.GONE);
            mCountDownTimer.cancel();
            isTimerFinished = false;
            minute = 2;
            second = 0;
        }
    }


}

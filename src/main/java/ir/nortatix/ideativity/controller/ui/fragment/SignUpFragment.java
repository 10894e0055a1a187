/*
 * Runs a three-step sign-up: phone number entry (page 1), SMS code check (page 2), then gender,
 * birth date, username, password and optional profile picture (page 3). The continue button calls
 * UpdateScreen, which validates the current page and starts the matching request. Each request's
 * success callback switches the visible layout and advances the shared page field. On page 3 a
 * Firebase messaging token is fetched first, then postSignUp saves the returned tokens,
 * getBaseData reloads the local lookup tables, and setBaseData navigates on. The isRequested flag,
 * the countdown timer fields and the static signUpFragment reference are shared by all these
 * steps.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.balysv.materialripple.MaterialRippleLayout;
import com.chaos.view.PinView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.activity.AuthenticationActivity;
import ir.nortatix.ideativity.controller.ui.activity.PickCropActivity;
import ir.nortatix.ideativity.controller.ui.component.bottomSheet.RadioButtonBottomSheet;
import ir.nortatix.ideativity.controller.ui.component.customGlide.GlideApp;
import ir.nortatix.ideativity.controller.ui.component.dialog.DateTimeDialog;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIGetSplashDataResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostPhoneNumberRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostPhoneNumberResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostSignUpResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostVerificationCodeRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostVerificationCodeResponse;
import ir.nortatix.ideativity.model.baseObject.CityObj;
import ir.nortatix.ideativity.model.baseObject.CountryObj;
import ir.nortatix.ideativity.model.baseObject.FeedbackTypeObj;
import ir.nortatix.ideativity.model.baseObject.GenderObj;
import ir.nortatix.ideativity.model.baseObject.GradeObj;
import ir.nortatix.ideativity.model.baseObject.ProvinceObj;
import ir.nortatix.ideativity.model.baseObject.ReportReasonObj;
import ir.nortatix.ideativity.model.baseObject.SignUpObj;
import ir.nortatix.ideativity.model.baseObject.UserInfoObj;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;
import ir.nortatix.ideativity.utility.constant.AppConstants;
import ir.nortatix.ideativity.utility.constant.ServerConstants;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SignUpFragment extends Fragment {
    /**
     * Static handle to the fragment whose view was created most recently, assigned in
     * onViewCreated, so instance() returns null until a view has been created.
     */
    public static SignUpFragment signUpFragment;
    public SignUpFragment() {}
    public static SignUpFragment instance() {
        return signUpFragment;
    }
    /**
     * Sent with the PickCropActivity launch and matched in onActivityResult so that only the
     * cropped profile picture result is handled there.
     */
    private static final int PICK_AND_CROP_REQUEST_CODE = 12;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * One timestamp shared by every debounced button, so a quick click on any of them also blocks
     * a second click on a different button within the same window.
     */
    long myLastClickTime = 0;
    @BindView(R.id.imageSignUp) ImageView imageSignUp;
    @BindView(R.id.layoutGetPhoneNumber) RelativeLayout layoutGetPhoneNumber;
    @BindView(R.id.editTextPhoneNumber) EditText editTextPhoneNumber;
    @BindView(R.id.buttonCountryCode) ConstraintLayout buttonCountryCode;
    @BindView(R.id.textCountryCode) TextView textCountryCode;
    @BindView(R.id.imageCountry) ImageView imageCountry;
    @BindView(R.id.layoutInputPhoneNumber) LinearLayout layoutInputPhoneNumber;
    @BindView(R.id.textErrorPhoneNumber) TextView textErrorPhoneNumber;
    @BindView(R.id.layoutPhoneVerification) RelativeLayout layoutPhoneVerification;
    @BindView(R.id.textPhoneNumber) TextView textPhoneNumber;
    @BindView(R.id.inputVerificationCode) PinView inputVerificationCode;
    @BindView(R.id.textTime) TextView textTime;
    @BindView(R.id.layoutGetUserNamePassword) ScrollView layoutGetUserNamePassword;
    @BindView(R.id.layoutButtonGender) ConstraintLayout layoutButtonGender;
    @BindView(R.id.textGender) TextView textGender;
    @BindView(R.id.textErrorGender) TextView textErrorGender;
    @BindView(R.id.layoutButtonBirthDayDate) ConstraintLayout layoutButtonBirthDayDate;
    @BindView(R.id.textBirthDayDate) TextView textBirthDayDate;
    @BindView(R.id.textErrorBirthDayDate) TextView textErrorBirthDayDate;
    @BindView(R.id.editTextUserName) EditText editTextUserName;
    @BindView(R.id.layoutInputUseName) LinearLayout layoutInputUseName;
    @BindView(R.id.editTextPassword) EditText editTextPassword;
    @BindView(R.id.layoutInputPassword) LinearLayout layoutInputPassword;
    @BindView(R.id.editTextRePassword) EditText editTextRePassword;
    @BindView(R.id.layoutInputRePassword) LinearLayout layoutInputRePassword;
    @BindView(R.id.textErrorUserName) TextView textErrorUserName;
    @BindView(R.id.textErrorPassword) TextView textErrorPassword;
    @BindView(R.id.textErrorRePassword) TextView textErrorRePassword;
    @BindView(R.id.buttonLoader) LottieAnimationView buttonLoader;
    @BindView(R.id.textContinue) TextView textContinue;
    @BindView(R.id.buttonContinue) MaterialRippleLayout buttonContinue;
    @BindView(R.id.buttonGender) MaterialRippleLayout buttonGender;
    @BindView(R.id.buttonBirthDayDate) MaterialRippleLayout buttonBirthDayDate;
    @BindView(R.id.textButtonChangePhoneNumber) TextView textButtonChangePhoneNumber;
    @BindView(R.id.buttonUploadUserprofile) MaterialRippleLayout buttonUploadUserprofile;
    @BindView(R.id.textButtonLogInGetPhoneNumber) TextView textButtonLogInGetPhoneNumber;
    @BindView(R.id.textButtonLogInPhoneVerification) TextView textButtonLogInPhoneVerification;
    @BindView(R.id.textButtonLogInSetUsername) TextView textButtonLogInSetUsername;
    @BindView(R.id.imageProfile) RoundedImageView imageProfile;
    /**
     * Set only by the timer's onFinish. The textTime click resends the code only while this is
     * true, and every step that stops the timer clears it.
     */
    boolean isTimerFinished = false;
    CountDownTimer mCountDownTimer;
    /**
     * Minutes and seconds shown by textTime, counted down by onTick; they must be set back to 2
     * and 0 before each mCountDownTimer.start(), or the display starts from stale values.
     */
    int minute = 2;
    int second = 0;
    /**
     * Current step: 1 is phone entry, 2 is code entry, 3 is user details. UpdateScreen and onBack
     * branch on it, and it changes only after a request succeeds or the user goes back.
     */
    public int page = 1;
    private String mParam1;
    private String mParam2;
    String phoneNumber;
    String verificationCode;
    String username,password,rePassword;
    CountryObj selectedCountry;
    GenderObj gender;
    Date birthDayDate;
    /**
     * Stays null unless a picture was picked, and is passed as is to postSignUp, so sign-up also
     * goes out without an image.
     */
    MultipartBody.Part profileImagePart;
    APIPostPhoneNumberRequest apiPostPhoneNumberRequest;
    APIPostVerificationCodeRequest apiPostVerificationCodeRequest;
    /**
     * Filled from the Firebase token task just before postSignUp reads it.
     */
    String notificationKey;


    /**
     * Packs the two strings into the argument bundle; onCreate reads them back into mParam1 and
     * mParam2 when the fragment is created.
     */
    public static SignUpFragment newInstance(String param1, String param2) {
        SignUpFragment fragment = new SignUpFragment();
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
        View view = inflater.inflate(R.layout.fragment_sign_up, container, false);
        // Fills every @BindView field from the inflated view; all later code that touches those
        // fields depends on this having run.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        signUpFragment = this;
        // The default country is the one whose phone code is "98" in the local database. This row
        // must exist, because the country button, phone validation and every request read
        // selectedCountry's id.
        selectedCountry= MyApplication.getInstance().database.countryDao().getCountryWithPhoneCode("98");
        // The timer has to exist before any click handler or request callback calls cancel or
        // start on it.
        prepareCountdown();
        inputVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Auto-submits as soon as the fourth digit is typed, without pressing continue.
                // The isRequested check stops a second request while one is still pending, for
                // example when the user edits the code during a call.
                if (inputVerificationCode.getText().toString().length()==4) {
                    verificationCode =inputVerificationCode.getText().toString();
                    // Closes the keyboard through the activity's static instance so the result of
                    // the automatic submit is visible.
                    AppUtility.hideSoftKeyboard(AuthenticationActivity.instance());
                    if(!isRequested){
                        postVerificationCode();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        GlideApp.with(this).load(R.drawable.pic_signup).into(imageSignUp);
        initialize();
    }

    /**
     * Wires every input and button listener; onViewCreated calls it once after the views are
     * bound.
     */
    public void initialize() {
        editTextPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Removes line breaks and spaces as they are typed, e.g. "ab c" becomes "abc" with
                // the cursor moved to the end. setText fires this watcher again, but the second
                // pass finds nothing to strip, so the loop ends.
                String typedPassword = editTextPassword.getText().toString();
                if(typedPassword.contains("\n")||typedPassword.contains(" ")){
                    if(typedPassword.contains("\n")){
                        typedPassword = typedPassword.replace("\n","");
                    }
                    if(typedPassword.contains(" ")){
                        typedPassword = typedPassword.replace(" ","");
                    }
                    editTextPassword.setText(typedPassword);
                    editTextPassword.setSelection(typedPassword.length());
                }
            }
        });
        editTextRePassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same stripping as the password field, so both fields compare equal in
                // checkValidationUserInformation after the same typing.
                String typedPassword = editTextRePassword.getText().toString();
                if(typedPassword.contains("\n")||typedPassword.contains(" ")){
                    if(typedPassword.contains("\n")){
                        typedPassword = typedPassword.replace("\n","");
                    }
                    if(typedPassword.contains(" ")){
                        typedPassword = typedPassword.replace(" ","");
                    }
                    editTextRePassword.setText(typedPassword);
                    editTextRePassword.setSelection(typedPassword.length());
                }
            }
        });
        buttonGender.setOnClickListener(view -> {
            // A true result from the click-time check means the click came too soon after the
            // previous one, and the handler does nothing.
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)){
                return;
            }
            myLastClickTime = SystemClock.elapsedRealtime();
            // The current gender value is passed so the sheet can mark it; null means nothing has
            // been chosen yet.
            String genderId=(gender==null)? null : gender.getGender();
            RadioButtonBottomSheet genderBottomSheet = new RadioButtonBottomSheet(getContext(), this, genderId, AppConstants.RadioButtonBottomSheet.SELECT_GENDER, new RadioButtonBottomSheet.OnDismissCallBack() {
                @Override
                public void OnClicked(String ItemValue) {
                    // The sheet returns a title string, which is mapped back to a GenderObj from
                    // the local gender table; that object is what checkValidationUserInformation
                    // and postSignUp later use.
                    GenderObj selectedGender = MyApplication.getInstance().database.genderDao().getGenderByTitle(ItemValue);
                    textGender.setText(selectedGender.getGender());
                    gender=selectedGender;
                }

                @Override
                public void OnDismiss() {

                }
            });
            genderBottomSheet.show(getParentFragmentManager(), "Select Gender Bottomsheet");
        });
        buttonBirthDayDate.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)){
                return;
            }
            myLastClickTime = SystemClock.elapsedRealtime();
            DateTimeDialog dateTimeDialog = new DateTimeDialog();
            dateTimeDialog.showDialog(getContext(), AppConstants.DateTimePickerType.BIRTH_DATE_TYPE,null, new DateTimeDialog.OnDismissCallBack() {
                @Override
                public void OnSetClicked(Date date) {
                    // Keeps the raw Date for the request and shows it to the user as a Jalali date
                    // in the local time zone.
                    birthDayDate=date;
                    textBirthDayDate.setText(AppUtility.getInstance().getJalaliDateTimeBasedOnLocalTimeZone(date,false,true));
                }

                @Override
                public void onDismiss() {

                }
            });

        });
        buttonCountryCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)){
                    return;
                }
                myLastClickTime = SystemClock.elapsedRealtime();
                Context context = MyApplication.getInstance().getAppContext();
                // The current country id goes to the sheet as a string, and the chosen value comes
                // back as a string that is parsed into an int id. A country with phone code 98 is
                // then shown as "+98" next to its flag image.
                String countryId=String.valueOf(selectedCountry.getCountryId());
                RadioButtonBottomSheet.OnDismissCallBack onDismissCallBack=new RadioButtonBottomSheet.OnDismissCallBack() {
                    @Override
                    public void OnClicked(String ItemValue) {
                        selectedCountry = MyApplication.getInstance().database.countryDao().getCountryWithID(Integer.parseInt(ItemValue));
                        textCountryCode.setText("+"+selectedCountry.getPhoneCode());
                        GlideApp.with(MyApplication.getInstance().getAppContext()).load(selectedCountry.getFlagUrl()).into(imageCountry);
                    }
                    @Override
                    public void OnDismiss() {

                    }
                };
                RadioButtonBottomSheet countryBottomSheet = new RadioButtonBottomSheet(context, SignUpFragment.this, countryId, AppConstants.RadioButtonBottomSheet.SELECT_COUNTRY_TYPE, onDismissCallBack);
                countryBottomSheet.show(getParentFragmentManager(), "Select Country BottomSheet");
            }
        });
        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)){
                    return;
                }
                myLastClickTime = SystemClock.elapsedRealtime();
                // All continue clicks go through UpdateScreen, which decides by page what to
                // validate and send.
                UpdateScreen();
            }
        });
        buttonUploadUserprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)){
                    return;
                }
                myLastClickTime = SystemClock.elapsedRealtime();
                // Opens the picker and cropper in profile-avatar mode; the cropped file path comes
                // back in onActivityResult under request code 12.
                Intent intent = new Intent(AuthenticationActivity.instance(), PickCropActivity.class);
                intent.putExtra("fileType", AppConstants.CropperType.PROFILE_AVATAR_PICKER);
                startActivityForResult(intent, PICK_AND_CROP_REQUEST_CODE);
            }
        });
        textButtonChangePhoneNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)){
                    return;
                }
                myLastClickTime = SystemClock.elapsedRealtime();
                // Returns to the phone entry step: shows only the phone layout, stops the
                // countdown and resets its fields and the page so the next continue click
                // validates a phone number again.
                layoutGetPhoneNumber.setVisibility(View.VISIBLE);
                layoutPhoneVerification.setVisibility(View.GONE);
                layoutGetUserNamePassword.setVisibility(View.GONE);
                mCountDownTimer.cancel();
                isTimerFinished = false;
                minute = 2;
                second = 0;
                page = 1;
            }
        });
        textTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)){
                    return;
                }
                myLastClickTime = SystemClock.elapsedRealtime();
                // A resend is allowed only after the countdown has run out. It restarts the timer
                // from 2:00 and posts the last validated phoneNumber again; postPhoneNumber's
                // onComplete then cancels and restarts the timer once more.
                if (isTimerFinished) {
                    isTimerFinished = false;
                    textTime.setTextColor(getResources().getColor(R.color.textView_text_number_pin));
                    second=0;
                    minute=2;
                    mCountDownTimer.start();
                    postPhoneNumber();
                }
            }
        });
        // Shared by the three "log in" links on every page: stops the countdown, resets the step
        // and hands back navigation to the activity's back handling.
        View.OnClickListener chageColorListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCountDownTimer.cancel();
                page = 1;
                AuthenticationActivity.instance().onBackPressed();
            }
        };
        textButtonLogInGetPhoneNumber.setOnClickListener(chageColorListener);
        textButtonLogInPhoneVerification.setOnClickListener(chageColorListener);
        textButtonLogInSetUsername.setOnClickListener(chageColorListener);
    }

    /**
     * True while a postPhoneNumber, postVerificationCode or postSignUp request is running; each
     * clears it in both onError and onComplete. UpdateScreen and the code watcher check it to
     * avoid sending twice.
     */
    boolean isRequested=false;

    /**
     * Runs the validation for the current page and, only if it passes, starts that page's request;
     * nothing happens while a request is pending or for a page value other than 1 to 3.
     */
    public void UpdateScreen() {
        if(!isRequested){
            switch (page) {
                case 1:
                    if (checkValidationPhoneNumber()) {
                        postPhoneNumber();
                    }
                    break;
                case 2:
                    if (checkValidationVerificationCode()) {
                        postVerificationCode();
                    }
                    break;
                case 3:
                    if (checkValidationUserInformation()) {
                        // Page 3 does not post directly: the Firebase token is fetched first and
                        // its success path calls postSignUp.
                        getFireBaseToken();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Checks every field instead of stopping at the first error, so all invalid fields are marked
     * at once. It also copies the three text fields into username, password and rePassword, which
     * postSignUp sends.
     */
    public boolean checkValidationUserInformation(){
        boolean isValid=true;
        username =editTextUserName.getText().toString();
        password =editTextPassword.getText().toString();
        rePassword= editTextRePassword.getText().toString();
        if(gender==null){
            textErrorGender.setVisibility(View.VISIBLE);
            textErrorGender.setText(R.string.select_gender);
            layoutButtonGender.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs_error));
            isValid = false;
        }
        else{
            layoutButtonGender.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs));
            textErrorGender.setVisibility(View.GONE);
        }

        if(birthDayDate==null){
            textErrorBirthDayDate.setVisibility(View.VISIBLE);
            textErrorBirthDayDate.setText(R.string.select_birth_date);
            layoutButtonBirthDayDate.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs_error));
            isValid = false;
        }
        else {
            layoutButtonBirthDayDate.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs));
            textErrorBirthDayDate.setVisibility(View.GONE);
        }


        // At least four characters are required: "abc" shows the incomplete error, while "abcd"
        // goes on to the format check in AppUtility.
        if (username.length()<=3) {
            textErrorUserName.setVisibility(View.VISIBLE);
            textErrorUserName.setText(R.string.please_insert_username_completely);
            layoutInputUseName.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs_error));
            isValid = false;
        }
        else{
            if(AppUtility.getInstance().isUserNameValid(username)){
                layoutInputUseName.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs));
                textErrorUserName.setVisibility(View.GONE);}
            else{
                textErrorUserName.setVisibility(View.VISIBLE);
                textErrorUserName.setText(R.string.invalid_username);
                layoutInputUseName.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs_error));
                isValid = false;}
        }

        // Length comes first and the match check only runs for passwords of six or more
        // characters: "12345" shows the length error, while "123456" against "123457" shows the
        // mismatch error under the repeat field.
        if (password.length() < 6) {
            textErrorPassword.setVisibility(View.VISIBLE);
            textErrorPassword.setText(R.string.please_insert_password_completely);
            layoutInputPassword.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs_error));
            isValid = false;
        } else {
            if (!password.equals(rePassword)) {
                textErrorPassword.setVisibility(View.GONE);
                layoutInputPassword.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs));
                textErrorRePassword.setVisibility(View.VISIBLE);
                textErrorRePassword.setText(R.string.passwords_are_not_same);
                layoutInputRePassword.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs_error));
                isValid = false;
            } else {
                textErrorPassword.setVisibility(View.GONE);
                textErrorRePassword.setVisibility(View.GONE);
                layoutInputPassword.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs));
                layoutInputRePassword.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs));
            }
        }
        return isValid;
    }

    /**
     * Checks in order: empty, shorter than four digits, then the country-specific check for the
     * selected country, and shows only the first error found. It also stores the text in
     * phoneNumber, which postPhoneNumber and the resend click send.
     */
    public boolean checkValidationPhoneNumber(){
        boolean isValid=true;
        phoneNumber = editTextPhoneNumber.getText().toString();
        if (phoneNumber.length() == 0) {
            textErrorPhoneNumber.setVisibility(View.VISIBLE);
            textErrorPhoneNumber.setText(R.string.please_enter_phone_number);
            layoutInputPhoneNumber.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs_error));
            isValid = false;
        } else if (phoneNumber.length()<4){
            textErrorPhoneNumber.setVisibility(View.VISIBLE);
            textErrorPhoneNumber.setText(R.string.please_enter_phone_number_completely);
            layoutInputPhoneNumber.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs_error));
            isValid = false;
        }
        else if (!AppUtility.getInstance().isValidNumber(phoneNumber, selectedCountry)) {
            textErrorPhoneNumber.setVisibility(View.VISIBLE);
            textErrorPhoneNumber.setText(R.string.please_enter_valid_phone_number);
            layoutInputPhoneNumber.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs_error));
            isValid = false;
        } else {
            textErrorPhoneNumber.setVisibility(View.GONE);
            layoutInputPhoneNumber.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs));
        }
        return isValid;
    }

    /**
     * A code shorter than four digits turns the pin boxes to error colours and clears them.
     * Clearing fires the watcher with length 0, which does not submit.
     */
    public boolean checkValidationVerificationCode(){
        boolean isValid=true;
        verificationCode = inputVerificationCode.getText().toString();
        if(verificationCode.length()<4){
            isValid=false;
            inputVerificationCode.setItemBackgroundColor(getResources().getColor(R.color.shape_solid_inputs_error));
            inputVerificationCode.setLineColor(getResources().getColor(R.color.shape_stroke_inputs_error));
            inputVerificationCode.setText("");
        }
        else{
            inputVerificationCode.setItemBackgroundColor(getResources().getColor(R.color.shape_solid_inputs_normal));
            inputVerificationCode.setLineColor(getResources().getColor(R.color.shape_stroke_inputs_normal));
        }
        return isValid;
    }


    /**
     * Sends the phone number with the captcha constant and the selected country id. The call runs
     * on the io scheduler and its callbacks on the main thread, so they can change views directly.
     */
    public void postPhoneNumber() {
        isRequested=true;
        showLoader();
        apiPostPhoneNumberRequest = new APIPostPhoneNumberRequest(
                ServerConstants.GOOGLE_CAPTCHA_TOKEN,
                phoneNumber,
                selectedCountry.getCountryId());
        APIClient.getInstance().postPhoneNumber(apiPostPhoneNumberRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<APIPostPhoneNumberResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                Log.i("ServerRequest", " Post PhoneNumber subscribed");
                // The disposable is handed to APIClient, which holds it for the running request.
                APIClient.getInstance().setDisposable(d);
            }

            @Override
            public void onNext(APIPostPhoneNumberResponse apiPostPhoneNumberResponse) {
                // The response body is not used; the move to the code step happens in onComplete.
                Log.i("ServerRequest", " Post PhoneNumber responded");
            }

            @Override
            public void onError(Throwable e) {
                Log.e("ServerRequest", " Post PhoneNumber error: " + e);
                isRequested=false;
                hideLoader();
                // The ErrorUtility object is created only for its effect of showing the error. Try
                // again validates the phone field again before resending, so an edit made in the
                // meantime is picked up.
                ErrorUtility errorUtility = new ErrorUtility(AuthenticationActivity.instance(), e, buttonContinue, new CustomSnackBar.onClickSnackListener() {
                    @Override
                    public void onTryAgain() {
                        if (checkValidationPhoneNumber()){
                            postPhoneNumber();
                        }
                    }
                });
            }

            @Override
            public void onComplete() {
                Log.i("ServerRequest", " Post PhoneNumber completed");
                isRequested=false;
                hideLoader();
                // Success moves to page 2: only the verification layout is shown, the pin input is
                // reset to normal colours and emptied, and the countdown restarts from 2:00.
                layoutGetPhoneNumber.setVisibility(View.GONE);
                layoutPhoneVerification.setVisibility(View.VISIBLE);
                layoutGetUserNamePassword.setVisibility(View.GONE);
                inputVerificationCode.setItemBackgroundColor(getResources().getColor(R.color.shape_solid_inputs_normal));
                inputVerificationCode.setLineColor(getResources().getColor(R.color.shape_stroke_inputs_normal));
                inputVerificationCode.setText("");
                // Cancelling before start restarts a timer that is already running from its full
                // length, which is the case on a resend.
                mCountDownTimer.cancel();
                minute = 2;
                second = 0;
                mCountDownTimer.start();
                textContinue.setText(R.string.verify_number);
                textPhoneNumber.setText(phoneNumber);
                page = 2;
            }
        });
    }

    /**
     * Sends the phone number, the entered code and the country id; validation or the four-digit
     * watcher must have set verificationCode first.
     */
    public void postVerificationCode() {
        isRequested=true;
        showLoader();
        apiPostVerificationCodeRequest = new APIPostVerificationCodeRequest(phoneNumber, verificationCode, selectedCountry.getCountryId());
        APIClient.getInstance().postVerificationCode(apiPostVerificationCodeRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<APIPostVerificationCodeResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                Log.i("ServerRequest", " Post Verification Code subscribed");
                APIClient.getInstance().setDisposable(d);
            }

            @Override
            public void onNext(APIPostVerificationCodeResponse apiPostVerificationCodeResponse) {
                Log.i("ServerRequest", " Post Verification Code responded");
                ServerConstants.MAX_SIZE_IMAGE = apiPostVerificationCodeResponse.getResult();
            }

            @Override
            public void onError(Throwable e) {
                Log.e("ServerRequest", " Post Verification Code error: " + e);
                isRequested=false;
                hideLoader();
                ErrorUtility errorUtility = new ErrorUtility(AuthenticationActivity.instance(), e, buttonContinue, new CustomSnackBar.onClickSnackListener() {
                    @Override
                    public void onTryAgain() {
                        // Retry checks the pin again before resending, so an empty or shortened
                        // code is marked instead of posted.
                        if (checkValidationVerificationCode()){
                            postVerificationCode();
                        }
                    }
                });
            }

            @Override
            public void onComplete() {
                Log.i("ServerRequest", " Post Verification Code completed");
                // Success moves to page 3, stops the countdown and resets its fields, since the
                // resend link is no longer needed.
                isRequested=false;
                hideLoader();
                layoutGetPhoneNumber.setVisibility(View.GONE);
                layoutPhoneVerification.setVisibility(View.GONE);
                layoutGetUserNamePassword.setVisibility(View.VISIBLE);
                textContinue.setText(R.string.continue_text);
                mCountDownTimer.cancel();
                isTimerFinished = false;
                minute = 2;
                second = 0;
                page = 3;
            }
        });
    }

    /**
     * Asks Firebase Messaging for the device token; the listener runs when the task ends. On
     * failure the error is shown with a retry that checks the form again, and on success the token
     * is stored and postSignUp starts.
     */
    public  void getFireBaseToken() {
        /**Firebase*/
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                // requireNonNull throws a NullPointerException if a failed task carries no
                // exception.
                Throwable e = Objects.requireNonNull(task.getException());
                ErrorUtility errorUtility = new ErrorUtility(AuthenticationActivity.instance(), e, buttonContinue, new CustomSnackBar.onClickSnackListener() {
                    @Override
                    public void onTryAgain() {
                        if (checkValidationUserInformation()){
                            getFireBaseToken();
                        }
                    }
                });
                return;
            }
            notificationKey = task.getResult();
            postSignUp();
        });
    }

    /**
     * Builds the request from the fields that checkValidationUserInformation and the pickers
     * filled; gender and birthDayDate are non-null here because that validation passed.
     * profileImagePart may be null when no picture was picked.
     */
    public void postSignUp() {
        isRequested=true;
        showLoader();
        SignUpObj signUpObj = new SignUpObj(
                phoneNumber,
                username,
                ServerConstants.GOOGLE_CAPTCHA_TOKEN,
                notificationKey,
                password,
                rePassword,
                selectedCountry.getCountryId(),
                gender.getId(),
                birthDayDate);
        APIClient.getInstance().postSignUp(profileImagePart, signUpObj).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<APIPostSignUpResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                Log.i("ServerRequest", " Post SignUp subscribed");
                APIClient.getInstance().setDisposable(d);
            }

            @Override
            public void onNext(APIPostSignUpResponse apiPostSignUpResponse) {
                Log.i("ServerRequest", " Post SignUp responded");
                // Stores the JWT, refresh token, password and user info through
                // setUpSharedPreference before loading base data, so that later requests can use
                // the saved tokens.
                String jwtToken = apiPostSignUpResponse.getResult().getJwtToken();
                String refreshToken = apiPostSignUpResponse.getResult().getRefreshToken();
                UserInfoObj userInfo = apiPostSignUpResponse.getResult().getUserInfo();
                AppUtility.getInstance().setUpSharedPreference(jwtToken,refreshToken,password,userInfo);
                getBaseData();
            }

            @Override
            public void onError(Throwable e) {
                Log.e("ServerRequest", " Post SignUp error: " + e);
                isRequested=false;
                hideLoader();
                ErrorUtility errorUtility = new ErrorUtility(AuthenticationActivity.instance(), e, buttonContinue, new CustomSnackBar.onClickSnackListener() {
                    @Override
                    public void onTryAgain() {
                        // Retry checks the form again and then posts with the token already held
                        // in notificationKey, without fetching a new one.
                        if (checkValidationUserInformation()){
                            postSignUp();
                        }
                    }
                });
            }

            @Override
            public void onComplete() {
                Log.i("ServerRequest", " Post SignUp completed");
                isRequested=false;
                hideLoader();
            }
        });
    }

    /**
     * Loads the lookup lists and account settings after sign-up. Unlike the other requests it does
     * not touch isRequested, and its retry repeats the call without any validation.
     */
    public void getBaseData() {
        APIClient.getInstance().getSplashData().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<APIGetSplashDataResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                Log.i("ServerRequest", " Get BaseData subscribed");
                APIClient.getInstance().setDisposable(d);
            }

            @Override
            public void onNext(APIGetSplashDataResponse apiGetSplashDataResponse) {
                Log.i("ServerRequest", " Get BaseData responded");
                setBaseData(apiGetSplashDataResponse);
            }

            @Override
            public void onError(Throwable e) {
                Log.e("ServerRequest", " Get BaseData error: " + e);
                hideLoader();
                ErrorUtility errorUtility = new ErrorUtility(AuthenticationActivity.instance(), e, buttonContinue, new CustomSnackBar.onClickSnackListener() {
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

    public void setBaseData(APIGetSplashDataResponse apiGetSplashDataResponse) {
        // All seven lookup tables are emptied before inserting, so the local data ends up equal to
        // what the server sent and no old rows remain.
        MyApplication.getInstance().database.countryDao().deleteAll();
        MyApplication.getInstance().database.reportReasonDao().deleteAll();
        MyApplication.getInstance().database.cityDao().deleteAll();
        MyApplication.getInstance().database.provinceDao().deleteAll();
        MyApplication.getInstance().database.feedbackTypeDao().deleteAll();
        MyApplication.getInstance().database.genderDao().deleteAll();
        MyApplication.getInstance().database.gradeDao().deleteAll();
        List<GradeObj> gradeObjList = apiGetSplashDataResponse.getResult().getGrades();
        List<GenderObj> genderList = apiGetSplashDataResponse.getResult().getGenders();
        List<ProvinceObj> provinceObjs = apiGetSplashDataResponse.getResult().getProvinces();
        List<CityObj> cities = apiGetSplashDataResponse.getResult().getCities();
        List<CountryObj> countries = apiGetSplashDataResponse.getResult().getCountryCodesWithDefaultCode().getCountries();
        List <ReportReasonObj> reportReasons = apiGetSplashDataResponse.getResult().getReportReasons();
        List <FeedbackTypeObj> feedbackTypeObjs = apiGetSplashDataResponse.getResult().getFeedbackTypes();
        // Countries and report reasons are inserted without a null check; the other five lists are
        // skipped when null, which leaves that table empty after the deletes above.
        for (int i = 0; i < countries.size(); i++) {
            MyApplication.getInstance().database.countryDao().insert(countries.get(i));
        }
        for (int i = 0; i < reportReasons.size(); i++) {
            MyApplication.getInstance().database.reportReasonDao().insert(reportReasons.get(i));
        }
        if(cities != null){
            for (int i = 0; i < cities.size(); i++) {
                MyApplication.getInstance().database.cityDao().insert(cities.get(i));
            }
        }
        if(provinceObjs != null){
            for (int i = 0; i < provinceObjs.size(); i++) {
                MyApplication.getInstance().database.provinceDao().insert(provinceObjs.get(i));
            }
        }
        if(feedbackTypeObjs != null){
            for (int i = 0; i < feedbackTypeObjs.size(); i++) {
                MyApplication.getInstance().database.feedbackTypeDao().insert(feedbackTypeObjs.get(i));
            }
        }
        if(genderList != null){
            for (int i = 0; i < genderList.size(); i++) {
                MyApplication.getInstance().database.genderDao().insert(genderList.get(i));
            }
        }
        if(gradeObjList != null){
            for (int i = 0; i < gradeObjList.size(); i++) {
                MyApplication.getInstance().database.gradeDao().insert(gradeObjList.get(i));
            }
        }
        // Copies server limits, counters and flags into static ServerConstants fields, which later
        // screens read.
        ServerConstants.POST_MAX_TEXT_CHARECTER = apiGetSplashDataResponse.getResult().getPostTextMaxCharacter();
        ServerConstants.ADMIN_MEMBER_ID = apiGetSplashDataResponse.getResult().getAdminMemberId();
        ServerConstants.NOTIFICATION_COUNT = apiGetSplashDataResponse.getResult().getMemberUnReadNotificationCount();
        ServerConstants.CHAT_NOTIFICATION_COUNT = apiGetSplashDataResponse.getResult().getMemberUnReadChatCount();
        ServerConstants.MEMBER_DAPIT_COUNT = apiGetSplashDataResponse.getResult().getMemberDapitCount();
        ServerConstants.MUST_SELECT_CATEGORY = apiGetSplashDataResponse.getResult().isMustSelectCategory();
        ServerConstants.MUST_SHOW_FIRST_GIFT = apiGetSplashDataResponse.getResult().isShowRegistrationGiftDapitModal();
        ServerConstants.MUST_SHOW_HAPPY_BIRTH_DAY = apiGetSplashDataResponse.getResult().isShowGetBirthdayGiftDapitModal();
        ServerConstants.REGISTRATION_GIFT_DAPIT = apiGetSplashDataResponse.getResult().getRegistrationGiftDapit();
        ServerConstants.BIRTHDAY_GIFT_DAPIT = apiGetSplashDataResponse.getResult().getBirthdayGiftDapit();
        ServerConstants.MEMBER_BIRTHDAY_DATE = apiGetSplashDataResponse.getResult().getBirthDate();
        ServerConstants.MEDIA_FILE_ACCEPT_TYPES_MESSAGE = apiGetSplashDataResponse.getResult().getAcceptedChatContentTypes();
        ServerConstants.MAX_SIZE_IMAGE_MESSAGE = apiGetSplashDataResponse.getResult().getChatUploadedImageFileMaxSize();
        ServerConstants.MAX_SIZE_VIDEO_MESSAGE = apiGetSplashDataResponse.getResult().getChatUploadedVideoFileMaxSize();
        ServerConstants.MAX_SIZE_AUDIO_MESSAGE = apiGetSplashDataResponse.getResult().getChatUploadedAudioFileMaxSize();
        ServerConstants.MAX_SIZE_ATTACHMENT_MESSAGE = apiGetSplashDataResponse.getResult().getChatUploadedAttachmentFileMaxSize();
        ServerConstants.MAX_FILE_COUNT_FEEDBACK = apiGetSplashDataResponse.getResult().getFeedbackMaxFileCount();
        ServerConstants.MAX_FILE_SIZE_FEEDBACK = apiGetSplashDataResponse.getResult().getFeedbackMaxFileSizeInKb();
        ServerConstants.ACCEPTED_TYPES_FOR_FEEDBACK_FILES = apiGetSplashDataResponse.getResult().getAcceptedFeedbackFileContentTypes();
        // Stops the countdown and the loader before leaving for category selection, through the
        // activity's navigation controller.
        mCountDownTimer.cancel();
        hideLoader();
        AuthenticationActivity.instance().authenticationNav.getNavController().navigate(R.id.action_signUp_to_selectCategorySignUp);
    }


    public void prepareCountdown() {
        // Runs for 121 s with one tick per second. Starting from 2:00, the first tick sets second
        // to -1, which wraps to minute 1 and second 59 and shows "1:59"; later ticks count down
        // toward "0:00".
        mCountDownTimer = new CountDownTimer(121000, 1000) { // adjust the milli seconds here
            public void onTick(long millisUntilFinished) {
                second--;
                if (second == -1) {
                    minute--;
                    second = 59;
                }
                String secString;
                // Seconds are padded to two digits and minutes are not, so minute 1 and second 5
                // show as "1:05".
                if (second < 10) {
                    secString = "0" + second;
                } else {
                    secString = String.valueOf(second);
                }
                String minString;
                minString = String.valueOf(minute);
                textTime.setTextColor(getResources().getColor(R.color.textView_text_number_pin));
                textTime.setText(minString + ":" + secString);
            }

            // When time runs out the label turns into a selectable "send again" text and
            // isTimerFinished enables the resend click.
            public void onFinish() {
                textTime.setTextColor(getResources().getColor(R.color.textView_Selectable));
                textTime.setText(R.string.send_again);
                isTimerFinished = true;
            }
        };
    }

    @Override
    public void onDestroyView() {
        // Cancelling here stops ticks from updating views after the fragment's view has been
        // destroyed.
        mCountDownTimer.cancel();
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Handles only an OK result for request code 12. It reads the "FilePath" extra, shows the
        // decoded bitmap as a preview and builds the "ProfileImage" multipart part with the
        // content type AppUtility reports for that path.
        if (requestCode == PICK_AND_CROP_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            File sourceFile = new File(data.getStringExtra("FilePath"));
            Bitmap bitmap = BitmapFactory.decodeFile(sourceFile.getPath());
            imageProfile.setImageBitmap(bitmap);
            RequestBody createPhoto = RequestBody.create(MediaType.parse(AppUtility.getFileContentType(sourceFile.getAbsolutePath())), sourceFile);
            // Cleared first so an encoding failure leaves no part from an earlier pick.
            profileImagePart = null;
            try {
                // The trimmed file name is URL-encoded as UTF-8, e.g. "my photo.jpg" becomes
                // "my+photo.jpg".
                profileImagePart = MultipartBody.Part.createFormData("ProfileImage", URLEncoder.encode(sourceFile.getName().trim(), "utf-8"), createPhoto);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Swaps the continue text for the animated loader while a request runs; hideLoader does the
     * reverse.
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
     * Back handling for the steps: page 1 does nothing here, while pages 2 and 3 return to phone
     * entry, stop and reset the countdown and restore the continue text.
     */
    public void onBack() {
        switch (page) {
            case 1:
                break;
            case 2:
            case 3:
                page = 1;
                layoutGetPhoneNumber.setVisibility(View.VISIBLE);
                layoutPhoneVerification.setVisibility(View.GONE);
                layoutGetUserNamePassword.setVisibility(View.GONE);
                mCountDownTimer.cancel();
                isTimerFinished = false;
                minute = 2;
                second = 0;
                textContinue.setText(R.string.continue_text);
                break;
        }
    }

}

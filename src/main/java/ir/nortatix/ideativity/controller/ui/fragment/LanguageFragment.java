/*
 * Shows the first welcome screen, where the user picks English or Persian and then starts the app.
 * onViewCreated sizes the logo, loads the picture and shades the language buttons from the stored
 * language. initialize attaches the click handlers. A language button updates the locale and
 * recreates WelcomeActivity. The start button calls getBaseData, which shows the loader and
 * requests splash data. setBaseData then replaces seven local tables with the returned lists,
 * copies server settings into static ServerConstants fields, hides the loader and navigates to
 * onboarding. All three buttons share one last-click timestamp, so a quick tap on one button can
 * block the next tap on another.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.balysv.materialripple.MaterialRippleLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.activity.WelcomeActivity;
import ir.nortatix.ideativity.controller.ui.component.customGlide.GlideApp;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIGetSplashDataResponse;
import ir.nortatix.ideativity.model.baseObject.CityObj;
import ir.nortatix.ideativity.model.baseObject.CountryObj;
import ir.nortatix.ideativity.model.baseObject.FeedbackTypeObj;
import ir.nortatix.ideativity.model.baseObject.GenderObj;
import ir.nortatix.ideativity.model.baseObject.GradeObj;
import ir.nortatix.ideativity.model.baseObject.ProvinceObj;
import ir.nortatix.ideativity.model.baseObject.ReportReasonObj;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;
import ir.nortatix.ideativity.utility.constant.ServerConstants;
import ir.nortatix.ideativity.utility.sharedPreference.GetSharedPreference;

import java.util.List;

public class LanguageFragment extends Fragment {

    /**
     * Keys that newInstance uses to store its two strings in the arguments Bundle and that
     * onCreate uses to read them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.imageAppLogo)
    ImageView imageAppLogo;
    @BindView(R.id.imageLanguage)
    ImageView imageLanguage;
    @BindView(R.id.textWelcome)
    TextView textWelcome;
    @BindView(R.id.textPleaseChooseLanguage)
    TextView textPleaseChooseLanguage;
    @BindView(R.id.layoutButtonEnglish)
    LinearLayout layoutButtonEnglish;
    @BindView(R.id.buttonEnglish)
    MaterialRippleLayout buttonEnglish;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.layoutButtonPersian)
    LinearLayout layoutButtonPersian;
    @BindView(R.id.buttonFarsi)
    MaterialRippleLayout buttonFarsi;
    @BindView(R.id.buttonStart)
    MaterialRippleLayout buttonStart;
    @BindView(R.id.buttonLoader)
    LottieAnimationView buttonLoader;
    @BindView(R.id.textStart)
    TextView textStart;


    private String mParam1;
    private String mParam2;
    /**
     * SystemClock.elapsedRealtime() of the last accepted click on any of the three buttons; it
     * stays 0 until a click passes the check.
     */
    long myLastClickTime = 0;

    public static LanguageFragment newInstance(String param1, String param2) {
        LanguageFragment fragment = new LanguageFragment();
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
        View view = inflater.inflate(R.layout.fragment_language, container, false);

        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The logo is a square whose sides are 38% of the screen width, using integer math. For
        // example, 1080 * 38 / 100 = 41040 / 100 = 410 px, with the fraction dropped. Height also
        // comes from the width, so the logo keeps its square shape on any aspect ratio.
        int height = (MyApplication.getInstance().getScreenWidth()) * 38 / 100;
        int width = (MyApplication.getInstance().getScreenWidth()) * 38 / 100;
        LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(width, height);
        imageAppLogo.setLayoutParams(layoutParams);

        GlideApp.with(this)
                .load(R.drawable.pic_language)
                .into(imageLanguage);

        // A stored language of "en" gives the English button the first-language colour; any other
        // value gives that colour to the Persian button.
        if (GetSharedPreference.getInstance().getLocalLanguage(WelcomeActivity.instance().getApplicationContext()).equals("en")) {
            layoutButtonEnglish.setBackgroundColor(getResources().getColor(R.color.background_button_select_first_language));
            layoutButtonPersian.setBackgroundColor(getResources().getColor(R.color.background_button_select_second_language));
        } else {
            layoutButtonEnglish.setBackgroundColor(getResources().getColor(R.color.background_button_select_second_language));
            layoutButtonPersian.setBackgroundColor(getResources().getColor(R.color.background_button_select_first_language));
        }
        initialize();
    }

    public void initialize() {
        // The start button loads the base data, and that flow navigates away once the data is
        // stored.
        buttonStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();

                getBaseData();
            }
        });

        // Marks English as chosen, saves the "en" locale through AppUtility, then recreates
        // WelcomeActivity. The recreation reloads the screen's strings in the new language, and
        // the new fragment then reads the stored language again to set the button colours.
        buttonEnglish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();

                layoutButtonEnglish.setBackgroundColor(getResources().getColor(R.color.background_button_select_first_language));
                layoutButtonPersian.setBackgroundColor(getResources().getColor(R.color.background_button_select_second_language));

                Log.i("LanguageChanges", "Language-english");
                AppUtility.updateLocal(WelcomeActivity.instance(), "en");

                WelcomeActivity.instance().recreate();
            }
        });

        // Same steps as the English button, but for "fa"; the two colours are swapped so the
        // Persian button gets the first-language colour.
        buttonFarsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();

                layoutButtonEnglish.setBackgroundColor(getResources().getColor(R.color.background_button_select_second_language));
                layoutButtonPersian.setBackgroundColor(getResources().getColor(R.color.background_button_select_first_language));

                Log.i("LanguageChanges", "Language-farsi");

                AppUtility.updateLocal(WelcomeActivity.instance(), "fa");

                WelcomeActivity.instance().recreate();
            }
        });

    }

    /**
     * The loader replaces the start text before the request goes out. It stays on until
     * setBaseData finishes or onError hides it.
     */
    public void getBaseData() {
        showLoader();

        APIClient.getInstance()
                .getSplashData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIGetSplashDataResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.i("ServerRequest", " Get BaseData subscribed");
                        // APIClient keeps this subscription's Disposable.
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull APIGetSplashDataResponse apiGetSplashDataResponse) {
                        Log.i("ServerRequest", " Get BaseData responded");

                        // The database writes and the navigation all happen in setBaseData, on the
                        // main thread where the result is delivered.
                        setBaseData(apiGetSplashDataResponse);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.e("ServerRequest", " Get BaseData error: " + e);

                        // The loader is hidden before the retry prompt is shown, so a retry can
                        // show it again through getBaseData.
                        hideLoader();

                        new ErrorUtility(WelcomeActivity.instance(), e, buttonStart, new CustomSnackBar.onClickSnackListener() {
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
     * The old rows of all seven tables are deleted before the new ones are inserted, so each table
     * ends up holding only this response's data.
     */
    public void setBaseData(APIGetSplashDataResponse apiGetSplashDataResponse) {

        MyApplication.getInstance().database.countryDao().deleteAll();
        MyApplication.getInstance().database.reportReasonDao().deleteAll();

        MyApplication.getInstance().database.cityDao().deleteAll();
        MyApplication.getInstance().database.provinceDao().deleteAll();
        MyApplication.getInstance().database.feedbackTypeDao().deleteAll();
        MyApplication.getInstance().database.genderDao().deleteAll();
        MyApplication.getInstance().database.gradeDao().deleteAll();

        // Every list is read from the response's result object; countries come from a nested
        // country-codes object.
        List<GradeObj> listGradeInfo = apiGetSplashDataResponse.getResult().getGrades();
        List<GenderObj> listGenderInfo = apiGetSplashDataResponse.getResult().getGenders();
        List<ProvinceObj> listProvinceInfo = apiGetSplashDataResponse.getResult().getProvinces();
        List<CityObj> listCityInfo = apiGetSplashDataResponse.getResult().getCities();
        List<CountryObj> listCountryInfo = apiGetSplashDataResponse.getResult().getCountryCodesWithDefaultCode().getCountries();
        List<ReportReasonObj> listReportInfo = apiGetSplashDataResponse.getResult().getReportReasons();
        List<FeedbackTypeObj> listFeedbackTypeInfo = apiGetSplashDataResponse.getResult().getFeedbackTypes();

        // Countries and report reasons are inserted without a null check, unlike the five lists
        // below.
        for (int i = 0; i < listCountryInfo.size(); i++) {
            MyApplication.getInstance().database.countryDao().insert(listCountryInfo.get(i));
        }
        for (int i = 0; i < listReportInfo.size(); i++) {
            MyApplication.getInstance().database.reportReasonDao().insert(listReportInfo.get(i));
        }
        // When cities, provinces, feedback types, genders or grades are null, that table stays
        // empty after the deletes above.
        if (listCityInfo != null) {
            for (int i = 0; i < listCityInfo.size(); i++) {
                MyApplication.getInstance().database.cityDao().insert(listCityInfo.get(i));
            }
        }
        if (listProvinceInfo != null) {
            for (int i = 0; i < listProvinceInfo.size(); i++) {
                MyApplication.getInstance().database.provinceDao().insert(listProvinceInfo.get(i));
            }
        }
        if (listFeedbackTypeInfo != null) {
            for (int i = 0; i < listFeedbackTypeInfo.size(); i++) {
                MyApplication.getInstance().database.feedbackTypeDao().insert(listFeedbackTypeInfo.get(i));
            }
        }
        if (listGenderInfo != null) {
            for (int i = 0; i < listGenderInfo.size(); i++) {
                MyApplication.getInstance().database.genderDao().insert(listGenderInfo.get(i));
            }
        }
        if (listGradeInfo != null) {
            for (int i = 0; i < listGradeInfo.size(); i++) {
                MyApplication.getInstance().database.gradeDao().insert(listGradeInfo.get(i));
            }
        }

        // Server limits and member state are copied into static fields of ServerConstants, where
        // other code can read them after navigation.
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

        // Accepted content types and maximum file sizes for images, video, audio and attachments
        // sent in chat.
        ServerConstants.MEDIA_FILE_ACCEPT_TYPES_MESSAGE=apiGetSplashDataResponse.getResult().getAcceptedChatContentTypes();
        ServerConstants.MAX_SIZE_IMAGE_MESSAGE=apiGetSplashDataResponse.getResult().getChatUploadedImageFileMaxSize();
        ServerConstants.MAX_SIZE_VIDEO_MESSAGE=apiGetSplashDataResponse.getResult().getChatUploadedVideoFileMaxSize();
        ServerConstants.MAX_SIZE_AUDIO_MESSAGE=apiGetSplashDataResponse.getResult().getChatUploadedAudioFileMaxSize();
        ServerConstants.MAX_SIZE_ATTACHMENT_MESSAGE=apiGetSplashDataResponse.getResult().getChatUploadedAttachmentFileMaxSize();

        // Maximum file count, maximum size in KB and accepted types for files attached to
        // feedback.
        ServerConstants.MAX_FILE_COUNT_FEEDBACK=apiGetSplashDataResponse.getResult().getFeedbackMaxFileCount();
        ServerConstants.MAX_FILE_SIZE_FEEDBACK=apiGetSplashDataResponse.getResult().getFeedbackMaxFileSizeInKb();
        ServerConstants.ACCEPTED_TYPES_FOR_FEEDBACK_FILES=apiGetSplashDataResponse.getResult().getAcceptedFeedbackFileContentTypes();

        // The loader is hidden only after all the writes above are done, just before leaving the
        // screen.
        hideLoader();

        // Navigates through WelcomeActivity's nav host, using the action that leads from the
        // language screen to onboarding.
        WelcomeActivity.instance().welcomeNav.getNavController().navigate(R.id.action_language_to_onboarding);
    }

    /**
     * Fades the text in from fully transparent over 2000 ms with deceleration. The button area
     * waits 200 ms and then fades in over 1000 ms with acceleration. With the start offset, the
     * buttons finish at 1200 ms, before the text.
     */
    private void startAnimation() {
        final Animation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setInterpolator(new DecelerateInterpolator());
        fadeIn.setDuration(2000);

        final Animation fadeInButton = new AlphaAnimation(0f, 1f);
        fadeInButton.setInterpolator(new AccelerateInterpolator());
        fadeInButton.setStartOffset(200);
        fadeInButton.setDuration(1000);

        // AnimationSet(false) lets each animation keep its own interpolator. One set is shared by
        // both text views, and a second set by the three button views, so each group runs in step.
        AnimationSet animation = new AnimationSet(false);
        animation.addAnimation(fadeIn);
        AnimationSet animationButton = new AnimationSet(false);
        animationButton.addAnimation(fadeInButton);

        textWelcome.setAnimation(animation);
        textPleaseChooseLanguage.setAnimation(animation);

        view.setAnimation(animationButton);
        layoutButtonEnglish.setAnimation(animationButton);
        layoutButtonPersian.setAnimation(animationButton);
    }

    /**
     * Hides the start text and shows the Lottie loader in its place, running its animation.
     */
    public void showLoader() {
        textStart.setVisibility(View.GONE);
        buttonLoader.setVisibility(View.VISIBLE);
        buttonLoader.playAnimation();
    }

    /**
     * Reverses showLoader: shows the start text again and stops and hides the Lottie loader.
     */
    public void hideLoader() {
        textStart.setVisibility(View.VISIBLE);
        buttonLoader.setVisibility(View.GONE);
        buttonLoader.cancelAnimation();
    }

}

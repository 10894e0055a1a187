/*
 * Shows the splash screen, waits a fixed delay, then fetches startup data from the server and
 * sends the user onward. onViewCreated sizes the logo and schedules getSplashData on a Handler,
 * and onDestroyView cancels that if the view goes away first. getSplashData runs the request off
 * the main thread and, back on the main thread, either shows a forced-update dialog and stops, or
 * hands the response to setSplashData. setSplashData replaces the cached lookup tables in the
 * local database and copies limits and counters into static ServerConstants fields. It then opens
 * the language screen when no token is stored, or MainActivity when one is.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.activity.WelcomeActivity;
import ir.nortatix.ideativity.controller.ui.component.customGlide.GlideApp;
import ir.nortatix.ideativity.controller.ui.component.dialog.UpdateAppDialog;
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
import ir.nortatix.ideativity.model.baseObject.UserInfoObj;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;
import ir.nortatix.ideativity.utility.constant.AppConstants;
import ir.nortatix.ideativity.utility.constant.ServerConstants;
import ir.nortatix.ideativity.utility.sharedPreference.GetSharedPreference;

import java.util.List;

public class SplashFragment extends Fragment {
    public static Typeface font;
    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.imageAppLogo)
    ImageView imageAppLogo;

    @BindView(R.id.animationView)
    LottieAnimationView animationView;

    @BindView(R.id.imageSplash)
    ImageView imageSplash;
    private String mParam1;
    private String mParam2;
    /**
     * Kept as a field so onDestroyView can cancel the delayed request posted in onViewCreated.
     */
    private Handler splashHandler;

    public SplashFragment() {
        // Required empty public constructor
    }

    /**
     * Puts both strings into the argument Bundle rather than into fields, because the framework
     * restores arguments when it recreates the fragment through its no-argument constructor.
     */
    public static SplashFragment newInstance(String param1, String param2) {
        SplashFragment fragment = new SplashFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was created without newInstance, and both params
        // then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
    Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_splash, container, false);

        // Fills the @BindView fields from the inflated view, and onViewCreated relies on them
        // being set.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // The logo is a square whose side is 38% of the screen width, in integer math: a 1080 px
        // wide screen gives 1080 * 38 / 100 = 41040 / 100 = 410 px, with the fraction dropped.
        int appLogoSize = MyApplication.getInstance().getScreenWidth() * 38 / 100;

        // Replaces the size declared in the layout with the computed square.
        LinearLayoutCompat.LayoutParams appLogoLayoutParams = new LinearLayoutCompat.LayoutParams(appLogoSize, appLogoSize);
        imageAppLogo.setLayoutParams(appLogoLayoutParams);
        GlideApp
                .with(this)
                .load(R.drawable.pic_splash)
                .into(imageSplash);

        // Handler() with no looper binds to the calling thread's looper, here the main thread, so
        // getSplashData runs on the UI thread after SPLASH_TIME_OUT milliseconds.
        splashHandler = new Handler();
        splashHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getSplashData();
            }
        }, AppConstants.SPLASH_TIME_OUT);
    }

    @Override
    public void onDestroyView() {
        // A null token removes every pending callback and message, so the delayed getSplashData
        // cannot fire after the view and its bound widgets are gone.
        if (splashHandler != null) {
            splashHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    /**
     * Requests startup data and dispatches the result. onError also passes this method back in as
     * its retry callback.
     */
    public void getSplashData() {
        // The loading animation is shown for the whole request, and only onError hides it again.
        animationView.setVisibility(View.VISIBLE);
        APIClient.getInstance()
                .getSplashData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIGetSplashDataResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Get SplashData subscribed");
                        // The subscription handle is handed to the shared APIClient instance.
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(APIGetSplashDataResponse getSplashDataResultObject) {
                        Log.i("ServerRequest", " Get SplashData responded");
                        // A forced update stops the flow here: setSplashData is not called, so
                        // nothing is stored and no navigation happens.
                        if (getSplashDataResultObject.getResult().isMustUpdate()) {
                            UpdateAppDialog.getInstance().showDialog(getContext(), getSplashDataResultObject.getResult().getUpdateFeatures(), new UpdateAppDialog.OnDismissCallBack() {
                                @Override
                                public void update() {
                                    try {
                                        // Opens the update link in whatever app handles
                                        // ACTION_VIEW for that URI.
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getSplashDataResultObject.getResult().getAppUpdateLink())));
                                    } catch (ActivityNotFoundException e) {
                                        final String message;
                                        // When nothing can open the link, the snackbar text is
                                        // English if the stored language is "en" and the Persian
                                        // text for any other value.
                                        if (GetSharedPreference.getInstance().getLocalLanguage(MyApplication.getInstance().getApplicationContext()).equals("en")) {
                                            message = "Please install Browser to update ideativity";
                                        } else {
                                            message = "لطفاً یک مرورگر جهت بروز رسانی Ideativity نصب کنید";
                                        }
                                        new CustomSnackBar().showSnack(WelcomeActivity.instance(), AppConstants.SnackBarTypes.ERROR_TYPE, false, false, null, message, null, null);
                                    }
                                }

                                // Both this and onDismiss are empty, so when the dialog calls
                                // either one the splash stays as it is.
                                @Override
                                public void cancel() {

                                }

                                @Override
                                public void onDismiss() {

                                }
                            });
                        } else {
                            // No update is required, so the response is stored and the flow moves
                            // on.
                            setSplashData(getSplashDataResultObject);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Get SplashData error: " + e);
                        // Hides the loader before the error UI. The lambda passed last to
                        // ErrorUtility re-runs getSplashData, which shows the loader again and
                        // sends a new request.
                        animationView.setVisibility(View.GONE);
                        new ErrorUtility(WelcomeActivity.instance(), e, null, () -> getSplashData());

                    }


                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Get SplashData completed");
                    }
                });
    }

    /**
     * Replaces the cached reference data with the response, stores server settings in static
     * fields, then routes by login state. It runs on the main thread because it is called from
     * onNext after observeOn(mainThread).
     */
    public void setSplashData(APIGetSplashDataResponse getSplashDataResultObject) {

        // All seven tables are emptied first, so the inserts below leave exactly the server's rows
        // and nothing from an earlier launch remains.
        MyApplication.getInstance().database.countryDao().deleteAll();
        MyApplication.getInstance().database.reportReasonDao().deleteAll();
        MyApplication.getInstance().database.cityDao().deleteAll();
        MyApplication.getInstance().database.provinceDao().deleteAll();
        MyApplication.getInstance().database.feedbackTypeDao().deleteAll();
        MyApplication.getInstance().database.genderDao().deleteAll();
        MyApplication.getInstance().database.gradeDao().deleteAll();

        List<GradeObj> grades = getSplashDataResultObject.getResult().getGrades();
        List<GenderObj> genders = getSplashDataResultObject.getResult().getGenders();
        List<ProvinceObj> provinces = getSplashDataResultObject.getResult().getProvinces();
        List<CityObj> cities = getSplashDataResultObject.getResult().getCities();
        List<CountryObj> countries = getSplashDataResultObject.getResult().getCountryCodesWithDefaultCode().getCountries();
        List<ReportReasonObj> reportReasons = getSplashDataResultObject.getResult().getReportReasons();
        List<FeedbackTypeObj> feedbackTypeObjs = getSplashDataResultObject.getResult().getFeedbackTypes();

        // Countries and report reasons are iterated without a null check, so the response must
        // include both lists. The other five lists are skipped when null, which leaves their
        // tables empty.
        for (int i = 0; i < countries.size(); i++) {

            MyApplication.getInstance().database.countryDao().insert(countries.get(i));
        }
        for (int i = 0; i < reportReasons.size(); i++) {

            MyApplication.getInstance().database.reportReasonDao().insert(reportReasons.get(i));
        }
        if (cities != null) {
            for (int i = 0; i < cities.size(); i++) {

                MyApplication.getInstance().database.cityDao().insert(cities.get(i));
            }
        }
        if (provinces != null) {
            for (int i = 0; i < provinces.size(); i++) {

                MyApplication.getInstance().database.provinceDao().insert(provinces.get(i));
            }
        }
        if (feedbackTypeObjs != null) {
            for (int i = 0; i < feedbackTypeObjs.size(); i++) {

                MyApplication.getInstance().database.feedbackTypeDao().insert(feedbackTypeObjs.get(i));
            }
        }
        if (genders != null) {
            for (int i = 0; i < genders.size(); i++) {

                MyApplication.getInstance().database.genderDao().insert(genders.get(i));
            }
        }

        if (grades != null) {
            for (int i = 0; i < grades.size(); i++) {

                MyApplication.getInstance().database.gradeDao().insert(grades.get(i));
            }
        }
        // Server-provided limits, counters and flags are copied into static ServerConstants
        // fields, which hold them for the life of the process.
        ServerConstants.ADMIN_MEMBER_ID = getSplashDataResultObject.getResult().getAdminMemberId();

        ServerConstants.POST_MAX_TEXT_CHARECTER = getSplashDataResultObject.getResult().getPostTextMaxCharacter();
        // The default country id comes from the same nested object as the country list above.
        ServerConstants.DEFAULT_COUNTRY_ID = getSplashDataResultObject.getResult().getCountryCodesWithDefaultCode().getDefaultCountryCode().getCountryId();
        ServerConstants.NOTIFICATION_COUNT = getSplashDataResultObject.getResult().getMemberUnReadNotificationCount();
        ServerConstants.CHAT_NOTIFICATION_COUNT = getSplashDataResultObject.getResult().getMemberUnReadChatCount();
        ServerConstants.MAX_SIZE_IMAGE = getSplashDataResultObject.getResult().getMemberAvatarImageFileMaxSize();
        ServerConstants.MAX_SIZE_IMAGE_COMMENT_ATTACHMENT = getSplashDataResultObject.getResult().getCommentAttachmentImageMaxSize();
        ServerConstants.MAX_DONATION_COUNT = getSplashDataResultObject.getResult().getMaxDonatedTokenPerLike();
        ServerConstants.MEMBER_DAPIT_COUNT = getSplashDataResultObject.getResult().getMemberDapitCount();
        ServerConstants.MUST_SELECT_CATEGORY = getSplashDataResultObject.getResult().isMustSelectCategory();
        ServerConstants.MUST_SHOW_FIRST_GIFT = getSplashDataResultObject.getResult().isShowRegistrationGiftDapitModal();
        ServerConstants.MUST_SHOW_HAPPY_BIRTH_DAY = getSplashDataResultObject.getResult().isShowGetBirthdayGiftDapitModal();
        ServerConstants.REGISTRATION_GIFT_DAPIT = getSplashDataResultObject.getResult().getRegistrationGiftDapit();
        ServerConstants.BIRTHDAY_GIFT_DAPIT = getSplashDataResultObject.getResult().getBirthdayGiftDapit();
        ServerConstants.MEMBER_BIRTHDAY_DATE = getSplashDataResultObject.getResult().getBirthDate();


        ServerConstants.MEDIA_FILE_ACCEPT_TYPES_MESSAGE = getSplashDataResultObject.getResult().getAcceptedChatContentTypes();
        ServerConstants.MAX_SIZE_IMAGE_MESSAGE = getSplashDataResultObject.getResult().getChatUploadedImageFileMaxSize();
        ServerConstants.MAX_SIZE_VIDEO_MESSAGE = getSplashDataResultObject.getResult().getChatUploadedVideoFileMaxSize();
        ServerConstants.MAX_SIZE_AUDIO_MESSAGE = getSplashDataResultObject.getResult().getChatUploadedAudioFileMaxSize();

        ServerConstants.MAX_SIZE_ATTACHMENT_MESSAGE = getSplashDataResultObject.getResult().getChatUploadedAttachmentFileMaxSize();

        ServerConstants.MAX_FILE_COUNT_FEEDBACK = getSplashDataResultObject.getResult().getFeedbackMaxFileCount();
        ServerConstants.MAX_FILE_SIZE_FEEDBACK = getSplashDataResultObject.getResult().getFeedbackMaxFileSizeInKb();
        ServerConstants.ACCEPTED_TYPES_FOR_FEEDBACK_FILES = getSplashDataResultObject.getResult().getAcceptedFeedbackFileContentTypes();

        // No stored token means no signed-in user, so navigation goes to the language screen
        // through WelcomeActivity's navigation controller.
        if (GetSharedPreference.getInstance().getToken(MyApplication.getInstance().getAppContext()) == null) {

            WelcomeActivity.instance().welcomeNav.getNavController().navigate(R.id.action_splash_to_language);
        } else {
            String token = GetSharedPreference.getInstance().getToken(MyApplication.getInstance().getApplicationContext());
            String refreshToken = GetSharedPreference.getInstance().getRefreshToken(MyApplication.getInstance().getApplicationContext());
            String logInPassword = GetSharedPreference.getInstance().getLogInPassword(MyApplication.getInstance().getApplicationContext());

            // User info may be missing from the response. The stored credentials are then left
            // untouched, and MainActivity is still opened.
            UserInfoObj userInfo = getSplashDataResultObject.getResult().getUserInfo();
            if (userInfo != null){
                // The stored token, refresh token and password are passed back in together with
                // the fresh user info.
                AppUtility.getInstance().setUpSharedPreference(token, refreshToken, logInPassword, userInfo);
            }

            Intent intent = new Intent(WelcomeActivity.instance(), MainActivity.class);
            // NEW_TASK together with CLEAR_TASK clears the existing task before MainActivity
            // starts, so Back cannot return to the splash or welcome screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }
}

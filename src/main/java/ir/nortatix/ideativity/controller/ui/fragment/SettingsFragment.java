/*
 * Shows the settings screen: a toolbar with a back button, plus four rows that open account,
 * privacy and notification settings or a language picker. onCreateView binds the views.
 * onViewCreated then hides the bottom navigation and wires every click listener, and all the
 * listeners share one debounce timestamp. Choosing a different language switches the app locale
 * and fetches the base data again from the server. On success it replaces seven local tables and a
 * set of static server values, then recreates the main activity; on failure the previous language
 * and locale are restored and a snackbar offers a retry.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.os.Bundle;
import android.os.SystemClock;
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

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.component.bottomSheet.RadioButtonBottomSheet;
import ir.nortatix.ideativity.controller.ui.component.dialog.LoadingDialog;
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
import ir.nortatix.ideativity.utility.constant.AppConstants;
import ir.nortatix.ideativity.utility.constant.ServerConstants;
import ir.nortatix.ideativity.utility.sharedPreference.GetSharedPreference;

import java.util.List;

public class SettingsFragment extends Fragment {

    @BindView(R.id.buttonBackToolbar)
    MaterialRippleLayout buttonBackToolbar;
    @BindView(R.id.layoutTextTitle)
    LinearLayout layoutTextTitle;
    @BindView(R.id.textTitleToolbar)
    TextView textTitleToolbar;
    @BindView(R.id.buttonAccount)
    MaterialRippleLayout buttonAccount;
    @BindView(R.id.buttonPrivacy)
    MaterialRippleLayout buttonPrivacy;
    @BindView(R.id.buttonLanguage)
    MaterialRippleLayout buttonLanguage;
    @BindView(R.id.buttonNotification)
    MaterialRippleLayout buttonNotification;
    @BindView(R.id.textCurrentLanguage)
    TextView textCurrentLanguage;

    /**
     * Argument keys used by newInstance to store the two strings and by onCreate to read them back
     * into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    /**
     * One dialog instance is kept for the fragment's life, so getBaseData can check isShow before
     * showing it and a retry does not open a second one; setBaseData and onError both dismiss it.
     */
    LoadingDialog loadingDialog = new LoadingDialog();
    /**
     * Single elapsedRealtime timestamp shared by every click listener here, so a tap on any button
     * is dropped while AppUtility still judges the last accepted tap, from whichever button, as
     * too recent.
     */
    long myLastClickTime = 0;
    /**
     * Holds the display label, not the locale code: the label set for "fa" or "English".
     * getBaseData compares the picker's chosen label against it, so both sides must use the same
     * strings.
     */
    String currentLanguage;


    /**
     * The two strings travel in the argument Bundle, which the framework keeps when it recreates
     * the fragment, and onCreate reads them back.
     */
    public static SettingsFragment newInstance(String param1, String param2) {
        SettingsFragment fragment = new SettingsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built without newInstance; the two fields then
        // stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        // Binding must happen here, before onViewCreated, because the toolbar and view setup
        // dereference the bound fields.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Shows the back button and title and sets the title text; the click handling itself comes
     * from initializeToolbar.
     */
    private void prepareToolbar() {
        initializeToolbar();
        buttonBackToolbar.setVisibility(View.VISIBLE);
        layoutTextTitle.setVisibility(View.VISIBLE);
        textTitleToolbar.setText(R.string.setting_and_privacy_toolbar);
    }


    private void prepareView() {
        initializeView();
        // Any stored value other than "fa" is shown as English, for example "en" gives "English".
        String localLanguage = GetSharedPreference.getInstance().getLocalLanguage(MyApplication.getInstance().getApplicationContext());
        if (localLanguage.equals("fa")) {
            currentLanguage = "فارسی";
        } else {
            currentLanguage = "English";
        }
        textCurrentLanguage.setText(currentLanguage);


    }


    private void initializeToolbar() {
        buttonBackToolbar.setOnClickListener(view -> {
            // A true result means the last accepted click was too recent, so this tap is dropped
            // before the timestamp is touched.
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            }
            // Recording the time only after the check means rapid repeated taps are measured from
            // the last accepted one, not the last attempted one.
            myLastClickTime = SystemClock.elapsedRealtime();
            MainActivity.instance().onBackPressed();
        });

    }

    private void initializeView() {
        buttonAccount.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            }
            myLastClickTime = SystemClock.elapsedRealtime();
            // Navigation uses the activity's NavController with action ids, which resolve against
            // the current destination, so this fragment must be on top when these run.
            MainActivity.instance().mainNav.getNavController().navigate(R.id.settingsToAccountSettingsAction);
        });
        buttonPrivacy.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            }
            myLastClickTime = SystemClock.elapsedRealtime();
            MainActivity.instance().mainNav.getNavController().navigate(R.id.settingsToPrivacySettingsAction);

        });
        buttonLanguage.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            }
            myLastClickTime = SystemClock.elapsedRealtime();

            // The bottom sheet gets the current label and the language selection mode and reports
            // the chosen label through OnClicked; dismissing without a choice does nothing.
            RadioButtonBottomSheet radioButtonBottomSheet = new RadioButtonBottomSheet(getContext(), SettingsFragment.this, currentLanguage, AppConstants.RadioButtonBottomSheet.SELECT_LANGUAGE,
                    new RadioButtonBottomSheet.OnDismissCallBack() {
                        @Override
                        public void OnDismiss() {

                        }

                        @Override
                        public void OnClicked(String ItemValue) {
                            // getBaseData returns at once when this label equals currentLanguage,
                            // so picking the language already in use makes no request.
                            getBaseData(ItemValue);

                        }
                    });
            radioButtonBottomSheet.show(getParentFragmentManager(), "Select Language Bottomsheet");


        });
        buttonNotification.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            }
            myLastClickTime = SystemClock.elapsedRealtime();
            MainActivity.instance().mainNav.getNavController().navigate(R.id.settingsToNotificationsSettingsAction);
        });


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bottom navigation is hidden for this screen before the toolbar and rows are set up.
        MainActivity.instance().dismissBottomNavigation();
        prepareToolbar();
        prepareView();
    }


    /**
     * Runs the language switch. For example, picking "English" while currentLanguage holds the
     * "fa" label records the old label, stores "English", shows the loading dialog, switches the
     * locale to "en" and requests the splash data. The request runs on the io scheduler and its
     * callbacks run on the main thread.
     */
    public void getBaseData(String itemValue) {

        if (!itemValue.equals(currentLanguage)) {

            // Kept for onError, which puts it back into currentLanguage and the locale.
            String previousLanguage = currentLanguage;
            currentLanguage = itemValue;


            if (!loadingDialog.isShow()) {
                loadingDialog.showDialog(getContext());
            }

            // Any label other than "English" selects "fa". The locale is updated before the
            // request, so the base data comes in the new language and the recreate at the end of
            // setBaseData starts under it.
            AppUtility.updateLocal(MainActivity.instance(), itemValue.equals("English") ? "en" : "fa");
            APIClient.getInstance().getSplashData()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<APIGetSplashDataResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            Log.i("ServerRequest", " Get BaseData subscribed");
                            // The subscription is handed to APIClient through setDisposable rather
                            // than kept by this fragment.
                            APIClient.getInstance().setDisposable(d);
                        }

                        @Override
                        public void onNext(APIGetSplashDataResponse apiGetSplashDataResponse) {
                            Log.i("ServerRequest", " Get BaseData responded");
                            // onNext is observed on the main thread, so every database write and
                            // the activity recreate in setBaseData happen there.
                            setBaseData(apiGetSplashDataResponse);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("ServerRequest", " Get BaseData error: " + e);
                            // Restore the language so that a retry is not skipped as unchanged
                            currentLanguage = previousLanguage;
                            AppUtility.updateLocal(MainActivity.instance(), previousLanguage.equals("English") ? "en" : "fa");
                            loadingDialog.dismissDialog();
                            // Try again reruns the whole switch with the same label, including the
                            // locale change, the loading dialog and a fresh request.
                            new ErrorUtility(MainActivity.instance(), e, null, new CustomSnackBar.onClickSnackListener() {
                                @Override
                                public void onTryAgain() {
                                    getBaseData(itemValue);
                                }
                            });
                        }

                        @Override
                        public void onComplete() {
                            Log.i("ServerRequest", " Get BaseData completed");
                        }
                    });
        }
    }

    /**
     * Replaces the cached reference data with the server's. All seven tables are emptied first and
     * then refilled from the response, so rows fetched in the old language are not left beside the
     * new ones.
     */
    public void setBaseData(APIGetSplashDataResponse apiGetSplashDataResponse) {
        MyApplication.getInstance().database.countryDao().deleteAll();
        MyApplication.getInstance().database.reportReasonDao().deleteAll();
        MyApplication.getInstance().database.cityDao().deleteAll();
        MyApplication.getInstance().database.provinceDao().deleteAll();
        MyApplication.getInstance().database.feedbackTypeDao().deleteAll();
        MyApplication.getInstance().database.genderDao().deleteAll();
        MyApplication.getInstance().database.gradeDao().deleteAll();
        List<GradeObj> grades = apiGetSplashDataResponse.getResult().getGrades();
        List<GenderObj> genders = apiGetSplashDataResponse.getResult().getGenders();
        List<ProvinceObj> provinces = apiGetSplashDataResponse.getResult().getProvinces();
        List<CityObj> cities = apiGetSplashDataResponse.getResult().getCities();
        List<CountryObj> countryCodes = apiGetSplashDataResponse.getResult().getCountryCodesWithDefaultCode().getCountries();
        List<ReportReasonObj> reportReasons = apiGetSplashDataResponse.getResult().getReportReasons();
        List<FeedbackTypeObj> feedbackTypes = apiGetSplashDataResponse.getResult().getFeedbackTypes();

        // Countries come from the nested country-code object and, like report reasons, are
        // inserted one row per element.
        for (int i = 0; i < countryCodes.size(); i++) {
            MyApplication.getInstance().database.countryDao().insert(countryCodes.get(i));
        }

        for (int i = 0; i < reportReasons.size(); i++) {
            MyApplication.getInstance().database.reportReasonDao().insert(reportReasons.get(i));
        }

        // Cities, provinces, feedback types, genders and grades are inserted only when their list
        // is present; a null list leaves its table empty after the deletes above.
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
        if (feedbackTypes != null) {
            for (int i = 0; i < feedbackTypes.size(); i++) {
                MyApplication.getInstance().database.feedbackTypeDao().insert(feedbackTypes.get(i));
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
        // Server limits, flags and member counters are copied into static ServerConstants fields,
        // which belong to the process and so survive the activity recreate below.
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


        // Recreate comes after every table and constant is updated, so the rebuilt activity starts
        // with the new data under the locale set in getBaseData; the dialog is dismissed right
        // after the recreate is requested.
        MainActivity.instance().recreate();
        loadingDialog.dismissDialog();
    }
}

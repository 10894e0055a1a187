/*
 * Shows and edits the user's notification preferences: five switches for push notifications and
 * three checkboxes for email. When the view is created, the bottom navigation is hidden, the
 * toolbar and row click handlers are wired, and getNotificationsSettings fetches the current
 * settings into data and copies them onto the controls. Each switch and checkbox listener writes
 * its new state back into that same data object. The toolbar's set button sends data in a put
 * request and goes back on success. Both requests share one loading dialog and report failures
 * through ErrorUtility, whose retry reruns the request.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.component.customGlide.GlideApp;
import ir.nortatix.ideativity.controller.ui.component.dialog.LoadingDialog;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIGetNotificationsSettingResponse;
import ir.nortatix.ideativity.model.apiObject.APIPutEditNotificationsSettingRequest;
import ir.nortatix.ideativity.model.apiObject.APIPutEditNotificationsSettingResponse;
import ir.nortatix.ideativity.model.dataObject.DataGetNotificationsSetting;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;

public class NotificationSettingsFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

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

    @BindView(R.id.layoutConnectionError)
    ConstraintLayout layoutConnectionError;

    @BindView(R.id.imageConnectionError)
    ImageView imageConnectionError;

    @BindView(R.id.scrollViewNotification)
    ScrollView scrollViewNotification;

    @BindView(R.id.buttonNewFollower)
    MaterialRippleLayout buttonNewFollower;

    @BindView(R.id.buttonMailNewFollower)
    MaterialRippleLayout buttonMailNewFollower;

    @BindView(R.id.switchNewFollower)
    SwitchCompat switchNewFollower;

    @BindView(R.id.checkBoxNewFollower)
    CheckBox checkBoxNewFollower;

    @BindView(R.id.buttonNewReaction)
    MaterialRippleLayout buttonNewReaction;

    @BindView(R.id.buttonMailNewReaction)
    MaterialRippleLayout buttonMailNewReaction;

    @BindView(R.id.switchNewReaction)
    SwitchCompat switchNewReaction;

    @BindView(R.id.checkBoxNewReaction)
    CheckBox checkBoxNewReaction;

    @BindView(R.id.buttonCommentsReply)
    MaterialRippleLayout buttonCommentsReply;

    @BindView(R.id.buttonMailCommentsReply)
    MaterialRippleLayout buttonMailCommentsReply;

    @BindView(R.id.switchCommentsReply)
    SwitchCompat switchCommentsReply;

    @BindView(R.id.checkBoxCommentsReply)
    CheckBox checkBoxCommentsReply;

    @BindView(R.id.buttonDapit)
    MaterialRippleLayout buttonDapit;

    @BindView(R.id.switchDapit)
    SwitchCompat switchDapit;

    @BindView(R.id.buttonPoll)
    MaterialRippleLayout buttonPoll;

    @BindView(R.id.switchPoll)
    SwitchCompat switchPoll;

    /**
     * Settings object from the last successful load. The change listeners edit it in place and
     * putEditNotificationsSetting sends it, so it stays null until the first load responds.
     */
    DataGetNotificationsSetting data;

    /**
     * Elapsed-realtime stamp of the last accepted toolbar tap. It is shared by the back and set
     * buttons, so an accepted tap on either one also blocks the other for the debounce window.
     */
    long myLastClickTime = 0;
    /**
     * One dialog reused by both requests. Callers check isShow first, so a retry or an overlapping
     * request does not open a second dialog.
     */
    LoadingDialog loadingDialog = new LoadingDialog();

    public NotificationSettingsFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the two strings in the argument bundle under ARG_PARAM1 and ARG_PARAM2, and onCreate
     * reads them back. Fragment arguments survive re-creation of the fragment, which plain
     * constructor fields would not.
     */
    public static NotificationSettingsFragment newInstance(String param1, String param2) {
        NotificationSettingsFragment fragment = new NotificationSettingsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the empty constructor rather than
        // newInstance, and both fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification_settings, container, false);
        // Fills every @BindView field from the inflated layout. None of them may be touched before
        // this call, which is why all wiring waits for onViewCreated.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Shows the back button and title and labels the right-hand button. That button is made
     * visible only after a successful load.
     */
    private void prepareToolbar(){
        initializeToolbar();
        buttonBackToolbar.setVisibility(View.VISIBLE);
        layoutTextTitle.setVisibility(View.VISIBLE);
        textTitleToolbar.setText(R.string.notification_setting_toolbar);
        textButtonRightToolbar.setText(R.string.set);
    }

    /**
     * The load starts before the listeners are registered. Its response is delivered on the main
     * thread, so it cannot be handled until this method has returned, and the listeners are
     * therefore in place when onNext calls setChecked.
     */
    private void prepareView(){
        initializeView();
        getNotificationsSettings();

        // Each listener stores the control's current state in data, reading it from the control
        // rather than from the callback flag. It fires on user taps and also when onNext or a row
        // tap calls setChecked with a changed value. switchDapit maps to the token transaction
        // field, and switchNewReaction and checkBoxNewReaction map to the comment-for-post fields.
        switchDapit.setOnCheckedChangeListener((compoundButton, b) -> {
            data.setTokenTransactionNotification(switchDapit.isChecked());
        });

        switchPoll.setOnCheckedChangeListener((compoundButton, b) -> {
            data.setPollNotification(switchPoll.isChecked());
        });

        switchNewFollower.setOnCheckedChangeListener((compoundButton, b) -> {
            data.setNewFollowerNotification(switchNewFollower.isChecked());
        });

        switchNewReaction.setOnCheckedChangeListener((compoundButton, b) -> {
            data.setCommentforPostNotification(switchNewReaction.isChecked());
        });

        switchCommentsReply.setOnCheckedChangeListener((compoundButton, b) -> {
            data.setReplytoCommentNotification(switchCommentsReply.isChecked());
        });

        checkBoxCommentsReply.setOnCheckedChangeListener((compoundButton, b) -> {
            data.setReplytoCommentEmail(checkBoxCommentsReply.isChecked());
        });

        checkBoxNewFollower.setOnCheckedChangeListener((compoundButton, b) -> {
            data.setNewFollowerEmail(checkBoxNewFollower.isChecked());
        });

        checkBoxNewReaction.setOnCheckedChangeListener((compoundButton, b) -> {
            data.setCommentforPostEmail(checkBoxNewReaction.isChecked());
        });
    }

    /**
     * Both buttons are debounced the same way. A tap is dropped when checkLastClickTimeStatus
     * returns true for the stored time; otherwise the time is refreshed before the action runs.
     */
    private void initializeToolbar(){
        buttonBackToolbar.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();
            MainActivity.instance().onBackPressed();
        });

        buttonTextToolbar.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();
            // Saves whatever data holds at this moment, including every edit made through the
            // listeners.
            putEditNotificationsSetting();
        });
    }

    /**
     * Each row tap inverts its control, and that runs the control's change listener. Tapping the
     * row and tapping the control itself therefore update data the same way.
     */
    private void initializeView(){
        buttonNewFollower.setOnClickListener(view -> {
            switchNewFollower.setChecked(!switchNewFollower.isChecked());
        });

        buttonNewReaction.setOnClickListener(view -> {
            switchNewReaction.setChecked(!switchNewReaction.isChecked());
        });

        buttonCommentsReply.setOnClickListener(view -> {
            switchCommentsReply.setChecked(!switchCommentsReply.isChecked());
        });

        buttonDapit.setOnClickListener(view -> {
            switchDapit.setChecked(!switchDapit.isChecked());
        });

        buttonPoll.setOnClickListener(view -> {
            switchPoll.setChecked(!switchPoll.isChecked());
        });

        buttonMailNewFollower.setOnClickListener(view -> {
            checkBoxNewFollower.setChecked(!checkBoxNewFollower.isChecked());
        });

        buttonMailNewReaction.setOnClickListener(view -> {
            checkBoxNewReaction.setChecked(!checkBoxNewReaction.isChecked());
        });

        buttonMailCommentsReply.setOnClickListener(view -> {
            checkBoxCommentsReply.setChecked(!checkBoxCommentsReply.isChecked());
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hides the bottom navigation for this screen. This runs after onCreateView, so the bound
        // views exist for the toolbar and view setup that follow.
        MainActivity.instance().dismissBottomNavigation();
        prepareToolbar();
        prepareView();
    }

    /**
     * Sends the current data in a put request on the io scheduler and handles the reply on the
     * main thread. On a response the dialog closes and the screen goes back. On an error the
     * dialog closes and ErrorUtility shows the failure with a retry that calls this method again,
     * resending data as it stands at that time.
     */
    public void putEditNotificationsSetting() {
        if (!loadingDialog.isShow())
            loadingDialog.showDialog(getContext());

        APIPutEditNotificationsSettingRequest request = new APIPutEditNotificationsSettingRequest(data);
        Observable<APIPutEditNotificationsSettingResponse> postRequest = APIClient.getInstance().putEditNotificationsSetting(request);
        postRequest.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIPutEditNotificationsSettingResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Put Edit Notifications Setting subscribed");
                        // Hands the subscription to APIClient so it can be disposed from there.
                        APIClient.getInstance().setDisposable(d);
                    }

                    @SuppressLint("LongLogTag")
                    @Override
                    public void onNext(APIPutEditNotificationsSettingResponse postIdeaResponse) {
                        Log.i("ServerRequest", " Put Edit Notifications Setting responded");
                        loadingDialog.dismissDialog();
                        MainActivity.instance().onBackPressed();
                    }

                    @SuppressLint("LongLogTag")
                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Put Edit Notifications Setting error: " + e);
                        loadingDialog.dismissDialog();
                        ErrorUtility errorUtility = new ErrorUtility(MainActivity.instance(), e, null, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                putEditNotificationsSetting();
                            }
                        });
                    }

                    @SuppressLint("LongLogTag")
                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Put Edit Notifications Setting completed");
                    }
                });
    }

    /**
     * Loads the settings. The list and the error layout are both hidden first, so a retry after a
     * failure starts from the same blank state as the first attempt.
     */
    public void getNotificationsSettings() {
        if (!loadingDialog.isShow())
            loadingDialog.showDialog(getContext());

        scrollViewNotification.setVisibility(View.GONE);
        layoutConnectionError.setVisibility(View.GONE);

        Observable<APIGetNotificationsSettingResponse> postRequest = APIClient.getInstance().getNotificationsSetting();
        postRequest.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIGetNotificationsSettingResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Get Notifications Setting subscribed");
                        APIClient.getInstance().setDisposable(d);
                    }

                    @SuppressLint("LongLogTag")
                    @Override
                    public void onNext(APIGetNotificationsSettingResponse APIGetNotificationsSetting) {
                        Log.i("ServerRequest", " Get Notifications Setting responded");
                        // data is assigned before any setChecked call because a changed value
                        // fires the listeners, which write into data. With data assigned first,
                        // those writes only repeat what the server returned.
                        data = APIGetNotificationsSetting.getResult();

                        switchNewFollower.setChecked(APIGetNotificationsSetting.getResult().isNewFollowerNotification());
                        switchCommentsReply.setChecked(APIGetNotificationsSetting.getResult().isReplytoCommentNotification());
                        switchNewReaction.setChecked(APIGetNotificationsSetting.getResult().isCommentforPostNotification());
                        switchDapit.setChecked(APIGetNotificationsSetting.getResult().isTokenTransactionNotification());
                        switchPoll.setChecked(APIGetNotificationsSetting.getResult().isPollNotification());

                        checkBoxCommentsReply.setChecked(APIGetNotificationsSetting.getResult().isReplytoCommentEmail());
                        checkBoxNewFollower.setChecked(APIGetNotificationsSetting.getResult().isNewFollowerEmail());
                        checkBoxNewReaction.setChecked(APIGetNotificationsSetting.getResult().isCommentforPostEmail());

                        // The list and the set button are made visible only after data has been
                        // filled from the response.
                        scrollViewNotification.setVisibility(View.VISIBLE);
                        buttonTextToolbar.setVisibility(View.VISIBLE);

                        loadingDialog.dismissDialog();
                    }

                    @SuppressLint("LongLogTag")
                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Get Notifications Setting error: " + e);
                        // On failure the error layout is shown with its icon. Glide needs a
                        // context, so the icon is skipped when the fragment no longer has one.
                        layoutConnectionError.setVisibility(View.VISIBLE);
                        if (getContext() != null)
                            GlideApp.with(getContext()).load(R.drawable.ic_connection_error).into(imageConnectionError);
                        loadingDialog.dismissDialog();
                        ErrorUtility errorUtility = new ErrorUtility(MainActivity.instance(), e, null, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                // Retrying reruns the whole load, which hides the error layout
                                // again before the new request.
                                getNotificationsSettings();
                            }
                        });
                    }

                    @SuppressLint("LongLogTag")
                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Get Notifications Setting completed");
                    }
                });
    }
}

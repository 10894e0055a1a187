/*
 * Shows and edits four visibility settings (profile image, followers, followings, and the token
 * setting labeled Dapits) by loading them from the server, letting the user change each one
 * through a radio-button bottom sheet, and sending all four back. After the views are bound,
 * onViewCreated wires the toolbar and row listeners and then calls getVisibilities, whose success
 * stores the result in data and fills the labels. Each row's bottom sheet writes the chosen id
 * straight into data, so data is the one piece of state shared by the fetch, the edits and
 * putEditVisibilities. A successful save goes back, and a failure of either request offers a retry
 * that reruns it.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.component.bottomSheet.RadioButtonBottomSheet;
import ir.nortatix.ideativity.controller.ui.component.customGlide.GlideApp;
import ir.nortatix.ideativity.controller.ui.component.dialog.LoadingDialog;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIGetVisibilitiesResponse;
import ir.nortatix.ideativity.model.apiObject.APIPutEditVisibilitiesRequest;
import ir.nortatix.ideativity.model.apiObject.APIPutEditVisibilitiesResponse;
import ir.nortatix.ideativity.model.dataObject.DataGetVisibilities;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;
import ir.nortatix.ideativity.utility.constant.AppConstants;
import ir.nortatix.ideativity.utility.constant.ServerConstants;

public class VisibilitySettingsFragment extends Fragment {
    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Elapsed realtime of the last accepted click. All six click handlers share this one field, so
     * the debounce applies across buttons, not to each button separately.
     */
    long myLastClickTime = 0;
    /**
     * A single dialog serves both requests. Each request checks isShow before showing it, so a
     * retry or a save started while it is already up does not open a second one.
     */
    LoadingDialog loadingDialog = new LoadingDialog();

    /**
     * Current visibility ids. It is null until the first successful getVisibilities, is replaced
     * by each later fetch, is changed in place by the bottom-sheet callbacks, and is read by
     * putEditVisibilities to build the request.
     */
    DataGetVisibilities data;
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

    @BindView(R.id.scrollViewVisibility)
    ScrollView scrollViewVisibility;

    @BindView(R.id.buttonProfile)
    MaterialRippleLayout buttonProfile;
    @BindView(R.id.textProfileType)
    TextView textProfileType;

    @BindView(R.id.buttonFollowers)
    MaterialRippleLayout buttonFollowers;
    @BindView(R.id.textFollowersType)
    TextView textFollowersType;

    @BindView(R.id.buttonFollowings)
    MaterialRippleLayout buttonFollowings;
    @BindView(R.id.textFollowingsType)
    TextView textFollowingsType;

    @BindView(R.id.buttonDapits)
    MaterialRippleLayout buttonDapits;
    @BindView(R.id.textDapitsType)
    TextView textDapitsType;


    /**
     * The fragment framework needs a public no-argument constructor to recreate the fragment.
     * Arguments arrive only through newInstance.
     */
    public VisibilitySettingsFragment() {
        // Required empty public constructor
    }

    /**
     * Puts both strings in the arguments Bundle rather than in fields, so they survive the
     * framework recreating the fragment. onCreate reads them back.
     */
    public static VisibilitySettingsFragment newInstance(String param1, String param2) {
        VisibilitySettingsFragment fragment = new VisibilitySettingsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment was built with the bare constructor, and the two
        // fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_visibility_settings, container, false);
        // Fills every @BindView field from the inflated view. The listeners and requests set up in
        // onViewCreated rely on this having run.
        ButterKnife.bind(this,view);
        return view;
    }

    /**
     * Attaches the toolbar listeners, shows the back button and the title, and labels the
     * right-hand button, whose click sends the settings.
     */
    private void prepareToolbar() {
        initializeToolbar();
        buttonBackToolbar.setVisibility(View.VISIBLE);
        layoutTextTitle.setVisibility(View.VISIBLE);

        textTitleToolbar.setText(R.string.visibility_toolbar);
        textButtonRightToolbar.setText(R.string.set);
    }

    /**
     * The row listeners read data, which is set only when the fetch started here succeeds.
     */
    private void prepareView() {
        initializeView();
        getVisibilities();
    }

    /**
     * Both toolbar handlers debounce against the same myLastClickTime as the four row handlers.
     */
    private void initializeToolbar() {

        buttonBackToolbar.setOnClickListener(view -> {
            // A click the check reports as too soon after myLastClickTime is ignored. Otherwise
            // the new time is recorded before acting, so further quick taps during the navigation
            // are dropped.
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();
            // Going back is done through the hosting activity's back handling rather than by
            // removing this fragment directly.
            MainActivity.instance().onBackPressed();
        });

        buttonTextToolbar.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();
            // Sends the values currently in data, including any edits made through the bottom
            // sheets.
            putEditVisibilities();
        });
    }

    /**
     * All four rows follow the same steps: debounce, map the row's current id in data to a label
     * to preselect, open the sheet, and on a pick set both the row's label and the matching id in
     * data. Nothing is sent to the server until the toolbar button is pressed.
     */
    private void initializeView() {

        buttonProfile.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();
            final String selectedText;
            // Maps the stored id to the localized label the sheet should show as already chosen.
            // For example, an id equal to NOBODY yields the nobody string.
            switch (data.getProfileImageVisibilityTypeId()){
                case ServerConstants.VisibilityStatusEnum.EVERYONE:
                    selectedText = getResources().getString(R.string.everyone);
                    break;
                case ServerConstants.VisibilityStatusEnum.JUST_FOLLOWERS:
                    selectedText = getResources().getString(R.string.just_followers);
                    break;
                case ServerConstants.VisibilityStatusEnum.NOBODY:
                    selectedText = getResources().getString(R.string.nobody);
                    break;
                // Any id outside the three known constants passes null, so no label is given as
                // the current choice.
                default:
                    selectedText = null;
                    break;
            }
            // Inside the lambda, this is the fragment itself. It is passed to the sheet with the
            // preselected label and the visibility-type mode.
            RadioButtonBottomSheet radioButtonBottomSheet = new RadioButtonBottomSheet(getContext(), this, selectedText, AppConstants.RadioButtonBottomSheet.SELECT_VISIBILITY_TYPE, new RadioButtonBottomSheet.OnDismissCallBack() {
                @Override
                public void OnDismiss() {
                }

                @Override
                public void OnClicked(String ItemValue) {
                    // The label is set from the picked text before matching. A text that matches
                    // none of the three strings still changes the label but leaves the id in data
                    // unchanged.
                    textProfileType.setText(ItemValue);
                    // Picks are matched against the same localized strings used for preselection.
                    // Example: picking the nobody text sets the profile id to NOBODY, which
                    // putEditVisibilities later sends as its first value.
                    if (ItemValue.equals(getResources().getString(R.string.everyone))) {
                        data.setProfileImageVisibilityTypeId(ServerConstants.VisibilityStatusEnum.EVERYONE);
                    } else if (ItemValue.equals(getResources().getString(R.string.just_followers))) {
                        data.setProfileImageVisibilityTypeId(ServerConstants.VisibilityStatusEnum.JUST_FOLLOWERS);
                    } else if (ItemValue.equals(getResources().getString(R.string.nobody))) {
                        data.setProfileImageVisibilityTypeId(ServerConstants.VisibilityStatusEnum.NOBODY);
                    }
                }

            });
            // The child fragment manager ties the sheet to this fragment. The tag only names the
            // sheet within that manager.
            radioButtonBottomSheet.show(getChildFragmentManager(), "Select Profile Visibility Type");
        });

        buttonFollowers.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();
            final String selectedText;
            // Same mapping as the profile row, applied to the follower id.
            switch (data.getFollowerVisibilityTypeId()){
                case ServerConstants.VisibilityStatusEnum.EVERYONE:
                    selectedText = getResources().getString(R.string.everyone);
                    break;
                case ServerConstants.VisibilityStatusEnum.JUST_FOLLOWERS:
                    selectedText = getResources().getString(R.string.just_followers);
                    break;
                case ServerConstants.VisibilityStatusEnum.NOBODY:
                    selectedText = getResources().getString(R.string.nobody);
                    break;
                default:
                    selectedText = null;
                    break;
            }
            RadioButtonBottomSheet radioButtonBottomSheet = new RadioButtonBottomSheet(getContext(), this, selectedText, AppConstants.RadioButtonBottomSheet.SELECT_VISIBILITY_TYPE, new RadioButtonBottomSheet.OnDismissCallBack() {
                @Override
                public void OnDismiss() {
                }

                @Override
                public void OnClicked(String ItemValue) {
                    textFollowersType.setText(ItemValue);
                    if (ItemValue.equals(getResources().getString(R.string.everyone))) {
                        data.setFollowerVisibilityTypeId(ServerConstants.VisibilityStatusEnum.EVERYONE);
                    } else if (ItemValue.equals(getResources().getString(R.string.just_followers))) {
                        data.setFollowerVisibilityTypeId(ServerConstants.VisibilityStatusEnum.JUST_FOLLOWERS);
                    } else if (ItemValue.equals(getResources().getString(R.string.nobody))) {
                        data.setFollowerVisibilityTypeId(ServerConstants.VisibilityStatusEnum.NOBODY);
                    }
                }

            });
            radioButtonBottomSheet.show(getChildFragmentManager(), "Select Follower Visibility Type");
        });

        buttonFollowings.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();
            final String selectedText;
            // The followings row reads and writes the followup id in data.
            switch (data.getFollowupVisibilityTypeId()){
                case ServerConstants.VisibilityStatusEnum.EVERYONE:
                    selectedText = getResources().getString(R.string.everyone);
                    break;
                case ServerConstants.VisibilityStatusEnum.JUST_FOLLOWERS:
                    selectedText = getResources().getString(R.string.just_followers);
                    break;
                case ServerConstants.VisibilityStatusEnum.NOBODY:
                    selectedText = getResources().getString(R.string.nobody);
                    break;
                default:
                    selectedText = null;
                    break;
            }
            RadioButtonBottomSheet radioButtonBottomSheet = new RadioButtonBottomSheet(getContext(), this, selectedText, AppConstants.RadioButtonBottomSheet.SELECT_VISIBILITY_TYPE, new RadioButtonBottomSheet.OnDismissCallBack() {
                @Override
                public void OnDismiss() {
                }

                @Override
                public void OnClicked(String ItemValue) {
                    textFollowingsType.setText(ItemValue);
                    if (ItemValue.equals(getResources().getString(R.string.everyone))) {
                        data.setFollowupVisibilityTypeId(ServerConstants.VisibilityStatusEnum.EVERYONE);
                    } else if (ItemValue.equals(getResources().getString(R.string.just_followers))) {
                        data.setFollowupVisibilityTypeId(ServerConstants.VisibilityStatusEnum.JUST_FOLLOWERS);
                    } else if (ItemValue.equals(getResources().getString(R.string.nobody))) {
                        data.setFollowupVisibilityTypeId(ServerConstants.VisibilityStatusEnum.NOBODY);
                    }
                }

            });
            radioButtonBottomSheet.show(getChildFragmentManager(), "Select Followings Visibility Type");
        });

        buttonDapits.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();
            final String selectedText;
            // The Dapits row reads and writes the token id in data.
            switch (data.getTokenVisibilityTypeId()){
                case ServerConstants.VisibilityStatusEnum.EVERYONE:
                    selectedText = getResources().getString(R.string.everyone);
                    break;
                case ServerConstants.VisibilityStatusEnum.JUST_FOLLOWERS:
                    selectedText = getResources().getString(R.string.just_followers);
                    break;
                case ServerConstants.VisibilityStatusEnum.NOBODY:
                    selectedText = getResources().getString(R.string.nobody);
                    break;
                default:
                    selectedText = null;
                    break;
            }
            RadioButtonBottomSheet radioButtonBottomSheet = new RadioButtonBottomSheet(getContext(), this, selectedText, AppConstants.RadioButtonBottomSheet.SELECT_VISIBILITY_TYPE, new RadioButtonBottomSheet.OnDismissCallBack() {
                @Override
                public void OnDismiss() {
                }

                @Override
                public void OnClicked(String ItemValue) {
                    textDapitsType.setText(ItemValue);
                    if (ItemValue.equals(getResources().getString(R.string.everyone))) {
                        data.setTokenVisibilityTypeId(ServerConstants.VisibilityStatusEnum.EVERYONE);
                    } else if (ItemValue.equals(getResources().getString(R.string.just_followers))) {
                        data.setTokenVisibilityTypeId(ServerConstants.VisibilityStatusEnum.JUST_FOLLOWERS);
                    } else if (ItemValue.equals(getResources().getString(R.string.nobody))) {
                        data.setTokenVisibilityTypeId(ServerConstants.VisibilityStatusEnum.NOBODY);
                    }
                }

            });
            radioButtonBottomSheet.show(getChildFragmentManager(), "Select Dapits Visibility Type");
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MainActivity.instance().dismissBottomNavigation();
        // Both setup calls run here because the fields they use were bound in onCreateView.
        prepareToolbar();
        prepareView();
    }

    /**
     * Sends all four ids from data in one request, so data must already hold a fetched result. The
     * loading dialog covers the call. On success the screen goes back, and on failure an error
     * snackbar offers to resend.
     */
    public void putEditVisibilities() {
        if (!loadingDialog.isShow())
            loadingDialog.showDialog(getContext());

        // The argument order is profile image, follower, followup, token. It must line up with the
        // request constructor's parameters.
        APIPutEditVisibilitiesRequest apiPutEditVisibilitiesRequest = new APIPutEditVisibilitiesRequest(data.getProfileImageVisibilityTypeId(), data.getFollowerVisibilityTypeId(), data.getFollowupVisibilityTypeId(), data.getTokenVisibilityTypeId());

        // The network call runs on the IO scheduler and the callbacks on the main thread, which
        // they need because they touch views and the dialog.
        APIClient.getInstance().putEditVisibilities(apiPutEditVisibilitiesRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIPutEditVisibilitiesResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Put Edit Visibilities subscribed");
                        // Hands the subscription to the shared APIClient instance, through the
                        // same setter getVisibilities uses.
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(APIPutEditVisibilitiesResponse response) {
                        Log.i("ServerRequest", " Put Edit Visibilities responded");
                        loadingDialog.dismissDialog();
                        // Leaves the screen once the server answers, and the dialog is dismissed
                        // before leaving.
                        MainActivity.instance().onBackPressed();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Put Edit Visibilities error: " + e);
                        loadingDialog.dismissDialog();
                        // ErrorUtility receives the exception and a retry listener. onTryAgain
                        // reruns the whole save, rebuilding the request from data as it is at that
                        // moment.
                        new ErrorUtility(MainActivity.instance(), e, null, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                putEditVisibilities();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Put Edit Visibilities completed");
                    }
                });
    }

    /**
     * Loads the four ids from the server, stores them in data and shows the matching labels. On
     * failure it shows the connection-error layout with a retry. It is called on view creation and
     * again by its own retry.
     */
    public void getVisibilities() {
        if (!loadingDialog.isShow())
            loadingDialog.showDialog(getContext());

        // Both the content and the error layout are hidden while loading, so a retry starts from
        // the same blank state as the first load.
        scrollViewVisibility.setVisibility(View.GONE);
        layoutConnectionError.setVisibility(View.GONE);

        APIClient.getInstance().getVisibilities().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIGetVisibilitiesResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Get Visibilities subscribed");
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(APIGetVisibilitiesResponse response) {
                        Log.i("ServerRequest", " Get Visibilities responded");

                        // data is replaced by the fresh result before the labels are set, so later
                        // preselection in the sheets and the save both use what the server
                        // returned.
                        data = response.getResult();

                        // These switches have no default. An unknown id leaves that label's text
                        // unchanged, while data still holds the unknown id.
                        switch (response.getResult().getProfileImageVisibilityTypeId()){
                            case ServerConstants.VisibilityStatusEnum.EVERYONE:
                                textProfileType.setText(R.string.everyone);
                                break;
                            case ServerConstants.VisibilityStatusEnum.JUST_FOLLOWERS:
                                textProfileType.setText(R.string.just_followers);
                                break;
                            case ServerConstants.VisibilityStatusEnum.NOBODY:
                                textProfileType.setText(R.string.nobody);
                                break;
                        }
                        switch (response.getResult().getFollowerVisibilityTypeId()){
                            case ServerConstants.VisibilityStatusEnum.EVERYONE:
                                textFollowersType.setText(R.string.everyone);
                                break;
                            case ServerConstants.VisibilityStatusEnum.JUST_FOLLOWERS:
                                textFollowersType.setText(R.string.just_followers);
                                break;
                            case ServerConstants.VisibilityStatusEnum.NOBODY:
                                textFollowersType.setText(R.string.nobody);
                                break;
                        }
                        switch (response.getResult().getFollowupVisibilityTypeId()){
                            case ServerConstants.VisibilityStatusEnum.EVERYONE:
                                textFollowingsType.setText(R.string.everyone);
                                break;
                            case ServerConstants.VisibilityStatusEnum.JUST_FOLLOWERS:
                                textFollowingsType.setText(R.string.just_followers);
                                break;
                            case ServerConstants.VisibilityStatusEnum.NOBODY:
                                textFollowingsType.setText(R.string.nobody);
                                break;
                        }
                        switch (response.getResult().getTokenVisibilityTypeId()){
                            case ServerConstants.VisibilityStatusEnum.EVERYONE:
                                textDapitsType.setText(R.string.everyone);
                                break;
                            case ServerConstants.VisibilityStatusEnum.JUST_FOLLOWERS:
                                textDapitsType.setText(R.string.just_followers);
                                break;
                            case ServerConstants.VisibilityStatusEnum.NOBODY:
                                textDapitsType.setText(R.string.nobody);
                                break;
                        }

                        // The settings and the toolbar action are shown only once data has been
                        // set.
                        scrollViewVisibility.setVisibility(View.VISIBLE);
                        buttonTextToolbar.setVisibility(View.VISIBLE);
                        loadingDialog.dismissDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Get Visibilities error: " + e);
                        // The error layout is shown while the content stays hidden, as it has been
                        // since the start of this call.
                        layoutConnectionError.setVisibility(View.VISIBLE);
                        // The image is loaded only while getContext returns non-null, that is
                        // while the fragment is attached. This callback can arrive after the
                        // fragment has been detached.
                        if (getContext() != null)
                            GlideApp.with(getContext()).load(R.drawable.ic_connection_error).into(imageConnectionError);
                        loadingDialog.dismissDialog();
                        // The retry calls getVisibilities again, which hides the error layout and
                        // repeats the request.
                        new ErrorUtility(MainActivity.instance(), e, null, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                getVisibilities();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Get Visibilities completed");
                    }
                });
    }


}

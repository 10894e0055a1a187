/*
 * Runs the first step of a password-reset flow started from settings. A button tap asks the
 * server, through APIClient, to send a verification code. On success the fragment stores the
 * returned mobile number and navigates to step two. onCreateView inflates and binds the layout,
 * and only then does onViewCreated wire the toolbar back button and the start button, so every
 * bound field exists before a listener touches it. A LoadingDialog is shown while the request
 * runs, and an error dismisses it and offers a retry that repeats the whole request.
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

import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.activity.ForgetPasswordActivity;
import ir.nortatix.ideativity.controller.ui.component.dialog.LoadingDialog;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIPostVerificationCodeForgetPasswordInSettingsResponse;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;

public class ForgetPasswordInSettingsStepOneFragment extends Fragment {

    @BindView(R.id.layoutTextTitle)
    LinearLayout layoutTextTitle;
    @BindView(R.id.textTitleToolbar)
    TextView textTitleToolbar;
    @BindView(R.id.textButtonStartProcess)
    TextView textButtonStartProcess;
    @BindView(R.id.buttonBackToolbar)
    MaterialRippleLayout buttonBackToolbar;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public ForgetPasswordInSettingsStepOneFragment() {
        // Required empty public constructor
    }

    /**
     * Elapsed-realtime timestamp of the last accepted tap, shared by the back and start buttons;
     * zero means no tap yet. A tap on either button is dropped while
     * AppUtility.checkLastClickTimeStatus returns true for this value.
     */
    long myLastClickTime = 0;

    /**
     * One dialog per fragment instance; postGetVerificationCode checks isShow before showing it,
     * so a retry does not stack a second dialog.
     */
    LoadingDialog loadingDialog = new LoadingDialog();

    public static ForgetPasswordInSettingsStepOneFragment newInstance(String param1, String param2) {
        ForgetPasswordInSettingsStepOneFragment fragment = new ForgetPasswordInSettingsStepOneFragment();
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
        View view = inflater.inflate(R.layout.fragment_forget_password_in_settings_step_one, container, false);
        // Binding has to happen here, before the view is returned, so the annotated fields are
        // already set when onViewCreated calls prepareToolbar and prepareView.
        ButterKnife.bind(this, view);
        return view;
    }

    private void prepareToolbar() {
        initializeToolbar();
        buttonBackToolbar.setVisibility(View.VISIBLE);
        layoutTextTitle.setVisibility(View.VISIBLE);
        textTitleToolbar.setText(R.string.forget_password);
    }

    private void prepareView() {
        initializeView();
    }

    private void initializeToolbar() {
        buttonBackToolbar.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;

            // The timestamp is recorded only after the check passes, so a dropped tap does not
            // push the throttling window forward.
            myLastClickTime = SystemClock.elapsedRealtime();
            ForgetPasswordActivity.instance().onBackPressed();
        });
    }

    private void initializeView() {
        textButtonStartProcess.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;

            myLastClickTime = SystemClock.elapsedRealtime();
            postGetVerificationCode();
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prepareToolbar();
        prepareView();
    }

    /**
     * Static, so the number from the latest successful response is shared by every instance of
     * this class and stays set after this fragment is gone; it is null until the first success.
     */
    public static String mobile;

    public void postGetVerificationCode() {
        if (loadingDialog.isShow() == false)
            loadingDialog.showDialog(getContext());

        // The request runs on the io scheduler and its callbacks run on the main thread, which
        // lets onNext and onError dismiss the dialog, show feedback and navigate.
        APIClient.getInstance().postVerificationCode().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<APIPostVerificationCodeForgetPasswordInSettingsResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                Log.i("ServerRequest", " Post Verification Code subscribed");
                // The subscription handle is handed to the shared APIClient rather than kept in
                // this fragment.
                APIClient.getInstance().setDisposable(d);
            }

            @Override
            public void onNext(APIPostVerificationCodeForgetPasswordInSettingsResponse apiPostVerificationCodeForgetPasswordInSettingsResponse) {
                Log.i("ServerRequest", " Post Verification Code responded");
                loadingDialog.dismissDialog();
                // The number is stored before the navigation call, so it is already set by the
                // time step two is shown.
                mobile = apiPostVerificationCodeForgetPasswordInSettingsResponse.getResult().getMobile();
                ForgetPasswordActivity.instance().forgetPasswordNav.getNavController().navigate(R.id.forgetPasswordInSettingsStepOneToForgetPasswordInSettingsStepTwoAction);
            }

            @Override
            public void onError(Throwable e) {
                Log.e("ServerRequest", " Post Verification Code error: " + e);
                loadingDialog.dismissDialog();
                new ErrorUtility(ForgetPasswordActivity.instance(), e, null, new CustomSnackBar.onClickSnackListener() {
                    @Override
                    public void onTryAgain() {
                        // Retry re-enters the full method: it shows the dialog again if needed and
                        // issues a fresh request.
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
}

/*
 * Shows the user's two-factor authentication setting as a switch and sends a toggle request to the
 * server each time the user flips it. Once the view exists, onViewCreated hides the bottom
 * navigation, wires the toolbar back button, loads the current state through
 * getTwoFactorAuthentication and attaches the switch listener. The flag canPutToggle is shared by
 * the load, the listener and the error paths. It stays false until the loaded state is on the
 * switch, and it is cleared around every programmatic setChecked so those changes never reach the
 * server. Both requests run on the io scheduler and report back on the main thread.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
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
import ir.nortatix.ideativity.controller.ui.component.customGlide.GlideApp;
import ir.nortatix.ideativity.controller.ui.component.dialog.LoadingDialog;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIGetTwoFactorAuthenticationResponse;
import ir.nortatix.ideativity.model.apiObject.APIPutToggleTwoFactorAuthenticationResponse;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;

public class TwoFactorAuthenticationFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = "ServerRequest";


    /**
     * Gate for the switch listener. It is false until the first load succeeds, and briefly false
     * while code sets the switch itself, because setChecked fires the listener just as a user tap
     * does.
     */
    boolean canPutToggle = false;
    /**
     * One dialog instance serves both requests; isShow is checked before showing, so a second
     * request does not open it again.
     */
    LoadingDialog loadingDialog = new LoadingDialog();
    /**
     * Elapsed-realtime timestamp of the last accepted tap, shared by the back button and the
     * switch, so a tap on either one counts against the other.
     */
    long myLastClickTime = 0;

    @BindView(R.id.buttonBackToolbar)
    MaterialRippleLayout buttonBackToolbar;
    @BindView(R.id.layoutTextTitle)
    LinearLayout layoutTextTitle;
    @BindView(R.id.textTitleToolbar)
    TextView textTitleToolbar;

    @BindView(R.id.layoutMain)
    ConstraintLayout layoutMain;
    @BindView(R.id.layoutConnectionError)
    ConstraintLayout layoutConnectionError;
    @BindView(R.id.imageConnectionError)
    ImageView imageConnectionError;
    @BindView(R.id.switchTwoFactorAuthentication)
    SwitchCompat switchTwoFactorAuthentication;
    @BindView(R.id.buttonTwoFactorAuthentication)
    MaterialRippleLayout buttonTwoFactorAuthentication;

    private String mParam1;
    private String mParam2;

    public TwoFactorAuthenticationFragment() {
    }

    /**
     * Arguments go through a Bundle so they survive the fragment being recreated; onCreate reads
     * them back under the same keys.
     */
    public static TwoFactorAuthenticationFragment newInstance(String param1, String param2) {
        TwoFactorAuthenticationFragment fragment = new TwoFactorAuthenticationFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_two_factor_authentication, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Runs from onViewCreated, after ButterKnife.bind in onCreateView has filled the toolbar
     * fields it touches.
     */
    private void prepareToolbar() {
        initializeToolbar();
        buttonBackToolbar.setVisibility(View.VISIBLE);
        layoutTextTitle.setVisibility(View.VISIBLE);
        textTitleToolbar.setText(R.string.two_factor_authentication_toolbar);
    }

    private void prepareView() {
        initializeView();
        getTwoFactorAuthentication();
        // The listener fires after the switch has already changed, so isChecked holds the new
        // value; a rejected tap is undone by flipping it back.
        switchTwoFactorAuthentication.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!canPutToggle)
                    return;
                // When checkLastClickTimeStatus returns true the tap is rejected. The switch is
                // put back with the gate closed, so the revert does not re-enter this path and
                // send a request.
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                    canPutToggle = false;
                    switchTwoFactorAuthentication.setChecked(!switchTwoFactorAuthentication.isChecked());
                    canPutToggle = true;
                    return;
                }
                // Only accepted taps move the timestamp, so rejected ones do not extend the wait.
                myLastClickTime = SystemClock.elapsedRealtime();
                if (canPutToggle)
                    toggleTwoFactorAuthentication();
            }
        });
    }

    private void initializeToolbar() {
        buttonBackToolbar.setOnClickListener(v -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();

            MainActivity.instance().onBackPressed();
        });
    }

    private void initializeView() {
        // Tapping the row flips the switch, which sends the change through the same gate and
        // debounce as a direct tap on the switch.
        buttonTwoFactorAuthentication.setOnClickListener(v -> {
            switchTwoFactorAuthentication.setChecked(!switchTwoFactorAuthentication.isChecked());
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MainActivity.instance().dismissBottomNavigation();
        prepareToolbar();
        prepareView();
    }


    //toggle two factor authentication
    public void toggleTwoFactorAuthentication() {

        // The switch already shows the requested state when this runs, and the request only has to
        // confirm it. Example: off to on sends a request; on success the switch stays on, and on
        // error it goes back to off.
        if (!loadingDialog.isShow())
            loadingDialog.showDialog(getContext());

        APIClient.getInstance().putToggleTwoFactorAuthentication()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIPutToggleTwoFactorAuthenticationResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i(TAG, " Put Toggle Two Factor Authentication subscribed");
                        // The disposable is handed to APIClient, as the load request also does.
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(APIPutToggleTwoFactorAuthenticationResponse apiPutToggleTwoFactorAuthenticationResponse) {
                        Log.i(TAG, " Put Toggle Two Factor Authentication responded");
                        // On success the response body is not read, and the switch keeps the state
                        // the user chose.
                        loadingDialog.dismissDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, " Put Toggle Two Factor Authentication error: " + e);
                        loadingDialog.dismissDialog();

                        // Undo the user's flip with the gate closed, so the revert itself sends no
                        // request.
                        canPutToggle = false;
                        switchTwoFactorAuthentication.setChecked(!switchTwoFactorAuthentication.isChecked());
                        canPutToggle = true;

                        // The retry callback re-applies the flip the user asked for, again with
                        // the gate closed, then resends the toggle. A retry therefore ends in the
                        // same state a successful first attempt would have.
                        new ErrorUtility(MainActivity.instance(), e, null, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                canPutToggle = false;
                                switchTwoFactorAuthentication.setChecked(!switchTwoFactorAuthentication.isChecked());
                                canPutToggle = true;
                                toggleTwoFactorAuthentication();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        Log.i(TAG, " Put Toggle Two Factor Authentication completed");
                    }
                });

    }


    //get two factor authentication
    public void getTwoFactorAuthentication() {

        // Shows the dialog and hides both the content and the error layouts, so a retry from the
        // error snackbar starts from a blank screen instead of the old error view.
        if (!loadingDialog.isShow())
            loadingDialog.showDialog(getContext());

        layoutMain.setVisibility(View.GONE);
        layoutConnectionError.setVisibility(View.GONE);

        APIClient.getInstance().getTwoFactorAuthentication()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIGetTwoFactorAuthenticationResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i(TAG, " Get Two Factor Authentication subscribed");
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(APIGetTwoFactorAuthenticationResponse apiGetTwoFactorAuthenticationResponse) {
                        Log.i(TAG, " Get Two Factor Authentication responded");
                        loadingDialog.dismissDialog();
                        // The switch takes the server's value before the gate opens, so loading
                        // the initial state never triggers a toggle request.
                        switchTwoFactorAuthentication.setChecked(apiGetTwoFactorAuthenticationResponse.getResult());
                        layoutMain.setVisibility(View.VISIBLE);
                        canPutToggle = true;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, " Get Two Factor Authentication error: " + e);
                        loadingDialog.dismissDialog();

                        // On failure the content stays hidden and only the connection-error layout
                        // is shown. The gate is not opened here, so after a failed first load the
                        // switch cannot send toggles.
                        layoutConnectionError.setVisibility(View.VISIBLE);
                        GlideApp.with(getContext()).load(R.drawable.ic_connection_error).into(imageConnectionError);

                        // Try again reruns the whole load, which hides this error layout before
                        // requesting again.
                        new ErrorUtility(MainActivity.instance(), e, null, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                getTwoFactorAuthentication();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        Log.i(TAG, " Get Two Factor Authentication completed");
                    }
                });

    }


}

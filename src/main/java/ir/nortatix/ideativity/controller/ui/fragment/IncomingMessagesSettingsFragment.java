/*
 * Shows a settings screen with one switch that turns incoming messages on or off on the server.
 * When the view is created, the fragment hides the bottom navigation, wires the toolbar back
 * button and fetches the current setting while a loading dialog is shown. A successful fetch sets
 * the switch and only then enables canPutToggle, so later user changes send a toggle request. A
 * failed toggle flips the switch back, and its retry flips it forward again and resends.
 * canPutToggle, myLastClickTime and loadingDialog are shared by the listeners and both request
 * callbacks, all running on the main thread.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import ir.nortatix.ideativity.model.apiObject.APIGetIncomingMessagesResponse;
import ir.nortatix.ideativity.model.apiObject.APIPutToggleIncomingMessagesResponse;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;

public class IncomingMessagesSettingsFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG_REQUEST = "ServerRequest";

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
    @BindView(R.id.switchMessages)
    SwitchCompat switchMessages;
    @BindView(R.id.buttonMessages)
    MaterialRippleLayout buttonMessages;

    /**
     * One dialog is shared by both requests; each request checks isShow() first so the dialog is
     * never shown twice.
     */
    LoadingDialog loadingDialog = new LoadingDialog();

    /**
     * elapsedRealtime of the last accepted change or back tap; AppUtility.checkLastClickTimeStatus
     * compares against it, and a true result drops the tap.
     */
    long myLastClickTime = 0;
    /**
     * While false, switch changes are treated as display updates and send no request; it turns
     * true only after the first successful fetch and is briefly cleared around programmatic
     * reverts.
     */
    boolean canPutToggle = false;

    private String mParam1;
    private String mParam2;

    public IncomingMessagesSettingsFragment() {
        // Required empty public constructor
    }

    /**
     * The strings travel in the arguments bundle, so a recreated fragment reads them again in
     * onCreate.
     */
    public static IncomingMessagesSettingsFragment newInstance(String param1, String param2) {
        IncomingMessagesSettingsFragment fragment = new IncomingMessagesSettingsFragment();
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
        View view = inflater.inflate(R.layout.fragment_incoming_messages_settings, container, false);
        // Binding must happen here, before onViewCreated touches any @BindView field.
        ButterKnife.bind(this, view);
        return view;
    }

    private void prepareToolbar() {
        initializeToolbar();
        buttonBackToolbar.setVisibility(View.VISIBLE);
        layoutTextTitle.setVisibility(View.VISIBLE);
        textTitleToolbar.setText(R.string.incoming_messages);
    }

    private void prepareView() {
        initializeView();

        // The fetch is asynchronous and its result arrives on the main thread later, so the
        // listener below is already attached when onNext calls setChecked.
        getIncomingMessages();

        switchMessages.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // A change that comes too soon after the last accepted one, while toggling is
                // enabled, is undone instead of sent, and myLastClickTime is not refreshed.
                if (canPutToggle && AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                    switchMessages.setChecked(!switchMessages.isChecked());
                    return;
                }
                // Every change that gets past the debounce check refreshes the timestamp,
                // including programmatic ones made while canPutToggle is false.
                myLastClickTime = SystemClock.elapsedRealtime();
                // Example: the user turns the switch from off to on, canPutToggle is true, so a
                // toggle request is sent; the switch already shows on.
                if (canPutToggle) {
                    toggleIncomingMessages();
                }
            }
        });
    }

    private void initializeToolbar() {
        buttonBackToolbar.setOnClickListener(v -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) return;
            myLastClickTime = SystemClock.elapsedRealtime();
            MainActivity.instance().onBackPressed();
        });
    }

    private void initializeView() {
        // Tapping the row just flips the switch, so it goes through the same listener, debounce
        // and request logic as touching the switch.
        buttonMessages.setOnClickListener(v -> {
            switchMessages.setChecked(!switchMessages.isChecked());
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MainActivity.instance().dismissBottomNavigation();
        prepareToolbar();
        prepareView();
    }

    /**
     * Sends no desired value; the request is a bare toggle, so the server state and the switch
     * stay in step only if each change sends exactly one request.
     */
    public void toggleIncomingMessages() {
        if (!loadingDialog.isShow())
            loadingDialog.showDialog(getContext());
        APIClient.getInstance().putToggleIncomingMessages()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIPutToggleIncomingMessagesResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i(TAG_REQUEST, " Put Toggle Incoming Messages subscribed");
                        // The subscription is handed to APIClient instead of being kept here.
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(APIPutToggleIncomingMessagesResponse response) {
                        Log.i(TAG_REQUEST, " Put Toggle Incoming Messages responded");
                        // The response body is not read; a successful reply only closes the
                        // dialog, since the switch already shows the new state.
                        loadingDialog.dismissDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG_REQUEST, " Put Toggle Incoming Messages error: " + e);
                        loadingDialog.dismissDialog();

                        // Clearing canPutToggle makes the revert below send no second request;
                        // example: off to on fails, the switch returns to off and nothing is sent.
                        canPutToggle = false;
                        switchMessages.setChecked(!switchMessages.isChecked());
                        canPutToggle = true;

                        // ErrorUtility receives the error and a retry callback; the callback runs
                        // on the main thread path used here.
                        new ErrorUtility(MainActivity.instance(), e, null, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                // Retry re-applies the user's change without triggering the
                                // listener's request, then sends the toggle directly; example: off
                                // to on failed and showed off, retry shows on and resends.
                                canPutToggle = false;
                                switchMessages.setChecked(!switchMessages.isChecked());
                                canPutToggle = true;
                                toggleIncomingMessages();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        Log.i(TAG_REQUEST, " Put Toggle Incoming Messages completed");
                    }
                });
    }

    public void getIncomingMessages() {
        if (!loadingDialog.isShow())
            loadingDialog.showDialog(getContext());

        // Both panels stay hidden while loading; exactly one is made visible again by onNext or
        // onError.
        layoutMain.setVisibility(View.GONE);
        layoutConnectionError.setVisibility(View.GONE);
        APIClient.getInstance().getIncomingMessages()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIGetIncomingMessagesResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i(TAG_REQUEST, " Get Incoming Messages subscribed");
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(APIGetIncomingMessagesResponse response) {
                        Log.i(TAG_REQUEST, " Get Incoming Messages responded");
                        loadingDialog.dismissDialog();

                        // Setting the switch while canPutToggle is still false keeps the server's
                        // own value from being sent back as a toggle.
                        switchMessages.setChecked(response.getResult());

                        layoutMain.setVisibility(View.VISIBLE);
                        // From here on, user changes send toggle requests.
                        canPutToggle = true;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG_REQUEST, " Get Incoming Messages error: " + e);
                        loadingDialog.dismissDialog();

                        layoutConnectionError.setVisibility(View.VISIBLE);
                        // getContext() is null if the fragment has been detached before the error
                        // arrives; the image load is skipped then.
                        if (getContext() != null)
                            GlideApp.with(getContext()).load(R.drawable.ic_connection_error).into(imageConnectionError);
                        new ErrorUtility(MainActivity.instance(), e, null, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                // Retry repeats the whole fetch, hiding both panels and showing
                                // the dialog again.
                                getIncomingMessages();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        Log.i(TAG_REQUEST, " Get Incoming Messages completed");
                    }
                });
    }
}

/*
 * Shows the member's signature text in an editable field and saves the edited text back to the
 * server. After the view is bound, onViewCreated wires the toolbar, then getSignature loads the
 * current value while the main layout and the apply button stay hidden. On success the text is
 * filled in and the layout shown; on failure a connection error view and a retry snackbar appear.
 * The apply button sends the field's text with putSignature, stores it in
 * ServerConstants.MEMBER_SIGNATURE and navigates back. Both requests run on the io scheduler and
 * deliver results on the main thread.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import ir.nortatix.ideativity.controller.ui.component.customGlide.GlideApp;
import ir.nortatix.ideativity.controller.ui.component.dialog.LoadingDialog;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIGetSignatureResponse;
import ir.nortatix.ideativity.model.apiObject.APIPutAddSignatureRequest;
import ir.nortatix.ideativity.model.apiObject.APIPutAddSignatureResponse;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;
import ir.nortatix.ideativity.utility.constant.ServerConstants;

/**
 * The view fields below are filled by ButterKnife.bind in onCreateView. They must not be read
 * before that call.
 */
public class SignatureFragment extends Fragment {
    @BindView(R.id.buttonBackToolbar)
    MaterialRippleLayout buttonBackToolbar;
    @BindView(R.id.layoutTextTitle)
    LinearLayout layoutTextTitle;
    @BindView(R.id.textTitleToolbar)
    TextView textTitleToolbar;
    @BindView(R.id.textButtonRightToolbar)
    TextView textButtonRightToolbar;
    @BindView(R.id.buttonTextToolbar)
    LinearLayout buttonTextToolbar;
    @BindView(R.id.layoutMain)
    ConstraintLayout layoutMain;
    @BindView(R.id.layoutConnectionError)
    ConstraintLayout layoutConnectionError;
    @BindView(R.id.imageConnectionError)
    ImageView imageConnectionError;
    @BindView(R.id.editTextSignature)
    EditText editTextSignature;
    /**
     * Elapsed-realtime timestamp of the last accepted toolbar click, shared by both toolbar
     * buttons. Zero means no click has been accepted yet.
     */
    long myLastClickTime = 0;
    /**
     * One dialog instance serves both requests. The isShow checks before showing keep a second
     * request from opening it twice.
     */
    LoadingDialog loadingDialog = new LoadingDialog();
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * Bundle keys under which newInstance stores its arguments and onCreate reads them back.
     */
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * The fragment framework recreates fragments through this no-argument constructor, so
     * arguments travel in the Bundle instead of through constructor parameters.
     */
    public SignatureFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SignatureFragment.
     */
    public static SignatureFragment newInstance(String param1, String param2) {
        // Putting the values into setArguments keeps them with the fragment across recreation,
        // where onCreate reads them again.
        SignatureFragment fragment = new SignatureFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was built with the plain constructor. In that
        // case both parameters stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_signature, container, false);
        // Binds every @BindView field to the inflated view. This must happen before onViewCreated,
        // which uses those fields right away.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Wires the click handlers first, then shows the back button and title and sets the labels.
     * The apply button itself stays at its layout visibility until getSignature succeeds.
     */
    private void prepareToolbar() {
        initializeToolbar();
        // text title
        buttonBackToolbar.setVisibility(View.VISIBLE);
        layoutTextTitle.setVisibility(View.VISIBLE);
        textTitleToolbar.setText(R.string.signature);

        // button text title
        textButtonRightToolbar.setText(R.string.apply);
    }

    private void prepareView() {
        getSignature();
    }

    /**
     * Both listeners run the same guard. If AppUtility reports the stored click time as still
     * blocking, the click is dropped. Otherwise the current elapsedRealtime is recorded before
     * acting, so the next click is measured from this one.
     */
    private void initializeToolbar() {
        buttonBackToolbar.setOnClickListener(v -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();

            // Back is delegated to the activity, so the same path runs as for the system back
            // button.
            requireActivity().onBackPressed();
        });

        buttonTextToolbar.setOnClickListener(v -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();
            // Saving happens only through this button, which getSignature makes visible only after
            // a successful load.
            putSignature();
        });

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The toolbar must be prepared before prepareView starts the load, because getSignature's
        // success path changes the visibility of buttonTextToolbar.
        prepareToolbar();
        prepareView();
    }

    /**
     * Reads the field's text once to build the request. On success it reads the field again for
     * MEMBER_SIGNATURE, so edits made while the request is in flight are stored locally but were
     * not sent.
     */
    public void putSignature() {
        if (!loadingDialog.isShow())
            loadingDialog.showDialog(getContext());
        APIPutAddSignatureRequest apiPutAddSignatureRequest = new APIPutAddSignatureRequest(editTextSignature.getText().toString());
        APIClient.getInstance().putAddSignature(apiPutAddSignatureRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIPutAddSignatureResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Put Add Signature subscribed");
                        // Each subscription handle is handed to the APIClient singleton through
                        // setDisposable; both requests in this class do the same.
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(APIPutAddSignatureResponse apiPutAddSignatureResponse) {
                        Log.i("ServerRequest", " Put Add Signature responded");
                        loadingDialog.dismissDialog();
                        // Keeps the saved signature in a shared static field so other code can
                        // read it without another request.
                        ServerConstants.MEMBER_SIGNATURE = editTextSignature.getText().toString();
                        // Leaving the screen happens only on a successful response. On error the
                        // user stays here with the text intact.
                        requireActivity().onBackPressed();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Put Add Signature error: " + e);
                        loadingDialog.dismissDialog();
                        // If the fragment is no longer attached there is no activity to host the
                        // error UI, so the failure is only logged.
                        if (getActivity() == null)
                            return;
                        // The retry callback calls putSignature again. That re-reads the field and
                        // shows the dialog again, so a retry sends the current text rather than
                        // the text that failed.
                        new ErrorUtility(getActivity(), e, null, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                putSignature();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Put Add Signature completed");
                    }
                });
    }

    /**
     * Loads the stored signature into the field. It is called from prepareView and again from the
     * retry callback after a failure.
     */
    public void getSignature() {
        if (!loadingDialog.isShow())
            loadingDialog.showDialog(getContext());


        // Both content areas are hidden while loading. A retry therefore clears a previous error
        // view before the new result decides which area to show.
        layoutMain.setVisibility(View.GONE);
        layoutConnectionError.setVisibility(View.GONE);

        APIClient.getInstance().getSignature()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIGetSignatureResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Get Signature subscribed");
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(APIGetSignatureResponse apiGetSignatureResponse) {
                        Log.i("ServerRequest", " Get Signature responded");
                        loadingDialog.dismissDialog();

                        // A null result leaves whatever text the field already holds, so an empty
                        // server value does not overwrite local input.
                        if (apiGetSignatureResponse.getResult() != null)
                            editTextSignature.setText(apiGetSignatureResponse.getResult());

                        // The apply button and the main layout appear only on success, so
                        // putSignature cannot be triggered before a value has loaded.
                        buttonTextToolbar.setVisibility(View.VISIBLE);
                        layoutMain.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Get Signature error: " + e);
                        loadingDialog.dismissDialog();
                        // The error layout is shown before the context check, so it appears even
                        // when the image cannot be loaded.
                        layoutConnectionError.setVisibility(View.VISIBLE);
                        // The image is loaded only while a context exists. With no context, the
                        // error view stays visible without its picture.
                        if (getContext() != null)
                            GlideApp.with(getContext()).load(R.drawable.ic_connection_error).into(imageConnectionError);
                        if (getActivity() == null)
                            return;
                        new ErrorUtility(getActivity(), e, null, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                getSignature();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Get Signature completed");
                    }
                });
    }

}

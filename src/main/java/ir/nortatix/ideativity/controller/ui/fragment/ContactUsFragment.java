/*
 * Lets the user write a free-text message and send it through the contact-us API, with a toolbar
 * offering back and send actions. Send runs checkValidation, which copies the text into the
 * message field and flags an empty entry; postContactUs then shows a loading dialog and posts that
 * field. On success the dialog closes, the screen is popped and the server's message appears as a
 * success snackbar; on failure ErrorUtility offers a retry that validates again before resending.
 * Both toolbar buttons share one last-click timestamp to ignore rapid repeat taps, and typing
 * clears any error shown.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.component.dialog.LoadingDialog;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIPostContactUsRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostContactUsResponse;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;
import ir.nortatix.ideativity.utility.constant.AppConstants;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ContactUsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ContactUsFragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;



    /**
     * Assigned when onCreateView binds the view, so prepareToolbar and prepareView must run after
     * it, as onViewCreated arranges.
     */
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
    @BindView(R.id.layoutInputMessage)
    LinearLayout layoutInputMessage;
    @BindView(R.id.editTextMessage)
    EditText editTextMessage;
    @BindView(R.id.textErrorMessage)
    TextView textErrorMessage;


    /**
     * Shared by both toolbar listeners, so a tap on back also briefly blocks send, and the other
     * way round.
     */
    long myLastClickTime = 0;

    /**
     * One dialog per fragment instance; postContactUs checks isShow so a retry does not open a
     * second one.
     */
    LoadingDialog loadingDialog = new LoadingDialog();
    /**
     * Filled only by checkValidation and read by postContactUs, so every send must be preceded by
     * a validation, as both call sites do.
     */
    String message;


    public ContactUsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ContactUsFragment.
     */
    public static ContactUsFragment newInstance(String param1, String param2) {
        ContactUsFragment fragment = new ContactUsFragment();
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
        View view = inflater.inflate(R.layout.fragment_contact_us, container, false);

        ButterKnife.bind(this, view);
        return view;
    }

    private void prepareToolbar() {

        initializeToolbar();
        buttonBackToolbar.setVisibility(View.VISIBLE);
        layoutTextTitle.setVisibility(View.VISIBLE);
        buttonTextToolbar.setVisibility(View.VISIBLE);

        textTitleToolbar.setText(R.string.contact_us);
        textButtonRightToolbar.setText(R.string.send);

    }

    private void prepareView() {



        editTextMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Any edit removes the error text and error background that a failed
                // checkValidation left, before the user tries to send again.
                textErrorMessage.setVisibility(View.GONE);
                layoutInputMessage.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs));

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private void initializeToolbar() {


        buttonBackToolbar.setOnClickListener(v->{

            // When AppUtility reports the last tap as too recent the tap is dropped; otherwise the
            // timestamp is updated before acting.
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))  return;
            // mis-clicking prevention
            myLastClickTime = SystemClock.elapsedRealtime();

            MainActivity.instance().onBackPressed();

        });

        buttonTextToolbar.setOnClickListener(v->{

            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))  return;
            // mis-clicking prevention
            myLastClickTime = SystemClock.elapsedRealtime();


            // Sending proceeds only with non-empty text; the validation also stores the text that
            // postContactUs will send.
            if (checkValidation()) {

                postContactUs();

            }


        });

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MainActivity.instance().dismissBottomNavigation();

        prepareToolbar();
        prepareView();

    }

    public void postContactUs() {

        // Skipped when the dialog is already up, which matters when the retry path calls this
        // method again.
        if (!loadingDialog.isShow())  loadingDialog.showDialog(getContext());

        // Built from the message field as last set by checkValidation, not read from the EditText
        // here.
        APIPostContactUsRequest postContactUsRequest = new APIPostContactUsRequest(message);
        APIClient.getInstance()
                .postContactUs(postContactUsRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIPostContactUsResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                        Log.i("ServerRequest", " Post Contact Us subscribed");
                        APIClient.getInstance().setDisposable(disposable);

                    }

                    @Override
                    public void onNext(APIPostContactUsResponse postContactUsResponse) {

                        Log.i("ServerRequest", " Post Contact Us responded");

                        loadingDialog.dismissDialog();
                        // The screen is popped before the snackbar shows; the snackbar is shown
                        // through MainActivity, not this fragment, so it does not depend on this
                        // fragment's view.
                        MainActivity.instance().onBackPressed();

                        CustomSnackBar.getInstance().showSnack(MainActivity.instance(), AppConstants.SnackBarTypes.SUCCESS_TYPE, false, false, null, postContactUsResponse.getMessage(), null, null);

                    }

                    @Override
                    public void onError(Throwable e) {

                        Log.e("ServerRequest", " Post Contact Us error: " + e);
                        // The dialog is closed before ErrorUtility reports the failure, so a retry
                        // can open it again.
                        loadingDialog.dismissDialog();

                        new ErrorUtility(MainActivity.instance(), e, null, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {

                                // Retry re-validates, which re-reads the EditText, so any text
                                // edited since the failure is what gets sent; a field emptied
                                // meanwhile shows the error instead.
                                if (checkValidation()) {

                                    postContactUs();

                                }

                            }
                        });



                    }

                    @Override
                    public void onComplete() {

                        Log.i("ServerRequest", " Post Contact Us completed");


                    }
                });


    }

    /**
     * Returns true only for non-empty text, with no trimming: an empty field fails and shows the
     * error text and error background, while a single space has length 1 and passes. Either way
     * the text is stored in message and the input is set to the matching state.
     */
    public boolean checkValidation() {
        boolean isValid = false;

        message = editTextMessage.getText().toString();

        if (message.length() == 0) {


            textErrorMessage.setVisibility(View.VISIBLE);
            textErrorMessage.setText(R.string.enter_description_for_your_feedback);
            layoutInputMessage.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs_error));

        } else {

            isValid = true;

            textErrorMessage.setVisibility(View.GONE);
            layoutInputMessage.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs));

        }

        return isValid;

    }


}

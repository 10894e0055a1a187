/*
 * Runs the final step of the settings password-reset flow, in which the user types a new password
 * twice. The toolbar's change button validates the pair and, if it passes, posts it to the server
 * together with the verification code held in ForgetPasswordInSettingsStepTwoFragment.
 * onViewCreated sets up the toolbar listeners and two text watchers, which strip spaces and line
 * breaks as the user types and clear any error shown. checkValidation copies the field contents
 * into newPassword and reNewPassword, which changePassword then sends, so validation must run
 * before the first request. On success a snack shows the server message and the activity closes
 * after a fixed delay; on error a retry repeats the request.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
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
import ir.nortatix.ideativity.controller.ui.activity.ForgetPasswordActivity;
import ir.nortatix.ideativity.controller.ui.component.dialog.LoadingDialog;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIPostChangePasswordForgetPasswordInSettingsRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostChangePasswordForgetPasswordInSettingsResponse;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;
import ir.nortatix.ideativity.utility.constant.AppConstants;

public class ForgetPasswordInSettingsStepThreeFragment extends Fragment {

    @BindView(R.id.layoutTextTitle)
    LinearLayout layoutTextTitle;
    @BindView(R.id.textTitleToolbar)
    TextView textTitleToolbar;
    @BindView(R.id.buttonTextToolbar)
    LinearLayout buttonTextToolbar;
    @BindView(R.id.textButtonRightToolbar)
    TextView textButtonRightToolbar;
    @BindView(R.id.layoutInputNewPassword)
    LinearLayout layoutInputNewPassword;
    @BindView(R.id.editTextNewPassword)
    EditText editTextNewPassword;
    @BindView(R.id.textErrorNewPassword)
    TextView textErrorNewPassword;
    @BindView(R.id.layoutInputReNewPassword)
    LinearLayout layoutInputReNewPassword;
    @BindView(R.id.editTextReNewPassword)
    EditText editTextReNewPassword;
    @BindView(R.id.textErrorReNewPassword)
    TextView textErrorReNewPassword;
    @BindView(R.id.buttonBackToolbar)
    MaterialRippleLayout buttonBackToolbar;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public ForgetPasswordInSettingsStepThreeFragment() {
        // Required empty public constructor
    }

    /**
     * One timestamp throttles both the back and the change buttons, so an accepted tap on one also
     * blocks the other until AppUtility's check stops returning true.
     */
    long myLastClickTime = 0;

    /**
     * Shown while the change request runs; isShow is checked first so a retry does not open a
     * second dialog.
     */
    LoadingDialog loadingDialog = new LoadingDialog();

    public static ForgetPasswordInSettingsStepThreeFragment newInstance(String param1, String param2) {
        ForgetPasswordInSettingsStepThreeFragment fragment = new ForgetPasswordInSettingsStepThreeFragment();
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
        View view = inflater.inflate(R.layout.fragment_forget_password_in_settings_step_three, container, false);
        // Binding must finish before the view is returned, because onViewCreated then reads the
        // bound fields to set up listeners and the toolbar.
        ButterKnife.bind(this, view);
        return view;
    }

    private void prepareToolbar() {
        initializeToolbar();
        buttonBackToolbar.setVisibility(View.VISIBLE);
        layoutTextTitle.setVisibility(View.VISIBLE);
        buttonTextToolbar.setVisibility(View.VISIBLE);
        textTitleToolbar.setText(R.string.forget_password);
        textButtonRightToolbar.setText(R.string.change);
    }

    private void prepareView() {
        // Typing in either field hides both error texts and resets both input backgrounds, since
        // the mismatch error depends on the two fields together.
        editTextNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                textErrorNewPassword.setVisibility(View.GONE);
                textErrorReNewPassword.setVisibility(View.GONE);
                layoutInputNewPassword.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs));
                layoutInputReNewPassword.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs));
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = editTextNewPassword.getText().toString();
                // The setText below fires this watcher again, and this guard makes that second
                // pass find nothing to strip and stop, so the edit does not loop. Example: typing
                // a space after "abc" gives "abc ", which is rewritten to "abc" with the cursor at
                // position 3.
                if (text.contains("\n") || text.contains(" ")) {
                    if (text.contains("\n")) {
                        text = text.replace("\n", "");
                    }
                    if (text.contains(" ")) {
                        text = text.replace(" ", "");
                    }
                    editTextNewPassword.setText(text);
                    // Puts the cursor after the last character of the cleaned text, so typing
                    // continues at the end.
                    editTextNewPassword.setSelection(text.length());
                }
            }
        });
        // Applies the same error reset and the same stripping of spaces and line breaks to the
        // confirmation field.
        editTextReNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                textErrorNewPassword.setVisibility(View.GONE);
                textErrorReNewPassword.setVisibility(View.GONE);
                layoutInputNewPassword.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs));
                layoutInputReNewPassword.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs));
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = editTextReNewPassword.getText().toString();
                if (text.contains("\n") || text.contains(" ")) {
                    if (text.contains("\n")) {
                        text = text.replace("\n", "");
                    }
                    if (text.contains(" ")) {
                        text = text.replace(" ", "");
                    }
                    editTextReNewPassword.setText(text);
                    editTextReNewPassword.setSelection(text.length());
                }
            }
        });
    }

    private void initializeToolbar() {
        buttonBackToolbar.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;

            myLastClickTime = SystemClock.elapsedRealtime();
            ForgetPasswordActivity.instance().onBackPressed();
        });
        buttonTextToolbar.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;

            myLastClickTime = SystemClock.elapsedRealtime();
            // changePassword runs only when both fields pass; when they don't, checkValidation
            // shows the matching error instead.
            if (checkValidation())
                changePassword();
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prepareToolbar();
        prepareView();
    }

    /**
     * Set by checkValidation and read by changePassword. A retry after an error resends these
     * stored values, even if the fields were edited in the meantime.
     */
    String newPassword;
    String reNewPassword;

    public void changePassword() {
        if (loadingDialog.isShow() == false)
            loadingDialog.showDialog(getContext());

        // The verification code comes from a static field on the step-two fragment, so this
        // request relies on step two having stored it earlier in the flow.
        APIPostChangePasswordForgetPasswordInSettingsRequest apiPostChangePasswordForgetPasswordInSettingsRequest = new APIPostChangePasswordForgetPasswordInSettingsRequest(newPassword, reNewPassword, ForgetPasswordInSettingsStepTwoFragment.verificationCode);
        // The network call runs on the io scheduler and the callbacks run on the main thread,
        // where they can touch the dialog, the snack and the activity.
        APIClient.getInstance().postChangePassword(apiPostChangePasswordForgetPasswordInSettingsRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<APIPostChangePasswordForgetPasswordInSettingsResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                Log.i("ServerRequest", " Post Change Password subscribed");
                APIClient.getInstance().setDisposable(d);
            }

            @Override
            public void onNext(APIPostChangePasswordForgetPasswordInSettingsResponse apiPostChangePasswordForgetPasswordInSettingsResponse) {
                Log.i("ServerRequest", " Post Change Password responded");
                loadingDialog.dismissDialog();
                CustomSnackBar.getInstance().showSnack(requireActivity(), AppConstants.SnackBarTypes.SUCCESS_TYPE, false, false, null, apiPostChangePasswordForgetPasswordInSettingsResponse.getMessage(), null,null);
                // A Handler created here, on the main thread, posts the finish call after
                // AppConstants.SETTED_CHANGE_PAGE_DURATION, which leaves the success snack visible
                // until the activity closes.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ForgetPasswordActivity.instance().finish();
                    }
                }, AppConstants.SETTED_CHANGE_PAGE_DURATION);
            }

            @Override
            public void onError(Throwable e) {
                Log.e("ServerRequest", " Post Change Password error: " + e);
                loadingDialog.dismissDialog();
                new ErrorUtility(ForgetPasswordActivity.instance(), e, null, new CustomSnackBar.onClickSnackListener() {
                    @Override
                    public void onTryAgain() {
                        // Retry calls changePassword directly without revalidating, reusing the
                        // stored passwords and the static verification code.
                        changePassword();
                    }
                });
            }

            @Override
            public void onComplete() {
                Log.i("ServerRequest", " Post Change Password completed");
            }
        });
    }

    /**
     * Returns true only when the new password has at least 6 characters and equals the
     * confirmation, and updates the error views to match. Examples: "abc12" (5 characters) fails
     * the length check and marks only the first field. "abcdef" against "abcdeg" passes the length
     * check but fails the match, which clears the first field's error and marks the second.
     * "abcdef" twice returns true with both fields reset.
     */
    public boolean checkValidation() {
        boolean out = false;
        newPassword = editTextNewPassword.getText().toString();
        reNewPassword = editTextReNewPassword.getText().toString();
        // Length is checked first, so a short password never reports a mismatch; in this branch
        // the confirmation field's error state is left as it was.
        if (newPassword.length() < 6) {
            textErrorNewPassword.setVisibility(View.VISIBLE);
            textErrorNewPassword.setText(R.string.please_insert_password_completely);
            layoutInputNewPassword.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs_error));
        } else if (!newPassword.equals(reNewPassword)) {
            textErrorNewPassword.setVisibility(View.GONE);
            layoutInputNewPassword.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs));
            textErrorReNewPassword.setVisibility(View.VISIBLE);
            textErrorReNewPassword.setText(R.string.passwords_are_not_same);
            layoutInputReNewPassword.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs_error));
        } else {
            textErrorNewPassword.setVisibility(View.GONE);
            textErrorReNewPassword.setVisibility(View.GONE);
            layoutInputNewPassword.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs));
            layoutInputReNewPassword.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs));
            out = true;
        }
        return out;
    }
}

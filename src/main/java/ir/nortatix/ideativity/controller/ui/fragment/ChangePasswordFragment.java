/*
 * A screen for changing the account password, with three password fields, a toolbar holding back
 * and "change" buttons, and a link to the forgot-password screen. Typing in a field clears its
 * error state and removes spaces and line breaks. The change button runs checkValidation, which
 * copies the fields into currentPassword, newPassword and reNewPassword and marks errors; only
 * when it passes does changePassword send those stored values. On success the screen closes and
 * the server's message appears as a success snack bar; on failure ErrorUtility is given a retry
 * that resends the same values. All three click handlers share a single last-click timestamp.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.content.Intent;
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
import ir.nortatix.ideativity.controller.ui.activity.ForgetPasswordActivity;
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.component.dialog.LoadingDialog;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIPostChangePasswordSettingsRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostChangePasswordSettingsResponse;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;
import ir.nortatix.ideativity.utility.constant.AppConstants;

public class ChangePasswordFragment extends Fragment {

    @BindView(R.id.buttonBackToolbar)
    MaterialRippleLayout buttonBackToolbar;
    @BindView(R.id.layoutTextTitle)
    LinearLayout layoutTextTitle;
    @BindView(R.id.buttonTextToolbar)
    LinearLayout buttonTextToolbar;
    @BindView(R.id.textTitleToolbar)
    TextView textTitleToolbar;
    @BindView(R.id.textButtonRightToolbar)
    TextView textButtonRightToolbar;
    @BindView(R.id.editTextCurrentPassword)
    EditText editTextCurrentPassword;
    @BindView(R.id.editTextNewPassword)
    EditText editTextNewPassword;
    @BindView(R.id.editTextReNewPassword)
    EditText editTextReNewPassword;
    @BindView(R.id.textButtonForgetPassword)
    TextView textButtonForgetPassword;
    @BindView(R.id.layoutInputCurrentPassword)
    LinearLayout layoutInputCurrentPassword;
    @BindView(R.id.layoutInputNewPassword)
    LinearLayout layoutInputNewPassword;
    @BindView(R.id.layoutInputReNewPassword)
    LinearLayout layoutInputReNewPassword;
    @BindView(R.id.textErrorCurrentPassword)
    TextView textErrorCurrentPassword;
    @BindView(R.id.textErrorNewPassword)
    TextView textErrorNewPassword;
    @BindView(R.id.textErrorReNewPassword)
    TextView textErrorReNewPassword;
    /**
     * One timestamp shared by the back, change and forgot-password buttons; each click is dropped
     * when checkLastClickTimeStatus reports true for it, and otherwise it records the time of this
     * click.
     */
    long myLastClickTime = 0;
    /**
     * A single dialog for the fragment; changePassword checks isShow before showing it, so a retry
     * does not open a second one.
     */
    LoadingDialog loadingDialog = new LoadingDialog();
    /**
     * Filled by checkValidation and read by changePassword; a retry sends these stored values, not
     * whatever the fields hold at that moment.
     */
    String currentPassword;
    String newPassword;
    String reNewPassword;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public ChangePasswordFragment() {
        // Required empty public constructor
    }

    /**
     * The values go into the arguments bundle so the framework restores them when it recreates the
     * fragment.
     */
    public static ChangePasswordFragment newInstance(String param1, String param2) {
        ChangePasswordFragment fragment = new ChangePasswordFragment();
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
        View view = inflater.inflate(R.layout.fragment_change_password, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Click handlers are attached first through initializeToolbar, then the back button, title and
     * text button are shown and their texts set.
     */
    private void prepareToolbar() {

        initializeToolbar();

        buttonBackToolbar.setVisibility(View.VISIBLE);
        layoutTextTitle.setVisibility(View.VISIBLE);
        buttonTextToolbar.setVisibility(View.VISIBLE);

        textTitleToolbar.setText(R.string.change_password_toolbar);
        textButtonRightToolbar.setText(R.string.change);

    }

    private void prepareView() {

        initializeView();

        // Each of the three fields gets its own watcher; the changes they make are described
        // below.
        editTextCurrentPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit removes the error text and restores the normal input background for
                // this field.
                textErrorCurrentPassword.setVisibility(View.GONE);
                layoutInputCurrentPassword.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs)
                );
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Spaces and newlines are removed, for example "ab c\n" becomes "abc", and the
                // cursor is moved to the end. setText fires this watcher again, but the second
                // pass finds nothing to strip, so the contains check stops the loop.
                String typedPassword = editTextCurrentPassword.getText().toString();
                if (typedPassword.contains("\n") ||
                        typedPassword.contains(" ")) {
                    if (typedPassword.contains("\n")) {
                        typedPassword = typedPassword.replace("\n", "");
                    }
                    if (typedPassword.contains(" ")) {
                        typedPassword = typedPassword.replace(" ", "");
                    }
                    editTextCurrentPassword.setText(typedPassword);
                    editTextCurrentPassword.setSelection(typedPassword.length());
                }
            }
        });

        // This watcher clears the errors of both the new and the repeated field, since the
        // mismatch error concerns both.
        editTextNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both error texts and both backgrounds are reset, not only this field's.
                textErrorNewPassword.setVisibility(View.GONE);
                textErrorReNewPassword.setVisibility(View.GONE);
                layoutInputNewPassword.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs)
                );
                layoutInputReNewPassword.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs)
                );
            }

            @Override
            public void afterTextChanged(Editable s) {
                String typedPassword = editTextNewPassword.getText().toString();
                if (typedPassword.contains("\n") ||
                        typedPassword.contains(" ")) {
                    if (typedPassword.contains("\n")) {
                        typedPassword = typedPassword.replace("\n", "");
                    }
                    if (typedPassword.contains(" ")) {
                        typedPassword = typedPassword.replace(" ", "");
                    }
                    editTextNewPassword.setText(typedPassword);
                    editTextNewPassword.setSelection(typedPassword.length());
                }
            }
        });

        // Editing the repeated field also clears both fields' errors, for the same mismatch
        // reason.
        editTextReNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same reset as the new-password watcher, so either edit clears a mismatch error.
                textErrorNewPassword.setVisibility(View.GONE);
                textErrorReNewPassword.setVisibility(View.GONE);
                layoutInputNewPassword.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs)
                );
                layoutInputReNewPassword.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs)
                );
            }

            @Override
            public void afterTextChanged(Editable s) {
                String typedPassword = editTextReNewPassword.getText().toString();
                if (typedPassword.contains("\n") ||
                        typedPassword.contains(" ")) {
                    if (typedPassword.contains("\n")) {
                        typedPassword = typedPassword.replace("\n", "");
                    }
                    if (typedPassword.contains(" ")) {
                        typedPassword = typedPassword.replace(" ", "");
                    }
                    editTextReNewPassword.setText(typedPassword);
                    editTextReNewPassword.setSelection(typedPassword.length());
                }
            }
        });

    }

    private void initializeToolbar() {

        // Each handler first checks the shared timestamp, so a quick second tap on any of the
        // buttons is ignored.
        buttonBackToolbar.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();

            // Going back goes through the activity's back handling.
            MainActivity.instance().onBackPressed();
        });
        buttonTextToolbar.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();

            // The request is only sent when every field passes validation.
            if (checkValidation())
                changePassword();

        });

    }

    private void initializeView() {

        // This click is throttled by the same shared timestamp as the toolbar buttons.
        textButtonForgetPassword.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();

            // Opens the separate forgot-password activity on top of the main activity.
            startActivity(new Intent(MainActivity.instance(), ForgetPasswordActivity.class));
        });

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The bottom navigation is hidden while this screen is shown.
        MainActivity.instance().dismissBottomNavigation();

        prepareToolbar();
        prepareView();
    }

    public void changePassword() {

        // The dialog stays open across a retry because the isShow check skips a second showDialog.
        if (!loadingDialog.isShow())
            loadingDialog.showDialog(getContext());

        // Built from the values captured during validation, including the repeated password.
        APIPostChangePasswordSettingsRequest request =
                new APIPostChangePasswordSettingsRequest(currentPassword, newPassword, reNewPassword);

        APIClient.getInstance().postChangePassword(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIPostChangePasswordSettingsResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Post Change Password subscribed");
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(APIPostChangePasswordSettingsResponse apiPostChangePasswordSettingsResponse) {
                        Log.i("ServerRequest", " Post Change Password responded");

                        // The dialog is closed and the screen left before the success message is
                        // shown.
                        loadingDialog.dismissDialog();
                        MainActivity.instance().onBackPressed();

                        // The text shown is the message returned by the server.
                        CustomSnackBar.getInstance().showSnack(requireActivity(), AppConstants.SnackBarTypes.SUCCESS_TYPE, false,
                                false, null,
                                apiPostChangePasswordSettingsResponse.getMessage(),
                                null, null);

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Post Change Password error: " + e);

                        // The dialog is closed before the error is shown; the retry calls
                        // changePassword again, which reopens the dialog and resends the stored
                        // values.
                        loadingDialog.dismissDialog();
                        new ErrorUtility(MainActivity.instance(), e, null, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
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
     * Reads all three fields into the stored values and checks each group independently, so every
     * error shows at once. The current password must not be empty, the new one must have at least
     * 6 characters, and the repeat must match it. Example: current "" and new "abc" sets both
     * errors and returns false; the mismatch check is skipped while the new password is too short.
     */
    public boolean checkValidation() {
        boolean isValid = true;

        currentPassword = editTextCurrentPassword.getText().toString();
        newPassword = editTextNewPassword.getText().toString();
        reNewPassword = editTextReNewPassword.getText().toString();

        // Any non-empty current password passes; its content is only checked by the server.
        if (currentPassword.length() == 0) {
            isValid = false;

            textErrorCurrentPassword.setVisibility(View.VISIBLE);
            textErrorCurrentPassword.setText(R.string.enter_current_password);
            layoutInputCurrentPassword.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs_error)
            );

        } else {
            textErrorCurrentPassword.setVisibility(View.GONE);
            layoutInputCurrentPassword.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs)
            );

        }

        // "abcde" has length 5 and fails, while "abcdef" has length 6 and passes.
        if (newPassword.length() < 6) {
            isValid = false;

            textErrorNewPassword.setVisibility(View.VISIBLE);
            textErrorNewPassword.setText(R.string.please_insert_password_completely);
            layoutInputNewPassword.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs_error)
            );

        } else {


            // On a mismatch the error is shown on the repeated field while the new field's error
            // is cleared, because its length is already fine.
            if (!newPassword.equals(reNewPassword)) {
                isValid = false;

                textErrorNewPassword.setVisibility(View.GONE);
                layoutInputNewPassword.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs)
                );

                textErrorReNewPassword.setVisibility(View.VISIBLE);
                textErrorReNewPassword.setText(R.string.passwords_are_not_same);
                layoutInputReNewPassword.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs_error)
                );

            } else {
                textErrorNewPassword.setVisibility(View.GONE);
                textErrorReNewPassword.setVisibility(View.GONE);
                layoutInputNewPassword.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs)
                );
                layoutInputReNewPassword.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs)
                );

            }

        }


        // The method returns false if any of the checks above failed.
        return isValid;
    }

}

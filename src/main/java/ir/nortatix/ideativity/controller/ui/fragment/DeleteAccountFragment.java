/*
 * Confirms and carries out deletion of the signed-in user's account. onViewCreated hides the
 * bottom navigation, greets the user by the stored name with a word order set by the stored
 * language, loads the stored avatar, and wires the cancel and delete buttons behind a shared tap
 * debounce. deleteAccount shows a loading dialog and calls APIClient.deleteAccount. On success it
 * clears the stored preferences and login data and restarts at AuthenticationActivity in a fresh
 * task; on failure it dismisses the dialog and offers a retry that runs deleteAccount again.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.activity.AuthenticationActivity;
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.component.customGlide.GlideApp;
import ir.nortatix.ideativity.controller.ui.component.dialog.LoadingDialog;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIDeleteAccountResponse;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;
import ir.nortatix.ideativity.utility.sharedPreference.GetSharedPreference;

public class DeleteAccountFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Created with the fragment and reused for every attempt, retries included.
     */
    LoadingDialog loadingDialog = new LoadingDialog();

    @BindView(R.id.imageUserAvatar)
    RoundedImageView imageUserAvatar;
    @BindView(R.id.textUsername)
    TextView textUsername;
    @BindView(R.id.buttonDeleteAccount)
    TextView buttonDeleteAccount;
    @BindView(R.id.buttonCancel)
    TextView buttonCancel;

    public DeleteAccountFragment() {
        // Required empty public constructor
    }

    /**
     * Elapsed-realtime of the last accepted tap, shared by both buttons, so a tap on one also
     * blocks a quick tap on the other.
     */
    long myLastClickTime = 0;

    /**
     * Stores both strings in the arguments bundle for onCreate to read back after the fragment is
     * recreated.
     */
    public static DeleteAccountFragment newInstance(String param1, String param2) {
        DeleteAccountFragment fragment = new DeleteAccountFragment();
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
        View view = inflater.inflate(R.layout.fragment_delete_account, container, false);
        // Fills the @BindView fields, which onViewCreated then uses.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        MainActivity.instance().dismissBottomNavigation();

        // For "en" the word from R.string.dear comes before the name, separated by two spaces; for
        // any other stored language the name comes first, separated by one space.
        if (GetSharedPreference.getInstance()
                .getLocalLanguage(MyApplication.getInstance().getApplicationContext())
                .equals("en"))
            textUsername.setText(getResources().getString(R.string.dear) + "  " + GetSharedPreference.getInstance()
                    .getUserName(MyApplication.getInstance().getApplicationContext()));
        else
            textUsername.setText(GetSharedPreference.getInstance()
                    .getUserName(MyApplication.getInstance().getApplicationContext()) + " " + getResources().getString(R.string.dear));


        // Loads the stored profile image URL into the avatar through the application context, with
        // the request options from getUserAvatarPlaceHolder.
        GlideApp.with(MyApplication.getInstance().getAppContext())
                .load(GetSharedPreference.getInstance()
                        .getUserProfileImageUrl(MyApplication.getInstance().getApplicationContext()))
                .apply(MyApplication.getInstance().getUserAvatarPlaceHolder())
                .into(imageUserAvatar);

        buttonCancel.setOnClickListener(v -> {
            // A tap is dropped when checkLastClickTimeStatus returns true for the stored time;
            // otherwise the time is recorded before acting.
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();
            MainActivity.instance().onBackPressed();
        });
        buttonDeleteAccount.setOnClickListener(v -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();
            deleteAccount();
        });

    }

    public void deleteAccount() {
        // The dialog is shown only when it is not already up, so a retry does not open a second
        // one.
        if (!loadingDialog.isShow()) loadingDialog.showDialog(getContext());
        APIClient.getInstance().deleteAccount().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIDeleteAccountResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Delete Account subscribed");
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(APIDeleteAccountResponse apiDeleteAccountResponse) {
                        Log.i("ServerRequest", " Delete Account responded");
                        // Both stored preference sets are cleared before leaving, so the next
                        // screen starts without the deleted user's data.
                        AppUtility.getInstance().clearSharedPreference();
                        AppUtility.getInstance().clearUserLogInInfoSharedPreference();
                        Intent intent = new Intent(MainActivity.instance(), AuthenticationActivity.class);
                        // NEW_TASK combined with CLEAR_TASK removes every existing activity in the
                        // task, so back cannot return to the deleted account's screens.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        // The dialog is dismissed before the new activity starts.
                        loadingDialog.dismissDialog();
                        startActivity(intent);
                        // Drops the static reference to the main activity, whose task was just
                        // cleared.
                        MainActivity.mainActivity = null;

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Delete Account error: " + e);
                        loadingDialog.dismissDialog();
                        // Retry calls deleteAccount again, which reopens the loading dialog
                        // dismissed above.
                        new ErrorUtility(MainActivity.instance(), e, null, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                deleteAccount();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Delete Account completed");
                    }
                });
    }
}

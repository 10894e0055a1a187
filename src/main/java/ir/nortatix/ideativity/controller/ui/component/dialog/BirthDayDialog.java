/*
 * Shows a full-screen birthday dialog with the member's name, birthday, gift amount and a Lottie
 * animation, and claims the gift from the server when the close button is tapped. onCreateView
 * binds the views, then onViewCreated fills them through prepareView, which also wires both
 * buttons. The close button starts getBirthdayGift. Only a successful response stores the new
 * balance, closes the dialog and calls the optional listener. An error leaves the dialog open with
 * a retry offer. The animation can be replayed only after its current run has ended or been
 * cancelled.
 */
package ir.nortatix.ideativity.controller.ui.component.dialog;

import android.animation.Animator;
import android.app.Dialog;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIPostGetBirthdayGiftResponse;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;
import ir.nortatix.ideativity.utility.constant.ServerConstants;
import ir.nortatix.ideativity.utility.sharedPreference.GetSharedPreference;

public class BirthDayDialog extends DialogFragment {
    /**
     * Null when the fragment was built with the no-argument constructor, so its one use in onNext
     * checks for null first.
     */
    OnDismissCallBack listener;
    @BindView(R.id.textUsername)
    TextView textUsername;
    @BindView(R.id.textDate)
    TextView textDate;
    @BindView(R.id.textDapitCount)
    TextView textDapitCount;
    /**
     * True once the animation has ended or been cancelled; the replay button acts only while it is
     * true.
     */
    boolean isFinish = false;
    @BindView(R.id.buttonClose)
    LinearLayout buttonClose;
    @BindView(R.id.animationView)
    LottieAnimationView animationView;
    @BindView(R.id.buttonStartAnimation)
    ConstraintLayout buttonStartAnimation;
    /**
     * Both buttons share this field, so a tap on either one also guards the other for the
     * click-guard window.
     */
    long myLastClickTime = 0;

    //loading dialog
    LoadingDialog loadingDialog = new LoadingDialog();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setStyle has to run here, before the framework builds the dialog, for the full-screen
        // theme to apply.
        super.onCreate(savedInstanceState);

        //setting DialogFragment Style with the full screen dialog theme
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        //inflating layout for displaying in DialogFragment
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_birthday, container, false);

        //bind butterKnife
        ButterKnife.bind(this, view);

        //returning generated view
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prepareView();

    }


    @Override
    public void onStart() {
        super.onStart();

        //getting dialog and setting its width and height to MATCH_PARENT
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // With cancelable off, back-press and outside touches do not close the dialog. Within
            // this class it closes only through dismissAllowingStateLoss after a successful gift
            // request.
            dialog.setCancelable(false);
        }
    }


    /**
     * This public no-argument constructor is the one the fragment framework uses to instantiate
     * the dialog.
     */
    public BirthDayDialog() {
    }

    /**
     * Constructor
     **/
    public BirthDayDialog(OnDismissCallBack listener) {
        // A dialog re-created by the system has no listener; its gift can still be claimed.
        this.listener = listener;
    }

    /**
     * do view preparation
     **/
    private void prepareView() {
//set data to views
        textDapitCount.setText(String.valueOf(ServerConstants.BIRTHDAY_GIFT_DAPIT));
        textUsername.setText(GetSharedPreference.getInstance().getUserName(MyApplication.getInstance().getApplicationContext()));
        // MEMBER_BIRTHDAY_DATE is shared static state; when it is null, the date text is hidden
        // instead of formatted.
        if (ServerConstants.MEMBER_BIRTHDAY_DATE != null)
            textDate.setText(AppUtility.getInstance().getJalaliDateTimeBasedOnLocalTimeZone(ServerConstants.MEMBER_BIRTHDAY_DATE
                    , false, true));
        else
            textDate.setVisibility(View.GONE);


        // The first run starts before the listener below is added. isFinish already begins false,
        // so that run counts as unfinished until it ends.
        animationView.playAnimation();
        animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isFinish = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Ending and cancelling both make the replay button usable again.
                isFinish = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isFinish = true;

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        //initialize view
        initializeView();
    }

    /**
     * Get get-birthday-gift value
     **/
    public void getBirthdayGift() {
        //show loading dialog
        if (!loadingDialog.isShow())
            loadingDialog.showDialog(getContext());

        //server call for get Birthday Gift
        APIClient.getInstance().postGetBirthdayGift()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIPostGetBirthdayGiftResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Post Get Birthday gift subscribed");
                        // The Disposable goes to APIClient and is not kept here, so this dialog
                        // never cancels the request itself.
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(APIPostGetBirthdayGiftResponse apiPostGetBirthdayGiftResponse) {
                        Log.i("ServerRequest", " Post Get Birthday gift responded");

                        // The new balance is written to ServerConstants before the dialog closes
                        // and the listener is told, so the listener can already read the updated
                        // count.
                        ServerConstants.MEMBER_DAPIT_COUNT = apiPostGetBirthdayGiftResponse.getResult().getYourNewDapitCount();

                        //Dismiss loading dialog
                        loadingDialog.dismissDialog();

                        //Close dialog, also when the answer comes after the app's state was saved
                        dismissAllowingStateLoss();

                        //notify listener
                        if (listener != null)
                            listener.onDismiss();

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the dialog stays open and non-cancelable, and the member can
                        // retry through ErrorUtility or tap close again.
                        Log.e("ServerRequest", " Post Get Birthday gift error: " + e);
                        //Dismiss loading dialog
                        loadingDialog.dismissDialog();

                        //handle error and show error status to member
                        new ErrorUtility(requireActivity(), e, null, new CustomSnackBar.onClickSnackListener() {
                            // A retry runs getBirthdayGift again, which shows the loading dialog
                            // again because it was just dismissed; the isShow check there keeps a
                            // second one from stacking when it is still up.
                            @Override
                            public void onTryAgain() {
                                //call Post Get Birthday gift again
                                getBirthdayGift();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Post Get Birthday gift completed");
                    }
                });
    }

    /**
     * initialize view and its listener
     **/
    private void initializeView() {
        //button close listener
        buttonClose.setOnClickListener(view -> {
            // When checkLastClickTimeStatus returns true for the stored time, the tap is ignored;
            // otherwise the current elapsedRealtime is stored and the tap goes on.
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            else
                myLastClickTime = SystemClock.elapsedRealtime();

            // Close does not dismiss directly; it only requests the gift, and the dialog closes
            // when the response arrives.
            getBirthdayGift();
        });

        buttonStartAnimation.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            else
                myLastClickTime = SystemClock.elapsedRealtime();
            if (isFinish) {
                // Clearing isFinish here means further taps are ignored until this replay ends or
                // is cancelled.
                isFinish = false;
                animationView.playAnimation();
            }
        });


    }

    /**
     * dismiss listener
     **/
    public interface OnDismissCallBack {
        /**
         * Called only from onNext, after the gift is claimed and dismissal is requested, and never
         * on error.
         */
        void onDismiss();
    }
}

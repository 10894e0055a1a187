/*
 * Shows a screen for reporting a member: an avatar and account id taken from static fields, a
 * reason chosen in a bottom sheet, and required detail text, which are posted to the server
 * together. After binding in onCreateView, onViewCreated hides the bottom navigation, attaches the
 * toolbar and reason listeners and fills the user header. Tapping Send first runs checkValidation,
 * which stores the typed text in moreDetail and marks any empty input, and a request is made only
 * when it passes. postReport sends memberID, the chosen reason's id and moreDetail off the main
 * thread; on success the screen is closed, and on failure ErrorUtility can retry the same
 * validate-and-send steps.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.component.bottomSheet.RadioButtonBottomSheet;
import ir.nortatix.ideativity.controller.ui.component.customGlide.GlideApp;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIPostReportMemberRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostReportMemberResponse;
import ir.nortatix.ideativity.model.baseObject.ReportReasonObj;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;
import ir.nortatix.ideativity.utility.constant.AppConstants;

public class ReportMemberFragment extends Fragment {

    /**
     * Bundle keys written by newInstance and read in onCreate; they must match on both sides.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    /**
     * Toolbar views, bound in onCreateView and used by prepareToolbar, so they are null before
     * binding.
     */
    @BindView(R.id.buttonBackToolbar) MaterialRippleLayout buttonBackToolbar;
    @BindView(R.id.layoutTextTitle) LinearLayout layoutTextTitle;
    @BindView(R.id.textTitleToolbar) TextView textTitleToolbar;
    @BindView(R.id.buttonTextToolbar) LinearLayout buttonTextToolbar;
    @BindView(R.id.textButtonRightToolbar) TextView textButtonRightToolbar;

    /**
     * User header views filled by setUserInfo.
     */
    @BindView(R.id.imageUserAvatar) RoundedImageView imageUserAvatar;
    @BindView(R.id.textNameFamily) TextView textNameFamily;
    @BindView(R.id.textUsername) TextView textUsername;

    /**
     * Reason picker views; the error text and layout background reflect whether a reason is
     * chosen.
     */
    @BindView(R.id.buttonReportReason) MaterialRippleLayout buttonReportReason;
    @BindView(R.id.textReportReason) TextView textReportReason;
    @BindView(R.id.textErrorReportReason) TextView textErrorReportReason;
    @BindView(R.id.layoutButtonReportReason) ConstraintLayout layoutButtonReportReason;

    /**
     * Detail input views; the error text and layout background reflect whether text was entered.
     */
    @BindView(R.id.layoutInputMoreDetail) LinearLayout layoutInputMoreDetail;
    @BindView(R.id.editTextMoreDetail) EditText editTextMoreDetail;
    @BindView(R.id.textErrorMoreDetail) TextView textErrorMoreDetail;

    /**
     * Member data passed through static fields; they must be set before this fragment is shown,
     * since setUserInfo and postReport read them.
     */
    public static String memberID;
    public static String accountId;
    public static String profileImageThumbUrl;

    /**
     * Title of the selected reason, handed to the bottom sheet on each open and used as the lookup
     * key for reportReasonObj.
     */
    String selectedReasonValue;
    /**
     * Row for the selected reason; null until the user picks one, which checkValidation treats as
     * an error, and postReport sends its id.
     */
    ReportReasonObj reportReasonObj;
    /**
     * Detail text captured by checkValidation; postReport sends this field, so validation must
     * come first.
     */
    String moreDetail;
    /**
     * Time of the last accepted reason-button tap from elapsedRealtime; 0 before the first tap.
     */
    long myLastClickTime = 0L;
    /**
     * Handle of the report request, null until postReport subscribes.
     */
    private Disposable reportDisposable;

    public ReportMemberFragment() {
        // Required empty public constructor
    }


    /**
     * The two strings go into the arguments Bundle, which survives recreation of the fragment by
     * the framework.
     */
    public static ReportMemberFragment newInstance(String param1, String param2) {
        ReportMemberFragment fragment = new ReportMemberFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No arguments are present when the fragment is created with the plain constructor.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report_member, container, false);
        // Binding must finish before returning, because onViewCreated uses the bound fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The bottom navigation stays hidden while this screen is shown.
        MainActivity.instance().dismissBottomNavigation();
        prepareToolbar();
        prepareView();
    }

    @Override
    public void onDestroyView() {
        // Disposing keeps the request's callbacks from touching destroyed views; the null check
        // covers a screen that never sent a report.
        if (reportDisposable != null) reportDisposable.dispose();
        super.onDestroyView();
    }


    /****************************************** Preparation ****************************************/

    private void prepareToolbar() {
        // Attach listeners, then make the back button, title and text button visible and set the
        // labels for this screen.
        initializeToolbar();
        buttonBackToolbar.setVisibility(View.VISIBLE);
        layoutTextTitle.setVisibility(View.VISIBLE);
        buttonTextToolbar.setVisibility(View.VISIBLE);
        textButtonRightToolbar.setText(R.string.send);
        textTitleToolbar.setText(R.string.report_user);
    }

    private void prepareView(){
        // Listeners are wired before the header is filled from the static member fields.
        initializeView();
        setUserInfo();
    }


    /*************************************** Initializers *****************************************/

    private void initializeToolbar() {
        // A failed checkValidation leaves the errors visible and sends nothing.
        buttonTextToolbar.setOnClickListener(view -> {
            if(checkValidation()){
                postReport();
            }
        });
        // Back goes through the activity, which closes this screen.
        buttonBackToolbar.setOnClickListener(view -> {
            MainActivity.instance().onBackPressed();
        });
    }

    private void initializeView() {
        buttonReportReason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tap guard: a true result from checkLastClickTimeStatus for the last tap time
                // drops this tap, otherwise the current time is recorded for the next check.
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) return;
                myLastClickTime = SystemClock.elapsedRealtime();
                // Opens the reason sheet for member reasons, passing the current selection, and
                // receives the chosen title through the callback.
                new RadioButtonBottomSheet(getContext(), ReportMemberFragment.this,
                        selectedReasonValue, AppConstants.RadioButtonBottomSheet.SELECT_MEMBER_REPORT_REASON, new RadioButtonBottomSheet.OnDismissCallBack() {
                    @Override
                    public void OnClicked(String ItemValue) {
                        // Keep the title, load its row from the local database by that title
                        // synchronously, and show the title on the button.
                        selectedReasonValue = ItemValue;
                        reportReasonObj = MyApplication.getInstance().database.reportReasonDao().getReportReasonByTitle(selectedReasonValue);
                        textReportReason.setText(selectedReasonValue);
                    }

                    // Dismissing without choosing leaves the current selection in place.
                    @Override
                    public void OnDismiss() {

                    }
                }).show(getParentFragmentManager(), "Report Reason BottomSheet");
            }
        });
    }


    /************************************ Data Manipulations **************************************/

    public void setUserInfo(){
        // Loads the profile thumbnail with the app's user placeholder shown until it arrives.
        GlideApp.with(this).load(profileImageThumbUrl)
                    .apply(MyApplication.getInstance().getUserAvatarPlaceHolder())
                    .into(imageUserAvatar);

        textNameFamily.setText(accountId);
        textUsername.setText(accountId);
    }


    /************************************ Server Communications *******************************/

    public void postReport(){
        // Both callers run this only after checkValidation succeeded, so reportReasonObj is
        // non-null and moreDetail is the current text.
        APIPostReportMemberRequest request = new APIPostReportMemberRequest(memberID,
                reportReasonObj.getReportReasonId(), moreDetail);

        // The request runs on the io scheduler and its callbacks are delivered on the main thread,
        // where they update the UI.
        APIClient.getInstance().postReportMember(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIPostReportMemberResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Post Report Member subscribed");
                        // The handle is stored in APIClient and kept here so it is disposed
                        // when this fragment's view is destroyed.
                        APIClient.getInstance().setDisposable(d);
                        reportDisposable = d;
                    }
                    @Override
                    public void onNext(APIPostReportMemberResponse apiPostReportMemberResponse) {
                        Log.i("ServerRequest", " Post Report Member responded");
                        // Close the screen first, then show the server message through the
                        // activity, which outlives this fragment's view.
                        MainActivity.instance().onBackPressed();
                        CustomSnackBar.getInstance().showSnack(MainActivity.instance(), AppConstants.SnackBarTypes.SUCCESS_TYPE,
                                false, false, null,
                                apiPostReportMemberResponse.getMessage(),null, null);
                    }
                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Post Report Member error: "+ e);
                        // The try-again action validates again, re-reading the text, before
                        // resending; requireActivity throws if the fragment has been detached.
                        new ErrorUtility(requireActivity(), e, null, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                if(checkValidation()){
                                    postReport();
                                }
                            }
                        });
                    }
                    @Override
                    public void onComplete() {
                        // Completion only logs, since onNext already closed the screen.
                        Log.i("ServerRequest", " Post Report Member completed");
                    }
                });
    }


    /************************************* Helper Functions  **************************************/

    public boolean checkValidation(){
        // Detail text decides the first value and a missing reason can only force it to false, so
        // both must pass. Example: no text with a chosen reason gives false, then stays false.
        boolean allValidate = false;

        // Saves the current text into the field postReport sends.
        moreDetail = editTextMoreDetail.getText().toString();
        // Only a zero-length string fails; whitespace counts as text because nothing is trimmed.
        if(moreDetail.length() == 0){
            allValidate = false;
            textErrorMoreDetail.setVisibility(View.VISIBLE);
            textErrorMoreDetail.setText(R.string.please_enter_more_detail_about_your_report);
            layoutInputMoreDetail.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs_error));
        }else {
            allValidate = true;
            textErrorMoreDetail.setVisibility(View.GONE);
            layoutInputMoreDetail.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs));
        }

        // Checked even when the detail check failed, so both error messages can appear together.
        if(reportReasonObj == null){
            allValidate = false;
            textErrorReportReason.setVisibility(View.VISIBLE);
            textErrorReportReason.setText(R.string.please_choose_reason_for_your_report);
            layoutButtonReportReason.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs_error));
        }else {
            textErrorReportReason.setVisibility(View.GONE);
            layoutButtonReportReason.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs));
        }

        return allValidate;
    }

}

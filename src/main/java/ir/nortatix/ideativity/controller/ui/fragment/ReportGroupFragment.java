/*
 * Shows a screen for reporting a group: a header built from the static item, a reason picked from
 * a bottom sheet, and a free-text detail field, all sent to the server together. Views are bound
 * in onCreateView, and onViewCreated then hides the activity's bottom navigation, wires the
 * toolbar and reason button, and fills the header. The Send button runs checkValidation, which
 * copies the typed text into moreDetail and highlights every missing input, and only a passing
 * check leads to postReport. postReport builds the request from item, reportReasonObj and
 * moreDetail, runs it on the io scheduler and handles the reply on the main thread, so item must
 * be assigned before this fragment's view is created.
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
import ir.nortatix.ideativity.model.apiObject.APIPostReportGroupRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostReportGroupResponse;
import ir.nortatix.ideativity.model.baseObject.GroupOrPrivateObj;
import ir.nortatix.ideativity.model.baseObject.ReportReasonObj;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;
import ir.nortatix.ideativity.utility.constant.AppConstants;

public class ReportGroupFragment extends Fragment {

    /**
     * Bundle keys shared by newInstance and onCreate, so both sides must use the same strings.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    /**
     * Toolbar views, assigned by ButterKnife.bind in onCreateView; they are null before that, so
     * prepareToolbar must run after binding.
     */
    @BindView(R.id.buttonBackToolbar) MaterialRippleLayout buttonBackToolbar;
    @BindView(R.id.layoutTextTitle) LinearLayout layoutTextTitle;
    @BindView(R.id.textTitleToolbar) TextView textTitleToolbar;
    @BindView(R.id.buttonTextToolbar) LinearLayout buttonTextToolbar;
    @BindView(R.id.textButtonRightToolbar) TextView textButtonRightToolbar;

    /**
     * Header views that setGroupInfo fills from item.
     */
    @BindView(R.id.imageGroupAvatar) RoundedImageView imageGroupAvatar;
    @BindView(R.id.textGroupTitle) TextView textGroupTitle;
    @BindView(R.id.textGroupDescription) TextView textGroupDescription;

    /**
     * Reason picker views; the error text and the layout background show the validation state for
     * the reason.
     */
    @BindView(R.id.buttonReportReason) MaterialRippleLayout buttonReportReason;
    @BindView(R.id.textReportReason) TextView textReportReason;
    @BindView(R.id.textErrorReportReason) TextView textErrorReportReason;
    @BindView(R.id.layoutButtonReportReason) ConstraintLayout layoutButtonReportReason;

    /**
     * Detail input views; the layout background and error text show the validation state for the
     * typed detail.
     */
    @BindView(R.id.layoutInputMoreDetail) LinearLayout layoutInputMoreDetail;
    @BindView(R.id.editTextMoreDetail) EditText editTextMoreDetail;
    @BindView(R.id.textErrorMoreDetail) TextView textErrorMoreDetail;

    /**
     * Group being reported, shared through a static field; setGroupInfo and postReport read it
     * directly, so it must be set before this fragment is shown.
     */
    public static GroupOrPrivateObj item;

    /**
     * Title of the chosen reason; it is passed to the bottom sheet each time it opens and is the
     * key used to look up reportReasonObj.
     */
    String selectedReasonValue;
    /**
     * Database row for the chosen reason; null until a choice is made, which checkValidation
     * reports as an error, and postReport sends its id.
     */
    ReportReasonObj reportReasonObj;
    /**
     * Detail text as last read by checkValidation; postReport sends this value rather than reading
     * the EditText, so validation has to run first.
     */
    String moreDetail;
    /**
     * elapsedRealtime of the last accepted tap on the reason button, compared against on the next
     * tap; 0 means no tap yet.
     */
    long myLastClickTime = 0L;
    /**
     * Subscription for the report request; null until postReport subscribes.
     */
    private Disposable reportDisposable;

    public ReportGroupFragment() {
        // Required empty public constructor
    }
    /**
     * Puts the two strings in the arguments Bundle, which the framework keeps when it recreates
     * the fragment.
     */
    public static ReportGroupFragment newInstance(String param1, String param2) {
        ReportGroupFragment fragment = new ReportGroupFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the empty constructor and no
        // setArguments call.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report_group, container, false);
        // Binding has to happen before the view is returned, because onViewCreated works through
        // the bound fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The bottom navigation is hidden while this screen is shown.
        MainActivity.instance().dismissBottomNavigation();
        prepareToolbar();
        prepareView();
    }

    @Override
    public void onDestroyView() {
        // Disposing stops the request's callbacks from running against views that are gone; the
        // check covers the case where nothing was sent.
        if (reportDisposable != null) {
            reportDisposable.dispose();
        }
        super.onDestroyView();
    }


    /****************************************** Preparation ****************************************/

    private void prepareToolbar() {
        // Listeners are attached first, then the back button, title and right text button are made
        // visible and labelled for this screen.
        initializeToolbar();
        buttonBackToolbar.setVisibility(View.VISIBLE);
        layoutTextTitle.setVisibility(View.VISIBLE);
        buttonTextToolbar.setVisibility(View.VISIBLE);
        textButtonRightToolbar.setText(R.string.send);
        textTitleToolbar.setText(R.string.report_group);
    }

    private void prepareView(){
        // Listeners are set before the header is filled; both need only the bound views and item.
        initializeView();
        setGroupInfo();
    }


    /*************************************** Initializers *****************************************/

    private void initializeToolbar() {
        // checkValidation also refreshes the error views, so a failed tap leaves the missing
        // inputs highlighted and sends nothing.
        buttonTextToolbar.setOnClickListener(view -> {
            if(checkValidation()){
                postReport();
            }
        });
        // Back is delegated to the activity, which leaves this screen.
        buttonBackToolbar.setOnClickListener(view -> {
            MainActivity.instance().onBackPressed();
        });
    }

    private void initializeView() {
        buttonReportReason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tap guard: when checkLastClickTimeStatus returns true for the previous tap time
                // the tap is dropped, otherwise the current time becomes the new reference.
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) return;
                myLastClickTime = SystemClock.elapsedRealtime();
                // Opens the reason sheet for group reasons with the current selection, and reports
                // the chosen title back through the callback.
                new RadioButtonBottomSheet(getContext(), ReportGroupFragment.this,
                        selectedReasonValue, AppConstants.RadioButtonBottomSheet.SELECT_GROUP_REPORT_REASON, new RadioButtonBottomSheet.OnDismissCallBack() {
                    @Override
                    public void OnClicked(String ItemValue) {
                        // Store the title, look up its row by that title in the local database,
                        // and show the title on the button; the lookup runs synchronously inside
                        // the callback.
                        selectedReasonValue = ItemValue;
                        reportReasonObj = MyApplication.getInstance().database.reportReasonDao().getReportReasonByTitle(selectedReasonValue);
                        textReportReason.setText(selectedReasonValue);
                    }

                    // Closing the sheet without a choice keeps the previous selection.
                    @Override
                    public void OnDismiss() {

                    }
                }).show(getParentFragmentManager(), "Report Reason BottomSheet");
            }
        });
    }


    /************************************ Data Manipulations **************************************/

    public void setGroupInfo(){
            // Loads the group thumbnail into the avatar, showing the app's group placeholder while
            // it loads.
            GlideApp.with(this).load(item.getAvatarImageThumbUrl())
                    .apply(MyApplication.getInstance().getGroupAvatarPlaceHolder())
                    .into(imageGroupAvatar);

        textGroupTitle.setText(item.getGroupTitle());
        textGroupDescription.setText(item.getDescription());
    }


    /************************************ Server Communications *******************************/

    public void postReport(){
        // Both callers run this only after checkValidation returned true, so reportReasonObj is
        // non-null and moreDetail holds the current text.
        APIPostReportGroupRequest request = new APIPostReportGroupRequest(item.getGroupId(),
                reportReasonObj.getReportReasonId(), moreDetail);

        // The network call runs on the io scheduler and results are delivered on the main thread,
        // where the callbacks touch views and the activity.
        APIClient.getInstance().postReportGroup(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIPostReportGroupResponse>() {
                    @Override
                    public void onSubscribe( Disposable d) {
                        Log.i("ServerRequest", " Post Report Group subscribed");
                        // The subscription handle goes to APIClient. This fragment also keeps it
                        // and disposes it when its view is destroyed.
                        APIClient.getInstance().setDisposable(d);
                        reportDisposable = d;
                    }
                    @Override
                    public void onNext(APIPostReportGroupResponse apiPostReportGroupResponse) {
                        Log.i("ServerRequest", " Post Report Group responded");
                        // Leave the screen first, then show the server's message through the
                        // activity, so the snackbar does not depend on this fragment's view.
                        MainActivity.instance().onBackPressed();
                        CustomSnackBar.getInstance().showSnack(MainActivity.instance(), AppConstants.SnackBarTypes.SUCCESS_TYPE,
                                false, false, null,
                                apiPostReportGroupResponse.getMessage(),null, null);
                    }
                    @Override
                    public void onError(Throwable e) {
                        // The retry action given to ErrorUtility validates again, which re-reads
                        // the text, and resends; requireActivity throws if the fragment is no
                        // longer attached.
                        Log.e("ServerRequest", " Post Report Group error: "+ e);
                        new ErrorUtility(requireActivity(), e,null, () -> {
                            if(checkValidation()){
                                postReport();
                            }
                        });
                    }
                    @Override
                    public void onComplete() {
                        // Completion only logs; leaving the screen already happened in onNext.
                        Log.i("ServerRequest", " Post Report Group completed");
                    }
                });
    }


    /************************************* Helper Functions  **************************************/

    public boolean checkValidation(){
        // The detail check sets the result and the reason check can only clear it, so both must
        // pass. Example: text "spam" with no reason gives true, then false.
        boolean allValidate = false;

        // Stores the current text in the field that postReport sends.
        moreDetail = editTextMoreDetail.getText().toString();
        // Only an empty string fails; text made of spaces passes, since nothing is trimmed.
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

        // The reason check runs even when the detail check failed, so both errors can show at
        // once.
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

/*
 * Lets the user report a comment: it shows the author's avatar and account id with the comment
 * text, asks for a reason from a bottom sheet and a free-text detail, and sends both to the
 * server. onViewCreated hides the bottom navigation, sets up the toolbar, whose send button runs
 * checkValidation and then postReport, and fills in the comment views. The chosen reason title is
 * looked up in the local database and kept in reportReasonObj. checkValidation copies the detail
 * text into moreDetail, so postReport relies on it having just run. On success the screen is
 * popped and the server's message is shown; on failure an error snack offers a retry that
 * validates again before resending.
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
import ir.nortatix.ideativity.model.apiObject.APIPostReportCommentRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostReportCommentResponse;
import ir.nortatix.ideativity.model.baseObject.CommentObj;
import ir.nortatix.ideativity.model.baseObject.ReportReasonObj;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;
import ir.nortatix.ideativity.utility.constant.AppConstants;

/**
 * Report form for the comment in the static item field. item must be set before the view is
 * created, because setCommentInfo reads it straight away; after process death it is null and the
 * comment is left blank.
 */
public class ReportCommentFragment extends Fragment {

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
    @BindView(R.id.imageUserAvatar)
    RoundedImageView imageUserAvatar;
    @BindView(R.id.textUsername)
    TextView textUsername;
    @BindView(R.id.textComment)
    TextView textComment;
    @BindView(R.id.buttonReportReason)
    MaterialRippleLayout buttonReportReason;
    @BindView(R.id.textReportReason)
    TextView textReportReason;
    @BindView(R.id.textErrorReportReason)
    TextView textErrorReportReason;
    @BindView(R.id.layoutButtonReportReason)
    ConstraintLayout layoutButtonReportReason;
    @BindView(R.id.layoutInputMoreDetail)
    LinearLayout layoutInputMoreDetail;
    @BindView(R.id.editTextMoreDetail)
    EditText editTextMoreDetail;
    @BindView(R.id.textErrorMoreDetail)
    TextView textErrorMoreDetail;

    // DATA:
    public static CommentObj item;
    /**
     * Written only by checkValidation, so it holds the text as of the last validation rather than
     * the live contents of the edit text.
     */
    String moreDetail;

    /**
     * Null until a reason is picked; checkValidation rejects the form while it is null, and
     * postReport reads its id.
     */
    ReportReasonObj reportReasonObj;
    /**
     * Title of the last picked reason, shown in textReportReason and passed into the bottom sheet
     * each time it opens.
     */
    String selectedReasonValue;

    /**
     * elapsedRealtime of the last accepted tap on the reason button; 0 means there has been no tap
     * yet.
     */
    long myLastClickTime = 0;

    /**
     * Kept so onDestroyView can cancel an in-flight report; the same disposable is also given to
     * APIClient.
     */
    private Disposable reportDisposable;

    // PARAMETERS:

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Used when the framework re-creates the fragment; the comment to report comes from the static
     * item, not from arguments.
     */
    public ReportCommentFragment() {

    }

    /**
     * Puts the two params into the arguments; onCreate copies them back into mParam1 and mParam2.
     */
    public static ReportCommentFragment newInstance(String param1, String param2) {
        ReportCommentFragment fragment = new ReportCommentFragment();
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
        // attachToRoot is false because the fragment manager adds the view to the container.
        View view = inflater.inflate(R.layout.fragment_report_comment, container, false);
        // Binding here fills every view field before onViewCreated wires listeners and text.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // MainActivity.instance() must be non-null at this point; the bottom navigation is hidden
        // for as long as this form is shown.
        MainActivity.instance().dismissBottomNavigation();

        // Toolbar setup comes first, then the form's listeners and the comment details.
        prepareToolbar();
        prepareView();
    }

    @Override
    public void onDestroyView() {
        // Disposing stops onNext and onError from running after this view is gone, for example a
        // late response that would call onBackPressed.
        if (reportDisposable != null) reportDisposable.dispose();
        super.onDestroyView();
    }

    private void prepareToolbar() {

        initializeToolbar();

        buttonBackToolbar.setVisibility(View.VISIBLE);
        layoutTextTitle.setVisibility(View.VISIBLE);
        buttonTextToolbar.setVisibility(View.VISIBLE);

        textButtonRightToolbar.setText(R.string.send);
        textTitleToolbar.setText(R.string.report_comment);

    }

    private void prepareView() {

        initializeView();

        setCommentInfo();


    }


    private void initializeToolbar() {

        buttonTextToolbar.setOnClickListener(view -> {
            // postReport runs only when both the detail text and the reason pass validation, which
            // also refreshes moreDetail.
            if (checkValidation())
                postReport();
        });

        buttonBackToolbar.setOnClickListener(view -> {
            // Back goes through the activity's back handling, the same path a successful report
            // takes.
            MainActivity.instance().onBackPressed();
        });
    }

    private void initializeView() {

        buttonReportReason.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // checkLastClickTimeStatus judges from the previous tap time whether this tap came
                // too soon; if it did, the tap is ignored so that quick taps cannot open the sheet
                // twice.
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;

                // Recorded only for accepted taps, so the next check measures from the last sheet
                // that actually opened.
                myLastClickTime = SystemClock.elapsedRealtime();

                RadioButtonBottomSheet.OnDismissCallBack onDismissCallBack = new RadioButtonBottomSheet.OnDismissCallBack() {
                    @Override
                    public void OnClicked(String ItemValue) {
                        selectedReasonValue = ItemValue;
                        // The chosen title is turned into a reason object through the app database
                        // DAO, on the thread that delivers the click callback.
                        reportReasonObj = MyApplication.getInstance().database.reportReasonDao().getReportReasonByTitle(selectedReasonValue);
                        textReportReason.setText(selectedReasonValue);
                    }

                    @Override
                    public void OnDismiss() {

                    }
                };

                RadioButtonBottomSheet radioButtonBottomSheet = new RadioButtonBottomSheet(
                        getContext(),
                        ReportCommentFragment.this,
                        selectedReasonValue,
                        AppConstants.RadioButtonBottomSheet.SELECT_COMMENT_REPORT_REASON,
                        onDismissCallBack
                );

                // The sheet is shown through the parent fragment manager under a fixed tag.
                radioButtonBottomSheet.show(getParentFragmentManager(), "Report Reason BottomSheet");

            }
        });
    }

    public void setCommentInfo() {

        // With no comment set, the avatar, comment text and username are left as the layout
        // defines them.
        if (item == null) return;

        // Glide is tied to this fragment's lifecycle and shows the app's avatar placeholder until
        // the thumbnail loads.
        GlideApp
                .with(ReportCommentFragment.this)
                .load(item.getMember().getProfileImageThumbUrl())
                .apply(MyApplication.getInstance().getUserAvatarPlaceHolder())
                .into(imageUserAvatar);

        textComment.setText(item.getText());

        textUsername.setText(item.getMember().getAccountId());

    }

    public void postReport() {

        // moreDetail is the value captured by the most recent checkValidation, and reportReasonObj
        // must be non-null here, which that check guarantees.
        APIPostReportCommentRequest request = new APIPostReportCommentRequest(
                item.getCommentId(),
                reportReasonObj.getReportReasonId(),
                moreDetail
        );

        APIClient.getInstance().postReportComment(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIPostReportCommentResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                        Log.i("ServerRequest", " Post Report Comment subscribed");
                        APIClient.getInstance().setDisposable(d);
                        // Also kept locally so onDestroyView can dispose this request.
                        reportDisposable = d;
                    }

                    @Override
                    public void onNext(APIPostReportCommentResponse responsePostReportComment) {

                        Log.i("ServerRequest", " Post Report Comment responded");

                        // The form is popped first, so the success snack is shown through the
                        // activity on the screen underneath.
                        MainActivity.instance().onBackPressed();

                        CustomSnackBar.getInstance().showSnack(
                                MainActivity.instance(),
                                AppConstants.SnackBarTypes.SUCCESS_TYPE,
                                false,
                                false,
                                null,
                                responsePostReportComment.getMessage(),
                                null,
                                null
                        );

                    }

                    @Override
                    public void onError(Throwable e) {

                        Log.e("ServerRequest", " Post Report Comment error: " + e);

                        // A null bottom bar is passed because this screen has hidden the bottom
                        // navigation.
                        new ErrorUtility(requireActivity(),
                                e,
                                null,
                                new CustomSnackBar.onClickSnackListener() {
                                    @Override
                                    public void onTryAgain() {
                                        // Validating again re-reads the edit text into moreDetail
                                        // and makes sure a reason is still set before resending.
                                        if (checkValidation()) {
                                            postReport();
                                        }
                                    }
                                });

                    }

                    @Override
                    public void onComplete() {

                        Log.i("ServerRequest", " Post Report Comment completed");

                    }
                });
    }


    /**
     * Checks the two inputs independently, so both errors can show together. For example, empty
     * detail with no reason shows two errors and returns false, while typed detail with no reason
     * clears the detail error and still returns false.
     */
    public boolean checkValidation() {
        boolean isValidCont = true;
        // This is the only place moreDetail is assigned, which is why postReport must follow a
        // call to this method.
        moreDetail = editTextMoreDetail.getText().toString();

        if (moreDetail.length() == 0) {

            textErrorMoreDetail.setVisibility(View.VISIBLE);
            textErrorMoreDetail.setText(R.string.please_enter_more_detail_about_your_report);
            // The input box gets the error outline here, and the else branch puts back the normal
            // one once the text is non-empty.
            layoutInputMoreDetail.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs_error));

            isValidCont = false;
        } else {

            textErrorMoreDetail.setVisibility(View.GONE);
            layoutInputMoreDetail.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs));

        }

        if (reportReasonObj == null) {

            textErrorReportReason.setVisibility(View.VISIBLE);
            textErrorReportReason.setText(R.string.please_choose_reason_for_your_report);
            // The reason row gets the same error outline, which the else branch clears once a
            // reason object exists.
            layoutButtonReportReason.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs_error));

            isValidCont = false;
        } else {

            textErrorReportReason.setVisibility(View.GONE);
            layoutButtonReportReason.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs));

        }

        return isValidCont;
    }

}

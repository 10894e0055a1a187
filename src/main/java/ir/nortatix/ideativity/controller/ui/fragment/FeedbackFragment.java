/*
 * Screen for sending feedback: the user writes a description, picks a feedback type from a bottom
 * sheet backed by the local database, and attaches files chosen through PickCropActivity, then the
 * toolbar's send button validates the form and posts it. Views are bound in onCreateView, and
 * onViewCreated then wires the toolbar and the form, so listeners are attached only after binding.
 * Picked files arrive in onActivityResult and are kept both in postFileObjList, which postFeedback
 * turns into multipart parts, and in the adapter that shows them. On success the fragment closes
 * itself and shows the server's message; on error a retry runs validation and posting again.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.app.Activity;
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

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.activity.PickCropActivity;
import ir.nortatix.ideativity.controller.ui.adapter.UploadedMediaAdapter;
import ir.nortatix.ideativity.controller.ui.component.bottomSheet.RadioButtonBottomSheet;
import ir.nortatix.ideativity.controller.ui.component.dialog.LoadingDialog;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIPostFeedbackResponse;
import ir.nortatix.ideativity.model.baseObject.FeedbackTypeObj;
import ir.nortatix.ideativity.model.baseObject.PostFileObj;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;
import ir.nortatix.ideativity.utility.constant.AppConstants;
import ir.nortatix.ideativity.utility.constant.ServerConstants;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FeedbackFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Request code that ties the picker launched in onUploadClicked to the check in
     * onActivityResult.
     */
    private static final int PICK_AND_CROP_IMAGE =651;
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
    @BindView(R.id.recyclerImages)
    RecyclerView recyclerImages;
    @BindView(R.id.layoutInputDescription)
    LinearLayout layoutInputDescription;
    @BindView(R.id.editTextDescription)
    EditText editTextDescription;
    @BindView(R.id.textErrorDescription)
    TextView textErrorDescription;
    @BindView(R.id.buttonFeedbackType)
    MaterialRippleLayout buttonFeedbackType;
    @BindView(R.id.textFeedbackType)
    TextView textFeedbackType;
    @BindView(R.id.layoutButtonFeedbackType)
    ConstraintLayout layoutButtonFeedbackType;
    @BindView(R.id.textErrorFeedbackType)
    TextView textErrorFeedbackType;
    private String mParam1;
    private String mParam2;
    /**
     * Shared by the back, send and feedback-type buttons, so a click on any one of them also
     * counts against the other two.
     */
    long myLastClickTime=0;
    /**
     * Set from the edit text by checkValidation and read by postFeedback, so validation must run
     * before each post.
     */
    String description;
    /**
     * Id of the chosen feedback type; null until the user picks one in the bottom sheet, and
     * checkValidation fails while it is null.
     */
    Integer feedbackType;
    UploadedMediaAdapter uploadedMediaAdapter;
    /**
     * One dialog instance is reused across posts and retries; postFeedback checks isShow before
     * showing it.
     */
    LoadingDialog loadingDialog = new LoadingDialog();

    /**
     * Files picked in this screen, in the order they were added; entries leave it through
     * onMediaRemoved.
     */
    List<PostFileObj> postFileObjList = new ArrayList<>();
    /**
     * Multipart parts for the current request, cleared and rebuilt by each call to postFeedback.
     */
    List<MultipartBody.Part> files = new ArrayList<>();

    public FeedbackFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FeedbackFragment.
     */
    public static FeedbackFragment newInstance(String param1, String param2) {
        FeedbackFragment fragment = new FeedbackFragment();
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
        View view = inflater.inflate(R.layout.fragment_feedback, container, false);
        ButterKnife.bind(this,view);

        return view;
    }
    private void prepareToolbar() {
        initializeToolbar();
        buttonBackToolbar.setVisibility(View.VISIBLE);
        layoutTextTitle.setVisibility(View.VISIBLE);
        buttonTextToolbar.setVisibility(View.VISIBLE);
        textTitleToolbar.setText(R.string.feedback);
        textButtonRightToolbar.setText(R.string.send);
    }
    private void prepareView (){
        initializeView();
        // Any edit hides the description error and restores the normal background without checking
        // the text; the real check happens in checkValidation on send.
        editTextDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                textErrorDescription.setVisibility(View.GONE);
                layoutInputDescription.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        uploadedMediaAdapter = new UploadedMediaAdapter(getContext(), new UploadedMediaAdapter.OnItemClickListener() {
            @Override
            public void onUploadClicked() {
                // The adapter holds one placeholder item, added at the end of prepareView, so one
                // is subtracted from its size. With a limit of 5 and two picked files (size 3),
                // max = 5 - (3 - 1) = 3 more picks; with five files max is 0 and the error snack
                // is shown instead.
                int max = ServerConstants.MAX_FILE_COUNT_FEEDBACK - (uploadedMediaAdapter.getAll().size() - 1);
                if (max>0){
                    Intent intent = new Intent(MainActivity.instance(), PickCropActivity.class);
                    intent.putExtra("fileType", AppConstants.CropperType.FEEDBACK_PICKER);
                    // The picker is told how many files it may still return.
                    intent.putExtra("maxItemCanSelect", max);
                    startActivityForResult(intent, PICK_AND_CROP_IMAGE);
                } else {
                    // The error text is built from two string resources placed around the file
                    // limit.
                    String erroMessage = getResources().getString(R.string.max_file_picker_count_error_step_one) + " " + ServerConstants.MAX_FILE_COUNT_FEEDBACK + " " +getResources().getString(R.string.max_file_picker_count_error_step_two);

                    CustomSnackBar.getInstance().showSnack(MainActivity.instance(), AppConstants.SnackBarTypes.ERROR_TYPE, false, false, null, erroMessage, null, new CustomSnackBar.onClickSnackListener() {
                        @Override
                        public void onTryAgain() {

                        }
                    });
                }
            }

            @Override
            public void onMediaRemoved(PostFileObj item) {
                // Keeps the upload list in step with the grid, so a removed file is not sent.
                postFileObjList.remove(item);
            }
        });
        // Three items per row, with vertical scrolling of the list itself turned off.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(MyApplication.getInstance().getAppContext(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerImages.setLayoutManager(gridLayoutManager);
        recyclerImages.setAdapter(uploadedMediaAdapter);
        // An empty PostFileObj as the first grid item; it is never put in postFileObjList, so it
        // is never uploaded.
        uploadedMediaAdapter.add(new PostFileObj());

    }

    private void initializeToolbar() {
        buttonBackToolbar.setOnClickListener((view) -> {
            // When the check returns true the click is dropped; otherwise the shared time is
            // stamped before acting.
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            }
            myLastClickTime = SystemClock.elapsedRealtime();
            MainActivity.instance().onBackPressed();
        });
        buttonTextToolbar.setOnClickListener((view) -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            }
            myLastClickTime = SystemClock.elapsedRealtime();
            // Posting happens only when both fields pass; checkValidation also marks whichever
            // fields fail.
            if (checkValidation()){
                postFeedback();
            }

        });
    }

    private void initializeView() {
        buttonFeedbackType.setOnClickListener((view) -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            }
            myLastClickTime = SystemClock.elapsedRealtime();
            String selectedFeedbackTypeTitle=null;
            // If a type was already chosen, its title is looked up by id so the sheet can open
            // with it selected.
            if (feedbackType!=null){
                selectedFeedbackTypeTitle=MyApplication.getInstance().database.feedbackTypeDao().getFeedbackTypeByID(feedbackType).getTitle();
            }
            RadioButtonBottomSheet radioButtonBottomSheet =new RadioButtonBottomSheet(getContext(),FeedbackFragment.this,selectedFeedbackTypeTitle,AppConstants.RadioButtonBottomSheet.SELECT_FEEDBACK_TYPE_TYPE,
                    new RadioButtonBottomSheet.OnDismissCallBack() {
                        @Override
                        public void OnDismiss() {

                        }

                        @Override
                        public void OnClicked(String ItemValue) {
                            // The sheet hands back a title, so the title is mapped back to its
                            // database record to get the id that is sent; the field's error state
                            // is then cleared.
                            FeedbackTypeObj feedbackTypeObj=MyApplication.getInstance().database.feedbackTypeDao().getFeedbackTypeByTitle(ItemValue);
                            textFeedbackType.setText(feedbackTypeObj.getTitle());
                            feedbackType=feedbackTypeObj.getFeedbackTypeId();
                            textErrorFeedbackType.setVisibility(View.GONE);
                            layoutButtonFeedbackType.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs));
                        }
                    }) ;
            radioButtonBottomSheet.show(getParentFragmentManager(),"Select Feedback Type Bottomsheet");
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //hide bottom navigation
        MainActivity.instance().dismissBottomNavigation();
        //prepare toolbar
        prepareToolbar();
        //prepare view
        prepareView();
    }
    public void postFeedback(){
        // Keeps a retry from onError from opening a second dialog over one that is still showing.
        if (!loadingDialog.isShow()) {
            loadingDialog.showDialog(getContext());
        }
        // rebuild the parts so a retry doesn't send the same files twice
        files.clear();
        for (int i = 0 ; i<postFileObjList.size() ; i++){
            // Only files without a server id are sent; onActivityResult never sets one, so every
            // file picked here qualifies.
            if (postFileObjList.get(i).getPostFileId()==null) {
                File file = new File(postFileObjList.get(i).getFileUrl());
                // The content type comes from the file's path, and the body is built from the file
                // itself.
                RequestBody catRequest = RequestBody.create(MediaType.parse(AppUtility.getFileContentType(file.getAbsolutePath())), file);

                try {
                    // The name is trimmed and URL-encoded as UTF-8 before being used as the part's
                    // filename under the form field "Files"; if encoding throws, that file is left
                    // out and the request still goes.
                    files.add(MultipartBody.Part.createFormData("Files", URLEncoder.encode(file.getName().trim(), "utf-8"), catRequest));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        // The request runs on the io scheduler, and callbacks arrive on the main thread because
        // they touch the dialog, the views and the activity.
        APIClient.getInstance().postFeedback(files,description,feedbackType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIPostFeedbackResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Post Feedback subscribed");
                        // Hands the subscription to APIClient.
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(APIPostFeedbackResponse apiPostFeedbackResponse) {
                        Log.i("ServerRequest", " Post Feedback responded");
                        loadingDialog.dismissDialog();
                        // Closes this screen first, then shows the success snack with the server's
                        // message on the activity.
                        MainActivity.instance().onBackPressed();
                        CustomSnackBar.getInstance().showSnack(MainActivity.instance(), AppConstants.SnackBarTypes.SUCCESS_TYPE, false, false,null,
                                apiPostFeedbackResponse.getMessage(),null,null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Post Feedback error: " + e);
                        loadingDialog.dismissDialog();
                        // The retry validates the form again before posting, and postFeedback
                        // rebuilds the parts from the current postFileObjList.
                        new ErrorUtility(MainActivity.instance(), e, null, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                if (checkValidation()){
                                    postFeedback();
                                }

                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Post Feedback completed");
                    }
                });
    }
    /**
     * Checks both fields without stopping at the first failure, so both errors can show at once,
     * and each field's error is shown or cleared to match. The description is stored for
     * postFeedback; an empty string fails, but text of only spaces passes, since only its length
     * is tested.
     */
    public boolean checkValidation(){
        boolean isValid=true;
        description=editTextDescription.getText().toString();
        if (description.length()==0){
            isValid=false;
            textErrorDescription.setVisibility(View.VISIBLE);
            textErrorDescription.setText(R.string.enter_description_for_your_feedback);
            layoutInputDescription.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs_error));
        }else {
            textErrorDescription.setVisibility(View.GONE);
            layoutInputDescription.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs));
        }
        if (feedbackType==null){
            isValid=false;
            textErrorFeedbackType.setVisibility(View.VISIBLE);
            textErrorFeedbackType.setText(R.string.please_select_feedback_type);
            layoutButtonFeedbackType.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs_error));
        }else {
            textErrorFeedbackType.setVisibility(View.GONE);
            layoutButtonFeedbackType.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs));
        }
        return isValid;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results for other requests, and cancelled picks, are ignored.
        if (requestCode == PICK_AND_CROP_IMAGE && resultCode == Activity.RESULT_OK) {
            // Each returned path becomes a PostFileObj with its path, size, type and name, added
            // to both the upload list and the grid; its postFileId stays unset, so postFeedback
            // will send it.
            String[] result = data.getStringArrayExtra("FilePath");
            for (String res : result) {
                File file = new File(res);
                PostFileObj postFileObj = new PostFileObj();
                postFileObj.setFileUrl(file.getPath());
                postFileObj.setFileSizeInBytes(file.length());
                postFileObj.setFileTypeId(AppUtility.getInstance().getFileType(file.getAbsolutePath()));
                postFileObj.setFileName(file.getName());
                if (postFileObjList==null){
                    postFileObjList=new ArrayList<>();
                }
                postFileObjList.add(postFileObj);
                uploadedMediaAdapter.add(postFileObj);
            }
        }
    }

}

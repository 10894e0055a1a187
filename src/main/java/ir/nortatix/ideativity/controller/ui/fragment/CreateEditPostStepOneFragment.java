/*
 * First step of creating or editing a post: it fetches the form's base data from the server, fills
 * the form and lets the user set a category, title, description, link, signature, media,
 * attachments, poll options, location and @-mentions before moving to step two. Form state lives
 * in public static fields, so postID and postType must be set before the view is built, and the
 * other steps can read data, the file lists and the removed-id lists. onViewCreated builds the
 * toolbar and then the view. On the first visit getBaseData leads to setBaseData and then
 * setFirstData; later visits call setFirstData directly from the kept static state. The Next
 * button runs checkValidation, which writes the valid inputs into data before navigating.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.activity.CreateEditPostActivity;
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.activity.PickCropActivity;
import ir.nortatix.ideativity.controller.ui.adapter.MentionGroupMemberAdapter;
import ir.nortatix.ideativity.controller.ui.adapter.UploadedFileAdapter;
import ir.nortatix.ideativity.controller.ui.adapter.UploadedMediaAdapter;
import ir.nortatix.ideativity.controller.ui.adapter.UploadedPollOptionAdapter;
import ir.nortatix.ideativity.controller.ui.component.bottomSheet.RadioButtonBottomSheet;
import ir.nortatix.ideativity.controller.ui.component.customGlide.GlideApp;
import ir.nortatix.ideativity.controller.ui.component.dialog.LoadingDialog;
import ir.nortatix.ideativity.controller.ui.component.dialog.SignatureErrorDialog;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIGetCreateEditPostDataResponse;
import ir.nortatix.ideativity.model.apiObject.APIGetFollowersResponse;
import ir.nortatix.ideativity.model.baseObject.CategoryObj;
import ir.nortatix.ideativity.model.baseObject.CreateEditPostObj;
import ir.nortatix.ideativity.model.baseObject.GroupMemberObj;
import ir.nortatix.ideativity.model.baseObject.MemberObj;
import ir.nortatix.ideativity.model.baseObject.PollOptionObj;
import ir.nortatix.ideativity.model.baseObject.PostFileObj;
import ir.nortatix.ideativity.model.dataObject.DataGetCreateEditPostData;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;
import ir.nortatix.ideativity.utility.RealPathUtil;
import ir.nortatix.ideativity.utility.constant.AppConstants;
import ir.nortatix.ideativity.utility.constant.ServerConstants;
import ir.nortatix.ideativity.utility.sharedPreference.GetSharedPreference;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The static fields below outlive the view, so returning to this screen rebuilds the form from
 * them instead of asking the server again.
 */
public class CreateEditPostStepOneFragment extends Fragment {

    /**
     * The last server response.
     */
    DataGetCreateEditPostData baseData;
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Request code for the media pick-and-crop screen; onActivityResult uses it to tell that
     * result apart from the plain attachment picker.
     */
    private static final int PICK_AND_CROP_REQUEST_CODE = 12;
    /**
     * Null means a new post is being created; otherwise it names the post being edited. It picks
     * the toolbar title and is sent as-is to the base-data request.
     */
    public static String postID;
    /**
     * Compared against the PostType constants to choose the toolbar title, and copied into data
     * when the post object has no type of its own.
     */
    public static Integer postType;

    /**
     * The post being built, shared with the other steps; setBaseData creates it only if it is
     * null, and checkValidation writes the title, description and link into it.
     */
    public static CreateEditPostObj data;

    /**
     * Files the media adapter shows, minus its leading upload-button placeholder; additions and
     * removals are applied to both this list and the adapter.
     */
    public static List<PostFileObj> postMediaFiles;
    /**
     * Attachment list checked against MAX_COUNT_ATTACHMENT before the picker opens; the file
     * adapter mirrors it.
     */
    public static List<PostFileObj> postAttachmentFiles;
    /**
     * Filled from the base-data response on each setBaseData call.
     */
    public static List<MemberObj> managedPageMembers;
    /**
     * Server ids of existing media files the user removed; files picked in this session have no id
     * and are simply dropped from the list.
     */
    public static List<Integer> removedMediaFileIds = new ArrayList<>();
    /**
     * Same bookkeeping as the media list, but for removed attachments that already exist on the
     * server.
     */
    public static List<Integer> removedAttachmentFileIds = new ArrayList<>();
    /**
     * Server ids of removed poll options; options added locally have a null id and are not
     * recorded.
     */
    public static List<Long> removedOptionIds = new ArrayList<>();
    /**
     * Set true at the end of setBaseData's data setup; while true, prepareView skips the request
     * and redraws the form from the static fields.
     */
    public static boolean isBaseDataSetted = false;

    /**
     * ButterKnife fills these views in onCreateView, so any method that touches them must run
     * after that call.
     */
    @BindView(R.id.textTitleToolbar) TextView textTitleToolbar;
    @BindView(R.id.textButtonRightToolbar) TextView textButtonRightToolbar;
    @BindView(R.id.buttonTextToolbar) LinearLayout buttonTextToolbar;
    @BindView(R.id.textCategory) TextView textCategory;
    @BindView(R.id.textErrorCategory) TextView textErrorCategory;
    @BindView(R.id.layoutPostTitle) ConstraintLayout layoutPostTitle;
    @BindView(R.id.textErrorPostTitle) TextView textErrorPostTitle;
    @BindView(R.id.layoutInputPostTitle) LinearLayout layoutInputPostTitle;
    @BindView(R.id.editTextPostTitle) EditText editTextPostTitle;
    @BindView(R.id.layoutPostDescription) ConstraintLayout layoutPostDescription;
    @BindView(R.id.layoutTextTitle) LinearLayout layoutTextTitle;
    @BindView(R.id.textErrorPostDescription) TextView textErrorPostDescription;
    @BindView(R.id.layoutInputPostDescription) LinearLayout layoutInputPostDescription;
    @BindView(R.id.editTextPostDescription) EditText editTextPostDescription;
    @BindView(R.id.layoutUploadImageVideo) ConstraintLayout layoutUploadImageVideo;
    @BindView(R.id.buttonUploadFile) MaterialRippleLayout buttonUploadFile;
    @BindView(R.id.recyclerImagesVideos) RecyclerView recyclerImagesVideos;
    @BindView(R.id.layoutFile) ConstraintLayout layoutFile;
    @BindView(R.id.recyclerFile) RecyclerView recyclerFile;
    @BindView(R.id.scrollViewCreatePost) ScrollView scrollViewCreatePost;
    @BindView(R.id.buttonBackToolbar) MaterialRippleLayout buttonBackToolbar;
    @BindView(R.id.buttonCategory) MaterialRippleLayout buttonCategory;
    @BindView(R.id.layoutButtonCategory) ConstraintLayout layoutButtonCategory;
    @BindView(R.id.buttonSignature) LinearLayout buttonSignature;
    @BindView(R.id.textSignature) TextView textSignature;
    @BindView(R.id.layoutSignature) LinearLayout layoutSignature;
    @BindView(R.id.imageSignature) ImageView imageSignature;
    @BindView(R.id.layoutInputOptions) LinearLayout layoutInputOptions;
    @BindView(R.id.editTextOptions) EditText editTextOptions;
    @BindView(R.id.recyclerOptions) RecyclerView recyclerOptions;
    @BindView(R.id.layoutOption) ConstraintLayout layoutOption;
    @BindView(R.id.textErrorOptions) TextView textErrorOptions;
    @BindView(R.id.buttonAddOption) LinearLayout buttonAddOption;
    @BindView(R.id.imageAddOption) ImageView imageAddOption;
    @BindView(R.id.layoutInputLink) LinearLayout layoutInputLink;
    @BindView(R.id.editTextLink) EditText editTextLink;
    @BindView(R.id.textErrorLink) TextView textErrorLink;
    @BindView(R.id.layoutLocation) ConstraintLayout layoutLocation;
    @BindView(R.id.buttonSelectLocation) MaterialRippleLayout buttonSelectLocation;
    @BindView(R.id.layoutSelectLocation) LinearLayout layoutSelectLocation;
    @BindView(R.id.layoutLocationPreview) ConstraintLayout layoutLocationPreview;
    @BindView(R.id.imageLocationPreview) RoundedImageView imageLocationPreview;
    @BindView(R.id.buttonEditLocation) LinearLayout buttonEditLocation;
    @BindView(R.id.buttonRemoveLocation) LinearLayout buttonRemoveLocation;
    @BindView(R.id.layoutConnectionError) ConstraintLayout layoutConnectionError;
    @BindView(R.id.imageConnectionError) ImageView imageConnectionError;
    @BindView(R.id.recyclerMentionMembers) RecyclerView recyclerMentionMembers;
    @BindView(R.id.layoutCategory) ConstraintLayout layoutCategory;
    @BindView(R.id.layoutLink) ConstraintLayout layoutLink;
    @BindView(R.id.layoutLinkPrice) LinearLayout layoutLinkPrice;
    @BindView(R.id.textLinkPrice) TextView textLinkPrice;
    @BindView(R.id.imageDapitLink) ImageView imageDapitLink;

    Animation fadeIn;
    Animation fadeOut;

    /**
     * Created once per fragment instance and reused when the view is rebuilt, unlike the three
     * upload adapters below.
     */
    MentionGroupMemberAdapter mentionGroupMemberAdapter;

    /**
     * Rebuilt on every prepareView call, so they start empty each time the view is created and
     * setFirstData refills them.
     */
    UploadedMediaAdapter uploadedMediaAdapter;
    UploadedFileAdapter uploadedFileAdapter;
    UploadedPollOptionAdapter uploadedPollOptionAdapter;

    /**
     * getBaseData shows it; onError or the end of setFirstData dismisses it.
     */
    LoadingDialog loadingDialog = new LoadingDialog();

    private String mParam1;
    private String mParam2;

    /**
     * Request code passed with the storage permission request and checked again in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Request code for the any-file attachment picker, matched in onActivityResult.
     */
    private static final int PICK_FILE_RESULT_CODE = 255;

    /**
     * Both permissions are requested together, and verifyStoragePermissions opens the picker only
     * when both are granted.
     */
    private static final String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Puts both strings into the arguments bundle so they survive the framework re-creating the
     * fragment; onCreate reads them back.
     */
    public static CreateEditPostStepOneFragment newInstance(String param1, String param2) {
        CreateEditPostStepOneFragment fragment = new CreateEditPostStepOneFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework re-creates fragments through this no-argument constructor, so any start-up
     * values have to travel in the arguments bundle.
     */
    public CreateEditPostStepOneFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the constructor instead of
        // newInstance, and both parameters then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_create_edit_post_step_one, container, false);
        // Binding here, before returning the view, is what makes the annotated fields usable in
        // onViewCreated and everything it calls.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Picks one of six titles. postID null means a "new" title and non-null an "edit" title, each
     * split three ways by advertisement, poll or any other type. For example, editing a poll shows
     * the edit-survey title.
     */
    private void prepareToolbar() {
        initializeToolbar();
        buttonBackToolbar.setVisibility(View.VISIBLE);
        layoutTextTitle.setVisibility(View.VISIBLE);
        textButtonRightToolbar.setText(R.string.next);
        if (postID == null) {
            if (postType == ServerConstants.PostType.ADVERTISEMENT) {
                textTitleToolbar.setText(R.string.new_advertise_toolbar);
            } else if (postType == ServerConstants.PostType.POLL) {
                textTitleToolbar.setText(R.string.new_survey_toolbar);
            } else {
                textTitleToolbar.setText(R.string.new_content_toolbar);
            }
        } else {
            if (postType == ServerConstants.PostType.ADVERTISEMENT) {
                textTitleToolbar.setText(R.string.edit_advertise);
            } else if (postType == ServerConstants.PostType.POLL) {
                textTitleToolbar.setText(R.string.edit_survey);
            } else {
                textTitleToolbar.setText(R.string.edit_post);
            }
        }
    }

    /**
     * Wires the mention list, the upload adapters and the layout managers. It then either requests
     * base data, the first time, or redraws the form from the kept static state.
     */
    private void prepareView() {
        initializeView();
        // While a finger is on the description box the parent ScrollView is told not to steal the
        // gesture, so dragging scrolls the text itself. Returning false lets the EditText still
        // handle the touch normally.
        editTextPostDescription.setOnTouchListener((v, event) -> {
            if (v.getId() == R.id.editTextPostDescription) {
                scrollViewCreatePost.requestDisallowInterceptTouchEvent(true);
                // Masking strips the pointer-index bits, so the release is caught whatever pointer
                // the event belongs to.
                if ((event.getAction() & MotionEvent.ACTION_MASK) ==  MotionEvent.ACTION_UP) {
                    scrollViewCreatePost.requestDisallowInterceptTouchEvent(false);
                }
            }
            return false;
        });

        if (mentionGroupMemberAdapter == null) {
            // Picking a member from the suggestion list swaps the word being typed for that
            // member's account id.
            mentionGroupMemberAdapter = new MentionGroupMemberAdapter(getContext(), MainActivity.instance(), new MentionGroupMemberAdapter.OnItemClickListener() {
                @Override
                public void onItemSelected(GroupMemberObj item) {
                    setMentionIntoEditText(item.getAccountId());
                }
            });
        }
        recyclerMentionMembers.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerMentionMembers.setAdapter(mentionGroupMemberAdapter);
        // Mention lookup runs after every edit and looks only at the last space-separated word of
        // the description.
        editTextPostDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Java's split drops trailing empty strings, so text ending in a space still
                // yields the word before it as the last word, and empty text yields one empty
                // word.
                String[] words = editTextPostDescription.getText().toString().split(" ");
                if (words.length > 0) {
                    int mentionCount = 0;
                    // Counts every '@' in the last word; a word such as "@a@b" gives 2 and hides
                    // the list.
                    for (int i = 0; i < words[words.length - 1].length(); i++) {
                        if (words[words.length - 1].charAt(i) == '@') {
                            mentionCount++;
                        }
                    }
                    // Empty only when the whole description is empty.
                    String lastChar = editTextPostDescription.getText().toString().length() > 0 ? String.valueOf(editTextPostDescription.getText().toString().charAt(editTextPostDescription.getText().toString().length() - 1)) : "";
                    // Example: "hi @al" ends in "@al", which starts with '@' and holds one '@', so
                    // the list opens and "al" is queried. A lone "@" passes this test but is too
                    // short to query, and the list keeps whatever visibility it had.
                    if ((words[words.length - 1].startsWith("@") || words[words.length - 1].equals("@")) && mentionCount == 1 && !lastChar.equals("")) {
                        if (words[words.length - 1].length() > 1) {
                            recyclerMentionMembers.setVisibility(View.VISIBLE);
                            // With exactly one '@' at the start, removing every '@' leaves just
                            // the typed name as the filter.
                            getMentionMembers(words[words.length - 1].replaceAll("@", ""));
                        }
                    } else {
                        recyclerMentionMembers.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Item 0 of this adapter is a placeholder for the upload button, added at the end of
        // prepareView.
        uploadedMediaAdapter = new UploadedMediaAdapter(getContext(), new UploadedMediaAdapter.OnItemClickListener() {
            @Override
            public void onUploadClicked() {
                // the first adapter item is the upload button, not a file
                int maxCountSelected = ServerConstants.MAX_COUNT_FILE.intValue() - (uploadedMediaAdapter.getAll().size() - 1);
                if (maxCountSelected > 0) {
                    Intent intent = new Intent(requireActivity(), PickCropActivity.class);
                    intent.putExtra("fileType", AppConstants.CropperType.MEDIA_PICKER);
                    intent.putExtra("maxItemCanSelect", maxCountSelected);
                    startActivityForResult(intent, PICK_AND_CROP_REQUEST_CODE);
                } else {
                    // The message puts the server-sent maximum between two string resources.
                    String message = getResources().getString(R.string.max_file_picker_count_error_step_one) + " " + ServerConstants.MAX_COUNT_FILE + " " + getResources().getString(R.string.max_file_picker_count_error_step_two);
                    CustomSnackBar.getInstance().showSnack(requireActivity(), AppConstants.SnackBarTypes.ERROR_TYPE, false, false, null, message, null, new CustomSnackBar.onClickSnackListener() {
                        @Override
                        public void onTryAgain() {

                        }
                    });
                }
            }

            @Override
            public void onMediaRemoved(PostFileObj item) {
                // Only files that came from the server carry an id, and only those need to be
                // reported as removed.
                if (item.getPostFileId() != null) {
                    removedMediaFileIds.add(item.getPostFileId());
                }
                // Removes the same object the adapter held, so the adapter and the static list
                // stay matched.
                postMediaFiles.remove(item);
            }
        });
        uploadedFileAdapter = new UploadedFileAdapter(getContext(), new UploadedFileAdapter.OnItemClickListener() {

            @Override
            public void onMediaRemoved(PostFileObj item) {
                if (item.getPostFileId() != null) {
                    removedAttachmentFileIds.add(item.getPostFileId());
                }
                postAttachmentFiles.remove(item);
            }
        });
        uploadedPollOptionAdapter = new UploadedPollOptionAdapter(getContext(), new UploadedPollOptionAdapter.OnItemClickListener() {
            @Override
            public void onOptionRemoved(PollOptionObj item) {
                // Options typed in this session have no id and leave no trace once removed.
                if (item.getOptionId() != null) {
                    removedOptionIds.add(item.getOptionId());
                }
                // Relies on setBaseData having made the options list non-null.
                data.getPollOptions().remove(item);
            }
        });
        // All three lists refuse vertical scrolling, so they lay out every item and the outer
        // ScrollView does the scrolling.
        recyclerOptions.setLayoutManager(new LinearLayoutManager(MyApplication.getInstance().getAppContext(), RecyclerView.VERTICAL, false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Media thumbnails are laid out three per row.
        recyclerImagesVideos.setLayoutManager(new GridLayoutManager(MyApplication.getInstance().getAppContext(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerFile.setLayoutManager(new LinearLayoutManager(MyApplication.getInstance().getAppContext(), RecyclerView.VERTICAL, false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        recyclerOptions.setAdapter(uploadedPollOptionAdapter);
        recyclerFile.setAdapter(uploadedFileAdapter);
        recyclerImagesVideos.setAdapter(uploadedMediaAdapter);
        // Added before setFirstData's addAll, so the upload button always stays at index 0, ahead
        // of every file.
        uploadedMediaAdapter.add(new PostFileObj());
        // After the first successful load the flag makes later view re-creations reuse data
        // instead of going back to the server.
        if (!isBaseDataSetted) {
            getBaseData();
        } else {
            // The Next button is shown right away here, because no request is pending.
            buttonTextToolbar.setVisibility(View.VISIBLE);
            setFirstData(data);
        }
    }

    /**
     * The toolbar has to be prepared before prepareView, because setFirstData, reached from there,
     * can finish by showing the toolbar's Next button.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prepareToolbar();
        prepareView();
    }

    /**
     * One timestamp shared by every button here, so a tap on any button is ignored when AppUtility
     * judges it too soon after the last accepted tap on any other.
     */
    long myLastClickTime = 0;
    /**
     * Next moves on to step two only when checkValidation passes; Back closes the whole create or
     * edit activity.
     */
    private void initializeToolbar() {
        buttonTextToolbar.setOnClickListener(v -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) return;
            myLastClickTime = SystemClock.elapsedRealtime();
            // checkValidation also copies the valid fields into data, so step two sees the latest
            // input.
            if (checkValidation()) {
                CreateEditPostActivity.instance().createEditPostNav.getNavController().navigate(R.id.action_createEditPostStepOne_to_createEditPostStepTwo);
            }
        });
        buttonBackToolbar.setOnClickListener(v -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) return;
            myLastClickTime = SystemClock.elapsedRealtime();
            CreateEditPostActivity.instance().finish();
        });
    }

    /**
     * Hooks up every form control except the mention box and the upload lists, which prepareView
     * handles.
     */
    private void initializeView() {
        editTextOptions.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only the add button's look changes with the text length; the click handler
                // checks for empty text again on its own.
                if (editTextOptions.getText().toString().length() == 0) {
                    buttonAddOption.setBackground(getResources().getDrawable(R.drawable.shape_background_signature_disabled));
                    imageAddOption.setColorFilter(ContextCompat.getColor(getContext(), R.color.iconTint_signature_disabled), PorterDuff.Mode.SRC_IN);
                } else {
                    buttonAddOption.setBackground(getResources().getDrawable(R.drawable.shape_background_signature_enabled));
                    imageAddOption.setColorFilter(ContextCompat.getColor(getContext(), R.color.iconTint_signature_enabled), PorterDuff.Mode.SRC_IN);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Opens a single-choice sheet of categories, preselecting the current one by title.
        buttonCategory.setOnClickListener(v -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) return;
            myLastClickTime = SystemClock.elapsedRealtime();
            String oldValue = null;
            // Titles come from the local category table, which setBaseData fills from the
            // response.
            if (data.getFkCategoryId() != null) {
                CategoryObj categoryObj = MyApplication.getInstance().database.categoryDao().getCategoryById(data.getFkCategoryId().intValue());
                oldValue = categoryObj.getCategoryTitle();
            }

            RadioButtonBottomSheet categoryBottomSheet = new RadioButtonBottomSheet(getContext(), this, oldValue, AppConstants.RadioButtonBottomSheet.SELECT_POST_CATEGORY, new RadioButtonBottomSheet.OnDismissCallBack() {
                @Override
                public void OnDismiss() {

                }

                @Override
                public void OnClicked(String ItemValue) {
                    // The sheet returns only the chosen title, so it is looked up again to get the
                    // category id stored in data.
                    CategoryObj categoryObj = MyApplication.getInstance().database.categoryDao().getCategoryByTitle(ItemValue);
                    textCategory.setText(categoryObj.getCategoryTitle());
                    data.setFkCategoryId(categoryObj.getCategoryId());
                }
            });
            categoryBottomSheet.show(getParentFragmentManager(), "Select Category Bottomsheet");
        });
        // Toggles whether the member's signature is attached to the post. With no signature on
        // record, a dialog instead offers to go to the screen that adds one.
        buttonSignature.setOnClickListener(v -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) return;
            myLastClickTime = SystemClock.elapsedRealtime();
            // The signature value comes from the last base-data response and is copied into the
            // preview text before the toggle.
            if (ServerConstants.MEMBER_SIGNATURE != null && ServerConstants.MEMBER_SIGNATURE.length() != 0) {
                textSignature.setText(ServerConstants.MEMBER_SIGNATURE);
                // Unboxing is safe here because setFirstData turns a null includeSignature into
                // false.
                if (data.getIncludeSignature()) {
                    data.setIncludeSignature(false);
                    buttonSignature.setBackground(getResources().getDrawable(R.drawable.shape_background_signature_disabled));
                    imageSignature.setColorFilter(ContextCompat.getColor(getContext(), R.color.iconTint_signature_disabled), PorterDuff.Mode.SRC_IN);
                    fadeViewOut(layoutSignature);
                } else {
                    data.setIncludeSignature(true);
                    buttonSignature.setBackground(getResources().getDrawable(R.drawable.shape_background_signature_enabled));
                    imageSignature.setColorFilter(ContextCompat.getColor(getContext(), R.color.iconTint_signature_enabled), PorterDuff.Mode.SRC_IN);
                    fadeViewIn(layoutSignature);
                }
            } else {
                SignatureErrorDialog.getInstance().showDialog(getContext(), new SignatureErrorDialog.OnDismissCallBack() {
                    @Override
                    public void onAddClicked() {
                        CreateEditPostActivity.instance().createEditPostNav.getNavController().navigate(R.id.createEditPostStepOneToSignatureAction);
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
            }
        });
        // Opens the attachment picker only while fewer than MAX_COUNT_ATTACHMENT files are
        // attached; the permission check comes first.
        buttonUploadFile.setOnClickListener(v -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) return;
            myLastClickTime = SystemClock.elapsedRealtime();
            if (postAttachmentFiles == null) {
                postAttachmentFiles = new ArrayList<>();
            }
            if (postAttachmentFiles.size() < ServerConstants.MAX_COUNT_ATTACHMENT) {
                verifyStoragePermissions();
            } else {
                String message = getResources().getString(R.string.max_file_picker_count_error_step_one) + " " + ServerConstants.MAX_COUNT_ATTACHMENT + " " + getResources().getString(R.string.max_file_picker_count_error_step_two);
                CustomSnackBar.getInstance().showSnack(requireActivity(), AppConstants.SnackBarTypes.ERROR_TYPE, false, false, null, message, null, new CustomSnackBar.onClickSnackListener() {
                    @Override
                    public void onTryAgain() {

                    }
                });
            }
        });
        // Example: with MAX_COUNT_OPTION 4 and four options already listed, the snack bar shows
        // and nothing is added. Otherwise non-empty text becomes a new option in both the adapter
        // and data.
        buttonAddOption.setOnClickListener(v -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) return;
            myLastClickTime = SystemClock.elapsedRealtime();
            if (data.getPollOptions().size() < ServerConstants.MAX_COUNT_OPTION) {
                String optionText = editTextOptions.getText().toString();
                if (optionText.length() > 0) {
                    PollOptionObj pollOptionObj = new PollOptionObj();
                    pollOptionObj.setOptionText(optionText);
                    uploadedPollOptionAdapter.add(pollOptionObj);
                    data.getPollOptions().add(pollOptionObj);
                    // Clearing the box fires the options watcher, which sets the add button back
                    // to its disabled look.
                    editTextOptions.setText("");
                }
            } else {
                String message = getResources().getString(R.string.max_option_count_error_step_one) + " " + ServerConstants.MAX_COUNT_OPTION + " " + getResources().getString(R.string.max_option_count_error_step_two);
                CustomSnackBar.getInstance().showSnack(requireActivity(), AppConstants.SnackBarTypes.ERROR_TYPE, false, false, null, message, null, new CustomSnackBar.onClickSnackListener() {
                    @Override
                    public void onTryAgain() {

                    }
                });
            }
        });
        // Select and edit both set the shared MapFragment.type to 1 and then open the same map
        // destination.
        buttonSelectLocation.setOnClickListener(v -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) return;
            myLastClickTime = SystemClock.elapsedRealtime();
            MapFragment.type = 1;
            CreateEditPostActivity.instance().createEditPostNav.getNavController().navigate(R.id.createEditPostStepOneToMapAction);
        });
        buttonEditLocation.setOnClickListener(v -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) return;
            myLastClickTime = SystemClock.elapsedRealtime();
            MapFragment.type = 1;
            CreateEditPostActivity.instance().createEditPostNav.getNavController().navigate(R.id.createEditPostStepOneToMapAction);
        });
        buttonRemoveLocation.setOnClickListener(v -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) return;
            myLastClickTime = SystemClock.elapsedRealtime();
            data.setLocation_X(null);
            data.setLocation_Y(null);
            // Cleared coordinates hide the preview and show the select button again, and the rest
            // of the form is left as it is.
            layoutLocationPreview.setVisibility(View.GONE);
            buttonSelectLocation.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Shows the loading dialog and hides the form while the request runs on the io scheduler; the
     * result is handled on the main thread.
     */
    public void getBaseData() {
        if (!loadingDialog.isShow()) {
            loadingDialog.showDialog(getContext());
        }
        scrollViewCreatePost.setVisibility(View.GONE);
        // postID is null for a new post, and the same call serves both creating and editing.
        APIClient.getInstance().getCreateEditPostData(postID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIGetCreateEditPostDataResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Get Create Edit Post Data subscribed");
                        // The subscription is handed to APIClient rather than kept here.
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(APIGetCreateEditPostDataResponse apiGetCreateEditPostDataResponse) {
                        Log.i("ServerRequest", " Get Create Edit Post Data responded");
                        // Only the result payload is passed on; setBaseData fills the form from
                        // it.
                        setBaseData(apiGetCreateEditPostDataResponse.getResult());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Get Create Edit Post Data error: " + e);
                        loadingDialog.dismissDialog();
                        // On failure the form stays hidden and the connection-error layout takes
                        // its place.
                        layoutConnectionError.setVisibility(View.VISIBLE);
                        GlideApp.with(getContext()).load(R.drawable.ic_connection_error).into(imageConnectionError);
                        scrollViewCreatePost.setVisibility(View.GONE);
                        // Try again calls getBaseData once more, and a later success hides this
                        // error layout again at the end of setFirstData.
                        new ErrorUtility(requireActivity(), e, null, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                getBaseData();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Get Create Edit Post Data completed");
                    }
                });
    }

    /**
     * Saves the response, refreshes the local category table, settles data and the file lists, and
     * copies the server limits into ServerConstants. It then sets up the link price row and hands
     * off to setFirstData.
     */
    public void setBaseData(DataGetCreateEditPostData getCreateEditPostData) {
        baseData = getCreateEditPostData;
        // Clearing before inserting makes the table hold exactly this response's categories, which
        // setFirstData and the category sheet then look up.
        MyApplication.getInstance().database.categoryDao().deleteAll();
        for (int i = 0; i < getCreateEditPostData.getCategories().size(); i++) {
            MyApplication.getInstance().database.categoryDao().insert(getCreateEditPostData.getCategories().get(i));
        }
        // An existing data object is kept, so a second call (a retry) keeps what the user
        // entered. The server's edit data is used only when nothing exists
        // yet, and a blank object when the server has none.
        if (data == null) {
            data = getCreateEditPostData.getEditPostData();
        }
        if (data == null) {
            data = new CreateEditPostObj();
        }
        // From here on the options list is never null, which the add, remove, validate and fill
        // code all depend on.
        if (data.getPollOptions() == null) {
            data.setPollOptions(new ArrayList<>());
        }
        // Unlike data, the file lists are always replaced by the response, then defaulted to empty
        // lists.
        postMediaFiles = getCreateEditPostData.getPostMediaFiles();
        postAttachmentFiles = getCreateEditPostData.getPostAttachmentFiles();
        if (postMediaFiles == null) {
            postMediaFiles = new ArrayList<>();
        }
        if (postAttachmentFiles == null) {
            postAttachmentFiles = new ArrayList<>();
        }

        managedPageMembers = getCreateEditPostData.getManagedPageMembers();
        // These static limits are read later by the media and attachment pickers, the option
        // button, the signature button and the attachment type check.
        ServerConstants.MEMBER_SIGNATURE = getCreateEditPostData.getSignature();
        ServerConstants.PAY_TOKEN_FOR_LINK_CREATE_POST = getCreateEditPostData.getPayTokenForEntryLinkInPostAmount();
        ServerConstants.PAY_TOKEN_FOR_CREATE_PUBLISH_POST = getCreateEditPostData.getPayTokenForCreatePublicPostAmount();
        ServerConstants.MAX_SIZE_IMAGE = getCreateEditPostData.getPostUploadedImageFileMaxSize();
        ServerConstants.MAX_SIZE_VIDEO = getCreateEditPostData.getPostUploadedVideoFileMaxSize();
        ServerConstants.MAX_SIZE_AUDIO = getCreateEditPostData.getPostUploadedAudioFileMaxSize();
        ServerConstants.MAX_SIZE_ATTACHMENT = getCreateEditPostData.getPostUploadedAttachmentFileMaxSize();
        ServerConstants.MAX_COUNT_FILE = getCreateEditPostData.getPostUploadedMaxFileCount();
        ServerConstants.MAX_COUNT_OPTION = getCreateEditPostData.getPollMaxOptions();
        ServerConstants.MAX_COUNT_ATTACHMENT = getCreateEditPostData.getPostUploadedMaxAttachmentCount();
        ServerConstants.MEDIA_FILE_ACCEPT_TYPES = getCreateEditPostData.getMediaFilesAcceptTypes();
        ServerConstants.ATTACHMENT_FILE_ACCEPT_TYPES = getCreateEditPostData.getAttachmentFilesAcceptTypes();

        isBaseDataSetted = true;

        // A null or zero price hides the price row and its icon. A positive price restyles the
        // row. Any other non-zero value is shown with the default style. For example, 5 shows "5".
        if (ServerConstants.PAY_TOKEN_FOR_LINK_CREATE_POST != null && ServerConstants.PAY_TOKEN_FOR_LINK_CREATE_POST != 0) {
            if (ServerConstants.PAY_TOKEN_FOR_LINK_CREATE_POST > 0) {
                layoutLinkPrice.setBackground(getResources().getDrawable(R.drawable.shape_background_sum_dapit));
                textLinkPrice.setTextColor(getResources().getColor(R.color.textView_sum_dapit));
            }
            textLinkPrice.setText(String.valueOf(ServerConstants.PAY_TOKEN_FOR_LINK_CREATE_POST));
        } else {
            layoutLinkPrice.setVisibility(View.GONE);
            imageDapitLink.setVisibility(View.GONE);
        }

        setFirstData(data);
    }

    /**
     * Requests the first page of up to five of the current user's followers, filtered by the typed
     * name.
     */
    private void getMentionMembers(String filter) {
        APIClient.getInstance().getFollowers(GetSharedPreference.getInstance().getUserName(MyApplication.getInstance().getApplicationContext()), filter, 1, 5)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIGetFollowersResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Get Mention Members subscribed");
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(APIGetFollowersResponse apiGetFollowersResponse) {
                        Log.i("ServerRequest", " Get Mention Members responded");
                        // Each response clears the list and refills it, so the last response to
                        // arrive decides what is shown.
                        mentionGroupMemberAdapter.clear();
                        // Copies only the fields the mention row needs into a new member object.
                        for (int i = 0; i < apiGetFollowersResponse.getResult().getItems().size(); i++) {
                            GroupMemberObj groupMemberObj = new GroupMemberObj();
                            groupMemberObj.setProfileImageThumbUrl(apiGetFollowersResponse.getResult().getItems().get(i).getProfileImageThumbUrl());
                            groupMemberObj.setAccountId(apiGetFollowersResponse.getResult().getItems().get(i).getAccountId());
                            groupMemberObj.setMemberId(apiGetFollowersResponse.getResult().getItems().get(i).getMemberId());
                            groupMemberObj.setVerified(apiGetFollowersResponse.getResult().getItems().get(i).getVerified());
                            mentionGroupMemberAdapter.add(groupMemberObj);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed lookup is only logged, and the list keeps its previous
                        // contents.
                        Log.e("ServerRequest", " Get Mention Members error: " + e);
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Get Mention Members completed");
                    }
                });
    }

    public void setMentionIntoEditText(String mention) {
        mention = "@" + mention;
        String[] words = editTextPostDescription.getText().toString().split(" ");
        String text = editTextPostDescription.getText().toString();
        // replace only the word being typed, not earlier text containing it
        editTextPostDescription.setText(text.substring(0, text.lastIndexOf(words[words.length - 1])) + mention + " ");
        // setText leaves the cursor at the start, so it is moved to the end for the user to keep
        // typing.
        editTextPostDescription.setSelection(editTextPostDescription.length());
        // This comes after setText because setText runs the description watcher, which can show
        // the list again.
        recyclerMentionMembers.setVisibility(View.GONE);
    }

    /**
     * Fills every control from data and the static lists, then hides the loading and error views
     * and shows the form and Next button. The category table must already be filled for the
     * category lookup.
     */
    public void setFirstData(CreateEditPostObj data) {
        textSignature.setText(ServerConstants.MEMBER_SIGNATURE);
        // The adapters are appended to, so the media files land after the upload placeholder.
        if (postMediaFiles != null && postMediaFiles.size() > 0) {
            uploadedMediaAdapter.addAll(postMediaFiles);
        }
        if (postAttachmentFiles != null && postAttachmentFiles.size() > 0) {
            uploadedFileAdapter.addAll(postAttachmentFiles);
        }
        // Safe without a null check because setBaseData always leaves a list.
        if (data.getPollOptions().size() > 0) {
            uploadedPollOptionAdapter.addAll(data.getPollOptions());
        }
        if (data.getFkCategoryId() != null) {
            CategoryObj categoryObj = MyApplication.getInstance().database.categoryDao().getCategoryById(data.getFkCategoryId());
            textCategory.setText(categoryObj.getCategoryTitle());
        }
        if (data.getTitle() != null) {
            editTextPostTitle.setText(data.getTitle());
        }
        if (data.getDescription() != null) {
            editTextPostDescription.setText(data.getDescription());
        }
        // A null flag is stored as false, so the signature button's toggle can later unbox it
        // without a null value.
        if (data.getIncludeSignature() != null) {
            if (data.getIncludeSignature()) {
                layoutSignature.setVisibility(View.VISIBLE);
                buttonSignature.setBackground(getResources().getDrawable(R.drawable.shape_background_signature_enabled));
                imageSignature.setColorFilter(ContextCompat.getColor(getContext(), R.color.iconTint_signature_enabled), PorterDuff.Mode.SRC_IN);
            } else {
                layoutSignature.setVisibility(View.GONE);
                buttonSignature.setBackground(getResources().getDrawable(R.drawable.shape_background_signature_disabled));
                imageSignature.setColorFilter(ContextCompat.getColor(getContext(), R.color.iconTint_signature_disabled), PorterDuff.Mode.SRC_IN);
            }
        } else {
            data.setIncludeSignature(false);
            layoutSignature.setVisibility(View.GONE);
            buttonSignature.setBackground(getResources().getDrawable(R.drawable.shape_background_signature_disabled));
            imageSignature.setColorFilter(ContextCompat.getColor(getContext(), R.color.iconTint_signature_disabled), PorterDuff.Mode.SRC_IN);
        }
        if (data.getLinkUrl() != null) {
            editTextLink.setText(data.getLinkUrl());
        }
        // A post object with no type takes the one this screen was opened with, and
        // changeLayoutByPostType below reads it.
        if (data.getFkPostTypeId() == null) {
            data.setFkPostTypeId(postType);
        }
        // Only Location_Y decides whether a location exists. The remove button clears both
        // coordinates together.
        if (data.getLocation_Y() != null) {
            layoutLocationPreview.setVisibility(View.VISIBLE);
            buttonSelectLocation.setVisibility(View.GONE);
            // The preview is cached on disk but not in memory; the placeholder and the error image
            // share the same solid color.
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .skipMemoryCache(true)
                    .dontAnimate()
                    .dontTransform()
                    .priority(Priority.IMMEDIATE)
                    .encodeFormat(Bitmap.CompressFormat.PNG)
                    .format(DecodeFormat.DEFAULT)
                    .placeholder(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.place_holder_user_header)))
                    .error(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.place_holder_user_header)));
            // A fixed-size static map image is centered on the stored X,Y coordinates.
            String url = "https://api.neshan.org/v2/static?key=" + AppConstants.NESHAN_MAP_KEY + "&type=dreamy&zoom=18&center=" + data.getLocation_X() + "," + data.getLocation_Y() + "&width=1120&height=300&marker=none";
            GlideApp.with(getContext())
                    .load(Uri.parse(url))
                    .apply(options)
                    .centerCrop()
                    .into(imageLocationPreview);
        } else {
            layoutLocationPreview.setVisibility(View.GONE);
            buttonSelectLocation.setVisibility(View.VISIBLE);
        }
        // Runs after the type default above, so a post with no type of its own is laid out by
        // postType.
        changeLayoutByPostType();
        loadingDialog.dismissDialog();
        layoutConnectionError.setVisibility(View.GONE);
        scrollViewCreatePost.setVisibility(View.VISIBLE);
        buttonTextToolbar.setVisibility(View.VISIBLE);
    }

    /**
     * The view is set GONE at once and the 300 ms fade then plays on it; the end listener sets
     * GONE again.
     */
    private void fadeViewOut(View view) {
        fadeOut = new AlphaAnimation(1f, 0f);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        fadeOut.setDuration(300);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.setVisibility(View.GONE);
        view.startAnimation(fadeOut);
    }

    /**
     * Mirror of fadeViewOut: the view is made visible at once and then fades from transparent to
     * opaque over 300 ms.
     */
    private void fadeViewIn(View view) {
        // The fade-in animation is kept in the fadeOut field too, so the field always holds the
        // last fade started.
        fadeOut = new AlphaAnimation(0f, 1f);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        fadeOut.setDuration(300);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.setVisibility(View.VISIBLE);
        view.startAnimation(fadeOut);
    }

    /**
     * Every check runs even after one fails, so all error messages show together. Valid title,
     * description and link values are written into data along the way, and the result is false if
     * any check failed.
     */
    public boolean checkValidation() {
        boolean result = true;
        String postTitle = editTextPostTitle.getText().toString();
        String postDescription = editTextPostDescription.getText().toString();
        String link = editTextLink.getText().toString();
        if (postTitle.length() == 0) {
            textErrorPostTitle.setVisibility(View.VISIBLE);
            textErrorPostTitle.setText(R.string.enter_title_for_your_post);
            layoutInputPostTitle.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs_error));
            result = false;
        } else {
            data.setTitle(postTitle);
            textErrorPostTitle.setVisibility(View.GONE);
            layoutInputPostTitle.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs));
        }
        if (postDescription.length() == 0) {
            textErrorPostDescription.setVisibility(View.VISIBLE);
            textErrorPostDescription.setText(R.string.enter_description_for_your_post);
            layoutInputPostDescription.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs_error));
            result = false;
        } else {
            data.setDescription(postDescription);
            textErrorPostDescription.setVisibility(View.GONE);
            layoutInputPostDescription.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs));
        }
        // The category is read from data, not from a view, because only the bottom sheet sets it.
        if (data.getFkCategoryId() == null) {
            textErrorCategory.setVisibility(View.VISIBLE);
            textErrorCategory.setText(R.string.please_select_post_category);
            layoutButtonCategory.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs_error));
            result = false;
        } else {
            textErrorCategory.setVisibility(View.GONE);
            layoutButtonCategory.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs));
        }
        // Empty link text clears the stored link, since a link is optional.
        if (link.length() > 0) {
            String newLink;
            // The scheme test is case-insensitive and matches anywhere in the text; a missing
            // scheme is added only for checking.
            if (!link.toLowerCase().contains("https://") && !link.toLowerCase().contains("http://")) {
                newLink = "http://" + link;
            } else {
                newLink = link;
            }
            if (URLUtil.isValidUrl(newLink) && Patterns.WEB_URL.matcher(newLink).matches()) {
                data.setLinkUrl(link);
                textErrorLink.setVisibility(View.GONE);
                layoutInputLink.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs));
            } else {
                textErrorLink.setVisibility(View.VISIBLE);
                textErrorLink.setText(R.string.not_valid_link_error);
                layoutInputLink.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs_error));
                result = false;
            }
        } else {
            data.setLinkUrl(null);
        }
        // Polls need at least two options; other post types skip this check.
        if (data.getFkPostTypeId() == ServerConstants.PostType.POLL) {
            if (data.getPollOptions().size() < 2) {
                textErrorOptions.setVisibility(View.VISIBLE);
                textErrorOptions.setText(R.string.min_option_count_error);
                layoutInputOptions.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs_error));
                result = false;
            } else {
                textErrorOptions.setVisibility(View.GONE);
                layoutInputOptions.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs));
            }
        }
        return result;
    }

    /**
     * Only hides sections and never shows them: poll options stay for polls only, and the location
     * section stays for advertisements only.
     */
    public void changeLayoutByPostType() {
        if (data.getFkPostTypeId() != ServerConstants.PostType.POLL) {
            layoutOption.setVisibility(View.GONE);
        }
        if (data.getFkPostTypeId() != ServerConstants.PostType.ADVERTISEMENT) {
            layoutLocation.setVisibility(View.GONE);
        }
    }

    /**
     * Both storage permissions must be granted. If either is missing a request goes out and
     * onRequestPermissionsResult opens the picker later; otherwise a picker for any file type
     * opens now.
     */
    public void verifyStoragePermissions() {
        int permission1 = ActivityCompat.checkSelfPermission(MyApplication.getInstance().getAppContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permission2 = ActivityCompat.checkSelfPermission(MyApplication.getInstance().getAppContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        if (permission1 != PackageManager.PERMISSION_GRANTED || permission2 != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(requireActivity(), PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        } else {
            Intent intent = new Intent();
            intent.setType("*/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(intent, PICK_FILE_RESULT_CODE);
        }
    }

    /**
     * The data parameter here is the result intent, and it hides the static post object of the
     * same name inside this method.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PICK_AND_CROP_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // The crop screen returns a list of local file paths. Each becomes a PostFileObj
                // with its size, type and name, added to both postMediaFiles and the adapter after
                // any earlier ones.
                String[] mediaList = data.getStringArrayExtra("FilePath");

                for (int i = 0; i < mediaList.length; i++) {
                    File file = new File(mediaList[i]);

                    PostFileObj postFileObj = new PostFileObj();

                    postFileObj.setFileUrl(file.getPath());
                    postFileObj.setFileSizeInBytes(file.length());
                    postFileObj.setFileTypeId(AppUtility.getInstance().getFileType(file.getAbsolutePath()));
                    postFileObj.setFileName(file.getName());

                    if (postMediaFiles == null){
                        postMediaFiles = new ArrayList<>();
                    }

                    postMediaFiles.add(postFileObj);

                    uploadedMediaAdapter.add(postFileObj);
                }
            }
        } else if (requestCode == PICK_FILE_RESULT_CODE && resultCode == -1) {
            Uri uri = data.getData();
            String path = RealPathUtil.getRealPath(MyApplication.getInstance().getApplicationContext(), uri);
            // When the picked content can't be turned into a file path, a snack bar reports it and
            // nothing is added.
            if (path == null) {
                CustomSnackBar.getInstance().showSnack(requireActivity(), AppConstants.SnackBarTypes.ERROR_TYPE, false, false, null, getResources().getString(R.string.cant_access_this_file), null, () -> {

                });
                return;
            }

            File file = new File(path);
            // The extension includes its dot and is compared with exact, case-sensitive equality,
            // so ".pdf" matches only if the accepted list holds ".pdf".
            String fileFormat = AppUtility.getInstance().getExtensionWithDot(file.getAbsolutePath());

            boolean isFormatMatch = false;
            // The loop checks the whole list and records any match; the accepted types come from
            // the last base-data response.
            for (int i = 0; i < ServerConstants.ATTACHMENT_FILE_ACCEPT_TYPES.size(); i++) {
                if (fileFormat.equals(ServerConstants.ATTACHMENT_FILE_ACCEPT_TYPES.get(i))) {
                    isFormatMatch = true;
                }
            }
            if (isFormatMatch) {
                PostFileObj postFileObj = new PostFileObj();
                postFileObj.setFileUrl(file.getPath());
                postFileObj.setFileSizeInBytes(file.length());
                postFileObj.setFileTypeId(AppUtility.getInstance().getFileType(file.getAbsolutePath()));
                postFileObj.setFileName(file.getName());
                if (postAttachmentFiles == null){
                    postAttachmentFiles = new ArrayList<>();
                }

                // The attachment goes into both the static list and the adapter, so the count
                // check and the display stay in step.
                postAttachmentFiles.add(postFileObj);
                uploadedFileAdapter.add(postFileObj);
            } else {
                CustomSnackBar.getInstance().showSnack(requireActivity(), AppConstants.SnackBarTypes.ERROR_TYPE, false, false, null, getResources().getString(R.string.this_format_is_not_supported), null, new CustomSnackBar.onClickSnackListener() {
                    @Override
                    public void onTryAgain() {

                    }
                });
            }
        }
    }

    /**
     * The actual permission state is read again instead of using grantResults. The picker opens
     * only for this request code with both permissions granted, and a refusal does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        int permission1 = ActivityCompat.checkSelfPermission(MyApplication.getInstance().getAppContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permission2 = ActivityCompat.checkSelfPermission(MyApplication.getInstance().getAppContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        if (requestCode == REQUEST_EXTERNAL_STORAGE && permission1 == PackageManager.PERMISSION_GRANTED && permission2 == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent();
            intent.setType("*/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(intent, PICK_FILE_RESULT_CODE);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}

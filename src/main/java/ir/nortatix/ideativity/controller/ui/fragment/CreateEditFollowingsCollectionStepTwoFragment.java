/*
 * Runs the second step of creating or editing a followings collection: it shows the selected
 * member count, up to three avatar previews and a name field, then sends the collection to the
 * server. onViewCreated wires the toolbar and the name watcher. If step one's static collectionId
 * is non-zero it fetches the existing collection; otherwise it fills placeholders. Both paths end
 * in setData, which reveals the content and the create button. The create button validates the
 * name into the static collectionName and posts a request built from step one's static id and its
 * added and removed member lists.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.app.Activity;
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
import android.widget.ImageView;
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
import ir.nortatix.ideativity.controller.ui.activity.CreateEditFollowingsCollectionActivity;
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.component.customGlide.GlideApp;
import ir.nortatix.ideativity.controller.ui.component.dialog.LoadingDialog;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIGetCreateEditCollectionDataResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostCreateEditFollowingsCollectionRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostCreateEditFollowingsCollectionResponse;
import ir.nortatix.ideativity.model.dataObject.DataGetCreateEditCollectionData;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;
import ir.nortatix.ideativity.utility.constant.AppConstants;
import ir.nortatix.ideativity.utility.sharedPreference.GetSharedPreference;

public class CreateEditFollowingsCollectionStepTwoFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Shared by both requests; each request shows it only if it is not already showing, so
     * repeated retries do not stack dialogs.
     */
    LoadingDialog loadingDialog = new LoadingDialog();
    /**
     * Elapsed-realtime timestamp of the last accepted toolbar tap, passed to AppUtility to
     * debounce taps; it stays 0 until the first accepted tap.
     */
    long myLastClickTime = 0;
    /**
     * Written by checkValidation and read by postCreateEditCollection, so validation must run
     * before every post; being static, it outlives this fragment instance.
     */
    public static String collectionName;
    @BindView(R.id.layoutTextTitle)
    public LinearLayout layoutTextTitle;
    @BindView(R.id.textTitleToolbar)
    public TextView textTitleToolbar;
    private String mParam1;
    private String mParam2;
    @BindView(R.id.buttonTextToolbar)
    LinearLayout buttonTextToolbar;
    @BindView(R.id.textButtonRightToolbar)
    TextView textButtonRightToolbar;
    @BindView(R.id.buttonBackToolbar)
    public MaterialRippleLayout buttonBackToolbar;
    @BindView(R.id.imageFirst)
    RoundedImageView imageFirst;
    @BindView(R.id.layoutFirstImage)
    LinearLayout layoutFirstImage;
    @BindView(R.id.imageSecond)
    RoundedImageView imageSecond;
    @BindView(R.id.layoutSecondImage)
    LinearLayout layoutSecondImage;
    @BindView(R.id.imageThird)
    RoundedImageView imageThird;
    @BindView(R.id.layoutThirdImage)
    LinearLayout layoutThirdImage;
    @BindView(R.id.textSelectedMemberCount)
    TextView textSelectedMemberCount;
    @BindView(R.id.layoutInputCollectionName)
    LinearLayout layoutInputCollectionName;
    @BindView(R.id.editTextCollectionName)
    EditText editTextCollectionName;
    @BindView(R.id.textErrorCollectionName)
    TextView textErrorCollectionName;
    @BindView(R.id.layoutCollectionInfo)
    ConstraintLayout layoutCollectionInfo;
    @BindView(R.id.layoutConnectionError)
    ConstraintLayout layoutConnectionError;
    @BindView(R.id.imageConnectionError)
    ImageView imageConnectionError;

    public CreateEditFollowingsCollectionStepTwoFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CreateEditFollowingsCollectionStepTwoFragment.
     */
    public static CreateEditFollowingsCollectionStepTwoFragment newInstance(String param1, String param2) {
        // Stores both strings in the arguments bundle, from which onCreate reads them back.
        CreateEditFollowingsCollectionStepTwoFragment fragment = new CreateEditFollowingsCollectionStepTwoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the bare constructor, and then both
        // fields stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_create_edit_followings_collection_step_two, container, false);
        // Fills every @BindView field from the inflated view; all later methods touch those
        // fields, which is why setup waits for onViewCreated instead of running in onCreate.
        ButterKnife.bind(this, view);

        return view;

    }

    /**
     * Listeners are attached first, then visibility and texts are set; the right button reads
     * "create" in both create and edit modes.
     */
    private void prepareToolbar() {
        initializeToolbar();

        buttonBackToolbar.setVisibility(View.VISIBLE);
        layoutTextTitle.setVisibility(View.VISIBLE);
        textButtonRightToolbar.setText(R.string.create);
        textTitleToolbar.setText(R.string.new_collection);
    }

    private void prepareView() {
        initializeView();
    }

    private void initializeToolbar() {

        // Back is delegated to the host activity through its static instance accessor.
        buttonBackToolbar.setOnClickListener(v -> CreateEditFollowingsCollectionActivity.instance().onBackPressed());
        buttonTextToolbar.setOnClickListener(v -> {
            // A true result makes the tap ignored without refreshing myLastClickTime.
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            }
            // The timestamp is recorded before validation, so even a tap with an empty name starts
            // a new debounce window.
            myLastClickTime = SystemClock.elapsedRealtime();
            if (checkValidation()) {
                postCreateEditCollection();
            }
        });
    }

    private void initializeView() {


        // Any edit of the name clears the error state that checkValidation may have shown.
        editTextCollectionName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                textErrorCollectionName.setVisibility(View.GONE);
                // Restores the normal input shape, undoing the error shape set by checkValidation.
                layoutInputCollectionName.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Toolbar and watcher are ready before data loads; the create button is made visible only
        // later, in setData.
        prepareToolbar();
        prepareView();

        // An id of 0 means a new collection, so placeholders are shown; a non-zero id means
        // editing, so the stored title and previews are fetched first.
        if (CreateEditFollowingsCollectionStepOneFragment.collectionId != 0) {
            getCollectionData();
        } else {
            setData(null);
        }


    }

    /**
     * Hides the info layout while loading. A response goes to setData, which dismisses the dialog
     * and shows the layout again. A failure shows the connection error image and an ErrorUtility
     * snack whose retry calls this method again.
     */
    public void getCollectionData() {

        if (!loadingDialog.isShow()) {
            loadingDialog.showDialog(getContext());
        }

        layoutCollectionInfo.setVisibility(View.GONE);

        APIClient.getInstance().getCreateEditCollectionData(CreateEditFollowingsCollectionStepOneFragment.collectionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIGetCreateEditCollectionDataResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Get Followings For Create Edit Collection  subscribed");
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(APIGetCreateEditCollectionDataResponse response) {
                        Log.i("ServerRequest", " Get Followings For Create Edit Collection responded");

                        setData(response.getResult());

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Get Followings For Create Edit Collection error: " + e);

                        loadingDialog.dismissDialog();
                        // The info layout stays hidden from the start of this method, so only the
                        // error view is visible until a retry succeeds.
                        layoutConnectionError.setVisibility(View.VISIBLE);
                        GlideApp.with(getContext()).load(R.drawable.ic_connection_error).into(imageConnectionError);

                        new ErrorUtility(CreateEditFollowingsCollectionActivity.instance(), e, null, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                getCollectionData();

                            }
                        });

                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Get Followings For Create Edit Collection completed");

                    }
                });
    }

    /**
     * A null result means create mode, and a non-null result means edit mode; both branches end
     * with the same reveal steps.
     */
    public void setData(DataGetCreateEditCollectionData result) {

        if (result == null) {

            // In create mode the count is only the members added in step one, e.g. 4 added shows
            // "4".
            textSelectedMemberCount.setText(String.valueOf(CreateEditFollowingsCollectionStepOneFragment.addedMembersId.size()));


            // The theme decides between dark and light placeholder avatars for all three slots.
            if (GetSharedPreference.getInstance().isDarkMode(MyApplication.getInstance().getApplicationContext())) {
                imageThird.setImageResource(R.drawable.ic_place_holder_user_avatar_dark);
                imageSecond.setImageResource(R.drawable.ic_place_holder_user_avatar_dark);
                imageFirst.setImageResource(R.drawable.ic_place_holder_user_avatar_dark);
            } else {
                imageThird.setImageResource(R.drawable.ic_place_holder_user_avatar);
                imageSecond.setImageResource(R.drawable.ic_place_holder_user_avatar);
                imageFirst.setImageResource(R.drawable.ic_place_holder_user_avatar);
            }

        } else {

            // The count is the server's count plus step one's additions minus its removals, e.g.
            // 10 + 2 - 3 = 9; a negative total is shown as 0, e.g. 1 + 0 - 3 = -2 shows "0".
            int followingCount = result.getSelectedFollowingCount() + CreateEditFollowingsCollectionStepOneFragment.addedMembersId.size() - CreateEditFollowingsCollectionStepOneFragment.removedMembersId.size();

            textSelectedMemberCount.setText(String.valueOf(followingCount < 0 ? 0 : followingCount));
            // Prefilling the title fires the TextWatcher, which also clears any error state.
            editTextCollectionName.setText(result.getCollectionTitle());


            // Previews fill the slots in order, and any slot without a preview gets the theme
            // placeholder, e.g. 2 previews load the first and second images while the third gets a
            // placeholder; Glide applies the avatar placeholder while each image loads.
            if (result.getSelectedPreviews().size() > 0) {
                GlideApp.with(this)
                        .load(result.getSelectedPreviews().get(0).getProfileImageThumbUrl())
                        .apply(MyApplication.getInstance().getUserAvatarPlaceHolder())
                        .into(imageFirst);

                if (result.getSelectedPreviews().size() > 1) {
                    GlideApp.with(this)
                            .load(result.getSelectedPreviews().get(1).getProfileImageThumbUrl())
                            .apply(MyApplication.getInstance().getUserAvatarPlaceHolder())
                            .into(imageSecond);
                } else {
                    if (GetSharedPreference.getInstance().isDarkMode(MyApplication.getInstance().getApplicationContext())) {
                        imageSecond.setImageResource(R.drawable.ic_place_holder_user_avatar_dark);
                    } else {
                        imageSecond.setImageResource(R.drawable.ic_place_holder_user_avatar);
                    }
                }

                if (result.getSelectedPreviews().size() > 2) {
                    GlideApp.with(this)
                            .load(result.getSelectedPreviews().get(2).getProfileImageThumbUrl())
                            .apply(MyApplication.getInstance().getUserAvatarPlaceHolder())
                            .into(imageThird);
                } else {
                    if (GetSharedPreference.getInstance().isDarkMode(MyApplication.getInstance().getApplicationContext())) {
                        imageThird.setImageResource(R.drawable.ic_place_holder_user_avatar_dark);
                    } else {
                        imageThird.setImageResource(R.drawable.ic_place_holder_user_avatar);
                    }
                }


            } else {
                if (GetSharedPreference.getInstance().isDarkMode(MyApplication.getInstance().getApplicationContext())) {
                    imageThird.setImageResource(R.drawable.ic_place_holder_user_avatar_dark);
                    imageSecond.setImageResource(R.drawable.ic_place_holder_user_avatar_dark);
                    imageFirst.setImageResource(R.drawable.ic_place_holder_user_avatar_dark);
                } else {
                    imageThird.setImageResource(R.drawable.ic_place_holder_user_avatar);
                    imageSecond.setImageResource(R.drawable.ic_place_holder_user_avatar);
                    imageFirst.setImageResource(R.drawable.ic_place_holder_user_avatar);
                }
            }


        }


        // This common ending dismisses the dialog, hides any earlier connection error, and makes
        // the create button and the info layout visible.
        loadingDialog.dismissDialog();
        layoutConnectionError.setVisibility(View.GONE);
        buttonTextToolbar.setVisibility(View.VISIBLE);
        layoutCollectionInfo.setVisibility(View.VISIBLE);


    }

    /**
     * An empty name shows the error text and the error background and returns false; otherwise it
     * clears the error and returns true. Only the length is checked, so a name of spaces passes,
     * and collectionName is overwritten even when invalid.
     */
    public boolean checkValidation() {
        boolean valid = false;
        collectionName = editTextCollectionName.getText().toString();
        if (collectionName.length() == 0) {
            textErrorCollectionName.setVisibility(View.VISIBLE);
            textErrorCollectionName.setText(R.string.please_enter_COLLECTION_NAME_KEY);
            layoutInputCollectionName.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs_error));
        } else {
            textErrorCollectionName.setVisibility(View.GONE);
            layoutInputCollectionName.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs));
            valid = true;
        }

        return valid;
    }

    /**
     * Sends the collection built from collectionName and step one's member lists. A success shows
     * the server message and then closes the activity with RESULT_OK after a delay; a failure
     * offers a retry that validates again first.
     */
    public void postCreateEditCollection() {

        if (!loadingDialog.isShow()) {
            loadingDialog.showDialog(getContext());
        }

        // A null id means a new collection is created
        Integer collectionId=null;

        // Step one's 0 is turned into a null id, which the server request treats as a new
        // collection.
        if(CreateEditFollowingsCollectionStepOneFragment.collectionId!=0){
            collectionId= CreateEditFollowingsCollectionStepOneFragment.collectionId;
        }

        // The name comes from the last checkValidation call; the member lists are step one's
        // static lists of added and removed ids.
        APIPostCreateEditFollowingsCollectionRequest request = new APIPostCreateEditFollowingsCollectionRequest(collectionId, collectionName, CreateEditFollowingsCollectionStepOneFragment.addedMembersId, CreateEditFollowingsCollectionStepOneFragment.removedMembersId);

        APIClient.getInstance().postCreateEditFollowingsCollection(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIPostCreateEditFollowingsCollectionResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Post Create Edit Followings Collection  subscribed");
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(APIPostCreateEditFollowingsCollectionResponse response) {
                        Log.i("ServerRequest", " Post Create Edit Followings Collection responded");

                        // The success snack shows the message returned by the server.
                        CustomSnackBar.getInstance().showSnack(requireActivity(),AppConstants.SnackBarTypes.SUCCESS_TYPE,false,false,null,response.getMessage(),null,null);

                        // Finishing is delayed by SETTED_CHANGE_PAGE_DURATION so the snack can be
                        // seen; RESULT_OK tells the caller the collection changed. The dialog
                        // below is dismissed at once, not after the delay.
                        new Handler().postDelayed(() -> {
                            CreateEditFollowingsCollectionActivity.instance().setResult(Activity.RESULT_OK);
                            CreateEditFollowingsCollectionActivity.instance().finish();
                        }, AppConstants.SETTED_CHANGE_PAGE_DURATION);

                        loadingDialog.dismissDialog();


                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Post Create Edit Followings Collection error: " + e);

                        loadingDialog.dismissDialog();

                        new ErrorUtility(CreateEditFollowingsCollectionActivity.instance(), e, null, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                // Validation runs again because the name may have been edited
                                // since the failure; it also refreshes collectionName before the
                                // repost.
                                if(checkValidation()){
                                    postCreateEditCollection();
                                }

                            }
                        });

                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Post Create Edit Followings Collection completed");

                    }
                });


    }
}

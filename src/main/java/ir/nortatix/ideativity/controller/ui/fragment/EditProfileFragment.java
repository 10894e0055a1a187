/*
 * Shows and edits the member's profile. It fetches the editable profile data from the server
 * unless a DataGetEditProfileData is already held, and caches the genders and grades from it in
 * the local database. It renders the banner, avatar grid, personal information, skills and
 * favorite fields, each with its token price badge. Banner and avatar picks come back from
 * PickCropActivity through onActivityResult and stay pending, together with the ids of deleted
 * avatars, until putEditProfile sends everything in one request. The data field is the shared
 * model: click handlers and adapter callbacks change it in place, and putEditProfile reads it
 * back. Views must be bound in onCreateView before onViewCreated sets up the toolbar and view, and
 * setBaseData must have run before a save, because the save reads the adapters that setBaseData
 * builds.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.activity.PickCropActivity;
import ir.nortatix.ideativity.controller.ui.adapter.FavoriteFieldsTagAdapter;
import ir.nortatix.ideativity.controller.ui.adapter.ProfileAvatarAdapter;
import ir.nortatix.ideativity.controller.ui.adapter.SkillsTagAdapter;
import ir.nortatix.ideativity.controller.ui.adapter.UserSimpleInfoAdapter;
import ir.nortatix.ideativity.controller.ui.component.customGlide.GlideApp;
import ir.nortatix.ideativity.controller.ui.component.dialog.LoadingDialog;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIGetEditProfileDataResponse;
import ir.nortatix.ideativity.model.apiObject.APIPutEditProfileResponse;
import ir.nortatix.ideativity.model.baseObject.CategoryObj;
import ir.nortatix.ideativity.model.baseObject.EditProfileObj;
import ir.nortatix.ideativity.model.baseObject.GenderObj;
import ir.nortatix.ideativity.model.baseObject.GradeObj;
import ir.nortatix.ideativity.model.baseObject.MemberProfileImageObj;
import ir.nortatix.ideativity.model.baseObject.SkillObj;
import ir.nortatix.ideativity.model.baseObject.UserSimpleInfoObj;
import ir.nortatix.ideativity.model.dataObject.DataGetEditProfileData;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;
import ir.nortatix.ideativity.utility.constant.AppConstants;
import ir.nortatix.ideativity.utility.constant.ServerConstants;
import ir.nortatix.ideativity.utility.sharedPreference.SharedPreference;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Other code reaches the live fragment through the static editProfileFragment, which onViewCreated
 * assigns.
 */
public class EditProfileFragment extends Fragment {

    @BindView(R.id.buttonDeleteBanner)
    ImageView buttonDeleteBanner;
    @BindView(R.id.buttonEditBanner)
    ImageView buttonEditBanner;
    @BindView(R.id.imageBanner)
    RoundedImageView imageBanner;
    @BindView(R.id.buttonAddSkill)
    ConstraintLayout buttonAddSkill;
    @BindView(R.id.buttonAddFavorite)
    ConstraintLayout buttonAddFavorite;
    @BindView(R.id.layoutAvatarImage)
    ConstraintLayout layoutAvatarImage;
    @BindView(R.id.buttonSetPersonalInformation)
    MaterialRippleLayout buttonSetPersonalInformation;
    @BindView(R.id.recyclerAvatarImages)
    RecyclerView recyclerAvatarImages;
    @BindView(R.id.layoutBio)
    LinearLayout layoutBio;
    @BindView(R.id.textBio)
    TextView textBio;
    @BindView(R.id.textUsername)
    TextView textUsername;
    @BindView(R.id.layoutButtonBanner)
    ConstraintLayout layoutButtonBanner;
    @BindView(R.id.layoutBannerImage)
    ConstraintLayout layoutBannerImage;
    @BindView(R.id.layoutButtonEditBanner)
    ConstraintLayout layoutButtonEditBanner;
    @BindView(R.id.layoutButtonDeleteBanner)
    ConstraintLayout layoutButtonDeleteBanner;
    @BindView(R.id.buttonBannerImage)
    MaterialRippleLayout buttonBannerImage;
    @BindView(R.id.textTitleSkills)
    TextView textTitleSkills;
    @BindView(R.id.buttonShowSkills)
    ImageView buttonShowSkills;
    @BindView(R.id.textAvatarImagePrice)
    TextView textAvatarImagePrice;
    @BindView(R.id.layoutAvatarImagePrice)
    LinearLayout layoutAvatarImagePrice;
    @BindView(R.id.layoutEmptyViewPersonalInformation)
    ConstraintLayout layoutEmptyViewPersonalInformation;
    @BindView(R.id.layoutPersonalInformation)
    ConstraintLayout layoutPersonalInformation;
    @BindView(R.id.buttonTextEditPersonalInformation)
    TextView buttonTextEditPersonalInformation;
    @BindView(R.id.layoutSkills)
    ConstraintLayout layoutSkills;
    @BindView(R.id.recyclerSkills)
    RecyclerView recyclerSkills;
    @BindView(R.id.layoutFavorites)
    ConstraintLayout layoutFavorites;
    @BindView(R.id.buttonShowFavoriteFields)
    ImageView buttonShowFavoriteFields;
    @BindView(R.id.recyclerFavorites)
    RecyclerView recyclerFavorites;
    @BindView(R.id.scrollViewEditProfile)
    ScrollView scrollViewEditProfile;
    @BindView(R.id.imageConnectionError)
    ImageView imageConnectionError;
    @BindView(R.id.layoutConnectionError)
    ConstraintLayout layoutConnectionError;
    @BindView(R.id.imageDapitSkills)
    ImageView imageDapitSkills;
    @BindView(R.id.layoutSkillsPrice)
    LinearLayout layoutSkillsPrice;
    @BindView(R.id.textSkillsPrice)
    TextView textSkillsPrice;
    @BindView(R.id.imageDapitBanner)
    ImageView imageDapitBanner;
    @BindView(R.id.layoutBannerImagePrice)
    LinearLayout layoutBannerImagePrice;
    @BindView(R.id.textBannerImagePrice)
    TextView textBannerImagePrice;
    @BindView(R.id.imageDapitAvatar)
    ImageView imageDapitAvatar;
    @BindView(R.id.imageDapitPersonalInformation)
    ImageView imageDapitPersonalInformation;
    @BindView(R.id.textPersonalInformationPrice)
    TextView textPersonalInformationPrice;
    @BindView(R.id.layoutPersonalInformationPrice)
    LinearLayout layoutPersonalInformationPrice;
    @BindView(R.id.recyclerPersonalInformation)
    RecyclerView recyclerPersonalInformation;
    @BindView(R.id.layoutTitleSkills)
    LinearLayout layoutTitleSkills;
    @BindView(R.id.buttonTextToolbar)
    LinearLayout buttonTextToolbar;
    @BindView(R.id.buttonBackToolbar)
    MaterialRippleLayout buttonBackToolbar;
    @BindView(R.id.layoutTextTitle)
    LinearLayout layoutTextTitle;
    @BindView(R.id.textButtonRightToolbar)
    TextView textButtonRightToolbar;
    @BindView(R.id.textTitleToolbar)
    TextView textTitleToolbar;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * One dialog instance is reused for both loading and saving. isShow is checked before each
     * showDialog call, so a request that starts while the dialog is already open does not open it
     * again.
     */
    LoadingDialog loadingDialog = new LoadingDialog();
    /**
     * Shared by every click handler. Each handler passes it to checkLastClickTimeStatus and, when
     * the click is accepted, stores SystemClock.elapsedRealtime() here. One accepted tap on any
     * button therefore also blocks taps on the other buttons until AppUtility's check lets clicks
     * through again.
     */
    long myLastClickTime = 0;
    /**
     * Static handle to the last instance whose view was created. It is assigned in onViewCreated
     * and returned by instance(), so it is null until such a view exists.
     */
    public static EditProfileFragment editProfileFragment;
    ProfileAvatarAdapter profileAvatarAdapter;
    UserSimpleInfoAdapter userSimpleInfoAdapter;
    SkillsTagAdapter skillsTagAdapter;
    FavoriteFieldsTagAdapter favoriteFieldsTagAdapter;
    /**
     * Profile model from the server. setBaseData assigns it and the handlers below change it in
     * place. When it is already set as the view is created again, prepareView renders it instead
     * of fetching, so unsaved edits held in it survive.
     */
    public DataGetEditProfileData data;
    /**
     * Built fresh on every putEditProfile call from the current contents of data and the tag
     * adapters.
     */
    EditProfileObj editProfileObj;
    /**
     * Server ids of existing avatars the user deleted. onImageDeleted adds each id at most once,
     * and putEditProfile sends the list as it stands.
     */
    List<Integer> removedAvatarImageIds = new ArrayList<>();
    /**
     * Multipart parts for newly picked avatar files. putEditProfile clears this list and refills
     * it from uploadedAvatarImages on every call.
     */
    List<MultipartBody.Part> avatarImageParts = new ArrayList<>();
    /**
     * Avatars picked on this screen that are not yet on the server. onActivityResult also adds
     * each of these objects to profileAvatarAdapter, and onImageDeleted takes them out of this
     * list with List.remove.
     */
    List<MemberProfileImageObj> uploadedAvatarImages = new ArrayList<>();
    /**
     * File part for a newly picked banner. Null means there is no new banner to upload; it is also
     * the state after a delete or after a failed file-name encoding.
     */
    MultipartBody.Part bannerImagePart;
    /**
     * Position of the main avatar among the real avatar items, which is its adapter position minus
     * the upload slot. Because it is a field, it keeps the value from the previous save when no
     * item is marked main; before the first match it is null.
     */
    Integer mainAvatarImageIndex;

    /**
     * onActivityResult uses these codes to tell an avatar pick from a banner pick; the two values
     * only need to differ.
     */
    private static final int PICK_AND_CROP_AVATAR_REQUEST_CODE = 986;
    private static final int PICK_AND_CROP_HEADER_REQUEST_CODE = 515;

    /**
     * Returns the static editProfileFragment rather than creating anything; newInstance is the
     * factory.
     */
    public static EditProfileFragment instance() {
        return editProfileFragment;
    }

    private String mParam1;
    private String mParam2;

    public EditProfileFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment EditProfileFragment.
     */
    public static EditProfileFragment newInstance(String param1, String param2) {
        EditProfileFragment fragment = new EditProfileFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when none were attached, and both parameter fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_edit_profile, container, false);

        // Binds every @BindView field to the inflated view. This must come before prepareToolbar
        // and prepareView in onViewCreated, because both use those fields.
        ButterKnife.bind(this, view);

        return view;
    }

    /**
     * Shows the back button and title and labels the right toolbar button with R.string.set.
     * setBaseData makes the save button visible once the data is on screen.
     */
    private void prepareToolbar(){
        initializeToolbar();

        //set up UI
        buttonBackToolbar.setVisibility(View.VISIBLE);
        layoutTextTitle.setVisibility(View.VISIBLE);

        textButtonRightToolbar.setText(R.string.set);
        textTitleToolbar.setText(R.string.edit_profile);
    }

    /**
     * Sizes the banner area from the screen width, then renders data, fetching it first when none
     * is held yet.
     */
    private void prepareView(){
        initializeView();

        //set up UI
        int width = (int) ((MyApplication.getInstance().getScreenWidth() - (getContext().getResources().getDimension(R.dimen.size_8_dp) * 2)));
        // The banner width is the screen width minus two size_8_dp margins, and the height follows
        // AppConstants.HEADER_RATIO. Each square edit or delete button is height / 2.8, cast to
        // int. For example, a banner 300 px tall gives 107 px buttons (107.14 truncated).
        int height = (int) (width / AppConstants.HEADER_RATIO);
        int buttonHeight = (int) (height / 2.8);
        layoutButtonBanner.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
        buttonDeleteBanner.setLayoutParams(new ConstraintLayout.LayoutParams(buttonHeight, buttonHeight));
        buttonEditBanner.setLayoutParams(new ConstraintLayout.LayoutParams(buttonHeight, buttonHeight));

        //get base data
        if (data == null){
            // Fetches only when no model is held; the response handler passes the result to
            // setBaseData.
            getBaseData();
        } else {
            // Runs when the view is created again while this instance still holds data. The held
            // model, with any edits made to it, is rendered without a request.
            setBaseData(data);
        }
    }

    /**
     * Both toolbar buttons share the debounce through myLastClickTime. Back delegates to
     * MainActivity.onBackPressed, and the right text button starts the save.
     */
    private void initializeToolbar(){
        buttonBackToolbar.setOnClickListener(v -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)){
                return;
            }

            myLastClickTime = SystemClock.elapsedRealtime();

            MainActivity.instance().onBackPressed();
        });

        buttonTextToolbar.setOnClickListener(v -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)){
                return;
            }

            myLastClickTime = SystemClock.elapsedRealtime();

            putEditProfile();
        });
    }

    /**
     * Wires the section buttons. Every handler reads data, so these clicks rely on setBaseData
     * having already run.
     */
    private void initializeView(){
        buttonBannerImage.setOnClickListener(v -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)){
                return;
            }

            myLastClickTime = SystemClock.elapsedRealtime();

            // Tapping the banner area opens the picker only when there is no banner URL; while a
            // URL is present, the edit button replaces the banner instead. A fresh local pick also
            // leaves the URL null, so the area stays tappable afterwards.
            if (data.getMemberData().getBannerImageUrl() == null) {

                if (data.getMemberBannerImageFileMaxSize() != null){
                    // The server's banner size limit is written to the shared static before the
                    // picker starts. When the server sends no limit, whatever value was last
                    // written stays in place.
                    ServerConstants.MAX_SIZE_IMAGE = data.getMemberBannerImageFileMaxSize();
                }

                Intent intent = new Intent(MainActivity.instance(), PickCropActivity.class);
                // The PROFILE_HEADER_PICKER fileType extra, together with the header request code,
                // routes the result to the banner branch of onActivityResult.
                intent.putExtra("fileType", AppConstants.CropperType.PROFILE_HEADER_PICKER);
                startActivityForResult(intent, PICK_AND_CROP_HEADER_REQUEST_CODE);
            }
        });

        buttonDeleteBanner.setOnClickListener(v -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)){
                return;
            }

            myLastClickTime = SystemClock.elapsedRealtime();

            // The shown image, the URLs and any pending banner part are cleared here; the change
            // is sent with the next save.
            imageBanner.setImageBitmap(null);
            layoutButtonEditBanner.setVisibility(View.GONE);
            layoutButtonDeleteBanner.setVisibility(View.GONE);

            data.getMemberData().setBannerImageUrl(null);
            data.getMemberData().setBannerImageThumbUrl(null);
            bannerImagePart = null;
        });

        // The edit button opens the picker whatever the current banner URL is, with the same
        // size-limit step as the banner area.
        buttonEditBanner.setOnClickListener(v -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)){
                return;
            }

            myLastClickTime = SystemClock.elapsedRealtime();

            if (data.getMemberBannerImageFileMaxSize() != null){
                ServerConstants.MAX_SIZE_IMAGE = data.getMemberBannerImageFileMaxSize();
            }

            Intent intent = new Intent(MainActivity.instance(), PickCropActivity.class);
            intent.putExtra("fileType", AppConstants.CropperType.PROFILE_HEADER_PICKER);
            startActivityForResult(intent, PICK_AND_CROP_HEADER_REQUEST_CODE);
        });

        buttonShowFavoriteFields.setOnClickListener(v -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)){
                return;
            }else {
                myLastClickTime = SystemClock.elapsedRealtime();
                // Flips the favorites visibility flag in data's privacy object and swaps the icon
                // to match the new state. The flag reaches the server only through
                // setProfilePrivacy on the next save.
                data.getMemberData().getProfilePrivacy().setFavouriteCategories(!data.getMemberData().getProfilePrivacy().getFavouriteCategories());

                if (data.getMemberData().getProfilePrivacy().getFavouriteCategories()){
                    buttonShowFavoriteFields.setImageResource(R.drawable.ic_show_personal_information);
                }else{
                    buttonShowFavoriteFields.setImageResource(R.drawable.ic_hide_personal_information);
                }
            }
        });

        buttonShowSkills.setOnClickListener(v -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)){
                return;
            }else {
                myLastClickTime = SystemClock.elapsedRealtime();
                // The same toggle for skills visibility. The privacy section of setBaseData draws
                // the same two icons from the stored flag.
                data.getMemberData().getProfilePrivacy().setSkills(!data.getMemberData().getProfilePrivacy().getSkills());

                if (data.getMemberData().getProfilePrivacy().getSkills()){
                    buttonShowSkills.setImageResource(R.drawable.ic_show_personal_information);
                }else{
                    buttonShowSkills.setImageResource(R.drawable.ic_hide_personal_information);
                }
            }
        });

        buttonAddFavorite.setOnClickListener(v -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)){
                return;
            }

            myLastClickTime = SystemClock.elapsedRealtime();

            List<CategoryObj> selectedFavoriteFields = data.getMemberData().getFavoriteFields();
            // The list is copied into an ArrayList because Bundle.putSerializable needs a
            // Serializable type. The copy is shallow, so the CategoryObj elements are the same
            // objects held in data.
            ArrayList<CategoryObj> favoriteFieldsCopy = new ArrayList<>(selectedFavoriteFields.size());
            favoriteFieldsCopy.addAll(selectedFavoriteFields);

            Bundle bundle = new Bundle();
            bundle.putSerializable("SelectedFavoriteFields", favoriteFieldsCopy);
            bundle.putBoolean("IsEditProfileMode", true);
            MainActivity.instance().mainNav.getNavController().navigate(R.id.editProfileToEditFavoriteFieldAction, bundle);
        });

        buttonAddSkill.setOnClickListener(v -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)){
                return;
            }

            myLastClickTime = SystemClock.elapsedRealtime();

            List<SkillObj> selectedSkills = data.getMemberData().getSkills();
            // The same shallow copy as for favorites, so the selected SkillObj list can go into
            // the Bundle as a Serializable ArrayList.
            ArrayList<SkillObj> skillsCopy = new ArrayList<>(selectedSkills.size());
            skillsCopy.addAll(selectedSkills);

            Bundle bundle = new Bundle();
            bundle.putSerializable("SelectedSkills", skillsCopy);
            MainActivity.instance().mainNav.getNavController().navigate(R.id.editProfileToEditSkillsAction, bundle);
        });

        // The empty-state button and the edit text link open the same personal information screen;
        // setBaseData decides which of the two is visible.
        buttonSetPersonalInformation.setOnClickListener(v -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)){
                return;
            }

            myLastClickTime = SystemClock.elapsedRealtime();
            MainActivity.instance().mainNav.getNavController().navigate(R.id.editProfileToEditPersonalInformationAction);
        });

        buttonTextEditPersonalInformation.setOnClickListener(v -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)){
                return;
            }

            myLastClickTime = SystemClock.elapsedRealtime();
            MainActivity.instance().mainNav.getNavController().navigate(R.id.editProfileToEditPersonalInformationAction);
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //set up Fragment
        editProfileFragment = this;

        //set up MainActivity
        MainActivity.instance().dismissBottomNavigation();

        //set up views
        prepareToolbar();
        // Runs after the static handle is set and the bottom navigation is dismissed, so
        // instance() already returns this fragment during any load that prepareView starts.
        prepareView();
    }

    /**
     * Shows the loading dialog, hides both the content and the error view, and runs the request on
     * the io scheduler with results delivered on the main thread. A response goes to setBaseData.
     * A failure shows the connection error view and lets ErrorUtility offer a retry that calls
     * this method again.
     */
    public void getBaseData(){
        if (!loadingDialog.isShow()) {
            loadingDialog.showDialog(getContext());
        }

        // Hiding both layouts leaves only the dialog on screen; afterwards setBaseData or onError
        // brings back exactly one of them.
        scrollViewEditProfile.setVisibility(View.GONE);
        layoutConnectionError.setVisibility(View.GONE);

        APIClient.getInstance().getEditProfileData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIGetEditProfileDataResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Get Edit Profile Data subscribed");

                        // The subscription is handed to APIClient through setDisposable instead of
                        // being kept in this fragment.
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(APIGetEditProfileDataResponse apiGetEditProfileDataResponse) {
                        Log.i("ServerRequest", " Get Edit Profile Data responded");

                        // getResult() becomes this.data inside setBaseData, which also dismisses
                        // the loading dialog.
                        setBaseData(apiGetEditProfileDataResponse.getResult());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Get Edit Profile Data error: " + e);

                        // The content layout stays hidden, so after a failure only the connection
                        // error image is visible.
                        loadingDialog.dismissDialog();
                        layoutConnectionError.setVisibility(View.VISIBLE);
                        GlideApp.with(getContext())
                                .load(R.drawable.ic_connection_error)
                                .into(imageConnectionError);

                        // The retry reruns the whole load, including showing the dialog and hiding
                        // the layouts.
                        new ErrorUtility(requireActivity(), e, null, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                getBaseData();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Get Edit Profile Data completed");
                    }
                });
    }

    /**
     * Renders a profile model and makes it the shared data. It first empties the gender and grade
     * tables and refills them from the response; both tables are emptied even when the matching
     * list is null. It then sets the price badges, banner, avatars, personal information, tags and
     * privacy icons, and finally dismisses the dialog and shows the content and save button. It is
     * called from the load response and from prepareView, both on the main thread.
     */
    public void setBaseData(DataGetEditProfileData data){
        //delete all base data
        MyApplication.getInstance().database.genderDao().deleteAll();
        MyApplication.getInstance().database.gradeDao().deleteAll();

        //set Genders and Grades
        if (data.getGenders() != null){
            // Rows are inserted one at a time through the DAOs. The personal information section
            // below looks names up in data's own lists, not in these tables.
            for (int i = 0 ; i < data.getGenders().size() ; i++){
                MyApplication.getInstance().database.genderDao().insert(data.getGenders().get(i));
            }
        }

        if (data.getGrades() != null){
            for (int i = 0 ; i < data.getGrades().size() ; i++){
                MyApplication.getInstance().database.gradeDao().insert(data.getGrades().get(i));
            }
        }

        //set data
        this.data = data;

        //set up data
        // ----------------------------------------- SKILLS -------------------------------------
        if (data.getGetTokenBySetSkills() == null || data.getGetTokenBySetSkills() == 0){
            layoutSkillsPrice.setVisibility(View.GONE);
            imageDapitSkills.setVisibility(View.GONE);
        } else {
            layoutSkillsPrice.setVisibility(View.VISIBLE);
            imageDapitSkills.setVisibility(View.VISIBLE);

            // Price badges follow one rule in all four sections. Null or zero hides the badge; a
            // positive value gets the sum style and a plus sign, and a negative value gets the sub
            // style and is printed as it is. For example, 5 shows "+5" and -3 shows "-3", because
            // String.valueOf already carries the minus sign.
            if (data.getGetTokenBySetSkills() > 0) {
                layoutSkillsPrice.setBackground(getResources().getDrawable(R.drawable.shape_background_sum_dapit));
                textSkillsPrice.setTextColor(getResources().getColor(R.color.textView_sum_dapit));
                textSkillsPrice.setText("+" + data.getGetTokenBySetSkills());
            } else {
                layoutSkillsPrice.setBackground(getResources().getDrawable(R.drawable.shape_background_sub_dapit));
                textSkillsPrice.setTextColor(getResources().getColor(R.color.textView_sub_dapit));
                textSkillsPrice.setText(String.valueOf(data.getGetTokenBySetSkills()));
            }
        }

        // ---------------------------------------- BANNER -------------------------------------
        if (data.getGetTokenBySetBannerImage() == null || data.getGetTokenBySetBannerImage() == 0) {
            layoutBannerImagePrice.setVisibility(View.GONE);
            imageDapitBanner.setVisibility(View.GONE);
        } else {
            layoutBannerImagePrice.setVisibility(View.VISIBLE);
            imageDapitBanner.setVisibility(View.VISIBLE);

            if (data.getGetTokenBySetBannerImage() > 0){
                layoutBannerImagePrice.setBackground(getResources().getDrawable(R.drawable.shape_background_sum_dapit));
                textBannerImagePrice.setTextColor(getResources().getColor(R.color.textView_sum_dapit));
                textBannerImagePrice.setText("+" + data.getGetTokenBySetBannerImage());
            } else {
                layoutBannerImagePrice.setBackground(getResources().getDrawable(R.drawable.shape_background_sub_dapit));
                textBannerImagePrice.setTextColor(getResources().getColor(R.color.textView_sub_dapit));
                textBannerImagePrice.setText(String.valueOf(data.getGetTokenBySetBannerImage()));
            }
        }

        // ---------------------------------------- AVATAR -------------------------------------
        if (data.getGetTokenBySetAvatarImage() == null || data.getGetTokenBySetAvatarImage() == 0){
            layoutAvatarImagePrice.setVisibility(View.GONE);
            imageDapitAvatar.setVisibility(View.GONE);
        } else {
            layoutAvatarImagePrice.setVisibility(View.VISIBLE);
            imageDapitAvatar.setVisibility(View.VISIBLE);

            if (data.getGetTokenBySetAvatarImage() > 0){
                layoutAvatarImagePrice.setBackground(getResources().getDrawable(R.drawable.shape_background_sum_dapit));
                textAvatarImagePrice.setTextColor(getResources().getColor(R.color.textView_sum_dapit));
                textAvatarImagePrice.setText("+" + data.getGetTokenBySetAvatarImage());
            } else {
                layoutAvatarImagePrice.setBackground(getResources().getDrawable(R.drawable.shape_background_sub_dapit));
                textAvatarImagePrice.setTextColor(getResources().getColor(R.color.textView_sub_dapit));
                textAvatarImagePrice.setText(String.valueOf(data.getGetTokenBySetAvatarImage()));
            }
        }

        // ---------------------------------------- BACKGROUND IMAGE -------------------------------------
        if (data.getMemberData().getBannerImageUrl() == null){
            // Without a banner URL the image is cleared and both the edit and delete buttons are
            // hidden, so the banner area's own click is the only way to add one.
            imageBanner.setImageBitmap(null);
            layoutButtonEditBanner.setVisibility(View.GONE);
            layoutButtonDeleteBanner.setVisibility(View.GONE);
        }else {
            layoutButtonEditBanner.setVisibility(View.VISIBLE);
            layoutButtonDeleteBanner.setVisibility(View.VISIBLE);

            RequestOptions options = new RequestOptions();
            // The memory cache is skipped and transformation and animation are off, so the banner
            // is taken from the disk cache or the network as it is. The place_holder_user_header
            // color serves as both the placeholder and the error image.
            options = options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .skipMemoryCache(true)
                    .dontAnimate()
                    .dontTransform()
                    .priority(Priority.IMMEDIATE)
                    .encodeFormat(Bitmap.CompressFormat.PNG)
                    .format(DecodeFormat.DEFAULT)
                    .placeholder(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.place_holder_user_header)))
                    .error(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.place_holder_user_header)));

            GlideApp.with(getContext())
                    .load(data.getMemberData().getBannerImageUrl())
                    .apply(options)
                    .into(imageBanner);
        }

        // ---------------------------------------- UPDATE AVATARS -------------------------------------
        if (profileAvatarAdapter == null){
            // The avatar adapter is created only when none exists. On a later setBaseData call,
            // the existing adapter keeps its unsaved additions, deletions and main flags and is
            // simply reattached to the recycler below; items from the new data are not added to it
            // again.
            profileAvatarAdapter = new ProfileAvatarAdapter(getContext(), new ProfileAvatarAdapter.OnItemClickListener() {
                @Override
                public void onUploadClicked() {

                    // The avatar size limit goes into the same shared static as the banner limit
                    // and overwrites it.
                    if (data.getMemberAvatarImageFileMaxSize() != null){
                        ServerConstants.MAX_SIZE_IMAGE = data.getMemberAvatarImageFileMaxSize();
                    }

                    Intent intent = new Intent(MainActivity.instance(), PickCropActivity.class);
                    intent.putExtra("fileType", AppConstants.CropperType.PROFILE_AVATAR_PICKER);

                    // A null maximum from the server means the picker opens with no count check.
                    if (data.getMemberAvatarImageFileMaxCount() == null) {
                        startActivityForResult(intent, PICK_AND_CROP_AVATAR_REQUEST_CODE);
                    } else {
                        // Adapter position 0 is the upload slot, so getItemCount() - 1 is the
                        // number of avatars. With a maximum of 4 and four avatars shown (count 5),
                        // 4 > 4 fails and the snack bar error appears. With three avatars (count
                        // 4), 4 > 3 holds and the picker opens.
                        if (data.getMemberAvatarImageFileMaxCount() > profileAvatarAdapter.getItemCount() - 1) {
                            startActivityForResult(intent, PICK_AND_CROP_AVATAR_REQUEST_CODE);
                        } else {
                            //show max image count error
                            String error = getResources().getString(R.string.max_file_picker_count_error_step_one)
                                    + " "
                                    + data.getMemberAvatarImageFileMaxCount()
                                    + " "
                                    + getResources().getString(R.string.max_file_picker_count_error_step_two);

                            CustomSnackBar.getInstance().showSnack(requireActivity(), AppConstants.SnackBarTypes.ERROR_TYPE, false, false, null, error, null, new CustomSnackBar.onClickSnackListener() {
                                @Override
                                public void onTryAgain() {

                                }
                            });
                        }
                    }
                }

                @Override
                public void onImageDeleted(MemberProfileImageObj item) {
                    // An avatar with a server id is already stored remotely, so its id is queued
                    // for removal and it leaves data's profile image list. An avatar without an id
                    // is a local pick, so it is dropped from uploadedAvatarImages and will not be
                    // uploaded.
                    if (item.getImageId() != null){
                        // The contains check keeps an id from being queued twice if the same item
                        // is reported again.
                        if (!removedAvatarImageIds.contains(item.getImageId())){
                            removedAvatarImageIds.add(item.getImageId());
                        }

                        data.getMemberData().getProfileImages().remove(item);
                    } else {
                        uploadedAvatarImages.remove(item);
                    }
                }

                @Override
                public void onImagePreview() {
                    // The preview screen reads these static fields. Items are copied from position
                    // 1 on, so the upload slot never appears in the preview and the order matches
                    // the grid.
                    UserAvatarPreviewFragment.isMine = false;

                    //set Avatars array data
                    UserAvatarPreviewFragment.memberProfileImages = new ArrayList<>();

                    for (int i = 1 ; i < profileAvatarAdapter.getItemCount() ; i++){
                        UserAvatarPreviewFragment.memberProfileImages.add(profileAvatarAdapter.getItem(i));
                    }

                    MainActivity.instance().mainNav.getNavController().navigate(R.id.editProfileToUserAvatarPreviewAction);
                }
            });

            // This empty object at position 0 is the upload slot. The count check, the preview
            // copy and the main-avatar index all skip it or subtract it.
            profileAvatarAdapter.add(new MemberProfileImageObj());

            if (data.getMemberData().getProfileImages() != null && data.getMemberData().getProfileImages().size() > 0){
                // Server avatars follow the slot in the order received; onActivityResult appends
                // newly picked ones after them.
                profileAvatarAdapter.addAll(data.getMemberData().getProfileImages());
            }
        }

        // Three columns with vertical scrolling switched off, so the grid itself never scrolls
        // vertically.
        recyclerAvatarImages.setLayoutManager(new GridLayoutManager(MyApplication.getInstance().getAppContext(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerAvatarImages.setAdapter(profileAvatarAdapter);

        // ---------------------------------------- UPDATE PERSONAL INFORMATION -------------------------------------
        if (data.getGetTokenBySetPersonalInformation() == null || data.getGetTokenBySetPersonalInformation() == 0){
            layoutPersonalInformationPrice.setVisibility(View.GONE);
            imageDapitPersonalInformation.setVisibility(View.GONE);
        } else {
            layoutPersonalInformationPrice.setVisibility(View.VISIBLE);
            imageDapitPersonalInformation.setVisibility(View.VISIBLE);

            if (data.getGetTokenBySetPersonalInformation() > 0){
                layoutPersonalInformationPrice.setBackground(getResources().getDrawable(R.drawable.shape_background_sum_dapit));
                textPersonalInformationPrice.setTextColor(getResources().getColor(R.color.textView_sum_dapit));
                textPersonalInformationPrice.setText("+" + data.getGetTokenBySetPersonalInformation());
            } else {
                layoutPersonalInformationPrice.setBackground(getResources().getDrawable(R.drawable.shape_background_sub_dapit));
                textPersonalInformationPrice.setTextColor(getResources().getColor(R.color.textView_sub_dapit));
                textPersonalInformationPrice.setText(String.valueOf(data.getGetTokenBySetPersonalInformation()));
            }
        }

        // The empty state shows only when bio, email, grade and job are all null. Name, mobile,
        // gender, location and birth date alone do not count, and empty strings count as set.
        if (data.getMemberData().getBio() == null && data.getMemberData().getEmail() == null && data.getMemberData().getGradeId() == null && data.getMemberData().getJob() == null){
            layoutEmptyViewPersonalInformation.setVisibility(View.VISIBLE);
            buttonTextEditPersonalInformation.setVisibility(View.GONE);
            layoutPersonalInformation.setVisibility(View.GONE);
        } else {
            layoutEmptyViewPersonalInformation.setVisibility(View.GONE);
            buttonTextEditPersonalInformation.setVisibility(View.VISIBLE);
            layoutPersonalInformation.setVisibility(View.VISIBLE);

            // Bio and name appear only when they are non-null and non-empty. The row adapter below
            // is created anew on every call.
            if (data.getMemberData().getBio() != null && data.getMemberData().getBio().length() > 0){
                textBio.setVisibility(View.VISIBLE);
                textBio.setText(data.getMemberData().getBio());
            } else {
                textBio.setVisibility(View.GONE);
            }

            if (data.getMemberData().getName() != null && data.getMemberData().getName().length() > 0){
                textUsername.setVisibility(View.VISIBLE);
                textUsername.setText(data.getMemberData().getName());
            } else {
                textUsername.setVisibility(View.GONE);
            }

            userSimpleInfoAdapter = new UserSimpleInfoAdapter(getContext());
            recyclerPersonalInformation.setLayoutManager(new GridLayoutManager(MyApplication.getInstance().getAppContext(), 2) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            recyclerPersonalInformation.setAdapter(userSimpleInfoAdapter);
            // The mobile number is always the first row, even when it is null.
            userSimpleInfoAdapter.add(new UserSimpleInfoObj(getResources().getString(R.string.phone), data.getMemberData().getMobile()));

            if (data.getMemberData().getEmail() != null && data.getMemberData().getEmail().length() > 0){
                userSimpleInfoAdapter.add(new UserSimpleInfoObj(getResources().getString(R.string.email), data.getMemberData().getEmail()));
            }

            if (data.getMemberData().getGenderId() != null) {
                String genderName = null;
                // The loop keeps the last matching gender; when nothing matches, the row is added
                // with a null name. The grade lookup below works the same way.
                for (int i = 0 ; i < data.getGenders().size() ; i++){
                    if (data.getGenders().get(i).getId() == data.getMemberData().getGenderId()){
                        genderName = data.getGenders().get(i).getGender();
                    }
                }
                userSimpleInfoAdapter.add(new UserSimpleInfoObj(getResources().getString(R.string.gender), genderName));
            }

            if (data.getMemberData().getCountryId() != null){
                // The location reads "Country , Province , City", with each name looked up by id
                // in the local database. The province and the city are each appended only when
                // their id is set.
                String location = MyApplication.getInstance().database.countryDao().getCountryWithID(data.getMemberData().getCountryId()).getCountryTitle();

                if (data.getMemberData().getProvinceId() != null){
                    location += " , " + MyApplication.getInstance().database.provinceDao().getProvinceById(data.getMemberData().getProvinceId()).getProvinceName();
                }

                if (data.getMemberData().getCityId() != null){
                    location += " , " + MyApplication.getInstance().database.cityDao().getCityById(data.getMemberData().getCityId()).getCityTitle();
                }

                userSimpleInfoAdapter.add(new UserSimpleInfoObj(getResources().getString(R.string.location), location));
            }

            if (data.getMemberData().getBirthDate() != null){
                userSimpleInfoAdapter.add(new UserSimpleInfoObj(getResources().getString(R.string.birthdate), AppUtility.getInstance().getJalaliDateTimeBasedOnLocalTimeZone(data.getMemberData().getBirthDate(), false, true)));
            }

            if (data.getMemberData().getGradeId() != null) {
                String gradeName = null;
                for (int i = 0 ; i < data.getGrades().size() ; i++){
                    if (data.getGrades().get(i).getGradeId() == data.getMemberData().getGradeId()){
                        gradeName = data.getGrades().get(i).getGradeTitle();
                    }
                }
                userSimpleInfoAdapter.add(new UserSimpleInfoObj(getResources().getString(R.string.level_of_education), gradeName));
            }

            if (data.getMemberData().getJob() != null && data.getMemberData().getJob().length() > 0){
                userSimpleInfoAdapter.add(new UserSimpleInfoObj(getResources().getString(R.string.job), data.getMemberData().getJob()));
            }
        }

        // Each recycler gets its own wrapping flexbox manager, so tags flow onto new lines; a
        // RecyclerView layout manager cannot be attached to two recyclers at once.
        FlexboxLayoutManager favoritesLayoutManager = new FlexboxLayoutManager(getContext());
        favoritesLayoutManager.setFlexWrap(FlexWrap.WRAP);

        FlexboxLayoutManager skillsLayoutManager = new FlexboxLayoutManager(getContext());
        skillsLayoutManager.setFlexWrap(FlexWrap.WRAP);

        recyclerFavorites.setLayoutManager(favoritesLayoutManager);
        recyclerSkills.setLayoutManager(skillsLayoutManager);

        // Unlike the avatar adapter, both tag adapters are rebuilt from data on every call, so
        // changes made to data's lists show up here. The save later reads these adapters'
        // contents, not data's lists.
        skillsTagAdapter = new SkillsTagAdapter(MyApplication.getInstance().getAppContext(), true, new SkillsTagAdapter.OnItemClickListener() {
            @Override
            public void onSkillDeleted(SkillObj item) {

                // A deleted skill is matched by id using equals, and only the first matching entry
                // is removed from data's list.
                for (int i = 0 ; i < data.getMemberData().getSkills().size() ; i++){
                    if (item.getSkillId().equals(data.getMemberData().getSkills().get(i).getSkillId())){
                        data.getMemberData().getSkills().remove(i);
                        return;
                    }
                }
            }
        });

        // Besides the listener, the favorites adapter receives this fragment and the server's
        // minimum favorite count. A deletion removes the first entry in data with the same
        // category id.
        favoriteFieldsTagAdapter = new FavoriteFieldsTagAdapter(MyApplication.getInstance().getAppContext(), this, data.getMinFavoriteCategory(), true, new FavoriteFieldsTagAdapter.OnItemClickListener() {
            @Override
            public void onFavoriteFieldDeleted(CategoryObj item) {
                for (int i = 0 ; i < data.getMemberData().getFavoriteFields().size() ; i++){
                    if (item.getCategoryId().equals(data.getMemberData().getFavoriteFields().get(i).getCategoryId())){
                        data.getMemberData().getFavoriteFields().remove(i);
                        return;
                    }
                }
            }
        });

        recyclerSkills.setAdapter(skillsTagAdapter);
        recyclerFavorites.setAdapter(favoriteFieldsTagAdapter);

        // Tags are added only for non-empty lists; a null list leaves the adapter empty.
        if (data.getMemberData().getSkills() != null && data.getMemberData().getSkills().size() > 0){
            skillsTagAdapter.addAll(data.getMemberData().getSkills());
        }

        if (data.getMemberData().getFavoriteFields() != null && data.getMemberData().getFavoriteFields().size() > 0){
            favoriteFieldsTagAdapter.addAll(data.getMemberData().getFavoriteFields());
        }

        //set privacy
        if (data.getMemberData().getProfilePrivacy().getSkills()){
            // Privacy icons are drawn here from the stored flags; the toggle handlers in
            // initializeView redraw them after each change.
            buttonShowSkills.setImageResource(R.drawable.ic_show_personal_information);
        }else{
            buttonShowSkills.setImageResource(R.drawable.ic_hide_personal_information);
        }

        if (data.getMemberData().getProfilePrivacy().getFavouriteCategories()){
            buttonShowFavoriteFields.setImageResource(R.drawable.ic_show_personal_information);
        }else{
            buttonShowFavoriteFields.setImageResource(R.drawable.ic_hide_personal_information);
        }

        // The dialog is dismissed and the content and save button are shown only at this point, so
        // a save cannot start before data and the adapters exist.
        loadingDialog.dismissDialog();
        layoutConnectionError.setVisibility(View.GONE);
        scrollViewEditProfile.setVisibility(View.VISIBLE);
        buttonTextToolbar.setVisibility(View.VISIBLE);
    }

    /**
     * Sends the whole edited profile in one request. It copies data's member fields into a new
     * EditProfileObj, takes skills and categories from the tag adapters, rebuilds the avatar file
     * parts and finds the main avatar index. These go to APIClient together with the banner part
     * and the removed ids. On success it updates stored user info and leaves the screen; on
     * failure ErrorUtility may call this method again.
     */
    public void putEditProfile(){
        if (!loadingDialog.isShow()) {
            loadingDialog.showDialog(getContext());
        }

        //set up data
        editProfileObj = new EditProfileObj();
        // The banner URL fields are copied as held. After a delete or a new pick both are null,
        // and any new banner file travels in bannerImagePart instead.
        editProfileObj.setProfileImages(data.getMemberData().getProfileImages());
        editProfileObj.setBannerImageUrl(data.getMemberData().getBannerImageUrl());
        editProfileObj.setBannerImageThumbUrl(data.getMemberData().getBannerImageThumbUrl());
        editProfileObj.setName(data.getMemberData().getName());
        editProfileObj.setPhoneCodeCountryId(data.getMemberData().getPhoneCodeCountryId());
        editProfileObj.setMobile(data.getMemberData().getMobile());
        editProfileObj.setEmail(data.getMemberData().getEmail());
        editProfileObj.setCountryId(data.getMemberData().getCountryId());
        editProfileObj.setCityId(data.getMemberData().getCityId());
        editProfileObj.setProvinceId(data.getMemberData().getProvinceId());
        editProfileObj.setGradeId(data.getMemberData().getGradeId());
        editProfileObj.setGenderId(data.getMemberData().getGenderId());
        editProfileObj.setBirthDate(data.getMemberData().getBirthDate());
        editProfileObj.setBio(data.getMemberData().getBio());
        editProfileObj.setJob(data.getMemberData().getJob());
        editProfileObj.setProfilePrivacy(data.getMemberData().getProfilePrivacy());
        // Because skills and categories come from the adapters, the adapters' contents decide what
        // is saved, not data's lists.
        editProfileObj.setSkills(skillsTagAdapter.getAll());
        editProfileObj.setCategories(favoriteFieldsTagAdapter.getAll());

        //set up avatars (rebuilt on every attempt so a retry does not send them twice)
        avatarImageParts.clear();
        for (int i = 0 ; i < uploadedAvatarImages.size() ; i++){
            // Only local picks without an image id become parts; onActivityResult stored each file
            // path in imageMainUrl.
            if (uploadedAvatarImages.get(i).getImageId() == null){
                File file = new File(uploadedAvatarImages.get(i).getImageMainUrl());
                // The content type comes from AppUtility by file path. Every part uses the
                // AvatarImages form name and the trimmed file name URL-encoded as UTF-8, which the
                // JDK always supports, so the catch does not run in practice.
                RequestBody requestFile = RequestBody.create(MediaType.parse(AppUtility.getFileContentType(file.getAbsolutePath())), file);
                try {
                    avatarImageParts.add(MultipartBody.Part.createFormData("AvatarImages", URLEncoder.encode(file.getName().trim(), "utf-8"), requestFile));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }

        // the first adapter item is the upload button, so the index is shifted by one
        for (int i = 0 ; i < profileAvatarAdapter.getItemCount() ; i++){
            if (profileAvatarAdapter.getItem(i) != null && profileAvatarAdapter.getItem(i).getMainAvatar() != null && profileAvatarAdapter.getItem(i).getMainAvatar()){
                // For example, with the upload slot at 0 and the main avatar at adapter position
                // 2, the index sent is 1. If several items are marked main, the last one wins.
                mainAvatarImageIndex = i - 1;
            }
        }

        //put
        APIClient.getInstance().putEditProfile(editProfileObj, bannerImagePart, avatarImageParts, removedAvatarImageIds, mainAvatarImageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIPutEditProfileResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Put Edit Profile subscribed");

                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(APIPutEditProfileResponse apiPutEditProfileResponse) {
                        Log.i("ServerRequest", " Put Edit Profile responded");

                        loadingDialog.dismissDialog();

                        //update full name
                        SharedPreference.getInstance().setUpFullName(MyApplication.getInstance().getApplicationContext(), data.getMemberData().getName());
                        // The new token count from the response replaces the shared
                        // ServerConstants value.
                        ServerConstants.MEMBER_DAPIT_COUNT = apiPutEditProfileResponse.getResult().getYourNewDapitCount();

                        //update user image
                        for (int i = 0 ; i < profileAvatarAdapter.getItemCount() ; i++){
                            // The main avatar's thumbnail URL is written to preferences from the
                            // adapter item, not from the response; for a local pick this is the
                            // file path set in onActivityResult.
                            if (profileAvatarAdapter.getItem(i) != null && profileAvatarAdapter.getItem(i).getMainAvatar() != null && profileAvatarAdapter.getItem(i).getMainAvatar()) {
                                SharedPreference.getInstance().setUpUserProfileImageUrl(MyApplication.getInstance().getApplicationContext(), profileAvatarAdapter.getItem(i).getImageThumbUrl());
                            }
                        }

                        // A count of 1 means only the upload slot is left, so the stored profile
                        // image URL is replaced with an empty string.
                        if (profileAvatarAdapter.getItemCount() == 1){
                            SharedPreference.getInstance().setUpUserProfileImageUrl(MyApplication.getInstance().getApplicationContext(), "");
                        }

                        // setUserInfo is called only after the name and image URL have been
                        // written to preferences. The success snack then shows the server's
                        // message, and onBackPressed leaves this screen.
                        MainActivity.instance().setUserInfo();

                        //show success message
                        CustomSnackBar.getInstance().showSnack(MainActivity.instance(), AppConstants.SnackBarTypes.SUCCESS_TYPE, false, false, MainActivity.instance().layoutBottomNavigation, apiPutEditProfileResponse.getMessage(), null, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {

                            }
                        });

                        //back to previous fragment
                        MainActivity.instance().onBackPressed();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Put Edit Profile error: " + e);

                        loadingDialog.dismissDialog();

                        // The dialog is already dismissed at this point; a retry runs the full
                        // save again from the current data and adapters.
                        new ErrorUtility(requireActivity(), e, null, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                putEditProfile();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Put Edit Profile completed");
                    }
                });
    }

    /**
     * Handles both picker results; any result other than RESULT_OK leaves all state unchanged. The
     * data parameter is the result Intent and shadows the field, which is why the profile is
     * reached through this.data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PICK_AND_CROP_HEADER_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                //get real file
                File file = new File(data.getStringExtra("FilePath"));
                // The cropped file is decoded at full size only for the on-screen preview; the
                // upload uses the file itself.
                Bitmap myBitmap = BitmapFactory.decodeFile(file.getPath());

                //set up data
                this.data.getMemberData().setBannerImageUrl(null);
                // Both URLs are cleared, so the save carries no old banner URL, only the new file
                // part.
                this.data.getMemberData().setBannerImageThumbUrl(null);

                //set up UI
                layoutButtonEditBanner.setVisibility(View.VISIBLE);
                // Edit and delete become available for the local banner, just as for a loaded one.
                layoutButtonDeleteBanner.setVisibility(View.VISIBLE);

                imageBanner.setImageBitmap(myBitmap);

                //prepare file part for upload
                RequestBody requestFile = RequestBody.create(MediaType.parse(AppUtility.getFileContentType(file.getAbsolutePath())), file);
                // Any earlier banner part is dropped first, so only the latest pick is sent; if
                // encoding fails, the part stays null.
                bannerImagePart = null;
                try {
                    bannerImagePart = MultipartBody.Part.createFormData("BannerImage", URLEncoder.encode(file.getName().trim(), "utf-8"), requestFile);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == PICK_AND_CROP_AVATAR_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                //get real file
                File file = new File(data.getStringExtra("FilePath"));

                //set up data and UI
                for (int i = 0 ; i < profileAvatarAdapter.getItemCount() ; i++){
                    // Every existing item, including the upload slot, loses its main flag, so the
                    // new pick becomes the only main avatar.
                    profileAvatarAdapter.getItem(i).setMainAvatar(false);
                }

                MemberProfileImageObj avatarImageObj = new MemberProfileImageObj();
                avatarImageObj.setImageMainUrl(file.getPath());
                // The local path serves as both the main and the thumbnail URL until the save;
                // putEditProfile uploads from imageMainUrl.
                avatarImageObj.setImageThumbUrl(file.getPath());
                avatarImageObj.setMainAvatar(true);
                profileAvatarAdapter.add(avatarImageObj);
                // The same object goes into both the adapter and the pending list, so deleting it
                // from the grid also keeps it out of the upload.
                uploadedAvatarImages.add(avatarImageObj);
            }
        }
    }
}

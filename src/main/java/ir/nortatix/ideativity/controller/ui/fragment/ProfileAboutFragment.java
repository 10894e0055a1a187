/*
 * Shows the "about" section of one member's profile: name, bio, a two-column grid of label/value
 * details, and wrapping tag lists of skills and favorite categories. onCreate restores the
 * username from the arguments, onCreateView inflates and binds the views, and onViewCreated calls
 * initializeView. That method either requests the profile through APIClient, with the work on the
 * io scheduler and results on the main thread, or redisplays the profile cached in
 * dataGetMemberProfile. setProfileAboutData caches the data and chooses between an empty state and
 * the filled sections. It then replaces the shimmer placeholder with the content.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.adapter.FavoriteFieldsTagAdapter;
import ir.nortatix.ideativity.controller.ui.adapter.SkillsTagAdapter;
import ir.nortatix.ideativity.controller.ui.adapter.UserSimpleInfoAdapter;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIGetMemberProfileResponse;
import ir.nortatix.ideativity.model.baseObject.CategoryObj;
import ir.nortatix.ideativity.model.baseObject.SkillObj;
import ir.nortatix.ideativity.model.baseObject.UserSimpleInfoObj;
import ir.nortatix.ideativity.model.dataObject.DataGetMemberProfile;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;
import ir.nortatix.ideativity.utility.sharedPreference.GetSharedPreference;

public class ProfileAboutFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Argument key under which the username constructor stores the member's username, so that
     * onCreate can read it back from the Bundle.
     */
    private static final String ARG_USERNAME = "username";

    /**
     * Elapsed-realtime timestamp of the last accepted tap on buttonSetPersonalInformation, passed
     * to checkLastClickTimeStatus to drop quick repeat taps; starts at 0.
     */
    long myLastClickTime = 0;
    /**
     * Member whose profile is requested; set by the username constructor and then taken from the
     * arguments in onCreate when that key is present.
     */
    String username;

    @BindView(R.id.textBio)
    TextView textBio;
    @BindView(R.id.textUsername)
    TextView textUsername;
    @BindView(R.id.layoutPersonalInformation)
    ConstraintLayout layoutPersonalInformation;
    @BindView(R.id.layoutFavorites)
    ConstraintLayout layoutFavorites;
    @BindView(R.id.layoutSkills)
    ConstraintLayout layoutSkills;
    @BindView(R.id.layoutBio)
    LinearLayout layoutBio;
    @BindView(R.id.recyclerPersonalInformation)
    RecyclerView recyclerPersonalInformation;
    @BindView(R.id.recyclerFavorites)
    RecyclerView recyclerFavorites;
    @BindView(R.id.recyclerSkills)
    RecyclerView recyclerSkills;
    @BindView(R.id.layoutEmptyViewSelfPersonalInformation)
    ConstraintLayout layoutEmptyViewSelfPersonalInformation;
    @BindView(R.id.layoutEmptyViewOthersPersonalInformation)
    ConstraintLayout layoutEmptyViewOthersPersonalInformation;
    @BindView(R.id.layoutShimmerAbout)
    LinearLayout layoutShimmerAbout;
    @BindView(R.id.layoutUserInfo)
    ConstraintLayout layoutUserInfo;
    @BindView(R.id.buttonSetPersonalInformation)
    MaterialRippleLayout buttonSetPersonalInformation;

    /**
     * Adapters are rebuilt on every setProfileAboutData call, so each call starts from empty
     * lists.
     */
    UserSimpleInfoAdapter userSimpleInfoAdapter;
    SkillsTagAdapter skillsTagAdapter;
    FavoriteFieldsTagAdapter favoriteFieldsTagAdapter;

    /**
     * Last profile shown; while this fragment instance lives, a recreated view reuses it in
     * initializeView instead of requesting it again.
     */
    DataGetMemberProfile dataGetMemberProfile;

    private String mParam1;
    private String mParam2;

    public ProfileAboutFragment() {
        // Required empty public constructor
    }


    /**
     * Writes the username both to the field and to the arguments Bundle, so onCreate ends with the
     * same value either way.
     */
    public ProfileAboutFragment(String username) {
        this.username=username;
        Bundle args = new Bundle();
        args.putString(ARG_USERNAME, username);
        setArguments(args);
    }

    public static ProfileAboutFragment newInstance(String param1, String param2) {
        ProfileAboutFragment fragment = new ProfileAboutFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null only when the no-argument constructor is used alone; then username
        // stays as it was.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            // Passing the current field as the default keeps it when the Bundle has no username
            // key, as with newInstance.
            username = getArguments().getString(ARG_USERNAME, username);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_profile_about, container, false);
        // Binding has to happen here, before onViewCreated, because initializeView and
        // setProfileAboutData use the bound views.
        ButterKnife.bind(this,view);


        return view;
    }

    /**
     * Runs on every view creation: loads or replays the profile, then wires the edit button.
     */
    private void initializeView() {
        prepareView();

        // A null cache means nothing has been shown yet, so the request path with its shimmer is
        // taken.
        if (dataGetMemberProfile == null) {
            getProfileAboutData();
        } else {
            setProfileAboutData(this.dataGetMemberProfile);
        }

        buttonSetPersonalInformation.setOnClickListener(v -> {

            // When the helper reports the tap as too soon, it is ignored and the timestamp is left
            // unchanged; only accepted taps update it.
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();

            // Navigation goes through the MainActivity singleton's nav controller rather than this
            // fragment's own.
            MainActivity.instance().mainNav.getNavController().navigate(R.id.profileToEditProfileAction);

        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initializeView();
    }

    /**
     * Hides the content and shows the shimmer until onNext or onError; a retry takes the same path
     * again.
     */
    private void getProfileAboutData() {
        layoutShimmerAbout.setVisibility(View.VISIBLE);
        layoutUserInfo.setVisibility(View.GONE);

        // Subscribing on the io scheduler and observing on the main thread keeps the network call
        // off the UI thread while view updates stay on it.
        APIClient.getInstance().getMemberProfile(username)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIGetMemberProfileResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Get Member Profile About subscribed");

                        // The subscription's Disposable is handed to APIClient rather than kept
                        // here.
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(APIGetMemberProfileResponse apiGetMemberProfileResponse) {
                        Log.i("ServerRequest", " Get Member Profile About responded");

                        // The response's result goes straight into setProfileAboutData, which
                        // dereferences it with no null check.
                        setProfileAboutData(apiGetMemberProfileResponse.getResult());

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Get Member Profile About error: " + e);

                        // The bottom navigation layout is passed to ErrorUtility only when
                        // MainActivity exists and the stored username equals this fragment's
                        // username; otherwise null is passed.
                        LinearLayoutCompat linearLayoutCompat = null;
                        if (MainActivity.instance() != null && GetSharedPreference.getInstance().getUserName
                                (MyApplication.getInstance().getApplicationContext()).equals(username))
                            linearLayoutCompat = MainActivity.instance().layoutBottomNavigation;
                        // The retry callback reruns the whole request, so the shimmer shows again
                        // while it loads.
                        new ErrorUtility(MainActivity.instance(), e, linearLayoutCompat,  new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                getProfileAboutData();
                            }
                        });

                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Get Member Profile About completed");

                    }
                });
    }

    /**
     * Caches the profile first, so a later view recreation can replay it without a request.
     */
    private void setProfileAboutData(DataGetMemberProfile dataGetMemberProfile) {
        this.dataGetMemberProfile = dataGetMemberProfile;

        //data not found
        if (dataGetMemberProfile.getShowSetinformationBox()) {

            if (dataGetMemberProfile.getMyProfile()) {
                layoutEmptyViewSelfPersonalInformation.setVisibility(View.VISIBLE);

            } else {
                layoutEmptyViewOthersPersonalInformation.setVisibility(View.VISIBLE);

            }

            // In this branch, the text, grid, skills and favorites views are left as they were.
            layoutPersonalInformation.setVisibility(View.GONE);

        } else {
            layoutEmptyViewSelfPersonalInformation.setVisibility(View.GONE);
            layoutEmptyViewOthersPersonalInformation.setVisibility(View.GONE);
            layoutPersonalInformation.setVisibility(View.VISIBLE);

            // Set again below, together with the visibility check, so an empty name ends up
            // hidden.
            textUsername.setText(dataGetMemberProfile.getName());

            if (dataGetMemberProfile.getBio() != null && dataGetMemberProfile.getBio().length() > 0) {
                textBio.setVisibility(View.VISIBLE);
                textBio.setText(dataGetMemberProfile.getBio());
            } else {
                textBio.setVisibility(View.GONE);
            }

            if (dataGetMemberProfile.getName() != null && dataGetMemberProfile.getName().length() > 0) {
                textUsername.setVisibility(View.VISIBLE);
                textUsername.setText(dataGetMemberProfile.getName());
            } else {
                textUsername.setVisibility(View.GONE);
            }

            // A fresh adapter per call prevents rows from piling up when the data is applied
            // twice.
            userSimpleInfoAdapter = new UserSimpleInfoAdapter(getContext());

            // Two columns, with the list's own vertical scrolling turned off.
            recyclerPersonalInformation.setLayoutManager(new GridLayoutManager(MyApplication.getInstance().
                    getAppContext(), 2) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            recyclerPersonalInformation.setAdapter(userSimpleInfoAdapter);

            // Each row is added only when its value is non-empty, in the order phone, email,
            // gender, location, birthdate, education, job; if all are empty, the grid has no rows.
            if (dataGetMemberProfile.getMobile() != null && dataGetMemberProfile.getMobile().length() > 0)
                userSimpleInfoAdapter.add(new UserSimpleInfoObj(getResources().getString(R.string.phone), dataGetMemberProfile.getMobile()));

            if (dataGetMemberProfile.getEmail() != null && dataGetMemberProfile.getEmail().length() > 0)
                userSimpleInfoAdapter.add(new UserSimpleInfoObj(getResources().getString(R.string.email), dataGetMemberProfile.getEmail()));

            if (dataGetMemberProfile.getGenderName() != null && dataGetMemberProfile.getGenderName().length() > 0)
                userSimpleInfoAdapter.add(new UserSimpleInfoObj(getResources().getString(R.string.gender), dataGetMemberProfile.getGenderName()));

            // Location is built only when a country exists. For example, country "A", province "B"
            // and an empty city give "A , B". A province or city without a country is dropped.
            if (dataGetMemberProfile.getCountryName() != null && dataGetMemberProfile.getCountryName().length() > 0) {
                String location = dataGetMemberProfile.getCountryName();

                if (dataGetMemberProfile.getProvinceName() != null && dataGetMemberProfile.getProvinceName().length() > 0)
                    location += (" , " + dataGetMemberProfile.getProvinceName());

                if (dataGetMemberProfile.getCityName() != null && dataGetMemberProfile.getCityName().length() > 0)
                    location += (" , " + dataGetMemberProfile.getCityName());

                userSimpleInfoAdapter.add(new UserSimpleInfoObj(getResources().getString(R.string.location), location));
            }

            // Birthdate and education are only null-checked, so an empty education string still
            // yields a row; the date is formatted through AppUtility with the flags false and
            // true.
            if (dataGetMemberProfile.getBirthDate() != null)
                userSimpleInfoAdapter.add(new UserSimpleInfoObj(getResources().getString(R.string.birthdate), AppUtility.getInstance().getJalaliDateTimeBasedOnLocalTimeZone(dataGetMemberProfile.getBirthDate(), false, true)));

            if (dataGetMemberProfile.getEducation() != null)
                userSimpleInfoAdapter.add(new UserSimpleInfoObj(getResources().getString(R.string.level_of_education), dataGetMemberProfile.getEducation()));

            if (dataGetMemberProfile.getJob() != null && dataGetMemberProfile.getJob().length() > 0)
                userSimpleInfoAdapter.add(new UserSimpleInfoObj(getResources().getString(R.string.job), dataGetMemberProfile.getJob()));

            // Two separate flexbox managers are needed because a RecyclerView layout manager can
            // be attached to only one RecyclerView; WRAP lets tags flow onto new lines.
            FlexboxLayoutManager favoritesFlexboxLayoutManager = new FlexboxLayoutManager(getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            favoritesFlexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
            FlexboxLayoutManager skillFlexboxLayoutManager = new FlexboxLayoutManager(getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            skillFlexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);

            recyclerFavorites.setLayoutManager(favoritesFlexboxLayoutManager);
            recyclerSkills.setLayoutManager(skillFlexboxLayoutManager);

            // Both tag adapters receive false and empty delete callbacks, so deleting a tag has no
            // effect from this screen.
            skillsTagAdapter = new SkillsTagAdapter(MyApplication.getInstance().getAppContext(), false, new SkillsTagAdapter.OnItemClickListener() {
                @Override
                public void onSkillDeleted(SkillObj item) {

                }
            });
            favoriteFieldsTagAdapter = new FavoriteFieldsTagAdapter(MyApplication.getInstance().getAppContext(), this, 0, false, new FavoriteFieldsTagAdapter.OnItemClickListener() {
                @Override
                public void onFavoriteFieldDeleted(CategoryObj item) {

                }
            });

            recyclerSkills.setAdapter(skillsTagAdapter);
            recyclerFavorites.setAdapter(favoriteFieldsTagAdapter);

            // An empty section is hidden, and nothing here sets it visible again, so a later call
            // on the same view keeps it hidden even with data.
            if (dataGetMemberProfile.getSkills() != null && dataGetMemberProfile.getSkills().size() > 0) {
                skillsTagAdapter.addAll(dataGetMemberProfile.getSkills());
            } else
                layoutSkills.setVisibility(View.GONE);

            if (dataGetMemberProfile.getFavoriteCategories() != null &&
                    dataGetMemberProfile.getFavoriteCategories().size() > 0)
                favoriteFieldsTagAdapter.addAll(dataGetMemberProfile.getFavoriteCategories());
            else
                layoutFavorites.setVisibility(View.GONE);

        }

        // Runs for both branches and ends the loading state started in getProfileAboutData.
        layoutShimmerAbout.setVisibility(View.GONE);
        layoutUserInfo.setVisibility(View.VISIBLE);
    }

    private void prepareView() {

    }


}

/*
 * Lets the user edit an advanced member-search filter (gender, education grade, age range,
 * country, province and city, and skills) and hands it back to SearchMemberFragment. onViewCreated
 * registers the static instance, hides the bottom navigation, wires the toolbar and field buttons,
 * and then prepareView adopts the filter and draws it. Each picker opens a bottom sheet seeded
 * with the current title, which is looked up from the stored id. On a selection, the title is
 * mapped back to an id, any lower location levels are cleared, and setData redraws. All buttons
 * share one click timestamp, so they debounce each other.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.adapter.SkillsTagAdapter;
import ir.nortatix.ideativity.controller.ui.component.bottomSheet.AgeRangeBottomSheet;
import ir.nortatix.ideativity.controller.ui.component.bottomSheet.RadioButtonBottomSheet;
import ir.nortatix.ideativity.model.apiObject.APIPostAdvancedSearchRequest;
import ir.nortatix.ideativity.model.baseObject.CityObj;
import ir.nortatix.ideativity.model.baseObject.CountryObj;
import ir.nortatix.ideativity.model.baseObject.GenderObj;
import ir.nortatix.ideativity.model.baseObject.GradeObj;
import ir.nortatix.ideativity.model.baseObject.ProvinceObj;
import ir.nortatix.ideativity.model.baseObject.SkillObj;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.constant.AppConstants;

import java.util.ArrayList;
import java.util.List;

public class AdvancedSearchFragment extends Fragment {

    /**
     * Static handle set in onViewCreated, so it points at the most recent fragment whose view was
     * created; it is null before that.
     */
    public static AdvancedSearchFragment advancedSearchFragment;

    /**
     * Returns the static handle as is; it never creates a fragment, so it can return null.
     */
    public static AdvancedSearchFragment instance() {
        return advancedSearchFragment;
    }

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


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
    @BindView(R.id.buttonGender)
    MaterialRippleLayout buttonGender;
    @BindView(R.id.layoutButtonGender)
    ConstraintLayout layoutButtonGender;
    @BindView(R.id.textGender)
    TextView textGender;
    @BindView(R.id.buttonEducationLevel)
    MaterialRippleLayout buttonEducationLevel;
    @BindView(R.id.layoutButtonEducationLevel)
    ConstraintLayout layoutButtonEducationLevel;
    @BindView(R.id.textEducationLevel)
    TextView textEducationLevel;
    @BindView(R.id.buttonAgeRange)
    MaterialRippleLayout buttonAgeRange;
    @BindView(R.id.layoutButtonAgeRange)
    ConstraintLayout layoutButtonAgeRange;
    @BindView(R.id.textAgeRange)
    TextView textAgeRange;
    @BindView(R.id.buttonCountry)
    MaterialRippleLayout buttonCountry;
    @BindView(R.id.layoutButtonCountry)
    ConstraintLayout layoutButtonCountry;
    @BindView(R.id.textCountry)
    TextView textCountry;
    @BindView(R.id.buttonProvince)
    MaterialRippleLayout buttonProvince;
    @BindView(R.id.layoutButtonProvince)
    ConstraintLayout layoutButtonProvince;
    @BindView(R.id.textProvince)
    TextView textProvince;
    @BindView(R.id.buttonCity)
    MaterialRippleLayout buttonCity;
    @BindView(R.id.layoutButtonCity)
    ConstraintLayout layoutButtonCity;
    @BindView(R.id.textCity)
    TextView textCity;
    @BindView(R.id.layoutProvince)
    ConstraintLayout layoutProvince;
    @BindView(R.id.layoutCity)
    ConstraintLayout layoutCity;
    @BindView(R.id.buttonAddSkill)
    ConstraintLayout buttonAddSkill;
    @BindView(R.id.recyclerSkills)
    RecyclerView recyclerSkills;

    private String mParam1;
    private String mParam2;

    /**
     * SystemClock.elapsedRealtime of the last accepted tap, shared by every button, so a tap on
     * one button also blocks a quick tap on another until checkLastClickTimeStatus lets it
     * through.
     */
    long myLastClickTime = 0;

    /**
     * The filter being edited, public so a caller can set it before the view is built; prepareView
     * falls back to SearchMemberFragment.data only while this is still null, and when it does,
     * both names refer to the same object.
     */
    public APIPostAdvancedSearchRequest data = null;

    public AdvancedSearchFragment() {
    }

    /**
     * Packs the two strings into the arguments Bundle so they survive fragment recreation;
     * onCreate reads them back under the same keys.
     */
    public static AdvancedSearchFragment newInstance(String param1, String param2) {
        AdvancedSearchFragment fragment = new AdvancedSearchFragment();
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
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_advanced_search, container, false);
        // Fills every @BindView field; onViewCreated runs after this, so prepareToolbar and
        // prepareView can rely on the fields being set.
        ButterKnife.bind(this, view);

        return view;
    }

    /**
     * Wires the listeners first, then shows the back button, the title and the right-hand text
     * button, with the advanced search title and the set label.
     */
    private void prepareToolbar() {
        initializeToolbar();

        buttonBackToolbar.setVisibility(View.VISIBLE);
        layoutTextTitle.setVisibility(View.VISIBLE);
        buttonTextToolbar.setVisibility(View.VISIBLE);

        textTitleToolbar.setText(R.string.advanced_search);
        textButtonRightToolbar.setText(R.string.set);
    }

    /**
     * Replaced on every setData call rather than reused.
     */
    SkillsTagAdapter skillsTagAdapter;

    /**
     * Placeholder texts from the layout, captured before the first setData so labels can go back
     * to them when a value is cleared.
     */
    private CharSequence defaultAgeRangeText;
    private CharSequence defaultProvinceText;
    private CharSequence defaultCityText;

    private void prepareView() {
        // These reads must come before setData; captured later, they would hold a chosen value
        // instead of the placeholder.
        defaultAgeRangeText = textAgeRange.getText();
        defaultProvinceText = textProvince.getText();
        defaultCityText = textCity.getText();
        initializeView();

        // A filter set from outside before the view was created is kept; only a missing one is
        // taken from SearchMemberFragment.
        if (data == null) {
            data = SearchMemberFragment.data;
        }
        setData();
    }

    /**
     * Back leaves without writing data anywhere, while the set button copies it to
     * SearchMemberFragment.data and starts a new search.
     */
    private void initializeToolbar() {
        buttonBackToolbar.setOnClickListener(view -> {
            // Ignores taps that come too soon after the last accepted one; the timestamp is
            // updated only for accepted taps.
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();

            MainActivity.instance().onBackPressed();
        });

        buttonTextToolbar.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();

            // Publishes the edited filter before leaving, so the search below runs with it.
            SearchMemberFragment.data = data;

            // Pops this screen, then asks the SearchMemberFragment instance to reload with its own
            // filter field; that instance must be non-null at this point.
            MainActivity.instance().onBackPressed();
            SearchMemberFragment.instance().getNewMembers(SearchMemberFragment.filter);
        });
    }

    /**
     * Each picker follows the same steps: debounce, look up the title of the stored id, open a
     * RadioButtonBottomSheet with that title, and on a selection look the title up again to get
     * the new id.
     */
    private void initializeView() {
        buttonGender.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();

            // Stays null when nothing is chosen; it is passed to the sheet as the current choice.
            String value = null;
            if (data.getGenderId() != null) {
                GenderObj child = MyApplication.getInstance().database.genderDao().getGenderById(data.getGenderId());
                value = child.getGender();

            }
            RadioButtonBottomSheet genderDialog = new RadioButtonBottomSheet(getContext(), this, value, AppConstants.RadioButtonBottomSheet.SELECT_GENDER, new RadioButtonBottomSheet.OnDismissCallBack() {
                @Override
                public void OnClicked(String ItemValue) {
                    // Maps the picked title back to a row, so the round trip depends on titles
                    // being distinct in the gender table.
                    GenderObj obj = MyApplication.getInstance().database.genderDao().getGenderByTitle(ItemValue);
                    data.setGenderId(obj.getId());
                    setData();
                }

                @Override
                public void OnDismiss() {

                }

            });

            genderDialog.show(getParentFragmentManager(), "Select Gender Bottomsheet");
        });
        buttonEducationLevel.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();

            String value = null;
            if (data.getLevelOfEducationId() != null) {
                GradeObj child = MyApplication.getInstance().database.gradeDao().getGradeById(data.getLevelOfEducationId());
                value = child.getGradeTitle();

            }
            RadioButtonBottomSheet educationDialog = new RadioButtonBottomSheet(getContext(), this, value, AppConstants.RadioButtonBottomSheet.SELECT_GRADE, new RadioButtonBottomSheet.OnDismissCallBack() {
                @Override
                public void OnClicked(String ItemValue) {
                    // Same title-to-id round trip for grades; the id stored in the request comes
                    // from getGradeId.
                    GradeObj obj = MyApplication.getInstance().database.gradeDao().getGradeByTitle(ItemValue);
                    data.setLevelOfEducationId(obj.getGradeId());
                    setData();
                }

                @Override
                public void OnDismiss() {

                }

            });
            educationDialog.show(getParentFragmentManager(), "Select Grade Bottomsheet");


        });
        buttonCountry.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();

            String value = null;
            if (data.getCountryId() != null) {
                CountryObj child = MyApplication.getInstance().database.countryDao().getCountryWithID(data.getCountryId());
                value = child.getCountryTitle();

            }
            RadioButtonBottomSheet CountryDialog = new RadioButtonBottomSheet(getContext(), this, value, AppConstants.RadioButtonBottomSheet.SELECT_COUNTRY, new RadioButtonBottomSheet.OnDismissCallBack() {
                @Override
                public void OnClicked(String ItemValue) {
                    // Maps the picked country title back to its id in the country table.
                    CountryObj obj = MyApplication.getInstance().database.countryDao().getCountryWithTitle(ItemValue);
                    data.setCountryId(obj.getCountryId());
                    // Clearing city and province keeps the request from naming places that belong
                    // to the previous country; setData then hides both rows.
                    data.setCityId(null);
                    data.setProvinceId(null);
                    setData();
                }

                @Override
                public void OnDismiss() {

                }

            });

            CountryDialog.show(getParentFragmentManager(), "Select Country Bottomsheet");

        });
        buttonProvince.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();

            // The chosen country id goes into the shared static AppConstants.PARENT_ID just before
            // the province sheet is built. The province row is shown only when a country is set.
            AppConstants.PARENT_ID = data.getCountryId();
            String value = null;
            if (data.getProvinceId() != null) {
                ProvinceObj child = MyApplication.getInstance().database.provinceDao().getProvinceById(data.getProvinceId());
                value = child.getProvinceName();

            }
            RadioButtonBottomSheet provinceDialog = new RadioButtonBottomSheet(getContext(), this, value, AppConstants.RadioButtonBottomSheet.SELECT_PROVINCE, new RadioButtonBottomSheet.OnDismissCallBack() {
                @Override
                public void OnClicked(String ItemValue) {
                    ProvinceObj obj = MyApplication.getInstance().database.provinceDao().getProvinceByTitle(ItemValue);
                    data.setProvinceId(obj.getProvinceId());
                    // A new province invalidates the chosen city, so the city label returns to its
                    // placeholder.
                    data.setCityId(null);
                    setData();
                }

                @Override
                public void OnDismiss() {

                }

            });
            provinceDialog.show(getParentFragmentManager(), "Select Province Bottomsheet");

        });
        buttonCity.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();

            // Same shared static, now holding the province id, set before the city sheet is
            // created.
            AppConstants.PARENT_ID = data.getProvinceId();
            String value = null;
            if (data.getCityId() != null) {
                CityObj child = MyApplication.getInstance().database.cityDao().getCityById(data.getCityId());
                value = child.getCityTitle();

            }
            RadioButtonBottomSheet cityDialog = new RadioButtonBottomSheet(getContext(), this, value, AppConstants.RadioButtonBottomSheet.SELECT_CITY, new RadioButtonBottomSheet.OnDismissCallBack() {
                @Override
                public void OnClicked(String ItemValue) {
                    CityObj obj = MyApplication.getInstance().database.cityDao().getCityByTitle(ItemValue);
                    data.setCityId(obj.getCityId());
                    setData();
                }

                @Override
                public void OnDismiss() {

                }

            });
            cityDialog.show(getParentFragmentManager(), "Select City Bottomsheet");

        });
        buttonAgeRange.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();

            // The current bounds are passed in and may both be null when no age filter is set.
            AgeRangeBottomSheet ageRangeBottomSheet = new AgeRangeBottomSheet(getContext(), data.getAgeFrom(), data.getAgeTo(), new AgeRangeBottomSheet.OnDismissCallBack() {
                @Override
                public void onSetAge(Integer start, Integer End) {
                    // The full 0-100 range means no age filter
                    if (start == 0 && End == 100) {
                        data.setAgeTo(null);
                        data.setAgeFrom(null);
                    } else {
                        // Any narrower range is stored as given; for example, 18 and 30 later
                        // draws as between 18 and 30 years old.
                        data.setAgeTo(End);
                        data.setAgeFrom(start);
                    }
                    setData();
                }

                @Override
                public void onDismiss() {

                }
            });
            ageRangeBottomSheet.show(getParentFragmentManager(), "Select Age BottomSheet");
        });

        // Opens the skill editor with a copy of the current skills; an absent list is sent as an
        // empty one.
        buttonAddSkill.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();

            List<SkillObj> skills = data.getSkills();
            if (skills == null) {
                skills = new ArrayList<>();
            }

            // A separate ArrayList, so the bundle carries its own list rather than the request's
            // list.
            ArrayList<SkillObj> selectedSkills = new ArrayList<>(skills.size());
            selectedSkills.addAll(skills);

            Bundle bundle = new Bundle();
            // The key SelectedSkills is the name the receiving screen must read the list under.
            bundle.putSerializable("SelectedSkills", selectedSkills);

            // Navigates through the nav graph action from this screen to skill editing.
            MainActivity.instance().mainNav.getNavController().navigate(R.id.advancedSearchToEditSkillsAction, bundle);
        });
    }

    /**
     * The order matters: the instance is registered first, the bottom navigation is hidden, and
     * the toolbar and view are prepared only after binding has filled the fields.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        advancedSearchFragment = this;
        MainActivity.instance().dismissBottomNavigation();
        prepareToolbar();
        prepareView();
    }

    /**
     * Redraws every field from data, creating an empty request first if there is none. Text is set
     * for non-null fields; the age, province and city labels return to their layout text when unset.
     */
    public void setData() {
        // Guarantees a request object, so the null checks below and the listeners can use data
        // freely.
        if (data == null) {
            data = new APIPostAdvancedSearchRequest();
        }

        if (data.getGenderId() != null) {
            GenderObj gender = MyApplication.getInstance().database.genderDao().getGenderById(data.getGenderId());
            textGender.setText(gender.getGender());
        }

        if (data.getLevelOfEducationId() != null) {
            GradeObj grade = MyApplication.getInstance().database.gradeDao().getGradeById(data.getLevelOfEducationId());
            textEducationLevel.setText(grade.getGradeTitle());
        }

        // Only ageFrom is tested, because onSetAge always sets or clears both bounds together.
        if (data.getAgeFrom() != null) {
            textAgeRange.setText(getResources().getString(R.string.between) + " " +
                    data.getAgeFrom() + " " +
                    getResources().getString(R.string.and) + " " +
                    data.getAgeTo() + " " +
                    getResources().getString(R.string.years_old));
        } else {
            textAgeRange.setText(defaultAgeRangeText);
        }

        // Location rows follow the hierarchy: the province row is visible only with a country, and
        // the city row only with a province. An unset lower level shows its placeholder.
        if (data.getCountryId() != null) {
            layoutProvince.setVisibility(View.VISIBLE);
            CountryObj country = MyApplication.getInstance().database.countryDao().getCountryWithID(data.getCountryId());
            textCountry.setText(country.getCountryTitle());
            if (data.getProvinceId() != null) {
                layoutCity.setVisibility(View.VISIBLE);
                ProvinceObj province = MyApplication.getInstance().database.provinceDao().getProvinceById(data.getProvinceId());
                textProvince.setText(province.getProvinceName());
                if (data.getCityId() != null) {
                    CityObj city = MyApplication.getInstance().database.cityDao().getCityById(data.getCityId());
                    textCity.setText(city.getCityTitle());
                } else {
                    textCity.setText(defaultCityText);
                }
            } else {
                layoutCity.setVisibility(View.GONE);
                textProvince.setText(defaultProvinceText);
            }
        } else {
            layoutProvince.setVisibility(View.GONE);
            layoutCity.setVisibility(View.GONE);
        }

        // A fresh wrapping flexbox layout and adapter are built on every call, so the chips always
        // mirror data.getSkills instead of being patched.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext());
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        recyclerSkills.setLayoutManager(flexboxLayoutManager);
        skillsTagAdapter = new SkillsTagAdapter(MyApplication.getInstance().getAppContext(), true, new SkillsTagAdapter.OnItemClickListener() {
            @Override
            public void onSkillDeleted(SkillObj item) {
                // Removes only the first entry whose skill id equals the deleted item's id. The
                // break stops the loop right after the removal, so the shifted indexes are never
                // read.
                for (int i = 0; i < data.getSkills().size(); i++) {
                    if (item.getSkillId().equals(data.getSkills().get(i).getSkillId())) {
                        data.getSkills().remove(i);
                        break;
                    }
                }
            }
        });
        recyclerSkills.setAdapter(skillsTagAdapter);
        // Filled only when the list is non-null and non-empty; otherwise the new adapter starts
        // empty.
        if (data.getSkills() != null && data.getSkills().size() > 0) {
            skillsTagAdapter.addAll(data.getSkills());
        }
    }
}

/*
 * Shows and edits a member's personal details: name, bio, email, job, gender, education grade,
 * birth date and a country, province and city chain, each with a show or hide privacy switch.
 * setBaseData takes the shared DataGetEditProfileData from EditProfileFragment.instance().data and
 * fills every view from it. The pickers and privacy buttons then write into data through its
 * setters. The four typed texts reach data only when the toolbar set button is pressed, or when a
 * country or province pick reruns setBaseData. The set button then assigns data back to
 * EditProfileFragment and leaves through MainActivity's back handling. Views must be bound in
 * onCreateView before onViewCreated wires the listeners and fills them.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.os.Bundle;
import android.os.SystemClock;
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

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.component.bottomSheet.RadioButtonBottomSheet;
import ir.nortatix.ideativity.controller.ui.component.dialog.DateTimeDialog;
import ir.nortatix.ideativity.model.baseObject.CityObj;
import ir.nortatix.ideativity.model.baseObject.CountryObj;
import ir.nortatix.ideativity.model.baseObject.GenderObj;
import ir.nortatix.ideativity.model.baseObject.GradeObj;
import ir.nortatix.ideativity.model.baseObject.ProvinceObj;
import ir.nortatix.ideativity.model.dataObject.DataGetEditProfileData;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.constant.AppConstants;

import java.util.Date;

public class EditPersonalInformationFragment extends Fragment {

    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    /**
     * Elapsed-realtime stamp of the last accepted tap, shared by every listener in the fragment.
     * Each handler acts only when AppUtility's checkLastClickTimeStatus returns false for this
     * value, and then resets it to now. The check for any button is therefore measured from the
     * last accepted tap on any button, not just the same one.
     */
    long myLastClickTime = 0;

    //toolbar
    @BindView(R.id.buttonBackToolbar)
    MaterialRippleLayout buttonBackToolbar;
    @BindView(R.id.layoutTextTitle)
    LinearLayout layoutTextTitle;
    /**
     * Right-hand toolbar button; prepareToolbar labels it with R.string.set and initializeToolbar
     * makes it commit the typed texts and leave.
     */
    @BindView(R.id.buttonTextToolbar)
    LinearLayout buttonTextToolbar;
    @BindView(R.id.textTitleToolbar)
    TextView textTitleToolbar;
    @BindView(R.id.textButtonRightToolbar)
    TextView textButtonRightToolbar;

    //view
    @BindView(R.id.textErrorName)
    TextView textErrorName;
    /**
     * Each field row has an error TextView, an input or picker, and a show or hide ImageView whose
     * icon mirrors one flag of the member's profile privacy object.
     */
    @BindView(R.id.layoutInputName)
    LinearLayout layoutInputName;
    @BindView(R.id.editTextName)
    EditText editTextName;
    @BindView(R.id.buttonShowName)
    ImageView buttonShowName;
    @BindView(R.id.textErrorBio)
    TextView textErrorBio;
    @BindView(R.id.layoutInputBio)
    LinearLayout layoutInputBio;
    @BindView(R.id.editTextBio)
    EditText editTextBio;
    @BindView(R.id.buttonShowBio)
    ImageView buttonShowBio;
    @BindView(R.id.textErrorGender)
    TextView textErrorGender;
    @BindView(R.id.textGender)
    TextView textGender;
    /**
     * Picker rows for gender, grade, birth date, country, province and city show their choice in a
     * TextView rather than an EditText, so their values reach data only through the picker
     * callbacks.
     */
    @BindView(R.id.buttonGender)
    MaterialRippleLayout buttonGender;
    @BindView(R.id.layoutButtonGender)
    ConstraintLayout layoutButtonGender;
    @BindView(R.id.buttonShowGender)
    ImageView buttonShowGender;
    @BindView(R.id.textErrorPhone)
    TextView textErrorPhone;
    /**
     * Phone is only displayed: setBaseData fills it from the member's mobile and no handler here
     * changes it, though its privacy flag can still be toggled.
     */
    @BindView(R.id.textPhone)
    TextView textPhone;
    @BindView(R.id.layoutInputPhone)
    ConstraintLayout layoutInputPhone;
    @BindView(R.id.buttonShowPhone)
    ImageView buttonShowPhone;
    @BindView(R.id.textErrorEmail)
    TextView textErrorEmail;
    @BindView(R.id.layoutInputEmail)
    LinearLayout layoutInputEmail;
    @BindView(R.id.editTextEmail)
    EditText editTextEmail;
    @BindView(R.id.buttonShowEmail)
    ImageView buttonShowEmail;
    @BindView(R.id.textErrorEducationLevel)
    TextView textErrorEducationLevel;
    @BindView(R.id.textEducationLevel)
    TextView textEducationLevel;
    @BindView(R.id.buttonEducationLevel)
    MaterialRippleLayout buttonEducationLevel;
    @BindView(R.id.layoutButtonEducationLevel)
    ConstraintLayout layoutButtonEducationLevel;
    @BindView(R.id.buttonShowEducationLevel)
    ImageView buttonShowEducationLevel;
    @BindView(R.id.textErrorBirthDayDate)
    TextView textErrorBirthDayDate;
    @BindView(R.id.textBirthDayDate)
    TextView textBirthDayDate;
    @BindView(R.id.buttonBirthDayDate)
    MaterialRippleLayout buttonBirthDayDate;
    @BindView(R.id.layoutButtonBirthDayDate)
    ConstraintLayout layoutButtonBirthDayDate;
    @BindView(R.id.buttonShowBirthDayDate)
    ImageView buttonShowBirthDayDate;
    @BindView(R.id.textErrorJob)
    TextView textErrorJob;
    @BindView(R.id.layoutInputJob)
    LinearLayout layoutInputJob;
    @BindView(R.id.editTextJob)
    EditText editTextJob;
    @BindView(R.id.buttonShowJob)
    ImageView buttonShowJob;
    @BindView(R.id.textErrorCountry)
    TextView textErrorCountry;
    @BindView(R.id.textCountry)
    TextView textCountry;
    @BindView(R.id.buttonCountry)
    MaterialRippleLayout buttonCountry;
    @BindView(R.id.layoutButtonCountry)
    ConstraintLayout layoutButtonCountry;
    /**
     * The country, city and province show buttons all switch one shared location flag, so their
     * three icons always change together.
     */
    @BindView(R.id.buttonShowCountry)
    ImageView buttonShowCountry;
    @BindView(R.id.textErrorCity)
    TextView textErrorCity;
    @BindView(R.id.textCity)
    TextView textCity;
    @BindView(R.id.buttonCity)
    MaterialRippleLayout buttonCity;
    @BindView(R.id.layoutButtonCity)
    ConstraintLayout layoutButtonCity;
    @BindView(R.id.buttonShowCity)
    ImageView buttonShowCity;
    /**
     * Row holding the city picker; setBaseData leaves it visible only when both a country id and a
     * province id are set.
     */
    @BindView(R.id.layoutCity)
    ConstraintLayout layoutCity;
    @BindView(R.id.textErrorProvince)
    TextView textErrorProvince;
    @BindView(R.id.textProvince)
    TextView textProvince;
    @BindView(R.id.buttonProvince)
    MaterialRippleLayout buttonProvince;
    @BindView(R.id.layoutButtonProvince)
    ConstraintLayout layoutButtonProvince;
    @BindView(R.id.buttonShowProvince)
    ImageView buttonShowProvince;
    /**
     * Row holding the province picker; setBaseData shows it only when a country id is set.
     */
    @BindView(R.id.layoutProvince)
    ConstraintLayout layoutProvince;
    /**
     * Assigned from EditProfileFragment.instance().data in setBaseData, so both fragments refer to
     * the same object. It stays null until setBaseData first runs, and every listener reads it
     * when tapped.
     */
    DataGetEditProfileData data;

    /**
     * Public no-argument constructor that the Android framework uses to re-create the fragment;
     * arguments are passed through newInstance instead.
     */
    public EditPersonalInformationFragment() {
    }

    /**
     * Puts both strings into the argument Bundle so they survive re-creation; onCreate copies them
     * into mParam1 and mParam2.
     */
    public static EditPersonalInformationFragment newInstance(String param1, String param2) {
        EditPersonalInformationFragment fragment = new EditPersonalInformationFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment was built with the bare constructor, which leaves
        // both params null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_edit_personal_information, container, false);
        // Fills every @BindView field from the inflated view. The fields are null before this
        // call, and all later methods assume it has run.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Attaches the listeners first, then makes the back button, title and set button visible and
     * sets their texts.
     */
    private void prepareToolbar() {
        initializeToolbar();
        buttonBackToolbar.setVisibility(View.VISIBLE);
        layoutTextTitle.setVisibility(View.VISIBLE);
        buttonTextToolbar.setVisibility(View.VISIBLE);
        textButtonRightToolbar.setText(R.string.set);
        textTitleToolbar.setText(R.string.personal_information_toolbar);

    }

    /**
     * Listeners are attached before setBaseData fills the views. setBaseData also assigns data,
     * which the listeners only read later, when tapped.
     */
    private void prepareView() {
        initializeView();
        setBaseData();
    }

    private void initializeToolbar() {
        // Back leaves without copying the four text fields into data. Privacy and picker changes
        // were already written into data through its setters when they were made.
        buttonBackToolbar.setOnClickListener(view -> {
            if (!AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                myLastClickTime = SystemClock.elapsedRealtime();
                MainActivity.instance().onBackPressed();
            }
        });
        buttonTextToolbar.setOnClickListener(view -> {
            if (!AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                myLastClickTime = SystemClock.elapsedRealtime();
                // Commits the typed name, bio, email and job as the EditText contents converted to
                // strings, so a blank field is stored as an empty string.
                data.getMemberData().setName(editTextName.getText().toString());
                data.getMemberData().setBio(editTextBio.getText().toString());
                data.getMemberData().setEmail(editTextEmail.getText().toString());
                data.getMemberData().setJob(editTextJob.getText().toString());

                // Hands data back to EditProfileFragment before leaving, so its data field holds
                // this object by the time MainActivity's back handling runs.
                EditProfileFragment.instance().data = data;
                MainActivity.instance().onBackPressed();
            }
        });
    }

    private void initializeView() {
        // Each show button flips one privacy flag and picks the icon from the new value: true
        // gives ic_show_personal_information, false gives ic_hide_personal_information. For
        // example, a name flag of true becomes false after one tap, and the icon switches to the
        // hide drawable.
        buttonShowName.setOnClickListener(view -> {
            if (!AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                myLastClickTime = SystemClock.elapsedRealtime();
                data.getMemberData().getProfilePrivacy().setName(!data.getMemberData().getProfilePrivacy().getName());
                if (data.getMemberData().getProfilePrivacy().getName()) {
                    buttonShowName.setImageResource(R.drawable.ic_show_personal_information);
                } else {
                    buttonShowName.setImageResource(R.drawable.ic_hide_personal_information);
                }
            }
        });
        buttonShowBio.setOnClickListener(view -> {
            if (!AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                myLastClickTime = SystemClock.elapsedRealtime();
                data.getMemberData().getProfilePrivacy().setBio(!data.getMemberData().getProfilePrivacy().getBio());
                if (data.getMemberData().getProfilePrivacy().getBio()) {
                    buttonShowBio.setImageResource(R.drawable.ic_show_personal_information);
                } else {
                    buttonShowBio.setImageResource(R.drawable.ic_hide_personal_information);
                }
            }
        });
        buttonShowGender.setOnClickListener(view -> {
            if (!AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                myLastClickTime = SystemClock.elapsedRealtime();
                data.getMemberData().getProfilePrivacy().setGender(!data.getMemberData().getProfilePrivacy().getGender());
                if (data.getMemberData().getProfilePrivacy().getGender()) {
                    buttonShowGender.setImageResource(R.drawable.ic_show_personal_information);
                } else {
                    buttonShowGender.setImageResource(R.drawable.ic_hide_personal_information);
                }
            }
        });
        buttonShowPhone.setOnClickListener(view -> {
            if (!AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                myLastClickTime = SystemClock.elapsedRealtime();
                data.getMemberData().getProfilePrivacy().setPhone(!data.getMemberData().getProfilePrivacy().getPhone());
                if (data.getMemberData().getProfilePrivacy().getPhone()) {
                    buttonShowPhone.setImageResource(R.drawable.ic_show_personal_information);
                } else {
                    buttonShowPhone.setImageResource(R.drawable.ic_hide_personal_information);
                }
            }
        });
        buttonShowEmail.setOnClickListener(view -> {
            if (!AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                myLastClickTime = SystemClock.elapsedRealtime();
                data.getMemberData().getProfilePrivacy().setEmail(!data.getMemberData().getProfilePrivacy().getEmail());
                if (data.getMemberData().getProfilePrivacy().getEmail()) {
                    buttonShowEmail.setImageResource(R.drawable.ic_show_personal_information);
                } else {
                    buttonShowEmail.setImageResource(R.drawable.ic_hide_personal_information);
                }
            }
        });
        buttonShowEducationLevel.setOnClickListener(view -> {
            if (!AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                myLastClickTime = SystemClock.elapsedRealtime();
                data.getMemberData().getProfilePrivacy().setGrade(!data.getMemberData().getProfilePrivacy().getGrade());
                if (data.getMemberData().getProfilePrivacy().getGrade()) {
                    buttonShowEducationLevel.setImageResource(R.drawable.ic_show_personal_information);
                } else {
                    buttonShowEducationLevel.setImageResource(R.drawable.ic_hide_personal_information);
                }
            }
        });
        buttonShowBirthDayDate.setOnClickListener(view -> {
            if (!AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                myLastClickTime = SystemClock.elapsedRealtime();
                data.getMemberData().getProfilePrivacy().setBirthdate(!data.getMemberData().getProfilePrivacy().getBirthdate());
                if (data.getMemberData().getProfilePrivacy().getBirthdate()) {
                    buttonShowBirthDayDate.setImageResource(R.drawable.ic_show_personal_information);
                } else {
                    buttonShowBirthDayDate.setImageResource(R.drawable.ic_hide_personal_information);
                }
            }
        });
        buttonShowJob.setOnClickListener(view -> {
            if (!AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                myLastClickTime = SystemClock.elapsedRealtime();
                data.getMemberData().getProfilePrivacy().setJob(!data.getMemberData().getProfilePrivacy().getJob());
                if (data.getMemberData().getProfilePrivacy().getJob()) {
                    buttonShowJob.setImageResource(R.drawable.ic_show_personal_information);
                } else {
                    buttonShowJob.setImageResource(R.drawable.ic_hide_personal_information);
                }
            }
        });
        // Country, city and province all flip the single location flag and redraw all three icons.
        // Tapping any one of them hides or shows the whole location, and tapping city right after
        // country undoes the first flip.
        buttonShowCountry.setOnClickListener(view -> {
            if (!AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                myLastClickTime = SystemClock.elapsedRealtime();
                data.getMemberData().getProfilePrivacy().setLocation(!data.getMemberData().getProfilePrivacy().getLocation());
                if (data.getMemberData().getProfilePrivacy().getLocation()) {
                    buttonShowProvince.setImageResource(R.drawable.ic_show_personal_information);
                    buttonShowCity.setImageResource(R.drawable.ic_show_personal_information);
                    buttonShowCountry.setImageResource(R.drawable.ic_show_personal_information);
                } else {
                    buttonShowProvince.setImageResource(R.drawable.ic_hide_personal_information);
                    buttonShowCity.setImageResource(R.drawable.ic_hide_personal_information);
                    buttonShowCountry.setImageResource(R.drawable.ic_hide_personal_information);
                }
            }
        });
        buttonShowCity.setOnClickListener(view -> {
            if (!AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                myLastClickTime = SystemClock.elapsedRealtime();
                data.getMemberData().getProfilePrivacy().setLocation(!data.getMemberData().getProfilePrivacy().getLocation());
                if (data.getMemberData().getProfilePrivacy().getLocation()) {
                    buttonShowProvince.setImageResource(R.drawable.ic_show_personal_information);
                    buttonShowCity.setImageResource(R.drawable.ic_show_personal_information);
                    buttonShowCountry.setImageResource(R.drawable.ic_show_personal_information);
                } else {
                    buttonShowProvince.setImageResource(R.drawable.ic_hide_personal_information);
                    buttonShowCity.setImageResource(R.drawable.ic_hide_personal_information);
                    buttonShowCountry.setImageResource(R.drawable.ic_hide_personal_information);
                }
            }
        });
        buttonShowProvince.setOnClickListener(view -> {
            if (!AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                myLastClickTime = SystemClock.elapsedRealtime();
                data.getMemberData().getProfilePrivacy().setLocation(!data.getMemberData().getProfilePrivacy().getLocation());
                if (data.getMemberData().getProfilePrivacy().getLocation()) {
                    buttonShowProvince.setImageResource(R.drawable.ic_show_personal_information);
                    buttonShowCity.setImageResource(R.drawable.ic_show_personal_information);
                    buttonShowCountry.setImageResource(R.drawable.ic_show_personal_information);
                } else {
                    buttonShowProvince.setImageResource(R.drawable.ic_hide_personal_information);
                    buttonShowCity.setImageResource(R.drawable.ic_hide_personal_information);
                    buttonShowCountry.setImageResource(R.drawable.ic_hide_personal_information);
                }
            }
        });
        // Opens a single-choice sheet for gender. Like the other pickers, it converts between the
        // id stored in data and the title the sheet works with.
        buttonGender.setOnClickListener(view -> {
            if (!AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                myLastClickTime = SystemClock.elapsedRealtime();

                // The current gender id is looked up in the local gender table to get the title to
                // preselect; with no id, the sheet receives null.
                String OldValue = null;
                if (data.getMemberData().getGenderId() != null) {
                    GenderObj genderById = MyApplication.getInstance().database.genderDao().getGenderById(data.getMemberData().getGenderId());
                    OldValue = genderById.getGender();
                }
                // Inside the lambda, this still refers to the fragment, so the sheet receives the
                // fragment itself. The tag string only names the sheet in the parent fragment
                // manager.
                new RadioButtonBottomSheet(getContext(), this, OldValue, AppConstants.RadioButtonBottomSheet.SELECT_GENDER, new RadioButtonBottomSheet.OnDismissCallBack() {
                    @Override
                    public void OnDismiss() {

                    }

                    @Override
                    public void OnClicked(String ItemValue) {
                        // The sheet reports the chosen item by its title, so the title is mapped
                        // back to a gender row to get the id that data stores. The label shows the
                        // row's own title.
                        GenderObj gender = MyApplication.getInstance().database.genderDao().getGenderByTitle(ItemValue);
                        textGender.setText(gender.getGender());
                        data.getMemberData().setGenderId(gender.getId());
                    }
                }).show(getParentFragmentManager(), "Select Gender Bottomsheet");
            }
        });
        buttonEducationLevel.setOnClickListener(view -> {
            if (!AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                myLastClickTime = SystemClock.elapsedRealtime();
                String OldValue = null;
                // Same round trip from id to title and back to id as the gender picker, against
                // the grade table.
                if (data.getMemberData().getGradeId() != null) {
                    GradeObj gradeById = MyApplication.getInstance().database.gradeDao().getGradeById(data.getMemberData().getGradeId());
                    OldValue = gradeById.getGradeTitle();
                }
                new RadioButtonBottomSheet(getContext(), this, OldValue, AppConstants.RadioButtonBottomSheet.SELECT_GRADE, new RadioButtonBottomSheet.OnDismissCallBack() {
                    @Override
                    public void OnDismiss() {

                    }

                    @Override
                    public void OnClicked(String ItemValue) {
                        GradeObj grade = MyApplication.getInstance().database.gradeDao().getGradeByTitle(ItemValue);
                        textEducationLevel.setText(grade.getGradeTitle());
                        data.getMemberData().setGradeId(grade.getGradeId());
                    }
                }).show(getParentFragmentManager(), "Select Grade Bottomsheet");
            }
        });
        // Country picker. Unlike gender and grade, a new choice here resets the dependent province
        // and city and redraws the form.
        buttonCountry.setOnClickListener(view -> {
            if (!AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                myLastClickTime = SystemClock.elapsedRealtime();

                String OldValue = null;
                if (data.getMemberData().getCountryId() != null) {
                    CountryObj countryWithID = MyApplication.getInstance().database.countryDao().getCountryWithID(data.getMemberData().getCountryId());
                    OldValue = countryWithID.getCountryTitle();
                }
                new RadioButtonBottomSheet(getContext(), this, OldValue, AppConstants.RadioButtonBottomSheet.SELECT_COUNTRY, new RadioButtonBottomSheet.OnDismissCallBack() {
                    @Override
                    public void OnDismiss() {

                    }

                    @Override
                    public void OnClicked(String ItemValue) {
                        CountryObj countryWithTitle = MyApplication.getInstance().database.countryDao().getCountryWithTitle(ItemValue);
                        textCountry.setText(countryWithTitle.getCountryTitle());
                        // A new country invalidates the old chain: the province and city ids are
                        // cleared and both labels go back to their prompt strings. No province or
                        // city from the earlier country is left in data.
                        data.getMemberData().setCountryId(countryWithTitle.getCountryId());
                        data.getMemberData().setCityId(null);
                        data.getMemberData().setProvinceId(null);


                        textCity.setText(R.string.set_city);
                        textProvince.setText(R.string.set_province);

                        // Rerunning setBaseData after clearing the province and city ids shows the
                        // province row and hides the city row. The typed texts are kept in data
                        // first, since setBaseData writes data's texts back into their fields.
                        keepTypedTexts();
                        setBaseData();
                    }
                }).show(getParentFragmentManager(), "Select Country Bottomsheet");
            }
        });
        buttonProvince.setOnClickListener(view -> {
            if (!AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                myLastClickTime = SystemClock.elapsedRealtime();
                // Province choices depend on the country, so the country id is placed in the
                // static AppConstants.PARENT_ID before the sheet is created; this fragment never
                // reads it back.
                AppConstants.PARENT_ID = data.getMemberData().getCountryId();
                String OldValue = null;
                if (data.getMemberData().getProvinceId() != null) {
                    ProvinceObj provinceById = MyApplication.getInstance().database.provinceDao().getProvinceById(data.getMemberData().getProvinceId());
                    OldValue = provinceById.getProvinceName();
                }
                new RadioButtonBottomSheet(getContext(), this, OldValue, AppConstants.RadioButtonBottomSheet.SELECT_PROVINCE, new RadioButtonBottomSheet.OnDismissCallBack() {
                    @Override
                    public void OnDismiss() {

                    }

                    @Override
                    public void OnClicked(String ItemValue) {
                        ProvinceObj provinceByTitle = MyApplication.getInstance().database.provinceDao().getProvinceByTitle(ItemValue);
                        textProvince.setText(provinceByTitle.getProvinceName());
                        data.getMemberData().setProvinceId(provinceByTitle.getProvinceId());
                        // Changing the province clears only the city and keeps the country. For
                        // example, country 5, province 12, city 40 becomes country 5, province 13,
                        // city null after province 13 is picked.
                        data.getMemberData().setCityId(null);

                        textCity.setText(R.string.set_city);

                        // Rerunning setBaseData here makes the city row visible now that a
                        // province id is set. As with the country picker, the typed texts are
                        // kept first.
                        keepTypedTexts();
                        setBaseData();
                    }
                }).show(getParentFragmentManager(), "Select Province Bottomsheet");
            }
        });
        buttonCity.setOnClickListener(view -> {
            if (!AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                myLastClickTime = SystemClock.elapsedRealtime();
                // Same static hand-off as the province picker, with the province id as the parent.
                AppConstants.PARENT_ID = data.getMemberData().getProvinceId();

                String OldValue = null;
                if (data.getMemberData().getCityId() != null) {
                    CityObj cityById = MyApplication.getInstance().database.cityDao().getCityById(data.getMemberData().getCityId());
                    OldValue = cityById.getCityTitle();
                }
                new RadioButtonBottomSheet(getContext(), this, OldValue, AppConstants.RadioButtonBottomSheet.SELECT_CITY, new RadioButtonBottomSheet.OnDismissCallBack() {
                    @Override
                    public void OnDismiss() {

                    }

                    @Override
                    public void OnClicked(String ItemValue) {
                        CityObj cityByTitle = MyApplication.getInstance().database.cityDao().getCityByTitle(ItemValue);
                        textCity.setText(cityByTitle.getCityTitle());
                        // Picking a city changes nothing else, so setBaseData is not rerun. The
                        // city row is already visible, because setBaseData only shows it once a
                        // province is set.
                        data.getMemberData().setCityId(cityByTitle.getCityId());
                    }
                }).show(getParentFragmentManager(), "Select City Bottomsheet");
            }
        });
        buttonBirthDayDate.setOnClickListener(view -> {
            if (!AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                myLastClickTime = SystemClock.elapsedRealtime();
                // Uses DateTimeDialog in its birth-date mode. Only the set callback acts; the
                // dismiss callback is empty, so cancelling leaves data unchanged.
                new DateTimeDialog().showDialog(getContext(), AppConstants.DateTimePickerType.BIRTH_DATE_TYPE, null, new DateTimeDialog.OnDismissCallBack() {
                    @Override
                    public void OnSetClicked(Date date) {
                        // Stores the picked Date and shows it through the same Jalali formatter
                        // and flags (false, true) that setBaseData uses, so the label matches what
                        // a later rerun of setBaseData prints.
                        data.getMemberData().setBirthDate(date);
                        textBirthDayDate.setText(AppUtility.getInstance().getJalaliDateTimeBasedOnLocalTimeZone(date, false, true));
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hides the main bottom navigation while this screen is open, then builds the toolbar and
        // the form. These steps run after onCreateView, so the bound views already exist.
        MainActivity.instance().dismissBottomNavigation();
        prepareToolbar();
        prepareView();

    }

    /**
     * Copies the four EditText contents into data. It is called right before setBaseData reruns,
     * because setBaseData writes data's non-null texts back over the fields. Without it, the
     * user's typing would be replaced by the earlier values.
     */
    private void keepTypedTexts() {
        data.getMemberData().setName(editTextName.getText().toString());
        data.getMemberData().setBio(editTextBio.getText().toString());
        data.getMemberData().setEmail(editTextEmail.getText().toString());
        data.getMemberData().setJob(editTextJob.getText().toString());
    }

    /**
     * Re-reads data from EditProfileFragment and redraws every view from it: privacy icons, texts,
     * labels resolved through the local tables, and whether the province and city rows are
     * visible. It runs once from prepareView and again after each country or province pick. Since
     * it is public, any caller must keep the typed texts first if they should survive.
     */
    public void setBaseData() {
        this.data = EditProfileFragment.instance().data;
        if (data.getMemberData().getProfilePrivacy().getName()) {
            buttonShowName.setImageResource(R.drawable.ic_show_personal_information);
        } else {
            buttonShowName.setImageResource(R.drawable.ic_hide_personal_information);
        }
        if (data.getMemberData().getProfilePrivacy().getBio()) {
            buttonShowBio.setImageResource(R.drawable.ic_show_personal_information);
        } else {
            buttonShowBio.setImageResource(R.drawable.ic_hide_personal_information);
        }
        if (data.getMemberData().getProfilePrivacy().getGender()) {
            buttonShowGender.setImageResource(R.drawable.ic_show_personal_information);
        } else {
            buttonShowGender.setImageResource(R.drawable.ic_hide_personal_information);
        }
        if (data.getMemberData().getProfilePrivacy().getPhone()) {
            buttonShowPhone.setImageResource(R.drawable.ic_show_personal_information);
        } else {
            buttonShowPhone.setImageResource(R.drawable.ic_hide_personal_information);
        }
        if (data.getMemberData().getProfilePrivacy().getEmail()) {
            buttonShowEmail.setImageResource(R.drawable.ic_show_personal_information);
        } else {
            buttonShowEmail.setImageResource(R.drawable.ic_hide_personal_information);
        }
        if (data.getMemberData().getProfilePrivacy().getGrade()) {
            buttonShowEducationLevel.setImageResource(R.drawable.ic_show_personal_information);
        } else {
            buttonShowEducationLevel.setImageResource(R.drawable.ic_hide_personal_information);
        }
        if (data.getMemberData().getProfilePrivacy().getBirthdate()) {
            buttonShowBirthDayDate.setImageResource(R.drawable.ic_show_personal_information);
        } else {
            buttonShowBirthDayDate.setImageResource(R.drawable.ic_hide_personal_information);
        }
        if (data.getMemberData().getProfilePrivacy().getJob()) {
            buttonShowJob.setImageResource(R.drawable.ic_show_personal_information);
        } else {
            buttonShowJob.setImageResource(R.drawable.ic_hide_personal_information);
        }
        // One location flag drives all three location icons, matching the shared toggle in the
        // listeners.
        if (data.getMemberData().getProfilePrivacy().getLocation()) {
            buttonShowProvince.setImageResource(R.drawable.ic_show_personal_information);
            buttonShowCity.setImageResource(R.drawable.ic_show_personal_information);
            buttonShowCountry.setImageResource(R.drawable.ic_show_personal_information);
        } else {
            buttonShowProvince.setImageResource(R.drawable.ic_hide_personal_information);
            buttonShowCity.setImageResource(R.drawable.ic_hide_personal_information);
            buttonShowCountry.setImageResource(R.drawable.ic_hide_personal_information);
        }


        // A null value leaves its field as it is rather than clearing it, so the field keeps
        // whatever text it already shows.
        if (data.getMemberData().getName() != null) {
            editTextName.setText(data.getMemberData().getName());
        }
        if (data.getMemberData().getBio() != null) {
            editTextBio.setText(data.getMemberData().getBio());
        }
        if (data.getMemberData().getMobile() != null) {
            textPhone.setText(data.getMemberData().getMobile());
        }
        if (data.getMemberData().getEmail() != null) {
            editTextEmail.setText(data.getMemberData().getEmail());
        }
        if (data.getMemberData().getBirthDate() != null) {
            textBirthDayDate.setText(AppUtility.getInstance().getJalaliDateTimeBasedOnLocalTimeZone(data.getMemberData().getBirthDate(), false, true));
        }
        if (data.getMemberData().getJob() != null) {
            editTextJob.setText(data.getMemberData().getJob());
        }

        // Visibility follows the chain. No country hides both the province and city rows; a
        // country without a province shows only the province row; a country and a province show
        // both. For example, right after a country pick the province id is null, so the city row
        // is hidden again.
        if (data.getMemberData().getCountryId() != null) {
            // The city row is made visible here and hidden again just below when no province id is
            // set, so its final state depends on the province check.
            layoutCity.setVisibility(View.VISIBLE);
            layoutProvince.setVisibility(View.VISIBLE);

            CountryObj countryWithID = MyApplication.getInstance().database.countryDao().getCountryWithID(data.getMemberData().getCountryId());
            textCountry.setText(countryWithID.getCountryTitle());
            if (data.getMemberData().getProvinceId() != null) {
                layoutCity.setVisibility(View.VISIBLE);

                ProvinceObj provinceById = MyApplication.getInstance().database.provinceDao().getProvinceById(data.getMemberData().getProvinceId());
                textProvince.setText(provinceById.getProvinceName());
                // A province without a city leaves the city label as it is, which after a province
                // pick is the set_city prompt.
                if (data.getMemberData().getCityId() != null) {
                    CityObj cityById = MyApplication.getInstance().database.cityDao().getCityById(data.getMemberData().getCityId());
                    textCity.setText(cityById.getCityTitle());
                }
            } else {
                layoutCity.setVisibility(View.GONE);
            }
        } else {
            layoutCity.setVisibility(View.GONE);
            layoutProvince.setVisibility(View.GONE);
        }
        // Grade and gender labels are resolved from their ids through the local tables, the same
        // lookup the pickers use for their preselected value.
        if (data.getMemberData().getGradeId() != null) {
            GradeObj gradeById = MyApplication.getInstance().database.gradeDao().getGradeById(data.getMemberData().getGradeId());
            textEducationLevel.setText(gradeById.getGradeTitle());
        }
        if (data.getMemberData().getGenderId() != null) {
            GenderObj genderById = MyApplication.getInstance().database.genderDao().getGenderById(data.getMemberData().getGenderId());
            textGender.setText(genderById.getGender());
        }
    }
}

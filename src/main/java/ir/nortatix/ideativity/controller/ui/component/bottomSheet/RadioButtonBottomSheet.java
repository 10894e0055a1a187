/*
 * Shows a titled single-choice list in a fully expanded bottom sheet and hands the picked value
 * back as a string. The int type picks the title and the adapter in onCreateView. CountryAdapter
 * serves SELECT_COUNTRY_TYPE and PostFilterAdapter serves the post filter; every other case uses
 * CustomRadioButtonAdapter and tells it the type. Each adapter callback closes the sheet and then
 * passes the value to the listener's OnClicked, while onDismiss reports every close. The two
 * constructors differ in supplying either a fragment or a list of folder names, which the matching
 * cases read. A sheet built without a listener is closed in onStart.
 */
package ir.nortatix.ideativity.controller.ui.component.bottomSheet;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.adapter.CountryAdapter;
import ir.nortatix.ideativity.controller.ui.adapter.CustomRadioButtonAdapter;
import ir.nortatix.ideativity.controller.ui.adapter.PostFilterAdapter;
import ir.nortatix.ideativity.model.baseObject.CountryObj;
import ir.nortatix.ideativity.utility.constant.AppConstants;

import java.util.List;

public class RadioButtonBottomSheet extends BottomSheetDialogFragment {
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.recyclerRadioButton)
    RecyclerView recyclerRadioButton;

    /**
     * The current choice as a string, handed to whichever adapter is built so it can mark the
     * checked row. For SELECT_COUNTRY_TYPE it must be a numeric country id or null.
     */
    String selectedItemValue;
    /**
     * Only one of these three adapters is built per sheet, chosen by type; the other two stay
     * null.
     */
    CustomRadioButtonAdapter radioButtonAdapter;
    PostFilterAdapter postFilterAdapter;
    CountryAdapter countryAdapter;
    /**
     * Set only for SELECT_COUNTRY_TYPE. It holds the database row for selectedItemValue, or null
     * when no value was passed.
     */
    CountryObj selectedCountry;

    /**
     * Receives the picked value and every close. It is null only after the no-argument
     * constructor.
     */
    OnDismissCallBack listener;
    /**
     * Used for the list's layout manager and passed to every adapter. It comes from the
     * constructor rather than from the attached activity.
     */
    Context context;
    /**
     * Selects the title and the adapter in onCreateView. A value that matches no case leaves the
     * list without an adapter.
     */
    int type;
    /**
     * Set only by the second constructor and read only by the SELECT_MEDIA_FOLDER case.
     */
    List<String> parentFileNames;
    /**
     * Set only by the first constructor and passed to CountryAdapter and PostFilterAdapter. It is
     * null when the second constructor was used.
     */
    Fragment fragment;

    /**
     * Used when the system re-creates the fragment. It leaves every field unset, so onStart closes
     * the sheet.
     */
    public RadioButtonBottomSheet() {
    }

    /**
     * Constructor for the cases whose adapters take a fragment; parentFileNames stays null.
     */
    public RadioButtonBottomSheet(Context context, Fragment fragment, String selectedItemValue, int type, OnDismissCallBack listener) {
        this.selectedItemValue = selectedItemValue;
        this.listener = listener;
        this.context = context;
        this.fragment = fragment;
        this.type = type;
    }

    /**
     * Constructor for the media folder list. fragment stays null, so it fits only cases that do
     * not pass a fragment on.
     */
    public RadioButtonBottomSheet(Context context, List<String> parentFileNames,
                                  String selectedItemValue, int type, OnDismissCallBack listener) {
        this.selectedItemValue = selectedItemValue;
        this.listener = listener;
        this.context = context;
        this.parentFileNames = parentFileNames;
        this.type = type;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Once the dialog is shown, force the sheet container into the expanded state so the list
        // opens at full height instead of the collapsed peek height.
        dialog.setOnShowListener(di ->
        {
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) di;
            FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        });
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottomsheet_radio_button, container, false);
        ButterKnife.bind(this, view);

        // A vertical, non-reversed list. The layout manager is set before the switch, so each case
        // only has to supply an adapter.
        recyclerRadioButton.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        switch (type) {
            case AppConstants.RadioButtonBottomSheet.SELECT_COUNTRY_TYPE:
                textTitle.setText(R.string.choose_your_country);
                if (selectedItemValue != null){
                    // Integer.parseInt throws NumberFormatException for a value that is not a
                    // number. A value such as "7" looks up the row with id 7 through the app
                    // database before the adapter is built.
                    selectedCountry = MyApplication.getInstance().database.countryDao()
                                .getCountryWithID(Integer.parseInt(selectedItemValue));
                } else {
                    selectedCountry = null;
                }

                countryAdapter = new CountryAdapter(context, fragment, selectedCountry, new CountryAdapter.OnClickedCallBack() {
                    @Override
                    public void OnClicked(CountryObj countryObj) {
                        dismiss();
                        // The reported value is the picked country's id as text; for example, id 7
                        // is sent as "7", the same form this case reads from selectedItemValue.
                        listener.OnClicked(String.valueOf(countryObj.getCountryId()));
                    }
                });
                recyclerRadioButton.setAdapter(countryAdapter);
                break;
            case AppConstants.RadioButtonBottomSheet.SELECT_CITY:
                textTitle.setText(R.string.city);
                // From here on most cases differ only in their title and in the type constant
                // given to CustomRadioButtonAdapter, which decides the options. Each callback
                // closes the sheet and passes the value through unchanged.
                radioButtonAdapter = new CustomRadioButtonAdapter(context, selectedItemValue, AppConstants.RadioButtonBottomSheet.SELECT_CITY, new CustomRadioButtonAdapter.OnClickedCallBack() {
                    @Override
                    public void OnClicked(String Value) {
                        dismiss();
                        listener.OnClicked(Value);
                    }
                });
                recyclerRadioButton.setAdapter(radioButtonAdapter);
                break;

            case AppConstants.RadioButtonBottomSheet.SELECT_GRADE:
                textTitle.setText(R.string.level_of_education);
                radioButtonAdapter = new CustomRadioButtonAdapter(context, selectedItemValue, AppConstants.RadioButtonBottomSheet.SELECT_GRADE, new CustomRadioButtonAdapter.OnClickedCallBack() {
                    @Override
                    public void OnClicked(String Value) {
                        dismiss();
                        listener.OnClicked(Value);
                    }
                });
                recyclerRadioButton.setAdapter(radioButtonAdapter);
                break;

            case AppConstants.RadioButtonBottomSheet.SELECT_GENDER:
                textTitle.setText(R.string.gender);
                radioButtonAdapter = new CustomRadioButtonAdapter(context, selectedItemValue, AppConstants.RadioButtonBottomSheet.SELECT_GENDER,new CustomRadioButtonAdapter.OnClickedCallBack() {
                    @Override
                    public void OnClicked(String Value) {
                        dismiss();
                        listener.OnClicked(Value);
                    }
                });
                recyclerRadioButton.setAdapter(radioButtonAdapter);
                break;

            // Three report kinds share one title and pass the incoming type, so the adapter still
            // learns which of them was asked for.
            case AppConstants.RadioButtonBottomSheet.SELECT_POST_REPORT_REASON:
            case AppConstants.RadioButtonBottomSheet.SELECT_COMMENT_REPORT_REASON:
            case AppConstants.RadioButtonBottomSheet.SELECT_MEMBER_REPORT_REASON:
                textTitle.setText(R.string.report_reason);
                radioButtonAdapter = new CustomRadioButtonAdapter(context, selectedItemValue,
                        type, new CustomRadioButtonAdapter.OnClickedCallBack() {
                    @Override
                    public void OnClicked(String Value) {
                        dismiss();
                        listener.OnClicked(Value);
                    }
                });
                recyclerRadioButton.setAdapter(radioButtonAdapter);
                break;

            case AppConstants.RadioButtonBottomSheet.SELECT_POST_CATEGORY:
                textTitle.setText(R.string.category);
                radioButtonAdapter = new CustomRadioButtonAdapter(context, selectedItemValue,
                        AppConstants.RadioButtonBottomSheet.SELECT_POST_CATEGORY, new CustomRadioButtonAdapter.OnClickedCallBack() {
                    @Override
                    public void OnClicked(String Value) {
                        dismiss();
                        listener.OnClicked(Value);
                    }
                });
                recyclerRadioButton.setAdapter(radioButtonAdapter);
                break;

            case AppConstants.RadioButtonBottomSheet.SELECT_PROVINCE:
                textTitle.setText(R.string.province);
                radioButtonAdapter = new CustomRadioButtonAdapter(context, selectedItemValue,
                        AppConstants.RadioButtonBottomSheet.SELECT_PROVINCE, new CustomRadioButtonAdapter.OnClickedCallBack() {
                    @Override
                    public void OnClicked(String Value) {
                        dismiss();
                        listener.OnClicked(Value);
                    }
                });
                recyclerRadioButton.setAdapter(radioButtonAdapter);
                break;

            case AppConstants.RadioButtonBottomSheet.SELECT_COUNTRY:
                textTitle.setText(R.string.country);
                radioButtonAdapter = new CustomRadioButtonAdapter(context, selectedItemValue,
                        AppConstants.RadioButtonBottomSheet.SELECT_COUNTRY, new CustomRadioButtonAdapter.OnClickedCallBack() {
                    @Override
                    public void OnClicked(String Value) {
                        dismiss();
                        listener.OnClicked(Value);
                    }
                });
                recyclerRadioButton.setAdapter(radioButtonAdapter);
                break;

            case AppConstants.RadioButtonBottomSheet.SELECT_LANGUAGE:
                textTitle.setText(R.string.language);
                radioButtonAdapter = new CustomRadioButtonAdapter(context, selectedItemValue,
                        AppConstants.RadioButtonBottomSheet.SELECT_LANGUAGE, new CustomRadioButtonAdapter.OnClickedCallBack() {
                    @Override
                    public void OnClicked(String Value) {
                        dismiss();
                        listener.OnClicked(Value);
                    }
                });
                recyclerRadioButton.setAdapter(radioButtonAdapter);
                break;

            case AppConstants.RadioButtonBottomSheet.SELECT_VISIBILITY_TYPE:
                textTitle.setText(R.string.visibility_toolbar);
                radioButtonAdapter = new CustomRadioButtonAdapter(context, selectedItemValue,
                        AppConstants.RadioButtonBottomSheet.SELECT_VISIBILITY_TYPE, new CustomRadioButtonAdapter.OnClickedCallBack() {
                    @Override
                    public void OnClicked(String Value) {
                        dismiss();
                        listener.OnClicked(Value);
                    }
                });
                recyclerRadioButton.setAdapter(radioButtonAdapter);
                break;

            case AppConstants.RadioButtonBottomSheet.SELECT_FEEDBACK_TYPE_TYPE:
                textTitle.setText(R.string.feedback_type);
                radioButtonAdapter = new CustomRadioButtonAdapter(context, selectedItemValue,
                        AppConstants.RadioButtonBottomSheet.SELECT_FEEDBACK_TYPE_TYPE, new CustomRadioButtonAdapter.OnClickedCallBack() {
                    @Override
                    public void OnClicked(String Value) {
                        dismiss();
                        listener.OnClicked(Value);
                    }
                });
                recyclerRadioButton.setAdapter(radioButtonAdapter);
                break;

            case AppConstants.RadioButtonBottomSheet.SELECT_POST_FILER:
                textTitle.setText(R.string.filter);
                // The post filter uses its own adapter, which receives the fragment, and reports
                // the selected post type string.
                postFilterAdapter = new PostFilterAdapter(context, fragment, selectedItemValue, new PostFilterAdapter.OnClickedCallBack() {
                    @Override
                    public void OnClicked(String selectedPostType) {
                        dismiss();
                        listener.OnClicked(selectedPostType);
                    }
                });
                recyclerRadioButton.setAdapter(postFilterAdapter);
                break;

            case AppConstants.RadioButtonBottomSheet.SELECT_COMMENT_FILTER:
                textTitle.setText(R.string.filter);
                radioButtonAdapter = new CustomRadioButtonAdapter(context, selectedItemValue,
                        AppConstants.RadioButtonBottomSheet.SELECT_COMMENT_FILTER, new CustomRadioButtonAdapter.OnClickedCallBack() {
                    @Override
                    public void OnClicked(String Value) {
                        dismiss();
                        listener.OnClicked(Value);
                    }
                });
                recyclerRadioButton.setAdapter(radioButtonAdapter);
                break;

            case AppConstants.RadioButtonBottomSheet.SELECT_MEDIA_FOLDER:
                textTitle.setText(R.string.folders);
                // This writes a static field, so every CustomRadioButtonAdapter shares it and the
                // list stays set after the sheet closes. It is assigned before the adapter is
                // built so the folder names are in place when the adapter is created.
                CustomRadioButtonAdapter.parentFileNames = parentFileNames;
                radioButtonAdapter = new CustomRadioButtonAdapter(context, selectedItemValue,
                        AppConstants.RadioButtonBottomSheet.SELECT_MEDIA_FOLDER, new CustomRadioButtonAdapter.OnClickedCallBack() {
                    @Override
                    public void OnClicked(String Value) {
                        dismiss();
                        listener.OnClicked(Value);
                    }
                });
                recyclerRadioButton.setAdapter(radioButtonAdapter);
                break;

            // Group reports get their own case but use the same title as the other report kinds.
            case AppConstants.RadioButtonBottomSheet.SELECT_GROUP_REPORT_REASON:
                textTitle.setText(R.string.report_reason);
                radioButtonAdapter = new CustomRadioButtonAdapter(context, selectedItemValue,
                        AppConstants.RadioButtonBottomSheet.SELECT_GROUP_REPORT_REASON, new CustomRadioButtonAdapter.OnClickedCallBack() {
                    @Override
                    public void OnClicked(String Value) {
                        dismiss();
                        listener.OnClicked(Value);
                    }
                });
                recyclerRadioButton.setAdapter(radioButtonAdapter);
                break;
        }
        // For a type that matches no case, the view is returned with the layout's own title and an
        // empty list.
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A sheet re-created by the system has no listener to report to, so it closes itself.
        if (listener == null) {
            dismiss();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // This fires on every dismissal, including one after a pick. Every case calls dismiss()
        // before OnClicked, so OnDismiss does not mean that nothing was chosen. listener is null
        // only for a sheet re-created by the system.
        if (listener != null) {
            listener.OnDismiss();
        }
        // The base dismiss handling runs only after the listener has been told.
        super.onDismiss(dialog);
    }

    /**
     * OnClicked receives the adapter's value string, which is a country id as text for
     * SELECT_COUNTRY_TYPE. OnDismiss follows every close.
     */
    public interface OnDismissCallBack {
        void OnDismiss();

        void OnClicked(String selectedValue);
    }
}

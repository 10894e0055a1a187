/*
 * Drives a single-choice list of strings whose source depends on the type passed to the
 * constructor: a string-array resource, the static parentFileNames list, or one text column from a
 * database table. After filling arrayList, the constructor selects the first entry equal to the
 * given value. Binding checks only the row at selectedPosition. A tap on a row or its radio button
 * moves the selection, rebinds every row and sends the chosen string to the callback. Owners can
 * read the selection as an index or a string, move it, or remove the selected entry.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleLayout;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.model.baseObject.CategoryObj;
import ir.nortatix.ideativity.model.baseObject.CityObj;
import ir.nortatix.ideativity.model.baseObject.CountryObj;
import ir.nortatix.ideativity.model.baseObject.FeedbackTypeObj;
import ir.nortatix.ideativity.model.baseObject.GenderObj;
import ir.nortatix.ideativity.model.baseObject.GradeObj;
import ir.nortatix.ideativity.model.baseObject.ProvinceObj;
import ir.nortatix.ideativity.model.baseObject.ReportReasonObj;
import ir.nortatix.ideativity.utility.constant.AppConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CustomRadioButtonAdapter extends RecyclerView.Adapter<CustomRadioButtonAdapter.RecyclerViewHolder> {

    private Context context;

    private OnClickedCallBack onClickedCallBack;

    /**
     * The strings shown, in row order; every selection index points into this list. It starts
     * empty, so a type that matches no case leaves the adapter with no rows.
     */
    private ArrayList<String> arrayList = new ArrayList<>();

    /**
     * -1 means nothing is chosen. getSelectedItem and deleteSelectedPosition test for it;
     * getSelectedPositionValue does not.
     */
    private int selectedPosition = -1;

    private int type;

    private String selectedPositionValue;

    /**
     * Shared by all instances and read only for SELECT_MEDIA_FOLDER. It must be assigned before
     * such an adapter is built, because ArrayList.addAll throws NullPointerException when given
     * null.
     */
    public static List<String> parentFileNames;

    public CustomRadioButtonAdapter(Context context, String SelectedPositionValue, int type, OnClickedCallBack onClickedCallBack) {

        this.context = context;
        this.type = type;
        this.onClickedCallBack = onClickedCallBack;
        this.selectedPositionValue = SelectedPositionValue;

        // Each case fills arrayList, then scans it with equals and stops at the first match. With
        // duplicate entries the earliest one wins, and a null or absent value leaves
        // selectedPosition at -1. Example: for an array [A, B, C] and the value "B", the scan
        // matches at i = 1 and selects position 1.
        switch (type) {
            case AppConstants.RadioButtonBottomSheet.SELECT_VISIBILITY_TYPE: // visibility levels
                // The resource array is copied into a new ArrayList rather than kept as the
                // fixed-size Arrays.asList view, so deleteSelectedPosition can remove entries from
                // it later.
                arrayList = new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.visibilities)));
                for (int i = 0; i < arrayList.size(); i++) {
                    if (arrayList.get(i).equals(SelectedPositionValue)) {
                        // setSelectedPosition also calls notifyDataSetChanged. While the
                        // constructor runs, the adapter cannot yet be attached to a RecyclerView,
                        // so only the stored index has an effect here.
                        setSelectedPosition(i);
                        break;
                    }
                }
                break;
            case AppConstants.RadioButtonBottomSheet.SELECT_COMMENT_FILTER: // comment sort options
                arrayList = new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.commentsFilter)));
                for (int i = 0; i < arrayList.size(); i++) {
                    if (arrayList.get(i).equals(SelectedPositionValue)) {
                        setSelectedPosition(i);
                        break;
                    }
                }
                break;
            case AppConstants.RadioButtonBottomSheet.SELECT_LANGUAGE: // languages
                arrayList = new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.Language_List)));
                for (int i = 0; i < arrayList.size(); i++) {
                    if (arrayList.get(i).equals(SelectedPositionValue)) {
                        setSelectedPosition(i);
                        break;
                    }
                }
                break;
            case AppConstants.RadioButtonBottomSheet.SELECT_MEDIA_FOLDER: // parent folders
                arrayList.clear();
                // Copies the static list's current contents. Later changes to parentFileNames do
                // not change the rows of this adapter.
                arrayList.addAll(parentFileNames);
                for (int i = 0; i < arrayList.size(); i++) {
                    if (arrayList.get(i).equals(SelectedPositionValue)) {
                        setSelectedPosition(i);
                        break;
                    }
                }
                break;
            case AppConstants.RadioButtonBottomSheet.SELECT_FEEDBACK_TYPE_TYPE: // feedback types
                // The database cases read their table when the adapter is built and keep only one
                // text field per row. The callback therefore receives that text, not the object or
                // its id.
                arrayList.clear();
                List<FeedbackTypeObj> feedbackTypeObjList = new ArrayList<>();
                feedbackTypeObjList.addAll(MyApplication.getInstance().database.feedbackTypeDao().getAll());
                for (int i = 0; i < feedbackTypeObjList.size(); i++) {
                    arrayList.add(feedbackTypeObjList.get(i).getTitle());
                }
                for (int i = 0; i < arrayList.size(); i++) {
                    if (arrayList.get(i).equals(SelectedPositionValue)) {
                        setSelectedPosition(i);
                        break;
                    }
                }
                break;
            case AppConstants.RadioButtonBottomSheet.SELECT_GENDER: // genders
                arrayList.clear();
                List<GenderObj> genderObjList = new ArrayList<>();
                genderObjList.addAll(MyApplication.getInstance().database.genderDao().getAll());
                for (int i = 0; i < genderObjList.size(); i++) {
                    arrayList.add(genderObjList.get(i).getGender());
                }
                for (int i = 0; i < arrayList.size(); i++) {
                    if (arrayList.get(i).equals(SelectedPositionValue)) {
                        setSelectedPosition(i);
                        break;
                    }
                }
                break;
            case AppConstants.RadioButtonBottomSheet.SELECT_GROUP_REPORT_REASON: // group report reasons
                arrayList.clear();
                List<ReportReasonObj> reportReasonRoomObjList = new ArrayList<>();
                reportReasonRoomObjList.addAll(MyApplication.getInstance().database.reportReasonDao().getGroupReportReasons());
                for (int i = 0; i < reportReasonRoomObjList.size(); i++) {
                    arrayList.add(reportReasonRoomObjList.get(i).getReportReasonTitle());
                }
                for (int i = 0; i < arrayList.size(); i++) {
                    if (arrayList.get(i).equals(SelectedPositionValue)) {
                        setSelectedPosition(i);
                        break;
                    }
                }
                break;

            case AppConstants.RadioButtonBottomSheet.SELECT_COMMENT_REPORT_REASON: // comment report reasons
                arrayList.clear();
                List<ReportReasonObj> commentReportRoomObjList = new ArrayList<>();
                commentReportRoomObjList.addAll(MyApplication.getInstance().database.reportReasonDao().getCommentReportReasons());
                for (int i = 0; i < commentReportRoomObjList.size(); i++) {
                    arrayList.add(commentReportRoomObjList.get(i).getReportReasonTitle());
                }
                for (int i = 0; i < arrayList.size(); i++) {
                    if (arrayList.get(i).equals(SelectedPositionValue)) {
                        setSelectedPosition(i);
                        break;
                    }
                }
                break;
            case AppConstants.RadioButtonBottomSheet.SELECT_POST_REPORT_REASON: // post report reasons
                arrayList.clear();
                List<ReportReasonObj> postReportRoomObjList = new ArrayList<>();
                postReportRoomObjList.addAll(MyApplication.getInstance().database.reportReasonDao().getPostReportReasons());
                for (int i = 0; i < postReportRoomObjList.size(); i++) {
                    arrayList.add(postReportRoomObjList.get(i).getReportReasonTitle());
                }
                for (int i = 0; i < arrayList.size(); i++) {
                    if (arrayList.get(i).equals(SelectedPositionValue)) {
                        setSelectedPosition(i);
                        break;
                    }
                }
                break;
            case AppConstants.RadioButtonBottomSheet.SELECT_MEMBER_REPORT_REASON: // member report reasons
                arrayList.clear();
                List<ReportReasonObj> memberReportRoomObjList = new ArrayList<>();
                memberReportRoomObjList.addAll(MyApplication.getInstance().database.reportReasonDao().getMemberReportReasons());
                for (int i = 0; i < memberReportRoomObjList.size(); i++) {
                    arrayList.add(memberReportRoomObjList.get(i).getReportReasonTitle());
                }
                for (int i = 0; i < arrayList.size(); i++) {
                    if (arrayList.get(i).equals(SelectedPositionValue)) {
                        setSelectedPosition(i);
                        break;
                    }
                }
                break;
            case AppConstants.RadioButtonBottomSheet.SELECT_COUNTRY: // countries
                arrayList.clear();
                List<CountryObj> countryObjList = new ArrayList<>();
                countryObjList.addAll(MyApplication.getInstance().database.countryDao().getAll());
                for (int i = 0; i < countryObjList.size(); i++) {
                    arrayList.add(countryObjList.get(i).getCountryTitle());
                }
                for (int i = 0; i < arrayList.size(); i++) {
                    if (arrayList.get(i).equals(SelectedPositionValue)) {
                        setSelectedPosition(i);
                        break;
                    }
                }
                break;
            case AppConstants.RadioButtonBottomSheet.SELECT_PROVINCE: // provinces
                arrayList.clear();
                List<ProvinceObj> roomProvinceObjObjList = new ArrayList<>();
                // Provinces and cities are filtered by AppConstants.PARENT_ID as it stands when
                // the adapter is built. A later change to it does not reload this list.
                roomProvinceObjObjList.addAll(MyApplication.getInstance().database.provinceDao().getCountryProvinces(AppConstants.PARENT_ID));
                for (int i = 0; i < roomProvinceObjObjList.size(); i++) {
                    arrayList.add(roomProvinceObjObjList.get(i).getProvinceName());
                }
                for (int i = 0; i < arrayList.size(); i++) {
                    if (arrayList.get(i).equals(SelectedPositionValue)) {
                        setSelectedPosition(i);
                        break;
                    }
                }
                break;
            case AppConstants.RadioButtonBottomSheet.SELECT_CITY: // cities
                arrayList.clear();
                List<CityObj> roomCityObjObjList = new ArrayList<>();
                roomCityObjObjList.addAll(MyApplication.getInstance().database.cityDao().getProvinceCities(AppConstants.PARENT_ID));
                for (int i = 0; i < roomCityObjObjList.size(); i++) {
                    arrayList.add(roomCityObjObjList.get(i).getCityTitle());
                }
                for (int i = 0; i < arrayList.size(); i++) {
                    if (arrayList.get(i).equals(SelectedPositionValue)) {
                        setSelectedPosition(i);
                        break;
                    }
                }
                break;
            case AppConstants.RadioButtonBottomSheet.SELECT_GRADE: // grades
                arrayList.clear();
                List<GradeObj> gradeObjList = new ArrayList<>();
                gradeObjList.addAll(MyApplication.getInstance().database.gradeDao().getAll());
                for (int i = 0; i < gradeObjList.size(); i++) {
                    arrayList.add(gradeObjList.get(i).getGradeTitle());
                }
                for (int i = 0; i < arrayList.size(); i++) {
                    if (arrayList.get(i).equals(SelectedPositionValue)) {
                        setSelectedPosition(i);
                        break;
                    }
                }
                break;
            case AppConstants.RadioButtonBottomSheet.SELECT_POST_CATEGORY: // categories
                arrayList.clear();
                List<CategoryObj> categoryRoomObjList = new ArrayList<>();
                categoryRoomObjList.addAll(MyApplication.getInstance().database.categoryDao().getAll());
                for (int i = 0; i < categoryRoomObjList.size(); i++) {
                    arrayList.add(categoryRoomObjList.get(i).getCategoryTitle());
                }
                for (int i = 0; i < arrayList.size(); i++) {
                    if (arrayList.get(i).equals(SelectedPositionValue)) {
                        setSelectedPosition(i);
                        break;
                    }
                }
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_radio_button_bottomsheet, viewGroup, false);
        return new RecyclerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerViewHolder holder, final int i) {

        // The last row gets bottom padding of size_70_dp and no divider line; every other row
        // resets both, which matters because holders are recycled. Example: with 5 items, row 4
        // passes the test because 4 + 1 == 5.
        if ((i + 1) == getItemCount()) {
            holder.buttonItem.setPadding(0, 0, 0, (int) context.getResources().getDimension(R.dimen.size_70_dp));
            holder.line.setVisibility(View.GONE);
        } else {
            holder.buttonItem.setPadding(0, 0, 0, 0);
            holder.line.setVisibility(View.VISIBLE);
        }

        holder.textTitleButton.setText(arrayList.get(i));
        // Set on every bind so a recycled radio button drops any check from the row it showed
        // before.
        holder.radioButton.setChecked(i == selectedPosition);
        holder.radioButton.setTag(i);
        holder.textTitleButton.setTag(i);
        holder.buttonItem.setTag(i);


        holder.buttonItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // i is the position captured when this row was bound. The callback then reads the
                // string at that newly stored index.
                selectedPosition = i;
                itemCheckChanged(v);
                onClickedCallBack.OnClicked(getSelectedPositionValue());
            }
        });

        holder.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = i;
                itemCheckChanged(v);
                onClickedCallBack.OnClicked(getSelectedPositionValue());
            }
        });

    }

    /**
     * The view argument is not read. Every row is rebound so that only the row at selectedPosition
     * stays checked.
     */
    public void itemCheckChanged(View v) {
        notifyDataSetChanged();
    }

    /**
     * The index is not range-checked. A later call to getSelectedPositionValue relies on the
     * caller having passed a valid position.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * When nothing is chosen, this returns an empty string instead of indexing into the list.
     */
    public String getSelectedItem() {
        if (selectedPosition != -1)
            return arrayList.get(selectedPosition);
        else
            return "";
    }

    @Override
    public int getItemCount() {
        return arrayList != null ? arrayList.size() : 0;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Removes the chosen string from the list, not just its check mark. It then resets to -1 so no
     * later read indexes into the shifted list. It does nothing when no row is selected.
     */
    public void deleteSelectedPosition() {
        if (selectedPosition != -1) {
            arrayList.remove(selectedPosition);
            selectedPosition = -1;
            notifyDataSetChanged();
        }
    }

    /**
     * Unlike getSelectedItem this has no -1 guard, and List.get(-1) throws
     * IndexOutOfBoundsException, so call it only after a selection exists.
     */
    public String getSelectedPositionValue() {
        return arrayList.get(selectedPosition);
    }

    /**
     * Looks up the row's views once per inflated layout so that each bind reuses them.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private RadioButton radioButton;
        private TextView textTitleButton;
        private MaterialRippleLayout buttonItem;

        private View line;

        public RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);

            textTitleButton = itemView.findViewById(R.id.textTitleButton);
            buttonItem = itemView.findViewById(R.id.buttonItem);
            radioButton = itemView.findViewById(R.id.radioButton);
            line = itemView.findViewById(R.id.line);

        }
    }

    /**
     * Receives the text of the tapped row, not its index.
     */
    public interface OnClickedCallBack {
        void OnClicked(String SelectedPositionValue);
    }
}

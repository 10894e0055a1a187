/*
 * Offers four time-range buttons, each of which hands one ServerConstants.PostSortTimeType value
 * to the sheet returned by PostSortBottomSheet.instance(). Views are bound in onCreateView and the
 * listeners attached in onViewCreated, so the buttons are filled before initializeView reads them.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;

import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.component.bottomSheet.PostSortBottomSheet;
import ir.nortatix.ideativity.utility.constant.ServerConstants;

/**
 * Second step of the post sort sheet. Each row picks a time range, which closes the shared
 * PostSortBottomSheet and reports it together with the sort type chosen on the first step.
 */
public class PostSortStepTwoFragment extends Fragment {

    /**
     * The four row buttons, in order today, this week, this month and this year; each maps to the
     * time type of the same name.
     */
    @BindView(R.id.buttonToday)
    MaterialRippleLayout buttonToday;
    @BindView(R.id.buttonThisWeek)
    MaterialRippleLayout buttonThisWeek;
    @BindView(R.id.buttonThisMonth)
    MaterialRippleLayout buttonThisMonth;
    @BindView(R.id.buttonThisYear)
    MaterialRippleLayout buttonThisYear;

    public PostSortStepTwoFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_post_sort_step_two, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    private void initializeView() {
        // Each tap calls sendSortTypes at once. Unlike the toolbar back buttons in the other
        // fragments here, there is no click-time check, so two quick taps make two calls.
        buttonToday.setOnClickListener(view ->
                PostSortBottomSheet.instance().sendSortTypes(ServerConstants.PostSortTimeType.TODAY));
        buttonThisWeek.setOnClickListener(view ->
                PostSortBottomSheet.instance().sendSortTypes(ServerConstants.PostSortTimeType.THIS_WEEK));
        buttonThisMonth.setOnClickListener(view ->
                PostSortBottomSheet.instance().sendSortTypes(ServerConstants.PostSortTimeType.THIS_MONTH));
        buttonThisYear.setOnClickListener(view ->
                PostSortBottomSheet.instance().sendSortTypes(ServerConstants.PostSortTimeType.THIS_YEAR));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, when all four buttons are already bound.
        initializeView();
    }
}

/*
 * Shows a fully expanded bottom sheet holding a two-page pager, in which a sort type and then a
 * sort time range are chosen, and reports the pair to a callback. setSortType stores the first
 * choice in a static field and moves the pager to its second page. sendSortTypes stores the second
 * choice, closes the sheet and hands both values to onSortSelected. Both choices, and the last
 * sheet to create its view, live in static fields, so they outlive any one sheet and are reached
 * through instance().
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

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.adapter.CustomViewPagerAdapter;
import ir.nortatix.ideativity.utility.constant.AppConstants;

public class PostSortBottomSheet extends BottomSheetDialogFragment {

    OnDismissCallBack listener;
    Context context;
    /**
     * Replaced by every sheet that creates its view, so it refers to the most recent one, even
     * after that sheet has been dismissed.
     */
    public static PostSortBottomSheet postSortBottomSheet;
    /**
     * Static, so a new sheet starts with the values chosen in an earlier one; both are 0 until
     * first set.
     */
    public static int sortTimeType, sortType;
    long myLastClickTime = 0;

    FragmentActivity fragment;

    @BindView(R.id.viewPagerPostSort)
    ViewPager2 viewPagerPostSort;

    /**
     * Returns null until some sheet has created its view.
     */
    public static PostSortBottomSheet instance() {
        return postSortBottomSheet;
    }

    public interface OnDismissCallBack {
        void onDismiss();
        void onSortSelected(int sortType, int sortTimeType);
    }

    public PostSortBottomSheet() {
    }

    /**
     * Constructor for callers. The no-argument one leaves listener, context and fragment null,
     * which onCreateView and onStart treat as a sheet to discard.
     */
    public PostSortBottomSheet(Context context, FragmentActivity fragment, OnDismissCallBack listener) {
        this.listener = listener;
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        // Runs once the dialog is shown, when the sheet frame exists, and forces it to the
        // expanded state instead of its initial collapsed height.
        dialog.setOnShowListener(di -> {
            FrameLayout bottomSheet = ((BottomSheetDialog) di).findViewById(com.google.android.material.R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        });
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater viewInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = viewInflater.inflate(R.layout.bottomsheet_post_sort, viewGroup, false);
        ButterKnife.bind(this, view);
        postSortBottomSheet = this;
        // A sheet re-created by the system has no activity or listener; onStart closes it.
        if (listener != null) {
            initializeView();
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (listener == null) {
            dismiss();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        if (listener != null) {
            listener.onDismiss();
        }
        super.onDismiss(dialog);
    }


    private void initializeView() {
        // Swiping is off, so the page changes only from code such as setSortType.
        viewPagerPostSort.setUserInputEnabled(false);
        viewPagerPostSort.setAdapter(new CustomViewPagerAdapter(fragment, 2, AppConstants.ViewPagerAdapterType.SORT_VIEWPAGER_TYPE, null, null));
    }

    /**
     * Requires a listener. sortType is whatever value was stored last, from this sheet or an
     * earlier one.
     */
    public void sendSortTypes(int sortTimeType) {
        PostSortBottomSheet.sortTimeType = sortTimeType;
        dismiss();
        listener.onSortSelected(sortType, sortTimeType);
    }

    public void setSortType(int sortType) {
        PostSortBottomSheet.sortType = sortType;
        // Requires the view to be bound, since the pager field is null before onCreateView.
        viewPagerPostSort.setCurrentItem(1);
    }
}

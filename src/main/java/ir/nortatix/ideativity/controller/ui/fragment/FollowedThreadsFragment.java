/*
 * Shows the member's followed threads as a three-page ViewPager2 with a matching tab strip, under
 * a toolbar that has a back button and a title. onCreateView inflates the layout and binds the
 * annotated views. onViewCreated then dismisses the main activity's bottom navigation, sets up the
 * toolbar and finally the pager and tabs, so every bound field is filled before it is touched. The
 * back button keeps its own timestamp of the last accepted tap and drops taps that the utility
 * check rejects before going back through the main activity.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.adapter.CustomViewPagerAdapter;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.constant.AppConstants;

/**
 * Threads the member follows for notifications, in three tabs: posts, comments and members.
 */
public class FollowedThreadsFragment extends Fragment {

    @BindView(R.id.buttonBackToolbar)
    MaterialRippleLayout buttonBackToolbar;
    @BindView(R.id.layoutTextTitle)
    LinearLayout layoutTextTitle;
    @BindView(R.id.textTitleToolbar)
    TextView textTitleToolbar;
    @BindView(R.id.tabLayoutFollowedThreads)
    TabLayout tabLayoutFollowedThreads;
    @BindView(R.id.viewPagerFollowedThreads)
    ViewPager2 viewPagerFollowedThreads;

    /**
     * Time of the last accepted back tap, in SystemClock.elapsedRealtime() milliseconds; it is 0
     * until the first tap, so the first check compares against zero.
     */
    long myLastClickTime = 0;

    public FollowedThreadsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_followed_threads, container, false);
        // Binding fills the @BindView fields from the inflated view, and every later method reads
        // them, so none of that setup may run before onCreateView.
        ButterKnife.bind(this, view);
        return view;
    }

    private void prepareToolbar() {
        initializeToolbar();

        buttonBackToolbar.setVisibility(View.VISIBLE);
        layoutTextTitle.setVisibility(View.VISIBLE);
        textTitleToolbar.setText(R.string.screens_followed_threads);
    }

    private void initializeToolbar() {
        buttonBackToolbar.setOnClickListener(view -> {
            // A true result means this tap came too soon after the last accepted one, so it is
            // ignored. Only accepted taps update the timestamp, so ignored taps do not extend the
            // wait.
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();

            MainActivity.instance().onBackPressed();
        });
    }

    private void prepareView() {
        setUpViewPager();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MainActivity.instance().dismissBottomNavigation();

        prepareToolbar();
        prepareView();
    }

    private void setUpViewPager() {
        // Pages in tab order: posts, comments, members.
        viewPagerFollowedThreads.setAdapter(new CustomViewPagerAdapter(this, 3,
                AppConstants.ViewPagerAdapterType.FOLLOWED_THREADS_VIEWPAGER_TYPE, null, null));

        setUpTabView();
    }

    private void setUpTabView() {
        // GRAVITY_FILL spreads the three tabs across the full width of the strip.
        tabLayoutFollowedThreads.setTabGravity(TabLayout.GRAVITY_FILL);
        // Once attached, the mediator asks for a label for each adapter position: 0 posts, 1
        // comments, 2 members. Any other position gets no text.
        new TabLayoutMediator(tabLayoutFollowedThreads, viewPagerFollowedThreads, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                switch (position) {
                    case 0:
                        tab.setText(getResources().getString(R.string.posts));
                        break;
                    case 1:
                        tab.setText(getResources().getString(R.string.comments));
                        break;
                    case 2:
                        tab.setText(getResources().getString(R.string.members));
                        break;
                }
            }
        }).attach();

        // Selecting a tab moves the pager to that tab's index, which keeps tab i and page i in
        // step.
        tabLayoutFollowedThreads.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPagerFollowedThreads.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}

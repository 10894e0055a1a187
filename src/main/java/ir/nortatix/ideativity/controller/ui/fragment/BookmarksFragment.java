/*
 * Shows bookmarks in a two-page pager, posts and comments, under a toolbar with back and add
 * buttons. onViewCreated sets up the toolbar first and then the ViewPager2, whose
 * CustomViewPagerAdapter has two pages linked to the TabLayout through TabLayoutMediator. The add
 * button opens the create-collection screen. The flag it passes depends on the pager page that is
 * current when it is tapped.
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

public class BookmarksFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    @BindView(R.id.buttonBackToolbar)
    MaterialRippleLayout buttonBackToolbar;
    @BindView(R.id.layoutTextTitle)
    LinearLayout layoutTextTitle;
    @BindView(R.id.layoutButtonAdd)
    LinearLayout layoutButtonAdd;
    @BindView(R.id.buttonAddToolbar)
    MaterialRippleLayout buttonAddToolbar;
    @BindView(R.id.textTitleToolbar)
    TextView textTitleToolbar;
    @BindView(R.id.tabLayoutBookmarks)
    TabLayout tabLayoutBookmarks;
    @BindView(R.id.viewPagerBookmarks)
    ViewPager2 viewPagerBookmarks;
    /**
     * Time of the last accepted tap. The back button and the add button share it, so a quick tap
     * on one can suppress the other.
     */
    long myLastClickTime = 0;

    public BookmarksFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment BookmarksFragment.
     */
    public static BookmarksFragment newInstance(String param1, String param2) {
        BookmarksFragment fragment = new BookmarksFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bookmarks, container, false);
        // bind the view with ButterKnife library
        ButterKnife.bind(this, view);

        return view;
    }

    private void prepareToolbar() {
        initializeToolbar();

        buttonBackToolbar.setVisibility(View.VISIBLE);
        layoutTextTitle.setVisibility(View.VISIBLE);
        textTitleToolbar.setText(R.string.bookmarks);
        // Unlike the base toolbar layout, the add button is shown here.
        layoutButtonAdd.setVisibility(View.VISIBLE);
    }

    public void prepareView() {
        setUpViewPager();
    }

    private void initializeToolbar() {
        buttonBackToolbar.setOnClickListener(view -> {
            // A true result from checkLastClickTimeStatus drops the tap. Otherwise the tap time is
            // recorded.
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();

            MainActivity.instance().onBackPressed();
        });

        //buttonAddToolbar
        buttonAddToolbar.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();

            Bundle myArguments = new Bundle();

            // Page 0 is the posts tab, as labelled in onConfigureTab, so IsPostType is true only
            // there.
            if (viewPagerBookmarks.getCurrentItem() == 0)
                myArguments.putBoolean("IsPostType", true);
            else
                myArguments.putBoolean("IsPostType", false);

            // This button always asks for a new collection, never an edit.
            myArguments.putBoolean("IsCreateCollection", true);
            MainActivity.instance().mainNav.getNavController().navigate(R.id.bookmarksToCreateEditBookmarkCollectionAction, myArguments);
        });
    }

    /**********************************  Extend Methods  **********************************/
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Dismiss bottom navigation
        MainActivity.instance().dismissBottomNavigation();

        prepareToolbar();
        prepareView();
    }

    private void setUpViewPager() {
        // The page count of 2 matches the two cases in onConfigureTab. The last two adapter
        // arguments are passed as null.
        viewPagerBookmarks.setAdapter(new CustomViewPagerAdapter(this, 2, AppConstants.ViewPagerAdapterType.BOOKMARK_VIEWPAGER_TYPE,
                null, null));

        setUpTabView();
    }

    private void setUpTabView() {
        //tabLayoutBookmarks
        tabLayoutBookmarks.setTabGravity(TabLayout.GRAVITY_FILL);
        // attach() links the tabs to the pager and calls onConfigureTab for each position. Only
        // positions 0 and 1 receive a title.
        new TabLayoutMediator(tabLayoutBookmarks, viewPagerBookmarks, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                switch (position) {
                    case 0:
                        tab.setText(getResources().getString(R.string.posts));
                        break;
                    case 1:
                        tab.setText(getResources().getString(R.string.comments));
                        break;
                }
            }
        }).attach();

        // Selecting a tab moves the pager to the same position. The unselected and reselected
        // events are ignored.
        tabLayoutBookmarks.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPagerBookmarks.setCurrentItem(tab.getPosition());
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

/*
 * Runs the search screen: a toolbar with a text box, a clear button and a back button above a
 * three-tab pager for persons, categories and hashtags. onViewCreated hides the main activity's
 * bottom navigation, sets up the toolbar and then the pager. Every text change sends the full
 * current text to each tab, either to the tab's live instance, which restarts its search, or to
 * the tab's static filter, which the tab reads when it later loads. Both buttons share one
 * last-click time, so a tap that follows the other too quickly is dropped.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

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

public class SearchFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.tabLayoutSearch)
    TabLayout tabLayoutSearch;
    @BindView(R.id.viewPagerSearch)
    ViewPager2 viewPagerSearch;
    @BindView(R.id.buttonBackToolbar)
    MaterialRippleLayout buttonBackToolbar;
    @BindView(R.id.layoutSearchToolbar)
    LinearLayout layoutSearchToolbar;
    @BindView(R.id.editTextSearch)
    AutoCompleteTextView editTextSearch;
    @BindView(R.id.buttonClearEditTextSearch)
    ImageView buttonClearEditTextSearch;
    private String mParam1;
    private String mParam2;
    /**
     * Shared by the clear and back buttons; each accepted tap stores the current elapsed time
     * here.
     */
    long myLastClickTime = 0;

    public static SearchFragment newInstance(String param1, String param2) {
        SearchFragment fragment = new SearchFragment();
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
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    private void prepareToolbar() {
        initializeToolbar();
        layoutSearchToolbar.setVisibility(View.VISIBLE);
        buttonBackToolbar.setVisibility(View.VISIBLE);
    }

    private void prepareView() {
        setUpViewPager();
    }

    private void initializeToolbar() {
        // onTextChanged runs on every edit, so each keystroke restarts all three tab searches from
        // page one.
        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                String filter = editTextSearch.getText().toString();
                // pass the filter to live tabs, or keep it for tabs not created yet
                if (SearchMemberFragment.instance() != null)
                    SearchMemberFragment.instance().getNewMembers(filter);
                else
                    SearchMemberFragment.filter = filter;
                if (SearchHashtagFragment.instance() != null)
                    SearchHashtagFragment.instance().getNewHashtags(filter);
                else
                    SearchHashtagFragment.filter = filter;
                if (SearchCategoryFragment.instance() != null)
                    SearchCategoryFragment.instance().getNewCategories(filter);
                else
                    SearchCategoryFragment.filter = filter;
                // The clear button is shown only while there is text to clear.
                if (filter.length() > 0)
                    buttonClearEditTextSearch.setVisibility(View.VISIBLE);
                else
                    buttonClearEditTextSearch.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        buttonClearEditTextSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the last-click check returns true the tap is dropped before the time is
                // updated.
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                // Setting empty text fires onTextChanged, which sends an empty filter to all three
                // tabs.
                editTextSearch.setText("");
                buttonClearEditTextSearch.setVisibility(View.GONE);
            }
        });
        buttonBackToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                // Back is passed to the main activity rather than handled here.
                MainActivity.instance().onBackPressed();
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bottom navigation is hidden before the toolbar and pager are built.
        MainActivity.instance().dismissBottomNavigation();
        prepareToolbar();
        prepareView();
    }

    private void setUpViewPager() {
        // The pager gets three pages of the search type; the adapter decides which fragment goes
        // at each position, and the two null arguments are not used by this screen.
        CustomViewPagerAdapter customViewPagerAdapter = new CustomViewPagerAdapter(this, 3, AppConstants.ViewPagerAdapterType.SEARCH_VIEWPAGER_TYPE, null, null);
        viewPagerSearch.setAdapter(customViewPagerAdapter);
        setUpTabView();
    }

    private void setUpTabView() {
        tabLayoutSearch.setTabGravity(TabLayout.GRAVITY_FILL);
        // The mediator labels tabs by position, so 0, 1 and 2 must match the adapter's order of
        // persons, categories and hashtags.
        new TabLayoutMediator(tabLayoutSearch, viewPagerSearch,
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                        switch (position) {
                            case 0:
                                tab.setText(getResources().getString(R.string.persons));
                                break;
                            case 1:
                                tab.setText(getResources().getString(R.string.categories));
                                break;
                            case 2:
                                tab.setText(getResources().getString(R.string.hashtags));
                                break;
                        }
                    }
                }
        ).attach();
        // Selecting a tab moves the pager to the same position.
        tabLayoutSearch.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPagerSearch.setCurrentItem(tab.getPosition());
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

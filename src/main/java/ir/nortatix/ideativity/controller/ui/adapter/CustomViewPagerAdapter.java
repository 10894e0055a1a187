/*
 * Builds the pages of a ViewPager2 screen, choosing a fixed set of tab fragments according to the
 * type code passed at construction. createFragment switches first on type and then on the page
 * position, and creates a new fragment instance each time ViewPager2 asks for a page. getItemCount
 * returns the tab count supplied by the caller, which is not checked against how many positions
 * the chosen type handles. Only the profile types pass the stored username to their fragments, and
 * only the group info type passes the stored group object.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import ir.nortatix.ideativity.controller.ui.fragment.BuyDapitFragment;
import ir.nortatix.ideativity.controller.ui.fragment.CommentBookmarksFragment;
import ir.nortatix.ideativity.controller.ui.fragment.DapitTransactionsFragment;
import ir.nortatix.ideativity.controller.ui.fragment.DapitTransfersFragment;
import ir.nortatix.ideativity.controller.ui.fragment.FollowedCommentsThreadsFragment;
import ir.nortatix.ideativity.controller.ui.fragment.FollowedPostsThreadsFragment;
import ir.nortatix.ideativity.controller.ui.fragment.FollowedUsersThreadsFragment;
import ir.nortatix.ideativity.controller.ui.fragment.GroupFilesFragment;
import ir.nortatix.ideativity.controller.ui.fragment.GroupMediasFragment;
import ir.nortatix.ideativity.controller.ui.fragment.GroupMembersFragment;
import ir.nortatix.ideativity.controller.ui.fragment.GroupVoicesFragment;
import ir.nortatix.ideativity.controller.ui.fragment.InboxMessagesFragment;
import ir.nortatix.ideativity.controller.ui.fragment.InboxNotificationsFragment;
import ir.nortatix.ideativity.controller.ui.fragment.MostFollowedMembersFragment;
import ir.nortatix.ideativity.controller.ui.fragment.PostBookmarksFragment;
import ir.nortatix.ideativity.controller.ui.fragment.PostSortStepOneFragment;
import ir.nortatix.ideativity.controller.ui.fragment.PostSortStepTwoFragment;
import ir.nortatix.ideativity.controller.ui.fragment.ProfileAboutFragment;
import ir.nortatix.ideativity.controller.ui.fragment.ProfilePostsFragment;
import ir.nortatix.ideativity.controller.ui.fragment.ProfileSuggestionsFragment;
import ir.nortatix.ideativity.controller.ui.fragment.RichestMembersFragment;
import ir.nortatix.ideativity.controller.ui.fragment.SearchCategoryFragment;
import ir.nortatix.ideativity.controller.ui.fragment.SearchHashtagFragment;
import ir.nortatix.ideativity.controller.ui.fragment.SearchMemberFragment;
import ir.nortatix.ideativity.model.baseObject.GroupOrPrivateObj;
import ir.nortatix.ideativity.utility.constant.AppConstants;

import java.util.ArrayList;
import java.util.List;

public class CustomViewPagerAdapter extends FragmentStateAdapter {
    private final List<Fragment> mFragmentList = new ArrayList<>();

    /**
     * type picks which outer case in createFragment runs, and NumberOfTabs sets how many positions
     * ViewPager2 will request, from 0 to NumberOfTabs - 1.
     */
    int type,NumberOfTabs;
    String username;
    GroupOrPrivateObj groupOrPrivateObj;

    /**
     * Constructor for a pager hosted inside a fragment. username and groupOrPrivateObj are read
     * only by the profile and group info types, so other callers can pass anything for them.
     */
    public CustomViewPagerAdapter(Fragment fragment, int NumberOfTabs, int type, String username, GroupOrPrivateObj groupOrPrivateObj) {
        super(fragment);
        this.NumberOfTabs = NumberOfTabs;
        this.type = type;
        this.username = username;
        this.groupOrPrivateObj = groupOrPrivateObj;
    }

    /**
     * Constructor for a pager hosted directly by an activity, with the same parameters and
     * behaviour as the fragment-hosted constructor.
     */
    public CustomViewPagerAdapter(FragmentActivity fragmentActivity, int NumberOfTabs, int type, String username, GroupOrPrivateObj groupOrPrivateObj) {
        super(fragmentActivity);
        this.NumberOfTabs = NumberOfTabs;
        this.type = type;
        this.username = username;
        this.groupOrPrivateObj = groupOrPrivateObj;
    }

    @Override
    public Fragment createFragment(int position) {
        switch (type) {
            // Two steps, with neither fragment taking arguments.
            case AppConstants.ViewPagerAdapterType.SORT_VIEWPAGER_TYPE:
                switch (position) {
                    case 0:
                        return new PostSortStepOneFragment();
                    case 1:
                        return new PostSortStepTwoFragment();
                }
                // Each break sends any unmatched position of this type to the null return at the
                // end.
                break;
            case AppConstants.ViewPagerAdapterType.SEARCH_VIEWPAGER_TYPE:
                switch (position) {
                    case 0:
                        return new SearchMemberFragment();
                    case 1:
                        return new SearchCategoryFragment();
                    case 2:
                        return new SearchHashtagFragment();
                }
                break;
            // Three tabs, all bound to the same username.
            case AppConstants.ViewPagerAdapterType.SELF_PROFILE_VIEWPAGER_TYPE:
                switch (position) {
                    case 0:
                        return new ProfilePostsFragment(username);
                    case 1:
                        return new ProfileAboutFragment(username);
                    case 2:
                        return new ProfileSuggestionsFragment(username);
                }
                break;
            // The same first two tabs as the self profile type, without the suggestions tab. With
            // this type, a tab count of 3 would reach null at position 2.
            case AppConstants.ViewPagerAdapterType.OTHER_PROFILE_VIEWPAGER_TYPE:
                switch (position) {
                    case 0:
                        return new ProfilePostsFragment(username);
                    case 1:
                        return new ProfileAboutFragment(username);
                }
                break;
            case AppConstants.ViewPagerAdapterType.IN_BOX_VIEWPAGER_TYPE:
                switch (position) {
                    case 0:
                        return new InboxNotificationsFragment();
                    case 1:
                        return new InboxMessagesFragment();
                }
                break;
            // Four tabs, each given the same group object instance.
            case AppConstants.ViewPagerAdapterType.GROUP_INFO_VIEWPAGER_TYPE:
                switch (position) {
                    case 0:
                        return new GroupMembersFragment(groupOrPrivateObj);
                    case 1:
                        return new GroupMediasFragment(groupOrPrivateObj);
                    case 2:
                        return new GroupVoicesFragment(groupOrPrivateObj);
                    case 3:
                        return new GroupFilesFragment(groupOrPrivateObj);
                }
                break;
            case AppConstants.ViewPagerAdapterType.RANKING_VIEWPAGER_TYPE:
                switch (position) {
                    case 0:
                        return new RichestMembersFragment();
                    case 1:
                        return new MostFollowedMembersFragment();
                }
                break;
            case AppConstants.ViewPagerAdapterType.BOOKMARK_VIEWPAGER_TYPE:
                switch (position) {
                    case 0:
                        return new PostBookmarksFragment();
                    case 1:
                        return new CommentBookmarksFragment();
                }
                break;
            case AppConstants.ViewPagerAdapterType.FOLLOWED_THREADS_VIEWPAGER_TYPE:
                switch (position) {
                    case 0:
                        return new FollowedPostsThreadsFragment();
                    case 1:
                        return new FollowedCommentsThreadsFragment();
                    case 2:
                        return new FollowedUsersThreadsFragment();
                }
                break;
            // Three tabs: transactions, transfers and buying.
            case AppConstants.ViewPagerAdapterType.DAPIT_VIEWPAGER_TYPE:
                switch (position) {
                    case 0:
                        return new DapitTransactionsFragment();
                    case 1:
                        return new DapitTransfersFragment();
                    case 2:
                        return new BuyDapitFragment();
                }
                break;
        }
        // Reached for any type or position that no case matches.
        return null;
    }

    @Override
    public int getItemCount() {
        return NumberOfTabs;
    }
}

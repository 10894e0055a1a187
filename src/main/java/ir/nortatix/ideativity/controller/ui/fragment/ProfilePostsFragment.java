/*
 * Shows one user's posts as a paged list on a profile screen, with bottom sheets for filtering by
 * post type, sorting and creating a post. getPosts fetches one page through APIClient on an IO
 * thread and hands the result to setPostData on the main thread. The scroll listener, getPosts,
 * loadMoreData and setPostData share the paging state in pageNumber, isLoading, isLastPage and
 * loadMoreFailed. A filter change, a sort change, a successful edit or onPostCreated each reset to
 * page 1 the same way: clear the adapter, clear the flags, set pageNumber to 1, then call
 * getPosts. Views are bound in onCreateView, and onViewCreated then publishes the static instance
 * and wires the screen.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.activity.CreateEditPostActivity;
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.adapter.PostAdapter;
import ir.nortatix.ideativity.controller.ui.component.bottomSheet.CreatePostBottomSheet;
import ir.nortatix.ideativity.controller.ui.component.bottomSheet.PostSortBottomSheet;
import ir.nortatix.ideativity.controller.ui.component.bottomSheet.RadioButtonBottomSheet;
import ir.nortatix.ideativity.controller.ui.component.customGlide.GlideApp;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIGetPostsResponse;
import ir.nortatix.ideativity.model.baseObject.PostObj;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;
import ir.nortatix.ideativity.utility.constant.AppConstants;
import ir.nortatix.ideativity.utility.constant.ServerConstants;
import ir.nortatix.ideativity.utility.sharedPreference.GetSharedPreference;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProfilePostsFragment extends Fragment implements CreatePostListener {

    /**
     * Made visible whenever a response arrives, whether it is empty or not.
     */
    @BindView(R.id.layoutFilterSort)
    LinearLayout layoutFilterSort;

    @BindView(R.id.buttonFilter)
    MaterialRippleLayout buttonFilter;
    @BindView(R.id.iconFilter)
    ImageView iconFilter;
    @BindView(R.id.textFilter)
    TextView textFilter;

    @BindView(R.id.buttonSort)
    MaterialRippleLayout buttonSort;
    @BindView(R.id.textSort)
    TextView textSort;

    /**
     * Placeholder shown while page 1 loads; setPostData hides it again.
     */
    @BindView(R.id.layoutShimmer)
    LinearLayout layoutShimmer;

    @BindView(R.id.recyclerPost)
    RecyclerView recyclerPost;

    @BindView(R.id.layoutItems)
    ConstraintLayout layoutItems;

    /**
     * Empty view used when a page-1 result is empty but a filter or sort is set, or the profile
     * belongs to someone else.
     */
    @BindView(R.id.layoutEmptyViewPosts)
    ConstraintLayout layoutEmptyViewPosts;
    @BindView(R.id.imageEmptyText)
    ImageView imageEmptyText;
    /**
     * Empty view used only when the signed-in user's own unfiltered, newest-sorted list comes back
     * empty.
     */
    @BindView(R.id.layoutEmptyViewNoPostAdded)
    ConstraintLayout layoutEmptyViewNoPostAdded;
    @BindView(R.id.imageEmptyViewNoPostAdded)
    ImageView imageEmptyViewNoPostAdded;
    @BindView(R.id.textButtonAddNewPost)
    TextView textButtonAddNewPost;

    /**
     * Bundle keys read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_USERNAME = "username";

    private String mParam1;
    private String mParam2;

    /**
     * Created once in prepareView and kept while the fragment instance lives, so a recreated view
     * reuses the loaded posts instead of fetching again.
     */
    PostAdapter postAdapter;

    /**
     * One-based page index; page 1 means a fresh list: shimmer shown, adapter cleared, no footer
     * to remove.
     */
    int pageNumber = 1;

    /**
     * Number of posts in the most recent response.
     */
    int itemCount;

    /**
     * Set when a response holds fewer than ServerConstants.POST_PAGE_SIZE posts; stops the scroll
     * listener from requesting more.
     */
    boolean isLastPage = false;
    /**
     * True from subscription until onNext or onError, so scrolling does not start a second request
     * for the same page.
     */
    boolean isLoading = false;
    /**
     * Set when a page above 1 fails, so the next loadMoreData asks for the same page again instead
     * of skipping it.
     */
    boolean loadMoreFailed = false;

    LinearLayoutManager linearLayoutManager;

    /**
     * Assigned in onViewCreated, so getInstance returns the fragment whose view was created last,
     * or null before any.
     */
    public static ProfilePostsFragment profilePostsFragment;
    /**
     * Lets onActivityResult tell the edit-post activity's result apart from others.
     */
    private static final int EDIT_POST_REQUEST_CODE = 8476;


    public static ProfilePostsFragment getInstance() {
        return profilePostsFragment;
    }
    /**
     * When the framework recreates the fragment with this constructor, onCreate restores username
     * from the saved arguments.
     */
    public ProfilePostsFragment() {
    }

    /**
     * Owner of the shown profile; compared with the stored user name to decide if this is the
     * signed-in user's own profile.
     */
    String username;

    /**
     * Puts the username in the arguments as well as the field, so it survives recreation through
     * the no-argument constructor.
     */
    public ProfilePostsFragment(String username) {
        this.username = username;
        Bundle args = new Bundle();
        args.putString(ARG_USERNAME, username);
        setArguments(args);
    }


    /**
     * Fragments built here carry no username argument, so onCreate leaves username null.
     */
    public static ProfilePostsFragment newInstance(String param1, String param2) {
        ProfilePostsFragment fragment = new ProfilePostsFragment();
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
            // Passing the current field as the default keeps the constructor's value when the key
            // is absent.
            username = getArguments().getString(ARG_USERNAME, username);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_posts, container, false);
        // Fills the @BindView fields; prepareView and initializeView read them in onViewCreated,
        // so binding must come first.
        ButterKnife.bind(this, view);
        return view;
    }


    /**
     * Sets the layout manager, builds the adapter only on first use, attaches it and adds the
     * end-of-list scroll listener.
     */
    private void prepareView() {

        linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerPost.setLayoutManager(linearLayoutManager);
        // Tells the adapter whether the posts belong to someone other than the signed-in user.
        boolean isNotCurrentUser = !GetSharedPreference.getInstance().getUserName(MyApplication.getInstance().getApplicationContext()).equals(username);

        if(postAdapter == null) {
            // The bottom navigation bar is passed only on the user's own profile; other profiles
            // get null.
            LinearLayoutCompat layoutBottomNavigation= (GetSharedPreference.getInstance().getUserName(MyApplication.getInstance().getApplicationContext()).equals(username)) ? MainActivity.instance().layoutBottomNavigation : null;
        postAdapter = new PostAdapter(
                getContext(),
                requireActivity(),
                layoutBottomNavigation,
                isNotCurrentUser,
                this,

                new PostAdapter.OnItemClickListener() {

                    @Override
                    public void onPostDetail(PostObj item, int position) {
                        Bundle bundle = new Bundle();
                        bundle.putString("PostID", item.getPostId());
                        MainActivity.instance().mainNav.getNavController().navigate(R.id.profileToPostDetailAction, bundle);
                    }

                    @Override
                    public void onReportPost(PostObj item, int position) {
                        // The post is handed over through a static field on ReportPostFragment,
                        // which must be set before navigating.
                        ReportPostFragment.item = item;
                        MainActivity.instance().mainNav.getNavController().navigate(R.id.profileToReportPostAction);
                    }

                    @Override
                    public void goToHashtags(String name, int position) {
                        Bundle bundle = new Bundle();
                        bundle.putString("HashtagName", name);
                        MainActivity.instance().mainNav.getNavController().navigate(R.id.profileToHashtagPostsAction, bundle);
                    }

                    // The post id and type go through static fields on
                    // CreateEditPostStepOneFragment; started for a result so onActivityResult can
                    // reload the list after a save.
                    @Override
                    public void onEditPost(PostObj item, int position) {

                        CreateEditPostStepOneFragment.postID = item.getPostId();
                        CreateEditPostStepOneFragment.postType = item.getPostTypeId();

                        Intent intent = new Intent(MainActivity.instance(), CreateEditPostActivity.class);
                        startActivityForResult(intent, EDIT_POST_REQUEST_CODE);

                    }

                    @Override
                    public void onPostDisabled(long newDapitCount) {
                        // Only the first child fragment of the main navigation host is checked; if
                        // it is a ProfileFragment it is told the count changed, but newDapitCount
                        // is not forwarded.
                        Fragment fragment = MainActivity.instance().mainNav.getChildFragmentManager().getFragments().get(0);
                        if (fragment instanceof ProfileFragment)
                            ((DapitCountChangeListener) fragment).onDapitCountChanged();
                    }

                    @Override
                    public void onPostDapitGiversClicked(String postID) {
                        Bundle bundle = new Bundle();
                        bundle.putString("PostID", postID);
                        MainActivity.instance().mainNav.getNavController().navigate(R.id.profileToPostDapitsAction, bundle);


                    }

                    @Override
                    public void onProfileClicked(String userName, int position) {

                    }
                }
        );}

        recyclerPost.setAdapter(postAdapter);

        recyclerPost.setHasFixedSize(true);

        /*Set Listener For Detecting Last Item*/
        recyclerPost.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Despite its name this holds the last visible adapter position; with 10 posts
                // plus a footer the count is 11, so loading starts when position 10 comes into
                // view.
                int visibleItemCount = linearLayoutManager.findLastVisibleItemPosition();
                int totalItemCount = linearLayoutManager.getItemCount();

                if (!isLastPage && !isLoading && visibleItemCount == (totalItemCount - 1)) {
                    loadMoreData();
                }
            }
        });
    }

    /**
     * Fetches page 1 only when the adapter is empty; otherwise the kept posts are shown straight
     * away.
     */
    private void initializeView() {
        prepareView();

        if (postAdapter.getAll().size() == 0)
            getPosts();
        else {
            layoutItems.setVisibility(View.VISIBLE);
            layoutShimmer.setVisibility(View.GONE);
        }


        buttonFilter.setOnClickListener(view -> {

            // Taps are ignored while the helper returns true for the last recorded time;
            // myLastClickTime is shared by the filter, sort and add-post buttons, so a tap on one
            // also blocks the others briefly.
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            else
                myLastClickTime = SystemClock.elapsedRealtime();

            // Indices of R.array.Filter_list are fixed here and in OnClicked: 0 all, 1 content, 2
            // idea, 3 concern, 4 book, 5 advertisement, 6 poll; reordering the array breaks both.
            List<String> postTypesTitle = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.Filter_list)));
            String selectedTitle = null;
            switch (postType) {
                case ServerConstants.PostType.ALL: { //All
                    selectedTitle = postTypesTitle.get(0);
                    break;
                }
                case ServerConstants.PostType.IDEA: { //Ideas
                    selectedTitle = postTypesTitle.get(2);
                    break;
                }
                case ServerConstants.PostType.CONTENT: { //Contents
                    selectedTitle = postTypesTitle.get(1);
                    break;
                }
                case ServerConstants.PostType.CONCERN: { //Concerns
                    selectedTitle = postTypesTitle.get(3);
                    break;
                }
                case ServerConstants.PostType.BOOK: { //Books
                    selectedTitle = postTypesTitle.get(4);
                    break;
                }
                case ServerConstants.PostType.ADVERTISEMENT: { //Advertises
                    selectedTitle = postTypesTitle.get(5);
                    break;
                }
                case ServerConstants.PostType.POLL: { //Poll
                    selectedTitle = postTypesTitle.get(6);
                    break;
                }
                // An unmatched postType leaves selectedTitle null, so the sheet gets no
                // preselected title.
                default:
                    break;
            }

            RadioButtonBottomSheet radioButtonBottomSheet = new RadioButtonBottomSheet(MyApplication.getInstance().getAppContext(),
                    this,
                    selectedTitle,
                    AppConstants.RadioButtonBottomSheet.SELECT_POST_FILER,
                    new RadioButtonBottomSheet.OnDismissCallBack() {
                        @Override
                        public void OnClicked(String ItemValue) {
                            // Choosing All also resets sorting to 0 and 0 and the label to newest;
                            // other types keep the current sort.
                            if (ItemValue.equals(postTypesTitle.get(0))) { //All
                                postType = ServerConstants.PostType.ALL;

                                sortTypeId = 0;
                                sortTimeTypeId = 0;
                                textSort.setText(R.string.newest);

                                iconFilter.setImageResource(R.drawable.ic_all_posts_filter_row);
                            } else if (ItemValue.equals(postTypesTitle.get(1))) { //Contents
                                postType = ServerConstants.PostType.CONTENT;
                                iconFilter.setImageResource(R.drawable.ic_contents_posts_filter_row);
                            } else if (ItemValue.equals(postTypesTitle.get(2))) { //Ideas
                                postType = ServerConstants.PostType.IDEA;
                                iconFilter.setImageResource(R.drawable.ic_ideas_posts_filter_row);
                            } else if (ItemValue.equals(postTypesTitle.get(3))) { //Concerns
                                postType = ServerConstants.PostType.CONCERN;
                                iconFilter.setImageResource(R.drawable.ic_conserns_posts_filter_row);
                            } else if (ItemValue.equals(postTypesTitle.get(4))) { //Books
                                postType = ServerConstants.PostType.BOOK;
                                iconFilter.setImageResource(R.drawable.ic_books_posts_filter_row);
                            } else if (ItemValue.equals(postTypesTitle.get(5))) { //Advertises
                                postType = ServerConstants.PostType.ADVERTISEMENT;
                                iconFilter.setImageResource(R.drawable.ic_advertise_posts_filter_row);
                            } else if (ItemValue.equals(postTypesTitle.get(6))) { //Poll
                                postType = ServerConstants.PostType.POLL;
                                iconFilter.setImageResource(R.drawable.ic_poll_posts_filter_row);
                            }

                            // The label shows the tapped title even if none of the branches
                            // matched it.
                            textFilter.setText(ItemValue);

                            // Resetting the paging state before getPosts makes the request start
                            // again at page 1 with the new type.
                            postAdapter.clear();
                            isLastPage = false;
                            isLoading = false;
                            pageNumber = 1;

                            getPosts();
                        }

                        @Override
                        public void OnDismiss() {
                        }
                    });

            radioButtonBottomSheet.show(getParentFragmentManager(), "Post Filter BottomSheet");

        });


        // Same debounce and page-1 reset as the filter button, but for sort order and time range.
        buttonSort.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            else
                myLastClickTime = SystemClock.elapsedRealtime();

            PostSortBottomSheet postSortBottomSheet = new PostSortBottomSheet(
                    getContext(),
                    requireActivity(),
                    new PostSortBottomSheet.OnDismissCallBack() {

                        @Override
                        public void onSortSelected(int sortType, int sortTimeType) {

                            // Only values 0 to 3 change the label; any other value is still stored
                            // and sent with the request.
                            switch (sortType) {
                                case 0: { //newest
                                    textSort.setText(R.string.newest);
                                    break;
                                }
                                case 1: {//controversial
                                    textSort.setText(R.string.most_controversial);
                                    break;
                                }
                                case 2: {//viewed
                                    textSort.setText(R.string.most_viewed);
                                    break;
                                }
                                case 3: {//valuable
                                    textSort.setText(R.string.most_valuable);
                                    break;
                                }
                            }
                            sortTypeId = sortType;
                            sortTimeTypeId = sortTimeType;

                            postAdapter.clear();
                            isLastPage = false;
                            isLoading = false;
                            pageNumber = 1;

                            getPosts();
                        }

                        @Override
                        public void onDismiss() {
                        }
                    });

            postSortBottomSheet.show(getParentFragmentManager(), "Post Sort BottomSheet");
        });

        // Opens the post type picker; the chosen type starts CreateEditPostActivity in create
        // mode.
        textButtonAddNewPost.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            else
                myLastClickTime = SystemClock.elapsedRealtime();


            CreatePostBottomSheet modalBottomSheet = new CreatePostBottomSheet(new CreatePostBottomSheet.OnDismissCallBack() {
                @Override
                public void onPostTypeSelected(int postTypeID) {
                    // A null post id together with a type marks a new post rather than an edit.
                    CreateEditPostStepOneFragment.postID = null;
                    CreateEditPostStepOneFragment.postType = postTypeID;
                    Intent intent = new Intent(MainActivity.instance(), CreateEditPostActivity.class);
                    // Started without a request code, so onActivityResult does not reload for this
                    // flow.
                    startActivity(intent);
                }

                @Override
                public void onDismiss() {
                }
            });

            modalBottomSheet.show(getParentFragmentManager(), "Create Post BottomSheet");

        });

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Publishing the instance before initializeView makes getInstance return this fragment as
        // soon as its view exists.
        profilePostsFragment = this;

        initializeView();
    }


    /**
     * After a failed load-more the page number is not advanced, so a failure while fetching page 3
     * retries page 3; otherwise page 2 becomes 3.
     */
    private void loadMoreData() {
        if (!loadMoreFailed)
            pageNumber++;
        loadMoreFailed = false;
        getPosts();

    }

    /**
     * A page-1 request swaps the list for the shimmer; every request sends the current type, sort,
     * time range, username and page.
     */
    private void getPosts() {

        if (pageNumber == 1) {

            layoutShimmer.setVisibility(View.VISIBLE);
            layoutItems.setVisibility(View.GONE);

        }

        APIClient.getInstance().getPosts(
                false,
                postType,
                sortTypeId,
                sortTimeTypeId,
                username,
                null,
                pageNumber)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIGetPostsResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Get Profile Posts subscribed");
                        // The subscription is stored in APIClient, and isLoading blocks further
                        // scroll-triggered loads until a response or error.
                        APIClient.getInstance().setDisposable(d);
                        isLoading = true;
                    }

                    @Override
                    public void onNext(APIGetPostsResponse apiGetPostsResponse) {
                        Log.i("ServerRequest", " Get Profile Posts responded");
                        isLoading = false;
                        loadMoreFailed = false;

                        setPostData(apiGetPostsResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Get Profile Posts error: " + e);
                        isLoading = false;
                        // Only page-1 failures leave loadMoreFailed false; the retry action calls
                        // getPosts directly, so it repeats the same page.
                        loadMoreFailed = pageNumber > 1;

                        LinearLayoutCompat layoutBottomNavigation = null;
                        // The bottom navigation is looked up only when MainActivity has an
                        // instance and the profile is the user's own.
                        if (MainActivity.instance() != null)
                            layoutBottomNavigation = (GetSharedPreference.getInstance().getUserName(MyApplication.getInstance().getApplicationContext()).equals(username)) ? MainActivity.instance().layoutBottomNavigation : null;
                        new ErrorUtility(MainActivity.instance(), e, layoutBottomNavigation, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                getPosts();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Get Profile Posts completed");

                    }
                });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful edit reloads the list from page 1 so the changed post is shown.
        if (requestCode == EDIT_POST_REQUEST_CODE && resultCode == Activity.RESULT_OK)
        {
            postAdapter.clear();
            isLoading = false;
            isLastPage = false;
            pageNumber = 1;

            getPosts();
        }
    }

    /**
     * Merges one page into the adapter and picks between the list and the empty views.
     */
    private void setPostData(APIGetPostsResponse apiGetPostsResponse) {
        itemCount = apiGetPostsResponse.getResult().getPosts().size();
        // The footer added after the previous full page is removed before the next page is
        // appended.
        if (pageNumber != 1)
            postAdapter.removeFooter();

        // Page 1 clears again so a retried or repeated first request does not duplicate posts.
        if (pageNumber == 1)
            postAdapter.clear();

        // An empty later page falls to the else branch: the list stays visible and isLastPage
        // becomes true below.
        if (itemCount == 0 && pageNumber == 1) {

            layoutFilterSort.setVisibility(View.VISIBLE);
            recyclerPost.setVisibility(View.GONE);

            layoutEmptyViewPosts.setVisibility(View.GONE);
            layoutEmptyViewNoPostAdded.setVisibility(View.GONE);

            // Own profile, type All and sort 0 and 0 means the user has no posts at all; any other
            // case is an empty filtered or foreign result.
            if (GetSharedPreference.getInstance().getUserName(MyApplication.getInstance().getApplicationContext()).equals(username) && postType == ServerConstants.PostType.ALL && sortTypeId == 0 && sortTimeTypeId == 0) {
                // user does not have post yet

                layoutEmptyViewNoPostAdded.setVisibility(View.VISIBLE);

                GlideApp.with(getContext())
                        .load(R.drawable.ic_empty_view_no_post_added)
                        .into(imageEmptyViewNoPostAdded);
            } else {
                //user has post but no result is returned
                layoutEmptyViewPosts.setVisibility(View.VISIBLE);

                //set image
                GlideApp.with(getContext())
                        .load(R.drawable.ic_empty_view_box)
                        .into(imageEmptyText);

            }


        } else {
            layoutFilterSort.setVisibility(View.VISIBLE);
            layoutEmptyViewPosts.setVisibility(View.GONE);
            layoutEmptyViewNoPostAdded.setVisibility(View.GONE);
            recyclerPost.setVisibility(View.VISIBLE);
        }

        // Runs for empty results too, leaving the adapter empty on page 1.
        postAdapter.addAll(apiGetPostsResponse.getResult().getPosts());

        // A full page shows a footer and keeps paging open; a shorter page ends paging with no
        // footer.
        if (itemCount < ServerConstants.POST_PAGE_SIZE) {
            // it is the last page
            isLastPage = true;
        } else {
            postAdapter.addFooter();
            isLastPage = false;
        }

        // Runs for both empty and non-empty results, ending the page-1 shimmer.
        layoutItems.setVisibility(View.VISIBLE);
        layoutShimmer.setVisibility(View.GONE);

    }


    /*Filter Params*/
    int postType = ServerConstants.PostType.ALL;
    /**
     * Sort option sent to the server; 0 is newest, and 0 and 0 together count as the default order
     * in setPostData.
     */
    int sortTypeId = 0;

    /*Sort Type Param*/
    int sortTimeTypeId = 0;


    /**
     * Elapsed-time mark of the last accepted tap, shared by all three button handlers.
     */
    long myLastClickTime = 0;
    /**
     * This fragment is passed to PostAdapter in prepareView; this reloads the list from page 1
     * with the current filter and sort.
     */
    @Override
    public void onPostCreated() {
        postAdapter.clear();
        isLoading = false;
        isLastPage = false;
        pageNumber = 1;

        getPosts();
    }

}

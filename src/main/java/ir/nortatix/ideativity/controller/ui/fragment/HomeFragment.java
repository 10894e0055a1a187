/*
 * Shows the home feed of posts in a paged, pull-to-refresh list, with toolbar buttons for search
 * and the navigation drawer and bottom sheets for choosing a post-type filter and a sort order.
 * Loading starts in initializeView: getSuggestions fetches suggested members and, on success,
 * calls getPosts, whose page goes to setPostData to fill the PostAdapter, decide whether it was
 * the last page and add a footer when more may follow. The scroll listener calls loadMoreData to
 * fetch the next page, while the explore toggle, filter, sort, pull-to-refresh, a returned create
 * or edit and onPostCreated each reset pageNumber, isLastPage, isLoading and the adapter before
 * asking again for page one. The filter and sort fields are shared state read by every getPosts
 * call, and isLoading plus isLastPage gate the scroll-driven loads.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
import ir.nortatix.ideativity.controller.ui.component.bottomSheet.PostSortBottomSheet;
import ir.nortatix.ideativity.controller.ui.component.bottomSheet.RadioButtonBottomSheet;
import ir.nortatix.ideativity.controller.ui.component.customGlide.GlideApp;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIGetPostsResponse;
import ir.nortatix.ideativity.model.apiObject.APIGetSuggestionsHomeResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostAdvancedSearchRequest;
import ir.nortatix.ideativity.model.baseObject.MemberObj;
import ir.nortatix.ideativity.model.baseObject.PostObj;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;
import ir.nortatix.ideativity.utility.constant.AppConstants;
import ir.nortatix.ideativity.utility.constant.ServerConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeFragment extends Fragment implements CreatePostListener {

    /**
     * Request codes that onActivityResult checks to reload the feed after the post editor returns
     * RESULT_OK.
     */
    private static final int CREATE_POST_REQUEST_CODE = 9862;
    private static final int EDIT_POST_REQUEST_CODE = 8476;

    /**
     * Elapsed-realtime stamp of the last accepted click, shared by every click handler here, so a
     * tap on one button also throttles the others for as long as checkLastClickTimeStatus rejects
     * it.
     */
    long myLastClickTime = 0;

    @BindView(R.id.buttonNavigationViewToolbar)
    MaterialRippleLayout buttonNavigationViewToolbar;

    @BindView(R.id.buttonExplore)
    MaterialRippleLayout buttonExplore;

    @BindView(R.id.buttonSearchToolbar)
    MaterialRippleLayout buttonSearchToolbar;

    @BindView(R.id.buttonSort)
    MaterialRippleLayout buttonSort;

    @BindView(R.id.buttonFilter)
    MaterialRippleLayout buttonFilter;

    @BindView(R.id.layoutLogoToolbar)
    LinearLayout layoutLogoToolbar;

    @BindView(R.id.lineExplore)
    LinearLayout lineExplore;

    @BindView(R.id.textExplore)
    TextView textExplore;

    @BindView(R.id.imageExplore)
    ImageView imageExplore;

    @BindView(R.id.textSort)
    TextView textSort;

    @BindView(R.id.textFilter)
    TextView textFilter;

    @BindView(R.id.iconFilter)
    ImageView iconFilter;

    @BindView(R.id.swipeRefreshLayoutPost)
    SwipeRefreshLayout swipeRefreshLayoutPost;

    @BindView(R.id.layoutEmptyViewPosts)
    ConstraintLayout layoutEmptyViewPosts;

    @BindView(R.id.imageEmptyText)
    ImageView imageEmptyText;

    @BindView(R.id.layoutShimmer)
    LinearLayout layoutShimmer;

    @BindView(R.id.layoutPost)
    LinearLayout layoutPost;

    @BindView(R.id.recyclerPost)
    RecyclerView recyclerPost;

    /**
     * The layout manager is created anew on each initializeView call, while postAdapter is created
     * only once and kept with its items, so a rebuilt view shows the earlier list.
     */
    LinearLayoutManager linearLayoutManager;
    PostAdapter postAdapter;

    /**
     * Paging state: pageNumber is one-based and sent with each getPosts call; isLoading is set
     * when a request subscribes and cleared on its result or error; isLastPage is set by
     * setPostData when a page comes back short; the scroll listener loads more only while both
     * flags are false.
     */
    int pageNumber = 1;
    boolean isLastPage = false;
    boolean isLoading = false;
    /**
     * Size of the last page the server returned, not counting the footer or the suggestions item.
     */
    int itemCount;

    // sort and filter data
    int postType = ServerConstants.PostType.ALL;
    /**
     * Sort and time-range choices from PostSortBottomSheet, sent as they are to getPosts; choosing
     * the first filter entry resets both to 0.
     */
    int sortTypeId = 0;
    /**
     * Toggled by buttonExplore and sent to getPosts; when true the button reads followings, when
     * false it reads explore.
     */
    boolean getPublics = false;
    int sortTimeTypeId = 0;

    /**
     * Filled by getSuggestions and shown as one extra list item on the first page of posts.
     */
    List<MemberObj> suggestedMembers = new ArrayList<>();

    public HomeFragment() {
        // Required empty public constructor
    }

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Stores the two strings in the arguments bundle under ARG_PARAM1 and ARG_PARAM2.
     */
    public static HomeFragment newInstance(String param1, String param2) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_home, container, false);

        // Binding happens here so the @BindView fields are set before onViewCreated calls
        // prepareToolbar and prepareView.
        ButterKnife.bind(this, v);

        return v;
    }

    private void prepareToolbar() {
        initializeToolbar();
        buttonNavigationViewToolbar.setVisibility(View.VISIBLE);
        buttonSearchToolbar.setVisibility(View.VISIBLE);
        layoutLogoToolbar.setVisibility(View.VISIBLE);
    }

    private void prepareView() {
        initializeView();
        buttonExplore.setVisibility(View.VISIBLE);
        lineExplore.setVisibility(View.VISIBLE);

        resizeShimmerPostItem();
    }

    /**
     * Sets layoutPost to full width and a height derived from the screen: screen width minus the
     * 30 dp padding, divided by AppConstants.POST_RATIO. For example, with a 1080 px wide screen
     * and padding that comes to 90 px, a ratio of 1.5 would give 990 / 1.5 = 660 px.
     */
    private void resizeShimmerPostItem() {
        double screenWidth = MyApplication.getInstance().getScreenWidth();
        int padding = (int) getResources().getDimension(R.dimen.size_30_dp);
        screenWidth -= padding;
        double height = screenWidth / AppConstants.POST_RATIO;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)height);
        layoutPost.setLayoutParams(params);
    }

    private void initializeToolbar() {
        buttonSearchToolbar.setOnClickListener(view -> {
            // checkLastClickTimeStatus is given the previous click time; when it returns true the
            // tap is ignored, otherwise the current time is recorded before acting.
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            }
            myLastClickTime = SystemClock.elapsedRealtime();

            // Search state lives in static fields of the search fragments, so it is cleared here
            // to open search fresh each time.
            SearchMemberFragment.filter = "";
            SearchMemberFragment.data = new APIPostAdvancedSearchRequest();
            SearchCategoryFragment.filter = "";
            SearchHashtagFragment.filter = "";

            MainActivity.instance().mainNav.getNavController().navigate(R.id.homeToSearchAction);
        });

        buttonNavigationViewToolbar.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            }
            myLastClickTime = SystemClock.elapsedRealtime();

            MainActivity.instance().openNavigationView();
        });
    }

    /**
     * Runs on every onViewCreated. The adapter is built only on the first run; the layout manager,
     * scroll listener and button listeners are attached to the new views each time.
     */
    private void initializeView() {
        if (postAdapter == null) {
            // Item callbacks navigate from home to the detail, report, profile, hashtag and giver
            // screens, passing the post ID, user name or hashtag name in a bundle; report and edit
            // hand the post over through static fields of the target screens instead.
            postAdapter = new PostAdapter(getContext(), requireActivity(), null, false, this, new PostAdapter.OnItemClickListener() {
                @Override
                public void onPostDetail(PostObj item, int position) {
                    Bundle bundle = new Bundle();
                    bundle.putString("PostID", item.getPostId());
                    MainActivity.instance().mainNav.getNavController().navigate(R.id.homeToPostDetailAction, bundle);
                }

                @Override
                public void onReportPost(PostObj item, int position) {
                    ReportPostFragment.item = item;
                    MainActivity.instance().mainNav.getNavController().navigate(R.id.homeToReportPostAction);
                }

                @Override
                public void onProfileClicked(String userName, int position) {
                    Bundle bundle = new Bundle();
                    bundle.putString("Username", userName);
                    MainActivity.instance().mainNav.getNavController().navigate(R.id.homeToProfileAction, bundle);
                }

                @Override
                public void goToHashtags(String name, int position) {
                    Bundle bundle = new Bundle();
                    bundle.putString("HashtagName", name);
                    MainActivity.instance().mainNav.getNavController().navigate(R.id.homeToHashtagPostsAction, bundle);
                }

                @Override
                public void onPostDisabled(long newDapitCount) {
                }

                @Override
                public void onEditPost(PostObj item, int position) {
                    // Post ID and type are handed over through static fields set before the
                    // activity starts.
                    CreateEditPostStepOneFragment.postID = item.getPostId();
                    CreateEditPostStepOneFragment.postType = item.getPostTypeId();
                    Intent intent = new Intent(MainActivity.instance(), CreateEditPostActivity.class);
                    // Started for a result so onActivityResult can reload page one when the editor
                    // finishes with RESULT_OK.
                    startActivityForResult(intent, EDIT_POST_REQUEST_CODE);
                }

                @Override
                public void onPostDapitGiversClicked(String postID) {
                    Bundle bundle = new Bundle();
                    bundle.putString("PostID", postID);
                    MainActivity.instance().mainNav.getNavController().navigate(R.id.homeToPostDapitsAction, bundle);
                }
            });
        }

        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerPost.setLayoutManager(linearLayoutManager);

        recyclerPost.setAdapter(postAdapter);
        recyclerPost.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // A load fires when the last visible position equals the last adapter position.
                // For example, with 10 posts plus a footer the count is 11, so reaching position
                // 10 calls loadMoreData unless a request is running or the last page was already
                // seen.
                int visibleItemCount = linearLayoutManager.findLastVisibleItemPosition();
                int totalItemCount = linearLayoutManager.getItemCount() - 1;
                if (!isLastPage && !isLoading && visibleItemCount == totalItemCount) {
                    loadMoreData();
                }
            }
        });

        // An empty adapter means nothing has been loaded yet, so the feed is fetched; otherwise
        // the kept items are shown and the shimmer hidden without a new request.
        if (postAdapter.getAll().size() == 0)
            getSuggestions();
        else {
            layoutShimmer.setVisibility(View.GONE);
            swipeRefreshLayoutPost.setVisibility(View.VISIBLE);
        }

        buttonExplore.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            }
            myLastClickTime = SystemClock.elapsedRealtime();

            // Flips between the two feeds and their labels; getPosts reads getPublics on the next
            // call.
            if (getPublics) {
                getPublics = false;
                textExplore.setText(R.string.explore);
                imageExplore.setImageResource(R.drawable.ic_explore);
            } else {
                getPublics = true;
                textExplore.setText(R.string.followings);
                imageExplore.setImageResource(R.drawable.ic_followings);
            }

            // Reset paging so getPosts fetches page one for the new choice; pageNumber must be 1
            // before the call since getPosts and setPostData branch on it.
            postAdapter.clear();
            isLastPage = false;
            isLoading = false;
            pageNumber = 1;
            getPosts();
        });

        buttonFilter.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            }
            myLastClickTime = SystemClock.elapsedRealtime();

            // Titles come from R.array.Filter_list in a fixed order: index 0 all, 1 content, 2
            // idea, 3 concern, 4 book, 5 advertisement, 6 poll. The switch maps the current
            // postType to its title so it can be passed to the sheet; a postType outside these
            // cases leaves the title null.
            ArrayList<String> postTypesTitle = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.Filter_list)));
            String postTypeTitle = null;
            switch (postType) {
                case ServerConstants.PostType.ALL:
                    postTypeTitle = postTypesTitle.get(0);
                    break;

                case ServerConstants.PostType.IDEA:
                    postTypeTitle = postTypesTitle.get(2);
                    break;

                case ServerConstants.PostType.CONTENT:
                    postTypeTitle = postTypesTitle.get(1);
                    break;

                case ServerConstants.PostType.CONCERN:
                    postTypeTitle = postTypesTitle.get(3);
                    break;

                case ServerConstants.PostType.BOOK:
                    postTypeTitle = postTypesTitle.get(4);
                    break;

                case ServerConstants.PostType.ADVERTISEMENT:
                    postTypeTitle = postTypesTitle.get(5);
                    break;

                case ServerConstants.PostType.POLL:
                    postTypeTitle = postTypesTitle.get(6);
                    break;
            }

            new RadioButtonBottomSheet(MyApplication.getInstance().getAppContext(), this, postTypeTitle, AppConstants.RadioButtonBottomSheet.SELECT_POST_FILER, new RadioButtonBottomSheet.OnDismissCallBack() {
                @Override
                public void OnClicked(String ItemValue) {
                    // The tapped title is matched back to a post type with the same index order.
                    // Choosing all also resets sort type and time range to 0 and relabels sort as
                    // newest; the other types keep the current sort.
                    if (ItemValue.equals(postTypesTitle.get(0))) {
                        postType = ServerConstants.PostType.ALL;
                        sortTypeId = 0;
                        sortTimeTypeId = 0;
                        textSort.setText(R.string.newest);
                        iconFilter.setImageResource(R.drawable.ic_all_posts_filter_row);
                    } else if (ItemValue.equals(postTypesTitle.get(1))) {
                        postType = ServerConstants.PostType.CONTENT;
                        iconFilter.setImageResource(R.drawable.ic_contents_posts_filter_row);
                    } else if (ItemValue.equals(postTypesTitle.get(2))) {
                        postType = ServerConstants.PostType.IDEA;
                        iconFilter.setImageResource(R.drawable.ic_ideas_posts_filter_row);
                    } else if (ItemValue.equals(postTypesTitle.get(3))) {
                        postType = ServerConstants.PostType.CONCERN;
                        iconFilter.setImageResource(R.drawable.ic_conserns_posts_filter_row);
                    } else if (ItemValue.equals(postTypesTitle.get(4))) {
                        postType = ServerConstants.PostType.BOOK;
                        iconFilter.setImageResource(R.drawable.ic_books_posts_filter_row);
                    } else if (ItemValue.equals(postTypesTitle.get(5))) {
                        postType = ServerConstants.PostType.ADVERTISEMENT;
                        iconFilter.setImageResource(R.drawable.ic_advertise_posts_filter_row);
                    } else if (ItemValue.equals(postTypesTitle.get(6))) {
                        postType = ServerConstants.PostType.POLL;
                        iconFilter.setImageResource(R.drawable.ic_poll_posts_filter_row);
                    }
                    // The label takes the tapped text even when no title matched.
                    textFilter.setText(ItemValue);

                    postAdapter.clear();
                    isLastPage = false;
                    isLoading = false;
                    pageNumber = 1;
                    getPosts();
                }

                @Override
                public void OnDismiss() {

                }
            }).show(getParentFragmentManager(), "Post Filter BottomSheet");
        });

        buttonSort.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            }
            myLastClickTime = SystemClock.elapsedRealtime();

            new PostSortBottomSheet(getContext(), requireActivity(), new PostSortBottomSheet.OnDismissCallBack() {
                @Override
                public void onSortSelected(int sortType, int sortTimeType) {
                    // Sort types 0 to 3 set the label; any other value leaves the label as it was
                    // but is still stored and sent.
                    switch (sortType) {
                        case 0:
                            textSort.setText(R.string.newest);
                            break;

                        case 1:
                            textSort.setText(R.string.most_controversial);
                            break;

                        case 2:
                            textSort.setText(R.string.most_viewed);
                            break;

                        case 3:
                            textSort.setText(R.string.most_valuable);
                            break;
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
            }).show(getParentFragmentManager(), "Post Sort BottomSheet");
        });

        // Refresh goes through getSuggestions so suggested members are fetched again before page
        // one. The spinner is stopped at once because getSuggestions shows the shimmer for page
        // one.
        swipeRefreshLayoutPost.setOnRefreshListener(() -> {
            postAdapter.clear();
            isLastPage = false;
            isLoading = false;
            pageNumber = 1;
            getSuggestions();
            swipeRefreshLayoutPost.setRefreshing(false);
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (MainActivity.instance() != null) {
            MainActivity.instance().updateBottomNavigation(this);
        }

        prepareToolbar();
        prepareView();

        // getPublics is kept in the fragment across view rebuilds, so the explore label and icon
        // are restored from it here.
        if (getPublics) {
            textExplore.setText(R.string.followings);
            imageExplore.setImageResource(R.drawable.ic_followings);
        } else {
            textExplore.setText(R.string.explore);
            imageExplore.setImageResource(R.drawable.ic_explore);
        }
    }

    /**
     * Advances the page before the request; if that page fails, getPosts steps pageNumber back.
     */
    private void loadMoreData() {
        pageNumber++;
        getPosts();
    }

    /**
     * Fetches suggested members and, on success, chains into getPosts, so posts are requested only
     * after suggestions answer; on error no posts are requested and ErrorUtility gets a lambda
     * that calls getSuggestions again. The shimmer covers the list while page one loads.
     */
    private void getSuggestions() {
        if (pageNumber == 1) {
            layoutShimmer.setVisibility(View.VISIBLE);
            swipeRefreshLayoutPost.setVisibility(View.GONE);
        }

        APIClient.getInstance().getSuggestionsHome()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIGetSuggestionsHomeResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.i("ServerRequest", " Get Home Suggestions subscribed");
                        APIClient.getInstance().setDisposable(d);
                        // Marking isLoading here blocks scroll loads while suggestions are in
                        // flight; it stays true into getPosts, which sets it again and clears it
                        // on its own result.
                        isLoading = true;
                    }

                    @Override
                    public void onNext(@NonNull APIGetSuggestionsHomeResponse response) {
                        Log.i("ServerRequest", " Get Home Suggestions responded");

                        // The list is cleared first so an empty or null result leaves no members
                        // from an earlier load; a non-empty result replaces the list object.
                        suggestedMembers.clear();
                        if (response.getResult() != null && response.getResult().size() > 0)
                            suggestedMembers = response.getResult();

                        getPosts();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.e("ServerRequest", " Get Home Suggestions error: " + e);

                        isLoading = false;
                        new ErrorUtility(MainActivity.instance(), e, MainActivity.instance().layoutBottomNavigation, () -> getSuggestions());
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Get Home Suggestions completed");
                    }
                });
    }

    private void getPosts() {
        if (pageNumber == 1) {
            layoutShimmer.setVisibility(View.VISIBLE);
            swipeRefreshLayoutPost.setVisibility(View.GONE);
        }

        APIClient.getInstance().getPosts(getPublics, postType, sortTypeId, sortTimeTypeId, null, null, pageNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIGetPostsResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.i("ServerRequest", " Get Home Posts subscribed");
                        APIClient.getInstance().setDisposable(d);
                        isLoading = true;
                    }

                    @Override
                    public void onNext(@NonNull APIGetPostsResponse response) {
                        Log.i("ServerRequest", " Get Home Posts responded");

                        // The socket connection is created from here on a successful page-one load
                        // when MainActivity has none yet.
                        if (pageNumber == 1 && MainActivity.hubConnection == null)
                            MainActivity.instance().createSocketConnection();

                        isLoading = false;
                        setPostData(response);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.e("ServerRequest", " Get Home Posts error: " + e);

                        isLoading = false;
                        // A failed next page is stepped back, so the retry or a later scroll asks
                        // for it again rather than skipping it.
                        if (pageNumber > 1) {
                            pageNumber--;
                            // The retry for a later page goes through loadMoreData, which advances
                            // pageNumber again, and is skipped if another load has already
                            // started.
                            new ErrorUtility(MainActivity.instance(), e, MainActivity.instance().layoutBottomNavigation, () -> {
                                if (!isLoading)
                                    loadMoreData();
                            });
                        } else
                            new ErrorUtility(MainActivity.instance(), e, MainActivity.instance().layoutBottomNavigation, () -> getPosts());
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Get Home Posts completed");
                    }
                });
    }

    /**
     * Applies one page from the server to the adapter. On later pages the footer from the previous
     * page is removed before new posts are appended; on page one the adapter is cleared and, if
     * the page is empty, the empty view replaces the list.
     */
    private void setPostData(APIGetPostsResponse postResponse) {
        itemCount = postResponse.getResult().getPosts().size();

        if (pageNumber != 1)
            postAdapter.removeFooter();

        if (pageNumber == 1)
            postAdapter.clear();

        if (itemCount == 0 && pageNumber == 1) {
            layoutEmptyViewPosts.setVisibility(View.VISIBLE);
            swipeRefreshLayoutPost.setVisibility(View.GONE);
            GlideApp.with(this).load(R.drawable.ic_empty_view_box).into(imageEmptyText);
        } else {
            layoutEmptyViewPosts.setVisibility(View.GONE);
            swipeRefreshLayoutPost.setVisibility(View.VISIBLE);
        }

        for (int i = 0; i < postResponse.getResult().getPosts().size(); i++) {
            postAdapter.add(postResponse.getResult().getPosts().get(i));
        }

        // suggested members are shown as an extra item inside the first page
        if (pageNumber == 1 && suggestedMembers.size() > 0 && itemCount > 5) {
            // Requires more than 5 posts, so with 5 posts or fewer, or with no suggested members,
            // page one has no suggestions item; the item is a bare PostObj carrying only the
            // member list, given position 3.
            PostObj suggestions = new PostObj();
            suggestions.setSuggestedMembers(suggestedMembers);
            postAdapter.addTo(suggestions, 3);
        }

        // The count checked is the server's page size, not the adapter's, so the suggestions item
        // does not count. A short page ends paging; a full page gets a footer, which the next
        // setPostData removes first. For example, if POST_PAGE_SIZE were 10, a page of 10 adds a
        // footer and a page of 7 sets isLastPage.
        if (itemCount < ServerConstants.POST_PAGE_SIZE) {
            isLastPage = true;
        } else {
            postAdapter.addFooter();
            isLastPage = false;
        }

        // Hidden here for every page, including later ones where getPosts never showed it.
        layoutShimmer.setVisibility(View.GONE);
        swipeRefreshLayoutPost.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK return for either request code reloads; a cancelled editor leaves the
        // list as it is.
        if ((requestCode == CREATE_POST_REQUEST_CODE || requestCode == EDIT_POST_REQUEST_CODE) && resultCode == Activity.RESULT_OK) {
            postAdapter.clear();
            isLoading = false;
            isLastPage = false;
            pageNumber = 1;
            getPosts();
        }
    }

    @Override
    public void onPostCreated() {
        postAdapter.clear();
        isLoading = false;
        isLastPage = false;
        pageNumber = 1;
        getPosts();
    }
}

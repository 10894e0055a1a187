/*
 * Shows one bookmark collection as a paged list of either posts or comments, picked by the
 * "IsPostType" argument. When the view is created, the toolbar step reads the collection id and
 * name, then the view step builds the matching adapter once, adds a scroll listener that asks for
 * the next page when the last row shows, and adds a pull-to-refresh that starts again from page
 * one. getPosts and getComments fetch one page from APIClient off the main thread and pass it to
 * setPostData or setCommentData, which append it and decide whether more pages remain. pageNumber,
 * isLoading and isLastPage are shared by the scroll listener, the refresh, the request callbacks
 * and the retry action.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.facebook.shimmer.ShimmerFrameLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.activity.CreateEditPostActivity;
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.adapter.CommentBookmarksAdapter;
import ir.nortatix.ideativity.controller.ui.adapter.PostAdapter;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIGetCollectionCommentsResponse;
import ir.nortatix.ideativity.model.apiObject.APIGetCollectionPostsResponse;
import ir.nortatix.ideativity.model.baseObject.CommentObj;
import ir.nortatix.ideativity.model.baseObject.PostObj;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;

import java.util.List;

public class BookmarksListFragment extends Fragment {
    @BindView(R.id.buttonBackToolbar)
    MaterialRippleLayout buttonBackToolbar;
    @BindView(R.id.layoutTextTitle)
    LinearLayout layoutTextTitle;
    @BindView(R.id.textTitleToolbar)
    TextView textTitleToolbar;
    @BindView(R.id.swipeRefreshLayoutBookmarks)
    SwipeRefreshLayout swipeRefreshLayoutBookmarks;
    @BindView(R.id.recyclerBookmarks)
    RecyclerView recyclerBookmarks;

    /**
     * Only the adapter that matches IsPostType is created, and only while the field is still null,
     * so its loaded items outlive a rebuilt view and prepareView can show them again without a new
     * request.
     */
    PostAdapter postAdapter;
    CommentBookmarksAdapter commentBookmarksAdapter;

    /**
     * Read from the "CollectionID" argument in prepareToolbar and sent with every page request, so
     * prepareToolbar must run before the first fetch.
     */
    int collectionId;
    String collectionName;

    LinearLayoutManager linearLayoutManager;

    /**
     * Time of the last accepted back tap from SystemClock.elapsedRealtime; AppUtility compares
     * against it to drop taps that come too close together.
     */
    long myLastClickTime = 0;
    /**
     * pageNumber is the 1-based page to request next or in flight; itemCount is the size of the
     * page most recently received.
     */
    int pageNumber = 1, itemCount;

    /**
     * isLastPage is set once a page comes back with fewer than 10 items; isLoading is true from
     * subscribe until response or error; the scroll listener only loads more while both are false.
     */
    boolean isLastPage = false, isLoading = false;

    @BindView(R.id.layoutShimmerPost)
    LinearLayout layoutShimmerPost;
    @BindView(R.id.layoutShimmerComments)
    ShimmerFrameLayout layoutShimmerComments;

    public BookmarksListFragment() {
        // Required empty public constructor
    }

    private String mParam1;
    private String mParam2;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Packs the two strings into the arguments Bundle under ARG_PARAM1 and ARG_PARAM2, which
     * onCreate copies back into mParam1 and mParam2.
     */
    public static BookmarksListFragment newInstance(String param1, String param2) {
        BookmarksListFragment fragment = new BookmarksListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the bare constructor and never given
        // a Bundle, so they are only read when present.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bookmarks_list, container, false);

        // Fills every @BindView field from the inflated layout; the later setup in onViewCreated
        // depends on these fields.
        ButterKnife.bind(this, view);

        return view;
    }

    /**
     * Wires the back button, then sets the title from the "CollectionName" argument; getArguments
     * is read without a null check here.
     */
    private void prepareToolbar(){
        initializeToolbar();
        collectionId = getArguments().getInt("CollectionID");
        collectionName = getArguments().getString("CollectionName");
        buttonBackToolbar.setVisibility(View.VISIBLE);
        layoutTextTitle.setVisibility(View.VISIBLE);

        textTitleToolbar.setText(collectionName);
    }

    private void prepareView(){
        initializeView();

        // The unused shimmer placeholder is hidden at once, so only the one for the chosen list
        // type can appear during the first load.
        if (getArguments().getBoolean("IsPostType")){
            layoutShimmerComments.setVisibility(View.GONE);

            if (postAdapter == null) {
                // Each callback navigates through MainActivity's nav controller with an action
                // that starts from this screen, passing ids or names in a Bundle.
                postAdapter = new PostAdapter(getContext(), MainActivity.instance(), null, false, this, new PostAdapter.OnItemClickListener() {
                    @Override
                    public void onPostDetail(PostObj item, int position) {
                        Bundle bundle = new Bundle();
                        bundle.putString("PostID", item.getPostId());
                        MainActivity.instance().mainNav.getNavController().navigate(R.id.bookmarksListToPostDetailAction, bundle);
                    }

                    @Override
                    public void onReportPost(PostObj item, int position) {
                        // The reported post goes through a static field rather than the Bundle, so
                        // it must be set before navigate runs.
                        ReportPostFragment.item = item;
                        MainActivity.instance().mainNav.getNavController().navigate(R.id.bookmarksListToReportPostAction);
                    }

                    @Override
                    public void onProfileClicked(String userName, int position) {
                        Bundle bundle = new Bundle();
                        bundle.putString("Username", userName);
                        MainActivity.instance().mainNav.getNavController().navigate(R.id.bookmarksListToProfileAction, bundle);
                    }

                    @Override
                    public void goToHashtags(String name, int position) {
                        Bundle bundle = new Bundle();
                        bundle.putString("HashtagName", name);
                        MainActivity.instance().mainNav.getNavController().navigate(R.id.bookmarksListToHashtagPostsAction, bundle);
                    }

                    @Override
                    public void onEditPost(PostObj item, int position) {
                        // Editing hands the post id and type to CreateEditPostStepOneFragment
                        // through static fields and then opens CreateEditPostActivity.
                        CreateEditPostStepOneFragment.postID = item.getPostId();
                        CreateEditPostStepOneFragment.postType = item.getPostTypeId();
                        Intent intent = new Intent(MainActivity.instance(), CreateEditPostActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onPostDapitGiversClicked(String postID) {
                        Bundle bundle = new Bundle();
                        bundle.putString("PostID", postID);
                        MainActivity.instance().mainNav.getNavController().navigate(R.id.bookmarksListToPostDapitsAction, bundle);
                    }

                    @Override
                    public void onPostDisabled(long newDapitCount) {

                    }
                });
            }
        }else {
            layoutShimmerPost.setVisibility(View.GONE);

            if (commentBookmarksAdapter == null) {
                // Comment rows lead to a profile, the parent post or a report screen; the reported
                // comment is passed through a static field before navigating.
                commentBookmarksAdapter = new CommentBookmarksAdapter(getContext(), MainActivity.instance(), this, new CommentBookmarksAdapter.OnItemClickListener() {
                    @Override
                    public void goToProfile(String username) {
                        Bundle bundle = new Bundle();
                        bundle.putString("Username", username);
                        MainActivity.instance().mainNav.getNavController().navigate(R.id.bookmarksListToProfileAction, bundle);
                    }

                    @Override
                    public void goToPostDetail(PostObj postObj) {
                        Bundle bundle = new Bundle();
                        bundle.putString("PostID", postObj.getPostId());
                        MainActivity.instance().mainNav.getNavController().navigate(R.id.bookmarksListToPostDetailAction, bundle);
                    }

                    @Override
                    public void onReportComment(CommentObj reportedComment) {
                        ReportCommentFragment.item = reportedComment;
                        MainActivity.instance().mainNav.getNavController().navigate(R.id.bookmarksListToReportCommentAction);
                    }
                });
            }
        }

        // Made again each time the view is prepared, because the scroll listener below reads
        // positions from this field.
        linearLayoutManager = new LinearLayoutManager(MyApplication.getInstance().getAppContext(), LinearLayoutManager.VERTICAL, false);
        recyclerBookmarks.setLayoutManager(linearLayoutManager);

        if (getArguments().getBoolean("IsPostType")) {
            recyclerBookmarks.setAdapter(postAdapter);
            recyclerBookmarks.setHasFixedSize(true);
        } else {
            recyclerBookmarks.setAdapter(commentBookmarksAdapter);
        }

        recyclerBookmarks.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Holds the 0-based position of the last visible row, not a count; for example
                // with 11 rows, showing position 10 equals 11 - 1 and triggers loadMoreData.
                int visibleItemCount = linearLayoutManager.findLastVisibleItemPosition();
                int totalItemCount = linearLayoutManager.getItemCount();

                if (!isLastPage && !isLoading) {
                    if (visibleItemCount == totalItemCount - 1)
                        loadMoreData();
                }
            }
        });

        // Refresh empties whichever adapters exist, clears both flags and goes back to page 1
        // before fetching, so setPostData or setCommentData treats the result as a fresh first
        // page.
        swipeRefreshLayoutBookmarks.setOnRefreshListener(() -> {
            if (postAdapter != null)
                postAdapter.clear();
            if (commentBookmarksAdapter != null)
                commentBookmarksAdapter.clear();

            isLastPage = false;
            isLoading = false;

            pageNumber = 1;
            if (getArguments().getBoolean("IsPostType"))
                getPosts();
            else getComments();

            // The spinner stops right away because a page-1 fetch hides the list and shows the
            // shimmer placeholder instead.
            swipeRefreshLayoutBookmarks.setRefreshing(false);
        });

        // An empty adapter means nothing has been loaded yet, so page 1 is fetched; otherwise
        // earlier items are shown again and the paging fields keep their values.
        if (getArguments().getBoolean("IsPostType")) {
            if (postAdapter.getAll().size() == 0)
                getPosts();
            else {
                layoutShimmerPost.setVisibility(View.GONE);
                swipeRefreshLayoutBookmarks.setVisibility(View.VISIBLE);
            }
        }else {
            if (commentBookmarksAdapter.getAll().size() == 0)
                getComments();
            else {
                layoutShimmerComments.setVisibility(View.GONE);
                swipeRefreshLayoutBookmarks.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initializeView(){

    }

    private void initializeToolbar(){
        // A tap that AppUtility judges too soon after myLastClickTime is ignored; otherwise the
        // time is saved and back navigation runs.
        buttonBackToolbar.setOnClickListener(v -> {
            if(AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)){
                return;
            }else{
                myLastClickTime = SystemClock.elapsedRealtime();
                MainActivity.instance().onBackPressed();
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The bottom navigation is hidden while this screen is shown.
        MainActivity.instance().dismissBottomNavigation();

        // Order matters: prepareToolbar sets collectionId, which the first request started by
        // prepareView uses.
        prepareToolbar();
        prepareView();
    }

    /**
     * Called by the scroll listener and by retry after a failed later page; it loads whichever
     * list type the arguments choose.
     */
    private void loadMoreData() {
        // Incremented before the request. If the request fails, onError gives the number back,
        // so a later scroll or the retry asks for the same page again.
        ++pageNumber;
        if (getArguments().getBoolean("IsPostType"))
            getPosts();
        else getComments();
    }

    private void getComments() {
        // Only the first page swaps the list for the shimmer; later pages keep the list on screen
        // while they load.
        if (pageNumber == 1) {
            layoutShimmerComments.setVisibility(View.VISIBLE);
            swipeRefreshLayoutBookmarks.setVisibility(View.GONE);
        }

        // The request runs on the io scheduler and its callbacks come back on the main thread, so
        // they may touch views and the shared paging fields.
        APIClient.getInstance().getCollectionComments(collectionId, pageNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIGetCollectionCommentsResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Get Comment Bookmarks subscribed");
                        // The subscription is handed to APIClient's setDisposable.
                        APIClient.getInstance().setDisposable(d);

                        // Set on subscribe, before any result arrives, so scrolling during the
                        // request does not start a second load.
                        isLoading = true;
                    }

                    @Override
                    public void onNext(APIGetCollectionCommentsResponse apiGetCollectionCommentsResponse) {
                        Log.i("ServerRequest", " Get Comment Bookmarks responded");

                        isLoading = false;
                        setCommentData(apiGetCollectionCommentsResponse.getResult().getItems());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Get Comment Bookmarks error: " + e);
                        isLoading = false;
                        // Captured before the decrement; if page 3 fails, pageNumber drops to 2
                        // and retry calls loadMoreData to ask for 3 again, while a failed page 1
                        // stays at 1 and retry calls getComments.
                        final boolean nextPage = pageNumber > 1;
                        if (nextPage)
                            pageNumber--;

                        // ErrorUtility receives the activity, the error and a retry listener used
                        // by the snack bar.
                        new ErrorUtility(MainActivity.instance(), e, null, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                // Retrying a later page is skipped if another load has started or
                                // the last page has been reached in the meantime.
                                if (!nextPage)
                                    getComments();
                                else if (!isLoading && !isLastPage)
                                    loadMoreData();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Get Comment Bookmarks completed");
                    }
                });
    }

    /**
     * On later pages the footer is removed before the new items are added so it stays at the end;
     * on page 1 the adapter is cleared first. Ten items add a footer and allow another page, while
     * seven set isLastPage; a collection of exactly 10 makes one more request that returns zero
     * items.
     */
    private void setCommentData(List<CommentObj> commentObjList) {
        itemCount = commentObjList.size();

        if (pageNumber != 1)
            commentBookmarksAdapter.removeFooter();
        if (pageNumber == 1)
            commentBookmarksAdapter.clear();
        commentBookmarksAdapter.addAll(commentObjList);

        if (itemCount < 10)
            /**
             * it's last page
             * */
            isLastPage = true;
        else {
            commentBookmarksAdapter.addFooter();
            isLastPage = false;
        }

        // Reached on every page and ends the first-page shimmer set by getComments.
        layoutShimmerComments.setVisibility(View.GONE);
        swipeRefreshLayoutBookmarks.setVisibility(View.VISIBLE);
    }

    /**
     * Same flow as getComments, for the post list, the post adapter and layoutShimmerPost.
     */
    private void getPosts() {
        if (pageNumber == 1) {
            layoutShimmerPost.setVisibility(View.VISIBLE);
            swipeRefreshLayoutBookmarks.setVisibility(View.GONE);
        }

        APIClient.getInstance().getCollectionPosts(collectionId, pageNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIGetCollectionPostsResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Get Post Bookmarks subscribed");
                        APIClient.getInstance().setDisposable(d);

                        isLoading = true;
                    }

                    @Override
                    public void onNext(APIGetCollectionPostsResponse apiGetCollectionPostsResponse) {
                        Log.i("ServerRequest", " Get Post Bookmarks responded");

                        isLoading = false;
                        setPostData(apiGetCollectionPostsResponse.getResult().getItems());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Get Post Bookmarks error: " + e);
                        isLoading = false;
                        // Same rule as for comments: a failed later page gives its number back so
                        // retry or the next scroll asks for that page again.
                        final boolean nextPage = pageNumber > 1;
                        if (nextPage)
                            pageNumber--;

                        new ErrorUtility(MainActivity.instance(), e, null, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                if (!nextPage)
                                    getPosts();
                                else if (!isLoading && !isLastPage)
                                    loadMoreData();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Get Post Bookmarks completed");
                    }
                });
    }

    /**
     * Same page rules as setCommentData: footer off on later pages, clear on page 1, fewer than 10
     * items marks the last page, otherwise a footer is added.
     */
    private void setPostData(List<PostObj> postObjList) {
        itemCount = postObjList.size();

        if (pageNumber != 1)
            postAdapter.removeFooter();
        if (pageNumber == 1)
            postAdapter.clear();
        postAdapter.addAll(postObjList);

        if (itemCount < 10)
            /**
             * it's last page
             * */
            isLastPage = true;
        else {
            postAdapter.addFooter();
            isLastPage = false;
        }

        layoutShimmerPost.setVisibility(View.GONE);
        swipeRefreshLayoutBookmarks.setVisibility(View.VISIBLE);
    }
}

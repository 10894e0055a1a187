/*
 * Shows the posts tagged with one hashtag, taken from the "HashtagName" navigation argument, as a
 * paged list with a post-type filter and a sort choice. onViewCreated wires the toolbar and the
 * list. getPosts then asks APIClient for the current page, and its Rx observer hands the response
 * to setPostData, which fills PostAdapter, adds or removes the loading footer and decides whether
 * more pages exist. The scroll listener, pull-to-refresh, the filter sheet and the sort sheet all
 * share pageNumber, isLoading and isLastPage. Load-more advances the page, while refresh, filter
 * and sort clear the adapter, reset those flags and go back to page 1. The adapter is built only
 * when null, so a recreated view reuses posts already loaded.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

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
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIGetPostsResponse;
import ir.nortatix.ideativity.model.baseObject.PostObj;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;
import ir.nortatix.ideativity.utility.constant.AppConstants;
import ir.nortatix.ideativity.utility.constant.ServerConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * use {@link HashtagPostsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class HashtagPostsFragment extends Fragment {
    // the AppConstant arguments
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    // the Class Variables
    long myLastClickTime = 0;
    /**
     * Query and paging state sent with each request. pageNumber is 1-based and reset to 1 by
     * refresh, filter and sort. itemCount holds the size of the last page received. sortTypeId 0
     * is labelled "newest", and 0 for both sort ids is what choosing the all-posts filter
     * restores.
     */
    int pageNumber = 1, itemCount, postType = ServerConstants.PostType.ALL, sortTypeId = 0, sortTimeTypeId = 0;
    PostAdapter postAdapter;
    /**
     * Replaced in initializeView for every new view and read by the scroll listener to find the
     * last visible position.
     */
    LinearLayoutManager linearLayoutManager;
    /**
     * isLoading is true from subscription until a response or error arrives, and blocks load-more
     * meanwhile. isLastPage becomes true once a page returns fewer than
     * ServerConstants.POST_PAGE_SIZE posts, and it stops further load-more calls.
     */
    boolean isLastPage = false, isLoading = false;
    private String mParam1;
    private String mParam2;

    // the Bind Views
    @BindView(R.id.textHashtagName)
    TextView textHashtagName;
    @BindView(R.id.layoutHashtagName)
    LinearLayout layoutHashtagName;
    @BindView(R.id.buttonBackToolbar)
    MaterialRippleLayout buttonBackToolbar;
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
    @BindView(R.id.layoutShimmer)
    LinearLayout layoutShimmer;
    @BindView(R.id.layoutPost)
    LinearLayout layoutPost;
    @BindView(R.id.swipeRefreshLayoutPost)
    SwipeRefreshLayout swipeRefreshLayoutPost;
    @BindView(R.id.recyclerPost)
    RecyclerView recyclerPost;
    @BindView(R.id.layoutEmptyViewPosts)
    ConstraintLayout layoutEmptyViewPosts;
    @BindView(R.id.imageEmptyText)
    ImageView imageEmptyText;

    public HashtagPostsFragment() {
        // the Required empty public constructor
    }

    /**
     * use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment HashtagPostsFragment.
     */
    public static HashtagPostsFragment newInstance(String param1, String param2) {
        // The two strings go into the arguments bundle under ARG_PARAM1 and ARG_PARAM2, where
        // onCreate reads them back; the framework keeps this bundle when it recreates the
        // fragment.
        HashtagPostsFragment fragment = new HashtagPostsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // the onCreate method
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // the inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_hashtag_posts, container, false);
        // Fills every @BindView field from the inflated view; this has to happen here because
        // onViewCreated and everything called from it use those fields.
        ButterKnife.bind(this, view);
        return view;
    }

    private void prepareToolbar() {
        // the prepare Toolbar
        initializeToolbar();

        // the Manage Toolbar
        buttonBackToolbar.setVisibility(View.VISIBLE);
        layoutHashtagName.setVisibility(View.VISIBLE);
        // The hashtag is read from the "HashtagName" argument, the same key goToHashtags puts in
        // its bundle; the "#" prefix is only added for display.
        textHashtagName.setText("#" + getArguments().getString("HashtagName"));
    }

    private void prepareView() {
        // the prepare View
        initializeView();
        resizeShimmerPostItem();
    }

    private void resizeShimmerPostItem() {
        // the post item base on screen width
        int screenWidth = MyApplication.getInstance().getScreenWidth();
        // The height is the screen width less the 30 dp dimension, divided by
        // AppConstants.POST_RATIO and truncated to int. For example, a 1080 px screen where that
        // dimension resolves to 90 px leaves 990 px before the division. Only the shimmer
        // placeholder's layoutPost is sized this way.
        int screenMarginWidth = screenWidth - (int) getResources().getDimension(R.dimen.size_30_dp);
        double height = (screenMarginWidth / AppConstants.POST_RATIO);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) height);
        layoutPost.setLayoutParams(params);
    }

    // the Toolbar Methods
    private void initializeToolbar() {
        // the initialize Toolbar Methods
        buttonBackToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the prevent multiple click
                boolean check = AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime);
                if (check)
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();

                // the go Back
                MainActivity.instance().onBackPressed();
            }
        });
    }

    // the View Methods
    private void initializeView() {
        // the initialize View Methods
        if (postAdapter == null) {
            // Built once per fragment instance and kept across view recreation, so coming back to
            // this screen shows the posts already loaded instead of fetching again (see
            // onViewCreated). The listener turns each adapter action into a navigation away from
            // this screen.
            postAdapter = new PostAdapter(MyApplication.getInstance().getAppContext(), requireActivity(), null, false, this, new PostAdapter.OnItemClickListener() {
                @Override
                public void onPostDetail(PostObj item, int position) {
                    // the Navigate to Post Detail
                    Bundle args = new Bundle();
                    args.putString("PostID", item.getPostId());
                    MainActivity.instance().mainNav.getNavController().navigate(R.id.hashtagPostsToPostDetailAction, args);
                }

                @Override
                public void onReportPost(PostObj item, int position) {
                    // the Navigate to Report Post
                    ReportPostFragment.item = item;
                    MainActivity.instance().mainNav.getNavController().navigate(R.id.hashtagPostsToReportPostAction);
                }

                @Override
                public void onProfileClicked(String username, int position) {
                    // the Navigate to Profile
                    Bundle args = new Bundle();
                    args.putString("Username", username);
                    MainActivity.instance().mainNav.getNavController().navigate(R.id.hashtagPostsToProfileAction, args);
                }

                @Override
                public void goToHashtags(String hashtagName, int position) {
                    // the Navigate to Hashtag Post
                    Bundle args = new Bundle();
                    args.putString("HashtagName", hashtagName);
                    // Opens another instance of this screen for the tapped hashtag, with its own
                    // arguments and its own adapter.
                    MainActivity.instance().mainNav.getNavController().navigate(R.id.hashtagPostsToSelfAction, args);
                }

                @Override
                public void onEditPost(PostObj item, int position) {
                    // the Navigate to Edit Post
                    CreateEditPostStepOneFragment.postID = item.getPostId();
                    CreateEditPostStepOneFragment.postType = item.getPostTypeId();
                    Intent intent = new Intent(MainActivity.instance(), CreateEditPostActivity.class);
                    startActivity(intent);
                }

                @Override
                public void onPostDapitGiversClicked(String postId) {
                    // the Navigate to Post Dapits
                    Bundle args = new Bundle();
                    args.putString("PostID", postId);
                    MainActivity.instance().mainNav.getNavController().navigate(R.id.hashtagPostsToPostDapitsAction, args);
                }

                @Override
                public void onPostDisabled(long newDapitCount) {

                }
            });
        }
        // Each new RecyclerView needs a fresh layout manager, since one LinearLayoutManager can be
        // attached to only one RecyclerView.
        linearLayoutManager = new LinearLayoutManager(MyApplication.getInstance().getAppContext(), RecyclerView.VERTICAL, false);
        recyclerPost.setLayoutManager(linearLayoutManager);
        recyclerPost.setAdapter(postAdapter);
        recyclerPost.setHasFixedSize(true);
        recyclerPost.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Despite the name, this is the adapter position of the last visible row, not a
                // count.
                int visibleItemCount = linearLayoutManager.findLastVisibleItemPosition();
                // Load-more fires when the last row becomes visible, which is the footer if one
                // was added. For example, 10 posts plus a footer give 11 items, so total is 10 and
                // a request starts when position 10 shows. Both guards below must be false, so
                // scrolling while a request is pending or after the final page does nothing.
                int total = linearLayoutManager.getItemCount() - 1;
                if (!isLastPage) {
                    if (!isLoading) {
                        if (visibleItemCount == total)
                            loadMoreData();
                    }
                }
            }
        });
        swipeRefreshLayoutPost.setOnRefreshListener(() -> {
            // Clears the list and the paging state before asking for page 1 again. The spinner is
            // stopped at once because getPosts shows the shimmer layout for page 1 instead.
            postAdapter.clear();
            isLastPage = false;
            isLoading = false;
            pageNumber = 1;
            getPosts();
            swipeRefreshLayoutPost.setRefreshing(false);
        });

        // the Post Type Button Menu
        buttonFilter.setOnClickListener(view -> {
            // the prevent multiple click
            boolean check = AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime);
            if (check)
                return;
            myLastClickTime = SystemClock.elapsedRealtime();

            // the initialize Post Type Button Menu
            List<String> postTypesTitle = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.Filter_list)));
            String title = null;
            switch (postType) {
                case ServerConstants.PostType.ALL:
                    title = postTypesTitle.get(0);
                    break;
                case ServerConstants.PostType.IDEA:
                    title = postTypesTitle.get(2);
                    break;
                case ServerConstants.PostType.CONTENT:
                    title = postTypesTitle.get(1);
                    break;
                case ServerConstants.PostType.CONCERN:
                    title = postTypesTitle.get(3);
                    break;
                case ServerConstants.PostType.BOOK:
                    title = postTypesTitle.get(4);
                    break;
                case ServerConstants.PostType.ADVERTISEMENT:
                    title = postTypesTitle.get(5);
                    break;
                case ServerConstants.PostType.POLL:
                    title = postTypesTitle.get(6);
                    break;
            }
            RadioButtonBottomSheet buttonBottomSheet = new RadioButtonBottomSheet(MyApplication.getInstance().getAppContext(), this, title, AppConstants.RadioButtonBottomSheet.SELECT_POST_FILER, new RadioButtonBottomSheet.OnDismissCallBack() {
                @Override
                public void OnDismiss() {

                }

                @Override
                public void OnClicked(String ItemValue) {
                    // The chosen title is matched back against the same array. The all-posts entry
                    // also resets both sort ids to 0 and the sort label to newest, while any other
                    // type keeps the current sort. Every choice then reloads from page 1, and a
                    // value matching no entry still sets the label and reloads with the previous
                    // type.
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
                        iconFilter.setImageResource(R.drawable.ic_post_type_advertise);
                    } else if (ItemValue.equals(postTypesTitle.get(6))) {
                        postType = ServerConstants.PostType.POLL;
                        iconFilter.setImageResource(R.drawable.ic_post_type_poll);
                    }
                    textFilter.setText(ItemValue);
                    postAdapter.clear();
                    isLastPage = false;
                    isLoading = false;
                    pageNumber = 1;
                    getPosts();
                }
            });
            buttonBottomSheet.show(getParentFragmentManager(), "Post Filter BottomSheet");
        });

        // the Sort Type Button Menu
        buttonSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the prevent multiple click
                boolean check = AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime);
                if (check)
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();

                // the Open Sort Bottom Sheet Dialog
                PostSortBottomSheet postSortBottomSheet = new PostSortBottomSheet(getContext(), requireActivity(), new PostSortBottomSheet.OnDismissCallBack() {
                    @Override
                    public void onDismiss() {
                    }

                    @Override
                    public void onSortSelected(int sortTypeId, int sortTimeTypeId) {
                        // Ids 0 to 3 set the sort label; any other id leaves the label unchanged
                        // but is still stored and sent with the request.
                        switch (sortTypeId) {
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
                        // The callback parameters shadow the fields of the same name, so the outer
                        // instance has to be named explicitly.
                        HashtagPostsFragment.this.sortTypeId = sortTypeId;
                        HashtagPostsFragment.this.sortTimeTypeId = sortTimeTypeId;
                        postAdapter.clear();
                        isLastPage = false;
                        isLoading = false;
                        pageNumber = 1;
                        getPosts();
                    }
                });
                postSortBottomSheet.show(getParentFragmentManager(), "Post Sort BottomSheet");
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // the onViewCreated
        MainActivity.instance().dismissBottomNavigation();
        prepareToolbar();
        prepareView();
        // prepareView must run first because it creates postAdapter when null. An empty adapter
        // leads to a page 1 request, and that includes a visit whose earlier result was empty.
        // Otherwise the kept posts are shown and the shimmer is hidden without any request.
        if (postAdapter.getAll().size() == 0)
            getPosts();
        else {
            layoutShimmer.setVisibility(View.GONE);
            swipeRefreshLayoutPost.setVisibility(View.VISIBLE);
        }
    }

    // the Load More Methods
    private void loadMoreData() {
        // the Load More Data
        pageNumber++;
        // The page is advanced before the request; if it fails, onError steps it back so
        // pageNumber still names the last page that loaded.
        getPosts();
    }

    // the Server Methods
    private void getPosts() {
        // the get Posts from Server
        if (pageNumber == 1) {
            // Only the first page swaps the list for the shimmer placeholder; later pages rely on
            // the adapter footer as their loading row.
            layoutShimmer.setVisibility(View.VISIBLE);
            swipeRefreshLayoutPost.setVisibility(View.GONE);
        }
        // The request runs on the IO scheduler and its results are delivered on the main thread,
        // where setPostData touches views. The hashtag, type, sort and page are read when the call
        // is made, so changing those fields later does not alter a request already sent.
        APIClient.getInstance().getPosts(true, postType, sortTypeId, sortTimeTypeId, null, getArguments().getString("HashtagName"), pageNumber).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<APIGetPostsResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                Log.i("ServerRequest", " Get Hashtag Posts subscribed");
                // The subscription is handed to APIClient here. isLoading is set at subscription
                // time, not before the call.
                APIClient.getInstance().setDisposable(d);
                isLoading = true;
            }

            @Override
            public void onNext(APIGetPostsResponse apiGetPostsResponse) {
                Log.i("ServerRequest", " Get Hashtag Posts responded");
                // Cleared before setPostData, so the scroll listener can ask for the next page as
                // soon as the new rows appear.
                isLoading = false;
                setPostData(apiGetPostsResponse);
            }

            @Override
            public void onError(Throwable e) {
                Log.e("ServerRequest", " Get Hashtag Posts error: " + e);
                isLoading = false;
                // failedPage keeps the page that failed before pageNumber is stepped back, and
                // page 1 is never lowered. For example, a failed page 3 leaves pageNumber at 2,
                // and a retry through loadMoreData asks for page 3 again.
                final int failedPage = pageNumber;
                if (pageNumber > 1)
                    pageNumber--;
                new ErrorUtility(MainActivity.instance(), e, null, new CustomSnackBar.onClickSnackListener() {
                    @Override
                    public void onTryAgain() {
                        // Retries with the current type and sort, requesting the page that failed.
                        if (failedPage > 1)
                            loadMoreData();
                        else
                            getPosts();
                    }
                });
            }

            @Override
            public void onComplete() {
                Log.i("ServerRequest", " Get Hashtag Posts completed");
            }
        });
    }

    // the Set Data Methods
    private void setPostData(APIGetPostsResponse apiGetPostsResponse) {
        // the Set Post Data to View
        itemCount = apiGetPostsResponse.getResult().getPosts().size();

        // the Manage Load More
        if (pageNumber != 1)
            postAdapter.removeFooter();

        // the Manage Page Number
        if (pageNumber == 1)
            postAdapter.clear();

        // the Manage Empty View
        if (itemCount == 0 && pageNumber == 1) {
            // Before this point, a later page has dropped the footer left by the previous full
            // page, and page 1 has cleared the adapter so it replaces rather than appends. Only an
            // empty first page shows the empty state; an empty later page keeps the list visible.
            layoutEmptyViewPosts.setVisibility(View.VISIBLE);
            recyclerPost.setVisibility(View.GONE);
            GlideApp.with(this).load(R.drawable.ic_empty_view_box).into(imageEmptyText);
        } else {
            layoutEmptyViewPosts.setVisibility(View.GONE);
            recyclerPost.setVisibility(View.VISIBLE);
        }

        // the set Data to Adapter
        postAdapter.addAll(apiGetPostsResponse.getResult().getPosts());

        // the Check Last Page
        if (itemCount < ServerConstants.POST_PAGE_SIZE)
            isLastPage = true;
        else {
            // A full page, for example POST_PAGE_SIZE posts out of POST_PAGE_SIZE, may have more
            // behind it, so a footer row is added and becomes the row the scroll listener waits
            // for. A short page, including an empty one, ends paging without a footer.
            postAdapter.addFooter();
            isLastPage = false;
        }

        // the Show View
        layoutShimmer.setVisibility(View.GONE);
        // Runs for every response, including an empty one, hiding the shimmer that getPosts showed
        // for page 1.
        swipeRefreshLayoutPost.setVisibility(View.VISIBLE);
    }
}

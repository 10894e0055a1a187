/*
 * Shows the user's followed post threads as a paged list with pull-to-refresh, following the same
 * flow as the comments list. prepareView builds the adapter once, attaches the scroll listener and
 * the refresh handler, and loads page 1 when the adapter is empty. getPosts requests pageNumber on
 * an io thread and hands the result on the main thread to setPostData. It keeps its own disposable
 * so a refresh can cancel an open request, and it unbinds its views in onDestroyView, so
 * setPostData stops before touching views that are gone.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.shimmer.ShimmerFrameLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.activity.CreateEditPostActivity;
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.adapter.PostsThreadsAdapter;
import ir.nortatix.ideativity.controller.ui.component.dialog.LoadingDialog;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIGetFollowedPostsThreadsResponse;
import ir.nortatix.ideativity.model.baseObject.PostObj;
import ir.nortatix.ideativity.utility.ErrorUtility;
import ir.nortatix.ideativity.utility.constant.ServerConstants;

public class FollowedPostsThreadsFragment extends Fragment
{
    PostsThreadsAdapter postsThreadsAdapter;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; it holds the
     * link between this fragment and its views.
     */
    Unbinder unbinder;
    /**
     * Handle to the latest request. Refresh disposes it so an older reply cannot land after the
     * list has been reset.
     */
    Disposable postsDisposable;
    LoadingDialog loadingDialog = new LoadingDialog();
    LinearLayoutManager linearLayoutManager;
    /**
     * pageNumber is the 1-based page most recently requested; itemCount holds the size of the last
     * page received.
     */
    int pageNumber = 1 , itemCount;
    /**
     * isLastPage is set by a short page; isLoading is true from onSubscribe until onNext or
     * onError.
     */
    boolean isLastPage = false , isLoading = false;

    @BindView(R.id.swipeRefreshLayoutFollowedThreads)        SwipeRefreshLayout   swipeRefreshLayoutFollowedThreads;
    @BindView(R.id.recyclerFollowedThreads)                  RecyclerView         recyclerFollowedThreads;
    @BindView(R.id.layoutShimmer)                            ShimmerFrameLayout layoutShimmer;
    @BindView(R.id.layoutEmptyView)                    ConstraintLayout layoutEmptyView;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public FollowedPostsThreadsFragment()
    {
    }

    /**
     * Stores both strings in the arguments bundle for onCreate to read back.
     */
    public static FollowedPostsThreadsFragment newInstance(String param1, String param2)
    {
        FollowedPostsThreadsFragment fragment = new FollowedPostsThreadsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The bundle is null when the no-argument constructor was used directly.
        if (getArguments() != null)
        {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_followed_posts_threads, container, false);

        unbinder = ButterKnife.bind(this,view);

        return view;
    }

    private void prepareView()
    {
        if (postsThreadsAdapter == null)
        {
            // Created only once per instance and kept across view recreation, so returning to the
            // screen keeps the loaded rows.
            postsThreadsAdapter = new PostsThreadsAdapter(getContext(), this, MainActivity.instance(), new PostsThreadsAdapter.OnItemClickListener()
            {
                @Override
                public void onPostDetail(PostObj item)
                {
                    Bundle bundle = new Bundle();
                    bundle.putString("PostID", item.getPostId());
                    MainActivity.instance().mainNav.getNavController().navigate(R.id.followedThreadsToPostDetailAction, bundle);
                }

                @Override
                public void onReportPost(PostObj item)
                {
                    // The report screen reads the post from this static field, so it is set before
                    // navigating.
                    ReportPostFragment.item = item;
                    MainActivity.instance().mainNav.getNavController().navigate(R.id.followedThreadsToReportPostAction);
                }

                @Override
                public void onEditPost(PostObj item)
                {
                    // The edit flow picks up the post id and type from static fields, so they must
                    // be set before the activity starts.
                    CreateEditPostStepOneFragment.postID = item.getPostId();
                    CreateEditPostStepOneFragment.postType = item.getPostTypeId();

                    Intent intent = new Intent(MainActivity.instance(), CreateEditPostActivity.class);
                    startActivity(intent);
                }
            });
        }

        // The RecyclerView is new on each view creation, so it needs a new layout manager while
        // the kept adapter is attached again.
        linearLayoutManager = new LinearLayoutManager(MyApplication.getInstance().getAppContext(), RecyclerView.VERTICAL, false);
        recyclerFollowedThreads.setLayoutManager(linearLayoutManager);
        recyclerFollowedThreads.setAdapter(postsThreadsAdapter);
        recyclerFollowedThreads.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);

                // Despite its name, this is the index of the last visible row.
                int visibleItemCount  = linearLayoutManager.findLastVisibleItemPosition();
                int totalItemCount    = linearLayoutManager.getItemCount();

                // Example: with 21 rows, reaching index 20 (21 - 1) requests the next page, unless
                // one is already loading or the last page has arrived.
                if (!isLastPage && !isLoading && visibleItemCount == totalItemCount - 1)
                    loadMoreData();
            }
        });

        // An empty adapter means a first load; otherwise the kept rows are shown without the
        // shimmer.
        if(postsThreadsAdapter.getItemCount() == 0)
        {
            getPosts();
        }
        else
        {
            layoutShimmer                         .setVisibility(View.GONE);
            swipeRefreshLayoutFollowedThreads        .setVisibility(View.VISIBLE);
        }

        swipeRefreshLayoutFollowedThreads.setOnRefreshListener(() ->
        {
            // A disposed request gets no more callbacks, so isLoading would never be cleared by
            // it; it is reset by hand just below.
            if (postsDisposable != null) postsDisposable.dispose();
            postsThreadsAdapter.clear();
            isLastPage      = false;
            isLoading       = false;
            pageNumber      = 1;
            getPosts();
            // The spinner stops at once because getPosts shows the shimmer for page 1.
            swipeRefreshLayoutFollowedThreads.setRefreshing(false);
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        prepareView();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Nulls every bound view field, which is why setPostData checks layoutEmptyView before
        // using the views.
        unbinder.unbind();
    }

    private void loadMoreData()
    {
        // Incremented before the request; onError steps it back if that page fails.
        pageNumber++;
        getPosts();
    }

    private void getPosts()
    {
        // Only the first page swaps the list for the shimmer; later pages load behind the footer
        // row.
        if (pageNumber == 1)
        {
            swipeRefreshLayoutFollowedThreads      .setVisibility(View.GONE);
            layoutShimmer                             .setVisibility(View.VISIBLE);
        }

        // Kept so onError knows which page failed, even if loadMoreData has moved pageNumber on
        // since.
        final int requestedPage = pageNumber;
        APIClient.getInstance().getFollowedPostsThreads(pageNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIGetFollowedPostsThreadsResponse>()
                {
                    @Override
                    public void onSubscribe(Disposable d)
                    {
                        Log.i("ServerRequest", " Get Followed Posts Threads subscribed");
                        APIClient.getInstance().setDisposable(d);
                        // Also handed to the shared APIClient, but this copy is the one the
                        // refresh handler disposes.
                        postsDisposable = d;

                        isLoading = true;
                    }

                    @Override
                    public void onNext(APIGetFollowedPostsThreadsResponse response)
                    {
                        Log.i("ServerRequest", " Get Followed Posts Threads responded");
                        // Every reply is passed on, whatever pageNumber is now; cancelling through
                        // the refresh handler is what keeps an old reply out.
                        isLoading = false;

                        setPostData(response);
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        Log.e("ServerRequest", " Get Followed Posts Threads error: " + e);
                        isLoading = false;
                        if (requestedPage > 1) pageNumber = requestedPage - 1;

                        // A failed later page is stepped back, so Try again and the next scroll
                        // to the bottom both ask for that page again.
                        new ErrorUtility(MainActivity.instance(), e,null, new CustomSnackBar.onClickSnackListener()
                        {
                            @Override
                            public void onTryAgain()
                            {
                                // loadMoreData increments the stepped-back pageNumber, so it
                                // requests the failed page again. Example: page 4 fails,
                                // pageNumber becomes 3, and Try again requests 4.
                                if (requestedPage > 1) loadMoreData(); else getPosts();
                            }
                        });
                    }

                    @Override
                    public void onComplete()
                    {
                        Log.i("ServerRequest", " Get Followed Posts Threads completed");
                    }
                });
    }

    private void setPostData(APIGetFollowedPostsThreadsResponse response)
    {
        // itemCount is read before the adapter changes and decides both isLastPage and the empty
        // state.
        itemCount = response.getResult().getItems().size();

        // The previous footer is removed before appending, so the footer stays below the last row.
        if(pageNumber != 1)
            postsThreadsAdapter.removeFooter();

        // Page 1 replaces all rows, covering both the first load and a refresh.
        if (pageNumber == 1)
            postsThreadsAdapter.clear();

        postsThreadsAdapter.addAll(response.getResult().getItems());
        
        // A page shorter than FOLLOWED_THREADS_SIZE ends paging. A full page adds a footer, and an
        // empty page after it is what ends paging.
        if (itemCount < ServerConstants.FOLLOWED_THREADS_SIZE)
            isLastPage = true;
        else
        {
            postsThreadsAdapter.addFooter();
            isLastPage = false;
        }

        // Once the view is destroyed its fields are unbound; the adapter still keeps the page.
        if (layoutEmptyView == null) return;

        // The empty view appears only when page 1 has no items; an empty later page keeps the rows
        // already shown.
        if (itemCount == 0 && pageNumber == 1)
        {
            layoutEmptyView.setVisibility(View.VISIBLE);
            recyclerFollowedThreads.setVisibility(View.GONE);
        }
        else
        {
            layoutEmptyView.setVisibility(View.GONE);
            recyclerFollowedThreads.setVisibility(View.VISIBLE);
        }

        // After any accepted page the shimmer is hidden and the list container is shown.
        layoutShimmer                           .setVisibility(View.GONE);
        swipeRefreshLayoutFollowedThreads       .setVisibility(View.VISIBLE);
    }
}

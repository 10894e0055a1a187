/*
 * Shows the user's followed comment threads as a paged list with pull-to-refresh. onViewCreated
 * calls prepareView, which builds the adapter once, attaches the scroll listener and the refresh
 * handler, and loads page 1 if the adapter is empty. getComments requests the current pageNumber
 * on an io thread and delivers the result on the main thread to setComments, which appends the
 * items, manages the loading footer and decides whether paging has ended. The scroll listener, the
 * refresh handler and the request callbacks share pageNumber, isLoading and isLastPage, and these
 * fields decide when another page may be requested.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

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

import com.facebook.shimmer.ShimmerFrameLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.adapter.CommentsThreadsAdapter;
import ir.nortatix.ideativity.controller.ui.component.dialog.LoadingDialog;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIGetFollowedCommentsThreadsResponse;
import ir.nortatix.ideativity.model.baseObject.CommentObj;
import ir.nortatix.ideativity.model.baseObject.PostObj;
import ir.nortatix.ideativity.utility.ErrorUtility;
import ir.nortatix.ideativity.utility.constant.ServerConstants;

public class FollowedCommentsThreadsFragment extends Fragment
{
    /**
     * Created only once per fragment instance and kept when the view is recreated, so returning to
     * this screen reuses the loaded rows instead of fetching them again.
     */
    CommentsThreadsAdapter commentsThreadsAdapter;
    LoadingDialog loadingDialog = new LoadingDialog();
    LinearLayoutManager linearLayoutManager;
    /**
     * pageNumber is the 1-based page most recently requested; itemCount holds how many items the
     * last accepted page returned.
     */
    int pageNumber = 1 , itemCount;
    /**
     * isLastPage stops scroll paging after a short page; isLoading is set in onSubscribe and
     * cleared in onNext or onError, so the scroll listener skips requests while one is open.
     */
    boolean isLastPage = false , isLoading = false;

    /**
     * These views are set by the binding class during onCreateView and are null before that.
     */
    @BindView(R.id.swipeRefreshLayoutFollowedThreads)                SwipeRefreshLayout   swipeRefreshLayoutFollowedThreads;
    @BindView(R.id.recyclerFollowedThreads)                          RecyclerView         recyclerFollowedThreads;
    @BindView(R.id.layoutShimmer)                                    ShimmerFrameLayout   layoutShimmer;
    @BindView(R.id.layoutEmptyView)                                  ConstraintLayout     layoutEmptyView;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public FollowedCommentsThreadsFragment()
    {
    }

    /**
     * Stores both strings in the arguments bundle, which onCreate reads back under the same keys.
     */
    public static FollowedCommentsThreadsFragment newInstance(String param1, String param2)
    {
        FollowedCommentsThreadsFragment fragment = new FollowedCommentsThreadsFragment();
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
        // The bundle is null when the fragment was built with the no-argument constructor instead
        // of newInstance.
        if (getArguments() != null)
        {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_followed_comments_threads, container, false);

        // Must run before onViewCreated, because prepareView uses the bound views straight away.
        ButterKnife.bind(this,view);

        return view;
    }

    private void prepareView()
    {
        if (commentsThreadsAdapter == null)
        {
            // The listener turns row actions into navigation through MainActivity's nav
            // controller, so it only works while MainActivity.instance() is available.
            commentsThreadsAdapter = new CommentsThreadsAdapter(getContext(), MainActivity.instance(), this, new CommentsThreadsAdapter.OnItemClickListener()
            {
                @Override
                public void goToProfile(String username)
                {
                    Bundle bundle = new Bundle();
                    bundle.putString("Username", username);
                    MainActivity.instance().mainNav.getNavController().navigate(R.id.followedThreadsToProfileAction, bundle);
                }

                @Override
                public void goToPostDetail(PostObj postObj)
                {
                    Bundle bundle = new Bundle();
                    bundle.putString("PostID", postObj.getPostId());
                    MainActivity.instance().mainNav.getNavController().navigate(R.id.followedThreadsToPostDetailAction, bundle);
                }

                @Override
                public void onReportComment(CommentObj reportedComment)
                {
                    // The report screen takes its comment from this static field, so it has to be
                    // set before navigating.
                    ReportCommentFragment.item = reportedComment;
                    MainActivity.instance().mainNav.getNavController().navigate(R.id.followedThreadsToReportCommentAction);
                }
            });
        }

        // A new layout manager is needed on each view creation because the RecyclerView itself is
        // new, even though the adapter is reused.
        linearLayoutManager = new LinearLayoutManager(MyApplication.getInstance().getAppContext(), RecyclerView.VERTICAL, false);
        recyclerFollowedThreads.setLayoutManager(linearLayoutManager);
        recyclerFollowedThreads.setAdapter(commentsThreadsAdapter);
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

                // Despite its name, this is the index of the last visible row, not a count.
                int visibleItemCount  = linearLayoutManager.findLastVisibleItemPosition();
                int totalItemCount    = linearLayoutManager.getItemCount();

                // Example: with 21 rows, reaching index 20 (21 - 1) loads the next page, provided
                // no request is open and the last page has not arrived.
                if (!isLastPage && !isLoading && visibleItemCount == totalItemCount - 1)
                    loadMoreData();
            }
        });

        // An empty adapter means nothing has loaded yet. Otherwise the view was recreated over
        // kept data, so the list is shown without the shimmer.
        if(commentsThreadsAdapter.getItemCount() == 0)
        {
            getComments();
        }
        else
        {
            layoutShimmer                            .setVisibility(View.GONE);
            swipeRefreshLayoutFollowedThreads        .setVisibility(View.VISIBLE);
        }

        swipeRefreshLayoutFollowedThreads.setOnRefreshListener(() ->
        {
            // Refresh drops all rows and paging state and reloads page 1. The spinner is stopped
            // at once because getComments shows the shimmer for page 1.
            commentsThreadsAdapter.clear();
            isLastPage      = false;
            isLoading       = false;
            pageNumber      = 1;
            getComments();
            swipeRefreshLayoutFollowedThreads.setRefreshing(false);
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        prepareView();
    }

    private void loadMoreData()
    {
        // Incremented before the request; onError steps it back if that page fails.
        pageNumber++;
        getComments();
    }

    private void getComments()
    {
        // Only the first page swaps the list for the shimmer; later pages load behind the footer
        // row.
        if (pageNumber == 1)
        {
            swipeRefreshLayoutFollowedThreads   .setVisibility(View.GONE);
            layoutShimmer                       .setVisibility(View.VISIBLE);
        }

        // Captured so the callbacks can tell whether pageNumber changed while the request was
        // running, for example after a refresh, and then ignore the result.
        final int requestedPage = pageNumber;
        APIClient.getInstance().getFollowedCommentsThreads(pageNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIGetFollowedCommentsThreadsResponse>()
                {
                    @Override
                    public void onSubscribe(Disposable d)
                    {
                        Log.i("ServerRequest", " Get Followed Comments Threads subscribed");
                        // The disposable goes to the shared APIClient; this fragment keeps no
                        // handle of its own.
                        APIClient.getInstance().setDisposable(d);

                        isLoading = true;
                    }

                    @Override
                    public void onNext(APIGetFollowedCommentsThreadsResponse response)
                    {
                        Log.i("ServerRequest", " Get Followed Comments Threads responded");

                        // A result for a page other than the current one is dropped, leaving
                        // isLoading and the rows as they are.
                        if (requestedPage != pageNumber)
                            return;

                        isLoading = false;

                        setComments(response);
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        Log.e("ServerRequest", " Get Followed Comments Threads error: " + e);

                        // A stale failure is ignored the same way, so it cannot step back a
                        // pageNumber that a later request has set.
                        if (requestedPage != pageNumber)
                            return;

                        isLoading = false;

                        // A failed later page steps pageNumber back, so the next scroll or Try
                        // again requests the same page through loadMoreData.
                        if (pageNumber > 1)
                            pageNumber--;
                        // ErrorUtility reports the failure and offers Try again through the snack
                        // listener.
                        new ErrorUtility(MainActivity.instance(), e,null, new CustomSnackBar.onClickSnackListener()
                        {
                            @Override
                            public void onTryAgain()
                            {
                                // A failed page 1 is simply requested again. For a later page, Try
                                // again goes ahead only if pageNumber is still one below the
                                // failed page and nothing is loading. Example: page 3 fails and
                                // pageNumber drops to 2; Try again sees 2 == 3 - 1 and
                                // loadMoreData asks for page 3 again.
                                if (requestedPage == 1)
                                    getComments();
                                else if (pageNumber == requestedPage - 1 && !isLoading)
                                    loadMoreData();
                            }
                        });
                    }

                    @Override
                    public void onComplete()
                    {
                        Log.i("ServerRequest", " Get Followed Comments Threads completed");
                    }
                });
    }

    private void setComments(APIGetFollowedCommentsThreadsResponse response)
    {
        // itemCount is taken before the adapter changes and decides both isLastPage and the empty
        // state.
        itemCount = response.getResult().getItems().size();

        // The footer from the previous page is taken off first, so it stays below the newly added
        // rows rather than between pages.
        if(pageNumber != 1)
            commentsThreadsAdapter.removeFooter();

        // Page 1 replaces any existing rows, so the first load and a refresh both start from an
        // empty list.
        if (pageNumber == 1)
            commentsThreadsAdapter.clear();

        commentsThreadsAdapter.addAll(response.getResult().getItems());
        
        // A page with fewer items than FOLLOWED_THREADS_SIZE ends paging. A full page adds a
        // footer and keeps paging open, so if the following page comes back empty, that page is
        // what ends it.
        if (itemCount < ServerConstants.FOLLOWED_THREADS_SIZE)
            isLastPage = true;
        else
        {
            commentsThreadsAdapter.addFooter();
            isLastPage = false;
        }

        // The empty view appears only when the first page has no items. An empty later page keeps
        // the rows already shown.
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

        // Whichever page arrived, the shimmer is hidden and the list container is shown again.
        layoutShimmer                           .setVisibility(View.GONE);
        swipeRefreshLayoutFollowedThreads       .setVisibility(View.VISIBLE);
    }
}

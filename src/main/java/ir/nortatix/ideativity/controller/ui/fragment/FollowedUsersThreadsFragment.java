/*
 * Shows a paged, scrollable list of threads from the members the user follows, loading each page
 * from the API on a background thread and showing it on the main thread. After onCreateView binds
 * the views, onViewCreated calls prepareView, which sets up the list, the scroll and refresh
 * listeners, and the first request. getUsers fetches the page in pageNumber, and its success
 * callback hands the response to setUsers, which fills the adapter and decides whether more pages
 * exist. The fields pageNumber, isLoading, isLastPage and loadFailed are shared by the scroll
 * listener, the refresh action and these callbacks, and together they decide when the next page
 * may load.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import ir.nortatix.ideativity.controller.ui.adapter.MembersThreadsAdapter;
import ir.nortatix.ideativity.controller.ui.component.dialog.LoadingDialog;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIGetFollowedUsersThreadsResponse;
import ir.nortatix.ideativity.model.baseObject.MemberObj;
import ir.nortatix.ideativity.utility.ErrorUtility;
import ir.nortatix.ideativity.utility.constant.ServerConstants;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link FollowedUsersThreadsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FollowedUsersThreadsFragment extends Fragment {

    @BindView(R.id.swipeRefreshLayoutFollowedThreads)
    SwipeRefreshLayout swipeRefreshLayoutFollowedThreads;
    @BindView(R.id.recyclerFollowedThreads)
    RecyclerView recyclerFollowedThreads;
    @BindView(R.id.layoutShimmer)
    ShimmerFrameLayout layoutShimmer;
    @BindView(R.id.layoutEmptyView)
    ConstraintLayout layoutEmptyView;

    LoadingDialog loadingDialog = new LoadingDialog();
    MembersThreadsAdapter membersThreadsAdapter;

    /**
     * pageNumber is the 1-based page to request next; itemCount holds the size of the most
     * recently received page.
     */
    int pageNumber = 1, itemCount;
    /**
     * isLoading blocks overlapping scroll-triggered requests, isLastPage stops paging after a
     * short page, and loadFailed keeps loadMoreData from skipping a page that failed.
     */
    boolean isLastPage = false, isLoading = false, loadFailed = false;
    /**
     * Kept so that a pull to refresh can cancel a request that is still running before starting
     * again from page 1.
     */
    Disposable usersDisposable;
    LinearLayoutManager linearLayoutManager;

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public FollowedUsersThreadsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FollowedUsersThreadsFragment.
     */
    public static FollowedUsersThreadsFragment newInstance(String param1, String param2) {
        FollowedUsersThreadsFragment fragment = new FollowedUsersThreadsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the fragment is built with its constructor instead of newInstance there are no
        // arguments, so both parameters stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =inflater.inflate(R.layout.fragment_followed_users_threads, container, false);

        ButterKnife.bind(this, view);
        return view;
    }

    private void prepareView(){
        // The adapter is created only once and survives later view recreations, which is why
        // prepareView can find it already filled with items.
        if(membersThreadsAdapter == null){
            membersThreadsAdapter = new MembersThreadsAdapter(getContext(), this, MainActivity.instance(),
                    new MembersThreadsAdapter.OnItemClickListener() {
                        @Override
                        public void goToProfile(MemberObj memberObj) {
                            Bundle bundle = new Bundle();
                            // The profile destination receives the member's account id under the
                            // "Username" key.
                            bundle.putString("Username", memberObj.getAccountId());

                            MainActivity.instance().mainNav.getNavController().navigate(R.id.followedThreadsToProfileAction, bundle);
                        }

                        @Override
                        public void onReportMember(MemberObj memberObj) {
                            // The report screen reads these static fields instead of navigation
                            // arguments, so they must be set before navigate is called.
                            ReportMemberFragment.profileImageThumbUrl = memberObj.getProfileImageThumbUrl();
                            ReportMemberFragment.accountId = memberObj.getAccountId();
                            ReportMemberFragment.memberID = memberObj.getMemberId();

                            MainActivity.instance().mainNav.getNavController().navigate(R.id.followedThreadsToReportMemberAction);
                        }
                    });
        }
        // A new layout manager is made each time because each new view has a new RecyclerView, and
        // the scroll listener reads this field.
        linearLayoutManager = new LinearLayoutManager(MyApplication.getInstance().getAppContext(), RecyclerView.VERTICAL, false);
        recyclerFollowedThreads.setLayoutManager(linearLayoutManager);
        recyclerFollowedThreads.setAdapter(membersThreadsAdapter);

        recyclerFollowedThreads.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // For example, 20 items plus a footer give total 21, so seeing position 20 means
                // the list end is visible and the next page loads.
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                int total= linearLayoutManager.getItemCount();

                // load the next page once the last item becomes visible
                if(!isLastPage && !isLoading && lastVisibleItem==total-1){
                    loadMoreData();
                }

            }
        });

        // When the adapter already holds items, such as on returning to this screen, they are
        // shown at once instead of requesting page 1 again.
        if(membersThreadsAdapter.getItemCount() == 0){
            getUsers();
        }else {
            layoutShimmer.setVisibility(View.GONE);
            swipeRefreshLayoutFollowedThreads.setVisibility(View.VISIBLE);
        }

        swipeRefreshLayoutFollowedThreads.setOnRefreshListener(() -> {
            // A refresh empties the list, cancels any running request and resets paging so that
            // getUsers starts over from page 1.
            membersThreadsAdapter.clear();

            if(usersDisposable != null) usersDisposable.dispose();
            isLastPage = false;
            isLoading = false;
            pageNumber = 1;

            getUsers();

            // The spinner is hidden immediately because page 1 shows the shimmer layout as its own
            // progress indicator.
            swipeRefreshLayoutFollowedThreads.setRefreshing(false);
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        prepareView();
    }

    private void loadMoreData(){
        // Advanced before the request and left advanced if it fails; the retry action or the next
        // scroll then reloads this same page number.
        if(!loadFailed) ++pageNumber;
        getUsers();
    }

    private void getUsers() {
        // Only the first page swaps the list for the shimmer placeholder; later pages show
        // progress through the adapter's footer.
        if(pageNumber == 1){
            swipeRefreshLayoutFollowedThreads.setVisibility(View.GONE);
            layoutShimmer.setVisibility(View.VISIBLE);
        }

        // The request runs on the io scheduler and its callbacks run on the main thread, so they
        // can change views directly.
        APIClient.getInstance().getFollowedUsersThreads(pageNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIGetFollowedUsersThreadsResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Get Followed Users Threads subscribed");
                        APIClient.getInstance().setDisposable(d);
                        usersDisposable = d;
                        // Set on subscription, before any response, so scrolling during the
                        // request cannot start a second one.
                        isLoading = true;
                    }

                    @Override
                    public void onNext(APIGetFollowedUsersThreadsResponse apiGetFollowedUsersThreadsResponse) {
                        Log.i("ServerRequest", " Get Followed Users Threads responded");
                        isLoading = false;
                        loadFailed = false;

                        setUsers(apiGetFollowedUsersThreadsResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Get Followed Users Threads error: " + e);
                        isLoading = false;
                        loadFailed = true;

                        new ErrorUtility(MainActivity.instance(), e, null, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                // The retry requests the same pageNumber, which loadMoreData left
                                // unchanged after the failure.
                                getUsers();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Get Followed Users Threads completed");
                    }
                });
    }

    private void setUsers(APIGetFollowedUsersThreadsResponse apiGetFollowedUsersThreadsResponse){
        itemCount = apiGetFollowedUsersThreadsResponse.getResult().getItems().size();

        // A later page first removes the footer added after the previous page, while page 1
        // instead clears the whole list, including items left from before a refresh.
        if(pageNumber != 1)
            membersThreadsAdapter.removeFooter();

        if(pageNumber == 1)
            membersThreadsAdapter.clear();

        membersThreadsAdapter.addAll(apiGetFollowedUsersThreadsResponse.getResult().getItems());

        // A page shorter than FOLLOWED_THREADS_SIZE means nothing follows, so paging stops without
        // a footer; a full page adds a footer and keeps paging open.
        if(itemCount < ServerConstants.FOLLOWED_THREADS_SIZE) {
            isLastPage = true;
        } else{
            membersThreadsAdapter.addFooter();
            isLastPage = false;
        }

        // The empty view appears only when the first page has no items; an empty later page leaves
        // the items already loaded visible.
        if(itemCount == 0 && pageNumber == 1){
            layoutEmptyView.setVisibility(View.VISIBLE);
            recyclerFollowedThreads.setVisibility(View.GONE);
        }else{
            layoutEmptyView.setVisibility(View.GONE);
            recyclerFollowedThreads.setVisibility(View.VISIBLE);
        }

        // The shimmer is hidden and the list shown for every page, ending the placeholder that
        // page 1 displayed.
        layoutShimmer.setVisibility(View.GONE);
        swipeRefreshLayoutFollowedThreads.setVisibility(View.VISIBLE);
    }
}

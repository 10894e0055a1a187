/*
 * Shows a paged, pull-to-refresh list of the members who gave dapits to a post, loaded from
 * APIClient using the "PostID" argument. onViewCreated sets up the toolbar and RecyclerView, then
 * requests page 1 only when the adapter is empty, so a recreated view reuses items already loaded.
 * Scrolling to the last row calls loadMoreData, which advances pageNumber and calls
 * getPostDapitDonators. isLoading is set on subscribe and cleared on success or error, and it
 * gates further scroll loads. setPostDapitDonatorsData replaces the list for page 1 and appends
 * for later pages; a short page marks the end, otherwise a footer row is added.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.adapter.MemberSimpleInfoAdapter;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIGetPostDapitDonatorsResponse;
import ir.nortatix.ideativity.model.baseObject.MemberObj;
import ir.nortatix.ideativity.utility.ErrorUtility;
import ir.nortatix.ideativity.utility.constant.ServerConstants;

public class PostDapitsFragment extends Fragment {

    LinearLayoutManager linearLayoutManager;
    MemberSimpleInfoAdapter memberSimpleInfoAdapter;
    // Paging
    int pageNumber = 1;
    /**
     * Set when a response holds fewer items than the page size; it blocks scroll-triggered loads
     * until a swipe refresh resets it.
     */
    boolean isLastPage = false;
    /**
     * True from onSubscribe until onNext or onError; onComplete leaves it untouched.
     */
    boolean isLoading = false;
    /**
     * Disposable of the latest request, kept so a swipe refresh can drop it before clearing the
     * list.
     */
    Disposable pageRequest;
    /**
     * Size of the most recent page only, not the running total.
     */
    int itemCount;
    @BindView(R.id.recyclerPostDapitDonators)
    RecyclerView recyclerPostDapitDonators;
    @BindView(R.id.shimmerMembers)
    ShimmerFrameLayout shimmerMembers;
    @BindView(R.id.swipeRefreshLayoutMembers)
    SwipeRefreshLayout swipeRefreshLayoutMembers;
    @BindView(R.id.buttonBackToolbar)
    public MaterialRippleLayout buttonBackToolbar;
    @BindView(R.id.layoutTextTitle)
    public LinearLayout layoutTextTitle;
    @BindView(R.id.textTitleToolbar)
    public TextView textTitleToolbar;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;


    public PostDapitsFragment() {
    }

    /**
     * Only param1 and param2 go into the arguments here, but getPostDapitDonators reads "PostID"
     * from the same bundle, so callers must supply that key.
     */
    public static PostDapitsFragment newInstance(String param1, String param2) {
        PostDapitsFragment fragment = new PostDapitsFragment();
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

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_post_dapits, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    private void prepareToolbar() {
        initializeToolbar();
        buttonBackToolbar.setVisibility(View.VISIBLE);
        layoutTextTitle.setVisibility(View.VISIBLE);
        textTitleToolbar.setText(R.string.dapit_givers);
    }

    private void prepareView() {
        initializeView();
    }

    private void initializeToolbar() {
        buttonBackToolbar.setOnClickListener(view -> MainActivity.instance().onBackPressed());
    }

    private void initializeView() {
        // The adapter is built once per fragment instance and outlives view recreation;
        // onViewCreated relies on this to skip reloading.
        if (memberSimpleInfoAdapter == null) {
            memberSimpleInfoAdapter = new MemberSimpleInfoAdapter(getContext(), true, requireActivity(), null, new MemberSimpleInfoAdapter.OnItemClickListener() {
                @Override
                public void goToProfile(MemberObj memberObj) {
                    Bundle bundle = new Bundle();
                    // The profile destination receives the member's account id under the
                    // "Username" key.
                    bundle.putString("Username", memberObj.getAccountId());
                    MainActivity.instance().mainNav.getNavController().navigate(R.id.postDapitsToProfileAction, bundle);
                }
            });
        }

        // Recreated on each call because the RecyclerView is a new view each time.
        linearLayoutManager = new LinearLayoutManager(MyApplication.getInstance().getAppContext(), LinearLayoutManager.VERTICAL, false);
        recyclerPostDapitDonators.setLayoutManager(linearLayoutManager);
        recyclerPostDapitDonators.setAdapter(memberSimpleInfoAdapter);

        recyclerPostDapitDonators.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                // This is the index of the last row, and any footer row counts too: with 20 rows
                // it is 19, so a load starts once position 19 is visible.
                int totalItemCount = linearLayoutManager.getItemCount() - 1;
                if (!PostDapitsFragment.this.isLastPage && !PostDapitsFragment.this.isLoading && lastVisibleItemPosition == totalItemCount) {
                    loadMoreData();
                }
            }
        });

        swipeRefreshLayoutMembers.setOnRefreshListener(() -> {
            // Dispose before resetting so an in-flight later page cannot be appended after the
            // clear.
            if (pageRequest != null) {
                pageRequest.dispose();
            }
            memberSimpleInfoAdapter.clear();
            isLastPage = false;
            isLoading = false;
            pageNumber = 1;
            getPostDapitDonators();
            // The spinner is stopped at once; for page 1 getPostDapitDonators shows the shimmer
            // while loading.
            swipeRefreshLayoutMembers.setRefreshing(false);
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MainActivity.instance().dismissBottomNavigation();
        prepareToolbar();
        prepareView();

        // An empty adapter means nothing was loaded yet; otherwise the kept rows are shown without
        // a new request.
        if (memberSimpleInfoAdapter.getAll().size() == 0) {
            getPostDapitDonators();
        } else {
            shimmerMembers.setVisibility(View.GONE);
            swipeRefreshLayoutMembers.setVisibility(View.VISIBLE);
        }
    }

    private void loadMoreData() {
        // Incremented before the request; onError rolls it back if this page fails.
        pageNumber++;
        getPostDapitDonators();
    }

    private void getPostDapitDonators() {
        // Only the first page swaps the list for the shimmer placeholder; later pages load under
        // the footer.
        if (pageNumber == 1) {
            shimmerMembers.setVisibility(View.VISIBLE);
            swipeRefreshLayoutMembers.setVisibility(View.GONE);
        }

        // Captured because pageNumber can change while this request is in flight, for example by a
        // refresh.
        final int requestedPage = pageNumber;
        APIClient.getInstance()
                .getPostDapitDonators(getArguments().getString("PostID"), pageNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIGetPostDapitDonatorsResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Get Post Dapit Donators subscribed");
                        APIClient.getInstance().setDisposable(d);
                        pageRequest = d;
                        // From here until a response or error, scrolling cannot start another
                        // page.
                        isLoading = true;
                    }

                    @Override
                    public void onNext(APIGetPostDapitDonatorsResponse result) {
                        Log.i("ServerRequest", " Get Post Dapit Donators responded");
                        isLoading = false;
                        setPostDapitDonatorsData(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Get Post Dapit Donators error: " + e);
                        isLoading = false;
                        // Rolls back the increment: if page 3 fails, pageNumber returns to 2, so
                        // the next scroll asks for page 3 again.
                        if (requestedPage > 1) {
                            pageNumber = requestedPage - 1;
                        }
                        new ErrorUtility(MainActivity.instance(), e, null, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                // Retries the page that failed, so a failed page n is
                                // requested again rather than page n + 1.
                                if (requestedPage == 1 || pageNumber == requestedPage - 1) {
                                    pageNumber = requestedPage;
                                    getPostDapitDonators();
                                }
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Get Post Dapit Donators completed");
                    }
                });
    }

    public void setPostDapitDonatorsData(APIGetPostDapitDonatorsResponse result) {
        itemCount = result.getResult().getItems().size();
        // Later pages drop the trailing footer before appending, and page 1 clears the list, so
        // stale rows and footers don't remain.
        if (pageNumber != 1) {
            memberSimpleInfoAdapter.removeFooter();
        }
        if (pageNumber == 1)
            memberSimpleInfoAdapter.clear();
        memberSimpleInfoAdapter.addAll(result.getResult().getItems());
        // With a page size of 20, 20 items add a footer and keep paging, while 7 items or an empty
        // page end paging.
        if (itemCount < ServerConstants.POST_DAPIT_DONATORS_PAGE_SIZE) {
            isLastPage = true;
        } else {
            memberSimpleInfoAdapter.addFooter();
            isLastPage = false;
        }

        // Reached for every page, so the first successful response always replaces the shimmer
        // with the list.
        shimmerMembers.setVisibility(View.GONE);
        swipeRefreshLayoutMembers.setVisibility(View.VISIBLE);
    }

}

/*
 * Shows a paged list of following collections fetched from APIClient, with a toolbar button to
 * create a collection and per-item actions to open or edit one. onViewCreated wires the toolbar
 * and list, then requests page 1 unless the adapter kept items from an earlier view. Scrolling to
 * the last row, pull-to-refresh, error retry and a successful create or edit result all go through
 * getCollections. The paging state (pageNumber, isLoading, isLastPage) is shared by the scroll
 * listener, the Rx callbacks and setCollections, which appends each page and adds a footer row
 * while more pages may follow.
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
import butterknife.Unbinder;

import com.balysv.materialripple.MaterialRippleLayout;
import com.facebook.shimmer.ShimmerFrameLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.activity.CreateEditFollowingsCollectionActivity;
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.adapter.FollowingsCollectionAdapter;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIGetFollowingCollectionsResponse;
import ir.nortatix.ideativity.model.baseObject.FollowingCollectionObj;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;
import ir.nortatix.ideativity.utility.constant.ServerConstants;

import java.util.List;

public class FollowingsCollectionsFragment extends Fragment {

    /**
     * Kept across view re-creation, so items survive when the fragment returns from the back
     * stack; initializeView builds it only when null.
     */
    FollowingsCollectionAdapter followingsCollectionAdapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * Set by setCollections when a page comes back shorter than
     * ServerConstants.FOLLOWING_COLLECTIONS_PAGE_SIZE, and stops the scroll listener from asking
     * for more.
     */
    boolean isLastPage = false;
    /**
     * True from onSubscribe until onNext or onError; it stops the scroll listener from starting a
     * second page request.
     */
    boolean isLoading = false;
    /**
     * The 1-based page to request next. loadMoreData advances it before the request, and onError
     * and onDestroyView step it back when a later page fails or is cancelled.
     */
    int pageNumber = 1;
    /**
     * Size of the last page received, compared with the page size to decide isLastPage.
     */
    int itemCount;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Elapsed-realtime stamp of the last accepted new-collection click, used to drop rapid repeat
     * taps.
     */
    long myLastClickTime = 0;
    private Unbinder unbinder;
    /**
     * Subscription for the current page request; it is disposed before any new request and in
     * onDestroyView, so only one request runs at a time.
     */
    private Disposable collectionsDisposable;

    /**
     * Request code shared by the create and edit launches; onActivityResult reloads only for this
     * code with RESULT_OK.
     */
    private static final int CREATE_EDIT_COLLECTION = 8546;

    @BindView(R.id.buttonTextToolbar)
    LinearLayout buttonTextToolbar;
    @BindView(R.id.textButtonRightToolbar)
    TextView textButtonRightToolbar;
    @BindView(R.id.buttonBackToolbar)
    public MaterialRippleLayout buttonBackToolbar;
    @BindView(R.id.layoutTextTitle)
    public LinearLayout layoutTextTitle;
    @BindView(R.id.textTitleToolbar)
    public TextView textTitleToolbar;
    @BindView(R.id.recyclerCollections)
    RecyclerView recyclerCollections;
    @BindView(R.id.shimmerCollections)
    ShimmerFrameLayout shimmerCollections;
    @BindView(R.id.swipeRefreshLayoutCollections)
    SwipeRefreshLayout swipeRefreshLayoutCollections;

    public FollowingsCollectionsFragment() {
        // Required empty public constructor
    }

    /**
     * Stores both strings in the arguments bundle, which onCreate reads back into mParam1 and
     * mParam2.
     */
    public static FollowingsCollectionsFragment newInstance(String param1, String param2) {
        FollowingsCollectionsFragment fragment = new FollowingsCollectionsFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_followings_collections, container, false);

        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        // Cancels a pending request so its callbacks cannot touch views that unbind is about to
        // null. If a later page was in flight, pageNumber is stepped back, e.g. from 3 to 2, so
        // the next scroll requests page 3 again. isLoading is cleared so that scroll can start the
        // request.
        if (collectionsDisposable != null) {
            collectionsDisposable.dispose();
            if (isLoading && pageNumber > 1)
                pageNumber--;
            isLoading = false;
        }
        // Nulls every bound view, which is why it comes after the dispose above.
        unbinder.unbind();
        super.onDestroyView();
    }

    private void prepareToolbar() {
        initializeToolbar();
        buttonBackToolbar.setVisibility(View.VISIBLE);
        layoutTextTitle.setVisibility(View.VISIBLE);
        buttonTextToolbar.setVisibility(View.VISIBLE);

        textButtonRightToolbar.setText(R.string.new_collection);
        textTitleToolbar.setText(R.string.followings);
    }

    private void prepareView() {
        initializeView();

    }

    private void initializeToolbar() {
        buttonBackToolbar.setOnClickListener(view -> MainActivity.instance().onBackPressed());
        buttonTextToolbar.setOnClickListener(view -> {
            // Ignores the tap when checkLastClickTimeStatus returns true for the previous click
            // time; otherwise the new time is recorded.
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();

            // Sets the shared static collectionId to 0 before launching, whereas onEditCollection
            // sets it to the chosen collection's id; both open the same activity with the same
            // request code.
            CreateEditFollowingsCollectionStepOneFragment.collectionId = 0;
            startActivityForResult(new Intent(requireActivity(), CreateEditFollowingsCollectionActivity.class), CREATE_EDIT_COLLECTION);
        });
    }

    private void initializeView() {
        // Created once per fragment instance, so after view re-creation the existing adapter and
        // its items are attached to the new RecyclerView.
        if (followingsCollectionAdapter == null)
            followingsCollectionAdapter = new FollowingsCollectionAdapter(getContext(), this, requireActivity(), new FollowingsCollectionAdapter.OnItemClickListener() {
                @Override
                public void goToCollection(FollowingCollectionObj followingCollectionObj) {
                    Bundle bundle = new Bundle();
                    // Forwards the Username argument this fragment was given (not mParam1 or
                    // mParam2), with IsFollowers false and the collection id and title, to the
                    // followers-and-followings destination.
                    bundle.putString("Username", getArguments().getString("Username"));
                    bundle.putBoolean("IsFollowers", false);
                    bundle.putInt("CollectionId", followingCollectionObj.getCollectionId());
                    bundle.putString("CollectionTitle", followingCollectionObj.getCategoryTitle());
                    MainActivity.instance().mainNav.getNavController().navigate(R.id.followingsCollectionsToFollowersAndFollowingsAction, bundle);
                }

                @Override
                public void onEditCollection(FollowingCollectionObj followingCollectionObj) {
                    CreateEditFollowingsCollectionStepOneFragment.collectionId = followingCollectionObj.getCollectionId();
                    Intent intent = new Intent(requireActivity(), CreateEditFollowingsCollectionActivity.class);
                    startActivityForResult(intent, CREATE_EDIT_COLLECTION);
                }
            });

        // A new layout manager is made each time, since onCreateView inflates a new RecyclerView.
        linearLayoutManager = new LinearLayoutManager(MyApplication.getInstance().getAppContext(), RecyclerView.VERTICAL, false);
        recyclerCollections.setLayoutManager(linearLayoutManager);
        recyclerCollections.setAdapter(followingsCollectionAdapter);

        recyclerCollections.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Holds the position of the last visible row, not a count. With 10 rows, footer
                // included, it reaches 9 = totalItemCount - 1 once the last row shows, and that
                // starts the next page.
                int visibleItemCount = linearLayoutManager.findLastVisibleItemPosition();
                int totalItemCount = linearLayoutManager.getItemCount();

                // No request starts while one is running or after a short page has marked the end.
                if (!isLastPage && !isLoading) {
                    if (visibleItemCount == totalItemCount - 1) {
                        loadMoreData();
                    }
                }
            }
        });

        swipeRefreshLayoutCollections.setOnRefreshListener(() -> {
            // Resets paging and reloads page 1. The refresh spinner is hidden at once because
            // getCollections shows the shimmer for page 1 instead.
            followingsCollectionAdapter.clear();
            isLastPage = false;
            isLoading = false;
            pageNumber = 1;
            getCollections();
            swipeRefreshLayoutCollections.setRefreshing(false);
        });

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        MainActivity.instance().dismissBottomNavigation();
        prepareToolbar();
        prepareView();

        // An empty adapter, on a first visit or after an empty result, fetches page 1; otherwise
        // the kept items are shown without a request.
        if (followingsCollectionAdapter.getAll().size() == 0)
            getCollections();
        else {
            shimmerCollections.setVisibility(View.GONE);
            swipeRefreshLayoutCollections.setVisibility(View.VISIBLE);
        }

    }

    private void loadMoreData() {
        // Called from the scroll listener and from retry. It advances the page before fetching, so
        // onError has to step it back on failure.
        pageNumber++;
        getCollections();
    }

    public void getCollections() {
        // Drops any earlier request so that a late response cannot append to the list out of
        // order.
        if (collectionsDisposable != null)
            collectionsDisposable.dispose();
        // Only the first page swaps the list for the shimmer placeholder; later pages keep the
        // list visible.
        if (pageNumber == 1) {
            shimmerCollections.setVisibility(View.VISIBLE);
            swipeRefreshLayoutCollections.setVisibility(View.GONE);
        }
        APIClient.getInstance()
                .getFollowingCollections(pageNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIGetFollowingCollectionsResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.i("ServerRequest", " Get Followings Collections subscribed");

                        // The disposable is handed to APIClient and also kept here. isLoading is
                        // set at subscription so that the scroll listener sees the request as
                        // running.
                        APIClient.getInstance().setDisposable(d);
                        collectionsDisposable = d;

                        isLoading = true;
                    }

                    @Override
                    public void onNext(@NonNull APIGetFollowingCollectionsResponse apiGetFollowingCollectionsResponse) {
                        Log.i("ServerRequest", " Get Followings Collections responded");

                        isLoading = false;

                        // Items go straight to setCollections, which uses the current pageNumber
                        // to decide between replacing and appending.
                        setCollections(apiGetFollowingCollectionsResponse.getResult().getItems());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.e("ServerRequest", " Get Followings Collections error: " + e);

                        isLoading = false;
                        // For a later page the number is stepped back, e.g. 3 to 2. Retry then
                        // calls loadMoreData, which raises it to 3 again, while a failed page 1 is
                        // simply fetched again.
                        final boolean laterPage = pageNumber > 1;
                        if (laterPage)
                            pageNumber--;

                        new ErrorUtility(MainActivity.instance(), e, null, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                // Retry requests the failed page again.
                                if (laterPage)
                                    loadMoreData();
                                else
                                    getCollections();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Get Followings Collections completed");
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A finished create or edit with RESULT_OK resets paging and reloads from page 1; other
        // results leave the list as it is.
        if (requestCode == CREATE_EDIT_COLLECTION && resultCode == Activity.RESULT_OK) {
            followingsCollectionAdapter.clear();
            isLoading = false;
            isLastPage = false;
            pageNumber = 1;
            getCollections();
        }
    }

    public void setCollections(List<FollowingCollectionObj> collections) {
        // An empty list gives itemCount 0, which marks the last page and adds no footer.
        itemCount = collections.size();

        // On later pages the previous footer is removed before appending, so that the footer stays
        // the final row. Page 1 replaces whatever the adapter held.
        if (pageNumber != 1)
            followingsCollectionAdapter.removeFooter();
        if (pageNumber == 1)
            followingsCollectionAdapter.clear();

        followingsCollectionAdapter.addAll(collections);

        // A page shorter than the page size is the last one. A full page adds a footer and keeps
        // loading open, so a list of exactly one full page ends only after an empty next page
        // arrives.
        if (itemCount < ServerConstants.FOLLOWING_COLLECTIONS_PAGE_SIZE) {
            isLastPage = true;
        } else {
            followingsCollectionAdapter.addFooter();
            isLastPage = false;
        }

        shimmerCollections.setVisibility(View.GONE);
        swipeRefreshLayoutCollections.setVisibility(View.VISIBLE);
    }

}

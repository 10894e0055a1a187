/*
 * Shows a paged list of past transfers from APIClient.getPastTransfers, plus a button that
 * navigates to the transfer screen. onViewCreated calls prepareView, which sets up the list, the
 * scroll listener and pull-to-refresh, then fetches page 1 unless the adapter already holds items.
 * getTransfers requests the current pageNumber on the IO scheduler and hands the result, on the
 * main thread, to setData, which appends items and decides whether more pages follow. The fields
 * pageNumber, isLoading and isLastPage are shared by the scroll listener, the refresh handler and
 * the request callbacks, and they gate the listener so it does not start a page while one is
 * loading.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.adapter.TransferAdapter;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIGetPastTransfersResponse;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;

public class DapitTransfersFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    @BindView(R.id.swipeRefreshLayoutDapit)
    SwipeRefreshLayout swipeRefreshLayoutDapit;
    @BindView(R.id.buttonTransfer)
    MaterialRippleLayout buttonTransfer;
    @BindView(R.id.recyclerTransfers)
    RecyclerView recyclerTransfers;
    @BindView(R.id.layoutShimmer)
    ShimmerFrameLayout layoutShimmer;

    /**
     * Created once in prepareView and kept as long as the fragment instance lives, so a rebuilt
     * view shows the items already loaded instead of fetching them again.
     */
    TransferAdapter transferAdapter;
    LinearLayoutManager linearLayoutManager;

    /**
     * Elapsed-realtime of the last accepted tap on buttonTransfer, used to drop rapid repeat taps.
     */
    long myLastClickTime = 0;
    /**
     * Page to request next, starting at 1; loadMoreData raises it before requesting and onError
     * lowers it again when a later page fails.
     */
    int pageNumber = 1;
    /**
     * Number of items in the most recent page, compared with 25 in setData.
     */
    int itemCount;
    /**
     * Set by setData when a page returns fewer than 25 items, which stops the scroll listener from
     * asking for more.
     */
    boolean isLastPage = false;
    /**
     * True from onSubscribe until onNext or onError, so scrolling does not start a second page
     * request in the meantime.
     */
    boolean isLoading = false;
    /**
     * Handle of the latest page request, disposed on pull-to-refresh so a stale response cannot be
     * appended after the list is cleared.
     */
    Disposable transfersDisposable;

    public DapitTransfersFragment() {
        // Required empty public constructor
    }


    /**
     * Stores both strings in the arguments bundle for onCreate to read back, so they survive when
     * the framework recreates the fragment through the empty constructor.
     */
    public static DapitTransfersFragment newInstance(String param1, String param2) {
        DapitTransfersFragment fragment = new DapitTransfersFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_dapit_transfers, container, false);
        // Fills the @BindView fields from the inflated view; they must be set before onViewCreated
        // calls prepareView.
        ButterKnife.bind(this, view);

        return view;
    }

    private void prepareView() {
        initializeView();

        // The adapter is only created when missing, so its items survive view recreation, and the
        // size check at the end of this method depends on that.
        if (transferAdapter == null)
            transferAdapter = new TransferAdapter(getContext(), MainActivity.instance());

        linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerTransfers.setLayoutManager(linearLayoutManager);
        recyclerTransfers.setAdapter(transferAdapter);
        recyclerTransfers.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Load the next page once the last item becomes visible
                int visibleItemCount = linearLayoutManager.findLastVisibleItemPosition();
                int totalItemCount = linearLayoutManager.getItemCount();
                // The pre-decrement turns the count into the last index: with 26 items, the
                // request fires when position 25 is the last one visible.
                if (!isLastPage && !isLoading &&
                        visibleItemCount == --totalItemCount)
                    loadMoreData();
            }
        });
        swipeRefreshLayoutDapit.setOnRefreshListener(() -> {
            // Disposing first keeps an in-flight response from landing in the list after it is
            // cleared and from shifting pageNumber.
            if (transfersDisposable != null)
                transfersDisposable.dispose();
            transferAdapter.clear();
            isLastPage = false;
            isLoading = false;
            pageNumber = 1;
            getTransfers();
            // The spinner is hidden at once because getTransfers shows the shimmer layout while
            // page 1 loads.
            swipeRefreshLayoutDapit.setRefreshing(false);
        });
        // An empty adapter means nothing has been loaded yet; otherwise the stored items are shown
        // directly and no request is made.
        if (transferAdapter.getAll().size() == 0)
            getTransfers();
        else {
            layoutShimmer.setVisibility(View.GONE);
            recyclerTransfers.setVisibility(View.VISIBLE);
        }
    }

    private void initializeView() {

        buttonTransfer.setOnClickListener(view -> {
            // When checkLastClickTimeStatus returns true for the stored time the tap is dropped;
            // otherwise the time is recorded before navigating.
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();
            MainActivity.instance().mainNav.getNavController().navigate(R.id.dapitToTransferDapitAction);
        });

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        prepareView();
    }

    private void loadMoreData() {
        // Moves to the next page before the request; onError undoes this if that page fails.
        pageNumber++;
        getTransfers();
    }

    private void getTransfers() {
        // Only the first page swaps the list for the shimmer placeholder; later pages load beneath
        // the items already visible.
        if (pageNumber == 1) {
            layoutShimmer.setVisibility(View.VISIBLE);
            recyclerTransfers.setVisibility(View.GONE);
        }
        // Captured before the request so the callbacks act on the page that was asked for, even if
        // pageNumber changes meanwhile.
        final boolean laterPage = pageNumber > 1;
        APIClient.getInstance().getPastTransfers(pageNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIGetPastTransfersResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Get Past Transfers subscribed");
                        // The handle also goes to APIClient, besides the local copy that
                        // pull-to-refresh disposes.
                        APIClient.getInstance().setDisposable(d);
                        transfersDisposable = d;
                        isLoading = true;
                    }

                    @Override
                    public void onNext(APIGetPastTransfersResponse apiGetPastTransfersResponse) {
                        Log.i("ServerRequest", " Get Past Transfers responded");
                        isLoading = false;
                        setData(apiGetPastTransfersResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Get Past Transfers error: " + e);
                        isLoading = false;
                        if (laterPage)
                            pageNumber--;
                        new ErrorUtility(MainActivity.instance(), e, null, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                // Requests the failed page again, so a failed later page is
                                // requested again rather than skipped.
                                if (laterPage)
                                    loadMoreData();
                                else
                                    getTransfers();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Get Past Transfers completed");
                    }
                });
    }

    private void setData(APIGetPastTransfersResponse apiGetPastTransfersResponse) {
        itemCount = apiGetPastTransfersResponse.getResult().getItems().size();
        // Later pages first drop the footer added after the previous full page; the first page
        // instead clears the list, so a refresh starts from empty.
        if (pageNumber != 1)
            transferAdapter.removeFooter();
        if (pageNumber == 1)
            transferAdapter.clear();
        transferAdapter.addAll(apiGetPastTransfersResponse.getResult().getItems());
        // A page with fewer than 25 items is the last one
        if (itemCount < 25)
            isLastPage = true;
        else {
            // A full page of 25 gets a footer and keeps paging open, so the next scroll to the end
            // requests the following page.
            transferAdapter.addFooter();
            isLastPage = false;
        }

        // Both views are switched back for every page, undoing the shimmer shown for page 1.
        layoutShimmer.setVisibility(View.GONE);
        recyclerTransfers.setVisibility(View.VISIBLE);
    }

}

/*
 * Shows a count and a grouped list of dapit transactions fetched from APIClient, with a shimmer
 * placeholder while loading and pull-to-refresh. onViewCreated calls prepareView, which wires the
 * adapter, the fixed list and the refresh listener. If an earlier response is still held in data,
 * prepareView redraws the count from it; otherwise it calls getTransactions. getTransactions shows
 * the shimmer, requests on an IO thread and handles results on the main thread. There onNext
 * caches the response, fills the adapter and shows the list again.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.adapter.DapitTransactionsGroupAdapter;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIGetDapitTransactionsResponse;
import ir.nortatix.ideativity.model.baseObject.DapitTransactionsGroupObj;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;

public class DapitTransactionsFragment extends Fragment {

    /**
     * Argument keys for newInstance; onCreate reads the values back into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    @BindView(R.id.swipeRefreshLayoutDapit)
    SwipeRefreshLayout swipeRefreshLayoutDapit;
    @BindView(R.id.textDapitCount)
    TextView textDapitCount;
    @BindView(R.id.recyclerTransactions)
    RecyclerView recyclerTransactions;
    @BindView(R.id.layoutShimmer)
    ShimmerFrameLayout layoutShimmer;

    /**
     * Created once per fragment instance and reused when the view is rebuilt, so its items outlive
     * a view; only a refresh clears them.
     */
    DapitTransactionsGroupAdapter dapitTransactionsGroupAdapter;

    public DapitTransactionsFragment() {
        // Required empty public constructor
    }

    public static DapitTransactionsFragment newInstance(String param1, String param2) {
        DapitTransactionsFragment fragment = new DapitTransactionsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view fields exist only after ButterKnife.bind runs here; prepareView uses them, so
        // it must come after this, from onViewCreated.
        View view = inflater.inflate(R.layout.fragment_dapit_transactions, container,false);
        ButterKnife.bind(this, view);
        return view;
    }

    private void prepareView() {
        // A clicked group is stored in the static TransactionsListFragment.data field before
        // navigating with dapitToTransactionsListAction, so the field is set before navigation
        // happens.
        if (dapitTransactionsGroupAdapter == null)
            dapitTransactionsGroupAdapter = new DapitTransactionsGroupAdapter(getContext(), this, MainActivity.instance(), new DapitTransactionsGroupAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(DapitTransactionsGroupObj item) {
                    TransactionsListFragment.data = item;
                    MainActivity.instance().mainNav.getNavController().navigate(R.id.dapitToTransactionsListAction);
                }
            });
        // Returns false, so this RecyclerView never scrolls vertically itself.
        recyclerTransactions.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        recyclerTransactions.setAdapter(dapitTransactionsGroupAdapter);

        // Refresh empties the adapter and drops the cached response before refetching; without
        // clear(), the new groups would be added after the old ones. setRefreshing(false) runs at
        // once, and the shimmer set by getTransactions shows the loading state instead.
        swipeRefreshLayoutDapit.setOnRefreshListener(() -> {
            dapitTransactionsGroupAdapter.clear();
            data = null;
            getTransactions();
            swipeRefreshLayoutDapit.setRefreshing(false);
        });
        // A response kept from an earlier view skips the network request. The count is redrawn
        // from it and the list is shown, relying on the adapter still holding its items.
        if (data == null)
            getTransactions();
        else {
            textDapitCount.setText(AppUtility.getInstance().getSmallerDapitCount(MainActivity.instance(), data.getResult().getDapitCount().intValue()));
            layoutShimmer.setVisibility(View.GONE);
            swipeRefreshLayoutDapit.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prepareView();
    }

    /**
     * Last successful response, kept on the fragment so a rebuilt view can reuse it; null means
     * nothing is loaded yet or a refresh is under way.
     */
    APIGetDapitTransactionsResponse data;

    /**
     * Public so other code can trigger a reload. The shimmer stays visible and the list hidden
     * until onNext runs; on error the state is left that way.
     */
    public void getTransactions() {
        layoutShimmer.setVisibility(View.VISIBLE);
        swipeRefreshLayoutDapit.setVisibility(View.GONE);
        // subscribeOn puts the request on the IO scheduler and observeOn brings the callbacks to
        // the main thread, where the view updates below must run.
        APIClient.getInstance().getDapitTransactions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIGetDapitTransactionsResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Get Dapit Transactions subscribed");
                        // The subscription is handed to the APIClient singleton rather than kept
                        // by this fragment.
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(APIGetDapitTransactionsResponse apiGetDapitTransactionsResponse) {
                        Log.i("ServerRequest", " Get Dapit Transactions responded");
                        data = apiGetDapitTransactionsResponse;
                        textDapitCount.setText(AppUtility.getInstance().getSmallerDapitCount(MainActivity.instance(), apiGetDapitTransactionsResponse.getResult().getDapitCount().intValue()));
                        // addAll runs only for a non-null, non-empty result list, so an empty
                        // response still updates the count and shows the list without changing the
                        // adapter.
                        if (apiGetDapitTransactionsResponse.getResult().getData() != null && apiGetDapitTransactionsResponse.getResult().getData().size() > 0)
                            dapitTransactionsGroupAdapter.addAll(apiGetDapitTransactionsResponse.getResult().getData());
                        layoutShimmer.setVisibility(View.GONE);
                        swipeRefreshLayoutDapit.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Get Dapit Transactions error: " + e);
                        // Errors go to ErrorUtility with a retry callback that runs
                        // getTransactions again and shows the shimmer once more.
                        new ErrorUtility(MainActivity.instance(), e, null, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                getTransactions();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Get Dapit Transactions completed");
                    }
                });
    }


}

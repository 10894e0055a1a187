/*
 * Shows a list of purchasable packages and a history of past purchases, loaded from the API in two
 * chained requests. onViewCreated calls prepareView, which creates the adapters once, attaches
 * them to non-scrolling vertical lists and either loads data or shows what is already cached.
 * getData clears the adapters and the cached responses, shows the shimmer placeholder and calls
 * getPackages; its success calls getPurchases, whose success calls setData, which fills both
 * adapters and swaps the shimmer for the content. The cached responses live on the fragment
 * instance, so they outlast a rebuilt view.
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
import ir.nortatix.ideativity.controller.ui.adapter.DapitPackageAdapter;
import ir.nortatix.ideativity.controller.ui.adapter.DapitPurchaseHistoryAdapter;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIGetDapitPackagesResponse;
import ir.nortatix.ideativity.model.apiObject.APIGetDapitPurchasesResponse;
import ir.nortatix.ideativity.model.baseObject.DapitPackageObj;
import ir.nortatix.ideativity.utility.ErrorUtility;

public class BuyDapitFragment extends Fragment {

    @BindView(R.id.swipeRefreshLayoutDapit)
    SwipeRefreshLayout swipeRefreshLayoutDapit;
    @BindView(R.id.recyclerPackages)
    RecyclerView recyclerPackages;
    @BindView(R.id.recyclerPastPurchases)
    RecyclerView recyclerPastPurchases;
    @BindView(R.id.layoutShimmer)
    ShimmerFrameLayout layoutShimmer;
    @BindView(R.id.textPastPurchases)
    TextView textPastPurchases;

    /**
     * Both adapters are created only in prepareView and kept on the fragment, so a rebuilt view
     * reattaches the same adapters with their items still in them.
     */
    DapitPackageAdapter dapitPackageAdapter;
    DapitPurchaseHistoryAdapter dapitPurchaseHistoryAdapter;
    /**
     * Cached packages response: null means nothing is loaded yet or a reload is in progress, and
     * prepareView uses that to decide whether to fetch again.
     */
    APIGetDapitPackagesResponse packages;
    /**
     * Cached purchases response; it is set only after packages, so setData can read both.
     */
    APIGetDapitPurchasesResponse purchases;

    /**
     * Bundle keys that newInstance writes and onCreate reads back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public BuyDapitFragment() {
        // Required empty public constructor
    }

    /**
     * The values go into the arguments bundle rather than fields, so the framework restores them
     * when it recreates the fragment.
     */
    public static BuyDapitFragment newInstance(String param1, String param2) {
        BuyDapitFragment fragment = new BuyDapitFragment();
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
        View view = inflater.inflate(R.layout.fragment_buy_dapit, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    private void prepareView(){

        // The null checks keep the existing adapters when the view is recreated, which keeps the
        // loaded items without another request.
        if (dapitPackageAdapter == null){
            dapitPackageAdapter = new DapitPackageAdapter(getContext(), this, MainActivity.instance(), new DapitPackageAdapter.OnItemClickListener() {
                @Override
                public void onPackageSelected(DapitPackageObj item) {
                    // The chosen package is handed over through a static field on the confirmation
                    // fragment, so it has to be set before navigating.
                    BuyDapitConfirmationFragment.data = item;
                    MainActivity.instance().mainNav.getNavController().navigate(R.id.dapitToBuyDapitConfirmationAction);
                }
            });
        }
        if (dapitPurchaseHistoryAdapter == null)
            dapitPurchaseHistoryAdapter = new DapitPurchaseHistoryAdapter(getContext(), MainActivity.instance());

        // canScrollVertically returns false, so this list never scrolls on its own and vertical
        // gestures go to the views that contain it.
        recyclerPackages.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerPackages.setAdapter(dapitPackageAdapter);
        recyclerPastPurchases.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerPastPurchases.setAdapter(dapitPurchaseHistoryAdapter);
        // The refresh spinner is stopped right away because getData hides the swipe layout and
        // shows the shimmer placeholder as the progress indicator instead.
        swipeRefreshLayoutDapit.setOnRefreshListener(() -> {
            getData();
            swipeRefreshLayoutDapit.setRefreshing(false);
        });

        // A non-null packages value means the adapters already hold data, so only the visibility
        // is switched and no request is sent.
        if (packages == null){
            getData();
        }else {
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
     * Needs both adapters to exist, which prepareView ensures before any call. It resets both
     * lists and both cached responses before starting the chain.
     */
    public void getData(){

        dapitPurchaseHistoryAdapter.clear();
        dapitPackageAdapter.clear();
        purchases = null;
        packages = null;
        layoutShimmer.setVisibility(View.VISIBLE);
        swipeRefreshLayoutDapit.setVisibility(View.GONE);

        // Only the packages request starts here; the purchases request is started from its onNext.
        getPackages();

    }

    // Get Dapit Packages -------------------------------------------------------------------------

    public void getPackages(){
        // Work runs on the io scheduler and results arrive on the main thread, so the callbacks
        // can touch views directly.
        APIClient.getInstance().getDapitPackages()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIGetDapitPackagesResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Get Dapit Packages subscribed");
                        // The subscription is handed to the shared client through setDisposable.
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(APIGetDapitPackagesResponse apiGetDapitPackagesResponse) {
                        Log.i("ServerRequest", " Get Dapit Packages responded");

                        packages = apiGetDapitPackagesResponse;

                        // Chaining the second request here means setData runs only when both
                        // responses are present.
                        getPurchases();

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Get Dapit Packages error: " + e);
                        // The error is passed to ErrorUtility with a retry that restarts from
                        // getData. The shimmer stays visible until a retry succeeds.
                        new ErrorUtility(MainActivity.instance(), e, null, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                getData();
                            }
                        });

                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Get Dapit Packages completed");

                    }
                });
    }

    // Get Dapit Purchases ------------------------------------------------------------------------

    public void getPurchases(){
        APIClient.getInstance().getDapitPurchases()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIGetDapitPurchasesResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Get Dapit Purchases subscribed");
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(APIGetDapitPurchasesResponse apiGetDapitPurchasesResponse) {
                        Log.i("ServerRequest", " Get Dapit Purchases responded");

                        purchases = apiGetDapitPurchasesResponse;

                        setData();

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Get Dapit Purchases error: " + e);
                        new ErrorUtility(MainActivity.instance(), e, null, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                getData();
                            }
                        });

                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Get Dapit Purchases completed");

                    }
                });
    }

    /**
     * Needs both cached responses non-null and is only reached from the purchases onNext. With 0
     * purchase items the header text and history list are hidden; with 3 they are shown.
     */
    public void setData(){

        dapitPurchaseHistoryAdapter.addAll(purchases.getResult().getItems());
        dapitPackageAdapter.addAll(packages.getResult().getPackages());
        if (purchases.getResult().getItems().size() == 0){

            textPastPurchases.setVisibility(View.GONE);
            recyclerPastPurchases.setVisibility(View.GONE);

        }else {

            textPastPurchases.setVisibility(View.VISIBLE);
            recyclerPastPurchases.setVisibility(View.VISIBLE);

        }

        // The placeholder is swapped for the content only after both adapters are filled.
        layoutShimmer.setVisibility(View.GONE);
        swipeRefreshLayoutDapit.setVisibility(View.VISIBLE);

    }

}

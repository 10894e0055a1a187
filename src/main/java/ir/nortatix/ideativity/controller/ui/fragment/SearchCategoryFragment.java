/*
 * Shows category search results in a vertical list that loads one page at a time, using a static
 * filter and a page counter that start at page one. onViewCreated registers the view as the static
 * instance and calls prepareView, which sets up the adapter, the layout manager and a scroll
 * listener that asks for the next page when the last row comes into view. getCategories runs the
 * request on the IO scheduler and handles the result on the main thread. setData merges the page
 * into the adapter and decides whether more pages exist, while onError steps the page counter
 * back. getNewCategories resets all paging state and starts again from page one, which is how the
 * search screen pushes a new filter into this tab.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.adapter.CategorySimpleInfoAdapter;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIGetSearchCategoriesResponse;
import ir.nortatix.ideativity.model.baseObject.CategoryObj;
import ir.nortatix.ideativity.utility.ErrorUtility;
import ir.nortatix.ideativity.utility.constant.ServerConstants;

public class SearchCategoryFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.recyclerSearchCategory)
    RecyclerView recyclerSearchCategory;
    @BindView(R.id.layoutShimmer)
    LinearLayoutCompat layoutShimmer;
    /**
     * Static so the search screen can store a filter before any instance exists; getCategories
     * reads it on every request, so all instances share one value.
     */
    static String filter;
    /**
     * Set in onViewCreated and cleared in onDestroyView, so it points at a fragment only while
     * that fragment has a view. Other screens use it to reach the live list.
     */
    public static SearchCategoryFragment searchCategoryFragment;

    /**
     * Returns null when no view is alive, so every caller checks for null before use.
     */
    public static SearchCategoryFragment instance() {
        return searchCategoryFragment;
    }

    CategorySimpleInfoAdapter categorySimpleInfoAdapter;
    //  list attributes
    LinearLayoutManager linearLayoutManager;
    /**
     * pageNumber is one-based; itemCount holds the size of the most recent page and is used only
     * to decide whether it was the last one.
     */
    int itemCount, pageNumber = 1;
    /**
     * isLoading is raised in onSubscribe and lowered in onNext or onError; together with
     * isLastPage it stops the scroll listener from starting a second request.
     */
    boolean isLastPage = false, isLoading = false;

    private String mParam1;
    private String mParam2;

    /**
     * The two strings are stored in the arguments bundle, so they come back in onCreate even if
     * the fragment is recreated.
     */
    public static SearchCategoryFragment newInstance(String param1, String param2) {
        SearchCategoryFragment fragment = new SearchCategoryFragment();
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
        View view = inflater.inflate(R.layout.fragment_search_category, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    private void prepareView() {
        // Built only once per fragment object and not cleared in onDestroyView, so a recreated
        // view gets the same adapter with its items still in it.
        if (categorySimpleInfoAdapter == null) categorySimpleInfoAdapter = new CategorySimpleInfoAdapter(getContext(), requireActivity(), new CategorySimpleInfoAdapter.OnItemClickListener() {
            @Override
            public void onCategoryAdded(CategoryObj item, int position) {
            }
        });
        linearLayoutManager = new LinearLayoutManager(MyApplication.getInstance().getAppContext(), LinearLayoutManager.VERTICAL, false);
        recyclerSearchCategory.setLayoutManager(linearLayoutManager);
        recyclerSearchCategory.setAdapter(categorySimpleInfoAdapter);

        recyclerSearchCategory.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Uses the last visible row, not the last fully visible one, so a partly shown
                // final row is enough. With 25 rows, lastItem is 24, and once row 24 appears
                // loadMoreData runs if neither flag blocks it.
                int lastCompletelyVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                int count = linearLayoutManager.getItemCount();
                int lastItem = count - 1;
                // onScrolled fires many times during one gesture; the flags keep it to one request
                // until that request ends.
                if (!isLastPage && !isLoading) {
                    if (lastCompletelyVisibleItemPosition == lastItem) {
                        loadMoreData();
                    }
                }
            }
        });

        // An empty adapter means a first visit or a reset, so data is fetched; otherwise the kept
        // items are shown without a new request.
        if (categorySimpleInfoAdapter.getAll().size() == 0) {
            getCategories();
        } else {
            // A later page cut off by leaving this screen never called back, so it is given back.
            if (isLoading) {
                isLoading = false;
                pageNumber--;
            }
            layoutShimmer.setVisibility(View.GONE);
            recyclerSearchCategory.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered before prepareView, so text typed on the search screen reaches this instance
        // from now on.
        searchCategoryFragment = this;
        prepareView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared only if it still points at this object, so a newer instance that has already
        // registered is not erased.
        if (searchCategoryFragment == this)
            searchCategoryFragment = null;
    }

    /**
     * The page counter goes up before the request; onError lowers it again if the request fails.
     */
    private void loadMoreData() {
        pageNumber = pageNumber + 1;
        getCategories();
    }

    public void getCategories() {
        // Only the first page swaps the list for the shimmer placeholder; later pages leave the
        // list visible while they load.
        if (pageNumber == 1) {
            layoutShimmer.setVisibility(View.VISIBLE);
            recyclerSearchCategory.setVisibility(View.GONE);
        }
        APIClient.getInstance().getSearchCategories(filter, pageNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIGetSearchCategoriesResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Get Search Categories subscribed");
                        // The subscription is handed to the shared API client, and the load flag
                        // is raised here, before any result, so the scroll check sees it at once.
                        APIClient.getInstance().setDisposable(d);
                        isLoading = true;
                    }

                    @Override
                    public void onNext(APIGetSearchCategoriesResponse apiGetSearchCategoriesResponse) {
                        Log.i("ServerRequest", " Get Search Categories responded");
                        isLoading = false;
                        setData(apiGetSearchCategoriesResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Get Search Categories error: " + e);
                        isLoading = false;
                        // Stepping back lets the next scroll ask for the same page again; page one
                        // is never lowered below one.
                        if (pageNumber > 1)
                            pageNumber--;
                        // The retry runs the current filter again from page one in this tab and in
                        // any live hashtag and member tabs, not just the failed page.
                        new ErrorUtility(MainActivity.instance(), e, null, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                getNewCategories(filter);
                                if (SearchHashtagFragment.instance() != null)
                                    SearchHashtagFragment.instance().getNewHashtags(filter);
                                if (SearchMemberFragment.instance() != null)
                                    SearchMemberFragment.instance().getNewMembers(filter);
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Get Search Categories completed");
                    }
                });
    }

    public void setData(APIGetSearchCategoriesResponse apiGetSearchCategoriesResponse) {
        itemCount = apiGetSearchCategoriesResponse.getResult().getItems().size();
        // For later pages the footer added after the previous page is removed first, so it can be
        // added again after the new items; page one clears the list instead.
        if (pageNumber != 1)
            categorySimpleInfoAdapter.removeFooter();
        if (pageNumber == 1)
            categorySimpleInfoAdapter.clear();
        categorySimpleInfoAdapter.addAll(apiGetSearchCategoriesResponse.getResult().getItems());
        // a page shorter than 25 items is the last one
        if (itemCount < ServerConstants.SEARCH_PAGE_SIZE)
            isLastPage = true;
        else {
            // A full page may have more after it, so a footer row is added and paging stays open.
            categorySimpleInfoAdapter.addFooter();
            isLastPage = false;
        }
        // Reached for every page, so the placeholder shown for page one is always replaced by the
        // list.
        layoutShimmer.setVisibility(View.GONE);
        recyclerSearchCategory.setVisibility(View.VISIBLE);
    }

    /**
     * Requires a bound view, since getCategories changes the placeholder and list visibility for
     * page one.
     */
    public void getNewCategories(String Filter) {
        filter = Filter;
        resetData();
        getCategories();
    }

    /**
     * Clearing the flags lets the new first-page request start right away and reopens paging for
     * the new filter.
     */
    public void resetData() {
        categorySimpleInfoAdapter.clear();
        pageNumber = 1;
        isLastPage = false;
        isLoading = false;
    }
}

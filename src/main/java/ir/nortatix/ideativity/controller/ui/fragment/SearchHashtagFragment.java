/*
 * Shows hashtag search results for a shared filter string as a paged, vertically scrolling list,
 * and opens a hashtag's posts screen when a row is tapped. prepareView wires up the list and then
 * either fetches page 1 or shows the items the adapter kept. Scrolling to the last row advances
 * pageNumber and calls getHashtags, whose observer hands each result to setData on the main
 * thread. pageNumber, isLoading and isLastPage together decide when another page may load, and
 * getNewHashtags restarts from page 1 with a new filter. The static filter and instance reference
 * let the sibling search fragments trigger reloads here.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import ir.nortatix.ideativity.controller.ui.adapter.HashtagSimpleInfoAdapter;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIGetSearchHashtagsResponse;
import ir.nortatix.ideativity.model.baseObject.HashtagObj;
import ir.nortatix.ideativity.utility.ErrorUtility;
import ir.nortatix.ideativity.utility.constant.ServerConstants;

public class SearchHashtagFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Shared by every instance and set only through getNewHashtags; it is passed unchanged to the
     * search call, null included.
     */
    static String filter;
    /**
     * Set in onViewCreated to the fragment whose view was created most recently; instance()
     * returns null until that happens.
     */
    public static SearchHashtagFragment searchHashtagFragment ;
    /**
     * Item count of the last page received, compared with SEARCH_PAGE_SIZE to decide isLastPage.
     */
    int itemCount ;

    @BindView(R.id.recyclerSearchHashtag)
    RecyclerView recyclerSearchHashtag;
    @BindView(R.id.layoutShimmer)
    LinearLayoutCompat layoutShimmer;
    /**
     * Created once per fragment object and kept when the view is recreated, so results loaded
     * earlier can be shown again without a request.
     */
    HashtagSimpleInfoAdapter hashtagSimpleInfoAdapter ;
    LinearLayoutManager linearLayoutManager;
    private String mParam1;
    private String mParam2;

    /**
     * Page to request next, starting at 1; page 1 replaces the list and later pages append to it.
     */
    int pageNumber = 1;
    boolean isLastPage = false;
    /**
     * True from subscription until a result or an error arrives, blocking further load-more calls
     * in between.
     */
    boolean isLoading = false;

    /**
     * Callers must check for null, since this is only set once a view has been created.
     */
    public static SearchHashtagFragment instance() {
        return searchHashtagFragment;
    }
    public SearchHashtagFragment() {
        // Required empty public constructor
    }

    public static SearchHashtagFragment newInstance(String param1, String param2) {
        SearchHashtagFragment fragment = new SearchHashtagFragment();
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
        View view = inflater.inflate(R.layout.fragment_search_hashtag, container, false);

        // Fills the @BindView fields from the inflated view; prepareView runs later, in
        // onViewCreated, and relies on them being set.
        ButterKnife.bind(this, view);

        return view;
    }
    private void prepareView() {
        // The tap handler sends the hashtag text under the HashtagName key to the hashtag posts
        // screen.
        if (hashtagSimpleInfoAdapter == null) hashtagSimpleInfoAdapter = new HashtagSimpleInfoAdapter(getContext(), requireActivity(), new HashtagSimpleInfoAdapter.OnItemClickListener() {
            @Override
            public void onViewClicked(HashtagObj item, int pos) {
                // Go to hashtag posts page
                Bundle bundle = new Bundle();
                bundle.putString("HashtagName", item.getHashtagText());
                MainActivity.instance().mainNav.getNavController().navigate(R.id.searchToHashtagPostsAction, bundle);

            }
        });
        // A new layout manager and scroll listener are attached every time because the
        // RecyclerView is new with each view, while the adapter object is reused.
        linearLayoutManager = new LinearLayoutManager(MyApplication.getInstance().getAppContext(), RecyclerView.VERTICAL, false);
        recyclerSearchHashtag.setLayoutManager(linearLayoutManager);
        recyclerSearchHashtag.setAdapter(hashtagSimpleInfoAdapter);
        //set scroll listener to need for update data load more
        recyclerSearchHashtag.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Example: with 10 items plus a footer row the count is 11, so seeing position 10
                // starts the next page, unless isLastPage is set or a request is still pending.
                int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                int totalItemCount = linearLayoutManager.getItemCount();
                if (!isLastPage && !isLoading && lastVisibleItemPosition == (totalItemCount - 1) ) {
                    loadMoreData();
                }
            }
        });

        // An empty adapter means nothing has been fetched yet, so page 1 is requested; otherwise
        // the kept items are shown at once and the shimmer is hidden.
        if (hashtagSimpleInfoAdapter.getAll().size() == 0) {
            getHashtags();
        } else {
            // A later page cut off by leaving this screen never called back, so it is given back.
            if (isLoading) {
                isLoading = false;
                pageNumber--;
            }
            layoutShimmer.setVisibility(View.GONE);
            recyclerSearchHashtag.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stored before prepareView so that the other search fragments can reach this one as soon
        // as its view exists.
        searchHashtagFragment = this;
        prepareView();
    }


    /**
     * The page number is advanced before fetching, so the request asks for the next page. It is
     * rolled back if that request fails.
     */
    private void loadMoreData() {
        pageNumber++;
        getHashtags();
    }
    public void getHashtags(){
        // Captured so that onError can tell whether pageNumber still refers to this request.
        final int requestedPage = pageNumber;
        // Only the first page swaps the list for the shimmer placeholder; later pages keep the
        // list visible and rely on its footer row.
        if (pageNumber == 1) {
            layoutShimmer.setVisibility(View.VISIBLE);
            recyclerSearchHashtag.setVisibility(View.GONE);
        }
        // The request runs on the IO scheduler and its callbacks run on the main thread, where the
        // views and the paging fields are changed.
        APIClient.getInstance().getSearchHashtags(filter, pageNumber).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<APIGetSearchHashtagsResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                Log.i("ServerRequest", " Get Search Hashtags subscribed");
                // The subscription is handed to APIClient, and isLoading is raised so that further
                // scrolling does not start a second request.
                APIClient.getInstance().setDisposable(d);
                isLoading = true;
            }

            @Override
            public void onNext(APIGetSearchHashtagsResponse apiGetSearchHashtagsResponse) {
                Log.i("ServerRequest", " Get Search Hashtags responded");
                isLoading = false;
                setData(apiGetSearchHashtagsResponse);
            }

            @Override
            public void onError(Throwable e) {
                Log.e("ServerRequest", " Get Search Hashtags error: " + e);
                isLoading = false;
                // Example: a failed page 3 while pageNumber is still 3 goes back to 2, so the next
                // scroll asks for page 3 again; page 1, and a pageNumber already changed by a
                // reset, are left alone.
                if (requestedPage > 1 && pageNumber == requestedPage) pageNumber--;
                new ErrorUtility(MainActivity.instance(), e, null, new CustomSnackBar.onClickSnackListener() {
                    @Override
                    public void onTryAgain() {
                        // Retry reloads all three search tabs with the shared filter, skipping any
                        // tab whose instance is null.
                        getNewHashtags(filter);
                        if (SearchMemberFragment.instance() != null) {
                            SearchMemberFragment.instance().getNewMembers(filter);
                        }
                        if (SearchCategoryFragment.instance() != null) {
                            SearchCategoryFragment.instance().getNewCategories(filter);
                        }
                    }
                });
            }

            @Override
            public void onComplete() {
                Log.i("ServerRequest", " Get Search Hashtags completed");
            }
        });
    }
    public void setData(APIGetSearchHashtagsResponse apiGetSearchHashtagsResponse ) {
        // A later page first drops the footer row and then appends its items; page 1 clears the
        // old results first, so the list holds only the new search.
        itemCount =  apiGetSearchHashtagsResponse.getResult().getItems().size();
        //remove loading view
        if (pageNumber != 1) hashtagSimpleInfoAdapter.removeFooter();
        if (pageNumber == 1) hashtagSimpleInfoAdapter.clear();

        hashtagSimpleInfoAdapter.addAll(apiGetSearchHashtagsResponse.getResult().getItems());

            //add loading view
            if (itemCount < ServerConstants.SEARCH_PAGE_SIZE) isLastPage = true;
            else {
                // Reached only when a full page came back, so more items may exist; the footer row
                // stays as the loading view. A shorter page sets isLastPage instead and stops
                // load-more.
                hashtagSimpleInfoAdapter.addFooter();
                isLastPage = false;
            }

        layoutShimmer.setVisibility(View.GONE);
        recyclerSearchHashtag.setVisibility(View.VISIBLE);
    }
    /**
     * Replaces the shared filter and starts again from page 1; the retry handlers here and in the
     * sibling fragments call it.
     */
    public void getNewHashtags(String Filter){
        filter = Filter;
        resetData();
        getHashtags();
    }
    /**
     * Empties the list and resets the paging state, so the next getHashtags asks for page 1 and
     * shows the shimmer.
     */
    public void resetData(){
        hashtagSimpleInfoAdapter.clear();
        pageNumber = 1;
        isLastPage = false;
        isLoading = false;
    }
}

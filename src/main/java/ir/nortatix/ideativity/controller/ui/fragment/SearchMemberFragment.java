/*
 * Shows member search results as a paged list, combining the shared text filter with the search
 * options held in the static data request. prepareView wires up the list, the advanced-search
 * button and the reset button, then fetches page 1 or shows the kept items. Scrolling to the last
 * row advances pageNumber, and getMembers fills in data and posts it, with the results reaching
 * setData on the main thread. resetData disposes the pending request and resets paging before a
 * new search starts. Sibling search fragments reach this one through instance() and getNewMembers.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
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
import ir.nortatix.ideativity.controller.ui.adapter.MemberSimpleInfoAdapter;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIPostAdvancedSearchRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostAdvancedSearchResponse;
import ir.nortatix.ideativity.model.baseObject.MemberObj;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;
import ir.nortatix.ideativity.utility.constant.ServerConstants;

import java.util.List;

public class SearchMemberFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Shared text filter, set only through getNewMembers; a null or empty value is sent as no
     * filter.
     */
    static String filter;
    /**
     * Set in onViewCreated; instance() returns null until a view has been created.
     */
    public static SearchMemberFragment searchMemberFragment;
    /**
     * Static, so its options outlive this fragment's view; getMembers overwrites the page size,
     * page number and filter before each post, and the reset button replaces it with a new object.
     */
    public static APIPostAdvancedSearchRequest data = new APIPostAdvancedSearchRequest();
    @BindView(R.id.recyclerSearchResult)
    RecyclerView recyclerSearchResult;
    @BindView(R.id.layoutShimmer)
    LinearLayoutCompat layoutShimmer;
    @BindView(R.id.buttonAdvancedSearchOptions)
    LinearLayout buttonAdvancedSearchOptions;
    @BindView(R.id.buttonResetFilter)
    ConstraintLayout buttonResetFilter;
    int itemCount;
    MemberSimpleInfoAdapter memberSimpleInfoAdapter;
    LinearLayoutManager linearLayoutManager;
    private String mParam1;
    private String mParam2;

    int pageNumber = 1;
    boolean isLastPage = false;
    boolean isLoading = false;
    /**
     * The latest member-search subscription, kept so that resetData can dispose it.
     */
    Disposable membersDisposable;
    /**
     * Elapsed-realtime timestamp of the last accepted button click, which checkLastClickTimeStatus
     * uses to reject rapid repeat clicks.
     */
    long myLastClickTime = 0;
    public static SearchMemberFragment instance() {
        return searchMemberFragment;
    }
    public SearchMemberFragment() {
        // Required empty public constructor
    }

    public static SearchMemberFragment newInstance(String param1, String param2) {
        SearchMemberFragment fragment = new SearchMemberFragment();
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
        View view = inflater.inflate(R.layout.fragment_member_person, container, false);

        ButterKnife.bind(this, view);

        return view;
    }
    private void prepareView() {
        if (memberSimpleInfoAdapter == null) {
            // Built once per fragment object; a tap opens the profile screen, passing the member's
            // account id under the Username key.
            memberSimpleInfoAdapter = new MemberSimpleInfoAdapter(getContext(), false, requireActivity(), null, new MemberSimpleInfoAdapter.OnItemClickListener() {
                @Override
                public void goToProfile(MemberObj memberObj) {
                    // Go to Profile Page
                    Bundle bundle = new Bundle();
                    bundle.putString("Username", memberObj.getAccountId());
                    MainActivity.instance().mainNav.getNavController().navigate(R.id.searchToProfileAction, bundle);
                }
            });
        }
        // A new layout manager and scroll listener go on each new RecyclerView, while the adapter
        // object carries over between views.
        linearLayoutManager = new LinearLayoutManager(MyApplication.getInstance().getAppContext(), RecyclerView.VERTICAL, false);
        recyclerSearchResult.setLayoutManager(linearLayoutManager);
        recyclerSearchResult.setAdapter(memberSimpleInfoAdapter);
        //set scroll listener to need for update data load more
        recyclerSearchResult.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Example: with 10 members plus a footer row the count is 11, so seeing position
                // 10 loads the next page, unless isLastPage is set or a request is pending.
                int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                int totalItemCount = linearLayoutManager.getItemCount();
                if (!isLastPage && !isLoading && lastVisibleItemPosition == (totalItemCount - 1) ) {
                    loadMoreData();
                }
            }
        });

        // An empty adapter triggers a page-1 fetch; otherwise the kept results are shown straight
        // away.
        if (memberSimpleInfoAdapter.getAll().size() == 0) {
            getMembers();
        } else {
            layoutShimmer.setVisibility(View.GONE);
            recyclerSearchResult.setVisibility(View.VISIBLE);
        }

        // A click that checkLastClickTimeStatus rejects is dropped. An accepted click records its
        // time, clears the results and paging, then opens advanced search, so when the view is
        // built again the empty adapter causes page 1 to be fetched.
        buttonAdvancedSearchOptions.setOnClickListener(v -> {
            if(AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();
            resetData();
            MainActivity.instance().mainNav.getNavController().navigate(R.id.searchToAdvancedSearchAction);
        });
        buttonResetFilter.setOnClickListener(v -> {
            if(AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();
            // A fresh request object drops every search option; the text filter stays in the
            // static field and getMembers applies it again.
            data = new APIPostAdvancedSearchRequest();
            resetData();
            getMembers();
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        searchMemberFragment = this;
        prepareView();
    }


    private void loadMoreData() {
        pageNumber++;
        getMembers();
    }
    public void getMembers(){
        if (pageNumber == 1) {
            layoutShimmer.setVisibility(View.VISIBLE);
            recyclerSearchResult.setVisibility(View.GONE);
        }
        // The shared request is updated in place for every page before it is posted.
        data.setPageSize(ServerConstants.SEARCH_PAGE_SIZE);

        data.setPageNumber(pageNumber);
        // A null or empty filter is sent as null rather than as an empty string.
        if (filter == null || filter.length() == 0){
            data.setFilter(null);
        }else {
            data.setFilter(filter);
        }


        // Captured before the call so that onError knows whether the failed request was for a
        // later page.
        final boolean laterPage = pageNumber > 1;
        APIClient.getInstance().postAdvancedSearchMember(data).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<APIPostAdvancedSearchResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                Log.i("ServerRequest", " Get Search Members subscribed");
                APIClient.getInstance().setDisposable(d);
                // Kept as well as handed to APIClient, so that resetData can cancel it.
                membersDisposable = d;
                isLoading = true;
            }

            @Override
            public void onNext(APIPostAdvancedSearchResponse apiGetSearchMembersResponse) {
                Log.i("ServerRequest", " Get Search Members responded");
                isLoading = false;
                setData(apiGetSearchMembersResponse.getResult().getItems());
            }

            @Override
            public void onError(Throwable e) {
                Log.e("ServerRequest", " Get Search Members error: " + e);
                isLoading = false;
                // Example: a failed page 2 sets pageNumber back to 1, so the next scroll asks for
                // page 2 again; a failed page 1 changes nothing.
                if (laterPage)
                    pageNumber--;
                new ErrorUtility(MainActivity.instance(), e, null, new CustomSnackBar.onClickSnackListener() {
                    @Override
                    public void onTryAgain() {
                        // Retry reloads all three search tabs with the shared filter, skipping any
                        // tab whose instance is null.
                        getNewMembers(filter);
                        if (SearchHashtagFragment.instance() != null) {
                            SearchHashtagFragment.instance().getNewHashtags(filter);
                        }
                        if (SearchCategoryFragment.instance() != null) {
                            SearchCategoryFragment.instance().getNewCategories(filter);
                        }
                    }
                });
            }

            @Override
            public void onComplete() {
                Log.i("ServerRequest", " Get Search Members completed");
            }
        });
    }
    /**
     * On pages after the first, the footer row is removed before appending; on page 1 the old
     * results are cleared, so a new search replaces the list.
     */
    public void setData(List<MemberObj> memberObjList) {
        itemCount =  memberObjList.size();
        //remove loading view
        if (pageNumber != 1) memberSimpleInfoAdapter.removeFooter();
        if (pageNumber == 1) memberSimpleInfoAdapter.clear();

        memberSimpleInfoAdapter.addAll(memberObjList);

        //add loading view
        if (itemCount < 10) isLastPage = true;
        else {
            // Reached for a page of 10 or more items; for example, 10 items adds the footer and
            // allows another load, while 7 items sets isLastPage and stops paging.
            memberSimpleInfoAdapter.addFooter();
            isLastPage = false;
        }

        layoutShimmer.setVisibility(View.GONE);
        recyclerSearchResult.setVisibility(View.VISIBLE);
    }
    /**
     * Replaces the shared filter and restarts at page 1; the retry handlers of all three search
     * tabs call it.
     */
    public void getNewMembers(String Filter){
        filter = Filter;
        resetData();
        getMembers();
    }
    /**
     * A request still pending for the old settings is disposed and isLoading is cleared, so it
     * neither blocks the next request nor shows up as page 1.
     */
    public void resetData(){
        if (membersDisposable != null)
            membersDisposable.dispose();
        memberSimpleInfoAdapter.clear();
        pageNumber = 1;
        isLastPage = false;
        isLoading = false;
    }
}

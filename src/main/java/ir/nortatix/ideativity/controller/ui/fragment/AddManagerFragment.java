/*
 * Shows a searchable, paged list of members, from which one can be added as a manager inside the
 * main activity. Once the view exists, onViewCreated wires up the search toolbar and then the
 * list. Each text change, pull-to-refresh or scroll to the bottom calls getMembers, which fetches
 * one page for the current filter and pageNumber on an IO thread. The result is passed to setData
 * on the main thread. The fields pageNumber, isLoading and isLastPage are shared paging state, and
 * resetData sets them back to the first page before a new search or refresh.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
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
import ir.nortatix.ideativity.controller.ui.adapter.ManagerSimpleInfoAdapter;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIGetSearchMembersForManagerResponse;
import ir.nortatix.ideativity.model.baseObject.MemberObj;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;
import ir.nortatix.ideativity.utility.constant.ServerConstants;

import java.util.List;

public class AddManagerFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Time from SystemClock.elapsedRealtime of the last accepted toolbar click; both toolbar
     * buttons share it, so a click on one also holds back the other.
     */
    long myLastClickTime = 0;
    LinearLayoutManager linearLayoutManager;
    ManagerSimpleInfoAdapter managerSimpleInfoAdapter;
    /**
     * One-based page to request next; page 1 means the list is rebuilt from scratch rather than
     * appended to.
     */
    int pageNumber = 1;
    /**
     * isLastPage is set when a page comes back shorter than the page size; isLoading is true from
     * subscription until a response or error arrives.
     */
    boolean isLastPage = false, isLoading = false;
    int itemCount;
    /**
     * Null until the first text change, then the current search text sent with every request.
     */
    String filter;
    @BindView(R.id.buttonBackToolbar)
    MaterialRippleLayout buttonBackToolbar;
    @BindView(R.id.layoutSearchToolbar)
    LinearLayout layoutSearchToolbar;
    @BindView(R.id.editTextSearch)
    AutoCompleteTextView editTextSearch;
    @BindView(R.id.buttonClearEditTextSearch)
    ImageView buttonClearEditTextSearch;
    @BindView(R.id.swipeRefreshLayoutMembers)
    SwipeRefreshLayout swipeRefreshLayoutMembers;
    @BindView(R.id.recyclerMembers)
    RecyclerView recyclerMembers;
    @BindView(R.id.shimmerMembers)
    ShimmerFrameLayout shimmerMembers;
    private String mParam1;
    private String mParam2;

    public AddManagerFragment() {
        // Required empty public constructor
    }

    /**
     * The two strings go into the arguments bundle so they survive fragment recreation; onCreate
     * reads them back.
     */
    public static AddManagerFragment newInstance(String param1, String param2) {
        AddManagerFragment fragment = new AddManagerFragment();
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
        View view = inflater.inflate(R.layout.fragment_add_manager, container, false);
        // Fills the @BindView fields from the inflated view; they must be set before onViewCreated
        // uses them.
        ButterKnife.bind(this, view);
        return view;
    }

    private void prepareToolbar() {
        initializeToolbar();
        layoutSearchToolbar.setVisibility(View.VISIBLE);
        buttonBackToolbar.setVisibility(View.VISIBLE);
    }

    private void prepareView() {
        // The adapter is created only once per fragment instance, so a recreated view, for example
        // after returning from a profile, keeps the items already loaded.
        if (managerSimpleInfoAdapter == null)
            managerSimpleInfoAdapter = new ManagerSimpleInfoAdapter(getContext(), this, MainActivity.instance(), true, new ManagerSimpleInfoAdapter.OnItemClickListener() {
                @Override
                public void onManagerEdited(MemberObj memberObj) {

                }

                @Override
                public void onManagerRemoved(MemberObj memberObj) {

                }

                @Override
                public void onManagerAdded(MemberObj memberObj) {
                    // Adding a manager closes this screen by going back.
                    MainActivity.instance().onBackPressed();
                }

                @Override
                public void goToProfile(MemberObj memberObj) {
                    Bundle b = new Bundle();
                    // The profile destination receives the member's account id under the key
                    // "Username".
                    b.putString("Username", memberObj.getAccountId());
                    MainActivity.instance().mainNav.getNavController().navigate(R.id.addManagerToProfileAction, b);
                }
            });
        // A new layout manager is needed because each created view has a new RecyclerView.
        linearLayoutManager = new LinearLayoutManager(MyApplication.getInstance().getAppContext(), LinearLayoutManager.VERTICAL, false);
        recyclerMembers.setLayoutManager(linearLayoutManager);
        recyclerMembers.setAdapter(managerSimpleInfoAdapter);
        recyclerMembers.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                int totalItemCount = linearLayoutManager.getItemCount();
                // A page is requested only when the last adapter position is visible, and only
                // when no request is in flight and more pages may exist. For example, 26 items
                // means loading starts when position 25 shows.
                if (!isLastPage && !isLoading)
                    if (lastVisibleItem == --totalItemCount) loadMoreData();
            }
        });
        // An empty adapter triggers the first fetch; otherwise the kept items are shown at once by
        // hiding the shimmer.
        if (managerSimpleInfoAdapter.getAll().size() == 0) getMembers();
        else {
            shimmerMembers.setVisibility(View.GONE);
            swipeRefreshLayoutMembers.setVisibility(View.VISIBLE);
        }
        swipeRefreshLayoutMembers.setOnRefreshListener(() -> {
            resetData();
            getMembers();
            // The spinner is cleared straight away because getMembers shows the shimmer for page 1
            // instead.
            swipeRefreshLayoutMembers.setRefreshing(false);
        });
    }

    private void initializeToolbar() {
        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every keystroke clears the list and restarts at page 1 with the new filter.
                filter = editTextSearch.getText().toString();
                if (filter.length() > 0) buttonClearEditTextSearch.setVisibility(View.VISIBLE);
                else buttonClearEditTextSearch.setVisibility(View.GONE);
                resetData();
                getMembers();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        buttonClearEditTextSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                // Setting empty text fires onTextChanged, which reloads the first page with an
                // empty filter.
                editTextSearch.setText("");
                buttonClearEditTextSearch.setVisibility(View.GONE);
            }
        });
        buttonBackToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                MainActivity.instance().onBackPressed();
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The toolbar is prepared before the list, so its listeners exist before the first fetch
        // starts.
        MainActivity.instance().dismissBottomNavigation();
        prepareToolbar();
        prepareView();
    }

    private void loadMoreData() {
        // The page is advanced before fetching; onError rolls it back if the request fails.
        pageNumber++;
        getMembers();
    }

    public void getMembers() {
        // Only the first page swaps the list for the shimmer; later pages load while the list
        // stays visible.
        if (pageNumber == 1) {
            shimmerMembers.setVisibility(View.VISIBLE);
            swipeRefreshLayoutMembers.setVisibility(View.GONE);
        }
        APIClient.getInstance().getSearchMembersForManager(filter, pageNumber).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIGetSearchMembersForManagerResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.i("ServerRequest", " Get Search Members subscribed");
                        APIClient.getInstance().setDisposable(d);
                        // The flag is set on subscription so that scroll events during the request
                        // cannot start a second page.
                        isLoading = true;
                    }

                    @Override
                    public void onNext(@NonNull APIGetSearchMembersForManagerResponse response) {
                        Log.i("ServerRequest", " Get Search Members responded");
                        isLoading = false;
                        setData(response.getResult().getItems());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.e("ServerRequest", " Get Search Members error: " + e);
                        isLoading = false;
                        // A failed later page undoes the increment from loadMoreData. For example,
                        // if page 3 fails, pageNumber drops to 2 and a retry through loadMoreData
                        // asks for page 3 again. A failed first page just hides the shimmer.
                        final boolean nextPage = pageNumber > 1;
                        if (nextPage) pageNumber--;
                        else {
                            shimmerMembers.setVisibility(View.GONE);
                            swipeRefreshLayoutMembers.setVisibility(View.VISIBLE);
                        }
                        // The callback handed to ErrorUtility re-requests the page that failed,
                        // through getMembers for page 1 or loadMoreData otherwise.
                        new ErrorUtility(MainActivity.instance(), e, null, () -> {
                            if (!nextPage) getMembers();
                            else if (!isLoading && !isLastPage) loadMoreData();
                        });
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Get Search Members completed");
                    }
                });
    }

    public void setData(List<MemberObj> importedList) {
        itemCount = importedList.size();
        // The footer is removed before appending a later page so that new items follow the old
        // ones directly.
        if (pageNumber != 1)
            managerSimpleInfoAdapter.removeFooter();
        if (pageNumber == 1) managerSimpleInfoAdapter.clear();
        managerSimpleInfoAdapter.addAll(importedList);
        // a page shorter than 25 items is the last one
        if (itemCount < ServerConstants.SEARCH_PAGE_SIZE)
            isLastPage = true;
        else {
            managerSimpleInfoAdapter.addFooter();
            isLastPage = false;
        }
        shimmerMembers.setVisibility(View.GONE);
        swipeRefreshLayoutMembers.setVisibility(View.VISIBLE);
    }

    public void resetData() {
        // Clearing isLoading allows a new request to start even while an older one is still
        // pending.
        managerSimpleInfoAdapter.clear();
        pageNumber = 1;
        isLastPage = false;
        isLoading = false;
    }
}

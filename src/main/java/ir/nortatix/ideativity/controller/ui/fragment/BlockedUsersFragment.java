/*
 * Shows a searchable, paged list of blocked members and loads each page from the API client.
 * onViewCreated sets up the toolbar and then initializeView, which attaches the search, clear,
 * scroll and swipe-refresh listeners. Each of those listeners resets or advances pageNumber and
 * then calls getMembers. getMembers runs the request on an IO thread and hands each response, on
 * the main thread, to setMembers. setMembers replaces or appends adapter rows and uses the page
 * size to decide whether more pages remain. pageNumber, isLoading and isLastPage are shared state
 * that gate every load, and onDestroyView cancels a request that is still running.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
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
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.adapter.BlockedUsersAdapter;
import ir.nortatix.ideativity.controller.ui.component.customGlide.GlideApp;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIGetBlockedUsersResponse;
import ir.nortatix.ideativity.model.baseObject.MemberObj;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;
import ir.nortatix.ideativity.utility.constant.ServerConstants;

import java.util.List;

public class BlockedUsersFragment extends Fragment {
    /**
     * Keys for the argument bundle that newInstance writes and onCreate reads back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.buttonBackToolbar)
    public MaterialRippleLayout buttonBackToolbar;
    @BindView(R.id.layoutTextTitle)
    public LinearLayout layoutTextTitle;
    @BindView(R.id.textTitleToolbar)
    public TextView textTitleToolbar;
    @BindView(R.id.recyclerMembers)
    RecyclerView recyclerMembers;
    @BindView(R.id.shimmerMembers)
    ShimmerFrameLayout shimmerMembers;
    @BindView(R.id.swipeRefreshLayoutMembers)
    SwipeRefreshLayout swipeRefreshLayoutMembers;
    @BindView(R.id.editTextSearchMember)
    EditText editTextSearchMember;
    @BindView(R.id.buttonClearEditTextSearchMember)
    ImageView buttonClearEditTextSearchMember;
    @BindView(R.id.layoutEmptyView)
    ConstraintLayout layoutEmptyView;
    @BindView(R.id.layoutConnectionError)
    ConstraintLayout layoutConnectionError;
    @BindView(R.id.imageConnectionError)
    ImageView imageConnectionError;
    /**
     * Elapsed-realtime stamp of the last accepted tap. The back button and the clear button share
     * it, so a quick tap on one can suppress a tap on the other.
     */
    long myLastClickTime = 0;
    /**
     * One-based page index. Page 1 means a fresh list: getMembers shows the shimmer and setMembers
     * clears the adapter before adding rows.
     */
    int pageNumber = 1;
    BlockedUsersAdapter blockedUsersAdapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * isLastPage is set by setMembers when a page comes back short. isLoading is true from
     * subscription until onNext or onError. onScrolled starts a load only while both are false.
     */
    boolean isLastPage = false;
    boolean isLoading = false;
    /**
     * Number of rows in the most recently received page.
     */
    int itemCount;
    /**
     * Search text passed to getBlockedUsers. It is null until the search field first changes.
     */
    String filter;
    private String mParam1;
    private String mParam2;
    private Unbinder unbinder;
    /**
     * Subscription of the latest request, kept so that onDestroyView can cancel it.
     */
    private Disposable membersDisposable;

    public BlockedUsersFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment BlockedUsersFragment.
     */
    public static BlockedUsersFragment newInstance(String param1, String param2) {
        BlockedUsersFragment fragment = new BlockedUsersFragment();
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
        View view = inflater.inflate(R.layout.fragment_blocked_users, container, false);
        // bind the view with ButterKnife library
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops onNext and onError, so isLoading is cleared here instead. For a
        // load-more page, loadMoreData had already incremented pageNumber. The decrement means the
        // next load asks for that same page again.
        if (membersDisposable != null && isLoading) {
            membersDisposable.dispose();
            isLoading = false;
            if (pageNumber > 1)
                pageNumber--;
        }
        // Nulls every bound view field. It must run after the dispose above, so that no late
        // callback reaches a view that has been released.
        unbinder.unbind();
    }

    private void prepareToolbar() {
        initializeToolbar();

        buttonBackToolbar.setVisibility(View.VISIBLE);
        layoutTextTitle.setVisibility(View.VISIBLE);
        textTitleToolbar.setText(R.string.blocked_users);
    }

    private void prepareView() {
        initializeView();
    }

    private void initializeToolbar() {
        buttonBackToolbar.setOnClickListener(view -> {
            // A true result from checkLastClickTimeStatus drops the tap. Otherwise the current
            // time is recorded, and the next tap is measured from this one.
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();

            MainActivity.instance().onBackPressed();
        });
    }

    private void initializeView() {
        //editTextSearchMember
        editTextSearchMember.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every change to the text restarts paging with the new filter: the list is
                // emptied, the flags are reset and page 1 is requested.
                filter = editTextSearchMember.getText().toString();
                blockedUsersAdapter.clear();
                isLastPage = false;
                isLoading = false;
                pageNumber = 1;
                getMembers();

                // The clear button is visible only while the field holds text.
                if (filter.length() > 0) {
                    buttonClearEditTextSearchMember.setVisibility(View.VISIBLE);
                } else
                    buttonClearEditTextSearchMember.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        //buttonClearEditTextSearchMember
        buttonClearEditTextSearchMember.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();

            // Setting empty text fires onTextChanged, which reloads page 1 without a filter.
            editTextSearchMember.setText("");
            buttonClearEditTextSearchMember.setVisibility(View.GONE);
        });

        //recyclerMembers
        if (blockedUsersAdapter == null)
            blockedUsersAdapter = new BlockedUsersAdapter(getContext(), MainActivity.instance(), new BlockedUsersAdapter.OnItemClickListener() {
                @Override
                public void goToProfile(MemberObj member) {
                    // The member's account id is passed under the "Username" key to the profile
                    // destination.
                    Bundle myArguments = new Bundle();
                    myArguments.putString("Username", member.getAccountId());
                    MainActivity.instance().mainNav.getNavController().navigate(R.id.blockedUsersToProfileAction, myArguments);
                }
            });

        linearLayoutManager = new LinearLayoutManager(MyApplication.getInstance().getAppContext(),
                LinearLayoutManager.VERTICAL, false);
        // The view is rebuilt each time it is created, so the layout manager and adapter are
        // attached again. The adapter object itself is reused if it already exists, and it keeps
        // its rows.
        recyclerMembers.setLayoutManager(linearLayoutManager);
        recyclerMembers.setAdapter(blockedUsersAdapter);

        recyclerMembers.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // This value is the position of the last visible row, not a count. The load fires
                // when the final row is on screen. For example, with 20 members plus a footer
                // there are 21 items, and the load starts when position 20 appears.
                int visibleItemCount = linearLayoutManager.findLastVisibleItemPosition();
                int totalItemCount = linearLayoutManager.getItemCount();

                if (!isLastPage && !isLoading && visibleItemCount == totalItemCount - 1) {
                    loadMoreData();
                }
            }
        });

        //swipeRefreshLayoutMembers
        swipeRefreshLayoutMembers.setOnRefreshListener(() -> {
            // Swipe-to-refresh resets paging in the same way as a search and keeps the current
            // filter. The spinner is stopped at once, because getMembers shows the shimmer for
            // page 1.
            blockedUsersAdapter.clear();
            isLastPage = false;
            isLoading = false;
            pageNumber = 1;
            getMembers();

            swipeRefreshLayoutMembers.setRefreshing(false);
        });

        // When the adapter still holds rows from an earlier view of this fragment, they are shown
        // without a new request.
        if (blockedUsersAdapter.getAll().size() == 0)
            getMembers();
        else {
            shimmerMembers.setVisibility(View.GONE);
            swipeRefreshLayoutMembers.setVisibility(View.VISIBLE);
        }
    }

    /**********************************  Extend Methods  **********************************/
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Dismiss bottom navigation
        MainActivity.instance().dismissBottomNavigation();

        // Both steps use the bound views, so they depend on onCreateView having run the binding
        // first.
        prepareToolbar();
        prepareView();
    }

    /**
     * If this page fails, onError decrements pageNumber again, so the counter never skips a page.
     */
    private void loadMoreData() {
        // Increment the page number
        pageNumber++;
        // then call API to get more data
        getMembers();
    }

    /************************************  API Methods  ************************************/
    public void getMembers() {
        // Only a first-page load swaps the list for the shimmer and hides any earlier error. Later
        // pages leave the existing rows visible.
        if (pageNumber == 1) {
            layoutConnectionError.setVisibility(View.GONE);
            shimmerMembers.setVisibility(View.VISIBLE);
            swipeRefreshLayoutMembers.setVisibility(View.GONE);
        }

        // call API
        APIClient.getInstance().getBlockedUsers(filter, pageNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIGetBlockedUsersResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Get Blocked Users  subscribed");
                        // The disposable is also handed to APIClient. The local copy is the one
                        // that onDestroyView uses.
                        APIClient.getInstance().setDisposable(d);
                        membersDisposable = d;
                        isLoading = true;
                    }

                    @Override
                    public void onNext(APIGetBlockedUsersResponse response) {
                        Log.i("ServerRequest", " Get Blocked Users responded");
                        isLoading = false;
                        // The items are applied while pageNumber still holds the page that was
                        // requested, and setMembers relies on that value.
                        setMembers(response.getResult().getItems());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Get Blocked Users error: " + e);
                        isLoading = false;
                        // The page kind is captured before pageNumber is changed below, so the
                        // retry knows which path to take.
                        final boolean firstPage = pageNumber == 1;

                        // A failed first page shows the connection-error layout in place of the
                        // shimmer. A failed later page only undoes the increment made by
                        // loadMoreData.
                        if (pageNumber == 1) {
                            shimmerMembers.setVisibility(View.GONE);
                            layoutConnectionError.setVisibility(View.VISIBLE);
                            GlideApp.with(getContext())
                                    .load(R.drawable.ic_connection_error)
                                    .into(imageConnectionError);
                        } else
                            pageNumber--;

                        // The retry callback handles the two cases differently. A first-page
                        // failure repeats getMembers. A later-page failure calls loadMoreData,
                        // which increments to the failed page again, but only when no load is
                        // running and more pages remain. For example, page 3 fails, pageNumber
                        // drops to 2, and retry requests page 3.
                        new ErrorUtility(MainActivity.instance(), e, null, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                if (firstPage)
                                    getMembers();
                                else if (!isLoading && !isLastPage)
                                    loadMoreData();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Get Blocked Users completed");
                    }
                });
    }

    public void setMembers(List<MemberObj> members) {
        // The footer is removed before the new items are added, and added back afterwards, so it
        // always stays the last row.
        itemCount = members.size();

        // Remove footer from list
        if (pageNumber != 1)
            blockedUsersAdapter.removeFooter();
        // Clear the list
        if (pageNumber == 1)
            blockedUsersAdapter.clear();
        // Set Data
        blockedUsersAdapter.addAll(members);

        // A short page ends paging. A full page adds a footer and allows another load. If the
        // final page is exactly full, one more request follows; it returns 0 items and then sets
        // isLastPage.
        if (itemCount < ServerConstants.SEARCH_PAGE_SIZE) {
            // This is last page data
            isLastPage = true;
        } else {
            // This is not last page data
            blockedUsersAdapter.addFooter();
            isLastPage = false;
        }

        // The empty view appears only when page 1 returns nothing. An empty later page keeps the
        // rows already shown.
        if ((itemCount == 0) && (pageNumber == 1)) {
            // Empty Data
            shimmerMembers.setVisibility(View.GONE);
            swipeRefreshLayoutMembers.setVisibility(View.VISIBLE);

            layoutEmptyView.setVisibility(View.VISIBLE);
        } else {
            // Data is not empty
            layoutEmptyView.setVisibility(View.GONE);
            shimmerMembers.setVisibility(View.GONE);
            swipeRefreshLayoutMembers.setVisibility(View.VISIBLE);
        }
    }
}

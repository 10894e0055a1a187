/*
 * Shows the first step of creating or editing a collection: a searchable, paged, pull-to-refresh
 * list of the user's followings, from which members are picked or unpicked. onViewCreated wires
 * the toolbar and list. getMembers then requests one page for the static collectionId and the
 * current filter on an IO thread, and setMembers applies that page on the main thread. The paging
 * state (pageNumber, isLastPage, isLoading) is shared by the scroll listener, the search box, the
 * refresh gesture and the error retry, and each of them resets or advances it before calling
 * getMembers. Picks and unpicks collect in the static added and removed id lists.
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
import ir.nortatix.ideativity.controller.ui.activity.CreateEditFollowingsCollectionActivity;
import ir.nortatix.ideativity.controller.ui.adapter.SelectMemberAdapter;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIGetFollowingsForCreateEditCollectionResponse;
import ir.nortatix.ideativity.model.baseObject.MemberObj;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;

import java.util.ArrayList;
import java.util.List;

public class CreateEditFollowingsCollectionStepOneFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Static, so one value is shared by every instance and must be set before getMembers runs; it
     * is passed unchanged to the followings request.
     */
    public static int collectionId;
    /**
     * Ids picked in this step; the adapter callbacks keep it disjoint from removedMembersId, so an
     * id moves between the two lists and never sits in both. Nothing in this class clears either
     * list.
     */
    public static List<String> addedMembersId = new ArrayList<>();
    public static List<String> removedMembersId = new ArrayList<>();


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


    SelectMemberAdapter selectMemberAdapter;
    LinearLayoutManager linearLayoutManager;

    /**
     * Page number for the current or next request, starting at 1; page 1 means the list is rebuilt
     * from scratch with the shimmer shown.
     */
    int pageNumber = 1;
    int itemCount;
    /**
     * Set when a page returns fewer than 20 items; it stops the scroll listener from asking for
     * more.
     */
    boolean isLastPage = false;
    /**
     * True from subscription until a response or an error, so scrolling cannot start an
     * overlapping page request.
     */
    boolean isLoading = false;
    /**
     * SystemClock.elapsedRealtime of the last accepted tap; checkLastClickTimeStatus compares
     * against it to drop rapid repeat taps.
     */
    long myLastClickTime = 0;
    /**
     * Search text sent with every request; it stays null until the search box first changes.
     */
    String filter;


    private String mParam1;
    private String mParam2;

    public CreateEditFollowingsCollectionStepOneFragment() {
        // Required empty public constructor
    }


    /**
     * Stores both strings in the arguments bundle so they survive recreation; onCreate reads them
     * back.
     */
    public static CreateEditFollowingsCollectionStepOneFragment newInstance(String param1, String param2) {
        CreateEditFollowingsCollectionStepOneFragment fragment = new CreateEditFollowingsCollectionStepOneFragment();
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
        View view = inflater.inflate(R.layout.fragment_create_edit_followings_collection_step_one, container, false);
        // Fills the @BindView fields from the inflated layout; every later method that touches a
        // view depends on this having run.
        ButterKnife.bind(this, view);
        return view;
    }

    private void prepareToolbar() {
        initializeToolbar();
        buttonTextToolbar.setVisibility(View.VISIBLE);
        buttonBackToolbar.setVisibility(View.VISIBLE);
        layoutTextTitle.setVisibility(View.VISIBLE);
        textButtonRightToolbar.setText(R.string.continue_text);
        textTitleToolbar.setText(R.string.new_collection);
    }

    private void prepareView() {
        initializeView();
    }

    private void initializeToolbar() {
        // Back finishes the whole host activity, not just this fragment.
        buttonBackToolbar.setOnClickListener(v -> CreateEditFollowingsCollectionActivity.instance().finish());
        buttonTextToolbar.setOnClickListener(v -> {
            // A tap that checkLastClickTimeStatus reports as too soon after the previous one is
            // ignored, so a double tap cannot navigate twice.
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();
            // Moves to step two through the activity's nav controller; the selections remain in
            // the static id lists.
            CreateEditFollowingsCollectionActivity.instance().createEditFollowingsCollectionNav.getNavController()
                    .navigate(R.id.createEditFollowingsCollectionStepOneToCreateEditFollowingsCollectionStepTwoAction);
        });
    }

    private void initializeView() {
        editTextSearchMember.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each text change restarts paging with the new text. The adapter is emptied and
                // the flags are reset before the request, so the page-1 branches in getMembers and
                // setMembers apply.
                filter = editTextSearchMember.getText().toString();
                selectMemberAdapter.clear();
                isLastPage = false;
                isLoading = false;
                pageNumber = 1;
                getMembers();
                if (filter.length() > 0)
                    buttonClearEditTextSearchMember.setVisibility(View.VISIBLE);
                else
                    buttonClearEditTextSearchMember.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        buttonClearEditTextSearchMember.setOnClickListener(v -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();
            // Setting empty text fires onTextChanged, which reloads the unfiltered first page.
            editTextSearchMember.setText("");
            buttonClearEditTextSearchMember.setVisibility(View.GONE);
        });
        // When the view is rebuilt for the same fragment instance, the existing adapter and its
        // loaded members are reused.
        if (selectMemberAdapter == null)
            selectMemberAdapter = new SelectMemberAdapter(getContext(), new SelectMemberAdapter.OnItemClickListener() {
                @Override
                public void onMemberAdded(MemberObj item) {
                    // Adding first cancels any pending removal of the same id, then records the id
                    // once; for example, removing and then re-adding id A leaves A only in
                    // addedMembersId.
                    removedMembersId.remove(item.getMemberId());
                    if(!addedMembersId.contains(item.getMemberId()))
                        addedMembersId.add(item.getMemberId());
                }

                @Override
                public void onMemberRemoved(MemberObj item) {
                    // Mirror of onMemberAdded: it drops any pending addition and records the
                    // removal once.
                    addedMembersId.remove(item.getMemberId());
                    if(!removedMembersId.contains(item.getMemberId()))
                        removedMembersId.add(item.getMemberId());
                }
            });
        // The scroll listener reads positions from this field, so this field must hold the manager
        // attached just below.
        linearLayoutManager = new LinearLayoutManager(MyApplication.getInstance().getAppContext(), RecyclerView.VERTICAL, false);
        recyclerMembers.setLayoutManager(linearLayoutManager);
        recyclerMembers.setAdapter(selectMemberAdapter);
        recyclerMembers.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // This value is the last visible position, not a count. When it equals the final
                // index (for example position 19 of 20 items, a footer included if present) and no
                // load is running or finished, the next page is requested.
                int visibleItemCount = linearLayoutManager.findLastVisibleItemPosition();
                int totalItemCount = linearLayoutManager.getItemCount();
                if (!isLastPage && !isLoading && visibleItemCount == totalItemCount - 1) {
                    loadMoreData();
                }
            }
        });
        // Pull-to-refresh resets paging as a new search does but keeps the current filter; the
        // spinner stops at once, and the shimmer shown by getMembers marks the reload instead.
        swipeRefreshLayoutMembers.setOnRefreshListener(() -> {
            selectMemberAdapter.clear();
            isLastPage = false;
            isLoading = false;
            pageNumber = 1;
            getMembers();
            swipeRefreshLayoutMembers.setRefreshing(false);
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prepareToolbar();
        prepareView();
        // An empty adapter means nothing has been loaded yet, so page 1 is fetched; otherwise the
        // list kept from before is shown directly.
        if (selectMemberAdapter.getAll().size() == 0)
            getMembers();
        else {
            shimmerMembers.setVisibility(View.GONE);
            swipeRefreshLayoutMembers.setVisibility(View.VISIBLE);
        }
    }

    private void loadMoreData() {
        // The counter advances before the fetch; onError steps it back if that page fails.
        pageNumber += 1;
        getMembers();
    }

    /**
     * Only page 1 swaps the list for the shimmer; later pages are appended to the list that is
     * already visible.
     */
    public void getMembers() {
        if (pageNumber == 1) {
            shimmerMembers.setVisibility(View.VISIBLE);
            swipeRefreshLayoutMembers.setVisibility(View.GONE);
        }
        APIClient.getInstance().getFollowingsForCreateEditCollection(collectionId, filter, pageNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIGetFollowingsForCreateEditCollectionResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Get Followings For Create Edit Collection  subscribed");
                        APIClient.getInstance().setDisposable(d);
                        // isLoading is raised at subscription, before any response, so scrolling
                        // in the meantime cannot trigger another page.
                        isLoading = true;
                    }

                    @Override
                    public void onNext(APIGetFollowingsForCreateEditCollectionResponse apiGetFollowingsForCreateEditCollectionResponse) {
                        Log.i("ServerRequest", " Get Followings For Create Edit Collection responded");
                        isLoading = false;
                        // Only the items list of the result is used.
                        setMembers(apiGetFollowingsForCreateEditCollectionResponse.getResult().getItems());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Get Followings For Create Edit Collection error: " + e);
                        isLoading = false;
                        // Trace: if page 3 fails, pageNumber goes back to 2 and the next scroll to
                        // the bottom asks for page 3 again; a failed page 1 stays at 1.
                        final int failedPage = pageNumber;
                        // Step back so that a later scroll requests the failed page again.
                        if (failedPage > 1)
                            pageNumber = failedPage - 1;
                        new ErrorUtility(CreateEditFollowingsCollectionActivity.instance(), e, null, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                // Retry reloads page 1 directly. For a later page it calls
                                // loadMoreData only when nothing is loading and the counter still
                                // sits just below the failed page, so a retry does nothing once a
                                // scroll has already refetched that page.
                                if (failedPage == 1)
                                    getMembers();
                                else if (!isLoading && pageNumber == failedPage - 1)
                                    loadMoreData();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Get Followings For Create Edit Collection completed");
                    }
                });
    }

    /**
     * Applies one page. For later pages the loading footer is removed before appending; for page 1
     * the list is cleared first, so the response replaces the list instead of adding to it.
     */
    public void setMembers(List<MemberObj> members) {
        itemCount = members.size();
        if (pageNumber != 1)
            selectMemberAdapter.removeFooter();
        if (pageNumber == 1)
            selectMemberAdapter.clear();
        // An empty first page leaves the shimmer showing instead of an empty list.
        if (itemCount == 0 && pageNumber == 1) {
            shimmerMembers.setVisibility(View.VISIBLE);
            swipeRefreshLayoutMembers.setVisibility(View.GONE);
        }
        selectMemberAdapter.addAll(members);
        // A page shorter than 20 items is the last one
        if (itemCount < 20)
            isLastPage = true;
        else {
            // A full page of 20 means more may remain, so a footer is appended; the next page's
            // setMembers removes it again.
            selectMemberAdapter.addFooter();
            isLastPage = false;
        }
        // The shimmer gives way to the list only once page 1 has items.
        if (pageNumber == 1 && itemCount > 0) {
            shimmerMembers.setVisibility(View.GONE);
            swipeRefreshLayoutMembers.setVisibility(View.VISIBLE);
        }
    }
}

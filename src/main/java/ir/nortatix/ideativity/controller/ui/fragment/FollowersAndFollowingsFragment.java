/*
 * Shows a paged, searchable list of either a user's followers or their followings, fetched twenty
 * at a time through APIClient. onViewCreated first reads the arguments in prepareToolbar, then
 * wires the search box, list and pull-to-refresh in initializeView, and then loads page one unless
 * the kept adapter already holds members. Search edits, refresh and scrolling to the end all go
 * through getMembers, which routes to getFollowers or getFollowings, and both pass their page to
 * setMembers. The fields pageNumber, isLoading and isLastPage are paging state that these paths
 * reset or update on the main thread. For the user's own followings with a nonzero collection id,
 * the collection can also be edited or deleted.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.content.Intent;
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
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.adapter.MemberSimpleInfoAdapter;
import ir.nortatix.ideativity.controller.ui.component.bottomSheet.FollowingsCollectionOptionsBottomSheet;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIDeleteFollowingsCollectionRequest;
import ir.nortatix.ideativity.model.apiObject.APIDeleteFollowingsCollectionResponse;
import ir.nortatix.ideativity.model.apiObject.APIGetFollowersResponse;
import ir.nortatix.ideativity.model.apiObject.APIGetFollowingsResponse;
import ir.nortatix.ideativity.model.baseObject.MemberObj;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;
import ir.nortatix.ideativity.utility.sharedPreference.GetSharedPreference;

import java.util.List;

public class FollowersAndFollowingsFragment extends Fragment {
    @BindView(R.id.buttonBackToolbar)
    public MaterialRippleLayout buttonBackToolbar;
    @BindView(R.id.buttonOptionToolbar)
    public MaterialRippleLayout buttonOptionToolbar;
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
    /**
     * Created once per fragment instance and kept when the view is rebuilt, so members already
     * loaded are still there after returning from a profile.
     */
    MemberSimpleInfoAdapter memberSimpleInfoAdapter;
    LinearLayoutManager linearLayoutManager;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    String username;
    /**
     * collectionId stays 0 when viewing another user's followings. itemCount holds the size of the
     * latest page and decides whether more pages exist.
     */
    int collectionId, itemCount;
    /**
     * Current search text, null until the first edit, and sent with every followers or followings
     * request.
     */
    String filter;
    /**
     * isLastPage stops scroll loading once a short page arrives. isLoading is true from
     * subscribing until a response or error, so the scroll listener cannot start a second request
     * meanwhile.
     */
    boolean isLastPage;
    boolean isLoading;
    boolean isMine;
    boolean isFollowers;
    String collectionTitle;
    /**
     * One-based page of the latest request. Page 1 replaces the list and shows the shimmer while
     * loading.
     */
    int pageNumber = 1;
    /**
     * elapsedRealtime of the last accepted tap, shared by the option and clear buttons so rapid
     * repeat taps are dropped.
     */
    long myLastClickTime = 0;
    private String mParam1;
    private String mParam2;

    public FollowersAndFollowingsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FollowersAndFollowingsFragment.
     */
    public static FollowersAndFollowingsFragment newInstance(String param1, String param2) {
        FollowersAndFollowingsFragment fragment = new FollowersAndFollowingsFragment();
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
        View view = inflater.inflate(R.layout.fragment_followers_and_followings, container, false);
        ButterKnife.bind(FollowersAndFollowingsFragment.this, view);
        return view;
    }

    /**
     * Reads the navigation arguments IsFollowers, Username, CollectionId and CollectionTitle.
     * getArguments and Username must be present because both are dereferenced. The collection is
     * read only for the user's own followings, and for anyone else collectionId is forced to 0.
     * Example: own username, IsFollowers false, CollectionId 5 gives the collection title and a
     * visible option button.
     */
    private void prepareToolbar() {
        initializeToolbar();
        //get arguments
        isFollowers = getArguments().getBoolean("IsFollowers");
        username = getArguments().getString("Username");
        // Ownership means the argument equals the username stored in shared preferences.
        if (username.equals(GetSharedPreference.getInstance().getUserName(MyApplication.getInstance().getApplicationContext()))) {
            isMine = true;
            if (!isFollowers) {
                collectionId = getArguments().getInt("CollectionId", 0);
                collectionTitle = getArguments().getString("CollectionTitle");
            }
        } else {
            isMine = false;
            collectionId = 0;
        }
        // An id of 0 means there is no collection to edit or delete, so the option button stays
        // hidden.
        if (isMine && !isFollowers && collectionId != 0)
            buttonOptionToolbar.setVisibility(View.VISIBLE);
        buttonBackToolbar.setVisibility(View.VISIBLE);
        layoutTextTitle.setVisibility(View.VISIBLE);
        if (isFollowers)
            textTitleToolbar.setText(R.string.followers);
        else {
            if (isMine) textTitleToolbar.setText(collectionTitle);
            else textTitleToolbar.setText(R.string.followings);
        }
    }

    private void prepareView() {
        //initialize views
        initializeView();
    }

    private void initializeToolbar() {
        buttonBackToolbar.setOnClickListener(v -> {
            MainActivity.instance().onBackPressed();
        });
        buttonOptionToolbar.setOnClickListener(v -> {
            // Drops the tap when the utility reports it too close to myLastClickTime. Otherwise
            // the new time is recorded before the sheet opens.
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();
            new FollowingsCollectionOptionsBottomSheet(getContext(), new FollowingsCollectionOptionsBottomSheet.OnDismissCallBack() {
                @Override
                public void editCollection() {
                    // The edit screen gets the id through a static field, so it must be assigned
                    // before the activity starts.
                    CreateEditFollowingsCollectionStepOneFragment.collectionId = collectionId;
                    Intent intent = new Intent(requireActivity(), CreateEditFollowingsCollectionActivity.class);
                    startActivity(intent);
                }

                @Override
                public void deleteCollection() {
                    deleteFollowingsCollection();
                }

                @Override
                public void onDismiss() {

                }
            })
                    .show(getParentFragmentManager(), "Followings Collection Option Bottomsheet");
        });
    }

    private void initializeView() {
        // Every text change, including the clear button's setText(""), discards the list and
        // restarts at page 1 with the new filter, so each keystroke sends a request.
        editTextSearchMember.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filter = editTextSearchMember.getText().toString();
                memberSimpleInfoAdapter.clear();
                isLastPage = false;
                isLoading = false;
                pageNumber = 1;
                getMembers();
                // The clear button is shown only while there is text to clear.
                if (filter.length() > 0) buttonClearEditTextSearchMember.setVisibility(View.VISIBLE);
                else buttonClearEditTextSearchMember.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        buttonClearEditTextSearchMember.setOnClickListener(v -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();
            editTextSearchMember.setText("");
            buttonClearEditTextSearchMember.setVisibility(View.GONE);
        });
        if (memberSimpleInfoAdapter == null) {
            // Tapping a member opens their profile through the main activity's navigation
            // controller, with the account id passed as Username.
            memberSimpleInfoAdapter = new MemberSimpleInfoAdapter(getContext(), false, requireActivity(), null, new MemberSimpleInfoAdapter.OnItemClickListener() {
                @Override
                public void goToProfile(MemberObj memberObj) {
                    Bundle bundle = new Bundle();
                    bundle.putString("Username", memberObj.getAccountId());
                    MainActivity.instance().mainNav.getNavController().navigate(R.id.followersAndFollowingsToProfileAction, bundle);
                }
            });
        }
        // The RecyclerView is new on each view creation, so the layout manager and scroll listener
        // are attached again while the adapter is reused.
        linearLayoutManager = new LinearLayoutManager(MyApplication.getInstance().getAppContext(), RecyclerView.VERTICAL, false);
        recyclerMembers.setLayoutManager(linearLayoutManager);
        recyclerMembers.setAdapter(memberSimpleInfoAdapter);
        recyclerMembers.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Holds the last visible position. When it equals the final index, the last row
                // (the footer, if one was added) is on screen. Example: 20 members plus a footer
                // give 21 rows, so the next page loads once position 20 shows.
                int visibleItemCount = linearLayoutManager.findLastVisibleItemPosition();
                int totalItemCount = linearLayoutManager.getItemCount() - 1;
                if (!isLastPage && !isLoading && visibleItemCount == totalItemCount) {
                    loadMoreData();
                }
            }
        });
        // Refresh reloads from page 1. The spinner stops at once because the shimmer covers the
        // page-one wait.
        swipeRefreshLayoutMembers.setOnRefreshListener(() -> {
            memberSimpleInfoAdapter.clear();
            isLastPage = false;
            isLoading = false;
            pageNumber = 1;
            getMembers();
            swipeRefreshLayoutMembers.setRefreshing(false);
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MainActivity.instance().dismissBottomNavigation();
        //prepare toolbar
        prepareToolbar();
        //prepare views
        prepareView();
        // An empty adapter means nothing is loaded yet. Otherwise the kept members are shown
        // without a new request.
        if (memberSimpleInfoAdapter.getAll().size() == 0) {
            getMembers();
        } else {
            shimmerMembers.setVisibility(View.GONE);
            swipeRefreshLayoutMembers.setVisibility(View.VISIBLE);
        }
    }

    private void loadMoreData() {
        // Advanced before the request. A failed load steps it back.
        pageNumber++;
        getMembers();
    }

    private void getMembers() {
        if (isFollowers)
            getFollowers();
        else
            getFollowings();
    }

    public void getFollowings() {
        // Only the first page swaps the list for the shimmer. Later pages append below the footer.
        if (pageNumber == 1) {
            shimmerMembers.setVisibility(View.VISIBLE);
            swipeRefreshLayoutMembers.setVisibility(View.GONE);
        }
        // Captured so the error path knows which page failed. Example: page 3 fails, pageNumber
        // drops to 2, and Try again calls loadMoreData, which asks for page 3 again. A failed page
        // 1 is retried directly.
        final int requestedPage = pageNumber;
        // Runs the request on an I/O thread and handles the result on the main thread, where the
        // views and paging fields are changed.
        APIClient.getInstance().getFollowings(collectionId, username, filter, pageNumber).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<APIGetFollowingsResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                Log.i("ServerRequest", " Get Followings subscribed");
                // APIClient keeps the disposable. isLoading is raised here, before any result can
                // arrive.
                APIClient.getInstance().setDisposable(d);
                isLoading = true;
            }

            @Override
            public void onNext(APIGetFollowingsResponse apiResponse) {
                Log.i("ServerRequest", " Get Followings responded");
                isLoading = false;
                setMembers(apiResponse.getResult().getFollowings().getItems());
            }

            @Override
            public void onError(Throwable e) {
                Log.e("ServerRequest", " Get Followings error: " + e);
                isLoading = false;
                if (requestedPage > 1) pageNumber = requestedPage - 1;
                new ErrorUtility(MainActivity.instance(), e, null, new CustomSnackBar.onClickSnackListener() {
                    @Override
                    public void onTryAgain() {
                        if (requestedPage > 1) loadMoreData();
                        else getFollowings();
                    }
                });
            }

            @Override
            public void onComplete() {
                Log.i("ServerRequest", " Get Followings completed");
            }
        });
    }

    public void getFollowers() {
        if (pageNumber == 1) {
            shimmerMembers.setVisibility(View.VISIBLE);
            swipeRefreshLayoutMembers.setVisibility(View.GONE);
        }
        final int requestedPage = pageNumber;
        // Same flow as getFollowings without a collection id. The items sit directly under the
        // result instead of under a followings object.
        APIClient.getInstance().getFollowers(username, filter, pageNumber).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<APIGetFollowersResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                Log.i("ServerRequest", " Get Followers subscribed");
                APIClient.getInstance().setDisposable(d);
                isLoading = true;
            }

            @Override
            public void onNext(APIGetFollowersResponse apiResponse) {
                Log.i("ServerRequest", " Get Followers responded");
                isLoading = false;
                setMembers(apiResponse.getResult().getItems());
            }

            @Override
            public void onError(Throwable e) {
                Log.e("ServerRequest", " Get Followers error: " + e);
                isLoading = false;
                // Step back a page so a retry through loadMoreData asks for the failed page again.
                if (requestedPage > 1) pageNumber = requestedPage - 1;
                new ErrorUtility(MainActivity.instance(), e, null, new CustomSnackBar.onClickSnackListener() {
                    @Override
                    public void onTryAgain() {
                        if (requestedPage > 1) loadMoreData();
                        else getFollowers();
                    }
                });
            }

            @Override
            public void onComplete() {
                Log.i("ServerRequest", " Get Followers completed");
            }
        });
    }

    /**
     * Deletes the collection with the current collectionId. Try again repeats the whole request.
     */
    public void deleteFollowingsCollection() {
        APIDeleteFollowingsCollectionRequest apiRequest = new APIDeleteFollowingsCollectionRequest(collectionId);
        APIClient.getInstance().deleteFollowingsCollection(apiRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<APIDeleteFollowingsCollectionResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                Log.i("ServerRequest", " Delete Followings Collection subscribed");
                APIClient.getInstance().setDisposable(d);
            }

            @Override
            public void onNext(APIDeleteFollowingsCollectionResponse apiResponse) {
                Log.i("ServerRequest", " Delete Followings Collection responded");
                // Leaves the collection screen only on success. An error offers a retry.
                MainActivity.instance().onBackPressed();
            }

            @Override
            public void onError(Throwable e) {
                Log.e("ServerRequest", " Delete Followings Collection error: " + e);
                new ErrorUtility(MainActivity.instance(), e, null, new CustomSnackBar.onClickSnackListener() {
                    @Override
                    public void onTryAgain() {
                        deleteFollowingsCollection();
                    }
                });
            }

            @Override
            public void onComplete() {
                Log.i("ServerRequest", " Post Follow Member completed");
            }
        });
    }

    /**
     * Merges one page into the adapter. The old footer is removed before appending later pages so
     * it stays last, and page 1 replaces the list. A page under 20 items ends paging, and
     * otherwise a footer is added. Example: 20 items on page 1 show the list with a footer, while
     * 0 items leave the shimmer showing and set isLastPage.
     */
    public void setMembers(List<MemberObj> members) {
        itemCount = members.size();
        if (pageNumber != 1) memberSimpleInfoAdapter.removeFooter();
        if (pageNumber == 1) memberSimpleInfoAdapter.clear();
        if (itemCount == 0 && pageNumber == 1) {
            shimmerMembers.setVisibility(View.VISIBLE);
            swipeRefreshLayoutMembers.setVisibility(View.GONE);
        }
        memberSimpleInfoAdapter.addAll(members);
        if (itemCount < 20)
            isLastPage = true;
        else {
            memberSimpleInfoAdapter.addFooter();
            isLastPage = false;
        }
        if (pageNumber == 1 && itemCount > 0) {
            shimmerMembers.setVisibility(View.GONE);
            swipeRefreshLayoutMembers.setVisibility(View.VISIBLE);
        }
    }

}

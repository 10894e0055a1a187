/*
 * Shows a paginated list of posts, fetched with the stored user name, in a RecyclerView with
 * pull-to-refresh, a loading shimmer, an empty state and buttons that open the post editor.
 * onViewCreated wires the toolbar and the list; getAdvertises requests one page through APIClient
 * on an IO thread and passes the response to setAdvertises on the main thread. The paging state is
 * pageNumber, isLoading and isLastPage. The scroll listener reads it to decide when to call
 * loadMoreData, the request callbacks update it, and refresh resets it. Post actions leave the
 * screen through MainActivity's nav controller, or through static fields on the destination
 * screens that are set just before navigating.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.balysv.materialripple.MaterialRippleLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.activity.CreateEditPostActivity;
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.adapter.PostAdapter;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIGetPostsResponse;
import ir.nortatix.ideativity.model.baseObject.PostObj;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;
import ir.nortatix.ideativity.utility.constant.ServerConstants;
import ir.nortatix.ideativity.utility.sharedPreference.GetSharedPreference;

public class AdvertisingFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    @BindView(R.id.buttonBackToolbar)
    MaterialRippleLayout buttonBackToolbar;
    @BindView(R.id.textTitleToolbar)
    TextView textTitleToolbar;
    @BindView(R.id.layoutTextTitle)
    LinearLayout layoutTextTitle;
    @BindView(R.id.layoutButtonAdd)
    LinearLayout layoutButtonAdd;
    @BindView(R.id.buttonAddToolbar)
    MaterialRippleLayout buttonAddToolbar;
    /**
     * Shared by all three click handlers, so a tap accepted on any one of them also gates the
     * other two until checkLastClickTimeStatus lets the next tap through.
     */
    long myLastClickTime = 0;
    @BindView(R.id.swipeRefreshLayoutAdvertises)
    SwipeRefreshLayout swipeRefreshLayoutAdvertises;
    @BindView(R.id.recyclerAdvertises)
    RecyclerView recyclerAdvertises;
    /**
     * Kept across view recreation: prepareView builds it only when null, so a returning view
     * reuses the posts already loaded instead of fetching them again.
     */
    PostAdapter postAdapter;
    @BindView(R.id.textButtonAddAdvertise)
    TextView textButtonAddAdvertise;
    @BindView(R.id.layoutShimmer)
    LinearLayout layoutShimmer;
    @BindView(R.id.layoutEmptyView)
    ConstraintLayout layoutEmptyView;
    /**
     * 1-based page that getAdvertises requests next; page 1 means a fresh list, so the shimmer is
     * shown and the adapter is cleared when the response arrives.
     */
    int pageNumber = 1;
    /**
     * Set when a page comes back shorter than POST_PAGE_SIZE; while it is true the scroll listener
     * loads nothing more, until refresh resets it.
     */
    boolean isLastPage = false;
    /**
     * True from subscription until onNext or onError, so further scroll events cannot start a
     * second request for the same page.
     */
    boolean isLoading = false;
    LinearLayoutManager linearLayoutManager;
    /**
     * Size of the most recent page, compared with POST_PAGE_SIZE in setAdvertises.
     */
    int itemCount;

    public AdvertisingFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment AdvertisingFragment.
     */
    public static AdvertisingFragment newInstance(String param1, String param2) {
        AdvertisingFragment fragment = new AdvertisingFragment();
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
        View view = inflater.inflate(R.layout.fragment_advertising, container, false);
        // Fills the @BindView fields, which stay null until this runs; prepareToolbar and
        // prepareView rely on them, and onViewCreated runs only after this view is returned.
        ButterKnife.bind(this, view);
        return view;
    }

    private void prepareToolbar() {
        initializeToolbar();
        buttonBackToolbar.setVisibility(View.VISIBLE);
        layoutTextTitle.setVisibility(View.VISIBLE);
        textTitleToolbar.setText(R.string.advertise_toolbar);
        layoutButtonAdd.setVisibility(View.VISIBLE);
    }

    private void prepareView() {
        initializeView();
        // A new layout manager is made for each new view, and the scroll listener reads it through
        // this field, so it must be assigned before the listener is added.
        linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerAdvertises.setLayoutManager(linearLayoutManager);
        if (postAdapter == null) {
            // Built once per fragment instance; the listener sends each post action either to a
            // nav action with a Bundle argument or to static fields on the destination screen.
            postAdapter = new PostAdapter(getContext(), MainActivity.instance(), null, true,
                    this, new PostAdapter.OnItemClickListener() {
                @Override
                public void onPostDetail(PostObj item, int position) {
                    Bundle bundle = new Bundle();
                    // The destination reads the id under the key "PostID";
                    // onPostDapitGiversClicked uses the same key.
                    bundle.putString("PostID", item.getPostId());
                    MainActivity.instance().mainNav.getNavController().
                            navigate(R.id.advertisingToPostDetailAction, bundle);
                }

                @Override
                public void onProfileClicked(String userName, int position) {

                }

                @Override
                public void onPostDapitGiversClicked(String postID) {
                    Bundle bundle = new Bundle();
                    bundle.putString("PostID", postID);
                    MainActivity.instance().mainNav.getNavController().
                            navigate(R.id.advertisingToPostDapitsAction, bundle);
                }

                @Override
                public void onReportPost(PostObj item, int position) {
                    // The post goes through a static field rather than nav arguments, so it must
                    // be set before navigate is called.
                    ReportPostFragment.item = item;
                    MainActivity.instance().mainNav.getNavController().
                            navigate(R.id.advertisingToReportPostAction);
                }

                @Override
                public void goToHashtags(String name, int position) {
                    Bundle bundle = new Bundle();
                    bundle.putString("HashtagName", name);
                    MainActivity.instance().mainNav.getNavController().
                            navigate(R.id.advertisingToHashtagPostsAction, bundle);
                }

                @Override
                public void onPostDisabled(long newDapitCount) {

                }

                @Override
                public void onEditPost(PostObj item, int position) {
                    // The editor reads these statics, so they are set before the activity starts;
                    // here they carry the existing post's id and type, whereas the add buttons put
                    // null and ADVERTISEMENT.
                    CreateEditPostStepOneFragment.postID = item.getPostId();
                    CreateEditPostStepOneFragment.postType = item.getPostTypeId();
                    Intent intent = new Intent(MainActivity.instance(), CreateEditPostActivity.class);
                    startActivity(intent);
                }
            });
        }
        recyclerAdvertises.setAdapter(postAdapter);
        recyclerAdvertises.setHasFixedSize(true);
        recyclerAdvertises.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Despite its name, this holds the last visible position. Example: with 11 items
                // in the adapter, seeing position 10 equals --totalItemCount (10) and triggers the
                // next page.
                int firstItem = linearLayoutManager.findLastVisibleItemPosition();
                int totalItemCount = linearLayoutManager.getItemCount();
                // Load the next page once the last item becomes visible
                if (!isLastPage) {
                    if (!isLoading) {
                        // The pre-decrement turns the count into the last index; only an exact
                        // match fires, and isLoading then blocks repeats while more scroll events
                        // arrive.
                        if ((firstItem) == (--totalItemCount)) {
                            loadMoreData();
                        }
                    }
                }
            }
        });
        // Resets paging to its starting state before requesting page 1; the spinner is hidden at
        // once because getAdvertises shows the shimmer for page 1.
        swipeRefreshLayoutAdvertises.setOnRefreshListener(() -> {
            postAdapter.clear();
            isLastPage = false;
            isLoading = false;
            pageNumber = 1;
            getAdvertises();
            swipeRefreshLayoutAdvertises.setRefreshing(false);
        });
        // An empty adapter means nothing is shown yet, so page 1 is fetched; otherwise the list
        // kept from earlier is revealed directly, with no request.
        if (postAdapter.getAll().size() == 0)
            getAdvertises();
        else {
            swipeRefreshLayoutAdvertises.setVisibility(View.VISIBLE);
            layoutShimmer.setVisibility(View.GONE);
        }
    }

    private void initializeToolbar() {
        // Returns early when checkLastClickTimeStatus reports the last accepted tap as too recent;
        // otherwise it records this tap's time before acting.
        buttonBackToolbar.setOnClickListener(v -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();

            MainActivity.instance().onBackPressed();
        });
        buttonAddToolbar.setOnClickListener(v -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();
            // Null postID together with the ADVERTISEMENT type is the state the editor reads for a
            // new post; both are set before startActivity.
            CreateEditPostStepOneFragment.postID = null;
            CreateEditPostStepOneFragment.postType = ServerConstants.PostType.ADVERTISEMENT;
            startActivity(new Intent(MainActivity.instance(), CreateEditPostActivity.class));
        });
    }

    private void initializeView() {
        // Same debounce and editor setup as the toolbar add button, so both entry points open the
        // editor in the same state.
        textButtonAddAdvertise.setOnClickListener(v -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();
            CreateEditPostStepOneFragment.postID = null;
            CreateEditPostStepOneFragment.postType = ServerConstants.PostType.ADVERTISEMENT;
            startActivity(new Intent(MainActivity.instance(), CreateEditPostActivity.class));
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hides the activity's bottom navigation for this screen, then wires the toolbar before
        // the list; both steps use views bound in onCreateView.
        MainActivity.instance().dismissBottomNavigation();
        prepareToolbar();
        prepareView();
    }

    private void loadMoreData() {
        // The page number is advanced before the request; a failed request gives it back, so a
        // retry or a later scroll asks for the same page again.
        pageNumber++;
        getAdvertises();
    }

    private void getAdvertises() {
        // Only the first page swaps the list for the shimmer; later pages load below the existing
        // items, where setAdvertises manages a footer.
        if (pageNumber == 1) {
            layoutShimmer.setVisibility(View.VISIBLE);
            swipeRefreshLayoutAdvertises.setVisibility(View.GONE);
        }
        // The request runs on the IO scheduler and its callbacks on the main thread, so the view
        // and adapter changes in them happen on the UI thread; pageNumber is read when the call is
        // built.
        APIClient.getInstance().getPosts(false, 5, 0, 0, GetSharedPreference.getInstance().getUserName(MyApplication.getInstance().getApplicationContext()), null,
                pageNumber).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<APIGetPostsResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                Log.i("ServerRequest", " Get Advertises subscribed");
                // The subscription is handed to APIClient, and isLoading is raised as soon as the
                // request is subscribed.
                APIClient.getInstance().setDisposable(d);
                isLoading = true;
            }

            @Override
            public void onNext(APIGetPostsResponse apiGetPostsResponse) {
                Log.i("ServerRequest", " Get Advertises responded");
                // Cleared before setAdvertises, so the scroll listener may ask for the next page
                // once the new items are laid out.
                isLoading = false;
                setAdvertises(apiGetPostsResponse);
            }

            @Override
            public void onError(Throwable e) {
                Log.e("ServerRequest", " Get Advertises error: " + e);
                isLoading = false;
                // Captured before the decrement so the retry knows which path to take. Example:
                // page 3 fails, pageNumber drops to 2, and onTryAgain calls loadMoreData, which
                // brings it back to 3; a failed page 1 stays at 1 and getAdvertises is retried
                // directly.
                final boolean nextPage = pageNumber > 1;
                if (nextPage)
                    pageNumber--;
                // ErrorUtility receives the error together with a snackbar listener whose
                // onTryAgain repeats the request.
                new ErrorUtility(MainActivity.instance(), e, null, new CustomSnackBar.onClickSnackListener() {
                    @Override
                    public void onTryAgain() {
                        if (nextPage)
                            loadMoreData();
                        else
                            getAdvertises();
                    }
                });
            }

            @Override
            public void onComplete() {
                // Only logs; isLoading is cleared in onNext and onError instead.
                Log.i("ServerRequest", " Get Advertises completed");
            }
        });
    }

    private void setAdvertises(APIGetPostsResponse apiGetPostsResponse) {
        // Counted before any adapter change, then used both for the empty check and for the
        // last-page decision.
        itemCount = apiGetPostsResponse.getResult().getPosts().size();
        // A later page first removes the footer that the previous full page appended; page 1
        // instead clears the adapter and replaces whatever was shown.
        if (pageNumber != 1)
            postAdapter.removeFooter();
        if (pageNumber == 1)
            postAdapter.clear();
        // The empty view appears only when page 1 is empty; an empty later page keeps the list
        // visible and just marks the last page.
        if (itemCount == 0 && pageNumber == 1) {
            layoutEmptyView.setVisibility(View.VISIBLE);
            swipeRefreshLayoutAdvertises.setVisibility(View.GONE);
            layoutShimmer.setVisibility(View.GONE);
        } else {
            swipeRefreshLayoutAdvertises.setVisibility(View.VISIBLE);
            layoutEmptyView.setVisibility(View.GONE);
            layoutShimmer.setVisibility(View.GONE);
        }
        postAdapter.addAll(apiGetPostsResponse.getResult().getPosts());
        // A page with fewer than 10 posts is the last one
        if (itemCount < ServerConstants.POST_PAGE_SIZE)
            isLastPage = true;
        else {
            // A full page appends a footer, which the next response removes first, so the list
            // ends with a single footer while more pages may follow.
            postAdapter.addFooter();
            isLastPage = false;
        }
    }
}

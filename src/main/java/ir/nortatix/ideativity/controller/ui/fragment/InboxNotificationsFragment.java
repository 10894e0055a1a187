package ir.nortatix.ideativity.controller.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import ir.nortatix.ideativity.controller.ui.adapter.NotificationsListAdapter;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIGetNotificationsListResponse;
import ir.nortatix.ideativity.model.apiObject.APIGetUnreadNotificationsCountResponse;
import ir.nortatix.ideativity.model.baseObject.NotificationObj;
import ir.nortatix.ideativity.utility.ErrorUtility;
import ir.nortatix.ideativity.utility.constant.ServerConstants;

/**
 * Shows the user's notifications as a paged list with pull-to-refresh and loading on scroll. While
 * page 1 loads, a shimmer placeholder takes the list's place.
 */
public class InboxNotificationsFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG_REQUEST = "ServerRequest";

    @BindView(R.id.swipeRefreshLayoutNotifications)
    SwipeRefreshLayout swipeRefreshLayoutNotifications;
    @BindView(R.id.recyclerNotifications)
    RecyclerView recyclerNotifications;
    @BindView(R.id.layoutShimmerNotifications)
    ShimmerFrameLayout layoutShimmerNotifications;

    NotificationsListAdapter notificationsListAdapter;

    /**
     * One-based page sent to the server. It is reset to 1 on refresh and only loadMoreData
     * increments it.
     */
    int pageNumber = 1;
    LinearLayoutManager linearLayoutManager;
    int itemCount;
    /**
     * isLastPage stops paging once a short page arrives. isLoading blocks a second request while
     * one is in flight. The scroll listener checks both.
     */
    boolean isLastPage = false;
    boolean isLoading = false;
    Disposable notificationsDisposable;

    private String mParam1;
    private String mParam2;
    InboxNotificationChangerListener inboxNotificationChangerListener;

    public InboxNotificationsFragment() {
        // Required empty public constructor
    }

    public static InboxNotificationsFragment newInstance(String param1, String param2) {
        InboxNotificationsFragment fragment = new InboxNotificationsFragment();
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
        View view = inflater.inflate(R.layout.fragment_inbox_notifications, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    private void prepareView() {

        // The adapter outlives the fragment's view. Its items are reused when the view is created
        // again, and the item-count check below decides whether to fetch.
        if (notificationsListAdapter == null) {
            notificationsListAdapter = new NotificationsListAdapter(getContext(), InboxNotificationsFragment.this, MainActivity.instance(), MainActivity.instance().layoutBottomNavigation, new NotificationsListAdapter.OnItemClickListener() {
                @Override
                public void onItemClicked(NotificationObj item) {
                    // Types 0 and 5 open a profile, using the title as the username. The listed
                    // post types open post detail, and 12, 14 and 15 open a fixed destination. Any
                    // other type does nothing, and a missing member or post id makes the click a
                    // no-op.
                    switch (item.getNotificationTypeId()) {
                        case ServerConstants.NotificationTypeId.ADMIN_NOTIFICATION:
                        case ServerConstants.NotificationTypeId.NEW_FOLLOWER:
                            if (item.getMemberId() != null) {
                                Bundle args = new Bundle();
                                args.putString("Username", item.getNotifMainTitle());
                                MainActivity.instance().mainNav.getNavController().navigate(R.id.inboxToProfileAction, args);
                            }
                            break;
                        case ServerConstants.NotificationTypeId.NEW_POST_FROM_FAVORITE_MEMBER:
                        case ServerConstants.NotificationTypeId.NEW_COMMENT_TO_FAVORITE_POST:
                        case ServerConstants.NotificationTypeId.NEW_REPLY_TO_FAVORITE_COMMENT:
                        case ServerConstants.NotificationTypeId.SEND_DAPIT_TO_MY_POST:
                        case ServerConstants.NotificationTypeId.NEW_COMMENT_TO_MY_POST:
                        case ServerConstants.NotificationTypeId.NEW_REPLY_TO_MY_COMMENT:
                        case ServerConstants.NotificationTypeId.NEW_LIKED_TO_MY_COMMENT:
                        case ServerConstants.NotificationTypeId.NEW_PARTICIPATE_TO_MY_POLL:
                        case ServerConstants.NotificationTypeId.MENTION_ME_IN_POST:
                        case ServerConstants.NotificationTypeId.MENTION_ME_IN_COMMENT:
                            if (item.getPostId() != null) {
                                Bundle args = new Bundle();
                                args.putString("PostID", item.getPostId());
                                MainActivity.instance().mainNav.getNavController().navigate(R.id.inboxToPostDetailAction, args);
                            }
                            break;
                        case ServerConstants.NotificationTypeId.NEW_GIFT_DAPIT_FROM_MEMBER:
                        case ServerConstants.NotificationTypeId.RECEIVE_DAPIT_FOR_FEEDBACK:
                        case ServerConstants.NotificationTypeId.RECEIVE_DAPIT_FOR_REPORT:
                            MainActivity.instance().mainNav.getNavController().navigate(R.id.dapitFragment);
                            break;
                    }
                }
            });
        }

        // A new layout manager is needed each time because the RecyclerView is new whenever the
        // view is created again.
        linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerNotifications.setLayoutManager(linearLayoutManager);
        recyclerNotifications.setAdapter(notificationsListAdapter);

        recyclerNotifications.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Keeps the parent from taking over the gesture while the list scrolls.
                recyclerNotifications.getParent().requestDisallowInterceptTouchEvent(true);

                // Despite the name, this is the last visible position. Loading starts when it
                // reaches the final row: with 20 rows, that is position 19. The final row may be
                // the footer added by setData.
                int visibleItemCount = linearLayoutManager.findLastVisibleItemPosition();
                int totalItemCount = linearLayoutManager.getItemCount();

                if (!isLastPage && !isLoading && visibleItemCount == totalItemCount - 1) {
                    loadMoreData();
                }
            }
        });
//        when we touch the rv the parants doesnt get the event
        recyclerNotifications.setOnTouchListener((v, event) -> {
            recyclerNotifications.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        });

        // An empty adapter means nothing is loaded yet, so page 1 is fetched. Otherwise the
        // retained list is shown at once without the shimmer.
        if (notificationsListAdapter.getItemCount() == 0) {
            getNotifications();
        } else {
            layoutShimmerNotifications.setVisibility(View.GONE);
            swipeRefreshLayoutNotifications.setVisibility(View.VISIBLE);
        }

        // Paging state is reset before fetching, so the request goes out as page 1 and setData
        // clears the list.
        swipeRefreshLayoutNotifications.setOnRefreshListener(() -> {
            if (notificationsDisposable != null)
                notificationsDisposable.dispose();
            notificationsListAdapter.clear();
            isLastPage = false;
            isLoading = false;
            pageNumber = 1;
            getNotifications();
            swipeRefreshLayoutNotifications.setRefreshing(false);
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prepareView();
    }

    /**
     * The page is advanced before fetching. A failed request steps it back, so the failed page is
     * requested again.
     */
    private void loadMoreData() {
        pageNumber++;
        getNotifications();
    }

    private void getNotifications() {
        // Only the first page swaps the list for the shimmer. Later pages show the footer row
        // instead.
        if (pageNumber == 1) {
            layoutShimmerNotifications.setVisibility(View.VISIBLE);
            swipeRefreshLayoutNotifications.setVisibility(View.GONE);
        }
        final boolean laterPage = pageNumber > 1;
        APIClient.getInstance().getNotificationsList(pageNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIGetNotificationsListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i(TAG_REQUEST, " Get Notifications List subscribed");
                        APIClient.getInstance().setDisposable(d);
                        notificationsDisposable = d;
                        // Set when the request subscribes. It is cleared on both success and error
                        // so paging can continue.
                        isLoading = true;
                    }

                    @Override
                    public void onNext(APIGetNotificationsListResponse response) {
                        Log.i(TAG_REQUEST, " Get Notifications List responded");
                        isLoading = false;
                        setData(response);
                        // The unread count is requested after every successful page, not only the
                        // first.
                        getUnreadNotificationsCount();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG_REQUEST, " Get Notifications List error: " + e);
                        isLoading = false;
                        if (laterPage)
                            pageNumber--;
                        // The retry requests the failed page again.
                        new ErrorUtility(MainActivity.instance(), e, MainActivity.instance().layoutBottomNavigation, () -> {
                            if (laterPage)
                                loadMoreData();
                            else
                                getNotifications();
                        });
                    }

                    @Override
                    public void onComplete() {
                        Log.i(TAG_REQUEST, " Get Notifications List completed");
                    }
                });
    }

    /**
     * Applies one page. It removes the previous footer on later pages or clears the list on page
     * 1, appends the items, and decides whether more pages exist.
     */
    private void setData(APIGetNotificationsListResponse response) {

        itemCount = response.getResult().getItems().size();

        if (pageNumber != 1)
            notificationsListAdapter.removeFooter();
        if (pageNumber == 1)
            notificationsListAdapter.clear();

        // An empty first page hides the list entirely. An empty later page leaves it visible.
        if (itemCount == 0 && pageNumber == 1) {
            recyclerNotifications.setVisibility(View.GONE);
        } else {
            recyclerNotifications.setVisibility(View.VISIBLE);
        }

        notificationsListAdapter.addAll(response.getResult().getItems());

        // A page with fewer than 10 items counts as the last, so no footer is added. A full page
        // of exactly 10 adds a footer and allows one more request, even if that next page comes
        // back empty.
        if (itemCount < 10) {
            isLastPage = true;
        } else {
            notificationsListAdapter.addFooter();
            isLastPage = false;
        }

        layoutShimmerNotifications.setVisibility(View.GONE);
        swipeRefreshLayoutNotifications.setVisibility(View.VISIBLE);
    }

    private void getUnreadNotificationsCount() {
        APIClient.getInstance().getUnreadNotificationsCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIGetUnreadNotificationsCountResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i(TAG_REQUEST, " Get Notifications List subscribed");
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(APIGetUnreadNotificationsCountResponse response) {
                        Log.i(TAG_REQUEST, " Get Notifications List responded");
                        if (response.getResult() != null) {
                            // A null result leaves the stored count and the badges unchanged.
                            ServerConstants.NOTIFICATION_COUNT = response.getResult();
                            // Only the first child fragment of the main nav host is checked. The
                            // listener is notified only when that fragment is an InBoxFragment.
                            Fragment fragment = MainActivity.instance().mainNav.getChildFragmentManager().getFragments().get(0);
                            MainActivity.instance().setNotificationCount();
                            if (fragment instanceof InBoxFragment) {
                                inboxNotificationChangerListener = (InboxNotificationChangerListener) fragment;
                                inboxNotificationChangerListener.onNotificationChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed count request is only logged. The list is not affected.
                        Log.e(TAG_REQUEST, " Get Notifications List error: " + e);
                    }

                    @Override
                    public void onComplete() {
                        Log.i(TAG_REQUEST, " Get Notifications List completed");
                    }
                });
    }
}

/*
 * Shows a paged, searchable list of the user's group and private chats and keeps it current from
 * live hub messages. Each page is fetched through APIClient on an IO thread and delivered on the
 * main thread to setData, which fills GroupOrPrivateListAdapter. A search edit, a pull to refresh
 * or the retry action restarts or repeats that fetch, and scrolling to the end asks for the next
 * page. The fields pageNumber, isLoading, isLastPage, data and lastPosition are shared by all
 * these paths and are reset together before a fresh first-page fetch. Item clicks open the chat,
 * report or edit screens, and onMessageReceived moves or drops rows as messages arrive.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.app.Activity;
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

import androidx.constraintlayout.widget.ConstraintLayout;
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

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.activity.CreateEditGroupOrPrivateChatActivity;
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.adapter.GroupOrPrivateListAdapter;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIGetGroupOrPrivateListResponse;
import ir.nortatix.ideativity.model.apiObject.HubLastReadMessageObj;
import ir.nortatix.ideativity.model.apiObject.HubNewMessageObj;
import ir.nortatix.ideativity.model.apiObject.HubUserTypingObj;
import ir.nortatix.ideativity.model.baseObject.GroupOrPrivateObj;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;
import ir.nortatix.ideativity.utility.constant.AppConstants;
import ir.nortatix.ideativity.utility.constant.ServerConstants;
import ir.nortatix.ideativity.utility.sharedPreference.GetSharedPreference;

public class InboxMessagesFragment extends Fragment implements HubConnectionListener {

    /**
     * Set in onViewCreated, so it stays null until the first view of this fragment has been
     * created.
     */
    public static InboxMessagesFragment inboxMessagesFragment;

    @BindView(R.id.swipeRefreshLayoutMessages)
    SwipeRefreshLayout swipeRefreshLayoutMessages;
    @BindView(R.id.recyclerMessages)
    RecyclerView recyclerMessages;
    @BindView(R.id.layoutShimmerMessages)
    ShimmerFrameLayout layoutShimmerMessages;
    @BindView(R.id.layoutSearch)
    ConstraintLayout layoutSearch;
    @BindView(R.id.editTextSearchMember)
    EditText editTextSearchMember;
    @BindView(R.id.buttonClearEditTextSearchMember)
    ImageView buttonClearEditTextSearchMember;
    /**
     * Last response received; null means no page has been loaded yet, which makes prepareView
     * fetch instead of reusing the adapter's rows.
     */
    APIGetGroupOrPrivateListResponse data;
    GroupOrPrivateListAdapter groupOrPrivateListAdapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * Number of items in the last received page, compared against the page size to decide whether
     * more pages exist.
     */
    int itemCount;
    /**
     * Adapter position of the last opened chat, restored after a first-page load so the list
     * reopens where the user left it.
     */
    int lastPosition;
    /**
     * Page requested next; it starts at 1 and each reset path puts it back to 1.
     */
    int pageNumber = 1;
    /**
     * isLastPage stops further scroll-triggered loads; isLoading blocks a second request while one
     * is in flight.
     */
    boolean isLastPage = false;
    boolean isLoading = false;
    /**
     * Search text sent with every page request; empty asks for the unfiltered list.
     */
    String filter = "";
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final int EDIT_GROUP_REQUEST_CODE = 166;
    /**
     * Elapsed-realtime stamp of the last accepted clear click, used to ignore rapid repeat taps.
     */
    long myLastClickTime = 0;
    private String mParam1;
    private String mParam2;
    /**
     * Reused by each incoming message to hold where that message's group sits in the list, or null
     * if it is not shown.
     */
    Integer positionOfThisGroup = null;


    public InboxMessagesFragment() {
        // Required empty public constructor
    }


    /**
     * Returns the instance whose view was created most recently, or null if none has been.
     */
    public static InboxMessagesFragment getInstance() {
        return inboxMessagesFragment;
    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment InboxMessagesFragment.
     */
    public static InboxMessagesFragment newInstance(String param1, String param2) {
        InboxMessagesFragment fragment = new InboxMessagesFragment();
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
        View view = inflater.inflate(R.layout.fragment_inbox_messages, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    /**
     * Wires search, clear, scrolling, paging and refresh to the views bound in onCreateView, so it
     * must run after binding, which onViewCreated ensures.
     */
    private void prepareView() {

        editTextSearchMember.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit discards the loaded pages and restarts from page 1 with the new
                // filter, so the list never mixes results from two filters.
                filter = editTextSearchMember.getText().toString();
                groupOrPrivateListAdapter.clear();

                isLastPage = false;
                isLoading = false;
                data = null;
                lastPosition = 0;

                pageNumber = 1;
                getGroupOrPrivateList();
                if (filter.length() > 0) {
                    buttonClearEditTextSearchMember.setVisibility(View.VISIBLE);
                } else {
                    buttonClearEditTextSearchMember.setVisibility(View.GONE);
                }
            }
        });

        // Clearing the text fires afterTextChanged, which reloads the unfiltered first page.
        buttonClearEditTextSearchMember.setOnClickListener(v -> {

            // A click arriving too soon after the previous accepted one is dropped.
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;

            myLastClickTime = SystemClock.elapsedRealtime();

            editTextSearchMember.setText("");
            buttonClearEditTextSearchMember.setVisibility(View.GONE);
        });


        // The adapter is created only once and kept across view recreation, so returning from a
        // chat shows the rows already loaded.
        if (groupOrPrivateListAdapter == null) {
            groupOrPrivateListAdapter = new GroupOrPrivateListAdapter(getContext(), this, MainActivity.instance(), new GroupOrPrivateListAdapter.OnItemClickListener() {
                @Override
                public void onReportGroup(GroupOrPrivateObj item) {
                    ReportGroupFragment.item = item;
                    MainActivity.instance().mainNav.getNavController().navigate(R.id.inBoxToReportGroupAction);
                }

                @Override
                public void onItemClick(GroupOrPrivateObj item) {
                    // Remembers the clicked row so the next first-page load can scroll back to it.
                    lastPosition = groupOrPrivateListAdapter.getItemObject(item);
                    Bundle args = new Bundle();
                    args.putLong("GroupId", item.getGroupId());
                    args.putString("AvatarImageUrl", item.getAvatarImageThumbUrl());
                    args.putString("GroupTitle", item.getGroupTitle());
                    args.putBoolean("IsPrivateChat", item.isPrivacteChat());
                    MainActivity.instance().mainNav.getNavController().navigate(R.id.inBoxToChatAction, args);
                }

                @Override
                public void onEditGroup(GroupOrPrivateObj item) {
                    // The edit activity reads the group from these static fields, so they must be
                    // set before it starts; its result returns through onActivityResult.
                    CreateEditGroupOrPrivateChatStepOneFragment.groupId = item.getGroupId();
                    CreateEditGroupOrPrivateChatStepOneFragment.isAddMember = false;
                    Intent intent = new Intent(MainActivity.instance(), CreateEditGroupOrPrivateChatActivity.class);
                    startActivityForResult(intent, EDIT_GROUP_REQUEST_CODE);
                }

                @Override
                public void onBlockUser(GroupOrPrivateObj item) {

                }

                @Override
                public void onDeleteGroup(GroupOrPrivateObj item) {

                }

                @Override
                public void onExitGroup(GroupOrPrivateObj item) {

                }
            });
        }
        // A new layout manager is built on every view creation because the RecyclerView itself is
        // new each time.
        linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerMessages.setLayoutManager(linearLayoutManager);
        recyclerMessages.setAdapter(groupOrPrivateListAdapter);
        recyclerMessages.setHasFixedSize(true);
        recyclerMessages.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Stops the parent layout from taking over the gesture while the list scrolls.
                recyclerMessages.getParent().requestDisallowInterceptTouchEvent(true);
                int visibleItemCount = linearLayoutManager.findLastVisibleItemPosition();
                int totalItemCount = linearLayoutManager.getItemCount();
                if (!isLastPage && !isLoading) {
                    // Loads the next page once the last row is visible; with 26 rows, reaching
                    // index 25 triggers it.
                    if (visibleItemCount == totalItemCount - 1) {
                        loadMoreData();
                    }
                }
            }
        });
        recyclerMessages.setOnTouchListener((v, event) -> {
            recyclerMessages.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        });
        // With a response already held, the kept rows are shown at once and no request is sent.
        if (data == null) {
            getGroupOrPrivateList();
        } else {
            layoutShimmerMessages.setVisibility(View.GONE);
            swipeRefreshLayoutMessages.setVisibility(View.VISIBLE);
        }
        // Refresh resets the paging state exactly as a new search does and reloads page 1.
        swipeRefreshLayoutMessages.setOnRefreshListener(() -> {
            groupOrPrivateListAdapter.clear();
            data = null;
            isLastPage = false;
            isLoading = false;
            pageNumber = 1;
            lastPosition = 0;
            getGroupOrPrivateList();
            // The spinner is stopped at once because the shimmer layout shows progress for page 1
            // instead.
            swipeRefreshLayoutMessages.setRefreshing(false);
        });

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        inboxMessagesFragment = this;
        // Publishes this instance before prepareView so callers of getInstance see the fragment
        // that owns the current views.
        prepareView();
    }

    /**
     * The page number is advanced before the request so getGroupOrPrivateList asks for the
     * following page.
     */
    private void loadMoreData() {
        pageNumber++;
        getGroupOrPrivateList();
    }

    /**
     * Requests page pageNumber with the current filter; the response goes to setData and a failure
     * shows a retry snackbar.
     */
    private void getGroupOrPrivateList() {
        // Only a first-page load swaps the list for the shimmer; later pages keep the list
        // visible.
        if (pageNumber == 1) {
            layoutShimmerMessages.setVisibility(View.VISIBLE);
            swipeRefreshLayoutMessages.setVisibility(View.GONE);
        }
        APIClient.getInstance().getGroupOrPrivateList(filter, pageNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIGetGroupOrPrivateListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Get Group And Private Chats List subscribed");
                        // The subscription is handed to APIClient so the request can be disposed
                        // there.
                        APIClient.getInstance().setDisposable(d);
                        // Set here rather than before subscribing, so it covers exactly the time
                        // the request is running.
                        isLoading = true;
                    }

                    @Override
                    public void onNext(APIGetGroupOrPrivateListResponse response) {
                        Log.i("ServerRequest", " Get Group And Private Chats List responded");
                        isLoading = false;
                        setData(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Get Group And Private Chats List error: " + e);
                        isLoading = false;
                        // Kept so the retry can tell whether the page was stepped back: if page 3
                        // fails, pageNumber drops to 2 and the retry's loadMoreData raises it to 3
                        // again.
                        final int failedPage = pageNumber;
                        // A failed later page is stepped back so the next load asks for it again.
                        if (failedPage > 1)
                            pageNumber--;
                        // The retry action rebuilds the request from the current paging fields
                        // rather than repeating the old call.
                        new ErrorUtility(MainActivity.instance(), e, MainActivity.instance().layoutBottomNavigation, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                // Repeats the failed request with the current filter.
                                if (failedPage > 1 && pageNumber == failedPage - 1)
                                    loadMoreData();
                                else
                                    getGroupOrPrivateList();
                            }
                        });

                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Get Group And Private Chats List completed");
                    }
                });
    }

    /**
     * Stores the response, replaces or extends the adapter's rows for the current page, and
     * updates the footer and isLastPage.
     */
    private void setData(APIGetGroupOrPrivateListResponse response) {
        data = response;
        itemCount = data.getResult().getItems().size();
        // The footer added after the previous page is removed before appending, so it always stays
        // after the newest rows.
        if (pageNumber != 1) {
            groupOrPrivateListAdapter.removeFooter();
        }
        // A first page replaces whatever the adapter holds, including rows kept from before a
        // refresh.
        if (pageNumber == 1) {
            groupOrPrivateListAdapter.clear();
        }
        // An empty first page hides the list entirely; an empty later page leaves the earlier rows
        // visible.
        if (itemCount == 0 && pageNumber == 1)
            recyclerMessages.setVisibility(View.GONE);
        else
            recyclerMessages.setVisibility(View.VISIBLE);

        groupOrPrivateListAdapter.addAll(data.getResult().getItems());

        // a page with fewer than 25 items is the last one
        if (itemCount < ServerConstants.GROUP_OR_PRIVATE_LIST_SIZE) {
            // No footer is added here, so the list ends without a loading row and scrolling stops
            // requesting pages.
            isLastPage = true;
        } else {
            // A full page may have more after it, so a loading footer is shown and paging stays
            // open.
            groupOrPrivateListAdapter.addFooter();
            isLastPage = false;
        }
        // Scrolling back is done only for a first page, where the list has just been rebuilt.
        if (pageNumber == 1) {
            recyclerMessages.scrollToPosition(lastPosition);
        }
        layoutShimmerMessages.setVisibility(View.GONE);
        swipeRefreshLayoutMessages.setVisibility(View.VISIBLE);
    }

    /**
     * Applies the edit activity's result to the matching row without reloading the list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case EDIT_GROUP_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    String newGroupTitle = data.getStringExtra("GroupTitle");
                    // A missing id reads as 0, which then matches only a row whose group id is 0.
                    long groupId = data.getLongExtra("GroupId", 0);
                    String newAvatarImageUrl = data.getStringExtra("AvatarImageUrl");
                    // Stops at the first row with the same group id, updating its title and both
                    // avatar URLs to the new image and refreshing just that row.
                    for (int i = 0; i < groupOrPrivateListAdapter.getItemCount(); i++) {
                        if (groupId == groupOrPrivateListAdapter.getAll().get(i).getGroupId()) {
                            groupOrPrivateListAdapter.getAll().get(i).setGroupTitle(newGroupTitle);
                            groupOrPrivateListAdapter.getAll().get(i).setAvatarImageThumbUrl(newAvatarImageUrl);
                            groupOrPrivateListAdapter.getAll().get(i).setAvatarImageUrl(newAvatarImageUrl);
                            groupOrPrivateListAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onMessageReceived(HubNewMessageObj newMessageObj) {
        // Adapter changes are posted to MainActivity's UI thread before the list is touched.
        MainActivity.instance().runOnUiThread(() -> {
            positionOfThisGroup = null;
            // The loop does not break, so with duplicate ids the last matching position is taken.
            for (int i = 0; i < groupOrPrivateListAdapter.getItemCount(); i++) {
                if (groupOrPrivateListAdapter.getItem(i).getGroupId() == newMessageObj.getGroup().getGroupId()) {
                    positionOfThisGroup = i;
                }
            }
            // The group's old row is removed first, so a surviving group reappears only once, at
            // the top.
            if (positionOfThisGroup != null) {
                groupOrPrivateListAdapter.remove(groupOrPrivateListAdapter.getItem(positionOfThisGroup));
            }
            // message types: 6 = member kicked out, 7 = group deleted, 5 = member left the group
            if (newMessageObj.getMessage().getMessageType() == ServerConstants.ChatMessageType.MEMBER_KICKED && newMessageObj.getMessage().getReceiverMemberId().equals(GetSharedPreference.getInstance().getMemberId(MyApplication.getInstance().getApplicationContext()))) {
                // Being kicked out removes the row and reports it instead of re-adding the group.
                new CustomSnackBar().showSnack(MainActivity.instance(), AppConstants.SnackBarTypes.ERROR_TYPE, false, false, MainActivity.instance().layoutBottomNavigation, getResources().getString(R.string.you_kicked_out), null, null);
            } else if (newMessageObj.getMessage().getMessageType() == ServerConstants.ChatMessageType.GROUP_DELETED) {
                new CustomSnackBar().showSnack(MainActivity.instance(), AppConstants.SnackBarTypes.ERROR_TYPE, false, false, MainActivity.instance().layoutBottomNavigation, getResources().getString(R.string.group_deleted), null, null);
            } else if (newMessageObj.getMessage().getMessageType() != ServerConstants.ChatMessageType.MEMBER_LEFT || !newMessageObj.getMessage().getSenderMemberId().equals(GetSharedPreference.getInstance().getMemberId(MyApplication.getInstance().getApplicationContext()))) {
                // Any other message moves the group to the top, except a leave message sent by
                // this member, whose row stays removed.
                groupOrPrivateListAdapter.addTo(newMessageObj.getGroup(), 0);
            }
        });
    }

    @Override
    public void onMessageEdited(HubNewMessageObj newMessageObj) {

    }

    @Override
    public void onMessageRead(HubLastReadMessageObj lastReadMessageObj) {

    }

    @Override
    public void onUserTyping(HubUserTypingObj userTypingObj) {

    }
}

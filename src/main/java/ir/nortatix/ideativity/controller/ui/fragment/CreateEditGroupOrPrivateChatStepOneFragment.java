/*
 * Lets the user pick members, and the picks lead to one of three outcomes: a private chat with one
 * person, a second step for a new or existing group, or a direct edit of an existing group's
 * members. Candidates load in pages from a search call that takes the current search text and the
 * current selection lists. Scrolling to the end asks for the next page, and editing the search
 * text or pulling to refresh starts again at page 1. The selection lives in public static fields,
 * so other code can read it and it outlives this fragment's instance. onViewCreated must run
 * prepareView before getMembers, because prepareView creates the adapter that the load results
 * fill.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import androidx.constraintlayout.widget.ConstraintLayout;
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
import ir.nortatix.ideativity.controller.ui.activity.CreateEditGroupOrPrivateChatActivity;
import ir.nortatix.ideativity.controller.ui.adapter.SelectMemberAdapter;
import ir.nortatix.ideativity.controller.ui.component.dialog.LoadingDialog;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIGetSearchMembersForCreateEditGroupResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostEditGroupMembersRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostEditGroupMembersResponse;
import ir.nortatix.ideativity.model.baseObject.MemberObj;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;
import ir.nortatix.ideativity.utility.constant.AppConstants;
import ir.nortatix.ideativity.utility.constant.ServerConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreateEditGroupOrPrivateChatStepOneFragment extends Fragment {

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
    @BindView(R.id.layoutSearch)
    ConstraintLayout layoutSearch;
    @BindView(R.id.layoutEmptyViewNoFollowers)
    ConstraintLayout layoutEmptyViewNoFollowers;

    /**
     * The adapter is created only while null, so it survives view recreation with its items, and
     * onViewCreated then skips the reload.
     */
    SelectMemberAdapter selectMemberAdapter;
    /**
     * Static, so one selection is shared by every instance of this fragment. Each toggle moves an
     * id into one list and out of the other, and both lists go to the search and edit requests.
     */
    public static List<String> addedMembersId = new ArrayList<>();
    public static List<String> removedMembersId = new ArrayList<>();
    /**
     * A null value marks a new chat or group. With a value set, the toolbar button stays visible
     * and leads to step two unless isAddMember is set.
     */
    public static Long groupId;
    /**
     * When set, the toolbar button posts the member edit directly instead of navigating.
     */
    public static boolean isAddMember;
    /**
     * Pages start at 1, and every refresh or search-text change resets the number to 1.
     */
    int pageNumber = 1;
    int itemCount;
    boolean isLastPage = false;
    boolean isLoading = false;
    /**
     * Set by a failed load, so that loadMoreData requests the same page again instead of skipping
     * it.
     */
    boolean isLoadFailed = false;
    LinearLayoutManager linearLayoutManager;
    /**
     * Time of the last accepted click, compared by checkLastClickTimeStatus to drop quick repeat
     * taps.
     */
    long myLastClickTime = 0;
    LoadingDialog loadingDialog = new LoadingDialog();
    String filter = "";
    /**
     * The member whose thumbnail, account id and member id fill the result when exactly one member
     * is selected.
     */
    MemberObj selectedMemberForPrivateChat;
    /**
     * Keyed by member id, so that when removals leave one id, its MemberObj can be found again for
     * the private chat result.
     */
    private final Map<String, MemberObj> selectedMembers = new HashMap<>();

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public CreateEditGroupOrPrivateChatStepOneFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CreateEditGroupOrPrivateChatStepOneFragment.
     */
    public static CreateEditGroupOrPrivateChatStepOneFragment newInstance(String param1, String param2) {
        // The values go into the arguments Bundle so that onCreate can read them back after the
        // fragment is recreated.
        CreateEditGroupOrPrivateChatStepOneFragment fragment = new CreateEditGroupOrPrivateChatStepOneFragment();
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
        View view = inflater.inflate(R.layout.fragment_create_edit_group_or_private_chat_step_one, container, false);
        // Fills every @BindView field from the inflated view, so these views are usable from
        // onViewCreated onward.
        ButterKnife.bind(this, view);

        return view;
    }

    /**
     * With no group, the button follows the selection count: two or more selected shows
     * "continue", one shows "message", none hides it. With a group, the button is always shown.
     */
    private void prepareToolbar() {
        initializeToolbar();
        if (groupId == null) {
            if (addedMembersId.size() > 1) {
                textButtonRightToolbar.setText(R.string.continue_text);
                buttonTextToolbar.setVisibility(View.VISIBLE);
            } else if (addedMembersId.size() == 1) {
                textButtonRightToolbar.setText(R.string.message);
                buttonTextToolbar.setVisibility(View.VISIBLE);
            } else {
                buttonTextToolbar.setVisibility(View.GONE);
            }
        } else {
            buttonTextToolbar.setVisibility(View.VISIBLE);
        }
        buttonBackToolbar.setVisibility(View.VISIBLE);
        layoutTextTitle.setVisibility(View.VISIBLE);
        textButtonRightToolbar.setText(R.string.continue_text);
        textTitleToolbar.setText(R.string.start_chat_toolbar);
    }

    private void prepareView() {
        initializeView();
    }

    private void initializeToolbar() {
        // Finishes the host activity through its static instance without setting a result.
        buttonBackToolbar.setOnClickListener(v -> {
            CreateEditGroupOrPrivateChatActivity.instance().finish();
        });
        buttonTextToolbar.setOnClickListener(v -> {
            // Leaves early when the last accepted click was too recent, and records the new time
            // only for a click that is accepted.
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();
            // isAddMember is checked before groupId. With no group and zero ids nothing happens,
            // though the button is hidden in that state anyway.
            if(isAddMember) {
                postEditGroupMembers();
            } else {
                if (groupId == null) {
                    if (addedMembersId.size() == 1) { // go up to create private chat
                        // The chosen member's account id is returned as the title under the
                        // GroupTitle key.
                        Intent intent = new Intent();
                        intent.putExtra("AvatarImageUrl", selectedMemberForPrivateChat.getProfileImageThumbUrl());
                        intent.putExtra("GroupTitle", selectedMemberForPrivateChat.getAccountId());
                        intent.putExtra("MemberId", selectedMemberForPrivateChat.getMemberId());
                        intent.putExtra("IsPrivateChat", true);
                        CreateEditGroupOrPrivateChatActivity.instance().setResult(Activity.RESULT_OK, intent);
                        CreateEditGroupOrPrivateChatActivity.instance().finish();
                    } else if (addedMembersId.size() > 1) {
                        CreateEditGroupOrPrivateChatActivity.instance()
                                .createEditGroupOrPrivateChatNav.getNavController().navigate(R.id.createEditGroupOrPrivateChatStepOneToCreateEditGroupOrPrivateChatStepTwoAction);
                    }
                } else {
                    CreateEditGroupOrPrivateChatActivity.instance().createEditGroupOrPrivateChatNav.getNavController()
                            .navigate(R.id.createEditGroupOrPrivateChatStepOneToCreateEditGroupOrPrivateChatStepTwoAction);
                }
            }
        });
    }

    private void initializeView() {
        editTextSearchMember.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Every keystroke clears the list and requests page 1 with the full current text.
                // Nothing delays or merges requests, so typing three characters sends three
                // requests.
                filter = editTextSearchMember.getText().toString();
                selectMemberAdapter.clear();
                isLastPage = false;
                isLoading = false;
                pageNumber = 1;
                getMembers();
                if (filter.length() > 0) {
                    buttonClearEditTextSearchMember.setVisibility(View.VISIBLE);
                } else {
                    buttonClearEditTextSearchMember.setVisibility(View.GONE);
                }
            }
        });
        buttonClearEditTextSearchMember.setOnClickListener(v -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();
            // Clearing the text fires the watcher above, which reloads page 1 without a filter.
            editTextSearchMember.setText("");
            buttonClearEditTextSearchMember.setVisibility(View.GONE);
        });

        if (selectMemberAdapter == null) {
            selectMemberAdapter = new SelectMemberAdapter(getContext(), new SelectMemberAdapter.OnItemClickListener() {
                @Override
                public void onMemberAdded(MemberObj item) {
                    // An id is taken out of the removed list and added to the added list only if
                    // absent, so repeated adds never duplicate it.
                    removedMembersId.remove(item.getMemberId());
                    if(!addedMembersId.contains(item.getMemberId()))
                        addedMembersId.add(item.getMemberId());
                    selectedMembers.put(item.getMemberId(), item);
                    if (groupId == null) {
                        if (addedMembersId.size() > 1) {
                            textButtonRightToolbar.setText(R.string.continue_text);
                            buttonTextToolbar.setVisibility(View.VISIBLE);
                        } else if (addedMembersId.size() == 1) {
                            // When the count reaches one, the item just added is the only one, so
                            // it becomes the private chat target.
                            if(item.getMemberId().equals(addedMembersId.get(0)))
                                selectedMemberForPrivateChat = item;
                            textButtonRightToolbar.setText(R.string.message);
                            buttonTextToolbar.setVisibility(View.VISIBLE);
                        } else {
                            buttonTextToolbar.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onMemberRemoved(MemberObj item) {
                    addedMembersId.remove(item.getMemberId());
                    selectedMembers.remove(item.getMemberId());
                    // Mirrors onMemberAdded: the id leaves the added list and enters the removed
                    // list once, so the edit request can report it as removed.
                    if(!removedMembersId.contains(item.getMemberId()))
                        removedMembersId.add(item.getMemberId());
                    if (groupId == null) {
                        if (addedMembersId.size() > 1) {
                            textButtonRightToolbar.setText(R.string.continue_text);
                            buttonTextToolbar.setVisibility(View.VISIBLE);
                        }else if (addedMembersId.size() == 1) {
                                // After removing from two selected members, the one left is looked
                                // up in selectedMembers, since only its id is in the list.
                                selectedMemberForPrivateChat = selectedMembers.get(addedMembersId.get(0));
                            textButtonRightToolbar.setText(R.string.message);
                            buttonTextToolbar.setVisibility(View.VISIBLE);
                        } else {
                            buttonTextToolbar.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
        // Kept as a field because the scroll listener reads the last visible position from it.
        linearLayoutManager = new LinearLayoutManager(MyApplication.getInstance().getAppContext(), LinearLayoutManager.VERTICAL, false);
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
                // Despite its name, this holds the last visible position, not a count. With 20
                // items plus a footer, the total is 21, and reaching position 20 triggers the next
                // page.
                int visibleItemCount = linearLayoutManager.findLastVisibleItemPosition();
                int totalItemCount = linearLayoutManager.getItemCount();
                // isLoading is checked so that scrolling during a request sends no second request,
                // and isLastPage stops paging after a short page.
                if (!isLastPage && !isLoading && visibleItemCount == totalItemCount - 1) {
                    loadMoreData();
                }
            }
        });
        // Resets paging and reloads page 1. The refresh spinner stops at once because the shimmer
        // shows progress for page 1.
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prepareToolbar();
        prepareView();
        // An adapter kept from an earlier view still holds its items, so the list is shown as it
        // was without a new request.
        if (selectMemberAdapter.getAll().size() == 0) {
            getMembers();
        } else {
            shimmerMembers.setVisibility(View.GONE);
            swipeRefreshLayoutMembers.setVisibility(View.VISIBLE);
        }
    }

    public void postEditGroupMembers() {
        // The dialog is shown only if it is not already up, so a retry after an error does not
        // show it twice.
        if (!loadingDialog.isShow())
            loadingDialog.showDialog(getContext());
        // Sends the group id and both id lists. The network work runs on the io scheduler and the
        // callbacks run on the main thread. The Disposable is handed to APIClient.
        APIClient.getInstance().postEditGroupMembers(new APIPostEditGroupMembersRequest(groupId, addedMembersId, removedMembersId)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIPostEditGroupMembersResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Post Edit Group Members subscribed");
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(APIPostEditGroupMembersResponse apiPostEditGroupMembersResponse) {
                        Log.i("ServerRequest", " Post Edit Group Members responded");
                        loadingDialog.dismissDialog();
                        CustomSnackBar.getInstance().showSnack(requireActivity(), AppConstants.SnackBarTypes.SUCCESS_TYPE,
                                false, false, null, apiPostEditGroupMembersResponse.getMessage(), null, null);
                        // The delay keeps the success message on screen before the activity
                        // finishes with RESULT_OK.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                CreateEditGroupOrPrivateChatActivity.instance().setResult(Activity.RESULT_OK);
                                CreateEditGroupOrPrivateChatActivity.instance().finish();
                            }
                        }, AppConstants.SETTED_CHANGE_PAGE_DURATION);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Post Edit Group Members error: " + e);
                        loadingDialog.dismissDialog();
                        // Try again reposts the request with the static lists as they are at that
                        // moment.
                        new ErrorUtility(CreateEditGroupOrPrivateChatActivity.instance(), e, null, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                postEditGroupMembers();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Post Edit Group Members completed");
                    }
                });
    }

    /**
     * The page number is advanced before the request, unless the last request failed, so a failed
     * page is requested again with the same number.
     */
    private void loadMoreData() {
        // After a failure the page number is left unchanged; after a success it moves forward one
        // page.
        if (!isLoadFailed)
            pageNumber++;
        getMembers();

    }

    public void getMembers() {

        // Only page 1 swaps the list for the shimmer. setMembers or the empty-state branch brings
        // the list back.
        if (pageNumber == 1) {
            shimmerMembers.setVisibility(View.VISIBLE);
            swipeRefreshLayoutMembers.setVisibility(View.GONE);
        }
        // The selection lists go with each search request, together with the group id, the filter
        // text and the page number.
        APIClient.getInstance().getSearchMembersForCreateEditGroup(addedMembersId,
                removedMembersId, true, groupId, filter, pageNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIGetSearchMembersForCreateEditGroupResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Get Members For Create Edit Group subscribed");
                        APIClient.getInstance().setDisposable(d);
                        // Set in onSubscribe, before any result arrives, so the scroll listener
                        // cannot start a second page meanwhile.
                        isLoading = true;
                    }

                    @Override
                    public void onNext(APIGetSearchMembersForCreateEditGroupResponse getMyFollowingsResponse) {
                        Log.i("ServerRequest", " Get Members For Create Edit Group responded");
                        isLoading = false;
                        isLoadFailed = false;
                        setMembers(getMyFollowingsResponse.getResult().getItems());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Get Members For Create Edit Group error: " + e);
                        isLoading = false;
                        // Marks the failure so that the next scroll-triggered load requests the
                        // same page again.
                        isLoadFailed = true;
                        new ErrorUtility(CreateEditGroupOrPrivateChatActivity.instance(), e, null, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                // Retries with whatever pageNumber and filter hold at the time of
                                // the tap.
                                getMembers();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Get Members For Create Edit Group completed");
                    }
                });
    }

    public void setMembers(List<MemberObj> memberObjList) {
        // The size of this page decides both the empty state and whether more pages follow.
        itemCount = memberObjList.size();
        // Later pages first remove the footer added by the previous full page, so there is never
        // more than one footer.
        if (pageNumber != 1) {
            selectMemberAdapter.removeFooter();
        }
        // Page 1 replaces the list, even though the text watcher and refresh have already cleared
        // it.
        if (pageNumber == 1) {
            selectMemberAdapter.clear();
        }
        // The no-followers view appears only when page 1 is empty with no filter. An empty search
        // result keeps the search box and shows an empty list.
        if (itemCount == 0 && pageNumber == 1 && filter.length() == 0) {
            layoutSearch.setVisibility(View.GONE);
            shimmerMembers.setVisibility(View.GONE);
            swipeRefreshLayoutMembers.setVisibility(View.GONE);
            layoutEmptyViewNoFollowers.setVisibility(View.VISIBLE);
        }
        selectMemberAdapter.addAll(memberObjList);
        // A page smaller than GROUP_MEMBERS_PAGE_SIZE, including an empty one, ends paging. A full
        // page adds a footer and allows another request, so a final page that happens to be
        // exactly full costs one more request that returns fewer items.
        if (itemCount < ServerConstants.GROUP_MEMBERS_PAGE_SIZE) {
            isLastPage = true;
        } else {
            selectMemberAdapter.addFooter();
            isLastPage = false;
        }
        // The shimmer is hidden here when page 1 returned items or a filter is set.
        if (pageNumber == 1 && (itemCount > 0 || filter.length() > 0)) {
            shimmerMembers.setVisibility(View.GONE);
            swipeRefreshLayoutMembers.setVisibility(View.VISIBLE);
        }
    }

}

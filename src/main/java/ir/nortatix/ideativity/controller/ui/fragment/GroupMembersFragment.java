/*
 * Lists a group's members page by page in a vertical list, with a shimmer placeholder while the
 * first page loads and a button for adding members. Paging works as in the media fragment: a
 * scroll listener, getMembers and setData share pageNumber, isLoading and isLastPage. The adapter
 * is built once, told whether the current user created the group, and its callbacks navigate to a
 * member's profile or to a private chat. The add button opens CreateEditGroupOrPrivateChatActivity
 * for a result, and on RESULT_OK the list is reloaded from page 1.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.activity.CreateEditGroupOrPrivateChatActivity;
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.adapter.GroupMembersAdapter;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIGetGroupMembersResponse;
import ir.nortatix.ideativity.model.baseObject.GroupMemberObj;
import ir.nortatix.ideativity.model.baseObject.GroupOrPrivateObj;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;
import ir.nortatix.ideativity.utility.constant.ServerConstants;
import ir.nortatix.ideativity.utility.sharedPreference.GetSharedPreference;

import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link GroupMembersFragment#newInstance} factory method to
 * create an instance of this fragment.
 **/
public class GroupMembersFragment extends Fragment {

    @BindView(R.id.recyclerViewMembers)
    RecyclerView recyclerViewMembers;
    @BindView(R.id.layoutShimmer)
    LinearLayout layoutShimmer;
    /**
     * Starts the add-member flow; its click listener is attached in initializeView.
     */
    @BindView(R.id.buttonAddMember)
    MaterialRippleLayout buttonAddMember;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    /**
     * The group whose members are listed; set by the one-argument constructor or restored from the
     * "GroupInfo" argument.
     */
    GroupOrPrivateObj groupOrPrivateObj;
    public GroupMembersFragment() {
        // Required empty public constructor
    }
    /**
     * groupOrPrivateObj is set here and kept in the arguments, which onCreate reads back when the
     * system re-creates the fragment. prepareView() and getMembers() dereference it.
     */
    public GroupMembersFragment(GroupOrPrivateObj groupOrPrivateObj){
        this.groupOrPrivateObj=groupOrPrivateObj;
        Bundle args = new Bundle();
        args.putParcelable("GroupInfo", groupOrPrivateObj);
        setArguments(args);
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment GroupMembersFragment.
     */
    public static GroupMembersFragment newInstance(String param1, String param2) {
        // Only the two string arguments are stored, so no "GroupInfo" entry is set for a fragment
        // made this way.
        GroupMembersFragment fragment = new GroupMembersFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Kept as fragment fields, so loaded members survive view re-creation and are shown without a
     * new request.
     */
    GroupMembersAdapter groupMembersAdapter;
    LinearLayoutManager linearLayoutManager;
    int itemCount, pageNumber = 1;
    boolean isLastPage = false, isLoading = false;
    long myLastClickTime = 0;
    /**
     * onActivityResult only reacts to results carrying this code.
     */
    private static final int EDIT_GROUP_REQUEST_CODE = 166;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            groupOrPrivateObj = getArguments().getParcelable("GroupInfo");
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
// Inflate the layout for this fragment
        View view =inflater.inflate(R.layout.fragment_group_members, container, false);

        ButterKnife.bind(this,view);
        return view;
    }

    private void prepareView(){
        if(groupMembersAdapter==null) {
            // The user counts as admin when the group's creator id equals the member id in shared
            // preferences. The value is computed once, when the adapter is built, and is not
            // updated later.
            boolean isUserAdmin = groupOrPrivateObj.getGroupCreatorId().equals(GetSharedPreference.getInstance().getMemberId(MyApplication.getInstance().getApplicationContext()));
            groupMembersAdapter = new GroupMembersAdapter(getContext(), this, MainActivity.instance(),groupOrPrivateObj.getGroupId(),isUserAdmin,new GroupMembersAdapter.OnItemClickListener() {
                @Override
                public void goToProfile(GroupMemberObj groupMemberObj) {


                    Bundle bundle = new Bundle();
                    // The profile screen receives the member's account id under the "Username"
                    // key.
                    bundle.putString("Username", groupMemberObj.getAccountId());
                    MainActivity.instance().mainNav.getNavController().navigate(R.id.groupInfoToProfileAction, bundle);
                }

                @Override
                public void onPrivateChat(GroupMemberObj groupMemberObj) {
                    Bundle bundle = new Bundle();
                    // The chat screen receives the account id as its title, the member id, and a
                    // flag marking it as a private chat.
                    bundle.putString("GroupTitle", groupMemberObj.getAccountId());
                    bundle.putString("MemberId", groupMemberObj.getMemberId());
                    bundle.putBoolean("IsPrivateChat",true);
                    MainActivity.instance().mainNav.getNavController().navigate(R.id.groupInfoToChatAction, bundle);

                }
            });
        }

        // A new layout manager is needed for each new RecyclerView; it uses the application
        // context rather than the fragment's.
        linearLayoutManager = new LinearLayoutManager(MyApplication.getInstance().getAppContext(),
                LinearLayoutManager.VERTICAL, false);
        recyclerViewMembers.setHasFixedSize(true);
        recyclerViewMembers.setLayoutManager(linearLayoutManager);
        recyclerViewMembers.setAdapter(groupMembersAdapter);
        recyclerViewMembers.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // This is the last visible adapter position, not a count. With 21 rows, position
                // 20 on screen equals 21 - 1 and loads the next page.
                int visibleItemCount = linearLayoutManager.findLastVisibleItemPosition();
                int totalItemCount = linearLayoutManager.getItemCount();
                if (!isLastPage) {
                    // isLoading keeps scroll events from requesting another page while one is
                    // pending.
                    if (!isLoading && visibleItemCount == totalItemCount - 1) {
                        loadMoreData();
                    }
                }
            }
        });
    }
    private void initializeView(){
        prepareView();
        // Members are only requested when the adapter is empty; otherwise the held items are shown
        // without the shimmer.
        if(groupMembersAdapter.getAll().size()==0) {
            getMembers();

        }
        else{
            layoutShimmer.setVisibility(View.GONE);
            recyclerViewMembers.setVisibility(View.VISIBLE);
        }
        buttonAddMember.setOnClickListener(v -> {
            // When checkLastClickTimeStatus returns true for the stored time, the tap is ignored;
            // otherwise the stored time is refreshed below.
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            }
            myLastClickTime = SystemClock.elapsedRealtime();
            // These static fields pass the group id and the add-member mode to the step-one
            // screen, so they must be set before the activity starts.
            CreateEditGroupOrPrivateChatStepOneFragment.groupId = groupOrPrivateObj.getGroupId();
            CreateEditGroupOrPrivateChatStepOneFragment.isAddMember= true;

            Intent intent=new Intent(MainActivity.instance(), CreateEditGroupOrPrivateChatActivity.class);
            // Started through the fragment, so the result comes back to this fragment's
            // onActivityResult with the same request code.
            startActivityForResult(intent,EDIT_GROUP_REQUEST_CODE);

        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initializeView needs the views bound in onCreateView, so it runs here.
        initializeView();
    }
    /**
     * pageNumber is advanced before the request. A failed next page rolls it back in onError, so
     * a retry or a later scroll advances to the same page again.
     */
    private void loadMoreData() {
        pageNumber += 1;
        getMembers();
    }

    private void getMembers(){
        // The shimmer replaces the list only for page 1; later pages load while the list stays
        // visible.
        if (pageNumber == 1) {
            layoutShimmer.setVisibility(View.VISIBLE);
            recyclerViewMembers.setVisibility(View.GONE);
        }
        // The page size sent here is the same constant setData compares against, so a full page is
        // recognised and paging continues.
        APIClient.getInstance().getGroupMembers(groupOrPrivateObj.getGroupId(),"",pageNumber,ServerConstants.GROUP_MEMBERS_PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIGetGroupMembersResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Get Group Members subscribed");
                        APIClient.getInstance().setDisposable(d);
                        // onSubscribe runs before any result, so isLoading is already true when
                        // the next scroll event arrives.
                        isLoading=true;
                    }

                    @Override
                    public void onNext(APIGetGroupMembersResponse value) {
                        Log.i("ServerRequest", " Get Group Members responded");
                        isLoading=false;
                        setData(value.getResult().getItems());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Get Group Members error: " + e);
                        isLoading=false;
                        // A failed next page rolls pageNumber back; the retry lambda advances it
                        // again, so the same page is requested.
                        final boolean wasNextPage = pageNumber > 1;
                        if (wasNextPage) {
                            pageNumber -= 1;
                        }
                        // With no activity attached, no retry is offered, but pageNumber is
                        // already rolled back, so a later scroll repeats the same page.
                        if (getActivity() == null) {
                            return;
                        }
                        // For example, if page 2 fails, pageNumber drops to 1, and the retry calls
                        // loadMoreData, which moves it back to 2. A failed page 1 calls getMembers
                        // again.
                        new ErrorUtility(getActivity(), e, null, () -> {
                            if (wasNextPage) {
                                loadMoreData();
                            } else {
                                getMembers();
                            }
                        });

                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Get Group Members completed");
                    }
                });
    }


    /**
     * Merges one page into the adapter and decides from its size whether paging continues.
     */
    public void setData(List<GroupMemberObj> groupMemberObjList) {
        itemCount = groupMemberObjList.size();
        if (pageNumber != 1) {
            // The old footer is removed before appending, so it never ends up between two pages of
            // members.
            groupMembersAdapter.removeFooter();
        }
        if (pageNumber == 1) {
            groupMembersAdapter.clear();
        }
        groupMembersAdapter.addAll(groupMemberObjList);
        // For example, a page shorter than GROUP_MEMBERS_PAGE_SIZE ends paging, while a full page
        // adds a footer and allows one more load.
        if (itemCount < ServerConstants.GROUP_MEMBERS_PAGE_SIZE) {
            isLastPage = true;
        } else {
            groupMembersAdapter.addFooter();
            isLastPage = false;
        }
        // The shimmer is hidden after every page, including page 1, where it was shown.
        layoutShimmer.setVisibility(View.GONE);
        recyclerViewMembers.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only this request code with RESULT_OK reloads the list; a cancelled result leaves the
        // list unchanged.
        if (requestCode == EDIT_GROUP_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // All paging state is reset, so getMembers shows the shimmer and requests page 1,
                // and the scroll listener can load further pages again.
                groupMembersAdapter.clear();
                pageNumber=1;
                isLastPage=false;
                isLoading=false;
                getMembers();
            }
        }
    }
}

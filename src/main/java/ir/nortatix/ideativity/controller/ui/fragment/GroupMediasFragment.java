/*
 * Shows a group's shared media in a four-column grid loaded page by page from the server, with a
 * shimmer placeholder while the first page loads. onViewCreated builds the adapter once and the
 * grid for each new view, then either requests page 1 or shows items the adapter already holds. A
 * scroll listener asks for the next page when the final row comes into view. pageNumber, isLoading
 * and isLastPage are shared by that listener, the request callbacks and setData. A tapped item is
 * copied into a MessageObj, passed to ChatMediaPreviewFragment through a static field, and opened
 * by navigation.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.adapter.GroupMediasAdapter;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIGetGroupMediasResponse;
import ir.nortatix.ideativity.model.baseObject.GroupMediasObj;
import ir.nortatix.ideativity.model.baseObject.GroupOrPrivateObj;
import ir.nortatix.ideativity.model.baseObject.MessageFileObj;
import ir.nortatix.ideativity.model.baseObject.MessageObj;
import ir.nortatix.ideativity.utility.ErrorUtility;
import ir.nortatix.ideativity.utility.constant.ServerConstants;

import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link GroupMediasFragment#newInstance} factory method to
 * create an instance of this fragment.
 **/
public class GroupMediasFragment extends Fragment {

    /**
     * Both views are assigned by ButterKnife.bind in onCreateView and are null before that.
     */
    @BindView(R.id.recyclerViewMedias)
    RecyclerView recyclerViewMedias;
    @BindView(R.id.layoutShimmer)
    LinearLayout layoutShimmer;

    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    /**
     * The group whose media is listed; set by the one-argument constructor or restored from the
     * "GroupInfo" argument.
     */
    GroupOrPrivateObj groupOrPrivateObj;
    public GroupMediasFragment() {
        // Required empty public constructor
    }
    /**
     * groupOrPrivateObj is set here and kept in the arguments, which onCreate reads back when the
     * system re-creates the fragment. getGroupMedias() dereferences it.
     */
    public GroupMediasFragment(GroupOrPrivateObj groupOrPrivateObj){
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
     * @return A new instance of fragment GroupMediasFragment.
     */
    public static GroupMediasFragment newInstance(String param1, String param2) {
        // Only the two string arguments are stored here, so no "GroupInfo" entry is set for a
        // fragment made this way.
        GroupMediasFragment fragment = new GroupMediasFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Kept as fragment fields, so the adapter and its items outlive a destroyed view, and
     * initializeView can reuse them without a new request.
     */
    GroupMediasAdapter groupMediasAdapter;
    GridLayoutManager gridLayoutManager;
    /**
     * pageNumber counts from 1, and itemCount holds the size of the most recent page only.
     */
    int itemCount, pageNumber = 1;
    /**
     * isLoading is true while a request is pending and blocks extra scroll-triggered loads;
     * isLastPage stops loading once a short page arrives.
     */
    boolean isLastPage = false, isLoading = false;
    /**
     * Updated with SystemClock.elapsedRealtime on each item tap.
     */
    long myLastClickTime = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getParcelable gives null when the key is absent, for example for a fragment built by
            // newInstance.
            groupOrPrivateObj = getArguments().getParcelable("GroupInfo");
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =inflater.inflate(R.layout.fragment_group_medias, container, false);

        // Binding has to happen here, before onViewCreated, because prepareView and initializeView
        // use the bound views.
        ButterKnife.bind(this,view);
        return view;
    }
    private void prepareView(){
        // The adapter is created once per fragment instance; a re-created view gets the same
        // adapter and its loaded items.
        if(groupMediasAdapter==null)
            groupMediasAdapter=new GroupMediasAdapter(getContext(), this, MainActivity.instance(), new GroupMediasAdapter.OnItemClickListener() {
                @Override
                public void onItemClicked(GroupMediasObj groupMediasObj) {
                    myLastClickTime = SystemClock.elapsedRealtime();
                    // Only the date, sender and file fields are filled; all other message fields
                    // keep their defaults.
                    MessageObj messageObj=new MessageObj();
                    messageObj.setSendingDatetime(groupMediasObj.getSendingDateTime());
                    messageObj.setSenderAccountId(groupMediasObj.getSenderAccountId());
                    MessageFileObj messageFileObj=new MessageFileObj();
                    messageFileObj.setFileName(groupMediasObj.getFileName());
                    messageFileObj.setFileSizeInBytes(groupMediasObj.getFileSizeInBytes());
                    // The thumbnail URL is set to the same URL as the file itself.
                    messageFileObj.setFileThumbUrl(groupMediasObj.getFileUrl());
                    messageFileObj.setFileUrl(groupMediasObj.getFileUrl());
                    messageFileObj.setFileTypeId(groupMediasObj.getFileTypeId());
                    messageFileObj.setVideoCapturedImage(groupMediasObj.getVideoCapturedImage());
                    messageObj.setMessageFile(messageFileObj);
                    // The static field must be set before navigating, because that is how the
                    // preview screen receives the message.
                    ChatMediaPreviewFragment.messageObj=messageObj;
                    MainActivity.instance().mainNav.getNavController().navigate(R.id.groupInfoToChatMediaPreviewAction);
                }
            });

        // A new layout manager is needed for each new RecyclerView; the 4 is the column count.
        gridLayoutManager = new GridLayoutManager(getContext(), 4);
        recyclerViewMedias.setHasFixedSize(true);
        recyclerViewMedias.setLayoutManager(gridLayoutManager);
        recyclerViewMedias.setAdapter(groupMediasAdapter);

        recyclerViewMedias.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Despite its name, this is the adapter position of the last visible row. For
                // example, with 21 rows the positions are 0 to 20, and position 20 on screen
                // equals 21 - 1, which triggers the next page.
                int visibleItemCount = gridLayoutManager.findLastVisibleItemPosition();
                int totalItemCount = gridLayoutManager.getItemCount();
                if (!isLastPage) {
                    // The equality only holds when the final row is visible, and isLoading keeps
                    // further scroll events from repeating the request while it is pending.
                    if (!isLoading && visibleItemCount == totalItemCount - 1) {
                        loadMoreData();
                    }
                }
            }
        });
    }
    private void initializeView(){
        prepareView();
        // An empty adapter means nothing has been loaded yet, or the last load returned nothing,
        // so page 1 is requested.
        if(groupMediasAdapter.getAll().size()==0) {
            getGroupMedias();

        }
        else{
            // Items already held by the adapter are shown at once, without the shimmer.
            layoutShimmer.setVisibility(View.GONE);
            recyclerViewMedias.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initializeView needs the views bound in onCreateView, so it runs here.
        initializeView();
    }
    /**
     * pageNumber is advanced before the request. onError steps it back for a failed next page, and
     * the retry advances it again.
     */
    private void loadMoreData() {
        pageNumber += 1;
        getGroupMedias();
    }

    private void getGroupMedias(){
        // The shimmer replaces the list only for the first page; later pages load while the list
        // stays visible.
        if (pageNumber == 1) {
            layoutShimmer.setVisibility(View.VISIBLE);
            recyclerViewMedias.setVisibility(View.GONE);
        }
        // The request runs on the io scheduler and its callbacks arrive on the main thread, so
        // they can update the views.
        APIClient.getInstance().getGroupMedias(groupOrPrivateObj.getGroupId(),pageNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIGetGroupMediasResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Get Group Medias subscribed");
                        APIClient.getInstance().setDisposable(d);
                        // onSubscribe runs when subscribe is called, before any result, so
                        // isLoading is set before the scroll listener can fire again.
                        isLoading=true;
                    }

                    @Override
                    public void onNext(APIGetGroupMediasResponse value) {
                        Log.i("ServerRequest", " Get Group Medias responded");
                        isLoading=false;
                        // setData decides from the item count whether more pages follow.
                        setData(value.getResult().getItems());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Get Group Medias error: " + e);
                        isLoading=false;
                        // A failed next page steps pageNumber back, so the retry lambda or a later
                        // scroll requests the same page again.
                        final boolean wasNextPage = pageNumber > 1;
                        if (wasNextPage) {
                            pageNumber -= 1;
                        }
                        // With no activity attached, no retry is offered, but pageNumber is
                        // already rolled back, so a later scroll requests the same page.
                        if (getActivity() == null) {
                            return;
                        }
                        // The last argument is the retry action. For example, if page 3 fails,
                        // pageNumber drops to 2, and the retry calls loadMoreData, which moves it
                        // back to 3. A failed page 1 is simply requested again.
                        new ErrorUtility(getActivity(), e, null, () -> {
                            if (wasNextPage) {
                                loadMoreData();
                            } else {
                                getGroupMedias();
                            }
                        });

                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Get Group Medias completed");
                    }
                });
    }

    /**
     * Merges one received page into the adapter, keeping a footer row at the end for as long as
     * more pages may follow.
     */
    public void setData(List<GroupMediasObj> groupMediasObjList) {
        itemCount = groupMediasObjList.size();
        // The footer added after the previous full page is removed first, so the new items go in
        // before it rather than after it.
        if (pageNumber != 1) {
            groupMediasAdapter.removeFooter();
        }
        if (pageNumber == 1) {
            // Page 1 replaces whatever the adapter held before.
            groupMediasAdapter.clear();
        }
        groupMediasAdapter.addAll(groupMediasObjList);
        // A full page means more may follow, so a footer is added and loading stays allowed. If
        // the next page comes back empty, the footer is removed, nothing is added, and 0 < page
        // size ends paging.
        if (itemCount < ServerConstants.GROUP_MEDIAS_PAGE_SIZE) {
            isLastPage = true;
        } else {
            groupMediasAdapter.addFooter();
            isLastPage = false;
        }
        // The shimmer is hidden after every page, including page 1, where it was shown.
        layoutShimmer.setVisibility(View.GONE);
        recyclerViewMedias.setVisibility(View.VISIBLE);
    }
}

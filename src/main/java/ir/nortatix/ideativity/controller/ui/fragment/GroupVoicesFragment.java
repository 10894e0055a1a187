/*
 * Shows a group's voices in a RecyclerView, loading them from the server page by page. onCreate
 * reads the group from the "GroupInfo" argument, and onCreateView inflates and binds the views.
 * onViewCreated then builds the list and either fetches page 1 or shows items the adapter already
 * holds. Scrolling to the last row calls loadMoreData, which raises pageNumber and calls
 * getGroupVoices, and each response goes through setData into the adapter. pageNumber, isLoading
 * and isLastPage are shared by the scroll listener and the network callbacks, and they decide
 * whether another request may start.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.adapter.GroupVoicesAdapter;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIGetGroupVoicesResponse;
import ir.nortatix.ideativity.model.baseObject.GroupOrPrivateObj;
import ir.nortatix.ideativity.model.baseObject.GroupVoicesObj;
import ir.nortatix.ideativity.utility.ErrorUtility;
import ir.nortatix.ideativity.utility.constant.ServerConstants;

import java.util.List;

public class GroupVoicesFragment extends Fragment {

    /**
     * pageNumber is the 1-based page most recently requested; itemCount holds the size of the last
     * page received.
     */
    int pageNumber = 1, itemCount;
    /**
     * isLastPage closes paging once a short page arrives; isLoading is true from subscription
     * until onNext or onError, so scrolling cannot start a second request meanwhile.
     */
    boolean isLastPage = false, isLoading = false;
    long myLastClickTime = 0;

    @BindView(R.id.layoutShimmer) LinearLayout layoutShimmer;
    @BindView(R.id.recyclerViewVoices) RecyclerView recyclerViewVoices;
    LinearLayoutManager linearLayoutManager;
    GroupVoicesAdapter groupVoicesAdapter;
    GroupOrPrivateObj groupOrPrivateObj;
    private Unbinder unbinder;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public GroupVoicesFragment() { }

    /**
     * Puts the group into the arguments under "GroupInfo" so onCreate reads it back from there,
     * including when the fragment is recreated from its arguments.
     */
    public GroupVoicesFragment(GroupOrPrivateObj obj) {
        groupOrPrivateObj = obj;
        Bundle args = new Bundle();
        args.putParcelable("GroupInfo", groupOrPrivateObj);
        setArguments(args);
    }

    public static GroupVoicesFragment newInstance(String param1, String param2) {
        GroupVoicesFragment fragment = new GroupVoicesFragment();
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
            groupOrPrivateObj = getArguments().getParcelable("GroupInfo");
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_voices, container, false);
        unbinder = ButterKnife.bind(this , view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // The adapter field outlives the view, so it is detached here before the views are
        // released; a recreated view reuses it.
        recyclerViewVoices.setAdapter(null);
        unbinder.unbind();
        super.onDestroyView();
    }

    private void initializeView(){
        prepareView();
        // An adapter that still holds items, from a view destroyed and recreated, needs no
        // request, so the list is shown directly.
        if(groupVoicesAdapter.getAll().size() == 0){
            getGroupVoices();
        }else{
            layoutShimmer.setVisibility(View.GONE);
            recyclerViewVoices.setVisibility(View.VISIBLE);
        }
    }

    private void prepareView(){
        // The adapter is built once per fragment so its loaded items survive view recreation.
        if(groupVoicesAdapter == null) {
            groupVoicesAdapter = new GroupVoicesAdapter(getContext(), GroupVoicesFragment.this, MainActivity.instance(), new GroupVoicesAdapter.OnItemClickListener() {

                @Override
                public void goToProfile(GroupVoicesObj obj) {
                    Bundle bundle = new Bundle();
                    bundle.putString("Username" ,obj.getUsername());
                    // Opens the profile of the voice's author, passing the username under
                    // "Username".
                    MainActivity.instance().mainNav.getNavController().navigate(R.id.groupInfoToProfileAction, bundle);
                }
            });
        }
        linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerViewVoices.setHasFixedSize(true);
        recyclerViewVoices.setLayoutManager(linearLayoutManager);
        recyclerViewVoices.setAdapter(groupVoicesAdapter);
        recyclerViewVoices.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Despite its name this is the position of the last visible row. With 20 rows,
                // position 19 equals totalItemCount - 1, so reaching the bottom row, which is the
                // footer when one is present, loads the next page.
                int visibleItemCount    = linearLayoutManager.findLastVisibleItemPosition();
                int totalItemCount      = linearLayoutManager.getItemCount();
                if (!isLastPage && !isLoading && visibleItemCount == totalItemCount - 1) {
                    loadMoreData();
                }
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view , Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializeView();
    }

    private void loadMoreData(){
        // pageNumber is raised before the request; onError lowers it again if the page fails.
        pageNumber++;
        getGroupVoices();
    }

    private void getGroupVoices(){
        // Only the first page shows the shimmer placeholder; later pages load below the existing
        // list. layoutShimmer is null once the view is unbound.
        if(pageNumber == 1 && layoutShimmer != null) {
            layoutShimmer.setVisibility(View.VISIBLE);
            recyclerViewVoices.setVisibility(View.GONE);
        }
        // Captured so the error handler and retry refer to the page this request asked for, not
        // whatever pageNumber holds later.
        final int requestedPage = pageNumber;
        // The request runs on an IO thread and its callbacks run on the main thread, where they
        // may touch views.
        APIClient.getInstance().getGroupVoices(groupOrPrivateObj.getGroupId(), pageNumber).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<APIGetGroupVoicesResponse>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                Log.i("ServerRequest", " Get Group Voices subscribed");
                APIClient.getInstance().setDisposable(d);
                // Set on subscription, so the scroll listener sees a request in flight before any
                // response.
                isLoading = true;
            }

            @Override
            public void onNext(@NonNull APIGetGroupVoicesResponse apiGetGroupVoicesResponse) {
                Log.i("ServerRequest", " Get Group Voices responded");
                isLoading = false;
                // setData decides clear-or-append from the current pageNumber.
                setData(apiGetGroupVoicesResponse.getResult().getItems());
            }

            @Override
            public void onError(@NonNull Throwable e) {
                Log.e("ServerRequest", " Get Group Voices error: "+ e);
                isLoading = false;
                // Rolls back the increment from loadMoreData: if page 3 fails, pageNumber drops to
                // 2, so the next scroll asks for page 3 again. A failed page 1 stays at 1.
                if (requestedPage > 1)
                    pageNumber = requestedPage - 1;
                // Without an attached activity no error UI is shown, and only the rollback above
                // takes effect.
                if (getActivity() == null)
                    return;
                // The retry callback reissues the request for the page that failed.
                new ErrorUtility(getActivity(), e, null, () -> {
                    // Restores the page number that the rollback lowered, so the retry fetches the
                    // same page.
                    pageNumber = requestedPage;
                    getGroupVoices();
                });
            }

            @Override
            public void onComplete() {
                Log.i("ServerRequest", " Get Group Voices completed");
            }
        });
    }

    public void setData(List<GroupVoicesObj> list){
        itemCount = list.size();
        // After a full page a footer row was appended; it is removed before the next page's items
        // are added. Page 1 instead replaces everything that was in the adapter.
        if(pageNumber != 1)
            groupVoicesAdapter.removeFooter();
        if(pageNumber == 1)
            groupVoicesAdapter.clear();
        groupVoicesAdapter.addAll(list);
        // A page shorter than GROUP_VOICES_PAGE_SIZE ends paging. A full page adds a footer row
        // and keeps paging open, since more items may follow.
        if(itemCount < ServerConstants.GROUP_VOICES_PAGE_SIZE){
            isLastPage = true;
        }else{
            groupVoicesAdapter.addFooter();
            isLastPage = false;
        }
        // The response can arrive after the view is destroyed; the adapter is still updated, but
        // the view changes are skipped.
        if (layoutShimmer == null)
            return;
        layoutShimmer.setVisibility(View.GONE);
        recyclerViewVoices.setVisibility(View.VISIBLE);
    }

}

/*
 * Shows a group's files as a paged list. The first page is fetched when the view is created, with
 * a shimmer placeholder shown meanwhile, and later pages are fetched as the user scrolls to the
 * last item. getGroupFiles requests the page held in pageNumber, and setData merges the result
 * into the adapter and uses the item count to decide whether more pages exist. The scroll listener
 * checks isLastPage and isLoading before starting the next fetch. The adapter outlives the view,
 * so a re-created view reuses the items already loaded.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.adapter.GroupFilesAdapter;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIGetGroupFilesResponse;
import ir.nortatix.ideativity.model.baseObject.GroupFilesObj;
import ir.nortatix.ideativity.model.baseObject.GroupOrPrivateObj;
import ir.nortatix.ideativity.utility.ErrorUtility;
import ir.nortatix.ideativity.utility.constant.ServerConstants;

import java.util.List;

public class GroupFilesFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.layoutShimmer)
    LinearLayout layoutShimmer;
    @BindView(R.id.recyclerViewFiles)
    RecyclerView recyclerViewFiles;

    /**
     * Set by the one-argument constructor, which also keeps it in the arguments for onCreate to
     * read back when the system re-creates the fragment. getGroupFiles dereferences it.
     */
    GroupOrPrivateObj groupOrPrivateObj;

    /**
     * Created once and kept when the view is re-created; prepareView builds it only when it is
     * null.
     */
    GroupFilesAdapter groupFilesAdapter;
    LinearLayoutManager linearLayoutManager;

    /**
     * One-based page to request next; raised by loadMoreData and lowered again when a later page
     * fails.
     */
    int pageNumber = 1;
    /**
     * Size of the most recent page received, compared against the page size to detect the last
     * page.
     */
    int itemCount;
    /**
     * isLastPage stops scroll-triggered loads after a short page. isLoading is true from
     * subscription until a response or an error, so only one page is fetched at a time.
     */
    boolean isLastPage = false;
    boolean isLoading = false;

    long myLastClickTime = 0;

    private String mParam1;
    private String mParam2;

    public GroupFilesFragment() {
        // Required empty public constructor
    }
    public GroupFilesFragment(GroupOrPrivateObj groupOrPrivateObj) {
        this.groupOrPrivateObj = groupOrPrivateObj;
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
     * @return A new instance of fragment GroupFilesFragment.
     */
    public static GroupFilesFragment newInstance(String param1, String param2) {
        GroupFilesFragment fragment = new GroupFilesFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_group_files, container, false);
        ButterKnife.bind(this, view);
        return view;

    }

    private void prepareView() {

        if (groupFilesAdapter == null) {
            groupFilesAdapter = new GroupFilesAdapter(getContext(),this,MainActivity.instance());
        }
        // A new layout manager is made for each view, while the existing adapter is reattached
        // with its items.
        linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerViewFiles.setHasFixedSize(true);
        recyclerViewFiles.setLayoutManager(linearLayoutManager);
        recyclerViewFiles.setAdapter(groupFilesAdapter);

        recyclerViewFiles.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Runs on every scroll event; for example, with 20 rows in the adapter, position
                // 19 becoming visible triggers the next page.
                int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
                int totalItemCount = linearLayoutManager.getItemCount();

                // Load the next page when the last item becomes visible
                if (!isLastPage && !isLoading) {
                    if (lastPosition == totalItemCount - 1) {
                        loadMoreData();
                    }
                }
            }
        });


    }

    private void initializeView() {

        prepareView();


        // Fetches only when the adapter is empty; a view re-created with items already loaded just
        // shows the list.
        if (groupFilesAdapter.getAll().size() == 0) {
            getGroupFiles();
        } else {
            layoutShimmer.setVisibility(View.GONE);
            recyclerViewFiles.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializeView();
    }



    /**
     * Advances the page before fetching, because getGroupFiles reads pageNumber for the request.
     */
    private void loadMoreData() {
        pageNumber++;
        getGroupFiles();
    }

    private void getGroupFiles() {
        // Only the first page swaps the list for the shimmer; later pages load below the items
        // already visible.
        if (pageNumber == 1) {
            layoutShimmer.setVisibility(View.VISIBLE);
            recyclerViewFiles.setVisibility(View.GONE);
        }

        // Captured so the callbacks know which page this request was for, even if pageNumber
        // changes meanwhile.
        final int requestedPage = pageNumber;
        APIClient.getInstance().getGroupFiles(groupOrPrivateObj.getGroupId(), pageNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIGetGroupFilesResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Get Group Files subscribed");
                        APIClient.getInstance().setDisposable(d);
                        // Set on subscription so the scroll listener starts no other fetch until
                        // this one ends.
                        isLoading = true;
                    }

                    @Override
                    public void onNext(APIGetGroupFilesResponse apiGetGroupFilesResponse) {
                        Log.i("ServerRequest", " Get Group Files responded");


                        isLoading = false;
                        setData(apiGetGroupFilesResponse.getResult().getItems());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Get Group Files error: " + e);
                        isLoading = false;
                        if (requestedPage > 1) {
                            // Rolls back a failed later page so the next scroll to the end asks
                            // for it again: if page 3 fails, pageNumber drops to 2, and
                            // loadMoreData raises it to 3 again.
                            pageNumber = requestedPage - 1;
                        }
                        new ErrorUtility(MainActivity.instance(), e, null, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                // The retry sets the failed page number directly before fetching.
                                pageNumber = requestedPage;
                                getGroupFiles();
                            }
                        });

                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Get Group Files completed");

                    }
                });
    }


    /**
     * Page 1 clears the adapter first, so a reload replaces items instead of duplicating them.
     * Later pages remove the previous footer and then append.
     */
    public void setData(List<GroupFilesObj> groupFilesObjList) {

        itemCount = groupFilesObjList.size();

        if (pageNumber != 1) {
            groupFilesAdapter.removeFooter();
        }
        if (pageNumber == 1) {
            groupFilesAdapter.clear();
        }
        groupFilesAdapter.addAll(groupFilesObjList);

        // A page shorter than GROUP_FILES_PAGE_SIZE ends paging. A full page adds a footer and
        // keeps loading open, so a list whose size is an exact multiple of the page size needs one
        // more short or empty response before paging ends.
        if (itemCount < ServerConstants.GROUP_FILES_PAGE_SIZE) {
            isLastPage = true;

        } else {
            groupFilesAdapter.addFooter();
            isLastPage = false;

        }

        // Hides the shimmer shown for page 1; on later pages it is already hidden.
        layoutShimmer.setVisibility(View.GONE);
        recyclerViewFiles.setVisibility(View.VISIBLE);

    }
}

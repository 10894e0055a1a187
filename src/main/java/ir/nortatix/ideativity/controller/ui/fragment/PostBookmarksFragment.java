/*
 * Shows the user's post bookmark collections in a pull-to-refresh list, with a shimmer placeholder
 * while loading. onViewCreated calls prepareView, which creates the adapter once, attaches it, and
 * fetches from the server only when the adapter is empty. getBookmarkList requests the collections
 * on an IO thread, adds them to the adapter on the main thread, and switches from the shimmer back
 * to the list. Tapping a collection or its edit action navigates through MainActivity's navigation
 * controller, passing the collection's title and id in a Bundle.
 */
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
import ir.nortatix.ideativity.controller.ui.adapter.BookmarkListAdapter;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIGetAllPostCollectionListResponse;
import ir.nortatix.ideativity.model.baseObject.BookmarkCollectionObj;
import ir.nortatix.ideativity.utility.ErrorUtility;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link PostBookmarksFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PostBookmarksFragment extends Fragment {
    @BindView(R.id.swipeRefreshLayoutBookmarks)
    SwipeRefreshLayout swipeRefreshLayoutBookmarks;
    @BindView(R.id.recyclerBookmarks)
    RecyclerView recyclerBookmarks;
    @BindView(R.id.layoutShimmer)
    ShimmerFrameLayout layoutShimmer;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Kept on the fragment rather than on the view, so its items survive a recreated view and
     * prepareView can show them without a new request.
     */
    BookmarkListAdapter bookmarkListAdapter;
    private String mParam1;
    private String mParam2;

    public PostBookmarksFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment PostBookmarksFragment.
     */
    public static PostBookmarksFragment newInstance(String param1, String param2) {
        PostBookmarksFragment fragment = new PostBookmarksFragment();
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
        View view = inflater.inflate(R.layout.fragment_post_bookmarks, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    private void prepareView() {
        // Created only on the first prepareView call. Later views reuse the same adapter and its
        // listener.
        if (bookmarkListAdapter == null)
            bookmarkListAdapter = new BookmarkListAdapter(getContext(), PostBookmarksFragment.this, MainActivity.instance(), 1, new BookmarkListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BookmarkCollectionObj item) {
                    // Empty collections do not open: a null or zero saved item count makes the tap
                    // do nothing. A count of 3, for example, navigates with the collection's title
                    // and id.
                    if (item.getSavedItemCount() != null && item.getSavedItemCount() > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("IsPostType", true);
                        bundle.putString("CollectionName", item.getCategoryTitle());
                        bundle.putInt("CollectionID", item.getCategoryId());
                        MainActivity.instance().mainNav.getNavController().navigate(R.id.bookmarksToBookmarksListAction, bundle);
                    }
                }

                @Override
                public void onEdit(@NonNull BookmarkCollectionObj item) {
                    Bundle bundle = new Bundle();
                    // Emptied so the list is fetched again, with the new name, on the way back.
                    bookmarkListAdapter.clear();
                    bundle.putBoolean("IsPostType", true);
                    bundle.putBoolean("IsCreateCollection", false);
                    bundle.putString("CollectionName", item.getCategoryTitle());
                    bundle.putInt("CollectionID", item.getCategoryId());
                    MainActivity.instance().mainNav.getNavController().navigate(R.id.bookmarksToCreateEditBookmarkCollectionAction, bundle);
                }
            });
        recyclerBookmarks.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerBookmarks.setAdapter(bookmarkListAdapter);
        // An empty adapter means this is the first visit or the adapter was cleared by refresh or
        // edit, so only then is the list fetched. Otherwise the held items are shown at once.
        if (bookmarkListAdapter.getItemCount() == 0)
            getBookmarkList();
        else {
            layoutShimmer.setVisibility(View.GONE);
            swipeRefreshLayoutBookmarks.setVisibility(View.VISIBLE);
        }

        // Refresh empties the adapter before fetching because getBookmarkList appends results. The
        // spinner is stopped at once, since getBookmarkList hides this layout and shows the
        // shimmer instead.
        swipeRefreshLayoutBookmarks.setOnRefreshListener(() -> {
            bookmarkListAdapter.clear();
            getBookmarkList();
            swipeRefreshLayoutBookmarks.setRefreshing(false);
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prepareView();
    }

    /**
     * The list stays hidden and the shimmer shown until a response arrives. An error leaves the
     * shimmer in place.
     */
    private void getBookmarkList() {
        swipeRefreshLayoutBookmarks.setVisibility(View.GONE);
        layoutShimmer.setVisibility(View.VISIBLE);

        // subscribeOn runs the request on the IO scheduler, and observeOn delivers results on the
        // main thread, which the view and adapter calls in the callbacks need.
        APIClient.getInstance().getAllPostCollectionList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIGetAllPostCollectionListResponse>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.i("ServerRequest", " Get All Post Collection List subscribed");
                        // The disposable is passed to APIClient's setDisposable, and this fragment
                        // keeps no reference to it.
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull APIGetAllPostCollectionListResponse apiGetAllPostCollectionListResponse) {
                        Log.i("ServerRequest", " Get All Post Collection List  responded");
                        // addAll appends to the adapter's current items, so a fetch relies on the
                        // adapter being empty beforehand, as prepareView and the refresh listener
                        // ensure.
                        bookmarkListAdapter.addAll(apiGetAllPostCollectionListResponse.getResult());
                        layoutShimmer.setVisibility(View.GONE);
                        swipeRefreshLayoutBookmarks.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.e("ServerRequest", " Get All Post Collection List : " + e);
                        // Nothing is shown if the fragment is no longer attached when the error
                        // arrives. Try again repeats the whole request and shows the shimmer
                        // again.
                        if (getActivity() == null) return;
                        new ErrorUtility(getActivity(), e, null, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                getBookmarkList();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        // Completion only logs, because the views were already switched in onNext.
                        Log.i("ServerRequest", " Get All Post Collection List  completed");

                    }
                });
    }

}

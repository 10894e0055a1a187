/*
 * Shows the user's comment bookmark collections in a vertical list, fetching them from the API
 * with a shimmer placeholder while loading and offering pull-to-refresh. The adapter lives in a
 * field, so it survives when the view is destroyed and rebuilt; prepareView reuses its items and
 * only calls getBookmarkList when the adapter is empty. Tapping a non-empty collection opens its
 * contents, and editing one clears the adapter and opens the create/edit screen, which forces a
 * fresh fetch when this view is built again. getBookmarkList hides the list, shows the shimmer,
 * and swaps them back once results arrive on the main thread.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import ir.nortatix.ideativity.model.apiObject.APIGetAllCommentCollectionListResponse;
import ir.nortatix.ideativity.model.baseObject.BookmarkCollectionObj;
import ir.nortatix.ideativity.utility.ErrorUtility;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link CommentBookmarksFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CommentBookmarksFragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;


    /**
     * Assigned when onCreateView binds the inflated view, so these are null before that call and
     * must not be touched earlier.
     */
    @BindView(R.id.swipeRefreshLayoutBookmarks)
    SwipeRefreshLayout swipeRefreshLayoutBookmarks;
    @BindView(R.id.recyclerBookmarks)
    RecyclerView recyclerBookmarks;
    @BindView(R.id.layoutShimmer)
    ShimmerFrameLayout layoutShimmer;


    /**
     * Created once per fragment instance in prepareView and kept across view recreation, so its
     * items act as a cache; emptying it is how other code asks for a reload.
     */
    BookmarkListAdapter bookmarkListAdapter;

    public CommentBookmarksFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CommentBookmarksFragment.
     */
    public static CommentBookmarksFragment newInstance(String param1, String param2) {
        CommentBookmarksFragment fragment = new CommentBookmarksFragment();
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
        View view =inflater.inflate(R.layout.fragment_comment_bookmarks, container, false);

        // Must run before onViewCreated, because prepareView dereferences every bound view.
        ButterKnife.bind(this, view);

        return view;
    }

    private void prepareView() {

        if (bookmarkListAdapter == null) {

            bookmarkListAdapter = new BookmarkListAdapter(getContext(), CommentBookmarksFragment.this, MainActivity.instance(), 0, new BookmarkListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BookmarkCollectionObj item) {

                    // Collections with a null or zero saved count ignore taps; for example a count
                    // of 3 navigates, while 0 or null does nothing.
                    if (item.getSavedItemCount() != null && item.getSavedItemCount() > 0) {

                        Bundle bundle = new Bundle();
                        // IsPostType is false because this fragment lists the collections returned
                        // by the comment collection request; the title and ID identify which
                        // collection to open.
                        bundle.putBoolean("IsPostType", false);
                        bundle.putString("CollectionName", item.getCategoryTitle());
                        bundle.putInt("CollectionID", item.getCategoryId());
                        MainActivity.instance().mainNav.getNavController().navigate(R.id.bookmarksToBookmarksListAction, bundle);


                    }
                }

                @Override
                public void onEdit(BookmarkCollectionObj item) {

                    Bundle bundle = new Bundle();
                    // Emptied so the list is fetched again, with the new name, on the way back.
                    bookmarkListAdapter.clear();
                    bundle.putBoolean("IsPostType", false);
                    bundle.putBoolean("IsCreateCollection", false);
                    bundle.putString("CollectionName", item.getCategoryTitle());
                    bundle.putInt("CollectionID", item.getCategoryId());
                    MainActivity.instance().mainNav.getNavController().navigate(R.id.bookmarksToCreateEditBookmarkCollectionAction, bundle);


                }
            });

        }

        // A new layout manager is set on every view creation because the RecyclerView is new each
        // time, while the adapter is reused.
        recyclerBookmarks.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerBookmarks.setAdapter(bookmarkListAdapter);


        // Empty covers first display, a clear done by onEdit, or an earlier fetch that returned
        // nothing, and each of these triggers a fetch; otherwise the cached items show at once
        // without a request.
        if (bookmarkListAdapter.getItemCount() == 0) {

            getBookmarkList();

        } else {

            layoutShimmer.setVisibility(View.GONE);
            swipeRefreshLayoutBookmarks.setVisibility(View.VISIBLE);

        }

        // Refresh clears first because onNext appends, so without the clear each pull would
        // duplicate every collection. The spinner is stopped right away since getBookmarkList
        // hides this layout and shows the shimmer as the progress indicator instead.
        swipeRefreshLayoutBookmarks.setOnRefreshListener(() -> {
            bookmarkListAdapter.clear();
            getBookmarkList();
            swipeRefreshLayoutBookmarks.setRefreshing(false);
        });

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prepareView();

    }

    private void getBookmarkList() {

        // The shimmer stands in for the list until onNext swaps them back.
        swipeRefreshLayoutBookmarks.setVisibility(View.GONE);
        layoutShimmer.setVisibility(View.VISIBLE);

        // The request runs on the IO scheduler and its callbacks on the main thread, which the
        // view updates below require.
        APIClient.getInstance().getAllCommentCollectionList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIGetAllCommentCollectionListResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                        Log.i("ServerRequest", " Get All Comment Collection List subscribed");
                        // The subscription handle is handed to the shared APIClient rather than
                        // kept by this fragment.
                        APIClient.getInstance().setDisposable(disposable);

                    }

                    @Override
                    public void onNext(APIGetAllCommentCollectionListResponse apiGetAllCommentCollectionListResponse) {

                        Log.i("ServerRequest", " Get All Comment Collection List  responded");

                        // Results are appended, not replaced, so callers must empty the adapter
                        // before a reload.
                        bookmarkListAdapter.addAll(apiGetAllCommentCollectionListResponse.getResult());
                        layoutShimmer.setVisibility(View.GONE);
                        swipeRefreshLayoutBookmarks.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void onError(Throwable e) {

                        Log.e("ServerRequest", " Get All Comment Collection List : " + e);
                        // Errors are reported through ErrorUtility on the activity; its retry
                        // re-runs the whole fetch, showing the shimmer again. No clear is needed
                        // first, since a failed request added nothing.
                        new ErrorUtility(MainActivity.instance(), e, null, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                getBookmarkList();
                            }
                        });

                    }

                    @Override
                    public void onComplete() {

                        Log.i("ServerRequest", " Get All Comment Collection List  completed");

                    }
                });


    }
}

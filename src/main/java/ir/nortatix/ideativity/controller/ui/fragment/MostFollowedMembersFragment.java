/*
 * Shows a ranked, non-scrolling list of the most followed members, fetched through APIClient.
 * After onCreateView binds the views, onViewCreated runs prepareView. prepareView builds the
 * adapter once, wires pull-to-refresh, and either requests the list or reuses the cached response
 * kept in data. getMostFollowedMembers shows a shimmer placeholder while the request runs on an IO
 * thread, then fills the adapter on the main thread and swaps the shimmer for the list. Tapping a
 * member navigates to that member's profile, with the account id passed as the Username argument.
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
import ir.nortatix.ideativity.controller.ui.adapter.RankingAdapter;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIGetMostFollowedMembersResponse;
import ir.nortatix.ideativity.model.baseObject.MemberObj;
import ir.nortatix.ideativity.utility.ErrorUtility;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link MostFollowedMembersFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MostFollowedMembersFragment extends Fragment {

    /**
     * TODO: Rename parameter arguments, choose names that match
     * the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
     */
    private static final String ARG_PARAM1 = "param1";
    /**
     * Bundle keys under which newInstance stores its two strings and from which onCreate reads
     * them back.
     */
    private static final String ARG_PARAM2 = "param2";

    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;



    /**
     * Filled by ButterKnife.bind in onCreateView; these views are valid only while the fragment's
     * current view exists.
     */
    @BindView(R.id.swipeRefreshLayoutMostFollowed)
    SwipeRefreshLayout swipeRefreshLayoutMostFollowed;
    @BindView(R.id.recyclerMostFollowed)
    RecyclerView recyclerMostFollowed;
    @BindView(R.id.layoutShimmer)
    ShimmerFrameLayout layoutShimmer;


    /**
     * Kept on the fragment rather than on the view, so the adapter and its items outlive a
     * recreated view and are attached to the new RecyclerView.
     */
    RankingAdapter rankingAdapter;

    /**
     * Last response received. A non-null value means the adapter already holds its members, so
     * prepareView skips the request; refresh sets it back to null to force a reload.
     */
    APIGetMostFollowedMembersResponse data;


    /**
     * The system recreates fragments through this no-argument constructor, so any arguments must
     * travel in the bundle set by newInstance.
     */
    public MostFollowedMembersFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MostFollowedMembersFragment.
     */
    // TODO: Rename and change types and number of parameters
    public static MostFollowedMembersFragment newInstance(String param1, String param2) {
        MostFollowedMembersFragment fragment = new MostFollowedMembersFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment was built with the bare constructor; both param
        // fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_most_followed_members, container, false);
        // Binding must follow inflation because it looks up the annotated views inside the
        // returned view.
        ButterKnife.bind(this , view);
        return view;
    }


    //=====================================================================================================================================================
    // prepare view
    private void prepareView() {
        // The adapter is built only on the first view creation; later calls reuse it together with
        // the members it already holds.
        if (rankingAdapter == null) {
            rankingAdapter = new RankingAdapter(getContext(), false, new RankingAdapter.OnItemClickListener() {
                @Override
                public void goToProfile(MemberObj memberObj) {
                    Bundle bundle = new Bundle();
                    bundle.putString("Username", memberObj.getAccountId());
                    // The account id travels as the Username argument of the ranking-to-profile
                    // navigation action.
                    MainActivity.instance().mainNav.getNavController().navigate(R.id.rankingToProfileAction, bundle);
                }
               });
        }

        // The layout manager reports that it cannot scroll vertically, so this list never scrolls
        // its rows by itself.
        recyclerMostFollowed.setLayoutManager(new LinearLayoutManager(getContext() , RecyclerView.VERTICAL, false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerMostFollowed.setAdapter(rankingAdapter);

        // swipe to refresh layout
        swipeRefreshLayoutMostFollowed.setOnRefreshListener(() -> {
            // Clearing the adapter and nulling data first keeps the refetched members from being
            // appended after the old ones.
            rankingAdapter.clear();
            data = null;
            getMostFollowedMembers();
            // The swipe spinner stops at once because getMostFollowedMembers shows the shimmer as
            // the loading indicator instead.
            swipeRefreshLayoutMostFollowed.setRefreshing(false);
        });

        // With a cached response the adapter is already filled, so only the swap from shimmer to
        // list is needed.
        if (data == null)
            getMostFollowedMembers();
        else {
            layoutShimmer.setVisibility(View.GONE);
            swipeRefreshLayoutMostFollowed.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prepareView();
    }

    //=====================================================================================================================================================
    // get most followed
    public void getMostFollowedMembers(){
        // Hides the list and shows the placeholder until onNext swaps them back; if the request
        // fails, they stay this way.
        layoutShimmer.setVisibility(View.VISIBLE);
        swipeRefreshLayoutMostFollowed.setVisibility(View.GONE);

        // The request runs on an IO scheduler and its callbacks are delivered on the main thread,
        // so those callbacks can touch views directly.
        APIClient.getInstance().getMostFollowedMembers().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIGetMostFollowedMembersResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Get Most Followed Members subscribed");
                        // The subscription is handed to APIClient as soon as it starts.
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(APIGetMostFollowedMembersResponse apiGetMostFollowedMembersResponse) {
                        Log.i("ServerRequest", " Get Most Followed Members responded");
                        data = apiGetMostFollowedMembersResponse;
                        // Members are appended, so any caller that reloads must clear the adapter
                        // beforehand, as the refresh listener does.
                        rankingAdapter.addAll(apiGetMostFollowedMembersResponse.getResult());
                        layoutShimmer.setVisibility(View.GONE);
                        swipeRefreshLayoutMostFollowed.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Get Most Followed Members error: " + e);
                        // ErrorUtility receives a retry callback whose onTryAgain reruns this
                        // whole request, which shows the shimmer again.
                        new ErrorUtility(MainActivity.instance(), e, null, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                getMostFollowedMembers();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Get Most Followed Members completed");
                    }
                });
    }

}

/*
 * Shows a ranking of the richest members, with the top three in fixed podium slots and everyone
 * else in a list below them. onViewCreated calls prepareView, which either starts a fetch through
 * getRichestMembers or, when a response is already held, redraws the podium from the cached
 * firstMember, secondMember and thirdMember fields. getRichestMembers shows a shimmer placeholder
 * and runs the request on an io thread. It delivers the response on the main thread to
 * setRichestMembers, which fills the podium, strips the first three entries and passes the rest to
 * the adapter. Tapping a podium slot or a list row opens that member's profile with the account id
 * under "Username", and podium taps are debounced through myLastClickTime.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.adapter.RankingAdapter;
import ir.nortatix.ideativity.controller.ui.component.customGlide.GlideApp;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIGetRichestMembersResponse;
import ir.nortatix.ideativity.model.baseObject.MemberObj;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;

public class RichestMembersFragment extends Fragment {

    /**
     * View fields are filled when ButterKnife.bind runs in onCreateView, so any method that
     * touches them must run after that, as prepareView does from onViewCreated.
     */
    @BindView(R.id.imageAvatarSecondMember)
    RoundedImageView imageAvatarSecondMember;
    @BindView(R.id.textUserNameSecondMember)
    TextView textUserNameSecondMember;
    @BindView(R.id.textDapitCountSecondMember)
    TextView textDapitCountSecondMember;
    @BindView(R.id.imageAvatarFirstMember)
    RoundedImageView imageAvatarFirstMember;
    @BindView(R.id.textUserNameFirstMember)
    TextView textUserNameFirstMember;
    @BindView(R.id.textDapitCountFirstMember)
    TextView textDapitCountFirstMember;
    @BindView(R.id.imageAvatarThirdMember)
    RoundedImageView imageAvatarThirdMember;
    @BindView(R.id.textUserNameThirdMember)
    TextView textUserNameThirdMember;
    @BindView(R.id.textDapitCountThirdMember)
    TextView textDapitCountThirdMember;
    @BindView(R.id.recyclerRichest)
    RecyclerView recyclerRichest;
    @BindView(R.id.layoutMainData)
    ConstraintLayout layoutMainData;
    @BindView(R.id.layoutShimmer)
    ShimmerFrameLayout layoutShimmer;
    @BindView(R.id.swipeRefreshLayoutRichest)
    SwipeRefreshLayout swipeRefreshLayoutRichest;
    @BindView(R.id.layoutMainSecondMember)
    ConstraintLayout layoutMainSecondMember;
    @BindView(R.id.layoutMainFirstMember)
    ConstraintLayout layoutMainFirstMember;
    @BindView(R.id.layoutMainThirdMember)
    ConstraintLayout layoutMainThirdMember;

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * These are the argument bundle keys: newInstance writes them and onCreate reads them back.
     */
    private static final String ARG_PARAM2 = "param2";

    /**
     * The adapter is created only once per fragment instance, so it keeps its rows when the view
     * is rebuilt, and the refresh listener empties it before refetching.
     */
    RankingAdapter rankingAdapter;
    /**
     * Holds the last response and stays null until a fetch succeeds; prepareView uses that null to
     * choose between fetching and redrawing. After setRichestMembers its result list no longer
     * holds the first three members.
     */
    APIGetRichestMembersResponse data;

    /**
     * These are the members in podium positions 1 to 3, taken from result indices 0, 1 and 2, or
     * null when the list is too short to reach that rank. The click handlers and the redraw path
     * read them.
     */
    MemberObj firstMember, secondMember, thirdMember;

    private String mParam1;
    private String mParam2;
    /**
     * Stores the elapsedRealtime of the last accepted podium tap, with 0 meaning none yet;
     * checkLastClickTimeStatus receives it and returns true to drop a tap.
     */
    long myLastClickTime = 0;

    public RichestMembersFragment() {
        // Required empty public constructor
    }


    /**
     * The parameters go into the arguments bundle rather than fields, so they survive when the
     * system recreates the fragment through the empty constructor.
     */
    public static RichestMembersFragment newInstance(String param1, String param2) {
        RichestMembersFragment fragment = new RichestMembersFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment was created with the plain constructor instead of
        // newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_richest_members, container, false);
        // Binding must happen before onViewCreated, because prepareView uses the bound fields
        // right away.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Wires the list and pull-to-refresh, then fills the screen by fetching or from the cache, and
     * finally attaches the podium click handlers.
     */
    private void prepareView() {
        if (rankingAdapter == null)
            rankingAdapter = new RankingAdapter(getContext(), true, new RankingAdapter.OnItemClickListener() {
                @Override
                public void goToProfile(MemberObj memberObj) {
                    Bundle bundle = new Bundle();
                    bundle.putString("Username", memberObj.getAccountId());
                    MainActivity.instance().mainNav.getNavController().navigate(R.id.rankingToProfileAction, bundle);
                }
            });
        // Returning false from canScrollVertically stops the RecyclerView from scrolling its own
        // rows.
        recyclerRichest.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerRichest.setAdapter(rankingAdapter);
        // The adapter is cleared before refetching because setRichestMembers appends with addAll;
        // without the clear, every row would appear twice after a refresh.
        swipeRefreshLayoutRichest.setOnRefreshListener(() -> {
            rankingAdapter.clear();
            getRichestMembers();
            swipeRefreshLayoutRichest.setRefreshing(false);
        });


        // A non-null data means only the view was rebuilt while this instance survived. The new
        // views are blank, so the podium is redrawn from the cached members without a network
        // call.
        if (data == null)
            getRichestMembers();
        else {
            if (firstMember != null) {
                // A null token asset shows "0"; otherwise its intValue is formatted by
                // getSmallerDapitCount.
                if (firstMember.getTokenAsset() != null)
                    textDapitCountFirstMember.setText(AppUtility
                            .getInstance().getSmallerDapitCount(MainActivity.instance(),
                                    firstMember.getTokenAsset().intValue()));
                else
                    textDapitCountFirstMember.setText("0");
                textUserNameFirstMember.setText(firstMember.getAccountId());
                GlideApp.with(getContext()).load(firstMember.getProfileImageThumbUrl()).apply(MyApplication.getInstance().getUserAvatarPlaceHolder()).into(imageAvatarFirstMember);
            }
            if (secondMember != null) {
                if (secondMember.getTokenAsset() != null)
                    textDapitCountSecondMember.setText(AppUtility
                            .getInstance().getSmallerDapitCount(MainActivity.instance(), secondMember.getTokenAsset().intValue()));
                else
                    textDapitCountSecondMember.setText("0");
                textUserNameSecondMember.setText(secondMember.getAccountId());
                GlideApp.with(getContext()).load(secondMember.getProfileImageThumbUrl()).apply(MyApplication.getInstance().getUserAvatarPlaceHolder()).into(imageAvatarSecondMember);
            }
            if (thirdMember != null) {
                if (thirdMember.getTokenAsset() != null)
                    textDapitCountThirdMember.setText(AppUtility
                            .getInstance().getSmallerDapitCount(MainActivity.instance(), thirdMember.getTokenAsset().intValue()));
                else
                    textDapitCountThirdMember.setText("0");
                textUserNameThirdMember.setText(thirdMember.getAccountId());
                GlideApp.with(getContext()).load(thirdMember.getProfileImageThumbUrl()).apply(MyApplication.getInstance().getUserAvatarPlaceHolder()).into(imageAvatarThirdMember);
            }
            // The shimmer is swapped for the content here, just as setRichestMembers does after a
            // fetch.
            layoutShimmer.setVisibility(View.GONE);
            swipeRefreshLayoutRichest.setVisibility(View.VISIBLE);
        }


        // Click handlers are attached on both paths, and each reads the member fields at tap time,
        // so later refreshes are picked up.
        initializeView();
    }

    private void initializeView() {
        layoutMainFirstMember.setOnClickListener(view -> {

            // The tap is dropped when checkLastClickTimeStatus reports that the previous accepted
            // tap was too recent; only accepted taps update myLastClickTime.
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;

            myLastClickTime = SystemClock.elapsedRealtime();

            // An empty slot, where the list was shorter than this rank, accepts the tap but does
            // not navigate.
            if (firstMember != null) {
                Bundle bundle = new Bundle();
                bundle.putString("Username", firstMember.getAccountId());
                MainActivity.instance().mainNav.getNavController().navigate(R.id.rankingToProfileAction, bundle);
            }

        });
        layoutMainSecondMember.setOnClickListener(view -> {

            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;

            myLastClickTime = SystemClock.elapsedRealtime();

            if (secondMember != null) {
                Bundle bundle = new Bundle();
                bundle.putString("Username", secondMember.getAccountId());
                MainActivity.instance().mainNav.getNavController().navigate(R.id.rankingToProfileAction, bundle);
            }

        });
        layoutMainThirdMember.setOnClickListener(view -> {

            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;

            myLastClickTime = SystemClock.elapsedRealtime();

            if (thirdMember != null) {
                Bundle bundle = new Bundle();
                bundle.putString("Username", thirdMember.getAccountId());
                MainActivity.instance().mainNav.getNavController().navigate(R.id.rankingToProfileAction, bundle);
            }

        });
    }

    /**
     * This runs after onCreateView, so every bound view exists when prepareView uses it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prepareView();
    }

    /**
     * Hides the content behind the shimmer, then fetches; the shimmer is hidden again in
     * setRichestMembers.
     */
    public void getRichestMembers() {
        layoutShimmer.setVisibility(View.VISIBLE);
        swipeRefreshLayoutRichest.setVisibility(View.GONE);

        // The request runs on an io thread, but its callbacks come back on the main thread, so
        // onNext can update views directly.
        APIClient.getInstance().getRichestMembers().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIGetRichestMembersResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Get Richest Members subscribed");
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(APIGetRichestMembersResponse response) {
                        Log.i("ServerRequest", " Get Richest Members responded");
                        setRichestMembers(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Get Richest Members error: " + e);
                        // The retry callback reruns getRichestMembers in full, so the shimmer
                        // shows again during the retry.
                        new ErrorUtility(MainActivity.instance(), e, null, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                getRichestMembers();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Get Richest Members completed");
                    }
                });
    }

    /**
     * Caches the response and fills podium slots from indices 0 to 2, blanking any slot beyond the
     * list's size. Everything after the first three goes to the list adapter. For a result of size
     * 2, slots one and two are filled and slot three is cleared with thirdMember set to null.
     */
    public void setRichestMembers(APIGetRichestMembersResponse response) {
        data = response;
        // A null result leaves the podium and the adapter as they were, but the shimmer is still
        // hidden below.
        if (data.getResult() != null) {

            if (data.getResult().size() >= 1) {
                if (data.getResult().get(0).getTokenAsset() != null)
                    textDapitCountFirstMember.setText(AppUtility
                            .getInstance().getSmallerDapitCount(MainActivity.instance(),
                                    data.getResult().get(0).getTokenAsset().intValue()));
                else
                    textDapitCountFirstMember.setText("0");
                textUserNameFirstMember.setText(data.getResult().get(0).getAccountId());
                GlideApp.with(getContext()).load(data.getResult().get(0).getProfileImageThumbUrl()).apply(MyApplication.getInstance().getUserAvatarPlaceHolder()).into(imageAvatarFirstMember);
                firstMember = data.getResult().get(0);
            } else {
                firstMember = null;
                textDapitCountFirstMember.setText("");
                textUserNameFirstMember.setText("");
                // Loading a null model replaces the avatar left over from an earlier response with
                // the placeholder options.
                GlideApp.with(getContext()).load((String) null).apply(MyApplication.getInstance().getUserAvatarPlaceHolder()).into(imageAvatarFirstMember);
            }
            if (data.getResult().size() >= 2) {
                if (data.getResult().get(1).getTokenAsset() != null)
                    textDapitCountSecondMember.setText(AppUtility
                            .getInstance().getSmallerDapitCount(MainActivity.instance(),
                                    data.getResult().get(1).getTokenAsset().intValue()));
                else
                    textDapitCountSecondMember.setText("0");
                textUserNameSecondMember.setText(data.getResult().get(1).getAccountId());
                GlideApp.with(getContext()).load(data.getResult().get(1).getProfileImageThumbUrl()).apply(MyApplication.getInstance().getUserAvatarPlaceHolder()).into(imageAvatarSecondMember);
                secondMember = data.getResult().get(1);
            } else {
                secondMember = null;
                textDapitCountSecondMember.setText("");
                textUserNameSecondMember.setText("");
                GlideApp.with(getContext()).load((String) null).apply(MyApplication.getInstance().getUserAvatarPlaceHolder()).into(imageAvatarSecondMember);
            }
            if (data.getResult().size() >= 3) {
                if (data.getResult().get(2).getTokenAsset() != null)
                    textDapitCountThirdMember.setText(AppUtility
                            .getInstance().getSmallerDapitCount(MainActivity.instance(),
                                    data.getResult().get(2).getTokenAsset().intValue()));
                else
                    textDapitCountThirdMember.setText("0");
                textUserNameThirdMember.setText(data.getResult().get(2).getAccountId());
                GlideApp.with(getContext()).load(data.getResult().get(2).getProfileImageThumbUrl()).apply(MyApplication.getInstance().getUserAvatarPlaceHolder()).into(imageAvatarThirdMember);
                thirdMember = data.getResult().get(2);
            } else {
                thirdMember = null;
                textDapitCountThirdMember.setText("");
                textUserNameThirdMember.setText("");
                GlideApp.with(getContext()).load((String) null).apply(MyApplication.getInstance().getUserAvatarPlaceHolder()).into(imageAvatarThirdMember);
            }

            // This removes the podium members from the list in place, so the adapter starts at
            // rank four. With 10 results, min(3, 10) = 3 removes indices 0 to 2 and leaves 7. With
            // 2 results, min gives 2 and the list ends up empty, so the subList bounds are never
            // exceeded.
            data.getResult().subList(0, Math.min(3, data.getResult().size())).clear();

            // addAll appends, which relies on the adapter having been cleared beforehand on
            // refresh.
            rankingAdapter.addAll(data.getResult());

        }
        layoutShimmer.setVisibility(View.GONE);
        swipeRefreshLayoutRichest.setVisibility(View.VISIBLE);
    }

}

/*
 * Shows a vertical list of suggested members for a profile, fetched from the server and kept in
 * the data field so that a re-created view reuses it instead of fetching again. onCreateView binds
 * the views through ButterKnife. onViewCreated then calls initializeView, which first wires the
 * adapter through prepareView and then either starts getSuggestions or, when data is already set,
 * swaps the shimmer placeholder for the list. getSuggestions runs the request on an IO thread and
 * handles the result on the main thread, where it fills the adapter and toggles the two views.
 * Tapping a member opens that member's profile through MainActivity's nav controller, and a failed
 * request shows an error snack whose retry calls getSuggestions again.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.adapter.MemberSimpleInfoAdapter;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIGetProfileSuggestionsResponse;
import ir.nortatix.ideativity.model.baseObject.MemberObj;
import ir.nortatix.ideativity.utility.ErrorUtility;
import ir.nortatix.ideativity.utility.sharedPreference.GetSharedPreference;

public class ProfileSuggestionsFragment extends Fragment {

    /**
     * Filled by ButterKnife.bind in onCreateView and null before it; its visibility is always
     * switched opposite to layoutShimmer.
     */
    @BindView(R.id.recyclerViewSuggestions)
    RecyclerView recyclerViewSuggestions;

// ADAPTER:
    MemberSimpleInfoAdapter memberSimpleInfoAdapter;

    // DATA:
    APIGetProfileSuggestionsResponse data;
    /**
     * Profile owner's username, set by the one-argument constructor and restored from the
     * arguments in onCreate; onError compares it with the stored user name to decide whether
     * ErrorUtility gets the bottom navigation bar.
     */
    String username;
    // PARAMETERS:
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Key under which the one-argument constructor saves username, so the value comes back from
     * the arguments when the framework re-creates the fragment through the no-argument
     * constructor.
     */
    private static final String ARG_USERNAME = "username";
    /**
     * Loading placeholder, made visible when a request starts and hidden once a response arrives;
     * after an error it stays visible.
     */
    @BindView(R.id.layoutShimmer)
    LinearLayout layoutShimmer;
    private String mParam1;
    private String mParam2;

    /**
     * Used when the framework re-creates the fragment; in that case username comes only from the
     * arguments Bundle read in onCreate.
     */
    public ProfileSuggestionsFragment() {
    }

    /**
     * Sets the field directly and also copies it into the arguments, so the value survives
     * re-creation.
     */
    public ProfileSuggestionsFragment(String username) {
        this.username = username;
        Bundle args = new Bundle();
        args.putString(ARG_USERNAME, username);
        setArguments(args);
    }

    /**
     * Stores only the two param keys and no username, so a fragment built here has a null username
     * unless something else sets it.
     */
    public static ProfileSuggestionsFragment
    newInstance(String param1, String param2) {
        ProfileSuggestionsFragment fragment = new ProfileSuggestionsFragment();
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
            // Passing the current field as the default keeps it unchanged when the Bundle has no
            // username key.
            username = getArguments().getString(ARG_USERNAME, username);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_profile_suggestions, container, false);
        // Binding must happen here, before onViewCreated, because initializeView and prepareView
        // use the bound fields straight away.
        ButterKnife.bind(this, view);
        return view;
    }

    private void prepareView() {

        // A new layout manager is needed on every view creation, because each created view has its
        // own RecyclerView.
        recyclerViewSuggestions.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        // The adapter outlives the view, so a re-created view attaches the same adapter with its
        // items still in it; initializeView depends on this when data is already set and it skips
        // the request.
        if (memberSimpleInfoAdapter == null) {

            memberSimpleInfoAdapter = new MemberSimpleInfoAdapter(MyApplication.getInstance().getAppContext(),
                    false,
                    requireActivity(),
                    MainActivity.instance().layoutBottomNavigation,
                    new MemberSimpleInfoAdapter.OnItemClickListener() {
                        @Override
                        public void goToProfile(MemberObj memberObj) {

                            Bundle bundle = new Bundle();
                            // The member's account id is passed under the key "Username" to the
                            // profileToSelfAction destination.
                            bundle.putString("Username", memberObj.getAccountId());
                            MainActivity.instance().mainNav.getNavController().navigate(R.id.profileToSelfAction, bundle);
                        }
                    }
            );

        }

        recyclerViewSuggestions.setAdapter(memberSimpleInfoAdapter);

    }

    private void initializeView() {

        // prepareView runs first in both branches, so the list always has its adapter before it is
        // shown or filled.
        prepareView();

        // data is non-null only after a successful onNext, and the kept adapter already holds
        // those suggestions, so only the visibility needs restoring.
        if (data == null) {

            getSuggestions();

        } else {

            layoutShimmer.setVisibility(View.GONE);
            recyclerViewSuggestions.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initializeView();

    }

    private void getSuggestions() {

        // The shimmer shows and the list hides until onNext swaps them back; a retry after an
        // error passes through here again.
        layoutShimmer.setVisibility(View.VISIBLE);
        recyclerViewSuggestions.setVisibility(View.GONE);

        // subscribeOn moves the network call to an IO thread and observeOn brings every callback
        // back to the main thread, so onNext and onError can touch views.
        APIClient.getInstance().getProfileSuggestions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIGetProfileSuggestionsResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                        Log.i("ServerRequest", " Get Profile Suggestions subscribed");
                        // The disposable is handed only to APIClient; this fragment keeps no
                        // reference to it.
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(APIGetProfileSuggestionsResponse responseGetPeopleYouMayKnow) {

                        Log.i("ServerRequest", " Get Profile Suggestions responded");

                        // Saving the response lets initializeView skip the request the next time
                        // the view is created.
                        data = responseGetPeopleYouMayKnow;
                        memberSimpleInfoAdapter.addAll(data.getResult().getSuggestions());

                        layoutShimmer.setVisibility(View.GONE);
                        recyclerViewSuggestions.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void onError(Throwable e) {


                        Log.e("ServerRequest", " Get Profile Suggestions error: " + e);

                        // Stays null unless MainActivity exists and the stored user name equals
                        // username; a null username never matches, so only the signed-in user's
                        // own profile passes the bottom navigation to ErrorUtility.
                        LinearLayoutCompat layoutBottomNavigation = null;

                        if (MainActivity.instance() != null) {

                            if (GetSharedPreference.getInstance().getUserName(MyApplication.getInstance().getApplicationContext()).equals(username)) {
                                layoutBottomNavigation = MainActivity.instance().layoutBottomNavigation;
                            }
                        }

                        new ErrorUtility(MainActivity.instance(),
                                e,
                                layoutBottomNavigation,
                                new CustomSnackBar.onClickSnackListener() {
                                    @Override
                                    public void onTryAgain() {
                                        // Retry reissues the whole request, which shows the
                                        // shimmer again before the call.
                                        getSuggestions();
                                    }
                                });

                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Get Profile Suggestions completed");
                    }
                });
    }
}

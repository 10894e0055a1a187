/*
 * Shows a sign-up screen that loads a list of community members from the server into a vertical
 * list, and opens MainActivity when the next button is pressed. onCreateView inflates the layout
 * and binds the view fields. onViewCreated then sends the member request and sets up the list
 * adapter and the button's click handler. The response arrives on the main thread; success fills
 * the adapter and hides the shimmer placeholder, and failure hands the error to ErrorUtility with
 * a retry that sends the same request again. The adapter, the in-flight flag and the last-click
 * time are shared between these callbacks.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.balysv.materialripple.MaterialRippleLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.activity.AuthenticationActivity;
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.adapter.JoinCommunitiesMembersAdapter;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIGetJoinCommunitiesMembersResponse;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;

public class JoinCommunitiesSignUpFragment extends Fragment {

    /**
     * Keys that newInstance uses to store its two strings in the arguments Bundle and that
     * onCreate uses to read them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.textDescription)
    TextView textDescription;
    @BindView(R.id.buttonNext)
    MaterialRippleLayout buttonNext;
    @BindView(R.id.textContinue)
    TextView textContinue;
    @BindView(R.id.buttonLoader)
    LottieAnimationView buttonLoader;
    @BindView(R.id.layoutShimmer)
    LinearLayoutCompat layoutShimmer;
    @BindView(R.id.recyclerJoinCommunitiesMembers)
    RecyclerView recyclerJoinCommunitiesMembers;


    private String mParam1;
    private String mParam2;
    JoinCommunitiesMembersAdapter joinCommunitiesMembersAdapter;
    /**
     * Becomes true when a member request is sent and false again when it returns data or fails;
     * onComplete leaves it unchanged.
     */
    boolean isRequested = false;
    /**
     * SystemClock.elapsedRealtime() of the last accepted click on the next button; it stays 0
     * until a click passes the check.
     */
    long myLastClickTime = 0;

    /**
     * Stores both strings in the arguments Bundle rather than in fields, so they are still there
     * when the system recreates the fragment and onCreate reads them again.
     */
    public static JoinCommunitiesSignUpFragment newInstance(String param1, String param2) {
        JoinCommunitiesSignUpFragment fragment = new JoinCommunitiesSignUpFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the plain constructor instead of
        // newInstance, and both fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_join_communities_sign_up, container, false);

        // Fills every @BindView field from the inflated view; the list, button and shimmer calls
        // below need this to have run first.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The request starts before initialize creates the adapter. This still works because
        // observeOn(mainThread) posts onNext to the main thread, which is busy running this method
        // until initialize has returned.
        getJoinCommunitiesMembers();
        initialize();
    }

    public void initialize() {
        // Vertical, non-reversed layout, built with the AuthenticationActivity instance as its
        // context.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AuthenticationActivity.instance(), RecyclerView.VERTICAL, false);
        recyclerJoinCommunitiesMembers.setLayoutManager(linearLayoutManager);
        // The adapter receives the activity instance twice, plus the next button.
        joinCommunitiesMembersAdapter = new JoinCommunitiesMembersAdapter(AuthenticationActivity.instance(), AuthenticationActivity.instance(), buttonNext);
        recyclerJoinCommunitiesMembers.setAdapter(joinCommunitiesMembersAdapter);
        buttonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the helper reports true for the stored time, the click is dropped; otherwise
                // the current time is recorded below before navigating.
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();

                Intent intent = new Intent(AuthenticationActivity.instance(), MainActivity.class);
                // NEW_TASK together with CLEAR_TASK clears the current task, so MainActivity
                // becomes its root and Back does not return to the sign-up screens.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
    }

    public void getJoinCommunitiesMembers() {

        isRequested=true;

        // The network call runs on the io scheduler, and results come back on the main thread
        // because the callbacks touch views.
        APIClient.getInstance()
                .getJoinCommunitiesMembers()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIGetJoinCommunitiesMembersResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.i("ServerRequest", " Get Join Communities Members subscribed");
                        // APIClient keeps this subscription's Disposable.
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull APIGetJoinCommunitiesMembersResponse apiGetJoinCommunitiesMembersResponse) {
                        Log.i("ServerRequest", " Get Join Communities Members responded");

                        isRequested=false;

                        // Rows are appended with addAll. The shimmer is hidden only here, so after
                        // an error it stays visible until a retry succeeds.
                        joinCommunitiesMembersAdapter.addAll(apiGetJoinCommunitiesMembersResponse.getResult());
                        layoutShimmer.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.e("ServerRequest", " Get Join Communities Members error: " + e);

                        isRequested=false;

                        // The retry callback sends the request again, which sets isRequested back
                        // to true and runs these same callbacks.
                        new ErrorUtility(AuthenticationActivity.instance() , e , buttonNext, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                getJoinCommunitiesMembers();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        // Only logs, because onNext has already filled the list.
                        Log.i("ServerRequest", " Get Join Communities Members completed");
                    }
                });
    }
}

/*
 * Drives a sign-up step where the user picks interest categories from a two-column grid and
 * submits them. On view creation it sizes the shimmer placeholders, fetches the categories and the
 * minimum selection count from the server, and wires the adapter and the Next button. The fetch
 * reply fills the adapter and hides the shimmer. Next counts the selected items against that
 * minimum and posts the list; a successful post clears a global flag and navigates to the
 * communities step. The isRequested field is shared by both requests, so a post cannot start while
 * either request is in flight.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.balysv.materialripple.MaterialRippleLayout;
import com.facebook.shimmer.ShimmerFrameLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.activity.AuthenticationActivity;
import ir.nortatix.ideativity.controller.ui.adapter.CategoryAdapter;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIGetCategoriesResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostMemberCategoriesRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostMemberCategoriesResponse;
import ir.nortatix.ideativity.model.baseObject.CategoryObj;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;
import ir.nortatix.ideativity.utility.constant.AppConstants;
import ir.nortatix.ideativity.utility.constant.ServerConstants;

import java.util.ArrayList;
import java.util.List;

public class SelectCategorySignUpFragment extends Fragment {


    @BindView(R.id.textDescription)
    TextView textDescription;
    @BindView(R.id.recyclerCategory)
    RecyclerView recyclerCategory;
    @BindView(R.id.layoutShimmer)
    LinearLayoutCompat layoutShimmer;
    @BindView(R.id.shimmerCategory)
    ShimmerFrameLayout shimmerCategory;
    @BindView(R.id.buttonNext)
    MaterialRippleLayout buttonNext;
    @BindView(R.id.shimmerFirst)
    LinearLayout shimmerFirst;
    @BindView(R.id.shimmerSecond)
    LinearLayout shimmerSecond;
    @BindView(R.id.buttonLoader)
    LottieAnimationView buttonLoader;
    @BindView(R.id.textContinue)
    TextView textContinue;

    /**
     * Minimum number of categories the user must select, taken from the categories reply; it stays
     * 0 until that reply arrives.
     */
    int minimumCategory;
    /**
     * True while the fetch or the post is running; the Next handler refuses to post while it is
     * set, and each onNext and onError resets it.
     */
    boolean isRequested = false;
    /**
     * Elapsed-realtime stamp of the last accepted Next tap, used to drop rapid repeat taps.
     */
    long myLastClickTime = 0;
    CategoryAdapter categoryAdapter;
    /**
     * Snapshot of the adapter's items, refilled before each post; postCategories sends this list,
     * so it must be refilled first.
     */
    List<CategoryObj> categoryObjList = new ArrayList<>();

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public SelectCategorySignUpFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the two strings in the arguments bundle so they survive fragment re-creation and can
     * be read back in onCreate.
     */
    public static SelectCategorySignUpFragment newInstance(String param1, String param2) {
        SelectCategorySignUpFragment fragment = new SelectCategorySignUpFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_PARAM1, param1);
        bundle.putString(ARG_PARAM2, param2);
        fragment.setArguments(bundle);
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
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_select_category_sign_up, container, false);
        // ButterKnife.bind assigns every @BindView field from the inflated view; the fields are
        // null before this call, so prepareView and initialize depend on it having run.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calling getCategories before initialize works because the reply is delivered through the
        // main-thread scheduler, which posts it after this method returns, so categoryAdapter
        // already exists when onNext calls addAll.
        prepareView();
        getCategories();
        initialize();
    }

    public void initialize() {
        // The item-click listener is empty; the selection state is read back through getAll when
        // Next is pressed.
        categoryAdapter = new CategoryAdapter(MyApplication.getInstance().getAppContext(), SelectCategorySignUpFragment.this, new CategoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CategoryObj item) {

            }
        });
        // Two columns, matching prepareView, which sizes the placeholder rows from half the screen
        // width.
        recyclerCategory.setLayoutManager(new GridLayoutManager(MyApplication.getInstance().getAppContext(), 2));
        recyclerCategory.setAdapter(categoryAdapter);

        buttonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When AppUtility's check on the stored click time returns true, the tap is
                // ignored; otherwise the current time is stored for the next check.
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();

                // Copies the adapter's current items so that the count and the later request see
                // the same selection.
                categoryObjList.clear();
                categoryObjList.addAll(categoryAdapter.getAll());
                int selectedCategory = 0;
                for (int i = 1; i < categoryObjList.size(); i++) {
                    if (categoryObjList.get(i).isSelected()) {
                        selectedCategory++;
                    }
                }

                // Posting needs enough selections and no request in flight; for example, with a
                // minimum of 3 and only 2 selected, or while the initial fetch is still running,
                // the error snackbar is shown instead.
                if (selectedCategory >= minimumCategory && !isRequested) {
                    postCategories();
                } else {
                    String msgSelect = getResources().getString(R.string.select);
                    String msgInterest = getResources().getString(R.string.or_more_interest);
                    String snackMsg = msgSelect + " " + minimumCategory + " " + msgInterest;
                    CustomSnackBar.getInstance().showSnack(AuthenticationActivity.instance(), AppConstants.SnackBarTypes.ERROR_TYPE, false, false, buttonNext, snackMsg,
                            null,
                            null);
                }

            }
        });
    }

    public void getCategories() {
        // Set before subscribing so that Next cannot post until the categories and the minimum
        // have arrived.
        isRequested = true;
        Observable<APIGetCategoriesResponse> apiResponse = APIClient.getInstance().getSignUpCategories();
        apiResponse.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<APIGetCategoriesResponse>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                Log.i("ServerRequest", " Get Categories subscribed");
                // Hands the subscription to the shared client, which holds the disposable.
                APIClient.getInstance().setDisposable(disposable);
            }

            @Override
            public void onNext(APIGetCategoriesResponse response) {
                Log.i("ServerRequest", " Get Categories responded");
                isRequested = false;
                // The minimum drives both the description text below and the check on the Next
                // button.
                minimumCategory = response.getResult().getMinSelectCount();

                String msgSelect = getResources().getString(R.string.select);
                String msgInterest = getResources().getString(R.string.or_more_interest);
                textDescription.setText(msgSelect + " " + minimumCategory + " " + msgInterest);

                categoryAdapter.addAll(response.getResult().getCategories());
                // Hiding the shimmer container reveals the filled grid.
                layoutShimmer.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable e) {
                Log.e("ServerRequest", " Get Categories error: " + e);
                isRequested = false;
                // Built with a retry callback that simply repeats the fetch.
                ErrorUtility errorUtility = new ErrorUtility(AuthenticationActivity.instance(), e, buttonNext, new CustomSnackBar.onClickSnackListener() {
                    @Override
                    public void onTryAgain() {
                        getCategories();
                    }
                });
            }

            @Override
            public void onComplete() {
                Log.i("ServerRequest", " Get Categories completed");
            }
        });
    }

    public void postCategories() {
        // Marks a request as running and swaps the button label for the loader before the call
        // starts; onNext and onError both undo this.
        isRequested = true;
        showLoader();
        // The request carries the whole copied list, selected and unselected items alike, as
        // filled by the Next handler or the retry callback.
        APIPostMemberCategoriesRequest apiRequest = new APIPostMemberCategoriesRequest(categoryObjList);
        Observable<APIPostMemberCategoriesResponse> apiResponse = APIClient.getInstance().postMemberCategories(apiRequest);
        apiResponse.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<APIPostMemberCategoriesResponse>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                Log.i("ServerRequest", " Post Member Categories subscribed");
                APIClient.getInstance().setDisposable(disposable);
            }

            @Override
            public void onNext(APIPostMemberCategoriesResponse response) {
                Log.i("ServerRequest", " Post Member Categories responded");
                isRequested = false;

                // Clears the global flag once the server accepts the selection.
                ServerConstants.MUST_SELECT_CATEGORY = false;
                hideLoader();

                // Navigates through the hosting activity's nav controller to the join-communities
                // step.
                AuthenticationActivity.instance().authenticationNav.getNavController()
                        .navigate(R.id.action_selectCategorySignUp_to_joinCommunitiesSignUp);
            }

            @Override
            public void onError(Throwable e) {
                Log.e("ServerRequest", " Post Member Categories error: " + e);
                isRequested = false;
                hideLoader();
                ErrorUtility errorUtility = new ErrorUtility(AuthenticationActivity.instance(), e, buttonNext, new CustomSnackBar.onClickSnackListener() {
                    @Override
                    public void onTryAgain() {
                        // Retry repeats the Next button's checks against a fresh copy of the
                        // adapter's items, so any selection changed after the failure is what gets
                        // sent.
                        categoryObjList.clear();
                        categoryObjList.addAll(categoryAdapter.getAll());
                        int selectedCategory = 0;
                        for (int i = 1; i < categoryObjList.size(); i++) {
                            if (categoryObjList.get(i).isSelected()) {
                                selectedCategory++;
                            }
                        }

                        if (selectedCategory >= minimumCategory && !isRequested) {
                            postCategories();
                        } else {
                            String msgSelect = getResources().getString(R.string.select);
                            String msgInterest = getResources().getString(R.string.or_more_interest);
                            String snackMsg = msgSelect + " " + minimumCategory + " " + msgInterest;
                            CustomSnackBar.getInstance().showSnack(AuthenticationActivity.instance(), AppConstants.SnackBarTypes.ERROR_TYPE, false, false, buttonNext, snackMsg,
                                    null,
                                    null);
                        }
                    }
                });
            }

            @Override
            public void onComplete() {
                Log.i("ServerRequest", " Post Member Categories completed");
            }
        });
    }

    public void prepareView() {

        // Placeholder height is 90 percent of half the screen width, divided by 1.4; for a
        // 1080-pixel-wide screen that is 1080 / 2 = 540, times 90 / 100 = 486, and 486 / 1.4 =
        // 347.1, truncated to 347.
        double widthDisplay = MyApplication.getInstance().getScreenWidth() / 2 * 90 / 100;
        int result = (int) (widthDisplay / 1.4);
        // One params object is shared by both placeholder rows, which fill the parent's width.
        ConstraintLayout.LayoutParams viewParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, result);
        shimmerFirst.setLayoutParams(viewParams);
        shimmerSecond.setLayoutParams(viewParams);
    }

    /**
     * Hides the Continue label and plays the loader in its place while the post runs.
     */
    public void showLoader() {
        textContinue.setVisibility(View.GONE);
        buttonLoader.setVisibility(View.VISIBLE);
        buttonLoader.playAnimation();
    }

    /**
     * Restores the label and stops the loader; it is called on both success and failure of the
     * post.
     */
    public void hideLoader() {
        textContinue.setVisibility(View.VISIBLE);
        buttonLoader.setVisibility(View.GONE);
        buttonLoader.cancelAnimation();
    }

}

/*
 * Shows the page for managing managers: a toolbar with a back button, an optional Dapit cost row,
 * the list of managers, and a button to add one. onViewCreated hides the activity's bottom
 * navigation and wires the toolbar. Then prepareView builds the adapter once and either requests
 * the page or replays the cached response in data through setMultiManagementPageData.
 * getMultiManagementPageData shows a loading dialog, fetches the page on an IO thread, and hands
 * the response to setMultiManagementPageData on the main thread; on failure it shows a connection
 * error layout. Adapter callbacks mirror removals and edits into data, and leaving to add a
 * manager drops the cache so the page reloads on return.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.adapter.ManagerSimpleInfoAdapter;
import ir.nortatix.ideativity.controller.ui.component.customGlide.GlideApp;
import ir.nortatix.ideativity.controller.ui.component.dialog.LoadingDialog;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIGetMultiManagementPageDataResponse;
import ir.nortatix.ideativity.model.baseObject.MemberObj;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link MultiManagementFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MultiManagementFragment extends Fragment {

    /**
     * TODO: Rename parameter arguments, choose names that match
     * the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
     */
    private static final String ARG_PARAM1 = "param1";
    /**
     * Bundle keys used by newInstance to store its two strings and by onCreate to read them back.
     */
    private static final String ARG_PARAM2 = "param2";

    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;




    @BindView(R.id.buttonBackToolbar)
    MaterialRippleLayout buttonBackToolbar;
    @BindView(R.id.layoutTextTitle)
    LinearLayout layoutTextTitle;
    @BindView(R.id.textTitleToolbar)
            TextView textTitleToolbar;
    /**
     * Row showing the required Dapit count; it is hidden when that count is zero.
     */
    @BindView(R.id.layoutDapit)
    LinearLayout layoutDapit;
    @BindView(R.id.textDapitCount)
    TextView textDapitCount;
    @BindView(R.id.buttonAddManager)
    MaterialRippleLayout buttonAddManager;
    @BindView(R.id.recyclerManagers)
    RecyclerView recyclerManagers;
    /**
     * Shown only after a failed request, with the error image loaded into imageConnectionError.
     */
    @BindView(R.id.layoutConnectionError)
    ConstraintLayout layoutConnectionError;
    @BindView(R.id.swipeRefreshLayoutMultiManagement)
    SwipeRefreshLayout swipeRefreshLayoutMultiManagement;
    @BindView(R.id.imageConnectionError)
    ImageView imageConnectionError;

    /**
     * Elapsed-realtime of the last accepted click. It is shared by the back and add-manager
     * buttons, so a click on one also throttles the other.
     */
    long myLastClickTime = 0L;
    /**
     * Created once per fragment instance and reused when the view is recreated, so it keeps its
     * items.
     */
    ManagerSimpleInfoAdapter managerSimpleInfoAdapter;
    /**
     * Cached page response; null forces a fetch in prepareView. Removals and edits reported by the
     * adapter are written into it so that a replay shows the current managers.
     */
    APIGetMultiManagementPageDataResponse data;
    /**
     * A single dialog instance, shown before each request and dismissed on a response or an error.
     */
    LoadingDialog loadingDialog = new LoadingDialog();


    public MultiManagementFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MultiManagementFragment.
     */
    // TODO: Rename and change types and number of parameters
    public static MultiManagementFragment newInstance(String param1, String param2) {
        // Arguments set here are restored onto the new instance when the system recreates the
        // fragment.
        MultiManagementFragment fragment = new MultiManagementFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both param fields stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_multi_management, container, false);
        // Must come after inflation so the annotated views can be found in the new view.
        ButterKnife.bind(this , view);
        return view;
    }


    //=====================================================================================================================================================
    // prepare toolbar
    private void prepareToolbar(){
        // Attaches the throttled back handler; the lines below only choose which toolbar parts are
        // visible and set this page's title text.
        initializeToolbar();

        buttonBackToolbar.setVisibility(View.VISIBLE);
        layoutTextTitle.setVisibility(View.VISIBLE);
        textTitleToolbar.setText(R.string.multy_managment_toolbar);
    }

    //=====================================================================================================================================================
    // prepare view
    private void prepareView(){
        initializeView();

        // The adapter is built only on the first view creation. Its callbacks either navigate to a
        // profile or mirror removals and edits into the cached response.
        if (managerSimpleInfoAdapter == null) managerSimpleInfoAdapter = new ManagerSimpleInfoAdapter(getContext(), this, MainActivity.instance(), false, new ManagerSimpleInfoAdapter.OnItemClickListener() {
            @Override
            public void onManagerAdded(MemberObj memberObj) {

            }

            @Override
            public void goToProfile(MemberObj memberObj) {
                Bundle bundle = new Bundle();
                bundle.putString("Username", memberObj.getAccountId());
                // Passes the account id as the Username argument through the
                // multi-management-to-profile action.
                MainActivity.instance().mainNav.getNavController().navigate(R.id.multiManagementToProfileAction, bundle);
            }

            @Override
            public void onManagerRemoved(MemberObj memberObj) {
                // Finds the first cached manager whose member id equals the removed one and
                // deletes it. Breaking right after the removal stops the loop from reading shifted
                // indexes. If no id matches, data is left unchanged.
                for (int i = 0; i < data.getResult().getManagers().size(); i++)
                    if (data.getResult().getManagers().get(i).getMemberId().equals(memberObj.memberId)) {
                        data.getResult().getManagers().remove(i);
                        break;
                    }
            }

            @Override
            public void onManagerEdited(MemberObj memberObj) {
                // Copies only the edited member's accessibilities onto the first cached manager
                // with the same member id; the other fields of that cached entry are kept.
                for (int i = 0; i < data.getResult().getManagers().size(); i++)
                    if (data.getResult().getManagers().get(i).getMemberId().equals(memberObj.memberId)) {
                        data.getResult().getManagers().get(i).setAccessibilities(memberObj.getAccessibilities());
                        break;
                    }
            }
        });

        // The layout manager reports that it cannot scroll vertically, so this list never scrolls
        // its rows by itself.
        recyclerManagers.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerManagers.setAdapter(managerSimpleInfoAdapter);

        // swipe to refresh layout
        swipeRefreshLayoutMultiManagement.setOnRefreshListener(() -> {
            // The adapter and cache are cleared before refetching because
            // setMultiManagementPageData fills the adapter only while it is empty.
            managerSimpleInfoAdapter.clear();
            data = null;
            getMultiManagementPageData();
            // The swipe spinner stops immediately because the loading dialog serves as the
            // progress indicator.
            swipeRefreshLayoutMultiManagement.setRefreshing(false);
        });

        // With a cached response the page is rebuilt without a request; the kept adapter is still
        // filled, so setMultiManagementPageData leaves its rows as they are.
        if (data == null) getMultiManagementPageData();
        else setMultiManagementPageData(data);
    }

    //=====================================================================================================================================================
    // initialize toolbar
    private void initializeToolbar(){
        buttonBackToolbar.setOnClickListener(view -> {
            // A click is dropped when checkLastClickTimeStatus returns true for the stored time;
            // otherwise the current elapsed time is recorded and the click is handled.
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) return;
            else myLastClickTime = SystemClock.elapsedRealtime();

            MainActivity.instance().onBackPressed();
        });
    }

    //=====================================================================================================================================================
    // initialize view
    private void initializeView(){
        // button add manager click listener
        buttonAddManager.setOnClickListener(view -> {
            // Uses the same throttle, and the same stored time, as the back button.
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) return;
            else myLastClickTime = SystemClock.elapsedRealtime();

            // Dropping the cache and the rows before navigating makes prepareView fetch fresh data
            // when this page's view is created again, so a newly added manager appears.
            data = null;
            managerSimpleInfoAdapter.clear();
            MainActivity.instance().mainNav.getNavController().navigate(R.id.multiManagementToAddManagerAction);
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, including when the user returns from the add-manager or
        // profile page.
        MainActivity.instance().dismissBottomNavigation();
        prepareToolbar();
        // Both prepare steps need the views bound in onCreateView.
        prepareView();
    }

    //=====================================================================================================================================================
    // get multi management page data
    public void getMultiManagementPageData(){
        // The isShow check avoids opening a second dialog when a retry starts while one is already
        // shown.
        if (!loadingDialog.isShow()) loadingDialog.showDialog(getContext());
        // The content and error layouts are hidden together, so only the dialog is visible during
        // the request.
        swipeRefreshLayoutMultiManagement.setVisibility(View.GONE);
        layoutConnectionError.setVisibility(View.GONE);

        // The request runs on an IO scheduler; each callback below arrives on the main thread.
        APIClient.getInstance().getMultiManagementPageData().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIGetMultiManagementPageDataResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Get Multi Management page Data subscribed");
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(APIGetMultiManagementPageDataResponse apiGetMultiManagementPageDataResponse) {
                        Log.i("ServerRequest", " Get Multi Management page Data responded");
                        // The response is cached and shown through the same path used when a
                        // cached response is replayed.
                        setMultiManagementPageData(apiGetMultiManagementPageDataResponse);

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Get Multi Management page Data error: " + e);
                        // The dialog is closed on failure as well, leaving the error layout as the
                        // only visible content.
                        loadingDialog.dismissDialog();
                        layoutConnectionError.setVisibility(View.VISIBLE);
                        // The error image is loaded only while the fragment still has a context,
                        // because Glide needs one.
                        if (getContext() != null)
                            GlideApp.with(getContext()).load(R.drawable.ic_connection_error).into(imageConnectionError);
                        // Retry reruns the full request, which hides the error layout again and
                        // reopens the dialog.
                        new ErrorUtility(MainActivity.instance(), e, null, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                getMultiManagementPageData();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Get Multi Management page Data completed");
                    }
                });
    }

    public void setMultiManagementPageData(APIGetMultiManagementPageDataResponse apiGetMultiManagementPageDataResponse){
        data = apiGetMultiManagementPageDataResponse;

        // A required count of zero hides the cost row; any other value is shown as plain text, so
        // for example 3 becomes "3".
        if (data.getResult().getRequireDapitForAddManager() == 0)
            layoutDapit.setVisibility(View.GONE);
        else {
            layoutDapit.setVisibility(View.VISIBLE);
            textDapitCount.setText(String.valueOf(data.getResult().getRequireDapitForAddManager()));
        }

        // Rows are added only to an empty adapter, so replaying a cached response onto the kept
        // adapter does not duplicate them. A null manager list leaves the adapter untouched.
        if (data.getResult().getManagers() != null && managerSimpleInfoAdapter.getItemCount() == 0)
            managerSimpleInfoAdapter.addAll(data.getResult().getManagers());

        // The dialog is dismissed here for both fresh and cached responses before the list is
        // shown.
        loadingDialog.dismissDialog();
        swipeRefreshLayoutMultiManagement.setVisibility(View.VISIBLE);
    }

}

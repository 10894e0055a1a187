/*
 * Lets the user send a number of dapits to another member: the screen first loads the transferable
 * limit, then checks an amount and a chosen member before posting the transfer. onCreateView binds
 * the views, and onViewCreated relies on that because prepareToolbar and prepareView touch them;
 * prepareView starts the limit request and wires the watchers and the member list. The amount
 * watcher and member taps both write into the shared request object data and re-run
 * checkValidation, which the send button also calls. Member search is paged through pageNumber,
 * isLoading, isLastPage, lastPageFailed and filter, which the text watcher, the scroll listener
 * and the response callbacks all read and reset.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.adapter.ChooseMemberAdapter;
import ir.nortatix.ideativity.controller.ui.component.customGlide.GlideApp;
import ir.nortatix.ideativity.controller.ui.component.dialog.LoadingDialog;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIGetSearchMembersResponse;
import ir.nortatix.ideativity.model.apiObject.APIGetTransferPageDataResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostTransferDapitRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostTransferDapitResponse;
import ir.nortatix.ideativity.model.baseObject.MemberObj;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;
import ir.nortatix.ideativity.utility.constant.AppConstants;
import ir.nortatix.ideativity.utility.constant.ServerConstants;

public class TransferDapitFragment extends Fragment {


    /**
     * Argument keys under which newInstance stores its two strings and onCreate reads them back
     * into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.buttonBackToolbar)
    MaterialRippleLayout buttonBackToolbar;
    @BindView(R.id.layoutTextTitle)
    LinearLayout layoutTextTitle;
    @BindView(R.id.textTitleToolbar)
    TextView textTitleToolbar;
    @BindView(R.id.buttonTextToolbar)
    LinearLayout buttonTextToolbar;
    @BindView(R.id.textButtonRightToolbar)
    TextView textButtonRightToolbar;

    @BindView(R.id.layoutMain)
    ConstraintLayout layoutMain;
    @BindView(R.id.textDapitCount)
    TextView textDapitCount;
    @BindView(R.id.layoutInputDapitCount)
    LinearLayout layoutInputDapitCount;
    @BindView(R.id.editTextDapitCount)
    EditText editTextDapitCount;
    @BindView(R.id.textErrorDapitCount)
    TextView textErrorDapitCount;
    @BindView(R.id.layoutInputUser)
    LinearLayout layoutInputUser;
    @BindView(R.id.editTextUser)
    EditText editTextUser;
    @BindView(R.id.textErrorUser)
    TextView textErrorUser;
    @BindView(R.id.recyclerPersons)
    RecyclerView recyclerPersons;
    @BindView(R.id.layoutConnectionError)
    ConstraintLayout layoutConnectionError;
    @BindView(R.id.imageConnectionError)
    ImageView imageConnectionError;

    /**
     * Upper limit for the amount; it stays 0 until getTransferPageData succeeds, so until then any
     * non-zero amount fails checkValidation.
     */
    long allDapitCanTransfer;

    /**
     * Request body filled in by the UI: the amount watcher sets the transfer count and a member
     * tap sets the target id, and postTransferDapit sends this same object.
     */
    APIPostTransferDapitRequest data = new APIPostTransferDapitRequest();
    /**
     * Time of the last accepted toolbar tap; both toolbar buttons share it, so a tap on one also
     * gates a quick tap on the other.
     */
    long myLastClickTime = 0;

    private String mParam1;
    private String mParam2;

    // Loading Dialog
    LoadingDialog loadingDialog = new LoadingDialog();

    ChooseMemberAdapter chooseMemberAdapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * Size of the most recent page, compared with ServerConstants.SEARCH_PAGE_SIZE in setData to
     * decide whether more pages exist.
     */
    int itemCount;
    /**
     * Page to request next; it starts at 1 and goes back to 1 whenever the search text changes.
     */
    int pageNumber = 1;
    /**
     * isLastPage stops scroll loading once a short page has arrived; isLoading stops it while a
     * search is in flight.
     */
    boolean isLastPage = false;
    boolean isLoading = false;
    /**
     * Set when the last search failed, so loadMoreData asks for the same page again instead of
     * skipping one.
     */
    boolean lastPageFailed = false;
    /**
     * Text of the newest query; search responses that were sent for an older text are dropped.
     */
    String filter = "";

    public TransferDapitFragment() {
    }

    /**
     * Puts both strings into the argument bundle, which Android keeps across fragment re-creation,
     * so onCreate can read them back.
     */
    public static TransferDapitFragment newInstance(String param1, String param2) {
        TransferDapitFragment fragment = new TransferDapitFragment();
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
        // Inflates without attaching to the container, then binds the @BindView fields; every
        // later view access depends on this bind having run.
        View view = inflater.inflate(R.layout.fragment_transfer_dapit, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Shows the back button and title and sets the send label; the send button itself is made
     * visible only in the success path of getTransferPageData.
     */
    private void prepareToolbar() {

        initializeToolbar();
        buttonBackToolbar.setVisibility(View.VISIBLE);
        layoutTextTitle.setVisibility(View.VISIBLE);
        textTitleToolbar.setText(R.string.transfer);

        textButtonRightToolbar.setText(R.string.send);
    }

    private void prepareView() {
        // The limit request starts first; its result sets allDapitCanTransfer, which validation
        // compares against.
        getTransferPageData();

        editTextDapitCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // An empty field maps to 0, so validation shows the enter-value error; otherwise
                // the text is parsed as a long, e.g. "120" sets a count of 120.
                if (editTextDapitCount.getText().toString().length() > 0) {
                    data.setTransferDapitCount(Long.parseLong(editTextDapitCount.getText().toString()));
                }else {
                    data.setTransferDapitCount(0L);
                }

                // Validating on every keystroke keeps the error label and field border in step
                // with the typed amount.
                checkValidation();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        editTextUser.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }


            @Override
            public void onTextChanged(CharSequence input, int start, int before, int count) {
                // Each keystroke restarts the search: filter is updated, paging goes back to page
                // 1, the list is emptied and both flags are cleared so the new query is not held
                // back by an earlier load or last-page state.
                filter = editTextUser.getText().toString();

                pageNumber = 1;
                chooseMemberAdapter.clear();
                isLastPage = false;
                isLoading = false;
                getSearchTransferMembers();

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        //------------- Set Data to Recycler ---------------
        chooseMemberAdapter = new ChooseMemberAdapter(getContext(), data.getTargetMemberId(), new ChooseMemberAdapter.OnItemClickListener() {
            @Override
            public void onMemberSelected(MemberObj item) {
                // A tap stores the chosen member's id in the request and revalidates, which clears
                // the user error once an id is set.
                data.setTargetMemberId(item.getMemberId());
                checkValidation();
            }
        });
        // Vertical, non-reversed layout; the scroll listener below asks this same manager for row
        // positions.
        linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerPersons.setLayoutManager(linearLayoutManager);
        recyclerPersons.setAdapter(chooseMemberAdapter);

        recyclerPersons.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Holds the adapter position of the last visible row, which is compared with the
                // total row count below.
                int visibleItemCount = linearLayoutManager.findLastVisibleItemPosition();
                int totalItemCount = linearLayoutManager.getItemCount();

                // Loads the next page only when the final row is on screen and no load is running
                // or finished, e.g. with 26 rows it fires once position 25 becomes visible.
                if (!isLastPage && !isLoading && visibleItemCount == totalItemCount - 1) {
                    loadMoreData();
                }
            }
        });
    }

    private void initializeToolbar() {
        buttonBackToolbar.setOnClickListener(view -> {

            // When checkLastClickTimeStatus returns true for the previous tap time, this tap is
            // ignored; otherwise the current time is recorded before acting.
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            }
            myLastClickTime = SystemClock.elapsedRealtime();

            MainActivity.instance().onBackPressed();
        });

        buttonTextToolbar.setOnClickListener(view -> {

            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                return;
            }
            myLastClickTime = SystemClock.elapsedRealtime();

            // Send posts only when validation passes; when it fails, the error labels that
            // checkValidation just set stay shown instead.
            if (checkValidation()) {
                postTransferDapit();
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Hides the bottom navigation while this screen is shown.
        MainActivity.instance().dismissBottomNavigation();

        prepareToolbar();
        prepareView();
    }

    private void loadMoreData() {
        // The page number advances before the request unless the last request failed, so a retry
        // after failure asks for the same page again.
        if (!lastPageFailed) pageNumber++;
        getSearchTransferMembers();
    }

    //--------------------- Get Search Members Request ---------------------
    private void getSearchTransferMembers() {
        // Captures the text this request was sent for, so onNext can tell whether the search text
        // changed while it was in flight.
        final String requestFilter = filter;
        APIClient.getInstance().getSearchTransferMembers(filter, pageNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIGetSearchMembersResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Get Search Transfer Member subscribed");
                        APIClient.getInstance().setDisposable(d);
                        // Marks a load in progress at subscription, so the scroll listener does
                        // not start a second one.
                        isLoading = true;
                    }

                    @Override
                    public void onNext(APIGetSearchMembersResponse getSearchMembersResponse) {
                        Log.i("ServerRequest", " Get Search Transfer Member responded");
                        // A response for an older search text is ignored, leaving the list to the
                        // response of the newer query.
                        if (!requestFilter.equals(filter)) return;
                        isLoading = false;
                        lastPageFailed = false;
                        setData(getSearchMembersResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Get Search Transfer Member error: " + e);
                        isLoading = false;
                        // Flags the failure so the next loadMoreData keeps pageNumber; the
                        // snackbar retry calls this method again with the current pageNumber and
                        // filter.
                        lastPageFailed = true;
                        new ErrorUtility(MainActivity.instance(), e, null, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                getSearchTransferMembers();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Get Search Transfer Member completed");
                    }
                });

    }

    private void setData(APIGetSearchMembersResponse getSearchMembersResponse) {

        // Number of members in this page, used below to decide whether it was a full page.
        itemCount = getSearchMembersResponse.getResult().getItems().size();

        // A later page first drops the footer row and then appends; page 1 replaces the whole
        // list, e.g. after the search text changed.
        if (pageNumber != 1) chooseMemberAdapter.removeFooter();
        if (pageNumber == 1) chooseMemberAdapter.clear();

        chooseMemberAdapter.addAll(getSearchMembersResponse.getResult().getItems());
        // A page shorter than 25 items is the last one
        if (itemCount < ServerConstants.SEARCH_PAGE_SIZE) isLastPage = true;
        else {
            // A full page means more may exist, so a footer row is added and scrolling to it loads
            // the next page.
            chooseMemberAdapter.addFooter();
            isLastPage = false;
        }

    }

    //--------------------------------------- GetTransferPageData Request ---------------------------------------
    public void getTransferPageData () {

        // Avoids opening a second loading dialog when one is already showing.
        if (!loadingDialog.isShow()) {
            loadingDialog.showDialog(getContext());
        }
        // Both the form and the error layout stay hidden while loading, so only the dialog shows
        // until a callback reveals one of them.
        layoutMain.setVisibility(View.GONE);
        layoutConnectionError.setVisibility(View.GONE);

        APIClient.getInstance().getTransferPageData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIGetTransferPageDataResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Get Transfer Page Data subscribed");
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(APIGetTransferPageDataResponse transferPageDataResponse) {
                        Log.i("ServerRequest", " Get Transfer Page Data responded");
                        loadingDialog.dismissDialog();
                        // The member's total count goes into the shared ServerConstants field,
                        // while the transfer limit is kept locally and shown in textDapitCount
                        // through getSmallerDapitCount.
                        ServerConstants.MEMBER_DAPIT_COUNT = transferPageDataResponse.getResult().getDapitCount();
                        allDapitCanTransfer = transferPageDataResponse.getResult().getAllDapitsCanTransferCount();
                        textDapitCount.setText(AppUtility.getInstance().getSmallerDapitCount(MainActivity.instance(), transferPageDataResponse.getResult().getAllDapitsCanTransferCount()));

                        // The send button and the form appear only after the limit is known.
                        buttonTextToolbar.setVisibility(View.VISIBLE);
                        layoutMain.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Get Transfer Page Data error: " + e);
                        loadingDialog.dismissDialog();
                        // On failure the connection error layout is shown with its image loaded
                        // through Glide, and the snackbar retry repeats the whole page request.
                        layoutConnectionError.setVisibility(View.VISIBLE);
                        GlideApp.with(getContext()).load(R.drawable.ic_connection_error).into(imageConnectionError);

                        new ErrorUtility(MainActivity.instance(), e, null, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                getTransferPageData();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Get Transfer Page Data completed");
                    }
                });

    }

    //--------------------------------------- PostTransferDapit Request ---------------------------------------
    public void postTransferDapit () {

        if (!loadingDialog.isShow()) {
            loadingDialog.showDialog(getContext());
        }

        // Posts the request object as it stands at call time, with the latest amount and member
        // id; a retry from the snackbar sends it again in whatever state it is then.
        APIClient.getInstance().postTransferDapit(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIPostTransferDapitResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Post Transfer Dapit subscribed");
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(APIPostTransferDapitResponse apiPostTransferDapitResponse) {
                        Log.i("ServerRequest", " Post Transfer Dapit responded");
                        loadingDialog.dismissDialog();
                        // On success the balance from the response replaces the shared count, the
                        // screen is closed and the server's message is shown as a success
                        // snackbar.
                        ServerConstants.MEMBER_DAPIT_COUNT = apiPostTransferDapitResponse.getResult().getYourDapits();
                        MainActivity.instance().onBackPressed();
                        CustomSnackBar.getInstance().showSnack(MainActivity.instance(), AppConstants.SnackBarTypes.SUCCESS_TYPE, false, false, null, apiPostTransferDapitResponse.getMessage(), null, null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Post Transfer Dapit error: " + e);
                        loadingDialog.dismissDialog();

                        new ErrorUtility(MainActivity.instance(), e, null, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                postTransferDapit();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Post Transfer Dapit completed");
                    }
                });

    }


    //------------------------------------------- Check Validation ------------------------------------------
    public boolean checkValidation () {
        // isValid becomes true only for a non-zero amount not above allDapitCanTransfer, and the
        // member check can then force it back to false; both fields' error labels are updated on
        // every call. E.g. with a limit of 50, an amount of 60 shows the "only transfer 50"
        // message, and an amount of 30 with no member returns false with only the user error
        // shown.
        boolean isValid = false;

        if (data.getTransferDapitCount() == 0) {
            textErrorDapitCount.setVisibility(View.VISIBLE);
            textErrorDapitCount.setText(R.string.enter_dapit_value);
            layoutInputDapitCount.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs_error));
        }
        else {
            if (data.getTransferDapitCount() <= allDapitCanTransfer) {
                textErrorDapitCount.setVisibility(View.GONE);
                layoutInputDapitCount.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs));
                isValid = true;
            }else {
                textErrorDapitCount.setVisibility(View.VISIBLE);
                textErrorDapitCount.setText(getResources().getString(R.string.you_can_only_transfer) + " " + allDapitCanTransfer + " " + getResources().getString(R.string.dapit_transfer_count_info));
                layoutInputDapitCount.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs_error));
            }
        }

        // A missing member id (null) fails the check whatever the amount.
        if (data.getTargetMemberId() == null) {
            isValid = false;
            textErrorUser.setVisibility(View.VISIBLE);
            textErrorUser.setText(R.string.please_select_target_user);
            layoutInputUser.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs_error));
        }else {
            textErrorUser.setVisibility(View.GONE);
            layoutInputUser.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs));
        }

        return isValid;
    }

}

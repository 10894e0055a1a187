/*
 * Shows the member's muted users as a searchable, paged list loaded from the server, with a
 * shimmer placeholder while loading, an empty view and a connection-error view. onViewCreated
 * hides the bottom navigation and then wires the toolbar, search box, list, paging and
 * pull-to-refresh. Typing, clearing, refreshing and the first load all reset to page 1 and call
 * getMembers, while scrolling to the end calls loadMoreData for the next page. Every response
 * passes through setMembers. The fields pageNumber, isLoading, isLastPage and filter are shared by
 * all these paths, so each reset must set them together.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.facebook.shimmer.ShimmerFrameLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.adapter.MutedUsersAdapter;
import ir.nortatix.ideativity.controller.ui.component.customGlide.GlideApp;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIGetMutedUsersResponse;
import ir.nortatix.ideativity.model.baseObject.MemberObj;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;
import ir.nortatix.ideativity.utility.constant.ServerConstants;

import java.util.List;

public class MutedUsersFragment extends Fragment {

  private static final String ARG_PARAM1 = "param1";
  private static final String ARG_PARAM2 = "param2";
  public @BindView(R.id.buttonBackToolbar) MaterialRippleLayout buttonBackToolbar;
  public @BindView(R.id.layoutTextTitle) LinearLayout layoutTextTitle;
  public @BindView(R.id.textTitleToolbar) TextView textTitleToolbar;
  /**
   * pageNumber is the 1-based page being requested, and itemCount is the number of rows the latest
   * response returned.
   */
  int pageNumber = 1,itemCount;
  /**
   * isLastPage stops scroll paging after a short page arrives. isLoading is true from subscription
   * until a response or error, so one scroll cannot start overlapping requests.
   */
  boolean isLastPage = false, isLoading = false;
  LinearLayoutManager linearLayoutManager;
  @BindView(R.id.recyclerMembers) RecyclerView recyclerMembers;
  @BindView(R.id.shimmerMembers) ShimmerFrameLayout shimmerMembers;
  @BindView(R.id.swipeRefreshLayoutMembers) SwipeRefreshLayout swipeRefreshLayoutMembers;
  @BindView(R.id.editTextSearchMember) EditText editTextSearchMember;
  @BindView(R.id.buttonClearEditTextSearchMember) ImageView buttonClearEditTextSearchMember;
  @BindView(R.id.layoutEmptyView) ConstraintLayout layoutEmptyView;
  @BindView(R.id.layoutConnectionError) ConstraintLayout layoutConnectionError;
  @BindView(R.id.imageConnectionError) ImageView imageConnectionError;

  /**
   * Created only when null, so it survives view recreation, for example on return from a profile,
   * and the list is shown without a reload.
   */
  MutedUsersAdapter mutedUsersAdapter;

  /**
   * Null until the search text first changes; it is passed to getMutedUsers exactly as it is.
   */
  String filter;

  private String mParam1, mParam2;
  /**
   * Time of the last accepted click, taken from elapsedRealtime. The back and clear buttons share
   * it, so a click on one also holds back a quick click on the other.
   */
  long myLastClickTime = 0;


  public MutedUsersFragment() {}

  /**
   * The two strings are stored in the arguments Bundle so they outlive re-creation; onCreate reads
   * them back into mParam1 and mParam2.
   */
  public static MutedUsersFragment newInstance(String param1, String param2) {
    MutedUsersFragment fragment = new MutedUsersFragment();
    Bundle args = new Bundle();
    args.putString(ARG_PARAM1, param1);
    args.putString(ARG_PARAM2, param2);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if(getArguments() != null) {
      mParam1 = getArguments().getString(ARG_PARAM1);
      mParam2 = getArguments().getString(ARG_PARAM2);
    }
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.fragment_muted_users, container, false);
    // Fills every @BindView field, so it must run before onViewCreated touches any of those views.
    ButterKnife.bind(this, view);
    return view;
  }

  // ****************************************************************************************

  /**
   * This method is for preparing the toolbar's UI.
   *
   */
  private void prepareToolbar() {
    initializeToolbar();
    buttonBackToolbar.setVisibility(View.VISIBLE);
    layoutTextTitle.setVisibility(View.VISIBLE);
    textTitleToolbar.setText(R.string.muted_users);
  }

  /**
   * This method is for preparing views' UI.
   *
   */
  private void prepareView() {
    initializeView();
  }

  /**
   * This method is for initializing the toolbar's item.
   *
   */
  private void initializeToolbar() {

    // ---------------------------------------------- Back Button ---------------------------------------------------
    buttonBackToolbar.setOnClickListener(view -> {
      // A true result from the check drops the click; otherwise the time is recorded before
      // acting, so a repeat tap is ignored.
      if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) return;
      myLastClickTime = SystemClock.elapsedRealtime();
      MainActivity.instance().onBackPressed();
    });
  }


  /**
   * This method is for initializing the view's item.
   *
   */
  private void initializeView() {


    // ---------------------------------------------- Edit Text Search Members ---------------------------------------------------
    editTextSearchMember.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Every change, including one made by the clear button, empties the list and restarts at
        // page 1 with the whole current text. The flags are reset before getMembers so that a
        // page-1 request shows the shimmer and is not blocked by an earlier load.
        filter = editTextSearchMember.getText().toString();
        mutedUsersAdapter.clear();
        isLastPage = false;
        isLoading = false;
        pageNumber = 1;
        getMembers();
        if (filter.length() > 0) {

          buttonClearEditTextSearchMember.setVisibility(View.VISIBLE);
        } else {

          buttonClearEditTextSearchMember.setVisibility(View.GONE);

        }
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });


    // ---------------------------------------------- Clear Edit Text ---------------------------------------------------
    buttonClearEditTextSearchMember.setOnClickListener(view -> {
      if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) return;
      myLastClickTime = SystemClock.elapsedRealtime();
      // Setting empty text fires onTextChanged, which clears filter and reloads the unfiltered
      // first page.
      editTextSearchMember.setText("");
      buttonClearEditTextSearchMember.setVisibility(View.GONE);

    });


    // ---------------------------------------------- Adapter members ---------------------------------------------------
    if (mutedUsersAdapter == null) {

      // goToProfile passes the member's account id under the "Username" key to the profile
      // navigation action.
      mutedUsersAdapter = new MutedUsersAdapter(getContext(), MainActivity.instance(), new MutedUsersAdapter.OnItemClickListener() {
        @Override
        public void goToProfile(MemberObj post) {
          Bundle bundle = new Bundle();
          bundle.putString("Username", post.getAccountId());
          MainActivity.instance().mainNav.getNavController().navigate(R.id.mutedUsersToProfileAction,bundle);

        }

      });
    }


    // ---------------------------------------------- linear Layout Manager ---------------------------------------------------

    linearLayoutManager = new LinearLayoutManager(MyApplication.getInstance().getAppContext(), RecyclerView.VERTICAL, false);
    recyclerMembers.setLayoutManager(linearLayoutManager);
    recyclerMembers.setAdapter(mutedUsersAdapter);

    // ---------------------------------------------- recyclerMembers scroll ---------------------------------------------------

    recyclerMembers.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
      }

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);


        // This holds the position of the last visible row, not a count. With 21 rows (20 members
        // plus the footer), reaching position 20 equals 21 - 1 and requests the next page.
        int visibleItemCount = linearLayoutManager.findLastVisibleItemPosition();
        int totalItemCount = linearLayoutManager.getItemCount();
        if (!isLastPage && !isLoading) {
          if (visibleItemCount == totalItemCount - 1) {
            loadMoreData();
          }
        }
      }
    });


    // ---------------------------------------------- swipeRefreshLayoutMembers ---------------------------------------------------
    swipeRefreshLayoutMembers.setOnRefreshListener(() -> {
      // Same reset as a search change; the spinner is stopped at once because the page-1 shimmer
      // now shows the loading state.
      mutedUsersAdapter.clear();
      isLastPage = false;
      isLoading = false;
      pageNumber = 1;
      getMembers();
      swipeRefreshLayoutMembers.setRefreshing(false);
    });


    // ---------------------------------------------- get Data ---------------------------------------------------


    if (mutedUsersAdapter.getAll().size() == 0)  {
      getMembers();
    } else {
      shimmerMembers.setVisibility(View.GONE);
      swipeRefreshLayoutMembers.setVisibility(View.VISIBLE);
    }
  }


  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    MainActivity.instance().dismissBottomNavigation();
    prepareToolbar();
    prepareView();
  }


  /**
   * This method is responsible for show more data.
   *
   */
  private void loadMoreData() {

    // Incremented before the request. A failed later page is rolled back in onError, so scrolling
    // or a retry requests the same page again.
    pageNumber++;
    getMembers();
  }

  /**
   * This method is responsible for send http request and fetching the muted users data.
   *
   */
  public void getMembers() {

    // Only the first page swaps the list for the shimmer; later pages keep the list visible and
    // rely on its footer row.
    if (pageNumber == 1) {

      shimmerMembers.setVisibility(View.VISIBLE);
      layoutConnectionError.setVisibility(View.GONE);
      swipeRefreshLayoutMembers.setVisibility(View.GONE);

    }

    // The request runs on the io scheduler and its callbacks run on the main thread, so they can
    // change views directly.
    APIClient.getInstance().getMutedUsers(filter, pageNumber).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<APIGetMutedUsersResponse>() {

      @Override
      public void onSubscribe(Disposable d) {
        Log.i("ServerRequest"," Get Muted Users  subscribed");
        APIClient.getInstance().setDisposable(d);
        isLoading = true;
      }

      @Override
      public void onNext(APIGetMutedUsersResponse o) {

        Log.i("ServerRequest"," Get Muted Users responded");
        isLoading = false;
        // setMembers reads pageNumber, so it must not change between the request and this call.
        setMembers(o.getResult().getItems());

      }

      @Override
      public void onError(Throwable e) {

        Log.e("ServerRequest"," Get Muted Users error: "+e);

        // A later page failing keeps the rows already shown; only a first-page failure replaces
        // the shimmer with the error view.
        if (pageNumber == 1) {

          shimmerMembers.setVisibility(View.GONE);
          layoutConnectionError.setVisibility(View.VISIBLE);

          if (getContext() != null) {
            GlideApp.with(getContext())
                    .load(R.drawable.ic_connection_error)
                    .into(imageConnectionError);
          }

        }

        // Captured before the rollback. If page 3 fails, pageNumber falls back to 2 and failedPage
        // stays 3, so a retry through loadMoreData requests page 3 again. If page 1 fails,
        // pageNumber stays 1 and getMembers is called directly.
        final int failedPage = pageNumber;
        if (pageNumber > 1) {
          pageNumber--;
        }

        isLoading = false;

        new ErrorUtility(MainActivity.instance(), e, null, new CustomSnackBar.onClickSnackListener() {
          @Override
          public void onTryAgain() {

            // Retries with the current filter and the failed page.
            if (failedPage == 1) {
              getMembers();
            } else {
              loadMoreData();
            }

          }
        });

      }

      @Override
      public void onComplete() {

        Log.i("ServerRequest"," Get Muted Users completed");
      }
    });
  }

  /**
   * This method is responsible for showing the fetched muted users.
   *
   * @param itemList fetched muted users
   */
  public void setMembers(List<MemberObj> itemList) {

    // number of items fetched in this page
    itemCount = itemList.size();

    // The footer added after the previous full page is removed before appending, so the footer
    // only ever sits after the last row.
    if (pageNumber != 1) {
      mutedUsersAdapter.removeFooter();
    }

    if (pageNumber == 1) {
      mutedUsersAdapter.clear();
    }

    mutedUsersAdapter.addAll(itemList);

    // A page shorter than SEARCH_PAGE_SIZE, including an empty one, ends paging. A full page adds
    // a footer and allows one more request; if that request returns 0 rows, it removes the footer
    // and sets isLastPage.
    if (itemCount < ServerConstants.SEARCH_PAGE_SIZE) {
      isLastPage = true;
    } else {
      mutedUsersAdapter.addFooter();
      isLastPage = false;
    }

    // The empty view appears only when the first page has no rows; an empty later page keeps the
    // existing list.
    if (itemCount == 0 && pageNumber == 1) {

      shimmerMembers.setVisibility(View.GONE);
      swipeRefreshLayoutMembers.setVisibility(View.VISIBLE);
      layoutEmptyView.setVisibility(View.VISIBLE);
    } else {
      layoutEmptyView.setVisibility(View.GONE);
      shimmerMembers.setVisibility(View.GONE);
      swipeRefreshLayoutMembers.setVisibility(View.VISIBLE);
    }
  }
}

/*
 * Shows the category list for choosing favorite fields and checks that at least the server's
 * minimum is selected before it saves them. onViewCreated sets up the toolbar and grid, then
 * getCategories loads the categories, records minSelectCount in minimumCategory and sets
 * categoriesLoaded. The toolbar's text button then works in one of two modes chosen by the
 * "IsEditProfileMode" argument. In edit-profile mode the selection is copied into
 * EditProfileFragment's member data. Otherwise the whole adapter list, with its selection flags,
 * goes to postCategories, which sends it to the server.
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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.adapter.CategoryAdapter;
import ir.nortatix.ideativity.controller.ui.component.dialog.LoadingDialog;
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

public class EditFavoriteFieldsFragment extends Fragment {

    /**
     * Tag shared by every log line for the two server requests below.
     */
    private static final String TAG = "ServerRequest";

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
    @BindView(R.id.recyclerCategory)
    RecyclerView recyclerCategory;

    CategoryAdapter categoryAdapter;
    /**
     * In edit-profile mode this list is filled from the arguments before loading, matched against
     * the server list in getCategories, and rebuilt from the adapter on save.
     */
    ArrayList<CategoryObj> selectedCategories;
    /**
     * Taken from the categories response; until that arrives it stays 0, which is why saving waits
     * for categoriesLoaded.
     */
    int minimumCategory;
    boolean categoriesLoaded = false;

    @BindView(R.id.layoutShimmer)
    LinearLayoutCompat layoutShimmer;
    /**
     * Elapsed-realtime stamp of the last accepted toolbar click, used to drop repeated taps.
     */
    long myLastClickTime = 0;
    LoadingDialog loadingDialog = new LoadingDialog();
    /**
     * Snapshot of the adapter's items taken just before posting; postCategories sends this list as
     * the request body.
     */
    List<CategoryObj> categoryObjList = new ArrayList<>();

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public EditFavoriteFieldsFragment() {
        // Required empty public constructor
    }


    /**
     * Stores both strings in the argument bundle that onCreate reads back.
     */
    public static EditFavoriteFieldsFragment newInstance(String param1, String param2) {
        EditFavoriteFieldsFragment fragment = new EditFavoriteFieldsFragment();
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
        View view = inflater.inflate(R.layout.fragment_edit_favorite_fields, container, false);
        // Fills the @BindView fields from the inflated view, so this must run before onViewCreated
        // touches any of them.
        ButterKnife.bind(this,view);
        return view;
    }

    private void prepareToolbar() {
        initializeToolbar();
        // The back button is shown only when the "MustChoose" argument is false or absent.
        if (!getArguments().getBoolean("MustChoose",false))
            buttonBackToolbar.setVisibility(View.VISIBLE);
        layoutTextTitle.setVisibility(View.VISIBLE);
        buttonTextToolbar.setVisibility(View.VISIBLE);
        textButtonRightToolbar.setText(R.string.set);
        textTitleToolbar.setText(R.string.favorite_fields);
    }

    private void prepareView() {

        // The previous selection must be read before getCategories runs, because its response
        // handler compares the server list against it.
        if (getArguments().getBoolean("IsEditProfileMode")) {
            selectedCategories = getArguments().getParcelableArrayList("SelectedFavoriteFields");
        }
        initializeView();
        getCategories();
    }

    private void initializeToolbar() {
        buttonBackToolbar.setOnClickListener(view -> {
            // The click is ignored while AppUtility's check on the stored click time returns true;
            // the time is stamped only after that check passes.
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();
            MainActivity.instance().onBackPressed();
        });

        buttonTextToolbar.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            // Saving is refused until the categories have arrived, since minimumCategory and the
            // adapter contents are not set before then.
            if (!categoriesLoaded)
                return;
            myLastClickTime = SystemClock.elapsedRealtime();

            if (getArguments().getBoolean("IsEditProfileMode")) {

                // Rebuilds the selection from the adapter, leaving out the entry whose id is 0, so
                // it only counts real categories.
                selectedCategories.clear();
                for (int i = 0; i < categoryAdapter.getItemCount(); i++) {
                    if (categoryAdapter.getAll().get(i).isSelected() && categoryAdapter.getAll().get(i).getCategoryId() != 0)
                        selectedCategories.add(categoryAdapter.getAll().get(i));

                }
                if (selectedCategories.size() >= minimumCategory) {
                    // Edit-profile mode makes no network call: the new list is written into
                    // EditProfileFragment's member data and the screen closes.
                    EditProfileFragment.instance().data.getMemberData().setFavoriteFields(selectedCategories);
                    MainActivity.instance().onBackPressed();


                } else {
                    String select = getResources().getString(R.string.select);
                    String orMoreInterest = getResources().getString(R.string.or_more_interest);
                    // The error text joins two resource strings around the minimum, e.g. with a
                    // minimum of 3 the number 3 sits between them.
                    String messageString = select + " " + minimumCategory + " " + orMoreInterest;
                    CustomSnackBar.getInstance().showSnack(MainActivity.instance(), AppConstants.SnackBarTypes.ERROR_TYPE, false, false, null, messageString, null, null);

                }
            } else {
                // Counting starts at index 1, so the first adapter item is never counted; with
                // items [first, A, B], only A selected and a minimum of 2, the count is 1 and the
                // error snack is shown.
                int selectedItem = 0;
                categoryObjList.clear();
                // The full list is copied, unselected items included, because postCategories sends
                // categoryObjList as it stands.
                categoryObjList.addAll(categoryAdapter.getAll());
                for (int i = 1; i < categoryObjList.size(); i++) {
                    if (categoryObjList.get(i).isSelected())
                        selectedItem++;
                }

                if (selectedItem >= minimumCategory) {
                    postCategories();
                } else {
                    String select = getResources().getString(R.string.select);
                    String orMoreInterest = getResources().getString(R.string.or_more_interest);
                    String messageString = select + " " + minimumCategory + " " + orMoreInterest;
                    CustomSnackBar.getInstance().showSnack(MainActivity.instance(), AppConstants.SnackBarTypes.ERROR_TYPE, false, false, null, messageString, null, null);
                }

            }


        });
    }

    /**
     * The item-click callback is empty; selection state is read back from the adapter's items when
     * the user saves.
     */
    private void initializeView() {
        categoryAdapter = new CategoryAdapter(MyApplication.getInstance().getAppContext(), this, new CategoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CategoryObj item) {

            }
        });

        // Two-column grid.
        recyclerCategory.setLayoutManager(new GridLayoutManager(MyApplication.getInstance().getAppContext(), 2));
        recyclerCategory.setAdapter(categoryAdapter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hides the bottom navigation, then sets up the toolbar and finally the list, which starts
        // the categories request.
        MainActivity.instance().dismissBottomNavigation();
        prepareToolbar();
        prepareView();

    }

    /**
     * Requests the categories on the IO scheduler and handles the result on the main thread; on
     * failure ErrorUtility is given a retry callback that simply calls this method again.
     */
    public void getCategories() {
        APIClient.getInstance().getSignUpCategories().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<APIGetCategoriesResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                Log.i(TAG, " Get Categories subscribed");
                // Hands the subscription's Disposable to the APIClient singleton.
                APIClient.getInstance().setDisposable(d);
            }

            @Override
            public void onNext(APIGetCategoriesResponse categoriesResponse) {
                Log.i(TAG, " Get Categories responded");

                minimumCategory = categoriesResponse.getResult().getMinSelectCount();

                // In edit-profile mode each category's selected flag is set from whether its id
                // appears in selectedCategories; the entry with id 0 is always marked selected.
                if (getArguments().getBoolean("IsEditProfileMode")) {
                    boolean checkAll = true;
                    for (int i = 0; i < categoriesResponse.getResult().getCategories().size(); i++) {
                        boolean checked = false;
                        for (int j = 0; j < selectedCategories.size(); j++) {
                            if ((selectedCategories.get(j).getCategoryId().equals(categoriesResponse.getResult().getCategories().get(i).getCategoryId())))
                                checked = true;
                        }
                        if (categoriesResponse.getResult().getCategories().get(i).getCategoryId() == 0) {
                            categoriesResponse.getResult().getCategories().get(i).setSelected(true);
                            checked = true;
                        }
                        // checkAll becomes false as soon as any category so far is unmatched, and
                        // stays false.
                        if (!checked) checkAll = false;
                        // After each category, every entry with id 0 is set to checkAll, so once
                        // the loop has passed it, that entry shows whether all categories seen so
                        // far are selected.
                        for (int x = 0; x < categoriesResponse.getResult().getCategories().size(); x++) {

                            if (categoriesResponse.getResult().getCategories().get(x).getCategoryId().equals(0))
                                categoriesResponse.getResult().getCategories().get(x).setSelected(checkAll);
                        }
                        // Applied last, so on its own turn the id-0 entry is set to true here,
                        // overriding the checkAll value set just above.
                        categoriesResponse.getResult().getCategories().get(i).setSelected(checked);

                    }
                }
                categoryAdapter.addAll(categoriesResponse.getResult().getCategories());
                // Flags that the list and minimum are ready, then swaps the shimmer placeholder
                // for the grid.
                categoriesLoaded = true;
                layoutShimmer.setVisibility(View.GONE);
                recyclerCategory.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, " Get Categories error: " + e);
                new ErrorUtility(MainActivity.instance(), e, null, new CustomSnackBar.onClickSnackListener() {
                    @Override
                    public void onTryAgain() {
                        getCategories();
                    }
                });
            }

            @Override
            public void onComplete() {
                Log.i(TAG, " Get Categories completed");
            }
        });
    }


    /**
     * Shows the loading dialog unless it is already up, then posts categoryObjList; the dialog is
     * dismissed on both success and error.
     */
    public void postCategories() {

        if (!loadingDialog.isShow())
            loadingDialog.showDialog(getContext());


        APIPostMemberCategoriesRequest body = new APIPostMemberCategoriesRequest(categoryObjList);
        APIClient.getInstance().postMemberCategories(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<APIPostMemberCategoriesResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i(TAG, " Post Member Categories subscribed");
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(APIPostMemberCategoriesResponse memberCategoriesResponse) {
                        Log.i(TAG, " Post Member Categories responded");
                          loadingDialog.dismissDialog();
                        // A successful post clears the global flag
                        // ServerConstants.MUST_SELECT_CATEGORY before the screen closes.
                        ServerConstants.MUST_SELECT_CATEGORY = false;
                        MainActivity.instance().onBackPressed();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, " Post Member Categories error: " + e);
                        loadingDialog.dismissDialog();
                        new ErrorUtility(MainActivity.instance(), e, null, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                // The retry does not resend the old list; it takes a fresh
                                // snapshot of the adapter and repeats the same count, from index
                                // 1, and the same minimum check as the save button.
                                int selectedItem = 0;
                                categoryObjList.clear();
                                categoryObjList.addAll(categoryAdapter.getAll());
                                for (int i = 1; i < categoryObjList.size(); i++) {
                                    if (categoryObjList.get(i).isSelected())
                                        selectedItem++;
                                }

                                if (selectedItem >= minimumCategory) {
                                    postCategories();
                                } else {
                                    String select = getResources().getString(R.string.select);
                                    String orMoreInterest = getResources().getString(R.string.or_more_interest);
                                    String messageString = select + " " + minimumCategory + " " + orMoreInterest;
                                    CustomSnackBar.getInstance().showSnack(MainActivity.instance(), AppConstants.SnackBarTypes.ERROR_TYPE, false, false, null, messageString, null, null);
                                }
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        Log.i(TAG, " Post Member Categories completed");
                    }
                });

    }
}

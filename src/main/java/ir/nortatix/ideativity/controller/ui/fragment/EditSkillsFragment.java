/*
 * Shows a searchable, refreshable list of skills fetched from the server and lets the user pick
 * several of them, starting from a list passed in through the fragment arguments under
 * "SelectedSkills". Views are bound in onCreateView, then onViewCreated sets up the toolbar and
 * list and starts the first fetch; every search edit and every swipe refresh clears the adapter
 * and fetches again using the current filter text. The adapter and this fragment share one
 * selectedSkills list, which the adapter callbacks edit in place. The set button writes that list
 * into EditProfileFragment or AdvancedSearchFragment, whichever has an instance with data, and
 * then navigates back.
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

import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.adapter.SkillsAdapter;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIGetSkillsResponse;
import ir.nortatix.ideativity.model.baseObject.SkillObj;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;

import java.util.ArrayList;

public class EditSkillsFragment extends Fragment {

    @BindView(R.id.textTitleToolbar)
    TextView textTitleToolbar;

    @BindView(R.id.textButtonRightToolbar)
    TextView textButtonRightToolbar;

    @BindView(R.id.recyclerSkills)
    RecyclerView recyclerSkills;

    @BindView(R.id.shimmerSkills)
    ShimmerFrameLayout shimmerSkills;

    @BindView(R.id.swipeRefreshLayoutSkills)
    SwipeRefreshLayout swipeRefreshLayoutSkills;

    @BindView(R.id.editTextSearchSkill)
    EditText editTextSearchSkill;

    @BindView(R.id.buttonClearEditTextSearchSkill)
    ImageView buttonClearEditTextSearchSkill;

    @BindView(R.id.buttonBackToolbar)
    MaterialRippleLayout buttonBackToolbar;

    @BindView(R.id.buttonTextToolbar)
    LinearLayout buttonTextToolbar;

    @BindView(R.id.layoutTextTitle)
    LinearLayout layoutTextTitle;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    SkillsAdapter skillsAdapter;
    /**
     * Shared with the adapter, which receives the same list object, so additions and removals made
     * here by the item callbacks are what the set button later hands on.
     */
    ArrayList<SkillObj> selectedSkills;

    /**
     * One timestamp guards all three buttons, so a click on any of them also blocks a quick click
     * on the others.
     */
    long myLastClickTime = 0;

    /**
     * Search text sent with each fetch; starts empty and is refreshed from the EditText on every
     * edit.
     */
    String filter = "";

    public static EditSkillsFragment newInstance(String param1, String param2) {
        EditSkillsFragment fragment = new EditSkillsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public EditSkillsFragment() {
        // Required empty public constructor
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_skills, container, false);
        // Binding has to happen here because onViewCreated and everything it calls read the bound
        // view fields.
        ButterKnife.bind(this, view);
        return view;
    }

    private void prepareToolbar() {
        initializeToolbar();

        buttonBackToolbar.setVisibility(View.VISIBLE);
        layoutTextTitle.setVisibility(View.VISIBLE);
        buttonTextToolbar.setVisibility(View.VISIBLE);

        textButtonRightToolbar.setText(R.string.set);
        textTitleToolbar.setText(R.string.skills_and_specialties);
    }

    private void prepareView() {
        // Must run before initializeView, because the adapter is built around this list and the
        // callbacks edit it; it needs arguments holding a parcelable list under this key.
        selectedSkills = getArguments().getParcelableArrayList("SelectedSkills");
        initializeView();
        // Runs after initializeView because the response handler writes into skillsAdapter.
        getSkills();
    }

    private void initializeToolbar(){
        buttonBackToolbar.setOnClickListener(v -> {
            // When the utility reports the earlier click as too recent, this click is dropped;
            // otherwise the timestamp is reset so that the next click is measured from now.
            if(AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)){
                return;
            }

            myLastClickTime = SystemClock.elapsedRealtime();
            MainActivity.instance().onBackPressed();
        });

        buttonTextToolbar.setOnClickListener(v -> {
            if(AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)){
                return;
            }

            myLastClickTime = SystemClock.elapsedRealtime();

            // Each target is checked on its own, so both screens receive the same list when both
            // exist with data, and a target with no instance or no data is skipped.
            if(EditProfileFragment.instance() != null && EditProfileFragment.instance().data != null){
                EditProfileFragment.instance().data.getMemberData().setSkills(selectedSkills);
            }

            if(AdvancedSearchFragment.instance() != null && AdvancedSearchFragment.instance().data != null){
                AdvancedSearchFragment.instance().data.setSkills(selectedSkills);
            }

            // Runs only after the selection has been stored, so the previous screen can already
            // read it when it comes back.
            MainActivity.instance().onBackPressed();
        });
    }

    private void initializeView() {
        editTextSearchSkill.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit clears the list and starts a new fetch with the full current text, so
                // typing "ab" fetches once for "a" and once for "ab".
                filter = editTextSearchSkill.getText().toString();

                skillsAdapter.clear();
                getSkills();

                // The clear button is shown only while there is text to clear.
                if(filter.length() > 0) buttonClearEditTextSearchSkill.setVisibility(View.VISIBLE);
                else buttonClearEditTextSearchSkill.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        buttonClearEditTextSearchSkill.setOnClickListener(v -> {
            if(AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)){
                return;
            }

            myLastClickTime = SystemClock.elapsedRealtime();
            // Setting empty text fires the watcher above, which sets filter to "" and fetches the
            // unfiltered list.
            editTextSearchSkill.setText("");
            buttonClearEditTextSearchSkill.setVisibility(View.GONE);
        });

        // The adapter receives selectedSkills itself, so it can mark the chosen rows, and it
        // reports each toggle through these callbacks.
        skillsAdapter = new SkillsAdapter(getContext(), selectedSkills, new SkillsAdapter.OnItemClickListener() {
            @Override
            public void onSkillAdded(SkillObj item) {
                // Skills are compared by id rather than by object, so a skill already chosen on an
                // earlier fetch, such as id 7, is not added a second time.
                boolean found = false;
                for (int i = 0; i < selectedSkills.size(); i++) {
                    if (selectedSkills.get(i).getSkillId().equals(item.getSkillId())) {
                        found = true;
                    }
                }

                if(!found) selectedSkills.add(item);
            }

            @Override
            public void onSkillRemoved(SkillObj item) {
                // Only the first entry with a matching id is removed; the break also stops the
                // loop from reading past an index that has shifted.
                for (int i = 0; i < selectedSkills.size(); i++) {
                    if (selectedSkills.get(i).getSkillId().equals(item.getSkillId())) {
                        selectedSkills.remove(i);
                        break;
                    }
                }
            }
        });
        recyclerSkills.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerSkills.setAdapter(skillsAdapter);

        swipeRefreshLayoutSkills.setOnRefreshListener(() -> {
            skillsAdapter.clear();
            getSkills();
            // The swipe spinner is stopped at once, and the shimmer shown by getSkills marks the
            // loading instead.
            swipeRefreshLayoutSkills.setRefreshing(false);

        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The bottom navigation is dismissed while this screen is shown; the toolbar is then set
        // up before the list.
        MainActivity.instance().dismissBottomNavigation();

        prepareToolbar();
        prepareView();
    }

    public void getSkills(){
        // The list is hidden behind the shimmer placeholder until a response arrives.
        shimmerSkills.setVisibility(View.VISIBLE);
        swipeRefreshLayoutSkills.setVisibility(View.GONE);

        // The request runs on an IO thread, and its results are handled on the main thread, where
        // views may be touched.
        APIClient.getInstance().getSkills(filter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIGetSkillsResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Get Skills subscribed");
                        // The subscription is handed to the API client, which keeps it in place of
                        // this fragment.
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(APIGetSkillsResponse response) {
                        Log.i("ServerRequest", " Get Skills responded");
                        // Clearing again here drops any rows that may be present when the response
                        // arrives, so only the latest result is shown.
                        skillsAdapter.clear();
                        skillsAdapter.addAll(response.getResult());
                        shimmerSkills.setVisibility(View.GONE);
                        swipeRefreshLayoutSkills.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Get Skills error: " + e);
                        // On error the shimmer stays visible, and the snackbar's try-again action
                        // runs the same fetch with the current filter.
                        new ErrorUtility(MainActivity.instance(), e, null, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                getSkills();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Get Skills completed");
                    }
                });
    }
}

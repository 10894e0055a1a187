/*
 * Builds the first step of a post-sort picker. onCreateView inflates the layout and binds the
 * eight view fields with ButterKnife. Once the view exists, onViewCreated calls initializeView.
 * That method turns the four arrow icons 180 degrees when the stored local language is "fa". It
 * then sets each of the four buttons to push a numeric sort type into the PostSortBottomSheet
 * instance: newest 0, most controversial 1, most viewed 2, most valuable 3.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.component.bottomSheet.PostSortBottomSheet;
import ir.nortatix.ideativity.utility.sharedPreference.GetSharedPreference;

public class PostSortStepOneFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.buttonNewest)
    MaterialRippleLayout buttonNewest;
    @BindView(R.id.buttonMostControversial)
    MaterialRippleLayout buttonMostControversial;
    @BindView(R.id.buttonMostViewed)
    MaterialRippleLayout buttonMostViewed;
    @BindView(R.id.buttonMostValuable)
    MaterialRippleLayout buttonMostValuable;
    @BindView(R.id.imageArrowNewest)
    ImageView imageArrowNewest;
    @BindView(R.id.imageArrowMostControversial)
    ImageView imageArrowMostControversial;
    @BindView(R.id.imageArrowMostValuable)
    ImageView imageArrowMostValuable;
    @BindView(R.id.imageArrowMostViewed)
    ImageView imageArrowMostViewed;
    private String mParam1;
    private String mParam2;

    public PostSortStepOneFragment() {
        // Required empty public constructor
    }

    /**
     * Puts both strings in the arguments Bundle rather than in fields, so onCreate can read them
     * back when the framework recreates the fragment.
     */
    public static PostSortStepOneFragment newInstance(String param1, String param2) {
        PostSortStepOneFragment fragment = new PostSortStepOneFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the empty constructor and not
        // newInstance; both fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_post_sort_step_one, container, false);
        // Binding has to happen here, before onViewCreated runs initializeView; otherwise every
        // bound field is still null there.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Only an exact "fa" match rotates the arrows; any other stored language leaves them at their
     * layout rotation.
     */
    private void initializeView(){
        String language = GetSharedPreference.getInstance().getLocalLanguage(MyApplication.getInstance().getApplicationContext());
        if (language.equals("fa")){
            imageArrowMostControversial.setRotation(180);
            imageArrowMostValuable.setRotation(180);
            imageArrowNewest.setRotation(180);
            imageArrowMostViewed.setRotation(180);
        }

        // Each listener only hands a code to the bottom sheet. The codes do not follow the order
        // the listeners are set in: most valuable sends 3 and most viewed sends 2.
        buttonNewest.setOnClickListener(view -> {
            PostSortBottomSheet.instance().setSortType(0);
        });
        buttonMostControversial.setOnClickListener(view -> {
            PostSortBottomSheet.instance().setSortType(1);
        });
        buttonMostValuable.setOnClickListener(view -> {
            PostSortBottomSheet.instance().setSortType(3);
        });
        buttonMostViewed.setOnClickListener(view -> {
            PostSortBottomSheet.instance().setSortType(2);
        });
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView returns, so the bound views and the inflated layout are both in
        // place.
        initializeView();
    }
}

/*
 * Shows a confirmation screen for buying a dapit package. After the view is inflated and bound,
 * onViewCreated hides the bottom navigation, wires the debounced back button and title, then
 * builds the package sentence from the static data field. The sentence combines three localized
 * word pieces with the package's token value and price, each formatted by
 * AppUtility.changeToPrice.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.balysv.materialripple.MaterialRippleLayout;

import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.model.baseObject.DapitPackageObj;
import ir.nortatix.ideativity.utility.AppUtility;

public class BuyDapitConfirmationFragment extends Fragment {
    @BindView(R.id.buttonBackToolbar)
    MaterialRippleLayout buttonBackToolbar;
    @BindView(R.id.layoutTextTitle)
    LinearLayout layoutTextTitle;
    @BindView(R.id.textTitleToolbar)
    TextView textTitleToolbar;
    @BindView(R.id.textPackageInfo)
    TextView textPackageInfo;
    @BindView(R.id.buttonBuy)
    MaterialRippleLayout buttonBuy;
    @BindView(R.id.textBuy)
    TextView textBuy;
    @BindView(R.id.buttonLoader)
    LottieAnimationView buttonLoader;

    /**
     * Time of the last accepted back tap; AppUtility uses it to ignore taps that come too close
     * together.
     */
    long myLastClickTime = 0;

    /**
     * Set before this fragment's view is created, because setData reads it from onViewCreated. It
     * is null after process death, and setData then leaves the package info empty.
     */
    public static DapitPackageObj data;

    public BuyDapitConfirmationFragment() {
        // Required empty public constructor
    }

    private String mParam1;
    private String mParam2;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Packs the two strings into the arguments Bundle, and onCreate copies them back when
     * arguments exist.
     */
    public static BuyDapitConfirmationFragment newInstance(String param1, String param2) {
        BuyDapitConfirmationFragment fragment = new BuyDapitConfirmationFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the bare constructor, so they are
        // only read when present.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_buy_dapit_confirmation, container, false);

        ButterKnife.bind(this, view);

        return view;
    }

    private void prepareToolbar(){
        initializeToolbar();
        buttonBackToolbar.setVisibility(View.VISIBLE);
        layoutTextTitle.setVisibility(View.VISIBLE);

        // The title comes from a string resource, not from arguments.
        textTitleToolbar.setText(R.string.buy_dapit);
    }

    private void prepareView(){
        initializeView();

        setData();
    }

    private void initializeView(){

    }

    private void initializeToolbar(){
        buttonBackToolbar.setOnClickListener(v -> {
            // A tap too soon after myLastClickTime is dropped; otherwise the time is saved and
            // back navigation runs.
            if(AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)){
                return;
            }else{
                myLastClickTime = SystemClock.elapsedRealtime();
                MainActivity.instance().onBackPressed();
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: views must be bound before prepareToolbar and setData use them.
        MainActivity.instance().dismissBottomNavigation();

        prepareToolbar();
        prepareView();
    }

    /**
     * Joins the pieces with single spaces: first word, formatted token value, second word,
     * formatted price, third word; token value 100 and price 50000 give "<first> <100> <second>
     * <50000> <third>" with each number passed through changeToPrice.
     */
    public void setData(){
        if (data == null) return;
        String info = getResources().getString(R.string.buy_dapit_first_word) + " " +
                AppUtility.getInstance().changeToPrice(String.valueOf(data.getTokenValue())) + " " +
                getResources().getString(R.string.buy_dapit_second_word) + " " +
                AppUtility.getInstance().changeToPrice(String.valueOf(data.getPrice())) + " " +
                getResources().getString(R.string.buy_dapit_third_word);

        textPackageInfo.setText(info);
    }
}

/*
 * Shows a guide screen whose toolbar has a back button and a title, plus three buttons that open
 * feedback, contact-us and a help-center web view. onViewCreated hides the bottom navigation
 * through MainActivity, then sets the toolbar and attaches the click handlers. All four handlers
 * share myLastClickTime and ask AppUtility.checkLastClickTimeStatus whether to ignore a click. A
 * quick tap on one button can therefore block a tap on any other.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;

import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.constant.ServerConstants;

public class GuideFragment extends Fragment {

    @BindView(R.id.buttonBackToolbar) MaterialRippleLayout buttonBackToolbar;
    @BindView(R.id.textTitleToolbar) TextView textTitleToolbar;
    @BindView(R.id.layoutTextTitle) LinearLayout layoutTextTitle;
    @BindView(R.id.buttonFeedback) MaterialRippleLayout buttonFeedback;
    @BindView(R.id.buttonContactUs) MaterialRippleLayout buttonContactUs;
    @BindView(R.id.buttonHelpCenter) MaterialRippleLayout buttonHelpCenter;

    /**
     * The last accepted click time from SystemClock.elapsedRealtime, shared by every button on
     * this screen.
     */
    long myLastClickTime = 0;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public static GuideFragment newInstance(String param1, String param2) {
        GuideFragment fragment = new GuideFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guide, container, false);
        ButterKnife.bind(this , view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The bottom navigation is hidden while this screen is shown.
        MainActivity.instance().dismissBottomNavigation();
        prepareToolbar();
        prepareView();
    }

    private void prepareToolbar(){
        initializeToolbar();
        buttonBackToolbar.setVisibility(View.VISIBLE);
        layoutTextTitle.setVisibility(View.VISIBLE);
        textTitleToolbar.setText(R.string.guide);
    }

    private void prepareView(){
        initializeView();
    }

    private void initializeToolbar() {
        buttonBackToolbar.setOnClickListener(view -> {
            // When the check returns true the click is dropped. Otherwise the time is recorded
            // with elapsedRealtime, which is unaffected by changes to the wall clock.
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();
            // Back goes through the activity, so its own back handling decides where the user
            // lands.
            MainActivity.instance().onBackPressed();
        });
    }

    private void initializeView(){
        buttonFeedback.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();
            MainActivity.instance().mainNav.getNavController().navigate(R.id.guideToFeedbackAction);
        });

        buttonContactUs.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();
            MainActivity.instance().mainNav.getNavController().navigate(R.id.guideToContactUsAction);
        });

        buttonHelpCenter.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();
            Bundle bundle = new Bundle();
            // The web-view destination receives which page to show as an int under "WebViewType".
            bundle.putInt("WebViewType", ServerConstants.WebViewType.HELP_CENTER_WEB_VIEW);
            MainActivity.instance().mainNav.getNavController().navigate(R.id.guideToWebViewAction, bundle);
        });
    }

}

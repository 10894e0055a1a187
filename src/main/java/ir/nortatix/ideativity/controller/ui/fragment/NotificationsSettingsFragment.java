/*
 * Shows a notifications menu screen with a back button and two rows: one opens followed threads
 * and the other opens notification settings. Each row navigates through an action on
 * MainActivity's nav controller. onViewCreated hides the bottom navigation and then wires the
 * toolbar and rows, and all three taps share one debounce timestamp.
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

import com.balysv.materialripple.MaterialRippleLayout;

import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.component.dialog.LoadingDialog;
import ir.nortatix.ideativity.utility.AppUtility;

public class NotificationsSettingsFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    @BindView(R.id.buttonBackToolbar)
    MaterialRippleLayout buttonBackToolbar;

    @BindView(R.id.layoutTextTitle)
    LinearLayout layoutTextTitle;

    @BindView(R.id.textTitleToolbar)
    TextView textTitleToolbar;

    @BindView(R.id.buttonFollowedThreads)
    MaterialRippleLayout buttonFollowedThreads;

    @BindView(R.id.buttonNotificationSetting)
    MaterialRippleLayout buttonNotificationSetting;

    /**
     * Shared by the back button and both rows. One accepted tap blocks all three until
     * checkLastClickTimeStatus stops returning true for the stored time.
     */
    long myLastClickTime = 0;
    LoadingDialog loadingDialog = new LoadingDialog();

    public NotificationsSettingsFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the two strings in the argument bundle, and onCreate reads them back after the
     * fragment is created or re-created.
     */
    public static NotificationsSettingsFragment newInstance(String param1, String param2) {
        NotificationsSettingsFragment fragment = new NotificationsSettingsFragment();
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
        View view = inflater.inflate(R.layout.fragment_notifications_settings, container, false);
        // Fills the @BindView fields. onViewCreated relies on them being set.
        ButterKnife.bind(this, view);
        return view;
    }

    private void prepareToolbar(){
        initializeToolbar();
        buttonBackToolbar.setVisibility(View.VISIBLE);
        layoutTextTitle.setVisibility(View.VISIBLE);
        textTitleToolbar.setText(R.string.notifications);
    }

    private void prepareView(){
        initializeView();
    }

    private void initializeToolbar(){
        buttonBackToolbar.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();
            MainActivity.instance().onBackPressed();
        });

    }

    private void initializeView(){
        // The timestamp is refreshed before navigating. A quick second tap on either row is then
        // dropped rather than triggering a second navigation.
        buttonFollowedThreads.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();
            MainActivity.instance().mainNav.getNavController().navigate(R.id.notificationsSettingsToFollowedThreadsAction);
        });

        buttonNotificationSetting.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();
            MainActivity.instance().mainNav.getNavController().navigate(R.id.notificationsSettingsToNotificationSettingsAction);
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs in the same order as the settings screen: the bottom navigation is hidden, then the
        // toolbar is prepared, then the rows are wired.
        MainActivity.instance().dismissBottomNavigation();
        prepareToolbar();
        prepareView();
    }
}

package ir.nortatix.ideativity.controller.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.activity.CreateEditGroupOrPrivateChatActivity;
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.adapter.CustomViewPagerAdapter;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.NotificationBadgeUtility;
import ir.nortatix.ideativity.utility.constant.AppConstants;
import ir.nortatix.ideativity.utility.constant.ServerConstants;

/**
 * Inbox screen with a notifications tab (0) and a messages tab (1) in a ViewPager2. As an
 * InboxNotificationChangerListener it refreshes the tab badges when counts change.
 */
public class InBoxFragment extends Fragment implements InboxNotificationChangerListener {


  @BindView(R.id.buttonNavigationViewToolbar)
  MaterialRippleLayout buttonNavigationViewToolbar;

  @BindView(R.id.layoutTextTitle)
  LinearLayout layoutTextTitle;

  @BindView(R.id.buttonAddToolbar)
  MaterialRippleLayout buttonAddToolbar;

  @BindView(R.id.textTitleToolbar)
  TextView textTitleToolbar;

  @BindView(R.id.layoutButtonAdd)
  LinearLayout layoutButtonAdd;

  @BindView(R.id.tabLayoutInbox)
  TabLayout tabLayoutInbox;

  @BindView(R.id.viewPagerInbox)
  ViewPager2 viewPagerInbox;

  private static final String ARG_PARAM1 = "param1";
  private static final String ARG_PARAM2 = "param2";
  private String mParam1;
  private String mParam2;
  private static final int CREATE_GROUP_REQUEST_CODE = 156;
  /**
   * Both toolbar buttons share this time, so a click on one also blocks the other within the
   * window that checkLastClickTimeStatus checks.
   */
  long myLastClickTime = 0;

  /**
   * Badge and title views inside the tab custom views are found in setUpTabView rather than bound
   * by ButterKnife. They stay null until then.
   */
  TextView textNotificationCountNotifications,textTitleTabNotification,textNotificationCountMessages,textTitleTabMessages;

  LinearLayout layoutNotificationCountNotifications,layoutNotificationCountMessages;

  public static InBoxFragment newInstance(String param1, String param2) {
    InBoxFragment fragment = new InBoxFragment();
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
    View view = inflater.inflate(R.layout.fragment_in_box, container, false);
    // Binding must come before onViewCreated, because prepareToolbar and setUpViewPager use the
    // bound fields. The returned Unbinder is not kept.
    ButterKnife.bind(this,view);
    return view;
  }

  private void prepareToolbar(){
    buttonNavigationViewToolbar.setVisibility(View.VISIBLE);
    layoutTextTitle.setVisibility(View.VISIBLE);
    textTitleToolbar.setText(R.string.inbox);
    layoutButtonAdd.setVisibility(View.VISIBLE);
    initializeToolbar();
  }

  private void initializeToolbar(){
    buttonNavigationViewToolbar.setOnClickListener(view -> {
      if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
        return;
      myLastClickTime = SystemClock.elapsedRealtime();
      MainActivity.instance().openNavigationView();
    });
    buttonAddToolbar.setOnClickListener(view -> {
      if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
        return;
      myLastClickTime = SystemClock.elapsedRealtime();
      Intent intent = new Intent(MainActivity.instance(), CreateEditGroupOrPrivateChatActivity.class);
      // These static fields are reset so that the create screen starts a new group or chat, not
      // one carrying state from an earlier add-member or edit flow.
      CreateEditGroupOrPrivateChatStepOneFragment.isAddMember = false;
      CreateEditGroupOrPrivateChatStepOneFragment.groupId = null;
      startActivityForResult(intent, CREATE_GROUP_REQUEST_CODE);
    });
  }

  private void prepareView(){
    setUpViewPager();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    MainActivity.instance().updateBottomNavigation(this);
    prepareToolbar();
    prepareView();
    setNotificationCount();
  }

  private void setUpViewPager() {
    // Swiping is off, so the page changes only through tab selection in setUpTabView.
    viewPagerInbox.setUserInputEnabled(false);
    viewPagerInbox.setAdapter(
            new CustomViewPagerAdapter(this, 2, AppConstants.ViewPagerAdapterType.IN_BOX_VIEWPAGER_TYPE, null, null));
    setUpTabView();

    /*
     * bundle is send to this fragment if it is
     * opened through notification subscription
     * */

    if (getArguments() != null &&
            getArguments().getBoolean("ComingFromNotification",false)) {
      // Index 1 is the messages tab.
      viewPagerInbox.setCurrentItem(1);
    }
  }


  public void setNotificationCount() {
    // runOnUiThread runs the block at once on the UI thread and queues it from other threads. The
    // badge views must already exist (setUpTabView), or this throws NullPointerException.
    MainActivity.instance().runOnUiThread(() -> {
      // Null or negative counters are stored back as 0 in the shared static fields, so the checks
      // and sum below never unbox null or show a negative badge.
      if (ServerConstants.NOTIFICATION_COUNT == null)
        ServerConstants.NOTIFICATION_COUNT = 0;
      else {
        if (ServerConstants.NOTIFICATION_COUNT < 0) ServerConstants.NOTIFICATION_COUNT = 0;
      }

      if (ServerConstants.CHAT_NOTIFICATION_COUNT == null)
        ServerConstants.CHAT_NOTIFICATION_COUNT = 0;
      else {
        if (ServerConstants.CHAT_NOTIFICATION_COUNT < 0) ServerConstants.CHAT_NOTIFICATION_COUNT = 0;
      }

      if (ServerConstants.NOTIFICATION_COUNT == 0) {
        layoutNotificationCountNotifications.setVisibility(View.GONE);
      } else {
        layoutNotificationCountNotifications.setVisibility(View.VISIBLE);
        // Counts above 99 are capped in the text. For example, 150 shows "+99" and 42 shows "42".
        if (ServerConstants.NOTIFICATION_COUNT > 99) {
          textNotificationCountNotifications.setText("+99");
        } else {
          textNotificationCountNotifications.setText(String.valueOf(ServerConstants.NOTIFICATION_COUNT));
        }
      }

      if (ServerConstants.CHAT_NOTIFICATION_COUNT == 0) {
        layoutNotificationCountMessages.setVisibility(View.GONE);
      } else {
        layoutNotificationCountMessages.setVisibility(View.VISIBLE);
        if (ServerConstants.CHAT_NOTIFICATION_COUNT > 99) {
          textNotificationCountMessages.setText("+99");
        } else {
          textNotificationCountMessages.setText(String.valueOf(ServerConstants.CHAT_NOTIFICATION_COUNT));
        }
      }

      // The app badge shows the total. For example, 3 notifications plus 5 chat messages gives 8.
      int count = ServerConstants.NOTIFICATION_COUNT + ServerConstants.CHAT_NOTIFICATION_COUNT;
      NotificationBadgeUtility.applyCount(count);

    });
  }


  private void setUpTabView() {
    tabLayoutInbox.setTabGravity(TabLayout.GRAVITY_FILL);

    // attach needs the pager adapter already set (setUpViewPager sets it first). It creates one
    // tab per page, using the custom layout for positions 0 and 1.
    new TabLayoutMediator(tabLayoutInbox, viewPagerInbox,
                    new TabLayoutMediator.TabConfigurationStrategy() {
                      @Override
                      public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                        switch (position) {
                          case 0:
                            tab.setCustomView(R.layout.tab_one_inbox);
                            break;
                          case 1:
                            tab.setCustomView(R.layout.tab_two_inbox);
                            break;
                        }
                      }
                    }).attach();
    // The tabs and their custom views exist only after attach, so these lookups must follow it.
    textTitleTabNotification = tabLayoutInbox.getTabAt(0).getCustomView().
            findViewById(R.id.textTitleTabNotification);
    layoutNotificationCountNotifications = tabLayoutInbox.getTabAt(0).getCustomView().
            findViewById(R.id.layoutNotificationCountNotifications);
    textNotificationCountNotifications = tabLayoutInbox.getTabAt(0).getCustomView().
            findViewById(R.id.textNotificationCountNotifications);

    textTitleTabMessages = tabLayoutInbox.getTabAt(1).getCustomView().
            findViewById(R.id.textTitleTabMessages);
    layoutNotificationCountMessages = tabLayoutInbox.getTabAt(1).getCustomView().
            findViewById(R.id.layoutNotificationCountMessages);
    textNotificationCountMessages = tabLayoutInbox.getTabAt(1).getCustomView().
            findViewById(R.id.textNotificationCountMessages);

    // Tab 0 starts selected. Tab 1 keeps its layout color until the listener below changes it.
    textTitleTabNotification.setTextColor(
            getResources().getColor(R.color.textView_profile_tab_selected));

    // Called again now that the badge views exist. A call from onViewCreated alone would come too
    // late for the first draw.
    setNotificationCount();

    // Moves the pager, because swiping is off. It also colors the selected tab's title and sets
    // the other to the unselected color.
    tabLayoutInbox.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        viewPagerInbox.setCurrentItem(tab.getPosition());
        if (tab.getPosition() == 0) {
          textTitleTabNotification.setTextColor(
                  getResources().getColor(R.color.textView_profile_tab_selected));
          textTitleTabMessages.setTextColor(
                  getResources().getColor(R.color.textView_profile_tab_unselected));

        } else {
          textTitleTabMessages.setTextColor(
                  getResources().getColor(R.color.textView_profile_tab_selected));
          textTitleTabNotification.setTextColor(
                  getResources().getColor(R.color.textView_profile_tab_unselected));
        }
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {

      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {

      }
    });
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only a successful result from the create screen is handled. data is then read without a null
    // check.
    if (requestCode == CREATE_GROUP_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
      Bundle bundle = new Bundle();
      boolean isPrivateChat = data.getBooleanExtra("IsPrivateChat",false);
      String groupTitle = data.getStringExtra("GroupTitle");
      String memberId = data.getStringExtra("MemberId");
      long groupId = data.getLongExtra("GroupId",0);
      String avatarImageUrl = data.getStringExtra("AvatarImageUrl");
      // A private chat is keyed by member id and a group by group id; only one of them goes into
      // the bundle. groupId is 0 if the extra is absent.
      if(isPrivateChat)
        bundle.putString("MemberId",memberId);
      else
        bundle.putLong("GroupId",groupId);

      bundle.putString("AvatarImageUrl",avatarImageUrl);
      bundle.putString("GroupTitle",groupTitle);
      bundle.putBoolean("IsPrivateChat",isPrivateChat);
      MainActivity.instance().mainNav.getNavController().navigate(R.id.chatFragment, bundle);
    }
  }

  @Override
  public void onNotificationChanged() {
    setNotificationCount();
  }
}

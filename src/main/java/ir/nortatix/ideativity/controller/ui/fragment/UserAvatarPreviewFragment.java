/*
 * Full-screen preview of a member's profile images: a zoomable pager shows one image at a time,
 * and a horizontal strip of thumbnails below chooses which one. Both are built in previewView from
 * the static memberProfileImages list. That list is read only when the view is created, so it has
 * to be filled before then. onViewCreated hides the bottom navigation and calls initializeView,
 * which builds the preview first and then wires the back and options buttons.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.adapter.MemberProfileAvatarSimpleInfoAdapter;
import ir.nortatix.ideativity.controller.ui.adapter.ProfileAvatarPreviewPagerAdapter;
import ir.nortatix.ideativity.controller.ui.component.bottomSheet.MemberProfileAvatarOptionsBottomSheet;
import ir.nortatix.ideativity.controller.ui.component.customTouchableImageView.ZoomableViewPager;
import ir.nortatix.ideativity.model.baseObject.MemberProfileImageObj;
import ir.nortatix.ideativity.utility.AppUtility;

import java.util.ArrayList;
import java.util.List;

public class UserAvatarPreviewFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Static, so it is shared by every instance and outlives any one of them; it is passed to both
     * adapters when the view is built.
     */
    public static List<MemberProfileImageObj> memberProfileImages = new ArrayList<>();
    ProfileAvatarPreviewPagerAdapter profileAvatarPreviewPagerAdapter;
    MemberProfileAvatarSimpleInfoAdapter memberProfileAvatarSimpleInfoAdapter;

    /**
     * Timestamp of the last accepted tap, shared by the back and options buttons, so a tap on one
     * also blocks a quick tap on the other.
     */
    long myLastClickTime = 0;
    public static boolean isMine = false;

    @BindView(R.id.buttonBack)
    LinearLayout buttonBack;
    @BindView(R.id.buttonOption)
    LinearLayout buttonOption;
    @BindView(R.id.viewPagerAvatarPreview)
    ZoomableViewPager viewPagerAvatarPreview;
    @BindView(R.id.recyclerUserAvatarImages)
    RecyclerView recyclerUserAvatarImages;

    private String mParam1;
    private String mParam2;

    public UserAvatarPreviewFragment() {
    }

    /**
     * Arguments go through a Bundle so they survive recreation; onCreate reads them back under the
     * same keys.
     */
    public static UserAvatarPreviewFragment newInstance(String param1, String param2) {
        UserAvatarPreviewFragment fragment = new UserAvatarPreviewFragment();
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
        View view = inflater.inflate(R.layout.fragment_user_avatar_preview, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Needs the bound views, so it runs from onViewCreated. previewView runs first, so
     * buttonOption is already hidden when its listener is attached.
     */
    public void initializeView() {
        previewView();
        buttonBack.setOnClickListener(v -> {
            // A tap is ignored when checkLastClickTimeStatus returns true; only accepted taps
            // update the timestamp.
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();

            MainActivity.instance().onBackPressed();
        });
        buttonOption.setOnClickListener(v -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();

            // The bottom sheet is shown through the parent fragment manager under a fixed tag.
            MemberProfileAvatarOptionsBottomSheet memberProfileAvatarOptionsBottomSheet = new MemberProfileAvatarOptionsBottomSheet(getContext(), new MemberProfileAvatarOptionsBottomSheet.OnDismissCallBack() {
                @Override
                public void onDeletePhotoClicked() {

                }

                @Override
                public void onSetPhotoClicked() {

                }

                @Override
                public void onDismiss() {

                }
            });
            memberProfileAvatarOptionsBottomSheet.show(getParentFragmentManager(), "Member Profile Avatar BottomSheet");
        });
    }

    public void previewView() {
        buttonOption.setVisibility(View.GONE);

        // requireActivity throws if the fragment is detached; called from onViewCreated, the
        // fragment is attached.
        profileAvatarPreviewPagerAdapter = new ProfileAvatarPreviewPagerAdapter(memberProfileImages, getContext(), this, requireActivity());
        viewPagerAvatarPreview.setAdapter(profileAvatarPreviewPagerAdapter);

        // Thumbnail positions map straight to pager pages because both adapters are fed
        // memberProfileImages. Example: tapping the third thumbnail, position 2, moves the pager
        // to page 2.
        memberProfileAvatarSimpleInfoAdapter = new MemberProfileAvatarSimpleInfoAdapter(getContext(), new MemberProfileAvatarSimpleInfoAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(int position) {
                viewPagerAvatarPreview.setCurrentItem(position);
            }
        });

        // Horizontal and not reversed, so the thumbnails run from the start edge in adapter order.
        recyclerUserAvatarImages.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerUserAvatarImages.setAdapter(memberProfileAvatarSimpleInfoAdapter);
        memberProfileAvatarSimpleInfoAdapter.addAll(memberProfileImages);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MainActivity.instance().dismissBottomNavigation();
        initializeView();
    }
}

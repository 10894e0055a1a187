/*
 * Hosts the two steps for creating or editing a group or private chat inside a navigation host.
 * Each destination change notifies an optional FragmentChangeListener, cancels pending APIClient
 * requests unless it is the first change, and resets the media player. Member lists, group data
 * and the avatar are kept in static fields of the step fragments, and onDestroy clears them once
 * the activity finishes.
 */
package ir.nortatix.ideativity.controller.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.style.DynamicDrawableSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import butterknife.ButterKnife;

import io.github.rockerhieu.emojiconize.Emojiconize;

import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.component.customMediaPlayerController.MediaPlayerController;
import ir.nortatix.ideativity.controller.ui.fragment.CreateEditGroupOrPrivateChatStepOneFragment;
import ir.nortatix.ideativity.controller.ui.fragment.CreateEditGroupOrPrivateChatStepTwoFragment;
import ir.nortatix.ideativity.controller.ui.fragment.FragmentChangeListener;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.utility.AppUtility;

import java.util.ArrayList;

public class CreateEditGroupOrPrivateChatActivity extends AppCompatActivity{
    @SuppressLint("StaticFieldLeak")
    public static CreateEditGroupOrPrivateChatActivity createEditGroupOrPrivateChatActivity;
    public NavHostFragment createEditGroupOrPrivateChatNav;

    /**
     * Starts true; the first destination callback leaves requests alone and then sets it to false.
     */
    boolean isFirstFragmentChange = true;
    FragmentChangeListener fragmentChangeListener;

    public static CreateEditGroupOrPrivateChatActivity instance() {
        return createEditGroupOrPrivateChatActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs ahead of super.onCreate and setContentView, so emoji in views inflated here are
        // drawn at the 22dp size and bottom-aligned.
        Emojiconize.activity(this)
                .size((int) getResources().getDimension(R.dimen.size_22_dp))
                .alignment(DynamicDrawableSpan.ALIGN_BOTTOM)
                .go();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_edit_group_or_private_chat);
        createEditGroupOrPrivateChatActivity = this;
        isFirstFragmentChange = true;
        ButterKnife.bind(this);
        AppUtility.getInstance().setUpUI(findViewById(R.id.layoutCreateEditGroupOrPrivateChat), this);


        // Cast to NavHostFragment because the container with this id holds the nav host whose
        // controller is watched below.
        createEditGroupOrPrivateChatNav = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.createEditGroupOrPrivateChatNav);
        createEditGroupOrPrivateChatNav.getNavController().addOnDestinationChangedListener(new NavController.OnDestinationChangedListener() {
            @Override
            public void onDestinationChanged(@NonNull NavController controller, @NonNull NavDestination destination,
                                             @Nullable Bundle arguments) {
                if (fragmentChangeListener != null)
                    fragmentChangeListener.onFragmentChanged();
                // For example, the startup destination arrives with the flag still true, so
                // nothing is cancelled; going from step one to step two later cancels whatever
                // APIClient has pending.
                if (!isFirstFragmentChange)
                    APIClient.getInstance().cancelRequests();
                isFirstFragmentChange = false;
                // Called on every change, the first included.
                MediaPlayerController.resetPlayer();
            }
        });
    }

    public void setOnFragmentChangeListener(FragmentChangeListener fragmentChangeListener) {
        this.fragmentChangeListener = fragmentChangeListener;
    }

    @Override
    protected void onDestroy() {
        // Static step state would otherwise carry into the next open. Once the activity finishes,
        // nulling it drops the group id, the step data and the avatar part and bitmap held from
        // this session; an activity rebuilt after a rotation keeps them.
        if (isFinishing()) {
            CreateEditGroupOrPrivateChatStepOneFragment.groupId = null;
            // Unlike groupId and the step-two fields, the member lists become empty lists rather
            // than null.
            CreateEditGroupOrPrivateChatStepOneFragment.addedMembersId = new ArrayList<>();
            CreateEditGroupOrPrivateChatStepOneFragment.removedMembersId = new ArrayList<>();
            CreateEditGroupOrPrivateChatStepTwoFragment.data = null;
            CreateEditGroupOrPrivateChatStepTwoFragment.createEditGroupChatObj = null;
            CreateEditGroupOrPrivateChatStepTwoFragment.groupAvatarPart = null;
            CreateEditGroupOrPrivateChatStepTwoFragment.groupAvatarBitmap = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Only defers to the default back handling.
        super.onBackPressed();
    }
}

/*
 * Hosts the two steps for creating or editing a followings collection in a navigation host. Its
 * onCreate registers a destination listener that notifies an optional FragmentChangeListener,
 * cancels pending APIClient requests on every change after the first, and resets the media player.
 * The step fragments keep their state in static fields, which onDestroy resets only when the
 * activity is finishing; back handling is the default.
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
import ir.nortatix.ideativity.controller.ui.fragment.CreateEditFollowingsCollectionStepOneFragment;
import ir.nortatix.ideativity.controller.ui.fragment.CreateEditFollowingsCollectionStepTwoFragment;
import ir.nortatix.ideativity.controller.ui.fragment.FragmentChangeListener;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.utility.AppUtility;

import java.util.ArrayList;

public class CreateEditFollowingsCollectionActivity extends AppCompatActivity {
    @SuppressLint("StaticFieldLeak")
    public static CreateEditFollowingsCollectionActivity createEditFollowingsCollectionActivity;
    public NavHostFragment createEditFollowingsCollectionNav;

    boolean isFirstFragmentChange = true;
    /**
     * Single slot: setOnFragmentChangeListener overwrites whatever was set before, and null means
     * no callback.
     */
    FragmentChangeListener fragmentChangeListener;

    public static CreateEditFollowingsCollectionActivity instance() {
        return createEditFollowingsCollectionActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the layout inflated below already shows emoji at the 22dp
        // size, aligned to the bottom.
        Emojiconize.activity(this)
                .size((int) getResources().getDimension(R.dimen.size_22_dp))
                .alignment(DynamicDrawableSpan.ALIGN_BOTTOM)
                .go();
        super.onCreate(savedInstanceState);
        // The nav host fragment fetched below comes from this layout, so the layout must be set
        // first.
        setContentView(R.layout.activity_create_edit_followings_collection);
        createEditFollowingsCollectionActivity = this;
        isFirstFragmentChange = true;
        ButterKnife.bind(this);
        AppUtility.getInstance().setUpUI(findViewById(R.id.layoutCreateEditFollowingsCollection), this);


        createEditFollowingsCollectionNav = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.createEditFollowingsCollectionNav);
        createEditFollowingsCollectionNav.getNavController().addOnDestinationChangedListener(new NavController.OnDestinationChangedListener() {
            @Override
            public void onDestinationChanged(@NonNull NavController controller, @NonNull NavDestination destination,
                                             @Nullable Bundle arguments) {
                // The listener runs first, then requests are cancelled, then the player is reset;
                // for example, a move from step one to step two cancels whatever APIClient still
                // has pending.
                if (fragmentChangeListener != null)
                    fragmentChangeListener.onFragmentChanged();
                if (!isFirstFragmentChange)
                    APIClient.getInstance().cancelRequests();
                isFirstFragmentChange = false;
                // Runs on the first callback as well, since it sits outside the flag check.
                MediaPlayerController.resetPlayer();
            }
        });
    }

    public void setOnFragmentChangeListener(FragmentChangeListener fragmentChangeListener) {
        this.fragmentChangeListener = fragmentChangeListener;
    }

    @Override
    protected void onDestroy() {
        // The static step state outlives this activity. Resetting it when the activity finishes
        // means the next open starts with collectionId 0, empty added and removed member lists,
        // and an empty name; an activity rebuilt after a rotation keeps it. New lists are assigned
        // rather than cleared, so any older list reference keeps its contents.
        if (isFinishing()) {
            CreateEditFollowingsCollectionStepOneFragment.collectionId = 0;
            CreateEditFollowingsCollectionStepOneFragment.addedMembersId = new ArrayList<>();
            CreateEditFollowingsCollectionStepOneFragment.removedMembersId = new ArrayList<>();
            CreateEditFollowingsCollectionStepTwoFragment.collectionName = "";
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Adds nothing to the default back handling.
        super.onBackPressed();
    }
}

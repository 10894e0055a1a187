/*
 * Hosts the steps for creating or editing a post inside a navigation host. A lambda listener
 * registered in onCreate tells an optional FragmentChangeListener about each destination change,
 * cancels pending APIClient requests on every change but the first, and resets the media player.
 * The post's id, type, media, attachments, members and removal lists sit in static fields of the
 * step-one fragment, and onDestroy resets them when the activity is finishing.
 */
package ir.nortatix.ideativity.controller.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.style.DynamicDrawableSpan;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.fragment.NavHostFragment;

import butterknife.ButterKnife;

import io.github.rockerhieu.emojiconize.Emojiconize;

import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.component.customMediaPlayerController.MediaPlayerController;
import ir.nortatix.ideativity.controller.ui.fragment.CreateEditPostStepOneFragment;
import ir.nortatix.ideativity.controller.ui.fragment.FragmentChangeListener;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.utility.AppUtility;

import java.util.ArrayList;

public class CreateEditPostActivity extends AppCompatActivity {
    @SuppressLint("StaticFieldLeak")
    public static CreateEditPostActivity createEditPostActivity;
    public NavHostFragment createEditPostNav;

    /**
     * Lets the first callback, for the screen shown at startup, skip cancelling requests.
     */
    boolean isFirstFragmentChange = true;
    FragmentChangeListener fragmentChangeListener;

    public static CreateEditPostActivity instance() {
        return createEditPostActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Placed before super.onCreate and setContentView, so the emoji setting (22dp,
        // bottom-aligned) applies to the views inflated here.
        Emojiconize.activity(this)
                .size((int) getResources().getDimension(R.dimen.size_22_dp))
                .alignment(DynamicDrawableSpan.ALIGN_BOTTOM)
                .go();
        super.onCreate(savedInstanceState);
        createEditPostActivity = this;
        isFirstFragmentChange = true;
        setContentView(R.layout.activity_create_edit_post);
        ButterKnife.bind(this);
        AppUtility.getInstance().setUpUI(findViewById(R.id.layoutCreateEditPost), this);

        createEditPostNav = (NavHostFragment)getSupportFragmentManager().findFragmentById(R.id.createEditPostNav);
        createEditPostNav.getNavController().addOnDestinationChangedListener((controller, destination, bundle) -> {
            if (fragmentChangeListener != null)
                fragmentChangeListener.onFragmentChanged();
            // For example, the startup callback sees true and cancels nothing; each later step
            // change cancels the requests APIClient still holds.
            if (!isFirstFragmentChange)
                APIClient.getInstance().cancelRequests();
            isFirstFragmentChange = false;
            MediaPlayerController.resetPlayer();
        });
    }

    public void setOnFragmentChangeListener(FragmentChangeListener fragmentChangeListener){
        this.fragmentChangeListener = fragmentChangeListener;
    }

    @Override
    protected void onDestroy() {
        // These static values outlive the activity. Resetting them when it finishes means a new
        // activity does not start with this session's post, type, media or members; an activity
        // rebuilt after a rotation keeps them.
        if (isFinishing()) {
            CreateEditPostStepOneFragment.postID = null;
            CreateEditPostStepOneFragment.postType = null;
            CreateEditPostStepOneFragment.data = null;
            CreateEditPostStepOneFragment.postMediaFiles = null;
            CreateEditPostStepOneFragment.managedPageMembers = null;
            CreateEditPostStepOneFragment.postAttachmentFiles = null;
            // The removal lists are replaced with empty lists rather than null, and
            // isBaseDataSetted goes back to false.
            CreateEditPostStepOneFragment.removedMediaFileIds = new ArrayList<>();
            CreateEditPostStepOneFragment.removedAttachmentFileIds = new ArrayList<>();
            CreateEditPostStepOneFragment.removedOptionIds = new ArrayList<>();
            CreateEditPostStepOneFragment.isBaseDataSetted = false;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Plain default back handling.
        super.onBackPressed();
    }
}

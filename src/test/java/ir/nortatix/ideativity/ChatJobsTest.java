package ir.nortatix.ideativity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.activity.ShareActivity;
import ir.nortatix.ideativity.controller.ui.fragment.ChatFragment;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertTrue;

/** Inbox, chat, groups and sharing (jobs I6, I7, W2, W3 so far). */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest extends AppTest {

    private static String memberId(Account account) {
        synchronized (server().store) {
            return server().store.byUsername(account.username).memberId;
        }
    }

    /** A call made by another member's device, with that member's token. */
    /** The list, laid out as on a 1080 x 1920 screen (frames are drawn only as the clock moves). */
    private static RecyclerView list(View root, int id) {
        RecyclerView recycler = root.findViewById(id);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        return recycler;
    }

    private static void search(View root, String text) {
        ((EditText) root.findViewById(R.id.editTextSearchMember)).setText(text);
        idleFor(1000);
    }

    private static standin.Store.Group groupTitled(String title) {
        synchronized (server().store) {
            for (standin.Store.Group group : server().store.groups.values())
                if (title.equals(group.title))
                    return group;
        }
        return null;
    }

    /** I6, W3: an invite link opens the app, which offers to join; joining opens the chat. */
    @Test
    public void joinGroupFromInviteLink() {
        Account bob = settledAccount("bob");
        Account alice = settledAccount("alice");
        JsonObject group = new JsonObject();
        group.addProperty("groupTitle", "Hikers");
        api(bob, "POST", "Chat/CreateGroup", new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("Group", group.toString()).build());
        alice.signInApp();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(ir.nortatix.ideativity.utility.constant.ServerConstants.BASE_URL_GROUP_LINK + groupTitled("Hikers").linkId));
        MainActivity main = launch(MainActivity.class, link);
        waitUntil("the join dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.buttonJoinGroup) != null);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("Hikers"));
        click(dialog.findViewById(R.id.buttonJoinGroup));
        waitUntil("the group's chat", () -> current(main) instanceof ChatFragment);
        assertTrue(groupTitled("Hikers").members.containsKey(memberId(alice)));
    }

    /** I7, W2: text shared from another app goes to a member found by search. */
    @Test
    public void shareTextIntoChat() {
        Account alice = settledAccount("alice").signInApp();
        Account bob = settledAccount("bob");
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Look at this");
        ShareActivity share = launch(ShareActivity.class, send);
        View root = share.findViewById(android.R.id.content);
        search(root, bob.username);
        waitUntil("bob found", () -> texts(list(root, R.id.recyclerMembers)).contains(bob.username));
        click(list(root, R.id.recyclerMembers).getChildAt(0).findViewById(R.id.buttonSend));
        waitUntil("the message at the server", () -> {
            synchronized (server().store) {
                for (standin.Store.Group group : server().store.groups.values())
                    if (group.members.containsKey(memberId(alice)) && group.members.containsKey(memberId(bob)))
                        for (standin.Store.Message message : group.messages)
                            if ("Look at this".equals(message.text))
                                return true;
            }
            return false;
        });
    }
}

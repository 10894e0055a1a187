package ir.nortatix.ideativity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.microsoft.signalr.HubConnectionState;

import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.activity.ShareActivity;
import ir.nortatix.ideativity.controller.ui.fragment.ChatFragment;
import ir.nortatix.ideativity.controller.ui.fragment.InBoxFragment;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Inbox, chat, groups and sharing (jobs I6, I7, W2, W3 so far). */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest extends AppTest {

    private static String memberId(Account account) {
        synchronized (server().store) {
            return server().store.byUsername(account.username).memberId;
        }
    }

    /** The list, laid out as on a 1080 x 1920 screen (frames are drawn only as the clock moves). */
    private static RecyclerView list(View root, int id) {
        RecyclerView recycler = root.findViewById(id);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        return recycler;
    }

    /** A message sent by a member's own device: to a chat, or (groupId 0) to a member. */
    private static void send(Account from, long groupId, Account to, String text) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("MessageText", text);
        if (groupId != 0)
            body.addFormDataPart("groupId", String.valueOf(groupId));
        else
            body.addFormDataPart("memberId", memberId(to));
        api(from, "POST", "Chat/SendMessage", body.build());
    }

    private static okhttp3.RequestBody json(Object... pairs) {
        JsonObject json = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2)
            json.add((String) pairs[i], new Gson().toJsonTree(pairs[i + 1]));
        return okhttp3.RequestBody.create(okhttp3.MediaType.get("application/json"), json.toString());
    }

    private static long lastMessageId(long groupId) {
        synchronized (server().store) {
            java.util.List<standin.Store.Message> messages = server().store.groups.get(groupId).messages;
            return messages.get(messages.size() - 1).messageId;
        }
    }

    /** The row of a list that shows the text. */
    private static View row(RecyclerView recycler, String text) {
        View view = find(recycler, text);
        while (view.getParent() != recycler)
            view = (View) view.getParent();
        return view;
    }

    /** Opens the inbox's messages tab from the bottom bar. */
    private static View inboxMessages(MainActivity main) {
        click(main.findViewById(R.id.buttonInbox));
        waitUntil("the inbox", () -> current(main) instanceof InBoxFragment);
        idleFor(500);
        ((com.google.android.material.tabs.TabLayout) main.findViewById(R.id.tabLayoutInbox)).getTabAt(1).select();
        waitUntil("the messages tab", () -> main.findViewById(R.id.recyclerMessages) != null);
        return current(main).getView();
    }

    /** Opens the conversation with the given title from the inbox's messages tab, once its hub is up. */
    private static View openChat(MainActivity main, String title) {
        View inbox = inboxMessages(main);
        waitUntil("the conversation listed", () -> find(list(inbox, R.id.recyclerMessages), title) != null);
        click(row(list(inbox, R.id.recyclerMessages), title).findViewById(R.id.buttonItem));
        waitUntil("the chat", () -> current(main) instanceof ChatFragment);
        View chat = current(main).getView();
        waitUntil("the history and the hub", () -> chat.findViewById(R.id.layoutInputMessage).getVisibility() == View.VISIBLE
                && MainActivity.hubConnection.getConnectionState() == HubConnectionState.CONNECTED);
        return chat;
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

    /**
     * B3: two members talking through the server see each other's new and edited messages,
     * typing and read marks live through the hub, and the inbox and its badges follow.
     */
    @Test
    public void liveChatThroughHub() {
        Account bob = settledAccount("bob");
        Account alice = settledAccount("alice");
        send(bob, 0, alice, "Hi alice");
        MainActivity main = logIn(alice);
        View chat = openChat(main, bob.username);
        long groupId = current(main).getArguments().getLong("GroupId");
        assertTrue(texts(list(chat, R.id.recyclerChats)).contains("Hi alice"));

        send(bob, groupId, null, "Are you there?");
        waitUntil("bob's new message", () -> find(list(chat, R.id.recyclerChats), "Are you there?") != null);
        MultipartBody edit = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("MessageId", String.valueOf(lastMessageId(groupId))).addFormDataPart("MessageText", "Are you home?").build();
        api(bob, "POST", "Chat/EditMessage", edit);
        waitUntil("bob's edit", () -> find(list(chat, R.id.recyclerChats), "Are you home?") != null);
        api(bob, "POST", "Chat/SendUserTyping", json("groupId", groupId));
        waitUntil("bob typing", () -> chat.findViewById(R.id.textTypingMessage).getVisibility() == View.VISIBLE);

        ((EditText) chat.findViewById(R.id.editTextMessage)).setText("Yes, at home");
        click(chat.findViewById(R.id.buttonSend));
        waitUntil("alice's message from the hub", () -> find(list(chat, R.id.recyclerChats), "Yes, at home") != null);
        ImageView tick = row(list(chat, R.id.recyclerChats), "Yes, at home").findViewById(R.id.imageMessageSeen);
        assertEquals(R.drawable.ic_massage_send, shadowOf(tick.getDrawable()).getCreatedFromResId());
        api(bob, "POST", "Chat/UpdateGroupMemberFirstAndLastRead", json("groupId", groupId, "messageId", lastMessageId(groupId), "updateType", 2));
        waitUntil("bob's read mark", () -> {
            ImageView shown = row(list(chat, R.id.recyclerChats), "Yes, at home").findViewById(R.id.imageMessageSeen);
            return shadowOf(shown.getDrawable()).getCreatedFromResId() == R.drawable.ic_massage_seen;
        });

        main.onBackPressed();
        waitUntil("the inbox", () -> current(main) instanceof InBoxFragment && MainActivity.hubConnection.getConnectionState() == HubConnectionState.CONNECTED);
        View inbox = current(main).getView();
        waitUntil("the list", () -> inbox.findViewById(R.id.recyclerMessages) != null && find(list(inbox, R.id.recyclerMessages), "Yes, at home") != null);
        send(bob, groupId, null, "See you");
        waitUntil("the row updated", () -> find(list(inbox, R.id.recyclerMessages), "See you") != null);
        assertEquals(1, list(inbox, R.id.recyclerMessages).getAdapter().getItemCount());
        assertEquals("1", ((TextView) main.findViewById(R.id.textNotificationCount)).getText().toString());
        assertEquals("1", ((TextView) inbox.findViewById(R.id.textNotificationCountMessages)).getText().toString());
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
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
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
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, send).setup().get();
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

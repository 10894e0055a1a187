/*
 * Robolectric tests run MainActivity, and the activities it starts, against the test server:
 * inbox, live chat over the hub, groups, attachments, voice messages, sharing and invite links.
 * Other members act through direct HTTP calls made with AppTest's api, as if from their own
 * devices, while the member under test acts through views. Outcomes are checked both on screen and
 * in server().store, which is read under the store's lock. Lists are measured and laid out at 1080
 * x 1920 by list() every time they are read, because frames come only as the clock moves. For that
 * reason helpers fetch the list and its rows again instead of keeping them.
 */
package ir.nortatix.ideativity;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.microsoft.signalr.HubConnectionState;

import ir.nortatix.ideativity.controller.ui.activity.CreateEditGroupOrPrivateChatActivity;
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.activity.PickCropActivity;
import ir.nortatix.ideativity.controller.ui.adapter.MessagesAdapter;
import ir.nortatix.ideativity.controller.ui.component.customMediaPlayerController.MediaPlayerController;
import ir.nortatix.ideativity.controller.ui.component.customMediaPlayerController.AudioRecorder;
import ir.nortatix.ideativity.controller.ui.activity.ShareActivity;
import ir.nortatix.ideativity.controller.ui.fragment.ChatFragment;
import ir.nortatix.ideativity.controller.ui.fragment.ChatMediaPreviewFragment;
import ir.nortatix.ideativity.controller.ui.activity.VideoPlayerActivity;
import ir.nortatix.ideativity.controller.ui.fragment.GroupInfoFragment;
import ir.nortatix.ideativity.controller.ui.fragment.InBoxFragment;
import ir.nortatix.ideativity.controller.ui.fragment.ReportGroupFragment;
import ir.nortatix.ideativity.utility.constant.ServerConstants;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Inbox, chat, groups and sharing. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest extends AppTest {

    /** A snackbar left open by an earlier test never gets its timeout, and would keep new ones from showing. */
    @org.junit.Before
    public void noSnackBarOpen() {
        // The flag is static and so outlives a test; it is cleared before each test.
        ir.nortatix.ideativity.utility.constant.AppConstants.IS_SNACK_BAR_OPEN = false;
    }

    private static String memberId(Account account) {
        synchronized (server().store) {
            // Member ids are looked up by username under the store's lock, as every read of the
            // store here is.
            return server().store.byUsername(account.username).memberId;
        }
    }

    /** The list, laid out as on a 1080 x 1920 screen (frames are drawn only as the clock moves). */
    private static RecyclerView list(View root, int id) {
        // Measuring with EXACTLY specs and laying out again makes the children match the adapter's
        // current items. Only rows that fit in 1920 px are attached, so find sees just those rows.
        RecyclerView recycler = root.findViewById(id);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        return recycler;
    }

    /** A message sent by a member's own device: to a chat, or (groupId 0) to a member. */
    private static void send(Account from, long groupId, Account to, String text) {
        // Text goes in a MessageText form part, and the target is named by either a groupId part
        // or a memberId part, never both.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("MessageText", text);
        if (groupId != 0)
            body.addFormDataPart("groupId", String.valueOf(groupId));
        else
            body.addFormDataPart("memberId", memberId(to));
        // The request carries the sender's token, and its answer is ignored.
        api(from, "POST", "Chat/SendMessage", body.build());
    }

    /**
     * Arguments alternate key and value, and each key must be a String. An odd count throws at
     * pairs[i + 1]. Values go through Gson, so json("groupId", 5L) gives {"groupId":5} with a
     * number and not a string.
     */
    private static okhttp3.RequestBody json(Object... pairs) {
        JsonObject json = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2)
            json.add((String) pairs[i], new Gson().toJsonTree(pairs[i + 1]));
        return okhttp3.RequestBody.create(okhttp3.MediaType.get("application/json"), json.toString());
    }

    private static long lastMessageId(long groupId) {
        return lastMessage(groupId).messageId;
    }

    private static standin.Store.Message lastMessage(long groupId) {
        synchronized (server().store) {
            // The last element of the group's list is the newest message. An empty list throws
            // IndexOutOfBoundsException.
            java.util.List<standin.Store.Message> messages = server().store.groups.get(groupId).messages;
            return messages.get(messages.size() - 1);
        }
    }

    /** The row of a list that shows the text. */
    private static View row(RecyclerView recycler, String text) {
        View view = find(recycler, text);
        // find may return a view nested inside a row, so parents are climbed until reaching the
        // direct child of the recycler, which is the row.
        while (view.getParent() != recycler)
            view = (View) view.getParent();
        return view;
    }

    /** Opens the inbox's messages tab from the bottom bar. */
    private static View inboxMessages(MainActivity main) {
        click(main.findViewById(R.id.buttonInbox));
        waitUntil("the inbox", () -> current(main) instanceof InBoxFragment);
        // The wait lets the inbox settle before the messages tab, index 1, is selected.
        idleFor(500);
        ((com.google.android.material.tabs.TabLayout) main.findViewById(R.id.tabLayoutInbox)).getTabAt(1).select();
        waitUntil("the messages tab", () -> main.findViewById(R.id.recyclerMessages) != null);
        return current(main).getView();
    }

    /** Opens the conversation with the given title from the inbox's messages tab, once its hub is up. */
    private static View openChat(MainActivity main, String title) {
        View inbox = inboxMessages(main);
        // The list is measured again on every poll, so a conversation that arrives late is still
        // seen.
        waitUntil("the conversation listed", () -> find(list(inbox, R.id.recyclerMessages), title) != null);
        click(row(list(inbox, R.id.recyclerMessages), title).findViewById(R.id.buttonItem));
        waitUntil("the chat", () -> current(main) instanceof ChatFragment);
        View chat = current(main).getView();
        // The hub must be connected before a test sends from another device, because those
        // messages only reach the open chat live through the hub.
        waitUntil("the history and the hub", () -> chat.findViewById(R.id.layoutInputMessage).getVisibility() == View.VISIBLE
                && MainActivity.hubConnection.getConnectionState() == HubConnectionState.CONNECTED);
        return chat;
    }

    /** A group made by its creator's device, with the given members. */
    private static long group(Account creator, String title, Account... members) {
        // The Group part is a JSON string holding the title. AddedMemberIds is repeated once per
        // added member, and the creator is not listed among them. The new group's id comes from
        // result.groupId in the answer.
        JsonObject group = new JsonObject();
        group.addProperty("groupTitle", title);
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("Group", group.toString());
        for (Account member : members)
            body.addFormDataPart("AddedMemberIds", memberId(member));
        return api(creator, "POST", "Chat/CreateGroup", body.build()).getAsJsonObject("result").get("groupId").getAsLong();
    }

    private static standin.Store.Message message(long groupId, String text) {
        synchronized (server().store) {
            // Returns the first message with exactly that text, or null. text.equals keeps
            // messages that have no text from throwing.
            for (standin.Store.Message message : server().store.groups.get(groupId).messages)
                if (text.equals(message.text))
                    return message;
        }
        return null;
    }

    /** The shown text of a loaded chat message, scrolled to as a user would; null if not loaded. */
    private static View shown(View chat, String text) {
        RecyclerView recycler = list(chat, R.id.recyclerChats);
        MessagesAdapter adapter = (MessagesAdapter) recycler.getAdapter();
        // The search runs over the adapter's items, not the attached rows, so a loaded message off
        // screen is still found. Null items and deleted messages are skipped. The list is scrolled
        // to the item and laid out again so find can see it.
        for (int i = 0; i < adapter.getItemCount(); i++)
            if (adapter.getItem(i) != null && text.equals(adapter.getItem(i).getMessageText()) && !adapter.getItem(i).isDeleted()) {
                recycler.scrollToPosition(i);
                return find(list(chat, R.id.recyclerChats), text);
            }
        return null;
    }

    /** Scrolls the chat down, page by page, until the message is shown. */
    private static void scrollDownTo(View chat, String text) {
        // Each pass scrolls to the last loaded item and waits until the text shows or the item
        // count changes. A count change means another page has loaded. If neither happens,
        // waitUntil fails the test.
        while (shown(chat, text) == null) {
            RecyclerView recycler = list(chat, R.id.recyclerChats);
            int count = recycler.getAdapter().getItemCount();
            recycler.scrollToPosition(count - 1);
            waitUntil("the next page", () -> shown(chat, text) != null || list(chat, R.id.recyclerChats).getAdapter().getItemCount() != count);
        }
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are both now. The event is recycled after dispatch because
        // MotionEvent.obtain takes it from a pool.
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Pulls a message's row toward the end side and lets go (the list draws as the finger moves). */
    private static void swipe(View chat, String text) {
        RecyclerView recycler = list(chat, R.id.recyclerChats);
        View row = row(recycler, text);
        // The finger moves along the row's vertical middle.
        float y = row.getTop() + row.getHeight() / 2f;
        // The end side is to the left in RTL layouts, so the direction of the x offsets flips
        // there.
        float end = recycler.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? -1 : 1;
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1080, 1920, android.graphics.Bitmap.Config.ARGB_8888));
        touch(recycler, MotionEvent.ACTION_DOWN, 540, y);
        // Ten moves of 30 px each, with a draw after each one. In LTR the finger goes from 540 to
        // 840, and the release is at 840.
        for (int i = 1; i <= 10; i++) {
            touch(recycler, MotionEvent.ACTION_MOVE, 540 + end * 30 * i, y);
            recycler.draw(canvas);
        }
        touch(recycler, MotionEvent.ACTION_UP, 540 + end * 300, y);
        recycler.draw(canvas);
        idleFor(300);
    }

    /** The dialog of a bottom sheet or dialog fragment the chat shows, by its tag. */
    private static android.app.Dialog sheet(MainActivity main, String tag) {
        // Sheets the chat opens live in the current fragment's parent manager; the inbox and
        // group-info sheets are looked up in a child manager instead.
        return sheet(current(main).getParentFragmentManager(), tag);
    }

    private static android.app.Dialog sheet(androidx.fragment.app.FragmentManager manager, String tag) {
        // The wait needs both the fragment and its dialog, because a DialogFragment creates its
        // dialog after it has been added.
        waitUntil(tag, () -> manager.findFragmentByTag(tag) != null
                && ((androidx.fragment.app.DialogFragment) manager.findFragmentByTag(tag)).getDialog() != null);
        return ((androidx.fragment.app.DialogFragment) manager.findFragmentByTag(tag)).getDialog();
    }

    private static void write(View chat, String text) {
        ((EditText) chat.findViewById(R.id.editTextMessage)).setText(text);
        // The clock moves on between typing and sending, as for the other timed clicks in these
        // tests.
        idleFor(1000);
        click(chat.findViewById(R.id.buttonSend));
    }

    private static void search(View root, String text) {
        ((EditText) root.findViewById(R.id.editTextSearchMember)).setText(text);
        idleFor(1000);
    }

    private static standin.Store.Group groupTitled(String title) {
        synchronized (server().store) {
            // Returns the first group with that title in the map's iteration order, or null.
            for (standin.Store.Group group : server().store.groups.values())
                if (title.equals(group.title))
                    return group;
        }
        return null;
    }

    /**
     * Two members talking through the server see each other's new and edited messages,
     * typing and read marks live through the hub, and the inbox and its badges follow.
     */
    @Test
    public void liveChatThroughHub() {
        Account bob = settledAccount("bob");
        Account alice = settledAccount("alice");
        // Bob writes first, so Alice already has a conversation to open when she logs in.
        send(bob, 0, alice, "Hi alice");
        MainActivity main = logIn(alice);
        View chat = openChat(main, bob.username);
        // The ChatFragment's GroupId argument is the id of the private chat that the first message
        // created.
        long groupId = current(main).getArguments().getLong("GroupId");
        assertTrue(texts(list(chat, R.id.recyclerChats)).contains("Hi alice"));

        send(bob, groupId, null, "Are you there?");
        waitUntil("bob's new message", () -> find(list(chat, R.id.recyclerChats), "Are you there?") != null);
        // The edit targets the newest message, Bob's "Are you there?".
        MultipartBody edit = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("MessageId", String.valueOf(lastMessageId(groupId))).addFormDataPart("MessageText", "Are you home?").build();
        api(bob, "POST", "Chat/EditMessage", edit);
        waitUntil("bob's edit", () -> find(list(chat, R.id.recyclerChats), "Are you home?") != null);
        api(bob, "POST", "Chat/SendUserTyping", json("groupId", groupId));
        waitUntil("bob typing", () -> chat.findViewById(R.id.textTypingMessage).getVisibility() == View.VISIBLE);

        ((EditText) chat.findViewById(R.id.editTextMessage)).setText("Yes, at home");
        click(chat.findViewById(R.id.buttonSend));
        waitUntil("alice's message from the hub", () -> find(list(chat, R.id.recyclerChats), "Yes, at home") != null);
        // Right after sending, the tick uses the sent drawable.
        ImageView tick = row(list(chat, R.id.recyclerChats), "Yes, at home").findViewById(R.id.imageMessageSeen);
        assertEquals(R.drawable.ic_massage_send, shadowOf(tick.getDrawable()).getCreatedFromResId());
        // Bob reports his read position at the newest message, which is Alice's reply; the tick is
        // then expected to change to the seen drawable.
        api(bob, "POST", "Chat/UpdateGroupMemberFirstAndLastRead", json("groupId", groupId, "messageId", lastMessageId(groupId), "updateType", 2));
        waitUntil("bob's read mark", () -> {
            ImageView shown = row(list(chat, R.id.recyclerChats), "Yes, at home").findViewById(R.id.imageMessageSeen);
            return shadowOf(shown.getDrawable()).getCreatedFromResId() == R.drawable.ic_massage_seen;
        });

        main.onBackPressed();
        // The hub has to be connected again after going back, so the next message can update the
        // inbox live.
        waitUntil("the inbox", () -> current(main) instanceof InBoxFragment && MainActivity.hubConnection.getConnectionState() == HubConnectionState.CONNECTED);
        View inbox = current(main).getView();
        waitUntil("the list", () -> inbox.findViewById(R.id.recyclerMessages) != null && find(list(inbox, R.id.recyclerMessages), "Yes, at home") != null);
        send(bob, groupId, null, "See you");
        waitUntil("the row updated", () -> find(list(inbox, R.id.recyclerMessages), "See you") != null);
        // The new message updates the existing row and adds none, so the list keeps its single
        // conversation with Bob.
        assertEquals(1, list(inbox, R.id.recyclerMessages).getAdapter().getItemCount());
        // The bottom bar badge and the messages tab badge both show one unread conversation.
        assertEquals("1", ((TextView) main.findViewById(R.id.textNotificationCount)).getText().toString());
        assertEquals("1", ((TextView) inbox.findViewById(R.id.textNotificationCountMessages)).getText().toString());
    }

    /**
     * A group's history pages down as it scrolls; a swiped message gets a reply (typed after a
     * first space); the member edits and deletes her own message.
     */
    @Test
    public void chatInGroup() {
        Account bob = settledAccount("bob");
        Account alice = settledAccount("alice");
        long groupId = group(bob, "Hikers", alice);
        // Thirty messages, more than the first loaded page holds, as the next assertion shows.
        for (int i = 1; i <= 30; i++)
            send(bob, groupId, null, "Walk " + i);
        MainActivity main = logIn(alice);
        View chat = openChat(main, "Hikers");
        // The history opens at its oldest page: Walk 1 is loaded and Walk 30 is not yet.
        assertTrue(shown(chat, "Walk 1") != null && shown(chat, "Walk 30") == null);
        // A message that comes while newer pages are still to load is found in its place at the end.
        send(bob, groupId, null, "Walk 31");
        api(bob, "POST", "Chat/SendUserTyping", json("groupId", groupId));
        // The typing signal is sent after Walk 31, so once it shows, the hub has had its turn to
        // deliver the message before it.
        waitUntil("bob typing, after his message", () -> chat.findViewById(R.id.textTypingMessage).getVisibility() == View.VISIBLE);
        scrollDownTo(chat, "Walk 31");
        MessagesAdapter history = (MessagesAdapter) list(chat, R.id.recyclerChats).getAdapter();
        java.util.List<String> walks = new java.util.ArrayList<>();
        for (int i = 0; i < history.getItemCount(); i++)
            if (history.getItem(i).getMessageText() != null && history.getItem(i).getMessageText().startsWith("Walk "))
                walks.add(history.getItem(i).getMessageText());
        // Paging down added every walk exactly once, with the message that came live (Walk 31)
        // last, at index 30.
        assertEquals(31, walks.size());
        assertEquals("Walk 31", walks.get(30));
        scrollDownTo(chat, "Walk 30");

        swipe(chat, "Walk 30");
        assertTrue(texts(chat.findViewById(R.id.layoutRepliedMessage)).contains("Walk 30"));
        ((EditText) chat.findViewById(R.id.editTextMessage)).setText(" ");
        // A single space is typed first, and write then replaces it with the reply text. The reply
        // has to survive that change of text.
        write(chat, "Count me in");
        waitUntil("the reply", () -> shown(chat, "Count me in") != null);
        assertTrue(texts(row(list(chat, R.id.recyclerChats), "Count me in")).contains("Walk 30"));
        // The server keeps the reply's link to the swiped message by that message's id.
        assertEquals(Long.valueOf(message(groupId, "Walk 30").messageId), message(groupId, "Count me in").replyTo);

        shown(chat, "Count me in").performLongClick();
        click(sheet(main, "Message Options BottomSheet").findViewById(R.id.buttonEditMessage));
        // Choosing edit puts the message's text back into the input box.
        assertEquals("Count me in", ((EditText) chat.findViewById(R.id.editTextMessage)).getText().toString());
        write(chat, "Count me in, with a tent");
        waitUntil("the edit", () -> shown(chat, "Count me in, with a tent") != null);
        idleFor(1000);
        shown(chat, "Count me in, with a tent").performLongClick();
        click(sheet(main, "Message Options BottomSheet").findViewById(R.id.buttonDeleteMessage));
        // shown skips deleted items, so the message's text disappears, while the deleted-message
        // label is drawn in its row.
        waitUntil("the message deleted", () -> shown(chat, "Count me in, with a tent") == null
                && texts(list(chat, R.id.recyclerChats)).contains(main.getString(R.string.deleted_message_message)));
        assertTrue(message(groupId, "Count me in, with a tent").deleted);
    }

    /** Reading an older page that spans two days: the date between them is not reported as the first message read. */
    @Test
    public void firstReadAcrossDays() {
        Account bob = settledAccount("bob");
        Account alice = settledAccount("alice");
        long groupId = group(bob, "Hikers", alice);
        // Thirty messages fill more than one page, so the chat opens around the read position and
        // not at the oldest message.
        for (int i = 1; i <= 30; i++)
            send(bob, groupId, null, "Walk " + i);
        standin.Store.GroupMember membership;
        synchronized (server().store) {
            for (int i = 1; i <= 20; i++)
                message(groupId, "Walk " + i).sent = new java.util.Date(System.currentTimeMillis() - 86_400_000L);
            membership = server().store.groups.get(groupId).members.get(memberId(alice));
            // Setting both read marks to Walk 25 makes the chat open around Walk 25; scrolling up
            // then reads the older page.
            membership.firstRead = membership.lastRead = message(groupId, "Walk 25").messageId;
        }
        MainActivity main = logIn(alice);
        View chat = openChat(main, "Hikers");
        RecyclerView recycler = list(chat, R.id.recyclerChats);
        MessagesAdapter adapter = (MessagesAdapter) recycler.getAdapter();
        int lastOfYesterday = 0;
        for (int i = 0; i < adapter.getItemCount(); i++)
            if ("Walk 20".equals(adapter.getItem(i).getMessageText()))
                lastOfYesterday = i;
        // The row right after the day's last message is the date row of the next day.
        assertEquals(ServerConstants.ChatMessageType.DATE, adapter.getItem(lastOfYesterday + 1).getMessageType());
        // The top row is the day's last message, with the date under it; then two rows higher.
        for (int top : new int[]{lastOfYesterday, lastOfYesterday - 2}) {
            ((androidx.recyclerview.widget.LinearLayoutManager) recycler.getLayoutManager()).scrollToPositionWithOffset(top, 0);
            // Each one-pixel scroll, with time to settle before and after it, gives the chat a
            // scroll in which to report the first read row. The last pass starts two rows above
            // Walk 20.
            idleFor(1000);
            recycler.scrollBy(0, 1);
            idleFor(1000);
        }
        long walk19 = message(groupId, "Walk 19").messageId;
        // The date row between the days must not be reported. The wait expects Walk 19.
        waitUntil("Walk 19 reported as the first read", () -> membership.firstRead == walk19);
    }

    /** Go-to-bottom from the oldest page loads the newest, whose days each have a date, and ends at its last message. */
    @Test
    public void goToBottomAcrossDays() {
        Account bob = settledAccount("bob");
        Account alice = settledAccount("alice");
        long groupId = group(bob, "Hikers", alice);
        for (int i = 1; i <= 40; i++)
            send(bob, groupId, null, "Walk " + i);
        // Walk i is dated 40 - i days back: Walk 1 is 39 days old and Walk 40 is from now, so
        // every message falls on its own day.
        synchronized (server().store) {
            for (int i = 1; i <= 40; i++)
                message(groupId, "Walk " + i).sent = new java.util.Date(System.currentTimeMillis() - (40 - i) * 86_400_000L);
        }
        MainActivity main = logIn(alice);
        View chat = openChat(main, "Hikers");
        click(chat.findViewById(R.id.buttonGoToBottom));
        // The newest page is loaded when Walk 1 has left the laid-out rows and Walk 40 is among
        // the adapter's items.
        waitUntil("the newest page", () -> find(list(chat, R.id.recyclerChats), "Walk 1") == null
                && ((MessagesAdapter) list(chat, R.id.recyclerChats).getAdapter()).getAll().stream().anyMatch(m -> "Walk 40".equals(m.getMessageText())));
        RecyclerView recycler = list(chat, R.id.recyclerChats);
        // The list ends at its last item, so the final message is in view.
        assertEquals(recycler.getAdapter().getItemCount() - 1,
                ((androidx.recyclerview.widget.LinearLayoutManager) recycler.getLayoutManager()).findLastVisibleItemPosition());
        assertTrue(find(recycler, "Walk 40") != null);
    }

    /** Search in a chat jumps to the message found; a link in a message opens; the emoji popup opens. */
    @Test
    public void chatSearchLinksAndEmoji() {
        Account bob = settledAccount("bob");
        Account alice = settledAccount("alice");
        long groupId = group(bob, "Hikers", alice);
        // Only message 2 reads "Trail map 2"; the rest are plain walks.
        for (int i = 1; i <= 25; i++)
            send(bob, groupId, null, (i == 2 ? "Trail map " : "Walk ") + i);
        send(bob, groupId, null, "Map at https://maps.example.org/trail");
        MainActivity main = logIn(alice);
        View chat = openChat(main, "Hikers");

        click(chat.findViewById(R.id.buttonOptionToolbar));
        click(sheet(main, "Group Or Private Chat Options BottomSheet").findViewById(R.id.buttonSearch));
        View search = sheet(main, "ChatSearchDialog").getWindow().getDecorView();
        ((EditText) search.findViewById(R.id.editTextSearch)).setText("trail");
        // Results are awaited both as the list becoming visible and as the wanted row being in it.
        waitUntil("the results", () -> search.findViewById(R.id.recyclerChatSearch).getVisibility() == View.VISIBLE
                && find(list(search, R.id.recyclerChatSearch), "Trail map 2") != null);
        // Two results: "Trail map 2" and the link message. Both hold "trail", though with
        // different capitals.
        assertEquals(2, list(search, R.id.recyclerChatSearch).getAdapter().getItemCount());
        idleFor(1000);
        // Picking a result jumps the chat to that message even if its page was not loaded.
        click(row(list(search, R.id.recyclerChatSearch), "Trail map 2"));
        waitUntil("the message found", () -> shown(chat, "Trail map 2") != null);

        scrollDownTo(chat, "Map at https://maps.example.org/trail");
        TextView link = (TextView) shown(chat, "Map at https://maps.example.org/trail");
        ((android.text.Spanned) link.getText()).getSpans(0, link.length(), android.text.style.ClickableSpan.class)[0].onClick(link);
        // The link's first clickable span is expected to start a view intent with the link as its
        // data.
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://maps.example.org/trail", browser.getDataString());

        click(chat.findViewById(R.id.buttonSticker));
        // Opening the emoji popup swaps the sticker button's icon to the keyboard one.
        assertEquals(R.drawable.ic_keyboard, shadowOf(((ImageView) chat.findViewById(R.id.imageSticker)).getDrawable()).getCreatedFromResId());
    }

    /**
     * The inbox lists the member's chats; search filters them; from a row's options the
     * member leaves a group, deletes her own group, blocks a member and reports a group.
     */
    @Test
    public void conversationList() {
        Account bob = settledAccount("bob");
        Account carol = settledAccount("carol");
        Account alice = settledAccount("alice");
        // Four conversations: the private chat with Bob, Readers and Cooks made by Carol, and
        // Hikers made by Alice.
        send(bob, 0, alice, "Hello from bob");
        long readers = group(carol, "Readers", alice);
        long hikers = group(alice, "Hikers", bob);
        long cooks = group(carol, "Cooks", alice);
        MainActivity main = logIn(alice);
        View inbox = inboxMessages(main);
        waitUntil("the chats", () -> list(inbox, R.id.recyclerMessages).getAdapter().getItemCount() == 4);
        // The messages tab badge starts at 3 with four conversations listed.
        assertEquals("3", ((TextView) inbox.findViewById(R.id.textNotificationCountMessages)).getText().toString());

        ((EditText) inbox.findViewById(R.id.editTextSearchMember)).setText("hik");
        // The filter matches only Hikers; clearing it brings all four back.
        waitUntil("the search", () -> list(inbox, R.id.recyclerMessages).getAdapter().getItemCount() == 1
                && find(list(inbox, R.id.recyclerMessages), "Hikers") != null);
        click(inbox.findViewById(R.id.buttonClearEditTextSearchMember));
        waitUntil("all chats again", () -> list(inbox, R.id.recyclerMessages).getAdapter().getItemCount() == 4);

        android.app.Dialog options = rowOptions(main, inbox, "Readers");
        click(options.findViewById(R.id.buttonExitGroup));
        waitUntil("Readers left", () -> list(inbox, R.id.recyclerMessages).getAdapter().getItemCount() == 3
                && find(list(inbox, R.id.recyclerMessages), "Readers") == null);
        // Leaving Readers also brings the badge down to 2.
        waitUntil("the badge", () -> "2".equals(((TextView) inbox.findViewById(R.id.textNotificationCountMessages)).getText().toString()));
        click(rowOptions(main, inbox, "Hikers").findViewById(R.id.buttonDeleteGroup));
        waitUntil("Hikers deleted", () -> list(inbox, R.id.recyclerMessages).getAdapter().getItemCount() == 2);
        click(rowOptions(main, inbox, bob.username).findViewById(R.id.buttonBlockUser));
        waitUntil("bob blocked", () -> {
            synchronized (server().store) {
                // The block record on the server has its message flag set.
                return server().store.byUsername(alice.username).block(memberId(bob)).message;
            }
        });
        synchronized (server().store) {
            // Leaving removes Alice's membership, while deleting marks the group as deleted.
            assertTrue(!server().store.groups.get(readers).members.containsKey(memberId(alice)) && server().store.groups.get(hikers).deleted);
        }

        click(rowOptions(main, inbox, "Cooks").findViewById(R.id.buttonReportGroup));
        waitUntil("the report screen", () -> current(main) instanceof ReportGroupFragment);
        View report = current(main).getView();
        click(report.findViewById(R.id.buttonReportReason));
        // The first reason in the reason sheet's radio list is picked.
        click(list(sheet(main, "Report Reason BottomSheet").getWindow().getDecorView(), R.id.recyclerRadioButton).getChildAt(0).findViewById(R.id.buttonItem));
        ((EditText) report.findViewById(R.id.editTextMoreDetail)).setText("Spam recipes");
        click(report.findViewById(R.id.buttonTextToolbar));
        waitUntil("back in the inbox", () -> current(main) instanceof InBoxFragment);
        synchronized (server().store) {
            // The newest report on the server names the Cooks group's id as a string.
            assertEquals(String.valueOf(cooks), server().store.reports.get(server().store.reports.size() - 1).target);
        }
    }

    /** The options of a chat in the inbox list, opened by a long press on its row. */
    private static android.app.Dialog rowOptions(MainActivity main, View inbox, String title) {
        // The long press goes to the first child of the row's item button. The sheet is found in
        // the current fragment's child manager.
        idleFor(1000);
        ((android.view.ViewGroup) row(list(inbox, R.id.recyclerMessages), title).findViewById(R.id.buttonItem)).getChildAt(0).performLongClick();
        return sheet(current(main).getChildFragmentManager(), "Group Or Private Chat Options BottomSheet");
    }

    /**
     * From the inbox's "+" the member picks two members and names a new group, which opens;
     * picking one member starts a private chat instead, also when another was ticked and unticked.
     */
    @Test
    public void createGroupAndPrivateChat() {
        Account bob = settledAccount("bob");
        Account carol = settledAccount("carol");
        Account dave = settledAccount("dave");
        Account alice = settledAccount("alice");
        MainActivity main = logIn(alice);
        inboxMessages(main);

        ActivityController<CreateEditGroupOrPrivateChatActivity> create = startCreate(main);
        pick(create, bob);
        pick(create, carol);
        // The device turns: the rebuilt screen keeps the two ticked members.
        CreateEditGroupOrPrivateChatActivity screen = (CreateEditGroupOrPrivateChatActivity) recreate(create);
        // The rebuilt screen has to show its member search before the toolbar button can go on to
        // step two.
        waitUntil("the member search again", () -> screen.findViewById(R.id.editTextSearchMember) != null);
        idleFor(1000);
        // The first press of the toolbar button goes from picking members to naming the group.
        click(screen.findViewById(R.id.buttonTextToolbar));
        waitUntil("step two", () -> screen.findViewById(R.id.editTextGroupTitle) != null && screen.findViewById(R.id.scrollViewCreateEditGroup).getVisibility() == View.VISIBLE);
        click(screen.findViewById(R.id.buttonTextToolbar));
        // With no title, the second press shows the title error and creates nothing.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.textErrorGroupTitle).getVisibility());
        ((EditText) screen.findViewById(R.id.editTextGroupTitle)).setText("Book club");
        idleFor(1000);
        click(screen.findViewById(R.id.buttonTextToolbar));
        waitUntil("the group created", screen::isFinishing);
        returnResult(main, create);
        waitUntil("the new group's chat", () -> current(main) instanceof ChatFragment
                && texts(current(main).getView()).contains("Book club"));
        standin.Store.Group group = groupTitled("Book club");
        // The creator is a member of the group as well as the two members picked.
        assertTrue(group.members.containsKey(memberId(bob)) && group.members.containsKey(memberId(carol)) && group.members.containsKey(memberId(alice)));

        main.onBackPressed();
        waitUntil("the inbox", () -> current(main) instanceof InBoxFragment);
        ActivityController<CreateEditGroupOrPrivateChatActivity> second = startCreate(main);
        pick(second, carol);
        pick(second, dave);
        // Carol is ticked again, which unticks her, so Dave alone is picked.
        pick(second, carol);
        click(second.get().findViewById(R.id.buttonTextToolbar));
        // With one member picked, the screen finishes at once without a naming step.
        assertTrue(second.get().isFinishing());
        returnResult(main, second);
        waitUntil("the private chat", () -> current(main) instanceof ChatFragment && texts(current(main).getView()).contains(dave.username)
                && current(main).getView().findViewById(R.id.layoutInputMessage).getVisibility() == View.VISIBLE);
        write(current(main).getView(), "Hi dave");
        waitUntil("the first message", () -> shown(current(main).getView(), "Hi dave") != null);
    }

    /** Taps the inbox's "+" and builds the create screen the inbox started for a result. */
    private static ActivityController<CreateEditGroupOrPrivateChatActivity> startCreate(MainActivity main) {
        idleFor(1000);
        click(current(main).getView().findViewById(R.id.buttonAddToolbar));
        // Robolectric records the intent the inbox started without opening it. That intent is
        // built here into the create screen.
        ActivityController<CreateEditGroupOrPrivateChatActivity> create = Robolectric.buildActivity(CreateEditGroupOrPrivateChatActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        // The member list is ready once its loading placeholder is gone.
        waitUntil("the member search", () -> create.get().findViewById(R.id.editTextSearchMember) != null
                && create.get().findViewById(R.id.shimmerMembers).getVisibility() == View.GONE);
        return create;
    }

    /** Finds a member in the create screen's search and ticks it. */
    private static void pick(ActivityController<CreateEditGroupOrPrivateChatActivity> create, Account member) {
        View root = create.get().findViewById(android.R.id.content);
        ((EditText) root.findViewById(R.id.editTextSearchMember)).setText(member.username);
        // Waiting for the placeholder to go keeps a result list that is still loading from being
        // clicked.
        waitUntil(member.username + " found", () -> root.findViewById(R.id.shimmerMembers).getVisibility() == View.GONE
                && find(list(root, R.id.recyclerMembers), member.username) != null);
        idleFor(1000);
        click(row(list(root, R.id.recyclerMembers), member.username).findViewById(R.id.buttonSelectUnSelectMember));
    }

    /** Ends the finished create screen as Android would and hands its result to the inbox that started it. */
    private static void returnResult(MainActivity main, ActivityController<CreateEditGroupOrPrivateChatActivity> create) {
        // The result code and intent are read before the screen is destroyed.
        int code = shadowOf(create.get()).getResultCode();
        Intent result = shadowOf(create.get()).getResultIntent();
        create.pause().stop().destroy();
        // The request intent names the create activity so that Robolectric can match it to the
        // request the inbox started and pass the code and data back.
        shadowOf(main).receiveResult(new Intent(main, CreateEditGroupOrPrivateChatActivity.class), code, result);
        idleFor(100);
    }

    /** A file sent to a chat from a member's own device. */
    private static void sendFile(Account from, long groupId, String name, String type) {
        // The body is four bytes. The file name and MIME type decide how the server files the
        // upload.
        api(from, "POST", "Chat/SendMessage", new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("groupId", String.valueOf(groupId))
                .addFormDataPart("FILE", name, okhttp3.RequestBody.create(okhttp3.MediaType.get(type), new byte[]{1, 2, 3, 4})).build());
    }

    /** The page of the group info's pager, once shown. */
    private static View groupInfoTab(MainActivity main, int tab, int list) {
        View info = current(main).getView();
        ((com.google.android.material.tabs.TabLayout) info.findViewById(R.id.tabLayoutGroupInfo)).getTabAt(tab).select();
        // The pause lets the tab change settle before the list is awaited.
        idleFor(500);
        waitUntil("the tab's list", () -> info.findViewById(list) != null && info.findViewById(list).getVisibility() == View.VISIBLE);
        return info;
    }

    /**
     * The group's creator opens its info from the chat: turns its notifications off, copies
     * the invite link, sees the members, shared media, voices and files, kicks a member and
     * starts a private chat with another.
     */
    @Test
    public void groupInfo() {
        Account alice = settledAccount("alice");
        Account carol = settledAccount("carol");
        Account bob = settledAccount("bob");
        long groupId = group(bob, "Hikers", alice, carol);
        // One photo, one document and one audio file, so each shared-media tab has something to
        // list.
        sendFile(alice, groupId, "view.jpg", "image/jpeg");
        sendFile(alice, groupId, "route.pdf", "application/pdf");
        sendFile(carol, groupId, "note.mp3", "audio/mpeg");
        MainActivity main = logIn(bob);
        View chat = openChat(main, "Hikers");
        // Tapping the chat's title area opens the group info.
        click(chat.findViewById(R.id.layoutChat));
        waitUntil("the group info", () -> current(main) instanceof GroupInfoFragment
                && current(main).getView().findViewById(R.id.collapsingToolbarGroupInfo).getVisibility() == View.VISIBLE);
        View info = current(main).getView();

        click(info.findViewById(R.id.buttonNotification));
        waitUntil("notifications off", () -> {
            synchronized (server().store) {
                // The creator's membership on the server is marked muted.
                return server().store.groups.get(groupId).members.get(memberId(bob)).muted;
            }
        });
        idleFor(1000);
        // Tapping the invite link copies the group link base followed by the group's link id.
        click(info.findViewById(R.id.textLink));
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) main.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals(ir.nortatix.ideativity.utility.constant.ServerConstants.BASE_URL_GROUP_LINK + server().store.groups.get(groupId).linkId,
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        groupInfoTab(main, 1, R.id.recyclerViewMedias);
        // Only the photo counts as media.
        waitUntil("the media", () -> list(info, R.id.recyclerViewMedias).getAdapter().getItemCount() == 1);
        groupInfoTab(main, 2, R.id.recyclerViewVoices);
        // The voice list names the sender of the audio file.
        waitUntil("the voices", () -> find(list(info, R.id.recyclerViewVoices), carol.username) != null);
        groupInfoTab(main, 3, R.id.recyclerViewFiles);
        waitUntil("the files", () -> find(list(info, R.id.recyclerViewFiles), "route.pdf") != null);

        // The device turns: the rebuilt group info shows the same group's lists.
        MainActivity turned = recreate(main);
        // The activity is rebuilt, so views are taken again from the new instance; the old info
        // view would be stale.
        waitUntil("the group info again", () -> current(turned) instanceof GroupInfoFragment && current(turned).getView() != null);
        View turnedInfo = current(turned).getView();
        groupInfoTab(turned, 0, R.id.recyclerViewMembers);
        // Three members: the creator and the two added.
        waitUntil("the members", () -> list(turnedInfo, R.id.recyclerViewMembers).getAdapter().getItemCount() == 3);
        click(row(list(turnedInfo, R.id.recyclerViewMembers), carol.username).findViewById(R.id.buttonOption));
        // The member options sheet lives in the group info's child manager.
        click(sheet(current(turned).getChildFragmentManager(), "Group Member Options BottomSheet").findViewById(R.id.buttonKickMember));
        waitUntil("carol kicked", () -> list(turnedInfo, R.id.recyclerViewMembers).getAdapter().getItemCount() == 2);
        // After the kick, the server no longer lists Carol as a member.
        assertTrue(!server().store.groups.get(groupId).members.containsKey(memberId(carol)));
        idleFor(1000);
        click(row(list(turnedInfo, R.id.recyclerViewMembers), alice.username).findViewById(R.id.buttonOption));
        click(sheet(current(turned).getChildFragmentManager(), "Group Member Options BottomSheet").findViewById(R.id.buttonChat));
        waitUntil("the private chat", () -> current(turned) instanceof ChatFragment && texts(current(turned).getView()).contains(alice.username));
    }

    /**
     * A document picked from the device goes into the chat; a file of a type chats do not
     * take is refused before sending.
     */
    @Test
    public void sendDocument() throws java.io.IOException {
        Account bob = settledAccount("bob");
        Account alice = settledAccount("alice");
        long groupId = group(bob, "Hikers", alice);
        MainActivity main = logIn(alice);
        // The storage permissions are granted so that picking and reading the document is not
        // stopped by a permission request.
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View chat = openChat(main, "Hikers");

        pickDocument(main, chat, "tool.exe");
        // The refusal is a message in the activity's content, and no attachment preview appears.
        waitUntil("the refusal", () -> texts(main.findViewById(android.R.id.content)).contains(main.getString(R.string.this_format_is_not_supported)));
        assertEquals(View.GONE, chat.findViewById(R.id.layoutAttachmentShadows).getVisibility());

        pickDocument(main, chat, "route.pdf");
        // The accepted document shows in the attachment preview before sending.
        assertTrue(texts(chat.findViewById(R.id.layoutAttachmentShadows)).contains("route.pdf"));
        idleFor(1000);
        click(chat.findViewById(R.id.buttonSend));
        waitUntil("the document in the chat", () -> find(list(chat, R.id.recyclerChats), "route.pdf") != null);
        // The server keeps the picked file's name.
        assertEquals("route.pdf", lastMessage(groupId).file.name);
    }

    /** A photo picked in the gallery goes to the chat, resized, and the chat shows it. */
    @Test
    public void sendPhotoInChat() {
        // The gallery is set up first, so the photo made next is listed in the picker.
        new PickCropJobsTest().gallery();
        java.io.File view = PickCropJobsTest.photo("Camera", "summit.jpg", 1600, 1200, false);
        Account bob = settledAccount("bob");
        Account alice = settledAccount("alice");
        long groupId = group(bob, "Hikers", alice);
        MainActivity main = logIn(alice);
        View chat = openChat(main, "Hikers");
        idleFor(1000);
        click(chat.findViewById(R.id.buttonAttachment));
        click(sheet(main, "Attachment Chooser Bottomsheet").findViewById(R.id.buttonMedia));
        // The request intent is kept before the picker activity is built, because done() needs it
        // to send the result back.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        PickCropActivity pick = (PickCropActivity) nextStartedActivity(main);
        idleFor(500);
        click(PickCropJobsTest.cell(pick, view));
        // The result carries the path of the file the chat will send. That file may differ from
        // the original photo.
        String path = PickCropJobsTest.done(main, request, pick).getStringExtra("FilePath");
        assertEquals(View.VISIBLE, chat.findViewById(R.id.layoutAttachmentShadows).getVisibility());
        idleFor(1000);
        click(chat.findViewById(R.id.buttonSend));
        waitUntil("the photo in the chat", () -> media(chat, 1) != null);
        standin.Store.Upload file = lastMessage(groupId).file;
        // The uploaded name is the name of the file the picker returned, and its type is 1, which
        // media() treats as a photo.
        assertEquals(new java.io.File(path).getName(), file.name);
        assertEquals(1, file.typeId);
    }

    /**
     * A photo taken with the camera goes to the chat; a capture given up leaves no empty
     * file behind.
     */
    @Test
    public void cameraPhotoInChat() throws java.io.IOException {
        Account bob = settledAccount("bob");
        Account alice = settledAccount("alice");
        long groupId = group(bob, "Hikers", alice);
        MainActivity main = logIn(alice);
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View chat = openChat(main, "Hikers");

        Intent capture = camera(main, chat);
        Uri output = capture.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // The file behind the Uri already exists when the camera opens.
        java.io.File given = new java.io.File(main.getExternalFilesDir("Ideativity/Ideativity Images"), output.getLastPathSegment());
        assertTrue(given.exists());
        // Cancelling the capture deletes that empty file.
        shadowOf(main).receiveResult(capture, android.app.Activity.RESULT_CANCELED, null);
        assertTrue(!given.exists());

        capture = camera(main, chat);
        output = capture.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // The camera writes its photo into the file behind the Uri it was given.
        given = new java.io.File(given.getParentFile(), output.getLastPathSegment());
        // A 640 x 480 JPEG is written where the second capture's Uri points.
        try (java.io.OutputStream photo = new java.io.FileOutputStream(given)) {
            android.graphics.Bitmap.createBitmap(640, 480, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, photo);
        }
        shadowOf(main).receiveResult(capture, android.app.Activity.RESULT_OK, null);
        idleFor(100);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.layoutAttachmentShadows).getVisibility());
        idleFor(1000);
        click(chat.findViewById(R.id.buttonSend));
        waitUntil("the photo in the chat", () -> media(chat, 1) != null);
        // The upload carries the name of the file the camera was given.
        assertEquals(output.getLastPathSegment(), lastMessage(groupId).file.name);
    }

    /** Opens the camera from the attachment sheet, and returns what it was asked. */
    private static Intent camera(MainActivity main, View chat) {
        idleFor(1000);
        click(chat.findViewById(R.id.buttonAttachment));
        click(sheet(main, "Attachment Chooser Bottomsheet").findViewById(R.id.buttonCamera));
        Intent capture = shadowOf(main).getNextStartedActivityForResult().intent;
        // The camera is asked through the image capture action.
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        return capture;
    }

    /** Picks a file of the device for the chat through the attachment sheet's document choice. */
    private static void pickDocument(MainActivity main, View chat, String name) throws java.io.IOException {
        // A four-byte file is written at the root of external storage. Only its name and extension
        // vary between calls.
        java.io.File file = new java.io.File(android.os.Environment.getExternalStorageDirectory(), name);
        java.nio.file.Files.write(file.toPath(), new byte[]{1, 2, 3, 4});
        idleFor(1000);
        click(chat.findViewById(R.id.buttonAttachment));
        click(sheet(main, "Attachment Chooser Bottomsheet").findViewById(R.id.buttonDocument));
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // The picker's answer is a file Uri delivered to the activity as an OK result.
        shadowOf(main).receiveResult(picker, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The short idle lets the chat handle the result before the caller checks it.
        idleFor(100);
    }

    /** A voice message shows its waveform and plays and pauses from its button. */
    @Test
    public void playVoiceMessage() {
        Account bob = settledAccount("bob");
        Account alice = settledAccount("alice");
        long groupId = group(bob, "Hikers", alice);
        sendFile(bob, groupId, "note.mp3", "audio/mpeg");
        MainActivity main = logIn(alice);
        View chat = openChat(main, "Hikers");
        // The wave sample arrives with the message's file data, which may come after the message
        // itself.
        waitUntil("the voice message", () -> voice(chat) != null && voice(chat).getMessageFile().getWaveSample() != null);
        // The waveform has 80 samples.
        assertEquals(80, voice(chat).getMessageFile().getWaveSample().length);
        // The device can play the file for 5 s.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(voice(chat).getMessageFile().getFileUrl()),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(5000, 0));
        // position() scrolls to the message and lays out the list, so the row is attached when it
        // is looked up.
        View row = list(chat, R.id.recyclerChats).getLayoutManager().findViewByPosition(position(chat, voice(chat)));
        click(row.findViewById(R.id.buttonDownloadPlayPauseVoice));
        // The device's player reports itself prepared once it has the file.
        shadowOf(MediaPlayerController.appMediaPlayer).invokePreparedListener();
        // Once prepared, the player starts, and the button shows pause. A second tap pauses it and
        // shows resume.
        ImageView button = row.findViewById(R.id.imageDownloadPlayPauseVoice);
        assertEquals(R.drawable.ic_pause, shadowOf(button.getDrawable()).getCreatedFromResId());
        assertTrue(MediaPlayerController.appMediaPlayer.isPlaying());
        click(row.findViewById(R.id.buttonDownloadPlayPauseVoice));
        assertEquals(R.drawable.ic_resume, shadowOf(button.getDrawable()).getCreatedFromResId());
    }

    /**
     * With nothing typed the send button records a voice message, which the next tap sends;
     * a recording stopped with its own button, or left for the group's details, is dropped and nothing is sent.
     */
    @Test
    public void recordVoiceMessage() throws Exception {
        Account bob = settledAccount("bob");
        Account alice = settledAccount("alice");
        long groupId = group(bob, "Hikers", alice);
        MainActivity main = logIn(alice);
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View chat = openChat(main, "Hikers");
        idleFor(1000);
        // With the box empty, the send button starts a recording.
        click(chat.findViewById(R.id.buttonSend));
        assertEquals(View.VISIBLE, chat.findViewById(R.id.layoutVoiceRecorder).getVisibility());
        idleFor(1500);
        // After 1.5 s of clock the timer has moved from zero.
        assertTrue(!"00:00:00".equals(((TextView) chat.findViewById(R.id.textRecordingTimer)).getText().toString()));
        // The device's microphone wrote the recording (Robolectric's recorder writes nothing).
        java.lang.reflect.Field recording = AudioRecorder.class.getDeclaredField("file");
        // The recorder's private file field is read through reflection, so the test can write the
        // bytes the recording should hold.
        recording.setAccessible(true);
        java.io.File file = (java.io.File) recording.get(AudioRecorder.getInstance());
        // 2048 zero bytes give the upload something to carry.
        java.nio.file.Files.write(file.toPath(), new byte[2048]);
        idleFor(1000);
        click(chat.findViewById(R.id.buttonSend));
        waitUntil("the voice message", () -> voice(chat) != null);
        assertEquals(View.GONE, chat.findViewById(R.id.layoutVoiceRecorder).getVisibility());
        standin.Store.Upload sent = lastMessage(groupId).file;
        assertEquals(file.getName(), sent.name);
        // The voice upload is stored with type 3, the type that voice() looks for.
        assertEquals(3, sent.typeId);

        // The newest message id is kept, so any message sent later would show as a change.
        long last = lastMessageId(groupId);
        idleFor(1000);
        click(chat.findViewById(R.id.buttonSend));
        java.io.File dropped = (java.io.File) recording.get(AudioRecorder.getInstance());
        java.nio.file.Files.write(dropped.toPath(), new byte[2048]);
        idleFor(1000);
        click(chat.findViewById(R.id.buttonStopRecording));
        assertEquals(View.GONE, chat.findViewById(R.id.layoutVoiceRecorder).getVisibility());
        // Stopping deletes the recording's file as well as hiding the recorder.
        assertTrue(!dropped.exists());
        // Two seconds of clock pass so a late send would have reached the server.
        idleFor(2000);
        assertEquals(last, lastMessageId(groupId));

        // A recording left for the group's details is dropped; back in the chat, the button records again.
        click(chat.findViewById(R.id.buttonSend));
        // The recording runs for a second before the group info is opened.
        idleFor(1000);
        click(chat.findViewById(R.id.layoutChat));
        waitUntil("the group info", () -> current(main) instanceof GroupInfoFragment);
        main.onBackPressed();
        waitUntil("the chat again", () -> current(main) instanceof ChatFragment && current(main).getView() != null);
        View again = current(main).getView();
        idleFor(1000);
        click(again.findViewById(R.id.buttonSend));
        // The recorder shows again, so a new recording starts. The last message is still
        // unchanged, so the dropped recording was not sent.
        assertEquals(View.VISIBLE, again.findViewById(R.id.layoutVoiceRecorder).getVisibility());
        idleFor(2000);
        assertEquals(last, lastMessageId(groupId));
    }

    private static ir.nortatix.ideativity.model.baseObject.MessageObj voice(View chat) {
        MessagesAdapter adapter = (MessagesAdapter) list(chat, R.id.recyclerChats).getAdapter();
        // Returns the first loaded item whose file has type 3, or null.
        for (int i = 0; i < adapter.getItemCount(); i++)
            if (adapter.getItem(i) != null && adapter.getItem(i).getMessageFile() != null && adapter.getItem(i).getMessageFile().getFileTypeId() == 3)
                return adapter.getItem(i);
        return null;
    }

    private static int position(View chat, ir.nortatix.ideativity.model.baseObject.MessageObj message) {
        RecyclerView recycler = list(chat, R.id.recyclerChats);
        // The index in the adapter's full list. The list is then scrolled there and laid out
        // again, so the layout manager has a view for that position.
        int position = ((MessagesAdapter) recycler.getAdapter()).getAll().indexOf(message);
        recycler.scrollToPosition(position);
        list(chat, R.id.recyclerChats);
        return position;
    }

    /** A photo in a chat opens full screen with its sender; a video opens in the player. */
    @Test
    public void chatMediaFullScreen() {
        Account bob = settledAccount("bob");
        Account alice = settledAccount("alice");
        long groupId = group(bob, "Hikers", alice);
        sendFile(bob, groupId, "view.jpg", "image/jpeg");
        sendFile(bob, groupId, "climb.mp4", "video/mp4");
        MainActivity main = logIn(alice);
        View chat = openChat(main, "Hikers");
        // A photo is present when media() finds the image view of a type 1 file that is laid out.
        waitUntil("the photo", () -> media(chat, 1) != null);
        click(media(chat, 1));
        waitUntil("the photo full screen", () -> current(main) instanceof ChatMediaPreviewFragment);
        // The full-screen view shows the sender's username.
        assertTrue(texts(current(main).getView()).contains(bob.username));

        main.onBackPressed();
        waitUntil("the chat", () -> current(main) instanceof ChatFragment);
        View again = current(main).getView();
        waitUntil("the video", () -> media(again, 2) != null);
        idleFor(1000);
        click(media(again, 2));
        waitUntil("the video full screen", () -> current(main) instanceof ChatMediaPreviewFragment);
        View preview = current(main).getView();
        idleFor(500);
        // The rotate button opens the video in VideoPlayerActivity.
        click(preview.findViewById(R.id.buttonRotate));
        assertEquals(VideoPlayerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The media view of the loaded chat message whose file has the type (1 photo, 2 video), scrolled to. */
    private static View media(View chat, int fileType) {
        RecyclerView recycler = list(chat, R.id.recyclerChats);
        MessagesAdapter adapter = (MessagesAdapter) recycler.getAdapter();
        // The first loaded item of that file type is scrolled to and laid out. If its row is still
        // not attached, the method returns null, so callers wait on it. A photo gives its preview
        // image, any other type its play-or-download view.
        for (int i = 0; i < adapter.getItemCount(); i++)
            if (adapter.getItem(i) != null && adapter.getItem(i).getMessageFile() != null && adapter.getItem(i).getMessageFile().getFileTypeId() == fileType) {
                recycler.scrollToPosition(i);
                View row = list(chat, R.id.recyclerChats).getLayoutManager().findViewByPosition(i);
                return row == null ? null : row.findViewById(fileType == 1 ? R.id.imageMediaPreview : R.id.imagePlayDownload);
            }
        return null;
    }

    /** A member kicked from a group, or whose group is deleted, while its chat is open is told so, and the chat closes. */
    @Test
    public void removedFromOpenChat() {
        Account bob = settledAccount("bob");
        Account alice = settledAccount("alice");
        long hikers = group(bob, "Hikers", alice);
        long cooks = group(bob, "Cooks", alice);
        MainActivity main = logIn(alice);
        openChat(main, "Hikers");
        // Bob kicks Alice through the API while her chat with that group is open.
        api(bob, "POST", "Chat/KickMember", json("groupId", hikers, "memberId", memberId(alice)));
        waitUntil("the chat closed", () -> current(main) instanceof InBoxFragment);
        waitUntil("told of the kick", () -> texts(main.findViewById(android.R.id.content)).contains(main.getString(R.string.you_kicked_out)));
        View inbox = current(main).getView();
        idleFor(500);
        // The inbox then lists only Cooks.
        waitUntil("the list", () -> inbox.findViewById(R.id.recyclerMessages) != null && find(list(inbox, R.id.recyclerMessages), "Cooks") != null);
        assertEquals(1, list(inbox, R.id.recyclerMessages).getAdapter().getItemCount());

        idleFor(1000);
        click(row(list(inbox, R.id.recyclerMessages), "Cooks").findViewById(R.id.buttonItem));
        waitUntil("the chat", () -> current(main) instanceof ChatFragment
                && current(main).getView().findViewById(R.id.layoutInputMessage).getVisibility() == View.VISIBLE
                && MainActivity.hubConnection.getConnectionState() == HubConnectionState.CONNECTED);
        // The group is deleted with no request body.
        api(bob, "DELETE", "Chat/DeleteGroup/" + cooks, null);
        waitUntil("the chat closed", () -> current(main) instanceof InBoxFragment);
        waitUntil("told of the deletion", () -> texts(main.findViewById(android.R.id.content)).contains(main.getString(R.string.group_deleted)));
        View emptied = current(main).getView();
        // The list is empty, and its loading placeholder is gone, so the empty list is a loaded
        // result.
        waitUntil("no chats left", () -> emptied.findViewById(R.id.recyclerMessages) != null
                && emptied.findViewById(R.id.layoutShimmerMessages).getVisibility() == View.GONE
                && list(emptied, R.id.recyclerMessages).getAdapter().getItemCount() == 0);
    }

    /** A message to a member who blocked one's messages is refused, and the chat says so. */
    @Test
    public void messageToBlockingMemberRefused() {
        Account bob = settledAccount("bob");
        Account alice = settledAccount("alice");
        send(bob, 0, alice, "Bye for now");
        // Bob blocks Alice before she logs in.
        api(bob, "POST", "Members/ToggleBlockMember", json("blockedMemberId", memberId(alice), "blockType", 3));
        MainActivity main = logIn(alice);
        View chat = openChat(main, bob.username);
        write(chat, "Are you there?");
        waitUntil("the refusal", () -> texts(main.findViewById(android.R.id.content)).contains(main.getString(R.string.send_message_error)));
        long groupId = current(main).getArguments().getLong("GroupId");
        // The refused message is neither stored on the server nor shown in the chat.
        assertTrue(message(groupId, "Are you there?") == null);
        assertTrue(shown(chat, "Are you there?") == null);
    }

    /** An invite link opens the app, which offers to join; joining opens the chat. */
    @Test
    public void joinGroupFromInviteLink() {
        Account bob = settledAccount("bob");
        Account alice = settledAccount("alice");
        JsonObject group = new JsonObject();
        group.addProperty("groupTitle", "Hill walkers");
        // The group has only its creator, so Alice joins only through the link.
        api(bob, "POST", "Chat/CreateGroup", new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("Group", group.toString()).build());
        // Alice's session is stored, so MainActivity can be launched straight with the link intent
        // instead of through logIn.
        alice.signInApp();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(ir.nortatix.ideativity.utility.constant.ServerConstants.BASE_URL_GROUP_LINK + groupTitled("Hill walkers").linkId));
        MainActivity main = launch(MainActivity.class, link);
        // The join dialog is identified by its join button.
        waitUntil("the join dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.buttonJoinGroup) != null);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("Hill walkers"));
        click(dialog.findViewById(R.id.buttonJoinGroup));
        waitUntil("the group's chat", () -> current(main) instanceof ChatFragment);
        // Joining makes Alice a member on the server.
        assertTrue(groupTitled("Hill walkers").members.containsKey(memberId(alice)));
    }

    /** Text shared from another app goes to a member found by search. */
    @Test
    public void shareTextIntoChat() {
        // The sharing member is signed in before ShareActivity opens.
        Account alice = settledAccount("alice").signInApp();
        Account bob = settledAccount("bob");
        shareTo(bob, new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Look at this"));
        waitUntil("the message at the server", () -> lastMessageBetween(alice, bob) != null && "Look at this".equals(lastMessageBetween(alice, bob).text));
    }

    /**
     * A photo shared from another app goes to the chosen member with its file; a file from
     * this app's own data is not attached, and the message, left empty, is refused.
     */
    @Test
    public void shareImageIntoChat() throws java.io.IOException {
        Account alice = settledAccount("alice").signInApp();
        Account bob = settledAccount("bob");
        java.io.File photo = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "harbour.jpg");
        java.io.File own = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getFilesDir(), "own.jpg");
        // Two 320 x 240 JPEGs: one in shared external storage and one in the app's own files
        // directory.
        for (java.io.File file : new java.io.File[]{photo, own})
            try (java.io.OutputStream out = new java.io.FileOutputStream(file)) {
                android.graphics.Bitmap.createBitmap(320, 240, android.graphics.Bitmap.Config.ARGB_8888)
                        .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
            }
        shareTo(bob, image(photo));
        waitUntil("the photo at the server", () -> lastMessageBetween(alice, bob) != null);
        standin.Store.Message last = lastMessageBetween(alice, bob);
        // The shared photo keeps its file name on the server.
        assertEquals("harbour.jpg", last.file.name);

        ShareActivity share = shareTo(bob, image(own));
        waitUntil("the refusal", () -> texts(share.findViewById(android.R.id.content)).contains(share.getString(R.string.send_message_error)));
        // The refused share adds no message, so the last message between the two is the same one.
        assertEquals(last, lastMessageBetween(alice, bob));
    }

    private static Intent image(java.io.File file) {
        return new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
    }

    /** Shares what another app sends and sends it to the member. */
    private static ShareActivity shareTo(Account member, Intent send) {
        // The activity is launched with the share intent as if another app had sent it.
        ShareActivity share = launch(ShareActivity.class, send);
        View root = share.findViewById(android.R.id.content);
        // A user types once the conversations are listed; a later list would replace the results.
        waitUntil("the conversations", () -> root.findViewById(R.id.layoutShimmer).getVisibility() == View.GONE);
        search(root, member.username);
        waitUntil("the member found", () -> texts(list(root, R.id.recyclerMembers)).contains(member.username));
        // The send button of the first result row is tapped, which is the member found by the
        // search.
        click(list(root, R.id.recyclerMembers).getChildAt(0).findViewById(R.id.buttonSend));
        return share;
    }

    private static standin.Store.Message lastMessageBetween(Account alice, Account bob) {
        synchronized (server().store) {
            // Returns the newest message of the first group, in map order, that holds both members
            // and has messages; null if there is none.
            for (standin.Store.Group group : server().store.groups.values())
                if (group.members.containsKey(memberId(alice)) && group.members.containsKey(memberId(bob)) && !group.messages.isEmpty())
                    return group.messages.get(group.messages.size() - 1);
        }
        return null;
    }
}

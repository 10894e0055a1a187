package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import standin.StandInServer.Request;
import standin.Store.Group;
import standin.Store.GroupMember;
import standin.Store.Member;
import standin.Store.Message;
import standin.Store.Upload;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static standin.StandInServer.string;
import static standin.Views.badRequest;

/**
 * Part of the stand-in server: groups and private chats. Lists, messages in pages around a
 * message (Direction 0 around, 1 older, 2 newer, 3 newest), sending, editing and deleting
 * messages, read pointers, typing, group create/edit with members, invite links, leave, kick and
 * delete, and the media, files, voices and members of a chat. After each change the members get
 * the hub events (receiveNewMessage, receiveEditMessage, receiveUserTyping,
 * receivePrivateChatMemberReadMessage); the sender gets its own messages from the hub too.
 */
class ChatApi {

    private static final int PAGE = 20;

    private final StandInServer server;
    private final Store store;
    private final Views views;

    ChatApi(StandInServer server) {
        this.server = server;
        this.store = server.store;
        this.views = new Views(store);
    }

    void register() {
        server.route("GET", "Chat/GetGroupList", this::list);
        server.route("GET", "Chat/GetGroupChats", this::messages);
        server.route("POST", "Chat/SendMessage", this::send);
        server.route("POST", "Chat/EditMessage", this::edit);
        server.route("DELETE", "Chat/DeleteMessage", this::deleteMessage);
        server.route("POST", "Chat/SendUserTyping", r -> {
            Member me = r.member();
            Group group = group(r, me, Views.longOf(r.json(), "groupId", 0));
            JsonObject typing = new JsonObject();
            typing.addProperty("groupId", group.groupId);
            typing.addProperty("accountId", me.username);
            typing.addProperty("memberId", me.memberId);
            for (GroupMember member : group.members.values())
                if (member.member != me)
                    server.hub.push(member.member.memberId, "receiveUserTyping", typing);
            return null;
        });
        server.route("POST", "Chat/UpdateGroupMemberFirstAndLastRead", this::read);
        server.route("POST", "Chat/ToggleGroupNotify", r -> {
            Member me = r.member();
            GroupMember member = group(r, me, Views.longOf(r.json(), "groupId", 0)).members.get(me.memberId);
            member.muted = !member.muted;
            return null;
        });
        server.route("GET", "Chat/SearchGroupChats", r -> {
            Member me = r.member();
            Group group = group(r, me, Views.queryLong(r, "GroupId", 0));
            List<Message> found = new ArrayList<>();
            for (Message message : visibleMessages(group, me))
                if (message.type == 1 && !message.deleted && message.text != null && Views.matches(message.text, r.query("Filter")))
                    found.add(0, message);
            return Views.page(r, found, 20, this::messageJson);
        });
        server.route("GET", "Chat/GetGroupMedia", r -> files(r, 1, 2, 5));
        server.route("GET", "Chat/GetGroupFiles", r -> files(r, 4));
        server.route("GET", "Chat/GetGroupVoices", r -> files(r, 3));
        server.route("GET", "Chat/GetGroupMembers", r -> {
            Member me = r.member();
            Group group = group(r, me, Views.queryLong(r, "GroupId", 0));
            List<Member> members = new ArrayList<>();
            for (GroupMember member : group.members.values())
                if (Views.matches(member.member.username, r.query("Filter")))
                    members.add(member.member);
            return Views.page(r, members, 20, m -> {
                JsonObject json = new JsonObject();
                json.addProperty("memberId", m.memberId);
                json.addProperty("accountId", m.username);
                json.add("profileImageThumbUrl", views.member(m, me).get("profileImageThumbUrl"));
                json.addProperty("verified", m.verified);
                return json;
            });
        });
        server.route("GET", "Chat/GetCreateGroupPageData", this::groupPageData);
        server.route("GET", "Chat/SearchMembersForCreateGroup", this::searchMembers);
        server.route("POST", "Chat/CreateGroup", r -> saveGroup(r, true));
        server.route("POST", "Chat/EditGroup", r -> saveGroup(r, false));
        server.route("POST", "Chat/AddAndRemoveMembersToGroup", r -> {
            Member me = r.member();
            JsonObject body = r.json();
            Group group = ownGroup(r, me, Views.longOf(body, "groupId", 0));
            changeMembers(r, group, me, FollowsApi.strings(StandInServer.get(body, "addedMemberIds")),
                    FollowsApi.strings(StandInServer.get(body, "removedMemberIds")));
            r.message = AuthApi.text(r, "The members were updated", "اعضای گروه به‌روز شدند");
            return null;
        });
        server.route("GET", "Chat/GetGroupWithInviteLink", r -> groupJson(linked(r, r.query("InviteLink")), r.member()));
        server.route("POST", "Chat/JoinViaInviteLink", this::join);
        server.route("POST", "Chat/LeaveGroup", this::leave);
        server.route("POST", "Chat/KickMember", r -> {
            Member me = r.member();
            JsonObject body = r.json();
            Group group = ownGroup(r, me, Views.longOf(body, "groupId", 0));
            Member member = views.member(r, string(body, "memberId"));
            if (member == me || !group.members.containsKey(member.memberId))
                throw badRequest(r, "This member is not in the group", "این کاربر عضو گروه نیست");
            removeMember(group, me, member);
            return null;
        });
        server.route("DELETE", "Chat/DeleteGroup/{}", r -> {
            Member me = r.member();
            Group group = group(r, me, Long.parseLong(r.path()));
            if (!group.privateChat && group.creator != me)
                throw badRequest(r, "Only the group's creator can delete it", "فقط سازنده گروه می‌تواند آن را حذف کند");
            List<Member> members = members(group);
            Message message = system(group, 7, me, null);
            group.deleted = true;
            push(group, message, "receiveNewMessage", members);
            r.message = AuthApi.text(r, "The chat was deleted", "گفتگو حذف شد");
            return null;
        });
    }

    // State -------------------------------------------------------------------------------------

    /** A live chat the member belongs to, or 400. */
    private Group group(Request request, Member member, long groupId) {
        Group group = store.groups.get(groupId);
        if (group == null || group.deleted)
            throw badRequest(request, "The chat was not found", "گفتگو یافت نشد");
        if (!group.members.containsKey(member.memberId))
            throw badRequest(request, "You are not a member of this chat", "شما عضو این گفتگو نیستید");
        return group;
    }

    /** A group (not a private chat) the member created, or 400. */
    private Group ownGroup(Request request, Member member, long groupId) {
        Group group = group(request, member, groupId);
        if (group.privateChat || group.creator != member)
            throw badRequest(request, "Only the group's creator can do this", "فقط سازنده گروه این امکان را دارد");
        return group;
    }

    private static List<Member> members(Group group) {
        List<Member> members = new ArrayList<>();
        for (GroupMember member : group.members.values())
            members.add(member.member);
        return members;
    }

    private Group privateChat(Member a, Member b, boolean create) {
        for (Group group : store.groups.values())
            if (group.privateChat && !group.deleted && (group.creator == a && group.partner == b || group.creator == b && group.partner == a)) {
                for (Member member : new Member[]{a, b})
                    if (!group.members.containsKey(member.memberId))
                        addMember(group, member);
                return group;
            }
        if (!create)
            return null;
        Group group = new Group();
        group.privateChat = true;
        group.creator = a;
        group.partner = b;
        addMember(group, a);
        addMember(group, b);
        store.groups.put(group.groupId, group);
        return group;
    }

    private static Member other(Group group, Member me) {
        return group.creator == me ? group.partner : group.creator;
    }

    /** Whether the member may not write in this private chat: blocked by the other, or the other takes no messages. */
    private static boolean privateBlocked(Group group, Member me) {
        Member other = other(group, me);
        Store.Block block = other.block(me.memberId);
        return other.deleted || block.member || block.message || other.incomingMessagesDisabled;
    }

    private static long lastId(Group group) {
        return group.messages.isEmpty() ? 0 : group.messages.get(group.messages.size() - 1).messageId;
    }

    /** Adds a member whose read range starts at the newest message; without history it sees only what follows. */
    private static GroupMember addMember(Group group, Member member) {
        GroupMember joined = new GroupMember(member);
        joined.firstRead = joined.lastRead = lastId(group);
        joined.visibleFrom = group.historyOn ? 0 : lastId(group) + 1;
        group.members.put(member.memberId, joined);
        return joined;
    }

    /** A system message (ChatMessageType 2..7); the sender's read pointer moves past it. */
    private static Message system(Group group, int type, Member sender, Member receiver) {
        Message message = new Message();
        message.group = group;
        message.type = type;
        message.sender = sender;
        message.receiver = receiver;
        group.messages.add(message);
        GroupMember member = group.members.get(sender.memberId);
        if (member != null)
            member.lastRead = message.messageId;
        return message;
    }

    private List<Message> visibleMessages(Group group, Member member) {
        GroupMember membership = group.members.get(member.memberId);
        List<Message> messages = new ArrayList<>();
        for (Message message : group.messages)
            if (membership == null ? group.historyOn : message.messageId >= membership.visibleFrom)
                messages.add(message);
        return messages;
    }

    private int unread(Group group, Member member) {
        GroupMember membership = group.members.get(member.memberId);
        int count = 0;
        if (membership != null)
            for (Message message : visibleMessages(group, member))
                if (message.messageId > membership.lastRead && message.sender != member)
                    count++;
        return count;
    }

    /** Unread messages in all the member's chats that are not muted (the chat badge). */
    int unreadTotal(Member member) {
        int count = 0;
        for (Group group : store.groups.values())
            if (!group.deleted && group.members.containsKey(member.memberId) && !group.members.get(member.memberId).muted)
                count += unread(group, member);
        return count;
    }

    // Views -------------------------------------------------------------------------------------

    private JsonObject fileJson(Upload upload) {
        JsonObject json = new JsonObject();
        json.addProperty("messageFileId", upload.id);
        json.addProperty("fileTypeId", upload.typeId);
        json.addProperty("fileUrl", upload.url);
        json.addProperty("fileThumbUrl", upload.typeId == 1 ? upload.url : null);
        json.add("videoCapturedImage", JsonNull.INSTANCE);
        json.addProperty("fileSizeInBytes", upload.size);
        json.add("audioSamplesJsonFileUrl", JsonNull.INSTANCE);
        json.addProperty("fileName", upload.name);
        return json;
    }

    /** MessageObj; the same for every member. isRead: another member's read pointer has passed it. */
    JsonObject messageJson(Message message) {
        JsonObject json = new JsonObject();
        boolean read = false;
        for (GroupMember member : message.group.members.values())
            read |= member.member != message.sender && member.lastRead >= message.messageId;
        Message replied = null;
        if (message.replyTo != null)
            for (Message other : message.group.messages)
                if (other.messageId == message.replyTo)
                    replied = other;
        json.addProperty("messageId", message.messageId);
        json.addProperty("groupId", message.group.groupId);
        json.addProperty("messageType", message.type);
        json.addProperty("messageText", message.deleted ? null : message.text);
        json.addProperty("sendingDatetime", StandInServer.GSON.toJsonTree(message.sent).getAsString());
        json.addProperty("isDeleted", message.deleted);
        json.addProperty("isRead", read);
        json.addProperty("isPinned", false);
        json.add("messageFile", message.file == null || message.deleted ? JsonNull.INSTANCE : fileJson(message.file));
        json.add("replyForMessageId", message.replyTo == null ? JsonNull.INSTANCE : new com.google.gson.JsonPrimitive(message.replyTo));
        json.add("repliedMessage", replied == null ? JsonNull.INSTANCE : messageJson(replied));
        json.addProperty("senderMemberId", message.sender.memberId);
        json.addProperty("senderAccountId", message.sender.username);
        json.addProperty("senderProfileImageUrl", message.sender.profileImageUrl);
        json.addProperty("senderProfileImageThumbUrl", message.sender.profileImageUrl);
        json.addProperty("receiverMemberId", message.receiver == null ? null : message.receiver.memberId);
        json.addProperty("receiverAccountId", message.receiver == null ? null : message.receiver.username);
        return json;
    }

    /** GroupOrPrivateObj as the viewer sees it (a private chat is titled by the other member). */
    JsonObject groupJson(Group group, Member viewer) {
        JsonObject json = new JsonObject();
        GroupMember membership = group.members.get(viewer.memberId);
        Member other = group.privateChat ? other(group, viewer) : null;
        GroupMember otherMembership = other == null ? null : group.members.get(other.memberId);
        List<Message> messages = visibleMessages(group, viewer);
        Message last = messages.isEmpty() ? null : messages.get(messages.size() - 1);
        String avatar = other == null ? group.avatarUrl
                : Views.sees(viewer, other, other.profileImageVisibility) ? other.profileImageUrl : null;
        json.addProperty("groupId", group.groupId);
        json.addProperty("groupTitle", other == null ? group.title : other.username);
        json.addProperty("avatarImageUrl", avatar);
        json.addProperty("avatarImageThumbUrl", avatar);
        json.addProperty("groupLinkId", group.privateChat ? null : group.linkId);
        json.addProperty("description", group.description);
        json.addProperty("isHistoryOn", group.historyOn);
        json.add("lastMessageId", last == null ? JsonNull.INSTANCE : new com.google.gson.JsonPrimitive(last.messageId));
        json.addProperty("isPrivacteChat", group.privateChat);
        json.addProperty("muted", membership != null && membership.muted);
        JsonArray usernames = new JsonArray();
        for (GroupMember member : group.members.values())
            usernames.add(member.member.username);
        json.add("usernames", usernames);
        json.addProperty("firstReadMessageId", membership == null ? 0 : membership.firstRead);
        json.addProperty("lastReadMessageId", membership == null ? 0 : membership.lastRead);
        json.addProperty("groupCreatorId", group.creator.memberId);
        json.addProperty("unreadMessageCount", unread(group, viewer));
        json.add("lastMessage", last == null ? JsonNull.INSTANCE : messageJson(last));
        json.addProperty("status", group.active && !group.deleted ? 1 : 0);
        json.addProperty("isPrivateMessageBlock", other != null && privateBlocked(group, viewer));
        json.addProperty("youBlockedMemberMessage", other != null && viewer.block(other.memberId).message);
        json.addProperty("privateChatMemberId", other == null ? null : other.memberId);
        json.addProperty("privateChatLastReadMessageId", otherMembership == null ? 0 : otherMembership.lastRead);
        return json;
    }

    /** Sends a message event to each member (and to the extra members, e.g. one just removed). */
    private void push(Group group, Message message, String target, Collection<Member> to) {
        Set<Member> members = new LinkedHashSet<>(to);
        members.addAll(members(group));
        for (Member member : members) {
            JsonObject event = new JsonObject();
            event.addProperty("allMemberUnreadChatNotifCount", unreadTotal(member));
            event.add("group", groupJson(group, member));
            event.add("message", messageJson(message));
            server.hub.push(member.memberId, target, event);
        }
    }

    // Lists and pages ---------------------------------------------------------------------------

    private Object list(Request request) {
        Member me = request.member();
        List<Group> groups = new ArrayList<>();
        for (Group group : store.groups.values())
            if (!group.deleted && group.members.containsKey(me.memberId) && (!group.privateChat || !group.messages.isEmpty())
                    && Views.matches(group.privateChat ? other(group, me).username : group.title, request.query("Filter")))
                groups.add(group);
        groups.sort(Comparator.comparingLong((Group g) -> Math.max(lastId(g), g.groupId)).reversed());
        return Views.page(request, groups, 25, g -> groupJson(g, me));
    }

    private Object messages(Request request) {
        Member me = request.member();
        long groupId = Views.queryLong(request, "groupId", 0);
        Group group;
        if (groupId != 0)
            group = group(request, me, groupId);
        else {
            Member other = views.member(request, request.query("ChatWithMemberId"));
            if (other == me)
                throw badRequest(request, "You cannot chat with yourself", "امکان گفتگو با خودتان وجود ندارد");
            group = privateChat(me, other, true);
        }
        int direction = request.queryInt("Direction", 0);
        long anchor = Views.queryLong(request, "MessageId", 0);
        List<Message> all = visibleMessages(group, me);
        if (direction == 0 && anchor == 0)
            anchor = group.members.get(me.memberId).lastRead;
        int from, to;
        if (direction == 3) {
            to = all.size();
            from = Math.max(0, to - PAGE);
        } else {
            int split = 0;
            while (split < all.size() && all.get(split).messageId <= anchor)
                split++;
            if (direction == 1) {
                to = split;
                while (to > 0 && all.get(to - 1).messageId >= anchor)
                    to--;
                from = Math.max(0, to - PAGE);
            } else if (direction == 2) {
                from = split;
                to = Math.min(all.size(), from + PAGE);
            } else {
                from = Math.max(0, split - PAGE / 2);
                to = Math.min(all.size(), split + PAGE / 2);
            }
        }
        JsonObject result = new JsonObject();
        result.add("messages", Views.array(all.subList(from, to), this::messageJson));
        // An older page leaves the bottom as it was, and a newer page the top.
        result.add("hasUp", direction == 2 ? JsonNull.INSTANCE : new com.google.gson.JsonPrimitive(from > 0));
        result.add("hasDown", direction == 1 ? JsonNull.INSTANCE : new com.google.gson.JsonPrimitive(to < all.size()));
        result.addProperty("direction", direction);
        result.add("groupInfo", groupJson(group, me));
        return result;
    }

    private Object files(Request request, Integer... types) {
        Member me = request.member();
        Group group = group(request, me, Views.queryLong(request, "GroupId", 0));
        List<Message> found = new ArrayList<>();
        for (Message message : visibleMessages(group, me))
            if (!message.deleted && message.file != null && java.util.Arrays.asList(types).contains(message.file.typeId))
                found.add(0, message);
        return Views.page(request, found, 20, message -> {
            Upload file = message.file;
            JsonObject json = new JsonObject();
            json.addProperty("messageId", message.messageId);
            json.addProperty("messageFileId", file.id);
            json.addProperty("fileName", file.name);
            json.addProperty("fileTypeId", file.typeId);
            json.addProperty("fileUrl", file.url);
            json.addProperty("fileSizeInBytes", file.size);
            json.add("videoCapturedImage", JsonNull.INSTANCE);
            json.addProperty("senderAccountId", message.sender.username);
            json.addProperty("username", message.sender.username);
            json.addProperty("profileImageThumbUrl", message.sender.profileImageUrl);
            json.addProperty("voiceUrl", file.url);
            json.add("audioSamplesJsonFileUrl", JsonNull.INSTANCE);
            json.add("sendingDatetime", Views.date(message.sent));
            return json;
        });
    }

    // Messages ----------------------------------------------------------------------------------

    /** A chat file of an accepted type and size, or 400. */
    private Upload chatFile(Request request, Multipart.Part part) {
        Upload upload = store.upload(part, false);
        JsonObject limits = store.data.getAsJsonObject("limits");
        long max = limits.get(upload.typeId == 1 ? "chatUploadedImageFileMaxSize" : upload.typeId == 2 ? "chatUploadedVideoFileMaxSize"
                : upload.typeId == 3 ? "chatUploadedAudioFileMaxSize" : "chatUploadedAttachmentFileMaxSize").getAsLong() * 1024;
        if (!PostsApi.accepted(limits.get("acceptedChatContentTypes"), upload) || upload.size > max)
            throw badRequest(request, "This file cannot be sent: " + upload.name, "این فایل قابل ارسال نیست: " + upload.name);
        return upload;
    }

    private void checkWritable(Request request, Group group, Member me) {
        if (!group.active)
            throw badRequest(request, "This group is not active", "این گروه غیرفعال است");
        if (group.privateChat && privateBlocked(group, me))
            throw badRequest(request, "You cannot send messages to this member", "امکان ارسال پیام به این کاربر وجود ندارد");
    }

    private Object send(Request request) {
        Member me = request.member();
        String groupId = Views.field(request, "groupId");
        Group group;
        if (groupId != null && Long.parseLong(groupId) != 0)
            group = group(request, me, Long.parseLong(groupId));
        else {
            Member other = views.member(request, Views.field(request, "memberId"));
            if (other == me)
                throw badRequest(request, "You cannot chat with yourself", "امکان گفتگو با خودتان وجود ندارد");
            group = privateChat(me, other, true);
        }
        checkWritable(request, group, me);
        String text = Views.field(request, "MessageText");
        Multipart.Part file = request.part("FILE");
        if ((text == null || text.trim().isEmpty()) && file == null)
            throw badRequest(request, "Write a message", "پیام خود را بنویسید");
        String reply = Views.field(request, "ReplyForMessageId");
        Long replyTo = reply == null ? null : Long.parseLong(reply);
        if (replyTo != null && group.messages.stream().noneMatch(m -> m.messageId == replyTo))
            throw badRequest(request, "The replied message was not found", "پیام پاسخ داده‌شده یافت نشد");
        Message message = new Message();
        message.group = group;
        message.sender = me;
        message.text = text == null || text.trim().isEmpty() ? null : text;
        message.replyTo = replyTo;
        message.file = file == null ? null : chatFile(request, file);
        group.messages.add(message);
        group.members.get(me.memberId).lastRead = message.messageId;
        push(group, message, "receiveNewMessage", new ArrayList<>());
        return null;
    }

    private Message ownMessage(Request request, Member me, long messageId) {
        for (Group group : store.groups.values())
            if (!group.deleted && group.members.containsKey(me.memberId))
                for (Message message : group.messages)
                    if (message.messageId == messageId && !message.deleted && message.type == 1
                            && (message.sender == me || !group.privateChat && group.creator == me))
                        return message;
        throw badRequest(request, "You cannot change this message", "امکان تغییر این پیام وجود ندارد");
    }

    private Object edit(Request request) {
        Member me = request.member();
        String id = Views.field(request, "MessageId");
        Message message = ownMessage(request, me, id == null ? -1 : Long.parseLong(id));
        if (message.sender != me)
            throw badRequest(request, "You cannot change this message", "امکان تغییر این پیام وجود ندارد");
        checkWritable(request, message.group, me);
        String text = Views.field(request, "MessageText");
        Multipart.Part file = request.part("FILE");
        Upload upload = file == null ? Boolean.parseBoolean(Views.field(request, "IsFileDeleted")) ? null : message.file
                : chatFile(request, file);
        if ((text == null || text.trim().isEmpty()) && upload == null)
            throw badRequest(request, "Write a message", "پیام خود را بنویسید");
        message.text = text == null || text.trim().isEmpty() ? null : text;
        message.file = upload;
        push(message.group, message, "receiveEditMessage", new ArrayList<>());
        return null;
    }

    private Object deleteMessage(Request request) {
        Member me = request.member();
        Message message = ownMessage(request, me, Views.queryLong(request, "MessageId", -1));
        message.deleted = true;
        push(message.group, message, "receiveEditMessage", new ArrayList<>());
        return messageJson(message);
    }

    /** Moves the first-read (updateType 1) or last-read (2) pointer; a private chat's other member hears of the latter. */
    private Object read(Request request) {
        Member me = request.member();
        JsonObject body = request.json();
        Group group = group(request, me, Views.longOf(body, "groupId", 0));
        GroupMember membership = group.members.get(me.memberId);
        long messageId = Views.longOf(body, "messageId", 0);
        int type = (int) Views.longOf(body, "updateType", 2);
        int before = unread(group, me);
        if (type == 1)
            membership.firstRead = Math.min(membership.firstRead == 0 ? messageId : membership.firstRead, messageId);
        else if (messageId > membership.lastRead) {
            membership.lastRead = Math.min(messageId, lastId(group));
            if (group.privateChat) {
                Member other = other(group, me);
                JsonObject event = new JsonObject();
                event.addProperty("lastReadMessageId", membership.lastRead);
                event.addProperty("groupId", group.groupId);
                event.addProperty("privateChatMemberId", me.memberId);
                event.addProperty("yourMemberId", other.memberId);
                server.hub.push(other.memberId, "receivePrivateChatMemberReadMessage", event);
            }
        }
        int after = unread(group, me);
        JsonObject result = new JsonObject();
        result.addProperty("groupId", group.groupId);
        result.addProperty("newUnreadCount", after);
        result.addProperty("allUnreadMessageCount", unreadTotal(me));
        result.addProperty("beforeUnreadCount", before);
        result.addProperty("readCount", before - after);
        return result;
    }

    // Groups ------------------------------------------------------------------------------------

    private JsonObject groupData(Group group) {
        JsonObject json = new JsonObject();
        json.addProperty("groupId", group.groupId);
        json.addProperty("groupTitle", group.title);
        json.addProperty("avatarImage", group.avatarUrl);
        json.addProperty("groupLinkId", group.linkId);
        json.addProperty("description", group.description);
        json.addProperty("isHistoryOn", group.historyOn);
        json.addProperty("isActive", group.active);
        return json;
    }

    private Object groupPageData(Request request) {
        Member me = request.member();
        long groupId = Views.queryLong(request, "groupId", 0);
        JsonObject result = new JsonObject();
        result.add("groupData", groupId == 0 ? JsonNull.INSTANCE : groupData(ownGroup(request, me, groupId)));
        result.addProperty("imageMaxSizeInKb", store.rule("groupImageMaxSizeInKb"));
        result.addProperty("requireDapitForCreateGroup", store.rule("requireDapitForCreateGroup"));
        return result;
    }

    /** Members to add: the chosen ones (SelectedMemberIds) and, when asked, the group's current ones, marked selected. */
    private Object searchMembers(Request request) {
        Member me = request.member();
        List<String> selected = Views.queryAll(request, "SelectedMemberIds");
        List<String> removed = Views.queryAll(request, "RemovedMemberIds");
        long groupId = Views.queryLong(request, "groupId", 0);
        Group group = groupId == 0 ? null : group(request, me, groupId);
        boolean includeMembers = Boolean.parseBoolean(request.query("IncludeGroupMembers"));
        List<Member> found = new ArrayList<>();
        for (Member member : views.search(me, request.query("Filter")))
            if (group == null || includeMembers || !group.members.containsKey(member.memberId))
                found.add(member);
        return Views.page(request, found, 25, m -> {
            JsonObject json = views.member(m, me);
            boolean inGroup = group != null && group.members.containsKey(m.memberId) && !removed.contains(m.memberId);
            json.addProperty("selected", selected.contains(m.memberId) || inGroup);
            return json;
        });
    }

    private Object saveGroup(Request request, boolean create) {
        Member me = request.member();
        JsonObject body = request.jsonPart("Group");
        Group group = create ? null : ownGroup(request, me, Views.longOf(body, "groupId", 0));
        String title = string(body, "groupTitle");
        if (title == null || title.trim().isEmpty())
            throw badRequest(request, "Enter the group's name", "نام گروه را وارد کنید");
        Multipart.Part image = request.part("Image");
        if (image != null && image.data.length > store.rule("groupImageMaxSizeInKb") * 1024)
            throw badRequest(request, "The image is too large", "حجم تصویر بیش از حد مجاز است");
        long price = create ? store.rule("requireDapitForCreateGroup") : 0;
        if (me.dapits < price)
            throw badRequest(request, "You do not have enough Dapits", "داپیت شما کافی نیست");
        List<String> added = Views.fields(request, "AddedMemberIds");
        for (String id : added)
            views.member(request, id);
        if (create) {
            store.pay(me, -price, "groupFee");
            group = new Group();
            group.creator = me;
            store.groups.put(group.groupId, group);
            addMember(group, me);
        }
        group.title = title.trim();
        group.description = string(body, "description");
        group.historyOn = !body.has("isHistoryOn") || Views.bool(body, "isHistoryOn");
        group.active = !body.has("isActive") || Views.bool(body, "isActive");
        if (image != null)
            group.avatarUrl = store.files.save(image);
        else if (string(body, "avatarImage") == null)
            group.avatarUrl = null;
        if (create)
            push(group, system(group, 2, me, null), "receiveNewMessage", new ArrayList<>());
        changeMembers(request, group, me, added, Views.fields(request, "RemovedMemberIds"));
        JsonObject result = new JsonObject();
        result.addProperty("groupId", group.groupId);
        result.addProperty("dapitReceived", 0);
        result.addProperty("yourNewDapitCount", me.dapits);
        result.addProperty("groupImageThumbUrl", group.avatarUrl);
        return result;
    }

    /** Adds (type 4) and removes (type 6) members; members who block the adder are skipped. */
    private void changeMembers(Request request, Group group, Member me, List<String> added, List<String> removed) {
        for (String id : removed) {
            Member member = store.byId(id);
            if (member != null && member != me && group.members.containsKey(id))
                removeMember(group, me, member);
        }
        for (String id : added) {
            Member member = views.member(request, id);
            if (group.members.containsKey(id) || member.block(me.memberId).member)
                continue;
            addMember(group, member);
            Message message = system(group, 4, me, member);
            group.members.get(id).visibleFrom = Math.min(group.members.get(id).visibleFrom, message.messageId);
            push(group, message, "receiveNewMessage", new ArrayList<>());
        }
    }

    private void removeMember(Group group, Member by, Member member) {
        Message message = system(group, 6, by, member);
        group.members.remove(member.memberId);
        push(group, message, "receiveNewMessage", List.of(member));
    }

    /** The group of an invite link (the full link or its id). */
    private Group linked(Request request, String link) {
        String id = link == null ? "" : link.substring(link.indexOf('=') + 1).trim();
        for (Group group : store.groups.values())
            if (!group.deleted && !group.privateChat && group.linkId.equals(id))
                return group;
        throw badRequest(request, "This invite link is not valid", "این لینک دعوت معتبر نیست");
    }

    private Object join(Request request) {
        Member me = request.member();
        Group group = linked(request, string(request.json(), "inviteLink"));
        if (!group.active)
            throw badRequest(request, "This group is not active", "این گروه غیرفعال است");
        if (group.members.containsKey(me.memberId))
            return null;
        addMember(group, me);
        Message message = system(group, 3, me, null);
        group.members.get(me.memberId).visibleFrom = Math.min(group.members.get(me.memberId).visibleFrom, message.messageId);
        push(group, message, "receiveNewMessage", new ArrayList<>());
        return null;
    }

    /** Leaves a chat (type 5); a creator who leaves hands the group to the oldest member, and an empty group ends. */
    private Object leave(Request request) {
        Member me = request.member();
        Group group = group(request, me, Views.longOf(request.json(), "groupId", 0));
        Message message = system(group, 5, me, null);
        group.members.remove(me.memberId);
        if (!group.privateChat && group.creator == me && !group.members.isEmpty())
            group.creator = group.members.values().iterator().next().member;
        if (group.members.isEmpty())
            group.deleted = true;
        push(group, message, "receiveNewMessage", List.of(me));
        request.message = AuthApi.text(request, "You left the chat", "از گفتگو خارج شدید");
        return null;
    }
}

package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import standin.StandInServer.Request;
import standin.Store.Member;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static standin.StandInServer.string;
import static standin.Views.badRequest;
import static standin.Views.integer;

/**
 * Part of the stand-in server: relations between members. Follow and unfollow, post
 * notifications from a member, blocks and mutes, followers and followings (with the member's
 * following collections), followed threads of members, and the suggested and ranked member lists.
 */
class FollowsApi {

    private final StandInServer server;
    private final Store store;
    private final Views views;

    FollowsApi(StandInServer server) {
        this.server = server;
        this.store = server.store;
        this.views = new Views(store);
    }

    void register() {
        server.route("POST", "Members/FollowMember", this::follow);
        server.route("POST", "Members/UnFollowMember", r -> {
            Member me = r.member();
            unfollow(me, views.member(r, r.query("targetMemberId")));
            return null;
        });
        server.route("POST", "Members/ToggleMemberNotify", r -> {
            Member me = r.member();
            Member member = views.member(r, string(r.json(), "memberId"));
            if (!me.notifyOf.remove(member.memberId))
                me.notifyOf.add(member.memberId);
            return null;
        });
        server.route("POST", "Members/ToggleBlockMember", this::toggleBlock);
        server.route("GET", "Members/GetBlockedMembers", r -> blocked(r, false));
        server.route("GET", "Members/GetMutedMembers", r -> blocked(r, true));
        server.route("GET", "Follows/Followers", this::followers);
        server.route("GET", "Follows/Followings", this::followings);
        server.route("GET", "Follows/GetFollowingCollections", this::collections);
        server.route("GET", "Follows/GetEditFollowingCollectionPageData", this::collectionData);
        server.route("GET", "Follows/GetFollowingsForCreateEditCollection", this::collectionCandidates);
        server.route("POST", "Follows/CreateEditFollowingCollection", this::editCollection);
        server.route("DELETE", "Follows/DeleteFollowingCollection", r -> {
            Member me = r.member();
            Integer id = integer(r.json(), "collectionId");
            me.followingCollections.removeIf(c -> id != null && c.id == id);
            return null;
        });
        server.route("GET", "FollowedThreads/GetMembersThreads", r -> {
            Member me = r.member();
            List<Member> members = new ArrayList<>();
            for (String id : me.notifyOf)
                if (store.byId(id) != null)
                    members.add(0, store.byId(id));
            return Views.page(r, members, 20, m -> views.member(m, me));
        });
        server.route("GET", "BaseData/GetProfileAsideData", r -> {
            JsonObject result = new JsonObject();
            result.add("suggestions", suggestions(r.member()));
            return result;
        });
        server.route("GET", "BaseData/GetSuggestionMembersMobile", r -> suggestions(r.member()));
        server.route("GET", "Members/GetJoinCommunitiesUsers", this::joinCommunities);
        server.route("GET", "Members/GetMostFollowerMembers", r -> ranking(r.member(), m -> (long) views.followers(m).size()));
        server.route("GET", "Members/GetRichestMembers", r -> ranking(r.member(), m -> m.dapits));
    }

    private Object follow(Request request) {
        Member me = request.member();
        Member member = views.member(request, request.query("targetMemberId"));
        if (member == me)
            throw badRequest(request, "You cannot follow yourself", "نمی‌توانید خودتان را دنبال کنید");
        if (member.block(me.memberId).member)
            throw badRequest(request, "This member is not available", "این کاربر در دسترس نیست");
        if (me.followings.add(member.memberId))
            store.notify(member, me, 5, null, null);
        return null;
    }

    private static void unfollow(Member me, Member member) {
        me.followings.remove(member.memberId);
        for (Store.Collection collection : me.followingCollections)
            collection.items.remove(member.memberId);
    }

    /** Toggles one kind (BlockType 1 member, 2 posts, 3 messages, 4 mute); blocking a member ends follows both ways. */
    private Object toggleBlock(Request request) {
        Member me = request.member();
        JsonObject body = request.json();
        Member member = views.member(request, string(body, "blockedMemberId"));
        Integer type = integer(body, "blockType");
        if (member == me || type == null || type < 1 || type > 4)
            throw badRequest(request, "This member cannot be blocked", "این کاربر قابل مسدود کردن نیست");
        Store.Block block = me.blocks.computeIfAbsent(member.memberId, k -> new Store.Block());
        switch (type) {
            case 1:
                block.member = !block.member;
                if (block.member) {
                    unfollow(me, member);
                    unfollow(member, me);
                }
                break;
            case 2:
                block.post = !block.post;
                break;
            case 3:
                block.message = !block.message;
                break;
            default:
                block.mute = !block.mute;
        }
        JsonObject result = new JsonObject();
        result.addProperty("fkBlockerMemberId", me.memberId);
        result.addProperty("fkBlockedMemberId", member.memberId);
        result.addProperty("blockPost", block.post);
        result.addProperty("blockMessage", block.message);
        result.addProperty("blockMember", block.member);
        result.addProperty("muteMember", block.mute);
        return result;
    }

    private Object blocked(Request request, boolean muted) {
        Member me = request.member();
        List<Member> members = new ArrayList<>();
        for (java.util.Map.Entry<String, Store.Block> entry : me.blocks.entrySet()) {
            Member member = store.byId(entry.getKey());
            if (member != null && (muted ? entry.getValue().mute : entry.getValue().member)
                    && Views.matches(member.username, request.query("Filter")))
                members.add(member);
        }
        return Views.page(request, members, 25, m -> views.member(m, me));
    }

    /** The member named by the Username query (the viewer when absent), or 400. */
    private Member named(Request request, Member me) {
        String username = request.query("Username");
        Member member = username == null ? me : store.byUsername(username);
        if (member == null || member.deleted || member.block(me.memberId).member)
            throw badRequest(request, "The member was not found", "کاربر یافت نشد");
        return member;
    }

    private static List<Member> filter(List<Member> members, String filter) {
        members.removeIf(m -> !Views.matches(m.username, filter) && !Views.matches(m.fullName, filter));
        return members;
    }

    private Object followers(Request request) {
        Member me = request.member();
        Member member = named(request, me);
        if (!Views.sees(me, member, member.followerVisibility))
            throw badRequest(request, "This list is private", "این فهرست خصوصی است");
        return Views.page(request, filter(views.followers(member), request.query("Filter")), 20, m -> views.member(m, me));
    }

    private Store.Collection collection(Request request, Member owner, int id) {
        for (Store.Collection collection : owner.followingCollections)
            if (collection.id == id)
                return collection;
        throw badRequest(request, "The collection was not found", "مجموعه یافت نشد");
    }

    private Object followings(Request request) {
        Member me = request.member();
        Member member = named(request, me);
        if (!Views.sees(me, member, member.followingVisibility))
            throw badRequest(request, "This list is private", "این فهرست خصوصی است");
        int id = request.queryInt("CollectionId", 0);
        List<Member> members = views.followings(member);
        String title = store.data.getAsJsonObject("allFollowingsTitle").get(request.language()).getAsString();
        if (id != 0) {
            Store.Collection collection = collection(request, member, id);
            members.removeIf(m -> !collection.items.contains(m.memberId));
            title = collection.title;
        }
        JsonObject result = new JsonObject();
        result.add("followings", Views.page(request, filter(members, request.query("Filter")), 20, m -> views.member(m, me)));
        result.addProperty("collectionTitle", title);
        return result;
    }

    private JsonObject collectionJson(int id, String title, List<Member> members, Member viewer) {
        JsonObject json = new JsonObject();
        json.addProperty("collectionId", id);
        json.addProperty("categoryTitle", title);
        json.addProperty("userCount", members.size());
        JsonArray images = new JsonArray();
        for (Member member : members.subList(0, Math.min(3, members.size())))
            images.add(views.member(member, viewer).get("profileImageThumbUrl"));
        json.add("membersImageThumbUrl", images);
        return json;
    }

    private List<Member> members(Store.Collection collection) {
        List<Member> members = new ArrayList<>();
        for (String id : collection.items)
            if (store.byId(id) != null)
                members.add(store.byId(id));
        return members;
    }

    /** The viewer's collections, after a first "all followings" item with id 0. */
    private Object collections(Request request) {
        Member me = request.member();
        List<JsonObject> items = new ArrayList<>();
        items.add(collectionJson(0, store.data.getAsJsonObject("allFollowingsTitle").get(request.language()).getAsString(),
                views.followings(me), me));
        for (Store.Collection collection : me.followingCollections)
            items.add(collectionJson(collection.id, collection.title, members(collection), me));
        return Views.page(request, items, 20, item -> item);
    }

    private Object collectionData(Request request) {
        Member me = request.member();
        int id = request.queryInt("CollectionId", 0);
        JsonObject result = new JsonObject();
        List<Member> members = new ArrayList<>();
        if (id != 0) {
            Store.Collection collection = collection(request, me, id);
            members = members(collection);
            result.addProperty("collectionTitle", collection.title);
        } else
            result.add("collectionTitle", com.google.gson.JsonNull.INSTANCE);
        result.addProperty("selectedFollowingCount", members.size());
        JsonArray previews = new JsonArray();
        for (Member member : members.subList(0, Math.min(5, members.size())))
            previews.add(views.member(member, me));
        result.add("selectedPreviews", previews);
        return result;
    }

    private Object collectionCandidates(Request request) {
        Member me = request.member();
        int id = request.queryInt("CollectionId", 0);
        Store.Collection collection = id == 0 ? null : collection(request, me, id);
        return Views.page(request, filter(views.followings(me), request.query("Filter")), 20, m -> {
            JsonObject json = views.member(m, me);
            json.addProperty("selected", collection != null && collection.items.contains(m.memberId));
            return json;
        });
    }

    private Object editCollection(Request request) {
        Member me = request.member();
        JsonObject body = request.json();
        String title = string(body, "collectionTitle");
        if (title == null || title.trim().isEmpty())
            throw badRequest(request, "Enter a title", "عنوان را وارد کنید");
        Integer id = integer(body, "collectionId");
        Store.Collection collection;
        if (id == null || id == 0) {
            collection = new Store.Collection(title.trim());
            me.followingCollections.add(collection);
        } else {
            collection = collection(request, me, id);
            collection.title = title.trim();
        }
        for (String memberId : strings(StandInServer.get(body, "removeMemberIds")))
            collection.items.remove(memberId);
        for (String memberId : strings(StandInServer.get(body, "addMemberIds")))
            if (me.followings.contains(memberId) && !collection.items.contains(memberId))
                collection.items.add(0, memberId);
        request.message = AuthApi.text(request, "The collection was saved", "مجموعه ذخیره شد");
        return null;
    }

    static List<String> strings(JsonElement array) {
        List<String> values = new ArrayList<>();
        if (array != null && array.isJsonArray())
            for (JsonElement element : array.getAsJsonArray())
                if (!element.isJsonNull())
                    values.add(element.getAsString());
        return values;
    }

    // Suggestions and rankings ------------------------------------------------------------------

    /** Members the viewer does not follow, most followed first. */
    private JsonArray suggestions(Member me) {
        List<Member> members = new ArrayList<>();
        for (Member member : store.members.values())
            if (member != me && !member.deleted && !Views.follows(me, member) && !me.block(member.memberId).member
                    && !member.block(me.memberId).member)
                members.add(member);
        members.sort(Comparator.comparingInt((Member m) -> views.followers(m).size()).reversed());
        return Views.array(members.subList(0, (int) Math.min(members.size(), store.rule("suggestionCount"))), m -> views.member(m, me));
    }

    /** Members sharing the most favourite categories with the viewer, for the step after sign-up. */
    private Object joinCommunities(Request request) {
        Member me = request.member();
        List<Member> members = new ArrayList<>();
        for (Member member : store.members.values())
            if (member != me && !member.deleted && !member.block(me.memberId).member)
                members.add(member);
        Comparator<Member> shared = Comparator.comparingLong(m -> m.favouriteCategories.stream().filter(me.favouriteCategories::contains).count());
        members.sort(shared.thenComparingInt(m -> views.followers(m).size()).reversed());
        return Views.array(members.subList(0, (int) Math.min(members.size(), store.rule("suggestionCount"))), m -> views.member(m, me));
    }

    private JsonArray ranking(Member me, java.util.function.ToLongFunction<Member> score) {
        List<Member> members = new ArrayList<>();
        for (Member member : store.members.values())
            if (!member.deleted)
                members.add(member);
        members.sort(Comparator.comparingLong(score).reversed());
        return Views.array(members.subList(0, (int) Math.min(members.size(), store.rule("rankingCount"))), m -> views.member(m, me));
    }
}

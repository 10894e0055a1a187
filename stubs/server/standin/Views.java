/*
 * Builds the JSON answers the other areas send, each as one viewer sees it, plus static helpers
 * for paging, query and body parsing and 400 errors. slice clamps page number and size to at least
 * 1, so page 3 of size 10 gives items 20 to 29, and a page past the end gives an empty list. The
 * member, post and comment views nest: comment builds member and optionally post, and post builds
 * member for its owner and manager. Counts of posts, followers, comments and replies come from
 * scanning the store on each call, so each answer reflects the store's current state. sees and
 * visible decide what a viewer gets; a deleted or hidden post returns only its id and flags. Only
 * the member view accepts a null viewer, because the post and comment views read the viewer's
 * fields.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import standin.StandInServer.ApiError;
import standin.StandInServer.Request;
import standin.Store.Comment;
import standin.Store.Member;
import standin.Store.Post;
import standin.Store.Upload;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;

/**
 * Part of the stand-in server: the JSON shapes several areas answer with (MemberObj, PostObj,
 * CommentObj, CategoryObj, pages), each as seen by one member, and the rules of who sees what.
 * Every boolean and number is sent, since the app unboxes them.
 */
class Views {

    final Store store;

    Views(Store store) {
        this.store = store;
    }

    // Paging ------------------------------------------------------------------------------------

    /** The page PageNumber (from 1) of PageSize items (or the app's default size for the list). */
    static <T> List<T> slice(Request request, List<T> all, int defaultSize) {
        return slice(all, request.queryInt("PageNumber", 1), request.queryInt("PageSize", defaultSize));
    }

    static <T> List<T> slice(List<T> all, int pageNumber, int pageSize) {
        int size = Math.max(1, pageSize);
        int from = (Math.max(1, pageNumber) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** {"items": [...]} for one page of the list. */
    static <T> JsonObject page(Request request, List<T> all, int defaultSize, Function<T, JsonElement> view) {
        JsonObject page = new JsonObject();
        page.add("items", array(slice(request, all, defaultSize), view));
        return page;
    }

    static <T> JsonArray array(List<T> items, Function<T, JsonElement> view) {
        JsonArray array = new JsonArray();
        for (T item : items)
            array.add(view.apply(item));
        return array;
    }

    static JsonElement date(Date date) {
        return date == null ? JsonNull.INSTANCE : StandInServer.GSON.toJsonTree(date);
    }

    /** Whether a text (null = no filter) contains the filter, ignoring case. */
    static boolean matches(String text, String filter) {
        return filter == null || filter.trim().isEmpty()
                || text != null && text.toLowerCase(Locale.ROOT).contains(filter.trim().toLowerCase(Locale.ROOT));
    }

    /** Every value of a repeated query parameter (SelectedMemberIds=a&SelectedMemberIds=b). */
    static List<String> queryAll(Request request, String name) {
        List<String> values = new ArrayList<>();
        String raw = request.exchange.getRequestURI().getRawQuery();
        if (raw != null)
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && java.net.URLDecoder.decode(pair.substring(0, eq), java.nio.charset.StandardCharsets.UTF_8).equalsIgnoreCase(name))
                    values.add(java.net.URLDecoder.decode(pair.substring(eq + 1), java.nio.charset.StandardCharsets.UTF_8));
            }
        return values;
    }

    static long queryLong(Request request, String name, long fallback) {
        String value = request.query(name);
        return value == null ? fallback : Long.parseLong(value);
    }

    static long longOf(JsonObject body, String name, long fallback) {
        String value = StandInServer.string(body, name);
        return value == null || value.isEmpty() ? fallback : (long) Double.parseDouble(value);
    }

    static Integer integer(JsonObject body, String name) {
        String value = StandInServer.string(body, name);
        return value == null || value.isEmpty() ? null : (int) Double.parseDouble(value);
    }

    static boolean bool(JsonObject body, String name) {
        JsonElement element = StandInServer.get(body, name);
        return element != null && !element.isJsonNull() && element.getAsBoolean();
    }

    /** A plain multipart field as text, without the quotes a JSON converter may add. */
    static String field(Request request, String name) {
        Multipart.Part part = request.part(name);
        if (part == null || part.fileName != null)
            return null;
        String text = part.text().trim();
        if (text.length() >= 2 && text.startsWith("\"") && text.endsWith("\""))
            text = text.substring(1, text.length() - 1);
        return text.isEmpty() || text.equals("null") ? null : text;
    }

    static List<String> fields(Request request, String name) {
        List<String> values = new ArrayList<>();
        for (Multipart.Part part : request.partList(name)) {
            String text = part.text().trim().replace("\"", "");
            if (!text.isEmpty())
                values.add(text);
        }
        return values;
    }

    static ApiError badRequest(Request request, String english, String persian) {
        return new ApiError(400, AuthApi.text(request, english, persian));
    }

    // Members -----------------------------------------------------------------------------------

    Member member(Request request, String memberId) {
        Member member = store.byId(memberId);
        if (member == null)
            throw badRequest(request, "The member was not found", "کاربر یافت نشد");
        return member;
    }

    static boolean follows(Member follower, Member followed) {
        return follower != null && follower.followings.contains(followed.memberId);
    }

    /** Live members following the member, newest first. */
    List<Member> followers(Member member) {
        List<Member> followers = new ArrayList<>();
        for (Member other : store.members.values())
            if (!other.deleted && follows(other, member))
                followers.add(0, other);
        return followers;
    }

    /** Live members the member follows, newest first. */
    List<Member> followings(Member member) {
        List<Member> followings = new ArrayList<>();
        for (String id : member.followings) {
            Member other = store.byId(id);
            if (other != null)
                followings.add(0, other);
        }
        return followings;
    }

    /** Whether a visibility type (1 everyone, 2 followers, 3 nobody) lets the viewer see it. */
    static boolean sees(Member viewer, Member member, int visibility) {
        return viewer == member || visibility == 1 || visibility == 2 && follows(viewer, member);
    }

    int postCount(Member member) {
        int count = 0;
        for (Post post : store.posts.values())
            if (post.owner == member && !post.deleted)
                count++;
        return count;
    }

    /** MemberObj as the viewer sees it. */
    JsonObject member(Member member, Member viewer) {
        JsonObject json = new JsonObject();
        String image = sees(viewer, member, member.profileImageVisibility) ? member.profileImageUrl : null;
        long dapits = sees(viewer, member, member.tokenVisibility) ? member.dapits : 0;
        Store.Block block = viewer == null ? Store.Block.NONE : viewer.block(member.memberId);
        json.addProperty("memberId", member.memberId);
        json.addProperty("accountId", member.username);
        json.addProperty("profileImage", image);
        json.addProperty("profileImageThumbUrl", image);
        json.addProperty("bannerImgUrl", member.bannerImageUrl);
        json.addProperty("bannerImgThumbUrl", member.bannerImageUrl);
        json.addProperty("isAdmin", false);
        json.addProperty("pageId", member.pageId);
        json.addProperty("pageManagerId", 0);
        json.addProperty("canInsertPublicPost", false);
        json.addProperty("canInsertFollowerPost", false);
        json.addProperty("canInsertPrivatePost", false);
        json.addProperty("isNotificationEnabled", viewer != null && viewer.notifyOf.contains(member.memberId));
        json.addProperty("tokenAsset", dapits);
        json.addProperty("dapitCount", dapits);
        json.addProperty("selected", false);
        json.addProperty("verified", member.verified);
        json.addProperty("gender", member.genderId);
        json.addProperty("isFollowed", follows(viewer, member));
        json.addProperty("postCount", postCount(member));
        json.addProperty("followerCount", followers(member).size());
        json.addProperty("transferDapitCount", 0);
        json.add("transferDateTime", JsonNull.INSTANCE);
        json.add("accessibilities", new JsonArray());
        json.addProperty("blockPost", block.post);
        json.addProperty("blockMessage", block.message);
        json.addProperty("blockMember", block.member);
        json.addProperty("muteMember", block.mute);
        return json;
    }

    /** Members matching a filter on username or name, for the viewer, without blocked ones. */
    List<Member> search(Member viewer, String filter) {
        List<Member> found = new ArrayList<>();
        for (Member member : store.members.values())
            if (!member.deleted && member != viewer && !member.block(viewer.memberId).member
                    && (matches(member.username, filter) || matches(member.fullName, filter)))
                found.add(member);
        return found;
    }

    // Reference data ----------------------------------------------------------------------------

    /** An item of a data.json list by its id key, in the language; null when absent. */
    JsonObject item(String list, String idKey, Integer id, String language) {
        if (id == null)
            return null;
        for (JsonElement element : store.list(list, language))
            if (element.getAsJsonObject().get(idKey).getAsInt() == id)
                return element.getAsJsonObject();
        return null;
    }

    String title(String list, String idKey, Integer id, String titleKey, String language) {
        JsonObject item = item(list, idKey, id, language);
        return item == null ? null : item.get(titleKey).getAsString();
    }

    /** CategoryObj, with its live post count. */
    JsonObject category(JsonObject item, boolean selected) {
        JsonObject json = item.deepCopy();
        int id = json.get("categoryId").getAsInt();
        int posts = 0;
        for (Post post : store.posts.values())
            if (!post.deleted && post.categoryId != null && post.categoryId == id)
                posts++;
        json.addProperty("postCount", posts);
        json.addProperty("selected", selected);
        json.addProperty("isSelected", selected);
        if (!json.has("imageUrl"))
            json.add("imageUrl", JsonNull.INSTANCE);
        json.add("imageThumbUrl", json.get("imageUrl"));
        return json;
    }

    JsonArray categories(java.util.Collection<Integer> ids, String language) {
        JsonArray array = new JsonArray();
        for (Integer id : ids) {
            JsonObject item = item("categories", "categoryId", id, language);
            if (item != null)
                array.add(category(item, true));
        }
        return array;
    }

    JsonArray skills(List<Integer> ids, String language) {
        JsonArray array = new JsonArray();
        for (Integer id : ids) {
            JsonObject item = item("skills", "skillId", id, language);
            if (item != null)
                array.add(item);
        }
        return array;
    }

    // Posts -------------------------------------------------------------------------------------

    static int age(Member member) {
        if (member.birthDate == null)
            return -1;
        Calendar birth = Calendar.getInstance();
        birth.setTime(member.birthDate);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR))
            age--;
        return age;
    }

    /** Whether the viewer manages the post: its page owner or its posting manager. */
    static boolean manages(Post post, Member viewer) {
        return viewer == post.owner || viewer == post.manager;
    }

    /**
     * Whether the viewer may see the post: published and not expired, its publish type (1 public,
     * 2 private, 3 followers) allows it, no block in between, and the age and women-only limits.
     */
    boolean visible(Post post, Member viewer) {
        if (post.deleted || post.owner.deleted)
            return false;
        if (manages(post, viewer))
            return true;
        Date now = new Date();
        if (post.disabled || post.autoPublish != null && post.autoPublish.after(now)
                || post.autoExpire != null && post.autoExpire.before(now))
            return false;
        if (post.publishTypeId == 2 || post.publishTypeId == 3 && !follows(viewer, post.owner))
            return false;
        if (post.owner.block(viewer.memberId).member || viewer.block(post.owner.memberId).member)
            return false;
        if (post.womanContent && viewer.genderId != 2)
            return false;
        int age = age(viewer);
        return age < 0 || (post.ageFrom == null || age >= post.ageFrom) && (post.ageTo == null || post.ageTo == 0 || age <= post.ageTo);
    }

    /** The gift one member gets for answering this poll or viewing this advertisement (0 if none). */
    long giftPerMember(Post post) {
        if (post.awardStatus != 1 || post.disabled || post.deleted || post.typeId != 5 && post.typeId != 6)
            return 0;
        long gift = store.rule(post.typeId == 6 ? "dapitGiftByParticipateInPoll" : "dapitByVisitAdvertisement");
        return post.blockedAward - post.paidAward >= gift ? gift : 0;
    }

    int commentCount(Post post) {
        int count = 0;
        for (Comment comment : store.comments.values())
            if (comment.post == post && !comment.deleted)
                count++;
        return count;
    }

    Integer collectionOf(List<Store.Collection> collections, String item) {
        for (Store.Collection collection : collections)
            if (collection.items.contains(item))
                return collection.id;
        return null;
    }

    JsonObject file(Upload upload, String postId, boolean attachment) {
        JsonObject json = new JsonObject();
        json.addProperty("postFileId", upload.id);
        json.addProperty("postId", postId);
        json.addProperty("fileTypeId", upload.typeId);
        json.addProperty("fileUrl", upload.url);
        json.addProperty("fileThumbUrl", upload.typeId == 1 || upload.typeId == 5 ? upload.url : null);
        json.addProperty("isPostAttachment", attachment);
        json.addProperty("fileName", upload.name);
        json.addProperty("fileSizeInBytes", upload.size);
        json.add("audioSamplesJsonFileUrl", JsonNull.INSTANCE);
        json.add("videoCapturedImageUrl", JsonNull.INSTANCE);
        return json;
    }

    JsonArray pollOptions(Post post, Member viewer) {
        JsonArray options = new JsonArray();
        Long mine = viewer == null ? null : post.votes.get(viewer.memberId);
        for (Store.PollOption option : post.options) {
            int votes = 0;
            for (long vote : post.votes.values())
                if (vote == option.id)
                    votes++;
            JsonObject json = new JsonObject();
            json.addProperty("optionId", option.id);
            json.addProperty("optionText", option.text);
            json.addProperty("selectedPercentage", post.votes.isEmpty() ? 0f : votes * 100f / post.votes.size());
            json.addProperty("selected", mine != null && mine == option.id);
            options.add(json);
        }
        return options;
    }

    /** PostObj as the viewer sees it; a deleted or hidden post only says so. */
    JsonObject post(Post post, Member viewer, String language) {
        JsonObject json = new JsonObject();
        json.addProperty("postId", post.postId);
        json.addProperty("deleted", post.deleted || post.owner.deleted);
        json.addProperty("notAvailable", !post.deleted && !visible(post, viewer));
        json.addProperty("showDisableAndReleaseDapit", false);
        json.addProperty("dapitGetterUsersForAdOrPollCount", 0);
        json.addProperty("paidAwardTokenAmount", 0);
        json.addProperty("blockedAwardTokenAmount", 0);
        if (json.get("deleted").getAsBoolean() || json.get("notAvailable").getAsBoolean())
            return json;
        boolean mine = manages(post, viewer);
        long gift = mine ? 0 : giftPerMember(post);
        Long vote = post.votes.get(viewer.memberId);
        json.addProperty("pageId", post.owner.pageId);
        json.addProperty("postTypeId", post.typeId);
        json.add("entryDatetime", date(post.entry));
        json.addProperty("title", post.title);
        json.addProperty("description", post.description);
        json.addProperty("linkUrl", post.linkUrl);
        json.addProperty("submitCommentPermitStatus", post.commentsAllowed);
        json.addProperty("entryCommentCount", commentCount(post));
        json.addProperty("donationTokenSum", post.donationSum());
        json.addProperty("depositTokenStatus", post.donationsAllowed);
        json.addProperty("showAgeLimit", post.ageFrom != null && post.ageFrom > 0 || post.ageTo != null && post.ageTo > 0 && post.ageTo < 100);
        json.addProperty("womanContent", post.womanContent);
        json.add("autoPublishDatetime", date(post.autoPublish));
        json.add("autoExpireDatetime", date(post.autoExpire));
        json.addProperty("viewCount", post.viewCount);
        json.addProperty("myDonationTokenCount", post.donations.getOrDefault(viewer.memberId, 0L));
        json.addProperty("tokenAwardPerMember", giftPerMember(post));
        json.addProperty("hasGift", post.typeId == 5 && gift > 0 && !post.gifted.contains(viewer.memberId));
        json.addProperty("giftDapitForParticipateInPoll", post.typeId == 6 && vote == null ? gift : 0);
        json.addProperty("pollParticipateCount", post.votes.size());
        json.addProperty("showPollResultToParticipant", post.showPollResult);
        json.add("pollOptions", pollOptions(post, viewer));
        json.add("selectedOptionId", vote == null ? JsonNull.INSTANCE : new com.google.gson.JsonPrimitive(vote));
        JsonArray media = new JsonArray();
        for (Upload upload : post.media)
            media.add(file(upload, post.postId, false));
        JsonArray attachments = new JsonArray();
        for (Upload upload : post.attachments)
            attachments.add(file(upload, post.postId, true));
        json.add("postMediaFiles", media);
        json.add("postAttachmentFiles", attachments);
        json.add("postFile", media.size() > 0 ? media.get(0) : JsonNull.INSTANCE);
        json.addProperty("includeAttachment", attachments.size() > 0);
        json.addProperty("isMine", mine);
        json.add("selectedCollectionId", collectionId(viewer.postCollections, post.postId));
        json.addProperty("location_X", post.locationX);
        json.addProperty("location_Y", post.locationY);
        json.addProperty("categoryTitle", title("categories", "categoryId", post.categoryId, "categoryTitle", language));
        json.addProperty("enabledPostNotificationForMe", post.notify.contains(viewer.memberId));
        json.add("pageOwner", member(post.owner, viewer));
        json.add("manager", post.manager == null ? JsonNull.INSTANCE : member(post.manager, viewer));
        json.addProperty("allDapitDonatersMemberCount", post.donations.size());
        json.addProperty("includeSignature", post.includeSignature);
        json.addProperty("signature", post.includeSignature ? post.owner.signature : null);
        if (mine) {
            json.addProperty("showDisableAndReleaseDapit", (post.typeId == 5 || post.typeId == 6) && post.awardStatus == 1
                    && !post.disabled && post.blockedAward > post.paidAward);
            json.addProperty("dapitGetterUsersForAdOrPollCount", post.gifted.size());
            json.addProperty("paidAwardTokenAmount", post.paidAward);
            json.addProperty("blockedAwardTokenAmount", post.blockedAward);
        }
        return json;
    }

    JsonElement collectionId(List<Store.Collection> collections, String item) {
        Integer id = collectionOf(collections, item);
        return id == null ? JsonNull.INSTANCE : new com.google.gson.JsonPrimitive(id);
    }

    // Comments ----------------------------------------------------------------------------------

    /** Replies in a thread (all replies under a top-level comment, or direct ones under a reply). */
    List<Comment> replies(Comment comment) {
        List<Comment> replies = new ArrayList<>();
        for (Comment other : store.comments.values())
            if (!other.deleted && (comment.levelOneId == null ? Long.valueOf(comment.commentId).equals(other.levelOneId)
                    : Long.valueOf(comment.commentId).equals(other.referenceId)))
                replies.add(other);
        return replies;
    }

    /** CommentObj as the viewer sees it, with its post when asked (bookmarks, threads). */
    JsonObject comment(Comment comment, Member viewer, String language, boolean withPost) {
        JsonObject json = new JsonObject();
        Comment replied = comment.referenceId == null ? null : store.comments.get(comment.referenceId);
        json.addProperty("commentId", comment.commentId);
        json.addProperty("postId", comment.post.postId);
        json.addProperty("memberId", comment.member.memberId);
        json.add("entryDatetime", date(comment.entry));
        json.addProperty("text", comment.deleted ? null : comment.text);
        json.addProperty("isNewIdea", comment.newIdea);
        json.addProperty("likedCount", comment.likes.size());
        json.add("referenceCommentId", comment.referenceId == null ? JsonNull.INSTANCE : new com.google.gson.JsonPrimitive(comment.referenceId));
        json.addProperty("replyCount", replies(comment).size());
        json.addProperty("isMine", comment.member == viewer);
        json.addProperty("isLikedByMe", comment.likes.contains(viewer.memberId));
        JsonElement collection = collectionId(viewer.commentCollections, String.valueOf(comment.commentId));
        json.addProperty("isSavedByMe", !collection.isJsonNull());
        json.add("selectedCollectionId", collection);
        json.addProperty("repliedToUsername", replied == null ? null : replied.member.username);
        json.addProperty("enabledCommentNotificationForMe", comment.notify.contains(viewer.memberId));
        json.add("post", withPost ? post(comment.post, viewer, language) : JsonNull.INSTANCE);
        JsonObject image = null;
        if (comment.image != null && !comment.deleted) {
            image = new JsonObject();
            image.addProperty("imageUrl", comment.image.url);
            image.addProperty("imageThumbUrl", comment.image.url);
            image.addProperty("imageRealName", comment.image.name);
            image.addProperty("fileSizeInBytes", comment.image.size);
        }
        json.add("commentAttachedImage", image == null ? JsonNull.INSTANCE : image);
        json.addProperty("isDeleted", comment.deleted);
        json.addProperty("deleted", comment.deleted);
        json.add("member", member(comment.member, viewer));
        return json;
    }
}

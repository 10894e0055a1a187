package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import standin.StandInServer.Request;
import standin.Store.Member;
import standin.Store.Post;
import standin.Store.Upload;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static standin.StandInServer.string;
import static standin.Views.badRequest;
import static standin.Views.bool;
import static standin.Views.integer;

/**
 * Part of the stand-in server: posts. The feed (following or public, by type, sort and time,
 * a member's page, a hashtag), detail, views, polls, advertisements, post notifications, create
 * and edit (multipart with media and attachments, fees and gifts in Dapits), delete, disable and
 * release of the unpaid gift, donators and followed post threads.
 */
class PostsApi {

    static final Pattern HASHTAG = Pattern.compile("#([\\p{L}\\p{N}_]+)");
    static final Pattern MENTION = Pattern.compile("@([\\p{L}\\p{N}_.]+)");
    private static final long DAY = 24L * 60 * 60 * 1000;

    private final StandInServer server;
    private final Store store;
    private final Views views;

    PostsApi(StandInServer server) {
        this.server = server;
        this.store = server.store;
        this.views = new Views(store);
    }

    void register() {
        server.route("GET", "Posts/GetPostsMobile", this::feed);
        server.route("GET", "Posts/GetPostDetail/{}", r -> {
            Member me = r.member();
            Post post = store.posts.get(r.path());
            if (post == null) {
                JsonObject gone = new JsonObject();
                gone.addProperty("postId", r.path());
                gone.addProperty("deleted", true);
                gone.addProperty("notAvailable", false);
                gone.addProperty("showDisableAndReleaseDapit", false);
                return gone;
            }
            return views.post(post, me, r.language());
        });
        server.route("POST", "Posts/ViewPost", r -> {
            Member me = r.member();
            Post post = post(r, string(r.json(), "postId"));
            if (post.viewers.add(me.memberId))
                post.viewCount++;
            return post.viewCount;
        });
        server.route("POST", "Posts/ViewAdvertise", this::viewAdvertisement);
        server.route("POST", "Posts/ParticipateInPoll", this::vote);
        server.route("POST", "Posts/TogglePostNotify", r -> {
            Member me = r.member();
            Post post = post(r, r.query("postId"));
            if (!post.notify.remove(me.memberId))
                post.notify.add(me.memberId);
            return null;
        });
        server.route("GET", "Posts/GetCreatePostData", this::createData);
        server.route("POST", "Posts/CreatePost", r -> save(r, null));
        server.route("PUT", "Posts/EditPost", r -> {
            Member me = r.member();
            Post post = post(r, string(r.jsonPart("Post"), "postId"));
            if (!Views.manages(post, me))
                throw badRequest(r, "You cannot edit this post", "امکان ویرایش این پست وجود ندارد");
            return save(r, post);
        });
        server.route("DELETE", "Posts/DeletePost/{}", r -> release(r, r.path(), true));
        server.route("PUT", "Posts/DisablePostAndReleaseDapits", r -> release(r, string(r.json(), "postId"), false));
        server.route("GET", "Posts/GetPostDapitDonators", r -> {
            Member me = r.member();
            Post post = post(r, r.query("postId"));
            List<Member> donors = new ArrayList<>();
            for (String id : post.donations.keySet())
                if (store.byId(id) != null)
                    donors.add(0, store.byId(id));
            return Views.page(r, donors, 20, m -> {
                JsonObject json = views.member(m, me);
                json.addProperty("dapitCount", post.donations.get(m.memberId));
                return json;
            });
        });
        server.route("GET", "FollowedThreads/Posts", r -> {
            Member me = r.member();
            List<Post> posts = new ArrayList<>();
            for (Post post : store.posts.values())
                if (post.notify.contains(me.memberId) && views.visible(post, me))
                    posts.add(0, post);
            return Views.page(r, posts, 20, p -> views.post(p, me, r.language()));
        });
    }

    /** A post the viewer may see, or 400. */
    Post post(Request request, String postId) {
        Post post = postId == null ? null : store.posts.get(postId);
        if (post == null || !views.visible(post, request.member()))
            throw badRequest(request, "The post is not available", "این پست در دسترس نیست");
        return post;
    }

    static Set<String> hashtags(Post post) {
        Set<String> tags = new LinkedHashSet<>();
        for (String text : new String[]{post.title, post.description})
            if (text != null) {
                Matcher matcher = HASHTAG.matcher(text);
                while (matcher.find())
                    tags.add(matcher.group(1).toLowerCase(Locale.ROOT));
            }
        return tags;
    }

    /** Members named with @username in a text. */
    static Set<Member> mentions(Store store, String text) {
        Set<Member> members = new LinkedHashSet<>();
        if (text != null) {
            Matcher matcher = MENTION.matcher(text);
            while (matcher.find()) {
                Member member = store.byUsername(matcher.group(1));
                if (member != null && !member.deleted)
                    members.add(member);
            }
        }
        return members;
    }

    // Feed --------------------------------------------------------------------------------------

    private Object feed(Request request) {
        Member me = request.member();
        Integer type = request.query("PostType") == null ? null : request.queryInt("PostType", 0);
        int sort = request.queryInt("SortType", 0);
        int time = request.queryInt("SortTimeType", 0);
        String username = request.query("Username");
        String hashtag = request.query("Hashtag");
        boolean publics = Boolean.parseBoolean(request.query("GetPublics"));
        Member page = username == null ? null : store.byUsername(username);
        if (username != null && (page == null || page.deleted))
            throw badRequest(request, "The member was not found", "کاربر یافت نشد");
        long since = time == 1 ? DAY : time == 2 ? 7 * DAY : time == 3 ? 30 * DAY : time == 4 ? 365 * DAY : 0;
        List<Post> posts = new ArrayList<>();
        for (Post post : store.posts.values()) {
            if (!views.visible(post, me) || type != null && type != 0 && post.typeId != type
                    || since > 0 && post.entry.getTime() < System.currentTimeMillis() - since)
                continue;
            if (page != null) {
                if (post.owner != page)
                    continue;
            } else if (hashtag != null) {
                if (!hashtags(post).contains(hashtag.replace("#", "").toLowerCase(Locale.ROOT)))
                    continue;
            } else {
                Store.Block block = me.block(post.owner.memberId);
                if (block.post || block.mute)
                    continue;
                if (publics ? post.publishTypeId != 1 : !Views.manages(post, me) && !Views.follows(me, post.owner))
                    continue;
            }
            posts.add(post);
        }
        Comparator<Post> newest = Comparator.comparing((Post p) -> p.entry).reversed();
        Comparator<Post> order = sort == 1 ? Comparator.comparingInt((Post p) -> views.commentCount(p)).reversed()
                : sort == 2 ? Comparator.comparingInt((Post p) -> p.viewCount).reversed()
                : sort == 3 ? Comparator.comparingLong(Post::donationSum).reversed() : newest;
        posts.sort(order.thenComparing(newest));
        JsonObject result = new JsonObject();
        result.add("posts", Views.array(Views.slice(request, posts, 10), p -> views.post(p, me, request.language())));
        return result;
    }

    // Gifts -------------------------------------------------------------------------------------

    /** Pays the post's per-member gift out of its blocked award, once per member; gives the amount paid. */
    private long gift(Post post, Member member, String type) {
        long gift = views.giftPerMember(post);
        if (gift == 0 || Views.manages(post, member) || !post.gifted.add(member.memberId))
            return 0;
        post.paidAward += gift;
        store.pay(member, gift, type);
        return gift;
    }

    private Object viewAdvertisement(Request request) {
        Member me = request.member();
        Post post = post(request, string(request.json(), "postId"));
        if (post.typeId != 5)
            throw badRequest(request, "This post is not an advertisement", "این پست تبلیغ نیست");
        long perMember = views.giftPerMember(post);
        JsonObject result = new JsonObject();
        result.addProperty("yourGiftDapits", gift(post, me, "advertisementGift"));
        result.addProperty("giftDapitForViewAdvertise", perMember);
        result.addProperty("yourNewDapitCount", me.dapits);
        return result;
    }

    private Object vote(Request request) {
        Member me = request.member();
        long optionId = Views.longOf(request.json(), "optionId", -1);
        Post post = null;
        for (Post candidate : store.posts.values())
            for (Store.PollOption option : candidate.options)
                if (option.id == optionId)
                    post = candidate;
        if (post == null || !views.visible(post, me))
            throw badRequest(request, "The poll is not available", "این نظرسنجی در دسترس نیست");
        if (post.votes.containsKey(me.memberId))
            throw badRequest(request, "You have already answered this poll", "قبلا در این نظرسنجی شرکت کرده‌اید");
        long perMember = views.giftPerMember(post);
        post.votes.put(me.memberId, optionId);
        long gift = gift(post, me, "pollGift");
        store.notify(post.owner, me, 9, post, post.title);
        JsonObject result = new JsonObject();
        result.addProperty("yourNewDapitCount", me.dapits);
        result.addProperty("yourGiftDapits", gift);
        result.addProperty("giftDapitForParticipateInPoll", perMember);
        result.add("pollOptions", views.pollOptions(post, me));
        return result;
    }

    // Create and edit ---------------------------------------------------------------------------

    /** The pages the member may post on: none extra when managing nobody's page, else the own page first. */
    private List<JsonObject> managedPages(Member me) {
        List<JsonObject> pages = new ArrayList<>();
        for (Store.Manager manager : store.managers)
            if (manager.member == me && !manager.owner.deleted) {
                JsonObject page = views.member(manager.owner, me);
                page.addProperty("pageManagerId", manager.id);
                page.addProperty("canInsertPublicPost", manager.publishTypes.contains(1));
                page.addProperty("canInsertPrivatePost", manager.publishTypes.contains(2));
                page.addProperty("canInsertFollowerPost", manager.publishTypes.contains(3));
                pages.add(page);
            }
        if (!pages.isEmpty()) {
            JsonObject own = views.member(me, me);
            for (String can : new String[]{"canInsertPublicPost", "canInsertPrivatePost", "canInsertFollowerPost"})
                own.addProperty(can, true);
            pages.add(0, own);
        }
        return pages;
    }

    private Object createData(Request request) {
        Member me = request.member();
        String postId = request.query("postId");
        Post post = null;
        if (postId != null) {
            post = post(request, postId);
            if (!Views.manages(post, me))
                throw badRequest(request, "You cannot edit this post", "امکان ویرایش این پست وجود ندارد");
        }
        JsonObject result = new JsonObject();
        result.addProperty("signature", me.signature);
        for (String rule : new String[]{"payTokenForEntryLinkInPostAmount", "payTokenForCreatePublicPostAmount",
                "dapitGiftByParticipateInPoll", "dapitByVisitAdvertisement", "postUploadedImageFileMaxSize",
                "postUploadedVideoFileMaxSize", "postUploadedAudioFileMaxSize", "postUploadedAttachmentFileMaxSize",
                "postUploadedMaxFileCount", "postUploadedMaxAttachmentCount", "pollMaxOptions"})
            result.addProperty(rule, store.rule(rule));
        result.add("mediaFilesAcceptTypes", store.data.get("mediaFilesAcceptTypes"));
        result.add("attachmentFilesAcceptTypes", store.data.get("attachmentFilesAcceptTypes"));
        JsonArray categories = new JsonArray();
        for (JsonElement item : store.list("categories", request.language()))
            categories.add(views.category(item.getAsJsonObject(), false));
        result.add("categories", categories);
        result.add("managedPageMembers", Views.array(managedPages(me), page -> page));
        JsonObject view = post == null ? null : views.post(post, me, request.language());
        result.add("postMediaFiles", view == null ? new JsonArray() : view.get("postMediaFiles"));
        result.add("postAttachmentFiles", view == null ? new JsonArray() : view.get("postAttachmentFiles"));
        if (post == null) {
            result.add("editPostData", JsonNull.INSTANCE);
            return result;
        }
        JsonObject data = new JsonObject();
        data.addProperty("postId", post.postId);
        data.addProperty("fkPageId", post.owner.pageId);
        data.addProperty("fkMemberId", post.owner.memberId);
        data.addProperty("fkPostTypeId", post.typeId);
        data.addProperty("fkCategoryId", post.categoryId);
        data.add("entryDatetime", Views.date(post.entry));
        data.addProperty("title", post.title);
        data.addProperty("description", post.description);
        data.addProperty("linkUrl", post.linkUrl);
        data.addProperty("submitCommentPermitStatus", post.commentsAllowed);
        data.addProperty("depositTokenStatus", post.donationsAllowed);
        data.addProperty("fkPublishTypeId", post.publishTypeId);
        data.addProperty("ageLimitFrom", post.ageFrom == null ? 0 : post.ageFrom);
        data.addProperty("ageLimitTo", post.ageTo == null ? 100 : post.ageTo);
        data.addProperty("womanContent", post.womanContent);
        data.addProperty("autoPublishStatus", post.autoPublish != null);
        data.add("autoPublishDatetime", Views.date(post.autoPublish));
        data.addProperty("autoDeleteStatus", post.autoExpire != null);
        data.add("autoExpireDatetime", Views.date(post.autoExpire));
        data.addProperty("location_X", post.locationX);
        data.addProperty("location_Y", post.locationY);
        data.addProperty("blockedAwardTokenAmount", post.blockedAward);
        data.addProperty("paidAwardTokenAmount", post.paidAward);
        data.addProperty("awardStatus", post.awardStatus);
        data.addProperty("includeSignature", post.includeSignature);
        data.addProperty("showPollResultToParticipant", post.showPollResult);
        data.add("pollOptions", view.get("pollOptions"));
        result.add("editPostData", data);
        return result;
    }

    /** The accepted types are file extensions (".jpg"), as the app's pickers read them. */
    static boolean accepted(JsonElement types, Upload upload) {
        for (JsonElement type : types.getAsJsonArray())
            if (upload.name.toLowerCase(java.util.Locale.ROOT).endsWith(type.getAsString().toLowerCase(java.util.Locale.ROOT)))
                return true;
        return false;
    }

    /** Creates (post == null) or edits a post; answers with the member's new Dapit balance. */
    private Object save(Request request, Post post) {
        Member me = request.member();
        JsonObject body = request.jsonPart("Post");
        boolean create = post == null;
        Integer type = create ? integer(body, "fkPostTypeId") : Integer.valueOf(post.typeId);
        if (type == null || type < 1 || type > 6)
            throw badRequest(request, "Choose the kind of post", "نوع پست را انتخاب کنید");
        String title = string(body, "title");
        String description = string(body, "description");
        if ((title == null || title.trim().isEmpty()) && (description == null || description.trim().isEmpty()))
            throw badRequest(request, "Write a title or a text", "عنوان یا متن پست را بنویسید");
        long maxText = store.data.getAsJsonObject("limits").get("postTextMaxCharacter").getAsLong();
        if (description != null && description.length() > maxText)
            throw badRequest(request, "The text is longer than " + maxText + " characters", "متن بیش از " + maxText + " کاراکتر است");
        Integer categoryId = integer(body, "fkCategoryId");
        if (categoryId != null && categoryId != 0 && views.item("categories", "categoryId", categoryId, "en") == null)
            throw badRequest(request, "The category was not found", "دسته‌بندی یافت نشد");
        Integer publish = integer(body, "fkPublishTypeId");
        if (publish == null || publish < 1 || publish > 3)
            publish = 1;

        // The page: the member's own, or a page the member manages with this publish type.
        Member owner = create ? me : post.owner;
        long pageId = Views.longOf(body, "fkPageId", owner.pageId);
        if (create && pageId != me.pageId) {
            owner = null;
            for (Store.Manager manager : store.managers)
                if (manager.member == me && manager.owner.pageId == pageId && !manager.owner.deleted) {
                    if (!manager.publishTypes.contains(publish))
                        throw badRequest(request, "You cannot publish this kind of post on this page", "امکان این نوع انتشار در این صفحه را ندارید");
                    owner = manager.owner;
                }
            if (owner == null)
                throw badRequest(request, "You do not manage this page", "شما مدیر این صفحه نیستید");
        }

        // Poll options: those kept (not removed), those renamed, and the new ones.
        List<Store.PollOption> options = new ArrayList<>();
        List<String> removedOptions = Views.fields(request, "RemovedOptionIds");
        if (!create)
            for (Store.PollOption option : post.options)
                if (!removedOptions.contains(String.valueOf(option.id)))
                    options.add(option);
        List<String> newOptions = new ArrayList<>();
        JsonElement optionsJson = StandInServer.get(body, "pollOptions");
        if (optionsJson != null && optionsJson.isJsonArray())
            for (JsonElement element : optionsJson.getAsJsonArray()) {
                JsonObject option = element.getAsJsonObject();
                String text = string(option, "optionText");
                long id = Views.longOf(option, "optionId", 0);
                if (text == null || text.trim().isEmpty())
                    continue;
                boolean existing = false;
                for (Store.PollOption kept : options)
                    if (kept.id == id) {
                        kept.text = text.trim();
                        existing = true;
                    }
                if (!existing)
                    newOptions.add(text.trim());
            }
        if (type == 6 && (options.size() + newOptions.size() < 2 || options.size() + newOptions.size() > store.rule("pollMaxOptions")))
            throw badRequest(request, "A poll needs 2 to " + store.rule("pollMaxOptions") + " options",
                    "نظرسنجی باید ۲ تا " + store.rule("pollMaxOptions") + " گزینه داشته باشد");

        // Files: the kept ones and the new uploads, by count, type and size (the limits are in KB, as the app reads them).
        List<Upload> media = new ArrayList<>(create ? new ArrayList<>() : post.media);
        List<Upload> attachments = new ArrayList<>(create ? new ArrayList<>() : post.attachments);
        List<String> removedMedia = Views.fields(request, "RemovedMediaFileIds");
        List<String> removedAttachments = Views.fields(request, "RemovedAttachmentFileIds");
        media.removeIf(u -> removedMedia.contains(String.valueOf(u.id)));
        attachments.removeIf(u -> removedAttachments.contains(String.valueOf(u.id)));
        List<Multipart.Part> newMedia = request.partList("ImagesVideosAudios");
        List<Multipart.Part> newAttachments = request.partList("Files");
        if (media.size() + newMedia.size() > store.rule("postUploadedMaxFileCount")
                || attachments.size() + newAttachments.size() > store.rule("postUploadedMaxAttachmentCount"))
            throw badRequest(request, "Too many files", "تعداد فایل‌ها بیش از حد مجاز است");
        List<Upload> addedMedia = new ArrayList<>();
        for (Multipart.Part part : newMedia) {
            Upload upload = store.upload(part, true);
            long max = store.rule(upload.typeId == 2 ? "postUploadedVideoFileMaxSize"
                    : upload.typeId == 3 ? "postUploadedAudioFileMaxSize" : "postUploadedImageFileMaxSize");
            if (upload.typeId == 4 || !accepted(store.data.get("mediaFilesAcceptTypes"), upload) || upload.size > max * 1024)
                throw badRequest(request, "This file cannot be added: " + upload.name, "این فایل قابل افزودن نیست: " + upload.name);
            addedMedia.add(upload);
        }
        List<Upload> addedAttachments = new ArrayList<>();
        for (Multipart.Part part : newAttachments) {
            Upload upload = store.upload(part, false);
            if (!accepted(store.data.get("attachmentFilesAcceptTypes"), upload) || upload.size > store.rule("postUploadedAttachmentFileMaxSize") * 1024)
                throw badRequest(request, "This file cannot be added: " + upload.name, "این فایل قابل افزودن نیست: " + upload.name);
            addedAttachments.add(upload);
        }

        // Dapits: the public and link fees the first time they apply, and the gift set on polls and advertisements.
        String link = string(body, "linkUrl");
        link = link == null || link.trim().isEmpty() ? null : link.trim();
        Integer awardStatus = integer(body, "awardStatus");
        int award = awardStatus != null && awardStatus == 1 && (type == 5 || type == 6)
                ? Math.max(0, integer(body, "blockedAwardTokenAmount") == null ? 0 : integer(body, "blockedAwardTokenAmount")) : 0;
        int paid = create ? 0 : post.paidAward;
        if (award > 0 && award < paid)
            throw badRequest(request, "The gift cannot be less than what was paid", "هدیه نمی‌تواند کمتر از مقدار پرداخت‌شده باشد");
        long fee = (publish == 1 && (create || post.publishTypeId != 1) ? store.rule("payTokenForCreatePublicPostAmount") : 0)
                + (link != null && (create || post.linkUrl == null) ? store.rule("payTokenForEntryLinkInPostAmount") : 0);
        long awardChange = (award > 0 ? award : paid) - (create ? 0 : post.blockedAward);
        if (me.dapits < fee + Math.max(0, awardChange))
            throw badRequest(request, "You do not have enough Dapits", "داپیت شما کافی نیست");

        if (create) {
            post = new Post();
            post.owner = owner;
            post.manager = owner == me ? null : me;
            post.typeId = type;
        }
        post.title = title == null ? null : title.trim();
        post.description = description;
        post.categoryId = categoryId == null || categoryId == 0 ? null : categoryId;
        post.linkUrl = link;
        post.publishTypeId = publish;
        post.commentsAllowed = !body.has("submitCommentPermitStatus") || bool(body, "submitCommentPermitStatus");
        post.donationsAllowed = !body.has("depositTokenStatus") || bool(body, "depositTokenStatus");
        post.womanContent = bool(body, "womanContent");
        post.includeSignature = bool(body, "includeSignature");
        post.showPollResult = bool(body, "showPollResultToParticipant");
        post.ageFrom = integer(body, "ageLimitFrom");
        post.ageTo = integer(body, "ageLimitTo");
        post.autoPublish = bool(body, "autoPublishStatus") ? AuthApi.date(string(body, "autoPublishDatetime")) : null;
        post.autoExpire = bool(body, "autoDeleteStatus") ? AuthApi.date(string(body, "autoExpireDatetime")) : null;
        JsonElement x = StandInServer.get(body, "location_X");
        JsonElement y = StandInServer.get(body, "location_Y");
        post.locationX = x == null || x.isJsonNull() ? null : x.getAsDouble();
        post.locationY = y == null || y.isJsonNull() ? null : y.getAsDouble();
        post.options.clear();
        post.options.addAll(options);
        for (String text : newOptions)
            post.options.add(new Store.PollOption(text));
        Set<Long> optionIds = new java.util.HashSet<>();
        for (Store.PollOption option : post.options)
            optionIds.add(option.id);
        post.votes.values().retainAll(optionIds);
        post.media.clear();
        post.media.addAll(media);
        post.media.addAll(addedMedia);
        post.attachments.clear();
        post.attachments.addAll(attachments);
        post.attachments.addAll(addedAttachments);
        store.pay(me, -fee, "postFee");
        store.pay(me, -awardChange, awardChange >= 0 ? "postAward" : "postAwardReleased");
        post.blockedAward = award > 0 ? award : paid;
        post.awardStatus = award > 0 ? 1 : 3;

        if (create) {
            store.posts.put(post.postId, post);
            for (Member member : store.members.values())
                if (member.notifyOf.contains(owner.memberId) && views.visible(post, member))
                    store.notify(member, owner, 1, post, post.title);
        }
        for (Member member : mentions(store, post.title + " " + post.description))
            if (views.visible(post, member))
                store.notify(member, me, 10, post, post.title);
        request.message = create ? AuthApi.text(request, "Your post was published", "پست شما منتشر شد")
                : AuthApi.text(request, "Your post was saved", "پست شما ذخیره شد");
        return me.dapits;
    }

    // Delete and release ------------------------------------------------------------------------

    /** Deletes or disables a post; the unpaid part of its gift goes back to the member who set it. */
    private Object release(Request request, String postId, boolean delete) {
        Member me = request.member();
        Post post = postId == null ? null : store.posts.get(postId);
        if (post == null || post.deleted || !Views.manages(post, me))
            throw badRequest(request, "You cannot change this post", "امکان تغییر این پست وجود ندارد");
        if (!delete && (post.disabled || post.awardStatus != 1))
            throw badRequest(request, "This post has no gift to release", "این پست هدیه‌ای برای آزادسازی ندارد");
        long released = post.awardStatus == 1 && !post.disabled ? post.blockedAward - post.paidAward : 0;
        store.pay(me, released, "postAwardReleased");
        post.blockedAward = post.paidAward;
        post.disabled = true;
        post.deleted = delete;
        JsonObject result = new JsonObject();
        result.addProperty("yourDapits", me.dapits);
        result.addProperty("releasedDapitAmount", released);
        return result;
    }
}

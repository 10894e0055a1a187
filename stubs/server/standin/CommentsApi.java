package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import standin.StandInServer.Request;
import standin.Store.Comment;
import standin.Store.Member;
import standin.Store.Post;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static standin.StandInServer.string;
import static standin.Views.badRequest;

/**
 * Part of the stand-in server: comments on posts, in two levels (a top-level comment and the
 * replies of its thread). List, replies, add and edit (multipart with an optional image), delete,
 * like, notifications of a comment, and followed comment threads.
 */
class CommentsApi {

    /** Replies sent with each top-level comment; the rest come from GetPostCommentReplies. */
    private static final int FIRST_REPLIES = 2;

    private final StandInServer server;
    private final Store store;
    private final Views views;
    private final PostsApi posts;

    CommentsApi(StandInServer server) {
        this.server = server;
        this.store = server.store;
        this.views = new Views(store);
        this.posts = new PostsApi(server);
    }

    void register() {
        server.route("GET", "PostsComment/GetPostComments", this::comments);
        server.route("GET", "PostsComment/GetPostCommentReplies", this::replies);
        server.route("POST", "PostsComment/AddCommentToPost", r -> save(r, null));
        server.route("PUT", "PostsComment/EditComment", r -> {
            Comment comment = comment(r, Views.longOf(r.jsonPart("Comment"), "commentId", -1));
            if (comment.member != r.member())
                throw badRequest(r, "You cannot edit this comment", "امکان ویرایش این نظر وجود ندارد");
            return save(r, comment);
        });
        server.route("POST", "PostsComment/ToggleCommentLike", r -> {
            Member me = r.member();
            Comment comment = comment(r, Views.longOf(r.json(), "commentId", -1));
            if (!comment.likes.remove(me.memberId)) {
                comment.likes.add(me.memberId);
                store.notify(comment.member, me, 8, comment.post, comment.text);
            }
            return null;
        });
        server.route("POST", "PostsComment/ToggleCommentNotify", r -> {
            Member me = r.member();
            Comment comment = comment(r, Views.longOf(r.json(), "commentId", -1));
            if (!comment.notify.remove(me.memberId))
                comment.notify.add(me.memberId);
            return null;
        });
        server.route("DELETE", "PostsComment/DeleteComment", r -> {
            Member me = r.member();
            Comment comment = comment(r, Views.longOf(r.json(), "commentId", -1));
            if (comment.member != me && !Views.manages(comment.post, me))
                throw badRequest(r, "You cannot delete this comment", "امکان حذف این نظر وجود ندارد");
            comment.deleted = true;
            return null;
        });
        server.route("GET", "FollowedThreads/GetCommentsThreads", r -> {
            Member me = r.member();
            List<Comment> comments = new ArrayList<>();
            for (Comment comment : store.comments.values())
                if (comment.notify.contains(me.memberId) && !comment.deleted && views.visible(comment.post, me))
                    comments.add(0, comment);
            return Views.page(r, comments, 20, c -> views.comment(c, me, r.language(), true));
        });
    }

    /** A live comment on a post the viewer may see, or 400. */
    Comment comment(Request request, long commentId) {
        Comment comment = store.comments.get(commentId);
        if (comment == null || comment.deleted || !views.visible(comment.post, request.member()))
            throw badRequest(request, "The comment is not available", "این نظر در دسترس نیست");
        return comment;
    }

    /** SortType 0 newest, 1 oldest, 2 most liked. */
    private static void sort(List<Comment> comments, int sort) {
        Comparator<Comment> oldest = Comparator.comparingLong(c -> c.commentId);
        comments.sort(sort == 1 ? oldest : sort == 2
                ? Comparator.comparingInt((Comment c) -> c.likes.size()).reversed().thenComparing(oldest.reversed()) : oldest.reversed());
    }

    /** Comments the viewer sees: not from members either side blocks. */
    private boolean shown(Comment comment, Member viewer) {
        return !viewer.block(comment.member.memberId).member && !comment.member.block(viewer.memberId).member
                && !comment.member.deleted;
    }

    private Object comments(Request request) {
        Member me = request.member();
        Post post = posts.post(request, request.query("postId"));
        int sort = request.queryInt("SortType", 0);
        List<Comment> top = new ArrayList<>();
        for (Comment comment : store.comments.values())
            if (comment.post == post && comment.levelOneId == null && shown(comment, me)
                    && (!comment.deleted || !views.replies(comment).isEmpty()))
                top.add(comment);
        sort(top, sort);
        List<Comment> page = Views.slice(request, top, 20);
        JsonArray items = new JsonArray();
        for (Comment comment : page) {
            List<Comment> replies = thread(comment, me, 1);
            JsonObject item = new JsonObject();
            item.add("comment", views.comment(comment, me, request.language(), false));
            item.add("replies", Views.array(replies.subList(0, Math.min(FIRST_REPLIES, replies.size())),
                    c -> views.comment(c, me, request.language(), false)));
            item.addProperty("hasMore", replies.size() > FIRST_REPLIES);
            items.add(item);
        }
        JsonObject result = new JsonObject();
        result.add("comments", items);
        result.addProperty("hasMore", top.size() > request.queryInt("PageNumber", 1) * request.queryInt("PageSize", 20));
        return result;
    }

    private List<Comment> thread(Comment top, Member viewer, int sort) {
        List<Comment> replies = views.replies(top);
        replies.removeIf(c -> !shown(c, viewer));
        sort(replies, sort);
        return replies;
    }

    private Object replies(Request request) {
        Member me = request.member();
        Post post = posts.post(request, request.query("postId"));
        Comment top = store.comments.get(Views.queryLong(request, "LevelOneCommentId", -1));
        if (top == null || top.post != post)
            throw badRequest(request, "The comment is not available", "این نظر در دسترس نیست");
        List<Comment> replies = thread(top, me, request.queryInt("SortType", 1));
        JsonObject result = new JsonObject();
        result.add("comments", Views.page(request, replies, 20, c -> views.comment(c, me, request.language(), false)).get("items"));
        result.addProperty("hasMore", replies.size() > request.queryInt("PageNumber", 1) * request.queryInt("PageSize", 20));
        return result;
    }

    /** Adds (comment == null) or edits a comment and notifies whom it concerns. */
    private Object save(Request request, Comment comment) {
        Member me = request.member();
        JsonObject body = request.jsonPart("Comment");
        boolean create = comment == null;
        Post post = create ? posts.post(request, string(body, "postId")) : comment.post;
        if (create && !post.commentsAllowed)
            throw badRequest(request, "Comments are closed for this post", "امکان ثبت نظر برای این پست وجود ندارد");
        String text = string(body, "text");
        text = text == null || text.trim().isEmpty() ? null : text.trim();
        Multipart.Part imagePart = request.part("AttachedImageFile");
        boolean imageDeleted = Boolean.parseBoolean(request.query("IsAttachmentDeleted"));
        boolean hasImage = imagePart != null || !create && comment.image != null && !imageDeleted;
        if (text == null && !hasImage)
            throw badRequest(request, "Write your comment", "نظر خود را بنویسید");
        Store.Upload image = null;
        if (imagePart != null) {
            image = store.upload(imagePart, true);
            if (image.typeId != 1 && image.typeId != 5
                    || image.size > store.data.getAsJsonObject("limits").get("commentAttachmentImageMaxSize").getAsLong() * 1024)
                throw badRequest(request, "This image cannot be added", "این تصویر قابل افزودن نیست");
        }
        Comment replied = null;
        if (create) {
            Long reference = string(body, "referenceCommentId") == null ? null : Views.longOf(body, "referenceCommentId", -1);
            if (reference != null) {
                replied = comment(request, reference);
                if (replied.post != post)
                    throw badRequest(request, "The comment is not available", "این نظر در دسترس نیست");
            }
            comment = new Comment();
            comment.post = post;
            comment.member = me;
            comment.newIdea = Views.bool(body, "isNewIdea");
            comment.referenceId = replied == null ? null : replied.commentId;
            comment.levelOneId = replied == null ? null : replied.levelOneId != null ? replied.levelOneId : replied.commentId;
            store.comments.put(comment.commentId, comment);
        }
        comment.text = text;
        if (image != null)
            comment.image = image;
        else if (imageDeleted)
            comment.image = null;
        if (create) {
            // Each member gets the most specific notification only.
            Set<Member> notified = new LinkedHashSet<>();
            notified.add(me);
            if (replied != null && notified.add(replied.member))
                store.notify(replied.member, me, 7, post, text);
            if (notified.add(post.owner))
                store.notify(post.owner, me, 6, post, text);
            for (Member member : PostsApi.mentions(store, text))
                if (views.visible(post, member) && notified.add(member))
                    store.notify(member, me, 11, post, text);
            if (replied != null)
                for (String id : replied.notify)
                    if (store.byId(id) != null && notified.add(store.byId(id)))
                        store.notify(store.byId(id), me, 3, post, text);
            for (String id : post.notify)
                if (store.byId(id) != null && notified.add(store.byId(id)))
                    store.notify(store.byId(id), me, 2, post, text);
        }
        return views.comment(comment, me, request.language(), false);
    }
}

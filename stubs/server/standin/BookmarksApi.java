package standin;

import com.google.gson.JsonObject;

import standin.StandInServer.Request;
import standin.Store.Collection;
import standin.Store.Comment;
import standin.Store.Member;
import standin.Store.Post;

import java.util.ArrayList;
import java.util.List;

import static standin.StandInServer.string;
import static standin.Views.badRequest;
import static standin.Views.integer;

/**
 * Part of the stand-in server: a member's bookmark collections of posts and of comments. An item
 * sits in at most one collection of its kind; toggling it into a collection moves it there, and
 * toggling it with its own collection takes it out.
 */
class BookmarksApi {

    private final StandInServer server;
    private final Store store;
    private final Views views;

    BookmarksApi(StandInServer server) {
        this.server = server;
        this.store = server.store;
        this.views = new Views(store);
    }

    void register() {
        for (boolean posts : new boolean[]{true, false}) {
            String kind = posts ? "Post" : "Comment";
            server.route("GET", "Bookmarks/MemberAll" + kind + "CollectionList", r -> {
                Member me = r.member();
                return Views.array(collections(me, posts), c -> collectionJson(c, me, posts));
            });
            server.route("POST", "Bookmarks/Create" + kind + "Collection", r -> {
                Member me = r.member();
                Collection collection = new Collection(title(r, me, posts, string(r.json(), "collectionTitle"), null));
                collections(me, posts).add(collection);
                return collectionJson(collection, me, posts);
            });
            server.route("PUT", "Bookmarks/Edit" + kind + "Collection", r -> {
                Member me = r.member();
                Collection collection = collection(r, me, posts, integer(r.json(), "categoryId"));
                collection.title = title(r, me, posts, string(r.json(), "categoryTitle"), collection);
                return null;
            });
            server.route("DELETE", "Bookmarks/Delete" + kind + "Collection", r -> {
                Member me = r.member();
                collections(me, posts).remove(collection(r, me, posts, integer(r.json(), "collectionId")));
                return null;
            });
        }
        server.route("POST", "Bookmarks/TogglePostToCollection", r -> {
            Member me = r.member();
            Post post = store.posts.get(string(r.json(), "postId"));
            if (post == null || !views.visible(post, me))
                throw badRequest(r, "The post is not available", "این پست در دسترس نیست");
            toggle(me.postCollections, collection(r, me, true, integer(r.json(), "categoryId")), post.postId);
            return null;
        });
        server.route("POST", "Bookmarks/ToggleCommentToCollection", r -> {
            Member me = r.member();
            Comment comment = store.comments.get(Views.longOf(r.json(), "commentId", -1));
            if (comment == null || comment.deleted || !views.visible(comment.post, me))
                throw badRequest(r, "The comment is not available", "این نظر در دسترس نیست");
            toggle(me.commentCollections, collection(r, me, false, integer(r.json(), "categoryId")), String.valueOf(comment.commentId));
            return null;
        });
        server.route("GET", "Bookmarks/CollectionPosts", r -> {
            Member me = r.member();
            return Views.page(r, posts(collection(r, me, true, r.queryInt("CollectionId", 0)), me), 10,
                    p -> views.post(p, me, r.language()));
        });
        server.route("GET", "Bookmarks/CollectionComments", r -> {
            Member me = r.member();
            return Views.page(r, comments(collection(r, me, false, r.queryInt("CollectionId", 0)), me), 10,
                    c -> views.comment(c, me, r.language(), true));
        });
    }

    private static List<Collection> collections(Member member, boolean posts) {
        return posts ? member.postCollections : member.commentCollections;
    }

    private Collection collection(Request request, Member member, boolean posts, Integer id) {
        for (Collection collection : collections(member, posts))
            if (id != null && collection.id == id)
                return collection;
        throw badRequest(request, "The collection was not found", "مجموعه یافت نشد");
    }

    private String title(Request request, Member member, boolean posts, String title, Collection self) {
        if (title == null || title.trim().isEmpty())
            throw badRequest(request, "Enter a title", "عنوان را وارد کنید");
        for (Collection collection : collections(member, posts))
            if (collection != self && collection.title.equalsIgnoreCase(title.trim()))
                throw badRequest(request, "You have a collection with this title", "مجموعه‌ای با این عنوان دارید");
        return title.trim();
    }

    private static void toggle(List<Collection> collections, Collection target, String item) {
        boolean wasThere = target.items.remove(item);
        for (Collection collection : collections)
            collection.items.remove(item);
        if (!wasThere)
            target.items.add(0, item);
    }

    private List<Post> posts(Collection collection, Member viewer) {
        List<Post> posts = new ArrayList<>();
        for (String id : collection.items) {
            Post post = store.posts.get(id);
            if (post != null && views.visible(post, viewer))
                posts.add(post);
        }
        return posts;
    }

    private List<Comment> comments(Collection collection, Member viewer) {
        List<Comment> comments = new ArrayList<>();
        for (String id : collection.items) {
            Comment comment = store.comments.get(Long.parseLong(id));
            if (comment != null && !comment.deleted && views.visible(comment.post, viewer))
                comments.add(comment);
        }
        return comments;
    }

    /** BookmarkCollectionObj: the image is the newest saved item's first picture. */
    private JsonObject collectionJson(Collection collection, Member viewer, boolean posts) {
        List<Post> items = new ArrayList<>();
        if (posts)
            items.addAll(posts(collection, viewer));
        else
            for (Comment comment : comments(collection, viewer))
                items.add(comment.post);
        String image = null;
        for (Post post : items)
            for (Store.Upload upload : post.media)
                if (image == null && (upload.typeId == 1 || upload.typeId == 5))
                    image = upload.url;
        JsonObject json = new JsonObject();
        json.addProperty("categoryId", collection.id);
        json.addProperty("categoryTitle", collection.title);
        json.addProperty("postImageThumbUrl", image);
        json.addProperty("savedItemCount", items.size());
        return json;
    }
}

package standin;

import com.google.gson.JsonObject;

import standin.StandInServer.Request;
import standin.Store.Member;
import standin.Store.Notification;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in server: the notifications the other areas create through
 * {@link Store#notify} (follows, comments, replies, likes, Dapits, polls, mentions...), newest
 * first, with their texts in the reader's language. Reading the first page marks all as seen.
 */
class NotificationsApi {

    private final StandInServer server;
    private final Store store;
    private final Views views;

    NotificationsApi(StandInServer server) {
        this.server = server;
        this.store = server.store;
        this.views = new Views(store);
    }

    void register() {
        server.route("GET", "Notifications/GetNotificationList", this::list);
        server.route("GET", "Notifications/GetUnreadNotifCount", r -> unread(store, r.member()));
    }

    private static List<Notification> of(Store store, Member member) {
        List<Notification> notifications = new ArrayList<>();
        for (Notification notification : store.notifications)
            if (notification.to == member && !notification.actor.deleted)
                notifications.add(0, notification);
        return notifications;
    }

    /** Notifications newer than the last list the member has read (the badge). */
    static int unread(Store store, Member member) {
        int count = 0;
        for (Notification notification : of(store, member))
            if (notification.id > member.notificationsSeen)
                count++;
        return count;
    }

    private Object list(Request request) {
        Member me = request.member();
        List<Notification> notifications = of(store, me);
        if (request.queryInt("PageNumber", 1) == 1 && !notifications.isEmpty())
            me.notificationsSeen = Math.max(me.notificationsSeen, notifications.get(0).id);
        JsonObject texts = store.data.getAsJsonObject("notificationTypes");
        return Views.page(request, notifications, 20, n -> {
            JsonObject json = new JsonObject();
            json.addProperty("notificationTypeId", n.typeId);
            json.addProperty("notifMainTitle", n.actor.username);
            json.addProperty("notifTitle", texts.has(String.valueOf(n.typeId))
                    ? texts.getAsJsonObject(String.valueOf(n.typeId)).get(request.language()).getAsString() : null);
            json.addProperty("notifText", n.text);
            json.add("notifImageUrl", views.member(n.actor, me).get("profileImageThumbUrl"));
            json.add("dropDatetime", Views.date(n.date));
            json.addProperty("memberId", n.actor.memberId);
            json.addProperty("postId", n.postId);
            json.addProperty("following", Views.follows(me, n.actor));
            json.addProperty("isFollowing", Views.follows(me, n.actor));
            json.addProperty("verified", n.actor.verified);
            json.addProperty("isVerified", n.actor.verified);
            return json;
        });
    }
}

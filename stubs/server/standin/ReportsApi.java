package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import standin.StandInServer.Request;
import standin.Store.Member;

import static standin.StandInServer.string;
import static standin.Views.badRequest;

/**
 * Part of the stand-in server: reports of comments, posts, members and groups, kept in
 * {@link Store#reports}. The reason must be one of data.json's reportReasons for that kind
 * (reportTypeId 3 comment, 2 post, 1 member, 4 group, as the app's ReportReasonDao_Impl filters them); one report per target.
 */
class ReportsApi {

    private final StandInServer server;
    private final Store store;
    private final Views views;

    ReportsApi(StandInServer server) {
        this.server = server;
        this.store = server.store;
        this.views = new Views(store);
    }

    void register() {
        server.route("POST", "PostsComment/ReportComment", r -> report(r, "comment", "commentId", 3, 3));
        server.route("POST", "Posts/ReportPost", r -> report(r, "post", "postId", 2, 2));
        server.route("POST", "Members/ReportMember", r -> report(r, "member", "memberId", 1, 1));
        server.route("POST", "Chat/ReportChatGroup", r -> report(r, "group", "groupId", 4, 4));
    }

    private Object report(Request request, String kind, String key, int type, int otherType) {
        Member me = request.member();
        JsonObject body = request.json();
        String target = string(body, key);
        if (!exists(kind, target, me))
            throw badRequest(request, "There is nothing to report", "موردی برای گزارش وجود ندارد");
        Integer reason = Views.integer(body, "reportReasonId");
        boolean known = false;
        for (JsonElement item : store.data.getAsJsonArray("reportReasons")) {
            JsonObject reasonItem = item.getAsJsonObject();
            int reasonType = reasonItem.get("reportTypeId").getAsInt();
            known |= reason != null && reasonItem.get("reportReasonId").getAsInt() == reason && (reasonType == type || reasonType == otherType);
        }
        if (!known)
            throw badRequest(request, "Choose a reason", "دلیل گزارش را انتخاب کنید");
        for (Store.Report report : store.reports)
            if (report.from == me && report.kind.equals(kind) && report.target.equals(target))
                throw badRequest(request, "You have already reported this", "قبلا این مورد را گزارش کرده‌اید");
        store.reports.add(new Store.Report(me, kind, target, reason, string(body, "comment")));
        request.message = AuthApi.text(request, "Your report was sent", "گزارش شما ارسال شد");
        return null;
    }

    /** Whether the target exists for the reporter and is not the reporter's own. */
    private boolean exists(String kind, String target, Member me) {
        if (target == null)
            return false;
        switch (kind) {
            case "comment":
                Store.Comment comment = store.comments.get((long) Double.parseDouble(target));
                return comment != null && !comment.deleted && comment.member != me && views.visible(comment.post, me);
            case "post":
                Store.Post post = store.posts.get(target);
                return post != null && !Views.manages(post, me) && views.visible(post, me);
            case "member":
                return store.byId(target) != null && store.byId(target) != me;
            default:
                Store.Group group = store.groups.get((long) Double.parseDouble(target));
                return group != null && !group.deleted && group.members.containsKey(me.memberId);
        }
    }
}

package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import standin.StandInServer.Request;
import standin.Store.Member;
import standin.Store.Post;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.StandInServer.string;
import static standin.Views.badRequest;

/**
 * Part of the stand-in server: Dapits, the in-app currency kept on {@link Member#dapits}.
 * Giving Dapits to a post (to its page owner), transfers between members, the transactions
 * grouped by kind, the packages on sale and the purchase history.
 */
class DapitApi {

    private final StandInServer server;
    private final Store store;
    private final Views views;

    DapitApi(StandInServer server) {
        this.server = server;
        this.store = server.store;
        this.views = new Views(store);
    }

    void register() {
        server.route("POST", "Dapit/SendDapitToPost", this::donate);
        server.route("GET", "Dapit/GetDapitTransferPageData", r -> {
            Member me = r.member();
            JsonObject result = new JsonObject();
            result.addProperty("dapitCount", me.dapits);
            result.addProperty("allDapitsCanTransferCount", transferable(me));
            result.addProperty("minDapitsMustHave", store.rule("minDapitsMustHave"));
            return result;
        });
        server.route("GET", "Dapit/SearchMembersForTransferDapit", r -> {
            Member me = r.member();
            return Views.page(r, views.search(me, r.query("Filter")), 25, m -> views.member(m, me));
        });
        server.route("POST", "Dapit/TransferDapit", this::transfer);
        server.route("GET", "Dapit/GetPastTransfers", r -> {
            Member me = r.member();
            List<Store.Transfer> sent = new ArrayList<>();
            for (Store.Transfer transfer : store.transfers)
                if (transfer.from == me)
                    sent.add(0, transfer);
            return Views.page(r, sent, 25, t -> {
                JsonObject json = views.member(t.to, me);
                json.addProperty("transferDapitCount", t.amount);
                json.add("transferDateTime", Views.date(t.date));
                return json;
            });
        });
        server.route("GET", "Dapit/GetBuyDapitPageData", r -> {
            Member me = r.member();
            JsonObject result = new JsonObject();
            result.addProperty("dapitCount", me.dapits);
            JsonArray packages = new JsonArray();
            for (JsonElement element : store.list("dapitPackages", r.language())) {
                JsonObject item = element.getAsJsonObject();
                JsonObject json = new JsonObject();
                json.add("tokenValue", item.get("dapitCount"));
                json.add("price", item.get("price"));
                json.add("description", item.get("title"));
                json.add("iconUrl", item.get("iconUrl"));
                json.add("backColorHex", item.get("backColorHex"));
                packages.add(json);
            }
            result.add("packages", packages);
            return result;
        });
        server.route("GET", "Dapit/GetPurchaseHistory", r -> {
            Member me = r.member();
            List<Store.Purchase> purchases = new ArrayList<>(me.purchases);
            java.util.Collections.reverse(purchases);
            return Views.page(r, purchases, 100, p -> {
                JsonObject json = new JsonObject();
                json.addProperty("tokenAmount", p.dapits);
                json.addProperty("price", p.price);
                json.add("transactionDatetime", Views.date(p.date));
                return json;
            });
        });
        server.route("GET", "Dapit/Transactions", this::transactions);
    }

    private long transferable(Member member) {
        return Math.max(0, member.dapits - store.rule("minDapitsMustHave"));
    }

    /** Gives Dapits to a post's owner, up to maxDonatedTokenPerLike per member and post. */
    private Object donate(Request request) {
        Member me = request.member();
        JsonObject body = request.json();
        Post post = store.posts.get(string(body, "postId"));
        if (post == null || !views.visible(post, me))
            throw badRequest(request, "The post is not available", "این پست در دسترس نیست");
        if (Views.manages(post, me))
            throw badRequest(request, "You cannot give Dapits to your own post", "نمی‌توانید به پست خودتان داپیت بدهید");
        if (!post.donationsAllowed)
            throw badRequest(request, "This post does not take Dapits", "این پست داپیت نمی‌پذیرد");
        long count = Views.longOf(body, "dapitCount", 0);
        long given = post.donations.getOrDefault(me.memberId, 0L);
        long max = store.data.getAsJsonObject("limits").get("maxDonatedTokenPerLike").getAsLong();
        if (count < 1 || given + count > max)
            throw badRequest(request, "You can give this post at most " + (max - given) + " more Dapits",
                    "حداکثر " + Math.max(0, max - given) + " داپیت دیگر می‌توانید به این پست بدهید");
        if (count > me.dapits)
            throw badRequest(request, "You do not have enough Dapits", "داپیت شما کافی نیست");
        store.pay(me, -count, "donationSent");
        store.pay(post.owner, count, "donationReceived");
        post.donations.put(me.memberId, given + count);
        store.notify(post.owner, me, 4, post, String.valueOf(count));
        JsonObject result = new JsonObject();
        result.addProperty("postDapits", post.donationSum());
        result.addProperty("yourDapits", me.dapits);
        result.addProperty("yourDapitToThisPost", given + count);
        return result;
    }

    private Object transfer(Request request) {
        Member me = request.member();
        JsonObject body = request.json();
        Member target = views.member(request, string(body, "targetMemberId"));
        long amount = Views.longOf(body, "transferDapitCount", 0);
        if (target == me || target.block(me.memberId).member)
            throw badRequest(request, "You cannot send Dapits to this member", "امکان ارسال داپیت به این کاربر وجود ندارد");
        if (amount < 1 || amount > transferable(me))
            throw badRequest(request, "You can send at most " + transferable(me) + " Dapits",
                    "حداکثر " + transferable(me) + " داپیت می‌توانید ارسال کنید");
        store.transfer(me, target, amount);
        store.notify(target, me, 12, null, String.valueOf(amount));
        request.message = AuthApi.text(request, amount + " Dapits were sent to " + target.username,
                amount + " داپیت برای " + target.username + " ارسال شد");
        JsonObject result = new JsonObject();
        result.addProperty("yourDapits", me.dapits);
        result.addProperty("transferDapitAmount", amount);
        result.addProperty("allDapitsCanTransferCount", transferable(me));
        result.add("transferMember", views.member(target, me));
        return result;
    }

    /**
     * The member's Dapit movements summed by kind within their groups (data.json). The balance not
     * explained by recorded movements is the registration gift given at sign-up.
     */
    private Object transactions(Request request) {
        Member me = request.member();
        String language = request.language();
        JsonObject types = store.data.getAsJsonObject("dapitTransactionTypes");
        Map<String, Long> sums = new LinkedHashMap<>();
        long recorded = 0;
        for (Store.Transaction transaction : me.transactions) {
            sums.merge(transaction.type, transaction.amount, Long::sum);
            recorded += transaction.amount;
        }
        if (me.dapits != recorded)
            sums.put("registrationGift", me.dapits - recorded);
        JsonArray groups = new JsonArray();
        for (JsonElement element : store.list("dapitTransactionGroups", language)) {
            JsonObject group = element.getAsJsonObject();
            JsonArray items = new JsonArray();
            for (Map.Entry<String, JsonElement> type : types.entrySet()) {
                JsonObject info = type.getValue().getAsJsonObject();
                if (info.get("group").getAsInt() == group.get("transactionGroupId").getAsInt() && sums.containsKey(type.getKey())) {
                    JsonObject item = new JsonObject();
                    item.addProperty("transactionTypeTitle", info.getAsJsonObject("title").get(language).getAsString());
                    item.addProperty("amount", sums.get(type.getKey()));
                    items.add(item);
                }
            }
            if (items.size() > 0) {
                group.add("transactions", items);
                groups.add(group);
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("dapitCount", me.dapits);
        result.add("data", groups);
        return result;
    }
}

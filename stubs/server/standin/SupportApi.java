/*
 * Registers three routes on the server passed to the constructor. GetWebInfo returns the content
 * of the first page, in the request's language, whose type equals the Type query value (0 when
 * absent), or a 400 error when no page matches. The two POST routes check their input, add a
 * Store.Report to the store's reports list and set a localized confirmation message on the
 * request. Feedback comes as multipart fields: its type must be one of the data's feedbackTypes
 * ids, its text must not be blank, and it may carry no more files than the feedbackMaxFileCount
 * limit.
 */
package standin;

import com.google.gson.JsonElement;

import standin.StandInServer.Request;
import standin.Store.Member;

import java.util.List;

import static standin.StandInServer.string;
import static standin.Views.badRequest;

/**
 * Part of the stand-in server: the web pages (terms, about us, help centre) from data.json,
 * feedback with files and contact-us messages (both kept in {@link Store#reports}).
 */
class SupportApi {

    private final StandInServer server;
    private final Store store;

    SupportApi(StandInServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.route("GET", "BaseData/GetWebInfo", r -> {
            r.member();
            int type = r.queryInt("Type", 0);
            for (JsonElement page : store.list("webPages", r.language()))
                if (page.getAsJsonObject().get("type").getAsInt() == type)
                    return page.getAsJsonObject().get("content").getAsString();
            throw badRequest(r, "The page was not found", "صفحه یافت نشد");
        });
        server.route("POST", "BaseData/SendFeedback", this::feedback);
        server.route("POST", "BaseData/SendContactUsMessage", r -> {
            Member me = r.member();
            String text = string(r.json(), "messageText");
            if (text == null || text.trim().isEmpty())
                throw badRequest(r, "Write your message", "پیام خود را بنویسید");
            store.reports.add(new Store.Report(me, "contact", null, 0, text.trim()));
            r.message = AuthApi.text(r, "Your message was sent", "پیام شما ارسال شد");
            return null;
        });
    }

    private Object feedback(Request request) {
        Member me = request.member();
        String description = Views.field(request, "FeedbackDescription");
        String typeText = Views.field(request, "FeedbackType");
        int type = typeText == null ? 0 : Integer.parseInt(typeText);
        boolean known = false;
        for (JsonElement item : store.data.getAsJsonArray("feedbackTypes"))
            known |= item.getAsJsonObject().get("feedbackTypeId").getAsInt() == type;
        if (!known)
            throw badRequest(request, "Choose the kind of feedback", "نوع بازخورد را انتخاب کنید");
        if (description == null || description.trim().isEmpty())
            throw badRequest(request, "Write your feedback", "بازخورد خود را بنویسید");
        com.google.gson.JsonObject limits = store.data.getAsJsonObject("limits");
        List<Multipart.Part> files = request.partList("Files");
        if (files.size() > limits.get("feedbackMaxFileCount").getAsInt())
            throw badRequest(request, "Too many files", "تعداد فایل‌ها بیش از حد مجاز است");
        Store.Report feedback = new Store.Report(me, "feedback", null, type, description.trim());
        for (Multipart.Part part : files) {
            Store.Upload upload = store.upload(part, false);
            if (!PostsApi.accepted(limits.get("acceptedFeedbackFileContentTypes"), upload) || upload.size > limits.get("feedbackMaxFileSizeInKb").getAsLong() * 1024)
                throw badRequest(request, "This file cannot be sent: " + upload.name, "این فایل قابل ارسال نیست: " + upload.name);
            feedback.files.add(upload.url);
        }
        store.reports.add(feedback);
        request.message = AuthApi.text(request, "Thank you for your feedback", "از بازخورد شما سپاسگزاریم");
        return null;
    }
}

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

import static standin.Views.integer;

/**
 * Part of the stand-in server: search of members (plain and advanced), hashtags (from the texts
 * of the posts the searcher may see), categories and skills.
 */
class SearchApi {

    private final StandInServer server;
    private final Store store;
    private final Views views;

    SearchApi(StandInServer server) {
        this.server = server;
        this.store = server.store;
        this.views = new Views(store);
    }

    void register() {
        server.route("GET", "Members/SearchMembers", r -> {
            Member me = r.member();
            return Views.page(r, views.search(me, r.query("Filter")), 25, m -> views.member(m, me));
        });
        server.route("POST", "Members/AdvancedSearchMobile", this::advanced);
        server.route("GET", "Hashtags/SearchHashtags", this::hashtags);
        server.route("GET", "Categories/SearchCategories", r -> {
            Member me = r.member();
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement item : store.list("categories", r.language())) {
                JsonObject category = item.getAsJsonObject();
                if (Views.matches(category.get("categoryTitle").getAsString(), r.query("Filter")))
                    found.add(views.category(category, me.favouriteCategories.contains(category.get("categoryId").getAsInt())));
            }
            return Views.page(r, found, 25, c -> c);
        });
        server.route("GET", "Skills/SearchSkills", r -> {
            r.member();
            JsonArray found = new JsonArray();
            for (JsonElement skill : store.list("skills", r.language()))
                if (Views.matches(skill.getAsJsonObject().get("skillTitle").getAsString(), r.query("Filter")))
                    found.add(skill);
            return found;
        });
    }

    private Object hashtags(Request request) {
        Member me = request.member();
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Post post : store.posts.values())
            if (views.visible(post, me))
                for (String tag : PostsApi.hashtags(post))
                    if (Views.matches(tag, request.query("Filter") == null ? null : request.query("Filter").replace("#", "")))
                        counts.merge(tag, 1, Integer::sum);
        List<Map.Entry<String, Integer>> tags = new ArrayList<>(counts.entrySet());
        tags.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
        return Views.page(request, tags, 25, tag -> {
            JsonObject json = new JsonObject();
            json.addProperty("hashtagText", tag.getKey());
            json.addProperty("postCount", tag.getValue());
            return json;
        });
    }

    /** A filter value; null or 0 means no filter. */
    private static Integer filter(JsonObject body, String name) {
        Integer value = integer(body, name);
        return value == null || value == 0 ? null : value;
    }

    /** Members by name and by the personal fields they show (gender, education, place, age, skills). */
    private Object advanced(Request request) {
        Member me = request.member();
        JsonObject body = request.json();
        Integer gender = filter(body, "genderId"), grade = filter(body, "levelOfEducationId"), country = filter(body, "countryId"),
                province = filter(body, "provinceId"), city = filter(body, "cityId"), ageFrom = filter(body, "ageFrom"),
                ageTo = filter(body, "ageTo");
        List<Integer> skills = MembersApi.ids(StandInServer.get(body, "skills"), "skillId");
        List<Member> found = new ArrayList<>();
        for (Member member : views.search(me, StandInServer.string(body, "filter"))) {
            JsonObject privacy = member.privacy;
            int age = Views.age(member);
            if (gender != null && (!privacy.get("gender").getAsBoolean() || member.genderId != gender)
                    || grade != null && (!privacy.get("grade").getAsBoolean() || !grade.equals(member.gradeId))
                    || (country != null || province != null || city != null) && !privacy.get("location").getAsBoolean()
                    || country != null && !country.equals(member.countryId)
                    || province != null && !province.equals(member.provinceId)
                    || city != null && !city.equals(member.cityId)
                    || (ageFrom != null || ageTo != null) && (!privacy.get("birthdate").getAsBoolean() || age < 0
                    || ageFrom != null && age < ageFrom || ageTo != null && age > ageTo)
                    || !skills.isEmpty() && (!privacy.get("skills").getAsBoolean() || !member.skills.containsAll(skills)))
                continue;
            found.add(member);
        }
        JsonObject page = new JsonObject();
        page.add("items", Views.array(Views.slice(found, (int) Views.longOf(body, "pageNumber", 1), (int) Views.longOf(body, "pageSize", 25)),
                m -> views.member(m, me)));
        return page;
    }
}

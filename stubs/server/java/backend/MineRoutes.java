// Stand-in for the app's PHP backend, written for this project (not the real server).
// Me-tab area: follow, fan and post counts, follows and fans, collected news and posts (the saved
// combinations come from the optional area), advice, profile changes (avatar, nickname, gender, password),
// coins, and the analyst application. Seed: /backend/mine.json (its friend-circle posts are served by
// FriendCircleRoutes).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MineRoutes {
    private static final String S = "/service/index.php/";
    private static final String RELATION = S + "huanxin/huanxin_user_relation/";

    private final Store store;
    private final JsonObject seed;
    private final int pageSize;
    /** Collected news and posts: user_id (the collector), article_id, title, read_news_url, create_time. */
    private final List<JsonObject> newsCollections = new ArrayList<>();
    private final List<JsonObject> postCollections = new ArrayList<>();
    private final List<Map<String, Object>> suggestions = new ArrayList<>();
    /** Analyst applications by user_id: analyst_id, real_name, ID_num, id_photo, files, info. */
    private final Map<String, Map<String, Object>> applications = new LinkedHashMap<>();
    private int nextId = 5000;

    private MineRoutes(Store store) {
        this.store = store;
        this.seed = store.area("mine");
        this.pageSize = seed.has("pageSize") ? seed.get("pageSize").getAsInt() : 10;
        for (JsonElement e : array("follows")) {
            JsonArray pair = e.getAsJsonArray();
            store.follow(pair.get(0).getAsString(), pair.get(1).getAsString());
        }
        for (JsonElement e : array("news_collections")) newsCollections.add(e.getAsJsonObject());
        for (JsonElement e : array("post_collections")) postCollections.add(e.getAsJsonObject());
    }

    private static final Map<Store, MineRoutes> BY_STORE = new HashMap<>();

    /** The me-tab state of a running stand-in, for other areas' routes. */
    public static synchronized MineRoutes of(Store s) {
        return BY_STORE.computeIfAbsent(s, MineRoutes::new);
    }

    /** Adds an article to the user's collection; false if it is there already. */
    public synchronized boolean collectNews(String userId, String articleId, String title, String url, String time) {
        for (JsonObject o : newsCollections) {
            if (o.get("user_id").getAsString().equals(userId) && o.get("article_id").getAsString().equals(articleId)) return false;
        }
        newsCollections.add(0, Api.GSON.toJsonTree(Api.obj("user_id", userId, "article_id", articleId, "title", title,
                "read_news_url", url, "create_time", time)).getAsJsonObject());
        return true;
    }

    public static void register(Router r, Store s) {
        MineRoutes m = of(s);
        r.on(S + "user/user/get_user_attention", req -> m.attention(user(req)));
        r.prefix(RELATION + "get_follow/", req -> m.follows(req.rest()));
        r.on(RELATION + "get_fans_json", req -> m.fans(user(req)));
        r.prefix(RELATION + "remove_relation/", req -> {
            String[] p = req.rest().split("/");
            if (p.length < 2 || !s.unfollow(p[0], p[1])) throw Api.fail("You do not follow this user");
            return null;
        });
        r.on(S + "huanxin/message/get_user_list", req -> m.userList(req.require("user_list", "User list")));
        r.on(S + "article/article_collection/get_list", req -> m.page(m.newsCollections, user(req), req.intField("pageno", 1)));
        r.on(S + "topic/topic_collection/get_list_by_user", req -> m.page(m.postCollections, user(req), req.intField("pageno", 1)));
        // The combinations a user saved are kept by the optional area, which also serves their removal.
        r.on(S + "optional/optional_group/get_list", req -> OptionalRoutes.of(s).savedCombs(user(req), req.intField("pageno", 1)));
        r.on(S + "article/article_collection/remove",
                req -> m.remove(m.newsCollections, user(req), req.require("article_id", "Article")));
        r.on(S + "my/suggestion/do_add", req -> m.suggest(user(req), req.require("content", "Advice")));
        r.on(S + "user/user/change_face", req -> {
            String face = req.require("face", "Avatar");
            Store.User u = s.updateUser(user(req), x -> x.face = face);
            if (u == null) throw Api.fail("Unknown user");
            return Api.obj("user_id", u.user_id, "face", s.absolute(u.face));
        });
        r.on(S + "user/user/change_nickname", req -> {
            String nickname = req.require("nickname", "Nickname").trim();
            Store.User u = s.updateUser(user(req), x -> x.nickname = nickname);
            if (u == null) throw Api.fail("Unknown user");
            return Api.obj("id", u.user_id, "nickname", u.nickname, "face", s.absolute(u.face), "field", u.field,
                    "gender", u.gender, "f_coin", String.valueOf(u.f_coin));
        });
        r.on(S + "user/user/change_gender", req -> {
            String gender = req.require("gender", "Gender");
            if (!gender.equals("0") && !gender.equals("1")) throw Api.fail("Unknown gender");
            if (s.updateUser(user(req), x -> x.gender = gender) == null) throw Api.fail("Unknown user");
            return null;
        });
        r.on(S + "user/user/change_password", req -> {
            String old = req.require("old_password", "Current password");
            String password = req.require("password", "Password");
            if (!password.equals(req.field("re_password"))) throw Api.fail("The two passwords do not match");
            Store.User u = s.userById(user(req));
            if (u == null) throw Api.fail("Unknown user");
            if (!u.password.equals(old)) throw Api.fail("Wrong current password");
            s.updateUser(u.user_id, x -> x.password = password);
            return null;
        });
        r.on(S + "my/f_coin/give", req -> m.give(user(req), req.require("to_user_id", "Friend"), req.field("num")));
        r.on(S + "my/analyst/step_one", m::stepOne);
        r.on(S + "my/analyst/step_two", m::stepTwo);
        r.on(S + "my/analyst/get_all_choose", req -> m.seed.has("choices") ? m.seed.get("choices") : new JsonObject());
        r.on(S + "my/analyst/step_three", m::stepThree);
    }

    private static String user(Request req) {
        return req.require("user_id", "User").trim();
    }

    private JsonArray array(String key) {
        return seed.has(key) ? seed.getAsJsonArray(key) : new JsonArray();
    }

    private synchronized Object attention(String userId) {
        return Api.obj("f_count", String.valueOf(FriendCircleRoutes.of(store).postCount(userId)), "fans_count", String.valueOf(store.fanIds(userId).size()),
                "follow_count", String.valueOf(store.followIds(userId).size()));
    }

    /** A user in the CareFollowBaseBean shape; null for an unknown id. */
    private Map<String, Object> person(String userId) {
        Store.User u = store.userById(userId);
        return u == null ? null : Api.obj("user_id", u.user_id, "field", u.field, "nickname", u.nickname, "face", store.absolute(u.face));
    }

    private List<Map<String, Object>> people(List<String> ids) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : ids) {
            Map<String, Object> p = person(id);
            if (p != null) out.add(p);
        }
        return out;
    }

    private Object follows(String userId) {
        if (store.userById(userId) == null) throw Api.fail("Unknown user");
        return Api.obj("user_id", userId, "fans_num", store.fanIds(userId).size(), "follow_json", people(store.followIds(userId)));
    }

    private Object fans(String userId) {
        List<String> fans = store.fanIds(userId);
        return Api.obj("user_id", userId, "fans_num", fans.size(), "fans_json", people(fans));
    }

    /** user_list is a JSON array of {"user_id": id}; unknown ids are left out. */
    private Object userList(String json) {
        List<String> ids = new ArrayList<>();
        try {
            for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) ids.add(e.getAsJsonObject().get("user_id").getAsString());
        } catch (RuntimeException e) {
            throw Api.fail("Bad user list");
        }
        return people(ids);
    }

    private <T> List<T> page(List<T> list, int pageno) {
        return Api.page(list, pageno, pageSize);
    }

    private static List<JsonObject> mine(List<JsonObject> list, String key, String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) if (o.get(key).getAsString().equals(userId)) out.add(o);
        return out;
    }

    /** One page of the user's entries of a list kept by user_id, with their links made absolute. */
    private synchronized Object page(List<JsonObject> list, String userId, int pageno) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : page(mine(list, "user_id", userId), pageno)) {
            JsonObject c = o.deepCopy();
            if (c.has("read_news_url")) c.addProperty("read_news_url", store.absolute(c.get("read_news_url").getAsString()));
            out.add(c);
        }
        return out;
    }

    /** Removes the user's collected article; an error if it is not collected. */
    private synchronized Object remove(List<JsonObject> list, String userId, String articleId) {
        for (Iterator<JsonObject> it = list.iterator(); it.hasNext(); ) {
            JsonObject o = it.next();
            if (o.get("user_id").getAsString().equals(userId) && o.get("article_id").getAsString().equals(articleId)) {
                it.remove();
                return null;
            }
        }
        throw Api.fail("Not in your collection");
    }

    private synchronized Object suggest(String userId, String content) {
        suggestions.add(Api.obj("user_id", userId, "content", content));
        return null;
    }

    /** Moves num coins to the friend; the giver's new balance. */
    private Object give(String userId, String toUserId, String num) {
        int n;
        try {
            n = Integer.parseInt(num.trim());
        } catch (NumberFormatException e) {
            throw Api.fail("The number of coins must be a whole number");
        }
        if (n <= 0) throw Api.fail("The number of coins must be more than 0");
        synchronized (store) {
            Store.User from = store.userById(userId);
            if (from == null || store.userById(toUserId) == null) throw Api.fail("Unknown user");
            if (userId.equals(toUserId)) throw Api.fail("You cannot give coins to yourself");
            if (n > from.f_coin) throw Api.fail("You have only " + from.f_coin + " coins");
            Store.User after = store.updateUser(userId, x -> x.f_coin -= n);
            store.updateUser(toUserId, x -> x.f_coin += n);
            return Api.obj("id", userId, "f_coin", String.valueOf(after.f_coin));
        }
    }

    /** Multipart: user_id, real_name, ID_num (18 characters) and the ID card photo chat_img. */
    private synchronized Object stepOne(Request req) {
        String userId = user(req);
        String name = req.require("real_name", "Real name").trim();
        String idNum = req.require("ID_num", "ID number").trim();
        if (idNum.length() != 18) throw Api.fail("An ID number has 18 characters");
        Request.Upload photo = req.file("chat_img");
        if (photo == null || photo.bytes.length == 0) throw Api.fail("The ID card photo is required");
        if (store.userById(userId) == null) throw Api.fail("Unknown user");
        String analystId = String.valueOf(nextId++);
        Map<String, Object> a = Api.obj("analyst_id", analystId, "real_name", name, "ID_num", idNum,
                "id_photo", store.putFile("mine/analyst/" + analystId + "_id.png", photo.bytes), "files", new ArrayList<>());
        applications.put(userId, a);
        return Api.obj("analyst_id", analystId);
    }

    /** Multipart: user_id, file_type 1 to 6 and the document's picture other_file, after step one. */
    @SuppressWarnings("unchecked")
    private synchronized Object stepTwo(Request req) {
        Map<String, Object> a = applications.get(user(req));
        if (a == null) throw Api.fail("Send your name and ID card first");
        int type = req.intField("file_type", 0);
        if (type < 1 || type > 6) throw Api.fail("Unknown kind of document");
        Request.Upload file = req.file("other_file");
        if (file == null || file.bytes.length == 0) throw Api.fail("The document is required");
        String analystId = (String) a.get("analyst_id");
        ((List<Object>) a.get("files")).add(Api.obj("file_type", type,
                "url", store.putFile("mine/analyst/" + analystId + "_" + type + ".png", file.bytes)));
        return Api.obj("analyst_id", analystId);
    }

    /** user_id, country and industry (required), stock_info, country_data, special_choose, user_input. */
    private synchronized Object stepThree(Request req) {
        String userId = user(req);
        Map<String, Object> info = Api.obj("country", req.require("country", "Region"), "industry", req.require("industry", "Industry"),
                "stock_info", req.field("stock_info"), "country_data", req.field("country_data"),
                "special_choose", req.field("special_choose"), "user_input", req.field("user_input"));
        Map<String, Object> a = applications.computeIfAbsent(userId, k -> Api.obj("analyst_id", String.valueOf(nextId++), "files", new ArrayList<>()));
        a.put("info", info);
        return Api.obj("analyst_info_id", a.get("analyst_id"), "user_id", userId);
    }
}

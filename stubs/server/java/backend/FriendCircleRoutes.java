// Stand-in for the app's PHP backend, written for this project (not the real server).
// Friends area: user search, follow, profile counts, group chat names and pictures, friend-circle posts
// (all, a user's, those of the users followed; add, one, remove), their likes and comments, and the
// storage service the app uploads pictures to (/oss/{bucket}/{key}). Posts start from the me area's seed
// (/backend/mine.json); the rest of the seed is /backend/friendcircle.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class FriendCircleRoutes {
    private static final String S = "/service/index.php/";
    private static final String CIRCLE = S + "article/f_circle/";

    private final Store store;
    private final int pageSize;
    private final int commentPageSize;
    /** Posts, oldest first: f_circle_id, user_id, full_text, img_list (URLs), hit, share, collection, create_time. */
    private final List<JsonObject> posts = new ArrayList<>();
    /** Likes: f_circle_id, user_id, create_time. */
    private final List<JsonObject> likes = new ArrayList<>();
    /** Comments, oldest first: f_circle_comment_id, f_circle_id, user_id, content, re_user_id, first_comment_id, create_time. */
    private final List<JsonObject> comments = new ArrayList<>();
    /** Group chat names and pictures by group id: id, group_id, user_id, chat_name, chat_img, create_time. */
    private final Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
    private int nextId = 9000;

    private FriendCircleRoutes(Store store) {
        this.store = store;
        JsonObject seed = store.area("friendcircle");
        pageSize = seed.has("pageSize") ? seed.get("pageSize").getAsInt() : 20;
        commentPageSize = seed.has("commentPageSize") ? seed.get("commentPageSize").getAsInt() : 10;
        for (JsonElement e : array(seed, "users")) {
            JsonObject u = e.getAsJsonObject();
            store.addUser(u.get("mobile").getAsString(), u.get("nickname").getAsString(), u.get("password").getAsString());
        }
        for (JsonElement e : array(store.area("mine"), "posts")) posts.add(0, e.getAsJsonObject());
        for (JsonElement e : array(seed, "likes")) likes.add(e.getAsJsonObject());
        for (JsonElement e : array(seed, "comments")) comments.add(e.getAsJsonObject());
    }

    private static final Map<Store, FriendCircleRoutes> BY_STORE = new HashMap<>();

    /** The friend-circle state of a running stand-in, for other areas' routes. */
    public static synchronized FriendCircleRoutes of(Store s) {
        return BY_STORE.computeIfAbsent(s, FriendCircleRoutes::new);
    }

    /** How many posts the user has written. */
    public synchronized int postCount(String userId) {
        int n = 0;
        for (JsonObject p : posts) if (p.get("user_id").getAsString().equals(userId)) n++;
        return n;
    }

    public static void register(Router r, Store s) {
        FriendCircleRoutes f = of(s);
        String relation = S + "huanxin/huanxin_user_relation/";
        r.on(relation + "search_user", req -> f.search(req.require("mobile", "Mobile number").trim()));
        r.prefix(relation + "add_relation/", req -> {
            String[] p = req.rest().split("/");
            if (p.length < 2 || p[0].equals(p[1])) throw Api.fail("You cannot follow this user");
            if (s.followIds(p[0]).contains(p[1])) throw Api.fail("You already follow this user");
            if (!s.follow(p[0], p[1])) throw Api.fail("Unknown user");
            return null;
        });
        r.on(S + "user/user/get_user_thirdparty_attention", req -> f.profile(user(req)));
        r.on(S + "huanxin/group_chat/get_chat_list", req -> f.groupFaces(req.require("group_list", "Groups")));
        r.on(S + "huanxin/group_chat/add", f::saveGroup);
        r.on(CIRCLE + "get_all_f_circle", req -> f.feed(user(req), "all", req.intField("pageno", 1)));
        r.on(CIRCLE + "get_list", req -> f.feed(user(req), "own", req.intField("pageno", 1)));
        r.on(CIRCLE + "get_follow_user_f_circle", req -> f.feed(user(req), "followed", req.intField("pageno", 1)));
        r.on(CIRCLE + "add", req -> f.add(user(req), req.field("full_text").trim(), req.field("img_list")));
        r.on(CIRCLE + "get_one", req -> f.one(req.require("f_circle_id", "Post")));
        r.on(CIRCLE + "remove", req -> f.remove(user(req), req.require("f_circle_id", "Post")));
        r.on(S + "article/f_circle_good/get_list", req -> f.likes(req.require("f_circle_id", "Post")));
        r.on(S + "article/f_circle_good/add", req -> f.like(user(req), req.require("f_circle_id", "Post")));
        r.on(S + "article/f_circle_comment/get_list",
                req -> f.comments(req.require("f_circle_id", "Post"), req.intField("pageno", 1)));
        r.on(S + "article/f_circle_comment/add", req -> f.comment(user(req), req.require("f_circle_id", "Post"),
                req.require("comment", "Comment").trim(), req.field("re_user_id"), req.field("first_comment_id")));
        r.prefix("/oss/", f::storeObject);
    }

    private static String user(Request req) {
        return req.require("user_id", "User").trim();
    }

    private static JsonArray array(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date());
    }

    /** A user's id, nickname, face and field; null for an unknown id. */
    private Map<String, Object> person(String userId) {
        Store.User u = store.userById(userId);
        return u == null ? null : Api.obj("user_id", u.user_id, "nickname", u.nickname, "face", store.absolute(u.face), "field", u.field);
    }

    private Object search(String mobile) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.User u : store.users()) if (u.mobile.equals(mobile)) out.add(person(u.user_id));
        return out;
    }

    private Object profile(String userId) {
        Map<String, Object> user = person(userId);
        if (user == null) throw Api.fail("Unknown user");
        return Api.obj("follow_count", store.followIds(userId).size(), "fans_count", store.fanIds(userId).size(),
                "group", OptionalRoutes.of(store).combCount(userId), "user", user);
    }

    private synchronized Object groupFaces(String groupList) {
        List<Map<String, Object>> out = new ArrayList<>();
        try {
            for (JsonElement e : JsonParser.parseString(groupList).getAsJsonArray()) {
                Map<String, Object> g = groups.get(e.getAsString());
                if (g != null) out.add(g);
            }
        } catch (RuntimeException e) {
            throw Api.fail("Bad group list");
        }
        return out;
    }

    /** Names a group chat, and sets its picture when one is uploaded as chat_img. */
    private synchronized Object saveGroup(Request req) {
        String groupId = req.require("group_id", "Group").trim();
        Map<String, Object> g = groups.get(groupId);
        if (g == null) {
            g = Api.obj("id", String.valueOf(nextId++), "group_id", groupId, "user_id", user(req), "chat_name", "", "chat_img", "",
                    "create_time", now());
            groups.put(groupId, g);
        }
        if (!req.field("chat_name").trim().isEmpty()) g.put("chat_name", req.field("chat_name").trim());
        Request.Upload img = req.file("chat_img");
        if (img != null) g.put("chat_img", store.putFile("groups/" + groupId + "_" + nextId++ + ".png", img.bytes));
        return g;
    }

    private int count(List<JsonObject> list, String postId) {
        int n = 0;
        for (JsonObject o : list) if (o.get("f_circle_id").getAsString().equals(postId)) n++;
        return n;
    }

    /** A post in the FriendCircleContentInfoData shape, with its writer's current name and face. */
    private Map<String, Object> view(JsonObject p) {
        String id = p.get("f_circle_id").getAsString();
        Map<String, Object> writer = person(p.get("user_id").getAsString());
        Map<String, Object> m = writer == null ? Api.obj("user_id", p.get("user_id").getAsString()) : new LinkedHashMap<>(writer);
        List<String> urls = new ArrayList<>();
        for (JsonElement i : array(p, "img_list")) urls.add(store.absolute(i.getAsString()));
        m.put("f_circle_id", id);
        m.put("full_text", p.get("full_text").getAsString());
        m.put("img_num", urls.size());
        m.put("img_list", urls);
        for (String k : new String[] {"hit", "share", "collection"}) m.put(k, p.has(k) ? p.get(k).getAsInt() : 0);
        m.put("good", count(likes, id));
        m.put("comment", count(comments, id));
        m.put("create_time", p.get("create_time").getAsString());
        return m;
    }

    /** One page of posts, newest first: all of them, the user's own, or those of the users the user follows. */
    private synchronized Object feed(String userId, String which, int pageno) {
        if (store.userById(userId) == null) throw Api.fail("Unknown user");
        List<String> followed = store.followIds(userId);
        List<JsonObject> chosen = new ArrayList<>();
        for (int i = posts.size() - 1; i >= 0; i--) {
            String writer = posts.get(i).get("user_id").getAsString();
            if (which.equals("all") || which.equals("own") && writer.equals(userId) || which.equals("followed") && followed.contains(writer)) {
                chosen.add(posts.get(i));
            }
        }
        chosen.sort((a, b) -> b.get("create_time").getAsString().compareTo(a.get("create_time").getAsString()));
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = Math.max(0, (pageno - 1) * pageSize); i < Math.min(chosen.size(), pageno * pageSize); i++) out.add(view(chosen.get(i)));
        return out;
    }

    private synchronized Object add(String userId, String text, String imgList) {
        if (store.userById(userId) == null) throw Api.fail("Unknown user");
        JsonArray imgs = new JsonArray();
        for (String url : imgList.split(",")) if (!url.trim().isEmpty()) imgs.add(url.trim());
        if (text.isEmpty() && imgs.size() == 0) throw Api.fail("A post needs text or pictures");
        JsonObject p = new JsonObject();
        p.addProperty("f_circle_id", String.valueOf(nextId++));
        p.addProperty("user_id", userId);
        p.addProperty("full_text", text);
        p.add("img_list", imgs);
        p.addProperty("create_time", now());
        posts.add(p);
        return null;
    }

    private JsonObject post(String postId) {
        for (JsonObject p : posts) if (p.get("f_circle_id").getAsString().equals(postId)) return p;
        throw Api.fail("This post no longer exists");
    }

    /** A post, seen once more. */
    private synchronized Object one(String postId) {
        JsonObject p = post(postId);
        p.addProperty("hit", (p.has("hit") ? p.get("hit").getAsInt() : 0) + 1);
        return view(p);
    }

    private synchronized Object remove(String userId, String postId) {
        JsonObject p = post(postId);
        if (!p.get("user_id").getAsString().equals(userId)) throw Api.fail("Only the writer can remove a post");
        posts.remove(p);
        likes.removeIf(o -> o.get("f_circle_id").getAsString().equals(postId));
        comments.removeIf(o -> o.get("f_circle_id").getAsString().equals(postId));
        return null;
    }

    /** The users who like a post, first liker first. */
    private synchronized Object likes(String postId) {
        post(postId);
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject o : likes) {
            Map<String, Object> liker = o.get("f_circle_id").getAsString().equals(postId) ? person(o.get("user_id").getAsString()) : null;
            if (liker != null) {
                liker.put("f_circle_id", postId);
                liker.put("create_time", o.get("create_time").getAsString());
                out.add(liker);
            }
        }
        return out;
    }

    private synchronized Object like(String userId, String postId) {
        post(postId);
        for (JsonObject o : likes) {
            if (o.get("f_circle_id").getAsString().equals(postId) && o.get("user_id").getAsString().equals(userId)) {
                throw Api.fail("You already like this post");
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("f_circle_id", postId);
        o.addProperty("user_id", userId);
        o.addProperty("create_time", now());
        likes.add(o);
        return null;
    }

    /** One page of a post's comments, oldest first, each with its writer and the user it answers. */
    private synchronized Object comments(String postId, int pageno) {
        post(postId);
        List<JsonObject> of = new ArrayList<>();
        for (JsonObject o : comments) if (o.get("f_circle_id").getAsString().equals(postId)) of.add(o);
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = Math.max(0, (pageno - 1) * commentPageSize); i < Math.min(of.size(), pageno * commentPageSize); i++) {
            JsonObject o = of.get(i);
            Map<String, Object> m = person(o.get("user_id").getAsString());
            if (m == null) continue;
            for (String k : new String[] {"f_circle_comment_id", "f_circle_id", "content", "create_time", "first_comment_id"}) {
                m.put(k, o.has(k) ? o.get(k).getAsString() : "0");
            }
            String re = o.has("re_user_id") ? o.get("re_user_id").getAsString() : "0";
            Map<String, Object> answered = person(re);
            m.put("re_user_id", re);
            if (answered != null) {
                m.put("re_user_nickname", answered.get("nickname"));
                m.put("re_user_face", answered.get("face"));
            }
            out.add(m);
        }
        return out;
    }

    private synchronized Object comment(String userId, String postId, String text, String reUserId, String firstCommentId) {
        post(postId);
        if (store.userById(userId) == null) throw Api.fail("Unknown user");
        JsonObject o = new JsonObject();
        o.addProperty("f_circle_comment_id", String.valueOf(nextId++));
        o.addProperty("f_circle_id", postId);
        o.addProperty("user_id", userId);
        o.addProperty("content", text);
        o.addProperty("re_user_id", reUserId.isEmpty() ? "0" : reUserId);
        o.addProperty("first_comment_id", firstCommentId.isEmpty() ? "0" : firstCommentId);
        o.addProperty("create_time", now());
        comments.add(o);
        return new ArrayList<String>();
    }

    /**
     * The storage service: keeps the uploaded "file" under /files/oss/{bucket}/{key} and answers the
     * callback body, whose "cdn" is the host and folder the file is served from.
     */
    private Object storeObject(Request req) {
        Request.Upload file = req.file("file");
        if (file == null || req.rest().indexOf('/') < 1) {
            return new Api.Raw(400, "application/json; charset=utf-8",
                    "{\"error\":\"InvalidArgument\"}".getBytes(StandardCharsets.UTF_8));
        }
        store.putFile("oss/" + req.rest(), file.bytes);
        String bucket = req.rest().substring(0, req.rest().indexOf('/'));
        String cdn = store.baseUrl().replaceFirst("^https?://", "") + "/files/oss/" + bucket;
        return new Api.Raw(200, "application/json; charset=utf-8",
                Api.GSON.toJson(Api.obj("cdn", cdn)).getBytes(StandardCharsets.UTF_8));
    }
}

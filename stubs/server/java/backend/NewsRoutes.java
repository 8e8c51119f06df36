// Stand-in for the app's PHP backend, written for this project (not the real server).
// News area: the news feed and its top news, article pages and counts, comments, likes, favourites
// and shares; a stock's news; scene news and their pages; telecasts, their comments and the
// telecasters. Seed: /backend/news.json. Likes, favourites, shares and comments take any article id,
// as other areas' news open in the same article screen.
package backend;

import static backend.Api.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class NewsRoutes {
    private static final String A = "/service/index.php/article/";
    private static final int PAGE_SIZE = 10;

    private final Store store;
    private final List<JsonObject> articles = new ArrayList<>();
    private final List<JsonObject> scenes = new ArrayList<>();
    private final List<JsonObject> lives = new ArrayList<>();
    private final List<Map<String, Object>> comments = new ArrayList<>();
    private final Map<String, Integer> goods = new HashMap<>();
    private final Map<String, Integer> hits = new HashMap<>();
    private final Map<String, Integer> shares = new HashMap<>();
    private final Map<String, Set<String>> likers = new HashMap<>();     // article id -> user ids
    private int nextCommentId = 1;

    private NewsRoutes(Store store) {
        this.store = store;
        JsonObject seed = store.area("news");
        for (JsonElement e : seed.getAsJsonArray("articles")) {
            JsonObject a = e.getAsJsonObject();
            articles.add(a);
            goods.put(str(a, "article_id"), a.get("good").getAsInt());
            hits.put(str(a, "article_id"), a.get("hit").getAsInt());
        }
        for (JsonElement e : seed.getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject();
            addComment(str(c, "article_id"), str(c, "user_id"), str(c, "re_user_id"), str(c, "comment"), str(c, "create_time"));
        }
        for (JsonElement e : seed.getAsJsonArray("scenes")) {
            JsonObject sc = e.getAsJsonObject();
            scenes.add(sc);
            goods.put(str(sc, "article_id"), sc.get("good").getAsInt());
        }
        for (JsonElement e : seed.getAsJsonArray("lives")) lives.add(e.getAsJsonObject());
    }

    private static final Map<Store, NewsRoutes> BY_STORE = new HashMap<>();

    /** The news state of a running stand-in, for other areas' routes. */
    public static synchronized NewsRoutes of(Store s) {
        return BY_STORE.computeIfAbsent(s, NewsRoutes::new);
    }

    public static void register(Router r, Store s) {
        NewsRoutes n = of(s);
        r.on(A + "article/get_list", req -> n.articlePage(null, req.intField("pageno", 1)));
        r.on(A + "article/get_top_list", req -> n.topArticles());
        r.on(A + "article/get_stock_list", req -> n.articlePage(req.require("stock_id", "Stock"), req.intField("pageno", 1)));
        r.on(A + "article/get_one_hit", req -> n.oneArticle(req.require("article_id", "Article")));
        r.prefix(A + "article/page/", req -> n.articleHtml(req.rest()));
        r.on(A + "article_comment/get_list",
                req -> n.commentPage(req.require("article_id", "Article"), req.intField("pageno", 1)));
        r.on(A + "article_comment/add", req -> n.addComment(req.require("article_id", "Article"),
                req.require("user_id", "User"), req.field("re_user_id"), req.require("comment", "Comment").trim(), now()));
        r.on(A + "article_good/add", req -> n.like(req.require("article_id", "Article"), req.require("user_id", "User")));
        r.on(A + "article_collection/add",
                req -> n.favour(req.require("article_id", "Article"), req.require("user_id", "User")));
        r.on(A + "article_share/add", req -> n.share(req.require("article_id", "Article")));
        r.on(A + "scene/get_list", req -> n.scenePage(req.intField("pageno", 1)));
        r.prefix(A + "scene/detail/", req -> n.sceneHtml(req.rest()));
        r.on(A + "live/get_list", req -> n.livePage(req.intField("pageno", 1)));
        r.on(A + "live_comment/get_list", req -> n.liveComments(req.require("live_id", "Telecast"), req.intField("pageno", 1)));
        r.on(A + "live/get_telecaster_list", req -> n.telecasters(req.intField("pageno", 1)));
    }

    // ---- articles ----

    /** Newest first, 10 a page (a page past the end is empty); only a stock's news when stockId is set. */
    private synchronized List<Map<String, Object>> articlePage(String stockId, int page) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject a : articles) {
            if (stockId == null || strings(a, "stock_ids").contains(stockId)) {
                out.add(articleInfo(a));
            }
        }
        return page(out, page);
    }

    private synchronized List<Map<String, Object>> topArticles() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject a : articles) {
            if (a.has("top") && a.get("top").getAsBoolean()) out.add(articleInfo(a));
        }
        return out;
    }

    /** The article's current counts, as a list of one. */
    private synchronized List<Map<String, Object>> oneArticle(String id) {
        List<Map<String, Object>> out = new ArrayList<>();
        out.add(articleInfo(article(id)));
        return out;
    }

    /** The article page the app shows; reading it counts a page view. */
    private synchronized Object articleHtml(String id) {
        JsonObject a = article(id);
        hits.merge(id, 1, Integer::sum);
        return html(str(a, "title"), str(a, "full_text"), images(a), "");
    }

    private JsonObject article(String id) {
        for (JsonObject a : articles) if (str(a, "article_id").equals(id)) return a;
        throw Api.fail("Unknown article: " + id);
    }

    /** The app's NewsInfo shape. */
    private Map<String, Object> articleInfo(JsonObject a) {
        String id = str(a, "article_id");
        Map<String, Object> m = Api.obj("article_id", id, "title", str(a, "title"), "introtext", str(a, "introtext"),
                "intro_text", str(a, "introtext").replaceAll("<[^>]*>", ""), "create_time", str(a, "create_time"),
                "img_num", String.valueOf(images(a).size()), "img_arr", images(a),
                "read_news_url", store.absolute(A + "article/page/" + id), "share_url", store.absolute(A + "article/page/" + id));
        m.putAll(author(str(a, "user_id")));
        m.putAll(counts(id));
        return m;
    }

    /** The article's likes, page views, comments and shares, as the feed gives them. */
    public synchronized Map<String, Object> counts(String id) {
        return Api.obj("good", String.valueOf(goods.getOrDefault(id, 0)), "hit", String.valueOf(hits.getOrDefault(id, 0)),
                "comment", String.valueOf(commentCount(id)), "share", String.valueOf(shares.getOrDefault(id, 0)));
    }

    // ---- comments, likes, favourites, shares ----

    private synchronized List<Map<String, Object>> commentPage(String articleId, int page) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : comments) {
            if (c.get("article_id").equals(articleId)) {
                Map<String, Object> m = new LinkedHashMap<>(c);
                m.putAll(author((String) c.get("user_id")));
                Store.User re = store.userById((String) c.get("re_user_id"));
                m.put("re_user_nickname", re == null ? "" : re.nickname);
                out.add(m);
            }
        }
        return page(out, page);
    }

    private synchronized Object addComment(String articleId, String userId, String reUserId, String comment, String time) {
        comments.add(Api.obj("article_comment_id", String.valueOf(nextCommentId++), "article_id", articleId,
                "user_id", userId, "re_user_id", reUserId.isEmpty() ? "0" : reUserId, "comment", comment, "create_time", time));
        return null;
    }

    private int commentCount(String articleId) {
        int n = 0;
        for (Map<String, Object> c : comments) if (c.get("article_id").equals(articleId)) n++;
        return n;
    }

    /** One like a user and article. */
    private synchronized Object like(String articleId, String userId) {
        if (!likers.computeIfAbsent(articleId, k -> new LinkedHashSet<>()).add(userId)) {
            throw Api.fail("You have already liked this article");
        }
        goods.merge(articleId, 1, Integer::sum);
        return null;
    }

    /** Favourites are the user's article collection, which the me tab lists. */
    private synchronized Object favour(String articleId, String userId) {
        JsonObject a = null;
        for (JsonObject o : articles) if (str(o, "article_id").equals(articleId)) a = o;
        String title = a == null ? "Article " + articleId : str(a, "title");
        if (!MineRoutes.of(store).collectNews(userId, articleId, title, store.absolute(A + "article/page/" + articleId), now())) {
            throw Api.fail("This article is already in your favourites");
        }
        return null;
    }

    private synchronized Object share(String articleId) {
        shares.merge(articleId, 1, Integer::sum);
        return null;
    }

    // ---- scene news ----

    private synchronized List<Map<String, Object>> scenePage(int page) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject s : scenes) {
            Map<String, Object> m = Api.obj("article_id", str(s, "article_id"), "full_text", str(s, "full_text"),
                    "img_num", String.valueOf(images(s).size()), "img_arr", images(s), "create_time", str(s, "create_time"),
                    "comment", String.valueOf(s.get("comment").getAsInt() + commentCount(str(s, "article_id"))),
                    "good", String.valueOf(goods.getOrDefault(str(s, "article_id"), 0)));
            m.putAll(author(str(s, "user_id")));
            out.add(m);
        }
        return page(out, page);
    }

    /**
     * The scene page at {article_id}/{user_id}, with a like button and a comment form: they post to the
     * article routes (likes and comments take any article id), then call the app's scene.onSceneAction(type).
     */
    private synchronized Object sceneHtml(String rest) {
        String id = rest.contains("/") ? rest.substring(0, rest.indexOf('/')) : rest;
        String user = rest.substring(rest.indexOf('/') + 1).replaceAll("\\W", "");
        String actions = "<button onclick=\"send('article_good/add', '', 1)\">Like</button>"
                + "<form onsubmit=\"send('article_comment/add', '&comment=' + encodeURIComponent(this.comment.value), 0); return false;\">"
                + "<input name=\"comment\"/><button>Comment</button></form>"
                + "<script>function send(path, more, type) { var x = new XMLHttpRequest(); x.open('POST', '" + A + "' + path);"
                + " x.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');"
                + " x.onload = function () { var r = JSON.parse(x.responseText); if (r.status_code == 0) scene.onSceneAction(type); else alert(r.status_msg); };"
                + " x.send('article_id=" + id + "&user_id=" + user + "' + more); }</script>";
        for (JsonObject s : scenes) {
            if (str(s, "article_id").equals(id)) return html(author(str(s, "user_id")).get("nickname").toString(), str(s, "full_text"), images(s), actions);
        }
        throw Api.fail("Unknown scene news: " + id);
    }

    // ---- telecasts ----

    private synchronized List<Map<String, Object>> livePage(int page) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject l : lives) {
            Map<String, Object> m = Api.obj("live_id", str(l, "live_id"), "title", str(l, "title"),
                    "img_num", String.valueOf(images(l).size()), "img_arr", images(l), "create_time", str(l, "create_time"),
                    "comment", String.valueOf(l.getAsJsonArray("comments").size()));
            m.putAll(author(str(l, "user_id")));
            out.add(m);
        }
        return page(out, page);
    }

    private synchronized List<Map<String, Object>> liveComments(String liveId, int page) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject l : lives) {
            if (!str(l, "live_id").equals(liveId)) continue;
            for (JsonElement e : l.getAsJsonArray("comments")) {
                JsonObject c = e.getAsJsonObject();
                Map<String, Object> m = Api.obj("live_id", liveId, "comment", str(c, "comment"), "create_time", str(c, "create_time"));
                m.putAll(author(str(c, "user_id")));
                out.add(m);
            }
            return page(out, page);
        }
        throw Api.fail("Unknown telecast: " + liveId);
    }

    /** The authors of the telecasts, each once. */
    private synchronized List<Map<String, Object>> telecasters(int page) {
        Set<String> ids = new LinkedHashSet<>();
        for (JsonObject l : lives) ids.add(str(l, "user_id"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : ids) {
            Map<String, Object> m = author(id);
            Store.User u = store.userById(id);
            m.put("gender", u == null ? "" : u.gender);
            out.add(m);
        }
        return page(out, page);
    }

    // ---- helpers ----

    /** user_id, nickname, face and field of a user ("" when unknown). */
    private Map<String, Object> author(String userId) {
        Store.User u = store.userById(userId);
        return Api.obj("user_id", userId, "nickname", u == null ? "" : u.nickname,
                "face", u == null ? "" : store.absolute(u.face), "field", u == null ? "" : u.field);
    }

    private List<String> images(JsonObject item) {
        List<String> out = new ArrayList<>();
        for (String img : strings(item, "img")) out.add(store.absolute(img));
        return out;
    }

    private static List<String> strings(JsonObject item, String key) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : item.getAsJsonArray(key)) out.add(e.getAsString());
        return out;
    }

    private static <T> List<T> page(List<T> all, int page) {
        return Api.page(all, page, PAGE_SIZE);
    }

    private static Api.Raw html(String title, String text, List<String> images, String end) {
        StringBuilder b = new StringBuilder("<html><body><h2>").append(escape(title)).append("</h2><p>").append(text).append("</p>");
        for (String img : images) b.append("<img src=\"").append(img).append("\"/>");
        b.append(end).append("</body></html>");
        return new Api.Raw(200, "text/html; charset=utf-8", b.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}

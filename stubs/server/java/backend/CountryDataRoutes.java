// Stand-in for the app's PHP backend, written for this project (not the real server).
// Country data area: country ranking, economic calendar, indicators and their series, currencies,
// forecasts, country news and analysts, topics (posts) and their replies. Seed: /backend/countrydata.json.
package backend;

import static backend.Api.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class CountryDataRoutes {
    private static final String G = "/tn/index.php/json/g/";
    private static final String TD = "/tn/index.php/td_three/";
    private static final String TOPIC = "/service/index.php/topic/";
    private static final Map<Store, CountryDataRoutes> BY_STORE = Collections.synchronizedMap(new WeakHashMap<>());

    private final Store store;
    private final JsonObject seed;
    private final int pageSize;
    private final List<Map<String, Object>> topics = new ArrayList<>();
    private final List<Map<String, Object>> replies = new ArrayList<>();
    private int nextId = 1000;

    private CountryDataRoutes(Store store) {
        this.store = store;
        this.seed = store.area("countrydata");
        this.pageSize = seed.has("pageSize") ? seed.get("pageSize").getAsInt() : 10;
        for (JsonElement e : array("topics")) {
            JsonObject t = e.getAsJsonObject();
            addTopic(str(t, "topic_id"), str(t, "tag"), str(t, "user_id"), str(t, "full_text"), str(t, "create_time"));
        }
        for (JsonElement e : array("replies")) {
            JsonObject r = e.getAsJsonObject();
            addReply(str(r, "topic_id"), str(r, "user_id"), str(r, "re_user_id"), str(r, "comment"), str(r, "create_time"));
        }
    }

    public static void register(Router r, Store s) {
        CountryDataRoutes c = new CountryDataRoutes(s);
        BY_STORE.put(s, c);
        r.prefix(G + "countryinfo/", req -> c.ranking(req.rest()));
        r.prefix(G + "calendarinfo_by_day/", req -> c.calendar(last(req.rest())));
        r.prefix(G + "get_countryindexinfo_by_one_country/", req -> json(c.indicatorList(last(req.rest()))));
        r.prefix(TD + "get_list/", req -> {
            String[] p = req.rest().split("/");
            return c.series(p[0], p.length > 1 ? p[1] : "", null, null);
        });
        r.prefix(TD + "get_list_time/", req -> {
            String[] p = req.rest().split("/");
            if (p.length < 4) throw Api.fail("A start and an end date are required");
            return c.series(p[0], p[1], date(p[2]), date(p[3]));
        });
        r.prefix(G + "currencyinfo_one/", req -> c.currency(last(req.rest())));
        r.prefix(G + "forenoticeinfo_one/", req -> json(c.forecasts(last(req.rest()))));
        r.on("/service/index.php/article/article/get_condition_list",
                req -> json(c.news(req.field("country"), req.intField("pageno", 1))));
        r.prefix("/countrydata/article/", req -> c.articlePage(req.rest()));
        r.on("/service/index.php/my/analyst/get_suggest_list",
                req -> c.analysts(req.field("CNCountryName"), req.field("industry"), req.intField("pageno", 1)));
        r.on(TOPIC + "topic/do_add", req -> c.doAdd(req.require("user_id", "User"),
                req.require("full_text", "Content"), req.require("tag", "Tag")));
        r.on(TOPIC + "topic_comment/get_list",
                req -> c.replyPage(req.require("topic_id", "Topic"), req.intField("pageno", 1)));
        r.on(TOPIC + "topic_comment/add", req -> c.addReply(req.require("topic_id", "Topic"),
                req.require("user_id", "User"), req.field("re_user_id"), req.require("comment", "Comment"), now()));
    }

    /** The topics with this tag, newest first, in the app's HotPostInfo shape (for the post lists). */
    public static List<Map<String, Object>> topicsByTag(Store s, String tag) {
        CountryDataRoutes c = BY_STORE.get(s);
        List<Map<String, Object>> out = new ArrayList<>();
        if (c == null) return out;
        synchronized (c) {
            for (Map<String, Object> t : c.topics) if (t.get("tag").equals(tag)) out.add(0, c.topicInfo(t));
        }
        return out;
    }

    // ---- countries ----

    private JsonObject country(String name) {
        String n = name.replace('_', ' ');
        for (JsonElement e : array("countries")) {
            if (str(e.getAsJsonObject(), "Country").equals(n)) return e.getAsJsonObject();
        }
        throw Api.fail("Unknown country: " + n);
    }

    /** 1 for the largest value of the field over all countries. */
    private int rank(JsonObject c, String field) {
        int r = 1;
        for (JsonElement e : array("countries")) {
            if (e.getAsJsonObject().get(field).getAsDouble() > c.get(field).getAsDouble()) r++;
        }
        return r;
    }

    /** rest = page/continent/ranking[/order]: continent "0" is all; a ranking lists 1 first, "desc" reverses it. */
    private Object ranking(String rest) {
        String[] p = rest.split("/");
        int page = parseInt(p[0], 1);
        String continent = p.length > 1 ? p[1] : "0";
        String ranking = p.length > 2 ? p[2] : "GDPRank";
        boolean reverse = p.length > 3 && p[3].equals("desc");
        Map<String, String> fields = Map.of("GDPRank", "GDP", "PopulationRank", "Population", "AreaRank", "Area",
                "GDP_Growth", "GDP_Growth", "Debt_to_GDPRandk", "Debt_to_GDP");
        String field = fields.get(ranking);
        if (field == null) throw Api.fail("Unknown ranking: " + ranking);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array("countries")) {
            JsonObject c = e.getAsJsonObject();
            if (continent.equals("0") || str(c, "Continent").equalsIgnoreCase(continent)) list.add(c);
        }
        Comparator<JsonObject> byRank = Comparator.comparingDouble(c -> -c.get(field).getAsDouble());
        list.sort(reverse ? byRank.reversed() : byRank);
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject c : page(list, page)) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> en : c.entrySet()) m.put(en.getKey(), en.getValue());
            m.put("PopulationRank", rank(c, "Population"));
            m.put("AreaRank", rank(c, "Area"));
            m.put("GDPRank", rank(c, "GDP"));
            m.put("Debt_to_GDPRandk", rank(c, "Debt_to_GDP"));
            out.add(m);
        }
        return out;
    }

    private Object calendar(String day) {
        date(day);
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : array("calendar")) {
            JsonObject c = e.getAsJsonObject();
            if (!str(c, "Date").equals(day)) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> en : c.entrySet()) m.put(en.getKey(), en.getValue());
            m.put("CNCountryName", str(country(str(c, "Country")), "CNCountryName"));
            out.add(m);
        }
        return out;
    }

    // ---- indicators, currencies, forecasts ----

    /** The dated points of a seeded series: "start" (yyyy-MM), one value every "months" months. */
    private static List<Map<String, Object>> points(JsonObject series) {
        String[] ym = str(series, "start").split("-");
        int year = Integer.parseInt(ym[0]), month = Integer.parseInt(ym[1]);
        int step = series.has("months") ? series.get("months").getAsInt() : 1;
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement v : series.getAsJsonArray("values")) {
            out.add(Api.obj("DateTime", String.format("%04d-%02d-01 00:00:00", year, month), "Value", v.getAsDouble()));
            month += step;
            while (month > 12) { month -= 12; year++; }
        }
        return out;
    }

    private List<JsonObject> indicators(String country) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject all = seed.getAsJsonObject("indicators");
        if (all.has(country)) for (JsonElement e : all.getAsJsonArray(country)) out.add(e.getAsJsonObject());
        return out;
    }

    private List<Map<String, Object>> indicatorList(String countryPath) {
        String country = str(country(countryPath), "Country");
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject ind : indicators(country)) {
            List<Map<String, Object>> pts = points(ind);
            Map<String, Object> latest = pts.get(pts.size() - 1);
            Map<String, Object> previous = pts.size() > 1 ? pts.get(pts.size() - 2) : latest;
            out.add(Api.obj("Country", country, "Title", str(ind, "Title"), "Frequency", str(ind, "Frequency"),
                    "LatestValue", number(latest.get("Value")), "LatestValueDate", day(latest),
                    "PreviousValue", number(previous.get("Value")), "PreviousValueDate", day(previous)));
        }
        return out;
    }

    /** An indicator's header and points, all of them or those from start to end (yyyy-MM-dd, both included). */
    private Object series(String countryPath, String titlePath, String start, String end) {
        JsonObject c = country(countryPath);
        JsonObject found = null;
        for (JsonObject ind : indicators(str(c, "Country"))) {
            if (str(ind, "Title").replace(' ', '_').equals(titlePath.replace(' ', '_'))) found = ind;
        }
        if (found == null) throw Api.fail("Unknown indicator: " + titlePath.replace('_', ' '));
        List<Map<String, Object>> body = within(points(found), start, end);
        Map<String, Object> header = Api.obj("content", str(found, "content"), "Country", str(c, "Country"),
                "CNcountry", str(c, "CNCountryName"));
        header.putAll(stats(body, start, end, true));
        return Api.obj("header", header, "body", body);
    }

    private Object currency(String countryPath) {
        JsonObject c = country(countryPath);
        JsonObject all = seed.getAsJsonObject("currencies");
        String name = str(c, "Country");
        if (!all.has(name)) throw Api.fail("No currency data for " + name);
        JsonObject cur = all.getAsJsonObject(name);
        List<Map<String, Object>> history = points(cur);
        Map<String, Object> out = Api.obj("Country", name, "CNCountryName", str(c, "CNCountryName"));
        out.putAll(stats(history, null, null, false));
        out.put("Description", str(cur, "Description"));
        out.put("history", history);
        return out;
    }

    private static List<Map<String, Object>> within(List<Map<String, Object>> pts, String start, String end) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : pts) {
            String d = day(p);
            if ((start == null || d.compareTo(start) >= 0) && (end == null || d.compareTo(end) <= 0)) out.add(p);
        }
        return out;
    }

    /** Latest, average, highest and lowest value and the date range, as text or as numbers. */
    private static Map<String, Object> stats(List<Map<String, Object>> pts, String start, String end, boolean text) {
        double sum = 0, hi = 0, lo = 0, latest = 0;
        for (int i = 0; i < pts.size(); i++) {
            double v = (Double) pts.get(i).get("Value");
            sum += v;
            hi = i == 0 ? v : Math.max(hi, v);
            lo = i == 0 ? v : Math.min(lo, v);
            latest = v;
        }
        double avg = pts.isEmpty() ? 0 : Math.round(sum / pts.size() * 100) / 100.0;
        String from = start != null ? start : pts.isEmpty() ? "" : day(pts.get(0));
        String to = end != null ? end : pts.isEmpty() ? "" : day(pts.get(pts.size() - 1));
        return Api.obj("LatestValue", text ? number(latest) : latest, "AverageValue", text ? number(avg) : avg,
                "HighestValue", text ? number(hi) : hi, "LowestValue", text ? number(lo) : lo, "DateRange", from + "~" + to);
    }

    private List<Map<String, Object>> forecasts(String countryPath) {
        JsonObject c = country(countryPath);
        List<Map<String, Object>> out = new ArrayList<>();
        JsonObject all = seed.getAsJsonObject("forecasts");
        String name = str(c, "Country");
        if (!all.has(name)) return out;
        for (JsonElement e : all.getAsJsonArray(name)) {
            Map<String, Object> m = Api.obj("Country", name, "CNCountryName", str(c, "CNCountryName"));
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) m.put(en.getKey(), en.getValue().getAsString());
            out.add(m);
        }
        return out;
    }

    // ---- news and analysts ----

    private List<Map<String, Object>> news(String country, int page) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array("news")) {
            if (str(e.getAsJsonObject(), "country").equals(country)) list.add(e.getAsJsonObject());
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject n : page(list, page)) {
            Store.User u = store.userById(str(n, "user_id"));
            out.add(Api.obj("article_id", str(n, "article_id"), "country", country, "title", str(n, "title"),
                    "imgUrl", store.absolute("/files/countrydata/news.png"), "userIndustry", str(n, "userIndustry"),
                    "dateTime", str(n, "dateTime"), "create_time", str(n, "dateTime"), "user_id", str(n, "user_id"),
                    "nickname", u == null ? "" : u.nickname, "face", u == null ? "" : store.absolute(u.face),
                    "read_news_url", store.absolute("/countrydata/article/" + str(n, "article_id")),
                    "hit", "0", "comment", "0", "good", "0"));
        }
        return out;
    }

    /** The article's page that the news screen shows. */
    private Object articlePage(String id) {
        for (JsonElement e : array("news")) {
            JsonObject n = e.getAsJsonObject();
            if (str(n, "article_id").equals(id)) {
                String html = "<html><body><h2>" + escape(str(n, "title")) + "</h2><p>" + escape(str(n, "text"))
                        + "</p></body></html>";
                return new Api.Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            }
        }
        throw Api.fail("Unknown article: " + id);
    }

    /** Analysts of a country (English or shown name) and of an industry, when given. */
    private List<Map<String, Object>> analysts(String country, String industry, int page) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array("analysts")) {
            JsonObject a = e.getAsJsonObject();
            String name = str(a, "country");
            boolean countryOk = country.isEmpty() || name.equals(country)
                    || str(country(name), "CNCountryName").equals(country);
            if (countryOk && (industry.isEmpty() || str(a, "industry").equals(industry))) list.add(a);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject a : page(list, page)) {
            Store.User u = store.userById(str(a, "user_id"));
            if (u == null) continue;
            out.add(Api.obj("id", u.user_id, "user_id", u.user_id, "nickname", u.nickname,
                    "fans_num", str(a, "fans_num"), "price_article_num", str(a, "price_article_num"),
                    "face", store.absolute(u.face), "country", str(a, "country"), "industry", str(a, "industry"),
                    "field", u.field));
        }
        return out;
    }

    // ---- topics and replies ----

    private synchronized Map<String, Object> addTopic(String id, String tag, String userId, String text, String time) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("topic_id", id);
        t.put("tag", tag);
        t.put("user_id", userId);
        t.put("full_text", text);
        t.put("create_time", time);
        topics.add(t);
        nextId = Math.max(nextId, parseInt(id, 0) + 1);
        return t;
    }

    private synchronized Object doAdd(String userId, String text, String tag) {
        if (store.userById(userId) == null) throw Api.fail("Unknown user");
        if (text.trim().isEmpty()) throw Api.fail("Content is required");
        return Api.obj("topic_id", addTopic(String.valueOf(nextId), tag, userId, text, now()).get("topic_id"));
    }

    private synchronized Map<String, Object> topic(String id) {
        for (Map<String, Object> t : topics) if (t.get("topic_id").equals(id)) return t;
        throw Api.fail("Unknown topic");
    }

    private synchronized int replyCount(String topicId) {
        int n = 0;
        for (Map<String, Object> r : replies) if (r.get("topic_id").equals(topicId)) n++;
        return n;
    }

    private synchronized Map<String, Object> topicInfo(Map<String, Object> t) {
        Store.User u = store.userById((String) t.get("user_id"));
        String text = (String) t.get("full_text");
        return Api.obj("topic_id", t.get("topic_id"), "category", "", "title", text.length() > 20 ? text.substring(0, 20) : text,
                "hot", 0, "online_time", t.get("create_time"), "user_id", t.get("user_id"), "country", t.get("tag"),
                "industry", "", "field", u == null ? "" : u.field, "intro_text", text, "featured", "0", "top_num", 0,
                "hit", 0, "collection", 0, "good", 0, "nickname", u == null ? "" : u.nickname,
                "face", u == null ? "" : store.absolute(u.face), "create_time", t.get("create_time"),
                "comment", replyCount((String) t.get("topic_id")), "img_num", 0, "country_index", "", "full_text", text,
                "img_arr", new ArrayList<String>());
    }

    private synchronized Object addReply(String topicId, String userId, String reUserId, String comment, String time) {
        topic(topicId);
        if (store.userById(userId) == null) throw Api.fail("Unknown user");
        if (comment.trim().isEmpty()) throw Api.fail("Comment is required");
        if (!reUserId.isEmpty() && !reUserId.equals("0") && store.userById(reUserId) == null) throw Api.fail("Unknown user");
        Map<String, Object> r = Api.obj("topic_comment_id", nextId++, "topic_id", topicId, "user_id", userId,
                "re_user_id", reUserId.isEmpty() ? "0" : reUserId, "comment", comment.trim(), "create_time", time);
        replies.add(r);
        return Api.obj("topic_comment_id", r.get("topic_comment_id"));
    }

    /** The topic's replies, newest first, in the app's ReplyHotPostInfo shape. */
    private synchronized Object replyPage(String topicId, int page) {
        topic(topicId);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> r : replies) if (r.get("topic_id").equals(topicId)) list.add(0, r);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : page(list, page)) {
            Store.User u = store.userById((String) r.get("user_id"));
            Store.User re = store.userById((String) r.get("re_user_id"));
            out.add(Api.obj("comment", r.get("comment"), "user_id", parseInt(u.user_id, 0), "nickname", u.nickname,
                    "field", u.field, "create_time", r.get("create_time"), "face", store.absolute(u.face),
                    "good", 0, "hit", 0, "collection", 0, "topic_id", parseInt(topicId, 0),
                    "topic_comment_id", r.get("topic_comment_id"),
                    "re_user_nickname", re == null ? "" : re.nickname, "re_user_field", re == null ? "" : re.field,
                    "re_user_face", re == null ? "" : store.absolute(re.face), "re_user_id", re == null ? 0 : parseInt(re.user_id, 0),
                    "share", 0, "first_comment_id", 0));
        }
        return out;
    }

    // ---- helpers ----

    private JsonArray array(String key) {
        return seed.has(key) ? seed.getAsJsonArray(key) : new JsonArray();
    }

    private <T> List<T> page(List<T> list, int page) {
        return Api.page(list, page, pageSize);
    }

    /** A bare JSON list, without the status envelope (the app parses these answers as a list). */
    private static Api.Raw json(Object list) {
        return new Api.Raw(200, "application/json; charset=utf-8", Api.GSON.toJson(list).getBytes(StandardCharsets.UTF_8));
    }

    private static String last(String rest) {
        return rest.substring(rest.lastIndexOf('/') + 1);
    }

    private static String day(Map<String, Object> point) {
        return ((String) point.get("DateTime")).substring(0, 10);
    }

    private static String number(Object v) {
        double d = ((Number) v).doubleValue();
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    private static int parseInt(String s, int def) {
        try { return Integer.parseInt(s.trim()); } catch (NumberFormatException e) { return def; }
    }

    private static String date(String s) {
        if (!s.matches("\\d{4}-\\d{2}-\\d{2}")) throw Api.fail("Invalid date: " + s);
        return s;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}

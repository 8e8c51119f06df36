// Stand-in for the app's PHP backend, written for this project (not the real server).
// Search area: news by country, industry and words, featured news; stocks by words, by country,
// industry and a ratio, recommended stocks; analysts by words, country and industry. Seed:
// /backend/search.json (the country and industry of each news article); the articles come from the
// news area's seed, their counts from its store, the quotes from the market area, the countries and analysts from the country
// data area's seed. Combinations are searched in OptionalRoutes.
package backend;

import static backend.Api.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class SearchRoutes {
    private static final String S = "/service/index.php/search/";
    private static final String CHINA = "\u4e2d\u56fd";   // the app's "China" choice
    private static final String ABROAD = "\u56fd\u5916";  // the app's "other countries" choice

    private final Store store;
    private final OptionalRoutes optional;
    private final NewsRoutes news;
    private final int pageSize;
    private final JsonObject newsTags;
    private final List<JsonObject> articles = new ArrayList<>();
    private final JsonObject countryData;

    private SearchRoutes(Store store) {
        this.store = store;
        this.optional = OptionalRoutes.of(store);
        this.news = NewsRoutes.of(store);
        JsonObject seed = store.area("search");
        pageSize = seed.get("pageSize").getAsInt();
        newsTags = seed.getAsJsonObject("newsTags");
        for (JsonElement e : store.area("news").getAsJsonArray("articles")) articles.add(e.getAsJsonObject());
        articles.sort(Comparator.comparing((JsonObject a) -> str(a, "create_time")).reversed());
        countryData = store.area("countrydata");
    }

    public static void register(Router r, Store s) {
        SearchRoutes x = new SearchRoutes(s);
        r.on(S + "search_news/search_base", req -> x.newsFilters());
        r.on("/service/index.php/article/article/get_featured_list", req -> x.news(true, "", "", "", false, req.intField("pageno", 1)));
        r.on(S + "search_news/get_list", req -> x.news(false, req.field("country"), req.field("industry"),
                req.field("user_input").trim(), !req.field("hot").isEmpty(), req.intField("pageno", 1)));
        r.on(S + "search/search_base", req -> x.stockFilters());
        r.on(S + "search/recommendation_stock", req -> x.recommendedStocks(req.intField("pageno", 1)));
        r.on(S + "search/search_by_input", req -> x.stocks("", "", req.field("user_input").trim(), null, 0, 0,
                req.intField("pageno", 1), 20));
        r.on(S + "search/search_stock", req -> x.stocks(req.field("country"), req.field("industry"), req.field("user_input").trim(),
                req.field("order_by"), req.intField("pe_min", Integer.MIN_VALUE), req.intField("pe_max", Integer.MAX_VALUE),
                req.intField("pageno", 1), req.intField("page_size", 20)));
        r.on(S + "search_analyst/search_base", req -> x.analystFilters());
        r.on(S + "search_analyst/search_by_input", req -> x.analysts("", "", req.field("user_input").trim(), req.intField("pageno", 1)));
        r.on(S + "search_analyst/search", req -> x.analysts(req.field("country"), req.field("industry"), "", req.intField("pageno", 1)));
    }

    private static boolean contains(String text, String words) {
        return text.toLowerCase(Locale.ROOT).contains(words.toLowerCase(Locale.ROOT));
    }

    private <T> List<T> page(List<T> list, int page, int size) {
        return Api.page(list, page, size);
    }

    // ---- news ----

    private String tag(JsonObject article, String key) {
        JsonObject t = newsTags.getAsJsonObject(str(article, "article_id"));
        return t == null ? "" : str(t, key);
    }

    /** NewsSearchFilter: the countries with their continents, and the industries of the news. */
    private Map<String, Object> newsFilters() {
        List<Map<String, Object>> countries = new ArrayList<>();
        int id = 1;
        for (JsonElement e : countryData.getAsJsonArray("countries")) {
            JsonObject c = e.getAsJsonObject();
            countries.add(Api.obj("id", id++, "CNCountryName", str(c, "CNCountryName"), "Country", str(c, "Country"),
                    "CNContinent", str(c, "CNContinent"), "Continent", str(c, "Continent")));
        }
        Set<String> industries = new LinkedHashSet<>();
        for (Map.Entry<String, JsonElement> t : newsTags.entrySet()) industries.add(str(t.getValue().getAsJsonObject(), "industry"));
        return Api.obj("country", countries, "industry", new ArrayList<>(industries));
    }

    /** NewsInfo2 rows: featured ones, or those of the country, industry and words given, newest or most read first. */
    private List<Map<String, Object>> news(boolean featured, String country, String industry, String words, boolean hot, int page) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : articles) {
            if (featured ? a.has("top") && a.get("top").getAsBoolean()
                    : (country.isEmpty() || tag(a, "country").equals(country)) && (industry.isEmpty() || tag(a, "industry").equals(industry))
                    && (contains(str(a, "title"), words) || contains(str(a, "introtext"), words) || contains(str(a, "full_text"), words))) {
                list.add(a);
            }
        }
        if (hot) list.sort(Comparator.comparingInt((JsonObject a) -> a.get("hit").getAsInt()).reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject a : page(list, page, pageSize)) {
            String id = str(a, "article_id");
            Store.User u = store.userById(str(a, "user_id"));
            List<String> images = new ArrayList<>();
            if (a.has("img")) for (JsonElement i : a.getAsJsonArray("img")) images.add(store.absolute(i.getAsString()));
            String url = store.absolute("/service/index.php/article/article/page/" + id);
            Map<String, Object> m = Api.obj("article_id", id, "title", str(a, "title"), "intro_text", str(a, "introtext"), "img_arr", images,
                    "img_num", images.size(), "user_id", str(a, "user_id"), "nickname", u == null ? "" : u.nickname,
                    "face", u == null ? "" : store.absolute(u.face), "field", u == null ? "" : u.field,
                    "country", tag(a, "country"), "industry", tag(a, "industry"), "create_time", str(a, "create_time"),
                    "featured", a.has("top") && a.get("top").getAsBoolean() ? "1" : "0", "read_news_url", url, "share_url", url);
            m.putAll(news.counts(id));
            out.add(m);
        }
        return out;
    }

    // ---- stocks ----

    private List<Map<String, Object>> stockQuotes() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> q : optional.quotes()) if (((Number) q.get("type")).intValue() == 1) out.add(q);
        return out;
    }

    /** StockSearchFilter: the industry codes of Chinese and of other stocks. */
    private Map<String, Object> stockFilters() {
        Set<String> china = new LinkedHashSet<>(), other = new LinkedHashSet<>();
        for (Map<String, Object> q : stockQuotes()) {
            String code = String.valueOf(q.get("IndustryCode"));
            if (!code.isEmpty()) ("china".equals(q.get("country")) ? china : other).add(code);
        }
        return Api.obj("china_industry_code", new ArrayList<>(china), "other_industry_code", new ArrayList<>(other));
    }

    /** The stocks that rose most today. */
    private List<Map<String, Object>> recommendedStocks(int page) {
        List<Map<String, Object>> list = stockQuotes();
        list.sort(Comparator.comparingDouble((Map<String, Object> q) -> ((Number) q.get("growthRange")).doubleValue()).reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> q : page(list, page, pageSize)) out.add(OptionalRoutes.stockInfo(q));
        return out;
    }

    /**
     * Stocks of the country choice ("" any), industry code and words, sorted by the order_by field: the
     * price ratios lowest first, the others highest first; with "pe", only P/E ratios in the range.
     */
    private List<Map<String, Object>> stocks(String country, String industry, String words, String orderBy,
                                             int peMin, int peMax, int page, int size) {
        String key = orderBy == null ? null : Map.of("pe", "pe", "pbr", "pbr", "price_to_sales", "priceToSales",
                "dyield", "dyield", "market_value", "MARKETVALUE", "year_highest", "yearHighest", "year_lowest", "yearLowest")
                .get(orderBy);
        if (orderBy != null && key == null) throw Api.fail("Unknown order: " + orderBy);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> q : stockQuotes()) {
            boolean china = "china".equals(q.get("country"));
            double pe = ((Number) q.get("pe")).doubleValue();
            if ((country.isEmpty() || country.equals(CHINA) == china && (china || country.equals(ABROAD)))
                    && (industry.isEmpty() || industry.equals(q.get("IndustryCode"))) && OptionalRoutes.matches(q, words)
                    && (!"pe".equals(key) || pe >= peMin && pe <= peMax)) {
                list.add(q);
            }
        }
        if (key != null) {
            Comparator<Map<String, Object>> c = Comparator.comparingDouble(q -> ((Number) q.get(key)).doubleValue());
            list.sort(key.equals("pe") || key.equals("pbr") || key.equals("priceToSales") ? c : c.reversed());
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> q : page(list, page, size)) out.add(OptionalRoutes.stockInfo(q));
        return out;
    }

    // ---- analysts ----

    /** AnalystSearchFilter */
    private Map<String, Object> analystFilters() {
        Set<String> countries = new LinkedHashSet<>(), industries = new LinkedHashSet<>();
        for (JsonElement e : countryData.getAsJsonArray("analysts")) {
            countries.add(str(e.getAsJsonObject(), "country"));
            industries.add(str(e.getAsJsonObject(), "industry"));
        }
        return Api.obj("country", new ArrayList<>(countries), "industry", new ArrayList<>(industries));
    }

    /** AnalystInfo rows of the country, industry and words in the name, when given. */
    private List<Map<String, Object>> analysts(String country, String industry, String words, int page) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : countryData.getAsJsonArray("analysts")) {
            JsonObject a = e.getAsJsonObject();
            Store.User u = store.userById(str(a, "user_id"));
            if (u == null || !country.isEmpty() && !country.equals(str(a, "country"))
                    || !industry.isEmpty() && !industry.equals(str(a, "industry")) || !contains(u.nickname, words)) {
                continue;
            }
            list.add(Api.obj("user_id", u.user_id, "nickname", u.nickname, "face", store.absolute(u.face),
                    "country", str(a, "country"), "industry", str(a, "industry"), "field", u.field,
                    "price_article_num", str(a, "price_article_num"), "fans_num", str(a, "fans_num")));
        }
        return page(list, page, pageSize);
    }
}

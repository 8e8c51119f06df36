// Stand-in for the app's PHP backend, written for this project (not the real server).
// Optional area: a user's watch list with its quotes, stock combinations (create, buy and sell at the
// market's current price, holdings, cash, net worth by day, trade history, composition, header
// figures), saving another user's combination, the combination search and suggestions, and the
// topics posted on a stock. Seed: /backend/optional.json (made-up combinations of the seed users);
// quotes come from the market area, topics from the country data area.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.WeakHashMap;

public final class OptionalRoutes {
    private static final String G = "/service/index.php/optional/";
    private static final Map<Store, OptionalRoutes> BY_STORE = Collections.synchronizedMap(new WeakHashMap<>());

    /** One combination: its trades (a negative num is a sale), daily net worth and who saved it. */
    static final class Comb {
        int id;
        String userId;
        String name;
        String createTime;
        double cash;
        final Map<String, Integer> holdings = new LinkedHashMap<>();
        final List<Map<String, Object>> trades = new ArrayList<>();
        final TreeMap<String, Double> netWorth = new TreeMap<>();
        final Set<String> collectors = new LinkedHashSet<>();
    }

    private final Store store;
    private final MarketRoutes market;
    private final String today;
    private final double startCash;
    private final int pageSize;
    private final Map<Integer, Comb> combs = new LinkedHashMap<>();
    private final List<String> stockIds = new ArrayList<>();
    private int nextId = 1;
    private int nextTradeId = 1;

    private OptionalRoutes(Store store) {
        this.store = store;
        this.market = MarketRoutes.of(store);
        JsonObject seed = store.area("optional");
        today = seed.get("today").getAsString();
        startCash = seed.get("startCash").getAsDouble();
        pageSize = seed.get("pageSize").getAsInt();
        for (JsonElement e : seed.getAsJsonArray("combinations")) {
            JsonObject o = e.getAsJsonObject();
            Comb c = create(o.get("group_id").getAsInt(), o.get("user_id").getAsString(), o.get("group_name").getAsString(),
                    o.get("create_time").getAsString());
            for (JsonElement t : o.getAsJsonArray("trades")) {
                JsonObject tr = t.getAsJsonObject();
                trade(c, tr.get("stock_id").getAsString(), tr.get("num").getAsInt(), tr.get("price").getAsDouble(),
                        tr.get("create_time").getAsString());
            }
            for (JsonElement d : o.getAsJsonArray("net_worth")) {
                c.netWorth.put(d.getAsJsonArray().get(0).getAsString(), d.getAsJsonArray().get(1).getAsDouble());
            }
            for (JsonElement u : o.getAsJsonArray("collectors")) c.collectors.add(u.getAsString());
        }
        JsonObject marketSeed = store.area("market");
        int idColumn = 0;
        while (!marketSeed.getAsJsonArray("stockColumns").get(idColumn).getAsString().equals("stockId")) idColumn++;
        for (JsonElement row : marketSeed.getAsJsonArray("stocks")) stockIds.add(row.getAsJsonArray().get(idColumn).getAsString());
    }

    /** The optional state of a running stand-in, for tests. */
    public static synchronized OptionalRoutes of(Store s) {
        return BY_STORE.computeIfAbsent(s, OptionalRoutes::new);
    }

    public static void register(Router r, Store s) {
        OptionalRoutes o = of(s);
        r.on(G + "optional/get_list", req -> o.watchList(req.require("user_id", "User"), req.intField("pageno", 1)));
        r.on(G + "group/get_user_group_list", req -> o.combList(req.require("user_id", "User"), req.intField("pageno", 1)));
        r.on(G + "group/add_group_name", req -> o.createComb(req.require("user_id", "User"), req.field("group_name").trim()));
        r.on(G + "group/get_group_stock_info", req -> o.holdings(o.comb(req)));
        r.on(G + "group/add_group_stock", req -> o.buy(o.own(req), req.require("stock_id", "Stock"), quantity(req)));
        r.on(G + "group/remove_group_stock", req -> o.sell(o.own(req), req.require("stock_id", "Stock"), quantity(req)));
        r.on(G + "group/get_target_list", req -> o.targets(req.field("user_input").trim(), req.intField("stock_type", 1),
                req.intField("pageno", 1)));
        r.on(G + "group/get_adjust_group_history", req -> o.history(o.comb(req), req.intField("pageno", 1)));
        r.on(G + "group_info/get_group_net_worth_list", req -> o.netWorthList(o.comb(req)));
        r.on(G + "group_info/get_group_info", req -> o.detail(o.comb(req)));
        r.on(G + "group_info/get_group_chart", req -> o.composition(o.comb(req)));
        r.on(G + "optional_group/get_group_userid", req -> o.isSaved(o.comb(req), req.require("user_id", "User")));
        r.on(G + "optional_group/add", req -> o.save(o.comb(req), req.require("user_id", "User"), true));
        r.on(G + "optional_group/remove", req -> o.save(o.comb(req), req.require("user_id", "User"), false));
        r.on(G + "group/get_suggest_list", req -> o.suggestions(req.field("user_id"), req.intField("pageno", 1)));
        // the app writes this path with a double slash
        r.on("/service/index.php//search/search_group/search", req -> o.searchCombs(req.field("user_input").trim(),
                req.field("order_by"), req.intField("pageno", 1)));
        r.on("/service/index.php/topic/topic/get_list_by_tag", req -> o.topics(req.require("tag", "Tag"), false,
                req.intField("pageno", 1)));
        r.on("/service/index.php/topic/topic/get_featured_list", req -> o.topics(req.require("tag", "Tag"), true,
                req.intField("pageno", 1)));
    }

    private static int quantity(Request req) {
        int num = req.intField("num", 0);
        if (num <= 0) throw Api.fail("The quantity must be a whole number above 0");
        return num;
    }

    private <T> List<T> page(List<T> list, int page) {
        return Api.page(list, page, pageSize);
    }

    private static String percent(double v) {
        return String.format(Locale.US, "%.2f%%", v);
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    // ---- combinations ----

    /** A new combination with all its cash; id 0 takes the next free id. */
    private synchronized Comb create(int id, String userId, String name, String createTime) {
        Comb c = new Comb();
        c.id = id == 0 ? nextId : id;
        nextId = Math.max(nextId, c.id + 1);
        c.userId = userId;
        c.name = name;
        c.createTime = createTime;
        c.cash = startCash;
        combs.put(c.id, c);
        return c;
    }

    private synchronized Comb comb(Request req) {
        Comb c = combs.get(req.intField("group_id", 0));
        if (c == null) throw Api.fail("Unknown combination");
        return c;
    }

    /** The combination, when the asking user owns it. */
    private synchronized Comb own(Request req) {
        Comb c = comb(req);
        if (!c.userId.equals(req.require("user_id", "User"))) throw Api.fail("This combination is not yours");
        return c;
    }

    private Map<String, Object> quote(String stockId) {
        Map<String, Object> q = market.stockInfo(stockId);
        if (q == null) throw Api.fail("Unknown stock: " + stockId);
        return q;
    }

    private double price(String stockId) {
        return ((Number) quote(stockId).get("curValue")).doubleValue();
    }

    private synchronized void trade(Comb c, String stockId, int num, double price, String time) {
        int held = c.holdings.getOrDefault(stockId, 0) + num;
        if (held == 0) c.holdings.remove(stockId); else c.holdings.put(stockId, held);
        c.cash = round(c.cash - num * price);
        Map<String, Object> q = quote(stockId);
        c.trades.add(Api.obj("id", nextTradeId++, "user_id", Integer.parseInt(c.userId), "stock_id", stockId,
                "stock_name", q.get("stockName"), "group_id", c.id, "deal_type", "1", "create_time", time, "is_deal", 1,
                "num", num, "cncountry_name", q.get("CNCountryName"), "industry_code", q.get("IndustryCode"),
                "last_num", held, "type", q.get("exchangeCode"), "price", price));
    }

    private String now() {
        return today + " " + LocalTime.now().withNano(0).format(DateTimeFormatter.ISO_LOCAL_TIME);
    }

    private synchronized double total(Comb c) {
        double total = c.cash;
        for (Map.Entry<String, Integer> h : c.holdings.entrySet()) total += h.getValue() * price(h.getKey());
        return round(total);
    }

    /** The daily net worth with today's value from the current prices. */
    private synchronized TreeMap<String, Double> series(Comb c) {
        TreeMap<String, Double> s = new TreeMap<>(c.netWorth);
        s.put(today, total(c));
        return s;
    }

    /** Growth in percent since the last value at or before the day, or since the first value. */
    private synchronized double growthSince(Comb c, String day) {
        TreeMap<String, Double> s = series(c);
        Map.Entry<String, Double> from = s.floorEntry(day);
        double base = from == null ? s.firstEntry().getValue() : from.getValue();
        return (total(c) - base) / base * 100;
    }

    private synchronized double drawdown(Comb c) {
        double peak = 0, worst = 0;
        for (double v : series(c).values()) {
            peak = Math.max(peak, v);
            worst = Math.max(worst, (peak - v) / peak * 100);
        }
        return worst;
    }

    private String dayBefore(long days, long months) {
        return LocalDate.parse(today).minusDays(days).minusMonths(months).toString();
    }

    /** CombInfo */
    private synchronized Map<String, Object> combInfo(Comb c) {
        double total = total(c);
        return Api.obj("group_name", c.name, "type", 0, "group_id", c.id, "user_id", Integer.parseInt(c.userId),
                "total", round(total - startCash), "current_value", total, "retracement", percent(drawdown(c)),
                "growth", round(growthSince(c, dayBefore(1, 0))), "yield", percent((total - startCash) / startCash * 100));
    }

    private synchronized List<Map<String, Object>> combList(String userId, int page) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Comb c : combs.values()) {
            if (c.userId.equals(userId)) {
                // The me tab reads this list as MyCombInfo, whose retracement is a number (CombInfo takes it as text).
                Map<String, Object> info = combInfo(c);
                info.put("retracement", round(drawdown(c)));
                info.put("create_time", c.createTime);
                out.add(info);
            }
        }
        return page(out, page);
    }

    private synchronized Map<String, Object> createComb(String userId, String name) {
        if (store.userById(userId) == null) throw Api.fail("Unknown user");
        if (name.isEmpty()) throw Api.fail("The combination needs a name");
        for (Comb c : combs.values()) {
            if (c.userId.equals(userId) && c.name.equals(name)) throw Api.fail("You already have a combination of this name");
        }
        Comb c = create(0, userId, name, today);
        c.netWorth.put(today, startCash);
        return Api.obj("group_id", c.id);
    }

    /** MyCombResult rows */
    private synchronized List<Map<String, Object>> holdings(Comb c) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, Integer> h : c.holdings.entrySet()) {
            Map<String, Object> q = quote(h.getKey());
            out.add(Api.obj("group_id", c.id, "stock_id", h.getKey(), "stock_name", q.get("stockName"), "type", 0,
                    "num", String.valueOf(h.getValue()), "cur_value", String.valueOf(q.get("curValue")),
                    "growth", q.get("growthRange")));
        }
        return out;
    }

    private synchronized Map<String, Object> buy(Comb c, String stockId, int num) {
        double price = price(stockId);
        if (num * price > c.cash) {
            throw Api.fail(String.format(Locale.US, "Not enough cash: %d shares cost %.2f, the cash is %.2f", num, num * price, c.cash));
        }
        trade(c, stockId, num, price, now());
        return Api.obj("stock_id", stockId, "num", c.holdings.get(stockId), "cash", c.cash);
    }

    private synchronized Map<String, Object> sell(Comb c, String stockId, int num) {
        int held = c.holdings.getOrDefault(stockId, 0);
        if (num > held) throw Api.fail("You can sell at most " + held + " shares of this stock");
        trade(c, stockId, -num, price(stockId), now());
        return Api.obj("stock_id", stockId, "num", held - num, "cash", c.cash);
    }

    /** Stocks of the market type matching the input by code or name (all when it is empty). */
    private List<Map<String, Object>> targets(String input, int type, int page) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> q : quotes()) {
            if (((Number) q.get("type")).intValue() == type && matches(q, input)) out.add(stockInfo(q));
        }
        return page(out, page);
    }

    /** Every quote of the market, in its order. */
    List<Map<String, Object>> quotes() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : stockIds) out.add(quote(id));
        return out;
    }

    static boolean matches(Map<String, Object> q, String input) {
        String in = input.toLowerCase(Locale.ROOT);
        return q.get("stockId").toString().toLowerCase(Locale.ROOT).contains(in)
                || q.get("stockName").toString().toLowerCase(Locale.ROOT).contains(in);
    }

    /** A quote in the StockInfo shape of the lists: snake_case fields and no row type. */
    static Map<String, Object> stockInfo(Map<String, Object> q) {
        return Api.obj("stock_id", q.get("stockId"), "stock_name", q.get("stockName"), "stockId", q.get("stockId"),
                "stockName", q.get("stockName"), "stockType", q.get("type"), "cur_value", q.get("curValue"),
                "growth_range", q.get("growthRange"), "market_value", q.get("MARKETVALUE"), "pe", q.get("pe"),
                "price_to_sales", q.get("priceToSales"), "pbr", q.get("pbr"), "dyield", q.get("dyield"),
                "year_highest", q.get("yearHighest"), "year_lowest", q.get("yearLowest"),
                "cncountry_name", q.get("CNCountryName"), "country", q.get("country"),
                "exchangeCode", q.get("exchangeCode"), "IndustryCode", q.get("IndustryCode"));
    }

    private List<Map<String, Object>> watchList(String userId, int page) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : market.watchList(userId)) out.add(stockInfo(quote(id)));
        return page(out, page);
    }

    /** CombChangeWarehouseResult rows, newest first */
    private synchronized List<Map<String, Object>> history(Comb c, int page) {
        List<Map<String, Object>> out = new ArrayList<>(c.trades);
        Collections.reverse(out);
        return page(out, page);
    }

    /** NetWorth rows, oldest first */
    private synchronized List<Map<String, Object>> netWorthList(Comb c) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, Double> e : series(c).entrySet()) {
            out.add(Api.obj("create_time", e.getKey() + " 15:00:00", "net_worth", e.getValue()));
        }
        return out;
    }

    /** CombDetailInfo */
    private synchronized Map<String, Object> detail(Comb c) {
        double total = total(c);
        return Api.obj("group_name", c.name, "state", c.holdings.isEmpty() ? "0" : "1", "group_id", String.valueOf(c.id),
                "user_id", c.userId, "cash", c.cash, "yield", percent((total - startCash) / startCash * 100),
                "retracement", percent(drawdown(c)), "total", String.valueOf(total),
                "day_income", percent(growthSince(c, dayBefore(1, 0))),
                "month_income", percent(growthSince(c, dayBefore(0, 1))),
                "quarter_income", percent(growthSince(c, dayBefore(0, 3))),
                "year_income", percent(growthSince(c, dayBefore(0, 12))),
                "fans_num", String.valueOf(c.collectors.size()), "create_time", c.createTime);
    }

    /** MyCombChartResult: the holdings' value shares by industry, by country and by exchange. */
    private synchronized Map<String, Object> composition(Comb c) {
        Map<String, Map<String, Double>> parts = new LinkedHashMap<>();
        String[][] keys = { { "industry_code", "IndustryCode" }, { "cncountry_name", "CNCountryName" }, { "type", "exchangeCode" } };
        double sum = 0;
        for (Map.Entry<String, Integer> h : c.holdings.entrySet()) {
            Map<String, Object> q = quote(h.getKey());
            double value = h.getValue() * ((Number) q.get("curValue")).doubleValue();
            sum += value;
            for (String[] k : keys) {
                String name = String.valueOf(q.get(k[1]));
                parts.computeIfAbsent(k[0], x -> new LinkedHashMap<>()).merge(name.isEmpty() ? "Other" : name, value, Double::sum);
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        for (String[] k : keys) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<String, Double> p : parts.getOrDefault(k[0], new LinkedHashMap<>()).entrySet()) {
                list.add(Api.obj("name", p.getKey(), "radio", String.format(Locale.US, "%.1f%%", p.getValue() / sum * 100)));
            }
            out.put(k[0], list);
        }
        return out;
    }

    private synchronized boolean isSaved(Comb c, String userId) {
        return c.collectors.contains(userId);
    }

    /** CombInfo of the combinations userId saved (the me tab's collection, MineRoutes). */
    public synchronized List<Map<String, Object>> savedCombs(String userId, int page) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Comb c : combs.values()) if (c.collectors.contains(userId)) out.add(combInfo(c));
        return page(out, page);
    }

    private synchronized Map<String, Object> save(Comb c, String userId, boolean add) {
        if (store.userById(userId) == null) throw Api.fail("Unknown user");
        if (add && c.userId.equals(userId)) throw Api.fail("This combination is yours");
        if (add ? !c.collectors.add(userId) : !c.collectors.remove(userId)) {
            throw Api.fail(add ? "The combination is saved already" : "The combination is not saved");
        }
        return Api.obj("optional_group_id", String.valueOf(c.id));
    }

    /** SearchCombInfo */
    private synchronized Map<String, Object> searchInfo(Comb c) {
        return Api.obj("user_id", Integer.parseInt(c.userId), "fans_num", String.valueOf(c.collectors.size()),
                "group_id", c.id, "group_name", c.name);
    }

    /** Other users' combinations, best yield first. */
    private synchronized List<Map<String, Object>> suggestions(String userId, int page) {
        List<Comb> list = new ArrayList<>();
        for (Comb c : combs.values()) if (!c.userId.equals(userId)) list.add(c);
        list.sort(Comparator.comparingDouble((Comb c) -> total(c)).reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Comb c : page(list, page)) out.add(searchInfo(c));
        return out;
    }

    /** Combinations whose name holds the input, by yield, followers or newest first. */
    private synchronized List<Map<String, Object>> searchCombs(String input, String orderBy, int page) {
        List<Comb> list = new ArrayList<>();
        for (Comb c : combs.values()) {
            if (c.name.toLowerCase(Locale.ROOT).contains(input.toLowerCase(Locale.ROOT))) list.add(c);
        }
        Comparator<Comb> order = orderBy.equals("fans_num") ? Comparator.comparingInt((Comb c) -> c.collectors.size())
                : orderBy.equals("create_time") ? Comparator.comparing((Comb c) -> c.createTime)
                : Comparator.comparingDouble((Comb c) -> total(c));
        list.sort(order.reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Comb c : page(list, page)) out.add(searchInfo(c));
        return out;
    }

    /** A stock's topics: newest first, or the most answered first. */
    private List<Map<String, Object>> topics(String tag, boolean hot, int page) {
        List<Map<String, Object>> list = CountryDataRoutes.topicsByTag(store, tag);
        if (hot) list.sort(Comparator.comparingInt((Map<String, Object> t) -> ((Number) t.get("comment")).intValue()).reversed());
        return page(list, page);
    }

    // ---- what tests use ----

    /** The quantity of a stock in a combination (0 when none). */
    /** How many combinations the user owns. */
    public synchronized int combCount(String userId) {
        int n = 0;
        for (Comb c : combs.values()) if (c.userId.equals(userId)) n++;
        return n;
    }

    public synchronized int held(int groupId, String stockId) {
        return combs.get(groupId).holdings.getOrDefault(stockId, 0);
    }

    public synchronized double cash(int groupId) {
        return combs.get(groupId).cash;
    }

    /** The id of a user's combination of that name, or 0. */
    public synchronized int combId(String userId, String name) {
        for (Comb c : combs.values()) if (c.userId.equals(userId) && c.name.equals(name)) return c.id;
        return 0;
    }
}

// Stand-in for the app's PHP backend, written for this project (not the real server).
// Market area: quote lists (stocks by area, indices, FX, goods, bonds), one stock's quote, its intraday
// line and day / week / month K lines, China and foreign company profiles and statements, and the
// watch-list status of a stock. Seeded from /backend/market.json (made-up companies); the intraday
// line and the daily history of each quote are drawn once from a random walk seeded by its id, and
// week and month K lines are built from the days.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.WeakHashMap;

public final class MarketRoutes {
    private static final Map<Store, MarketRoutes> BY_STORE = Collections.synchronizedMap(new WeakHashMap<>());
    private static final int HISTORY_DAYS = 260;

    /** One stock, index, currency pair, good or bond: its seed fields, today's minutes and its past days. */
    static final class Quote {
        final Map<String, Object> fields = new LinkedHashMap<>();
        final String id;
        final double preClose;
        double cur;
        boolean open;
        final List<String> minuteTimes = new ArrayList<>();
        final List<double[]> minutes = new ArrayList<>(); // {price, volume}
        final List<Object[]> days = new ArrayList<>();     // {LocalDate, open, high, low, close, volume}

        Quote(String id, double preClose, double cur) {
            this.id = id; this.preClose = preClose; this.cur = cur;
        }

        String string(String key) {
            Object v = fields.get(key);
            return v == null ? "" : v.toString();
        }
    }

    private final Map<String, Quote> stocks = new LinkedHashMap<>();
    private final Map<String, Quote> indices = new LinkedHashMap<>();
    private final Map<String, Set<String>> watchLists = new LinkedHashMap<>();
    private final JsonObject companies, foreignCompanies, reportScale, fiscalScale;
    private final LocalDate today;

    private MarketRoutes(JsonObject seed) {
        today = LocalDate.parse(seed.get("today").getAsString());
        read(seed, "stockColumns", "stocks", stocks);
        read(seed, "indexColumns", "indices", indices);
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("optional").entrySet()) {
            Set<String> ids = new LinkedHashSet<>();
            for (JsonElement id : e.getValue().getAsJsonArray()) ids.add(id.getAsString());
            watchLists.put(e.getKey(), ids);
        }
        companies = seed.getAsJsonObject("companies");
        foreignCompanies = seed.getAsJsonObject("foreignCompanies");
        reportScale = seed.getAsJsonObject("reportScale");
        fiscalScale = seed.getAsJsonObject("fiscalScale");
    }

    private void read(JsonObject seed, String columnsKey, String rowsKey, Map<String, Quote> into) {
        JsonArray columns = seed.getAsJsonArray(columnsKey);
        for (JsonElement row : seed.getAsJsonArray(rowsKey)) {
            JsonArray values = row.getAsJsonArray();
            Map<String, Object> f = new LinkedHashMap<>();
            for (int i = 0; i < columns.size(); i++) {
                JsonElement v = values.get(i);
                f.put(columns.get(i).getAsString(), v.getAsJsonPrimitive().isNumber() ? (Object) v.getAsDouble()
                        : v.getAsJsonPrimitive().isBoolean() ? (Object) v.getAsBoolean() : v.getAsString());
            }
            Quote q = new Quote((String) f.get("stockId"), (Double) f.get("preClosePrice"), (Double) f.get("curValue"));
            q.fields.putAll(f);
            q.open = Boolean.TRUE.equals(f.get("opening_state"));
            draw(q, rowsKey.equals("indices") ? 100 : 1);
            into.put(q.id, q);
        }
    }

    /** Today's minutes (up to 10:30 while the market is open, else the whole day) and the past days. */
    private void draw(Quote q, int volumeScale) {
        Random rnd = new Random(q.id.hashCode());
        List<String> times = new ArrayList<>();
        for (LocalTime t = LocalTime.of(9, 30); !t.isAfter(LocalTime.of(11, 30)); t = t.plusMinutes(1)) times.add(t + ":00");
        for (LocalTime t = LocalTime.of(13, 1); !t.isAfter(LocalTime.of(15, 0)); t = t.plusMinutes(1)) times.add(t + ":00");
        int n = q.open ? 61 : times.size();
        double[] walk = new double[n];
        for (int i = 1; i < n; i++) walk[i] = walk[i - 1] + rnd.nextGaussian() * q.preClose * 0.002;
        for (int i = 0; i < n; i++) {
            // bends the walk so that it starts at the previous close and ends at the current price
            double price = q.preClose + walk[i] + (q.cur - q.preClose - walk[n - 1]) * i / Math.max(1, n - 1);
            q.minuteTimes.add(times.get(i));
            q.minutes.add(new double[] { round(price), (1000 + rnd.nextInt(50000)) * volumeScale });
        }
        double close = q.preClose;
        LocalDate day = today;
        List<Object[]> past = new ArrayList<>();
        while (past.size() < HISTORY_DAYS) {
            day = day.minusDays(1);
            if (day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY) continue;
            double open = close * (1 + rnd.nextGaussian() * 0.01);
            double high = Math.max(open, close) * (1 + rnd.nextDouble() * 0.015);
            double low = Math.min(open, close) * (1 - rnd.nextDouble() * 0.015);
            past.add(new Object[] { day, round(open), round(high), round(low), round(close), (long) (1e6 + rnd.nextInt(40000000)) * volumeScale });
            close = open / (1 + rnd.nextGaussian() * 0.01);
        }
        Collections.reverse(past);
        q.days.addAll(past);
    }

    static double round(double v) {
        return Math.abs(v) < 1 ? Math.round(v * 10000) / 10000.0 : Math.round(v * 100) / 100.0;
    }

    /** The market state of a running stand-in, for other areas' routes and for tests. */
    public static synchronized MarketRoutes of(Store s) {
        return BY_STORE.computeIfAbsent(s, st -> new MarketRoutes(st.area("market")));
    }

    // ---- what other areas and tests use ----

    /** The stock ids in a user's watch list, in the order added. */
    public synchronized List<String> watchList(String userId) {
        return new ArrayList<>(watchLists.getOrDefault(userId, Collections.emptySet()));
    }

    /** A stock's quote in the app's StockInfo shape, or null. */
    public synchronized Map<String, Object> stockInfo(String stockId) {
        Quote q = stocks.get(stockId);
        return q == null ? null : quote(q);
    }

    /** A new trade: the price becomes the current one and, while the market is open, the next minute's point. */
    public synchronized void trade(String stockId, double price) {
        Quote q = stocks.get(stockId);
        q.cur = price;
        if (q.open && q.minutes.size() < 241) {
            q.minuteTimes.add(LocalTime.parse(q.minuteTimes.get(q.minuteTimes.size() - 1)).plusMinutes(1) + ":00");
            q.minutes.add(new double[] { price, 1000 });
        }
    }

    // ---- answers ----

    private Map<String, Object> quote(Quote q) {
        Map<String, Object> m = new LinkedHashMap<>(q.fields);
        double high = q.cur, low = q.cur, volume = 0;
        for (double[] p : q.minutes) { high = Math.max(high, p[0]); low = Math.min(low, p[0]); volume += p[1]; }
        double yearHigh = high, yearLow = low;
        for (Object[] d : q.days.subList(Math.max(0, q.days.size() - 250), q.days.size())) {
            yearHigh = Math.max(yearHigh, (Double) d[2]);
            yearLow = Math.min(yearLow, (Double) d[3]);
        }
        m.put("curValue", q.cur);
        m.put("openPrice", q.minutes.get(0)[0]);
        m.put("highPrice", high);
        m.put("lowPrice", low);
        m.put("growth", round(q.cur - q.preClose));
        m.put("growthRange", Math.round((q.cur - q.preClose) / q.preClose * 10000) / 100.0);
        m.put("yearHighest", yearHigh);
        m.put("yearLowest", yearLow);
        m.put("updateTime", today + " " + q.minuteTimes.get(q.minuteTimes.size() - 1));
        m.put("opening_state", q.open);
        if (m.containsKey("type")) {
            m.put("type", ((Double) m.get("type")).intValue());
            m.put("stockType", m.get("type"));
            m.put("marketValue", m.get("MARKETVALUE"));
            m.put("trading_volume", (long) volume);
        } else {
            m.put("tradingVolume", volume);
            m.put("cncountryName", m.remove("CNCountryName"));
        }
        return m;
    }

    /** "key", "key_desc" or "key desc": the answers sorted by that field, numbers as numbers. */
    private static void sort(List<Map<String, Object>> rows, String orderby) {
        String key = orderby.replaceAll("(_| )desc$", "");
        if (rows.isEmpty() || !rows.get(0).containsKey(key)) return;
        Comparator<Map<String, Object>> c = (a, b) -> a.get(key) instanceof Number
                ? Double.compare(((Number) a.get(key)).doubleValue(), ((Number) b.get(key)).doubleValue())
                : a.get(key).toString().compareTo(b.get(key).toString());
        rows.sort(key.equals(orderby) ? c : c.reversed());
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> rows, Request req) {
        int limit = Math.max(1, req.intField("limit", 20));
        int from = (Math.max(1, req.intField("pageno", 1)) - 1) * limit;
        return from >= rows.size() ? new ArrayList<>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + limit)));
    }

    private synchronized List<Map<String, Object>> list(Request req, boolean indexList, String exchangeCode) {
        List<Map<String, Object>> rows = new ArrayList<>();
        int type = req.intField("type", 1);
        for (Quote q : (indexList ? indices : stocks).values()) {
            Map<String, Object> m = quote(q);
            if (indexList
                    || (exchangeCode == null ? (Integer) m.get("type") == type && (type != 1 || "china".equals(m.get("country")))
                    : (Integer) m.get("type") == 1 && !"china".equals(m.get("country")) && ("all".equals(exchangeCode) || exchangeCode.equals(m.get("exchangeCode"))))) {
                rows.add(m);
            }
        }
        sort(rows, req.field("orderby"));
        return page(rows, req);
    }

    private Quote stock(String id) {
        Quote q = stocks.get(id);
        if (q == null) throw Api.fail("Unknown stock: " + id);
        return q;
    }

    /** The past days and today, or those merged by week or month (open of the first day, close of the last). */
    private synchronized List<Object[]> bars(Quote q, String period) {
        List<Object[]> days = new ArrayList<>(q.days);
        double high = q.cur, low = q.cur;
        long volume = 0;
        for (double[] p : q.minutes) { high = Math.max(high, p[0]); low = Math.min(low, p[0]); volume += (long) p[1]; }
        days.add(new Object[] { today, q.minutes.get(0)[0], high, low, q.cur, volume });
        if (period.equals("day")) return days;
        if (!period.equals("week") && !period.equals("month")) throw Api.fail("Unknown period: " + period);
        List<Object[]> out = new ArrayList<>();
        Object group = null;
        for (Object[] d : days) {
            LocalDate date = (LocalDate) d[0];
            Object g = period.equals("week") ? date.get(IsoFields.WEEK_BASED_YEAR) * 100 + date.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR)
                    : date.getYear() * 100 + date.getMonthValue();
            if (!g.equals(group)) {
                out.add(d.clone());
                group = g;
            } else {
                Object[] bar = out.get(out.size() - 1);
                bar[0] = date;
                bar[2] = Math.max((Double) bar[2], (Double) d[2]);
                bar[3] = Math.min((Double) bar[3], (Double) d[3]);
                bar[4] = d[4];
                bar[5] = (Long) bar[5] + (Long) d[5];
            }
        }
        return out;
    }

    /** A statement: each seeded line times the scale of the asked period; an error when either is unknown. */
    private static Map<String, Object> statement(JsonObject company, String kind, JsonObject scales, String period) {
        if (company == null || !company.has(kind) || !scales.has(period)) throw Api.fail("No statement for this company and period");
        BigDecimal scale = scales.get(period).getAsBigDecimal();
        Map<String, Object> m = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : company.getAsJsonObject(kind).entrySet()) {
            String v = e.getValue().getAsString();
            m.put(e.getKey(), new BigDecimal(v).multiply(scale).setScale(v.contains(".") ? 2 : 0, RoundingMode.HALF_UP).toPlainString());
        }
        return m;
    }

    private JsonObject foreignCompany(Request req) {
        JsonElement c = foreignCompanies.get(req.field("exchangeCode") + ":" + req.field("stockId"));
        return c == null ? null : c.getAsJsonObject();
    }

    private static String fiscalPeriod(Request req) {
        return req.field("fiscalYear") + "-" + req.field("fiscalQuarter") + "-" + req.field("periodTypeId");
    }

    public static void register(Router r, Store s) {
        MarketRoutes m = of(s);
        r.on("/stockservice/index.php/market_stock/getStockQuotation", req -> m.list(req, false, null));
        r.on("/stockservice/index.php/stockinfo/getStockinfo", req -> m.list(req, false, req.require("exchangeCode", "Exchange")));
        r.on("/stockservice/index.php/market_index/getIndexQuotation", req -> m.list(req, true, null));
        r.on("/stockservice/index.php/market_stock/get_stock_info", req -> {
            synchronized (m) { return m.quote(m.stock(req.require("stockId", "Stock"))); }
        });
        r.on("/stock/index.php/market_stock/get_time_stock_info", req -> {
            synchronized (m) {
                Quote q = m.stock(req.require("stock_id", "Stock"));
                List<Map<String, Object>> out = new ArrayList<>();
                for (int i = 0; i < q.minutes.size(); i++) {
                    out.add(Api.obj("stockId", q.id, "updateTime", m.today + " " + q.minuteTimes.get(i),
                            "curValue", q.minutes.get(i)[0], "TRADINGVOLUME", q.minutes.get(i)[1]));
                }
                return out;
            }
        });
        r.on("/stock/index.php/market_stock/get_stock_k", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Object[] b : m.bars(m.stock(req.require("stock_id", "Stock")), req.require("type", "Period"))) {
                out.add(Api.obj("stockId", req.field("stock_id"), "datatime", b[0] + " 00:00:00", "priceOpen", String.valueOf(b[1]),
                        "priceHigh", String.valueOf(b[2]), "priceLow", String.valueOf(b[3]), "priceClose", String.valueOf(b[4]), "volume", b[5]));
            }
            return out;
        });
        for (String period : new String[] { "day", "week", "month" }) {
            String name = Character.toUpperCase(period.charAt(0)) + period.substring(1);
            r.on("/stockservice/index.php/" + period + "K/getMarketStock" + name + "K", req -> {
                Quote q = m.stock(req.require("stockId", "Stock"));
                if (!req.field("exchangeCode").equals(q.string("exchangeCode"))) throw Api.fail("Unknown stock on this exchange");
                List<Map<String, Object>> out = new ArrayList<>();
                for (Object[] b : m.bars(q, period)) {
                    out.add(Api.obj("stockId", q.id, "exchangeCode", q.string("exchangeCode"), "DATATIME", b[0] + " 00:00:00",
                            "openPrice", String.valueOf(b[1]), "highPrice", String.valueOf(b[2]), "lowPrice", String.valueOf(b[3]),
                            "PRICECLOSE", String.valueOf(b[4]), "tradingVolume", b[5]));
                }
                return out;
            });
        }
        r.on("/market/stkInstitutionInfo/getStkInstitutionInfo", req -> {
            String id = req.require("institutionID", "Institution");
            List<Map<String, Object>> out = new ArrayList<>();
            if (m.companies.has(id)) {
                JsonObject c = m.companies.getAsJsonObject(id);
                out.add(Api.obj("institutionID", id, "fullName", c.get("fullName").getAsString(), "businessScope", c.get("businessScope").getAsString()));
            }
            return out;
        });
        String[][] china = { { "stkFinBalance/getStkFinBalance", "balance" }, { "stkFinIncome/getStkFinIncome", "income" },
                { "stkFinCashFlow/getStkFinCashFlow", "cashFlow" } };
        for (String[] c : china) {
            r.on("/market/" + c[0], req -> {
                JsonElement company = m.companies.get(req.require("institutionID", "Institution"));
                return statement(company == null ? null : company.getAsJsonObject(), c[1], m.reportScale, req.require("reportType", "Report type"));
            });
        }
        r.on("/national_market/companyDescriptionInfo/getCompanyDescriptionInfo", req -> {
            JsonObject c = m.foreignCompany(req);
            if (c == null) throw Api.fail("No description for this company");
            return Api.obj("stockId", req.field("stockId"), "exchangeCode", req.field("exchangeCode"),
                    "companyName", c.get("companyName").getAsString(), "industry", c.get("industry").getAsString(),
                    "businessDescription", c.get("businessDescription").getAsString());
        });
        String[][] foreign = { { "incomeStatement/findIncomeStatement", "income" }, { "balanceSheet/findBalanceSheet", "balance" },
                { "cashFlow/findCashFlow", "cashFlow" } };
        for (String[] f : foreign) {
            r.on("/national_market/" + f[0], req -> statement(m.foreignCompany(req), f[1], m.fiscalScale, fiscalPeriod(req)));
        }

        String optional = "/service/index.php/optional/optional/";
        r.on(optional + "get_stock_userid", req -> {
            synchronized (m) {
                return m.watchLists.getOrDefault(req.require("user_id", "User"), Collections.emptySet()).contains(req.require("stock_id", "Stock"));
            }
        });
        r.on(optional + "add", req -> {
            String user = req.require("user_id", "User");
            String id = m.stock(req.require("stock_id", "Stock")).id;
            synchronized (m) {
                if (!m.watchLists.computeIfAbsent(user, u -> new LinkedHashSet<>()).add(id)) throw Api.fail("Already in the watch list");
            }
            return Api.obj("user_id", user, "stock_id", id);
        });
        r.on(optional + "remove", req -> {
            String user = req.require("user_id", "User");
            String id = req.require("stock_id", "Stock");
            synchronized (m) {
                if (!m.watchLists.getOrDefault(user, Collections.emptySet()).remove(id)) throw Api.fail("Not in the watch list");
            }
            return Api.obj("user_id", user, "stock_id", id);
        });
    }
}

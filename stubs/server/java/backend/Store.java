// Stand-in for the app's PHP backend, written for this project (not the real server).
// In-memory data, seeded from /backend/seed.json (one top-level key per area). All access is synchronized.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Consumer;

public final class Store {
    /** A user as the stand-in keeps it; fields named like the app's models. */
    public static final class User {
        public String user_id;
        public String mobile;
        public String password;
        public String nickname;
        public String face = "";
        public String field = "";
        public String gender = "0";
        public int f_coin;
        public int huanxin;

        User copy() { return Api.GSON.fromJson(Api.GSON.toJson(this), User.class); }
    }

    private final JsonObject seed;
    private final Map<String, User> users = new LinkedHashMap<>(); // by user_id
    private final Map<String, String> registerCodes = new HashMap<>(); // mobile -> last get_code
    private final Map<String, String> resetCodes = new HashMap<>();    // mobile -> last reset code
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Set<String>> follows = new LinkedHashMap<>(); // user_id -> ids followed
    private JsonObject version;
    private final Random random = new SecureRandom();
    private volatile String baseUrl = "";

    public Store(JsonObject seed) {
        this.seed = seed;
        JsonObject user = area("user");
        if (user.has("users")) {
            for (JsonElement e : user.getAsJsonArray("users")) {
                User u = Api.GSON.fromJson(e, User.class);
                users.put(u.user_id, u);
            }
        }
        JsonObject app = area("app");
        version = app.has("version") ? app.getAsJsonObject("version") : new JsonObject();
        files.put("app/latest.apk", "placeholder update package of the stand-in backend".getBytes(StandardCharsets.UTF_8));
    }

    /** The store seeded from the classpath resource /backend/seed.json. */
    public static Store load() throws IOException {
        try (InputStream in = Store.class.getResourceAsStream("/backend/seed.json")) {
            if (in == null) throw new IOException("/backend/seed.json not on the classpath");
            return new Store(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        }
    }

    /**
     * A copy of the seed's section for an area: from seed.json, else from the area's own
     * /backend/NAME.json ({} when neither has it); areas build their own state from it.
     */
    public synchronized JsonObject area(String name) {
        if (!seed.has(name)) {
            try (InputStream in = Store.class.getResourceAsStream("/backend/" + name + ".json")) {
                if (in != null) seed.add(name, JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        JsonElement e = seed.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject().deepCopy() : new JsonObject();
    }

    // ---- URLs ----

    public String baseUrl() { return baseUrl; }
    void setBaseUrl(String url) { baseUrl = url; }

    /** A seed value like "/files/x.png" made absolute on this server; full URLs and "" pass unchanged. */
    public String absolute(String pathOrUrl) {
        if (pathOrUrl == null || pathOrUrl.isEmpty() || !pathOrUrl.startsWith("/")) return pathOrUrl;
        return baseUrl + pathOrUrl;
    }

    // ---- users ----

    public synchronized List<User> users() {
        List<User> out = new ArrayList<>();
        for (User u : users.values()) out.add(u.copy());
        return out;
    }

    public synchronized User userByMobile(String mobile) {
        for (User u : users.values()) if (u.mobile.equals(mobile)) return u.copy();
        return null;
    }

    public synchronized User userById(String userId) {
        User u = users.get(userId);
        return u == null ? null : u.copy();
    }

    /** Creates a user with the next numeric id; null if the mobile is taken. */
    public synchronized User addUser(String mobile, String nickname, String password) {
        if (userByMobile(mobile) != null) return null;
        long max = 10000;
        for (String id : users.keySet()) {
            try { max = Math.max(max, Long.parseLong(id)); } catch (NumberFormatException ignored) { }
        }
        User u = new User();
        u.user_id = String.valueOf(max + 1);
        u.mobile = mobile;
        u.nickname = nickname;
        u.password = password;
        u.face = "/files/avatars/default.png";
        users.put(u.user_id, u);
        return u.copy();
    }

    /** False if no user has this mobile. */
    public synchronized boolean setPassword(String mobile, String password) {
        for (User u : users.values()) {
            if (u.mobile.equals(mobile)) { u.password = password; return true; }
        }
        return false;
    }

    /** False if no user has this id. */
    public synchronized boolean setHuanxinRegistered(String userId) {
        User u = users.get(userId);
        if (u == null) return false;
        u.huanxin = 1;
        return true;
    }

    /** The user in the app's NewUserInfo shape (only its keys). */
    public Map<String, Object> newUserInfo(User u) {
        return Api.obj("user_id", u.user_id, "nickname", u.nickname, "face", absolute(u.face), "field", u.field,
                "gender", u.gender, "f_coin", u.f_coin, "huanxin", u.huanxin);
    }

    /** Applies change to the user with this id; the changed user's copy, or null if there is none. */
    public synchronized User updateUser(String userId, Consumer<User> change) {
        User u = users.get(userId);
        if (u == null) return null;
        change.accept(u);
        return u.copy();
    }

    // ---- who follows whom ----

    /** Makes from follow to; false if either user is unknown. */
    public synchronized boolean follow(String from, String to) {
        if (!users.containsKey(from) || !users.containsKey(to)) return false;
        follows.computeIfAbsent(from, k -> new LinkedHashSet<>()).add(to);
        return true;
    }

    /** False if from did not follow to. */
    public synchronized boolean unfollow(String from, String to) {
        Set<String> set = follows.get(from);
        return set != null && set.remove(to);
    }

    /** The ids userId follows, in the order followed. */
    public synchronized List<String> followIds(String userId) {
        Set<String> set = follows.get(userId);
        return set == null ? new ArrayList<>() : new ArrayList<>(set);
    }

    /** The ids of the users who follow userId. */
    public synchronized List<String> fanIds(String userId) {
        List<String> out = new ArrayList<>();
        for (Map.Entry<String, Set<String>> e : follows.entrySet()) {
            if (e.getValue().contains(userId)) out.add(e.getKey());
        }
        return out;
    }

    // ---- SMS codes ----

    /** Issues and remembers a new 6-digit code for the mobile (register or reset flow). */
    public synchronized int issueCode(String mobile, boolean reset) {
        int code = 100000 + random.nextInt(900000);
        (reset ? resetCodes : registerCodes).put(mobile, String.valueOf(code));
        return code;
    }

    /** The last code issued for the mobile, or null. */
    public synchronized String lastCode(String mobile, boolean reset) {
        return (reset ? resetCodes : registerCodes).get(mobile);
    }

    synchronized void clearCode(String mobile, boolean reset) {
        (reset ? resetCodes : registerCodes).remove(mobile);
    }

    // ---- app version ----

    /** Replaces the version answer (downloadUrl may be a "/files/..." path). */
    public synchronized void setVersion(int versionCode, String versionName, boolean must, String downloadUrl, String content) {
        JsonObject v = new JsonObject();
        v.addProperty("versionCode", versionCode);
        v.addProperty("versionName", versionName);
        v.addProperty("downloadUrl", downloadUrl);
        v.addProperty("content", content);
        v.addProperty("must", must);
        version = v;
    }

    public void setVersion(int versionCode, String versionName, boolean must) {
        setVersion(versionCode, versionName, must, "/files/app/latest.apk", "Version " + versionName);
    }

    /** The app's VersionInfo shape. */
    public synchronized Map<String, Object> versionInfo() {
        return Api.obj(
                "versionCode", version.has("versionCode") ? version.get("versionCode").getAsInt() : 1,
                "versionName", version.has("versionName") ? version.get("versionName").getAsString() : "1.0",
                "downloadUrl", absolute(version.has("downloadUrl") ? version.get("downloadUrl").getAsString() : ""),
                "content", version.has("content") ? version.get("content").getAsString() : "",
                "must", version.has("must") && version.get("must").getAsBoolean());
    }

    // ---- files ----

    /** Serves bytes at /files/{name}; returns that URL. */
    public synchronized String putFile(String name, byte[] bytes) {
        String n = name.startsWith("/") ? name.substring(1) : name;
        files.put(n, bytes.clone());
        return baseUrl + "/files/" + n;
    }

    /** Bytes put with putFile, or null (classpath files are looked up by FileRoutes). */
    public synchronized byte[] file(String name) {
        byte[] b = files.get(name);
        return b == null ? null : b.clone();
    }
}

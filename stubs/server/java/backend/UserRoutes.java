// Stand-in for the app's PHP backend, written for this project (not the real server).
// User area: SMS codes, register, login, password reset, chat-account registration.
package backend;

import java.util.Map;

public final class UserRoutes {
    private static final String BASE = "/service/index.php/user/user/";
    static final String WRONG_LOGIN = "Wrong mobile number or password";

    private UserRoutes() {}

    public static void register(Router r, Store s) {
        r.on(BASE + "get_code", req -> {
            String mobile = mobile(req);
            if (s.userByMobile(mobile) != null) throw Api.fail("This mobile number is already registered");
            return fetchCodeInfo(req, mobile, s.issueCode(mobile, false));
        });

        r.on(BASE + "get_reset_password_code", req -> {
            String mobile = mobile(req);
            if (s.userByMobile(mobile) == null) throw Api.fail("This mobile number is not registered");
            return fetchCodeInfo(req, mobile, s.issueCode(mobile, true));
        });

        r.on(BASE + "regist", req -> {
            String mobile = mobile(req);
            String nickname = req.require("nickname", "Nickname").trim();
            String password = req.require("password", "Password");
            if (!password.equals(req.field("re_password"))) throw Api.fail("The two passwords do not match");
            Store.User u = s.addUser(mobile, nickname, password);
            if (u == null) throw Api.fail("This mobile number is already registered");
            s.clearCode(mobile, false);
            return s.newUserInfo(u);
        });

        r.on(BASE + "login", req -> {
            Store.User u = s.userByMobile(req.field("mobile").trim());
            if (u == null || !u.password.equals(req.field("password"))) throw Api.fail(WRONG_LOGIN);
            return s.newUserInfo(u);
        });

        r.on(BASE + "reset_password", req -> {
            String mobile = mobile(req);
            String code = req.require("code", "Verification code").trim();
            String password = req.require("password", "Password");
            if (!password.equals(req.field("re_password"))) throw Api.fail("The two passwords do not match");
            if (s.userByMobile(mobile) == null) throw Api.fail("This mobile number is not registered");
            if (!code.equals(s.lastCode(mobile, true))) throw Api.fail("Wrong verification code");
            s.setPassword(mobile, password);
            s.clearCode(mobile, true);
            return null;
        });

        // GET .../huanxin/huanxin_user/regist/{userId}: the app reads only status_code (0 or 1 both lead to the chat login).
        r.prefix("/service/index.php/huanxin/huanxin_user/regist/", req -> {
            if (!s.setHuanxinRegistered(req.rest())) throw Api.fail("Unknown user");
            return null;
        });
    }

    private static String mobile(Request req) {
        String m = req.require("mobile", "Mobile number").trim();
        if (!m.matches("1\\d{10}")) throw Api.fail("Invalid mobile number");
        return m;
    }

    private static Map<String, Object> fetchCodeInfo(Request req, String mobile, int code) {
        return Api.obj("mobile", mobile, "mobile_code", req.field("mobile_code"), "code", code);
    }
}

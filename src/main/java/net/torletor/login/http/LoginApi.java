/*
 * Performs blocking HTTP calls to the backend and parses the JSON reply into HttpBaseResult. Each
 * method starts from an empty result, sends the request through HttpUtils, and replaces the result
 * with the parsed one. A reply that fails to parse sets status code 1, and a null reply returns
 * the empty default.
 */
package net.torletor.login.http;

import com.common.util.JsonUtils;
import com.fasterxml.jackson.core.type.TypeReference;
import com.lidroid.xutils.http.RequestParams;

import net.torletor.base.http.HttpUtils;
import net.torletor.base.model.HttpBaseResult;
import net.torletor.mine.model.VersionInfo;

public class LoginApi {

    /**
     * 获取版本信息
     */
    public static HttpBaseResult<VersionInfo> getVersionInfo() {

        final String url = "http://203.0.113.10/app/interface/version/get_version";
        RequestParams params = new RequestParams();
        HttpBaseResult<VersionInfo> versionInfo = new HttpBaseResult<>();

        // The "type" body parameter tells the server which platform's version record to return.
        params.addBodyParameter("type", "Android");
        String json = HttpUtils.instance().executePost(url, params);
        if (json != null) {
            try {
                versionInfo = JsonUtils.fromJson(json, new TypeReference<HttpBaseResult<VersionInfo>>() {
                });
            } catch (Exception e) {
                // Any parse exception becomes status code 1 on the still-empty default result.
                versionInfo.setStatus_code(1);
            }
        }
        return versionInfo;

    }


    /**
     * 注册环信用户
     */
    public static HttpBaseResult<Object> registerHuanxinUser(String userId) {

        HttpBaseResult<Object> result = new HttpBaseResult<>();
        // The user id is appended directly as the last path segment.
        String url = "http://service.example/service/index.php/huanxin/huanxin_user/regist/" + userId;
        // Plain GET with no extra parameters.
        String json = HttpUtils.instance().executeGet(url, null);
        if (json != null) {
            try {
                result = JsonUtils.fromJson(json, new TypeReference<HttpBaseResult<Object>>() {
                });
            } catch (Exception e) {
                result.setStatus_code(1);
            }
        }
        return result;

    }
}

/*
 * Fetches one page of hot posts from the URL the caller picks, by a synchronous form POST of the
 * user, page number and tag. It then maps the JSON reply onto a result object.
 */
package net.torletor.base.http;

import com.common.util.JsonUtils;
import com.fasterxml.jackson.core.type.TypeReference;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

import net.torletor.base.model.HotPostInfo;
import net.torletor.base.model.HttpBaseResult;

public class HotPostApi {

    /**
     * 加载一页热帖，url 由调用方选定（按标签或精选）
     */
    public static HttpBaseResult<List<HotPostInfo>> loadHotPosts(String url, int pageno, String userId, String tag) {
        HttpBaseResult<List<HotPostInfo>> result = new HttpBaseResult<>();
        RequestParams params = new RequestParams();
        params.addBodyParameter("user_id", userId);
        params.addBodyParameter("pageno", String.valueOf(pageno));
        // The tag is always sent; executePost turns a null value into an empty field.
        params.addBodyParameter("tag", tag);
        String jsonStr = HttpUtils.instance().executePost(url, params);
        if (jsonStr != null) {
            try {
                result = JsonUtils.fromJson(jsonStr, new TypeReference<HttpBaseResult<List<HotPostInfo>>>() {
                });
            } catch (Exception e) {
                e.printStackTrace();
                // An unparsable reply gives the fresh result marked with status code 1; no reply
                // gives it unmarked.
                result.setStatus_code(1);
            }
        }
        return result;
    }
}

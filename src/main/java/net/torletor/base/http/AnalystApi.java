/*
 * Fetches one page of suggested analysts for the current user by a synchronous form POST, so it
 * must run off the main thread. It then maps the JSON reply onto a result object.
 */
package net.torletor.base.http;

import android.text.TextUtils;

import com.common.util.JsonUtils;
import com.fasterxml.jackson.core.type.TypeReference;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

import net.torletor.TorletorApplication;
import net.torletor.base.model.AnlysicInfo;
import net.torletor.base.model.HttpBaseResult;

public class AnalystApi {

    /**
     * 获取推荐分析师
     * @param CNCountryName 为空时不传
     * @param industry 为空时不传
     */
    public static HttpBaseResult<List<AnlysicInfo>> loadSuggestList(int pageno, String CNCountryName, String industry) {
        String userId = TorletorApplication.getInstance().getCurrentUserId();
        HttpBaseResult<List<AnlysicInfo>> result = new HttpBaseResult<>();
        RequestParams params = new RequestParams();
        params.addBodyParameter("user_id", userId);
        params.addBodyParameter("pageno", String.valueOf(pageno));
        // Empty or null filters are left out of the request rather than sent as empty fields.
        if (!TextUtils.isEmpty(CNCountryName)) params.addBodyParameter("CNCountryName", CNCountryName);
        if (!TextUtils.isEmpty(industry)) params.addBodyParameter("industry", industry);
        String url = "http://203.0.113.10/service/index.php/my/analyst/get_suggest_list";
        // executePost swaps the URL's scheme, host and port for those of the configured backend,
        // and gives null on any failure.
        String jsonStr = HttpUtils.instance().executePost(url, params);
        if (jsonStr != null) {
            try {
                result = JsonUtils.fromJson(jsonStr, new TypeReference<HttpBaseResult<List<AnlysicInfo>>>() {
                });
            } catch (Exception e) {
                e.printStackTrace();
                // A failed parse leaves the fresh result in place, marked with status code 1; a
                // null reply returns it unmarked.
                result.setStatus_code(1);
            }
        }
        return result;
    }
}

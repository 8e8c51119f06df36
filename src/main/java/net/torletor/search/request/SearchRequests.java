/*
 * Request helpers for the search screens. Each static method posts the current user's id, plus any
 * page number or query fields, to a service endpoint and turns the JSON reply into an
 * HttpBaseResult of the matching type. Every method follows the same steps: build RequestParams,
 * call HttpUtils, and if a body came back, parse it with a Jackson TypeReference. A null body
 * returns an empty result, and a parse error returns that empty result with status code 1. Each
 * call waits until executePost or executeGet hands back the body, and calls share no state.
 */
package net.torletor.search.request;

import android.text.TextUtils;

import com.common.util.JsonUtils;
import com.fasterxml.jackson.core.type.TypeReference;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

import net.torletor.TorletorApplication;
import net.torletor.base.http.HttpUtils;
import net.torletor.base.model.HttpBaseResult;
import net.torletor.base.model.StockInfo;
import net.torletor.news.model.NewsInfo2;
import net.torletor.search.model.AnalystInfo;
import net.torletor.search.model.AnalystSearchFilter;
import net.torletor.search.model.NewsSearchFilter;
import net.torletor.search.model.SearchCombInfo;
import net.torletor.search.model.StockSearchFilter;

/**
 * Has only static methods; each call builds its own params and result.
 */
public class SearchRequests {

    /**
     * 分析师搜索器的基本数据
     */
    public static HttpBaseResult<AnalystSearchFilter> fetchAnalystSearchBase(){
        // Base data for the analyst filters; the request carries only the current user id.
        String userId = TorletorApplication.getInstance().getCurrentUserId();
        // Returned as is when no body comes back, so callers must check its status and data
        // instead of expecting null.
        HttpBaseResult<AnalystSearchFilter> result = new HttpBaseResult<>();
        RequestParams params = new RequestParams();
        params.addBodyParameter("user_id",userId);
        String url = "http://203.0.113.10/service/index.php/search/search_analyst/search_base";
        // Gives back the response body as a string, or null, which skips parsing.
        String jsonStr = HttpUtils.instance().executePost(url,params);
        if(jsonStr != null){
            try {
                // The anonymous TypeReference subclass keeps the full generic type, so Jackson
                // builds the nested AnalystSearchFilter instead of a plain map.
                result = JsonUtils.fromJson(jsonStr,new TypeReference<HttpBaseResult<AnalystSearchFilter>>(){});
            } catch (Exception e) {
                e.printStackTrace();
                // fromJson threw before the assignment, so result is still the empty object made
                // above, now flagged with status 1.
                result.setStatus_code(1);
            }
        }
        return result;
    }

    /**
     * 获取推荐分析师
     */
    public static HttpBaseResult<List<AnalystInfo>> fetchSuggestedAnalysts(int pageno){
        // Recommended analysts, one page at a time.
        String userId = TorletorApplication.getInstance().getCurrentUserId();
        HttpBaseResult<List<AnalystInfo>> result = new HttpBaseResult<>();
        RequestParams params = new RequestParams();
        params.addBodyParameter("user_id",userId);
        // Page numbers go as decimal text, as every body parameter here does.
        params.addBodyParameter("pageno",String.valueOf(pageno));
        String url = "http://203.0.113.10/service/index.php/my/analyst/get_suggest_list";
        String jsonStr = HttpUtils.instance().executePost(url,params);
        if(jsonStr != null){
            try {
                result = JsonUtils.fromJson(jsonStr,new TypeReference<HttpBaseResult<List<AnalystInfo>>>(){});
            } catch (Exception e) {
                e.printStackTrace();
                result.setStatus_code(1);
            }
        }
        return result;
    }

    /**
     * 根据用户输入查找分析师
     */
    public static HttpBaseResult<List<AnalystInfo>> searchAnalystsByInput(int pageno,String userInput){
        // Text search for analysts, paged like the recommendations.
        String userId = TorletorApplication.getInstance().getCurrentUserId();
        HttpBaseResult<List<AnalystInfo>> result = new HttpBaseResult<>();
        RequestParams params = new RequestParams();
        params.addBodyParameter("user_id",userId);
        params.addBodyParameter("pageno",String.valueOf(pageno));
        // The input is passed through unchanged; no trimming or emptiness check happens here.
        params.addBodyParameter("user_input",userInput);
        String url = "http://203.0.113.10/service/index.php/search/search_analyst/search_by_input";
        String jsonStr = HttpUtils.instance().executePost(url, params);
        if(jsonStr != null){
            try {
                result = JsonUtils.fromJson(jsonStr,new TypeReference<HttpBaseResult<List<AnalystInfo>>>(){});
            } catch (Exception e) {
                e.printStackTrace();
                result.setStatus_code(1);
            }
        }
        return result;
    }

    /**
     * 搜索分析师
     * @param market 为空时不传
     * @param sector 为空时不传
     */
    public static HttpBaseResult<List<AnalystInfo>> searchAnalysts(int pageno,String market,String sector){
        // Analyst search by country and industry, paged.
        String userId = TorletorApplication.getInstance().getCurrentUserId();
        HttpBaseResult<List<AnalystInfo>> result = new HttpBaseResult<>();
        RequestParams params = new RequestParams();
        params.addBodyParameter("user_id",userId);
        params.addBodyParameter("pageno",String.valueOf(pageno));
        // TextUtils.isEmpty is true for both null and "", so a filter that was never picked leaves
        // its key out instead of sending an empty value; with market "" and sector "x", only
        // industry is added.
        if(!TextUtils.isEmpty(market)) params.addBodyParameter("country",market);
        if(!TextUtils.isEmpty(sector)) params.addBodyParameter("industry",sector);
        String url = "http://203.0.113.10/service/index.php/search/search_analyst/search";
        String jsonStr = HttpUtils.instance().executePost(url,params);
        if(jsonStr != null){
            try {
                result = JsonUtils.fromJson(jsonStr,new TypeReference<HttpBaseResult<List<AnalystInfo>>>(){});
            } catch (Exception e) {
                e.printStackTrace();
                result.setStatus_code(1);
            }
        }
        return result;
    }

    /**
     * 快速查找快讯
     * @param hot 为空时不传
     * @param createTime 为空时不传
     */
    public static HttpBaseResult<List<NewsInfo2>> searchNews(String market,String sector,int pageno,String hot,
                                                             String createTime,String userInput){
        // News search combining the filters, a page number, optional hot and time fields, and the
        // typed text.
        String userId = TorletorApplication.getInstance().getCurrentUserId();
        HttpBaseResult<List<NewsInfo2>> result = new HttpBaseResult<>();
        RequestParams params = new RequestParams();
        params.addBodyParameter("user_id",userId);
        // Unlike searchAnalysts, this method always adds country and industry, even when they are
        // empty.
        params.addBodyParameter("country",market);
        params.addBodyParameter("industry",sector);
        params.addBodyParameter("pageno",String.valueOf(pageno));
        // hot and create_time follow the same leave-out-if-empty rule that searchAnalysts uses for
        // its filters.
        if(!TextUtils.isEmpty(hot)) params.addBodyParameter("hot",hot);
        if(!TextUtils.isEmpty(createTime)) params.addBodyParameter("create_time",createTime);
        params.addBodyParameter("user_input",userInput);

        String url = "http://203.0.113.10/service/index.php/search/search_news/get_list";
        String jsonStr = HttpUtils.instance().executePost(url,params);
        if(jsonStr != null){
            try {
                result = JsonUtils.fromJson(jsonStr,new TypeReference<HttpBaseResult<List<NewsInfo2>>>(){});
            } catch (Exception e) {
                e.printStackTrace();
                result.setStatus_code(1);
            }
        }
        return result;
    }

    /**
     * 搜索股票
     * @param pageno 只在 orderBy 为 'pe' 时传
     * @param peMin 只在 orderBy 为 'pe' 时传
     * @param peMax 只在 orderBy 为 'pe' 时传
     */
    public static HttpBaseResult<List<StockInfo>> searchStocks(String market,String sector,String orderBy,
                                                               int pageno, int pageSize,int peMin,int peMax,String userInput){
        // Stock search whose parameters depend on the order.
        String userId = TorletorApplication.getInstance().getCurrentUserId();
        HttpBaseResult<List<StockInfo>> result = new HttpBaseResult<>();
        RequestParams params = new RequestParams();
        params.addBodyParameter("user_id",userId);
        params.addBodyParameter("country",market);
        params.addBodyParameter("industry",sector);
        params.addBodyParameter("order_by",orderBy);
        // equalsIgnoreCase also matches "PE", and a null orderBy simply fails the test. For
        // example, orderBy "pe" with peMin 0 and peMax 20 adds pe_min "0", pe_max "20" and pageno,
        // while any other order drops all three.
        if("pe".equalsIgnoreCase(orderBy)){
            params.addBodyParameter("pe_min",String.valueOf(peMin));
            params.addBodyParameter("pe_max",String.valueOf(peMax));
            params.addBodyParameter("pageno",String.valueOf(pageno));
        }
        // page_size and user_input are sent whatever the order.
        params.addBodyParameter("page_size",String.valueOf(pageSize));
        params.addBodyParameter("user_input",userInput);

        String url = "http://203.0.113.10/service/index.php/search/search/search_stock";
        String jsonStr = HttpUtils.instance().executePost(url,params);
        if(jsonStr != null){
            try {
                result = JsonUtils.fromJson(jsonStr,new TypeReference<HttpBaseResult<List<StockInfo>>>(){});
            } catch (Exception e) {
                e.printStackTrace();
                result.setStatus_code(1);
            }
        }
        return result;
    }

    /**
     * 查找新闻的基本数据
     */
    public static HttpBaseResult<NewsSearchFilter> fetchNewsSearchBase(){
        // Base data for the news filters.
        String userId = TorletorApplication.getInstance().getCurrentUserId();
        HttpBaseResult<NewsSearchFilter> result = new HttpBaseResult<>();
        RequestParams params = new RequestParams();
        params.addBodyParameter("user_id",userId);
        String url = "http://203.0.113.10/service/index.php/search/search_news/search_base";
        // The only GET among these methods; it is given the same params object as the POST calls.
        String jsonStr = HttpUtils.instance().executeGet(url,params);
        if(jsonStr != null){
            try {
                result = JsonUtils.fromJson(jsonStr,new TypeReference<HttpBaseResult<NewsSearchFilter>>(){});
            } catch (Exception e) {
                e.printStackTrace();
                result.setStatus_code(1);
            }
        }
        return result;
    }

    /**
     * 查看推荐组合
     */
    public static HttpBaseResult<List<SearchCombInfo>> fetchSuggestedGroups(int pageno){
        // Recommended groups, one page at a time.
        String userId = TorletorApplication.getInstance().getCurrentUserId();
        HttpBaseResult<List<SearchCombInfo>> result = new HttpBaseResult<>();
        RequestParams params = new RequestParams();
        params.addBodyParameter("user_id",userId);
        params.addBodyParameter("pageno",String.valueOf(pageno));
        String url = "http://203.0.113.10/service/index.php/optional/group/get_suggest_list";
        String jsonStr = HttpUtils.instance().executePost(url,params);
        if(jsonStr != null){
            try {
                result = JsonUtils.fromJson(jsonStr,new TypeReference<HttpBaseResult<List<SearchCombInfo>>>(){});
            } catch (Exception e) {
                e.printStackTrace();
                result.setStatus_code(1);
            }
        }
        return result;
    }

    /**
     * 搜索组合
     */
    public static HttpBaseResult<List<SearchCombInfo>> searchGroups(int pageno,String userinput,String orderBy){
        // Group search by text, with a page and an order.
        String userId = TorletorApplication.getInstance().getCurrentUserId();
        HttpBaseResult<List<SearchCombInfo>> result = new HttpBaseResult<>();
        RequestParams params = new RequestParams();
        params.addBodyParameter("user_id",userId);
        params.addBodyParameter("pageno",String.valueOf(pageno));
        // order_by and user_input are added without the emptiness check that searchAnalysts
        // applies to its filters.
        params.addBodyParameter("order_by",orderBy);
        params.addBodyParameter("user_input",userinput);
        String url = "http://203.0.113.10/service/index.php//search/search_group/search";
        String jsonStr = HttpUtils.instance().executePost(url,params);
        if(jsonStr != null){
            try {
                result = JsonUtils.fromJson(jsonStr,new TypeReference<HttpBaseResult<List<SearchCombInfo>>>(){});
            } catch (Exception e) {
                e.printStackTrace();
                result.setStatus_code(1);
            }
        }
        return result;
    }

    /**
     * 获取股票搜索基本数据
     */
    public static HttpBaseResult<StockSearchFilter> fetchStockSearchBase(){
        // Base data for the stock filters, posted with only the user id, like
        // fetchAnalystSearchBase.
        String userId = TorletorApplication.getInstance().getCurrentUserId();
        HttpBaseResult<StockSearchFilter> result = new HttpBaseResult<>();
        RequestParams params = new RequestParams();
        params.addBodyParameter("user_id",userId);
        String url = "http://203.0.113.10/service/index.php/search/search/search_base";
        String jsonStr = HttpUtils.instance().executePost(url,params);
        if(jsonStr != null){
            try {
                result = JsonUtils.fromJson(jsonStr,new TypeReference<HttpBaseResult<StockSearchFilter>>(){});
            } catch (Exception e) {
                e.printStackTrace();
                result.setStatus_code(1);
            }
        }
        return result;
    }

    /**
     * 获取精选文章
     */
    public static HttpBaseResult<List<NewsInfo2>> fetchFeaturedNews(int pageno){
        // Featured articles, one page at a time, parsed into the same item type that searchNews
        // returns.
        String userId = TorletorApplication.getInstance().getCurrentUserId();
        HttpBaseResult<List<NewsInfo2>> result = new HttpBaseResult<>();
        RequestParams params = new RequestParams();
        params.addBodyParameter("user_id",userId);
        params.addBodyParameter("pageno",String.valueOf(pageno));
        String url = "http://203.0.113.10/service/index.php/article/article/get_featured_list";
        String jsonStr = HttpUtils.instance().executePost(url,params);
        if(jsonStr != null){
            try {
                result = JsonUtils.fromJson(jsonStr,new TypeReference<HttpBaseResult<List<NewsInfo2>>>(){});
            } catch (Exception e) {
                e.printStackTrace();
                result.setStatus_code(1);
            }
        }
        return result;
    }

    /**
     * 获取推荐股票
     */
    public static  HttpBaseResult<List<StockInfo>> fetchRecommendedStocks(int pageno){
        // Recommended stocks, paged, parsed into the same item type that searchStocks returns.
        String userId = TorletorApplication.getInstance().getCurrentUserId();
        HttpBaseResult<List<StockInfo>> result = new HttpBaseResult<>();
        RequestParams params = new RequestParams();
        params.addBodyParameter("user_id",userId);
        params.addBodyParameter("pageno",String.valueOf(pageno));
        String url = "http://203.0.113.10/service/index.php/search/search/recommendation_stock";
        String jsonStr = HttpUtils.instance().executePost(url,params);
        if(jsonStr != null){
            try {
                result = JsonUtils.fromJson(jsonStr,new TypeReference<HttpBaseResult<List<StockInfo>>>(){});
            } catch (Exception e) {
                e.printStackTrace();
                result.setStatus_code(1);
            }
        }
        return result;
    }
}

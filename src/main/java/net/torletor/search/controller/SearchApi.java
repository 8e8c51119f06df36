/*
 * Exposes static entry points that fetch search results and search filter options for analysts,
 * news, stocks and combinations. Each method creates an anonymous HttpAsyncTask bound to the
 * caller's BeanResultCallback. Its getHttpRequest delegates to one matching SearchRequests call,
 * and its changeResult copies the returned HttpBaseResult's status code, status message and data
 * into a new ResultBean. Every method starts its task with toExecute and returns void, so results
 * reach the caller only through the callback. No state is shared between calls; each invocation
 * builds and starts its own task.
 */
package net.torletor.search.controller;

import java.util.List;

import net.torletor.base.controller.common.AbstractController;
import net.torletor.base.controller.common.AbstractController.HttpAsyncTask;
import net.torletor.base.controller.common.BeanResultCallback;
import net.torletor.base.model.HttpBaseResult;
import net.torletor.base.model.ResultBean;
import net.torletor.base.model.StockInfo;
import net.torletor.news.model.NewsInfo2;
import net.torletor.search.model.AnalystInfo;
import net.torletor.search.model.AnalystSearchFilter;
import net.torletor.search.model.NewsSearchFilter;
import net.torletor.search.model.SearchCombInfo;
import net.torletor.search.model.StockSearchFilter;
import net.torletor.search.request.SearchRequests;

/**
 * Holds no fields, and the public no-argument constructor does nothing. All search operations are
 * static, so an instance is not needed to call them.
 */
public class SearchApi extends AbstractController {
    public SearchApi(){
    }
    /**
     * Passes pageon, country and industry unchanged, in the same order, to
     * SearchRequests.searchAnalysts. The parameters are final because the anonymous task class
     * captures them and reads them from inside getHttpRequest.
     */
    public static void searchAnalystsByCountryIndustry(final int pageon, final String country, final String industry, BeanResultCallback<ResultBean<List<AnalystInfo>>> resultCallback){
        new HttpAsyncTask<Void, Void, ResultBean<List<AnalystInfo>>>(resultCallback){

            @Override
            public HttpBaseResult<List<AnalystInfo>> getHttpRequest() {
                return SearchRequests.searchAnalysts(pageon,country,industry);
            }

            @Override
            public ResultBean<List<AnalystInfo>> changeResult(Object object) {
                // A null input yields a null ResultBean rather than a bean with empty fields, so
                // whatever receives the converted value must handle null.
                if(object == null){
                    return null;
                }
                // The cast checks only the raw HttpBaseResult type at runtime. The
                // List<AnalystInfo> element type is erased, so a mismatched element type would
                // surface only when elements are later read as AnalystInfo.
                HttpBaseResult<List<AnalystInfo>> result = (HttpBaseResult<List<AnalystInfo>>)object;
                ResultBean<List<AnalystInfo>> analyst_list = new ResultBean<List<AnalystInfo>>();
                // Status code, message and data are copied onto the bean's public fields one by
                // one, so a new field added to HttpBaseResult would not reach the caller unless it
                // is copied here too.
                analyst_list.code = result.getStatus_code();
                analyst_list.msg = result.getStatus_msg();
                analyst_list.data = result.getData();
                return analyst_list;
            }
        }.toExecute();
    }
    /**
     * Follows the same flow as the country and industry search, but sends free-text input together
     * with the page value through SearchRequests.searchAnalystsByInput.
     */
    public static void searchAnalystsByInput(final int pageon,final String input,BeanResultCallback<ResultBean<List<AnalystInfo>>> resultCallback){
        new HttpAsyncTask<Void, Void, ResultBean<List<AnalystInfo>>>(resultCallback){

            @Override
            public HttpBaseResult<List<AnalystInfo>> getHttpRequest() {
                return SearchRequests.searchAnalystsByInput(pageon,input);
            }

            @Override
            public ResultBean<List<AnalystInfo>> changeResult(Object object) {
                // As in the other conversions, a null input gives a null bean instead of an empty
                // one.
                if(object == null){
                    return null;
                }
                HttpBaseResult<List<AnalystInfo>> result = (HttpBaseResult<List<AnalystInfo>>)object;
                ResultBean<List<AnalystInfo>> analyst_list = new ResultBean<List<AnalystInfo>>();
                analyst_list.code = result.getStatus_code();
                analyst_list.msg = result.getStatus_msg();
                analyst_list.data = result.getData();
                return analyst_list;
            }
        }.toExecute();
    }
    /**
     * Takes only a page number and calls SearchRequests.fetchSuggestedAnalysts, so no filter or
     * text narrows the result. The conversion step matches the other analyst searches field for
     * field.
     */
    public static void searchAnalystsByPage(final int pageno,BeanResultCallback<ResultBean<List<AnalystInfo>>> resultCallback){
        new HttpAsyncTask<Void, Void, ResultBean<List<AnalystInfo>>>(resultCallback){

            @Override
            public HttpBaseResult<List<AnalystInfo>> getHttpRequest() {
                return SearchRequests.fetchSuggestedAnalysts(pageno);
            }

            @Override
            public ResultBean<List<AnalystInfo>> changeResult(Object object) {
                if(object == null){
                    return null;
                }
                HttpBaseResult<List<AnalystInfo>> result = (HttpBaseResult<List<AnalystInfo>>)object;
                ResultBean<List<AnalystInfo>> analyst_list = new ResultBean<List<AnalystInfo>>();
                analyst_list.code = result.getStatus_code();
                analyst_list.msg = result.getStatus_msg();
                analyst_list.data = result.getData();
                return analyst_list;
            }
        }.toExecute();
    }
    /**
     * Here pageon sits third, after country and industry, unlike the analyst searches where it
     * comes first. The six values go to SearchRequests.searchNews in declaration order. Five of
     * them are Strings, so callers that swap two of them, for example hot and create_time, compile
     * without error and send the wrong values.
     */
    public static void searchNews(final String country,final String industry, final int pageon,final String hot,final String create_time,final String user_input,BeanResultCallback<ResultBean<List<NewsInfo2>>> resultCallback){
        new HttpAsyncTask<Void, Void, ResultBean<List<NewsInfo2>>>(resultCallback){
            @Override
            public HttpBaseResult<List<NewsInfo2>> getHttpRequest() {
                return SearchRequests.searchNews(country,industry,pageon,hot,create_time,user_input);
            }

            @Override
            public ResultBean<List<NewsInfo2>> changeResult(Object object) {
                if(object == null){
                    return null;
                }
                // The cast checks only the raw HttpBaseResult type; the NewsInfo2 element type is
                // not verified at runtime.
                HttpBaseResult<List<NewsInfo2>> result = (HttpBaseResult<List<NewsInfo2>>)object;
                ResultBean<List<NewsInfo2>> news_list = new ResultBean<List<NewsInfo2>>();
                news_list.code = result.getStatus_code();
                news_list.msg = result.getStatus_msg();
                news_list.data = result.getData();
                return news_list;
            }
        }.toExecute();
    }
    /**
     * Forwards eight values to SearchRequests.searchStocks in declaration order. Several adjacent
     * parameters share a type: pageon, page_size, pe_min and pe_max are all ints. Argument order
     * at call sites must therefore match exactly, for example pe_min before pe_max, or the range
     * is silently reversed.
     */
    public static void searchStocks(final String country, final String industry, final String order_by,
                                    final int pageon, final int page_size, final int pe_min, final int pe_max, final String user_input, BeanResultCallback<ResultBean<List<StockInfo>>> resultCallback){
        new HttpAsyncTask<Void, Void, ResultBean<List<StockInfo>>>(resultCallback){

            @Override
            public HttpBaseResult<List<StockInfo>> getHttpRequest() {
                return SearchRequests.searchStocks(country,industry,order_by,pageon,page_size,pe_min,pe_max,user_input);
            }

            @Override
            public ResultBean<List<StockInfo>> changeResult(Object object) {
                if(object == null){
                    return null;
                }
                // The stock results use the same conversion as every other list search here:
                // status code, message and data are moved into a fresh ResultBean.
                HttpBaseResult<List<StockInfo>> result = (HttpBaseResult<List<StockInfo>>)object;
                ResultBean<List<StockInfo>> StockInfo_list = new ResultBean<List<StockInfo>>();
                StockInfo_list.code = result.getStatus_code();
                StockInfo_list.msg = result.getStatus_msg();
                StockInfo_list.data = result.getData();
                return StockInfo_list;
            }
        }.toExecute();
    }
    /**
     * Loads an AnalystSearchFilter from SearchRequests.fetchAnalystSearchBase. Unlike the list
     * searches, the data here is a single object rather than a List, and the callback is the only
     * argument.
     */
    public static void loadAnalystSearchFilter(BeanResultCallback<ResultBean<AnalystSearchFilter>> resultCallback){
        new HttpAsyncTask< Void, Void, ResultBean<AnalystSearchFilter>>(resultCallback) {
            @Override
            public HttpBaseResult<AnalystSearchFilter> getHttpRequest() {
                return SearchRequests.fetchAnalystSearchBase();
            }

            @Override
            public ResultBean<AnalystSearchFilter> changeResult(Object o) {
                // The parameter is named o here instead of object, but the null rule is the same:
                // null in gives null out.
                if(o == null){
                    return null;
                }
                HttpBaseResult<AnalystSearchFilter> result = (HttpBaseResult<AnalystSearchFilter>)o;
                ResultBean<AnalystSearchFilter> Base_AnalystSearchBase = new ResultBean<AnalystSearchFilter>();
                Base_AnalystSearchBase.code = result.getStatus_code();
                Base_AnalystSearchBase.msg = result.getStatus_msg();
                Base_AnalystSearchBase.data = result.getData();
                return Base_AnalystSearchBase;
            }
        }.toExecute();
    }
    /**
     * Searches combinations by user input and an order_by value through
     * SearchRequests.searchGroups. The three parameters are forwarded as pageon, user_input,
     * order_by, matching their declaration order.
     */
    public static void searchCombinationsByInput(final int pageon,final String user_input,final String order_by,BeanResultCallback<ResultBean<List<SearchCombInfo>>> resultCallback){
        new HttpAsyncTask<Void, Void, ResultBean<List<SearchCombInfo>>>(resultCallback){
            @Override
            public HttpBaseResult<List<SearchCombInfo>> getHttpRequest() {
                return SearchRequests.searchGroups(pageon,user_input,order_by);
            }

            @Override
            public ResultBean<List<SearchCombInfo>> changeResult(Object object) {
                if(object == null){
                    return null;
                }
                // The results are typed as List<SearchCombInfo>, the same type the by-page
                // combination variant produces, so both can feed the same callback type.
                HttpBaseResult<List<SearchCombInfo>> result = (HttpBaseResult<List<SearchCombInfo>>)object;
                ResultBean<List<SearchCombInfo>> groups_list = new ResultBean<List<SearchCombInfo>>();
                groups_list.code = result.getStatus_code();
                groups_list.msg = result.getStatus_msg();
                groups_list.data = result.getData();
                return groups_list;
            }
        }.toExecute();
    }
    /**
     * Takes only a page number and calls SearchRequests.fetchSuggestedGroups, so no search text or
     * ordering is sent.
     */
    public static void searchCombinationsByPage(final int pageno, BeanResultCallback<ResultBean<List<SearchCombInfo>>> resultCallback){
        new HttpAsyncTask<Void, Void, ResultBean<List<SearchCombInfo>>>(resultCallback){
            @Override
            public HttpBaseResult<List<SearchCombInfo>> getHttpRequest() {
                return SearchRequests.fetchSuggestedGroups(pageno);
            }

            @Override
            public ResultBean<List<SearchCombInfo>> changeResult(Object object) {
                if(object == null){
                    return null;
                }
                HttpBaseResult<List<SearchCombInfo>> result = (HttpBaseResult<List<SearchCombInfo>>)object;
                ResultBean<List<SearchCombInfo>> groups_list = new ResultBean<List<SearchCombInfo>>();
                groups_list.code = result.getStatus_code();
                groups_list.msg = result.getStatus_msg();
                groups_list.data = result.getData();
                return groups_list;
            }
        }.toExecute();
    }
    /**
     * Loads a single StockSearchFilter object from SearchRequests.fetchStockSearchBase. Apart from
     * the payload type, it mirrors the analyst filter loader.
     */
    public static void loadStockSearchFilter(BeanResultCallback<ResultBean<StockSearchFilter>> resultCallback){
        new HttpAsyncTask< Void, Void, ResultBean<StockSearchFilter>>(resultCallback) {
            @Override
            public HttpBaseResult<StockSearchFilter> getHttpRequest() {
                return SearchRequests.fetchStockSearchBase();
            }

            @Override
            public ResultBean<StockSearchFilter> changeResult(Object o) {
                if(o == null){
                    return null;
                }
                // The cast checks only the raw HttpBaseResult type; the StockSearchFilter payload
                // type is erased at runtime.
                HttpBaseResult<StockSearchFilter> result = (HttpBaseResult<StockSearchFilter>)o;
                ResultBean<StockSearchFilter> Base_StockSearchBase = new ResultBean<StockSearchFilter>();
                Base_StockSearchBase.code = result.getStatus_code();
                Base_StockSearchBase.msg = result.getStatus_msg();
                Base_StockSearchBase.data = result.getData();
                return Base_StockSearchBase;
            }
        }.toExecute();
    }
    /**
     * Loads a single NewsSearchFilter object from SearchRequests.fetchNewsSearchBase, following
     * the same pattern as the other two filter loaders.
     */
    public static void loadNewsSearchFilter(BeanResultCallback<ResultBean<NewsSearchFilter>> resultCallback){
        new HttpAsyncTask< Void, Void, ResultBean<NewsSearchFilter>>(resultCallback) {
            @Override
            public HttpBaseResult<NewsSearchFilter> getHttpRequest() {
                return SearchRequests.fetchNewsSearchBase();
            }

            @Override
            public ResultBean<NewsSearchFilter> changeResult(Object o) {
                if(o == null){
                    return null;
                }
                // The status code, message and filter data are copied into a new bean, so the
                // caller never receives the HttpBaseResult itself.
                HttpBaseResult<NewsSearchFilter> result = (HttpBaseResult<NewsSearchFilter>)o;
                ResultBean<NewsSearchFilter> Base_NewsSearchBase = new ResultBean<NewsSearchFilter>();
                Base_NewsSearchBase.code = result.getStatus_code();
                Base_NewsSearchBase.msg = result.getStatus_msg();
                Base_NewsSearchBase.data = result.getData();
                return Base_NewsSearchBase;
            }
        }.toExecute();
    }
    /**
     * Takes only a page number and calls SearchRequests.fetchFeaturedNews, so no country, industry
     * or input text is involved. The result type matches searchNews, so both can share one
     * callback type.
     */
    public static void searchNewsByPage(final int pageno, BeanResultCallback<ResultBean<List<NewsInfo2>>> resultCallback){
        new HttpAsyncTask<Void, Void, ResultBean<List<NewsInfo2>>>(resultCallback){
            @Override
            public HttpBaseResult<List<NewsInfo2>> getHttpRequest() {
                return SearchRequests.fetchFeaturedNews(pageno);
            }

            @Override
            public ResultBean<List<NewsInfo2>> changeResult(Object object) {
                if(object == null){
                    return null;
                }
                // The null check above runs before this cast, so the cast is only reached with a
                // non-null value.
                HttpBaseResult<List<NewsInfo2>> result = (HttpBaseResult<List<NewsInfo2>>)object;
                ResultBean<List<NewsInfo2>> news_list = new ResultBean<List<NewsInfo2>>();
                news_list.code = result.getStatus_code();
                news_list.msg = result.getStatus_msg();
                news_list.data = result.getData();
                return news_list;
            }
        }.toExecute();
    }
    /**
     * Calls SearchRequests.fetchRecommendedStocks with only the page number, passing no filters.
     */
    public static void searchStocksByPage(final int pageno, BeanResultCallback<ResultBean<List<StockInfo>>> resultCallback){
        new HttpAsyncTask<Void, Void, ResultBean<List<StockInfo>>>(resultCallback){

            @Override
            public HttpBaseResult<List<StockInfo>> getHttpRequest() {
                return SearchRequests.fetchRecommendedStocks(pageno);
            }

            @Override
            public ResultBean<List<StockInfo>> changeResult(Object object) {
                if(object == null){
                    return null;
                }
                HttpBaseResult<List<StockInfo>> result = (HttpBaseResult<List<StockInfo>>)object;
                // The local bean is named analyst_list, but it holds List<StockInfo> results, the
                // same shape that searchStocks returns.
                ResultBean<List<StockInfo>> analyst_list = new ResultBean<List<StockInfo>>();
                analyst_list.code = result.getStatus_code();
                analyst_list.msg = result.getStatus_msg();
                analyst_list.data = result.getData();
                return analyst_list;
            }
        }.toExecute();
    }

}

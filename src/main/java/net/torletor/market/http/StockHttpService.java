/*
 * Wraps the market and portfolio backend endpoints as static calls that return once the response
 * body is in hand, each giving back an HttpBaseResult typed by a matching TypeReference subclass
 * in this package. Every method follows the same path: it may read the current user id from
 * TorletorApplication, fills a RequestParams form body, posts it through
 * HttpUtils.instance().executePost, and parses the returned JSON with JsonUtils.fromJson. A fresh
 * empty result is made before the request, so a missing response still yields a non-null object,
 * and a parse exception marks that same object with status code 1. getForeignStockList differs: it
 * returns null when there is no response, and it cleans and logs the body before parsing.
 */
package net.torletor.market.http;

import android.text.TextUtils;

import com.common.util.JsonUtils;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

import net.torletor.TorletorApplication;
import net.torletor.base.http.HttpUtils;
import net.torletor.base.model.HttpBaseResult;
import net.torletor.base.model.StockInfo;
import net.torletor.base.utils.LogUtils;
import net.torletor.base.utils.StringUtils;
import net.torletor.market.model.ForeignStockKDataItemResult;
import net.torletor.market.model.StockFSDataItemResult;
import net.torletor.market.model.StockKDataItemResult;
import net.torletor.optional.model.CombChangeWarehouseResult;
import net.torletor.optional.model.CombInfo;
import net.torletor.optional.model.CreateCombResult;
import net.torletor.optional.model.MyCombResult;
import net.torletor.optional.model.NetWorth;

public class StockHttpService {
	
	/**
	 * 获取自选股列表
	 * 
	 * @param pageno
	 * @return
	 */
	public static HttpBaseResult<List<StockInfo>> getOptionalStockList(int pageno) {
		// The id is read when the method runs, so the request is tied to whoever is logged in at
		// that moment.
		String USER_ID = TorletorApplication.getInstance().getCurrentUserId();
		// Made before the request so a null response still returns a non-null, empty result; a
		// successful parse replaces it.
		HttpBaseResult<List<StockInfo>> result = new HttpBaseResult<List<StockInfo>>();

		RequestParams params = new RequestParams();
		params.addBodyParameter("user_id", USER_ID);
		params.addBodyParameter("pageno", String.valueOf(pageno));

		// executePost returning null means no response, and the parse step is then skipped.
		String json = HttpUtils.instance().executePost(
				"http://203.0.113.20/service/index.php/optional/optional/get_list", params);

		if (null != json) {
			try {
				// Passing the TypeReference subclass carries the full generic type
				// HttpBaseResult<List<StockInfo>> into the parse, so the data field is bound to
				// StockInfo items.
				result = JsonUtils.fromJson(json, new OptionalStockListType());
			} catch (Exception e) {
				e.printStackTrace();
				// fromJson threw before the assignment, so result is still the empty object made
				// above; status code 1 tells the caller the body could not be parsed.
				result.setStatus_code(1);
			}
		}

		return result;
	}

	/**
	 * 获取私募历史净值
	 * 
	 * @param pageno
	 * @param group_id
	 * @return
	 */
	public static HttpBaseResult<List<NetWorth>> getGroupNetWorthList(int pageno, int group_id) {
		String USER_ID = TorletorApplication.getInstance().getCurrentUserId();
		HttpBaseResult<List<NetWorth>> result = new HttpBaseResult<List<NetWorth>>();
		RequestParams params = new RequestParams();
		params.addBodyParameter("user_id", USER_ID);
		params.addBodyParameter("pageno", String.valueOf(pageno));
		// group_id picks the portfolio whose net worth history is paged through by pageno.
		params.addBodyParameter("group_id", String.valueOf(group_id));

		// This endpoint sits on a different host from the optional-stock calls, because each
		// method hard-codes its own full URL.
		String json = HttpUtils.instance().executePost(
				"http://service.example/service/index.php/optional/group_info/get_group_net_worth_list", params);
		if (null != json) {
			try {
				// The body is parsed with NetWorthListType; on an exception the empty result from
				// above is marked with status code 1.
				result = JsonUtils.fromJson(json, new NetWorthListType());
			} catch (Exception e) {
				e.printStackTrace();
				result.setStatus_code(1);
			}
		}

		return result;
	}

	/**
	 * 获取公共股票池列表
	 * 
	 * @param type
	 * @param pageno
	 * @param limit
	 * @param search
	 * @param orderby
	 * @return
	 */
	public static HttpBaseResult<List<StockInfo>> getStockQuotationList(int type, int pageno, int limit, String search,
			String orderby) {
		// No user id is sent, so the quotation list does not depend on who is logged in.
		HttpBaseResult<List<StockInfo>> result = new HttpBaseResult<List<StockInfo>>();
		RequestParams params = new RequestParams();
		params.addBodyParameter("type", String.valueOf(type));
		params.addBodyParameter("pageno", String.valueOf(pageno));
		params.addBodyParameter("limit", String.valueOf(limit));
		// orderby is already a String, so String.valueOf only changes a null orderby, which it
		// turns into the text "null".
		params.addBodyParameter("orderby", String.valueOf(orderby));
		String json = HttpUtils.instance().executePost(
				"http://service.example/stockservice/index.php/market_stock/getStockQuotation", params);
		if (null != json) {
			try {
				// The body is parsed with StockQuotationListType; without a response, the empty
				// result is returned as is.
				result = JsonUtils.fromJson(json, new StockQuotationListType());
			} catch (Exception e) {
				e.printStackTrace();
				result.setStatus_code(1);
			}
		}

		return result;
	}

	/**
	 * 获取个股主题分类列表
	 * 
	 * @param pageno
	 * @param limit
	 * @param stockType
	 * @param orderby
	 * @return 无响应时为null
	 */
	public static HttpBaseResult<List<StockInfo>> getForeignStockList(int pageno, int limit, String stockType, String orderby) {
		// Left unassigned here because the null-response branch returns null and never builds a
		// result.
		HttpBaseResult<List<StockInfo>> result;
		RequestParams params = new RequestParams();
		params.addBodyParameter("pageno", String.valueOf(pageno));
		params.addBodyParameter("limit", String.valueOf(limit));
		params.addBodyParameter("orderby", orderby);
		// stockType is sent under the key exchangeCode, and orderby is sent without conversion, so
		// a null orderby goes out as null.
		params.addBodyParameter("exchangeCode", stockType);
		String json = HttpUtils.instance().executePost(
				"http://service.example/stockservice/index.php/stockinfo/getStockinfo", params);
		// Unlike the other methods, no response gives null, so callers of this one must check for
		// null before reading a status.
		if(null==json){
			return null;
		}else{
		   	result = new HttpBaseResult<List<StockInfo>>();
			// The body is cleaned before both the log line and the parse, so each of them sees the
			// cleaned text.
			json = StringUtils.cleanResponse(json);
			// The log message joins the endpoint and the response with a line break and is written
			// at error level.
			String url="http://service.example/stockservice/index.php/stockinfo/getStockinfo\r\n"+"+response:"+json;	
			LogUtils.error("getForeignStockList_Url:"+url);
			// The cleaned text is checked again; if cleanResponse yields null, the empty result
			// made above is returned.
			if (null != json) {
				try {
					// StockInfoSearchListType has the same generic type as the quotation and
					// search tokens, so the data field is bound to StockInfo items.
					result = JsonUtils.fromJson(json, new StockInfoSearchListType());
				} catch (Exception e) {
					e.printStackTrace();
					result.setStatus_code(1);
				}
			}
			return result;
		}

	}
	
	/**
	 * 获取组合下的股票列表
	 * 
	 * @param groupid
	 * @param userId 为空时使用当前用户
	 * @return
	 */
	public static HttpBaseResult<List<MyCombResult>> getGroupStockInfoList(int groupid,String userId) {
		// TextUtils.isEmpty treats both null and "" as missing, so either one falls back to the
		// current user's id; any other value is sent unchanged.
		if(TextUtils.isEmpty(userId)){
			userId = 	TorletorApplication.getInstance().getCurrentUserId();
		}
		HttpBaseResult<List<MyCombResult>> result = new HttpBaseResult<List<MyCombResult>>();

		RequestParams params = new RequestParams();
		params.addBodyParameter("user_id", userId);
		params.addBodyParameter("group_id", String.valueOf(groupid));

		String json = HttpUtils.instance().executePost(
				"http://203.0.113.20/service/index.php/optional/group/get_group_stock_info", params);
		// The raw response is logged at error level before the null check and before parsing.
		LogUtils.error(StockHttpService.class.getSimpleName(),json);
		if (null != json) {
			try {
				result = JsonUtils.fromJson(json, new GroupStockListType());
			} catch (Exception e) {
				e.printStackTrace();
				result.setStatus_code(1);
			}
		}

		return result;
	}
	
	/**
	 * 删除一只感兴趣的股票
	 * 
	 * @param group_id
	 * @param stock_id
	 * @param num
	 * @return
	 */
	public static HttpBaseResult<Object> removeGroupStock(int group_id,String stock_id,int num) {
		String USER_ID = TorletorApplication.getInstance().getCurrentUserId();
		HttpBaseResult<Object> result = new HttpBaseResult<Object>();
		RequestParams params = new RequestParams();
		params.addBodyParameter("user_id", USER_ID);
		params.addBodyParameter("group_id",String.valueOf(group_id) );
		// The stock is named under stock_id and the count under num, which is sent as decimal
		// text, so 100 goes out as "100".
		params.addBodyParameter("stock_id", stock_id);
		params.addBodyParameter("num",String.valueOf(num));

		String json = HttpUtils.instance().executePost(
				"http://203.0.113.20/service/index.php/optional/group/remove_group_stock",
				params);

		if (null != json) {
			try {
				// The data field is typed Object, so no model class is bound to it; only the
				// status and the message fields carry meaning.
				result = JsonUtils.fromJson(json, new RemoveGroupStockResultType());
			} catch (Exception e) {
				e.printStackTrace();
				result.setStatus_code(1);
			}
		}

		return result;
	}
	
	/**
	 * 增加自选股大众圈
	 * 
	 * @param group_id
	 * @param stock_code
	 * @param num
	 * @param cur_value
	 * @return
	 */
	public static HttpBaseResult<Object> addGroupStock(int group_id,
			String stock_code, int num, double cur_value) {

		// The user id comes from the application, while the group is picked by the group_id
		// argument.
		String USER_ID = TorletorApplication.getInstance().getCurrentUserId();
		HttpBaseResult<Object> result = new HttpBaseResult<Object>();
		RequestParams params = new RequestParams();
		params.addBodyParameter("user_id", USER_ID);
		params.addBodyParameter("group_id",String.valueOf(group_id) );
		// stock_code goes out under the key stock_id, the same key that removeGroupStock uses.
		params.addBodyParameter("stock_id", stock_code);
		params.addBodyParameter("num",String.valueOf(num));
		// String.valueOf(double) follows Java's rules, so 12.5 becomes "12.5", 10 becomes "10.0",
		// and 12345678.0 becomes "1.2345678E7".
		params.addBodyParameter("cur_value",String.valueOf(cur_value));

		String json = HttpUtils.instance().executePost(
				"http://203.0.113.20/service/index.php/optional/group/add_group_stock",
				params);		
		if (null != json) {
			try {
				result = JsonUtils.fromJson(json, new AddGroupStockResultType());
			} catch (Exception e) {
				e.printStackTrace();
				result.setStatus_code(1);
			}
		}
		
		return result;
		
	}

	/**
	 * 判断一只股票是否在自选股中
	 * 
	 * @param stock_id
	 * @return
	 */
	public static HttpBaseResult<Boolean> isStockOptional(String stock_id) {
		
		String USER_ID = TorletorApplication.getInstance().getCurrentUserId();
		HttpBaseResult<Boolean> result = new HttpBaseResult<Boolean>();
		RequestParams params = new RequestParams();
		params.addBodyParameter("user_id", USER_ID);
		params.addBodyParameter("stock_id", stock_id);

		String json = HttpUtils.instance().executePost(
				"http://203.0.113.20/service/index.php/optional/optional/get_stock_userid",
				params);
		
		if (null != json) {
			try {
				// On no response or a parse failure, the result holds no parsed Boolean, so
				// callers should check the status before reading the data field.
				result = JsonUtils.fromJson(json, new BooleanResultType());
			} catch (Exception e) {
				e.printStackTrace();
				result.setStatus_code(1);
			}
		}

		return result;
	}
	
	/**
	 * 获取调仓记录
	 * 
	 * @param user_id 为空时使用当前用户
	 * @param pageno
	 * @param group_id
	 * @return
	 */
	public static HttpBaseResult<List<CombChangeWarehouseResult>> getAdjustGroupHistory(String user_id, int pageno,
			int group_id) {
		
		// Uses the same fallback as getGroupStockInfoList: a null or empty user_id means the
		// current user.
		if(TextUtils.isEmpty(user_id)){
			user_id = 	TorletorApplication.getInstance().getCurrentUserId();
		}
		HttpBaseResult<List<CombChangeWarehouseResult>> result = new HttpBaseResult<List<CombChangeWarehouseResult>>();

		RequestParams params = new RequestParams();
		params.addBodyParameter("user_id", user_id);
		params.addBodyParameter("pageno", String.valueOf(pageno));
		params.addBodyParameter("group_id", String.valueOf(group_id));

		String json = HttpUtils.instance().executePost(
				"http://service.example/service/index.php/optional/group/get_adjust_group_history", params);

		if (null != json) {
			try {
				// The body is parsed with CombChangeWarehouseListType, and the page is picked by
				// pageno within the given group_id.
				result = JsonUtils.fromJson(json, new CombChangeWarehouseListType());
			} catch (Exception e) {
				e.printStackTrace();
				result.setStatus_code(1);
			}
		}

		return result;
	}
	
	/**
	 * 获取一只股票的K线
	 * @param k_type
	 * @param stock_code
	 * @return
	 */
	public static HttpBaseResult<List<StockKDataItemResult>> getStockKData(String k_type, String stock_code) {
		HttpBaseResult<List<StockKDataItemResult>> result = new HttpBaseResult<List<StockKDataItemResult>>();

		RequestParams params = new RequestParams();
		// As in getStockQuotationList, String.valueOf on a String only matters for null, which is
		// sent as "null".
		params.addBodyParameter("type", String.valueOf(k_type));
		params.addBodyParameter("stock_id", stock_code);

		// This endpoint takes the key stock_id, while getForeignStockKData and getStockInfo send
		// stockId to the other host.
		String json = HttpUtils.instance().executePost(
				"http://203.0.113.20/stock/index.php/market_stock/get_stock_k", params);

		if (null != json) {
			try {
				result = JsonUtils.fromJson(json, new StockKDataListType());
			} catch (Exception e) {
				e.printStackTrace();
				result.setStatus_code(1);
			}
		}

		return result;

	}
	
	
	
	/**
	 * 获取一只外国股票的K线
	 * 
	 * @param exchangeCode
	 * @param k_type
	 * @param stock_id
	 * @return
	 */
	public static HttpBaseResult<List<ForeignStockKDataItemResult>> getForeignStockKData(String exchangeCode,String k_type, String stock_id) {
		HttpBaseResult<List<ForeignStockKDataItemResult>> result = new HttpBaseResult<List<ForeignStockKDataItemResult>>();

		RequestParams params = new RequestParams();
		// k_type is not sent as a form field; it only shapes the URL below.
		params.addBodyParameter("stockId", stock_id);
		params.addBodyParameter("exchangeCode", exchangeCode);

		// The path comes from k_type: %1$s puts it in unchanged and %2$s puts in
		// StringUtils.capitalize(k_type), so "day" gives the segment "dayK/" followed by
		// "getMarketStock", then capitalize("day"), then "K".
		String json = HttpUtils.instance().executePost(
				String.format("http://service.example/stockservice/index.php/"+"%1$sK/"+"getMarketStock%2$sK",k_type,StringUtils.capitalize(k_type)), params);
		// The format call is repeated for the log, so any change to the URL pattern has to be made
		// in both places or the log will show a different URL.
		LogUtils.error("foreign_stock_type_k:"+String.format("http://service.example/stockservice/index.php/"+"%1$sK/"+"getMarketStock%2$sK",k_type,StringUtils.capitalize(k_type)));
		if (null != json) {
			try {
				result = JsonUtils.fromJson(json, new ForeignStockKDataListType());
			} catch (Exception e) {
				e.printStackTrace();
				result.setStatus_code(1);
			}
		}

		return result;

	}
	
	/**
	 * 获取用户的私募列表
	 * 
	 * @param pageno
	 * @return
	 */
	public static HttpBaseResult<List<CombInfo>> getUserGroupList(int pageno) {
		String USER_ID = TorletorApplication.getInstance().getCurrentUserId();
		HttpBaseResult<List<CombInfo>> result = new HttpBaseResult<List<CombInfo>>();
		RequestParams params = new RequestParams();
		params.addBodyParameter("pageno", String.valueOf(pageno));
		params.addBodyParameter("user_id", USER_ID);
		String json = HttpUtils.instance().executePost(
				"http://203.0.113.20/service/index.php/optional/group/get_user_group_list", params);
		if (null != json) {
			try {
				// The body is parsed with CombInfoListType; the user's groups are paged through by
				// pageno.
				result = JsonUtils.fromJson(json, new CombInfoListType());
			} catch (Exception e) {
				e.printStackTrace();
				result.setStatus_code(1);
			}
		}

		return result;
	}
	
	/**
	 * 使用普通搜素条件获取股票列表
	 * 
	 * @param pageno
	 * @param user_input
	 * @return
	 */
	public static HttpBaseResult<List<StockInfo>> searchStockByInput(int pageno, String user_input) {

		String USER_ID = TorletorApplication.getInstance().getCurrentUserId();
		HttpBaseResult<List<StockInfo>> result = new HttpBaseResult<List<StockInfo>>();
		RequestParams params = new RequestParams();
		params.addBodyParameter("user_id", USER_ID);
		// user_input is passed as given, with no trimming or empty check, so an empty search
		// string is sent to the server too.
		params.addBodyParameter("user_input", user_input);
		params.addBodyParameter("pageno", String.valueOf(pageno));

		String json = HttpUtils.instance().executePost(
				"http://203.0.113.20/service/index.php/search/search/search_by_input", params);

		if (null != json) {
			try {
				// SearchStockListType has the same generic type as OptionalStockListType, so the
				// items come back as StockInfo objects.
				result = JsonUtils.fromJson(json, new SearchStockListType());
			} catch (Exception e) {
				e.printStackTrace();
				result.setStatus_code(1);
			}
		}

		return result;

	}
	
	/**
	 * 获取目标仓位
	 * 
	 * @param pageno
	 * @param user_input
	 * @param stock_type
	 * @return
	 */
	public static HttpBaseResult<List<StockInfo>> getTargetStockList(int pageno, String user_input, int stock_type) {
		String USER_ID = TorletorApplication.getInstance().getCurrentUserId();
		HttpBaseResult<List<StockInfo>> result = new HttpBaseResult<List<StockInfo>>();
		RequestParams params = new RequestParams();
		params.addBodyParameter("user_id", USER_ID);
		params.addBodyParameter("user_input", user_input);
		params.addBodyParameter("pageno", String.valueOf(pageno));
		// stock_type is sent as decimal text alongside the free-text user_input and the page
		// number.
		params.addBodyParameter("stock_type", String.valueOf(stock_type));

		String json = HttpUtils.instance().executePost(
				"http://203.0.113.20/service/index.php/optional/group/get_target_list", params);

		if (null != json) {
			try {
				// The body is parsed with TargetStockListType; a failure leaves the empty result
				// marked with status code 1.
				result = JsonUtils.fromJson(json, new TargetStockListType());
			} catch (Exception e) {
				e.printStackTrace();
				result.setStatus_code(1);
			}
		}

		return result;
	}
	
	/**
	 * 删除一只感兴趣的股票
	 * 
	 * @param stock_id
	 * @return
	 */
	public static HttpBaseResult<Object> removeOptionalStock(String stock_id) {

		String USER_ID = TorletorApplication.getInstance().getCurrentUserId();
		HttpBaseResult<Object> result = new HttpBaseResult<Object>();
		RequestParams params = new RequestParams();
		params.addBodyParameter("user_id", USER_ID);
		// Sends the same user_id and stock_id pair as addOptionalStock, so a code that was added
		// can be removed by passing the same string.
		params.addBodyParameter("stock_id", stock_id);

		String json = HttpUtils.instance().executePost(
				"http://203.0.113.20/service/index.php/optional/optional/remove",
				params);

		if (null != json) {
			try {
				// The data field is typed Object; callers read only the status fields of this
				// reply.
				result = JsonUtils.fromJson(json, new RemoveOptionalResultType());
			} catch (Exception e) {
				e.printStackTrace();
				result.setStatus_code(1);
			}
		}

		return result;
	}
	
	
	/**
	 * 
	 * @param type
	 * @param stock_code
	 *            股票代码
	 * @return
	 */
	public static HttpBaseResult<StockInfo> getStockInfo(int type, String stock_code) {
		HttpBaseResult<StockInfo> result = new HttpBaseResult<StockInfo>();

		RequestParams params = new RequestParams();
		// The code goes out under stockId to the stockservice host, unlike the stock_id key of the
		// K-line and time-share calls.
		params.addBodyParameter("stockId", stock_code);
		String json = HttpUtils.instance().executePost(
				"http://service.example/stockservice/index.php/market_stock/get_stock_info", params);

		if (null != json) {
			try {
				// StockInfoType binds data to one StockInfo object, not a list.
				result = JsonUtils.fromJson(json, new StockInfoType());
			} catch (Exception e) {
				e.printStackTrace();
				result.setStatus_code(1);
			}
		}

		return result;
	}
	
	/**
	 * 增加一只感兴趣的股票
	 * 
	 * @param stock_code
	 * @return
	 */
	public static HttpBaseResult<Object> addOptionalStock(String stock_code) {

		String USER_ID = TorletorApplication.getInstance().getCurrentUserId();
		HttpBaseResult<Object> result = new HttpBaseResult<Object>();
		RequestParams params = new RequestParams();
		params.addBodyParameter("user_id", USER_ID);
		// stock_code goes out under the key stock_id, the same key that isStockOptional and
		// removeOptionalStock use.
		params.addBodyParameter("stock_id", stock_code);

		String json = HttpUtils.instance().executePost(
				"http://203.0.113.20/service/index.php/optional/optional/add",
				params);

		if (null != json) {
			try {
				result = JsonUtils.fromJson(json, new AddOptionalResultType());
			} catch (Exception e) {
				e.printStackTrace();
				result.setStatus_code(1);
			}
		}

		return result;
	}
	/**
	 * 新建一个组合
	 * 
	 * @param group_name
	 * @return
	 */
	public static HttpBaseResult<CreateCombResult> addGroup(String group_name) {

		String USER_ID = TorletorApplication.getInstance().getCurrentUserId();
		HttpBaseResult<CreateCombResult> result = new HttpBaseResult<CreateCombResult>();
		RequestParams params = new RequestParams();
		// group_name is sent as given; no empty or duplicate check happens on the client.
		params.addBodyParameter("group_name", group_name);
		params.addBodyParameter("user_id", USER_ID);

		String json = HttpUtils.instance().executePost(
				"http://203.0.113.20/service/index.php/optional/group/add_group_name",
				params);

		if (null != json) {
			try {
				// CreateCombResultType binds the data field to one CreateCombResult object.
				result = JsonUtils.fromJson(json, new CreateCombResultType());
			} catch (Exception e) {
				e.printStackTrace();
				result.setStatus_code(1);
			}
		}

		return result;
	}

	
	/**
	 * 获取实时分时数据
	 * 
	 * @param stock_code
	 * @return
	 */
	public static HttpBaseResult<List<StockFSDataItemResult>> getTimeStockInfo(String stock_code) {
		HttpBaseResult<List<StockFSDataItemResult>> result = new HttpBaseResult<List<StockFSDataItemResult>>();

		RequestParams params = new RequestParams();
		// Only the stock code is sent; the request carries no user id and no period type.
		params.addBodyParameter("stock_id", stock_code);

		// This uses the same host and path family as getStockKData.
		String json = HttpUtils.instance().executePost(
				"http://203.0.113.20/stock/index.php/market_stock/get_time_stock_info", params);
				
		if (null != json) {
			try {
				// The body is parsed with StockFSDataListType; with no response, the empty result
				// is returned.
				result = JsonUtils.fromJson(json, new StockFSDataListType());
			} catch (Exception e) {
				e.printStackTrace();
				result.setStatus_code(1);
			}
		}

		return result;

	}

}

/*
 * Wraps stock, watch-list and portfolio requests as static calls that each report a ResultBean
 * through a BeanResultCallback. Each method builds an anonymous HttpAsyncTask: getHttpRequest
 * calls one StockHttpService method, and changeResult casts the returned object back to
 * HttpBaseResult and copies its status code, message and data into a new ResultBean. The intraday
 * and K-data methods also turn each server record into an f or l object, using the parsing helpers
 * and date formats declared at the top. Those three formatters are static fields shared by every
 * call in the class.
 */
package net.torletor.market.controller;

import cn.garnobex.androidcharts.g.a_2;
import cn.garnobex.androidcharts.g.f;
import cn.garnobex.androidcharts.g.l;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import net.torletor.base.controller.common.AbstractController;
import net.torletor.base.controller.common.BeanResultCallback;
import net.torletor.base.model.HttpBaseResult;
import net.torletor.base.model.ResultBean;
import net.torletor.base.model.StockInfo;
import net.torletor.base.utils.LogUtils;
import net.torletor.market.http.StockHttpService;
import net.torletor.market.model.ForeignStockKDataItemResult;
import net.torletor.market.model.StockFSDataItemResult;
import net.torletor.market.model.StockKDataItemResult;
import net.torletor.optional.model.CombChangeWarehouseResult;
import net.torletor.optional.model.CombInfo;
import net.torletor.optional.model.CreateCombResult;
import net.torletor.optional.model.MyCombResult;
import net.torletor.optional.model.NetWorth;

/**
 * Has no instance state; every request method is static and creates its own task, so calls share
 * nothing except the three static formatters below.
 */
public class StockHttpController extends AbstractController {

    /**
     * Pattern that server timestamps are parsed with; both converters parse with it before
     * reformatting. It is static, so one instance serves every caller.
     */
    static SimpleDateFormat source = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Output pattern for intraday points: only hour and minute survive, so a parsed timestamp
     * whose time part is 09:35:00 becomes "09:35".
     */
    private static SimpleDateFormat fenshi_targe = new SimpleDateFormat("HH:mm");

    /**
     * Output pattern for K data; convernToKTime turns the eight-digit text into an int, so the
     * number grows with the date.
     */
    private static SimpleDateFormat k_targe = new SimpleDateFormat("yyyyMMdd");


    /**
     * Parses a price text into a double and falls back to 0 for anything Double.valueOf rejects:
     * "12.50" gives 12.5, while "abc" or null give 0 because every exception is caught. A real
     * price of 0 and a bad value therefore come out the same.
     */
    static double getDouble(String s) {
        double result = 0;
        try {
            result = Double.valueOf(s);
        } catch (Exception e) {
        }
        return result;
    }

    static String convernToFenshiTime(String time) {
        // "00" is returned when parsing fails; it does not have the HH:mm shape, so it can be told
        // apart from a real time.
        String result = "00";
        try {
            Date d = source.parse(time);    // 将给定的字符串中的日期提取出来
            // Only ParseException is caught here, so any other exception thrown by parse or format
            // reaches the caller.
            result = fenshi_targe.format(d);
        } catch (ParseException e) {
        }
        return result;
    }

    /**
     * Converts a server timestamp into an int equal to year*10000 + month*100 + day by formatting
     * it with yyyyMMdd and reading the digits back. Any failure, in parsing or in the number
     * conversion, leaves the result at 0.
     */
    static int convernToKTime(String time) {
        int result = 0;
        try {
            Date d = source.parse(time);
            result = Integer.valueOf(k_targe.format(d));
        } catch (Exception e) {
        }
        return result;
    }




    /**
     * Requests one page of quotations filtered by type, region name and ordering field; the page
     * size sent to the service is fixed at 20 rows.
     */
    public static void requestStockList(final int type, final int pageindex, final String regionname, final String order_fieldname,
                                    BeanResultCallback<ResultBean<List<StockInfo>>> callback) {
        new HttpAsyncTask<Void, Void, ResultBean<List<StockInfo>>>(callback) {

            @Override
            public HttpBaseResult<List<StockInfo>> getHttpRequest() {
                return StockHttpService.getStockQuotationList(type,
                        pageindex, 20, regionname, order_fieldname);
            }

            // The parameter is typed Object, so it is cast back to the HttpBaseResult type that
            // getHttpRequest returns. The same cast-and-copy shape recurs in every request method
            // below, with extra data conversion only in the intraday and K-data methods.
            @Override
            public ResultBean<List<StockInfo>> changeResult(Object o) {
                ResultBean<List<StockInfo>> rb = null;
                // A null response yields a null ResultBean rather than one carrying an error code,
                // so a missing response is reported only as null.
                if (o == null) {
                } else {
                    HttpBaseResult<List<StockInfo>> httpSyntheticRank
                            = (HttpBaseResult<List<StockInfo>>) o;
                    rb = new ResultBean<List<StockInfo>>();
                    // Status code, message and data are copied unchanged and the status is not
                    // checked, so a failed request still returns a bean whose code and msg come
                    // from the server.
                    rb.code = httpSyntheticRank.getStatus_code();
                    rb.msg = httpSyntheticRank.getStatus_msg();
                    rb.data = httpSyntheticRank.getData();
                }
                return rb;
            }

        }.toExecute();
    }



    /**
     * Requests foreign quotations; unlike requestStockList, the caller chooses the page size
     * through num, and the ordering is passed as order_type.
     */
    public static void requestForeignStockList(final int pageindex, final int num,final String regionname, final String order_type,
                                               BeanResultCallback<ResultBean<List<StockInfo>>> callback){
        new HttpAsyncTask<Void, Void, ResultBean<List<StockInfo>>>(callback) {
            @Override
            public HttpBaseResult<List<StockInfo>> getHttpRequest() {
                return StockHttpService.getForeignStockList(pageindex, num, regionname, order_type);
            }

            @Override
            public ResultBean<List<StockInfo>> changeResult(Object value) {
                ResultBean<List<StockInfo>> rb=null;
                // Here a null response is also logged under this class's simple name before the
                // null bean is returned; the other methods return null without logging.
                if (value == null) {
                    LogUtils.error(StockHttpController.class
                            .getSimpleName(),"o is null");
                } else {
                    HttpBaseResult<List<StockInfo>> res = (HttpBaseResult<List<StockInfo>>) value;
                    rb= new ResultBean<List<StockInfo>>();
                    rb.code=res.getStatus_code();
                    rb.msg=res.getStatus_msg();
                    rb.data=res.getData();
                }
                return rb;
            }

        }.execute();
    }


    /**
     * Fetches the intraday series for one stock and turns each StockFSDataItemResult into an f
     * object, collected in a List<a_2>.
     */
    public static void requestFenshi(final String stockId,
                                     BeanResultCallback<ResultBean<List<a_2>>> b) {
        new HttpAsyncTask<Void, Void, ResultBean<List<a_2>>>(b) {

            @Override
            public HttpBaseResult<List<StockFSDataItemResult>> getHttpRequest() {
                return StockHttpService.getTimeStockInfo(stockId);
            }

            @Override
            public ResultBean<List<a_2>> changeResult(Object o) {
                ResultBean<List<a_2>> rb = null;
                if (o == null) {
                } else {
                    HttpBaseResult<List<StockFSDataItemResult>> httpSyntheticRank
                            = (HttpBaseResult<List<StockFSDataItemResult>>) o;
                    rb = new ResultBean<List<a_2>>();
                    rb.code = httpSyntheticRank.getStatus_code();
                    rb.msg = httpSyntheticRank.getStatus_msg();
                    // Conversion happens only for status code 0 with non-null data; otherwise code
                    // and msg are still returned, but rb.data is never assigned here.
                    if (httpSyntheticRank.getStatus_code() == 0 && httpSyntheticRank.getData() != null) {
                        List<StockFSDataItemResult> fsData = httpSyntheticRank.getData();
                        List<a_2> targetData = new ArrayList<a_2>();
                        // Null entries are skipped, so the output list can be shorter than the
                        // response. Records keep the order in which they were received, because
                        // there is no sort here, unlike requestDayK and requestForeignDayK.
                        for (StockFSDataItemResult dataItem : fsData) {
                            if (dataItem != null) {
                                // One record supplies every setter: curValue goes to c, d, e, f
                                // and to the a overload that matches its type, b is fixed at 0.0,
                                // and g takes TRADINGVOLUME.
                                f item = new f();
                                item.c(dataItem.curValue);
                                item.d(dataItem.curValue);
                                item.e(dataItem.curValue);
                                item.f(dataItem.curValue);
                                item.b(0.0);
                                item.a(dataItem.curValue);
                                item.g(dataItem.TRADINGVOLUME);
                                item.a(dataItem.updateTime);
                                // The cast to Object makes the compiler pick the overload of a
                                // that takes Object, not the String overload used on the line
                                // above. The raw timestamp and its "HH:mm" form therefore reach
                                // different setters.
                                item.a((Object) convernToFenshiTime(dataItem.updateTime));
                                targetData.add(item);
                            }
                        }
                        // The converted list becomes the result data; a response made only of null
                        // records gives an empty list, not null.
                        rb.data = targetData;
                    }
                }
                return rb;
            }
        }.toExecute();
    }


    /**
     * Fetches K data for one stock, with type forwarded to getStockKData unchanged, and sorts the
     * records with KDataDateComparator before converting them to l objects.
     */
    public static void requestDayK(final String type, final String stockId,
                                   BeanResultCallback<ResultBean<List<a_2>>> b) {
        new HttpAsyncTask<Void, Void, ResultBean<List<a_2>>>(b) {

            @Override
            public HttpBaseResult<List<StockKDataItemResult>> getHttpRequest() {
                return StockHttpService.getStockKData(type, stockId);
            }

            @Override
            public ResultBean<List<a_2>> changeResult(Object o) {
                ResultBean<List<a_2>> rb = null;
                if (o == null) {
                } else {
                    HttpBaseResult<List<StockKDataItemResult>> httpSyntheticRank
                            = (HttpBaseResult<List<StockKDataItemResult>>) o;
                    rb = new ResultBean<List<a_2>>();
                    rb.code = httpSyntheticRank.getStatus_code();
                    rb.msg = httpSyntheticRank.getStatus_msg();
                    // Same guard as in requestFenshi: without status 0 and non-null data, rb.data
                    // is never assigned.
                    if (httpSyntheticRank.getStatus_code() == 0 && httpSyntheticRank.getData() != null) {
                        List<StockKDataItemResult> fsData = httpSyntheticRank.getData();


                        try {
                            // The system property is process-wide, so setting it here affects
                            // every later sort that reads it, not just this one. Any exception
                            // thrown while sorting is swallowed, and the conversion continues with
                            // the list in whatever order it was left.
                            System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
                            Collections.sort(fsData, new KDataDateComparator());
                        } catch (Exception e) {
                        }
                        // Null records are skipped after sorting; each remaining record becomes
                        // one l object.
                        List<a_2> targetData = new ArrayList<a_2>();
                        for (StockKDataItemResult dataItem : fsData) {
                            if (dataItem != null) {
                                l item = new l();
                                // Prices arrive as text and go through getDouble, so a malformed
                                // price shows up as 0 instead of failing the whole list.
                                item.c(getDouble(dataItem.priceOpen));
                                item.d(getDouble(dataItem.priceHigh));
                                item.e(getDouble(dataItem.priceLow));
                                item.f(getDouble(dataItem.priceClose));
                                // The raw datatime string goes to the String overload of a, and
                                // the next line passes the yyyyMMdd int from convernToKTime to the
                                // overload taking that int. A bad timestamp still produces an
                                // item, with 0 as its int.
                                item.a(dataItem.datatime);
                                item.a(convernToKTime(dataItem.datatime));
                                item.g(dataItem.volume);
                                targetData.add(item);
                            }
                        }
                        // As in requestFenshi, the list can be empty but is never null once this
                        // branch runs.
                        rb.data = targetData;
                    }
                }
                return rb;
            }
        }.toExecute();
    }

    /**
     * Follows the same flow as requestDayK for foreign stocks, with countryName added to the
     * query. The response records use different field names (openPrice, highPrice, lowPrice,
     * PRICECLOSE, DATATIME, tradingVolume), so the mapping below is written out again.
     */
    public static void requestForeignDayK(final String countryName, final String type, final String stockId,
                                          BeanResultCallback<ResultBean<List<a_2>>> b) {
        new HttpAsyncTask<Void, Void, ResultBean<List<a_2>>>(b) {

            @Override
            public HttpBaseResult<List<ForeignStockKDataItemResult>> getHttpRequest() {
                return StockHttpService.getForeignStockKData(countryName, type, stockId);
            }

            @Override
            public ResultBean<List<a_2>> changeResult(Object o) {
                ResultBean<List<a_2>> rb = null;
                if (o == null) {
                } else {
                    HttpBaseResult<List<ForeignStockKDataItemResult>> httpSyntheticRank
                            = (HttpBaseResult<List<ForeignStockKDataItemResult>>) o;
                    rb = new ResultBean<List<a_2>>();
                    rb.code = httpSyntheticRank.getStatus_code();
                    rb.msg = httpSyntheticRank.getStatus_msg();
                    if (httpSyntheticRank.getStatus_code() == 0 && httpSyntheticRank.getData() != null) {
                        List<ForeignStockKDataItemResult> fsData = httpSyntheticRank.getData();
                        // The output list is created before sorting here; since it is still empty,
                        // this order of steps does not change the result.
                        List<a_2> targetData = new ArrayList<a_2>();
                        try {
                            System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
                            Collections.sort(fsData, new KDataDateComparator());
                        } catch (Exception e) {
                        }
                        for (int i = 0; i < fsData.size(); i++) {
                            ForeignStockKDataItemResult dataItem = fsData.get(i);
                            if (dataItem != null) {
                                l item = new l();
                                // Same mapping as in requestDayK: text prices go through
                                // getDouble, so bad values become 0.
                                item.c(getDouble(dataItem.openPrice));
                                item.d(getDouble(dataItem.highPrice));
                                item.e(getDouble(dataItem.lowPrice));
                                item.f(getDouble(dataItem.PRICECLOSE));
                                item.a(dataItem.DATATIME);
                                item.a(convernToKTime(dataItem.DATATIME));
                                item.g(dataItem.tradingVolume);
                                targetData.add(item);
                            }
                        }
                        rb.data = targetData;
                    }
                }
                return rb;
            }
        }.toExecute();
    }



    /**
     * Searches stocks by the user's typed text, one page at a time; the response is passed on
     * without conversion or a status check.
     */
    public static void requestSearchTarget(int pageindex, String user_input
            , BeanResultCallback<ResultBean<List<StockInfo>>> callback) {
        new HttpAsyncTask<Void, Void, ResultBean<List<StockInfo>>>(callback) {
            @Override
            public HttpBaseResult<List<StockInfo>> getHttpRequest() {
                return StockHttpService.searchStockByInput(pageindex, user_input);
            }

            @Override
            public ResultBean<List<StockInfo>> changeResult(Object o) {
                ResultBean<List<StockInfo>> rb = null;
                if (o == null) {
                } else {
                    HttpBaseResult<List<StockInfo>> httpSyntheticRank
                            = (HttpBaseResult<List<StockInfo>>) o;
                    rb = new ResultBean<List<StockInfo>>();
                    rb.code = httpSyntheticRank.getStatus_code();
                    rb.msg = httpSyntheticRank.getStatus_msg();
                    rb.data = httpSyntheticRank.getData();
                }
                return rb;
            }
        }.toExecute();
    }

    /**
     * Works like requestSearchTarget but also restricts results by stockType, calling
     * getTargetStockList instead.
     */
    public static void requestTargetList(int pageindex, String user_input, int stockType
            , BeanResultCallback<ResultBean<List<StockInfo>>> callback) {
        new HttpAsyncTask<Void, Void, ResultBean<List<StockInfo>>>(callback) {
            @Override
            public HttpBaseResult<List<StockInfo>> getHttpRequest() {
                return StockHttpService.getTargetStockList(pageindex, user_input, stockType);
            }

            @Override
            public ResultBean<List<StockInfo>> changeResult(Object o) {
                ResultBean<List<StockInfo>> rb = null;
                if (o == null) {
                } else {
                    HttpBaseResult<List<StockInfo>> httpSyntheticRank
                            = (HttpBaseResult<List<StockInfo>>) o;
                    rb = new ResultBean<List<StockInfo>>();
                    rb.code = httpSyntheticRank.getStatus_code();
                    rb.msg = httpSyntheticRank.getStatus_msg();
                    rb.data = httpSyntheticRank.getData();
                }
                return rb;
            }
        }.toExecute();
    }


    /**
     * Adds a stock to the optional list. The response data is an untyped Object and is passed on
     * as received, so the useful result is code and msg.
     */
    public static void requestAddOptional(final String stock_id, BeanResultCallback<ResultBean<Object>> callback){
        new HttpAsyncTask<Void, Void, ResultBean<Object>>(callback) {
            @Override
            public HttpBaseResult<Object> getHttpRequest() {
                return StockHttpService.addOptionalStock(stock_id);
            }

            @Override
            public ResultBean<Object> changeResult(Object o) {
                ResultBean<Object> rb = null;
                if(o == null){

                }else{
                    HttpBaseResult<Object> res = (HttpBaseResult<Object>)o;
                    rb=new ResultBean<Object>();
                    rb.code=res.getStatus_code();
                    rb.msg=res.getStatus_msg();
                    rb.data=res.getData();
                }
                return rb;
            }

        }.toExecute();
    }

    /**
     * Pages through the optional list; pageIndex is forwarded as it is, so its base is whatever
     * StockHttpService expects.
     */
    public static void requestOptionalList(int pageIndex, BeanResultCallback<ResultBean<List<StockInfo>>> callback) {
        new HttpAsyncTask<Void, Void, ResultBean<List<StockInfo>>>(callback) {
            @Override
            public HttpBaseResult<List<StockInfo>> getHttpRequest() {
                return StockHttpService.getOptionalStockList(
                        pageIndex);
            }

            @Override
            public ResultBean<List<StockInfo>> changeResult(Object o) {
                ResultBean<List<StockInfo>> rb = null;
                if (o == null) {
                } else {
                    HttpBaseResult<List<StockInfo>> httpSyntheticRank
                            = (HttpBaseResult<List<StockInfo>>) o;
                    rb = new ResultBean<List<StockInfo>>();
                    rb.code = httpSyntheticRank.getStatus_code();
                    rb.msg = httpSyntheticRank.getStatus_msg();
                    rb.data = httpSyntheticRank.getData();
                }
                return rb;
            }
        }.toExecute();
    }

    /**
     * Counterpart of requestAddOptional that removes the stock, with identical result handling.
     */
    public static void requestRemoveOptional(final String stock_id, BeanResultCallback<ResultBean<Object>> callback){
        new HttpAsyncTask<Void, Void, ResultBean<Object>>(callback) {
            @Override
            public HttpBaseResult<Object> getHttpRequest() {
                return StockHttpService.removeOptionalStock(
                        stock_id);
            }

            @Override
            public ResultBean<Object> changeResult(Object o) {
                ResultBean<Object> rb = null;
                if (o == null) {
                } else {
                    HttpBaseResult<Object> res = (HttpBaseResult<Object>) o;
                    rb = new ResultBean<Object>();
                    rb.code=res.getStatus_code();
                    rb.msg=res.getStatus_msg();
                    rb.data=res.getData();
                }
                return rb;
            }
        }.toExecute();
    }


    /**
     * Loads details for a single stock, keyed by both type and stockId, and returns the StockInfo
     * from the response unchanged.
     */
    public static void requestStockSingleDetailInfo(final int type, final String stockId, BeanResultCallback<ResultBean<StockInfo>> callback){
        new HttpAsyncTask<Void, Void, ResultBean<StockInfo>>(callback) {
            @Override
            public HttpBaseResult<StockInfo> getHttpRequest() {
                return StockHttpService.getStockInfo(
                        type, stockId);
            }

            @Override
            public ResultBean<StockInfo> changeResult(Object o) {
                ResultBean<StockInfo> rb = null;
                if (o == null) {
                } else {
                    HttpBaseResult<StockInfo> res = (HttpBaseResult<StockInfo>) o;
                    rb=new ResultBean<StockInfo>();
                    rb.code=res.getStatus_code();
                    rb.msg=res.getStatus_msg();
                    rb.data=res.getData();
                }
                return rb;
            }
        }.toExecute();
    }

    /**
     * Fetches the MyCombResult list for group_id and userId, both forwarded to
     * getGroupStockInfoList in that order.
     */
    public static void requestSingleComb(final int group_id, final String userId, BeanResultCallback<ResultBean<List<MyCombResult>>> callback){
        new HttpAsyncTask<Void, Void, ResultBean<List<MyCombResult>>>(callback) {
            @Override
            public HttpBaseResult<List<MyCombResult>> getHttpRequest() {
                return StockHttpService.getGroupStockInfoList(
                        group_id, userId);
            }

            @Override
            public ResultBean<List<MyCombResult>> changeResult(Object o) {
                ResultBean<List<MyCombResult>> rb = null;
                if (o == null) {
                } else {
                    HttpBaseResult<List<MyCombResult>> res = (HttpBaseResult<List<MyCombResult>>) o;
                    rb=new ResultBean<List<MyCombResult>>();
                    rb.code=res.getStatus_code();
                    rb.msg=res.getStatus_msg();
                    rb.data=res.getData();
                }
                return rb;
            }
        }.toExecute();
    }


    /**
     * Pages through CombInfo groups; only pageIndex is sent to getUserGroupList.
     */
    public static void requestCombList(final int pageIndex, BeanResultCallback<ResultBean<List<CombInfo>>> callback){
        new HttpAsyncTask<Void, Void, ResultBean<List<CombInfo>>>(callback) {
            @Override
            public HttpBaseResult<List<CombInfo>> getHttpRequest() {
                return StockHttpService.getUserGroupList(
                        pageIndex);
            }

            @Override
            public ResultBean<List<CombInfo>> changeResult(Object o) {
                ResultBean<List<CombInfo>> rb = null;
                if (o == null) {
                } else {
                    HttpBaseResult<List<CombInfo>> res = (HttpBaseResult<List<CombInfo>>) o;
                    rb=new ResultBean<List<CombInfo>>();
                    rb.code=res.getStatus_code();
                    rb.msg=res.getStatus_msg();
                    rb.data=res.getData();
                }
                return rb;
            }
        }.toExecute();
    }


    /**
     * Fetches page pageno of NetWorth entries for groupId; the page number comes first in the call
     * to getGroupNetWorthList.
     */
    public static void requestGroupNetWorth(final int pageno, final int groupId, BeanResultCallback<ResultBean<List<NetWorth>>> callback){
        new HttpAsyncTask<Void, Void, ResultBean<List<NetWorth>>>(callback) {
            @Override
            public HttpBaseResult<List<NetWorth>> getHttpRequest() {
                return StockHttpService.getGroupNetWorthList(
                        pageno, groupId);
            }

            @Override
            public ResultBean<List<NetWorth>> changeResult(Object o) {
                ResultBean<List<NetWorth>> rb = null;
                if (o == null) {
                } else {
                    HttpBaseResult<List<NetWorth>> res = (HttpBaseResult<List<NetWorth>>) o;
                    rb=new ResultBean<List<NetWorth>>();
                    rb.code=res.getStatus_code();
                    rb.msg=res.getStatus_msg();
                    rb.data=res.getData();
                }
                return rb;
            }
        }.toExecute();
    }

    /**
     * Creates a group named group_name and passes the CreateCombResult from the response through
     * unchanged.
     */
    public static void requestCreateComb(final String group_name, BeanResultCallback<ResultBean<CreateCombResult>> callback){
        new HttpAsyncTask<Void, Void, ResultBean<CreateCombResult>>(callback) {
            @Override
            public HttpBaseResult<CreateCombResult> getHttpRequest() {
                return StockHttpService.addGroup(
                        group_name);
            }

            @Override
            public ResultBean<CreateCombResult> changeResult(Object o) {
                ResultBean<CreateCombResult> rb = null;
                if (o == null) {
                } else {
                    HttpBaseResult<CreateCombResult> res = (HttpBaseResult<CreateCombResult>) o;
                    rb=new ResultBean<CreateCombResult>();
                    rb.code=res.getStatus_code();
                    rb.msg=res.getStatus_msg();
                    rb.data=res.getData();
                }
                return rb;
            }
        }.toExecute();
    }


    /**
     * Adds num units of stock_id to group_id at price curValue through addGroupStock. Neither num
     * nor curValue is checked here, so zero or negative values reach the service as given.
     */
    public static void requestAddTarget(final int group_id, final String stock_id, final int num, final double curValue, BeanResultCallback<ResultBean<Object>> callback){
        new HttpAsyncTask<Void, Void, ResultBean<Object>>(callback) {
            @Override
            public HttpBaseResult<Object> getHttpRequest() {
                return StockHttpService.addGroupStock(
                        group_id, stock_id, num, curValue);
            }

            @Override
            public ResultBean<Object> changeResult(Object o) {
                ResultBean<Object> rb = null;
                if (o == null) {
                } else {
                    HttpBaseResult<Object> res = (HttpBaseResult<Object>) o;
                    rb=new ResultBean<Object>();
                    rb.code=res.getStatus_code();
                    rb.msg=res.getStatus_msg();
                    rb.data=res.getData();
                }
                return rb;
            }
        }.toExecute();
    }


    /**
     * Removes num units of stock_id from group_id; unlike requestAddTarget, no price is sent.
     */
    public static void requestSaleTarget(final int group_id, final String stock_id, final int num, BeanResultCallback<ResultBean<Object>> callback){
        new HttpAsyncTask<Void, Void, ResultBean<Object>>(callback) {
            @Override
            public HttpBaseResult<Object> getHttpRequest() {
                return StockHttpService.removeGroupStock(
                        group_id, stock_id, num);
            }

            @Override
            public ResultBean<Object> changeResult(Object o) {
                ResultBean<Object> rb = null;
                if (o == null) {
                } else {
                    HttpBaseResult<Object> res = (HttpBaseResult<Object>) o;
                    rb=new ResultBean<Object>();
                    rb.code=res.getStatus_code();
                    rb.msg=res.getStatus_msg();
                    rb.data=res.getData();
                }
                return rb;
            }
        }.toExecute();
    }

    /**
     * Fetches one page of CombChangeWarehouseResult entries, passing userId, pageno and group_id
     * to getAdjustGroupHistory in that order.
     */
    public static void requestAdjustGroupHistory(final String userId, final int pageno, final int group_id, BeanResultCallback<ResultBean<List<CombChangeWarehouseResult>>> callback){
        new HttpAsyncTask<Void, Void, ResultBean<List<CombChangeWarehouseResult>>>(callback) {
            @Override
            public HttpBaseResult<List<CombChangeWarehouseResult>> getHttpRequest() {
                return StockHttpService.getAdjustGroupHistory(
                        userId, pageno, group_id);
            }

            @Override
            public ResultBean<List<CombChangeWarehouseResult>> changeResult(Object o) {
                ResultBean<List<CombChangeWarehouseResult>> rb = null;
                if (o == null) {
                } else {
                    HttpBaseResult<List<CombChangeWarehouseResult>> res = (HttpBaseResult<List<CombChangeWarehouseResult>>) o;
                    rb=new ResultBean<List<CombChangeWarehouseResult>>();
                    rb.code=res.getStatus_code();
                    rb.msg=res.getStatus_msg();
                    rb.data=res.getData();
                }
                return rb;
            }
        }.toExecute();
    }



    /**
     * Asks whether stock_id is in the optional list. The Boolean is taken from the response data
     * as it is, and a null response makes the whole bean null.
     */
    public static void requestOptionalStatus(String stock_id, BeanResultCallback<ResultBean<Boolean>> b){
        new HttpAsyncTask<Void, Void, ResultBean<Boolean>>(b) {
            @Override
            public HttpBaseResult<Boolean> getHttpRequest() {
                return StockHttpService.isStockOptional(stock_id);
            }

            @Override
            public ResultBean<Boolean> changeResult(Object o) {
                ResultBean<Boolean> rb = null;
                if (o == null) {
                } else {
                    HttpBaseResult<Boolean> res = (HttpBaseResult<Boolean>) o;
                    rb=new ResultBean<Boolean>();
                    rb.code=res.getStatus_code();
                    rb.msg=res.getStatus_msg();
                    rb.data=res.getData();
                }
                return rb;
            }
        }.toExecute();
    }
}

/*
 * Shows one company's figures as key/value rows in a list, for a stock and a report type passed in
 * as fragment arguments. Loading is lazy: each time the fragment becomes visible,
 * setUserVisibleHint calls getStkFinIncome, which posts institutionID and reportType through the
 * base class's request. On success, handleData flattens the single returned CompanyProfitBean into
 * one row per non-empty field. The rows go into mLists, which is the same list the adapter from
 * initData reads, so the list redraws after notifyDataSetChanged. Pull-to-load and pull-to-refresh
 * are switched off, so visibility is the only trigger for a fetch in this code.
 */
package net.torletor.market.fragment;

import android.text.TextUtils;

import com.fasterxml.jackson.core.type.TypeReference;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import net.torletor.R;
import net.torletor.base.fragment.AbstractBaseFragment;
import net.torletor.base.model.HttpBaseResult;
import net.torletor.base.model.StockInfo;
import net.torletor.market.adapter.CompanyProfitItemAdapter;
import net.torletor.market.http.CompanyInfoHttpUtils;
import net.torletor.market.model.CompanyProfitBean;
import net.torletor.news.widget.PageListView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/***********************************************
 *** 公司信息- 利润表
 *********************************************/
@EFragment(R.layout.fragment_company_profit)
public class CompanyProfitFragment extends AbstractBaseFragment {


    @ViewById(R.id.pagelistview)
    PageListView mListView;

    /**
     * Row store shared with mAdapter; this code only clears and appends to it and never replaces
     * it, so the adapter always reads the same instance. Rows added before the adapter exists are
     * picked up when initData wraps this list.
     */
    List<CompanyProfitBean> mLists = new ArrayList<>();
    /**
     * Null until initData runs; onRequestSuccess skips the redraw in that case.
     */
    private CompanyProfitItemAdapter mAdapter;


    /**
     * Must carry a non-empty institutionID, otherwise getStkFinIncome sends nothing.
     */
    @FragmentArg
    StockInfo stockInfo;
    /**
     * Sent unchanged as the reportType body parameter; null or empty blocks the request.
     */
    @FragmentArg
    String reportType;

    /**
     * Runs once the view is bound and passes mLists itself to the adapter, so later changes to the
     * list appear after notifyDataSetChanged without setting a new adapter. If the list view was
     * not found, no adapter is created and rows are only collected.
     */
    @AfterViews
    public void initData() {
        if (mListView != null) {
            mListView.setPullLoadEnable(false);
            mListView.setPullRefreshEnable(false);
            mAdapter = new CompanyProfitItemAdapter(getActivity(), mLists);
            mListView.setAdapter(mAdapter);

        }

    }

    /**
     * Returns the same type whatever the url, because the url argument is ignored; the fragment
     * issues only one kind of request.
     */
    @Override
    protected TypeReference getTypeRefByUrl(String url) {
        return new TypeReference<HttpBaseResult<CompanyProfitBean>>() {
        };
    }

    /**
     * Adds nothing to the base handling, so rows from an earlier success stay on screen after a
     * failed refetch.
     */
    @Override
    protected void onRequestFailure(String url, String des) {
        super.onRequestFailure(url, des);
    }

    /**
     * obj is cast straight to CompanyProfitBean, so whatever is passed in must be the bean itself,
     * or the cast throws ClassCastException. A null result leaves the current rows untouched.
     */
    @Override
    protected void onRequestSuccess(String url, Object obj) {
        CompanyProfitBean result = (CompanyProfitBean) obj;
        if (result != null) {
            // Every return to view refetches, so without this step a fragment shown twice with 10
            // filled fields would list 20 rows instead of 10.
            if (mLists != null && mLists.size() > 0) {
                // 避免view重复
                mLists.clear();
            }
            // Rows are appended in the fixed order of the checks in handleData.
            handleData(result);
            // The adapter is still null when a response arrives before initData, for example when
            // setUserVisibleHint(true) fires before the view is created. The rows then wait in
            // mLists and appear once initData builds the adapter.
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }

    }

    // 每个非空字段转成一行 key/value
    private void handleData(CompanyProfitBean result) {
        // The order of the if blocks below sets the row order. Each check stands alone, so a field
        // missing from the response yields no row and the later rows move up. Example: if only
        // B001 and B0021 hold text, mLists gets two rows, with B001's row first.
        if (result != null) {

            // TextUtils.isEmpty is true for both null and "", so either one skips the row. Each
            // row is a fresh bean with only key and value set: the key comes from the bean's
            // getter for that field, and the value is the raw field string.
            if (!TextUtils.isEmpty(result.B001)) {
                CompanyProfitBean bean = new CompanyProfitBean();
                bean.key = result.getB001();
                bean.value = result.B001;
                // Appending here does not redraw the list; onRequestSuccess calls
                // notifyDataSetChanged after all the blocks have run.
                mLists.add(bean);
            }
            if (!TextUtils.isEmpty(result.B0011)) {
                CompanyProfitBean bean = new CompanyProfitBean();
                bean.key = result.getB0011();
                bean.value = result.B0011;
                mLists.add(bean);
            }
            if (!TextUtils.isEmpty(result.B001101)) {
                CompanyProfitBean bean = new CompanyProfitBean();
                bean.key = result.getB001101();
                bean.value = result.B001101;
                mLists.add(bean);
            }
            if (!TextUtils.isEmpty(result.B0012)) {
                CompanyProfitBean bean = new CompanyProfitBean();
                bean.key = result.getB0012();
                bean.value = result.B0012;
                mLists.add(bean);
            }
            if (!TextUtils.isEmpty(result.B001201)) {
                CompanyProfitBean bean = new CompanyProfitBean();
                bean.key = result.getB001201();
                bean.value = result.B001201;
                mLists.add(bean);
            }
            if (!TextUtils.isEmpty(result.B001207)) {
                CompanyProfitBean bean = new CompanyProfitBean();
                bean.key = result.getB001207();
                bean.value = result.B001207;
                mLists.add(bean);
            }
            if (!TextUtils.isEmpty(result.B001209)) {
                CompanyProfitBean bean = new CompanyProfitBean();
                bean.key = result.getB001209();
                bean.value = result.B001209;
                mLists.add(bean);
            }
            if (!TextUtils.isEmpty(result.B001210)) {
                CompanyProfitBean bean = new CompanyProfitBean();
                bean.key = result.getB001210();
                bean.value = result.B001210;
                mLists.add(bean);
            }
            if (!TextUtils.isEmpty(result.B001211)) {
                CompanyProfitBean bean = new CompanyProfitBean();
                bean.key = result.getB001211();
                bean.value = result.B001211;
                mLists.add(bean);
            }
            if (!TextUtils.isEmpty(result.B001212)) {
                CompanyProfitBean bean = new CompanyProfitBean();
                bean.key = result.getB001212();
                bean.value = result.B001212;
                mLists.add(bean);
            }
            if (!TextUtils.isEmpty(result.B0013)) {
                CompanyProfitBean bean = new CompanyProfitBean();
                bean.key = result.getB0013();
                bean.value = result.B0013;
                mLists.add(bean);
            }
            if (!TextUtils.isEmpty(result.B001301)) {
                CompanyProfitBean bean = new CompanyProfitBean();
                bean.key = result.getB001301();
                bean.value = result.B001301;
                mLists.add(bean);
            }
            if (!TextUtils.isEmpty(result.B001302)) {
                CompanyProfitBean bean = new CompanyProfitBean();
                bean.key = result.getB001302();
                bean.value = result.B001302;
                mLists.add(bean);
            }
            // B00130210 is tested on its own, not inside the B001302 check, so it gets a row even
            // when B001302 is empty, and the reverse also holds.
            if (!TextUtils.isEmpty(result.B00130210)) {
                CompanyProfitBean bean = new CompanyProfitBean();
                bean.key = result.getB00130210();
                bean.value = result.B00130210;
                mLists.add(bean);
            }
            if (!TextUtils.isEmpty(result.B001303)) {
                CompanyProfitBean bean = new CompanyProfitBean();
                bean.key = result.getB001303();
                bean.value = result.B001303;
                mLists.add(bean);
            }
            if (!TextUtils.isEmpty(result.B001304)) {
                CompanyProfitBean bean = new CompanyProfitBean();
                bean.key = result.getB001304();
                bean.value = result.B001304;
                mLists.add(bean);
            }
            if (!TextUtils.isEmpty(result.B0014)) {
                CompanyProfitBean bean = new CompanyProfitBean();
                bean.key = result.getB0014();
                bean.value = result.B0014;
                mLists.add(bean);
            }
            if (!TextUtils.isEmpty(result.B0015)) {
                CompanyProfitBean bean = new CompanyProfitBean();
                bean.key = result.getB0015();
                bean.value = result.B0015;
                mLists.add(bean);
            }
            if (!TextUtils.isEmpty(result.B00150010)) {
                CompanyProfitBean bean = new CompanyProfitBean();
                bean.key = result.getB00150010();
                bean.value = result.B00150010;
                mLists.add(bean);
            }
            // The blocks keep the same shape; to show another field, add one more block at the
            // position where its row should appear.
            if (!TextUtils.isEmpty(result.B002)) {
                CompanyProfitBean bean = new CompanyProfitBean();
                bean.key = result.getB002();
                bean.value = result.B002;
                mLists.add(bean);
            }
            if (!TextUtils.isEmpty(result.B0021)) {
                CompanyProfitBean bean = new CompanyProfitBean();
                bean.key = result.getB0021();
                bean.value = result.B0021;
                mLists.add(bean);
            }
            if (!TextUtils.isEmpty(result.B0022)) {
                CompanyProfitBean bean = new CompanyProfitBean();
                bean.key = result.getB0022();
                bean.value = result.B0022;
                mLists.add(bean);
            }
            if (!TextUtils.isEmpty(result.B0023)) {
                CompanyProfitBean bean = new CompanyProfitBean();
                bean.key = result.getB0023();
                bean.value = result.B0023;
                mLists.add(bean);
            }
            if (!TextUtils.isEmpty(result.B0024)) {
                CompanyProfitBean bean = new CompanyProfitBean();
                bean.key = result.getB0024();
                bean.value = result.B0024;
                mLists.add(bean);
            }
            if (!TextUtils.isEmpty(result.B0025)) {
                CompanyProfitBean bean = new CompanyProfitBean();
                bean.key = result.getB0025();
                bean.value = result.B0025;
                mLists.add(bean);
            }
            if (!TextUtils.isEmpty(result.B003)) {
                CompanyProfitBean bean = new CompanyProfitBean();
                bean.key = result.getB003();
                bean.value = result.B003;
                mLists.add(bean);
            }
            if (!TextUtils.isEmpty(result.B004)) {
                CompanyProfitBean bean = new CompanyProfitBean();
                bean.key = result.getB004();
                bean.value = result.B004;
                mLists.add(bean);
            }
            if (!TextUtils.isEmpty(result.B005)) {
                CompanyProfitBean bean = new CompanyProfitBean();
                bean.key = result.getB005();
                bean.value = result.B005;
                mLists.add(bean);
            }
            if (!TextUtils.isEmpty(result.B006)) {
                CompanyProfitBean bean = new CompanyProfitBean();
                bean.key = result.getB006();
                bean.value = result.B006;
                mLists.add(bean);
            }
            if (!TextUtils.isEmpty(result.B0061)) {
                CompanyProfitBean bean = new CompanyProfitBean();
                bean.key = result.getB0061();
                bean.value = result.B0061;
                mLists.add(bean);
            }
            if (!TextUtils.isEmpty(result.B0062)) {
                CompanyProfitBean bean = new CompanyProfitBean();
                bean.key = result.getB0062();
                bean.value = result.B0062;
                mLists.add(bean);
            }
            // Like every other field, these are tested only for emptiness and never for number
            // format, so any non-empty text, such as "--", becomes a row.
            if (!TextUtils.isEmpty(result.B0D1104)) {
                CompanyProfitBean bean = new CompanyProfitBean();
                bean.key = result.getB0D1104();
                bean.value = result.B0D1104;
                mLists.add(bean);
            }
            if (!TextUtils.isEmpty(result.B0D110410)) {
                CompanyProfitBean bean = new CompanyProfitBean();
                bean.key = result.getB0D110410();
                bean.value = result.B0D110410;
                mLists.add(bean);
            }
            if (!TextUtils.isEmpty(result.B0D110420)) {
                CompanyProfitBean bean = new CompanyProfitBean();
                bean.key = result.getB0D110420();
                bean.value = result.B0D110420;
                mLists.add(bean);
            }
            if (!TextUtils.isEmpty(result.B0D110430)) {
                CompanyProfitBean bean = new CompanyProfitBean();
                bean.key = result.getB0D110430();
                bean.value = result.B0D110430;
                mLists.add(bean);
            }
            if (!TextUtils.isEmpty(result.B0D110440)) {
                CompanyProfitBean bean = new CompanyProfitBean();
                bean.key = result.getB0D110440();
                bean.value = result.B0D110440;
                mLists.add(bean);
            }
            if (!TextUtils.isEmpty(result.B0D110450)) {
                CompanyProfitBean bean = new CompanyProfitBean();
                bean.key = result.getB0D110450();
                bean.value = result.B0D110450;
                mLists.add(bean);
            }
            if (!TextUtils.isEmpty(result.B0F1105)) {
                CompanyProfitBean bean = new CompanyProfitBean();
                bean.key = result.getB0F1105();
                bean.value = result.B0F1105;
                mLists.add(bean);
            }
            if (!TextUtils.isEmpty(result.B0F1208)) {
                CompanyProfitBean bean = new CompanyProfitBean();
                bean.key = result.getB0F1208();
                bean.value = result.B0F1208;
                mLists.add(bean);
            }
            if (!TextUtils.isEmpty(result.B0F1213)) {
                CompanyProfitBean bean = new CompanyProfitBean();
                bean.key = result.getB0F1213();
                bean.value = result.B0F1213;
                mLists.add(bean);
            }
            if (!TextUtils.isEmpty(result.B0I1103)) {
                CompanyProfitBean bean = new CompanyProfitBean();
                bean.key = result.getB0I1103();
                bean.value = result.B0I1103;
                mLists.add(bean);
            }
            if (!TextUtils.isEmpty(result.B0I110310)) {
                CompanyProfitBean bean = new CompanyProfitBean();
                bean.key = result.getB0I110310();
                bean.value = result.B0I110310;
                mLists.add(bean);
            }
            // B0I11031010 gets its own row whether or not B0I110310 and B0I1103 are filled; the
            // list is flat, so the longer names produce no grouping.
            if (!TextUtils.isEmpty(result.B0I11031010)) {
                CompanyProfitBean bean = new CompanyProfitBean();
                bean.key = result.getB0I11031010();
                bean.value = result.B0I11031010;
                mLists.add(bean);
            }
            if (!TextUtils.isEmpty(result.B0I110320)) {
                CompanyProfitBean bean = new CompanyProfitBean();
                bean.key = result.getB0I110320();
                bean.value = result.B0I110320;
                mLists.add(bean);
            }
            if (!TextUtils.isEmpty(result.B0I110330)) {
                CompanyProfitBean bean = new CompanyProfitBean();
                bean.key = result.getB0I110330();
                bean.value = result.B0I110330;
                mLists.add(bean);
            }
            if (!TextUtils.isEmpty(result.B0I1202)) {
                CompanyProfitBean bean = new CompanyProfitBean();
                bean.key = result.getB0I1202();
                bean.value = result.B0I1202;
                mLists.add(bean);
            }
            if (!TextUtils.isEmpty(result.B0I1203)) {
                CompanyProfitBean bean = new CompanyProfitBean();
                bean.key = result.getB0I1203();
                bean.value = result.B0I1203;
                mLists.add(bean);
            }
            if (!TextUtils.isEmpty(result.B0I120310)) {
                CompanyProfitBean bean = new CompanyProfitBean();
                bean.key = result.getB0I120310();
                bean.value = result.B0I120310;
                mLists.add(bean);
            }
            if (!TextUtils.isEmpty(result.B0I120320)) {
                CompanyProfitBean bean = new CompanyProfitBean();
                bean.key = result.getB0I120320();
                bean.value = result.B0I120320;
                mLists.add(bean);
            }
            if (!TextUtils.isEmpty(result.B0I1204)) {
                CompanyProfitBean bean = new CompanyProfitBean();
                bean.key = result.getB0I1204();
                bean.value = result.B0I1204;
                mLists.add(bean);
            }
            if (!TextUtils.isEmpty(result.B0I120410)) {
                CompanyProfitBean bean = new CompanyProfitBean();
                bean.key = result.getB0I120410();
                bean.value = result.B0I120410;
                mLists.add(bean);
            }
            if (!TextUtils.isEmpty(result.B0I120420)) {
                CompanyProfitBean bean = new CompanyProfitBean();
                bean.key = result.getB0I120420();
                bean.value = result.B0I120420;
                mLists.add(bean);
            }
            if (!TextUtils.isEmpty(result.B0I1205)) {
                CompanyProfitBean bean = new CompanyProfitBean();
                bean.key = result.getB0I1205();
                bean.value = result.B0I1205;
                mLists.add(bean);
            }
            if (!TextUtils.isEmpty(result.B0I1206)) {
                CompanyProfitBean bean = new CompanyProfitBean();
                bean.key = result.getB0I1206();
                bean.value = result.B0I1206;
                mLists.add(bean);
            }
            if (!TextUtils.isEmpty(result.B0I1214)) {
                CompanyProfitBean bean = new CompanyProfitBean();
                bean.key = result.getB0I1214();
                bean.value = result.B0I1214;
                mLists.add(bean);
            }
            if (!TextUtils.isEmpty(result.B0I1215)) {
                CompanyProfitBean bean = new CompanyProfitBean();
                bean.key = result.getB0I1215();
                bean.value = result.B0I1215;
                mLists.add(bean);
            }
            // The last three checks put their rows at the end of the list whenever they hold text.
            if (!TextUtils.isEmpty(result.BBD1102)) {
                CompanyProfitBean bean = new CompanyProfitBean();
                bean.key = result.getBBD1102();
                bean.value = result.BBD1102;
                mLists.add(bean);
            }
            if (!TextUtils.isEmpty(result.BBD110210)) {
                CompanyProfitBean bean = new CompanyProfitBean();
                bean.key = result.getBBD110210();
                bean.value = result.BBD110210;
                mLists.add(bean);
            }
            if (!TextUtils.isEmpty(result.BBD110220)) {
                CompanyProfitBean bean = new CompanyProfitBean();
                bean.key = result.getBBD110220();
                bean.value = result.BBD110220;
                mLists.add(bean);
            }
        }


    }


    /**
     * Returns silently unless stockInfo is present and both reportType and stockInfo.institutionID
     * are non-empty; in that case the list keeps whatever rows it had. For example, a missing
     * reportType argument means no request is ever sent and the list stays empty.
     */
    private void getStkFinIncome() {
        if (!TextUtils.isEmpty(reportType) && stockInfo != null && !TextUtils.isEmpty(stockInfo.institutionID)) {
            RequestParams params = new RequestParams();
            params.addBodyParameter("institutionID", stockInfo.institutionID);
            params.addBodyParameter("reportType", reportType);
            request(params, CompanyInfoHttpUtils.COMPANY_PROFIT_INDEX_URL);
        }
    }


    /**
     * Called on every visibility change, including before the view exists. Only a change to
     * visible fetches, so hiding the fragment does nothing, and each return to view refetches and
     * rebuilds the rows.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {  // 懒加载
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            getStkFinIncome();
        }
    }
}

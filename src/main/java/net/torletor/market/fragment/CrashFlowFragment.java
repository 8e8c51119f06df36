/*
 * Shows cash-flow figures for one stock as a list that does not page. Each time the fragment
 * becomes visible, setUserVisibleHint calls getStkFinCashFlow, which posts the stock's
 * institutionID and the reportType argument to the cash-flow statement endpoint through the base
 * class's request. The reply is parsed with the type from getTypeRefByUrl and handed to
 * onRequestSuccess. That method empties mLists, lets handleData append one key/value row for each
 * non-empty field, and notifies the adapter. initData builds the adapter over this same mLists
 * once the views exist, so mLists is the state both paths share, and it is refilled in place
 * rather than reassigned.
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
import net.torletor.market.adapter.CrashFlowItemAdapter;
import net.torletor.market.http.CompanyInfoHttpUtils;
import net.torletor.market.model.CrashFlowBean;
import net.torletor.news.widget.PageListView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_crash_flow)
public class CrashFlowFragment extends AbstractBaseFragment {

    /**
     * Sent unchanged as the reportType body parameter, and a null or empty value stops the
     * request. CrashFlowFragment_ fills it from the fragment arguments during onCreate.
     */
    @FragmentArg
    String reportType;

    /**
     * Supplies the institutionID for the request. A null stockInfo or an empty institutionID means
     * no request is sent.
     */
    @FragmentArg
    StockInfo stockInfo;

    /**
     * CrashFlowFragment_ binds this in onViewChanged just before initData runs. If the layout has
     * no such view it stays null, and then no adapter is created.
     */
    @ViewById(R.id.list_view)
    PageListView mListView;

    /**
     * Created in initData only when mListView exists, so it can still be null when a response
     * arrives, and onRequestSuccess checks for that.
     */
    private CrashFlowItemAdapter mAdapter;
    /**
     * Rows shown by the adapter. Each entry is a CrashFlowBean used only for its key and value
     * fields, not as a whole response. It is cleared and rebuilt on each successful response.
     */
    List<CrashFlowBean> mLists = new ArrayList<CrashFlowBean>();

    /**
     * Builds and sends the cash-flow request. Both guards return silently, so a missing argument
     * leaves the list empty instead of raising an error.
     */
    private void getStkFinCashFlow() {
        if (TextUtils.isEmpty(reportType)) {
            return;
        }

        if (stockInfo == null || TextUtils.isEmpty(stockInfo.institutionID)) {
            return;
        }

        // Both values go as form body parameters. The outcome for this URL reaches the
        // onRequestSuccess and onRequestFailure overrides below.
        RequestParams params = new RequestParams();
        params.addBodyParameter("institutionID", stockInfo.institutionID);
        params.addBodyParameter("reportType", reportType);
        request(params, CompanyInfoHttpUtils.CRASH_FLOW_STATEMENT_URL);
    }

    /**
     * The url argument is ignored because this fragment sends only one kind of request. Every
     * reply is therefore read as an HttpBaseResult wrapping a single CrashFlowBean.
     */
    @Override
    protected TypeReference getTypeRefByUrl(String url) {
        return new TypeReference<HttpBaseResult<CrashFlowBean>>() {};
    }

    @Override
    protected void onRequestSuccess(String url, Object obj) {
        // obj has to be the CrashFlowBean that matches the type reference above, because any other
        // type fails at this cast.
        CrashFlowBean arrays = (CrashFlowBean) obj;
        // A null payload leaves the previous rows on screen untouched, since this return comes
        // before the clear.
        if (arrays == null) {
            return;
        }
        // The clear stops rows piling up when the fragment becomes visible again and a second
        // response arrives. Without it, each visit would append another full set.
        if (mLists != null && mLists.size() > 0) {
            mLists.clear();
        }

        // For example, a response with only two non-empty fields yields exactly two rows, in the
        // order handleData checks them.
        handleData(arrays);
        // If the views do not exist yet, the rows are still kept. initData later builds the
        // adapter over this same list, so they show up then.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Turns the wide response object into a list of rows. Each guarded block copies one field:
     * value is the raw string, and key is whatever that field's getter returns. TextUtils.isEmpty
     * treats null and "" alike, so absent fields add nothing. The order of the blocks fixes the
     * order of the rows, whatever order the response uses, so moving a block moves its row on
     * screen.
     */
    private void handleData(CrashFlowBean crashFlow) {
        if (crashFlow == null) {
            return;
        }
        // Trace: if C001 is "120.5", a row with value "120.5" and the key from getC001() is added.
        // If it is null or "", nothing is added and the next block runs.
        if (!TextUtils.isEmpty(crashFlow.C001)) {
            CrashFlowBean crashFlowBean = new CrashFlowBean();
            crashFlowBean.key = crashFlow.getC001();
            crashFlowBean.value = crashFlow.C001;
            mLists.add(crashFlowBean);
        }

        if (!TextUtils.isEmpty(crashFlow.C001001)) {
            CrashFlowBean crashFlowBean = new CrashFlowBean();
            crashFlowBean.key = crashFlow.getC001001();
            crashFlowBean.value = crashFlow.C001001;
            mLists.add(crashFlowBean);
        }

        if (!TextUtils.isEmpty(crashFlow.C001012)) {
            CrashFlowBean crashFlowBean = new CrashFlowBean();
            crashFlowBean.key = crashFlow.getC001012();
            crashFlowBean.value = crashFlow.C001012;
            mLists.add(crashFlowBean);
        }

        if (!TextUtils.isEmpty(crashFlow.C001013)) {
            CrashFlowBean crashFlowBean = new CrashFlowBean();
            crashFlowBean.key = crashFlow.getC001013();
            crashFlowBean.value = crashFlow.C001013;
            mLists.add(crashFlowBean);
        }

        if (!TextUtils.isEmpty(crashFlow.C001014)) {
            CrashFlowBean crashFlowBean = new CrashFlowBean();
            crashFlowBean.key = crashFlow.getC001014();
            crashFlowBean.value = crashFlow.C001014;
            mLists.add(crashFlowBean);
        }

        if (!TextUtils.isEmpty(crashFlow.C001020)) {
            CrashFlowBean crashFlowBean = new CrashFlowBean();
            crashFlowBean.key = crashFlow.getC001020();
            crashFlowBean.value = crashFlow.C001020;
            mLists.add(crashFlowBean);
        }

        if (!TextUtils.isEmpty(crashFlow.C001021)) {
            CrashFlowBean crashFlowBean = new CrashFlowBean();
            crashFlowBean.key = crashFlow.getC001021();
            crashFlowBean.value = crashFlow.C001021;
            mLists.add(crashFlowBean);
        }

        if (!TextUtils.isEmpty(crashFlow.C001022)) {
            CrashFlowBean crashFlowBean = new CrashFlowBean();
            crashFlowBean.key = crashFlow.getC001022();
            crashFlowBean.value = crashFlow.C001022;
            mLists.add(crashFlowBean);
        }

        // C0011 and C0012 are separate fields from C001, each checked on its own. Because of where
        // these blocks sit, their rows come after the C001022 row.
        if (!TextUtils.isEmpty(crashFlow.C0011)) {
            CrashFlowBean crashFlowBean = new CrashFlowBean();
            crashFlowBean.key = crashFlow.getC0011();
            crashFlowBean.value = crashFlow.C0011;
            mLists.add(crashFlowBean);
        }

        if (!TextUtils.isEmpty(crashFlow.C0012)) {
            CrashFlowBean crashFlowBean = new CrashFlowBean();
            crashFlowBean.key = crashFlow.getC0012();
            crashFlowBean.value = crashFlow.C0012;
            mLists.add(crashFlowBean);
        }

        // Fields prefixed C002 start here. Each block creates its own CrashFlowBean, so no two
        // rows share an instance.
        if (!TextUtils.isEmpty(crashFlow.C002)) {
            CrashFlowBean crashFlowBean = new CrashFlowBean();
            crashFlowBean.key = crashFlow.getC002();
            crashFlowBean.value = crashFlow.C002;
            mLists.add(crashFlowBean);
        }

        if (!TextUtils.isEmpty(crashFlow.C002001)) {
            CrashFlowBean crashFlowBean = new CrashFlowBean();
            crashFlowBean.key = crashFlow.getC002001();
            crashFlowBean.value = crashFlow.C002001;
            mLists.add(crashFlowBean);
        }

        if (!TextUtils.isEmpty(crashFlow.C002002)) {
            CrashFlowBean crashFlowBean = new CrashFlowBean();
            crashFlowBean.key = crashFlow.getC002002();
            crashFlowBean.value = crashFlow.C002002;
            mLists.add(crashFlowBean);
        }

        if (!TextUtils.isEmpty(crashFlow.C002003)) {
            CrashFlowBean crashFlowBean = new CrashFlowBean();
            crashFlowBean.key = crashFlow.getC002003();
            crashFlowBean.value = crashFlow.C002003;
            mLists.add(crashFlowBean);
        }

        if (!TextUtils.isEmpty(crashFlow.C002004)) {
            CrashFlowBean crashFlowBean = new CrashFlowBean();
            crashFlowBean.key = crashFlow.getC002004();
            crashFlowBean.value = crashFlow.C002004;
            mLists.add(crashFlowBean);
        }

        if (!TextUtils.isEmpty(crashFlow.C002005)) {
            CrashFlowBean crashFlowBean = new CrashFlowBean();
            crashFlowBean.key = crashFlow.getC002005();
            crashFlowBean.value = crashFlow.C002005;
            mLists.add(crashFlowBean);
        }

        if (!TextUtils.isEmpty(crashFlow.C002006)) {
            CrashFlowBean crashFlowBean = new CrashFlowBean();
            crashFlowBean.key = crashFlow.getC002006();
            crashFlowBean.value = crashFlow.C002006;
            mLists.add(crashFlowBean);
        }

        if (!TextUtils.isEmpty(crashFlow.C002007)) {
            CrashFlowBean crashFlowBean = new CrashFlowBean();
            crashFlowBean.key = crashFlow.getC002007();
            crashFlowBean.value = crashFlow.C002007;
            mLists.add(crashFlowBean);
        }

        if (!TextUtils.isEmpty(crashFlow.C002009)) {
            CrashFlowBean crashFlowBean = new CrashFlowBean();
            crashFlowBean.key = crashFlow.getC002009();
            crashFlowBean.value = crashFlow.C002009;
            mLists.add(crashFlowBean);
        }

        if (!TextUtils.isEmpty(crashFlow.C002010)) {
            CrashFlowBean crashFlowBean = new CrashFlowBean();
            crashFlowBean.key = crashFlow.getC002010();
            crashFlowBean.value = crashFlow.C002010;
            mLists.add(crashFlowBean);
        }

        if (!TextUtils.isEmpty(crashFlow.C0021)) {
            CrashFlowBean crashFlowBean = new CrashFlowBean();
            crashFlowBean.key = crashFlow.getC0021();
            crashFlowBean.value = crashFlow.C0021;
            mLists.add(crashFlowBean);
        }

        if (!TextUtils.isEmpty(crashFlow.C0022)) {
            CrashFlowBean crashFlowBean = new CrashFlowBean();
            crashFlowBean.key = crashFlow.getC0022();
            crashFlowBean.value = crashFlow.C0022;
            mLists.add(crashFlowBean);
        }

        // Fields prefixed C003 follow. Longer names such as C00300610 and C0030081010 are still
        // single, independent checks.
        if (!TextUtils.isEmpty(crashFlow.C003)) {
            CrashFlowBean crashFlowBean = new CrashFlowBean();
            crashFlowBean.key = crashFlow.getC003();
            crashFlowBean.value = crashFlow.C003;
            mLists.add(crashFlowBean);
        }

        if (!TextUtils.isEmpty(crashFlow.C003002)) {
            CrashFlowBean crashFlowBean = new CrashFlowBean();
            crashFlowBean.key = crashFlow.getC003002();
            crashFlowBean.value = crashFlow.C003002;
            mLists.add(crashFlowBean);
        }

        if (!TextUtils.isEmpty(crashFlow.C003004)) {
            CrashFlowBean crashFlowBean = new CrashFlowBean();
            crashFlowBean.key = crashFlow.getC003004();
            crashFlowBean.value = crashFlow.C003004;
            mLists.add(crashFlowBean);
        }

        if (!TextUtils.isEmpty(crashFlow.C003005)) {
            CrashFlowBean crashFlowBean = new CrashFlowBean();
            crashFlowBean.key = crashFlow.getC003005();
            crashFlowBean.value = crashFlow.C003005;
            mLists.add(crashFlowBean);
        }

        if (!TextUtils.isEmpty(crashFlow.C003006)) {
            CrashFlowBean crashFlowBean = new CrashFlowBean();
            crashFlowBean.key = crashFlow.getC003006();
            crashFlowBean.value = crashFlow.C003006;
            mLists.add(crashFlowBean);
        }

        if (!TextUtils.isEmpty(crashFlow.C00300610)) {
            CrashFlowBean crashFlowBean = new CrashFlowBean();
            crashFlowBean.key = crashFlow.getC00300610();
            crashFlowBean.value = crashFlow.C00300610;
            mLists.add(crashFlowBean);
        }

        if (!TextUtils.isEmpty(crashFlow.C003007)) {
            CrashFlowBean crashFlowBean = new CrashFlowBean();
            crashFlowBean.key = crashFlow.getC003007();
            crashFlowBean.value = crashFlow.C003007;
            mLists.add(crashFlowBean);
        }

        if (!TextUtils.isEmpty(crashFlow.C003008)) {
            CrashFlowBean crashFlowBean = new CrashFlowBean();
            crashFlowBean.key = crashFlow.getC003008();
            crashFlowBean.value = crashFlow.C003008;
            mLists.add(crashFlowBean);
        }

        if (!TextUtils.isEmpty(crashFlow.C00300810)) {
            CrashFlowBean crashFlowBean = new CrashFlowBean();
            crashFlowBean.key = crashFlow.getC00300810();
            crashFlowBean.value = crashFlow.C00300810;
            mLists.add(crashFlowBean);
        }

        if (!TextUtils.isEmpty(crashFlow.C0030081010)) {
            CrashFlowBean crashFlowBean = new CrashFlowBean();
            crashFlowBean.key = crashFlow.getC0030081010();
            crashFlowBean.value = crashFlow.C0030081010;
            mLists.add(crashFlowBean);
        }

        if (!TextUtils.isEmpty(crashFlow.C00300820)) {
            CrashFlowBean crashFlowBean = new CrashFlowBean();
            crashFlowBean.key = crashFlow.getC00300820();
            crashFlowBean.value = crashFlow.C00300820;
            mLists.add(crashFlowBean);
        }

        if (!TextUtils.isEmpty(crashFlow.C0031)) {
            CrashFlowBean crashFlowBean = new CrashFlowBean();
            crashFlowBean.key = crashFlow.getC0031();
            crashFlowBean.value = crashFlow.C0031;
            mLists.add(crashFlowBean);
        }

        if (!TextUtils.isEmpty(crashFlow.C0032)) {
            CrashFlowBean crashFlowBean = new CrashFlowBean();
            crashFlowBean.key = crashFlow.getC0032();
            crashFlowBean.value = crashFlow.C0032;
            mLists.add(crashFlowBean);
        }


        // The single fields C004 to C008 follow the C003 group, each appended only when non-empty.
        if (!TextUtils.isEmpty(crashFlow.C004)) {
            CrashFlowBean crashFlowBean = new CrashFlowBean();
            crashFlowBean.key = crashFlow.getC004();
            crashFlowBean.value = crashFlow.C004;
            mLists.add(crashFlowBean);
        }

        if (!TextUtils.isEmpty(crashFlow.C005)) {
            CrashFlowBean crashFlowBean = new CrashFlowBean();
            crashFlowBean.key = crashFlow.getC005();
            crashFlowBean.value = crashFlow.C005;
            mLists.add(crashFlowBean);
        }

        if (!TextUtils.isEmpty(crashFlow.C006)) {
            CrashFlowBean crashFlowBean = new CrashFlowBean();
            crashFlowBean.key = crashFlow.getC006();
            crashFlowBean.value = crashFlow.C006;
            mLists.add(crashFlowBean);
        }

        if (!TextUtils.isEmpty(crashFlow.C007)) {
            CrashFlowBean crashFlowBean = new CrashFlowBean();
            crashFlowBean.key = crashFlow.getC007();
            crashFlowBean.value = crashFlow.C007;
            mLists.add(crashFlowBean);
        }

        if (!TextUtils.isEmpty(crashFlow.C008)) {
            CrashFlowBean crashFlowBean = new CrashFlowBean();
            crashFlowBean.key = crashFlow.getC008();
            crashFlowBean.value = crashFlow.C008;
            mLists.add(crashFlowBean);
        }

        // The C0B, C0D, C0F and C0I groups follow. A field is shown only if it has a block here,
        // placed where its row should appear.
        if (!TextUtils.isEmpty(crashFlow.C0B1002)) {
            CrashFlowBean crashFlowBean = new CrashFlowBean();
            crashFlowBean.key = crashFlow.getC0B1002();
            crashFlowBean.value = crashFlow.C0B1002;
            mLists.add(crashFlowBean);
        }

        if (!TextUtils.isEmpty(crashFlow.C0B1003)) {
            CrashFlowBean crashFlowBean = new CrashFlowBean();
            crashFlowBean.key = crashFlow.getC0B1003();
            crashFlowBean.value = crashFlow.C0B1003;
            mLists.add(crashFlowBean);
        }

        if (!TextUtils.isEmpty(crashFlow.C0B1004)) {
            CrashFlowBean crashFlowBean = new CrashFlowBean();
            crashFlowBean.key = crashFlow.getC0B1004();
            crashFlowBean.value = crashFlow.C0B1004;
            mLists.add(crashFlowBean);
        }

        if (!TextUtils.isEmpty(crashFlow.C0B1015)) {
            CrashFlowBean crashFlowBean = new CrashFlowBean();
            crashFlowBean.key = crashFlow.getC0B1015();
            crashFlowBean.value = crashFlow.C0B1015;
            mLists.add(crashFlowBean);
        }

        if (!TextUtils.isEmpty(crashFlow.C0B1016)) {
            CrashFlowBean crashFlowBean = new CrashFlowBean();
            crashFlowBean.key = crashFlow.getC0B1016();
            crashFlowBean.value = crashFlow.C0B1016;
            mLists.add(crashFlowBean);
        }

        if (!TextUtils.isEmpty(crashFlow.C0D1008)) {
            CrashFlowBean crashFlowBean = new CrashFlowBean();
            crashFlowBean.key = crashFlow.getC0D1008();
            crashFlowBean.value = crashFlow.C0D1008;
            mLists.add(crashFlowBean);
        }

        if (!TextUtils.isEmpty(crashFlow.C0D1010)) {
            CrashFlowBean crashFlowBean = new CrashFlowBean();
            crashFlowBean.key = crashFlow.getC0D1010();
            crashFlowBean.value = crashFlow.C0D1010;
            mLists.add(crashFlowBean);
        }

        if (!TextUtils.isEmpty(crashFlow.C0D1011)) {
            CrashFlowBean crashFlowBean = new CrashFlowBean();
            crashFlowBean.key = crashFlow.getC0D1011();
            crashFlowBean.value = crashFlow.C0D1011;
            mLists.add(crashFlowBean);
        }

        // The C0F fields are checked in ascending suffix order from here through C0F1032.
        if (!TextUtils.isEmpty(crashFlow.C0F1009)) {
            CrashFlowBean crashFlowBean = new CrashFlowBean();
            crashFlowBean.key = crashFlow.getC0F1009();
            crashFlowBean.value = crashFlow.C0F1009;
            mLists.add(crashFlowBean);
        }

        if (!TextUtils.isEmpty(crashFlow.C0F1018)) {
            CrashFlowBean crashFlowBean = new CrashFlowBean();
            crashFlowBean.key = crashFlow.getC0F1018();
            crashFlowBean.value = crashFlow.C0F1018;
            mLists.add(crashFlowBean);
        }

        if (!TextUtils.isEmpty(crashFlow.C0F1023)) {
            CrashFlowBean crashFlowBean = new CrashFlowBean();
            crashFlowBean.key = crashFlow.getC0F1023();
            crashFlowBean.value = crashFlow.C0F1023;
            mLists.add(crashFlowBean);
        }

        if (!TextUtils.isEmpty(crashFlow.C0F1024)) {
            CrashFlowBean crashFlowBean = new CrashFlowBean();
            crashFlowBean.key = crashFlow.getC0F1024();
            crashFlowBean.value = crashFlow.C0F1024;
            mLists.add(crashFlowBean);
        }

        if (!TextUtils.isEmpty(crashFlow.C0F1025)) {
            CrashFlowBean crashFlowBean = new CrashFlowBean();
            crashFlowBean.key = crashFlow.getC0F1025();
            crashFlowBean.value = crashFlow.C0F1025;
            mLists.add(crashFlowBean);
        }


        if (!TextUtils.isEmpty(crashFlow.C0F1026)) {
            CrashFlowBean crashFlowBean = new CrashFlowBean();
            crashFlowBean.key = crashFlow.getC0F1026();
            crashFlowBean.value = crashFlow.C0F1026;
            mLists.add(crashFlowBean);
        }

        if (!TextUtils.isEmpty(crashFlow.C0F1027)) {
            CrashFlowBean crashFlowBean = new CrashFlowBean();
            crashFlowBean.key = crashFlow.getC0F1027();
            crashFlowBean.value = crashFlow.C0F1027;
            mLists.add(crashFlowBean);
        }

        if (!TextUtils.isEmpty(crashFlow.C0F1028)) {
            CrashFlowBean crashFlowBean = new CrashFlowBean();
            crashFlowBean.key = crashFlow.getC0F1028();
            crashFlowBean.value = crashFlow.C0F1028;
            mLists.add(crashFlowBean);
        }

        if (!TextUtils.isEmpty(crashFlow.C0F1029)) {
            CrashFlowBean crashFlowBean = new CrashFlowBean();
            crashFlowBean.key = crashFlow.getC0F1029();
            crashFlowBean.value = crashFlow.C0F1029;
            mLists.add(crashFlowBean);
        }

        if (!TextUtils.isEmpty(crashFlow.C0F1030)) {
            CrashFlowBean crashFlowBean = new CrashFlowBean();
            crashFlowBean.key = crashFlow.getC0F1030();
            crashFlowBean.value = crashFlow.C0F1030;
            mLists.add(crashFlowBean);
        }

        if (!TextUtils.isEmpty(crashFlow.C0F1031)) {
            CrashFlowBean crashFlowBean = new CrashFlowBean();
            crashFlowBean.key = crashFlow.getC0F1031();
            crashFlowBean.value = crashFlow.C0F1031;
            mLists.add(crashFlowBean);
        }

        if (!TextUtils.isEmpty(crashFlow.C0F1032)) {
            CrashFlowBean crashFlowBean = new CrashFlowBean();
            crashFlowBean.key = crashFlow.getC0F1032();
            crashFlowBean.value = crashFlow.C0F1032;
            mLists.add(crashFlowBean);
        }

        // The C0I fields come last in the list.
        if (!TextUtils.isEmpty(crashFlow.C0I1005)) {
            CrashFlowBean crashFlowBean = new CrashFlowBean();
            crashFlowBean.key = crashFlow.getC0I1005();
            crashFlowBean.value = crashFlow.C0I1005;
            mLists.add(crashFlowBean);
        }

        if (!TextUtils.isEmpty(crashFlow.C0I1006)) {
            CrashFlowBean crashFlowBean = new CrashFlowBean();
            crashFlowBean.key = crashFlow.getC0I1006();
            crashFlowBean.value = crashFlow.C0I1006;
            mLists.add(crashFlowBean);
        }

        if (!TextUtils.isEmpty(crashFlow.C0I1007)) {
            CrashFlowBean crashFlowBean = new CrashFlowBean();
            crashFlowBean.key = crashFlow.getC0I1007();
            crashFlowBean.value = crashFlow.C0I1007;
            mLists.add(crashFlowBean);
        }


        if (!TextUtils.isEmpty(crashFlow.C0I1017)) {
            CrashFlowBean crashFlowBean = new CrashFlowBean();
            crashFlowBean.key = crashFlow.getC0I1017();
            crashFlowBean.value = crashFlow.C0I1017;
            mLists.add(crashFlowBean);
        }


        if (!TextUtils.isEmpty(crashFlow.C0I1019)) {
            CrashFlowBean crashFlowBean = new CrashFlowBean();
            crashFlowBean.key = crashFlow.getC0I1019();
            crashFlowBean.value = crashFlow.C0I1019;
            mLists.add(crashFlowBean);
        }


        // Last block. A response field with no block of its own is never shown.
        if (!TextUtils.isEmpty(crashFlow.C0I2008)) {
            CrashFlowBean crashFlowBean = new CrashFlowBean();
            crashFlowBean.key = crashFlow.getC0I2008();
            crashFlowBean.value = crashFlow.C0I2008;
            mLists.add(crashFlowBean);
        }
    }

    /**
     * Adds nothing to the base handling, so the list keeps whatever rows it had before the failed
     * request.
     */
    @Override
    protected void onRequestFailure(String url, String msg) {
        super.onRequestFailure(url, msg);
    }

    /**
     * CrashFlowBean rows appear only after this has wired the adapter to mLists.
     * CrashFlowFragment_ calls it from onViewChanged after each view creation, so a recreated view
     * gets a fresh adapter over the same mLists.
     */
    @AfterViews
    public void initData() {
        if (mListView != null) {
            // Pull-to-load and pull-to-refresh are both turned off, because the whole statement
            // arrives in one response and reloading happens only through visibility changes.
            mListView.setPullLoadEnable(false);
            mListView.setPullRefreshEnable(false);
            // 设置适配器
            mAdapter = new CrashFlowItemAdapter(getActivity(), mLists);
            mListView.setAdapter(mAdapter);
        }
    }


    /**
     * Requests fresh data each time the fragment becomes visible, and becoming hidden sends
     * nothing. If this runs before onCreate has injected the arguments, reportType is still null
     * and no request goes out.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            getStkFinCashFlow();
        }
    }
}

/*
 * Shows a company's business scope in one text view. Once views are bound, initAll sends the
 * stock's institutionID to the company-intro URL through the base fragment's request. The
 * overrides are the base fragment's hooks for parsing and results. onRequestSuccess treats the
 * data as a list of CompanyInfo and writes the first entry's business scope into the text view.
 */
package net.torletor.market.fragment;

import android.text.TextUtils;
import android.widget.TextView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

import net.torletor.base.fragment.AbstractBaseFragment;
import net.torletor.base.model.HttpBaseResult;
import net.torletor.base.model.StockInfo;
import net.torletor.market.http.CompanyInfoHttpUtils;
import net.torletor.market.model.CompanyInfo;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * 公司简介入口
 */
@EFragment(0x7f030013)
public class CompanyIntroduceFragment extends AbstractBaseFragment {

    /**
     * Filled from the fragment arguments under the key "stockInfo" and may stay null, which
     * loadCompanyInfo checks before sending anything.
     */
    @FragmentArg("stockInfo")
    StockInfo stockInfo;
    @ViewById(0x7f080099)
    TextView mCompanyIntroduce;

    /**
     * 加载公司详细信息
     */
    private void loadCompanyInfo() {

        // With no stockInfo or a blank institutionID no request is made, so the text view keeps
        // its layout text.
        if(stockInfo!=null && !TextUtils.isEmpty(stockInfo.institutionID)) {
            RequestParams params = new RequestParams();
            params.addBodyParameter("institutionID",stockInfo.institutionID);
            request(params,CompanyInfoHttpUtils.COMPANY_INTRO_URL);
        }

    }

    @Override
    protected void onRequestFailure(String url, String msg) {

    }

    @Override
    protected TypeReference getTypeRefByUrl(String url) {

        // Returns one type for every url, since this fragment issues only the company-intro
        // request.
        return new TypeReference<HttpBaseResult<List<CompanyInfo>>>(){};
    }

    @Override
    protected void onRequestSuccess(String url, Object data) {
        if(data!=null) {
            // Only the first entry is used; an empty list, a null entry or a blank business scope
            // leaves the text unchanged.
            List<CompanyInfo> companyInfoList = (List<CompanyInfo>) data;
            if(companyInfoList!=null && companyInfoList.size()>0) {
                CompanyInfo companyInfo = companyInfoList.get(0);
                if(companyInfo!=null && !TextUtils.isEmpty(companyInfo.getBusinessScope())) {
                    mCompanyIntroduce.setText(companyInfo.getBusinessScope());
                }
            }
        }
    }

    /**
     * Runs after view injection, so mCompanyIntroduce is already bound before a response can write
     * to it.
     */
    @AfterViews
    public void initAll() {
        loadCompanyInfo();
    }
}

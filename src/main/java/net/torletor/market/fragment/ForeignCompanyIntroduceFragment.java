/*
 * Shows a company's business description as text. After the views are bound, initData posts the
 * stock id and exchange code for the stockInfo argument. The response comes back to
 * onRequestSuccess as a ForeignCompanyInfo, the type getTypeRefByUrl declares, and its
 * businessDescription is put into the text view. Nothing is requested when no stockInfo argument
 * was given.
 */
package net.torletor.market.fragment;

import android.widget.TextView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.lidroid.xutils.http.RequestParams;

import net.torletor.R;
import net.torletor.base.fragment.AbstractBaseFragment;
import net.torletor.base.model.HttpBaseResult;
import net.torletor.base.model.StockInfo;
import net.torletor.market.model.ForeignCompanyInfo;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.apache.http.message.BasicNameValuePair;

@EFragment(R.layout.fragment_market_company_introduce_foreign)
public class ForeignCompanyIntroduceFragment extends AbstractBaseFragment{
	/**
	 * The key "stockInfo" must match the one the argument is stored under.
	 */
	@FragmentArg("stockInfo")
	StockInfo stockInfo ;
	
	@ViewById(R.id.company_introduce_text)
	TextView introduceView;
	
	@Override
	protected TypeReference getTypeRefByUrl(String url) {
		TypeReference typeReference = new TypeReference<HttpBaseResult<ForeignCompanyInfo>>() {
		};
		return typeReference;
	}
	
	/**
	 * Runs after introduceView is bound, so onRequestSuccess can set text on it.
	 */
	@AfterViews
	protected void initData(){
		if (stockInfo != null) {
			loadCompanyInfo(stockInfo);
		}
	}
	
	private void loadCompanyInfo(StockInfo info) {
		RequestParams params = new RequestParams();
		params.addBodyParameter(new BasicNameValuePair("stockId", info.stockId));
		params.addBodyParameter(new BasicNameValuePair("exchangeCode", info.exchangeCode));
		// The same url is passed back to onRequestSuccess or onRequestFailure.
		String url = "http://203.0.113.10:8080/national_market/companyDescriptionInfo/getCompanyDescriptionInfo";
		request(params, url);
	}
	
	@Override
	protected void onRequestFailure(String url, String failureMessage) {
		super.onRequestFailure(url, failureMessage);
	}
	
	@Override
	protected void onRequestSuccess(String url, Object result) {
		super.onRequestSuccess(url, result);
		// A null result leaves the text view as it was.
		if (result != null) {
			ForeignCompanyInfo companyInfo = (ForeignCompanyInfo) result;
			introduceView.setText(companyInfo.businessDescription);
		}
	}
}

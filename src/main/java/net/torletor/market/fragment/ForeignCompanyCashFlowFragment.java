/*
 * Supplies ForeignStatementFragment with the cash flow endpoint and response type, again reusing
 * the income statement layout for its list view.
 */
package net.torletor.market.fragment;

import com.fasterxml.jackson.core.type.TypeReference;

import net.torletor.R;
import net.torletor.base.model.HttpBaseResult;
import net.torletor.market.model.ForeignCashFlowData;

import org.androidannotations.annotations.EFragment;

/**
 * A foreign company's cash flow statement for one fiscal period, as rows.
 */
@EFragment(R.layout.frament_foreigne_company_incomestatement)
public class ForeignCompanyCashFlowFragment extends ForeignStatementFragment {

	@Override
	String statementUrl() {
		// The fixed address load posts the stock and period fields to.
		return "http://203.0.113.10:8080/national_market/cashFlow/findCashFlow";
	}

	@Override
	protected TypeReference getTypeRefByUrl(String url) {
		// Each declared field of ForeignCashFlowData is cast to String by populateShowList, so all
		// of them must be Strings.
		return new TypeReference<HttpBaseResult<ForeignCashFlowData>>() {
		};
	}
}

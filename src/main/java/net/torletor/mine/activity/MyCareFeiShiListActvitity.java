/*
 * Screen with a header over a pull-to-refresh list. After the views are bound it only sets the
 * header title, and its back button returns through the base class. It sends no request, its two
 * request callbacks have empty bodies, and it supplies no type for parsing a reply.
 */
package net.torletor.mine.activity;

import com.fasterxml.jackson.core.type.TypeReference;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import net.torletor.R;
import net.torletor.base.activity.common.CommonBaseActivity;
import net.torletor.base.model.BaseBean;
import net.torletor.base.model.HttpBaseResult;
import net.torletor.base.widget.CommonHeaderView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_mycare_list)
public class MyCareFeiShiListActvitity extends CommonBaseActivity {
	@ViewById
	PullToRefreshListView pageList;

	@ViewById
	CommonHeaderView head;
	
	@AfterViews
	public void initall() {
		// The title comes from a string resource. It runs only after head has been bound.
		head.setTitle(getString(R.string.people_carelist));
	}
	
	@Click(R.id.btn_commons_back)
	@Override
	public void goBack() {
		super.goBack();
	}

	@Override
	protected boolean checkValues() {
		return false;
	}

	@Override
	protected void onRequestSuccess(String requestTag, Object baseBean) {

	}

	@Override
	protected void onRequestFailure(String requestTag, String desc) {

	}

	@Override
	protected TypeReference<? extends HttpBaseResult<? extends BaseBean>> getTypeRefByUrl(
			String url) {
		// Returns null, so this screen gives the base class no reply type.
		return null;
	}
}

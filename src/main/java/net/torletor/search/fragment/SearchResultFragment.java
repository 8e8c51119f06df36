/*
 * A list fragment whose overrides do nothing: it reports layout id 0, binds no views, sets no
 * adapter and loads no data.
 */
package net.torletor.search.fragment;

import android.view.View;
import android.widget.ListView;

import net.torletor.base.fragment.AbstractListFragment;

public class SearchResultFragment extends AbstractListFragment {

	@Override
	protected int getTitleListLayoutId() {
		return 0;
	}

	@Override
	protected void initView(View contentView) {
	}

	@Override
	protected void loadData(int page, boolean refresh) {

	}

	@Override
	protected void setAdapter(ListView listView) {

	}
	
	public SearchResultFragment newInstance(){
		SearchResultFragment r = new SearchResultFragment();
		return r;
	}

}

package net.torletor.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.OnRefreshListener;

import net.torletor.R;

/**
 * A paged list under an optional title layout. Once the views exist it loads page 1; pulling the
 * list down reloads page 1 and pulling it up asks for pageIndex with more set, so the subclass
 * appends that page and moves pageIndex on. The subclass ends each load with
 * mPullToRefreshListView.onRefreshComplete().
 */
public abstract class AbstractListFragment extends AbstractBaseFragment {
	protected PullToRefreshListView mPullToRefreshListView;
	/** The next page to ask for when the list is pulled up. */
	protected int pageIndex = 1;

	/** The layout shown above the list, or 0 for none. */
	protected abstract int getTitleListLayoutId();

	/** Binds the views of the whole layout, title included. */
	protected abstract void initView(View view);

	/** Loads a page: more is false for page 1 in place of the rows shown, true to append. */
	protected abstract void loadData(int page, boolean more);

	protected abstract void setAdapter(ListView listView);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.listfragment_layout, container, false);
		if (getTitleListLayoutId() != 0) {
			inflater.inflate(getTitleListLayoutId(), (ViewGroup) view.findViewById(R.id.title_body), true);
		}
		mPullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.list);
		mPullToRefreshListView.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				if (mPullToRefreshListView.isPullDown()) {
					loadData(1, false);
				} else {
					loadData(pageIndex, true);
				}
			}
		});
		initView(view);
		setAdapter(mPullToRefreshListView.getRefreshableView());
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		loadData(1, false);
	}
}

package net.torletor.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import net.torletor.R;

/**
 * A list as tall as its rows (a NoScrollListView), for pages inside a scrolling screen, under an
 * optional title layout. It loads page 1 the first time it is both created and visible to the
 * user; isShow records that, and clearing it makes the next showing load again.
 */
public abstract class AbstractNoScrollListFragment extends AbstractBaseFragment {
	protected boolean isShow;
	private boolean viewCreated;

	/** The layout shown above the list, or 0 for none. */
	protected abstract int getTitleListLayoutId();

	/** Binds the views of the whole layout, title included. */
	protected abstract void initView(View view);

	protected abstract void loadData(int page, boolean more);

	/** Given the layout's NoScrollListView. */
	protected abstract void setAdapter(ListView listView);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.noscrolllistfragment_layout, container, false);
		if (getTitleListLayoutId() != 0) {
			inflater.inflate(getTitleListLayoutId(), (ViewGroup) view.findViewById(R.id.title_body), true);
		}
		initView(view);
		setAdapter((ListView) view.findViewById(R.id.list));
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		viewCreated = true;
		loadWhenShown();
	}

	@Override
	public void onDestroyView() {
		viewCreated = false;
		isShow = false;
		super.onDestroyView();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		loadWhenShown();
	}

	private void loadWhenShown() {
		if (viewCreated && getUserVisibleHint() && !isShow) {
			isShow = true;
			loadData(1, false);
		}
	}
}

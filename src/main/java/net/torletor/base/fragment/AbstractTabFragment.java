package net.torletor.base.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.torletor.R;
import net.torletor.base.adapter.AbstractFragmentStatePagerAdapter;
import net.torletor.base.view.OnItemClickListener;
import net.torletor.base.view.TitleTabView;
import net.torletor.news.widget.TopMenuBar;

/**
 * A top bar, a row of title tabs and a pager of the subclass's fragments, one page per tab. In
 * order: handleArguments, addFragmentToList, the pager gets its pages (all kept alive),
 * initTopMenuBar, setTitleTab (by default the tabs named by getTabNamesId, their lines coloured by
 * getTabColorsId, tied to the pager), then initView with the whole layout. A tap on a tab calls
 * onItemClick.
 */
public abstract class AbstractTabFragment extends AbstractBaseFragment implements OnItemClickListener {
	protected TopMenuBar topMenuBar;
	/** The tab row's container, which a subclass's setTitleTab may fill with its own header. */
	protected ViewGroup tab_p;
	protected TitleTabView title_tab;
	protected ViewPager viewPager;
	protected List<Fragment> fragmentList = new ArrayList<Fragment>();

	protected abstract void handleArguments();

	protected abstract void addFragmentToList(List<Fragment> list);

	/** String array of the tab titles, or 0 when setTitleTab is overridden. */
	protected abstract int getTabNamesId();

	/** String array of the tabs' line colours ("#RRGGBB"), or 0 for the layout's colour. */
	protected abstract int getTabColorsId();

	protected abstract void initView(View view);

	protected void initTopMenuBar(TopMenuBar topMenuBar) {
	}

	protected void setTitleTab() {
		Resources resources = getResources();
		title_tab.setTitles(resources.getStringArray(getTabNamesId()), getTabColorsId() == 0 ? null : resources.getStringArray(getTabColorsId()));
		title_tab.setViewPager(viewPager);
		title_tab.setTitleItem(viewPager.getCurrentItem());
	}

	@Override
	public void onItemClick(View view, int position) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.abstract_tab_fragment_layout, container, false);
		topMenuBar = (TopMenuBar) view.findViewById(R.id.topmenubar);
		tab_p = (ViewGroup) view.findViewById(R.id.fragment_tab);
		title_tab = (TitleTabView) view.findViewById(R.id.title_tab);
		title_tab.setItemClick(this);
		viewPager = (ViewPager) view.findViewById(R.id.viewpager);
		handleArguments();
		fragmentList.clear();
		addFragmentToList(fragmentList);
		List<String> titles = getTabNamesId() == 0 ? null : Arrays.asList(getResources().getStringArray(getTabNamesId()));
		viewPager.setOffscreenPageLimit(Math.max(fragmentList.size() - 1, 1));
		viewPager.setAdapter(new AbstractFragmentStatePagerAdapter<Fragment>(getChildFragmentManager(), fragmentList, titles) {
		});
		initTopMenuBar(topMenuBar);
		setTitleTab();
		initView(view);
		return view;
	}
}

/*
 * Hosts the news screen: a search icon, plus a swipeable pager of three news tabs with a tab
 * strip. onCreateView inflates the frame layout and only then calls initViewPager. initViewPager
 * looks up its views in that layout, builds the child fragments and titles for the pager adapter,
 * and links the strip to the pager.
 */
package net.torletor.news.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.torletor.R;
import net.torletor.base.widget.PagerSlidingTabStrip;
import net.torletor.news.adapter.NewsFragmentPagerAdapter;
import net.torletor.news.widget.ViewPager;
import net.torletor.search.activity.SearchActivity;
import net.torletor.search.fragment.SearchFragment.SearchType;

public class NewsMainFragment extends Fragment {


	private PagerSlidingTabStrip tabStrip;

	private ViewPager viewPager;

	private View layoutView;


	private View search;
	

	/**
	 * The order must match R.array.news_tab_titles, because the pager adapter pairs fragments and
	 * titles by index.
	 */
	private List<Fragment> populateFragments() {
		List<Fragment> list = new ArrayList<Fragment>();

		NewsFragment newsFragment = NewsFragment_.builder().createFragment();
		list.add(newsFragment);


		BroadcastFragment broadcastFragment = BroadcastFragment_.builder().createFragment();
		list.add(broadcastFragment);

        TelecastFragment telecastFragment = TelecastFragment_.builder().createFragment();
        list.add(telecastFragment);
		return list;
	}
	

	private List<String> populateTitles() {
		// Titles come from a string array resource; Arrays.asList returns a fixed-size list backed
		// by that array.
		String[] titleArray = getActivity().getResources().getStringArray(
				R.array.news_tab_titles);
		List<String> titles = Arrays.asList(titleArray);
		return titles;
	}

	public void initViewPager() {

		search = layoutView.findViewById(R.id.search_icon);
		search.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens the search screen set to the news type.
				SearchActivity.startActivity(getActivity(), SearchType.news);
				
			}
		});
		
		tabStrip = (PagerSlidingTabStrip) layoutView.findViewById(R.id.tabstrip);
		viewPager = (ViewPager) layoutView.findViewById(R.id.viewpager);
		NewsFragmentPagerAdapter pagerAdapter = new NewsFragmentPagerAdapter(
				getChildFragmentManager(), populateFragments(), populateTitles());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCanScroll(true);
		//viewpager 默认的选中页
		viewPager.setCurrentItem(0);
		viewPager.setOffscreenPageLimit(3);
		tabStrip.setViewPager(viewPager);
	}

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		layoutView = inflater.inflate(R.layout.fragment_news_main_frame, container, false);
		System.out.println("NewsActivity onCreateView");
		// Must follow the inflate, since initViewPager reads every view from layoutView.
		initViewPager();
		return layoutView;

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}


}

/*
 * Passes the FragmentManager, the fragment list and the tab titles unchanged to
 * AbstractFragmentStatePagerAdapter, adding no behaviour of its own.
 */
package net.torletor.news.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

import net.torletor.base.adapter.AbstractFragmentStatePagerAdapter;

public class NewsFragmentPagerAdapter extends
		AbstractFragmentStatePagerAdapter<Fragment> {

	public NewsFragmentPagerAdapter(FragmentManager fm, List<Fragment> mList,
			List<String> tabNames) {
		super(fm, mList, tabNames);
	}
}

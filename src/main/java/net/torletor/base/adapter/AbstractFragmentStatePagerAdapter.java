package net.torletor.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages the given fragments in order, each titled by the title at its index (none past the end).
 */
public abstract class AbstractFragmentStatePagerAdapter<F extends Fragment> extends FragmentStatePagerAdapter {
	private final List<F> fragments;
	private final List<String> titles;

	public AbstractFragmentStatePagerAdapter(FragmentManager fm, List<F> fragments, List<String> titles) {
		super(fm);
		this.fragments = fragments;
		this.titles = titles;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles != null && position < titles.size() ? titles.get(position) : null;
	}
}

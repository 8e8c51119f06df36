package net.torletor.market.adapter.pageradapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.Arrays;
import java.util.List;

import net.torletor.base.adapter.AbstractFragmentStatePagerAdapter;

/**
 * One page per fragment of the list, titled by the entry of titles at the same index.
 */
public class CustomFragmentStatePagerAdapter extends AbstractFragmentStatePagerAdapter<Fragment> {

	public CustomFragmentStatePagerAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
		super(fm, fragments, Arrays.asList(titles));
	}
}

/*
 * Feeds a three-page pager with fragments that are built once in the constructor. Each fragment
 * gets the same source string, the same post and its own page index. Page titles come from a
 * string array of format patterns. Each title starts out formatted with 0, and udpateTitleNumbers
 * reformats one title with a new count.
 */
package net.torletor.countrydata.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.widget.AbsListView;

import java.util.ArrayList;
import java.util.List;

import net.torletor.base.model.HotPostInfo;
import net.torletor.base.utils.LogUtils;
import net.torletor.R;
import net.torletor.countrydata.fragment.FavoriteFragment;
import net.torletor.countrydata.fragment.FavoriteFragment_;
import net.torletor.countrydata.fragment.HotXieFragment;
import net.torletor.countrydata.fragment.HotXieFragment_;
import net.torletor.countrydata.fragment.PostPraiseFragment;
import net.torletor.countrydata.fragment.PostPraiseFragment_;

public class PostDetailNavAdpater extends FragmentStatePagerAdapter {

	private Context context;
	private HotPostInfo post = null;
	/**
	 * Current titles, one for each page, kept in the same order as the fragment list.
	 */
	String[] titles = null;
	/**
	 * Format patterns from R.array.post_detail_nav; entries 0 to 2 are read, so the array must
	 * have at least three.
	 */
	String[] titlesformat = null;
	AbsListView.OnScrollListener listener;

	List<Fragment> fragment = null;

	public PostDetailNavAdpater(FragmentManager fm, Context context, AbsListView.OnScrollListener lis,
			String from, HotPostInfo post, boolean isReplay) {
		super(fm);

		this.context = context;
		this.post = post;
		titlesformat = context.getResources().getStringArray(R.array.post_detail_nav);
		titles = new String[] {String.format(titlesformat[0], 0), String.format(titlesformat[1], 0),
				String.format(titlesformat[2], 0) };
		this.listener = lis;
		fragment = new ArrayList<Fragment>();
		FavoriteFragment favorite =
				FavoriteFragment_.builder().arg("info", from).arg("post", this.post).arg("fragmentPos", 0).build();
		HotXieFragment hotxie =
				HotXieFragment_.builder().arg("info", from).arg("post", this.post).arg("isReplay", isReplay).arg("fragmentPos", 1).build();
		// Only the second page gets the scroll listener; the other two pages are built without it.
		hotxie.setScrollListener(lis);
		PostPraiseFragment praise =
				PostPraiseFragment_.builder().arg("info", from).arg("post", this.post).arg("fragmentPos", 2).build();
		fragment.add(favorite);
		fragment.add(hotxie);
		fragment.add(praise);
	}

	@Override
	public int getCount() {
		return fragment.size();
	}

	@Override
	public Fragment getItem(int position) {
		// A position past the last page returns null instead of throwing, but a negative position
		// still reaches get and throws.
		return position <= (fragment.size() - 1 ) ? fragment.get(position) : null;
	}

	@Override
	public CharSequence getPageTitle(int position) {

		return titles[position];
	}

	/**
	 * Reformats one page's title with a new count: for page 1 and number 12, title 1 becomes
	 * pattern 1 formatted with 12. A page outside 0 to 2 throws.
	 */
	public void udpateTitleNumbers(int fragmentposition, int number) {
		LogUtils.info("jdoe", "jdoe show title:" + number + ",page:" + fragmentposition);
		String format = titlesformat[fragmentposition];
		titles[fragmentposition] = String.format(format, number);

	}

}

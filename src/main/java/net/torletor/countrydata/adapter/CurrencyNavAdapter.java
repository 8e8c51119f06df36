/*
 * Supplies a four-page pager for one code, made of a PreLoadFragment, a StockHotPostFragment, a
 * CountryNewsFragment and a CountryAnlysicFragment. All four are created up front, each receiving
 * the code as its "info" argument or through newInstance. Each page gets the same scroll listener,
 * so the host can react to scrolling in any tab. Page titles come from a string array resource
 * indexed by position.
 */
package net.torletor.countrydata.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.widget.AbsListView;

import java.util.ArrayList;
import java.util.List;

import net.torletor.countrydata.fragment.CountryAnlysicFragment;
import net.torletor.countrydata.fragment.CountryAnlysicFragment_;
import net.torletor.countrydata.fragment.CountryNewsFragment;
import net.torletor.countrydata.fragment.CountryNewsFragment_;
import net.torletor.countrydata.fragment.PreLoadFragment;
import net.torletor.countrydata.fragment.PreLoadFragment_;
import net.torletor.optional.fragment.StockHotPostFragment;

public class CurrencyNavAdapter extends FragmentStatePagerAdapter {

  String[] titles = null;
  List<Fragment> fragment = null;
  private Context context;
  AbsListView.OnScrollListener listener;
  private StockHotPostFragment hotPostFragment;

  public CurrencyNavAdapter(FragmentManager fm, Context context, AbsListView.OnScrollListener listener, String code) {
    super(fm);
    this.context = context;
    // The array needs at least four entries, one per page, because getPageTitle indexes it by
    // position.
    this.titles = context.getResources().getStringArray(2131558422);
    this.listener = listener;

    this.fragment = new ArrayList<Fragment>();

    PreLoadFragment hq = PreLoadFragment_.builder().arg("info", code).createFragment();
    hq.setScrollListener(listener);
    // The hot-post page is also kept in a field so getHotPostFragment can hand it to the host.
    hotPostFragment = StockHotPostFragment.newInstance(code);
    hotPostFragment.setScrollListener(listener);

    CountryNewsFragment fresh = CountryNewsFragment_.builder().arg("info", code).createFragment();
    fresh.setScrollListener(listener);

    CountryAnlysicFragment optional = CountryAnlysicFragment_.builder().arg("info", code).createFragment();
    optional.setScrollListener(listener);

    // The order of these adds fixes the page order and must match the order of the titles array.
    this.fragment.add(hq);
    this.fragment.add(hotPostFragment);
    this.fragment.add(fresh);
    this.fragment.add(optional);
  }

  @Override
  public int getCount() {
    // Fixed at 4 to match the four fragments added in the constructor; adding a page means
    // changing both.
    return 4;
  }

  public StockHotPostFragment getHotPostFragment() {
    return hotPostFragment;
  }

  @Override
  public Fragment getItem(int position) {
    // Returns the instance built in the constructor rather than creating a new one, so the pager
    // gets the same fragment object each time it asks for a position.
    return fragment.get(position);
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return titles[position];
  }
}

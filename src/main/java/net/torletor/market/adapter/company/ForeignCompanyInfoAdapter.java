/*
 * Pages the given fragments under the given titles. All paging behaviour comes from
 * AbstractFragmentStatePagerAdapter, and this class only fixes the element type to Fragment.
 */
package net.torletor.market.adapter.company;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

import net.torletor.base.adapter.AbstractFragmentStatePagerAdapter;

public class ForeignCompanyInfoAdapter extends AbstractFragmentStatePagerAdapter<Fragment>{
    public ForeignCompanyInfoAdapter(FragmentManager fm, List<Fragment> fragmentsList, List<String> titlesList) {
        super(fm, fragmentsList, titlesList);
    }
}

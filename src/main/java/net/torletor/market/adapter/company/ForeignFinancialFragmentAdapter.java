/*
 * Pages the given fragments under the given titles for foreign financial data. It adds nothing to
 * AbstractFragmentStatePagerAdapter beyond fixing the element type to Fragment.
 */
package net.torletor.market.adapter.company;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

import net.torletor.base.adapter.AbstractFragmentStatePagerAdapter;

/**
 * <p>外股财务数据adapter</p>
 */
public class ForeignFinancialFragmentAdapter extends AbstractFragmentStatePagerAdapter<Fragment>{
    public ForeignFinancialFragmentAdapter(FragmentManager fm, List<Fragment> fragmentsList, List<String> titlesList) {
        super(fm, fragmentsList, titlesList);
    }
}

/*
 * Produces a ForeignCompanyFinanceFragment by creating ForeignCompanyFinanceFragment_ and setting
 * the args Bundle gathered by the inherited FragmentBuilder on it; build() only calls
 * createFragment().
 */
package net.torletor.market.fragment;

import org.androidannotations.api.builder.FragmentBuilder;

public class ForeignCompanyFinanceFragmentBuilder extends FragmentBuilder<ForeignCompanyFinanceFragmentBuilder, ForeignCompanyFinanceFragment> {

    public ForeignCompanyFinanceFragmentBuilder() {
    }

    @Override
    public ForeignCompanyFinanceFragment build() {
        return createFragment();
    }

    public ForeignCompanyFinanceFragment createFragment() {
        ForeignCompanyFinanceFragment_ fragment_ = new ForeignCompanyFinanceFragment_();
        fragment_.setArguments(args);
        return fragment_;
    }
}

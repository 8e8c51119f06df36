/*
 * Creates a ForeignCompanyBalanceSheetFragment by instantiating its
 * ForeignCompanyBalanceSheetFragment_ subclass and attaching the args Bundle gathered by the
 * inherited FragmentBuilder; build() simply returns createFragment().
 */
package net.torletor.market.fragment;

import org.androidannotations.api.builder.FragmentBuilder;

public class ForeignCompanyBalanceSheetFragmentBuilder extends FragmentBuilder<ForeignCompanyBalanceSheetFragmentBuilder, ForeignCompanyBalanceSheetFragment> {

    public ForeignCompanyBalanceSheetFragmentBuilder() {
    }

    @Override
    public ForeignCompanyBalanceSheetFragment build() {
        return createFragment();
    }

    public ForeignCompanyBalanceSheetFragment createFragment() {
        ForeignCompanyBalanceSheetFragment_ fragment_ = new ForeignCompanyBalanceSheetFragment_();
        fragment_.setArguments(args);
        return fragment_;
    }
}

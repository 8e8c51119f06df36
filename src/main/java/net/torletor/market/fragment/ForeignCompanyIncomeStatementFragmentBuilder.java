/*
 * Creates a ForeignCompanyIncomeStatementFragment by instantiating its
 * ForeignCompanyIncomeStatementFragment_ subclass and attaching the args Bundle collected through
 * the inherited FragmentBuilder; build() returns whatever createFragment() produces.
 */
package net.torletor.market.fragment;

import org.androidannotations.api.builder.FragmentBuilder;

public class ForeignCompanyIncomeStatementFragmentBuilder extends FragmentBuilder<ForeignCompanyIncomeStatementFragmentBuilder, ForeignCompanyIncomeStatementFragment> {

    public ForeignCompanyIncomeStatementFragmentBuilder() {
    }

    @Override
    public ForeignCompanyIncomeStatementFragment build() {
        return createFragment();
    }

    public ForeignCompanyIncomeStatementFragment createFragment() {
        ForeignCompanyIncomeStatementFragment_ fragment_ = new ForeignCompanyIncomeStatementFragment_();
        fragment_.setArguments(args);
        return fragment_;
    }
}

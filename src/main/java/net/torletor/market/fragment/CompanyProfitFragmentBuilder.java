/*
 * Produces a CompanyProfitFragment by instantiating CompanyProfitFragment_ and setting on it the
 * args Bundle that the inherited FragmentBuilder has collected; build() only calls
 * createFragment().
 */
package net.torletor.market.fragment;

import org.androidannotations.api.builder.FragmentBuilder;

public class CompanyProfitFragmentBuilder extends FragmentBuilder<CompanyProfitFragmentBuilder, CompanyProfitFragment> {

    public CompanyProfitFragmentBuilder() {
    }

    @Override
    public CompanyProfitFragment build() {
        return createFragment();
    }

    public CompanyProfitFragment createFragment() {
        CompanyProfitFragment_ fragment_ = new CompanyProfitFragment_();
        fragment_.setArguments(args);
        return fragment_;
    }
}

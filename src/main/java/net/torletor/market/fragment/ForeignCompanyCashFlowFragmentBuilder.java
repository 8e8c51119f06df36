/*
 * Builds a ForeignCompanyCashFlowFragment as a ForeignCompanyCashFlowFragment_ instance and hands
 * it the args Bundle collected through the inherited FragmentBuilder; build() delegates to
 * createFragment().
 */
package net.torletor.market.fragment;

import org.androidannotations.api.builder.FragmentBuilder;

public class ForeignCompanyCashFlowFragmentBuilder extends FragmentBuilder<ForeignCompanyCashFlowFragmentBuilder, ForeignCompanyCashFlowFragment> {

    public ForeignCompanyCashFlowFragmentBuilder() {
    }

    @Override
    public ForeignCompanyCashFlowFragment build() {
        return createFragment();
    }

    public ForeignCompanyCashFlowFragment createFragment() {
        ForeignCompanyCashFlowFragment_ fragment_ = new ForeignCompanyCashFlowFragment_();
        fragment_.setArguments(args);
        return fragment_;
    }
}

/*
 * Builds a ForeignCompanyIntroduceFragment as a ForeignCompanyIntroduceFragment_ instance carrying
 * the args Bundle of the inherited FragmentBuilder; build() simply delegates to createFragment()
 * for the new instance.
 */
package net.torletor.market.fragment;

import org.androidannotations.api.builder.FragmentBuilder;

public class ForeignCompanyIntroduceFragmentBuilder extends FragmentBuilder<ForeignCompanyIntroduceFragmentBuilder, ForeignCompanyIntroduceFragment> {

    public ForeignCompanyIntroduceFragmentBuilder() {
    }

    @Override
    public ForeignCompanyIntroduceFragment build() {
        return createFragment();
    }

    public ForeignCompanyIntroduceFragment createFragment() {
        ForeignCompanyIntroduceFragment_ fragment_ = new ForeignCompanyIntroduceFragment_();
        fragment_.setArguments(args);
        return fragment_;
    }
}

/*
 * Creates a CompanyIntroduceFragment as its CompanyIntroduceFragment_ subclass and attaches the
 * args Bundle gathered through the inherited FragmentBuilder; build() and createFragment() return
 * the same kind of instance.
 */
package net.torletor.market.fragment;

import org.androidannotations.api.builder.FragmentBuilder;

public class CompanyIntroduceFragmentBuilder extends FragmentBuilder<CompanyIntroduceFragmentBuilder, CompanyIntroduceFragment> {

    public CompanyIntroduceFragmentBuilder() {
    }

    @Override
    public CompanyIntroduceFragment build() {
        return createFragment();
    }

    public CompanyIntroduceFragment createFragment() {
        CompanyIntroduceFragment_ fragment_ = new CompanyIntroduceFragment_();
        fragment_.setArguments(args);
        return fragment_;
    }
}

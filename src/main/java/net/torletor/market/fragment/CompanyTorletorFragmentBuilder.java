package net.torletor.market.fragment;

import org.androidannotations.api.builder.FragmentBuilder;

public class CompanyTorletorFragmentBuilder extends FragmentBuilder<CompanyTorletorFragmentBuilder, CompanyTorletorFragment> {

    public CompanyTorletorFragmentBuilder() {
    }

    @Override
    public CompanyTorletorFragment build() {
        return createFragment();
    }

    /**
     * Returns a CompanyTorletorFragment_ instance that carries the arguments gathered in this
     * builder's args.
     */
    public CompanyTorletorFragment createFragment() {
        CompanyTorletorFragment_ fragment_ = new CompanyTorletorFragment_();
        fragment_.setArguments(args);
        return fragment_;
    }
}

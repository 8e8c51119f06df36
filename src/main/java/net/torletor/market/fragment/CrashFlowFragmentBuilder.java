/*
 * Builds a CrashFlowFragment as a CrashFlowFragment_ instance carrying the args Bundle of the
 * inherited FragmentBuilder; build() delegates to createFragment().
 */
package net.torletor.market.fragment;

import org.androidannotations.api.builder.FragmentBuilder;

public class CrashFlowFragmentBuilder extends FragmentBuilder<CrashFlowFragmentBuilder, CrashFlowFragment> {

    public CrashFlowFragmentBuilder() {
    }

    @Override
    public CrashFlowFragment build() {
        return createFragment();
    }

    public CrashFlowFragment createFragment() {
        CrashFlowFragment_ fragment_ = new CrashFlowFragment_();
        fragment_.setArguments(args);
        return fragment_;
    }
}

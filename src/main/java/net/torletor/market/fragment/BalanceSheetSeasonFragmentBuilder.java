/*
 * Builds a BalanceSheetSeasonFragment by creating its BalanceSheetSeasonFragment_ subclass and
 * attaching the Bundle args collected by the inherited FragmentBuilder; build() just delegates to
 * createFragment().
 */
package net.torletor.market.fragment;

import org.androidannotations.api.builder.FragmentBuilder;

public class BalanceSheetSeasonFragmentBuilder extends FragmentBuilder<BalanceSheetSeasonFragmentBuilder, BalanceSheetSeasonFragment> {

    public BalanceSheetSeasonFragmentBuilder() {
    }

    @Override
    public BalanceSheetSeasonFragment build() {
        return createFragment();
    }

    public BalanceSheetSeasonFragment createFragment() {
        BalanceSheetSeasonFragment_ fragment_ = new BalanceSheetSeasonFragment_();
        fragment_.setArguments(args);
        return fragment_;
    }
}

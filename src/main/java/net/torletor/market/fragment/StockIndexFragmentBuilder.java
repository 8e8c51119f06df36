/*
 * Creates a StockIndexFragment as a StockIndexFragment_ instance and sets the inherited
 * FragmentBuilder's args Bundle on it; build() delegates to createFragment().
 */
package net.torletor.market.fragment;

import org.androidannotations.api.builder.FragmentBuilder;

public class StockIndexFragmentBuilder extends FragmentBuilder<StockIndexFragmentBuilder, StockIndexFragment> {

    public StockIndexFragmentBuilder() {
    }

    @Override
    public StockIndexFragment build() {
        return createFragment();
    }

    public StockIndexFragment createFragment() {
        StockIndexFragment_ fragment_ = new StockIndexFragment_();
        fragment_.setArguments(args);
        return fragment_;
    }
}

/*
 * Builds a FavoriteFragment by creating FavoriteFragment_ and setting the builder's argument
 * Bundle on it; build() returns the same result as createFragment().
 */
package net.torletor.countrydata.fragment;

import org.androidannotations.api.builder.FragmentBuilder;

public class FavoriteFragmentBuilder
    extends FragmentBuilder<FavoriteFragmentBuilder, FavoriteFragment>
{


    public FavoriteFragment createFragment()
        {
            FavoriteFragment_ fragment_ = new FavoriteFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    @Override
    public FavoriteFragment build() {
        return createFragment();
    }

}

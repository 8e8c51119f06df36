/*
 * Builds a CountryAnlysicFragment. createFragment() creates the CountryAnlysicFragment_ subclass
 * and hands it the argument Bundle the builder has collected, and build() returns that same
 * instance.
 */
package net.torletor.countrydata.fragment;

import org.androidannotations.api.builder.FragmentBuilder;

public class CountryAnlysicFragmentBuilder
    extends FragmentBuilder<CountryAnlysicFragmentBuilder, CountryAnlysicFragment>
{


    public CountryAnlysicFragment createFragment()
        {
            CountryAnlysicFragment_ fragment_ = new CountryAnlysicFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    @Override
    public CountryAnlysicFragment build() {
        return createFragment();
    }

}

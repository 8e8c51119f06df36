/*
 * Builds a CountryNewsFragment. createFragment() creates the CountryNewsFragment_ subclass and
 * attaches the builder's collected argument Bundle, and build() simply delegates to it.
 */
package net.torletor.countrydata.fragment;

import org.androidannotations.api.builder.FragmentBuilder;

public class CountryNewsFragmentBuilder
    extends FragmentBuilder<CountryNewsFragmentBuilder, CountryNewsFragment>
{


    public CountryNewsFragment createFragment()
        {
            CountryNewsFragment_ fragment_ = new CountryNewsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    @Override
    public CountryNewsFragment build() {
        return createFragment();
    }

}

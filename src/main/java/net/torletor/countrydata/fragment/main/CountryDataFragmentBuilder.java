/*
 * Creates the CountryDataFragment_ subclass and hands it the argument bundle collected through the
 * FragmentBuilder base.
 */
package net.torletor.countrydata.fragment.main;

import org.androidannotations.api.builder.FragmentBuilder;

public class CountryDataFragmentBuilder extends FragmentBuilder<CountryDataFragmentBuilder, CountryDataFragment>
{

    public CountryDataFragmentBuilder()
    {
    }

    public CountryDataFragment build()
    {
        return buildFragment();
    }

    public CountryDataFragment buildFragment()
    {
        // The subclass is built instead of CountryDataFragment so that its view binding and bus
        // subscriptions take effect.
        net.torletor.countrydata.fragment.main.CountryDataFragment_ fragment = new net.torletor.countrydata.fragment.main.CountryDataFragment_();
        fragment.setArguments(args);
        return fragment;
    }
}

/*
 * Builds a HotXieFragment. createFragment() creates HotXieFragment_, whose onCreate reads
 * fragmentPos and post from the argument Bundle set here; build() delegates to createFragment().
 */
package net.torletor.countrydata.fragment;

import org.androidannotations.api.builder.FragmentBuilder;

public class HotXieFragmentBuilder
    extends FragmentBuilder<HotXieFragmentBuilder, HotXieFragment>
{


    public HotXieFragment createFragment()
        {
            HotXieFragment_ fragment_ = new HotXieFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    @Override
    public HotXieFragment build() {
        return createFragment();
    }

}

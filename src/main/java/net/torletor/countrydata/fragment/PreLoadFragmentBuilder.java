/*
 * Builds a PreLoadFragment by creating PreLoadFragment_ and attaching the builder's argument
 * Bundle, which must carry info for the request in initAll; build() delegates.
 */
package net.torletor.countrydata.fragment;

import org.androidannotations.api.builder.FragmentBuilder;

public class PreLoadFragmentBuilder
    extends FragmentBuilder<PreLoadFragmentBuilder, PreLoadFragment>
{


    public PreLoadFragment createFragment()
        {
            PreLoadFragment_ fragment_ = new PreLoadFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    @Override
    public PreLoadFragment build() {
        return createFragment();
    }

}

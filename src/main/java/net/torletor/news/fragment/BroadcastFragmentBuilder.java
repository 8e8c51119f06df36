package net.torletor.news.fragment;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * Creates the generated BroadcastFragment_ with the arguments set on this builder.
 */
public class BroadcastFragmentBuilder
    extends FragmentBuilder<BroadcastFragmentBuilder, BroadcastFragment>
{


    public BroadcastFragment createFragment()
        {
            BroadcastFragment_ fragment_ = new BroadcastFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    @Override
    public BroadcastFragment build() {
        return createFragment();
    }

}

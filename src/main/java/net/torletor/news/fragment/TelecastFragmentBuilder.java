package net.torletor.news.fragment;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * Creates the generated TelecastFragment_ with the arguments set on this builder.
 */
public class TelecastFragmentBuilder
    extends FragmentBuilder<TelecastFragmentBuilder, TelecastFragment>
{


    public TelecastFragment createFragment()
        {
            TelecastFragment_ fragment_ = new TelecastFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    @Override
    public TelecastFragment build() {
        return createFragment();
    }

}

package net.torletor.news.fragment;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * Creates the generated NewsFragment_ with the arguments set on this builder.
 */
public class NewsFragmentBuilder
    extends FragmentBuilder<NewsFragmentBuilder, NewsFragment>
{


    public NewsFragment createFragment()
        {
            NewsFragment_ fragment_ = new NewsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    @Override
    public NewsFragment build() {
        return createFragment();
    }

}

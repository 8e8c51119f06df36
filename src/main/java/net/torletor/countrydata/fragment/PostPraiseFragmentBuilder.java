/*
 * Builds a PostPraiseFragment. createFragment() creates PostPraiseFragment_ and sets the builder's
 * argument Bundle, from which onCreate reads info, fragmentPos and post; build() delegates to it.
 */
package net.torletor.countrydata.fragment;

import org.androidannotations.api.builder.FragmentBuilder;

public class PostPraiseFragmentBuilder
    extends FragmentBuilder<PostPraiseFragmentBuilder, PostPraiseFragment>
{


    public PostPraiseFragment createFragment()
        {
            PostPraiseFragment_ fragment_ = new PostPraiseFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    @Override
    public PostPraiseFragment build() {
        return createFragment();
    }

}

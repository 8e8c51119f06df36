package net.torletor.countrydata.fragment;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * Creates the generated PostPraiseFragment_ so its info, fragmentPos and post arguments are
 * injected.
 */
public class PostPraiseFragmentBuilder
    extends FragmentBuilder
{


    public PostPraiseFragment createFragment()
        {
            PostPraiseFragment_ fragment_ = new PostPraiseFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    @Override
    public Object build() {
        return createFragment();
    }

}
